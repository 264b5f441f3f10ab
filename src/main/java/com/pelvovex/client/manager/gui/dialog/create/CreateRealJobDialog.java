/*
 * Builds a non-modal Swing form for defining a scheduled database job and, on confirmation, sends
 * one PL/SQL block that calls DBMS_SCHEDULER.CREATE_JOB through the DBConnection it was given. The
 * constructor records the selected object-tree path and builds the widgets through lazy getters.
 * Then init() groups the start-time radio buttons and fills the schema and procedure combos with
 * queries read from the application properties. The job-type combo switches which of three panels
 * sharing one grid cell is visible: stored procedure, anonymous block or command. The OK button
 * runs check() and then execute(), which assembles the SQL in the shared sql field, runs it,
 * refreshes a job node in the tree and closes the form; after an SQLException with a nonzero
 * connection state, the captured tree node is disconnected.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.alee.laf.button.WebButton;
import com.alee.laf.text.WebTextArea;
import com.alee.laf.text.WebTextField;
import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.DateChooser;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.gui.dialog.other.RealJobEndTimeDialog;
import com.pelvovex.client.manager.gui.dialog.other.RealJobPeriodDialog;
import com.pelvovex.client.manager.gui.dialog.other.RealJobStartTimeDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualJobNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Each widget is a field created on the first call to its getter, so a field stays null until
 * getJContentPane() has walked the getter that builds it; code that reads fields directly, such as
 * init(), check() and execute(), must run after that.
 */
public class CreateRealJobDialog extends BaseDialogAction {

    private static final long serialVersionUID = 1L;

    /**
     * Root panel, built once by getJContentPane(); it stacks seven rows: name and type, first
     * start, period, end time, action panels, comment and flags, and buttons.
     */
    private JPanel jContentPane = null;
	
	/**
	 * Style helper applied to each panel after its children are added, so the style also reaches
	 * those children.
	 */
	private JPanelStyle_2 jPanelStyle_2 = null;
	
	/**
	 * All queries and the final CREATE_JOB call go through this connection. A state of -1 or -2 at
	 * startup closes the form, and a nonzero state after an SQL error disconnects the tree node.
	 */
	private DBConnection currentConn = null;
	
	//记录树节点路径
	private TreePath ObjTreePath;
	
	private JLabel lblJobName = null;

	private JTextField txtJobName = null;

	private JPanel jPanel = null;

	private JLabel lblPeriod = null;

	/**
	 * Public, so code outside this class can read or set the repeat-interval text; execute()
	 * quotes it and passes it as the sixth CREATE_JOB argument.
	 */
	public JTextField txtPeriod = null;

	private JRadioButton radioNow = null;

	private JRadioButton radioDefine = null;

	/**
	 * Public start-time field; execute() reads it only while radioDefine is selected, otherwise
	 * the client's current time is used.
	 */
	public WebTextField txtDefine = null;
	
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();

	private JPanel jPanel1 = null;

	/**
	 * Panel for the PLSQL_COMMAND job type; its getter hides it at creation.
	 */
	private JPanel jPanel2=null;

	private JLabel lblProcedureName = null;
	private JLabel Command = null;

	private JComboBox comboProcedureName = null;
	
	private JLabel lblSchemaName = null;
    private JLabel lblSchemaName1 = null;
	
	private JComboBox comboSchemaName = null;
    /**
     * Filled by init() with the same schema rows as comboSchemaName and shown on the command
     * panel; no listener is attached to it.
     */
    private JComboBox comboSchemaName1= null;

	private JButton btnOk = null;

	private JButton btnReset = null;
	
	private ButtonGroup group;
	
	/**
	 * Holds the SQL most recently built or run. It is shared by init(), the schema listener and
	 * execute(), and it is handed to outputExecuteInfo so the log shows the statement that failed.
	 */
	private String sql;

	private JLabel lblParam = null;
	private JLabel lblParam1= null;

	/**
	 * Comma-separated argument values for the stored-procedure type; each piece is pasted unquoted
	 * into a SET_JOB_ARGUMENT_VALUE call.
	 */
	private WebTextArea txtParam = null;
	/**
	 * Command text for the PLSQL_COMMAND type; check() requires it when that type is chosen, and
	 * execute() rewrites its last parenthesised part.
	 */
	private WebTextArea txtParam1= null;

	private WebTextArea txtParam2 = null;

	private JLabel lblJobType = null;
	
	private JComboBox comboJobType = null;
	
	private JLabel lblJobEndTime = null;
	
	/**
	 * Public end-time field; check() requires it for every job type and execute() passes it quoted
	 * as the end-date argument.
	 */
	public WebTextField txtJobEndTime = null;
	
	private JCheckBox chkJobActive = null;
	
	private JCheckBox chkJobDrop = null;
	
	private JPanel jPanelAnonymousBlock = null;
	
	private JScrollPane jScrollPaneAnonymousBlock = null;
	
	private JScrollPane jScrollPaneParamEditor = null;
	
	private JScrollPane jScrollPaneParamEditor1 = null;

	private JScrollPane jScrollPaneParamEditor2 = null;
	
	/**
	 * Anonymous block editor; its whole text is quoted once and passed as the job action.
	 */
	private JTextPane jTextPaneAnonymousBlock = null;
	
	private JPanel jPanelTextPane = null;
	
	private JPanel jPanelJobAutoRunPeriod = null;
	
	private JLabel lblJobComment = null;
	
	private JTextField txtJobComment = null;
	
	private WebButton jButtonPeriod = null;
	
	private JPanel jPanelJobEndTime = null;
	
	/**
	 * The three helper dialog fields are disposed by both close paths when they are non-null.
	 */
	private RealJobStartTimeDialog jobStartTimeDialog = null;
	
	private RealJobEndTimeDialog jobEndTimeDialog = null;
	
	private RealJobPeriodDialog jobPeriodDialog = null;
	
	private JPanel panExecute;

