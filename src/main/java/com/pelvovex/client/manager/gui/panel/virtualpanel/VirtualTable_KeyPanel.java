/*
 * A Swing panel that lists one database table's primary key and foreign keys in a read-only grid,
 * and lets the user drop the selected keys or reload the list from a right-click menu. load runs
 * up to four query stages whose SQL templates are read from the application properties: the
 * primary key, the foreign-key count, the foreign-key rows, then one lookup per foreign key for
 * its referenced table name. load stores the connection, schema and table in fields that the two
 * menu actions reuse later, so it must run before either menu item is used. The mouse handler
 * records the selected rows just before it shows the popup, and the delete action reads them from
 * there.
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

public class VirtualTable_KeyPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;

	private JLabel labelDatabaseObject = null;

	private Vector<Object> rowdata;

	private Vector<Vector<Object>> data;

	private Vector<Object> column;

	private CurrentTableModel currentTableModel;

	private String sql;

	private JPopupMenu popupMenuBasicInformation = null;

	private JMenuItem menuItemBasicInformation_DeleteRow = null;

	private JMenuItem menuItemBasicInformation_RefreshRow = null;

	/**
	 * Snapshot of the table's selected view rows, taken on each right-click before the popup
	 * appears; the delete action reads it.
	 */
	private int[] selectedRows; // 选择的行

	/**
	 * Set by load and reused by the refresh and delete actions; it stays null until load has run
	 * once.
	 */
	private DBConnection currentConn;

	private String schemaName;

	private String tableName;

	/**
	 * Captured once, when the panel is built, from the main object tree's selection, and not
	 * updated afterwards; the connection-failure branches disconnect the node at the end of this
	 * path.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath(); // 选择对象树节点

	/**
	 * This is the default constructor
	 */
	public VirtualTable_KeyPanel() {
		super();
		// initialize creates jTable and labelDatabaseObject, which load writes to, so it must run
		// before load.
		initialize();
	}

	/**
	 * 加载表的主键和外键信息到表格
	 */
	public void load(DBConnection currentConn, String schemaName,
			String tableName) {

		this.labelDatabaseObject.setText("键");
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;

		/***********************************************************************
		 * 加载主键
		 **********************************************************************/
		column = new Vector<Object>();
		// data is replaced on each call, so a reload does not append to the old rows; each row
		// holds six values in the order of the headers added below.
		data = new Vector<Vector<Object>>();
		// Sized by the foreign-key count query; entry k holds the referenced table id for the k-th
		// foreign-key row.
		int[] ref_table_id = null;
		int i = 0;
		// When true, the primary key row sits at index 0 of data, which shifts every foreign-key
		// row down by one in the name lookup below.
		boolean hasPrimaryKey = false;

		// Both names are quoted with QuotaDatabaseObjectSin and fill argument positions 0 and 1 of
		// the property template.
		Object[] parameters = { Application
				.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };

		MessageFormat messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"gui.panel.virtualPanel.VirtualTable_KeyPanel.primaryKey"));

		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);
			// Only the first result row is read, so at most one primary key row is added.
			if (currentConn.getRs().next()) {
				hasPrimaryKey = true;
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				rowdata.add(currentConn.getRs().getString(3));
				rowdata.add(currentConn.getRs().getString(4));
				rowdata.add(currentConn.getRs().getString(5));
				// A null in column 6 becomes false; both branches store a Boolean, so the model
				// reports Boolean for this column and JTable draws it as a check box.
				rowdata
						.add(currentConn.getRs().getObject(6) == null ? false
								: currentConn.getRs().getBoolean(6));
				data.add(rowdata);
			}
			// Closed before the next query is issued on the same connection object.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A non-zero connection state disconnects the captured tree node and abandons the
			// load; with state 0 the error is shown and logged, and loading goes on to the next
			// stage.
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		/***********************************************************************
		 * 加载外键
		 **********************************************************************/
		parameters = new Object[] { Application
				.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"gui.panel.virtualPanel.VirtualTable_KeyPanel.foreignKeyCount"));

		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				// The count in the first column sets the array length; with no result row the
				// array stays null.
				ref_table_id = new int[currentConn.getRs().getInt(1)];
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		parameters = new Object[] { Application
				.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"gui.panel.virtualPanel.VirtualTable_KeyPanel.foreignKey"));

		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);
			// Each foreign-key row is added in query order, and i advances once per row so it
			// matches the slot in ref_table_id.
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				String define = currentConn.getRs().getString(3);
				// The definition text is cut by position: the acting columns run from index 1 to
				// the first ")"; for "(a,b)...(c,d)" this gives "a,b", and the later substring
				// gives "c,d", from after the last "(" to just before the final character.
				rowdata.add(define.substring(1, define.indexOf(")")));
				ref_table_id[i] = currentConn.getRs().getInt(4);
				// Placeholder for the referenced table, filled in by the name lookup below when
				// that lookup returns a row.
				rowdata.add("");
				rowdata.add(define
						.substring(define.lastIndexOf("(") + 1, define
								.length() - 1));
				rowdata
						.add(currentConn.getRs().getObject(5) == null ? false
								: currentConn.getRs().getBoolean(5));
				data.add(rowdata);
				i++;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		// 根据引用表ID获取引用表名
		if (ref_table_id != null) {
			// One lookup per stored id; the id replaces argument position 0 of the tableName
			// template.
			for (i = 0; i < ref_table_id.length; i++) {
				parameters = new String[] { Integer.toString(ref_table_id[i]) };
				messageFormat = new MessageFormat(
						Application
								.getProperties()
								.getProperty(
										"gui.panel.virtualPanel.VirtualTable_KeyPanel.tableName"));

				sql = messageFormat.format(parameters);

				try {
					currentConn.query(sql);
					if (currentConn.getRs().next()) {
						// Index 3 is removed and the name inserted there as "schema"."table" in
						// double quotes; with a primary key present, foreign key 0 lives in
						// data[1], so i + 1 is used.
						if (!hasPrimaryKey) {
							((Vector) data.get(i)).remove(3);
							((Vector) data.get(i)).insertElementAt("\""
									+ currentConn.getRs().getString(1) + "\"."
									+ "\"" + currentConn.getRs().getString(2)
									+ "\"", 3);
						} else {
							((Vector) data.get(i + 1)).remove(3);
							((Vector) data.get(i + 1)).insertElementAt("\""
									+ currentConn.getRs().getString(1) + "\"."
									+ "\"" + currentConn.getRs().getString(2)
									+ "\"", 3);
						}
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), e
							.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					// Unlike the earlier stages there is no return here, so the loop carries on
					// with the next id after a disconnection.
					if (currentConn.getConnState() != 0) {
						((BaseNode) this.ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
					}
				}
			}
		}

		// Six headers matching the six values each row received: key name, type, acting columns,
		// referenced table, referenced columns, enabled.
		column.add("键名");
		column.add("类型");
		column.add("作用列");
		column.add("引用表");
		column.add("引用列");
		column.add("是否启用");

		/***********************************************************************
		 * 设置数据
		 **********************************************************************/
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}

	/**
	 * 键信息表格的数据模型，列类型取自首行的值
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * The column class is taken from row 0's value, which lets the Boolean column render as a
		 * check box; a null there reports String instead.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Three rows in one column: header at gridy 0, line panel at gridy 1 with a 5-pixel bottom
		// gap, and the basic-info panel at gridy 2 taking all extra space.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 1.0D;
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
		this.setName("VirtualTable_KeyInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(this.getJPanelHeader(), gridBagConstraints);
		// Both panels add the same scroll pane; a Swing component has a single parent, so the
		// later add moves it into the basic-info panel, and this call order decides where it ends
		// up.
		this.add(this.getJPanelLine(), gridBagConstraints1);
		this.add(this.getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPaneHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			// The text label shares cell (0,0) with the icon label and is pushed 40 pixels right
			// by its left inset, so the two sit side by side.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints.gridx = 0;
			// Created only on the first call; load writes the title into labelDatabaseObject, so
			// this must have run through initialize.
			labelImage = new JLabel();
			labelImage.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 20));
			labelImage
					.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application
											.getResourcePath(Application
													.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 20));
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * This method initializes jPanelLine
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(this.getJScrollPane(), gridBagConstraints);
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
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(this.getJScrollPane(), gridBagConstraints);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(this.getJTable());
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
			jTableBackcolor_2.setStyle(jTable);
			// Only a right-button release over a real cell opens the popup; rowAtPoint or
			// columnAtPoint return -1 outside the cells.
			jTable.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if (currentRow != -1 && currentColumn != -1) {
						if (e.getButton() == MouseEvent.BUTTON3) {
							// With several rows already selected the selection is kept as is, so
							// the delete acts on all of them.
							if (jTable.getSelectedRowCount() > 1) {
								selectedRows = jTable.getSelectedRows();
								VirtualTable_KeyPanel.this
										.getPopupMenuBasicInformation().show(
												e.getComponent(), e.getX(),
												e.getY());
								return;
							}

							// Otherwise the clicked cell becomes the only selection, so a
							// right-click on an unselected row acts on that row rather than on the
							// old selection.
							jTable.changeSelection(currentRow, currentColumn,
									false, false);
							selectedRows = jTable.getSelectedRows();
							VirtualTable_KeyPanel.this
									.getPopupMenuBasicInformation().show(
											e.getComponent(), e.getX(),
											e.getY());
						}
					}
				}
			});

		}
		return jTable;
	}

	/**
	 * This method initializes jPopupMenu
	 * 
	 * @return javax.swing.JPopupMenu
	 */
	private JPopupMenu getPopupMenuBasicInformation() {
		// Built once and reused; both items read panel fields at click time, not at build time.
		if (popupMenuBasicInformation == null) {
			popupMenuBasicInformation = new JPopupMenu();
			popupMenuBasicInformation
					.add(this.getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation
					.add(this.getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}

	/**
	 * This method initializes jMenuItem，删除选中键
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		if (menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中键");
			menuItemBasicInformation_DeleteRow.setFont(new java.awt.Font(
					"Dialog", java.awt.Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit
					.getDefaultToolkit().getImage(
							Application.getResourcePath(Application
									.readIconValue("menu_delete")))));

			menuItemBasicInformation_DeleteRow
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Drops the constraints named in the rows captured at the last
							// right-click, then refreshes the object tree.
							deleteRealTableKey(selectedRows);
							refresh();
						}
					});
		}
		return menuItemBasicInformation_DeleteRow;
	}

	/**
	 * This method initializes jMenuItem，刷新
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_RefreshRow() {
		if (menuItemBasicInformation_RefreshRow == null) {
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new java.awt.Font(
					"Dialog", java.awt.Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit
					.getDefaultToolkit().getImage(
							Application.getResourcePath(Application
									.readIconValue("refresh")))));

			menuItemBasicInformation_RefreshRow
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Reloads the grid with the connection and names stored by the last
							// load.
							load(currentConn, schemaName, tableName);
						}
					});
		}
		return menuItemBasicInformation_RefreshRow;
	}

	// 删除选中键
	@SuppressWarnings("static-access")
	private void deleteRealTableKey(int[] selectedRows) {
		// Counts failed statements so one summary dialog appears after all rows are tried instead
		// of one per failure.
		int errCount = 0;
		int confirm = JOptionPane.showConfirmDialog(
				Application.getMainFrame(), "您确定要删除当前选中键？", "提示",
				JOptionPane.YES_NO_OPTION);

		// Declining the confirmation returns before any statement runs or any dialog appears.
		if (confirm == JOptionPane.YES_OPTION) {
			// Each row gets its own try, so a failing drop is logged and counted and the loop
			// still goes on to the rest.
			for (int i = 0; i < selectedRows.length; i++) {
				String sql = null;
				try {
					// Builds "alter table <schema>.<table>drop constraint <key>" with double-quote
					// quoting from QuotaDatabaseObjectDub; the key name is read from column 0 of
					// the selected row.
					sql = new StringBuffer().append("alter table ").append(
							Application.QuotaDatabaseObjectDub(schemaName))
							.append(".").append(
									Application
											.QuotaDatabaseObjectDub(tableName))
							.append("drop constraint ")
							.append(
									Application
											.QuotaDatabaseObjectDub(jTable
													.getValueAt(
															selectedRows[i], 0)
													.toString())).toString();

					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					errCount++;
					Application.outputExecuteInfo(e.getMessage(), sql);
					// A non-zero connection state disconnects the captured tree node, but the loop
					// still tries the remaining rows.
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
					}
				}
			}
		} else {
			return;
		}

		// Shown only if at least one drop failed; successes were already logged one by one.
		if (errCount != 0) {
			JOptionPane
					.showMessageDialog(
							Application.getMainFrame(),
							"删除过程中存在错误，请查看\"错误信息\"！",
							"提示", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	// 刷新对象树
	private void refresh() {
		// Moving the selection to the parent and back makes the tree report a selection change,
		// which setting the same path again would not do; the collapse and expand then rebuild the
		// node's displayed children.
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(
				currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
