/*
 * Tree node that lists the package bodies of one schema, optionally narrowed by name and creation
 * time. addSubNode fills the schema into a query from the application properties, appends one
 * condition per active filter row and a name ordering, then adds a RealPackageBodyNode per row and
 * labels itself with the count. The same filter array is handed to the panel on selection and can
 * be replaced through setFilter; a new filter takes effect only at the next expand or selection.
 * expand and selected first switch the shared connection to DBName and stop when the state is -1
 * or -2.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPackageBodyPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealPackageBodyNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualPackageBodyPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualPackageBodyNode extends BaseNode
{
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;

	/**
	 * Row 0 filters by name and row 1 by creation date; column 0 is a label, column 1 the operator
	 * and column 2 the value. A row with an empty operator or value adds no condition.
	 */
	private String filter[][] = { { "包体名", "", "" }, { "创建日期", "", "" } };
	private TreePath ObjTreePath;

	public VirtualPackageBodyNode(Object userObject, DBConnection currentConn, String DBName, String schemaName)
	{
		super(userObject);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	public void addSubNode()
	{
		int count = 0;
		// The schema passes through QuotaDatabaseObjectSin before filling {0} of the configured
		// query.
		Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualPackageBodyNode"));
		String sql = messageFormat.format(parameters);

		// Both operator and value must be non-empty for the name condition to be added.
		if (!filter[0][1].equals("") && !filter[0][2].equals(""))
		{
			// Equality quotes the value with QuotaDatabaseObjectSin; the pattern forms double each
			// single quote and wrap the value in %, and any operator other than the first two
			// yields not like.
			if (filter[0][1].equals("等于"))
				sql += " and p.pack_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
			else if (filter[0][1].equals("包含"))
				sql += " and p.pack_name like '%" + filter[0][2].replace("'", "''") + "%'";
			else
				sql += " and p.pack_name not like '%" + filter[0][2].replace("'", "''") + "%'";
		}

		if (!filter[1][1].equals("") && !filter[1][2].equals(""))
		{
			// Six operator strings are recognised explicitly; any other operator falls through to
			// not between. The between forms split the value at its first comma, so "A,B" gives
			// bounds A and B; a value with no comma makes indexOf return -1 and substring throw
			// StringIndexOutOfBoundsException.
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

		// Conditions are appended as " and ...", so the configured query must already end inside a
		// where clause; the ordering is always added last.
		sql += " order by p.pack_name asc";

		try
		{
			currentConn.query(sql);
			while (currentConn.getRs().next())
			{
				// A null in column 2 is passed as true; otherwise the column is read as a boolean.
				getCurrentNode().add(new RealPackageBodyNode(currentConn.getRs().getString(1), currentConn, DBName, schemaName, currentConn.getRs().getObject(2) == null ? true : currentConn.getRs().getBoolean(2)));
				count++;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException ex)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			if (currentConn.getConnState() != 0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// Reached on success and on a state-0 failure, with the count of rows added before the
		// error.
		setUserObject("包体" + "  (" + count + ")");
	}

	public BasePopupMenu getPopupMenu()
	{
		return new VirtualPackageBodyPopupMenu();
	}

	public void expand()
	{
		// Children are cleared so that re-expanding with a new filter replaces the list instead of
		// appending to it.
		removeAllChildren();
		connectToCurrentDB();

		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		else
			addSubNode();

	}

	public void selected()
	{
		connectToCurrentDB();

		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		else
		{
			VirtualPackageBodyPanel virtualPackageBodyPanel = Application.getMainFrame().getVirtualPackageBodyPanel();
			// The panel receives this node's filter array itself, so both share one array.
			virtualPackageBodyPanel.load(currentConn, DBName, schemaName, filter);
			Application.getMainFrame().showPanel(virtualPackageBodyPanel.getName());
			setActionsState();
			showMainState();
		}
	}

	public void setActionsState()
	{
		for (JMenuItem ObjMenuItem : Application.getAllMenuItems())
		{
			// Shows exactly the six items whose text matches one of these literals, including the
			// filter item, and hides every other item.
			if (ObjMenuItem.getText().equals("新建包体") || ObjMenuItem.getText().equals("筛选器") || ObjMenuItem.getText().equals("刷新") || ObjMenuItem.getText().equals("退出") || ObjMenuItem.getText().equals("建立连接") || ObjMenuItem.getText().equals("断开连接"))
				ObjMenuItem.setVisible(true);
			else
				ObjMenuItem.setVisible(false);
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}

	/**
	 * Only replaces the reference; the list refreshes on the next expand or selection.
	 */
	public void setFilter(String[][] filter)
	{
		this.filter = filter;
	}

	private VirtualPackageBodyNode getCurrentNode()
	{
		return this;
	}

	public void connectToCurrentDB()
	{
		Object[] parameters = { '"' + DBName + '"' };
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(parameters);
		try
		{
			currentConn.execute(sql);
		} catch (SQLException ex)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			if (currentConn.getConnState() == 0)
				return;
			((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	public void showMainState()
	{
		// Same path formatting as the other nodes: bracketed path text becomes elements joined by
		// " - ".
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

	public String getCurrentDatabase()
	{
		return DBName;
	}

	public String getCurrentSchema()
	{
		return schemaName;
	}

	/**
	 * Returns the live array, so edits made through it change the next query.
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
