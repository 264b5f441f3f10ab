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

import org.apache.log4j.Logger;

/**
 * Xugu Table Data Export class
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

	private String schemaName;
	private String tableName;
	private DBConnection currentConn;
	
	private Vector<Vector<Object>> data; //table data
	private Vector<Object> rowdata;
	private Vector<Object> column; 
	
	private CheckBoxTreeNode root;
	private TableColumnSelectModel tableColumnInforTableModel;
	
	/*百分比计算中打印数据多余条数以及数据总量的参数定义*/
	public Object[] parameters = null;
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

	private File file = null;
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
	
	private HandleItemListener handleItemListener = new HandleItemListener();
	//对象

	protected LinkedHashMap<String,Vector<Object>> taskObject;

	//导出单文件/多文件选择
	private WebRadioButton rdbtnExpOne;
	private WebRadioButton rdbtnExpMore;
	private ButtonGroup btnGroup = new ButtonGroup();
	private List<String> tables = new ArrayList<String>();
	private List<String> filesName = new ArrayList<String>();
	//多文件导出时选择的目录与文件类型
	private String FilePath = null;
	private String FileType = null;
	private List<String> File = new LinkedList<String>();

	@Override
	protected synchronized void initSearchTaskObject(){
		// An existing map is cleared rather than replaced, so a reference already returned by
		// getTaskObject sees the emptied contents.
		if(taskObject != null){
			taskObject.clear();
		}else{
			taskObject = new LinkedHashMap<String,Vector<Object>>();
		}
	}
	@Override
	protected synchronized void addSearchTaskObject(String key, Vector<Object> obj) {
		if(taskObject == null){
			
			taskObject = new LinkedHashMap<String,Vector<Object>>();
		}
		// An entry is stored only when it holds exactly 16 items. A null or shorter/longer vector
		// is reported in a dialog and dropped, so any earlier entry under the same key stays as it
		// was.
		if(obj == null || obj.size() != 16){//判断是否为表对象，若收集够表所有信息，容量为16
			JOptionPane.showMessageDialog(Application.getMainFrame(), "源数据库对象信息错误(信息不完整)！", "错误：源数据库", JOptionPane.ERROR_MESSAGE); 
		}else{
			taskObject.put(key, obj);
		}
	}
	@Override
	protected synchronized LinkedHashMap<String, Vector<Object>> getTaskObject() {
		// The map is created on first use, so callers never get null. LinkedHashMap keeps tables
		// in the order they were added.
		if(taskObject == null){//若源数据库表对象集合未初始化，先初始化
			taskObject = new LinkedHashMap<String,Vector<Object>>();
		}
		return taskObject;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("关闭(C)")){
			// An export disables this button before starting its thread, so an enabled button
			// means nothing is running and the dialog can close at once.
			if(getBtnExport().isEnabled()){
				dispose();
				try {
					// This is the dialog's own connection, opened in the constructor, so closing
					// it here leaves the caller's connection untouched.
					if(currentConn.getConn() != null){
						currentConn.closeConn();
					}
				} catch (SQLException e1) {
					Logger.getRootLogger().error("关闭导出表数据窗口连接异常：" + e1.getMessage());
				}
			}else if(txtthread != null){
				// Only the first non-null single-file thread, checked in the order TXT, CSV,
				// Excel, SQL, gets the stop request. The dialog stays open after a stop request.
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
			}else{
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
			for(int i = 0; i < jTable.getRowCount(); i++){
				// Column 1 is the selection column, the only editable one in
				// TableColumnSelectModel.
				jTable.setValueAt(true, i, 1);
			}
			jTable.repaint();
		}else if(e.getActionCommand().equals("反选")){
			for(int i = 0; i < jTable.getRowCount(); i++){
				// The cell is read through toString, so both Boolean and "true" string values
				// count as checked. Any other value counts as unchecked and flips to true.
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
			if(containCol){
				getJDialogViewSQL();
			}else{
				JOptionPane.showMessageDialog(Application.getMainFrame(), "请先选择导出的表列字段！", "消息：", JOptionPane.INFORMATION_MESSAGE);
			}
		}else if(e.getActionCommand().equals("选择")){
			if(getRdbtnExpMore().isSelected()){
				//多文件导出：返回目录与文件类型
				File = showFilesTypeSelectDialog();
				FilePath = File.get(0);
				FileType = File.get(1);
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
						// CSV, Excel and SQL exports always use separator indexes 1 and 2. The
						// combos are reset to them and locked, so a later switch back to TXT
						// starts from those values.
						getComBoxColSplit().setSelectedIndex(1);
						getComBoxLineSplit().setSelectedIndex(2);
						lblColSplit.setEnabled(false);
						lblLineSplit.setEnabled(false);
					}
				}
			}else{
				file = showFileTypeSelectDialog();
				if(file != null){
					txtAim_FilePath.setText(file.getPath());
					// The name is upper-cased first, so the extension match ignores case. The
					// match is on the trailing letters only, with no dot required.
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
			// The disabled export button is also the running-export signal that the close handler
			// checks.
			getBtnExport().setEnabled(false);
			getTxtAim_FilePath().setVisible(false);
			getBtnAim_FilePath().setVisible(false);
			getProgressBar().setVisible(true);
			jLabel7.setText("当前导出进度：");
			jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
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
					// Any single-file name not ending in CSV, XLS or SQL, including one with no
					// extension, is exported as TXT.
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
	 */
	private class TableColumnSelectModel extends EditableTableModel{

		private static final long serialVersionUID = 1L;

		public TableColumnSelectModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Only column 1, the per-column export checkbox, can be edited.
		 */
		public boolean isCellEditable(int row, int column) {
			if(column != 1){ 
				return false;
			}else{
				return true;
			}
		}
	
		@SuppressWarnings("unchecked")
		public Class getColumnClass(int columnIndex) {
			// The class is taken from row 0, so every row in a column must hold that row's type
			// for JTable to pick a matching renderer. A Boolean there shows as a checkbox. A null
			// value in row 0 makes the column render as String.
			if(this.getValueAt(0, columnIndex)==null){
				return "<null>".getClass();
			}
			@SuppressWarnings("rawtypes")
			Class dataType = super.getValueAt(0, columnIndex).getClass();
			return dataType;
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
		super(frame);
		try {
			// The dialog opens a separate connection from the caller's URL and role. If that
			// fails, the error is only logged and initialize() is skipped, so the dialog is never
			// sized or shown.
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
		Insets inset = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// Dialog size is the screen size minus the screen insets (for example, a taskbar) and
		// minus the configured client border.
		this.setSize(Application.screenWidth-inset.left-inset.right-Application.getClientProp().getBorderWidth(), 
				Application.screenHeight-inset.top-inset.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("Export Table Data...");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export"))));
		this.setResizable(false);  
        this.setContentPane(getJContentPane());
        
        // In either of these connection states, the method returns before the radio buttons are
        // grouped, init() runs and the dialog is made visible.
        if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2 ) {
			return;
		}
		// Grouping makes single-file and multi-file export mutually exclusive.
		btnGroup.add(getRdbtnExpOne());
		btnGroup.add(getRdbtnExpMore());
		init();
        this.setVisible(true);
	}
}
