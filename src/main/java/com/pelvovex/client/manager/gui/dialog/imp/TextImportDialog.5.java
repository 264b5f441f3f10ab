package com.pelvovex.client.manager.gui.dialog.imp;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

public class TextImportDialog extends BaseDialogAction implements ActionListener{
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPaneStyle jscrollPaneStyle = new JScrollPaneStyle();
	private JList listDBField = null;
	private UneditableTableModel currentTableModel;
	private DBConnection currentConn = null;
	private Vector<Vector<Object>> data = null;
	private Vector<Object> column = null;
	private File file = null;
	private String colsplitE = "";
	private String initLine = null;
	private Vector<Object> initLineHeader = null;
	private Vector<String> VecDBField = null;
	private Vector<String> VecFileField = null;
	
	private JPanel previewPanel = null;
	private JScrollPane scrollPaneDataPreview = null;
	private JTable tabDataPreview = null;
	
	private TxtFileImportThread txtthread = null;
	private TxtFileImportAsStreamThread txtthread_stream = null;
	private TxtFileImportAsStreamErrorThread txtthread_streamerror = null;
	private String executeSql = null;
	private String encoding = "UTF-8";
	private JTextArea textAreaFileData = null;
	private JList listFileField = null;
	
	
	private JPanel getJContentPanePreview(){
		if(previewPanel == null){
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridy = 0;
			previewPanel = new JPanel();
			previewPanel.setLayout(new GridBagLayout());
			previewPanel.add(getScrollPaneDataPreview(), gridBagConstraints1);   
			jPanelStyle_2.setStyle(previewPanel);
		}
		return previewPanel;
	}
	
	private JScrollPane getScrollPaneDataPreview(){
		if(scrollPaneDataPreview == null){
			scrollPaneDataPreview = new JScrollPane();
			scrollPaneDataPreview.setViewportView(getJTableDataPreview());
			jscrollPaneStyle.setStyle(scrollPaneDataPreview);
		}
		return scrollPaneDataPreview;
	}
	
	private JTable getJTableDataPreview(){
		if(tabDataPreview == null){
			tabDataPreview = new JTable();
			//调整表格行高
			tabDataPreview.setRowHeight(20);
		}
		return tabDataPreview;
	}
	
	/**
	 * Reloads at most the first 20 lines into the text area with the current encoding, each ending
	 * in "\r\n". Only names ending in "TXT" in any case are read, which includes names like
	 * "dataTXT" with no dot.
	 */
	private void loadFileContentByCharSet(){
		if(!checkFileExist())
			return;
		if(file.getName().toUpperCase().endsWith("TXT")){
			textAreaFileData.setText("");
			try{
			    String lineTxt = null;
			    String totalData = "";
			    InputStreamReader read = new InputStreamReader(
			    		  new FileInputStream(file),
			    		  encoding);
					    //考虑到编码格式,防异常
			    BufferedReader bufferedReader = new BufferedReader(read);
			    int count = 0;
			    while((lineTxt = bufferedReader.readLine()) != null){
			    	if(count>=20)
			    		break;
			    	totalData += lineTxt;
			    	totalData += "\r\n";
			    	count ++;
			    }
			    bufferedReader.close();				    
			    read.close();
			    textAreaFileData.setText(totalData);
			    textAreaFileData.setCaretPosition(0);
			}catch(java.io.UnsupportedEncodingException e1){
				Logger.getRootLogger().error("InputStreamReader不支持的字符集格式！", e1);
			}catch(java.io.FileNotFoundException e2){
				Logger.getRootLogger().error("未找到指定的文本文件！", e2);
			}catch(java.io.IOException e3){
				Logger.getRootLogger().error("文件读取过程中产生IO异常！", e3);
			}
		}
	}
	
