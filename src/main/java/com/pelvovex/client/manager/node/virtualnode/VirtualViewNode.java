/*
 * Represents a views folder under one schema in the object tree. Expanding it builds a view query
 * from a configured pattern plus optional name and creation-time filters, then adds one
 * RealViewNode per result row. Selecting it loads the view panel with the same filter array and
 * shows it. The connection is switched to this node's database before each expand or select, and
 * states -1 and -2 abort both. SQL failures on a connection with non-zero state disconnect the
 * node at the tree path captured at construction.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualViewPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealViewNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualViewPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualViewNode extends BaseNode {
	
	private static final long serialVersionUID = 1L;
	
	private DBConnection currentConn = null;
	private String DBName = null;
	private String schemaName = null;
	
	private TreePath ObjTreePath = null;
	
	/**
	 * Each row holds a label, an operator and a value. A row only takes effect when both the
	 * operator and the value are non-empty. Row 0 filters the view name and row 1 filters the
	 * creation time.
	 */
	private String[][] filter = {
			{"视图名", "", ""}, 
			{"创建日期", "", ""}, };
	
	public VirtualViewNode(Object obj, DBConnection currentConn, String DBName, String schemaName) {
		super(obj);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	@Override
	public void addSubNode() {
		int count = 0;
		Object[] parameters = {
				Application.QuotaDatabaseObjectSin(schemaName)
		};
		// The configured pattern receives the quoted schema name. Because every filter appends an
		// "and" clause, the pattern has to end inside a where clause.
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualViewNode"));
		String sql = messageFormat.format(parameters);
		// For names, the first operator gives an exact match on a value quoted by
		// QuotaDatabaseObjectSin. The second operator gives a like pattern with single quotes
		// doubled, so "o'x" becomes '%o''x%'. Any other operator negates that like.
		if (!filter[0][1].equals("") && !filter[0][2].equals("")) {
			if (filter[0][1].equals("等于"))
				sql += " and v.view_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
			else if (filter[0][1].equals("包含"))
				sql += " and v.view_name like '%" + filter[0][2].replace("'", "''") + "%'";
			else 
				sql += " and v.view_name not like '%" + filter[0][2].replace("'", "''") + "%'";			
		}
		// For creation time, each comparison operator maps to its own SQL operator. Any operator
		// not listed falls through to the final not-between branch.
		if (!filter[1][1].equals("") && !filter[1][2].equals("")) {
			if (filter[1][1].equals("等于"))
				sql += " and v.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("小于"))
				sql += " and v.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("小于等于"))
				sql += " and v.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("大于"))
				sql += " and v.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("大于等于"))
				sql += " and v.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("介于"))
				sql += " and v.create_time between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
						+ " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			else
				sql += " and v.create_time not between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
						+ " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
		}
		// Ordering is added after all filters so that every where condition comes before it.
		sql += " order by v.view_name asc";
		
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				getCurrentNode().add(new RealViewNode(currentConn.getRs().getString(1), 
						currentConn,
						DBName, schemaName, currentConn.getRs().getObject(2) == null ? true : currentConn.getRs().getBoolean(2)));
				++count;
			}
			currentConn.closeRsAndStmt();
		}
		catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		// If a failure leaves the state at 0, the count reflects only the rows read before it.
		setUserObject("视图" + "  (" + count + ")");
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new VirtualViewPopupMenu();
	}
	
	@Override
	public void expand() {
		// Clearing the children first makes refreshing after a filter change rebuild the list
		// instead of appending to it.
		removeAllChildren();
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		addSubNode();
	}

	@Override
	public void selected() {
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		VirtualViewPanel virtualViewPanel = Application.getMainFrame().getVirtualViewPanel();
		// The panel receives the same filter array this node uses, so both apply identical
		// conditions.
		virtualViewPanel.load(currentConn, DBName, schemaName, filter);
		Application.getMainFrame().showPanel(virtualViewPanel.getName());
		setActionsState();
		showMainState();
	}

	@Override
	public void setActionsState() {
		for (JMenuItem item : Application.getAllMenuItems()) {
			if (!item.getText().equals("新建视图") && !item.getText().equals("筛选器")
					&& !item.getText().equals("刷新") && !item.getText().equals("退出")
					&& !item.getText().equals("建立连接") && !item.getText().equals("断开连接")) {
				item.setVisible(false);
			}
			else {
				item.setVisible(true);
			}
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		
		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}
	
	/**
	 * Replaces the array reference. The next expand or select applies the new filter.
	 */
	public void setFilter(String[][] filter) {
		this.filter = filter;
	}

	private VirtualViewNode getCurrentNode() {
		return this;
	}
	
	@Override
	public void connectToCurrentDB() {
		// 更改连接的数据库
		Object[] parameters = {
				"\"" + DBName + "\""
		};
		// The database name goes in wrapped in double quotes as the pattern's single argument.
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("change_database"));
		String sql = messageFormat.format(parameters);
		
		try {
			currentConn.execute(sql);
		}
		catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), 
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}

	@Override
	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++)
			selectPath += node[i] + " - ";
		// Removes only the final " - " appended by the loop, which leaves a single node name
		// unchanged.
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}
	
	public String getCurrentDatabase() {
		return DBName;
	}
	
	public String getCurrentSchema() {
		return schemaName;
	}
	
	/**
	 * Returns the live array rather than a copy, so changing its entries changes the next query
	 * this node builds.
	 */
	public String[][] getFilter() {
		return filter;
	}

	@Override
	public String getCurrentDBName() {
		return DBName;
	}
}
