/*
 * Shows a dialog for editing the two-row filter that a sequence node in the main object tree
 * carries. The constructor stores the node, sizes and builds the window, loads the node's filter
 * into a three-column table, and shows the window non-modally. The operator column is edited
 * through one shared combo box whose option list the table's mouse listener swaps by row: row 0
 * gets equals/contains/does-not-contain, and row 1 gets comparison and between options. On
 * confirm, check() validates the table, the table contents are copied into a new 2x3 array passed
 * to the node's setFilter, and the tree is re-selected so it reloads.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualSequenceNode;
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
import java.awt.event.KeyEvent;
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

/**
 * Each instance shows itself from its own constructor, so a caller only has to create it with an
 * owner frame and the node to filter.
 */
public class SequenceFilterDialog extends BaseDialogAction {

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
	 * Source of the initial table rows (getFilter) and receiver of the edited ones (setFilter);
	 * init reads its first two rows of three cells each.
	 */
	private VirtualSequenceNode VSNode = null;
	
	/**
	 * Filled in init with two row vectors that back the table model; rowdata is reused to build
	 * each row in turn.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;

	/**
	 * VSNode is assigned before initialize() because init() reads the node's database, schema and
	 * filter.
	 */
	public SequenceFilterDialog(Frame owner, VirtualSequenceNode VSNode) {
		super(owner);
		this.VSNode = VSNode;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Screen insets cover areas such as a taskbar. The dialog size is the screen size minus
		// those insets minus the configured border, e.g. a 1920-wide screen with 0 side insets and
		// a border width of 10 gives width 1910.
		Insets scninsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		this.setSize(Application.screenWidth - scninsets.left - scninsets.right - Application.getClientProp().getBorderWidth(), 
					 Application.screenHeight - scninsets.top - scninsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("筛选器 - 序列值");
		// Being non-modal, setVisible in initialize() returns right away and the constructor
		// completes while the dialog stays open.
		this.setModal(false);
		this.setResizable(false);
		// The content pane must exist before init(), because getJContentPane() creates the labels
		// and (through getJScrollPane) the table that init() fills; in the other order those
		// fields would still be null.
		this.setContentPane(getJContentPane());
		init();
		this.setVisible(true);
	}
	
	private void init() {
		// Replaces the placeholder texts set when the labels were built.
		lblDBName_Value.setText(VSNode.getCurrentDatabase());
		lblSchema_Value.setText(VSNode.getCurrentSchema());
		
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		rowdata = new Vector<Object>();
		
		// Only rows 0 and 1 of the node's filter are copied, each as attribute, operator and value
		// cells; any further rows are not shown.
		rowdata.add(VSNode.getFilter()[0][0]);
		rowdata.add(VSNode.getFilter()[0][1]);
		rowdata.add(VSNode.getFilter()[0][2]);
		data.add(rowdata);
		
		rowdata = new Vector<Object>();
		
		rowdata.add(VSNode.getFilter()[1][0]);
		rowdata.add(VSNode.getFilter()[1][1]);
		rowdata.add(VSNode.getFilter()[1][2]);
		data.add(rowdata);
		
		column.add("属性");
		column.add("运算符");
		column.add("值");
		
		currentTableModel = new CurrentTableModel(data, column);
		
		jTable.setModel(currentTableModel);
		
		// The combo becomes the editor for the whole operator column; its model is replaced by the
		// mouse listener in getJTable() to suit the clicked row.
		jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(getComboOption()));
	}
	
