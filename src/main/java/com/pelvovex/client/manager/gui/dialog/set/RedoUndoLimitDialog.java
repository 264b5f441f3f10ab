/*
 * Sets how many steps the SQL editor's redo/undo structure holds. An editable combo box offers
 * preset sizes and starts on the stored "undosize" value. OK accepts the entry only if isNumber
 * passes, saves it through Application.setConfigValue and closes. Otherwise it shows an error and
 * stays open. Close discards the entry, by click or by Enter.
 */
package com.pelvovex.client.manager.gui.dialog.set;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.system.Application;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 *  SQL编辑器撤销回退数据结构大小
 */
public class RedoUndoLimitDialog extends BaseDialogAction{
	private static final long serialVersionUID = 1L;
	/**
	 * Style helper that getListStructLimit applies to the combo box.
	 */
	private JComboBoxStyle_1 jComboBoxStyle = new JComboBoxStyle_1();
	private JPanel 				jContentPane 	= null;
	private JLabel 				lblStructLimit 	= null;
	private JComboBox 			listStructLimit = null;
	private JButton 			btnOK 			= null;
	private JButton 			btnCancle 		= null;
	
	/**
	 * 构造函数
	 * @param owner 父窗口
	 */
	public RedoUndoLimitDialog(Frame owner){
		super(owner);		
		initialize();		
	}
	
	/**
	 * 自定义对话框的框架
	 */
	private void initialize(){
		this.setSize(400,150);
		this.setTitle("SQL编辑器撤销回退数据结构大小");
		this.setContentPane(getJContentPane());//面板布局
		// Passing null centres the dialog on the screen.
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rdatabase"))));//图标
		this.setResizable(true);
		this.setVisible(true);
	}
	
	/**
	 * 对话框面板布局
	 * @return 布局 JPanel
	 */
	private JPanel getJContentPane(){
		if(jContentPane == null){
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			// Close and OK share grid cell (0,2), both anchored east; the right insets of 10 here
			// and 95 for OK place OK to the left of Close.
			gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints3.gridy = 2;	
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();//确定按钮
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints2.gridy = 2;	
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();//下拉框
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.weightx = 1.0;
			// The combo row takes all extra space in both directions, so resizing stretches the
			// combo box while the label and buttons keep their natural size.
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.insets = new Insets(0, 10, 10, 10);
			gridBagConstraints1.gridx = 0;		
			GridBagConstraints gridBagConstraints = new GridBagConstraints();//lab
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(10, 10, 10, 0);
			gridBagConstraints.gridy = 0;
			lblStructLimit = new JLabel();
			lblStructLimit.setText("设置SQL编辑器Redo/Undo结构体大小:");
			lblStructLimit.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());			
			jContentPane.setPreferredSize(new java.awt.Dimension(193,22));	
			jContentPane.add(lblStructLimit, gridBagConstraints);
			jContentPane.add(getListStructLimit(), gridBagConstraints1);
			jContentPane.add(getBtnOK(), gridBagConstraints2);
			jContentPane.add(getBtnCancle(), gridBagConstraints3);
		}
		return jContentPane;
	}
	
	/** 
	 * 撤销结构大小下拉框
	 * */
	private JComboBox getListStructLimit(){
		if(listStructLimit == null){
			listStructLimit = new JComboBox();
			listStructLimit.addItem("100");
			listStructLimit.addItem("200");
			listStructLimit.addItem("400");
			listStructLimit.addItem("1000");
			// The box is made editable before setSelectedItem, because JComboBox only selects a
			// value missing from its list when it is editable. A stored size of 300 therefore
			// still shows.
			listStructLimit.setEditable(true);
			// With fill BOTH the box's real width comes from its grid cell, not from this
			// preferred width or its longest item.
			listStructLimit.setPreferredSize(new java.awt.Dimension(4,22));
			listStructLimit.setFont(new Font("Dialog",Font.PLAIN, 12));
			jComboBoxStyle.setStyle(listStructLimit);
			listStructLimit.setSelectedItem(Application.getClientProp().getUndosize());
		}
		return listStructLimit;
	}
	
	/**
	 * 确定撤销结构大小监听动作
	 */
	private JButton getBtnOK(){
		if(btnOK == null){
			btnOK = new JButton();
			btnOK.setText("确定(O)");
			btnOK.setMnemonic('O');
			btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOK.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					// On an editable combo box this returns the typed text. For example "250" is
					// saved, while "2.5" or an empty entry brings up the error.
					if(isNumber(listStructLimit.getSelectedItem().toString())){
						// The value is saved as the text as entered; the dialog closes only after
						// a successful check.
						Application.setConfigValue("undosize", listStructLimit.getSelectedItem().toString(),"客户端工具-undo结构大小");
						getCurrentDialog().dispose();
					}else{
						JOptionPane.showMessageDialog(getCurrentDialog(), "请输入整数数字！", "错误",JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return btnOK;
	}
	
	/**
	 * 取消按钮
	 */
	private JButton getBtnCancle(){
		if(btnCancle == null){
	        btnCancle = new JButton();
	        btnCancle.setText("关闭(C)");
	        btnCancle.setFont(new Font("Dialog", Font.PLAIN, 12));	
	        btnCancle.setMnemonic('C');
	        btnCancle.addActionListener(new ActionListener(){
	        	/**
	        	 * 释放此对话框
	        	 */
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
	        });
	        
	        btnCancle.addKeyListener(new KeyAdapter(){
	        	/**
	        	 * 响应回车
	        	 */
	        	public void keyReleased(KeyEvent key){
					// Enter on the focused Close button closes the dialog too, acting on key
					// release.
					if(key.getKeyCode() == KeyEvent.VK_ENTER)
						getCurrentDialog().dispose();
				}
			});
		}
		return btnCancle;
	}
	
	/**
	 * 验证是否输入整数
	 * @param number 输入内容
	 * @return 是整数时返回 true
	 */
	private boolean isNumber(String number){
		// Needs at least one character, so "" fails; "1000" passes, while "-5" and "4.0" fail.
		if(number.matches("^[0-9_]+$"))
			return true;
		else
			return false;
	}
	
	/**
	 * 获取当前对话框
	 * @return 当前对话框
	 */
	private RedoUndoLimitDialog getCurrentDialog(){
		return this;
	}

}
