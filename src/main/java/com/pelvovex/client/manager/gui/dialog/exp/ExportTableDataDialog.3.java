package com.pelvovex.client.manager.gui.dialog.exp;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.apache.log4j.Logger;

/**
 * The export dialog is built from lazily created components. Each getter makes its widget once and
 * returns the same instance afterwards, so listeners are attached only once. The dialog itself is
 * the ActionListener for its buttons.
 */
@SuppressWarnings("serial")
public class ExportTableDataDialog extends DatabaseObjectAction implements ActionListener {

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JLabel jLabel4 = null;
	private JTable jTable = null;
	private JLabel jLabel5 = null;
	private JButton btnCancel = null;
	private JButton btnSelectAll = null;
	private JButton btnReverSelect = null;
	private JButton btnCancleSelect = null;

	private JLabel lblSet = null;

	private JProgressBar progressBar = null;

	private JScrollPane jScrollPane1 = null;
	private JTree jTree = null;
	private JScrollPane jScrollPane2 = null;
	@SuppressWarnings("unused")
	private String schemaName;
	@SuppressWarnings("unused")
	private String tableName;
	private DBConnection currentConn;
	private Vector<Vector<Object>> data;
	private Vector<Object> column;
	private CheckBoxTreeNode root;
	public Object[] parameters = null;

	private JButton getBtnSelectAll() {
		if (btnSelectAll == null) {
			btnSelectAll = new JButton();
			btnSelectAll.setText("全选");
			btnSelectAll.setMnemonic(KeyEvent.VK_S);
			btnSelectAll.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnSelectAll.setPreferredSize(new java.awt.Dimension(58, 20));
			btnSelectAll.setMinimumSize(new java.awt.Dimension(58, 20));
			btnSelectAll.setMaximumSize(new java.awt.Dimension(58, 20));
			btnSelectAll.addActionListener(this);
		}
		return btnSelectAll;
	}

	private JButton getBtnReverseSelect() {
		if (btnReverSelect == null) {
			btnReverSelect = new JButton();
			btnReverSelect.setText("反选");
			btnReverSelect.setMnemonic(KeyEvent.VK_T);
			btnReverSelect.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReverSelect.setPreferredSize(new java.awt.Dimension(58, 20));
			btnReverSelect.setMinimumSize(new java.awt.Dimension(58, 20));
			btnReverSelect.setMaximumSize(new java.awt.Dimension(58, 20));
			btnReverSelect.addActionListener(this);
		}
		return btnReverSelect;
	}

	private JButton getBtnCancleSelect() {
		if (btnCancleSelect == null) {
			btnCancleSelect = new JButton();
			btnCancleSelect.setText("撤消");
			btnCancleSelect.setMnemonic(KeyEvent.VK_C);
			btnCancleSelect.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCancleSelect.setPreferredSize(new java.awt.Dimension(58, 20));
			btnCancleSelect.setMinimumSize(new java.awt.Dimension(58, 20));
			btnCancleSelect.setMaximumSize(new java.awt.Dimension(58, 20));
			btnCancleSelect.addActionListener(this);
		}
		return btnCancleSelect;
	}

