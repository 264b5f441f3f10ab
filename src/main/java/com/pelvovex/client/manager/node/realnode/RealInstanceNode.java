/*
 * Represents a server instance in the object tree and holds the login details given through its
 * setters. Its connection is not set at construction. connectToCurrentDB and setActionsState look
 * it up in Application's shared connection map by matching the instance team and name parsed out
 * of each key. Expanding the node connects and switches to the instance's database, then loads the
 * properties file chosen by the connection's role into Application. If the connection works and a
 * system database exists, it adds the database, path-mapping and login-management children. The
 * canConnect and existSysDB flags set while connecting decide later whether the panel is shown and
 * which set of menu actions is enabled.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.dialog.create.CreateRealDataBaseDialog;
import com.pelvovex.client.manager.gui.panel.realInfor.RealInstanceInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualDataBaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualLoginManageNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPathMappingNode;
import com.pelvovex.client.manager.oemconfig.OemConfig;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealInstancePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
* "实例"节点
*/
public class RealInstanceNode extends BaseNode{

	private static final long serialVersionUID = 1L;
	
	/**服务器组*/
	private String instanceTeam;
	
	/**实例ID*/
	private String id;
	
	/**实例名*/
	private String name;
	
	/**服务器*/
	private String server;
	
	/**端口*/
	private String port;
	
	/**数据库*/
	private String database;
	
	/**用户名*/
	private String user;
	
	/**角色*/
	private String role;

	/**当前节点以哪个用户、哪个密码登陆的服务器，所有的操作都用这个链接对象*/
	private DBConnection currentConn;
	
	/**
	 * Cleared when switching database fails with any error other than 2021. After that, neither
	 * expand nor selected adds children or shows the info panel, though selected still updates the
	 * status bar.
	 */
	private boolean canConnect = true;

	/**当前连接在连接表中的键*/
	private String key;
	
	/**ObjTreePath当前结点所在的路径*/
	private TreePath ObjTreePath;
	
	/**当前实例下是否存在系统库*/
	private boolean existSysDB = true;
	
	public RealInstanceNode(Object userObj) {
		super(userObj);
		// Captured from the selection at construction; selected replaces it with the selection
		// current at that time.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	public String getInstanceTeam() {
		return instanceTeam;
	}
	public void setInstanceTeam(String instanceTeam) {
		this.instanceTeam = instanceTeam;
	}
	public String getDatabase() {
		return database;
	}
	public void setDatabase(String database) {
		this.database = database;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	
	
	@Override
	public void addSubNode() {
		// All three children share this node's connection and database; user is passed only to the
		// login-management node.
		getCurrentNode().add(new VirtualDataBaseNode("数据库  ", currentConn, database));
		
		getCurrentNode().add(new VirtualPathMappingNode("路径映射关系", currentConn, database));

		getCurrentNode().add(new VirtualLoginManageNode("登录管理", currentConn, database,user));	
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealInstancePopupMenu();
	}

	@Override
	public void expand() {
		// Children are removed first so each expand rebuilds them instead of appending duplicates.
		this.removeAllChildren();
		
		//连接数据库
		this.connectToCurrentDB();
		
		//按角色加载配置文件
		try {
			Properties pr=null;
			// The role decides which properties resource replaces Application's properties.
			// connectToCurrentDB, called just above, still used the previous set; later template
			// lookups here read the new one. DBA and SYSDBA are matched exactly and with case; any
			// other role gets the normal set.
			if(currentConn.getRole().equals("DBA")) {
				InputStream in =Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propDBAPath);
				pr = new Properties();
				pr.load(in);
			} else
				if(currentConn.getRole().equals("SYSDBA")) {
					InputStream in =Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propSYSPath);
					pr = new Properties();
					pr.load(in);
				} else {
					InputStream in =Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propNormalPath);
					pr = new Properties();
					pr.load(in);
				}
			
