/*
 * Represents a synonym as a leaf in the object navigation tree and handles its selection. selected
 * first switches the shared connection to the owning database through connectToCurrentDB. It then
 * loads the synonym's properties into the main frame's synonym panel. Only when that panel reports
 * the object exists does it show the panel, reset menus and actions, and write the tree path to
 * the status bar. On an SQL failure, the node at the end of the selection path saved at
 * construction is told to disconnect.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealSynonymInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealSynonymPopupMenu;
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
public class RealSynonymNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;//该实对象所属数据库的名称
	private String schemaName;//该实对象所属模式的名称
	private String synonymName;//该实对象的名称
	private boolean is_public;
	private String syn_sche_name;
	/**
	 * Set from the tree selection at construction time, not at error time. If an SQLException
	 * occurs while the connection state is not 0, the last component of this path is asked to
	 * disconnect.
	 */
	private TreePath ObjTreePath;
	
	public RealSynonymNode(Object node, DBConnection currentConn,
			String DBName, String schemaName, boolean is_public, String syn_sche_name) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.synonymName = node.toString();
		this.is_public = is_public;
		this.syn_sche_name = syn_sche_name;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// As a leaf, this node never shows children, and addSubNode and expand add nothing.
		setAllowsChildren(false);	
	}

	@Override
	public void addSubNode() {
		
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealSynonymPopupMenu();
	}

	@Override
	public void expand() {

	}

	//选中该结点
	@Override
	public void selected() {
		connectToCurrentDB();//建立与当前结点所属数据库的连接
		// States -1 and -2 stop before any panel query runs; every other state goes on to load.
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		RealSynonymInforPanel realSynonymInforPanel = Application.getMainFrame().getRealSynonymInforPanel();
		realSynonymInforPanel.load(currentConn, schemaName, synonymName, syn_sche_name);//加载该对象属性信息
		// If the panel finds no such synonym, nothing is shown, and the menus and status bar keep
		// their previous contents.
		if(realSynonymInforPanel.getObj_exist()){
			Application.getMainFrame().showPanel(realSynonymInforPanel.getName());
			setActionsState();//设置按钮及菜单项状态
			showMainState();//在状态栏上显示当前选中结点的路径
		}
	}

	@Override
	public void setActionsState() {
		for(JMenuItem jMenuItem : Application.getAllMenuItems()){
			if(jMenuItem.getText().equals("删除") || jMenuItem.getText().equals("刷新")||
					jMenuItem.getText().equals("属性") || jMenuItem.getText().equals("退出") ||
					jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接"))
				jMenuItem.setVisible(true);
			else
				jMenuItem.setVisible(false);
		}
		// The connect and disconnect menu items stay visible above, but their actions are disabled
		// while this node is selected.
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);
	}
	
	@Override
	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();//得到当前选中路径
		// TreePath.toString gives the form "[DB1, public, syn1]". After the brackets are stripped,
		// splitting on commas keeps each leading space, so the joined result is "DB1 -  public -
		// syn1" once the trailing " - " is cut off.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++)
			selectPath = selectPath + node[i] + " - ";
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	@Override
	public void connectToCurrentDB() {
		// The database name is wrapped in double quotes and substituted into the change_database
		// pattern, so every later query of this node runs against DBName.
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
	
	public boolean getIs_public(){
		return is_public;
	}
	
	@Override
	public DBConnection getCurrentConn(){
		return currentConn;
	}

	public String getCurrentSchema(){
		return schemaName;
	}
	
	public String getCurrentSynonym(){
		return synonymName;
	}
	
	public String getCurrentSynonymSchemaName(){
		return syn_sche_name;
	}
	
	@Override
	public String getCurrentDBName() {
		return DBName;
	}
	
}
