/*
 * Shows a non-modal dialog for editing the two-row filter stored on a view node and writes the
 * edited filter back to that node. The constructor keeps the node, and initialize() sizes the
 * window and builds every widget through the lazy getters. It then calls init(), which copies the
 * node's 2x3 filter array into a table whose operator column is edited through one shared combo
 * box. The choices in that combo box are swapped by a mouse listener according to the clicked row.
 * On OK, the edit is committed and check() validates both rows; a fresh String[2][3] is then
 * written back to the node, the dialog closes, and refresh() re-selects the node in the main
 * object tree.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualViewNode;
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

public class ViewFilterDialog extends BaseDialogAction {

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
	/**
	 * Shared editor component for every cell of column 1; its model is replaced on each click, so
	 * it never holds a fixed list of operators.
	 */
	private JComboBox comboOption = null; // 运算符列表
	private JButton btnClear = null;
	private JButton btnOk = null;
	private JButton btnReset = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	/**
	 * Source of the database, schema and filter values shown in init(), and the target of
	 * setFilter when OK is pressed.
	 */
	private VirtualViewNode VVNode;
	/**
	 * Table rows built in init(); rowdata is reassigned per row, so each row gets its own vector.
	 */
	private Vector<Vector<Object>> data; // 表行
	private Vector<Object> rowdata; // 行数据
	private Vector<Object> column; // 表头
	private CurrentTableModel currentTableModel; // 表格模型

	/**
	 * Constructor
	 * @param owner Frame类型
	 * @param VVNode VirtualViewNode类型
	 */
	public ViewFilterDialog(Frame owner, VirtualViewNode VVNode) {
		super(owner);
		this.VVNode = VVNode;
		initialize();
	}

	/**
	 * 窗口初始化
	 */
	private void initialize() {
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// Fills the usable screen area less the configured client border; e.g. a 1920-wide screen
		// with no side insets and a border width of 20 gives a width of 1900.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right
				- Application.getClientProp().getBorderWidth(), Application.screenHeight - screenInsets.top
				- screenInsets.bottom - Application.getClientProp().getBorderHeight());
		// Runs after setSize so that the centring on screen uses the final size.
		this.setLocationRelativeTo(null);
		this.setTitle("筛选器 - 视图");
		// Non-modal, so setVisible at the end returns at once and the rest of the application
		// stays usable while the dialog is open.
		this.setModal(false);
		this.setResizable(false);
		// Must run before init(), because init() dereferences lblDBName_Value, lblSchema_Value and
		// jTable, which are created only inside getJContentPane().
		this.setContentPane(getJContentPane());
		init();
		// Made visible last, after the table already has its model and operator editor.
		this.setVisible(true);
	}

	private void init() {
		// Overwrites the placeholder texts set in getJContentPane() with the node's current
		// database and schema.
		lblDBName_Value.setText(VVNode.getCurrentDatabase());
		lblSchema_Value.setText(VVNode.getCurrentSchema());
		// 构造表模型
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		rowdata = new Vector<Object>();
		// Reads rows 0 and 1 of the node's filter, so getFilter() must return at least two rows of
		// three entries. Column 0 holds the attribute shown read-only.
		rowdata.add(VVNode.getFilter()[0][0]);
		rowdata.add(VVNode.getFilter()[0][1]);
		rowdata.add(VVNode.getFilter()[0][2]);
		data.add(rowdata);
		// A new vector is needed here; reusing the first one would make both table rows share the
		// same cells.
		rowdata = new Vector<Object>();
		rowdata.add(VVNode.getFilter()[1][0]);
		rowdata.add(VVNode.getFilter()[1][1]);
		rowdata.add(VVNode.getFilter()[1][2]);
		data.add(rowdata);
		column.add("属性");
		column.add("运算符");
		column.add("值");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		// Only the operator column gets the combo editor; the value column keeps the table's
		// default editor.
		jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(getComboOption()));
	}

	private class CurrentTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Locks the attribute column; the operator and value columns of both rows stay editable.
		 */
		public boolean isCellEditable(int row, int column) {
			if (column == 0)
				return false;
			else
				return true;
		}
	}

	/**
	 * 布局
	 * @return
	 */
	private JPanel getJContentPane() {
		// Built once. The grid places label pairs in rows 0 to 2, the condition label in row 3,
		// and the table in row 4, spanning both columns with all the extra weight. The three
		// buttons share cell (1,5), anchored east.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.anchor = GridBagConstraints.EAST;
			gridBagConstraints15.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints15.gridy = 5;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.anchor = GridBagConstraints.EAST;
			gridBagConstraints14.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints14.gridy = 5;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.EAST;
			// The right insets of 180, 95 and 10 on the three buttons in the same cell line them
			// up side by side: Clear, then OK, then Close.
			gridBagConstraints7.insets = new Insets(0, 0, 10, 180);
			gridBagConstraints7.gridy = 5;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 4;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.gridwidth = 2;
			gridBagConstraints6.insets = new Insets(0, 10, 10, 10);
			gridBagConstraints6.gridx = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints5.gridy = 3;
			lblCondition = new JLabel();
			lblCondition.setText("筛选条件：");
			lblCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints4.gridy = 2;
			lblType_Value = new JLabel();
			lblType_Value.setText("视图");
			lblType_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints3.gridy = 2;
			lblType = new JLabel();
			lblType.setText("当前类型：");
			lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints2.gridy = 1;
			lblSchema_Value = new JLabel();
			// Placeholder only; init() replaces it with the node's schema.
			lblSchema_Value.setText("SYSDBA");
			lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints11.gridy = 1;
			lblSchema = new JLabel();
			lblSchema.setText("当前模式：");
			lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(10, 20, 0, 0);
			gridBagConstraints1.gridy = 0;
			lblDBName_Value = new JLabel();
			// Placeholder only; init() replaces it with the node's database.
			lblDBName_Value.setText("SYSTEM");
			lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11111 = new GridBagConstraints();
			gridBagConstraints11111.gridx = 0;
			gridBagConstraints11111.anchor = GridBagConstraints.WEST;
			gridBagConstraints11111.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints11111.gridy = 0;
			lblDBName = new JLabel();
			lblDBName.setText("当前库：");
			lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblDBName, gridBagConstraints11111);
			jContentPane.add(lblDBName_Value, gridBagConstraints1);
			jContentPane.add(lblSchema, gridBagConstraints11);
			jContentPane.add(lblSchema_Value, gridBagConstraints2);
			jContentPane.add(lblType, gridBagConstraints3);
			jContentPane.add(lblType_Value, gridBagConstraints4);
			jContentPane.add(lblCondition, gridBagConstraints5);
			jContentPane.add(getJScrollPane(), gridBagConstraints6);
			jContentPane.add(getBtnClear(), gridBagConstraints7);
			jContentPane.add(getBtnOk(), gridBagConstraints14);
			jContentPane.add(getBtnReset(), gridBagConstraints15);
			// Style is applied after all children are added, so the styling can reach them.
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * 滚动面板
	 * @return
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
	 * 当前表格
	 * @return
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
			jTable.addMouseListener(new MouseAdapter() {
				// A press in the operator column first installs an empty model; the matching
				// release then installs the list for the clicked row.
				public void mousePressed(MouseEvent e) {
					if (jTable.getSelectedColumn() == 1) {
						comboOption.setModel(new DefaultComboBoxModel());
					}
				}

				public void mouseReleased(MouseEvent e) {
					if (jTable.getSelectedColumn() == 1) {
						// Row 0 gets the text-match operators. Row 1 gets the comparison and range
						// operators, whose values check() validates as dates.
						if (jTable.getSelectedRow() == 0) {
							String[] comboStr = new String[] { "", "等于", "包含", "不包含" };
							DefaultComboBoxModel model = new DefaultComboBoxModel(comboStr);
							// Preselects the cell's current operator, so the editor opens showing
							// the stored choice instead of the first entry.
							model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
							comboOption.setModel(model);
						} else {
							String[] comboStr = new String[] { "", "等于", "小于", "小于等于", "大于", "大于等于", "介于",
									"不介于" };
							DefaultComboBoxModel model = new DefaultComboBoxModel(comboStr);
							model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
							comboOption.setModel(model);
						}
					}
				}
			});
		}
		return jTable;
	}

	/**
	 * 获得操作符
	 * @return
	 */
	private JComboBox getComboOption() {
		if (comboOption == null) {
			comboOption = new JComboBox();
			comboOption.setBackground(Color.white);
			comboOption.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboOption;
	}

	/**
	 * 清除
	 * @return
	 */
	private JButton getBtnClear() {
		if (btnClear == null) {
			btnClear = new JButton();
			btnClear.setText("清除筛选器(D)");
			btnClear.setMnemonic(KeyEvent.VK_D);
			btnClear.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClear.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Discards any open edit without committing it; otherwise the editor could
					// write its value back over a cleared cell. Only the table is cleared; the
					// node keeps its filter until OK is pressed.
					jTable.removeEditor();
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
	 * 确定
	 * @return
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Commits text still being typed, so check() and the copy below read the final
					// cell values.
					if (jTable.isEditing())
						jTable.getCellEditor().stopCellEditing();
					if (check()) {
						String[][] filter = new String[2][3];
						// toString() is called on every cell, so each cell must be non-null; empty
						// means the empty string, as Clear sets it.
						filter[0][0] = jTable.getValueAt(0, 0).toString();
						filter[0][1] = jTable.getValueAt(0, 1).toString();
						filter[0][2] = jTable.getValueAt(0, 2).toString();
						filter[1][0] = jTable.getValueAt(1, 0).toString();
						filter[1][1] = jTable.getValueAt(1, 1).toString();
						filter[1][2] = jTable.getValueAt(1, 2).toString();
						VVNode.setFilter(filter);
						// The dialog is disposed first, and the tree is then refreshed with the
						// new filter already stored on the node.
						getCurrentDialog().dispose();
						refresh();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * 校验
	 * @return
	 */
	private boolean check() {
		// Row 0 and then row 1 must have an operator and a value both empty or both filled. The
		// first failure shows a warning, selects the offending cell and stops; e.g. row 0 with
		// value "x" and no operator selects cell (0,1).
		if (jTable.getValueAt(0, 1).toString().equals("") && !jTable.getValueAt(0, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 1, false, false);
			return false;
		} else if (!jTable.getValueAt(0, 1).toString().equals("") && jTable.getValueAt(0, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 2, false, false);
			return false;
		} else if (jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 1, false, false);
			return false;
		} else if (!jTable.getValueAt(1, 1).toString().equals("") && jTable.getValueAt(1, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		}
		// The between and not-between operators ("介于", "不介于") on row 1 need two values separated
		// by a comma. Without one, the message shows the database date format twice, joined by a
		// comma.
		if ((jTable.getValueAt(1, 1).toString().equals("介于") || jTable.getValueAt(1, 1).toString().equals("不介于"))
				&& jTable.getValueAt(1, 2).toString().indexOf(",") == -1) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "输入格式要求：" + Application.getDb_dateformat() + ","
					+ Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		} else if (!jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals("")) {
			if (jTable.getValueAt(1, 2).toString().indexOf(",") == -1) {
				if (!Application.isValidDate(jTable.getValueAt(1, 2).toString())) {
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值：" + jTable.getValueAt(1, 2).toString()
							+ "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			} else {
				if (!Application.isValidDate(jTable.getValueAt(1, 2).toString()
						.substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")))) {
					JOptionPane.showMessageDialog(getCurrentDialog(),
							"输入值：" + jTable.getValueAt(1, 2).toString()
									.substring(0, jTable.getValueAt(1, 2).toString().indexOf(","))
									+ "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
				// The second part runs from just after the first comma to the end, so a value such
				// as "A,B,C" checks "B,C" as a single date.
				if (!Application.isValidDate(jTable.getValueAt(1, 2).toString()
						.substring(jTable.getValueAt(1, 2).toString().indexOf(",") + 1,
								jTable.getValueAt(1, 2).toString().length()))) {
					JOptionPane.showMessageDialog(getCurrentDialog(),
							"输入值：" + jTable.getValueAt(1, 2).toString()
									.substring(jTable.getValueAt(1, 2).toString().indexOf(",") + 1,
											jTable.getValueAt(1, 2).toString().length())
									+ "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}
		}
		// Reached when both rows are consistent and the row-1 dates parse, including when both
		// rows are entirely empty.
		return true;
	}

	/**
	 * 关闭
	 * @return
	 */
	private JButton getBtnReset() {
		// The button labelled Close; it disposes the dialog without saving anything to the node.
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * 获得当前窗口
	 * @return this
	 */
	private ViewFilterDialog getCurrentDialog() {
		return this;
	}

	/**
	 * 刷新
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Acts only when the tree's selected node is this dialog's node; otherwise the tree is
		// left alone.
		if (currentPath != null && currentPath.getLastPathComponent() == VVNode) {
			// Selecting the parent and then the node again makes the tree fire fresh selection
			// events for the node. The collapse and expand that follow fire expansion events, so
			// whatever responds to those events runs again with the new filter.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}
}
