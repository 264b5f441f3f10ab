/*
 * Builds a non-modal dialog with two read-only tables in tabs, showing the objects a stored
 * procedure or function depends on and the objects that depend on it. The constructor stores the
 * connection and names and records the tree selection. initialize then sizes the window, builds
 * the components through lazy getters and calls init, which fills both tables from SQL. init first
 * resolves the schema and procedure ids, then for each direction reads (id, id, type code)
 * triples. For each triple it picks a per-type query and keeps its first row. On a SQL error init
 * may disconnect the selected tree node and stop loading.
 */
package com.pelvovex.client.manager.gui.dialog.depend;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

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

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 查看依赖关系，存储过程/函数版对话框
 */
public class PorFDependDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	/**
	 * All queries run through this connection one at a time; each result is read through getRs and
	 * closed with closeRsAndStmt before the next query is issued.
	 */
	private DBConnection currentConn;

	//模式名
	private String schemaName;

	//对象名
	private String procedureName;

	//ObjectPanel模块被选中的节点路径
	private TreePath ObjTreePath;

	//JPanelStyle的实例化对象
	private JPanelStyle_2 jPanelStyle_2= new JPanelStyle_2();

	//JTableStyle的实例化对象
	private JTableStyle_5 jTableStyle_5= new JTableStyle_5();

	//JScrollPaneStyle的实例化对象
	private JScrollPaneStyle jScrollPaneStyle= new JScrollPaneStyle();

	//JTabbedPaneStyle的实例化对象
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2= new JTabbedPaneStyle_2();

	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane1 = null;
	private JTable jTable1 = null;
	private JButton btnClose = null;

	/**
	 * Both ids stay 0 if the id lookup returns no row, and the later queries are still built with
	 * "0".
	 */
	private int schemaId;
	private int procedureId;
	/**
	 * Holds the statement most recently built, so each error handler reports the one that failed;
	 * inside the loops it is reset to "" to mean "no query for this type code".
	 */
	private String sql; //SQL语句
	/**
	 * data and column are replaced with new vectors before the second tab is filled, so each table
	 * model keeps its own rows and headers.
	 */
	private Vector<Vector<Object>> data; //存放数据内容
	private Vector<Object> rowdata; //每一行的相关内容
	private Vector<Object> column; //存放字段名


	/**
	 * 对话框构造方法
	 */
	public PorFDependDialog(Frame owner,DBConnection currentConn,String schemaName,String procedureName){
		super(owner);
		this.currentConn=currentConn;
		this.schemaName=schemaName;
		this.procedureName=procedureName;
		// The selection is captured once here, so error handling later disconnects the node that
		// was selected when the dialog opened, even if the selection has changed since.
		this.ObjTreePath=Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * @return void
	 */
	private void initialize() {
		Insets screenInsets=Toolkit.getDefaultToolkit().
							getScreenInsets(this.getGraphicsConfiguration());
		// The dialog fills the usable screen area less the client border; with a screen width of
		// 1920, no side insets and a border width of 20, the width is 1900.
		this.setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application
					.getClientProp().getBorderWidth(),
			  		Application.screenHeight-screenInsets.top-screenInsets.bottom-
					Application.getClientProp().getBorderHeight());
		// A null argument centres the dialog on the screen.
		this.setLocationRelativeTo(null);
		this.setTitle("查看依赖关系 - "+schemaName+"."+procedureName);
		this.setModal(false);
		this.setResizable(false);
		// The content pane must exist before init runs, because building it creates jTable and
		// jTable1, which init later passes to setModel.
		this.setContentPane(getJContentPane());
		init();
		// The dialog is shown unless the connection state is -1 or -2; otherwise it is disposed,
		// even though init has already run.
		if(currentConn.getConnState()!=-1 && currentConn.getConnState()!=-2){
			this.setVisible(true);
		}else{
			this.dispose();
		}
	}

	/**
	 * 初始化对话框方法
	 */
	private void init(){
		//查找模式id和对象id
		Object parameters[]=new String[]{
		Application.QuotaDatabaseObjectSin(schemaName),
		Application.QuotaDatabaseObjectSin(procedureName)};
		// The query text comes from the properties file; {0} and {1} are filled with the quoted
		// schema and procedure names. MessageFormat treats a single quote in the pattern as a
		// quoting character, so a literal quote in the template must be written as two.
		MessageFormat messageFormat=new MessageFormat(Application
							.getProperties()
							.getProperty("gui.dialog.depend.PorFDependDialog.initId"));
		sql=messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first row is read: column 1 gives the schema id and column 2 the procedure
			// id.
			if (currentConn.getRs().next()){
				schemaId=currentConn.getRs().getInt(1);
				procedureId=currentConn.getRs().getInt(2);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
											 JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// After reporting the error, a connection state other than 0 disconnects the recorded
			// node and abandons all loading, leaving both tables without a model; with state 0,
			// loading continues with whatever ids are set.
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		//存储过程/函数依赖的对象页
		column=new Vector<Object>();
		data=new Vector<Vector<Object>>();
		// Each element is a triple: two ids for the related object and, third, the type code that
		// selects its lookup query.
		Vector<Vector<Integer>> allDependOnObjects=new Vector<Vector<Integer>>();
		// The ids are passed as strings, because MessageFormat would format an Integer with locale
		// grouping; 12345 would become "12,345" in the SQL instead of "12345".
		parameters= new String[]{Integer.toString(schemaId),
								Integer.toString(procedureId)};
		messageFormat= new MessageFormat(Application.getProperties()
									.getProperty("gui.dialog.depend.PorFDependDialog.dependObject1"));
		sql=messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				Vector<Integer> singleDependOnObjects= new Vector<Integer>();
				singleDependOnObjects.add(currentConn.getRs().getInt(1));
				singleDependOnObjects.add(currentConn.getRs().getInt(2));
				singleDependOnObjects.add(currentConn.getRs().getInt(3));
				allDependOnObjects.add(singleDependOnObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
											 JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// The third value of each triple picks the template: 5 table, 7 procedure/function, 9
		// view, 11 trigger, 18 package. Any other code leaves sql empty, so that object is
		// skipped.
		for(int i=0;i<allDependOnObjects.size();i++){
			// Without this reset, an unmatched type code would rerun the previous object's
			// statement and add a duplicate row.
			sql="";
			parameters=new String[]{Integer.toString(allDependOnObjects.get(i).get(0)),
									Integer.toString(allDependOnObjects.get(i).get(1))};
			switch (allDependOnObjects.get(i).get(2)) {
			case 5:
				messageFormat=new MessageFormat(Application
						.getProperties()
						.getProperty("gui.dialog.depend.PorFDependDialog.dependTable"));
				sql=messageFormat.format(parameters);
				break;
			case 7:
				// This template takes four placeholders, {0} to {3}, with the two ids repeated as
				// {0},{1},{0},{1}.
				parameters=new String[]{Integer.toString(allDependOnObjects.get(i).get(0)),
										Integer.toString(allDependOnObjects.get(i).get(1)),
										Integer.toString(allDependOnObjects.get(i).get(0)),
										Integer.toString(allDependOnObjects.get(i).get(1))};
				messageFormat=new MessageFormat(Application
						.getProperties()
						.getProperty("gui.dialog.depend.PorFDependDialog.dependPFInfo"));
				sql=messageFormat.format(parameters);
				break;
			case 9:
				messageFormat=new MessageFormat(Application
						.getProperties()
						.getProperty("gui.dialog.depend.PorFDependDialog.dependView"));
				sql=messageFormat.format(parameters);
				break;
			case 11:
				messageFormat=new MessageFormat(Application
						.getProperties()
						.getProperty("gui.dialog.depend.PorFDependDialog.dependTrigger"));
				sql=messageFormat.format(parameters);
				break;
			case 18:
				messageFormat=new MessageFormat(Application
						.getProperties()
						.getProperty("gui.dialog.depend.PorFDependDialog.dependPackage"));
				sql=messageFormat.format(parameters);
				break;
			default:
				break;
			}
			if(!sql.equals("")){
				try {
					currentConn.query(sql);
					// Only the first row is used, giving schema, name and type as strings; if the
					// query returns nothing, that object gets no row.
					if(currentConn.getRs().next()){
						rowdata=new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
													 JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(),sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					// Returning here drops the rows already collected for this tab, because the
					// model has not yet been set on the table.
					if(currentConn.getConnState()!=0){
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		}

		// The three headers match the three strings stored in each row.
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		DependsTableModel dependOnTableModel = new DependsTableModel(data, column);
		// The model wraps the data and column vectors built above, so the table shows them as they
		// stand when this call is made.
		jTable.setModel(dependOnTableModel);

		//依赖于存储过程/函数的对象页
		column=new Vector<Object>();
		data=new Vector<Vector<Object>>();
		Vector<Vector<Integer>> allDependedToObjects=new Vector<Vector<Integer>>();
		parameters= new String[]{Integer.toString(schemaId),
								Integer.toString(procedureId)};
		messageFormat= new MessageFormat(Application.getProperties()
									.getProperty("gui.dialog.depend.PorFDependDialog.dependObject2"));
		sql=messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				Vector<Integer> singleDependedToObjects= new Vector<Integer>();
				singleDependedToObjects.add(currentConn.getRs().getInt(1));
				singleDependedToObjects.add(currentConn.getRs().getInt(2));
				singleDependedToObjects.add(currentConn.getRs().getInt(3));
				allDependedToObjects.add(singleDependedToObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
											 JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// The type-code dispatch is the same as for the first tab, so a template change here
		// normally needs the same change above.
		for(int i=0;i<allDependedToObjects.size();i++){
			sql="";
			parameters=new String[]{Integer.toString(allDependedToObjects.get(i).get(0)),
									Integer.toString(allDependedToObjects.get(i).get(1))};
			switch (allDependedToObjects.get(i).get(2)) {
			case 5:
				messageFormat=new MessageFormat(Application
						.getProperties()
						.getProperty("gui.dialog.depend.PorFDependDialog.dependTable"));
				sql=messageFormat.format(parameters);
				break;
			case 7:
				parameters=new String[]{Integer.toString(allDependedToObjects.get(i).get(0)),
										Integer.toString(allDependedToObjects.get(i).get(1)),
										Integer.toString(allDependedToObjects.get(i).get(0)),
										Integer.toString(allDependedToObjects.get(i).get(1))};
				messageFormat=new MessageFormat(Application
						.getProperties()
						.getProperty("gui.dialog.depend.PorFDependDialog.dependPFInfo"));
				sql=messageFormat.format(parameters);
				break;
			case 9:
				messageFormat=new MessageFormat(Application
						.getProperties()
						.getProperty("gui.dialog.depend.PorFDependDialog.dependView"));
				sql=messageFormat.format(parameters);
				break;
			case 11:
				messageFormat=new MessageFormat(Application
						.getProperties()
						.getProperty("gui.dialog.depend.PorFDependDialog.dependTrigger"));
				sql=messageFormat.format(parameters);
				break;
			case 18:
				messageFormat=new MessageFormat(Application
						.getProperties()
						.getProperty("gui.dialog.depend.PorFDependDialog.dependPackage"));
				sql=messageFormat.format(parameters);
				break;
			default:
				break;
			}
			if(!sql.equals("")){
				try {
					currentConn.query(sql);
					if(currentConn.getRs().next()){
						rowdata=new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
													 JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(),sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if(currentConn.getConnState()!=0){
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		}

		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		DependsTableModel dependedToTableModel = new DependsTableModel(data, column);
		jTable1.setModel(dependedToTableModel);
	}

	/**
	 * 表格模型
	 */
	private class DependsTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;
		/**
		 * Rows and headers go straight to the parent model, where row i of data becomes table row
		 * i.
		 */
		public DependsTableModel(Vector<Vector<Object>> data, Vector<Object> column){
			super(data, column);
		}
		/**
		 * Every cell reports as not editable, whatever the parent model would say.
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once and reused; later calls return the same panel.
		if (jContentPane == null) {
			// These constraints put the close button in row 1, right-aligned, 10 px above the
			// bottom and right edges.
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints11.gridy = 1;
			// These constraints put the tabbed pane in row 0; its weights of 1.0 give it all extra
			// space in both directions.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(6, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getBtnClose(), gridBagConstraints11);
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
			// Tab 0 holds jPanel, whose scroll pane wraps jTable; tab 1 holds jPanel1, whose
			// scroll pane wraps jTable1. init fills them in that order.
			jTabbedPane.addTab(procedureName+"依赖的对象", null, getJPanel(), null);
			jTabbedPane.addTab("依赖于"+procedureName+"的对象", null, getJPanel1(), null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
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
			// A single cell with fill BOTH and weights 1.0 makes the scroll pane take the whole
			// panel.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJScrollPane(), gridBagConstraints1);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			// Same single-cell layout as the first tab, around the second scroll pane.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJScrollPane1(), gridBagConstraints2);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The table is the viewport view, so its header appears in the scroll pane's column
			// header area.
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			// The model is left at the JTable default until init calls setModel.
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes jScrollPane1
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable1());
			jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTable1
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			jTable1 = new JTable();
			// Styled the same way as jTable; its data is set by the second half of init.
			jTableStyle_5.setStyle(jTable1);
		}
		return jTable1;
	}

	/**
	 * This method initializes btnClose
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			btnClose.setMnemonic(KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Closing disposes the dialog; the dialog is fetched through getCurrentDialog because
			// inside the anonymous listener "this" refers to the listener.
			btnClose.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		return btnClose;
	}
	
	/**
	 * 获得当前对话框
	 */
	private PorFDependDialog getCurrentDialog(){
		// Returns the enclosing dialog so the anonymous listener can reach it.
		return this;
	}
}
