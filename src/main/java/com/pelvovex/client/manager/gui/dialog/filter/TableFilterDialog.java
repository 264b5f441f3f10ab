/*
 * Shows a non-modal dialog that edits the two-row filter held by a VirtualTableNode. The
 * constructor builds the Swing layout through lazy getters, then init copies the node's 2×3 filter
 * array into a table whose first column is fixed and whose operator column edits through one
 * shared combo box. Mouse handling swaps that combo's items by row, so row 0 and row 1 offer
 * different operator sets. OK commits any open edit, runs check, writes a new 2×3 array back with
 * setFilter, closes the dialog and re-selects the node in the main object tree.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualTableNode;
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

public class TableFilterDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Built lazily by getJContentPane, which also creates every label and button below, so these
	 * fields stay null until initialize calls it.
	 */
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
	/**
	 * Style helpers that apply a shared look to the panel, scroll pane and table when each is
	 * first built.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	/**
	 * The node whose filter is read in init and replaced on OK; refresh compares tree paths
	 * against this same instance by identity.
	 */
	private VirtualTableNode VTNode;
	/**
	 * Table rows in model order: index 0 and index 1 map to filter rows 0 and 1, and OK and Clear
	 * address cells by these fixed indexes.
	 */
	private Vector<Vector<Object>> data;
	/**
	 * Scratch vector reused to build each row; it is replaced before the second row so the two
	 * rows are not the same object.
	 */
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;

	public TableFilterDialog(Frame owner, VirtualTableNode VTNode) {
		super(owner);
		this.VTNode = VTNode;
		initialize();
	}

	private void initialize() {
		// Dialog size is the screen size minus the task-bar insets and the client border sizes
		// from Application, so the dialog nearly fills the usable screen.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		setLocationRelativeTo(null);
		setTitle("筛选器 - 表");
		setModal(false);
		setResizable(false);
		// Must run before init, because init writes into lblDBName_Value, lblSchema_Value and
		// jTable, which only exist once the content pane is built.
		setContentPane(getJContentPane());
		init();
		// The constructor ends here by showing the dialog, so creating the object is enough to
		// open it; being non-modal, the caller does not block.
		setVisible(true);
	}

	private void init() {
		// Replaces the placeholder texts set in getJContentPane with the node's current database
		// and schema.
		lblDBName_Value.setText(VTNode.getCurrentDatabase());
		lblSchema_Value.setText(VTNode.getCurrentSchema());

		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		rowdata = new Vector<Object>();

		// getFilter must return at least two rows of at least three entries; each row becomes
		// attribute, operator, value.
		rowdata.add(VTNode.getFilter()[0][0]);
		rowdata.add(VTNode.getFilter()[0][1]);
		rowdata.add(VTNode.getFilter()[0][2]);
		data.add(rowdata);

		rowdata = new Vector<Object>();
		rowdata.add(VTNode.getFilter()[1][0]);
		rowdata.add(VTNode.getFilter()[1][1]);
		rowdata.add(VTNode.getFilter()[1][2]);
		data.add(rowdata);

		column.add("属性");
		column.add("运算符");
		column.add("值");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		// Both rows share one combo box as the operator editor; the table's mouse listener swaps
		// its item list so each row shows its own operators.
		jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(getComboOption()));

	}

	// 当前界面Model
	private class CurrentTableModel extends EditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Column 0 holds the attribute label and is read-only; operator and value in both rows can
		 * be edited.
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			if (column == 0) {
				return false;
			}
			return true;
		}
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// All three buttons share grid cell (1,5) anchored east and are spread apart only by
			// right insets of 10, 95 and 180, placing Clear, OK and Close side by side from left
			// to right.
			GridBagConstraints gbc_btnReset = new GridBagConstraints();
			gbc_btnReset.gridx = 1;
			gbc_btnReset.anchor = GridBagConstraints.EAST;
			gbc_btnReset.insets = new Insets(0, 0, 10, 10);
			gbc_btnReset.gridy = 5;
			GridBagConstraints gbc_btnOk = new GridBagConstraints();
			gbc_btnOk.gridx = 1;
			gbc_btnOk.anchor = GridBagConstraints.EAST;
			gbc_btnOk.insets = new Insets(0, 0, 10, 95);
			gbc_btnOk.gridy = 5;
			GridBagConstraints gbc_btnClear = new GridBagConstraints();
			gbc_btnClear.gridx = 1;
			gbc_btnClear.anchor = GridBagConstraints.EAST;
			gbc_btnClear.insets = new Insets(0, 0, 10, 180);
			gbc_btnClear.gridy = 5;
			GridBagConstraints gbc_jScrollPane = new GridBagConstraints();
			// The table area spans both grid columns and takes all spare space, since it is the
			// only component with non-zero weights.
			gbc_jScrollPane.fill = GridBagConstraints.BOTH;
			gbc_jScrollPane.gridy = 4;
			gbc_jScrollPane.weightx = 1.0;
			gbc_jScrollPane.weighty = 1.0;
			gbc_jScrollPane.gridwidth = 2;
			gbc_jScrollPane.insets = new Insets(0, 10, 10, 10);
			gbc_jScrollPane.gridx = 0;
			GridBagConstraints gbc_lblCondition = new GridBagConstraints();
			gbc_lblCondition.gridx = 0;
			gbc_lblCondition.anchor = GridBagConstraints.WEST;
			gbc_lblCondition.insets = new Insets(6, 10, 0, 0);
			gbc_lblCondition.gridy = 3;
			lblCondition = new JLabel();
			lblCondition.setText("筛选条件：");
			lblCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_lblType_Value = new GridBagConstraints();
			gbc_lblType_Value.gridx = 1;
			gbc_lblType_Value.anchor = GridBagConstraints.WEST;
			gbc_lblType_Value.insets = new Insets(6, 20, 0, 0);
			gbc_lblType_Value.gridy = 2;
			lblType_Value = new JLabel();
			lblType_Value.setText("表");
			lblType_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_lblType = new GridBagConstraints();
			gbc_lblType.gridx = 0;
			gbc_lblType.anchor = GridBagConstraints.WEST;
			gbc_lblType.insets = new Insets(6, 10, 0, 0);
			gbc_lblType.gridy = 2;
			lblType = new JLabel();
			lblType.setText("当前类型：");
			lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_lblSchema_Value = new GridBagConstraints();
			gbc_lblSchema_Value.gridx = 1;
			gbc_lblSchema_Value.anchor = GridBagConstraints.WEST;
			gbc_lblSchema_Value.insets = new Insets(6, 20, 0, 0);
			gbc_lblSchema_Value.gridy = 1;
			lblSchema_Value = new JLabel();
			// Placeholder text; init overwrites it with the node's schema right after the pane is
			// built.
			lblSchema_Value.setText("SYSDBA");
			lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_lblSchema = new GridBagConstraints();
			gbc_lblSchema.gridx = 0;
			gbc_lblSchema.insets = new Insets(6, 10, 0, 0);
			gbc_lblSchema.gridy = 1;
			lblSchema = new JLabel();
			lblSchema.setText("当前模式：");
			lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_lblDBName_Value = new GridBagConstraints();
			gbc_lblDBName_Value.gridx = 1;
			gbc_lblDBName_Value.anchor = GridBagConstraints.WEST;
			gbc_lblDBName_Value.insets = new Insets(10, 20, 0, 0);
			gbc_lblDBName_Value.gridy = 0;
			lblDBName_Value = new JLabel();
			lblDBName_Value.setText("SYSTEM");
			lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbc_lblDBName = new GridBagConstraints();
			gbc_lblDBName.gridx = 0;
			gbc_lblDBName.anchor = GridBagConstraints.WEST;
			gbc_lblDBName.insets = new Insets(10, 10, 0, 0);
			gbc_lblDBName.gridy = 0;
			lblDBName = new JLabel();
			lblDBName.setText("当前库：");
			lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblDBName, gbc_lblDBName);
			jContentPane.add(lblDBName_Value, gbc_lblDBName_Value);
			jContentPane.add(lblSchema, gbc_lblSchema);
			jContentPane.add(lblSchema_Value, gbc_lblSchema_Value);
			jContentPane.add(lblType, gbc_lblType);
			jContentPane.add(lblType_Value, gbc_lblType_Value);
			jContentPane.add(lblCondition, gbc_lblCondition);
			jContentPane.add(getJScrollPane(), gbc_jScrollPane);
			jContentPane.add(getBtnClear(), gbc_btnClear);
			jContentPane.add(getBtnOk(), gbc_btnOk);
			jContentPane.add(getBtnReset(), gbc_btnReset);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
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
			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent me) {
					// On press in the operator column the combo is emptied first, so an editor
					// started by this press does not show the other row's item list before release
					// fills in the correct one.
					if (jTable.getSelectedColumn() == 1) {
						comboOption.setModel(new DefaultComboBoxModel<String>());
					}
				}

				@Override
				public void mouseReleased(MouseEvent me) {
					if (jTable.getSelectedColumn() == 1) {
						// Row 0 gets text-style operators; any other row, in practice row 1, gets
						// comparison and range operators whose values check later validates as
						// dates.
						if (jTable.getSelectedRow() == 0) {
							String[] items = { "", "等于", "包含", "不包含" };
							DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>(items);
							// Preselects the cell's current operator so opening the editor keeps
							// the stored choice instead of jumping to the first, empty item.
							model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
							comboOption.setModel(model);
						} else {
							String[] items = { "", "等于", "小于", "小于等于", "大于", "大于等于", "介于", "不介于" };
							DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>(items);
							model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
							comboOption.setModel(model);
						}
					}
				}
			});
		}
		return jTable;
	}

	private JComboBox getComboOption() {
		if (comboOption == null) {
			comboOption = new JComboBox<>();
			comboOption.setBackground(Color.white);
			comboOption.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboOption;
	}

	private JButton getBtnClear() {
		if (btnClear == null) {
			btnClear = new JButton();
			btnClear.setText("清除筛选器(D)");
			btnClear.setMnemonic(KeyEvent.VK_D);
			btnClear.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClear.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Drops any open edit without committing it, so the editor cannot write its
					// value back over a cell cleared below.
					jTable.removeEditor();
					// Blanks only operator and value in both rows, keeping the attribute labels;
					// nothing is saved to the node until OK is pressed.
					jTable.setValueAt("", 0, 1);
					jTable.setValueAt("", 0, 2);
					jTable.setValueAt("", 1, 1);
					jTable.setValueAt("", 1, 2);
				}
			});
		}
		return btnClear;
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
					// Commits a value still being typed so check and the copy below see it;
					// without this the last keystrokes would be ignored.
					if (jTable.isEditing()) {
						jTable.getCellEditor().stopCellEditing();
					}

					if (check()) {
						// A fresh array is handed to setFilter rather than editing the one
						// getFilter returned.
						String[][] filter = new String[2][3];

						filter[0][0] = jTable.getValueAt(0, 0).toString();
						filter[0][1] = jTable.getValueAt(0, 1).toString();
						filter[0][2] = jTable.getValueAt(0, 2).toString();
						filter[1][0] = jTable.getValueAt(1, 0).toString();
						filter[1][1] = jTable.getValueAt(1, 1).toString();
						filter[1][2] = jTable.getValueAt(1, 2).toString();
						VTNode.setFilter(filter);
						// The dialog is closed before refresh, so the tree update happens with the
						// dialog gone.
						getCurrentDialog().dispose();
						refresh();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * Rules run in order and the first failure wins: it shows a warning, moves the selection to
	 * the offending cell and returns false. A row with both operator and value empty passes;
	 * otherwise both must be set. For row 1, a between or not-between operator needs a comma, and
	 * each part around the first comma must pass Application.isValidDate.
	 */
	private boolean check() {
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
		} else if ((jTable.getValueAt(1, 1).toString().equals("介于") || jTable.getValueAt(1, 1).toString().equals("不介于")) && jTable.getValueAt(1, 2).toString().indexOf(",") == -1) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "输入格式要求：" + Application.getDb_dateformat() + "," + Application.getDb_dateformat(), "警告",
					JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		} else if (!jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals("")) {
			// Reached for any non-empty row 1 operator; a value without a comma is checked as one
			// date, even under a single-value operator.
			if (jTable.getValueAt(1, 2).toString().indexOf(",") == -1) {
				if (!Application.isValidDate(jTable.getValueAt(1, 2).toString())) {
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值：" + jTable.getValueAt(1, 2).toString() + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			} else {
				// Splits on the first comma only. For "a,b,c" the left part is "a" and the right
				// part is "b,c", which must then pass isValidDate as a whole.
				if (!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")))) {
					JOptionPane.showMessageDialog(getCurrentDialog(),
							"输入值：" + jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")) + "日期格式错误!要求格式："
									+ Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				} else if (!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",") + 1, jTable.getValueAt(1, 2).toString().length()))) {
					JOptionPane.showMessageDialog(getCurrentDialog(),
							"输入值：" + jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",") + 1, jTable.getValueAt(1, 2).toString().length())
									+ "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}
		}
		return true;
	}

	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Closes without writing anything back, so edits made since opening are
					// dropped.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Lets the anonymous listeners reach the dialog, since inside them this refers to the listener
	 * object.
	 */
	private TableFilterDialog getCurrentDialog() {
		return this;
	}

	/**
	 * Acts only when the main tree's selected node is this VTNode. Selecting the parent and then
	 * the node again, then collapsing and expanding it, makes the tree fire its selection and
	 * expansion events once more, so their handlers run for this node after the new filter is set.
	 * When another node is selected, nothing changes.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() == VTNode) {
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

}
