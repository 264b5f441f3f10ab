/*
 * Represents a table's constraint group in the object tree. When expanded, it switches the shared
 * connection to its database and runs a configured query. It adds one RealTable_ConstraintNode per
 * result row, then relabels itself with the row count. When selected, it switches database the
 * same way, loads and shows the constraint panel for its schema and table, then sets menu state
 * and the status text. SQL errors are shown in a dialog and written to the execute log; if the
 * connection state is then not 0, disconnection is called on the node captured at construction.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_ConstraintPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTable_ConstraintNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualTable_ConstraintPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualTable_ConstraintNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private String DBName;
	private String schemaName;
	private String tableName;
	private DBConnection currentConn;
	/**
	 * Selection path read from the main tree when this node is built. On errors, its last element
	 * receives disconnection, even if the selection has moved since.
	 */
	private TreePath ObjTreePath;

	public VirtualTable_ConstraintNode(Object userObject, DBConnection conn,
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
		// Fills placeholders {0} to {3} of the configured template, so schema and table each
		// appear twice. MessageFormat treats single quotes in that template as escapes, so literal
		// quotes there must be doubled.
		Object args[] = {
				Application.QuotaDatabaseObjectSin(this.schemaName),
				Application.QuotaDatabaseObjectSin(this.tableName),
				Application.QuotaDatabaseObjectSin(this.schemaName),
				Application.QuotaDatabaseObjectSin(this.tableName) };
		MessageFormat formatter = new MessageFormat(Application.getProperties()
				.getProperty("node.virtualnode.VirtualTable_ConstraintNode"));
		sql = formatter.format(args);
		try {
			this.currentConn.query(sql);
			// Each row supplies the child's label from column 1 and an int from column 2. With no
			// rows the node stays empty and is labelled with a count of 0.
			while (this.currentConn.getRs().next()) {

				this.getCurrentNode().add(
						new RealTable_ConstraintNode(this.currentConn.getRs()
								.getString(1), this.currentConn, this.DBName,
								this.schemaName, this.tableName, this.currentConn.getRs().getInt(2)));
				count++;

			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A nonzero state after the error tears down the connection through the captured node
			// and skips relabeling. With state 0 the label still updates, counting only the rows
			// added before the failure.
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}
		}
		this.setUserObject("约束  ("+ count +")");
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new VirtualTable_ConstraintPopupMenu();
	}

	@Override
	public void expand() {
		// Clearing first keeps repeated expansion from duplicating the constraint children.
		this.removeAllChildren();
		this.connectToCurrentDB();
		// States -1 and -2 after the database switch end the method, leaving the node without
		// children.
		if (this.currentConn.getConnState() == -1
				|| this.currentConn.getConnState() == -2) {
			return;
		}
		this.addSubNode();
	}

	@Override
	public void selected() {
		this.connectToCurrentDB();
		// On states -1 and -2 nothing below runs, so the previously shown panel, menus and status
		// text stay as they were.
		if (this.currentConn.getConnState() == -1
				|| this.currentConn.getConnState() == -2) {
			return;
		}
		final VirtualTable_ConstraintPanel virtualTable_ConstraintPanel = Application
				.getMainFrame().getVirtualTable_ConstraintPanel();
		virtualTable_ConstraintPanel.load(this.currentConn, this.schemaName,
				this.tableName);
		Application.getMainFrame().showPanel(
				virtualTable_ConstraintPanel.getName());

		this.setActionsState();
		this.showMainState();
	}

	@Override
	public void setActionsState() {
		// Shows only the eight listed labels and hides every other item. Matching is by exact
		// text, so a relabelled item falls into the hidden branch.
		for (JMenuItem item : Application.getAllMenuItems()) {
			if (item.getText().equals("新建值检查约束")
					|| item.getText().equals("新建唯一值约束")
					|| item.getText().equals("全部启用")
					|| item.getText().equals("全部禁用")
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
		Application.getMainFrame().setSeparatorVisible(true, false,
				true, false,
				false, false);
	}

	@Override
	public void showMainState() {
		String MainState = Application.getMainObjectTree().getSelectionPath()
				.toString();
		MainState = MainState.substring(1, MainState.length() - 1);
		// TreePath.toString yields "[a, b, c]". After the brackets are cut, splitting on commas
		// and joining with " - " turns "[Root, Db1, T1]" into "Root -  Db1 -  T1", each later part
		// keeping the space that followed its comma.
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
		// The database name is wrapped in double quotes here rather than passed through
		// QuotaDatabaseObjectSin, and it fills {0} of the change_database template.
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

	private VirtualTable_ConstraintNode getCurrentNode() {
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
	@Override
	public String getCurrentDBName() {
		return this.DBName;
	}

}
