package com.pelvovex.client.manager.gui.dialog.exp;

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
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.log4j.Logger;

/**
 * This dialog exports a table's rows to an Excel sheet or an SQL script on a worker thread. It
 * updates the progress bar and restores the path controls when the thread ends.
 */
public class ExportTableDataDialog extends DatabaseObjectAction implements
		ActionListener {

	private JTable jTable = null;
	private JLabel jLabel7 = null;
	
	private String schemaName;
	private String tableName;
	private DBConnection currentConn;
	private Vector<Object> column;
	private File file = null;
	private ExeclFileWriteThread execlthread = null;
	private SQLFileWriteThread sqlthread = null;

	/**
	 * 导出Execl文件线程
	 */
	public class ExeclFileWriteThread extends Thread {
		
		private boolean _run = true;
		public ExeclFileWriteThread(String thdName) {
			super(thdName);
		}

		/**
		 * Only true clears the flag; passing false leaves the thread state unchanged.
		 */
		public void stopThread(boolean run) {
			if(run) _run = false;
			Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)当前状态："+(_run?"RUNNING":"STOP"));
		}
 
		public void run() {
			Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)当前状态："+(_run?"RUNNING":"STOP"));
			try {
				int total = 0;
				int count = 0;
				
				/*导出准备阶段*/
				currentConn.query(assembleSQLCount());
				// Only the last row's first column is kept; if the count query returns no rows,
				// total stays 0.
				while(currentConn.getRs().next()){
					total = currentConn.getRs().getInt(1);
				}
				currentConn.closeRsAndStmt();
				// The maximum is set before the data query so progress can be shown from the first
				// row.
				getProgressBar().setMaximum(total);
				Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)数据规模："+total+"条");	
				/*导出执行阶段*/			
				currentConn.queryByPrepared(assembleSQL(),2);
				
				//处理表格数据
				ResultSetMetaData rsmd = (ResultSetMetaData) currentConn.getRs().getMetaData();
				// The jxl workbook written here has the 65536-row, 256-column sheet limit.
				// Returning here skips the export but still runs the finally block that restores
				// the dialog.
				if((total)>65536||rsmd.getColumnCount()>256){
					JOptionPane.showMessageDialog(Application.getMainFrame(), "Execl 2003-2007工作表中最多支持65536行，256列！", "警告",
							JOptionPane.WARNING_MESSAGE);
					return;
				}
				if((total)>1048576||rsmd.getColumnCount()>16384){
					JOptionPane.showMessageDialog(Application.getMainFrame(), "Execl 2007以后版本工作表中最多支持1048576行，16384列！", "警告",
							JOptionPane.WARNING_MESSAGE);
					return;
				}
				
				//生成表头信息
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
				String today = df.format(new Date());
				String inscribe = "填表人:"+System.getProperty("user.name") + "填表日期:"+today;
					
				//创建到工作簿
				WorkbookSettings ws = new WorkbookSettings();  
				WritableWorkbook workbook = Workbook.createWorkbook(file,ws);
				
				//创建到表
				String name = file.getName()!=null?file.getName():"sheet1";
				WritableSheet sheet = workbook.createSheet(name,workbook.getNumberOfSheets());
			    
				//填充表头，副表头，表数据
				fillHeading(sheet,"导出结果集数据",rsmd.getColumnCount());
				fillSubheading(sheet,"导出对象："+jTable.getName(),rsmd.getColumnCount());
				// The inscribe row is placed from total, not from the rows actually written, so
				// after an early stop it sits below a gap.
				fillInscribe(sheet,inscribe,rsmd.getColumnCount(),total);
				fillColumnName(sheet,rsmd);
				
				WritableFont font = new WritableFont(WritableFont.ARIAL, 12,
						WritableFont.NO_BOLD, false,
						UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
				WritableCellFormat format = new WritableCellFormat(font);
				format.setAlignment(jxl.format.Alignment.LEFT); 
				
				// Checking _run only at the top of each row means a stop request still writes the
				// rows already read and the sheet is still saved, giving a partial workbook.
				while (currentConn.getRs().next()&&_run) {
					count++;
					for(int col =1;col<=rsmd.getColumnCount();col++){
						if(rsmd.getColumnTypeName(col).equals("CLOB")){
							// Row layout: 0 heading, 1 subheading, 2 column names, then data from
							// row 3 because count starts at 1. With total = 10 the data fills rows
							// 3 to 12 and the inscribe line goes on row 14.
							sheet.addCell(new Label(col-1, count+2, currentConn.getRs().getClob(col)==null?"":"", format));
						}else if(rsmd.getColumnTypeName(col).equals("BLOB")){
							sheet.addCell(new Label(col-1, count+2, currentConn.getRs().getBlob(col)==null?"":"", format));
						}else if(rsmd.getColumnTypeName(col).equals("BINARY")){
							sheet.addCell(new Label(col-1, count+2, currentConn.getRs().getBinaryStream(col)==null?"":"", format));
						}else{
							sheet.addCell(new Label(col-1, count+2, currentConn.getRs().getString(col)==null?"":currentConn.getRs().getString(col), format));
						}

					}
					getProgressBar().setValue(count);
				}
				// The workbook is written only after the loop, so nothing reaches the file until
				// all rows are read or the export is stopped.
				workbook.write();
				workbook.close();
				currentConn.closeRsAndPStmt();
				JOptionPane.showMessageDialog(Application.getMainFrame(), "导出完成！", "信息",
						JOptionPane.INFORMATION_MESSAGE);
			} catch (SQLException e) {
				Logger.getRootLogger().debug("导出EXECL文本线程(EXECLFileWriteThread)发生SQL异常！", e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
						JOptionPane.ERROR_MESSAGE);
				return;
			} catch (IOException e) {
				Logger.getRootLogger().debug("导出EXECL文本线程(EXECLFileWriteThread)发生I/O异常！", e);
				return;
			} catch (WriteException e) {
				Logger.getRootLogger().debug("导出EXECL文本线程(EXECLFileWriteThread)发生文本写入异常！", e);
				return;
			} finally{
				// The finally block runs on success, error and early return. It clears the thread
				// reference and restores the path controls so another export can start.
				execlthread = null;
				
				//恢复状态
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导出路径：");
				jLabel7.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)退出！");
			}
		}
		
		/**
		 * 主标题
		 * @param sheet
		 * @param heading
		 * @param mergeNumberOfColumns
		 * @throws WriteException
		 */
		private void fillHeading(WritableSheet sheet, String heading, int mergeNumberOfColumns) throws WriteException
	    {
			WritableFont font = new WritableFont(WritableFont.ARIAL, 14,
					WritableFont.BOLD, false,
					UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
			WritableCellFormat format = new WritableCellFormat(font);  
			format.setAlignment(jxl.format.Alignment.LEFT); 
			format.setVerticalAlignment(VerticalAlignment.CENTRE);
	        // Cell indices are zero-based and inclusive, so the merge covers columns 0 to n-1
	        // across all result columns.
	        sheet.mergeCells(0, 0, mergeNumberOfColumns - 1, 0);

	        sheet.setRowView(0,600);
	        sheet.addCell(new Label(0, 0, heading, format));
	    }
		
		/**
		 * 副标题
		 * @param sheet
		 * @param subheading
		 * @param mergeNumberOfColumns
		 * @throws WriteException
		 */
		private void fillSubheading(WritableSheet sheet, String subheading, int mergeNumberOfColumns) throws WriteException
	    {
			WritableFont font = new WritableFont(WritableFont.ARIAL, 12,
					WritableFont.NO_BOLD, false,
					UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
			WritableCellFormat format = new WritableCellFormat(font);  
			format.setAlignment(jxl.format.Alignment.LEFT); 
			format.setVerticalAlignment(VerticalAlignment.CENTRE);
	        sheet.mergeCells(0, 1, mergeNumberOfColumns - 1, 1);

	        sheet.setRowView(1,400);
	        sheet.addCell(new Label(0, 1, subheading, format));
	    }
		
		/**
		 * 打印信息
		 * @param sheet
		 * @param inscribe
		 * @param mergeNumberOfColumns
		 * @param rowNum
		 * @throws WriteException
		 */
		private void fillInscribe(WritableSheet sheet, String inscribe, int mergeNumberOfColumns, int rowNum) throws WriteException
	    {
			WritableFont font = new WritableFont(WritableFont.ARIAL, 11,
					WritableFont.NO_BOLD, false,
					UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
			WritableCellFormat format = new WritableCellFormat(font); 
			format.setAlignment(jxl.format.Alignment.LEFT); 
	        sheet.mergeCells(0, rowNum+4, mergeNumberOfColumns - 1, rowNum+4);

	        sheet.addCell(new Label(0, rowNum+4, inscribe, format));
	    }
		
		
		/**
		 * 列表头
		 * @param sheet
		 * @param rsmd
		 * @throws WriteException
		 */
		private void fillColumnName(WritableSheet sheet, ResultSetMetaData rsmd) throws WriteException
	    {
			WritableFont font = new WritableFont(WritableFont.ARIAL, 12,
					WritableFont.NO_BOLD, false,
					UnderlineStyle.NO_UNDERLINE, Colour.BLUE);
			WritableCellFormat format = new WritableCellFormat(font);
			format.setAlignment(jxl.format.Alignment.LEFT); 
	        sheet.setColumnView(0, 10);
	        try {
				for(int column=1;column<=rsmd.getColumnCount();column++){
					sheet.addCell(new Label(column-1, 2, rsmd.getColumnName(column), format));
				}
			} catch (SQLException e) {
				Logger.getRootLogger().error("导出EXECL文本线程(ExeclFileWriteThread)获取结果集列名信息发生SQL异常！", e);
			}
	    }
	}

	/**
	 * 导出SQL文本线程
	 */
	public class SQLFileWriteThread extends Thread {
		
		private boolean _run = true;
		public SQLFileWriteThread(String thdName) {
			super(thdName);
		}

		public void stopThread(boolean run) {
			if(run) _run = false;
			Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)当前状态："+(_run?"RUNNING":"STOP"));
		}
		
		public void run() {
			Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)当前状态："+(_run?"RUNNING":"STOP"));
			try {
				// 从当前对象的属性收集当前对象的DDL语句、DML语句
				String linetxt = "";
				// The output is written in the connection's character set, and any existing file
				// is overwritten.
				BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(
								new FileOutputStream(file,false),
								currentConn.getConnectionCharSet()));
				int count = 0;
				int total = 0;
				
				/*导出准备阶段*/
				currentConn.query(assembleSQLCount());
				while(currentConn.getRs().next()){
					total = currentConn.getRs().getInt(1);
				}
				currentConn.closeRsAndStmt();
				getProgressBar().setMaximum(total);
				Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)数据规模："+total+"条");	
	           
	            initSearchTaskObject();
	            /*首先导出表结构DDL及约束等相关信息*/
		        if(getChkBoxTableStruct().isSelected()){
		            //收集表对象信息
		        	String[] object = new String[] {schemaName,tableName };
		            CollectDatabaseObject(currentConn,object,BaseObjectActionInterface.DatabaseObjectType.Table);

		           //根据分析出来的对象语句生成DDL语句信息
		           Set<Map.Entry<String, Vector<Object>>> taskHashMap = getTaskObject().entrySet();
		           // Each task vector is read by position: 0 is the object type, 2 is passed as
		           // the first argument to each Assemble call, 5 holds constraints, 7 identity
		           // columns and 8 index statements. Only Table entries produce output.
		           for(Map.Entry<String, Vector<Object>> task:taskHashMap){
		    			
		    			//根据对象类型组装DDL
		    			switch((BaseObjectActionInterface.DatabaseObjectType)task.getValue().get(0)){
		    				case Table:	
		    					   
								//输出表信息表达式
		    					writer.write(AssembleXuGuTable(task.getValue().get(2),
													(BaseObjectActionInterface.DatabaseObjectType)task.getValue().get(0),
													task.getValue().get(4),
													task.getValue().get(6),
													Boolean.valueOf(task.getValue().get(15).toString())));
				    			writer.write("\r\n");
				    					    			
								//输出表自增字段表达式
				    			Vector<Vector<Object>> IdentityVec = (Vector<Vector<Object>>)task.getValue().get(7);
								for(Vector<Object> identity:IdentityVec){
									writer.write(AssembleTableIdentity(task.getValue().get(2),identity));
					    			writer.write("\r\n");
								}
						        //首先导出主键约束
								Vector<Vector<Object>> TableConstraintVector = (Vector<Vector<Object>>) task.getValue().get(5);
								// Two passes over the same constraints make primary keys come
								// before foreign key, unique and check constraints. The type code
								// at position 11 is 0 for PK, 1 for FK, 2 for unique and 3 for
								// check; other codes are not written.
								for(Vector<Object> constraint:TableConstraintVector){
									switch(Integer.parseInt(constraint.get(11).toString())){
									case 0:
										writer.write(AssembleTableConstraint(task.getValue().get(2),constraint,BaseObjectActionInterface.DatabaseObjectType.PrimaryKey));
										writer.write("\r\n");
										break;
									default:
										break;
									}
								}
						        
								//输出外键、唯一值及检查约束
								TableConstraintVector = (Vector<Vector<Object>>) task.getValue().get(5);
								for(Vector<Object> constraint:TableConstraintVector){
									switch(Integer.parseInt(constraint.get(11).toString())){
									case 1:
										writer.write(AssembleTableConstraint(task.getValue().get(2),constraint,BaseObjectActionInterface.DatabaseObjectType.ForeignKey));
										writer.write("\r\n");
										break;
									case 2:
										writer.write(AssembleTableConstraint(task.getValue().get(2),constraint,BaseObjectActionInterface.DatabaseObjectType.UniqueConstraint));
										writer.write("\r\n");
										break;
									case 3:
										writer.write(AssembleTableConstraint(task.getValue().get(2),constraint,BaseObjectActionInterface.DatabaseObjectType.CheckConstraint));
										writer.write("\r\n");
										break;
									default:
										break;
									}
								}
								
								//依次导出索引
								Vector<DDL_INDEX_CREATE> indexs = (Vector<DDL_INDEX_CREATE>)task.getValue().get(8);
								for(DDL_INDEX_CREATE index:indexs){
									writer.write(index.getSQL());
									writer.write("\r\n");
								}
				    			
								// A blank line separates each table's DDL from what follows.
								writer.write("\r\n");
		    					break;
		    				default:
		    					break;
		    			}
		           }

		           // The DDL is flushed before the row query starts, so it is already on disk if
		           // the data export fails.
		           writer.flush();
		        }
	            
				currentConn.queryByPrepared(assembleSQL(),2);
				
				//处理表格数据
				ResultSetMetaData rsmd = (ResultSetMetaData) currentConn.getRs()
						.getMetaData();
				String insertstr = "insert into " + jTable.getName()
						+ "(";
				
				// At this point the prefix holds only the table name, so this strips quotes from
				// that name alone.
				if(!Application.getClientProp().isSensitive()){
					insertstr = insertstr.replaceAll("\"", "");
				}
				for(int col = 1;col<=rsmd.getColumnCount();col++){
					
					//列名区分大小写处理
					if(Application.getClientProp().isSensitive()){
						insertstr+="\"";
						insertstr+=rsmd.getColumnName(col);
						insertstr+="\"";
						insertstr+=",";
					}else{
						insertstr+=rsmd.getColumnName(col);
						insertstr+=",";
					}
				}
				// This drops the trailing comma, e.g. "insert into T(ID,NAME," becomes "insert
				// into T(ID,NAME". With no columns lastIndexOf returns -1 and substring throws.
				insertstr = insertstr.substring(0, insertstr.lastIndexOf(","));
				insertstr+=") values (";
				
				// As in the Excel thread, a stop request ends the loop after the current row and
				// the file is still flushed and closed.
				while (currentConn.getRs().next()&&_run) {
					count++;
					linetxt = "";
					for(int col =1;col<=rsmd.getColumnCount();col++){
						// String and digital values go through QuotaDatabaseObjectSin, dates are
						// wrapped in single quotes, and LOB columns are always written as null.
						// SQL NULL becomes the literal null.
						if(getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("string")||
								getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("digital")){
							
							linetxt+=currentConn.getRs().getString(col)==null?"null":Application.QuotaDatabaseObjectSin(currentConn.getRs().getString(col));
							
						}else if(getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("date")){
							if(currentConn.getRs().getString(col)==null){
								linetxt+="null";
							}else{
								linetxt+="'"+currentConn.getRs().getString(col)+"'";
							}
						}else if(getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("lob")){
							linetxt+="null";
						}else{
							linetxt+=currentConn.getRs().getString(col)==null?"null":currentConn.getRs().getString(col);
						}
						linetxt+=",";
					}
					// The trailing comma is replaced by the closing bracket, e.g. "1,'x'," becomes
					// "1,'x');".
					linetxt = linetxt.substring(0, linetxt.lastIndexOf(","))+");";
					
					writer.write(insertstr+linetxt);
					// 行分割符
					writer.write(getRowSplit());
					getProgressBar().setValue(count);
				}
				writer.flush();
				writer.close();
				currentConn.closeRsAndPStmt();
				JOptionPane.showMessageDialog(Application.getMainFrame(), "导出完成！", "信息",
						JOptionPane.INFORMATION_MESSAGE);
			} catch (SQLException e) {
				Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)发生SQL异常！", e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
						JOptionPane.ERROR_MESSAGE);
				return;
			} catch (IOException e) {
				Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)发生I/O异常！", e);
				return;
			} finally {
				sqlthread = null;

				// 恢复状态
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导出路径：");
				jLabel7.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)退出！");
			}
		}
		
		/**
		 * The match ignores case. Any type name not listed, numeric types included, maps to
		 * "digital".
		 */
		public String getDataType(String dataType) {
			if(dataType.equalsIgnoreCase("CHAR")
					||dataType.equalsIgnoreCase("VARCHAR")
					||dataType.equalsIgnoreCase("VARCHAR2")){
				return "string";
			}else if(dataType.equalsIgnoreCase("TIME WITH TIME ZONE")
					||dataType.equalsIgnoreCase("DATETIME WITH TIME ZONE")
					||dataType.equalsIgnoreCase("TIME")
					||dataType.equalsIgnoreCase("DATE")
					||dataType.equalsIgnoreCase("DATETIME")){
				return "date";
			}else if(dataType.equalsIgnoreCase("BINARY")
					||dataType.equalsIgnoreCase("CLOB")
					||dataType.equalsIgnoreCase("BLOB")){
				return "lob";
			}else{
				return "digital";
			}
		}
	}

}
