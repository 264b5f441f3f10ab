/*
 * Shows one database schema as a node in the main object tree, with one folder child for each of
 * ten kinds of schema object. Expanding it clears its children and switches the shared connection
 * to its database with the "change_database" SQL template. If the connection state is then not -1
 * or -2, it runs one count query per object kind and adds a folder node labelled with that count.
 * Selecting it switches database the same way, then loads the schema property panel. Only if the
 * panel reports that the object exists does it show the panel, set which menu items are visible
 * and write the tree path to the status bar.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealSchemaInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualClusterNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualIndexNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPorFNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSequenceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSynonymNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTableNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTriggerNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualViewNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealSchemaPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealSchemaNode extends BaseNode {

	private static final long serialVersionUID = 1L;

	//DBConnection对象
	private DBConnection currentConn;

	//当前模式名
	private String schemaName = null;

	//当前数据库名
	private String DBName;

	//数据库树路径
	private TreePath ObjTreePath;

	/**
	 * 构造函数
	 * @param node 树节点名称
	 * @param currentConn 树节点的连接
	 * @param DBName 树节点数据库
	 */
	public RealSchemaNode(Object node, DBConnection currentConn, String DBName) {
		super(node);
		schemaName = node.toString();
		this.currentConn = currentConn;
		this.DBName = DBName;
		// Stores the tree selection at the moment the node is built. The error handlers later call
		// disconnection on the last component of this path when a statement fails and the
		// connection state is not 0.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	}

	@Override
	public void addSubNode() {
		// Declared outside the try so the catch can log the statement that failed. Each query
		// reassigns it first, so it always holds the most recent SQL sent.
		String sql = ""; 
		//计数变量
		int count = 0;
		// All ten count queries share one try. An SQLException from any of them stops the rest,
		// so folders added before it stay and later ones are never added.
		try {
			//查询该模式下所有表数
			Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName) };
			// MessageFormat puts the quoted schema name into the {0} placeholder of the property
			// template. A single quote in a template is a MessageFormat escape, so a literal quote
			// in the SQL must be written as two quotes in the properties file.
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealSchemaNode.tableCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			// Only the first column of the first row is read. If the query returns no row, count
			// keeps its reset value 0 and the folder shows "(0)".
			if(currentConn.getRs().next()){
				count = currentConn.getRs().getInt(1);
			}
			// Releases the result set and statement before the next query runs on the same
			// connection.
			currentConn.closeRsAndStmt();

			//添加表文件夹节点
			VirtualTableNode vtn = new VirtualTableNode("表  (" + count + ")", currentConn, DBName, schemaName);
			getCurrentNode().add(vtn);

			//查询该模式下所有视图数
			count = 0;
			parameters = new String[] {  Application.QuotaDatabaseObjectSin(schemaName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealSchemaNode.viewCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();

			//添加视图文件夹节点
			VirtualViewNode vvn = new VirtualViewNode("视图  (" + count + ")", currentConn, DBName, schemaName);
			getCurrentNode().add(vvn);

			//查询该模式下所有序列数
			count = 0;
			parameters = new String[] {  Application.QuotaDatabaseObjectSin(schemaName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealSchemaNode.sequenceCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();

			//添加序列值文件夹节点
			VirtualSequenceNode vsn = new VirtualSequenceNode("序列值  (" + count + ")", currentConn, DBName, schemaName);
			getCurrentNode().add(vsn);

			//查询该模式下所有包数
			count = 0;
			parameters = new String[] {  Application.QuotaDatabaseObjectSin(schemaName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealSchemaNode.packageCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();

			//添加包文件夹节点
			VirtualPackageNode vpn = new VirtualPackageNode("包  (" + count + ")", currentConn, DBName, schemaName);
			getCurrentNode().add(vpn);

			//查询该模式下所有存储过程和函数数
			count = 0;
			parameters = new String[] {  Application.QuotaDatabaseObjectSin(schemaName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealSchemaNode.procedureCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();

			//添加存储过程或函数文件夹节点
			VirtualPorFNode vpofn = new VirtualPorFNode("存储过程或函数  (" + count + ")", currentConn, DBName, schemaName);
			getCurrentNode().add(vpofn);

			//查询该模式下所有触发器数
			count = 0;
			parameters = new String[] {  Application.QuotaDatabaseObjectSin(schemaName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealSchemaNode.triggerCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();

			//添加触发器文件夹节点
			VirtualTriggerNode vtgn = new VirtualTriggerNode("触发器  (" + count + ")", currentConn, DBName, schemaName);
			getCurrentNode().add(vtgn);

			//查询该模式下所有索引数
			count = 0;
			parameters = new String[] {  Application.QuotaDatabaseObjectSin(schemaName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealSchemaNode.indexCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();

			//添加索引文件夹节点
			VirtualIndexNode vin = new VirtualIndexNode("索引  (" + count + ")", currentConn, DBName, schemaName);
			getCurrentNode().add(vin);

			//查询该模式下所有同义词数
			count = 0;
			parameters = new String[] {  Application.QuotaDatabaseObjectSin(schemaName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealSchemaNode.synonymCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();

			//添加同义词文件夹节点
			VirtualSynonymNode vsyn = new VirtualSynonymNode("同义词  (" + count + ")", currentConn, DBName, schemaName);
			getCurrentNode().add(vsyn);

			//查询该模式下所有簇集数
			count = 0;
			parameters = new String[] {  Application.QuotaDatabaseObjectSin(schemaName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealSchemaNode.clusterCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();

			//添加簇集文件夹节点
			VirtualClusterNode vcn = new VirtualClusterNode("簇集  (" + count + ")", currentConn, DBName, schemaName);
			getCurrentNode().add(vcn);

			//查询该模式下所有自定义数据类型数
			count = 0;
			parameters = new String[] {  Application.QuotaDatabaseObjectSin(schemaName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealSchemaNode.typeCount"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				count = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();

			//添加自定义数据类型文件夹节点
			VirtualUDTNode vutn = new VirtualUDTNode("自定义数据类型  (" + count + ")", currentConn, DBName, schemaName);
			getCurrentNode().add(vutn);
		} catch (SQLException e) {
			// Covers a failure in any of the queries. It shows the message in a dialog and logs it
			// together with the failing SQL. It then marks the stored tree path as disconnected,
			// but only when getConnState is not 0.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			//控制台输出错误信息
			Application.outputExecuteInfo(e.getMessage(), sql);
			//判断当前连接状态，改变模式树图标
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			} 
		}	
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealSchemaPopupMenu();
	}

	/**
	 * Removing all children first means each expand rebuilds the ten folders with fresh counts
	 * instead of adding duplicates.
	 */
	@Override
	public void expand() {// 引用连接对象的查询结果处理函数来实现展开操作
		// 先清空原有数据
		removeAllChildren();
		// 更改当前链接数据库
		connectToCurrentDB();
		// connectToCurrentDB handles its own SQLException and does not rethrow it. This state
		// check is therefore what stops folders being queried after the switch failed or the
		// connection was lost.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			return;
		}
		//添加对象文件夹节点
		addSubNode();
	}

	@Override
	public void selected() {
		// 更改当前链接数据库
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			return;
		}
		//获取真实模式属性面板并加载
		RealSchemaInforPanel realSchemaInforPanel = Application.getMainFrame().getRealSchemaInforPanel(); 
		realSchemaInforPanel.load(currentConn, DBName, schemaName);
		// load runs before this check. When the object is not found, the panel is not shown and
		// the menu and status bar stay as they were.
		if(realSchemaInforPanel.getObj_exist()){
			//显示属性面板
			Application.getMainFrame().showPanel(realSchemaInforPanel.getName());
			//设置快捷方式状态
			setActionsState();
			//设置主界状态
			showMainState();
		}
	}

	@Override
	public void setActionsState() {
		// Matches menu items by their exact visible text. The nine listed labels are made visible
		// and every other item is hidden, so renaming a menu label changes the result here.
		for(JMenuItem jMenuItem : Application.getAllMenuItems()){
			if(!jMenuItem.getText().equals("重命名") && 
					!jMenuItem.getText().equals("对象加密") && 
					!jMenuItem.getText().equals("对象备份/恢复") && 
					!jMenuItem.getText().equals("删除") && 
					!jMenuItem.getText().equals("备注") && 
					!jMenuItem.getText().equals("刷新") &&
					!jMenuItem.getText().equals("退出") && 
					!jMenuItem.getText().equals("建立连接") && 
					!jMenuItem.getText().equals("断开连接")){
				jMenuItem.setVisible(false);
			}else{
				jMenuItem.setVisible(true);	
			}
		}	

		// These two items stay visible, but their actions are disabled while a schema is selected.
		// Export and import are enabled.
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);

		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);

		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);

	}

	/**
	 * 获取当前节点对象
	 */
	private RealSchemaNode getCurrentNode() {
		// Returns this. addSubNode uses it to attach each folder to this node.
		return this;
	}

	@Override
	public void connectToCurrentDB() {
		// The database name is wrapped in double quotes before being put into the template. For
		// example, sales becomes "sales" in the {0} position.
		Object[] parameters = { "\"" + DBName + "\"" };
		MessageFormat format = new MessageFormat(Application.getProperties().getProperty("change_database"));
		String sql = format.format(parameters);
		try {
			//切换到当前数据库
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			//控制台输出错误信息
			Application.outputExecuteInfo(e.getMessage(), sql);
			//判断当前连接状态，改变模式树图标
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			} 
		}
	}

	@Override
	public void showMainState() {
		//主界面状态栏提示信息
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		// TreePath.toString gives text like "[root, db, s1]". Stripping the brackets and splitting
		// on commas yields "root", " db" and " s1". Joining them with " - " and cutting the
		// trailing separator gives "root -  db -  s1", with the leading spaces kept.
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
	 * 获取当前模式名
	 */
	public String getCurrentSchema() {
		return schemaName;
	}

	/**
	 * 获取当前连接对象
	 */
	@Override
	public DBConnection getCurrentConn() {
		// This is the same connection instance that was passed to every folder child.
		return currentConn;
	}

	/**
	 * 获取当前数据库
	 */
	@Override
	public String getCurrentDBName() {
		return DBName;
	}

}
