/*
 * Lets the user edit the two-row filter held by a VirtualPackageHeadNode and write it back to that
 * node. The constructor sizes the window to the usable screen and builds the widgets lazily
 * through the getters called from getJContentPane. Then init copies the node's 2x3 filter array
 * into a table, with column 0 read-only and column 1 edited through one shared combo box. The
 * mouse listener fills that combo with a row-specific option list before each edit. OK commits any
 * pending edit, validates with check, writes a fresh 2x3 array back to the node, disposes the
 * dialog and refreshes the node in the main object tree.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageHeadNode;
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

/**
 * @ClassName PackageHeadFilterDialog
 * @Description 包头筛选器
 * 
 */
public class PackageHeadFilterDialog extends BaseDialogAction {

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
	 * Node whose filter is loaded in init and replaced on OK; it is also compared by identity
	 * against the tree selection in refresh.
	 */
	private VirtualPackageHeadNode VPHNode = null;
	/**
	 * Backing rows for the table model; init fills exactly two rows of three cells.
	 */
	private Vector<Vector<Object>> data;
	/**
	 * Reused as a temporary while building each row in init; it is reassigned between rows so the
	 * two rows are separate vectors.
	 */
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;

	/**
	 * @param owner
	 * @param VPHNode
	 */
	public PackageHeadFilterDialog(Frame owner, VirtualPackageHeadNode VPHNode) {
		super(owner);
		// Must be assigned before initialize, because init reads the database, schema and filter
		// from this node.
		this.VPHNode = VPHNode;
		this.initialize();
	}

	private void initialize() {
		// Screen insets are the space taken by taskbars or docks on the screen this dialog belongs
		// to, so the dialog fits inside the usable area.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// Example: a 1920-pixel screen with no left or right insets and a client border width of
		// 40 gives a width of 1880; height is derived the same way from the top and bottom insets
		// and the border height.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		// Passing null centres the window on the screen; this only works correctly after setSize
		// has been called.
		this.setLocationRelativeTo(null);
		this.setTitle("\u7b5b\u9009\u5668 - \u5305\u5934");
		// Non-modal, so setVisible below returns at once and the rest of the application stays
		// usable while the dialog is open.
		this.setModal(false);
		this.setResizable(false);
		// Building the content pane creates the labels and jTable that init writes to, so it has
		// to run before init.
		this.setContentPane(getJContentPane());
		init();
		// Shown last so the labels and table already hold the node's values when the window first
		// paints.
		this.setVisible(true);
	}

