/*
 * Represents a users folder under one database in the object tree. Expanding it switches the
 * shared connection to that database, then fills the folder with one RealUserNode per row of a
 * configured query and labels it with the row count. Selecting it switches the database again,
 * loads and shows the user panel, then sets menu visibility and the status text. Every database
 * call goes through the connection passed in. A failure while the connection state is non-zero
 * disconnects the node at the tree path captured at construction.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUserPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealUserNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualUserPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualUserNode extends BaseNode {
	
	private static final long serialVersionUID = 1L;
	
	private DBConnection currentConn = null;
	private String DBName = null;
	
	/**
	 * Taken from the tree's selection at construction, so later disconnections act on the node
	 * selected when this one was built, not on whatever is selected at that later time.
	 */
	private TreePath ObjTreePath = null;
	
	public VirtualUserNode(Object obj, DBConnection currentConn, String DBName) {
		super(obj);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}
	
	@Override
	public void addSubNode() {
		int count = 0;
		// The query text comes from the application properties. Only column 1 of each row is read,
		// and it becomes the child node's name.
		String sql = Application.getProperties().getProperty("node.virtualnode.VirtualUserNode"); 
		
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				getCurrentNode().add(new RealUserNode(currentConn.getRs().getString(1), currentConn, DBName));
				count++;
			}
			currentConn.closeRsAndStmt();
		}
		catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			// With state 0 the method falls through, and the label below shows only the rows added
			// before the error.
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		// The label carries the child count; three rows give the folder text followed by "  (3)".
		setUserObject("用户" + "  (" + count + ")");
	}
	
	@Override
	public BasePopupMenu getPopupMenu() {
		return new VirtualUserPopupMenu();
	}
	
	@Override
	public void expand() {
		// Children are cleared first so that re-expanding rebuilds the list instead of appending
		// to it. Connection states -1 and -2 after the database switch stop the method before any
		// query runs.
		removeAllChildren();
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		addSubNode();
	}
	
	@Override
	public void selected() {
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		VirtualUserPanel virtualUserPanel = Application.getMainFrame().getVirtualUserPanel();
		virtualUserPanel.load(currentConn, DBName);
		Application.getMainFrame().showPanel(virtualUserPanel.getName());
		setActionsState();
		showMainState();
	}
	
	@Override
	public void setActionsState() {
		// Menu items are matched by exact text. Only the six listed labels stay visible and every
		// other item is hidden.
		for (JMenuItem item : Application.getAllMenuItems()) {
			if (!item.getText().equals("新建用户") && !item.getText().equals("对象加密")
					&& !item.getText().equals("刷新") && !item.getText().equals("退出")
					&& !item.getText().equals("建立连接") && !item.getText().equals("断开连接")) {
				item.setVisible(false);
			}
			else {
				item.setVisible(true);
			}
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		
		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}
	
	private VirtualUserNode getCurrentNode() {
		return this;
	}

	@Override
	public void connectToCurrentDB() {
		// 更改连接的数据库
		Object[] parameters = {
				"\"" + DBName + "\""
		};
		// The change_database pattern is formatted with the database name wrapped in double quotes
		// as its single argument.
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("change_database"));
		String sql = messageFormat.format(parameters);
		
		try {
			currentConn.execute(sql);
		}
		catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), 
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}

	@Override
	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		// TreePath.toString gives "[a, b, c]". Stripping the brackets and splitting on commas
		// yields "a", " b", " c", which join to "a -  b -  c" once the trailing separator is cut.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++)
			selectPath += node[i] + " - ";
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	@Override
	public String getCurrentDBName() {
		return DBName;
	}

}
