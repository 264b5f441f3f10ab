/*
 * Swing action that runs the selected SQL of the editor tab currently shown in the main tabbed
 * pane. actionPerformed calls checkConn, which may reopen a lost connection through a login
 * dialog, and then checkText, which needs non-blank text. Only when both pass does it disable the
 * run, edit and database-selection controls and mark the panel running. It then loads the
 * permission properties for the connection's role into Application and starts
 * SelectedRunActionThread on a new thread. The worker reads those Application properties, so these
 * steps must finish before it starts.
 */
package com.pelvovex.client.manager.action.run;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.other.LoginDialog;
import com.pelvovex.client.manager.gui.dialog.xgsql.ConnectToDatabaseEngineDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class SelectedRunAction extends BaseAction {
	
	private static final long serialVersionUID = 1L;
	public SelectedRunAction(String name) {
		super(name);
	}

	public SelectedRunAction(String name, int memkey, KeyStroke strokeKey, String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public SelectedRunAction(String name, int memkey, KeyStroke strokeKey, String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon,selectKey); 
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The selected tab is cast straight to Edit_Content_Panel, so this action assumes an
		// editor tab is in front; the worker looks up the same tab by index again.
		int selectedIndex = Application.getMainTabbedPane().getSelectedIndex();
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel)Application.getMainTabbedPane().getComponentAt(selectedIndex);
		// checkText is reached only when checkConn returns true, so a refused reconnect never
		// checks the text.
		if(checkConn(edit_content_panel) && checkText(edit_content_panel)){
			// These actions are switched off before the worker starts. The worker's finally block
			// turns back on the run and plan actions, select all, find and go-to, and the database
			// combo box.
			Application.getAction("执行").setEnabled(false);
			Application.getAction("执行选中内容").setEnabled(false);
			Application.getAction("显示查询计划").setEnabled(false);
			Application.getAction("正在执行...").setEnabled(true);
			Application.getAction("剪切").setEnabled(false);
			Application.getAction("复制").setEnabled(false);
			Application.getAction("粘贴").setEnabled(false);
			Application.getAction("移除").setEnabled(false);
			Application.getAction("全选").setEnabled(false);
			Application.getAction("查找/替换...").setEnabled(false);
			Application.getAction("定位到...").setEnabled(false);
			edit_content_panel.getContent_ComboBox_Database().setEnabled(false);
			edit_content_panel.setRunning(true);
			
			//根据连接属性，读取系统权限文件，例如是属于DBA、SYSDBA或者普通用户
			Properties properties = null;
			try {
				// Roles "DBA" and "SYSDBA" each pick their own resource path, and any other role
				// falls back to the normal-user path. The loaded set replaces the one held by
				// Application, which the worker reads for its SQL texts.
				if(edit_content_panel.getCurrentConn().getRole().equals("DBA")){
					InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propDBAPath);
			        properties = new Properties();  
			        properties.load(inputStream);  
				}else if(edit_content_panel.getCurrentConn().getRole().equals("SYSDBA")){
					InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propSYSPath);
			        properties = new Properties();  
			        properties.load(inputStream);  
				}else{
					InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propNormalPath);
			        properties = new Properties();  
			        properties.load(inputStream);  
				}
				Application.setProperties(properties);
			} catch (IOException ioex) {
				Logger.getRootLogger().error("读取角色配置文件异常！"+ioex);
			} 
			
			SelectedRunActionThread selectedRun = new SelectedRunActionThread();
			// The second text pane is emptied and the interrupt flag cleared before the thread
			// starts, so a new run does not begin flagged as interrupted.
			edit_content_panel.jTextPane1.setText("");
			Application.setRsinterrupt(false);
			// SelectedRunActionThread is passed as the Runnable of a new Thread named after the
			// action, so its run method executes there and not on the thread that delivered the
			// action event.
			Thread t = new Thread(selectedRun,"执行选中内容");
			t.start();
		}
	}
	/**
	 * Returns true when the connection is open or reconnecting succeeds. Returns false when the
	 * user declines or login fails. A HeadlessException is logged and returns true, so the run goes
	 * ahead; SQLException and ClassNotFoundException are logged and return false.
	 */
	public boolean checkConn(Edit_Content_Panel edit_content_panel){
		try {
			// A null connection or a connection state of -1 counts as disconnected and triggers
			// the reconnect prompt; otherwise the method falls through to return true.
			if(edit_content_panel.getCurrentConn().getConn()==null || edit_content_panel.getCurrentConn().getConnState()==-1){				
				int reconn_confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),"当前数据库连接已断开，请重新建立数据库连接！","提示", JOptionPane.YES_NO_OPTION);
				if(reconn_confirm == JOptionPane.YES_OPTION){//确认重新连接
					RealInstanceNode RINode = null;
					// Walks up from the selected tree node to its nearest RealInstanceNode. When
					// no such node is found, false is returned.
					TreePath selectionPath = Application.getMainObjectTree().getSelectionPath();
					BaseNode computeNode = selectionPath == null ? null : (BaseNode) selectionPath.getLastPathComponent(); 
					while(computeNode != null){
						if(computeNode instanceof RealInstanceNode){//实例节点
							RINode = (RealInstanceNode)computeNode;
		        			// Login type 1 reconnects through LoginDialog and on success builds a
		        			// new DBConnection from the old URL and role; any other type uses
		        			// ConnectToDatabaseEngineDialog and takes the connection it produces.
		        			if(edit_content_panel.getLogintype()==1){
		        				LoginDialog  loginDialog = new LoginDialog(Application.getMainFrame(),RINode);
			        			// Spins until the dialog is no longer showing, then reads its
			        			// result.
			        			while(loginDialog.isShowing()){//等待对话框关闭
			        			}
		        			    if(loginDialog.getLogin()){//重新连接成功
		        			    	edit_content_panel.setCurrentConn(new DBConnection(edit_content_panel.getCurrentConn().getUrl(),edit_content_panel.getCurrentConn().getRole()));
		        			    	return true;
		        			    }else{
		        			    	return false;
		        			    }
		        			}else{
		        				ConnectToDatabaseEngineDialog connectDialog = new ConnectToDatabaseEngineDialog(Application.getMainFrame(),edit_content_panel.getCurrentConn());
		        				while(connectDialog.isShowing()){//等待对话框关闭
		        				}
		        				if(connectDialog.getLogin()){//重新连接成功
		        					edit_content_panel.setCurrentConn(connectDialog.getCurrentConn());
		        					return true;
		        				}else{
		        					return false;
		        				}
		        			}
						}
						computeNode = (BaseNode) computeNode.getParent();
					}
					return false;
				}else{
					return false;
				}
			}
		} catch (HeadlessException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
			return true;
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
			return false;
		} catch (ClassNotFoundException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
			return false;
		}
		return true;
	}
	   /**
	    * Returns false when there is nothing to run: with no selection the whole text must be
	    * non-blank, and with a selection the selection itself must be non-blank. Example: the text
	    * "select 1" with no selection passes here, but the worker then finds no selected text and
	    * reports a failure.
	    */
	   private  boolean checkText(Edit_Content_Panel edit_content_panel) {
			
			if(edit_content_panel.getContent_TextPane().getSelectedText() == null || edit_content_panel.getContent_TextPane().getSelectedText().length() == 0){//没有选中执行SQL
				if(edit_content_panel.getContent_TextPane().getText().trim().length() == 0){
					
					return false;
				}
			}else{//有选中执行SQL
				if(edit_content_panel.getContent_TextPane().getSelectedText().trim().length() == 0){
					return false;
				}
			}
			return true;

		}
}
