/*
 * Shows one column of a database table as a single row in a read-only Swing table, under a header
 * with an icon and the column name. The constructor builds the layout once through lazy getters,
 * and each call to load fills the table again. load runs four queries in order on the given
 * connection: table existence, column attributes, identity settings and primary key. Each query's
 * SQL comes from an application property filled in by MessageFormat with quoted names. The results
 * go into one twelve-cell row vector, which is then wrapped in a table model and set on the table.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Reports through getObj_exist whether the last load found its table and column, so callers can
 * tell a missing object from a shown one.
 */
public class RealTable_ColumnInforPanel extends BasePanelAction {

	/**
	 * 字段信息面板
	 */
	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JScrollPane jScrollPane = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JTable jTable = null;

	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;

	private JLabel labelDatabaseObject = null;

	/**
	 * Holds the SQL of the step in progress, so each error handler can log the statement that
	 * failed.
	 */
	private String sql;

	/**
	 * The row being built; its cell order must match the twelve headers added near the end of
	 * load.
	 */
	private Vector<Object> rowdata;

	private Vector<Vector<Object>> data;

	private Vector<Object> column;

	private CurrentTableModel currentTableModel;
	
	/**
	 * Set back to true at the start of every load and set to false only when the table or column
	 * query returns no row.
	 */
	private boolean obj_exist = true;
	
	/**
	 * Captured once when the panel is built, so a connection error disconnects the node that was
	 * selected then, not the selection at load time.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	/**
	 * This is the default constructor
	 */
	public RealTable_ColumnInforPanel() {
		super();
		initialize();
	}

