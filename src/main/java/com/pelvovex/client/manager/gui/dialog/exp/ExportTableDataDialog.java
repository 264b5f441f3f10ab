/*
 * Swing dialog that exports database table rows to TXT, CSV, XLS or SQL files. It works in two
 * modes: one table with chosen columns and an optional WHERE text, or every table checked in the
 * schema tree with one file per table. It opens its own DBConnection from the caller's URL and
 * role. The tree, the column table and all eight worker thread classes query through that one
 * connection and share fields such as file, schemaName, tableName, FilePath, FileType, tables and
 * filesName. Selecting a tree node loads that table's columns into jTable, whose name and checked
 * rows later become the FROM target and column list of the export query. The export button
 * validates through check_export, swaps the path controls for the progress bar and starts one
 * thread, chosen by file extension or by FileType; that thread nulls its own reference and
 * restores the controls in its finally block.
 */
package com.pelvovex.client.manager.gui.dialog.exp;

import com.alee.laf.radiobutton.WebRadioButton;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import com.csvreader.CsvWriter;
import com.pelvovex.client.manager.XuguSQLSyntax.DDL_INDEX_CREATE;
import com.pelvovex.client.manager.action.implement.BaseObjectActionInterface;
import com.pelvovex.client.manager.common.PopedomTreeCellRenderer;
import com.pelvovex.cloudjdbc.ResultSetMetaData;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultTreeModel;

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
 * Xugu Table Data Export class
 *
 * Dialog for choosing a table, and in single-table mode its columns, to export. The schema tree
 * drives the column table shown beside it.
 * The export dialog is built from lazily created components. Each getter makes its widget once and
 * returns the same instance afterwards, so listeners are attached only once. The dialog itself is
 * the ActionListener for its buttons.
 * Dialog action that exports one table's rows to a TXT or CSV file on a background thread. The TXT
 * export can also write the table's DDL to a sibling "_sql" file.
 * This dialog exports a table's rows to an Excel sheet or an SQL script on a worker thread. It
 * updates the progress bar and restores the path controls when the thread ends.
 * This dialog exports the tables checked in jTree to one TXT or CSV file per table, each on its
 * own worker thread.
 * 导出表数据到文件对话框类
 */
public class ExportTableDataDialog extends DatabaseObjectAction implements ActionListener {

	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;

	//自定义界面控件风格
	private JPanelStyle_1 jPanelStyle_1 = new JPanelStyle_1();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle(); 
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTreeStyle jTreeStyle = new JTreeStyle();
	//控件声明与实例化	
	private JPanel panTop = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JPanel panMiddle = null;
	private JTable jTable = null;
	private JPanel panBottom = null;
	private JLabel jLabel5 = null;
	private JButton btnFinish = null;
	private JButton btnCancel = null;
	private JButton btnSelectAll = null;
	private JButton btnReverSelect = null;
	private JButton btnCancleSelect = null;
	private JLabel lblSet = null;
	private JTextField txtAim_FilePath = null;
	private JButton btnAim_FilePath = null;
	private JLabel jLabel7 = null;
	private JProgressBar progressBar = null;
	private JScrollPane jScrollPane1 = null;
	private JTree jTree = null;
	private JScrollPane jScrollPane2 = null;
	private Boolean interrupt = false;

	/**
	 * Schema and table of the node last selected, or the schema last expanded, in the tree. The
	 * single-table threads pass them to CollectDatabaseObject for the DDL, and getCurrentSchema
	 * and getCurrentTableName quote them for jTable's name.
	 */
	private String schemaName;
	private String tableName;
	/**
	 * Private connection opened in the constructor from the caller's URL and role. Every query in
	 * the dialog and its threads runs through it, and it is closed only when the dialog is closed
	 * with no export running.
	 */
	private DBConnection currentConn;
	
	/**
	 * Rows and header for the column table. They are rebuilt from scratch on each tree selection
	 * and handed to a new TableColumnSelectModel; rowdata is the row being filled at the time.
	 */
	private Vector<Vector<Object>> data; //table data
	private Vector<Object> rowdata;
	private Vector<Object> column; 
	
	/**
	 * Root of the current tree, replaced by every init call. visitAllNodes compares a node's
	 * parent with it to tell schema nodes, whose parent is the root, from table nodes.
	 */
	private CheckBoxTreeNode root;
	private TableColumnSelectModel tableColumnInforTableModel;
	
	/*百分比计算中打印数据多余条数以及数据总量的参数定义*/
	public Object[] parameters = null;
	// 定义一个messageFormat，以便处理带参数的消息
	public MessageFormat messageFormat = null;

	/*数据导出配置控件声明*/
	private JPanel panObject = null;
	private JPanel panSet = null;
	private JCheckBox chkBoxTableStruct = null;
	private JCheckBox cheBoxExportCol = null;
	private JLabel lblColSplit = null;
	private JLabel lblLineSplit = null;
	private JComboBox comBoxColSplit = null;
	private JComboBox comBoxLineSplit = null;
	private JLabel lblWhereCause = null;
	private JTextField txtFieldWhereCause = null;
	private JButton btnViewSQL = null;
	
	//TAB区查看SQL
	private JDialog jDialog = null;  
	private JPanel jContentPane1 = null;
	private JScrollPane jscPanelViewSQL = null;
	private JTextArea textAreaSQL = null;

	/**
	 * Target file of the current export. It is chosen in single mode, rebuilt from the path text
	 * by check_export, and reassigned for each table by check_export_files and the multi-file
	 * threads.
	 */
	private File file = null;
	/**
	 * DDL file written next to a TXT export when the table-structure box is checked.
	 */
	private File file_sql = null;
	/* 创建导出表数据线程参数声明 */
	private TxtFileWriteThread txtthread = null;//导出单文件TXT线程引用
	private CSVFileWriteThread csvthread = null;//导出单文件CSV线程引用
	private ExeclFileWriteThread execlthread = null;//导出单文件EXECL线程引用
	private SQLFileWriteThread sqlthread = null;//导出单文件SQL线程引用
	private TxtFilesWriteThread txtsthread = null;//导出多文件TXT线程引用
	private CSVFilesWriteThread csvsthread = null;//导出多文件CSV线程引用
	private ExeclFilesWriteThread execlsthread = null;//导出多文件EXECL线程引用
	private SQLFilesWriteThread sqlsthread = null;//导出多文件SQL线程引用
	
	/**
	 * One listener instance is shared by both mode radio buttons, so either button's change runs
	 * the same mode switch.
	 */
	private HandleItemListener handleItemListener = new HandleItemListener();
	//对象

	protected LinkedHashMap<String,Vector<Object>> taskObject;

	//导出单文件/多文件选择
	private WebRadioButton rdbtnExpOne;
	private WebRadioButton rdbtnExpMore;
	/**
	 * initialize adds both mode radio buttons to this group so only one is selected. The mode
	 * decides the column-table layout, the tree renderer and which thread family the export button
	 * starts.
	 */
	private ButtonGroup btnGroup = new ButtonGroup();
	/**
	 * Parallel lists filled by visitAllNodes. Entry i of filesName is "schema.table" and entry i
	 * of tables is the bare table name of the same checked node. They grow on every call, so each
	 * multi-file thread clears them before walking the tree.
	 */
	private List<String> tables = new ArrayList<String>();
	private List<String> filesName = new ArrayList<String>();
	//多文件导出时选择的目录与文件类型
	private String FilePath = null;
	/**
	 * Directory and extension picked in multi-file mode. FileType holds the literal returned by
	 * one filter's getExtension, so the == comparisons with "txt", "csv", "xls" and "sql" compare
	 * the same interned string instances.
	 */
	private String FileType = null;
	/**
	 * Holds [directory, extension] after a multi-file choice and is itself the list that
	 * showFilesTypeSelectDialog returns. In expressions of this class the simple name File
	 * resolves to this field, so the file separator has to be written as java.io.File.separator;
	 * File.separator would refer to this list.
	 */
	private List<String> File = new LinkedList<String>();

	/**
	 * Empties the collected-object map before each table's DDL is gathered, so a later table does
	 * not write the previous table's entries again. It creates the map on first use.
	 */
	@Override
	protected synchronized void initSearchTaskObject(){
		if(taskObject != null){
			taskObject.clear();
		}else{
			taskObject = new LinkedHashMap<String,Vector<Object>>();
		}
	}
	/**
	 * Stores one collected object under its key. A vector is accepted only with exactly 16
	 * entries, since the threads later read positions up to 15 of it. A null or wrongly sized
	 * vector only raises an error dialog and leaves the map unchanged. A repeated key replaces the
	 * earlier value and keeps its original insertion position.
	 */
	@Override
	protected synchronized void addSearchTaskObject(String key, Vector<Object> obj) {
		if(taskObject == null){
			
			taskObject = new LinkedHashMap<String,Vector<Object>>();
		}
		if(obj == null || obj.size() != 16){//判断是否为表对象，若收集够表所有信息，容量为16
			JOptionPane.showMessageDialog(Application.getMainFrame(), "源数据库对象信息错误(信息不完整)！", "错误：源数据库", JOptionPane.ERROR_MESSAGE); 
		}else{
			taskObject.put(key, obj);
		}
	}
	/**
	 * Creates the map lazily so callers never get null. The returned map is the live field, so
	 * changes by callers show up here.
	 */
	@Override
	protected synchronized LinkedHashMap<String, Vector<Object>> getTaskObject() {
		if(taskObject == null){//若源数据库表对象集合未初始化，先初始化
			taskObject = new LinkedHashMap<String,Vector<Object>>();
		}
		return taskObject;
	}

