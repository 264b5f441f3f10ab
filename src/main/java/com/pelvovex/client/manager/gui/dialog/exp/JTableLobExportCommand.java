/*
 * Exports the content of one selected result-table cell to a file the user picks. execute asks for
 * a target through a save dialog, asks before overwriting an existing file, then passes the
 * connection, column metadata, large-object map and cell coordinates to AllFileWriter.writeFile.
 * The writer branches on the column's type name: CLOB text is copied line by line, BLOB bytes are
 * written raw, and any other value is written as its table text. Large objects not held in row are
 * read again through the connection with a lob query built from their descriptor.
 */
package com.pelvovex.client.manager.gui.dialog.exp;

import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.cloudjdbc.Blob;
import com.pelvovex.cloudjdbc.Clob;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

/**
 * 结果集单元格内容导出文件命令
 *
 */
public class JTableLobExportCommand {
	private DBConnection currentConn = null;
	private Vector<HashMap<String,String>> resultFields = null;
	private HashMap<String,Object> bigData = null;
	private JTable resultSetTable = null;
	private int currentRow = 0;
	private int currentColumn = 0;
	private Component parentComp = null;

	/**
	 * 构造结果集单元格导出文件的命令
	 * @param currentConn 当前连接
	 * @param resultFields 结果集字段
	 * @param bigData 大对象数据，键为"行,列"
	 * @param resultSetTable ResultSetTable
	 * @param parentComp 对话框父组件
	 * @param currentRow 当前行
	 * @param currentColumn 当前列
	 */
	public JTableLobExportCommand(DBConnection currentConn, Vector<HashMap<String,String>> resultFields
			,HashMap<String,Object> bigData ,JTable resultSetTable,Component parentComp,int currentRow,int currentColumn) {
		this.currentConn = currentConn;
		this.resultFields = resultFields;
		this.bigData = bigData;
		this.resultSetTable = resultSetTable;
		this.parentComp = parentComp;
		this.currentRow = currentRow;
		this.currentColumn = currentColumn;
	}

	/**
	 * Returns true only when a file was chosen, overwriting was allowed if needed, and writeFile
	 * succeeded; a null table, a cancelled dialog or a declined overwrite gives false.
	 */
	public boolean execute(){
		if (resultSetTable == null){
			return false;
		}

		File file = showSaveDialog();
		if (file != null){
			// Only YES overwrites. No, Cancel or closing the dialog aborts.
			if (file.exists() && JOptionPane.showConfirmDialog(Application.getMainFrame(), "此文件已存在，是否覆盖？") != JOptionPane.YES_OPTION){
				return false;
			}
			return AllFileWriter.writeFile(currentConn,resultFields,bigData,resultSetTable,currentRow, currentColumn,file);
		}
		return false;
	}

	/**
	 * 显示保存的文件对话框。
	 */
	private File showSaveDialog(){
		JFileChooser chooser = new JFileChooser();
		// Removing the accept-all filter leaves AllFileFilter as the only choice in the dialog.
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());

