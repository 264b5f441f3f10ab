/*
 * Handles the show-plan action for the editor tab that is currently selected. It first checks the
 * tab's connection and offers to reconnect through a login or connect dialog, then checks that
 * there is SQL to run. It then disables the run and editing actions, the database combo box and
 * the commit check box. It loads the properties file for the connection's role into Application
 * and starts ShowSelectPlanActionThread on a new thread. That thread turns the controls back on
 * when it finishes.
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
 * 
 *	显示执行计划
 *  负责生成[执行计划]
 *
 */
public class ShowSelectPlanAction extends BaseAction
{
	private static final long serialVersionUID = 1L;

	public ShowSelectPlanAction(String name)
	{
		super(name);
	}

	public ShowSelectPlanAction(String name, int memkey, KeyStroke strokeKey, String icon)
	{
		super(name, memkey, strokeKey, icon);
	}

	/**
	 * Each of the three constructors passes its arguments to BaseAction unchanged.
	 */
	public ShowSelectPlanAction(String name, int memkey, KeyStroke strokeKey, String icon, boolean selectKey)
	{
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		int selectedIndex = Application.getMainTabbedPane().getSelectedIndex();
		// Assumes the selected tab is an Edit_Content_Panel. Any other component makes the cast
		// throw ClassCastException, and with no tab selected the index is -1.
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(selectedIndex);
		// checkConn may replace the panel's connection, so the role read below comes from the
		// reconnected DBConnection.
		if(!checkConn(edit_content_panel)) return;
		//判断是否含有需要执行的SQL
        if(!checkText(edit_content_panel)) return;
		// Actions are looked up by their display names. Turning on "正在执行..." marks a run in
		// progress, and the worker's finally block turns it back off.
		Application.getAction("执行").setEnabled(false);
		Application.getAction("执行选中内容").setEnabled(false);
		Application.getAction("显示查询计划").setEnabled(false);
		Application.getAction("正在执行...").setEnabled(true);
		//执行SQL，禁止相关操作
		Application.getAction("剪切").setEnabled(false);
		Application.getAction("复制").setEnabled(false);
		Application.getAction("粘贴").setEnabled(false);
		Application.getAction("移除").setEnabled(false);
		Application.getAction("全选").setEnabled(false);
		Application.getAction("查找/替换...").setEnabled(false);
		Application.getAction("定位到...").setEnabled(false);
	    //执行时禁用数据库下拉框和提交复选框
		edit_content_panel.getContent_ComboBox_Database().setEnabled(false);
		edit_content_panel.getContent_CheckBox_Commit().setEnabled(false);
		//根据角色决定语句分析
		Properties properties = null;
		//DBA Properites
		try
		{
			// The role chooses one of three classpath property files. The loaded set is stored
			// globally and later supplies the thread's database-list queries.
			if(edit_content_panel.getCurrentConn().getRole().equals("DBA"))
			{
				InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propDBAPath);
				properties = new Properties();
				// getResourceAsStream returns null for a missing resource. load then throws
				// NullPointerException, which the IOException handler below does not catch.
				properties.load(inputStream);
			}
			else if(edit_content_panel.getCurrentConn().getRole().equals("SYSDBA"))
			{
				InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propSYSPath);
				properties = new Properties();
				properties.load(inputStream);
			}
			else
			{
				InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propNormalPath);
				properties = new Properties();
				properties.load(inputStream);
			}
			// Skipped when loading fails, so Application keeps whatever properties it held before.
			Application.setProperties(properties);
		}
		catch(IOException ioex)
		{
			Logger.getRootLogger().error("读取角色配置文件异常（执行计划）！" + ioex);
		}
        
		//界面显示正在执行SQL
		edit_content_panel.setRunning(true);

		//清空
		edit_content_panel.jTextPane1.setText("");
		
		Logger.getRootLogger().debug("启动执行SQL执行计划线程！");
		ShowSelectPlanActionThread selectedRun = new ShowSelectPlanActionThread();
		edit_content_panel.jTextPane1.setText("");
		// Clears the interrupt flag before the run. The worker reports a memory-shortage
		// interruption only if the flag is set again during this run.
		Application.setRsinterrupt(false);
		// The Thread subclass is used here only as a Runnable, so its run() executes on this new
		// thread named "执行计划".
		new Thread(selectedRun, "执行计划").start();
		try
		{
			// The calling thread sleeps 100 ms after the start; an interruption is only logged.
			Thread.sleep(100);
		}
		catch(InterruptedException e1)
		{
			Logger.getRootLogger().error("执行SQL线程休眠异常！"  + e1);
		}
	}
	
	/**
	 * Returns false when the user declines to reconnect, the login dialog reports failure, or a
	 * logged SQLException or ClassNotFoundException occurs. A logged HeadlessException returns true.
	 */
	public boolean checkConn(Edit_Content_Panel edit_content_panel)
	{
		try
		{
			// A reconnect is needed only when there is no JDBC connection or the state is -1.
			// Otherwise control falls through to the final return true.
			if((edit_content_panel.getCurrentConn().getConn() == null || edit_content_panel.getCurrentConn().getConnState() == -1))
			{
				int reconn_confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "当前数据库连接已断开，请重新建立数据库连接！", "提示", JOptionPane.YES_NO_OPTION);
				if(reconn_confirm == JOptionPane.YES_OPTION)
				{
					RealInstanceNode RINode = null;
					Vector<RealInstanceNode> realInstanceVector = readRealInstance();
					// Finds the first saved instance whose server, port, user and database all
					// match the current connection. If the list is null or nothing matches, RINode
					// stays null and is passed to LoginDialog as null.
					for(int i = 0;realInstanceVector != null && i<realInstanceVector.size();i++)
					{
						if(realInstanceVector.get(i).getServer().equals(edit_content_panel.getCurrentConn().getCurrentConnectIP())
								&&realInstanceVector.get(i).getPort().equals(edit_content_panel.getCurrentConn().getCurrentConnectPort())
								&&realInstanceVector.get(i).getUser().equals((edit_content_panel.getCurrentConn().getCurrentConnectUser()))
								&&realInstanceVector.get(i).getDatabase().equals((edit_content_panel.getCurrentConn().getCurrentConnectDB())))
						{
							RINode = realInstanceVector.get(i);
							break;
						}
					}
					// A login type of 1 goes through LoginDialog; every other value uses
					// ConnectToDatabaseEngineDialog with the existing connection.
					if(edit_content_panel.getLogintype() == 1)
					{
						LoginDialog loginDialog = new LoginDialog(Application.getMainFrame(), RINode);
						// Loops until the dialog is no longer showing, and only then reads its
						// login result.
						while(loginDialog.isShowing())
						{
						}
						if(loginDialog.getLogin())
						{
							// On success a new DBConnection is built from the old URL and role and
							// replaces the panel's connection. Its SQLException or
							// ClassNotFoundException reaches the handlers below and yields false.
							edit_content_panel.setCurrentConn(new DBConnection(edit_content_panel.getCurrentConn().getUrl(), edit_content_panel.getCurrentConn().getRole()));
							return true;
						}
						else
						{
							return false;
						}
					}
					else
					{
						ConnectToDatabaseEngineDialog connectDialog = new ConnectToDatabaseEngineDialog(Application.getMainFrame(), edit_content_panel.getCurrentConn());
						while(connectDialog.isShowing())
						{
						}
						if(connectDialog.getLogin())
						{
							// Adopts the connection that the dialog built.
							edit_content_panel.setCurrentConn(connectDialog.getCurrentConn());
							return true;
						}
						else
						{
							return false;
						}
					}
				}
				else
				{
					return false;
				}
			}
		}
		catch(HeadlessException e)
		{
			Logger.getRootLogger().error(e.getMessage(), e);
			return true;
		}
		catch(SQLException e)
		{
			Logger.getRootLogger().error(e.getMessage(), e);
			return false;
		}
		catch(ClassNotFoundException e)
		{
			Logger.getRootLogger().error(e.getMessage(), e);
			return false;
		}
		return true;
	}
	
	/**
	 * 判断是否含有需要执行的SQL
	 */
	private boolean checkText(Edit_Content_Panel edit_content_panel)
	{
		//当前不存在选中的内容，检查全部文本
        if(edit_content_panel.getContent_TextPane().getSelectedText() == null || edit_content_panel.getContent_TextPane().getSelectedText().length() == 0)
	    {
        	// With no selection the whole text is checked, and whitespace alone counts as empty. A
        	// selection of only spaces returns false even if other text holds SQL.
        	if(edit_content_panel.getContent_TextPane().getText().trim().length() == 0) return false;
	    }
	    else
		{
		    if(edit_content_panel.getContent_TextPane().getSelectedText().trim().length() == 0) return false;
		}
        return true;
	}
	
	/**
	 * Returns null when parsing the instance XML throws DocumentException, after showing the
	 * error. checkConn's loop tolerates the null.
	 */
	private Vector<RealInstanceNode> readRealInstance()
	{
		Vector<RealInstanceNode> realInstanceVector = null;
		try
		{
			RealInstanceXml parser = new RealInstanceXml();
			realInstanceVector = parser.read();
		}
		catch(DocumentException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		return realInstanceVector;
	}
}
