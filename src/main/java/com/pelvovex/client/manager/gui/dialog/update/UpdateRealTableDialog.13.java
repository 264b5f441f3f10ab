package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Dialog for altering a table. It lays out the first-level partition settings, opens a read-only
 * second-level partition view for a row, and asks for confirmation when dependent objects exist.
 */
public class UpdateRealTableDialog extends BaseDialogAction {

	/**
	 * 组件样式设置
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	/**
	 * Table data and columns for the second-level view. They are replaced on every load, so
	 * nothing outside the load method should hold on to them.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private SecondPartitionTableModel secondPartitionTableModel;
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();

	private JPanel panSubarea = null;
	private JLabel lblFirstPartitionType = null;
	private JRadioButton radioFirstPartitionNo = null;
	private JRadioButton radioFirstPartitionList = null;
	private JRadioButton radioFirstPartitionRange = null;
	private JRadioButton radioFirstPartitionHash = null;
	private JLabel lblFirstPartitionKey = null;
	private JTextField txtFirstPartitionKey = null;
	private JScrollPane jScrollPane5 = null;
	private JTable jTable4 = null;
	private JDialog jDialogSecondPartition = null;
	private JPanel jContentPane3 = null;
	private JLabel lblSecondPartitionKey = null;
	private JTextField txtSecondPartitionKey = null;
	private JScrollPane jScrollPane6 = null;
	private JTable jTable5 = null;
	private JButton btnClose = null;
	private JDialog jDialogCheckDepend = null;
	private JPanel jContentPane4 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	private JButton btnYes = null;

	/**
	 * Model for the second-level table. Every cell is read-only, because this view only shows
	 * partition details.
	 */
	private class SecondPartitionTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public SecondPartitionTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * 第一分区情况面板
	 * 
	 * @return JPanel
	 */
	private JPanel getPanSubarea() {
		// Row 0 holds the type label and the four radio buttons in grid columns 0 to 4. Row 1
		// holds the key label and a field spanning columns 1 to 4. Row 2 holds the table across
		// all five columns and takes all spare height.
		if (panSubarea == null) {

			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 2;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.gridwidth = 5;
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new Insets(6, 15, 10, 15);
			GridBagConstraints gridBagConstraints75 = new GridBagConstraints();
			gridBagConstraints75.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints75.gridy = 1;
			gridBagConstraints75.weightx = 1.0;
			gridBagConstraints75.gridwidth = 4;
			gridBagConstraints75.insets = new Insets(0, 20, 0, 15);
			gridBagConstraints75.gridx = 1;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.insets = new Insets(0, 15, 0, 0);
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.gridy = 1;
			lblFirstPartitionKey = new JLabel();
			lblFirstPartitionKey.setText("一级分区键");
			lblFirstPartitionKey.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 4;
			gridBagConstraints23.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints23.anchor = GridBagConstraints.WEST;
			gridBagConstraints23.gridy = 0;
			GridBagConstraints gridBagConstraints65 = new GridBagConstraints();
			gridBagConstraints65.gridx = 3;
			gridBagConstraints65.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints65.gridy = 0;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 2;
			gridBagConstraints15.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints15.gridy = 0;
			GridBagConstraints gridBagConstraints15x = new GridBagConstraints();
			gridBagConstraints15x.gridx = 1;
			gridBagConstraints15x.insets = new Insets(5, 20, 0, 0);
			gridBagConstraints15x.gridy = 0;
			GridBagConstraints gridBagConstraints105 = new GridBagConstraints();
			gridBagConstraints105.gridx = 0;
			gridBagConstraints105.insets = new Insets(5, 15, 0, 0);
			gridBagConstraints105.gridy = 0;
			lblFirstPartitionType = new JLabel();
			lblFirstPartitionType.setText("一级分区方式");
			lblFirstPartitionType.setFont(new Font("Dialog", Font.PLAIN, 12));
			panSubarea = new JPanel();
			panSubarea.setLayout(new GridBagLayout());
			panSubarea.add(lblFirstPartitionType, gridBagConstraints105);
			panSubarea.add(getRadioFirstPartitionNo(), gridBagConstraints15x);
			panSubarea.add(getRadioFirstPartitionList(), gridBagConstraints15);
			panSubarea.add(getRadioFirstPartitionRange(), gridBagConstraints65);
			panSubarea.add(getRadioFirstPartitionHash(), gridBagConstraints23);
			panSubarea.add(lblFirstPartitionKey, gridBagConstraints17);
			panSubarea.add(getTxtFirstPartitionKey(), gridBagConstraints75);
			// The radio buttons are added before the table is built. The table's listeners read
			// those radio fields when an event fires.
			panSubarea.add(getJScrollPane5(), gridBagConstraints10);

			jPanelStyle_2.setStyle(panSubarea);
		}
		return panSubarea;
	}

