/*
 * Tree node that lists the sequences of one schema, optionally narrowed by a two-row filter set
 * through setFilter. Expanding clears the children, switches the shared connection to DBName and,
 * unless the state is then -1 or -2, runs addSubNode. addSubNode formats a properties query with
 * the schema name, appends the filter conditions and an ordering, and adds one RealSequenceNode
 * per returned name. Selecting switches the database the same way, passes the same filter array to
 * the sequence panel, then resets the menus, actions and status bar.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSequencePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealSequenceNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualSequencePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class VirtualSequenceNode extends BaseNode
{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	/**
	 * Each row is {label, operator, value}: row 0 filters q.seq_name and row 1 filters
	 * q.create_time. A row takes effect only when both its operator and its value are non-empty,
	 * so the empty defaults add no condition.
	 */
	private String[][] filter = { { "序列值名", "", "" }, { "创建日期", "", "" } };
	private TreePath ObjTreePath;

	public VirtualSequenceNode(Object strText, DBConnection currentConn, String DBName, String schemaName)
	{
		super(strText);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	@Override
	public void addSubNode()
	{
		int count = 0;
		String[] params = { Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualSequenceNode"));
		String sql = mf.format(params);
		// Every appended term starts with " and", so it relies on the formatted query already
		// ending in a condition that it can extend.
		if (!filter[0][1].equals("") && !filter[0][2].equals(""))
		{
			// An equality test passes the value through QuotaDatabaseObjectSin. The like branches
			// double single quotes and wrap the value in % wildcards, so o'k becomes like
			// '%o''k%'. Any other non-empty operator yields not like.
			if (filter[0][1].equals("等于"))
				sql = sql + " and q.seq_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
			else if (filter[0][1].equals("包含"))
				sql = sql + " and q.seq_name like '%" + filter[0][2].replace("'", "''") + "%'";
			else
				sql = sql + " and q.seq_name not like '%" + filter[0][2].replace("'", "''") + "%'";
		}
		if (!filter[1][1].equals("") && !filter[1][2].equals(""))
		{
			// The last two branches split the value at its first comma into lower and upper
			// bounds, so a,b gives between a and b after each bound goes through
			// QuotaDatabaseObjectSin. Any operator not matched earlier yields not between.
			if (filter[1][1].equals("等于"))
				sql = sql + " and q.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("小于"))
				sql = sql + " and q.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("小于等于"))
				sql = sql + " and q.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("大于"))
				sql = sql + " and q.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("大于等于"))
				sql = sql + " and q.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("介于"))
				sql = sql + " and q.create_time between "
						+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
						+ " and "
						+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			else
				sql = sql + " and q.create_time not between "
						+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
						+ " and "
						+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
		}
		// The ascending sort on name fixes the order in which children are added.
		sql = sql + " order by q.seq_name asc";
		try
		{
			currentConn.query(sql);
			while (currentConn.getRs().next())
			{
				getCurrentNode().add(new RealSequenceNode(currentConn.getRs().getString(1), currentConn, DBName, schemaName));
				count++;
			}
			currentConn.closeRsAndStmt();
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// With state 0 the error is only reported and the label still shows the partial count.
			// Otherwise the node recorded at construction is disconnected and the label is left
			// unchanged.
			if (currentConn.getConnState() != 0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		setUserObject("序列值" + "  (" + count + ")");
	}

	@Override
	public BasePopupMenu getPopupMenu()
	{
		return new VirtualSequencePopupMenu();
	}

	@Override
	public void expand()
	{
		// Clearing first makes each expansion rebuild the list under the current filter instead of
		// adding to the old children.
		removeAllChildren();
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		addSubNode();
	}

	@Override
	public void selected()
	{
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		VirtualSequencePanel virtualSequencePanel=Application.getMainFrame().getVirtualSequencePanel();
		virtualSequencePanel.load(currentConn,DBName, schemaName, filter);
		Application.getMainFrame().showPanel(virtualSequencePanel.getName());
		setActionsState();
		showMainState();
	}

	@Override
	public void setActionsState()
	{
		for (JMenuItem menuItem : Application.getAllMenuItems())
		{
			if (menuItem.getText().equals("新建序列值")||menuItem.getText().equals("筛选器")
					||menuItem.getText().equals("刷新")||menuItem.getText().equals("退出")||menuItem.getText().equals("建立连接")
					||menuItem.getText().equals("断开连接"))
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

	/**
	 * Stores the array itself, not a copy; the new filter is used on the next expand or select.
	 */
	public void setFilter(String[][] filter)
	{
		this.filter = filter;
	}

	private VirtualSequenceNode getCurrentNode()
	{
		return this;
	}

	@Override
	public void connectToCurrentDB()
	{
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(new String[]{"\""+DBName+"\""});
		try
		{
			currentConn.execute(sql);
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	@Override
	public void showMainState()
	{
		// Turns the selection path [A, B, C] into A -  B -  C for the status bar; the space after
		// each comma survives the split.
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
	public DBConnection getCurrentConn()
	{
		return currentConn;
	}

	/**
	 * Returns the same field as getCurrentDBName.
	 */
	public String getCurrentDatabase()
	{
		return DBName;
	}

	public String getCurrentSchema()
	{
		return schemaName;
	}

	/**
	 * Returns the live array, so a caller's changes alter the filter that this node and its panel
	 * use.
	 */
	public String[][] getFilter()
	{
		return filter;
	}

	@Override
	public String getCurrentDBName(){
		return DBName;
	}	
}
