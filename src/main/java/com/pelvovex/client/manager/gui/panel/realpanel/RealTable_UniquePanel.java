/*
 * Shows one unique constraint of a table: four read-only text fields for table, schema, constraint
 * name and a fixed constraint type, above a grid listing the table's columns. The constructor
 * builds the layout, and load then runs three queries in order on the given connection, each built
 * from a property template. The first query finds the table's numeric id, the second uses that id
 * to fetch the constraint's column list, and the third lists every column of the table as grid
 * rows. The column list then gives each row its position in the constraint. A missing table or
 * constraint moves the object tree selection upward, and an SQL error may disconnect the selected
 * tree node.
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

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

/**
 * Per-load state is kept in fields, and every call to load rebuilds the rows, headers and table
 * model, so the same panel can be loaded again.
 */
public class RealTable_UniquePanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JLabel lblTableName = null;

	private JTextField txtTableName = null;

	private JLabel lblSchemaName = null;

	private JTextField txtSchemaName = null;

	private JLabel lblConstraintName = null;

	private JTextField txtConstraintName = null;

	private JLabel lblConstraintType = null;

	private JTextField txtConstraintType = null;

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	/**
	 * Each row holds six cells in the same order as the header list: position in the constraint,
	 * column name, type name, two size values, and default.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;
	private String sql;
	private int tableId;
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	/**
	 * Set back to true at the start of every load and set to false only when the table or the
	 * constraint query returns no row; SQL errors leave it true.
	 */
	private boolean obj_exist = true;

	/**
	 * Field initializers run before the constructor body, so this is the tree selection at the
	 * time the panel is built, not when load is called; the error handlers disconnect this node.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	/**
	 * initialize must run here because load writes straight into the text fields and jTable, which
	 * only exist once initialize has called their getters.
	 */
	public RealTable_UniquePanel() {

		super();

		initialize();

	}

	public void load(DBConnection currentConn, String schemaName,
			String tableName, String constraintName) {

		obj_exist = true;

		this.txtTableName.setText(tableName);

		this.txtSchemaName.setText(schemaName);

		this.txtConstraintName.setText(constraintName);

		this.txtConstraintType.setText("\u552f\u4e00\u503c\u7ea6\u675f");

		column = new Vector<Object>();

		data = new Vector<Vector<Object>>();

		String[] columns = null;

		// The names pass through QuotaDatabaseObjectSin before MessageFormat inserts them at the
		// template's {0} and {1} placeholders.
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };

		MessageFormat messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"gui.panel.realpanel.RealTable_UniquePanel.tableId"));

		// sql is kept in a field so that the catch block can log the statement that failed.
		sql = messageFormat.format(parameters);

		try {

			currentConn.query(sql);

			// Only the first row is read, and its first column becomes tableId, which the next two
			// queries depend on.
			if (currentConn.getRs().next()) {

				tableId = currentConn.getRs().getInt(1);

				currentConn.closeRsAndStmt();

			} else {

				obj_exist = false;

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"\u4e0d\u5b58\u5728\u6b64\u8868", "\u63d0\u793a", 1);

				// When the table is missing, the selection moves three levels above the current
				// node, and that node is collapsed and then expanded again.
				TreePath parentPath = Application.getMainObjectTree()
						.getSelectionPath().getParentPath().getParentPath()
						.getParentPath();

				Application.getMainObjectTree().setSelectionPath(parentPath);

				Application.getMainObjectTree().collapsePath(parentPath);

				Application.getMainObjectTree().expandPath(parentPath);

				return;

			}

		} catch (SQLException e) {

			// After an SQL error the panel shows the message and logs it with the statement; it
			// stops only when getConnState is non-zero, otherwise it goes on to the next query.
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		// The id is turned into text here because MessageFormat would format an Integer with
		// grouping, turning 16384 into "16,384" in many locales.
		parameters = new String[] { Integer.toString(tableId),
				Application.QuotaDatabaseObjectSin(constraintName) };

		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.panel.realpanel.RealTable_UniquePanel.constraintDefine"));

		sql = messageFormat.format(parameters);

		try {

			currentConn.query(sql);

			if (currentConn.getRs().next()) {

				// The first column is split on commas, and the resulting array is used at the end
				// of load to number the rows; it stays null if this query did not succeed.
				columns = currentConn.getRs().getString(1).split(",");

				currentConn.closeRsAndStmt();

			} else {

				obj_exist = false;

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"\u4e0d\u5b58\u5728\u6b64\u552f\u4e00\u503c\u7ea6\u675f",
						"\u63d0\u793a", 1);

				// When the constraint is missing, the selection moves only one level up, to the
				// parent of the current node.
				TreePath parentPath = Application.getMainObjectTree()
						.getSelectionPath().getParentPath();

				Application.getMainObjectTree().setSelectionPath(parentPath);

				Application.getMainObjectTree().collapsePath(parentPath);

				Application.getMainObjectTree().expandPath(parentPath);

				return;
			}

		} catch (SQLException e) {

			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		parameters = new String[] { Integer.toString(tableId) };

		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.panel.realpanel.RealTable_UniquePanel.columnInfo"));

		sql = messageFormat.format(parameters);

		try {

			currentConn.query(sql);

			// Each result row is one table column; the queries' columns 1 to 5 give the name, the
			// type name, a packed size value, the default and a boolean flag.
			while (currentConn.getRs().next()) {

				rowdata = new Vector<Object>();

				// The position cell starts empty and is set only for columns found in the
				// constraint's list.
				rowdata.add("");// unique order, filled in below

				rowdata.add(currentConn.getRs().getString(1));

				// A true flag in column 5 shows the type as VARCHAR, but the branches below still
				// test the raw type name in column 2 before they look at the flag.
				if (currentConn.getRs().getBoolean(5)) {

					rowdata.add("VARCHAR");

				} else {

					rowdata.add(currentConn.getRs().getString(2));// type_name

				}

				// Numeric types and interval types ending in seconds pack two numbers into one
				// int: the upper 16 bits and the lower 16 bits.
				if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval day to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval hour to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval minute to second")) {

					// A packed value of -1 means no sizes are given, so both size cells stay
					// empty.
					if (currentConn.getRs().getInt(3) == -1) {

						rowdata.add("");

						rowdata.add("");

					} else {

						// For example, 655362 equals 10 << 16 plus 2, so the two cells become "10"
						// and "2".
						rowdata.add(String.valueOf((currentConn.getRs()
								.getInt(3) >> 16)));// type1

						rowdata.add(String.valueOf((currentConn.getRs()
								.getInt(3) & 0xffff)));// type2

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

					// Interval types without a seconds part show only the upper 16 bits; 655362
					// still gives "10", and the second size cell is left empty.
					if (currentConn.getRs().getInt(3) == -1) {

						rowdata.add("");

						rowdata.add("");

					} else {

						rowdata.add(String.valueOf((currentConn.getRs()
								.getInt(3) >> 16)));// type1

						rowdata.add("");

					}

				} else if (currentConn.getRs().getString(2).equalsIgnoreCase(
						"char")
						|| currentConn.getRs().getBoolean(5)) {

					// Char columns and flagged columns show the whole int as a single size, or
					// leave the cell empty for -1; the second size cell is always empty.
					if (currentConn.getRs().getInt(3) == -1) {

						rowdata.add("");

					} else {

						rowdata.add(String.valueOf((currentConn.getRs()
								.getInt(3))));// type1

					}

					rowdata.add("");

				} else {

					// All other types show no sizes, but the row still gets two cells so that it
					// stays six cells wide.
					rowdata.add("");// length

					rowdata.add("");

				}

				// A null default is shown as an empty string, so the table never holds a null
				// cell.
				rowdata.add(currentConn.getRs().getString(4) == null ? ""
						: currentConn.getRs().getString(4));// default

				data.add(rowdata);

			}

			// Reached only when the loop ends without an exception, so on an error the result set
			// is not closed here.
			currentConn.closeRsAndStmt();

		} catch (SQLException e) {

			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		// The header order must match the order in which cells are added to each row above.
		column.add("\u552f\u4e00\u503c\u5e8f");

		column.add("\u5217\u540d");// name

		column.add("\u6570\u636e\u7c7b\u578b");// type_name

		column.add("\u7cbe\u5ea6");// type1

		column.add("\u6807\u5ea6");// type2

		column.add("\u9ed8\u8ba4\u503c");// default

		// Each load makes a new model, which replaces any model set on the table by an earlier
		// load.
		currentTableModel = new CurrentTableModel(data, column);

		jTable.setModel(currentTableModel);

		// Each row is matched against the constraint's column list, and its 1-based position in
		// that list goes into cell 0; rows not in the list keep an empty cell.
		for (int i = 0; columns != null && i < currentTableModel.getRowCount(); i++) {

			label1: for (int j = 0; j < columns.length; j++) {

				// The name is wrapped in double quotes before comparing, so a list entry must be
				// exactly "\"b\""; with the list "a","b", column b gets position "2".
				if (("\"" + currentTableModel.getValueAt(i, 1).toString() + "\"")
						.equals(columns[j])) {

					currentTableModel.setValueAt(String.valueOf(j + 1), i, 0);

					break label1;
				}

			}

		}

	}

	/**
	 * Callers can check this after load to see whether the table and constraint were found.
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * Read-only model whose column classes come from the values in the first row.
	 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Every cell refuses editing, on top of whatever UneditableTableModel already does.
		 */
		@Override
		public boolean isCellEditable(int row, int column) {

			return false;

		}

		/**
		 * Uses the class of the value in row 0; a null value gives String, the class of the
		 * literal. Since load fills every cell with a String, each column reports String.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {

			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}
		
	};

	/**
	 * Lays out a GridBagLayout with a label in column 0 and its text field in column 1 on rows 0
	 * to 3, and the scroll pane on row 4.
	 */
	private void initialize() {
		
		// The scroll pane spans three columns and has both weights set to 1, so it takes all extra
		// width and height.
		GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
		gridBagConstraints29.fill = GridBagConstraints.BOTH;
		gridBagConstraints29.gridy = 4;
		gridBagConstraints29.weightx = 1.0;
		gridBagConstraints29.weighty = 1.0;
		gridBagConstraints29.gridwidth = 3;
		gridBagConstraints29.gridx = 0;
		gridBagConstraints29.insets = new Insets(10, 10, 10, 10);
		// The text fields fill horizontally with weightx 1, so only column 1 grows sideways.
		GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
		gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints28.gridy = 3;
		gridBagConstraints28.weightx = 1.0;
		gridBagConstraints28.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints28.gridx = 1;
		GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
		gridBagConstraints27.gridx = 0;
		gridBagConstraints27.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints27.gridy = 3;
		lblConstraintType = new JLabel();
		lblConstraintType.setText("\u7ea6\u675f\u7c7b\u578b");
		lblConstraintType.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
		gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints26.gridy = 2;
		gridBagConstraints26.weightx = 1.0;
		gridBagConstraints26.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints26.gridx = 1;
		GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
		gridBagConstraints25.gridx = 0;
		gridBagConstraints25.anchor = GridBagConstraints.WEST;
		gridBagConstraints25.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints25.gridy = 2;
		lblConstraintName = new JLabel();
		lblConstraintName.setText("\u7ea6\u675f\u540d");
		lblConstraintName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
		gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints24.gridy = 1;
		gridBagConstraints24.weightx = 1.0;
		gridBagConstraints24.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints24.gridx = 1;
		GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
		gridBagConstraints23.gridx = 0;
		gridBagConstraints23.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints23.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("\u6240\u5c5e\u6a21\u5f0f");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints22.gridy = 0;
		gridBagConstraints22.weightx = 1.0;
		gridBagConstraints22.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints22.gridx = 1;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridy = 0;
		lblTableName = new JLabel();
		lblTableName.setText("\u8868    \u540d");
		lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealTable_Unique");
		// The layout manager can override this initial size once the panel is placed in a
		// container.
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(lblTableName, gridBagConstraints);
		this.add(getTxtTableName(), gridBagConstraints22);
		this.add(lblSchemaName, gridBagConstraints23);
		this.add(getTxtSchemaName(), gridBagConstraints24);
		this.add(lblConstraintName, gridBagConstraints25);
		this.add(getTxtConstraintName(), gridBagConstraints26);
		this.add(lblConstraintType, gridBagConstraints27);
		this.add(getTxtConstraintType(), gridBagConstraints28);
		this.add(getJScrollPane(), gridBagConstraints29);

		// The panel style is applied after all children have been added.
		jPanelStyle_2.setStyle(this);

	}

	/**
	 * Creates the field the first time it is called and returns the same read-only instance
	 * afterwards; the other three text getters follow the same pattern.
	 */
	private JTextField getTxtTableName() {

		if (txtTableName == null) {

			txtTableName = new JTextField();

			txtTableName.setEditable(false);

		}

		return txtTableName;

	}

	private JTextField getTxtSchemaName() {

		if (txtSchemaName == null) {

			txtSchemaName = new JTextField();

			txtSchemaName.setEditable(false);

		}

		return txtSchemaName;

	}

	private JTextField getTxtConstraintName() {

		if (txtConstraintName == null) {

			txtConstraintName = new JTextField();

			txtConstraintName.setEditable(false);

		}

		return txtConstraintName;

	}

	private JTextField getTxtConstraintType() {

		if (txtConstraintType == null) {

			txtConstraintType = new JTextField();

			txtConstraintType.setEditable(false);

		}

		return txtConstraintType;

	}

	/**
	 * Creates the scroll pane once, builds the table through getJTable and places it in the
	 * viewport, then applies the scroll pane style.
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
	 * Creates the table once with no model; load sets its model.
	 */
	private JTable getJTable() {

		if (jTable == null) {

			jTable = new JTable();

			jTableStyle_5.setStyle(jTable);

		}

		return jTable;

	}

}