	private void init() {
		// Overwrites the placeholder texts set when the labels were created.
		this.lblDBName_Value.setText(this.VPHNode.getCurrentDatabase());
		this.lblSchema_Value.setText(this.VPHNode.getCurrentSchema());
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		rowdata = new Vector<Object>();
		// Reads row 0 of the node's filter; the node must supply at least two rows with three
		// entries each, or the array access throws.
		rowdata.add(this.VPHNode.getFilter()[0][0]);
		rowdata.add(this.VPHNode.getFilter()[0][1]);
		rowdata.add(this.VPHNode.getFilter()[0][2]);
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add(this.VPHNode.getFilter()[1][0]);
		rowdata.add(this.VPHNode.getFilter()[1][1]);
		rowdata.add(this.VPHNode.getFilter()[1][2]);
		data.add(rowdata);
		column.add("\u5c5e\u6027");
		column.add("\u8fd0\u7b97\u7b26");
		column.add("\u503c");
		// Built only after both rows and the three headers exist, so the model starts with a 2x3
		// grid.
		currentTableModel = new CurrentTableModel(data, column);
		this.jTable.setModel(currentTableModel);
		// Every cell in column 1 is edited through the same combo box, whose list starts empty and
		// is filled by the table's mouse listener.
		this.jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(this.getComboOption()));
	}

	/**
	 * Keeps the attribute names in column 0 fixed while the operator and value columns stay
	 * editable.
	 */
	private class CurrentTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		/**
		 * @param data
		 * @param column
		 */
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		// 属性列不可编辑
		@Override
		public boolean isCellEditable(int row, int column) {
			if ( column == 0 )
				return false;
			else
				return true;
		}
	}

	/**
	 * Lays out six grid rows: database, schema, type and condition labels in rows 0 to 3, the
	 * table in row 4 and the buttons in row 5.
	 */
	private JPanel getJContentPane() {
		if ( jContentPane == null ) {
			// All three buttons share grid cell (1, 5) anchored east; right insets of 10, 95 and
			// 180 place them side by side. Wider button texts would make them overlap unless these
			// insets change.
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints6.gridy = 5;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints5.gridy = 5;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new Insets(0, 0, 10, 180);
			gridBagConstraints4.gridy = 5;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			// The table spans both columns and takes all extra space through its weights, so the
			// labels and buttons keep their preferred sizes.
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 4;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.insets = new Insets(0, 10, 10, 10);
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints.gridy = 3;
			lblCondition = new JLabel();
			lblCondition.setText("\u7b5b\u9009\u6761\u4ef6\uff1a");
			lblCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints3.gridy = 2;
			lblType_Value = new JLabel();
			lblType_Value.setText("包头");
			lblType_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints2.gridy = 2;
			lblType = new JLabel();
			lblType.setText("\u5f53\u524d\u7c7b\u578b\uff1a");
			lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints14.gridy = 1;
			lblSchema_Value = new JLabel();
			// Placeholder text only; init replaces it with the node's schema.
			lblSchema_Value.setText("SYSDBA");
			lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints13.gridy = 1;
			lblSchema = new JLabel();
			lblSchema.setText("\u5f53\u524d\u6a21\u5f0f\uff1a");
			lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.insets = new Insets(10, 20, 0, 0);
			gridBagConstraints12.gridy = 0;
			lblDBName_Value = new JLabel();
			// Placeholder text only; init replaces it with the node's database.
			lblDBName_Value.setText("SYSTEM");
			lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints11.gridy = 0;
			lblDBName = new JLabel();
			lblDBName.setText("\u5f53\u524d\u5e93\uff1a");
			lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblDBName, gridBagConstraints11);
			jContentPane.add(lblDBName_Value, gridBagConstraints12);
			jContentPane.add(lblSchema, gridBagConstraints13);
			jContentPane.add(lblSchema_Value, gridBagConstraints14);
			jContentPane.add(lblType, gridBagConstraints2);
			jContentPane.add(lblType_Value, gridBagConstraints3);
			jContentPane.add(lblCondition, gridBagConstraints);
			jContentPane.add(getJScrollPane(), gridBagConstraints1);
			jContentPane.add(getBtnClear(), gridBagConstraints4);
			jContentPane.add(getBtnOk(), gridBagConstraints5);
			jContentPane.add(getBtnReset(), gridBagConstraints6);
			
			this.jPanelStyle_2.setStyle(jContentPane);

		}
		return jContentPane;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if ( jScrollPane == null ) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			
			this.jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if ( jTable == null ) {
			jTable = new JTable();
			
			this.jTableStyle_3.setStyle(jTable);
			
			// The listener uses comboOption, which is created later by init; it only runs on mouse
			// events after construction, so the field is set by then.
			jTable.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					// Empties the combo on press so the options left over from the other row are
					// not shown while the cell editor opens.
					if ( jTable.getSelectedColumn() == 1 ) {
						comboOption.setModel(new DefaultComboBoxModel());
					}
				}

				// 当鼠标松开时按所选行填充运算符选项
				public void mouseReleased(MouseEvent e) {
					if ( jTable.getSelectedColumn() == 1 ) {
						// Row 0 gets a four-entry operator list; every other row (here only row 1)
						// gets an eight-entry list whose last two entries need a comma-separated
						// range in check.
						if ( jTable.getSelectedRow() == 0 ) {
							String[] items = { "", "\u7b49\u4e8e", "\u5305\u542b", "\u4e0d\u5305\u542b" };
							DefaultComboBoxModel model = new DefaultComboBoxModel(items);
							// Preselects the operator already in the cell so the editor opens
							// showing the current choice.
							model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
							comboOption.setModel(model);
						} else {
							String[] items = { "", "\u7b49\u4e8e", "\u5c0f\u4e8e",
									"\u5c0f\u4e8e\u7b49\u4e8e", "\u5927\u4e8e", "\u5927\u4e8e\u7b49\u4e8e",
									"\u4ecb\u4e8e", "\u4e0d\u4ecb\u4e8e" };
							DefaultComboBoxModel model = new DefaultComboBoxModel(items);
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
	 * This method initializes comboOption
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getComboOption() {
		if ( comboOption == null ) {
			comboOption = new JComboBox();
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
		if ( btnClear == null ) {
			btnClear = new JButton();
			btnClear.setText("\u6e05\u9664\u7b5b\u9009\u5668(D)");
			btnClear.setMnemonic(KeyEvent.VK_D);
			btnClear.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClear.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Discards any cell edit in progress first; otherwise an open editor could
					// write its value back over the cleared cell.
					jTable.removeEditor();
					// Clears only the operator and value columns of both rows; the attribute names
					// stay, and the node is untouched until OK is pressed.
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
		if ( btnOk == null ) {
			btnOk = new JButton();
			btnOk.setText("\u786e\u5b9a(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if ( jTable.isEditing() ) {
						// Commits a value still being typed so that check and the copy below see
						// it instead of the old cell contents.
						jTable.getCellEditor().stopCellEditing();
					}
					if ( check() ) {
						// A new array is built each time rather than changing the node's existing
						// one; every cell is read with toString, so no cell may be null.
						String[][] filter = new String[2][3];
						filter[0][0] = jTable.getValueAt(0, 0).toString();
						filter[0][1] = jTable.getValueAt(0, 1).toString();
						filter[0][2] = jTable.getValueAt(0, 2).toString();
						filter[1][0] = jTable.getValueAt(1, 0).toString();
						filter[1][1] = jTable.getValueAt(1, 1).toString();
						filter[1][2] = jTable.getValueAt(1, 2).toString();
						// 设置属性值
						VPHNode.setFilter(filter);
						// 关闭对话框
						getCurrentDialog().dispose();
						// 刷新对象树中的节点
						PackageHeadFilterDialog.this.refresh();
					}
				}
			});
		}
		return btnOk;
	}

	// 检查输入数据合法性
	private boolean check() {
		if ( this.jTable.getValueAt(0, 1).toString().equals("") && !this.jTable.getValueAt(0, 2).toString().equals("") ) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "\u8fd0\u7b97\u7b26\u4e0d\u80fd\u4e3a\u7a7a", "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
			this.jTable.changeSelection(0, 1, false, false);
			return false;
		}
		if ( !this.jTable.getValueAt(0, 1).toString().equals("") && this.jTable.getValueAt(0, 2).toString().equals("") ) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "\u503c\u4e0d\u80fd\u4e3a\u7a7a", "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
			this.jTable.changeSelection(0, 2, false, false);
			return false;
		}
		if ( this.jTable.getValueAt(1, 1).toString().equals("") && !this.jTable.getValueAt(1, 2).toString().equals("") ) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "\u8fd0\u7b97\u7b26\u4e0d\u80fd\u4e3a\u7a7a", "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
			this.jTable.changeSelection(1, 1, false, false);
			return false;
		}
		if ( !this.jTable.getValueAt(1, 1).toString().equals("") && this.jTable.getValueAt(1, 2).toString().equals("") ) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "\u503c\u4e0d\u80fd\u4e3a\u7a7a", "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
			this.jTable.changeSelection(1, 2, false, false);
			return false;
		}
		// The two operators tested here are the last two entries of row 1's list; they need two
		// bounds, so a value without a comma is rejected before any date parsing.
		if ( this.jTable.getValueAt(1, 1).toString().equals("\u4ecb\u4e8e") || jTable.getValueAt(1, 1).toString().equals("\u4e0d\u4ecb\u4e8e")) {
			if ( this.jTable.getValueAt(1, 2).toString().indexOf(",") == -1 ) {
				JOptionPane.showMessageDialog(this.getCurrentDialog(), "\u8f93\u5165\u683c\u5f0f\u8981\u6c42\uff1a" + Application.getDb_dateformat() + "," + Application.getDb_dateformat(), "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
				this.jTable.changeSelection(1, 2, false, false);
				return false;
			}
		}
		// Runs for any non-empty row 1 pair, not only the range operators; any value that contains
		// a comma is treated as two dates.
		if ( !this.jTable.getValueAt(1, 1).toString().equals("") && !this.jTable.getValueAt(1, 2).toString().equals("") ) {
			if ( this.jTable.getValueAt(1, 2).toString().indexOf(",") == -1 ) {
				if ( !Application.isValidDate(this.jTable.getValueAt(1, 2).toString()) ) {
					JOptionPane.showMessageDialog(this.getCurrentDialog(), "\u8f93\u5165\u503c\uff1a" + this.jTable.getValueAt(1, 2).toString() + "\u65e5\u671f\u683c\u5f0f\u9519\u8bef!\u8981\u6c42\u683c\u5f0f\uff1a" + Application.getDb_dateformat(), "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
					this.jTable.changeSelection(1, 2, false, false);
					return false;
				}
			} else {
				// Example: for "a,b" the first part is "a"; for "a,b,c" it is still "a", and the
				// second part checked below becomes "b,c".
				if ( !Application.isValidDate(this.jTable.getValueAt(1, 2).toString().substring(0, this.jTable.getValueAt(1, 2).toString().indexOf(","))) ) {
					JOptionPane.showMessageDialog(this.getCurrentDialog(), "\u8f93\u5165\u503c\uff1a" + this.jTable.getValueAt(1, 2).toString().substring(0, this.jTable.getValueAt(1, 2).toString().indexOf(",")) + "\u65e5\u671f\u683c\u5f0f\u9519\u8bef!\u8981\u6c42\u683c\u5f0f\uff1a" + Application.getDb_dateformat(), "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
					this.jTable.changeSelection(1, 2, false, false);
					return false;
				}
				// Second bound: everything after the first comma up to the end of the string.
				if ( !Application.isValidDate(this.jTable.getValueAt(1, 2).toString().substring(this.jTable.getValueAt(1, 2).toString().indexOf(",") + 1, this.jTable.getValueAt(1, 2).toString().length())) ) {
					JOptionPane.showMessageDialog(this.getCurrentDialog(), "\u8f93\u5165\u503c\uff1a" + this.jTable.getValueAt(1, 2).toString().substring(this.jTable.getValueAt(1, 2).toString().indexOf(",") + 1, this.jTable.getValueAt(1, 2).toString().length()) + "\u65e5\u671f\u683c\u5f0f\u9519\u8bef!\u8981\u6c42\u683c\u5f0f\uff1a" + Application.getDb_dateformat(), "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
					this.jTable.changeSelection(1, 2, false, false);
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
		if ( btnReset == null ) {
			btnReset = new JButton();
			btnReset.setText("\u5173\u95ed(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				// Closes without touching the node, so edits made since the last OK are lost.
				public void actionPerformed(ActionEvent e) {
					// 关闭对话框
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * This method gives the specialized current dialog
	 * 
	 * @return PackageHeadFilterDialog
	 */
	private PackageHeadFilterDialog getCurrentDialog() {
		return this;
	}

	// 刷新函数
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		if ( currentPath.getLastPathComponent() == this.VPHNode ) {
			Application.getMainObjectTree().setSelectionPath(
					currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}
}
