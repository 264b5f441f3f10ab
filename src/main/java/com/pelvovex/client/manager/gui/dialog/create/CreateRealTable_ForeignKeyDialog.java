/*
 * Builds a non-modal dialog that composes an ALTER TABLE … ADD CONSTRAINT … FOREIGN KEY statement
 * for one table and runs it on a DBConnection. The constructor records the selected tree path and
 * calls initialize, which lays out the form and runs init; init looks up the table id and loads
 * the table's own columns. The main table has one row of three text cells: local columns,
 * referenced table and columns, and ON UPDATE/ON DELETE rules. Clicking a cell opens a modal
 * sub-dialog whose OK handler writes that cell. The OK button then validates the row, runs
 * checkDepend (which can add a trailing cascade keyword after a confirmation dialog) and calls
 * execute.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_KeyNode;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.style.JTableStyle_5;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 创建表中新建外键对话框
 */
public class CreateRealTable_ForeignKeyDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	// 外键信息面板
	private JPanel jContentPane = null;

	private JLabel lblTableName = null;

	private JTextField txtTableName = null;

	private JLabel lblSchemaName = null;

	private JTextField txtSchemaName = null;

	private JLabel lblForeignKeyName = null;

	private JTextField txtForeignKeyName = null;

	private JScrollPane jScrollPane = null;

	/**
	 * The single-row main table. check and execute read its row 0, and the three sub-dialog OK
	 * handlers write its three cells with setValueAt.
	 */
	private JTable jTable = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	// 设置外键级联属性面板
	private JPanel jContentPane6 = null;

	/**
	 * Modal editor for the ON UPDATE/ON DELETE rules. It is built once by
	 * getJDialogFKCascadeConstraint and reloaded by loadCascadeInformationDialog each time it
	 * opens.
	 */
	private JDialog jDialogFKCascadeConstraint = null;

	private JScrollPane jScrollPane3 = null;

	/**
	 * Two-row table ("Update Rule", "Delete Rule") whose second column is edited through
	 * comboConstraint_Cascade.
	 */
	private JTable jTable3 = null;

	private JButton btnCascadeOk = null;

	private JButton btnCascadeReset = null;

	/**
	 * One combo box shared as the cell editor of jTable3's action column. Its five items are the
	 * only actions the cascade cell text can contain.
	 */
	private JComboBox comboConstraint_Cascade = null;

	/**
	 * 当前的连接
	 */
	private DBConnection currentConn;
	/**
	 * 表的模式名
	 */
	private String schemaName;
	/**
	 * 表名
	 */
	private String tableName;
	/**
	 * 对象在树中的路径
	 */
	private TreePath ObjTreePath;
	/**
	 * 作用列的作用序最大值
	 */
	private int actionMaxSeq;
	/**
	 * 取消作用列时，记录被取消列的作用序值
	 */
	private int actionCurrentSeq;
	/**
	 * 引用列的引用序最大值
	 */
	private int referenceMaxSeq;
	/**
	 * 取消引用列时，记录被取消列的引用序值
	 */
	private int referenceCurrentSeq;

	/**
	 * Shared style helper, applied to every panel built here after the panel's components are
	 * added.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	/**
	 * 存放数据的二维列表
	 */
	private Vector<Vector<Object>> data;
	/**
	 * 一行数据
	 */
	private Vector<Object> rowdata;
	/**
	 * 存放列名的列表
	 */
	private Vector<Object> column;

	/**
	 * Model of the main table, built once in init with one row of three empty strings.
	 */
	private CurrentTableModel currentTableModel;

	/**
	 * Modal dialog for choosing local columns. It is created on first use and reused, so
	 * effectColumnTableModel and its numbering persist between openings.
	 */
	private JDialog jDialog = null;

	private JPanel jContentPane1 = null;

	private JScrollPane jScrollPane1 = null;

	/**
	 * Lists the table's own columns, with column 0 holding each chosen column's position in the
	 * key as a numeric string, or empty when the column is not chosen.
	 */
	private JTable jTable1 = null;

	private JButton btnEffectOk = null;

	private JButton btnEffectReset = null;

	/**
	 * Built once at the end of init from the basicInfo query. loadEffectColumnInfos reattaches it
	 * to jTable1 on every opening.
	 */
	private EffectColumnTableModel effectColumnTableModel;

	/**
	 * Holds the most recent statement text so each SQLException handler can pass it to
	 * Application.outputExecuteInfo together with the error message.
	 */
	private String sql;

	/**
	 * Id of the edited table, read in init. It stays 0 when the lookup returns no row or fails
	 * without disconnection, and later queries then receive "0".
	 */
	private int tableId;

	/**
	 * Modal dialog for choosing the referenced schema, table and columns. It is created once and
	 * reloaded by loadReferenceColumnInfos on each opening.
	 */
	private JDialog jDialog1 = null;

	private JPanel jContentPane2 = null;

	private JButton btnForeignKeyOk = null;

	private JButton btnForeignKeyReset = null;

	/**
	 * Set by checkDepend to "cascade" when dependent objects were found and to "" otherwise.
	 * execute appends it to the end of the statement.
	 */
	private String cascade = "";

	/**
	 * Confirmation dialog shown when checkDepend finds dependents. Its Yes button is the only way
	 * execute runs in that case.
	 */
	private JDialog jDialogCheckDepend = null;

	private JPanel jContentPane4 = null;

	private JLabel jLabel2 = null;

	private JLabel jLabel3 = null;

	private JLabel jLabel4 = null;

	private JLabel jLabel5 = null;

	private JButton btnYes = null;

	private JButton btnNo = null;

	private JButton btnShow = null;

	private JDialog jDialogShowDepends = null;

	private JPanel jContentPane5 = null;

	private JLabel jLabel6 = null; // 提示信息

	/**
	 * Model rebuilt by loadDependsInformations with one row of schema, object name and type for
	 * each dependent object found.
	 */
	private DependsTableModel dependsTableModel;

	private JTable jTable6 = null;

	private JScrollPane jScrollPane7 = null;

	private JButton btnCloseDepends = null;

	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();

	private JLabel lblKeyType = null;

	private JTextField txtKeyType = null;

	private JLabel jLabel = null;

	/**
	 * Lists the tables of the schema selected in jComboBoxSchema. Changing it reloads jTable2
	 * through listener_jComboBox.
	 */
	private JComboBox jComboBoxTable = null;

	private JLabel jLabel1 = null;

	/**
	 * Lists every schema returned by the schema query. Changing it refills jComboBoxTable through
	 * listener_jComboBox1.
	 */
	private JComboBox jComboBoxSchema = null;

	private JScrollPane jScrollPane2 = null;

	/**
	 * Columns of the referenced table, with column 0 holding each chosen column's position in the
	 * reference list.
	 */
	private JTable jTable2 = null;

	private JComboBoxStyle_1 jComboBoxStyle_1 = new JComboBoxStyle_1();

	/**
	 * Kept so the table-combo listener can be detached before the combo is cleared and refilled.
	 * Otherwise each removal or addition could fire a column reload.
	 */
	private ItemListener listener_jComboBox;

	/**
	 * Kept so loadReferenceColumnInfos can detach the schema-combo listener while it repopulates
	 * both combos.
	 */
	private ItemListener listener_jComboBox1;

	/**
	 * Replaced by a new model whenever the referenced table changes, which discards any reference
	 * numbering made so far.
	 */
	private FKConstraintTableModel fkConstraintTableModel;

	/**
	 * Rebuilt at No Action for both rules every time the cascade dialog opens.
	 */
	private CascadeConstraintTableModel cascadeConstraintTableModel;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 * @param currentConn
	 * @param schemaName
	 * @param tableName
	 */
	public CreateRealTable_ForeignKeyDialog(Frame owner,
			DBConnection currentConn, String schemaName, String tableName) {
		// The owner frame is passed to BaseDialogAction before any fields are set.
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		// The selection is captured now, so every SQLException handler later disconnects the node
		// that was selected when the dialog was created, even if the tree selection changes
		// meanwhile.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// initialize also shows the dialog, so constructing the object is enough to display it.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setTitle("新建外键");
		// The dialog fills the usable screen: screen size minus the screen insets (such as a
		// taskbar) minus the client's configured border. For example, a 1920×1080 screen with a
		// 40-pixel bottom inset and borders of 20 and 30 gives 1900×1010.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());
		this.setSize(Application.screenWidth - screenInsets.left
				- screenInsets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top
						- screenInsets.bottom
						- Application.getClientProp().getBorderHeight());
		// Passing null centers the dialog on the screen.
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("new_rtable_foreignkey"))));
		// Non-modal, so the main window stays usable. Only the sub-dialogs opened from the main
		// table are modal.
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// init runs its database queries before the connection state is tested, so the table id
		// and column list are loaded even when the dialog is then disposed unseen.
		init();
		// The dialog is shown only when getConnState() is neither -1 nor -2. Otherwise it is
		// disposed without ever becoming visible. The state can change during init, because init's
		// error handlers may disconnect the node.
		if (currentConn.getConnState() != -1
				&& currentConn.getConnState() != -2) {
			// Focus is requested from windowOpened because a component can take focus only once
			// its window is showing.
			this.addWindowListener(new WindowAdapter() {
				@Override
				public void windowOpened(WindowEvent e) {
					txtForeignKeyName.requestFocus();
				}
			});
			this.setVisible(true);
		} else
			this.dispose();

	}

	/**
	 * 初始化
	 */
	private void init() {
		// Table and schema fields are read-only and show the constructor arguments. The key-type
		// field is fixed.
		this.txtTableName.setText(this.tableName);
		this.txtSchemaName.setText(this.schemaName);
		this.txtKeyType.setText("外键");
		// Builds the main table with one row of three empty strings. check and execute rely on row
		// 0 existing.
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();
		this.rowdata = new Vector<Object>();
		this.rowdata.add("");
		this.rowdata.add("");
		this.rowdata.add("");
		this.data.add(rowdata);
		this.column.add("作用列");
		this.column.add("引用列");
		this.column.add("级联属性");
		currentTableModel = new CurrentTableModel(data, column);
		this.jTable.setModel(currentTableModel);

		// Fresh Vectors are created so the column rows collected below do not go into the Vectors
		// just handed to CurrentTableModel.
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();

		// The SQL text comes from the properties key named below. MessageFormat substitutes {0}
		// and {1} with the schema and table names after QuotaDatabaseObjectSin processes them.
		Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.dialog.create.CreateRealTable_ForeignKeyDialog.init"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first row's first column is used. With no row, tableId keeps its previous
			// value, which is 0 on a new dialog.
			if (currentConn.getRs().next())
				this.tableId = currentConn.getRs().getInt(1);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// This is the error pattern used throughout: show the message, echo it with the SQL,
			// and log it. When getConnState() is not 0, the captured tree node is disconnected and
			// the method returns; otherwise execution continues with whatever was loaded.
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}
		}

		// Loads the table's own columns. Each result row supplies name (1), type name (2), a
		// packed size value (3), default (4) and a boolean (5).
		parameters = new String[] { Integer.toString(tableId) };
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty(
						"gui.dialog.create.CreateRealTable_ForeignKeyDialog.basicInfo"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// Each row gets six cells: an empty sequence cell, name, type, precision, scale
				// and default, matching the six headers added at the end of init.
				rowdata = new Vector<Object>();
				rowdata.add("");
				rowdata.add(currentConn.getRs().getString(1));
				// When column 5 is true, the type is shown as VARCHAR and the length branch
				// further down is used regardless of the type name.
				if (currentConn.getRs().getBoolean(5)) {
					rowdata.add("VARCHAR");
				} else
					rowdata.add(currentConn.getRs().getString(2));

				// For numeric and the interval types ending in "to second", column 3 packs two
				// values: the high 16 bits become precision and the low 16 bits become scale. For
				// example, 655362 (10 << 16 | 2) gives "10" and "2". The value -1 leaves both
				// empty.
				if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval day to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval hour to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval minute to second")) {
					if (currentConn.getRs().getInt(3) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						rowdata
								.add(String.valueOf(currentConn.getRs()
										.getInt(3) >> 16));
						rowdata.add(String.valueOf(currentConn.getRs()
								.getInt(3)
								& 0x0000FFFF));
					}
				} else if (currentConn.getRs().getString(2).equalsIgnoreCase(
						"interval year")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval month")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval day")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval hour")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval minute")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval year to month")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval day to hour")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval day to minute")
						|| currentConn.getRs().getString(2).equalsIgnoreCase(
								"interval hour to minute")) {
					if (currentConn.getRs().getInt(3) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						rowdata
								.add(String.valueOf(currentConn.getRs()
										.getInt(3) >> 16));
						rowdata.add("");
					}
				} else if (currentConn.getRs().getString(2).equalsIgnoreCase(
						"char")
						|| currentConn.getRs().getBoolean(5)) {
					rowdata
							.add(currentConn.getRs().getInt(3) == -1 ? "" : String
									.valueOf(currentConn.getRs().getInt(3)));
					rowdata.add("");
				} else {
					rowdata.add("");
					rowdata.add("");
				}

				// A null default is stored as "" so that later toString calls on the cell do not
				// fail.
				rowdata
						.add(currentConn.getRs().getString(4) == null ? ""
								: currentConn.getRs().getString(4));
				// 装载所有数据记录
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}
		}
		// The six headers match the six cells added per row. The model is attached to jTable1 only
		// when the local-column dialog opens.
		column.add("引用序");
		column.add("列名");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		column.add("默认值");
		effectColumnTableModel = new EffectColumnTableModel(data, column);
	}

	/**
	 * @description 外键信息（作用列、引用列、级联属性）
	 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * No main-table cell is editable. A click only opens the sub-dialog for that column, and
		 * the sub-dialog's OK handler writes the cell.
		 */
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	/**
	 * @description 作用列
	 */
	private class EffectColumnTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public EffectColumnTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Only the sequence column reports itself editable. jTable1 itself is disabled, and its
		 * numbers are written by its mouse and key listeners.
		 */
		public boolean isCellEditable(int row, int column) {
			// 仅首列可编辑
			if (column == 0) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * The column class is taken from the value in row 0, with String used when that cell is
		 * null. Every cell loaded here is a String.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}

	}
	
	
	/**
	 * @description 依赖对象
	 */
	private class DependsTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public DependsTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Dependent objects are display-only.
		 */
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	/**
	 * @description 引用列
	 */
	private class FKConstraintTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public FKConstraintTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Uses the same row-0 rule as EffectColumnTableModel to choose each column's class.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}

		/**
		 * Only the reference sequence column reports itself editable. Values there are set by
		 * jTable2's mouse and key listeners.
		 */
		public boolean isCellEditable(int row, int column) {
			// 仅首列可编辑
			if (column == 0) {
				return true;
			} else {
				return false;
			}
		}

	}

	/**
	 * @description 级联属性
	 */
	private class CascadeConstraintTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CascadeConstraintTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Both columns hold strings in row 0, so they render as String.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}

		/**
		 * Column 0 holds the fixed labels that btnCascadeOk compares against, so only the action
		 * column is editable.
		 */
		public boolean isCellEditable(int row, int column) {
			if (column == 0) {
				return false;
			} else {
				return true;
			}
		}

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// GridBag layout: rows 0 to 3 pair a label in column 0 with a field in column 1. Row 4
			// holds the table, spanning both columns. Row 5 holds the buttons.
			GridBagConstraints txtKeyTypeConstraints = new GridBagConstraints();
			txtKeyTypeConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtKeyTypeConstraints.gridy = 3;
			txtKeyTypeConstraints.weightx = 1.0;
			txtKeyTypeConstraints.insets = new Insets(6, 20, 0, 10);
			txtKeyTypeConstraints.gridx = 1;
			GridBagConstraints lblKeyTypeConstraints = new GridBagConstraints();
			lblKeyTypeConstraints.gridx = 0;
			lblKeyTypeConstraints.anchor = GridBagConstraints.WEST;
			lblKeyTypeConstraints.insets = new Insets(6, 10, 0, 0);
			lblKeyTypeConstraints.gridy = 3;
			lblKeyType = new JLabel();
			lblKeyType.setText("键类型");
			lblKeyType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints ResetConstraints = new GridBagConstraints();
			ResetConstraints.gridx = 1;
			ResetConstraints.insets = new Insets(0, 0, 10, 10);
			ResetConstraints.anchor = GridBagConstraints.EAST;
			ResetConstraints.gridy = 5;
			// OK and Close share cell (1,5) and are both anchored east. Right insets of 95 and 10
			// place OK to the left of Close instead of on top of it.
			GridBagConstraints btnOkConstraints = new GridBagConstraints();
			btnOkConstraints.gridx = 1;
			btnOkConstraints.insets = new Insets(0, 0, 10, 95);
			btnOkConstraints.anchor = GridBagConstraints.EAST;
			btnOkConstraints.gridy = 5;
			// Only the scroll pane has a vertical weight, so it takes all extra height when the
			// dialog is sized to the screen.
			GridBagConstraints jScrollPaneConstraints = new GridBagConstraints();
			jScrollPaneConstraints.fill = GridBagConstraints.BOTH;
			jScrollPaneConstraints.gridy = 4;
			jScrollPaneConstraints.weightx = 1.0;
			jScrollPaneConstraints.weighty = 1.0;
			jScrollPaneConstraints.gridwidth = 2;
			jScrollPaneConstraints.gridx = 0;
			jScrollPaneConstraints.insets = new Insets(10, 10, 10, 10);
			GridBagConstraints txtForeignKeyNameConstraints = new GridBagConstraints();
			txtForeignKeyNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtForeignKeyNameConstraints.gridy = 2;
			txtForeignKeyNameConstraints.weightx = 1.0;
			txtForeignKeyNameConstraints.insets = new Insets(6, 20, 0, 10);
			txtForeignKeyNameConstraints.gridx = 1;
			GridBagConstraints lblForeignKeyNameConstraints = new GridBagConstraints();
			lblForeignKeyNameConstraints.gridx = 0;
			lblForeignKeyNameConstraints.anchor = GridBagConstraints.WEST;
			lblForeignKeyNameConstraints.insets = new Insets(6, 10, 0, 0);
			lblForeignKeyNameConstraints.gridy = 2;
			lblForeignKeyName = new JLabel();
			lblForeignKeyName.setText("外键名");
			lblForeignKeyName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints txtSchemaNameConstraints = new GridBagConstraints();
			txtSchemaNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtSchemaNameConstraints.gridy = 1;
			txtSchemaNameConstraints.weightx = 1.0;
			txtSchemaNameConstraints.insets = new Insets(6, 20, 0, 10);
			txtSchemaNameConstraints.gridx = 1;
			GridBagConstraints lblSchemaNameConstraints = new GridBagConstraints();
			lblSchemaNameConstraints.gridx = 0;
			lblSchemaNameConstraints.insets = new Insets(6, 10, 0, 0);
			lblSchemaNameConstraints.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints txtTableNameConstraints = new GridBagConstraints();
			txtTableNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtTableNameConstraints.gridy = 0;
			txtTableNameConstraints.weightx = 1.0;
			txtTableNameConstraints.insets = new Insets(10, 20, 0, 10);
			txtTableNameConstraints.gridx = 1;
			GridBagConstraints lblTableNameConstraints = new GridBagConstraints();
			lblTableNameConstraints.gridx = 0;
			lblTableNameConstraints.insets = new Insets(10, 10, 0, 0);
			lblTableNameConstraints.anchor = GridBagConstraints.WEST;
			lblTableNameConstraints.gridy = 0;
			lblTableName = new JLabel();
			lblTableName.setText("表    名");
			lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblTableName, lblTableNameConstraints);
			jContentPane.add(getTxtTableName(), txtTableNameConstraints);
			jContentPane.add(lblSchemaName, lblSchemaNameConstraints);
			jContentPane.add(getTxtSchemaName(), txtSchemaNameConstraints);
			jContentPane.add(lblForeignKeyName, lblForeignKeyNameConstraints);
			jContentPane.add(getTxtForeignKeyName(),
					txtForeignKeyNameConstraints);
			jContentPane.add(getJScrollPane(), jScrollPaneConstraints);
			jContentPane.add(getBtnOk(), btnOkConstraints);
			jContentPane.add(getBtnReset(), ResetConstraints);
			jContentPane.add(lblKeyType, lblKeyTypeConstraints);
			jContentPane.add(getTxtKeyType(), txtKeyTypeConstraints);
			// The style is applied after every component is added.
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtTableName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtTableName() {
		if (txtTableName == null) {
			txtTableName = new JTextField();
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
	 * This method initializes txtForeignKeyName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtForeignKeyName() {
		if (txtForeignKeyName == null) {
			txtForeignKeyName = new JTextField();
			// Enter in the name field runs the same validation and execution path as clicking OK.
			txtForeignKeyName.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// btnOk is created after this field in getJContentPane, but it is read only
					// when the key is pressed, so it already exists by then.
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
				}
			});
		}
		return txtForeignKeyName;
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
			jScrollPaneStyle.setStyle(jScrollPane);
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
			jTableStyle_3.setStyle(jTable);
			// The selected column (on the single row) decides which modal sub-dialog opens: 0 for
			// local columns, 1 for referenced columns, 2 for cascade rules. Each call blocks until
			// that dialog closes.
			jTable.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseReleased(java.awt.event.MouseEvent e) {
					int currentColumn = jTable.getSelectedColumn();
					if (currentColumn == 0)
						getJDialog();
					if (currentColumn == 1)
						getJDialog1();
					if (currentColumn == 2)
						getJDialogFKCascadeConstraint();
				}
			});
		}
		return jTable;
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
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The order is validation, then the dependency query (which also sets
					// cascade), then either the confirmation dialog, whose Yes button calls
					// execute, or a direct call to execute.
					if (check()) {
						if (checkDepend())
							getJDialogCheckDepend();
						else {
							// When the connection state is -1 or -2 at this point, the dialog is
							// disposed and nothing is executed.
							if (currentConn.getConnState() == -1
									|| currentConn.getConnState() == -2)
								getCurrentDialog().dispose();
							else
								execute();
						}
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * @description 检查是否存在依赖对象
	 * @return
	 */
	private boolean checkDepend() {
		// The dependency query receives the schema, processed by QuotaDatabaseObjectSin, and the
		// numeric table id read in init.
		Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName),
				Integer.toString(tableId) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.dialog.create.CreateRealTable_ForeignKeyDialog.checkDepend"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// A single returned row is enough to report dependents and to make execute append
			// "cascade".
			if (currentConn.getRs().next()) {
				cascade = "cascade";
				return true;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// An error here does not return early. Execution falls through to the reset below, so
			// the check reports no dependents.
			if (currentConn.getConnState() != 0)
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
		}
		// Reached when the query returns no rows or fails. The statement is then built without a
		// trailing cascade keyword.
		cascade = "";
		return false;
	}

	/**
	 * @description 检查字段设置是否正确
	 */
	private boolean check() {
		// The checks run in order: name, then local columns, then referenced columns. The first
		// failure warns the user and moves focus or the table selection to the offending field.
		// The cascade cell may stay empty.
		if (txtForeignKeyName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "外键名不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			txtForeignKeyName.requestFocusInWindow();
			return false;
		}

		if (jTable.getValueAt(0, 0).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "作用列不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 0, false, false);
			return false;
		}
		if (jTable.getValueAt(0, 1).toString().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "引用列不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 1, false, false);
			return false;
		}

		return true;
	}

	/**
	 * @description 执行sql
	 */
	private void execute() {
		// For example, with q(x) standing for QuotaDatabaseObjectDub(x): schema S, table T and
		// name FK1 give "alter table q(S).q(T) add constraint q(FK1) foreign key(" followed by
		// cell 0, then ") references " and cell 1. The two cells are inserted as they stand,
		// because the sub-dialog OK handlers already quoted every name in them.
		sql = "alter table "
				+ Application.QuotaDatabaseObjectDub(schemaName)
				+ "."
				+ Application.QuotaDatabaseObjectDub(tableName)
				+ " add "
				+ "constraint "
				+ Application.QuotaDatabaseObjectDub(txtForeignKeyName
						.getText()) + " foreign key("
				+ jTable.getValueAt(0, 0).toString() + ") references "
				+ jTable.getValueAt(0, 1).toString();
		// The cascade-rule cell, such as "On Update Cascade On Delete No Action ", is appended
		// only when it is non-empty.
		if (!jTable.getValueAt(0, 2).toString().equals(""))
			sql += " " + jTable.getValueAt(0, 2).toString();
		sql += " ";
		// When checkDepend found no dependents, cascade is "" and only a space precedes the
		// terminating ";\n".
		sql += cascade;
		sql += ";\n";
		try {
			// On success, the result is echoed, the tree is refreshed and the dialog is disposed
			// before the confirmation message appears. On failure the dialog stays open so the
			// user can change the fields and press OK again.
			currentConn.execute(sql);
			// 输出执行成功信息
			Application.outputExecuteInfo("执行成功", sql);
			refresh();
			getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(getCurrentDialog(), "外键 新建成功",
					"提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0)
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
			return;
		}
	}

	/**
	 * @description 刷新当前视图中数据对象子节点
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		// Refreshing happens only when the selected node is a VirtualTable_KeyNode; otherwise
		// nothing changes. Selecting the parent and then the node again, followed by collapsing
		// and expanding the path, reruns the tree's selection and expansion handling for that
		// node.
		if (currentPath.getLastPathComponent() instanceof VirtualTable_KeyNode) {
			Application.getMainObjectTree()
					.setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			// 刷新键节点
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
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closing disposes the dialog without running any statement.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * @description 返回当前对话框
	 */
	private CreateRealTable_ForeignKeyDialog getCurrentDialog() {
		// Lets anonymous listeners refer to the dialog, since "this" inside them is the listener
		// object.
		return this;
	}

	/**
	 * @description 作用列
	 * @return
	 */
	private JDialog getJDialog() {
		// Created once with this dialog as owner. It is centered at a fixed 460×320; for example,
		// on a 1920×1080 screen it is placed at (730, 380).
		if (jDialog == null) {
			jDialog = new JDialog(this);
			jDialog.setTitle("作用列" + " - " + this.schemaName + "."
					+ this.tableName);
			jDialog.setSize(new Dimension(460, 320));
			jDialog
					.setLocation((Application.screenWidth - 460) / 2,
							(Application.screenHeight - 320) / 2);
			jDialog.setModal(true);
			jDialog.setContentPane(getJContentPane1());
		}
		// Reloading before every opening marks the columns already listed in the main table's
		// local-column cell.
		loadEffectColumnInfos();
		// The dialog is modal, so this call returns only after it is closed.
		jDialog.setVisible(true);
		return jDialog;
	}

	/**
	 * @description 加载作用列信息
	 */
	private void loadEffectColumnInfos() {

		// 读取已设置的作用列
		String columns[] = this.jTable.getValueAt(0, 0).toString().split(",");
		// The cell text is split on commas, and each model row's name is compared, wrapped in
		// double quotes and ignoring case, with each part. A match stores the part's 1-based
		// position. For example, a cell of "B","A" numbers row B 1 and row A 2. Rows with no match
		// keep the number they already had in the persistent model.
		if (columns != null) {
			for (int i = 0; i < this.effectColumnTableModel.getRowCount(); i++) {
				for (int j = 0; j < columns.length; j++) {
					if (columns[j].equalsIgnoreCase("\""
							+ effectColumnTableModel.getValueAt(i, 1)
									.toString() + "\""))
						this.effectColumnTableModel.setValueAt(String
								.valueOf(j + 1), i, 0);
				}
			}
		}

		// The same model object is attached on each opening, so it keeps the state of the previous
		// visit.
		this.jTable1.setModel(effectColumnTableModel);
	}

	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			// The table fills row 0. OK and Close share cell (0,1), and right insets of 95 and 10
			// place them side by side at the right edge.
			GridBagConstraints btnEffectResetConstraints = new GridBagConstraints();
			btnEffectResetConstraints.gridx = 0;
			btnEffectResetConstraints.anchor = GridBagConstraints.EAST;
			btnEffectResetConstraints.insets = new Insets(0, 0, 10, 10);
			btnEffectResetConstraints.gridy = 1;
			GridBagConstraints btnEffectOkConstraints = new GridBagConstraints();
			btnEffectOkConstraints.gridx = 0;
			btnEffectOkConstraints.insets = new Insets(0, 0, 10, 95);
			btnEffectOkConstraints.anchor = GridBagConstraints.EAST;
			btnEffectOkConstraints.gridy = 1;
			GridBagConstraints jScrollPane1Constraints = new GridBagConstraints();
			jScrollPane1Constraints.fill = GridBagConstraints.BOTH;
			jScrollPane1Constraints.gridy = 0;
			jScrollPane1Constraints.weightx = 1.0;
			jScrollPane1Constraints.weighty = 1.0;
			jScrollPane1Constraints.gridx = 0;
			jScrollPane1Constraints.insets = new Insets(10, 10, 10, 10);
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(getJScrollPane1(), jScrollPane1Constraints);
			jContentPane1.add(getBtnEffectOk(), btnEffectOkConstraints);
			jContentPane1.add(getBtnEffectReset(), btnEffectResetConstraints);
			jPanelStyle_2.setStyle(jContentPane1);
		}
		return jContentPane1;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable1());
			jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	private JTable getJTable1() {
		if (jTable1 == null) {
			jTable1 = new JTable();
			// The table is disabled, and the sequence column is changed only by the two listeners
			// below.
			jTable1.setEnabled(false);
			jTableStyle_3.setStyle(jTable1);
			jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
				// The clicked cell is taken from the mouse position rather than the selection. A
				// press outside any row or column gives -1 and is ignored.
				public void mousePressed(java.awt.event.MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable1.rowAtPoint(currentPoint);
					int currentColumn = jTable1.columnAtPoint(currentPoint);
					if (currentRow == -1 || currentColumn == -1)
						return;

					// 点击首列切换作用序：取消时其后的序号前移，选中时追加到末尾
					if (currentColumn == 0) {
						if (!jTable1.getValueAt(currentRow, 0).toString()
								.equals("")) {
							// Unselecting closes the gap. For example, with numbers 1, 2 and 3,
							// clicking the row numbered 2 clears it, lowers actionMaxSeq from 3 to
							// 2, and renumbers the old 3 to 2, so the numbers stay 1 through
							// actionMaxSeq.
							actionCurrentSeq = Integer.parseInt(jTable1
									.getValueAt(currentRow, 0).toString());
							actionMaxSeq--;

							jTable1.setValueAt("", currentRow, 0);

							for (int rowIndex = 0; rowIndex < jTable1
									.getRowCount(); rowIndex++) {
								if (!jTable1.getValueAt(rowIndex, 0).toString()
										.equals("")
										&& Integer.parseInt(jTable1
												.getValueAt(rowIndex, 0)
												.toString()) > actionCurrentSeq) {
									jTable1
											.setValueAt(
													String
															.valueOf(Integer
																	.parseInt(jTable1
																			.getValueAt(
																					rowIndex,
																					0)
																			.toString()) - 1),
													rowIndex, 0);
								}
							}
						} else {
							// Selecting appends the row at the end. For example, with two rows
							// already numbered, actionMaxSeq becomes 3 and the clicked row gets
							// "3".
							actionCurrentSeq = 0;
							actionMaxSeq++;
							jTable1.setValueAt(String.valueOf(actionMaxSeq),
									currentRow, 0);
						}
					}
				}
			});
			jTable1.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {

					// Unlike the mouse listener, the key listener acts on the table's selected
					// cell.
					int currentRow = jTable1.getSelectedRow();
					int currentColumn = jTable1.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1)
						return;

					// Space toggles the selected row's number just as a click does.
					if (currentColumn == 0 && e.getKeyCode() == KeyEvent.VK_SPACE) {
						if (!jTable1.getValueAt(currentRow, 0).toString()
								.equals("")) {
							actionCurrentSeq = Integer.parseInt(jTable1
									.getValueAt(currentRow, 0).toString());
							actionMaxSeq--;

							jTable1.setValueAt("", currentRow, 0);

							for (int rowIndex = 0; rowIndex < jTable1
									.getRowCount(); rowIndex++) {
								if (!jTable1.getValueAt(rowIndex, 0).toString()
										.equals("")
										&& Integer.parseInt(jTable1
												.getValueAt(rowIndex, 0)
												.toString()) > actionCurrentSeq) {
									jTable1
											.setValueAt(
													String
															.valueOf(Integer
																	.parseInt(jTable1
																			.getValueAt(
																					rowIndex,
																					0)
																			.toString()) - 1),
													rowIndex, 0);
								}
							}
						} else {
							actionCurrentSeq = 0;
							actionMaxSeq++;
							jTable1.setValueAt(String.valueOf(actionMaxSeq),
									currentRow, 0);
						}
					}
				}
			});
		}
		return jTable1;
	}

	/**
	 * This method initializes btnEffectOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnEffectOk() {
		if (btnEffectOk == null) {
			btnEffectOk = new JButton();
			btnEffectOk.setText("确定(O)");
			btnEffectOk.setMnemonic(KeyEvent.VK_O);
			btnEffectOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnEffectOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// At least one row must be numbered before the column list is built.
					if (checkActionKey()) {
						// 按作用序将所有作用列组织在一起
						String effectColumns = "";

						// Names are joined by ascending number, from 1 up to actionMaxSeq. For
						// each number, the first row carrying it is taken. For example, A numbered
						// 2 and B numbered 1 give q(B),q(A), where q is QuotaDatabaseObjectDub.
						for (int i = 1; i <= actionMaxSeq; i++) {
							// 将作用列值附加引号
							for (int j = 0; j < jTable1.getRowCount(); j++) {
								if (!jTable1.getValueAt(j, 0).toString()
										.equals("")
										&& Integer.parseInt(jTable1
												.getValueAt(j, 0).toString()) == i) {
									effectColumns += Application
											.QuotaDatabaseObjectDub(jTable1
													.getValueAt(j, 1)
													.toString());
									effectColumns += ",";
									break;
								}
							}
						}
						// Drops the trailing comma. The guard skips this when no name was
						// appended.
						if (!effectColumns.equals(""))
							effectColumns = effectColumns.substring(0,
									effectColumns.lastIndexOf(","));

						// 将组织后的作用列值赋给作用列单元格
						jTable.setValueAt(effectColumns, 0, 0);

						// The dialog is only disposed, not discarded, so the next opening reuses
						// it and its model.
						jDialog.dispose();

					}
				}
			});
		}
		return btnEffectOk;
	}

	/**
	 * This method initializes btnEffectReset
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnEffectReset() {
		if (btnEffectReset == null) {
			btnEffectReset = new JButton();
			btnEffectReset.setText("关闭(C)");
			btnEffectReset.setMnemonic(KeyEvent.VK_C);
			btnEffectReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnEffectReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closing leaves the main-table cell unchanged. Numbers toggled before closing
					// remain in effectColumnTableModel.
					jDialog.dispose();
				}
			});
		}
		return btnEffectReset;
	}

	/**
	 * @description 引用列
	 * @return
	 */
	private JDialog getJDialog1() {
		// Created once with this dialog as owner, at a fixed 460×350, centered the same way as the
		// local-column dialog.
		if (jDialog1 == null) {
			jDialog1 = new JDialog(this);
			jDialog1.setTitle("引用列");
			jDialog1.setSize(new Dimension(460, 350));
			jDialog1
					.setLocation((Application.screenWidth - 460) / 2,
							(Application.screenHeight - 350) / 2);
			jDialog1.setModal(true);
			jDialog1.setContentPane(getJContentPane2());
		}
		// The schema and table combos and the column list are rebuilt on every opening from the
		// current reference cell.
		loadReferenceColumnInfos();
		jDialog1.setVisible(true);
		return jDialog1;
	}

	/**
	 * @description 加载引用列信息
	 */
	private void loadReferenceColumnInfos() {
		// The main table has one row, so the selected row is normally row 0. It is selected
		// because the click that opened this dialog selected it.
		int currentRow = jTable.getSelectedRow();
		String ref = jTable.getValueAt(currentRow, 1).toString();

		int table_id = 0;
		Vector<Object> column = new Vector<Object>();
		Vector<Vector<Object>> data = new Vector<Vector<Object>>();

		// Both combo listeners are detached first, so clearing and refilling the combos below does
		// not trigger column reloads part way through.
		if (this.listener_jComboBox != null)
			this.jComboBoxTable.removeItemListener(listener_jComboBox);
		if (this.listener_jComboBox1 != null)
			this.jComboBoxSchema.removeItemListener(listener_jComboBox1);

		this.jComboBoxTable.removeAllItems();
		this.jComboBoxSchema.removeAllItems();

		// The schema list comes from a property-defined query that takes no parameters.
		String sql = Application
				.getProperties()
				.getProperty(
						"gui.dialog.create.CreateRealTable_ForeignKeyDialog.schema");
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next())
				this.jComboBoxSchema.addItem(currentConn.getRs().getString(1));
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}
		}

		// When the combo was filled above, its first added schema is selected, so the table list
		// is loaded for that schema.
		Object[] parameters = { Application
				.QuotaDatabaseObjectSin(this.jComboBoxSchema.getSelectedItem()) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties()
				.getProperty(
						"gui.dialog.create.CreateRealTable_ForeignKeyDialog.tableName"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next())
				this.jComboBoxTable.addItem(currentConn.getRs().getString(1));
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}
		}

		// With no reference set yet, the first table of the first schema is shown with every
		// reference number empty.
		if (ref.equals("")) {
			// If the schema has no tables, the model below is built with no rows.
			if (jComboBoxTable.getSelectedItem() != null) {
				parameters = new String[] {
						Application.QuotaDatabaseObjectSin(this.jComboBoxSchema
								.getSelectedItem()),
						Application.QuotaDatabaseObjectSin(this.jComboBoxTable
								.getSelectedItem()) };
				messageFormat = new MessageFormat(Application
						.getProperties()
						.getProperty(
								"gui.dialog.create.CreateRealTable_ForeignKeyDialog.tableId"));
				sql = messageFormat.format(parameters);

				try {
					currentConn.query(sql);
					if (currentConn.getRs().next())
						table_id = currentConn.getRs().getInt(1);

					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e
							.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) this.ObjTreePath.getLastPathComponent())
								.disconnection(this.ObjTreePath);
						return;
					}
				}

				parameters = new String[] { Integer.toString(table_id) };
				messageFormat = new MessageFormat(Application
						.getProperties()
						.getProperty(
								"gui.dialog.create.CreateRealTable_ForeignKeyDialog.columnInfo"));
				sql = messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						Vector<Object> rowdata = new Vector<Object>();
						rowdata.add("");
						rowdata.add(currentConn.getRs().getString(1));
						if (currentConn.getRs().getBoolean(5)) {
							rowdata.add("VARCHAR");
						} else
							rowdata.add(currentConn.getRs().getString(2));

						if (currentConn.getRs().getString(2).equalsIgnoreCase(
								"numeric")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval minute to second")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) >> 16));
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) & 0x0000FFFF));
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("interval year")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval day")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval year to month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to minute")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) >> 16));
								rowdata.add("");
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("char")
								|| currentConn.getRs().getBoolean(5)) {
							rowdata
									.add(currentConn.getRs().getInt(3) == -1 ? ""
											: String.valueOf(currentConn
													.getRs().getInt(3)));
							rowdata.add("");
						} else {
							rowdata.add("");
							rowdata.add("");
						}

						rowdata.add(currentConn.getRs().getString(4) == null ? ""
								: currentConn.getRs().getString(4));
						// 装载所有数据记录
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e
							.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) this.ObjTreePath.getLastPathComponent())
								.disconnection(this.ObjTreePath);
						return;
					}
				}

			}
			column.add("引用序");
			column.add("列名");
			column.add("数据类型");
			column.add("精度");
			column.add("标度");
			column.add("默认值");
			fkConstraintTableModel = new FKConstraintTableModel(data, column);
			jTable2.setModel(fkConstraintTableModel);

			// Listeners are reattached only after the combos and model are filled, so the filling
			// above did not fire them.
			this.addItemListener_JComboBoxTable();

			this.addItemListener_JComboBoxSchema();
		} else {
			// Here the listeners are attached before the stored schema and table are selected.
			// Changing the schema therefore runs the schema listener, which refills the table list
			// for that schema before the table is selected.
			this.addItemListener_JComboBoxTable();

			this.addItemListener_JComboBoxSchema();

			// The stored reference is parsed by dropping one character on each side of each part.
			// For example, "S"."T"("A","B") gives schema S, table T and the column text "A","B".
			// This works when every part is wrapped in double quotes, as the column comparison
			// below also assumes.
			this.jComboBoxSchema.setSelectedItem(ref.substring(1,
					ref.indexOf(".") - 1));
			this.jComboBoxTable.setSelectedItem(ref.substring(
					ref.indexOf(".") + 2, ref.indexOf("(") - 1));
			// Keeps only the text inside the parentheses and splits it into quoted column names.
			ref = ref.substring(ref.indexOf("(") + 1, ref.lastIndexOf(")"));
			String[] refColumns = ref.split(",");
			parameters = new String[] {
					Application.QuotaDatabaseObjectSin(this.jComboBoxSchema
							.getSelectedItem()),
					Application.QuotaDatabaseObjectSin(this.jComboBoxTable
							.getSelectedItem()) };
			messageFormat = new MessageFormat(Application
					.getProperties()
					.getProperty(
							"gui.dialog.create.CreateRealTable_ForeignKeyDialog.tableId"));
			sql = messageFormat.format(parameters);

			try {
				currentConn.query(sql);
				if (currentConn.getRs().next())
					table_id = currentConn.getRs().getInt(1);

				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e
						.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) this.ObjTreePath.getLastPathComponent())
							.disconnection(this.ObjTreePath);
					return;
				}
			}

			parameters = new String[] { Integer.toString(table_id) };
			messageFormat = new MessageFormat(Application
					.getProperties()
					.getProperty(
							"gui.dialog.create.CreateRealTable_ForeignKeyDialog.columnInfo"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					// A column found at position i of the stored list gets i+1 as its reference
					// number. Columns not in the list stay empty.
					String referenceColumnID = "";
					Vector<Object> rowdata = new Vector<Object>();
					// 已设置的引用列回显其引用序
					for (int i = 0; i < refColumns.length; i++) {
						if (refColumns[i].equalsIgnoreCase("\""
								+ currentConn.getRs().getString(1) + "\"")) {
							referenceColumnID = String.valueOf(i + 1);
							break;
						}
					}
					rowdata.add(referenceColumnID);
					rowdata.add(currentConn.getRs().getString(1));
					if (currentConn.getRs().getBoolean(5)) {
						rowdata.add("VARCHAR");
					} else
						rowdata.add(currentConn.getRs().getString(2));

					if (currentConn.getRs().getString(2).equalsIgnoreCase(
							"numeric")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("interval second")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("interval day to second")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("interval hour to second")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase(
											"interval minute to second")) {
						if (currentConn.getRs().getInt(3) == -1) {
							rowdata.add("");
							rowdata.add("");
						} else {
							rowdata.add(String.valueOf(currentConn.getRs()
									.getInt(3) >> 16));
							rowdata.add(String.valueOf(currentConn.getRs()
									.getInt(3) & 0x0000FFFF));
						}
					} else if (currentConn.getRs().getString(2)
							.equalsIgnoreCase("interval year")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("interval month")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("interval day")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("interval hour")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("interval minute")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("interval year to month")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("interval day to hour")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("interval day to minute")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("interval hour to minute")) {
						if (currentConn.getRs().getInt(3) == -1) {
							rowdata.add("");
							rowdata.add("");
						} else {
							rowdata.add(String.valueOf(currentConn.getRs()
									.getInt(3) >> 16));
							rowdata.add("");
						}
					} else if (currentConn.getRs().getString(2)
							.equalsIgnoreCase("char")
							|| currentConn.getRs().getBoolean(5)) {
						rowdata
								.add(currentConn.getRs().getInt(3) == -1 ? ""
										: String.valueOf(currentConn.getRs()
												.getInt(3)));
						rowdata.add("");
					} else {
						rowdata.add("");
						rowdata.add("");
					}

					rowdata.add(currentConn.getRs().getString(4) == null ? ""
							: currentConn.getRs().getString(4));
					// 装载所有数据记录
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e
						.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) this.ObjTreePath.getLastPathComponent())
							.disconnection(this.ObjTreePath);
					return;
				}
			}

			column.add("作用序");
			column.add("列名");
			column.add("数据类型");
			column.add("精度");
			column.add("标度");
			column.add("默认值");
			fkConstraintTableModel = new FKConstraintTableModel(data, column);
			jTable2.setModel(fkConstraintTableModel);
		}
	}

	/**
	 * 外键级联属性对话框
	 * 
	 * @return
	 */
	private JDialog getJDialogFKCascadeConstraint() {
		// Created once without an owner, at a fixed 460×320, centered like the other sub-dialogs.
		if (jDialogFKCascadeConstraint == null) {
			jDialogFKCascadeConstraint = new JDialog();
			jDialogFKCascadeConstraint.setSize(new Dimension(460, 320));
			jDialogFKCascadeConstraint
					.setLocation((Application.screenWidth - 460) / 2,
							(Application.screenHeight - 320) / 2);
			jDialogFKCascadeConstraint.setModal(true);
			jDialogFKCascadeConstraint.setContentPane(getJContentPane6());
		}
		// Reloading resets both rules to No Action every time the dialog opens.
		loadCascadeInformationDialog();
		jDialogFKCascadeConstraint.setVisible(true);
		return jDialogFKCascadeConstraint;
	}

	/**
	 * @description 装载级联属性对话框
	 */
	private void loadCascadeInformationDialog() {
		// The title and icon are set on every load, not only when the dialog is created.
		jDialogFKCascadeConstraint.setTitle("外键级联属性");
		jDialogFKCascadeConstraint.setIconImage(Toolkit.getDefaultToolkit()
				.getImage(
						Application.getResourcePath(Application
								.readIconValue("rforignkey"))));

		// The shared data, column and rowdata fields are replaced here, so earlier models keep
		// their own Vectors.
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		rowdata = new Vector<Object>();

		// The row labels must stay "Update Rule" and "Delete Rule": btnCascadeOk compares against
		// "Update Rule" to choose between ON UPDATE and ON DELETE.
		rowdata.add("Update Rule");
		rowdata.add("No Action");
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("Delete Rule");
		rowdata.add("No Action");
		data.add(rowdata);
		column.add("级联对象");
		column.add("级联动作");

		cascadeConstraintTableModel = new CascadeConstraintTableModel(data,
				column);
		jTable3.setModel(cascadeConstraintTableModel);
		jTable3.getColumnModel().getColumn(0).setResizable(false);

		// A new DefaultCellEditor wraps the same combo box on each load, so the action cell offers
		// only the combo's five values.
		jTable3.getColumnModel().getColumn(1).setCellEditor(
				new DefaultCellEditor(getComboConstraint_Cascade()));
	}

	/**
	 * 设置外键级联属性
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane6() {
		if (jContentPane6 == null) {
			// The table fills row 0. OK and Close share cell (0,1) and sit side by side, separated
			// by right insets of 95 and 10.
			GridBagConstraints btnCascadeResetConstraints = new GridBagConstraints();
			btnCascadeResetConstraints.anchor = GridBagConstraints.EAST;
			btnCascadeResetConstraints.insets = new Insets(10, 0, 10, 10);
			btnCascadeResetConstraints.gridx = 0;
			btnCascadeResetConstraints.gridy = 1;
			GridBagConstraints btnCascadeOkConstraints = new GridBagConstraints();
			btnCascadeOkConstraints.anchor = GridBagConstraints.EAST;
			btnCascadeOkConstraints.insets = new Insets(10, 0, 10, 95);
			btnCascadeOkConstraints.gridx = 0;
			btnCascadeOkConstraints.gridy = 1;
			GridBagConstraints jScrollPane3Constraints = new GridBagConstraints();
			jScrollPane3Constraints.fill = GridBagConstraints.BOTH;
			jScrollPane3Constraints.insets = new Insets(10, 10, 0, 10);
			jScrollPane3Constraints.gridy = 0;
			jScrollPane3Constraints.weightx = 1.0;
			jScrollPane3Constraints.weighty = 1.0;
			jScrollPane3Constraints.gridx = 0;
			jContentPane6 = new JPanel();
			jContentPane6.setLayout(new GridBagLayout());
			jContentPane6.add(getJScrollPane3(), jScrollPane3Constraints);
			jContentPane6.add(getBtnCascadeOk(), btnCascadeOkConstraints);
			jContentPane6.add(getBtnCascadeReset(), btnCascadeResetConstraints);
			jPanelStyle_2.setStyle(jContentPane6);
		}
		return jContentPane6;
	}

	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getJTable3());
			jScrollPaneStyle.setStyle(jScrollPane3);
		}
		return jScrollPane3;
	}

	private JTable getJTable3() {
		if (jTable3 == null) {
			jTable3 = new JTable();
			jTableStyle_3.setStyle(jTable3);
		}
		return jTable3;
	}

	/**
	 * This method initializes btnCascadeOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnCascadeOk() {
		if (btnCascadeOk == null) {
			btnCascadeOk = new JButton();
			btnCascadeOk.setText("确定(O)");
			btnCascadeOk.setMnemonic(KeyEvent.VK_O);
			btnCascadeOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCascadeOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The rules go into the cascade cell of the main table's selected row.
					int currentRow = jTable.getSelectedRow();
					// 将设置的级联属性处理并赋值
					String cascade = "";
					// Each row with a non-empty action adds "On Update " or "On Delete ", the
					// action and a trailing space. For example, Cascade and No Action give "On
					// Update Cascade On Delete No Action ".
					for (int i = 0; i < jTable3.getRowCount(); i++) {
						if (!jTable3.getValueAt(i, 1).toString().equals("")) {
							if (jTable3.getValueAt(i, 0).toString().equals(
									"Update Rule"))
								cascade += "On Update "
										+ jTable3.getValueAt(i, 1).toString();
							else
								cascade += "On Delete "
										+ jTable3.getValueAt(i, 1).toString();
							cascade += " ";
						}
					}
					// The previous cascade text in the main table is overwritten, even if both
					// rules stayed at No Action.
					jTable.setValueAt(cascade, currentRow, 2);
					jDialogFKCascadeConstraint.dispose();
				}
			});
		}
		return btnCascadeOk;
	}

	/**
	 * This method initializes btnCascadeReset
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnCascadeReset() {
		if (btnCascadeReset == null) {
			btnCascadeReset = new JButton();
			btnCascadeReset.setText("关闭(C)");
			btnCascadeReset.setMnemonic(KeyEvent.VK_C);
			btnCascadeReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCascadeReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jDialogFKCascadeConstraint.dispose();
				}
			});
		}
		return btnCascadeReset;
	}

	/**
	 * This method initializes comboConstraint_Cascade
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getComboConstraint_Cascade() {
		if (comboConstraint_Cascade == null) {
			comboConstraint_Cascade = new JComboBox();
			comboConstraint_Cascade.setBackground(Color.white);
			comboConstraint_Cascade.setFont(new Font("Dialog", Font.PLAIN, 12));
			// These strings are inserted into the statement as they stand, after "On Update " or
			// "On Delete ".
			comboConstraint_Cascade.addItem("No Action");
			comboConstraint_Cascade.addItem("Cascade");
			comboConstraint_Cascade.addItem("Restrict");
			comboConstraint_Cascade.addItem("Set Null");
			comboConstraint_Cascade.addItem("Set Default");
		}
		return comboConstraint_Cascade;
	}

	/**
	 * This method initializes jDialogCheckDepend
	 * 
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialogCheckDepend() {
		// Created once at 340×160 and centered. Being modal, it blocks the OK handler until the
		// user answers.
		if (jDialogCheckDepend == null) {
			jDialogCheckDepend = new JDialog(this);
			jDialogCheckDepend.setSize(new Dimension(340, 160));
			jDialogCheckDepend.setLocation((Application.screenWidth - 340) / 2,
					(Application.screenHeight - 160) / 2);
			jDialogCheckDepend.setTitle("提示");
			jDialogCheckDepend.setResizable(false);
			jDialogCheckDepend.setModal(true);
			jDialogCheckDepend.setContentPane(getJContentPane4());
		}
		jDialogCheckDepend.setVisible(true);
		return jDialogCheckDepend;
	}

	/**
	 * This method initializes jContentPane4
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane4() {
		if (jContentPane4 == null) {
			// Yes, No and Show share grid cell (1,3) and are all anchored west. Left insets of 8,
			// 73 and 140 place them one after another across the row.
			GridBagConstraints btnShowConstraints = new GridBagConstraints();
			btnShowConstraints.gridx = 1;
			btnShowConstraints.gridy = 3;
			btnShowConstraints.weighty = 0.0;
			btnShowConstraints.anchor = GridBagConstraints.WEST;
			btnShowConstraints.insets = new Insets(0, 140, 15, 0);
			GridBagConstraints btnNoConstraints = new GridBagConstraints();
			btnNoConstraints.gridx = 1;
			btnNoConstraints.gridy = 3;
			btnNoConstraints.anchor = GridBagConstraints.WEST;
			btnNoConstraints.insets = new Insets(0, 73, 15, 0);
			GridBagConstraints btnYesConstraints = new GridBagConstraints();
			btnYesConstraints.gridx = 1;
			btnYesConstraints.gridy = 3;
			btnYesConstraints.anchor = GridBagConstraints.WEST;
			btnYesConstraints.insets = new Insets(0, 8, 15, 0);
			GridBagConstraints jLabel5Constraints = new GridBagConstraints();
			jLabel5Constraints.gridx = 1;
			jLabel5Constraints.anchor = GridBagConstraints.WEST;
			jLabel5Constraints.insets = new Insets(0, 8, 0, 0);
			jLabel5Constraints.weighty = 1.0;
			jLabel5Constraints.gridy = 2;
			jLabel5 = new JLabel();
			jLabel5.setText("是否继续？");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints jLabel4Constraints = new GridBagConstraints();
			jLabel4Constraints.gridx = 1;
			jLabel4Constraints.anchor = GridBagConstraints.WEST;
			jLabel4Constraints.insets = new Insets(0, 8, 0, 0);
			jLabel4Constraints.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setText("会导致其依赖对象被删除");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints jLabel3Constraints = new GridBagConstraints();
			jLabel3Constraints.gridx = 1;
			jLabel3Constraints.insets = new Insets(10, 8, 0, 0);
			jLabel3Constraints.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setText("此表上存在其它依赖对象，若强制执行操作，可能");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints jLabel2Constraints = new GridBagConstraints();
			jLabel2Constraints.gridx = 0;
			// The question icon spans the first two text rows in column 0, and the message lines
			// sit in column 1.
			jLabel2Constraints.anchor = GridBagConstraints.CENTER;
			jLabel2Constraints.insets = new Insets(10, 0, 0, 0);
			jLabel2Constraints.gridheight = 2;
			jLabel2Constraints.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2
					.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application
											.getResourcePath(Application
													.readIconValue("object_ask")))));
			jContentPane4 = new JPanel();
			jContentPane4.setLayout(new GridBagLayout());
			jContentPane4.add(jLabel2, jLabel2Constraints);
			jContentPane4.add(jLabel3, jLabel3Constraints);
			jContentPane4.add(jLabel4, jLabel4Constraints);
			jContentPane4.add(jLabel5, jLabel5Constraints);
			jContentPane4.add(getBtnYes(), btnYesConstraints);
			jContentPane4.add(getBtnNo(), btnNoConstraints);
			jContentPane4.add(getBtnShow(), btnShowConstraints);
			jPanelStyle_2.setStyle(jContentPane4);
		}
		return jContentPane4;
	}

	/**
	 * This method initializes btnYes
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The confirmation dialog is disposed first, then execute runs with cascade
					// still set to "cascade" by checkDepend.
					jDialogCheckDepend.dispose();
					execute();
				}
			});
		}
		return btnYes;
	}

	/**
	 * This method initializes btnNo
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Answering No only closes the confirmation. The main dialog stays open with
					// its fields intact.
					jDialogCheckDepend.dispose();
				}
			});
		}
		return btnNo;
	}

	/**
	 * This method initializes btnShow
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Opens the dependent-object list on top of the confirmation dialog. The user
					// can then still answer Yes or No.
					getJDialogShowDepends();
				}
			});
		}
		return btnShow;
	}

	/**
	 * This method initializes jDialogShowDepends
	 * 
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialogShowDepends() {
		if (jDialogShowDepends == null) {
			// Created once at 497×330, with the confirmation dialog obtained from
			// getJDialogCheckDepend as its owner.
			jDialogShowDepends = new JDialog(getJDialogCheckDepend());
			jDialogShowDepends.setSize(new Dimension(497, 330));
			jDialogShowDepends
					.setLocation((Application.screenWidth - 497) / 2,
							(Application.screenHeight - 330) / 2);
			jDialogShowDepends.setTitle("表 " + this.schemaName + "."
					+ this.tableName + " 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			jDialogShowDepends.setModal(true);
			jDialogShowDepends.setContentPane(getJContentPane5());
		}
		// The dependent objects are queried again on every opening.
		loadDependsInformations();
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}

	/**
	 * This method initializes jContentPane5
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane5() {
		if (jContentPane5 == null) {
			// Layout is the explanatory label in row 0, the table in row 1 taking all extra space,
			// and Close in row 2 at the right.
			GridBagConstraints btnCloseDependsConstraints = new GridBagConstraints();
			btnCloseDependsConstraints.gridx = 0;
			btnCloseDependsConstraints.anchor = GridBagConstraints.EAST;
			btnCloseDependsConstraints.insets = new Insets(0, 0, 10, 15);
			btnCloseDependsConstraints.gridy = 2;
			GridBagConstraints jScrollPane7Constraints = new GridBagConstraints();
			jScrollPane7Constraints.fill = GridBagConstraints.BOTH;
			jScrollPane7Constraints.gridy = 1;
			jScrollPane7Constraints.weightx = 1.0;
			jScrollPane7Constraints.weighty = 1.0;
			jScrollPane7Constraints.gridx = 0;
			jScrollPane7Constraints.insets = new Insets(10, 15, 10, 15);
			GridBagConstraints jLabel6Constraints = new GridBagConstraints();
			jLabel6Constraints.gridx = 0;
			jLabel6Constraints.anchor = GridBagConstraints.WEST;
			jLabel6Constraints.insets = new Insets(10, 15, 0, 0);
			jLabel6Constraints.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setText("此表上存在以下依赖对象，对此表的强制性操作，可能会导致某些依赖关系失效");
			jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane5 = new JPanel();
			jContentPane5.setLayout(new GridBagLayout());
			jContentPane5.add(jLabel6, jLabel6Constraints);
			jContentPane5.add(getJScrollPane7(), jScrollPane7Constraints);
			jContentPane5.add(getBtnCloseDepends(), btnCloseDependsConstraints);
			jPanelStyle_2.setStyle(jContentPane5);
		}
		return jContentPane5;
	}

	/**
	 * @description 加载依赖对象信息
	 */
	private void loadDependsInformations() {
		// Replaces the shared column and data fields, so the rows below go into new Vectors.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();

		// The first query returns one triple of integers per dependent object: two ids and a type
		// code. The type code chooses the follow-up query.
		Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>();
		Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName),
				Integer.toString(tableId) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties()
				.getProperty(
						"gui.dialog.create.CreateRealTable_ForeignKeyDialog.loadDependsInformations"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				Vector<Integer> singleDependObjects = new Vector<Integer>();
				singleDependObjects.add(Integer.valueOf(currentConn.getRs()
						.getInt(1)));
				singleDependObjects.add(Integer.valueOf(currentConn.getRs()
						.getInt(2)));
				singleDependObjects.add(Integer.valueOf(currentConn.getRs()
						.getInt(3)));
				allDependObjects.add(singleDependObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}
		}

		for (int i = 0; i < allDependObjects.size(); i++) {
			// sql is reset for each object, so a type code matched by none of the cases leaves sql
			// empty and that object is skipped.
			sql = "";
			parameters = new String[] {
					Integer.toString(allDependObjects.get(i).get(0).intValue()),
					Integer.toString(allDependObjects.get(i).get(1).intValue()) };
			// 按依赖对象类型选择查询语句
			switch (allDependObjects.get(i).get(2).intValue()) {
			case 5:
				messageFormat = new MessageFormat(Application
						.getProperties()
						.getProperty(
								"gui.dialog.create.CreateRealTable_ForeignKeyDialog.dependTable"));
				sql = messageFormat.format(parameters);
				break;
			// This query template takes the two ids twice, as parameters {0} to {3}.
			case 7:
				parameters = new String[] {
						Integer.toString(allDependObjects.get(i).get(0)
								.intValue()),
						Integer.toString(allDependObjects.get(i).get(1)
								.intValue()),
						Integer.toString(allDependObjects.get(i).get(0)
								.intValue()),
						Integer.toString(allDependObjects.get(i).get(1)
								.intValue()) };
				messageFormat = new MessageFormat(Application
						.getProperties()
						.getProperty(
								"gui.dialog.create.CreateRealTable_ForeignKeyDialog.dependPFInfo"));
				sql = messageFormat.format(parameters);
				break;
			case 9:
				messageFormat = new MessageFormat(Application
						.getProperties()
						.getProperty(
								"gui.dialog.create.CreateRealTable_ForeignKeyDialog.dependView"));
				sql = messageFormat.format(parameters);
				break;
			case 11:
				messageFormat = new MessageFormat(Application
						.getProperties()
						.getProperty(
								"gui.dialog.create.CreateRealTable_ForeignKeyDialog.dependTrigger"));
				sql = messageFormat.format(parameters);
				break;
			case 18:
				messageFormat = new MessageFormat(
						Application
								.getProperties()
								.getProperty(
										"gui.dialog.create.CreateRealTable_ForeignKeyDialog.dependPackage"));
				sql = messageFormat.format(parameters);
				break;
			}
			if (!sql.equals("")) {
				try {
					currentConn.query(sql);
					// Only the first row of each follow-up query becomes a table row: schema,
					// object name and type.
					if (currentConn.getRs().next()) {
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e
							.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) this.ObjTreePath.getLastPathComponent())
								.disconnection(this.ObjTreePath);
						return;
					}
				}
			}
		}

		// These three headers match the three cells stored per dependent object.
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");

		dependsTableModel = new DependsTableModel(data, column);
		jTable6.setModel(dependsTableModel);
	}

	/**
	 * This method initializes jScrollPane7
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane7() {
		if (jScrollPane7 == null) {
			jScrollPane7 = new JScrollPane();
			jScrollPane7.setViewportView(getJTable6());
			jScrollPaneStyle.setStyle(jScrollPane7);
		}
		return jScrollPane7;
	}

	/**
	 * This method initializes jTable6
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable6() {
		if (jTable6 == null) {
			jTable6 = new JTable();
			// Styled with JTableStyle_5, unlike the editing tables, which use JTableStyle_3.
			jTableStyle_5.setStyle(jTable6);
		}
		return jTable6;
	}

	/**
	 * This method initializes btnCloseDepends
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnCloseDepends() {
		if (btnCloseDepends == null) {
			btnCloseDepends = new JButton();
			btnCloseDepends.setText("关闭(C)");
			btnCloseDepends.setMnemonic(KeyEvent.VK_C);
			btnCloseDepends.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCloseDepends.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jDialogShowDepends.dispose();
				}
			});
		}
		return btnCloseDepends;
	}

	/**
	 * This method initializes txtKeyType
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtKeyType() {
		if (txtKeyType == null) {
			txtKeyType = new JTextField();
			txtKeyType.setEditable(false);
		}
		return txtKeyType;
	}

	/**
	 * This method initializes jComboBoxTable
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox() {
		// Returns the table-name combo, created lazily and styled.
		if (jComboBoxTable == null) {
			jComboBoxTable = new JComboBox();
			jComboBoxTable.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jComboBoxStyle_1.setStyle(jComboBoxTable);
		}
		return jComboBoxTable;
	}

	/**
	 * This method initializes jComboBoxSchema
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox1() {
		// Returns the schema combo. It is added in row 1 of the reference panel, below the table
		// combo.
		if (jComboBoxSchema == null) {
			jComboBoxSchema = new JComboBox();
			jComboBoxSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jComboBoxStyle_1.setStyle(jComboBoxSchema);
		}
		return jComboBoxSchema;
	}

	/**
	 * This method initializes jScrollPane2
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJTable2());
			jScrollPaneStyle.setStyle(jScrollPane2);
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jTable2
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable2() {
		if (jTable2 == null) {
			jTable2 = new JTable();
			jTableStyle_3.setStyle(jTable2);
			// Mirrors jTable1's numbering for referenced columns, using referenceMaxSeq and
			// referenceCurrentSeq. Press position selects the cell, and clicks outside a row are
			// ignored.
			jTable2.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable2.rowAtPoint(currentPoint);
					int currentColumn = jTable2.columnAtPoint(currentPoint);
					if (currentRow == -1 || currentColumn == -1)
						return;

					// 点击首列切换引用序：取消时其后的序号前移，选中时追加到末尾
					if (currentColumn == 0) {
						if (!jTable2.getValueAt(currentRow, 0).toString()
								.equals("")) {
							// For example, with numbers 1, 2 and 3, clicking the row numbered 1
							// clears it, lowers referenceMaxSeq from 3 to 2, and shifts the others
							// to 1 and 2.
							referenceCurrentSeq = Integer.parseInt(jTable2
									.getValueAt(currentRow, 0).toString());
							referenceMaxSeq--;

							jTable2.setValueAt("", currentRow, 0);

							for (int rowIndex = 0; rowIndex < jTable2
									.getRowCount(); rowIndex++) {
								if (!jTable2.getValueAt(rowIndex, 0).toString()
										.equals("")
										&& Integer.parseInt(jTable2
												.getValueAt(rowIndex, 0)
												.toString()) > referenceCurrentSeq) {
									jTable2
											.setValueAt(
													String
															.valueOf(Integer
																	.parseInt(jTable2
																			.getValueAt(
																					rowIndex,
																					0)
																			.toString()) - 1),
													rowIndex, 0);
								}
							}
						} else {
							// A newly picked column gets the next number, referenceMaxSeq + 1.
							referenceCurrentSeq = 0;
							referenceMaxSeq++;
							jTable2.setValueAt(
									String.valueOf(referenceMaxSeq), currentRow,
									0);
						}
					}
				}
			});
			// Space on the selected sequence cell toggles the number exactly as a mouse press
			// does.
			jTable2.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {

					int currentRow = jTable2.getSelectedRow();
					int currentColumn = jTable2.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1)
						return;

					if (currentColumn == 0 && e.getKeyCode() == KeyEvent.VK_SPACE) {
						if (!jTable2.getValueAt(currentRow, 0).toString()
								.equals("")) {
							referenceCurrentSeq = Integer.parseInt(jTable2
									.getValueAt(currentRow, 0).toString());
							referenceMaxSeq--;

							jTable2.setValueAt("", currentRow, 0);

							for (int rowIndex = 0; rowIndex < jTable2
									.getRowCount(); rowIndex++) {
								if (!jTable2.getValueAt(rowIndex, 0).toString()
										.equals("")
										&& Integer.parseInt(jTable2
												.getValueAt(rowIndex, 0)
												.toString()) > referenceCurrentSeq) {
									jTable2
											.setValueAt(
													String
															.valueOf(Integer
																	.parseInt(jTable2
																			.getValueAt(
																					rowIndex,
																					0)
																			.toString()) - 1),
													rowIndex, 0);
								}
							}
						} else {
							referenceCurrentSeq = 0;
							referenceMaxSeq++;
							jTable2.setValueAt(
									String.valueOf(referenceMaxSeq), currentRow,
									0);
						}
					}
				}
			});
		}
		return jTable2;
	}

	/**
	 * This method initializes jContentPane2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane2() {
		if (jContentPane2 == null) {
			// Layout is the table combo in row 0, the schema combo in row 1, the column list in
			// row 2 spanning both columns and taking extra space, and OK and Close sharing cell
			// (1,3).
			GridBagConstraints jScrollPane2Constraints = new GridBagConstraints();
			jScrollPane2Constraints.fill = GridBagConstraints.BOTH;
			jScrollPane2Constraints.gridy = 2;
			jScrollPane2Constraints.weightx = 1.0;
			jScrollPane2Constraints.weighty = 1.0;
			jScrollPane2Constraints.gridx = 0;
			jScrollPane2Constraints.gridwidth = 2;
			jScrollPane2Constraints.insets = new Insets(10, 10, 0, 10);
			GridBagConstraints jComboBoxSchemaConstraints = new GridBagConstraints();
			jComboBoxSchemaConstraints.fill = GridBagConstraints.HORIZONTAL;
			jComboBoxSchemaConstraints.gridy = 1;
			jComboBoxSchemaConstraints.weightx = 1.0;
			jComboBoxSchemaConstraints.insets = new Insets(6, 20, 0, 10);
			jComboBoxSchemaConstraints.gridx = 1;
			GridBagConstraints jLabel1Constraints = new GridBagConstraints();
			jLabel1Constraints.gridx = 0;
			jLabel1Constraints.insets = new Insets(6, 10, 0, 0);
			jLabel1Constraints.gridy = 1;
			jLabel1 = new JLabel();
			jLabel1.setText("所属模式");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints jComboBoxTableConstraints = new GridBagConstraints();
			jComboBoxTableConstraints.fill = GridBagConstraints.HORIZONTAL;
			jComboBoxTableConstraints.gridy = 0;
			jComboBoxTableConstraints.weightx = 1.0;
			jComboBoxTableConstraints.insets = new Insets(10, 20, 0, 10);
			jComboBoxTableConstraints.gridx = 1;
			GridBagConstraints jLabelConstraints = new GridBagConstraints();
			jLabelConstraints.gridx = 0;
			jLabelConstraints.insets = new Insets(10, 10, 0, 0);
			jLabelConstraints.anchor = GridBagConstraints.WEST;
			jLabelConstraints.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("表    名");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints btnForeignKeyResetConstraints = new GridBagConstraints();
			btnForeignKeyResetConstraints.anchor = GridBagConstraints.EAST;
			btnForeignKeyResetConstraints.gridy = 3;
			btnForeignKeyResetConstraints.gridx = 1;
			btnForeignKeyResetConstraints.insets = new Insets(10, 0, 10, 10);
			GridBagConstraints btnForeignKeyOkConstraints = new GridBagConstraints();
			btnForeignKeyOkConstraints.anchor = GridBagConstraints.EAST;
			btnForeignKeyOkConstraints.gridy = 3;
			btnForeignKeyOkConstraints.gridx = 1;
			btnForeignKeyOkConstraints.insets = new Insets(10, 0, 10, 95);
			jContentPane2 = new JPanel();
			jContentPane2.setLayout(new GridBagLayout());
			jContentPane2.add(getBtnForeignKeyOk(), btnForeignKeyOkConstraints);
			jContentPane2.add(getBtnForeignKeyReset(),
					btnForeignKeyResetConstraints);
			jContentPane2.add(jLabel, jLabelConstraints);
			jContentPane2.add(getJComboBox(), jComboBoxTableConstraints);
			jContentPane2.add(jLabel1, jLabel1Constraints);
			jContentPane2.add(getJComboBox1(), jComboBoxSchemaConstraints);
			jContentPane2.add(getJScrollPane2(), jScrollPane2Constraints);
			jPanelStyle_2.setStyle(jContentPane2);
		}
		return jContentPane2;
	}

	/**
	 * This method initializes btnForeignKeyOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnForeignKeyOk() {
		if (btnForeignKeyOk == null) {
			btnForeignKeyOk = new JButton();
			btnForeignKeyOk.setText("确定(O)");
			btnForeignKeyOk.setMnemonic(KeyEvent.VK_O);
			btnForeignKeyOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnForeignKeyOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// A table must be chosen and at least one column numbered before the reference
					// text is written.
					if (checkForeignKey()) {

						// For example, with q(x) standing for QuotaDatabaseObjectDub(x): schema S,
						// table P, X numbered 2 and Y numbered 1 give q(S).q(P)(q(Y),q(X)). Names
						// are taken in ascending number order up to referenceMaxSeq.
						int currentRow = jTable.getSelectedRow();
						// 引用列的处理并赋值
						String ref = Application
								.QuotaDatabaseObjectDub(jComboBoxSchema
										.getSelectedItem().toString())
								+ "."
								+ Application
										.QuotaDatabaseObjectDub(jComboBoxTable
												.getSelectedItem().toString())
								+ "(";

						for (int i = 1; i <= referenceMaxSeq; i++) {
							// 将引用列值附加引号
							for (int j = 0; j < jTable2.getRowCount(); j++) {
								if (!jTable2.getValueAt(j, 0).toString().equals(
										"")
										&& Integer.parseInt(jTable2
												.getValueAt(j, 0).toString()) == i) {
									ref += Application
											.QuotaDatabaseObjectDub(jTable2
													.getValueAt(j, 1)
													.toString());
									ref += ",";
									break;
								}
							}
						}
						// Replaces the final comma with the closing parenthesis.
						ref = ref.substring(0, ref.lastIndexOf(","));
						ref += ")";
						jTable.setValueAt(ref, currentRow, 1);
						// The dialog is only disposed. Reopening it rebuilds its contents from the
						// reference cell just written.
						jDialog1.dispose();
					}
				}
			});
		}
		return btnForeignKeyOk;
	}

	private boolean checkActionKey() {
		// Succeeds when any row of jTable1 has a non-empty sequence cell.
		boolean isSelected = false;
		for (int i = 0; i < jTable1.getRowCount(); i++) {
			if (!jTable1.getValueAt(i, 0).toString().equals(""))
				isSelected = true;
		}

		if (!isSelected) {
			JOptionPane.showMessageDialog(jDialog1, "请先选择外键需要作用的列",
					"警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	private boolean checkForeignKey() {
		boolean isSelected = false;

		// A null selection means the chosen schema has no tables.
		if (jComboBoxTable.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(jDialog1, "表名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// Succeeds when any row of jTable2 has a non-empty reference number.
		for (int i = 0; i < jTable2.getRowCount(); i++) {
			if (!jTable2.getValueAt(i, 0).toString().equals(""))
				isSelected = true;
		}

		if (!isSelected) {
			JOptionPane.showMessageDialog(jDialog1, "请先选择外键需要引用的列",
					"警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * This method initializes btnForeignKeyReset
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnForeignKeyReset() {
		if (btnForeignKeyReset == null) {
			btnForeignKeyReset = new JButton();
			btnForeignKeyReset.setText("关闭(C)");
			btnForeignKeyReset.setMnemonic(KeyEvent.VK_C);
			btnForeignKeyReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnForeignKeyReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closing leaves the main table's reference cell unchanged.
					jDialog1.dispose();
				}
			});
		}
		return btnForeignKeyReset;
	}

	private void addItemListener_JComboBoxTable() {
		// The new listener is stored in listener_jComboBox before it is added, so it can be
		// detached later. Calling this method again without detaching first would add a second
		// listener.
		this.jComboBoxTable.addItemListener(listener_jComboBox = new ItemListener() {	

			public void itemStateChanged(ItemEvent e1) {

				// table_id stays 0 when the lookup returns no row.
				int table_id = 0;

				Vector<Object> column = new Vector<Object>();
				Vector<Vector<Object>> data = new Vector<Vector<Object>>();

				// The id lookup uses the currently selected schema and table names, both processed
				// by QuotaDatabaseObjectSin.
				Object[] parameters = {
						Application.QuotaDatabaseObjectSin(jComboBoxSchema
								.getSelectedItem()),
						Application.QuotaDatabaseObjectSin(jComboBoxTable
								.getSelectedItem()) };
				MessageFormat messageFormat = new MessageFormat(Application
						.getProperties()
						.getProperty(
								"gui.dialog.create.CreateRealTable_ForeignKeyDialog.tableId"));
				String sql = messageFormat.format(parameters);

				try {
					currentConn.query(sql);
					if (currentConn.getRs().next())
						table_id = currentConn.getRs().getInt(1);

					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane
							.showMessageDialog(getCurrentDialog(), e
									.getMessage(), "错误",
									JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}

				parameters = new String[] { Integer.toString(table_id) };
				messageFormat = new MessageFormat(Application
						.getProperties()
						.getProperty(
								"gui.dialog.create.CreateRealTable_ForeignKeyDialog.columnInfo"));
				sql = messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					// Each column row is built with the same six-cell layout and the same
					// precision and scale decoding as in init, with every reference number empty.
					while (currentConn.getRs().next()) {
						Vector<Object> rowdata = new Vector<Object>();
						rowdata.add("");
						rowdata.add(currentConn.getRs().getString(1));
						if (currentConn.getRs().getBoolean(5)) {
							rowdata.add("VARCHAR");
						} else
							rowdata.add(currentConn.getRs().getString(2));

						if (currentConn.getRs().getString(2).equalsIgnoreCase(
								"numeric")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval minute to second")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) >> 16));
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) & 0x0000FFFF));
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("interval year")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval day")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval year to month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval day to hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval day to minute")
								|| currentConn
										.getRs()
										.getString(2)
										.equalsIgnoreCase(
												"interval hour to minute")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) >> 16));
								rowdata.add("");
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("char")
								|| currentConn.getRs().getBoolean(5)) {
							rowdata
									.add(currentConn.getRs().getInt(3) == -1 ? ""
											: String.valueOf(currentConn
													.getRs().getInt(3)));
							rowdata.add("");
						} else {
							rowdata.add("");
							rowdata.add("");
						}

						rowdata.add(currentConn.getRs().getString(4) == null ? ""
								: currentConn.getRs().getString(4));
						// 装载所有数据记录
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e
							.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}

				column.add("作用序");
				column.add("列名");
				column.add("数据类型");
				column.add("精度");
				column.add("标度");
				column.add("默认值");
				// The new model replaces the old one, so reference numbers chosen for the previous
				// table are discarded.
				fkConstraintTableModel = new FKConstraintTableModel(data,
						column);
				jTable2.setModel(fkConstraintTableModel);

			}

		});

	}

	private void addItemListener_JComboBoxSchema() {
		// The new listener is stored in listener_jComboBox1 so loadReferenceColumnInfos can detach
		// it before repopulating the combos.
		jComboBoxSchema.addItemListener(listener_jComboBox1 = new ItemListener() {

			public void itemStateChanged(ItemEvent e1) {

				// The table listener is detached first, so clearing the table combo and adding the
				// new schema's tables does not run a column reload for each change.
				if (listener_jComboBox != null)
					jComboBoxTable.removeItemListener(listener_jComboBox);

				jComboBoxTable.removeAllItems();

				int table_id = 0;

				Vector<Object> column = new Vector<Object>();
				Vector<Vector<Object>> data = new Vector<Vector<Object>>();

				Object[] parameters = { Application
						.QuotaDatabaseObjectSin(jComboBoxSchema
								.getSelectedItem()) };
				MessageFormat messageFormat = new MessageFormat(Application
						.getProperties()
						.getProperty(
								"gui.dialog.create.CreateRealTable_ForeignKeyDialog.tableName"));
				String sql = messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next())
						jComboBoxTable.addItem(currentConn.getRs().getString(1));
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane
							.showMessageDialog(getCurrentDialog(), e
									.getMessage(), "错误",
									JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}

				// After refilling, the first added table is the selection. It is null when the
				// schema has none, and the lookup then runs with that null.
				parameters = new String[] {
						Application.QuotaDatabaseObjectSin(jComboBoxSchema
								.getSelectedItem()),
						Application.QuotaDatabaseObjectSin(jComboBoxTable
								.getSelectedItem()) };
				messageFormat = new MessageFormat(Application
						.getProperties()
						.getProperty(
								"gui.dialog.create.CreateRealTable_ForeignKeyDialog.tableId"));
				sql = messageFormat.format(parameters);

				try {
					currentConn.query(sql);
					if (currentConn.getRs().next())
						table_id = currentConn.getRs().getInt(1);

					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane
							.showMessageDialog(getCurrentDialog(), e
									.getMessage(), "错误",
									JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}

				parameters = new String[] { Integer.toString(table_id) };
				messageFormat = new MessageFormat(Application
						.getProperties()
						.getProperty(
								"gui.dialog.create.CreateRealTable_ForeignKeyDialog.columnInfo"));
				sql = messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						Vector<Object> rowdata = new Vector<Object>();
						rowdata.add("");
						rowdata.add(currentConn.getRs().getString(1));

						// As elsewhere, column 5 being true makes the type column show VARCHAR.
						if (currentConn.getRs().getBoolean(5)) {
							rowdata.add("VARCHAR");
						} else
							rowdata.add(currentConn.getRs().getString(2));

						if (currentConn.getRs().getString(2).equalsIgnoreCase(
								"numeric")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval minute to second")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) >> 16));
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) & 0x0000FFFF));
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("interval year")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval day")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval year to month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval day to hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval day to minute")
								|| currentConn
										.getRs()
										.getString(2)
										.equalsIgnoreCase(
												"interval hour to minute")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) >> 16));
								rowdata.add("");
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("char")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("varchar")) {
							// In this copy of the decoding, the length branch is chosen by the
							// type name being char or varchar.
							rowdata
									.add(currentConn.getRs().getInt(3) == -1 ? ""
											: String.valueOf(currentConn
													.getRs().getInt(3)));
							rowdata.add("");
						} else {
							rowdata.add("");
							rowdata.add("");
						}

						rowdata.add(currentConn.getRs().getString(4) == null ? ""
								: currentConn.getRs().getString(4));
						// 装载所有数据记录
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e
							.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}

				column.add("作用序");
				column.add("列名");
				column.add("数据类型");
				column.add("精度");
				column.add("标度");
				column.add("默认值");
				fkConstraintTableModel = new FKConstraintTableModel(data,
						column);
				jTable2.setModel(fkConstraintTableModel);

				// The table listener is reattached only after the table list and column model are
				// complete, so later table changes reload jTable2 again.
				addItemListener_JComboBoxTable();

			}
		});
	}
}
