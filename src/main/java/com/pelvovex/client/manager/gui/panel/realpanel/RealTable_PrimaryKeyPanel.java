/*
 * Shows a read-only view of one primary key. load puts the table, schema and key names into text
 * fields. It then runs a chain of SQL statements, each built from a MessageFormat pattern in the
 * application properties: one finds a numeric table id, one fetches the key's comma-separated
 * column list for that id, and one runs per column to fetch its name, type, size and default
 * value. The rows collected go into a non-editable table model. If the table or key is missing,
 * obj_exist turns false and the object tree selection moves to an ancestor node. If a SQL error
 * comes with a nonzero connection state, the connection node is disconnected and loading stops.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

public class RealTable_PrimaryKeyPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	// 基本控件
	private JLabel lblTableName = null;
	private JTextField txtTableName = null;

	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;

	private JLabel lblPrimaryKeyName = null;
	private JTextField txtPrimaryKeyName = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	// 列表的数据类
	private Vector<Vector<Object>> data;
	private Vector<Object> rowData;
	// 列名
	private Vector<Object> column;
	// 数据模型
	private CurrentTableModel currentTableModel;

	private String sql; // sql语句
	/**
	 * Set by the first query in load and passed as the first parameter of every later query. It is
	 * left unchanged when that lookup fails without disconnecting.
	 */
	private int tableId; // 数据库表对象编号
	private JLabel lblKeyType = null;
	private JTextField txtKeyType = null;
	/**
	 * Read through getObj_exist; load sets it back to true before each run and clears it only when
	 * the table or key is not found.
	 */
	private boolean obj_exist = true; // 判断对象是否存在，默认为存在

	/**
	 * Captured once when the panel is built. The SQL error handlers disconnect through this saved
	 * path, not through whatever is selected when load runs.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	public RealTable_PrimaryKeyPanel() {
		super();
		initialize();
	}

	public void load(DBConnection currentConn, String schemaName,
			String tableName, String primaryKeyName) {

		// Reset so that a previous failed load does not leave the flag false.
		obj_exist = true;

		txtTableName.setText(tableName);
		txtSchemaName.setText(schemaName);
		txtPrimaryKeyName.setText(primaryKeyName);
		txtKeyType.setText("主键");

		// Fresh vectors on each call, so rows from an earlier load are not carried into the new
		// model.
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();

		// Stays empty if the key query fails without disconnecting; the column loop then runs zero
		// times and the table shows only headings.
		String[] constraint_cols = new String[0];

		// Both names pass through Application.QuotaDatabaseObjectSin before they become arguments
		// {0} and {1} of the pattern.
		Object[] paras = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };

		MessageFormat mf = new MessageFormat(Application.getProperties()
				.getProperty(
						"gui.panel.realpanel.RealTable_PrimaryKeyPanel.tableId"));
		// The sql field holds the latest statement, so the error handlers log the statement that
		// actually failed.
		sql = mf.format(paras);
		// 判断查询的对象是否存在
		try {
			currentConn.query(sql);
			// Only the first result row is read; its first column is taken as the table id.
			if (currentConn.getRs().next()) {
				tableId = currentConn.getRs().getInt(1);
				currentConn.closeRsAndStmt();
			} else {
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"不存在此表", "提示", JOptionPane.INFORMATION_MESSAGE);
				// Goes three parents up from the current selection, selects that node, then
				// collapses and expands it.
				TreePath treePath = Application.getMainObjectTree()
						.getSelectionPath().getParentPath().getParentPath()
						.getParentPath();
				Application.getMainObjectTree().setSelectionPath(treePath);
				Application.getMainObjectTree().collapsePath(treePath);
				Application.getMainObjectTree().expandPath(treePath);
				return;
			}
		} catch (SQLException se) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					se.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(se.getMessage(), sql);
			// On a nonzero connection state the node is disconnected and load returns; on zero,
			// execution falls through to the next query.
			if (currentConn.getConnState() != 0) {
				((BaseNode) (ObjTreePath.getLastPathComponent()))
						.disconnection(ObjTreePath);
				return;
			}
		}

		// 判断查询的主键是否存在
		paras = new String[] { Integer.toString(tableId),
				Application.QuotaDatabaseObjectSin(primaryKeyName) };

		// The second query takes the table id as a decimal string and the quoted key name.
		mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.panel.realpanel.RealTable_PrimaryKeyPanel.constraintDefine"));
		sql = mf.format(paras);
		// 判断查询的对象是否存在
		try {
			currentConn.query(sql);
			// The first column of the first row is split on commas. For example, "A,B" gives two
			// key columns, processed in that order.
			if (currentConn.getRs().next())
				constraint_cols = currentConn.getRs().getString(1).split(",");
			else {
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"不存在此主键", "提示", JOptionPane.INFORMATION_MESSAGE);
				// Unlike the missing-table case, this moves only one level up from the current
				// selection.
				TreePath treePath = Application.getMainObjectTree()
						.getSelectionPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(treePath);
				Application.getMainObjectTree().collapsePath(treePath);
				Application.getMainObjectTree().expandPath(treePath);
				return;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException se) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					se.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(se.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) (ObjTreePath.getLastPathComponent()))
						.disconnection(ObjTreePath);
				return;
			}
		}

		// One query per key column; a failure with connection state zero skips that column and
		// carries on.
		for (int i = 0; i < constraint_cols.length; i++) {

			// Any quoting on the column name is removed, and the bare name is wrapped in single
			// quotes as a string literal.
			paras = new String[] {
					Integer.toString(tableId),
					"'"
							+ Application
									.removeDatabaseObjectQuota(constraint_cols[i])
							+ "'" };

			mf = new MessageFormat(Application
					.getProperties()
					.getProperty(
							"gui.panel.realpanel.RealTable_PrimaryKeyPanel.columnInfo"));
			sql = mf.format(paras);
			// The counter starts at the column's index and is pre-incremented, so the first row
			// shows i+1. Column 0 is numbered "1", and any extra rows from the same query continue
			// at i+2.
			int cnt = i;
			try {
				currentConn.query(sql);
				// Result columns: 1 is the column name, 2 the type name, 3 the size value and 4
				// the default.
				while (currentConn.getRs().next()) {
					rowData = new Vector<Object>();
					rowData.add(String.valueOf(++cnt));
					rowData.add(currentConn.getRs().getString(1));
					rowData.add(currentConn.getRs().getString(2));
					// For numeric and second-bearing interval types, the size value packs
					// precision in its high 16 bits and scale in its low 16 bits. For example,
					// 655362 (0x000A0002) gives precision 10 and scale 2. A value of -1 leaves
					// both cells blank.
					if (currentConn.getRs().getString(2).equalsIgnoreCase(
							"numeric")
							|| currentConn.getRs().getString(2).equalsIgnoreCase(
										"interval second")
							|| currentConn.getRs().getString(2).equalsIgnoreCase(
									"interval day to second")
							|| currentConn.getRs().getString(2).equalsIgnoreCase(
									"interval hour to second")
							|| currentConn.getRs().getString(2).equalsIgnoreCase(
											"interval minute to second")) {
						if (currentConn.getRs().getInt(3) == -1) {
							rowData.add("");
							rowData.add("");
						} else {
							rowData
									.add(String.valueOf(currentConn.getRs()
											.getInt(3) >> 16));
							rowData
									.add(String.valueOf(currentConn.getRs()
											.getInt(3) & 0xFFFF));
						}
					}
					else if (currentConn.getRs().getString(2).equalsIgnoreCase(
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
						// The other interval types show only the high 16 bits as precision; scale
						// stays blank.
						if (currentConn.getRs().getInt(3) == -1) {
							rowData.add("");
							rowData.add("");
						} else {
							rowData.add(String.valueOf((currentConn.getRs().getInt(3) >> 16)));
							rowData.add("");
						}
					}
					else if (currentConn.getRs().getString(2).equalsIgnoreCase(
							"char")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("varchar")) {
						// For char and varchar the size value is the length itself, not packed; -1
						// shows as blank.
						rowData
								.add((currentConn.getRs().getInt(3) == -1) ? ""
										: String.valueOf(currentConn.getRs()
												.getInt(3)));
						rowData.add("");
					} else {
						// Any other type leaves precision and scale blank, which keeps every row
						// at six entries.
						rowData.add("");
						rowData.add("");
					}
					// A null default is shown as an empty string.
					rowData
							.add((currentConn.getRs().getString(4) == null) ? ""
									: currentConn.getRs().getString(4));
					data.add(rowData);
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException se) {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						se.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(se.getMessage(), sql);
				if (currentConn.getConnState() != 0) {
					((BaseNode) (ObjTreePath.getLastPathComponent()))
							.disconnection(ObjTreePath);
					return;
				}
			}
		}

		// 设置列名
		column.add("主键序");
		column.add("列名");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		column.add("默认值");

		// The model is built only after every query has run, so the table is replaced in one step.
		currentTableModel = new CurrentTableModel(this.data, this.column);
		jTable.setModel(currentTableModel);
	}

	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * Rows cannot be edited in any cell.
	 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		// 构造函数
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

		// 允许排序
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Column classes come from the first row's values, so a sorter can compare by type. A
			// null first-row value is reported as String.
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			return super.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Form layout: rows 0 to 3 hold table name, schema, key name and key type, with labels in
		// column 0 and fields in column 1 that stretch sideways. Row 4 holds the scrolling table
		// across both columns and takes all spare space.
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.gridy = 3;
		gridBagConstraints9.weightx = 1.0D;
		gridBagConstraints9.insets = new java.awt.Insets(6, 20, 0, 10);
		gridBagConstraints9.gridx = 1;
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.insets = new java.awt.Insets(6, 10, 0, 0);
		gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints8.gridy = 3;
		lblKeyType = new JLabel();
		lblKeyType.setText("键类型");
		lblKeyType.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints7.gridy = 4;
		gridBagConstraints7.weightx = 1.0D;
		gridBagConstraints7.weighty = 1.0D;
		gridBagConstraints7.gridwidth = 2;
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.insets = new java.awt.Insets(10, 10, 10, 10);
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.weightx = 1.0D;
		gridBagConstraints6.insets = new java.awt.Insets(6, 20, 0, 10);
		gridBagConstraints6.gridx = 1;
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.insets = new java.awt.Insets(6, 10, 0, 0);
		gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints5.gridy = 2;
		lblPrimaryKeyName = new JLabel();
		lblPrimaryKeyName.setText("主键名");
		lblPrimaryKeyName.setFont(new java.awt.Font("Dialog",
				java.awt.Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.weightx = 1.0D;
		gridBagConstraints4.insets = new java.awt.Insets(6, 20, 0, 10);
		gridBagConstraints4.gridx = 1;
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.insets = new java.awt.Insets(6, 10, 0, 0);
		gridBagConstraints3.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
				12));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.insets = new java.awt.Insets(10, 20, 0, 10);
		gridBagConstraints2.gridx = 1;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.insets = new java.awt.Insets(10, 10, 0, 0);
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.gridy = 0;
		lblTableName = new JLabel();
		lblTableName.setText("表    名");
		lblTableName.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
				12));
		// setSize only gives a starting size; the GridBagLayout then decides where the children
		// go.
		this.setName("RealTable_PrimaryKey");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(lblTableName, gridBagConstraints1);
		this.add(getTxtTableName(), gridBagConstraints2);
		this.add(lblSchemaName, gridBagConstraints3);
		this.add(getTxtSchemaName(), gridBagConstraints4);
		this.add(lblPrimaryKeyName, gridBagConstraints5);
		this.add(getTxtPrimaryKeyName(), gridBagConstraints6);
		this.add(getJScrollPane(), gridBagConstraints7);
		this.add(lblKeyType, gridBagConstraints8);
		this.add(getTxtKeyType(), gridBagConstraints9);
		// The style is applied after all children are added.
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes txtTableName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtTableName() {
		// Each field is created once and is read-only. Because initialize calls these getters,
		// load can use the fields directly without a null check.
		if (txtTableName == null) {
			txtTableName = new JTextField();
			txtTableName.setEditable(false);
		}
		return txtTableName;
	}

	/**
	 * This method initializes txtSchemaName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	/**
	 * This method initializes txtPrimaryKeyName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtPrimaryKeyName() {
		if (txtPrimaryKeyName == null) {
			txtPrimaryKeyName = new JTextField();
			txtPrimaryKeyName.setEditable(false);
		}
		return txtPrimaryKeyName;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// getJTable creates the table first, so the jTable field used by load exists once the
			// panel is built.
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
			// The table has no data model of its own until load sets one.
			jTable = new JTable();
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes txtKeyType
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtKeyType() {
		if (txtKeyType == null) {
			txtKeyType = new JTextField();
			txtKeyType.setEditable(false);
		}
		return txtKeyType;
	}

}
