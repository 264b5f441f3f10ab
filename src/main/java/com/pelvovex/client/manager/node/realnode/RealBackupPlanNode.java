/*
 * Leaf tree node for a backup plan that keeps its connection, database name, enable flag and the
 * tree selection current when it was built. On selection it switches the connection to its
 * database with the "change_database" property template. It then loads the backup plan panel and,
 * only if the plan exists, shows that panel, sets menu items and actions, and writes the selected
 * path to the status bar. If the switch fails and the connection state is nonzero, disconnection
 * runs through the stored path.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealBackupPlanInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealBackupPlanPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 备份计划对象树结点
 * 
 */
public class RealBackupPlanNode extends BaseNode {

	private static final long serialVersionUID = 1L;

	// 当前数据库
	private String DBName;

	// 当前备份计划
	private String backupPlanName;

	// 当前实例对象结点所对应的数据库连接
	private DBConnection currentConn;

	// 当前路径
	private TreePath ObjTreePath;

	private boolean enable;// 是否启用

	/**
	 * 构造函数
	 */
	public RealBackupPlanNode(Object node, DBConnection currentConn, String DBName, boolean enable) {
		super(node);
		this.enable = enable;
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.backupPlanName = node.toString();
		// Captured at construction, so it is whatever path was selected then, not necessarily this
		// node's path; the error handling disconnects through it.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// Marks the node as a leaf, which matches the empty addSubNode and expand.
		setAllowsChildren(false);
	}

	/**
	 * 添加子结点
	 */
	public void addSubNode() {
		return;
	}

	/**
	 * 连接备份计划所属数据库
	 */
	public void connectToCurrentDB() {
		// The database name is wrapped in double quotes before MessageFormat substitutes it into
		// the template.
		Object[] parameters = { "\"" + this.DBName + "\"" };
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database"))
				.format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// 检查连接是否被关闭
			if(currentConn.getConnState()!=0)
			{
				//处于关闭状态时，就删除节点和连接信息
				BaseNode tempNode = (BaseNode)ObjTreePath.getLastPathComponent();
				// Disconnection runs on the node at the end of the stored path, not on this node.
				tempNode.disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * 展开备份计划对象树结点
	 */
	public void expand() {
		return;
	}

	/**
	 * 返回备份计划对象树结点的菜单
	 */
	public BasePopupMenu getPopupMenu() {
		return new RealBackupPlanPopupMenu();
	}

	/**
	 * 当前备份计划对象被选中后的操作
	 */
	public void selected() {
		// 打开当前所属的数据库
		connectToCurrentDB();
		// ＜０，则连接有问题，退出。
		if (currentConn.getConnState() == -1
				||currentConn.getConnState() == -2) {
			// States -1 and -2 stop before the panel is loaded; state 1 and all other states
			// continue.
			return;
		}
		RealBackupPlanInforPanel realBackupPlanInforPanel = Application.getMainFrame()
				.getRealBackupPlanInforPanel();
		// 加载备份计划信息
		realBackupPlanInforPanel.load(currentConn, backupPlanName);
		// When getObj_exist reports false after load, the visible panel, the menus and the status
		// bar are left as they were.
		if (realBackupPlanInforPanel.getObj_exist()) {
			// 显示备份计划信息面板
			Application.getMainFrame().showPanel(realBackupPlanInforPanel.getName());
			// 设置当前备份计划对象所对应的菜单项可用性
			setActionsState();
			// 显示当前备份计划对象相关状态
			showMainState();
		}
	}

	/**
	 * @see com.pelvovex.client.manager.interfaces.ObjectTreeNode#setActionsState()
	 */
	public void setActionsState() {

		// Exactly the eight labels listed stay visible; every other menu item is hidden.
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			if (jMenuItem.getText().equals("启用") || jMenuItem.getText().equals("禁用")
					|| jMenuItem.getText().equals("修改对象") || jMenuItem.getText().equals("删除")
					|| jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("退出")
					|| jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接")) {
				jMenuItem.setVisible(true);
			} else {
				jMenuItem.setVisible(false);
			}
		}

		// 建立连接不可用
		Application.getAction("建立连接").setEnabled(false);
		// 断开连接不可用
		Application.getAction("断开连接").setEnabled(false);
		// 导出可用
		Application.getAction("导出").setEnabled(true);
		// 导入可用
		Application.getAction("导入").setEnabled(true);

		// 设置分隔符
		Application.getMainFrame().setSeparatorVisible(false, false, false, false, false, false);

	}

	/**
	 * @see com.pelvovex.client.manager.interfaces.ObjectTreeNode#showMainState()
	 */
	public void showMainState() {
		// 供操作状态栏使用
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		// TreePath.toString gives text like "[System, Inst, Plan]"; stripping the brackets,
		// splitting on commas and joining with " - " yields "System -  Inst -  Plan", because the
		// space after each comma is kept.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			selectPath += node[i] + " - ";
		}
		// Drops the trailing " - " that the loop added after the last name.
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	/**
	 * Returns this class's own currentConn field, which shadows the one in BaseNode, so
	 * BaseNode.setCurrentConn does not change it.
	 */
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	public String getCurrentBP() {
		return backupPlanName;
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * 获取当前数据库
	 */
	public String getCurrentDBName() {
		return DBName;
	}

}
