package com.pelvovex.client.manager.gui.dialog.exp;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.cloudjdbc.ResultSetMetaData;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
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
 * 导出表数据到文件对话框类
 */
public class ExportTableDataDialog extends DatabaseObjectAction implements ActionListener
{
	private JLabel jLabel7 = null;

	private JTree jTree = null;

	private DBConnection currentConn;

	private Vector<Object> column;

	private File file = null;

	private ExeclFileWriteThread execlthread = null;
	
	private List<String> tables = new ArrayList<String>();
	
	private List<String> filesName = new ArrayList<String>();
	
	private String FilePath = null;
	
	private String FileType = null;
	
	private List<String> File = new LinkedList<String>();

	/**
	 * excel格式写文件线程，用于将选中的多张表分别导出为excel数据文件
	 */
	public class ExeclFilesWriteThread extends Thread
	{
		private boolean _run = true;

		public ExeclFilesWriteThread(final String thdName)
		{
			super(thdName);
		}

		/**
		 * Only true clears the flag. false leaves the current state and just logs it.
		 */
		public void stopThread(boolean run)
		{
			if (run)
			{
				_run = false;
			}
			Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)当前状态：" + ((_run) ? "RUNNING" : "STOP"));
		}

		@Override
		public void run()
		{
			// The two lists are rebuilt from the checked tree on every run and are matched by
			// index: tables.get(i) goes with filesName.get(i).
			tables.clear();
			filesName.clear();
			CheckBoxTreeNode node = (CheckBoxTreeNode)jTree.getModel().getRoot();
			visitAllNodes(node);
			Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)当前状态：" + ((_run) ? "RUNNING" : "STOP"));
			try
			{
				for (int i = 0; i < tables.size(); i++)
				{
					// Only tables accepted by check_export_files are exported. The others are
					// skipped without a message.
					if (check_export_files(i, FileType))
					{
						int total = 0;
						int count = 0;
						currentConn.query(assembleSQLCountTables("\"" + filesName.get(i).split("\\.")[0] + "\".\"" + tables.get(i) + "\""));
						// Keeps the last value of column 1. If the count query returns no row,
						// total stays 0.
						while (currentConn.getRs().next())
						{
							total = currentConn.getRs().getInt(1);
						}
						currentConn.closeRsAndStmt();
						// The bar's maximum is the row count, so setValue(count) moves it one step
						// per exported row.
						getProgressBar().setMaximum(total);
						Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)数据规模：" + total + "条");
						currentConn.queryByPrepared(assembleSQLTables("\"" + filesName.get(i).split("\\.")[0] + "\".\"" + tables.get(i) + "\""), 2);
						ResultSetMetaData rsmd = (ResultSetMetaData)currentConn.getRs().getMetaData();
						// This return ends the whole batch, so later tables are not exported. The
						// finally block still restores the controls.
						if (total > 65536 || rsmd.getColumnCount() > 256)
						{
							JOptionPane.showMessageDialog(Application.getMainFrame(), "Execl 2003-2007工作表中最多支持65536行，256列！", "警告", JOptionPane.WARNING_MESSAGE);
							return;
						}

						if (total > 1048576 || rsmd.getColumnCount() > 16384)
						{
							JOptionPane.showMessageDialog(Application.getMainFrame(), "Execl 2007以后版本工作表中最多支持1048576行，16384列！", "警告", JOptionPane.WARNING_MESSAGE);
							return;
						}

						String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
						String inscribe = "填表人:" + System.getProperty("user.name") + "填表日期:" + today;

						WorkbookSettings ws = new WorkbookSettings();
						// The file is written as FilePath, a backslash, then "schema.table" plus
						// the FileType extension, so each table gets its own workbook.
						file = new File(FilePath + "\\" + filesName.get(i) + "." + FileType);
						WritableWorkbook workbook = Workbook.createWorkbook(file, ws);
						String name = ((file.getName() != null) ? file.getName() : "sheet1");
						// Passing the current sheet count as the index appends the sheet after any
						// existing ones.
						WritableSheet sheet = workbook.createSheet(name, workbook.getNumberOfSheets());
						fillHeading(sheet, "导出结果集数据", rsmd.getColumnCount());
						// Each filesName entry must hold at least one dot; the part before it is
						// the schema and the part after it is the table.
						fillSubheading(sheet, "导出对象：" + filesName.get(i).split("\\.")[0] + "." + filesName.get(i).split("\\.")[1], rsmd.getColumnCount());
						// Row layout: 0 heading, 1 subheading, 2 column names, data from row 3.
						// With total = 10, data fills rows 3 to 12, row 13 stays blank and the
						// inscribe goes in row 14 (total + 4).
						fillInscribe(sheet, inscribe, rsmd.getColumnCount(), total);
						fillColumnName(sheet, rsmd);
						WritableFont font = new WritableFont(WritableFont.ARIAL, 12, WritableFont.NO_BOLD, false,
								UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
						WritableCellFormat format = new WritableCellFormat(font);
						format.setAlignment(Alignment.LEFT);
						// next() runs before _run is checked, so a stop can advance the cursor by
						// one row without writing it. The rows already written are still saved
						// below.
						while (currentConn.getRs().next() && _run)
						{
							count++;
							for (int col = 1; col <= rsmd.getColumnCount(); col++)
							{
								// 大对象和二进制列不导出内容，只写空单元格
								if (rsmd.getColumnTypeName(col).equals("CLOB"))
								{
									sheet.addCell(new Label(
											col - 1,
											count + 2,
											(currentConn.getRs().getClob(col) == null) ? "" : "",
											format));
								}
								else if (rsmd.getColumnTypeName(col).equals("BLOB"))
								{
									sheet.addCell(new Label(
											col - 1,
											count + 2,
											(currentConn.getRs().getBlob(col) == null) ? "" : "",
											format));
								}
								else if (rsmd.getColumnTypeName(col).equals("BINARY"))
								{
									sheet.addCell(new Label(
											col - 1,
											count + 2,
											(currentConn.getRs().getBinaryStream(col) == null) ? "" : "",
											format));
								}
								else
								{
									sheet.addCell(new Label(
											col - 1,
											count + 2,
											(currentConn.getRs().getString(col) == null) ? "" : currentConn.getRs().getString(col),
											format));
								}
							}
							getProgressBar().setValue(count);
						}
						workbook.write();
						workbook.close();
						currentConn.closeRsAndPStmt();
					}
				}

				JOptionPane.showMessageDialog(Application.getMainFrame(), "导出完成！", "信息", JOptionPane.INFORMATION_MESSAGE);
			}
			catch (SQLException e)
			{
				Logger.getRootLogger().debug("导出EXECL文本线程(EXECLFileWriteThread)发生SQL异常！", e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				return;
			}
			catch (IOException e)
			{
				Logger.getRootLogger().debug("导出EXECL文本线程(EXECLFileWriteThread)发生I/O异常！", e);
				return;
			}
			catch (WriteException e)
			{
				Logger.getRootLogger().debug("导出EXECL文本线程(EXECLFileWriteThread)发生文本写入异常！", e);
				return;
			}
			finally
			{
				execlthread = null;
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导出路径：");
				jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)退出！");
			}
		}

		/**
		 * 填写表头
		 */
		private void fillHeading(WritableSheet sheet, String heading, int mergeNumberOfColumns) throws WriteException
		{
			WritableFont font = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
			WritableCellFormat format = new WritableCellFormat(font);
			format.setAlignment(Alignment.LEFT);
			format.setVerticalAlignment(VerticalAlignment.CENTRE);
			sheet.mergeCells(0, 0, mergeNumberOfColumns - 1, 0);
			// jxl row heights are in twentieths of a point, so 600 is 30 pt.
			sheet.setRowView(0, 600);
			sheet.addCell(new Label(0, 0, heading, format));
		}

		/**
		 * 表头属性标注
		 */
		private void fillSubheading(WritableSheet sheet, String subheading, int mergeNumberOfColumns) throws WriteException
		{
			WritableFont font = new WritableFont(WritableFont.ARIAL, 12, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
			WritableCellFormat format = new WritableCellFormat(font);
			format.setAlignment(Alignment.LEFT);
			format.setVerticalAlignment(VerticalAlignment.CENTRE);
			sheet.mergeCells(0, 1, mergeNumberOfColumns - 1, 1);
			// 400 twentieths of a point is 20 pt.
			sheet.setRowView(1, 400);
			sheet.addCell(new Label(0, 1, subheading, format));
		}

		/**
		 * 落款
		 */
		private void fillInscribe(WritableSheet sheet, String inscribe, int mergeNumberOfColumns, int rowNum) throws WriteException
		{
			WritableFont font = new WritableFont(WritableFont.ARIAL, 11, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
			WritableCellFormat format = new WritableCellFormat(font);
			format.setAlignment(Alignment.LEFT);
			sheet.mergeCells(0, rowNum + 4, mergeNumberOfColumns - 1, rowNum + 4);
			sheet.addCell(new Label(0, rowNum + 4, inscribe, format));
		}

		/**
		 * 列名信息
		 */
		private void fillColumnName(WritableSheet sheet, ResultSetMetaData rsmd) throws WriteException
		{
			WritableFont font = new WritableFont(WritableFont.ARIAL, 12, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLUE);
			WritableCellFormat format = new WritableCellFormat(font);
			format.setAlignment(Alignment.LEFT);
			// Sets only the first column's width, to 10 characters. Other columns keep the
			// default.
			sheet.setColumnView(0, 10);
			try
			{
				for (int column = 1; column <= rsmd.getColumnCount(); column++)
				{
					sheet.addCell(new Label(column - 1, 2, rsmd.getColumnName(column), format));
				}
			}
			catch (SQLException e)
			{
				Logger.getRootLogger().error("导出EXECL文本线程(ExeclFileWriteThread)获取结果集列名信息发生SQL异常！", e);
			}
		}
	}
}
