package com.pelvovex.client.manager.gui.dialog.exp;

import com.alee.laf.radiobutton.WebRadioButton;
import com.pelvovex.client.manager.XuguSQLSyntax.DDL_INDEX_CREATE;
import com.pelvovex.client.manager.action.implement.BaseObjectActionInterface;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.cloudjdbc.ResultSetMetaData;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.apache.log4j.Logger;

public class ExportTableDataDialog extends DatabaseObjectAction implements ActionListener {
	private JLabel jLabel7 = null;
	private JTree jTree = null;
	private JTextField txtFieldWhereCause = null;
	
	private DBConnection currentConn;
	private File file = null;
	private SQLFileWriteThread sqlthread = null;
	
	private List<String> tables = new ArrayList<>();
	private List<String> filesName = new ArrayList<>();
	private String FilePath = null;
	private String FileType = null;
	private List<String> File = new LinkedList<>();
	
	private HandleItemListener handleItemListener = new HandleItemListener();
	
	private class HandleItemListener implements ItemListener{
		public void itemStateChanged(ItemEvent e) {
			// In single-table mode the WHERE field and the selection buttons are enabled. In
			// multi-table mode they are disabled and the WHERE text is cleared. Both modes call
			// init() afterwards.
			if (getRdbtnExpOne().isSelected()) { 
				getTxtFieldWhereCause().setEnabled(true);
				getBtnSelectAll().setEnabled(true);
				getBtnCancleSelect().setEnabled(true);
				getBtnReverseSelect().setEnabled(true);
				getTxtFieldWhereCause().setEnabled(true); 
				getBtnViewSQL().setEnabled(true);
				init();
			} else if (getRdbtnExpMore().isSelected()) { 
				getTxtFieldWhereCause().setEnabled(false);
				getBtnSelectAll().setEnabled(false);
				getBtnCancleSelect().setEnabled(false);
				getBtnReverseSelect().setEnabled(false);
				getTxtFieldWhereCause().setEnabled(false); 
				getBtnViewSQL().setEnabled(false);
				txtFieldWhereCause.setText("");
				init();
			}
		}
	}
	
	private WebRadioButton rdbtnExpOne;
	private WebRadioButton rdbtnExpMore;
	
	private WebRadioButton getRdbtnExpOne() {
		if (rdbtnExpOne == null) {
			rdbtnExpOne = new WebRadioButton("单表数据导出");
			rdbtnExpOne.setFont(new Font("Dialog", Font.PLAIN, 12));
			rdbtnExpOne.setSelected(true);
			rdbtnExpOne.addItemListener(handleItemListener);
		}
		return rdbtnExpOne;
	}
	
	private WebRadioButton getRdbtnExpMore() {
		if (rdbtnExpMore == null) {
			rdbtnExpMore = new WebRadioButton("多表数据导出");
			rdbtnExpMore.setFont(new Font("Dialog", Font.PLAIN, 12));
			rdbtnExpMore.addItemListener(handleItemListener);
		}
		return rdbtnExpMore;
	}
	
	public class SQLFilesWriteThread extends Thread{
		
		public SQLFilesWriteThread(String thdName){
			super(thdName);
		}

		private boolean _run = true;  
		
		/**
		 * Stopping is one-way. Passing false leaves the flag unchanged, and nothing here sets it
		 * back to true.
		 */
		public void stopThread(boolean run){  
			if(run)_run = false;  
			Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)当前状态："+((_run)?"RUNNING":"STOP"));  
		}
		
		public void run() {
			// The table and file-name lists are cleared here and refilled from the checked tree
			// nodes, so each run exports only the current selection.
			tables.clear();
			filesName.clear();
			
			CheckBoxTreeNode node = (CheckBoxTreeNode) jTree.getModel().getRoot();
			visitAllNodes(node);
			
			Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)当前状态："+((_run)?"RUNNING":"STOP"));
			
			String linetxt;
			int count;
			
			try {
				for (int i = 0; i < tables.size();i++) {
					if(check_export_files(i,FileType)){
						linetxt = "";
						
						// For example, path "D:\out", name "S1.T1" and type "sql" give
						// "D:\out\S1.T1.sql". An existing file is overwritten.
						file = new File(FilePath + "\\"+filesName.get(i)+"."+FileType);
						
						BufferedWriter writer =new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file,false),currentConn.getConnectionCharSet()));
						
