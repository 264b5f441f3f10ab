/*
 * Represents one database in the object tree and builds its category children when expanded. Both
 * expand and selected first run the change_database statement for this database on the shared
 * connection. A failure there collapses the selected path, reports the error, clears canConnect
 * and may disconnect the node recorded at construction. expand then drops old children and, unless
 * the state is -1 or -2 or canConnect is false, runs one count query per category and adds a
 * labelled child for each. selected loads db_info into the database info panel, shows it, sets
 * menu items and actions, and writes the selection path to the status bar.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealDataBaseInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualBackupPlanNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualDBLinkNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualJobNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualRoleNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSchemaNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSyncNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTableSpaceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUserNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealDataBasePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 
 * <pre>
 * 数据库的树节点,包括了树中所有数据库节点的公共方法
 * </pre>
 */

public class RealDataBaseNode extends BaseNode {

	private static final long serialVersionUID = 1L;

	private DBConnection currentConn;

	private String DBName;
	
	/*该数据库的基本信息*/
	private Vector<String> db_info;
	
	/*判断用户是否可以连接到该数据库*/
	private boolean canConnect = true;
	
	/*判断是不是系统的数据库*/
	private boolean isSystemDB;
	
	/**
	 * Selection path captured when the node is built; its last component is asked to disconnect
	 * when a query or database switch fails with a non-zero connection state.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * db_info must hold at least one element: element 0 is the database name, used both as the
	 * node label and as DBName, and the whole vector is later passed to the info panel.
	 */
	public RealDataBaseNode(Vector<String> db_info, DBConnection currentConn, boolean isSystemDB) {
		super(db_info.get(0));
		this.currentConn = currentConn;

		this.DBName = db_info.get(0);
		this.db_info = db_info;
		
		this.isSystemDB = isSystemDB;
		
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	/**
	 * 新建对象的子结点 当前父结点是数据库结点,其下添加的子结点有	<br>
	 * 模式,表空间,角色,用户,定时作业,数据库间连接,数据同步,备份计划(可根据模块开关和角色类型进行改变)
	 */
	@Override
	public void addSubNode() {
		String sql = "";
		try {
			// Each category repeats one pattern: run the configured count query, read column 1 of
			// the first row, keep 0 when no row comes back, then close the result set and
			// statement before the next query reuses the connection.
			int count = 0;
			sql = Application.getProperties().getProperty("node.realnode.RealDataBaseNode.schemaCount");
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
			// The child label is the category name, two spaces and the count in parentheses, so a
			// count of 3 gives a label ending in "  (3)".
			getCurrentNode().add(new VirtualSchemaNode(("模式" + "  (" + count + ")"), currentConn, DBName));

			count = 0;
			sql = Application.getProperties().getProperty("node.realnode.RealDataBaseNode.tablespaceCount");
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
			getCurrentNode().add(new VirtualTableSpaceNode(("表空间" + "  (" + count + ")"), currentConn, DBName));

			// Roles are listed only when the property currentRoleType is not NORMAL.
			if (!Application.getProperties().getProperty("currentRoleType").equals("NORMAL")) {
				count = 0;
				sql = Application.getProperties().getProperty("node.realnode.RealDataBaseNode.roleCount");
				currentConn.query(sql);
				if (currentConn.getRs().next()) {
					count = currentConn.getRs().getInt(1);
				}
				currentConn.closeRsAndStmt();
				getCurrentNode().add(new VirtualRoleNode(("角色" + "  (" + count + ")"), currentConn, DBName));
			}
			count = 0;
			sql = Application.getProperties().getProperty("node.realnode.RealDataBaseNode.userCount");
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
			getCurrentNode().add(new VirtualUserNode(("用户" + "  (" + count + ")"), currentConn, DBName));

			// Jobs appear only when the job module is switched on in the client properties.
			if (Application.getClientProp().isJobModule()) {
				count = 0;
				sql = Application.getProperties().getProperty("node.realnode.RealDataBaseNode.jobCount");
				currentConn.query(sql);
				if (currentConn.getRs().next()) {
					count = currentConn.getRs().getInt(1);
				}
				currentConn.closeRsAndStmt();
				getCurrentNode().add(new VirtualJobNode(("定时作业" + "  (" + count + ")"), currentConn, DBName));
			}

			count = 0;
			sql = Application.getProperties().getProperty("node.realnode.RealDataBaseNode.dblinkCount");
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
			getCurrentNode().add(new VirtualDBLinkNode(("数据库间连接" + "  (" + count + ")"), currentConn, DBName));

			count = 0;
			sql = Application.getProperties().getProperty("node.realnode.RealDataBaseNode.syncCount");
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
			getCurrentNode().add(new VirtualSyncNode(("数据同步" + "  (" + count + ")"), currentConn, DBName));

			// Backup plans need both the backup module switch and a role type other than NORMAL.
			if (Application.getClientProp().isBackupModule()) {
				if (!Application.getProperties().getProperty("currentRoleType").equals("NORMAL")) {
					count = 0;
					sql = Application.getProperties().getProperty("node.realnode.RealDataBaseNode.backup_plansCount");
					currentConn.query(sql);
					if (currentConn.getRs().next()) {
						count = currentConn.getRs().getInt(1);
					}
					currentConn.closeRsAndStmt();
					getCurrentNode().add(new VirtualBackupPlanNode(("备份计划" + "  (" + count + ")"), currentConn, DBName));
				}
			}
			
		} catch (SQLException e) {
			/*收缩当前节点*/
			TreePath VDBPath = Application.getMainObjectTree().getSelectionPath();
			// Any SQL failure ends the sequence, so children added before the failing query
			// remain; selecting and collapsing the current path hides that partial list before the
			// error dialog opens.
			Application.getMainObjectTree().setSelectionPath(VDBPath);
			Application.getMainObjectTree().collapsePath(VDBPath);
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		// The menu is built from the database and user the connection currently reports.
		return new RealDataBasePopupMenu(currentConn.getCurrentConnectDB(), currentConn.getCurrentConnectUser());
	}
	
	@Override
	public void expand() {
		// Old children are dropped first so that expanding again does not duplicate the
		// categories.
		removeAllChildren();
		//展开该节点应该更改其对应的数据库为系统内的当前操作数据库
		connectToCurrentDB();
		
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) { //IP和PORT不能访问、或者IP和PORT能访问但是数据库用户无权限访问
			return;
		}
		// canConnect is cleared only by a failed database switch and no method here sets it back,
		// so after one failure later expansions add no children.
		if (canConnect) {
			addSubNode();
		}
	}

	@Override
	public void selected() {
		//选中该节点应该更改其对应的数据库为系统内的当前操作数据库
		connectToCurrentDB();
		/*显示DataBaseInforPanel*/
		RealDataBaseInforPanel realDataBaseInforPanel = Application.getMainFrame().getRealDataBaseInforPanel();
		// This path checks neither the connection state nor canConnect, so the panel is loaded and
		// shown even after a failed switch.
		realDataBaseInforPanel.load(db_info);
		Application.getMainFrame().showPanel(realDataBaseInforPanel.getName());

		setActionsState();
		
		//显示操作信息
		showMainState();
	}
	

	/*设置Action的状态*/
	@Override
	public void setActionsState() {
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			if (jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("退出") 
					|| jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接") 
					|| jMenuItem.getText().equals("对象加密")) {
				jMenuItem.setVisible(true);
			} 
			else if (jMenuItem.getText().equals("对象备份/恢复")) {
				// The object backup/restore item is shown only when the connected user name equals
				// SYSDBA, ignoring case.
				if(currentConn.getCurrentConnectUser().equalsIgnoreCase("SYSDBA")) {
					jMenuItem.setVisible(true);
				} else {
					jMenuItem.setVisible(false);
				}
			}
			else {
				jMenuItem.setVisible(false);
			}
		}
		
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);

