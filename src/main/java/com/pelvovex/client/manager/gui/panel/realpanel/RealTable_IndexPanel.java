/*
 * Shows one database index in a five-tab panel: index columns, index details, partitions,
 * subpartitions and generated CREATE DDL. load must be called first. It stores the connection and
 * the schema, table and index names in fields. It fills the first four tables from JDBC metadata
 * and from three SQL templates kept in the application properties. If no metadata row matches the
 * index, or any query fails, it closes the selected main tab. Selecting the SQL tab later reruns
 * the details and partition queries through AssembleIndexDDL and shows the DDL text that
 * DDL_INDEX_CREATE builds.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.XuguSQLSyntax.DDL_INDEX_CREATE;
import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RealTable_IndexPanel extends BasePanelAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Style helpers. The panel style is applied to this panel and to every tab page; the table
	 * style is applied to each of the four tables as it is created.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();

	/**
	 * Tabs are added in a fixed order: columns, details, partitions, subpartitions, SQL. The
	 * change listener relies on the SQL tab being index 4.
	 */
	private JTabbedPane tabPanIndex = null;
	private JPanel panIndexColumn = null;
	private JPanel panIndexInfo = null;
	private JPanel panIndexPartition = null;
	private JPanel panIndexSubPartition = null;
	private JPanel panIndexStruct = null;
	/**
	 * Built once and returned by getPanIndexHandle on every call, so each tab page is handed the
	 * same instance.
	 */
	private JPanel panIndexHandle = null;
	private JButton btnIndexRefresh = null;
	private JButton btnIndexHandle = null;
	private JLabel lblIndexName = null;

	private JScrollPane spanIndexColumn = null;
	private JScrollPane spanIndexInfo = null;
	private JScrollPane spanIndexPartition = null;
	private JScrollPane spanIndexSubPartition = null;
	private JScrollPane spanIndexStruct = null;

	private JTable jTableIndexColumn = null;
	private JTable jTableIndexInfo = null;
	private JTable jTableIndexPartition = null;
	private JTable jTableIndexSubPartition = null;
	/**
	 * Read-only text; it is filled only when the SQL tab is selected.
	 */
	private JTextPane jTextPaneSQL = null;

	// 组装SQL
	private JDialog jDialogAssembleIndex = null;
	/**
	 * Content of the wait dialog; it holds only the progress icon label.
	 */
	private JPanel jContentPane = null;
	private JLabel lblWait = null;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	String[] selectedColumns;
	/**
	 * Scratch row shared by load and AssembleIndexDDL. A new Vector is assigned before each row is
	 * filled, so rows already added to a data vector are never changed afterwards.
	 */
	private Vector<Object> rowdata;
	/**
	 * Scratch header vector, replaced before each table model is built. Its entries must match the
	 * order of values in the rows of that table.
	 */
	private Vector<Object> column;
	/**
	 * Starts true, but load resets it to false. Only a metadata row whose INDEX_NAME matches sets
	 * it back to true, and a SQLException forces it false.
	 */
	private boolean obj_exist = true;

	/**
	 * Set by load and read again by AssembleIndexDDL when the SQL tab is selected. Selecting that
	 * tab before load would pass null names and a null connection into the queries.
	 */
	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	private String indexName;

	/**
	 * This is the default constructor
	 */
	public RealTable_IndexPanel() {
		super();
		// Builds only the empty UI; no data is shown until load is called.
		initialize();
	}

	/**
	 * 
	 * @Description:实例化参数，获取并加载索引数据
	 * @return void
	 */
	public void load(DBConnection currentConn, String schemaName, String tableName, String indexName) {
		// Kept in fields because DDL assembly on the SQL tab runs the same queries again later.
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.indexName = indexName;
		Vector<Vector<Object>> data_column = new Vector<Vector<Object>>();
		Vector<Vector<Object>> data_info = new Vector<Vector<Object>>();
		Vector<Vector<Object>> data_partition = new Vector<Vector<Object>>();
		Vector<Vector<Object>> data_subpartition = new Vector<Vector<Object>>();
		boolean is_local = false;
		// Each load starts by assuming the index is missing, so a reload of a dropped index ends
		// in the not-found path.
		obj_exist = false;

		try {
			DatabaseMetaData dbmd_index = currentConn.getConn().getMetaData();
			// unique=false returns rows for all indexes on the table, not only unique ones.
			// approximate=true lets the driver return cached statistics. Each row describes one
			// column of one index.
			ResultSet rs_dbmd = dbmd_index.getIndexInfo(currentConn.getCurrentConnectDB(), schemaName, tableName, false, true);

			// 获取索引列信息
			while (rs_dbmd.next()) {
				// Driver names may differ in case from the stored name, so the comparison ignores
				// case. Rows of other indexes on the same table are skipped.
				if (indexName.equalsIgnoreCase(rs_dbmd.getString("INDEX_NAME"))) {
					rowdata = new Vector<Object>();
					rowdata.add(rs_dbmd.getString("INDEX_NAME"));
					rowdata.add(rs_dbmd.getString("TABLE_CAT"));
					rowdata.add(rs_dbmd.getString("TABLE_SCHEM"));
					rowdata.add(rs_dbmd.getString("TABLE_NAME"));

					// Double quotes around the column name are stripped for display. For example,
					// "ID" is shown as ID.
					rowdata.add(rs_dbmd.getString("COLUMN_NAME").replace("\"", ""));
					rowdata.add(rs_dbmd.getString("ORDINAL_POSITION"));
					data_column.add(rowdata);
					obj_exist = true;
				}
			}

			// Header order matches the six values added per row above: index name, catalog,
			// schema, table, column, ordinal position.
			column = new Vector<Object>();
			column.add("索引名");
			column.add("作用于库");
			column.add("模式");
			column.add("作用于表");
			column.add("列名");
			column.add("序列");

			CurrentTableModel currentIndexColumnModel = new CurrentTableModel(data_column, column);
			jTableIndexColumn.setModel(currentIndexColumnModel);

			// 获取索引资料
			Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
					Application.QuotaDatabaseObjectSin(tableName), Application.QuotaDatabaseObjectSin(indexName) };
			// MessageFormat fills the template from the properties with the three names, each
			// passed through QuotaDatabaseObjectSin first. The same three parameters are used for
			// the details, partition and subpartition templates.
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
					"gui.panel.realpanel.RealIndexPanel.indexInfo"));
			String sql = messageFormat.format(parameters);
			currentConn.query(sql);
			// Each result row appends 20 name/value rows, from create time through subpartition
			// key. If the query returns two rows, the whole block appears twice in the details
			// table.
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add("创建时间");
				rowdata.add(currentConn.getRs().getString("CREATE_TIME"));
				data_info.add(rowdata);
				rowdata = new Vector<Object>();
				rowdata.add("数据库");
				rowdata.add(currentConn.getCurrentConnectDB());
				data_info.add(rowdata);
				rowdata = new Vector<Object>();
				rowdata.add("索引名");
				rowdata.add(indexName);
				data_info.add(rowdata);
				rowdata = new Vector<Object>();
				rowdata.add("用户");
				rowdata.add(schemaName);
				data_info.add(rowdata);
				rowdata = new Vector<Object>();
				rowdata.add("作用于表");
				rowdata.add(tableName);
				data_info.add(rowdata);

				// INDEX_TYPE codes 0 to 3 map to B-Tree, R-Tree, Full Text and BitMap. Any other
				// code is shown as unknown, so a row is always added.
				switch (currentConn.getRs().getInt("INDEX_TYPE")) {
				case 0:
					rowdata = new Vector<Object>();
					rowdata.add("索引类型");
					rowdata.add("B-Tree");
					data_info.add(rowdata);
					break;
				case 1:
					rowdata = new Vector<Object>();
					rowdata.add("索引类型");
					rowdata.add("R-Tree");
					data_info.add(rowdata);
					break;
				case 2:
					rowdata = new Vector<Object>();
					rowdata.add("索引类型");
					rowdata.add("Full Text");
					data_info.add(rowdata);
					break;
				case 3:
					rowdata = new Vector<Object>();
					rowdata.add("索引类型");
					rowdata.add("BitMap");
					data_info.add(rowdata);
					break;
				default:
					rowdata = new Vector<Object>();
					rowdata.add("索引类型");
					rowdata.add("未知");
					data_info.add(rowdata);
					break;
				}

				rowdata = new Vector<Object>();
				rowdata.add("是否主键索引");
				// The boolean flags are shown as fixed words (PRIMARY/NOPRIMARY, UNIQUE/NOUNIQUE,
				// VALID/UNVALID) rather than true/false.
				rowdata.add(currentConn.getRs().getBoolean("IS_PRIMARY") ? "PRIMARY" : "NOPRIMARY");
				data_info.add(rowdata);
				rowdata = new Vector<Object>();
				rowdata.add("是否唯一值索引");
				rowdata.add(currentConn.getRs().getBoolean("IS_UNIQUE") ? "UNIQUE" : "NOUNIQUE");
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("是否本地索引");
				// The assignment inside the condition keeps IS_LOCAL in is_local. The partition
				// and subpartition loops below read it to decide what to show. If several rows
				// come back, the last row's value wins.
				rowdata.add((is_local = currentConn.getRs().getBoolean("IS_LOCAL")) ? "LOCAL" : "GLOBAL");
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("索引字段数");
				rowdata.add(currentConn.getRs().getString("FIELD_NUM"));
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("索引键");
				rowdata.add(currentConn.getRs().getString("KEYS").replace("\"", ""));
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("全文索引");
				// SQL NULL is shown as the literal text <null>, so the cell is never empty.
				rowdata.add(currentConn.getRs().getString("VOCABLE") == null ? "<null>" : currentConn.getRs().getString("VOCABLE"));
				data_info.add(rowdata);
				rowdata = new Vector<Object>();
				rowdata.add("全文索引词长");
				rowdata.add(currentConn.getRs().getInt("WORD_LEN"));
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("状态");
				rowdata.add(currentConn.getRs().getBoolean("VALID") ? "VALID" : "UNVALID");
				data_info.add(rowdata);

				// PARTI_TYPE codes 1 to 3 map to Range, List and Hash. A 0 (what getInt returns
				// for SQL NULL) or any other value is shown as <null>. The subpartition type below
				// uses the same mapping.
				switch (currentConn.getRs().getInt("PARTI_TYPE")) {
				case 1:
					rowdata = new Vector<Object>();
					rowdata.add("一级分区类型");
					rowdata.add("Range");
					data_info.add(rowdata);
					break;
				case 2:
					rowdata = new Vector<Object>();
					rowdata.add("一级分区类型");
					rowdata.add("List");
					data_info.add(rowdata);
					break;
				case 3:
					rowdata = new Vector<Object>();
					rowdata.add("一级分区类型");
					rowdata.add("Hash");
					data_info.add(rowdata);
					break;
				default:
					rowdata = new Vector<Object>();
					rowdata.add("一级分区类型");
					rowdata.add("<null>");
					data_info.add(rowdata);
					break;
				}

				rowdata = new Vector<Object>();
				rowdata.add("一级分区字段数");
				rowdata.add(currentConn.getRs().getInt("PARTI_NUM") == 0 ? 0 : currentConn.getRs().getInt("PARTI_NUM"));
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("一级分区键");
				// A null key is shown as <null>; otherwise its double quotes are stripped, as for
				// the column names.
				rowdata.add(currentConn.getRs().getString("PARTI_KEY") == null ? "<null>" : currentConn.getRs().getString("PARTI_KEY")
						.replace("\"", ""));
				data_info.add(rowdata);

				switch (currentConn.getRs().getInt("SUBPARTI_TYPE")) {
				case 1:
					rowdata = new Vector<Object>();
					rowdata.add("二级分区类型");
					rowdata.add("Range");
					data_info.add(rowdata);
					break;
				case 2:
					rowdata = new Vector<Object>();
					rowdata.add("二级分区类型");
					rowdata.add("List");
					data_info.add(rowdata);
					break;
				case 3:
					rowdata = new Vector<Object>();
					rowdata.add("二级分区类型");
					rowdata.add("Hash");
					data_info.add(rowdata);
					break;
				default:
					rowdata = new Vector<Object>();
					rowdata.add("二级分区类型");
					rowdata.add("<null>");
					data_info.add(rowdata);
					break;
				}

				rowdata = new Vector<Object>();
				rowdata.add("二级分区字段数");
				rowdata.add(currentConn.getRs().getInt("SUBPARTI_NUM") == 0 ? 0 : currentConn.getRs().getInt("SUBPARTI_NUM"));
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("二级分区键");
				rowdata.add(currentConn.getRs().getString("SUBPARTI_KEY") == null ? "<null>" : currentConn.getRs().getString("SUBPARTI_KEY")
						.replace("\"", ""));
				data_info.add(rowdata);

			}
			// The connection exposes one current result set through getRs, so it is closed before
			// the next query replaces it.
			currentConn.closeRsAndStmt();

			column = new Vector<Object>();
			column.add("名称");
			column.add("值");
			// Two-column layout: each details row holds a label and its value.
			CurrentTableModel currentIndexInfoModel = new CurrentTableModel(data_info, column);
			jTableIndexInfo.setModel(currentIndexInfoModel);

			// 获取索引分区资料
			parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName),
					Application.QuotaDatabaseObjectSin(indexName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty(
					"gui.panel.realpanel.RealIndexPanel.indexPartition"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(indexName);
				// For a local index the partition name and value columns show fixed labels instead
				// of the database values; only the partition number comes from the query.
				rowdata.add(is_local ? "局部分区索引" : currentConn.getRs().getString("PARTI_NAME"));
				rowdata.add(currentConn.getRs().getString("PARTI_NO"));
				rowdata.add(is_local ? "同表分区键值" : currentConn.getRs().getString("PARTI_VAL"));
				data_partition.add(rowdata);
			}
			currentConn.closeRsAndStmt();

			column = new Vector<Object>();
			column.add("索引名");
			column.add("分区名");
			column.add("分区号");
			column.add("分区值");
			// Same four headers as the subpartition table, so both tables line up.
			CurrentTableModel currentIndexPartitionModel = new CurrentTableModel(data_partition, column);
			jTableIndexPartition.setModel(currentIndexPartitionModel);

			// 获取索引子分区资料
			parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName),
					Application.QuotaDatabaseObjectSin(indexName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty(
					"gui.panel.realpanel.RealIndexPanel.indexSubPartition"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(indexName);
				rowdata.add(is_local ? "局部分区索引" : currentConn.getRs().getString("SUBPARTI_NAME"));
				rowdata.add(currentConn.getRs().getString("SUBPARTI_NO"));
				rowdata.add(is_local ? "同表分区键值" : currentConn.getRs().getString("SUBPARTI_VAL"));
				data_subpartition.add(rowdata);
			}
			currentConn.closeRsAndStmt();

			column = new Vector<Object>();
			column.add("索引名");
			column.add("分区名");
			column.add("分区号");
			column.add("分区值");
			CurrentTableModel currentIndexSubPartitionModel = new CurrentTableModel(data_subpartition, column);
			jTableIndexSubPartition.setModel(currentIndexSubPartitionModel);

		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "获取索引信息失败！", "提示", JOptionPane.OK_OPTION);
			obj_exist = false;
		}

		// The not-found and error paths close the selected main tab, provided it is a
		// RealIndexPanel.
		if (!obj_exist) {
			// The loop only checks that the selected index is within edit_tab_panel's range. The
			// same position is then removed from both edit_tab_panel and the main tabbed pane, and
			// the open-window count is decremented, which keeps the three in step.
			for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
				if (Application.getMainTabbedPane().getSelectedIndex() == i
						&& Application.getMainTabbedPane().getSelectedComponent() instanceof RealIndexPanel) {
					Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
					Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
					Application.count_editWindow--;
					break;
				}
			}
			JOptionPane.showMessageDialog(Application.getMainFrame(), "索引不存在", "提示", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	/**
	 * Callers read this after load to learn whether the index was found and loaded without error.
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * @ClassName: CurrentTableModel
	 * @Description: 主表ColumnTableModel
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		/**
		 * Default constructor
		 * 
		 * @param data
		 * @param column
		 */
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);

		}

		/**
		 * JTable picks a renderer from the first row's value class, and a null cell counts as
		 * String. In the details table, column 1 of row 0 holds the CREATE_TIME string, so the
		 * whole value column is treated as String even where a row holds the Integer word length.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			}
			return super.getValueAt(0, columnIndex).getClass();
		}

	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Weights of 1.0 with fill BOTH make the tab pane take all the space of this panel, with a
		// 5-pixel margin.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.gridx = 0;

		this.setName("RealIndex");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(getJTabbedPane(), gridBagConstraints);

		// Style is applied after the tab pane is added.
		jPanelStyle_2.setStyle(this);

	}

	/**
	 * @Title: getJTabbedPane
	 * @Description: Tab选项卡
	 * @return JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		// Built lazily on first call. Each page getter it calls is also lazy, so the page
		// components are created here during initialize.
		if (tabPanIndex == null) {
			tabPanIndex = new JTabbedPane();
			tabPanIndex.setFont(new Font("Dialog", Font.PLAIN, 12));
			tabPanIndex.addTab("索引列", null, getPanIndexColumn(), null);
			tabPanIndex.addTab("索引资料", null, getPanIndexInfo(), null);
			tabPanIndex.addTab("分区", null, getPanIndexPartition(), null);
			tabPanIndex.addTab("子分区", null, getPanIndexSubPartition(), null);
			tabPanIndex.addTab("SQL语句", null, getPanIndexStruct(), null);
			// Rebuilds the DDL on every switch to the SQL tab, so the text reflects the database
			// at that moment rather than at load time.
			tabPanIndex.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					// 切换到SQL语句页时组装DDL
					if (tabPanIndex.getSelectedIndex() == 4) {
						try {
							jTextPaneSQL.setText(AssembleIndexDDL());
						} catch (SQLException e1) {
							// On failure the error is only printed, and the text pane keeps
							// whatever it showed before.
							e1.printStackTrace();
						}
					}
				}
			});
		}
		return tabPanIndex;
	}

	/**
	 * @Title: getJDialogAssembleIndex
	 * @Description: DDL组装窗口
	 * @return JDialog
	 */
	protected JDialog getJDialogAssembleIndex() {
		// Modal wait dialog owned by the main frame, built once and reused.
		if (jDialogAssembleIndex == null) {
			jDialogAssembleIndex = new JDialog(Application.getMainFrame());
			jDialogAssembleIndex.setTitle("DDL正在组装...");
			jDialogAssembleIndex.setSize(new Dimension(277, 125));
			// Centers the 277x125 dialog on the screen. On a 1920x1080 screen the position is
			// (821, 477).
			jDialogAssembleIndex.setLocation((Application.screenWidth - 277) / 2, (Application.screenHeight - 125) / 2);
			jDialogAssembleIndex.setModal(true);
			jDialogAssembleIndex.setResizable(false);
			// The window close button does nothing, so the dialog can only be closed from code.
			jDialogAssembleIndex.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			jDialogAssembleIndex.setContentPane(getJContentPane());
		}
		return jDialogAssembleIndex;
	}

	/**
	 * @Title: getJContentPane
	 * @Description: DDL组装窗口
	 * @return JPanel
	 */
	private JPanel getJContentPane() {
		// Grid cell (0,0) with default constraints, so the progress icon sits centered in the
		// dialog.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			lblWait = new JLabel();
			lblWait.setIcon(new ImageIcon(Application.getResourcePath(Application.readIconValue("progress"))));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblWait, gridBagConstraints1);
		}
		return jContentPane;
	}

	/**
	 * @Title: getPanIndexColumn
	 * @Description: 主索引panel
	 * @return JPanel
	 */
	private JPanel getPanIndexColumn() {
		// Row 0 holds the handle panel anchored to the left. Row 1 holds the scroll pane, which
		// spans two columns and takes all extra space. The other four tab pages use the same
		// layout.
		if (panIndexColumn == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints2.gridx = 0;

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;

			panIndexColumn = new JPanel();
			panIndexColumn.setLayout(new GridBagLayout());
			// getPanIndexHandle returns one shared instance, so every tab page is given the same
			// handle panel.
			panIndexColumn.add(getPanIndexHandle(), gridBagConstraints1);
			panIndexColumn.add(getJScrollPanIndexColumn(), gridBagConstraints2);

			jPanelStyle_2.setStyle(panIndexColumn);

		}
		return panIndexColumn;
	}

	/**
	 * @Title: getPanIndexInfo
	 * @Description: 索引资料panel
	 * @return JPanel
	 */
	private JPanel getPanIndexInfo() {
		// Same layout as the columns page, wrapping the details table.
		if (panIndexInfo == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints2.gridx = 0;

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;

			panIndexInfo = new JPanel();
			panIndexInfo.setLayout(new GridBagLayout());
			panIndexInfo.add(getPanIndexHandle(), gridBagConstraints1);
			panIndexInfo.add(getJScrollPanIndexInfo(), gridBagConstraints2);

			jPanelStyle_2.setStyle(panIndexInfo);

		}
		return panIndexInfo;
	}

	/**
	 * @Title: getPanIndexPartition
	 * @Description: 分区panel
	 * @return JPanel
	 */
	private JPanel getPanIndexPartition() {
		// Same layout as the columns page, wrapping the partition table.
		if (panIndexPartition == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints2.gridx = 0;

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;

			panIndexPartition = new JPanel();
			panIndexPartition.setLayout(new GridBagLayout());
			panIndexPartition.add(getPanIndexHandle(), gridBagConstraints1);
			panIndexPartition.add(getJScrollPanIndexPartition(), gridBagConstraints2);

			jPanelStyle_2.setStyle(panIndexPartition);

		}
		return panIndexPartition;
	}

	/**
	 * @Title: getPanIndexSubPartition
	 * @Description: 子分区panel
	 * @return JPanel
	 */
	private JPanel getPanIndexSubPartition() {
		// Same layout as the columns page, wrapping the subpartition table.
		if (panIndexSubPartition == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints2.gridx = 0;

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;

			panIndexSubPartition = new JPanel();
			panIndexSubPartition.setLayout(new GridBagLayout());
			panIndexSubPartition.add(getPanIndexHandle(), gridBagConstraints1);
			panIndexSubPartition.add(getJScrollPanIndexSubPartition(), gridBagConstraints2);

			jPanelStyle_2.setStyle(panIndexSubPartition);

		}
		return panIndexSubPartition;
	}

	/**
	 * @Title: getPanIndexStruct
	 * @Description: SQL语句panel
	 * @return JPanel
	 */
	private JPanel getPanIndexStruct() {
		// Same layout as the columns page, but the scroll pane wraps the read-only SQL text pane
		// instead of a table.
		if (panIndexStruct == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints2.gridx = 0;

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;

			panIndexStruct = new JPanel();
			panIndexStruct.setLayout(new GridBagLayout());
			panIndexStruct.add(getPanIndexHandle(), gridBagConstraints1);
			panIndexStruct.add(getJScrollPanIndexStruct(), gridBagConstraints2);

			jPanelStyle_2.setStyle(panIndexStruct);

		}
		return panIndexStruct;
	}

	/**
	 * @Title: getPanIndexHandle
	 * @Description: 主表handlepanel
	 * @return JPanel
	 */
	private JPanel getPanIndexHandle() {
		// The refresh button sits in column 0, anchored to the left. The operations button starts
		// at column 1, spans two columns and stretches horizontally with the panel width.
		if (panIndexHandle == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints2.gridx = 1;

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;

			lblIndexName = new JLabel();
			lblIndexName.setText("索引名");
			lblIndexName.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

			panIndexHandle = new JPanel();
			panIndexHandle.setLayout(new GridBagLayout());
			panIndexHandle.add(getBtnIndexRefresh(), gridBagConstraints1);
			panIndexHandle.add(getBtnIndexHandle(), gridBagConstraints2);

			jPanelStyle_2.setStyle(panIndexHandle);

		}
		return panIndexHandle;
	}

	/**
	 * @Title: getBtnIndexRefresh
	 * @Description: 刷新按钮
	 * @return JButton
	 */
	private JButton getBtnIndexRefresh() {
		// Icon-only button: the text is cleared and the border and background are removed. Its
		// tooltip says reload.
		if (btnIndexRefresh == null) {
			btnIndexRefresh = new JButton();
			btnIndexRefresh.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("refresh")))));
			btnIndexRefresh.setText(null);
			btnIndexRefresh.setBorder(null);
			btnIndexRefresh.setBackground(null);
			btnIndexRefresh.setToolTipText("重新加载");
		}
		return btnIndexRefresh;
	}

	/**
	 * @Title: getBtnIndexHandle
	 * @Description: 操作按钮
	 * @return JButton
	 */
	private JButton getBtnIndexHandle() {
		// Shows a drop-down style icon next to text, with no border or background.
		if (btnIndexHandle == null) {
			btnIndexHandle = new JButton();
			btnIndexHandle.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("period_down")))));
			btnIndexHandle.setText("操作...");
			btnIndexHandle.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnIndexHandle.setBorder(null);
			btnIndexHandle.setBackground(null);
			btnIndexHandle.setToolTipText("索引操作");
		}
		return btnIndexHandle;
	}

	/**
	 * @Title: getJScrollPanIndexColumn
	 * @Description: 主表列ScrollPane面板
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPanIndexColumn() {
		// Each scroll pane wraps one lazily created component and gets the shared scroll style.
		// The next four getters follow the same pattern.
		if (spanIndexColumn == null) {
			spanIndexColumn = new JScrollPane();
			spanIndexColumn.setViewportView(getJTableIndexColumn());

			jScrollPaneStyle.setStyle(spanIndexColumn);
		}
		return spanIndexColumn;
	}

	/**
	 * @Title: getJScrollPanIndexInfo
	 * @Description: 索引资料ScrollPane面板
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPanIndexInfo() {
		if (spanIndexInfo == null) {
			spanIndexInfo = new JScrollPane();
			spanIndexInfo.setViewportView(getJTableIndexInfo());

			jScrollPaneStyle.setStyle(spanIndexInfo);
		}
		return spanIndexInfo;
	}

	/**
	 * @Title: getJScrollPanIndexPartition
	 * @Description: 分区ScrollPane面板
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPanIndexPartition() {
		if (spanIndexPartition == null) {
			spanIndexPartition = new JScrollPane();
			spanIndexPartition.setViewportView(getJTableIndexPartition());

			jScrollPaneStyle.setStyle(spanIndexPartition);
		}
		return spanIndexPartition;
	}

	/**
	 * @Title: getJScrollPanIndexSubPartition
	 * @Description: 子分区ScrollPane面板
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPanIndexSubPartition() {
		if (spanIndexSubPartition == null) {
			spanIndexSubPartition = new JScrollPane();
			spanIndexSubPartition.setViewportView(getJTableIndexSubPartition());

			jScrollPaneStyle.setStyle(spanIndexSubPartition);
		}
		return spanIndexSubPartition;
	}

	/**
	 * @Title: getJScrollPanIndexStruct
	 * @Description: 索引结构ScrollPane面板
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPanIndexStruct() {
		if (spanIndexStruct == null) {
			spanIndexStruct = new JScrollPane();
			spanIndexStruct.setViewportView(getJTextPaneSQL());

			jScrollPaneStyle.setStyle(spanIndexStruct);
		}
		return spanIndexStruct;
	}

	/**
	 * @Title: getJTableIndexColumn
	 * @Description: 索引列Table
	 * @return JTable
	 */
	private JTable getJTableIndexColumn() {
		// Starts without data. load later replaces its model with a CurrentTableModel.
		if (jTableIndexColumn == null) {
			jTableIndexColumn = new JTable();

			jTableBackcolor_2.setStyle(jTableIndexColumn);
		}
		return jTableIndexColumn;
	}

	/**
	 * @Title: getJTableIndexInfo
	 * @Description: 索引资料Table
	 * @return JTable
	 */
	private JTable getJTableIndexInfo() {
		if (jTableIndexInfo == null) {
			jTableIndexInfo = new JTable();

			jTableBackcolor_2.setStyle(jTableIndexInfo);
		}
		return jTableIndexInfo;
	}

	/**
	 * @Title: getJTableIndexPartition
	 * @Description: 分区Table
	 * @return JTable
	 */
	private JTable getJTableIndexPartition() {
		if (jTableIndexPartition == null) {
			jTableIndexPartition = new JTable();

			jTableBackcolor_2.setStyle(jTableIndexPartition);
		}
		return jTableIndexPartition;
	}

	/**
	 * @Title: getJTableIndexSubPartition
	 * @Description: 子分区Table
	 * @return JTable
	 */
	private JTable getJTableIndexSubPartition() {
		if (jTableIndexSubPartition == null) {
			jTableIndexSubPartition = new JTable();

			jTableBackcolor_2.setStyle(jTableIndexSubPartition);
		}
		return jTableIndexSubPartition;
	}

	/**
	 * @Title: getJTextPaneSQL
	 * @Description: SQL面板
	 * @return JTextPane
	 */
	private JTextPane getJTextPaneSQL() {
		// Set read-only so the DDL can be copied but not edited.
		if (jTextPaneSQL == null) {
			jTextPaneSQL = new JTextPane();
			jTextPaneSQL.setEditable(false);
		}
		return jTextPaneSQL;
	}

	/**
	 * @throws SQLException
	 * @Title: AssembleIndexDDL
	 * @Description: 组装索引DDL
	 * @return String
	 */
	private String AssembleIndexDDL() throws SQLException {
		// Queries the index again instead of reusing the tables filled by load, then hands the
		// values to DDL_INDEX_CREATE to produce the statement text.
		String sql;
		DDL_INDEX_CREATE ddl = new DDL_INDEX_CREATE();
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName),
				Application.QuotaDatabaseObjectSin(indexName) };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.panel.realpanel.RealIndexPanel.indexInfo"));
		sql = messageFormat.format(parameters);
		currentConn.query(sql);
		// Every field is overwritten on each row, so if several rows come back the last one wins.
		// If none come back, the builder keeps its defaults.
		while (currentConn.getRs().next()) {
			ddl.setIndex_Name(indexName);
			ddl.setSchema_Name(schemaName);
			ddl.setTable_Name(tableName);
			// KEYS is passed both as the index columns and as the keys, and unlike the details
			// table its quotes are kept.
			ddl.setIndex_Columns(currentConn.getRs().getString("KEYS"));
			ddl.setIndex_Type(currentConn.getRs().getInt("INDEX_TYPE"));
			ddl.setUnique(currentConn.getRs().getBoolean("IS_UNIQUE"));
			ddl.setLocal(currentConn.getRs().getBoolean("IS_LOCAL"));
			ddl.setField_Num(currentConn.getRs().getInt("FIELD_NUM"));
			ddl.setKeys(currentConn.getRs().getString("KEYS"));
			ddl.setVocable(currentConn.getRs().getString("VOCABLE"));
			ddl.setWord_len(currentConn.getRs().getInt("WORD_LEN"));
			ddl.setPart_Type(currentConn.getRs().getInt("PARTI_TYPE"));
			ddl.setPart_Num(currentConn.getRs().getInt("PARTI_NUM"));
			ddl.setPart_Keys(currentConn.getRs().getString("PARTI_KEY"));
			ddl.setSubPart_Type(currentConn.getRs().getInt("SUBPARTI_TYPE"));
			ddl.setSubPart_Num(currentConn.getRs().getInt("SUBPARTI_NUM"));
			ddl.setSubPart_Keys(currentConn.getRs().getString("SUBPARTI_KEY"));
		}

		// 获取索引分区信息
		if (ddl.getPart_Keys() != null) {
			parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName),
					Application.QuotaDatabaseObjectSin(indexName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty(
					"gui.panel.realpanel.RealIndexPanel.indexPartition"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			Vector<Vector<Object>> index_part = new Vector<Vector<Object>>();
			while (currentConn.getRs().next()) {
				// Each partition row holds a name and a value, in that order. The builder's use of
				// this layout is not visible here.
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString("PARTI_NAME"));
				rowdata.add(currentConn.getRs().getString("PARTI_VAL"));
				index_part.add(rowdata);
			}
			ddl.setPart_Info(index_part);
			currentConn.closeRsAndStmt();
		}

		// 获取索引子分区信息
		if (ddl.getSubPart_Keys() != null) {
			parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName),
					Application.QuotaDatabaseObjectSin(indexName) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty(
					"gui.panel.realpanel.RealIndexPanel.indexSubPartition"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			Vector<Vector<Object>> index_subpart = new Vector<Vector<Object>>();
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString("SUBPARTI_NAME"));
				rowdata.add(currentConn.getRs().getString("SUBPARTI_VAL"));
				index_subpart.add(rowdata);
			}
			ddl.setSubPart_Info(index_subpart);
			currentConn.closeRsAndStmt();
		}

		// The statement text comes entirely from the builder, which has the fields set above and
		// any partition lists attached.
		return ddl.getSQL();

	}
}
