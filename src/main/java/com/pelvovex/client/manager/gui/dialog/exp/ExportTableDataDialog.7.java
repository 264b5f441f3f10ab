package com.pelvovex.client.manager.gui.dialog.exp;
import com.csvreader.CsvWriter;
import com.pelvovex.client.manager.XuguSQLSyntax.DDL_INDEX_CREATE;
import com.pelvovex.client.manager.action.implement.BaseObjectActionInterface;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.cloudjdbc.ResultSetMetaData;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;

import org.apache.log4j.Logger;

/**
 * This dialog exports the tables checked in jTree to one TXT or CSV file per table, each on its
 * own worker thread.
 */
public class ExportTableDataDialog extends DatabaseObjectAction implements ActionListener {
	
    private JLabel jLabel7 = null;

    private JTree jTree = null;

    private DBConnection currentConn;    
	private File file = null;
	private File file_sql = null;
	private TxtFileWriteThread txtthread = null;
	private CSVFileWriteThread csvthread = null;
	private List<String> tables = new ArrayList<>();
	private List<String> filesName = new ArrayList<>();
	private String FilePath = null;
	private String FileType = null;
	private List<String> File = new LinkedList<>();
	/**
	 * 定义TXT文件导出线程
	 *
	 */
	public class TxtFilesWriteThread extends Thread{
		private boolean _run = true;

		public TxtFilesWriteThread(String thdName){
			super(thdName);
		}

