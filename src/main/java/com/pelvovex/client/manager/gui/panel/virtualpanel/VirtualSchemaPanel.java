/*
 * Lists the schemas of one database in a read-only table and lets the user drop or reload them
 * from a right-click menu. load runs the SQL stored under a properties key on the given
 * connection, prefixes each row with the database name, and installs a fresh table model. The
 * mouse handler records the rows under the cursor in selectedRows, which the delete action reads.
 * After deleting, the main object tree's selection and expansion are cycled. load must run before
 * the refresh item is used, because that item reuses the connection and database name saved by
 * load.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JMenuItemStyle;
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

public class VirtualSchemaPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle(); 
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2(); 
	private JMenuItemStyle jMenuItemStype = new JMenuItemStyle(); 
	
	/**
	 * panel头部信息
	 */
	private JPanel jPaneHeader = null;
	
	/**
	 * panel中间分割符
	 */
	private JPanel jPanelLine = null; 
	
	/**
	 * panel底部属性信息
	 */
	private JPanel jPanelBasicInfor = null;
	
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private UneditableTableModel uneditableTableModel;

	/**
	 * 表格右键菜单
	 */
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	/**
	 * Row indices captured when the popup opens; the delete action reads them, so they reflect the
	 * selection at right-click time, not at click time on the menu item.
	 */
	private int selectedRows[];
	/**
	 * Set by load and reused by refresh and delete; null until load has run.
	 */
	private DBConnection currentConn;
	private String DBName;
	/**
	 * Evaluated as a field initializer, before the constructor body, so it holds the tree
	 * selection at the moment the panel is built, not at the moment an error occurs.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	public VirtualSchemaPanel() {
		super();
		initialize();
	}
	
	/**
	 * Rebuilds data and column from scratch on every call, so repeated calls replace the table
	 * contents rather than appending to them.
	 */
	public void load(DBConnection currentConn, String DBName) {
		this.labelDatabaseObject.setText("模式");
		this.currentConn = currentConn;
		this.DBName = DBName;
		data = new Vector<Vector<Object>>();
		column=new Vector<Object>();
		String sql = Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualSchemaPanel");
		try {
			this.currentConn.query(sql);
			// Each result row becomes three cells: the passed database name, then result columns 1
			// and 2, matching the three headers added below.
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(DBName);
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A nonzero connection state after a failure makes the tree node captured at
			// construction disconnect itself.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// The headers are added after the try block, so the model is installed with headers even
		// when the query fails; the rows read before the exception are kept.
		column.add("所属数据库");
		column.add("模式名");
		column.add("属主");
		uneditableTableModel=new UneditableTableModel(data,column);
		jTable.setModel(uneditableTableModel);
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		// Only the bottom row (gridy 2) has weights, so it takes all extra space while the header
		// and separator keep their preferred heights.
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		// Leaves a 5-pixel gap below the separator row.
		gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints1.gridx = 0;
		
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		
		this.setName("VirtualSchemaInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());	
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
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
			// Both labels share cell (0,0); the text label's 40-pixel left inset against the
			// icon's 5-pixel inset keeps the text to the right of the icon.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			
			GridBagConstraints gridBagConstraints  = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints.gridx = 0;		
			
			labelImage = new JLabel(); 
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(
							Application.readIconValue("database")))));	
			// load writes into this label, so the header must be built before load is called; the
			// constructor's initialize call ensures that.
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
			// A component can have only one parent, and Container.add removes it from any earlier
			// one. initialize builds this panel before jPanelBasicInfor, which adds the same
			// scroll pane, so the table ends up in jPanelBasicInfor.
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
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
			// getJTable creates the table lazily, so the jTable field is non-null from here on,
			// which load relies on.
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
			jTable.addMouseListener(new MouseAdapter(){
				@Override
				public void mouseReleased(MouseEvent e){
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					// rowAtPoint and columnAtPoint return -1 outside the cells, so clicks on empty
					// viewport space are ignored.
					if (currentRow == -1 || currentColumn == -1){
						return;
					}
					if (e.getButton() == MouseEvent.BUTTON3){
						// With two or more rows already selected, a right-click keeps that
						// multi-selection so all of them can be dropped together.
						if (jTable.getSelectedRowCount() > 1){
							selectedRows =jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
						} else {
							// With toggle and extend both false, changeSelection clears the
							// selection and selects only the clicked cell, so a right-click on an
							// unselected row targets just that row.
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
	 * This method initializes popupMenuBasicInformation	
	 * 	
	 * @return javax.swing.JPopupMenu	
	 */
	private JPopupMenu getPopupMenuBasicInformation() {
		// Built once and reused on every right-click.
		if (popupMenuBasicInformation == null) {
			popupMenuBasicInformation = new JPopupMenu();
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}
	
	/**
	 * This method initializes menuItemBasicInformation_DeleteRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		if (menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中模式");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(
							Application.readIconValue("menu_delete")))));
			jMenuItemStype.setStyle(menuItemBasicInformation_DeleteRow);
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The drop runs before the tree refresh, so the refreshed view reflects the
					// new state; refresh runs even if the user cancels the confirmation.
					deleteRealSchema(selectedRows);
					refresh();
				}	
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}
	
	/**
	 * This method initializes menuItemBasicInformation_RefreshRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getMenuItemBasicInformation_RefreshRow() {
		if (menuItemBasicInformation_RefreshRow == null) {
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(
							Application.readIconValue("refresh")))));
			jMenuItemStype.setStyle(menuItemBasicInformation_RefreshRow);
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Reloads with the connection and name saved by the last load call.
					load(currentConn, DBName);	
				}	
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	
	private void deleteRealSchema(int[] selectedRows) {
		int errCount = 0;
		// Declining leaves errCount at 0, so nothing is executed and no summary dialog appears.
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中模式？", 
				"提示", JOptionPane.YES_NO_OPTION); 
		if(confirm == JOptionPane.YES_OPTION) { //用户确定 
			// Each schema is dropped with its own statement; a failure is counted and logged and
			// the loop moves on to the next row.
			for (int i = 0; i < selectedRows.length; i++) {
				String sql = null;
				try {
					// double embedded quotes so the name stays one quoted identifier
					sql = "drop schema \"" + jTable.getValueAt(selectedRows[i], 1).toString().replace("\"", "\"\"")+"\";";
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					// Only the count is kept; each message goes to the execution log rather than
					// its own dialog.
					errCount = errCount + 1;
					Application.outputExecuteInfo(e.getMessage(), sql);		
					// Same rule as in load: a nonzero connection state disconnects the node
					// captured at construction.
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}
		}
		// One summary dialog for the whole batch; for example, dropping three schemas with two
		// failures shows it once.
		if (errCount != 0){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示", JOptionPane.INFORMATION_MESSAGE);
		}
	} 
	
	private void refresh() {
		// Reads the tree's current selection rather than ObjTreePath, so it acts on whatever node
		// is selected now.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath(); 
		// Selecting the parent and then the current path again makes the tree fire selection
		// changes for a node that was already selected.
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		// Collapsing then expanding the same path re-expands the node.
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);		
	}
}
