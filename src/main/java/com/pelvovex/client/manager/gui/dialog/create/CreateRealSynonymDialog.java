/*
 * A non-modal Swing dialog that builds and runs a CREATE SYNONYM statement on the connection it is
 * given. On construction it fills the schema lists and the object list from SQL templates read
 * from application properties. Changing the object type or the object schema re-queries the object
 * list. OK runs check(), then execute(), which builds the statement, runs it, refreshes the main
 * object tree and closes the dialog. SQL errors are shown, logged and echoed to the output pane.
 * If the connection state is not 0 after an error, the tree node selected when the dialog opened
 * is disconnected.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSynonymNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 创建同义词组件，继承于BaseDialogAction
 * 
 */
public class CreateRealSynonymDialog extends BaseDialogAction {


	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	/**
	 * Connection used for every lookup query and for the final statement; each query reads its
	 * result set and then closes it before the next query runs.
	 */
	private DBConnection currentConn;
	/**
	 * Schema preselected in both schema combos after they are filled.
	 */
	private String schemaName; //当前模式
	/**
	 * Main-tree selection captured in the constructor; its last component is cast to BaseNode and
	 * disconnected when a failure leaves the connection state nonzero.
	 */
	private TreePath ObjTreePath;    //有此参数判断是否断开连接

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;

	private JButton btnOk = null;
	private JButton btnReset = null;

	private JLabel lblSynonymName = null;
	private JTextField txtSynonymName = null;
	private JLabel lblSchemaName_Synonym = null;
	private JComboBox comboSchemaName_Synonym = null;	

	private JRadioButton jRadioButton = null;
	private JRadioButton jRadioButton1 = null;
	private JPanel jPanel1 = null;
	private JPanel panLocal = null;
	private JPanel panRemote = null;
	private ButtonGroup group=new ButtonGroup();

	private JLabel lblObjType = null;
	private JComboBox comboObjType = null;
	private JLabel lblObjName = null;
	private JComboBox comboObjName = null;
	private JLabel lblSchema_Obj = null;
	private JComboBox comboSchema_Obj = null;

	/**
	 * Scratch field holding the statement last built, so each catch block can echo the exact
	 * failing SQL to the output pane.
	 */
	private String sql;
	private JCheckBox checkPublic = null;

	public CreateRealSynonymDialog(Frame owner,DBConnection currentConn,String schemaName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		// Read before initialize(), because init() may already need this path to disconnect if the
		// first query fails.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		Insets screenInsets;
		screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// Fills the screen minus taskbar insets and the configured border, e.g. a 1920-wide screen
		// with no insets and a border width of 100 gives a 1820-pixel-wide dialog.
		this.setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application.getClientProp().getBorderWidth(), Application.screenHeight-screenInsets.top-screenInsets.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("新建同义词");
		this.setModal(false);
		this.setResizable(false);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_new_rsynonym"))));
		this.setContentPane(getJContentPane());
		// init() needs the combos, so it must run after the content pane is built.
		this.init();
		// The state is read after init() has run its queries; for states -1 and -2 the dialog is
		// disposed instead of being shown.
		if (currentConn.getConnState()!=-1
				&& currentConn.getConnState()!=-2){
			this.addWindowListener(new  WindowAdapter(){
				public  void windowOpened(WindowEvent e){
					// Focus goes to the name field only once the window is open, because a request
					// made earlier has no effect.
					txtSynonymName.requestFocus();
				}
			});
			this.setVisible(true);
		}else{
			this.dispose();
		}
	}


