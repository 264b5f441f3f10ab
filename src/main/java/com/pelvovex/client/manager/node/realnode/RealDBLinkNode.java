/*
 * Represents one database link as a leaf in the object tree, holding the connection and owning
 * database name it was built with. Selecting it first runs the configured change_database
 * statement for that database, stops if the connection state is -1 or -2, then loads the link into
 * the shared info panel. Only if the panel reports that the link exists does it show the panel,
 * set menu items and actions, and write the selection path to the status bar.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealDBLinkInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealDBLinkPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealDBLinkNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	
	private DBConnection currentConn;
	
	private String DBName;

	//DBLINK
	private String dblinkName;
	
	/**
	 * Selection path captured at construction; when a database switch fails, the node at its last
	 * component is asked to disconnect using this path.
	 */
	private TreePath ObjTreePath;

	public RealDBLinkNode(Object node, DBConnection currentConn, String DBName) {
		super(node);
		//保存当前数据库连接
		this.currentConn = currentConn;

		this.DBName = DBName;
		
		//获得dblink名
		dblinkName = node.toString();
		
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();

		setAllowsChildren(false);
	}

	@Override
	public void addSubNode() {
	}

    @Override
    public BasePopupMenu getPopupMenu() {
        return new RealDBLinkPopupMenu();
    }

	@Override
	public void expand() {
		//do nothing
	}
	
	/**选中并显示数据库链接的信息*/
	@Override
	public void selected() {
		//选中该节点应该更改其对应的数据库为系统内的当前操作数据库
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) { //IP和PORT不能访问、或者IP和PORT能访问但是数据库用户无权限访问
			return;
		}
		
		//获得DBLINK的面板
		RealDBLinkInforPanel realDBLinkInforPanel = Application.getMainFrame().getRealDBLinkInforPanel();
		
		//把DBLINK的具体信息显示在面板上
		realDBLinkInforPanel.load(currentConn, dblinkName);
		
		// If the panel finds no such link, nothing is shown and the menu items and status text
		// keep their previous state.
		if(realDBLinkInforPanel.getObj_exist()){
			//显示DBLINK的具体信息面板
			Application.getMainFrame().showPanel(realDBLinkInforPanel.getName());
			//设置具体Action
			setActionsState();
			//显示操作信息
			showMainState();
		}
	}
	
	/**设置Action的状态*/
	@Override
	public void setActionsState() {
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			// Matching is by exact display text, so these literals must equal the menu labels;
			// every other item is hidden, and connect and disconnect stay visible but disabled
			// below.
			if (jMenuItem.getText().equals("删除") || jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("属性")
					 || jMenuItem.getText().equals("退出") || jMenuItem.getText().equals("建立连接")|| jMenuItem.getText().equals("断开连接")) {
				jMenuItem.setVisible(true);
			} else {
				jMenuItem.setVisible(false);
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
		// The name is wrapped in double quotes and substituted as argument {0} of the template, so
		// a database SALES becomes "SALES" in the statement.
		Object arguments[] = { "\"" + DBName + "\"" };
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(arguments);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// The error is shown and logged, and the node recorded at construction is told to
			// disconnect only when the connection state is non-zero.
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	

	@Override
	public void showMainState() {
		//显示当前连接信息
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		// TreePath.toString gives a bracketed list such as [root, DB1, L1]; stripping the brackets
		// and splitting on commas keeps the leading spaces, so cutting the trailing separator
		// yields root -  DB1 -  L1.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String node[] = selectPath.split(",");
		selectPath = "";
		for(int i = 0; i < node.length; i++){
			selectPath += node[i] + " - ";
		}
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}
	
	public String getCurrentDBLink() {
		return dblinkName;
	}
	
	/**获得当前DBLINK所属的数据库名*/
	@Override
	public String getCurrentDBName() {
		return DBName;
	}
}
