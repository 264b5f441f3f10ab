/*
 * Represents the trigger folder under one schema. After switching the shared connection to its
 * database, it queries the schema's triggers, narrowed by an optional name and creation-time
 * filter, and adds one child per trigger ordered by name. The filter is a two-row table of label,
 * operator and value. setFilter replaces it, and the next expand applies it through addSubNode,
 * while selected passes it to the trigger panel. expand and selected stop when the connection
 * state is -1 or -2 after connectToCurrentDB. SQL errors show a dialog and log the statement, and
 * when the state is nonzero they disconnect through the tree path saved at construction.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTriggerPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTriggerNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualTriggerPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 触发器用户节点的子树
 * 
 */
public class VirtualTriggerNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	/**
	 * Row 0 filters by trigger name and row 1 by creation time. Column 1 holds the operator and
	 * column 2 the value, and a row is ignored unless both are non-empty, so the default adds no
	 * conditions.
	 */
	private String[][] filter = { { "触发器名", "", "" }, { "创建日期", "", "" } };
	private TreePath ObjTreePath;

	public VirtualTriggerNode(Object node, DBConnection currentConn,
			String DBName, String schemaName) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		// Later error handlers disconnect the last component of this path, which is the selection
		// at the time this node was built.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	/**
	 * 添加触发器子结点
	 * 
	 */
	public void addSubNode() {
		int count = 0;
		Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"node.virtualnode.VirtualTriggerNode"));
		// Each active filter appends a clause starting with " and " to this formatted text, and
		// the order by clause is added last.
		String sql = messageFormat.format(parameters);
		if (!filter[0][1].equals("") && !filter[0][2].equals("")) {
			// 等于 compares the quoted name exactly and 包含 uses like with % on both sides. Any other
			// operator becomes not like, and the like forms double single quotes in the value.
			if (filter[0][1].equals("等于")) {
				sql += " and t.trig_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
			} else if (filter[0][1].equals("包含")) {
				sql += " and t.trig_name like " + "'%" + filter[0][2].replace("'", "''") + "%'";
			} else {
				sql += " and t.trig_name not like " + "'%" + filter[0][2].replace("'", "''")
						+ "%'";
			}
		}
		if (!filter[1][1].equals("") && !filter[1][2].equals("")) {
			// Each comparison operator maps to the matching SQL operator on t.create_time, with
			// the value passed through QuotaDatabaseObjectSin.
			if (filter[1][1].equals("等于")) {
				sql += " and t.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("小于")) {
				sql += " and t.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("小于等于")) {
				sql += " and t.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("大于")) {
				sql += " and t.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("大于等于")) {
				sql += " and t.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("介于")) {
				// The value is split at its first comma, so "a,b" gives a as the lower bound and b
				// as the upper, each quoted separately.
				sql += " and t.create_time between "
						+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2]
								.indexOf(",")))
						+ " and "
						+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2]
								.indexOf(",") + 1, filter[1][2].length()));
			} else {
				// Any operator not matched above falls through to not between, using the same
				// comma split.
				sql += " and t.create_time not between "
						+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2]
								.indexOf(",")))
						+ " and "
						+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2]
								.indexOf(",") + 1, filter[1][2].length()));
			}
		}
		// 排序
		sql += " order by t.trig_name asc";
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// Column 1 is the trigger name. Column 2 becomes a flag where SQL NULL counts as
				// true, checked with getObject because getBoolean returns false for NULL.
				getCurrentNode().add(
						new RealTriggerNode(
								currentConn.getRs().getString(1),
								currentConn,
								DBName,
								schemaName,
								(currentConn.getRs().getObject(2) == null ? true
										: currentConn.getRs().getBoolean(2))));
				count++;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// With state 0 the method continues, and the label counts only the rows added before
			// the failure.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// For example, five rows give "触发器  (5)".
		setUserObject("触发器" + "  (" + count + ")");
	}

	public BasePopupMenu getPopupMenu() {
		return new VirtualTriggerPopupMenu();
	}

	public void expand() {
		// Children are cleared first so that a refresh or a new filter rebuilds the list instead
		// of appending to it.
		removeAllChildren();
		connectToCurrentDB();
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			return;
		}
		addSubNode();
	}

	public void selected() {
		connectToCurrentDB();
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			return;
		}
		VirtualTriggerPanel virtualTriggerPanel = Application.getMainFrame().getVirtualTriggerPanel();
		// Passes the same filter array that addSubNode reads.
		virtualTriggerPanel.load(currentConn, DBName, schemaName, filter);
		Application.getMainFrame().showPanel(virtualTriggerPanel.getName());
		setActionsState();
		showMainState();
	}

	/**
	 * 设置各个动作的状态
	 * 
	 */
	public void setActionsState() {
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			// Eight labels stay visible here, including 筛选器, which the table-level trigger node
			// hides; all other items are hidden.
			if (jMenuItem.getText().equals("新建触发器")
					|| jMenuItem.getText().equals("全部启用")
					|| jMenuItem.getText().equals("全部禁用")
					|| jMenuItem.getText().equals("筛选器")
					|| jMenuItem.getText().equals("刷新")
					|| jMenuItem.getText().equals("退出")
					|| jMenuItem.getText().equals("建立连接")
					|| jMenuItem.getText().equals("断开连接")) {
				jMenuItem.setVisible(true);
			} else {
				jMenuItem.setVisible(false);
			}
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		// Differs from the table-level trigger node only in the third flag being true.
		Application.getMainFrame().setSeparatorVisible(true, false, true,
				false, false, false);
	}

	/**
	 * 设置筛选器
	 * 
	 * 
	 */
	public void setFilter(String[][] filter) {
		// Only the reference is replaced, and the new conditions apply on the next addSubNode,
		// which expand calls.
		this.filter = filter;
	}

	private VirtualTriggerNode getCurrentNode() {
		return this;
	}

	/**
	 * 切换到该结点所在的数据库
	 * 
	 * 
	 */
	public void connectToCurrentDB() {
		// 切换到当前数据库
		Object[] parameters = { "\"" + DBName + "\"" };
		// The database name is wrapped in double quotes before it fills the configured
		// change_database statement.
		String sql = new MessageFormat(
				Application.getProperties().getProperty("change_database"))
				.format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// No early return here; callers check getConnState after this method finishes.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
	}

	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath()
				.toString();
		// "[A, B, C]" loses its brackets, and after splitting on commas it is rejoined with " - "
		// as "A -  B -  C", keeping the spaces that follow the commas.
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
		return currentConn;
	}

	public String getCurrentDatabase() {
		return DBName;
	}

	public String getCurrentSchema() {
		return schemaName;
	}

	/**
	 * Returns the array itself, so a caller's edits are seen by the next addSubNode.
	 */
	public String[][] getFilter() {
		return filter;
	}

	public String getCurrentDBName() {
		return DBName;
	}
}
