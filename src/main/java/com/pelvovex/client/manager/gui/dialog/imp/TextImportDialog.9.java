package com.pelvovex.client.manager.gui.dialog.imp;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.cloudjdbc.Connection;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Logger;

public class TextImportDialog extends BaseDialogAction implements ActionListener {

	private DBConnection currentConn; // 当前连接

	private Vector<Object> rowdata;
	private String colsplitE = "";
	private Vector<Object> initLineHeader = null;// 存放文本文件的原始的标题栏数据
	private Vector<String> VecDBField = null; // 要导入的表的字段信息
	private Vector<String> VecFileField = null; // 文件中字段信息

	/**
	 * 流导入未违反完整性错误信息显示线程
	 */
	private class TxtFileImportAsStreamErrorThread extends Thread {
		private boolean _run = true;
		private int failRecord = 0;

		private TxtFileImportAsStreamErrorThread(String thdName) {
			super(thdName);
		}

		private int getFailRecordCount() {
			return failRecord;
		}

		private void stopThread(boolean run) {
			if (run)
				_run = false;
			Logger.getRootLogger().debug("导入TXT文本线程(流式)(TxtFileImportAsStreamErrorThread)当前状态：" + (_run ? "RUNNING" : "STOP"));
		}

		public void run() {
			Logger.getRootLogger().debug("导入TXT文本线程(流式)(TxtFileImportAsStreamErrorThread)当前状态：" + (_run ? "RUNNING" : "STOP"));
			int preErrIdx = 0;
			try {
				// This runs once, adding the current size of the connection's stream error vector
				// to failRecord. A SQLException leaves the count unchanged.
				preErrIdx = ((Connection) currentConn.getConn()).getStreamErrorVector().size();
				failRecord = failRecord + preErrIdx;
				System.out.println("failRecord : " + failRecord);
			} catch (SQLException e) {
				Logger.getRootLogger().error(e.getMessage(), e);
				return;
			} finally {
				Logger.getRootLogger().debug("导入TXT文本线程(流式)(TxtFileImportAsStreamErrorThread)退出！");
			}
		}
	}

	/**
	 * 获取列标题数据，并处理引号
	 * 
	 * @param line1
	 *            文本文件第一行数据
	 * @param split
	 *            列分隔符
	 * @param beginIndex
	 *            开始下标（否header 第一列有别的字符）
	 * @return header数据
	 */
	private Vector<Object> getLineHeader(String line1, String split, int beginIndex) {
		initLineHeader = new Vector<Object>();
		String[] header = null;
		// With no separator given, it is detected from the header line. If none is found, the
		// whole line becomes one column.
		if (split.equals("")) {
			colsplitE = getFileDataColSplitE(line1);
		} else {
			colsplitE = split;
		}
		if (colsplitE.length() < 1) {
			header = new String[] { line1 };
		} else
			header = line1.substring(beginIndex).split(colsplitE);
		for (int i = 0; i < header.length; i++) {
			initLineHeader.add(QuoteOper(header[i]));
		}
		return initLineHeader;
	}

