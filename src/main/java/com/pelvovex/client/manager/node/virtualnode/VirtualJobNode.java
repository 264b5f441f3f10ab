/*
 * Tree node that groups the job entries of one database. Expanding it switches the shared
 * connection to that database, runs a query read from the application properties, and adds one
 * RealJobNode per result row before relabelling itself with the row count. Selecting it switches
 * database the same way, then loads the job panel and updates the menus and the status bar.
 * connectToCurrentDB must run before addSubNode or the panel load, because both depend on the
 * database the connection is pointed at. A connection state of -1 or -2 after the switch stops
 * further work.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualJobPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealJobNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualJobPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualJobNode extends BaseNode
{
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	/**
	 * Selection path captured at construction; every failure handler disconnects the node at the
	 * end of this path, whatever is selected at that later moment.
	 */
	private TreePath ObjTreePath;

	public VirtualJobNode(Object userObject, DBConnection currentConn, String DBName)
	{
		super(userObject);
		this.currentConn = currentConn;
		this.DBName = DBName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	public void addSubNode()
	{
		int count = 0;
		// The property text is run as-is with no parameters; column 1 supplies the child's name
		// and column 2 a boolean passed to RealJobNode.
		String sql = Application.getProperties().getProperty("node.virtualnode.VirtualJobNode");
		try
		{
			currentConn.query(sql);
			while (currentConn.getRs().next())
			{
				getCurrentNode().add(new RealJobNode(currentConn.getRs().getString(1), currentConn, DBName, currentConn.getRs().getBoolean(2)));
				count++;
			}
			// Only reached when every row was read; an SQLException skips this close.
			currentConn.closeRsAndStmt();
		} catch (SQLException ex)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "\u9519\u8BEF", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			// With state 0 the error is only reported and the label still shows the rows added so
			// far; any other state disconnects and returns without relabelling.
			if (currentConn.getConnState() != 0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// Three rows give the fixed prefix followed by "  (3)".
		setUserObject("\u5B9A\u65F6\u4F5C\u4E1A" + "  (" + count + ")");
	}

	public BasePopupMenu getPopupMenu()
	{
		return new VirtualJobPopupMenu();
	}

	public void expand()
	{

		// Clearing first keeps repeated expansions from duplicating children.
		removeAllChildren();
		connectToCurrentDB();

		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		else
			addSubNode();

	}

	public void selected()
	{
		connectToCurrentDB();

		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		else
		{
			VirtualJobPanel virtualJobPanel = Application.getMainFrame().getVirtualJobPanel();
			virtualJobPanel.load(currentConn, DBName);
			Application.getMainFrame().showPanel(virtualJobPanel.getName());
			setActionsState();
			showMainState();
		}
	}

	public void setActionsState()
	{
		// Shows exactly the seven items whose text matches one of these literals and hides every
		// other item.
		for (JMenuItem ObjMenuItem : Application.getAllMenuItems())
		{
			if (ObjMenuItem.getText().equals("\u65B0\u5EFA\u5B9A\u65F6\u4F5C\u4E1A") || ObjMenuItem.getText().equals("\u5168\u90E8\u542F\u7528") || ObjMenuItem.getText().equals("\u5168\u90E8\u7981\u7528") || ObjMenuItem.getText().equals("\u5237\u65B0") || ObjMenuItem.getText().equals("\u9000\u51FA") || ObjMenuItem.getText().equals("\u5EFA\u7ACB\u8FDE\u63A5") || ObjMenuItem.getText().equals("\u65AD\u5F00\u8FDE\u63A5"))
				ObjMenuItem.setVisible(true);
			else
				ObjMenuItem.setVisible(false);
		}
		Application.getAction("\u5EFA\u7ACB\u8FDE\u63A5").setEnabled(false);
		Application.getAction("\u65AD\u5F00\u8FDE\u63A5").setEnabled(false);
		Application.getAction("\u5BFC\u51FA").setEnabled(true);
		Application.getAction("\u5BFC\u5165").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(true, false, true, false, false, false);
	}

	private VirtualJobNode getCurrentNode()
	{
		return this;
	}

	public void connectToCurrentDB()
	{
		// The name is wrapped in double quotes and fills {0} of the change_database pattern, e.g.
		// SALES becomes "SALES".
		Object[] parameters = { '"' + DBName + '"' };
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(parameters);
		try
		{
			currentConn.execute(sql);
		} catch (SQLException ex)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "\u9519\u8BEF", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			// A failed switch with state 0 is only reported; any other state also disconnects the
			// captured node.
			if (currentConn.getConnState() == 0)
				return;
			((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	public void showMainState()
	{
		// TreePath text has the form "[Root, DB, Jobs]"; stripping the brackets and splitting on
		// commas gives "Root", " DB", " Jobs", joined as "Root -  DB -  Jobs" once the final
		// separator is cut. A node name containing a comma is split as well.
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++)
			selectPath += node[i] + " - ";
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	public DBConnection getCurrentConn()
	{
		return currentConn;
	}

	public String getCurrentDBName()
	{
		return DBName;
	}
}
