/*
 * Shows the package folder of one schema as a tree node with two children, one for package heads
 * and one for package bodies. expand() clears the children, switches the shared connection to
 * DBName and calls addSubNode(). That method runs two count queries from property templates and
 * adds a VirtualPackageHeadNode and a VirtualPackageBodyNode, each labelled with its count.
 * selected() does the same switch, loads the shared package panel, sets menu visibility and writes
 * the selection path to the status bar.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPackagePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualPackagePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualPackageNode extends BaseNode
{
	private static final long serialVersionUID = 1L;

	private DBConnection currentConn;
	
	private String DBName;
	
	private String schemaName;
	
	/**
	 * Selection path taken when the node is built; on SQL errors with a non-zero connection state,
	 * disconnection is called on its last component.
	 */
	private TreePath ObjTreePath;
	
	public VirtualPackageNode(Object obj, DBConnection currentConn, String DBName, String schemaName)
	{
		super(obj);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}
	
	public void addSubNode()
	{
		// Declared outside the try so that the catch block can log whichever statement failed.
		String sql = "";
		try
		{
			int count = 0;
			Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualPackageNode.packageHeadCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			// If the count query returns no row, count stays 0.
			if (currentConn.getRs().next())
			{
				count =  currentConn.getRs().getInt(1);
			}
			// The result set is closed before the next query reuses the same connection.
			currentConn.closeRsAndStmt();
			getCurrentNode().add(new VirtualPackageHeadNode("包头" + "  (" + count + ")", currentConn, DBName, schemaName));
			// This node's own label is set from the head count query.
			setUserObject("包" + "  (" + count + ")");
			// Reset so that a body query with no row gives 0 instead of carrying over the head
			// count.
			count = 0;
			parameters = new Object[]{Application.QuotaDatabaseObjectSin(schemaName)};
			messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualPackageNode.packageBodyCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if (currentConn.getRs().next())
			{
				count =  currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
			// If the body query throws, the head child added above stays in place and no body
			// child is added.
			getCurrentNode().add(new VirtualPackageBodyNode("包体" + "  (" + count + ")", currentConn, DBName, schemaName));
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// State 0 keeps the tree as it is; any other state disconnects through the saved path.
			if (currentConn.getConnState() != 0)
			{
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	
	public BasePopupMenu getPopupMenu()
	{
		return new VirtualPackagePopupMenu();
	}
	
	public void expand()
	{
		// Clearing first means each expand rebuilds exactly two children.
		removeAllChildren();
		connectToCurrentDB();
		// States -1 and -2 after the database switch stop here, leaving no children.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
		{
			return;
		}
		addSubNode();
	}
	
	public void selected()
	{
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
		{
			return;
		}
		VirtualPackagePanel virtualPackagePanel = Application.getMainFrame().getVirtualPackagePanel();
		virtualPackagePanel.load(currentConn, DBName, schemaName);
		Application.getMainFrame().showPanel(virtualPackagePanel.getName());
		setActionsState();
		showMainState();
	}

	public void setActionsState()
	{
		for (JMenuItem jMenuItem : Application.getAllMenuItems())
		{
			// Only these six menu items stay visible, including both create items for heads and
			// bodies.
			if (jMenuItem.getText().equals("新建包头") || jMenuItem.getText().equals("新建包体") || jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("退出") || jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接"))
			{
				jMenuItem.setVisible(true);
			}
			else
			{
				jMenuItem.setVisible(false);
			}
		}
		// Connect and disconnect are disabled for this node, while export and import are enabled.
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}
	
	private VirtualPackageNode getCurrentNode()
	{
		return this;
	}

	public void connectToCurrentDB()
	{
		// The database name is put into the change_database template wrapped in double quotes.
		Object[] parameters = {"\"" + DBName + "\""};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("change_database"));
		String sql = messageFormat.format(parameters);
		try
		{
			currentConn.execute(sql);
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0)
			{
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	
	public void showMainState()
	{
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		// A path printed as "[A, B]" becomes "A -  B" once the brackets are dropped, the parts are
		// split at commas and rejoined with " - ".
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i ++)
		{
			selectPath += node[i] + " - ";
		}
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	public DBConnection getCurrentConn() 
	{
		return currentConn;
	}

	public String getCurrentSchema()
	{
		return schemaName;
	}
	
	public String getCurrentDBName()
	{
		return DBName;
	}
}
