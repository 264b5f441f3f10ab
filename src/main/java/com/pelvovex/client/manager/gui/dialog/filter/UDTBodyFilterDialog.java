/*
 * Lets the user edit the two-row filter held by a VirtualUDTBodyNode and write it back to that
 * node. The constructor sizes the dialog and builds its components through the lazy get methods.
 * init then copies the node's 2x3 filter array into a table whose first column is read-only and
 * whose operator column uses one shared combo box, refilled for the clicked row. OK commits any
 * open edit and runs check, which requires operator and value to be set together and validates the
 * second row's dates. It then stores a new 2x3 array on the node, closes the dialog and refreshes
 * the tree. Clear blanks the operator and value cells, and Close only disposes.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTBodyNode;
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

public class UDTBodyFilterDialog extends BaseDialogAction{
	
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
	 * The node whose getFilter array seeds the table and whose setFilter receives the edited rows;
	 * refresh also compares it against the tree selection.
	 */
	private VirtualUDTBodyNode VBNode;
	/**
	 * These vectors back the table model; rowdata is reused as a temporary while init builds each
	 * of the two rows.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;
	
	public UDTBodyFilterDialog(Frame owner, VirtualUDTBodyNode VBNode){
		super(owner);
		this.VBNode = VBNode;
		initialize();
	}
	
	/**
	 * getJContentPane must run before init, because init writes into labels and the table that are
	 * created there and would otherwise hit null fields. setVisible comes last, so the dialog
	 * appears already filled.
	 */
	private void initialize(){
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// The dialog fills the screen minus taskbar insets and the configured border. For example,
		// a 1920x1080 screen with a 40-pixel bottom inset gives (1920 - border width) by (1040 -
		// border height).
		this.setSize(Application.screenWidth-insets.left-insets.right-Application.getClientProp().getBorderWidth(), 
				Application.screenHeight-insets.top-insets.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("筛选器 - 数据类型体");
		// Non-modal, so the constructor returns right after showing the dialog and the main window
		// stays usable.
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		init();
		this.setVisible(true);
	}
	
	/**
	 * Assumes getFilter returns at least two rows of at least three entries each. Array row i
	 * becomes table row i, with columns attribute, operator and value in that order, and check and
	 * the OK handler rely on this layout.
	 */
	private void init(){
		lblDBName_Value.setText(VBNode.getCurrentDatabase());
		lblSchema_Value.setText(VBNode.getCurrentSchema());
		
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		
		rowdata = new Vector<Object>();
		rowdata.add(VBNode.getFilter()[0][0]);
		rowdata.add(VBNode.getFilter()[0][1]);
		rowdata.add(VBNode.getFilter()[0][2]);
		data.add(rowdata);
		
		rowdata = new Vector<Object>();
		rowdata.add(VBNode.getFilter()[1][0]);
		rowdata.add(VBNode.getFilter()[1][1]);
		rowdata.add(VBNode.getFilter()[1][2]);
		data.add(rowdata);
		
		column.add("属性");
		column.add("运算符");
		column.add("值");
		
		currentTableModel = new CurrentTableModel(data,column);
		jTable.setModel(currentTableModel);
		// Only column 1 gets the combo editor; column 2 keeps the table's default text editor.
		jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(getComboOption()));
	}

	private class CurrentTableModel extends EditableTableModel{
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column){
			super(data,column);
		}
		
		/**
		 * Column 0 holds the attribute names, so only the operator and value cells can be edited.
		 */
		public boolean isCellEditable(int row, int column){
			if(column == 0)
				return false;
			return true;
		}
	}
	
	private JPanel getJContentPane(){
		if (jContentPane == null) {
			// All three buttons share cell (1,5), anchored east. Their right insets of 180, 95 and
			// 10 pixels offset them, so Clear, OK and Close sit side by side from left to right.
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.anchor = GridBagConstraints.EAST;
			gridBagConstraints13.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints13.gridy = 5;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			gridBagConstraints12.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints12.gridy = 5;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(0, 0, 10, 180);
			gridBagConstraints11.gridy = 5;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			// The table spans both grid columns and takes all the spare weight, so it fills
			// whatever space the fixed dialog size leaves.
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 4;
			gridBagConstraints10.weightx = 1;
			gridBagConstraints10.weighty = 1;
			gridBagConstraints10.gridwidth = 2;
			gridBagConstraints10.insets = new Insets(0, 10, 10, 10);
			gridBagConstraints10.gridx = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints9.gridy = 3;
			lblCondition = new JLabel();
			lblCondition.setText("筛选条件：");
			lblCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints8.gridy = 2;
			lblType_Value = new JLabel();
			lblType_Value.setText("数据类型体");
			lblType_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints7.gridy = 2;
			lblType = new JLabel();
			lblType.setText("当前类型：");
			lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints6.gridy = 1;
			lblSchema_Value = new JLabel();
			lblSchema_Value.setText("SYSDBA");
			lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints5.gridy = 1;
			lblSchema = new JLabel();
			lblSchema.setText("当前模式：");
			lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(10, 20, 0, 0);
			gridBagConstraints4.gridy = 0;
			// The text set here is only a placeholder; init replaces it with the node's database,
			// and likewise the schema label with the node's schema.
			lblDBName_Value = new JLabel();
			lblDBName_Value.setText("SYSTEM");
			lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints3.gridy = 0;
			lblDBName = new JLabel();
			lblDBName.setText("当前库：");
			lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblDBName, gridBagConstraints3);
			jContentPane.add(lblDBName_Value, gridBagConstraints4);
			jContentPane.add(lblSchema, gridBagConstraints5);
			jContentPane.add(lblSchema_Value, gridBagConstraints6);
			jContentPane.add(lblType, gridBagConstraints7);
			jContentPane.add(lblType_Value, gridBagConstraints8);
			jContentPane.add(lblCondition, gridBagConstraints9);
			jContentPane.add(getJScrollPane(), gridBagConstraints10);
			jContentPane.add(getBtnClear(), gridBagConstraints11);
			jContentPane.add(getBtnOk(), gridBagConstraints12);
			jContentPane.add(getBtnReset(), gridBagConstraints13);
			
			// The style is applied after every child has been added to the panel.
			jPanelStyle_2.setStyle(jContentPane);
		}
		
		return jContentPane;
	}
	
	private JScrollPane getJScrollPane(){
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}
	
	private JTable getJTable(){
		if(jTable == null){
			jTable = new JTable();
			
			jTableStyle_3.setStyle(jTable);
			
			jTable.addMouseListener(new MouseAdapter() {
				// Emptying the shared combo on press keeps the other row's operator list from
				// showing before mouseReleased installs the right one.
				public void mousePressed(MouseEvent e) {
					if(jTable.getSelectedColumn()==1)
						comboOption.setModel(new DefaultComboBoxModel());
				}
				
				// The first row offers text operators, the second row date comparisons
				public void mouseReleased(MouseEvent e) {
					if(jTable.getSelectedColumn()==1){
						DefaultComboBoxModel model;
						if(jTable.getSelectedRow()==0)
							model = new DefaultComboBoxModel(new String[]{"","等于","包含","不包含"});
						else
							model = new DefaultComboBoxModel(new String[]{"","等于","小于","小于等于","大于","大于等于","介于","不介于"});
						// Preselecting the cell's stored operator makes the editor open on the
						// current choice rather than on the blank first entry.
						model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(),1));
						comboOption.setModel(model);
					}
				}
			});
		}
		
		return jTable;
	}
	
	private JComboBox getComboOption(){
		if(comboOption == null){
			comboOption = new JComboBox();
			comboOption.setBackground(Color.white);
			comboOption.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		
		return comboOption;
	}
	
	private JButton getBtnClear(){
		if (btnClear == null) {
			btnClear = new JButton();
			btnClear.setText("清除筛选器(D)");
			btnClear.setMnemonic(KeyEvent.VK_D);
			btnClear.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClear.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// removeEditor drops any open edit without committing it, so a half-typed
					// value cannot land on top of the cleared cells. Column 0 is left untouched.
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
	
	private JButton getBtnOk(){
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(jTable.isEditing()){
						// Committing the open edit first means a value still being typed is seen
						// by check and included in the saved array.
						jTable.getCellEditor().stopCellEditing();
					}
					if(!check())
						return ;
					// A new array is built rather than the one getFilter returned, filled in the
					// same row and column layout that init read. Calling toString on each cell
					// requires every cell to be non-null.
					String filter[][] = new String[2][3];
					filter[0][0] = jTable.getValueAt(0, 0).toString();
					filter[0][1] = jTable.getValueAt(0, 1).toString();
					filter[0][2] = jTable.getValueAt(0, 2).toString();
					filter[1][0] = jTable.getValueAt(1, 0).toString();
					filter[1][1] = jTable.getValueAt(1, 1).toString();
					filter[1][2] = jTable.getValueAt(1, 2).toString();
					
					VBNode.setFilter(filter);
					// The dialog is disposed before the tree is refreshed.
					getCurrentDialog().dispose();
					refresh();
				}
			});
		}
		
		return btnOk;
	}
	
	/**
	 * Warns, moves the selection to the offending cell and returns false at the first rule that
	 * fails. The rules run in order: row 0 operator/value pairing, row 1 pairing, the comma needed
	 * by range operators, then the date format of row 1's value. An operator and value that are
	 * both blank pass.
	 */
	private boolean check(){
		if(jTable.getValueAt(0, 1).toString().equals("")&&!jTable.getValueAt(0, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 1, false, false);
			return false;
		}
		if(!jTable.getValueAt(0, 1).toString().equals("")&&jTable.getValueAt(0, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 2, false, false);
			return false;
		}
		if(jTable.getValueAt(1, 1).toString().equals("")&&!jTable.getValueAt(1, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 1, false, false);
			return false;
		}
		if(!jTable.getValueAt(1, 1).toString().equals("")&&jTable.getValueAt(1, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		}
		// Range operators need two dates separated by a comma
		if((jTable.getValueAt(1, 1).toString().equals("介于")||jTable.getValueAt(1, 1).toString().equals("不介于"))&&
				!(jTable.getValueAt(1, 2).toString().indexOf(",")!=-1)){
			// The message shows the database date format twice, joined by a comma, as the required
			// input shape.
			JOptionPane.showMessageDialog(getCurrentDialog(), "输入格式要求："+Application.getDb_dateformat()+","+Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		}
		// Only row 1's value is date-checked; row 0 accepts any text. A value containing a comma
		// is split at its first comma and each half is checked, whatever the operator. For
		// example, "A,B" checks "A" and "B", while "A,B,C" checks "A" and "B,C".
		if(!jTable.getValueAt(1, 1).toString().equals("")&&!jTable.getValueAt(1, 2).toString().equals("")){
			if(jTable.getValueAt(1, 2).toString().indexOf(",")==-1){
				if(!Application.isValidDate(jTable.getValueAt(1, 2).toString())){
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："+jTable.getValueAt(1, 2).toString()+"日期格式错误!要求格式："+Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}else{
				if(!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")))){
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："+jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(","))+
							"日期格式错误!要求格式："+Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}	
				if(!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",")+1, jTable.getValueAt(1, 2).toString().length()))){
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："+jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",")+1, jTable.getValueAt(1, 2).toString().length())+
							"日期格式错误!要求格式："+Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}
		}
		return true;
	}
	
	private JButton getBtnReset(){
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		
		return btnReset;
	}
	
	/**
	 * Lets the anonymous listeners reach the dialog, since inside them this refers to the
	 * listener.
	 */
	private UDTBodyFilterDialog getCurrentDialog(){
		return this;
	}
	
	// Reselects and re-expands the node so the tree reloads its filtered children
	private void refresh(){
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Does nothing when the selected node is not this dialog's node.
		if(currentPath.getLastPathComponent()==VBNode){
			// Selecting the parent and then the path again produces real selection changes, even
			// though the node was already selected.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			// Collapsing first means expandPath acts on a closed node.
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}
}
