/*
 * Shows the scheduled jobs of one database connection in a table, with a right-click menu to drop
 * the selected jobs or reload the list. load stores the connection and database name, runs an SQL
 * statement read from application properties, and fills a nine-column model whose column types are
 * taken from its first row. The mouse listener records the selected rows and the delete action
 * reads job names from them, issuing one drop call per job. After deleting, the panel re-selects
 * the current tree node instead of calling load directly. On an SQL error, the panel asks the tree
 * node captured at construction to disconnect when the connection state is non-zero.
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

import org.apache.log4j.Logger;

/**
 *
 *	类名：VirtualJobPanel <br>
 *	描述：定时作业信息面板
 */
@SuppressWarnings("all")
public class VirtualJobPanel extends BasePanelAction {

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
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	/**
	 * Kept so the model subclass can supply per-column classes; it is replaced on every load.
	 */
	private CurrentTableModel currentTableModel;

	private JPopupMenu popupMenuBasicInformation = null;
	
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	
	private JMenuItem menuItemBasicInformation_RefreshRow = null;

	/**
	 * Row indices recorded on right-click, which the delete action later reads; they index the
	 * view rows at the time of the click.
	 */
	private int[] selectedRows;

	/**
	 * Set by load and reused by the refresh menu item and by deleteRealJob, so load must run
	 * before either of them.
	 */
	private DBConnection currentConn;
	
	private String DBName;
	
