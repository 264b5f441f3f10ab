/*
 * A Swing panel that lists the clusters of one database schema in a read-only table and lets the
 * user drop or reload them. Callers must construct it before calling load, because load writes to
 * the header label and the table that initialize builds. load fills a SQL template from the
 * application properties and appends optional name and creation-time conditions from the filter
 * array. It turns each result row into six table cells and installs a new model. A right-click
 * selects rows and opens a popup; its delete item drops each selected cluster and then re-triggers
 * the object tree, and its refresh item reruns load with the arguments it last stored.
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

public class VirtualClusterPanel extends BasePanelAction{
	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private JTableStyle_1 jTableStyle = new JTableStyle_1();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private CurrentTableModel currentTableModel;
	// 定义右键菜单
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null; 
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject=null;
	/**
	 * Row indices in view order, taken by the mouse listener just before the popup opens; the
	 * delete action reads them later.
	 */
	private int[] selectedRows;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	/**
	 * Row 0 holds the name condition and row 1 the creation-time condition; column 1 is the
	 * operator text and column 2 is the value.
	 */
	private String[][] filter;
	/**
	 * Evaluated while the object is being constructed, so it holds whatever tree node was selected
	 * when this panel was created; the error paths disconnect that node, not the current
	 * selection.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	public VirtualClusterPanel() {
		super();
		initialize();
	}

    /**
     * Each call rebuilds data and column from scratch, so a refresh replaces the old rows instead
     * of adding to them.
     */
    public void load(DBConnection currentConn,String DBName,String schemaName,String[][] filter){
    	VirtualClusterPanel.this.labelDatabaseObject.setText("簇集");
    	this.currentConn = currentConn;
    	this.DBName = DBName;
    	this.schemaName = schemaName;
    	this.filter= filter;
		VirtualClusterPanel.this.data = new Vector<Vector<Object>>();
		VirtualClusterPanel.this.column = new Vector<Object>();
		// 加载数据
        Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)}; 
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualClusterPanel"));
		String sql = messageFormat.format(parameters);
		
		// The name condition applies only when both the operator and the value are non-empty. Any
		// operator other than equals or contains falls through to "not like".
		if (!filter[0][1].equals("")&& !filter[0][2].equals("")) {	
			if (filter[0][1].equals("等于")) {
				sql = sql + " and c.name="+ Application.QuotaDatabaseObjectSin(filter[0][2]);
			} else {
				if (filter[0][1].equals("包含")) {
					// Single quotes are doubled here rather than passed through
					// QuotaDatabaseObjectSin. For example, ab'c becomes like '%ab''c%'.
					sql = sql + " and c.name like '%"+ filter[0][2].replace("'", "''") + "%'";
				} else {
					sql = sql + " and c.name not like '%" + filter[0][2].replace("'", "''") + "%'";
				}
			}
		}
		
		// Creation-time conditions follow the same rule; any operator not matched by the explicit
		// checks ends in the "not between" branch.
		if (!filter[1][1].equals("")&& !filter[1][2].equals("")) {
			if (filter[1][1].equals("等于")) {
				sql = sql + " and c.create_time="+ Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else {
				if (filter[1][1].equals("小于")) {
					sql = sql + " and c.create_time<"+ Application.QuotaDatabaseObjectSin(filter[1][2]);
				} else {
					if (filter[1][1].equals("小于等于")) {
						sql = sql + " and c.create_time<="+ Application.QuotaDatabaseObjectSin(filter[1][2]);
					} else {
						if (filter[1][1].equals("大于")) {
							sql = sql + " and c.create_time>"+ Application.QuotaDatabaseObjectSin(filter[1][2]);
						} else {
							if (filter[1][1].equals("大于等于")) {
								sql = sql + " and c.create_time>="+ Application.QuotaDatabaseObjectSin(filter[1][2]);
							} else {
								if (filter[1][1].equals("介于")) {
									// The range value is split at its first comma, so "a,b" yields
									// between Sin(a) and Sin(b). The value must contain a comma:
									// without one, indexOf returns -1 and substring(0, -1) throws.
									sql = sql+ " and c.create_time between "+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
											+ " and "+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+ 1,filter[1][2].length()));
								} else {
									sql = sql+ " and c.create_time not between "+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
											+ " and "+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+ 1,filter[1][2].length()));
								}
							}
						}
					}
				}
			}
		}
		
        // Result columns 1 to 3 are the cluster name, the owner and the tablespace. DBName and
        // schemaName repeat on every row, and the last cell is always the same fixed text.
        try {
			currentConn.query(sql);
        while (currentConn.getRs().next()) {
		VirtualClusterPanel.this.rowdata = new Vector<Object>();
		VirtualClusterPanel.this.rowdata.add( currentConn.getRs().getString(1));  
		VirtualClusterPanel.this.rowdata.add(DBName);  
		VirtualClusterPanel.this.rowdata.add(schemaName);  
		VirtualClusterPanel.this.rowdata.add( currentConn.getRs().getString(2));
		// A null tablespace is shown as a placeholder label instead of an empty cell.
		VirtualClusterPanel.this.rowdata.add( currentConn.getRs().getString(3)==null?"<系统表空间>":currentConn.getRs().getString(3));
		VirtualClusterPanel.this.rowdata.add("数据表空间");
		VirtualClusterPanel.this.data.add(VirtualClusterPanel.this.rowdata);
		}
        // The result set and statement are closed only on the success path; an exception skips
        // this call.
        currentConn.closeRsAndStmt();      
	} catch (SQLException e) {
		JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);  
		Application.outputExecuteInfo(e.getMessage(), sql);
		// A non-zero connection state after a failure disconnects the tree node captured at
		// construction. The code then still builds the columns and model, so the table shows
		// whatever rows were read before the error, possibly none.
		if (currentConn.getConnState() != 0) {
           ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
		
	}
		// Header order must match the order in which cells are added to rowdata above.
		VirtualClusterPanel.this.column.add("簇集名");
		VirtualClusterPanel.this.column.add("所属数据库");
		VirtualClusterPanel.this.column.add("所属模式");
		VirtualClusterPanel.this.column.add("属主");
		VirtualClusterPanel.this.column.add("所属表空间");
		VirtualClusterPanel.this.column.add("表空间类型");
		currentTableModel = new CurrentTableModel(VirtualClusterPanel.this.data,VirtualClusterPanel.this.column);
        jTable.setModel(currentTableModel);
    }
    private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column) {
			super(data,column);		
		}
		/**
		 * The column type is taken from the first row's value, and a null value there is reported
		 * as String. A column's class therefore depends on whatever row 0 contains.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if(getValueAt(0, columnIndex)==null){
				return "<null>".getClass();
			}else{
			return super.getValueAt(0, columnIndex).getClass();
			}
		}
	}
	/**
	 * Stacks three panels in one grid column: the header at row 0, the line panel at row 1 with a
	 * 5-pixel bottom gap, and the basic-information panel at row 2. Only row 2 has weights, so it
	 * takes all extra space.
	 */
	private void initialize() {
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
		this.setName("VirtualClusterInfor");	
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * Both labels go into the same grid cell; the 40-pixel left inset on the text label keeps it
	 * clear of the icon, and only the icon label carries weights.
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
		
			labelDatabaseObject  = new JLabel();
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
			// The scroll pane is also added to jPanelBasicInfor later. A Swing component can have
			// only one parent, so it ends up there and this panel keeps just its border.
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory
					.createLineBorder(new Color(29, 93, 156)));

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

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle.setStyle(jTable);
			jTable.addMouseListener(new MouseAdapter() {
				// Releases outside any cell are ignored, and only the right button (BUTTON3) opens
				// the popup.
				public void mouseReleased(MouseEvent e) {
					Point currentPoint = new Point(e.getX(),e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn  = jTable.columnAtPoint(currentPoint);
					if ((currentRow == -1)||(currentColumn == -1)) {
					} else {
						if (e.getButton() == MouseEvent.BUTTON3) {
							// With several rows selected, the existing multi-selection is kept.
							// Otherwise the clicked cell becomes the sole selection, so the menu
							// always acts on the row under the cursor.
							if (jTable.getSelectedRowCount() > 1) {
								selectedRows = jTable.getSelectedRows();
								getPopupMenuBasicInformation().show(e.getComponent(),e.getX(), e.getY());
							} else {
								jTable.changeSelection(currentRow, currentColumn, false, false);
								selectedRows = jTable.getSelectedRows();
								getPopupMenuBasicInformation().show(e.getComponent(),e.getX(), e.getY());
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
	
	private JMenuItem getMenuItemBasicInformation_DeleteRow(){
		if(menuItemBasicInformation_DeleteRow == null){
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中簇集");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(Application
									.readIconValue("menu_delete")))));
			// The tree refresh runs after the drops, whether or not any drop failed.
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					deleteRealCluster(schemaName,selectedRows);
					refresh();
				}
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}
	
	private JMenuItem getMenuItemBasicInformation_RefreshRow(){
		if(menuItemBasicInformation_RefreshRow == null){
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
					// Reuses the arguments stored by the last load; before any load these are
					// still null.
					load(currentConn,DBName,schemaName,filter);		
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	/**
	 * Nothing runs unless the user confirms. Each selected row is dropped in its own statement,
	 * and a failure is counted before moving on to the next row. For example, if 3 rows are
	 * selected and 1 fails, two drops succeed, errCount is 1, and a single summary dialog appears.
	 */
	private void deleteRealCluster(String schemaName,int[] selectedRows){
		int errCount = 0;
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中簇集？", "提示", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			for (int i = 0; i < selectedRows.length; i++) {
				String sql = null;
				try {
					// The cluster name is read from column 0 at the stored view row index, and
					// both schema and name are quoted with QuotaDatabaseObjectDub.
					sql = "drop cluster "+ Application.QuotaDatabaseObjectDub(schemaName)+"."+ Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i],0).toString())+";";
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					errCount = errCount + 1;
					Application.outputExecuteInfo(e.getMessage(), sql);
					// As in load, a non-zero connection state disconnects the node captured at
					// construction, and the loop continues with the remaining rows.
					if (currentConn.getConnState() != 0) {
		               ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
					
				}
			}
		}
		if (errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！","提示", JOptionPane.INFORMATION_MESSAGE);
		} 
	}
	/**
	 * Selecting the parent and then the same path makes the selection change twice, so selection
	 * listeners fire even though the final path is unchanged. The collapse and expand do the same
	 * for expansion listeners. A tree node must be selected; a null path would fail at
	 * getParentPath.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
