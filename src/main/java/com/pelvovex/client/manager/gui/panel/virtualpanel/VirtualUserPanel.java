/*
 * Lists the users of one database in a Swing table and lets the user drop selected users or reload
 * the list. load runs a query text taken from the application properties through the given
 * DBConnection. It copies each result row into a Vector behind an uneditable table model and
 * installs that model on the table. A right-click on a cell fixes the selected rows and opens a
 * popup: its delete item drops those users and then reselects the tree node, and its refresh item
 * calls load again. load must run before either menu item is used, because both rely on the
 * connection and database name that load stores.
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

public class VirtualUserPanel extends BasePanelAction {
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
	 * Rebuilt on every load call; rowdata only holds the row currently being filled from the
	 * result set.
	 */
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private CurrentTableModel currentTableModel;
	
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;	
	
	/**
	 * View row indexes written by the right-click handler and read by the delete action, so the
	 * menu acts on the selection as it was when the popup opened.
	 */
	private int[] selectedRows;
	
	/**
	 * Kept from the last load so the refresh menu item can repeat the same query.
	 */
	private DBConnection currentConn;
	private String DBName;
	/**
	 * Field initializers run before the constructor body, so this is the tree selection at the
	 * moment the panel is created. Later connection failures disconnect the node at this path even
	 * if the selection has since moved.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	/**
	 * initialize creates jTable and labelDatabaseObject here, and load depends on both existing.
	 */
	public VirtualUserPanel() {
		initialize();
	}
	
	/**
	 * Each call replaces the table model rather than updating it. Each row is the database name
	 * followed by result columns 1 to 5. Columns 2 and 3 become strings with SQL NULL kept as
	 * null. Columns 4 and 5 are read with getBoolean, which JDBC defines to return false for SQL
	 * NULL.
	 */
	public void load(DBConnection currentConn, String DBName) {
		labelDatabaseObject.setText("用户");
		this.currentConn = currentConn;
		this.DBName = DBName;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		String sql = Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualUserPanel");
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(DBName);
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getObject(2) == null ? null : currentConn.getRs().getObject(2).toString());
				rowdata.add(currentConn.getRs().getObject(3) == null ? null : currentConn.getRs().getObject(3).toString());
				rowdata.add(currentConn.getRs().getBoolean(4));
				rowdata.add(currentConn.getRs().getBoolean(5));
				data.add(rowdata);
			}
			// Runs only when every row was read; an exception skips it.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// The headers are added after the try block, so the table gets its header row even when
		// the query failed. Their order must match the order in which values are added to rowdata.
		column.add("所属数据库");
		column.add("用户名");
		column.add("有效期开始时间");
		column.add("有效期结束时间");
		column.add("是否锁定");
		column.add("是否过期");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}
	
	/**
	 * Reports each column's class from the value in row 0, which lets JTable's default renderers
	 * draw Boolean columns as check boxes. Example: for a first row ["db", "u1", null, "x", true,
	 * false], column 2 reports String through the fallback and column 4 reports Boolean.
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}
		
	}

	/**
	 * Stacks three panels in one column: the header at gridy 0, the line panel at gridy 1 with a
	 * 5-pixel bottom gap, and the basic-info panel at gridy 2. Only the basic-info panel has
	 * weights of 1.0, so it takes all extra space.
	 */
	private void initialize() {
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
		this.setName("VirtualUserInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * Like the other get methods, builds the component on the first call and returns the cached
	 * instance afterwards.
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			// Both labels sit in cell (0,0). This 40-pixel left inset moves the title text past
			// the icon, which has a 5-pixel inset.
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
	
			
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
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
			// The same scroll pane instance is also added in getJPanelBasicInfor.
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,93,156)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}
	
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
			// A Swing component can have only one parent, so this add moves the shared scroll pane
			// out of jPanelLine. Because initialize calls this getter last, the table ends up in
			// the basic-info panel.
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}
	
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
			jTableStyle_1.setStyle(jTable);
			// Acts only on a right button release over a cell. If more than one row is already
			// selected, that selection is kept. Otherwise changeSelection, with toggle and extend
			// both false, selects only the clicked row. Example: with rows 1 and 3 selected, a
			// right-click on row 5 still targets rows 1 and 3. With only row 2 selected, a
			// right-click on row 4 targets row 4.
			jTable.addMouseListener(new MouseAdapter() {   
				public void mouseReleased(MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					// rowAtPoint and columnAtPoint return -1 outside the cells, so clicks on the
					// empty viewport below the last row open no menu.
					if (!(currentRow == -1 || currentColumn == -1)){
						if(e.getButton() == MouseEvent.BUTTON3) {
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
			menuItemBasicInformation_DeleteRow.setText("删除选中用户");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {   
				public void actionPerformed(ActionEvent e) {    
					// Table contents are not reloaded here; refresh only reselects and re-expands
					// the current tree node.
					deleteRealUser(selectedRows);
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
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {   
				public void actionPerformed(ActionEvent e) {    
					// Reuses the connection and database name stored by the previous load.
					load(currentConn, DBName);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	
	/**
	 * Asks for confirmation once, then drops each selected user in turn. The user name comes from
	 * view column 1, which matches the view indexes returned by getSelectedRows. A failed drop is
	 * counted and logged, and the loop continues with the next row. If the user declines, errCount
	 * stays 0 and no summary is shown.
	 */
	private void deleteRealUser(int[] selectedRows) {
		int errCount = 0;
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中用户？", "提示", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			for (int i = 0; i < selectedRows.length; i++) {
				String sql = null;
				try {
					// double any quote inside the quoted identifier
					sql = "drop user \"" + jTable.getValueAt(selectedRows[i], 1).toString().replace("\"", "\"\"") + "\";";
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);	
				} catch (SQLException e) {
					errCount++;
					Application.outputExecuteInfo(e.getMessage(), sql);
					// A non-zero connection state disconnects the tree node; the remaining rows
					// are still attempted.
					if (currentConn.getConnState() != 0) {
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}
		}
		// Shows one summary dialog for all failures instead of one dialog per row.
		if (errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示", JOptionPane.INFORMATION_MESSAGE);
			}
	}
	
	
	/**
	 * Selects the parent and then the current path again, so tree selection listeners see a change
	 * even though the final selection matches the starting one. It then collapses and expands the
	 * same path.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
	
}
