/*
 * Shows the triggers defined on one database view in a read-only table and offers a right-click
 * menu to drop, recompile or reload them. The constructor builds the layout, and load then fills
 * the table by first looking up the view's object id and then querying trigger details for that
 * id. Mouse handling stores the selected rows in a field that the menu actions read later. The
 * connection, schema and view name that load stores are reused by the menu actions. The tree path
 * captured at construction is used to disconnect or refresh the tree node when a statement fails
 * or succeeds.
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

public class VirtualView_TriggerPanel extends BasePanelAction{
	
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
	 * Scratch vector for the row being built; load replaces it once per result row before adding
	 * it to data.
	 */
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;
    private JPopupMenu popupMenuBasicInformation = null; 
    private JMenuItem menuItemBasicInformation_DeleteRow = null;
    private JMenuItem menuItemBasicInformation_CompileRow = null;
    private JMenuItem menuItemBasicInformation_RefreshRow = null;
    /**
     * Snapshot of the selection taken on right-click; the drop and recompile actions iterate over
     * it rather than the live selection.
     */
    private int[] selectedRows;
    private DBConnection currentConn;
    private String schemaName;
    private String viewName;
	/**
	 * Captured once in the constructor, so it keeps pointing at the node that was selected when
	 * the panel was created, even if the tree selection moves later.
	 */
	private TreePath ObjTreePath;

	public VirtualView_TriggerPanel() {
		// The path must be read before initialize; the catch blocks use it to reach the node's
		// disconnection and refresh.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	
	/**
	 * Every call rebuilds column and data from scratch and installs a new model, so calling it
	 * again from the refresh menu replaces the old rows instead of appending to them.
	 */
	public void load(DBConnection currentConn,String view_SchemaName,String viewName) {
		labelDatabaseObject.setText("触发器");
		this.currentConn = currentConn;
		this.schemaName = view_SchemaName;
		this.viewName = viewName;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// Stays 0 when the id query returns no row or fails without a disconnect, and the trigger
		// query then runs with 0.
		int obj_id = 0;
		
		
		/********************************************************************
		 * 获得视图的对象号
		 *******************************************************************/
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(viewName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualView_TriggerPanel.viewTriggerId"));
		String sql = messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				obj_id = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
		}catch(SQLException e1){
			JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(), sql);
			// Only a non-zero connection state ends loading here, after disconnecting the node.
			// With state 0 the error is reported and the trigger query still runs.
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}		

		parameters = new Object[]{Integer.toString(obj_id)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualView_TriggerPanel.triggerInfo"));
		sql = messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			
			// Each result row becomes eleven cells in the same order as the header columns added
			// below; the numeric codes are turned into display text.
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));				//触发器名
				rowdata.add(currentConn.getRs().getString(2));				//所属模式
				rowdata.add(currentConn.getRs().getString(3));				//属主
				// Timing codes are 1, 2 and 4; any other value shows as unknown.
				switch(currentConn.getRs().getInt(4)){						//触发时机
					case 1:rowdata.add("之前");break;
					case 2:rowdata.add("代替");break;
					case 4:rowdata.add("之后");break;
					default:rowdata.add("未知");break;
				}
				int trig_event = currentConn.getRs().getInt(5);				//触发事件
				// The low three bits are flags: 1 insert, 2 update, 4 delete. For example, an
				// event value of 5 has bits 1 and 4 set, and 5 & 7 = 5 selects insert and delete.
				// Higher bits are ignored, and 0 shows as unknown.
				switch(trig_event & 7){
					case 1:rowdata.add("插入");break;
					case 2:rowdata.add("更新");break;
					case 3:rowdata.add("插入、更新");break;
					case 4:rowdata.add("删除");break;
					case 5:rowdata.add("插入、删除");break;
					case 6:rowdata.add("更新、删除");break;
					case 7:rowdata.add("插入、更新、删除");break;
					default:rowdata.add("未知");break;
				}
				
				switch(currentConn.getRs().getInt(6)){						//触发器类型
					case 1:rowdata.add("元组(行)级触发器");break;
					case 2:rowdata.add("语句级触发器");break;
					default:rowdata.add("未知");break;
				}
				// A null condition becomes an empty string so the cell never holds null.
				rowdata.add(currentConn.getRs().getString(7)!=null?currentConn.getRs().getString(7):"");	//触发条件
				rowdata.add(currentConn.getRs().getString(8));				//语言
				// The stored flag is inverted for the invalid column, so a true value from the
				// database shows as not invalid. A null value shows as false rather than being
				// inverted.
				rowdata.add(currentConn.getRs().getObject(9) == null?false:!currentConn.getRs().getBoolean(9));	//是否失效
				// Null maps to false here too, which keeps the column's values Boolean.
				rowdata.add(currentConn.getRs().getObject(10) == null?false:currentConn.getRs().getBoolean(10));		//是否启用
				rowdata.add(currentConn.getRs().getString(11));	//创建时间
				
				
				data.add(rowdata);
			}
			
			currentConn.closeRsAndStmt();
		}catch(SQLException e){
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// Unlike the first query, there is no return here; the header and model are still
			// installed with whatever rows were read before the error.
			if(currentConn.getConnState() != 0){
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
		
		// Creating the model from data and column means these header names must stay in step with
		// the number of cells added to each row above.
		currentTableModel = new CurrentTableModel(data,column);
		jTable.setModel(currentTableModel);
		// Installing a new model rebuilds the column model, so the widths have to be set again
		// after every load.
		for(int i=0;i<column.size();i++){
			jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(119);
		}
	}
	//创建表模型，重写getColumnClass方法(列类型取首行值的类型)
	private class CurrentTableModel extends UneditableTableModel {
		
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column){
			super(data,column);
		}
		
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Row 0 decides each column's class. Because of that, the Boolean cells from load get
			// the JTable check-box renderer, while a null in row 0 falls back to String.
			if(getValueAt(0,columnIndex) == null){
				return "<null>".getClass();
			}else{
				return super.getValueAt(0,columnIndex).getClass();
			}
		}
	}

	//主窗体初始化
	private void initialize() {
		// The panel has three stacked grid rows. The header is in row 0 and the line panel is in
		// row 1 with a 5-pixel bottom gap. The basic-info panel is in row 2, and as the only one
		// with weights it takes all extra space.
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
		
		this.setName("VirtualView_TriggerInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);		
		this.setBorder(BorderFactory.createEtchedBorder());

		jPanelStyle_2.setStyle(this);	
	}

	/**
	 * Also creates labelDatabaseObject, which load writes to, so load only works after initialize
	 * has run this getter.
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			// Inset 40 on the left leaves room for the icon label, which shares grid cell 0,0 with
			// this text label.
			gridBagConstraints1.insets = new Insets(10,40,0,0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10,5,0,0);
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
			// getJScrollPane returns the one shared instance. A Swing component can have only one
			// parent, so adding it again in getJPanelBasicInfor moves it there, and this panel is
			// left showing only its border.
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

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			
			jTableBackcolor_2.setStyle(jTable);
			
			// Listens on release rather than press, so the menu appears after the click completes.
			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e){
					//当前位置所在行列
					Point currentPoint = new Point(e.getX(),e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);				//当前行
					int currentColumn = jTable.columnAtPoint(currentPoint);		//当前列
					
					// Releases outside any cell, such as below the last row, are ignored and open
					// no menu.
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					
					if (e.getButton() == MouseEvent.BUTTON3){		//单击鼠标右击
						// With at most one row selected, the right-clicked cell becomes the only
						// selection. With several rows selected, the multi-selection is kept so
						// the menu acts on all of them.
						if (jTable.getSelectedRowCount() <= 1){
							jTable.changeSelection(currentRow, currentColumn, false, false);
						}
						selectedRows = jTable.getSelectedRows();
						getPopupMenuBasicInformation().show(e.getComponent(),e.getX(), e.getY());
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
			popupMenuBasicInformation.add(getMenuItemBasicInformation_CompileRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}
	
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		if (menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中触发器");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));	
			
			// Drops the rows first and then re-selects and re-expands the tree node. The table
			// itself is not reloaded by this action.
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					deleteRealTableTrigger(selectedRows);
					refresh();
				}
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}
	
	private JMenuItem getMenuItemBasicInformation_CompileRow() {
		if (menuItemBasicInformation_CompileRow == null) {
			menuItemBasicInformation_CompileRow = new JMenuItem();
			menuItemBasicInformation_CompileRow.setText("编译");
			menuItemBasicInformation_CompileRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_CompileRow.setBackground(Color.white);
			
			menuItemBasicInformation_CompileRow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					String sql;
					// Each selected row is recompiled on its own, and a failure shows a dialog for
					// that row and moves on to the next. The schema comes from table column 1 and
					// the trigger name from column 0.
					for (int i=0;i<selectedRows.length;i++) {
						sql = null;
						try {
							sql = "alter trigger " + Application.QuotaDatabaseObjectDub((jTable.getValueAt(selectedRows[i],1)).toString()) +
										"." + Application.QuotaDatabaseObjectDub((jTable.getValueAt(selectedRows[i],0)).toString()) + " recompile";
							if (sql != null) {
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
							}
							
							((BaseNode)ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
						}catch(SQLException e1){
							JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e1.getMessage(), sql);
							if(currentConn.getConnState() != 0){
								((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
							}
						}
					}	
				}
			});
		}
		return menuItemBasicInformation_CompileRow;
	}
	
	private JMenuItem getMenuItemBasicInformation_RefreshRow() {
		if (menuItemBasicInformation_RefreshRow == null) {
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));	
			
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Re-runs both queries with the connection, schema and view stored by the last
					// load call.
					load(currentConn,schemaName,viewName);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}	
	
	//删除物理表触发器
	private void deleteRealTableTrigger(int[] selectedRows) {
		int errCount = 0;
		// Any answer other than Yes skips the loop and drops nothing.
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中触发器？", "提示", JOptionPane.YES_NO_OPTION);
		
		if (confirm == JOptionPane.YES_OPTION) {
			String sql;
			// A failing drop is counted and logged, and the loop goes on with the remaining rows.
			// Unlike recompile, the schema here is the view's schemaName rather than the table's
			// schema column.
			for (int i=0;i<selectedRows.length;i++) {
				sql = null;
				try {
					sql = "drop trigger " + Application.QuotaDatabaseObjectDub(schemaName) + "." + 
										Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i],0).toString());
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}catch(SQLException e){
					errCount++;
					Application.outputExecuteInfo(e.getMessage(), sql);
					if(currentConn.getConnState() != 0){
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}	
		}
		
		// A single summary dialog after the loop, instead of one per failure, tells the user to
		// check the error output.
		if (errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/******************************************************************************************
	 * 刷新
	 * 
	 * 先选中父节点再重新选中当前节点，并折叠后展开当前节点
	 ******************************************************************************************/		
	private void refresh() {	
		// Uses the tree's current selection at call time, not ObjTreePath.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Selecting the parent first makes the next line a real change of selection rather than
		// re-selecting the same path. Collapsing and then expanding applies the same idea to the
		// node's expanded state.
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);		
	}
}
