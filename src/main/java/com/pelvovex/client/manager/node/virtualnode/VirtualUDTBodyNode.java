/*
 * Lists the user-defined type bodies of one schema as children in the object tree and updates the
 * main window when this node is selected. Expanding clears the children and switches the shared
 * connection to this node's database with connectToCurrentDB. Unless the connection state is then
 * -1 or -2, addSubNode builds a query from a properties template plus the current filter and adds
 * one RealUDTBodyNode per row. Selecting does the same switch, loads the detail panel with the
 * same filter array, then sets menu visibility and the status-bar path. The connection object is
 * handed to every child node created here and to the panel.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUDTBodyPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealUDTBodyNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualUDTBodyPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualUDTBodyNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared connection; each query's result set is read through getRs and released with
	 * closeRsAndStmt.
	 */
	private DBConnection currentConn = null;
	private String DBName;
	private String schemaName;
	/**
	 * Row 0 filters on type name and row 1 on creation date; column 1 holds the operator text and
	 * column 2 the value, and a row is ignored unless both are non-empty.
	 */
	private String[][] filter = { { "数据类型体名", "", "" }, { "创建日期", "", "" } };
	/**
	 * Path that was selected in the main tree when this node was constructed, not necessarily this
	 * node's own path; its last component is the node detached when an error leaves the connection
	 * state nonzero.
	 */
	private TreePath ObjTreePath = null;

	/**
	 * 自定义数据类型体
	 * 
	 * @param node
	 * @param currentConn
	 * @param DBName
	 * @param schemaName
	 */
	public VirtualUDTBodyNode(Object node, DBConnection currentConn, String DBName, String schemaName) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	/**
	 * 添加子节点
	 */
	public void addSubNode() {
		// Counts only rows actually added; if the query fails while the state is still 0, the
		// label set at the end shows the rows added before the failure.
		int count = 0;
		Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualUDTBodyNode"));
		String sql = messageFormat.format(parameters);
		// 处理筛选条件
		if (!filter[0][1].equals("") && !filter[0][2].equals("")) {
			if (filter[0][1].equals("等于")) {
				// Exact match passes the value through QuotaDatabaseObjectSin, while the like
				// branches double single quotes themselves, so O'Hara becomes '%O''Hara%'.
				sql = sql + " and t.type_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
			} else if (filter[0][1].equals("包含")) {
				sql = sql + " and t.type_name like '%" + filter[0][2].replace("'", "''") + "%'";
			} else {
				sql = sql + " and t.type_name not like '%" + filter[0][2].replace("'", "''") + "%'";
			}
		}
		if (!filter[1][1].equals("") && !filter[1][2].equals("")) {
			if (filter[1][1].equals("等于")) {
				sql = sql + " and t.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("小于")) {
				sql = sql + " and t.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("小于等于")) {
				sql = sql + " and t.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("大于")) {
				sql = sql + " and t.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("大于等于")) {
				sql = sql + " and t.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("介于")) {
				// "介于" expects "from,to" split at the first comma: for "a,b" indexOf gives 1, so
				// from is substring(0,1) = "a" and to is substring(2) = "b". Without a comma
				// indexOf is -1 and substring(0, -1) throws.
				sql = sql + " and t.create_time between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) + " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			} else {
				// Any remaining operator text becomes not between, using the same comma split and
				// the same precondition.
				sql = sql + " and t.create_time not between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) + " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}
		}
		// Filters are appended as and-clauses, so the template's query must accept further
		// conditions; ordering has to come last.
		sql = sql + " order by t.type_name asc";
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// A null in the second column is passed as true; otherwise the column's boolean
				// value is used.
				getCurrentNode().add(new RealUDTBodyNode(currentConn.getRs().getString(1), currentConn, DBName, schemaName, currentConn.getRs().getObject(2) == null ? true : currentConn.getRs().getBoolean(2)));
				count++;
			}
			// Reached only when every row was read without an exception.
			currentConn.closeRsAndStmt();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			// With a nonzero state the node at ObjTreePath is detached and the label is left as it
			// was; with state 0 control falls through to relabel with the partial count.
			if (currentConn.getConnState() != 0) {
				// 使节点对象与树路径分离
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// For example, three rows give the label "数据类型体  (3)".
		setUserObject("数据类型体  (" + count + ")");
	}

	/**
	 * 获得对应弹出菜单
	 */
	public BasePopupMenu getPopupMenu() {
		return new VirtualUDTBodyPopupMenu();
	}

	/**
	 * 扩展事件
	 */
	public void expand() {
		// Children are cleared before the connection check, so an early return leaves this node
		// empty rather than showing stale children, and repeated expansion never duplicates them.
		removeAllChildren();
		connectToCurrentDB();
		// 判断是否已经与当前数据库建立了连接
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			return;
		}
		addSubNode();
	}

	/**
	 * 被选中事件
	 */
	public void selected() {
		connectToCurrentDB();
		// 判断是否已经与当前数据库建立了连接
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			return;
		}
		// 在主面板中显示详细信息
		VirtualUDTBodyPanel virtualUDTBodyPanel = Application.getMainFrame().getVirtualUDTBodyPanel();
		// The panel receives the same filter array, so criteria set through setFilter apply to
		// both the tree children and the panel.
		virtualUDTBodyPanel.load(currentConn, DBName, schemaName, filter);
		Application.getMainFrame().showPanel(virtualUDTBodyPanel.getName());
		setActionsState();// 设置相应Action是否可用
		showMainState();// 在状态条显示当前节点的路径
	}

	/**
	 * 设置相应Action是否可用
	 */
	public void setActionsState() {
		for (JMenuItem menuItem : Application.getAllMenuItems()) {
			// Visibility is decided by the item's displayed text, so renaming a menu item changes
			// whether it stays visible for this node.
			if (menuItem.getText().equals("新建数据类型体") || menuItem.getText().equals("筛选器") || menuItem.getText().equals("刷新") || menuItem.getText().equals("退出") || menuItem.getText().equals("建立连接") || menuItem.getText().equals("断开连接")) {
				menuItem.setVisible(true);
			} else {
				menuItem.setVisible(false);
			}
		}
		// Connect and disconnect items remain visible, but their actions are disabled.
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		// Only the first separator is shown.
		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}
	
	/**
	 * Replaces the array reference; it takes effect on the next expand or select, and addSubNode
	 * indexes it as two rows of at least three entries.
	 */
	public void setFilter(String[][] filter) {
		this.filter = filter;
	}

	private VirtualUDTBodyNode getCurrentNode() {
		return this;
	}
	
	/**
	 * 切换到与该对象有关的数据库
	 */
	public void connectToCurrentDB() {
		// The database name is wrapped in double quotes and substituted as argument 0 of the
		// change_database template.
		Object[] parameters = { "\"" + DBName + "\"" };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("change_database"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			// The failure is not rethrown; callers read the connection state afterwards to decide
			// whether to continue.
			if (currentConn.getConnState() != 0) {
				// 使节点对象与树路径分离
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	public void showMainState() {
		// TreePath.toString renders as "[a, b, c]"; trimming the brackets and splitting on commas
		// gives "a", " b", " c", and joining with " - " then cutting the last separator yields "a
		// -  b -  c", each later name keeping its leading space. A name containing a comma is
		// split as well.
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			selectPath += node[i] + " - ";
		}
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	public DBConnection getCurrentConn() {
		return this.currentConn;
	}

	public String getCurrentDatabase() {
		return this.DBName;
	}

	public String getCurrentSchema() {
		return this.schemaName;
	}
	
	/**
	 * Returns the live array, so a caller's edits change the filter used on the next load.
	 */
	public String[][] getFilter() {
		return filter;
	}

	public String getCurrentDBName() {
		return DBName;
	}
}
