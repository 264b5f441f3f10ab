/*
 * Shows a non-modal dialog that builds and runs a CREATE INDEX statement for a table chosen from
 * the connected database. On construction it fills the schema and table combo boxes and the column
 * grid, using SQL templates read from the application properties, and it shows itself only if the
 * connection is still usable afterwards. Changing the schema or table reloads the grid through
 * fillTable, and clicking or pressing space in the first grid column numbers the chosen columns in
 * the order they are picked, with maxSeq as the running count. The OK button runs check() and then
 * execute(), which assembles the statement, runs it on the shared DBConnection and refreshes the
 * main object tree. Each database call reports an SQLException to the user, the output panel and
 * the root logger, and asks the selected tree node to disconnect when the connection state is
 * nonzero.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualIndexNode;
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
 * Construction does all the work: it queries the database, builds the widgets and makes the dialog
 * visible, so callers only need to create an instance.
 */
public class CreateRealIndexDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	/**
	 * The style helpers are each applied once, inside the lazy getters, to the component they
	 * match.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();

	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();

	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();

	// 当前主界面的DBConnection
	private DBConnection currentConn;

	// 主界面所选节点所在的模式名称
	private String schemaName;

	// 主界面当前选择的路径
	private TreePath ObjTreePath;

	private JPanel jContentPane = null;

	private JTabbedPane jTabbedPane = null;

	private JPanel panBaseInfo = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	private JLabel lblIndexName = null;

	private JTextField txtIndexName = null;

	private JLabel lblIndexType = null;

	private JComboBox<String> comboIndexType = null;

	private JCheckBox checkUnique = null;

	private JCheckBox checkAll = null;

	private JPanel jPanel = null;

	private JLabel lblTableName = null;

	private JComboBox<String> comboTableName = null;

	private JLabel lblSchemaName = null;

	private JComboBox<String> comboSchemaName = null;

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	private JRadioButton radioOnline = null;

	private JRadioButton radioNotOnline = null;

	private ButtonGroup group;

	// sql语句变量
	private String sql;

	// 表格模型数据
	private Vector<Vector<Object>> data;

	// 表格行数据
	private Vector<Object> rowdata;

	// 表格列名
	private Vector<Object> column;

	// 当前表模式
	private CurrentTableModel currentTableModel;

	// 当前表ID
	private int tableId;

	/**
	 * Holds the table-name listener that is currently attached, so that a schema change can detach
	 * it before clearing the table combo box and attach a new one afterwards.
	 */
	private ItemListener tableNameListener;

	// 用于判断索引列选中的最大序号
	private int maxSeq;

	// 用于排序
	private int currentSeq;

	/**
	 * 创建对话框
	 * 
	 * @param owner
	 *            父窗口
	 * @param currentConn
	 *            当前连接
	 * @param schemaName
	 *            模式名称
	 */
	public CreateRealIndexDialog(Frame owner, DBConnection currentConn, String schemaName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		// The tree path selected at construction time is kept so that later failures can call
		// disconnection on that node, even if the user selects something else while this non-modal
		// dialog is open.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();

		initialize();
	}

	/**
	 * 初始化对话框
	 */
	private void initialize() {
		this.setTitle("新建索引");
		
		int screenInsetWidth,screenInsetHeight;
		// 对话框居于屏幕中央
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// The dialog covers the screen minus the taskbar insets and the configured border, e.g. a
		// 1920-wide screen with 0 side insets and a border width of 20 gives a width of 1900.
		screenInsetWidth = insets.left+insets.right;
		screenInsetHeight = insets.top+insets.bottom;
		this.setSize(Application.screenWidth-screenInsetWidth-Application.getClientProp().getBorderWidth(), 
				Application.screenHeight-screenInsetHeight-Application.getClientProp().getBorderHeight());
		// Passing null centres the dialog on the screen.
		this.setLocationRelativeTo(null);

		// 设置图标
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rindex"))));

		// Non-modal, so setVisible below returns at once and the main window stays usable while
		// this dialog is open.
		this.setModal(false);
		this.setResizable(false);

		// The content pane must be built before init(), because init() fills the combo boxes and
		// the table that the getter chain creates.
		this.setContentPane(getJContentPane());
		init();
		// init() may have dropped the connection; states -1 and -2 make the dialog dispose itself
		// without ever being shown.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			this.dispose();
		} else {
			// Focus is requested once the window has opened, because a component cannot take focus
			// before its window is displayable.
			this.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					txtIndexName.requestFocus();
				}
			});

			this.setVisible(true);
		}
	}

	/**
	 * 初始化对话框中的内容
	 */
	private void init() {
		// 初始化模式选择框
		sql = Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealIndexDialog.schema");
		// Each row's first column becomes one schema entry; on an SQLException with connection
		// state 0 the method carries on with whatever entries were added.
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				comboSchemaName.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A nonzero state makes the tree node disconnect and stops initialisation, so no
			// listeners get attached.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// 默认选择主界面选择节点所在的模式
		comboSchemaName.setSelectedItem(schemaName);

		// 初始化表名选择框
		Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName) };
		// The schema name, passed through Application.QuotaDatabaseObjectSin, fills placeholder
		// {0} of the table-list template; the schema listener below uses a different template key
		// for the same purpose.
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealIndexDialog.table"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				comboTableName.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// 填充表格
		fillTable();
		// Returning here skips attaching the listeners when the connection was lost while filling
		// the grid.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;

		// 模式选择框选项状态改变事件
		comboSchemaName.addItemListener(new ItemListener() {
			// ItemListener is called for both deselection and selection, so one schema change runs
			// this body twice.
			public void itemStateChanged(ItemEvent e) {
				// Detaching first keeps removeAllItems and the addItem calls below from firing a
				// grid reload for every change of the table selection.
				comboTableName.removeItemListener(tableNameListener);
				comboTableName.removeAllItems();
				// Both counters are reset because the grid is about to be rebuilt with every
				// sequence cell empty.
				maxSeq = 0;
				currentSeq = 0;
				Object[] parameters = { Application.QuotaDatabaseObjectSin(
						comboSchemaName.getSelectedItem()) };
				MessageFormat messageFormat = new MessageFormat(Application.getProperties()
						.getProperty("gui.dialog.create.CreateRealIndexDialog.comboxtable"));
				sql = messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						comboTableName.addItem(currentConn.getRs().getString(1));
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e1) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e1.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);

					Application.outputExecuteInfo(e1.getMessage(), sql);
					Logger.getRootLogger().error(e1.getMessage(), e1);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}

				// A schema with no tables leaves no selection; the grid is then replaced by an
				// empty model that still has the six headers.
				if (comboTableName.getSelectedItem() != null) {
					fillTable();
					if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
						return;
				} else {
					column = new Vector<Object>();
					data = new Vector<Vector<Object>>();
					column.add("序列");
					column.add("列名");
					column.add("数据类型");
					column.add("精度");
					column.add("标度");
					column.add("默认值");
					currentTableModel = new CurrentTableModel(data, column);
					jTable.setModel(currentTableModel);
				}

				// A fresh listener is attached and stored in tableNameListener so that the next
				// schema change can remove it again.
				comboTableName.addItemListener(tableNameListener = new ItemListener() {

					public void itemStateChanged(ItemEvent e) {
						maxSeq = 0;
						currentSeq = 0;

						if (comboTableName.getSelectedItem() != null) {
							fillTable();
							if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
								return;
						} else {
							column = new Vector<Object>();
							data = new Vector<Vector<Object>>();
							column.add("序列");
							column.add("列名");
							column.add("数据类型");
							column.add("精度");
							column.add("标度");
							column.add("默认值");
							currentTableModel = new CurrentTableModel(data, column);
							jTable.setModel(currentTableModel);
						}
					}

				});
			}
		});

		// 表名选择框选项状态改变事件
		comboTableName.addItemListener(tableNameListener = new ItemListener() {

			// Any new table selection rebuilds the grid from scratch, so the column numbering
			// restarts at zero.
			public void itemStateChanged(ItemEvent e) {
				maxSeq = 0;
				currentSeq = 0;

				if (comboTableName.getSelectedItem() != null) {
					fillTable();
					if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
						return;
				} else {
					column = new Vector<Object>();
					data = new Vector<Vector<Object>>();
					column.add("序列");
					column.add("列名");
					column.add("数据类型");
					column.add("精度");
					column.add("标度");
					column.add("默认值");
					currentTableModel = new CurrentTableModel(data, column);
					jTable.setModel(currentTableModel);
				}
			}

		});
	}

	/**
	 * 填充表格
	 */
	private void fillTable() {
		// Works in two steps: the schema and table names give the table id, then the id gives the
		// column rows; both templates come from the application properties.
		Object[] parameters = { Application.QuotaDatabaseObjectSin(comboSchemaName.getSelectedItem()),
				Application.QuotaDatabaseObjectSin(comboTableName.getSelectedItem()) };
		MessageFormat messageFormat = new MessageFormat(
				Application.getProperties().getProperty("gui.dialog.create.CreateRealIndexDialog.tableID"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// If the lookup returns no row, tableId keeps the value from the previous call (0
			// before the first one).
			if (currentConn.getRs().next())
				tableId = currentConn.getRs().getInt(1);

			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e1.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e1.getMessage(), sql);
			Logger.getRootLogger().error(e1.getMessage(), e1);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// The id is passed as a String so that MessageFormat inserts it as plain digits; an
		// Integer would be formatted with grouping, e.g. 12345 becoming "12,345".
		parameters = new String[] { Integer.toString(tableId) };
		messageFormat = new MessageFormat(
				Application.getProperties().getProperty("gui.dialog.create.CreateRealIndexDialog.column"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Each grid row holds sequence, column name, data type, precision, scale and
				// default; the sequence starts empty, meaning the column is not in the index.
				rowdata = new Vector<Object>();
				rowdata.add("");
				rowdata.add(currentConn.getRs().getString(1));
				// Result column 5 is a flag that makes the type show as VARCHAR and, further down,
				// makes column 3 be read as a plain length.
				if (currentConn.getRs().getBoolean(5))
					rowdata.add("VARCHAR");
				else
					rowdata.add(currentConn.getRs().getString(2));

				// For these types result column 3 packs precision into the high 16 bits and scale
				// into the low 16, e.g. 655362 = 10 << 16 | 2 shows precision 10 and scale 2; -1
				// means no value and leaves both cells blank.
				if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval minute to second")) {
					if (currentConn.getRs().getInt(3) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
						rowdata.add(String.valueOf((currentConn.getRs().getInt(3) & 0xFFFF)));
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
					// Interval types without seconds use only the high 16 bits, e.g. 196608 = 3 <<
					// 16 shows 3, and the scale stays blank.
					if (currentConn.getRs().getInt(3) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
						rowdata.add("");
					}
				} else if (currentConn.getRs().getString(2).equalsIgnoreCase("char") || currentConn.getRs().getBoolean(5)) {
					rowdata.add(currentConn.getRs().getInt(3) == -1 ? "" : String.valueOf(currentConn.getRs().getInt(3)));
					rowdata.add("");
				} else {
					// Any other type shows no precision or scale.
					rowdata.add("");
					rowdata.add("");
				}
				// A null default is shown as an empty string, so every cell holds a String.
				rowdata.add(currentConn.getRs().getString(4) == null ? "" : currentConn.getRs().getString(4));

				data.add(rowdata);
			}

			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e1.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e1.getMessage(), sql);
			Logger.getRootLogger().error(e1.getMessage(), e1);
			// With connection state 0 the method goes on and builds the model from the rows read
			// before the failure.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// Headers are added after the rows are read; setting a new model discards any sequence
		// numbers the user had entered.
		column.add("序列");
		column.add("列名");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		column.add("默认值");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}

	/**
	 * 重写UneditableTableModel
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		// 首行值为NULL时按字符串列处理
		public Class<?> getColumnClass(int columnIndex) {
			// The column class is taken from the first row's value; a null value there falls back
			// to String, and since fillTable stores only Strings every column reports String.
			if (this.getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}

	}

	/**
	 * 初始化对话框布局管理器
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The tabbed pane fills row 0; both buttons sit at the east edge of row 1, and OK's right
		// inset of 95 places it to the left of Close, whose inset is 10.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getBtnOk(), gridBagConstraints1);
			jContentPane.add(getBtnReset(), gridBagConstraints2);

			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * 初始化选项卡
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		// Only the basic-information tab exists.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);

			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
	}

	/**
	 * 初始化基本信息布局管理器
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanBaseInfo() {
		// Row 0 holds the index name field spanning four columns; row 1 holds the type combo, the
		// unique check at column 2 and the global check at column 3; row 4 holds the table panel,
		// which takes all extra space.
		if (panBaseInfo == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridwidth = 4;
			gridBagConstraints8.insets = new Insets(3, 10, 8, 8);
			gridBagConstraints8.gridy = 4;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.insets = new Insets(4, 35, 0, 0);
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(4, 4, 0, 0);
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
			gridBagConstraints55.gridy = 1;
			gridBagConstraints55.insets = new Insets(6, 0, 5, 10);
			gridBagConstraints55.gridx = 3;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(6, 20, 5, 15);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(6, 10, 5, 5);
			gridBagConstraints3.gridy = 1;
			lblIndexType = new JLabel();
			lblIndexType.setText("索引类型");
			lblIndexType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.gridwidth = 4;
			gridBagConstraints2.insets = new Insets(10, 20, 5, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(10, 10, 5, 5);
			gridBagConstraints1.gridy = 0;
			lblIndexName = new JLabel();
			lblIndexName.setText("索引名");
			lblIndexName.setFont(new Font("Dialog", Font.PLAIN, 12));
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblIndexName, gridBagConstraints1);
			panBaseInfo.add(getTxtIndexName(), gridBagConstraints2);
			panBaseInfo.add(lblIndexType, gridBagConstraints3);
			panBaseInfo.add(getComboIndexType(), gridBagConstraints4);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.insets = new Insets(6, 0, 5, 10);
			gridBagConstraints5.gridx = 2;
			panBaseInfo.add(getCheckUnique(), gridBagConstraints5);
			panBaseInfo.add(getCheckAll(), gridBagConstraints55);
			panBaseInfo.add(getJPanel(), gridBagConstraints8);

			this.jPanelStyle_2.setStyle(panBaseInfo);
		}
		return panBaseInfo;
	}

	/**
	 * 初始化“确定”按钮
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk() {
		// Pressing Enter in the index name field reaches this same listener through doClick.
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (check())
						execute();
				}
			});
		}
		return btnOk;
	}

	/**
	 * 检查对话框内数据的输入合法性
	 * 
	 * @return boolean执行结果，true：合法；false：非法
	 */
	private boolean check() {
		// The checks run in order and stop at the first failure, so only one warning is shown at a
		// time; a name of only spaces passes the empty test.
		boolean isSelected = false;
		if (txtIndexName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "索引名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			txtIndexName.requestFocusInWindow();
			return false;
		}

		if (comboTableName.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "表名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// The index-type listener already clears and disables the unique box for non-B-tree types,
		// so this guard repeats that rule at submit time.
		if (!getComboIndexType().getSelectedItem().equals("B树索引") && getCheckUnique().isSelected()) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "不能基于非B树索引创建主键或唯一值约束",
					"警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// A row is part of the index exactly when its sequence cell is not empty; at least one
		// such row is required.
		for (int i = 0; i < jTable.getRowCount(); i++) {
			if (!jTable.getValueAt(i, 0).toString().equals("")) {
				isSelected = true;
				break;
			}
		}
		if (!isSelected) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "请先选择需要设置索引的列", "警告",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * 执行创建索引的语句
	 */
	private void execute() {
		// Builds, for example, create unique index <name> on <schema>.<table>(<colA>,<colB>)
		// indextype is btree local, with every identifier passed through
		// Application.QuotaDatabaseObjectDub.
		sql = "create";
		if (checkUnique.isSelected())
			sql = sql + " unique";
		sql = sql + " index ";
		sql = sql + Application.QuotaDatabaseObjectDub(txtIndexName.getText());
		sql = sql + " on ";
		sql = sql + Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString());
		sql = sql + ".";
		sql = sql + Application.QuotaDatabaseObjectDub(comboTableName.getSelectedItem().toString());
		sql = sql + "(";
		// The outer loop walks sequence numbers 1 to maxSeq and the inner loop finds the row
		// holding each one, so columns appear in the order they were picked: with row 0 holding
		// "2" and row 2 holding "1", row 2's column comes first.
		for (int i = 1; i <= maxSeq; i++) {
			for (int j = 0; j < jTable.getRowCount(); j++) {
				if (!jTable.getValueAt(j, 0).toString().equals("")
						&& Integer.parseInt(jTable.getValueAt(j, 0).toString()) == i) {
					sql = sql + Application.QuotaDatabaseObjectDub(jTable.getValueAt(j, 1).toString());
					sql = sql + ",";
					break;
				}
			}
		}
		// Cuts at the comma that follows the last column; check() has required at least one
		// numbered row, so the list is not empty.
		sql = sql.substring(0, sql.lastIndexOf(","));
		sql = sql + ")";
		sql = sql + " indextype is ";
		// Type labels are matched by text, and any label not matched by the first three tests
		// produces bitmap, which is how the bitmap entry is handled.
		if (comboIndexType.getSelectedItem().toString().equals("B树索引"))
			sql = sql + "btree";
		else if (comboIndexType.getSelectedItem().toString().equals("R树索引"))
			sql = sql + "rtree";
		else if (comboIndexType.getSelectedItem().toString().equals("全文索引"))
			sql = sql + "full_text";
		else
			sql = sql + "bitmap";
		// An unchecked global box produces local.
		if (!getCheckAll().isSelected())
			sql = sql + " local ";
		else
			sql = sql + " global ";
		
		// On success the tree is refreshed and the dialog disposed before the confirmation box is
		// shown; on failure the dialog stays open so the input can be changed and retried.
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			refresh();
			this.getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(getCurrentDialog(),
					"索引 " + "新建成功", "提示",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}

	/**
	 * 刷新主界面对象树
	 */
	private void refresh() {
		// Acts only when the main tree's current selection, read now rather than at construction,
		// is an index virtual node; selecting the parent and then the node again, and collapsing
		// then expanding it, makes the tree reload its children.
		TreePath current = Application.getMainObjectTree().getSelectionPath();
		if (current.getLastPathComponent() instanceof VirtualIndexNode) {
			Application.getMainObjectTree().setSelectionPath(current.getParentPath());
			Application.getMainObjectTree().setSelectionPath(current);
			Application.getMainObjectTree().collapsePath(current);
			Application.getMainObjectTree().expandPath(current);
		}
	}
	
	/**
	 * 初始化“关闭”按钮
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset() {
		// Closing discards the input without running any statement.
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * 获取当前对话框
	 * 
	 * @return 本对话框
	 */
	private CreateRealIndexDialog getCurrentDialog() {
		return this;
	}

	/**
	 * 初始化“索引名”文本框
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtIndexName() {
		// Enter triggers the OK button, so submitting runs the same check-then-execute path as a
		// click.
		if (txtIndexName == null) {
			txtIndexName = new JTextField();
			txtIndexName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtIndexName;
	}

	/**
	 * 初始化“索引类型”选择框
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getComboIndexType() {
		// Only the B-tree and bitmap entries are offered; picking anything other than B-tree
		// unchecks and disables the unique box, and B-tree enables it again.
		if (comboIndexType == null) {
			comboIndexType = new JComboBox<String>();
			comboIndexType.setBackground(Color.white);
			comboIndexType.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboIndexType.setMinimumSize(new Dimension(50, 22));
			comboIndexType.setPreferredSize(new Dimension(50, 22));
			comboIndexType.addItem("B树索引");
			comboIndexType.addItem("位图索引");
			comboIndexType.addItemListener(new ItemListener() {

				public void itemStateChanged(ItemEvent e) {
					if (comboIndexType.getSelectedItem().equals("B树索引")) {
						getCheckUnique().setEnabled(true);
					} else {
						getCheckUnique().setSelected(false);
						getCheckUnique().setEnabled(false);
					}
				}
			});
		}
		return comboIndexType;
	}

	/**
	 * 初始化“唯一值索引”复选框
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheckUnique() {
		// The unique box adds the unique keyword to the statement; it is only selectable while
		// B-tree is chosen.
		if (checkUnique == null) {
			checkUnique = new JCheckBox();
			checkUnique.setText("唯一值索引");
			checkUnique.setFont(new Font("Dialog", Font.PLAIN, 12));

			jCheckBoxStyle.setStyle(this.checkUnique);
		}
		return checkUnique;
	}

	/**
	 * 初始化“全局索引”复选框
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheckAll() {
		// The global box picks between the global and local suffixes at the end of the statement.
		if (checkAll == null) {
			checkAll = new JCheckBox();
			checkAll.setText("全局索引");
			checkAll.setFont(new Font("Dialog", Font.PLAIN, 12));

			jCheckBoxStyle.setStyle(this.checkAll);
		}
		return checkAll;
	}

	/**
	 * 初始化“作用于表”布局管理器
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// Row 0 holds the table name, row 1 the schema, and row 2 the column grid spanning both
		// columns and taking all extra space.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.gridy = 2;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.weighty = 1.0;
			gridBagConstraints13.gridwidth = 2;
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.insets = new Insets(8, 10, 10, 10);
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints12.gridx = 1;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints11.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints10.gridy = 0;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.insets = new Insets(0, 20, 0, 10);
			gridBagConstraints10.gridx = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints9.gridy = 0;
			lblTableName = new JLabel();
			lblTableName.setText("表    名");
			lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "作用于表",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
					new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(lblTableName, gridBagConstraints9);
			jPanel.add(getComboTableName(), gridBagConstraints10);
			jPanel.add(lblSchemaName, gridBagConstraints11);
			jPanel.add(getComboSchemaName(), gridBagConstraints12);
			jPanel.add(getJScrollPane(), gridBagConstraints13);

			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * 初始化“表名”选择框
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getComboTableName() {
		// Entries come from init() and the schema listener; this getter only creates and sizes the
		// box.
		if (comboTableName == null) {
			comboTableName = new JComboBox<String>();
			comboTableName.setBackground(Color.white);
			comboTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboTableName.setMinimumSize(new Dimension(50, 22));
			comboTableName.setPreferredSize(new Dimension(50, 22));
		}
		return comboTableName;
	}

	/**
	 * 初始化“模式”选择框
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getComboSchemaName() {
		// Filled once by init(); changing its selection triggers the schema listener that reloads
		// the table list.
		if (comboSchemaName == null) {
			comboSchemaName = new JComboBox<String>();
			comboSchemaName.setBackground(Color.white);
			comboSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboSchemaName.setMinimumSize(new Dimension(50, 22));
			comboSchemaName.setPreferredSize(new Dimension(50, 22));
		}
		return comboSchemaName;
	}

	/**
	 * 初始化滚动条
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
	 * 初始化列名表
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		// Column 0 acts as a toggle that keeps the sequence numbers a gapless run from 1 to
		// maxSeq.
		if (jTable == null) {
			jTable = new JTable();

			jTableStyle_3.setStyle(jTable);

			jTable.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if (currentRow == -1 || currentColumn == -1)
						return;

					// Clicking an empty cell gives it maxSeq + 1; clicking a numbered cell clears
					// it and moves every larger number down by one, e.g. A=1, B=2, C=3 with B
					// cleared leaves A=1, C=2 and maxSeq 2.
					if (currentColumn == 0) {
						if (!jTable.getValueAt(currentRow, 0).toString().equals("")) {
							currentSeq = Integer.parseInt(jTable.getValueAt(currentRow, 0).toString());
							maxSeq--;
							jTable.setValueAt("", currentRow, 0);
							for (int i = 0; i < jTable.getRowCount(); i++) {
								if (!jTable.getValueAt(i, 0).toString().equals("")
										&& Integer.parseInt(jTable.getValueAt(i, 0).toString()) > currentSeq)
									jTable.setValueAt(
											String.valueOf((Integer.parseInt(jTable.getValueAt(i, 0).toString()) - 1)),
											i, 0);
							}
						} else {
							currentSeq = 0;
							maxSeq++;
							jTable.setValueAt(String.valueOf(maxSeq), currentRow, 0);
						}
					}
				}

			});

			// Pressing space with a cell of column 0 selected toggles that row the same way a
			// click does, using the selected cell instead of the pointer position.
			jTable.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1)
						return;

					if (currentColumn == 0 && e.getKeyCode() == KeyEvent.VK_SPACE) {
						if (!jTable.getValueAt(currentRow, 0).toString().equals("")) {
							currentSeq = Integer.parseInt(jTable.getValueAt(currentRow, 0).toString());
							maxSeq--;
							jTable.setValueAt("", currentRow, 0);
							for (int i = 0; i < jTable.getRowCount(); i++) {
								if (!jTable.getValueAt(i, 0).toString().equals("")
										&& Integer.parseInt(jTable.getValueAt(i, 0).toString()) > currentSeq)
									jTable.setValueAt(
											String.valueOf((Integer.parseInt(jTable.getValueAt(i, 0).toString()) - 1)),
											i, 0);
							}
						} else {
							currentSeq = 0;
							maxSeq++;
							jTable.setValueAt(String.valueOf(maxSeq), currentRow, 0);
						}
					}
				}
			});
		}

		return jTable;
	}

	/**
	 * 初始化“在线”单选框
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioOnline() {
		// Built lazily and styled once; later calls return the same button.
		if (radioOnline == null) {
			radioOnline = new JRadioButton();
			radioOnline.setText("在线");
			radioOnline.setFont(new Font("Dialog", Font.PLAIN, 12));

			jRadioButtonStyle.setStyle(this.radioOnline);
		}
		return radioOnline;
	}

	/**
	 * 初始化“不在线”单选框
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioNotOnline() {
		// Built lazily in the same way as the online button, with the shared radio style applied
		// once.
		if (radioNotOnline == null) {
			radioNotOnline = new JRadioButton();
			radioNotOnline.setText("不在线");
			radioNotOnline.setFont(new Font("Dialog", Font.PLAIN, 12));

			jRadioButtonStyle.setStyle(this.radioNotOnline);
		}
		return radioNotOnline;
	}
}
