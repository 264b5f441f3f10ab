package com.pelvovex.client.manager.node;

import com.pelvovex.client.manager.interfaces.ObjectTreeNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.oemconfig.OemConfig;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.cloudjdbc.Connection;

import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 对象树结点基类
 * 
 */
public abstract class BaseNode extends DefaultMutableTreeNode implements
		ObjectTreeNode {
	private static final long serialVersionUID = 1L;
	// 当前数据库对象结点所对应的数据库连接
	private DBConnection currentConn;

	public BaseNode(Object node) {
		super(node);
	}

	public DBConnection getCurrentConn() {
		return currentConn;
	}

	public void setCurrentConn(DBConnection currentConn) {
		this.currentConn = currentConn;
	}

	/**
	 * 定义实例断开连接的行为
	 */
	public void disconnection() {

		// Holds the key at which the search below stops, and the removal afterwards uses this
		// value.
		String key = null;
		//待删除连接
		RealInstanceNode RINode = null;
		//当前结点
		BaseNode computeNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		//遍历到实例结点
		while(true)
		{
			// Climbs from the selected node through its parents until it reaches a
			// RealInstanceNode, so the selection must be that node or lie beneath it.
			if(computeNode instanceof RealInstanceNode)
			{
				RINode = (RealInstanceNode) computeNode;
				break; 
			}
			else
			{
				computeNode = (BaseNode) computeNode.getParent();
			}
		}
		
		
		
		// 根据实例结点得到连接池的键
		Iterator<?> iter = Application.getConnections().keySet().iterator();
		while (iter.hasNext()) {
			key = iter.next().toString();
			if (
					
					( key.substring(0,key.indexOf("jdbc:xugu://"))
							.trim().equalsIgnoreCase(RINode.getParent().toString().trim()))
							&& key.substring(key.indexOf("jdbc:xugu://")+OemConfig.URL_LENGTH, key.lastIndexOf("jdbc:xugu://")-OemConfig.URL_LENGTH).trim()
							.equalsIgnoreCase(RINode.getName().trim())
					
					) {
				break;
			}
		}
		
		// The instance path is selected and collapsed before the map entry is removed and the
		// panel reloaded.
		Application.getMainObjectTree().setSelectionPath(RINode.getRIPath());
		Application.getMainObjectTree().collapsePath(RINode.getRIPath());

		// 从连接池中删除该连接
		Object removedConn = Application.getConnections().remove(key);
		//关闭连接
		if (removedConn != null) {
			try {
				((DBConnection) removedConn).closeConn();
			} catch (SQLException e) {
				// A failed close is only logged, because the entry has already left the map.
				Logger.getRootLogger().error(e.getMessage(), e);
			}
		}

		// 刷新实例界面
		Application.getMainFrame().getRealInstancePanel().load(RINode);
		// 设置主窗口的状态
		Application.getAction("建立连接").setEnabled(true);
		Application.getAction("断开连接").setEnabled(false);
	}
	
	/**
	 * 定义实例断开连接的行为
	 */
	public void disconnection(TreePath TPath) {

		String key = null;
		
		//当前路径的长度必须大于1，才有可能找到实例结点
		if (TPath.getPathCount() > 1) {
			// 第3个结点为实例结点，否则不是实例路径，退出方法。
			if (TPath.getPathComponent(2) instanceof RealInstanceNode) {
				// Component 2 of the path is taken as the instance node, and RIPath is built from
				// the two components above it.
				RealInstanceNode RINode = (RealInstanceNode) TPath.getPathComponent(2);
				TreePath RIPath = new TreePath(new Object[] { TPath.getPath()[0], TPath.getPath()[1] });
				Connection xgConnection = null;
				// 根据实例结点得到连接池的键
				Iterator<?> iter = Application.getConnections().keySet().iterator();
				while (iter.hasNext()) {
					key = iter.next().toString();
					if (
							( key.substring(0,key.indexOf("jdbc:xugu://"))
									.trim().equalsIgnoreCase(RINode.getParent().toString().trim()))
									&& key.substring(key.indexOf("jdbc:xugu://")+OemConfig.URL_LENGTH, key.lastIndexOf("jdbc:xugu://")-OemConfig.URL_LENGTH).trim()
									.equalsIgnoreCase(RINode.getName().trim())
							
							)
					{
						try {
							// An SQLException while fetching the connection shows an error dialog
							// and leaves xgConnection null, which skips all the state handling
							// below.
							xgConnection = (Connection)(Application.getConnections().get(key).getConn());
						} catch (SQLException e) {
							JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
									JOptionPane.ERROR_MESSAGE);
							Logger.getRootLogger().error(e.getMessage());
						}
						break;
					}
				}
				//判断给定对象是否已经关闭
				if(xgConnection!=null&&xgConnection.getConnState()!=0)
				{
					//该连接选择的是正常断开的情况并且不为空，可以关闭
					switch(xgConnection.getConnState()){
						// State -1 drops the connection: RIPath is selected and collapsed, the map
						// entry removed, the panel reloaded and the actions reset, and only then
						// is the connection closed, with any close error only logged.
						case -1:{
	
									// 选中实例结点
									Application.getMainObjectTree().setSelectionPath(RIPath);
									// 折叠该结点
									Application.getMainObjectTree().collapsePath(RIPath);
									// 从连接池中删除该连接
									Application.getConnections().remove(key);
									// 刷新实例界面
									Application.getMainFrame().getRealInstancePanel().load(RINode);
									// 设置主窗口的状态
									Application.getAction("建立连接").setEnabled(true);
									Application.getAction("断开连接").setEnabled(false);
							    	//关闭连接
						    		if(xgConnection!=null)
									{
										try {
											xgConnection.close();
										} catch (SQLException e) {
											Logger.getRootLogger().error(e.getMessage(),e);
										}
						    		}
									break;
						}
						// State -2 leaves the tree, the map and the connection unchanged.
						case -2:{
							break;
						}
						// Any other nonzero state keeps the connection and only refreshes TPath;
						// state 0 never reaches this switch.
						default:
							//刷新节点
							refresh(TPath);
					}

				}

			}

		}
	}

	/**
	 * 刷新当前结点的子结点
	 */
	public void refresh(TreePath TPath) {
		// 判断当前路径对应的结点是否可见，仅对可见结点做刷新。
		if (Application.getMainObjectTree().isVisible(TPath)) {
			// 至少保留2个结点以上（系统、实例、服务），实例结点以下结点刷新才有意义。
			if (TPath.getPathCount() > 1) {
				// 选中该路径的父路径
				Application.getMainObjectTree().setSelectionPath(TPath.getParentPath());
				// 折叠该父路径
				Application.getMainObjectTree().collapsePath(TPath.getParentPath());
				// 展开该父路径
				Application.getMainObjectTree().expandPath(TPath.getParentPath());
			}
		}
	}

}
