/*
 * Shows the columns of one database table in a read-only grid, and lets the user drop columns or
 * reload the list. load builds three queries from property templates and runs them in order:
 * column rows, auto-increment details and the primary key list. Each later result patches cells of
 * the rows the first query built, and then load puts the rows into a new table model. The table
 * and its popup menu are built lazily by getters. A right-click stores the target rows in
 * selectedRows, which the delete action reads; refresh and reload reuse the connection, schema and
 * table saved by the last load.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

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
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

/*
 * 本类是列信息面板
 */
public class VirtualTable_ColumnPanel extends BasePanelAction {
	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	// 表格样式
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;

	private JLabel labelDatabaseObject = null;

	/**
	 * Row being assembled by load; it holds 12 cells in the same order as the headers added at the
	 * end of load.
	 */
	private Vector<Object> rowdata;

	/**
	 * Rows of the grid; a row's position must equal the index that the auto-increment query
	 * returns in its first field, because that query patches rows by position.
	 */
	private Vector<Vector<Object>> data;

	private Vector<Object> column;

	private CurrentTableModel currentTableModel;

	/**
	 * SQL text of the most recent query, reused when logging a failure.
	 */
	private String sql;

	private JPopupMenu popupMenuBasicInformation = null;

	private JMenuItem menuItemBasicInformation_DeleteRow = null;

	private JMenuItem menuItemBasicInformation_RefreshRow = null;

	/**
	 * Snapshot of the view rows taken on right-click, read later by the delete menu action.
	 */
	private int[] selectedRows;

	/**
	 * Connection, schema and table saved by load so the refresh menu item can repeat the same
	 * load.
	 */
	private DBConnection currentConn;
	
	private String schemaName;

	private String tableName;
	
	/**
	 * Answer to the cascade prompt in deleteRealTableColumn.
	 */
	private int dependConfirm;
	
