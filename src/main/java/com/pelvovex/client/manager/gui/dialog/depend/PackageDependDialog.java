/*
 * Shows, in a non-modal dialog sized to the screen, two read-only tables of database objects
 * related to one package: the objects it depends on and the objects that depend on it. The
 * constructor records the main object tree's current selection and calls initialize, which builds
 * the Swing components through lazy getters, runs init to fill both tables, then shows or disposes
 * the dialog depending on the connection state. init turns the schema and package names into
 * numeric ids, lists dependency triples of schema id, object id and type code, then runs one
 * detail query per triple to get a display row. All SQL text comes from application properties
 * filled in by MessageFormat, and every query goes through the one shared connection and the
 * shared sql field.
 */
package com.pelvovex.client.manager.gui.dialog.depend;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 包依赖信息对话框
 */
public class PackageDependDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Root panel, created once by getJContentPane; it holds the tabbed pane in grid row 0 and the
	 * close button in row 1.
	 */
	private JPanel jContentPane = null;

	// 数据库连接
	private DBConnection currentConn;

	// 包所属模式名
	private String schemaName;

	// 包名
	private String packageName;

	/**
	 * Style helpers, each shared by the components it styles; the one panel style is applied to
	 * the content pane and to both tab panels.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();

	private JTabbedPane jTabbedPane = null;

	private JPanel jPanel = null;

	private JPanel jPanel1 = null;

	private JScrollPane jScrollPane = null;

	/**
	 * jTable lists what the package depends on and jTable1 lists what depends on it; both are
	 * created by their getters while the content pane is built, and both must exist before init
	 * sets their models.
	 */
	private JTable jTable = null;

	private JScrollPane jScrollPane1 = null;

	private JTable jTable1 = null;

	private JButton btnClose = null;

	// 包所属模式id
	private int schemaId;

	// 包对象id
	private int packageId;

	// sql语句
	private String sql;

	// 表模型数据
	private Vector<Vector<Object>> data;

	// 表模型数据中的每一行
	private Vector<Object> rowdata;

	// 表模型列
	private Vector<Object> column;

	/**
	 * Tree selection taken when the dialog is created; when a query fails and the connection state
	 * is nonzero, its last component is cast to BaseNode and told to disconnect.
	 */
	private TreePath ObjTreePath;

	/**
	 * 构造函数，参数为父窗体，数据库连接，模式名，包名
	 */
	public PackageDependDialog(Frame owner, DBConnection currentConn,
			String schemaName, String packageName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.packageName = packageName;
		// Read before initialize, because initialize runs the queries whose error handling uses
		// this path.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * 初始化对话框
	 */
	private void initialize() {
		// The size is the screen minus its insets and the configured border; for example, a
		// 1920-wide screen with no side insets and a border width of 20 gives a 1900-wide dialog.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());
		this
				.setSize(Application.screenWidth - screenInsets.left
						- screenInsets.right
						- Application.getClientProp().getBorderWidth(),
						Application.screenHeight - screenInsets.top
								- screenInsets.bottom
								- Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("查看依赖关系 - " + this.schemaName + "." + this.packageName);
		// Non-modal, so the main window stays usable while the dialog is open.
		this.setModal(false);
		this.setResizable(false);
		// The content pane must be built before init, because building it creates jTable and
		// jTable1, whose models init sets; swapping these two steps would leave init working on
		// null tables.
		this.setContentPane(getJContentPane());

		init();

		// 如果连接出错，则释放窗体
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			this.dispose();
		} else {
			// 显示窗体
			this.setVisible(true);
		}
	}

	/**
	 * 初始化依赖数据，填充表
	 */
	private void init() {
		// Both names go through QuotaDatabaseObjectSin before they become the first and second
		// format arguments of the id lookup pattern.
		Object formatArgs[] = new String[] {
				Application.QuotaDatabaseObjectSin(this.schemaName),
				Application.QuotaDatabaseObjectSin(this.packageName) };

		MessageFormat mf = new MessageFormat(Application.getProperties()
				.getProperty(
						"gui.dialog.depend.PackageDependDialog.initId"));
		sql = mf.format(formatArgs);
		try {
			currentConn.query(sql);
			// Only the first row is read; if the lookup finds nothing, schemaId and packageId keep
			// their default of 0, and the later queries run with 0.
			if (currentConn.getRs().next()) {
				this.schemaId = currentConn.getRs().getInt(1);
				this.packageId = currentConn.getRs().getInt(2);
			}
			// Closes the result and statement before the connection is used for the next query.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);

			// A state of 0 after the error means the connection is still usable, so the method
			// goes on to the next query; any other state disconnects the selected tree node and
			// stops filling both tables.
			if (currentConn.getConnState() != 0) {
				((BaseNode)this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}
		}

		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();

		// 存放依赖的对象信息，每个对象用向量存放，0存放模式id，1存放对象id，2存放对象类型
		Vector<Vector<Integer>> allDependOnObjects = new Vector<Vector<Integer>>();

		// The ids are turned into strings first so that MessageFormat inserts them as plain
		// digits; a raw Integer 1234 would be formatted by locale, for example as 1,234.
		formatArgs = new String[] { Integer.toString(this.schemaId),
				Integer.toString(this.packageId) };
		mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.depend.PackageDependDialog.dependObject1"));
		sql = mf.format(formatArgs);

		// 找到该包所依赖的对象
		try {
			currentConn.query(sql);
			// All triples are collected and the statement is closed before any detail query runs,
			// because the detail queries also go through currentConn.
			while (currentConn.getRs().next()) {
				Vector<Integer> singleDependOnObjects = new Vector<Integer>();
				singleDependOnObjects.add(Integer.valueOf(currentConn.getRs()
						.getInt(1)));
				singleDependOnObjects
						.add(Integer.valueOf(currentConn.getRs().getInt(2)));
				singleDependOnObjects
						.add(Integer.valueOf(currentConn.getRs().getInt(3)));
				allDependOnObjects.add(singleDependOnObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);

			if (currentConn.getConnState() != 0) {
				((BaseNode)this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}
		}

		// 找到所依赖对象的信息
		for (int i = 0; i < allDependOnObjects.size(); i++) {
			// Reset on each pass so that a type code not handled below leaves sql empty and the
			// detail query is skipped; without the reset, the previous object's query would run
			// again.
			sql = "";
			formatArgs = new String[] { Integer.toString(allDependOnObjects
					.get(i).get(0).intValue()),
					Integer.toString(allDependOnObjects.get(i).get(1)
							.intValue()) };

			// The type code in slot 2 picks the property key of the detail query; codes 5, 7, 9,
			// 11 and 18 are handled, and any other code produces no row.
			switch (allDependOnObjects.get(i).get(2).intValue()) {
			// 表
			case 5:
				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.depend.PackageDependDialog.dependTable"));
				sql = mf.format(formatArgs);
				break;
			// This pattern takes four arguments, the schema id and object id given twice; for
			// example, ids 3 and 42 give {"3","42","3","42"}.
			case 7:
				// 存储过程或函数
				formatArgs = new String[] { Integer
						.toString(allDependOnObjects.get(i).get(0).intValue()),
						Integer.toString(allDependOnObjects.get(i).get(1)
								.intValue()),
						Integer.toString(allDependOnObjects.get(i).get(0)
								.intValue()),
						Integer.toString(allDependOnObjects.get(i).get(1)
								.intValue()) };

				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.depend.PackageDependDialog.dependPFInfo"));
				sql = mf.format(formatArgs);
				break;
			// 视图
			case 9:
				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.depend.PackageDependDialog.dependView"));
				sql = mf.format(formatArgs);
				break;
			// 触发器
			case 11:
				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.depend.PackageDependDialog.dependTrigger"));
				sql = mf.format(formatArgs);
				break;
			// 包
			case 18:
				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.depend.PackageDependDialog.dependPackage"));
				sql = mf.format(formatArgs);
				break;
			default:
				break;
			}
			if (!sql.equals("")) {
				try {
					currentConn.query(sql);
					// Only the first row of a detail query is used, so each dependency adds at
					// most one table row of three strings, and a query that returns nothing adds
					// no row.
					if (currentConn.getRs().next()) {
						this.rowdata = new Vector<Object>();
						this.rowdata.add(currentConn.getRs().getString(1));
						this.rowdata.add(currentConn.getRs().getString(2));
						this.rowdata.add(currentConn.getRs().getString(3));
						this.data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), e
							.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(),e);

					// With state 0, only this object's row is lost and the loop goes on with the
					// next triple.
					if (currentConn.getConnState() != 0) {
						((BaseNode)this.ObjTreePath
								.getLastPathComponent()).disconnection(this.ObjTreePath);
						return;
					}
				}
			}
		}

		// 填充模型
		this.column.add("所属模式");
		this.column.add("对象名");
		this.column.add("对象类型");
		// The model is built from the collected rows and the three headers, which match the three
		// string columns of each detail row, and is set on jTable, the first tab.
		DependsTableModel dependOnTableModel = new DependsTableModel(this.data,
				this.column);
		this.jTable.setModel(dependOnTableModel);

		// New vectors, so the second table is built from its own rows and headers rather than
		// adding to the first table's.
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();

		// 被依赖的对象的信息，每个对象用向量存放，0存放模式id，1存放对象id，2存放对象类型
		Vector<Vector<Integer>> allDependedToObjects = new Vector<Vector<Integer>>();

		formatArgs = new String[] { Integer.toString(this.schemaId),
				Integer.toString(this.packageId) };
		// Takes the same schema and package ids as dependObject1, but lists the objects that
		// depend on this package; the triples have the same layout.
		mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.depend.PackageDependDialog.dependObject2"));
		sql = mf.format(formatArgs);

		// 找到依赖该对象的所有对象
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				Vector<Integer> singleDependedToObjects = new Vector<Integer>();
				singleDependedToObjects.add(Integer.valueOf(currentConn.getRs().getInt(1)));
				singleDependedToObjects.add(Integer.valueOf(currentConn.getRs().getInt(2)));
				singleDependedToObjects.add(Integer.valueOf(currentConn.getRs().getInt(3)));
				allDependedToObjects.add(singleDependedToObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);

			if (currentConn.getConnState() != 0) {
				((BaseNode)this.ObjTreePath
						.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}

		// 找到依赖该包的对象的信息
		for (int i = 0; i < allDependedToObjects.size(); i++) {
			// The same reset-to-empty rule and the same property keys apply as in the first pass,
			// so both switches map each type code to the same detail query.
			sql = "";
			formatArgs = new String[] { Integer.toString(allDependedToObjects
					.get(i).get(0).intValue()),
					Integer.toString(allDependedToObjects.get(i).get(1)
							.intValue()) };

			switch (allDependedToObjects.get(i).get(2).intValue()) {
			// 表
			case 5:
				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.depend.PackageDependDialog.dependTable"));
				sql = mf.format(formatArgs);
				break;
			case 7:
				// 存储过程或函数
				formatArgs = new String[] { Integer
						.toString(allDependedToObjects.get(i).get(0).intValue()),
						Integer.toString(allDependedToObjects.get(i).get(1)
								.intValue()),
						Integer.toString(allDependedToObjects.get(i).get(0)
								.intValue()),
						Integer.toString(allDependedToObjects.get(i).get(1)
								.intValue()) };

				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.depend.PackageDependDialog.dependPFInfo"));
				sql = mf.format(formatArgs);
				break;
			// 视图
			case 9:
				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.depend.PackageDependDialog.dependView"));
				sql = mf.format(formatArgs);
				break;
			// 触发器
			case 11:
				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.depend.PackageDependDialog.dependTrigger"));
				sql = mf.format(formatArgs);
				break;
			// 包
			case 18:
				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.depend.PackageDependDialog.dependPackage"));
				sql = mf.format(formatArgs);
				break;
			default:
				break;
			}
			if (!sql.equals("")) {
				try {
					currentConn.query(sql);
					if (currentConn.getRs().next()) {
						this.rowdata = new Vector<Object>();
						this.rowdata.add(currentConn.getRs().getString(1));
						this.rowdata.add(currentConn.getRs().getString(2));
						this.rowdata.add(currentConn.getRs().getString(3));
						this.data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), e
							.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(),e);

					if (currentConn.getConnState() != 0) {
						((BaseNode)this.ObjTreePath
								.getLastPathComponent()).disconnection(this.ObjTreePath);
						return;
					}
				}
			}
		}

		// 填充模型
		this.column.add("所属模式");
		this.column.add("对象名");
		this.column.add("对象类型");
		DependsTableModel dependedToTableModel = new DependsTableModel(
				this.data, this.column);
		// Set on jTable1, the second tab; if init returned early, this line is never reached and
		// the table keeps the empty model that JTable creates by default.
		this.jTable1.setModel(dependedToTableModel);
	}

	/**
	 * 依赖表模型
	 */
	private class DependsTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		/**
		 * Hands the row and header vectors to UneditableTableModel; isCellEditable is also
		 * overridden to return false, so no cell can be edited in either table.
		 */
		public DependsTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * 改变为不可修改
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once: row 0 holds the tabbed pane, which takes all spare space through BOTH fill
		// and weights of 1, and row 1 holds the close button, anchored right with 10-pixel bottom
		// and right insets.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints11.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(6, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getBtnClose(), gridBagConstraints11);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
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
			// Both tab titles include the package name; the first tab shows what the package
			// depends on and the second shows what depends on it, matching jTable and jTable1.
			jTabbedPane.addTab(packageName + "依赖的对象", null, getJPanel(), null);
			jTabbedPane.addTab("依赖于" + packageName + "的对象", null, getJPanel1(),
					null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// A single-cell grid whose scroll pane fills the whole tab; getJPanel1 builds the second
		// tab the same way.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJScrollPane(), gridBagConstraints1);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJScrollPane1(), gridBagConstraints2);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// Getting the scroll pane also creates jTable, and that is how getJContentPane makes
			// sure the table exists before init runs.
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
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable1());
			this.jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTable1
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			jTable1 = new JTable();
			jTableStyle_5.setStyle(jTable1);
		}
		return jTable1;
	}

	/**
	 * This method initializes btnClose
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			// The C mnemonic matches the (C) in the button label.
			btnClose.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Inside the anonymous listener, this would mean the listener, so
					// getCurrentDialog supplies the dialog to dispose.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnClose;
	}

	/**
	 * 获取当前对话框
	 * 
	 * @return 当前对话框
	 */
	private PackageDependDialog getCurrentDialog() {
		// Plain accessor for the dialog itself, used by the close button's listener.
		return this;
	}
}
