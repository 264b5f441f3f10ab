package com.pelvovex.client.manager.gui.dialog.exp;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.system.Application;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

public class ExportTableDataDialog extends DatabaseObjectAction implements ActionListener{

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTable jTable = null;
	private JTextField txtAim_FilePath = null;
	private JTree jTree = null;
	private String schemaName;
	private String tableName;
	private CheckBoxTreeNode root;
	private JDialog jDialog = null;
	private JPanel jContentPane1 = null;
	private JScrollPane jscPanelViewSQL = null;
	private JTextArea textAreaSQL = null;
	private File file = null;
	private List<String> tables=new ArrayList<String>();
	private List<String> filesName=new ArrayList<String>();
	private List<String> File =new LinkedList<String>();
	/**
	 * This method initializes jDialog	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialogViewSQL() {
		if(jDialog == null) {
			jDialog = new JDialog(this);
			// Built only once; later calls reuse this dialog, and only the SQL text below is
			// refreshed on each call.
			jDialog.setTitle("查看数据抽取SQL");
			jDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("xgdts"))));
			jDialog.setSize(new Dimension(700,580));
			// Centres the 700x580 window on screen; on a 1920x1080 screen this gives
			// x=(1920-700)/2=610 and y=(1080-580)/2=250.
			jDialog.setLocation((Application.screenWidth-700)/2,(Application.screenHeight-580)/2);
			jDialog.setContentPane(getJContentPaneDialog());
			jDialog.setModal(false);
			jDialog.setResizable(false);
		}
		// Rebuilt on every call, so the preview always shows the current column checks and WHERE
		// text.
		textAreaSQL.setText(assembleSQL());
		jDialog.setVisible(true);
		return jDialog;
	}
	/**
	 * This method initializes jContentPane1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPaneDialog() {
		if(jContentPane1 == null) {
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.fill = GridBagConstraints.BOTH;
			gridBagConstraints25.gridy = 0;
			gridBagConstraints25.weightx = 1.0;
			gridBagConstraints25.weighty = 1.0;
			gridBagConstraints25.gridx = 0;
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(getJScrollViewSQL(), gridBagConstraints25);
		}
		return jContentPane1;
	}

	/**
	 * 装配SQL
	 */
	private String assembleSQL(){
		StringBuffer strbuf = new StringBuffer();
	    strbuf.append("SELECT ");
	    strbuf.append("\r\n");
	    // Column 1 holds the checked flag and column 2 the column name. Each checked name is
	    // double-quoted and followed by ", ". For example, checked a and b give "a", "b", .
	    for(int i=0;i<jTable.getRowCount();i++){
		    if(Boolean.valueOf(jTable.getValueAt(i,1).toString())){
		    	strbuf.append("\"");
		    	strbuf.append(jTable.getValueAt(i,2).toString().toString());
		    	strbuf.append("\"");
		    	strbuf.append(", ");
		    }
	    }
	    // Removes only the last comma and leaves its trailing space. At least one row must be
	    // checked, as check_export ensures; otherwise lastIndexOf returns -1 and deleteCharAt
	    // throws.
	    strbuf.deleteCharAt(strbuf.lastIndexOf(","));
	    strbuf.append("\r\n");
	    strbuf.append("FROM ");
	    strbuf.append("\r\n");
	    // The table's component name is used as the FROM target.
	    strbuf.append(jTable.getName() + " ");
	    strbuf.append("\r\n");
	    // A blank or whitespace-only WHERE box adds no WHERE clause; any other text is appended
	    // exactly as typed.
	    if(!getTxtFieldWhereCause().getText().trim().equals("")) {
	    	strbuf.append("WHERE ");
	    	strbuf.append("\r\n");
	    	strbuf.append(getTxtFieldWhereCause().getText());
	    }
	    return strbuf.toString();
	}
	
