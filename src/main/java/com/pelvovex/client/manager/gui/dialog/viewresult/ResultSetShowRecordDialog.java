/*
 * Shows a small dialog where the user picks or types how many records an executed SQL statement
 * initially returns. Building the content pane lazily creates a label, an editable combo box
 * seeded with preset sizes and the current client setting, and OK and Close buttons laid out in a
 * one-column grid. OK stores the entered text under the "result_size" configuration key only when
 * it passes the numeric check, then disposes the dialog; otherwise an error message keeps the
 * dialog open. Close, or releasing Enter on the Close button, disposes without saving.
 */
package com.pelvovex.client.manager.gui.dialog.viewresult;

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
 * 执行SQL初始记录返回大小设置
 */
public class ResultSetShowRecordDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	private JComboBoxStyle_1 jComboBoxStyle = new JComboBoxStyle_1();

	private JPanel jContentPane = null;

	private JLabel lblShowLineDesc = null;

	private JComboBox listShowLineNumber = null;

	private JButton btnOK = null;

	private JButton btnCancle = null;

	/**
	 * 构造方法。
	 * 
	 * @param owner
	 */
	public ResultSetShowRecordDialog(Frame owner) {
		super(owner);
		this.initialize();
	}

	private void initialize() {
		// Size is set before setLocationRelativeTo(null) because centering on the screen uses the
		// dialog's current size; pack is never called, so the preferred sizes given to the panel
		// and combo box do not size the window.
		this.setSize(400, 150);
		this.setTitle("执行SQL初始记录返回大小");
		this.setContentPane(this.getJContentPane());
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("rdatabase"))));
		setResizable(true);
		setVisible(true);
	}

	private JPanel getJContentPane() {
		if (this.jContentPane == null) {
			GridBagConstraints btnCancleConstraints = new GridBagConstraints();
			btnCancleConstraints.gridx = 0;
			btnCancleConstraints.anchor = GridBagConstraints.EAST;
			btnCancleConstraints.insets = new Insets(0, 0, 10, 10);
			btnCancleConstraints.gridy = 2;
			GridBagConstraints btnOKConstraints = new GridBagConstraints();
			btnOKConstraints.gridx = 0;
			btnOKConstraints.anchor = GridBagConstraints.EAST;
			// OK and Close share grid cell (0, 2) and are both anchored east; the 95-pixel right
			// inset pushes OK to the left of Close, whose inset is 10, so they sit side by side
			// instead of overlapping.
			btnOKConstraints.insets = new Insets(0, 0, 10, 95);
			btnOKConstraints.gridy = 2;
			GridBagConstraints listConstraints = new GridBagConstraints();
			listConstraints.fill = GridBagConstraints.BOTH;
			listConstraints.gridy = 1;
			// With fill BOTH and weights of 1 the combo box takes the spare width and height of
			// its cell, so its 4-pixel preferred width does not narrow it.
			listConstraints.weightx = 1;
			listConstraints.weighty = 1;
			listConstraints.insets = new Insets(0, 10, 10, 10);
			listConstraints.gridx = 0;
			GridBagConstraints labelConstraints = new GridBagConstraints();
			labelConstraints.gridx = 0;
			labelConstraints.anchor = GridBagConstraints.WEST;
			labelConstraints.insets = new Insets(10, 10, 10, 0);
			labelConstraints.gridy = 0;
			lblShowLineDesc = new JLabel();
			lblShowLineDesc.setText("设置执行SQL初始记录返回大小:");
			lblShowLineDesc.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.setPreferredSize(new java.awt.Dimension(193, 22));
			jContentPane.add(lblShowLineDesc, labelConstraints);
			jContentPane.add(getListShowLineNumber(), listConstraints);
			jContentPane.add(getBtnOK(), btnOKConstraints);
			jContentPane.add(getBtnCancle(), btnCancleConstraints);
		}
		return jContentPane;
	}

	/**
	 * This method initializes listShowLineNumber
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getListShowLineNumber() {
		if (listShowLineNumber == null) {
			listShowLineNumber = new JComboBox();
			listShowLineNumber.addItem("50");
			listShowLineNumber.addItem("100");
			listShowLineNumber.addItem("200");
			listShowLineNumber.addItem("1000");
			listShowLineNumber.setEditable(true);
			listShowLineNumber.setPreferredSize(new java.awt.Dimension(4, 22));
			listShowLineNumber.setFont(new Font("Dialog", Font.PLAIN, 12));
			jComboBoxStyle.setStyle(listShowLineNumber);
			// Editable is set first because an editable combo box accepts a value that is not
			// among the presets, so a stored size such as 500 still shows; a non-editable box
			// would keep its current selection instead.
			listShowLineNumber.setSelectedItem(Application.getClientProp()
					.getSize());
		}
		return listShowLineNumber;
	}

	/**
	 * This method initializes btnOK
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOK() {
		if (btnOK == null) {
			btnOK = new JButton();
			btnOK.setText("确定(O)");
			btnOK.setMnemonic(KeyEvent.VK_O);
			btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOK.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// For an editable box the selected item is the typed text once committed, so
					// free input is checked here before it is saved, and the dialog closes only
					// when the check passes.
					if (isNumber(listShowLineNumber.getSelectedItem()
							.toString())) {
						Application.setConfigValue("result_size",
								listShowLineNumber.getSelectedItem().toString(),
								"客户端工具-返回结果集大小");
						getCurrentDialog().dispose();
					} else {

						JOptionPane.showMessageDialog(getCurrentDialog(),
								"记录大小仅能使用数字描述！", "错误",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return btnOK;
	}

	/**
	 * This method initializes btnCancle
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnCancle() {
		if (btnCancle == null) {
			btnCancle = new JButton();
			btnCancle.setText("关闭(C)");
			btnCancle.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCancle.setMnemonic(KeyEvent.VK_C);
			btnCancle.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
			// Enter needs its own listener because a JButton is activated by Space by default;
			// releasing Enter while Close has focus also closes the dialog without saving.
			btnCancle.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent key) {
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						getCurrentDialog().dispose();
					}
				}
			});
		}
		return btnCancle;
	}

	/**
	 * 判断数字
	 * 
	 * @param number
	 */
	private boolean isNumber(String number) {

		// Accepts a non-empty string made only of digit and underscore characters, so "200" passes
		// while "" and "2a" fail.
		if (number.matches("^[0-9_]+$")) {
			return true;
		}
		return false;
	}

	/**
	 * 返回当前对话框
	 */
	private ResultSetShowRecordDialog getCurrentDialog() {
		// Gives the anonymous listeners a reference to the dialog, since this inside them refers
		// to the listener object.
		return this;
	}
}
