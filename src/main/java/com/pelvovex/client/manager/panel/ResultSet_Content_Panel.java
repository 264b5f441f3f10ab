/*
 * Shows a JDBC result set in a Swing table with a small toolbar and a right-click menu. load or
 * load2 first copies the column metadata into resultFields, then copies rows into data until the
 * client's configured page size is reached. CLOB, BLOB and BINARY cells are shown as placeholders,
 * and their objects are kept in bigdata under a "row,column" key. If the page limit is reached, a
 * BigDataThread reads the remaining rows into next_data, and the loader waits for it with join
 * before it installs the cell renderers. That thread shares rs, metaData, resultSetNum, rowdata
 * and bigdata with the loaders, and it stops early when less than 15% of the heap is left. Each
 * mouse release on the table records rowPos and colPos and shows the clicked column's name and
 * type in the enclosing editor tab.
 */
package com.pelvovex.client.manager.panel;

import com.alee.laf.table.WebTable;
import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.ConnectionPropBean;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.gui.dialog.exp.JTableExportCommand;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JMenuItemStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_6;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_7;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.cloudjdbc.Statement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * 执行结果集组件
 *
 */
public class ResultSet_Content_Panel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	
	private JScrollPane jScrollPane = null;
	
	/**
	 * Created lazily by getJTable. The loaders use this field directly, so initialize, which the
	 * constructor calls, must have run before load or load2.
	 */
	private WebTable jTable = null;
	
	private JScrollPaneStyle jScrollPaneStyle_1 = new JScrollPaneStyle();
	
	private JTableStyle_7 jTableStyle_7 = new JTableStyle_7();
	
	private JMenuItemStyle_1 jMenuItemStyle_1 = new JMenuItemStyle_1();
	
	/**
	 * One button instance is shared by every row of column 0, through ButtonCellRenderer. It is
	 * reconfigured on each paint rather than created per row.
	 */
	private JButton btnCurrentTableCellRenderer = null;
	
	/**
	 * Kept so that BigDataThread can copy its SQL effect counts and close it, but only when
	 * collection was stopped early.
	 */
	private Statement stmt;
	 
	/**
	 * The same cursor is read first by the loader and then by BigDataThread. The thread closes it
	 * when it finishes.
	 */
	private ResultSet rs;
	
	/**
	 * Used only to name the background thread and in log messages.
	 */
	private int id;
	
	/**
	 * The row currently being built. It is a field, so the loaders and BigDataThread each replace
	 * it with a new vector for every row they read.
	 */
	private Vector<Object> rowdata;
	
	//执行结果集存储，用于表格展示
	private Vector<Vector<Object>> data;
	
	//大字段数据存储，键为"行,列"
	private HashMap<String, Object> bigdata;
	
	//后台数据收集线程获取的结果集数据
	private Vector<Vector<Object>> next_data;
	
	/**
	 * Header labels for the model: a blank indicator column, the sequence-number column, then one
	 * label per result column. Model column i+1 therefore holds result column i.
	 */
	private Vector<Object> column;

	private JPopupMenu jPopupMenu = null;

	private JMenuItem jMenuItem = null;
	
	private JMenuItem jMenuItem1 = null;

	private JPanel panTools = null;
	
	private ResultSetMetaData metaData;
	
	private UneditableTableModel currentTableModel;
	
	/**
	 * Running count of rows read, which is also the 1-based sequence number of the last row.
	 * Neither loader resets it, so it carries over if the same panel is loaded again, and it keeps
	 * counting inside BigDataThread.
	 */
	private int resultSetNum = 0;
	
	/**
	 * Also registered in Application's data-collection map under the selected tab index, so it can
	 * be reached from outside the panel.
	 */
	public BigDataThread bigDataThread;

	private JLabel jLabelSplit1 = null;

	private JLabel jLabelSplit2 = null;

	private JButton btnTypeSet = null;

	private JButton btnTypeSelect = null;

	private JButton btnEditData = null;

	private JButton btnInsertRecord = null;

	private JButton btnDeleteRecord = null;

	private JButton btnPostRecord = null;

	/**
	 * Enabled by the loaders only when the page limit was reached, that is, when more rows may
	 * follow.
	 */
	private JButton btnNextPage = null;

	private JButton btnLastPage = null;
	
	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
	
	private JPanelStyle_6 jPanelStyle_6 = new JPanelStyle_6();

	/**
	 * Reset to 0 by each load.
	 */
	private int currentPage;
	
	/**
	 * View row and column of the most recent mouse release inside the table. Both are updated
	 * before the popup is shown.
	 */
	private int rowPos;
	
	private int colPos;
	
	/**
	 * One map per result column, in column order. The keys are SchemaName, TableName, ColumnName,
	 * ColumnTypeName, ColumnPrecision and ColumnScale, and precision and scale are stored as
	 * strings. Entry k describes table column k+2.
	 */
	private Vector<HashMap<String, String>> resultFields;
	
	//JVM获取实例
	private Runtime resultset_runtime = Runtime.getRuntime();
	
	//只是过渡的标志，判断结果集加载成功失败(自定义数据类型进入异常捕获)
	private boolean judge = true;
	
	/**
	 * 构造器，调用组件初始化方法
	 */
	public ResultSet_Content_Panel(){
		// The components must exist before load is called, because the loaders write directly into
		// jTable.
		super();
		// 初始化组件
		initialize();
	}

	/**
	 * 根据查询语句的执行结果集装载表的数据（有大小限制）
	 * @param stmt
	 * @param rs
	 * @return boolean
	 */
	public boolean load(Statement stmt, ResultSet rs, int id, ConnectionPropBean connProp){
		// Rebuilds the table from rs. It returns judge, which is false after a SQLException and
		// otherwise keeps its last value, initially true.
		this.stmt = stmt;
		this.rs = rs;
		this.id = id;
		
		try {
			// New containers replace those of any earlier load, so the keys in bigdata always
			// refer to the rows of this load.
			column = new Vector<Object>();
			data = new Vector<Vector<Object>>();
			bigdata = new HashMap<String, Object>();
			metaData = rs.getMetaData();
			// Clears the application-wide list of statement effect counts. BigDataThread refills
			// it, but only when it is stopped early.
			Application.getRsSqlEffectCountVector().removeAllElements();
			
			//获取结果集字段信息
			resultFields = new Vector<HashMap<String,String>>();
			// JDBC column indexes start at 1, so entry i-1 of resultFields describes column i.
			for(int i=1; i<=metaData.getColumnCount(); i++) {
				HashMap<String, String> field = new HashMap<String, String>();
				field.put("SchemaName", metaData.getSchemaName(i));
				field.put("TableName", metaData.getTableName(i));
				field.put("ColumnName", metaData.getColumnName(i));
				field.put("ColumnTypeName", metaData.getColumnTypeName(i));
				field.put("ColumnPrecision", String.valueOf(metaData.getPrecision(i)));
				field.put("ColumnScale", String.valueOf(metaData.getScale(i)));
				resultFields.add(field);
			}
			
			//遍历结果集
			while(resultSetNum + 1 <= Application.getClientProp().getSize() && rs.next()) {
				
				rowdata = new Vector<Object>();
				rowdata.add(""); //第一列为当前行指示器
				// The pre-increment gives a 1-based number, so the first row shows 1.
				rowdata.add(++resultSetNum);
				
				for (int i=1; i<=metaData.getColumnCount(); i++) {	
					
					// Large columns show only a tag, or "<null>", and the real object goes into
					// bigdata. The key is the 0-based model row and the model column. For example,
					// a CLOB in the first result column of the first row is keyed "0,2".
					if (metaData.getColumnTypeName(i).equals("CLOB")) {
						rowdata.add(rs.getClob(i) == null ? "<null>" : "<CLOB>");
						bigdata.put((resultSetNum - 1) + "," + (i + 1), rs.getClob(i));
					} else if (metaData.getColumnTypeName(i).equals("BLOB")) {
						rowdata.add(rs.getBlob(i) == null ? "<null>" : "<BLOB>");
						bigdata.put((resultSetNum - 1) + "," + (i + 1), rs.getBlob(i));
					} else if (metaData.getColumnTypeName(i).equals("BINARY")) {
						rowdata.add(rs.getBlob(i) == null ? "<null>" : "<BINARY>");
						bigdata.put((resultSetNum - 1) + "," + (i + 1), rs.getBinaryStream(i));
					} else {
						// Every other value is turned into its string form, so the model holds
						// strings and integers rather than typed column values.
						rowdata.add(rs.getObject(i) == null ? "<null>" : rs.getObject(i).toString());
					}
				}
				
				judge = true;
				data.add(rowdata);
			}

			//列名解析
			column.add("");
			column.add("序号");
			for (int i=1; i<=metaData.getColumnCount(); i++) {
				// The label, such as an SQL alias, is used when present, and the plain column name
				// otherwise.
				if (metaData.getColumnLabel(i) != null)
					column.add(metaData.getColumnLabel(i));
				else
					column.add(metaData.getColumnName(i));
				
				// This runs for each column, so the table keeps the table name of the last column.
				jTable.setName(metaData.getTableName(i));	
			}
			
			// Under the JDBC contract, getRow returns 0 when the cursor has moved past the last
			// row. A short result therefore disables paging, and a loop that stopped at the limit,
			// where getRow equals the size, enables it.
			if (rs.getRow() >= Application.getClientProp().getSize()){
				getBtnNextPage().setEnabled(true);
				getBtnLastPage().setEnabled(true);
			}
			else {
				getBtnNextPage().setEnabled(false);
				getBtnLastPage().setEnabled(false);
			}
			
			if (currentTableModel != null)
				currentTableModel = null;
			
			currentTableModel = new UneditableTableModel(data, column);
			
			// setModel rebuilds the table's columns, so widths and renderers must be set after
			// this call.
			jTable.setModel(currentTableModel);
			
			setCurrentPage(0);
			
			setCurrentTableModel(currentTableModel);
			
			// Auto-resize is turned off so that the fixed widths below hold and a horizontal
			// scroll bar appears: 20 for the indicator column, 30 for the sequence column and 119
			// for each data column.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			
			jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
			
			jTable.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(30);
			
			for (int i=2; i<column.size(); i++) {
				jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(119);
			}
				
			// This is also true when the result has exactly size rows. In that case the thread
			// starts, its first rs.next() returns false, and it just closes rs.
			if(resultSetNum >= Application.getClientProp().getSize()) {
				//后台一直收集其他数据
				Logger.getRootLogger().debug("启动后台数据收集线程[结果集_" + id + "]");
				bigDataThread = new BigDataThread("后台数据收集线程[结果集_" + id + "]");
				// The map key is the index of the tab selected at this moment.
				Application.getDataCollectThread().put(Application.getMainTabbedPane().getSelectedIndex(), bigDataThread);
				bigDataThread.start();
				// join blocks the calling thread until collection ends, either because rows run
				// out or because memory runs low. The extra rows go to next_data, not into this
				// model.
				bigDataThread.join();
			}
			
			// Column 0 gets the shared indicator button. Every other column gets its own
			// ColorCellRenderer instance.
			for (int i=0; i<currentTableModel.getColumnCount(); i++) {
				if (i == 0)
					jTable.getColumnModel().getColumn(i).
							setCellRenderer(new ButtonCellRenderer(this.getBtnCurrentTableCellRenderer()));
				else
					jTable.getColumnModel().getColumn(i).setCellRenderer(new ColorCellRenderer());
			}
		
			// Clicks select whole rows and not single columns.
			jTable.setRowSelectionAllowed(true);
			jTable.setColumnSelectionAllowed(false);	
			
		} catch (SQLException e) {
			// The component of the selected tab is cast to Edit_Content_Panel, so this path needs
			// that tab to hold such a panel.
			int selectedIndex = Application.getMainTabbedPane().getSelectedIndex();
			Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
					.getMainTabbedPane().getComponentAt(selectedIndex);
			edit_content_panel.getMessagePane().setText("无法显示自定义数据类型");
			// Only this exception path sets false. An InterruptedException leaves judge at the
			// value set by the last row read.
			judge = false;
			Logger.getRootLogger().error("执行结果集面板获取结果集元信息时发生SQLException异常！", e);
		} catch (InterruptedException e) {
			Logger.getRootLogger().error("后台数据收集线程[结果集_" + id 
					+ "], 等待当前线程执行结束时发生InterruptedException异常！", e);
		} finally {
			// Runs after either outcome. It logs the total row count, including any rows
			// BigDataThread added.
			Logger.getRootLogger().debug("数据收集线程[结果集_" 
					+ id + "]返回记录数：" + resultSetNum);
		}
		
		return judge;
	}
	
	/**
	 * 根据查询语句的执行结果集装载表的数据（有大小限制，且每次最多读取fetchSize条）
	 * @param stmt
	 * @param rs
	 * @return boolean
	 */
	public boolean load2(Statement stmt, ResultSet rs, int id, ConnectionPropBean connProp, int fetchSize){
		// Follows the same steps as load. Only the row loop differs, because it also stops after
		// fetchSize rows.
		this.stmt = stmt;
		this.rs = rs;
		this.id = id;
		
		try {
			
			column = new Vector<Object>();
			data = new Vector<Vector<Object>>();
			bigdata = new HashMap<String, Object>();
			metaData = rs.getMetaData();
			Application.getRsSqlEffectCountVector().removeAllElements();
			
			//获取结果集字段信息
			resultFields = new Vector<HashMap<String,String>>();
			for(int i=1; i<=metaData.getColumnCount(); i++) {
				HashMap<String, String> field = new HashMap<String, String>();
				field.put("SchemaName", metaData.getSchemaName(i));
				field.put("TableName", metaData.getTableName(i));
				field.put("ColumnName", metaData.getColumnName(i));
				field.put("ColumnTypeName", metaData.getColumnTypeName(i));
				field.put("ColumnPrecision", String.valueOf(metaData.getPrecision(i)));
				field.put("ColumnScale", String.valueOf(metaData.getScale(i)));
				resultFields.add(field);
			}
			
			// Counts only the rows of this call, unlike resultSetNum, which carries over between
			// loads.
			int rowcount = 0;
			//遍历结果集
			while(resultSetNum + 1 <= Application.getClientProp().getSize() && rowcount < fetchSize && rs.next()) {
								
				rowdata = new Vector<Object>();
				rowdata.add(""); //第一列为当前行指示器
				rowdata.add(++resultSetNum);
				
				rowcount++;
				
				for (int i=1; i<=metaData.getColumnCount(); i++) {	
					
					// Same placeholder scheme as load: the tag goes in the cell and the object
					// goes into bigdata under the key "modelRow,modelColumn".
					if (metaData.getColumnTypeName(i).equals("CLOB")) {
						rowdata.add(rs.getClob(i) == null ? "<null>" : "<CLOB>");
						bigdata.put((resultSetNum - 1) + "," + (i + 1), rs.getClob(i));
					} else if (metaData.getColumnTypeName(i).equals("BLOB")) {
						rowdata.add(rs.getBlob(i) == null ? "<null>" : "<BLOB>");
						bigdata.put((resultSetNum - 1) + "," + (i + 1), rs.getBlob(i));
					} else if (metaData.getColumnTypeName(i).equals("BINARY")) {
						rowdata.add(rs.getBlob(i) == null ? "<null>" : "<BINARY>");
						bigdata.put((resultSetNum - 1) + "," + (i + 1), rs.getBinaryStream(i));
					} else {
						rowdata.add(rs.getObject(i) == null ? "<null>" : rs.getObject(i).toString());
					}
				}
				judge = true;
				data.add(rowdata);
			}

			//列名解析
			column.add("");
			column.add("序号");
			// The label is used when present and the name otherwise. The table name ends up as
			// that of the last column.
			for (int i=1; i<=metaData.getColumnCount(); i++) {
				if (metaData.getColumnLabel(i) != null)
					column.add(metaData.getColumnLabel(i));
				else
					column.add(metaData.getColumnName(i));
				
				jTable.setName(metaData.getTableName(i));	
			}
			
			// Paging is enabled only when the cursor row has reached the configured size.
			if (rs.getRow() >= Application.getClientProp().getSize()){
				getBtnNextPage().setEnabled(true);
				getBtnLastPage().setEnabled(true);
			}
			else {
				getBtnNextPage().setEnabled(false);
				getBtnLastPage().setEnabled(false);
			}
			
			if (currentTableModel != null)
				currentTableModel = null;
			
			// setModel rebuilds the columns, which is why the widths and renderers below come
			// after it.
			currentTableModel = new UneditableTableModel(data, column);
			
			jTable.setModel(currentTableModel);
			
			setCurrentPage(0);
			
			setCurrentTableModel(currentTableModel);
			
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			
			jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
			
			jTable.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(30);
			
			for (int i=2; i<column.size(); i++) {
				jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(119);
			}
				
			// The background collector starts only when the page limit was reached, and this call
			// waits for it to finish.
			if(resultSetNum >= Application.getClientProp().getSize()) {
				//后台一直收集其他数据
				Logger.getRootLogger().debug("启动后台数据收集线程[结果集_" + id + "]");
				bigDataThread = new BigDataThread("后台数据收集线程[结果集_" + id + "]");
				Application.getDataCollectThread().put(Application.getMainTabbedPane().getSelectedIndex(), bigDataThread);
				bigDataThread.start();
				bigDataThread.join();
			}
			
			for (int i=0; i<currentTableModel.getColumnCount(); i++) {
				if (i == 0)
					jTable.getColumnModel().getColumn(i).
							setCellRenderer(new ButtonCellRenderer(this.getBtnCurrentTableCellRenderer()));
				else
					jTable.getColumnModel().getColumn(i).setCellRenderer(new ColorCellRenderer());
			}
				
			jTable.setRowSelectionAllowed(true);
			jTable.setColumnSelectionAllowed(false);
			
		} catch (SQLException e) {
			// Reports the failure in the editor tab's message pane and returns false.
			int selectedIndex = Application.getMainTabbedPane().getSelectedIndex();
			Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
					.getMainTabbedPane().getComponentAt(selectedIndex);
			edit_content_panel.getMessagePane().setText("无法显示自定义数据类型");
			judge = false;
			Logger.getRootLogger().error("执行结果集面板获取结果集元信息时发生SQLException异常！", e);
		} catch (InterruptedException e) {
			Logger.getRootLogger().error("后台数据收集线程[结果集_" + id 
					+ "], 等待当前线程执行结束时发生InterruptedException异常！", e);
		} finally {
			Logger.getRootLogger().debug("数据收集线程[结果集_" 
					+ id + "]返回记录数：" + resultSetNum);
		}
		
		return judge;
	}
	
	/**
	 * 获取后台数据收集线程读取的结果集数据
	 * @return Vector<Vector<Object>>
	 */
	public Vector<Vector<Object>> getData() {
		// Null until a BigDataThread has started. After that it is the same vector the thread
		// appends to.
		return this.next_data;
	}

	/**
	 * 数据设置到next_data中
	 * @param next_data
	 * @return void
	 */
	public void setData(Vector<Vector<Object>> next_data) {
		this.next_data = next_data;
	}

	/**
	 * 获取表格数据模型
	 * @return UneditableTableModel
	 */
	public UneditableTableModel getCurrentTableModel() {
		return currentTableModel;
	}
	
	/**
	 * 获取大数据的Map
	 * @return HashMap<String,Object>
	 */
	public HashMap<String, Object> getBigdata() {
		// Keys have the form "row,column", where the row counts from 0 across both data and
		// next_data and the column is the model column.
		return bigdata;
	}

	public void setBigdata(HashMap<String, Object> bigdata) {
		this.bigdata = bigdata;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setCurrentTableModel(UneditableTableModel currentTableModel) {
		this.currentTableModel = currentTableModel;
	}

	/**
	 * 数据单元格渲染，按行交替着色
	 *
	 */
	private class ColorCellRenderer extends DefaultTableCellRenderer {
		
		private static final long serialVersionUID = 1L;

		/**
		 * Each column gets its own instance, and only instances for columns above 1 ever call
		 * setBackground, so the sequence column keeps the default background.
		 * DefaultTableCellRenderer stores this as the unselected background, so selected cells
		 * still use the table's selection colour. Row 0 is light blue, row 4 is cream and row 3 is
		 * white.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

			//修改部分数据单元格颜色，便于肉眼识别
			if (column > 1) {
				if (row == 0){
					setBackground(new Color(228, 238, 252));
				} else {
					if (row % 2 == 0){
						setBackground(new Color(254, 247, 228));
					} else {
						setBackground(Color.white);
					}
				}
			}

			return super.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
		}
	}
	
	/**
	 * Created once and shared by every indicator cell.
	 */
	private JButton getBtnCurrentTableCellRenderer(){
		if(btnCurrentTableCellRenderer == null){
			btnCurrentTableCellRenderer = new JButton();
			btnCurrentTableCellRenderer.setBackground(new Color(228, 238, 252));
		}
		return btnCurrentTableCellRenderer;
	}
	
	/**
	 * 单元格渲染
	 *
	 */
	private class ButtonCellRenderer implements TableCellRenderer{

		private JButton button = null;
		
		private ButtonCellRenderer(JButton button){
			this.button = button;
		}
		
		/**
		 * The same button is returned for every row. That is why the icon and tooltip are reset on
		 * each call: without this, the last selected row's icon would be painted on every row.
		 * Only the first selected row, as given by getSelectedRow, gets the icon.
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			button.setBorder(null);
			if (table.getSelectedRow() == row) {
				button.setIcon(new ImageIcon(
						Toolkit
								.getDefaultToolkit()
								.getImage(
										Application
												.getResourcePath(Application
														.readIconValue("east")))));
				button.setToolTipText("当前位置");
			}
			else {
				button.setIcon(null);
				button.setToolTipText(null);
			}
			return button;
		}
	}

	/**
	 * 初始化组件
	 * @return void
	 */
	private void initialize() {
		// A two-row grid. The toolbar in row 0 stretches only horizontally, and the scroll pane in
		// row 1 takes all extra width and height.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.gridx = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 0.0;
		this.setSize(506, 327);
		this.setLayout(new GridBagLayout());
		this.add(getPanTools(), gridBagConstraints);
		this.add(getJScrollPane(), gridBagConstraints1);
	}

	/** 
	 * 获取面板组件：工具条
	 * @return JPanel
	 */
	private JPanel getPanTools() {
		// Only five components are placed: the two style buttons, the first separator, next page
		// and last page. The unused grid columns between them have nothing in them and take no
		// width.
		if (panTools == null) {
			jLabelSplit1 = new JLabel();
			jLabelSplit1.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application.readIconValue("vertical2")))));
			jLabelSplit2 = new JLabel();
			jLabelSplit2.setIcon(new ImageIcon(Toolkit
					.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(Application.readIconValue("vertical2")))));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 9;
			gridBagConstraints10.anchor = GridBagConstraints.CENTER;
			gridBagConstraints10.weightx = 1.0;
			// This second anchor assignment replaces CENTER. Together with weightx 1, it lets the
			// last-page cell absorb the spare width while its button stays at the left edge.
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints10.gridy = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 8;
			gridBagConstraints9.anchor = GridBagConstraints.CENTER;
			gridBagConstraints9.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints9.gridy = 0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 7;
			gridBagConstraints8.anchor = GridBagConstraints.CENTER;
			gridBagConstraints8.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints8.gridy = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 6;
			gridBagConstraints7.anchor = GridBagConstraints.CENTER;
			gridBagConstraints7.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints7.gridy = 0;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 5;
			gridBagConstraints6.anchor = GridBagConstraints.CENTER;
			gridBagConstraints6.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints6.gridy = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 4;
			gridBagConstraints5.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints5.gridy = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 3;
			gridBagConstraints4.weightx = 0.0D;
			gridBagConstraints4.anchor = GridBagConstraints.CENTER;
			gridBagConstraints4.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints4.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.weightx = 0.0D;
			gridBagConstraints3.anchor = GridBagConstraints.CENTER;
			gridBagConstraints3.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints3.gridy = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints2.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(3, 13, 3, 0);
			gridBagConstraints1.gridy = 0;
			panTools = new JPanel();
			panTools.setLayout(new GridBagLayout());
			panTools.add(getBtnTypeSet(), gridBagConstraints1);
			// btnTypeSet's hover listener changes btnTypeSelect's icon as well. Events arrive only
			// after both buttons exist, because both are created here before the panel is shown.
			panTools.add(getBtnTypeSelect(), gridBagConstraints2);
			panTools.add(jLabelSplit1, gridBagConstraints3);
			panTools.add(getBtnNextPage(), gridBagConstraints9);
			panTools.add(getBtnLastPage(), gridBagConstraints10);
			jPanelStyle_6.setStyle(panTools);
		}
		return panTools;
	}

	/**
	 * 面板：样式设置按钮
	 * @return JButton
	 */
	private JButton getBtnTypeSet() {
		if (btnTypeSet == null) {
			btnTypeSet = new JButton();
			btnTypeSet.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application.readIconValue("type_set_unselect")))));
			btnTypeSet.setText(null);
			btnTypeSet.setBorder(null);
			btnTypeSet.setBackground(null);
			btnTypeSet.setToolTipText("样式设置");
			// Hovering over either style button highlights both together. When the button is
			// disabled, both keep their unselected icons. No click action is attached here.
			btnTypeSet.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if(btnTypeSet.isEnabled()) {
						btnTypeSet.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application.readIconValue("type_set_select")))));
						btnTypeSelect.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("type_select_select")))));
					} else {
						btnTypeSet.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("type_set_unselect")))));
						btnTypeSelect.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("type_select_unselect")))));
					}
				
				}
				
				public void mouseExited(MouseEvent e) {
					if(btnTypeSet.isEnabled()) {
						btnTypeSet.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("type_set_unselect")))));
							btnTypeSelect.setIcon(new ImageIcon(Toolkit
									.getDefaultToolkit()
									.getImage(
											Application.getResourcePath(Application.readIconValue("type_select_unselect")))));
					} else {
						btnTypeSet.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application.readIconValue("type_set_unselect")))));
						btnTypeSelect.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("type_select_unselect")))));
					}		
				}
			});
		}
		return btnTypeSet;
	}

	/**
	 * 面板：样式选择按钮
	 * @return JButton
	 */
	private JButton getBtnTypeSelect() {
		if (btnTypeSelect == null) {
			btnTypeSelect = new JButton();
			btnTypeSelect.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application.readIconValue("type_select_unselect")))));
			btnTypeSelect.setText(null);
			btnTypeSelect.setBorder(null);
			btnTypeSelect.setBackground(null);
			// Mirrors btnTypeSet's listener, so both buttons light up and reset as one pair
			// whichever one the mouse is over.
			btnTypeSelect.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if(btnTypeSelect.isEnabled()) {
						btnTypeSet.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application.readIconValue("type_set_select")))));
						btnTypeSelect.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("type_select_select")))));
					} else {
						btnTypeSet.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("type_set_unselect")))));
						btnTypeSelect.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("type_select_unselect")))));
					}
				
				}
				
				public void mouseExited(MouseEvent e) {
					if(btnTypeSelect.isEnabled()) {
						btnTypeSet.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("type_set_unselect")))));
							btnTypeSelect.setIcon(new ImageIcon(Toolkit
									.getDefaultToolkit()
									.getImage(
											Application.getResourcePath(Application.readIconValue("type_select_unselect")))));
					} else {
						btnTypeSet.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application.readIconValue("type_set_unselect")))));
						btnTypeSelect.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("type_select_unselect")))));
					}
				}
			});
		}
		return btnTypeSelect;
	}

	/**
	 * 面板：编辑数据按钮
	 * @return JButton
	 */
	private JButton getBtnEditData() {
		if (btnEditData == null) {
			btnEditData = new JButton();
			btnEditData.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application.readIconValue("result_edit_data_unselect")))));
			btnEditData.setText(null);
			btnEditData.setBorder(null);
			btnEditData.setBackground(null);
			btnEditData.setToolTipText("数据编辑");
			// While the button is enabled, entering shows the select icon. Leaving restores the
			// unselect icon whether the button is enabled or not.
			btnEditData.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if(ResultSet_Content_Panel.this.btnEditData.isEnabled()) {
					btnEditData.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
									.getImage(Application.getResourcePath(Application.readIconValue("result_edit_data_select")))));
					} else {
						btnEditData.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("result_edit_data_unselect")))));	
					}
				}
				public void mouseExited(MouseEvent e) {
					if(ResultSet_Content_Panel.this.btnEditData.isEnabled()) {
						btnEditData.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_edit_data_unselect")))));
					} else {
						btnEditData.setIcon(new ImageIcon(Toolkit
								.getDefaultToolkit()
								.getImage(
										Application.getResourcePath(Application.readIconValue("result_edit_data_unselect")))));
					}
				}
			});
		}
		return btnEditData;
	}

	/**
	 * 面板：插入记录按钮
	 * @return JButton
	 */
	private JButton getBtnInsertRecord() {
		if (btnInsertRecord == null) {
			btnInsertRecord = new JButton();
			btnInsertRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(Application.getResourcePath(Application.readIconValue("result_insert_unselect")))));
			btnInsertRecord.setText(null);
			btnInsertRecord.setBorder(null);
			btnInsertRecord.setBackground(null);
			btnInsertRecord.setToolTipText("插入记录");
			// Same hover scheme as the other toolbar buttons: the select icon appears only while
			// enabled.
			btnInsertRecord.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (btnInsertRecord.isEnabled()) {
					btnInsertRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
									.getImage(Application.getResourcePath(Application.readIconValue("result_insert_select")))));
					} else {
						btnInsertRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_insert_unselect")))));
					}
				}
				public void mouseExited(MouseEvent e) {
					if (btnInsertRecord.isEnabled()) {
						btnInsertRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_insert_unselect")))));
					} else {
						btnInsertRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_insert_unselect")))));
					}
				}
			});
		}
		return btnInsertRecord;
	}

	/**
	 * 面板：删除记录按钮
	 * @return JButton
	 */
	private JButton getBtnDeleteRecord() {
		if (btnDeleteRecord == null) {
			btnDeleteRecord = new JButton();
			btnDeleteRecord.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application.readIconValue("result_delete_unselect")))));
			btnDeleteRecord.setText(null);
			btnDeleteRecord.setBorder(null);
			btnDeleteRecord.setBackground(null);
			btnDeleteRecord.setToolTipText("删除记录");
			btnDeleteRecord.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (btnDeleteRecord.isEnabled()) {
						btnDeleteRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_delete_select")))));
					} else {
						btnDeleteRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_delete_unselect")))));
					}
				}
				public void mouseExited(MouseEvent e) {
					if (btnDeleteRecord.isEnabled()) {
						btnDeleteRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_delete_unselect")))));
					} else {
						btnDeleteRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_delete_unselect")))));
					}
				}
			});
		}
		return btnDeleteRecord;
	}

	/**
	 * 面板：提交修改按钮
	 * @return JButton
	 */
	private JButton getBtnPostRecord() {
		if (btnPostRecord == null) {
			btnPostRecord = new JButton();
			btnPostRecord.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application.readIconValue("result_commit_unselect")))));
			btnPostRecord.setText(null);
			btnPostRecord.setBorder(null);
			btnPostRecord.setBackground(null);
			btnPostRecord.setToolTipText("保存修改");
			btnPostRecord.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (btnPostRecord.isEnabled()) {
					btnPostRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
									.getImage(Application.getResourcePath(Application.readIconValue("result_commit_select")))));
					} else {
						btnPostRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_commit_unselect")))));
					}
				}
				public void mouseExited(MouseEvent e) {
					if (btnDeleteRecord.isEnabled()) {
						btnPostRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_commit_unselect")))));
					} else {
						btnPostRecord.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_commit_unselect")))));
					}
				}
			});
		}
		return btnPostRecord;
	}

	/**
	 * 面板：下一页
	 * @return JButton
	 */
	public JButton getBtnNextPage() {
		if (btnNextPage == null) {
			btnNextPage = new JButton();
			// setAction copies text, icon and tooltip from the registered action. The explicit
			// settings below therefore have to come after it, or the action would overwrite them.
			btnNextPage.setAction(Application.getAction("获取下一页"));
			btnNextPage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(Application.getResourcePath(Application.readIconValue("result_next_page_unselect")))));
			btnNextPage.setText(null);
			btnNextPage.setBorder(null);
			btnNextPage.setBackground(null);
			btnNextPage.setToolTipText("获取下一页");
			
			// Alt+PageDown triggers the same registered action from anywhere in the focused
			// window, even when the button itself has no focus.
			btnNextPage.registerKeyboardAction(Application.getAction("获取下一页"), 
					KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.ALT_MASK), 
					JComponent.WHEN_IN_FOCUSED_WINDOW);
			
			btnNextPage.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (btnNextPage.isEnabled()) {
						btnNextPage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_next_page_select")))));
					}
				}
				// Leaving resets the icon even when the button is disabled.
				public void mouseExited(MouseEvent e) {
					btnNextPage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(Application.getResourcePath(Application.readIconValue("result_next_page_unselect")))));
				}
			});
			jButtonStyle_2.setStyle(btnNextPage);
		}
		return btnNextPage;
	}
	
	/**
	 * 面板：最末页
	 * @return JButton
	 */
	public JButton getBtnLastPage() {
		if (btnLastPage == null) {
			btnLastPage = new JButton();
			// As with next page, the settings after setAction override the values copied from the
			// action.
			btnLastPage.setAction(Application.getAction("获取最末页"));
			btnLastPage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(Application.getResourcePath(Application.readIconValue("result_last_page_unselect")))));
			btnLastPage.setText(null);
			btnLastPage.setBorder(null);
			btnLastPage.setBackground(null);
			btnLastPage.setToolTipText("获取最末页");
			
			// Alt+End triggers the last-page action from anywhere in the focused window.
			btnLastPage.registerKeyboardAction(Application.getAction("获取最末页"), 
					KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.ALT_MASK), 
					JComponent.WHEN_IN_FOCUSED_WINDOW);
			
			jButtonStyle_2.setStyle(btnLastPage);
			btnLastPage.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (btnLastPage.isEnabled()) {
						btnLastPage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
								.getImage(Application.getResourcePath(Application.readIconValue("result_last_page_select")))));
					}
				}
				public void mouseExited(MouseEvent e) {
					btnLastPage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(Application.getResourcePath(Application.readIconValue("result_last_page_unselect")))));
				}
			});
		}
		return btnLastPage;
	}

	/**
	 * 面板：滚动
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle_1.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * 面板：结果显示表格
	 * @return WebTable
	 */
	public WebTable getJTable() {
		if (jTable == null) {
			jTable = new WebTable();
			jTableStyle_7.setStyle(jTable);
			// Single-cell selection is enabled here, but the loaders later switch the table to
			// whole-row selection.
			jTable.setCellSelectionEnabled(true);
			jTable.addMouseListener(new MouseAdapter(){
				public void mouseReleased(MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					
					// rowAtPoint and columnAtPoint return -1 outside the cells, for example in the
					// empty area below the last row. Such clicks are ignored.
					if (currentRow == -1 || currentColumn == -1)
						return;
					setRowPos(currentRow);
					setColPos(currentColumn);
					
					// BUTTON3 is the right mouse button. The popup is shown after rowPos and
					// colPos are stored, so its actions see the clicked cell.
					if (e.getButton() == MouseEvent.BUTTON3) {
						getJPopupMenu().show(e.getComponent(), 
								e.getX(), e.getY());
					}
					
					int selectedIndex = Application.getMainTabbedPane().getSelectedIndex();
					Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
							.getMainTabbedPane().getComponentAt(selectedIndex);
					if (currentColumn > 1) {
						// View column 2 is the first result column, so it reads resultFields entry
						// 0.
						String colname = resultFields.get(currentColumn-2).get("ColumnName");
						String coltype = resultFields.get(currentColumn-2).get("ColumnTypeName");
						// Despite the variable's name, this holds the precision. A value of -1
						// means no size is shown.
						Integer colscale = Integer.parseInt(resultFields.get(currentColumn-2).get("ColumnPrecision"));
	
						String scale = "";
						// Type names are compared without regard to case. A NUMERIC column with
						// precision 10 and scale 2 shows as "(10,2)", and a VARCHAR of precision
						// 50 shows as "(50)". Other types show no size.
						if (coltype.equalsIgnoreCase("numeric")) {
							if (colscale != -1)
								scale = "(" + colscale + "," 
										+ Integer.parseInt(resultFields.get(currentColumn-2).get("ColumnScale")) + ")";
						} else if ((coltype.equalsIgnoreCase("char") || coltype.equalsIgnoreCase("varchar")
								|| coltype.equalsIgnoreCase("varchar2")) && colscale != -1) {
							scale = "(" + colscale + ")";
						}
						
						edit_content_panel.setLblMessage(
								colname + "，"
								+ coltype + scale
								);
					} else if (currentColumn == 0){
						// A click on the indicator column selects exactly that row.
						jTable.setRowSelectionAllowed(true);
						jTable.setRowSelectionInterval(currentRow, currentRow);
						jTable.setSelectionBackground(new Color(228, 238, 252));
					} 
					// This runs after every branch, so the selection colour the table keeps is
					// this darker blue.
					jTable.setSelectionBackground(new Color(140, 177, 218));
				}
			});
		}
		return jTable;
	}
	
	/**
	 * 右键弹出菜单
	 * @return JPopupMenu
	 */
	private JPopupMenu getJPopupMenu() {
		// Built on first use, with the view-data item and the export item.
		if(jPopupMenu == null){
			jPopupMenu = new JPopupMenu();
			jPopupMenu.add(getJMenuItem());
			jPopupMenu.add(getJMenuItem1());
		}
		return jPopupMenu;
	}
	/**
	 * 弹出菜单选项：查看数据
	 * @return
	 */
	private JMenuItem getJMenuItem() {
		if(jMenuItem == null){
			// The item takes its behaviour from the registered action. Setting the text afterwards
			// replaces the action's name.
			jMenuItem = new JMenuItem(Application.getAction("查看数据..."));
			jMenuItem.setText("查看数据...");
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("data_view")))));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItemStyle_1.setStyle(jMenuItem);
		}
		return jMenuItem;
	}
	
	/**
	 * 弹出菜单选项：导出结果集
	 * @return JMenuItem
	 */
	private JMenuItem getJMenuItem1() {
		if(jMenuItem1 == null){
			jMenuItem1 = new JMenuItem();
			jMenuItem1.setText("导出结果集...");
			jMenuItem1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("export")))));
			jMenuItem1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItemStyle_1.setStyle(jMenuItem1);
			
			jMenuItem1.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Exports through the table and resultFields. The completion dialog appears
					// only when execute returns true.
					boolean execute_flg = new JTableExportCommand(resultFields, getJTable(), 
							Application.getMainFrame()).execute();
					if (execute_flg) 
						JOptionPane.showMessageDialog(Application.getMainFrame(), "导出完成！",
								"导出日志", JOptionPane.INFORMATION_MESSAGE);
				}
			});
		}
		return jMenuItem1;
	}
	
	/**
	 * Reads the rows that follow the first page into next_data. It continues the loader's row
	 * numbering and bigdata keys.
	 */
	public class BigDataThread extends Thread{
		private boolean _run = true;
		public BigDataThread(String thdName){
			super(thdName);
		}
		/**
		 * Only stopThread(true) clears the flag. stopThread(false) does nothing.
		 */
		public void stopThread(boolean run) {
			if(run){
				_run = false;
			}
		}

		public void run() {
			try {
				// The new vector is published through setData before any row is read, so getData
				// sees the same vector as it fills.
				next_data = new Vector<Vector<Object>>();
				ResultSet_Content_Panel.this.setData(next_data);
				// rs.next() is evaluated before _run. If the flag is cleared between iterations,
				// one more row is advanced past and then dropped.
				while(rs.next() && _run){
					
					rowdata = new Vector<Object>();
					rowdata.add(""); //第一列为当前行指示器
					// Numbering continues from the loader. With a page size of 100, the first row
					// here is numbered 101, and its large values are keyed "100,column".
					rowdata.add(++resultSetNum);
					
					for (int i=1; i<=metaData.getColumnCount(); i++) {
						
						if (metaData.getColumnTypeName(i).equals("CLOB")) {
							rowdata.add(rs.getClob(i) == null ? "<null>" : "<CLOB>");
							bigdata.put((resultSetNum - 1) + "," + (i + 1), rs.getClob(i));
						} else if (metaData.getColumnTypeName(i).equals("BLOB")) {
							rowdata.add(rs.getBlob(i) == null ? "<null>" : "<BLOB>");
							bigdata.put((resultSetNum - 1) + "," + (i + 1), rs.getBlob(i));
						} else if (metaData.getColumnTypeName(i).equals("BINARY")) {
							rowdata.add(rs.getBlob(i) == null ? "<null>" : "<BINARY>");
							bigdata.put((resultSetNum - 1) + "," + (i + 1), rs.getBinaryStream(i));
						} else {
							rowdata.add(rs.getObject(i) == null ? "<null>" : rs.getObject(i).toString());
						}
					}
					
					next_data.add(rowdata);
					
					// Computes the share of the maximum heap that is not in use: (max - total +
					// free) / max. With max 1000, total 600 and free 100, that is 0.50, which
					// becomes 50.
					BigDecimal hdBd = new BigDecimal((double)(resultset_runtime.maxMemory() - resultset_runtime.totalMemory() 
								+ resultset_runtime.freeMemory()) / (double)resultset_runtime.maxMemory());
					// The ratio is rounded to two decimals before it is scaled, so 0.144 becomes
					// 0.14, which gives 14 and triggers the stop.
					hdBd = hdBd.setScale(2, BigDecimal.ROUND_HALF_UP);
					int usescale = (int) (hdBd.doubleValue()*100);  
					
					//当虚拟机可用内存低于15%时，中断后台数据线程
					if(usescale < 15) {
						// Clears _run on the panel's current thread object, which is this thread
						// when a loader started it. The finally block relies on that flag to
						// decide whether the statement should be closed.
						bigDataThread.stopThread(true);
						Application.getAction("正在执行...").setEnabled(false);
						//中断SQL语句的执行
						Application.setRsinterrupt(true);
						Logger.getRootLogger().debug("中断后台数据收集线程[结果集_" + id + "]");
						Logger.getRootLogger().debug("虚拟机已使用内存大小：" + (resultset_runtime.totalMemory() - resultset_runtime.freeMemory()));
						Logger.getRootLogger().debug("虚拟机剩余可用内存大小：" + resultset_runtime.freeMemory());
						Logger.getRootLogger().debug("虚拟机分配可用内存大小：" + resultset_runtime.totalMemory());
						Logger.getRootLogger().debug("虚拟机最大可用内存大小：" + resultset_runtime.maxMemory());
						Logger.getRootLogger().debug("虚拟机可用内存大小配比(最大可用内存 - 可分配内存 + 剩余可用内存/最大可用内存)：" + usescale + "%");
						break;
					}
				}
			} catch (SQLException e) {
				// The error is logged and the finally block still closes the cursor.
				Logger.getRootLogger().error(getName() + "运行时发生SQLException异常！", e);
			} finally {		
				try {
					// Reached on every exit from the try, whether rows ran out, memory was low or
					// an SQLException occurred.
					rs.close();
					
					// Only an early stop with a statement present copies the statement's effect
					// counts into Application and closes the statement. A normal finish leaves the
					// statement open.
					if(!_run && stmt != null){
						//发生中断，抓取已经执行的SQL语句的影响记录数
						Application.setRsSqlEffectCountVector(stmt.getSqlsEffectCountVector());
						
						
						stmt.close();
						Logger.getRootLogger().debug("中断执行后，关闭数据收集Statement！");
					} else {
						Logger.getRootLogger().debug("后台数据收集线程[结果集_" + id + "]执行完成！");	
					}
					
					// Requests a garbage collection once the cursor is closed.
					System.gc();
						
				} catch (SQLException e1) {
					Logger.getRootLogger().error(getName() + "退出时发生SQLException异常！", e1);
				}
			}
		}
	}

	/**
	 * Returns the per-column maps built by the loaders, not the JDBC ResultSetMetaData.
	 */
	public Vector<HashMap<String, String>> getMetaData() {
		return this.resultFields;
	}

	public void setMetaData(Vector<HashMap<String, String>> resultFields) {
		this.resultFields = resultFields;
	}
	
	public int getRowPos() {
		return rowPos;
	}

	/**
	 * Set by the table's mouse handler to the view row under the last release.
	 */
	public void setRowPos(int rowPos) {
		this.rowPos = rowPos;
	}

	public int getColPos() {
		return colPos;
	}

	/**
	 * Set by the table's mouse handler to the view column under the last release. Column 0 is the
	 * indicator column and column 1 is the sequence number.
	 */
	public void setColPos(int colPos) {
		this.colPos = colPos;
	}
	
}