	private JButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new JButton();
			btnCancel.setText("关闭(C)");
			btnCancel.setMnemonic(KeyEvent.VK_C);
			btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCancel.addActionListener(this);
		}
		return btnCancel;
	}

	private JProgressBar getProgressBar() {
		if (progressBar == null) {
			progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
			progressBar.setBorderPainted(true);
			progressBar.setStringPainted(true);
			progressBar.setMinimum(0);
			// The range is 0 to 382, the same number as the bar's fixed width. The bar stays
			// hidden until something makes it visible.
			progressBar.setMaximum(382);
			progressBar.setMinimumSize(new java.awt.Dimension(382, 22));
			progressBar.setMaximumSize(new java.awt.Dimension(382, 22));
			progressBar.setBackground(Color.WHITE);
			progressBar.setVisible(false);
		}
		return progressBar;

	}

	private JPanel panObject = null;
	private JPanel panSet = null;
	private JCheckBox chkBoxTableStruct = null;
	private JCheckBox cheBoxExportCol = null;
	private JLabel lblColSplit = null;
	private JLabel lblLineSplit = null;
	private JComboBox comBoxColSplit = null;
	private JComboBox comBoxLineSplit = null;
	private JLabel lblWhereCause = null;
	private JTextField txtFieldWhereCause = null;
	private JButton btnViewSQL = null;

	private JPanel getPanObject() {
		if (panObject == null) {
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.insets = new Insets(10, 0, 5, 130);
			gridBagConstraints22.gridy = 0;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.insets = new Insets(10, 0, 5, 70);
			gridBagConstraints21.gridy = 0;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 1;
			gridBagConstraints20.anchor = GridBagConstraints.EAST;
			gridBagConstraints20.insets = new Insets(10, 0, 5, 10);
			gridBagConstraints20.gridy = 0;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 3;
			gridBagConstraints19.insets = new Insets(0, 10, 0, 10);
			gridBagConstraints19.weighty = 1.0;
			gridBagConstraints19.weightx = 1.0;
			gridBagConstraints19.gridx = 1;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.gridy = 3;
			gridBagConstraints18.insets = new Insets(0, 10, 0, 5);
			gridBagConstraints18.weighty = 1.0;
			gridBagConstraints18.weightx = 1.0;
			gridBagConstraints18.gridx = 0;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 1;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.weightx = 2D;
			gridBagConstraints17.insets = new Insets(10, 10, 5, 0);
			gridBagConstraints17.gridy = 0;
			jLabel5 = new JLabel();
			jLabel5.setText("表列");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.gridy = 0;
			gridBagConstraints16.weightx = 2D;
			gridBagConstraints16.insets = new Insets(10, 10, 5, 5);
			jLabel4 = new JLabel();
			jLabel4.setText("对象");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			panObject = new JPanel();
			panObject.setLayout(new GridBagLayout());
			panObject.add(jLabel4, gridBagConstraints16);
			panObject.add(jLabel5, gridBagConstraints17);
			GridBagConstraints gbc_rdbtnNewRadioButton_1 = new GridBagConstraints();
			gbc_rdbtnNewRadioButton_1.gridheight = 2;
			gbc_rdbtnNewRadioButton_1.gridx = 0;
			gbc_rdbtnNewRadioButton_1.anchor = GridBagConstraints.WEST;
			gbc_rdbtnNewRadioButton_1.insets = new Insets(5, 10, 0, 5);
			gbc_rdbtnNewRadioButton_1.gridy = 1;
			// Both radio buttons share cell (0,1) across two rows. A left inset of 10 versus 110
			// places them side by side, so the second one needs the first to fit within about 100
			// px.
			panObject.add(getRdbtnExpOne(), gbc_rdbtnNewRadioButton_1);
			GridBagConstraints gbc_rdbtnNewRadioButton = new GridBagConstraints();
			gbc_rdbtnNewRadioButton.gridheight = 2;
			gbc_rdbtnNewRadioButton.anchor = GridBagConstraints.WEST;
			gbc_rdbtnNewRadioButton.insets = new Insets(5, 110, 0, 5);
			gbc_rdbtnNewRadioButton.gridx = 0;
			gbc_rdbtnNewRadioButton.gridy = 1;
			panObject.add(getRdbtnExpMore(), gbc_rdbtnNewRadioButton);
			// The tree and the column table sit in row 3 with equal weights of 1.0, so extra space
			// is split evenly between them.
			panObject.add(getJScrollPane1(), gridBagConstraints18);
			panObject.add(getJScrollPane2(), gridBagConstraints19);
			// The three buttons share cell (1,0), each anchored east, and are spread apart only by
			// their right insets of 10, 70 and 130. With each button fixed at 58 px, 10 + 58 = 68
			// leaves a 2 px gap before the next one at 70. Changing the button width means
			// changing these insets too.
			panObject.add(getBtnCancleSelect(), gridBagConstraints20);
			panObject.add(getBtnReverseSelect(), gridBagConstraints21);
			panObject.add(getBtnSelectAll(), gridBagConstraints22);
			jPanelStyle_2.setStyle(panObject);
		}
		return panObject;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			// Calling this getter also creates the tree and its root node.
			jScrollPane1.setViewportView(getJTree());
			jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	private JTree getJTree() {
		if (jTree == null) {
			// root is created only as a side effect of building the tree. Nodes should be added to
			// root only after getJTree has run, or root is still null.
			root = new CheckBoxTreeNode("root");
			jTree = new JTree(root);
		}
		return jTree;
	}

	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			// The table is created without a model here; its rows and columns are supplied
			// separately.
			jScrollPane2.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane2);
		}
		return jScrollPane2;
	}

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
		}
		return jTable;
	}

	private JPanel getPanSet() {
		if (panSet == null) {
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 1;
			gridBagConstraints24.insets = new Insets(10, 10, 0, 15);
			gridBagConstraints24.anchor = GridBagConstraints.EAST;
			gridBagConstraints24.gridy = 3;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.weightx = 2D;
			gridBagConstraints15.gridy = 3;
			gridBagConstraints15.insets = new Insets(10, 100, 0, 0);
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.gridx = 0;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints14.gridy = 3;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridy = 2;
			gridBagConstraints23.anchor = GridBagConstraints.EAST;
			gridBagConstraints23.insets = new Insets(10, 0, 0, 15);
			gridBagConstraints23.weightx = 1D;
			gridBagConstraints23.gridx = 1;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.insets = new Insets(10, 10, 0, 230);
			gridBagConstraints21.gridy = 2;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints19.weightx = 1D;
			gridBagConstraints19.gridy = 2;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridy = 1;
			gridBagConstraints22.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.insets = new Insets(10, 0, 0, 15);
			gridBagConstraints22.weightx = 1D;
			gridBagConstraints22.gridx = 1;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.anchor = GridBagConstraints.EAST;
			gridBagConstraints20.gridx = 1;
			gridBagConstraints20.insets = new Insets(10, 10, 0, 230);
			gridBagConstraints20.gridy = 1;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 0;
			gridBagConstraints18.anchor = GridBagConstraints.WEST;
			gridBagConstraints18.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints18.weightx = 1D;
			gridBagConstraints18.gridy = 1;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.BOTH;
			gridBagConstraints17.gridx = 1;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints17.weightx = 2D;
			gridBagConstraints17.gridy = 0;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints16.weightx = 2D;
			gridBagConstraints16.gridy = 0;
			lblWhereCause = new JLabel();
			lblWhereCause.setText("WhereCause：");
			lblWhereCause.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblLineSplit = new JLabel();
			lblLineSplit.setText("行分割符：");
			lblLineSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblColSplit = new JLabel();
			lblColSplit.setText("列分割符：");
			lblColSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			jLabel5 = new JLabel();
			jLabel5.setText("分割符");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblSet = new JLabel();
			lblSet.setText("选择文本格式：");
			lblSet.setFont(new Font("Dialog", Font.PLAIN, 12));
			panSet = new JPanel();
			panSet.setLayout(new GridBagLayout());
			panSet.add(lblSet, gridBagConstraints16);
			panSet.add(getChkBoxTableStruct(), gridBagConstraints18);
			panSet.add(getCheBoxExportCol(), gridBagConstraints19);
			// Each label shares a cell with its combo box. The combo sits at right inset 15 and is
			// 200 px wide, so it ends 215 px from the edge, and the label at right inset 230 keeps
			// a 15 px gap before it.
			panSet.add(lblColSplit, gridBagConstraints20);
			panSet.add(lblLineSplit, gridBagConstraints21);
			panSet.add(getComBoxColSplit(), gridBagConstraints22);
			panSet.add(getComBoxLineSplit(), gridBagConstraints23);
			// The where-clause label and field share cell (0,3). The field's left inset of 100
			// keeps it clear of the label text.
			panSet.add(lblWhereCause, gridBagConstraints14);
			panSet.add(getTxtFieldWhereCause(), gridBagConstraints15);
			panSet.add(getBtnViewSQL(), gridBagConstraints24);
			// This panel's layout uses rows 0 to 3: the format label, then the two check boxes on
			// the left paired with the separator choices on the right, then the where clause with
			// the view SQL button.
			jPanelStyle_2.setStyle(panSet);
		}
		return panSet;
	}

	private JCheckBox getChkBoxTableStruct() {
		if (chkBoxTableStruct == null) {
			chkBoxTableStruct = new JCheckBox();
			chkBoxTableStruct.setText("创表语句");
			chkBoxTableStruct.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(chkBoxTableStruct);
		}
		return chkBoxTableStruct;
	}

	private JCheckBox getCheBoxExportCol() {
		if (cheBoxExportCol == null) {
			cheBoxExportCol = new JCheckBox();
			cheBoxExportCol.setText("表列信息");
			cheBoxExportCol.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(cheBoxExportCol);
		}
		return cheBoxExportCol;
	}

	private JComboBox getComBoxColSplit() {
		if (comBoxColSplit == null) {
			comBoxColSplit = new JComboBox();
			comBoxColSplit.setModel(new DefaultComboBoxModel(new String[] {
					"竖线：|", "逗号：,", "分号：;", "TAB键", "自定义：" }));
			comBoxColSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			comBoxColSplit.setPreferredSize(new java.awt.Dimension(200, 22));
			// The default is selected before the listener is attached, so the initial selection
			// does not toggle editability.
			comBoxColSplit.setSelectedIndex(0);
			comBoxColSplit.setBackground(Color.WHITE);
			// Only the "自定义：" entry makes the box editable for free text. Swing reports the
			// deselected item before the newly selected one, so the editable flag ends up matching
			// the new choice.
			comBoxColSplit.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getItem().equals("自定义：")) {
						comBoxColSplit.setEditable(true);
					} else {
						comBoxColSplit.setEditable(false);
					}
				}
			});
		}
		return comBoxColSplit;
	}

	private JComboBox getComBoxLineSplit() {
		if (comBoxLineSplit == null) {
			comBoxLineSplit = new JComboBox();
			comBoxLineSplit.setModel(new DefaultComboBoxModel(new String[] {
					"换行：\\r", "换行：\\n", "换行：\\r\\n", "自定义：" }));
			comBoxLineSplit.setFont(new Font("Dialog", Font.PLAIN, 12));
			comBoxLineSplit.setPreferredSize(new java.awt.Dimension(200, 22));
			// Index 2 is the "\r\n" entry. The items hold a backslash followed by a letter as
			// display text, not control characters.
			comBoxLineSplit.setSelectedIndex(2);
			comBoxLineSplit.setBackground(Color.WHITE);
			comBoxLineSplit.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getItem().equals("自定义：")) {
						comBoxLineSplit.setEditable(true);
					} else {
						comBoxLineSplit.setEditable(false);
					}
				}
			});
		}
		return comBoxLineSplit;
	}

	private JTextField getTxtFieldWhereCause() {
		if (txtFieldWhereCause == null) {
			txtFieldWhereCause = new JTextField();
			txtFieldWhereCause.setBackground(Color.white);
			txtFieldWhereCause
					.setPreferredSize(new java.awt.Dimension(528, 22));
			txtFieldWhereCause.setMinimumSize(new java.awt.Dimension(528, 22));
			txtFieldWhereCause.setMaximumSize(new java.awt.Dimension(528, 22));

		}
		return txtFieldWhereCause;
	}

	private JButton getBtnViewSQL() {
		if (btnViewSQL == null) {
			btnViewSQL = new JButton();
			btnViewSQL.setText("查看SQL");
			btnViewSQL.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnViewSQL.setPreferredSize(new java.awt.Dimension(90, 22));
			btnViewSQL.setMinimumSize(new java.awt.Dimension(90, 22));
			btnViewSQL.setMaximumSize(new java.awt.Dimension(90, 22));
			btnViewSQL.addActionListener(this);
		}
		return btnViewSQL;
	}

	/**
	 * 对象树的实际模式节点
	 * 
	 */
	public class RealSchema extends CheckBoxTreeNode {

		private static final long serialVersionUID = 1L;

		public RealSchema(String schemaName) {
			super(schemaName);
		}
	}

	/**
	 * 对象树的虚拟表节点
	 * 
	 */
	public class VirtualTable extends CheckBoxTreeNode {

		private static final long serialVersionUID = 1L;

		public VirtualTable(String virtualTable) {
			super(virtualTable);
		}
	}

	/**
	 * 对象树的实际表节点
	 * 
	 */
	public class RealTable extends CheckBoxTreeNode {

		private static final long serialVersionUID = 1L;
		/**
		 * The value comes from the second column of the table query in addRealTable and is fixed
		 * for the life of the node.
		 */
		private boolean encState;

		public RealTable(String tableName, boolean encState) {
			super(tableName);
			this.encState = encState;
		}

		public boolean getEncState() {
			return encState;
		}

	}

	/**
	 * 向结构树中添加实际表信息
	 */
	private void addRealTable(CheckBoxTreeNode currentNode, String schemaName,
			boolean selected) {
		// This local array shadows the public field of the same name, so the field is left
		// untouched. The schema name is quoted before it replaces {0} in the property text.
		Object[] parameters = new String[] { Application
				.QuotaDatabaseObjectSin(schemaName) };
		// The pattern is read from the properties file under this key. MessageFormat treats single
		// quotes as escapes, so any literal quote in that SQL text must be written twice there.
		MessageFormat messageFormat = new MessageFormat(
				Application.getProperties().getProperty(
						"gui.panel.realpanel.RealUserPanel.addRealTable"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Each result row gives the table name in column 1 and the boolean for RealTable's
			// encState in column 2. When selected is true, every table added under this node
			// starts checked.
			while (currentConn.getRs().next()) {
				RealTable realTable = new RealTable(currentConn.getRs()
						.getString(1), currentConn.getRs().getBoolean(2));
				if (selected)
					realTable.setSelected(true);
				currentNode.add(realTable);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
	}

	/**
	 * 表列表中自定义的 TableModel，只有第二列可编辑
	 * 
	 */
	private class TableColumnSelectModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public TableColumnSelectModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Only column index 1 accepts edits; every other column stays read-only whatever the
		 * underlying vectors hold.
		 */
		public boolean isCellEditable(int row, int column) {
			if (column != 1) {
				return false;
			}
			return true;
		}

		/**
		 * The column class comes from the value in row 0, so every row should hold the same type
		 * in a given column. A null there falls back to String, so the column renders as text. A
		 * Boolean there makes JTable use its check box renderer and editor for the whole column.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}
	}
}
