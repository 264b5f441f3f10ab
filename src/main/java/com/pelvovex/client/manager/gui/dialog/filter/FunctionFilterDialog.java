/*
 * Shows a non-modal window for editing the two-row filter of a VirtualFunctionNode. The node's 2x3
 * filter array becomes a table of attribute, operator and value. OK commits the edits, validates
 * them, writes a new array back to the node and refreshes the main object tree. Construction
 * builds the widgets, loads the node's filter and shows the window, so init must run only after
 * getJContentPane has created the labels and table. A single combo box is shared as the operator
 * editor for both rows, and its options are swapped per row on each mouse press and release.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualFunctionNode;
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

public class FunctionFilterDialog  extends BaseDialogAction {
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
	 * Node whose filter is shown and replaced; it also supplies the database and schema names
	 * shown at the top.
	 */
	private VirtualFunctionNode VFNode = null;
	/**
	 * Table rows backing the model: index 0 and 1 mirror getFilter()[0] and [1], each holding
	 * attribute, operator and value.
	 */
	private Vector<Vector<Object>> data = null;
	/**
	 * Scratch row reused by init to build each table row in turn.
	 */
	private Vector<Object> rowdata = null;
	private Vector<Object> column = null;
	private CurrentTableModel currentTableModel = null;

	public FunctionFilterDialog(Frame owner,VirtualFunctionNode node) {
		super(owner);
		this.VFNode = node;
		initialize(); 
	}
	
	/**
	 * The size fills the screen minus the taskbar and other screen insets, then minus the client's
	 * configured border width and height. setVisible is the last step, so the constructor does not
	 * return until the dialog is built and showing.
	 */
	private void initialize() {
		java.awt.Insets extendFrameInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		this.setSize(Application.screenWidth - extendFrameInsets.left - extendFrameInsets.right - Application.getClientProp().getBorderWidth(),Application.screenHeight - extendFrameInsets.top - extendFrameInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("筛选器 - 存储函数");
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		init();
		this.setVisible(true);
	}

	/**
	 * Expects getFilter() to return at least two rows of at least three entries. Cell values are
	 * stored as returned, and the OK handler later calls toString on every cell, so a null entry
	 * there would fail. The operator column's editor is the shared combo, whose item list the
	 * table's mouse listener fills in.
	 */
	private void init(){
		lblDBName_Value.setText(this.VFNode.getCurrentDatabase());
		lblSchema_Value.setText(this.VFNode.getCurrentSchema());
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		rowdata =  new Vector<Object>();
		rowdata.add(this.VFNode.getFilter()[0][0]);
		rowdata.add(this.VFNode.getFilter()[0][1]);
		rowdata.add(this.VFNode.getFilter()[0][2]);
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add(this.VFNode.getFilter()[1][0]);
		rowdata.add(this.VFNode.getFilter()[1][1]);
		rowdata.add(this.VFNode.getFilter()[1][2]);
		data.add(rowdata);
		column.add("属性");
		column.add("运算符");
		column.add("值");
		currentTableModel = new CurrentTableModel(data,column);
		jTable.setModel(currentTableModel);	
		jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(getComboOption()));
	}
	
	/**
	 * Keeps the attribute column (0) read-only so a row's attribute always stays the one loaded
	 * from the node; operator and value cells stay editable.
	 */
	private class CurrentTableModel extends EditableTableModel{
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column){
			super(data,column);
		}
		public boolean isCellEditable(int row, int column) {
			if(column == 0){
				return false;
			}else{
				return true;
			}
		}
	}	
	/**
	 * Lays out a GridBagLayout with labels in rows 0 to 3, the table in row 4 spanning both
	 * columns and growing with the window, and all three buttons in cell (1,5). The buttons share
	 * that cell and are anchored east with right insets of 10, 95 and 180. That places Close at
	 * the far right, OK left of it and Clear leftmost. The default label texts are overwritten by
	 * init for the database and schema values.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
					
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.EAST;
			gridBagConstraints8.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints8.gridy = 5;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.anchor = GridBagConstraints.EAST;
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints7.gridy = 5;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.insets = new Insets(0, 0, 10, 180);
			gridBagConstraints6.gridy = 5;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 4;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridwidth = 2;
			gridBagConstraints5.insets = new Insets(0, 10, 10, 10);
			gridBagConstraints5.gridx = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints4.gridy = 3;
			lblCondition = new JLabel();
			lblCondition.setText("筛选条件：");
			lblCondition.setFont(new Font("Dialog", Font.PLAIN, 12));	
			
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints3.gridy = 2;
			lblType_Value = new JLabel();
			lblType_Value.setText("存储函数");
			lblType_Value.setFont(new Font("Dialog", Font.PLAIN, 12));	
			
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints2.gridy = 2;
			lblType = new JLabel();
			lblType.setText("当前类型：");
			lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints1.gridy = 1;
			lblSchema_Value = new JLabel();
			lblSchema_Value.setText("SYSDBA");
			lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints.gridy = 1;
			lblSchema = new JLabel();
			lblSchema.setText("当前模式：");
			lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
			gridBagConstraints0.gridx = 1;
			gridBagConstraints0.anchor = GridBagConstraints.WEST;
			gridBagConstraints0.insets = new Insets(10, 20, 0, 0);
			gridBagConstraints0.gridy = 0;
			lblDBName_Value = new JLabel();
			lblDBName_Value.setText("SYSTEM");
			lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
			gridBagConstraints_1.gridx = 0;
			gridBagConstraints_1.anchor = GridBagConstraints.WEST;
			gridBagConstraints_1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints_1.gridy = 0;
			lblDBName = new JLabel();
			lblDBName.setText("当前库：");
			lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblDBName, gridBagConstraints_1);
			jContentPane.add(lblDBName_Value, gridBagConstraints0);
			jContentPane.add(lblSchema, gridBagConstraints);
			jContentPane.add(lblSchema_Value, gridBagConstraints1);
			jContentPane.add(lblType, gridBagConstraints2);
			jContentPane.add(lblType_Value, gridBagConstraints3);
			jContentPane.add(lblCondition, gridBagConstraints4);
			jContentPane.add(getJScrollPane(), gridBagConstraints5);
			jContentPane.add(getBtnClear(), gridBagConstraints6);
			jContentPane.add(getBtnOk(), gridBagConstraints7);
			jContentPane.add(getBtnReset(), gridBagConstraints8);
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
	

	/**
	 * The listener refers to comboOption, which init creates before the dialog becomes visible, so
	 * the field is set before any mouse event can arrive.
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
			jTable.addMouseListener(new MouseAdapter(){
				// Pressing in the operator column first empties the combo's model, so options from
				// the other row are never left on display.
				public void mousePressed(MouseEvent e){
					if(jTable.getSelectedColumn() == 1){
						comboOption.setModel(new DefaultComboBoxModel());
					}
				}
				// On release the operator list depends on the row. Row 0 gets the empty, equals,
				// contains and not-contains choices. Row 1 gets empty, the comparisons and the two
				// range operators, which check later treats as needing a comma-separated pair. The
				// cell's current operator is preselected in the new model.
				public void mouseReleased(MouseEvent e){
					if(jTable.getSelectedColumn() == 1){
						if(jTable.getSelectedRow() == 0){
							String[] items = {"","等于","包含","不包含"};
							DefaultComboBoxModel model = new DefaultComboBoxModel(items);
							model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
							comboOption.setModel(model);
						}else{
							String[] items = {"","等于","小于","小于等于","大于","大于等于","介于","不介于"};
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

	private JComboBox getComboOption() {
		if(comboOption == null){
			comboOption = new JComboBox();
			
			comboOption.setBackground(Color.white);
			comboOption.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboOption;
	}

	/**
	 * Clearing empties only the operator and value cells of both rows; the attribute column is
	 * left unchanged.
	 */
	private JButton getBtnClear() {
		if (btnClear == null) {
			btnClear = new JButton();
			btnClear.setText("清除筛选器(D)");
			btnClear.setMnemonic(KeyEvent.VK_D);
			btnClear.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClear.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Discards any open editor first; otherwise the value it holds could be
					// written back into a cell after it has been cleared.
					jTable.removeEditor();
					jTable.setValueAt("",0,1);
					jTable.setValueAt("",0,2);
					jTable.setValueAt("",1,1);
					jTable.setValueAt("",1,2);	
				}
			});
		}
		return btnClear;
	}

	/**
	 * Commits any pending edit, then validates. If validation passes it builds a new 2x3 array
	 * from the table text, hands it to the node, closes the dialog and refreshes the tree. If
	 * validation fails the dialog stays open with the offending cell selected.
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Without stopping the editor, text still being typed would be missing from
					// getValueAt, and both check and the saved filter would see the old value.
					if(jTable.isEditing()){
						jTable.getCellEditor().stopCellEditing();
					}
					if(check()){
						String[][] filter = new String[2][3];
						filter[0][0] = jTable.getValueAt(0, 0).toString();
						filter[0][1] = jTable.getValueAt(0, 1).toString();
						filter[0][2] = jTable.getValueAt(0, 2).toString();
						filter[1][0] = jTable.getValueAt(1, 0).toString();
						filter[1][1] = jTable.getValueAt(1, 1).toString();
						filter[1][2] = jTable.getValueAt(1, 2).toString();
						VFNode.setFilter(filter);
						getCurrentDialog().dispose();
						refresh();		
					}
				}	
			});
		}
		return btnOk;
	}

	/**
	 * Returns false at the first failed rule, after showing a warning and selecting the cell to
	 * fix. Rules apply in order. Within each row, the operator and value must be both empty or
	 * both filled, checked for row 0 and then row 1. For row 1, a range operator requires a comma
	 * in the value. Finally, any filled row 1 value must hold valid dates in the application's
	 * date format.
	 */
	private boolean check(){
		
		if(jTable.getValueAt(0, 1).toString().equals("") && ! jTable.getValueAt(0, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(),"运算符不能为空","警告",JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 1, false, false);
			return false;
		}else 
			if(!jTable.getValueAt(0, 1).toString().equals("") && jTable.getValueAt(0, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(),"值不能为空","警告",JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 2, false, false);
			return false;
		}else if(jTable.getValueAt(1, 1).toString().equals("") && ! jTable.getValueAt(1, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(),"运算符不能为空","警告",JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 1, false, false);
			return false;
		}else if(! jTable.getValueAt(1, 1).toString().equals("") && jTable.getValueAt(1, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(),"值不能为空","警告",JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		}else if(jTable.getValueAt(1, 1).toString().equals("介于") || jTable.getValueAt(1, 1).toString().equals("不介于")){
			if(jTable.getValueAt(1, 2).toString().indexOf(",") == -1){
				JOptionPane.showMessageDialog(getCurrentDialog(),"输入格式要求：" + Application.getDb_dateformat() + "," + Application.getDb_dateformat(),"警告",JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(1,2, false, false);
				return false;
			}			
		}
		// Row 1 values are always parsed as dates. Without a comma the whole text is checked as
		// one date. With a comma it is split at the first comma, and both parts are checked,
		// whatever operator is chosen.
		if(!jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals("")){
			if(jTable.getValueAt(1, 2).toString().indexOf(",") == -1){
				if(!Application.isValidDate(jTable.getValueAt(1, 2).toString())){
					JOptionPane.showMessageDialog(getCurrentDialog(),"输入值：" + jTable.getValueAt(1, 2).toString() + "日期格式错误!要求格式：" + Application.getDb_dateformat(),"警告",JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}else{
				// For a value such as d1,d2, the text before the first comma, d1, is checked here.
				if(!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")))){
					JOptionPane.showMessageDialog(getCurrentDialog(),"输入值：" + jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")) + "日期格式错误!要求格式：" + Application.getDb_dateformat(),"警告",JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
				// Checks everything after the first comma, d2 in d1,d2. For x,y,z this part is y,z
				// and is checked as a single date.
				if(!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",") + 1,jTable.getValueAt(1, 2).toString().length()))){
					JOptionPane.showMessageDialog(getCurrentDialog(),"输入值：" + jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",") + 1,jTable.getValueAt(1, 2).toString().length()) + "日期格式错误!要求格式：" + Application.getDb_dateformat(),"警告",JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Despite its name, this button only closes the dialog; the node's filter is left unchanged.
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
	 * Gives the anonymous listeners a handle on the dialog, since inside them this refers to the
	 * listener.
	 */
	private FunctionFilterDialog getCurrentDialog(){
		return this;
	}
	
	/**
	 * Acts only when the main tree's current selection is this node. Selecting the parent and then
	 * the node again produces a real selection change, which reselecting the same path alone would
	 * not. Collapsing and expanding the path then shows the node's children again after the new
	 * filter is set.
	 */
	private void refresh(){
		TreePath path = Application.getMainObjectTree().getSelectionPath();
		if(path.getLastPathComponent() == this.VFNode){	
			Application.getMainObjectTree().setSelectionPath(path.getParentPath());
			Application.getMainObjectTree().setSelectionPath(path);
			Application.getMainObjectTree().collapsePath(path);
			Application.getMainObjectTree().expandPath(path);												
		}
	}
	
	
}
