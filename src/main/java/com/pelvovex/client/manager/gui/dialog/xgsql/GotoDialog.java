/*
 * Shows a modal dialog that moves the caret of the text pane in the currently selected main tab to
 * a typed line and column. Both input fields use a document that accepts only integer text and
 * refuses a zero as the first character. Confirm runs caretGotoLC, which counts through the pane's
 * text to turn the line and column into a character offset, then calls
 * BaseAction.updateEditTabState and disposes; Close just disposes. Because the dialog is modal and
 * made visible inside the constructor, the constructor does not return until the dialog is closed.
 */
package com.pelvovex.client.manager.gui.dialog.xgsql;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * 定位到 对话框
 */

public class GotoDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	
	private JPanelStyle_2 jPanelStyle_2=new JPanelStyle_2();

	private JLabel lblLocateTo = null; //定位到

	private JTextField txtLine = null;  //行

	private JLabel lblRow = null;  //文本标签

	private JTextField txtColumn = null; //列

	private JLabel lblColumn = null;  //文本标签

	private JButton btnConfirm = null;  //确定按钮

	private JButton btnClose = null;   //关闭按钮
	
	/**
	 * 构造方法
	 * 
	 * @param owner
	 */
	public GotoDialog(Frame owner) {
		super(owner);
		initialize();
	}
	
	
	/**
	 * 对话框初始化操作。
	 */
	private void initialize() {
		this.setTitle("定位到");
		setSize(250, 120);
		// Centers the fixed 250 by 120 window from the stored screen dimensions; with a width of
		// 1920, x is (1920 - 250) / 2 = 835.
		setLocation((Application.screenWidth - 250)/2,
				(Application.screenHeight - 120)/2);
		setModal(true);
		setResizable(false);
		this.setContentPane(getJContentPane());
		// Visibility comes last, after the content pane is set; for a modal dialog this call
		// blocks until dispose is called.
		this.setVisible(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints btnCloseConstraints = new GridBagConstraints();
			btnCloseConstraints.gridx = 0;
			btnCloseConstraints.gridwidth = 5;
			btnCloseConstraints.anchor = GridBagConstraints.EAST;
			btnCloseConstraints.insets = new Insets(15, 0, 0, 10);
			btnCloseConstraints.gridy = 1;
			GridBagConstraints btnConfirmConstraints = new GridBagConstraints();
			btnConfirmConstraints.gridx = 0;
			btnConfirmConstraints.gridwidth = 5;
			btnConfirmConstraints.anchor = GridBagConstraints.EAST;
			// Confirm and Close share row 1, spanning all five columns and anchored east;
			// Confirm's 75-pixel right inset places it left of Close, which keeps a 10-pixel
			// margin.
			btnConfirmConstraints.insets = new Insets(15, 0, 0, 75);
			btnConfirmConstraints.gridy = 1;
			GridBagConstraints lblColumnConstraints = new GridBagConstraints();
			lblColumnConstraints.gridx = 4;
			lblColumnConstraints.insets = new Insets(0, 2, 0, 10);
			lblColumnConstraints.gridy = 0;
			lblColumn = new JLabel();
			lblColumn.setText("列");
			lblColumn.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
					12));
			GridBagConstraints txtColumnConstraints = new GridBagConstraints();
			txtColumnConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtColumnConstraints.gridy = 0;
			// The line and column fields are the only cells with horizontal weight, so extra width
			// is split between them while the labels keep their natural size.
			txtColumnConstraints.weightx = 1.0;
			txtColumnConstraints.gridx = 3;
			GridBagConstraints lblRowConstraints = new GridBagConstraints();
			lblRowConstraints.gridx = 2;
			lblRowConstraints.insets = new Insets(0, 2, 0, 15);
			lblRowConstraints.gridy = 0;
			lblRow = new JLabel();
			lblRow.setText("行");
			lblRow.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			GridBagConstraints txtLineConstraints = new GridBagConstraints();
			txtLineConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtLineConstraints.gridy = 0;
			txtLineConstraints.weightx = 1.0;
			txtLineConstraints.insets = new Insets(0, 20, 0, 0);
			txtLineConstraints.gridx = 1;
			GridBagConstraints labelLocateConstraints = new GridBagConstraints();
			labelLocateConstraints.gridx = 0;
			labelLocateConstraints.insets = new Insets(0, 10, 0, 0);
			labelLocateConstraints.gridy = 0;
			lblLocateTo = new JLabel();
			lblLocateTo.setText("定位到：");
			lblLocateTo.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
					12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblLocateTo, labelLocateConstraints);
			jContentPane.add(getJTextField(), txtLineConstraints);
			jContentPane.add(lblRow, lblRowConstraints);
			jContentPane.add(getJTextField1(), txtColumnConstraints);
			jContentPane.add(lblColumn, lblColumnConstraints);
			jContentPane.add(getJButton(), btnConfirmConstraints);
			jContentPane.add(getJButton1(), btnCloseConstraints);
			
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}
	
	/**
	 * 行、列输入框使用：只接受数字，且首位不能为0
	 */
	private class NumberDocument extends PlainDocument {

		private static final long serialVersionUID = 1L;

		/**
		 * 重写方法
		 */
		@Override
		public void insertString(int offset, String text, AttributeSet attrs)
				throws BadLocationException {
			
			// Each inserted chunk, whether one typed key or pasted text, must parse as a whole int
			// or it is dropped; at offset 0 a chunk whose value is 0, such as "0" or "00", is
			// dropped too. Text too large for an int fails parsing and is rejected the same way.
			try {
				Integer.parseInt(text);
				if (offset == 0) {
					if (Integer.parseInt(text) == 0) {
						return;
					}
				}
			} catch (Exception e) {
				return;
			}
			super.insertString(offset, text, attrs);

		}
	}
	
	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField() {
		if (txtLine == null) {
			txtLine = new JTextField();
			NumberDocument numberDocument = new NumberDocument();
			// Each field gets its own NumberDocument instance, because the document holds that
			// field's text.
			txtLine.setDocument(numberDocument);
		}
		return txtLine;
	}

	/**
	 * This method initializes jTextField1
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField1() {
		if (txtColumn == null) {
			
			txtColumn = new JTextField();
			NumberDocument numberDocument = new NumberDocument();
			txtColumn.setDocument(numberDocument);
		}
		return txtColumn;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (btnConfirm == null) {
			btnConfirm = new JButton();
			btnConfirm.setText("确定");
			btnConfirm.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
					12));
			btnConfirm.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// caretGotoLC returns early when a field does not parse, leaving the caret
					// where it was, yet the tab state is still updated and the dialog still
					// closes.
					caretGotoLC();
					BaseAction.updateEditTabState();
					getCurrentDialog().dispose();
				}
			});
		}
		return btnConfirm;
	}

	/**
	 * This method initializes jButton1
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭");
			btnClose.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
					12));
			btnClose.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					getCurrentDialog().dispose();
				}
			});
		}
		return btnClose;
	}
	
	/**
	 * 返回当前对话框
	 */
	private GotoDialog getCurrentDialog() {
		// Lets the anonymous listeners reach the dialog, since this inside them refers to the
		// listener object.
		return this;
	}
	
	/**
	 * 跳转到相关行列
	 */
	private void caretGotoLC() {

		// Assumes the selected tab's component is an Edit_Content_Panel; the caret is moved in
		// that panel's text pane.
		int selectedIndex = Application.getMainTabbedPane()
				.getSelectedIndex();
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
				.getMainTabbedPane().getComponentAt(selectedIndex);
		JTextPane currentTextPane = edit_content_panel
				.getContent_TextPane();
		// line and col are 1-based like the user's input, while caret is the 0-based document
		// offset being built.
		int line = 1;
		int col = 1;
		int caret = 0;

		String text = currentTextPane.getText();
		char[] ch = text.toCharArray();
		int i = 0;
		int targetLine;
		int targetCol;
		try {
			// Both fields must hold a number; an empty field fails parseInt and the method returns
			// without moving the caret.
			targetLine = Integer.parseInt(txtLine.getText());
			targetCol = Integer.parseInt(txtColumn.getText());
		} catch (NumberFormatException e) {
			return;
		}
		// Until the target line is reached, each character adds one to caret (a "\r\n" break
		// counts once, as in the document) and each '\n' adds one to line. On the target line,
		// each step adds one to both caret and col until col equals the requested column. If the
		// text ends first, the caret stays where the count stopped.
		while (i < ch.length) {
			if (line == targetLine) {
				if (col == targetCol) {
					break;
				}
				caret += 1;
				col += 1;

			} else {
				if (ch[i] == '\n') {
					line += 1;
					caret += 1;
				} else if (ch[i] != '\r')
					caret += 1;
			}
			i += 1;
		}
		currentTextPane.setCaretPosition(caret);
	}

}
