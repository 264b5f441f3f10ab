/*
 * Shows a non-modal dialog for editing the two-row filter held by a package body node, then writes
 * the edited filter back to that node. The constructor stores the node and calls initialize, which
 * sizes the window and builds the component tree. It then calls init, which copies the node's
 * filter into a three-column table. A mouse listener on the table swaps the items of one shared
 * combo box so the operator editor offers different choices per row. The OK button commits any
 * open edit and validates the cells through check, stores a new 2x3 array on the node, closes the
 * dialog and re-selects the node in the main object tree.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageBodyNode;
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

/** 当前库-包体-筛选器 */
public class PackageBodyFilterDialog extends BaseDialogAction{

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
	 * A single combo box serves as the editor for every cell in column 1; the table's mouse
	 * listener replaces its model on each click.
	 */
	private JComboBox comboOption = null;
	private JButton btnClear = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	
	/**
	 * Style helpers, each applied once to the component it styles when that component is first
	 * built.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	/**
	 * Supplies the database, schema and filter in init, receives the new filter on OK, and is
	 * compared by identity against the tree selection in refresh.
	 */
	private VirtualPackageBodyNode VPBNode = null;
	
	/**
	 * Row vectors handed to the table model; rowdata is reused as scratch while each row is built
	 * in init.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	
	private CurrentTableModel currentTableModel;
	
	/**
	 * Table model that makes the attribute column (index 0) read-only while leaving the operator
	 * and value columns editable.
	 */
	private class CurrentTableModel extends EditableTableModel {
		private static final long serialVersionUID = 1L;
		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column){
			super(data,column);
		}
		public boolean isCellEditable(int row,int column){
			return column != 0;		
		}
	}
	
	/**
	 * VPBNode must be assigned before initialize runs, because init reads it. Since the dialog is
	 * non-modal, the setVisible call at the end of initialize does not block the constructor.
	 */
	public PackageBodyFilterDialog(Frame owner,VirtualPackageBodyNode VPBNode) {
		super(owner);
		this.VPBNode = VPBNode;
		initialize();
	}

	private void initialize() {
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// Fills the usable screen minus a configured border. For example, a 1920-pixel-wide screen
		// with no side insets and a border width of 20 gives a width of 1900.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("筛选器 - 包体");
		// Non-modal, so the rest of the application stays usable while the filter is being edited.
		this.setModal(false);
		this.setResizable(false);
		// The content pane must exist before init runs, because init writes into the value labels
		// and the table that getJContentPane creates.
		this.setContentPane(getJContentPane());
		init();
		this.setVisible(true);
	}

	/**
	 * Expects getFilter() to return at least two rows of at least three entries each; a shorter
	 * array makes the indexing here throw ArrayIndexOutOfBoundsException.
	 */
	private void init(){
		this.lblDBName_Value.setText(VPBNode.getCurrentDatabase());
		this.lblSchema_Value.setText(VPBNode.getCurrentSchema());
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		
		rowdata = new Vector<Object>();
		rowdata.add(VPBNode.getFilter()[0][0]);
		rowdata.add(VPBNode.getFilter()[0][1]);
		rowdata.add(VPBNode.getFilter()[0][2]);
		data.add(rowdata);
		
		rowdata = new Vector<Object>();
		rowdata.add(VPBNode.getFilter()[1][0]);
		rowdata.add(VPBNode.getFilter()[1][1]);
		rowdata.add(VPBNode.getFilter()[1][2]);
		data.add(rowdata);
		
		column.add("属性");
		column.add("运算符");
		column.add("值");
		
		currentTableModel = new CurrentTableModel(data,column);
		this.jTable.setModel(currentTableModel);
		// The combo editor is attached only after setModel, since installing a model can rebuild
		// the table's columns and drop any editor set earlier.
		this.jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(getComboOption()));
	}
	
	/**
	 * Rows 0 to 2 hold label/value pairs, row 3 holds the condition caption, and row 4 holds the
	 * table, which spans both columns and takes all extra space through its weights. Row 5 holds
	 * the three buttons.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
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
			// All three buttons share cell (1,5) anchored EAST. Their right insets of 180, 95 and
			// 10 set them side by side, each 85 pixels further from the right edge.
			gridBagConstraints8.insets = new Insets(0, 0, 10, 180);
			gridBagConstraints8.gridy = 5;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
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
			lblType_Value.setText("包体");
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
			// Overwritten by init with the node's schema; the same applies to the database label
			// below.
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
			// Only clicks in the operator column matter. The press empties the combo's items, and
			// the release installs the list that matches the clicked row.
			jTable.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e){
					if (jTable.getSelectedColumn() == 1)
						comboOption.setModel(new DefaultComboBoxModel<Object>());
				}
				public void mouseReleased(MouseEvent e){
					if (jTable.getSelectedColumn() == 1) {
						if (jTable.getSelectedRow() == 0) {
							String[] items = { "", "等于", "包含", "不包含" };
							DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>(items);
							// Preselects the cell's current operator so the editor opens on the
							// value already stored.
							model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
							comboOption.setModel(model);
						} else {
							// Row 1 gets ordering comparisons plus range operators; check later
							// requires the range forms to carry two comma-separated dates.
							String[] items = { "", "等于", "小于", "小于等于", "大于", "大于等于", "介于", "不介于" };
							DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>(items);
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
			comboOption = new JComboBox<Object>();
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
			btnClear.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Discards any open edit first; otherwise the active editor could write its
					// value back over a cell that was just cleared.
					jTable.removeEditor();
					// Clears the operator and value of both rows but keeps the attribute names.
					// Nothing reaches the node until OK is pressed.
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
			btnOk.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Commits a half-finished edit so that check and the copy below read the value
					// the user typed.
					if (jTable.isEditing()) {
						jTable.getCellEditor().stopCellEditing();
					}
					if (check()) {
						// Builds a fresh array from the table's current cells, including the
						// read-only attribute column.
						String[][] filter = new String[2][3];
						filter[0][0] = jTable.getValueAt(0, 0).toString();
						filter[0][1] = jTable.getValueAt(0, 1).toString();
						filter[0][2] = jTable.getValueAt(0, 2).toString();
						filter[1][0] = jTable.getValueAt(1, 0).toString();
						filter[1][1] = jTable.getValueAt(1, 1).toString();
						filter[1][2] = jTable.getValueAt(1, 2).toString();
						VPBNode.setFilter(filter);
						// The dialog is disposed before refresh re-selects the node in the tree.
						getCurrentDialog().dispose();
						refresh();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * Checks the rules in order and stops at the first failure, which shows a warning, moves the
	 * selection to the offending cell and returns false. In each row, operator and value must be
	 * both empty or both filled. In row 1, a range operator needs a comma in the value. Row 0's
	 * value is never checked beyond being empty or not. Two fully empty rows pass.
	 */
	private boolean check() {
		if (((jTable.getValueAt(0, 1).toString()).equals("")) && (!jTable.getValueAt(0, 2).toString().equals(""))) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 1, false, false);
			return false;
		} else if ((!jTable.getValueAt(0, 1).toString().equals("")) && ((jTable.getValueAt(0, 2).toString()).equals(""))) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 2, false, false);
			return false;
		} else if (((jTable.getValueAt(1, 1).toString()).equals("")) && (!jTable.getValueAt(1, 2).toString().equals(""))) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 1, false, false);
			return false;
		} else if ((!jTable.getValueAt(1, 1).toString().equals("")) && ((jTable.getValueAt(1, 2).toString()).equals(""))) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		} else if (((jTable.getValueAt(1, 1).toString()).equals("介于") || (jTable.getValueAt(1, 1).toString()).equals("不介于")) && (jTable.getValueAt(1, 2).toString().indexOf(",") == -1)) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "输入格式要求：" + Application.getDb_dateformat() + "," + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		} else if ((!jTable.getValueAt(1, 1).toString().equals("")) && (!jTable.getValueAt(1, 2).toString().equals(""))) {
			if (jTable.getValueAt(1, 2).toString().indexOf(",") == -1) {
				if (!Application.isValidDate(jTable.getValueAt(1, 2).toString())) {
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值：" + jTable.getValueAt(1, 2).toString() + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			} else {
				// For a value "a,b" this checks "a". For "a,b,c" the first part is "a" and the
				// second part checked below is "b,c".
				if (!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")))) {
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值：" + jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")) + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				} else if (!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring((jTable.getValueAt(1, 2).toString().indexOf(",") + 1), jTable.getValueAt(1, 2).toString().length()))) {
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值：" + jTable.getValueAt(1, 2).toString().substring((jTable.getValueAt(1, 2).toString().indexOf(",") + 1), jTable.getValueAt(1, 2).toString().length()) + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Closes without saving; edits made in the table are simply discarded.
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Gives the anonymous listeners a reference to the dialog, since inside them `this` means the
	 * listener object.
	 */
	private PackageBodyFilterDialog getCurrentDialog() {
		return this;
	}
	
	/**
	 * Acts only when the edited node is still the selected tree node. Selecting the parent and
	 * then the node again raises selection events for the node. Collapsing and expanding its path
	 * follows.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() == VPBNode) {
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);			
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}
}
