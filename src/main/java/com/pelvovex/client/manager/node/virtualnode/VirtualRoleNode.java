/*
 * Tree node for a database's roles. expand switches the connection to the node's database, then
 * addSubNode runs the query stored under the node.virtualnode.VirtualRoleNode property. Each
 * result row adds one RealRoleNode named by its first column, and the node is relabelled with the
 * count. selected switches database the same way, loads the shared role panel and updates menus
 * and status bar. SQL failures disconnect the node at the end of the tree path that was selected
 * when this node was built.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualRolePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealRoleNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualRolePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualRoleNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;

	/**
	 * Captured at construction; its last component is asked to disconnect when a statement fails
	 * with a non-zero connection state.
	 */
	private TreePath ObjTreePath;

	public VirtualRoleNode(Object object, DBConnection conn, String DBName) {
		super(object);
		this.currentConn = conn;
		this.DBName = DBName;

		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	@Override
	public void addSubNode() {
		int count = 0;
		String sql = Application.getProperties().getProperty(
				"node.virtualnode.VirtualRoleNode");
		try {
			currentConn.query(sql);

			// Rows come from the connection's current result set, which closeRsAndStmt releases
			// after the loop.
			while (currentConn.getRs().next()) {
				this.getCurrentNode()
						.add(
								new RealRoleNode(currentConn.getRs().getString(
										1), currentConn, this.DBName));

				count++;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e2) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e2
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e2.getMessage(), sql);
			// With a non-zero state it disconnects and returns before relabelling. With state 0
			// the label still gets the count of roles added before the error.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		this.setUserObject("角色  (" + count + ")");
	}

	public BasePopupMenu getPopupMenu() {
		return new VirtualRolePopupMenu();
	}

	/**
	 * Clearing first keeps a repeated expand from duplicating roles; a state of -1 or -2 after
	 * switching stops before the query runs.
	 */
	public void expand() {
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

		VirtualRolePanel virtualRolePanel = Application.getMainFrame()
				.getVirtualRolePanel();
		virtualRolePanel.load(currentConn, this.DBName);
		Application.getMainFrame().showPanel(virtualRolePanel.getName());

		setActionsState();
		showMainState();
	}

	/**
	 * Visible items are matched by text and include 新建角色; export and import are enabled, and only
	 * the first separator is shown.
	 */
	public void setActionsState() {
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			if (jMenuItem.getText().equals("新建角色")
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
		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}

	private VirtualRoleNode getCurrentNode() {
		return this;
	}

	/**
	 * Runs the change_database template with the quoted database name; expand and selected read
	 * the connection state afterwards to decide whether to go on.
	 */
	public void connectToCurrentDB() {
		Object[] parameters = { "\"" + this.DBName + "\"" };
		String sql = new MessageFormat(Application.getProperties().getProperty(
				"change_database")).format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e2) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e2
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e2.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * Converts the selection path text "[A, B]" into "A -  B" for the status bar by cutting the
	 * brackets and joining the comma-split parts with " - ".
	 */
	public void showMainState() {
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

	public DBConnection getCurrentConn() {
		return this.currentConn;
	}

	public String getCurrentDBName() {
		return this.DBName;
	}
}
