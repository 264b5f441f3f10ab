/*
 * Shows a non-modal dialog with two read-only tables: the database objects that a given table
 * depends on, and the objects that depend on that table. The constructor stores the connection,
 * the schema and table names, and the main object tree's current selection, then builds the
 * component tree through cached getters. After that, init runs the queries. It first resolves the
 * schema and table IDs. It then fetches dependency triples (two IDs and a type code) for each
 * direction. For each triple it runs a type-specific query whose first row becomes a table row.
 * All SQL text comes from application properties by key and is filled in with MessageFormat.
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

public class TableDependDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private DBConnection currentConn;// 当前连接
	private String schemaName;// 模式名
	private String tableName;// 表名
	/**
	 * Only the SQL error handlers use this path; they cast its last component to BaseNode to
	 * disconnect that node.
	 */
	private TreePath ObjTreePath;// 对象树路径
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane1 = null;
	private JTable jTable1 = null;
	private JButton btnClose = null;

	/**
	 * Both IDs stay 0 if the ID query returns no row, or if it fails while the connection state is
	 * still 0; the later queries then run with 0.
	 */
	private int schemaId, tableId;// 模式ID,表ID
	private String sql;// SQL语句
	/**
	 * data and column are rebuilt for each of the two passes in init, so each table model gets its
	 * own vectors; rowdata holds one row while it is being added.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;

	/**
	 * @param owner
	 *            所属Frame
	 * @param currentConn
	 *            当前连接
	 * @param schemaName
	 *            模式名
	 * @param tableName
	 *            表名
	 */
	public TableDependDialog(final Frame owner, DBConnection currentConn,
			String schemaName, String tableName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		// The selection is read when the dialog is created, so the error handlers act on the node
		// that was selected when the dialog opened.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		this.initialize();
	}

	private void initialize() {
		// Screen insets (taskbars and similar) and the configured border sizes are subtracted. For
		// example, with a 1920 screen width, zero left and right insets and a border width of 20,
		// the width is 1900.
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		this.setSize(Application.screenWidth - insets.left - insets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - insets.top - insets.bottom
						- Application.getClientProp().getBorderHeight()); // 设置大小
		// This runs after setSize so that centering on the screen uses the final size.
		this.setLocationRelativeTo(null);
		this.setTitle("查看依赖关系" + " - " + schemaName + "." + tableName); // 设置标题
		this.setModal(false);
		this.setResizable(false);
		// The content pane must be built before init, because init calls setModel on jTable and
		// jTable1, and only the getter chain started here creates them.
		this.setContentPane(getJContentPane());
		this.init();
		// The state is read after init has run its queries; -1 or -2 means the connection is
		// unusable, so the dialog is disposed instead of shown.
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {// 连接不可用
			this.dispose();
		} else {
			this.setVisible(true);
		}
	}

	// 查询模式以及表的ID，再加载两类依赖对象
	private void init() {
		// The names are quoted with QuotaDatabaseObjectSin before they are placed in the template;
		// column 1 of the first result row is taken as the schema ID and column 2 as the table ID.
		Object[] args = { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		MessageFormat mf = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.depend.TableDependDialog.initId"));
		sql = mf.format(args);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				schemaId = currentConn.getRs().getInt(1);
				tableId = currentConn.getRs().getInt(2);
			}
			// The connection exposes one current result set through getRs, so it is closed before
			// the next query reuses the connection.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A state of 0 lets loading go on after the error with whatever values were gathered;
			// any other state disconnects the selected node and stops init, leaving the tables
			// with their earlier models.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();
		// Each inner vector holds three ints from one result row: columns 1 and 2 become the
		// format arguments of the detail query, and column 3 is the type code that picks its
		// template.
		Vector<Vector<Integer>> allDependOnObjects = new Vector<Vector<Integer>>();
		// 以下为创建该表依赖的对象列表
		args = new String[] { Integer.toString(schemaId),
				Integer.toString(tableId) };
		// The IDs are passed as strings because MessageFormat would render Integer arguments with
		// locale grouping, for example 12345 as 12,345, which would break the SQL.
		mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.depend.TableDependDialog.dependObject1"));
		sql = mf.format(args);
		try {
			currentConn.query(sql);
			Vector<Integer> singleDependOnObject;
			while (currentConn.getRs().next()) {
				singleDependOnObject = new Vector<Integer>();
				singleDependOnObject.add(currentConn.getRs().getInt(1));
				singleDependOnObject.add(currentConn.getRs().getInt(2));
				singleDependOnObject.add(currentConn.getRs().getInt(3));
				allDependOnObjects.add(singleDependOnObject);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		for (int i = 0; i < allDependOnObjects.size(); i++) {
			// Resetting sql to an empty string lets a type code with no case skip the row. For
			// example, a triple with type 6 leaves sql empty and is passed over by the check
			// below.
			sql = "";
			args = new String[] {
					Integer.toString(allDependOnObjects.get(i).get(0)),
					Integer.toString(allDependOnObjects.get(i).get(1)) };
			// 根据对象类型获取相应的SQL
			switch (allDependOnObjects.get(i).get(2)) {
			case 5:// 表
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.depend.TableDependDialog.dependTable"));
				sql = mf.format(args);
				break;
			// This template takes four arguments, so the ID pair is repeated: IDs 3 and 40 give
			// {3, 40, 3, 40}, and placeholders {2} and {3} get the same values as {0} and {1}.
			case 7:
				args = new String[] {
						Integer.toString(allDependOnObjects.get(i).get(0)),
						Integer.toString(allDependOnObjects.get(i).get(1)),
						Integer.toString(allDependOnObjects.get(i).get(0)),
						Integer.toString(allDependOnObjects.get(i).get(1)) };
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.depend.TableDependDialog.dependPFInfo"));
				sql = mf.format(args);
				break;
			case 9:// 视图
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.depend.TableDependDialog.dependView"));
				sql = mf.format(args);
				break;
			case 11:// 触发器
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.depend.TableDependDialog.dependTrigger"));
				sql = mf.format(args);
				break;
			case 18:// 程序包
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.depend.TableDependDialog.dependPackage"));
				sql = mf.format(args);
				break;
			}
			if (sql.equals(""))
				continue;
			try {
				currentConn.query(sql);
				// Only the first row of each detail query is used, and a query with no rows adds
				// nothing, so the table can have fewer rows than there are triples.
				if (currentConn.getRs().next()) {
					rowdata = new Vector<Object>();
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(currentConn.getRs().getString(2));
					rowdata.add(currentConn.getRs().getString(3));
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e
						.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent())
							.disconnection(ObjTreePath);
					return;
				}
			}
		}
		// The three headers match the three strings in each row: schema, object name and object
		// type.
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		DependsTableModel dependOnTableModel = new DependsTableModel(data,
				column);
		jTable.setModel(dependOnTableModel);

		// Fresh vectors are needed here; refilling the old ones would also change the data behind
		// the first table's model.
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();
		// This second pass mirrors the first one but starts from the dependObject2 template, and
		// its result fills jTable1 instead of jTable.
		Vector<Vector<Integer>> allDependedToObjects = new Vector<Vector<Integer>>();
		// 以下为创建依赖于该表的对象列表
		args = new String[] { Integer.toString(schemaId),
				Integer.toString(tableId) };
		mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.depend.TableDependDialog.dependObject2"));
		sql = mf.format(args);
		try {
			currentConn.query(sql);
			Vector<Integer> singleDependedToObject;
			while (currentConn.getRs().next()) {
				singleDependedToObject = new Vector<Integer>();
				singleDependedToObject.add(currentConn.getRs().getInt(1));
				singleDependedToObject.add(currentConn.getRs().getInt(2));
				singleDependedToObject.add(currentConn.getRs().getInt(3));
				allDependedToObjects.add(singleDependedToObject);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		// The type codes map to the same templates as in the first pass, so a new object type has
		// to be added to both switch statements.
		for (int i = 0; i < allDependedToObjects.size(); i++) {
			sql = "";
			args = new String[] {
					Integer.toString(allDependedToObjects.get(i).get(0)),
					Integer.toString(allDependedToObjects.get(i).get(1)) };
			// 根据对象类型获取相应的SQL
			switch (allDependedToObjects.get(i).get(2)) {
			case 5:// 表
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.depend.TableDependDialog.dependTable"));
				sql = mf.format(args);
				break;
			case 7:
				args = new String[] {
						Integer.toString(allDependedToObjects.get(i).get(0)),
						Integer.toString(allDependedToObjects.get(i).get(1)),
						Integer.toString(allDependedToObjects.get(i).get(0)),
						Integer.toString(allDependedToObjects.get(i).get(1)) };
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.depend.TableDependDialog.dependPFInfo"));
				sql = mf.format(args);
				break;
			case 9:// 视图
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.depend.TableDependDialog.dependView"));
				sql = mf.format(args);
				break;
			case 11:// 触发器
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.depend.TableDependDialog.dependTrigger"));
				sql = mf.format(args);
				break;
			case 18:// 程序包
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.depend.TableDependDialog.dependPackage"));
				sql = mf.format(args);
				break;
			}
			if (sql.equals(""))
				continue;
			try {
				currentConn.query(sql);
				if (currentConn.getRs().next()) {
					rowdata = new Vector<Object>();
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(currentConn.getRs().getString(2));
					rowdata.add(currentConn.getRs().getString(3));
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e
						.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent())
							.disconnection(ObjTreePath);
					return;
				}
			}
		}
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		DependsTableModel dependedToTableModel = new DependsTableModel(data,
				column);
		jTable1.setModel(dependedToTableModel);
	}

	// 不可编辑的依赖对象表格模型
	private class DependsTableModel extends UneditableTableModel {
		/**
		 * Rows are three-element vectors that line up with the three header entries built in init.
		 */
		public DependsTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		private static final long serialVersionUID = 1L;

		/**
		 * Returning false for every cell keeps the dependency lists read-only, whatever the
		 * superclass would allow.
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;// 表格不可编辑
		}
	}

	/**
	 * Each getter creates its component on the first call and returns the cached one afterwards.
	 * Row 0 holds the tabbed pane, stretched in both directions by fill BOTH and weights of 1.0.
	 * Row 1 holds the close button, kept at its natural size and anchored to the right.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(6, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints11.gridy = 1;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getBtnClose(), gridBagConstraints11);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * Tab 0 wraps jTable (objects this table depends on), and tab 1 wraps jTable1 (objects that
	 * depend on this table); init relies on this pairing when it sets each model.
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab(tableName + "依赖的对象", null, getJPanel(), null);
			jTabbedPane.addTab("依赖于" + tableName + "的对象", null,
					getJPanel1(), null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
	}

	/**
	 * The scroll pane fills the whole panel, so the table grows with the dialog's content area.
	 */
	private JPanel getJPanel() {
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

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * The table is created without data; init sets its model after the queries finish.
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable1());
			jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	/**
	 * This is the second tab's table, styled the same way as jTable; it gets its model at the end
	 * of init.
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			jTable1 = new JTable();
			jTableStyle_5.setStyle(jTable1);
		}
		return jTable1;
	}

	/**
	 * The mnemonic makes Alt+C press the button; closing disposes the dialog rather than hiding
	 * it.
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			btnClose.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Inside the anonymous listener, this would be the listener itself, so the
					// helper is used to reach the dialog.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnClose;
	}

	/**
	 * Returns the enclosing dialog for code in anonymous inner classes, where this refers to the
	 * inner instance.
	 */
	private TableDependDialog getCurrentDialog() {
		return this;
	}
}