	private void init(){
		// The schema query's first column feeds both schema combos, so the synonym schema and the
		// object schema offer the same list.
		sql = Application.getProperties().
		getProperty("gui.dialog.create.CreateRealSynonymicDialog.initSchema");
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				comboSchemaName_Synonym.addItem(currentConn.getRs().getString(1));
				comboSchema_Obj.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(getCurrentDialog(),ex.getMessage(),
					"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(),ex);
			// When the state is 0 the method carries on and tries the object query; otherwise it
			// disconnects the node and stops.
			if (currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// For a non-editable JComboBox, an item that is not in the list leaves the selection
		// unchanged, so an unknown schema keeps the first row selected.
		comboSchemaName_Synonym.setSelectedItem(schemaName);
		comboSchema_Obj.setSelectedItem(schemaName);


		// The selected schema, passed through QuotaDatabaseObjectSin, becomes argument {0} of the
		// template; e.g. schema S formats the initObject template with the quoted form of S.
		Object [] parameters = new String[]{Application.QuotaDatabaseObjectSin(comboSchema_Obj.getSelectedItem())}; 
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().
				getProperty("gui.dialog.create.CreateRealSynonymicDialog.initObject"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				comboObjName.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(getCurrentDialog(),ex.getMessage(),
					"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(),ex);
			if (currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				// Returning here also skips the listener registration below, so neither combo will
				// re-query after this failure.
				return;
			}
		}
		// Listeners are added only after both combos are filled and preselected, so the addItem
		// and setSelectedItem calls above do not start extra reloads.
		comboObjType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				itemChanged();
			}
		});
		comboSchema_Obj.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				itemChanged();
			}
		});
	}

	/**
	 * Reloads the object-name list for the current type and object schema. Swing sends both a
	 * deselect and a select event for each change, and each one runs this method.
	 */
	private void itemChanged(){
		Object [] parameters = new String[]{Application.QuotaDatabaseObjectSin(comboSchema_Obj.getSelectedItem())};	
		// Cleared before the query, so if the query fails the list stays empty and check() refuses
		// to submit.
		comboObjName.removeAllItems();
		// The type is chosen by comparing the label text, so these strings must match the items
		// added in getComboObjType exactly. Any label without its own branch, such as the last
		// item, uses the itemChangedOther template.
		if (comboObjType.getSelectedItem().toString().equals("表")){
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().
					getProperty("gui.dialog.create.CreateRealSynonymicDialog.itemChangedTable"));
			// E.g. choosing the view label with object schema S formats itemChangedView with the
			// quoted S as {0}.
			sql = messageFormat.format(parameters);
		}else if (comboObjType.getSelectedItem().toString().equals("视图")){
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().
					getProperty("gui.dialog.create.CreateRealSynonymicDialog.itemChangedView"));
			sql = messageFormat.format(parameters);
		}else if (comboObjType.getSelectedItem().toString().equals("序列值")){
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().
					getProperty("gui.dialog.create.CreateRealSynonymicDialog.itemChangedSequence"));
			sql = messageFormat.format(parameters);
		}else if (comboObjType.getSelectedItem().toString().equals("包")){
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().
					getProperty("gui.dialog.create.CreateRealSynonymicDialog.itemChangedPackage"));
			sql = messageFormat.format(parameters);
		}else if (comboObjType.getSelectedItem().toString().equals("存储过程")){
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().
					getProperty("gui.dialog.create.CreateRealSynonymicDialog.itemChangedProcedure"));
			sql = messageFormat.format(parameters);
		}else{
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().
					getProperty("gui.dialog.create.CreateRealSynonymicDialog.itemChangedOther"));
			sql = messageFormat.format(parameters);
		}

		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				comboObjName.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(getCurrentDialog(),ex.getMessage(),
					"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(),ex);
			// A failure here leaves the dialog open with an empty object list unless the
			// connection state forces a disconnect.
			if (currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// The OK and Close buttons share row 1 of column 0 and are both anchored east. The
			// right insets of 95 and 10 place OK to the left of Close in the same cell.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 10);

			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(0, 0, 10, 95);

			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			// Row 0 holds the tab pane; it takes all spare space in both directions so the buttons
			// stay at the bottom.
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(6, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getBtnOk(), gridBagConstraints1);
			jContentPane.add(getBtnReset(), gridBagConstraints2);

			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getJPanel(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			// The public check box sits in column 2 of the first row, to the right of the synonym
			// name field.
			gridBagConstraints16.gridx = 2;
			gridBagConstraints16.insets = new Insets(10, 0, 0, 10);
			gridBagConstraints16.gridy = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.fill = GridBagConstraints.BOTH;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.weighty = 1.0;
			// The equivalent-object card panel spans all three columns in row 3. It is the only
			// cell here with vertical weight, so it takes the extra height.
			gridBagConstraints9.gridwidth = 3;
			gridBagConstraints9.insets = new Insets(0, 10, 10, 10);
			gridBagConstraints9.gridy = 3;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridwidth = 3;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(3, 120, 0, 0);
			gridBagConstraints8.gridy = 2;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridwidth = 3;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(3, 6, 0, 0);
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints6.gridwidth = 2;
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints5.gridy = 1;
			lblSchemaName_Synonym = new JLabel();
			lblSchemaName_Synonym.setText("所属模式");
			lblSchemaName_Synonym.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints3.gridy = 0;
			lblSynonymName = new JLabel();
			lblSynonymName.setText("同义词名");
			lblSynonymName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(lblSynonymName, gridBagConstraints3);
			jPanel.add(getTxtSynonymName(), gridBagConstraints4);
			jPanel.add(lblSchemaName_Synonym, gridBagConstraints5);
			jPanel.add(getComboSchemaName_Synonym(), gridBagConstraints6);
			jPanel.add(getJPanel1(), gridBagConstraints9);
			jPanel.add(getCheckPublic(), gridBagConstraints16);

			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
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
					// Only a passing check() leads to execute(); the Enter key in the name field
					// takes the same path through doClick().
					if (check()){
						execute();
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * Rejects only an empty name, so a name of spaces passes, and a null object selection, which
	 * happens when the object list is empty. Focus returns to the name field only for the
	 * empty-name case.
	 */
	private boolean check(){
		if(txtSynonymName.getText().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "同义词名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtSynonymName.requestFocusInWindow();
			return false;
		}else if(comboObjName.getSelectedItem()==null){
			JOptionPane.showMessageDialog(getCurrentDialog(), "对象名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
	
	private void execute(){
		// Public form: create public synonym Q(name) for Q(objSchema).Q(object). Otherwise the
		// synonym name is qualified with the synonym schema combo. Here Q is
		// QuotaDatabaseObjectDub; e.g. name N, object schema S and object T give create public
		// synonym Q(N) for Q(S).Q(T).
		sql = "create ";
		// The synonym schema combo is read only on the non-public branch.
		if (checkPublic.isSelected()){
			sql+="public ";
			sql+="synonym ";
			sql+=Application.QuotaDatabaseObjectDub(txtSynonymName.getText());
		}else{
			sql+="synonym ";
			sql+=Application.QuotaDatabaseObjectDub(comboSchemaName_Synonym.getSelectedItem().toString())+"."+Application.QuotaDatabaseObjectDub(txtSynonymName.getText());
		}
		sql+=" for ";
		sql+=Application.QuotaDatabaseObjectDub(comboSchema_Obj.getSelectedItem().toString())+"."+Application.QuotaDatabaseObjectDub(comboObjName.getSelectedItem().toString());
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// Refresh runs before the dialog is disposed; the success message is then shown with
			// the disposed dialog as its parent.
			refresh();
			this.getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(getCurrentDialog(), "同义词 新建成功" , "提示", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(getCurrentDialog(),ex.getMessage(),
					"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(),ex);
			// On a failure that leaves state 0 the dialog stays open, so the user can correct the
			// input and press OK again.
			if (currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}
	
	private void refresh(){
		// Reads the live selection, not ObjTreePath, because the dialog is non-modal and the user
		// may have changed the selection in the meantime.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Only a selected synonym folder node is refreshed; any other selection is left as it is.
		if (currentPath.getLastPathComponent() instanceof VirtualSynonymNode){
			// Selecting the parent and then the node again gives selection listeners a fresh
			// selection event. Collapsing and re-expanding does the same for expansion listeners.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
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
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes without running any statement.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	/**
	 * Lets the anonymous listeners refer to the dialog instead of the inner-class instance.
	 */
	private CreateRealSynonymDialog getCurrentDialog(){
		return this;
	}

	/**
	 * This method initializes txtSynonymName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtSynonymName() {
		if (txtSynonymName == null) {
			txtSynonymName = new JTextField();
			txtSynonymName.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						// btnOk is built during getJContentPane, before the user can type, so it
						// exists by the time Enter is pressed.
						btnOk.doClick();
					}
				}
			});		
		}
		return txtSynonymName;
	}

	/**
	 * This method initializes comboSchemaName_Synonym	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboSchemaName_Synonym() {
		if (comboSchemaName_Synonym == null) {
			comboSchemaName_Synonym = new JComboBox();
			comboSchemaName_Synonym.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboSchemaName_Synonym.setPreferredSize(new Dimension(50, 22));
			comboSchemaName_Synonym.setBackground(Color.WHITE);
		}
		// Runs on every call, not just on creation. It starts disabled because public is the
		// default, and the public check box listener calls this getter before it re-enables the
		// combo.
		comboSchemaName_Synonym.setEnabled(false);
		return comboSchemaName_Synonym;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			// CardLayout shows the first card added, so "local" is visible; nothing here switches
			// to the "remote" card, which holds no controls.
			jPanel1.setLayout(new CardLayout());
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "等价对象", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel1.add("local",getPanLocal());
			jPanel1.add("remote",getPanRemote());

			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes panLocal	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanLocal() {
		if (panLocal == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints15.gridy = 2;
			gridBagConstraints15.weightx = 1.0;
			// Row 2 is the only row with vertical weight, and with NORTH anchors it keeps all
			// three rows pinned to the top of the card.
			gridBagConstraints15.weighty = 1.0;
			gridBagConstraints15.anchor = GridBagConstraints.NORTH;
			gridBagConstraints15.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints15.gridx = 1;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.weighty = 1.0;
			gridBagConstraints14.anchor = GridBagConstraints.NORTH;
			gridBagConstraints14.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints14.gridy = 2;
			lblSchema_Obj = new JLabel();
			lblSchema_Obj.setText("所属模式");
			lblSchema_Obj.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints13.gridy = 1;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints13.gridx = 1;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints12.gridy = 1;
			lblObjName = new JLabel();
			lblObjName.setText("对象名");
			lblObjName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridy = 0;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.insets = new Insets(0, 20, 0, 10);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints10.gridy = 0;
			lblObjType = new JLabel();
			lblObjType.setText("对象类型");
			lblObjType.setFont(new Font("Dialog", Font.PLAIN, 12));
			panLocal = new JPanel();
			panLocal.setLayout(new GridBagLayout());
			panLocal.setSize(new Dimension(250, 140));
			panLocal.add(lblObjType, gridBagConstraints10);
			panLocal.add(getComboObjType(), gridBagConstraints11);
			panLocal.add(lblObjName, gridBagConstraints12);
			panLocal.add(getComboObjName(), gridBagConstraints13);
			panLocal.add(lblSchema_Obj, gridBagConstraints14);
			panLocal.add(getComboSchema_Obj(), gridBagConstraints15);

			jPanelStyle_2.setStyle(panLocal);
		}
		return panLocal;
	}

	/**
	 * This method initializes panRemote	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanRemote() {
		if (panRemote == null) {
			panRemote = new JPanel();
			panRemote.setLayout(new GridBagLayout());
			panRemote.setSize(new Dimension(250, 140));

			jPanelStyle_2.setStyle(panRemote);
		}
		return panRemote;
	}

	/**
	 * This method initializes comboObjType	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboObjType() {
		if (comboObjType == null) {
			comboObjType = new JComboBox();
			comboObjType.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboObjType.setPreferredSize(new Dimension(50, 22));
			comboObjType.setBackground(Color.WHITE);
			// The first item is selected automatically when added, so the dialog opens with the
			// table type even though the first list is loaded from the initObject template.
			comboObjType.addItem("表");
			comboObjType.addItem("视图");
			comboObjType.addItem("序列值");
			comboObjType.addItem("包");
			comboObjType.addItem("存储过程");
			comboObjType.addItem("存储函数");
		}
		return comboObjType;
	}

	/**
	 * This method initializes comboObjName	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboObjName() {
		if (comboObjName == null) {
			comboObjName = new JComboBox();
			comboObjName.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboObjName.setPreferredSize(new Dimension(50, 22));
			comboObjName.setBackground(Color.WHITE);

		}
		return comboObjName;
	}

	/**
	 * This method initializes comboSchema_Obj	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboSchema_Obj() {
		if (comboSchema_Obj == null) {
			comboSchema_Obj = new JComboBox();
			comboSchema_Obj.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboSchema_Obj.setPreferredSize(new Dimension(50, 22));
			comboSchema_Obj.setBackground(Color.WHITE);

		}
		return comboSchema_Obj;
	}

	/**
	 * This method initializes checkPublic	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckPublic() {
		if (checkPublic == null) {
			checkPublic = new JCheckBox();
			checkPublic.setText("公有");
			checkPublic.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkPublic);
			// Selected by default, so a new synonym is public unless the user unticks this box.
			checkPublic.setSelected(true);
		}

		// Ticking the box disables the synonym schema combo, because execute() ignores it for
		// public synonyms; unticking enables it for a schema-qualified name.
		checkPublic.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e){	
				if (checkPublic.isSelected()){
					getComboSchemaName_Synonym().setEnabled(false);
				}else{
					getComboSchemaName_Synonym().setEnabled(true);
				}
			}
		});

		return checkPublic;
	}

}
