package com.pelvovex.client.manager.gui.dialog.imp;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.system.Application;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Builds and wires the Swing controls of the text import dialog: the field-count spinner,
// the CSV-style options, the start/end position and split controls, and the bottom button panel.
public class TextImportDialog extends BaseDialogAction implements ActionListener {

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JComboBoxStyle_1 comboBoxStyle_1 = new JComboBoxStyle_1();

	private JPanel panBottom = null;
	private JSpinner spinnerFieldCount = null;
	private JCheckBox chckbxEndAtLineend = null;
	private JCheckBox chckbxNameInHeader = null;
	private JCheckBox chckbxSkipEmptyLines = null;
	private JLabel lblQuoteCharacter = null;
	private JComboBox comboBoxQuoteChar = null;
	private JLabel lblCommentLine = null;
	private JComboBox comboBoxCommentLine = null;
	private JLabel lblImportLines = null;
	private JRadioButton rdbtnRelivatePosition = null;
	private JRadioButton rdbtnAbsolutePosition = null;
	private JRadioButton rdbtnColCharacterS = null;
	private JSpinner spinnerRelivate = null;
	private JSpinner spinnerAbsolute = null;
	private JComboBox comboBoxColSplitS = null;
	private JRadioButton rdbtnLength = null;
	private JRadioButton rdbtnColCharacterE = null;
	private JComboBox comboBoxColSplitE = null;
	private JLabel lblSplit = null;
	private JLabel lblImportLineTo = null;

	private JList listDBField = null;
	private ButtonGroup buttonGroupFieldS = new ButtonGroup();
	private ButtonGroup buttonGroupFieldE = new ButtonGroup();
	private JLabel lblDivider = null;

	private Vector<String> VecDBField = null;
	private Vector<String> VecFileField = null;
	private JList listFileField = null;