	private String assembleSQLCount(){
		StringBuffer strbuf = new StringBuffer();
	    strbuf.append("SELECT COUNT(*) ");
	    strbuf.append("FROM ");
	    strbuf.append("\r\n");
	    strbuf.append(jTable.getName() + " ");
	    strbuf.append("\r\n");
	    if(!getTxtFieldWhereCause().getText().trim().equals("")) {
	    	strbuf.append("WHERE ");
	    	strbuf.append("\r\n");
	    	strbuf.append(getTxtFieldWhereCause().getText());
	    }
	    return strbuf.toString();
	}
	
	/**
	 * Selects every column of the given table; the WHERE box is not applied here.
	 */
	private String assembleSQLTables(String tableName){
		StringBuffer strbuf = new StringBuffer();
	    strbuf.append("SELECT ");
	    strbuf.append("\r\n");
	    strbuf.append("*");
	    strbuf.append("\r\n");
	    strbuf.append("FROM ");
	    strbuf.append("\r\n");
	    strbuf.append(tableName + " ");
	    strbuf.append("\r\n");
	    return strbuf.toString();
	}
	
	/**
	 * Counts rows of the given table, using the same WHERE text as the single-table query.
	 */
	private String assembleSQLCountTables(String tableName){
		StringBuffer strbuf = new StringBuffer();
	    strbuf.append("SELECT COUNT(*) ");
	    strbuf.append("FROM ");
	    strbuf.append("\r\n");
	    strbuf.append(tableName + " ");
	    strbuf.append("\r\n");
	    if(!getTxtFieldWhereCause().getText().trim().equals("")) {
	    	strbuf.append("WHERE ");
	    	strbuf.append("\r\n");
	    	strbuf.append(getTxtFieldWhereCause().getText());
	    }
	    return strbuf.toString();
	}
	
	
	/**
	 * This method initializes jscPanelViewSQL	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollViewSQL() {
		if (jscPanelViewSQL == null) {
			jscPanelViewSQL = new JScrollPane();
			jscPanelViewSQL.setViewportView(getTextAreaSQL());
			jScrollPaneStyle.setStyle(jscPanelViewSQL);
		}
		return jscPanelViewSQL;
	}

	/**
	 * This method initializes textAreaSQL	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getTextAreaSQL() {
		if (textAreaSQL == null) {
			textAreaSQL = new JTextArea();
			textAreaSQL.setEditable(false);
		}
		return textAreaSQL;
	}

	/**
	 * 显示数据抽取到外部文件的选择文件类型对话框
	 */
	private File showFileTypeSelectDialog(){
		JFileChooser chooser = new JFileChooser();
		// With the accept-all filter removed, only the four filters below can be active, so the
		// final else branch always sees an SQLFileFilter.
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
		chooser.addChoosableFileFilter(new CSVFileFilter());
		chooser.addChoosableFileFilter(new ExcelFileFilter());
		chooser.addChoosableFileFilter(new SQLFileFilter());
		chooser.addChoosableFileFilter(new TxtFileFilter());
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int ret = chooser.showSaveDialog(Application.getMainFrame());
		if(ret == JFileChooser.APPROVE_OPTION){
			File f = chooser.getSelectedFile();
			FileFilter filter = chooser.getFileFilter();
			if(filter instanceof TxtFileFilter){
				String extension = getExtension(f);
				// The filter's extension is appended when the name has none or a different one.
				// "out" becomes "out.txt", and "out.csv" under the Txt filter becomes
				// "out.csv.txt".
				if(extension == null || !extension.equalsIgnoreCase(((TxtFileFilter)filter).getExtension())){
					return new File(f.getAbsolutePath() + "." + ((TxtFileFilter)filter).getExtension());
				}
			} 
			else if(filter instanceof CSVFileFilter){
				String extension = getExtension(f);
				if(extension == null || !extension.equalsIgnoreCase(((CSVFileFilter)filter).getExtension())){
					return new File(f.getAbsolutePath() + "." + ((CSVFileFilter)filter).getExtension());
				}
			} 
			else if(filter instanceof ExcelFileFilter){
				String extension = getExtension(f);
				if(extension == null || !extension.equalsIgnoreCase(((ExcelFileFilter)filter).getExtension())){
					return new File(f.getAbsolutePath() + "." + ((ExcelFileFilter)filter).getExtension());
				}
			} 
			else{
				String extension = getExtension(f);
				if(extension == null || !extension.equalsIgnoreCase(((SQLFileFilter)filter).getExtension())){
					return new File(f.getAbsolutePath() + "." + ((SQLFileFilter)filter).getExtension());
				}
			}
			return f;
		}
		return null;
	}
	/**
	 * 显示数据抽取到外部文件的选择文件类型对话框
	 */
	private List<String> showFilesTypeSelectDialog(){
		JFileChooser chooser = new JFileChooser();
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
		chooser.addChoosableFileFilter(new CSVFileFilter());
		chooser.addChoosableFileFilter(new ExcelFileFilter());
		chooser.addChoosableFileFilter(new SQLFileFilter());
		chooser.addChoosableFileFilter(new TxtFileFilter());
		// Picks a target directory; the chosen filter only supplies the file type for each
		// exported table.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int ret = chooser.showSaveDialog(Application.getMainFrame());
		if(ret == JFileChooser.APPROVE_OPTION){
			// The returned list is this shared field, cleared only on approval; a cancel returns
			// whatever it held before.
			File.clear();
			File f = chooser.getSelectedFile();
			FileFilter filter = chooser.getFileFilter();
			if(filter instanceof TxtFileFilter){
				String extension = getExtension(f);
				// On success the list is [directory path, extension]. If the directory name
				// already ends in the filter's extension, nothing is added and the list stays
				// empty.
				if(extension == null || !extension.equalsIgnoreCase(((TxtFileFilter)filter).getExtension())){
					File.add(chooser.getSelectedFile().getPath());
					File.add(((TxtFileFilter)filter).getExtension());
					return File;
				}
			} 
			else if(filter instanceof CSVFileFilter){
				String extension = getExtension(f);
				if(extension == null || !extension.equalsIgnoreCase(((CSVFileFilter)filter).getExtension())){
					File.add(chooser.getSelectedFile().getPath());
					File.add(((CSVFileFilter)filter).getExtension());
					return File;
				}
			} 
			else if(filter instanceof ExcelFileFilter){
				String extension = getExtension(f);
				if(extension == null || !extension.equalsIgnoreCase(((ExcelFileFilter)filter).getExtension())){
					File.add(chooser.getSelectedFile().getPath());
					File.add(((ExcelFileFilter)filter).getExtension());
					return File;
				}
			} 
			else{
				String extension = getExtension(f);
				if(extension == null || !extension.equalsIgnoreCase(((SQLFileFilter)filter).getExtension())){
					File.add(chooser.getSelectedFile().getPath());
					File.add(((SQLFileFilter)filter).getExtension());
					return File;
				}
			}
		}
		return File;
	}
	
	
	/*
	 * 获取File的extension
	 */
	public static String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        // A leading dot (i == 0) or a trailing dot gives null, so ".csv" and "data." have no
        // extension. "Data.CSV" gives "csv".
        int i = s.lastIndexOf('.');

