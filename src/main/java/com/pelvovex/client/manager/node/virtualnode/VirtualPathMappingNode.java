/*
 * A leaf tree node for path mappings: it has no children, and its expand() and addSubNode() do
 * nothing. Selecting it switches the shared connection to initDBName, loads the path mapping panel
 * with that connection, sets menu state and shows the selection path in the status bar.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPathMappingPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualPathMappingPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualPathMappingNode extends BaseNode
{
	private static final long serialVersionUID = 1L;

	private DBConnection currentConn;
	
	private String initDBName;
	
	private TreePath ObjTreePath;
	
	public VirtualPathMappingNode(Object obj, DBConnection currentConn, String initDBName)
	{
		super(obj);
		this.currentConn = currentConn;
		this.initDBName = initDBName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// No children are allowed, which matches the empty expand() and addSubNode().
		setAllowsChildren(false);
	}
	
	public void addSubNode()
	{
	}
	
	public BasePopupMenu getPopupMenu()
	{
		return new VirtualPathMappingPopupMenu();
	}
	
	public void expand()
	{
	}

	public void selected() 
	{
		connectToCurrentDB();
		// Only state -1 stops here; unlike the package nodes, state -2 still goes on to load the
		// panel.
		if (currentConn.getConnState() == -1)
		{
			return;
		}
		VirtualPathMappingPanel virtualPathMappingPanel = Application.getMainFrame().getVirtualPathMappingPanel();
		virtualPathMappingPanel.load(currentConn);
		Application.getMainFrame().showPanel(virtualPathMappingPanel.getName());
		setActionsState();
		showMainState();
	}
	
	public void setActionsState()
	{
		for (JMenuItem jMenuItem : Application.getAllMenuItems())
		{
			// Only refresh, exit, connect and disconnect stay visible; no create or filter items
			// are shown.
			if (jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("退出") || jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接"))
			{
				jMenuItem.setVisible(true);
			}
			else
			{
				jMenuItem.setVisible(false);
			}
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		// All six separator flags are false, so no separator shows for this node.
		Application.getMainFrame().setSeparatorVisible(false, false, false, false, false, false);
	}

	
	public void connectToCurrentDB()
	{
		// The database name is put into the change_database template wrapped in double quotes.
		Object[] parameters = {"\"" + initDBName + "\""};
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
			// State 0 only reports the error; any other state disconnects through the saved
			// selection path.
			if (currentConn.getConnState() != 0)
			{
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	
	public void showMainState()
	{
		// A path printed as "[A, B, C]" is shown as "A -  B -  C": the brackets are dropped, the
		// parts split at commas and rejoined with " - ".
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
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
	
	public String getCurrentDBName()
	{
		return initDBName;
	}
}
