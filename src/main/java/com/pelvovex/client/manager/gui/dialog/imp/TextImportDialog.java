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

import org.apache.log4j.Logger;

/**
 * Dialog for importing a text file into a database table: one tab shows the file and its read
 * settings, the other picks the target owner, table and field mapping.
 */
public class TextImportDialog extends BaseDialogAction implements ActionListener{
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	
	//组件风格
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JComboBoxStyle_1 comboBoxStyle_1 = new JComboBoxStyle_1();
	private JScrollPaneStyle jscrollPaneStyle = new JScrollPaneStyle();
	
	private JToolBar toolBar = null;
	private JTabbedPane tabbedPane = null;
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
	
	private JList listDBField = null;
	
	private JDialog previewDialog = null;
	private JPanel previewPanel = null;
	private JScrollPane scrollPaneDataPreview = null;
	private JTable tabDataPreview = null;
	
	private JSpinner spinnerLength = null;
	private JSpinner spinnerImportLineS = null;
	private JSpinner spinnerImportLineE = null;
	
	private UneditableTableModel currentTableModel;
	/**
	 * Groups make the field-start radio buttons exclusive with one another, and likewise the
	 * field-end ones.
	 */
	private ButtonGroup buttonGroupFieldS = new ButtonGroup();
	private ButtonGroup buttonGroupFieldE = new ButtonGroup();
	private JLabel lblDivider = null;
	
	private DBConnection currentConn;
	
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private Vector<Object> column;
	
	private File file = null;
	/**
	 * An empty start separator means the field start is read by position; any other value means a
	 * start character is used.
	 */
	private String colsplitS = "";
	/**
	 * An empty end separator means the field end is read by length; any other value means an end
	 * character is used.
	 */
	private String colsplitE = "";
	private String splitField = "  ~  ";
	
	private String initLine = null;
	private Vector<Object> initLineHeader = null;  //Text中的头字段
	
	private Vector<String> VecDBField = null;
	private Vector<String> VecFileField = null;
	private Vector<Vector<String>> AimTableColumnInfo = null;
	
	private TxtFileImportThread txtthread = null;
	private TxtFileImportAsStreamThread txtthread_stream = null;
	private TxtFileImportAsStreamErrorThread txtthread_streamerror = null;
	
	private boolean isAlive;
	
	private String executeSql = null;
	
	/**
	 * Default used for reading the file until another character set is chosen.
	 */
	private String encoding = "UTF-8";
	
	private JTextArea textAreaFileData = null;
	private JPanel panDataField = null;
	private JList listFileField = null;
	
	private JPanel panConfiguration = null;
	private JLabel lblCharSet;
	private JComboBox comboBoxFileCharSet;

	/**
	 * Builds and shows the dialog only when a connection of its own could be opened and the
	 * caller's connection is not in state -1 or -2; otherwise nothing is laid out or shown.
	 */
	public TextImportDialog(Frame owner,DBConnection currentConn) {
		super(owner);
		
		try {
			// Opens a separate connection from the caller's URL and role, so the import does not
			// run on the caller's connection. If this throws, the field stays null and the dialog
			// is never shown.
			this.currentConn = new DBConnection(currentConn.getUrl(), currentConn.getRole());
		} catch (ClassNotFoundException e) {
			Logger.getRootLogger().error(e.getMessage());
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage());
		}
		
		// Inside this constructor the bare name refers to the parameter, so the state checked is
		// the caller's connection, not the new one.
		if(currentConn.getConnState()!=-1&&currentConn.getConnState()!=-2) {
			if(this.currentConn!=null){
				setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("data_import"))));
				setTitle("Text 文本数据导入");

				java.awt.Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
				// Fills the screen less the taskbar insets and the configured border. For example,
				// a 1920 x 1080 screen with a 40 pixel bottom inset and a border of 16 x 39 gives
				// 1904 x 1001.
				this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
							 Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
	
				setLocationRelativeTo(null);
				setModal(false);
				// The size is derived from the screen, so resizing is turned off.
				setResizable(false);
				getContentPane().setLayout(new BorderLayout());
				contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
				getContentPane().add(contentPanel, BorderLayout.CENTER);
				GridBagLayout gbl_contentPanel = new GridBagLayout();
				gbl_contentPanel.columnWidths = new int[]{0, 0};
				gbl_contentPanel.rowHeights = new int[]{0, 0, 0};
				gbl_contentPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
				// Row 0, the toolbar, keeps its natural height; row 1, the tabs, takes all
				// remaining height.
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
				
				// Called last, after every part has been added. The dialog is not modal, so the
				// constructor returns at once.
				this.setVisible(true);
				}
		}
	}
	
	
	/**
	 * Each getXxx method here builds its part on the first call only and then returns the same
	 * instance, so layout code can call it more than once.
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

	private JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new JTabbedPane(JTabbedPane.TOP);
			tabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			tabbedPane.addTab("Text 文本数据", null, getPanDataFromFile(), null);
			tabbedPane.addTab("数据导入Xugu", null, getPanDataToXugu(), null);
		}
		return tabbedPane;
	}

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
			// The file text spans rows 1 to 9, leaving row 10 for the settings label and row 11
			// for the settings panel.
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
			// Shares cell (0,3) with the commit label. The 100 pixel left inset moves the spinner
			// past the label text instead of taking a new column.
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
			
			// Preferred, minimum and maximum sizes are all 180 x 100, so the list keeps that size
			// whatever weight its cell gets.
			scrollPaneDataField.setPreferredSize(new Dimension(180, 100));
			scrollPaneDataField.setMinimumSize(new Dimension(180, 100));
			scrollPaneDataField.setMaximumSize(new Dimension(180, 100));
		}
		return scrollPaneDataField;
	}
	
	/**
	 * The list itself is stored in listFileField.
	 */
	private JList getListDataField() {
		if (listFileField == null) {
			listFileField = new JList<Object>();
			listFileField.setFont(new Font("Dialog", Font.PLAIN, 12));
			listFileField.setVisibleRowCount(5);
			listFileField.setBorder(new LineBorder(Color.GRAY));
			// Single selection, so getSelectedIndex names exactly one file field.
			listFileField.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			listFileField.addListSelectionListener(new ListSelectionListener(){

				public void valueChanged(ListSelectionEvent arg0) {
					
					// An index of -1 means the selection was cleared; nothing is changed then.
					if(listFileField.getSelectedIndex()!=-1){
						
						RadioStateChange(true);
						
						// The radio buttons are set from the current separators before
						// modifyListDataField runs for the chosen field.
						if(colsplitS.equals(""))
							getRdbtnRelivatePosition().setSelected(true);
						else
							getRdbtnColCharacterS().setSelected(true);
						if(colsplitE.equals(""))
							getRdbtnLength().setSelected(true);
						else
							getRdbtnColCharacterE().setSelected(true);
						
						modifyListDataField(getListDataField().getSelectedIndex());
					}
				}
				
			});
		}
		return listFileField;
	}
}