	/**
	 * 面板主函数
	 * 
	 * @param currentConn
	 * @param schemaName
	 * @param tableName
	 * @param columnName
	 * @param columnType
	 */
	public void load(DBConnection currentConn, String schemaName,
			String tableName, String columnName, int columnType) {
		// Resets per-call state so a repeated load starts from fresh headers and rows instead of
		// adding to the last ones.
		obj_exist = true;
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();

		labelDatabaseObject.setText(columnName);

		// 检查表是否存在
		String[] primaryKey = null;
		// Names are quoted by the application helper before MessageFormat puts them into the
		// templates {0} and {1}.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties()
				.getProperty(
						"gui.panel.realInfor.RealTable_ColumnInforPanel.tableId"));
		this.sql = messageFormat.format(parameters);
		try {
			currentConn.query(this.sql);
			// An empty result means the table is gone. The selection moves three levels up the
			// tree from the current node, and the collapse then expand reloads that branch before
			// load returns.
			if(!currentConn.getRs().next()){
				obj_exist = false;
				JOptionPane.showMessageDialog(
						Application.getMainFrame(),
						"不存在此表",
						"提示",
						JOptionPane.INFORMATION_MESSAGE);
				TreePath parentPath = Application.getMainObjectTree()
				.getSelectionPath().getParentPath().getParentPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
			// Closed only on the found path; the early return above leaves the result set to the
			// connection.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A nonzero connection state makes the node disconnect and ends load. With state 0,
			// load goes on to the next query with whatever rows it has.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		// 获得字段信息
		parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName),
				Application.QuotaDatabaseObjectSin(columnName) };
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty(
						"gui.panel.realInfor.RealTable_ColumnInforPanel.column"));
		this.sql = messageFormat.format(parameters);
		try {
			currentConn.query(this.sql);
			// An empty result means the column is gone; refresh_parent reloads only the direct
			// parent node.
			if (!currentConn.getRs().next()) {
				obj_exist = false;
				JOptionPane.showMessageDialog(
						Application.getMainFrame(),
						"不存在此列",
						"提示",
						JOptionPane.INFORMATION_MESSAGE);
				//如果列不存在了,刷新父节点
				refresh_parent();
				return;
			}
			// Result columns read here: 1 serial, 2 name, 3 type name, 4 packed size, 5 not-null
			// flag, 6 default, 7 comment, 8 varchar flag, 9 a one-letter code that is checked only
			// for DATETIME.
			this.rowdata = new Vector<Object>();
			rowdata.add(currentConn.getRs().getString(1));
			rowdata.add(currentConn.getRs().getString(2));
			// varchar
			if (currentConn.getRs().getBoolean(8)) {
				rowdata.add("VARCHAR");
			} else {
				// 系统date,time,update
				if (currentConn.getRs().getString(9).equalsIgnoreCase("i")
						&& currentConn.getRs().getString(3).equalsIgnoreCase(
								"DATETIME")) {
					rowdata.add("TIMESTAMP");
				} else if (currentConn.getRs().getString(9).equalsIgnoreCase(
						"u")
						&& currentConn.getRs().getString(3)
								.equalsIgnoreCase("DATETIME")) {
					rowdata.add("TIMESTAMP AUTO UPDATE");
				} else {
					rowdata.add(currentConn.getRs().getString(3));
				}
			}

			// 精度存于高16位，标度存于低16位
			if ((currentConn.getRs().getString(3).equalsIgnoreCase("numeric"))
					|| ((currentConn.getRs().getString(3)
							.toLowerCase().contains("interval second")))||
							((currentConn.getRs().getString(3)
									.toLowerCase().contains("interval day to second")))||
									((currentConn.getRs().getString(3)
											.toLowerCase().contains("interval hour to second")))||
											((currentConn.getRs().getString(3)
													.toLowerCase().contains("interval minute to second")))) {
				if (currentConn.getRs().getInt(4) == -1) {
					rowdata.add("");
					rowdata.add("");
				} else {
					rowdata.add(String.valueOf(currentConn.getRs().getInt(4) >> 16));
					rowdata.add(String
							.valueOf(currentConn.getRs().getInt(4) & 65535));
				}
			} else if ((currentConn.getRs().getString(3).equalsIgnoreCase("interval year"))
					|| ((currentConn.getRs().getString(3).equalsIgnoreCase("interval month")))
					|| ((currentConn.getRs().getString(3).equalsIgnoreCase("interval day")))
					|| ((currentConn.getRs().getString(3).equalsIgnoreCase("interval hour")))
					|| ((currentConn.getRs().getString(3).equalsIgnoreCase("interval minute")))
					|| ((currentConn.getRs().getString(3).equalsIgnoreCase("interval year to month")))
					|| ((currentConn.getRs().getString(3).equalsIgnoreCase("interval day to hour")))
					|| ((currentConn.getRs().getString(3).equalsIgnoreCase("interval day to minute")))
					|| ((currentConn.getRs().getString(3).equalsIgnoreCase("interval hour to minute")))) {
				if (currentConn.getRs().getInt(4) == -1) {
					rowdata.add("");
					rowdata.add("");
				} else {
					rowdata.add(String.valueOf(currentConn.getRs().getInt(4) >> 16));
					rowdata.add("");
				}
			} else if ((currentConn.getRs().getString(3).equalsIgnoreCase("char"))
					|| (currentConn.getRs().getString(3)
							.equalsIgnoreCase("varchar"))) {
				if (currentConn.getRs().getInt(4) == -1) {
					rowdata.add("");
					rowdata.add("");
				} else {
					rowdata.add(String.valueOf(currentConn.getRs().getInt(4)));
					rowdata.add("");
				}
			} else {
				rowdata.add("");
				rowdata.add("");
			}

			// Cells 5 to 11 are primary key, not null, auto-increment, seed, increment, default
			// and comment. Cells 5, 7, 8 and 9 hold placeholders that the identity and primary-key
			// steps overwrite by index.
			rowdata.add(false);
			rowdata.add(currentConn.getRs().getBoolean(5));
			rowdata.add(false);
			rowdata.add("");
			rowdata.add("");
			// A null default or comment becomes "" so the cell never holds null and its column
			// class stays String.
			rowdata.add(currentConn.getRs().getString(6) != null ? currentConn
					.getRs().getString(6) : "");
			rowdata.add(currentConn.getRs().getString(7) != null ? currentConn
					.getRs().getString(7) : "");
			this.data.add(rowdata);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		// ID and increment
		parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"gui.panel.realInfor.RealTable_ColumnInforPanel.sequence"));
		this.sql = messageFormat.format(parameters);
		try {
			// The query takes only schema and table; only the row of the shown column is written
			// into the one shown row.
			currentConn.query(sql);
			// The loop scans all result rows and keeps only those whose first column equals
			// columnName exactly, case included.
			while (currentConn.getRs().next()) {
				if (!columnName.equals(currentConn.getRs().getString(1)))
					continue;
				// Each remove and insert pair replaces the cell at that index in place. Cell 6
				// (not null) and cell 7 (auto-increment) become true, and cells 8 and 9 get the
				// seed and increment from result columns 2 and 3.
				data.get(0).remove(6);
				data.get(0).insertElementAt(true, 6);
				data.get(0).remove(7);
				data.get(0).insertElementAt(true, 7);
				data.get(0).remove(8);
				data.get(0).insertElementAt(currentConn.getRs().getString(2), 8);
				data.get(0).remove(9);
				data.get(0).insertElementAt(currentConn.getRs().getString(3), 9);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		// 主键
		parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		messageFormat = new MessageFormat(
				Application.getProperties().getProperty(
						"gui.panel.realInfor.RealTable_ColumnInforPanel.primaryKey"));
		this.sql = messageFormat.format(parameters);
		try {
			currentConn.query(this.sql);
			// Only the first result row is read; its first column is taken as a comma-separated
			// list of key column names.
			if (currentConn.getRs().next())
				primaryKey = currentConn.getRs().getString(1).split(",");
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// A key entry counts only if it equals the column name in double quotes. For example,
		// "\"ID\",\"NAME\"" splits into "\"ID\"" and "\"NAME\"", so a column named ID sets cell 5
		// to true.
		if (primaryKey != null) {
			for (int i = 0; i < data.size(); i++) {
				for (int j = 0; j < primaryKey.length; j++) {
					if (("\"" + data.get(i).get(1).toString() + "\"")
							.equals(primaryKey[j])) {
						data.get(i).remove(5);
						data.get(i).insertElementAt(true, 5);
						break;
					}
				}
			}
		}
		// Twelve headers, one for each cell of the row built above, in the same order.
		this.column.add("序列号");
		this.column.add("列名");
		this.column.add("数据类型");
		this.column.add("精度");
		this.column.add("标度");
		this.column.add("主键");
		this.column.add("不允许为空");
		this.column.add("自增");
		this.column.add("种子");
		this.column.add("增量");
		this.column.add("默认值");
		this.column.add("备注");
		// A new model is built on each load, so the table's columns are replaced rather than added
		// to.
		currentTableModel = new CurrentTableModel(data, column);
		this.jTable.setModel(currentTableModel);

		// The width is set only after setModel, because the column model is rebuilt from the new
		// model's headers.
		for (int i = 0; i < column.size(); i++) {
			this.jTable.getTableHeader().getColumnModel().getColumn(i)
					.setPreferredWidth(119);
		}
		try {
			currentConn.getRs().close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the column class from the first row's cell, so Boolean cells go to JTable's checkbox
	 * renderer and the rest show as text.
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		public Class<?> getColumnClass(int columnIndex) {
			// A null cell is reported as String, so that column falls back to text display.
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			return getValueAt(0, columnIndex).getClass();
		}

	}
	
	/**
	 * False after a load that found no table or no column; true after any other load, including
	 * one stopped by a query error.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}

	
	/**
	 * Moves the selection one level up from the current node and collapses then expands that node,
	 * so the tree reloads its children.
	 */
	private void refresh_parent(){		
		TreePath parentPath = Application.getMainObjectTree()
		.getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The layout is three stacked cells: the header at row 0, the bordered line panel at row 1
		// with a 5-pixel gap below, and the info panel at row 2. Only row 2 has weights, so it
		// takes all the extra space.
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.gridx = 0;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints4.gridx = 0;
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.gridx = 0;
		this.setName("RealTable_ColumnInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints3);
		this.add(getJPanelLine(), gridBagConstraints4);
		this.add(getJPanelBasicInfor(), gridBagConstraints5);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPaneHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		// The icon and the name label share grid cell 0,0. The name's 40-pixel left inset, against
		// the icon's 5, pushes the text to the right of the icon.
		if (jPaneHeader == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.gridx = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints1.gridx = 0;
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			// The icon path is looked up through the application's icon table under the key
			// "database", then turned into a resource path.
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints1);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints2);
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	private JPanel getJPanelLine() {
		// Created only once; it wraps the shared scroll pane in a blue line border.
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,
					93, 156)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * This method initializes jPanelBasicInfor
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBasicInfor() {
		// Also places the same scroll pane that getJPanelLine uses, since getJScrollPane returns
		// one shared instance.
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * Lazily created and cached, so every caller gets the one pane that views the one table.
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
		// The table starts with no model; load sets its model, headers and column widths.
		if (jTable == null) {
			jTable = new JTable();
			jTableBackcolor_2.setStyle(jTable);
		}
		return jTable;
	}

}