	/**
	 * Evaluated during construction, before the constructor body runs. It freezes the tree
	 * selection at that moment as the node to disconnect on failure, even if the selection changes
	 * later.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	/**
	 * This is the default constructor
	 */
	public VirtualJobPanel() {
		super();
		initialize();
	}
	/**
	 * 
	 * 方法名：load <br>
	 * 描述：显示定时作业信息<br>
	 * 参数：@param currentConn <br>
	 * 参数：@param DBName <br>
	 * 返回值：void <br>
	 */
	public void load(DBConnection currentConn,String DBName) {
		labelDatabaseObject.setText("定时作业");
		this.currentConn = currentConn;
		this.DBName = DBName;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// The statement text comes from the properties entry keyed by this panel's name. It must
		// return at least eight columns in the order mapped below.
		String sql = Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualJobPanel");
		Logger.getRootLogger().debug("定时作业信息收集SQL：" + sql);
		try{
			this.currentConn.query(sql, 1);
			while(this.currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				// Column 0 of every row is the database name passed in, not a result-set value.
				// That is why result-set columns 1 to 8 land at table columns 1 to 8.
				rowdata.add(DBName);
				rowdata.add(this.currentConn.getRs().getString(1));
				rowdata.add(this.currentConn.getRs().getString(2));
				rowdata.add(this.currentConn.getRs().getString(3));
				// Column 4 is read as an object and turned into a string, so a null stays null
				// instead of raising an error.
				rowdata.add((this.currentConn.getRs().getObject(4) == null ? null : this.currentConn.getRs().getObject(4).toString()));
				rowdata.add(this.currentConn.getRs().getString(5));
				// getBoolean returns false for SQL NULL, so these two cells are never null.
				rowdata.add(this.currentConn.getRs().getBoolean(6));
				rowdata.add(this.currentConn.getRs().getBoolean(7));
				// A null in column 8 is stored as false. This keeps the column's cells as Boolean,
				// which getColumnClass then reports.
				rowdata.add((this.currentConn.getRs().getObject(8) == null ? false : this.currentConn.getRs().getBoolean(8)));
				data.add(rowdata);
			}
			this.currentConn.closeRsAndStmt();
		}catch (SQLException err){
			// The failure appears both in a dialog and in the execution output, paired with the
			// SQL that caused it.
			JOptionPane.showMessageDialog(Application.getMainFrame(), err.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(err.getMessage(), sql);
			// A non-zero connection state after the error makes the captured tree node disconnect
			// using its own path.
			if(this.currentConn.getConnState() != 0){
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// Nine headers, matching the nine values added to each row above.
		column.add("所属数据库"); 
		column.add("定时作业名");
		column.add("作业类型");
		column.add("作业动作");
		column.add("最后一次执行时间");
		column.add("属主");
		column.add("是否活跃状态");
		column.add("是否自动删除");
		column.add("是否启用");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}
	/**
	 * 	类名：CurrentTableModel <br>
	 * 	描述：定时作业表格模型
	 */
	private class CurrentTableModel extends UneditableTableModel {
		
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column) {
			super(data, column);
		}
		
		/**
		 * 方法名：getColumnClass <br>
		 * @see javax.swing.table.DefaultTableModel#getColumnClass
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// The column class comes from row 0's value, and a null there is reported as String.
			// With Boolean in row 0 of columns 6 to 8, the standard JTable renderer draws those
			// cells as check boxes.
			if (this.getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			}
			else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}
		
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {
		 // Same three-row grid as the instance panel: header, line panel, body. Only the body row,
		 // at gridy 2, takes extra space.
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
		  this.setName("VirtualJobInfor");
		  this.setSize(300, 200);
		  this.setLayout(new GridBagLayout());
		  this.add(getJPanelHeader(), gridBagConstraints);
		  this.add(getJPanelLine(), gridBagConstraints1);
		  this.add(getJPanelBasicInfor(), gridBagConstraints2);
		  this.setBorder(BorderFactory.createEtchedBorder());
		  jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPanel	头部panel 
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		if(jPaneHeader == null) {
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
			 // The icon file is found by looking up the "database" icon key and resolving it to a
			 // resource path.
			 labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
			 labelDatabaseObject = new JLabel();
			 labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			 jPaneHeader = new JPanel();
			 jPaneHeader.setLayout(new GridBagLayout());
			 jPaneHeader.add(labelImage,gridBagConstraints);
			 jPaneHeader.add(labelDatabaseObject,gridBagConstraints1);
			 jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * This method initializes jPanel 
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLine() {
		if(jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			 gridBagConstraints.fill = GridBagConstraints.BOTH;
			 gridBagConstraints.gridy = 0;
			 gridBagConstraints.weightx = 1.0;
			 gridBagConstraints.weighty = 1.0;
			 gridBagConstraints.gridx = 0;
			 jPanelLine = new JPanel();
			 jPanelLine.setLayout(new GridBagLayout());
			 jPanelLine.add(getJScrollPane(), gridBagConstraints);
			 // A one-pixel line border in a fixed RGB blue (29, 93, 156).
			 jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,93,156)));
			 jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * This method initializes jPanel 
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBasicInfor() {
		if(jPanelBasicInfor == null) {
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
	 * @return javax.swing.JScrollPane	与panel相连接的滚动条 
	 */
	private JScrollPane getJScrollPane() {
		if(jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 *
	 * @return javax.swing.JTable	表格信息
	 */
	private JTable getJTable() {
		if(jTable == null) {
			jTable = new JTable();
			jTableStyle_1.setStyle(jTable);
			// Right-click handling is done on release and ignores clicks outside any cell, where
			// rowAtPoint or columnAtPoint returns -1.
			jTable.addMouseListener(new MouseAdapter() {
				
				@Override
				public void mouseReleased(MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if ((currentRow != -1) && (currentColumn != -1)) {
						if (e.getButton() == MouseEvent.BUTTON3) {
							// With several rows already selected, the selection is kept, so the
							// menu acts on all of them.
							if (jTable.getSelectedRowCount() > 1) {
								selectedRows = jTable.getSelectedRows();
								getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
							}
							else {
								// Otherwise the selection is replaced by the clicked cell (toggle
								// and extend both false), so the menu acts on the row under the
								// pointer.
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

	/**
	 * This method initializes popupMenuBasicInformation	
	 * 	
	 * @return javax.swing.JPopupMenu	
	 */
	private JPopupMenu getPopupMenuBasicInformation() {
		// The popup and its two items are built once and reused on every right-click.
		if(popupMenuBasicInformation == null) {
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
		if(menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中定时作业");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Uses the rows recorded by the most recent right-click, not the table's live
					// selection.
					deleteRealJob(selectedRows);
					// Refreshes through the tree rather than by calling load, so the tree's
					// selection handling rebuilds the view.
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
		if(menuItemBasicInformation_RefreshRow == null) {
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() { 
				@Override
				public void actionPerformed(ActionEvent e) {    
					// Re-runs the query with the connection and database name saved by the last
					// load.
					load(currentConn,DBName);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	
	/**
	 * 
	 * 方法名：deleteRealJob <br>
	 * 描述：删除选中的定时作业<br>
	 * 参数：@param selectedRows <br>
	 * 返回值：void <br>
	 */
	private void deleteRealJob(int [] selectedRows) {
		String sql  = null;
		String value = null;
		int confirm;
		int errCount = 0;
		// Nothing is dropped unless the user answers yes. With no, errCount stays 0 and no message
		// follows.
		confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中定时作业？", "提示", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			for (int i = 0; i < selectedRows.length; i++) {
				// Reset on each pass so that a failure before the statement is built logs null,
				// not the previous job's SQL.
				sql = null;
				try {
					// Column 1 holds the job name, because column 0 is the database name.
					value = jTable.getValueAt(selectedRows[i], 1).toString();
					// 转义单引号，避免作业名破坏SQL语句
					sql = "dbms_scheduler.drop_job('" + value.replace("'", "''") + "',false);";
					this.currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException err) {
					// A failed drop is counted and logged, and the loop moves on to the remaining
					// jobs.
					errCount++;
					Application.outputExecuteInfo(err.getMessage(), sql);
					if (this.currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}
		}
		// One summary dialog is shown if any drop failed; each failure's details are already in
		// the execution output.
		if (errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * 
	 * 方法名：refresh <br>
	 * 描述：刷新面板<br>
	 * 返回值：void <br>
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Selecting the parent first makes the reselection a real change. JTree fires selection
		// events only when the selection differs.
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		// Collapsing and then expanding the path redraws the node's children in the tree.
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}

}