		/**
		 * Only an argument of true stops the thread; false leaves the flag unchanged.
		 */
		public void stopThread(boolean _run){
			if(_run)this._run = false;
			Logger.getRootLogger().debug("导出TXT文本线程(TxtFileWriteThread)当前状态："+(this._run?"RUNNING":"STOP"));
		}
		public void run(){
		    //导出表名称List和文件名List清空重新填充
			tables.clear();
			filesName.clear();
			CheckBoxTreeNode node = (CheckBoxTreeNode)jTree.getModel().getRoot();
			 visitAllNodes(node);
			Logger.getRootLogger().debug("导出TXT文本线程(TxtFileWriteThread)当前状态："+(this._run?"RUNNING":"STOP"));
			try {
				//遍历所选表逐个导出
				for (int i=0; i<tables.size(); i++){
					//构造TXT字符串
					String linetxt = "";
					// Each filesName entry is paired with the tables entry at the same index. The
					// text before its first "." is used as the schema, so "S.T1" queries "S"."T1".
					// Paths are joined with a backslash.
					file = new File(FilePath+"\\"+filesName.get(i)+"."+FileType);
					file_sql = new File(FilePath+"\\"+filesName.get(i)+"_sql"+"."+FileType);
					// A table that fails check_export_files is skipped, and the loop goes on to
					// the remaining tables.
					if(check_export_files(i, FileType)){
						Logger.getRootLogger().debug("导出文本("+file.getName()+")字符集格式："+
								currentConn.getConnectionCharSet());
						BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
								new FileOutputStream(file,false), currentConn.getConnectionCharSet()));
						int count = 0;
						int total = 0;
						//先获取当前表数据规模
						currentConn.query(assembleSQLCountTables("\""+filesName.get(i).split("\\.")[0]+"\".\""+tables.get(i)+"\""));
						// The count query is read until its last row; if it returns no row, total
						// stays 0 and the progress bar maximum is 0.
						while(currentConn.getRs().next()){
							total = currentConn.getRs().getInt(1);
						}
						currentConn.closeRsAndStmt();
						//从currentConn.query()方法获取数据总量
						getProgressBar().setMaximum(total);
						Logger.getRootLogger().debug("导出TXT文本线程(TXTFileWriteThread)数据规模："+total+"条");
						
						// This is called before CollectDatabaseObject, which fills getTaskObject()
						// for this one table.
						initSearchTaskObject();
						if(getChkBoxTableStruct().isSelected())
						{
							BufferedWriter writer_sql = new BufferedWriter(new OutputStreamWriter(
									new FileOutputStream(file_sql,false), currentConn.getConnectionCharSet()));	
							String[] object = new String[]{filesName.get(i).split("\\.")[0],tables.get(i)};
							CollectDatabaseObject(currentConn,object,
									BaseObjectActionInterface.DatabaseObjectType.Table);
							Set<Map.Entry<String, Vector<Object>>> taskHashMap = getTaskObject().entrySet();
						      for(Map.Entry<String, Vector<Object>> task:taskHashMap)
						      {
									  switch((BaseObjectActionInterface.DatabaseObjectType)task.getValue().get(0))
									  {
									  case Table:
										  // Index 15 is parsed with Boolean.valueOf, so any text
										  // other than "true" in any case gives false.
										  writer_sql.write(AssembleXuGuTable(task.getValue().get(2),
												  (BaseObjectActionInterface.DatabaseObjectType)task.getValue().get(0),
												  task.getValue().get(4),task.getValue().get(6),
												  Boolean.valueOf(task.getValue().get(15).toString())));
										  writer_sql.write("\r\n");
										  //表标识列
										  Vector<Vector<Object>> identityVec = (Vector<Vector<Object>>)task.getValue().get(7);
										  for(Vector<Object> identity:identityVec)
										  {
											  writer_sql.write(AssembleTableIdentity(task.getValue().get(2),identity));
											  writer_sql.write("\r\n");
										  }
										  //重新填写所选表范围的主键
										  Vector<Vector<Object>> tableConstraintVector = (Vector<Vector<Object>>)task.getValue().get(5);
											// Primary keys (code 0 at index 11) are written in a
											// first pass, and foreign, unique and check
											// constraints (codes 1–3) in a second, so every
											// primary key comes first in the script. Other codes
											// are skipped.
											for(Vector<Object> constraint:tableConstraintVector)
											{
												switch(Integer.parseInt(constraint.get(11).toString()))
												{
												case 0:
													  writer_sql.write(AssembleTableConstraint(task.getValue().get(2),
															  constraint,BaseObjectActionInterface.DatabaseObjectType.PrimaryKey));
													  writer_sql.write("\r\n");
													break;
												}
											}
											//重新填写所选表范围的外键、唯一性约束和检查性约束
											tableConstraintVector = (Vector<Vector<Object>>)task.getValue().get(5);
											for(Vector<Object> constraint:tableConstraintVector)
											{
												switch(Integer.parseInt(constraint.get(11).toString()))
												{
												case 1:
													  writer_sql.write(AssembleTableConstraint(task.getValue().get(2),
															  constraint,BaseObjectActionInterface.DatabaseObjectType.ForeignKey));
													  writer_sql.write("\r\n");
													break;
												case 2:
													  writer_sql.write(AssembleTableConstraint(task.getValue().get(2),
															  constraint,BaseObjectActionInterface.DatabaseObjectType.UniqueConstraint));
													  writer_sql.write("\r\n");
													break;
												case 3:
													  writer_sql.write(AssembleTableConstraint(task.getValue().get(2),
															  constraint,BaseObjectActionInterface.DatabaseObjectType.CheckConstraint));
													  writer_sql.write("\r\n");
													break;
												}
											}
										  //重新填写所选表范围的索引
										  Vector<DDL_INDEX_CREATE> indexs = (Vector<DDL_INDEX_CREATE>)task.getValue().get(8);
										  for(DDL_INDEX_CREATE index:indexs)
										  {
											  writer_sql.write(index.getSQL());
											  writer_sql.write("\r\n");
										  }
										  //填写换行符
										  writer_sql.write("\r\n");
										  
									  default:break;
									  }
						      }
						      writer_sql.flush();
						      writer_sql.close();
						      
						}
						//数据行导出
						currentConn.queryByPrepared(assembleSQLTables("\""+filesName.get(i).split("\\.")[0]+"\".\""+tables.get(i)+"\""), 2);							
						ResultSetMetaData rsmd = (ResultSetMetaData)currentConn.getRs().getMetaData();
						linetxt = "";
						// All rows are gathered into linetxt and written in one call after the
						// loop, so nothing reaches the file until the table is finished. If
						// stopThread ends the loop early, the rows read so far are still written.
						while(currentConn.getRs().next() && _run){
							//已导出行数
							count++;
							//判断是否需要将数据列导出，如果选中则进行栏名的填写，也就是标题
							if(count==1)
							{
								//若选中导出数据列 将标题也进行导出
								if(getCheBoxExportCol().isSelected())
								{
									for(int col = 1;col<=rsmd.getColumnCount();col++)
									{
										//第一列前不加列分隔符
										if(col!=1){linetxt += getColSplit();}
										linetxt += rsmd.getColumnName(col);
									}
									linetxt +=getRowSplit();
								}
							}
							for(int col = 1;col<=rsmd.getColumnCount();col++)
							{
								//第一列前不加列分隔符
								if(col!=1){linetxt += getColSplit();}
								// CLOB, BLOB and BINARY columns never contribute their contents;
								// only the null check is made, and the text added is empty either
								// way.
								if(rsmd.getColumnTypeName(col).equals("CLOB")){
									linetxt += ((currentConn.getRs().getClob(col)==null)?"":
										"");
									linetxt += getColSplit();
								}else if(rsmd.getColumnTypeName(col).equals("BLOB")){
									linetxt += ((currentConn.getRs().getBlob(col)==null)?"":
										"");
									linetxt += getColSplit();
								}else if(rsmd.getColumnTypeName(col).equals("BINARY"))
								{
									linetxt += ((currentConn.getRs().getBinaryStream(col)==null)?"":
										"");
									linetxt += getColSplit();
								}else if(((currentConn.getRs().getString(col)==null)?"":
										currentConn.getRs().getString(col)).equals("F"))
									linetxt += "false";
								else if(((currentConn.getRs().getString(col)==null)?"":
									currentConn.getRs().getString(col)).equals("T"))
									linetxt += "true";
								else linetxt += ((currentConn.getRs().getString(col)==null)?"":
									currentConn.getRs().getString(col));
							}
							//填写行分隔符
							linetxt += getRowSplit();
							getProgressBar().setValue(count);
						}
					    writer.write(linetxt);
						writer.flush();
						writer.close();
						// The result set and prepared statement are closed for each table before
						// the next query reuses currentConn.
						currentConn.closeRsAndPStmt();
					}
				}
				
