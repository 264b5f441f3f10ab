/*
 * Worker that executes the SQL selected in the front editor tab on that tab's connection and shows
 * the outcome. It clears old highlights and result tabs. If the database combo box has items, it
 * switches the server to the chosen database, runs the selection, adds one tab per result set and
 * writes timing and affected-row totals to the message pane. A SQLException instead writes a
 * failure message and may empty or rebuild the database list. The SQL texts come from the
 * properties that SelectedRunAction loaded into Application, and restoreActions resets the
 * controls at the end.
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
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.text.Highlighter;

import org.apache.log4j.Logger;

public class SelectedRunActionThread extends Thread{
	@Override
	public void run(){
		
		Statement stmt=null;
		ResultSet rs=null;
		Connection conn=null;
		int selectedIndex = Application.getMainTabbedPane().getSelectedIndex();
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel)Application.getMainTabbedPane().getComponentAt(selectedIndex);
		Highlighter oldHighlight = edit_content_panel.jTextPane.getHighlighter();
		oldHighlight.removeAllHighlights();//清空高亮色
		
		JTabbedPane jTabbedPane = edit_content_panel.getContent_TabbedPane();
		// The tab count is taken once, and removing index 1 count-1 times leaves only tab 0, the
		// message tab; the result tab panel list is trimmed in step. Example: 4 tabs give 3
		// removals.
		int count = jTabbedPane.getTabCount();
		String sql = null;
		for (int i=1;i<count;i++) {
			edit_content_panel.getResult_Tab_Panel().remove(1);		
			jTabbedPane.remove(1);//只保留"消息"Tab面板
		}//删除过去的查询结果
		
		edit_content_panel.setJSplitPaneDivderView();
		
		// When the database combo box is empty nothing runs, and the else branch below restores
		// the actions instead of the finally block.
		if(edit_content_panel.getContent_ComboBox_Database().getItemCount()>0){
			try {
				// The server's current database name is fetched. If it differs from the combo box
				// selection, the change-database template is formatted with the selected name in
				// double quotes, e.g. sales becomes "sales" in place of {0}.
				conn=edit_content_panel.getCurrentConn().getConn();
				stmt = (Statement) conn.createStatement();
				sql = Application.getProperties().getProperty("current_databaseName");
				rs = stmt.executeQuery(sql);
				if (rs.next()) {
					if(!rs.getString(1).equals(edit_content_panel.getContent_ComboBox_Database().getSelectedItem().toString())){
						Object[] parameters = {"\""+edit_content_panel.getContent_ComboBox_Database().getSelectedItem().toString()+"\""};
						sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(parameters);
						stmt.execute(sql);
					}
				}
				rs.close();
				stmt.close();

				// Result tabs are numbered from 1 because tab 0 holds the messages; each new panel
				// is added at the end, which is index id once the old result tabs are gone.
				int id = 1;

				sql = edit_content_panel.getContent_TextPane().getSelectedText();
				// getSelectedText returns null when nothing is selected, so an unselected editor
				// ends in the failure branch with this message.
				if (sql == null) {
					throw new SQLException("未选中要执行的SQL");
				}

				stmt = (Statement) conn.createStatement();
				// startTime and endTime bracket only execute, while totalTime, taken after all
				// result sets are loaded, also covers loading. Example: 1000, 1120 and 1300 give
				// 120/300 ms.
				long startTime = Calendar.getInstance().getTimeInMillis();
				edit_content_panel.setLblExecute(Application.readIconValue("panstatus_red"));

				Logger.getRootLogger().debug("执行SQL："+sql);
				boolean bl = stmt.execute(sql);
				long endTime = Calendar.getInstance().getTimeInMillis();
				if (bl==true) {                 
					ResultSet singl_result = stmt.getResultSet();
					ResultSet_Content_Panel resultset_content_panel_single = new ResultSet_Content_Panel();
					resultset_content_panel_single.load(stmt, singl_result, id, Application.getConnProp());//装入结果集
					jTabbedPane.add(resultset_content_panel_single);
					ResultSet_Tab_Panel resultSet_Tab_Panel;
					jTabbedPane.setTabComponentAt(id,
							resultSet_Tab_Panel = new ResultSet_Tab_Panel(
									id, 0));
					edit_content_panel.getResult_Tab_Panel().add(
							resultSet_Tab_Panel);
					id++;
				}
				// 2 is the value of KEEP_CURRENT_RESULT in java.sql.Statement, so earlier result
				// sets stay open while later ones are fetched; the loop ends at the first result
				// that isn't a result set.
				while (stmt.getMoreResults(2)) {
					ResultSet more_result = stmt.getResultSet();
					ResultSet_Content_Panel resultset_content_panel_more = new ResultSet_Content_Panel();
					resultset_content_panel_more.load(stmt, more_result, id, Application.getConnProp());
					jTabbedPane.add(resultset_content_panel_more);
					ResultSet_Tab_Panel resultSet_Tab_Panel;
					jTabbedPane.setTabComponentAt(id,
							resultSet_Tab_Panel = new ResultSet_Tab_Panel(
									id, 0));
					edit_content_panel.getResult_Tab_Panel().add(
							resultSet_Tab_Panel);
					id++;
				}
				long totalTime = Calendar.getInstance().getTimeInMillis();
				Application.getAction("正在执行...").setEnabled(false);
				edit_content_panel.setRunning(false);
				edit_content_panel.setLblExecute(Application.readIconValue("panstatus_block"));
				String message = edit_content_panel.getMessagePane().getText();
				String currentmessage = "";
				if(Application.getClientProp().isTime())
					currentmessage = "[执行结果]：\n" + "执行成功，执行耗时/加载耗时 " + (endTime - startTime)+"/"+(totalTime-startTime)+" 毫秒."+"\n\n";
				else
					currentmessage = "[执行结果]：\n" + "执行成功，耗时 " + (endTime - startTime)+" 毫秒."+"\n\n";					
				message = message + currentmessage;

				// Each row holds a tag at index 0 and a value at index 1. M rows are printed as
				// returned results, and U, D and S values are summed. Example: rows U/3, U/2, D/1
				// give an update total of 5 and a delete total of 1, and a zero total prints
				// nothing.
				Vector<Vector<Object>> sqlVector = stmt.getSqlsEffectCountVector();

				int counter  = sqlVector.size();
				int updateCount = 0;
				int deleteCount = 0;
				int selectCount = 0;
				for(int i=0;i<counter;i++){
					if(sqlVector.get(i).get(0).toString().equalsIgnoreCase("M")){
						message = message +"返回结果："+sqlVector.get(i).get(1).toString()+"\n";
					}else if(sqlVector.get(i).get(0).toString().equalsIgnoreCase("U")){
						updateCount = updateCount + Integer.parseInt(sqlVector.get(i).get(1).toString());
					}else if(sqlVector.get(i).get(0).toString().equalsIgnoreCase("D")){
						deleteCount = deleteCount + Integer.parseInt(sqlVector.get(i).get(1).toString());
					}else if(sqlVector.get(i).get(0).toString().equalsIgnoreCase("S")){
						selectCount = selectCount + Integer.parseInt(sqlVector.get(i).get(1).toString());
					}
				}
				if(updateCount>0){
					message = message+ "Update语句影响记录数： "+updateCount+"\t\n";
				}
				if(deleteCount>0){
					message = message+ "Delete语句影响记录数： "+deleteCount+"\t\n";
				}
				if(selectCount>0){
					message = message+ "Select语句影响记录数： "+selectCount+"\t\n";
				}
				// Commit and rollback change only when rows were updated or deleted: they are
				// disabled when the auto-commit box is ticked and enabled otherwise.
				if(updateCount>0 || deleteCount>0){
					if(edit_content_panel.getContent_CheckBox_Commit().isSelected()){//自动提交
						Application.getAction("提交").setEnabled(false);
						Application.getAction("回滚").setEnabled(false);
						edit_content_panel.setCanCommit(false);
						edit_content_panel.setCanRollback(false);
					}else{
						Application.getAction("提交").setEnabled(true);
						Application.getAction("回滚").setEnabled(true);
						edit_content_panel.setCanCommit(true);
						edit_content_panel.setCanRollback(true);
					}
				}
				edit_content_panel.getMessagePane().setText(message);
				edit_content_panel.setLblMessage(currentmessage);
				Application.outputExecuteInfo(message,sql);
				// The current database is read again after the run, so the combo box follows any
				// database change made by the executed SQL.
				sql = Application.getProperties().getProperty("current_databaseName");
				rs = stmt.executeQuery(sql);
				if (rs.next()) {
					edit_content_panel.getContent_ComboBox_Database().setSelectedItem(rs.getString(1));
				}
				rs.close();
				stmt.close();
			} catch (SQLException e) {
				Application.getAction("正在执行...").setEnabled(false);
				edit_content_panel.setRunning(false);

				// Success appends to the message pane, but a failure replaces its text.
				String message = "[执行结果]：\n" + "执行失败，"+ e.getMessage() +"\n\n";
				edit_content_panel.getMessagePane().setText(message);

				edit_content_panel.setLblMessage("[执行结果]：执行失败！");

				this.showHighLighter(e.getMessage());//高亮显示执行错误的sql（尚未实现）
				Application.outputExecuteInfo(message,sql);

				// Error code 50072 empties and disables the database list; the finally block then
				// enables the empty box again.
				if(e.getErrorCode()==50072){//清空数据库列表
					edit_content_panel.getContent_ComboBox_Database().removeAllItems();
					edit_content_panel.getContent_ComboBox_Database().setEnabled(false);
				}
				// Error code 2016 rebuilds the list: the current database name goes first, and all
				// names are added only when the current database number is 1. Failures here are
				// only logged.
				if(e.getErrorCode()==2016){//刷新数据库列表
					try {
						conn=edit_content_panel.getCurrentConn().getConn();
						stmt = (Statement) conn.createStatement();
						int current_db_id = 0;
						edit_content_panel.getContent_ComboBox_Database().removeAllItems();

						sql = Application.getProperties().getProperty("current_databaseNo");
						rs = stmt.executeQuery(sql);
						if (rs.next()) {
							current_db_id = rs.getInt(1);
						}
						rs.close();
						sql = Application.getProperties().getProperty("current_databaseName");
						rs = stmt.executeQuery(sql);
						if (rs.next()) {
							edit_content_panel.getContent_ComboBox_Database().addItem(rs.getString(1));
						}
						rs.close();
						if(current_db_id==1){//当前库编号为1时才获取所有数据库名称
							sql = Application.getProperties().getProperty("all_databaseName");
							rs = stmt.executeQuery(sql);
							while (rs.next()) {
								edit_content_panel.getContent_ComboBox_Database().addItem(rs.getString(1));
							}	
							rs.close();
						}
						stmt.close();
						edit_content_panel.getContent_ComboBox_Database().setSelectedItem(0);
					} catch (SQLException e1) {
						Logger.getRootLogger().error("执行选中SQL异常！"+e1);
					} 
				}

			}finally{
				edit_content_panel.getContent_ComboBox_Database().setEnabled(true);
				restoreActions(edit_content_panel);
			}
		}else{
			// An empty database combo box means nothing runs; the panel is marked idle and the
			// actions are restored, but the combo box's enabled state is left as it was.
			edit_content_panel.setRunning(false);
			restoreActions(edit_content_panel);
		}

	}

	/** Gives the editor its focus back and the actions, commit box and status icon their idle state. */
	private void restoreActions(Edit_Content_Panel edit_content_panel){
		edit_content_panel.getContent_TextPane().requestFocusInWindow();
		Application.getAction("执行").setEnabled(true);
		Application.getAction("执行选中内容").setEnabled(false);
		Application.getAction("显示查询计划").setEnabled(true);
		Application.getAction("正在执行...").setEnabled(false);
		Application.getAction("全选").setEnabled(true);
		Application.getAction("查找/替换...").setEnabled(true);
		Application.getAction("定位到...").setEnabled(true);
		edit_content_panel.getContent_CheckBox_Commit().setEnabled(true);
		edit_content_panel.setLblExecute(Application.readIconValue("panstatus_block"));
	}

	private void showHighLighter(String message){//高亮显示执行错误的sql

	}
}