	/**
	 * 无分区按钮
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getRadioFirstPartitionNo() {
		if (radioFirstPartitionNo == null) {
			radioFirstPartitionNo = new JRadioButton();
			radioFirstPartitionNo.setText("无");
			radioFirstPartitionNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioFirstPartitionNo);
		}
		return radioFirstPartitionNo;
	}

	/**
	 * 列表分区按钮
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getRadioFirstPartitionList() {
		if (radioFirstPartitionList == null) {
			radioFirstPartitionList = new JRadioButton();
			radioFirstPartitionList.setText("列表分区");
			radioFirstPartitionList.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioFirstPartitionList);
		}
		return radioFirstPartitionList;
	}

	/**
	 * 范围分区按钮
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getRadioFirstPartitionRange() {
		if (radioFirstPartitionRange == null) {
			radioFirstPartitionRange = new JRadioButton();
			radioFirstPartitionRange.setText("范围分区");
			radioFirstPartitionRange
					.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioFirstPartitionRange);
		}
		return radioFirstPartitionRange;
	}

	/**
	 * 哈希分区按钮
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getRadioFirstPartitionHash() {
		if (radioFirstPartitionHash == null) {
			radioFirstPartitionHash = new JRadioButton();
			radioFirstPartitionHash.setText("哈希分区");
			radioFirstPartitionHash.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioFirstPartitionHash);
		}
		return radioFirstPartitionHash;
	}

	/**
	 * 一级分区键文本框
	 * 
	 * @return JTextField
	 */
	private JTextField getTxtFirstPartitionKey() {
		if (txtFirstPartitionKey == null) {
			txtFirstPartitionKey = new JTextField();
		}
		return txtFirstPartitionKey;
	}

