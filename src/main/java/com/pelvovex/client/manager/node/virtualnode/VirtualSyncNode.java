/*
 * Tree node whose children are the rows returned by a query taken from the application properties,
 * each added as a RealSyncNode with the row count shown in the label. Expanding clears the
 * children, switches the shared DBConnection to DBName and, unless the state is then -1 or -2,
 * runs that query. Selecting switches the database the same way, loads the sync panel with the
 * connection and database name, and resets the visible menu items, action states and status bar
 * text.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSyncPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealSyncNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualSyncPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualSyncNode extends BaseNode{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	/**
	 * Captured from the tree selection when the node is built; failures with a nonzero connection
	 * state disconnect the last node on this path.
	 */
	private TreePath ObjTreePath;

	public VirtualSyncNode(Object strText,DBConnection currentConn,String DBName){
		super(strText);
		this.currentConn=currentConn;
		this.DBName=DBName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	@Override
	public void addSubNode()
	{		
		int count = 0;
		String sql = Application.getProperties().getProperty("node.virtualnode.VirtualSyncNode");
		try
		{
			currentConn.query(sql);
			while (currentConn.getRs().next())
			{
				// Only the first column of each row is used, as the child's label; every child
				// shares this node's connection and database name.
				getCurrentNode().add(new RealSyncNode(currentConn.getRs().getString(1),currentConn,DBName));
				count++;
			}
			currentConn.closeRsAndStmt();
		}
		catch(SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// With state 0 the node is kept and its label is still updated with the rows added
			// before the error.
			if (currentConn.getConnState() != 0)
			{
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		setUserObject("数据同步"+"  ("+count+")");
	}

	@Override
	public BasePopupMenu getPopupMenu()
	{
		return new  VirtualSyncPopupMenu();
	}

	@Override
	public void expand(){
		removeAllChildren();
		connectToCurrentDB();
		// On state -1 or -2 no query runs, and the children removed above stay removed.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		addSubNode();
	}

	@Override
	public void selected(){
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		VirtualSyncPanel virtualSyncPanel=Application.getMainFrame().getVirtualSyncPanel();
		virtualSyncPanel.load(currentConn,DBName);
		Application.getMainFrame().showPanel(virtualSyncPanel.getName());
		setActionsState();
		showMainState();
	}

	@Override
	public void setActionsState()
	{
		for (JMenuItem menuItem : Application.getAllMenuItems())
		{
			// Items are matched by their exact displayed text; any item not in this list is
			// hidden.
			if (menuItem.getText().equals("新建数据同步")||menuItem.getText().equals("刷新")||menuItem.getText().equals("退出")
					||menuItem.getText().equals("建立连接")||menuItem.getText().equals("断开连接"))
				menuItem.setVisible(true);
			else
				menuItem.setVisible(false);
		}
		// The connect and disconnect actions are disabled here, while import and export stay
		// enabled.
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(true,false, false, false, false, false);
	}
	
	private VirtualSyncNode getCurrentNode(){
		return this;
	}
	
	@Override
	public void connectToCurrentDB()
	{
		// The name is wrapped in double quotes before formatting, so sales replaces {0} as
		// "sales".
		String sql=new MessageFormat(Application.getProperties().getProperty("change_database")).format(new String[]{"\""+DBName+"\""});
		try
		{
			currentConn.execute(sql);
		}
		catch(SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}	
	}

	@Override
	public void showMainState(){
		// A one-element path such as [A] becomes "A - " and is then cut back to A.
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++)
			selectPath = selectPath + node[i] + " - ";
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	@Override
	public DBConnection getCurrentConn(){
		return currentConn;
	}

	@Override
	public String getCurrentDBName(){
		return DBName;
	}
}