	/**
	 * Captured once, when the panel is constructed, from the tree selection at that moment; error
	 * handlers disconnect this path's last node rather than the current selection.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	public VirtualTable_ColumnPanel() {
		super();
		initialize();
	}

	/**
	 * 此方法列出所有列属性
	 * 
	 * @param currentConn
	 *            当前连接
	 * @param schemaName
	 *            当前模式名
	 * @param tableName
	 *            当前表名
	 */
	public void load(DBConnection currentConn, String schemaName,
			String tableName) {
		// New vectors on every call, so a reload replaces the rows instead of appending to them.
		this.labelDatabaseObject.setText("列");
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();
		String[] primaryKey = null;
		// Both names are quoted and fill the {0} and {1} placeholders of the property template.
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		MessageFormat mf = new MessageFormat(Application.getProperties()
				.getProperty(
						"gui.panel.virtualPanel.VirtualTable_ColumnPanel.columnInfo"));
		sql = mf.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				// COLID
				rowdata.add(currentConn.getRs().getString(1));
				// COLNAME
				rowdata.add(currentConn.getRs().getString(2));
				// 针对于VARCHAR数据类型
				if (currentConn.getRs().getBoolean(8)) {
					// A true flag in result field 8 overrides the type name in field 3.
					rowdata.add("VARCHAR");
				} 
				// 针对于TIMESTAMP数据类型
				else if (currentConn.getRs().getString(9).equalsIgnoreCase("i")
						&& currentConn.getRs().getString(3).equalsIgnoreCase(
								"DATETIME")) {
					rowdata.add("TIMESTAMP");
				} else if (currentConn.getRs().getString(9).equalsIgnoreCase("u")
						&& currentConn.getRs().getString(3).equalsIgnoreCase(
								"DATETIME")) {
					rowdata.add("TIMESTAMP AUTO UPDATE");
				} else {
					rowdata.add(currentConn.getRs().getString(3));
				}
				
				// 针对于NUMERIC及秒级INTERVAL类型
				if (currentConn.getRs().getString(3).equalsIgnoreCase(
						"numeric")
						|| currentConn.getRs().getString(3).toLowerCase()
								.contains("interval second")
						|| currentConn.getRs().getString(3).toLowerCase()
								.contains("interval day to second")
						|| currentConn.getRs().getString(3).toLowerCase()
								.contains("interval hour to second")
						|| currentConn.getRs().getString(3).toLowerCase()
								.contains("interval minute to second")) {
					// PRECISE,SCALE
					if (currentConn.getRs().getInt(4) == -1) {
						// A stored value of -1 leaves both precision and scale blank.
						rowdata.add("");
						rowdata.add("");
					} else {
						// Precision is packed in the high 16 bits and scale in the low 16 bits;
						// for example 655362 is 10<<16 plus 2, so precision shows 10 and scale 2.
						rowdata.add(String.valueOf(currentConn.getRs().getInt(
								4) >> 16));
						rowdata.add(String.valueOf(currentConn.getRs().getInt(
								4) & 0xffff));
					}
				}
				// 针对于INTERVAL类型且非秒级类的类型，不显示标度
				else if (currentConn.getRs().getString(3).equalsIgnoreCase(
						"interval year")
						|| currentConn.getRs().getString(3).equalsIgnoreCase(
								"interval month")
						|| currentConn.getRs().getString(3).equalsIgnoreCase(
								"interval day")
						|| currentConn.getRs().getString(3).equalsIgnoreCase(
								"interval hour")
						|| currentConn.getRs().getString(3).equalsIgnoreCase(
								"interval minute")
						|| currentConn.getRs().getString(3).equalsIgnoreCase(
								"interval year to month")
						|| currentConn.getRs().getString(3).equalsIgnoreCase(
								"interval day to hour")
						|| currentConn.getRs().getString(3).equalsIgnoreCase(
								"interval day to minute")
						|| currentConn.getRs().getString(3).equalsIgnoreCase(
								"interval hour to minute")) {
					// Intervals without a seconds part show only the high-16-bit precision; for
					// example 131072 shows precision 2 and a blank scale.
					if (currentConn.getRs().getInt(4) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						rowdata.add(String.valueOf(currentConn.getRs().getInt(
								4) >> 16));
						rowdata.add("");
					}
				}
				// PRECISE,SCALE
				else if (currentConn.getRs().getString(3).equalsIgnoreCase(
						"char")
						|| currentConn.getRs().getString(3).equalsIgnoreCase(
								"varchar")) {
					if (currentConn.getRs().getInt(4) == -1) {
						rowdata.add("");
						rowdata.add("");
					} 
					else {
						// For CHAR and VARCHAR the stored value is the length itself, not packed,
						// so it is shown as it is.
						rowdata.add(String.valueOf(currentConn.getRs().getInt(
								4)));
						rowdata.add("");
					}
				} else {
					// Other types show no precision or scale.
					rowdata.add("");
					rowdata.add("");
				}
				// PK
				rowdata.add(Boolean.valueOf(false));
				// NONULL
				rowdata.add(Boolean.valueOf(currentConn.getRs().getBoolean(5)));
				// AI
				rowdata.add(Boolean.valueOf(false));
				// Seed and increment placeholders, cells 8 and 9, which the auto-increment query
				// overwrites.
				rowdata.add("");
				rowdata.add("");
				// DEFAULT
				rowdata.add(currentConn.getRs().getString(6) != null ? currentConn.getRs().getString(6) : "");
				// REMARK
				rowdata.add(currentConn.getRs().getString(7) != null ? currentConn.getRs().getString(7) : "");
				// The finished row has cells 0 to 11: id, name, type, precision, scale, PK, not
				// null, auto, seed, increment, default and remark.
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		}
		catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// If the connection state is not 0, the tree node is disconnected and load stops;
			// otherwise it goes on with whatever rows it read.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// 列出所有自增列
		parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		mf = new MessageFormat(Application.getProperties()
				.getProperty(
						"gui.panel.virtualPanel.VirtualTable_ColumnPanel.addInfo"));
		sql = mf.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// Each remove and insertElementAt pair replaces one cell in place, so the row
				// keeps 12 cells. An auto-increment column is shown as not null and auto; for
				// example a result of (2, 1, 1) marks row 2 with seed 1 and increment 1.
				data.get(currentConn.getRs().getInt(1)).remove(6);
				data.get(currentConn.getRs().getInt(1)).insertElementAt(true,
						6);
				data.get(currentConn.getRs().getInt(1)).remove(7);
				data.get(currentConn.getRs().getInt(1)).insertElementAt(true,
						7);
				data.get(currentConn.getRs().getInt(1)).remove(8);
				data.get(currentConn.getRs().getInt(1)).insertElementAt(
						currentConn.getRs().getString(2), 8);
				data.get(currentConn.getRs().getInt(1)).remove(9);
				data.get(currentConn.getRs().getInt(1)).insertElementAt(
						currentConn.getRs().getString(3), 9);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// 列出所有主键列
		parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		mf = new MessageFormat(Application.getProperties()
				.getProperty(
						"gui.panel.virtualPanel.VirtualTable_ColumnPanel.primaryKey"));
		sql = mf.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first result row is read; its first field is a comma-separated list of key
			// column names.
			if (currentConn.getRs().next()) {
				primaryKey = currentConn.getRs().getString(1).split(",");
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		//当主键列有存在，则将主键列置为true
		if (primaryKey != null) {
			for (int i = 0; i < data.size(); i++) {
				for (int j = 0; j < primaryKey.length; j++) {
					// Each row's name is wrapped in double quotes before comparing, so a column
					// named ID matches the list entry "ID"; the inner break stops after the first
					// match.
					if (("\"" + data.get(i).get(1).toString() + "\"")
							.equals(primaryKey[j])) {
						data.get(i).remove(5);
						data.get(i).insertElementAt(true,
								5);
						break;
					}
				}
			}
		}
		// COLUMN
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
		// A new model replaces the previous one on every load, reload included.
		currentTableModel = new CurrentTableModel(this.data, this.column);
		jTable.setModel(currentTableModel);
		// 设置初始每列宽度
		for (int i = 0; i < this.column.size(); i++) {
			// Every column starts at a preferred width of 119 pixels.
			jTable
					.getTableHeader().getColumnModel().getColumn(i)
					.setPreferredWidth(119);
		}
	}

