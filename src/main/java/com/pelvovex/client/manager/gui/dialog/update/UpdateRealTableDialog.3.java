package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.table.TableCellRenderer;

public class UpdateRealTableDialog extends BaseDialogAction {

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JPanel jContentPane = null;

	private JLabel lblTableName = null;

	private JTextField txtTableName = null;

	private JLabel lblSchemaName = null;

	private JTextField txtSchemaName = null;

	private JLabel lblComment = null;

	private JScrollPane jScrollPane9 = null;

	private JTextPane jTextPane = null;

	private JTable jTable = null;

	private Vector<Vector<Object>> data;

	private Vector<Object> column;

	private Vector<Vector<Object>> originalInfo;

	private Vector<Vector<Object>> baseInfoAllRowState;

	private Vector<Vector<Object>> originalConstraint;

	private Vector<Vector<Object>> constraintAllRowState;

	private JTable jTable2 = null;

	/**
	 * Renders the status cell of the column table. One button instance is reused for every row, so
	 * each branch must set both the icon and the tooltip.
	 */
	private class BaseInfoCellRenderer implements TableCellRenderer {

		private JButton button = null;

		private BaseInfoCellRenderer(JButton button) {
			this.button = button;
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Rows at or beyond the loaded count were added in the dialog. They get the insert
			// icon only once some field is filled, so a blank new row shows no icon.
			if (row >= originalInfo.size()) {
				// Boolean.valueOf is true only for the text "true", ignoring case. Any other text,
				// including "", counts as unchecked here.
				if (!Boolean.valueOf(jTable.getValueAt(row, 1).toString())
						&& jTable.getValueAt(row, 2).toString().equals("")
						&& jTable.getValueAt(row, 3).toString().equals("")
						&& jTable.getValueAt(row, 4).toString().equals("")
						&& jTable.getValueAt(row, 5).toString().equals("")
						&& !Boolean.valueOf(jTable.getValueAt(row, 6)
								.toString())
						&& !Boolean.valueOf(jTable.getValueAt(row, 7)
								.toString())
						&& jTable.getValueAt(row, 8).toString().equals("")
						&& jTable.getValueAt(row, 9).toString().equals("")
						&& jTable.getValueAt(row, 10).toString().equals("")
						&& jTable.getValueAt(row, 11).toString().equals("")) {
					button.setIcon(null);
					button.setToolTipText(null);
				} else {
					button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("table_baseinfo_insert")))));
					button.setToolTipText("新增");
				}
			} else if (Boolean.valueOf(baseInfoAllRowState.get(row).get(1)
					.toString())) {
				button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
						.getImage(
								Application.getResourcePath(Application
										.readIconValue("table_baseinfo_delete")))));
				button.setToolTipText("等待删除");
			} else {
				String columnNum = "";
				// Compares every column except 0 with the loaded copy as text. A value that prints
				// the same as the original counts as unchanged.
				for (int i = 1; i <= jTable.getColumnCount() - 1; i++) {
					if (!jTable.getValueAt(row, i).toString().equals(
							originalInfo.get(row).get(i).toString())) {
						columnNum += i;
						columnNum += ",";
					}

				}
				if (!columnNum.equals("")) {
					// Drops the trailing comma: "3,5," becomes "3,5".
					columnNum = columnNum.substring(0, columnNum
							.lastIndexOf(","));
					button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("table_baseinfo_update")))));
					button.setToolTipText("修改");

					// The comma list of changed column indexes is kept at index 2 of this row's
					// state, e.g. "3,5" when columns 3 and 5 differ. Removing and then inserting
					// keeps the row state's size unchanged, so the state row must already hold at
					// least three elements. The list is refreshed only when this cell is painted.
					baseInfoAllRowState.get(row).remove(2);
					baseInfoAllRowState.get(row).insertElementAt(columnNum, 2);
				} else {
					button.setIcon(null);
					button.setToolTipText(null);
					// Nothing differs, so an empty string is written, replacing any earlier change
					// list for this row.
					baseInfoAllRowState.get(row).remove(2);
					baseInfoAllRowState.get(row).insertElementAt(columnNum, 2);
				}
			}
			return button;
		}
	}

	/**
	 * Status cell for the constraint table. It reuses one button for all rows, like the column
	 * renderer.
	 */
	private class ConstraintCellRenderer implements TableCellRenderer {

		private JButton button = null;

		private ConstraintCellRenderer(JButton button) {
			this.button = button;
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// A new constraint row shows the insert icon once any of columns 1 to 4 has text.
			// Loaded rows only show the pending-delete state, because changes to them are not
			// tracked.
			if (row >= originalConstraint.size()) {
				if (jTable2.getValueAt(row, 1).toString().equals("")
						&& jTable2.getValueAt(row, 2).toString().equals("")
						&& jTable2.getValueAt(row, 3).toString().equals("")
						&& jTable2.getValueAt(row, 4).toString().equals("")) {
					button.setIcon(null);
					button.setToolTipText(null);
				} else {
					button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("table_baseinfo_insert")))));
					button.setToolTipText("新增");
				}
			} else if (Boolean.valueOf(constraintAllRowState.get(row).get(1)
					.toString())) {
				button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
						.getImage(
								Application.getResourcePath(Application
										.readIconValue("table_baseinfo_delete")))));
				button.setToolTipText("等待删除");
			} else {
				button.setIcon(null);
				button.setToolTipText(null);
			}
			return button;
		}
	}

	private class BaseInformationTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public BaseInformationTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}

		public Class<?> getColumnClass(int columnIndex) {
			// The column class comes from the value in row 0. A null there falls back to String,
			// so every row must hold that same type in this column.
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}

		public boolean isCellEditable(int row, int column) {
			// New rows have no state entry, so the pending-delete check is skipped for them.
			if (row < baseInfoAllRowState.size()) {
				if (Boolean.valueOf(baseInfoAllRowState.get(row).get(1)
						.toString())) {
					return false;
				}
			}

			// When column 11 reads "true", the whole row is locked.
			if (Boolean.valueOf(jTable.getValueAt(row, 11).toString())) {
				return false;
			}
			// The type name in column 3, matched ignoring case, decides which columns are open.
			// Column 0 is locked on every path, so it is never editable. Here columns 4 and 5 stay
			// open.
			if (jTable.getValueAt(row, 3).toString()
					.equalsIgnoreCase("numeric")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval second")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval day to second")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval hour to second")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval minute to second")) {
				if (column == 0 || column == 8 || column == 9 || column == 11) {
					return false;
				}
			} else if (jTable.getValueAt(row, 3).toString().equalsIgnoreCase(
					"char")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("varchar")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval year")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval month")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval day")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval hour")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval minute")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval year to month")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval day to hour")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval day to minute")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval hour to minute")) {
				// Column 4 stays open and column 5 is locked.
				if (column == 0 || column == 5 || column == 8 || column == 9
						|| column == 11) {
					return false;
				}
			} else if (jTable.getValueAt(row, 3).toString().equalsIgnoreCase(
					"integer")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("bigint")) {
				// Columns 4 and 5 are locked. Columns 8 and 9 open only while column 7 reads
				// "true".
				if (column == 0 || column == 4 || column == 5 || column == 11) {
					return false;
				}
				if (!Boolean.valueOf(jTable.getValueAt(row, 7).toString())) {
					if (column == 0 || column == 8 || column == 9
							|| column == 11) {
						return false;
					}
				}
			} else {
				// Any other type name, including an empty one, locks 4, 5, 8 and 9 as well.
				if (column == 0 || column == 4 || column == 5 || column == 8
						|| column == 9 || column == 11) {
					return false;
				}

			}
			return true;
		}

	}

	private class ColumnPropertyTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public ColumnPropertyTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}
	}

	private class ConstraintTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public ConstraintTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}

		public boolean isCellEditable(int row, int column) {
			// Constraints loaded from the table are read-only. Only rows added in the dialog can
			// be edited.
			if (row < originalConstraint.size()) {
				return false;
			}
			if (column == 0) {
				return false;
			}
			// The kind in column 2 decides the open fields: "值检查约束" locks column 3, "唯一值约束" locks
			// column 4, and no kind yet locks both.
			if (jTable2.getValueAt(row, 2).toString().equals("值检查约束")) {
				if (column == 3) {
					return false;
				}
			}
			if (jTable2.getValueAt(row, 2).toString().equals("唯一值约束")) {
				if (column == 4) {
					return false;
				}
			}
			if (jTable2.getValueAt(row, 2).toString().equals("")) {
				if (column == 3 || column == 4) {
					return false;
				}
			}
			return true;
		}
	}

	private class UniqueConstraintTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public UniqueConstraintTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}

		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}

		/**
		 * Although the base model is uneditable, column 0 is opened here and every other column
		 * stays locked.
		 */
		public boolean isCellEditable(int row, int column) {
			if (column == 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	private class FKConstraintTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public FKConstraintTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}

		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}

		public boolean isCellEditable(int row, int column) {
			if (column == 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	private class FirstPartitionTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public FirstPartitionTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}

		/**
		 * This table never allows edits, whatever the row.
		 */
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	private class SecondPartitionTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public SecondPartitionTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	private class DependsTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public DependsTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	private class ClusterTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public ClusterTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built only once; later calls return the same panel.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.insets = new Insets(10, 0, 10, 20);
			gridBagConstraints22.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.gridy = 4;
			// Both buttons share grid cell (1,4) anchored east. The larger right inset of 105
			// places this button to the left of the one using an inset of 20.
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.insets = new Insets(10, 0, 10, 105);
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.gridy = 4;
			// The tab pane spans all three grid columns. It is the only row with weighty 1, so it
			// takes all extra height.
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 3;
			gridBagConstraints19.weightx = 1.0D;
			gridBagConstraints19.weighty = 1.0D;
			gridBagConstraints19.gridwidth = 3;
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.insets = new Insets(10, 20, 0, 20);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.weightx = 1.0D;
			// With weighty 0, the comment box stays at its 40-pixel preferred height and grows
			// only in width.
			gridBagConstraints6.weighty = 0.0D;
			gridBagConstraints6.insets = new Insets(8, 20, 0, 20);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints5.insets = new Insets(8, 20, 0, 0);
			gridBagConstraints5.gridy = 2;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(6, 20, 0, 20);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints3.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(15, 20, 0, 20);
			gridBagConstraints2.anchor = GridBagConstraints.CENTER;
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(15, 20, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			lblTableName = new JLabel();
			lblTableName.setText("表    名");
			lblTableName.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblTableName, gridBagConstraints1);
			jContentPane.add(getTxtTableName(), gridBagConstraints2);
			jContentPane.add(lblSchemaName, gridBagConstraints3);
			jContentPane.add(getTxtSchemaName(), gridBagConstraints4);
			jContentPane.add(lblComment, gridBagConstraints5);
			jContentPane.add(getJScrollPane9(), gridBagConstraints6);
			jContentPane.add(getTabInformations(), gridBagConstraints19);
			jContentPane.add(getBtnOk(), gridBagConstraints21);
			jContentPane.add(getBtnReset(), gridBagConstraints22);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtTableName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtTableName() {
		if (txtTableName == null) {
			txtTableName = new JTextField();
			// Shown for reference only and cannot be edited.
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
	 * This method initializes jScrollPane9
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane9() {
		if (jScrollPane9 == null) {
			jScrollPane9 = new JScrollPane();
			jScrollPane9.setViewportView(getJTextPane());
			jScrollPane9.setPreferredSize(new java.awt.Dimension(40, 40));
			jScrollPane9.setMinimumSize(new java.awt.Dimension(40, 40));
			jScrollPane9.setMaximumSize(new java.awt.Dimension(40, 40));
		}
		return jScrollPane9;
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBackground(new java.awt.Color(238, 238, 238));
			jTextPane.setEditable(false);
		}
		return jTextPane;
	}

}