	/**
	 * Locks column 0 (the attribute) in every row, so only the operator and value cells can be
	 * edited.
	 */
	private class CurrentTableModel extends EditableTableModel {
		
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if (columnIndex == 0) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once and cached. Grid rows 0–2 hold label/value pairs, row 3 the condition label,
		// row 4 the table spanning both columns and taking all spare space through its weights,
		// and row 5 the three buttons.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints9.gridy = 5;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.EAST;
			// All three buttons share cell (1,5) anchored east; the different right insets of 180,
			// 95 and 10 spread them out horizontally as Clear, OK and Close.
			gridBagConstraints8.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints8.gridy = 5;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.EAST;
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
			lblType_Value.setText("序列值");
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
			// Placeholder text, overwritten in init() by the node's current schema.
			lblSchema_Value.setText("SYSDBA");
			lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints1.gridy = 1;
			lblSchema = new JLabel();
			lblSchema.setText("当前模式：");
			lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints lblSchema_ValueLayout = new GridBagConstraints();
			lblSchema_ValueLayout.gridx = 1;
			lblSchema_ValueLayout.anchor = GridBagConstraints.WEST;
			lblSchema_ValueLayout.insets = new Insets(10, 20, 0, 0);
			lblSchema_ValueLayout.gridy = 0;
			lblDBName_Value = new JLabel();
			// Placeholder text, overwritten in init() by the node's current database.
			lblDBName_Value.setText("SYSTEM");
			lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints lblSchemaLayout = new GridBagConstraints();
			lblSchemaLayout.gridx = 0;
			lblSchemaLayout.anchor = GridBagConstraints.WEST;
			lblSchemaLayout.insets = new Insets(10, 10, 0, 0);
			lblSchemaLayout.gridy = 0;
			lblDBName = new JLabel();
			lblDBName.setText("当前库：");
			lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblDBName, lblSchemaLayout);
			jContentPane.add(lblDBName_Value, lblSchema_ValueLayout);
			jContentPane.add(lblSchema, gridBagConstraints1);
			jContentPane.add(lblSchema_Value, gridBagConstraints2);
			jContentPane.add(lblType, gridBagConstraints3);
			jContentPane.add(lblType_Value, gridBagConstraints4);
			jContentPane.add(lblCondition, gridBagConstraints5);
			jContentPane.add(getJScrollPane(), gridBagConstraints6);
			jContentPane.add(getBtnClear(), gridBagConstraints7);
			jContentPane.add(getBtnOk(), gridBagConstraints8);
			jContentPane.add(getBtnReset(), gridBagConstraints9);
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
			// Press empties the shared combo's model and release installs the option list for the
			// selected row, so the editor never keeps the list from the other row. Both steps act
			// only when column 1 is selected.
			jTable.addMouseListener(new java.awt.event.MouseAdapter() { 
				public void mousePressed(java.awt.event.MouseEvent e) {
					if (jTable.getSelectedColumn() == 1) {
						comboOption.setModel(new DefaultComboBoxModel());
					}
				}     
				public void mouseReleased(java.awt.event.MouseEvent e) {
					if (jTable.getSelectedColumn() == 1) {
						DefaultComboBoxModel model;
						if (jTable.getSelectedRow() == 0) {
							// The leading empty option lets the user pick no operator; check()
							// accepts that only when the value cell is empty as well.
							String []options = {"", "等于", "包含", "不包含"};
							model = new DefaultComboBoxModel(options);
						} else {
							String []options = {"", "等于", "小于", "小于等于", "大于", "大于等于", "介于", "不介于"};
							model = new DefaultComboBoxModel(options);
						}
						// Preselects the cell's current operator. DefaultComboBoxModel keeps even
						// a value that is not in the list as the selected item.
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
			comboOption =new JComboBox();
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
			btnClear.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Any open editor is dropped first, so a half-typed value is not written back
					// over the cleared cell. The attribute column is left as is, and the node
					// keeps its old filter until OK is pressed.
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
			btnOk.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Commits the value being typed so that check() and the copy below read it.
					if (jTable.isEditing()) {
						jTable.getCellEditor().stopCellEditing();
					}
					if (check()) {
						// A fresh array is built from the table's cell strings and handed to the
						// node, row by row in the same layout that init() read.
						String[][] filter = new String[2][3];
						
						filter[0][0] = jTable.getValueAt(0, 0).toString();
						filter[0][1] = jTable.getValueAt(0, 1).toString();
						filter[0][2] = jTable.getValueAt(0, 2).toString();
						
						filter[1][0] = jTable.getValueAt(1, 0).toString();
						filter[1][1] = jTable.getValueAt(1, 1).toString();
						filter[1][2] = jTable.getValueAt(1, 2).toString();
						
						VSNode.setFilter(filter);
						getCurrentDialog().dispose();
						// Runs after dispose() so the tree reloads the node with the filter just
						// set.
						refresh();
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * Returns true only when every rule passes; otherwise it warns, moves the selection to the
	 * offending cell and stops at the first failure. Operator and value must be both empty or both
	 * filled in each row, and row 1's value must also pass the date checks.
	 */
	private boolean check() {
		if (jTable.getValueAt(0, 1).toString().equals("") && !jTable.getValueAt(0, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 1, false, false);
			return false;
		}
		
		if (!jTable.getValueAt(0, 1).toString().equals("") && jTable.getValueAt(0, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 2, false, false);
			return false;
		}
		
		if (jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 1, false, false);
			return false;
		}
		
		if (!jTable.getValueAt(1, 1).toString().equals("") && jTable.getValueAt(1, 2).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		}
		
		// "介于" and "不介于" need two bounds separated by a comma, such as "A,B"; the message shows
		// the expected format as two date patterns joined by a comma.
		if ((jTable.getValueAt(1, 1).toString().equals("介于") || jTable.getValueAt(1, 1).toString().equals("不介于")
			) && jTable.getValueAt(1, 2).toString().indexOf(",") == -1) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "输入格式要求：" + Application.getDb_dateformat() + "," + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		}
		
		// Row 1 is checked only when both cells are filled. The date split depends on the comma,
		// not the operator, so a comma in a value for "等于" is split in the same way.
		if (!jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals("")) {
			if (jTable.getValueAt(1, 2).toString().indexOf(",") == -1) {
				// Without a comma, the whole value must pass Application.isValidDate.
				if (!Application.isValidDate(jTable.getValueAt(1, 2).toString())) {
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值：" + jTable.getValueAt(1, 2).toString() + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			} else {
				// With a comma, the text is split at the first comma and both sides are validated
				// separately: "a,b,c" gives "a" on the left and "b,c" on the right.
				if (!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")))) {
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值：" + jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")) + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				} else if (!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",") + 1, jTable.getValueAt(1, 2).toString().length()))) {
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值：" + jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",") + 1, jTable.getValueAt(1, 2).toString().length()) + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}
		}
		
		// Reached only when both rows passed every rule, including a row left fully empty.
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
			btnReset.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes without calling setFilter, so edits made in the table are dropped.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * @return SequenceFilterDialog
	 */
	private SequenceFilterDialog getCurrentDialog() {
		return this;
	}
	
	private void refresh() {
		// Reselect and re-expand the sequence node so the tree reloads it with the new filter
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Acts only when the tree's selected path ends at this dialog's node; if another node is
		// selected, the tree is left untouched.
		if (currentPath.getLastPathComponent() == VSNode) {
			// Selecting the parent and then the node again fires two selection changes, and the
			// collapse followed by expand makes the tree rebuild the node's children.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}
	
}