	// 处理表单字段属性

	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * The class is taken from row 0, so Boolean cells such as PK and not null get JTable's
		 * default checkbox renderer; a null cell in row 0 makes the column String.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * 此方法初始化本面板
	 */
	private void initialize() {
		// Stacks three parts vertically: the header at gridy 0, the bordered panel at gridy 1 with
		// a 5 pixel gap below it, and the panel at gridy 2 that takes the extra space through its
		// weights.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints1.gridx = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		this.setName("VirtualTable_ColumnInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		// 设置为创建带有蚀刻边框的面板
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}
	/**
	 * The icon and the text label share grid cell (0,0); the label's 40 pixel left inset places
	 * its text to the right of the icon. load fills in the label's text.
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints.gridx = 0;
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(Application
									.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}
	/**
	 * Holds the scroll pane inside a blue line border.
	 */
	private JPanel getJPanelLine() {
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
			// 设置边框颜色
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,
					93, 156)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}
	/**
	 * Holds the scroll pane and stretches it to fill the space it is given.
	 */
	private JPanel getJPanelBasicInfor() {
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
	 * A single scroll pane instance, created on first call, that views the table.
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableBackcolor_2.setStyle(jTable);
			jTable.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					// Releases outside any cell are ignored, so no menu opens over empty space.
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					// With several rows selected, the selection is kept; otherwise the selection
					// moves to the clicked cell, so the menu acts on the row under the cursor.
					if (e.getButton() == MouseEvent.BUTTON3) {
						if (jTable.getSelectedRowCount() > 1) {
							selectedRows = jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
						} else {
							jTable.changeSelection(currentRow, currentColumn, false, false);
							selectedRows = jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
						}
					}
				}

			});
		}
		return jTable;
	}
	private JPopupMenu getPopupMenuBasicInformation() {
		if (popupMenuBasicInformation == null) {
			popupMenuBasicInformation = new JPopupMenu();
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		if (menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中列");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(Application
									.readIconValue("menu_delete")))));
			// Drops the stored rows, then refreshes through the object tree rather than calling
			// load directly.
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						deleteRealTableColumn(selectedRows);
						refresh();
					}
				});
		}
		return menuItemBasicInformation_DeleteRow;
	}
	private JMenuItem getMenuItemBasicInformation_RefreshRow() {
		if (menuItemBasicInformation_RefreshRow == null) {
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(Application
									.readIconValue("refresh")))));
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Needs load to have run first, since it reuses the saved connection,
						// schema and table.
						load(currentConn, schemaName, tableName);
					}
				});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	/**
	 * 该方法删除表中选中的列
	 * @param selectedRows
	 */
	private void deleteRealTableColumn(int[] selectedRows) {
		// Empty until the user accepts a cascade; from then on " cascade" is appended to each
		// later statement in the same call.
		String sqlCascade = "";
		boolean dependFlag = true;
		int errCount = 0;
		// One confirmation covers every selected column.
		int confirm = JOptionPane.showConfirmDialog(Application
				.getMainFrame(), "您确定要删除当前选中列？",
				"提示", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			for (int i = 0; i < selectedRows.length; i++) {
				String sql = null;
				try {
					sql = "alter table " 
						+ Application.QuotaDatabaseObjectDub(schemaName) + "." 
						+ Application.QuotaDatabaseObjectDub(tableName) 
						+ "drop column " 
						+ Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i],1).toString())
						+ sqlCascade;
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					// Error code 5025 is treated as a dependency on the column. Only the first one
					// prompts for a cascade retry, because dependFlag is then cleared; later 5025
					// errors are counted and logged without asking.
					if (e.getErrorCode() == 5025) {
						if (dependFlag) {
							dependConfirm = JOptionPane.showConfirmDialog(Application
									.getMainFrame(), "删除的列上存在依赖关系，您确定要强制删除当前选中列？",
									"提示", JOptionPane.YES_NO_OPTION);
							if (dependConfirm == JOptionPane.YES_OPTION) {
								sqlCascade = " cascade";
								try {
								currentConn.execute(sql + sqlCascade);
								Application.outputExecuteInfo("执行成功", sql + sqlCascade);
								} catch (SQLException e1) {
									Application.outputExecuteInfo(e1
											.getMessage(), sql + sqlCascade);
								}
							}
							else {
								Application.outputExecuteInfo(e.getMessage(), sql);
							}
							dependFlag = false;
						} else {
							errCount++;
							Application.outputExecuteInfo(e.getMessage(), sql);
						}
					} else {
						errCount++;
						Application.outputExecuteInfo(e.getMessage(), sql);			
					} 
					// After any failure, a non-zero connection state disconnects the node and
					// returns early, so the error summary below is skipped.
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
			}
		}
		// One dialog reports all counted failures; their details are written by outputExecuteInfo.
		if (errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示", JOptionPane.INFORMATION_MESSAGE);
		}

		
	}
	// 刷新当前表格
	private void refresh() {
		// Selecting the parent and then the same path fires selection changes on the path again,
		// and collapsing then expanding it redisplays the node's children.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
