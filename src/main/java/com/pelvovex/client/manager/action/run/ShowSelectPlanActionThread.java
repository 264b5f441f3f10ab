/*
 * Runs "explain verbose" on the selected or full editor text and shows the returned plan in a
 * result tab. It clears old highlights and result tabs, then starts a Timer whose ExecuteTask
 * refreshes the elapsed time in the status label every second. After executing the query it
 * cancels the timer and builds a plan panel when rows come back. On SQLException it reports the
 * failure, and for two error codes it clears or reloads the database combo box. The finally block
 * closes the statement, publishes the message and re-enables the controls that
 * ShowSelectPlanAction disabled.
 */
package com.pelvovex.client.manager.action.run;

import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.ResultSet_Tab_Panel;
import com.pelvovex.client.manager.panel.SelectPlan_Content_Panel;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.cloudjdbc.Statement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JTabbedPane;
import javax.swing.text.Highlighter;

import org.apache.log4j.Logger;

/**
 * 
 * 线程类，用于执行执行计划
 * 
 *
 */

public class ShowSelectPlanActionThread extends Thread
{
	//执行执行计划
	public void run()
	{
		//获取当前选择的标签页
		int selectedIndex = Application.getMainTabbedPane().getSelectedIndex();
		//获取执行面板
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(selectedIndex);
		//定时器，用于刷新状态栏中的执行耗时
		Timer timer = null;
        //清除查询文本中的高亮
		Highlighter oldHighlight = edit_content_panel.jTextPane.getHighlighter();
        // Highlights are removed from jTextPane before each run.
        oldHighlight.removeAllHighlights();

		//获取结果集标签面板
		JTabbedPane jTabbedPane = edit_content_panel.getContent_TabbedPane();
		// The count is read once, and the loop removes index 1 count-1 times, keeping tab 0. With
		// 4 tabs there are 3 removals and only tab 0 remains. Result_Tab_Panel loses its index-1
		// child on each pass to stay in step.
		int count = jTabbedPane.getTabCount();

		// Declared outside the try so that both the catch and the finally blocks can pass it to
		// outputExecuteInfo. It is still null if the failure happens before the text is read.
		String sql = null;
		//移除所有的结果集标签面板	
		for(int i = 1; i < count; i++)
		{
			//移除结果集面板中的一个面板
			edit_content_panel.getResult_Tab_Panel().remove(1);
			//移除结果集标签面板中的一个面板
			jTabbedPane.setComponentAt(1, null);
			jTabbedPane.remove(1);
		}
		//初始化Statement接口对象
		Statement stmt = null;
		//消息面板内容
		String message="";
		//执行结果和操作类型
		String currentmessage="";
		//显示执行计划，将分离条向下移动
		edit_content_panel.setJSplitPaneDivderView();
		try
		{
			//获取连接
			Connection conn =  edit_content_panel.getCurrentConn().getConn();
			//获取提交的SQL
			if(edit_content_panel.getContent_TextPane().getSelectedText() != null)
			{
				// A selection takes priority; for example, the selection "select 1" becomes
				// "explain verbose select 1".
				sql = "explain verbose " + edit_content_panel.getContent_TextPane().getSelectedText();
			}
			else
			{
				sql = "explain verbose " + edit_content_panel.getContent_TextPane().getText();
			}
			Logger.getRootLogger().debug("执行SQL：" + sql);
			//开启定时器
			timer = new Timer();
			//创建Statement接口
			stmt = (Statement) conn.createStatement();
			//获取执行开始时间
			long startTime  = Calendar.getInstance().getTimeInMillis();
			//设置状态图标为执行中状态
			edit_content_panel.setLblExecute(Application.readIconValue("panstatus_red"));
			//设置定时器定时发送
			timer.scheduleAtFixedRate(new ExecuteTask(edit_content_panel, startTime), 1000, 1000);
			//设置状态栏执行中文字
			edit_content_panel.setLblMessage("正在执行...");
			//执行SQL
			java.sql.ResultSet rs = stmt.executeQuery(sql);
			// endTime covers only query execution, while totalTime also covers building the panel.
			// With start 0, end 120 and total 180, the timed message reads "120/180".
			timer.cancel();
			//结束时间
			long endTime = Calendar.getInstance().getTimeInMillis();
			//如果返回有结果集
			if(rs != null && rs.next())
			{
				//生成结果集相关面板
				SelectPlan_Content_Panel cpane = new SelectPlan_Content_Panel(rs);
				jTabbedPane.add(cpane);
				//提供关闭结果集按钮
				ResultSet_Tab_Panel resultSet_Tab_Panel;
				// Index 1 is always the new plan tab because the clearing loop left only tab 0.
				// The close-button header is also registered in Result_Tab_Panel, which the next
				// run's clearing loop empties.
				jTabbedPane.setTabComponentAt(1, resultSet_Tab_Panel = new ResultSet_Tab_Panel(1, 1));
				edit_content_panel.getResult_Tab_Panel().add(resultSet_Tab_Panel);
			}
	
			//总耗时
			long totalTime = Calendar.getInstance().getTimeInMillis();
			message = edit_content_panel.getMessagePane().getText();
			//判断结果集接收是否被中断
			if(Application.isRsinterrupt())
				currentmessage="[执行结果]：\n虚谷数据库管理软件运行内存不足，中断结果集接收." + "\n\n";
			else
			{
				if(Application.getClientProp().isTime())
					currentmessage="[执行结果]：\n执行成功，执行耗时/加载耗时 " + (endTime - startTime) +"/"+(totalTime-startTime) + " 毫秒." + "\n\n";
				else
					currentmessage="[执行结果]：\n执行成功，耗时 " + (endTime - startTime) + " 毫秒." + "\n\n";
			}
			message = edit_content_panel.getMessagePane().getText();
			message = message + currentmessage;

			// The plan tab is selected only if one was added.
			if(jTabbedPane.getTabCount() > 1)
			{
				jTabbedPane.setSelectedIndex(1);		
			}
		}
		catch(SQLException e1)
		{
			// Guarded because the timer may not exist yet.
			if(timer != null)
				timer.cancel();
			Application.getAction("正在执行...").setEnabled(false);
			//修改是否执行SQL的标识
			edit_content_panel.setRunning(false);
			// Unlike the success path, this replaces the pane's earlier text instead of appending
			// to it.
			message = "[执行结果]：\n执行失败，" + e1.getMessage() + "\n\n";
			
			//输出错误信息
			edit_content_panel.getMessagePane().setText(message);
			//将状态栏内容设置为失败
			edit_content_panel.setLblMessage("[执行结果]：执行失败！");
			//设置执行状态中需要设置高光的位置
			showHighLighter(e1.getMessage());
			//拼接执行结果
			Application.outputExecuteInfo(message, sql);
			if(e1.getErrorCode() == 50072)
			{
				edit_content_panel.getContent_ComboBox_Database().removeAllItems();
				edit_content_panel.getContent_ComboBox_Database().setEnabled(false);
			}
			// Refills the combo box using three role-property queries: current database number,
			// current database name and, when the number is 1, every database name. With number 1
			// the current name is added first, followed by all names.
			if(e1.getErrorCode() == 2016)
			{
				try
				{
					Connection conn = edit_content_panel.getCurrentConn().getConn();
					stmt = (Statement) conn.createStatement();
					int current_db_id = 0;
					edit_content_panel.getContent_ComboBox_Database().removeAllItems();
					sql = Application.getProperties().getProperty("current_databaseNo");
					// These queries reuse a single statement. If one throws, the finally block
					// below closes that statement.
					java.sql.ResultSet rs = stmt.executeQuery(sql);
					if(rs.next())
						current_db_id = rs.getInt(1);
					rs.close();

					sql = Application.getProperties().getProperty("current_databaseName");
					rs = stmt.executeQuery(sql);
					if(rs.next())
						edit_content_panel.getContent_ComboBox_Database().addItem(rs.getString(1));
					rs.close();

					if(current_db_id == 1)
					{
						sql = Application.getProperties().getProperty("all_databaseName");
						rs = stmt.executeQuery(sql);
						while(rs.next())
							edit_content_panel.getContent_ComboBox_Database().addItem(rs.getString(1));
						rs.close();
					}
					stmt.close();
					edit_content_panel.getContent_ComboBox_Database().setSelectedItem(0);
				}
				catch(SQLException e2)
				{
					// A failure while refilling is only logged, and the combo box may be left
					// partly filled.
					Logger.getRootLogger().error("执行SQL执行计划异常！" + e2);
				}
			}
		}
		finally
		{
			// Runs on both success and failure; the statement is closed only if it still exists
			// and is open.
			try
			{
				//判断关闭时，由于之前已经关闭了ResultSet
				//所以这里直接根据Statement是否关闭与否来决定关闭与否
				if(stmt != null && !stmt.isClosed())
				{
					stmt.close();
					Logger.getRootLogger().debug("正常结束执行Statement！");
				}
			}
			catch(SQLException e)
			{
             Logger.getRootLogger().error("执行结果集面板关闭结果集时发生SQLException异常！", e);
			}    
		    // Publishes the final text. On success this is the earlier pane text plus
		    // currentmessage.
		    edit_content_panel.getMessagePane().setText(message);
		    //将状态栏内容设置为执行完结
			edit_content_panel.setLblMessage(currentmessage);
            Application.outputExecuteInfo(message,sql);
            //执行完毕后将光标定位在SQL输入区域
            edit_content_panel.getContent_TextPane().requestFocusInWindow();
            //可执行SQL
            Application.getAction("执行").setEnabled(true);
            // "执行选中内容" stays disabled, while the other run and search actions come back on.
            Application.getAction("执行选中内容").setEnabled(false);
            Application.getAction("显示查询计划").setEnabled(true);
            Application.getAction("正在执行...").setEnabled(false);
            Application.getAction("全选").setEnabled(true);
            Application.getAction("查找/替换...").setEnabled(true);
            Application.getAction("定位到...").setEnabled(true);
            //修改是否执行SQL的标识
            edit_content_panel.setRunning(false);
            //执行完毕后启用数据库下拉框和提交复选框
            edit_content_panel.getContent_ComboBox_Database().setEnabled(true);
            edit_content_panel.getContent_CheckBox_Commit().setEnabled(true);
            
            // Replaces the red running icon set before execution.
            edit_content_panel.setLblExecute(Application.readIconValue("panstatus_block"));
		}
	}
	private void showHighLighter(String message)
	{
	}
	/**
	 * Runs on the Timer's own thread and writes the time elapsed since startTime into the status
	 * label.
	 */
	private class ExecuteTask extends TimerTask
	{
		Edit_Content_Panel edit_content_panel;
		long startTime;
		public ExecuteTask(Edit_Content_Panel edit_content_panel, long startTime)
		{
			this.edit_content_panel = edit_content_panel;
			this.startTime = startTime;
		}
		public void run()
		{
			long exectime = Calendar.getInstance().getTimeInMillis() - startTime;
			// At 3600 s or more, HH时mm分ss秒 is formatted in UTC so the epoch offset reads as a
			// duration. For example, 3,725,000 ms shows as 01时02分05秒.
			if(exectime / 1000 >= 3600)
			{
				SimpleDateFormat formatter=new SimpleDateFormat("HH时mm分ss秒");
				//按时长格式化，不受本地时区影响
				formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
				edit_content_panel.setLblMessage("正在执行...(耗时:" + formatter.format(exectime)+"." + (int)(Math.random() * 1000) + ")");
			}
			else if(exectime / 1000 >= 60)
			{
				// 75,000 ms shows as 01分15秒.
				SimpleDateFormat formatter=new SimpleDateFormat("mm分ss秒");
				formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
				edit_content_panel.setLblMessage("正在执行...(耗时:" + formatter.format(exectime) + "." + (int)(Math.random() * 1000) + ")");	
			}
			else if(exectime / 1000 > 0)
			{
				// Only the seconds field is formatted here, so no UTC zone is set.
				SimpleDateFormat formatter=new SimpleDateFormat("ss秒");
				edit_content_panel.setLblMessage("正在执行...(耗时:" + formatter.format(exectime)+"." + (int)(Math.random() * 1000) + ")");		
			}
			else
				edit_content_panel.setLblMessage("正在执行...(耗时:" + exectime +" 毫秒)");
			}
	}
}
