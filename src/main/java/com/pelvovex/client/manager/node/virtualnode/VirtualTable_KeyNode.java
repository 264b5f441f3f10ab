/*
 * Represents a table's key group in the object tree and tracks whether the table already has a
 * primary key. A check query sets that flag in the constructor and again on every selection. The
 * flag decides whether the "新建主键" action is enabled in setActionsState. When expanded, the node
 * switches the shared connection to its database, adds one RealTable_KeyNode per row of a
 * configured query and relabels itself with the count. SQL errors are shown and logged; with a
 * nonzero connection state they lead to disconnection on the node captured at construction.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_KeyPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTable_KeyNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualTable_KeyPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualTable_KeyNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	private String DBName;
	private String schemaName;
	private String tableName;
	private DBConnection currentConn;
	/**
	 * Selection path taken at construction; on errors its last element is the node told to
	 * disconnect.
	 */
	private TreePath ObjTreePath;
	/**
	 * True once the check query returns at least one row. It keeps its previous value if the check
	 * throws.
	 */
	private boolean existPrimaryKey = false;

	public VirtualTable_KeyNode(Object o, DBConnection conn, String DBName,
			String schemaName, String tableName) {
		super(o);
		this.currentConn = conn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// The check runs at construction on the shared connection, before this node issues its own
		// database switch.
		this.checkPrimaryKey();
	}

	private void checkPrimaryKey() {
		String sql = null;
		Object args[] = {
				Application.QuotaDatabaseObjectSin(this.schemaName),
				Application.QuotaDatabaseObjectSin(this.tableName)
				};
		MessageFormat formatter = new MessageFormat(Application.getProperties()
				.getProperty("node.virtualnode.VirtualTable_KeyNode.checkPrimaryKey"));
		sql = formatter.format(args);
		try {
			this.currentConn.query(sql);
			// Any returned row is enough to mark a primary key as present; the row's columns are
			// not read.
			if (this.currentConn.getRs().next()) {
				this.existPrimaryKey = true;
			} else {
				this.existPrimaryKey = false;
			}
			this.currentConn.closeRsAndStmt();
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

	@Override
	public void addSubNode() {
		String sql = null;
		int count = 0;
		// Fills {0} to {3}, with schema and table each supplied twice, and MessageFormat requires
		// literal quotes in the template to be doubled.
		Object args[] = {
				Application.QuotaDatabaseObjectSin(this.schemaName),
				Application.QuotaDatabaseObjectSin(this.tableName),
				Application.QuotaDatabaseObjectSin(this.schemaName),
				Application.QuotaDatabaseObjectSin(this.tableName) };
		MessageFormat formatter = new MessageFormat(Application.getProperties()
				.getProperty("node.virtualnode.VirtualTable_KeyNode.addSubNode"));
		sql = formatter.format(args);
		try {
			this.currentConn.query(sql);
			while (this.currentConn.getRs().next()) {

				// Column 1 gives the child label and column 2 an int passed to RealTable_KeyNode.
				// No rows leave the node empty with a count of 0.
				this.getCurrentNode().add(
						new RealTable_KeyNode(this.currentConn.getRs()
								.getString(1), this.currentConn, this.DBName,
								this.schemaName, this.tableName, this.currentConn.getRs().getInt(2)));
				count++;

			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A nonzero state disconnects and returns before relabeling. With state 0 the label
			// still counts the rows added before the error.
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}
		}
		this.setUserObject("键  ("+ count +")");
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new VirtualTable_KeyPopupMenu();
	}

	@Override
	public void expand() {
		// Clearing first keeps repeated expansion from duplicating the key children.
		this.removeAllChildren();
		this.connectToCurrentDB();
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
		final VirtualTable_KeyPanel virtualTable_KeyPanel = Application
				.getMainFrame().getVirtualTable_KeyPanel();
		virtualTable_KeyPanel.load(this.currentConn, this.schemaName,
				this.tableName);
		Application.getMainFrame().showPanel(
				virtualTable_KeyPanel.getName());
		// Rechecked before setActionsState so that the "新建主键" action reflects whether the table
		// has a primary key at this moment.
		this.checkPrimaryKey();
		this.setActionsState();
		this.showMainState();
	}

	@Override
	public void setActionsState() {
		for (JMenuItem item : Application.getAllMenuItems()) {
			if (item.getText().equals("新建主键")
					|| item.getText().equals("新建外键")
					|| item.getText().equals("全部启用")
					|| item.getText().equals("全部禁用")
					|| item.getText().equals("刷新")
					|| item.getText().equals("退出")
					|| item.getText().equals("建立连接")
					|| item.getText().equals("断开连接")) {
				item.setVisible(true);
				// Runs once per matching item, setting the same action each time. The outcome
				// depends only on existPrimaryKey: enabled when no primary key was found.
				if (this.existPrimaryKey) {
					Application.getAction("新建主键").setEnabled(false);
				} else {
					Application.getAction("新建主键").setEnabled(true);
				}
			} else {
				item.setVisible(false);
			}

		}

		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(true, false,
				true, false,
				false, false);
	}

	@Override
	public void showMainState() {
		String MainState = Application.getMainObjectTree().getSelectionPath()
				.toString();
		MainState = MainState.substring(1, MainState.length() - 1);
		// Splitting the bracket-stripped TreePath text on commas and joining with " - " turns
		// "[Root, Db1, T1]" into "Root -  Db1 -  T1".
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
		// The database name is double-quoted directly and becomes {0} of the change_database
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

	private VirtualTable_KeyNode getCurrentNode() {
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
	 * Sets the flag without a query. The next selected() overwrites it with a fresh check, while a
	 * direct call to setActionsState uses the value as set.
	 */
	public void setExistPK(boolean isPK) {
		this.existPrimaryKey = isPK;
	}
	@Override
	public String getCurrentDBName() {
		return this.DBName;
	}

}