	/**
	 * Dispatches on the action command, which for these buttons is their label text. Renaming a
	 * button's label therefore also needs the matching string changed here.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The export button stays disabled for the whole run of an export. Its enabled state is
		// therefore the test for whether the dialog and its connection can be closed now.
		if(e.getActionCommand().equals("关闭(C)")){
			if(getBtnExport().isEnabled()){
				dispose();
				try {
					if(currentConn.getConn() != null){
						currentConn.closeConn();
					}
				} catch (SQLException e1) {
					Logger.getRootLogger().error("关闭导出表数据窗口连接异常：" + e1.getMessage());
				}
			}else if(txtthread != null){
				// Stopping only clears the thread's run flag. The thread ends after its current
				// row and restores the controls itself, and the dialog stays open until it is
				// closed again.
				int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "正在执行导出操作，是否终止？", "提示", JOptionPane.YES_NO_OPTION);
				if(confirm == JOptionPane.YES_OPTION){
					txtthread.stopThread(true);
				}
			}else if(csvthread != null){
				int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "正在执行导出操作，是否终止？", "提示", JOptionPane.YES_NO_OPTION);
				if(confirm == JOptionPane.YES_OPTION){
					csvthread.stopThread(true);
				}
			}else if(execlthread != null){
				int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "正在执行导出操作，是否终止？", "提示", JOptionPane.YES_NO_OPTION);
				if(confirm == JOptionPane.YES_OPTION){
					execlthread.stopThread(true);
				}
			}else if(sqlthread != null){
				int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "正在执行导出操作，是否终止？", "提示", JOptionPane.YES_NO_OPTION);
				if(confirm == JOptionPane.YES_OPTION){
					sqlthread.stopThread(true);
				}
			}else if(txtsthread != null || csvsthread != null || execlsthread != null || sqlsthread != null){
				//多文件导出线程同样只发送终止请求
				int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "正在执行导出操作，是否终止？", "提示", JOptionPane.YES_NO_OPTION);
				if(confirm == JOptionPane.YES_OPTION){
					if(txtsthread != null) txtsthread.stopThread(true);
					if(csvsthread != null) csvsthread.stopThread(true);
					if(execlsthread != null) execlsthread.stopThread(true);
					if(sqlsthread != null) sqlsthread.stopThread(true);
				}
			}else{
				// Reached when the export button is disabled but no thread reference is set; the
				// dialog then closes as it does when idle.
				dispose();
				try {
					if(currentConn.getConn() != null){
						currentConn.closeConn();
					}
				} catch (SQLException e1) {
					Logger.getRootLogger().error("关闭导出表数据窗口连接异常：" + e1.getMessage());
				}
			}
		}else if(e.getActionCommand().equals("全选")){
			// Column 1 holds the Boolean selection flag only in single-table mode. The three
			// selection buttons are disabled in multi-table mode by HandleItemListener.
			for(int i = 0; i < jTable.getRowCount(); i++){
				jTable.setValueAt(true, i, 1);
			}
			jTable.repaint();
		}else if(e.getActionCommand().equals("反选")){
			// Each flag is read through toString and Boolean.valueOf. Any case of "true" becomes
			// false, and any other value becomes true.
			for(int i = 0; i < jTable.getRowCount(); i++){
				if(Boolean.valueOf(jTable.getValueAt(i, 1).toString())){
					jTable.setValueAt(false, i, 1);
				}else{
					jTable.setValueAt(true, i, 1);
				}
			}
			jTable.repaint();
		}else if(e.getActionCommand().equals("撤消")){
			for(int i = 0; i < jTable.getRowCount(); i++){
				jTable.setValueAt(false, i, 1);
			}
			jTable.repaint();
		}else if(e.getActionCommand().equals("查看SQL")){
			//至少选中一列才能查看SQL
			boolean containCol = false;
			for(int i = 0; i < jTable.getRowCount(); i++){
				if(Boolean.valueOf(jTable.getValueAt(i, 1).toString())){
					containCol = true;
					break;
				}
			}
			// The SQL window is built on first use and refilled from assembleSQL on each click.
			// assembleSQL needs at least one checked column, which the loop above has just
			// confirmed.
			if(containCol){
				getJDialogViewSQL();
			}else{
				JOptionPane.showMessageDialog(Application.getMainFrame(), "请先选择导出的表列字段！", "消息：", JOptionPane.INFORMATION_MESSAGE);
			}
		}else if(e.getActionCommand().equals("选择")){
			// Multi-table mode asks for a directory and an extension, single-table mode for one
			// file. In both, the chosen type sets the options: TXT enables everything, SQL keeps
			// only the table-structure box, CSV keeps only the column-header box, and XLS keeps
			// neither. For the last three types the separators are forced to comma and CR LF and
			// then locked.
			if(getRdbtnExpMore().isSelected()){
				//多文件导出：返回目录与文件类型
				File = showFilesTypeSelectDialog();
				// An empty list means no usable choice. FilePath and FileType then become null,
				// and check_export rejects the export.
				FilePath = File.isEmpty() ? null : File.get(0);
				FileType = File.isEmpty() ? null : File.get(1);
				if(FilePath != null){
					txtAim_FilePath.setText(FilePath);
					if(FileType == "txt"){
						getChkBoxTableStruct().setEnabled(true);
						getCheBoxExportCol().setEnabled(true);
						getComBoxColSplit().setEnabled(true);
						getComBoxLineSplit().setEnabled(true);
						lblColSplit.setEnabled(true);
						lblLineSplit.setEnabled(true);
					}else if(FileType == "csv" || FileType == "xls" || FileType == "sql"){
						if(FileType == "sql"){
							getChkBoxTableStruct().setEnabled(true);
						}else{
							getChkBoxTableStruct().setEnabled(false);
						}
						if(FileType == "csv"){
							getCheBoxExportCol().setEnabled(true);
						}else{
							getCheBoxExportCol().setEnabled(false);
						}
						getComBoxColSplit().setEnabled(false);
						getComBoxLineSplit().setEnabled(false);
						// Index 1 of the column list is the comma entry, and index 2 of the line
						// list is CR LF.
						getComBoxColSplit().setSelectedIndex(1);
						getComBoxLineSplit().setSelectedIndex(2);
						lblColSplit.setEnabled(false);
						lblLineSplit.setEnabled(false);
					}
				}
			}else{
				// The returned file already ends in the chosen filter's extension, so the suffix
				// tests below pick the matching option set. A cancelled chooser returns null and
				// leaves the earlier path text in place.
				file = showFileTypeSelectDialog();
				if(file != null){
					txtAim_FilePath.setText(file.getPath());
					if(file.getName().toUpperCase().endsWith("TXT")){
						getChkBoxTableStruct().setEnabled(true);
						getCheBoxExportCol().setEnabled(true);
						getComBoxColSplit().setEnabled(true);
						getComBoxLineSplit().setEnabled(true);
						lblColSplit.setEnabled(true);
						lblLineSplit.setEnabled(true);
					}else if(file.getName().toUpperCase().endsWith("CSV")
							|| file.getName().toUpperCase().endsWith("XLS")
							|| file.getName().toUpperCase().endsWith("SQL")){
						if(file.getName().toUpperCase().endsWith("SQL")){
							getChkBoxTableStruct().setEnabled(true);
						}else{
							getChkBoxTableStruct().setEnabled(false);
						}
						if(file.getName().toUpperCase().endsWith("CSV")){
							getCheBoxExportCol().setEnabled(true);
						}else{
							getCheBoxExportCol().setEnabled(false);
						}
						getComBoxColSplit().setEnabled(false);
						getComBoxLineSplit().setEnabled(false);
						getComBoxColSplit().setSelectedIndex(1);
						getComBoxLineSplit().setSelectedIndex(2);
						lblColSplit.setEnabled(false);
						lblLineSplit.setEnabled(false);
					}
				}
			}
		}else if(e.getActionCommand().equals("导出(E)") && check_export()){
			// This branch runs only after check_export returned true, which in single mode has
			// already created or emptied the target file. Disabling export marks the run as active
			// for the close button. The path field and its button are hidden so that the progress
			// bar, which sits in the same cell, shows instead.
			getBtnExport().setEnabled(false);
			getTxtAim_FilePath().setVisible(false);
			getBtnAim_FilePath().setVisible(false);
			getProgressBar().setVisible(true);
			jLabel7.setText("当前导出进度：");
			jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Single-table mode picks the thread by the file's extension, with TXT as the
			// fallback. Multi-table mode picks it by FileType, also falling back to TXT.
			if(getRdbtnExpOne().isSelected()){
				//单文件导出：按文件扩展名选择导出线程
				if(file.getName().toUpperCase().endsWith("CSV")){
					Logger.getRootLogger().debug("线程：导出CSV文本启用！");
					csvthread = new CSVFileWriteThread("导出CSV文本线程");
					csvthread.start();
				}else if(file.getName().toUpperCase().endsWith("XLS")){
					Logger.getRootLogger().debug("线程：导出EXECL文本启用！");
					execlthread = new ExeclFileWriteThread("导出EXECL文本线程");
					execlthread.start();
				}else if(file.getName().toUpperCase().endsWith("SQL")){
					Logger.getRootLogger().debug("线程：导出SQL文本启用！");
					sqlthread = new SQLFileWriteThread("导出SQL文本线程");
					sqlthread.start();
				}else{
					Logger.getRootLogger().debug("线程：导出TXT文本启用！");
					txtthread = new TxtFileWriteThread("导出TXT文本线程");
					txtthread.start();
				}
			}else if(FileType == "csv"){
				Logger.getRootLogger().debug("线程：导出CSV文本启用！");
				csvsthread = new CSVFilesWriteThread("导出CSV文本线程");
				csvsthread.start();
			}else if(FileType == "xls"){
				Logger.getRootLogger().debug("线程：导出EXECL文本启用！");
				execlsthread = new ExeclFilesWriteThread("导出EXECL文本线程");
				execlsthread.start();
			}else if(FileType == "sql"){
				Logger.getRootLogger().debug("线程：导出SQL文本启用！");
				sqlsthread = new SQLFilesWriteThread("导出SQL文本线程");
				sqlsthread.start();
			}else{
				Logger.getRootLogger().debug("线程：导出TXT文本启用！");
				txtsthread = new TxtFilesWriteThread("导出TXT文本线程");
				txtsthread.start();
			}
		}
	}
	
	/**
	 * 自定义可编辑表格模型
	 * 重写isCellEditable方法：仅第二列可编辑
	 * 表列表中自定义的 TableModel，只有第二列可编辑；除选择列外所有的单元格都不能编辑，并且设置各列的数据类型
	 */
	private class TableColumnSelectModel extends EditableTableModel{

		private static final long serialVersionUID = 1L;

		public TableColumnSelectModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Only column 1, the per-column export checkbox, can be edited.
		 * Column 1 holds the Boolean "选择" flag when single-table export is selected.
		 */
		public boolean isCellEditable(int row, int column) {
			// 只有第1列(选择列)可以编辑,其余都不能编辑
			if(column != 1){ 
				return false;
			}else{
				return true;
			}
		}
	
