/*
 * Shows the triggers of one database table in a read-only Swing table and lets the user drop,
 * recompile or reload them from a right-click menu. The constructor builds the component tree
 * through lazy getters, and load then runs two SQL templates read from the application properties:
 * the first resolves the table's object id from its schema and name, and the second lists the
 * triggers on that id, turning numeric codes into labels. The mouse listener stores the
 * right-clicked row indices in selectedRows, which every menu action reads. The SQL error handlers
 * show or log the message, and when the connection state is nonzero they disconnect the tree node
 * captured when the panel was created.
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

/**
 * 实表的触发器
 * 
 */
public class VirtualTable_TriggerPanel extends BasePanelAction {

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
	
	/**
	 * Scratch row for load; a new vector is made for each result row, so rows already in data are
	 * never shared.
	 */
	private Vector<Object> rowdata;	
	private Vector<Vector<Object>> data;
	private Vector<Object> column;	
	/**
	 * Replaced by a new model on every load, so old rows do not carry over.
	 */
	private CurrentTableModel currentTableModel;
	
	/*显示基本信息右键菜单*/
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_CompileRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	
	/*右键所选中行号的集合*/
	private int[] selectedRows;
	
	/**
	 * These three fields are only set by load; the compile, delete and refresh actions read them,
	 * so load must run before the menu is used.
	 */
	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	/**
	 * Captured once, when the panel is created, from the main tree's current selection; later
	 * selection changes do not update it, unlike refresh(), which reads the live selection.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	/**
	 * 触发器信息展示
	 */
	public VirtualTable_TriggerPanel() {
		super();
		// Builds the table before any model exists; load only swaps the model into this existing
		// table.
		initialize();
	}
	/**
	 * 
	 * @param currentConn
	 * @param table_SchemaName
	 * @param tableName
	 */
	public void load(DBConnection currentConn, String table_SchemaName,  String tableName){
		labelDatabaseObject.setText("触发器");
		this.currentConn = currentConn;
		this.schemaName = table_SchemaName;
		this.tableName = tableName;
		
		// Fresh vectors on each call, so a reload rebuilds the table rather than appending to the
		// previous rows.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// Stays 0 if the id query returns no row, or if it fails while the connection state is
		// still 0.
		int obj_id = 0;
		// The quoted schema and table names become arguments 0 and 1 of the MessageFormat pattern
		// read from the properties.
		Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(table_SchemaName), Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualTable_TriggerPanel.triggerObjectId"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first row of the result is read.
			if (currentConn.getRs().next()){
				obj_id = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
		}catch(SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			// When the connection state is nonzero the node is disconnected and load returns
			// before building the table; with state 0 it goes on and queries with obj_id 0.
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		// Passed as a String so MessageFormat inserts the digits unchanged; an Integer argument
		// would be formatted with locale grouping, for example 12345 as "12,345".
		parameters = new String[]{Integer.toString(obj_id)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualTable_TriggerPanel.triggerInfo"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);

			// Each result row yields exactly 11 cells, in the same order as the 11 headers added
			// below.
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				rowdata.add(currentConn.getRs().getString(3));
				// Timing codes 1, 2 and 4 map to before, instead of and after; any other value
				// shows as unknown.
				switch(currentConn.getRs().getInt(4)){
				case 1: rowdata.add("之前");
					break;
				case 2:	rowdata.add("代替");
					break;
				case 4:	rowdata.add("之后");
					break;
				default:rowdata.add("未知");
					break;		
				}
				int trig_event = currentConn.getRs().getInt(5);
				// Only the low three bits are kept, one per event: 1 insert, 2 update, 4 delete.
				// For example 13 & 7 = 5 gives insert and delete; 8 & 7 = 0 falls to unknown.
				switch(trig_event&7){
				case 1: rowdata.add("插入");
					break;
				case 2: rowdata.add("更新");
					break;
				case 3: rowdata.add("插入、更新");
					break;
				case 4: rowdata.add("删除");
					break;
				case 5: rowdata.add("插入、删除");
					break;
				case 6: rowdata.add("更新、删除");
					break;
				case 7: rowdata.add("插入、更新、删除");
					break;
				default: rowdata.add("未知");
				}
				// 1 means row level and 2 statement level; other values show as unknown.
				switch(currentConn.getRs().getInt(6)){
				case 1: rowdata.add("元组(行)级触发器");
					break;
				case 2: rowdata.add("语句级触发器");
					break;
				default: rowdata.add("未知");
				}
				// A null condition shows as an empty string instead of null.
				rowdata.add(currentConn.getRs().getString(7)!=null?currentConn.getRs().getString(7):"");
				rowdata.add(currentConn.getRs().getString(8));
				// A null value shows false; otherwise the stored boolean is inverted, so a stored
				// true appears as false under the invalid column.
				rowdata.add(currentConn.getRs().getObject(9) == null ? false : !currentConn.getRs().getBoolean(9));
				// A null value shows false; otherwise the stored value is shown as is.
				rowdata.add(currentConn.getRs().getObject(10) == null ? false :currentConn.getRs().getBoolean(10));
				rowdata.add(currentConn.getRs().getString(11));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			// Unlike the first query, a failure here does not return, so the table is still built
			// from the rows read before the exception.
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);				
			}		
		}
		column.add("触发器名");
		column.add("所属模式");
		column.add("属主");
		column.add("触发时机");	
		column.add("触发事件");	
		column.add("触发器类型");
		column.add("触发条件");
		column.add("语言");
		column.add("是否失效");
		column.add("是否启用");
		column.add("创建时间");
		// The model gets the freshly built vectors; the old model is dropped.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		// Sets each of the 11 columns to a preferred width of 119 pixels.
		for(int i=0; i< column.size(); i++){
			jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(119);
		}
	}

	/**
	 * 当前页table模型CurrentTableModel
	 * 根据列的类型设置getColumnClass列的类型
	 * 使JTable显示布尔型	
	 */
	private class CurrentTableModel extends UneditableTableModel {		
		private static final long serialVersionUID = 1L;		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {		
			super(data, column);		
		}
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Column class is taken from row 0; a Boolean cell there yields Boolean.class, which
			// the JTable renders as a checkbox, and a null cell makes the column a String column.
			if (getValueAt(0, columnIndex) == null) {	
				return "<null>".getClass();
			}
		    return super.getValueAt(0, columnIndex).getClass();
		}
		
	}

	/**
	 * Method Name: initialize
	 * 设置组件属性
	 */
	private void initialize() {
		// Three stacked rows: the header at grid row 0, the line panel at row 1 with a 5-pixel
		// bottom gap, and the info panel at row 2, whose weights of 1.0 give it all the extra
		// space.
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
		this.setName("VirtualTable_TriggerInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		//设置客户区背景色
		jPanelStyle_2.setStyle(this);
		
	}
	
	/**
	 * @Method Name: getJPanelHeader
	 * @return JPanel
	 */
	private JPanel getJPanelHeader() {
		// Created on the first call only; later calls return the same panel.
		if (jPaneHeader == null) {
			// The icon and the text label share grid cell (0,0); the text's 40-pixel left inset
			// against the icon's 5 keeps the text to the right of the icon.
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
			// The icon path comes from the application's icon mapping under the key "database".
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("database")))));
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
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,93,156)));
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
			jTableBackcolor_2.setStyle(jTable);
			/**
			 * 为JTable组件添加鼠标监听器
			 */
			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					// Releases outside any cell are ignored, so the menu never opens on empty
					// table space.
					if(currentRow ==-1 || currentColumn == -1){
						return;
					}
					if(e.getButton() == MouseEvent.BUTTON3){
						// With at most one row selected, the right-clicked row becomes the
						// selection; with several selected, the existing selection is kept even if
						// the click lands outside it.
						if(jTable.getSelectedRowCount() <= 1){
							jTable.changeSelection(currentRow, currentColumn, false, false);
						}
						// Snapshot of the selected view-row indices, read by the delete and
						// compile actions.
						selectedRows = jTable.getSelectedRows();
						getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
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
		// Built once, with the delete, compile and refresh items in that order.
		if (popupMenuBasicInformation == null) {
			popupMenuBasicInformation = new JPopupMenu();
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_CompileRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}

	/**
	 * This method initializes jMenuItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		if (menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中触发器");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage(Application
							.getResourcePath(Application.readIconValue("menu_delete")))));
			menuItemBasicInformation_DeleteRow
					.addActionListener(new ActionListener() { 
				@Override
				public void actionPerformed(ActionEvent e) {  	
					// Drops the selected triggers, then re-selects the current tree node so it
					// reloads from the database.
					deleteRealTableTrigger(selectedRows);
					/*从数据库中查询最新数据*/
					refresh();
				}
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}	
	
	/**
	 * This method initializes jMenuItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_CompileRow() {
		if (menuItemBasicInformation_CompileRow == null) {
			menuItemBasicInformation_CompileRow = new JMenuItem();
			menuItemBasicInformation_CompileRow.setText("编译");
			menuItemBasicInformation_CompileRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_CompileRow.setBackground(Color.white);
			menuItemBasicInformation_CompileRow
					.addActionListener(new ActionListener() { 
				@Override
				public void actionPerformed(ActionEvent e) {  
					// Each selected row is handled on its own: the schema comes from column 1 and
					// the trigger name from column 0, both double-quoted, giving alter trigger
					// "s"."t" recompile. A failure on one row is reported and the loop goes on
					// with the next.
					for(int i = 0; i<selectedRows.length; i++){
						String sql = null;
						try {
	                        sql = "alter trigger "
	                                + Application.QuotaDatabaseObjectDub(jTable.getValueAt(
	                                        selectedRows[i], 1).toString())
	                                + "."
	                                + Application.QuotaDatabaseObjectDub(jTable.getValueAt(
	                                        selectedRows[i], 0).toString()) + " recompile";
	                        if (sql != null) {
	                            currentConn.execute(sql);
	                            Application.outputExecuteInfo("执行成功",sql);
	                        }
	                        ((BaseNode)ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
						} catch (SQLException e1) {
							JOptionPane.showMessageDialog(Application.getMainFrame(), e1
									.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e1.getMessage(),sql);
							/*连接断开，移除该对象*/
							if(currentConn.getConnState() != 0){
								((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
							}
							
						}
					}
					
				}
			});
		}
		return menuItemBasicInformation_CompileRow;
	}	
	/**
	 * This method initializes jMenuItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_RefreshRow() {
		if (menuItemBasicInformation_RefreshRow == null) {
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow
					.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage(Application
							.getResourcePath(Application.readIconValue("refresh")))));
			// Reloads with the connection, schema and table from the last load call.
			menuItemBasicInformation_RefreshRow
					.addActionListener(new ActionListener() { 
				@Override
				public void actionPerformed(ActionEvent e) {  
					/*从数据库中查询最新数据*/
					load(currentConn, schemaName, tableName);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}	
	/**
	 * Method Name: deleteRealTableTrigger
	 *     删除实表用户触发器
	 * @param selectedRows
	 */
	private void deleteRealTableTrigger(int[] selectedRows){ 
		int confirm;
		// Failures are only counted inside the loop and reported once in a summary dialog at the
		// end, rather than per trigger.
		int errCount = 0;
		confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要删除当前选中触发器？", "提示", JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes skips the loop and deletes nothing.
		if (confirm == JOptionPane.YES_OPTION) {
			for(int i = 0; i<selectedRows.length; i++){
				String sql = null;
				try {
					// The schema here is the panel's schemaName, not column 1 of the row as the
					// compile action uses; the trigger name comes from column 0.
					sql = "drop trigger " + Application.QuotaDatabaseObjectDub(schemaName) +"."+ 
					Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString());
					currentConn.execute(sql);
                    Application.outputExecuteInfo("执行成功",sql);
				} catch (SQLException e) {
					errCount++;
					// Each failure is written to the execution output with its SQL, which is where
					// the summary dialog sends the user.
					Application.outputExecuteInfo(e.getMessage(),sql);
					if(currentConn.getConnState() != 0){
						((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
					}
				}
			}
		}
		if (errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"删除过程中存在错误，请查看\"错误信息\"！", "提示", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * Expects a node to be selected in the main tree, since the selection path is used without a
	 * null check.
	 */
	private void refresh(){
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Selecting the parent first makes re-selecting the same path a real selection change, so
		// the tree fires a selection event again; setting an unchanged path would fire none.
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		// Collapsing then expanding the node makes the tree fire its expansion events again for
		// that node.
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
