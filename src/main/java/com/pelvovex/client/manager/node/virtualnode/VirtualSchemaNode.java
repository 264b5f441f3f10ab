/*
 * Tree node that groups the schemas of one database in the object tree. Expanding rebuilds its
 * children: connectToCurrentDB switches the shared DBConnection to DBName, then addSubNode runs a
 * query read from the application properties, adds one RealSchemaNode per row and puts the row
 * count in the label. Selecting switches the database the same way, loads the schema panel and
 * resets the menus, actions and status bar. Both paths stop after the switch when the connection
 * state is -1 or -2.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSchemaPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealSchemaNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualSchemaPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualSchemaNode extends BaseNode{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	/**
	 * Selection path captured when the node is built; after a failure with a nonzero connection
	 * state, disconnection is called on the last node of this path rather than on this node.
	 */
	private TreePath ObjTreePath;

	public VirtualSchemaNode(Object strText,DBConnection currentConn,String DBName){
		super(strText);
		this.currentConn=currentConn;
		this.DBName=DBName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	@Override
	public void addSubNode()
	{		
		// Counts the children added; if the query fails while the state stays 0, the label still
		// shows the rows added before the failure.
		int count = 0;
		String sql = Application.getProperties().getProperty("node.virtualnode.VirtualSchemaNode");
		try
		{
			currentConn.query(sql);
			while (currentConn.getRs().next())
			{
				// Only the first column of each row is read, as the child's label; every child
				// shares this node's connection and database name.
				getCurrentNode().add(new RealSchemaNode(currentConn.getRs().getString(1),currentConn,DBName));
				count++;
			}
			currentConn.closeRsAndStmt();
		}
		catch(SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0)
			{
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		setUserObject("模式"+"  ("+count+")");
	}

	@Override
	public BasePopupMenu getPopupMenu()
	{
		return new VirtualSchemaPopupMenu();
	}

	@Override
	public void expand(){
		// Children are cleared first so that repeated expansion rebuilds the list instead of
		// appending duplicates.
		removeAllChildren();  
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		addSubNode();
	}

	@Override
	public void selected(){
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		VirtualSchemaPanel virtualSchemaPanel=Application.getMainFrame().getVirtualSchemaPanel();
		virtualSchemaPanel.load(currentConn,DBName);
		Application.getMainFrame().showPanel(virtualSchemaPanel.getName());
		setActionsState();
		showMainState();
	}

	@Override
	public void setActionsState()
	{
		// Items are matched by their exact displayed text; only the listed labels stay visible and
		// every other menu item is hidden.
		for (JMenuItem menuItem : Application.getAllMenuItems())
		{
			if (menuItem.getText().equals("新建模式")||menuItem.getText().equals("对象加密")||menuItem.getText().equals("对象备份/恢复")
					||menuItem.getText().equals("刷新")||menuItem.getText().equals("退出")||menuItem.getText().equals("建立连接")||menuItem.getText().equals("断开连接"))
				menuItem.setVisible(true);
			else
				menuItem.setVisible(false);
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(true,false, false, false, false, false);
	}

	private VirtualSchemaNode getCurrentNode(){
		return this;
	}

	@Override
	public void connectToCurrentDB()
	{
		// DBName is wrapped in double quotes and substituted for {0} in the change_database
		// template, so sales becomes "sales"; because this is a MessageFormat pattern, single
		// quotes in the template act as escapes.
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(new String[]{"\""+DBName+"\""});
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
		if (Application.getMainObjectTree().getSelectionPath() != null)
		{
			String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
			// TreePath.toString yields [A, B, C]; the brackets are dropped, the parts are joined
			// with " - " and the trailing separator is cut, giving A -  B -  C because the space
			// after each comma survives the split.
			selectPath = selectPath.substring(1, selectPath.length() - 1);
			String[] node = selectPath.split(",");
			selectPath = "";
			for (int i = 0; i < node.length; i++)
				selectPath = selectPath + node[i] + " - ";
			selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
			Application.getMainState().setText(selectPath);
		}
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
