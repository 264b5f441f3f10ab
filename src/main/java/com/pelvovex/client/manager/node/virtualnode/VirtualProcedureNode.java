/*
 * Builds the tree node that lists a schema's stored procedures as children. Expansion switches the
 * connection to the node's database and then runs a property-defined query. Optional name and
 * creation-date conditions from the filter array are appended to that query, and one procedure
 * node is added per row, ordered by name. The same filter array is handed to the procedure panel
 * on selection and can be replaced through setFilter, so a new filter is used by the next
 * expansion or selection.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualProcedurePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealProcedureNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualProcedurePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualProcedureNode extends BaseNode{
	
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	/**
	 * Tree path selected at construction; the last node on it is disconnected when a query fails
	 * and the connection state is not 0.
	 */
	private TreePath ObjTreePath;
	/**
	 * Row 0 holds the name condition and row 1 the creation-date condition. Column 1 is the
	 * operator label and column 2 the value, and a row is ignored while either of those is empty.
	 */
	private String[][] filter = new String[][]{{"存储过程名",""			, ""},
			  								   {"创建日期",""			, ""}};
	
	public VirtualProcedureNode(Object userObject, DBConnection currentConn, String DBName, String schemaName)
	{
		super(userObject);
        this.currentConn = currentConn;
        this.DBName = DBName;
        this.schemaName = schemaName;
        this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}		
	
	/**
	 * The base query is formatted with the quoted schema name. Filter terms are then appended as "
	 * and ..." clauses, followed by the ordering.
	 */
	public void addSubNode()
	{
		int count = 0;
		Object parameters[] = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualProcedureNode"));
		String sql = messageFormat.format(parameters);
		
		// For the name filter, 等于 compares with the quoted value. 包含 uses like, and any other
		// operator uses not like. For example, 包含 with ab'c appends " and p.proc_name like
		// '%ab''c%'", with single quotes doubled.
		if (!filter[0][1].equals("") && !filter[0][2].equals(""))
		{
			if (filter[0][1].equals("等于"))
				sql += " and p.proc_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
			else if (filter[0][1].equals("包含"))
				sql += " and p.proc_name like '%" + filter[0][2].replace("'", "''") + "%'"; 
			else
				sql += " and p.proc_name not like '%" + filter[0][2].replace("'", "''") + "%'"; 
		}
			
		// Each date operator maps to =, <, <=, > or >= against the quoted value.
		if (!filter[1][1].equals("") && !filter[1][2].equals(""))
		{
			if (filter[1][1].equals("等于"))
				sql += " and p.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("小于"))
				sql += " and p.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("小于等于"))
				sql += " and p.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("大于"))
				sql += " and p.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("大于等于"))
				sql += " and p.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("介于"))
				sql += " and p.create_time between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) + " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			else
				sql += " and p.create_time not between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) + " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
		}

		// The ordering is appended last, so it follows every filter term.
		sql += " order by p.proc_name asc";
	    try
	    {		    	
	    	currentConn.query(sql);     		    	
	    	while(currentConn.getRs().next())
	    	{
	    		// Column 1 is the procedure name. Column 2 becomes the last constructor argument,
	    		// and a SQL NULL there is passed as true.
	    		this.getCurrentNode().add(new RealProcedureNode(currentConn.getRs().getString(1), currentConn, DBName, schemaName, (currentConn.getRs().getObject(2) == null?true:currentConn.getRs().getBoolean(2))));
	    		count += 1;
	    	}
	    	currentConn.closeRsAndStmt();
	    } catch (SQLException e)
	    {
	    	JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
	    	Application.outputExecuteInfo(e.getMessage(), sql);
	    	// When the connection state is not 0, the method disconnects and returns without
	    	// relabelling. Otherwise the label below shows the rows added before the error.
	    	if(currentConn.getConnState()!=0)
	    	{
				((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
				return;
	    	}
	    }
	    
	    // The label count equals the number of child nodes added, for example "存储过程  (4)" after
	    // four rows.
	    this.setUserObject("存储过程  (" + count + ")");
	}
	
	public BasePopupMenu getPopupMenu()
	{
		return new VirtualProcedurePopupMenu();
	}
	
	public void expand()
	{
		// Clearing first keeps a refresh or a new filter from stacking duplicate children.
		this.removeAllChildren();
		connectToCurrentDB();
		// A state of -1 or -2 after the database switch skips the query.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
	        return;
		addSubNode();
	}

	public void selected()
	{
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
	        return;

		VirtualProcedurePanel virtualProcedurePanel = Application.getMainFrame().getVirtualProcedurePanel();
		// The panel receives the same filter array this node queries with.
		virtualProcedurePanel.load(currentConn, DBName, schemaName, filter);
		Application.getMainFrame().showPanel(virtualProcedurePanel.getName());		

		setActionsState();
		showMainState();
	}
	
	public void setActionsState()
	{
		for (JMenuItem menuItem : Application.getAllMenuItems())
		{
			// Unlike the procedure-and-function group node, this node shows 筛选器 in place of
			// 新建存储函数, and it hides all other items.
			if (menuItem.getText().equals("新建存储过程")
					|| menuItem.getText().equals("筛选器")
					|| menuItem.getText().equals("刷新")
					|| menuItem.getText().equals("退出")
					|| menuItem.getText().equals("建立连接")
					|| menuItem.getText().equals("断开连接"))
				menuItem.setVisible(true);
			else
				menuItem.setVisible(false);
		}
		
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);

		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);

		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}	
	
	/**
	 * The array is stored as given, not copied, and takes effect on the next addSubNode or
	 * selected call.
	 */
	public void setFilter(String[][] filter)
	{
		this.filter = filter;
	}

	private VirtualProcedureNode getCurrentNode(){
		return this;
	}

	public void connectToCurrentDB()
	{		
		// The database name is double-quoted and formatted into the "change_database" template.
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
		// "[a, b, c]" becomes "a -  b -  c". Bracket stripping, comma splitting and joining with "
		// - " keep the space that followed each comma.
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
	
	public String getCurrentDatabase()
	{
		return DBName;
	}
	
	public String getCurrentSchema()
	{
		return schemaName;
	}
	
	/**
	 * The field itself is returned, so edits to the returned rows change the next query.
	 */
	public String[][] getFilter()
	{
		return filter;
	}
	
	public String getCurrentDBName()
	{
		return DBName;
	}
}
