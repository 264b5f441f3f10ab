/*
 * Shows a dialog that looks up one table by schema and name, lists its columns so the user can
 * tick some and pick a sampling interval for each, and runs one analysis call per ticked column on
 * a background worker. The constructor sizes and places the window, builds the widgets lazily
 * through the getters, and, unless the connection state is -1 or -2, calls init and shows the
 * dialog. init runs three configured queries in order: the first yields the table id and a text
 * value, and the next two use that id to fill the selection table and the read-only statistics
 * table. The OK button runs checkOption and then an Executer, whose done step re-enables the
 * buttons and calls reload to refresh the statistics. A disabled OK button is the shared signal
 * that analysis is running; it locks the selection table and changes how closing and focus are
 * handled.
 */
package com.pelvovex.client.manager.gui.dialog.enable;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

public class AnalysisRealTableDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Style helpers applied to each panel, tab pane, table, scroll pane and combo box when it is
	 * first built; jPanelStyle_2, jTableStyle_3 and jScrollPaneStyle are each reused for two
	 * components.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JComboBoxStyle_1 comboBoxStyle_1 = new JComboBoxStyle_1();
	private JPanel jContentPane = null;
	private DBConnection currentConn;//当前连接

	private String schemaName;//数据库名称
	private String tableName;//表名称
	/**
	 * Set from the first lookup in init and used as the only parameter of the column and
	 * statistics queries; it keeps its default of 0 if that lookup throws an SQLException.
	 */
	private int tableId;//表id

	/**
	 * Scratch holders shared by init and reload: each load builds a fresh data and column vector
	 * and hands both to a new table model.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private TableAnalyzeColumnTableModel tableAnalyzeColTableModel;
	private TableStatisColumnTableModel tableStatisColTableModel;

	/**
	 * Scratch state for query building: parameters fill a MessageFormat pattern read from the
	 * application properties, and sql keeps the last query text so error reports can show it.
	 */
	private Object[] parameters;

	private MessageFormat messageFormat;

	private String sql = "";
	private JLabel lblTableName = null;
	private JTextField txtTableName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JLabel lblComment = null;
	private JTextPane jTextPane = null;
	private JTabbedPane tabInformations = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JPanel panBaseInformation = null;
	private JScrollPane jScrollPaneComment = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JScrollPane scrollPaneColumnInfo = null;
	private JTable tableColumnInfo = null;
	private JComboBox comboSampleCycle = null;
	private JLabel lblExecuteStatus;
	/**
	 * Worker started by the OK button; a new one replaces it on each accepted click.
	 */
	private Executer build = null;

	/**
	 * This is the constructor
	 * @param currentConn 
	 * @param schemaName 
	 * @param tableName 
	 */
	public AnalysisRealTableDialog(Frame frame,DBConnection currentConn,String schemaName,String tableName) {
		super(frame);
		// The fields must be set before initialize, because the text fields copy schemaName and
		// tableName when first built and init queries through currentConn.
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {

		// Makes the content panel fill the whole dialog cell in both directions.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.gridx = 0;
		
		setName("AnalysisTable");
		setTitle("分析表...");
		//设置居中
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// Fills the usable screen: the screen size minus the screen insets on each side and minus
		// the configured client border width and height.
		setSize(Application.screenWidth
				- screenInsets.left- screenInsets.right
				- Application.getClientProp().getBorderWidth(),Application.screenHeight
				- screenInsets.top - screenInsets.bottom
				- Application.getClientProp().getBorderHeight());
		setLocationRelativeTo(null);
		setIconImage(Toolkit.getDefaultToolkit().getImage(Application.readIconValue("table_analize")));
		getContentPane().setLayout(new GridBagLayout());
		getContentPane().add(getJContentPane(), gridBagConstraints1);
		setResizable(false);
		// With connection state -1 or -2 the dialog is built but neither loaded nor shown, and the
		// close listener below is never attached.
		if(currentConn.getConnState()==-1||currentConn.getConnState()==-2){
			return;
		}else{
			// init needs the widgets created by getJContentPane above, since it fills jTextPane,
			// jTable and tableColumnInfo.
			init();
			setVisible(true);
		}
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent arg0) {
				// OK is disabled only while a worker is running; in that case the notice is shown
				// and the dialog is disposed whichever option is picked, and the worker is not
				// cancelled here.
				if(getBtnOk().isEnabled()){
					getCurrentDialog().dispose();
				}else{
					JOptionPane.showConfirmDialog(Application.getMainFrame(), "正在进行表分析，关闭窗口，操作将在程序后台执行！","提示",JOptionPane.YES_NO_OPTION);
					getCurrentDialog().dispose();
				}
			}
		});
	}

	/**
	 * Runs three lookups in a fixed order; the table id must come first because both column
	 * queries are formatted with it. Each SQLException is shown, echoed with its SQL and logged,
	 * and the method then carries on with whatever rows were read.
	 */
	public void init(){
		// Schema and table names pass through Application.QuotaDatabaseObjectSin before being
		// placed into the configured pattern.
		parameters = new String[]{Application.QuotaDatabaseObjectSin(this.schemaName),Application.QuotaDatabaseObjectSin(tableName)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTablePanel.tableId"));	
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Result column 1 of the first row becomes the table id and column 2 fills the
			// read-only text pane; with no row the user is told the table does not exist, and init
			// returns before any table model is set.
			if(currentConn.getRs().next()){
				tableId = currentConn.getRs().getInt(1);
				jTextPane.setText(currentConn.getRs().getString(2));
				currentConn.closeRsAndStmt();
			}else{
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"不存在此表",
						"提示",
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(),
					e.getMessage(),
					"错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(), e);
		}

		parameters = new String[]{ Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTablePanel.columnInfo"));	
		sql = messageFormat.format(parameters);
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		try {
			currentConn.query(sql);
			// Each result row becomes six cells matching the header list below: an unticked
			// checkbox, the name, a type, two empty editable cells and a remark.
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(false);//选择
				rowdata.add(currentConn.getRs().getString(1));//列名
				// When result column 8 is true, the type cell shows VARCHAR in place of result
				// column 2.
				if(currentConn.getRs().getBoolean(8)){
					rowdata.add("VARCHAR");//数据类型
				}else{
					rowdata.add(currentConn.getRs().getString(2));//数据类型
				}
				rowdata.add("");//采样周期
				rowdata.add("");//离散采样
				rowdata.add(currentConn.getRs().getString(7)==null?"":currentConn.getRs().getString(7));//备注
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		}catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(),
					e.getMessage(),
					"错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		column.add("选择");
		column.add("列名");	
		column.add("数据类型");
		column.add("采样间隔");
		column.add("离散采样");
		column.add("备注");
		// The model takes column classes from row 0, so the leading false value makes column 0 a
		// Boolean column, which JTable draws as a checkbox.
		tableAnalyzeColTableModel = new TableAnalyzeColumnTableModel(data,column);
		jTable.setModel(tableAnalyzeColTableModel);

		// Widths are set after setModel because setting a model rebuilds the column model and
		// drops earlier widths.
		jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(50);
		jTable.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(70);
		jTable.getTableHeader().getColumnModel().getColumn(4).setPreferredWidth(70);
		jTable.getTableHeader().getColumnModel().getColumn(5).setPreferredWidth(100);
		//不可调整表头
		jTable.getTableHeader().getColumnModel().getColumn(0).setResizable(false);
		//内容列可编辑以及设置可选
		jTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(getComboSampleCycle()));

		// The statistics query also takes tableId; nulls in result columns 3 to 6 become empty
		// strings, and the new model replaces whatever the second tab showed.
		parameters = new String[]{ Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("AnalysisRealTableDialog.statisTableColumnInfor"));	
		sql = messageFormat.format(parameters);
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));//列号
				rowdata.add(currentConn.getRs().getString(2));//列名
				rowdata.add(currentConn.getRs().getString(3)==null?"":currentConn.getRs().getString(3));//最大值
				rowdata.add(currentConn.getRs().getString(4)==null?"":currentConn.getRs().getString(4));//最小值
				rowdata.add(currentConn.getRs().getString(5)==null?"":currentConn.getRs().getString(5));//重复度
				rowdata.add(currentConn.getRs().getString(6)==null?"":currentConn.getRs().getString(6));//离散度
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		}catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(),
					e.getMessage(),
					"错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		column.add("列号");
		column.add("列名");	
		column.add("最大值");
		column.add("最小值");
		column.add("重复度");
		column.add("离散度");
		tableStatisColTableModel = new TableStatisColumnTableModel(data,column);
		tableColumnInfo.setModel(tableStatisColTableModel);

		tableColumnInfo.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(50);
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(120);
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(120);
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(120);
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(4).setPreferredWidth(70);
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(5).setPreferredWidth(70);
		//不可调整表头
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(0).setResizable(false);
	}
	/**
	 * Repeats the statistics load from init, building a new model and reapplying the widths and
	 * the fixed first column because setModel resets them. It is called from the worker's done
	 * step, which runs on the event thread, and it reuses the same scratch fields as init.
	 */
	private void reload(){
		parameters = new String[]{ Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("AnalysisRealTableDialog.statisTableColumnInfor"));	
		sql = messageFormat.format(parameters);
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));//列号
				rowdata.add(currentConn.getRs().getString(2));//列名
				rowdata.add(currentConn.getRs().getString(3)==null?"":currentConn.getRs().getString(3));//最大值
				rowdata.add(currentConn.getRs().getString(4)==null?"":currentConn.getRs().getString(4));//最小值
				rowdata.add(currentConn.getRs().getString(5)==null?"":currentConn.getRs().getString(5));//重复度
				rowdata.add(currentConn.getRs().getString(6)==null?"":currentConn.getRs().getString(6));//离散度
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		}catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(),
					e.getMessage(),
					"错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		column.add("列号");
		column.add("列名");	
		column.add("最大值");
		column.add("最小值");
		column.add("重复度");
		column.add("离散度");
		tableStatisColTableModel = new TableStatisColumnTableModel(data,column);
		tableColumnInfo.setModel(tableStatisColTableModel);

		tableColumnInfo.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(50);
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(120);
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(120);
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(120);
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(4).setPreferredWidth(70);
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(5).setPreferredWidth(70);
		//不可调整表头
		tableColumnInfo.getTableHeader().getColumnModel().getColumn(0).setResizable(false);
	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Both buttons sit in row 4 anchored east; right insets of 95 for OK and 10 for Close
			// place OK to the left of Close, so the two do not overlap.
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridwidth = 2;
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.insets = new Insets(10, 0, 10, 10);
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.gridy = 4;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridwidth = 2;
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new Insets(10, 0, 10, 95);
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			gridBagConstraints10.gridy = 4;

			// Rows 0 to 2 put a label in grid column 0 beside the name, schema and comment fields
			// in column 1, row 3 holds the tabs across both columns, and row 4 holds the status
			// label at the west edge with the buttons.
			GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
			gridBagConstraints111.gridwidth = 2;
			gridBagConstraints111.anchor = GridBagConstraints.WEST;
			gridBagConstraints111.insets = new Insets(10, 20, 10, 0);
			gridBagConstraints111.gridx = 0;
			gridBagConstraints111.gridy = 4;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 3;
			gridBagConstraints4.weightx = 1.0;
			// Only the tabs get weighty 1, so they take all spare height.
			gridBagConstraints4.weighty = 1.0;
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(10, 20, 5, 10);
			GridBagConstraints gridBagConstraints82 = new GridBagConstraints();
			gridBagConstraints82.fill = GridBagConstraints.BOTH;
			gridBagConstraints82.gridy = 2;
			gridBagConstraints82.weightx = 1.0;
			// weighty 0 keeps the comment row at its 40-pixel preferred height while it still
			// stretches horizontally.
			gridBagConstraints82.weighty = 0.0;
			gridBagConstraints82.insets = new Insets(8, 20, 5, 10);
			gridBagConstraints82.gridx = 1;
			GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
			gridBagConstraints81.gridx = 0;
			gridBagConstraints81.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints81.insets = new Insets(8, 20, 5, 5);
			gridBagConstraints81.gridy = 2;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints21.gridy = 1;
			gridBagConstraints21.weightx = 1.0;
			gridBagConstraints21.insets = new Insets(6, 20, 5, 10);
			gridBagConstraints21.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(6, 20, 5, 5);
			gridBagConstraints3.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("模    式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(15, 20, 5, 10);
			gridBagConstraints2.anchor = GridBagConstraints.CENTER;
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(15, 20, 5, 5);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			lblTableName = new JLabel();
			lblTableName.setText("表    名");
			lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblTableName, gridBagConstraints1);
			jContentPane.add(getTxtTableName(), gridBagConstraints2);
			jContentPane.add(lblSchemaName, gridBagConstraints3);
			jContentPane.add(getTxtSchemaName(), gridBagConstraints21);
			jContentPane.add(lblComment, gridBagConstraints81);
			jContentPane.add(getJScrollPaneComment(), gridBagConstraints82);
			jContentPane.add(getTabInformations(), gridBagConstraints4);
			jContentPane.add(getLblExecuteStatus(),gridBagConstraints111);
			jContentPane.add(getBtnOk(), gridBagConstraints10);
			jContentPane.add(getBtnReset(), gridBagConstraints11);
			// Styling runs after every child is added.
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}
	/**
	 * This method initializes TxtTableName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTableName() {
		if (txtTableName == null) {
			txtTableName = new JTextField();
			// Read-only and filled from tableName, which is why the constructor sets the fields
			// before initialize.
			txtTableName.setEditable(false);
			txtTableName.setText(tableName);
		}
		return txtTableName;
	}
	/**
	 * This method initializes TxtSchemaName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
			txtSchemaName.setText(schemaName);
		}
		return txtSchemaName;
	}
	/**
	 * This method initializes JScrollPaneComment	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPaneComment() {
		if (jScrollPaneComment == null) {
			jScrollPaneComment = new JScrollPane();
			jScrollPaneComment.setViewportView(getJTextPane());
			// Pinned at 40 by 40; its grid cell still stretches it horizontally because the
			// constraints fill both ways with weightx 1.
			jScrollPaneComment.setPreferredSize(new Dimension(40, 40));
			jScrollPaneComment.setMinimumSize(new Dimension(40, 40));
			jScrollPaneComment.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPaneComment;
	}
	/**
	 * This method initializes JTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBackground(new Color(238, 238, 238));
			// Read-only; init writes the second value of the table lookup row into it.
			jTextPane.setEditable(false);
		}
		return jTextPane;
	}
	/**
	 * This method initializes tabInformations	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getTabInformations() {
		if (tabInformations == null) {
			tabInformations = new JTabbedPane();
			tabInformations.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Tab 0 holds the tickable column list and tab 1 the statistics that reload refreshes.
			tabInformations.addTab("选择分析表列", null, getPanBaseInformation(), null);
			tabInformations.addTab("查看表列信息", null, getScrollPaneColumnInfo(), null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(tabInformations);
		}
		return tabInformations;
	}
	/**
	 * This method initializes panBaseInformation	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanBaseInformation() {
		if (panBaseInformation == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			panBaseInformation = new JPanel();
			panBaseInformation.setLayout(new GridBagLayout());
			panBaseInformation.add(getJScrollPane(), gridBagConstraints5);
			jPanelStyle_2.setStyle(panBaseInformation);
		}
		return panBaseInformation;
	}
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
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
			jTable.addFocusListener(new FocusListener(){

				public void focusGained(FocusEvent arg0) {
					// The hint is restored only while OK is enabled, so gaining focus does not
					// overwrite the running message during an analysis.
					if(getBtnOk().isEnabled()){
						lblExecuteStatus.setText("请选择待分析的表列！");
					}
					return;
					
				}

				public void focusLost(FocusEvent arg0) {
					return;
				}
				
			});
		}
		return jTable;
	}
	
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(java.awt.event.KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(checkOption()){

						// A new Executer is made for each accepted click, since a SwingWorker can
						// be executed only once.
						build = new Executer();
						build.execute();
					}
				}
			});
		}
		return btnOk;
	}
	/**
	 * This method initializes btnReset	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					// The worker disables this button while it runs, so this disposes the dialog
					// directly.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	/**
	 * This method initializes scrollPaneColumnInfo	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScrollPaneColumnInfo() {
		if (scrollPaneColumnInfo == null) {
			scrollPaneColumnInfo = new JScrollPane();
			scrollPaneColumnInfo.setViewportView(getJTableColumnInfo());
			jScrollPaneStyle.setStyle(scrollPaneColumnInfo);
		}
		return scrollPaneColumnInfo;
	}
	/**
	 * This method initializes jTableColumnInfo	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTableColumnInfo() {
		if (tableColumnInfo == null) {
			tableColumnInfo = new JTable();
			jTableStyle_3.setStyle(tableColumnInfo);
		}
		return tableColumnInfo;
	}
	/**
	 * This method initializes comboSampleCycle	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboSampleCycle() {
		if (comboSampleCycle == null) {
			comboSampleCycle = new JComboBox<>();
			comboSampleCycle.setBackground(Color.white);
			comboSampleCycle.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Editable, so values other than 1, 10, 20, 50 and 100 can be typed; checkOption
			// rejects any that Integer.parseInt cannot read.
			comboSampleCycle.setModel(new DefaultComboBoxModel<>(new String[]{"1","10","20","50","100"}));
			comboSampleCycle.setSelectedIndex(1);//默认值为10
			comboBoxStyle_1.setStyle(comboSampleCycle);
			comboSampleCycle.setEditable(true);
		}
		return comboSampleCycle;
	}
	/**
	 * Lets the anonymous listeners and inner classes reach the dialog, where this would name the
	 * inner object.
	 */
	private AnalysisRealTableDialog getCurrentDialog(){
		return this;
	}
	/**
	 * 自定义表模型，主要是获取选中的列的信息
	 * 
	 * 
	 */
	private class TableAnalyzeColumnTableModel extends EditableTableModel{

		private static final long serialVersionUID = 1L;

		public TableAnalyzeColumnTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Returns the class of the row-0 value, or String when that cell is null; for the
		 * selection data column 0 gives Boolean and the rest give String.
		 */
		public Class<?> getColumnClass(int columnIndex){
			if(getValueAt(0,columnIndex)==null)
				return "<null>".getClass();
			return super.getValueAt(0, columnIndex).getClass();
		}

		/**
		 * Every cell is locked while OK is disabled. Otherwise column 0 is editable, columns 1, 2
		 * and 5 never are, and columns 3 and 4 open only when the row's checkbox is ticked; for
		 * example, with cell 0 false, clicking cell 3 does nothing until the box is ticked.
		 */
		public boolean isCellEditable(int row, int column) {
			if(!getBtnOk().isEnabled())
				return false;
			if(column == 3||column ==4){//采样周期、离散采样
				if(!Boolean.valueOf(jTable.getValueAt(row, 0).toString()))//如果选择列未被选中，则采样周期、离散采样都不能编辑
					return false;
			}else if(column==1||column==2||column==5) {//列名、数据类型、备注不可编辑
				return false;
			}
			return true;
		}
	}
	/**
	 * 自定义表模型，
	 * 
	 * 
	 */
	private class TableStatisColumnTableModel extends EditableTableModel{

		private static final long serialVersionUID = 1L;

		public TableStatisColumnTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		public Class<?> getColumnClass(int columnIndex){
			if(getValueAt(0,columnIndex)==null)
				return "<null>".getClass();
			return super.getValueAt(0, columnIndex).getClass();
		}

		/**
		 * Statistics are display-only; reload replaces the whole model instead of editing cells.
		 */
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}
	/**
	 * This method initializes lblExecuteStatus	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblExecuteStatus() {
		if (lblExecuteStatus == null) {
			// Starting hint; the focus listener and the worker's done step also rewrite this text.
			lblExecuteStatus = new JLabel("请选择待分析的表列！");
			lblExecuteStatus.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application
							.getResourcePath(Application.readIconValue("xgconfig")))));
			lblExecuteStatus.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblExecuteStatus;
	}

	/**
	 * Walks every row. A ticked row with an empty or non-integer interval shows an error and stops
	 * the loop with false; a ticked row with a valid interval sets the flag to true, and later
	 * unticked rows leave it true. The missing-selection message appears only when the flag is
	 * still false on the last row.
	 */
	private boolean checkOption() {
		boolean checkOk = false;
		// Example with three rows where only row 1 is ticked with 10: row 0 leaves false, row 1
		// sets true, row 2 keeps true, and the result is true. With none ticked, row 2 is the last
		// row and shows the message. With zero rows, the loop is skipped and false is returned
		// with no message.
		for(int row=0;row<jTable.getRowCount();row++){
			if(Boolean.valueOf(jTable.getValueAt(row, 0).toString())){//该列被选中
				// Returning here by break skips the last-row check, so only one message is shown.
				if(jTable.getValueAt(row, 3).toString().equals("")){//采样周期
					JOptionPane.showMessageDialog(this.getCurrentDialog(),
							"列："+jTable.getValueAt(row, 1).toString()+"上未设置采样周期！",
							"错误",
							JOptionPane.ERROR_MESSAGE);
					checkOk = false;
					break;
				}else{
					try {
						Integer.parseInt(jTable.getValueAt(row, 3).toString());
					} catch (NumberFormatException nfe) {
						JOptionPane.showMessageDialog(this.getCurrentDialog(),
								"列："+jTable.getValueAt(row, 1).toString()+"上的采样周期不是有效整数！",
								"错误",
								JOptionPane.ERROR_MESSAGE);
						checkOk = false;
						break;
					}
					checkOk = true;
				}
			}
			if(!checkOk){
				if(row==(jTable.getRowCount()-1)){
					JOptionPane.showMessageDialog(this.getCurrentDialog(),
							"请至少选择一个分析列！",
							"错误",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		}	
		return checkOk;
	}
	private class Executer extends SwingWorker<Void, Void> {  

		@Override  
		protected Void doInBackground() throws Exception {  
			// Runs one analysis call per ticked row in table order, using the interval that
			// checkOption already validated.
			String execsql = "";
			for(int row=0;row<jTable.getRowCount();row++){
				if(Boolean.valueOf(jTable.getValueAt(row, 0).toString())){
					//开始执行
					lblExecuteStatus.setText("正在执行，请稍候...");
					// Both buttons are disabled here, which makes isCellEditable lock the table
					// and changes window closing; done turns them back on.
					getBtnOk().setEnabled(false);
					getBtnReset().setEnabled(false);

					//字符串字面量中的单引号需转义
					execsql = "call dbms_stat.analyze_table('"+
							schemaName.replace("'", "''")+"."+tableName.replace("'", "''")+"','"+
							jTable.getValueAt(row, 1).toString().replace("'", "''")+"',"+
							Integer.parseInt(jTable.getValueAt(row, 3).toString())+
							",null)";
					// The statement is closed by try-with-resources, and each column is committed
					// on its own, so earlier columns stay committed if a later one fails.
					try (Statement st = currentConn.getConn().createStatement()) {
						st.executeQuery(execsql);
						currentConn.commit();
						Application.outputExecuteInfo("执行成功",execsql);
					} catch (SQLException e) {
						// A failing column is reported and logged, and the loop goes on to the
						// next ticked row.
						JOptionPane.showMessageDialog(getCurrentDialog(),
								e.getMessage(),
								"错误",
								JOptionPane.ERROR_MESSAGE);
						Application.outputExecuteInfo(e.getMessage(),execsql);
						Logger.getRootLogger().error(e.getMessage(), e);
					}
				}

			}
			return null;
		}  

			@Override  
			protected void done() {  
				lblExecuteStatus.setText("分析表列信息结束！");
				getBtnOk().setEnabled(true);
				getBtnReset().setEnabled(true);
				getCurrentDialog().repaint();
				reload();
			}  
	}
}
