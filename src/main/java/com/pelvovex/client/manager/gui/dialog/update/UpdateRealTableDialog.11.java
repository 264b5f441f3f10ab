package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class UpdateRealTableDialog extends BaseDialogAction {
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private DBConnection currentConn;
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private String sql;
	private FKConstraintTableModel fkConstraintTableModel;
	private JPanel jContentPane2 = null;
	private TreePath ObjTreePath;
	/**
	 *  外键约束设置 
	 */
	private JLabel jLabel7 = null;
	private JComboBox jComboBox = null;
	private JLabel jLabel8 = null;
	private JComboBox jComboBox1 = null;
	private JTable jTable7 = null;
	private ItemListener listener_jComboBox;		// 表名变更监听
	private ItemListener listener_jComboBox1;	// 模式名变更监听
	/**
	 * Table model for the column list. Only the selection column can be edited, and each column's
	 * type is taken from its first row.
	 */
	private class FKConstraintTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		public FKConstraintTableModel(Vector<Vector<Object>> data1,
				Vector<Object> column1) {
			super(data1, column1);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// The column class comes from row 0 only. A null there is reported as String.
			if (this.getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// Only column 0 (the selection flag) is editable. Name, type, precision, scale and
			// default are read-only.
			if (columnIndex == 0)
				return true;
			else
				return false;
		}
		
	}
	/**
	 * 表名变更监听 包含下列功能： 1、改变表名， 则更新外键约束中表字段信息
	 */
	private void addItemListener_JComboBox() {
		// The new listener is stored in the field so the schema listener can remove exactly this
		// instance later.
		jComboBox.addItemListener(listener_jComboBox = new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				// If the id query returns no row, or fails while the connection stays up, table_id
				// stays 0. The column query still runs with 0.
				int table_id = 0;
				// These locals hide the fields of the same names, so the data, column and sql
				// fields are not touched here. Only fkConstraintTableModel is replaced.
				Vector<Object> column = new Vector<Object>();
				Vector<Vector<Object>> data = new Vector<Vector<Object>>();
				Object[] parameters;
				// 取得表id
				parameters = new String[] {
						Application.QuotaDatabaseObjectSin(jComboBox1
								.getSelectedItem()),
						Application.QuotaDatabaseObjectSin(jComboBox
								.getSelectedItem()) };
				MessageFormat mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.update.UpdateRealTableDialog.tableId"));
				String sql = mf.format(parameters);
				try {
					currentConn.query(sql);
					if (currentConn.getRs().next()) {
						table_id = currentConn.getRs().getInt(1);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					// With a connection state of 0 the error is only reported and the next step
					// goes on. Any other state disconnects the tree node and leaves the table
					// model unchanged.
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
				// 取得表字段信息
				parameters = new String[] { Integer.toString(table_id) };
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.tableColumn"));
				// The table id is put into the pattern as text, so the column query uses whatever
				// id the previous step left, including 0.
				sql = mf.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						// Each row holds six values in the order of the headers set below:
						// selected flag, name, type, precision, scale and default.
						Vector<Object> rowdata = new Vector<Object>();
						// This Boolean in column 0 makes getColumnClass report Boolean, so the
						// selection column renders as a checkbox.
						rowdata.add(false);
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						if (currentConn.getRs().getString(2).equalsIgnoreCase(
								"numeric")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval minute to second")) {
							// A value of -1 means the column has no declared precision or scale,
							// so both cells stay empty instead of showing -1 >> 16 = -1 and 65535.
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								// getInt(3) packs precision into the high 16 bits and scale into
								// the low 16 bits. For example, 655362 (0x000A0002) gives
								// precision 10 and scale 2.
								rowdata
										.add(String.valueOf(currentConn.getRs()
												.getInt(3) >> 16));
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) & 0xFFFF));
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("interval year")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval day")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval year to month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to minute")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								// These interval types carry only the high half (precision). The
								// low half is not shown, so the scale cell is always blank.
								rowdata
										.add(String.valueOf(currentConn.getRs()
												.getInt(3) >> 16));
								rowdata.add("");
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("char")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("varchar")) {
							// For char and varchar, column 3 is the plain length, not a packed
							// value, so it is shown whole. -1 still becomes an empty cell.
							rowdata
									.add(currentConn.getRs().getInt(3) == -1 ? ""
											: String.valueOf(currentConn
													.getRs().getInt(3)));
							rowdata.add("");
						} else {
							rowdata.add("");
							rowdata.add("");
						}
						// A null default is shown as an empty string so every cell in this column
						// is a String.
						rowdata
								.add(currentConn.getRs().getString(4) != null ? currentConn
										.getRs().getString(4)
										: "");
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
				// The header count and order must match the six values added per row above.
				column.add("选择");
				column.add("列名");
				column.add("数据类型");
				column.add("精度");
				column.add("标度");
				column.add("默认值");
				fkConstraintTableModel = new FKConstraintTableModel(data, column);
				jTable7.setModel(fkConstraintTableModel);
			}
		});
	}

	/**
	 * 模式名变更监听 功能：变更模式名--->更新表名
	 */
	private void addItemListener_JComboBox1() {
		jComboBox1.addItemListener(listener_jComboBox1 = new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				// The table listener is detached before the list is cleared and refilled.
				// Otherwise each removal and each addItem would fire it and run the id and column
				// queries again.
				if (listener_jComboBox != null){
					jComboBox.removeItemListener(listener_jComboBox);
				}
				jComboBox.removeAllItems();
				int table_id = 0;
				Vector<Object> column = new Vector<Object>();
				Vector<Vector<Object>> data = new Vector<Vector<Object>>();
				Object[] parameters;
				MessageFormat mf;
				// 更新表名下拉列表
				parameters = new String[] { Application
						.QuotaDatabaseObjectSin(jComboBox1.getSelectedItem()) };
				// Only the schema name is needed to list that schema's tables.
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.tableName"));
				String sql = mf.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						jComboBox.addItem(currentConn.getRs().getString(1));
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
				// 取得表id
				parameters = new String[] { Application
						.QuotaDatabaseObjectSin(jComboBox1.getSelectedItem()),
						Application.QuotaDatabaseObjectSin(jComboBox
								.getSelectedItem()) };
				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.update.UpdateRealTableDialog.tableId"));
				sql = mf.format(parameters);
				try {
					currentConn.query(sql);
					if (currentConn.getRs().next()) {
						table_id = currentConn.getRs().getInt(1);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
				// 取得表字段信息
				parameters = new String[] { Integer.toString(table_id) };
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.tableColumn"));
				sql = mf.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						Vector<Object> rowdata = new Vector<Object>();
						rowdata.add(false);
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						if (currentConn.getRs().getString(2).equalsIgnoreCase(
								"numeric")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval minute to second")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata
										.add(String.valueOf(currentConn.getRs()
												.getInt(3) >> 16));
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) & 0xFFFF));
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("interval year")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval day")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval year to month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to minute")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata
										.add(String.valueOf(currentConn.getRs()
												.getInt(3) >> 16));
								rowdata.add("");
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("char")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("varchar")) {
							rowdata
									.add(currentConn.getRs().getInt(3) == -1 ? ""
											: String.valueOf(currentConn
													.getRs().getInt(3)));
							rowdata.add("");
						} else {
							rowdata.add("");
							rowdata.add("");
						}
						rowdata
								.add(currentConn.getRs().getString(4) != null ? currentConn
										.getRs().getString(4)
										: "");
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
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
				jTable7.setModel(fkConstraintTableModel);
				// 重新添加表名变更事件
				addItemListener_JComboBox();
			}

		});
	}

	/**
	 * This method initializes jContentPane2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane2() {
		// The panel is built once and then reused. Later calls return the same instance with the
		// same labels and combo boxes.
		if (jContentPane2 == null) {
			GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
			gridBagConstraints49.fill = GridBagConstraints.BOTH;
			gridBagConstraints49.gridy = 2;
			gridBagConstraints49.weightx = 1.0;
			gridBagConstraints49.weighty = 1.0;
			gridBagConstraints49.gridx = 0;
			// The table scroll pane spans both columns, and weighty 1.0 gives it all the spare
			// height of the dialog.
			gridBagConstraints49.gridwidth = 2;
			gridBagConstraints49.insets = new Insets(10, 10, 0, 10);
			GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
			gridBagConstraints71.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints71.gridy = 1;
			gridBagConstraints71.weightx = 1.0D;
			gridBagConstraints71.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints71.gridx = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints6.gridy = 1;
			jLabel8 = new JLabel();
			jLabel8.setText("所属模式");
			jLabel8.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 0;
			gridBagConstraints31.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints31.gridy = 0;
			jLabel7 = new JLabel();
			jLabel7.setText("表    名");
			jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
			gridBagConstraints48.anchor = GridBagConstraints.EAST;
			gridBagConstraints48.gridy = 3;
			gridBagConstraints48.gridx = 1;
			gridBagConstraints48.insets = new Insets(10, 0, 10, 10);
			GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
			gridBagConstraints38.anchor = GridBagConstraints.EAST;
			gridBagConstraints38.gridy = 3;
			gridBagConstraints38.gridx = 1;
			// The OK button shares grid cell (1,3) with the Reset button. The larger right inset
			// of 95 places it to the left of Reset so the two do not overlap.
			gridBagConstraints38.insets = new Insets(10, 0, 10, 95);
			jContentPane2 = new JPanel();
			jContentPane2.setLayout(new GridBagLayout());
			jContentPane2.add(getBtnForeignKeyOk(), gridBagConstraints38);
			jContentPane2.add(getBtnForeignKeyReset(), gridBagConstraints48);
			jContentPane2.add(jLabel7, gridBagConstraints31);
			jContentPane2.add(getJComboBox(), gridBagConstraints2);
			jContentPane2.add(jLabel8, gridBagConstraints6);
			jContentPane2.add(getJComboBox1(), gridBagConstraints71);
			jContentPane2.add(getJScrollPane4(), gridBagConstraints49);
			// The style is applied after all components are added, so it also covers them.
			jPanelStyle_2.setStyle(jContentPane2);
		}
		return jContentPane2;
	}

}