			Application.setProperties(pr);
			
		} catch (IOException exc) {
			Logger.getRootLogger().error("角色登陆获取资源文件时发生IOException异常！", exc);
		}
	
		// Only state -1 stops here, and the menus are then left as they were.
		if(currentConn.getConnState()==-1)//连接失败  就让实例呈断开状态
			return;
		
		// Without a system database no children are added and the reduced action set is used.
		if(canConnect) {
			if(existSysDB) {
				this.addSubNode();
				setActionsState();
			} else {
				_setActionsState();
			}
		} 
	}

	@Override
	public void selected() {
		// Refreshes the stored path to the current selection, so later disconnection calls act on
		// the node now selected.
		setRIPath(Application.getMainObjectTree().getSelectionPath());
		
		if(canConnect) {
			RealInstanceInforPanel realInstanceInforPanel = Application.getMainFrame().getRealInstanceInforPanel();
		
			realInstanceInforPanel.load(this.getCurrentNode());
			Application.getMainFrame().showPanel(realInstanceInforPanel.getName());
			
			// A node with no matching entry in the connection map gets the normal action set,
			// which then takes its disconnected branch.
			if(!isConnect()) {
				setActionsState();
			} else {
				if(existSysDB) {
					setActionsState();
				} else {
					_setActionsState(); 
				}
			}
		}
		
		this.showMainState();
	}
	
	public void close() {
		// Expects a selection to exist. It selects and collapses the parent of the selected path,
		// so this node ends up hidden under its collapsed parent.
		TreePath selectTreePath = Application.getMainObjectTree().getSelectionPath();
		
		Application.getMainObjectTree().setSelectionPath(selectTreePath.getParentPath());
		Application.getMainObjectTree().collapsePath(selectTreePath.getParentPath());
	}

	@Override
	public void setActionsState() {
		Vector<JMenuItem> allMenuItem = Application.getAllMenuItems();
		for (JMenuItem jMenuItem : allMenuItem) {//设置菜单项是否可见
			if((jMenuItem.getText().equals("建立连接")) || (jMenuItem.getText().equals("断开连接")) || 
					(jMenuItem.getText().equals("关闭数据库")) ||
					(jMenuItem.getText().equals("删除")) || (jMenuItem.getText().equals("修改实例")) ||
					(jMenuItem.getText().equals("刷新")) || (jMenuItem.getText().equals("退出")))
				jMenuItem.setVisible(true);
			else jMenuItem.setVisible(false);
		}
		
		// Looked up only when still null. It stays null when no key matches; then isConnect is
		// also false, so the check below short-circuits into the disconnected branch.
		if(currentConn==null)
			currentConn = getConnection();
		
		if((isConnect())&&(currentConn.getConnState()!=-1)) {//如果节点已经连接
			if(currentConn.getCurrentConnectDB().equalsIgnoreCase("SYSTEM")) {//当前数据库为系统库

			}
			
			Application.getAction("新建查询").setEnabled(true);
			Application.getAction("打开...").setEnabled(true);
			
			Application.getAction("建立连接").setEnabled(false);//决定"建立连接"、"断开连接"是否可用
			Application.getAction("断开连接").setEnabled(true);
			Application.getAction("关闭数据库").setEnabled(true);
			Application.getAction("导出").setEnabled(true);
			Application.getAction("导入").setEnabled(true);
		} else {
			Application.getAction("建立连接").setEnabled(true);
			Application.getAction("断开连接").setEnabled(false);
			Application.getAction("关闭数据库").setEnabled(false);
			
			Application.getAction("导出").setEnabled(false);
			Application.getAction("导入").setEnabled(false);
			
			Application.getAction("设置加密键").setEnabled(false);
			Application.getAction("取消加密键").setEnabled(false);
		}
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);
	}
	
	/**
	 * Action set for a connected instance without a system database. Connecting is disabled;
	 * disconnecting, closing and import stay enabled; export and the encryption-key actions are
	 * disabled.
	 */
	private void _setActionsState() {
		Vector<JMenuItem> allMenuItem = Application.getAllMenuItems();
		for (JMenuItem jMenuItem : allMenuItem) {//设置菜单项是否可见
			if((jMenuItem.getText().equals("删除")) || (jMenuItem.getText().equals("修改实例")) ||
					(jMenuItem.getText().equals("刷新")) || (jMenuItem.getText().equals("退出")) ||
					(jMenuItem.getText().equals("建立连接")) || (jMenuItem.getText().equals("断开连接")) ||
					(jMenuItem.getText().equals("关闭数据库")))
				jMenuItem.setVisible(true);
			else jMenuItem.setVisible(false);
		}
		Application.getAction("新建查询").setEnabled(true);
		Application.getAction("打开...").setEnabled(true);
		
		Application.getAction("建立连接").setEnabled(false);//决定"建立连接"、"断开连接"是否可用
		Application.getAction("断开连接").setEnabled(true);
		Application.getAction("关闭数据库").setEnabled(true);
		
		Application.getAction("导出").setEnabled(false);
		Application.getAction("导入").setEnabled(true);
		
		Application.getAction("设置加密键").setEnabled(false);
		Application.getAction("取消加密键").setEnabled(false);
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);
	}
	
	/**判断当前用户是不是管理员*/
	private boolean isDBA() {
		boolean isDBA = false;
		String sql = Application.getProperties().getProperty("node.realnode.RealInstanceNode.role_member");
		
		try {
			currentConn.query(sql);
			if(currentConn.getRs().next())
				isDBA= true;
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// Error 2021, which connectToCurrentDB treats as a missing system database, switches
			// to the reduced action set without a dialog. Other errors are reported and may drop
			// the connection; either way the result stays false unless a row was read first.
			if(e.getErrorCode()==2021) {
				_setActionsState();
			} else {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				
				if(currentConn.getConnState()!=0) {
					((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);//连接失败了就把对应节点也删掉
				}
			}
		}
		
		return isDBA;
	}
	
	/**获取当前数据库是否加密，如果已经加密返回true,反之返回false*/
	private boolean isEncrypt() {
		boolean isEncrypt = false;
		String sql = Application.getProperties().getProperty("database_encrypt");
		
		try {
			currentConn.query(sql);
			if(currentConn.getRs().next()) {
				// A non-null binary value in the first column of the first row counts as
				// encrypted; no row or a SQL error yields false.
				isEncrypt = ((currentConn.getRs().getBinaryStream(1))!=(null))?true:false;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			
			if(currentConn.getConnState()!=0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);//连接失败了就把对应节点也删掉
			}
		}
		
		return isEncrypt;
	} 
	
	private RealInstanceNode getCurrentNode() {
		return this;
	}
	
	public boolean isConnect() {
		Iterator<?> it = Application.getConnections().keySet().iterator();
		while(it.hasNext()) {
			//用服务器组和实例名匹配连接
			String key = it.next().toString();
			String instance = key.substring(0, key.indexOf("jdbc:xugu://"));
			String serverName = key.substring(key.indexOf("jdbc:xugu://")+OemConfig.URL_LENGTH, key.lastIndexOf("jdbc:xugu://")-OemConfig.URL_LENGTH);
			if(	(instance.trim().equalsIgnoreCase(getCurrentNode().getInstanceTeam().trim()) )&&
				(serverName.trim().equalsIgnoreCase(getCurrentNode().getName().trim())) ) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void connectToCurrentDB() {
		// Re-read from the shared map on every call, so the field always reflects the map's
		// current entry for this instance.
		currentConn = this.getConnection();
		
		Object[] arguments = {	"\""+database+"\""};
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(arguments);
		
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			Application.outputExecuteInfo(e.getMessage(), sql);
			
			if(e.getErrorCode()==2021) {//当前实例没有系统库
				//询问是否创建系统库
				int diag = JOptionPane.showConfirmDialog(Application.getMainFrame(), "系统库尚未创建，是否立即新建？", "提示", JOptionPane.YES_NO_OPTION);    
				// existSysDB becomes true only when the user accepts and the creation dialog
				// reports success. Declining or a failed creation leaves it false and collapses
				// the selected path.
				if(diag == JOptionPane.YES_OPTION){
					CreateRealDataBaseDialog createRealDataBaseDialog = new CreateRealDataBaseDialog(Application.getMainFrame(),currentConn);
					
					if(!createRealDataBaseDialog.getExecuteSuccess()) {
						existSysDB = false;
						
						TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
						Application.getMainObjectTree().setSelectionPath(RIPath);
						Application.getMainObjectTree().collapsePath(RIPath);
					} else {
						existSysDB = true;
					}
					// Children are cleared after either creation outcome; expand re-adds them only
					// if existSysDB is true.
					getCurrentNode().removeAllChildren();
				} else {
					existSysDB = false;
					
					TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
					Application.getMainObjectTree().setSelectionPath(RIPath);
					Application.getMainObjectTree().collapsePath(RIPath);
				}
			} else {
				// For any other error existSysDB stays true, but canConnect is cleared below, so
				// this node stops showing children and its panel.
				existSysDB = true;
				
				TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
				Application.getMainObjectTree().setSelectionPath(RIPath);
				Application.getMainObjectTree().collapsePath(RIPath);
				
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
					
					canConnect = false;
					
					//连接失败了就把对应节点也删掉
					if(currentConn.getConnState()!=0) {
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
			}
		}
	}
	
	public DBConnection getConnection() {
		Iterator<?> it = Application.getConnections().keySet().iterator();
		while(it.hasNext()) {
			//用服务器组和实例名匹配连接
			key = it.next().toString();
			String instance = key.substring(0, key.indexOf("jdbc:xugu://"));
			String serverName = key.substring(key.indexOf("jdbc:xugu://")+OemConfig.URL_LENGTH, key.lastIndexOf("jdbc:xugu://")-OemConfig.URL_LENGTH);
			if(	(instance.trim().equalsIgnoreCase(getCurrentNode().getInstanceTeam().trim()) )&&
				(serverName.trim().equalsIgnoreCase(getCurrentNode().getName().trim())) ){
				return Application.getConnections().get(key);
			}
		}
		return null;
	}

	@Override
	public void showMainState() {
		// Unlike the index node, a null selection is tolerated and leaves the status bar
		// unchanged; otherwise the path is joined with " - " the same way.
		if (Application.getMainObjectTree().getSelectionPath()!=null) {
			String path = Application.getMainObjectTree().getSelectionPath().toString();
			path = path.substring(1,path.length()-1);
			String[] allPath = path.split(",");
			
			path = "";
			for (int i = 0; i < allPath.length; i++) {
				path += allPath[i]+" - ";
			}
			path = path.substring(0, path.lastIndexOf(" - "));
			
			Application.getMainState().setText(path);
		}
		
	}

	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	@Override
	public String getCurrentDBName() {
		return database;
	}
	
	public TreePath getRIPath() {
		return ObjTreePath;
	}
	
	/**
	 * Set by selected; this path is the one handed to disconnection when a query or database
	 * switch fails.
	 */
	public void setRIPath(TreePath ObjTreePath) {
		this.ObjTreePath = ObjTreePath;
	}
}
