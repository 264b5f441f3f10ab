/*
 * Groups a schema's user-defined types into two tree children, one for type heads and one for type
 * bodies, each labelled with a row count. Expanding clears the node and switches the shared
 * connection to the stored database; unless the state becomes -1 or -2, addSubNode runs two count
 * queries from properties templates and creates a VirtualUDTHeadNode and a VirtualUDTBodyNode with
 * that connection, database and schema. Selecting performs the same switch, loads the type panel,
 * shows the menu items for creating either kind, and writes the selected path to the status bar.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUDTPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualUDTPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualUDTNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn = null;
	private String DBName;
	private String schemaName;
	/**
	 * Selection path read at construction; its last node is detached on errors that leave a
	 * nonzero connection state.
	 */
	private TreePath ObjTreePath = null;

	/**
	 * 自定义数据类型
	 * 
	 * @param node
	 * @param currentConn
	 * @param DBName
	 * @param schemaName
	 */
	public VirtualUDTNode(Object node, DBConnection currentConn, String DBName, String schemaName) {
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
		// Initialised before the try so the catch block can log whichever query was last built.
		String sql = "";
		int count;
		try {
			count = 0;
			Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName) };
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualUDTNode.UDTHeadCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			// A result with no rows leaves the count at 0.
			if (currentConn.getRs().next()) {
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
			// The head child is added before the body query runs, so a failure in the second query
			// leaves only the head child in place.
			getCurrentNode().add(new VirtualUDTHeadNode("数据类型头  (" + count + ")", currentConn, DBName, schemaName));
			// This node's own label takes the head count only; the body count is not added.
			setUserObject("自定义数据类型  (" + count + ")");

			// The counter is reset before reuse so a body query returning no rows shows 0 instead
			// of the head count.
			count = 0;
			parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualUDTNode.UDTBodyCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
			getCurrentNode().add(new VirtualUDTBodyNode("数据类型体  (" + count + ")", currentConn, DBName, schemaName));
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			// A nonzero state detaches the node at ObjTreePath; with state 0 the node keeps
			// whatever children were added before the error.
			if (currentConn.getConnState() != 0) {
				// 使节点对象与树路径分离
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * 获得对应弹出菜单
	 */
	public BasePopupMenu getPopupMenu() {
		return new VirtualUDTPopupMenu();
	}

	/**
	 * 扩展事件
	 */
	public void expand() {
		// Children are removed first, so each expansion rebuilds both group nodes and their
		// counts.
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
		VirtualUDTPanel virtualUDTPanel = Application.getMainFrame().getVirtualUDTPanel();
		// Unlike the head and body nodes, the panel is loaded without a filter.
		virtualUDTPanel.load(currentConn, DBName, schemaName);
		Application.getMainFrame().showPanel(virtualUDTPanel.getName());
		setActionsState();// 设置相应Action是否可用
		showMainState();// 在状态条显示当前节点的路径
	}

	/**
	 * 设置相应Action是否可用
	 */
	public void setActionsState() {
		for (JMenuItem menuItem : Application.getAllMenuItems()) {
			// Matched by visible text: both create items are shown here, while the filter item is
			// hidden.
			if (menuItem.getText().equals("新建数据类型头") || menuItem.getText().equals("新建数据类型体") || menuItem.getText().equals("刷新") || menuItem.getText().equals("退出") || menuItem.getText().equals("建立连接") || menuItem.getText().equals("断开连接")) {
				menuItem.setVisible(true);
			} else {
				menuItem.setVisible(false);
			}
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		// Of the six separators, only the first is made visible.
		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}

	private VirtualUDTNode getCurrentNode() {
		return this;
	}

	/**
	 * 切换到与该对象有关的数据库
	 */
	public void connectToCurrentDB() {
		// The database name, wrapped in double quotes, is argument 0 of the change_database
		// template.
		Object[] parameters = { "\"" + DBName + "\"" };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("change_database"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			// The exception is not rethrown, so callers must read the connection state after this
			// returns.
			if (currentConn.getConnState() != 0) {
				// 使节点对象与树路径分离
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	public void showMainState() {
		// "[a, b, c]" from TreePath.toString becomes "a -  b -  c": brackets trimmed, split on
		// commas, joined with " - ", final separator removed.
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

	public String getCurrentSchema() {
		return this.schemaName;
	}

	public String getCurrentDBName() {
		return DBName;
	}
}
