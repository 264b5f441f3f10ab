/*
 * Shows the data-synchronisation entries of one database connection in a read-only table and lets
 * the user drop or reload them. The constructor only builds the empty layout, so `load` must be
 * called with a connection and database name before the table has rows or columns. `load` runs a
 * query read from the application properties and turns each result row into eight display cells. A
 * right-click records the selected rows in `selectedRows` and opens a popup menu. The delete item
 * drops each recorded entry over `currentConn` and then reselects the tree node, while the refresh
 * item simply calls `load` again with the stored connection and name.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JMenuItemStyle;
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

public class VirtualSyncPanel extends BasePanelAction{
	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_2 jTableStyle_2 = new JTableStyle_2();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JMenuItemStyle jMenuItemStyle = new JMenuItemStyle();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private UneditableTableModel uneditableTableModel;
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	/**
	 * View-row indices taken when the popup opens; the delete action reads them later, so they are
	 * set by the mouse listener before any menu item can run.
	 */
	private int[] selectedRows;
	private DBConnection currentConn;
	private String DBName;
	/**
	 * Captured once when the panel is built, so error handling disconnects the node that was
	 * selected then, not whatever is selected when the error happens.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	public VirtualSyncPanel() {
		super();
		initialize();
	}

	/**
	 * Labels the header, remembers the connection and name for the refresh item, then rebuilds the
	 * whole table model from a fresh query.
	 */
	public void load(DBConnection currentConn, String DBName){
		labelDatabaseObject.setText("数据同步");
		this.currentConn = currentConn;
		this.DBName =DBName;
		// New vectors on every call, so a refresh replaces the previous rows instead of appending
		// to them.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		String sql = Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualSyncPanel");
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(DBName);
				rowdata.add(currentConn.getRs().getString(1));
				// Column 2 is compared case-insensitively with "poll"; any other value, including
				// an empty one, gets the second label.
				rowdata.add(currentConn.getRs().getString(2).equalsIgnoreCase("poll") ? "拉式" : "推式");
				// A local-table value of exactly "*" is shown as the all-tables label; anything
				// else is shown unchanged.
				rowdata.add(currentConn.getRs().getString(3).equals("*") ? "所有表" : currentConn.getRs().getString(3));
				String remote_name = currentConn.getRs().getString(4);
				// Splits the remote name at its first '@': "T1@LINK" gives remote table "T1" and
				// link "LINK". Without an '@', the all-tables label goes in the remote-table cell
				// and the whole value goes in the link cell.
				if(remote_name.indexOf("@") != -1){
					rowdata.add(remote_name.substring(0, remote_name.indexOf("@")));
					rowdata.add(remote_name.substring((remote_name.indexOf("@")+1), remote_name.length()));
				}else{
					rowdata.add("所有表");
					rowdata.add(remote_name);
				}
				// Column 5 is the period, shown with a seconds suffix; column 6 is the next run
				// time as its `toString` form.
				rowdata.add(currentConn.getRs().getObject(5).toString() + " 秒");
				rowdata.add(currentConn.getRs().getObject(6).toString());
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A non-zero connection state makes the selected tree node disconnect. The table below
			// is still rebuilt, with whatever rows were read before the failure.
			if(currentConn.getConnState()!=0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
		// Header order must match the order of the cells added to each `rowdata` above, eight in
		// all.
		column.add("所属数据库");
		column.add("数据同步名");
		column.add("同步方式");
		column.add("本地表");
		column.add("远程表");
		column.add("数据库间连接名");
		column.add("同步周期");
		column.add("下次执行时间");
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
		// Every column asks for width 124 except the last, which asks for 122.
		for (int i = 0; i < column.size(); i++) {
			if(i==column.size()-1)jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(122);
			else jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(124);
		}
	}

	/**
	 * Stacks three panels in one grid column: header in row 0, line panel in row 1 with a 5-pixel
	 * gap below, and the table panel in row 2. Row 2 is the only one with weight, so it takes all
	 * extra space.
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
		this.setName("VirtualSyncInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}


	/**
	 * The icon and the title label share cell (0,0) and are told apart only by their left insets,
	 * 5 and 40. This keeps the title to the right of the icon.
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
			// This adds the shared scroll pane here. A Swing component has only one parent, and
			// `initialize` calls `getJPanelBasicInfor` afterwards, which moves the pane there.
			// This panel is left showing only its border.
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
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

	/**
	 * Creates the table once and attaches the right-click handling that feeds `selectedRows` and
	 * the popup.
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_2.setStyle(jTable);
			jTable.addMouseListener(new MouseAdapter(){
				public void mouseReleased(MouseEvent e){
					Point currentPoint = new Point(e.getX(),e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					// Releases outside any cell are ignored, so no menu appears over empty space.
					if(currentRow==-1||currentColumn==-1)return;
					if(e.getButton()==MouseEvent.BUTTON3){
						// When several rows are already selected, right-clicking keeps that
						// selection so the menu acts on all of them.
						if(jTable.getSelectedRowCount()>1){
							selectedRows = jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
						}
						else{
							// With one row or none selected, the clicked cell becomes the only
							// selection before the indices are recorded.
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

	/**
	 * Built on first use and reused afterwards, so each menu item gets its listener only once.
	 */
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
			menuItemBasicInformation_DeleteRow.setText("删除选中数据同步");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Drops the recorded rows, then refreshes through the tree, not through
					// `load`.
					deleteRealSync(selectedRows);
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
			jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Re-queries with the connection and name saved by the last `load` call.
					load(currentConn,DBName);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	
	/**
	 * Drops each row in turn, taking the entry name from column 1 by view index.
	 * `JTable.getValueAt` also takes view indices, so the two stay consistent.
	 */
	private void deleteRealSync(int[] selectedRows){
		int errCount = 0;
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),"您确定要删除当前选中数据同步？","提示",JOptionPane.YES_NO_OPTION);
		// "No" or closing the dialog drops nothing.
		if(confirm==JOptionPane.YES_OPTION){
			// A failure on one row does not stop the loop; remaining rows are still attempted.
			for(int i=0;i<selectedRows.length;i++){
				String sql = null;
				try{
					// double embedded quotes so the name stays a single quoted identifier
					sql = "drop replication "+"\""+jTable.getValueAt(selectedRows[i], 1).toString().replace("\"", "\"\"")+"\"" + ";";
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}catch(SQLException e){
					// Counted so that one summary dialog is shown after the loop instead of one
					// per failure; each failing statement is logged with its message.
					errCount ++;
					Application.outputExecuteInfo(e.getMessage(),sql);
					// Same disconnection rule as in `load`. It can run once per failing row,
					// against the node captured at construction.
					if(currentConn.getConnState()!=0)
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				}
			}
		}
		// Runs whatever the user answered, but the count stays zero unless the drops were
		// attempted.
		if(errCount!=0){
			JOptionPane.showMessageDialog(Application.getMainFrame(),"删除过程中存在错误，请查看\"错误信息\"！","提示",JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * Forces the tree to show current data for the selected node.
	 */
	private void refresh(){
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Selecting the parent first makes the next line a real selection change, so tree
		// selection listeners run again for the same path.
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		// Collapsing and then expanding the node asks the tree to show its children afresh.
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
