/*
 * Shows a stored function's return value in four read-only text fields, set out as label and field
 * pairs in a two-column grid. The constructor builds the layout once. load then runs a
 * FunctionSyntaxParse for the given connection, schema and function, and fills the fields from its
 * result. When the parse yields no return value, load shows a message, reselects and re-expands
 * the parent tree node, and clears obj_exist, which getObj_exist then reports.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.FunctionSyntaxParse;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

public class RealFunction_ReturnPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Style helper that is applied to the whole panel at the end of initialize, after every child
	 * has been added.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JLabel lblFunctionName = null;
	private JTextField txtFunctionName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JLabel lblReturnName = null;
	private JTextField txtReturnName = null;
	private JLabel lblReturnType = null;
	private JTextField txtReturnType = null;
	
	//对象存在标示
	private boolean obj_exist = true;
	
	/**
	 * 存储函数返回值面板
	 */
	public RealFunction_ReturnPanel() {
		
		super();

		// initialize creates the text fields through their getters. load writes into those fields
		// directly, so this call must come first or load would meet null fields.
		initialize();
		
	}

	/**
	 * 根据参数和语法分析获取存储函数返回值数据
	 * @param currentConn 当前连接
	 * @param schemaName 模式名
	 * @param functionName 存储函数名
	 * @param returnName 返回值名
	 */
	public void load (DBConnection currentConn, String schemaName, String functionName, String returnName) {
		
		//对象存在标示
		obj_exist = true;
		
		//实例化语法分析
		FunctionSyntaxParse functionSyntaxParse = new FunctionSyntaxParse(currentConn, schemaName, functionName);
		
		// obj_exist was set back to true just above, so a panel reused after a failed load reports
		// the object as present again unless this check fails. On failure none of the fields are
		// written, so they keep whatever an earlier load put in them.
		if (functionSyntaxParse.getReturnValue() == null) {
			//提示：不存在此存储函数返回值
			JOptionPane.showMessageDialog(Application.getMainFrame(), "\u4e0d\u5b58\u5728\u6b64\u5b58\u50a8\u51fd\u6570\u8fd4\u56de\u503c", "\u63d0\u793a", JOptionPane.INFORMATION_MESSAGE);
			//刷新父级节点
			refresh_parent();
			//对象不存在
			obj_exist = false;
			// Returning here leaves obj_exist false for getObj_exist to report, and leaves the
			// fields untouched.
			return;
		}
		
		//设置存储函数名
		txtFunctionName.setText(functionName);
		
		//设置模式名
		txtSchemaName.setText(schemaName);
		
		//设置返回值名
		txtReturnName.setText(returnName);
		
		//设置返回值类型
		txtReturnType.setText(functionSyntaxParse.getReturnValue());
		
	}
	
	/**
	 * 对象存在性
	 * @return boolean
	 */
	public boolean getObj_exist () {
		// Reflects only the most recent load call, and is true before any load because the field
		// starts as true.
		return obj_exist;
	}
	
	/**
	 * 刷新父级节点
	 */
	private void refresh_parent () {
		
		// Works on the parent of whatever node is selected in the main object tree, so a selection
		// must exist when load takes the failure path.
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
    	
    	// Selecting the parent moves the selection off the child whose return value was not found.
    	// Collapsing and then expanding the same path makes the tree fire its collapse and
    	// expansion for that node again.
    	Application.getMainObjectTree().setSelectionPath(parentPath);
    	Application.getMainObjectTree().collapsePath(parentPath);
    	Application.getMainObjectTree().expandPath(parentPath);
		
	}
	
	/**
	 * initialize
	 */
	private void initialize () {
		
		// Rows 0 to 3 each pair a label in column 0 with a text field in column 1. Only the field
		// constraints set weightx 1.0 and horizontal fill, so the fields take all the extra width
		// while the labels keep their preferred size.
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.gridy = 3;
		gridBagConstraints4.weightx = 1.0;
		// Row 3 is the only row with weighty 1.0 and a NORTH anchor, so it takes all spare height
		// and the four rows stay packed at the top.
		gridBagConstraints4.weighty = 1.0;
		gridBagConstraints4.anchor = GridBagConstraints.NORTH;
		gridBagConstraints4.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints4.gridx = 1;
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.weighty = 1.0;
		gridBagConstraints3.anchor = GridBagConstraints.NORTH;
		gridBagConstraints3.insets = new Insets(8, 10, 0, 0);
		gridBagConstraints3.gridy = 3;
		lblReturnType = new JLabel();
		lblReturnType.setText("\u8fd4\u56de\u503c\u7c7b\u578b");
		lblReturnType.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints2.gridx = 1;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints1.gridy = 2;
		lblReturnName = new JLabel();
		lblReturnName.setText("\u8fd4\u56de\u503c\u540d");
		lblReturnName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints.gridx = 1;
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("\u6240\u5c5e\u6a21\u5f0f");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.weightx = 1.0;
		// Row 0 uses a top inset of 10 rather than 6, which puts extra space above the first row
		// only.
		gridBagConstraints6.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints6.gridx = 1;
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints7.gridy = 0;
		lblFunctionName = new JLabel();
		lblFunctionName.setText("\u5b58\u50a8\u51fd\u6570\u540d");
		lblFunctionName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealFunction_Return");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		// The gridx and gridy values in each constraint decide where a component sits; the order
		// of these add calls does not.
		this.add(lblFunctionName, gridBagConstraints7);
		this.add(getTxtFunctionName(), gridBagConstraints6);
		this.add(lblSchemaName, gridBagConstraints5);
		this.add(getTxtSchemaName(), gridBagConstraints);
		this.add(lblReturnName, gridBagConstraints1);
		this.add(getTxtReturnName(), gridBagConstraints2);
		this.add(lblReturnType, gridBagConstraints3);
		this.add(getTxtReturnType(), gridBagConstraints4);

		//设置背景颜色等样式
		jPanelStyle_2.setStyle(this);
		
	}
	
	/**
	 * This method initializes 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtFunctionName() {
		
		// Creates the field lazily and makes it read-only. initialize calls it once, and after
		// that load uses the field directly.
		if (txtFunctionName == null) {
			
			txtFunctionName = new JTextField();
			txtFunctionName.setEditable(false);
			
		}
		
		return txtFunctionName;
		
	}

	/**
	 * This method initializes 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchemaName() {
		
		if (txtSchemaName == null) {
			
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
			
		}
		
		return txtSchemaName;
		
	}

	/**
	 * This method initializes 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtReturnName() {
		
		if (txtReturnName == null) {
			
			txtReturnName = new JTextField();
			txtReturnName.setEditable(false);
			
		}
		
		return txtReturnName;
		
	}

	/**
	 * This method initializes 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtReturnType() {
		
		if (txtReturnType == null) {
			
			txtReturnType = new JTextField();
			txtReturnType.setEditable(false);
			
		}
		
		return txtReturnType;
		
	}
	
}
