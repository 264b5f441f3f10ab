/*
 * Shows a single sequence as a leaf of the main object tree. It has no children: allowsChildren is
 * false, and addSubNode and expand return at once. Selecting it first switches the shared
 * connection to the node's database with the "change_database" template. Unless the connection
 * state is then -1 or -2, it loads the sequence property panel by schema and sequence name. Only
 * when the panel reports that the sequence exists does it show the panel, set menu visibility and
 * write the tree path to the status bar.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealSequenceInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealSequencePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealSequenceNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	//DBConnection对象
	private DBConnection currentConn;	
	//当前数据库名
	private String DBName;
	//当前模式名
	private String schemaName;
	//当前序列名
	private String sequenceName;
	//数据库树路径
	private TreePath ObjTreePath;
	
	/**
	 * 构造函数
	 * @param node 树节点名称
	 * @param currentConn 树节点的连接
	 * @param DBName 树节点数据库
	 * @param schemaName 树节点模式名
	 */
	public RealSequenceNode(Object node, DBConnection currentConn, String DBName, String schemaName) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		sequenceName = node.toString();
		// The tree draws this node as a leaf with no expand handle, which matches the empty expand
		// and addSubNode.
		setAllowsChildren(false);
		// This selection path is what the error handler marks as disconnected after a failed
		// database switch.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	@Override
	public void addSubNode() {
		return ;
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealSequencePopupMenu();
	}

	@Override
	public void expand() {
		return ;
	}

	@Override
	public void selected() {
		// 更改当前链接数据库
		connectToCurrentDB();
		// Failures inside connectToCurrentDB are not rethrown, so this state check is what keeps
		// the panel from loading on an unusable connection.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			return;
		}
		//获取真实序列属性面板并加载
		RealSequenceInforPanel realSequenceInforPanel = Application.getMainFrame().getRealSequenceInforPanel(); 
		// The panel gets no database name. It relies on the connection already having been
		// switched by connectToCurrentDB above.
		realSequenceInforPanel.load(currentConn, schemaName, sequenceName);
		if(realSequenceInforPanel.getObj_exist()){
			//显示属性面板
			Application.getMainFrame().showPanel(realSequenceInforPanel.getName());
			//设置快捷方式状态
			setActionsState();
			//设置主界状态
			showMainState();
		}
	
	}

	@Override
	public void setActionsState() {
		for(JMenuItem jMenuItem : Application.getAllMenuItems()){
			// Unlike the schema node, this keeps "修改对象" visible and hides rename, encryption and
			// backup. Items are matched by exact label text.
			if(!jMenuItem.getText().equals("修改对象") && 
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
		
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);
		
	}

	@Override
	public void connectToCurrentDB() {
		// The database name is double-quoted before substitution, so sales becomes "sales" in the
		// change_database SQL.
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
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		// Turns "[root, db, seq]" into "root -  db -  seq". The space after each comma is kept,
		// which gives a double space after every dash.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			selectPath += node[i] + " - "; 
		}	
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);		
	}

	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	/**
	 * 获取当前模式名
	 */
	public String getCurrentSchema() {
		return schemaName;
	}

	/**
	 * 获取当前序列名
	 */
	public String getCurrentSequence() {
		return sequenceName;
	}

	@Override
	public String getCurrentDBName() {
		return DBName;
	}

}