		javax.swing.filechooser.FileFilter[] filters = new javax.swing.filechooser.FileFilter[] { new AllFileFilter() };
		for (FileFilter filter : filters) {
			chooser.addChoosableFileFilter(filter);
		}
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Returns the chosen file, or null when the dialog is not approved.
		int ret = chooser.showSaveDialog(parentComp);
		if (ret == JFileChooser.APPROVE_OPTION){
			File f = chooser.getSelectedFile();
			FileFilter filter = chooser.getFileFilter();
			if (filter instanceof AllFileFilter){
				return f;
			}else{
				return f;
			}

		}
		return null;
	}



	/**
	 * 所有类型的文件导出.
	 */
	static class AllFileFilter extends javax.swing.filechooser.FileFilter{
		public boolean accept(File f){
			// Only directories are accepted, so the chooser lists folders for navigation but shows
			// no existing files.
			if (f != null && f.isDirectory()){
				return true;
			}
			return false;
		}

		public String getDescription(){
			return "所有文件 (*.*)";
		}

		public String getExtension(){
			return "*";
		}
	}

	/**
	 * 所有类型文件写入类.
	 */
	static class AllFileWriter{
		/**
		 * 写文件操作.
		 */
		public static boolean writeFile(DBConnection currentConn,
				Vector<HashMap<String,String>> resultFields,HashMap<String,Object> bigData,JTable resultSetTable,int currentRow,int currentColumn,File file){
			// A -1 row or column stands for no selected cell, and a cell whose text is "<null>"
			// has nothing to export; both return false without touching the file.
			if(currentConn == null  || resultSetTable == null|| currentRow == -1 
					|| currentColumn == -1 || resultSetTable.getValueAt(currentRow, currentColumn).toString().equals("<null>"))
				return false;
			try{
				// resultFields is indexed two below the table column, so table column 2 reads
				// field 0.
				if (resultFields.get(currentColumn - 2).get("ColumnTypeName").equals("CLOB")){
					FileWriter writer = new FileWriter(file);
					String line = "";
					// The large-object map key is the row and column joined by a comma, e.g. row
					// 3, column 5 looks up "3,5".
					Clob clob = (Clob) bigData.get(currentRow+","+currentColumn);
					if (clob.isInRow()){
						BufferedReader bufreader = new BufferedReader(clob.getCharacterStream());
						while ((line = bufreader.readLine()) != null){
							writer.write(line);
							// readLine drops line endings, so each line is written back with CRLF,
							// including after the last line.
							writer.write("\r\n");
						}
					}else{
						// 行外存储的大对象通过描述符再次读取
						String[] desString = clob.getClobDesciptor().split(",");
						// The descriptor's first comma-separated part is quoted as the lob
						// identifier and its second part becomes the limit, so the query reads the
						// object from offset 0.
						String lobSql = "get lob '" + desString[0] + "' offset 0 limit " + desString[1];
						ResultSet rs = currentConn.getConn().createStatement().executeQuery(lobSql);
						while (rs.next()){
							BufferedReader bufreader = new BufferedReader(rs.getClob(1).getCharacterStream());
							while ((line = bufreader.readLine()) != null){
								writer.write(line);
								writer.write("\r\n");
							}
						}
						rs.close();
					}

					writer.flush();
					writer.close();
				}
				else if (resultFields.get(currentColumn - 2).get("ColumnTypeName").equals("BLOB")){
					FileOutputStream fop = new FileOutputStream(file);
					Blob blob=(Blob) bigData.get(currentRow+","+currentColumn);
					if (blob.isInRow()){
						// length is cast to int because getBytes takes an int count.
						fop.write(blob.getBytes(1, (int)blob.length()));
					}else{
						String[] desString = blob.getBlobDesciptor().split(",");
						String lobSql = "get lob '" + desString[0] + "' offset 0 limit " + desString[1];
						ResultSet rs = currentConn.getConn().createStatement().executeQuery(lobSql);
						while (rs.next()){
							// Each returned row is written with the byte count taken from the
							// original in-table blob, not from the fetched one.
							fop.write(rs.getBlob(1).getBytes(1, (int)blob.length()));
						}
						rs.close();
					}

					fop.flush();
					fop.close();

				}
				else{
					FileWriter writer = new FileWriter(file);
					// Non-lob cells are exported as the table's displayed text followed by one
					// CRLF.
					writer.write(resultSetTable.getValueAt(currentRow, currentColumn).toString());
					writer.write("\r\n");
					writer.flush();
					writer.close();
				}
				return true;
			}
			catch (SQLException e){
				// SQL and I/O failures are logged on the root logger and fall through to return
				// false.
				Logger.getRootLogger().error(AllFileWriter.class.getName(),e);
			}
			catch (IOException e){
				Logger.getRootLogger().error(AllFileWriter.class.getName(),e);
			}
			return false;
		}

	}
}