	/**
	 * 当“行分隔符”不为空时，获取相对应列的数据 行分隔符不为空时的处理方式
	 * 
	 * @param line
	 *            每行数据
	 * @return 列数据向量
	 */
	private Vector<Object> getPreviewColumn(String line) {
		rowdata = new Vector<Object>();
		int beginIndex = 0;
		String colData = "";
		try {
			if ((line.startsWith("\t") || line.startsWith("|") || line.startsWith(",") || line.startsWith(":"))) {
				for (int i = 0; i < VecFileField.size(); i++) {
					// Text inside the parentheses splits into a start and a separator part. A
					// start of "+n" moves the current position on by n (position 5 with "+3" gives
					// 8). A quoted start moves it on by the length of the separator from
					// getFileDataColSplit. A plain number sets an absolute position.
					String[] split = VecFileField.get(i).substring(VecFileField.get(i).indexOf("(") + 1, VecFileField.get(i).indexOf(")")).split("\\..");
					if (split[0].contains("+")) {
						beginIndex = beginIndex + Integer.valueOf(split[0].substring(split[0].indexOf("+") + 1));
					} else if (split[0].contains("\"")) {
						beginIndex = beginIndex + getFileDataColSplit(split[0].replace("\"", "")).length();
					} else
						beginIndex = Integer.valueOf(split[0]);
					// A start past the end of the line still adds an empty value, so the row keeps
					// one entry per file field.
					if (beginIndex > line.length()) {
						rowdata.add("");
					} else {
						colData = computeColumnData(line, split, beginIndex);
						// The next column starts after this value and its separator: from 0, with
						// "abc" and a one-character separator, the next start is 4.
						beginIndex = beginIndex + colData.length() + getFileDataColSplit(split[1].replace("\"", "")).length();
						rowdata.add(QuoteOper(colData));
					}
				}
			} else {
				for (int i = 0; i < VecFileField.size(); i++) {
					String[] split = VecFileField.get(i).substring(VecFileField.get(i).indexOf("(") + 1, VecFileField.get(i).indexOf(")")).split("\\..");
					if (split[0].contains("+")) {
						beginIndex = beginIndex + Integer.valueOf(split[0].substring(split[0].indexOf("+") + 1));
					} else if (split[0].contains("\"")) {
						// Lines that do not begin with tab, "|", "," or ":" move one position less
						// on a quoted start than the branch above.
						beginIndex = beginIndex + getFileDataColSplit(split[0].replace("\"", "")).length() - 1;
					} else
						beginIndex = Integer.valueOf(split[0]);
					if (beginIndex > line.length()) {
						rowdata.add("");
					} else {
						colData = computeColumnData(line, split, beginIndex);
						beginIndex = beginIndex + colData.length() + getFileDataColSplit(split[1].replace("\"", "")).length();
						rowdata.add(QuoteOper(colData));
					}
				}
			}
		} catch (Exception e) {
			// On any parse error, the columns filled so far are returned.
			Logger.getRootLogger().error(e);
		}
		return rowdata;
	}

	private Vector<Object> getPreviewColumnForStream(String line, Vector<Vector<String>> aimTableColumnInfo) {
		rowdata = new Vector<Object>();
		Vector<Object> rowdata_stream = new Vector<Object>();// 处理最终数据
		int beginIndex = 0;
		String colData = "";
		for (int i = 0; i < VecFileField.size(); i++) {
			String[] split = VecFileField.get(i).substring(VecFileField.get(i).indexOf("(") + 1, VecFileField.get(i).indexOf(")")).split("\\..");
			if (split[0].contains("+")) {
				beginIndex = beginIndex + Integer.valueOf(split[0].substring(split[0].indexOf("+") + 1));
			} else if (split[0].contains("\"")) {
				beginIndex = beginIndex + getFileDataColSplit(split[0].replace("\"", "")).length();
			} else
				beginIndex = Integer.valueOf(split[0]);
			if (beginIndex > line.length()) {
				rowdata.add("");
			} else {
				colData = computeColumnData(line, split, beginIndex);
				beginIndex = beginIndex + colData.length() + getFileDataColSplit(split[1].replace("\"", "")).length();
				rowdata.add(QuoteOper(colData));
			}
		}
		// 根据目标表的实际字段信息和预览字段的信息重新装载最终的数据
		for (int i = 0; i < aimTableColumnInfo.size(); i++) {
			boolean constainColumn = false;
			for (int j = 0; j < VecDBField.size(); j++) {
				String[] fieldSplit = VecDBField.get(j).split(getSplitField());
				String fileColName = "";
				// Matching ignores case and drops any "(...)" suffix from the field name. Target
				// columns with no match get an empty string.
				if (fieldSplit[1].indexOf("(") != -1)
					fileColName = fieldSplit[1].substring(0, fieldSplit[1].indexOf("("));
				else
					fileColName = fieldSplit[1];
				if (aimTableColumnInfo.get(i).get(0).equalsIgnoreCase(fileColName)) {
					rowdata_stream.add(rowdata.get(j));
					constainColumn = true;
					break;
				}
			}
			if (constainColumn == false) {
				rowdata_stream.add("");
			}
		}
		return rowdata_stream;
	}

	/**
	 * 文本指令包含引号的操作方法
	 * 
	 * @param data
	 *            数据
	 * @return 两端去掉引号主数据
	 */
	private String QuoteOper(String data) {
		// Selection 0 strips double quotes and selection 1 strips single quotes. Any other
		// selection leaves the data unchanged.
		if (getComboBoxQuoteChar().getSelectedIndex() == 0) {
			if (data.startsWith("\"") && data.endsWith("\"")) {
				return data.substring(1, data.length() - 1);
			}
		} else if (getComboBoxQuoteChar().getSelectedIndex() == 1) {
			if (data.startsWith("'") && data.endsWith("'")) {
				return data.substring(1, data.length() - 1);
			}
		}
		return data;
	}
}