		/**
		 * 用来获取列的数据类型
		 */
		@SuppressWarnings("unchecked")
		public Class getColumnClass(int columnIndex) {
			// JTable chooses a checkbox renderer and editor for Boolean columns. Reporting the
			// class of row 0's value therefore makes the selection column show as checkboxes and
			// the sequence column as numbers. A null in row 0 reports String.
			if(this.getValueAt(0, columnIndex)==null){
				return "<null>".getClass();
			}
			return super.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * Export Table Data dialog construct method.
	 *
	 *@param frame
	 *@param currentConn
	 *               
	 */
	public ExportTableDataDialog(java.awt.Frame frame, DBConnection currentConn) {
		// The dialog works on a fresh DBConnection built from the caller's URL and role, so
		// closing it here leaves the caller's connection open. If opening fails, the error is only
		// logged and initialize never runs, so the dialog is neither laid out nor shown.
		super(frame);
		try {
			this.currentConn = new DBConnection(currentConn.getUrl(),currentConn.getRole());
			initialize();
		} catch (ClassNotFoundException e) {
			Logger.getRootLogger().error(e.getMessage());
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage());
		}
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The dialog size is the screen size minus the screen insets and minus the configured
		// border width and height.
		Insets inset = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		this.setSize(Application.screenWidth-inset.left-inset.right-Application.getClientProp().getBorderWidth(), 
				Application.screenHeight-inset.top-inset.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("Export Table Data...");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export"))));
		this.setResizable(false);  
        this.setContentPane(getJContentPane());
        
        // With a failed connection state, the method returns after setting the content pane. This
        // happens before the radio buttons are grouped and the tree is loaded, and setVisible is
        // never called, so the dialog is not shown.
        if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2 ) {
			return;
		}
		// Grouping must happen before init, since init and the tree listeners read which mode
		// button is selected.
		btnGroup.add(getRdbtnExpOne());
		btnGroup.add(getRdbtnExpMore());
		init();
        this.setVisible(true);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	public void init() {
		
		// Rebuilds the tree from scratch. A new root and JTree replace the previous ones, the
		// schemas are queried under the root, and each schema's tables are loaded at once. It runs
		// from initialize and again on every mode change, so the renderer and listeners always
		// belong to the current tree.
		root = new CheckBoxTreeNode("root");
		jTree = new JTree(root);
		addRealSchema(root);
		CheckBoxTreeNode currentNode = (CheckBoxTreeNode) jTree.getModel()
				.getRoot();
		Enumeration e = currentNode.children();
		CheckBoxTreeNode node = (CheckBoxTreeNode) e.nextElement();
		// Walks the root's children through one enumeration and advances only while i is below the
		// last index, so nextElement is never called past the last schema.
		for (int i = 0; i <= (root.getChildCount() - 1); i++) {
			if (node instanceof RealSchema) {
				schemaName = node.toString();
				
				// 把该模式下的表加入到这个节点中
				addRealTable(node, schemaName,node.isSelected());
			}
			if (i < root.getChildCount() - 1) {
				node.children();
				node = (CheckBoxTreeNode) e.nextElement();
			}
		}

		((DefaultTreeModel) jTree.getModel()).reload(currentNode);
		// Expands rows from count down to 1. Going from the bottom up keeps the row numbers of the
		// rows above unchanged as each one opens; with 3 schemas it calls expandRow with 3, then
		// 2, then 1. The expansion listener is added afterwards, so these expansions do not reload
		// tables.
		for (int i = 0; i < root.getChildCount(); i++) {
			jTree.expandRow(root.getChildCount() - i);
		}
		jTree.setRootVisible(false);
		jTree.setShowsRootHandles(true);
		jTreeStyle.setStyle(jTree);
		// The new tree replaces whatever the scroll pane showed, including the placeholder tree
		// from getJTree.
		jScrollPane1.setViewportView(jTree);
		
		jTree.addMouseListener(new CheckBoxTreeNodeSelectionListener());
		
		//选择导出多表数据时设置复选框树.
		if(this.getRdbtnExpOne().isSelected())
		{
			// Single-table mode shows plain icons. Multi-table mode uses the checkbox renderer,
			// whose checks visitAllNodes later collects.
			jTree.setCellRenderer(new PopedomTreeCellRenderer());//设置图标样式(无复选框)
		}else{
			jTree.setCellRenderer(new CheckBoxTreeCellRenderer());//设置复选框树
		}
		
		// 添加展开事件
		jTree.addTreeExpansionListener(new TreeExpansionListener() {

			public void treeCollapsed(TreeExpansionEvent e) {
			}

			// Each expansion drops the schema's table nodes and reloads them from the database, so
			// repeated expansions do not duplicate nodes. The schema's own check state is copied
			// to the reloaded tables.
			public void treeExpanded(TreeExpansionEvent e) {
				
				CheckBoxTreeNode currentNode = (CheckBoxTreeNode) e.getPath()
						.getLastPathComponent();
				currentNode.removeAllChildren();
				if (currentNode instanceof RealSchema) {
					schemaName = e.getPath().getLastPathComponent().toString();

					addRealTable(currentNode, schemaName, currentNode.isSelected());
				}
				((DefaultTreeModel) jTree.getModel()).reload(currentNode);

			}

		});
		
		jTree
		.addTreeSelectionListener(new TreeSelectionListener() {

			// Selecting a table loads its columns: the path's parent gives the schema and the last
			// element gives the table. Two queries run side by side, the configured column query
			// and a fixed query on ALL_COLUMNS ordered by COL_NO. Their rows are read in step, so
			// both must list the same columns in the same order.
			public void valueChanged(
					TreeSelectionEvent e) {
				schemaName = e.getPath().getParentPath()
						.getLastPathComponent().toString();
				tableName = e.getPath().getLastPathComponent()
						.toString();
				// 生成列名
				column = new Vector<Object>();
				// 定义行数据
				data = new Vector<Vector<Object>>();
				ResultSet rsm = null;
				// Schema and table names pass through Application.QuotaDatabaseObjectSin before
				// being placed into both queries. These locals hide the public fields of the same
				// names.
				Object[] parameters = new String[] {
						Application.QuotaDatabaseObjectSin(schemaName),
						Application.QuotaDatabaseObjectSin(tableName) };
				MessageFormat messageFormat = new MessageFormat(Application
						.getProperties().getProperty(
								"ExportUserObjectsDataDialog.collectTableColumnInfo"));// 收集列相关信息
				String sql = messageFormat.format(parameters);
				int seq = 0; // 序号
				String sql_str = "select col_name,type_name,\"VARYING\",NOT_NULL,IS_SERIAL,TIMESTAMP_T,DEF_VAL,COMMENTS,SCALE,COL_NO FROM ALL_COLUMNS A  WHERE table_id=(select table_id from ALL_tables where "
						+ "table_name =" +
								parameters[1]
								+ " and schema_id = (select schema_id from all_schemas where schema_name = "+
								parameters[0]+ ")) " +
								"ORDER BY COL_NO";
				Statement sta = null;
				try {
					sta = currentConn.getConn().createStatement();
					rsm = sta.executeQuery(sql_str);
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
				try {
					currentConn.query(sql);// 执行SQL查询
					// The second result set is advanced once per row of the first. This gives each
					// row its type name and its TIMESTAMP_T value for the type mapping below.
					while (currentConn.getRs().next()) {
						rsm.next();
						rowdata = new Vector<Object>();

						seq++;
						rowdata.add(seq);

						// Only single-table rows carry the Boolean selection value in column 1,
						// which shifts the name and type to columns 2 and 3. assembleSQL reads
						// names from column 2 for that reason.
						if (getRdbtnExpOne().isSelected()) {
							rowdata.add(false);
						}

						rowdata.add(currentConn.getRs().getString(1));

						// Display type: CHAR with the varying flag becomes VARCHAR, DATETIME with
						// TIMESTAMP_T "i" becomes TIMESTAMP, and DATETIME with "u" becomes
						// TIMESTAMP AUTO UPDATE. Any other type keeps the first query's type name;
						// for example, CHAR with the flag true shows VARCHAR.
						if (currentConn.getRs().getString(2).equals(
								"CHAR")
								&& currentConn.getRs().getBoolean(3) == true) {
							rowdata.add("VARCHAR");
						} else if (rsm.getString(2).equalsIgnoreCase(
								"DATETIME")
								&& rsm.getString(6).equalsIgnoreCase(
										"i"))
							rowdata.add("TIMESTAMP");
						else if (rsm.getString(2).equalsIgnoreCase(
								"DATETIME")
								&& rsm.getString(6).equalsIgnoreCase(
										"u"))
							rowdata.add("TIMESTAMP AUTO UPDATE");

						else
							rowdata.add(currentConn.getRs()
									.getString(2));

						data.add(rowdata);
						
					}
					// Header order must match the row layout built above: four columns in
					// single-table mode and three otherwise.
					column.add("序号");
					if (getRdbtnExpOne().isSelected()) {
						column.add("选择");
						column.add("列名");
						column.add("数据类型");
						tableColumnInforTableModel = new TableColumnSelectModel(
								data, column); // 生成模型
						jTable.setModel(tableColumnInforTableModel);
						// The table's name is the quoted "schema"."table" pair. assembleSQL,
						// assembleSQLCount, the single-table XLS subheading and the single-file
						// INSERT prefix all read it back from here.
						jTable.setName(getCurrentSchema() + "."
								+ getCurrentTableName());
						// 设置各列的宽度,尽量按照目前数据表的显示来定
						jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
						jTable.getTableHeader().getColumnModel().getColumn(
								0).setPreferredWidth(40);
						jTable.getTableHeader().getColumnModel().getColumn(
								1).setPreferredWidth(60);
						jTable.getTableHeader().getColumnModel().getColumn(
								2).setPreferredWidth(160);
						// The last column gets the scroll pane's width minus 263, so it fills the
						// rest of the visible area.
						jTable.getTableHeader().getColumnModel().getColumn(
								3).setPreferredWidth(
								(getJScrollPane2().getWidth() - 263));//设置最后一列为其自适应宽度
					}
					else{
						column.add("列名");
						column.add("数据类型");
						tableColumnInforTableModel = new TableColumnSelectModel(
								data, column); // 生成模型
						jTable.setModel(tableColumnInforTableModel);
						jTable.setName(getCurrentSchema() + "."
								+ getCurrentTableName());
						// 设置各列的宽度,尽量按照目前数据表的显示来定
						jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
						jTable.getTableHeader().getColumnModel().getColumn(
								0).setPreferredWidth(40);
						jTable.getTableHeader().getColumnModel().getColumn(
								1).setPreferredWidth(160);
						jTable.getTableHeader().getColumnModel().getColumn(
								2).setPreferredWidth(
								(getJScrollPane2().getWidth() - 263));//设置最后一列为其自适应宽度
					}

				} catch (SQLException se) {
					JOptionPane.showMessageDialog(Application
							.getMainFrame(), se.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Logger.getRootLogger().error(se.getMessage(), se);
				} finally {
					try {
						if (rsm != null) rsm.close();
						if (sta != null) sta.close();
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
				}
			}

		});
	}	

	/**
	 * 查询所有模式,并且把它们放到根节点下
	 */
	private void addRealSchema(CheckBoxTreeNode root) {
		// Adds one RealSchema per row of the configured schema query, using column 1 as the name.
		// On an SQL error the message is shown, and the root keeps only the schemas added before
		// the error.
		String sql = Application.getProperties().getProperty(
				"gui.panel.realpanel.RealUserPanel.addRealSchema");
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				RealSchema realSchema = new RealSchema(currentConn.getRs()
						.getString(1));
				root.add(realSchema);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application
					.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Stacks the banner, the main area and the bottom bar in one column. Only the main area
		// has vertical weight, so it takes all extra height.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.gridy = 2;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.weighty = 1.0D;
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.gridy = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getPanTop(), gridBagConstraints);
			jContentPane.add(getPanMiddle(), gridBagConstraints1);
			jContentPane.add(getPanButtom(), gridBagConstraints2);
		}
		return jContentPane;
	}

	/**
	 * This method initializes panTop
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanTop() {
		// All four banner items sit in the same grid cell and are placed only by their anchors and
		// insets. The logo is on the left, the title and hint are offset to its right, and the
		// right-hand image is at the east edge.
		if (panTop == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("divider_top")))));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new Insets(0, 0, 0, 15);
			gridBagConstraints4.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("log_right")))));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(20, 80, 0, 0);
			gridBagConstraints3.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setText("请选择需要导出的表对象");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			jLabel2.setForeground(Color.white);
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 78, 20, 0);
			gridBagConstraints2.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("选择导出对象");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 18));
			jLabel1.setForeground(Color.white);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 15, 0, 0);
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.gridy = 0;
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("log_left")))));

			panTop = new JPanel();
			panTop.setLayout(new GridBagLayout());
			panTop.add(jLabel, gridBagConstraints1);
			panTop.add(jLabel1, gridBagConstraints2);
			panTop.add(jLabel2, gridBagConstraints3);
			panTop.add(jLabel3, gridBagConstraints4);

			jPanelStyle_1.setStyle(panTop);
		}
		return panTop;
	}

	/**
	 * This method initializes panMiddle
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanMiddle() {
		// Places the object panel above the settings panel with vertical weights 4 and 1, so extra
		// height is split four to one.
		if (panMiddle == null) {

			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.weightx = 1.0D;
			gridBagConstraints13.weighty = 1.0D;
			gridBagConstraints13.gridy = 1;
			
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.fill = GridBagConstraints.BOTH;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.weighty = 4.0D;
			gridBagConstraints12.gridy = 0;
			
			panMiddle = new JPanel();
			panMiddle.setLayout(new GridBagLayout());
			
			panMiddle.add(getPanObject(), gridBagConstraints12);
			panMiddle.add(getPanSet(), gridBagConstraints13);
			
			jPanelStyle_2.setStyle(panMiddle);
		}
		return panMiddle;
	}

	/**
	 * This method initializes panBottom
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanButtom() {
		// Every bottom-bar item except the divider shares row 1, column 0, and each is placed by
		// its anchor and insets. The export and close buttons sit 92 and 15 pixels from the right
		// edge. The path field and the progress bar use the same constraints and occupy the same
		// spot, and exporting toggles which one is visible.
		if (panBottom == null) {

			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(10, 0, 10, 15);
			gridBagConstraints11.gridy = 1;

			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			gridBagConstraints10.insets = new Insets(10, 0, 10, 92);
			gridBagConstraints10.gridy = 1;

			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(10, 0, 10, 170);
			gridBagConstraints9.gridy = 1;
			

			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridy = 1;

			gridBagConstraints8.insets = new Insets(10, 115, 10, 0);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 0;
			
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

			gridBagConstraints12.gridy = 1;

			gridBagConstraints12.insets = new Insets(10, 115, 10, 0);
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridx = 0;

			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.insets = new Insets(10, 115, 10, 0);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 0;

			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(10, 10, 10, 0);
			gridBagConstraints7.gridy = 1;
			jLabel7 = new JLabel();
			jLabel7.setText("请选择导出路径：");
			jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0D;
			jLabel5 = new JLabel();
			jLabel5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("divider_bottom")))));

			panBottom = new JPanel();
			panBottom.setLayout(new GridBagLayout());
			panBottom.add(jLabel5, gridBagConstraints6);
			panBottom.add(jLabel7, gridBagConstraints7);
			panBottom.add(getTxtAim_FilePath(), gridBagConstraints8);
			panBottom.add(getBtnAim_FilePath(), gridBagConstraints9);
			panBottom.add(getProgressBar(), gridBagConstraints12);
			panBottom.add(getBtnExport(), gridBagConstraints10);
			panBottom.add(getBtnCancel(), gridBagConstraints11);

			jPanelStyle_2.setStyle(panBottom);
		}
		return panBottom;
	}

	/**
	 * This method initializes txtAim_FilePath
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtAim_FilePath() {
		// Not editable, because the path only comes from the file chooser; check_export reads it
		// back as the export target.
		if (txtAim_FilePath == null) {
			txtAim_FilePath = new JTextField();
			txtAim_FilePath.setBackground(Color.white);
			txtAim_FilePath.setBackground(new Color(228, 238, 252));
			txtAim_FilePath.setPreferredSize(new Dimension(382, 22));
			txtAim_FilePath.setMinimumSize(new Dimension(382, 22));
			txtAim_FilePath.setMaximumSize(new Dimension(382, 22));
			txtAim_FilePath.setEditable(false);
			txtAim_FilePath.setBorder(null);
		}
		return txtAim_FilePath;
	}

	/**
	 * This method initializes btnAim_FilePath
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnAim_FilePath() {
		if (btnAim_FilePath == null) {
			btnAim_FilePath = new JButton();
			btnAim_FilePath.setText("选择");
			btnAim_FilePath.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnAim_FilePath.setPreferredSize(new Dimension(58, 22));
			btnAim_FilePath.setMinimumSize(new Dimension(58, 22));
			btnAim_FilePath.setMaximumSize(new Dimension(58, 22));

			btnAim_FilePath.addActionListener(this);
		}
		return btnAim_FilePath;
	}

	/**
	 * This method initializes btnFinish
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnExport() {
		// Its enabled state doubles as the idle flag. It is disabled when an export starts and
		// re-enabled by every thread's finally block.
		if (btnFinish == null) {
			btnFinish = new JButton();
			btnFinish.setText("导出(E)");
			btnFinish.setMnemonic(KeyEvent.VK_E); // 设置快捷键
			btnFinish.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnFinish.addActionListener(this);
		}
		return btnFinish;
	}
	

	private JButton getBtnSelectAll() {
		if (btnSelectAll == null) {
			btnSelectAll = new JButton();
			btnSelectAll.setText("全选");
			btnSelectAll.setMnemonic(KeyEvent.VK_S);
			btnSelectAll.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnSelectAll.setPreferredSize(new java.awt.Dimension(58, 20));
			btnSelectAll.setMinimumSize(new java.awt.Dimension(58, 20));
			btnSelectAll.setMaximumSize(new java.awt.Dimension(58, 20));
			btnSelectAll.addActionListener(this);
		}
		return btnSelectAll;
	}

	private JButton getBtnReverseSelect() {
		if (btnReverSelect == null) {
			btnReverSelect = new JButton();
			btnReverSelect.setText("反选");
			btnReverSelect.setMnemonic(KeyEvent.VK_T);
			btnReverSelect.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReverSelect.setPreferredSize(new java.awt.Dimension(58, 20));
			btnReverSelect.setMinimumSize(new java.awt.Dimension(58, 20));
			btnReverSelect.setMaximumSize(new java.awt.Dimension(58, 20));
			btnReverSelect.addActionListener(this);
		}
		return btnReverSelect;
	}

	private JButton getBtnCancleSelect() {
		if (btnCancleSelect == null) {
			btnCancleSelect = new JButton();
			btnCancleSelect.setText("撤消");
			btnCancleSelect.setMnemonic(KeyEvent.VK_C);
			btnCancleSelect.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCancleSelect.setPreferredSize(new java.awt.Dimension(58, 20));
			btnCancleSelect.setMinimumSize(new java.awt.Dimension(58, 20));
			btnCancleSelect.setMaximumSize(new java.awt.Dimension(58, 20));
			btnCancleSelect.addActionListener(this);
		}
		return btnCancleSelect;
	}

	private JButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new JButton();
			btnCancel.setText("关闭(C)");
			btnCancel.setMnemonic(KeyEvent.VK_C);
			btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCancel.addActionListener(this);
		}
		return btnCancel;
	}

	/**
	 * The maximum starts at 382, but each export resets it to the row count it is about to write.
	 * The bar is shown only while an export runs.
	 */
	private JProgressBar getProgressBar() {
		if (progressBar == null) {
			progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
			progressBar.setBorderPainted(true);
			progressBar.setStringPainted(true);
			progressBar.setMinimum(0);
			progressBar.setMaximum(382);
			progressBar.setMinimumSize(new java.awt.Dimension(382, 22));
			progressBar.setMaximumSize(new java.awt.Dimension(382, 22));
			progressBar.setBackground(Color.WHITE);
			progressBar.setVisible(false);
		}
		return progressBar;

	}


	/**
	 * The tree and the column table sit side by side in row 3 with equal weight. The three
	 * selection buttons share row 0, column 1 and are spaced by right insets of 10, 70 and 130.
	 * Both radio buttons share one cell, and the second is pushed right by a left inset of 110.
	 */
	private JPanel getPanObject() {
		if (panObject == null) {
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.insets = new Insets(10, 0, 5, 130);
			gridBagConstraints22.gridy = 0;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.insets = new Insets(10, 0, 5, 70);
			gridBagConstraints21.gridy = 0;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 1;
			gridBagConstraints20.anchor = GridBagConstraints.EAST;
			gridBagConstraints20.insets = new Insets(10, 0, 5, 10);
			gridBagConstraints20.gridy = 0;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 3;
			gridBagConstraints19.insets = new Insets(0, 10, 0, 10);
			gridBagConstraints19.weighty = 1.0;
			gridBagConstraints19.weightx = 1.0;
			gridBagConstraints19.gridx = 1;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.gridy = 3;
			gridBagConstraints18.insets = new Insets(0, 10, 0, 5);
			gridBagConstraints18.weighty = 1.0;
			gridBagConstraints18.weightx = 1.0;
			gridBagConstraints18.gridx = 0;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 1;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.weightx = 2D;
			gridBagConstraints17.insets = new Insets(10, 10, 5, 0);
			gridBagConstraints17.gridy = 0;
			jLabel5 = new JLabel();
			jLabel5.setText("表列");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.gridy = 0;
			gridBagConstraints16.weightx = 2D;
			gridBagConstraints16.insets = new Insets(10, 10, 5, 5);
			jLabel4 = new JLabel();
			jLabel4.setText("对象");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			panObject = new JPanel();
			panObject.setLayout(new GridBagLayout());
			panObject.add(jLabel4, gridBagConstraints16);
			panObject.add(jLabel5, gridBagConstraints17);
			GridBagConstraints gbc_rdbtnExpOne = new GridBagConstraints();
			gbc_rdbtnExpOne.gridheight = 2;
			gbc_rdbtnExpOne.gridx = 0;
			gbc_rdbtnExpOne.anchor = GridBagConstraints.WEST;
			gbc_rdbtnExpOne.insets = new Insets(5, 10, 0, 5);
			gbc_rdbtnExpOne.gridy = 1;
			panObject.add(getRdbtnExpOne(), gbc_rdbtnExpOne);
			GridBagConstraints gbc_rdbtnExpMore = new GridBagConstraints();
			gbc_rdbtnExpMore.gridheight = 2;
			gbc_rdbtnExpMore.anchor = GridBagConstraints.WEST;
			gbc_rdbtnExpMore.insets = new Insets(5, 110, 0, 5);
			gbc_rdbtnExpMore.gridx = 0;
			gbc_rdbtnExpMore.gridy = 1;
			panObject.add(getRdbtnExpMore(), gbc_rdbtnExpMore);
			panObject.add(getJScrollPane1(), gridBagConstraints18);
			panObject.add(getJScrollPane2(), gridBagConstraints19);
			panObject.add(getBtnCancleSelect(), gridBagConstraints20);
			panObject.add(getBtnReverseSelect(), gridBagConstraints21);
			panObject.add(getBtnSelectAll(), gridBagConstraints22);
			jPanelStyle_2.setStyle(panObject);
		}
		return panObject;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTree());
			jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	/**
	 * Placeholder tree used when the scroll pane is first built; init later replaces both the root
	 * and the tree.
	 */
	private JTree getJTree() {
		if (jTree == null) {
			root = new CheckBoxTreeNode("root");
			jTree = new JTree(root);
		}
		return jTree;
	}

	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane2);
		}
		return jScrollPane2;
	}

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * Settings grid: the format label in row 0; the table-structure box and the column separator
	 * in row 1; the column-name box and the line separator in row 2; and the WHERE text with the
	 * SQL button in row 3. Each separator label shares a cell with its combo box and sits 230
	 * pixels from the right edge.
	 */
	private JPanel getPanSet() {
		if (panSet == null) {
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 1;
			gridBagConstraints24.insets = new Insets(10, 10, 0, 15);
			gridBagConstraints24.anchor = GridBagConstraints.EAST;
			gridBagConstraints24.gridy = 3;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.weightx = 2D;
			gridBagConstraints15.gridy = 3;
			gridBagConstraints15.insets = new Insets(10, 100, 0, 0);
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.gridx = 0;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints14.gridy = 3;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridy = 2;
			gridBagConstraints23.anchor = GridBagConstraints.EAST;
			gridBagConstraints23.insets = new Insets(10, 0, 0, 15);
			gridBagConstraints23.weightx = 1D;
			gridBagConstraints23.gridx = 1;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.insets = new Insets(10, 10, 0, 230);
			gridBagConstraints21.gridy = 2;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints19.weightx = 1D;
			gridBagConstraints19.gridy = 2;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridy = 1;
			gridBagConstraints22.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.insets = new Insets(10, 0, 0, 15);
			gridBagConstraints22.weightx = 1D;
			gridBagConstraints22.gridx = 1;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.anchor = GridBagConstraints.EAST;
			gridBagConstraints20.gridx = 1;
			gridBagConstraints20.insets = new Insets(10, 10, 0, 230);
			gridBagConstraints20.gridy = 1;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 0;
			gridBagConstraints18.anchor = GridBagConstraints.WEST;
			gridBagConstraints18.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints18.weightx = 1D;
			gridBagConstraints18.gridy = 1;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.BOTH;
			gridBagConstraints17.gridx = 1;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints17.weightx = 2D;
			gridBagConstraints17.gridy = 0;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints16.weightx = 2D;
			gridBagConstraints16.gridy = 0;
			lblWhereCause = new JLabel();
			lblWhereCause.setText("WhereCause：");
			lblWhereCause.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblLineSplit = new JLabel();
			lblLineSplit.setText("行分割符：");
			lblLineSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblColSplit = new JLabel();
			lblColSplit.setText("列分割符：");
			lblColSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			jLabel5 = new JLabel();
			jLabel5.setText("分割符");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblSet = new JLabel();
			lblSet.setText("选择文本格式：");
			lblSet.setFont(new Font("Dialog", Font.PLAIN, 12));
			panSet = new JPanel();
			panSet.setLayout(new GridBagLayout());
			panSet.add(lblSet, gridBagConstraints16);
			panSet.add(getChkBoxTableStruct(), gridBagConstraints18);
			panSet.add(getCheBoxExportCol(), gridBagConstraints19);
			panSet.add(lblColSplit, gridBagConstraints20);
			panSet.add(lblLineSplit, gridBagConstraints21);
			panSet.add(getComBoxColSplit(), gridBagConstraints22);
			panSet.add(getComBoxLineSplit(), gridBagConstraints23);
			panSet.add(lblWhereCause, gridBagConstraints14);
			panSet.add(getTxtFieldWhereCause(), gridBagConstraints15);
			panSet.add(getBtnViewSQL(), gridBagConstraints24);
			jPanelStyle_2.setStyle(panSet);
		}
		return panSet;
	}

