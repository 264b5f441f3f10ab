/*
 * Populates and displays the tree node that lists stored functions of one schema in one database.
 * addSubNode builds its query from a configured template filled with the quoted schema name,
 * appends optional name and creation-time conditions taken from a two-row filter, and adds one
 * RealFunctionNode per result row. expand and selected both switch the shared connection to the
 * database first and stop on state -1 or -2. selected hands the same filter array to the function
 * panel, sets menu actions and writes the selection path to the status bar; setFilter swaps the
 * array that the next expand or select reads.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualFunctionPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealFunctionNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualFunctionPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 数据库对象-虚-存储函数节点
 *
 */
public class VirtualFunctionNode extends BaseNode {
	private static final long	serialVersionUID	= 1L;
	
	private DBConnection	    currentConn;
	private String	 		  DBName;			// 数据库名称
	private String		        schemaName;		// 模式名称
	/**
	 * Two filter rows, each holding label, operator and value; a row applies only when both its
	 * operator and its value are non-empty.
	 */
	private String[][]        filter = {{"存储函数名", "", ""},
			                              {"创建日期", "", ""}};
	private TreePath          ObjTreePath;
	
	public VirtualFunctionNode(Object object, DBConnection currentConn, String DBName, String schemaName) {
		super(object);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}
	
	public void addSubNode() {
		int count = 0;
		
		// The schema name is quoted by Application.QuotaDatabaseObjectSin before it fills argument
		// 0 of the configured template.
		Object[] param= {
			Application.QuotaDatabaseObjectSin(schemaName) // schemaName
		};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualFunctionNode"));
		String sql = messageFormat.format(param);
		
		// 对存储函数进行动态过滤
		if (!filter[0][1].equals("") && !filter[0][2].equals("")) {
			if (filter[0][1].equals("等于")) {
				sql += " and p.proc_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
			} else if (filter[0][1].equals("包含")) {
				// Contains uses like with the value between percent signs and single quotes
				// doubled, so O'K becomes '%O''K%'; any operator other than equals or contains
				// yields not like.
				sql += " and p.proc_name like '%" + filter[0][2].replace("'", "''") + "%'";
			} else {
				sql += " and p.proc_name not like '%" + filter[0][2].replace("'", "''") + "%'";
			}
		}
		// Creation-time operators map to equals, less than, less or equal, greater than, greater
		// or equal and between, each bound quoted the same way as names.
		if (!filter[1][1].equals("") && !filter[1][2].equals("")) {
			if (filter[1][1].equals("等于")) {
				sql += " and p.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("小于")) {
				sql += " and p.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("小于等于")) {
				sql += " and p.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("大于")) {
				sql += " and p.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("大于等于")) {
				sql += " and p.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("介于")){
				// Between splits the value at its first comma, so a value a,b gives between a and
				// b with each bound quoted separately.
				sql += " and p.create_time between "
							+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
							+ " and "
							+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			} else {
				// Any unlisted operator falls through to not between with the same comma split.
				sql += " and p.create_time not between "
							+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
							+ " and "
							+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
				
			}
		}
		// Ordering is appended after all filters so it ends the statement.
		sql += " order by p.proc_name asc";
		
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()) {
				// A null in column 2 counts as true; otherwise its boolean value is passed to the
				// child.
				getCurrentNode().add(new RealFunctionNode(currentConn.getRs().getString(1), currentConn, DBName, schemaName,currentConn.getRs().getObject(2)==null?true:currentConn.getRs().getBoolean(2)));
				count++;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			if(currentConn.getConnState() == 0) {
				;
			} else {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				// Returning skips the relabel; with state 0 the label shows the count reached
				// before the failure.
				return;
			}
		}

		// Two matching functions give a label ending in (2); an empty result gives (0).
		setUserObject("存储函数" + "  (" + count +")");
	}

	public BasePopupMenu getPopupMenu() {
		return new VirtualFunctionPopupMenu();
	}
	
	public void expand() {
		removeAllChildren();
		
		connectToCurrentDB();
		
		// A failed switch with state 0 still lets the listing query run.
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		
		addSubNode();
	}

	public void selected() {
		connectToCurrentDB();
		
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		
		VirtualFunctionPanel virtualFunctionPanel = Application.getMainFrame().getVirtualFunctionPanel();
		// The panel receives the same filter array that addSubNode reads.
		virtualFunctionPanel.load(currentConn, DBName, schemaName, filter);
		Application.getMainFrame().showPanel(virtualFunctionPanel.getName());
		
		setActionsState();
		showMainState();
	}

	public void setActionsState() {
		for (JMenuItem jm : Application.getAllMenuItems()) {
			// Six labels stay visible here, the filter entry among them; every other menu item is
			// hidden.
			if (jm.getText().equals("新建存储函数") || jm.getText().equals("筛选器") || jm.getText().equals("刷新") || jm.getText().equals("退出") || jm.getText().equals("建立连接") || jm.getText().equals("断开连接")) {
				jm.setVisible(true);
			} else {
				jm.setVisible(false);
			}
		}
		Application.getAction("建立连接").setEnabled(false);		// 建立连接
		Application.getAction("断开连接").setEnabled(false);		// 断开连接
		Application.getAction("导出").setEnabled(true);				// 导出
		Application.getAction("导入").setEnabled(true);				// 导入
		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}
	
	/**
	 * Replaces the array reference; the change takes effect on the next expand or select.
	 */
	public void setFilter(String[][] filter){
		this.filter = filter;
	}
	
	private VirtualFunctionNode getCurrentNode(){
		return this;
	}
	
	public void connectToCurrentDB() {
		Object[] param= {
			"\"" + DBName + "\""
		};
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(param);
		
		try {
			currentConn.execute(sql);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			if(currentConn.getConnState() == 0) {
				;
			} else {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}
	
	/**
	 * 在主窗口状态栏显示树路径
	 */
	public void showMainState(){
		//模拟树路径的形式 -->新建数据库链接 - 建立连接
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		// For a path printing as [A, B], the brackets are stripped, commas split the parts, and
		// the status text becomes A -  B.
		selectPath = selectPath.substring(1, selectPath.length()-1); //去掉中括号
		String [] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			selectPath += (node[i] + " - ");
		}
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}
	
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
	 * Returns the field itself, so changes made through it reach the next query.
	 */
	public String[][] getFilter() {
		return filter;
	}

	public String getCurrentDBName() {
		return DBName;
	}
	
}