	/**
	 * Rebuilds the preview table from the file. Line numbers are 1-based physical lines limited by
	 * the start and end spinners. Comment lines, and empty lines when that box is ticked, are
	 * skipped without counting. At most 20 counted lines are used.
	 */
	private void fillDataToDB(){
		int count = 0;				
		int validcount = 0;
		String assLineTxt = "";
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();  
		
		if(file.getName().toUpperCase().endsWith("TXT")){
			try{
			    String lineTxt = null;
			    InputStreamReader read = new InputStreamReader(
			    		  new FileInputStream(file),
			    		  encoding);
			    BufferedReader bufferedReader = new BufferedReader(read);
			    while((lineTxt = bufferedReader.readLine()) != null){
			    	if(validcount>=20)
			    		break;
			    	count++;
			    	if(count<Integer.valueOf(getSpinnerImportLineS().getValue().toString()))
			    		continue;
			    	else if(count>Integer.valueOf(getSpinnerImportLineE().getValue().toString()))
			    		break;
			    	//判断是否为注释
			    	if(checkComment(lineTxt))
			    		continue;
			    	//判断是否为空行
			    	if(getChckbxSkipEmptyLines().isSelected()
			    			&& lineTxt.trim().equals("")){
			    		continue;
			    	}
			    	validcount++;
			    	// When "names in header" is ticked, the first counted line becomes the column
			    	// names and is not a data row. So the preview then shows at most 19 rows.
			    	// Otherwise columns are numbered 1..N from VecFileField.
			    	if(validcount==1){
			    		if(getChckbxNameInHeader().isSelected()){
			    			column = getPreviewColumn(assLineTxt+lineTxt);
			    			continue;
			    		}else{
			    			column = new Vector<Object>();
			    			for(int i=0;i<VecFileField.size();i++){
			    				column.add(i+1);
			    			}
			    		}
			    	}
			    	data.add(getPreviewColumn(assLineTxt+lineTxt));
			    } 
			    bufferedReader.close();				    
			    read.close();
			}catch(java.io.UnsupportedEncodingException e1){
				Logger.getRootLogger().error("InputStreamReader不支持的字符集格式！", e1);
			}catch(java.io.FileNotFoundException e2){
				Logger.getRootLogger().error("未找到指定的文本文件！", e2);
			}catch(java.io.IOException e3){
				Logger.getRootLogger().error("文件读取过程中产生IO异常！", e3);
			}
		}
		currentTableModel = new UneditableTableModel(data, column);
		tabDataPreview.setModel(currentTableModel);
		// Auto-resize is off so the fixed 119-pixel widths hold and the table scrolls sideways.
		tabDataPreview.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// 不自动调整宽度，设自定义宽度
		for (int i = 0; i < column.size(); i++)
			tabDataPreview.getTableHeader().getColumnModel().getColumn(i)
					.setPreferredWidth(119);
		
		 // Every column gets the striped renderer. It must be reassigned after each setModel,
		 // which rebuilds the columns.
		 for (int i = 0; i < currentTableModel.getColumnCount(); i++) {
	        	tabDataPreview.getColumnModel().getColumn(i).setCellRenderer(new ColorCellRenderer());
          }
	}
	
	/**隔行变色的单元格渲染器
	 */
	private class ColorCellRenderer extends DefaultTableCellRenderer { 
		private static final long serialVersionUID = 1L;  

		/**
		 * Background is set on every call because one renderer component paints every cell.
		 * Without the else branch, a pale colour would carry over to even rows. Selected cells
		 * still take the table's selection colours through super.
		 */
		public Component getTableCellRendererComponent(   
			JTable table,  
            Object value,  
            boolean isSelected,  
            boolean hasFocus,  
            int row,  
            int column ) { 
			if(row%2==0)
				setBackground(Color.white);
			else
				setBackground(new Color(254, 247, 228));
			return super.getTableCellRendererComponent(   
				table, value, isSelected, hasFocus, row, column);  
		} 
	}
	
