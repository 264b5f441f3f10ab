/*
 * Shows a non-modal Swing dialog for editing the two-row filter stored on a synonym tree node. The
 * constructor keeps the node and calls initialize, which sizes the window, builds the widgets, and
 * then calls init to copy the node's 2×3 filter array into the table before showing it. Each
 * operator cell uses one shared combo box, and its choices are refilled for the row when the mouse
 * is released. On confirm, a pending edit is committed and check validates both rows. The filter
 * is then written back to the node, the dialog is disposed, and the tree selection is refreshed.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualSynonymNode;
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
 * 同义词筛选器对话框
 */
public class SynonymFilterDialog extends BaseDialogAction{
    
    /**
     * 隐藏的UID
     */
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
	 * 运算符的选择
	 */
	private JComboBox comboOption = null;
	
	private JButton btnClear = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	
	//组件样式
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2(); 
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	
    /**
     * Node whose filter is loaded in init and replaced when the user confirms; the current
     * database and schema labels are also read from it.
     */
    private VirtualSynonymNode VSNode;
    /**
     * Table rows handed to the model; rowdata is a scratch reference used only while the rows are
     * built in init.
     */
    private Vector<Vector<Object>> data;
    private Vector<Object> rowdata ;
    private Vector<Object> column;
    
    //表模型类
    private CurrentTableModel currentTableModel;
    
	/**
	 * This is the default constructor
	 * @param owner
	 * @param VSNode
	 */
	public SynonymFilterDialog(Frame owner, VirtualSynonymNode VSNode){
		super(owner);
		this.VSNode = VSNode;
		// initialize ends with setVisible(true), so the dialog is already on screen when the
		// constructor returns; being non-modal, it does not block the caller.
		initialize();
	}

	/**
	 * This method initializes this
	 * @return void
	 */
	private void initialize() {
	    //获取屏幕的Insets
        Insets insets=Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());  
	    // The window fills the screen minus taskbar insets and a configured border. For example, a
	    // 1920-pixel screen width with insets of 0 and a border width of 20 gives a width of 1900.
	    this.setSize(Application.screenWidth-insets.left-insets.right-Application.getClientProp().getBorderWidth(), 
        		Application.screenHeight-insets.top-insets.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("筛选器 - 同义词");
		this.setModal(false);
		this.setResizable(false);
		// The content pane must be built before init, because init writes to lblDBName_Value and
		// jTable, and both are created only inside getJContentPane.
		this.setContentPane(getJContentPane());
		init();
		this.setVisible(true);
	}
	
