/*
 * Lets a user pick a database table from a schema tree, tick some of its columns, and write that
 * table's rows into a TXT, CSV, XLS or SQL file while a progress bar tracks a background thread.
 * The constructor builds the layout through lazy getters and then, unless the connection is in
 * state -1 or -2, calls init to fill the tree. Expanding a schema node loads its tables. Selecting
 * a table fills jTable with one tick row per column and stores "schema.table" as the table's name,
 * which assembleSQL, assembleSQLCount and the INSERT text use as the target. The start button runs
 * check_export and then starts one of four thread classes, chosen by the file's suffix; each
 * thread counts rows, selects the ticked columns through currentConn, writes them, and in its
 * finally block clears its thread field and restores the controls. The TXT and SQL threads can
 * first write DDL built by getExportTableInfor and AssembleCreateSQL.
 */
package com.pelvovex.client.manager.gui.dialog.imp;

import com.csvreader.CsvWriter;
import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.PopedomTreeCellRenderer;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.cloudjdbc.ResultSetMetaData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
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
 * 导入表数据窗口
 */
public class ImportTableDataDialog extends BaseDialogAction implements
		ActionListener {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	/**
	 * Style helpers; each getter calls the matching setStyle once, when it creates its component.
	 */
	private JPanelStyle_1 jPanelStyle_1 = new JPanelStyle_1();

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();

	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JTreeStyle jTreeStyle = new JTreeStyle();

	private JPanel panTop = null;

	/**
	 * jLabel4 is assigned in getPanTop and again in getPanObject, which runs later inside
	 * getPanMiddle, so after layout this field refers to the label above the tree, not the top
	 * divider.
	 */
	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	private JLabel jLabel2 = null;

	private JLabel jLabel3 = null;

	private JLabel jLabel4 = null;

	private JLabel jLabel5 = null;

	private JLabel jLabel6 = null;

	/**
	 * Bottom-panel label whose text switches to the progress prompt when a write starts; each
	 * thread's finally block puts the file-location prompt back.
	 */
	private JLabel jLabel7 = null;

	private JPanel panMiddle = null;

	/**
	 * Column-selection table: column 1 holds the Boolean tick and column 2 the column name. Its
	 * component name is set to "schema.table" on each tree selection and is used as the FROM
	 * target and the INSERT target.
	 */
	private JTable jTable = null;

	private JPanel panBottom = null;

	/**
	 * Start button, returned by getBtnExport. While it is disabled a write is running, and
	 * actionPerformed's close branch relies on that to decide between disposing and stopping a
	 * thread.
	 */
	private JButton btnFinish = null;

	private JButton btnCancel = null;

	private JButton btnSelectAll = null;

	private JButton btnReverSelect = null;

	private JButton btnCancleSelect = null;

	private JLabel lblSet = null;

	private JTextField txtAim_FilePath = null;

	private JButton btnAim_FilePath = null;

	/**
	 * Shares its layout cell with txtAim_FilePath; the two swap visibility when a write starts and
	 * ends.
	 */
	private JProgressBar progressBar = null;

	private JScrollPane jScrollPane1 = null;

	/**
	 * getJTree creates a placeholder tree for the layout; init replaces it with a new tree and
	 * puts that one into jScrollPane1.
	 */
	private JTree jTree = null;

	private JScrollPane jScrollPane2 = null;

	private JScrollPane jScrollPane3 = null;

	private JTable jTableDataMatch = null;

	// 元数据相关参数
	private String schemaName;

	/**
	 * Together with schemaName, set by the tree listeners; the last selection decides which table
	 * the write threads and getExportTableInfor work on.
	 */
	private String tableName;

	/**
	 * Connection passed in by the constructor and shared by the tree listeners, the write threads
	 * and the DDL queries; the close branch calls closeConn on it once the dialog is no longer
	 * displayable.
	 */
	private DBConnection currentConn;

	/**
	 * Rows of the column-selection table, rebuilt on each tree selection; each row is [sequence
	 * number, tick, column name, type name].
	 */
	private Vector<Vector<Object>> data;

	private Vector<Object> rowdata;

	private Vector<Object> column;

	private DefaultMutableTreeNode root;

	/**
	 * Model currently set on jTable; replaced on each tree selection.
	 */
	private TableColumnSelectModel tableColumnInforTableModel;

	/**
	 * Last row read from getTables in getExportTableInfor: [schema, table name, table type,
	 * remarks]. It stays null until that method first finds a row, and AssembleCreateSQL reads
	 * index 3 for the table comment.
	 */
	private Vector<Object> table;

	// 语句参数
	public Object[] parameters = null;

	// 执行语句类
	public MessageFormat messageFormat = null;

	// 样式筛选
	private JPanel panObject = null;

	private JPanel panSet = null;

	private JPanel panStyle = null;

	/**
	 * Enabled for TXT and SQL targets by the file-choice branch; when ticked, the TXT and SQL
	 * threads write the DDL blocks before the rows.
	 */
	private JCheckBox chkBoxTableStruct = null;

	/**
	 * Enabled for TXT and CSV targets; when ticked, those two threads write a header line of
	 * column names before the first data row.
	 */
	private JCheckBox cheBoxExportCol = null;

	private JCheckBox cheBoxDisableConstraint = null;

	private JCheckBox cheBoxImportType = null;

	private JLabel lblSplit = null;

	private JLabel lblColSplit = null;

	private JLabel lblLineSplit = null;

	/**
	 * Column delimiter for the TXT thread, translated by getColSplit.
	 */
	private JComboBox comBoxColSplit = null;

	/**
	 * Row delimiter for the TXT and SQL threads, translated by getRowSplit.
	 */
	private JComboBox comBoxLineSplit = null;

	/**
	 * Target file. Set by the file chooser, then set again from the text field in check_export, so
	 * a path typed by hand wins over the chooser.
	 */
	private File file = null;

	/**
	 * Each thread field is non-null only between its creation in actionPerformed and its finally
	 * block, which sets it back to null; the close branch tests them in this order.
	 */
	private TxtFileWriteThread txtthread = null;

	private CSVFileWriteThread csvthread = null;

	private ExeclFileWriteThread execlthread = null;

	private SQLFileWriteThread sqlthread = null;

	/**
	 * 监听入口
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// Dispatch is by action command, which for these buttons is their label text, so changing
		// a button's text also changes which branch it reaches.
		if (e.getActionCommand().equals("关闭(C)")) {

			// An enabled start button means no write is running, so the dialog can be disposed at
			// once.
			if (getBtnExport().isEnabled()) {
				dispose();
			} else {
				// A running write is asked to stop rather than the dialog being disposed;
				// stopThread(true) clears the loop flag, the loop exits at its next test, and the
				// thread's finally block restores the controls while the dialog stays open.
				if (txtthread != null) {
					int confirm = JOptionPane.showConfirmDialog(Application
							.getMainFrame(), "正在执行导入操作，是否终止？", "提示",
							JOptionPane.YES_NO_OPTION);
					if (confirm == JOptionPane.YES_OPTION) {
						txtthread.stopThread(true);
					}
				} else if (csvthread != null) {
					int confirm = JOptionPane.showConfirmDialog(Application
							.getMainFrame(), "正在执行导入操作，是否终止？", "提示",
							JOptionPane.YES_NO_OPTION);
					if (confirm == JOptionPane.YES_OPTION) {
						csvthread.stopThread(true);
					}
				} else if (execlthread != null) {
					int confirm = JOptionPane.showConfirmDialog(Application
							.getMainFrame(), "正在执行导入操作，是否终止？", "提示",
							JOptionPane.YES_NO_OPTION);
					if (confirm == JOptionPane.YES_OPTION) {
						execlthread.stopThread(true);
					}
				} else if (sqlthread != null) {
					int confirm = JOptionPane.showConfirmDialog(Application
							.getMainFrame(), "正在执行导入操作，是否终止？", "提示",
							JOptionPane.YES_NO_OPTION);
					if (confirm == JOptionPane.YES_OPTION) {
						sqlthread.stopThread(true);
					}
				} else {
					// Start is disabled but no thread field is set, so there is nothing to stop
					// and the dialog is disposed.
					dispose();
				}
			}

			// This dialog closes the connection passed to its constructor once it has been
			// disposed above. While a thread still runs on it, the connection stays open.
			if (!isDisplayable()) {
				// Failures while closing are only logged; the dialog is already gone at this
				// point.
				try {
					currentConn.closeConn();
				} catch (SQLException e1) {
					Logger.getRootLogger().error("关闭导出表数据窗口连接异常：" + e1.getMessage());
				}
			}
		} else if (e.getActionCommand().equals("全选")) {
			// Writes true into the tick column of every row; repaint refreshes the checkbox
			// renderers.
			for (int i = 0; i < jTable.getRowCount(); i++) {
				jTable.setValueAt(true, i, 1);
			}
			jTable.repaint();
		} else if (e.getActionCommand().equals("反选")) {
			for (int i = 0; i < jTable.getRowCount(); i++) {
				// Reading through toString lets both Boolean and String cell values be inverted;
				// "true" in any case becomes false and any other text becomes true.
				if (Boolean.valueOf(jTable.getValueAt(i, 1).toString())) {
					jTable.setValueAt(false, i, 1);
				} else {
					jTable.setValueAt(true, i, 1);
				}
			}
			jTable.repaint();
		} else if (e.getActionCommand().equals("撤消")) {
			for (int i = 0; i < jTable.getRowCount(); i++) {
				jTable.setValueAt(false, i, 1);
			}
			jTable.repaint();
		} else if (e.getActionCommand().equals("查看SQL")) {

			boolean containCol = false;
			for (int i = 0; i < jTable.getRowCount(); i++) {
				if (Boolean.valueOf(jTable.getValueAt(i, 1).toString())) {
					containCol = true;
					break;
				}
			}
			if (containCol) {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"请先选择导入的表列字段！", "消息：", JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		} else if (e.getActionCommand().equals("选择")) {
			// showFileTypeSelectDialog returns null when the chooser is cancelled, which leaves
			// the path field and the option states unchanged.
			file = showFileTypeSelectDialog();
			if (file != null) {
				txtAim_FilePath.setText(file.getPath());
				// The suffix test is on the upper-cased name, so "a.txt" and "a.TXT" both match.
				// Only a TXT target enables the delimiter combo boxes and their labels.
				if (file.getName().toUpperCase().endsWith("TXT")) {
					// 仅 TXT 格式文件可以设置以下参数属性
					getChkBoxTableStruct().setEnabled(true);
					getCheBoxImportCol().setEnabled(true);
					getComBoxColSplit().setEnabled(true);
					getComBoxLineSplit().setEnabled(true);
					lblColSplit.setEnabled(true);
					lblLineSplit.setEnabled(true);
				} else if (file.getName().toUpperCase().endsWith("CSV")
						|| file.getName().toUpperCase().endsWith("XLS")
						|| file.getName().toUpperCase().endsWith("SQL")) {
					// SQL targets allow DDL, CSV targets allow a header row, and XLS allows
					// neither; none of the three uses the delimiter boxes.
					if (file.getName().toUpperCase().endsWith("SQL")) {
						getChkBoxTableStruct().setEnabled(true);
					} else {
						getChkBoxTableStruct().setEnabled(false);
					}

					if (file.getName().toUpperCase().endsWith("CSV")) {
						getCheBoxImportCol().setEnabled(true);
					} else {
						getCheBoxImportCol().setEnabled(false);
					}

					getComBoxColSplit().setEnabled(false);
					getComBoxLineSplit().setEnabled(false);
					lblColSplit.setEnabled(false);
					lblLineSplit.setEnabled(false);
				}
			}
		} else if (e.getActionCommand().equals("导入(I)")) {

			// check_export re-reads the path field into file, so the suffix tests below look at
			// the path as it stands when start is pressed.
			if (check_export()) {

				// The controls are swapped before the thread starts; each thread's finally block
				// swaps them back, and the disabled start button marks the write as running.
				getBtnExport().setEnabled(false);
				getTxtAim_FilePath().setVisible(false);
				getBtnAim_FilePath().setVisible(false);
				getProgressBar().setVisible(true);
				jLabel7.setText("当前导入进度：");
				jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));

				// 根据导入类型选择相应线程
				if (file.getName().toUpperCase().endsWith("CSV")) {

					// The suffix chain picks CSV, XLS and SQL first, so any other suffix,
					// including TXT, falls through to the TXT thread.
					Logger.getRootLogger().debug("线程：导入CSV文本启用！");

					csvthread = new CSVFileWriteThread("导入CSV文本线程");
					csvthread.start();
				} else if (file.getName().toUpperCase().endsWith("XLS")) {

					Logger.getRootLogger().debug("线程：导入EXECL文本启用！");

					execlthread = new ExeclFileWriteThread("导入EXECL文本线程");
					execlthread.start();
				}else if (file.getName().toUpperCase().endsWith("SQL")) {

					Logger.getRootLogger().debug("线程：导入SQL文本启用！");

					sqlthread = new SQLFileWriteThread("导入SQL文本线程");
					sqlthread.start();
				} else {

					Logger.getRootLogger().debug("线程：导入TXT文本启用！");

					txtthread = new TxtFileWriteThread("导入TXT文本线程");
					txtthread.start();
				}
			}

		}
	}

	/**
	 * 构造方法
	 * 
	 * @param owner
	 * @param currentConn
	 */
	public ImportTableDataDialog(Frame owner, DBConnection currentConn) {
		super(owner);
		// The connection must be stored before initialize, because init runs its schema query
		// through it.
		this.currentConn = currentConn;
		initialize();
	}

	/**
	 * 初始化
	 */
	private void initialize() {

		// Dialog size is the screen size minus the taskbar insets and the border sizes from the
		// client properties; for example, a 1920-pixel screen with no side insets and a border
		// width of 20 gives a width of 1900.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());

		// 设置窗口大小
		this.setSize(Application.screenWidth - screenInsets.left
				- screenInsets.right - Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top
						- screenInsets.bottom
						- Application.getClientProp().getBorderHeight());

		// Centering uses the size just set, so it has to follow setSize.
		this.setLocationRelativeTo(null);// 窗口居中显示
		this.setTitle("Import Table Data...");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("data_import"))));
		this.setResizable(false);

		// 设置内容面板
		this.setContentPane(getJContentPane());

		// With connection state -1 or -2 the layout exists but init is skipped and the dialog is
		// not made visible here, so the tree stays empty.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			return;
		}

		// 初始化函数
		init();

		// 设置窗口可见
		this.setVisible(true);
	}

	/**
	 * 初始化
	 */
	public void init() {

		// A fresh root and tree replace the placeholder from getJTree; because jScrollPane1 still
		// shows the old tree, the new one is put into it further down.
		root = new DefaultMutableTreeNode("root");
		jTree = new JTree(root);

		// Schemas are added while the root is still visible, so expandRow(0) expands the root and
		// shows them; the root is hidden afterwards.
		addRealSchema(root);
		jTree.expandRow(0);
		jTree.setRootVisible(false);
		jTree.setShowsRootHandles(true);
		jTree.setCellRenderer(new PopedomTreeCellRenderer());
		jTreeStyle.setStyle(jTree);

		jScrollPane1.setViewportView(jTree);

		// 节点展开监听
		jTree.addTreeExpansionListener(new TreeExpansionListener() {
			@Override
			public void treeCollapsed(TreeExpansionEvent e) {
			}

			@Override
			public void treeExpanded(TreeExpansionEvent e) {
				// Each expansion drops the node's children, including the placeholder added by
				// addRealSchema, and queries the tables again, so repeated expansions reload from
				// the database. Only RealSchema nodes get new children; a reload keeps the tree
				// view in step with the changed children.
				DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) e
						.getPath().getLastPathComponent();
				currentNode.removeAllChildren();
				if (currentNode instanceof RealSchema) {
					schemaName = e.getPath().getLastPathComponent()
							.toString();
					addRealTable(currentNode, schemaName);
				}
				((DefaultTreeModel) jTree.getModel()).reload(currentNode);
			}
		});
		// 选择节点，设定数据到右边数据框
		jTree.addTreeSelectionListener(new TreeSelectionListener() {

			@Override
			public void valueChanged(TreeSelectionEvent e) {

				// 获取元数据信息
				schemaName = e.getPath().getParentPath()
						.getLastPathComponent().toString();
				tableName = e.getPath().getLastPathComponent()
						.toString();
				column = new Vector<Object>();
				data = new Vector<Vector<Object>>();

				// 组装获取表信息SQL
				Object[] parameters = new String[] {
						Application.QuotaDatabaseObjectSin(schemaName),
						Application.QuotaDatabaseObjectSin(tableName), };
				// The template's {0} and {1} receive the schema and table names after
				// Application.QuotaDatabaseObjectSin has processed them.
				MessageFormat messageFormat = new MessageFormat(Application.getProperties()
						.getProperty(
								"ExportUserObjectsDataDialog.collectTableColumnInfo"));
				String sql = messageFormat.format(parameters);

				// Sequence numbers start at 1 because of the pre-increment.
				int seq = 0;
				try {
					// A result set of its own, so that the one an export thread reads from
					// currentConn is left in place.
					ResultSet rs = currentConn.subQuery(sql);
					while (rs.next()) {
						rowdata = new Vector<Object>();
						rowdata.add(++seq);
						rowdata.add(false);
						rowdata.add(rs.getString(1));
						// A CHAR type whose third result column is true is shown as VARCHAR; every
						// other type name is shown as returned.
						if (rs.getString(2).equals("CHAR")
								&& rs.getBoolean(3)) {
							rowdata.add("VARCHAR");
						} else {
							rowdata.add(rs.getString(2));
						}
						data.add(rowdata);
					}

					// The four headers match the four values added per row above, so the column
					// indexes 1 and 2 used elsewhere stay valid.
					column.add("序号");
					column.add("选择");
					column.add("列名");
					column.add("数据类型");

					tableColumnInforTableModel = new TableColumnSelectModel(
							data, column);
					jTable.setModel(tableColumnInforTableModel);
					// The raw schema and table names are joined with a dot here, without the
					// quoting applied to the query parameters, and this text ends up in the
					// generated SELECT and INSERT statements.
					jTable.setName(getCurrentSchema() + "."
							+ getCurrentTableName());
					// Auto-resize is turned off so the preferred widths of 40, 60, 160 and 145
					// pixels hold instead of being stretched.
					jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					jTable.getTableHeader().getColumnModel().getColumn(0)
							.setPreferredWidth(40);
					jTable.getTableHeader().getColumnModel().getColumn(1)
							.setPreferredWidth(60);
					jTable.getTableHeader().getColumnModel().getColumn(2)
							.setPreferredWidth(160);
					jTable.getTableHeader().getColumnModel().getColumn(3)
							.setPreferredWidth(145);
				} catch (SQLException se) {
					// On failure jTable keeps its previous model, because setModel is only reached
					// after the loop finishes.
					JOptionPane.showMessageDialog(Application.getMainFrame(),
							se.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Logger.getRootLogger().error(se.getMessage(), se);
				}
			}
		});

	}

	/**
	 * 添加Schema
	 * 
	 * @param root
	 */
	private void addRealSchema(DefaultMutableTreeNode root) {
		// Each schema row becomes a RealSchema node with a placeholder child, so the tree draws an
		// expand handle before any tables are loaded; the expansion listener replaces the
		// placeholder.
		String sql = Application
				.getProperties()
				.getProperty(
						"gui.panel.realpanel.RealUserPanel.addRealSchema");
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				RealSchema realSchema = new RealSchema(currentConn.getRs()
						.getString(1));
				root.add(realSchema);
				realSchema.add(new DefaultMutableTreeNode("请稍候..."));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Three stacked rows: top banner, middle, bottom. Only the middle row has a vertical
			// weight, so it takes all the extra height.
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
		if (panTop == null) {
			// All top-banner labels share cell (0,0) and are placed by anchor and insets: the left
			// icon, the title and the subtitle at the west side, the right icon at the east side.
			// The divider sits alone in row 1.
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("divider_top")))));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new Insets(0, 0, 0, 15);
			gridBagConstraints4.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("log_right")))));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(20, 80, 0, 0);
			gridBagConstraints3.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setText("请选择需要导入的表对象");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			jLabel2.setForeground(Color.white);
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 78, 20, 0);
			gridBagConstraints2.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("选择导入对象");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 18));
			jLabel1.setForeground(Color.white);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 15, 0, 0);
			gridBagConstraints1.gridy = 0;
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("log_left")))));
			panTop = new JPanel();
			panTop.setLayout(new GridBagLayout());
			panTop.add(jLabel, gridBagConstraints1);
			panTop.add(jLabel1, gridBagConstraints2);
			panTop.add(jLabel2, gridBagConstraints3);
			panTop.add(jLabel3, gridBagConstraints4);
			panTop.add(jLabel4, gridBagConstraints5);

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
		if (panMiddle == null) {
			// The object panel and the settings panel split extra height 4:1; for example, 500
			// spare pixels give 400 to the tree and column table and 100 to the options.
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
		if (panBottom == null) {
			// Every bottom control except the divider sits in cell (0,1) and is placed by insets;
			// the path field and the progress bar even share gridBagConstraints8, which works only
			// because exactly one of them is visible at a time.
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
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(10, 500, 10, 0);
			gridBagConstraints9.gridy = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.insets = new Insets(10, 128, 10, 0);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(10, 10, 10, 0);
			gridBagConstraints7.gridy = 1;
			jLabel7 = new JLabel();
			jLabel7.setText("请选择导入文件位置：");
			jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("divider_bottom")))));
			panBottom = new JPanel();
			panBottom.setLayout(new GridBagLayout());
			panBottom.add(jLabel6, gridBagConstraints6);
			panBottom.add(jLabel7, gridBagConstraints7);
			panBottom.add(getTxtAim_FilePath(), gridBagConstraints8);
			panBottom.add(getBtnAim_FilePath(), gridBagConstraints9);
			panBottom.add(getProgressBar(), gridBagConstraints8);
			panBottom.add(getBtnExport(), gridBagConstraints10);
			panBottom.add(getBtnCancel(), gridBagConstraints11);
			jPanelStyle_2.setStyle(panBottom);
		}
		return panBottom;
	}

	private JTextField getTxtAim_FilePath() {
		// Preferred, minimum and maximum size are all 368 by 22, so GridBagLayout cannot resize
		// the field and the overlapping insets layout stays aligned.
		if (txtAim_FilePath == null) {
			txtAim_FilePath = new JTextField();
			txtAim_FilePath.setBackground(Color.white);
			txtAim_FilePath.setPreferredSize(new Dimension(368, 22));
			txtAim_FilePath.setMinimumSize(new Dimension(368, 22));
			txtAim_FilePath.setMaximumSize(new Dimension(368, 22));
		}
		return txtAim_FilePath;
	}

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
	 * The button text also serves as its action command, which actionPerformed compares against.
	 */
	private JButton getBtnExport() {
		if (btnFinish == null) {
			btnFinish = new JButton();
			btnFinish.setText("导入(I)");
			btnFinish.setMnemonic(KeyEvent.VK_I);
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
			btnSelectAll.setPreferredSize(new Dimension(58, 20));
			btnSelectAll.setMinimumSize(new Dimension(58, 20));
			btnSelectAll.setMaximumSize(new Dimension(58, 20));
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
			btnReverSelect.setPreferredSize(new Dimension(58, 20));
			btnReverSelect.setMinimumSize(new Dimension(58, 20));
			btnReverSelect.setMaximumSize(new Dimension(58, 20));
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
			btnCancleSelect.setPreferredSize(new Dimension(58, 20));
			btnCancleSelect.setMinimumSize(new Dimension(58, 20));
			btnCancleSelect.setMaximumSize(new Dimension(58, 20));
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

	private JProgressBar getProgressBar() {
		// The maximum of 382 is only a starting value; each thread sets the maximum to the counted
		// row total before writing. The bar stays hidden until a write starts.
		if (progressBar == null) {
			progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
			progressBar.setStringPainted(true);
			progressBar.setMinimum(0);
			progressBar.setMaximum(382);
			progressBar.setMinimumSize(new Dimension(382, 22));
			progressBar.setMaximumSize(new Dimension(382, 22));
			progressBar.setBackground(Color.WHITE);
			progressBar.setVisible(false);
		}
		return progressBar;
	}

	/**
	 * This method initializes panObject
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanObject() {
		if (panObject == null) {
			// The tree goes in column 0 and the column table in column 1. The three selection
			// buttons share cell (1,0), anchored east with right insets of 10, 70 and 130; each is
			// 58 pixels wide, so neighbouring buttons sit 2 pixels apart, for example 10 + 58 = 68
			// against the next inset of 70.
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
			gridBagConstraints19.gridy = 1;
			gridBagConstraints19.insets = new Insets(0, 10, 0, 10);
			gridBagConstraints19.weighty = 1.0D;
			gridBagConstraints19.weightx = 1.0D;
			gridBagConstraints19.gridx = 1;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.gridy = 1;
			gridBagConstraints18.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints18.weighty = 1.0D;
			gridBagConstraints18.weightx = 1.0D;
			gridBagConstraints18.gridx = 0;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 1;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.weightx = 2.0D;
			gridBagConstraints17.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints17.gridy = 0;
			jLabel5 = new JLabel();
			jLabel5.setText("表列");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.gridy = 0;
			gridBagConstraints16.weightx = 2.0D;
			gridBagConstraints16.insets = new Insets(10, 10, 0, 0);
			jLabel4 = new JLabel();
			jLabel4.setText("对象");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			panObject = new JPanel();
			panObject.setLayout(new GridBagLayout());
			panObject.add(jLabel4, gridBagConstraints16);
			panObject.add(jLabel5, gridBagConstraints17);
			panObject.add(getJScrollPane1(), gridBagConstraints18);
			panObject.add(getJScrollPane2(), gridBagConstraints19);
			panObject.add(getBtnCancleSelect(), gridBagConstraints20);
			panObject.add(getBtnReverseSelect(), gridBagConstraints21);
			panObject.add(getBtnSelectAll(), gridBagConstraints22);
			jPanelStyle_2.setStyle(panObject);
		}
		return panObject;
	}

	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTree());
			jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTree
	 * 
	 * @return javax.swing.JTree
	 */
	private JTree getJTree() {
		// Placeholder only; init builds the tree that is actually shown.
		if (jTree == null) {
			root = new DefaultMutableTreeNode("root");
			jTree = new JTree(root);
		}
		return jTree;
	}

	/**
	 * This method initializes jScrollPane2
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane2);
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes jScrollPane3
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getTabDataMatch());
			jScrollPaneStyle.setStyle(jScrollPane3);
		}
		return jScrollPane3;
	}

	/**
	 * This method initializes jTableDataMatch
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getTabDataMatch() {
		if (jTableDataMatch == null) {
			jTableDataMatch = new JTable();
			jTableStyle_3.setStyle(jTableDataMatch);
		}
		return jTableDataMatch;
	}

	/**
	 * This method initializes panSet
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanSet() {
		if (panSet == null) {
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.fill = GridBagConstraints.BOTH;
			gridBagConstraints26.gridx = 1;
			gridBagConstraints26.anchor = GridBagConstraints.WEST;
			gridBagConstraints26.insets = new Insets(10, 10, 0, 10);
			gridBagConstraints26.weightx = 1.0D;
			gridBagConstraints26.weighty = 1.0D;
			gridBagConstraints26.gridy = 0;
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.fill = GridBagConstraints.BOTH;
			gridBagConstraints25.gridx = 0;
			gridBagConstraints25.anchor = GridBagConstraints.WEST;
			gridBagConstraints25.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints25.weighty = 1.0D;
			gridBagConstraints25.gridy = 0;
			panSet = new JPanel();
			panSet.setLayout(new GridBagLayout());
			panSet.add(getPanStyle(), gridBagConstraints25);
			panSet.add(getJScrollPane3(), gridBagConstraints26);
			jPanelStyle_2.setStyle(panSet);
		}
		return panSet;
	}

	/**
	 * This method initializes panStyle
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanStyle() {
		if (panStyle == null) {
			// Grid rows: 0 holds the "style" label, 1 and 2 the four checkboxes, 3 the delimiter
			// caption spanning both columns, 4 the column delimiter, 5 the row delimiter.
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.gridx = 1;
			gridBagConstraints25.insets = new Insets(10, 10, 10, 0);
			gridBagConstraints25.anchor = GridBagConstraints.WEST;
			gridBagConstraints25.weightx = 1.0D;
			gridBagConstraints25.gridy = 5;
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 0;
			gridBagConstraints24.insets = new Insets(10, 10, 10, 0);
			gridBagConstraints24.anchor = GridBagConstraints.WEST;
			gridBagConstraints24.gridy = 5;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridy = 4;
			gridBagConstraints23.anchor = GridBagConstraints.WEST;
			gridBagConstraints23.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints23.weightx = 1.0D;
			gridBagConstraints23.gridx = 1;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridy = 4;
			gridBagConstraints22.anchor = GridBagConstraints.WEST;
			gridBagConstraints22.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints22.gridx = 0;
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.gridy = 3;
			gridBagConstraints27.anchor = GridBagConstraints.WEST;
			gridBagConstraints27.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints27.weightx = 1.0D;
			gridBagConstraints27.weighty = 1.0D;
			gridBagConstraints27.gridwidth = 2;
			gridBagConstraints27.gridx = 0;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.insets = new Insets(2, 10, 0, 0);
			gridBagConstraints21.weightx = 1.0D;
			gridBagConstraints21.gridy = 2;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.anchor = GridBagConstraints.WEST;
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.insets = new Insets(2, 10, 0, 0);
			gridBagConstraints20.gridy = 2;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 1;
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints19.weightx = 1.0D;
			gridBagConstraints19.gridy = 1;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 0;
			gridBagConstraints18.anchor = GridBagConstraints.WEST;
			gridBagConstraints18.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints18.gridy = 1;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints16.weightx = 1.0D;
			gridBagConstraints16.gridy = 0;
			lblSplit = new JLabel();
			lblSplit.setText("分割符：");
			lblSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblSplit.setEnabled(false);
			lblLineSplit = new JLabel();
			lblLineSplit.setText("行分割符：");
			lblLineSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblColSplit = new JLabel();
			lblColSplit.setText("列分割符：");
			lblColSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblSet = new JLabel();
			lblSet.setText("样式筛选：");
			lblSet.setFont(new Font("Dialog", Font.PLAIN, 12));
			panStyle = new JPanel();
			panStyle.setLayout(new GridBagLayout());
			panStyle.add(lblSet, gridBagConstraints16);
			panStyle.add(getChkBoxTableStruct(), gridBagConstraints18);
			panStyle.add(getCheBoxImportCol(), gridBagConstraints19);
			panStyle.add(getCheBoxDisableConstraint(), gridBagConstraints20);
			panStyle.add(getCheBoxImportType(), gridBagConstraints21);
			panStyle.add(lblSplit, gridBagConstraints27);
			panStyle.add(lblColSplit, gridBagConstraints22);
			panStyle.add(lblLineSplit, gridBagConstraints24);
			panStyle.add(getComBoxColSplit(), gridBagConstraints23);
			panStyle.add(getComBoxLineSplit(), gridBagConstraints25);
			jPanelStyle_2.setStyle(panStyle);
		}
		return panStyle;
	}

	/**
	 * This method initializes chkBoxTableStruct
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChkBoxTableStruct() {
		// Read only by the TXT and SQL threads; its enabled state is set in the file-choice branch
		// of actionPerformed.
		if (chkBoxTableStruct == null) {
			chkBoxTableStruct = new JCheckBox();
			chkBoxTableStruct.setText("创表语句");
			chkBoxTableStruct.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(chkBoxTableStruct);
		}
		return chkBoxTableStruct;
	}

	/**
	 * This method initializes cheBoxExportCol
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheBoxImportCol() {
		// Checked by the TXT and CSV threads on the first data row only, so a table with no rows
		// gets no header.
		if (cheBoxExportCol == null) {
			cheBoxExportCol = new JCheckBox();
			cheBoxExportCol.setText("表列信息");
			cheBoxExportCol.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(cheBoxExportCol);
		}
		return cheBoxExportCol;
	}

	/**
	 * This method initializes cheBoxDisableConstraint
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheBoxDisableConstraint() {
		if (cheBoxDisableConstraint == null) {
			cheBoxDisableConstraint = new JCheckBox();
			cheBoxDisableConstraint.setText("禁用表约束");
			cheBoxDisableConstraint.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(cheBoxDisableConstraint);
		}
		return cheBoxDisableConstraint;
	}

	/**
	 * This method initializes cheBoxImportType
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheBoxImportType() {
		if (cheBoxImportType == null) {
			cheBoxImportType = new JCheckBox();
			cheBoxImportType.setText("虚谷流式入库(默认Insert)");
			cheBoxImportType.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(cheBoxImportType);
		}
		return cheBoxImportType;
	}

	/**
	 * This method initializes comBoxColSplit
	 * 
	 * @return javax.swing.JComboBox
	 */
	@SuppressWarnings("unchecked")
	private JComboBox getComBoxColSplit() {
		if (comBoxColSplit == null) {
			// The items map to delimiters in getColSplit. Choosing the custom item makes the box
			// editable, and whatever is typed becomes the selected item that getColSplit returns.
			comBoxColSplit = new JComboBox();
			comBoxColSplit.setModel(new DefaultComboBoxModel(new String[] {
					"竖线：|", "逗号：,", "分号：;", "TAB键", "自定义：" }));
			comBoxColSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			comBoxColSplit.setPreferredSize(new Dimension(100, 22));
			comBoxColSplit.setSelectedIndex(0);
			comBoxColSplit.setBackground(Color.WHITE);
			comBoxColSplit.addItemListener(new ItemListener() {

				@Override
				public void itemStateChanged(ItemEvent e) {
					// A change fires a DESELECTED event for the old item and a SELECTED event for
					// the new one, so the last call, for the new item, decides editability; for
					// example, switching from the custom item to the comma item first sets
					// editable true and then false.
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

	/**
	 * This method initializes comBoxLineSplit
	 * 
	 * @return javax.swing.JComboBox
	 */
	@SuppressWarnings("unchecked")
	private JComboBox getComBoxLineSplit() {
		if (comBoxLineSplit == null) {
			// Index 2 selects the CR LF item by default. The items hold a written-out backslash
			// sequence that getRowSplit turns into real control characters.
			comBoxLineSplit = new JComboBox();
			comBoxLineSplit.setModel(new DefaultComboBoxModel(new String[] {
					"换行：\\r", "换行：\\n", "换行：\\r\\n", "自定义：" }));
			comBoxLineSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			comBoxLineSplit.setPreferredSize(new Dimension(100, 22));
			comBoxLineSplit.setSelectedIndex(2);
			comBoxLineSplit.setBackground(Color.WHITE);
			comBoxLineSplit.addItemListener(new ItemListener() {

				@Override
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

	/**
	 * 树节点类 RealSchema
	 */
	public class RealSchema extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * The expansion listener tests instanceof RealSchema to decide whether an expanded node
		 * should load tables.
		 */
		public RealSchema(String schemaName) {
			super(schemaName);
		}

	}

	/**
	 * 树节点类 VirtualTable
	 */
	public class VirtualTable extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		public VirtualTable(String virtualTable) {
			super(virtualTable);
		}

	}

	/**
	 * 树节点类 RealTable
	 */
	public class RealTable extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		private boolean encState;

		/**
		 * encState holds the second column of the table query as read by getBoolean.
		 */
		public RealTable(String tableName, boolean encState) {
			super(tableName);
			this.encState = encState;
		}

		public boolean getEncState() {
			return encState;
		}

	}

	/**
	 * Runs the table-list template with {0} set to the processed schema name and adds one
	 * RealTable child per row. The caller has already removed the old children and reloads the
	 * node afterwards.
	 */
	private void addRealTable(DefaultMutableTreeNode currentNode,
			String schemaName) {

		Object[] parameters = new String[] { Application
				.QuotaDatabaseObjectSin(schemaName), };

		MessageFormat messageFormat = new MessageFormat(Application.getProperties()
				.getProperty(
						"gui.panel.realpanel.RealUserPanel.addRealTable"));

		String sql = messageFormat.format(parameters);

		try {
			// As in the selection listener, the result set of an export thread on currentConn
			// is left in place.
			ResultSet rs = currentConn.subQuery(sql);

			while (rs.next()) {
				RealTable realTable = new RealTable(rs
						.getString(1), rs.getBoolean(2));
				currentNode.add(realTable);
			}
			// The result set came from subQuery rather than from currentConn.getRs, so its
			// statement is closed here instead of through closeRsAndStmt.
			rs.getStatement().close();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}

	}

	/**
	 * 私有类 TableColumnSelectModel
	 */
	private class TableColumnSelectModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		/**
		 * Wraps the per-selection data and column vectors built by the tree selection listener.
		 */
		public TableColumnSelectModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Only the tick column can be edited; sequence number, name and type are read-only.
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			if (column != 1)
				return false;
			else
				return true;
		}

		/**
		 * The column class comes from row 0's value, so the Boolean tick column gets a checkbox
		 * renderer and editor and the sequence column an Integer one; a null value in row 0 is
		 * reported as String.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}
	}

	/** 组装SQL */
	private String assembleSQL() {
		// Joins the ticked column names. With ID and NAME ticked on table S.T, the buffer holds
		// "SELECT \r\nID, NAME, " before the cut; removing the last comma leaves "ID, NAME " and
		// the result is "SELECT \r\nID, NAME \r\nFROM \r\nS.T \r\n". At least one ticked row is
		// needed, because lastIndexOf returns -1 otherwise; check_export checks this before any
		// thread starts.
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("SELECT ");
		strbuf.append("\r\n");

		// 添加要导出的表列
		for (int i = 0; i < jTable.getRowCount(); i++) {
			if (Boolean.valueOf(jTable.getValueAt(i, 1).toString())) {
				strbuf.append(jTable.getValueAt(i, 2).toString().toString());
				strbuf.append(", ");
			}
		}

		strbuf.deleteCharAt(strbuf.lastIndexOf(","));
		strbuf.append("\r\n");

		// 添加表名
		strbuf.append("FROM ");
		strbuf.append("\r\n");
		strbuf.append(jTable.getName() + " ");
		strbuf.append("\r\n");

		return strbuf.toString();
	}

	/** 组装SQL COUNT*/
	private String assembleSQLCount() {
		// Counts all rows of the same target without regard to the ticked columns; the threads use
		// the count only as the progress maximum and, for XLS, for the size limit and footer row.
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("SELECT COUNT(*) ");

		// 添加表名
		strbuf.append("FROM ");
		strbuf.append("\r\n");
		strbuf.append(jTable.getName() + " ");
		strbuf.append("\r\n");

		return strbuf.toString();
	}

	// --- 选择导出文件路径 ---

	/** 选择文件格式 */
	private File showFileTypeSelectDialog() {
		// The accept-all filter is removed, so the selected filter is always one of the four added
		// here, and the last branch below can cast to SQLFileFilter.
		JFileChooser chooser = new JFileChooser();
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
		chooser.addChoosableFileFilter(new CSVFileFilter());
		chooser.addChoosableFileFilter(new ExcelFileFilter());
		chooser.addChoosableFileFilter(new SQLFileFilter());
		chooser.addChoosableFileFilter(new TxtFileFilter());

		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int ret = chooser.showSaveDialog(Application.getMainFrame());
		if (ret == JFileChooser.APPROVE_OPTION) {
			File f = chooser.getSelectedFile();
			FileFilter filter = chooser.getFileFilter();
			// The chosen filter's suffix is appended when the name has none or a different one;
			// with the CSV filter, "data" becomes "data.csv" and "data.txt" becomes
			// "data.txt.csv", while "DATA.CSV" is kept as it is.
			if (filter instanceof TxtFileFilter) {
				String extension = getExtension(f);
				if (extension == null
						|| !extension.equalsIgnoreCase(((TxtFileFilter) filter)
								.getExtension())) {
					return new File(f.getAbsolutePath() + "."
							+ ((TxtFileFilter) filter).getExtension());
				}
			} else if (filter instanceof CSVFileFilter) {
				String extension = getExtension(f);
				if (extension == null
						|| !extension.equalsIgnoreCase(((CSVFileFilter) filter)
								.getExtension())) {
					return new File(f.getAbsolutePath() + "."
							+ ((CSVFileFilter) filter).getExtension());
				}
			} else if (filter instanceof ExcelFileFilter) {
				String extension = getExtension(f);
				if (extension == null
						|| !extension
								.equalsIgnoreCase(((ExcelFileFilter) filter)
										.getExtension())) {
					return new File(f.getAbsolutePath() + "."
							+ ((ExcelFileFilter) filter).getExtension());
				}
			}else {
				String extension = getExtension(f);
				if (extension == null
						|| !extension
								.equalsIgnoreCase(((SQLFileFilter) filter)
										.getExtension())) {
					return new File(f.getAbsolutePath() + "."
							+ ((SQLFileFilter) filter).getExtension());
				}
			}
			return f;
		}
		return null;
	}

	/**
	 * Returns the lower-cased text after the last dot, or null when the dot is missing, is the
	 * first character, or is the last character; "a.TXT" gives "txt", while ".profile" and "a."
	 * give null.
	 */
	public static String getExtension(File f) {
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');
		if (i > 0 && i < s.length() - 1) {
			ext = s.substring(i + 1).toLowerCase();
		}
		return ext;
	}

	/** 文本文件过滤器 */
	static class TxtFileFilter extends FileFilter {
		/**
		 * Directories are accepted so the user can browse into them; a file without an extension
		 * gives null from getExtension, and equalsIgnoreCase(null) is false, so such files are
		 * hidden.
		 */
		public boolean accept(File f) {
			if (f != null) {
				if (f.isDirectory()) {
					return true;
				}
				if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) {
					return true;
				}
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

	/** 数据文件过滤器 */
	static class CSVFileFilter extends FileFilter {
		public boolean accept(File f) {
			if (f != null) {
				if (f.isDirectory()) {
					return true;
				}
				if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) {
					return true;
				}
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

	/** 表格文件过滤器 */
	static class ExcelFileFilter extends FileFilter {
		public boolean accept(File f) {
			if (f != null) {
				if (f.isDirectory()) {
					return true;
				}
				if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) {
					return true;
				}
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
	
	/** SQL文件过滤器 */
	static class SQLFileFilter extends FileFilter {
		public boolean accept(File f) {
			if (f != null) {
				if (f.isDirectory()) {
					return true;
				}
				if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) {
					return true;
				}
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
	// --- 检查操作 ---

	/** 检查导出操作 */
	protected boolean check_export() {

		// Three gates in order: at least one ticked column, a non-empty path, and an existing file
		// confirmed for overwrite or a new file created. Any failure returns false before the
		// controls are changed.
		boolean colselect = false;
		for (int i = 0; i < jTable.getRowCount(); i++) {
			if (Boolean.valueOf(jTable.getValueAt(i, 1).toString())) {
				colselect = true;
				break;
			}
		}
		if (!colselect) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "请先选择导入对象以及其表列！", "警告",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (getTxtAim_FilePath().getText().equals("")
				|| getTxtAim_FilePath().getText() == null) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "请选择导入文件类型以及路径！",
					"警告", JOptionPane.WARNING_MESSAGE);
			txtAim_FilePath.requestFocus();
			return false;
		}

		if (!getTxtAim_FilePath().getText().equals("")) {

			String path = getTxtAim_FilePath().getText();
			// file is rebuilt from the field text, so the thread writes to whatever path is in the
			// field at this moment.
			file = new File(path);

			if (file.exists()) {
				int confirm = JOptionPane.showConfirmDialog(Application
						.getMainFrame(), "此文件已存在，要覆盖吗？", "提示",
						JOptionPane.YES_NO_OPTION);
				// Both "No" and closing the confirm box cancel; only "Yes" continues with the
				// existing file.
				if (confirm == JOptionPane.NO_OPTION
						|| confirm == JOptionPane.CLOSED_OPTION) {
					return false;
				}
			} else {
				try {
					// An IOException here, for example when the parent folder does not exist, is
					// shown and logged, and the write does not start.
					file.createNewFile();
				} catch (IOException e) {
					JOptionPane.showMessageDialog(Application.getMainFrame(),
							e.getMessage(), "导入日志", JOptionPane.ERROR_MESSAGE);
					Logger.getRootLogger().error(e.getMessage(), e);
					return false;
				}
			}
		}
		return true;
	}

	// 获取 ImportTableDataDialog 对象
	private ImportTableDataDialog getCurrentDialog() {
		return this;
	}

	// 获取当前导出模式名
	private String getCurrentSchema() {
		return schemaName;
	}

	// 获取当前导出表名
	private String getCurrentTableName() {
		return tableName;
	}

	// 获取行分隔符
	private String getRowSplit() {
		// Maps the three fixed labels to CR, LF and CR LF. An item containing the custom marker
		// returns the text after its last occurrence, so "自定义：##" gives "##"; any other typed text
		// is returned as typed.
		if (getComBoxLineSplit().getSelectedItem().equals("换行：\\r")) {
			return "\r";
		} else if (getComBoxLineSplit().getSelectedItem().equals("换行：\\n")) {
			return "\n";
		} else if (getComBoxLineSplit().getSelectedItem().equals("换行：\\r\\n")) {
			return "\r\n";
		} else if (getComBoxLineSplit().getSelectedItem().toString().contains(
				"自定义：")) {
			return getComBoxLineSplit().getSelectedItem().toString().substring(
					getComBoxLineSplit().getSelectedItem().toString()
							.lastIndexOf("自定义：")
							+ new String("自定义：").length());
		} else {
			return getComBoxLineSplit().getSelectedItem().toString();
		}
	}

	// 获取列隔符
	private String getColSplit() {
		// Same scheme as getRowSplit: the four fixed labels give "|", ",", ";" and a tab; a custom
		// item gives the text after the marker, and typed text such as "#" is returned unchanged.
		if (getComBoxColSplit().getSelectedItem().equals("竖线：|")) {
			return "|";
		} else if (getComBoxColSplit().getSelectedItem().equals("逗号：,")) {
			return ",";
		} else if (getComBoxColSplit().getSelectedItem().equals("分号：;")) {
			return ";";
		} else if (getComBoxColSplit().getSelectedItem().equals("TAB键")) {
			return "\t";
		} else if (getComBoxColSplit().getSelectedItem().toString().contains(
				"自定义：")) {
			return getComBoxColSplit().getSelectedItem().toString().substring(
					getComBoxColSplit().getSelectedItem().toString()
							.lastIndexOf("自定义：")
							+ new String("自定义：").length());
		} else {
			return getComBoxColSplit().getSelectedItem().toString();
		}
	}

	// --- 导出文件程序 ---

	/** 导出表数据为TXT文本 */
	public class TxtFileWriteThread extends Thread {

		/**
		 * Loop flag; cleared by stopThread(true) and tested after each row is fetched.
		 */
		private boolean _run = true;

		public TxtFileWriteThread(String thdName) {
			super(thdName);
		}

		/**
		 * Only a true argument clears the flag; false only logs the current state.
		 */
		public void stopThread(boolean run) {
			if (run) {
				_run = false;
			}
			Logger.getRootLogger().debug(
					"导入TXT文本线程(TxtFileWriteThread)当前状态："
							+ (_run == true ? "RUNNING" : "STOP"));
		}

		public void run() {
			Logger.getRootLogger().debug(
					"导入TXT文本线程(TxtFileWriteThread)当前状态："
							+ (_run == true ? "RUNNING" : "STOP"));
			try {
				String linetxt = "";
				// The writer is opened before any query, so the target file is truncated even if a
				// later query fails.
				FileWriter writer = new FileWriter(file);
				int count = 0, total = 0;

				// The count query runs first and its result is closed before the data query,
				// because both are read through currentConn.getRs. total ends up as the first
				// column of the last row returned, and it becomes the progress maximum.
				currentConn.query(assembleSQLCount());
				while(currentConn.getRs().next()){
					total =  currentConn.getRs().getInt(1);
				}
				currentConn.closeRsAndStmt();
				
				getProgressBar().setMaximum(total);

				Logger.getRootLogger().debug(
						"导入TXT文本线程(TXTFileWriteThread)数据规模：" + total + "条");

				// AssembleCreateSQL also writes its blocks to file through a FileWriter of its own
				// before returning them; the blocks returned are then written here back to back,
				// followed by one row delimiter.
				if (getChkBoxTableStruct().isSelected()) {// 是否选择创建表结构
					Vector<String> tablesql = AssembleCreateSQL(getExportTableInfor());
					for (int i = 0; i < tablesql.size(); i++) {
						writer.write(tablesql.get(i));
					}
					writer.write(getRowSplit());
				}

				// The data query is the SELECT of ticked columns; rsmd describes its columns in
				// the same order.
				currentConn.queryByPrepared(assembleSQL(), 2);

				ResultSetMetaData rsmd = (ResultSetMetaData) currentConn
						.getRs().getMetaData();

				// next() is called before _run is tested, so after a stop request one more row is
				// fetched but not written.
				while (currentConn.getRs().next() && _run) {
					count++;
					// The header line ends each name with the column delimiter, trailing one
					// included; with "|" and columns ID and NAME it reads "ID|NAME|".
					if (count == 1) {
						if (getCheBoxImportCol().isSelected()) {// 导出表列信息
							for (int col = 1; col <= rsmd.getColumnCount(); col++) {
								linetxt += rsmd.getColumnName(col);
								linetxt += getColSplit();
							}
							writer.write(linetxt);
							writer.write(getRowSplit());
						}
					}

					linetxt = "";
					for (int col = 1; col <= rsmd.getColumnCount(); col++) {

						// CLOB, BLOB and BINARY columns are written as empty text whatever they
						// hold; other columns use getString, with null written as empty. With "|",
						// a row ID=1, NAME=null, DOC as CLOB becomes "1|||".
						if (rsmd.getColumnTypeName(col).equals("CLOB")) {
							linetxt += currentConn.getRs().getClob(col) == null ? ""
									: "";
							linetxt += getColSplit();
						} else if (rsmd.getColumnTypeName(col).equals("BLOB")) {
							linetxt += currentConn.getRs().getString(col) == null ? ""
									: "";
							linetxt += getColSplit();
						} else if (rsmd.getColumnTypeName(col).equals("BINARY")) {
							linetxt += currentConn.getRs().getString(col) == null ? ""
									: "";
							linetxt += getColSplit();
						} else {
							linetxt += currentConn.getRs().getString(col) == null ? ""
									: currentConn.getRs().getString(col);
							linetxt += getColSplit();
						}
					}

					writer.write(linetxt);
					writer.write(getRowSplit());

					// The progress value is the number of rows written so far, measured against
					// the counted total.
					getProgressBar().setValue(count);
				}
				writer.flush();
				writer.close();
			} catch (SQLException e) {
				Logger.getRootLogger().debug(
						"导入TXT文本线程(TXTFileWriteThread)发生SQL异常！", e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e
						.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				Logger.getRootLogger().debug(
						"导入TXT文本线程(TXTFileWriteThread)发生I/O异常！", e);
			} finally {
				// Runs after success, failure or stop: the result is closed, the thread field is
				// cleared, and the start button, path controls and label are restored so another
				// write can begin.
				if (currentConn != null) {
					try {
						currentConn.closeRsAndStmt();
					} catch (SQLException e) {
						Logger.getRootLogger().error(e.getMessage(), e);
					}
				}
				txtthread = null;
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导入文件位置：");
				jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug(
						"导入TXT文本线程(TXTFileWriteThread)退出！");
			}
		}
	}

	/** 导出表数据为CSV数据文件 */
	public class CSVFileWriteThread extends Thread {

		private boolean _run = true;

		public CSVFileWriteThread(String thdName) {
			super(thdName);
		}

		public void stopThread(boolean run) {
			if (run) {
				_run = false;
			}
			Logger.getRootLogger().debug(
					"导入CSV文本线程(CSVFileWriteThread)当前状态："
							+ (_run == true ? "RUNNING" : "STOP"));
		}

		public void run() {
			Logger.getRootLogger().debug(
					"导入CSV文本线程(CSVFileWriteThread)当前状态："
							+ (_run == true ? "RUNNING" : "STOP"));
			try {
				// The CSV file always uses a comma delimiter and the application's configured
				// charset; the delimiter combo boxes are not consulted.
				CsvWriter csvwriter = new CsvWriter(file.getPath(), ',', Charset
						.forName(Application.strCharSet));

				int count = 0, total = 0;

				currentConn.query(assembleSQLCount());
				while(currentConn.getRs().next()){
					total =  currentConn.getRs().getInt(1);
				}
				currentConn.closeRsAndStmt();
				
				getProgressBar().setMaximum(total);

				Logger.getRootLogger().debug(
						"导入CSV文本线程(CSVFileWriteThread)数据规模：" + total + "条");

				currentConn.queryByPrepared(assembleSQL(), 2);

				ResultSetMetaData rsmd = (ResultSetMetaData) currentConn
						.getRs().getMetaData();

				// Same fetch-then-test loop as the TXT thread: a stop request takes effect after
				// the current row has been fetched.
				while (currentConn.getRs().next() && _run) {
					count++;
					if (count == 1) {
						if (getCheBoxImportCol().isSelected()) {// 导出表列信息
							// The header is written as a separate record before the first data
							// record, and only when a first row exists.
							String[] columns = new String[rsmd.getColumnCount()];
							for (int col = 1; col <= rsmd.getColumnCount(); col++) {
								columns[col - 1] = rsmd.getColumnName(col);
							}
							csvwriter.writeRecord(columns);
						}
					}

					String[] columns = new String[rsmd.getColumnCount()];
					for (int col = 1; col <= rsmd.getColumnCount(); col++) {

						// LOB and BINARY columns are written as empty fields; other columns use
						// getString, with null as empty.
						if (rsmd.getColumnTypeName(col).equals("CLOB")) {
							columns[col - 1] = currentConn.getRs().getClob(col) == null ? ""
									: "";
						} else if (rsmd.getColumnTypeName(col).equals("BLOB")) {
							columns[col - 1] = currentConn.getRs().getBlob(col) == null ? ""
									: "";
						} else if (rsmd.getColumnTypeName(col).equals("BINARY")) {
							columns[col - 1] = currentConn.getRs().getBlob(col) == null ? ""
									: "";
						} else {
							columns[col - 1] = currentConn.getRs().getString(
									col) == null ? "" : currentConn.getRs()
									.getString(col);
						}
					}

					csvwriter.writeRecord(columns);

					getProgressBar().setValue(count);
				}
				csvwriter.flush();
				csvwriter.close();
			} catch (SQLException e) {
				Logger.getRootLogger().debug(
						"导入CSV文本线程(CSVFileWriteThread)发生SQL异常！", e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e
						.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				Logger.getRootLogger().debug(
						"导入CSV文本线程(CSVFileWriteThread)发生I/O异常！", e);
			} finally {
				if (currentConn != null) {
					try {
						// Both closeRsAndStmt and closeRsAndPStmt are called here, while the other
						// threads call only closeRsAndStmt.
						currentConn.closeRsAndStmt();
						currentConn.closeRsAndPStmt();
					} catch (SQLException e) {
						Logger.getRootLogger().error(e.getMessage(), e);
					}
				}
				csvthread = null;
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导入文件位置：");
				jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug(
						"导入CSV文本线程(CSVFileWriteThread)退出！");
			}
		}
	}

	/** 导出表数据为EXCEL电子表格 */
	public class ExeclFileWriteThread extends Thread {

		private boolean _run = true;

		public ExeclFileWriteThread(String thdName) {
			super(thdName);
		}

		public void stopThread(boolean run) {
			if (run) {
				_run = false;
			}
			Logger.getRootLogger().debug(
					"导入EXECL文本线程(ExeclFileWriteThread)当前状态："
							+ (_run == true ? "RUNNING" : "STOP"));
		}

		public void run() {
			Logger.getRootLogger().debug(
					"导入EXECL文本线程(ExeclFileWriteThread)当前状态："
							+ (_run == true ? "RUNNING" : "STOP"));
			try {
				int total = 0, count = 0;

				currentConn.query(assembleSQLCount());
				while(currentConn.getRs().next()){
					total =  currentConn.getRs().getInt(1);
				}
				currentConn.closeRsAndStmt();
				
				getProgressBar().setMaximum(total);

				Logger.getRootLogger().debug(
						"导入EXECL文本线程(ExeclFileWriteThread)数据规模：" + total + "条");

				currentConn.queryByPrepared(assembleSQL(), 2);

				ResultSetMetaData rsmd = (ResultSetMetaData) currentConn
						.getRs().getMetaData();

				// The write is refused when the count exceeds 65536 rows or the result has more
				// than 256 columns; returning still runs the finally block, so the controls are
				// restored and the file is left as check_export left it.
				if (total > 65536 || rsmd.getColumnCount() > 256) {
					JOptionPane.showMessageDialog(Application.getMainFrame(),
							"Execl 2003-2007工作表中最多支持65536行，256列！", "警告",
							JOptionPane.WARNING_MESSAGE);
					return;
				} else if (total > 1048576 || rsmd.getColumnCount() > 16384) {
					JOptionPane.showMessageDialog(Application.getMainFrame(),
							"Execl 2007以后版本工作表中最多支持1048576行，16384列！", "警告",
							JOptionPane.WARNING_MESSAGE);
					return;
				}

				// 创建日期格式化类
				String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(new Date());
				// Footer text built from the user.name system property and the current time.
				String inscribe = "填表人:" + System.getProperty("user.name")
						+ "填表日期:" + today;

				// 创建工作表文件
				WorkbookSettings ws = new WorkbookSettings();
				// Creates the workbook on the target file; the sheet takes the file name as its
				// name.
				WritableWorkbook workbook = Workbook.createWorkbook(file, ws);
				String name = (file.getName() != null) ? file.getName()
						: "sheet1";
				WritableSheet sheet = workbook.createSheet(name, workbook
						.getNumberOfSheets());

				// 填充表头和列名
				fillHeading(sheet, "导入结果集数据", rsmd.getColumnCount());
				fillSubheading(sheet, "导入对象："+jTable.getName(), rsmd.getColumnCount());
				fillInscribe(sheet, inscribe, rsmd.getColumnCount(), total);
				fillColumnName(sheet, rsmd);

				WritableFont font = new WritableFont(WritableFont.ARIAL, 12,
						WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
						Colour.BLACK);
				WritableCellFormat format = new WritableCellFormat(font);
				format.setAlignment(Alignment.LEFT);

				// A stop request ends the loop after the current fetch; the footer row was already
				// placed using the counted total.
				while (currentConn.getRs().next() && _run) {
					count++;

					for (int col = 1; col <= rsmd.getColumnCount(); col++) {
						// CLOB, BLOB and BINARY columns all produce empty cells; every other
						// column gets its getString text, or empty text for null.
						if (rsmd.getColumnTypeName(col).equals("CLOB")) {
							sheet
									.addCell(new Label(col - 1, count + 2,
											currentConn.getRs().getClob(col) == null ? ""
													: "", format));
						} else if (rsmd.getColumnTypeName(col).equals("BLOB")) {
							sheet
									.addCell(new Label(col - 1, count + 2,
											currentConn.getRs().getClob(col) == null ? ""
													: "", format));
						} else if (rsmd.getColumnTypeName(col).equals("BINARY")) {
							sheet
									.addCell(new Label(col - 1, count + 2,
											currentConn.getRs().getClob(col) == null ? ""
													: "", format));
						} else {
							sheet.addCell(new Label(col - 1, count + 2,
									currentConn.getRs().getString(col) == null ? ""
											: currentConn.getRs().getString(col),
									format));
						}
					}
					getProgressBar().setValue(count);
				}
				// The workbook is written and closed only when the loop finishes without an
				// exception.
				workbook.write();
				workbook.close();
			} catch (SQLException e) {
				Logger.getRootLogger().debug(
						"导入EXECL文本线程(EXECLFileWriteThread)发生SQL异常！", e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e
						.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				Logger.getRootLogger().debug(
						"导入EXECL文本线程(EXECLFileWriteThread)发生I/O异常！", e);
			} catch (WriteException e) {
				Logger.getRootLogger().error(e.getMessage(), e);
			} finally {
				if (currentConn != null) {
					try {
						currentConn.closeRsAndStmt();
					} catch (SQLException e) {
						Logger.getRootLogger().error(e.getMessage(), e);
					}
				}
				execlthread = null;
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导入文件位置：");
				jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug(
						"导入EXECL文本线程(ExeclFileWriteThread)退出！");
			}
		}

		/**
		 * Fills the heading row.
		 * 
		 * @param sheet
		 *            the sheet to fill
		 * @param heading
		 *            the heading
		 * @param mergeNumberOfColumns
		 *            number of columns to merge for heading
		 * @throws WriteException
		 *             if an error occurs during writing
		 */
		private void fillHeading(WritableSheet sheet, String heading,
				int mergeNumberOfColumns) throws WriteException {
			// Merges row 0 across all result columns, 0 to n-1; with one column the merge covers a
			// single cell. setRowView is given 600 here against 400 for the subheading row.
			WritableFont font = new WritableFont(WritableFont.ARIAL, 14,
					WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE,
					Colour.BLACK);
			WritableCellFormat format = new WritableCellFormat(font);
			format.setAlignment(Alignment.LEFT);
			format.setVerticalAlignment(VerticalAlignment.CENTRE);
			sheet.mergeCells(0, 0, mergeNumberOfColumns - 1, 0);
			sheet.setRowView(0, 600);
			sheet.addCell(new Label(0, 0, heading, format));
		}

		/**
		 * Fills the subheading row.
		 * 
		 * @param sheet
		 *            the sheet to fill
		 * @param subheading
		 *            the subheading
		 * @param mergeNumberOfColumns
		 *            number of columns to merge for heading
		 * @throws WriteException
		 *             if an error occurs during writing
		 */
		private void fillSubheading(WritableSheet sheet, String subheading,
				int mergeNumberOfColumns) throws WriteException {
			WritableFont font = new WritableFont(WritableFont.ARIAL, 12,
					WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
					Colour.BLACK);
			WritableCellFormat format = new WritableCellFormat(font);
			format.setAlignment(Alignment.LEFT);
			format.setVerticalAlignment(VerticalAlignment.CENTRE);
			// Same merge as the heading, on row 1.
			sheet.mergeCells(0, 1, mergeNumberOfColumns - 1, 1);
			sheet.setRowView(1, 400);
			sheet.addCell(new Label(0, 1, subheading, format));
		}
		
		/**
		 * Fills the inscribe.
		 * 
		 * @param sheet
		 *            the sheet to fill
		 * @param inscribe
		 *            the inscribe
		 * @param mergeNumberOfColumns
		 *            number of columns to merge for inscribe
		 * @param rowNum
		 *            row count of the result set
		 * @throws WriteException
		 *             if an error occurs during writing
		 */
		private void fillInscribe(WritableSheet sheet, String inscribe,
				int mergeNumberOfColumns, int rowNum) throws WriteException {
			WritableFont font = new WritableFont(WritableFont.ARIAL, 11,
					WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
					Colour.BLACK);
			WritableCellFormat format = new WritableCellFormat(font);
			format.setAlignment(Alignment.LEFT);
			// The footer row depends on the counted total, not on the number of rows actually
			// written.
			sheet.mergeCells(0, rowNum + 4, mergeNumberOfColumns - 1, rowNum + 4);
			sheet.addCell(new Label(0, rowNum + 4, inscribe, format));
		}

		/**
		 * Fills the columns name row.
		 * 
		 * @param sheet
		 *            the sheet to fill
		 * @param rsmd
		 *            metadata of the result set
		 * @throws WriteException
		 *             if an error occurs during writing
		 */
		private void fillColumnName(WritableSheet sheet,
				ResultSetMetaData rsmd) throws WriteException {

			// Column names go into row 2 in result order; only column 0 gets an explicit width. A
			// metadata error is logged and the remaining names are skipped.
			WritableFont font = new WritableFont(WritableFont.ARIAL, 12,
					WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
					Colour.BLUE);
			WritableCellFormat format = new WritableCellFormat(font);
			format.setAlignment(Alignment.LEFT);
			sheet.setColumnView(0, 10);

			try {
				for (int column = 1; column <= rsmd.getColumnCount(); column++) {
					sheet
							.addCell(new Label(column - 1, 2, rsmd
									.getColumnName(column), format));
				}
			} catch (SQLException e) {
				Logger.getRootLogger().error(e.getMessage(), e);
			}

		}

	}
	
	/** 导出表数据为SQL脚本文件 */
	public class SQLFileWriteThread extends Thread {

		/**
		 * Loop flag, cleared by stopThread(true) as in the other threads.
		 */
		private boolean _run = true;

		public SQLFileWriteThread(String thdName) {
			super(thdName);
		}

		public void stopThread(boolean run) {
			if (run) {
				_run = false;
			}
			Logger.getRootLogger().debug(
					"导入SQL文本线程(SQLFileWriteThread)当前状态："
							+ (_run == true ? "RUNNING" : "STOP"));
		}

		public void run() {
			Logger.getRootLogger().debug(
					"导入SQL文本线程(SQLFileWriteThread)当前状态："
							+ (_run == true ? "RUNNING" : "STOP"));
			try {
				String linetxt = "";
				// As in the TXT thread, the file is truncated by opening this writer before the
				// count query runs.
				FileWriter writer = new FileWriter(file);
				int count = 0, total = 0;

				currentConn.query(assembleSQLCount());
				while(currentConn.getRs().next()){
					total =  currentConn.getRs().getInt(1);
				}
				currentConn.closeRsAndStmt();
				
				getProgressBar().setMaximum(total);

				Logger.getRootLogger().debug(
						"导入SQL文本线程(SQLFileWriteThread)数据规模：" + total + "条");

				if (getChkBoxTableStruct().isSelected()) {// 是否选择创建表结构
					Vector<String> tablesql = AssembleCreateSQL(getExportTableInfor());
					for (int i = 0; i < tablesql.size(); i++) {
						writer.write(tablesql.get(i));
					}
					writer.write(getRowSplit());
				}

				currentConn.queryByPrepared(assembleSQL(), 2);

				ResultSetMetaData rsmd = (ResultSetMetaData) currentConn
						.getRs().getMetaData();
				
				// The INSERT prefix comes from the result's column names, for example "insert into
				// S.T(ID,NAME) values (" after the trailing comma is cut.
				String insertstr ="insert into "+jTable.getName()+"(";
				for (int col = 1; col <= rsmd.getColumnCount(); col++) {
    				insertstr+= rsmd.getColumnName(col);
    				insertstr+= ",";
    			}				
				insertstr=insertstr.substring(0,insertstr.lastIndexOf(",")) + ") values (";
				
				while (currentConn.getRs().next() && _run) {
					count++;
					linetxt = "";
					for (int col = 1; col <= rsmd.getColumnCount(); col++) {
						// Values are rendered by getDataType's class: "string" goes through
						// Application.QuotaDatabaseObjectSin, "date" is wrapped in single quotes,
						// "lob" is written as null whatever it holds, and anything else is written
						// raw. SQL null becomes the word null.
						if (getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("string")) {
							if (currentConn.getRs().getString(col) == null) {
								linetxt+= "null";
							}else {
							linetxt += Application.QuotaDatabaseObjectSin(currentConn.getRs().getString(col));
							}
						} else if(getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("date")){
							if (currentConn.getRs().getString(col) == null) {
								linetxt+= "null";
							}else {
							linetxt += "'"+currentConn.getRs().getString(col)+"'";
							}
						}else if(getDataType(rsmd.getColumnTypeName(col)).equalsIgnoreCase("lob")){
							linetxt += "null";
						}else{
							linetxt += currentConn.getRs().getString(col) == null ? "null"
									: currentConn.getRs().getString(col);
						}
						linetxt += ",";
					}
					// The trailing comma is cut and ");" added, so ID=5 and NAME=null give "insert
					// into S.T(ID,NAME) values (5,null);".
					linetxt = linetxt.substring(0,linetxt.lastIndexOf(","))+ ");";
					writer.write(insertstr+linetxt);
					writer.write(getRowSplit());
					getProgressBar().setValue(count);
				}
				writer.flush();
				writer.close();
			} catch (SQLException e) {
				Logger.getRootLogger().debug(
						"导入SQL文本线程(SQLFileWriteThread)发生SQL异常！", e);
				JOptionPane.showMessageDialog(Application.getMainFrame(), e
						.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				Logger.getRootLogger().debug(
						"导入SQL文本线程(SQLFileWriteThread)发生I/O异常！", e);
			} finally {
				if (currentConn != null) {
					try {
						currentConn.closeRsAndStmt();
					} catch (SQLException e) {
						Logger.getRootLogger().error(e.getMessage(), e);
					}
				}
				sqlthread = null;
				getBtnExport().setEnabled(true);
				getTxtAim_FilePath().setVisible(true);
				getBtnAim_FilePath().setVisible(true);
				getProgressBar().setVisible(false);
				jLabel7.setText("请选择导入文件位置：");
				jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
				getCurrentDialog().repaint();
				Logger.getRootLogger().debug(
						"导入SQL文本线程(SQLFileWriteThread)退出！");
			}
		}
		
		/**
		 * Classifies a type name without regard to case: CHAR, VARCHAR and VARCHAR2 are "string";
		 * the time and date names are "date"; BINARY, CLOB and BLOB are "lob"; any other name, for
		 * example INTEGER or NUMERIC, is "digital" and written unquoted.
		 */
		public String getDataType(String dataType) {
			if (dataType.equalsIgnoreCase("CHAR") || dataType.equalsIgnoreCase("VARCHAR")
					|| dataType.equalsIgnoreCase("VARCHAR2")) {
				return "string";
			} else if (dataType.equalsIgnoreCase("TIME WITH TIME ZONE")
					|| dataType.equalsIgnoreCase("DATETIME WITH TIME ZONE")
					|| dataType.equalsIgnoreCase("TIME") || dataType.equalsIgnoreCase("DATE")
					|| dataType.equalsIgnoreCase("DATETIME")) {
				return "date";
			} else {
				if (dataType.equalsIgnoreCase("BINARY") || dataType.equalsIgnoreCase("CLOB")
						|| dataType.equalsIgnoreCase("BLOB")
						|| dataType.equalsIgnoreCase("DATE")
						|| dataType.equalsIgnoreCase("DATETIME")) {
					return "lob";
				} else {
					return "digital";
				}
			}
		}
	}
	
	/** 获取导出表数据信息 */
	private Vector<Vector<Object>> getExportTableInfor() {

		// Returns one row laid out as [kind, schema, table, columns, foreign keys, unique keys,
		// checks, indexes, partitions, subpartitions]; AssembleCreateSQL reads these by index 0 to
		// 9, so the order must not change.
		Vector<Vector<Object>> object = new Vector<Vector<Object>>();

		try {
			DatabaseMetaData dbmd = currentConn.getConn().getMetaData();

			// JDBC getTables columns 2 to 5 are schema, name, type and remarks. table keeps the
			// last row; if nothing matches it keeps its earlier value.
			ResultSet rs = dbmd.getTables(
					currentConn.getCurrentConnectDB(),
					getCurrentSchema(), getCurrentTableName(),
					new String[] { "TABLE" });
			while (rs.next()) {

				table = new Vector<Object>();
				table.add(rs.getString(2));
				table.add(rs.getString(3));
				table.add(rs.getString(4));
				table.add(rs.getString(5));
			}
			rs.close();

			Vector<Vector<Object>> col = new Vector<Vector<Object>>();
			rs = dbmd.getColumns(currentConn.getCurrentConnectDB(),
					getCurrentSchema(), getCurrentTableName(), null);
			while (rs.next()) {

				// Column row layout from JDBC getColumns: [0] primary-key flag (set later), [1]
				// name, [2] type name, [3] size, [4] decimal digits, [5] not-null flag (NULLABLE
				// == 0), [6] default (COLUMN_DEF), [7] remarks.
				Vector<Object> col_row = new Vector<Object>();
				col_row.add(false);
				col_row.add(rs.getString(4));
				col_row.add(rs.getString(6));
				col_row.add(rs.getString(7));
				col_row.add(rs.getString(9));
				col_row.add(rs.getInt(11) == 0);
				col_row.add(rs.getString(13));
				col_row.add(rs.getString(12));

				col.add(col_row);
			}
			rs.close();

			Vector<Vector<Object>> columnIdentity = new Vector<Vector<Object>>();
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(getCurrentSchema()),
					Application.QuotaDatabaseObjectSin(getCurrentTableName()), };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("ExportUserObjectsDialog.columnIdentity"));
			String sql = messageFormat.format(parameters);
			Statement stmt = currentConn.getConn().createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				// Identity rows: schema, table, column, type and two values that later fill
				// "identity(a,b)".
				Vector<Object> columnIdentity_row = new Vector<Object>();
				columnIdentity_row.add(rs.getString(1));
				columnIdentity_row.add(rs.getString(2));
				columnIdentity_row.add(rs.getString(3));
				columnIdentity_row.add(rs.getString(4));
				columnIdentity_row.add(rs.getString(5));
				columnIdentity_row.add(rs.getString(6));

				columnIdentity.add(columnIdentity_row);
			}
			rs.close();

			Vector<Vector<Object>> parti_tab = new Vector<Vector<Object>>();
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(getCurrentSchema()),
					Application.QuotaDatabaseObjectSin(getCurrentTableName()), };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty(
							"ExportUserObjectsDialog.tableOneLevelPartition"));
			sql = messageFormat.format(parameters);
			stmt = currentConn.getConn().createStatement();
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				// Table partition rows: [0] label, [1] and [2] from the query, [3] kind (1 range,
				// 2 list, 3 hash in AssembleCreateSQL), [4] key text, [5] partition name, [6]
				// bound values, [7] boolean; false makes AssembleCreateSQL add an offline
				// statement.
				Vector<Object> parti_tab_row = new Vector<Object>();
				parti_tab_row.add("(表)一级分区");
				parti_tab_row.add(rs.getString(1));
				parti_tab_row.add(rs.getString(2));
				parti_tab_row.add(rs.getInt(3));
				parti_tab_row.add(rs.getString(4));
				parti_tab_row.add(rs.getString(5));
				parti_tab_row.add(rs.getString(6));
				parti_tab_row.add(rs.getBoolean(7));
				parti_tab.add(parti_tab_row);
			}
			rs.close();

			Vector<Vector<Object>> subparti_tab = new Vector<Vector<Object>>();
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(getCurrentSchema()),
					Application.QuotaDatabaseObjectSin(getCurrentTableName()), };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty(
							"ExportUserObjectsDialog.tableSedLevelPartition"));
			sql = messageFormat.format(parameters);
			stmt = currentConn.getConn().createStatement();
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				Vector<Object> subparti_tab_row = new Vector<Object>();
				subparti_tab_row.add("(表)二级分区");
				subparti_tab_row.add(rs.getString(1));
				subparti_tab_row.add(rs.getString(2));
				subparti_tab_row.add(rs.getInt(3));
				subparti_tab_row.add(rs.getString(4));
				subparti_tab_row.add(rs.getString(5));
				subparti_tab_row.add(rs.getString(6));
				subparti_tab.add(subparti_tab_row);
			}
			rs.close();

			Vector<Vector<Object>> pks = new Vector<Vector<Object>>();
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(getCurrentSchema()),
					Application.QuotaDatabaseObjectSin(getCurrentTableName()), };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("ExportUserObjectsDialog.primaryKey"));
			sql = messageFormat.format(parameters);
			stmt = currentConn.getConn().createStatement();
			rs = stmt.executeQuery(sql);
			// Collects column 4 of the primary-key rows whose column 3 is not null as "A,B,"; a
			// unique key whose column text equals that list without its last comma is left out, so
			// a unique on "ID" is dropped when the key is on ID, while one on "ID,NAME" is kept.
			String pk_col_name = "";
			while (rs.next()) {

				Vector<Object> pk_row = new Vector<Object>();
				pk_row.add(rs.getString(1));
				pk_row.add(rs.getString(2));
				pk_row.add(rs.getString(3));
				pk_row.add(rs.getString(4));
				if (rs.getString(3) != null) {
					pk_col_name += rs.getString(4) + ",";
				}

				pks.add(pk_row);
			}
			rs.close();

			Vector<Vector<Object>> uks = new Vector<Vector<Object>>();
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(getCurrentSchema()),
					Application.QuotaDatabaseObjectSin(getCurrentTableName()), };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("ExportUserObjectsDialog.uniqueKey"));
			sql = messageFormat.format(parameters);
			stmt = currentConn.getConn().createStatement();
			rs = stmt.executeQuery(sql);
			while (rs.next()) {

				Vector<Object> uk_row = new Vector<Object>();
				uk_row.add(rs.getString(1));
				uk_row.add(rs.getString(2));
				uk_row.add(rs.getString(3));
				uk_row.add(rs.getString(4));

				// 与主键列相同的唯一约束不再单独导出
				if (pk_col_name.equals("")
						|| !pk_col_name.substring(0,
								pk_col_name.lastIndexOf(",")).equals(
								rs.getString(4))) {
					uks.add(uk_row);
				}
			}
			rs.close();
			stmt.close();

			Vector<Vector<Object>> indexs = new Vector<Vector<Object>>();
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(getCurrentSchema()),
					Application.QuotaDatabaseObjectSin(getCurrentTableName()), };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("ExportUserObjectsDialog.indexInfor"));
			sql = messageFormat.format(parameters);
			stmt = currentConn.getConn().createStatement();
			rs = stmt.executeQuery(sql);
			// Index rows: [0] schema, [1] table, [2] name, [3] unique flag, [4] key text, [5] kind
			// code (0 btree, 1 rtree, 2 full_text, 3 bitmap), then [6] partition rows and [7]
			// subpartition rows from the two nested queries.
			while (rs.next()) {
				Vector<Object> index_row = new Vector<Object>();
				index_row.add(rs.getString(1));
				index_row.add(rs.getString(2));
				index_row.add(rs.getString(3));
				index_row.add(rs.getBoolean(4));
				index_row.add(rs.getString(5));
				index_row.add(rs.getInt(6));

				Vector<Vector<Object>> parti_idx = new Vector<Vector<Object>>();
				parameters = new String[] {
						Application.QuotaDatabaseObjectSin(rs.getString(1)),
						Application.QuotaDatabaseObjectSin(rs.getString(2)),
						Application.QuotaDatabaseObjectSin(rs.getString(3)),
				};
				messageFormat = new MessageFormat(
						Application
								.getProperties()
								.getProperty(
										"ExportUserObjectsDialog.indexOneLevelPartition"));
				sql = messageFormat.format(parameters);
				// The nested queries use statements of their own while the outer index result is
				// still being read; each is closed before the next index row.
				Statement idx_parti_stmt = currentConn.getConn()
						.createStatement();
				ResultSet idx_parti_rs = idx_parti_stmt.executeQuery(sql);
				while (idx_parti_rs.next()) {
					Vector<Object> parti_idx_row = new Vector<Object>();
					parti_idx_row.add(idx_parti_rs.getBoolean(1));
					parti_idx_row.add(idx_parti_rs.getInt(2));
					parti_idx_row.add(idx_parti_rs.getString(3));
					parti_idx_row.add(idx_parti_rs.getString(4));
					parti_idx_row.add(idx_parti_rs.getString(5));
					parti_idx.add(parti_idx_row);
				}
				idx_parti_rs.close();
				idx_parti_stmt.close();

				Vector<Vector<Object>> subparti_idx = new Vector<Vector<Object>>();
				parameters = new String[] {
						Application.QuotaDatabaseObjectSin(rs.getString(1)),
						Application.QuotaDatabaseObjectSin(rs.getString(2)),
						Application.QuotaDatabaseObjectSin(rs.getString(3)),
				};
				messageFormat = new MessageFormat(
						Application
								.getProperties()
								.getProperty(
										"ExportUserObjectsDialog.indexSedLevelPartition"));
				sql = messageFormat.format(parameters);
				Statement idx_subparti_stmt = currentConn.getConn()
						.createStatement();
				ResultSet idx_subparti_rs = idx_subparti_stmt.executeQuery(sql);
				while (idx_subparti_rs.next()) {
					Vector<Object> subparti_idx_row = new Vector<Object>();
					subparti_idx_row.add(idx_subparti_rs.getBoolean(1));
					subparti_idx_row.add(idx_subparti_rs.getInt(2));
					subparti_idx_row.add(idx_subparti_rs.getString(3));
					subparti_idx_row.add(idx_subparti_rs.getString(4));
					subparti_idx_row.add(idx_subparti_rs.getString(5));
					subparti_idx.add(subparti_idx_row);
				}
				idx_subparti_rs.close();
				idx_subparti_stmt.close();

				index_row.add(parti_idx);
				index_row.add(subparti_idx);

				indexs.add(index_row);
			}
			rs.close();

			Vector<Vector<Object>> fks = new Vector<Vector<Object>>();
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(getCurrentSchema()),
					Application.QuotaDatabaseObjectSin(getCurrentTableName()), };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("ExportUserObjectsDialog.foreignKey"));
			sql = messageFormat.format(parameters);
			stmt = currentConn.getConn().createStatement();
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				// Foreign-key rows are reordered to [0] schema, [1] table, [2] constraint name,
				// [3] referencing columns (col 4), [4] and [5] referenced schema and table (cols
				// 10, 11), [6] referenced columns (col 5), then the update and delete actions.
				Vector<Object> fk_row = new Vector<Object>();
				fk_row.add(rs.getString(1));
				fk_row.add(rs.getString(2));
				fk_row.add(rs.getString(3));
				fk_row.add(rs.getString(4));
				fk_row.add(rs.getString(10));
				fk_row.add(rs.getString(11));
				fk_row.add(rs.getString(5));
				// The first letter of the action code is mapped to a keyword: c CASCADE, d SET
				// DEFAULT, n NO ACTION, r RESTRICT, u SET NULL; any other letter also gives NO
				// ACTION.
				switch (rs.getString(6).charAt(0)) {
				case 'c':
					fk_row.add("CASCADE");
					break;
				case 'd':
					fk_row.add("SET DEFAULT");
					break;
				case 'n':
					fk_row.add("NO ACTION");
					break;
				case 'r':
					fk_row.add("RESTRICT");
					break;
				case 'u':
					fk_row.add("SET NULL");
					break;
				default:
					fk_row.add("NO ACTION");
				}
				switch (rs.getString(7).charAt(0)) {
				case 'c':
					fk_row.add("CASCADE");
					break;
				case 'd':
					fk_row.add("SET DEFAULT");
					break;
				case 'n':
					fk_row.add("NO ACTION");
					break;
				case 'r':
					fk_row.add("RESTRICT");
					break;
				case 'u':
					fk_row.add("SET NULL");
					break;
				default:
					fk_row.add("NO ACTION");
				}
				fks.add(fk_row);
			}
			rs.close();

			Vector<Vector<Object>> foreignKey = new Vector<Vector<Object>>();
			// Removes duplicate foreign-key rows: the first row and every later row equal to it in
			// all nine fields are collected, one copy is kept, and the collected indexes are
			// removed from the back so earlier indexes stay valid. Rows A, B, A give delRow [0,
			// 2], leaving B for the next round; the output order follows first appearance.
			while (fks.size() > 0) {

				Vector<Integer> delRow = new Vector<Integer>();
				delRow.add(0);

				String fkTableSchema = fks.get(0).get(0).toString();
				String fkTableName = fks.get(0).get(1).toString();
				String fkName = fks.get(0).get(2).toString();
				String fkCol = fks.get(0).get(3).toString();
				String pkTableSchema = fks.get(0).get(4).toString();
				String pkTableName = fks.get(0).get(5).toString();
				String pkCol = fks.get(0).get(6).toString();
				String pkUpdateAction = fks.get(0).get(7).toString();
				String pkDeleteAction = fks.get(0).get(8).toString();

				for (int j = 1; j < fks.size(); j++) {

					if (fks.get(j).get(0).toString().equals(fkTableSchema)
							&& fks.get(j).get(1).toString().equals(fkTableName)
							&& fks.get(j).get(2).toString().equals(fkName)
							&& fks.get(j).get(3).toString().equals(fkCol)
							&& fks.get(j).get(4).toString().equals(
									pkTableSchema)
							&& fks.get(j).get(5).toString().equals(pkTableName)
							&& fks.get(j).get(6).toString().equals(pkCol)
							&& fks.get(j).get(7).toString().equals(
									pkUpdateAction)
							&& fks.get(j).get(8).toString().equals(
									pkDeleteAction)) {
						delRow.add(j);
					}
				}

				Vector<Object> _foreignKey_row = new Vector<Object>();
				_foreignKey_row.add(fkTableSchema);
				_foreignKey_row.add(fkTableName);
				_foreignKey_row.add(fkName);
				_foreignKey_row.add(fkCol);
				_foreignKey_row.add(pkTableSchema);
				_foreignKey_row.add(pkTableName);
				_foreignKey_row.add(pkCol);
				_foreignKey_row.add(pkUpdateAction);
				_foreignKey_row.add(pkDeleteAction);

				foreignKey.add(_foreignKey_row);

				for (int j = delRow.size() - 1; j >= 0; j--) {
					fks.removeElementAt(delRow.get(j));
				}
			}

			Vector<Vector<Object>> cks = new Vector<Vector<Object>>();
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(getCurrentSchema()),
					Application.QuotaDatabaseObjectSin(getCurrentTableName()), };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("ExportUserObjectsDialog.checkKey"));
			sql = messageFormat.format(parameters);
			stmt = currentConn.getConn().createStatement();
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				Vector<Object> ck_row = new Vector<Object>();
				ck_row.add(rs.getString(1));
				ck_row.add(rs.getString(2));
				ck_row.add(rs.getString(3));
				ck_row.add(rs.getString(4));
				cks.add(ck_row);
			}
			rs.close();
			stmt.close();

			// Primary-key rows for the current table give a column list; double quotes are
			// stripped and the list is split on commas, so "\"ID\",\"NAME\"" ticks the key flag of
			// ID and NAME in the column rows.
			for (int k = 0; k < pks.size(); k++) {

				if (pks.get(k).get(0).toString().equals(getCurrentSchema())
						&& pks.get(k).get(1).toString().equals(
								getCurrentTableName())) {

					String[] pk_column = pks.get(k).get(3).toString().replace(
							"\"", "").split(",");
					for (int j = 0; j < pk_column.length; j++) {
						for (int m = 0; m < col.size(); m++) {

							if (pk_column[j].toString().equals(
									col.get(m).get(1).toString())) {
								col.get(m).setElementAt(true, 0);
								break;
							}
						}
					}
				}
			}

			// A column whose name and type match an identity row gets its type text replaced; for
			// example a type INTEGER with values 1 and 1 becomes "INTEGER identity(1,1)", which
			// AssembleCreateSQL later writes lower-cased.
			for (int k = 0; k < columnIdentity.size(); k++) {

				if (columnIdentity.get(k).get(0).toString().equals(
						getCurrentSchema())
						&& columnIdentity.get(k).get(1).toString().equals(
								getCurrentTableName())) {
					for (int m = 0; m < col.size(); m++) {
						if (columnIdentity.get(k).get(2).toString().equals(
								col.get(m).get(1).toString())
								&& columnIdentity.get(k).get(3).toString()
										.equals(col.get(m).get(2).toString())) {

							String datatype = columnIdentity.get(k).get(3)
									.toString()
									+ " identity("
									+ columnIdentity.get(k).get(4).toString()
									+ ","
									+ columnIdentity.get(k).get(5).toString()
									+ ")";
							col.get(m).setElementAt(datatype, 2);
							break;
						}
					}
				}
			}

			Vector<Object> object_row = new Vector<Object>();
			object_row.add("表");
			object_row.add(getCurrentSchema());
			object_row.add(getCurrentTableName());
			object_row.add(col);
			object_row.add(foreignKey);
			object_row.add(uks);
			object_row.add(cks);
			object_row.add(indexs);
			object_row.add(parti_tab);
			object_row.add(subparti_tab);
			object.add(object_row);

		} catch (SQLException e) {

			// On any SQL error the error is shown with its code, and the vector is returned as it
			// stands, which is empty when the failure came before the final add.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "Error：" + e.getErrorCode(),
					JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}

		return object;
	}
	
	// --- 组装创建语句并生成DDL脚本 ---	
	@SuppressWarnings("unchecked")
	private Vector<String> AssembleCreateSQL(Vector<Vector<Object>> object) {
		
		// For each table row it builds up to three blocks: the create-table block, a constraint
		// block only when foreign, unique or check keys exist, and an index block only when
		// indexes exist. It also writes them to file before returning.
		Vector<String> createSQL = new Vector<String>();

		String sql = "";
		for (int i = 0; i < object.size(); i++) {

			if (object.get(i).get(0).toString().equals("表")) {
				Vector<Vector<Object>> _col = (Vector<Vector<Object>>) object
						.get(i).get(3);

				// 组装建表语句
				sql = "-- Create Table --";
				sql+="\r\n";
				String pk = "";
				sql += "create table " + object.get(i).get(1);
				sql += ".";
				sql += object.get(i).get(2);
				sql += "(";
				sql += "\r\n";
				// Each column line reads "name type[(size[,digits])][ not null][ default X],":
				// NUMERIC gets (size,digits) when both are non-empty, CHAR and VARCHAR get (size)
				// unless it is "-1", and other types are only lower-cased. NUMERIC with 10 and 2,
				// not null, gives "PRICE numeric(10,2) not null,".
				for (int j = 0; j < _col.size(); j++) {

					sql += _col.get(j).get(1).toString();
					sql += " ";

					if (_col.get(j).get(2).toString().equals("NUMERIC")) {

						sql += _col.get(j).get(2).toString().toLowerCase();
						if (!_col.get(j).get(3).toString().equals("")
								&& !_col.get(j).get(4).toString().equals("")) {
							sql += "(";
							sql += _col.get(j).get(3).toString();
							sql += ",";
							sql += _col.get(j).get(4).toString();
							sql += ")";
						}
					} else if (_col.get(j).get(2).toString().equals("CHAR")
							|| _col.get(j).get(2).toString().equals("VARCHAR")) {

						sql += _col.get(j).get(2).toString().toLowerCase();
						if (!_col.get(j).get(3).toString().equals("")
								&& !_col.get(j).get(3).toString().equals("-1")) {
							sql += "(";
							sql += _col.get(j).get(3).toString();
							sql += ")";
						}
					} else {
						sql += _col.get(j).get(2).toString().toLowerCase();
					}

					if (Boolean.valueOf(_col.get(j).get(5).toString())) {
						sql += " not null";
					}

					if (_col.get(j).get(6) != null) {
						sql += " default ";
						sql += _col.get(j).get(6).toString();
					}
					sql += ",";

					if (Boolean.valueOf(_col.get(j).get(0).toString())) {
						pk += _col.get(j).get(1).toString() + ",";
					}
					sql += "\r\n";
				}
				// Cutting at the last comma removes the final column's trailing ",\r\n", leaving
				// the list ready for an optional key clause.
				sql = sql.substring(0, sql.lastIndexOf(","));

				// Key columns follow column order; ID and CODE give ",\r\nprimary key(ID,CODE)".
				if (!pk.equals("")) {
					sql += ",";
					sql += "\r\n";
					sql += "primary key";
					sql += "(";
					sql += pk.substring(0, pk.lastIndexOf(","));
					sql += ")";
				}

				// 组装表分区语句
				Vector<Vector<Object>> parti_tab = (Vector<Vector<Object>>) object
						.get(i).get(8);
				for (int j = 0; j < parti_tab.size(); j++) {

					// The first partition closes the column list with ")" and opens the "partition
					// by ... partitions(" list; the ");" added after the subpartition loop closes
					// the last list that is open.
					if (j == 0) {
						sql += ")";
						sql += "\r\n";
						switch (Integer
								.parseInt(parti_tab.get(j).get(3).toString())) {
						case 1:
							sql += "partition by range(";
							sql += parti_tab.get(j).get(4);
							sql += ") partitions(";
							break;
						case 2:
							sql += "partition by list(";
							sql += parti_tab.get(j).get(4);
							sql += ") partitions(";
							break;
						case 3:
							sql += "partition by hash(";
							sql += parti_tab.get(j).get(4);
							sql += ") partitions(";
							break;
						}
						sql += "\r\n";
					}

					// Entries read "P1 values less than (100),", "P1 values(...)," or just "P1,"
					// for hash, by kind 1, 2 or 3.
					switch (Integer
							.parseInt(parti_tab.get(j).get(3).toString())) {
					case 1:
						sql += parti_tab.get(j).get(5);
						sql += " values less than (";
						sql += parti_tab.get(j).get(6);
						sql += "),";
						break;
					case 2:
						sql += parti_tab.get(j).get(5);
						sql += " values(";
						sql += parti_tab.get(j).get(6);
						sql += "),";
						break;
					case 3:
						sql += parti_tab.get(j).get(5);
						sql += ",";
						break;
					}
					sql += "\r\n";

					// After the last entry the text is cut at its trailing comma, which also drops
					// the line break; with two range partitions the text ends in "P2 values less
					// than (200)", and the later ");" gives "(200));".
					if (j == parti_tab.size() - 1) {
						sql = sql.substring(0, sql.lastIndexOf(","));
					}
				}

				// 组装表子分区语句
				Vector<Vector<Object>> subparti_tab = (Vector<Vector<Object>>) object
						.get(i).get(9);
				for (int j = 0; j < subparti_tab.size(); j++) {

					// As with partitions, the first subpartition first closes the open partitions
					// list with ")".
					if (j == 0) {
						sql += ")";
						sql += "\r\n";
						switch (Integer.parseInt(subparti_tab.get(j).get(3)
								.toString())) {
						case 1:
							sql += "subpartition by range(";
							sql += subparti_tab.get(j).get(4);
							sql += ") subpartitions(";
							break;
						case 2:
							sql += "subpartition by list(";
							sql += subparti_tab.get(j).get(4);
							sql += ") subpartitions(";
							break;
						case 3:
							sql += "subpartition by hash(";
							sql += subparti_tab.get(j).get(4);
							sql += ") subpartitions(";
							break;
						}
						sql += "\r\n";
					}

					switch (Integer.parseInt(subparti_tab.get(j).get(3)
							.toString())) {
					case 1:
						sql += subparti_tab.get(j).get(5);
						sql += " values less than (";
						sql += subparti_tab.get(j).get(6);
						sql += "),";
						break;
					case 2:
						sql += subparti_tab.get(j).get(5);
						sql += " values(";
						sql += subparti_tab.get(j).get(6);
						sql += "),";
						break;
					case 3:
						sql += subparti_tab.get(j).get(5);
						sql += ",";
						break;
					}
					sql += "\r\n";
					if (j == subparti_tab.size() - 1) {
						sql = sql.substring(0, sql.lastIndexOf(","));
					}
				}
				// Without partitions this ");" closes the column list itself, giving "create table
				// S.T(\r\nID integer);".
				sql += ");";
				sql += "\r\n";

				// One alter statement per partition whose flag at index 7 is false.
				for (int j = 0; j < parti_tab.size(); j++) {
					if (!Boolean.valueOf(parti_tab.get(j).get(7).toString())) {
						sql += "alter table " + object.get(i).get(1) + "."
								+ object.get(i).get(2) + " set partition "
								+ parti_tab.get(j).get(5) + " offline;";
						sql += "\r\n";
					}
				}

				// The table comment comes from the remarks kept in the table field; if that field
				// is null or its remarks are null, no comment line is added.
				if (table != null) {
					if (table.get(3) != null) {
						sql += "comment on table " + object.get(i).get(1) + "."
								+ object.get(i).get(2)
								+ " is "
								+ Application.QuotaDatabaseObjectSin(table
										.get(3));
						sql += ";";
						sql += "\r\n";
					}
				}

				for (int j = 0; j < _col.size(); j++) {
					// One comment line per column whose remarks at index 7 are not null.
					if (_col.get(j).get(7) != null) {
						sql += "comment on column " + object.get(i).get(1) + "."
								+ object.get(i).get(2) + "."
								+ _col.get(j).get(1)
								+ " is "
								+ Application.QuotaDatabaseObjectSin(_col.get(j).get(7));
						sql += ";";
						sql += "\r\n";
					}
				}
				
				createSQL.add(sql);
				
				// 组装约束语句
				Vector<Vector<Object>> fks = (Vector<Vector<Object>>) object
						.get(i).get(4);
				sql = "-- Create ForeignKey,Unique,Check Constraint --";
				sql += "\r\n";
				
				// Foreign-key statements are concatenated from the stored fields; the column texts
				// at indexes 3 and 6 are placed directly after "foreign key" and after the
				// referenced table name.
				for (int j = 0; j < fks.size(); j++) {
					sql += "alter table " + fks.get(j).get(0) + "."
							+ fks.get(j).get(1) + " add constraint "
							+ fks.get(j).get(2) + " foreign key"
							+ fks.get(j).get(3) + " references "
							+ fks.get(j).get(4) + "." + fks.get(j).get(5)
							+ fks.get(j).get(6) + " on update "
							+ fks.get(j).get(7) + " on delete "
							+ fks.get(j).get(8) + ";";
					sql += "\r\n";
				}

				Vector<Vector<Object>> uks = (Vector<Vector<Object>>) object
						.get(i).get(5);
				for (int j = 0; j < uks.size(); j++) {
					sql += "alter table " + uks.get(j).get(0) + "."
							+ uks.get(j).get(1) + " add constraint "
							+ uks.get(j).get(2) + " unique(" + uks.get(j).get(3)
							+ ");";
					sql += "\r\n";
				}

				Vector<Vector<Object>> cks = (Vector<Vector<Object>>) object
						.get(i).get(6);
				for (int j = 0; j < cks.size(); j++) {
					sql += "alter table " + cks.get(j).get(0) + "."
							+ cks.get(j).get(1) + " add constraint "
							+ cks.get(j).get(2) + " check(" + cks.get(j).get(3)
							+ ");";
					sql += "\r\n";
				}

				// The header-only constraint block is kept only when at least one foreign, unique
				// or check entry was written.
				if (fks.size() != 0 || uks.size() != 0 || cks.size() != 0)
					createSQL.add(sql);
				
				// 组装索引语句
				Vector<Vector<Object>> index = (Vector<Vector<Object>>) object
						.get(i).get(7);
				sql = "-- Create Index --";
				sql += "\r\n";
				for (int j = 0; j < index.size(); j++) {
					// Each index starts as "create [unique ]index NAME on S.T(cols)" followed by
					// the index type for kind codes 0 to 3; any other code adds no type clause.
					sql += "create ";
					if (Boolean.valueOf(index.get(j).get(3).toString())) {
						sql += "unique ";
					}
					sql += "index " + index.get(j).get(2) + " on "
							+ index.get(j).get(0) + "." + index.get(j).get(1)
							+ "(" + index.get(j).get(4) + ")";

					switch (Integer.parseInt(index.get(j).get(5).toString())) {
					case 0:
						sql += " indextype is btree";
						break;
					case 1:
						sql += " indextype is rtree";
						break;
					case 2:
						sql += " indextype is full_text";
						break;
					case 3:
						sql += " indextype is bitmap";
						break;
					}

					// 组装索引分区语句
					Vector<Vector<Object>> parti_idx = (Vector<Vector<Object>>) index
							.get(j).get(6);
					for (int m = 0; m < parti_idx.size(); m++) {

						// A local partition row adds " local" and leaves the loop, so no global
						// partition list is written for that index.
						if (Boolean.valueOf(parti_idx.get(m).get(0).toString())) {
							sql += " local";
							break;
						}

						// The first global partition opens "global partition by ...(keys)
						// partitions(" on a new line; the entries then follow the table-partition
						// format, and the last trailing comma is cut.
						if (m == 0) {
							sql += "\r\n";
							switch (Integer.parseInt(parti_idx.get(m).get(1)
									.toString())) {
							case 1:
								sql += "global partition by range(";
								sql += parti_idx.get(m).get(2);
								sql += ") partitions(";
								break;
							case 2:
								sql += "global partition by list(";
								sql += parti_idx.get(m).get(2);
								sql += ") partitions(";
								break;
							case 3:
								sql += "global partition by hash(";
								sql += parti_idx.get(m).get(2);
								sql += ") partitions(";
								break;
							}
							sql += "\r\n";
						}

						switch (Integer.parseInt(parti_idx.get(m).get(1)
								.toString())) {
						case 1:
							sql += parti_idx.get(m).get(3);
							sql += " values less than (";
							sql += parti_idx.get(m).get(4);
							sql += "),";
							break;
						case 2:
							sql += parti_idx.get(m).get(3);
							sql += " values(";
							sql += parti_idx.get(m).get(4);
							sql += "),";
							break;
						case 3:
							sql += parti_idx.get(m).get(3);
							sql += ",";
							break;
						}
						sql += "\r\n";
						if (m == parti_idx.size() - 1) {
							sql = sql.substring(0, sql.lastIndexOf(","));
						}
					}

					// 组装索索引分区的子分区语句
					Vector<Vector<Object>> subparti_idx = (Vector<Vector<Object>>) index
							.get(j).get(7);
					for (int m = 0; m < subparti_idx.size(); m++) {

						if (Boolean
								.valueOf(subparti_idx.get(m).get(0).toString())) {
							sql += " local";
							break;
						}

						// The subpartition list first closes the open partitions list with ")", as
						// the table version does.
						if (m == 0) {
							sql += ")";
							sql += "\r\n";
							switch (Integer.parseInt(subparti_idx.get(m).get(1)
									.toString())) {
							case 1:
								sql += "subpartition by range(";
								sql += subparti_idx.get(m).get(2);
								sql += ") subpartitions(";
								break;
							case 2:
								sql += "subpartition by list(";
								sql += subparti_idx.get(m).get(2);
								sql += ") subpartitions(";
								break;
							case 3:
								sql += "subpartition by hash(";
								sql += subparti_idx.get(m).get(2);
								sql += ") subpartitions(";
								break;
							}
							sql += "\r\n";
						}

						switch (Integer.parseInt(subparti_idx.get(m).get(1)
								.toString())) {
						case 1:
							sql += subparti_idx.get(m).get(3);
							sql += " values less than (";
							sql += subparti_idx.get(m).get(4);
							sql += "),";
							break;
						case 2:
							sql += subparti_idx.get(m).get(3);
							sql += " values(";
							sql += subparti_idx.get(m).get(4);
							sql += "),";
							break;
						case 3:
							sql += subparti_idx.get(m).get(3);
							sql += ",";
							break;
						}
						sql += "\r\n";
						if (m == subparti_idx.size() - 1) {
							sql = sql.substring(0, sql.lastIndexOf(","));
						}
					}

					// The terminator depends on the partitions: ";" when there are none or the
					// first is local, and ");" to close the open partitions list otherwise.
					if (parti_idx.size() == 0) {
						sql += ";";
						sql += "\r\n";
					} else if (Boolean.valueOf(parti_idx.get(0).get(0)
							.toString())) {
						sql += ";";
						sql += "\r\n";
					} else {
						sql += ");";
						sql += "\r\n";
					}
				}

				if (index.size() != 0)
					createSQL.add(sql);
			}
		}
		
		// The blocks are written to file, each followed by CR LF. A write failure is shown and
		// logged, and the blocks are still returned to the caller.
		try{
			FileWriter writer = new FileWriter(file);
			for (int i = 0; i < createSQL.size(); i++) {
				writer.write(createSQL.get(i));
				writer.write("\r\n");
			}
			writer.close();
		}catch(IOException e){
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "导入日志", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		
		
		return createSQL;
	}
	
}
