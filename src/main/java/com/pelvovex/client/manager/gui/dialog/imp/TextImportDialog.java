/*
 * Shows a two-tab Swing dialog that reads a text file, lets the user describe how each line is cut
 * into fields, maps those fields to the columns of a chosen table, and imports the rows. Rows go
 * in either with one prepared INSERT per line or through a driver-specific stream statement.
 * Opening a file detects a separator from its first line and builds two parallel string vectors:
 * VecFileField says how each field is cut from a line, and VecDBField says which table column it
 * feeds. Every later parse, mapping check and SQL builder re-reads those two vectors. Choosing an
 * owner and table loads the table's columns, auto-maps the fields and enables the import buttons
 * only when every field has a column. Each import reads the file again on a worker thread, and the
 * stream import also starts a helper thread that counts rejected rows once the stream thread has
 * cleared its own field.
 */
package com.pelvovex.client.manager.gui.dialog.imp;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import com.pelvovex.cloudjdbc.Connection;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

// Builds and wires the Swing controls of the text import dialog: the field-count spinner,
// the CSV-style options, the start/end position and split controls, and the bottom button panel.
// Dialog for importing text files into a database table.
// This section builds the import dialog's field panels, combo boxes, lists and spinners, and wires
// their listeners to the column mapping and preview logic.
/**
 * Dialog for importing a text file into a database table: one tab shows the file and its read
 * settings, the other picks the target owner, table and field mapping.
 *
 * This dialog is the action listener for its own Open, Import and Preview buttons. It tells them
 * apart by command string.
 * 文本导入对话框
 */
public class TextImportDialog extends BaseDialogAction implements ActionListener{
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	
	//组件风格
	/* J面板 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JComboBoxStyle_1 comboBoxStyle_1 = new JComboBoxStyle_1();
	private JScrollPaneStyle jscrollPaneStyle = new JScrollPaneStyle();
	
	private JToolBar toolBar = null;
	private JTabbedPane tabbedPane = null;
	/* 文件数据面板 */
	private JPanel panDataFromFile = null;
	private JPanel panDataToXugu = null;
	private JButton btnOpen = null;
	private JLabel lblFileData = null;
	private JLabel lblConfigure = null;
	private JButton btnImport = null;
	private JButton btnImportAsStream = null;
	private JButton btnCancel = null;
	private JPanel panGeneral = null;
	private JPanel panFieldStart = null;
	private JPanel panFieldEnd = null;
	private JPanel panBottom = null;
	private JButton btnPreview = null;
	private JProgressBar progressBar = null;
	private JLabel lblFieldCount = null;
	private JSpinner spinnerFieldCount = null;
	private JCheckBox chckbxEndAtLineend = null;
	private JCheckBox chckbxNameInHeader = null;
	private JCheckBox chckbxSkipEmptyLines = null;
	private JLabel lblQuoteCharacter = null;
	private JComboBox comboBoxQuoteChar = null;
	private JLabel lblCommentLine = null;
	private JComboBox comboBoxCommentLine = null;
	private JLabel lblImportLines = null;
	private JRadioButton rdbtnRelivatePosition = null;
	private JRadioButton rdbtnAbsolutePosition = null;
	private JRadioButton rdbtnColCharacterS = null;
	private JSpinner spinnerRelivate = null;
	private JSpinner spinnerAbsolute = null;
	private JComboBox comboBoxColSplitS = null;
	private JRadioButton rdbtnLength = null;
	private JRadioButton rdbtnColCharacterE = null;
	private JComboBox comboBoxColSplitE = null;
	private JLabel lblSplit = null;
	private JLabel lblImportLineTo = null;
	private JScrollPane scrollPaneFileData = null;
	private JScrollPane scrollPaneDataField = null;
	private JScrollPane scrollPaneDBField = null;
	private JLabel lblDataToDB = null;
	private JLabel lblOwner = null;
	private JComboBox comboBoxOwner = null;
	private JLabel lblTable = null;
	private JComboBox comboBoxTable = null;
	private JCheckBox chckbxClearTable = null;
	private JLabel lblCommitEvery = null;
	private JSpinner spinnerCommit = null;
	private JLabel lblField = null;
	private JPanel panDBField = null;
	private JLabel lblDBField = null;
	private JComboBox comboBoxDBField = null;
	private JLabel lblDBFieldType = null;
	private JComboBox comboBoxDBFieldType = null;
	
	/* 数据库字段列表 */
	private JList listDBField = null;
	
	private JDialog previewDialog = null;
	private JPanel previewPanel = null;
	private JScrollPane scrollPaneDataPreview = null;
	private JTable tabDataPreview = null;
	
	private JSpinner spinnerLength = null;
	private JSpinner spinnerImportLineS = null;
	private JSpinner spinnerImportLineE = null;
	
	/**
	 * Model of the preview table. fillDataToDB replaces it with a new UneditableTableModel on
	 * every preview instead of updating it in place.
	 */
	private UneditableTableModel currentTableModel;
	/**
	 * The start-mode radios (relative, absolute, separator) share buttonGroupFieldS and the
	 * end-mode radios (length, separator) share buttonGroupFieldE. At most one of each group is
	 * selected, and the describe methods test them in a fixed order.
	 */
	private ButtonGroup buttonGroupFieldS = new ButtonGroup();
	private ButtonGroup buttonGroupFieldE = new ButtonGroup();
	private JLabel lblDivider = null;
	
	/* 当前连接 */
	private DBConnection currentConn;
	
	/**
	 * Vector most recently filled by getPreviewColumn or getPreviewColumnForStream. Each call
	 * assigns a fresh Vector, so a vector returned by an earlier call is not changed by later
	 * ones.
	 */
	private Vector<Object> rowdata;
	/**
	 * Rows of the preview table, rebuilt by fillDataToDB each time the preview opens.
	 */
	private Vector<Vector<Object>> data;
	/* 文本列名 */
	private Vector<Object> column;
	
	/* 文件 */
	private File file = null;
	/**
	 * Start separator consulted when a file field is selected. While it is empty, selecting a
	 * field switches the start mode to relative position.
	 */
	private String colsplitS = "";
	/**
	 * Separator detected in the first line by getLineHeader. It is stored in regex form, a pipe
	 * being kept as backslash-pipe, because it is passed to String.split. When it is empty,
	 * selecting a field sets the end mode to length.
	 */
	private String colsplitE = "";
	/* 字段分割符号 */
	private String splitField = "  ~  ";
	
	/* 起始记录行数据 */
	private String initLine = null;
	/**
	 * Quote-stripped header cells of the first line, set by getLineHeader. Its size becomes the
	 * initial field count when a file is opened.
	 */
	private Vector<Object> initLineHeader = null;  //Text中的头字段
	
	/* 数据库字段集合 */
	private Vector<String> VecDBField = null;
	/* 文件字段集合 */
	private Vector<String> VecFileField = null;
	/**
	 * Target table columns as [name, type] pairs from CollectAimTableColumnInfo, reloaded each
	 * time a table is picked. The stream path reads it to order row values and to single out CLOB,
	 * BLOB and BINARY columns.
	 */
	private Vector<Vector<String>> AimTableColumnInfo = null;
	
	/**
	 * Worker for the INSERT import. It is set just before start and cleared in the worker's
	 * finally block, and Cancel uses whether it is non-null to choose between asking to stop and
	 * closing.
	 */
	private TxtFileImportThread txtthread = null;
	//流式导入模块所用到的成员
	private TxtFileImportAsStreamThread txtthread_stream = null;
	/**
	 * Helper thread that counts stream rejects. The stream thread creates it and clears it once
	 * the count has been read.
	 */
	private TxtFileImportAsStreamErrorThread txtthread_streamerror = null;
	
	private boolean isAlive;
	
	/**
	 * Last SQL text handed to a worker: the parameterised INSERT for the row import, or the
	 * procedure call for the stream import.
	 */
	private String executeSql = null;
	
	/**
	 * Default used for reading the file until another character set is chosen.
	 * This differs from the initially shown "default" choice until a charset is actually picked.
	 * This is the charset used to read the text file. Stream rows are encoded in the connection
	 * charset instead.
	 */
	private String encoding = "UTF-8";
	
	/**
	 * Read-only view of at most the first 20 lines of the chosen file, refilled on Open and
	 * whenever the charset changes.
	 */
	private JTextArea textAreaFileData = null;
	private JPanel panDataField = null;
	/**
	 * Field list on the file tab. It displays the VecFileField vector, and its selected entry is
	 * the one the split controls edit.
	 */
	private JList listFileField = null;
	
	/* 配置面板 */
	private JPanel panConfiguration = null;
	private JLabel lblCharSet;
	private JComboBox comboBoxFileCharSet;

	/**
	 * Builds and lays out the whole dialog on a separate DBConnection object created from the
	 * caller's URL and role, and ends by showing it non-modal. If creating that connection throws,
	 * the exceptions are only logged and the field stays null, so no layout is done and nothing is
	 * shown. The state test reads the caller's connection, because the parameter shadows the
	 * field, and skips all setup when that state is -1 or -2.
	 */
	public TextImportDialog(Frame owner,DBConnection currentConn) {
		super(owner);
		
		try {
			this.currentConn = new DBConnection(currentConn.getUrl(), currentConn.getRole());
		} catch (ClassNotFoundException e) {
			Logger.getRootLogger().error(e.getMessage());
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage());
		}
		