	/**
	 * 初始化当前库、模式以及筛选条件表格
	 */
	private void init() {
		// These overwrite the placeholder texts "SYSTEM" and "SYSDBA" that getJContentPane puts in
		// the value labels.
		this.lblDBName_Value.setText(VSNode.getCurrentDatabase());	//设置初始化当前数据库
		this.lblSchema_Value.setText(VSNode.getCurrentSchema());		//设置初始化当前模式
		
		data   = new Vector<Vector<Object>>();
	    column = new Vector<Object>();
	    rowdata = new Vector<Object>();
	    // Row 0 of the node's filter becomes table row 0: attribute, operator, value. getFilter()
	    // must return at least two rows of at least three entries, or indexing throws.
	    rowdata.add(VSNode.getFilter()[0][0]);
	    rowdata.add(VSNode.getFilter()[0][1]);
	    rowdata.add(VSNode.getFilter()[0][2]);
	    data.add(rowdata);
	    // A fresh vector is needed because data still holds the first row; adding to the same
	    // object would alias both rows.
	    rowdata = new Vector<Object>();
	    rowdata.add(VSNode.getFilter()[1][0]);
	    rowdata.add(VSNode.getFilter()[1][1]);
	    rowdata.add(VSNode.getFilter()[1][2]);
	    data.add(rowdata);
	    column.add("属性");column.add("运算符");column.add("值");
	    currentTableModel = new CurrentTableModel(data,column);
	    // Setting the model rebuilds the table's columns, so the combo editor for column 1 can
	    // only be installed after this call; otherwise it would be attached to a column that is
	    // then thrown away.
	    jTable.setModel(currentTableModel);
	    
	    //运算符选择的JComboBox
  		jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(getComboOption()));
	}
	
    /**
     * 自定义类实现数据载入
     *
     */
    private class CurrentTableModel extends EditableTableModel{
    	
    	/**
		 * 隐藏的ID
		 */
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column){
    		super(data,column);
    	}
    	
    	/**
    	 * Column 0 holds the attribute name that the filter row applies to, so only the operator
    	 * and value columns can be edited.
    	 */
    	@Override
    	public boolean isCellEditable(int row,int column){
    		if (column == 0){
    			return false;
    		}else
    			return true;
    	}
    	
    }
	
	/**
	 * 这个方法的初始化对象jContentPane
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null){
			// All three buttons share cell (1,5) and are anchored EAST. They sit side by side only
			// because their right insets differ: 10, 95 and 180 for Close, OK and Clear. Changing
			// a button's width may require retuning these insets.
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 1;
			gridBagConstraints19.anchor = GridBagConstraints.EAST;
			gridBagConstraints19.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints19.gridy = 5;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 1;
			gridBagConstraints18.anchor = GridBagConstraints.EAST;
			gridBagConstraints18.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints18.gridy = 5;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 1;
			gridBagConstraints17.anchor = GridBagConstraints.EAST;
			gridBagConstraints17.insets = new Insets(0, 0, 10, 180);
			gridBagConstraints17.gridy = 5;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			// The table's scroll pane spans both grid columns and carries all the weight, so it
			// takes any extra space in the dialog.
			gridBagConstraints16.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.gridy = 4;
			gridBagConstraints16.weightx = 1.0;
			gridBagConstraints16.weighty = 1.0;
			gridBagConstraints16.gridwidth = 2;
			gridBagConstraints16.insets = new Insets(0, 10, 10, 10);
			gridBagConstraints16.gridx = 0;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints15.gridy = 3;
			lblCondition = new JLabel();
			lblCondition.setText("筛选条件：");
			lblCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints10.gridy = 2;
			lblType_Value = new JLabel();
			lblType_Value.setText("同义词");
			lblType_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints9.gridy = 2;
			lblType = new JLabel();
			lblType.setText("当前类型：");
			lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints8.gridy = 1;
			lblSchema_Value = new JLabel();
			lblSchema_Value.setText("SYSDBA");
			lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints3.gridy = 1;
			lblSchema = new JLabel();
			lblSchema.setText("当前模式：");
			lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 0);
			gridBagConstraints2.gridy = 0;
			lblDBName_Value = new JLabel();
			lblDBName_Value.setText("SYSTEM");
			lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.gridy = 0;
			lblDBName = new JLabel();
			lblDBName.setText("当前库：");
			lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblDBName, gridBagConstraints1);
			jContentPane.add(lblDBName_Value, gridBagConstraints2);
			jContentPane.add(lblSchema, gridBagConstraints3);
			jContentPane.add(lblSchema_Value, gridBagConstraints8);
			jContentPane.add(lblType, gridBagConstraints9);
			jContentPane.add(lblType_Value, gridBagConstraints10);
			jContentPane.add(lblCondition, gridBagConstraints15);
			// getJScrollPane creates jTable through getJTable, which is why jTable is non-null
			// once the content pane exists.
			jContentPane.add(getJScrollPane(), gridBagConstraints16);
			jContentPane.add(getBtnClear(), gridBagConstraints17);
			jContentPane.add(getBtnOk(), gridBagConstraints18);
			jContentPane.add(getBtnReset(), gridBagConstraints19);
			//jPanel样式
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
			//jScrollPane样式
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
			//jTable样式
			jTableStyle_3.setStyle(jTable);
			// The combo box is the single editor for column 1, so its choices are swapped per row.
			// Press empties the list, and release loads the operators that fit the clicked row.
			jTable.addMouseListener(new MouseAdapter() { 
				@Override
				public void mousePressed(MouseEvent e) {
					//清空JComboBox
					if (jTable.getSelectedColumn() == 1){
		  				comboOption.setModel(new DefaultComboBoxModel());
					}
				}
				@Override
				public void mouseReleased(MouseEvent e) {
					//按所在行填充运算符选项
					if (jTable.getSelectedColumn() == 1){
						Object current = jTable.getValueAt(jTable.getSelectedRow(), 1);
						// Row 0 gets four choices (blank, equals, contains, not contains). Every
						// other row gets eight choices, including the two range operators 介于 and
						// 不介于, for which check() requires a comma-separated pair.
						if (jTable.getSelectedRow() == 0){
			  				String [] str = {"","等于","包含","不包含"};
			  				DefaultComboBoxModel model = new DefaultComboBoxModel(str);
			  				// Selecting the cell's current value keeps the existing operator shown
			  				// when the editor opens, instead of the first (blank) entry.
			  				model.setSelectedItem(current);
			  				comboOption.setModel(model);
						}else{
			  				String [] str = {"","等于","小于","小于等于","大于","大于等于","介于","不介于"};
			  				DefaultComboBoxModel model = new DefaultComboBoxModel(str);
			  				model.setSelectedItem(current);
			  				comboOption.setModel(model);
						}
					}
  				}
  			});
		}
		return jTable;
	}
	
	/**
	 * 运算符选择的JComboBox
	 * @return JComboBox
	 */
	private JComboBox getComboOption(){
		// Created once and shared by every row's operator cell; only its model changes between
		// edits.
		if (comboOption == null){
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
		if (btnClear == null) {
			btnClear = new JButton();
			btnClear.setText("清除筛选器(D)");
			btnClear.setMnemonic(KeyEvent.VK_D);
			btnClear.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClear.addActionListener(new ActionListener() { 
				@Override
				public void actionPerformed(ActionEvent e) {  
					// An active editor is dropped first; otherwise, stopping it later could write
					// its old value back over the blanks. Attribute names in column 0 are kept.
					jTable.removeEditor();	//去除编辑器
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
				@Override
				public void actionPerformed(ActionEvent e) {  
					// Commits a value still being typed, so check() and the copied filter see it
					// rather than the previous cell value.
					if (jTable.isEditing()){
	           			jTable.getCellEditor().stopCellEditing();  
	        		}

					// On failure, check() has already shown a warning and moved the selection, so
					// the dialog simply stays open.
					if(check()) {
						String[][] filter = new String[2][3];
			            // The attribute column is copied back unchanged along with the edited
			            // operator and value cells. Every cell is turned into a string, so the
			            // node receives a full 2×3 array.
			            filter[0][0] = jTable.getValueAt(0, 0).toString();
			            filter[0][1] = jTable.getValueAt(0, 1).toString();
			            filter[0][2] = jTable.getValueAt(0, 2).toString();
			            filter[1][0] = jTable.getValueAt(1, 0).toString();
			            filter[1][1] = jTable.getValueAt(1, 1).toString();
			            filter[1][2] = jTable.getValueAt(1, 2).toString();
						VSNode.setFilter(filter);
				        
						// The dialog is disposed before refresh, which then works only on the main
						// object tree.
						getCurrentDialog().dispose();
						refresh();
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * 校验筛选条件：运算符与值须同时填写，第二行的值须为日期格式
	 * @return 校验是否通过
	 */
	private boolean check(){
		// Rules are tested in order and the first failure wins. In each row the operator and value
		// must be both blank or both filled. A range operator in row 1 needs a comma in its value.
		// Any filled row 1 value is then checked with Application.isValidDate, either whole or as
		// the two halves of a comma pair. Row 0 values are never date-checked.
		if (jTable.getValueAt(0, 1).toString().equals("") && !jTable.getValueAt(0, 2).toString().equals("")){
    		JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
    		jTable.changeSelection(0, 1, false, false);
    		return false;
		}else if (!jTable.getValueAt(0, 1).toString().equals("") && jTable.getValueAt(0, 2).toString().equals("")){
    		JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
    		jTable.changeSelection(0, 2, false, false);
    		return false;
		}else if (jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals("")){
    		JOptionPane.showMessageDialog(getCurrentDialog(), "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
    		jTable.changeSelection(1, 1, false, false);
    		return false;
		}else if (!jTable.getValueAt(1, 1).toString().equals("") && jTable.getValueAt(1, 2).toString().equals("")){
    		JOptionPane.showMessageDialog(getCurrentDialog(), "值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
    		jTable.changeSelection(1, 2, false, false);
    		return false;
		}else if ((jTable.getValueAt(1, 1).toString().equals("介于") || jTable.getValueAt(1, 1).toString().equals("不介于")) && 
			jTable.getValueAt(1, 2).toString().indexOf(",") == -1){
				JOptionPane.showMessageDialog(getCurrentDialog(), "输入格式要求：" +Application.getDb_dateformat()+","+Application.getDb_dateformat()
						, "警告", JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(1, 2, false, false);
				return false;
		}else if (!jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals("")){
			// Without a comma, the whole row 1 value must pass Application.isValidDate.
			if (jTable.getValueAt(1, 2).toString().indexOf(",") == -1 ){
				if (!Application.isValidDate(jTable.getValueAt(1, 2).toString())){
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："+jTable.getValueAt(1, 2).toString()+"日期格式错误!要求格式："+Application.getDb_dateformat()
							, "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
			}else{
				// The split is at the first comma only. For "x,y,z", the left part is "x" and the
				// right part is "y,z", so a second comma stays inside the right half and is
				// checked as part of it.
				if (!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(0,jTable.getValueAt(1, 2).toString().indexOf(",")))){
					JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："+jTable.getValueAt(1, 2).toString().substring(0,jTable.getValueAt(1, 2).toString().indexOf(","))
								+"日期格式错误!要求格式："+Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(1, 2, false, false);
					return false;
				}
                // substring(index + 1, length) takes everything after the first comma. For "a,b"
                // with the comma at index 1, that gives "b"; a trailing comma gives "", which is
                // passed to isValidDate as is.
                if (!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",") + 1
                		,jTable.getValueAt(1, 2).toString().length()))){
                	JOptionPane.showMessageDialog(getCurrentDialog(), "输入值："+jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",") + 1
                			, jTable.getValueAt(1, 2).toString().length()) + "日期格式错误!要求格式："+Application.getDb_dateformat(), "警告", JOptionPane.WARNING_MESSAGE);
                	jTable.changeSelection(1, 2, false, false);
    				return false;
				}
			}
		}
		// Reached when both rows are blank, consistently paired, or their dates pass.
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
				@Override
				public void actionPerformed(ActionEvent e) {  
					// Closing discards any edits; the node's filter is written only by the OK
					// button.
					getCurrentDialog().dispose(); 
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * 获取当前对话框
	 * @return SynonymFilterDialog
	 */
	private SynonymFilterDialog getCurrentDialog(){
		// Used inside the anonymous listeners, where this would refer to the listener rather than
		// the dialog.
		return this;
	}
	
	/**
	 * 刷新节点数据
	 */
	private void refresh(){
        // The refresh happens only when this node is the last component of the tree's current
        // selection. Selecting the parent and then the node again makes the selection really
        // change twice, instead of re-setting an identical path. Collapsing and re-expanding then
        // redisplays the node's children under the new filter.
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath();      
        //如果当前选中的节点是当前节点，则刷新
        if (currentPath.getLastPathComponent() == VSNode){
            Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
            Application.getMainObjectTree().setSelectionPath(currentPath);
            Application.getMainObjectTree().collapsePath(currentPath);
            Application.getMainObjectTree().expandPath(currentPath);
        }
	}

}
