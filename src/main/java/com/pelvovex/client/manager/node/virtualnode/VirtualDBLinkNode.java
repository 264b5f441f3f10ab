/*
 * Populates and displays a tree node that groups a database's inter-database links, using a
 * connection it shares with its children and the link panel. Both expand and selected first switch
 * that connection to the node's database; if the connection state is then -1 or -2 they stop.
 * expand rebuilds the children from a configured query and relabels the node with their count.
 * selected loads and shows the link panel, sets menu visibility and actions, and writes the
 * selection path to the status bar.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualDBLinkPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealDBLinkNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualDBLinkPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 数据库对象-虚-数据库链路节点
 * 
 */
public class VirtualDBLinkNode extends BaseNode {
	private static final long	serialVersionUID	= 1L;
	
	/**
	 * Connection shared with child nodes and the panel; its state is read after every switch to
	 * decide whether to continue.
	 */
	private DBConnection	    currentConn;
	private String	 		   DBName;
	/**
	 * Tree selection at construction time; on any SQL failure outside state 0 its last component
	 * is asked to disconnect.
	 */
	private TreePath 		     ObjTreePath;
	
	public VirtualDBLinkNode(Object object, DBConnection currentConn, String DBName) {
		super(object);
		this.currentConn = currentConn;
		this.DBName = DBName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}
	
	public void addSubNode() {
		// Counts the children added so the label can show them; stays 0 when the query fails
		// before any row.
		int count = 0;
		
		String sql = Application.getProperties().getProperty("node.virtualnode.VirtualDBLinkNode");
		try {
			currentConn.query(sql);
			// Column 1 of each row becomes a child's name; the result set and statement are closed
			// only when the loop ends without an exception.
			while (currentConn.getRs().next()) {
				getCurrentNode().add(new RealDBLinkNode(currentConn.getRs().getString(1), currentConn, DBName));
				count++;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			
			// State 0 leaves the tree as it is; any other state disconnects the node at the stored
			// path.
			if(currentConn.getConnState() == 0) {
				;
			} else {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}

		// Runs after success and failure alike, so three rows give a label ending in (3) and an
		// early failure gives (0).
		setUserObject("数据库间连接" + "  (" + count +")");
	}
	
	public BasePopupMenu getPopupMenu() {
		return new VirtualDBLinkPopupMenu();
	}
	
	public void expand() {
		// Old children are removed first so repeated expansion does not duplicate links.
		removeAllChildren();
		
		connectToCurrentDB();
		
		// Any other state, including 0 after a failed switch, still lets the query run.
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		
		addSubNode();
	}
	
	public void selected() {
		connectToCurrentDB();
		
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		
		VirtualDBLinkPanel virtualDBLinkPanel = Application.getMainFrame().getVirtualDBLinkPanel();
		virtualDBLinkPanel.load(currentConn, DBName);
		Application.getMainFrame().showPanel(virtualDBLinkPanel.getName());
		
		setActionsState();
		showMainState();
	}
	
	public void setActionsState() {
		for (JMenuItem jm : Application.getAllMenuItems()) {
			// Exactly these five labels stay visible; every other menu item is hidden.
			if (jm.getText().equals("新建数据库间连接") || jm.getText().equals("刷新") || jm.getText().equals("退出") || jm.getText().equals("建立连接") || jm.getText().equals("断开连接")) {
				jm.setVisible(true);
			} else {
				jm.setVisible(false);
			}
		}
		Application.getAction("建立连接").setEnabled(false);// 建立连接
		Application.getAction("断开连接").setEnabled(false);// 断开连接
		Application.getAction("导出").setEnabled(true);		// 导出
		Application.getAction("导入").setEnabled(true);		// 导入
		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}
	
	private VirtualDBLinkNode getCurrentNode(){
		return this;
	}
	
	@Override
	public void connectToCurrentDB() {
		// The database name is wrapped in double quotes and substituted for argument 0 of the
		// configured template.
		Object[] param= {
			"\"" + DBName + "\""
		};
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(param);
		
		try {
			currentConn.execute(sql);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			if(currentConn.getConnState() == 0) {
				;
			} else {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	
	/**
	 * 在主窗口状态栏显示树路径
	 */
	public void showMainState(){
		//模拟树路径的形式 -->新建数据库链接 - 建立连接
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		// For a path printing as [A, B, C], stripping the brackets and splitting on commas keeps
		// each leading space, so the status text becomes A -  B -  C.
		selectPath = selectPath.substring(1, selectPath.length()-1); //去掉中括号
		String [] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			selectPath += (node[i] + " - ");
		}
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	public DBConnection getCurrentConn() {
		return currentConn;
	}

	public String getCurrentDBName() {
		return DBName;
	}
	
}