        if (i > 0 &&  i < s.length() - 1) {
            ext = s.substring(i+1).toLowerCase();
        }
        return ext;
    }

	/* 
	 * CSV数据文件过滤器
	 */
	static class CSVFileFilter extends FileFilter{

		public boolean accept(File f) {
			if(f != null){
		    	// Directories are accepted so the chooser can still navigate into them.
		    	if(f.isDirectory()){
		    		return true;
		    	}
		    	// getExtension(f) may be null, and equalsIgnoreCase(null) is false, so files
		    	// without an extension are hidden.
		    	if(getExtension().equalsIgnoreCase(ExportTableDataDialog.getExtension(f))){
		    		return true;
		    	}
		    }
			return false;
		}

		public String getDescription() {
			return "数据文件 (*.csv)";
		}
		
		public String getExtension(){
			return "csv";
		}

	}
	/* 
	 * Excel表格文件过滤器
	 */
	static class ExcelFileFilter extends FileFilter{

		public boolean accept(File f) {
			if(f != null){
		    	if(f.isDirectory()){
		    		return true;
		    	}
		    	if(getExtension().equalsIgnoreCase(ExportTableDataDialog.getExtension(f))){
		    		return true;
		    	}
		    }
			return false;
		}

		public String getDescription() {
			return "表格文件 (*.xls)";
		}
		
		public String getExtension(){
			return "xls";
		}

	}
	/* 
	 * SQL脚本文件过滤器
	 */
	static class SQLFileFilter extends FileFilter{

		public boolean accept(File f) {
			if(f != null){
		    	if(f.isDirectory()){
		    		return true;
		    	}
		    	if(getExtension().equalsIgnoreCase(ExportTableDataDialog.getExtension(f))){
		    		return true;
		    	}
		    }
			return false;
		}

		public String getDescription() {
			return "脚本文件 (*.sql)";
		}
		
		public String getExtension(){
			return "sql";
		}

	}
	/* 
	 * Txt文本文件过滤器
	 */
	static class TxtFileFilter extends FileFilter{

		public boolean accept(File f) {
			if(f != null){
		    	if(f.isDirectory()){
		    		return true;
		    	}
		    	if(getExtension().equalsIgnoreCase(ExportTableDataDialog.getExtension(f))){
		    		return true;
		    	}
		    }
			return false;
		}

		public String getDescription() {
			return "文本文件 (*.txt)";
		}

		public String getExtension(){
			return "txt";
		}
	}
	
	protected boolean check_export() {
		boolean flag;
		CheckBoxTreeNode node = (CheckBoxTreeNode) jTree.getModel().getRoot();
		// Appends every selected table node to filesName and tables before the checks below.
		visitAllNodes(node);
		boolean colselect = false;
		// Only single-table export is validated here; any other mode returns true at once.
		if (getRdbtnExpOne().isSelected()) {
			for (int i = 0; i < jTable.getRowCount(); i++) {
				if (Boolean.valueOf(jTable.getValueAt(i, 1).toString())) {
					colselect = true;
					break;
				}
			}
			if (!colselect) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), "请先选择导出对象以及其表列！", "警告", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			if (getTxtAim_FilePath().getText().equals("") || getTxtAim_FilePath().getText() == null) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), "请选择导出文件类型以及路径！", "警告", JOptionPane.WARNING_MESSAGE);
				txtAim_FilePath.requestFocus();
				return false;
			} else {
				if (!getTxtAim_FilePath().getText().equals("")) {
					String path = getTxtAim_FilePath().getText();
					file = new File(path);
					if (!file.exists()) {
						try {
							file.createNewFile();
							flag = true;
						} catch (IOException e) {
							JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "导出日志", JOptionPane.ERROR_MESSAGE);
							Logger.getRootLogger().error("新生成文件时产生异常！", e);
							return false;
						}

					} else {
						// Only an explicit yes continues; choosing no or closing the dialog
						// cancels the export.
						int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "此文件已存在，要覆盖吗？", "提示", JOptionPane.YES_NO_OPTION);
						if (confirm == JOptionPane.NO_OPTION || confirm == JOptionPane.CLOSED_OPTION) {
							return false;
						} else {
							try {
								// The existing file is replaced by a new empty file before any
								// data is written.
								file.delete();
								file.createNewFile();
								flag = true;
							} catch (IOException e) {
								JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "导出日志", JOptionPane.ERROR_MESSAGE);
								Logger.getRootLogger().error("覆盖原有文件时产生异常！", e);
								return false;
							}

						}
					}
				}else{
					flag = true;
				}
			}
		}else{
			flag = true;
		}
		return flag;
	}
	
	/**
	 * i indexes filesName and must be below its size. Each entry is "schema.table", so a directory
	 * out with entry S1.T1 and type csv gives out\S1.T1.csv.
	 */
	protected boolean check_export_files(int i,String fileType) {
		boolean flag;
		CheckBoxTreeNode node = (CheckBoxTreeNode) jTree.getModel().getRoot();
			String path = getTxtAim_FilePath().getText();
			file = new File(path+"\\"+filesName.get(i)+"."+fileType);
			if (!file.exists()) {
				try {
					file.createNewFile();
					flag = true;
				} catch (IOException e) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "导出日志", JOptionPane.ERROR_MESSAGE);
					Logger.getRootLogger().error("新生成文件时产生异常！", e);
					return false;
				}

			} else {
				// Asked once per existing file; declining stops at this table with false.
				int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),filesName.get(i)+"."+fileType+ "此文件已存在，要覆盖吗？", "提示", JOptionPane.YES_NO_OPTION);
				if (confirm == JOptionPane.NO_OPTION || confirm == JOptionPane.CLOSED_OPTION) {
					return false;
				} else {
					try {
						file.delete();
						file.createNewFile();
						flag = true;
					} catch (IOException e) {
						JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "导出日志", JOptionPane.ERROR_MESSAGE);
						Logger.getRootLogger().error("覆盖原有文件时产生异常！", e);
						return false;
					}

				}
			}
		return flag;
	}
	private void visitAllNodes(CheckBoxTreeNode node) {

		if (node.getChildCount() >= 0) {
			for (Enumeration e = node.children(); e.hasMoreElements();) {
				CheckBoxTreeNode n = (CheckBoxTreeNode) e.nextElement();
				// Only nodes whose parent is not the root are recorded, i.e. tables under a schema
				// node; the schema nodes themselves are skipped. The name becomes "parent.node".
				if ((n.getParent() != root) && n.isSelected()) {
					filesName.add(n.getParent().toString()+"."+n.toString());
					tables.add(n.toString());
				}
				// Recurses into every child whether or not it is selected, so selected nodes at
				// any depth are found.
				visitAllNodes(n);
			}
		}
	}
	
	private ExportTableDataDialog getCurrentDialog(){
		return this;
	}
	private String getCurrentSchema(){
		// Wrapped in double quotes so the name is used as a quoted identifier.
		return "\""+schemaName+"\"";
	}
	private String getCurrentTableName(){
		return "\""+tableName+"\"";
	}

	// 获得换行符值
	private String getRowSplit() {
		// The \r and \n options return the two-character escape text (a backslash plus a letter).
		// The \r\n option returns the real CR LF characters.
		if (getComBoxLineSplit().getSelectedItem().equals("换行：\\r")) {
			return "\\r";
		} else if (getComBoxLineSplit().getSelectedItem().equals("换行：\\n")) {
			return "\\n";
		} else if (getComBoxLineSplit().getSelectedItem().equals("换行：\\r\\n")) {
			return "\r\n";
		} else {
			if (getComBoxLineSplit().getSelectedItem().toString().contains("自定义：")) {
				// Returns the text after the last "自定义：" prefix; "自定义：##" gives "##".
				return getComBoxLineSplit().getSelectedItem().toString().substring(getComBoxLineSplit().getSelectedItem().toString().lastIndexOf("自定义：") + "自定义：".length());
			} else {
				// Any other entry is used as the separator exactly as shown.
				return getComBoxLineSplit().getSelectedItem().toString();
			}
		}
	}
	// 获得列分隔符值
	private String getColSplit() {
		if (getComBoxColSplit().getSelectedItem().equals("竖线：|")) {
			return "|";
		} else if (getComBoxColSplit().getSelectedItem().equals("逗号：,")) {
			return ",";
		} else if (getComBoxColSplit().getSelectedItem().equals("分号：;")) {
			return ";";
		} else if (getComBoxColSplit().getSelectedItem().equals("TAB键")) {
			// The TAB option returns a real tab character.
			return "\t";
		} else {
			if (getComBoxColSplit().getSelectedItem().toString().contains("自定义：")) {
				return getComBoxColSplit().getSelectedItem().toString().substring(getComBoxColSplit().getSelectedItem().toString().lastIndexOf("自定义：") + "自定义：".length());
			} else {
				return getComBoxColSplit().getSelectedItem().toString();
			}
		}
	}
}
