/*
 * A Swing warning dialog for dropping a table or, when a column name is given, one of its columns
 * with cascade. It also offers a second, modal window that lists the objects that depend on the
 * table. The constructor stores the connection and names, then shows the non-modal warning at
 * once. "Yes" builds and runs the DROP statement, then refreshes the object tree; "No" only
 * disposes the dialog. "Show" lazily builds the dependency window and re-queries it on every
 * click. Each query template comes from Application.getProperties() and is filled in with
 * MessageFormat, and the shared sql field holds the last statement so the error handlers can log
 * it.
 */
package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.node.realnode.RealTable_ColumnNode;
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
 * 在执行drop table 或者drop column 操作时，增加提示对话框，
 * 提示用户此表上如果存在依赖对象，那么强制删除此表或者此列，
 * 可能导致某些依赖对象将失效；
 * 同时提供一个展示依赖此表的对象的对话框
 */
public class TableDependClewDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;

	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	private JLabel jLabel2 = null;

	private JLabel jLabel3 = null;

	private JButton btnYes = null;

	private JButton btnNo = null;

	private JButton btnShow = null;
	
	/**
	 * Style helpers are created with the dialog and applied to both content panes, the table and
	 * its scroll pane as each is built.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	/**
	 * Connection used for every query and for the DROP statement; its getConnState() decides
	 * whether a failure also disconnects the tree node.
	 */
	private DBConnection currentConn;
	private String schemaName; //模式名称
	private String tableName;
	private String columnName; //列名称，区分drop table 时候，从而动态弹出对话框。如果是columnName为null 则是提示drop table 否则是提示drop column
	
	private TreePath ObjTreePath;//打开对话框时对象树上选中的路径，连接断开时使用
	
	/**
	 * Built on the first "Show" click and reused afterwards, along with jContentPane1 and the
	 * table inside it.
	 */
	private JDialog jDialogShowDepends = null;
	private JPanel jContentPane1 = null;
	
	/**
	 * data, rowdata and column are replaced on each load, so reopening the dependency window never
	 * keeps rows from an earlier run.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	/**
	 * Last SQL text built, either by execute() or by a loading step; the catch blocks pass it to
	 * outputExecuteInfo together with the error message.
	 */
	private String sql;

	private JLabel jLabel4 = null;

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	private JButton btnClose = null;

	/**
	 * Replaced by a new model on every load and set on jTable.
	 */
	private DependsTableModel dependsTableModel;
	
	/**
	 * 操作依赖对象的对话框
	 * @param owner 主窗体
	 * @param currentConn 当前连接数据库
	 * @param schemaName 模式名称
	 * @param tableName 表名称
	 * @param columnName 列名称
	 */
	public TableDependClewDialog(Frame owner, DBConnection currentConn,
			String schemaName, String tableName, String columnName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.columnName = columnName;
		// Captured now, before initialize() makes the dialog visible, because the tree selection
		// may change while this non-modal dialog is open.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	
	private void initialize() {
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// Fills the screen minus the taskbar insets and the configured border; for example a
		// 1920-wide screen with zero side insets and a border width of 100 gives a width of 1820.
		this.setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application.getClientProp().getBorderWidth(), 
				Application.screenHeight-screenInsets.top-screenInsets.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("提示");
		this.setResizable(false);
		// Non-modal, so setVisible(true) below returns at once and the constructor finishes while
		// the dialog is still showing.
		this.setModal(false);
		this.setContentPane(getJContentPane());
		// Showing the dialog is the last step, so the content pane and all three buttons exist
		// before it appears.
		this.setVisible(true);
	}
	
	/**
	 * 依赖表对象模型
	 *
	 */
	private class DependsTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

        public DependsTableModel(Vector<Vector<Object>> rowData, Vector<Object> titleName) {
            super(rowData, titleName);
        }

        /** can't edit cell */
        @Override
        public boolean isCellEditable(int row, int column) {
            // Every cell reports itself as read-only, whatever the row or column.
            return false;
        }
    }

	/**
	 * The panel is built once: the icon sits in column 0, and the three message lines and the
	 * button row sit in column 1.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			// All three buttons share grid cell (1,3) and are kept apart only by their left
			// insets: 8, 73 and 140 pixels. Changing a button's width can make them overlap.
			gridBagConstraints6.insets = new Insets(0, 140, 15, 0);
			gridBagConstraints6.gridy = 3;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 73, 15, 0);
			gridBagConstraints5.gridy = 3;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(0, 8, 15, 0);
			gridBagConstraints4.gridy = 3;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(0, 8, 0, 0);
			// weighty 1.0 gives this row all the spare vertical space, which keeps the message at
			// the top and the buttons at the bottom.
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.gridy = 2;
			jLabel3 = new JLabel();
			jLabel3.setText("是否继续？");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints2.gridy = 1;
			jLabel2 = new JLabel();
			jLabel2.setText("会导致其依赖对象被删除");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints1.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("此表上存在其它依赖对象，若强制执行操作，可能");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			// The icon spans rows 0 and 1, next to the first two message lines.
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints.gridy = 0;
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("object_ask")))));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabel, gridBagConstraints);
			jContentPane.add(jLabel1, gridBagConstraints1);
			jContentPane.add(jLabel2, gridBagConstraints2);
			jContentPane.add(jLabel3, gridBagConstraints3);
			jContentPane.add(getBtnYes(), gridBagConstraints4);
			jContentPane.add(getBtnNo(), gridBagConstraints5);
			jContentPane.add(getBtnShow(), gridBagConstraints6);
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
			btnYes.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Runs the DROP right away; this dialog asks no further question.
					execute();
				}
			});
		}
		return btnYes;
	}
	
	//执行操作
	private void execute(){
		// A null columnName means the whole table is dropped. For schema S, table T and no column,
		// the statement is "drop table" plus the quoted S and T joined by a dot, then "cascade";
		// otherwise it is "alter table ... drop column" plus the quoted column, then "cascade".
		if(columnName == null){  //删除表
			sql = "drop table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" cascade";
		}else{   //删除列
			sql = "alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)
				+" drop column "+Application.QuotaDatabaseObjectDub(columnName)+" cascade";
		}
		try {
			this.currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);   //输出执行成功信息
			//刷新对象树
			this.refresh();
			this.getCurrentDialog().dispose();
		} catch (SQLException e1){
			JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(), sql);
			Logger.getRootLogger().error(e1.getMessage(), e1);
			// A non-zero connection state makes the node at the saved path disconnect, using the
			// path taken when the dialog opened rather than the current selection.
			if(this.currentConn.getConnState() != 0){
				((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
	}
	
	/**
	 * Runs only if the current selection is the dropped object. That is either a table node whose
	 * text equals tableName and whose grandparent's text equals schemaName, or a column node whose
	 * text contains columnName, whose grandparent is the table and whose fourth ancestor is the
	 * schema. A column node matches on contains, not equals, so a node showing "ID INT" matches a
	 * column named ID.
	 */
	private void refresh(){
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if((currentPath.getLastPathComponent() instanceof RealTableNode 
				&& currentPath.getLastPathComponent().toString().equals(this.tableName)
				&& currentPath.getParentPath().getParentPath().getLastPathComponent().toString().equals(this.schemaName))
			||
			(currentPath.getLastPathComponent() instanceof RealTable_ColumnNode 
				&& this.columnName != null
				&& currentPath.getLastPathComponent().toString().indexOf(this.columnName) != -1
				&& currentPath.getParentPath().getParentPath().getLastPathComponent().toString().equals(this.tableName)
				&& currentPath.getParentPath().getParentPath().getParentPath().getParentPath().getLastPathComponent().toString().equals(this.schemaName))){
				// Selects the parent folder and collapses and re-expands it, so the selection no
				// longer rests on the dropped node.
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
			btnNo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// getCurrentDialog() is used because inside this anonymous listener "this"
					// refers to the listener, not to the dialog.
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
			btnShow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The returned dialog is ignored; the call itself builds the window if needed,
					// reloads it and shows it.
					getJDialogShowDepends();
				}
			});
		}
		return btnShow;
	}
	
	/**
	 * Lets the anonymous listeners and catch blocks reach the enclosing dialog instance.
	 */
	private TableDependClewDialog getCurrentDialog(){
		return this;
	}

	private JDialog getJDialogShowDepends() {
		if (jDialogShowDepends == null) {
			// Created only once. Building its content pane here also creates jTable, which
			// loadDependsInformations needs before it can set the model.
			jDialogShowDepends = new JDialog(this);
			jDialogShowDepends.setSize(new Dimension(497, 330));
			// Centered using the fixed size; on a 1920x1080 screen the corner lands at (711, 375).
			jDialogShowDepends.setLocation(((Application.screenWidth-497)/2), ((Application.screenHeight-330)/2));
			jDialogShowDepends.setTitle("表 "+this.schemaName+"."+this.tableName+" 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			jDialogShowDepends.setModal(true);
			jDialogShowDepends.setContentPane(getJContentPane1());
		}
		//利用表的owner,和name 查询得到表的id
		//运用表的id, 和类型查询相应的依赖情况，并填充到dependsTableModel中
		this.loadDependsInformations();
		
		// The window is modal, so this call blocks until the Close button disposes it; the data
		// was already reloaded before it is shown.
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}
	
	//读取依赖信息，并且加载信息到表格模型中
	private void loadDependsInformations(){
		// Runs in three steps: look up the schema and table ids, list the dependent objects, then
		// fetch one display row for each dependent object.
		column = new Vector<Object>();
        data = new Vector<Vector<Object>>();
        int schemaId = 0;
        int tableId = 0;
        // The names are quoted with QuotaDatabaseObjectSin and fill the {0} and {1} placeholders
        // of the lookup template.
        Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(this.schemaName),
        		 Application.QuotaDatabaseObjectSin(this.tableName) };
        MessageFormat messageFormat = new MessageFormat(
        		Application.getProperties().getProperty("gui.dialog.other.TableDependClewDialog.loadDependsInformations"));
        sql = messageFormat.format(parameters);
        try {
        	//查询表的id
			this.currentConn.query(sql);
			// Only the first result row is read. If there is none, both ids stay 0 and are still
			// passed to the next query.
			if(this.currentConn.getRs().next()){
				schemaId = this.currentConn.getRs().getInt(1);
				tableId = this.currentConn.getRs().getInt(2);
			}
			// The result set and statement are closed before the next query, since currentConn
			// holds only one of each at a time.
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(), sql);
			Logger.getRootLogger().error(e1.getMessage(), e1);
			// If the connection state is 0 after a failure, the method goes on to the next step
			// with whatever ids it has.
			if(this.currentConn.getConnState() != 0){
				((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
		
        //查询所有依赖表的对象的ID 和类型
        Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>();
        // The numeric ids become the {0} and {1} strings of the dependObject template.
        parameters = new String[] { Integer.toString(schemaId),Integer.toString(tableId) };
        messageFormat = new MessageFormat(
        		Application.getProperties().getProperty("gui.dialog.other.TableDependClewDialog.dependObject"));
        sql = messageFormat.format(parameters);
        try {
			this.currentConn.query(sql);
			// Each dependent object is stored as three ints in fixed order: schema id, object id
			// and type. The loop below reads them back by index 0, 1 and 2.
			while(this.currentConn.getRs().next()){
				Vector<Integer> singleDependObjects = new Vector<Integer>();
				singleDependObjects.add(this.currentConn.getRs().getInt(1));  //schema_id
				singleDependObjects.add(this.currentConn.getRs().getInt(2));  //object_id
				singleDependObjects.add(this.currentConn.getRs().getInt(3));  //type
				allDependObjects.add(singleDependObjects);
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(), sql);
			Logger.getRootLogger().error(e1.getMessage(), e1);
			if(this.currentConn.getConnState() != 0){
				((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
		
		//根据查询得到的依赖对象ID ，schemaId 和类型，填充dependsTableModel
        for(int i=0; i<allDependObjects.size(); i++){
    		// Reset to empty for each object, so a type not handled by the switch leaves sql empty
    		// and is skipped below.
    		sql = "";
    		parameters = new String[] { Integer.toString(allDependObjects.get(i).get(0)),
    				 Integer.toString(allDependObjects.get(i).get(1)) };
    		// The type code picks which property template to use; codes other than 5, 7, 9, 11 and
    		// 18 produce no query.
    		switch(allDependObjects.get(i).get(2)){  //根据对象类型选择查询语句
    		case 5:
        		messageFormat = new MessageFormat(
                		Application.getProperties().getProperty("gui.dialog.other.TableDependClewDialog.dependTable"));
        		sql = messageFormat.format(parameters);
        		break;
        	case 7:
        		// This template takes four placeholders: schema id and object id, then both again,
        		// as {0} to {3}.
        		parameters = new String[] { Integer.toString(allDependObjects.get(i).get(0)),
           				 Integer.toString(allDependObjects.get(i).get(1)), 
           				 Integer.toString(allDependObjects.get(i).get(0)),
           				 Integer.toString(allDependObjects.get(i).get(1)) };
        		messageFormat = new MessageFormat(
                		Application.getProperties().getProperty("gui.dialog.other.TableDependClewDialog.dependPFInfo"));
        		sql = messageFormat.format(parameters);
        		break;
        	case 9:
        		messageFormat = new MessageFormat(
                		Application.getProperties().getProperty("gui.dialog.other.TableDependClewDialog.dependView"));
        		sql = messageFormat.format(parameters);
        		break;
        	case 11:
        		messageFormat = new MessageFormat(
                		Application.getProperties().getProperty("gui.dialog.other.TableDependClewDialog.dependTrigger"));
        		sql = messageFormat.format(parameters);
        		break;
        	case 18:
        		messageFormat = new MessageFormat(
                		Application.getProperties().getProperty("gui.dialog.other.TableDependClewDialog.dependPackage"));
        		sql = messageFormat.format(parameters);
        		break;
    		}
    		// Skips objects whose type has no template, so they add no row to the table.
    		if(sql.equals(""))
    			continue;
    		
    		//查询得到的依赖信息，并加入data 在循环中
    		try {
    			this.currentConn.query(sql);
    			// Only the first row of each detail query becomes a table row. Its first three
    			// string columns fill the "所属模式", "对象名" and "对象类型" headers added below.
    			if(this.currentConn.getRs().next()){
    				rowdata = new Vector<Object>();
    				rowdata.add(this.currentConn.getRs().getString(1));
    				rowdata.add(this.currentConn.getRs().getString(2));
    				rowdata.add(this.currentConn.getRs().getString(3));
    				data.add(rowdata);
    			}
    			this.currentConn.closeRsAndStmt();
    		} catch (SQLException e1) {
    			JOptionPane.showMessageDialog(this.getCurrentDialog(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
    			Application.outputExecuteInfo(e1.getMessage(), sql);
    			Logger.getRootLogger().error(e1.getMessage(), e1);
    			// On a failure here the loop continues with the next object unless the connection
    			// state is non-zero.
    			if(this.currentConn.getConnState() != 0){
    				((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
    				return;
    			}
    		}
        }
		
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		// A new model is set each time, so the table shows exactly the rows from this run; it is
		// empty when nothing depends on the table.
		this.dependsTableModel = new DependsTableModel(data, column);
		this.jTable.setModel(dependsTableModel);
	}

	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			// The Close button is anchored to the right edge of the single column, below the
			// table.
			gridBagConstraints9.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints9.gridy = 2;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			// The scroll pane fills all the extra width and height, so the table takes up whatever
			// the fixed 497x330 window leaves.
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.insets = new Insets(10, 15, 10, 15);
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.insets = new Insets(10, 15, 0, 0);
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridy = 0;
			jLabel4 = new JLabel();
			jLabel4.setText("此表上存在以下依赖对象，对此表的强制性操作，可能会导致某些依赖关系失效");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(jLabel4, gridBagConstraints7);
			jContentPane1.add(getJScrollPane(), gridBagConstraints8);
			jContentPane1.add(getBtnClose(), gridBagConstraints9);
			jPanelStyle_2.setStyle(jContentPane1);
		}
		return jContentPane1;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The table is put into the scroll pane as soon as both are created, so its column
			// headers show.
			jScrollPane.setViewportView(getJTable());
			this.jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			this.jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			btnClose.setMnemonic(KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Disposes only the dependency window; the warning dialog underneath stays
					// open for Yes or No.
					jDialogShowDepends.dispose();
				}
			});
		}
		return btnClose;
	}

}
