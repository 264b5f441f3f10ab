/*
 * Shows a non-modal dialog where the user edits the two-row filter held by a VirtualUDTHeadNode,
 * then writes it back and refreshes the object tree. The constructor stores the node, and
 * initialize sizes the window to the usable screen area and builds the widgets lazily through the
 * getX methods. Then init loads the node's current filter into a three-column table. Column 1 is
 * edited through one shared combo box whose item list is swapped by a mouse listener for the row
 * being edited. The OK button commits any open edit, runs check, stores a new 2x3 String array on
 * the node, disposes the dialog and calls refresh to re-trigger the tree selection.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTHeadNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

public class UDTHeadFilterDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JLabel lblDBName = null;

	private JLabel lblDBName_Value = null;

	private JLabel lblSchema = null;

	private JLabel lblSchema_Value = null;

	private JLabel lblType = null;

	private JLabel lblType_Value = null;

	private JLabel lblCondition = null;

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	private JComboBox comboOption = null;

	private JButton btnClear = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	/**
	 * Node whose filter is read in init and replaced on OK; refresh also compares it by identity
	 * with the tree's selected node.
	 */
	private VirtualUDTHeadNode VHNode;

	/**
	 * Table rows; always exactly two rows, each holding attribute, operator and value in that
	 * order.
	 */
	private Vector<Vector<Object>> data;

	/**
	 * Scratch reference for building one row; init points it at a new vector for the second row so
	 * each row in data is a separate object.
	 */
	private Vector<Object> rowdata;

	private Vector<Object> column;

	private CurrentTableModel currentTableModel;

	public UDTHeadFilterDialog(Frame owner, VirtualUDTHeadNode VHNode) {
		super(owner);

		this.VHNode = VHNode;

		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {

		// Screen insets cover areas such as a taskbar, so subtracting them and the client's
		// configured border keeps the dialog inside the usable area.
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());

		this.setSize(Application.screenWidth - insets.left - insets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - insets.top - insets.bottom
						- Application.getClientProp().getBorderHeight());

		// Centred only after setSize, since centring uses the current size; a null argument
		// centres on the screen.
		this.setLocationRelativeTo(null);
		this.setTitle("筛选器 - 数据类型头");
		this.setModal(false);
		this.setResizable(false);
		// Must run before init, which writes to lblDBName_Value, lblSchema_Value and jTable; those
		// are only created inside getJContentPane.
		this.setContentPane(getJContentPane());
		init();
		// Shown last, after the table is filled; because the dialog is non-modal, the constructor
		// returns right away.
		this.setVisible(true);
	}

	private void init() {
		// Overwrites the placeholder texts set in getJContentPane with the node's real database
		// and schema.
		lblDBName_Value.setText(VHNode.getCurrentDatabase());
		lblSchema_Value.setText(VHNode.getCurrentSchema());

		data = new Vector<Vector<Object>>();

		column = new Vector<Object>();

		rowdata = new Vector<Object>();

		// Requires getFilter() to return at least two rows of at least three entries each; row 0
		// is copied first and becomes table row 0.
		rowdata.add(VHNode.getFilter()[0][0]);
		rowdata.add(VHNode.getFilter()[0][1]);
		rowdata.add(VHNode.getFilter()[0][2]);
		data.add(rowdata);

		rowdata = new Vector<Object>();
		rowdata.add(VHNode.getFilter()[1][0]);
		rowdata.add(VHNode.getFilter()[1][1]);
		rowdata.add(VHNode.getFilter()[1][2]);
		data.add(rowdata);

		column.add("属性");
		column.add("运算符");
		column.add("值");

		// Header order matches the row layout: attribute, operator, value.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);

		// Only the operator column gets the combo editor; its items are not set here but by the
		// table's mouse listener.
		jTable.getColumnModel().getColumn(1).setCellEditor(
				new DefaultCellEditor(getComboOption()));

	}

	/**
	 * Table model that locks the attribute column so only operator and value can be changed.
	 */
	private class CurrentTableModel extends EditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// Column 0 holds the attribute copied from the node's filter and is written back
			// unchanged on OK.
			if (columnIndex == 0) {
				return false;
			}
			return true;
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Row 5 holds three buttons in the same grid cell (1,5), all anchored east. Right
			// insets of 10, 95 and 180 place them side by side: close at the far right, OK to its
			// left, clear leftmost.
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			gridBagConstraints10.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints10.gridy = 5;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints9.gridy = 5;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.EAST;
			gridBagConstraints8.insets = new Insets(0, 0, 10, 180);
			gridBagConstraints8.gridy = 5;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			// The table is the only component with weight, so it takes all extra space and spans
			// both grid columns.
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 4;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.weighty = 1.0;
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.insets = new Insets(0, 10, 10, 10);
			gridBagConstraints7.gridx = 0;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints6.gridy = 3;
			lblCondition = new JLabel();
			lblCondition.setText("筛选条件：");
			lblCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints5.gridy = 2;
			lblType_Value = new JLabel();
			lblType_Value.setText("数据类型头");
			lblType_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints4.gridy = 2;
			lblType = new JLabel();
			lblType.setText("当前类型：");
			lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints3.gridy = 1;
			lblSchema_Value = new JLabel();
			// Placeholder, replaced in init.
			lblSchema_Value.setText("SYSDBA");
			lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints2.gridy = 1;
			lblSchema = new JLabel();
			lblSchema.setText("当前模式：");
			lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(10, 20, 0, 0);
			gridBagConstraints1.gridy = 0;
			lblDBName_Value = new JLabel();
			// Placeholder, replaced in init.
			lblDBName_Value.setText("SYSTEM");
			lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.gridy = 0;
			lblDBName = new JLabel();
			lblDBName.setText("当前库：");
			lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblDBName, gridBagConstraints);
			jContentPane.add(lblDBName_Value, gridBagConstraints1);
			jContentPane.add(lblSchema, gridBagConstraints2);
			jContentPane.add(lblSchema_Value, gridBagConstraints3);
			jContentPane.add(lblType, gridBagConstraints4);
			jContentPane.add(lblType_Value, gridBagConstraints5);
			jContentPane.add(lblCondition, gridBagConstraints6);
			jContentPane.add(getJScrollPane(), gridBagConstraints7);
			jContentPane.add(getBtnClear(), gridBagConstraints8);
			jContentPane.add(getBtnOk(), gridBagConstraints9);
			jContentPane.add(getBtnReset(), gridBagConstraints10);
			// Styling is applied after all children are added to the panel.
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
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
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();

			jTableStyle_3.setStyle(jTable);

			jTable.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent arg0) {
					// On press the combo is emptied, so a previous row's operator list is not
					// shown while the selection moves; mouseReleased fills it for the row now
					// selected.
					if (jTable.getSelectedColumn() == 1) {
						comboOption.setModel(new DefaultComboBoxModel<Object>());

					}
				}

				public void mouseReleased(MouseEvent arg0) {
					if (jTable.getSelectedColumn() == 1) {
						DefaultComboBoxModel<Object> model;
						// Row 0 offers a blank entry plus three text operators. Row 1 offers a
						// blank plus comparison and the two range operators 介于 and 不介于, which
						// check later validates as dates.
						if (jTable.getSelectedRow() == 0) {
							String[] items = { "", "等于", "包含", "不包含" };
							model = new DefaultComboBoxModel<Object>(
									items);

						} else {
							String[] items = { "", "等于", "小于", "小于等于",
									"大于", "大于等于", "介于", "不介于" };
							model = new DefaultComboBoxModel<Object>(
									items);
						}
						// Preselects the cell's current operator, so opening the editor does not
						// jump to the first item.
						model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
						comboOption.setModel(model);

					}
				}
			});
		}
		return jTable;
	}

	/**
	 * This method initializes comboOption
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getComboOption() {
		if (comboOption == null) {
			comboOption = new JComboBox<Object>();

			comboOption.setBackground(Color.white);
			comboOption.setFont(new Font("Dialog", Font.PLAIN, 12));

		}

		return comboOption;
	}

	/**
	 * This method initializes btnClear
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnClear() {
		if (btnClear == null) {
			btnClear = new JButton();
			btnClear.setText("清除筛选器(D)");
			btnClear.setMnemonic(KeyEvent.VK_D);
			btnClear.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClear.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					// Drops any open editor without committing it; otherwise a later commit could
					// write the edited value back over the cleared cells.
					jTable.removeEditor();

					// Only the operator and value columns are cleared; attributes stay. Nothing
					// reaches the node until OK is pressed.
					jTable.setValueAt("", 0, 1);
					jTable.setValueAt("", 0, 2);
					jTable.setValueAt("", 1, 1);
					jTable.setValueAt("", 1, 2);

				}
			});
		}
		return btnClear;
	}

	/**
	 * This method initializes btnOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {

					// Commits a value still being typed, so check and the reads below see it
					// rather than the old cell value.
					if (jTable.isEditing()) {
						jTable.getCellEditor().stopCellEditing();
					}
					if (check()) {
						// Same 2x3 shape that init read from getFilter(), so a reopened dialog
						// loads this result the same way.
						String[][] filter = new String[2][3];
						filter[0][0] = jTable.getValueAt(0, 0).toString();
						filter[0][1] = jTable.getValueAt(0, 1).toString();
						filter[0][2] = jTable.getValueAt(0, 2).toString();

						filter[1][0] = jTable.getValueAt(1, 0).toString();
						filter[1][1] = jTable.getValueAt(1, 1).toString();
						filter[1][2] = jTable.getValueAt(1, 2).toString();

						VHNode.setFilter(filter);

						// The dialog is disposed before refresh.
						getCurrentDialog().dispose();

						refresh();
					}

				}
			});
		}

		return btnOk;
	}

	/**
	 * Validates the table and stops at the first failure, showing a warning and selecting the
	 * offending cell. In each row, the operator and the value must be both empty or both set. Row
	 * 1 values are then checked as dates with Application.isValidDate.
	 */
	private boolean check() {
		if (jTable.getValueAt(0, 1).toString().equals("")
				&& !jTable.getValueAt(0, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 1, false, false);

			return false;
		}

		if (!jTable.getValueAt(0, 1).toString().equals("")
				&& jTable.getValueAt(0, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);

			jTable.changeSelection(0, 2, false, false);
			return false;
		}

		if (jTable.getValueAt(1, 1).toString().equals("")
				&& !jTable.getValueAt(1, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);

			jTable.changeSelection(1, 1, false, false);
			return false;
		}

		if (!jTable.getValueAt(1, 1).toString().equals("")
				&& jTable.getValueAt(1, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);

			jTable.changeSelection(1, 2, false, false);
			return false;
		}

		// A range operator needs two dates separated by a comma. For example, "A" alone fails
		// here, while "A,B" goes on to the split checks below.
		if (jTable.getValueAt(1, 1).toString().equals("介于")
				|| jTable.getValueAt(1, 1).toString().equals("不介于")) {
			if (jTable.getValueAt(1, 2).toString().indexOf(",") == -1) {
				JOptionPane.showMessageDialog(getCurrentDialog(), "输入格式要求："
						+ Application.getDb_dateformat() + ","
						+ Application.getDb_dateformat(), "警告",
						JOptionPane.WARNING_MESSAGE);

				jTable.changeSelection(1, 2, false, false);
				return false;
			}
		}

		// Runs for any non-empty operator and value in row 1. A value without a comma is checked
		// as a single date; a value with one is split at the first comma, and both halves are
		// checked.
		if (!jTable.getValueAt(1, 1).toString().equals("")
				&& !jTable.getValueAt(1, 2).toString().equals("")) {
			if (jTable.getValueAt(1, 2).toString().indexOf(",") == -1) {

				if (!Application.isValidDate(jTable.getValueAt(1, 2)
						.toString())) {
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："
							+ jTable.getValueAt(1, 2).toString()
							+ "日期格式错误!要求格式："
							+ Application.getDb_dateformat(), "警告",
							JOptionPane.WARNING_MESSAGE);

					jTable.changeSelection(1, 2, false, false);
					return false;

				}
			} else {
				// Left half: for "A,B", indexOf(",") is 1, so substring(0,1) gives "A".
				if (!Application
						.isValidDate(jTable
								.getValueAt(1, 2)
								.toString()
								.substring(
										0,
										jTable.getValueAt(1, 2)
												.toString().indexOf(",")))) {
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："
							+ jTable
									.getValueAt(1, 2)
									.toString()
									.substring(
											0,
											jTable.getValueAt(1, 2)
													.toString().indexOf(","))
							+ "日期格式错误!要求格式："
							+ Application.getDb_dateformat(), "警告",
							JOptionPane.WARNING_MESSAGE);

					jTable.changeSelection(1, 2, false, false);
					return false;
				}
				// Right half: everything after the first comma; for "A,B" that is substring(2,3),
				// giving "B". With "A,B,C" the right half is "B,C", which is checked as one date.
				if (!Application
						.isValidDate(jTable
								.getValueAt(1, 2)
								.toString()
								.substring(
										jTable.getValueAt(1, 2)
												.toString().indexOf(",") + 1,
										jTable.getValueAt(1, 2)
												.toString().length()))) {
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："
							+ jTable
									.getValueAt(1, 2)
									.toString()
									.substring(
											jTable.getValueAt(1, 2)
													.toString().indexOf(",") + 1,
											jTable.getValueAt(1, 2)
													.toString().length())
							+ "日期格式错误!要求格式："
							+ Application.getDb_dateformat(), "警告",
							JOptionPane.WARNING_MESSAGE);

					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * This method initializes btnReset
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					getCurrentDialog().dispose();
				}
			});
		}

		return btnReset;
	}

	/**
	 * Inside the anonymous listeners, "this" means the listener, so they call this method to reach
	 * the dialog.
	 */
	private UDTHeadFilterDialog getCurrentDialog() {
		return this;
	}

	private void refresh() {

		// Re-triggers the tree only when the selected node is this dialog's node. The selection
		// moves to the parent and back, so selection listeners fire again for it. Collapsing and
		// expanding the path fires the expansion events again for the same node.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();

		// 如果当前节点是路径的最后一个元素
		if (currentPath.getLastPathComponent() == VHNode) {
			Application.getMainObjectTree().setSelectionPath(
					currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);

			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);

		}
	}

}
