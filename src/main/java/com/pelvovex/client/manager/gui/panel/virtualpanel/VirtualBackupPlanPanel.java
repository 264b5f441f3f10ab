/*
 * Shows the backup plans of one database as a read-only table and lets the user delete or reload
 * them from a right-click menu. The constructor only builds the layout, so load must be called
 * with a connection and database name before the table has a model. load keeps both values so the
 * refresh item can call it again. A right-click records the selected rows, and the delete item
 * turns them into one drop statement per row before refreshing the main tree. When a database call
 * fails while the connection state is nonzero, the tree node that was selected at construction is
 * disconnected.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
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

/** 备份计划展开面板 */

public class VirtualBackupPlanPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	// 调用美化组件
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;

	private JLabel labelDatabaseObject = null;

	/**
	 * Headers, the row being built and all rows. load replaces each of them on every call, so a
	 * reload never appends to old rows.
	 */
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private CurrentTableModel currentTableModel;

	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;

	/**
	 * View indices saved when the popup opens and read later by the delete item.
	 */
	private int[] selectedRows;
	/**
	 * Kept from the last load call so the refresh item can rerun the same query.
	 */
	private DBConnection currentConn;
	private String DBName;

	/**
	 * 获取主树上的当前节点
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	/**
	 * Field initializers, including the tree path capture, run before initialize, so that path
	 * reflects the tree selection at the moment the panel is created.
	 */
	public VirtualBackupPlanPanel() {
		super();
		initialize();
	}

	/* 内部类，指定哪列数据是数字类型，在排序时能按照数字排序没有这个方法的话，排序是按照字符串的排序结果 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> rowData,
				Vector<Object> columnNames) {
			super(rowData, columnNames);
		}

		/* 返回该列第一行数据的类型，为排序做准备 */
		@Override
		public Class<?> getColumnClass(int col) {
			// Chooses each column's class from row 0 so sorting compares values by their own type,
			// with null falling back to String. In this panel the last column becomes Boolean,
			// which JTable draws as a check box, and every other column is String.
			if (this.getValueAt(0, col) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, col).getClass();
			}
		}

	}

	/**
	 * Runs the query stored under this panel's property key, turns each result row into seven
	 * cells and installs a fresh model. The header label is set first, so it shows even if the
	 * query fails.
	 */
	public void load(DBConnection conn, String DBName) {
		this.labelDatabaseObject.setText("备份计划");
		currentConn = conn;
		this.DBName = DBName;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		String sql = Application.getProperties().getProperty(
				"gui.panel.virtualPanel.VirtualBackupPlanPanel");
		/* 查询出当前数据库下的备份计划 */
		try {
			conn.query(sql);
			while (conn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(DBName);
				rowdata.add(conn.getRs().getString(1));
				// Type code BAK shows as backup, and any other code shows as export.
				if (conn.getRs().getString(2).equals("BAK")) {
					rowdata.add("备份");
				} else {
					rowdata.add("导出");
				}
				rowdata.add(conn.getRs().getString(3));
				rowdata.add(conn.getRs().getObject(4).toString());
				// The period is read as text of the form days, space, hours, colon, minutes. It is
				// shown in the smallest nonzero unit: for 1 2:30 mins is 30, so the total is
				// 1*1440 + 2*60 + 30 = 1590 minutes, and for 2 0:00 it is 2 days.
				String value = conn.getRs().getObject(5).toString();
				int day = Integer.parseInt(value.substring(0, value
						.indexOf(" ")));
				int hour = Integer.parseInt(value.substring(
						value.indexOf(" ") + 1, value.indexOf(":")));
				int mins = Integer.parseInt(value.substring(
						value.indexOf(":") + 1, value.length()));
				if (mins != 0) {
					// With nonzero minutes, days and hours are folded into the minute count so the
					// whole period is one number.
					mins = day * 24 * 60 + hour * 60 + mins;
					rowdata.add("每隔" + mins + "分钟，运行一次");
				} else if (hour != 0) {
					// Minutes are zero here, so only days fold into hours: 1 3:00 becomes 27
					// hours.
					hour = day * 24 + hour;
					rowdata.add("每隔" + hour + "小时，运行一次");
				} else {
					rowdata.add("每隔" + day + "天，运行一次");
				}
				rowdata.add(conn.getRs().getBoolean(6));
				data.add(rowdata);
			}
			conn.closeRsAndStmt();
		} catch (SQLException e) {
			// Rows read before the failure stay in data and are still shown, because the model is
			// built after this block either way.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			// 将出错sql写入到输出信息
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A nonzero state makes the node captured at construction drop its connection.
			if (conn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}

		// Headers are added after the query so the table has all seven columns even when no row
		// was read. Their order matches the order in which cells are added above.
		column.add("所属数据库");
		column.add("备份计划名");
		column.add("备份类型");
		column.add("备份路径");
		column.add("初次启动时间");
		column.add("自动运行周期");
		column.add("是否启用");

		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		
		// Stacks three parts in one column. The header is at row 0 and the bordered table is at
		// row 1 with a 5-pixel gap below. The part at row 2 is the only one with weight, so it
		// takes the extra space.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1;
		gridBagConstraints2.weighty = 1;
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
		this.setName("VirtualBackupPlanInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());

		/** ****美化组件**** */
		jPanelStyle_2.setStyle(this);

	}

	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			// Icon and title share cell 0,0, and the title's 40-pixel left inset moves it past the
			// icon.
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.gridx = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1;
			gridBagConstraints3.weighty = 1;
			gridBagConstraints3.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints3.gridx = 0;
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage( Application
							.getResourcePath(Application
									.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints3);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints4);

			/** ****美化组件**** */
			jPanelStyle_2.setStyle(jPaneHeader);

		}
		return jPaneHeader;
	}

	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints5);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,
					93, 156)));
			/** ****美化组件**** */
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	private JPanel getJPanelBasicInfor() {
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints6);
			/** ****美化组件**** */
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			/** ****美化组件**** */
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			/** *****美化组件**** */
			jTableStyle_1.setStyle(jTable);
			// Right-click handler. Releases outside any cell are ignored. If several rows are
			// already selected the selection is kept, otherwise the clicked cell replaces it, and
			// the rows are saved before the menu shows.
			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					if (e.getButton() == MouseEvent.BUTTON3) {
						if (jTable.getSelectedRowCount() > 1) {
							selectedRows = jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(),
									e.getY());
						} else {
							// Toggle and extend are both false, so the clicked row becomes the
							// only selection.
							jTable.changeSelection(currentRow, currentColumn,
									false, false);
							selectedRows = jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(),
									e.getY());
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
			menuItemBasicInformation_DeleteRow.setText("删除选中备份计划");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage( Application
							.getResourcePath(Application
									.readIconValue("menu_delete")))));
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Deletes the rows saved at right-click, then refreshes through the tree
					// rather than reloading this table directly.
					deleteRealBackupPlan(selectedRows);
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
					.getImage( Application
							.getResourcePath(Application
									.readIconValue("refresh")))));
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Reruns load with the values saved by the last load, which replaces the
					// model.
					load(currentConn, DBName);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	
	/**
	 * Asks once, then drops each selected plan in its own statement. A failure is logged and
	 * counted but does not stop the remaining rows, and a single summary message appears if any
	 * failed.
	 */
	private void deleteRealBackupPlan(int[] selectedRows) {
		int errCount = 0;
		String sql;

		// 选择确认对话框
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要删除当前选中备份计划？", "提示",
				JOptionPane.YES_NO_OPTION);
		// OK_OPTION and YES_OPTION share the value 0 in JOptionPane, so Yes proceeds. No or
		// closing the dialog skips every drop, and errCount stays 0.
		if (confirm == JOptionPane.OK_OPTION) {
			for (int i = 0; i < selectedRows.length; i++) {
				sql = null;
				try {
					// 计划名中的单引号需转义
					sql = "dbms_backup.Drop_Plan('"
							+ jTable.getValueAt(selectedRows[i], 1)
									.toString().replace("'", "''") + "');";
					// The plan name comes from view column 1, and a name like a'b becomes 'a''b'
					// in the call.
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					errCount = errCount + 1;
					Application.outputExecuteInfo(e.getMessage(), sql);
					// Same rule as in load: a nonzero state disconnects the node captured at
					// construction.
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
					}
				}
			}
		}
		if (errCount != 0) {
			// 提示查看错误信息
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"删除过程中存在错误，请查看\"错误信息\"！", "提示",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * 刷新树上节点功能
	 */
	private void refresh() {
		// Nothing here reloads the table. It only moves the main tree's selection to the parent
		// and back, then collapses and re-expands the current path, and any reload is left to
		// whatever listens to the tree.
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(
				currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}

}
