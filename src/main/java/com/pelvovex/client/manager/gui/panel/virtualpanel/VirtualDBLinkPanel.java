/*
 * Shows the rows returned by a query read from the application properties, each prefixed with the
 * given database name, in a table under an icon and a title label, and lets the user drop the
 * links in selected rows from a right-click menu. load stores the connection and name in fields
 * that the refresh and delete menu actions reuse, so it must run before either item is used. A
 * right-click records the selected view rows. The delete item asks for confirmation, issues one
 * drop statement per row using the name in column 1, then reselects and re-expands the current
 * tree path. SQL failures are logged with their statement and, when the connection state is not 0,
 * disconnect the tree node that was selected when the panel was built.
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

public class VirtualDBLinkPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	/**
	 * Rebuilt on every load; rowdata only holds the row being filled while the result set is read.
	 */
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private UneditableTableModel uneditableTableModel;
	// popupMenu
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	/**
	 * View row indices saved on the last right-click; the delete action reads these, not the
	 * selection at the moment the item is clicked.
	 */
	private int[] selectedRows;
	/**
	 * Set by load and reused by the refresh and delete actions; null until load has run.
	 */
	private DBConnection currentConn;
	private String DBName;
	/**
	 * Captured once, when the panel is constructed, from the tree selection at that moment; the
	 * error paths disconnect the node at the end of this path even if the selection has moved
	 * since.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	public VirtualDBLinkPanel() {
		initialize();
	}

	/**
	 * Can be called again, as the refresh item does, because the vectors and the table model are
	 * rebuilt on each call.
	 */
	public void load(DBConnection currentConn, String DBName) {
		labelDatabaseObject.setText("数据库间连接");
		this.currentConn = currentConn;
		this.DBName = DBName;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		String sql = Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualDBLinkPanel");
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
					// Each row holds six values in header order: the name passed in, then result
					// columns 1 to 5 with the fourth upper-cased, e.g. (a, b, c, d, e) becomes
					// (DBName, a, b, c, D, e).
					rowdata.add(DBName);
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(currentConn.getRs().getString(2));
					rowdata.add(currentConn.getRs().getString(3));
					rowdata.add(currentConn.getRs().getString(4).toUpperCase());
					rowdata.add(currentConn.getRs().getString(5));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		}catch (SQLException e1) {
			// Rows read before the failure stay in data and still reach the table below.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(), sql);
			// A nonzero connection state disconnects the node at ObjTreePath; state 0 leaves it
			// connected.
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// 列名
		column.add("所属数据库");
		// Headers are added after the query, so the model gets them even when the query failed;
		// their order must match the six values in each row.
		column.add("数据库间连接名");
		column.add("目标数据库IP地址");
		column.add("目标数据库端口号");
		column.add("目标数据库名");
		column.add("目标数据库用户");
		// setModel drops the previous rows, and the table builds its columns from the new model.
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
	}

	/**
	 * Stacks three parts in one column: the header at row 0, the line panel at row 1 with 5 pixels
	 * below, and the detail panel at row 2, which alone has weights and so takes all spare space.
	 */
	private void initialize() {
		GridBagConstraints basicInforConstraints = new GridBagConstraints();
		basicInforConstraints.fill = GridBagConstraints.BOTH;
		basicInforConstraints.gridy = 2;
		basicInforConstraints.weightx = 1.0;
		basicInforConstraints.weighty = 1.0;
		basicInforConstraints.gridx = 0;
		GridBagConstraints lineConstraints = new GridBagConstraints();
		lineConstraints.fill = GridBagConstraints.BOTH;
		lineConstraints.gridy = 1;
		lineConstraints.insets = new Insets(0, 0, 5, 0);
		lineConstraints.gridx = 0;
		GridBagConstraints headerConstraints = new GridBagConstraints();
		headerConstraints.fill = GridBagConstraints.BOTH;
		headerConstraints.gridy = 0;
		headerConstraints.gridx = 0;
		this.setName("VirtualDBLinkInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), headerConstraints);
		this.add(getJPanelLine(), lineConstraints);
		this.add(getJPanelBasicInfor(), basicInforConstraints);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * 组合构件：
	 * 
	 * 对象名
	 * 
	 * 
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelHeader() {
		// Built once and cached. Icon and text share cell 0,0; the text's 40-pixel left inset,
		// against the icon's 5, moves the text to the right of the icon's start.
		if (jPaneHeader == null) {
			GridBagConstraints textConstraints = new GridBagConstraints();
			textConstraints.fill = GridBagConstraints.BOTH;
			textConstraints.insets = new Insets(10, 40, 0, 0);
			textConstraints.gridy = 0;
			textConstraints.gridx = 0;

			GridBagConstraints imageConstraints = new GridBagConstraints();
			imageConstraints.fill = GridBagConstraints.BOTH;
			imageConstraints.gridy = 0;
			imageConstraints.weightx = 1.0;
			imageConstraints.weighty = 1.0;
			imageConstraints.insets = new Insets(10, 5, 0, 0);
			imageConstraints.gridx = 0;

			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, imageConstraints);
			jPaneHeader.add(labelDatabaseObject, textConstraints);
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * 横线
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelLine() {
		// Built once; its line border frames the scroll pane it holds.
		if (jPanelLine == null) {
			// gridBagConstraints_line
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.BOTH;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.gridx = 0;

			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), constraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * 详细信息
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelBasicInfor() {
		// Built once; holds the scroll pane with full weights, so the table grows with the panel.
		if (jPanelBasicInfor == null) {
			// gridBagConstraints_table
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.BOTH;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.gridx = 0;

			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), constraints);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	private JScrollPane getJScrollPane() {
		// Creating the scroll pane also creates the table through getJTable, so jTable exists
		// after initialize and load can set its model.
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
			jTableStyle_1.setStyle(jTable);
			// The menu logic runs on release and only over a real cell, because rowAtPoint and
			// columnAtPoint return -1 outside the rows.
			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					int currentRow, currentColumn;
					Point currentPoint = new Point(e.getX(), e.getY());
					currentRow = jTable.rowAtPoint(currentPoint);
					currentColumn = jTable.columnAtPoint(currentPoint);
					if (currentRow != -1 && currentColumn != -1) {
						if (e.getButton() == MouseEvent.BUTTON3) {
							// With several rows selected, the selection is kept so the delete
							// covers all of them. Otherwise the clicked cell becomes the only
							// selection: right-clicking row 3 while row 0 is selected moves the
							// selection to row 3 before the menu opens.
							if (jTable.getSelectedRowCount() > 1) {
								selectedRows = jTable.getSelectedRows();
								getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
							} else {
								jTable.changeSelection(currentRow, currentColumn, false, false);
								selectedRows = jTable.getSelectedRows();
								getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
							}
						} else {
							// Left and middle button releases do nothing here.
							return;
						}
					}
				}
			});
		}
		return jTable;
	}

	/**
	 * popupMenu_BasicInformation
	 * 
	 * @return JPopupMenu
	 */
	private JPopupMenu getPopupMenuBasicInformation() {
		// Built once; it adds the delete item first, then the refresh item.
		if (popupMenuBasicInformation == null) {
			popupMenuBasicInformation = new JPopupMenu();
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}

	/**
	 * MenuItemBasicInformation_DeleteRow
	 * 
	 * @return JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		if (menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中数据库间连接");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("menu_delete")))));
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// refresh runs after every delete attempt, whether the user declined or some
					// drops failed.
					deleteRealDBLink(selectedRows);
					refresh();
				}
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}

	/**
	 * MenuItemBasicInformation_RefreshRow
	 * 
	 * @return JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_RefreshRow() {
		if (menuItemBasicInformation_RefreshRow == null) {
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("refresh")))));
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Reruns the query with the connection and name stored by the last load.
					load(currentConn, DBName);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}

	/**
	 * delete the selected rows in jTable
	 * 
	 * @param selectedRows
	 */
	private void deleteRealDBLink(int[] selectedRows) {
		// Counts failed drops so that a single summary message appears after the loop, rather than
		// one per row.
		int errCount = 0;
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中数据库间连接？", "提示", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			// Reached only after a yes answer. Each row is dropped with its own statement, so a
			// failure on one row does not stop the rest.
			for (int i = 0; i < selectedRows.length; i++) {
				String sql = null;
				try {
					// double embedded quotes so the name stays one quoted identifier
					sql = "drop database link \"" + jTable.getValueAt(selectedRows[i], 1).toString().replace("\"", "\"\"") + "\";";
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					// A failed drop is counted and logged with its statement, and the loop goes on
					// to the next row.
					errCount++;
					Application.outputExecuteInfo(e.getMessage(), sql);
					if(currentConn.getConnState()!=0){
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}
		}
		// Declining leaves errCount at 0, so no message appears.
		if (errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * refresh operation
	 */
	private void refresh() {
		// Selecting the parent first makes reselecting the current path a real change of
		// selection, because JTree fires selection events only when the selection changes.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		// Collapse and expand the node path again
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}

}