	private JSpinner getSpinnerFieldCount() {
		if (spinnerFieldCount == null) {
			spinnerFieldCount = new JSpinner();
			spinnerFieldCount.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The count is at least 1 and at most 10000, so shrinking never empties the lists.
			spinnerFieldCount.setModel(new SpinnerNumberModel(1, 1, 10000, 1));
			spinnerFieldCount.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent event) {
					// Both vectors are trimmed from the end in lockstep so they stay the same
					// length. For example, 5 fields with the spinner lowered to 3 removes indices
					// 4 and 3 and leaves index 2 selected in both lists. The spinner value is read
					// again on every pass, and nothing changes while VecFileField is null.
					if (VecFileField != null && VecFileField.size() > Integer.parseInt(getSpinnerFieldCount().getValue().toString())) {
						while (VecFileField.size() > Integer.parseInt(getSpinnerFieldCount().getValue().toString())) {
							VecFileField.removeElementAt(VecFileField.size() - 1);
							listFileField.setSelectedIndex(VecFileField.size() - 1);
							VecDBField.removeElementAt(VecDBField.size() - 1);
							listDBField.setSelectedIndex(VecDBField.size() - 1);
						}
					} else if (VecFileField != null && VecFileField.size() < Integer.parseInt(getSpinnerFieldCount().getValue().toString())) {
						// Each addListDataField call must add one entry to VecFileField, or this
						// loop never ends. The argument is the new field's 1-based number, e.g. 4
						// when growing from 3 fields.
						while (VecFileField.size() < Integer.parseInt(getSpinnerFieldCount().getValue().toString())) {
							addListDataField(VecFileField.size() + 1);
						}
					}
					// Runs on every spinner change, even when the count already matched or the
					// vectors are null.
					getListDataField().repaint();
				}
			});
		}
		return spinnerFieldCount;
	}

	private JCheckBox getChckbxEndAtLineend() {
		if (chckbxEndAtLineend == null) {
			chckbxEndAtLineend = new JCheckBox("行尾结束");
			chckbxEndAtLineend.setFont(new Font("Dialog", Font.PLAIN, 12));
			// All three option checkboxes start checked.
			chckbxEndAtLineend.setSelected(true);

			jCheckBoxStyle.setStyle(chckbxEndAtLineend);
		}
		return chckbxEndAtLineend;
	}

	private JCheckBox getChckbxNameInHeader() {
		if (chckbxNameInHeader == null) {
			chckbxNameInHeader = new JCheckBox("顶部列名");
			chckbxNameInHeader.setFont(new Font("Dialog", Font.PLAIN, 12));
			chckbxNameInHeader.setSelected(true);

			jCheckBoxStyle.setStyle(chckbxNameInHeader);
			// Fires on both check and uncheck, and passes the current state straight through.
			chckbxNameInHeader.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent event) {
					if (chckbxNameInHeader.isSelected()) {
						ChangeListDataField(true);
					} else {
						ChangeListDataField(false);
					}
				}
			});
		}
		return chckbxNameInHeader;
	}

	private JCheckBox getChckbxSkipEmptyLines() {
		if (chckbxSkipEmptyLines == null) {
			chckbxSkipEmptyLines = new JCheckBox("跳过空行");
			chckbxSkipEmptyLines.setFont(new Font("Dialog", Font.PLAIN, 12));
			chckbxSkipEmptyLines.setSelected(true);

			jCheckBoxStyle.setStyle(chckbxSkipEmptyLines);
		}
		return chckbxSkipEmptyLines;
	}

	private JLabel getLblQuoteCharacter() {
		if (lblQuoteCharacter == null) {
			lblQuoteCharacter = new JLabel("引用字符");
			lblQuoteCharacter.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblQuoteCharacter;
	}

	private JComboBox getComboBoxQuoteChar() {
		if (comboBoxQuoteChar == null) {
			comboBoxQuoteChar = new JComboBox();
			comboBoxQuoteChar.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboBoxQuoteChar.setModel(new DefaultComboBoxModel(new String[] {"\"", "'", ""}));
			comboBoxQuoteChar.setSelectedIndex(0);
			comboBoxStyle_1.setStyle(comboBoxQuoteChar);
			comboBoxQuoteChar.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					// A selection change also fires DESELECTED for the previous item, so only
					// SELECTED is handled to avoid rebuilding the list twice.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						ChangeListDataField(true);
					}
				}
			});
		}
		return comboBoxQuoteChar;
	}

	private JLabel getLblCommentLine() {
		if (lblCommentLine == null) {
			lblCommentLine = new JLabel("注释行");
			lblCommentLine.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblCommentLine;
	}

	private JComboBox getComboBoxCommentLine() {
		if (comboBoxCommentLine == null) {
			comboBoxCommentLine = new JComboBox();
			comboBoxCommentLine.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboBoxCommentLine.setModel(new DefaultComboBoxModel(new String[] {"#", "!", "//", "--"}));
			comboBoxStyle_1.setStyle(comboBoxCommentLine);
		}
		return comboBoxCommentLine;
	}

	private JLabel getLblImportLines() {
		if (lblImportLines == null) {
			lblImportLines = new JLabel("导入行");
			lblImportLines.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblImportLines;
	}

	private JRadioButton getRdbtnRelivatePosition() {
		if (rdbtnRelivatePosition == null) {
			rdbtnRelivatePosition = new JRadioButton("相对位置");
			rdbtnRelivatePosition.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Relative, absolute and separator-character share buttonGroupFieldS. Selecting one
			// deselects the others, whose listeners hide their own companion controls, so only the
			// chosen one's control stays visible.
			buttonGroupFieldS.add(rdbtnRelivatePosition);
			// Starts disabled, and nothing shown here enables it.
			rdbtnRelivatePosition.setEnabled(false);

			jRadioButtonStyle.setStyle(rdbtnRelivatePosition);
			// A ChangeListener also fires on rollover and press, not only on selection. The
			// handler can run repeatedly, so it only sets visibility and refreshes the selected
			// list entry.
			rdbtnRelivatePosition.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent event) {
					if (getRdbtnRelivatePosition().isSelected()) {
						getSpinnerRelivate().setVisible(true);
						// Applies the new start setting to the currently selected field entry. The
						// index is -1 when nothing is selected.
						modifyListDataField(getListDataField().getSelectedIndex());
					} else {
						getSpinnerRelivate().setVisible(false);
					}
				}
			});
		}
		return rdbtnRelivatePosition;
	}

	private JRadioButton getRdbtnAbsolutePosition() {
		if (rdbtnAbsolutePosition == null) {
			rdbtnAbsolutePosition = new JRadioButton("绝对位置");
			rdbtnAbsolutePosition.setFont(new Font("Dialog", Font.PLAIN, 12));
			buttonGroupFieldS.add(rdbtnAbsolutePosition);

			jRadioButtonStyle.setStyle(rdbtnAbsolutePosition);
			rdbtnAbsolutePosition.setEnabled(false);
			rdbtnAbsolutePosition.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					if (getRdbtnAbsolutePosition().isSelected()) {
						getSpinnerAbsolute().setVisible(true);
						modifyListDataField(getListDataField().getSelectedIndex());
					} else {
						getSpinnerAbsolute().setVisible(false);
					}
				}
			});
		}
		return rdbtnAbsolutePosition;
	}

	private JRadioButton getRdbtnColCharacterS() {
		if (rdbtnColCharacterS == null) {
			rdbtnColCharacterS = new JRadioButton("分隔字符");
			rdbtnColCharacterS.setFont(new Font("Dialog", Font.PLAIN, 12));
			buttonGroupFieldS.add(rdbtnColCharacterS);

			jRadioButtonStyle.setStyle(rdbtnColCharacterS);
			rdbtnColCharacterS.setEnabled(false);
			rdbtnColCharacterS.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					if (getRdbtnColCharacterS().isSelected()) {
						getComboBoxColSplitS().setVisible(true);
						modifyListDataField(getListDataField().getSelectedIndex());
					} else {
						getComboBoxColSplitS().setVisible(false);
					}
				}
			});
		}
		return rdbtnColCharacterS;
	}

	private JSpinner getSpinnerRelivate() {
		if (spinnerRelivate == null) {
			spinnerRelivate = new JSpinner();
			spinnerRelivate.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Accepts 0 to 20000. It starts disabled and hidden, and becomes visible only while
			// the relative-position button is selected.
			spinnerRelivate.setModel(new SpinnerNumberModel(0, 0, 20000, 1));
			spinnerRelivate.setEnabled(false);
			spinnerRelivate.setVisible(false);
			// Preferred, minimum and maximum are all pinned to 90x22, so GridBagLayout cannot
			// stretch or shrink it.
			spinnerRelivate.setPreferredSize(new Dimension(90, 22));
			spinnerRelivate.setMinimumSize(new Dimension(90, 22));
			spinnerRelivate.setMaximumSize(new Dimension(90, 22));
			spinnerRelivate.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent event) {
					modifyListDataField(getListDataField().getSelectedIndex());
				}
			});
		}
		return spinnerRelivate;
	}

	private JSpinner getSpinnerAbsolute() {
		if (spinnerAbsolute == null) {
			spinnerAbsolute = new JSpinner();
			spinnerAbsolute.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Same 0 to 20000 range and hidden start as the relative spinner. It is shown only
			// while the absolute-position button is selected.
			spinnerAbsolute.setModel(new SpinnerNumberModel(0, 0, 20000, 1));
			spinnerAbsolute.setEnabled(false);
			spinnerAbsolute.setVisible(false);
			spinnerAbsolute.setPreferredSize(new Dimension(90, 22));
			spinnerAbsolute.setMinimumSize(new Dimension(90, 22));
			spinnerAbsolute.setMaximumSize(new Dimension(90, 22));
			spinnerAbsolute.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent event) {
					modifyListDataField(getListDataField().getSelectedIndex());
				}
			});
		}
		return spinnerAbsolute;
	}

	private JComboBox getComboBoxColSplitS() {
		if (comboBoxColSplitS == null) {
			comboBoxColSplitS = new JComboBox();
			comboBoxColSplitS.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The item "Define:" is matched by exact string in the listener below. Renaming it
			// here without changing the listener breaks the editable switch.
			comboBoxColSplitS.setModel(new DefaultComboBoxModel(new String[] {",", ";", "|", "<tab>", "Define:"}));
			comboBoxStyle_1.setStyle(comboBoxColSplitS);
			comboBoxColSplitS.setEnabled(false);
			comboBoxColSplitS.setVisible(false);
			comboBoxColSplitS.setPreferredSize(new Dimension(90, 22));
			comboBoxColSplitS.setMinimumSize(new Dimension(90, 22));
			comboBoxColSplitS.setMaximumSize(new Dimension(90, 22));
			comboBoxColSplitS.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						// Only "Define:" makes the box editable for a custom separator. Picking
						// any preset locks it again.
						if (e.getItem().equals("Define:")) {
							comboBoxColSplitS.setEditable(true);
						} else {
							comboBoxColSplitS.setEditable(false);
						}
						modifyListDataField(getListDataField().getSelectedIndex());
					}
				}
			});
		}
		return comboBoxColSplitS;
	}

	private JRadioButton getRdbtnLength() {
		if (rdbtnLength == null) {
			rdbtnLength = new JRadioButton("长度");
			rdbtnLength.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Length and the end separator-character button form buttonGroupFieldE, separate from
			// the start group, so a start mode and an end mode can each be selected.
			buttonGroupFieldE.add(rdbtnLength);
			jRadioButtonStyle.setStyle(rdbtnLength);
			rdbtnLength.setEnabled(false);
			rdbtnLength.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					if (getRdbtnLength().isSelected()) {
						getSpinnerLength().setVisible(true);
						modifyListDataField(getListDataField().getSelectedIndex());
					} else {
						getSpinnerLength().setVisible(false);
					}
				}
			});
		}
		return rdbtnLength;
	}

	private JRadioButton getRdbtnColCharacterE() {
		if (rdbtnColCharacterE == null) {
			rdbtnColCharacterE = new JRadioButton("分隔字符");
			rdbtnColCharacterE.setFont(new Font("Dialog", Font.PLAIN, 12));
			buttonGroupFieldE.add(rdbtnColCharacterE);

			jRadioButtonStyle.setStyle(rdbtnColCharacterE);
			rdbtnColCharacterE.setEnabled(false);
			rdbtnColCharacterE.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					if (getRdbtnColCharacterE().isSelected()) {
						getComboBoxColSplitE().setVisible(true);
						modifyListDataField(getListDataField().getSelectedIndex());
					} else {
						getComboBoxColSplitE().setVisible(false);
					}
				}
			});
		}
		return rdbtnColCharacterE;
	}

	private JComboBox getComboBoxColSplitE() {
		if (comboBoxColSplitE == null) {
			comboBoxColSplitE = new JComboBox();
			comboBoxColSplitE.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Same item list as the start separator box, including the "Define:" entry that the
			// listener matches by string.
			comboBoxColSplitE.setModel(new DefaultComboBoxModel(new String[] {",", ";", "|", "<tab>", "Define:"}));
			comboBoxStyle_1.setStyle(comboBoxColSplitE);
			comboBoxColSplitE.setEnabled(false);
			comboBoxColSplitE.setVisible(false);
			comboBoxColSplitE.setPreferredSize(new Dimension(90, 22));
			comboBoxColSplitE.setMinimumSize(new Dimension(90, 22));
			comboBoxColSplitE.setMaximumSize(new Dimension(90, 22));
			comboBoxColSplitE.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						if (e.getItem().equals("Define:")) {
							comboBoxColSplitE.setEditable(true);
						} else {
							comboBoxColSplitE.setEditable(false);
						}
						modifyListDataField(getListDataField().getSelectedIndex());
					}
				}
			});
		}
		return comboBoxColSplitE;
	}

	private JLabel getLblSplit() {
		if (lblSplit == null) {
			lblSplit = new JLabel("");
			lblSplit.setBorder(new LineBorder(Color.LIGHT_GRAY));
		}
		return lblSplit;
	}

	private JLabel getLblImportLineTo() {
		if (lblImportLineTo == null) {
			lblImportLineTo = new JLabel("...");
			lblImportLineTo.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblImportLineTo;
	}

	/**
	 * Built once and cached. Every child is added on the first call only.
	 */
	private JPanel getPanButtom() {
		if (panBottom == null) {
			// Every button and the progress bar share cell (0, 1). Their horizontal positions come
			// only from anchor plus insets: preview 10 from the left, progress bar 90 from the
			// left, import 197 from the right, stream import 85 from the right, cancel 5 from the
			// right. Wider buttons or text can make them overlap.
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(10, 0, 10, 5);
			gridBagConstraints11.gridy = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			gridBagConstraints10.insets = new Insets(10, 0, 10, 85);
			gridBagConstraints10.gridy = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(10, 0, 10, 197);
			gridBagConstraints9.gridy = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.insets = new Insets(10, 90, 10, 0);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(10, 10, 10, 0);
			gridBagConstraints7.gridy = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			// The divider sits alone in row 0. Its weightx of 1.0 lets the single column take the
			// panel's full width, which gives the row-1 controls their left and right edges.
			gridBagConstraints6.weightx = 1.0;

			lblDivider = new JLabel();
			// The icon path comes from the "divider_bottom" key via Application.
			lblDivider.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("divider_bottom")))));

			panBottom = new JPanel();
			panBottom.setLayout(new GridBagLayout());
			panBottom.add(lblDivider, gridBagConstraints6);
			panBottom.add(getBtnPreview(), gridBagConstraints7);
			panBottom.add(getProgressBar(), gridBagConstraints8);
			panBottom.add(getBtnImport(), gridBagConstraints9);
			panBottom.add(getBtnImportAsStream(), gridBagConstraints10);
			panBottom.add(getBtnCancel(), gridBagConstraints11);

			jPanelStyle_2.setStyle(panBottom);
		}
		return panBottom;
	}

}
