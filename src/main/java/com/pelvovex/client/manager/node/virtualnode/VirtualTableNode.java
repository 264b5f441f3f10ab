/*
 * Represents the table folder under a schema in the object tree. Expanding it switches the shared
 * connection to its database, runs the table query with the current name and creation-date filter,
 * adds a RealTableNode per row and labels itself with the count. Selecting it loads the table
 * panel with the same connection, names and filter and sets the menus. The two encryption actions
 * there depend on three more queries run on the same connection. Each query path shows SQL errors
 * in a dialog and the execution log and, unless the connection state is 0, disconnects the node on
 * the tree path captured at construction.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTablePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualTablePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualTableNode extends BaseNode {
	
	private static final long serialVersionUID = 1L;
	
	private DBConnection currentConn;
	
	private String DBName;
	
	private String schemaName;
	
	// each row: {field label, operator, value}
	private String[][] filter = { {"表名", "", ""}, {"创建日期", "", ""} };

	/**
	 * Taken from the tree selection at construction; when a query fails with a nonzero connection
	 * state, the last component of this path is disconnected.
	 */
	private TreePath ObjTreePath;
	
	public VirtualTableNode(Object Object, DBConnection currentConn, String DBName, String schemaName) {
		super(Object);
		
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}
	
	@Override
	public void addSubNode() {
		int count = 0;
		
		// This template takes only the schema, in slot {0}. Every filter condition is appended
		// after it as an "and" clause on alias t, followed by the order-by clause.
		Object[] sqlParams = new Object[] {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat	mf = 
			new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualTableNode.addSubNode"));
		String sql = mf.format(sqlParams);
		
		// The name filter applies only when both operator and value are non-empty. Any operator
		// other than the two matched here produces the not-like clause.
		if (filter[0][1].equals("") || filter[0][2].equals("")) {
			
		}
		else if (filter[0][1].equals("等于")) {
			sql += " and t.table_name" + "=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
		}
		else if (filter[0][1].equals("包含")) {
			// Single quotes are doubled so the pattern stays one SQL literal; for example, ab'c
			// gives like '%ab''c%'.
			sql += " and t.table_name" + " like " + "'%" + filter[0][2].replace("'", "''") + "%'";
		}
		else {
			sql += " and t.table_name" + " not like " + "'%" + filter[0][2].replace("'", "''") + "%'";
		}
		
		// Each date operator maps to one comparison, and any operator not matched in the chain
		// yields not between.
		if (filter[1][1].equals("") || filter[1][2].equals("")) {
			
		}
		else {
			if (filter[1][1].equals("等于")) {
				sql += " and t.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]) ;
			}
			else if (filter[1][1].equals("小于")) {
				sql += " and t.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]) ;
			}
			else if (filter[1][1].equals("小于等于")) {
				sql += " and t.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]) ;
			}
			else if (filter[1][1].equals("大于")) {
				sql += " and t.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]) ;
			}
			else if (filter[1][1].equals("大于等于")) {
				sql += " and t.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]) ;
			}
			else if (filter[1][1].equals("介于")) {
				// The value is split at its first comma into lower and upper bounds, so "A,B"
				// gives between A and B. Without a comma, indexOf returns -1 and substring(0, -1)
				// throws StringIndexOutOfBoundsException.
				sql += " and t.create_time between " + 
				Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) +
				" and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}
			else { 
				sql += " and t.create_time not between " + 
				Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) +
				" and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}
		}
		
		sql += " order by t.table_name asc";
		
		try {
			currentConn.query(sql);
	
			while (currentConn.getRs().next()) {
				// Column 1 is passed as the table name and column 2 as a boolean to each child.
				getCurrentNode().add(new RealTableNode(currentConn.getRs().getString(1), currentConn, DBName, schemaName, currentConn.getRs().getBoolean(2)) );
				count ++ ;
			}
			
			currentConn.closeRsAndStmt();
		} catch (SQLException sqle) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), sqle.getMessage(), 
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(sqle.getMessage(), sql);
			// At state 0 control falls through and the label counts the rows added before the
			// error. At any other state the node on ObjTreePath is disconnected and the method
			// returns without relabelling.
			if (currentConn.getConnState() == 0)
				;
			else{
				BaseNode node = (BaseNode) ObjTreePath.getLastPathComponent();
				node.disconnection(ObjTreePath);
				return;
			}
		}
		
		setUserObject("表  (" + count + ")");		
	}
	
	@Override
	public BasePopupMenu getPopupMenu() {
		return new VirtualTablePopupMenu();
	}
	
	@Override
    public void expand() {
        // Children are removed first so a repeated expand rebuilds the list instead of appending
        // to it. The query runs only if the database switch leaves the state at neither -1 nor -2.
        this.removeAllChildren();
        
        connectToCurrentDB();
        if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) return;
        
        addSubNode();
    }
	
	@Override
    public void selected() {
        connectToCurrentDB();
        if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) return;
        
        VirtualTablePanel virtualTablePanel = Application.getMainFrame().getVirtualTablePanel();
        // The panel is loaded before it is shown; menus and the status bar are updated after that.
        virtualTablePanel.load(currentConn, DBName, schemaName, filter);
        Application.getMainFrame().showPanel(virtualTablePanel.getName());
        setActionsState();
        showMainState();
    }
    
	@Override
    public void setActionsState() {
		for (JMenuItem menuItem : Application.getAllMenuItems()) {
			// Only items whose text equals one of these eight labels remain visible and all others
			// are hidden.
			if(menuItem.getText().equals("新建表") || menuItem.getText().equals("对象加密") || menuItem.getText().equals("对象备份/恢复") || menuItem.getText().equals("筛选器") || menuItem.getText().equals("刷新") || menuItem.getText().equals("退出") || menuItem.getText().equals("建立连接") || menuItem.getText().equals("断开连接")) {
				menuItem.setVisible(true);
			}
			else {
				menuItem.setVisible(false);
			}
		}
    	Application.getAction("建立连接").setEnabled(false);               
        Application.getAction("断开连接").setEnabled(false);  
        Application.getAction("导出").setEnabled(true);
        Application.getAction("导入").setEnabled(true);
        // The encryption actions are enabled only when isEncrypt returns true, and then each one
        // by its own query. As a result, this method can run up to three queries on the shared
        // connection.
        if(isEncrypt()) {
        	Application.getAction("加密表").setEnabled(canEncrypt());
        	Application.getAction("解密表").setEnabled(canDecrypt());
        }
        else {
        	Application.getAction("加密表").setEnabled(false);
        	Application.getAction("解密表").setEnabled(false);
        }
        Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
    }
    
    public void setFilter(String[][] filter) {
    	this.filter = filter;
    }
    
    private boolean isEncrypt() {
    	boolean isEncrypt = false;
    	String sql = Application.getProperties().getProperty("database_encrypt");
    	try {
    		currentConn.query(sql);
    		// Only the first column of the first row is read. With no rows, or after an SQL error,
    		// the result stays false.
    		if (currentConn.getRs().next())
    			isEncrypt = currentConn.getRs().getBoolean(1);
    		
    		currentConn.closeRsAndStmt();
    	} catch (SQLException sqle) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), sqle.getMessage(), 
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(sqle.getMessage(), sql);
			if (currentConn.getConnState() != 0){
				BaseNode node = (BaseNode) ObjTreePath.getLastPathComponent();
				node.disconnection(ObjTreePath);
			}
		}
		return isEncrypt;
    }
    
    private boolean canEncrypt() {
    	boolean canEncrypt = false;
    	Object[] sqlParams = new Object[] {Application.QuotaDatabaseObjectSin(schemaName)};
    	MessageFormat	mf = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualTableNode.canEncrypt"));
    	String sql = mf.format(sqlParams);
    	try {
    		currentConn.query(sql);
    		// The loop stops at the first row whose first column reads false. With no such row, an
    		// empty result or an error, the method returns false.
    		while (currentConn.getRs().next()) {
    			if(!currentConn.getRs().getBoolean(1)) {
    				canEncrypt = true;
    				break;
    			}
    		}
    		currentConn.closeRsAndStmt();
    	} catch (SQLException sqle) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), sqle.getMessage(), 
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(sqle.getMessage(), sql);
			if (currentConn.getConnState() != 0){
				BaseNode node = (BaseNode) ObjTreePath.getLastPathComponent();
				node.disconnection(ObjTreePath);
			}
		}
		return canEncrypt;
    }
    
    private boolean canDecrypt() {
    	boolean canDecrypt = false;
    	Object[] sqlParams = new Object[] {Application.QuotaDatabaseObjectSin(schemaName)};
    	// Runs the same query as canEncrypt but looks for the first row whose first column reads
    	// as the int 1.
    	MessageFormat	mf = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualTableNode.canEncrypt"));
    	String sql = mf.format(sqlParams);
    	try {
    		currentConn.query(sql);
    		while (currentConn.getRs().next()) {
    			if(currentConn.getRs().getInt(1) == 1) {
    				canDecrypt = true;
    				break;
    			}
    		}
    		currentConn.closeRsAndStmt();
    	} catch (SQLException sqle) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), sqle.getMessage(), 
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(sqle.getMessage(), sql);
			if (currentConn.getConnState() != 0){
				BaseNode node = (BaseNode) ObjTreePath.getLastPathComponent();
				node.disconnection(ObjTreePath);
			}
		}
		return canDecrypt;
    }

	/**
	 * Returns this, and addSubNode adds the new children to it.
	 */
	private  VirtualTableNode getCurrentNode() {
		return this;
	}
	
	@Override
	public void connectToCurrentDB() {
		// The database name is wrapped in double quotes and formatted into the change_database
		// template. On failure the node is disconnected unless the state is 0, and expand and
		// selected then check the state before continuing.
		Object[] sqlParams = new Object[]{"\"" + DBName + "\""};
		MessageFormat	mf = new MessageFormat(Application.getProperties().getProperty("change_database"));
		String sql = mf.format(sqlParams);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), 
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				BaseNode node = (BaseNode) ObjTreePath.getLastPathComponent();
				node.disconnection(ObjTreePath);
			}
		}
	}
	
	@Override
    public void showMainState() {
    	// Does nothing when the tree has no selection. Otherwise it strips the path's brackets and
    	// rejoins the parts, so [a, b] becomes a -  b.
    	if(Application.getMainObjectTree().getSelectionPath() != null) {
	    	String objPath = Application.getMainObjectTree().getSelectionPath().toString();
	    	objPath = objPath.substring(1, objPath.length() - 1);
	    	String[] strSet = objPath.split(",");
	    	objPath = "";
	    	for(int i = 0; i < strSet.length; i ++) {
	    		objPath += strSet[i] + " - ";
	    	}
	    	objPath = objPath.substring(0, objPath.lastIndexOf(" - "));
	    	Application.getMainState().setText(objPath);
    	}
    }
	
	@Override
    public DBConnection getCurrentConn() {
    	return currentConn;
    }

	public String getCurrentDatabase(){
		return DBName;
	}
	
	public String getCurrentSchema() {
		return schemaName;
	}
	
	/**
	 * Returns the field itself, so changes to the returned array change this node's filter.
	 */
	public String[][] getFilter() {
	    return filter;	
	}
	
	@Override
	public String getCurrentDBName() {
		return DBName;
	}
	
}
