/*
 * Represents a table's index group in the object tree. When expanded, it switches the shared
 * connection to its database and adds one RealTable_IndexNode per row of a configured index query,
 * then relabels itself with the row count. When selected, it loads and shows the index panel, then
 * sets menu visibility and action state. The rebuild action's enabled state depends on a separate
 * count query that runs on each selection. SQL failures are shown in a dialog and logged; a
 * nonzero connection state then triggers disconnection on the node captured at construction.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_IndexPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTable_IndexNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualTable_IndexPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualTable_IndexNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private String DBName;
	private String schemaName;
	private String tableName;
	private DBConnection currentConn;
	/**
	 * Selection path captured at construction; its last element is the node asked to disconnect
	 * after a failed query.
	 */
	private TreePath ObjTreePath;

	public VirtualTable_IndexNode(Object userObject, DBConnection conn,
			String DBName, String schemaName, String tableName) {
		super(userObject);
		this.currentConn = conn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	@Override
	public void addSubNode() {
		String sql = null;
		int count = 0;
		// Eight placeholders, {0} to {7}, alternate schema and table, so the index template can
		// refer to the pair up to four times.
		Object args[] = {
				Application.QuotaDatabaseObjectSin(this.schemaName),
				Application.QuotaDatabaseObjectSin(this.tableName),
				Application.QuotaDatabaseObjectSin(this.schemaName),
				Application.QuotaDatabaseObjectSin(this.tableName),
				Application.QuotaDatabaseObjectSin(this.schemaName),
				Application.QuotaDatabaseObjectSin(this.tableName),
				Application.QuotaDatabaseObjectSin(this.schemaName),
				Application.QuotaDatabaseObjectSin(this.tableName)};
		MessageFormat formatter = new MessageFormat(Application.getProperties()
				.getProperty(
						"node.virtualnode.VirtualTable_IndexNode.index"));
		sql = formatter.format(args);
		try {
			this.currentConn.query(sql);
			while (this.currentConn.getRs().next()) {

				// Column 1 becomes the child label, column 2 is read as an int and column 4 as a
				// boolean, and all three are handed to RealTable_IndexNode.
				this.getCurrentNode().add(
						new RealTable_IndexNode(this.currentConn.getRs()
								.getString(1), this.currentConn, this.DBName,
								this.schemaName, this.tableName, this.currentConn.getRs().getInt(2), this.currentConn.getRs().getBoolean(4)));
				count++;
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// With a nonzero state the method returns before relabeling. With state 0 it falls
			// through and the label counts only the rows added before the error.
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}
		}
		this.setUserObject("索引  ("+ count +")");
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new VirtualTable_IndexPopupMenu();
	}

	@Override
	public void expand() {
		// Clearing first keeps a second expansion from appending the same indexes again.
		this.removeAllChildren();
		this.connectToCurrentDB();
		// States -1 and -2 from the database switch stop the refresh and leave the node empty.
		if (this.currentConn.getConnState() == -1
				|| this.currentConn.getConnState() == -2) {
			return;
		}
		this.addSubNode();
	}

	@Override
	public void selected() {
		this.connectToCurrentDB();
		if (this.currentConn.getConnState() == -1
				|| this.currentConn.getConnState() == -2) {
			return;
		}
		final VirtualTable_IndexPanel virtualTable_IndexPanel = Application
				.getMainFrame().getVirtualTable_IndexPanel();
		virtualTable_IndexPanel.load(this.currentConn, this.schemaName,
				this.tableName);
		Application.getMainFrame().showPanel(
				virtualTable_IndexPanel.getName());

		this.setActionsState();
		this.showMainState();
	}

	@Override
	public void setActionsState() {
		for (JMenuItem item : Application.getAllMenuItems()) {
			// Only these six labels stay visible; every other menu item is hidden by exact text
			// comparison.
			if (item.getText().equals("新建索引")
					|| item.getText().equals("重建索引")
					|| item.getText().equals("刷新")
					|| item.getText().equals("退出")
					|| item.getText().equals("建立连接")
					|| item.getText().equals("断开连接")) {
				item.setVisible(true);
			} else {
				item.setVisible(false);
			}

		}

		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		// exist_index issues a query on every call, so each selection re-evaluates whether the
		// "重建索引" action is enabled.
		if(this.exist_index()){
			Application.getAction("重建索引").setEnabled(true);
		}else{
			Application.getAction("重建索引").setEnabled(false);
		}
		Application.getMainFrame().setSeparatorVisible(true, false,
				false, false,
				true, false);
	}

	@Override
	public void showMainState() {
		String MainState = Application.getMainObjectTree().getSelectionPath()
				.toString();
		MainState = MainState.substring(1, MainState.length() - 1);
		// Cutting the brackets from TreePath.toString and rejoining the comma-separated parts
		// gives, for "[Root, Db1, T1]", the status text "Root -  Db1 -  T1".
		String s[] = MainState.split(",");
		MainState = "";
		for (int i = 0; i < s.length; i++) {
			MainState += s[i] + " - ";
		}
		MainState = MainState
				.substring(0, MainState.lastIndexOf(" - "));
		Application.getMainState().setText(MainState);
	}

	@Override
	public void connectToCurrentDB() {
		// Quotes the database name directly and substitutes it as {0} in the change_database
		// template.
		Object args[] = { "\"" + this.DBName + "\"" };
		String sql = new MessageFormat(Application.getProperties().getProperty(
				"change_database")).format(args);
		try {
			this.currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
			}
		}
	}

	private VirtualTable_IndexNode getCurrentNode() {
		return this;
	}

	@Override
	public DBConnection getCurrentConn() {
		return this.currentConn;
	}

	public String getCurrentSchema() {
		return this.schemaName;
	}

	public String getCurrentTable() {
		return this.tableName;
	}
	/**
	 * Returns true only when the count query's first row holds a nonzero value in column 1. For
	 * example, 0 gives false and 3 gives true. No row, or an SQLException, leaves it false.
	 */
	private boolean exist_index() {
		boolean exist = false;
		String sql = null;
		Object args[] = {
				Application.QuotaDatabaseObjectSin(this.schemaName),
				Application.QuotaDatabaseObjectSin(this.tableName)
			};
		MessageFormat formatter = new MessageFormat(Application.getProperties()
				.getProperty(
						"node.virtualnode.VirtualTable_IndexNode.count"));
		sql = formatter.format(args);
		try {
			this.currentConn.query(sql);
			if (this.currentConn.getRs().next()) {
				exist = this.currentConn.getRs().getInt(1) == 0 ? false : true;
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A failed count disconnects through the captured node when the state is nonzero, and
			// the rebuild action then ends up disabled because exist stays false.
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
			}
		}
		return exist;
	}
	@Override
	public String getCurrentDBName() {
		return this.DBName;
	}

}
