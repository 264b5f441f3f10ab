/*
 * Runs the SQL typed or selected in the editor tab now shown, on a background thread, and presents
 * the outcome in that tab. The run method clears old result tabs, executes the text through a
 * scrollable read-only Statement, builds one result tab per returned ResultSet, and composes a
 * message from timing and per-type affected-row counts. While execution is pending, an ExecuteTask
 * on a java.util.Timer refreshes the panel's status label every second until the timer is
 * cancelled. The finally block restores the menu actions, running flag and status icon after both
 * success and SQLException.
 */
package com.pelvovex.client.manager.action.run;

import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.ResultSet_Content_Panel;
import com.pelvovex.client.manager.panel.ResultSet_Tab_Panel;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.cloudjdbc.Statement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.text.Highlighter;

import org.apache.log4j.Logger;

public class RunActionThread extends Thread{

	@Override
	public void run(){
		
		long totalTime;
		// The panel is taken from whichever main tab is selected when the thread starts, so the
		// cast assumes that tab holds an Edit_Content_Panel.
		int selectedIndex=Application.getMainTabbedPane().getSelectedIndex();
		Edit_Content_Panel edit_content_panel=(Edit_Content_Panel)Application.getMainTabbedPane().getComponentAt(selectedIndex);
		Timer timer=null;
		Highlighter oldHighlight = edit_content_panel.jTextPane.getHighlighter();
		oldHighlight.removeAllHighlights();

		JTabbedPane jTabbedPane = edit_content_panel.getContent_TabbedPane();
		int count_over = jTabbedPane.getTabCount();
		String sql = null, message = "";
		// Tab 0 is kept and index 1 is removed count_over-1 times, so each pass shifts the next
		// result tab down; with 4 tabs, 3 removals leave only tab 0.
		for(int i = 1; i < count_over; i++){
			edit_content_panel.getResult_Tab_Panel().remove(1);
			jTabbedPane.setComponentAt(1, null);
			jTabbedPane.remove(1);
		}
		
		Statement stmt = null;
		// The four counters collect affected-row totals per statement type in the finally block;
		// counter ends up as the number of entries in the effect-count vector.
		int counter = 0, updateCount = 0, deleteCount = 0, selectCount = 0, insertCount = 0;
		HashMap<String, Integer> opType = new HashMap<String, Integer>();
		// Each key starts at 0 and is set to a nonzero marker once a statement of that type is
		// seen, so a type is reported even when its total stays 0.
		opType.put("S", 0);opType.put("I", 0);opType.put("U", 0);opType.put("D", 0);
		String currentmessage="";
		// Becomes false only when the first result set fails to load, which then suppresses the
		// update of the message pane and status label.
		boolean judge=true;//表示SQL是不是报错

		edit_content_panel.setJSplitPaneDivderView();
		
		try {
			Connection conn = edit_content_panel.getCurrentConn().getConn();
			
 			stmt = (Statement) conn.createStatement();
			// Selected text takes priority; the whole editor text is used only when nothing is
			// selected.
			sql = edit_content_panel.getContent_TextPane().getSelectedText();
			if(sql == null || sql.length() == 0) {
				sql = edit_content_panel.getContent_TextPane().getText();
			}
			Logger.getRootLogger().debug("执行SQL："+ sql);
			timer = new Timer();
			boolean bl = false;
			long startTime = System.currentTimeMillis();
			long endTime ;
			int id = 1;

			// The plain statement created above is closed here and replaced by a
			// scroll-insensitive, read-only one, which is the statement the SQL runs on.
			stmt.close();
			stmt = (Statement) conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setRecv_mode(0);
			
			edit_content_panel.setLblExecute(Application.readIconValue("panstatus_red"));
			// The first tick fires one second after start and then every second until cancel is
			// called after execute returns.
			timer.scheduleAtFixedRate(new ExecuteTask(edit_content_panel, startTime), 1000, 1000);

			// execute sql
			if(sql != null && !sql.equals("")) {
				bl = stmt.execute(sql);
			}

			timer.cancel();
			endTime = System.currentTimeMillis();

			if (bl){
				// Result tabs are numbered from 1 because tab 0 is the editor's own content; id
				// advances only when a tab is actually added.
				ResultSet singl_result = stmt.getResultSet();
		
				if (singl_result != null){
					ResultSet_Content_Panel resultset_content_panel_single = new ResultSet_Content_Panel();
					if (resultset_content_panel_single
							.load(stmt, singl_result, id,
									Application.getConnProp())){
						jTabbedPane.add(resultset_content_panel_single);
						ResultSet_Tab_Panel resultSet_Tab_Panel = new ResultSet_Tab_Panel(id,0);
						jTabbedPane.setTabComponentAt(id,resultSet_Tab_Panel);
						edit_content_panel.getResult_Tab_Panel().add(resultSet_Tab_Panel);
						id++;
						judge=true;
					}else{
						judge=false;
					}
				}	
			}
			
			// Following the JDBC rule, results are exhausted when getMoreResults is false and
			// getUpdateCount is -1; KEEP_CURRENT_RESULT leaves earlier result sets open for the
			// tabs already built.
			while (!stmt.isClosed()&&(stmt.getMoreResults(java.sql.Statement.KEEP_CURRENT_RESULT) 
					|| stmt.getUpdateCount() != -1)){
				ResultSet more_result = stmt.getResultSet();
			
				if (more_result != null){
					ResultSet_Content_Panel resultset_content_panel_more = new ResultSet_Content_Panel();
					resultset_content_panel_more.load(stmt, more_result,
							id, Application.getConnProp());
					jTabbedPane.add(resultset_content_panel_more);
					ResultSet_Tab_Panel resultSet_Tab_Panel = new ResultSet_Tab_Panel(id,0);
					jTabbedPane.setTabComponentAt(id,resultSet_Tab_Panel);
					edit_content_panel.getResult_Tab_Panel().add(resultSet_Tab_Panel);
					id++;
				}
			}
			// totalTime includes loading every result set into tabs, whereas endTime stops when
			// execute returns, giving the execution/load pair shown below.
			totalTime = System.currentTimeMillis();
			if(Application.isRsinterrupt()) {
				currentmessage = "[执行结果]：\n虚谷数据库管理软件运行内存不足，中断结果集接收.\n\n";
			} else if(Application.getClientProp().isTime()) {
				// 加载耗时
				currentmessage = "[执行结果]：\n执行成功，执行耗时/加载耗时 "+ (endTime - startTime) + "/" + (totalTime - startTime) +" 毫秒.\n\n";
			} else {
				currentmessage = "[执行结果]：\n执行成功，耗时 "+ (endTime - startTime) +" 毫秒.\n\n";
			}
			
			// New text is appended to what the message pane already holds, so the log grows across
			// runs; the failure path instead starts message from scratch.
			message = edit_content_panel.getMessagePane().getText();
			message+=currentmessage;
			// 设置执行跳转到结果集的第一页
			if(jTabbedPane.getTabCount() > 1)
				jTabbedPane.setSelectedIndex(1);
 			
		 }catch (SQLException e1) {
				 if(timer!=null) timer.cancel();
			     Application.getAction("正在执行...").setEnabled(false);
			     edit_content_panel.setRunning(false);
				 message="[执行结果]：\n执行失败，"+e1.getMessage()+"\n\n";
				 currentmessage = "[执行结果]：\n执行失败！\n\n";
				 showHighLighter(e1.getMessage());
				 // Error code 50072 empties and disables the database selector.
				 if(e1.getErrorCode()==50072){
					 edit_content_panel.getContent_ComboBox_Database().removeAllItems();
					 edit_content_panel.getContent_ComboBox_Database().setEnabled(false);
				 }
				// Error code 2016 rebuilds the database selector from queries stored in
				// application properties; a failure here is only logged.
				if(e1.getErrorCode()==2016){// 重新加载数据库列表
					 try{
						Connection conn = edit_content_panel.getCurrentConn().getConn();
			 			stmt = (Statement) conn.createStatement();
			 			int current_db_id=0;
			 			edit_content_panel.getContent_ComboBox_Database().removeAllItems();
			 			sql = Application.getProperties().getProperty("current_databaseNo");
			 			ResultSet rs = stmt.executeQuery(sql);
			 			 if(rs.next()){
			 				 current_db_id = rs.getInt(1);
			 			 }
			 			 rs.close();
			 			 sql = Application.getProperties().getProperty("current_databaseName");
			 			rs = stmt.executeQuery(sql);
			 			 //填充当前连接数据库名称
				 			 if(rs.next()){
				 				edit_content_panel.getContent_ComboBox_Database().addItem(rs.getString(1));
		 			 		 }
				 			 rs.close();
	 			 			 // Other database names are added only when the first query returns 1;
	 			 			 // otherwise the list holds just the current database.
	 			 			 if(current_db_id == 1){
	 			 				 sql = Application.getProperties().getProperty("all_databaseName");
					 			 rs = stmt.executeQuery(sql);
					 			 //填充其它数据库名称
					 			 while(rs.next()){
						 				edit_content_panel.getContent_ComboBox_Database().addItem(rs.getString(1));
					 			 }
					 			 rs.close();
	 			 			 }
			 			 stmt.close();
			 			 edit_content_panel.getContent_ComboBox_Database().setSelectedItem(0);
					 }catch (SQLException e) {
						 Logger.getRootLogger().error("ErrorCode:2016"+e);
					 }
				 }
				 Logger.getRootLogger().error("执行SQL语句异常！"+e1);
		 }finally{
			 try {
					if(stmt!=null&&stmt.isClosed()==false){
						// The per-statement effect counts are copied to Application before the
						// statement is closed, and the tally below reads them back from there.
						Application.setRsSqlEffectCountVector(stmt.getSqlsEffectCountVector());
						stmt.close();
						Logger.getRootLogger().debug("正常结束执行Statement！");
					}
				} catch (SQLException e) {
					Logger.getRootLogger().error( "执行结果集面板关闭结果集时发生SQLException异常！",e);
				}
	    	Vector<Vector<Object>> sqlVector = Application.getRsSqlEffectCountVector();
	    	counter = sqlVector.size();
	    	for(int i = 0; i < counter; i++) {
	    		// Element 0 of each entry is a type code and element 1 its payload: text for M, an
	    		// affected-row count for S, I, U and D, parsed with Integer.parseInt.
	    		if(sqlVector.get(i).get(0).toString().equalsIgnoreCase("M")) {
	    			message += "返回结果：" + sqlVector.get(i).get(1).toString() + "\n";
	    		} else if(sqlVector.get(i).get(0).toString().equalsIgnoreCase("S")) {
	    			opType.put("S", 1);
	    			selectCount += Integer.parseInt(sqlVector.get(i).get(1).toString());
	    		} else if(sqlVector.get(i).get(0).toString().equalsIgnoreCase("I")) {
	    			opType.put("I", 2);
	    			insertCount += Integer.parseInt(sqlVector.get(i).get(1).toString());
	    		} else if(sqlVector.get(i).get(0).toString().equalsIgnoreCase("U")) {
	    			opType.put("U", 3);
	    			updateCount += Integer.parseInt(sqlVector.get(i).get(1).toString());
	    		} else if(sqlVector.get(i).get(0).toString().equalsIgnoreCase("D")) {
	    			opType.put("D", 4);
	    			deleteCount += Integer.parseInt(sqlVector.get(i).get(1).toString());
	    		}
	    	}
	    	// Example: one UPDATE touching 0 rows sets U to 3, so "Update" is still printed with
	    	// count 0.
	    	if(opType.get("S") == 1 || selectCount > 0) {
	    		message += "Select语句影响记录数： " + selectCount + "\t\n";
			}
			if(opType.get("I") == 2 || insertCount > 0) {
				message += "Insert语句影响记录数： " + insertCount + "\t\n";
			}
			if(opType.get("U") == 3 || updateCount > 0) {
				message += "Update语句影响记录数： " + updateCount + "\t\n";
			}
			if(opType.get("D") == 4 || deleteCount > 0) {
				message += "Delete语句影响记录数： " + deleteCount + "\t\n";
			}
			
			if((updateCount >= 0) || deleteCount > 0 || (insertCount > 0)){
				// 执行 select，update，delete，insert SQL,控制提交与回滚按钮的可用性
				if(edit_content_panel.getContent_CheckBox_Commit().isSelected()){
					Application.getAction("提交")
							.setEnabled(false);
					Application.getAction("回滚")
							.setEnabled(false);
					
					edit_content_panel.setCanCommit(false);
					edit_content_panel.setCanRollback(false);
				}else{
					Application.getAction("提交").setEnabled(true);
					Application.getAction("回滚").setEnabled(true);
					
					edit_content_panel.setCanCommit(true);
					edit_content_panel.setCanRollback(true);
				}
			}
			if (judge){//SQL语句执行成功
				edit_content_panel.getMessagePane().setText(message);
				edit_content_panel.setLblMessage(currentmessage);
			}
			// Runs for success and failure alike, passing the full message and the last SQL string
			// assigned.
			Application.outputExecuteInfo(message, sql);
		    edit_content_panel.getContent_TextPane().requestFocusInWindow();
			
			// 功能菜单按钮
			Application.getAction("执行").setEnabled(true);
			Application.getAction("执行选中内容").setEnabled(false);
			Application.getAction("显示查询计划").setEnabled(true);
			Application.getAction("正在执行...").setEnabled(false);
			Application.getAction("全选").setEnabled(true);
			Application.getAction("查找/替换...").setEnabled(true);
			Application.getAction("定位到...").setEnabled(true);
			
			edit_content_panel.setRunning(false); // 设置当前执行状态
			edit_content_panel.getContent_ComboBox_Database().setEnabled(true); // 设置当前数据可用状态
			edit_content_panel.getContent_CheckBox_Commit().setEnabled(true);
			
			edit_content_panel.setLblExecute(Application.readIconValue("panstatus_block")); // 停止图标     
		}  
	}
	
