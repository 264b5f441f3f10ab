/*
 * Represents a tablespace as a leaf in the navigation tree. Selecting it switches the shared
 * connection to DBName and stops on connection state -1 or -2. Otherwise it loads the tablespace
 * panel with the database name and tablespace name. The panel, menus and status bar change only if
 * the panel reports the tablespace exists. Unlike the synonym and table nodes, it holds no schema
 * name, only the database name.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealTableSpaceInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealTableSpacePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 实对象导航树节点
 *
 */
public class RealTableSpaceNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;//该实对象所属数据库的名称
	/**
	 * Captured from the tree selection in the constructor. An SQLException while the connection
	 * state is not 0 disconnects the node at the end of this path.
	 */
	private TreePath ObjTreePath;
	
	private String tableSpaceName;
	
	public RealTableSpaceNode(Object node, DBConnection currentConn, String DBName) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.tableSpaceName = node.toString();
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// Marks a leaf, so addSubNode and expand add nothing.
		setAllowsChildren(false);	
	}

	@Override
	public void addSubNode() {
		
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealTableSpacePopupMenu();
	}

	@Override
	public void expand() {

	}

	//选中该结点
	@Override
	public void selected() {
		connectToCurrentDB();//建立与当前结点所属数据库的连接
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		RealTableSpaceInforPanel realTableSpaceInforPanel = Application.getMainFrame().getRealTableSpaceInforPanel();
		// The database name, not a schema, is passed along with the tablespace name.
		realTableSpaceInforPanel.load(currentConn, DBName, tableSpaceName);//加载该对象属性信息
		if(realTableSpaceInforPanel.getObj_exist()){
			Application.getMainFrame().showPanel(realTableSpaceInforPanel.getName());
			setActionsState();//设置按钮及菜单项状态
			showMainState();//在状态栏上显示当前选中结点的路径
		}		
	}

	@Override
	public void setActionsState() {
		for(JMenuItem jMenuItem : Application.getAllMenuItems()){
			// Six labels, matched by exact menu text, stay visible; every other menu item is
			// hidden.
			if(jMenuItem.getText().equals("重命名") || jMenuItem.getText().equals("删除") ||
					jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("退出") ||
					jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接"))
				jMenuItem.setVisible(true);
			else
				jMenuItem.setVisible(false);
		}
		// The connect and disconnect items remain visible, but their actions are disabled while
		// this node is selected.
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(false, false, false,
				true, false, false);	
	}

	@Override
	public void connectToCurrentDB() {
		// The quoted database name fills the change_database pattern. A failure shows a dialog and
		// logs both the message and the SQL.
		Object[] parameters = { ("\"" + DBName + "\"") };
		String sql = new MessageFormat(Application.getProperties().getProperty(
				"change_database")).format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);	
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		} 
	}
	
	@Override
	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();//得到当前选中路径
		// For "[DB1, ts1]", this step yields "DB1 -  ts1", because each part after the first keeps
		// the space that followed its comma.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++)
			selectPath = selectPath + node[i] + " - ";
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}
	
	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	public String getCurrentTableSpace() {
		return tableSpaceName;
	}

	@Override
	public String getCurrentDBName() {
		return DBName;
	}
	
}
