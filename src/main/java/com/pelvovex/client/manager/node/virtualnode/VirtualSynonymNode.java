/*
 * Represents the synonym folder under a schema in the object tree. Expanding it switches the
 * shared connection to its database, queries the schema's synonyms under the current filter, adds
 * a RealSynonymNode child per row and labels itself with the count. Selecting it loads the synonym
 * panel with the same connection, names and filter, then updates the menus and status bar. The
 * filter array is the state it shares with the panel and can be replaced through setFilter.
 * connectToCurrentDB runs first in both paths, and a connection state of -1 or -2 stops the rest.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSynonymPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealSynonymNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualSynonymPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualSynonymNode extends BaseNode {
	
	private static final long serialVersionUID = 1L;
	
	private DBConnection currentConn;
	
	private String DBName;
	
	private String schemaName;
	
	// each row: {field label, operator, value}
	private String[][] filter = { {"同义词名", "", ""}, {"创建日期", "", ""} };

	/**
	 * Taken from the tree selection when the node is built, not when an error occurs; its last
	 * component is the node disconnected when a query fails with a nonzero connection state.
	 */
	private TreePath ObjTreePath;
	
	public VirtualSynonymNode(Object Object, DBConnection currentConn, String DBName, String schemaName) {
		super(Object);
		
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}
	
	@Override
	public void addSubNode() {
		int count = 0;
		
		String wheresql = "";
		// The template gets the same condition in slots {0} and {2} and the schema in slot {1}.
		// This first pass uses an empty condition, and a name filter below reformats it with a
		// real one.
		Object[] sqlParams = new Object[] { wheresql, Application.QuotaDatabaseObjectSin(schemaName), wheresql };
		MessageFormat mf = 
			new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualSynonymPanel.synonymInfo"));
		String sql = mf.format(sqlParams);
		
		// The name filter applies only when both operator and value are set. Any operator other
		// than the two matched here falls to the not-like case.
		if (filter[0][1].equals("") || filter[0][2].equals("")) {
			
		}
		else if (filter[0][1].equals("等于")) {
			wheresql = " and syno_name" + "=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
			sqlParams = new Object[] { wheresql, Application.QuotaDatabaseObjectSin(schemaName), wheresql };
			sql = mf.format(sqlParams);
		}
		else if (filter[0][1].equals("包含")) {
			// Single quotes in the value are doubled so the pattern stays one SQL literal; for
			// example, ab'c gives like '%ab''c%'.
			wheresql = " and syno_name" + " like " + "'%" + filter[0][2].replace("'", "''") + "%'";
			sqlParams = new Object[] { wheresql, Application.QuotaDatabaseObjectSin(schemaName), wheresql };
			sql = mf.format(sqlParams);
		}
		else {
			wheresql = " and syno_name" + " not like " + "'%" + filter[0][2].replace("'", "''") + "%'";
			sqlParams = new Object[] { wheresql, Application.QuotaDatabaseObjectSin(schemaName), wheresql };
			sql = mf.format(sqlParams);
		}
		
		// Date conditions are appended after the formatted template rather than substituted into
		// it, and the order-by clause is added after them.
		if (filter[1][1].equals("") || filter[1][2].equals("")) {
			
		}
		else {
			if (filter[1][1].equals("等于")) {
				sql += " and create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]) ;
			}
			else if (filter[1][1].equals("小于")) {
				sql += " and create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]) ;
			}
			else if (filter[1][1].equals("小于等于")) {
				sql += " and create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]) ;
			}
			else if (filter[1][1].equals("大于")) {
				sql += " and create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]) ;
			}
			else if (filter[1][1].equals("大于等于")) {
				sql += " and create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]) ;
			}
			else if (filter[1][1].equals("介于")) {
				// The text before the first comma is the lower bound and the text after it is the
				// upper, so "A,B" gives between A and B. A value with no comma makes indexOf
				// return -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
				sql += " and create_time between " + 
				Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) +
				" and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}
			else { 
				sql += " and create_time not between " + 
				Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) +
				" and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}
		}
		
		sql += " order by syno_name asc";
		
		try {
			currentConn.query(sql);
	
			// Column 1 is passed as the name, column 4 as a boolean and column 2 as a string;
			// count tracks the rows added.
			while (currentConn.getRs().next()) {
				getCurrentNode().add(new RealSynonymNode(currentConn.getRs().getString(1), currentConn, DBName, schemaName, currentConn.getRs().getBoolean(4), currentConn.getRs().getString(2)) );
				count ++ ;
			}
			
			currentConn.closeRsAndStmt();
		} catch (SQLException sqle) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), sqle.getMessage(), 
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(sqle.getMessage(), sql);
			// At state 0 the disconnect is skipped and control falls through, so the label shows
			// the rows added before the failure. Any other state disconnects the node on
			// ObjTreePath and returns without relabelling.
			if (currentConn.getConnState() == 0)
				;
			else{
				BaseNode node = (BaseNode) ObjTreePath.getLastPathComponent();
				node.disconnection(ObjTreePath);
				return;
			}
		}
		
		// For example, three rows give the label 同义词  (3).
		setUserObject("同义词  (" + count + ")");		
	}
	
	@Override
	public BasePopupMenu getPopupMenu() {
		return new VirtualSynonymPopupMenu();
	}
	
	@Override
    public void expand() {
        // Children are cleared first so a repeated expand does not duplicate rows.
        this.removeAllChildren();
        
        connectToCurrentDB();
        if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) return;
        
        addSubNode();
    }
	
	@Override
    public void selected() {
        connectToCurrentDB();
        if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) return;
        
        VirtualSynonymPanel virtualSynonymPanel = Application.getMainFrame().getVirtualSynonymPanel();
        virtualSynonymPanel.load(currentConn, DBName, schemaName, filter);
        Application.getMainFrame().showPanel(virtualSynonymPanel.getName());
        setActionsState();
        showMainState();
    }
    
	@Override
    public void setActionsState() {
		for (JMenuItem menuItem : Application.getAllMenuItems()) {
			// Only items whose text equals one of these six labels stay visible and every other
			// item is hidden. Connect and disconnect are then disabled, while export and import
			// are enabled.
			if(menuItem.getText().equals("新建同义词") || menuItem.getText().equals("筛选器") || menuItem.getText().equals("刷新") || menuItem.getText().equals("退出") || menuItem.getText().equals("建立连接") || menuItem.getText().equals("断开连接")) {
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
        Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
    }
    
    public void setFilter(String[][] filter) {
    	// Replaces the array reference used by the next addSubNode or selected. The new array must
    	// keep the two-row, three-column layout that addSubNode indexes.
    	this.filter = filter;
    }
    
	@Override
    public void showMainState() {
    	String objPath = Application.getMainObjectTree().getSelectionPath().toString();
    	// Strips the brackets from the path text and rejoins its comma-separated parts with " - ".
    	// For example, [a, b, c] becomes a -  b -  c, keeping the space after each comma.
    	objPath = objPath.substring(1, objPath.length() - 1);
    	String[] strSet = objPath.split(",");
    	objPath = "";
    	for(int i = 0; i < strSet.length; i ++) {
    		objPath += strSet[i] + " - ";
    	}
    	objPath = objPath.substring(0, objPath.lastIndexOf(" - "));
    	Application.getMainState().setText(objPath);
    }
	
	@Override
	public void connectToCurrentDB() {
		// The database name is wrapped in double quotes and formatted into the change_database
		// template. On failure the error is shown and logged, and the node is disconnected unless
		// the state is 0, so callers check the state afterwards.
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
    public DBConnection getCurrentConn() {
    	return currentConn;
    }
	
	@Override
	public String getCurrentDBName() {
		return DBName;
	}
	
	public String getCurrentDatabase(){
		return DBName;
	}
	
	public String getCurrentSchema() {
		return schemaName;
	}
	
	/**
	 * Returns the field itself, not a copy.
	 */
	public String[][] getFilter() {
	    return filter;	
	}
	
	/**
	 * Returns this, and addSubNode attaches the new children to it.
	 */
	private  VirtualSynonymNode getCurrentNode() {
		return this;
	}
	
}
