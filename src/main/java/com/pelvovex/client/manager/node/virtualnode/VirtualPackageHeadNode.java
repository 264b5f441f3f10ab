/*
 * Shows the package heads of one schema as a tree folder, using a SQL template from the
 * application properties plus optional name and creation-date clauses built from filter. expand()
 * clears the children and switches the shared connection to DBName through connectToCurrentDB().
 * It then calls addSubNode(), which adds one RealPackageHeadNode per result row and relabels this
 * node with the number of rows. selected() does the same switch, then loads the shared head panel
 * with the connection, names and current filter, sets menu state and writes the selection path to
 * the status bar. Each child node gets the same currentConn, so all of them share one connection.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPackageHeadPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealPackageHeadNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualPackageHeadPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualPackageHeadNode extends BaseNode
{
	private static final long serialVersionUID = 1L;

	private DBConnection currentConn;
	
	private String DBName;
	
	private String schemaName;
	
	/**
	 * Two rows of label, operator and value: row 0 filters p.pack_name and row 1 filters
	 * p.create_time. A row applies only when both its operator and its value are non-empty, so the
	 * initial empty strings mean no filtering.
	 */
	private String[][] filter = {{"包头名", "", ""}, {"创建日期", "", ""}};
	
	/**
	 * Selection path taken when the node is built; on a SQL error with a non-zero connection
	 * state, disconnection is called on its last component, which need not be this node.
	 */
	private TreePath ObjTreePath;
	
	public VirtualPackageHeadNode(Object obj, DBConnection currentConn, String DBName, String schemaName)
	{
		super(obj);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}
	
	public void addSubNode()
	{
		// Counts the rows actually added, so after filtering the label shows only the matches,
		// e.g. "包头  (3)" for three rows.
		int count = 0;
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualPackageHeadNode"));
		String sql = messageFormat.format(parameters);
		if (!filter[0][1].equals("") && !filter[0][2].equals(""))
		{
			if (filter[0][1].equals("等于"))
			{
				sql += " and p.pack_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
			}
			else if (filter[0][1].equals("包含"))
			{
				// Single quotes in the value are doubled before it goes inside the LIKE literal,
				// so a value of a'b gives like '%a''b%'.
				sql += " and p.pack_name like '%" + filter[0][2].replace("'", "''") + "%'";
			}
			else
			{
				// Any other non-empty operator on the name row becomes a not-like match built the
				// same way.
				sql += " and p.pack_name not like '%" + filter[0][2].replace("'", "''") + "%'";
			}
		}
		if (!filter[1][1].equals("") && !filter[1][2].equals(""))
		{
			if (filter[1][1].equals("等于"))
			{
				sql += " and p.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			}
			else if (filter[1][1].equals("小于"))
			{
				sql += " and p.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			}
			else if (filter[1][1].equals("小于等于"))
			{
				sql += " and p.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			}
			else if (filter[1][1].equals("大于"))
			{
				sql += " and p.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			}
			else if (filter[1][1].equals("大于等于"))
			{
				sql += " and p.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			}
			else if (filter[1][1].equals("介于"))
			{
				// The range value is split at its first comma: "x,y" gives between x and y, with
				// each bound passed through QuotaDatabaseObjectSin.
				sql += " and p.create_time between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
						+ " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}
			else
			{
				// Any other non-empty date operator becomes the negated range, using the same
				// comma split.
				sql += " and p.create_time not between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
						+ " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}
		}
		// Appended after every filter clause, so children are added in ascending name order.
		sql += " order by p.pack_name asc";
		try
		{
			currentConn.query(sql);
			while (currentConn.getRs().next())
			{
				// Column 1 is the package head name and column 2 a flag; a SQL NULL in column 2 is
				// passed as true, not the false that getBoolean returns for NULL.
				getCurrentNode().add(new RealPackageHeadNode(currentConn.getRs().getString(1), currentConn, DBName, schemaName, currentConn.getRs().getObject(2) == null ? true : currentConn.getRs().getBoolean(2)));
				count ++;
			}
			// Closed before relabelling so the shared connection is free for the next query.
			currentConn.closeRsAndStmt();
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// With state 0 the method goes on and relabels with the rows counted so far; any other
			// state disconnects through the saved path and returns without relabelling.
			if (currentConn.getConnState() != 0)
			{
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		setUserObject("包头" + "  (" + count + ")");
	}
	
	public BasePopupMenu getPopupMenu()
	{
		return new VirtualPackageHeadPopupMenu();
	}

	public void expand()
	{
		// Clearing first makes a repeated expand rebuild the list instead of adding duplicate
		// children.
		removeAllChildren();
		connectToCurrentDB();
		// States -1 and -2 after the database switch stop here and leave the node with no
		// children.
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
		VirtualPackageHeadPanel virtualPackageHeadPanel = Application.getMainFrame().getVirtualPackageHeadPanel();
		// The panel gets the current filter, so it applies the same criteria as the child list.
		virtualPackageHeadPanel.load(currentConn, DBName, schemaName, filter);
		Application.getMainFrame().showPanel(virtualPackageHeadPanel.getName());
		setActionsState();
		showMainState();
	}
	
	public void setActionsState()
	{
		for (JMenuItem jMenuItem : Application.getAllMenuItems())
		{
			// Only these six menu items stay visible; every other item is hidden.
			if (jMenuItem.getText().equals("新建包头") || jMenuItem.getText().equals("筛选器") || jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("退出") || jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接"))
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
	
	/**
	 * The new filter takes effect at the next expand() or selected().
	 */
	public void setFilter(String[][] filter)
	{
		this.filter = filter;
	}
	
	private VirtualPackageHeadNode getCurrentNode()
	{
		return this;
	}

	public void connectToCurrentDB()
	{
		// The database name is wrapped in double quotes before it is put into the change_database
		// template.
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
		// TreePath prints as "[A, B, C]"; dropping the brackets and splitting on commas gives "A",
		// " B", " C", which are joined as "A -  B -  C" once the trailing " - " is cut off.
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
	
	public String getCurrentDatabase()
	{
		return DBName;
	}
	
	public String getCurrentSchema()
	{
		return schemaName;
	}

	public String[][] getFilter()
	{
		return filter;
	}
	
	public String getCurrentDBName()
	{
		return DBName;
	}

}