	/**
	 * Timer callback that renders the time elapsed since the start time given at construction into
	 * the panel's status label.
	 */
	private class ExecuteTask extends TimerTask {
		Edit_Content_Panel edit_content_panel;
		long startTime;
		public ExecuteTask(Edit_Content_Panel edit_content_panel, long startTime) {
			this.edit_content_panel = edit_content_panel;
			this.startTime = startTime;
		}
		
		@Override
		public void run() {
			long exectime = System.currentTimeMillis() - startTime;
			// Thresholds pick the widest unit needed: from one hour hours/minutes/seconds, from
			// one minute minutes/seconds, from one second seconds alone, else raw milliseconds.
			if(exectime >= 60*60*1000) {
				SimpleDateFormat formatter = new SimpleDateFormat("HH时mm分ss秒");
				// The digits after the dot are a Math.random value from 0 to 999, not taken from
				// exectime.
				edit_content_panel.setLblMessage("正在执行...(耗时:"+ formatter.format(exectime) + "." + (int)(Math.random()*1000) +")");
			} else if(exectime >= 60*1000) {
				SimpleDateFormat formatter = new SimpleDateFormat("mm分ss秒");
				edit_content_panel.setLblMessage("正在执行...(耗时:"+ formatter.format(exectime) + "." + (int)(Math.random()*1000) +")");
			} else if(exectime >= 1000) {
				SimpleDateFormat formatter = new SimpleDateFormat("ss秒");
				edit_content_panel.setLblMessage("正在执行...(耗时:"+ formatter.format(exectime) + "." + (int)(Math.random()*1000) +")");
			} else {
				edit_content_panel.setLblMessage("正在执行...(耗时:"+ exectime +" 毫秒)");
			}
		}
	}

	
	private void showHighLighter(String message){
	}
	
}
