/*
 * Shows the roles of one database in a read-only two-column table and lets the user drop selected
 * roles from a right-click menu. The constructor builds the header, line and body panels once
 * through lazy getters that share a single scroll pane and table. load must be called afterwards
 * to set the header text, store the connection and database name, run the query taken from the
 * application properties and install a fresh table model. The delete menu item drops each selected
 * role and then reselects the tree node, while the refresh item calls load again with the stored
 * connection. When an SQL call fails and the connection state is non-zero, the tree node captured
 * at construction is disconnected.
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

public class VirtualRolePanel extends BasePanelAction {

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

	private Vector<Object> column;// 记录列的名称
	private Vector<Object> rowdata;// 记录行数据
	private Vector<Vector<Object>> data;// 数据表数据
	private UneditableTableModel uneditableTableModel;
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	/**
	 * View row indices recorded by the mouse listener just before the popup opens; the delete
	 * action reads them later, so they describe the selection at the moment of the right-click.
	 */
	private int selectedRows[];
	/**
	 * Kept by load so the refresh menu item can repeat the same query without the caller supplying
	 * the connection again.
	 */
	private DBConnection currentConn;
	private String DBName;
	/**
	 * Evaluated once while the panel is constructed, so it keeps the tree path selected at that
	 * moment even if the selection changes later; it is used only to disconnect that node after
	 * SQL errors.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	/**
	 * Builds the components only; the table has no model until load runs.
	 */
	public VirtualRolePanel() {
		initialize();
	}

	/*
	 * 注意该函数用于系统初始化，而非界面组件的初始化
	 */
	public void load(DBConnection currentConn, String DBName) {
		labelDatabaseObject.setText("角色");
		this.currentConn = currentConn;
		this.DBName = DBName;
		// New vectors on every call, so a refresh replaces the rows instead of appending to them;
		// the old model is dropped when the new one is set below.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		String sql = Application.getProperties()
				.getProperty(
						"gui.panel.virtualPanel.VirtualRolePanel");
		try {
			currentConn.query(sql);
			// Each result row becomes [DBName, first result column]; for example, database "sales"
			// with roles "admin" and "reader" yields the rows ("sales","admin") and
			// ("sales","reader").
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(DBName);
				rowdata.add(currentConn.getRs().getString(1));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// The error is shown in a dialog and also written to the execution output together
			// with the SQL that failed.
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
		// The column names are added after the try block, so the table still gets its headers when
		// the query fails, along with any rows read before the error.
		column.add("所属数据库");
		column.add("角色名");
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Stacks three panels in one column: the header at gridy 0, the bordered line panel at
		// gridy 1 with a 5 px bottom gap, and the body at gridy 2, which takes all extra space
		// through its 1.0 weights.
		GridBagConstraints basicConstraints = new GridBagConstraints();
		basicConstraints.fill = GridBagConstraints.BOTH;
		basicConstraints.gridy = 2;
		basicConstraints.weightx = 1.0;
		basicConstraints.weighty = 1.0;
		basicConstraints.gridx = 0;
		GridBagConstraints lineConstraints = new GridBagConstraints();
		lineConstraints.fill = GridBagConstraints.BOTH;
		lineConstraints.gridy = 1;
		lineConstraints.insets = new Insets(0, 0, 5, 0);
		lineConstraints.gridx = 0;
		GridBagConstraints headerConstraints = new GridBagConstraints();
		headerConstraints.fill = GridBagConstraints.BOTH;
		headerConstraints.gridy = 0;
		headerConstraints.gridx = 0;
		this.setName("VirtualRoleInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), headerConstraints);
		this.add(getJPanelLine(), lineConstraints);
		// The body panel is built after the line panel on purpose. Both add the same scroll pane,
		// and a Swing component has only one parent, so this later add moves the table into the
		// body.
		this.add(getJPanelBasicInfor(), basicConstraints);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPaneHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		// The icon and the text label share cell (0,0); the 40 px left inset pushes the text past
		// the icon, and the icon's weights give it the spare space.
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
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(
									Application.readIconValue("database")))));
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
	 * This method initializes jPanelLine
	 * 
	 * @return javax.swing.JPanel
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
			jPanelLine.setBorder(BorderFactory
					.createLineBorder(new Color(29, 93, 156)));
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
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			// Moves the shared scroll pane out of jPanelLine, because a component can belong to
			// only one container.
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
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
			jTableStyle_1.setStyle(jTable);
			// Acts only on a right-button release over a real cell, since rowAtPoint or
			// columnAtPoint return -1 outside the rows. An existing multi-row selection is kept.
			// Otherwise the clicked row replaces the selection (toggle and extend both false), so
			// the menu always acts on the row under the cursor.
			jTable.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if (currentRow != -1 && currentColumn != -1) {
						if (e.getButton() == MouseEvent.BUTTON3) {
							if (jTable.getSelectedRowCount() > 1) {
								selectedRows = jTable.getSelectedRows();
								getPopupMenuBasicInformation().show(
										e.getComponent(), e.getX(), e.getY());
							} else {
								jTable.changeSelection(currentRow,
										currentColumn, false, false);
								selectedRows = jTable.getSelectedRows();
								getPopupMenuBasicInformation().show(
										e.getComponent(), e.getX(), e.getY());
							}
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

	/*
	 * 删除选中项的菜单项
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		if (menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中角色");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog",
					Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow
					.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(
											Application.readIconValue("menu_delete")))));
			menuItemBasicInformation_DeleteRow
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// The tree refresh runs after the delete whether or not the user
							// confirmed it.
							deleteRealRole(selectedRows);
							refresh();
						}
					});
		}
		return menuItemBasicInformation_DeleteRow;
	}

	/*
	 * 刷新的菜单项
	 */
	private JMenuItem getMenuItemBasicInformation_RefreshRow() {
		if (menuItemBasicInformation_RefreshRow == null) {
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog",
					Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit
					.getDefaultToolkit().getImage(
							Application.getResourcePath(
									Application.readIconValue("refresh")))));
			menuItemBasicInformation_RefreshRow
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Repeats the whole load, rebuilding the model from the stored
							// connection and database name.
							load(currentConn, DBName);
						}
					});
		}
		return menuItemBasicInformation_RefreshRow;
	}

	/*
	 * 删除选中项
	 */
	private void deleteRealRole(int selectedRows[]) {
		// Asks for confirmation once for all rows, then issues one DROP ROLE per selected row. A
		// failure is counted and the loop carries on, so one summary dialog appears at the end if
		// any drop failed.
		int errCount = 0, confirm;
		confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要删除当前选中角色？", "提示",
				JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			for (int i = 0; i < selectedRows.length; i++) {
				String sql = null;
				try {
					// 双引号在标识符中需转义为两个双引号
					sql = "drop role \""
							+ jTable.getValueAt(selectedRows[i], 1).toString()
									.replace("\"", "\"\"")
							+ "\";";
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					errCount++;
					Application.outputExecuteInfo(e.getMessage(), sql);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
					}
				}
			}
		}
		if (errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"删除过程中存在错误，请查看\"错误信息\"！", "提示",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/*
	 * 树和右侧刷新
	 */
	private void refresh() {
		// Selecting the parent and then the same path again forces a real selection change, so the
		// tree's selection handling runs even though the node was already selected. The collapse
		// comes before the expand so the node ends up expanded.
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		Application.getMainObjectTree()
				.setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree()
				.setSelectionPath(currentPath);
		Application.getMainObjectTree()
				.collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