		if(currentConn.getConnState()!=-1&&currentConn.getConnState()!=-2) {
			if(this.currentConn!=null){
				setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("data_import"))));
				setTitle("Text 文本数据导入");

				java.awt.Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
				// Sizes the dialog to the screen minus the toolkit's screen insets and the
				// client's configured border width and height.
				this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
							 Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
	
				setLocationRelativeTo(null);
				// Non-modal, so other windows stay usable while an import runs. Workers report
				// back through message dialogs.
				setModal(false);
				setResizable(false);
				getContentPane().setLayout(new BorderLayout());
				contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
				getContentPane().add(contentPanel, BorderLayout.CENTER);
				GridBagLayout gbl_contentPanel = new GridBagLayout();
				gbl_contentPanel.columnWidths = new int[]{0, 0};
				gbl_contentPanel.rowHeights = new int[]{0, 0, 0};
				gbl_contentPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
				gbl_contentPanel.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
				contentPanel.setLayout(gbl_contentPanel);
				GridBagConstraints gbc_toolBar = new GridBagConstraints();
				gbc_toolBar.anchor = GridBagConstraints.WEST;
				gbc_toolBar.gridx = 0;
				gbc_toolBar.gridy = 0;
				contentPanel.add(getToolBar(), gbc_toolBar);
				GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
				gbc_tabbedPane.fill = GridBagConstraints.BOTH;
				gbc_tabbedPane.gridx = 0;
				gbc_tabbedPane.gridy = 1;
				contentPanel.add(getTabbedPane(), gbc_tabbedPane);
				
				//应用配色
				jPanelStyle_2.setStyle(contentPanel);
				
				getContentPane().add(getPanButtom(), BorderLayout.SOUTH);
				
				// Constructing the dialog also displays it, so callers do not call setVisible
				// themselves.
				this.setVisible(true);
				}
		}
	}
	
	
	/**
	 * Like every lazy component getter in this dialog, it builds its component only on the first
	 * call and returns the same instance afterwards. Listeners are therefore attached once,
	 * however often the getter runs. The Open button is the toolbar's only item.
	 */
	private JToolBar getToolBar() {
		if (toolBar == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(10,5,0,0);
			toolBar = new JToolBar();
			toolBar.setLayout(new GridBagLayout());
			toolBar.add(getBtnOpen(),gridBagConstraints);
			//应用配色
			toolBar.setBackground(new Color(228,238,252));
		}
		return toolBar;
	}

	/**
	 * Tab order matters. check() jumps to index 0 for file and split problems and to index 1 for
	 * owner and table problems.
	 */
	private JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new JTabbedPane(JTabbedPane.TOP);
			tabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			tabbedPane.addTab("Text 文本数据", null, getPanDataFromFile(), null);
			tabbedPane.addTab("数据导入Xugu", null, getPanDataToXugu(), null);
		}
		return tabbedPane;
	}

	/**
	 * The text preview spans rows 1 to 9 with both weights 1.0, so it takes most of the tab's
	 * height. The configuration panel sits below it in row 11.
	 */
	private JPanel getPanDataFromFile() {
		if (panDataFromFile == null) {
			panDataFromFile = new JPanel();
			panDataFromFile.setToolTipText("数据到文件");
			GridBagLayout gbl_panDataFromFile = new GridBagLayout();
			gbl_panDataFromFile.columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
			gbl_panDataFromFile.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
			gbl_panDataFromFile.columnWeights = new double[]{1.0, 1.0, 1.0, 0.0, 0.0, 1.0, 0.0, 0.0, 1.0};
			gbl_panDataFromFile.rowWeights = new double[]{0.0, 1.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0, 1.0, 1.0, 0.0};
			panDataFromFile.setLayout(gbl_panDataFromFile);
			GridBagConstraints gbc_lblFileData = new GridBagConstraints();
			gbc_lblFileData.gridwidth = 9;
			gbc_lblFileData.weightx = 1.0;
			gbc_lblFileData.fill = GridBagConstraints.BOTH;
			gbc_lblFileData.insets = new Insets(10, 10, 0, 10);
			gbc_lblFileData.gridx = 0;
			gbc_lblFileData.gridy = 0;
			panDataFromFile.add(getLblFileData(), gbc_lblFileData);
			GridBagConstraints gbc_scrollPaneFileData = new GridBagConstraints();
			gbc_scrollPaneFileData.gridheight = 9;
			gbc_scrollPaneFileData.gridwidth = 10;
			gbc_scrollPaneFileData.insets = new Insets(10, 10, 0, 10);
			gbc_scrollPaneFileData.fill = GridBagConstraints.BOTH;
			gbc_scrollPaneFileData.gridx = 0;
			gbc_scrollPaneFileData.gridy = 1;
			gbc_scrollPaneFileData.weightx = 1.0D;
			gbc_scrollPaneFileData.weighty = 1.0D;
			panDataFromFile.add(getScrollPaneFileData(), gbc_scrollPaneFileData);
			GridBagConstraints gbc_lblConfigure = new GridBagConstraints();
			gbc_lblConfigure.gridwidth = 9;
			gbc_lblConfigure.gridheight = 1;
			gbc_lblConfigure.insets = new Insets(10, 10, 0, 10);
			gbc_lblConfigure.weightx = 1.0;
			gbc_lblConfigure.fill = GridBagConstraints.BOTH;
			gbc_lblConfigure.gridx = 0;
			gbc_lblConfigure.gridy = 10;
			gbc_lblConfigure.weightx = 1.0D;
			panDataFromFile.add(getLblConfigure(), gbc_lblConfigure);
			GridBagConstraints gbc_panConfiguration = new GridBagConstraints();
			gbc_panConfiguration.weighty = 1.0D;
			gbc_panConfiguration.gridheight = 1;
			gbc_panConfiguration.gridwidth = 10;
			gbc_panConfiguration.weightx = 1.0D;
			gbc_panConfiguration.insets = new Insets(10, 10, 0, 10);
			gbc_panConfiguration.fill = GridBagConstraints.BOTH;
			gbc_panConfiguration.gridx = 0;
			gbc_panConfiguration.gridy = 11;
			panDataFromFile.add(getPanConfiguration(), gbc_panConfiguration);
			
			//应用配色
			jPanelStyle_2.setStyle(panDataFromFile);
		}
		return panDataFromFile;
	}

	/**
	 * The owner and table combos share row 2. The commit-size spinner sits in the same cell as its
	 * label and is pushed right by a 100-pixel left inset. The mapping panel in row 5 is the only
	 * row with vertical weight, so it takes the spare height.
	 */
	private JPanel getPanDataToXugu() {
		if (panDataToXugu == null) {
			panDataToXugu = new JPanel();
			panDataToXugu.setToolTipText("数据到虚谷");
			GridBagLayout gbl_panDataToXugu = new GridBagLayout();
			gbl_panDataToXugu.columnWidths = new int[]{0, 0};
			gbl_panDataToXugu.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
			gbl_panDataToXugu.columnWeights = new double[]{1.0D, 1.0D};
			gbl_panDataToXugu.rowWeights = new double[]{0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 1.0D, Double.MIN_VALUE};
			panDataToXugu.setLayout(gbl_panDataToXugu);
			GridBagConstraints gbc_lblDataToDB = new GridBagConstraints();
			gbc_lblDataToDB.fill = GridBagConstraints.BOTH;
			gbc_lblDataToDB.gridwidth = 3;
			gbc_lblDataToDB.weightx = 1.0D;
			gbc_lblDataToDB.insets = new Insets(10, 10, 10, 10);
			gbc_lblDataToDB.gridx = 0;
			gbc_lblDataToDB.gridy = 0;
			panDataToXugu.add(getLblDataToDB(), gbc_lblDataToDB);
			GridBagConstraints gbc_lblOwner = new GridBagConstraints();
			gbc_lblOwner.anchor = GridBagConstraints.WEST;
			gbc_lblOwner.insets = new Insets(0, 10, 0, 10);
			gbc_lblOwner.gridx = 0;
			gbc_lblOwner.gridy = 1;
			panDataToXugu.add(getLblOwner(), gbc_lblOwner);
			GridBagConstraints gbc_lblTable = new GridBagConstraints();
			gbc_lblTable.anchor = GridBagConstraints.WEST;
			gbc_lblTable.insets = new Insets(0, 0, 0, 10);
			gbc_lblTable.gridx = 1;
			gbc_lblTable.gridy = 1;
			panDataToXugu.add(getLblTable(), gbc_lblTable);
			GridBagConstraints gbc_chckbxClearTable = new GridBagConstraints();
			gbc_chckbxClearTable.anchor = GridBagConstraints.WEST;
			
			gbc_chckbxClearTable.insets = new Insets(0, 0, 0, 10);
			gbc_chckbxClearTable.gridx = 2;
			gbc_chckbxClearTable.gridy = 1;
			panDataToXugu.add(getChckbxClearTable(), gbc_chckbxClearTable);
			GridBagConstraints gbc_comboBoxOwner = new GridBagConstraints();
			gbc_comboBoxOwner.insets = new Insets(0, 10, 0, 10);
			gbc_comboBoxOwner.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxOwner.gridx = 0;
			gbc_comboBoxOwner.gridy = 2;
			panDataToXugu.add(getComboBoxOwner(), gbc_comboBoxOwner);
			GridBagConstraints gbc_comboBoxTable = new GridBagConstraints();
			gbc_comboBoxTable.gridwidth = 2;
			gbc_comboBoxTable.anchor = GridBagConstraints.WEST;
			gbc_comboBoxTable.insets = new Insets(0, 0, 0, 10);
			gbc_comboBoxTable.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxTable.gridx = 1;
			gbc_comboBoxTable.gridy = 2;
			panDataToXugu.add(getComboBoxTable(), gbc_comboBoxTable);
			GridBagConstraints gbc_lblCommitEvery = new GridBagConstraints();
			gbc_lblCommitEvery.anchor = GridBagConstraints.WEST;
			gbc_lblCommitEvery.insets = new Insets(5, 10, 0, 10);
			gbc_lblCommitEvery.gridx = 0;
			gbc_lblCommitEvery.gridy = 3;
			panDataToXugu.add(getLblCommitEvery(), gbc_lblCommitEvery);
			GridBagConstraints gbc_spinnerCommit = new GridBagConstraints();
			gbc_spinnerCommit.anchor = GridBagConstraints.WEST;
			gbc_spinnerCommit.insets = new Insets(5, 100, 0, 10);
			gbc_spinnerCommit.gridx = 0;
			gbc_spinnerCommit.gridy = 3;
			panDataToXugu.add(getSpinnerCommit(), gbc_spinnerCommit);
			GridBagConstraints gbc_lblField = new GridBagConstraints();
			gbc_lblField.weightx = 1.0D;
			gbc_lblField.gridwidth = 3;
			gbc_lblField.anchor = GridBagConstraints.WEST;
			gbc_lblField.insets = new Insets(10, 10, 10, 10);
			gbc_lblField.gridx = 0;
			gbc_lblField.gridy = 4;
			panDataToXugu.add(getLblField(), gbc_lblField);
			GridBagConstraints gbc_panDBField = new GridBagConstraints();
			gbc_panDBField.gridwidth = 3;
			gbc_panDBField.anchor = GridBagConstraints.WEST;
			gbc_panDBField.insets = new Insets(0, 10, 0, 10);
			gbc_panDBField.fill = GridBagConstraints.BOTH;
			gbc_panDBField.gridx = 0;
			gbc_panDBField.gridy = 5;
			panDataToXugu.add(getPanDBField(), gbc_panDBField);
			
			//应用配色
			jPanelStyle_2.setStyle(panDataToXugu);
		}
		return panDataToXugu;
	}
	
	private JPanel getPanDataField() {
		if (panDataField == null) {
			panDataField = new JPanel();
			panDataField.setBorder(new TitledBorder(null, "数据读取格式", TitledBorder.LEADING, TitledBorder.TOP, null, Color.GRAY));
			GridBagLayout gbl_panDataField = new GridBagLayout();
			gbl_panDataField.columnWidths = new int[]{0, 0};
			gbl_panDataField.rowHeights = new int[]{0, 0};
			gbl_panDataField.columnWeights = new double[]{1.0, Double.MIN_VALUE};
			gbl_panDataField.rowWeights = new double[]{0.0, Double.MIN_VALUE};
			panDataField.setLayout(gbl_panDataField);
			GridBagConstraints gbc_listDataField = new GridBagConstraints();
			gbc_listDataField.anchor = GridBagConstraints.WEST;
			gbc_listDataField.weighty = 1.0D;
			gbc_listDataField.weightx = 1.0D;
			gbc_listDataField.fill = GridBagConstraints.BOTH;
			gbc_listDataField.gridx = 0;
			gbc_listDataField.gridy = 0;
			panDataField.add(getScrollPaneDataField(), gbc_listDataField);
			//应用格式
			jPanelStyle_2.setStyle(panDataField);
		}
		return panDataField;
	}
	
	private JScrollPane getScrollPaneDataField() {
		if (scrollPaneDataField == null) {
			scrollPaneDataField = new JScrollPane();
			scrollPaneDataField.setViewportView(getListDataField());
			jscrollPaneStyle.setStyle(scrollPaneDataField);
			
			// Preferred, minimum and maximum sizes are all pinned to 180x100. GridBagLayout
			// therefore keeps the list box that size however long its entries get.
			scrollPaneDataField.setPreferredSize(new Dimension(180, 100));
			scrollPaneDataField.setMinimumSize(new Dimension(180, 100));
			scrollPaneDataField.setMaximumSize(new Dimension(180, 100));
		}
		return scrollPaneDataField;
	}
	
	/**
	 * The file field list. Selecting a field enables the split controls and resets the start and
	 * end radios from colsplitS and colsplitE. The controls then act as the editor for the
	 * selected entry.
	 */
	private JList getListDataField() {
		if (listFileField == null) {
			listFileField = new JList<Object>();
			listFileField.setFont(new Font("Dialog", Font.PLAIN, 12));
			listFileField.setVisibleRowCount(5);
			listFileField.setBorder(new LineBorder(Color.GRAY));
			listFileField.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			listFileField.addListSelectionListener(new ListSelectionListener(){

				public void valueChanged(ListSelectionEvent arg0) {
					
					// An index of -1 arrives when the selection is cleared, for example after
					// setListData installs a new model. It is ignored, so the controls keep their
					// state.
					if(listFileField.getSelectedIndex()!=-1){
						
						// Enables all ten split controls. After Open they stay disabled until a
						// field is chosen here.
						RadioStateChange(true);
						
						// The mode radios are reset from the stored separators, not from the
						// selected entry's text. Each radio change also calls modifyListDataField
						// through its own listener.
						if(colsplitS.equals(""))
							getRdbtnRelivatePosition().setSelected(true);
						else
							getRdbtnColCharacterS().setSelected(true);
						if(colsplitE.equals(""))
							getRdbtnLength().setSelected(true);
						else
							getRdbtnColCharacterE().setSelected(true);
						
						// Rewrites the selected entry from the controls. Merely selecting a field
						// therefore replaces its previous description with whatever the spinners
						// and combos now show.
						modifyListDataField(getListDataField().getSelectedIndex());
					}
				}
				
			});
		}
		return listFileField;
	}

	/**
	 * actionPerformed identifies this button by its source object, not by the action command. The
	 * mouse listener swaps between two application icons on hover.
	 */
	private JButton getBtnOpen() {
		if (btnOpen == null) {
			btnOpen = new JButton();
			btnOpen.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOpen.setText(null);
			btnOpen.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_open_unselect")))));
			btnOpen.setToolTipText("打开");
			btnOpen.setBorder(null);
			btnOpen.setActionCommand("Open");
			btnOpen.addActionListener(this);
			btnOpen.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnOpen.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_open_select")))));
				}

				public void mouseExited(MouseEvent e) {
					btnOpen.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_open_unselect")))));
				}
			});
		}
		return btnOpen;
	}

	private JLabel getLblFileData() {
		if (lblFileData == null) {
			lblFileData = new JLabel("文本数据");
			lblFileData.setForeground(Color.BLUE);
			lblFileData.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
			lblFileData.setBackground(UIManager.getColor("Button.disabledForeground"));
		}
		return lblFileData;
	}

	private JLabel getLblConfigure() {
		if (lblConfigure == null) {
			lblConfigure = new JLabel("配置");
			lblConfigure.setForeground(Color.BLUE);
			lblConfigure.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
			lblConfigure.setBackground(UIManager.getColor("Button.disabledForeground"));
		}
		return lblConfigure;
	}

	/**
	 * Starts disabled. The table, column and mapping listeners enable it only when checkColumn
	 * passes, and the import branches disable it while a worker runs. Cancel treats an enabled
	 * button as "no import in progress" and closes at once.
	 */
	private JButton getBtnImport() {
		if (btnImport == null) {
			btnImport = new JButton();
			btnImport.setText("导入(Insert)");
			btnImport.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnImport.setActionCommand("Import");
			btnImport.setEnabled(false);
			btnImport.addActionListener(this);
		}
		return btnImport;
	}

	/**
	 * Grid of reading options: field count, quote character, comment prefix, import range and file
	 * charset. The empty bordered label in column 2 spans four rows and serves as a vertical
	 * divider between the checkboxes and the combos.
	 */
	private JPanel getPanGeneral() {
		if (panGeneral == null) {
			panGeneral = new JPanel();
			panGeneral.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "基本配置", TitledBorder.LEADING, TitledBorder.TOP, null, UIManager.getColor("Button.darkShadow")));
			GridBagLayout gbl_panGeneral = new GridBagLayout();
			gbl_panGeneral.columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
			gbl_panGeneral.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
			gbl_panGeneral.columnWeights = new double[]{0.0, 1.0, 0.0, 0.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
			gbl_panGeneral.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
			panGeneral.setLayout(gbl_panGeneral);
			GridBagConstraints gbc_lblFieldCount = new GridBagConstraints();
			gbc_lblFieldCount.anchor = GridBagConstraints.WEST;
			gbc_lblFieldCount.insets = new Insets(5, 5, 5, 5);
			gbc_lblFieldCount.gridx = 0;
			gbc_lblFieldCount.gridy = 0;
			panGeneral.add(getLblFieldCount(), gbc_lblFieldCount);
			GridBagConstraints gbc_spinnerFieldCount = new GridBagConstraints();
			gbc_spinnerFieldCount.insets = new Insets(5, 0, 5, 5);
			gbc_spinnerFieldCount.anchor = GridBagConstraints.WEST;
			gbc_spinnerFieldCount.gridx = 1;
			gbc_spinnerFieldCount.gridy = 0;
			panGeneral.add(getSpinnerFieldCount(), gbc_spinnerFieldCount);
			GridBagConstraints gbc_lblSplit = new GridBagConstraints();
			gbc_lblSplit.fill = GridBagConstraints.BOTH;
			gbc_lblSplit.gridheight = 4;
			gbc_lblSplit.insets = new Insets(0, 5, 5, 5);
			gbc_lblSplit.gridx = 2;
			gbc_lblSplit.gridy = 0;
			panGeneral.add(getLblSplit(), gbc_lblSplit);
			GridBagConstraints gbc_lblQuoteCharacter = new GridBagConstraints();
			gbc_lblQuoteCharacter.insets = new Insets(5, 0, 5, 5);
			gbc_lblQuoteCharacter.anchor = GridBagConstraints.WEST;
			gbc_lblQuoteCharacter.gridx = 3;
			gbc_lblQuoteCharacter.gridy = 0;
			panGeneral.add(getLblQuoteCharacter(), gbc_lblQuoteCharacter);
			GridBagConstraints gbc_comboBoxQuoteChar = new GridBagConstraints();
			gbc_comboBoxQuoteChar.insets = new Insets(5, 0, 5, 5);
			gbc_comboBoxQuoteChar.weightx = 1.0;
			gbc_comboBoxQuoteChar.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxQuoteChar.anchor = GridBagConstraints.WEST;
			gbc_comboBoxQuoteChar.gridx = 4;
			gbc_comboBoxQuoteChar.gridy = 0;
			panGeneral.add(getComboBoxQuoteChar(), gbc_comboBoxQuoteChar);
			GridBagConstraints gbc_chckbxEndAtLineend = new GridBagConstraints();
			gbc_chckbxEndAtLineend.insets = new Insets(5, 0, 5, 5);
			gbc_chckbxEndAtLineend.anchor = GridBagConstraints.WEST;
			gbc_chckbxEndAtLineend.gridwidth = 2;
			gbc_chckbxEndAtLineend.gridx = 0;
			gbc_chckbxEndAtLineend.gridy = 1;
			panGeneral.add(getChckbxEndAtLineend(), gbc_chckbxEndAtLineend);
			GridBagConstraints gbc_lblCommentLine = new GridBagConstraints();
			gbc_lblCommentLine.insets = new Insets(5, 0, 5, 5);
			gbc_lblCommentLine.anchor = GridBagConstraints.WEST;
			gbc_lblCommentLine.gridx = 3;
			gbc_lblCommentLine.gridy = 1;
			panGeneral.add(getLblCommentLine(), gbc_lblCommentLine);
			GridBagConstraints gbc_comboBoxCommentLine = new GridBagConstraints();
			gbc_comboBoxCommentLine.weightx = 1.0;
			gbc_comboBoxCommentLine.anchor = GridBagConstraints.WEST;
			gbc_comboBoxCommentLine.insets = new Insets(5, 0, 5, 5);
			gbc_comboBoxCommentLine.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxCommentLine.gridx = 4;
			gbc_comboBoxCommentLine.gridy = 1;
			panGeneral.add(getComboBoxCommentLine(), gbc_comboBoxCommentLine);
			GridBagConstraints gbc_chckbxNameInHeader = new GridBagConstraints();
			gbc_chckbxNameInHeader.insets = new Insets(5, 0, 5, 5);
			gbc_chckbxNameInHeader.gridwidth = 2;
			gbc_chckbxNameInHeader.anchor = GridBagConstraints.WEST;
			gbc_chckbxNameInHeader.gridx = 0;
			gbc_chckbxNameInHeader.gridy = 2;
			panGeneral.add(getChckbxNameInHeader(), gbc_chckbxNameInHeader);
			GridBagConstraints gbc_lblImportLines = new GridBagConstraints();
			gbc_lblImportLines.insets = new Insets(5, 0, 5, 5);
			gbc_lblImportLines.anchor = GridBagConstraints.WEST;
			gbc_lblImportLines.gridx = 3;
			gbc_lblImportLines.gridy = 2;
			panGeneral.add(getLblImportLines(), gbc_lblImportLines);
			GridBagConstraints gbc_spinnerImportLineS = new GridBagConstraints();
			gbc_spinnerImportLineS.weightx = 1.0;
			gbc_spinnerImportLineS.anchor = GridBagConstraints.WEST;
			gbc_spinnerImportLineS.insets = new Insets(5, 0, 5, 5);
			gbc_spinnerImportLineS.gridx = 4;
			gbc_spinnerImportLineS.gridy = 2;
			panGeneral.add(getSpinnerImportLineS(), gbc_spinnerImportLineS);
			GridBagConstraints gbc_chckbxSkipEmptyLines = new GridBagConstraints();
			gbc_chckbxSkipEmptyLines.insets = new Insets(5, 0, 5, 5);
			gbc_chckbxSkipEmptyLines.anchor = GridBagConstraints.WEST;
			gbc_chckbxSkipEmptyLines.gridwidth = 2;
			gbc_chckbxSkipEmptyLines.gridx = 0;
			gbc_chckbxSkipEmptyLines.gridy = 3;
			panGeneral.add(getChckbxSkipEmptyLines(), gbc_chckbxSkipEmptyLines);
			jPanelStyle_2.setStyle(panGeneral);
			GridBagConstraints gbc_lblImportLineTo = new GridBagConstraints();
			gbc_lblImportLineTo.insets = new Insets(5, 0, 5, 5);
			gbc_lblImportLineTo.gridx = 3;
			gbc_lblImportLineTo.gridy = 3;
			panGeneral.add(getLblImportLineTo(), gbc_lblImportLineTo);
			GridBagConstraints gbc_spinnerImportLineE = new GridBagConstraints();
			gbc_spinnerImportLineE.weightx = 1.0;
			gbc_spinnerImportLineE.anchor = GridBagConstraints.WEST;
			gbc_spinnerImportLineE.insets = new Insets(5, 0, 5, 5);
			gbc_spinnerImportLineE.gridx = 4;
			gbc_spinnerImportLineE.gridy = 3;
			panGeneral.add(getSpinnerImportLineE(), gbc_spinnerImportLineE);
			GridBagConstraints gbc_lblLineSplit = new GridBagConstraints();
			gbc_lblLineSplit.insets = new Insets(5, 0, 0, 5);
			gbc_lblLineSplit.anchor = GridBagConstraints.WEST;
			gbc_lblLineSplit.gridx = 3;
			gbc_lblLineSplit.gridy = 4;
			GridBagConstraints gbc_comboBoxLineSplit = new GridBagConstraints();
			gbc_comboBoxLineSplit.anchor = GridBagConstraints.WEST;
			gbc_comboBoxLineSplit.insets = new Insets(5, 0, 0, 5);
			gbc_comboBoxLineSplit.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxLineSplit.gridx = 5;
			gbc_comboBoxLineSplit.gridy = 4;
			jPanelStyle_2.setStyle(panGeneral);
			GridBagConstraints gbc_lblCharSet = new GridBagConstraints();
			gbc_lblCharSet.anchor = GridBagConstraints.EAST;
			gbc_lblCharSet.insets = new Insets(5, 5, 5, 5);
			gbc_lblCharSet.gridx = 0;
			gbc_lblCharSet.gridy = 4;
			panGeneral.add(getLblCharSet(), gbc_lblCharSet);
			GridBagConstraints gbc_comboBoxFileCharSet = new GridBagConstraints();
			gbc_comboBoxFileCharSet.gridwidth = 4;
			gbc_comboBoxFileCharSet.insets = new Insets(5, 0, 5, 5);
			gbc_comboBoxFileCharSet.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxFileCharSet.gridx = 1;
			gbc_comboBoxFileCharSet.gridy = 4;
			panGeneral.add(getComboBoxFileCharSet(), gbc_comboBoxFileCharSet);
		}
		return panGeneral;
	}

	/**
	 * Start-of-field options. Each start radio shows only its own value control through its change
	 * listener, and all of them stay disabled until a field is selected.
	 */
	private JPanel getPanFieldStart() {
		if (panFieldStart == null) {
			panFieldStart = new JPanel();
			panFieldStart.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "头部", TitledBorder.LEADING, TitledBorder.TOP, null, UIManager.getColor("Button.darkShadow")));
			GridBagLayout gbl_panFieldStart = new GridBagLayout();
			gbl_panFieldStart.columnWidths = new int[]{0, 0, 0};
			gbl_panFieldStart.rowHeights = new int[]{0, 0, 0, 0};
			gbl_panFieldStart.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
			gbl_panFieldStart.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
			panFieldStart.setLayout(gbl_panFieldStart);
			GridBagConstraints gbc_rdbtnRelivatePosition = new GridBagConstraints();
			gbc_rdbtnRelivatePosition.weightx = 1.0;
			gbc_rdbtnRelivatePosition.anchor = GridBagConstraints.WEST;
			gbc_rdbtnRelivatePosition.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnRelivatePosition.gridx = 0;
			gbc_rdbtnRelivatePosition.gridy = 0;
			panFieldStart.add(getRdbtnRelivatePosition(), gbc_rdbtnRelivatePosition);
			GridBagConstraints gbc_spinnerRelivate = new GridBagConstraints();
			gbc_spinnerRelivate.weightx = 1.0;
			gbc_spinnerRelivate.fill = GridBagConstraints.HORIZONTAL;
			gbc_spinnerRelivate.anchor = GridBagConstraints.WEST;
			gbc_spinnerRelivate.insets = new Insets(5, 0, 0, 0);
			gbc_spinnerRelivate.gridx = 1;
			gbc_spinnerRelivate.gridy = 0;
			panFieldStart.add(getSpinnerRelivate(), gbc_spinnerRelivate);
			GridBagConstraints gbc_rdbtnAbsolutePosition = new GridBagConstraints();
			gbc_rdbtnAbsolutePosition.weightx = 1.0;
			gbc_rdbtnAbsolutePosition.anchor = GridBagConstraints.WEST;
			gbc_rdbtnAbsolutePosition.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnAbsolutePosition.gridx = 0;
			gbc_rdbtnAbsolutePosition.gridy = 1;
			panFieldStart.add(getRdbtnAbsolutePosition(), gbc_rdbtnAbsolutePosition);
			GridBagConstraints gbc_spinnerAbsolute = new GridBagConstraints();
			gbc_spinnerAbsolute.weightx = 1.0;
			gbc_spinnerAbsolute.fill = GridBagConstraints.HORIZONTAL;
			gbc_spinnerAbsolute.anchor = GridBagConstraints.WEST;
			gbc_spinnerAbsolute.insets = new Insets(5, 0, 0, 0);
			gbc_spinnerAbsolute.gridx = 1;
			gbc_spinnerAbsolute.gridy = 1;
			panFieldStart.add(getSpinnerAbsolute(), gbc_spinnerAbsolute);
			GridBagConstraints gbc_rdbtnColCharacterS = new GridBagConstraints();
			gbc_rdbtnColCharacterS.weightx = 1.0;
			gbc_rdbtnColCharacterS.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnColCharacterS.anchor = GridBagConstraints.WEST;
			gbc_rdbtnColCharacterS.gridx = 0;
			gbc_rdbtnColCharacterS.gridy = 2;
			panFieldStart.add(getRdbtnColCharacterS(), gbc_rdbtnColCharacterS);
			GridBagConstraints gbc_comboBoxColSplitS = new GridBagConstraints();
			gbc_comboBoxColSplitS.anchor = GridBagConstraints.WEST;
			gbc_comboBoxColSplitS.weightx = 1.0;
			gbc_comboBoxColSplitS.insets = new Insets(5, 0, 0, 0);
			gbc_comboBoxColSplitS.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxColSplitS.gridx = 1;
			gbc_comboBoxColSplitS.gridy = 2;
			panFieldStart.add(getComboBoxColSplitS(), gbc_comboBoxColSplitS);
			jPanelStyle_2.setStyle(panFieldStart);
			panFieldStart.setPreferredSize(new Dimension(200, 100));
			panFieldStart.setMinimumSize(new Dimension(200, 100));
			panFieldStart.setMaximumSize(new Dimension(200, 100));
		}
		return panFieldStart;
	}

	/**
	 * End-of-field options, either a length or a separator, handled the same way as the start
	 * panel.
	 */
	private JPanel getPanFieldEnd() {
		if (panFieldEnd == null) {
			panFieldEnd = new JPanel();
			panFieldEnd.setBorder(new TitledBorder(null, "尾部", TitledBorder.LEADING, TitledBorder.TOP, null, UIManager.getColor("Button.darkShadow")));
			GridBagLayout gbl_panFieldEnd = new GridBagLayout();
			gbl_panFieldEnd.columnWidths = new int[]{0, 0, 0};
			gbl_panFieldEnd.rowHeights = new int[]{0, 0, 0};
			gbl_panFieldEnd.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
			gbl_panFieldEnd.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
			panFieldEnd.setLayout(gbl_panFieldEnd);
			GridBagConstraints gbc_rdbtnLength = new GridBagConstraints();
			gbc_rdbtnLength.weightx = 1.0;
			gbc_rdbtnLength.anchor = GridBagConstraints.WEST;
			gbc_rdbtnLength.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnLength.gridx = 0;
			gbc_rdbtnLength.gridy = 0;
			panFieldEnd.add(getRdbtnLength(), gbc_rdbtnLength);
			GridBagConstraints gbc_spinnerLength = new GridBagConstraints();
			gbc_spinnerLength.weightx = 1.0;
			gbc_spinnerLength.fill = GridBagConstraints.HORIZONTAL;
			gbc_spinnerLength.anchor = GridBagConstraints.WEST;
			gbc_spinnerLength.insets = new Insets(5, 0, 0, 0);
			gbc_spinnerLength.gridx = 1;
			gbc_spinnerLength.gridy = 0;
			panFieldEnd.add(getSpinnerLength(), gbc_spinnerLength);
			GridBagConstraints gbc_rdbtnColCharacterE = new GridBagConstraints();
			gbc_rdbtnColCharacterE.weightx = 1.0;
			gbc_rdbtnColCharacterE.anchor = GridBagConstraints.WEST;
			gbc_rdbtnColCharacterE.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnColCharacterE.gridx = 0;
			gbc_rdbtnColCharacterE.gridy = 1;
			panFieldEnd.add(getRdbtnColCharacterE(), gbc_rdbtnColCharacterE);
			GridBagConstraints gbc_comboBoxColSplitE = new GridBagConstraints();
			gbc_comboBoxColSplitE.weightx = 1.0;
			gbc_comboBoxColSplitE.insets = new Insets(5, 0, 0, 0);
			gbc_comboBoxColSplitE.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxColSplitE.gridx = 1;
			gbc_comboBoxColSplitE.gridy = 1;
			panFieldEnd.add(getComboBoxColSplitE(), gbc_comboBoxColSplitE);
			jPanelStyle_2.setStyle(panFieldEnd);
			panFieldEnd.setPreferredSize(new Dimension(200, 100));
			panFieldEnd.setMinimumSize(new Dimension(200, 100));
			panFieldEnd.setMaximumSize(new Dimension(200, 100));
		}
		return panFieldEnd;
	}

	private JButton getBtnPreview() {
		if (btnPreview == null) {
			btnPreview = new JButton();
			btnPreview.setText("预览(P)");
			btnPreview.setMnemonic('P');
			btnPreview.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnPreview.setActionCommand("Preview");
			btnPreview.addActionListener(this);
		}
		return btnPreview;
	}

	/**
	 * The maximum of 382 is only an initial value. Each worker resets it to the number of lines it
	 * expects before it starts counting.
	 */
	private JProgressBar getProgressBar() {
		if (progressBar == null) {
			progressBar = new JProgressBar(SwingConstants.HORIZONTAL);
			progressBar.setBorderPainted(true);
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

	private JLabel getLblFieldCount() {
		if (lblFieldCount == null) {
			lblFieldCount = new JLabel("字段数");
			lblFieldCount.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblFieldCount;
	}

	/**
	 * Field count, 1 to 10000. Its listener trims or extends both field vectors to match the new
	 * value.
	 */
	private JSpinner getSpinnerFieldCount() {
		if (spinnerFieldCount == null) {
			spinnerFieldCount = new JSpinner();
			spinnerFieldCount.setFont(new Font("Dialog", Font.PLAIN, 12));
			spinnerFieldCount.setModel(new SpinnerNumberModel(1, 1, 10000, 1));
			spinnerFieldCount.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent event) {
					// Shrinking removes entries from the end of both vectors together, which
					// relies on the two having the same length. For example, going from 5 to 3
					// drops Field5 and then Field4 from each. The lists' models read the Vectors
					// live, so a repaint shows the result.
					if (VecFileField != null && VecFileField.size() > Integer.parseInt(getSpinnerFieldCount().getValue().toString())) {
						while (VecFileField.size() > Integer.parseInt(getSpinnerFieldCount().getValue().toString())) {
							VecFileField.removeElementAt(VecFileField.size() - 1);
							listFileField.setSelectedIndex(VecFileField.size() - 1);
							VecDBField.removeElementAt(VecDBField.size() - 1);
							listDBField.setSelectedIndex(VecDBField.size() - 1);
						}
					} else if (VecFileField != null && VecFileField.size() < Integer.parseInt(getSpinnerFieldCount().getValue().toString())) {
						// Growing appends through addListDataField with the next 1-based number.
						// New fields take whatever start and end settings the controls show at
						// that moment.
						while (VecFileField.size() < Integer.parseInt(getSpinnerFieldCount().getValue().toString())) {
							addListDataField(VecFileField.size() + 1);
						}
					}
					getListDataField().repaint();
				}
			});
		}
		return spinnerFieldCount;
	}

	private JCheckBox getChckbxEndAtLineend() {
		if (chckbxEndAtLineend == null) {
			chckbxEndAtLineend = new JCheckBox("行尾结束");
			chckbxEndAtLineend.setFont(new Font("Dialog", Font.PLAIN, 12));
			chckbxEndAtLineend.setSelected(true);

			jCheckBoxStyle.setStyle(chckbxEndAtLineend);
		}
		return chckbxEndAtLineend;
	}

	/**
	 * Toggling re-labels both lists through ChangeListDataField. Open also sets this box
	 * programmatically, which fires the same listener.
	 */
	private JCheckBox getChckbxNameInHeader() {
		if (chckbxNameInHeader == null) {
			chckbxNameInHeader = new JCheckBox("顶部列名");
			chckbxNameInHeader.setFont(new Font("Dialog", Font.PLAIN, 12));
			chckbxNameInHeader.setSelected(true);

			jCheckBoxStyle.setStyle(chckbxNameInHeader);
			chckbxNameInHeader.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent event) {
					if (chckbxNameInHeader.isSelected()) {
						ChangeListDataField(true);
					} else {
						ChangeListDataField(false);
					}
				}
			});
		}
		return chckbxNameInHeader;
	}

	private JCheckBox getChckbxSkipEmptyLines() {
		if (chckbxSkipEmptyLines == null) {
			chckbxSkipEmptyLines = new JCheckBox("跳过空行");
			chckbxSkipEmptyLines.setFont(new Font("Dialog", Font.PLAIN, 12));
			chckbxSkipEmptyLines.setSelected(true);

			jCheckBoxStyle.setStyle(chckbxSkipEmptyLines);
		}
		return chckbxSkipEmptyLines;
	}

	private JLabel getLblQuoteCharacter() {
		if (lblQuoteCharacter == null) {
			lblQuoteCharacter = new JLabel("引用字符");
			lblQuoteCharacter.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblQuoteCharacter;
	}

	/**
	 * The entries are double quote, single quote and none. QuoteOper strips quotes for index 0 or
	 * 1 and strips nothing for index 2. Picking a new entry recomputes header names with
	 * header=true, whatever the header checkbox shows.
	 */
	private JComboBox getComboBoxQuoteChar() {
		if (comboBoxQuoteChar == null) {
			comboBoxQuoteChar = new JComboBox();
			comboBoxQuoteChar.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboBoxQuoteChar.setModel(new DefaultComboBoxModel(new String[] {"\"", "'", ""}));
			comboBoxQuoteChar.setSelectedIndex(0);
			comboBoxStyle_1.setStyle(comboBoxQuoteChar);
			comboBoxQuoteChar.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						ChangeListDataField(true);
					}
				}
			});
		}
		return comboBoxQuoteChar;
	}

	private JLabel getLblCommentLine() {
		if (lblCommentLine == null) {
			lblCommentLine = new JLabel("注释行");
			lblCommentLine.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblCommentLine;
	}

	/**
	 * Comment prefixes. checkComment treats a line that starts with any of these four entries as a
	 * comment, not only a line starting with the selected one.
	 */
	private JComboBox getComboBoxCommentLine() {
		if (comboBoxCommentLine == null) {
			comboBoxCommentLine = new JComboBox();
			comboBoxCommentLine.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboBoxCommentLine.setModel(new DefaultComboBoxModel(new String[] {"#", "!", "//", "--"}));
			comboBoxStyle_1.setStyle(comboBoxCommentLine);
		}
		return comboBoxCommentLine;
	}

	private JLabel getLblImportLines() {
		if (lblImportLines == null) {
			lblImportLines = new JLabel("导入行");
			lblImportLines.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblImportLines;
	}

	/**
	 * A button's ChangeListener fires on every model change (arm, press, rollover), not only on
	 * selection. This may rebuild the selected entry several times per click, but each run
	 * produces the same text from the same controls.
	 */
	private JRadioButton getRdbtnRelivatePosition() {
		if (rdbtnRelivatePosition == null) {
			rdbtnRelivatePosition = new JRadioButton("相对位置");
			rdbtnRelivatePosition.setFont(new Font("Dialog", Font.PLAIN, 12));
			buttonGroupFieldS.add(rdbtnRelivatePosition);
			rdbtnRelivatePosition.setEnabled(false);

			jRadioButtonStyle.setStyle(rdbtnRelivatePosition);
			rdbtnRelivatePosition.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent event) {
					if (getRdbtnRelivatePosition().isSelected()) {
						getSpinnerRelivate().setVisible(true);
						modifyListDataField(getListDataField().getSelectedIndex());
					} else {
						getSpinnerRelivate().setVisible(false);
					}
				}
			});
		}
		return rdbtnRelivatePosition;
	}

	private JRadioButton getRdbtnAbsolutePosition() {
		if (rdbtnAbsolutePosition == null) {
			rdbtnAbsolutePosition = new JRadioButton("绝对位置");
			rdbtnAbsolutePosition.setFont(new Font("Dialog", Font.PLAIN, 12));
			buttonGroupFieldS.add(rdbtnAbsolutePosition);

			jRadioButtonStyle.setStyle(rdbtnAbsolutePosition);
			rdbtnAbsolutePosition.setEnabled(false);
			rdbtnAbsolutePosition.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					if (getRdbtnAbsolutePosition().isSelected()) {
						getSpinnerAbsolute().setVisible(true);
						modifyListDataField(getListDataField().getSelectedIndex());
					} else {
						getSpinnerAbsolute().setVisible(false);
					}
				}
			});
		}
		return rdbtnAbsolutePosition;
	}

	private JRadioButton getRdbtnColCharacterS() {
		if (rdbtnColCharacterS == null) {
			rdbtnColCharacterS = new JRadioButton("分隔字符");
			rdbtnColCharacterS.setFont(new Font("Dialog", Font.PLAIN, 12));
			buttonGroupFieldS.add(rdbtnColCharacterS);

			jRadioButtonStyle.setStyle(rdbtnColCharacterS);
			rdbtnColCharacterS.setEnabled(false);
			rdbtnColCharacterS.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					if (getRdbtnColCharacterS().isSelected()) {
						getComboBoxColSplitS().setVisible(true);
						modifyListDataField(getListDataField().getSelectedIndex());
					} else {
						getComboBoxColSplitS().setVisible(false);
					}
				}
			});
		}
		return rdbtnColCharacterS;
	}

	/**
	 * Relative offset, 0 to 20000, added to the running position left after the previous field.
	 */
	private JSpinner getSpinnerRelivate() {
		if (spinnerRelivate == null) {
			spinnerRelivate = new JSpinner();
			spinnerRelivate.setFont(new Font("Dialog", Font.PLAIN, 12));
			spinnerRelivate.setModel(new SpinnerNumberModel(0, 0, 20000, 1));
			spinnerRelivate.setEnabled(false);
			spinnerRelivate.setVisible(false);
			spinnerRelivate.setPreferredSize(new Dimension(90, 22));
			spinnerRelivate.setMinimumSize(new Dimension(90, 22));
			spinnerRelivate.setMaximumSize(new Dimension(90, 22));
			spinnerRelivate.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent event) {
					modifyListDataField(getListDataField().getSelectedIndex());
				}
			});
		}
		return spinnerRelivate;
	}

	/**
	 * Absolute start, 0 to 20000. It replaces the running position with this index into the line.
	 */
	private JSpinner getSpinnerAbsolute() {
		if (spinnerAbsolute == null) {
			spinnerAbsolute = new JSpinner();
			spinnerAbsolute.setFont(new Font("Dialog", Font.PLAIN, 12));
			spinnerAbsolute.setModel(new SpinnerNumberModel(0, 0, 20000, 1));
			spinnerAbsolute.setEnabled(false);
			spinnerAbsolute.setVisible(false);
			spinnerAbsolute.setPreferredSize(new Dimension(90, 22));
			spinnerAbsolute.setMinimumSize(new Dimension(90, 22));
			spinnerAbsolute.setMaximumSize(new Dimension(90, 22));
			spinnerAbsolute.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent event) {
					modifyListDataField(getListDataField().getSelectedIndex());
				}
			});
		}
		return spinnerAbsolute;
	}

	/**
	 * Start separators. Picking "Define:" makes the combo editable. getFileDataColSplit and the
	 * describe methods take the text after "Define:" when it is present and the whole text
	 * otherwise, so "Define:;;" and ";;" both give ";;".
	 */
	private JComboBox getComboBoxColSplitS() {
		if (comboBoxColSplitS == null) {
			comboBoxColSplitS = new JComboBox();
			comboBoxColSplitS.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboBoxColSplitS.setModel(new DefaultComboBoxModel(new String[] {",", ";", "|", "<tab>", "Define:"}));
			comboBoxStyle_1.setStyle(comboBoxColSplitS);
			comboBoxColSplitS.setEnabled(false);
			comboBoxColSplitS.setVisible(false);
			comboBoxColSplitS.setPreferredSize(new Dimension(90, 22));
			comboBoxColSplitS.setMinimumSize(new Dimension(90, 22));
			comboBoxColSplitS.setMaximumSize(new Dimension(90, 22));
			comboBoxColSplitS.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						if (e.getItem().equals("Define:")) {
							comboBoxColSplitS.setEditable(true);
						} else {
							comboBoxColSplitS.setEditable(false);
						}
						modifyListDataField(getListDataField().getSelectedIndex());
					}
				}
			});
		}
		return comboBoxColSplitS;
	}

	private JRadioButton getRdbtnLength() {
		if (rdbtnLength == null) {
			rdbtnLength = new JRadioButton("长度");
			rdbtnLength.setFont(new Font("Dialog", Font.PLAIN, 12));
			buttonGroupFieldE.add(rdbtnLength);
			jRadioButtonStyle.setStyle(rdbtnLength);
			rdbtnLength.setEnabled(false);
			rdbtnLength.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					if (getRdbtnLength().isSelected()) {
						getSpinnerLength().setVisible(true);
						modifyListDataField(getListDataField().getSelectedIndex());
					} else {
						getSpinnerLength().setVisible(false);
					}
				}
			});
		}
		return rdbtnLength;
	}

	private JRadioButton getRdbtnColCharacterE() {
		if (rdbtnColCharacterE == null) {
			rdbtnColCharacterE = new JRadioButton("分隔字符");
			rdbtnColCharacterE.setFont(new Font("Dialog", Font.PLAIN, 12));
			buttonGroupFieldE.add(rdbtnColCharacterE);

			jRadioButtonStyle.setStyle(rdbtnColCharacterE);
			rdbtnColCharacterE.setEnabled(false);
			rdbtnColCharacterE.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					if (getRdbtnColCharacterE().isSelected()) {
						getComboBoxColSplitE().setVisible(true);
						modifyListDataField(getListDataField().getSelectedIndex());
					} else {
						getComboBoxColSplitE().setVisible(false);
					}
				}
			});
		}
		return rdbtnColCharacterE;
	}

	/**
	 * End separators, following the same rules as the start combo. Open also selects one of these
	 * entries from the separator detected in the first line.
	 */
	private JComboBox getComboBoxColSplitE() {
		if (comboBoxColSplitE == null) {
			comboBoxColSplitE = new JComboBox();
			comboBoxColSplitE.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboBoxColSplitE.setModel(new DefaultComboBoxModel(new String[] {",", ";", "|", "<tab>", "Define:"}));
			comboBoxStyle_1.setStyle(comboBoxColSplitE);
			comboBoxColSplitE.setEnabled(false);
			comboBoxColSplitE.setVisible(false);
			comboBoxColSplitE.setPreferredSize(new Dimension(90, 22));
			comboBoxColSplitE.setMinimumSize(new Dimension(90, 22));
			comboBoxColSplitE.setMaximumSize(new Dimension(90, 22));
			comboBoxColSplitE.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						if (e.getItem().equals("Define:")) {
							comboBoxColSplitE.setEditable(true);
						} else {
							comboBoxColSplitE.setEditable(false);
						}
						modifyListDataField(getListDataField().getSelectedIndex());
					}
				}
			});
		}
		return comboBoxColSplitE;
	}

	/**
	 * Empty label whose light gray border draws the divider line in the general options panel.
	 */
	private JLabel getLblSplit() {
		if (lblSplit == null) {
			lblSplit = new JLabel("");
			lblSplit.setBorder(new LineBorder(Color.LIGHT_GRAY));
		}
		return lblSplit;
	}

	private JLabel getLblImportLineTo() {
		if (lblImportLineTo == null) {
			lblImportLineTo = new JLabel("...");
			lblImportLineTo.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblImportLineTo;
	}

	/**
	 * All six items share grid column 0: the divider sits in row 0 and everything else in row 1.
	 * They are spread along the row only by anchors and insets: Preview at the left edge, the
	 * progress bar 90 px in, Close 5 px from the right, Stream 85 px and Insert 197 px from the
	 * right.
	 */
	private JPanel getPanButtom() {
		if (panBottom == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(10, 0, 10, 5);
			gridBagConstraints11.gridy = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			gridBagConstraints10.insets = new Insets(10, 0, 10, 85);
			gridBagConstraints10.gridy = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(10, 0, 10, 197);
			gridBagConstraints9.gridy = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.insets = new Insets(10, 90, 10, 0);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(10, 10, 10, 0);
			gridBagConstraints7.gridy = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0;

			lblDivider = new JLabel();
			lblDivider.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("divider_bottom")))));

			panBottom = new JPanel();
			panBottom.setLayout(new GridBagLayout());
			panBottom.add(lblDivider, gridBagConstraints6);
			panBottom.add(getBtnPreview(), gridBagConstraints7);
			panBottom.add(getProgressBar(), gridBagConstraints8);
			panBottom.add(getBtnImport(), gridBagConstraints9);
			panBottom.add(getBtnImportAsStream(), gridBagConstraints10);
			panBottom.add(getBtnCancel(), gridBagConstraints11);

			jPanelStyle_2.setStyle(panBottom);
		}
		return panBottom;
	}

    /**
     * Follows the same enabling rules as the Insert button.
     */
    private JButton getBtnImportAsStream() {
        if (btnImportAsStream == null) {
            btnImportAsStream = new JButton();
            btnImportAsStream.setText("导入(Stream)");
            btnImportAsStream.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnImportAsStream.setActionCommand("Import As Stream");
            btnImportAsStream.setEnabled(false);
            btnImportAsStream.addActionListener(this);
        }
        return btnImportAsStream;
    }

    private JButton getBtnCancel() {
        if (btnCancel == null) {
            btnCancel = new JButton();
            btnCancel.setText("关闭(C)");
            btnCancel.setMnemonic(KeyEvent.VK_C);
            btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnCancel.setActionCommand("Cancel");
            btnCancel.addActionListener(this);
        }
        return btnCancel;
    }

    private JScrollPane getScrollPaneFileData() {
        if (scrollPaneFileData == null) {
            scrollPaneFileData = new JScrollPane();
            scrollPaneFileData.setViewportView(getTextAreaFileData());

            jscrollPaneStyle.setStyle(scrollPaneFileData);
        }
        return scrollPaneFileData;
    }

    private JTextArea getTextAreaFileData() {
        if (textAreaFileData == null) {
            textAreaFileData = new JTextArea();
            textAreaFileData.setBackground(UIManager.getColor("Button.background"));
            textAreaFileData.setEditable(false);
        }
        return textAreaFileData;
    }

    private JLabel getLblDataToDB() {
        if (lblDataToDB == null) {
            lblDataToDB = new JLabel("基本设置");
            lblDataToDB.setForeground(Color.BLUE);
            lblDataToDB.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        }
        return lblDataToDB;
    }

    private JLabel getLblOwner() {
        if (lblOwner == null) {
            lblOwner = new JLabel("用户");
            lblOwner.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return lblOwner;
    }

    /**
     * Selecting an owner reloads the table list for that schema. The leading blank entry also
     * passes the null test and reloads the list with an empty name.
     */
    private JComboBox getComboBoxOwner() {
        if (comboBoxOwner == null) {
            comboBoxOwner = new JComboBox();
            comboBoxOwner.setFont(new Font("Dialog", Font.PLAIN, 12));

            comboBoxStyle_1.setStyle(comboBoxOwner);

            comboBoxOwner.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if ((e.getStateChange() == ItemEvent.SELECTED)) {
                        if (null != comboBoxOwner.getSelectedItem()) {
                            initCurrentUserTableList(comboBoxOwner.getSelectedItem().toString());
                        }
                    }
                }

            });
        }
        return comboBoxOwner;
    }

    private JLabel getLblTable() {
        if (lblTable == null) {
            lblTable = new JLabel("表名");
            lblTable.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return lblTable;
    }

    /**
     * Picking a non-blank table, with a non-blank owner, loads its columns, auto-maps the file
     * fields and enables both import buttons only if every field ends up with a column.
     */
    private JComboBox getComboBoxTable() {
        if (comboBoxTable == null) {
            comboBoxTable = new JComboBox();
            comboBoxTable.setFont(new Font("Dialog", Font.PLAIN, 12));

            comboBoxStyle_1.setStyle(comboBoxTable);

            comboBoxTable.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if ((e.getStateChange() == ItemEvent.SELECTED)) {
                        // Emptied first so that columns of a previously chosen table never stay
                        // selectable. It is refilled only when both owner and table are non-blank.
                        getComboBoxDBField().removeAllItems();
                        if (null != comboBoxOwner.getSelectedItem()
                                && !comboBoxOwner.getSelectedItem().equals("")) {
                            // The column info is gathered first because initFileFieldVsDBField
                            // matches against it. The combo labels are loaded before the mapping
                            // so they are ready for manual picks.
                            if (null != comboBoxTable.getSelectedItem()
                                    && !comboBoxTable.getSelectedItem().equals("")) {
                                // 收集目标表结构信息
                                AimTableColumnInfo = CollectAimTableColumnInfo();

                                // 初始化AimTableColumnField
                                initAimTableColumnField();

                                // 初始化文件字段和数据库字段映射关系
                                initFileFieldVsDBField(AimTableColumnInfo);

                                // 表结构与文件字段关系一致，可以进行文件导入
                                if (checkColumn()) {
                                    getBtnImport().setEnabled(true);
                                    getBtnImportAsStream().setEnabled(true);
                                } else {
                                    getBtnImport().setEnabled(false);
                                    getBtnImportAsStream().setEnabled(false);
                                }
                            }
                        }
                    }
                }

            });
        }
        return comboBoxTable;
    }

    /**
     * Read by check(), which truncates the target table before an import starts when this box is
     * ticked.
     */
    private JCheckBox getChckbxClearTable() {
        if (chckbxClearTable == null) {
            chckbxClearTable = new JCheckBox("清除原有数据");
            chckbxClearTable.setFont(new Font("Dialog", Font.PLAIN, 12));

            jCheckBoxStyle.setStyle(chckbxClearTable);
        }
        return chckbxClearTable;
    }

    private JLabel getLblCommitEvery() {
        if (lblCommitEvery == null) {
            lblCommitEvery = new JLabel("每次提交数");
            lblCommitEvery.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return lblCommitEvery;
    }

    /**
     * Number of rows per commit in the INSERT import and rows per executeStream batch in the
     * stream import. Default 100, step 10.
     */
    private JSpinner getSpinnerCommit() {
        if (spinnerCommit == null) {
            spinnerCommit = new JSpinner();
            spinnerCommit.setFont(new Font("Dialog", Font.PLAIN, 12));
            spinnerCommit.setModel(new SpinnerNumberModel(100, 1, 10000000, 10));
        }
        return spinnerCommit;
    }

    private JLabel getLblField() {
        if (lblField == null) {
            lblField = new JLabel("数据读取格式");
            lblField.setForeground(Color.BLUE);
            lblField.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        }
        return lblField;
    }

    /**
     * The type label and combo use the same cells as the column label and combo. A 30-pixel top
     * inset pushes them below those controls instead of giving them a row of their own.
     */
    private JPanel getPanDBField() {
        if (panDBField == null) {
            panDBField = new JPanel();
            GridBagLayout gbl_panDBField = new GridBagLayout();
            gbl_panDBField.columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
            gbl_panDBField.rowHeights = new int[]{0, 0, 0};
            gbl_panDBField.columnWeights = new double[]{1.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
            gbl_panDBField.rowWeights = new double[]{1.0, 0.0,
                    Double.MIN_VALUE};
            panDBField.setLayout(gbl_panDBField);

            GridBagConstraints gbc_listDBField = new GridBagConstraints();
            gbc_listDBField.insets = new Insets(0, 0, 0, 10);
            gbc_listDBField.gridheight = 2;
            gbc_listDBField.weighty = 1.0;
            gbc_listDBField.weightx = 1.0;
            gbc_listDBField.anchor = GridBagConstraints.WEST; // 组件在网格
            // 中的位置
            gbc_listDBField.fill = GridBagConstraints.BOTH; // 定义组件布满网格
            gbc_listDBField.gridx = 0;
            gbc_listDBField.gridy = 0;
            panDBField.add(getScrollPaneDBField(), gbc_listDBField);

            GridBagConstraints gbc_lblDBField = new GridBagConstraints();
            gbc_lblDBField.anchor = GridBagConstraints.NORTHEAST;
            gbc_lblDBField.insets = new Insets(0, 0, 0, 10);
            gbc_lblDBField.gridx = 1;
            gbc_lblDBField.gridy = 0;
            panDBField.add(getLblDBField(), gbc_lblDBField);

            GridBagConstraints gbc_comboBoxDBField = new GridBagConstraints();
            gbc_comboBoxDBField.gridwidth = 5;
            gbc_comboBoxDBField.anchor = GridBagConstraints.NORTH;
            gbc_comboBoxDBField.fill = GridBagConstraints.HORIZONTAL;
            gbc_comboBoxDBField.gridx = 2;
            gbc_comboBoxDBField.gridy = 0;
            panDBField.add(getComboBoxDBField(), gbc_comboBoxDBField);

            GridBagConstraints gbc_lblDBFieldType = new GridBagConstraints();
            gbc_lblDBFieldType.weighty = 1.0;
            gbc_lblDBFieldType.anchor = GridBagConstraints.NORTHEAST;
            gbc_lblDBFieldType.insets = new Insets(30, 0, 0, 10);
            gbc_lblDBFieldType.gridx = 1;
            gbc_lblDBFieldType.gridy = 0;
            panDBField.add(getLblDBFieldType(), gbc_lblDBFieldType);

            GridBagConstraints gbc_comboBoxDBFieldType = new GridBagConstraints();
            gbc_comboBoxDBFieldType.gridwidth = 5;
            gbc_comboBoxDBFieldType.insets = new Insets(30, 0, 0, 0);
            gbc_comboBoxDBFieldType.weighty = 1.0;
            gbc_comboBoxDBFieldType.anchor = GridBagConstraints.NORTH;
            gbc_comboBoxDBFieldType.fill = GridBagConstraints.HORIZONTAL;
            gbc_comboBoxDBFieldType.gridx = 2;
            gbc_comboBoxDBFieldType.gridy = 0;
            panDBField.add(getComboBoxDBFieldType(), gbc_comboBoxDBFieldType);

            jPanelStyle_2.setStyle(panDBField);
        }
        return panDBField;
    }

    private JLabel getLblDBField() {
        if (lblDBField == null) {
            lblDBField = new JLabel("导入列");
            lblDBField.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblDBField.setEnabled(false);
        }
        return lblDBField;
    }

    /**
     * Choosing a non-blank column writes its full label into the selected mapping entry and
     * re-runs checkColumn. The blank item is ignored, so selecting it never clears an assignment.
     */
    private JComboBox getComboBoxDBField() {
        if (comboBoxDBField == null) {
            comboBoxDBField = new JComboBox();
            comboBoxDBField.setFont(new Font("Dialog", Font.PLAIN, 12));

            comboBoxStyle_1.setStyle(comboBoxDBField);

            comboBoxDBField.setEnabled(false);
            comboBoxDBField.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if ((e.getStateChange() == ItemEvent.SELECTED)) {
                        if (null != comboBoxDBField.getSelectedItem()
                                && !comboBoxDBField.getSelectedItem().equals("")) {
                            // 更新数据库字段信息列表
                            modifyListDBField(getListDBField().getSelectedIndex(),
                                    comboBoxDBField.getSelectedItem().toString());

                            // 表结构与文件字段关系一致，可以进行文件导入
                            if (checkColumn()) {
                                getBtnImport().setEnabled(true);
                                getBtnImportAsStream().setEnabled(true);
                            } else {
                                getBtnImport().setEnabled(false);
                                getBtnImportAsStream().setEnabled(false);
                            }
                        }
                    }
                }

            });
        }
        return comboBoxDBField;
    }

    private JLabel getLblDBFieldType() {
        if (lblDBFieldType == null) {
            lblDBFieldType = new JLabel("数据类型");
            lblDBFieldType.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblDBFieldType.setEnabled(false);
        }
        return lblDBFieldType;
    }

    private JComboBox getComboBoxDBFieldType() {
        if (comboBoxDBFieldType == null) {
            comboBoxDBFieldType = new JComboBox();
            comboBoxDBFieldType.setFont(new Font("Dialog", Font.PLAIN, 12));

            comboBoxStyle_1.setStyle(comboBoxDBFieldType);

            comboBoxDBFieldType.addItem("String");
            comboBoxDBFieldType.addItem("Numeric");
            comboBoxDBFieldType.addItem("Date");
            comboBoxDBFieldType.setEnabled(false);
        }
        return comboBoxDBFieldType;
    }

    private JScrollPane getScrollPaneDBField() {
        if (scrollPaneDBField == null) {
            scrollPaneDBField = new JScrollPane();
            scrollPaneDBField.setViewportView(getListDBField());

            jscrollPaneStyle.setStyle(scrollPaneDBField);
        }
        return scrollPaneDBField;
    }

    /**
     * Selecting a mapping entry enables the column and type controls and re-evaluates the import
     * buttons. Clearing the selection disables those controls again.
     */
    private JList getListDBField() {
        if (listDBField == null) {
            listDBField = new JList();
            listDBField.setFont(new Font("Dialog", Font.PLAIN, 12));
            listDBField.setVisibleRowCount(10);
            listDBField.setBorder(new LineBorder(Color.GRAY));
            listDBField.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            listDBField.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent event) {
                    if (listDBField.getSelectedIndex() != -1) {
                        lblDBField.setEnabled(true);
                        lblDBFieldType.setEnabled(true);
                        comboBoxDBField.setEnabled(true);
                        comboBoxDBFieldType.setEnabled(true);

                        if (null != getComboBoxDBField()
                                && getComboBoxDBField().getItemCount() > 0) {
                            // Resetting the column combo to its blank first item means that the
                            // next pick of any column, even the one shown before, changes the
                            // selection and fires the item listener. The blank selection itself
                            // changes nothing.
                            comboBoxDBField.setSelectedIndex(0);
                        }

                        if (checkColumn()) {
                            getBtnImport().setEnabled(true);
                            getBtnImportAsStream().setEnabled(true);
                        } else {
                            getBtnImport().setEnabled(false);
                            getBtnImportAsStream().setEnabled(false);
                        }
                    } else {
                        lblDBField.setEnabled(false);
                        lblDBFieldType.setEnabled(false);
                        comboBoxDBField.setEnabled(false);
                        comboBoxDBFieldType.setEnabled(false);
                    }
                }
            });
        }
        return listDBField;
    }

    /**
     * Value for the length end mode, 0 to 20000. It is written into entries as "+N".
     */
    private JSpinner getSpinnerLength() {
        if (spinnerLength == null) {
            spinnerLength = new JSpinner();
            spinnerLength.setModel(new SpinnerNumberModel(0, 0, 20000, 1));
            spinnerLength.setFont(new Font("Dialog", Font.PLAIN, 12));
            spinnerLength.setEnabled(false);
            spinnerLength.setVisible(false);
            spinnerLength.setPreferredSize(new Dimension(90, 22));
            spinnerLength.setMinimumSize(new Dimension(90, 22));
            spinnerLength.setMaximumSize(new Dimension(90, 22));
            spinnerLength.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent chg) {
                    modifyListDataField(getListDataField().getSelectedIndex());
                }
            });
        }
        return spinnerLength;
    }

    /**
     * First physical line to import, 1-based and inclusive. Lines are counted before comment and
     * blank-line skipping.
     */
    private JSpinner getSpinnerImportLineS() {
        if (spinnerImportLineS == null) {
            spinnerImportLineS = new JSpinner();
            spinnerImportLineS.setModel(new SpinnerNumberModel(1, 1, 100000000, 1));
            spinnerImportLineS.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return spinnerImportLineS;
    }

    /**
     * Last physical line to import, inclusive. The default of 10000000 covers every file with
     * fewer lines than that.
     */
    private JSpinner getSpinnerImportLineE() {
        if (spinnerImportLineE == null) {
            spinnerImportLineE = new JSpinner();
            spinnerImportLineE.setModel(new SpinnerNumberModel(10000000, 1, 100000000, 1));
            spinnerImportLineE.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return spinnerImportLineE;
    }

    private JLabel getLblCharSet() {
        if (lblCharSet == null) {
            lblCharSet = new JLabel("文本字符集：");
            lblCharSet.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return lblCharSet;
    }

    /**
     * Charset used to read the file for the text view, the preview and both imports.
     */
    private JComboBox getComboBoxFileCharSet() {
        if (comboBoxFileCharSet == null) {
            comboBoxFileCharSet = new JComboBox();
            comboBoxFileCharSet.setModel(new DefaultComboBoxModel(new String[]{"默认(当前操作系统字符集)",
                    "GBK",
                    "GB2312",
                    "UTF-8",
                    "UTF-16",
                    "UTF-32",
                    "BIG5",
                    "Unicode",
                    "ASCII",
                    "文件字符集检测"}));
            comboBoxFileCharSet.setFont(new Font("Dialog", Font.PLAIN, 12));

            comboBoxStyle_1.setStyle(comboBoxFileCharSet);

            comboBoxFileCharSet.setSelectedIndex(0);
            comboBoxFileCharSet.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent itemEvent) {
                    // Only SELECTED events act, so one change is handled once and not again for
                    // the deselected item. The encoding is updated first and the text view is then
                    // reloaded with it.
                    if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                        // Index 0 takes the JVM's sun.jnu.encoding property. Index 9, the last
                        // entry, asks Application.getFileEncoding to detect the file's charset and
                        // needs a chosen file. Every other entry uses its own text as the charset
                        // name.
                        if (comboBoxFileCharSet.getSelectedIndex() == 0) {
                            encoding = System.getProperty("sun.jnu.encoding");
                        } else if (comboBoxFileCharSet.getSelectedIndex() == 9) {
                            if (checkFileExist()) {
                                encoding = Application.getFileEncoding(file, false);
                            }
                        } else {
                            encoding = comboBoxFileCharSet.getSelectedItem().toString();
                        }
                        // The file name is logged only when a file has already been chosen.
                        Logger.getRootLogger().debug("导入文本(" + (file == null ? "" : file.getName()) + ")字符集格式变更为："
                                + encoding);

                        // 调用重新读取文件信息
                        loadFileContentByCharSet();
                    }
                }
            });
        }
        return comboBoxFileCharSet;
    }

    /**
     * Builds the preview window once, but refills and shows it on every call. Each Preview click
     * therefore re-reads the file with the current settings.
     */
    private JDialog getJDialog() {
        if (previewDialog == null) {
            Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
                    getGraphicsConfiguration());

            previewDialog = new JDialog(getCurrentDialog());
            previewDialog.setTitle("预览");
            previewDialog.setIconImage(Toolkit
                    .getDefaultToolkit()
                    .getImage(
                            Application.getResourcePath(Application
                                    .readIconValue("preview"))));
            previewDialog.setSize(Application.screenWidth
                            - screenInsets.left - screenInsets.right
                            - Application.borderWidth,
                    Application.screenHeight
                            - screenInsets.top
                            - screenInsets.bottom
                            - Application.borderHeight);
            previewDialog.setLocationRelativeTo(null);
            previewDialog.setContentPane(getJContentPanePreview());
            previewDialog.setModal(false); // 非模态对话框
            previewDialog.setResizable(false);
        }

        // 填充预览数据
        fillDataToDB();

        previewDialog.setVisible(true); // 显示
        return previewDialog;
    }
	
	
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
	 * Re-reads up to 20 lines into the text view using the current encoding, and does nothing when
	 * no file is chosen. Only names whose upper-cased form ends in TXT are read; the test looks at
	 * the last three letters, not at a ".txt" extension.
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
			    	// The limit is tested before appending, so at most 20 lines are shown. Each
			    	// line is followed by CR LF whatever line ending the file used.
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
	 * Builds the preview rows. Physical lines are counted from 1; lines before the start spinner
	 * are skipped and reading stops past the end spinner. Comment lines and, if enabled, blank
	 * lines are then dropped. At most 20 accepted lines are read. When the header box is ticked,
	 * the first accepted line becomes the column names instead of a row, leaving up to 19 data
	 * rows. Callers must have chosen a file, which the Preview action checks first.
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
			    	// validcount counts accepted lines including a header, so it is the limit on
			    	// lines taken, not on rows shown.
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
			    	if(validcount==1){
			    		if(getChckbxNameInHeader().isSelected()){
			    			column = getPreviewColumn(assLineTxt+lineTxt);
			    			continue;
			    		}else{
			    			// Without a header, the columns are numbered 1 up to the field count.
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
		// Auto-resize is off and each column is given a preferred width of 119 pixels, so wide
		// files scroll horizontally.
		currentTableModel = new UneditableTableModel(data, column);
		tabDataPreview.setModel(currentTableModel);
		tabDataPreview.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// 不自动调整宽度，设自定义宽度
		for (int i = 0; i < column.size(); i++)
			tabDataPreview.getTableHeader().getColumnModel().getColumn(i)
					.setPreferredWidth(119);
		
		 for (int i = 0; i < currentTableModel.getColumnCount(); i++) {
	        	tabDataPreview.getColumnModel().getColumn(i).setCellRenderer(new ColorCellRenderer());
          }
	}
	
	/**隔行变色的单元格渲染器
	 */
	private class ColorCellRenderer extends DefaultTableCellRenderer { 
		private static final long serialVersionUID = 1L;  

		/**
		 * Sets the background before delegating because DefaultTableCellRenderer.setBackground
		 * also records the unselected background, which the superclass then applies to unselected
		 * cells. Selected cells keep the selection colour. The colour is set on every call because
		 * one renderer instance paints every row of its column.
		 */
		public Component getTableCellRendererComponent(   
			JTable table,  
            Object value,  
            boolean isSelected,  
            boolean hasFocus,  
            int row,  
            int column ) { 
			// Even rows are white and odd rows get a pale tint, counting from row 0.
			if(row%2==0)
				setBackground(Color.white);
			else
				setBackground(new Color(254, 247, 228));
			return super.getTableCellRendererComponent(   
				table, value, isSelected, hasFocus, row, column);  
		} 
	}
	
	/**
	 * Returns null when the user cancels. Only the text filter is installed, after the accept-all
	 * filter is removed, so the first branch is the one taken here.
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
        		// A name without a matching extension gets ".txt" appended: "data" becomes
        		// "data.txt", while "data.TXT" is kept. The returned path may therefore name a
        		// file that does not exist.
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
	 * Returns the lower-cased text after the last dot. It returns null when there is no dot, when
	 * the dot is the first character, or when it is the last: "a.b.TXT" gives "txt", while
	 * ".profile" and "a." give null.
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
	
	/**
	 * Accepts directories so the chooser can navigate. It also accepts files whose extension, as
	 * computed by ImportTableDataDialog.getExtension, equals "txt" ignoring case. Its own
	 * getExtension supplies the suffix that showFileTypeSelectDialog appends.
	 */
	static class TxtFileFilter extends FileFilter { 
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
	
    /**
     * Same shape as the text filter, for the csv extension.
     */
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
	
	/**
	 * Same shape as the text filter, for the xls extension.
	 */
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

	/**
	 * Same shape as the text filter, for the sql extension.
	 */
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
	
	/**
	 * Returns this. The anonymous listeners and inner thread classes call it because inside them
	 * this would refer to the inner object.
	 */
	private TextImportDialog getCurrentDialog(){
		return this;
	}
	
	/**
	 * Dispatches on the event's source object for all five buttons.
	 */
	public void actionPerformed(ActionEvent e){
		if (e.getSource() == getBtnOpen()){
			// The thread references are cleared so that Cancel, which tests them in order, treats
			// the dialog as idle for the new file.
			txtthread = null;
			txtthread_stream = null;
			txtthread_streamerror = null;
			file = showFileTypeSelectDialog();
			if(file!=null){
		    	// Resets the separator between a field's description and its column in VecDBField
		    	// before the new entries are built.
		    	setSplitField("  ~  ");
		    	initCurrentUserSchemaList();
		    	// The table list is loaded for the connected user from currentConn, independently
		    	// of the owner combo's selection.
		    	initCurrentUserTableList(currentConn.getCurrentConnectUser());
		    	// Detects the file charset, then selects the combo entry with the same name
		    	// ignoring case. That selection fires the charset listener, which stores the
		    	// entry's text as the encoding and reloads the text view. If no entry matches, the
		    	// detected name stays in encoding and the combo keeps its selection.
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
					    	// Only the first 20 lines are read here. The first line also drives
					    	// header and separator detection.
					    	if(count>=20)
					    		break;
					    	totalData += lineTxt;
					    	if(count==0){
					    		boolean found = false;
					    		
					    		// The raw first line is kept for ChangeListDataField, which later
					    		// recuts it with the current field rules.
					    		initLine = lineTxt;
					    		// getLineHeader also sets colsplitE and initLineHeader as side
					    		// effects, and the code below depends on both.
					    		column = getLineHeader(lineTxt, "", 0);
					    		// 首行含有非列名字符时，视为不含列名
								Pattern pattern = Pattern.compile("[^0-9a-zA-Z_,;|\t\"'$@#一-龥]");
								// Any character outside digits, ASCII letters, underscore, the
								// four separators, both quote marks, $, @, # and the CJK ideograph
								// range marks the line as data rather than names. "id,name" ticks
								// the header box; "1.5,abc" clears it because of the dot. Either
								// change fires the checkbox listener.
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
						// The line before sets the field count to the header size, which fires the
						// spinner listener on the vectors of any earlier file, or only repaints on
						// a first open. The detected separator then maps to the end combo: comma
						// 0, semicolon 1, pipe 2 (compared in its escaped form), tab 3, and
						// anything else, including none, 4 ("Define:").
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
						// Builds one entry pair per header cell. With header "id,name", a comma
						// separator and the relative spinner at 0, the file list gets
						// Field1(+0..",") followed by three spaces and id. The mapping list gets
						// Field1, three spaces, id and splitField with no column yet, so
						// checkColumn fails until one is chosen.
						for(int i=1;i<=initLineHeader.size();i++){
							if(getChckbxNameInHeader().isSelected()){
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
						// setListData installs models backed directly by the new Vectors. Later
						// setElementAt calls on the vectors therefore show after a repaint.
						listDBField.removeAll();
						listDBField.setListData(VecDBField);
						listFileField.removeAll();
						listFileField.setListData(VecFileField);
						
						// The split controls stay disabled until a field is selected in the list.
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
				// check() has already passed at this point and may have truncated the target
				// table. Preview and both import buttons are disabled so a second worker cannot
				// start; the worker's finally block enables them again.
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
				// executeSql is a parameterised INSERT, and the worker binds the values of one
				// line per execution.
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
				// This is the stream procedure call. Row data is sent later as encoded vectors,
				// not as SQL values.
				executeSql = AssembleImportAsStreamSQL();
				txtthread_stream = new TxtFileImportAsStreamThread("导入TXT文本线程(流式)", executeSql);
				txtthread_stream.start();
			}
		}else if(e.getSource() == getBtnPreview()){
			// checkFileExist shows a warning and returns false when no file has been chosen.
			if(checkFileExist()){
				getJDialog();
			}
		}else if(e.getSource() == getBtnCancel()){
			// An enabled Insert button is taken to mean no import is running, so the dialog closes
			// along with its own connection. Otherwise the running worker is asked to stop only
			// after confirmation. A stopped worker notices the request before reading its next
			// line and then runs its finally block.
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
				// Insert is disabled and no worker exists, for example before a valid mapping, so
				// the dialog closes.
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
	 * Enables or disables all five mode radios and their five value controls together.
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

    /**
     * Places the general options in column 0, the field list across columns 1 to 8, and the start
     * and end panels stacked in column 9, rows 0 and 1.
     */
    private JPanel getPanConfiguration() {
        if (panConfiguration == null) {
            panConfiguration = new JPanel();
            GridBagLayout gbl_panConfiguration = new GridBagLayout();
            gbl_panConfiguration.columnWidths = new int[] {0};
            gbl_panConfiguration.rowHeights = new int[] {0};
            gbl_panConfiguration.columnWeights = new double[] {Double.MIN_VALUE};
            gbl_panConfiguration.rowWeights = new double[] {Double.MIN_VALUE};
            panConfiguration.setLayout(gbl_panConfiguration);

            GridBagConstraints gbc_panGeneral = new GridBagConstraints();
            gbc_panGeneral.gridheight = 2;
            gbc_panGeneral.weightx = 1.0;
            gbc_panGeneral.fill = GridBagConstraints.BOTH;
            gbc_panGeneral.gridx = 0;
            gbc_panGeneral.gridy = 0;
            panConfiguration.add(getPanGeneral(), gbc_panGeneral);

            GridBagConstraints gbc_panDataField = new GridBagConstraints();
            gbc_panDataField.gridwidth = 8;
            gbc_panDataField.gridheight = 2;
            gbc_panDataField.anchor = GridBagConstraints.WEST;
            gbc_panDataField.weightx = 1.0;
            gbc_panDataField.fill = GridBagConstraints.BOTH;
            gbc_panDataField.gridx = 1;
            gbc_panDataField.gridy = 0;
            panConfiguration.add(getPanDataField(), gbc_panDataField);

            GridBagConstraints gbc_panFieldStart = new GridBagConstraints();
            gbc_panFieldStart.weightx = 1.0;
            gbc_panFieldStart.fill = GridBagConstraints.BOTH;
            gbc_panFieldStart.gridheight = 1;
            gbc_panFieldStart.gridwidth = 1;
            gbc_panFieldStart.gridx = 9;
            gbc_panFieldStart.gridy = 0;
            panConfiguration.add(getPanFieldStart(), gbc_panFieldStart);
            jPanelStyle_2.setStyle(panDataFromFile);

            GridBagConstraints gbc_panFieldEnd = new GridBagConstraints();
            gbc_panFieldEnd.anchor = GridBagConstraints.WEST;
            gbc_panFieldEnd.weightx = 1.0;
            gbc_panFieldEnd.gridheight = 1;
            gbc_panFieldEnd.gridwidth = 1;
            gbc_panFieldEnd.fill = GridBagConstraints.BOTH;
            gbc_panFieldEnd.gridx = 9;
            gbc_panFieldEnd.gridy = 1;
            panConfiguration.add(getPanFieldEnd(), gbc_panFieldEnd);
            jPanelStyle_2.setStyle(panConfiguration);
        }
        return panConfiguration;
    }

    /**
     * Separator between a field's description and its assigned column in each VecDBField entry.
     * checkColumn, the mapping code and AssembleInsertSQL all split on it.
     */
    private String getSplitField() {
        return splitField;
    }

    private void setSplitField(String splitField) {
        this.splitField = splitField;
    }

    private boolean checkFileExist() {
        if (file == null) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请先选择导入文件！", "警告", JOptionPane.WARNING_MESSAGE);
            getBtnOpen().requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Validates in order: a file is chosen, its name ends in TXT, the file is non-empty, owner and
     * table are chosen and non-blank, field rules exist, and both range values are digits only
     * with start not after end. Each failure shows a warning, switches to the relevant tab and
     * focuses the control. The last step truncates the target table when the clear box is ticked,
     * so a true result may already have deleted data.
     */
    private boolean check() {
        if (file == null) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请先选择导入文件！", "警告", JOptionPane.WARNING_MESSAGE);
            getBtnOpen().requestFocus();
            return false;
        }
        if (!file.getName().toUpperCase().endsWith("TXT")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "您所选择的文件为空文件，请重新选择！", "警告", JOptionPane.WARNING_MESSAGE);
            getBtnOpen().requestFocus();
            return false;
        }
        if (file.length() == 0) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "您所选择的文件为空文件，请重新选择！", "警告", JOptionPane.WARNING_MESSAGE);
            getBtnOpen().requestFocus();
            return false;
        }
        if (getComboBoxOwner().getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请选择导入目标用户模式！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(1);
            getComboBoxOwner().requestFocus();
            return false;
        }
        if (getComboBoxOwner().getSelectedIndex() != -1 && getComboBoxOwner()
            .getSelectedItem().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "选择导入目标用户模式不能为空！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(1);
            getComboBoxOwner().requestFocus();
            return false;
        }
        if (getComboBoxTable().getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请选择导入用户目标表！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(1);
            getComboBoxTable().requestFocus();
            return false;
        }
        if (getComboBoxTable().getSelectedIndex() != -1 && getComboBoxTable()
            .getSelectedItem().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "选择导入用户目标表不能为空！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(1);
            getComboBoxTable().requestFocus();
            return false;
        }
        if (VecFileField == null || VecFileField.size() == 0) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请先指定文本列数据分割规则！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(0);
            getListDataField().requestFocus();
            return false;
        } else {
            // Rejects range text that contains any non-digit character, such as a minus sign.
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcherSpinnerS = pattern.matcher(getSpinnerImportLineS().getValue().toString());
            if (matcherSpinnerS.find()) {
                JOptionPane.showMessageDialog(getCurrentDialog(), "文本数据导入范围起始值指定错误(0-9(含))！", "警告", JOptionPane.WARNING_MESSAGE);
                getTabbedPane().setSelectedIndex(0);
                getSpinnerImportLineS().requestFocus();
                return false;
            }
            Matcher matcherSpinnerE = pattern.matcher(getSpinnerImportLineE().getValue().toString());
            if (matcherSpinnerE.find()) {
                JOptionPane.showMessageDialog(getCurrentDialog(), "文本数据导入范围结束值指定错误(0-9(含))！", "警告", JOptionPane.WARNING_MESSAGE);
                getTabbedPane().setSelectedIndex(0);
                getSpinnerImportLineE().requestFocus();
                return false;
            }
            // For example, start 50 with end 10 is rejected. Equal values import a single line.
            if (Integer.valueOf(getSpinnerImportLineS().getValue().toString()) > Integer.valueOf(getSpinnerImportLineE()
                                                                                                   .getValue()
                                                                                                   .toString())) {
                JOptionPane.showMessageDialog(getCurrentDialog(), "文本数据导入范围指定错误！", "警告", JOptionPane.WARNING_MESSAGE);
                getTabbedPane().setSelectedIndex(0);
                getSpinnerImportLineS().requestFocus();
                return false;
            }

            // Runs only after every other check has passed, so a rejected setting never truncates
            // the table.
            if (getChckbxClearTable().isSelected()) {
                if (!TruncateAimTable()) {
                    JOptionPane.showMessageDialog(getCurrentDialog(), "清空目标表数据失败！目标表上可能存在禁止数据清空操作限制，请查看日志文件！", "警告", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Passes only when every mapping entry splits on splitField into exactly two parts.
     * String.split drops trailing empty strings, so an unassigned entry ending in splitField
     * yields one part and fails. Field1, splitField, then ID(INTEGER) yields two parts and passes.
     */
    private boolean checkColumn() {
        for (int i = 0; i < VecDBField.size(); i++) {
            String[] fieldSplit = VecDBField.get(i).split(getSplitField());
            if (fieldSplit.length != 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Prefixes are tested against the raw line, so "#x" and "--x" are comments, but "  #x" with
     * leading spaces is not.
     */
    private boolean checkComment(String lineData) {
        for (int i = 0; i < getComboBoxCommentLine().getItemCount(); i++) {
            if (lineData.startsWith(getComboBoxCommentLine().getItemAt(i).toString())) return true;
        }

        return false;
    }

    /**
     * Counts line terminators with LineNumberReader after skipping file.length() characters,
     * reading through FileReader's default charset rather than the chosen encoding. A last line
     * without a terminator is not counted, so "a\nb\nc" gives 2. On an IOException the result is
     * 0.
     */
    private int getFileLineNumber(File file) {
        int fileLineNumber = 0;
        long fileLength = file.length();
        LineNumberReader lnr = null;
        try {
            lnr = new LineNumberReader(new FileReader(file));
            if (lnr != null) {
                lnr.skip(fileLength);
                fileLineNumber = lnr.getLineNumber();
                lnr.close();
            }
        } catch (IOException e) {
            Logger.getRootLogger().error("读取文件" + file.getName() + "产生IO异常！Error：" + e.getMessage());
            if (lnr != null) {
                try {
                    lnr.close();
                } catch (IOException e1) {
                    Logger.getRootLogger().error(e1.getMessage(), e1);
                }
            }
        }
        return fileLineNumber;
    }

    /**
     * Rebuilds the entry at a 0-based position from the controls. The start is "+offset", a bare
     * absolute index or a quoted separator; the end is "+length" or a quoted separator; ".." joins
     * the two. With absolute 10 and end separator ";", the third field becomes Field3(10..";").
     * Three spaces and its header name follow when the header box is ticked and a name exists.
     */
    private void modifyListDataField(int currentPos) {
        String describeFileField = "";
        /* 非法检测 */
        if (currentPos == -1) {
            return;
        }
        /* 文件列字段 */
        describeFileField = describeFileField + "Field" + (currentPos + 1) + "(";
        if (getRdbtnRelivatePosition().isSelected()) {
            describeFileField = describeFileField + "+" + getSpinnerRelivate().getValue();
        } else if (getRdbtnAbsolutePosition().isSelected()) {
            describeFileField = describeFileField + getSpinnerAbsolute().getValue();
        } else {
            if (getComboBoxColSplitS().getSelectedItem().toString().contains("Define:")) {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitS()
                                                                    .getSelectedItem()
                                                                    .toString()
                                                                    .substring(getComboBoxColSplitS()
                                                                               .getSelectedItem()
                                                                               .toString()
                                                                               .indexOf("Define:") + "Define:".length()) + "\"";
            } else {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitS().getSelectedItem() + "\"";
            }
        }
        describeFileField = describeFileField + ".." ;
        if (getRdbtnLength().isSelected()) {
            describeFileField = describeFileField + "+" + getSpinnerLength().getValue();
        } else {
            if (getComboBoxColSplitE().getSelectedItem().toString().contains("Define:")) {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitE()
                                                                    .getSelectedItem()
                                                                    .toString()
                                                                    .substring(getComboBoxColSplitE()
                                                                               .getSelectedItem()
                                                                               .toString()
                                                                               .indexOf("Define:") + "Define:".length()) + "\"";
            } else {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitE().getSelectedItem() + "\"";
            }
        }
        describeFileField = describeFileField + ")";
        if (getChckbxNameInHeader().isSelected() && column.size() > currentPos) {
            describeFileField = describeFileField + "   " + column.get(currentPos);
        }

        /* 修改文件列字段 */
        VecFileField.setElementAt(describeFileField, currentPos);
        // The vector the list model reads has already been updated, so a repaint shows it.
        // Reselecting an already selected index fires no selection event, so this does not recurse
        // into the list listener.
        getListDataField().repaint();
        getListDataField().setSelectedIndex(currentPos);
    }

    /**
     * Rebuilds a mapping entry from FieldN, an optional three spaces plus header name, splitField,
     * and then the full combo label. For example: Field2, three spaces, name, splitField,
     * NAME(VARCHAR(20)). AssembleInsertSQL later cuts the label at its first parenthesis.
     */
    private void modifyListDBField(int currentPos, String aimColName) {
        String describeDBField = "";
        /* 非法检测 */
        if (currentPos == -1) {
            return;
        }
        /* 数据库列字段 */
        describeDBField = describeDBField + "Field" + (currentPos + 1);
        if (getChckbxNameInHeader().isSelected() && column.size() > currentPos) {
            describeDBField = describeDBField + "   " + column.get(currentPos);
        }
        describeDBField = describeDBField + getSplitField();
        describeDBField = describeDBField + aimColName;

        /* 修改数据库列字段 */
        VecDBField.setElementAt(describeDBField, currentPos);
        getListDBField().repaint();
        getListDBField().setSelectedIndex(currentPos);
    }

    /**
     * Appends a new entry pair for a 1-based field number, using the same text rules as
     * modifyListDataField. The mapping entry gets no column, so checkColumn fails until one is
     * chosen.
     */
    private void addListDataField(int currentPos) {
        String describeFileField = "";
        String describeDBField = "";
        /* 非法检测 */
        if (currentPos == -1) {
            return;
        }
        /* 文件列字段 */
        describeFileField = describeFileField + "Field" + (currentPos);
        /* 数据库列字段 */
        describeDBField = describeDBField + "Field" + (currentPos);

        describeFileField = describeFileField + "(";
        if (getRdbtnRelivatePosition().isSelected()) {
            describeFileField = describeFileField + "+" + getSpinnerRelivate().getValue();
        } else if (getRdbtnAbsolutePosition().isSelected()) {
            describeFileField = describeFileField + getSpinnerAbsolute().getValue();
        } else {
            if (getComboBoxColSplitS().getSelectedItem().toString().contains("Define:")) {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitS()
                                                                    .getSelectedItem()
                                                                    .toString()
                                                                    .substring(getComboBoxColSplitS()
                                                                               .getSelectedItem()
                                                                               .toString()
                                                                               .indexOf("Define:") + "Define:".length()) + "\"";
            } else {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitS().getSelectedItem() + "\"";
            }
        }
        describeFileField = describeFileField + ".." ;
        if (getRdbtnLength().isSelected()) {
            describeFileField = describeFileField + "+" + getSpinnerLength().getValue();
        } else {
            if (getComboBoxColSplitE().getSelectedItem().toString().contains("Define:")) {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitE()
                                                                    .getSelectedItem()
                                                                    .toString()
                                                                    .substring(getComboBoxColSplitE()
                                                                               .getSelectedItem()
                                                                               .toString()
                                                                               .indexOf("Define:") + "Define:".length()) + "\"";
            } else {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitE().getSelectedItem() + "\"";
            }
        }
        describeFileField = describeFileField + ")";
        // column holds the names 0-based, so field N uses column.get(N - 1) and needs at least N
        // names.
        if (getChckbxNameInHeader().isSelected() && column.size() >= currentPos) {
            describeFileField = describeFileField + "   " + column.get(currentPos - 1);
            describeDBField = describeDBField + "   " + column.get(currentPos - 1);
        }
        describeDBField = describeDBField + getSplitField();

        /* 添加列字段 */
        VecFileField.addElement(describeFileField);
        VecDBField.addElement(describeDBField);
        // Reinstalling the data and selecting the new last entries fires both list listeners.
        listFileField.setListData(VecFileField);
        listDBField.setListData(VecDBField);
        listFileField.setSelectedIndex(VecFileField.size() - 1);
        listDBField.setSelectedIndex(VecDBField.size() - 1);
        getListDataField().repaint();
        getListDBField().repaint();
    }

    /**
     * Re-labels both vectors after the header box or the quote choice changes, and returns early
     * only when both vectors are null. With header=true, entries that have a name get it attached;
     * otherwise names are removed.
     */
    private void ChangeListDataField(boolean header) {
        if (VecFileField == null && VecDBField == null) return;

        // Names are recut from initLine with the current field rules, so they follow custom
        // offsets and separators rather than the first-line detection.
        if (header) column = getPreviewColumn(initLine);
        /* 刷新文件列字段的列名 */
        for (int i = 0; i < VecFileField.size(); i++) {
            if (header) {
                if (i < column.size()) {
                    // Keeps the text before the first three-space gap, which is the FieldN(...)
                    // rule, and reattaches the name.
                    VecFileField.set(i, VecFileField.get(i).split("   ")[0] + "   " +
                                         column.get(i));
                } else {
                    VecFileField.set(i, VecFileField.get(i).split("   ")[0]);
                }
            } else {
                VecFileField.set(i, VecFileField.get(i).split("   ")[0]);
            }
        }

        /* 刷新数据库列字段的列名 */
        for (int i = 0; i < VecDBField.size(); i++) {
            if (header) {
                if (i < column.size()) {
                    if (VecDBField.get(i).contains("   ")) {
                        // Each rewritten mapping entry ends with splitField and nothing after it.
                        // Any column already assigned is dropped, so checkColumn fails afterwards
                        // until columns are chosen again.
                        VecDBField.set(i, VecDBField.get(i).split("   ")[0] + "   " + column.get(i) +
                                          getSplitField());
                    } else {
                        VecDBField.set(i, VecDBField.get(i).split(getSplitField())[0] + "   " + column.get(i) +
                                          getSplitField());
                    }
                } else {
                    if (VecDBField.get(i).contains("   ")) {
                        VecDBField.set(i, VecDBField.get(i).split("   ")[0] + getSplitField());
                    } else {
                        VecDBField.set(i, VecDBField.get(i).split(getSplitField())[0] + getSplitField());
                    }
                }
            } else {
                if (VecDBField.get(i).contains("   ")) {
                    VecDBField.set(i, VecDBField.get(i).split("   ")[0] + getSplitField());
                } else {
                    VecDBField.set(i, VecDBField.get(i).split(getSplitField())[0] + getSplitField());
                }
            }
        }

        listFileField.setListData(VecFileField);
        listDBField.setListData(VecDBField);
        // Selecting the first entries fires both list listeners when the selection changes. The
        // file list's listener then rewrites entry 0 from the current controls.
        listFileField.setSelectedIndex(0);
        listDBField.setSelectedIndex(0);
        getListDataField().repaint();
        getListDBField().repaint();
    }

    /**
     * Fills the owner combo from the SQL stored under a properties key. A blank first item means
     * no owner is picked by default, and errors are only logged.
     */
    private void initCurrentUserSchemaList() {
        String sql = Application.getProperties().getProperty(
                "gui.dialog.create.CreateRealUserDialog.addRealSchema");
        getComboBoxOwner().removeAllItems();
        try {
            currentConn.query(sql);
            getComboBoxOwner().addItem("");
            while (currentConn.getRs().next()) {
                getComboBoxOwner().addItem(currentConn.getRs().getString(1));
            }
            /* 关闭结果集 */
            currentConn.closeRsAndStmt();
            getComboBoxOwner().setSelectedItem(0);
        } catch (SQLException e) {
            Logger.getRootLogger().error(e.getMessage(), e);
        }
    }

    /**
     * Fills the table combo for a schema. The name is quoted with
     * Application.QuotaDatabaseObjectSin into a MessageFormat template from the properties. The
     * blank first item is selected at the end, and because the table listener ignores a blank
     * selection, no mapping runs until a real table is picked.
     */
    private void initCurrentUserTableList(String schemaName) {
        getComboBoxTable().removeAllItems();
        getComboBoxDBField().removeAllItems();
        Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
        MessageFormat messageFormat = new MessageFormat(Application
            .getProperties()
                .getProperty("gui.dialog.create.CreateRealUserDialog.addRealTable"));

        String sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            getComboBoxTable().addItem("");
            while (rs.next()) {
                getComboBoxTable().addItem(rs.getString(1));
            }
            rs.close();
            stmt.close();
            getComboBoxTable().setSelectedIndex(0);
        } catch (SQLException e) {
            Logger.getRootLogger().error(e.getMessage(), e);
        }
    }

    /**
     * Fills the column combo with one label per table column: the name, then in parentheses the
     * type (VARCHAR when result column 8 is true), plus precision and scale for numeric or a
     * length for char and the VARCHAR case. A blank item comes first and is reselected after every
     * add, so loading never assigns a column by itself.
     */
    private void initAimTableColumnField() {
        Object[] parameters = {Application.QuotaDatabaseObjectSin(getComboBoxOwner().getSelectedItem()),
                               Application.QuotaDatabaseObjectSin(getComboBoxTable().getSelectedItem())};
        MessageFormat messageFormat = new MessageFormat(Application
            .getProperties()
                .getProperty("gui.panel.virtualPanel.VirtualTable_ColumnPanel.columnInfo"));

        String sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            getComboBoxDBField().addItem("");
            while (currentConn.getRs().next()) {
                String aimTableColumnField = "";
                aimTableColumnField = aimTableColumnField + currentConn.getRs().getString(2);
                aimTableColumnField = aimTableColumnField + "(";
                if (currentConn.getRs().getBoolean(8)) {
                    aimTableColumnField = aimTableColumnField + "VARCHAR";
                } else {
                    aimTableColumnField = aimTableColumnField + currentConn.getRs().getString(3);
                }

                // For example, 655362 (hex 000A0002) splits into precision 10 and scale 2, giving
                // AMOUNT(NUMERIC(10,2)). A value of -1 leaves the size off.
                if (currentConn.getRs().getString(3).equalsIgnoreCase("numeric")) {
                    /* 高16位为精度，低16位为标度 */
                    if (currentConn.getRs().getInt(4) != -1) {
                        aimTableColumnField = aimTableColumnField + "(";
                        aimTableColumnField = aimTableColumnField + String.valueOf(currentConn.getRs().getInt(4) >> 16) + ",";
                        aimTableColumnField = aimTableColumnField + String.valueOf(currentConn.getRs().getInt(4) & 0xFFFF) + ")";
                    }
                } else if (currentConn.getRs().getString(3).equalsIgnoreCase("char") || currentConn.getRs().getBoolean(8)) {
                    // A length of 20 gives, for example, NAME(VARCHAR(20)) or CODE(CHAR(20)); -1
                    // leaves the length off.
                    aimTableColumnField = aimTableColumnField + (currentConn.getRs().getInt(4) == -1 ? "" : "(" + String.valueOf(currentConn.getRs().getInt(4) + ")"));
                }
                aimTableColumnField = aimTableColumnField + ")";
                getComboBoxDBField().addItem(aimTableColumnField);
                getComboBoxDBField().setSelectedIndex(0);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            Logger.getRootLogger().error(e.getMessage(), e);
        }
    }

	/**
	 * 根据目标表字段初始化字符文件字段和目标字段对应关系
	 * @param AimTableColumnInfo 目标表字段信息（Vector<Vector<COLUMN_NAME,DATA_TYPE>>第一层数据记录字段信息;第二层2个元素0(字段名),1(数据类型)）
	 */
	@SuppressWarnings("unchecked")
	private void initFileFieldVsDBField(Vector<Vector<String>> AimTableColumnInfo){
		// With the header box ticked, each field whose entry carries a header name is mapped to
		// the table column with exactly that name, case-sensitively. Header "id" therefore does
		// not match column ID and stays unassigned, and entries without a name are cleared.
		if(getChckbxNameInHeader().isSelected()){
			//字段名在首行
			for(int i=0;i<VecDBField.size();i++){
				String[] split=VecDBField.get(i).split(getSplitField());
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
						// Only the bare column name is written here, whereas the combo labels add
						// the type in parentheses. Both forms work with AssembleInsertSQL and
						// getPreviewColumnForStream.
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
				// Without a header, field i is mapped to the table's column i by position. Fields
				// beyond the table's column count are left unassigned.
				String[] split=VecDBField.get(i).split(getSplitField());
				if(split.length==2){
					if(i<AimTableColumnInfo.size()){
						VecDBField.setElementAt(split[0]+getSplitField()+AimTableColumnInfo.get(i).get(0),i);
					}else{
						VecDBField.setElementAt(split[0]+getSplitField(),i);
					}
				}else{
					// An unassigned entry already ends with splitField, so the column name is
					// appended directly to it.
					if(i<AimTableColumnInfo.size()){
						VecDBField.setElementAt(VecDBField.get(i)+AimTableColumnInfo.get(i).get(0),i);
					}else{
						VecDBField.setElementAt(VecDBField.get(i),i);
					}
				}
			}
		}
		// Selecting entry 0 runs the mapping list listener when the selection changes, which
		// refreshes the controls and the import buttons.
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
		// Cuts one field from a line using the rule's start and end tokens and a start index the
		// caller has already computed.
		String columnData="";
		String strCompute="";
		// A rule without exactly two tokens shows an error and yields an empty field. A blank line
		// with skipping on yields the line itself.
		if(split.length!=2){
			Logger.getRootLogger().error("文本导入功能，分割条件指定错误！");
			JOptionPane.showMessageDialog(getCurrentDialog(), "文本导入功能，分割条件指定错误！", "错误", JOptionPane.ERROR_MESSAGE);
			return columnData;
		}
		if(getChckbxSkipEmptyLines().isSelected() && lineData.trim().equals("")){
			return lineData;
		}
		// With a quoted end, the field runs from the start index to the first occurrence of the
		// end separator, or to the line's end when the separator is absent or empty. "a,b,c" from
		// index 2 with "," gives "b".
		if(split[1].contains("\"")){
			if(split[0].contains("+")){
				strCompute=lineData.substring(beginIndex);
			}else if(split[0].contains("\"")){
				strCompute=lineData.substring(beginIndex);
			}else{
				// A bare number is an absolute start and is parsed from the rule itself. Relative
				// and separator starts use the caller's index.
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
			// For a length end, "+0" keeps the rest of the line. Any other value keeps the text
			// after the first occurrence of the start token, or all of it when the token is
			// absent, since indexOf then returns -1.
			if(split[1].contains("+0")){
				columnData=strCompute;
			}else{
				try{
					columnData=strCompute.substring(strCompute.indexOf(getFileDataColSplit(split[0].replace("\"", "")))+1);
				}catch(Exception e){
					Logger.getRootLogger().error("清空目标表数据失败！Error:"+e.getMessage());
				}
			}
		}
		return columnData;
	}
	
	/**
	 * Worker that reads the file line by line, inserts each line in range with insertTab and
	 * commits in groups. stopThread clears a flag that the read loop checks before each line.
	 */
	private class TxtFileImportThread extends Thread{
		/**
		 * Cleared by stopThread from the dialog and tested before each line is read.
		 */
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
			boolean importStatus = true;
			int fileLineNumber = getFileLineNumber(file);
			int importLineNumber = 0;
			// The expected size is the smaller of end minus start and the file's line count: start
			// 1 and end 10000000 on a 500-line file gives 500. The bar's value is the physical
			// line number, so skipped lines advance it too.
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
				// Autocommit is turned off so rows are committed in groups. The final commit and
				// restoring autocommit happen only when the loop ends without an exception.
				currentConn.setAutoCommit(false);
				while ((lineTxt = bufferedReader.readLine()) != null && _run) {					
					count++;
					getProgressBar().setValue(count);
					if (count >= Integer.valueOf(getSpinnerImportLineS().getValue().toString())) {
						// Lines before the start spinner are read and counted but not inserted.
						// The first line past the end spinner stops the loop.
						if (count > Integer.valueOf(getSpinnerImportLineE().getValue().toString())) {
							break;
						}
						if((getChckbxNameInHeader().isSelected() && count==1) 
								|| checkComment(lineTxt) || (getChckbxSkipEmptyLines().isSelected() && lineTxt.trim().equals(""))){
							continue;
						}
						Vector<Object> fileRowdata=getPreviewColumn(lineTxt);
						String returnmsg=insertTab(sql,fileRowdata,count);
						// insertTab returns "OK" on success or the driver message on failure. A
						// failure is counted and logged with its line number, and the loop
						// continues.
						if(!returnmsg.endsWith("OK")){
							Logger.getRootLogger().error(file.getName()+"文本数据导入异常，位置："+count+"行！错误："+returnmsg);
							failCount++;
						}else{
							successCount++;
						}
						// Commits whenever the success count is a multiple of the commit spinner;
						// with 100 that is after rows 100, 200 and so on. The test also holds
						// while the count stays on such a multiple across failed lines, including
						// 0 before any success.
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
				importStatus = false;
				Logger.getRootLogger().error("数据导入过程中产生异常！", e);
			} finally{
				// The reference is cleared before the buttons are re-enabled, so Cancel's tests
				// see no running insert.
				txtthread=null;
				getProgressBar().setVisible(false);
				getBtnPreview().setEnabled(true);
				getBtnImport().setEnabled(true);
				getBtnImportAsStream().setEnabled(true);
				getCurrentDialog().repaint();
				if(importStatus){
					JOptionPane.showMessageDialog(getCurrentDialog(), "数据导入完成！导入成功："+successCount+"条，失败："+failCount+"条", "信息", JOptionPane.INFORMATION_MESSAGE);
				}else{
					JOptionPane.showMessageDialog(getCurrentDialog(), "数据导入失败", "错误", JOptionPane.ERROR_MESSAGE);
				}
				Logger.getRootLogger().debug("数据导入完成！导入成功："+successCount+"条，失败："+failCount+"条");
				Logger.getRootLogger().debug("导入TXT文本线程(TXTFileImportThread)退出！");
			}
		}
	}
	
	/**
	 * Stream worker. It runs the procedure call, reorders each line's values to the target table's
	 * column order, encodes them with insertTabAsStream and sends them in batches through the
	 * driver's Statement subclass. Rows rejected by the server are counted afterwards by the
	 * helper thread.
	 */
	private class TxtFileImportAsStreamThread extends Thread {//导入文本线程(流式)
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
		@Override
		public void run(){
			// Every catch clause below marks this import as failed.
			boolean importStatus = true;
			Logger.getRootLogger().debug("导入TXT文本线程(流式)(TxtFileImportAsStreamThread)当前状态："+(_run?"RUNNING":"STOP"));
			Logger.getRootLogger().debug("执行SQL："+sql);
			int count = 0;//导入计数器
			int successCount = 0;//导入成功数量
			int failCount = 0;//导入失败数量
			int fileLineNumber = getFileLineNumber(file);//获取文件行数
			int importLineNumber = 0;//实际导入行数(用户设定)
			Vector<Vector<Object>> vrs = new Vector<Vector<Object>>();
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
				// Started before the procedure call. It waits until txtthread_stream becomes null;
				// actionPerformed assigned that field before calling start, so the helper cannot
				// see null too early.
				txtthread_streamerror = new TxtFileImportAsStreamErrorThread("导入TXT文本异常信息收集线程(流式)");
				txtthread_streamerror.start();
				Statement stmt_xg_aim = currentConn.getConn().createStatement();
				// The procedure call is executed first, then the driver-specific sendTaskNum(0),
				// before any row batch is sent.
				stmt_xg_aim.execute(sql);
				((com.pelvovex.cloudjdbc.Statement)stmt_xg_aim).sendTaskNum(0);
				while((lineTxt = bufferedReader.readLine()) != null && _run) { //逐行读取文件
					count++;
					getProgressBar().setValue(count);
					if((count >= Integer.valueOf(getSpinnerImportLineS().getValue().toString()))) {
						// Lines past the end spinner end the loop through the else branch below.
						if((count <= Integer.valueOf(getSpinnerImportLineE().getValue().toString()))) {
						if((getChckbxNameInHeader().isSelected() && count == 1) || 
								checkComment(lineTxt) || 
								(getChckbxSkipEmptyLines().isSelected() && lineTxt.trim().equals(""))) {
							continue;//跳过标题行、注释行或空行
						} 
						// Values come back in target column order, with "" for table columns that
						// no field maps to.
						Vector<Object> fileRowdata = getPreviewColumnForStream(lineTxt, AimTableColumnInfo);
						vrs.add(insertTabAsStream(fileRowdata));
						// Counts rows queued for sending, not rows accepted. Rejected rows are
						// subtracted at the end.
						successCount++;
						// Every commit-size rows, the batch is sent with executeStream and
						// cleared. 250 rows with a size of 100 go out as 100, 100, and a final 50
						// after the loop.
						if(successCount % Integer.valueOf(getSpinnerCommit().getValue().toString()) == 0) {
							((com.pelvovex.cloudjdbc.Statement)stmt_xg_aim).executeStream(vrs);
							vrs.removeAllElements();
						}		
						} else {
							break;//超出导入结束行
						}
					}
				}
				// After the loop, the remaining rows (possibly none) are sent, then the statement
				// is flushed and closed.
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
				// For this one error code the user is also told they lack permission to run stream
				// tasks.
				if(e1.getErrorCode() == 18012) {//当前用户权限不足
					JOptionPane.showMessageDialog(getCurrentDialog(), "当前用户无执行流式任务的权限！", "错误", JOptionPane.ERROR_MESSAGE);
				}
				Logger.getRootLogger().error("数据提交过程中产生异常！错误："+e1.getMessage());
			} catch(Exception e1) {
				importStatus = false;
				Logger.getRootLogger().error("数据导入过程中产生异常！", e1);
			}  finally{
				// txtthread_stream must be cleared before the wait below, because that is what
				// lets the helper leave its loop and end.
				txtthread_stream = null;
				if(txtthread_streamerror!=null) {	
					//等待错误信息收集线程结束后再读取失败条目数
					while(txtthread_streamerror.isAlive()) {
						try {
							// Polls every millisecond until the helper has ended, so its count is
							// final when read.
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// failCount is known only here, after the helper has ended.
					failCount = txtthread_streamerror.getFailRecordCount();
					txtthread_streamerror = null;
				}
				// Both outcomes restore the controls the same way; only the message differs.
				if(importStatus) {
					getProgressBar().setVisible(false);//进度条不可见
					getBtnPreview().setEnabled(true);//预览按钮可操作
					getBtnImport().setEnabled(true);//导入按钮可操作
					getBtnImportAsStream().setEnabled(true);//导入按钮可操作
					getCurrentDialog().repaint();//刷新页面组件
					// Reported successes are rows sent minus rejects: 1000 sent with 3 rejects
					// shows 997 and 3.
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
	
	/**
	 * 清空目标表数据
	 * @return
	 */
	private boolean TruncateAimTable(){
		// Fills the truncate_table template with owner and table wrapped in double quotes exactly
		// as selected, without QuotaDatabaseObjectSin. On SQLException it logs and returns false,
		// so check() stops the import.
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
		// Runs the same column query as initAimTableColumnField and keeps result columns 2 and 3
		// of each row as [name, type]. An error is logged and the rows gathered so far, possibly
		// none, are returned.
		Vector<Vector<String>> col=new Vector<Vector<String>>();
		
		Object[] parameters = {Application.QuotaDatabaseObjectSin(getComboBoxOwner().getSelectedItem()),Application.QuotaDatabaseObjectSin(getComboBoxTable().getSelectedItem())};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualTable_ColumnPanel.columnInfo"));
		String sql = messageFormat.format(parameters);
		
		try {
			Statement stmt=currentConn.getConn().createStatement();
			ResultSet rs=stmt.executeQuery(sql);
			while(rs.next()){
				Vector<String> row=new Vector<String>();
				row.add(rs.getString(2));
				row.add(rs.getString(3));
				col.add(row);
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage(),e);
		}
		return col;
	}
	
	/**
	 * 组装导入字段SQL
	 */
	private String AssembleInsertSQL(){
		String[] fieldSplit;
		StringBuffer aimSql=new StringBuffer();
		// Builds a quoted INSERT with one placeholder per mapping entry, cutting each column label
		// at its first parenthesis. Owner APP, table T1 and entries mapped to ID(INTEGER) and NAME
		// give: insert into "APP"."T1"("ID","NAME") values(?,?). Column order follows field order,
		// which is the order in which insertTab binds values.
		aimSql.append("insert into \""+getComboBoxOwner().getSelectedItem()+"\".\""+getComboBoxTable().getSelectedItem()+"\"");
		for(int i=0;i<VecDBField.size();i++){
			fieldSplit = VecDBField.get(i).split(getSplitField());
			if(i==0){
				aimSql.append("(");
			}
			aimSql.append("\"");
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
		// Builds the procedure call with owner and table joined as OWNER.TABLE inside single
		// quotes, not quoted as identifiers. The other arguments are fixed.
		StringBuffer aimSql = new StringBuffer();
		aimSql.append("execute DBMS_IMPORT.IMPORT_TABLE_FROM_NET('").append(getComboBoxOwner().getSelectedItem()+"."+getComboBoxTable().getSelectedItem()).append("',1,true)");
		return aimSql.toString();
	}
	
	/**
	 * 插入单行数据
	 * @param data
	 * @return
	 */
	private String insertTab(String sql,Vector<Object> data,int currentLine){
		// Prepares the INSERT again for each line and binds value h to placeholder h+1 for every
		// mapping entry.
		PreparedStatement pstmt_aim=null;
		try{
			pstmt_aim=currentConn.getConn().prepareStatement(sql);
			for(int h=0;h<VecDBField.size();h++){
				// Empty strings are bound as SQL NULL of type VARCHAR; every other value goes
				// through setObject.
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
			// On failure, the confirm dialog blocks the worker until it is answered. No asks the
			// worker to stop after this line; Yes continues. Either way the message is returned,
			// so the line counts as failed.
			int confirm = JOptionPane.showConfirmDialog(getCurrentDialog(), "<html><body><p style='width: 300px;'>"+sql+"\r\n"+e.getMessage()+"\r\n错误数据位置："+currentLine+"行\r\n是否继续？", "错误", JOptionPane.YES_NO_OPTION);
			if(confirm!=JOptionPane.YES_OPTION){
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
		// Same row layout as insertTabAsStream, but text is encoded with the platform default
		// charset through getBytes().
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
		rowVector.add(Integer.valueOf(record_len+(data.size()+3)/4));

		return rowVector;
	}
	
	/**
	 * 根据字段信息组装流式导入的行数据，按连接字符集编码
	 * @param data
	 * @return 每个非空列依次为INTEGER of col_len、INTEGER of data_len、byte[] of data_content；其后为byte[] of mean_code，最后为INTEGER of record_len
	 */
	private Vector<Object> insertTabAsStream(Vector<Object> data){
		// Encodes one reordered row for the stream. Each non-empty text column adds its getColLen
		// value, its byte length and its bytes in the connection charset. Empty values and CLOB,
		// BLOB or BINARY columns add no data, only a null code. The codes go into MeanBytes,
		// followed by the total record length, and both branches of the encoding test use the
		// connection charset.
		String encoding2 = Application.getConnProp().getCharset();
		int record_len = 0;
		Vector<Object> rowVector=new Vector<Object>();
		// Column h's code goes to byte h/4 at slot h%4, so each byte covers four columns. Six
		// columns need (6+3)/4 = 2 bytes, and column 5 lands in byte 1, slot 1.
		byte[] MeanBytes=new byte[(data.size()+3)/4];
		for(int h=0;h<data.size();h++){
			boolean is_null=false;
			String mean_code=null;
			int meanBytes_index=h/4;
			int meanBytes_moveTime=h%4;

			// Indexing AimTableColumnInfo by h relies on getPreviewColumnForStream having already
			// put the row in the table's column order.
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
					// Running total of data bytes plus each column's getColLen value.
					record_len = record_len + otherString_len + Application.getColLen(otherString_len);
				}
			}
		}
		rowVector.add(MeanBytes);
		// The code bytes, (n+3)/4 of them, are added to the record length here.
		rowVector.add(Integer.valueOf(record_len+(data.size()+3)/4));

		return rowVector;
	}

	/**
	 * 流导入未违反完整性错误信息显示线程
	 */
	private class TxtFileImportAsStreamErrorThread extends Thread {
		/**
		 * The flag ends the wait loop if stopThread is called. failRecord is read by the stream
		 * thread once this thread has ended.
		 */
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
				// 流式导入线程结束（txtthread_stream 置空）后，把连接上流式错误表的条目数计入 failRecord。
				// A SQLException leaves the count unchanged.
				while (_run && txtthread_stream != null) {
					// Polls every 10 ms. The stream thread clears txtthread_stream in its finally
					// block, so the count is taken after all batches, the flush and the close have
					// run or failed.
					Thread.sleep(10);
				}
				// The connection is cast to the driver's Connection to read its stream error
				// vector. The vector's size is taken as the number of rejected rows.
				preErrIdx = ((Connection) currentConn.getConn()).getStreamErrorVector().size();
				failRecord = failRecord + preErrIdx;
				// The count is also printed to standard output.
				System.out.println("failRecord : " + failRecord);
			} catch (SQLException | InterruptedException e) {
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
		// Splits a line into quote-stripped header cells. With an empty split argument the
		// separator is detected and stored in colsplitE; otherwise the argument itself is stored.
		// The line from beginIndex is then split with it as a regex, or kept whole when there is
		// no separator. With the double-quote choice, id,"name",age gives id, name and age.
		initLineHeader = new Vector<Object>();
		String[] header = null;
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
		// Cuts one line into one value per file field by walking a running index. "+N" adds N, a
		// quoted start separator adds its length, and a bare number sets the index. After each
		// field the index moves past the value and the end separator. For "a,b,c" with three rules
		// (+0..","): field 1 takes "a" and moves to 2, field 2 takes "b" and moves to 4, field 3
		// takes "c".
		rowdata = new Vector<Object>();
		int beginIndex = 0;
		String colData = "";
		try {
			// For lines starting with tab, pipe, comma or colon, a separator start counts at its
			// full length.
			if ((line.startsWith("\t") || line.startsWith("|") || line.startsWith(",") || line.startsWith(":"))) {
				for (int i = 0; i < VecFileField.size(); i++) {
					// The rule is the text between the first "(" and the first ")", split on the
					// regex "a dot followed by any character". So +0.."," yields +0 and ",".
					String[] split = VecFileField.get(i).substring(VecFileField.get(i).indexOf("(") + 1, VecFileField.get(i).indexOf(")")).split("\\..");
					if (split[0].contains("+")) {
						beginIndex = beginIndex + Integer.valueOf(split[0].substring(split[0].indexOf("+") + 1));
					} else if (split[0].contains("\"")) {
						beginIndex = beginIndex + getFileDataColSplit(split[0].replace("\"", "")).length();
					} else
						beginIndex = Integer.valueOf(split[0]);
					// A start beyond the line's end yields an empty value instead of throwing, so
					// short lines get "" for their missing trailing fields.
					if (beginIndex > line.length()) {
						rowdata.add("");
					} else {
						colData = computeColumnData(line, split, beginIndex);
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
						// Here a separator start adds one less than its length, so for a
						// one-character separator the index does not move.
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
			// Any parse exception is logged and the values cut so far are returned, so a row can
			// be shorter than the field list.
			Logger.getRootLogger().error(e);
		}
		return rowdata;
	}

	private Vector<Object> getPreviewColumnForStream(String line, Vector<Vector<String>> aimTableColumnInfo) {
		// Cuts the line like getPreviewColumn, always counting a separator start at its full
		// length, then rebuilds it in target table order.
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
			// Each table column takes the value of the field mapped to it by name, ignoring case,
			// or "" when no field maps to it. With field 1 mapped to ID, field 2 to NAME and a
			// table of (NAME, ID, AGE), values v1 and v2 become [v2, v1, ""].
			boolean constainColumn = false;
			for (int j = 0; j < VecDBField.size(); j++) {
				String[] fieldSplit = VecDBField.get(j).split(getSplitField());
				String fileColName = "";
				// Every mapping entry must have an assigned column here, since fieldSplit[1] is
				// read without a length check. The label is cut at its first parenthesis.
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
		// Strips one pair of quotes of the chosen kind from both ends, so "abc" becomes abc. A
		// value quoted on only one side, or quoted with the other kind, is returned as it is.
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
