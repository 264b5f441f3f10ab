/*
 * Builds a Swing dialog that creates an index on an existing table and runs the CREATE INDEX
 * statement over the given DBConnection. The constructor calls initialize, which builds the
 * component tree through lazy getters and then calls init. init finds the table id and fills a
 * grid of the table's columns, using two queries whose SQL templates come from application
 * properties. In the grid, the user clicks or presses space in the first column to number the
 * columns the index should use. maxSeq holds the count of numbered rows and is shared by the mouse
 * handler, the key handler and execute; on OK, check validates the input and execute turns the
 * numbers into the column order. Database errors are shown and logged, and when the connection
 * state is not 0 the tree node selected at construction is disconnected.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_IndexNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * @Title CreateRealTable_IndexDialog.java
 * @PackageName com.pelvovex.client.manager.gui.dialog.create
 * 
 * @description 实表新建索引界面
 */
public class CreateRealTable_IndexDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel lblIndexName = null;
	private JTextField txtIndexName = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel panBaseInfo = null;
	private JLabel lblIndexType = null;
	private JComboBox comboIndexType = null;
	private JCheckBox checkUnique = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JPanel jPanel = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JLabel lblTableName = null;
	private JTextField txtTableName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JRadioButton radioOnline = null;
	private JRadioButton radioNotOnline = null;
	private ButtonGroup group;
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	private JCheckBox checkAll = null;
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	/**
	 * The connection passed in, used for both metadata queries in init and for the final statement
	 * in execute.
	 */
	private DBConnection currentConn;
	private String schemaName, tableName;
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata, column;
	/**
	 * Tree path selected when the dialog was built; every error path disconnects this node, even
	 * if the selection has changed since.
	 */
	private TreePath ObjTreePath;
	private CurrentTableModel currentTableModel;
	private String sql;
	/**
	 * tableId is set by the first query in init and stays 0 if that query returns no row; maxSeq
	 * is the highest number in grid column 0, which equals the count of chosen columns; currentSeq
	 * holds the number being removed during a toggle.
	 */
	private int tableId, maxSeq, currentSeq;

	/**
	 * This is the default constructor
	 * 
	 * @param owner
	 */
	public CreateRealTable_IndexDialog(Frame owner, DBConnection currentConn, String schemaName, String tableName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		// Captured before initialize so the error handlers in init can already use it.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setTitle("新建索引");
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// The dialog fills the screen, less the taskbar-style screen insets and the client's
		// configured border width and height.
		setSize(Application.screenWidth - screenInsets.left - screenInsets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom
						- Application.getClientProp().getBorderHeight());
		setLocationRelativeTo(null);
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rindex"))));
		// Modeless, so the main window stays usable while the dialog is open.
		setModal(false);
		setResizable(false);
		// The content pane must be built before init, because init writes into txtTableName,
		// txtSchemaName and jTable, which only the getters create.
		setContentPane(getJContentPane());
		// 初始化显示值
		init();
		// The dialog is shown only when the connection state is neither -1 nor -2; otherwise it is
		// disposed. init's queries have already run by this point in both cases.
		if (currentConn.getConnState() != -1 && currentConn.getConnState() != -2) {
			// 当此对话框被打开的时候，默认选择参数
			this.addWindowListener(new WindowAdapter() {
				// Puts the cursor in the index name field once the window first opens.
				public void windowOpened(WindowEvent e) {
					txtIndexName.requestFocus();
				}
			});
			this.setVisible(true);
		} else
			this.dispose();
	}

	/**
	 * 生成图形化界面数据
	 */
	private void init() {
		// Display-only copies; execute later reads the names back from these fields.
		this.txtTableName.setText(tableName);
		this.txtSchemaName.setText(schemaName);
		// 创建初始化的表所对应的表列信息
		Object args[] = { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealTable_IndexDialog.tableId"));
		sql = mf.format(args);
		try {
			currentConn.query(sql);
			// Only the first row is read; with no row, tableId keeps its previous value, which is
			// 0 on the first call.
			if (currentConn.getRs().next())
				tableId = currentConn.getRs().getInt(1);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// On failure with a nonzero connection state, init returns before the grid model is
			// set. With state 0, it falls through and queries columns for the current tableId.
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();
		// The id is passed as a String because MessageFormat would format an Integer with
		// grouping, e.g. 12345 as "12,345" in many locales, breaking the SQL.
		args = new String[] { Integer.toString(tableId) };
		mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealTable_IndexDialog.columnInfo"));
		sql = mf.format(args);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// Each row holds six cells, matching the headers added below: sequence (blank
				// means not chosen), name, type, precision, scale and default.
				rowdata = new Vector<Object>();
				rowdata.add("");
				rowdata.add(currentConn.getRs().getString(1));
				// When result column 5 is true, the type shows as VARCHAR, and the branch at the
				// char check below shows its length as precision.
				if (currentConn.getRs().getBoolean(5))
					rowdata.add("VARCHAR");
				else
					rowdata.add(currentConn.getRs().getString(2));
				// For numeric and interval types that have a seconds part, result column 3 packs
				// precision in the high 16 bits and scale in the low 16 bits.
				if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval minute to second")) {
					// A stored -1 means no precision or scale was recorded, so both cells stay
					// blank.
					if (currentConn.getRs().getInt(3) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						// Example: 655362 = (10 << 16) | 2, so precision shows "10" and scale
						// shows "2".
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) & 0xFFFF));
					}
				} else if (currentConn.getRs().getString(2).equalsIgnoreCase("interval year")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval month")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval hour")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval minute")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval year to month")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day to hour")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day to minute")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to minute")) {
					if (currentConn.getRs().getInt(3) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
						rowdata.add("");
					}
				} else if (currentConn.getRs().getString(2).equalsIgnoreCase("char")
						|| currentConn.getRs().getBoolean(5)) {
					rowdata.add(currentConn.getRs().getInt(3) == -1 ? "" : String.valueOf(currentConn.getRs().getInt(3)));
					rowdata.add("");
				} else {
					rowdata.add("");
					rowdata.add("");
				}
				// A null default is stored as an empty string, so every cell in the row holds a
				// non-null String.
				rowdata.add(currentConn.getRs().getString(4) == null ? "" : currentConn.getRs().getString(4));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// Same recovery as the first query: the grid model stays unset only when the
			// connection state is nonzero.
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
		this.column.add("序列");
		this.column.add("列名");
		this.column.add("数据类型");
		this.column.add("精度");
		this.column.add("标度");
		this.column.add("默认值");
		// The model is installed even when the query returned no rows, giving an empty grid with
		// headers.
		currentTableModel = new CurrentTableModel(this.data, this.column);
		this.jTable.setModel(currentTableModel);
	}

	/**
	 * Read-only table model for the column grid; cells change only through setValueAt calls in the
	 * jTable listeners.
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> columnNames) {
			super(data, columnNames);
		}

		/**
		 * Reports each column's class as the class of its first-row value, which init fills with
		 * Strings; a null there also yields String.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			return super.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The tabbed pane fills row 0 and takes all extra space. OK and Close share row 1, column
		// 0, anchored east; OK's 95-pixel right inset places it to the left of Close.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.anchor = GridBagConstraints.EAST;
			gridBagConstraints8.insets = new Insets(10, 0, 10, 10);
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.insets = new Insets(10, 0, 10, 95);
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 10);
			// lblIndexName must exist before getJTabbedPane runs, because getPanBaseInfo adds it
			// to its panel.
			lblIndexName = new JLabel();
			lblIndexName.setText("索引名");
			lblIndexName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getBtnOk(), gridBagConstraints1);
			jContentPane.add(getBtnReset(), gridBagConstraints8);
			this.jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtIndexName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtIndexName() {
		if (txtIndexName == null) {
			txtIndexName = new JTextField();
			// Enter in the name field fires the OK button, so it passes through the same check and
			// execute as a click.
			txtIndexName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
				}
			});
		}
		return txtIndexName;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
			this.jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes panBaseInfo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanBaseInfo() {
		// Row 0 holds the name label and a field spanning three cells. Row 1 holds the type label,
		// type combo, unique box and global box. Row 4 holds the table panel, spanning four
		// columns and taking the extra height.
		if (panBaseInfo == null) {
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.fill = GridBagConstraints.BOTH;
			gridBagConstraints21.weightx = 1.0;
			gridBagConstraints21.weighty = 1.0;
			gridBagConstraints21.gridwidth = 4;
			gridBagConstraints21.insets = new Insets(2, 10, 8, 8);
			gridBagConstraints21.gridy = 4;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.insets = new Insets(4, 35, 0, 0);
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(4, 4, 0, 0);
			gridBagConstraints5.gridy = 2;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.insets = new Insets(6, 0, 5, 10);
			gridBagConstraints4.gridx = 3;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 2;
			gridBagConstraints13.insets = new Insets(6, 5, 0, 10);
			gridBagConstraints13.gridy = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 15);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints11.gridy = 1;
			lblIndexType = new JLabel();
			lblIndexType.setText("索引类型");
			lblIndexType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.gridwidth = 3;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridy = 0;
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblIndexName, gridBagConstraints7);
			panBaseInfo.add(getTxtIndexName(), gridBagConstraints2);
			panBaseInfo.add(lblIndexType, gridBagConstraints11);
			panBaseInfo.add(getComboIndexType(), gridBagConstraints3);
			panBaseInfo.add(getCheckUnique(), gridBagConstraints13);
			panBaseInfo.add(getJPanel(), gridBagConstraints21);
			panBaseInfo.add(getCheckAll(), gridBagConstraints4);
			this.jPanelStyle_2.setStyle(panBaseInfo);
		}
		return panBaseInfo;
	}

	/**
	 * This method initializes comboIndexType
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getComboIndexType() {
		if (comboIndexType == null) {
			comboIndexType = new JComboBox();
			comboIndexType.setBackground(Color.white);
			comboIndexType.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboIndexType.setMinimumSize(new Dimension(50, 22));
			comboIndexType.setPreferredSize(new Dimension(50, 22));
			comboIndexType.addItem("B树索引");
			comboIndexType.addItem("位图索引");
			// Choosing any type other than the B-tree entry clears and disables the unique box;
			// switching back only re-enables it, leaving it unchecked.
			comboIndexType.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (comboIndexType.getSelectedItem().equals("B树索引"))
						getCheckUnique().setEnabled(true);
					else {
						getCheckUnique().setSelected(false);
						getCheckUnique().setEnabled(false);
					}
				}
			});
		}
		return comboIndexType;
	}

	/**
	 * This method initializes checkUnique
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheckUnique() {
		if (checkUnique == null) {
			checkUnique = new JCheckBox();
			checkUnique.setText("唯一值索引");
			checkUnique.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jCheckBoxStyle.setStyle(checkUnique);
		}
		return checkUnique;
	}

	/**
	 * This method initializes checkAll
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheckAll() {
		if (checkAll == null) {
			checkAll = new JCheckBox();
			checkAll.setText("全局索引");
			checkAll.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jCheckBoxStyle.setStyle(checkAll);
		}
		return checkAll;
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
				public void actionPerformed(ActionEvent e) {
					// Nothing runs unless check returns true; on a failed check the dialog stays
					// as it is.
					if (check())
						execute();
				}
			});
		}
		return btnOk;
	}

	/**
	 * 检查参数表现是否合法
	 */
	private boolean check() {
		// Rules are checked in order and the first failure returns: a non-empty name, no unique
		// flag on a non-B-tree type, and at least one numbered row.
		boolean isSelected = false;
		// Only an exactly empty name is rejected; a name of spaces passes on to the database.
		if (txtIndexName.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "索引名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtIndexName.requestFocusInWindow();
			return false;
		}
		// The combo listener already prevents this combination; this test rejects it again before
		// any SQL is built.
		if (!comboIndexType.getSelectedItem().equals("B树索引") && getCheckUnique().isSelected()) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "不能基于非B树索引创建主键或唯一值约束", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// The scan stops at the first row whose sequence cell is non-blank.
		for (int i = 0; i < jTable.getRowCount(); i++) {
			if (!this.jTable.getValueAt(i, 0).toString().equals("")) {
				isSelected = true;
				break;
			}
		}
		if (!isSelected) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "请先选择需要设置索引的列", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * 生成SQL语句
	 */
	private void execute() {
		// The statement is built as: create [unique] index name on schema.table(cols) indextype is
		// kind local|global. Every identifier goes through Application.QuotaDatabaseObjectDub.
		sql = "create";
		if (checkUnique.isSelected())
			sql += " unique";
		sql += " index ";
		sql += Application.QuotaDatabaseObjectDub(txtIndexName.getText());
		sql += " on ";
		sql += Application.QuotaDatabaseObjectDub(txtSchemaName.getText());
		sql += ".";
		sql += Application.QuotaDatabaseObjectDub(txtTableName.getText());
		sql += "(";
		// For each number from 1 to maxSeq, the row carrying that number contributes its column
		// name, so columns follow the order they were picked. Example: picking C and then A gives
		// C=1 and A=2, producing "(C,A".
		for (int i = 1; i <= maxSeq; i++)
			for (int j = 0; j < this.jTable.getRowCount(); j++)
				if (!this.jTable.getValueAt(j, 0).toString().equals("")
						&& Integer.parseInt(this.jTable.getValueAt(j, 0).toString()) == i) {
					sql += (Application.QuotaDatabaseObjectDub(this.jTable.getValueAt(j, 1).toString()) + ",");
					break;
				}
		// Removes the trailing comma. check ensures at least one column was numbered, so a comma
		// is present here.
		sql = sql.substring(0, sql.lastIndexOf(","));
		sql += ")";
		sql += " indextype is ";
		// Maps the selected label to the indextype keyword; any label other than the B-tree,
		// R-tree or full-text ones falls to bitmap.
		if (comboIndexType.getSelectedItem().toString().equals("B树索引"))
			sql += "btree";
		else if (comboIndexType.getSelectedItem().toString().equals("R树索引"))
			sql += "rtree";
		else if (comboIndexType.getSelectedItem().toString().equals("全文索引"))
			sql += "full_text";
		else
			sql += "bitmap";
		// An unchecked global box yields a local index.
		if (!getCheckAll().isSelected())
			sql += " local ";
		else
			sql += " global ";
		// On success the tree is refreshed and the dialog is disposed before the confirmation is
		// shown. On an SQL error the dialog stays open for correction unless the connection state
		// is nonzero.
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			this.refresh();
			this.getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "索引 新建成功", "提示",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
	}

	/**
	 * 刷新节点
	 */
	private void refresh() {
		// Uses the current tree selection, not ObjTreePath. Work is done only when the selected
		// node is an index node.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualTable_IndexNode) {
			// Selecting the parent and then the node again makes the selection actually change, so
			// selection listeners react. The collapse and expand reload the node's children.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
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
				public void actionPerformed(ActionEvent e) {
					// Closes without running anything; the typed values are discarded.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * 返回当前对话框
	 */
	private CreateRealTable_IndexDialog getCurrentDialog() {
		// Lets code inside the anonymous listeners and the message boxes refer to the dialog
		// itself.
		return this;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// A titled panel with the table name in row 0 and the schema in row 1. Row 2 holds the
		// column grid, which spans both columns and grows with the dialog.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.weighty = 1.0;
			gridBagConstraints11.gridwidth = 2;
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.insets = new Insets(8, 10, 10, 10);
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints10.gridy = 1;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints10.gridx = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints9.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(0, 20, 0, 10);
			gridBagConstraints.gridx = 1;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints12.gridy = 0;
			lblTableName = new JLabel();
			lblTableName.setText("表    名");
			lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "作用于表", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(lblTableName, gridBagConstraints12);
			jPanel.add(getTxtTableName(), gridBagConstraints);
			jPanel.add(lblSchemaName, gridBagConstraints9);
			jPanel.add(getTxtSchemaName(), gridBagConstraints10);
			jPanel.add(getJScrollPane(), gridBagConstraints11);
			this.jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes txtTableName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtTableName() {
		if (txtTableName == null) {
			txtTableName = new JTextField();
			// Not editable, so the table and schema used in execute are always the ones the dialog
			// was opened for.
			txtTableName.setEditable(false);
		}
		return txtTableName;
	}

	/**
	 * This method initializes txtSchemaName
	 * 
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
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			this.jScrollPaneStyle.setStyle(jScrollPane);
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
			this.jTableStyle_3.setStyle(jTable);
			// A press in column 0 toggles that row. Other columns and presses outside any cell
			// (row or column -1) are ignored.
			jTable.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint), currentColumn = jTable
							.columnAtPoint(currentPoint);
					if (currentRow == -1 || currentColumn == -1)
						return;
					if (currentColumn == 0) {
						// Removing a number closes the gap. Example: with A=1, B=2, C=3, pressing
						// A blanks A, lowers maxSeq to 2, and renumbers B to 1 and C to 2.
						if (!jTable.getValueAt(currentRow, 0).toString().equals("")) {
							currentSeq = Integer.parseInt(jTable.getValueAt(currentRow, 0).toString());
							maxSeq--;
							jTable.setValueAt("", currentRow, 0);
							for (int row = 0; row < jTable.getRowCount(); row++)
								if (!jTable.getValueAt(row, 0).toString().equals("")) {
									if (Integer.parseInt(jTable.getValueAt(row, 0).toString()) > currentSeq) {
										jTable.setValueAt(
												String.valueOf(Integer.parseInt(jTable.getValueAt(row, 0).toString())
														- 1), row, 0);
									}
								}
						} else {
							// Adding gives the row the next number, maxSeq + 1, so it goes last in
							// the index column list.
							currentSeq = 0;
							maxSeq++;
							jTable.setValueAt(String.valueOf(maxSeq), currentRow, 0);
						}
					}
				}
			});
			// Space on a selected column-0 cell does the same toggle as a mouse press. The two
			// handlers hold duplicate logic, so a change to the numbering rules has to be made in
			// both.
			jTable.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					int currentRow = jTable.getSelectedRow(), currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1)
						return;
					if (currentColumn == 0) {
						// Other keys, and space in any other column, leave the numbering
						// unchanged.
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							if (!jTable.getValueAt(currentRow, 0).toString().equals("")) {
								currentSeq = Integer.parseInt(jTable.getValueAt(currentRow, 0).toString());
								maxSeq--;
								jTable.setValueAt("", currentRow, 0);
								for (int row = 0; row < jTable.getRowCount(); row++)
									if (!jTable.getValueAt(row, 0).toString().equals("")) {
										if (Integer.parseInt(jTable.getValueAt(row, 0).toString()) > currentSeq) {
											jTable.setValueAt(String.valueOf(
													Integer.parseInt(jTable.getValueAt(row, 0).toString()) - 1), row, 0);
										}
									}
							} else {
								currentSeq = 0;
								maxSeq++;
								jTable.setValueAt(String.valueOf(maxSeq), currentRow, 0);
							}
						}
					}
				}
			});
		}
		return jTable;
	}

	/**
	 * This method initializes radioOnline
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioOnline() {
		// Lazily builds the radio button labelled 在线, with the shared radio button style applied.
		if (radioOnline == null) {
			radioOnline = new JRadioButton();
			radioOnline.setText("在线");
			radioOnline.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jRadioButtonStyle.setStyle(radioOnline);
		}
		return radioOnline;
	}

	/**
	 * This method initializes radioNotOnline
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioNotOnline() {
		// Lazily builds the radio button labelled 不在线, styled the same way as radioOnline.
		if (radioNotOnline == null) {
			radioNotOnline = new JRadioButton();
			radioNotOnline.setText("不在线");
			radioNotOnline.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jRadioButtonStyle.setStyle(radioNotOnline);
		}
		return radioNotOnline;
	}
}