	/**
	 * 富滚动面板组件
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane5() {
		if (jScrollPane5 == null) {
			jScrollPane5 = new JScrollPane();
			jScrollPaneStyle.setStyle(jScrollPane5);
			jScrollPane5.setViewportView(getJTable4());
		}
		return jScrollPane5;
	}

	/**
	 * 表组件
	 * 
	 * @return JTable
	 */
	private JTable getJTable4() {
		if (jTable4 == null) {
			jTable4 = new JTable();
			jTableStyle_3.setStyle(jTable4);
			// Column 3 of the first-level table holds the second-level description that the popup
			// parses. Any other column, or no selection, does nothing.
			jTable4.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					int currentRow = jTable4.getSelectedRow();
					int currentColumn = jTable4.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					// With list partitioning the last row never opens the popup. With range
					// partitioning every row does.
					if (radioFirstPartitionList.isSelected()
							&& currentColumn == 3
							&& currentRow != jTable4.getRowCount() - 1) {
						getJDialogSecondPartition();
					}
					if (radioFirstPartitionRange.isSelected()
							&& currentColumn == 3) {
						getJDialogSecondPartition();
					}
				}
			});
			// Keyboard navigation follows the same rules as mouse clicks.
			jTable4.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					int currentRow = jTable4.getSelectedRow();
					int currentColumn = jTable4.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					if (radioFirstPartitionList.isSelected()
							&& currentColumn == 3
							&& currentRow != jTable4.getRowCount() - 1) {
						getJDialogSecondPartition();
					}
					if (radioFirstPartitionRange.isSelected()
							&& currentColumn == 3) {
						getJDialogSecondPartition();
					}
				}
			});
		}
		return jTable4;
	}

	/**
	 * 二级分区对话框
	 * 
	 * @return JDialog
	 */
	private JDialog getJDialogSecondPartition() {
		// The dialog is built once and reused after it is closed. Its content pane must exist
		// before loading, because loading writes into the key field and the table created there.
		if (jDialogSecondPartition == null) {
			jDialogSecondPartition = new JDialog(this);
			jDialogSecondPartition.setSize(new Dimension(460, 320));
			// Centred on the screen. For example, a 1920-pixel-wide screen gives x = (1920 - 460)
			// / 2 = 730.
			jDialogSecondPartition.setLocation(
					(Application.screenWidth - 460) / 2,
					(Application.screenHeight - 320) / 2);
			jDialogSecondPartition.setTitle("二级分区");
			jDialogSecondPartition.setModal(true);
			jDialogSecondPartition.setResizable(false);
			jDialogSecondPartition.setContentPane(getJContentPane3());
		}
		// Data is reloaded on every call, so the popup always reflects the currently selected row
		// rather than the one shown first.
		loadSecondPartitionInformation();
		// The dialog is modal, so this call blocks until the close button disposes it.
		jDialogSecondPartition.setVisible(true);
		return jDialogSecondPartition;
	}

	/**
	 * 装载二级分区信息
	 */
	private void loadSecondPartitionInformation() {
		// Requires a selected row in the first-level table. Both listeners check this before
		// calling.
		int currentRow = jTable4.getSelectedRow();
		// Format: the second-level key, then ";"-separated entries of "name,number[,tablespace]".
		// For example, "k;p1,1,ts1;p2,2" gives key "k" and the rows [p1, 1, ts1] and [p2, 2, ""].
		// Text with no ";" sets only the key and leaves the table empty.
		String[] allInformations = jTable4.getValueAt(currentRow, 3).toString()
				.split(";");
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		if (allInformations != null) {
			txtSecondPartitionKey.setText(allInformations[0]);
			for (int i = 1; i < allInformations.length; i++) {
				String[] rowInformations = allInformations[i].split(",");
				rowdata = new Vector<Object>();
				for (int j = 0; j < rowInformations.length; j++) {
					rowdata.add(rowInformations[j]);
				}
				// Only an entry with exactly two fields gets an empty tablespace. Other field
				// counts are added as they stand.
				if (rowInformations.length == 2) {
					rowdata.add("");
				}
				data.add(rowdata);
			}
		}
		column.add("分区名");
		column.add("分区号");
		column.add("表空间");
		// A fresh model replaces the previous one, so rows from an earlier popup never carry over.
		secondPartitionTableModel = new SecondPartitionTableModel(data, column);
		jTable5.setModel(secondPartitionTableModel);
	}

	/**
	 * 二级分区面板
	 * 
	 * @return JPanel
	 */
	private JPanel getJContentPane3() {
		if (jContentPane3 == null) {
			GridBagConstraints gridBagConstraints77 = new GridBagConstraints();
			gridBagConstraints77.gridx = 1;
			gridBagConstraints77.anchor = GridBagConstraints.EAST;
			gridBagConstraints77.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints77.gridy = 2;
			GridBagConstraints gridBagConstraints78 = new GridBagConstraints();
			gridBagConstraints78.fill = GridBagConstraints.BOTH;
			gridBagConstraints78.gridy = 1;
			gridBagConstraints78.weightx = 1.0;
			gridBagConstraints78.weighty = 1.0;
			gridBagConstraints78.gridx = 0;
			gridBagConstraints78.gridwidth = 2;
			gridBagConstraints78.insets = new Insets(10, 10, 10, 10);
			GridBagConstraints gridBagConstraints79 = new GridBagConstraints();
			gridBagConstraints79.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints79.gridy = 0;
			gridBagConstraints79.weightx = 1.0;
			gridBagConstraints79.insets = new Insets(10, 15, 0, 10);
			gridBagConstraints79.gridx = 1;
			GridBagConstraints gridBagConstraints80 = new GridBagConstraints();
			gridBagConstraints80.gridx = 0;
			gridBagConstraints80.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints80.gridy = 0;
			lblSecondPartitionKey = new JLabel();
			lblSecondPartitionKey.setText("二级分区键");
			lblSecondPartitionKey.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane3 = new JPanel();
			jContentPane3.setLayout(new GridBagLayout());
			jContentPane3.add(lblSecondPartitionKey, gridBagConstraints80);
			jContentPane3.add(getTxtSecondPartitionKey(), gridBagConstraints79);
			jContentPane3.add(getJScrollPane6(), gridBagConstraints78);
			jContentPane3.add(getBtnClose(), gridBagConstraints77);

			jPanelStyle_2.setStyle(jContentPane3);
		}
		return jContentPane3;
	}

	/**
	 * 二级分区键文本框
	 * 
	 * @return JTextField
	 */
	private JTextField getTxtSecondPartitionKey() {
		if (txtSecondPartitionKey == null) {
			txtSecondPartitionKey = new JTextField();
			// Read-only display, with a white background so it does not look disabled.
			txtSecondPartitionKey.setEditable(false);
			txtSecondPartitionKey.setBackground(Color.white);
		}
		return txtSecondPartitionKey;
	}

	/**
	 * 富滚动面板组件
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane6() {
		if (jScrollPane6 == null) {
			jScrollPane6 = new JScrollPane();
			jScrollPane6.setViewportView(getJTable5());
			jScrollPaneStyle.setStyle(jScrollPane6);
		}
		return jScrollPane6;
	}

	/**
	 * 表组件
	 * 
	 * @return JTable
	 */
	private JTable getJTable5() {
		if (jTable5 == null) {
			jTable5 = new JTable();
			jTableStyle_3.setStyle(jTable5);
		}
		return jTable5;
	}

	/**
	 * 关闭按钮
	 * 
	 * @return JButton
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			btnClose.setMnemonic(KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Dispose only hides the dialog here. The field keeps it, so the next row
					// click shows it again.
					jDialogSecondPartition.dispose();
				}
			});
		}
		return btnClose;
	}

	/**
	 * 检查依赖对话框
	 * 
	 * @return JDialog
	 */
	private JDialog getJDialogCheckDepend() {
		if (jDialogCheckDepend == null) {
			// Modal confirmation shown before an operation on a table that other objects depend
			// on.
			jDialogCheckDepend = new JDialog(this);
			jDialogCheckDepend.setSize(new Dimension(340, 160));
			jDialogCheckDepend.setLocation(
					(Application.screenWidth - 340) / 2,
					(Application.screenHeight - 160) / 2);
			jDialogCheckDepend.setTitle("提示");
			jDialogCheckDepend.setResizable(false);
			jDialogCheckDepend.setModal(true);
			jDialogCheckDepend.setContentPane(getJContentPane4());
		}
		// Blocks until one of the buttons closes the dialog.
		jDialogCheckDepend.setVisible(true);
		return jDialogCheckDepend;
	}

	/**
	 * 检查依赖面板
	 * 
	 * @return JPanel
	 */
	private JPanel getJContentPane4() {
		if (jContentPane4 == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 1;
			gridBagConstraints19.gridy = 3;
			gridBagConstraints19.weighty = 0.0D;
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			// The three buttons share grid cell (1, 3). Left insets of 8, 73 and 140 pixels place
			// them side by side within that one cell.
			gridBagConstraints19.insets = new Insets(0, 140, 15, 0);
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 1;
			gridBagConstraints18.gridy = 3;
			gridBagConstraints18.anchor = GridBagConstraints.WEST;
			gridBagConstraints18.insets = new Insets(0, 73, 15, 0);
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.gridy = 3;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(0, 8, 15, 0);
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints14.weighty = 1.0D;
			gridBagConstraints14.gridy = 2;
			jLabel5 = new JLabel();
			jLabel5.setText("是否继续？");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints13.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setText("会导致其依赖对象被删除");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints12.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setText("此表上存在其它依赖对象，若强制执行操作，可能");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.CENTER;
			gridBagConstraints11.insets = new Insets(10, 0, 0, 0);
			// The icon spans the first two text rows.
			gridBagConstraints11.gridheight = 2;
			gridBagConstraints11.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("object_ask")))));
			jContentPane4 = new JPanel();
			jContentPane4.setLayout(new GridBagLayout());
			jContentPane4.add(jLabel2, gridBagConstraints11);
			jContentPane4.add(jLabel3, gridBagConstraints12);
			jContentPane4.add(jLabel4, gridBagConstraints13);
			jContentPane4.add(jLabel5, gridBagConstraints14);
			jContentPane4.add(getBtnYes(), gridBagConstraints16);
			jContentPane4.add(getBtnNo(), gridBagConstraints18);
			jContentPane4.add(getBtnShow(), gridBagConstraints19);

			jPanelStyle_2.setStyle(jContentPane4);
		}
		return jContentPane4;
	}

	/**
	 * 是按钮
	 * 
	 * @return JButton
	 */
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The prompt is closed before execute() runs, so the confirmation is gone
					// before the operation starts.
					jDialogCheckDepend.dispose();
					execute();
				}
			});
		}
		return btnYes;
	}

}