	/**
	 * The accept-all filter is removed and only the text filter is added. If the chosen name lacks
	 * the expected extension, it is appended: "notes" becomes "notes.txt" and "data.csv" becomes
	 * "data.csv.txt". Returns null when the dialog is cancelled.
	 */
	private File showFileTypeSelectDialog(){
		JFileChooser chooser = new JFileChooser();
        // 先删除默认的所有文件类型 
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter()); 
		//添加已知文件类型 		
		chooser.addChoosableFileFilter(new TxtFileFilter()); 
       //设定只选择文件 
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY); 
        
        int ret = chooser.showOpenDialog(Application.getMainFrame());
        if (ret == JFileChooser.APPROVE_OPTION){
        	File f = chooser.getSelectedFile();   
        	FileFilter filter = chooser.getFileFilter(); 
        	if (filter instanceof TxtFileFilter) {
        		String extension = getExtension(f);
        		if (extension == null || !extension.equalsIgnoreCase(((TxtFileFilter) filter).getExtension()))
        			f =  new File(f.getAbsolutePath()
        					+ "." + ((TxtFileFilter) filter).getExtension());
        	}else if(filter instanceof CSVFileFilter) {
        		String extension = getExtension(f);
        		if (extension == null || !extension.equalsIgnoreCase(((CSVFileFilter) filter).getExtension()))
        			f =  new File(f.getAbsolutePath()
        					+ "." + ((CSVFileFilter) filter).getExtension());
        	}else if(filter instanceof ExcelFileFilter) {
        		String extension = getExtension(f);
        		if (extension == null || !extension.equalsIgnoreCase(((ExcelFileFilter) filter).getExtension()))
        			f = new File(f.getAbsolutePath()
        					+ "." + ((ExcelFileFilter) filter).getExtension());
        	}else {
        		String extension = getExtension(f);
        		if (extension == null || !extension.equalsIgnoreCase(((SQLFileFilter) filter).getExtension()))
        			f =  new File(f.getAbsolutePath()
        					+ "." + ((SQLFileFilter) filter).getExtension());
        	}
        	return f;
        }else
        	return null;
	}
	
	/**
	 * The dot must be neither first nor last. ".profile" and "a." give null, and "A.TXT" gives
	 * "txt".
	 */
	public static String getExtension(File f) {   
        String ext = null;   
        String s = f.getName(); 
        // "."在字符串中的位置(lastIndexOf() :最后一个)
        int i = s.lastIndexOf('.'); 
        //是否合法   
        if (i > 0 &&  i < s.length() - 1) {   
            ext = s.substring(i+1).toLowerCase();   
        }   
        return ext;   
    }  
	
	static class TxtFileFilter extends FileFilter { 
        /**
         * Directories are accepted so the chooser can navigate. A file with no extension never
         * matches, because equalsIgnoreCase(null) is false.
         */
        public boolean accept(File f) { 
        	if (f != null) {   
    			if (f.isDirectory()) return true;   
    			if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) return true;   
    		}   
    		return false; 
        } 
        public String getDescription() {
         return "文本文件 (*.txt)"; 
        }
        public String getExtension() {
        	return "txt";
        }
    } 
	
    static class CSVFileFilter extends FileFilter { 
        public boolean accept(File f) { 
        	if (f != null) {   
    			if (f.isDirectory()) return true;   
    			if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) return true;   
    		}   
    		return false; 
        } 
        public String getDescription() {
         return "数据文件 (*.csv)"; 
        }
        public String getExtension() {
        	return "csv";
        }
    } 
	
	static class ExcelFileFilter extends FileFilter { 
        public boolean accept(File f) { 
        	if (f != null) {   
    			if (f.isDirectory()) return true;   
    			if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) return true;   
    		}   
    		return false; 
        } 
        public String getDescription() {
         return "表格文件 (*.xls)"; 
        }
        public String getExtension() {
        	return "xls";
        }
    } 

	static class SQLFileFilter extends FileFilter { 
		public boolean accept(File f) { 
			if (f != null) {   
				if (f.isDirectory()) return true;   
				if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) return true;   
			}   
			return false; 
		} 
		public String getDescription() {
			return "脚本文件 (*.sql)"; 
		}
		public String getExtension() {
			return "sql";
		}
	} 
	
	private TextImportDialog getCurrentDialog(){
		return this;
	}
	
	public void actionPerformed(ActionEvent e){
		if (e.getSource() == getBtnOpen()){
			// Clears the thread references so that Cancel does not find a thread left over from an
			// earlier file.
			txtthread = null;
			txtthread_stream = null;
			txtthread_streamerror = null;
			file = showFileTypeSelectDialog();
			if(file!=null){
		    	setSplitField("  ~  ");
		    	initCurrentUserSchemaList();
		    	initCurrentUserTableList(currentConn.getCurrentConnectUser());
		    	// The detected encoding is selected in the combo only if an item matches it
		    	// case-insensitively. Otherwise the combo keeps its previous selection.
		    	encoding = Application.getFileEncoding(file, true);
		    	for(int i=0;i<getComboBoxFileCharSet().getItemCount();i++){
		    		if(getComboBoxFileCharSet().getItemAt(i).toString().equalsIgnoreCase(encoding)){
		    			getComboBoxFileCharSet().setSelectedIndex(i);
		    			break;
		    		}
		    	}
				Logger.getRootLogger().debug("导入文本("+file.getName()+")字符集格式："+encoding);
				if(file.getName().toUpperCase().endsWith("TXT")){
					try{
					    String lineTxt = null;
					    String totalData = "";
					    InputStreamReader read = new InputStreamReader(
					    		  new FileInputStream(file),
					    		  encoding);	//考虑到编码格式,防异常
					    BufferedReader bufferedReader = new BufferedReader(read);
					    int count = 0;
					    while((lineTxt = bufferedReader.readLine()) != null){
					    	if(count>=20)
					    		break;
					    	totalData += lineTxt;
					    	if(count==0){
					    		boolean found = false;
					    		
					    		initLine = lineTxt;
					    		column = getLineHeader(lineTxt, "", 0);
					    		// 首行含有非列名字符时，视为不含列名
								Pattern pattern = Pattern.compile("[^0-9a-zA-Z_,;|\t\"'$@#一-龥]");
								Matcher matcher = pattern.matcher(lineTxt);
								if (matcher.find()) {
									found = true;
								}
								if(found){
									getChckbxNameInHeader().setSelected(false);
								}else{
									getChckbxNameInHeader().setSelected(true);
								}
					    	}
					    	totalData += "\r\n";
					    	count ++;
					    }
					    
					    //成功读取首行列名后，给控件赋初始值
					    getSpinnerFieldCount().setValue(initLineHeader.size());
						// Combo indices 0 to 4 stand for comma, semicolon, pipe, tab and anything
						// else. This mapping must follow the combo's item order.
						if(colsplitE.equals(",")){
							getComboBoxColSplitE().setSelectedIndex(0);
						}else if(colsplitE.equals(";")){
							getComboBoxColSplitE().setSelectedIndex(1);
						}else if(colsplitE.equals("\\|")){
							getComboBoxColSplitE().setSelectedIndex(2);
						}else if(colsplitE.equals("\t")){
							getComboBoxColSplitE().setSelectedIndex(3);
						}else{
							getComboBoxColSplitE().setSelectedIndex(4);
						}
						
					    bufferedReader.close();				    
					    read.close();
					    textAreaFileData.setText(totalData);
					    textAreaFileData.setCaretPosition(0);
					    
						VecDBField = new Vector<String>();
						VecFileField = new Vector<String>();
						for(int i=1;i<=initLineHeader.size();i++){
							if(getChckbxNameInHeader().isSelected()){
								// List labels take the form "Field1(+<offset>..\"<delimiter>\")
								// <name>", with 1-based field numbers.
								VecDBField.add("Field"+i+"   "+initLineHeader.get(i-1)+"  ~  ");
								VecFileField.add("Field"+i+"(+"+getSpinnerRelivate().getValue()
										+"..\""+getComboBoxColSplitE().getSelectedItem()+"\")"
										+"   "+initLineHeader.get(i-1));
							}else{
								VecDBField.add("Field"+i+"  ~  ");
								VecFileField.add("Field"+i+"(+"+getSpinnerRelivate().getValue()
										+"..\""+getComboBoxColSplitE().getSelectedItem()+"\")");
							}
						}
						listDBField.removeAll();
						listDBField.setListData(VecDBField);
						listFileField.removeAll();
						listFileField.setListData(VecFileField);
						
						// After a file is opened, the position and length controls stay disabled
						// until re-enabled elsewhere.
						RadioStateChange(false);
					}catch(java.io.UnsupportedEncodingException e1){
						Logger.getRootLogger().error("InputStreamReader不支持的字符集格式！", e1);
					}catch(java.io.FileNotFoundException e2){
						Logger.getRootLogger().error("未找到指定的文本文件！", e2);
					}catch(java.io.IOException e3){
						Logger.getRootLogger().error("文件读取过程中产生IO异常！", e3);
					}
				}
			}
		}else if (e.getSource() == getBtnImport()){
			//启动插入线程
			//读取文本文件并组装成SQL
			if(!check()){
				return;
			}else{
				// Buttons are disabled before the thread starts, so a second click cannot launch a
				// parallel import.
				getBtnPreview().setEnabled(false);
				getProgressBar().setVisible(true);
				getBtnImport().setEnabled(false);
				getBtnImportAsStream().setEnabled(false);
				executeSql = AssembleInsertSQL();
				if(executeSql == null || executeSql.length()==0){
					JOptionPane.showMessageDialog(getCurrentDialog(),
							"组装执行SQL失败，请检查文本文件与目标表的字段对应是否正确！",
							"警告", JOptionPane.WARNING_MESSAGE);
					return;
				}
				txtthread = new TxtFileImportThread("导入TXT文本线程", executeSql);
				txtthread.start();
			}
		}else if (e.getSource() == getBtnImportAsStream()){
			//启动插入线程
			//读取文本文件并组装成SQL
			if(!check()){
				return;
			}else{
				getBtnPreview().setEnabled(false);
				getProgressBar().setVisible(true);
				getBtnImport().setEnabled(false);
				getBtnImportAsStream().setEnabled(false);
				executeSql = AssembleImportAsStreamSQL();
				txtthread_stream = new TxtFileImportAsStreamThread("导入TXT文本线程(流式)", executeSql);
				txtthread_stream.start();
			}
		}else if(e.getSource() == getBtnPreview()){
			if(checkFileExist()){
				getJDialog();
			}
		}else if(e.getSource() == getBtnCancel()){
			// An enabled Import button means no import is running, so the dialog closes and
			// releases its connection.
			if(getBtnImport().isEnabled()){
				this.dispose();
				try{
					if(currentConn.getConn()!=null){
						currentConn.closeConn();
					}
				}catch(SQLException e1){
					Logger.getRootLogger().error("关闭导入TXT文本数据窗口连接异常：" + e1.getMessage());
				}
			}else if(txtthread!=null){
				int confirm = JOptionPane.showConfirmDialog(
 		      		   Application.getMainFrame(), 
 		      		    "正在执行导入操作，是否终止？", 
 		      		    "提示", JOptionPane.YES_NO_OPTION);
				if (confirm == JOptionPane.YES_OPTION) {
					// Stopping is only requested here. The dialog stays open until the thread
					// finishes.
					txtthread.stopThread(true);
				} 
			}else if(txtthread_stream!=null){
				int confirm = JOptionPane.showConfirmDialog(
 		      		   Application.getMainFrame(), 
 		      		    "正在执行导入操作，是否终止？", 
 		      		    "提示", JOptionPane.YES_NO_OPTION);
				if (confirm == JOptionPane.YES_OPTION) {
					txtthread_stream.stopThread(true);
				} 
			}else{
				this.dispose();
				try{
					if(currentConn.getConn()!=null){
						currentConn.closeConn();
					}
				}catch(SQLException e1){
					Logger.getRootLogger().error("关闭导入TXT文本数据窗口连接异常：" + e1.getMessage());
				}
			}
		}
	}
	
	/**获取某行中分隔符
	 * @param linedata	行数据
	 * @return	colSplit	该行分隔符
	 */
	private String getFileDataColSplitE(String linedata){
		String colSplit = "";
		// Starts at the line length so any delimiter found inside the line counts as earlier.
		Integer minPos = linedata.length();
		if(linedata.indexOf(",", 1) > 0 && linedata.indexOf(",", 1) < minPos){
			minPos = Integer.valueOf(linedata.indexOf(",",1));
			colSplit = ",";
		}
		if(linedata.indexOf(";", 1) > 0 && linedata.indexOf(";", 1) < minPos){
			minPos = Integer.valueOf(linedata.indexOf(";",1));
			colSplit = ";";
		}
		if(linedata.indexOf("|", 1) > 0 && linedata.indexOf("|", 1) < minPos){
			minPos = Integer.valueOf(linedata.indexOf("|",1));
			colSplit = "\\|";
		}
		if(linedata.indexOf("\t", 1) > 0  && linedata.indexOf("\t", 1) < minPos){
			minPos = Integer.valueOf(linedata.indexOf("\t",1));
			colSplit = "\t";
		}
		return colSplit;
	}
	
	/**获取分隔符选项对应的实际分隔符
	 * @param split	分隔符选项
	 * @return	实际分隔符
	 */
	private String getFileDataColSplit(String split){
		if(split.equals("<tab>"))
			return "\t";
		else if(split.contains("Define:"))
			return split.substring(split.indexOf("Define:")+7);
		else
			return split;
	}
	
	/**
	 * Enables or disables all position, length and delimiter controls together.
	 */
	private void RadioStateChange(boolean state){
		getRdbtnRelivatePosition().setEnabled(state);
		getRdbtnAbsolutePosition().setEnabled(state);
		getRdbtnColCharacterS().setEnabled(state);
		getRdbtnLength().setEnabled(state);
		getRdbtnColCharacterE().setEnabled(state);
		getSpinnerRelivate().setEnabled(state);
		getSpinnerAbsolute().setEnabled(state);
		getComboBoxColSplitS().setEnabled(state);
		getSpinnerLength().setEnabled(state);
		getComboBoxColSplitE().setEnabled(state);
	}
}
