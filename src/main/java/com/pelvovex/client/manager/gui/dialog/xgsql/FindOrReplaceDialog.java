/*
 * Runs a non-modal find and replace dialog against the text pane of whichever main tab is selected
 * when a button is pressed. The search field, the option boxes and the direction radios feed find
 * and find2. Each one searches a copy of the pane text with line breaks folded, and case-folded if
 * needed, and marks a hit by selecting it in the pane; replace then overwrites that selection. The
 * enabled state of the replace buttons is shared control state: both searches enable them on a hit
 * and disable them on a miss, and the replace-all loop reads that state to know when to stop. The
 * fields textString, findString and isfound carry search state between calls and across recursive
 * retries.
 */
package com.pelvovex.client.manager.gui.dialog.xgsql;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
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
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;

/**
 * 查找/替换对话框
 * */
public class FindOrReplaceDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Built on the first call to getJContentPane and reused after that, like the other lazily
	 * created components here.
	 */
	private JPanel jContentPane = null;

	private JLabel jLabel = null;

	/**
	 * Holds the search text; its key listener and the window focus listener enable or disable the
	 * find and replace-all buttons depending on whether it is empty.
	 */
	private JTextField jTextField = null;

	private JLabel jLabel1 = null;

	/**
	 * Holds the replacement text, which replace writes over the current selection and then selects
	 * again.
	 */
	private JTextField jTextField1 = null;

	private JPanel jPanel = null;

	/**
	 * Selected means search upward; find checks only this button, so any other state means
	 * downward.
	 */
	private JRadioButton jRadioButton = null;

	private JRadioButton jRadioButton1 = null;

	private JPanel jPanel1 = null;

	/**
	 * Case-sensitive option: when cleared, find and find2 case-fold both the pane text and the
	 * search text before matching.
	 */
	private JCheckBox jCheckBox = null;

	/**
	 * Whole-field option: a hit counts only when neither neighbouring character is a digit, an
	 * ASCII letter or an underscore.
	 */
	private JCheckBox jCheckBox1 = null;

	/**
	 * Wrap-around option, read only by find; find2 never wraps.
	 */
	private JCheckBox jCheckBox2 = null;

	/**
	 * Find button; the next three buttons are replace-then-find, replace and replace-all, and the
	 * focus listener enables and disables all four.
	 */
	private JButton jButton = null;

	/**
	 * Also serves as the found signal: find and find2 enable it and jButton2 on a hit and disable
	 * both on a miss.
	 */
	private JButton jButton1 = null;

	private JButton jButton2 = null;

	private JButton jButton3 = null;

	/**
	 * Status line for the not-found message or the replace-all count; cleared at the start of each
	 * search, on each key release in the search field and after each replace.
	 */
	private JLabel jLabel2 = null;

	private JButton jButton4 = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();

	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();

	/**
	 * Makes the two direction radios mutually exclusive.
	 */
	private ButtonGroup group = new ButtonGroup();

	/**
	 * Pane text with CRLF folded to LF, case-folded when case-sensitive is off; rebuilt on every
	 * call to find or find2.
	 */
	private String textString = null;// source

	/**
	 * Search text folded the same way as textString, so positions found in one are valid for the
	 * other.
	 */
	private String findString = null;// find

	/**
	 * Wrap-around guard. It is normally true and is set false just before find retries from the
	 * other end, so a second miss in the same search reports not-found instead of recursing
	 * forever. Every final outcome resets it to true.
	 */
	private boolean isfound = true;

	public FindOrReplaceDialog(Frame owner) {
		// The owner frame is passed on to BaseDialogAction; initialize then builds the dialog and
		// shows it. Because the dialog is non-modal, the constructor returns while it stays open.
		super(owner);
		initialize();
	}

	/**
	 * This method initializes this dialog
	 * 
	 * @return void
	 */
	private void initialize() {
		setTitle("查找/替换");
		// Fixed 270 by 350 size; the layout insets below are tuned to this width, and resizing is
		// turned off.
		this.setSize(270, 350);
		// A null reference centres the dialog on the screen.
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_find"))));
		// Non-modal so the user can keep editing the pane between searches.
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// Must follow getJContentPane, because the buttons that init disables are only created
		// there.
		init();
		setVisible(true);
		// Each time the dialog regains focus, button states are recomputed from the current field
		// text and the current pane's selection, because the user may have edited text or switched
		// tabs in the meantime.
		this.addWindowFocusListener(new WindowFocusListener() {
			@Override
			public void windowGainedFocus(WindowEvent e) {
				if (!jTextField.getText().equals("")) {
					jButton.setEnabled(true);
					jButton3.setEnabled(true);
				} else {
					jButton.setEnabled(false);
					jButton3.setEnabled(false);
				}

				// The two replace buttons act on a selection, so they are enabled only when the
				// current pane has one.
				if (getCurrentTextPane().getSelectedText() != null) {
					jButton1.setEnabled(true);
					jButton2.setEnabled(true);
				} else {
					jButton1.setEnabled(false);
					jButton2.setEnabled(false);
				}
			}

			@Override
			public void windowLostFocus(WindowEvent e) {
				// With all four buttons off while the dialog is unfocused, their state is always
				// recomputed from the current tab before the next use.
				jButton.setEnabled(false);
				jButton1.setEnabled(false);
				jButton2.setEnabled(false);
				jButton3.setEnabled(false);
			}
		});
	}

	/**
	 * 初始化时，将查找与替换按钮设为不可用状态
	 * */
	private void init() {
		// Gives the same result the listeners would compute for an empty search field, and keeps
		// the replace buttons off until a search selects a hit.
		jButton.setEnabled(false);
		jButton1.setEnabled(false);
		jButton2.setEnabled(false);
		jButton3.setEnabled(false);

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Rows 0 to 6 hold: the find label and field, the replace label and field, the direction
		// panel, the options panel, two rows of two action buttons, and finally the status label
		// and the close button.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 0;
			// The status label and the close button share one two-column cell in row 6; the WEST
			// and EAST anchors put them at opposite ends.
			gridBagConstraints24.insets = new Insets(15, 0, 8, 8);
			gridBagConstraints24.anchor = GridBagConstraints.EAST;
			gridBagConstraints24.gridwidth = 2;
			gridBagConstraints24.gridy = 6;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 0;
			gridBagConstraints23.gridwidth = 2;
			gridBagConstraints23.anchor = GridBagConstraints.WEST;
			gridBagConstraints23.insets = new Insets(15, 10, 8, 0);
			gridBagConstraints23.gridy = 6;
			jLabel2 = new JLabel();
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 0;
			// Each action row puts two buttons in the same two-column cell; opposite left and
			// right insets of 126 pixels push one to each side, and this one goes right.
			gridBagConstraints22.insets = new Insets(4, 126, 0, 0);
			gridBagConstraints22.gridwidth = 2;
			gridBagConstraints22.gridy = 5;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			// Left-hand button of row 5, replace, paired with replace-all on the right.
			gridBagConstraints21.insets = new Insets(4, 0, 0, 126);
			gridBagConstraints21.gridwidth = 2;
			gridBagConstraints21.gridy = 5;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.insets = new Insets(15, 126, 0, 0);
			gridBagConstraints20.gridwidth = 2;
			gridBagConstraints20.gridy = 4;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.insets = new Insets(15, 0, 0, 126);
			gridBagConstraints19.gridwidth = 2;
			gridBagConstraints19.anchor = GridBagConstraints.CENTER;
			gridBagConstraints19.gridy = 4;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 0;
			// The option panels stretch across the full width with 8-pixel side margins.
			gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints18.gridwidth = 2;
			gridBagConstraints18.weightx = 1.0D;
			gridBagConstraints18.weighty = 0.0D;
			gridBagConstraints18.anchor = GridBagConstraints.CENTER;
			gridBagConstraints18.insets = new Insets(6, 8, 0, 8);
			gridBagConstraints18.gridy = 3;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints17.gridwidth = 2;
			gridBagConstraints17.weightx = 1.0D;
			gridBagConstraints17.weighty = 1.0D;
			gridBagConstraints17.insets = new Insets(6, 8, 0, 8);
			// This later assignment overrides the weighty of 1.0 set above, so no row takes extra
			// vertical space.
			gridBagConstraints17.weighty = 0.0D;
			gridBagConstraints17.gridy = 2;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints16.gridy = 1;
			gridBagConstraints16.weightx = 1.0;
			gridBagConstraints16.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints16.gridx = 1;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints15.gridy = 1;
			jLabel1 = new JLabel();
			jLabel1.setText("替换为：");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("查找内容：");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabel, gridBagConstraints1);
			jContentPane.add(getJTextField(), gridBagConstraints2);
			jContentPane.add(jLabel1, gridBagConstraints15);
			jContentPane.add(getJTextField1(), gridBagConstraints16);
			jContentPane.add(getJPanel(), gridBagConstraints17);
			jContentPane.add(getJPanel1(), gridBagConstraints18);
			jContentPane.add(getJButton(), gridBagConstraints19);
			jContentPane.add(getJButton1(), gridBagConstraints20);
			jContentPane.add(getJButton2(), gridBagConstraints21);
			jContentPane.add(getJButton3(), gridBagConstraints22);
			jContentPane.add(jLabel2, gridBagConstraints23);
			jContentPane.add(getJButton4(), gridBagConstraints24);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			// keyReleased fires after the character has reached the field, so getText already
			// shows the new contents.
			jTextField.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					if (!jTextField.getText().equals("")) {
						jButton.setEnabled(true);
						jButton3.setEnabled(true);
					} else {
						jButton.setEnabled(false);
						jButton3.setEnabled(false);
					}

					// Any edit to the search text makes an earlier message stale.
					jLabel2.setText(null);
				}
			});
		}
		return jTextField;
	}

	/**
	 * This method initializes jTextField1
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField1() {
		if (jTextField1 == null) {
			jTextField1 = new JTextField();
		}
		return jTextField1;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(0, 20, 5, 0);
			gridBagConstraints4.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints3.gridy = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "方向", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJRadioButton(), gridBagConstraints3);
			jPanel.add(getJRadioButton1(), gridBagConstraints4);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes jRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton() {
		if (jRadioButton == null) {
			jRadioButton = new JRadioButton();
			jRadioButton.setText("向上");
			jRadioButton.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(jRadioButton);
			// Adding both radios to the group means selecting one clears the other.
			group.add(jRadioButton);
		}
		return jRadioButton;
	}

	/**
	 * This method initializes jRadioButton1
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton1() {
		if (jRadioButton1 == null) {
			jRadioButton1 = new JRadioButton();
			jRadioButton1.setText("向下");
			jRadioButton1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(jRadioButton1);
			group.add(jRadioButton1);
			// Downward is the default direction.
			jRadioButton1.setSelected(true);
		}
		return jRadioButton1;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints7.gridy = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.insets = new Insets(0, 20, 0, 0);
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridy = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.gridy = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "选项", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel1.add(getJCheckBox(), gridBagConstraints5);
			jPanel1.add(getJCheckBox1(), gridBagConstraints6);
			jPanel1.add(getJCheckBox2(), gridBagConstraints7);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setText("区分大小写");
			jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBox);
		}
		return jCheckBox;
	}

	/**
	 * This method initializes jCheckBox1
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox1() {
		if (jCheckBox1 == null) {
			jCheckBox1 = new JCheckBox();
			jCheckBox1.setText("匹配整个字段");
			jCheckBox1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBox1);
		}
		return jCheckBox1;
	}

	/**
	 * This method initializes jCheckBox2
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox2() {
		if (jCheckBox2 == null) {
			jCheckBox2 = new JCheckBox();
			jCheckBox2.setText("循环查找");
			jCheckBox2.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBox2);
		}
		return jCheckBox2;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setText("查找(F)");
			jButton.setFont(new Font("DialogInput", Font.PLAIN, 12));
			jButton.setMnemonic(KeyEvent.VK_F);
			jButton.setMinimumSize(new Dimension(120, 24));
			jButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The search starts at the caret; once a hit is selected the caret sits at its
					// end, so repeated presses step through successive hits.
					find(getCurrentTextPaneCaretPosition());
					BaseAction.updateEditTabState();
				}
			});
		}
		return jButton;
	}

	/**
	 * This method initializes jButton1
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setText("替换/查找(I)");
			jButton1.setFont(new Font("DialogInput", Font.PLAIN, 12));
			jButton1.setMnemonic(KeyEvent.VK_I);
			jButton1.setMinimumSize(new Dimension(120, 24));
			jButton1.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Replacing first leaves the caret after the inserted text, so a downward
					// search that follows cannot match inside it.
					replace();
					find(getCurrentTextPaneCaretPosition());
					BaseAction.updateEditTabState();
					// Runs KeyWordParse over the pane whenever an action has changed its text.
					new KeyWordParse(getCurrentTextPane());
				}
			});
		}
		return jButton1;
	}

	/**
	 * This method initializes jButton2
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setText("替换(R)");
			jButton2.setFont(new Font("DialogInput", Font.PLAIN, 12));
			jButton2.setMnemonic(KeyEvent.VK_R);
			jButton2.setMinimumSize(new Dimension(120, 24));
			jButton2.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Replaces only the current selection and does not move on to the next hit.
					replace();
					BaseAction.updateEditTabState();
					new KeyWordParse(getCurrentTextPane());
				}
			});
		}
		return jButton2;
	}

	/**
	 * This method initializes jButton3
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setText("替换所有(A)");
			jButton3.setFont(new Font("DialogInput", Font.PLAIN, 12));
			jButton3.setMnemonic(KeyEvent.VK_A);
			jButton3.setMinimumSize(new Dimension(120, 24));
			jButton3.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Always scans downward from offset 0 through find2, ignoring the caret, the
					// direction and the wrap option, and counts replacements in index.
					int index = 0;
					int caretPos = 0;
					while (true) {
						find2(caretPos);
						// find2 disables jButton2 on a miss, which ends the loop; a hit leaves it
						// enabled with the hit selected, ready for replace.
						if (!jButton2.isEnabled()) {
							break;
						} else {
							replace();
							index++;
							// Resuming after the inserted text keeps it from being scanned again;
							// replacing "a" with "aa" would otherwise keep finding the new "a".
							// Trace: text "a b a", find "a", replace "x": hits at 0 and 4, resume
							// at 1 and then 5, the third find2 misses, and the label shows 2.
							caretPos = getCurrentTextPane().getCaretPosition();
							continue;
						}
					}
					// Overwrites the not-found message set by the final find2 call.
					jLabel2.setText("共替换 " + index + " 处");
					BaseAction.updateEditTabState();
					new KeyWordParse(getCurrentTextPane());
				}
			});
		}
		return jButton3;
	}

	/**
	 * This method initializes jButton4
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton4() {
		if (jButton4 == null) {
			jButton4 = new JButton();
			jButton4.setText("关闭");
			jButton4.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButton4.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		return jButton4;
	}

	/**
	 * 获取当前本对话框的实例
	 * 
	 * @return FindOrReplaceDialog
	 * */
	private FindOrReplaceDialog getCurrentDialog() {
		// Lets the anonymous listeners reach the dialog, since inside them this refers to the
		// listener.
		return this;
	}

	/**
	 * 查找方法
	 * 
	 * @param caretPos
	 *            当前光标在TextPane中的位置
	 * @return void
	 * */
	private void find(int caretPos) {
		// Clears any earlier message before this search decides its outcome.
		jLabel2.setText(null);
		if (jCheckBox.isSelected()) {
			// Folding CRLF to LF makes string positions match the document offsets passed to
			// select, where each line break counts as one character.
			textString = getCurrentTextPane().getText().replaceAll("\r\n", "\n");
			findString = jTextField.getText();
		} else {
			textString = getCurrentTextPane().getText().replaceAll("\r\n", "\n").toLowerCase();
			findString = jTextField.getText().toLowerCase();
		}

		if (jRadioButton.isSelected()) {// 向上查找
			// 判断光标前一位是否选中了要查找的内容，以避免重复
			if (getCurrentTextPane().getSelectedText() != null) {
				// A selection equal to the search text is taken as the previous hit, so the start
				// moves back to its beginning and that hit is not found again. Example: text "ab
				// ab" with 3..5 selected and the caret at 5; the start becomes 3, and lastIndexOf
				// over "ab " returns 0.
				if ((jCheckBox.isSelected() ? getCurrentTextPane().getSelectedText() : getCurrentTextPane().getSelectedText().toLowerCase()).equals(findString)) {
					caretPos = caretPos - findString.length();
				}
			}
			// 向上查找，判断是否存在，返回位置
			caretPos = textString.substring(0, caretPos).lastIndexOf(findString);
			if (caretPos != -1) {// 存在，则：
				if (jCheckBox1.isSelected()) {// 判断是否存在整个字段查找
					// 判断查到的要查找内容的前一个字符是A-Z，a-z，0-9,_
					String preLetter = null;
					// A hit at offset 0 has no preceding character, so an empty string stands for
					// it.
					if (caretPos == 0) {
						preLetter = "";
					} else {
						// Takes the single character just before the hit.
						preLetter = textString.substring(0, caretPos).substring(caretPos - 1, caretPos);
					}
					// 判断查到的要查找内容的后一个字符是A-Z，a-z，0-9，_
					String postLetter = null;
					// A hit that ends at the end of the text has no following character.
					if (caretPos + findString.length() == textString.length()) {
						postLetter = "";
					} else {
						postLetter = textString.substring(caretPos + findString.length(), caretPos + findString.length() + 1);
					}

					// Four cases follow: both neighbours absent, only the right present, only the
					// left present, or both present; an absent neighbour always counts as a
					// boundary.
					if (preLetter.equals("") && postLetter.equals("")) {// 左空右空，则：
						getCurrentTextPane().select(caretPos, caretPos + findString.length());
						jButton1.setEnabled(true);
						jButton2.setEnabled(true);
						isfound = true;
					} else if (preLetter.equals("") && !postLetter.equals("")) {// 左空右不空，则：
						// The pattern matches a one-character string only when it is a digit, an
						// ASCII letter or an underscore, so such a neighbour means the hit lies
						// inside a longer word.
						if (!postLetter.matches("[0-9]||[a-z]||[A-Z]||_")) {// 判断右不是字母，数字，下划线
							getCurrentTextPane().select(caretPos, caretPos + findString.length());
							jButton1.setEnabled(true);
							jButton2.setEnabled(true);
							isfound = true;
						} else {// 右是字母，数字，下划线，不符合“整个字段”查询，重新查找
							// Collapsing the selection to the start of the hit limits the retry's
							// prefix to the text before this hit, and stops the selection check
							// above from shifting it again.
							getCurrentTextPane().select(caretPos, caretPos);
							find(caretPos);
						}
					} else if (!preLetter.equals("") && postLetter.equals("")) {// 左不空右空，则：
						if (!preLetter.matches("[0-9]||[a-z]||[A-Z]||_")) {// 判断左不是字母，数字，下划线
							getCurrentTextPane().select(caretPos, caretPos + findString.length());
							jButton1.setEnabled(true);
							jButton2.setEnabled(true);
							isfound = true;
						} else {// 左是字母，数字，下划线，不符合“整个字段”查询，重新查找
							getCurrentTextPane().select(caretPos, caretPos);
							find(caretPos);
						}
					} else {// 左右皆不空
						if (!preLetter.matches("[0-9]||[a-z]||[A-Z]||_") && !postLetter.matches("[0-9]||[a-z]||[A-Z]||_")) {// 左右皆不是字母，数字，下划线
							getCurrentTextPane().select(caretPos, caretPos + findString.length());
							jButton1.setEnabled(true);
							jButton2.setEnabled(true);
							isfound = true;
						} else {// 左右有字母，数字，下划线
							getCurrentTextPane().select(caretPos, caretPos);
							find(caretPos);
						}
					}
				} else {// 不需要判断整个字段
					getCurrentTextPane().select(caretPos, caretPos + findString.length());
					jButton1.setEnabled(true);
					jButton2.setEnabled(true);
					isfound = true;
				}
			} else {// 不存在，则向上循环查找
				if (jCheckBox2.isSelected()) {
					// A miss after a wrap in this same search means the text has no acceptable
					// match.
					if (!isfound) {
						jLabel2.setText("未找到该字符串！");
						jButton1.setEnabled(false);
						jButton2.setEnabled(false);
						isfound = true;
					} else {
						// Clearing isfound before wrapping lets the next miss end the search.
						isfound = false;
						// Restarting from the end covers the whole text, and the empty selection
						// placed there keeps the backward shift from applying.
						getCurrentTextPane().select(textString.length(), textString.length());
						find(textString.length());
					}
				} else {
					jLabel2.setText("未找到该字符串！");
					jButton1.setEnabled(false);
					jButton2.setEnabled(false);
					isfound = true;
				}
			}
		} else {// 向下查找
			// indexOf searches from caretPos onward, so a hit may start exactly at the caret.
			caretPos = textString.indexOf(findString, caretPos);
			if (caretPos != -1) {// 存在，则：
				if (jCheckBox1.isSelected()) {// 判断是否存在整个字段查找
					// 判断查到的要查找内容的前一个字符是A-Z，a-z，0-9,_
					String preLetter = null;
					if (caretPos == 0) {
						preLetter = "";
					} else {
						preLetter = textString.substring(caretPos - 1, caretPos);
					}
					// 判断查到的要查找内容的后一个字符是A-Z，a-z，0-9，_
					String postLetter = null;
					if (caretPos + findString.length() == textString.length()) {
						postLetter = "";
					} else {
						postLetter = textString.substring(caretPos + findString.length(), caretPos + findString.length() + 1);
					}

					if (preLetter.equals("") && postLetter.equals("")) {// 左空右空，则：
						getCurrentTextPane().select(caretPos, caretPos + findString.length());
						jButton1.setEnabled(true);
						jButton2.setEnabled(true);
						isfound = true;
					} else if (preLetter.equals("") && !postLetter.equals("")) {// 左空右不空，则：
						if (!postLetter.matches("[0-9]||[a-z]||[A-Z]||_")) {// 判断右不是字母，数字，下划线
							getCurrentTextPane().select(caretPos, caretPos + findString.length());
							jButton1.setEnabled(true);
							jButton2.setEnabled(true);
							isfound = true;
						} else {// 右是字母，数字，下划线，不符合“整个字段”查询，重新查找
							// The retry past the rejected hit needs no change to the selection,
							// because indexOf is bounded only by its start offset. Example: "abc
							// ab" with find "ab": the hit at 0 is followed by "c", the retry
							// starts at 2, and the hit at 4 is accepted and selected as 4..6.
							find(caretPos + findString.length());
						}
					} else if (!preLetter.equals("") && postLetter.equals("")) {// 左不空右空，则：
						if (!preLetter.matches("[0-9]||[a-z]||[A-Z]||_")) {// 判断左不是字母，数字，下划线
							getCurrentTextPane().select(caretPos, caretPos + findString.length());
							jButton1.setEnabled(true);
							jButton2.setEnabled(true);
							isfound = true;
						} else {// 左是字母，数字，下划线，不符合“整个字段”查询，重新查找
							find(caretPos + findString.length());
						}
					} else {// 左右皆不空
						if (!preLetter.matches("[0-9]||[a-z]||[A-Z]||_") && !postLetter.matches("[0-9]||[a-z]||[A-Z]||_")) {// 左右皆不是字母，数字，下划线
							getCurrentTextPane().select(caretPos, caretPos + findString.length());
							jButton1.setEnabled(true);
							jButton2.setEnabled(true);
							isfound = true;
						} else {// 左右有字母，数字，下划线
							find(caretPos + findString.length());
						}
					}
				} else {// 不需要判断整个字段
					getCurrentTextPane().select(caretPos, caretPos + findString.length());
					jButton1.setEnabled(true);
					jButton2.setEnabled(true);
					isfound = true;
				}
			} else {// 不存在，则向下循环查找
				if (jCheckBox2.isSelected()) {
					if (!isfound) {
						jLabel2.setText("未找到该字符串！");
						jButton1.setEnabled(false);
						jButton2.setEnabled(false);
						isfound = true;
					} else {
						isfound = false;
						// Wraps to the start of the text; the next miss ends the search because
						// isfound is now false.
						find(0);
					}
				} else {
					// Without wrap, a miss ends the search at once.
					jLabel2.setText("未找到该字符串！");
					jButton1.setEnabled(false);
					jButton2.setEnabled(false);
					isfound = true;
				}
			}
		}
	}

	/**
	 * 替换所有时调用的查找方法
	 * 
	 * @param caretPos
	 *            当前光标在TextPane中的位置
	 * @return void
	 * */
	private void find2(int caretPos) {
		// Downward-only variant used by replace-all, with the same folding and whole-field checks
		// as find, but a miss is always final and reported at once.
		jLabel2.setText(null);
		if (jCheckBox.isSelected()) {
			textString = getCurrentTextPane().getText().replaceAll("\r\n", "\n");
			findString = jTextField.getText();
		} else {
			// Case-folds both sides to upper case when case-sensitive is off.
			textString = getCurrentTextPane().getText().replaceAll("\r\n", "\n").toUpperCase();
			findString = jTextField.getText().toUpperCase();
		}

		caretPos = textString.indexOf(findString, caretPos);
		if (caretPos != -1) {// 存在，则：
			if (jCheckBox1.isSelected()) {// 判断是否存在整个字段查找
				// 判断查到的要查找内容的前一个字符是A-Z，a-z，0-9,_
				String preLetter = null;
				if (caretPos == 0) {
					preLetter = "";
				} else {
					preLetter = textString.substring(caretPos - 1, caretPos);
				}
				// 判断查到的要查找内容的后一个字符是A-Z，a-z，0-9，_
				String postLetter = null;
				if (caretPos + findString.length() == textString.length()) {
					postLetter = "";
				} else {
					postLetter = textString.substring(caretPos + findString.length(), caretPos + findString.length() + 1);
				}

				if (preLetter.equals("") && postLetter.equals("")) {// 左空右空，则：
					getCurrentTextPane().select(caretPos, caretPos + findString.length());
					jButton1.setEnabled(true);
					jButton2.setEnabled(true);
					isfound = true;
				} else if (preLetter.equals("") && !postLetter.equals("")) {// 左空右不空，则：
					if (!postLetter.matches("[0-9]||[a-z]||[A-Z]||_")) {// 判断右不是字母，数字，下划线
						getCurrentTextPane().select(caretPos, caretPos + findString.length());
						jButton1.setEnabled(true);
						jButton2.setEnabled(true);
						isfound = true;
					} else {// 右是字母，数字，下划线，不符合“整个字段”查询，重新查找
						// Retries after the rejected hit, recursing once for each rejected hit.
						find2(caretPos + findString.length());
					}
				} else if (!preLetter.equals("") && postLetter.equals("")) {// 左不空右空，则：
					if (!preLetter.matches("[0-9]||[a-z]||[A-Z]||_")) {// 判断左不是字母，数字，下划线
						getCurrentTextPane().select(caretPos, caretPos + findString.length());
						jButton1.setEnabled(true);
						jButton2.setEnabled(true);
						isfound = true;
					} else {// 左是字母，数字，下划线，不符合“整个字段”查询，重新查找
						find2(caretPos + findString.length());
					}
				} else {// 左右皆不空
					if (!preLetter.matches("[0-9]||[a-z]||[A-Z]||_") && !postLetter.matches("[0-9]||[a-z]||[A-Z]||_")) {// 左右皆不是字母，数字，下划线
						getCurrentTextPane().select(caretPos, caretPos + findString.length());
						jButton1.setEnabled(true);
						jButton2.setEnabled(true);
						isfound = true;
					} else {// 左右有字母，数字，下划线
						find2(caretPos + findString.length());
					}
				}
			} else {// 不需要判断整个字段
				getCurrentTextPane().select(caretPos, caretPos + findString.length());
				jButton1.setEnabled(true);
				jButton2.setEnabled(true);
				isfound = true;
			}
		} else {// 不存在
			jLabel2.setText("未找到该字符串！");
			jButton1.setEnabled(false);
			jButton2.setEnabled(false);
			// find2 itself never reads isfound; this keeps it in its normal state for the next
			// find.
			isfound = true;
		}
	}

	/**
	 * 替换方法
	 * */
	private void replace() {
		// If nothing is selected, replaceSelection inserts the text at the caret.
		getCurrentTextPane().replaceSelection(jTextField1.getText());
		// After replaceSelection the caret sits just after the inserted text, so stepping back by
		// the replacement length selects it. Example: "foo bar" with 4..7 selected and replacement
		// "baz!" leaves the caret at 8 and selects 4..8.
		getCurrentTextPane().select(getCurrentTextPaneCaretPosition() - jTextField1.getText().length(), getCurrentTextPaneCaretPosition());
		jLabel2.setText(null);
	}

	/**
	 * 获取当前选项卡的TextPane
	 * 
	 * @return JTextPane
	 * */
	private JTextPane getCurrentTextPane() {
		// 取当前选中的选项卡中的面板
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(Application.getMainTabbedPane().getSelectedIndex());
		// The pane is looked up again on every call, so the dialog follows whichever tab is
		// selected. The selected tab's component must be an Edit_Content_Panel, and the lookup
		// throws when no tab is selected.
		return edit_content_panel.getContent_TextPane();
	}

	/**
	 * 获取当前选项卡的TextPane中光标位置
	 * 
	 * @return int
	 * */
	private int getCurrentTextPaneCaretPosition() {
		// For a search, this is where the next downward scan starts, because selecting a hit
		// leaves the caret at its end.
		return getCurrentTextPane().getCaretPosition();
	}
}
