package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ItemListener;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class UpdateRealTableDialog extends BaseDialogAction {

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private DBConnection currentConn;

	private JTable jTable = null;

	private Vector<Vector<Object>> data;

	private Vector<Object> rowdata;

	private Vector<Object> column;

	private UniqueConstraintTableModel uniqueConstraintTableModel;

	private FKConstraintTableModel fkConstraintTableModel;

	private JTable jTable2 = null;

	private JDialog jDialogChoseColumn = null;

	private JPanel jContentPane1 = null;

	private JDialog jDialogForeignKeyReferences = null;

	private JTable jTable3 = null;

	private TreePath ObjTreePath;

	private JComboBox jComboBox = null;

	private JComboBox jComboBox1 = null;

	private JTable jTable7 = null;

	private ItemListener listener_jComboBox;

	private ItemListener listener_jComboBox1;

	private class UniqueConstraintTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public UniqueConstraintTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// The column class is taken from row 0. This lets the Boolean first column render as a
			// check box, while a null cell falls back to String.
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// Only the check box column can be edited. The rest of the row is read-only.
			if (column == 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	private class FKConstraintTableModel extends UneditableTableModel
	{
		
		private static final long	serialVersionUID	= 1L;
		
		public FKConstraintTableModel(Vector<Vector<Object>> data, Vector<Object> column)
		{
			super(data,column);
		}
		
		@Override
		public Class<?> getColumnClass(int columnIndex)
		{
			// Same rule as the unique model: the class comes from row 0, and a null cell is
			// treated as String.
			if(getValueAt(0,columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0,columnIndex).getClass();
		}
		
		@Override
		public boolean isCellEditable(int row,int column)
		{
			// Only the selection check box in column 0 is editable.
			if(column == 0)
				return true;
			else
				return false;
		}
	}

	/**
	 * 在更改表消息栏选择唯一值行或者软包含->约束->新建消息框选择唯一约束(不在唯一值约束中)
	 */
	private void loadColumnInformationDialog() {
		// Column 2 of the selected row holds the constraint type. Any value other than 唯一值约束 is
		// treated as a foreign key.
		if (jTable2.getValueAt(jTable2.getSelectedRow(), 2).toString().equals("唯一值约束")) {
			jDialogChoseColumn.setTitle("唯一值约束");
			jDialogChoseColumn.setIconImage(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("runique"))));
		} else {
			jDialogChoseColumn.setTitle("外键约束");
			jDialogChoseColumn.setIconImage(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rforignkey"))));
		}
		int currentRow = jTable2.getSelectedRow();
		String[] columns = jTable2.getValueAt(currentRow, 3).toString().split(",");
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		for (int i = 0; i < jTable.getRowCount(); i++) {
			// Rows with an empty column name are skipped, so they never appear in the chooser.
			if (!jTable.getValueAt(i, 2).toString().equals("")) {
				boolean isExist = false;
				rowdata = new Vector<Object>();
				if (columns != null) {
					for (int j = 0; j < columns.length; j++) {
						if (columns[j].equalsIgnoreCase(Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2)
								.toString()))) {
							isExist = true;
							break;
						}
					}
					if (isExist) {
						rowdata.add(true);
					} else {
						rowdata.add(false);
					}
				} else {
					rowdata.add(false);
				}
				rowdata.add(jTable.getValueAt(i, 2).toString());
				rowdata.add(jTable.getValueAt(i, 3).toString());
				rowdata.add(jTable.getValueAt(i, 4).toString());
				rowdata.add(jTable.getValueAt(i, 5).toString());
				// Column 10 of the main table is the default value.
				rowdata.add(jTable.getValueAt(i, 10).toString());
				data.add(rowdata);
			}
		}
		// Only the header of the check box column depends on the constraint type. The other
		// headers are the same for both types.
		if (jTable2.getValueAt(jTable2.getSelectedRow(), 2).toString().equals("唯一值约束")) {
			column.add("唯一值");
		} else {
			column.add("外键");
		}
		column.add("列名");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		column.add("默认值");
		// The unique-constraint model is used for both constraint types.
		uniqueConstraintTableModel = new UniqueConstraintTableModel(data, column);
		// 设置数据模型
		jTable3.setModel(uniqueConstraintTableModel);
	}

	/**
	 * This method initializes jContentPane1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			gridBagConstraints12.insets = new Insets(10, 0, 10, 10);
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 1;
			// Both buttons share cell (0,1) and are anchored east. The different right insets (95
			// vs 10) place OK to the left of Reset instead of on top of it.
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(10, 0, 10, 95);
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.insets = new Insets(10, 10, 0, 10);
			gridBagConstraints10.gridy = 0;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.gridx = 0;
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(getJScrollPane3(), gridBagConstraints10);
			jContentPane1.add(getBtnUniqueOk(), gridBagConstraints11);
			jContentPane1.add(getBtnUniqueReset(), gridBagConstraints12);
			jPanelStyle_2.setStyle(jContentPane1);
		}
		return jContentPane1;
	}

	/**
	 * This method initializes jDialogForeignKeyReferences
	 * 
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialogForeignKeyReferences() {
		if (jDialogForeignKeyReferences == null) {
			jDialogForeignKeyReferences = new JDialog(this);
			jDialogForeignKeyReferences.setSize(new Dimension(460, 350));
			// This centers the 460x350 dialog on the screen. For example, a screen width of 1920
			// gives x = (1920 - 460) / 2 = 730.
			jDialogForeignKeyReferences.setLocation((Application.screenWidth - 460) / 2, (Application.screenHeight - 350) / 2);
			jDialogForeignKeyReferences.setModal(true);
			jDialogForeignKeyReferences.setTitle("外键引用");
			jDialogForeignKeyReferences.setIconImage(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rforignkey"))));

			jDialogForeignKeyReferences.setContentPane(getJContentPane2());
		}
		loadForeignKeyReferencesInformation();
		// The dialog is modal, so this call blocks and the method returns only after the dialog
		// closes.
		jDialogForeignKeyReferences.setVisible(true);
		return jDialogForeignKeyReferences;
	}

	/**
	 * 在更改表消息栏选择外键行或者软包含->约束->新建消息框选择外键约束(不在外键约束中)
	 */
	private void loadForeignKeyReferencesInformation() {
		int currentRow = jTable2.getSelectedRow();
		// 得到tableName(refSchema.refTable(refColumns))
		String ref = jTable2.getValueAt(currentRow, 4).toString();
		// This stays 0 if the table-id query returns no row. The column query then runs with id 0.
		int table_id = 0;
		Vector<Object> column = new Vector<Object>();
		Vector<Vector<Object>> data = new Vector<Vector<Object>>();
		// The old listeners are detached before the combo boxes are cleared and refilled. Adding
		// the first item to an empty JComboBox selects it and fires an item event.
		if (listener_jComboBox != null) {
			jComboBox.removeItemListener(listener_jComboBox);
		}
		if (listener_jComboBox1 != null) {
			jComboBox1.removeItemListener(listener_jComboBox1);
		}
		jComboBox.removeAllItems();
		jComboBox1.removeAllItems();

		// 设置JComboBox
		String sql = com.pelvovex.client.manager.system.Application.getProperties().getProperty(
				"gui.dialog.update.UpdateRealTableDialog.schema");
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				jComboBox1.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// On a query error the method returns only when the connection state is not 0.
			// Otherwise it goes on with whatever was loaded so far.
			if (currentConn.getConnState() != 0)
			{
				( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
				return;
			}
		}
		// After refilling, the first schema returned is the selected one. If the query returned no
		// rows, the selection is null.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(jComboBox1.getSelectedItem()) };
		MessageFormat messageFormat = new MessageFormat(com.pelvovex.client.manager.system.Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.tableName"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				jComboBox.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0)
			{
				( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
				return;
			}
		}

		// An empty ref means there is no existing reference yet. All rows start unchecked, and the
		// first table of the first schema is listed.
		if (ref.equals("")) {
			// If the schema has no tables, the table gets headers but no rows.
			if (jComboBox.getSelectedItem() != null) {
				// 得到table_id
				parameters = new String[] { Application.QuotaDatabaseObjectSin(jComboBox1.getSelectedItem()),
						Application.QuotaDatabaseObjectSin(jComboBox.getSelectedItem()) };
				messageFormat = new MessageFormat(com.pelvovex.client.manager.system.Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.tableId"));
				sql = messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					if (currentConn.getRs().next())
						table_id = currentConn.getRs().getInt(1);
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0)
					{
						( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
						return;
					}
				}
				parameters = new String[] { Integer.toString(table_id) };
				messageFormat = new MessageFormat(com.pelvovex.client.manager.system.Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.tableColumn"));
				sql = messageFormat.format(parameters);
				// 设置Table
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						Vector<Object> rowdata = new Vector<Object>();
						rowdata.add(false);
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								// Precision and scale are packed into one int: the high 16 bits
								// hold precision and the low 16 bits hold scale. For example,
								// 655362 = (10 << 16) | 2 gives precision 10 and scale 2. A value
								// of -1 means neither is set, so both cells stay blank.
								rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
								rowdata.add(String.valueOf(currentConn.getRs().getInt(3) & 0x0000FFFF));
							}
						} else if (currentConn.getRs().getString(2).equalsIgnoreCase("char")
								|| currentConn.getRs().getString(2).equalsIgnoreCase("varchar")) {
							// For char and varchar, column 3 is the plain length. A value of -1
							// shows as blank, and scale is always blank.
							rowdata.add(currentConn.getRs().getInt(3) == -1 ? "" : String.valueOf(currentConn.getRs().getInt(
									3)));
							rowdata.add("");
						} else {
							rowdata.add("");
							rowdata.add("");
						}
						// A null default value is shown as an empty string.
						rowdata.add(currentConn.getRs().getString(4) == null ? "" : currentConn.getRs().getString(4));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0)
					{
						( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
						return;
					}
				}
			}
			column.add("选择");
			column.add("列名");
			column.add("数据类型");
			column.add("精度");
			column.add("标度");
			column.add("默认值");
			fkConstraintTableModel = new FKConstraintTableModel(data, column);
			// 设置数据模型
			jTable7.setModel(fkConstraintTableModel);
			addItemListener_JComboBox();
			addItemListener_JComboBox1();
		} else {
			// The listeners are attached before setSelectedItem, so the selections below fire
			// them. In the empty-ref branch they are attached only after the table model is built.
			addItemListener_JComboBox();
			addItemListener_JComboBox1();
			// The code expects ref to look like "S"."T"("A","B"). The substrings strip the
			// surrounding quotes, giving schema S and table T. This only holds if the schema name
			// has no '.' and the table name has no '('.
			jComboBox1.setSelectedItem(ref.substring(1, ref.indexOf(".") - 1));
			jComboBox.setSelectedItem(ref.substring(ref.indexOf(".") + 2, ref.indexOf("(") - 1));
			ref = ref.substring(ref.indexOf("(") + 1, ref.lastIndexOf(")"));
			String[] refColumns = ref.split(",");

			// 得到table_id
			parameters = new String[] { Application.QuotaDatabaseObjectSin(jComboBox1.getSelectedItem()),
					Application.QuotaDatabaseObjectSin(jComboBox.getSelectedItem()) };
			messageFormat = new MessageFormat(com.pelvovex.client.manager.system.Application.getProperties().getProperty(
					"gui.dialog.update.UpdateRealTableDialog.tableId"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				if (currentConn.getRs().next())
					table_id = currentConn.getRs().getInt(1);
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0)
				{
					( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
					return;
				}
			}
			// 设置Table
			parameters = new String[] { Integer.toString(table_id) };
			messageFormat = new MessageFormat(com.pelvovex.client.manager.system.Application.getProperties().getProperty(
					"gui.dialog.update.UpdateRealTableDialog.tableColumn"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					boolean isSelected = false;
					Vector<Object> rowdata = new Vector<Object>();
					for (int i = 0; i < refColumns.length; i++) {
						// Matching ignores case and needs the quoted form, for example "A" against
						// database name a.
						if (refColumns[i].equalsIgnoreCase("\"" + currentConn.getRs().getString(1) + "\"")) {
							isSelected = true;
							break;
						}
					}
					rowdata.add(isSelected);
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(currentConn.getRs().getString(2));
					if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")) {
						if (currentConn.getRs().getInt(3) == -1) {
							rowdata.add("");
							rowdata.add("");
						} else {
							rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
							rowdata.add(String.valueOf(currentConn.getRs().getInt(3) & 0x0000FFFF));
						}
					} else if (currentConn.getRs().getString(2).equalsIgnoreCase("char")
							|| currentConn.getRs().getString(2).equalsIgnoreCase("varchar")) {
						rowdata.add(currentConn.getRs().getInt(3) == -1 ? "" : String.valueOf(currentConn.getRs().getInt(3)));
						rowdata.add("");
					} else {
						rowdata.add("");
						rowdata.add("");
					}
					rowdata.add(currentConn.getRs().getString(4) == null ? "" : currentConn.getRs().getString(4));
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0)
				{
					( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
					return;
				}
			}
			column.add("选择");
			column.add("列名");
			column.add("数据类型");
			column.add("精度");
			column.add("标度");
			column.add("默认值");
			fkConstraintTableModel = new FKConstraintTableModel(data, column);
			// 设置数据模型
			jTable7.setModel(fkConstraintTableModel);
		}
	}
}