				// This dialog also appears after a stop request or when every table was skipped.
				JOptionPane.showMessageDialog(Application.getMainFrame(), "导出完成！", "信息", JOptionPane.INFORMATION_MESSAGE);
			}
			catch (SQLException e) {
				Logger.getRootLogger().debug("导出TXT文本线程(TXTFileWriteThread)发生SQL异常！", e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
						"错误", JOptionPane.ERROR_MESSAGE);
				return;
			}
			catch (IOException e) {
				// An I/O failure is only logged, with no message dialog, unlike the SQL failure
				// above.
				Logger.getRootLogger().debug("导出TXT文本线程(TXTFileWriteThread)发生I/O异常！", e);
				return;
			}
			finally{
				//完成后释放线程 和设置界面初始化
				txtthread = null;
				// This block runs after success, stop and both exception paths, so the export
				// controls always return to their idle state.
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导出路径：");
				jLabel7.setFont(new Font("Dialog",0,12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug("导出TXT文本线程(TXTFileWriteThread)退出！");
			}
		}
    }
	/**
	 * 定义CSV文件导出线程
	 *
	 */
	
	public class CSVFilesWriteThread extends Thread{
		private boolean _run = true;
		public CSVFilesWriteThread(String thdName){
			super(thdName);
		}

		public void stopThread(boolean _run){
			if(_run)this._run = false;
			Logger.getRootLogger().debug("导出CSV文本线程(CSVFileWriteThread)当前状态："+(this._run?"RUNNING":"STOP"));
		}
		public void run(){
			//导出表名称List和文件名List清空重新填充
			tables.clear();
			filesName.clear();
			CheckBoxTreeNode node = (CheckBoxTreeNode)jTree.getModel().getRoot();
			visitAllNodes(node);
			Logger.getRootLogger().debug("导出CSV文本线程(CSVFileWriteThread)当前状态："+(this._run?"RUNNING":"STOP"));
			try {
				//遍历所选表逐个导出
				for (int i=0; i<tables.size(); i++){
					// Unlike the TXT thread, a false check_export_files ends the whole export
					// through the else break, yet the completion dialog is still shown.
					file = new File(FilePath+"\\"+filesName.get(i)+"."+FileType);
					
					/*
					CSV 是一种纯文本格式，通常很小，数据集压缩得非常好，因此打开和下载速度优于 XLS 文件。
					CSV 是基于文本的行/列格式，使数据成为可以轻松读取、写入、转换和以编程方式处理的开放格式。
					CSV 是业务应用程序和组织的数据库及其他系统中数据交换和分享的通行格式。
					对于在业务应用程序和数据库间移动数据的脚本编写和自动化而言，CSV 是选择的格式。
					*/
					if(check_export_files(i, FileType)){		
						// The CSV file uses a comma delimiter and Application.strCharSet, while
						// the TXT thread uses the connection's character set.
						CsvWriter csvwriter = new CsvWriter(file.getPath(),',',Charset.forName(Application.strCharSet));
						
						int count = 0;
						int total = 0;
						//先获取当前表数据规模
						currentConn.query(assembleSQLCountTables("\""+filesName.get(i).split("\\.")[0]+"\".\""+tables.get(i)+"\""));
						while(currentConn.getRs().next()){
							total = currentConn.getRs().getInt(1);
						}
						currentConn.closeRsAndStmt();
						//从currentConn.query()方法获取数据总量
						getProgressBar().setMaximum(total);
						Logger.getRootLogger().debug("导出CSV文本线程(CSVFileWriteThread)数据规模："+total+"条");
					 
						currentConn.queryByPrepared(assembleSQLTables("\""+filesName.get(i).split("\\.")[0]+"\".\""+tables.get(i)+"\""), 2);							
						//遍历数据导入CSV	
						ResultSetMetaData rsmd = (ResultSetMetaData)currentConn.getRs().getMetaData();
						
						while(currentConn.getRs().next() && _run){
							//已导出行数
							count++;	
							//判断是否需要将数据列导出，如果选中则进行栏名的填写，也就是标题
							if(count==1)
							{
								if(getCheBoxExportCol().isSelected())
								{
									String[] columns = new String[rsmd.getColumnCount()];
									for(int col = 1;col<=rsmd.getColumnCount();col++){
										columns[col-1] = rsmd.getColumnName(col);
									}
									csvwriter.writeRecord(columns);
								}
							}
							
							String[] columns = new String[rsmd.getColumnCount()];
							for( int col = 1;col<=rsmd.getColumnCount();col++){
								if(rsmd.getColumnTypeName(col).equals("CLOB")){
									columns[col-1] = ((currentConn.getRs().getClob(col)==null)?"":
											"");
								}else if(rsmd.getColumnTypeName(col).equals("BLOB")){
									columns[col-1] = ((currentConn.getRs().getBlob(col)==null)?"":
											"");
								}else if(rsmd.getColumnTypeName(col).equals("BINARY"))
								{
									columns[col-1] = ((currentConn.getRs().getBinaryStream(col)==null)?"":
										"");
								}
								else{
									columns[col-1] =(currentConn.getRs().getString(col)==null)?"":
										currentConn.getRs().getString(col);																
									}
							}
							csvwriter.writeRecord(columns);
							getProgressBar().setValue(count);
						}
						// Any exception while flushing or closing here is reported as the table
						// having no data, and the loop goes on to the next table.
						try {
							// 完成时，刷新清理缓存,否则部分记录就丢失了
							csvwriter.flush();
							csvwriter.close();
							currentConn.closeRsAndPStmt();
						}catch(Exception e)
						{
							Logger.getRootLogger().debug(tables.get(i)+"表没有数据", e);
							JOptionPane.showMessageDialog(Application.getMainFrame(), tables.get(i)+"表没有数据",
									"错误", JOptionPane.ERROR_MESSAGE);
						}
					}
					else break;
				}
				
				JOptionPane.showMessageDialog(Application.getMainFrame(), "导出完成！", "信息", JOptionPane.INFORMATION_MESSAGE);
			}
			catch (SQLException e) {
				Logger.getRootLogger().debug("导出CSV文本线程(CSVFileWriteThread)发生SQL异常！", e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
						"错误", JOptionPane.ERROR_MESSAGE);
				return;
			}
			catch (IOException e) {
				Logger.getRootLogger().debug("导出CSV文本线程(CSVFileWriteThread)发生I/O异常！", e);
				return;
			}
			finally{
				//完成后释放线程 和设置界面初始化
				csvthread = null;
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导出路径：");
				jLabel7.setFont(new Font("Dialog",0,12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug("导出CSV文本线程(CSVFileWriteThread)退出！");
			}
		}
	
	}
	
}
