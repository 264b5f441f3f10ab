/*
 * Tree node for a cluster whose only child is a virtual node holding a table count. Expanding
 * clears the children and switches the connection to the cluster's database through the
 * "change_database" template. Unless the state is then 1, -1 or -2, it runs the
 * "node.realnode.RealClusterNode" query with the quoted schema and cluster names and adds a
 * VirtualCluster_TableNode labelled with the count. Selection switches the database the same way
 * and shows the cluster panel only if the cluster exists. SQL errors that leave a nonzero state
 * disconnect through the path captured at construction.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealClusterInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualCluster_TableNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealClusterPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 簇对象树结点
 * 
 */
public class RealClusterNode extends BaseNode {

	private static final long serialVersionUID = 1L;

	// 当前数据库
	private String DBName;

	// 当前模式
	private String schemaName;

	// 当前簇
	private String clusterName;

	// 当前实例对象结点所对应的数据库连接
	private DBConnection currentConn;

	// 当前路径
	private TreePath ObjTreePath;

	/**
	 * 构造函数
	 */
	public RealClusterNode(Object node, DBConnection currentConn, String DBName, String schemaName) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.clusterName = node.toString();
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	/**
	 * 添加子结点
	 */
	public void addSubNode() {
		// Declared outside the try so the catch block can report the statement that failed.
		String sql = "";
		try {			
			
			// Stays 0 when the query returns no row.
			int count = 0;
			// Both names pass through Application.QuotaDatabaseObjectSin before they are put into
			// the template.
			Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName), 
					Application.QuotaDatabaseObjectSin(clusterName) };
			MessageFormat messageFormat = new MessageFormat(
					Application.getProperties().getProperty("node.realnode.RealClusterNode"));
			sql = messageFormat.format(parameters);

			currentConn.query(sql);
			// 只有结果，没有头的记录，所以先移一下。
			if (currentConn.getRs().next()) {
				// Only the first column of the first row is read as the count.
				count = currentConn.getRs().getInt(1);
			}
			// The result set and statement are closed before the child is built, and only on the
			// path where the query and the read succeed.
			currentConn.closeRsAndStmt();

			// The label embeds the count, so 12 gives "表  (12)"; the child receives the same
			// connection, database, schema and cluster names.
			this.getCurrentNode().add(new VirtualCluster_TableNode(
					"表  (" + count + ")", currentConn, DBName, schemaName, clusterName));

		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// 检查连接是否被关闭
			if (currentConn.getConnState() != 0) {
				// 处于关闭状态时，就删除节点和连接信息
				BaseNode tempNode = (BaseNode)ObjTreePath.getLastPathComponent();
				// Disconnection runs on the node at the end of the stored path, not necessarily on
				// this node.
				tempNode.disconnection(ObjTreePath);
			}

		}

	}

	/**
	 * 连接簇所属的数据库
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
			if (currentConn.getConnState() != 0) {
				// 处于关闭状态时，就删除节点和连接信息
				BaseNode tempNode = (BaseNode)ObjTreePath.getLastPathComponent();
				tempNode.disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * 展开簇对象树结点
	 */
	public void expand() {
		// Children are cleared first so repeated expansion never duplicates them. If switching
		// databases leaves state 1, -1 or -2, the node stays empty.
		this.removeAllChildren();
		// 打开当前所属的数据库
		connectToCurrentDB();
		// 连接状态为1、-1或-2，则退出。
		if (currentConn.getConnState() == 1 || currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			// Unlike selected, expansion also stops on state 1.
			return;
		}
		// 添加子结点
		addSubNode();
	}

	/**
	 * 返回簇对象树结点的菜单
	 */
	public BasePopupMenu getPopupMenu() {
		return new RealClusterPopupMenu();
	}

	/**
	 * 当前簇对象被选中后的操作
	 */
	public void selected() {
		// 打开当前所属的数据库
		connectToCurrentDB();
		// ＜０，则连接有问题，退出。
		if (currentConn.getConnState() == -1
				||currentConn.getConnState() == -2) {
			// Only -1 and -2 stop the selection here; state 1 still loads the panel.
			return;
		}
		RealClusterInforPanel realClusterInforPanel = Application.getMainFrame().getRealClusterInforPanel();
		// 加载簇信息
		realClusterInforPanel.load(currentConn, schemaName, clusterName);
		// When getObj_exist is false after load, the previous panel, the menus and the status bar
		// stay unchanged.
		if (realClusterInforPanel.getObj_exist()) {
			// 显示簇信息面板
			Application.getMainFrame().showPanel(realClusterInforPanel.getName());
			// 设置当前簇对象所对应的菜单项可用性
			setActionsState();
			// 显示当前簇对象相关状态
			showMainState();
		}

	}

	/**
	 * @see com.pelvovex.client.manager.interfaces.ObjectTreeNode#setActionsState()
	 */
	public void setActionsState() {

		// Exactly these seven labels stay visible; all other menu items are hidden.
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			if (jMenuItem.getText().equals("删除") || jMenuItem.getText().equals("备注")
					|| jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("属性")
					|| jMenuItem.getText().equals("退出") || jMenuItem.getText().equals("建立连接")
					|| jMenuItem.getText().equals("断开连接")) {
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
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);

	}

	/**
	 * @see com.pelvovex.client.manager.interfaces.ObjectTreeNode#showMainState()
	 */
	public void showMainState() {
		// 供操作状态栏使用
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		// Same formatting as in the other nodes: "[System, Inst, Clu]" becomes "System -  Inst -
		// Clu" once the trailing separator is cut.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			selectPath += node[i] + " - ";
		}
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	/**
	 * 获得当前簇对象
	 */
	private RealClusterNode getCurrentNode() {
		// Used by addSubNode to attach the child to this node.
		return this;
	}

	/**
	 * Returns this class's own currentConn, which shadows BaseNode's field, so
	 * BaseNode.setCurrentConn does not affect it.
	 */
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	public String getCurrentSchema() {
		return schemaName;
	}

	public String getCurrentCluster() {
		return clusterName;
	}

	/**
	 * 获取当前数据库
	 */
	public String getCurrentDBName() {
		return DBName;
	}

}
