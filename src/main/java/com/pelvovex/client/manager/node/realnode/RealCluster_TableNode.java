/*
 * Leaf tree node for a table linked to a cluster, holding its database, schema, table name and
 * encryption state. On selection it switches the connection to the database with the
 * "change_database" template. Unless the state is then -1 or -2, it loads the cluster table panel
 * with those four values, and it shows the panel and updates menus and the status bar only if the
 * table exists. A failed switch that leaves a nonzero state disconnects through the path captured
 * at construction.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealCluster_TableInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealCluster_TablePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 簇关联表对象树结点
 * 
 */
public class RealCluster_TableNode extends BaseNode {

	private static final long serialVersionUID = 1L;

	//当前簇所在的数据库
	private String DBName;	
	
	//当前簇所在的模式
	private String schemaName;
	//当前关联簇的表
	private String tableName;
	//当前簇对象结点所对应的数据库连接
	private DBConnection currentConn;
	// 当前路径
	private TreePath ObjTreePath;
    //当前表的加密状态
	private boolean encState;
	
	/**
	 * 构造函数
	 */
	public RealCluster_TableNode(Object node, DBConnection currentConn, String DBName, String schemaName,boolean encState) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.encState = encState;
		this.tableName = node.toString();	
		// Captured at construction, so it is the path selected at that moment, and the error
		// handling passes it to disconnection.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// A leaf, which matches the empty addSubNode and expand.
		setAllowsChildren(false);
	}
	
	/**
	 * 添加子结点
	 */
	public void addSubNode() {		
		return;
	}
	
	/**
	 * 连接簇关联表所属数据库
	 */
	public void connectToCurrentDB() {
		// Quotes the database name before it is substituted into the template.
		Object[] parameters = {"\"" + DBName + "\""};
		String sql = new MessageFormat(Application.getProperties().getProperty(
				"change_database")).format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);	
			Application.outputExecuteInfo(e.getMessage(), sql);	
			// 检查连接是否被关闭
			if(currentConn.getConnState()!=0)
			{
				//处于关闭状态时，就删除节点和连接信息
				BaseNode tempNode = (BaseNode)ObjTreePath.getLastPathComponent();
				// Runs on the node at the end of the stored path, not necessarily on this node.
				tempNode.disconnection(ObjTreePath);
			}
		} 
	}
	
	/**
	 * 展开簇关联表对象树结点
	 */
	public void expand() {		
		return;
	}
	
	/**
	 * 返回簇关联表对象树结点的菜单
	 */	
	public BasePopupMenu getPopupMenu() {
		return new RealCluster_TablePopupMenu();
	}

	/**
	 *  当前簇关联表对象被选中后的操作
	 */
	public void selected() {
		// 打开当前所属的数据库
		connectToCurrentDB();
		// ＜０，则连接有问题，退出。
		if (currentConn.getConnState() == -1
				||currentConn.getConnState() == -2) {
			// State 1 still goes on to load the panel.
			return;
		}
		RealCluster_TableInforPanel realCluster_TableInforPanel = Application
				.getMainFrame().getRealCluster_TableInforPanel();
		// 加载簇关联表信息
		realCluster_TableInforPanel.load(currentConn,DBName,schemaName,tableName,encState);
		// If the table is not found, the panel, the menus and the status bar are left unchanged.
		if (realCluster_TableInforPanel.getObj_exist()) {
			// 显示簇关联表信息面板
			Application.getMainFrame().showPanel(
					realCluster_TableInforPanel.getName());
			// 设置当前簇关联表对象所对应的菜单项可用性
			setActionsState();
			// 显示当前簇关联表对象相关状态
			showMainState();
		}
	}	
	
	/**
	 * @see com.pelvovex.client.manager.interfaces.ObjectTreeNode#setActionsState()
	 */
	public void setActionsState() {
		
		// Exactly these six labels stay visible; every other menu item is hidden.
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			if (jMenuItem.getText().equals("备注")
					|| jMenuItem.getText().equals("刷新")
					|| jMenuItem.getText().equals("属性")
					|| jMenuItem.getText().equals("退出")||
					  jMenuItem.getText().equals("建立连接")|| 
					  jMenuItem.getText().equals("断开连接")) {
				jMenuItem.setVisible(true);
			} else {
				jMenuItem.setVisible(false);
			}
		}
		
		//建立连接不可用
		Application.getAction("建立连接").setEnabled(false);
		//断开连接不可用
		Application.getAction("断开连接").setEnabled(false); 
		//导出可用
		Application.getAction("导出").setEnabled(true);
		//导入可用
		Application.getAction("导入").setEnabled(true);

		// 设置分隔符
		Application.getMainFrame().setSeparatorVisible(false, false, false,
				false, false, false);

	}
	
	/**
	 *  @see com.pelvovex.client.manager.interfaces.ObjectTreeNode#showMainState()
	 */
	public void showMainState() {
		//供操作状态栏使用
		String selectPath = Application.getMainObjectTree().getSelectionPath().getParentPath().toString();
		// The text comes from the parent path so the leaf name can be added on its own: "[System,
		// Inst, Clu]" plus leaf "T" gives "System -  Inst -  Clu - T", with no trailing separator
		// left to strip.
		selectPath = selectPath.substring(1, selectPath.length()-1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for(int i=0;i<node.length;i++){
			selectPath +=node[i]+" - ";
		}			
		// The leaf text fills the place after the last " - " the loop added.
		selectPath+=Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString();
		Application.getMainState().setText(selectPath);	
	}

	/**
	 * This class's own currentConn shadows BaseNode's field, so BaseNode.setCurrentConn does not
	 * change what is returned here.
	 */
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	/**
	 * 获取当前数据库
	 */
	public String getCurrentDBName() {
		return DBName;
	}
	
	public String getCurrentSchema() {
		return schemaName;
	}
	
	public String getCurrentTable() {
		return tableName;
	}
	
	/**
	 * Returns the encryption state given at construction, the same value that is passed to the
	 * panel on load.
	 */
	public boolean getEncState() {
		return encState;
	}
}
