package com.pelvovex.client.manager.gui.dialog.imp;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.Vector;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class TextImportDialog extends BaseDialogAction implements ActionListener{
	private DBConnection currentConn;

	private Vector<Vector<Object>> data;
	
	private File file = null;
	private Vector<String> VecDBField = null;
	private Vector<Vector<String>> AimTableColumnInfo = null;
	private TxtFileImportThread txtthread = null;
	/**
	 * This is the charset used to read the text file. Stream rows are encoded in the connection
	 * charset instead.
	 */
	private String encoding = "UTF-8";

	/**
	 * 根据目标表字段初始化字符文件字段和目标字段对应关系
	 * @param AimTableColumnInfo 目标表字段信息（Vector<Vector<COLUMN_NAME,DATA_TYPE>>第一层数据记录字段信息;第二层2个元素0(字段名),1(数据类型)）
	 */
	@SuppressWarnings("unchecked")
	private void initFileFieldVsDBField(Vector<Vector<String>> AimTableColumnInfo){
		if(getChckbxNameInHeader().isSelected()){
			//字段名在首行
			for(int i=0;i<VecDBField.size();i++){
				// split() treats getSplitField() as a regular expression, while the concatenations
				// below insert it literally.
				String[] split=VecDBField.get(i).split(getSplitField());
				// A header entry must split on three spaces into exactly two parts. The second
				// part is compared case-sensitively with the target column names.
				String[] fileField=split[0].split("   ");
				if(fileField.length==2){
					//顺序查找目标表对应字段
					boolean findColumn=false;
					for(int j=0;j<AimTableColumnInfo.size();j++){
						if(fileField[1].equals(AimTableColumnInfo.get(j).get(0))){
							findColumn=true;
							break;
						}
					}
					if(findColumn){
						VecDBField.setElementAt(split[0]+getSplitField()+fileField[1],i);
					}else{
						VecDBField.setElementAt(split[0]+getSplitField(),i);
					}
				}else{
					VecDBField.setElementAt(split[0]+getSplitField(),i);
				}
			}
		}else{
			//字段名不在首行；默认字段顺序与目标字段顺序相同
			for(int i=0;i<VecDBField.size();i++){
				String[] split=VecDBField.get(i).split(getSplitField());
				// Without a header, mapping is by position. Entries past the last target column
				// are left unmapped.
				if(split.length==2){
					if(i<AimTableColumnInfo.size()){
						VecDBField.setElementAt(split[0]+getSplitField()+AimTableColumnInfo.get(i).get(0),i);
					}else{
						VecDBField.setElementAt(split[0]+getSplitField(),i);
					}
				}else{
					// split drops trailing empty strings, so an entry with an empty mapping part
					// yields length 1 here.
					if(i<AimTableColumnInfo.size()){
						VecDBField.setElementAt(VecDBField.get(i)+AimTableColumnInfo.get(i).get(0),i);
					}else{
						VecDBField.setElementAt(VecDBField.get(i),i);
					}
				}
			}
		}
		getListDBField().repaint();
		getListDBField().setSelectedIndex(0);
	}
	
	/**
	 * 根据分割条件从行数据中截取列数据
	 * @param lineData 行数据
	 * @param split 分割条件（起始位置与结束条件两部分）
	 * @param beginIndex 起始位置为相对位置时使用的截取起点
	 * @return 列数据
	 */
	private String computeColumnData(String lineData,String[] split,int beginIndex){
		String columnData="";
		String strCompute="";
		if(split.length!=2){
			Logger.getRootLogger().error("文本导入功能，分割条件指定错误！");
			JOptionPane.showMessageDialog(getCurrentDialog(), "文本导入功能，分割条件指定错误！", "错误", JOptionPane.ERROR_MESSAGE);
			return columnData;
		}
		// A blank line is returned as is, without applying the conditions.
		if(getChckbxSkipEmptyLines().isSelected() && lineData.trim().equals("")){
			return lineData;
		}
		// A quoted end condition means the column runs up to the first occurrence of that
		// delimiter. If the delimiter is empty or not found, the rest of the line is used.
		if(split[1].contains("\"")){
			if(split[0].contains("+")){
				strCompute=lineData.substring(beginIndex);
			}else if(split[0].contains("\"")){
				strCompute=lineData.substring(beginIndex);
			}else{
				// An unquoted start without "+" is an absolute character offset. A non-numeric
				// value throws NumberFormatException, and an offset past the line end throws
				// StringIndexOutOfBoundsException.
				strCompute=lineData.substring(Integer.valueOf(split[0]));
			}
			if(getFileDataColSplit(split[1].replace("\"", "")).length()<1){
				columnData=strCompute;
			}else if(strCompute.contains(getFileDataColSplit(split[1].replace("\"", "")))){
				columnData=strCompute.substring(0, strCompute.indexOf(getFileDataColSplit(split[1].replace("\"", ""))));
			}else{
				columnData=strCompute;
			}
		}else{
			if(split[0].contains("+")){
				strCompute=lineData.substring(beginIndex);
			}else if(split[0].contains("\"")){
				strCompute=lineData.substring(beginIndex);
			}else{
				strCompute=lineData.substring(Integer.valueOf(split[0]));
			}
			if(split[1].contains("+0")){
				columnData=strCompute;
			}else{
				try{
					// If the start delimiter is not found, indexOf gives -1, so the substring
					// starts at 0 and the whole remainder is returned. The +1 skips one character
					// only.
					columnData=strCompute.substring(strCompute.indexOf(getFileDataColSplit(split[0].replace("\"", "")))+1);
				}catch(Exception e){
					Logger.getRootLogger().error("清空目标表数据失败！Error:"+e.getMessage());
				}
			}
		}
		return columnData;
	}
	
	private class TxtFileImportThread extends Thread{
		private boolean _run=true;
		private String sql;
		
		private TxtFileImportThread(String thdName,String sql){
			super(thdName);
			this.sql=sql;
		}
		
		/**
		 * 停止该线程，并记录当前状态
		 * @param run  true：发送停止请求；false：仅记录当前状态
		 */
		private void stopThread(boolean run){
			if(run){
				_run=false;
			}
			Logger.getRootLogger().debug("导入TXT文本线程(TxtFileImportThread)当前状态："+(_run?"RUNNING":"STOP"));
		}
		
		@Override
		public void run(){
			Logger.getRootLogger().debug("导入TXT文本线程(TxtFileImportThread)当前状态："+(_run?"RUNNING":"STOP"));
			Logger.getRootLogger().debug("执行SQL："+sql);
			int count=0;
			int successCount=0;
			int failCount=0;
			// The progress maximum is the smaller of the file line count and end minus start.
			int fileLineNumber = getFileLineNumber(file);
			int importLineNumber = 0;
			importLineNumber=Integer.valueOf(getSpinnerImportLineE().getValue().toString())-Integer.valueOf(getSpinnerImportLineS().getValue().toString());
			if(importLineNumber<fileLineNumber){
				Logger.getRootLogger().debug("导入TXT文本线程(TXTFileImportThread)数据规模："+importLineNumber);
				getProgressBar().setMaximum(importLineNumber);
			}else{
				Logger.getRootLogger().debug("导入TXT文本线程(TXTFileImportThread)数据规模："+fileLineNumber);
				getProgressBar().setMaximum(fileLineNumber);
			}			
			try {
				String lineTxt = null;
				InputStreamReader read = new InputStreamReader(new FileInputStream(file),encoding);
				BufferedReader bufferedReader = new BufferedReader(read);
				// Rows are committed in groups of the commit-spinner size. The commit after the
				// loop flushes the remainder.
				currentConn.setAutoCommit(false);
				// The stop flag is checked only after the next line is read, so a stop request
				// takes effect before the next row is inserted.
				while ((lineTxt = bufferedReader.readLine()) != null && _run) {					
					count++;
					getProgressBar().setValue(count);
					// count is the 1-based file line number. Lines before the start spinner are
					// read but not imported, and the loop ends after the end line. The progress
					// bar counts every line read.
					if (count >= Integer.valueOf(getSpinnerImportLineS().getValue().toString())) {
						if (count > Integer.valueOf(getSpinnerImportLineE().getValue().toString())) {
							break;
						}
						if((getChckbxNameInHeader().isSelected() && count==1) 
								|| (!getChckbxNameInHeader().isSelected() && count==1 && encoding.equalsIgnoreCase("UTF-8") && checkComment(lineTxt)) || (getChckbxSkipEmptyLines().isSelected() && lineTxt.trim().equals(""))){
							continue;
						}
						Vector<Object> fileRowdata=getPreviewColumn(lineTxt);
						String returnmsg=insertTab(sql,fileRowdata,count);
						if(!returnmsg.endsWith("OK")){
							Logger.getRootLogger().error(file.getName()+"文本数据导入异常，位置："+count+"行！错误："+returnmsg);
							failCount++;
						}else{
							successCount++;
						}
						// This is also true while successCount is 0, or while it stays at a
						// multiple of the commit size after failures, so such rows commit again. A
						// commit size of 0 throws ArithmeticException, which lands in the last
						// catch before the final commit.
						if(successCount%Integer.valueOf(getSpinnerCommit().getValue().toString())==0){
							currentConn.commit();
						}
					}
				}
				bufferedReader.close();
				read.close();
				currentConn.commit();
				currentConn.setAutoCommit(true);
			} catch (UnsupportedEncodingException e) {
				Logger.getRootLogger().error("InputStreamReader不支持的字符集格式！", e);
			} catch (FileNotFoundException e) {
				Logger.getRootLogger().error("未找到指定的文本文件！", e);
			} catch (IOException e) {
				Logger.getRootLogger().error("文件读取过程中产生IO异常！", e);
			} catch (SQLException e) {
				Logger.getRootLogger().error("数据提交过程中产生SQL异常！", e);
			} catch(Exception e){
				e.printStackTrace();
			} finally{
				txtthread=null;
				getProgressBar().setVisible(false);
				getBtnPreview().setEnabled(true);
				getBtnImport().setEnabled(true);
				getBtnImportAsStream().setEnabled(true);
				getCurrentDialog().repaint();
				JOptionPane.showMessageDialog(getCurrentDialog(), "数据导入完成！导入成功："+successCount+"条，失败："+failCount+"条", "信息", JOptionPane.INFORMATION_MESSAGE);
				Logger.getRootLogger().debug("数据导入完成！导入成功："+successCount+"条，失败："+failCount+"条");
				Logger.getRootLogger().debug("导入TXT文本线程(TXTFileImportThread)退出！");
			}
		}
	}
	
	private class TxtFileImportAsStreamThread extends Thread{
		private boolean _run=true;
		private String sql;
		
		private TxtFileImportAsStreamThread(String thdName,String sql){
			super(thdName);
			this.sql=sql;
		}
		
		/**
		 * 停止该线程，并记录当前状态
		 * @param run  true：发送停止请求；false：仅记录当前状态
		 */
		private void stopThread(boolean run){
			if(run){
				_run=false;
			}
			Logger.getRootLogger().debug("导入TXT文本线程(流式)(TxtFileImportAsStreamThread)当前状态："+(_run?"RUNNING":"STOP"));
		}
	}
	
	/**
	 * 清空目标表数据
	 * @return
	 */
	private boolean TruncateAimTable(){
		// {0} is the quoted owner and {1} the quoted table in the truncate_table template.
		Object[] parameters = {"\""+getComboBoxOwner().getSelectedItem()+"\"","\""+getComboBoxTable().getSelectedItem()+"\""};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("truncate_table"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.execute(sql);
			return true;
		} catch (SQLException e) {
			Logger.getRootLogger().error("清空目标表数据失败！Error:"+e.getMessage());
			return false;
		}
	}
	
	/**
	 * 收集目标表字段信息
	 */
	private Vector<Vector<String>> CollectAimTableColumnInfo(){
		Vector<Vector<String>> col=new Vector<Vector<String>>();
		
		Object[] parameters = {Application.QuotaDatabaseObjectSin(getComboBoxOwner().getSelectedItem()),Application.QuotaDatabaseObjectSin(getComboBoxTable().getSelectedItem())};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualTable_ColumnPanel.columnInfo"));
		String sql = messageFormat.format(parameters);
		
		try {
			Statement stmt=currentConn.getConn().createStatement();
			ResultSet rs=stmt.executeQuery(sql);
			while(rs.next()){
				Vector<String> row=new Vector<String>();
				// Column 2 of the result is the column name and column 3 its data type. This
				// matches the pair shape used by initFileFieldVsDBField.
				row.add(rs.getString(2));
				row.add(rs.getString(3));
				col.add(row);
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage(),e);
		}
		// The list is empty if the query fails.
		return col;
	}
	
	/**
	 * 组装导入字段SQL
	 */
	private String AssembleInsertSQL(){
		String[] fieldSplit;
		StringBuffer aimSql=new StringBuffer();
		aimSql.append("insert into \""+getComboBoxOwner().getSelectedItem()+"\".\""+getComboBoxTable().getSelectedItem()+"\"");
		for(int i=0;i<VecDBField.size();i++){
			fieldSplit = VecDBField.get(i).split(getSplitField());
			if(i==0){
				aimSql.append("(");
			}
			aimSql.append("\"");
			// Everything from the first "(" is dropped, so "NAME(VARCHAR)" becomes "NAME". Every
			// entry needs a mapping part, or fieldSplit[1] throws. The result looks like insert
			// into "O"."T"("A","B") values(?,?).
			if(fieldSplit[1].indexOf("(")!=-1){
				aimSql.append(fieldSplit[1].substring(0, fieldSplit[1].indexOf("(")));
			}else{
				aimSql.append(fieldSplit[1]);
			}
			aimSql.append("\"");
			if(i!=VecDBField.size()-1){
				aimSql.append(",");
			}else{
				aimSql.append(")");
			}
		}
		aimSql.append(" values(");
		for(int i=0;i<VecDBField.size();i++){
			aimSql.append("?");
			if(i!=VecDBField.size()-1){
				aimSql.append(",");
			}
		}
		aimSql.append(")");
		return aimSql.toString();
	}
	
	/**
	 * 组装流式导入SQL
	 */
	private String AssembleImportAsStreamSQL(){
		StringBuffer aimSql = new StringBuffer();
		// Owner and table are passed unquoted inside a single-quoted string.
		aimSql.append("execute DBMS_IMPORT.IMPORT_TABLE_FROM_NET('").append(getComboBoxOwner().getSelectedItem()+"."+getComboBoxTable().getSelectedItem()).append("',1,true)");
		return aimSql.toString();
	}
	
	/**
	 * 插入单行数据
	 * @param data
	 * @return
	 */
	private String insertTab(String sql,Vector<Object> data,int currentLine){
		PreparedStatement pstmt_aim=null;
		try{
			pstmt_aim=currentConn.getConn().prepareStatement(sql);
			for(int h=0;h<VecDBField.size();h++){
				// An empty value is bound as SQL NULL of type VARCHAR. data needs at least as many
				// entries as VecDBField.
				if(data.get(h).toString().length()==0){
					pstmt_aim.setNull(h+1, Types.VARCHAR);
				}else{
					pstmt_aim.setObject(h+1, data.get(h));
				}
			}
			pstmt_aim.execute();
			pstmt_aim.close();
			return "OK";
		}catch(SQLException e){
			// Any answer other than Yes, including closing the dialog, asks the import thread to
			// stop. The row is reported as failed either way.
			int confirm = JOptionPane.showConfirmDialog(getCurrentDialog(), "<html><body><p style='width: 300px;'>"+sql+"\r\n"+e.getMessage()+"\r\n错误数据位置："+currentLine+"行\r\n是否继续？", "错误", JOptionPane.YES_NO_OPTION);
			if(confirm!=0){
				txtthread.stopThread(true);
			}
			Logger.getRootLogger().debug("错误数据位置："+currentLine+"行，错误原因："+e.getMessage());
			try{
				if(pstmt_aim!=null){
					pstmt_aim.close();
				}
			}catch(SQLException e1){
				Logger.getRootLogger().error(e.getMessage(),e1);
			}
			return e.getMessage();
		}
	}
	
	/**
	 * 根据字段信息组装流式导入的行数据
	 * @param data
	 * @return 每个非空列依次为INTEGER of col_len、INTEGER of data_len、byte[] of data_content；其后为byte[] of mean_code，最后为INTEGER of record_len
	 */
	private Vector<Object> insertTabAsStream2(Vector<Object> data){
		int record_len = 0;
		Vector<Object> rowVector=new Vector<Object>();
		// Each byte of this array holds the codes of four columns, rounded up: 5 columns need
		// (5+3)/4 = 2 bytes and 8 columns need 2. Column h goes into byte h/4 at position h%4, so
		// column 6 lands in byte 1, position 2.
		byte[] MeanBytes=new byte[(data.size()+3)/4];
		for(int h=0;h<data.size();h++){
			boolean is_null=false;
			String mean_code=null;
			int meanBytes_index=h/4;
			int meanBytes_moveTime=h%4;

			// CLOB, BLOB and BINARY columns get the same code as an empty value and add no data
			// entries. The type is looked up by position h, so data must not have more entries
			// than the target table has columns.
			if(AimTableColumnInfo.get(h).get(1).toString().equals("CLOB") || AimTableColumnInfo.get(h).get(1).toString().equals("BLOB") || AimTableColumnInfo.get(h).get(1).toString().equals("BINARY")){
				mean_code=Application.getColMeanCode(0L, true);
				MeanBytes[meanBytes_index] = Application.getMeanBytes(MeanBytes[meanBytes_index],mean_code,meanBytes_moveTime);
			}else{
				String otherString = data.get(h).toString();
				if(otherString==null || otherString.length()==0){
					mean_code=Application.getColMeanCode(0L, true);
					MeanBytes[meanBytes_index] = Application.getMeanBytes(MeanBytes[meanBytes_index],mean_code,meanBytes_moveTime);
				}else{
					// Lengths are byte counts in the platform default charset, not character
					// counts. In UTF-8, "é" is 1 character but 2 bytes.
					int otherString_len = otherString.getBytes().length;
					//set data
					rowVector.add(Integer.valueOf(Application.getColLen(otherString_len)));
					rowVector.add(Integer.valueOf(otherString_len));
					rowVector.add(otherString.getBytes());
					//track table
					mean_code=Application.getColMeanCode(otherString_len, is_null);
					MeanBytes[meanBytes_index] = Application.getMeanBytes(MeanBytes[meanBytes_index],mean_code,meanBytes_moveTime);
					record_len = record_len + otherString_len + Application.getColLen(otherString_len);
				}
			}
		}
		rowVector.add(MeanBytes);
		// The record length is each non-empty value's byte length, plus the size of its length
		// prefix, plus one code byte per four columns. With two columns this adds (2+3)/4 = 1
		// byte.
		rowVector.add(Integer.valueOf(record_len+(data.size()+3)/4));

		return rowVector;
	}
	
	/**
	 * 根据字段信息组装流式导入的行数据，按连接字符集编码
	 * @param data
	 * @return 每个非空列依次为INTEGER of col_len、INTEGER of data_len、byte[] of data_content；其后为byte[] of mean_code，最后为INTEGER of record_len
	 */
	private Vector<Object> insertTabAsStream(Vector<Object> data){
		String encoding2 = Application.getConnProp().getCharset();
		int record_len = 0;
		Vector<Object> rowVector=new Vector<Object>();
		byte[] MeanBytes=new byte[(data.size()+3)/4];
		for(int h=0;h<data.size();h++){
			boolean is_null=false;
			String mean_code=null;
			int meanBytes_index=h/4;
			int meanBytes_moveTime=h%4;

			if(AimTableColumnInfo.get(h).get(1).toString().equals("CLOB") || AimTableColumnInfo.get(h).get(1).toString().equals("BLOB") || AimTableColumnInfo.get(h).get(1).toString().equals("BINARY")){
				mean_code=Application.getColMeanCode(0L, true);
				MeanBytes[meanBytes_index] = Application.getMeanBytes(MeanBytes[meanBytes_index],mean_code,meanBytes_moveTime);
			}else{
				String otherString = data.get(h).toString();
				if(otherString==null || otherString.length()==0){
					mean_code=Application.getColMeanCode(0L, true);
					MeanBytes[meanBytes_index] = Application.getMeanBytes(MeanBytes[meanBytes_index],mean_code,meanBytes_moveTime);
				}else{
					int otherString_len=0;
					try {
						if("UTF-8".equalsIgnoreCase(encoding)){
							// This length must come from the same charset as the bytes added
							// below, or the length prefix will not match the content.
							otherString_len = otherString.getBytes(encoding2).length;
						}else{
							otherString_len = otherString.getBytes(encoding2).length;
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					//set data
					rowVector.add(Integer.valueOf(Application.getColLen(otherString_len)));
					rowVector.add(Integer.valueOf(otherString_len));
					try {
						if("UTF-8".equalsIgnoreCase(encoding)){
							rowVector.add(otherString.getBytes(encoding2));
						}else{
							rowVector.add(otherString.getBytes(encoding2));
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					//track table
					mean_code=Application.getColMeanCode(otherString_len, is_null);
					MeanBytes[meanBytes_index] = Application.getMeanBytes(MeanBytes[meanBytes_index],mean_code,meanBytes_moveTime);
					record_len = record_len + otherString_len + Application.getColLen(otherString_len);
				}
			}
		}
		rowVector.add(MeanBytes);
		rowVector.add(Integer.valueOf(record_len+(data.size()+3)/4));

		return rowVector;
	}
}
