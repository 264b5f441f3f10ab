/*
 * Shows a non-modal dialog for editing the two-row filter (attribute, operator, value) kept on a
 * VirtualIndexNode. init copies the node's filter into a table model. The operator column is
 * edited through a single shared combo box whose choice list is replaced on each mouse click,
 * depending on the row. The OK button commits any edit in progress and checks the rows with check.
 * It then writes a fresh 2x3 String array back through setFilter, disposes the dialog and calls
 * refresh so the object tree shows the node again.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualIndexNode;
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
 * The constructor builds, fills and shows the dialog, so callers only create it. Because it is
 * non-modal, creating it does not wait for the user.
 */
public class IndexFilterDialog extends BaseDialogAction {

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
	private JTableStyle_3 jTableStyle_3  = new JTableStyle_3();
	/**
	 * This node is both the source of the initial filter and the target of setFilter. Its
	 * getFilter must return at least two rows of three cells.
	 */
	private VirtualIndexNode VINode;
	private Vector<Vector<Object>> data;
	/**
	 * Working row vector, reused in init: it is replaced by a new Vector before the second row is
	 * built, so the two rows are separate objects.
	 */
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;

	/**
	 * 构造方法
	 * @param owner
	 */
	public IndexFilterDialog(Frame owner,VirtualIndexNode VINode) {
		super(owner);
		this.VINode = VINode;
		initialize();
	}

	/**
	 * 初始化
	 */
	private void initialize() {
		// The size is the screen size minus the taskbar insets and the configured border. For
		// example, a width of 1920 with left and right insets of 0 and a border width of 20 gives
		// a width of 1900.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth() , 
				Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		setTitle("筛选器 - 索引");		
		setModal(false);
		setResizable(false);
		// The content pane must be built before init. The value labels and jTable are created only
		// in getJContentPane and its getters, so running init first would dereference null fields.
		setContentPane(getJContentPane());		
		this.init();
		this.setVisible(true);
	}
	
