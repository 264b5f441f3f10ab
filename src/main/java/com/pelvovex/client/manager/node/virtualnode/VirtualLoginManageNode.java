/*
 * Childless tree node for login management. Selecting it switches the shared connection to
 * initDBName and, when no switch has failed, loads the login-management panel for userName and
 * updates the menus; the status bar shows the selection path either way. addSubNode and expand do
 * nothing. canConnect starts true and the shown code only ever sets it false, so after one failed
 * switch later selections no longer load the panel, even if a later switch succeeds.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualLoginManagePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualLoginManagePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualLoginManageNode extends BaseNode
{
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String initDBName;
	private String userName;
	/**
	 * Cleared by connectToCurrentDB on failure; gates the panel load in selected.
	 */
	private boolean canConnect = true;
	private TreePath ObjTreePath;

	public VirtualLoginManageNode(Object userObject, DBConnection currentConn, String initDBName, String userName)
	{
		super(userObject);
		this.currentConn = currentConn;
		this.initDBName = initDBName;
		this.userName = userName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// Declares the node childless, matching the empty addSubNode and expand.
		setAllowsChildren(false);
	}

	public void addSubNode()
	{

	}

	public BasePopupMenu getPopupMenu()
	{
		return new VirtualLoginManagePopupMenu();
	}

	public void expand()
	{

	}

	public void selected()
	{
		connectToCurrentDB();
		// Only state -1 stops here, so a state of -2 still goes on to the canConnect check and the
		// status update.
		if (currentConn.getConnState() == -1)
			return;
		else
		{
			if (canConnect)
			{
				VirtualLoginManagePanel virtualLoginManagePanel = Application.getMainFrame().getVirtualLoginManagePanel();
				virtualLoginManagePanel.load(currentConn, userName);
				Application.getMainFrame().showPanel(virtualLoginManagePanel.getName());
				setActionsState();
			}
			// Runs whether or not the panel was loaded.
			showMainState();
		}
	}

	public void setActionsState()
	{
		for (JMenuItem ObjMenuItem : Application.getAllMenuItems())
		{
			// Shows exactly the five items whose text matches one of these literals and hides
			// every other item.
			if (ObjMenuItem.getText().equals("\u4FEE\u6539\u5BF9\u8C61") || ObjMenuItem.getText().equals("\u5237\u65B0") || ObjMenuItem.getText().equals("\u9000\u51FA") || ObjMenuItem.getText().equals("\u5EFA\u7ACB\u8FDE\u63A5") || ObjMenuItem.getText().equals("\u65AD\u5F00\u8FDE\u63A5"))
				ObjMenuItem.setVisible(true);
			else
				ObjMenuItem.setVisible(false);
		}
		Application.getAction("\u5EFA\u7ACB\u8FDE\u63A5").setEnabled(false);
		Application.getAction("\u65AD\u5F00\u8FDE\u63A5").setEnabled(false);
		Application.getAction("\u5BFC\u51FA").setEnabled(true);
		Application.getAction("\u5BFC\u5165").setEnabled(true);
		// Unlike the other virtual nodes, only the fourth separator is made visible.
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);
	}

	public void connectToCurrentDB()
	{
		Object[] parameters = { '"' + initDBName + '"' };
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(parameters);
		try
		{
			currentConn.execute(sql);
		} catch (SQLException ex)
		{
			getUser();
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "\u9519\u8BEF", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			// Set before the state check, so the flag drops even when the connection stays in
			// state 0.
			canConnect = false;
			if (currentConn.getConnState() == 0)
				return;
			((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	public String getUser()
	{
		// Reports the user the connection is logged in as, which can differ from the userName
		// field passed to the panel.
		return currentConn.getCurrentConnectUser();
	}

	public void showMainState()
	{
		// Same path formatting as the other nodes: "[Root, Srv, Logins]" becomes "Root -  Srv -
		// Logins".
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
		return initDBName;
	}
}
