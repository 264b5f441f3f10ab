/*
 * Represents the trigger folder under one table in the object tree. It switches the shared
 * connection to its database, looks up the table's object id, then lists that table's triggers as
 * child nodes and puts the count into its own label. expand and selected both call
 * connectToCurrentDB first and stop when the connection state becomes -1 or -2. addSubNode runs
 * two queries in order, the second using the id from the first. On an SQL error each method shows
 * a dialog and logs the statement, and when the connection state is nonzero it disconnects the
 * node at the end of the tree path saved at construction.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_TriggerPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTable_TriggerNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualTable_TriggerPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 表触发器集合类
 * 
 */
public class VirtualTable_TriggerNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private String DBName;
	private String table_SchemaName;
	private String tableName;
	private DBConnection currentConn;
	/**
	 * Holds the tree selection at construction time; the error handlers call disconnection on its
	 * last component, so it is whatever was selected when this node was built.
	 */
	private TreePath ObjTreePath;

	public VirtualTable_TriggerNode(Object node, DBConnection currentConn,
			String DBName, String table_SchemaName, String tableName) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.table_SchemaName = table_SchemaName;
		this.tableName = tableName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	public void addSubNode() {
		int count = 0;
		// Stays 0 when the lookup returns no row, and the trigger query is then formatted with
		// "0".
		int obj_id = 0;
		// 获取表ID
		Object[] parameters = { Application
				.QuotaDatabaseObjectSin(table_SchemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"node.virtualnode.VirtualTable_TriggerNode.triggerObjectId"));
		// Schema and table names go through QuotaDatabaseObjectSin before filling the configured
		// pattern's placeholders by position.
		String sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				obj_id = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(), sql);
			// When the state is still 0 the method does not return, and it goes on to the trigger
			// query with obj_id at its current value.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		parameters = new String[] { Integer.toString(obj_id) };
		messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"node.virtualnode.VirtualTable_TriggerNode.triggerName"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// Column 1 is the trigger name and column 2 is passed on as a string. Column 3
				// becomes a flag where SQL NULL counts as true; getObject is checked first because
				// getBoolean alone returns false for NULL.
				getCurrentNode().add(
						new RealTable_TriggerNode(currentConn.getRs()
								.getString(1), currentConn, DBName,
								table_SchemaName, tableName, currentConn
										.getRs().getString(2),
								(currentConn.getRs().getObject(3) == null ? true
										: currentConn.getRs().getBoolean(3))));
				count++;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// Three rows give the label "触发器  (3)". After an error with state 0, the count covers only
		// the rows added before the failure.
		setUserObject("触发器" + "  (" + count + ")");
	}

	public BasePopupMenu getPopupMenu() {
		return new VirtualTable_TriggerPopupMenu();
	}

	public void expand() {
		// Clearing first makes a repeated expansion rebuild the list instead of appending
		// duplicate children.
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
		VirtualTable_TriggerPanel virtualTable_TriggerPanel = Application
				.getMainFrame().getVirtualTable_TriggerPanel();
		virtualTable_TriggerPanel.load(currentConn, table_SchemaName, tableName);
		Application.getMainFrame().showPanel(virtualTable_TriggerPanel.getName());
		setActionsState();
		showMainState();
	}

	/**
	 * 设置各个动作的状态
	 * 
	 */
	public void setActionsState() {
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			// Only items whose text matches one of these seven labels stay visible, and every
			// other menu item is hidden.
			if (jMenuItem.getText().equals("新建触发器")
					|| jMenuItem.getText().equals("全部启用")
					|| jMenuItem.getText().equals("全部禁用")
					|| jMenuItem.getText().equals("刷新")
					|| jMenuItem.getText().equals("退出")
					|| jMenuItem.getText().equals("建立连接")
					|| jMenuItem.getText().equals("断开连接")) {
				jMenuItem.setVisible(true);
			} else {
				jMenuItem.setVisible(false);
			}
		}
		// The connect and disconnect items stay visible but disabled, while export and import are
		// enabled.
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(true, false, false,
				false, false, false);
	}

	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath()
				.toString();
		// TreePath.toString gives something like "[A, B, C]". Stripping the brackets and splitting
		// on commas yields "A", " B" and " C", which rejoin as "A -  B -  C" with the leading
		// spaces kept.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			selectPath += node[i] + " - ";
		}
		// Drops the separator appended after the last element.
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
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
			// This handler does not return early; expand and selected read getConnState themselves
			// after the call.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * Returns this; addSubNode uses it as the target of add.
	 */
	private VirtualTable_TriggerNode getCurrentNode() {
		return this;
	}

	public DBConnection getCurrentConn() {
		return currentConn;
	}

	public String getCurrentSchema() {
		return table_SchemaName;
	}

	public String getCurrentTable() {
		return tableName;
	}

	public String getCurrentDBName() {
		return DBName;
	}
}
