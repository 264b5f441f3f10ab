/*
 * Represents a table in the navigation tree, with child category nodes for its columns, keys,
 * constraints, triggers and indexes. expand clears the existing children and switches the shared
 * connection to the table's database. Unless the connection state is 1, -1 or -2, it then runs
 * addSubNode, which issues one count query per category and adds a labelled virtual node for each.
 * selected loads the table's properties panel. When the table exists, selected sets menu
 * visibility and enables the encrypt and decrypt actions from up to three further queries. All
 * queries go through one DBConnection, and each result set is closed before the next query runs.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealTableInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_ColumnNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_ConstraintNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_IndexNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_KeyNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_TriggerNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealTablePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 实表导航树节点
 *
 */
public class RealTableNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;//该实表所属数据库的名称
	private String schemaName;//该实表所属模式的名称
	private String tableName;//该实表的名称
	/**
	 * Only read and written through getEncState and setEncState; no method in this class sets it.
	 */
	private boolean encState;//加密状态
	
	/**
	 * Captured from the tree selection in the constructor. On an SQLException while the connection
	 * state is not 0, the node at the end of this path is asked to disconnect.
	 */
	private TreePath ObjTreePath;
	/**
	 * Only stored and returned by isValid; nothing in this class branches on it.
	 */
	private boolean valid;

	public RealTableNode(Object node, DBConnection currentConn,
			String DBName, String schemaName, boolean valid) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.valid = valid;
		this.tableName = node.toString();
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	@Override
	public void addSubNode() {
		// Declared outside the try so the catch block can log whichever of the five statements
		// failed.
		String sql = "";
		try {
			int count = 0;
			// The schema and table names, each passed through Application.QuotaDatabaseObjectSin,
			// fill arguments {0} and {1} of a pattern read from the properties.
			Object[] parameters = new String[] {
					(Application.QuotaDatabaseObjectSin(schemaName)),
					(Application.QuotaDatabaseObjectSin(tableName))};
			MessageFormat messageFormat = new MessageFormat(Application
					.getProperties().getProperty(
							"node.realnode.RealTableNode.columnCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			// The count stays 0 when the query returns no row. Only the first column of the first
			// row is read, so a result of 3 gives the label "列  (3)".
			if (currentConn.getRs().next())
				count = currentConn.getRs().getInt(1);
			// Closing the shared result set and statement here lets the same connection run the
			// next category's query.
			currentConn.closeRsAndStmt();
			getCurrentNode().add(
					new VirtualTable_ColumnNode("列  (" + count + ")",
							currentConn, DBName, schemaName, tableName));

			// The four remaining categories repeat the same steps: reset the count to 0, build the
			// parameters, format that category's pattern, query, read the first column, close, and
			// add a child.
			count = 0;
			parameters = new String[] {
					(Application.QuotaDatabaseObjectSin(schemaName)),
					(Application.QuotaDatabaseObjectSin(tableName)) };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("node.realnode.RealTableNode.keyCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if (currentConn.getRs().next())
				count = currentConn.getRs().getInt(1);
			currentConn.closeRsAndStmt();
			getCurrentNode().add(
					new VirtualTable_KeyNode("键  (" + count + ")", currentConn,
							DBName, schemaName, tableName));

			count = 0;
			parameters = new String[] {
					(Application.QuotaDatabaseObjectSin(schemaName)),
					(Application.QuotaDatabaseObjectSin(tableName)) };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("node.realnode.RealTableNode.constraintCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if (currentConn.getRs().next())
				count = currentConn.getRs().getInt(1);
			currentConn.closeRsAndStmt();
			getCurrentNode().add(
					new VirtualTable_ConstraintNode("约束  (" + count + ")",
							currentConn, DBName, schemaName, tableName));

			count = 0;
			parameters = new String[] {
					(Application.QuotaDatabaseObjectSin(schemaName)),
					(Application.QuotaDatabaseObjectSin(tableName)) };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("node.realnode.RealTableNode.triggerCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if (currentConn.getRs().next())
				count = currentConn.getRs().getInt(1);
			currentConn.closeRsAndStmt();
			getCurrentNode().add(
					new VirtualTable_TriggerNode("触发器  (" + count + ")",
							currentConn, DBName, schemaName, tableName));

			count = 0;
			parameters = new String[] {
					(Application.QuotaDatabaseObjectSin(schemaName)),
					(Application.QuotaDatabaseObjectSin(tableName)) };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("node.realnode.RealTableNode.indexCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if (currentConn.getRs().next())
				count = currentConn.getRs().getInt(1);
			currentConn.closeRsAndStmt();
			getCurrentNode().add(
					new VirtualTable_IndexNode("索引  (" + count + ")",
							currentConn, DBName, schemaName, tableName));
		} catch (SQLException e) {
			// An SQLException from any query stops the remaining additions. Categories added
			// before the failure stay, and the rest are missing until the next expand.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);	
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealTablePopupMenu();
	}

	@Override
	public void expand() {
		// Clearing the children first stops repeated expands from adding duplicate category nodes.
		removeAllChildren();
		connectToCurrentDB();//建立与当前结点所属数据库的连接
		// States 1, -1 and -2 stop the rebuild; every other state goes on to run the count queries.
		if (currentConn.getConnState() == 1
				|| currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2)
			return;
		addSubNode();
	}

	@Override
	public void selected() {
		connectToCurrentDB();//建立与当前结点所属数据库的连接
		// States -1 and -2 stop before the panel loads; every other state continues.
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2)
			return;
		RealTableInforPanel realTableInforPanel = Application.getMainFrame()
				.getRealTableInforPanel();
		realTableInforPanel.load(currentConn, schemaName, tableName);// 加载该对象属性信息
		// When the panel reports the table is missing, the visible panel, menus and status bar
		// stay as they were.
		if (realTableInforPanel.getObj_exist()) {
			Application.getMainFrame().showPanel(realTableInforPanel.getName());
			setActionsState();// 设置按钮及菜单项状态
			showMainState();// 在状态栏上显示当前选中结点的路径
		}
	}

	@Override
	public void setActionsState() {
		for(JMenuItem jMenuItem : Application.getAllMenuItems()){
			// Visibility is decided by exact menu text. Thirteen labels stay visible, and every
			// other item is hidden.
			if(jMenuItem.getText().equals("查看/修改表结构") || jMenuItem.getText().equals("查看/编辑表数据") || 
					jMenuItem.getText().equals("清空数据") || jMenuItem.getText().equals("重命名") || 
					jMenuItem.getText().equals("删除") || jMenuItem.getText().equals("查看依赖关系") ||
					jMenuItem.getText().equals("备注") || jMenuItem.getText().equals("刷新") ||
					jMenuItem.getText().equals("退出") || jMenuItem.getText().equals("建立连接") ||
					jMenuItem.getText().equals("断开连接") || jMenuItem.getText().equals("对象加密")||
					jMenuItem.getText().equals("对象备份/恢复"))
				jMenuItem.setVisible(true);	
			else
				jMenuItem.setVisible(false);
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		
		// The per-table checks run only when the database-level query returns true. Otherwise both
		// table actions are disabled and no further query runs.
		if(isEncrypt()){
			Application.getAction("加密表").setEnabled(canEncrypt());
			Application.getAction("解密表").setEnabled(canDecrypt());
		}
		else{
			Application.getAction("加密表").setEnabled(false);
			Application.getAction("解密表").setEnabled(false);
		}
		Application.getMainFrame().setSeparatorVisible(false, true, false,
				true, true, false);
	}

	/**
	 * DB是否已经建立加密机制
	 */
	private boolean isEncrypt(){
		// Returns false when the query yields no row or throws; otherwise it returns the first
		// column read as a boolean.
		boolean isEncrypt = false;
		String sql = Application.getProperties().getProperty("database_encrypt");//是否加密
		try{
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				isEncrypt = currentConn.getRs().getBoolean(1);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);	
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
		return isEncrypt;
	}
	
	/**
	 * 判断当前表是否可加密
	 */
	private boolean canEncrypt(){
		boolean canEncrypt = false;
		Object[] parameters = new String[] {(Application.QuotaDatabaseObjectSin(schemaName)), (Application.QuotaDatabaseObjectSin(tableName))};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealTableNode.canEncrypt"));
		String sql = messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				// True only when a row exists and its first column reads as false; no row leaves
				// the result false.
				if(!currentConn.getRs().getBoolean(1))
					canEncrypt = true;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);	
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
		return canEncrypt;
	}
	
	/**
	 * 判断当前表是否可解密
	 */
	private boolean canDecrypt(){
		boolean canDecrypt = false;
		Object[] parameters = new String[] {(Application.QuotaDatabaseObjectSin(schemaName)), (Application.QuotaDatabaseObjectSin(tableName))};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealTableNode.canEncrypt"));
		String sql = messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				// True only when the first column read as an int equals 1; no row or any other
				// value gives false.
				if(currentConn.getRs().getInt(1) == 1)
					canDecrypt = true;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);	
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
		return canDecrypt;
	}
	
	@Override
	public void connectToCurrentDB() {
		// The database name is wrapped in double quotes and placed into the change_database
		// pattern. This runs before both expand and selected so that their queries target DBName.
		Object[] parameters = { ("\"" + DBName + "\"") };
		String sql = new MessageFormat(Application.getProperties().getProperty(
				"change_database")).format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);	
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		} 
	}

	//在状态栏显示当前路径
	@Override
	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();//得到当前选中路径
		// For "[DB1, public, t1]", stripping the brackets and splitting on commas gives "DB1", "
		// public" and " t1". Joining them with " - " and cutting off the last separator shows "DB1
		// -  public -  t1".
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++)
			selectPath = selectPath + node[i] + " - ";
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}
	
	/**
	 * Returns this node itself, so the category nodes built in addSubNode become its own children.
	 */
	private RealTableNode getCurrentNode(){
		return this;
	}
	
	@Override
	public DBConnection getCurrentConn(){
		return currentConn;
	}

	public String getCurrentSchema(){
		return schemaName;
	}
	
	public String getCurrentTable(){
		return tableName;
	}
	
	public boolean getEncState(){
		return encState;
	}
	
	public void setEncState(boolean encState){
		this.encState = encState;
	}
	
	public boolean isValid(){
		return valid;
	}

	@Override
	public String getCurrentDBName() {
		return DBName;
	}
	
}
