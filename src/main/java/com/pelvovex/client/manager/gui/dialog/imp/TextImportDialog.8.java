package com.pelvovex.client.manager.gui.dialog.imp;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.system.DBConnection;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class TextImportDialog extends BaseDialogAction implements ActionListener {
	private DBConnection currentConn;
	private File file = null;
	private Vector<Vector<String>> AimTableColumnInfo = null;
	//流式导入模块所用到的成员
	private TxtFileImportAsStreamThread txtthread_stream = null;
	private TxtFileImportAsStreamErrorThread txtthread_streamerror = null;
	private boolean isAlive;
	private String encoding = "UTF-8";
	private class TxtFileImportAsStreamThread extends Thread {//导入文本线程(流式)
		private boolean _run = true;
		private String sql;
		@Override
		public void run(){
			boolean importStatus = true;
			Logger.getRootLogger().debug("导入TXT文本线程(流式)(TxtFileImportAsStreamThread)当前状态："+(_run?"RUNNING":"STOP"));
			Logger.getRootLogger().debug("执行SQL："+sql);
			int count = 0;//导入计数器
			int successCount = 0;//导入成功数量
			int failCount = 0;//导入失败数量
			int fileLineNumber = getFileLineNumber(file);//获取文件行数
			int importLineNumber = 0;//实际导入行数(用户设定)
			Vector<Vector<Object>> vrs = new Vector<Vector<Object>>();
			// Progress maximum is the smaller of the end-minus-start spinner difference and the
			// file's line count, while the value set below is the file line counter.
			importLineNumber = Integer.valueOf(getSpinnerImportLineE().getValue().toString())-Integer.valueOf(getSpinnerImportLineS().getValue().toString());
			if(importLineNumber < fileLineNumber) { 
				Logger.getRootLogger().debug("导入TXT文本线程(流式)(TXTFileImportAsStreamThread)数据规模："+importLineNumber);
				getProgressBar().setMaximum(importLineNumber);
			} else { 
				Logger.getRootLogger().debug("导入TXT文本线程(流式)(TXTFileImportAsStreamThread)数据规模："+fileLineNumber);
				getProgressBar().setMaximum(fileLineNumber);
			}			
			try {
				String lineTxt = null;//读取TXT文件行内容
				InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding);//按设定的字符编码读取
				BufferedReader bufferedReader = new BufferedReader(read);
				// The error collector starts before any rows are sent, so failures from the first
				// batch are counted too.
				txtthread_streamerror = new TxtFileImportAsStreamErrorThread("导入TXT文本异常信息收集线程(流式)");
				txtthread_streamerror.start();
				Statement stmt_xg_aim = currentConn.getConn().createStatement();
				stmt_xg_aim.execute(sql);
				((com.pelvovex.cloudjdbc.Statement)stmt_xg_aim).sendTaskNum(0);
				// _run is checked only after a line is read, so a stop request takes effect at the
				// next line.
				while((lineTxt = bufferedReader.readLine()) != null && _run) { //逐行读取文件
					count++;
					getProgressBar().setValue(count);
					// count is the 1-based file line number; lines before the start line are read
					// and dropped, and the first line past the end line stops reading.
					if((count >= Integer.valueOf(getSpinnerImportLineS().getValue().toString()))) {
						if((count <= Integer.valueOf(getSpinnerImportLineE().getValue().toString()))) {
						if((getChckbxNameInHeader().isSelected() && count == 1) || 
								(!getChckbxNameInHeader().isSelected() && count == 1 && encoding.equalsIgnoreCase("UTF-8") && checkComment(lineTxt)) || 
								(getChckbxSkipEmptyLines().isSelected() && lineTxt.trim().equals(""))) {
							continue;//跳过标题行、注释行或空行
						} 
						Vector<Object> fileRowdata = getPreviewColumnForStream(lineTxt, AimTableColumnInfo);
						vrs.add(insertTabAsStream(fileRowdata));
						successCount++;
						// A batch is sent each time successCount reaches a multiple of the commit
						// value, e.g. 1000 sends after rows 1000, 2000 and so on. A commit value
						// of zero throws ArithmeticException.
						if(successCount % Integer.valueOf(getSpinnerCommit().getValue().toString()) == 0) {
							((com.pelvovex.cloudjdbc.Statement)stmt_xg_aim).executeStream(vrs);
							vrs.removeAllElements();
						}		
						} else {
							break;//超出导入结束行
						}
					}
				}
				bufferedReader.close();
				read.close();
				((com.pelvovex.cloudjdbc.Statement)stmt_xg_aim).executeStream(vrs);
				vrs.removeAllElements();
				((com.pelvovex.cloudjdbc.Statement)stmt_xg_aim).flush();
				stmt_xg_aim.close();
			} catch (UnsupportedEncodingException e1) {
					importStatus = false;
					Logger.getRootLogger().error("InputStreamReader不支持的字符集格式！", e1);
			} catch (FileNotFoundException e1) {
					importStatus = false;
					Logger.getRootLogger().error("未找到指定的文本文件！", e1);
			} catch(IOException e1) {
					importStatus = false;
					Logger.getRootLogger().error("文件读取过程中产生IO异常！", e1);
			} catch (SQLException e1) {
				importStatus = false;
				if(e1.getErrorCode() == 18012) {//当前用户权限不足
					JOptionPane.showMessageDialog(getCurrentDialog(), "当前用户无执行流式任务的权限！", "错误", JOptionPane.ERROR_MESSAGE);
				}
				Logger.getRootLogger().error("数据提交过程中产生异常！错误："+e1.getMessage());
			}  finally{
				txtthread_stream = null;
				if(txtthread_streamerror!=null) {	
					//等待错误信息收集线程结束后再读取失败条目数
					while(txtthread_streamerror.isAlive()) {
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					failCount = txtthread_streamerror.getFailRecordCount();
					txtthread_streamerror = null;
				}
				if(importStatus) {
					getProgressBar().setVisible(false);//进度条不可见
					getBtnPreview().setEnabled(true);//预览按钮可操作
					getBtnImport().setEnabled(true);//导入按钮可操作
					getBtnImportAsStream().setEnabled(true);//导入按钮可操作
					getCurrentDialog().repaint();//刷新页面组件
					JOptionPane.showMessageDialog(getCurrentDialog(), "数据导入完成！导入成功："+(successCount-failCount)+"条，失败："+failCount+"条！", "信息", JOptionPane.INFORMATION_MESSAGE);
					Logger.getRootLogger().debug("数据导入完成！导入成功："+(successCount-failCount)+"条，失败："+failCount+"条！");
					Logger.getRootLogger().debug("导入TXT文本线程(流式)(TXTFileImportAsStreamThread)退出！");
			}else {
					getProgressBar().setVisible(false);//进度条不可见
					getBtnPreview().setEnabled(true);//预览按钮可操作
					getBtnImport().setEnabled(true);//导入按钮可操作
					getBtnImportAsStream().setEnabled(true);//导入按钮可操作
					getCurrentDialog().repaint();//刷新页面组件
					JOptionPane.showMessageDialog(getCurrentDialog(), "数据导入失败", "信息", JOptionPane.INFORMATION_MESSAGE);
					Logger.getRootLogger().debug("数据导入失败");
					Logger.getRootLogger().debug("导入TXT文本线程(流式)(TXTFileImportAsStreamThread)退出！");
				}
			}
		}
	}
}
