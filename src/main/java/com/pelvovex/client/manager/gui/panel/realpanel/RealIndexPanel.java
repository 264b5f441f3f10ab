/*
 * Shows the details of one existing database index in a five-tab Swing panel: its columns, a
 * name/value property list, its partitions, its subpartitions and a generated CREATE statement.
 * The constructor only builds the lazily created components. load must then be called with a
 * connection and the schema, table and index names. It fills four tables from JDBC index metadata
 * and from three SQL texts taken from application properties. When the index is not found or a
 * query fails, it closes the selected main tab and tells the user. Selecting the SQL tab queries
 * the index again, fills a DDL_INDEX_CREATE from the result and shows its SQL.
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * 
 * 已经实例化的索引面板
 * 
 */

public class RealIndexPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Style helper applied to this panel and to each sub panel after its children are added.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	/**
	 * Style helper applied once to each of the four JTables when its getter first creates it.
	 */
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();

	/**
	 * Root component, created once by getJTabbedPane; the order of addTab places the SQL tab at
	 * index 4, which the change listener checks.
	 */
	private JTabbedPane tabPanIndex = null;

	private JPanel panIndexColumn = null;
	private JPanel panIndexInfo = null;
	private JPanel panIndexPartition = null;
	private JPanel panIndexSubPartition = null;
	private JPanel panIndexStruct = null;
	private JPanel panIndexHandle = null;

	private JButton btnIndexRefresh = null;
	private JButton btnIndexHandle = null;

	private JLabel lblIndexName = null;

	private JScrollPane spanIndexColumn = null;
	private JScrollPane spanIndexInfo = null;
	private JScrollPane spanIndexPartition = null;
	private JScrollPane spanIndexSubPartition = null;
	private JScrollPane spanIndexStruct = null;

	/***************************************************************************
	 * 索引列表
	 */
	private JTable jTableIndexColumn = null;
	/***************************************************************************
	 * 索引资料列表
	 */
	private JTable jTableIndexInfo = null;
	/***************************************************************************
	 * 索引分区列表
	 */
	private JTable jTableIndexPartition = null;
	/***************************************************************************
	 * 索引子分区列表
	 */
	private JTable jTableIndexSubPartition = null;
	/***************************************************************************
	 * 当前索引的DDL语句
	 */
	private JTextPane jTextPaneSQL = null;

	private JDialog jDialogAssembleIndex = null;
	private JPanel jContentPane = null;
	private JLabel lblWait = null;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	String[] selectedColumns;

	// 表格model
	private Vector<Object> rowdata;
	/**
	 * Header vector for the table being built in load; a new Vector is assigned before each of the
	 * four models is created.
	 */
	private Vector<Object> column;
	/**
	 * Result of the last load: it is true only when the metadata scan matched the index name and
	 * no SQLException was thrown. It starts true, so a panel that was never loaded reports the
	 * index as present.
	 */
	private boolean obj_exist = true;
	/**
	 * Stored by load and read again by AssembleIndexDDL, so load must run before the SQL tab is
	 * selected or the DDL query has no connection and names.
	 */
	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	private String indexName;

	/**
	 * Builds the components only; the tables stay empty and nothing is read from the database
	 * until load is called.
	 */
	public RealIndexPanel() {
		initialize();
	}

	/**
	 * Loads everything in a fixed order: metadata columns, then the info query (which also sets
	 * is_local), then partitions and subpartitions, which depend on is_local. Each table gets a
	 * new CurrentTableModel. After the try block, obj_exist decides whether the panel stays open.
	 */
	public void load(DBConnection currentConn, String schemaName,
			String tableName, String indexName) {

		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.indexName = indexName;

		// One row vector per table; each is handed to its model once filled.
		Vector<Vector<Object>> data_column = new Vector<Vector<Object>>();
		Vector<Vector<Object>> data_info = new Vector<Vector<Object>>();
		Vector<Vector<Object>> data_partition = new Vector<Vector<Object>>();
		Vector<Vector<Object>> data_subpartition = new Vector<Vector<Object>>();

		// Set from the IS_LOCAL column of the info query and read by the two partition loops
		// below, so the info query must come first.
		boolean is_local = false;

		// Reset so that only a matching metadata row, and not an earlier load, marks the index as
		// present.
		obj_exist = false;
		try {
			/*************************************************************************************
			 * 装载索引列表
			 */
			DatabaseMetaData dbmd_index = currentConn.getConn().getMetaData();

			// unique=false asks for all indexes of the table, not only unique ones;
			// approximate=true allows values the driver may have cached. The result has one row
			// per indexed column of every index on the table.
			ResultSet rs_dbmd = dbmd_index.getIndexInfo(currentConn
					.getCurrentConnectDB(), schemaName, tableName, false, true);
			while (rs_dbmd.next()) {
				// Rows for other indexes of the same table are skipped; the compare ignores case,
				// so a name that differs from the metadata only in case still matches.
				if (rs_dbmd.getString("INDEX_NAME").equalsIgnoreCase(indexName)) {
					rowdata = new Vector<Object>();
					rowdata.add(rs_dbmd.getString("INDEX_NAME"));
					rowdata.add(rs_dbmd.getString("TABLE_CAT"));
					rowdata.add(rs_dbmd.getString("TABLE_SCHEM"));
					rowdata.add(rs_dbmd.getString("TABLE_NAME"));
					// Double quotes around quoted identifiers are removed so the column shows the
					// bare name.
					rowdata.add(rs_dbmd.getString("COLUMN_NAME").replace("\"",
							""));
					rowdata.add(rs_dbmd.getString("ORDINAL_POSITION"));
					data_column.add(rowdata);

					// Any one matching column row is enough to count the index as existing.
					obj_exist = true;
				}

			}
			// Six headers in the same order as the values added to each rowdata above.
			column = new Vector<Object>();
			column.add("索引名");
			column.add("作用于库");
			column.add("模式");
			column.add("作用于表");
			column.add("列名");
			column.add("序列");
			CurrentTableModel currentIndexColumnModel = new CurrentTableModel(
					data_column, column);
			jTableIndexColumn.setModel(currentIndexColumnModel);

			/*************************************************************************************
			 * 装载索引资料
			 */
			Object[] parameters = new String[] {
					Application.QuotaDatabaseObjectSin(schemaName),
					Application.QuotaDatabaseObjectSin(tableName),
					Application.QuotaDatabaseObjectSin(indexName) };
			// The pattern text comes from the application properties; the three quoted names are
			// passed as arguments 0, 1 and 2 of the pattern.
			MessageFormat messageFormat = new MessageFormat(Application
					.getProperties().getProperty(
							"gui.panel.realpanel.RealIndexPanel.indexInfo"));
			String sql = messageFormat.format(parameters);

			// The result is read through getRs() after query() and closed by closeRsAndStmt before
			// the next query is sent.
			currentConn.query(sql);
			// Each result row appends a full set of name/value rows, so one row from the query
			// gives one property list of twenty entries.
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

				// The numeric index type is shown as a name: 0 B-Tree, 1 R-Tree, 2 Full Text, 3
				// BitMap; any other value shows 未知.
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

				// Boolean columns are shown as fixed words rather than true/false, e.g. IS_PRIMARY
				// true gives PRIMARY.
				rowdata = new Vector<Object>();
				rowdata.add("是否主键索引");
				rowdata
						.add(currentConn.getRs().getBoolean("IS_PRIMARY") ? "PRIMARY"
								: "NOPRIMARY");
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("是否唯一值索引");
				rowdata
						.add(currentConn.getRs().getBoolean("IS_UNIQUE") ? "UNIQUE"
								: "NOUNIQUE");
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("是否本地索引");
				// The assignment inside the expression both records is_local for the partition
				// loops and picks LOCAL or GLOBAL for this row.
				rowdata
						.add((is_local = currentConn.getRs()
								.getBoolean("IS_LOCAL")) ? "LOCAL" : "GLOBAL");
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("索引字段数");
				rowdata.add(currentConn.getRs().getString("FIELD_NUM"));
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("索引键");
				// Quotes are stripped from the key list for display only; AssembleIndexDDL passes
				// KEYS on unchanged.
				rowdata.add(currentConn.getRs().getString("KEYS").replace("\"",
						""));
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("全文索引");
				// A SQL NULL vocabulary is shown as the text <null> instead of an empty cell.
				rowdata
						.add(currentConn.getRs().getString("VOCABLE") == null ? "<null>"
								: currentConn.getRs().getString("VOCABLE"));
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("全文索引词长");
				// Added as an Integer, unlike most cells of this table, which are Strings.
				rowdata.add(currentConn.getRs().getInt("WORD_LEN"));
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("状态");
				rowdata
						.add(currentConn.getRs().getBoolean("VALID") ? "VALID"
								: "UNVALID");
				data_info.add(rowdata);

				// Partition type 1 Range, 2 List, 3 Hash; anything else, including 0 (which JDBC
				// getInt returns for SQL NULL), shows <null>.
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
				// Both branches give the same integer, since getInt already returns 0 for SQL
				// NULL.
				rowdata
						.add(currentConn.getRs().getInt("PARTI_NUM") == 0 ? 0
								: currentConn.getRs().getInt("PARTI_NUM"));
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("一级分区键");
				// A missing partition key shows <null>; otherwise it is shown with its quotes
				// removed.
				rowdata
						.add(currentConn.getRs().getString("PARTI_KEY") == null ? "<null>"
								: currentConn.getRs().getString("PARTI_KEY")
										.replace("\"", ""));
				data_info.add(rowdata);

				// Same mapping as the first-level partition type: 1 Range, 2 List, 3 Hash,
				// anything else <null>.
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
				rowdata
						.add(currentConn.getRs().getInt("SUBPARTI_NUM") == 0 ? 0
								: currentConn.getRs().getInt("SUBPARTI_NUM"));
				data_info.add(rowdata);

				rowdata = new Vector<Object>();
				rowdata.add("二级分区键");
				rowdata
						.add(currentConn.getRs().getString("SUBPARTI_KEY") == null ? "<null>"
								: currentConn.getRs().getString("SUBPARTI_KEY")
										.replace("\"", ""));
				data_info.add(rowdata);
			}

			currentConn.closeRsAndStmt();

			// The info table has two columns: the property label and its value.
			column = new Vector<Object>();
			column.add("名称");
			column.add("值");
			CurrentTableModel currentIndexInfoModel = new CurrentTableModel(
					data_info, column);
			jTableIndexInfo.setModel(currentIndexInfoModel);

			/*************************************************************************************
			 * 装载索引分区列表
			 */
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(schemaName),
					Application.QuotaDatabaseObjectSin(tableName),
					Application.QuotaDatabaseObjectSin(indexName) };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty(
							"gui.panel.realpanel.RealIndexPanel.indexPartition"));
			sql = messageFormat.format(parameters);
			// Same three quoted arguments as the info query, with the partition pattern from the
			// properties.
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(indexName);
				// For a LOCAL index the name and value columns show fixed labels instead of
				// database values; the partition number is always read from the row.
				rowdata
						.add(is_local ? "局部分区索引" : currentConn.getRs()
								.getString("PARTI_NAME"));
				rowdata.add(currentConn.getRs().getString("PARTI_NO"));
				rowdata
						.add(is_local ? "同表分区键值" : currentConn.getRs()
								.getString("PARTI_VAL"));
				data_partition.add(rowdata);
			}
			// Closed before the subpartition query replaces the current result.
			currentConn.closeRsAndStmt();
			column = new Vector<Object>();
			column.add("索引名");
			column.add("分区名");
			column.add("分区号");
			column.add("分区值");
			CurrentTableModel currentIndexPartitionModel = new CurrentTableModel(
					data_partition, column);
			jTableIndexPartition.setModel(currentIndexPartitionModel);

			/*************************************************************************************
			 * 装载索引子分区列表
			 */
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(schemaName),
					Application.QuotaDatabaseObjectSin(tableName),
					Application.QuotaDatabaseObjectSin(indexName) };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty(
							"gui.panel.realpanel.RealIndexPanel.indexSubPartition"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			// Mirrors the partition loop with the SUBPARTI_* columns and the same LOCAL
			// substitution.
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(indexName);
				rowdata
						.add(is_local ? "局部分区索引" : currentConn.getRs()
								.getString("SUBPARTI_NAME"));
				rowdata.add(currentConn.getRs().getString("SUBPARTI_NO"));
				rowdata
						.add(is_local ? "同表分区键值" : currentConn.getRs()
								.getString("SUBPARTI_VAL"));
				data_subpartition.add(rowdata);
			}
			currentConn.closeRsAndStmt();
			column = new Vector<Object>();
			column.add("索引名");
			column.add("分区名");
			column.add("分区号");
			column.add("分区值");
			CurrentTableModel currentIndexSubPartitionModel = new CurrentTableModel(
					data_subpartition, column);
			jTableIndexSubPartition.setModel(currentIndexSubPartitionModel);

		} catch (SQLException e) {
			// Any SQLException in the four steps ends loading at once; tables not yet reached keep
			// their previous models.
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"获取索引信息失败！", "提示", JOptionPane.ERROR_MESSAGE);

			// Forces the closing branch below, even if the metadata scan had already matched.
			obj_exist = false;

		}

		// Runs both after a failed query and when no metadata row matched the index name.
		if (!obj_exist) {
			// Acts on the currently selected main tab when it holds a RealIndexPanel, removing the
			// same position from edit_tab_panel and from the tabbed pane so the two stay aligned
			// by index. For example, with tab 2 selected both lose their element 2 and the open
			// editor count drops by one.
			for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
				if (Application.getMainTabbedPane().getSelectedIndex() == i
						&& Application.getMainTabbedPane()
								.getSelectedComponent() instanceof RealIndexPanel) {
					Application.edit_tab_panel.remove(Application
							.getMainTabbedPane().getSelectedIndex());
					Application.getMainTabbedPane().remove(
							Application.getMainTabbedPane().getSelectedIndex());
					Application.count_editWindow--;
					break;
				}
			}
			// The notice is shown after the tab is removed, whether or not a matching tab was
			// found.
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"索引不存在", "提示", JOptionPane.INFORMATION_MESSAGE);

			return;
		}

	}

	/**
	 * Lets the caller check after load whether the index was found and the panel kept open.
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/*******************************************************************************************************************
	 * 自定义的model 用于返回一个列的类型实际上是返回这个列第一个数据的类型
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		/**
		 * Passes the row and header vectors to the uneditable base model unchanged.
		 */
		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		// 根据面板中的单元格从数据库中查到的第一个值的类型来返回该单元格的类型
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// The class of a whole column is taken from its row 0. For example, in the info table
			// row 0 holds the CREATE_TIME string, so the value column is treated as String, even
			// though the WORD_LEN cell holds an Integer. A null in row 0 also gives String.
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else
				return super.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * Lays out one tabbed pane that fills the panel in both directions with a 5-pixel margin, then
	 * applies the panel style.
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.gridx = 0;

		// The name RealIndex and the size 600x500 are fixed here; the size is the starting size
		// before the parent lays the panel out.
		this.setName("RealIndex");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(getJTabbedPane(), gridBagConstraints);

		jPanelStyle_2.setStyle(this);

	}

	/**
	 * Creates the tabs in a fixed order: columns, info, partitions, subpartitions, SQL. Moving a
	 * tab changes which index the listener must test.
	 */
	private JTabbedPane getJTabbedPane() {
		if (tabPanIndex == null) {
			tabPanIndex = new JTabbedPane();
			tabPanIndex.setFont(new Font("Dialog", Font.PLAIN, 12));
			tabPanIndex.addTab("索引列", null, getPanIndexColumn(), null);
			tabPanIndex.addTab("索引资料", null, getPanIndexInfo(), null);
			tabPanIndex.addTab("分区", null, getPanIndexPartition(), null);
			tabPanIndex.addTab("子分区", null, getPanIndexSubPartition(), null);
			tabPanIndex.addTab("SQL语句", null, getPanIndexStruct(), null);
			// The listener fires on every tab change; the DDL is built again each time the SQL tab
			// is selected, so it reflects the database at that moment.
			tabPanIndex.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					if (tabPanIndex.getSelectedIndex() == 4) {
						try {
							// The DDL is built on the event thread and runs up to three queries
							// before the text appears.
							jTextPaneSQL.setText(AssembleIndexDDL());
						} catch (SQLException e1) {
							// On failure the error is only logged to the root logger, and the text
							// pane keeps whatever text it showed before.
							Logger.getRootLogger().error(
									"组装索引DDL语句失败："
											+ e1.getMessage());
						}

					}
				}
			});
		}
		return tabPanIndex;
	}

	/**
	 * Creates the progress dialog once and reuses it; it is owned by the main frame.
	 */
	protected JDialog getJDialogAssembleIndex() {
		if (jDialogAssembleIndex == null) {
			jDialogAssembleIndex = new JDialog(Application.getMainFrame());
			jDialogAssembleIndex.setTitle("DDL正在组装...");
			// The size 277x125 is also used in the centering below: on a 1920x1080 screen, x =
			// (1920-277)/2 = 821 and y = (1080-125)/2 = 477 after integer division.
			jDialogAssembleIndex.setSize(new Dimension(277, 125));
			// 设定窗口初始显示在屏幕的中央
			jDialogAssembleIndex.setLocation(
					(Application.screenWidth - 277) / 2,
					(Application.screenHeight - 125) / 2);
			// Modal, fixed size and not closable by the window button, so it stays until code
			// hides it.
			jDialogAssembleIndex.setModal(true);
			jDialogAssembleIndex.setResizable(false);
			jDialogAssembleIndex
					.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			jDialogAssembleIndex.setContentPane(getJContentPane());
		}
		return jDialogAssembleIndex;
	}

	/**
	 * The content is a single label showing the icon found under the progress key, centered by an
	 * empty GridBag cell.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			lblWait = new JLabel();
			lblWait.setIcon(new ImageIcon(Application
					.getResourcePath(Application.readIconValue("progress"))));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblWait, gridBagConstraints1);
		}
		return jContentPane;
	}

	/**
	 * Each tab panel uses the same two-row grid: the handle bar at row 0 anchored west, and a
	 * scroll pane at row 1 spanning two columns and taking all extra space.
	 */
	private JPanel getPanIndexColumn() {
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
			panIndexColumn.add(getPanIndexHandle(), gridBagConstraints1);
			panIndexColumn.add(getJScrollPanIndexColumn(), gridBagConstraints2);

			jPanelStyle_2.setStyle(panIndexColumn);
		}
		return panIndexColumn;
	}

	/**
	 * Same layout as the column tab, holding the name/value info table.
	 */
	private JPanel getPanIndexInfo() {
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
	 * Same layout, holding the partition table.
	 */
	private JPanel getPanIndexPartition() {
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
			panIndexPartition
					.add(getJScrollPanIndexPartition(), gridBagConstraints2);

			jPanelStyle_2.setStyle(panIndexPartition);
		}
		return panIndexPartition;
	}

	/**
	 * Same layout, holding the subpartition table.
	 */
	private JPanel getPanIndexSubPartition() {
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
			panIndexSubPartition.add(getJScrollPanIndexSubPartition(),
					gridBagConstraints2);

			jPanelStyle_2.setStyle(panIndexSubPartition);
		}
		return panIndexSubPartition;
	}

	/**
	 * Same layout, holding the read-only SQL text pane.
	 */
	private JPanel getPanIndexStruct() {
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
	 * Bar with the refresh button in cell 0 and the operation button in cell 1, which stretches
	 * horizontally over two columns.
	 */
	private JPanel getPanIndexHandle() {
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
			lblIndexName.setFont(new Font("Dialog", Font.PLAIN, 12));
			panIndexHandle = new JPanel();
			panIndexHandle.setLayout(new GridBagLayout());
			panIndexHandle.add(getBtnIndexRefresh(), gridBagConstraints1);
			panIndexHandle.add(getBtnIndexHandle(), gridBagConstraints2);

			jPanelStyle_2.setStyle(panIndexHandle);

		}
		return panIndexHandle;
	}

	/**
	 * Icon-only button: the image path comes from the refresh icon key, and the text, border and
	 * background are cleared so only the icon shows.
	 */
	private JButton getBtnIndexRefresh() {
		if (btnIndexRefresh == null) {
			btnIndexRefresh = new JButton();
			btnIndexRefresh.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(Application
									.readIconValue("refresh")))));
			btnIndexRefresh.setText(null);
			btnIndexRefresh.setBorder(null);
			btnIndexRefresh.setBackground(null);
			btnIndexRefresh.setToolTipText("重新加载");
		}
		return btnIndexRefresh;
	}

	/**
	 * Icon-and-text button using the period_down icon key, with the border and background cleared
	 * like the refresh button.
	 */
	private JButton getBtnIndexHandle() {
		if (btnIndexHandle == null) {
			btnIndexHandle = new JButton();
			btnIndexHandle.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(Application
									.readIconValue("period_down")))));
			btnIndexHandle.setText("操作...");
			btnIndexHandle.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnIndexHandle.setBorder(null);
			btnIndexHandle.setBackground(null);
			btnIndexHandle.setToolTipText("索引操作");
		}
		return btnIndexHandle;
	}

	/**
	 * Each scroll pane wraps its table or text pane through the lazy getter, so the inner
	 * component is created here on first use.
	 */
	private JScrollPane getJScrollPanIndexColumn() {
		if (spanIndexColumn == null) {
			spanIndexColumn = new JScrollPane();
			spanIndexColumn.setViewportView(getJTableIndexColumn());

			jScrollPaneStyle.setStyle(spanIndexColumn);
		}
		return spanIndexColumn;
	}

	private JScrollPane getJScrollPanIndexInfo() {
		if (spanIndexInfo == null) {
			spanIndexInfo = new JScrollPane();
			spanIndexInfo.setViewportView(getJTableIndexInfo());

			jScrollPaneStyle.setStyle(spanIndexInfo);
		}
		return spanIndexInfo;
	}

	private JScrollPane getJScrollPanIndexPartition() {
		if (spanIndexPartition == null) {
			spanIndexPartition = new JScrollPane();
			spanIndexPartition.setViewportView(getJTableIndexPartition());

			jScrollPaneStyle.setStyle(spanIndexPartition);
		}
		return spanIndexPartition;
	}

	private JScrollPane getJScrollPanIndexSubPartition() {
		if (spanIndexSubPartition == null) {
			spanIndexSubPartition = new JScrollPane();
			spanIndexSubPartition.setViewportView(getJTableIndexSubPartition());

			jScrollPaneStyle.setStyle(spanIndexSubPartition);
		}
		return spanIndexSubPartition;
	}

	private JScrollPane getJScrollPanIndexStruct() {
		if (spanIndexStruct == null) {
			spanIndexStruct = new JScrollPane();
			spanIndexStruct.setViewportView(getJTextPaneSQL());

			jScrollPaneStyle.setStyle(spanIndexStruct);
		}
		return spanIndexStruct;
	}

	/**
	 * The four table getters create a JTable without a model; load sets the model later.
	 */
	private JTable getJTableIndexColumn() {
		if (jTableIndexColumn == null) {
			jTableIndexColumn = new JTable();

			jTableBackcolor_2.setStyle(jTableIndexColumn);
		}
		return jTableIndexColumn;
	}

	private JTable getJTableIndexInfo() {
		if (jTableIndexInfo == null) {
			jTableIndexInfo = new JTable();

			jTableBackcolor_2.setStyle(jTableIndexInfo);
		}
		return jTableIndexInfo;
	}

	private JTable getJTableIndexPartition() {
		if (jTableIndexPartition == null) {
			jTableIndexPartition = new JTable();

			jTableBackcolor_2.setStyle(jTableIndexPartition);
		}
		return jTableIndexPartition;
	}

	private JTable getJTableIndexSubPartition() {
		if (jTableIndexSubPartition == null) {
			jTableIndexSubPartition = new JTable();

			jTableBackcolor_2.setStyle(jTableIndexSubPartition);
		}
		return jTableIndexSubPartition;
	}

	private JTextPane getJTextPaneSQL() {
		if (jTextPaneSQL == null) {
			jTextPaneSQL = new JTextPane();
			// Read-only, since the text is always replaced by AssembleIndexDDL when the SQL tab is
			// selected.
			jTextPaneSQL.setEditable(false);
		}
		return jTextPaneSQL;
	}

	/**
	 * Collects the index definition into a DDL_INDEX_CREATE, adds partition and subpartition
	 * name/value pairs only when the matching key is set, and returns the SQL built by getSQL.
	 */
	private String AssembleIndexDDL() throws SQLException {
		DDL_INDEX_CREATE ddl = new DDL_INDEX_CREATE();

		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName),
				Application.QuotaDatabaseObjectSin(indexName) };
		// Uses the same info query and arguments as load.
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.panel.realpanel.RealIndexPanel.indexInfo"));
		String sql = messageFormat.format(parameters);

		currentConn.query(sql);

		// Each row overwrites every setter, so with several rows the last one wins; with none, ddl
		// keeps its initial values.
		while (currentConn.getRs().next()) {
			ddl.setIndex_Name(indexName);
			ddl.setSchema_Name(schemaName);
			ddl.setTable_Name(tableName);
			// The raw KEYS text, with its quotes kept, fills both the column list and the keys.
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

		// The partition query runs only when the info row gave a partition key.
		if (ddl.getPart_Keys() != null) {
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(schemaName),
					Application.QuotaDatabaseObjectSin(tableName),
					Application.QuotaDatabaseObjectSin(indexName) };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty(
							"gui.panel.realpanel.RealIndexPanel.indexPartition"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			// Each entry is a two-element vector: the partition name, then its value.
			Vector<Vector<Object>> index_part = new Vector<Vector<Object>>();
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString("PARTI_NAME"));
				rowdata.add(currentConn.getRs().getString("PARTI_VAL"));
				index_part.add(rowdata);
			}
			// Handed over after the whole result has been read.
			ddl.setPart_Info(index_part);

			currentConn.closeRsAndStmt();
		}

		// Same pattern for subpartitions, run only when a subpartition key was set.
		if (ddl.getSubPart_Keys() != null) {
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(schemaName),
					Application.QuotaDatabaseObjectSin(tableName),
					Application.QuotaDatabaseObjectSin(indexName) };
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty(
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

		// The returned text goes straight into the SQL tab's text pane.
		return ddl.getSQL();
	}

}
