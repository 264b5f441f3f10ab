package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Loads an existing table's definition into this dialog. Every query is a template from the
 * application properties filled in with MessageFormat.
 */
public class UpdateRealTableDialog extends BaseDialogAction {
	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	private JTextField txtTableName = null;
	private JTextField txtSchemaName = null;
	private JTextPane jTextPane = null;
	private JTable jTable = null;
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private Vector<Vector<Object>> originalInfo;
	private Vector<Vector<Object>> baseInfoAllRowState;
	private Vector<Object> baseInfoSingleRowState;
	private Vector<Vector<Object>> originalConstraint;
	private Vector<Vector<Object>> constraintAllRowState;
	private Vector<Object> constraintSingleRowState;
	private String sql;
	private int tableId;
	private BaseInformationTableModel baseInformationTableModel;
	private ColumnPropertyTableModel columnPropertyTableModel;
	private ConstraintTableModel constraintTableModel;
	private FirstPartitionTableModel firstPartitionTableModel;
	private JComboBox comboDataType = null;
	private JTable jTable2 = null;
	private JComboBox comboConstraint_Type = null;
	private JRadioButton radioPhysicalPropertyDefault = null;
	private JRadioButton radioPhysicalPropertyDefine = null;
	private JLabel lblPhysicalPropertyTablespace = null;
	private JTextField txtPhysicalPropertyTablespace = null;
	private JCheckBox checkPhysicalProperty_Notmove = null;
	private JCheckBox checkPhysicalProperty_Move = null;
	private JLabel lblPhysicalPropertyNewTablespace = null;
	private JComboBox comboPhysicalPropertyNewTablespace = null;
	private JLabel lblPhysicalPropertyStepsize = null;
	private JTextField txtPhysicalPropertyStepsize = null;
	private JLabel jLabel = null;
	private JLabel lblPhysicalPropertyPctfree = null;
	private JTextField txtPhysicalPropertyPctfree = null;
	private JLabel jLabel1 = null;
	private ButtonGroup physicalPropertyGroup = new ButtonGroup();
	private JLabel lblFirstPartitionType = null;
	private JRadioButton radioFirstPartitionNo = null;
	private JRadioButton radioFirstPartitionList = null;
	private JRadioButton radioFirstPartitionRange = null;
	private JRadioButton radioFirstPartitionHash = null;
	private JLabel lblFirstPartitionKey = null;
	private JTextField txtFirstPartitionKey = null;
	private JTable jTable4 = null;
	/**
	 * Stays empty when the table has no primary-key row.
	 */
	private String originalPrimaryKeyName = "";
	private String originalPrimaryKeyColumns = "";
	private TreePath ObjTreePath;
	private JTable jTable1 = null;
	private JCheckBox jCheckBox = null;
	private JLabel lblClusterName = null;
	private JTextField txtClusterName = null;
	private JLabel lblSchema_Cluster = null;
	private JTextField txtSchema_Cluster = null;
	private JTable jTable8 = null;
	private ClusterTableModel clusterTableModel;