	private JCheckBox getChkBoxTableStruct() {
		if (chkBoxTableStruct == null) {
			chkBoxTableStruct = new JCheckBox();
			chkBoxTableStruct.setText("创表语句");
			chkBoxTableStruct.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(chkBoxTableStruct);
		}
		return chkBoxTableStruct;
	}

	private JCheckBox getCheBoxExportCol() {
		if (cheBoxExportCol == null) {
			cheBoxExportCol = new JCheckBox();
			cheBoxExportCol.setText("表列信息");
			cheBoxExportCol.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(cheBoxExportCol);
		}
		return cheBoxExportCol;
	}

	private JComboBox getComBoxColSplit() {
		// Choosing the custom entry makes the box editable, so a separator can be typed after the
		// prefix; getColSplit strips that prefix again. Any other entry turns editing off.
		if (comBoxColSplit == null) {
			comBoxColSplit = new JComboBox();
			comBoxColSplit.setModel(new DefaultComboBoxModel(new String[] {
					"竖线：|", "逗号：,", "分号：;", "TAB键", "自定义：" }));
			comBoxColSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			comBoxColSplit.setPreferredSize(new java.awt.Dimension(200, 22));
			comBoxColSplit.setSelectedIndex(0);
			comBoxColSplit.setBackground(Color.WHITE);
			comBoxColSplit.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getItem().equals("自定义：")) {
						comBoxColSplit.setEditable(true);
					} else {
						comBoxColSplit.setEditable(false);
					}
				}
			});
		}
		return comBoxColSplit;
	}

	private JComboBox getComBoxLineSplit() {
		// Starts on CR LF at index 2. Its custom entry works as in the column-separator box and is
		// read by getRowSplit.
		if (comBoxLineSplit == null) {
			comBoxLineSplit = new JComboBox();
			comBoxLineSplit.setModel(new DefaultComboBoxModel(new String[] {
					"换行：\\r", "换行：\\n", "换行：\\r\\n", "自定义：" }));
			comBoxLineSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			comBoxLineSplit.setPreferredSize(new java.awt.Dimension(200, 22));
			comBoxLineSplit.setSelectedIndex(2);
			comBoxLineSplit.setBackground(Color.WHITE);
			comBoxLineSplit.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getItem().equals("自定义：")) {
						comBoxLineSplit.setEditable(true);
					} else {
						comBoxLineSplit.setEditable(false);
					}
				}
			});
		}
		return comBoxLineSplit;
	}

	private JTextField getTxtFieldWhereCause() {
		// Its text goes verbatim after WHERE in the single-table query and in its count.
		// Multi-table mode clears it and disables it.
		if (txtFieldWhereCause == null) {
			txtFieldWhereCause = new JTextField();
			txtFieldWhereCause.setBackground(Color.white);
			txtFieldWhereCause
					.setPreferredSize(new java.awt.Dimension(528, 22));
			txtFieldWhereCause.setMinimumSize(new java.awt.Dimension(528, 22));
			txtFieldWhereCause.setMaximumSize(new java.awt.Dimension(528, 22));

		}
		return txtFieldWhereCause;
	}

	private JButton getBtnViewSQL() {
		if (btnViewSQL == null) {
			btnViewSQL = new JButton();
			btnViewSQL.setText("查看SQL");
			btnViewSQL.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnViewSQL.setPreferredSize(new java.awt.Dimension(90, 22));
			btnViewSQL.setMinimumSize(new java.awt.Dimension(90, 22));
			btnViewSQL.setMaximumSize(new java.awt.Dimension(90, 22));
			btnViewSQL.addActionListener(this);
		}
		return btnViewSQL;
	}

	/**
	 * 对象树的实际模式节点
	 * 
	 * Marks tree nodes that stand for schemas. The instanceof checks in init and on expansion load
	 * tables only under these nodes.
	 */
	public class RealSchema extends CheckBoxTreeNode {

		private static final long serialVersionUID = 1L;

		public RealSchema(String schemaName) {
			super(schemaName);
		}
	}

	/**
	 * 对象树的虚拟表节点
	 * 
	 */
	public class VirtualTable extends CheckBoxTreeNode {

		private static final long serialVersionUID = 1L;

		public VirtualTable(String virtualTable) {
			super(virtualTable);
		}
	}

	/**
	 * 对象树的实际表节点
	 * 
	 */
	public class RealTable extends CheckBoxTreeNode {

		private static final long serialVersionUID = 1L;
		/**
		 * Value of the table query's second column, read with getBoolean when the node is built.
		 */
		private boolean encState;

		public RealTable(String tableName, boolean encState) {
			super(tableName);
			this.encState = encState;
		}

		public boolean getEncState() {
			return encState;
		}

	}

	/**
	 * 向结构树中添加实际表信息
	 */
	private void addRealTable(CheckBoxTreeNode currentNode, String schemaName,
			boolean selected) {
		// Lists one schema's tables with the configured query, formatted with the schema name
		// passed through QuotaDatabaseObjectSin. Each row gives a RealTable named by column 1.
		// When the schema node is checked, its tables start checked too.
		Object[] parameters = new String[] { Application
				.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat messageFormat = new MessageFormat(
				Application.getProperties().getProperty(
						"gui.panel.realpanel.RealUserPanel.addRealTable"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				RealTable realTable = new RealTable(currentConn.getRs()
						.getString(1), currentConn.getRs().getBoolean(2));
				if (selected)
					realTable.setSelected(true);
				currentNode.add(realTable);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
	}

	/**
	 * This method initializes jDialog	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialogViewSQL() {
		// Built once and reused; only the SQL text is refreshed on each call. It is non-modal, so
		// the main dialog stays usable while it is open.
		if(jDialog == null) {
			jDialog = new JDialog(this);
			jDialog.setTitle("查看数据抽取SQL");
			jDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("xgdts"))));
			jDialog.setSize(new Dimension(700,580));
			// Centers the 700 by 580 window on the screen.
			jDialog.setLocation((Application.screenWidth-700)/2,(Application.screenHeight-580)/2);
			jDialog.setContentPane(getJContentPaneDialog());
			jDialog.setModal(false);
			jDialog.setResizable(false);
		}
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
		// Builds the single-table export query from the rows checked in column 1, quoting each
		// name taken from column 2. With ID and NAME checked on "S"."T" and no WHERE text, it
		// gives the lines SELECT, "ID", "NAME", FROM and "S"."T", each ending in CR LF.
		StringBuffer strbuf = new StringBuffer();
	    strbuf.append("SELECT ");
	    strbuf.append("\r\n");
	    for(int i=0;i<jTable.getRowCount();i++){
		    if(Boolean.valueOf(jTable.getValueAt(i,1).toString())){
		    	strbuf.append("\"");
		    	strbuf.append(jTable.getValueAt(i,2).toString().toString());
		    	strbuf.append("\"");
		    	strbuf.append(", ");
		    }
	    }
	    // Removes only the final comma and leaves the space after it. At least one column must be
	    // checked, as both callers ensure; otherwise there is no comma to remove.
	    strbuf.deleteCharAt(strbuf.lastIndexOf(","));
	    strbuf.append("\r\n");
	    strbuf.append("FROM ");
	    strbuf.append("\r\n");
	    strbuf.append(jTable.getName() + " ");
	    strbuf.append("\r\n");
	    // The WHERE text is appended exactly as typed, after a line break.
	    if(!getTxtFieldWhereCause().getText().trim().equals("")) {
	    	strbuf.append("WHERE ");
	    	strbuf.append("\r\n");
	    	strbuf.append(getTxtFieldWhereCause().getText());
	    }
	    return strbuf.toString();
	}
	
	/**
	 * Uses the same FROM target and WHERE text as assembleSQL, so the count matches the rows the
	 * export query returns; that count becomes the progress maximum.
	 */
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
	 * Multi-table query: every column of the given quoted "schema"."table", with no filter.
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
	 * Multi-table count. It still appends the WHERE text, but multi-table mode clears and disables
	 * that field, so the count normally covers the whole table.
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
		// Save chooser for single files, offering only the four type filters. If the typed name
		// lacks the selected filter's extension, it is appended: "out" with the CSV filter becomes
		// "out.csv", while "out.CSV" is kept as it is. The last branch treats the filter as the
		// SQL one, the only remaining choice; cancelling returns null.
		JFileChooser chooser = new JFileChooser();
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
		// Directory chooser for multi-table export. On approval it clears the shared list and
		// stores the directory path and the filter's extension. If the chosen directory's own name
		// already ends in that extension, such as a folder "dump.csv" with the CSV filter, nothing
		// is stored and the list comes back empty. On cancel the list is returned unchanged,
		// keeping the previous choice.
		JFileChooser chooser = new JFileChooser();
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
		chooser.addChoosableFileFilter(new CSVFileFilter());
		chooser.addChoosableFileFilter(new ExcelFileFilter());
		chooser.addChoosableFileFilter(new SQLFileFilter());
		chooser.addChoosableFileFilter(new TxtFileFilter());
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int ret = chooser.showSaveDialog(Application.getMainFrame());
		if(ret == JFileChooser.APPROVE_OPTION){
			File.clear();
			File f = chooser.getSelectedFile();
			FileFilter filter = chooser.getFileFilter();
			if(filter instanceof TxtFileFilter){
				String extension = getExtension(f);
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
        // Returns the lower-cased text after the last dot. It returns null when there is no dot or
        // when the dot is the first or last character: "a.TXT" gives "txt", while ".profile" and
        // "a." give null.
        String ext = null;
        String s = f.getName();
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

		/**
		 * Directories are accepted so the chooser can still navigate. Files match when their
		 * extension equals this filter's, ignoring case; the other three filters work the same
		 * way.
		 */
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
	
	/**
	 * Validates before any thread starts. The tree walk appends the checked tables to tables and
	 * filesName, and the multi-file threads later clear and refill those lists themselves.
	 * Single-table mode needs at least one checked column and a chosen path, then creates the
	 * file, or empties it after the user agrees to overwrite.
	 */
	protected boolean check_export() {
		boolean flag;
		CheckBoxTreeNode node = (CheckBoxTreeNode) jTree.getModel().getRoot();
		visitAllNodes(node);
		boolean colselect = false;
		// Single-table export is validated here; any other mode only needs a chosen directory.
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
					// Rebuilds the target from the path text, which the chooser filled, so file
					// points at the same path as the chosen file.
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
						// Choosing NO or closing the prompt both cancel. YES deletes and recreates
						// the file, so the export starts from an empty one.
						int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "此文件已存在，要覆盖吗？", "提示", JOptionPane.YES_NO_OPTION);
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
				}else{
					flag = true;
				}
			}
		}else if (FilePath == null) {
			// Multi-table mode only checks here that a directory was chosen. Each table's own file
			// is checked later by check_export_files inside the thread.
			JOptionPane.showMessageDialog(Application.getMainFrame(), "请选择导出文件类型以及路径！", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}else{
			flag = true;
		}
		return flag;
	}
	
	/**
	 * Per-table version of the single-file check. The target is the path text, the file separator,
	 * filesName entry i, a dot and the type: directory "out" with entry "S.T1" and type "csv"
	 * gives "out/S.T1.csv". A missing file is created, and an existing one is emptied only after
	 * the user agrees. It returns false on refusal or I/O error, and the caller then skips the
	 * table, or for CSV stops the run.
	 */
	protected boolean check_export_files(int i,String fileType) {
		boolean flag;
		CheckBoxTreeNode node = (CheckBoxTreeNode) jTree.getModel().getRoot();
			String path = getTxtAim_FilePath().getText();
			file = new File(path+java.io.File.separator+filesName.get(i)+"."+fileType);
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
	/**
	 * Depth-first walk that records every checked node whose parent is not the root, which in this
	 * tree means the table nodes. Each one is stored as "parent.node" in filesName and as the bare
	 * name in tables. Schema nodes are never recorded themselves, but their children are visited.
	 */
	private void visitAllNodes(CheckBoxTreeNode node) {

		if (node.getChildCount() >= 0) {
			for (Enumeration e = node.children(); e.hasMoreElements();) {
				CheckBoxTreeNode n = (CheckBoxTreeNode) e.nextElement();
				if ((n.getParent() != root) && n.isSelected()) {
					filesName.add(n.getParent().toString()+"."+n.toString());
					tables.add(n.toString());
				}
				visitAllNodes(n);
			}
		}
	}
	
	/**
	 * Lets the inner thread classes reach this dialog for a repaint.
	 */
	private ExportTableDataDialog getCurrentDialog(){
		return this;
	}
	/**
	 * Wraps the name in double quotes for use in jTable's name and in the queries built from it.
	 */
	private String getCurrentSchema(){
		return "\""+schemaName+"\"";
	}
	private String getCurrentTableName(){
		return "\""+tableName+"\"";
	}

	// 获得换行符值
	private String getRowSplit() {
		// The \r, \n and \r\n options return the real CR, LF and CR LF characters.
		if (getComBoxLineSplit().getSelectedItem().equals("换行：\\r")) {
			return "\r";
		} else if (getComBoxLineSplit().getSelectedItem().equals("换行：\\n")) {
			return "\n";
		} else if (getComBoxLineSplit().getSelectedItem().equals("换行：\\r\\n")) {
			return "\r\n";
		} else {
			// A custom entry returns the text after the last "自定义：" marker, so "自定义：##" gives
			// "##". An edited entry without the marker is used whole.
			if (getComBoxLineSplit().getSelectedItem().toString().contains("自定义：")) {
				return getComBoxLineSplit().getSelectedItem().toString().substring(getComBoxLineSplit().getSelectedItem().toString().lastIndexOf("自定义：") + "自定义：".length());
			} else {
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
			return "\t";
		} else {
			// TAB returns a real tab character. Custom text is handled as in getRowSplit, so
			// "自定义：^" gives "^".
			if (getComBoxColSplit().getSelectedItem().toString().contains("自定义：")) {
				return getComBoxColSplit().getSelectedItem().toString().substring(getComBoxColSplit().getSelectedItem().toString().lastIndexOf("自定义：") + "自定义：".length());
			} else {
				return getComBoxColSplit().getSelectedItem().toString();
			}
		}
	}

	/**
	 * 导出TXT文件线程
	 */
	public class TxtFileWriteThread extends Thread {
		/**
		 * Cleared by stopThread from the event thread and tested once per row in the write loop.
		 */
		private boolean _run = true;

		public TxtFileWriteThread(String thdName) {
			super(thdName);
		}

		/**
		 * Only true requests a stop; false leaves the flag as it is and only logs the state. The
		 * flag is never set back to true, so a stopped thread object cannot be resumed.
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

			// Order of work: open the data file in the connection's character set, derive the DDL
			// file name, count the rows, write the DDL if requested, then run the export query and
			// write one line per row.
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
				// The dot counts as the extension dot only if it comes after the last separator;
				// otherwise "_sql" goes at the end. "C:\out\data.txt" gives "C:\out\data_sql.txt",
				// while "/tmp/v1.d/data" gives "/tmp/v1.d/data_sql".
				int dot = filepath.lastIndexOf('.');
				if (dot <= filepath.lastIndexOf(java.io.File.separatorChar)) {
					dot = filepath.length();
				}
				file_sql = new File(filepath.substring(0, dot) + "_sql"
						+ filepath.substring(dot));

				int count = 0;
				int total = 0;

				// 查询数据总数
				currentConn.query(assembleSQLCount());
				// The loop keeps the last value read, normally the single COUNT(*) row, which then
				// becomes both the logged size and the progress maximum.
				while (currentConn.getRs().next()) {
					total = currentConn.getRs().getInt(1);
				}
				currentConn.closeRsAndStmt();

				getProgressBar().setMaximum(total);

				Logger.getRootLogger().debug(
						"导出TXT文本线程(TXTFileWriteThread)数据规模：" + total + "条");

				// 复制表对象DDL
				initSearchTaskObject();
				if (getChkBoxTableStruct().isSelected()) {

					BufferedWriter writer_sql = new BufferedWriter(
							new OutputStreamWriter(new FileOutputStream(
									file_sql, false), currentConn
									.getConnectionCharSet()));

					// CollectDatabaseObject fills the task map through addSearchTaskObject. In
					// each collected vector, position 0 holds the object type and position 2 is
					// passed to every assembler. Position 7 holds the identity rows, position 5
					// the constraint rows with their kind code at position 11, and position 8 the
					// index definitions.
					String[] object = new String[2];
					object[0] = schemaName;
					object[1] = tableName;

					CollectDatabaseObject(currentConn, object,
							BaseObjectActionInterface.DatabaseObjectType.Table);

					Set<Map.Entry<String, Vector<Object>>> taskHashMap = getTaskObject()
							.entrySet();
					// DDL order per table: the create statement, the identity clauses, and the
					// primary keys. A second pass over the constraints then writes foreign keys,
					// unique and check constraints, followed by the indexes and a blank line. Kind
					// codes 0 to 3 select the constraint type, and other codes are skipped.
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

				// The row loop below stops at the end of the rows or after a stop request. Rows
				// already written stay in the file, and the completion message is still shown.
				linetxt = "";

				// 遍历结果
				while (currentConn.getRs().next() && _run) {
					++count;

					// The header line is added just before the first data row. A result with no
					// rows therefore yields an empty file, even with the header box checked.
					if (count == 1 && getCheBoxExportCol().isSelected()) {
						for (int col = 1; col <= rsmd.getColumnCount(); col++) {
							if (col != 1) {
								linetxt += getColSplit();
							}
							linetxt += rsmd.getColumnName(col);
						}
						linetxt += getRowSplit();
					}

					// CLOB, BLOB and BINARY columns always produce an empty field, since both
					// branches of their test give "". Other values that are exactly "F" or "T" are
					// written as false and true, and nulls are written as empty text.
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
					// Each row is written as soon as it is built, followed by the line separator,
					// and linetxt is then reset for the next row.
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
				Logger.getRootLogger().debug(
						"导出TXT文本线程(TXTFileWriteThread)发生I/O异常！", e);
			} finally {
				// Runs on every exit path. Clearing the reference and re-enabling export lets the
				// close button dispose the dialog normally again, and the path controls replace
				// the progress bar.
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
				// CsvWriter writes records with a comma delimiter in Application.strCharSet, while
				// the TXT export uses the connection's character set. The separator combo boxes
				// play no part here.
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

					// The header record is written before the first data row only, so an empty
					// result gives no header.
					if (count == 1 && getCheBoxExportCol().isSelected()) {
						String[] columns = new String[rsmd.getColumnCount()];

						for (int col = 1; col <= rsmd.getColumnCount(); col++) {
							columns[col - 1] = rsmd.getColumnName(col);
						}
						csvwriter.writeRecord(columns);
					}

					// Large-object and binary columns become empty strings. Null values also
					// become empty strings, and other values are written as returned, with no T/F
					// translation.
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

				// Flushing before closing makes sure buffered records reach the file;
				// closeRsAndPStmt then releases the prepared query.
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

	/**
	 * 导出Execl文件线程
	 */
	public class ExeclFileWriteThread extends Thread {
		
		private boolean _run = true;
		public ExeclFileWriteThread(String thdName) {
			super(thdName);
		}

		public void stopThread(boolean run) {
			if(run) _run = false;
			Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)当前状态："+(_run?"RUNNING":"STOP"));
		}
 
		/**
		 * Counts the rows, runs the export query and rejects results beyond the sheet limits. It
		 * then writes one sheet named after the file: a heading in row 0, the object name in row
		 * 1, column names in row 2, data from row 3, and a signature line below the data.
		 */
		public void run() {
			Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)当前状态："+(_run?"RUNNING":"STOP"));
			try {
				int total = 0;
				int count = 0;
				
				/*导出准备阶段*/
				currentConn.query(assembleSQLCount());
				while(currentConn.getRs().next()){
					total = currentConn.getRs().getInt(1);
				}
				currentConn.closeRsAndStmt();
				getProgressBar().setMaximum(total);
				Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)数据规模："+total+"条");	
				/*导出执行阶段*/			
				currentConn.queryByPrepared(assembleSQL(),2);
				
				//处理表格数据
				ResultSetMetaData rsmd = (ResultSetMetaData) currentConn.getRs().getMetaData();
				// The limits are checked against the counted rows and the result's column count
				// before the workbook is created. Returning here skips the completion message,
				// while the finally block still restores the controls.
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
				// Signature text made of the operating-system user name and the export time.
				String inscribe = "填表人:"+System.getProperty("user.name") + "填表日期:"+today;
					
				//创建到工作簿
				WorkbookSettings ws = new WorkbookSettings();  
				// Workbook.createWorkbook writes to the file that check_export already created or
				// emptied.
				WritableWorkbook workbook = Workbook.createWorkbook(file,ws);
				
				//创建到表
				String name = file.getName()!=null?file.getName():"sheet1";
				WritableSheet sheet = workbook.createSheet(name,workbook.getNumberOfSheets());
			    
				//填充表头，副表头，表数据
				fillHeading(sheet,"导出结果集数据",rsmd.getColumnCount());
				fillSubheading(sheet,"导出对象："+jTable.getName(),rsmd.getColumnCount());
				fillInscribe(sheet,inscribe,rsmd.getColumnCount(),total);
				fillColumnName(sheet,rsmd);
				
				WritableFont font = new WritableFont(WritableFont.ARIAL, 12,
						WritableFont.NO_BOLD, false,
						UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
				WritableCellFormat format = new WritableCellFormat(font);
				format.setAlignment(jxl.format.Alignment.LEFT); 
				
				// Data row count goes to sheet row count+2, so the first row lands in row 3, under
				// the column names. Sheet columns are zero-based, hence col-1.
				while (currentConn.getRs().next()&&_run) {
					count++;
					for(int col =1;col<=rsmd.getColumnCount();col++){
						if(rsmd.getColumnTypeName(col).equals("CLOB")){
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
				// Nothing reaches the file until write is called; close then finishes the
				// workbook.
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
	        // Merges the first row across all result columns. With a single column the merge
	        // covers only cell 0,0.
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
	        // The signature goes to row total+4. With 10 rows, data fills rows 3 to 12, row 13
	        // stays empty and the signature is in row 14. It sits at that row even if the export
	        // stops early.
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
	        // Sets the width of the first sheet column to 10 before the names are written into row
	        // 2.
	        sheet.setColumnView(0, 10);
	        try {
				for(int column=1;column<=rsmd.getColumnCount();column++){
					sheet.addCell(new Label(column-1, 2, rsmd.getColumnName(column), format));
				}
			} catch (SQLException e) {
				// A metadata error is only logged. The sheet then lacks some or all column names,
				// but the export goes on.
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
		
		/**
		 * Writes one script file: the optional DDL for the selected table first, in the same order
		 * as the TXT export, then one INSERT statement per row.
		 */
		public void run() {
			Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)当前状态："+(_run?"RUNNING":"STOP"));
			try {
				// 从当前对象的属性收集当前对象的DDL语句、DML语句
				String linetxt = "";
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
		            // Collects the selected table's definition into the task map, which
		            // initSearchTaskObject has just emptied.
		            CollectDatabaseObject(currentConn,object,BaseObjectActionInterface.DatabaseObjectType.Table);

		           //根据分析出来的对象语句生成DDL语句信息
		           Set<Map.Entry<String, Vector<Object>>> taskHashMap = getTaskObject().entrySet();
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
				    			
								writer.write("\r\n");
		    					break;
		    				default:
		    					break;
		    			}
		           }

		           // Flushes the DDL part before the data query runs; the writer stays open for
		           // the INSERT lines.
		           writer.flush();
		        }
	            
				currentConn.queryByPrepared(assembleSQL(),2);
				
				//处理表格数据
				ResultSetMetaData rsmd = (ResultSetMetaData) currentConn.getRs()
						.getMetaData();
				// Prefix for every INSERT, built from jTable's quoted name. With columns ID and
				// NAME it gives insert into "S"."T"("ID","NAME") values ( for a case-sensitive
				// client, or insert into S.T(ID,NAME) values ( otherwise.
				String insertstr = "insert into " + jTable.getName()
						+ "(";
				
				// For a client that is not case-sensitive, all double quotes are removed from the
				// table name, and the column names below are left bare.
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
				// Cuts the comma after the last column name before the list is closed.
				insertstr = insertstr.substring(0, insertstr.lastIndexOf(","));
				insertstr+=") values (";
				
				while (currentConn.getRs().next()&&_run) {
					count++;
					linetxt = "";
					for(int col =1;col<=rsmd.getColumnCount();col++){
						// Values are handled by their getDataType class. String and digital values
						// go through Application.QuotaDatabaseObjectSin, date values are wrapped
						// in single quotes, and LOB values become null. Any SQL NULL is written as
						// null.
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
					// Replaces the trailing comma with ");", so a row of two nulls ends as values
					// (null,null);.
					linetxt = linetxt.substring(0, linetxt.lastIndexOf(","))+");";
					
					// Each statement is the prefix plus its values, followed by the chosen line
					// separator, which the chooser locks to CR LF for SQL files.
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
		 * Classifies a type name, ignoring case. Any name not listed, such as INTEGER or NUMERIC,
		 * counts as digital.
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
		 * The parameter hides the field, so the flag has to be set through this._run.
		 */
		public void stopThread(boolean _run){
			if(_run)this._run = false;
			Logger.getRootLogger().debug("导出TXT文本线程(TxtFileWriteThread)当前状态："+(this._run?"RUNNING":"STOP"));
		}
		public void run(){
		    //导出表名称List和文件名List清空重新填充
			tables.clear();
			// check_export has already appended the checked tables once, so both lists are emptied
			// here and refilled from the tree's current checks.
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
					// Paths are joined with the platform file separator.
					file = new File(FilePath+java.io.File.separator+filesName.get(i)+"."+FileType);
					// Each table gets a DDL file with the same name plus "_sql" before the
					// extension, such as S.T1_sql.txt next to S.T1.txt.
					file_sql = new File(FilePath+java.io.File.separator+filesName.get(i)+"_sql"+"."+FileType);
					// A refused or failed file check skips this table, and the loop moves on to
					// the next one.
					if(check_export_files(i, FileType)){
						Logger.getRootLogger().debug("导出文本("+file.getName()+")字符集格式："+
								currentConn.getConnectionCharSet());
						BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
								new FileOutputStream(file,false), currentConn.getConnectionCharSet()));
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
						Logger.getRootLogger().debug("导出TXT文本线程(TXTFileWriteThread)数据规模："+total+"条");
						
						// Emptied for each table, so each DDL file holds only its own table.
						initSearchTaskObject();
						if(getChkBoxTableStruct().isSelected())
						{
							BufferedWriter writer_sql = new BufferedWriter(new OutputStreamWriter(
									new FileOutputStream(file_sql,false), currentConn.getConnectionCharSet()));	
							// The schema is the part of filesName before the first dot, and the
							// table comes from tables, matching how visitAllNodes built both
							// lists.
							String[] object = new String[]{filesName.get(i).split("\\.")[0],tables.get(i)};
							CollectDatabaseObject(currentConn,object,
									BaseObjectActionInterface.DatabaseObjectType.Table);
							Set<Map.Entry<String, Vector<Object>>> taskHashMap = getTaskObject().entrySet();
						      for(Map.Entry<String, Vector<Object>> task:taskHashMap)
						      {
									  switch((BaseObjectActionInterface.DatabaseObjectType)task.getValue().get(0))
									  {
									  case Table:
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
						// Unlike the single-file TXT thread, this thread collects all lines of the
						// table in linetxt and writes them with one call after the loop.
						linetxt = "";
						// Each table restarts its row count at 0 and sets its own progress
						// maximum, so the bar shows progress within the current table.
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
								if(rsmd.getColumnTypeName(col).equals("CLOB")){
									linetxt += ((currentConn.getRs().getClob(col)==null)?"":
										"");
								}else if(rsmd.getColumnTypeName(col).equals("BLOB")){
									linetxt += ((currentConn.getRs().getBlob(col)==null)?"":
										"");
								}else if(rsmd.getColumnTypeName(col).equals("BINARY"))
								{
									linetxt += ((currentConn.getRs().getBinaryStream(col)==null)?"":
										"");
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
					    // The whole table's text, header included, is written here; a table with
					    // no rows writes an empty string.
					    writer.write(linetxt);
						writer.flush();
						writer.close();
						currentConn.closeRsAndPStmt();
					}
				}
				
				JOptionPane.showMessageDialog(Application.getMainFrame(), "导出完成！", "信息", JOptionPane.INFORMATION_MESSAGE);
			}
			catch (SQLException e) {
				Logger.getRootLogger().debug("导出TXT文本线程(TXTFileWriteThread)发生SQL异常！", e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
						"错误", JOptionPane.ERROR_MESSAGE);
				return;
			}
			catch (IOException e) {
				Logger.getRootLogger().debug("导出TXT文本线程(TXTFileWriteThread)发生I/O异常！", e);
				return;
			}
			finally{
				//完成后释放线程 和设置界面初始化
				txtsthread = null;
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导出路径：");
				jLabel7.setFont(new Font("Dialog",Font.PLAIN,12));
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
					// The target is set before the check, which rebuilds the same path from the
					// path text. A refused check ends the whole run through the else break rather
					// than skipping one table, and the completion message is still shown.
					file = new File(FilePath+java.io.File.separator+filesName.get(i)+"."+FileType);
					
					/*
					CSV 是一种纯文本格式，通常很小，数据集压缩得非常好，因此打开和下载速度优于 XLS 文件。
					CSV 是基于文本的行/列格式，使数据成为可以轻松读取、写入、转换和以编程方式处理的开放格式。
					CSV 是业务应用程序和组织的数据库及其他系统中数据交换和分享的通行格式。
					对于在业务应用程序和数据库间移动数据的脚本编写和自动化而言，CSV 是选择的格式。
					*/
					if(check_export_files(i, FileType)){		
						// The file check has already created or emptied the file that this writer
						// fills.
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
						// Any exception from flushing or closing is caught here and reported as
						// the table having no data; the loop then goes on to the next table.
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
				csvsthread = null;
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导出路径：");
				jLabel7.setFont(new Font("Dialog",Font.PLAIN,12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug("导出CSV文本线程(CSVFileWriteThread)退出！");
			}
		}
	
	}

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
			// The lists are cleared and refilled, as in the other multi-file threads, because
			// check_export has already appended to them.
			tables.clear();
			filesName.clear();
			CheckBoxTreeNode node = (CheckBoxTreeNode)jTree.getModel().getRoot();
			visitAllNodes(node);
			Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)当前状态：" + ((_run) ? "RUNNING" : "STOP"));
			try
			{
				for (int i = 0; i < tables.size(); i++)
				{
					// Tables whose file check fails are skipped.
					if (check_export_files(i, FileType))
					{
						int total = 0;
						int count = 0;
						currentConn.query(assembleSQLCountTables("\"" + filesName.get(i).split("\\.")[0] + "\".\"" + tables.get(i) + "\""));
						while (currentConn.getRs().next())
						{
							total = currentConn.getRs().getInt(1);
						}
						currentConn.closeRsAndStmt();
						getProgressBar().setMaximum(total);
						Logger.getRootLogger().debug("导出EXECL文本线程(ExeclFileWriteThread)数据规模：" + total + "条");
						currentConn.queryByPrepared(assembleSQLTables("\"" + filesName.get(i).split("\\.")[0] + "\".\"" + tables.get(i) + "\""), 2);
						ResultSetMetaData rsmd = (ResultSetMetaData)currentConn.getRs().getMetaData();
						// Exceeding a limit on any table returns from run, so later tables are not
						// exported. Workbooks already written for earlier tables stay on disk.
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
						// The file is written as FilePath, the file separator, then "schema.table" plus
						// the FileType extension, so each table gets its own workbook.
						file = new File(FilePath + java.io.File.separator + filesName.get(i) + "." + FileType);
						WritableWorkbook workbook = Workbook.createWorkbook(file, ws);
						String name = ((file.getName() != null) ? file.getName() : "sheet1");
						// The single sheet is named after the file, for example "S.T1.xls".
						WritableSheet sheet = workbook.createSheet(name, workbook.getNumberOfSheets());
						fillHeading(sheet, "导出结果集数据", rsmd.getColumnCount());
						// The object name is rebuilt from the first two dot-separated parts of the
						// filesName entry.
						fillSubheading(sheet, "导出对象：" + filesName.get(i).split("\\.")[0] + "." + filesName.get(i).split("\\.")[1], rsmd.getColumnCount());
						fillInscribe(sheet, inscribe, rsmd.getColumnCount(), total);
						fillColumnName(sheet, rsmd);
						WritableFont font = new WritableFont(WritableFont.ARIAL, 12, WritableFont.NO_BOLD, false,
								UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
						WritableCellFormat format = new WritableCellFormat(font);
						format.setAlignment(Alignment.LEFT);
						// Same layout as the single-table sheet: data rows start at row 3, and the
						// signature sits at row total+4.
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
				execlsthread = null;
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

	
	/**
	 * Applies the export mode. Single-table mode enables the WHERE field and the selection and SQL
	 * buttons; multi-table mode disables them and clears the WHERE text. In both cases init
	 * rebuilds the tree, so its renderer fits the new mode and later selections use the matching
	 * column layout.
	 */
	private class HandleItemListener implements ItemListener{
		public void itemStateChanged(ItemEvent e) {
			if (getRdbtnExpOne().isSelected()) { 
				getTxtFieldWhereCause().setEnabled(true);
				getBtnSelectAll().setEnabled(true);
				getBtnCancleSelect().setEnabled(true);
				getBtnReverseSelect().setEnabled(true);
				getTxtFieldWhereCause().setEnabled(true); 
				getBtnViewSQL().setEnabled(true);
				init();
			} else if (getRdbtnExpMore().isSelected()) { 
				getTxtFieldWhereCause().setEnabled(false);
				getBtnSelectAll().setEnabled(false);
				getBtnCancleSelect().setEnabled(false);
				getBtnReverseSelect().setEnabled(false);
				getTxtFieldWhereCause().setEnabled(false); 
				getBtnViewSQL().setEnabled(false);
				txtFieldWhereCause.setText("");
				init();
			}
		}
	}
	
	/**
	 * The button is selected before the listener is attached, so the initial selection does not
	 * trigger init; initialize calls init once itself.
	 */
	private WebRadioButton getRdbtnExpOne() {
		if (rdbtnExpOne == null) {
			rdbtnExpOne = new WebRadioButton("单表数据导出");
			rdbtnExpOne.setFont(new Font("Dialog", Font.PLAIN, 12));
			rdbtnExpOne.setSelected(true);
			rdbtnExpOne.addItemListener(handleItemListener);
		}
		return rdbtnExpOne;
	}
	
	private WebRadioButton getRdbtnExpMore() {
		if (rdbtnExpMore == null) {
			rdbtnExpMore = new WebRadioButton("多表数据导出");
			rdbtnExpMore.setFont(new Font("Dialog", Font.PLAIN, 12));
			rdbtnExpMore.addItemListener(handleItemListener);
		}
		return rdbtnExpMore;
	}
	
	/**
	 * Multi-table SQL export: for each checked table, one .sql file holding the optional DDL and
	 * one INSERT per row, in the same formats as the single-table SQL thread.
	 */
	public class SQLFilesWriteThread extends Thread{
		
		public SQLFilesWriteThread(String thdName){
			super(thdName);
		}

		private boolean _run = true;  
		
		public void stopThread(boolean run){  
			if(run)_run = false;  
			Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)当前状态："+((_run)?"RUNNING":"STOP"));  
		}
		
		public void run() {
			tables.clear();
			filesName.clear();
			
			CheckBoxTreeNode node = (CheckBoxTreeNode) jTree.getModel().getRoot();
			visitAllNodes(node);
			
			Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)当前状态："+((_run)?"RUNNING":"STOP"));
			
			String linetxt;
			int count;
			
			try {
				for (int i = 0; i < tables.size();i++) {
					// A refused or failed file check skips the table; the next one is still tried.
					if(check_export_files(i,FileType)){
						linetxt = "";
						
						file = new File(FilePath + java.io.File.separator+filesName.get(i)+"."+FileType);
						
						BufferedWriter writer =new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file,false),currentConn.getConnectionCharSet()));
						
						count = 0;
						int total = 0;
						currentConn.query(assembleSQLCountTables("\""+filesName.get(i).split("\\.")[0]+"\"." + "\"" + tables.get(i) + "\""));
						while(currentConn.getRs().next()){
							total = currentConn.getRs().getInt(1);
						}
						currentConn.closeRsAndStmt();
						getProgressBar().setMaximum(total);
						Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)数据规模："+total+"条");
						
						initSearchTaskObject();
						
						if (getChkBoxTableStruct().isSelected()) { // 导出表结构信息
							String[] object = new String[] {filesName.get(i).split("\\.")[0], tables.get(i)};
							CollectDatabaseObject(currentConn, object, BaseObjectActionInterface.DatabaseObjectType.Table);
							
							Set<Map.Entry<String, Vector<Object>>> taskHashMap = getTaskObject().entrySet();
							for (Map.Entry<String, Vector<Object>> task : taskHashMap) {
								switch((BaseObjectActionInterface.DatabaseObjectType)task.getValue().get(0)){
								case Table: // SQL脚本：创建表
									writer.write(AssembleXuGuTable(task.getValue().get(2), (BaseObjectActionInterface.DatabaseObjectType) task.getValue().get(0), task.getValue().get(4), task.getValue().get(6), Boolean.valueOf(task.getValue().get(15).toString())));writer.write("\r\n");
									
									Vector<Vector<Object>> identityVec = (Vector<Vector<Object>>) task.getValue().get(7); // SQL语句: Create table tableIdentity
									for(Vector<Object> identity : identityVec){
										writer.write(AssembleTableIdentity(task.getValue().get(2), identity));
										writer.write("\r\n");
									}	
									
									Vector<Vector<Object>> tableConstraintVector = (Vector<Vector<Object>>) task.getValue().get(5); // SQL语句Create table primary key/foreign key/unique key/check key
									for (Vector<Object> constraint : tableConstraintVector) {
										switch(Integer.parseInt(constraint.get(11).toString())){
										case 0: // PrimaryKey
											writer.write(AssembleTableConstraint(task.getValue().get(2), constraint, BaseObjectActionInterface.DatabaseObjectType.PrimaryKey));
											writer.write("\r\n");
											break;
										}
									}
									tableConstraintVector = (Vector<Vector<Object>>) task.getValue().get(5); // SQL语句Create table primary key/foreign key/unique key/check key
									for (Vector<Object> constraint : tableConstraintVector) {
										switch(Integer.parseInt(constraint.get(11).toString())){
										case 1: // ForeignKey
											writer.write(AssembleTableConstraint(task.getValue().get(2), constraint, BaseObjectActionInterface.DatabaseObjectType.ForeignKey));
											writer.write("\r\n");
											break;
										case 2: // UniqueConstraint
											writer.write(AssembleTableConstraint(task.getValue().get(2), constraint, BaseObjectActionInterface.DatabaseObjectType.UniqueConstraint));
											writer.write("\r\n");
											break;
										case 3: // CheckConstraint
											writer.write(AssembleTableConstraint(task.getValue().get(2), constraint, BaseObjectActionInterface.DatabaseObjectType.CheckConstraint));
											writer.write("\r\n");
											break;
										}
									}
									
									Vector<DDL_INDEX_CREATE> indexs = (Vector<DDL_INDEX_CREATE>) task.getValue().get(8); // SQL语句Create table indexs
									for (DDL_INDEX_CREATE index : indexs) {
										writer.write(index.getSQL());
										writer.write("\r\n");
									}
									writer.write("\r\n");
								}
							}
							writer.flush();
						}
						
						currentConn.queryByPrepared(assembleSQLTables("\""+filesName.get(i).split("\\.")[0]+"\"." + "\"" + tables.get(i) + "\""),
								2);
						ResultSetMetaData rsmd =(ResultSetMetaData) currentConn.getRs().getMetaData();
						
						// The INSERT prefix is built here from the schema and table names, not
						// from jTable's name as in single-table mode. Quotes are stripped when the
						// client is not case-sensitive.
						String insertstr = "insert into \"" + filesName.get(i).split("\\.")[0] + "\".\"" + tables.get(i) + "\"(";
						if(!Application.getClientProp().isSensitive()){//不区分敏感字符，去除双引号！
							insertstr = insertstr.replaceAll("\"", "");
						}
						for (int col = 1; col <= rsmd.getColumnCount(); col++) {
							if(Application.getClientProp().isSensitive()){//区分敏感字符
								insertstr += "\"";
								insertstr += rsmd.getColumnName(col);
								insertstr += "\"";
								insertstr += ",";
							}else{
								insertstr += rsmd.getColumnName(col);
								insertstr += ",";
							}
						}
						
						insertstr = insertstr.substring(0, insertstr.lastIndexOf(","));
						insertstr += ") values (";
						
						// The stop flag is checked after a row is fetched and before it is
						// counted, so a stop writes nothing more for this table.
						while (currentConn.getRs().next()) {
							if (!_run)break;
							++count;
							linetxt = "";
							for (int col = 1; col <= rsmd.getColumnCount(); col++) {
								if (getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("string")
										||getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("digital")) {
										linetxt += (currentConn.getRs().getString(col) == null?"null":Application.QuotaDatabaseObjectSin(currentConn.getRs().getString(col))); 
								} else if(getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("date")){
									if(currentConn.getRs().getString(col) == null)
										linetxt += "null";
									else
										linetxt += "'" + currentConn.getRs().getString(col) + "'";
								} else if(getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("lob")){
									linetxt += "null";
								} else {
									linetxt += (currentConn.getRs().getString(col) == null?"null":currentConn.getRs().getString(col));
								}
								linetxt += ",";
							}
							linetxt = (linetxt.substring(0, linetxt.lastIndexOf(","))+");");
							
							writer.write(insertstr + linetxt);
							writer.write(getRowSplit());
							getProgressBar().setValue(count);
						}
						writer.flush();
						writer.close();
						currentConn.closeRsAndPStmt();
					}
				}
				
				JOptionPane.showMessageDialog(Application.getMainFrame(), "导出完成！", "信息", JOptionPane.INFORMATION_MESSAGE);
			} catch (SQLException e) {
				Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)发生SQL异常！",e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)发生I/O异常！",e);
			} finally {
				sqlsthread = null;
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导出路径：");
				jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug("导出SQL文本线程(SQLFileWriteThread)退出！");
			}
		}
		
		/**
		 * Same classification as SQLFileWriteThread.getDataType; any name not listed counts as
		 * digital.
		 */
		public String getDataType(String dataType){
			if (dataType.equalsIgnoreCase("CHAR") || dataType.equalsIgnoreCase("VARCHAR") || dataType.equalsIgnoreCase("VARCHAR2")) return "string";
			if (dataType.equalsIgnoreCase("TIME WITH TIME ZONE") || dataType.equalsIgnoreCase("DATETIME WITH TIME ZONE") || dataType.equalsIgnoreCase("TIME")
					|| dataType.equalsIgnoreCase("DATE") || dataType.equalsIgnoreCase("DATETIME")) return "date";
			if (dataType.equalsIgnoreCase("BINARY") || dataType.equalsIgnoreCase("CLOB") || dataType.equalsIgnoreCase("BLOB")) return "lob";
			return "digital";
		}
    }
}
