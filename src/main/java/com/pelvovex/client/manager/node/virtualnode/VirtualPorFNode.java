/*
 * Builds the tree node that groups a schema's stored procedures and functions. On expansion it
 * switches the connection to the node's database, runs two count queries taken from the
 * application properties, adds one procedure child and one function child labelled with those
 * counts, and relabels itself with their sum. On selection it loads the matching panel, sets which
 * menu items show, and writes the selected tree path to the main status text.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPorFPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualPorFPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualPorFNode extends BaseNode{
	
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	/**
	 * Tree path selected when this node was built; on a SQL error the last node of this path is
	 * told to disconnect.
	 */
	private TreePath ObjTreePath;
	
	public VirtualPorFNode(Object userObject, DBConnection currentConn, String DBName, String schemaName)
	{
		super(userObject);
        this.currentConn = currentConn;
        this.DBName = DBName;
        this.schemaName = schemaName;
        this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}		
	
	/**
	 * Each count query is formatted with the schema name, read from the first column of the first
	 * row, and stays 0 when the result set is empty.
	 */
	public void addSubNode()
	{
		String sql = "";
	    try
	    {
			int count1 = 0;
			Object parameters[] = {Application.QuotaDatabaseObjectSin(schemaName)};
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualPorFnode.procedureCount"));
			sql = messageFormat.format(parameters);
	    	currentConn.query(sql);     		    	
	    	if(currentConn.getRs().next())
	    		count1 = currentConn.getRs().getInt(1);
	    	// The result set and statement are closed before the shared connection runs the next
	    	// query.
	    	currentConn.closeRsAndStmt();
		    this.getCurrentNode().add(new VirtualProcedureNode("存储过程" 
		    		+ "  (" + count1 + ")", currentConn, DBName, schemaName));	    	
	    
		    int count2 = 0;
		    parameters = new Object[]{Application.QuotaDatabaseObjectSin(schemaName)};
		    messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualPorFnode.functionCount"));
		    sql = messageFormat.format(parameters);
	    	currentConn.query(sql);     		    	
	    	if(currentConn.getRs().next())    			
	    		count2 = currentConn.getRs().getInt(1);
	    	currentConn.closeRsAndStmt();
		    this.getCurrentNode().add(new VirtualFunctionNode("存储函数" 
		    		+ "  (" + count2 + ")", currentConn, DBName, schemaName));	    	
	    
		    // The parent label shows the sum; for example, 3 procedures and 2 functions give a
		    // total of 5, appended in parentheses.
		    int count = count1 + count2;
		    this.setUserObject("存储过程或函数" 
		    		+ "  (" + count + ")");
	    } catch (SQLException e)
	    {
	    	JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
	    	Application.outputExecuteInfo(e.getMessage(), sql);
	    	if(currentConn.getConnState()!=0)
				((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
	    }
	}
	
	public BasePopupMenu getPopupMenu()
	{
		return new VirtualPorFPopupMenu();
	}
	
	/**
	 * Old children are dropped first, so repeated expansion rebuilds the two count nodes instead
	 * of adding duplicates.
	 */
	public void expand()
	{
		this.removeAllChildren();
		connectToCurrentDB();
		// A state of -1 or -2 after the database switch stops the rebuild, which leaves the node
		// with no children.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
	        return;
		addSubNode();
	}

	/**
	 * The database switch runs before the panel loads, so the panel reads from this node's
	 * database.
	 */
	public void selected()
	{
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
	        return;

		VirtualPorFPanel virtualPorFPanel = Application.getMainFrame().getVirtualPorFPanel();
		virtualPorFPanel.load(currentConn, DBName, schemaName);
		Application.getMainFrame().showPanel(virtualPorFPanel.getName());		

		setActionsState();
		showMainState();
	}
	
	public void setActionsState()
	{
		// Only the six listed menu labels stay visible; every other item in the application menu
		// is hidden.
		for (JMenuItem menuItem : Application.getAllMenuItems())
		{
			if (menuItem.getText().equals("新建存储过程")
					|| menuItem.getText().equals("新建存储函数")
					|| menuItem.getText().equals("刷新")
					|| menuItem.getText().equals("退出")
					|| menuItem.getText().equals("建立连接")
					|| menuItem.getText().equals("断开连接"))
				menuItem.setVisible(true);
			else
				menuItem.setVisible(false);
		}
		
		// The connect and disconnect actions stay disabled here even though their menu items are
		// visible.
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);

		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);

		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}	
	
	private VirtualPorFNode getCurrentNode(){
		return this;
	}

	public void connectToCurrentDB()
	{		
		// The database name is wrapped in double quotes and formatted into the "change_database"
		// property template, then executed on the shared connection.
		Object parameters[] = {"\"" + DBName + "\""};
	    MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("change_database"));
	    String sql = messageFormat.format(parameters);		
	    try
	    {
	    	currentConn.execute(sql);
	    } catch (SQLException e)
	    {
	    	JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
	    	Application.outputExecuteInfo(e.getMessage(), sql);
	    	if(currentConn.getConnState()!=0)
				((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
	    }
	}

	public void showMainState()
	{
		// TreePath.toString gives "[a, b]". The brackets are stripped, the text is split on commas
		// and rejoined with " - ", and the trailing separator is cut off, giving "a -  b" (the
		// space after each comma is kept).
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);		
		String[] node = selectPath.split(",");
		selectPath = "";
		for(int i=0 ; i < node.length ; i++)
			selectPath += node[i] + " - ";		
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
	
	public String getCurrentDBName() {
		return DBName;
	}
}
