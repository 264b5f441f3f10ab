/*
 * Asks the user to confirm a forced operation on a stored procedure or function that other
 * database objects depend on, and can list those dependents. The constructor stores the
 * connection, schema, object name and type code and captures the current tree selection, then
 * builds and shows the non-modal prompt at once. Yes runs a cascading drop, logs it, refreshes the
 * object tree and closes the prompt; No only closes it. The show button opens a reused modal child
 * dialog. Each time that dialog opens, its table is rebuilt by a chain of queries built from
 * property-file templates: first the ids of the schema and object, then the list of dependents,
 * then one detail query for each dependent.
 */
package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealFunctionNode;
import com.pelvovex.client.manager.node.realnode.RealProcedureNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * The dialog's components are created lazily by getter methods, and each getter builds its part
 * only on the first call.
 */
public class PorFDependClewDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JButton btnYes = null;
	private JButton btnNo = null;
	private JButton btnShow = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	/**
	 * Created on the first click of the show button and kept afterwards; closing it only disposes
	 * it, so a later click shows the same window again.
	 */
	private JDialog jDialogShowDepends = null;
	
	private JPanel jContentPane1 = null;
	
	/**
	 * The constructor sets the connection, names and type code before initialize runs, because the
	 * layout code reads type to choose its wording.
	 */
	private DBConnection currentConn;
	private String schemaName;
	private String procedureName;
	/**
	 * A value of 6 selects the procedure wording in both dialogs, and any other value selects the
	 * function wording.
	 */
	private int type;
	
	/**
	 * data, rowdata and column are replaced on every load, so rows from an earlier opening never
	 * build up in the table.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	
	/**
	 * Taken at construction and used to disconnect its node after a failed statement, even if the
	 * user has selected something else in the tree since then.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * Holds the statement most recently built, so each error handler can log the exact text that
	 * failed.
	 */
	private String sql;
	private DependsTableModel dependsTableModel;
	private JLabel jLabel4 = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	
	private JButton btnClose = null;
	
	public PorFDependClewDialog (Frame f, DBConnection conn, String schemaName, String procedureName, int type){
		super(f);
		
		// All fields must be assigned before initialize, because initialize builds the content
		// pane, which reads type.
		this.currentConn = conn;
		this.schemaName = schemaName;
		this.procedureName = procedureName;
		this.type = type;
		
		// If the tree has no selection, ObjTreePath is null here.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		
		initialize();		
	}

	private void initialize() {
		// The dialog fills the screen area left after the screen insets and the configured border
		// are taken away; for example, a 1920-wide screen with no insets and a border width of 10
		// gives a width of 1910.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());

		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(), 
				Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("提示");
		this.setResizable(false);
		this.setModal(false);
		this.setContentPane(getJContentPane());
		// setVisible is the last step, so the dialog appears as soon as the constructor returns.
		// Because the dialog is not modal, the caller does not block.
		this.setVisible(true);
	}
	
	/**
	 * A read-only wrapper for the dependents table; isCellEditable returns false for every cell.
	 */
	private class DependsTableModel extends UneditableTableModel {
		
		private static final long serialVersionUID = 1L;
		
		public DependsTableModel (Vector<Vector<Object>> data, Vector<Object> column){
			super(data, column);
		}
		
		public boolean isCellEditable (int rowIndex, int columnIndex){
			return false;
		}
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// The three buttons share grid cell (1, 3) and are anchored WEST. Left insets of 8, 73
			// and 140 place them side by side inside that one cell.
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(0, 140, 15, 0);
			gridBagConstraints16.gridy = 3;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.insets = new Insets(0, 73, 15, 0);
			gridBagConstraints15.gridy = 3;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(0, 8, 15, 0);
			gridBagConstraints14.gridy = 3;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints9.weighty = 1.0D;
			gridBagConstraints9.gridy = 2;
			jLabel3 = new JLabel();
			jLabel3.setText("是否继续？");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints8.gridy = 1;
			jLabel2 = new JLabel();
			jLabel2.setText("，可能会导致其依赖对象被删除");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints1.gridy = 0;
			jLabel1 = new JLabel();
			// The first line of the message changes with the object type; the rest of the sentence
			// is fixed text in the labels below.
			if (this.type == 6)
			{
				jLabel1.setText("此存储过程上存在其它依赖对象，若强制执行操作");
			}
			else
			{
				jLabel1.setText("此存储函数上存在其它依赖对象，若强制执行操作");
			}
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The question icon spans two rows, beside the first two lines of text.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints.gridy = 0;
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_ask")))));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabel, gridBagConstraints);
			jContentPane.add(jLabel1, gridBagConstraints1);
			jContentPane.add(jLabel2, gridBagConstraints8);
			jContentPane.add(jLabel3, gridBagConstraints9);
			jContentPane.add(getBtnYes(), gridBagConstraints14);
			jContentPane.add(getBtnNo(), gridBagConstraints15);
			jContentPane.add(getBtnShow(), gridBagConstraints16);
			
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new ActionListener(){
     
                public void actionPerformed(ActionEvent e) {
                	execute();
                }                
			});
		}
		return btnYes;
	}
	
	/**
	 * The name and schema are quoted with QuotaDatabaseObjectDub before being joined as
	 * schema.name. The cascade clause also drops the dependents that the show button lists.
	 */
	private void execute (){
		//删除存储过程，级联
		sql = "drop procedure " + Application.QuotaDatabaseObjectDub(this.schemaName) + "." + Application.QuotaDatabaseObjectDub(this.procedureName) + " cascade";
		
		try {
			currentConn.execute(sql);
			
			// The dialog is refreshed and closed only after the statement succeeds. On failure it
			// stays open, so the user can try again or cancel.
			Application.outputExecuteInfo("执行成功", sql);
			//执行成功，刷新界面
			refresh();
			getCurrentDialog().dispose();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			// After any failure an error box is shown and the error is logged. When the connection
			// state is nonzero, the node captured at construction is also disconnected.
			if (currentConn.getConnState() != 0)
    		{
    			((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
    			return;
    		}		
		}
	}
	
	/**
	 * The tree changes only if its current selection is still the dropped object. That means a
	 * procedure or function node with the same name, whose ancestor three levels up shows the
	 * schema name.
	 */
	private void refresh(){
		
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if ((currentPath.getLastPathComponent() instanceof RealProcedureNode || 
				currentPath.getLastPathComponent() instanceof RealFunctionNode)&&
				currentPath.getLastPathComponent().toString().equals(this.procedureName) &&
				currentPath.getParentPath().getParentPath().getParentPath().getLastPathComponent().toString().equals(this.schemaName) )
		{
			// The parent folder is selected, then collapsed and expanded again. expandPath on a
			// path that is already open has no effect, so collapsing it first makes the expansion
			// happen again and its listeners fire.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().collapsePath(currentPath.getParentPath());
			Application.getMainObjectTree().expandPath(currentPath.getParentPath());
		}
	}

	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new ActionListener(){
     
                public void actionPerformed(ActionEvent e) {
                	getCurrentDialog().dispose();
                }                
			});
		}
		return btnNo;
	}

	private JButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new ActionListener(){
     
                public void actionPerformed(ActionEvent e) {
                	getJDialogShowDepends();
                }                
			});
		}
		return btnShow;
	}
	
	/**
	 * Used inside the anonymous listeners, where the keyword this would refer to the listener and
	 * not to this dialog.
	 */
	private PorFDependClewDialog getCurrentDialog(){
		return this;
	}
	
	/**
	 * Creating the content pane first also creates jTable, which loadDependsInformations needs to
	 * exist. Because the dialog is modal, setVisible blocks until Close is pressed.
	 */
	private JDialog getJDialogShowDepends() {
		if (jDialogShowDepends == null) {
			jDialogShowDepends = new JDialog(this);
    		jDialogShowDepends.setSize(new Dimension(497,330));
    		// The dialog has a fixed size and is centred on the full screen size; on a 1920 by
    		// 1080 screen it is placed at (711, 375).
    		jDialogShowDepends.setLocation((Application.screenWidth - 497)/2, (Application.screenHeight - 330)/2);
    		
    		if (this.type == 6)
			{
    			jDialogShowDepends.setTitle("存储过程 " + this.schemaName + "." + this.procedureName + " 上的依赖对象");
			}
			else
			{
				jDialogShowDepends.setTitle("存储函数 " + this.schemaName + "." + this.procedureName + " 上的依赖对象");
			}
			
    		jDialogShowDepends.setResizable(false);
    		jDialogShowDepends.setModal(true);
    		jDialogShowDepends.setContentPane(getJContentPane1());
		}
		// The load runs on every opening, not only at creation, so the list shows the database as
		// it is when the button is clicked.
		loadDependsInformations();
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}
	
	/**
	 * Each query reads through the connection's shared result set and then closes it. The three
	 * stages must therefore run one after another, each reading its rows before the next query
	 * starts.
	 */
	private void loadDependsInformations(){
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		
		int schemaId = 0;
		int procedureId = 0;
		
		// The names are quoted with QuotaDatabaseObjectSin and passed as strings, so MessageFormat
		// puts them into the template unchanged.
		Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(this.schemaName),Application.QuotaDatabaseObjectSin(this.procedureName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PorFDependClewDialog.loadDependsInformations"));
		this.sql = messageFormat.format(parameters);

		try {
			currentConn.query(this.sql);
			
			// Only the first row is read. If no row matches, both ids stay 0 and the next query
			// runs with them.
			if (currentConn.getRs().next())
			{
				schemaId = currentConn.getRs().getInt(1);
				procedureId = currentConn.getRs().getInt(2);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A return happens only when the connection state is nonzero. Otherwise the load goes
			// on with whatever ids were read, possibly still 0.
			if (currentConn.getConnState() != 0)
    		{
    			((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
    			return;
    		}
		}
	
		Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>();
		// The ids are turned into strings first. Given an Integer, MessageFormat would format it
		// by locale, and 1234 could become 1,234.
		parameters = new String[]{Integer.toString(schemaId),Integer.toString(procedureId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PorFDependClewDialog.dependObject"));
		this.sql = messageFormat.format(parameters);

		try {
			currentConn.query(this.sql);
			
			// Each dependent row holds three ints, in this order: the dependent's schema id, its
			// object id and its type code. The switch below chooses a query by the type code.
			while(currentConn.getRs().next())
			{
				Vector<Integer> singleDependObjects = new Vector<Integer>();
				singleDependObjects.add(currentConn.getRs().getInt(1));
				singleDependObjects.add(currentConn.getRs().getInt(2));
				singleDependObjects.add(currentConn.getRs().getInt(3));
				allDependObjects.add(singleDependObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0)
    		{
    			((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
    			return;
    		}	
    	}
		
		for (int i = 0; i < allDependObjects.size(); i++)
		{
			// Reset on each pass, so a type code with no matching case leaves sql empty, and that
			// dependent is skipped without being queried.
			this.sql = "";
			
			parameters = new String[]{Integer.toString(allDependObjects.get(i).get(0)),Integer.toString(allDependObjects.get(i).get(1))};
			switch (allDependObjects.get(i).get(2))
			{
				//TABLE:5
				case 5:
				{
					messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PorFDependClewDialog.dependTable"));
					this.sql = messageFormat.format(parameters);					
					break;
				}
				case 7:
				{
					//PROCEDURE/FUNCTION
					parameters = new String[]{Integer.toString(allDependObjects.get(i).get(0)),Integer.toString(allDependObjects.get(i).get(1)),Integer.toString(allDependObjects.get(i).get(0)),Integer.toString(allDependObjects.get(i).get(1))};
					messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PorFDependClewDialog.dependPFInfo"));
					this.sql = messageFormat.format(parameters);
					break;
				}
				//VIEW:9
				case 9:
				{
					messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PorFDependClewDialog.dependView"));
					this.sql = messageFormat.format(parameters);
					
					break;
				}
				//TRIGGER:11
				case 11:
				{
					messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PorFDependClewDialog.dependTrigger"));
					this.sql = messageFormat.format(parameters);
					
					break;
				}
				//PACKAGE:18
				case 18:
				{
					messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.other.PorFDependClewDialog.dependPackage"));
					this.sql = messageFormat.format(parameters);
					break;
				}
			}
			
			if (!this.sql.equals(""))
			{
				try {
					currentConn.query(this.sql);
			
					// Only the first row of each detail query is used, giving at most one table
					// row per dependent. Its three strings fill the columns added after the loop.
					if (currentConn.getRs().next())
					{
						this.rowdata = new Vector<Object>();
						this.rowdata.add(currentConn.getRs().getString(1));
						this.rowdata.add(currentConn.getRs().getString(2));
						this.rowdata.add(currentConn.getRs().getString(3));
						this.data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), this.sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0)
		    		{
		    			((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		    			// An early return here skips building the table model below, so the table
		    			// keeps whatever model it had before.
		    			return;
		    		}		
				}
			}
		}
		
		this.column.add("所属模式");
		this.column.add("对象名");
		this.column.add("对象类型");
		
		// A new model is built each time, so the table shows only the rows from this load.
		this.dependsTableModel = new DependsTableModel (this.data,this.column);
		this.jTable.setModel(this.dependsTableModel);
	}

	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints5.gridy = 2;
			
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			// The scroll pane is the only component with weight, so it takes all the space left in
			// the fixed-size dialog. The label sits above it and the Close button sits below it,
			// aligned to the right.
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.weighty = 1.0;
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(10, 15, 10, 15);
			
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(10, 15, 0, 0);
			gridBagConstraints3.gridy = 0;
			
			jLabel4 = new JLabel();
			if (this.type == 6)
			{
				jLabel4.setText("此过程上存在以下依赖对象，对此过程的强制性操作，可能会导致某些依赖对象被删除");
			}
			else
			{
				jLabel4.setText("此函数上存在以下依赖对象，对此函数的强制性操作，可能会导致某些依赖对象被删除");
			}
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			
			jContentPane1.add(jLabel4, gridBagConstraints3);
			jContentPane1.add(getJScrollPane(), gridBagConstraints4);
			jContentPane1.add(getBtnClose(), gridBagConstraints5);
			
			jPanelStyle_2.setStyle(jContentPane1);
		}
		return jContentPane1;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * Close only disposes the dependents dialog. The prompt behind it, and the drop it offers, are
	 * left as they are.
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			btnClose.setMnemonic(KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new ActionListener(){
     
                public void actionPerformed(ActionEvent e) {
                	jDialogShowDepends.dispose();
                }                
			});
		}
		return btnClose;
	}

}
