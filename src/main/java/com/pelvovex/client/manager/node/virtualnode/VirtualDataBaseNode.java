/*
 * Populates and displays the tree node that lists databases over a shared connection. Each expand
 * or select switches the connection to the node's database first; a failed switch clears
 * canConnect, which then blocks loading for the rest of this node's life, and state -1 stops the
 * call outright. addSubNode may upper-case the stored name depending on a server setting before
 * listing databases as RealDataBaseNode children. selected loads the database panel, sets menu
 * actions, and writes the selection path to the status bar.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualDataBasePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealDataBaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualDataBasePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 数据库对象-虚-数据库节点
 *
 */
public class VirtualDataBaseNode extends BaseNode {
	private static final long	serialVersionUID = 1L;
	
	private DBConnection	    currentConn;
	/**
	 * Name used for switching and listing; addSubNode may replace it with its upper-case form,
	 * which later switches and getCurrentDBName then use.
	 */
	private String		        initDBName;
	/**
	 * Starts true and is cleared on the first failed switch; nothing in this class sets it back,
	 * so later expand and select calls skip loading.
	 */
	private boolean           canConnect = true;
	private TreePath          ObjTreePath;
	
	public VirtualDataBaseNode(Object object, DBConnection currentConn, String initDBName) {
		super(object);
		this.currentConn = currentConn;
		this.initDBName = initDBName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}
	
	public void addSubNode() {
		// With no connection nothing is queried and only the label is set.
		if(currentConn!=null){
			//判断是否要将数据库名转成大写
			String sql = Application.getProperties().getProperty("show_catacaps");
			Logger logger = Logger.getRootLogger();
			try {
				currentConn.query(sql);
				while(currentConn.getRs().next()) {
					// Any row whose first column is true upper-cases the name; a failure here is
					// only logged, and the listing still runs with the name unchanged.
					if(currentConn.getRs().getBoolean(1)) { //为true时转大写
						initDBName = initDBName.toUpperCase();
					}
				}
			} catch (SQLException e) {
				logger.error(e.getMessage(), e);
			}
			
			// The listing template gets the name in single quotes, while the switch statement gets
			// it in double quotes.
			Object[] param= {
							"'" + initDBName + "'"
			};
			MessageFormat mf = new MessageFormat(Application.getProperties().getProperty("node.virtualnode.VirtualDataBaseNode"));
			sql = mf.format(param);
			
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					Vector<String> db_info = new Vector<String>();
					db_info.add(currentConn.getRs().getString("DB_NAME"));
					// Each row becomes a four-entry vector: name, owner (a built-in marker when
					// USER_ID is -1), character set and time zone.
					if (currentConn.getRs().getInt("USER_ID") == -1){
						db_info.add("<系统内建>");
					} else {
						db_info.add(currentConn.getRs().getString("USER_NAME"));
					}
					db_info.add(currentConn.getRs().getString("CHAR_SET"));
					db_info.add(currentConn.getRs().getString("TIME_ZONE"));
					// Every child is flagged with whether this node's name equals SYSTEM, ignoring
					// case.
					getCurrentNode().add(new RealDataBaseNode(db_info, currentConn, initDBName.equalsIgnoreCase("SYSTEM")));
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException ex) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(ex.getMessage(), sql);
				if(currentConn.getConnState() == 0) {
					;
				} else {
					((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					// Returning here skips the relabel below; a failure with state 0 falls through
					// and still sets the label.
					return;
				}
			}
		}
		// The label carries no count, unlike the link and function group nodes.
		setUserObject("数据库" + "  ");
	}

	public BasePopupMenu getPopupMenu() {
		return new VirtualDataBasePopupMenu();
	}

	public void expand() {
		removeAllChildren();
		connectToCurrentDB();
		
		// Only state -1 stops here; state -2 still reaches the canConnect check.
		if(currentConn.getConnState() == -1)
			return;
		
		if(canConnect) {
			addSubNode();
		}
	}

	public void selected() {
		connectToCurrentDB();
		
		if(currentConn.getConnState() == -1)
			return;
		
		if(canConnect) {
			VirtualDataBasePanel virtualDataBasePanel = Application.getMainFrame().getVirtualDataBasePanel();
			virtualDataBasePanel.load(currentConn, initDBName);
			Application.getMainFrame().showPanel(virtualDataBasePanel.getName());
			setActionsState();
		}
		
		// Runs even when canConnect is false, so the status bar changes although the panel does
		// not.
		showMainState();
	}
	
	public void setActionsState() {
		for (JMenuItem jm : Application.getAllMenuItems()) {
			if (jm.getText().equals("新建数据库") || jm.getText().equals("刷新") || jm.getText().equals("退出") || jm.getText().equals("建立连接") || jm.getText().equals("断开连接")) {
				jm.setVisible(true);
			} else {
				jm.setVisible(false);
			}
		}
		//判断是否是系统DB，是则可新建
		if(currentConn.getCurrentConnectDB().equalsIgnoreCase("SYSTEM")) {
			Application.getAction("新建数据库").setEnabled(true);			// 新建数据库
		} else {
			Application.getAction("新建数据库").setEnabled(false);			// 新建数据库
		}
		Application.getAction("建立连接").setEnabled(false);		// 建立连接
		Application.getAction("断开连接").setEnabled(false);		// 断开连接
		Application.getAction("导出").setEnabled(true);				// 导出
		Application.getAction("导入").setEnabled(true);				// 导入
		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}

	public void connectToCurrentDB() {
		Object[] param= {
			"\"" + initDBName + "\""
		};
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(param);
		
		try {
			currentConn.execute(sql);
		} catch (SQLException ex) {
			getUser();
			JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			// Cleared before the state check so both failure branches block later loading.
			canConnect = false;
			if(currentConn.getConnState() == 0) {
				;
			} else {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	
	private String getUser(){
		return this.currentConn.getCurrentConnectUser();
	}
	
	private VirtualDataBaseNode getCurrentNode(){
		return this;
	}
	
	/**
	 * 在主窗口状态栏显示树路径
	 */
	public void showMainState(){
		//模拟树路径的形式 -->新建数据库链接 - 建立连接
		if (Application.getMainObjectTree().getSelectionPath() != null) {
			String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
			selectPath = selectPath.substring(1, selectPath.length()-1); //去掉中括号
			String [] node = selectPath.split(",");
			selectPath = "";
			for (int i = 0; i < node.length; i++) {
				selectPath += (node[i] + " - ");
			}
			selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
			Application.getMainState().setText(selectPath);
		}
	}

	public DBConnection getCurrentConn() {
		return currentConn;
	}

	public String getCurrentDBName() {
		return initDBName;
	}

}