	private JPanel panJobDefine;
	private JPanel panJobStatus;
	/**
	 * Creates the dialog for the given connection
	 */
	public CreateRealJobDialog(Frame owner, DBConnection currentConn) {
		// The owner frame is passed to the base dialog; the style helper must exist before
		// initialize() builds panels that call it.
		super(owner);
		jPanelStyle_2 = new JPanelStyle_2();
		this.currentConn = currentConn;
		// Captured before the form opens, so later disconnections target the node that was
		// selected when the dialog was created, even if the selection changes meanwhile.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setTitle("新建定时作业");
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// Fills the screen less its insets and the client's configured border; e.g. a 1920x1080
		// screen with a 40 px bottom inset and a 20x20 border gives a 1900x1020 dialog.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		// Non-modal, so the main window stays usable; because of this, the close handlers dispose
		// the helper dialogs themselves.
		this.setModal(false);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rjob"))));
		this.setContentPane(getJContentPane());
		// init() must follow setContentPane(getJContentPane()), because it uses radioNow,
		// radioDefine and both schema combos, which are null until their getters have run.
		init();
		// A state of -1 or -2 disposes the form before it is ever shown, and no window listener is
		// added in that case.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			dispose();
		} else {
			this.addWindowListener(new WindowAdapter() {

				public void windowOpened(WindowEvent e) {
					// Puts the cursor in the first required field when the window first appears.
					txtJobName.requestFocus();
				}

				// Closing with the title-bar button does the same cleanup as the Close button.
				public void windowClosing(WindowEvent arg0) {
					if (jobStartTimeDialog != null) {
						jobStartTimeDialog.dispose();
					}
					if (jobEndTimeDialog != null) {
						jobEndTimeDialog.dispose();
					}
					if (jobPeriodDialog != null) {
						jobPeriodDialog.dispose();
					}
					getCurrentDialog().dispose();
				}
			});

			// For a non-modal dialog this returns at once, so the constructor finishes while the
			// form stays open.
			this.setVisible(true);
		}
	}
	
	private void init(){
	    // Grouping makes the two start-time choices exclusive; radioDefine is preselected by its
	    // getter.
	    group=new ButtonGroup();
        group.add(radioNow);
        group.add(radioDefine);
        //查询所有用户模式
        sql=Application.getProperties().getProperty("gui.dialog.create.CreateRealJobDialog.schema");
        // The schema query text comes from the application properties. The first column of each
        // row goes into both schema combos, so the two lists start identical.
        try{
            currentConn.query(sql);
            while(currentConn.getRs().next()){
            	comboSchemaName.addItem(currentConn.getRs().getString(1));
            	comboSchemaName1.addItem(currentConn.getRs().getString(1));
            }
            // Releases the result set and statement before the next query reuses the same
            // connection.
            currentConn.closeRsAndStmt();
        }catch(SQLException e){
        	JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
        	Application.outputExecuteInfo(e.getMessage(),sql);
        	Logger.getRootLogger().error(e.getMessage(), e);
        	// With state 0 the error is only reported and setup goes on. Any other state
        	// disconnects the node captured at construction and ends init(), so the procedure list
        	// and the schema listener are never set up.
        	if(currentConn.getConnState()!=0){
        		((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
        		return;
        	}
        }
        // Adding to an empty JComboBox selects its first item, so this is the first schema
        // returned (null if there were none). It is quoted and passed as argument 0 of the
        // MessageFormat pattern for the procedure query.
        Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(comboSchemaName.getSelectedItem())};
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealJobDialog.procedure"));
        sql=messageFormat.format(parameters);
        try{
        	currentConn.query(sql);
        	while(currentConn.getRs().next()){
        		// Procedure names of that schema, taken from the first column of each row.
        		comboProcedureName.addItem(currentConn.getRs().getString(1));
        }
        	currentConn.closeRsAndStmt();
        }catch(SQLException e){
        	JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
        	Application.outputExecuteInfo(e.getMessage(),sql);
        	Logger.getRootLogger().error(e.getMessage(), e);
        	// Same state rule as above; a return here also skips adding the schema listener.
        	if(currentConn.getConnState()!=0){
        		((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
        		return;
        	}
        }
        // Added only after the initial fill, so the item events fired while init() populated
        // comboSchemaName do not run a second procedure query.
        comboSchemaName.addItemListener(new ItemListener(){
        	public void itemStateChanged(ItemEvent e){
        		// Cleared first so the list never mixes procedures of two schemas. The listener
        		// can run for both the deselect and the select event of one change; each run
        		// clears and refills from the current selection, so the final list matches the
        		// selected schema.
        		comboProcedureName.removeAllItems();
        		// The selection is null when the combo has no items, and then the procedure list
        		// is left empty.
        		if(comboSchemaName.getSelectedItem()!=null){
        			Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(comboSchemaName.getSelectedItem())};
                    MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealJobDialog.procedure"));
                    sql=messageFormat.format(parameters);
        			try{
        				currentConn.query(sql);
        				while(currentConn.getRs().next()){
        					comboProcedureName.addItem(currentConn.getRs().getString(1));
        				}
        				currentConn.closeRsAndStmt();
        			}catch(SQLException ex){
        				JOptionPane.showMessageDialog(getCurrentDialog(),ex.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
        				Application.outputExecuteInfo(ex.getMessage(),sql);
        				Logger.getRootLogger().error(ex.getMessage(), ex);
        				// A failure here with state 0 leaves the procedure list empty; otherwise
        				// the tree node is disconnected.
        				if(currentConn.getConnState()!=0){
        					((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
        					return;
        				}
        			}
        		}
        	}
        });
	}
	

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			GridBagLayout gbl_jContentPane = new GridBagLayout();
			// Seven rows, all with weight 0; the only vertical stretch comes from weighty 1.0 on
			// the row-4 constraints.
			gbl_jContentPane.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
			gbl_jContentPane.columnWeights = new double[]{1.0,0.0,0.0,0.0, 0.0};
			// Column 0 starts at 336 px and takes all horizontal slack through its weight 1.0;
			// every row spans all five columns.
			gbl_jContentPane.columnWidths = new int[]{336, 0, 0, 0, 0};
			jContentPane.setLayout(gbl_jContentPane);
			GridBagConstraints gbc_panJobDefine = new GridBagConstraints();
			gbc_panJobDefine.gridwidth = 5;
			gbc_panJobDefine.insets = new Insets(0, 0, 10, 10);
			gbc_panJobDefine.fill = GridBagConstraints.BOTH;
			gbc_panJobDefine.gridx = 0;
			gbc_panJobDefine.gridy = 0;
			jContentPane.add(getPanJobDefine(), gbc_panJobDefine);
			GridBagConstraints gbc_jPanel = new GridBagConstraints();
			gbc_jPanel.fill = GridBagConstraints.BOTH;
			gbc_jPanel.insets = new Insets(0, 0, 10, 10);
			gbc_jPanel.gridwidth = 5;
			gbc_jPanel.gridx = 0;
			gbc_jPanel.gridy = 1;
			jContentPane.add(getJPanel(), gbc_jPanel);
			GridBagConstraints gbc_jPanelJobAutoRunPeriod = new GridBagConstraints();
			gbc_jPanelJobAutoRunPeriod.fill = GridBagConstraints.BOTH;
			gbc_jPanelJobAutoRunPeriod.insets = new Insets(0, 0, 10, 10);
			gbc_jPanelJobAutoRunPeriod.gridwidth = 5;
			gbc_jPanelJobAutoRunPeriod.gridx = 0;
			gbc_jPanelJobAutoRunPeriod.gridy = 2;
			jContentPane.add(getJPanelJobAutoRunPeriod(), gbc_jPanelJobAutoRunPeriod);
			GridBagConstraints gbc_jPanelJobEndTime = new GridBagConstraints();
			gbc_jPanelJobEndTime.fill = GridBagConstraints.BOTH;
			gbc_jPanelJobEndTime.insets = new Insets(0, 0, 10, 10);
			gbc_jPanelJobEndTime.gridwidth = 5;
			gbc_jPanelJobEndTime.gridx = 0;
			gbc_jPanelJobEndTime.gridy = 3;
			jContentPane.add(getJPanelJobEndTime(), gbc_jPanelJobEndTime);
			GridBagConstraints gbc_jPanel1 = new GridBagConstraints();
			// Only the action-panel row grows when the dialog is taller than its content.
			gbc_jPanel1.weightx = 1.0;
			gbc_jPanel1.weighty = 1.0;
			gbc_jPanel1.fill = GridBagConstraints.BOTH;
			gbc_jPanel1.insets = new Insets(0, 0, 10, 10);
			gbc_jPanel1.gridwidth = 5;
			gbc_jPanel1.gridx = 0;
			gbc_jPanel1.gridy = 4;
			// Row 4 holds the three action panels in the same cell. Adding a component that is
			// already in the container moves it rather than duplicating it, so visibility alone
			// decides which panel shows.
			jContentPane.add(getJPanelAnonymous_Block(), gbc_jPanel1);
			jContentPane.add(getJPanel2(), gbc_jPanel1);
			// At construction the combo is at index 0, so this branch adds the stored-procedure
			// panel. That panel is the one visible at start, because the other two hide themselves
			// in their getters.
			if(getComboJobType().getSelectedIndex()==0){
			    jContentPane.add(getJPanel1(), gbc_jPanel1);
			}else if(getComboJobType().getSelectedIndex()==2){
			    jContentPane.add(getJPanel2(), gbc_jPanel1);
			
			}else{
			    jContentPane.add(getJPanelAnonymous_Block(), gbc_jPanel1);
			}
			GridBagConstraints gbc_panJobStatus = new GridBagConstraints();
			gbc_panJobStatus.gridwidth = 5;
			gbc_panJobStatus.insets = new Insets(0, 0, 10, 10);
			gbc_panJobStatus.fill = GridBagConstraints.BOTH;
			gbc_panJobStatus.gridx = 0;
			gbc_panJobStatus.gridy = 5;
			jContentPane.add(getPanJobStatus(), gbc_panJobStatus);
			GridBagConstraints gbc_panExecute = new GridBagConstraints();
			// Anchored to the bottom and stretched only horizontally, so the buttons stay on the
			// last row.
			gbc_panExecute.anchor = GridBagConstraints.SOUTH;
			gbc_panExecute.fill = GridBagConstraints.HORIZONTAL;
			gbc_panExecute.insets = new Insets(0, 0, 10, 10);
			gbc_panExecute.gridwidth = 5;
			gbc_panExecute.gridx = 0;
			gbc_panExecute.gridy = 6;
			jContentPane.add(getPanExecute(), gbc_panExecute);
			// Styling the root last lets the helper reach every panel already added.
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}
	
	/**
	 * This method initializes txtJobName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtJobName() {
		if (txtJobName == null) {
			txtJobName = new JTextField();
			// Pressing Enter in the name field acts like clicking OK. btnOk exists by then because
			// getJContentPane() builds it before the dialog is shown.
			txtJobName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
				}
			});
		}
		return txtJobName;
	}
	
	/**
	 * This method initializes comboJobType	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboJobType() {
		if (comboJobType == null) {
			comboJobType = new JComboBox<>();
			comboJobType.setBackground(Color.white);
			// Item order fixes the indices 0, 1 and 2 that getJContentPane() tests. The item texts
			// are matched in the listener, in check() and in execute(), so renaming an item means
			// changing it in all of those places.
			comboJobType.addItem("存储过程");
			comboJobType.addItem("匿名块");
			comboJobType.addItem("PLSQL_COMMAND");
			comboJobType.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboJobType.addItemListener(new ItemListener(){
			    public void itemStateChanged(ItemEvent arg0) {
					// Exactly one panel is left visible after each change; any text other than the
					// first and third items shows the anonymous-block panel.
					if(comboJobType.getSelectedItem().toString().equals("存储过程")){
						getJPanelAnonymous_Block().setVisible(false);
						getJPanel1().setVisible(true);
						getJPanel2().setVisible(false);
					}else if(comboJobType.getSelectedItem().toString().equals("PLSQL_COMMAND")){
						getJPanelAnonymous_Block().setVisible(false);
						getJPanel1().setVisible(false);
						getJPanel2().setVisible(true);
					}else{
						getJPanel1().setVisible(false);
						getJPanelAnonymous_Block().setVisible(true);
						getJPanel2().setVisible(false);
					}
				}
			});
		}
		return comboJobType;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "初次启动时间", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			GridBagLayout gbl_jPanel = new GridBagLayout();
			// radioNow spans both columns of row 0; row 1 puts radioDefine in the 158 px column
			// and the date field beside it.
			gbl_jPanel.columnWidths = new int[]{158, 0, 0};
			gbl_jPanel.rowHeights = new int[]{21, 21, 0};
			gbl_jPanel.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
			gbl_jPanel.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
			jPanel.setLayout(gbl_jPanel);
			GridBagConstraints gbc_txtDefine = new GridBagConstraints();
			gbc_txtDefine.insets = new Insets(5, 0, 0, 0);
			gbc_txtDefine.fill = GridBagConstraints.BOTH;
			gbc_txtDefine.gridx = 1;
			gbc_txtDefine.gridy = 1;
			jPanel.add(getTxtDefine(), gbc_txtDefine);
			GridBagConstraints gbc_radioDefine = new GridBagConstraints();
			gbc_radioDefine.insets = new Insets(5, 10, 0, 5);
			gbc_radioDefine.fill = GridBagConstraints.BOTH;
			gbc_radioDefine.gridx = 0;
			gbc_radioDefine.gridy = 1;
			jPanel.add(getRadioDefine(), gbc_radioDefine);
			GridBagConstraints gbc_radioNow = new GridBagConstraints();
			gbc_radioNow.gridwidth = 2;
			gbc_radioNow.weightx = 1.0;
			gbc_radioNow.fill = GridBagConstraints.BOTH;
			gbc_radioNow.insets = new Insets(5, 10, 0, 5);
			gbc_radioNow.gridx = 0;
			gbc_radioNow.gridy = 0;
			jPanel.add(getRadioNow(), gbc_radioNow);
			// Styled after its three children are added.
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}
	
	/**
	 * This method initializes txtPeriod	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtPeriod() {
		if (txtPeriod == null) {
			txtPeriod = new JTextField();
			// Enter in the period field also triggers OK.
			txtPeriod.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
				}
			});
		}
		return txtPeriod;
	}
	
	/**
	 * This method initializes txtJobEndTime	
	 * 	
	 * @return com.alee.laf.text.WebTextField	
	 */
	private WebTextField getTxtJobEndTime() {
		if (txtJobEndTime == null) {
			txtJobEndTime = new WebTextField();
			// The prompt and the DateChooser use the same yyyy-MM-dd HH:mm:ss pattern. execute()
			// passes the text as a quoted literal, and this class does no parsing or format check.
			txtJobEndTime.setInputPrompt("Enter Date(Format: yyyy-MM-dd HH:mm:ss)...");
			txtJobEndTime.setInputPromptPosition(2);
			// The shared chooser for this pattern is attached to the field so a date can be picked
			// instead of typed.
			DateChooser.getInstance("yyyy-MM-dd HH:mm:ss").register(txtJobEndTime);
		}
		return txtJobEndTime;
	}
	
	/**
	 * This method initializes txtJobComment	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtJobComment() {
		if (txtJobComment == null) {
			txtJobComment = new JTextField();
		}
		return txtJobComment;
	}

	/**
	 * This method initializes radioNow	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioNow() {
		if (radioNow == null) {
			radioNow = new JRadioButton();
			radioNow.setText("新建成功后，立即执行");
			radioNow.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioNow);
			// Hides the custom time field while immediate start is chosen. radioDefine has the
			// mirror listener, and both fire on each switch because the ButtonGroup deselects the
			// other button.
			radioNow.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					if (radioNow.isSelected()){
						getTxtDefine().setVisible(false);
					}else{
						getTxtDefine().setVisible(true);
					}
				}
			});
			
		}
		return radioNow;
	}

	/**
	 * This method initializes radioDefine	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioDefine() {
		if (radioDefine == null) {
			radioDefine = new JRadioButton();
			radioDefine.setText("自定义作业启动时间");
			radioDefine.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioDefine);
			// Selected before its listener exists, so no event fires here. The field stays visible
			// by default, and check() demands a value until the user picks immediate start.
			radioDefine.setSelected(true);
			radioDefine.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e){
					if(radioDefine.isSelected()){
						getTxtDefine().setVisible(true);
					}else{
						getTxtDefine().setVisible(false);
					}
				}
			});
		}
		return radioDefine;
	}
	
	/**
	 * This method initializes chkJobActive	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckJobActive() {
		if (chkJobActive == null) {
			chkJobActive = new JCheckBox();
			// Unchecked by default, which makes execute() pass false for the enabled argument.
			chkJobActive.setBackground(new Color(228, 238, 252));
			chkJobActive.setText("作业是否激活");
			chkJobActive.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return chkJobActive;
	}
	
	/**
	 * This method initializes chkJobDrop	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckJobDrop() {
		if (chkJobDrop == null) {
			chkJobDrop = new JCheckBox();
			// Maps to the auto_drop argument of CREATE_JOB; unchecked by default, so false is
			// passed.
			chkJobDrop.setBackground(new Color(228, 238, 252));
			chkJobDrop.setText("作业执行完是否自动删除");
			chkJobDrop.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return chkJobDrop;
	}

	/**
	 * This method initializes txtDefine	
	 * 	
	 * @return com.alee.laf.text.WebTextField	
	 */
	private WebTextField getTxtDefine() {
		if (txtDefine == null) {
			txtDefine = new WebTextField();
			// Same date pattern and chooser as the end-time field; the value becomes the
			// start-date argument.
			txtDefine.setInputPrompt("Enter Date(Format: yyyy-MM-dd HH:mm:ss)...");
			txtDefine.setInputPromptPosition(2);
			DateChooser.getInstance("yyyy-MM-dd HH:mm:ss").register(txtDefine);
		}
		return txtDefine;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "执行存储过程", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			GridBagLayout gbl_jPanel1 = new GridBagLayout();
			// Labels sit in the 48 px column and inputs in the 285 px column; the parameter row
			// gets weighty 1.0 so its editor takes the panel's spare height.
			gbl_jPanel1.columnWidths = new int[]{48, 285, 0};
			gbl_jPanel1.rowHeights = new int[]{22, 22, 22, 0};
			gbl_jPanel1.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
			gbl_jPanel1.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
			jPanel1.setLayout(gbl_jPanel1);
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_lblSchemaName = new GridBagConstraints();
			gbc_lblSchemaName.anchor = GridBagConstraints.WEST;
			gbc_lblSchemaName.insets = new Insets(5, 10, 0, 5);
			gbc_lblSchemaName.gridx = 0;
			gbc_lblSchemaName.gridy = 0;
			jPanel1.add(lblSchemaName, gbc_lblSchemaName);
			GridBagConstraints gbc_comboSchemaName = new GridBagConstraints();
			gbc_comboSchemaName.weightx = 1.0;
			gbc_comboSchemaName.insets = new Insets(5, 0, 0, 0);
			gbc_comboSchemaName.fill = GridBagConstraints.BOTH;
			gbc_comboSchemaName.gridx = 1;
			gbc_comboSchemaName.gridy = 0;
			// Changing this combo runs the listener from init(), which reloads comboProcedureName.
			jPanel1.add(getComboSchemaName(), gbc_comboSchemaName);
			lblProcedureName = new JLabel();
			lblProcedureName.setText("存储过程");
			lblProcedureName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_lblProcedureName = new GridBagConstraints();
			gbc_lblProcedureName.anchor = GridBagConstraints.WEST;
			gbc_lblProcedureName.insets = new Insets(5, 10, 0, 5);
			gbc_lblProcedureName.gridx = 0;
			gbc_lblProcedureName.gridy = 1;
			jPanel1.add(lblProcedureName, gbc_lblProcedureName);
			GridBagConstraints gbc_comboProcedureName = new GridBagConstraints();
			gbc_comboProcedureName.weightx = 1.0;
			gbc_comboProcedureName.fill = GridBagConstraints.BOTH;
			gbc_comboProcedureName.insets = new Insets(5, 0, 0, 0);
			gbc_comboProcedureName.gridx = 1;
			gbc_comboProcedureName.gridy = 1;
			jPanel1.add(getComboProcedureName(), gbc_comboProcedureName);
			lblParam = new JLabel();
			lblParam.setText("参        数");
			lblParam.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_lblParam = new GridBagConstraints();
			gbc_lblParam.anchor = GridBagConstraints.NORTHWEST;
			gbc_lblParam.insets = new Insets(5, 10, 0, 5);
			gbc_lblParam.gridx = 0;
			gbc_lblParam.gridy = 2;
			jPanel1.add(lblParam, gbc_lblParam);
			GridBagConstraints gbc_txtParam = new GridBagConstraints();
			gbc_txtParam.weightx = 1.0;
			gbc_txtParam.weighty = 1.0;
			gbc_txtParam.fill = GridBagConstraints.BOTH;
			gbc_txtParam.insets = new Insets(5, 0, 0, 0);
			gbc_txtParam.gridx = 1;
			gbc_txtParam.gridy = 2;
			// The argument editor sits in a scroll pane so long value lists stay reachable.
			jPanel1.add(getJScrollPaneParamEditor(), gbc_txtParam);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	 /**
     * This method initializes jPanel2 
     *  
     * @return javax.swing.JPanel   
     */
    private JPanel getJPanel2() {
        if (jPanel2 == null) {
            jPanel2 = new JPanel();
            jPanel2.setBorder(BorderFactory.createTitledBorder(null, "执行包", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
            // Reuses the stored-procedure panel's grid sizes, so both panels line up when one
            // replaces the other.
            GridBagLayout gbl_jPanel1 = new GridBagLayout();
            gbl_jPanel1.columnWidths = new int[]{48, 285, 0};
            gbl_jPanel1.rowHeights = new int[]{22, 22, 22, 0};
            gbl_jPanel1.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
            gbl_jPanel1.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
            jPanel2.setLayout(gbl_jPanel1);
            
            lblSchemaName1 = new JLabel();
            lblSchemaName1.setText("所属模式");
            lblSchemaName1.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gbc_lblSchemaName1 = new GridBagConstraints();
            gbc_lblSchemaName1.anchor = GridBagConstraints.WEST;
            gbc_lblSchemaName1.insets = new Insets(5, 10, 0, 5);
            gbc_lblSchemaName1.gridx = 0;
            gbc_lblSchemaName1.gridy = 0;
            jPanel2.add(lblSchemaName1, gbc_lblSchemaName1);
            
            GridBagConstraints gbc_comboSchemaName1 = new GridBagConstraints();
            gbc_comboSchemaName1.weightx = 1.0;
            gbc_comboSchemaName1.insets = new Insets(5, 0, 0, 0);
            gbc_comboSchemaName1.fill = GridBagConstraints.BOTH;
            gbc_comboSchemaName1.gridx = 1;
            gbc_comboSchemaName1.gridy = 0;
            jPanel2.add(getComboSchemaName1(), gbc_comboSchemaName1);
            
            Command = new JLabel();
            Command.setText("PLSQL_COMMAND");
            Command.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gbc_Command = new GridBagConstraints();
            gbc_Command.anchor = GridBagConstraints.NORTHWEST;
            gbc_Command.insets = new Insets(5, 10, 0, 5);
            gbc_Command.gridx = 0;
            gbc_Command.gridy = 2;
            jPanel2.add(Command, gbc_Command);
            
            GridBagConstraints gbc_combo = new GridBagConstraints();
            gbc_combo.weightx = 1.0;
            gbc_combo.weighty = 1.0;
            gbc_combo.fill = GridBagConstraints.BOTH;
            gbc_combo.insets = new Insets(5, 0, 0, 0);
            gbc_combo.gridx = 1;
            gbc_combo.gridy = 2;
            // The command editor fills row 2, as the argument editor does on the stored-procedure
            // panel.
            jPanel2.add(getJScrollPaneParamEditor1(), gbc_combo);
            
            
            jPanelStyle_2.setStyle(jPanel2);
            // Hidden at creation so only the stored-procedure panel shows at start; the job-type
            // listener reveals it.
            jPanel2.setVisible(false);
        }
        return jPanel2;
    }
	
	/**
	 * This method initializes jPanelAnonymousBlock	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelAnonymous_Block() {
		if (jPanelAnonymousBlock == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.weightx = 1.0;
			jPanelAnonymousBlock = new JPanel();
			jPanelAnonymousBlock.setLayout(new GridBagLayout());
			jPanelAnonymousBlock.setBounds(new Rectangle(10, 255, 396, 119));
			jPanelAnonymousBlock.setBorder(BorderFactory.createTitledBorder(null, "执行匿名块", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			// The scroll pane fills the whole panel through weights of 1.0 in both directions.
			jPanelAnonymousBlock.add(getJScrollPaneAnonymousBlock(), gridBagConstraints1);
			jPanelStyle_2.setStyle(jPanelAnonymousBlock);
			// Hidden at creation; the job-type listener shows it for the anonymous-block type.
			jPanelAnonymousBlock.setVisible(false);
		}
		return jPanelAnonymousBlock;
	}
	
	/**
	 * This method initializes jScrollPaneAnonymousBlock	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPaneAnonymousBlock() {
		if (jScrollPaneAnonymousBlock == null) {
			jScrollPaneAnonymousBlock = new JScrollPane();
			jScrollPaneAnonymousBlock.setBounds(new Rectangle(10, 258, 396, 114));
			// The viewport holds a panel that wraps the text pane, not the pane itself.
			jScrollPaneAnonymousBlock.setViewportView(getJpanelTextPane());
		}
		return jScrollPaneAnonymousBlock;
	}
	
	/**
	 * This method initializes jPanelTextPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJpanelTextPane() {
		if (jPanelTextPane == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.weightx = 1.0;
			jPanelTextPane = new JPanel();
			jPanelTextPane.setLayout(new GridBagLayout());
			jPanelTextPane.setBounds(new Rectangle(10, 258, 396, 114));
			// The text pane fills the wrapper panel in both directions.
			jPanelTextPane.add(getJTextPaneAnonymousBlock(), gridBagConstraints2);
		}
		return jPanelTextPane;
	}
	
	/**
	 * This method initializes jTextPaneAnonymousBlock	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPaneAnonymousBlock() {
		if (jTextPaneAnonymousBlock == null) {
			jTextPaneAnonymousBlock = new JTextPane();
			jTextPaneAnonymousBlock.setBounds(new Rectangle(10, 258, 396, 114));
			// Monospaced DialogInput font for code entry.
			jTextPaneAnonymousBlock.setFont(new Font("DialogInput", Font.PLAIN, 12));
			new KeyWordParse(jTextPaneAnonymousBlock);
			jTextPaneAnonymousBlock.setEditable(true);
			// Starts with a declare/begin/end skeleton, so check() finds this type non-empty
			// unless the user deletes everything.
			jTextPaneAnonymousBlock.setText("declare\nbegin\n\nend;");
		}
		return jTextPaneAnonymousBlock;
	}
	
	/**
	 * This method initializes jPanelJobAutoRunPeriod	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelJobAutoRunPeriod() {
		if (jPanelJobAutoRunPeriod == null) {
			jPanelJobAutoRunPeriod = new JPanel();
			jPanelJobAutoRunPeriod.setBorder(BorderFactory.createTitledBorder(null, "自动运行周期", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			GridBagLayout gbl_jPanelJobAutoRunPeriod = new GridBagLayout();
			// The 53 px label column matches the end-time panel, and the last 20 px column holds
			// the picker button.
			gbl_jPanelJobAutoRunPeriod.columnWidths = new int[]{53, 264, 20, 0};
			gbl_jPanelJobAutoRunPeriod.rowHeights = new int[]{22, 0};
			gbl_jPanelJobAutoRunPeriod.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
			gbl_jPanelJobAutoRunPeriod.rowWeights = new double[]{0.0, Double.MIN_VALUE};
			jPanelJobAutoRunPeriod.setLayout(gbl_jPanelJobAutoRunPeriod);
			lblPeriod = new JLabel();
			lblPeriod.setText("运行周期");
			lblPeriod.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_lblPeriod = new GridBagConstraints();
			gbc_lblPeriod.anchor = GridBagConstraints.NORTH;
			gbc_lblPeriod.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblPeriod.insets = new Insets(5, 10, 0, 5);
			gbc_lblPeriod.gridx = 0;
			gbc_lblPeriod.gridy = 0;
			jPanelJobAutoRunPeriod.add(lblPeriod, gbc_lblPeriod);
			GridBagConstraints gbc_txtPeriod = new GridBagConstraints();
			gbc_txtPeriod.weightx = 1.0;
			gbc_txtPeriod.fill = GridBagConstraints.BOTH;
			gbc_txtPeriod.insets = new Insets(5, 0, 0, 0);
			gbc_txtPeriod.gridx = 1;
			gbc_txtPeriod.gridy = 0;
			jPanelJobAutoRunPeriod.add(getTxtPeriod(), gbc_txtPeriod);
			GridBagConstraints gbc_jButtonPeriod = new GridBagConstraints();
			gbc_jButtonPeriod.insets = new Insets(5, 0, 0, 0);
			gbc_jButtonPeriod.anchor = GridBagConstraints.WEST;
			gbc_jButtonPeriod.fill = GridBagConstraints.BOTH;
			gbc_jButtonPeriod.gridx = 2;
			gbc_jButtonPeriod.gridy = 0;
			// The button opens the period helper dialog beside the text field.
			jPanelJobAutoRunPeriod.add(getJButtonPeriod(), gbc_jButtonPeriod);
			jPanelStyle_2.setStyle(jPanelJobAutoRunPeriod);
		}
		return jPanelJobAutoRunPeriod;
	}

	/**
	 * This method initializes comboProcedureName	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboProcedureName() {
		if (comboProcedureName == null) {
			// Filled by init() and refilled by the schema listener; check() rejects a null or
			// empty selection for the stored-procedure type.
			comboProcedureName = new JComboBox<>();
			comboProcedureName.setBackground(Color.white);
			comboProcedureName.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboProcedureName;
	}
	
	/**
	 * This method initializes comboSchemaName	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboSchemaName() {
		if (comboSchemaName == null) {
			// The first schema added becomes the selected one, which init() uses for the first
			// procedure query.
			comboSchemaName = new JComboBox<>();
			comboSchemaName.setBackground(Color.white);
			comboSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboSchemaName;
	}

	 /**
     * This method initializes comboSchemaName1 
     *  
     * @return javax.swing.JComboBox    
     */
    private JComboBox getComboSchemaName1() {
        if (comboSchemaName1 == null) {
            // Styled like comboSchemaName but filled only once, by init().
            comboSchemaName1 = new JComboBox<>();
            comboSchemaName1.setBackground(Color.white);
            comboSchemaName1.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return comboSchemaName1;
    }
	
	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Validation runs first. execute() runs only when every check passes, and it
					// closes the dialog only on success.
					if (check()) {
							execute();
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * Tests the fields in a fixed order and stops at the first empty one, showing a warning and,
	 * for text fields, moving focus there. Only exact emptiness is tested, so whitespace-only
	 * input and malformed dates or intervals pass.
	 */
	private boolean check(){
		
		if(txtJobName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "定时作业名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtJobName.requestFocusInWindow();
			return false;
		}
		if(radioDefine.isSelected() && txtDefine.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "自定义时间不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtDefine.requestFocusInWindow();
			return false;
		}
		if(txtJobEndTime.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "作业结束时间不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtJobEndTime.requestFocusInWindow();
			return false;
		}
		if(txtPeriod.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "自动运行周期不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtPeriod.requestFocusInWindow();
			return false;
		}
		// getSelectedItem() is compared with the item texts, so these three tests rely on the
		// exact strings added in getComboJobType().
		if(comboJobType.getSelectedItem().equals("存储过程") && (comboProcedureName.getSelectedItem()==null || comboProcedureName.getSelectedItem().toString().equals(""))) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "存储过程不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// The anonymous block is checked through its getter; the command text is read from the
		// txtParam1 field.
		if(comboJobType.getSelectedItem().equals("匿名块") && (getJTextPaneAnonymousBlock().getText()==null || getJTextPaneAnonymousBlock().getText().equals(""))) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "匿名块不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if(comboJobType.getSelectedItem().equals("PLSQL_COMMAND") && (txtParam1.getText()==null || txtParam1.getText().toString().equals(""))) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "COMMAND不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		return true;
	}

	private void execute(){
		String[] paramValue = null;
		// Blank text leaves null, which later gives 0 arguments. Otherwise String.split drops
		// trailing empty pieces: 1,2, gives two values, while 1,,2 gives three with an empty
		// middle one.
		if(txtParam.getText()!=null && !txtParam.getText().trim().equals("")){
			paramValue=txtParam.getText().split(",");
		}
		if(comboJobType.getSelectedItem().equals("PLSQL_COMMAND") && txtParam1.getText()!=null && !txtParam1.getText().trim().equals("")){
			// For a PLSQL_COMMAND job, non-empty txtParam1 replaces whatever txtParam produced. The
			// count below is therefore the number of comma pieces of the command text itself, e.g.
			// pkg.p(1,2) counts 2.
			paramValue=txtParam1.getText().split(",");    //split() 方法根据匹配给定的正则表达式来拆分此字符串。(按照逗号拆分)
		}

		// The call passes its arguments in CREATE_JOB's positional order: name, type, action,
		// argument count, start, interval, end, class, enabled, auto-drop and comments. The job
		// name is inserted as typed inside single quotes.
		sql="begin DBMS_SCHEDULER.CREATE_JOB('"+txtJobName.getText()+"',";
		
		if(comboJobType.getSelectedItem().equals("存储过程")){
			sql=sql+"'STORED_PROCEDURE',";
			// The action is schema.procedure, built from the two combos with neither part quoted;
			// check() guarantees a procedure is selected.
			sql=sql+"'"+comboSchemaName.getSelectedItem().toString()+"."+comboProcedureName.getSelectedItem().toString()+"',";
		    // The number of comma pieces becomes the argument count; e.g. 10,'abc' gives 2.
		    if(paramValue==null){
		    	sql=sql+"0,";
		    }else{
		    	sql=sql+paramValue.length+",";
		    }
		}else if(comboJobType.getSelectedItem().equals("PLSQL_COMMAND")){
			sql=sql+"'PLSQL_COMMAND',";
			String textStr = txtParam1.getText().toString();
			// Re-quote the text inside the last parentheses as a doubled-quote literal
			if(textStr.contains("(") && textStr.contains(")") ){
				// headStr ends with the last '(' so only the text after it is rewritten; e.g.
				// pkg.run('a',5) gives head pkg.run( and inner text 'a',5.
				String headStr = textStr.substring(0,textStr.lastIndexOf("(")+1);
				String waithandleStr = "";
				try {
					// If the last ')' comes before the last '(', this substring throws. The trace
					// is printed and the inner text stays empty, so the result ends in ('''').
					waithandleStr = textStr.substring(textStr.lastIndexOf("(")+1, textStr.lastIndexOf(")"));
				}catch (Exception e) {
					e.printStackTrace();
				}
				// Every single quote inside is dropped before the doubled quotes are added, so in
				// the example 'a',5 becomes a,5 and then ''a,5''. The whole inner text turns into
				// one string argument.
				if(waithandleStr.contains("'")){
					waithandleStr = waithandleStr.replaceAll("'","");
				}
				waithandleStr = "''"+ waithandleStr +"''";
				textStr =headStr+waithandleStr+")";
			}
			// Wrapped in single quotes as the job action; the example ends up as
			// 'pkg.run(''a,5'')'. Text without both parentheses is passed unchanged.
			sql = sql+"'"+textStr+"',";

		    
		    if(paramValue==null){
		    	sql=sql+"0,";
		    }else{
		    	sql=sql+paramValue.length+",";
		    }
		}else{
			// Anonymous blocks go in whole through QuotaDatabaseObjectSin and always declare 0
			// arguments.
			sql=sql+"'PLSQL_BLOCK',";
            sql=sql+Application.QuotaDatabaseObjectSin(getJTextPaneAnonymousBlock().getText())+",";
            sql=sql+"0,";
		}
		// Immediate start takes the client's current time from Application.getCurrDatetime();
		// otherwise the typed custom time is used. Both are passed as quoted text.
		if(radioNow.isSelected()){
			sql=sql+Application.QuotaDatabaseObjectSin(Application.getCurrDatetime())+",";
		}else{
			sql=sql+Application.QuotaDatabaseObjectSin(txtDefine.getText())+",";
		}
		// Period and end time are passed quoted, exactly as typed.
		sql=sql+Application.QuotaDatabaseObjectSin(txtPeriod.getText())+",";
		sql=sql+Application.QuotaDatabaseObjectSin(txtJobEndTime.getText())+",";
		// Every job created here goes into the DEFAULT_CLASS job class.
		sql=sql+"'DEFAULT_CLASS',";
		// The two checkboxes become PL/SQL boolean literals for the enabled and auto_drop
		// arguments.
		if(chkJobActive.isSelected()){
			sql=sql+"true,";
		}else{
			sql=sql+"false,";
		}
		if(chkJobDrop.isSelected()){
			sql=sql+"true,";
		}else{
			sql=sql+"false,";
		}
		// A blank or whitespace-only comment becomes SQL null rather than an empty string.
		if(txtJobComment.getText().trim().equals("")){
			sql=sql+"null);\n";
		}else{
			sql=sql+Application.QuotaDatabaseObjectSin(txtJobComment.getText())+");\n";
		}
		// Argument values are set after CREATE_JOB inside the same begin...end block and are
		// numbered from 1. Each value is pasted verbatim, so text values need their own quotes;
		// e.g. 10,'abc' adds positions 1 and 2.
		if(comboJobType.getSelectedItem().equals("存储过程")&&paramValue!=null){
			for(int i=0;i<paramValue.length;i++){
				sql=sql+"DBMS_SCHEDULER.SET_JOB_ARGUMENT_VALUE('"+txtJobName.getText()+"'";
				sql=sql+","+(i+1)+","+paramValue[i]+");";
				sql=sql+"\n";
			}
		}
		// Closes the anonymous PL/SQL block opened with begin.
		sql=sql+"end;";
        try{
            // One round trip runs CREATE_JOB and every argument call. On success the tree is
            // refreshed and the form disposed before the confirmation appears.
            currentConn.execute(sql);
            Application.outputExecuteInfo("执行成功", sql);
            refresh();
            getCurrentDialog().dispose();
            JOptionPane.showMessageDialog(getCurrentDialog(), "定时作业 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
        }catch(SQLException e){
        	JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
        	Application.outputExecuteInfo(e.getMessage(), sql);
        	Logger.getRootLogger().error(e.getMessage(), e);
        	// Same rule as in init(): state 0 keeps the form open for correction, and any other
        	// state disconnects the captured node.
        	if(currentConn.getConnState()!=0){
        		((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
        		return;
        	}
        }
	}
	private void refresh(){
    	// Uses the tree's current selection, not the path captured at construction.
    	TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
    	// Acts only when the selected node is a VirtualJobNode; otherwise the tree is left as it
    	// is.
    	if(currentPath.getLastPathComponent() instanceof VirtualJobNode){
    		// Reselect and re-expand the job node to reload its children
    		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
    		Application.getMainObjectTree().setSelectionPath(currentPath);
    		// Collapsing first makes expandPath fire its expansion events even if the node was
    		// already open.
    		Application.getMainObjectTree().collapsePath(currentPath);
    		Application.getMainObjectTree().expandPath(currentPath);
    	}
    }

	/**
	 * This method initializes btnReset	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Same cleanup as windowClosing, so both ways of closing dispose any helper dialogs
			// that were created; Alt+C triggers it through the mnemonic.
			btnReset.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					if (jobStartTimeDialog != null) {
						jobStartTimeDialog.dispose();
					}
					if (jobEndTimeDialog != null) {
						jobEndTimeDialog.dispose();
					}
					if (jobPeriodDialog != null) {
						jobPeriodDialog.dispose();
					}
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * Returns this, for use inside anonymous listeners where this would mean the listener object.
	 */
	private CreateRealJobDialog getCurrentDialog() {
		return this;
	}

	/**
	 * This method initializes jScrollPaneParamEditor	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPaneParamEditor() {
		if (jScrollPaneParamEditor == null) {
			jScrollPaneParamEditor = new JScrollPane();
			// The parameter text area is shown through a scroll pane so long lists can be
			// scrolled.
			jScrollPaneParamEditor.setViewportView(getTxtParam());
		}
		return jScrollPaneParamEditor;
	}
	
	 /**
     * This method initializes jScrollPaneParamEditor1 
     *  
     * @return javax.swing.JScrollPane  
     */
    private JScrollPane getJScrollPaneParamEditor1() {
        if (jScrollPaneParamEditor1 == null) {
            jScrollPaneParamEditor1 = new JScrollPane();
            // The command text area is shown through a scroll pane so long commands can be
            // scrolled.
            jScrollPaneParamEditor1.setViewportView(getTxtParam1());
        }
        return jScrollPaneParamEditor1;
    }

	
	/**
	 * This method initializes txtParam	
	 * 	
	 * @return com.alee.laf.text.WebTextArea	
	 */
	private WebTextArea getTxtParam() {
		if (txtParam == null) {
			txtParam = new WebTextArea();
			// The prompt asks for input values separated by commas, matching the split in
			// execute().
			txtParam.setInputPrompt("输入存储过程/函数输入参数值，多个输入参数以逗号(,)分隔");
		}
		return txtParam;
	}
	
	 /**
     * This method initializes txtParam1 
     *  
     * @return com.alee.laf.text.WebTextArea    
     */
    private WebTextArea getTxtParam1() {
        if (txtParam1 == null) {
        	txtParam1 = new WebTextArea();
        	// The command editor starts with an empty prompt.
        	txtParam1.setInputPrompt("");
        }
        return txtParam1;
    }
    
    /**
	 * This method initializes jButtonPeriod	
	 * 	
	 * @return com.alee.laf.button.WebButton	
	 */
	private WebButton getJButtonPeriod() {
		if (jButtonPeriod == null) {
			jButtonPeriod = new WebButton();
			// The picker button is an icon-only WebButton using the job_endtime icon from the
			// resources.
			jButtonPeriod.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("job_endtime")))));
			jButtonPeriod.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					// Each click opens a new RealJobPeriodDialog owned by the main frame and
					// handed this dialog; the field keeps the latest one for the close handlers.
					jobPeriodDialog = new RealJobPeriodDialog(Application.getMainFrame(), getCurrentDialog());
				}
			});
		}
		return jButtonPeriod;
	}
	
	/**
	 * This method initializes jPanelJobEndTime	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelJobEndTime() {
		if (jPanelJobEndTime == null) {
			jPanelJobEndTime = new JPanel();
			jPanelJobEndTime.setBorder(BorderFactory.createTitledBorder(null, "作业结束时间", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			GridBagLayout gbl_jPanelJobEndTime = new GridBagLayout();
			// The 53 px label column matches the period panel, so the two labels line up.
			gbl_jPanelJobEndTime.columnWidths = new int[]{53, 0, 0};
			gbl_jPanelJobEndTime.rowHeights = new int[]{18, 0};
			gbl_jPanelJobEndTime.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
			gbl_jPanelJobEndTime.rowWeights = new double[]{0.0, Double.MIN_VALUE};
			jPanelJobEndTime.setLayout(gbl_jPanelJobEndTime);
			GridBagConstraints gbc_txtJobEndTime = new GridBagConstraints();
			gbc_txtJobEndTime.insets = new Insets(5, 0, 0, 0);
			gbc_txtJobEndTime.weightx = 1.0;
			gbc_txtJobEndTime.fill = GridBagConstraints.BOTH;
			gbc_txtJobEndTime.gridx = 1;
			gbc_txtJobEndTime.gridy = 0;
			// The end-time field takes all horizontal slack through weightx 1.0.
			jPanelJobEndTime.add(getTxtJobEndTime(), gbc_txtJobEndTime);
			lblJobEndTime = new JLabel();
			lblJobEndTime.setText("结束时间");
			lblJobEndTime.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_lblJobEndTime = new GridBagConstraints();
			gbc_lblJobEndTime.insets = new Insets(5, 10, 0, 5);
			gbc_lblJobEndTime.anchor = GridBagConstraints.NORTH;
			gbc_lblJobEndTime.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblJobEndTime.gridx = 0;
			gbc_lblJobEndTime.gridy = 0;
			jPanelJobEndTime.add(lblJobEndTime, gbc_lblJobEndTime);
			jPanelStyle_2.setStyle(jPanelJobEndTime);
		}
		return jPanelJobEndTime;
	}

	private JPanel getPanExecute() {
		if (panExecute == null) {
			panExecute = new JPanel();
			GridBagLayout gbl_panExecute = new GridBagLayout();
			// A single 732 px column holds both buttons.
			gbl_panExecute.columnWidths = new int[]{732, 0};
			gbl_panExecute.rowHeights = new int[]{27, 0};
			gbl_panExecute.columnWeights = new double[]{0.0, Double.MIN_VALUE};
			gbl_panExecute.rowWeights = new double[]{0.0, Double.MIN_VALUE};
			panExecute.setLayout(gbl_panExecute);
			GridBagConstraints gbc_btnOk = new GridBagConstraints();
			gbc_btnOk.weightx = 1.0;
			// OK and Close share cell (0,0) and are both anchored east. OK's 95 px right inset
			// keeps it clear of Close, which sits 10 px from the edge.
			gbc_btnOk.insets = new Insets(0, 0, 10, 95);
			gbc_btnOk.anchor = GridBagConstraints.EAST;
			gbc_btnOk.gridx = 0;
			gbc_btnOk.gridy = 0;
			panExecute.add(getBtnOk(), gbc_btnOk);
			GridBagConstraints gbc_btnReset = new GridBagConstraints();
			gbc_btnReset.weightx = 1.0;
			gbc_btnReset.insets = new Insets(0, 0, 10, 10);
			gbc_btnReset.anchor = GridBagConstraints.EAST;
			gbc_btnReset.gridx = 0;
			gbc_btnReset.gridy = 0;
			panExecute.add(getBtnReset(), gbc_btnReset);
			jPanelStyle_2.setStyle(panExecute);
		}
		return panExecute;
	}
	private JPanel getPanJobDefine() {
		if (panJobDefine == null) {
			panJobDefine = new JPanel();
			GridBagLayout gbl_panJobDefine = new GridBagLayout();
			// Column 1 has a 90 px minimum and weightx 1.0 on the name field, so the name field
			// takes the spare width.
			gbl_panJobDefine.columnWidths = new int[]{0, 90, 0, 0, 0, 0};
			gbl_panJobDefine.rowHeights = new int[]{0, 0};
			gbl_panJobDefine.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
			gbl_panJobDefine.rowWeights = new double[]{0.0, Double.MIN_VALUE};
			panJobDefine.setLayout(gbl_panJobDefine);
			lblJobName = new JLabel();
			GridBagConstraints gbc_lblJobName = new GridBagConstraints();
			gbc_lblJobName.insets = new Insets(10, 10, 0, 5);
			gbc_lblJobName.gridx = 0;
			gbc_lblJobName.gridy = 0;
			panJobDefine.add(lblJobName, gbc_lblJobName);
			lblJobName.setText("定时作业名");
			lblJobName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_txtJobName = new GridBagConstraints();
			gbc_txtJobName.weightx = 1.0;
			gbc_txtJobName.insets = new Insets(10, 0, 0, 5);
			gbc_txtJobName.fill = GridBagConstraints.HORIZONTAL;
			gbc_txtJobName.gridx = 1;
			gbc_txtJobName.gridy = 0;
			panJobDefine.add(getTxtJobName(), gbc_txtJobName);
			lblJobType = new JLabel();
			GridBagConstraints gbc_lblJobType = new GridBagConstraints();
			gbc_lblJobType.insets = new Insets(10, 10, 0, 0);
			gbc_lblJobType.gridx = 2;
			gbc_lblJobType.gridy = 0;
			panJobDefine.add(lblJobType, gbc_lblJobType);
			lblJobType.setText("作业类型");
			lblJobType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_comboJobType = new GridBagConstraints();
			gbc_comboJobType.gridwidth = 2;
			gbc_comboJobType.insets = new Insets(10, 5, 0, 5);
			gbc_comboJobType.gridx = 3;
			gbc_comboJobType.gridy = 0;
			// The type combo spans the last two columns at its preferred width, without any fill.
			panJobDefine.add(getComboJobType(), gbc_comboJobType);
			jPanelStyle_2.setStyle(panJobDefine);
		}
		return panJobDefine;
	}
	private JPanel getPanJobStatus() {
		if (panJobStatus == null) {
			panJobStatus = new JPanel();
			GridBagLayout gbl_panJobStatus = new GridBagLayout();
			// The comment field's column starts at 118 px and grows through weightx 1.0.
			gbl_panJobStatus.columnWidths = new int[]{0, 118, 0};
			gbl_panJobStatus.rowHeights = new int[]{0, 0, 0};
			gbl_panJobStatus.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
			gbl_panJobStatus.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
			panJobStatus.setLayout(gbl_panJobStatus);
			lblJobComment = new JLabel();
			GridBagConstraints gbc_lblJobComment = new GridBagConstraints();
			gbc_lblJobComment.anchor = GridBagConstraints.WEST;
			gbc_lblJobComment.insets = new Insets(5, 10, 5, 5);
			gbc_lblJobComment.gridx = 0;
			gbc_lblJobComment.gridy = 0;
			panJobStatus.add(lblJobComment, gbc_lblJobComment);
			lblJobComment.setText("备    注");
			lblJobComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_txtJobComment = new GridBagConstraints();
			gbc_txtJobComment.weightx = 1.0;
			gbc_txtJobComment.fill = GridBagConstraints.BOTH;
			gbc_txtJobComment.insets = new Insets(5, 10, 5, 5);
			gbc_txtJobComment.gridx = 1;
			gbc_txtJobComment.gridy = 0;
			panJobStatus.add(getTxtJobComment(), gbc_txtJobComment);
			GridBagConstraints gbc_chkJobActive = new GridBagConstraints();
			gbc_chkJobActive.insets = new Insets(5, 10, 5, 5);
			gbc_chkJobActive.gridx = 0;
			gbc_chkJobActive.gridy = 1;
			// The two checkboxes share row 1 below the comment, one under the label and one under
			// the field.
			panJobStatus.add(getCheckJobActive(), gbc_chkJobActive);
			GridBagConstraints gbc_chkJobDrop = new GridBagConstraints();
			gbc_chkJobDrop.anchor = GridBagConstraints.WEST;
			gbc_chkJobDrop.insets = new Insets(5, 10, 5, 10);
			gbc_chkJobDrop.gridx = 1;
			gbc_chkJobDrop.gridy = 1;
			panJobStatus.add(getCheckJobDrop(), gbc_chkJobDrop);
			jPanelStyle_2.setStyle(panJobStatus);
		}
		return panJobStatus;
	}
}
