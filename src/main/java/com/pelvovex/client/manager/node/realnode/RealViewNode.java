/*
 * Represents a view in the object tree. Expanding the node counts the view's columns and triggers
 * with two queries and adds one virtual child node for each, while selecting it loads the view
 * property panel. Both expand() and selected() first repeat the database switch on the passed-in
 * connection and stop if its state is -1 or -2. addSubNode() runs its two queries one after the
 * other on that connection, closing each result set and statement before the next query. Any
 * SQLException shows an error dialog, logs the SQL, and may disconnect through the tree path
 * captured at construction.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealViewInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualView_ColumnNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualView_TriggerNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealViewPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealViewNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	private String viewName;
	/**
	 * Stored only so it can be read back through isValid(); nothing in this class branches on it.
	 */
	private boolean valid;
	private TreePath ObjTreePath;

	public RealViewNode(Object nodeName, DBConnection conn, String DBName, String schemaName, boolean valid) {
		super(nodeName);
		currentConn = conn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		viewName = nodeName.toString();
		this.valid = valid;
		// Unlike the leaf nodes, this node allows children, and addSubNode() fills them in.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	@Override
	public void addSubNode() {
		String sql = "";
		try {
			int count = 0;

			// 列。
			Object[] params = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
					Application.QuotaDatabaseObjectSin(viewName) };
			MessageFormat messageFormat = new MessageFormat(
					Application.getProperties().getProperty("node.realnode.RealViewNode.view_columnCount"));
			// 用模式名和视图名填充查询语句。
			sql = messageFormat.format(params);
			currentConn.query(sql);
			// With no row the count stays 0, so the child is still added, labelled "列  (0)".
			if (currentConn.getRs().next()) {
				count = currentConn.getRs().getInt(1);
			}
			// Closed here because the trigger query below reuses currentConn's result set and
			// statement.
			currentConn.closeRsAndStmt();
			// The label embeds the count, e.g. 12 columns gives "列  (12)"; the child gets the same
			// connection and names so it can run its own queries.
			getCurrentNode().add(new VirtualView_ColumnNode("列  (" + count + ")", currentConn, DBName, schemaName, viewName));


			// 触发器。
			count = 0;
			params = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
					Application.QuotaDatabaseObjectSin(viewName) };
			messageFormat = new MessageFormat(
					Application.getProperties().getProperty("node.realnode.RealViewNode.view_triggerCount"));
			// 用模式名和视图名填充查询语句。
			sql = messageFormat.format(params);
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
			getCurrentNode()
					.add(new VirtualView_TriggerNode("触发器  (" + count + ")", currentConn, DBName, schemaName, viewName));
		} catch (SQLException se) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), se.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(se.getMessage(), sql);
			// Any non-zero state after the failure disconnects through the path captured in the
			// constructor.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealViewPopupMenu();
	}

	@Override
	public void expand() {
		// Clearing first stops repeated expansions from stacking duplicate children; if the state
		// check below returns early, the node is left empty.
		removeAllChildren();// 删除所有子节点
		connectToCurrentDB();
		// States -1 and -2 mean the switch did not leave a usable connection state, so no queries
		// are run.
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			return;
		}
		addSubNode();
	}

	@Override
	public void selected() {
		connectToCurrentDB();
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			return;
		}
		// 取得视图主面板。
		RealViewInforPanel realViewInforPanel = Application.getMainFrame().getRealViewInforPanel();
		// 加载信息。
		realViewInforPanel.load(currentConn, schemaName, viewName);
		// A view the panel cannot find leaves the menus and status bar untouched.
		if (realViewInforPanel.getObj_exist()) {
			// 显示视图主面板。
			Application.getMainFrame().showPanel(realViewInforPanel.getName());
			// 更改相应的Action状态。
			setActionsState();
			// 设置状态栏的信息。
			showMainState();
		}
	}

	@Override
	public void setActionsState() {
		// 查看/修改视图结构、查看视图数据、删除、编译、查看依赖关系、备注、刷新、退出、建立连接、断开连接可见，其他隐藏。
		for (JMenuItem menuItem : Application.getAllMenuItems()) {
			// Labels are compared by text; every item not listed here is hidden, including ones
			// shown by other nodes.
			if (menuItem.getText().equals("查看/修改视图结构")
					|| menuItem.getText().equals("查看视图数据")
					|| menuItem.getText().equals("删除")
					|| menuItem.getText().equals("编译")
					|| menuItem.getText().equals("查看依赖关系")
					|| menuItem.getText().equals("备注")
					|| menuItem.getText().equals("刷新")
					|| menuItem.getText().equals("退出")
					|| menuItem.getText().equals("建立连接") || menuItem.getText().equals("断开连接")) {
				menuItem.setVisible(true);
			} else {
				menuItem.setVisible(false);
			}
		}

		// 建立连接不可用。
		Application.getAction("建立连接").setEnabled(false);
		// 断开连接不可用。
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		// The fourth and fifth separator flags are on here, where the user node sets only the
		// fourth.
		Application.getMainFrame().setSeparatorVisible(false, false, false, true,
				true, false);
	}

	@Override
	public void connectToCurrentDB() {
		String sql = null;
		Object[] params = { "\"" + DBName + "\"" };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("change_database"));
		// 数据库名已加上双引号。
		sql = messageFormat.format(params);
		try {
			currentConn.execute(sql);
		} catch (SQLException se) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), se.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(se.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	@Override
	public void showMainState() {
		// 将当前对象树节点的路径以" - "连接后显示在状态栏。
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();

		// Strips the brackets from "[a, b, c]"; elements after the first keep a leading space
		// after the split.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] values = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < values.length; i++) {
			selectPath += values[i] + " - ";
		}
		// E.g. [Root, DB1, V1] ends up as "Root -  DB1 -  V1".
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));

		Application.getMainState().setText(selectPath);
	}

	/**
	 * 返回当前节点对象。
	 * 
	 * @return RealViewNode 返回当前视图节点对象。
	 */
	private RealViewNode getCurrentNode() {
		return this;
	}

	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	public String getCurrentSchema() {
		return schemaName;
	}

	public String getCurrentView() {
		return viewName;
	}

	/**
	 * The flag comes from whoever created the node and is never recomputed here.
	 */
	public boolean isValid() {
		return valid;
	}

	@Override
	public String getCurrentDBName() {
		return DBName;
	}
}
