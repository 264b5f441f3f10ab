/*
 * Shows every tablespace of a connected database in a read-only table, and lets the user drop or
 * reload the rows they select from a right-click menu. The constructor builds the layout once
 * through lazy getters, and load must then be called to run the configured query and fill the
 * table. load also stores the connection and database name that the menu actions reuse later.
 * Right-clicking records the selected view rows in selectedRows; the delete item drops those
 * tablespaces and then reselects the current tree node, and the refresh item calls load again.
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

/***
 * @description 所连数据库中所有表空间
 */
public class VirtualTableSpacePanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	
	private JScrollPane jScrollPane = null;
	/**
	 * Created once by getJTable; each call to load replaces its model rather than editing rows in
	 * place.
	 */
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
	 * column and data are rebuilt on every load, and rowdata is a per-row scratch vector that is
	 * added to data as it is filled.
	 */
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private UneditableTableModel uneditableTableModel;
	
	private JPopupMenu popupMenuBasicInformation = null;
	
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	
	/**
	 * Holds the view row indices captured by the mouse listener when the popup opens, and the
	 * delete action reads them afterwards; the popup is shown only after this field is set.
	 */
	private int[] selectedRows;
	
	/**
	 * Stays null until load runs; the refresh and delete actions use whatever load stored last.
	 */
	private DBConnection currentConn;
	
	private String DBName;
	
	/**
	 * A field initializer runs before the constructor body, so this is the tree selection at
	 * construction time, and later selection changes do not update it; the disconnect calls use
	 * this path.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	/**
	 * Only builds the components; the table has no model until load is called.
	 */
	public VirtualTableSpacePanel() {
		super();
		initialize();
	}

	/***
	 * @description 对面板页面执行动作进行初始化
	 */
	public void load(DBConnection currentConn, String DBName){					
		/* 面板属性初始化 */
		labelDatabaseObject.setText("表空间");
		/* 表格数据初始化 */
		this.currentConn = currentConn;
		this.DBName = DBName;
		// Fresh vectors are used so the data behind the current model is not changed; the old
		// model stays visible until setModel at the end.
		column = new Vector<Object>();
        data = new Vector<Vector<Object>>();		
        /* 数据库对象属性信息初始化 */
		String sql = Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualTableSpacePanel");
		try {
			currentConn.query(sql);
			// Each result row becomes one table row with DBName placed in front, so result column
			// n lands in table column n; for example (7, "ts1", 2, "x") becomes [DBName, 7, "ts1",
			// 2, "x"].
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(DBName);
				rowdata.add(currentConn.getRs().getInt(1));
				rowdata.add(currentConn.getRs().getString(2));
				rowdata.add(currentConn.getRs().getInt(3));
				rowdata.add(currentConn.getRs().getString(4));
				data.add(rowdata);
			}
			// Reached only when every row was read without error; the catch path skips it.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// After a failure, the rows read before the exception stay in data, and the header and
			// model below are still set, so the table may show a partial or empty list.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			/* 判断数据库连接是否断开 */
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// The header order must match the five values added for each row above.
		column.add("所属数据库");
		column.add("表空间ID");
		column.add("表空间名");
		column.add("文件个数");
		column.add("表空间类型");
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
	}
	
	/***
	 * @description 功能性界面元素初始化
	 */
	private void initialize() {
		// Stacks three panels in column 0: the header at row 0, the line panel at row 1 with a 5px
		// bottom gap, and the info panel at row 2; only row 2 has weights, so it takes all the
		// extra space.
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
		this.setName("VirtualTableSpaceInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		/* 背景样式初始化 */
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);		
	}

	/***
	 * @description 将信息栏对应panel返回
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		// Built once; labelDatabaseObject is created here and only gets its text in load, which
		// works because the constructor runs initialize first.
		if (jPaneHeader == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			// Both labels share grid cell (0,0), and their left insets separate them horizontally:
			// the icon starts 5px in and the title 40px in.
			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1;
			gridBagConstraints.weighty = 1;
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
			/* 背景样式初始化 */
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}
	
	/***
	 * @description 将中间一行对应panel返回
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLine() {
		// Wraps the shared scroll pane in a blue line border, built on first call only.
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1;
			gridBagConstraints.weighty = 1;
			gridBagConstraints.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,93,156)));
			/* 背景样式初始化 */
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}
	
	/***
	 * @description 将基本信息对应panel返回
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBasicInfor() {
		// Built on first call only, around the same shared scroll pane that getJScrollPane
		// returns.
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1;
			gridBagConstraints.weighty = 1;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			/* 背景样式初始化 */
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/***
	 * @description 将JScrollPane返回
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		// A single instance wraps the table, so every caller gets the same scroll pane.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/***
	 * @description 将JTable返回
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_1.setStyle(jTable);
			/* 表格事件监听初始化 */
			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e){
					Point currentPoint = new Point(e.getX(),e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if(currentRow == -1 || currentColumn == -1){						
						return;
					}
					if (e.getButton() == MouseEvent.BUTTON3) {						
						// When several rows are already selected, the selection is kept so the
						// menu acts on all of them; right-clicking row 5 while rows 1 and 3 are
						// selected gives {1,3}, without row 5.
						if(jTable.getSelectedRowCount()>1){							
							selectedRows = jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
						}else{
							// With both flags false, this clears the old selection and selects
							// just the clicked cell, so a right-click on one row targets that row.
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
	
	/***
	 * @description 初始化信息栏菜单
	 * @return javax.swing.JPopupMenu
	 */
	private JPopupMenu getPopupMenuBasicInformation(){
		// Built once with two items, delete first and refresh second.
		if(popupMenuBasicInformation == null){
			popupMenuBasicInformation = new JPopupMenu();
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}
	
	/***
	 * @description 定义信息栏菜单项-删除
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow(){
		if(menuItemBasicInformation_DeleteRow == null){
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中表空间");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN,12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			/* 菜单项事件监听初始化 */
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// The tree refresh runs even if the user answered No or every drop failed.
					deleteRealTableSpace(selectedRows);
					refresh();					
				}
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}
	
	/***
	 * @description 定义信息栏菜单项-刷新
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_RefreshRow(){
		if(menuItemBasicInformation_RefreshRow == null){
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN,12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
			/* 菜单项事件监听初始化 */
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Reruns the query with the stored connection and database name, rebuilding
					// the whole table.
					load(currentConn,DBName);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	
	/***
	 * @description 删除表空间
	 */
	private void deleteRealTableSpace(int[] selectedRows){
		// Declared outside the loop so the catch block can log the exact statement that failed.
		String sql = null;
		int errCount = 0;
		// One confirmation covers the whole batch; answering No or closing the dialog skips the
		// loop, so errCount stays 0 and no summary appears.
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中表空间？", "提示", JOptionPane.YES_NO_OPTION);
		if(confirm == JOptionPane.YES_OPTION ){
			for(int i=0;i<selectedRows.length;i++){
				try {
					// The value is read through the table at the view row indices saved when the
					// popup opened, so it has to come from the same view that produced those
					// indices. Table column 2 holds result column 2, the tablespace name, because
					// load puts the database name in column 0.
					sql = "drop tablespace \""+this.jTable.getValueAt(selectedRows[i], 2).toString()+"\";";
					// Each drop runs as its own statement, and a failure is counted without
					// stopping the loop; with three rows where the second fails, the first and
					// third are dropped, errCount ends at 1, and one summary dialog is shown.
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					errCount ++ ;
					Application.outputExecuteInfo(e.getMessage(), sql);
					/* 判断数据库连接是否断开 */
					if(currentConn.getConnState() != 0){
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}	
		}
		// A single summary replaces per-row dialogs, because each error message has already gone
		// to the execution log.
		if(errCount != 0){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！","提示",JOptionPane.INFORMATION_MESSAGE);	
		}
	}
	
	/***
	 * @description 刷新树节点,主要用于刷新树中所选择节点
	 */
	private void refresh(){
		// Needs a current tree selection. Selecting the parent and then the same path again makes
		// the selection actually change, so selection listeners fire for the current node; the
		// collapse and expand that follow redraw its children.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