						count = 0;
						int total = 0;
						// The part of the file name before the first dot is used as the schema.
						// For example, "S1.T1" with table "T1" gives "S1"."T1". If the count query
						// returns no row, total stays 0.
						currentConn.query(assembleSQLCountTables("\""+filesName.get(i).split("\\.")[0]+"\"." + "\"" + (String)tables.get(i) + "\""));
						while(currentConn.getRs().next()){
							total = currentConn.getRs().getInt(1);
						}
						currentConn.closeRsAndStmt();
						// The progress range is reset for every table, and count restarts at 0 for
						// every table.
						getProgressBar().setMaximum(total);
						Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)数据规模："+total+"条");
						
						initSearchTaskObject();
						
						if (getChkBoxTableStruct().isSelected()) { // 导出表结构信息
							String[] object = new String[] {filesName.get(i).split("\\.")[0], tables.get(i)};
							CollectDatabaseObject(currentConn, object, BaseObjectActionInterface.DatabaseObjectType.Table);
							
							Set<Map.Entry<String, Vector<Object>>> taskHashMap = getTaskObject().entrySet();
							for (Map.Entry<String, Vector<Object>> task : taskHashMap) {
								// Element 0 of each task vector holds the object type. Only Table
								// entries are written.
								switch((BaseObjectActionInterface.DatabaseObjectType)task.getValue().get(0)){
								case Table: // SQL脚本：创建表
									writer.write(AssembleXuGuTable(task.getValue().get(2), (BaseObjectActionInterface.DatabaseObjectType) task.getValue().get(0), task.getValue().get(4), task.getValue().get(6), Boolean.valueOf(task.getValue().get(15).toString())));writer.write("\r\n");
									
									Vector<Vector<Object>> identityVec = (Vector<Vector<Object>>) task.getValue().get(7); // SQL语句: Create table tableIdentity
									for(Vector<Object> identity : identityVec){
										writer.write(AssembleTableIdentity(task.getValue().get(2), identity));
										writer.write("\r\n");
									}	
									
									Vector<Vector<Object>> tableConstraintVector = (Vector<Vector<Object>>) task.getValue().get(5); // SQL语句Create table primary key/foreign key/unique key/check key
									for (Vector<Object> constraint : tableConstraintVector) {
										switch(Integer.parseInt(constraint.get(11).toString())){
										case 0: // PrimaryKey
											writer.write(AssembleTableConstraint(task.getValue().get(2), constraint, BaseObjectActionInterface.DatabaseObjectType.PrimaryKey));
											writer.write("\r\n");
											break;
										}
									}
									// The constraint list is walked a second time so that every
									// primary key is written before any foreign, unique or check
									// constraint.
									tableConstraintVector = (Vector<Vector<Object>>) task.getValue().get(5); // SQL语句Create table primary key/foreign key/unique key/check key
									for (Vector<Object> constraint : tableConstraintVector) {
										switch(Integer.parseInt(constraint.get(11).toString())){
										case 1: // ForeignKey
											writer.write(AssembleTableConstraint(task.getValue().get(2), constraint, BaseObjectActionInterface.DatabaseObjectType.ForeignKey));
											writer.write("\r\n");
											break;
										case 2: // UniqueConstraint
											writer.write(AssembleTableConstraint(task.getValue().get(2), constraint, BaseObjectActionInterface.DatabaseObjectType.UniqueConstraint));
											writer.write("\r\n");
											break;
										case 3: // CheckConstraint
											writer.write(AssembleTableConstraint(task.getValue().get(2), constraint, BaseObjectActionInterface.DatabaseObjectType.CheckConstraint));
											writer.write("\r\n");
											break;
										}
									}
									
									Vector<DDL_INDEX_CREATE> indexs = (Vector<DDL_INDEX_CREATE>) task.getValue().get(8); // SQL语句Create table indexs
									for (DDL_INDEX_CREATE index : indexs) {
										writer.write(index.getSQL());
										writer.write("\r\n");
									}
									writer.write("\r\n");
								}
							}
							// The structure part is flushed before the data query starts.
							writer.flush();
						}
						
						currentConn.queryByPrepared(assembleSQLTables("\""+filesName.get(i).split("\\.")[0]+"\"." + "\"" + (String)tables.get(i) + "\""),
								2);
						ResultSetMetaData rsmd =(ResultSetMetaData) currentConn.getRs().getMetaData();
						
						String insertstr = "insert into " + (String)tables.get(i) + "(";
						if(!Application.getClientProp().isSensitive()){//不区分敏感字符，去除双引号！
							// Without case sensitivity, any double quotes in the table name are
							// stripped before the column list is built.
							insertstr = insertstr.replaceAll("\"", "");
						}
						for (int col = 1; col <= rsmd.getColumnCount(); col++) {
							if(Application.getClientProp().isSensitive()){//区分敏感字符
								insertstr += "\"";
								insertstr += rsmd.getColumnName(col);
								insertstr += "\"";
								insertstr += ",";
							}else{
								insertstr += rsmd.getColumnName(col);
								insertstr += ",";
							}
						}
						
						// This drops the trailing comma. For example, "insert into T(A,B," becomes
						// "insert into T(A,B".
						insertstr = insertstr.substring(0, insertstr.lastIndexOf(","));
						insertstr += ") values (";
						
						while (currentConn.getRs().next()) {
							// Checked once per row. A stop keeps the rows written so far, and the
							// file is still flushed and closed below. Later tables are still
							// opened, but each one stops at its first row.
							if (!_run)break;
							++count;
							linetxt = "";
							for (int col = 1; col <= rsmd.getColumnCount(); col++) {
								if (getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("string")
										||getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("digital")) {
										linetxt += (currentConn.getRs().getString(col) == null?"null":Application.QuotaDatabaseObjectSin(currentConn.getRs().getString(col))); 
								} else if(getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("date")){
									// Date and time values are wrapped in single quotes exactly as
									// the driver returns them.
									if(currentConn.getRs().getString(col) == null)
										linetxt += "null";
									else
										linetxt += "'" + currentConn.getRs().getString(col) + "'";
								} else if(getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("lob")){
									// LOB columns are always exported as null, and their contents
									// are not read.
									linetxt += "null";
								} else {
									linetxt += (currentConn.getRs().getString(col) == null?"null":currentConn.getRs().getString(col));
								}
								linetxt += ",";
							}
							// For example, "1,'x'," becomes "1,'x');".
							linetxt = (linetxt.substring(0, linetxt.lastIndexOf(","))+");");
							
							writer.write(insertstr + linetxt);
							writer.write(getRowSplit());
							getProgressBar().setValue(count);
						}
						writer.flush();
						writer.close();
						currentConn.closeRsAndPStmt();
					}
				}
				
				// This is reached after a stop as well as after a full export, because a stop only
				// breaks out of the row loops.
				JOptionPane.showMessageDialog(Application.getMainFrame(), "导出完成！", "信息", JOptionPane.INFORMATION_MESSAGE);
			} catch (SQLException e) {
				Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)发生SQL异常！",e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)发生I/O异常！",e);
			} finally {
				// This runs on success and on failure. It clears the thread reference and restores
				// the path controls, so a new export can be started.
				sqlthread = null;
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导出路径：");
				jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)退出！");
			}
		}
		
		/**
		 * Anything not listed here, such as numeric types, maps to "digital".
		 */
		public String getDataType(String dataType){
			if (dataType.equalsIgnoreCase("CHAR") || dataType.equalsIgnoreCase("VARCHAR") || dataType.equalsIgnoreCase("VARCHAR2")) return "string";
			if (dataType.equalsIgnoreCase("TIME WITH TIME ZONE") || dataType.equalsIgnoreCase("DATETIME WITH TIME ZONE") || dataType.equalsIgnoreCase("TIME")
					|| dataType.equalsIgnoreCase("DATE") || dataType.equalsIgnoreCase("DATETIME")) return "date";
			if (dataType.equalsIgnoreCase("BINARY") || dataType.equalsIgnoreCase("CLOB") || dataType.equalsIgnoreCase("BLOB")) return "lob";
			return "digital";
		}
    }
	
}
