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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Dialog action that exports one table's rows to a TXT or CSV file on a background thread. The TXT
 * export can also write the table's DDL to a sibling "_sql" file.
 */
public class ExportTableDataDialog extends DatabaseObjectAction implements
		ActionListener {
	private JLabel jLabel7 = null;
	private String schemaName;
	private String tableName;
	private DBConnection currentConn;
	private File file = null;
	private File file_sql = null;
	private TxtFileWriteThread txtthread = null;
	private CSVFileWriteThread csvthread = null;
	private List<String> File = new LinkedList<String>();


	/**
	 * 导出TXT文件线程
	 */
	public class TxtFileWriteThread extends Thread {
		private boolean _run = true;

		public TxtFileWriteThread(String thdName) {
			super(thdName);
		}

		/**
		 * Only true requests a stop, and false just logs the state. Once cleared, _run is never
		 * set back.
		 */
		public void stopThread(boolean run) {
			if (run == true) {
				_run = false;
			}
			Logger.getRootLogger().debug(
					"导出TXT文本线程(TxtFileWriteThread)当前状态："
							+ (_run ? "RUNNING" : "STOP"));
		}

		@Override
		public void run() {
			Logger.getRootLogger().debug(
					"导出TXT文本线程(TxtFileWriteThread)当前状态："
							+ (_run ? "RUNNING" : "STOP"));

			try {
				String linetxt = "";

				Logger.getRootLogger().debug(
						"导出文本("
								+ file.getName()
								+ ")字符集格式："
								+ currentConn.getConnectionCharSet());

				// 指定字符集输出
				BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(new FileOutputStream(file,
								false), currentConn.getConnectionCharSet()));

				// 在扩展名前插入"_sql"作为表结构文件名
				String filepath = file.getPath();
				int dot = filepath.lastIndexOf('.');
				// Only a dot after the last separator counts as an extension. "/tmp/t.txt" gives
				// "/tmp/t_sql.txt", while "/d/a.b/out" has no extension, so it gives
				// "/d/a.b/out_sql".
				if (dot <= filepath.lastIndexOf(java.io.File.separatorChar)) {
					dot = filepath.length();
				}
				file_sql = new File(filepath.substring(0, dot) + "_sql"
						+ filepath.substring(dot));

				int count = 0;
				int total = 0;

				// 查询数据总数
				currentConn.query(assembleSQLCount());
				// total keeps the first column of the last row read. It stays 0 if the count query
				// returns no rows.
				while (currentConn.getRs().next()) {
					total = currentConn.getRs().getInt(1);
				}
				// The count runs on a plain statement and the data on a prepared one, so each is
				// closed with its matching call.
				currentConn.closeRsAndStmt();

				// The maximum is set before any row is read, so the value set per row (count) runs
				// from 1 up to total.
				getProgressBar().setMaximum(total);

				Logger.getRootLogger().debug(
						"导出TXT文本线程(TXTFileWriteThread)数据规模：" + total + "条");

				// 复制表对象DDL
				initSearchTaskObject();
				if (getChkBoxTableStruct().isSelected()) {

					// The "_sql" path is always computed, but the file is only created when the
					// table-structure box is checked.
					BufferedWriter writer_sql = new BufferedWriter(
							new OutputStreamWriter(new FileOutputStream(
									file_sql, false), currentConn
									.getConnectionCharSet()));

					String[] object = new String[2];
					object[0] = schemaName;
					object[1] = tableName;

					CollectDatabaseObject(currentConn, object,
							BaseObjectActionInterface.DatabaseObjectType.Table);

					Set<Map.Entry<String, Vector<Object>>> taskHashMap = getTaskObject()
							.entrySet();
					// Each task vector is read by position: 0 is the object type, 2 the table
					// name, 5 the constraints, 7 the identities and 8 the indexes.
					for (Map.Entry<String, Vector<Object>> task : taskHashMap) {
						switch ((BaseObjectActionInterface.DatabaseObjectType) task
								.getValue().get(0)) {
						case Table: // 表
							// 输出表创建语句
							writer_sql.write(AssembleXuGuTable(
									task.getValue().get(2),
									(BaseObjectActionInterface.DatabaseObjectType) task.getValue().get(0),
									task.getValue().get(4), task.getValue()
											.get(6),
									Boolean.valueOf(task.getValue().get(15)
											.toString())));
							// 换行
							writer_sql.write("\r\n");

							// 表IDENTITY信息
							Vector<Vector<Object>> identityVec = (Vector<Vector<Object>>) task
									.getValue().get(7);
							for (Vector<Object> identity : identityVec) {
								// 输出identity
								writer_sql
										.write(AssembleTableIdentity(task
												.getValue().get(2), identity));
								writer_sql.write("\r\n");

							}

							// 主键约束
							Vector<Vector<Object>> TableConstraintVector = (Vector<Vector<Object>>) task
									.getValue().get(5);
							// Primary keys get their own pass, so they are written before every
							// other constraint whatever their order in the vector. Code 0 is the
							// primary key, 1 foreign key, 2 unique and 3 check. Any other code is
							// skipped.
							for (Vector<Object> TableConstraint : TableConstraintVector) {
								switch (Integer.parseInt(TableConstraint.get(11)
										.toString())) {
								// 主键约束
								case 0:
									writer_sql.write(AssembleTableConstraint(
											task.getValue().get(2),
											TableConstraint,
											BaseObjectActionInterface.DatabaseObjectType.PrimaryKey));
									writer_sql.write("\r\n");
									break;
								}

							}

							TableConstraintVector = (Vector<Vector<Object>>) task
									.getValue().get(5);
							for (Vector<Object> TableConstraint : TableConstraintVector) {
								switch (Integer.parseInt(TableConstraint.get(11)
										.toString())) {
								//外键约束
								case 1:
									writer_sql.write(AssembleTableConstraint(
											task.getValue().get(2),
											TableConstraint,
											BaseObjectActionInterface.DatabaseObjectType.ForeignKey));
									writer_sql.write("\r\n");
									break;
								case 2:
									// 唯一约束
									writer_sql.write(AssembleTableConstraint(
											task.getValue().get(2),
											TableConstraint,
											BaseObjectActionInterface.DatabaseObjectType.UniqueConstraint));
									writer_sql.write("\r\n");
									break;
								case 3:
									// 检查约束
									writer_sql.write(AssembleTableConstraint(
											task.getValue().get(2),
											TableConstraint,
											BaseObjectActionInterface.DatabaseObjectType.CheckConstraint));
									writer_sql.write("\r\n");
									break;
								}
							}

							// 索引
							Vector<DDL_INDEX_CREATE> indexs = (Vector<DDL_INDEX_CREATE>) task
									.getValue().get(8);
							for (DDL_INDEX_CREATE index : indexs) {
								writer_sql.write(index.getSQL());
								writer_sql.write("\r\n");
							}
							writer_sql.write("\r\n");

							break;

						default:
							break;
						}
					}

					writer_sql.flush();
					writer_sql.close();
				}

				// 根据配置查询数据
				currentConn.queryByPrepared(assembleSQL(), 2);

				ResultSetMetaData rsmd = (ResultSetMetaData) currentConn.getRs()
						.getMetaData();

				linetxt = "";

				// 遍历结果
				while (currentConn.getRs().next() && _run) {
					++count;

					// The header goes out when the first row arrives, so an empty result writes no
					// header even if the box is checked.
					if (count == 1 && getCheBoxExportCol().isSelected()) {
						for (int col = 1; col <= rsmd.getColumnCount(); col++) {
							if (col != 1) {
								linetxt += getColSplit();
							}
							linetxt += rsmd.getColumnName(col);
						}
						linetxt += getRowSplit();
					}

					for (int col = 1; col <= rsmd.getColumnCount(); col++) {
						if (col != 1) {
							linetxt += getColSplit();
						}

						// 大对象列导出为空值
						if (rsmd.getColumnTypeName(col).equals("CLOB")) {
							linetxt += (currentConn.getRs().getClob(col) == null ? ""
									: "");
						} else if (rsmd.getColumnTypeName(col).equals("BLOB")) {
							linetxt += (currentConn.getRs().getBlob(col) == null ? ""
									: "");
						} else if (rsmd.getColumnTypeName(col).equals("BINARY")) {
							linetxt += (currentConn.getRs()
									.getBinaryStream(col) == null ? "" : "");
						} else
						// 值为 F 时导出 false，为 T 时导出 true
						if ((currentConn.getRs().getString(col) == null ? ""
								: currentConn.getRs().getString(col))
										.equals("F")) {

							linetxt += "false";
						} else if ((currentConn.getRs().getString(col) == null ? ""
								: currentConn.getRs().getString(col))
										.equals("T")) {
							linetxt += "true";
						} else {
							linetxt += (currentConn.getRs().getString(col) == null ? ""
									: currentConn.getRs().getString(col));
						}
					}
					writer.write(linetxt);
					writer.write(getRowSplit());
					// 设置文件导出进度
					getProgressBar().setValue(count);
					linetxt = "";
				}

				writer.flush();
				writer.close();
				currentConn.closeRsAndPStmt();

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"导出完成！", "信息", JOptionPane.INFORMATION_MESSAGE);

			} catch (SQLException e) {
				Logger.getRootLogger().debug(
						"导出TXT文本线程(TXTFileWriteThread)发生SQL异常！", e);

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				// I/O failures are only logged, and no dialog is shown, unlike SQL failures.
				Logger.getRootLogger().debug(
						"导出TXT文本线程(TXTFileWriteThread)发生I/O异常！", e);
			} finally {
				txtthread = null;
				getBtnExport().setEnabled(true);

				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导出路径：");
				jLabel7.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
						12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug(
						"导出TXT文本线程(TXTFileWriteThread)退出！");
			}
		}
	}

	/**
	 * 导出CSV文件线程
	 */
	public class CSVFileWriteThread extends Thread {
		private boolean _run = true;

		public CSVFileWriteThread(String thdName) {
			super(thdName);
		}

		public void stopThread(boolean run) {
			if (run == true) {
				_run = false;
			}
			Logger.getRootLogger().debug(
					"导出CSV文本线程(CSVFileWriteThread)当前状态："
							+ (_run ? "RUNNING" : "STOP"));
		}

		@Override
		public void run() {
			Logger.getRootLogger().debug(
					"导出CSV文本线程(CSVFileWriteThread)当前状态："
							+ (_run ? "RUNNING" : "STOP"));

			try {
				CsvWriter csvwriter = new CsvWriter(file.getPath(), ',',
						Charset.forName(Application.strCharSet));

				int count = 0;
				int total = 0;

				// 查询数据总数
				currentConn.query(assembleSQLCount());
				while (currentConn.getRs().next()) {
					total = currentConn.getRs().getInt(1);
				}
				currentConn.closeRsAndStmt();

				getProgressBar().setMaximum(total);

				Logger.getRootLogger().debug(
						"导出CSV文本线程(CSVFileWriteThread)数据规模：" + total + "条");

				// 根据配置查询数据
				currentConn.queryByPrepared(assembleSQL(), 2);

				ResultSetMetaData rsmd = (ResultSetMetaData) currentConn.getRs()
						.getMetaData();

				// 遍历结果
				while (currentConn.getRs().next() && _run) {
					++count;

					// As in the TXT export, the header is emitted with the first data row, so an
					// empty result gets no header.
					if (count == 1 && getCheBoxExportCol().isSelected()) {
						String[] columns = new String[rsmd.getColumnCount()];

						for (int col = 1; col <= rsmd.getColumnCount(); col++) {
							columns[col - 1] = rsmd.getColumnName(col);
						}
						csvwriter.writeRecord(columns);
					}

					// A fresh array is built for each row, and null values become "", so no record
					// holds a null cell.
					String[] columns = new String[rsmd.getColumnCount()];

					for (int col = 1; col <= rsmd.getColumnCount(); col++) {
						// 大对象列导出为空值
						if (rsmd.getColumnTypeName(col).equals("CLOB")) {
							columns[col - 1] = (currentConn.getRs().getClob(col) == null ? ""
									: "");
						} else if (rsmd.getColumnTypeName(col).equals("BLOB")) {
							columns[col - 1] = (currentConn.getRs().getBlob(col) == null ? ""
									: "");
						} else if (rsmd.getColumnTypeName(col).equals("BINARY")) {
							columns[col - 1] = (currentConn.getRs()
									.getBinaryStream(col) == null ? "" : "");
						} else {
							columns[col - 1] = (currentConn.getRs()
									.getString(col) == null ? "" : currentConn
									.getRs().getString(col));
						}
					}
					csvwriter.writeRecord(columns);

					// 设置文件导出进度
					getProgressBar().setValue(count);
				}

				csvwriter.flush();
				csvwriter.close();
				currentConn.closeRsAndPStmt();

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"导出完成！", "信息", JOptionPane.INFORMATION_MESSAGE);

			} catch (SQLException e) {
				Logger.getRootLogger().debug(
						"导出CSV文本线程(CSVFileWriteThread)发生SQL异常！", e);

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				Logger.getRootLogger().debug(
						"导出CSV文本线程(CSVFileWriteThread)发生I/O异常！", e);
			} finally {
				csvthread = null;
				getBtnExport().setEnabled(true);

				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导出路径：");
				jLabel7.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
						12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug(
						"导出CSV文本线程(CSVFileWriteThread)退出！");
			}
		}
	}

	}
