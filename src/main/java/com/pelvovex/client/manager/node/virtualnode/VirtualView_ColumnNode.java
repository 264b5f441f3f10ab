/*
 * Builds the column group node under a view in the object tree. On expand it switches the shared
 * connection to this node's database, then runs three SQL templates from the application
 * properties in turn: view id, column count, and per-column name, type name and packed integer
 * modifier. It adds one child node per column, labelled with a formatted type, and puts the count
 * in its own label. On selection it switches database the same way, loads the column panel for the
 * schema and view, and updates menu visibility and the status bar. A failed step shows an error
 * dialog and logs the SQL; if the connection state is then not 0, it disconnects the node at the
 * end of the stored tree path.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualView_ColumnPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealView_ColumnNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualView_ColumnPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 结点类型:视图[列]结点
 */
public class VirtualView_ColumnNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private String DBName; // 当前数据库
	private String schemaName;
	private String viewName;
	private int viewId;
	/**
	 * This is the tree selection at construction time, not necessarily this node. Its last
	 * component receives disconnection after any SQL error that leaves the connection state
	 * nonzero.
	 */
	private TreePath ObjTreePath;
	private DBConnection currentConn;
	/**
	 * One row per column: [0] column name, [1] type name, [2] Integer modifier. It is reallocated
	 * on each addSubNode with columnCount rows, and rows the query did not fill stay all null.
	 */
	private Object[][] property = null;
	private String sql;
	private int columnCount;

	/**
	 * 构造
	 * 
	 * @param node
	 * @param currentConn
	 * @param DBName
	 * @param schemaName
	 * @param viewName
	 */
	public VirtualView_ColumnNode(Object node, DBConnection currentConn,
			String DBName, String schemaName, String viewName) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.viewName = viewName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#addSubNode()
	 */
	@Override
	public void addSubNode() {
		// i indexes rows filled from the result set; count is the number of child nodes added,
		// which is shown in this node's label.
		int i = 0;
		int count = 0;
		// 取得ViewID
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(viewName) };
		MessageFormat messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty("node.virtualnode.VirtualView_ColumnNode.viewId"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// If no row comes back, viewId keeps the value from a previous expand, or 0 on the
			// first call, because it is a field and not reset.
			if (currentConn.getRs().next()) {
				viewId = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// With connection state 0 the error is only reported, and the method goes on to the
			// next query with whatever viewId holds.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// 取得Column的个数
		parameters = new String[] { Integer.toString(viewId) };
		messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty("node.virtualnode.VirtualView_ColumnNode.viewColumnCount"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				columnCount = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					ex.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// 取得Column属性
		property = new Object[columnCount][3];
		parameters = new String[] { Integer.toString(viewId) };
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("node.virtualnode.VirtualView_ColumnNode.viewColumnInfo"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// The array length bounds the loop, so rows beyond columnCount are ignored. Fewer rows
			// than expected leave trailing rows null.
			while (i < property.length && currentConn.getRs().next()) {
				property[i][0] = currentConn.getRs().getString(1);
				property[i][1] = currentConn.getRs().getString(2);
				property[i][2] = currentConn.getRs().getInt(3);
				i++;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// Stops at the first row whose modifier is null, that is, the first row the result set did
		// not fill.
		for (i = 0; i < property.length && property[i][2] != null; i++) {
			String nodeName = property[i][0].toString();
			nodeName += " ( ";
			// numeric and interval second skip this branch and go to the else branch, which
			// formats precision and scale.
			if (!property[i][1].toString().equalsIgnoreCase("numeric")
					&& !property[i][1].toString().equalsIgnoreCase(
							"interval second")) {
				if (property[i][1].toString().equalsIgnoreCase(
						"interval day to second")
						|| property[i][1].toString().equalsIgnoreCase(
								"interval hour to second")
						|| property[i][1].toString().equalsIgnoreCase(
								"interval minute to second")) {
					// 结点显示对应的SQL语句为
					// interval day(x) to second(y)
					if (Integer.parseInt(property[i][2].toString()) != -1) {
						// indexOf runs on a lowercased copy of the same length, so the index is
						// valid on the original string, and the type name keeps its original case.
						nodeName += property[i][1].toString().substring(0,
								property[i][1].toString().toLowerCase()
										.indexOf(" to second"));
						nodeName += "(";
						nodeName += Integer.parseInt(property[i][2].toString()) >> 16;
						nodeName += ")";
						nodeName += " TO SECOND";
						nodeName += "(";
						nodeName += Integer.parseInt(property[i][2].toString()) & 65535; // 0xFFFF
						nodeName += ")";
					}
					// 属性值为-1时只显示类型名
					else {
						nodeName += property[i][1].toString();
					}
				} else if (property[i][1].toString().equalsIgnoreCase(
						"interval year to month")) {
					// Only the high half is shown. For example, 196608 >> 16 = 3 gives "INTERVAL
					// YEAR(3) TO MONTH".
					if (Integer.parseInt(property[i][2].toString()) != -1) {
						nodeName += "INTERVAL YEAR";
						nodeName += "(";
						nodeName += Integer.parseInt(property[i][2].toString()) >> 16;
						nodeName += ")";
						nodeName += " TO MONTH";
					} else {
						nodeName += property[i][1].toString();
					}
				} else if (property[i][1].toString().equalsIgnoreCase(
						"interval day to hour")) {
					if (Integer.parseInt(property[i][2].toString()) != -1) {
						nodeName += "INTERVAL DAY";
						nodeName += "(";
						nodeName += Integer.parseInt(property[i][2].toString()) >> 16;
						nodeName += ")";
						nodeName += " TO HOUR";
					} else {
						nodeName += property[i][1].toString();
					}
				} else if (property[i][1].toString().equalsIgnoreCase(
						"interval day to minute")) {
					if (Integer.parseInt(property[i][2].toString()) != -1) {
						nodeName += "INTERVAL DAY";
						nodeName += "(";
						nodeName += Integer.parseInt(property[i][2].toString()) >> 16;
						nodeName += ")";
						nodeName += " TO MINUTE";
					} else {
						nodeName += property[i][1].toString();
					}
				} else if (property[i][1].toString().equalsIgnoreCase(
						"interval hour to minute")) {
					if (Integer.parseInt(property[i][2].toString()) != -1) {
						nodeName += "INTERVAL HOUR";
						nodeName += "(";
						nodeName += Integer.parseInt(property[i][2].toString()) >> 16;
						nodeName += ")";
						nodeName += " TO MINUTE";
					} else {
						nodeName += property[i][1].toString();
					}
				} else if (property[i][1].toString().equalsIgnoreCase("char")
						|| property[i][1].toString().equalsIgnoreCase("varchar")) {
					nodeName += property[i][1].toString();
					// For char and varchar the modifier is the length, shown unchanged; for
					// example, varchar with 20 gives "varchar(20)".
					if (Integer.parseInt(property[i][2].toString()) != -1) {
						nodeName += "(";
						nodeName += property[i][2].toString();
						nodeName += ")";
					}
				} else if (property[i][1].toString().equalsIgnoreCase(
						"interval year")
						|| property[i][1].toString().equalsIgnoreCase(
								"interval month")
						|| property[i][1].toString().equalsIgnoreCase(
								"interval day")
						|| property[i][1].toString().equalsIgnoreCase(
								"interval hour")
						|| property[i][1].toString().equalsIgnoreCase(
								"interval minute")) {
					nodeName += property[i][1].toString();
					// Single-field intervals show only the high 16 bits; for example, "interval
					// hour" with 131072 gives "interval hour(2)".
					if (Integer.parseInt(property[i][2].toString()) != -1) {
						nodeName += "(";
						nodeName += Integer.parseInt(property[i][2].toString()) >> 16;
						nodeName += ")";
					}
				} else {
					// Any other type name is shown without a modifier.
					nodeName += property[i][1].toString();
				}
			} else {
				nodeName += property[i][1].toString();
				// For example, numeric with 655362 gives 655362>>16 = 10 and 655362&65535 = 2, so
				// the label is "numeric(10,2)".
				if (Integer.parseInt(property[i][2].toString()) != -1) {
					nodeName += "(";
					nodeName += Integer.parseInt(property[i][2].toString()) >> 16;
					nodeName += ",";
					nodeName += Integer.parseInt(property[i][2].toString()) & 65535; // 0xFFFF
					nodeName += ")";
				}
			}
			// A full label looks like "id ( varchar(20) ) ".
			nodeName += " ) ";
			// Each child gets the formatted label plus the same connection, database, schema and
			// view names.
			getCurrentNode().add(
					new RealView_ColumnNode(nodeName, currentConn, DBName,
							schemaName, viewName));
			count++;
		}
		// 设置根结点上的列（个数）
		setUserObject("列  (" + count + ")");
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#connectToCurrentDB()
	 */
	@Override
	public void connectToCurrentDB() {
		// 切换数据库,使TreePath上的当前连接转到DBName上
		Object[] parameters = { "\"" + DBName + "\"" };
		// The database name is wrapped in double quotes and substituted into the change_database
		// template. Callers read the connection state afterwards to decide whether to go on.
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("change_database"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#expand()
	 */
	@Override
	public void expand() {
		// 先删除所有子结点,然后显示
		removeAllChildren();
		// 如果不是该数据库连接结点,将其切换至所属数据库(改变当前连接状态:用户,角色)
		connectToCurrentDB();
		// 如果连接不成功,则退出
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			// States -1 and -2 are treated as a failed connection. Any other state, including
			// after an error, lets expansion continue.
			return;
		}
		// Children were removed first, so each expand rebuilds the list rather than adding
		// duplicates.
		addSubNode();
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#getPopupMenu()
	 */
	@Override
	public BasePopupMenu getPopupMenu() {
		return new VirtualView_ColumnPopupMenu();
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#selected()
	 */
	@Override
	public void selected() {
		// 如果不是该连接结点,将其切换至所属数据库
		connectToCurrentDB();
		// 如果连接不成功,则退出
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			return;
		}
		VirtualView_ColumnPanel virtualView_ColumnPanel = Application
				.getMainFrame().getVirtualView_ColumnPanel();
		// The panel is loaded before it is shown, so it displays this view's data.
		virtualView_ColumnPanel.load(currentConn, schemaName, viewName);
		Application.getMainFrame().showPanel(
				virtualView_ColumnPanel.getName());
		setActionsState();
		showMainState();
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#setActionsState()
	 */
	@Override
	public void setActionsState() {
		// Menu items are matched by their displayed text. Only refresh, exit, connect and
		// disconnect stay visible; every other item is hidden.
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			if (jMenuItem.getText().equals("刷新")
					|| jMenuItem.getText().equals("退出")
					|| jMenuItem.getText().equals("建立连接")
					|| jMenuItem.getText().equals("断开连接")) {
				jMenuItem.setVisible(true);
			} else {
				jMenuItem.setVisible(false);
			}
		}
		// Connect and disconnect stay visible but are disabled for this node, while export and
		// import are enabled.
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		// All six separators are hidden.
		Application.getMainFrame().setSeparatorVisible(false, false, false,
				false, false, false);
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#showMainState()
	 */
	@Override
	public void showMainState() {
		// TreePath.toString gives "[a, b, c]". The brackets are stripped, the text is split on
		// commas, and the parts are joined with " - ". For example, "[root, db, cols]" becomes
		// "root -  db -  cols", because the space after each comma is kept.
		String selectPath = Application.getMainObjectTree().getSelectionPath()
				.toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			selectPath += node[i] + " - ";
		}
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	private VirtualView_ColumnNode getCurrentNode() {
		return this;
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#getCurrentDBName()
	 */
	@Override
	public String getCurrentDBName() {
		return this.DBName;
	}

}
