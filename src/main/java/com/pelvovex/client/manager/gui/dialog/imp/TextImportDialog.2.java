package com.pelvovex.client.manager.gui.dialog.imp;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * This dialog is the action listener for its own Open, Import and Preview buttons. It tells them
 * apart by command string.
 */
public class TextImportDialog extends BaseDialogAction implements ActionListener {
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JButton btnOpen = null;
	private JLabel lblFileData = null;
	private JLabel lblConfigure = null;
	private JButton btnImport = null;
	private JPanel panGeneral = null;
	private JPanel panFieldStart = null;
	private JPanel panFieldEnd = null;
	private JButton btnPreview = null;
	private JProgressBar progressBar = null;
	private JLabel lblFieldCount = null;

	/**
	 * Built on the first call, and later calls return the same button. Only one action listener
	 * and one mouse listener are ever attached.
	 */
	private JButton getBtnOpen() {
		if (btnOpen == null) {
			btnOpen = new JButton();
			btnOpen.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The button shows only an icon, and the tooltip is its only text label.
			btnOpen.setText(null);
			btnOpen.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_open_unselect")))));
			btnOpen.setToolTipText("打开");
			btnOpen.setBorder(null);
			// An action event from this button carries this command string to this dialog's
			// actionPerformed. Renaming it changes what the dialog receives.
			btnOpen.setActionCommand("Open");
			btnOpen.addActionListener(this);
			// These handlers swap the icon on hover. mouseExited loads the same
			// "menu_open_unselect" key as the initial icon, so the resting look stays the same
			// before and after a hover.
			btnOpen.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnOpen.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_open_select")))));
				}

				public void mouseExited(MouseEvent e) {
					btnOpen.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_open_unselect")))));
				}
			});
		}
		return btnOpen;
	}

	private JLabel getLblFileData() {
		if (lblFileData == null) {
			lblFileData = new JLabel("文本数据");
			lblFileData.setForeground(Color.BLUE);
			lblFileData.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
			lblFileData.setBackground(UIManager.getColor("Button.disabledForeground"));
		}
		return lblFileData;
	}

	private JLabel getLblConfigure() {
		if (lblConfigure == null) {
			lblConfigure = new JLabel("配置");
			lblConfigure.setForeground(Color.BLUE);
			lblConfigure.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
			lblConfigure.setBackground(UIManager.getColor("Button.disabledForeground"));
		}
		return lblConfigure;
	}

	private JButton getBtnImport() {
		if (btnImport == null) {
			btnImport = new JButton();
			btnImport.setText("导入(Insert)");
			btnImport.setFont(new Font("Dialog", Font.PLAIN, 12));
			// This command string is what this dialog's actionPerformed receives when Import is
			// pressed.
			btnImport.setActionCommand("Import");
			// The import button starts disabled, and this getter never enables it.
			btnImport.setEnabled(false);
			btnImport.addActionListener(this);
		}
		return btnImport;
	}

	/**
	 * Built once, on the first call. Every component getter it calls runs only here, and so only
	 * on that first call.
	 */
	private JPanel getPanGeneral() {
		if (panGeneral == null) {
			panGeneral = new JPanel();
			panGeneral.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "基本配置", TitledBorder.LEADING, TitledBorder.TOP, null, UIManager.getColor("Button.darkShadow")));
			GridBagLayout gbl_panGeneral = new GridBagLayout();
			gbl_panGeneral.columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
			gbl_panGeneral.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
			// Only columns 1, 4, 5 and 6 take spare width, so the label columns 0 and 3 and
			// divider column 2 stay at their preferred size. The last entry is one past the
			// highest column used. Its tiny non-zero weight goes to that extra empty column.
			gbl_panGeneral.columnWeights = new double[]{0.0, 1.0, 0.0, 0.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
			gbl_panGeneral.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
			panGeneral.setLayout(gbl_panGeneral);
			GridBagConstraints gbc_lblFieldCount = new GridBagConstraints();
			gbc_lblFieldCount.anchor = GridBagConstraints.WEST;
			gbc_lblFieldCount.insets = new Insets(5, 5, 5, 5);
			gbc_lblFieldCount.gridx = 0;
			gbc_lblFieldCount.gridy = 0;
			panGeneral.add(getLblFieldCount(), gbc_lblFieldCount);
			GridBagConstraints gbc_spinnerFieldCount = new GridBagConstraints();
			gbc_spinnerFieldCount.insets = new Insets(5, 0, 5, 5);
			gbc_spinnerFieldCount.anchor = GridBagConstraints.WEST;
			gbc_spinnerFieldCount.gridx = 1;
			gbc_spinnerFieldCount.gridy = 0;
			panGeneral.add(getSpinnerFieldCount(), gbc_spinnerFieldCount);
			GridBagConstraints gbc_lblSplit = new GridBagConstraints();
			gbc_lblSplit.fill = GridBagConstraints.BOTH;
			// The divider spans rows 0 to 3 in column 2. It must stop at row 3, because the
			// charset combo on row 4 covers columns 1 to 4, and a gridheight of 5 would make the
			// two cells overlap.
			gbc_lblSplit.gridheight = 4;
			// The top inset is 0 so the divider starts flush with the top of row 0, while the
			// cells beside it keep a 5-pixel top gap.
			gbc_lblSplit.insets = new Insets(0, 5, 5, 5);
			gbc_lblSplit.gridx = 2;
			gbc_lblSplit.gridy = 0;
			panGeneral.add(getLblSplit(), gbc_lblSplit);
			GridBagConstraints gbc_lblQuoteCharacter = new GridBagConstraints();
			gbc_lblQuoteCharacter.insets = new Insets(5, 0, 5, 5);
			gbc_lblQuoteCharacter.anchor = GridBagConstraints.WEST;
			gbc_lblQuoteCharacter.gridx = 3;
			gbc_lblQuoteCharacter.gridy = 0;
			panGeneral.add(getLblQuoteCharacter(), gbc_lblQuoteCharacter);
			GridBagConstraints gbc_comboBoxQuoteChar = new GridBagConstraints();
			gbc_comboBoxQuoteChar.insets = new Insets(5, 0, 5, 5);
			// The column's stretch uses the larger of this weightx and the layout's columnWeights
			// entry for column 4.
			gbc_comboBoxQuoteChar.weightx = 1.0;
			gbc_comboBoxQuoteChar.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxQuoteChar.anchor = GridBagConstraints.WEST;
			gbc_comboBoxQuoteChar.gridx = 4;
			gbc_comboBoxQuoteChar.gridy = 0;
			panGeneral.add(getComboBoxQuoteChar(), gbc_comboBoxQuoteChar);
			GridBagConstraints gbc_chckbxEndAtLineend = new GridBagConstraints();
			gbc_chckbxEndAtLineend.insets = new Insets(5, 0, 5, 5);
			gbc_chckbxEndAtLineend.anchor = GridBagConstraints.WEST;
			// Spanning columns 0 and 1 lets each checkbox use the full width of the field-count
			// label plus its spinner from row 0.
			gbc_chckbxEndAtLineend.gridwidth = 2;
			gbc_chckbxEndAtLineend.gridx = 0;
			gbc_chckbxEndAtLineend.gridy = 1;
			panGeneral.add(getChckbxEndAtLineend(), gbc_chckbxEndAtLineend);
			GridBagConstraints gbc_lblCommentLine = new GridBagConstraints();
			gbc_lblCommentLine.insets = new Insets(5, 0, 5, 5);
			gbc_lblCommentLine.anchor = GridBagConstraints.WEST;
			gbc_lblCommentLine.gridx = 3;
			gbc_lblCommentLine.gridy = 1;
			panGeneral.add(getLblCommentLine(), gbc_lblCommentLine);
			GridBagConstraints gbc_comboBoxCommentLine = new GridBagConstraints();
			gbc_comboBoxCommentLine.weightx = 1.0;
			gbc_comboBoxCommentLine.anchor = GridBagConstraints.WEST;
			gbc_comboBoxCommentLine.insets = new Insets(5, 0, 5, 5);
			gbc_comboBoxCommentLine.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxCommentLine.gridx = 4;
			gbc_comboBoxCommentLine.gridy = 1;
			panGeneral.add(getComboBoxCommentLine(), gbc_comboBoxCommentLine);
			GridBagConstraints gbc_chckbxNameInHeader = new GridBagConstraints();
			gbc_chckbxNameInHeader.insets = new Insets(5, 0, 5, 5);
			gbc_chckbxNameInHeader.gridwidth = 2;
			gbc_chckbxNameInHeader.anchor = GridBagConstraints.WEST;
			gbc_chckbxNameInHeader.gridx = 0;
			gbc_chckbxNameInHeader.gridy = 2;
			panGeneral.add(getChckbxNameInHeader(), gbc_chckbxNameInHeader);
			GridBagConstraints gbc_lblImportLines = new GridBagConstraints();
			gbc_lblImportLines.insets = new Insets(5, 0, 5, 5);
			gbc_lblImportLines.anchor = GridBagConstraints.WEST;
			gbc_lblImportLines.gridx = 3;
			gbc_lblImportLines.gridy = 2;
			panGeneral.add(getLblImportLines(), gbc_lblImportLines);
			GridBagConstraints gbc_spinnerImportLineS = new GridBagConstraints();
			gbc_spinnerImportLineS.weightx = 1.0;
			gbc_spinnerImportLineS.anchor = GridBagConstraints.WEST;
			gbc_spinnerImportLineS.insets = new Insets(5, 0, 5, 5);
			gbc_spinnerImportLineS.gridx = 4;
			gbc_spinnerImportLineS.gridy = 2;
			panGeneral.add(getSpinnerImportLineS(), gbc_spinnerImportLineS);
			GridBagConstraints gbc_chckbxSkipEmptyLines = new GridBagConstraints();
			gbc_chckbxSkipEmptyLines.insets = new Insets(5, 0, 5, 5);
			gbc_chckbxSkipEmptyLines.anchor = GridBagConstraints.WEST;
			gbc_chckbxSkipEmptyLines.gridwidth = 2;
			gbc_chckbxSkipEmptyLines.gridx = 0;
			gbc_chckbxSkipEmptyLines.gridy = 3;
			panGeneral.add(getChckbxSkipEmptyLines(), gbc_chckbxSkipEmptyLines);
			jPanelStyle_2.setStyle(panGeneral);
			GridBagConstraints gbc_lblImportLineTo = new GridBagConstraints();
			gbc_lblImportLineTo.insets = new Insets(5, 0, 5, 5);
			gbc_lblImportLineTo.gridx = 3;
			gbc_lblImportLineTo.gridy = 3;
			panGeneral.add(getLblImportLineTo(), gbc_lblImportLineTo);
			GridBagConstraints gbc_spinnerImportLineE = new GridBagConstraints();
			gbc_spinnerImportLineE.weightx = 1.0;
			gbc_spinnerImportLineE.anchor = GridBagConstraints.WEST;
			gbc_spinnerImportLineE.insets = new Insets(5, 0, 5, 5);
			gbc_spinnerImportLineE.gridx = 4;
			gbc_spinnerImportLineE.gridy = 3;
			panGeneral.add(getSpinnerImportLineE(), gbc_spinnerImportLineE);
			GridBagConstraints gbc_lblLineSplit = new GridBagConstraints();
			gbc_lblLineSplit.insets = new Insets(5, 0, 0, 5);
			gbc_lblLineSplit.anchor = GridBagConstraints.WEST;
			gbc_lblLineSplit.gridx = 3;
			gbc_lblLineSplit.gridy = 4;
			GridBagConstraints gbc_comboBoxLineSplit = new GridBagConstraints();
			gbc_comboBoxLineSplit.anchor = GridBagConstraints.WEST;
			gbc_comboBoxLineSplit.insets = new Insets(5, 0, 0, 5);
			gbc_comboBoxLineSplit.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxLineSplit.gridx = 5;
			gbc_comboBoxLineSplit.gridy = 4;
			jPanelStyle_2.setStyle(panGeneral);
			GridBagConstraints gbc_lblCharSet = new GridBagConstraints();
			// This label is anchored EAST, unlike the WEST-anchored labels elsewhere, so it sits
			// against the combo in column 1.
			gbc_lblCharSet.anchor = GridBagConstraints.EAST;
			gbc_lblCharSet.insets = new Insets(5, 5, 5, 5);
			gbc_lblCharSet.gridx = 0;
			gbc_lblCharSet.gridy = 4;
			panGeneral.add(getLblCharSet(), gbc_lblCharSet);
			GridBagConstraints gbc_comboBoxFileCharSet = new GridBagConstraints();
			// A gridwidth of 4 runs the combo from column 1 through column 4. That includes the
			// divider's column 2, so the combo stretches under the whole right-hand group.
			gbc_comboBoxFileCharSet.gridwidth = 4;
			gbc_comboBoxFileCharSet.insets = new Insets(5, 0, 5, 5);
			gbc_comboBoxFileCharSet.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxFileCharSet.gridx = 1;
			gbc_comboBoxFileCharSet.gridy = 4;
			panGeneral.add(getComboBoxFileCharSet(), gbc_comboBoxFileCharSet);
		}
		return panGeneral;
	}

	/**
	 * Built once, on the first call. It holds three rows of choice plus input: relative, absolute
	 * and column character.
	 */
	private JPanel getPanFieldStart() {
		if (panFieldStart == null) {
			panFieldStart = new JPanel();
			panFieldStart.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "头部", TitledBorder.LEADING, TitledBorder.TOP, null, UIManager.getColor("Button.darkShadow")));
			GridBagLayout gbl_panFieldStart = new GridBagLayout();
			gbl_panFieldStart.columnWidths = new int[]{0, 0, 0};
			gbl_panFieldStart.rowHeights = new int[]{0, 0, 0, 0};
			gbl_panFieldStart.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
			gbl_panFieldStart.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
			panFieldStart.setLayout(gbl_panFieldStart);
			// Each radio button in column 0 has its input in column 1 of the same row. Only column
			// 1 takes spare width from the layout weights.
			GridBagConstraints gbc_rdbtnRelivatePosition = new GridBagConstraints();
			gbc_rdbtnRelivatePosition.weightx = 1.0;
			gbc_rdbtnRelivatePosition.anchor = GridBagConstraints.WEST;
			gbc_rdbtnRelivatePosition.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnRelivatePosition.gridx = 0;
			gbc_rdbtnRelivatePosition.gridy = 0;
			panFieldStart.add(getRdbtnRelivatePosition(), gbc_rdbtnRelivatePosition);
			GridBagConstraints gbc_spinnerRelivate = new GridBagConstraints();
			gbc_spinnerRelivate.weightx = 1.0;
			gbc_spinnerRelivate.fill = GridBagConstraints.HORIZONTAL;
			gbc_spinnerRelivate.anchor = GridBagConstraints.WEST;
			gbc_spinnerRelivate.insets = new Insets(5, 0, 0, 0);
			gbc_spinnerRelivate.gridx = 1;
			gbc_spinnerRelivate.gridy = 0;
			panFieldStart.add(getSpinnerRelivate(), gbc_spinnerRelivate);
			GridBagConstraints gbc_rdbtnAbsolutePosition = new GridBagConstraints();
			gbc_rdbtnAbsolutePosition.weightx = 1.0;
			gbc_rdbtnAbsolutePosition.anchor = GridBagConstraints.WEST;
			gbc_rdbtnAbsolutePosition.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnAbsolutePosition.gridx = 0;
			gbc_rdbtnAbsolutePosition.gridy = 1;
			panFieldStart.add(getRdbtnAbsolutePosition(), gbc_rdbtnAbsolutePosition);
			GridBagConstraints gbc_spinnerAbsolute = new GridBagConstraints();
			gbc_spinnerAbsolute.weightx = 1.0;
			gbc_spinnerAbsolute.fill = GridBagConstraints.HORIZONTAL;
			gbc_spinnerAbsolute.anchor = GridBagConstraints.WEST;
			gbc_spinnerAbsolute.insets = new Insets(5, 0, 0, 0);
			gbc_spinnerAbsolute.gridx = 1;
			gbc_spinnerAbsolute.gridy = 1;
			panFieldStart.add(getSpinnerAbsolute(), gbc_spinnerAbsolute);
			GridBagConstraints gbc_rdbtnColCharacterS = new GridBagConstraints();
			gbc_rdbtnColCharacterS.weightx = 1.0;
			gbc_rdbtnColCharacterS.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnColCharacterS.anchor = GridBagConstraints.WEST;
			gbc_rdbtnColCharacterS.gridx = 0;
			gbc_rdbtnColCharacterS.gridy = 2;
			panFieldStart.add(getRdbtnColCharacterS(), gbc_rdbtnColCharacterS);
			GridBagConstraints gbc_comboBoxColSplitS = new GridBagConstraints();
			gbc_comboBoxColSplitS.anchor = GridBagConstraints.WEST;
			gbc_comboBoxColSplitS.weightx = 1.0;
			gbc_comboBoxColSplitS.insets = new Insets(5, 0, 0, 0);
			gbc_comboBoxColSplitS.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxColSplitS.gridx = 1;
			gbc_comboBoxColSplitS.gridy = 2;
			panFieldStart.add(getComboBoxColSplitS(), gbc_comboBoxColSplitS);
			jPanelStyle_2.setStyle(panFieldStart);
			// Setting preferred, minimum and maximum to the same 200x100 pins this panel to one
			// size. This holds no matter how many rows it has, so it matches the two-row tail
			// panel.
			panFieldStart.setPreferredSize(new Dimension(200, 100));
			panFieldStart.setMinimumSize(new Dimension(200, 100));
			panFieldStart.setMaximumSize(new Dimension(200, 100));
		}
		return panFieldStart;
	}

	/**
	 * Built once, on the first call. It holds two rows of choice plus input: length and column
	 * character.
	 */
	private JPanel getPanFieldEnd() {
		if (panFieldEnd == null) {
			panFieldEnd = new JPanel();
			// A null border here makes TitledBorder use the look-and-feel's "TitledBorder.border".
			// That is the same border the other two panels pass explicitly.
			panFieldEnd.setBorder(new TitledBorder(null, "尾部", TitledBorder.LEADING, TitledBorder.TOP, null, UIManager.getColor("Button.darkShadow")));
			GridBagLayout gbl_panFieldEnd = new GridBagLayout();
			gbl_panFieldEnd.columnWidths = new int[]{0, 0, 0};
			gbl_panFieldEnd.rowHeights = new int[]{0, 0, 0};
			gbl_panFieldEnd.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
			gbl_panFieldEnd.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
			panFieldEnd.setLayout(gbl_panFieldEnd);
			GridBagConstraints gbc_rdbtnLength = new GridBagConstraints();
			gbc_rdbtnLength.weightx = 1.0;
			gbc_rdbtnLength.anchor = GridBagConstraints.WEST;
			gbc_rdbtnLength.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnLength.gridx = 0;
			gbc_rdbtnLength.gridy = 0;
			panFieldEnd.add(getRdbtnLength(), gbc_rdbtnLength);
			GridBagConstraints gbc_spinnerLength = new GridBagConstraints();
			gbc_spinnerLength.weightx = 1.0;
			gbc_spinnerLength.fill = GridBagConstraints.HORIZONTAL;
			gbc_spinnerLength.anchor = GridBagConstraints.WEST;
			gbc_spinnerLength.insets = new Insets(5, 0, 0, 0);
			gbc_spinnerLength.gridx = 1;
			gbc_spinnerLength.gridy = 0;
			panFieldEnd.add(getSpinnerLength(), gbc_spinnerLength);
			GridBagConstraints gbc_rdbtnColCharacterE = new GridBagConstraints();
			gbc_rdbtnColCharacterE.weightx = 1.0;
			gbc_rdbtnColCharacterE.anchor = GridBagConstraints.WEST;
			gbc_rdbtnColCharacterE.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnColCharacterE.gridx = 0;
			gbc_rdbtnColCharacterE.gridy = 1;
			panFieldEnd.add(getRdbtnColCharacterE(), gbc_rdbtnColCharacterE);
			GridBagConstraints gbc_comboBoxColSplitE = new GridBagConstraints();
			gbc_comboBoxColSplitE.weightx = 1.0;
			gbc_comboBoxColSplitE.insets = new Insets(5, 0, 0, 0);
			gbc_comboBoxColSplitE.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxColSplitE.gridx = 1;
			gbc_comboBoxColSplitE.gridy = 1;
			panFieldEnd.add(getComboBoxColSplitE(), gbc_comboBoxColSplitE);
			jPanelStyle_2.setStyle(panFieldEnd);
			// Same fixed 200x100 as the head panel, so the two sit side by side at equal size even
			// though this one has one row fewer.
			panFieldEnd.setPreferredSize(new Dimension(200, 100));
			panFieldEnd.setMinimumSize(new Dimension(200, 100));
			panFieldEnd.setMaximumSize(new Dimension(200, 100));
		}
		return panFieldEnd;
	}

	private JButton getBtnPreview() {
		if (btnPreview == null) {
			btnPreview = new JButton();
			btnPreview.setText("预览(P)");
			// The mnemonic matches the "(P)" in the text, so Alt+P triggers the button.
			btnPreview.setMnemonic('P');
			btnPreview.setFont(new Font("Dialog", Font.PLAIN, 12));
			// This command string is what this dialog's actionPerformed receives when Preview is
			// pressed.
			btnPreview.setActionCommand("Preview");
			btnPreview.addActionListener(this);
		}
		return btnPreview;
	}

	private JProgressBar getProgressBar() {
		if (progressBar == null) {
			progressBar = new JProgressBar(SwingConstants.HORIZONTAL);
			progressBar.setBorderPainted(true);
			progressBar.setStringPainted(true);
			progressBar.setMinimum(0);
			// The value range 0..382 equals the bar's fixed width of 382 pixels set below. If
			// either number changes, the other should change with it.
			progressBar.setMaximum(382);
			progressBar.setMinimumSize(new Dimension(382, 22));
			progressBar.setMaximumSize(new Dimension(382, 22));
			progressBar.setBackground(Color.WHITE);
			// The bar starts hidden, and nothing in this getter shows it.
			progressBar.setVisible(false);
		}
		return progressBar;
	}

	private JLabel getLblFieldCount() {
		if (lblFieldCount == null) {
			lblFieldCount = new JLabel("字段数");
			lblFieldCount.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblFieldCount;
	}
}