	/**
	 * Unlike the two models below, this one does not override isCellEditable and keeps whatever
	 * the base class allows.
	 */
	private class ColumnPropertyTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public ColumnPropertyTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
	}

	/**
	 * No cell of the partition table is editable.
	 */
	private class FirstPartitionTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public FirstPartitionTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public boolean isCellEditable(int rowIndex, int vColIndex) {
			return false;
		}
	}

	/**
	 * No cell of the cluster table is editable.
	 */
	private class ClusterTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public ClusterTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public boolean isCellEditable(int rowIndex, int vColIndex) {
			return false;
		}
	}

	/**
	 * Loads the table id first, because every later query is keyed by it. It then fills, in order,
	 * the columns, primary-key marks, identity values, constraints, storage, partitions and
	 * cluster.
	 */
	private void init() {
		column = new Vector<>();
		data = new Vector<>();
		txtTableName.setText(tableName);
		txtSchemaName.setText(schemaName);
		// Both names are quoted by QuotaDatabaseObjectSin before being substituted into the initId
		// template.
		Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.initId"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first row is read. With no row, tableId keeps its previous value (0 on the
			// first run), and every later query uses it.
			if (currentConn.getRs().next()) {
				tableId = currentConn.getRs().getInt(1);
				jTextPane.setText(currentConn.getRs().getString(2));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// After a failed query, init returns only when the connection state is non-zero, after
			// disconnecting the tree node. With state 0 it carries on with whatever was loaded so
			// far.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// The id is passed as a String because MessageFormat would format an Integer with locale
		// grouping, turning 12345 into 12,345 inside the SQL.
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.basicInfo"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// Each row has 12 cells, matching the 12 headers added below. Cell 0 is blank for
				// the renderer, cell 1 is the primary-key flag (false until marked below), cell 2
				// is the name, and cell 3 is the type.
				rowdata = new Vector<>();
				rowdata.add("");
				rowdata.add(Boolean.valueOf(false));
				rowdata.add(currentConn.getRs().getString(1));
				// A true result column 8 displays the type as VARCHAR. The type tests below still
				// read the raw result column 2.
				if (currentConn.getRs().getBoolean(8)) {
					rowdata.add("VARCHAR");
				} else {
					rowdata.add(currentConn.getRs().getString(2));
				}
				// precision is kept in the high 16 bits, scale in the low 16 bits
				if (!currentConn.getRs().getString(2).equalsIgnoreCase("numeric")
						&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval second")
						&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval day to second")
						&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to second")
						&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval minute to second")) {
					// These interval types show only the high 16 bits as precision and never a
					// scale. For example, 262144 (0x00040000) shows 4.
					if (!currentConn.getRs().getString(2).equalsIgnoreCase("interval year")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval month")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval day")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval hour")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval minute")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval year to month")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval day to hour")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval day to minute")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to minute")) {
						// Only CHAR, or rows with result column 8 true, show column 3 unshifted as
						// a length. Every other type leaves both cells blank.
						if (!currentConn.getRs().getString(2).equalsIgnoreCase("char")
								&& !currentConn.getRs().getBoolean(8)) {
							rowdata.add("");
							rowdata.add("");
						} else {
							rowdata.add(currentConn.getRs().getInt(3) == -1 ? ""
									: String.valueOf(currentConn.getRs().getInt(3)));
							rowdata.add("");
						}
					} else if (currentConn.getRs().getInt(3) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
						rowdata.add("");
					}
				} else if (currentConn.getRs().getInt(3) == -1) {
					rowdata.add("");
					rowdata.add("");
				} else {
					rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
					rowdata.add(String.valueOf(currentConn.getRs().getInt(3) & 0xffff));
				}
				// A true result column 5 sets both cell 6 and cell 7 to true, ignoring column 4.
				// Otherwise cell 6 comes from column 4 and cell 7 is false.
				if (currentConn.getRs().getBoolean(5)) {
					rowdata.add(Boolean.valueOf(true));
					rowdata.add(Boolean.valueOf(true));
				} else {
					rowdata.add(Boolean.valueOf(currentConn.getRs().getBoolean(4)));
					rowdata.add(Boolean.valueOf(false));
				}
				// Cells 8 and 9 stay blank unless the identity query fills them.
				rowdata.add("");
				rowdata.add("");
				// A null default or comment is stored as an empty string, so those cells are never
				// null.
				rowdata.add(currentConn.getRs().getString(6) == null ? "" : currentConn.getRs().getString(6));
				rowdata.add(currentConn.getRs().getString(7) == null ? "" : currentConn.getRs().getString(7));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		column.add("");
		column.add("\u4e3b\u952e");
		column.add("\u5217\u540d");
		column.add("\u6570\u636e\u7c7b\u578b");
		column.add("\u7cbe\u5ea6");
		column.add("\u6807\u5ea6");
		column.add("\u4e0d\u5141\u8bb8\u4e3a\u7a7a");
		column.add("\u81ea\u589e");
		column.add("\u79cd\u5b50");
		column.add("\u589e\u91cf");
		column.add("\u9ed8\u8ba4\u503c");
		column.add("\u5907\u6ce8");
		baseInformationTableModel = new BaseInformationTableModel(data, column);
		// Mode 0 is AUTO_RESIZE_OFF, so the preferred widths below take effect as set.
		jTable.setAutoResizeMode(0);
		jTable.setModel(baseInformationTableModel);
		jTable.getColumnModel().getColumn(0).setCellRenderer(new BaseInfoCellRenderer(getBtnBaseInfoCellRenderer()));
		jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
		jTable.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(60);
		jTable.getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(4).setPreferredWidth(70);
		jTable.getTableHeader().getColumnModel().getColumn(5).setPreferredWidth(70);
		jTable.getTableHeader().getColumnModel().getColumn(6).setPreferredWidth(100);
		jTable.getTableHeader().getColumnModel().getColumn(7).setPreferredWidth(60);
		jTable.getTableHeader().getColumnModel().getColumn(8).setPreferredWidth(80);
		jTable.getTableHeader().getColumnModel().getColumn(9).setPreferredWidth(80);
		jTable.getTableHeader().getColumnModel().getColumn(10).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(11).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(0).setResizable(false);
		// Items are added after the editor is attached. This works because the editor wraps this
		// same combo instance, whose first entry is empty.
		jTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(getComboDataType()));
		comboDataType.addItem("");
		comboDataType.addItem("VARCHAR");
		comboDataType.addItem("BOOLEAN");
		comboDataType.addItem("TINYINT");
		comboDataType.addItem("SMALLINT");
		comboDataType.addItem("INTEGER");
		comboDataType.addItem("BIGINT");
		comboDataType.addItem("NUMERIC");
		comboDataType.addItem("FLOAT");
		comboDataType.addItem("DOUBLE");
		comboDataType.addItem("DATE");
		comboDataType.addItem("TIME");
		comboDataType.addItem("TIMESTAMP");
		comboDataType.addItem("TIME WITH TIME ZONE");
		comboDataType.addItem("DATETIME");
		comboDataType.addItem("DATETIME WITH TIME ZONE");
		comboDataType.addItem("INTERVAL YEAR");
		comboDataType.addItem("INTERVAL YEAR TO MONTH");
		comboDataType.addItem("INTERVAL MONTH");
		comboDataType.addItem("INTERVAL DAY");
		comboDataType.addItem("INTERVAL DAY TO HOUR");
		comboDataType.addItem("INTERVAL HOUR");
		comboDataType.addItem("INTERVAL DAY TO MINUTE");
		comboDataType.addItem("INTERVAL HOUR TO MINUTE");
		comboDataType.addItem("INTERVAL MINUTE");
		comboDataType.addItem("INTERVAL DAY TO SECOND");
		comboDataType.addItem("INTERVAL HOUR TO SECOND");
		comboDataType.addItem("INTERVAL MINUTE TO SECOND");
		comboDataType.addItem("INTERVAL SECOND");
		comboDataType.addItem("ROWVERSION");
		comboDataType.addItem("GUID");
		comboDataType.addItem("CHAR");
		comboDataType.addItem("CLOB");
		comboDataType.addItem("BINARY");
		comboDataType.addItem("BLOB");
		comboDataType.addItem("ROWID");
		// Fresh vectors before each model is built, so rows added for one table never land in
		// vectors already handed to the previous model.
		data = new Vector<>();
		column = new Vector<>();
		rowdata = new Vector<>();
		rowdata.add("\u5217\u540d");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u4e3b\u952e");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u4e0d\u5141\u8bb8\u4e3a\u7a7a");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u6570\u636e\u7c7b\u578b");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u7cbe\u5ea6");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u6807\u5ea6");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u81ea\u589e");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u79cd\u5b50");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u589e\u91cf");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u9ed8\u8ba4\u503c");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u72b6\u6001");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u5907\u6ce8");
		rowdata.add("");
		data.add(rowdata);
		column.add("\u5c5e\u6027\u540d");
		column.add("\u5c5e\u6027\u503c");
		columnPropertyTableModel = new ColumnPropertyTableModel(data, column);
		jTable1.setAutoResizeMode(0);
		jTable1.setModel(columnPropertyTableModel);
		jTable1.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(100);
		jTable1.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(100);
		String[] primaryKeys = null;
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.primaryKey"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				originalPrimaryKeyName = currentConn.getRs().getString(1);
				originalPrimaryKeyColumns = currentConn.getRs().getString(2);
				// The column list is split on commas without trimming. A stored list like a, b
				// leaves " b" with a leading space, and it never matches.
				primaryKeys = originalPrimaryKeyColumns.split(",");
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		if (primaryKeys != null) {
			for (int i = 0; i < jTable.getRowCount(); i++) {
				for (int j = 0; j < primaryKeys.length; j++) {
					// The name is quoted with QuotaDatabaseObjectDub before comparing, so it
					// matches only if the stored list uses that same quoting. The break stops at
					// the first match per row.
					if (Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString()).equals(primaryKeys[j])) {
						jTable.setValueAt(true, i, 1);
						break;
					}
				}
			}
		}
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.identity"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// The identity query's first column is used directly as the model row index, so it
				// must be 0-based, follow the basicInfo row order, and stay within the rows loaded
				// there. Its second and third columns fill cells 8 and 9.
				jTable.setValueAt(currentConn.getRs().getString(2), currentConn.getRs().getInt(1), 8);
				jTable.setValueAt(currentConn.getRs().getString(3), currentConn.getRs().getInt(1), 9);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// snapshot of the loaded columns, used later to detect changes
		originalInfo = new Vector<>();
		// One state entry per loaded row, [row index, false, ""], built in step with originalInfo
		// so index i in both refers to the same row.
		baseInfoAllRowState = new Vector<>();
		for (int i = 0; i < jTable.getRowCount(); i++) {
			rowdata = new Vector<>();
			rowdata.add(jTable.getValueAt(i, 0));
			rowdata.add(jTable.getValueAt(i, 1));
			rowdata.add(jTable.getValueAt(i, 2));
			rowdata.add(jTable.getValueAt(i, 3));
			rowdata.add(jTable.getValueAt(i, 4));
			rowdata.add(jTable.getValueAt(i, 5));
			rowdata.add(jTable.getValueAt(i, 6));
			rowdata.add(jTable.getValueAt(i, 7));
			rowdata.add(jTable.getValueAt(i, 8));
			rowdata.add(jTable.getValueAt(i, 9));
			rowdata.add(jTable.getValueAt(i, 10));
			rowdata.add(jTable.getValueAt(i, 11));
			originalInfo.add(rowdata);
			baseInfoSingleRowState = new Vector<>();
			baseInfoSingleRowState.add(Integer.valueOf(i));
			baseInfoSingleRowState.add(Boolean.valueOf(false));
			baseInfoSingleRowState.add("");
			baseInfoAllRowState.add(baseInfoSingleRowState);
		}
		// The blank row is appended after the snapshot, so it is never part of originalInfo.
		// Boolean cells hold false to keep the 12-cell shape.
		rowdata = new Vector<>();
		rowdata.add("");
		rowdata.add(Boolean.valueOf(false));
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add(Boolean.valueOf(false));
		rowdata.add(Boolean.valueOf(false));
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		baseInformationTableModel.insertRow(jTable.getRowCount(), rowdata);
		data = new Vector<>();
		column = new Vector<>();
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.constraint"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only type codes c and u are handled. For c, the definition goes in the expression
			// cell; for u, it goes in the column cell.
			while (currentConn.getRs().next()) {
				rowdata = new Vector<>();
				rowdata.add("");
				rowdata.add(currentConn.getRs().getString(1));
				if (currentConn.getRs().getString(2).equalsIgnoreCase("c")) {
					rowdata.add("CheckValue");
					rowdata.add("");
					rowdata.add(currentConn.getRs().getString(3));
				}
				if (currentConn.getRs().getString(2).equalsIgnoreCase("u")) {
					rowdata.add("CheckUnique");
					rowdata.add(currentConn.getRs().getString(3));
					rowdata.add("");
				}
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		String define = "";
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.forignKey"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<>();
				rowdata.add("");
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add("\u5916\u952e\u7ea6\u675f");
				define = currentConn.getRs().getString(2);
				// The local columns are the text between the first "(" and the first ")". The
				// referenced part runs from the last "(" to the end and is appended to
				// schema.table. So a definition with (A,B) first and (X,Y) last gives A,B and a
				// tail of (X,Y). The definition must contain both brackets, or substring throws.
				rowdata.add(define.substring(define.indexOf("(") + 1, define.indexOf(")")));
				define = define.substring(define.lastIndexOf("("), define.length());
				rowdata.add(Application.QuotaDatabaseObjectDub(currentConn.getRs().getString(3)) + "."
						+ Application.QuotaDatabaseObjectDub(currentConn.getRs().getString(4)) + define);
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		column.add("");
		column.add("\u7ea6\u675f\u540d");
		column.add("\u7ea6\u675f\u7c7b\u578b");
		column.add("\u4f5c\u7528\u5217");
		column.add("\u8868\u8fbe\u5f0f");
		constraintTableModel = new ConstraintTableModel(data, column);
		jTable2.setAutoResizeMode(0);
		jTable2.setModel(constraintTableModel);
		jTable2.getColumnModel().getColumn(0)
				.setCellRenderer(new ConstraintCellRenderer(getBtnConstraintCellRenderer()));
		jTable2.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
		jTable2.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(149);
		jTable2.getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(150);
		jTable2.getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(150);
		jTable2.getTableHeader().getColumnModel().getColumn(4).setPreferredWidth(150);
		jTable2.getTableHeader().getColumnModel().getColumn(0).setResizable(false);
		jTable2.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(getComboConstraint_Type()));
		comboConstraint_Type.addItem("");
		comboConstraint_Type.addItem("\u503c\u68c0\u67e5\u7ea6\u675f");
		comboConstraint_Type.addItem("\u552f\u4e00\u503c\u7ea6\u675f");
		comboConstraint_Type.addItem("\u5916\u952e\u7ea6\u675f");
		// Constraint snapshot and per-row state [row index, false]. The blank row at the end is
		// inserted after the snapshot.
		originalConstraint = new Vector<>();
		constraintAllRowState = new Vector<>();
		for (int i = 0; i < jTable2.getRowCount(); i++) {
			rowdata = new Vector<>();
			rowdata.add(jTable2.getValueAt(i, 0));
			rowdata.add(jTable2.getValueAt(i, 1));
			rowdata.add(jTable2.getValueAt(i, 2));
			rowdata.add(jTable2.getValueAt(i, 3));
			rowdata.add(jTable2.getValueAt(i, 4));
			originalConstraint.add(rowdata);
			constraintSingleRowState = new Vector<>();
			constraintSingleRowState.add(Integer.valueOf(i));
			constraintSingleRowState.add(Boolean.valueOf(false));
			constraintAllRowState.add(constraintSingleRowState);
		}
		rowdata = new Vector<>();
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		constraintTableModel.insertRow(jTable2.getRowCount(), rowdata);
		// All storage controls start read-only. Any row at all from tablespaceId marks the storage
		// as user-defined.
		boolean isDefine = false;
		radioPhysicalPropertyDefault.setEnabled(false);
		radioPhysicalPropertyDefine.setEnabled(false);
		txtPhysicalPropertyTablespace.setEditable(false);
		txtPhysicalPropertyStepsize.setEditable(false);
		txtPhysicalPropertyPctfree.setEditable(false);
		lblPhysicalPropertyNewTablespace.setVisible(false);
		comboPhysicalPropertyNewTablespace.setVisible(false);
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.tablespaceId"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				isDefine = true;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		if (isDefine) {
			radioPhysicalPropertyDefine.setSelected(true);
			lblPhysicalPropertyTablespace.setEnabled(true);
			checkPhysicalProperty_Notmove.setEnabled(true);
			checkPhysicalProperty_Move.setEnabled(true);
			lblPhysicalPropertyStepsize.setEnabled(true);
			jLabel.setEnabled(true);
			lblPhysicalPropertyPctfree.setEnabled(true);
			jLabel1.setEnabled(true);
			checkPhysicalProperty_Notmove.setSelected(true);
			// Grouping makes the two checkboxes mutually exclusive. This happens only in the
			// user-defined branch, after Notmove is selected.
			physicalPropertyGroup.add(checkPhysicalProperty_Notmove);
			physicalPropertyGroup.add(checkPhysicalProperty_Move);
			parameters = new String[]{Integer.toString(tableId)};
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("gui.dialog.update.UpdateRealTableDialog.userDefineInfo"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				if (currentConn.getRs().next()) {
					txtPhysicalPropertyTablespace.setText(currentConn.getRs().getString(1));
					// Integer arithmetic, left to right, with the division by 1024 inside the
					// brackets truncating first. For example, 8, 16384 and 128 give 8 * 16 * 128 /
					// 1024 = 16. A result column 3 below 1024 makes the whole product 0.
					txtPhysicalPropertyStepsize.setText(String.valueOf(currentConn.getRs().getInt(2)
							* (currentConn.getRs().getInt(3) / 1024) * currentConn.getRs().getInt(4) / 1024));
					txtPhysicalPropertyPctfree.setText(String.valueOf(currentConn.getRs().getInt(5)));
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			// A blank first entry, then every tablespace name. This template takes no parameters.
			comboPhysicalPropertyNewTablespace.addItem("");
			sql = Application.getProperties().getProperty("gui.dialog.update.UpdateRealTableDialog.tablespaceName");
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					comboPhysicalPropertyNewTablespace.addItem(currentConn.getRs().getString(1));
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
		} else {
			radioPhysicalPropertyDefault.setSelected(true);
			lblPhysicalPropertyTablespace.setEnabled(false);
			checkPhysicalProperty_Notmove.setEnabled(false);
			checkPhysicalProperty_Move.setEnabled(false);
			lblPhysicalPropertyStepsize.setEnabled(false);
			jLabel.setEnabled(false);
			lblPhysicalPropertyPctfree.setEnabled(false);
			jLabel1.setEnabled(false);
		}
		// With no partition row, the type stays 0 and no radio button is selected. Only a row with
		// a type of 0 or above 3 selects "No".
		int firstPartitionType = 0;
		lblFirstPartitionType.setEnabled(false);
		radioFirstPartitionNo.setEnabled(false);
		radioFirstPartitionList.setEnabled(false);
		radioFirstPartitionRange.setEnabled(false);
		radioFirstPartitionHash.setEnabled(false);
		lblFirstPartitionKey.setEnabled(false);
		txtFirstPartitionKey.setEditable(false);
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.partition"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				// bits 4-7 hold the partition type: 1 range, 2 list, 3 hash
				firstPartitionType = (currentConn.getRs().getInt(1) & 0xf0) >> 4;
				if (firstPartitionType == 1) {
					lblFirstPartitionType.setEnabled(true);
					radioFirstPartitionRange.setSelected(true);
					lblFirstPartitionKey.setEnabled(true);
					txtFirstPartitionKey.setText(currentConn.getRs().getString(2));
				} else if (firstPartitionType == 2) {
					lblFirstPartitionType.setEnabled(true);
					radioFirstPartitionList.setSelected(true);
					lblFirstPartitionKey.setEnabled(true);
					txtFirstPartitionKey.setText(currentConn.getRs().getString(2));
				} else if (firstPartitionType == 3) {
					lblFirstPartitionType.setEnabled(true);
					radioFirstPartitionHash.setSelected(true);
					lblFirstPartitionKey.setEnabled(true);
					txtFirstPartitionKey.setText(currentConn.getRs().getString(2));
				} else {
					radioFirstPartitionNo.setSelected(true);
				}
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// Range and list partitions show four cells per row. Cells 2 and 3 start blank and are
		// filled per partition by the lookups below.
		if (firstPartitionType == 1 || firstPartitionType == 2) {
			Vector<Integer> firstpartition_space_id = new Vector<>();
			column = new Vector<>();
			data = new Vector<>();
			parameters = new String[]{Integer.toString(tableId)};
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("gui.dialog.update.UpdateRealTableDialog.partitionInfo"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					rowdata = new Vector<>();
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(currentConn.getRs().getString(2) == null ? "" : currentConn.getRs().getString(2));
					rowdata.add("");
					rowdata.add("");
					data.add(rowdata);
					firstpartition_space_id.add(Integer.valueOf(currentConn.getRs().getInt(3)));
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			column.add("\u5206\u533a\u540d");
			column.add("\u5206\u533a\u6761\u4ef6");
			column.add("\u8868\u7a7a\u95f4");
			column.add("\u4e8c\u7ea7\u5206\u533a");
			firstPartitionTableModel = new FirstPartitionTableModel(data, column);
			jTable4.setModel(firstPartitionTableModel);
			// space id 1: nothing to show, 0: has sub-partitions, otherwise an assigned tablespace
			for (int i = 0; i < firstpartition_space_id.size(); i++) {
				if (firstpartition_space_id.get(i).intValue() != 1) {
					if (firstpartition_space_id.get(i).intValue() == 0) {
						// Stays empty when subpartition_key returns no row, so the string then
						// starts with ";".
						String secondPartition = "";
						// The loop index i is sent as the partition number, so partitions must be
						// numbered 0, 1, 2... in the order partitionInfo returned them.
						parameters = new String[]{Integer.toString(tableId), Integer.toString(i)};
						messageFormat = new MessageFormat(Application.getProperties()
								.getProperty("gui.dialog.update.UpdateRealTableDialog.subpartition_key"));
						sql = messageFormat.format(parameters);
						try {
							currentConn.query(sql);
							if (currentConn.getRs().next()) {
								secondPartition = currentConn.getRs().getString(1);
							}
							currentConn.closeRsAndStmt();
						} catch (SQLException e) {
							JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
							Application.outputExecuteInfo(e.getMessage(), sql);
							Logger.getRootLogger().error(e.getMessage(), e);
							if (currentConn.getConnState() != 0) {
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
								return;
							}
						}
						secondPartition = secondPartition + ";";
						// Both placeholders of this template receive the same partition number.
						parameters = new String[]{Integer.toString(i), Integer.toString(i)};
						messageFormat = new MessageFormat(Application.getProperties()
								.getProperty("gui.dialog.update.UpdateRealTableDialog.subpartitionInfo"));
						sql = messageFormat.format(parameters);
						try {
							currentConn.query(sql);
							while (currentConn.getRs().next()) {
								// Builds "key;" followed by "name,number;" per subpartition, with
								// ",tablespace" added before the ";" only when column 3 is
								// non-empty. For example, key c1 with p0/0/ts1 and p1/1/"" gives
								// c1;p0,0,ts1;p1,1;. Column 3 must not be null, since equals is
								// called on it.
								secondPartition = secondPartition + currentConn.getRs().getString(1);
								secondPartition = secondPartition + ",";
								secondPartition = secondPartition + currentConn.getRs().getInt(2);
								if (!currentConn.getRs().getString(3).equals("")) {
									secondPartition = secondPartition + ",";
									secondPartition = secondPartition + currentConn.getRs().getString(3);
								}
								secondPartition = secondPartition + ";";
							}
							currentConn.closeRsAndStmt();
						} catch (SQLException e) {
							JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
							Application.outputExecuteInfo(e.getMessage(), sql);
							Logger.getRootLogger().error(e.getMessage(), e);
							if (currentConn.getConnState() != 0) {
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
								return;
							}
						}
						jTable4.setValueAt(secondPartition, i, 3);
					} else {
						// Any other space id is looked up and shown by name in cell 2.
						parameters = new String[]{Integer.toString(firstpartition_space_id.get(i).intValue())};
						messageFormat = new MessageFormat(Application.getProperties()
								.getProperty("gui.dialog.update.UpdateRealTableDialog.appointTablespace"));
						sql = messageFormat.format(parameters);
						try {
							currentConn.query(sql);
							if (currentConn.getRs().next()) {
								jTable4.setValueAt(currentConn.getRs().getString(1), i, 2);
							}
							currentConn.closeRsAndStmt();
						} catch (SQLException e) {
							JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
							Application.outputExecuteInfo(e.getMessage(), sql);
							Logger.getRootLogger().error(e.getMessage(), e);
							if (currentConn.getConnState() != 0) {
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
								return;
							}
						}
					}
				}
			}
		}
		// Hash partitions show three cells, and both placeholders of this template receive
		// tableId.
		if (firstPartitionType == 3) {
			column = new Vector<>();
			data = new Vector<>();
			parameters = new String[]{Integer.toString(tableId), Integer.toString(tableId)};
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("gui.dialog.update.UpdateRealTableDialog.appointPartitionInfo"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					rowdata = new Vector<>();
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(currentConn.getRs().getString(2));
					rowdata.add(currentConn.getRs().getString(3));
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			column.add("\u5206\u533a\u540d");
			column.add("\u5206\u533a\u53f7");
			column.add("\u8868\u7a7a\u95f4");
			firstPartitionTableModel = new FirstPartitionTableModel(data, column);
			jTable4.setModel(firstPartitionTableModel);
		}
		// The cluster fields are read-only. A cluster row sets the checkbox, and the checkbox then
		// decides whether the cluster columns load. Result column 3 must not be null, since it is
		// split.
		jCheckBox.setEnabled(false);
		txtClusterName.setEditable(false);
		txtSchema_Cluster.setEditable(false);
		String[] keys = null;
		int cluster_id = 0;
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.cluster"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				jCheckBox.setSelected(true);
				txtClusterName.setText(currentConn.getRs().getString(1));
				txtSchema_Cluster.setText(currentConn.getRs().getString(2));
				keys = currentConn.getRs().getString(3).split(",");
				cluster_id = currentConn.getRs().getInt(4);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		if (jCheckBox.isSelected()) {
			lblClusterName.setEnabled(true);
			lblSchema_Cluster.setEnabled(true);
			int rowCount = 0;
			column = new Vector<>();
			data = new Vector<>();
			parameters = new String[]{Integer.toString(cluster_id)};
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("gui.dialog.update.UpdateRealTableDialog.clusterColumn"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					rowdata = new Vector<>();
					// Pairs the n-th entry of the cluster key list with the n-th clusterColumn
					// row, so the query must return no more rows than there are keys. Each key is
					// cut to the text between its first and last double quote, so "ID" with quotes
					// becomes ID. A key without quotes makes substring throw.
					rowdata.add(keys[rowCount]
							.substring(keys[rowCount].indexOf("\"") + 1, keys[rowCount].lastIndexOf("\"")));
					rowdata.add(currentConn.getRs().getString(1));
					data.add(rowdata);
					rowCount++;
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", 0);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			column.add("\u8868\u5217");
			column.add("\u7c07\u5217");
			clusterTableModel = new ClusterTableModel(data, column);
			jTable8.setModel(clusterTableModel);
		} else {
			lblClusterName.setEnabled(false);
			lblSchema_Cluster.setEnabled(false);
		}
	}
}