	/**
	 * 初始化控件数据
	 */
	private void init(){	
	//	这里的处理顺序不要轻易改变
		lblDBName_Value.setText(VINode.getCurrentDatabase());
		lblSchema_Value.setText(VINode.getCurrentSchema());	
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();		
		rowdata = new Vector<Object>();
		// Row 0 takes cells [0][0..2] of the node's filter as they are, so the attribute name in
		// column 0 comes from the node, not from this dialog.
		rowdata.add(VINode.getFilter()[0][0]);
		rowdata.add(VINode.getFilter()[0][1]);
		rowdata.add(VINode.getFilter()[0][2]);
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add(VINode.getFilter()[1][0]);
		rowdata.add(VINode.getFilter()[1][1]);
		rowdata.add(VINode.getFilter()[1][2]);
		data.add(rowdata);	
		column.add("属性");
		column.add("运算符");
		column.add("值");				
		// The column vector is filled before the model is created, giving three columns:
		// attribute, operator and value.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		// The same combo box edits the operator cell in both rows. Its choices are set per row by
		// the mouse listener in getJTable.
		jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(getComboOption()));
	}
	
	/**
	 * Table model where column 0 (the attribute) is read-only and the operator and value columns
	 * are editable in every row.
	 */
	private class CurrentTableModel extends EditableTableModel{

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}	
		
		@Override
		public boolean isCellEditable(int row, int column) {
			if(column == 0){
				return false;
			}else{
				return true;
			}			
		}
	}
	
	/**
	 * 窗体
	 * @return
	 */
	private JPanel getJContentPane() {
		// Built once and cached. The labels it creates are the ones init later writes into.
		if (jContentPane == null) {

			// All three buttons share grid cell (1, 5) anchored EAST. Right insets of 10, 95 and
			// 180 place them side by side: close at the far right, then OK, then clear.
			GridBagConstraints GridBagConstraints28 = new GridBagConstraints();
			GridBagConstraints28.gridx = 1;
			GridBagConstraints28.anchor = GridBagConstraints.EAST;
			GridBagConstraints28.insets = new Insets(0, 0, 10, 10);
			GridBagConstraints28.gridy = 5;

			GridBagConstraints GridBagConstraints27 = new GridBagConstraints();
			GridBagConstraints27.gridx = 1;
			GridBagConstraints27.anchor = GridBagConstraints.EAST;
			GridBagConstraints27.insets = new Insets(0, 0, 10, 95);
			GridBagConstraints27.gridy = 5;

			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 1;
			gridBagConstraints19.anchor = GridBagConstraints.EAST;
			gridBagConstraints19.insets = new Insets(0, 0, 10, 180);
			gridBagConstraints19.gridy = 5;

			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			// The table spans both columns and takes all extra space (weights 1.0), so it grows
			// with the dialog while the labels keep their size.
			gridBagConstraints17.fill = GridBagConstraints.BOTH;
			gridBagConstraints17.gridy = 4;
			gridBagConstraints17.weightx = 1.0D;
			gridBagConstraints17.weighty = 1.0D;
			gridBagConstraints17.gridwidth = 2;
			gridBagConstraints17.insets = new Insets(0, 10, 10, 10);
			gridBagConstraints17.gridx = 0;

			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints16.gridy = 3;
			lblCondition = new JLabel();
			lblCondition.setText("筛选条件：");
			lblCondition.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints15.gridy = 2;
			lblType_Value = new JLabel();
			lblType_Value.setText("索引");
			lblType_Value.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints14.gridy = 2;
			lblType = new JLabel();
			lblType.setText("当前类型：");
			lblType.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints13.gridy = 1;
			lblSchema_Value = new JLabel();
			// init overwrites this text with the node's current schema.
			lblSchema_Value.setText("SYSDBA");
			lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints12.gridy = 1;
			lblSchema = new JLabel();
			lblSchema.setText("当前模式：");
			lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(10, 20, 0, 0);
			gridBagConstraints11.gridy = 0;
			lblDBName_Value = new JLabel();
			// init overwrites this text with the node's current database.
			lblDBName_Value.setText("SYSTEM");
			lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints9.gridy = 0;
			lblDBName = new JLabel();
			lblDBName.setText("当前库：");
			lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblDBName, gridBagConstraints9);			
			jContentPane.add(lblDBName_Value, gridBagConstraints11);
			jContentPane.add(lblSchema, gridBagConstraints12);			
			jContentPane.add(lblSchema_Value, gridBagConstraints13);
			jContentPane.add(lblType, gridBagConstraints14);
			jContentPane.add(lblType_Value, gridBagConstraints15);
			jContentPane.add(lblCondition, gridBagConstraints16);
			jContentPane.add(getJScrollPane(), gridBagConstraints17);
			jContentPane.add(getBtnClear(), gridBagConstraints19);
			jContentPane.add(getBtnOk(), GridBagConstraints27);
			jContentPane.add(getBtnReset(), GridBagConstraints28);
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
	 * 表
	 * @return
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();	
			jTableStyle_3.setStyle(jTable);
			// The combo's contents are tied to the selected row. When column 1 is selected, a
			// press empties the choice list and the release installs the list for that row.
			jTable.addMouseListener(new MouseAdapter(){

				@Override
				public void mousePressed(MouseEvent e) {

					if(jTable.getSelectedColumn() == 1){
						comboOption.setModel(new DefaultComboBoxModel());
					}

				}

				@Override
				public void mouseReleased(MouseEvent e) {
					if(jTable.getSelectedColumn() == 1){
						DefaultComboBoxModel model;
						// Row 0 gets the matching operators. Any other row gets the comparison
						// list, which includes the two range operators "介于" and "不介于" that check
						// treats as a comma-separated pair of dates.
						if(jTable.getSelectedRow() == 0){
							String[] str = new String[]{"","等于","包含","不包含"};
							model = new DefaultComboBoxModel(str);
						}else{
							String[] str = new String[]{"","等于","小于","小于等于","大于","大于等于","介于","不介于"};
							model = new DefaultComboBoxModel(str);
						}
						// Preselects the cell's current operator so opening the editor does not
						// change it.
						model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
						comboOption.setModel(model);
					}
				}
			});
		}
		return jTable;
	}

	/**
	 * 下拉框
	 * @return
	 */
	private JComboBox getComboOption(){
		if(comboOption == null){
			comboOption = new JComboBox();
			comboOption.setBackground(Color.white);	
			comboOption.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboOption;
	}

	/**
	 * 清除按钮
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
					// Drops any edit in progress without saving it, so a live editor cannot write
					// its value back over the cleared cells. Column 0 is left as it is.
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
	 * OK按钮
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
					// Commits a half-typed value first; otherwise getValueAt would still return
					// the cell's previous contents.
					if(jTable.isEditing())jTable.getCellEditor().stopCellEditing();
					if(check()){
						// A new array is built from the table's current text and handed to the
						// node, instead of changing the array the dialog was loaded from.
						String[][] filter = new String[2][3];
						filter[0][0]=jTable.getValueAt(0, 0).toString();
						filter[0][1]=jTable.getValueAt(0, 1).toString();
						filter[0][2]=jTable.getValueAt(0, 2).toString();
						filter[1][0]=jTable.getValueAt(1, 0).toString();
						filter[1][1]=jTable.getValueAt(1, 1).toString();
						filter[1][2]=jTable.getValueAt(1, 2).toString();
						VINode.setFilter(filter);
						// The dialog is closed before refresh, so the tree update happens after
						// the window is gone.
						getCurrentDialog().dispose();
						refresh();	
					}					
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * Returns true only if every rule holds. On the first broken rule it shows a warning, moves
	 * the selection to the cell at fault and returns false. In each row the operator and value
	 * must be both empty or both filled. Row 1 has extra date rules: a range operator needs a
	 * comma in its value, and any non-empty row-1 value is checked with Application.isValidDate,
	 * either as a whole or as the two parts around the first comma.
	 */
	private boolean check(){			
		if(jTable.getValueAt(0, 1).toString().equals("") && !jTable.getValueAt(0, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 1, false, false);
			return false;
		}else if(!jTable.getValueAt(0, 1).toString().equals("") && jTable.getValueAt(0, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 2, false, false);
			return false;
		}else if(jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 1, false, false);
			return false;
		}else if(!jTable.getValueAt(1, 1).toString().equals("") && jTable.getValueAt(1, 2).toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);
			return false;
		}
		
		// A range operator needs a value of the form first,second. A value without a comma is
		// rejected here, before any date parsing.
		if((jTable.getValueAt(1, 1).toString().equals("介于") || jTable.getValueAt(1, 1).toString().equals("不介于")) && jTable.getValueAt(1, 2).toString().indexOf(",") == -1){
			JOptionPane.showMessageDialog(getCurrentDialog(), "输入格式要求：" + Application.getDb_dateformat() + "," + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(1, 2, false, false);			
			return false;
		}else{
			// This runs for every non-empty operator in row 1, not only the range ones. So a comma
			// in the value always makes both parts be checked as dates.
			if(!jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals("")){
				if(jTable.getValueAt(1, 2).toString().indexOf(",") == -1){
					if(!Application.isValidDate(jTable.getValueAt(1, 2).toString())){	
						JOptionPane.showMessageDialog(getCurrentDialog(), "输入值：" + jTable.getValueAt(1, 2).toString() + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
						jTable.changeSelection(1, 2, false, false);			
						return false;
					}
				}else{
					// Text before the first comma: for "A,B" this checks "A".
					if(!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")))){
						JOptionPane.showMessageDialog(getCurrentDialog(), "输入值：" + jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")) + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
						jTable.changeSelection(1, 2, false, false);			
						return false;
					}else if(!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",")+1, jTable.getValueAt(1, 2).toString().length()))){
						JOptionPane.showMessageDialog(getCurrentDialog(), "输入值：" + jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",")+1, jTable.getValueAt(1, 2).toString().length()) + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
						jTable.changeSelection(1, 2, false, false);			
						return false;
					}
					
				}
			}
		}
		return true;
	}
	
	/**
	 * 关闭按钮
	 * @return
	 */
	private JButton getBtnReset() {
		// Despite its name, this button only closes the dialog. Edits are dropped and the node's
		// filter stays as it was.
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
	 * 返回当前对话框
	 * @return 当前对话框
	 */
	private IndexFilterDialog getCurrentDialog(){
		return this;
	}
	
	/**
	 * Acts only when the tree's selected path ends at this node. Selecting the parent and then the
	 * path again, and collapsing and then expanding it, makes the tree fire selection and
	 * expansion events for the node once more after its filter has changed.
	 */
	private void refresh(){
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if(currentPath.getLastPathComponent() == VINode){
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
			
		}
	}

}
