/*
 * Swing editor for one column of a database table: load reads the table ID and the column's
 * attributes through templated queries, lays them out as eleven property rows in a two-column
 * table, then snapshots the values. Row numbers are the shared contract: CurrentTableModel, the
 * mouse listener and the two combo listeners lock, unlock or clear rows by index as the data type
 * and identity setting change. Pressing OK commits the open edit, validates with check, then asks
 * checkDepend whether the table has dependents; if so, a modal prompt, which can also list the
 * dependents, decides whether execute runs with cascade appended. execute compares each row with
 * the snapshot and sends only the ALTER and COMMENT statements needed, then refreshes the tree
 * node that was selected when the panel was created. load must run after construction and before
 * any button is used.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

/**
 * 表列的修改窗口
 */
public class RealTable_ColumnPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Style helper shared by the main panel and both dialog content panes; setStyle is called
	 * after each panel's children are added.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	/**
	 * Shared by the scroll pane of the property table and the scroll pane of the dependency list.
	 */
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	//	将要连接的数据库的connection
	private DBConnection currentConn;
	//	将要修改的列所属模式名和表名
	private String schemaName;
	private String tableName;
	//	列的类型，是否为主键列
	private int columnType;
	//	表名标签，文本框
	private JLabel lblTableName = null;
	private JTextField txtTableName = null;
	//	模式名标签，文本框
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	//	容纳列对象具体信息的滚动面板
	private JScrollPane jScrollPane = null;
	//	表格
	private JTable jTable = null;
	//	确定按钮
	private JButton btnOk = null;
	//	列修改之前的具体信息
	private Vector<String> originalInfo;
	//	列所有的信息
	private Vector<Vector<Object>> data;
	/**
	 * Scratch row reused while building tables: load fills it with two elements (label, value) per
	 * property, and loadDependsInformations with three per dependent object.
	 */
	private Vector<Object> rowdata;
	/**
	 * Header vector handed to whichever model is being built; load and loadDependsInformations
	 * each assign a fresh vector before filling it.
	 */
	private Vector<Object> column;
	//	用于表格中各个单元格的变化状态
	private CurrentTableModel currentTableModel;
	//	列所属表的ID
	private int tableId;
	//	执行的SQL语句
	private String sql;
	//	布尔值下拉框
	private JComboBox jComboBox = null;
	//	列数据类型的可选值下拉框
	private JComboBox jComboBox1 = null;
	//	当前设置了编辑器的那一行
	private int checkRow = -1;
	//	是否存在依赖对象的变量
	private String cascade = "";
	//	依赖对象对话框
	private JDialog jDialogCheckDepend = null;
	//	内容面板
	private JPanel jContentPane4 = null;
	//	各种标签
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	//	是，否，显示依赖对象
	private JButton btnYes = null;
	private JButton btnNo = null;
	private JButton btnShow = null;
	//	显示依赖对象的对话框
	private JDialog jDialogShowDepends = null;
	//	内容面板
	private JPanel jContentPane5 = null;
	//	标签
	private JLabel jLabel6 = null;
	//	表格
	private DependsTableModel dependsTableModel;
	/**
	 * List shown in the second dialog; its model is replaced by a new DependsTableModel every time
	 * the dialog is opened.
	 */
	private JTable jTable6 = null;
	//	滚动面板
	private JScrollPane jScrollPane7 = null;
	//	关闭
	private JButton btnCloseDepends = null;
	//	表格样式
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	//	将要修改的对象是否存在的标志
	private boolean obj_exist = true;
	//	判断将要刷新的相应选择路径
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	/**
	 * 默认构造方法
	 */
	public RealTable_ColumnPanel() {
		super();
		// initialize creates the text fields and jTable through their lazy getters, so load can
		// only be called once construction has finished.
		initialize();
	}

	/**
	 * 显示界面的初始化
	 */
	private void initialize() {
		// Layout: row 0 holds the table-name label and field, row 1 the schema label and field,
		// row 2 the property table spanning both columns and taking all spare space, row 3 the OK
		// button aligned right.
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.anchor = GridBagConstraints.EAST;
		gridBagConstraints5.insets = new Insets(5, 0, 5, 10);
		gridBagConstraints5.gridy = 3;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.weighty = 1.0;
		gridBagConstraints4.gridwidth = 2;
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.insets = new Insets(10, 10, 0, 10);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints3.gridx = 1;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints2.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints1.gridx = 1;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridy = 0;
		lblTableName = new JLabel();
		lblTableName.setText("表    名");
		lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealTable_Column");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(lblTableName, gridBagConstraints);
		this.add(getTxtTableName(), gridBagConstraints1);
		this.add(lblSchemaName, gridBagConstraints2);
		this.add(getTxtSchemaName(), gridBagConstraints3);
		// Fetching the scroll pane also creates jTable and its mouse listener; load later gives
		// the table its model.
		this.add(getJScrollPane(), gridBagConstraints4);
		this.add(getBtnOk(), gridBagConstraints5);
		// Styling is applied last so it reaches the components already added.
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * 从控制台加载以及初始化界面
	 *
	 * @param currentConn
	 *            DBConnection 数据库连接
	 * @param schemaName
	 *            String 所修改表的模式名
	 * @param tableName
	 *            String 所修改表的表名
	 * @param columnName
	 *            String 将要修改的列的列名
	 * @param columnType
	 *            int 列的类型
	 */
	public void load(DBConnection currentConn, String schemaName,
			String tableName, String columnName, int columnType) {
		//	首先点击节点以及父节点应该都是存在的
		obj_exist = true;
		// Connection, names and key flag are kept in fields because check, execute, the data-type
		// combo and the dependency queries all read them later.
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.columnType = columnType;
		//	首先将表名、模式名显示出来
		txtTableName.setText(tableName);
		txtSchemaName.setText(schemaName);
		// Reset on every load: no row has a combo editor yet, and fresh vectors keep rows from an
		// earlier load out of the new model and out of the baseline.
		checkRow = -1;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		originalInfo = new Vector<String>();
		//	首先取得该表的ID
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		// The template is a MessageFormat pattern from the application properties; {0} receives
		// the schema name and {1} the table name, both passed through QuotaDatabaseObjectSin, and
		// only column 1 of the first result row is read as the table ID.
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.panel.realpanel.RealTable_ColumnPanel.tableId"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				tableId = currentConn.getRs().getInt(1);
				currentConn.closeRsAndStmt();
			} else {
				//	将要修改的对象已经不存在，则关闭对话框，刷新控制台
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"不存在此表", "提示", JOptionPane.INFORMATION_MESSAGE);
				// Selection moves three levels up from the selected node, and that node is
				// collapsed and expanded again so the tree reloads; obj_exist stays false so
				// callers can learn through getObj_exist that there is nothing to edit.
				TreePath parentPath = Application.getMainObjectTree()
						.getSelectionPath().getParentPath().getParentPath()
						.getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A non-zero connection state is handled as a connection failure: the node at
			// ObjTreePath is told to disconnect and loading stops. With state 0 the method carries
			// on to the next query.
			if (currentConn.getConnState() != 0) {
				//	网络原因导致操作失败，则刷新控制台节点
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		//	利用表ID和列名获取该列的详细信息
		parameters = new String[] { Integer.toString(tableId),
				Application.QuotaDatabaseObjectSin(columnName) };
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty(
						"gui.panel.realpanel.RealTable_ColumnPanel.columnInfo"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Rows are appended in a fixed order that every other method indexes by number: 0
			// name, 1 key, 2 not null, 3 data type, 4 precision, 5 scale, 6 identity, 7 seed, 8
			// increment, 9 default, 10 comment. Inserting or reordering a row means updating
			// isCellEditable, check, execute, the mouse listener and both combo listeners.
			if (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add("列名");
				rowdata.add(columnName);
				data.add(rowdata);
			} else {
				//	将要修改的对象已经不存在，则关闭对话框，刷新控制台
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"不存在此列", "提示", JOptionPane.INFORMATION_MESSAGE);
				// For a missing column only one level is climbed, to the parent of the selected
				// node, which is then collapsed and expanded to reload it.
				TreePath parentPath = Application.getMainObjectTree()
						.getSelectionPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
			rowdata = new Vector<Object>();
			rowdata.add("主键");
			// columnType 0 is shown as a key column; isCellEditable uses the same test to lock the
			// not-null row.
			rowdata.add(columnType == 0 ? "是" : "否");
			data.add(rowdata);
			rowdata = new Vector<Object>();
			rowdata.add("不允许为空");
			// A true result column 4 forces 是; otherwise result column 1 decides. The same column
			// 4 later fills the 自增 row for integer and bigint, so such a column with 自增 是 also
			// reads as not null.
			if (currentConn.getRs().getBoolean(4))
				rowdata.add("是");
			else
				rowdata.add(currentConn.getRs().getBoolean(1) ? "是" : "否");
			data.add(rowdata);
			rowdata = new Vector<Object>();
			rowdata.add("数据类型");
			// Display type: column 7 true shows VARCHAR; column 8 of i or u on a DATETIME column
			// shows TIMESTAMP or TIMESTAMP AUTO UPDATE; anything else shows the raw name from
			// column 2. The precision and scale branches below still test the raw name in column
			// 2, not this displayed text.
			if (currentConn.getRs().getBoolean(7))
				rowdata.add("VARCHAR");
			else if (currentConn.getRs().getString(8).equalsIgnoreCase("i")
					&& currentConn.getRs().getString(2)
							.equalsIgnoreCase("DATETIME"))
				rowdata.add("TIMESTAMP");
			else if (currentConn.getRs().getString(8).equalsIgnoreCase("u")
					&& currentConn.getRs().getString(2)
							.equalsIgnoreCase("DATETIME"))
				rowdata.add("TIMESTAMP AUTO UPDATE");
			else
				rowdata.add(currentConn.getRs().getString(2));
			data.add(rowdata);
			// For numeric and the four interval types that end in seconds, result column 3 packs
			// precision and scale into one int; -1 means none was set and both rows stay empty.
			if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")
					|| currentConn.getRs().getString(2).toLowerCase()
							.contains("interval second")
					|| currentConn.getRs().getString(2).toLowerCase()
							.contains("interval day to second")
					|| currentConn.getRs().getString(2).toLowerCase()
							.contains("interval hour to second")
					|| currentConn.getRs().getString(2).toLowerCase()
							.contains("interval minute to second")) {
				if (currentConn.getRs().getInt(3) == -1) {
					rowdata = new Vector<Object>();
					rowdata.add("精度");
					rowdata.add("");
					data.add(rowdata);
					rowdata = new Vector<Object>();
					rowdata.add("标度");
					rowdata.add("");
					data.add(rowdata);
				} else {
					//	高16位为精度，低16位为标度
					rowdata = new Vector<Object>();
					rowdata.add("精度");
					// High 16 bits give precision and low 16 bits scale. Example: 655362 is 10 <<
					// 16 plus 2, so precision shows 10 and scale shows 2.
					rowdata.add((currentConn.getRs().getInt(3) >> 16) + "");
					data.add(rowdata);
					rowdata = new Vector<Object>();
					rowdata.add("标度");
					rowdata.add((currentConn.getRs().getInt(3) & 0xffff) + "");
					data.add(rowdata);
				}
			} else if (currentConn.getRs().getString(2).equalsIgnoreCase(
					"interval year")
					|| currentConn.getRs().getString(2).equalsIgnoreCase(
							"interval month")
					|| currentConn.getRs().getString(2).equalsIgnoreCase(
							"interval day")
					|| currentConn.getRs().getString(2).equalsIgnoreCase(
							"interval hour")
					|| currentConn.getRs().getString(2).equalsIgnoreCase(
							"interval minute")
					|| currentConn.getRs().getString(2).equalsIgnoreCase(
							"interval year to month")
					|| currentConn.getRs().getString(2).equalsIgnoreCase(
							"interval day to hour")
					|| currentConn.getRs().getString(2).equalsIgnoreCase(
							"interval day to minute")
					|| currentConn.getRs().getString(2).equalsIgnoreCase(
							"interval hour to minute")) {
				// Intervals without seconds keep only the high half as precision, e.g. 131072
				// shows 2; scale stays empty.
				rowdata = new Vector<Object>();
				rowdata.add("精度");
				if (currentConn.getRs().getInt(3) == -1)
					rowdata.add("");
				else
					rowdata.add((currentConn.getRs().getInt(3) >> 16) + "");
				data.add(rowdata);
				rowdata = new Vector<Object>();
				rowdata.add("标度");
				rowdata.add("");
				data.add(rowdata);
			} else if (currentConn.getRs().getString(2).equalsIgnoreCase("char")
					|| currentConn.getRs().getBoolean(7)) {
				// Char, and any column whose result column 7 is true, store the length unshifted,
				// so a stored 50 shows as 50.
				rowdata = new Vector<Object>();
				rowdata.add("精度");
				if (currentConn.getRs().getInt(3) == -1)
					rowdata.add("");
				else
					rowdata.add(currentConn.getRs().getInt(3) + "");
				data.add(rowdata);
				rowdata = new Vector<Object>();
				rowdata.add("标度");
				rowdata.add("");
				data.add(rowdata);
			} else {
				// Every other type still gets empty precision and scale rows so the row numbers
				// stay the same for all columns.
				rowdata = new Vector<Object>();
				rowdata.add("精度");
				rowdata.add("");
				data.add(rowdata);
				rowdata = new Vector<Object>();
				rowdata.add("标度");
				rowdata.add("");
				data.add(rowdata);
			}
			// Only integer and bigint carry an identity value here; other types leave 自增 empty,
			// which isCellEditable treats like 否 when locking seed and increment.
			if (currentConn.getRs().getString(2).equalsIgnoreCase("integer")
					|| currentConn.getRs().getString(2).equalsIgnoreCase(
							"bigint")) {
				rowdata = new Vector<Object>();
				rowdata.add("自增");
				rowdata.add(currentConn.getRs().getBoolean(4) ? "是" : "否");
				data.add(rowdata);
			} else {
				rowdata = new Vector<Object>();
				rowdata.add("自增");
				rowdata.add("");
				data.add(rowdata);
			}
			// Seed and increment start empty and are filled by a separate query once the model is
			// in place.
			rowdata = new Vector<Object>();
			rowdata.add("种子");
			rowdata.add("");
			data.add(rowdata);
			rowdata = new Vector<Object>();
			rowdata.add("增量");
			rowdata.add("");
			data.add(rowdata);
			rowdata = new Vector<Object>();
			rowdata.add("默认值");
			// A null default or comment becomes an empty string, because later code calls toString
			// on every cell and compares with empty strings.
			rowdata.add(
					currentConn.getRs().getString(5) == null? "" : currentConn.getRs().getString(5)
			);
			data.add(rowdata);
			rowdata = new Vector<Object>();
			rowdata.add("备注");
			rowdata.add(currentConn.getRs().getString(6) == null ? "" : currentConn.getRs().getString(6));
			data.add(rowdata);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// Headers are added only after all rows exist; isCellEditable reads rows 3 and 6 through
		// jTable, so editing only works once this model is set.
		column.add("属性名");
		column.add("属性值");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		jTable.getTableHeader().getColumnModel().getColumn(0)
				.setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(1)
				.setPreferredWidth(120);
		//	依次获取自增属性的种子和增量
		parameters = new String[] { Integer.toString(tableId),
				Application.QuotaDatabaseObjectSin(columnName) };
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty(
						"gui.panel.realpanel.RealTable_ColumnPanel.autoAdd"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				jTable.setValueAt(currentConn.getRs().getString(1), 7, 1);
				jTable.setValueAt(currentConn.getRs().getString(2), 8, 1);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		//	将原来的属性值记录下来，以备修改
		for (int i = 0; i < jTable.getRowCount(); i++) {
			originalInfo.add(jTable.getValueAt(i, 1).toString());
		}
	}

	/**
	 * 获取列修改的原对象是否存在的标志
	 *
	 * @return boolean 列修改的原对象是否存在的标志
	 */
	public boolean getObj_exist() {
		// False when the last load found the table or column missing; load resets it to true at
		// its start.
		return obj_exist;
	}

	/**
	 * 此类的功能： 1. 第一列为列属性名，这一列的单元格不可编辑 2. 测试某个单元格是否可以设置为可编辑的
	 */
	private class CurrentTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Editability is recomputed on every edit attempt from the current cell text, so a choice
		 * in row 3 or row 6 immediately opens or locks the dependent rows. Column 0 and the key
		 * row are never editable, and not-null is locked when columnType is 0.
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			if (column == 0)
				return false;
			else if (columnType == 0 && row == 2 && column == 1)
				return false;
			else if (row == 1 && column == 1)
				return false;
			// Scale (row 5) stays editable only for numeric and the four interval types ending in
			// second.
			if (!jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
					"numeric")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval second")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval day to second")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval hour to second")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval minute to second")) {
				if (row == 5 && column == 1)
					return false;
			}
			// Precision (row 4) stays editable for numeric, char, varchar and the interval types
			// without seconds; the interval types ending in second are not in this list, so their
			// precision row is locked while their scale row stays open.
			if (!jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
					"numeric")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"char")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"varchar")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval year")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval month")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval day")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval hour")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval minute")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval year to month")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval day to hour")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval day to minute")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"interval hour to minute")) {
				if (row == 4 && column == 1)
					return false;
			}
			// The identity row opens only for integer and bigint.
			if (!jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
					"integer")
					&& !jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
							"bigint")) {
				if (row == 6 && column == 1)
					return false;
			}
			// Seed and increment open only when identity reads 是; an empty identity cell counts
			// the same as 否.
			if (jTable.getValueAt(6, 1).toString().equalsIgnoreCase("否")
					|| jTable.getValueAt(6, 1).toString().equalsIgnoreCase("")) {
				if ((row == 7 || row == 8) && column == 1)
					return false;
			}
			// The default row locks while identity is 是, matching the yes/no combo listener, which
			// clears row 9 when 是 is chosen.
			if (jTable.getValueAt(6, 1).toString().equalsIgnoreCase("是")) {
				if (row == 9 && column == 1)
					return false;
			}
			return true;
		}

	}

	/**
	 * 此类的功能： 所有的单元格都不可编辑
	 */
	private class DependsTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public DependsTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Every cell is read-only, so the dependency list can only be viewed.
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	private JTextField getTxtTableName() {
		if (txtTableName == null) {
			// Read-only display; load writes the table name into it.
			txtTableName = new JTextField();
			txtTableName.setEditable(false);
		}
		return txtTableName;
	}

	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			// Read-only display; load writes the schema name into it.
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			// Calling getJTable here is what creates the property table on first use.
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
			jTable.setRowHeight(18);
			// JTable takes editors per column, so one column-1 editor is swapped per row: a press
			// removes any open editor when the selection has left checkRow, and a release installs
			// the editor that suits the row now selected.
			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					//	鼠标点击时候，若选中行发生变化，先移除表格的编辑器
					int currentRow = jTable.getSelectedRow();
					if (currentRow != checkRow)
						jTable.removeEditor();
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					//	释放鼠标时候，应该根据鼠标位置设置具体的编辑器
					int currentRow = jTable.getSelectedRow();
					// Rows 2 and 6 share the yes/no combo, row 3 gets the data-type combo, and
					// every other row falls back to the table's default editor through null.
					// checkRow records the row so the next press can tell whether the selection
					// moved.
					if (currentRow == 2 || currentRow == 6) {
						jTable.getColumnModel().getColumn(1)
								.setCellEditor(
										new DefaultCellEditor(getJComboBox()));
						checkRow = currentRow;
					} else if (currentRow == 3) {
						jTable.getColumnModel().getColumn(1)
								.setCellEditor(
										new DefaultCellEditor(getJComboBox1()));
						checkRow = currentRow;
					} else {
						jTable.getColumnModel().getColumn(1).setCellEditor(null);
						checkRow = currentRow;
					}
				}
			});
		}
		return jTable;
	}

	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Only a Yes answer proceeds. After that the flow is: commit the open edit,
					// validate with check, then ask checkDepend; with dependents the modal prompt
					// takes over and its Yes button runs execute, otherwise execute runs here
					// unless the connection state is -1 or -2.
					int confirm = JOptionPane
							.showConfirmDialog(Application
									.getMainFrame(), "您确定要修改此列？",
									"提示",
									JOptionPane.YES_NO_OPTION);
					// Any answer other than Yes, including closing the dialog, does nothing.
					if (confirm == JOptionPane.YES_OPTION) {
						//	停止表格的编辑状态
						stopTableEditing();
						// check and execute read the table model, so the pending edit has to be
						// committed first; otherwise the text still in the editor would be
						// ignored.
						if (check()) {
							// checkDepend also sets cascade, which every ALTER statement built by
							// execute appends.
							if (checkDepend())
								getJDialogCheckDepend();
							else {
								if (currentConn.getConnState() == -1
										|| currentConn.getConnState() == -2) {
									return;
								} else {
									if (execute()) {
										// After success the tab is closed: the loop reaches the
										// index equal to the selected tab, and only when that
										// component is one of these panels does it remove that
										// entry from edit_tab_panel and then from the tabbed pane,
										// and decrement the open-editor count.
										for (int i = 0; i < Application.edit_tab_panel
												.size(); i++) {
											if (Application.getMainTabbedPane()
													.getSelectedIndex() == i
													&& Application
															.getMainTabbedPane()
															.getSelectedComponent() instanceof RealTable_ColumnPanel) {
												Application.edit_tab_panel
														.remove(Application
																.getMainTabbedPane()
																.getSelectedIndex());
												Application
														.getMainTabbedPane()
														.remove(Application
																.getMainTabbedPane()
																.getSelectedIndex());
												Application.count_editWindow--;
												return;
											}
										}
									} else
										return;
								}
							}
						} else
							return;
					} else
						return;
				}
			});
		}
		return btnOk;
	}

	/**
	 * 停止表格的编辑状态
	 */
	private void stopTableEditing() {
		// stopCellEditing writes the editor's value into the model; if the editor refuses the
		// value, the table stays in editing mode.
		if (jTable.isEditing())
			jTable.getCellEditor().stopCellEditing();
	}

	/**
	 * 测试各个属性值的正确性
	 *
	 * @return boolean 属性值正确返回true，否则返回false
	 */
	private boolean check() {
		//	测试列名是否为空
		if (jTable.getValueAt(0, 1).toString().equals("")) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"列名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 0, false, false);
			return false;
		}
		//	测试数据类型是否为空
		if (jTable.getValueAt(3, 1).toString().equals("")) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"数据类型不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(3, 0, false, false);
			return false;
		}
		//	如果数据类型是numeric则测试精度和标度的数据是否正确
		if (jTable.getValueAt(3, 1).toString().equalsIgnoreCase("numeric")) {
			// Precision must start with 1-9 and continue with digits: 12 passes, 0 and 012 fail;
			// an empty cell skips the test.
			if (!jTable.getValueAt(4, 1).toString().equals("")) {
				if (!jTable.getValueAt(4, 1).toString()
						.matches("[1-9]{1}(\\d)*")) {
					JOptionPane.showMessageDialog(Application
							.getMainFrame(), "精度格式错误", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable
							.changeSelection(4, 
									0, false, false);
					return false;
				}
			}
			// Scale 0 is let through explicitly because the pattern alone rejects it; 2 passes, 02
			// fails.
			if (!jTable.getValueAt(5, 1).toString().equals("")
					&& !jTable.getValueAt(5, 1).toString().equals("0")) {
				if (!jTable.getValueAt(5, 1).toString().matches(
						"[1-9]{1}(\\d)*")) {
					JOptionPane.showMessageDialog(Application
							.getMainFrame(), "标度格式错误", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable
							.changeSelection(5, 
									0, false, false);
					return false;
				}
			}
			// Precision 10 with an empty scale, or the reverse, is refused, so execute only builds
			// numeric(p,s) with both values or the bare type with neither.
			if (!jTable.getValueAt(4, 1).toString().equals("")
					&& jTable.getValueAt(5, 1).toString().equals("")) {
				JOptionPane.showMessageDialog(Application
						.getMainFrame(),
						"NUMERIC 类型的精度和标度必须同时指定", "警告",
						JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(5, 0, false, false);
				return false;
			}
			if (jTable.getValueAt(4, 1).toString().equals("")
					&& !jTable.getValueAt(5, 1).toString().equals("")) {
				JOptionPane.showMessageDialog(Application
						.getMainFrame(),
						"NUMERIC 类型的精度和标度必须同时指定", "警告",
						JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(4, 0, false, false);
				return false;
			}
		}
		//	如果数据类型是带秒的时间间隔类型，则判断其精度和标度的正误
		else if (jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
				"interval second")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"interval day to second")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"interval hour to second")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"interval minute to second")) {
			// Interval types ending in second accept any digit string for precision and scale,
			// including 0 and leading zeros such as 06; empty cells skip the test.
			if (!jTable.getValueAt(4, 1).toString().equals("")) {
				if (!jTable.getValueAt(4, 1).toString()
						.matches("[0-9]{1}(\\d)*")) {
					JOptionPane.showMessageDialog(Application
							.getMainFrame(), "精度格式错误", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable
							.changeSelection(4, 
									0, false, false);
					return false;
				}
			}
			if (!jTable.getValueAt(5, 1).toString().equals("")) {
				if (!jTable.getValueAt(5, 1).toString().matches(
						"[0-9]{1}(\\d)*")) {
					JOptionPane.showMessageDialog(Application
							.getMainFrame(), "标度格式错误", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable
							.changeSelection(5, 
									0, false, false);
					return false;
				}
			}
		}
		//	如果数据类型是字符类型，判断其精度的正误
		if (jTable.getValueAt(3, 1).toString().equalsIgnoreCase("char")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"varchar")) {
			// matches with an empty pattern is true only for the empty string, so an empty length
			// skips the check; a set length for char or varchar must be 1 or more without leading
			// zeros.
			if (!jTable.getValueAt(4, 1).toString().matches("")) {
				if (!jTable.getValueAt(4, 1).toString().matches(
						"[1-9]{1}(\\d)*")) {
					JOptionPane.showMessageDialog(Application
							.getMainFrame(), "精度格式错误", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable
							.changeSelection(4, 
									0, false, false);
					return false;
				}
			}
		}
		//	如果数据类型是不带秒的时间间隔类型，判断其精度的正误
		else if (jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
				"interval year")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"interval month")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"interval day")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"interval hour")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"interval minute")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"interval year to month")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"interval day to hour")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"interval day to minute")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"interval hour to minute")) {
			// Intervals without seconds accept any digit string as precision, 0 included; empty
			// means none.
			if (!jTable.getValueAt(4, 1).toString().matches("")) {
				if (!jTable.getValueAt(4, 1).toString()
						.matches("[0-9]{1}(\\d)*")) {
					JOptionPane.showMessageDialog(Application
							.getMainFrame(), "精度格式错误", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable
							.changeSelection(4, 
									0, false, false);
					return false;
				}
			}
		}
		//	测试自增属性的正误
		else if (jTable.getValueAt(3, 1).toString().equalsIgnoreCase("integer")
				|| jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"bigint")) {
			// Seed and increment are checked only when identity is 是; each needs an optional
			// leading minus and at least one digit, so -5 and 100 pass while +5, 1.5 and empty
			// fail.
			if (jTable.getValueAt(6, 1).toString().equals("是")) {
				if (!jTable.getValueAt(7, 1).toString()
						.matches("[-]{0,1}(\\d)+")) {
					JOptionPane.showMessageDialog(Application
							.getMainFrame(), "种子格式错误", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable
							.changeSelection(7, 
									0, false, false);
					return false;
				}
				if (!jTable.getValueAt(8, 1).toString()
						.matches("[-]{0,1}(\\d)+")) {
					JOptionPane.showMessageDialog(Application
							.getMainFrame(), "增量格式错误", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable
							.changeSelection(8, 
									0, false, false);
					return false;
				}
			}
		}
		// Reaching here means every rule for the chosen type passed; types with no rules, and the
		// default and comment rows, are not checked at all.
		return true;
	}

	/**
	 * 执行对列的修改
	 *
	 * @return boolean 成功执行返回true，否则返回false
	 */
	private boolean execute() {
		// Statements go out one at a time in a fixed order: rename, type change, not-null,
		// default, comment. Each step compares the current cell with originalInfo and runs only
		// when it differs; a failure skips the remaining steps, but statements already sent are
		// not undone here.
		try {
			//	首先修改的是列名
			if (!jTable.getValueAt(0, 1).toString().equalsIgnoreCase(
					originalInfo.get(0))) {
				// The rename has to go first: every later statement refers to the column by its
				// new name read from row 0.
				sql = "alter table "
						+ Application.QuotaDatabaseObjectDub(schemaName) + "."
						+ Application.QuotaDatabaseObjectDub(tableName)
						+ " rename column "
						+ Application.QuotaDatabaseObjectDub(originalInfo
								.get(0))
						+ " to "
						+ Application.QuotaDatabaseObjectDub(jTable
								.getValueAt(0, 1).toString()) + " " + cascade;
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
			}
			// Rows 3 to 8 feed one combined alter-column statement, so changing only the seed
			// still resends the whole type clause; the branches below choose the clause syntax for
			// each type.
			if (!jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
					originalInfo.get(3))
					|| !jTable.getValueAt(4, 1).toString().equalsIgnoreCase(
							originalInfo.get(4))
					|| !jTable.getValueAt(5, 1).toString().equalsIgnoreCase(
							originalInfo.get(5))
					|| !jTable.getValueAt(6, 1).toString().equalsIgnoreCase(
							originalInfo.get(6))
					|| !jTable.getValueAt(7, 1).toString().equalsIgnoreCase(
							originalInfo.get(7))
					|| !jTable.getValueAt(8, 1).toString().equalsIgnoreCase(
							originalInfo.get(8))) {
				// Numeric and interval second get type(p,s) only when both values are present,
				// otherwise the bare type. Example: numeric with 10 and 2 gives alter column C
				// numeric(10,2) followed by cascade.
				if (jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"numeric")
						|| jTable.getValueAt(3, 1).toString()
								.equalsIgnoreCase("interval second")) {
					if (!jTable.getValueAt(4, 1).toString().equals("")
							&& !jTable.getValueAt(5, 1).toString().equals("")) {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString())
								+ " "
								+ jTable.getValueAt(3, 1).toString()
								+ "("
								+ jTable.getValueAt(4, 1).toString()
								+ ","
								+ jTable.getValueAt(5, 1).toString()
								+ ") " + cascade;
					} else {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString()) + " "
								+ jTable.getValueAt(3, 1).toString() + " "
								+ cascade;
					}
				} else if (jTable.getValueAt(3, 1).toString()
						.equalsIgnoreCase("interval day to second")
						|| jTable.getValueAt(3, 1).toString()
								.equalsIgnoreCase("interval hour to second")
						|| jTable.getValueAt(3, 1).toString()
								.equalsIgnoreCase("interval minute to second")) {
					// For day, hour or minute to second, with both cells empty the type goes out
					// unchanged; otherwise the leading field takes the precision and SECOND takes
					// the scale.
					if (jTable.getValueAt(4, 1).toString().equals("")
							&& jTable.getValueAt(5, 1).toString().equals("")) {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString()) + " "
								+ jTable.getValueAt(3, 1).toString() + " "
								+ cascade;
					} else {
						// The cut position is found in the lower-cased text but applied to the
						// original; lower-casing keeps the length, so both line up. Example:
						// interval day to second with 3 and 6 becomes interval day(3) TO
						// SECOND(6); with only scale 6 it becomes interval day TO SECOND(6).
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString()) + " "
								+ jTable.getValueAt(3, 1).toString().substring(
										0, jTable.getValueAt(3, 1).toString()
											.toLowerCase()
											.indexOf(" to second"));
						if (!jTable.getValueAt(4, 1).toString().equals("")) {
							sql += ("(" + jTable.getValueAt(4, 1).toString() + ")");
						}
						sql += " TO SECOND";
						if (!jTable.getValueAt(5, 1).toString().equals("")) {
							sql += ("(" + jTable.getValueAt(5, 1).toString() + ")");
						}
						sql += (" " + cascade);
					}
				} else if (jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"char")
						|| jTable.getValueAt(3, 1).toString()
								.equalsIgnoreCase("varchar")
						|| jTable.getValueAt(3, 1).toString()
								.equalsIgnoreCase("interval year")
						|| jTable.getValueAt(3, 1).toString()
								.equalsIgnoreCase("interval month")
						|| jTable.getValueAt(3, 1).toString()
								.equalsIgnoreCase("interval day")
						|| jTable.getValueAt(3, 1).toString()
								.equalsIgnoreCase("interval hour")
						|| jTable.getValueAt(3, 1).toString()
								.equalsIgnoreCase("interval minute")) {
					// Char, varchar and the single-field intervals append (p) only when precision
					// is set, e.g. varchar with 50 gives varchar(50).
					if (jTable.getValueAt(4, 1).toString().equals("")) {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString()) + " "
								+ jTable.getValueAt(3, 1).toString() + " "
								+ cascade;
					} else {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString()) + " "
								+ jTable.getValueAt(3, 1).toString() + "("
								+ jTable.getValueAt(4, 1).toString() + ") "
								+ cascade;
					}
				} else if (jTable.getValueAt(3, 1).toString()
						.equalsIgnoreCase("interval year to month")) {
					// Two-field intervals put the precision on the leading field: interval year to
					// month with 2 becomes INTERVAL YEAR(2) TO MONTH. The next three branches
					// repeat this for day to hour, day to minute and hour to minute.
					if (jTable.getValueAt(4, 1).toString().equals("")) {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString()) + " "
								+ jTable.getValueAt(3, 1).toString() + " "
								+ cascade;
					} else {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString())
								+ " INTERVAL YEAR";
						sql += ("(" + jTable.getValueAt(4, 1).toString() + ")");
						sql += (" TO MONTH " + cascade);
					}
				} else if (jTable.getValueAt(3, 1).toString()
						.equalsIgnoreCase("interval day to hour")) {
					if (jTable.getValueAt(4, 1).toString().equals("")) {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString()) + " "
								+ jTable.getValueAt(3, 1).toString() + " "
								+ cascade;
					} else {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString())
								+ " INTERVAL DAY";
						sql += ("(" + jTable.getValueAt(4, 1).toString() + ")");
						sql += (" TO HOUR " + cascade);
					}
				} else if (jTable.getValueAt(3, 1).toString()
						.equalsIgnoreCase("interval day to minute")) {
					if (jTable.getValueAt(4, 1).toString().equals("")) {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString()) + " "
								+ jTable.getValueAt(3, 1).toString() + " "
								+ cascade;
					} else {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString())
								+ " INTERVAL DAY";
						sql += ("(" + jTable.getValueAt(4, 1).toString() + ")");
						sql += (" TO MINUTE " + cascade);
					}
				} else if (jTable.getValueAt(3, 1).toString()
						.equalsIgnoreCase("interval hour to minute")) {
					if (jTable.getValueAt(4, 1).toString().equals("")) {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString()) + " "
								+ jTable.getValueAt(3, 1).toString() + " "
								+ cascade;
					} else {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString())
								+ " INTERVAL HOUR";
						sql += ("(" + jTable.getValueAt(4, 1).toString() + ")");
						sql += (" TO MINUTE " + cascade);
					}
				} else if (jTable.getValueAt(3, 1).toString().equalsIgnoreCase(
						"integer")
						|| jTable.getValueAt(3, 1).toString()
								.equalsIgnoreCase("bigint")) {
					// Identity 是 emits identity(seed,increment), e.g. bigint identity(1,1) after
					// the yes/no combo's defaults; 否 or an empty cell sends the bare type.
					if (jTable.getValueAt(6, 1).toString().equals("是")) {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString()) + " "
								+ jTable.getValueAt(3, 1).toString()
								+ " identity("
								+ jTable.getValueAt(7, 1).toString()
								+ ","
								+ jTable.getValueAt(8, 1).toString() + ") "
								+ cascade;
					} else {
						sql = "alter table "
								+ Application
										.QuotaDatabaseObjectDub(schemaName)
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(tableName)
								+ " alter column "
								+ Application.QuotaDatabaseObjectDub(jTable
										.getValueAt(0, 1).toString()) + " "
								+ jTable.getValueAt(3, 1).toString() + " "
								+ cascade;
					}
				} else {
					// Every other type is sent as its displayed name with no length or scale
					// clause.
					sql = "alter table "
							+ Application.QuotaDatabaseObjectDub(schemaName)
							+ "."
							+ Application.QuotaDatabaseObjectDub(tableName)
							+ " alter column "
							+ Application.QuotaDatabaseObjectDub(jTable
									.getValueAt(0, 1).toString()) + " "
							+ jTable.getValueAt(3, 1).toString() + " "
							+ cascade;
				}
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
			}
			//	判断是否更改了非空约束
			if (!jTable.getValueAt(2, 1).toString().equals(originalInfo.get(2))) {
				if (jTable.getValueAt(2, 1).toString().equals("是")) {
					sql = "alter table "
							+ Application.QuotaDatabaseObjectDub(schemaName)
							+ "."
							+ Application.QuotaDatabaseObjectDub(tableName)
							+ " alter column "
							+ Application.QuotaDatabaseObjectDub(jTable
									.getValueAt(0, 1).toString())
							+ " set not null " + cascade;
				} else {
					sql = "alter table "
							+ Application.QuotaDatabaseObjectDub(schemaName)
							+ "."
							+ Application.QuotaDatabaseObjectDub(tableName)
							+ " alter column "
							+ Application.QuotaDatabaseObjectDub(jTable
									.getValueAt(0, 1).toString()) + " "
							+ "drop not null " + cascade;
				}
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
			}
			//	判断是否更改了默认值
			if (!jTable.getValueAt(9, 1).toString().equals(originalInfo.get(9))) {
				// An emptied default drops it; any other text is inserted into the SQL exactly as
				// typed, so a string default must be entered with its own quotes.
				if (jTable.getValueAt(9, 1).toString().equals("")) {
					sql = "alter table "
							+ Application.QuotaDatabaseObjectDub(schemaName)
							+ "."
							+ Application.QuotaDatabaseObjectDub(tableName)
							+ " alter column "
							+ Application.QuotaDatabaseObjectDub(jTable
									.getValueAt(0, 1).toString())
							+ " drop default " + cascade;
				} else {
					sql = "alter table "
							+ Application.QuotaDatabaseObjectDub(schemaName)
							+ "."
							+ Application.QuotaDatabaseObjectDub(tableName)
							+ " alter column "
							+ Application.QuotaDatabaseObjectDub(jTable
									.getValueAt(0, 1).toString())
							+ " set default "
							+ jTable.getValueAt(9, 1).toString() + " "
							+ cascade;
				}
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
			}
			//	判断是否更改了备注
			if (!jTable.getValueAt(10, 1).toString().equals(
					originalInfo.get(10))) {
				// The comment text goes through QuotaDatabaseObjectSin while schema, table and
				// column go through QuotaDatabaseObjectDub; cascade is not appended to this
				// statement.
				sql = "comment on column "
						+ Application.QuotaDatabaseObjectDub(schemaName)
						+ "."
						+ Application.QuotaDatabaseObjectDub(tableName)
						+ "."
						+ Application.QuotaDatabaseObjectDub(jTable.getValueAt(
								0, 1).toString()) + " is "
						+ Application.QuotaDatabaseObjectSin(jTable.getValueAt(
								10, 1).toString());
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
			}
			// On success the node saved in ObjTreePath is refreshed so the tree shows the altered
			// column.
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"表列修改成功", "提示", JOptionPane.INFORMATION_MESSAGE);
			((BaseNode) ObjTreePath.getLastPathComponent())
					.refresh(ObjTreePath);
			return true;
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// sql still holds the statement that failed, so the log shows it; a non-zero
			// connection state also disconnects the tree node before false is returned.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
			return false;
		}
	}

	/*********************************************************************************************************************************************************************************************
	 ********************************************************************************************************************************************************************************************
	 *********************************** 一大波下拉框/********************************************************************************************************************************************
	 ********************************************************************************************************************************************************************************************
	 ********************************************************************************************************************************************************************************************/

	private JComboBox getJComboBox() {
		if (jComboBox == null) {
			jComboBox = new javax.swing.JComboBox();
			jComboBox.addItem("是");
			jComboBox.addItem("否");
			jComboBox.setBackground(Color.white);
			jComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Rows 2 and 6 share this combo, so the listener acts only while row 6 is selected;
			// picking a value in row 2 leaves the other rows alone.
			jComboBox.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (jTable.getSelectedRow() == 6) {
						// getSelectedItem already returns the new choice on both the deselect and
						// the select event, so the same update runs twice per change. 是 seeds 1
						// and 1 and clears the default, which row 9 then keeps locked; 否 clears
						// seed and increment.
						if (jComboBox.getSelectedItem().toString().equals("是")) {
							jTable.setValueAt("1", 7, 1);
							jTable.setValueAt("1", 8, 1);
							jTable.setValueAt("", 9, 1);
						} else {
							jTable.setValueAt("", 7, 1);
							jTable.setValueAt("", 8, 1);
						}
					}
				}
			});
		}
		return jComboBox;
	}

	private JComboBox getJComboBox1() {
		if (jComboBox1 == null) {
			jComboBox1 = new javax.swing.JComboBox();
			jComboBox1.setBackground(Color.white);
			jComboBox1.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The empty first item lets the user blank the type, which check then rejects with a
			// warning.
			jComboBox1.addItem("");
			// sql is the shared field, so an error raised by this query reports the data-type
			// query text.
			sql = Application.getProperties().getProperty("show_datatypes");
			try {
				currentConn.query(sql);
				// VARCHAR is always offered ahead of the names returned by the show_datatypes
				// query.
				jComboBox1.addItem("VARCHAR");
				while (currentConn.getRs().next()) {
					// Names equal to null, ignoring case, are skipped. The list is built once, on
					// the first click of row 3, from the connection set by the load that was
					// current then.
					if (!currentConn.getRs().getString(1).equalsIgnoreCase(
							"null"))
						jComboBox1.addItem(currentConn.getRs().getString(1));
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				// A failed type query leaves the list with only its first two items; with a
				// non-zero connection state the tree node is also disconnected.
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent())
							.disconnection(ObjTreePath);
				}
			}
			// Changing the type clears values the new type cannot use. The type lists mirror
			// isCellEditable, so each cleared row is also the row that becomes locked.
			jComboBox1.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (!jComboBox1.getSelectedItem().toString()
							.equalsIgnoreCase("numeric")
							&& !jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("interval second")
							&& !jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("interval day to second")
							&& !jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("interval hour to second")
							&& !jComboBox1
									.getSelectedItem()
									.toString()
									.equalsIgnoreCase(
											"interval minute to second")) {
						// Scale is cleared unless the new type is numeric or an interval ending in
						// second.
						jTable.setValueAt("", 5, 1);
					}
					if (!jComboBox1.getSelectedItem().toString()
							.equalsIgnoreCase("numeric")
							&& !jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("char")
							&& !jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("varchar")
							&& !jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("interval year")
							&& !jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("interval month")
							&& !jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("interval day")
							&& !jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("interval hour")
							&& !jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("interval minute")
							&& !jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("interval year to month")
							&& !jComboBox1
									.getSelectedItem()
									.toString()
									.equalsIgnoreCase("interval day to hour")
							&& !jComboBox1
									.getSelectedItem()
									.toString()
									.equalsIgnoreCase("interval day to minute")
							&& !jComboBox1
									.getSelectedItem()
									.toString()
									.equalsIgnoreCase("interval hour to minute")) {
						// Precision is cleared unless the new type is in the same list that keeps
						// row 4 editable.
						jTable.setValueAt("", 4, 1);
					}
					if (jComboBox1.getSelectedItem().toString()
							.equalsIgnoreCase("integer")
							|| jComboBox1.getSelectedItem().toString()
									.equalsIgnoreCase("bigint")) {
						// Integer and bigint start with identity 否, which keeps seed and increment
						// locked until the user picks 是.
						jTable.setValueAt("否", 6, 1);
					} else {
						// Any other type clears identity, seed and increment, leaving all three
						// locked.
						jTable.setValueAt("", 6, 1);
						jTable.setValueAt("", 7, 1);
						jTable.setValueAt("", 8, 1);
					}
				}
			});
		}
		return jComboBox1;
	}

	/*********************************************************************************************************************************************************************************************
	 ********************************************************************************************************************************************************************************************
	 *************************************************************************************************************************** 一大波下拉框/**************************************************************
	 ********************************************************************************************************************************************************************************************
	 ********************************************************************************************************************************************************************************************/

	/**
	 * 获取该列是否存在依赖对象
	 *
	 * @return boolean 该列如果存在依赖对象，返回true，否则，返回false
	 */
	private boolean checkDepend() {
		// The parameters are the schema name, passed through QuotaDatabaseObjectSin, and the table
		// ID; the column name is not passed, so the answer concerns the whole table.
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Integer.toString(tableId) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties()
				.getProperty(
						"gui.panel.realpanel.RealTable_ColumnPanel.checkDepend"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				// Any returned row counts as a dependency; cascade is kept in a field for execute,
				// which appends it to every ALTER statement.
				cascade = "cascade";
				return true;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
		// No row, or a failed query, clears cascade so a value from an earlier check does not
		// carry into this run.
		cascade = "";
		return false;
	}

	/********************************************************************************************************************************************************************************
	 * ********************************************************************************************************************************************************************************
	 * 对象依赖提示框 ********************************************************************
	 * ********************************************************************************************************************************************************************************
	 * *********************************************************************************************************************************************************************************
	 */
	/**
	 * This method initializes jDialogCheckDepend
	 *
	 * @return JDialog
	 */
	private JDialog getJDialogCheckDepend() {
		// Built once and reused; being modal, setVisible blocks the caller until Yes or No
		// disposes it. Its position centres the 340 by 160 dialog on the screen size held by
		// Application.
		if (jDialogCheckDepend == null) {
			jDialogCheckDepend = new JDialog(Application
					.getMainFrame());
			jDialogCheckDepend.setSize(new Dimension(340, 160));
			jDialogCheckDepend.setLocation(
					(Application.screenWidth - 340) / 2,
					(Application.screenHeight - 160) / 2);
			jDialogCheckDepend.setTitle("提示");
			jDialogCheckDepend.setResizable(false);
			jDialogCheckDepend.setModal(true);
			jDialogCheckDepend.setContentPane(getJContentPane4());
		}
		// setVisible runs on every call, not only on the first.
		jDialogCheckDepend.setVisible(true);
		return jDialogCheckDepend;
	}

	/**
	 * This method initializes jContentPane4
	 *
	 * @return JPanel
	 */
	private JPanel getJContentPane4() {
		if (jContentPane4 == null) {
			// Layout: the icon spans rows 0 and 1 of column 0, three message lines stack in column
			// 1, and all three buttons share cell (1,3), spread apart by left insets of 8, 73 and
			// 140.
			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			gridBagConstraints34.gridx = 1;
			gridBagConstraints34.gridy = 3;
			gridBagConstraints34.weighty = 0.0;
			gridBagConstraints34.anchor = GridBagConstraints.WEST;
			gridBagConstraints34.insets = new Insets(0, 140, 15, 0);
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.gridx = 1;
			gridBagConstraints33.gridy = 3;
			gridBagConstraints33.anchor = GridBagConstraints.WEST;
			gridBagConstraints33.insets = new Insets(0, 73, 15, 0);
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.gridx = 1;
			gridBagConstraints32.gridy = 3;
			gridBagConstraints32.anchor = GridBagConstraints.WEST;
			gridBagConstraints32.insets = new Insets(0, 8, 15, 0);
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 1;
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints31.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints31.weighty = 1.0D;
			gridBagConstraints31.gridy = 2;
			jLabel5 = new JLabel();
			jLabel5.setText("是否继续？");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.gridx = 1;
			gridBagConstraints30.anchor = GridBagConstraints.WEST;
			gridBagConstraints30.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints30.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setText("会导致其依赖对象被删除");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 1;
			gridBagConstraints29.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints29.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setText("此表上存在其它依赖对象，若强制执行操作，可能");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.gridx = 0;
			gridBagConstraints28.anchor = GridBagConstraints.CENTER;
			gridBagConstraints28.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints28.gridheight = 2;
			gridBagConstraints28.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2
					.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit().getImage(
									Application.getResourcePath(Application
											.readIconValue("object_ask")))));
			jContentPane4 = new JPanel();
			jContentPane4.setLayout(new GridBagLayout());
			jContentPane4.add(jLabel2, gridBagConstraints28);
			jContentPane4.add(jLabel3, gridBagConstraints29);
			jContentPane4.add(jLabel4, gridBagConstraints30);
			jContentPane4.add(jLabel5, gridBagConstraints31);
			jContentPane4.add(getBtnYes(), gridBagConstraints32);
			jContentPane4.add(getBtnNo(), gridBagConstraints33);
			jContentPane4.add(getBtnShow(), gridBagConstraints34);
			jPanelStyle_2.setStyle(jContentPane4);
		}
		return jContentPane4;
	}

	/**
	 * This method initializes btnYes
	 *
	 * @return JButton
	 */
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Disposing first ends the modal wait before execute runs and shows its own
					// result dialogs.
					jDialogCheckDepend.dispose();
					execute();
				}
			});
		}
		return btnYes;
	}

	/**
	 * This method initializes btnNo
	 *
	 * @return JButton
	 */
	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Cancels without executing anything; cascade keeps the value checkDepend set
					// until the next check.
					jDialogCheckDepend.dispose();
				}
			});
		}
		return btnNo;
	}

	/**
	 * This method initializes btnShow
	 *
	 * @return JButton
	 */
	private JButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Opens the dependency list above the prompt, which stays open beneath it.
					getJDialogShowDepends();
				}
			});
		}
		return btnShow;
	}

	/*********************************************************************************************************************************************************************************************
	 ********************************************************************************************************************************************************************************************
	 ************************************************************************************************************************************** 显示依赖对象
	 ********************************************************************************************************************************************************************************************
	 ********************************************************************************************************************************************************************************************/
	/**
	 * This method initializes jDialogShowDepends
	 *
	 * @return JDialog
	 */
	private JDialog getJDialogShowDepends() {
		if (jDialogShowDepends == null) {
			// Owned by the prompt dialog so it stacks above it; built once and reused on later
			// clicks.
			jDialogShowDepends = new JDialog(getJDialogCheckDepend());
			jDialogShowDepends.setSize(new Dimension(497, 330));
			jDialogShowDepends.setLocation(
					(Application.screenWidth - 497) / 2,
					(Application.screenHeight - 330) / 2);
			// The title uses the plain schema and table names, not the quoted forms used in SQL.
			jDialogShowDepends.setTitle("表 " + schemaName + "." + tableName
					+ " 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			jDialogShowDepends.setModal(true);
			jDialogShowDepends.setContentPane(getJContentPane5());
		}
		// Reloaded on every opening so the list reflects the database when the button is pressed.
		loadDependsInformations();
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}

	/**
	 * 加载并显示此表上的依赖对象信息
	 */
	private void loadDependsInformations() {
		// Two phases: one query lists the dependents as three integers each, the last being a type
		// code; then one lookup per dependent chooses a template by that code and adds its first
		// row as schema, name and type. This replaces the shared data and column fields with new
		// vectors.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>();
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Integer.toString(tableId) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties()
				.getProperty(
						"gui.panel.realpanel.RealTable_ColumnPanel.loadDependsInformations"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// Each dependent is kept as first ID, second ID and type code, in that order.
				Vector<Integer> singleDependObjects = new Vector<Integer>();
				singleDependObjects.add(currentConn.getRs().getInt(1));
				singleDependObjects.add(currentConn.getRs().getInt(2));
				singleDependObjects.add(currentConn.getRs().getInt(3));
				allDependObjects.add(singleDependObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		for (int i = 0; i < allDependObjects.size(); i++) {
			// Reset for each entry so a code with no matching case is recognised below by the
			// empty string.
			sql = "";
			parameters = new String[] {
					Integer.toString(allDependObjects.get(i).get(0)),
					Integer.toString(allDependObjects.get(i).get(1)) };
			//	根据依赖对象的类型选择查询语句
			switch (allDependObjects.get(i).get(2)) {
			// Each known code picks its own property template; codes 5, 18, 9 and 11 pass the two
			// IDs as the only parameters.
			case 5:
				messageFormat = new MessageFormat(
						Application
								.getProperties()
								.getProperty(
										"gui.panel.realpanel.RealTable_ColumnPanel.dependTable"));
				sql = messageFormat.format(parameters);
				break;
			case 18:
				messageFormat = new MessageFormat(
						Application
								.getProperties()
								.getProperty(
										"gui.panel.realpanel.RealTable_ColumnPanel.dependPackage"));
				sql = messageFormat.format(parameters);
				break;
			case 7:
				// The code 7 template takes four parameters: the two IDs, then the same two IDs
				// again.
				parameters = new String[] {
						Integer.toString(allDependObjects.get(i).get(0)),
						Integer.toString(allDependObjects.get(i).get(1)),
						Integer.toString(allDependObjects.get(i).get(0)),
						Integer.toString(allDependObjects.get(i).get(1)) };
				messageFormat = new MessageFormat(
						Application
								.getProperties()
								.getProperty(
										"gui.panel.realpanel.RealTable_ColumnPanel.dependPFInfo"));
				sql = messageFormat.format(parameters);
				break;
			case 9:
				messageFormat = new MessageFormat(
						Application
								.getProperties()
								.getProperty(
										"gui.panel.realpanel.RealTable_ColumnPanel.dependView"));
				sql = messageFormat.format(parameters);
				break;
			case 11:
				messageFormat = new MessageFormat(
						Application
								.getProperties()
								.getProperty(
										"gui.panel.realpanel.RealTable_ColumnPanel.dependTrigger"));
				sql = messageFormat.format(parameters);
				break;
			}
			if (!sql.equals("")) {
				try {
					currentConn.query(sql);
					// Only the first result row of each lookup is shown; a lookup with no rows
					// adds nothing.
					if (currentConn.getRs().next()) {
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(Application.getMainFrame(),
							e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
			}
		}
		// The model is rebuilt even when nothing was found, giving an empty table under the three
		// headers.
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		dependsTableModel = new DependsTableModel(data, column);
		jTable6.setModel(dependsTableModel);
	}

	/**
	 * This method initializes jContentPane5
	 *
	 * @return JPanel
	 */
	private JPanel getJContentPane5() {
		if (jContentPane5 == null) {
			// Layout: the message on row 0, the list filling row 1, and the Close button aligned
			// right on row 2.
			GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
			gridBagConstraints37.gridx = 0;
			gridBagConstraints37.anchor = GridBagConstraints.EAST;
			gridBagConstraints37.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints37.gridy = 2;
			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			gridBagConstraints36.fill = GridBagConstraints.BOTH;
			gridBagConstraints36.gridy = 1;
			gridBagConstraints36.weightx = 1.0D;
			gridBagConstraints36.weighty = 1.0D;
			gridBagConstraints36.gridx = 0;
			gridBagConstraints36.insets = new Insets(10, 15, 10, 15);
			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			gridBagConstraints35.gridx = 0;
			gridBagConstraints35.anchor = GridBagConstraints.WEST;
			gridBagConstraints35.insets = new Insets(10, 15, 0, 0);
			gridBagConstraints35.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setText("此表上存在以下依赖对象，对此表的强制性操作，可能会导致某些依赖关系失效");
			jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane5 = new JPanel();
			jContentPane5.setLayout(new GridBagLayout());
			jContentPane5.add(jLabel6, gridBagConstraints35);
			jContentPane5.add(getJScrollPane7(), gridBagConstraints36);
			jContentPane5.add(getBtnCloseDepends(), gridBagConstraints37);
			jPanelStyle_2.setStyle(jContentPane5);
		}
		return jContentPane5;
	}

	/**
	 * This method initializes jScrollPane7
	 *
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane7() {
		if (jScrollPane7 == null) {
			jScrollPane7 = new JScrollPane();
			// Creating this scroll pane also creates jTable6, which loadDependsInformations needs
			// before it can set a model; getJDialogShowDepends builds the content pane first for
			// that reason.
			jScrollPane7.setViewportView(getJTable6());
			jScrollPaneStyle.setStyle(jScrollPane7);
		}
		return jScrollPane7;
	}

	/**
	 * This method initializes jTable6
	 *
	 * @return JTable
	 */
	private JTable getJTable6() {
		if (jTable6 == null) {
			jTable6 = new JTable();
			// Only styling is applied here; the model arrives from loadDependsInformations.
			jTableStyle_5.setStyle(jTable6);
		}
		return jTable6;
	}

	/**
	 * This method initializes btnCloseDepends
	 *
	 * @return JButton
	 */
	private JButton getBtnCloseDepends() {
		if (btnCloseDepends == null) {
			btnCloseDepends = new JButton();
			btnCloseDepends.setText("关闭(C)");
			btnCloseDepends.setMnemonic(KeyEvent.VK_C);
			btnCloseDepends.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCloseDepends.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Closes only the list; the prompt beneath stays open for Yes or No.
					jDialogShowDepends.dispose();
				}
			});
		}
		return btnCloseDepends;
	}
	/*********************************************************************************************************************************************************************************************
	 ********************************************************************************************************************************************************************************************
	 ************************************************************************************************************************************** 显示依赖对象
	 ********************************************************************************************************************************************************************************************
	 ********************************************************************************************************************************************************************************************/
}
