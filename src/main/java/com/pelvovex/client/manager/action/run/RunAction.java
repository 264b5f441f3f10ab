/*
 * Starts execution of the SQL in the active main tab's editor. actionPerformed first requires a
 * usable connection, offering a reconnect through a login or connect dialog, and some non-blank
 * text to run. It then locks the editing and run actions and loads the properties file for the
 * connection's role into Application. Finally it marks the panel as running, clears Application's
 * interrupt flag and hands the work to a RunActionThread on a new thread.
 */
package com.pelvovex.client.manager.action.run;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.other.LoginDialog;
import com.pelvovex.client.manager.gui.dialog.xgsql.ConnectToDatabaseEngineDialog;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.client.manager.system.RealInstanceXml;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

/**
 * 运行
 *
 */
public class RunAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public RunAction(String name) {
		super(name);
	}

	public RunAction(String name, int memkey, KeyStroke strokeKey,String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public RunAction(String name, int memkey, KeyStroke strokeKey,String icon,boolean selectKey) {
		super(name, memkey, strokeKey, icon,selectKey);
	}


	public void actionPerformed(ActionEvent e) {
		int selectedIndex=Application.getMainTabbedPane().getSelectedIndex();
		Edit_Content_Panel edit_content_panel=(Edit_Content_Panel) Application.getMainTabbedPane().
		getComponentAt(selectedIndex);
		// Both checks run before any UI state changes, so a refusal leaves every action as it was.
		// checkText runs only when checkConn passed, and checkConn may replace the panel's
		// connection.
		if(!checkConn(edit_content_panel)||!checkText(edit_content_panel)){
			return;
		}
		// While the statement runs, the run, plan and edit actions are off and only the running
		// action is enabled. The database selector and the commit check box are locked as well.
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
		edit_content_panel.getContent_CheckBox_Commit().setEnabled(false);
		Properties properties = null;
		try {
			// The role picks the properties resource: "DBA" and "SYSDBA" each have their own path,
			// and any other role gets the normal one.
			if(edit_content_panel.getCurrentConn().getRole().equals("DBA")){
				InputStream inputStream = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream(Application.propDBAPath);
				properties = new Properties();
				properties.load(inputStream);
			}else if(edit_content_panel.getCurrentConn().getRole().equals("SYSDBA")){
				InputStream inputStream = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream(Application.propSYSPath);
				properties = new Properties();
				properties.load(inputStream);
			}else{
				InputStream inputStream = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream(Application.propNormalPath);
				properties = new Properties();
				properties.load(inputStream);
			}
			// This is skipped when loading throws IOException, so Application keeps whatever
			// properties it held before and execution still goes ahead.
			Application.setProperties(properties);
		} catch (IOException ioex) {
			Logger.getRootLogger().error("读取角色配置文件错误！"+ioex);
		}
		edit_content_panel.setRunning(true);
		edit_content_panel.jTextPane1.setText("");
		Logger.getRootLogger().debug("启动执行SQL命令线程！");
		// The flag is reset before the worker thread is started, so the thread sees false when it
		// begins.
		Application.setRsinterrupt(false);
		RunActionThread run = new RunActionThread();
		new Thread(run, "全部执行").start();
		try {
			// The calling thread pauses 100 ms after starting the worker. An interrupt during the
			// pause is only logged.
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			Logger.getRootLogger().error("执行SQL线程休眠异常！" + e1);
		}
	}

	/**
	 * Returns true at once when a connection exists and its state is not -1. Otherwise the user is
	 * asked to reconnect, and No returns false. Login type 1 reuses the current URL and role after
	 * LoginDialog succeeds. Other types take the connection from ConnectToDatabaseEngineDialog.
	 * HeadlessException is logged and yields true. SQLException and ClassNotFoundException are
	 * logged and yield false.
	 */
	public boolean checkConn(Edit_Content_Panel edit_content_panel){
		try {
			if(edit_content_panel.getCurrentConn().getConn() != null
			        && edit_content_panel.getCurrentConn().getConnState() != -1){
				return true;
		    }
			int reconn_confirm=JOptionPane.showConfirmDialog(Application.getMainFrame(), "当前数据库连接已断开，请重新建立数据库连接！", "提示", JOptionPane.YES_NO_OPTION);
			if(reconn_confirm==JOptionPane.YES_OPTION){
		    	LoginDialog loginDialog;
		    	ConnectToDatabaseEngineDialog connectDialog;
		    	RealInstanceNode RINode=null;
		    	// Looks for the saved instance whose server, port, user and database all equal the
		    	// current connection's. RINode stays null when none matches or when the list could
		    	// not be read, since the loop guards a null vector.
		    	Vector<RealInstanceNode> realInstanceVector = this.readRealInstance();
		    	for(int i = 0;realInstanceVector != null && i< realInstanceVector.size();i++){
		    		if(realInstanceVector.get(i).getServer().equals(edit_content_panel.getCurrentConn().getCurrentConnectIP()) && 
		    				realInstanceVector.get(i).getPort().equals(edit_content_panel.getCurrentConn().getCurrentConnectPort()) && 
		    				realInstanceVector.get(i).getUser().equals(edit_content_panel.getCurrentConn().getCurrentConnectUser()) &&
		    				realInstanceVector.get(i).getDatabase().equals(edit_content_panel.getCurrentConn().getCurrentConnectDB())){
		    			RINode=realInstanceVector.get(i);
		    			break;
		    		}
		    	}
		    	if(edit_content_panel.getLogintype()==1){
		    		loginDialog=new LoginDialog(Application.getMainFrame(), RINode);
			    	// Spins until the dialog is no longer showing, so getLogin is read only after
			    	// the user has closed it.
			    	while(loginDialog.isShowing()){}
			    	if(loginDialog.getLogin()){
			    		// The new DBConnection is built from the old connection's URL and role,
			    		// not from values taken from the dialog.
			    		edit_content_panel.setCurrentConn(new DBConnection(edit_content_panel.getCurrentConn().getUrl(),edit_content_panel.getCurrentConn().getRole()));
				    	return true;
					}else{
						return false;
					}
		    	}else{
		    		connectDialog=new ConnectToDatabaseEngineDialog(Application.getMainFrame(), edit_content_panel.getCurrentConn());
			    	while(connectDialog.isShowing()){}
			    	if(connectDialog.getLogin()){
			    		// Here the connection comes from the dialog, which was given the current
			    		// connection when it was opened.
			    		edit_content_panel.setCurrentConn(connectDialog.getCurrentConn());
				    	return true;
					}else{
						return false;
					}
		    	}
			}else{
				return false;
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
	}

	/**
	 * Returns false when there is nothing to run. With no selection, or an empty one, the whole
	 * text is tested; otherwise only the selection is. Selecting two spaces returns false even if
	 * the rest of the text holds SQL. With no selection, a text of "select 1" returns true.
	 */
	private boolean checkText(Edit_Content_Panel edit_content_panel){
		if (edit_content_panel.getContent_TextPane().getSelectedText() == null || edit_content_panel.getContent_TextPane().getSelectedText().length() == 0) {
		    if (edit_content_panel.getContent_TextPane().getText().trim().length() == 0) {
		        return false;
		    }
		} else if (edit_content_panel.getContent_TextPane().getSelectedText().trim().length() == 0) {
		    return false;
		}
		return true;
	}
	
	/**
	 * Loads the saved instances through RealInstanceXml. On a DocumentException the message is
	 * shown in an error dialog and logged, and null is returned, which callers must allow for.
	 */
	private Vector<RealInstanceNode> readRealInstance() {
        Vector<RealInstanceNode> realInstanceVector = null;
        try {
            RealInstanceXml ris = new RealInstanceXml();
            realInstanceVector = ris.read();
        } catch (DocumentException e) {
        	JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Logger.getRootLogger().error(e.getMessage(), e);
        }
        return realInstanceVector;
    }

}
