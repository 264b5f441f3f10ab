/*
 * Represents one database role as a leaf of the main object tree, identified by its label text and
 * database. Selecting it switches the shared connection to the role's database and, unless the
 * state is then -1 or -2, loads the role info panel. Only if the role exists does it show the
 * panel, set the visible menu items and write the selection path to the status bar. No schema is
 * involved, and expand and addSubNode do nothing.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealRoleInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealRolePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 真实角色的结点
 *
 */

public class RealRoleNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	
	private DBConnection currentConn;
	private String DBName;
	private String roleName;
	/**
	 * Selection at construction time; its last component is asked to disconnect when switching
	 * databases fails.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * 构造方法
	 * @param node			角色树结点
	 * @param currentConn	当前连接
	 * @param DBName		数据库名称
	 */
	public RealRoleNode(Object node, DBConnection currentConn, String DBName) {
		
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		// The role name is the node's display text and is passed to the info panel unchanged.
		this.roleName = node.toString();
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		this.setAllowsChildren(false);
	}
	
	/**
	 * 角色结点没有子结点
	 */

	@Override
	public void addSubNode() {
		
	}

	/**
	 * 返回弹出菜单
	 */

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealRolePopupMenu();
	}

	/**
	 * 扩展
	 */

	@Override
	public void expand() {
		
	}

	/**
	 * 被选中
	 */

	@Override
	public void selected() {
		RealRoleInforPanel realRoleInforPanel;
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		realRoleInforPanel = Application.getMainFrame().getRealRoleInforPanel();
		// The role is looked up by name alone on the switched connection. Panel, menus and status
		// bar change only if it exists.
		realRoleInforPanel.load(currentConn, roleName);	
		if (realRoleInforPanel.getObj_exist()) {
			Application.getMainFrame().showPanel(realRoleInforPanel.getName());
			setActionsState();
			showMainState();
		}
	}
	
	/**
	 * 设定动作状态
	 */
	
	@Override
	public void setActionsState() {
		// A role shows modify and delete in addition to the common items. Matching is by label
		// text, and every other item is hidden.
		for (JMenuItem jMenuItem: Application.getAllMenuItems()) {
			if (
				jMenuItem.getText().equals("修改对象") ||
				jMenuItem.getText().equals("删除") ||
				jMenuItem.getText().equals("刷新") ||
				jMenuItem.getText().equals("退出") ||
				jMenuItem.getText().equals("建立连接") ||
				jMenuItem.getText().equals("断开连接")
			)
				jMenuItem.setVisible(true);
			else
				jMenuItem.setVisible(false);
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);			
		// Only the fourth separator stays visible.
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);
	}

	/**
	 * 连接到当前数据库
	 */

	@Override
	public void connectToCurrentDB() {
		// The double-quoted database name fills {0} of the "change_database" template from the
		// application properties.
		Object[] parameters = {"\"" + DBName + "\""};
		String sql = (new MessageFormat(Application.getProperties().getProperty("change_database"))).format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// Disconnection happens only when the failed switch has left the connection state
			// other than 0.
			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}
	
	/**
	 * 显示主状态
	 */

	@Override
	public void showMainState() {
		// Strips the brackets of "[a, b, c]" and joins with " - ", cutting the trailing separator,
		// so "[conn, db, r1]" gives "conn -  db -  r1".
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++)
			selectPath += node[i] + " - ";
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}
	
	/**
	 * 获得当前连接
	 * @return DBConnection
	 */
	
	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}
	
	/**
	 * 获得角色的名称
	 * @return String
	 */
	
	public String getCurrentRole() {
		return roleName;
	}
	
	/**
	 * 获得数据库名称
	 * @return String
	 */
	
	@Override
	public String getCurrentDBName() {
		return DBName;
	}

}