		Application.getMainFrame().setSeparatorVisible(false, false, false, false, false, false);
	}

	/**获得当前数据库的名称*/
	public String getCurrentDB() {
		return DBName;
	}
	
	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	private RealDataBaseNode getCurrentNode() {
		return this;
	}
	
	//判断是不是系统的数据库
	public boolean getIsSystemDB(){
		return isSystemDB;
	}

	@Override
	public void connectToCurrentDB() {
		Object arguments[] = { "\"" + DBName + "\"" };
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(arguments);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			/*收缩当前节点*/
			TreePath DBNodePath = Application.getMainObjectTree().getSelectionPath();
			Application.getMainObjectTree().setSelectionPath(DBNodePath);
			Application.getMainObjectTree().collapsePath(DBNodePath);
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// Recording the failure is what makes expand skip addSubNode for this node.
			canConnect = false;
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	@Override
	public void showMainState() {
		//显示当前连接信息
		if(Application.getMainObjectTree().getSelectionPath() != null){
			String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
			selectPath = selectPath.substring(1, selectPath.length() - 1);
			String node[] = selectPath.split(",");
			selectPath = "";
			for(int i = 0; i < node.length; i++){
				selectPath += node[i] + " - ";
			}
			selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
			Application.getMainState().setText(selectPath);
		}
	}

	/**收缩当前数据库节点*/
	public void closeCurrentUserDB(){
		//收缩对象树
		TreePath VDBPath = Application.getMainObjectTree().getSelectionPath();
		// Collapses the currently selected path and then selects it again, leaving it selected but
		// closed.
		Application.getMainObjectTree().collapsePath(VDBPath);
		Application.getMainObjectTree().setSelectionPath(VDBPath);
	}

	@Override
	public String getCurrentDBName() {
		return DBName;
	}
	
}
