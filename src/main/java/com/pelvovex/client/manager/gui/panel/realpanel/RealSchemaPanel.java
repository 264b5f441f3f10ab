/*
 * Shows every object of one database schema in a read-only table and lets the user rebuild, drop,
 * recompile or reload the selected objects from a right-click menu. load first runs an existence
 * query for the schema, then a second query whose rows fill a seven-column table model; callers
 * can read getObj_exist afterwards to learn whether the schema was found. A right-click stores the
 * selected row indexes in selectedRows and enables menu items by the object types in those rows.
 * Each menu action builds SQL per row type, runs it on the shared connection, logs through
 * Application.outputExecuteInfo and then refreshes the main object tree. The constructor builds
 * jTable, so it exists before load sets its model.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

public class RealSchemaPanel extends BasePanelAction{
	
	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneBackcolor=new JScrollPaneStyle();
	private JTableStyle_1 jTableBackcolor=new JTableStyle_1();
	private JScrollPane jScrollPane = null;
	private  JTable jTable = null;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;
	/**
	 * Set back to true at the start of every load and set to false only when the existence query
	 * returns no row, so it reflects the latest load alone.
	 */
	private boolean obj_exist=true; //判断所查看的数据库模式是否存在
	/**
	 * Captured once, when the panel is built, from the main tree's selection; every error path
	 * that finds the connection state nonzero disconnects the last node of this path, not the node
	 * selected at the time of the error.
	 */
	private TreePath ObjTreePath=Application.getMainObjectTree().getSelectionPath();
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_RebuildRow = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_CompileRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	/**
	 * Filled by the right-click handler and read later by the rebuild, delete and compile actions,
	 * so those actions always act on the rows selected when the menu was opened.
	 */
	private int[] selectedRows;
	/**
	 * Connection, database name and schema name are stored by load so the refresh menu item can
	 * call load again with the same arguments.
	 */
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	/**
	 * Kept as a field but only read inside the catch blocks that set it, just after the user
	 * answers the dependency prompt.
	 */
	private int dependConfirm;
	
	public RealSchemaPanel() {
		initialize();
	}
	
	/**
	 * Replaces the table model with a fresh one built from two queries; on the not-found path it
	 * returns early and leaves the previous model in the table.
	 */
	public void load(DBConnection currentConn,String DBName,String schemaName){
		this.currentConn=currentConn;
		this.DBName=DBName;
		this.schemaName=schemaName;
		obj_exist=true;
		data = new Vector<Vector<Object>>();
		column=new Vector<Object>();
		//判断所查看的数据库模式是否存在
		Object[] parameters = new String[]{
				Application.QuotaDatabaseObjectSin(schemaName)
				};
		// The SQL text comes from the properties entry, with the schema name substituted through
		// MessageFormat after passing through Application.QuotaDatabaseObjectSin.
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealSchemaPanel.existSchema"));
		String sql=messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Any returned row counts as "schema exists"; the result set is then closed before the
			// next query on the same connection.
			if (currentConn.getRs().next())
			{
				currentConn.closeRsAndStmt();	
			}
			else
			{
				JOptionPane.showMessageDialog(Application.getMainFrame(), 
		    			"不存在此模式", 
		    			"提示", 
		    			JOptionPane.INFORMATION_MESSAGE);
				obj_exist=false;
				return;
			}
		}catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), 
	    			e.getMessage(), 
	    			"错误", 
	    			JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// With connection state 0 the method falls through and still runs the object query
			// below; with any other state it disconnects the tree node and stops.
			if (currentConn.getConnState()!=0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// The object query template uses the schema name in eleven placeholder positions, so
		// eleven identical quoted values are passed in order.
		parameters = new String[]{
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName), 
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName), 
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName) 
				};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealSchemaPanel.dbObjectInfo"));
		sql=messageFormat.format(parameters);
		//循环取出模式下对象赋值到rowdata，再将rowdata的元素添加到data
		try {
			currentConn.query(sql);
			// Each result row becomes one table row: database name, schema name, then result
			// columns 1 to 3 (type, name, owner), a derived flag and result column 5 (creation
			// time).
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(DBName);
				rowdata.add(schemaName);
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				rowdata.add(currentConn.getRs().getString(3));
				// A SQL NULL gives false; otherwise the stored boolean is inverted, e.g. a stored
				// true shows as false and a stored false shows as true in the sixth column.
				rowdata.add(currentConn.getRs().getObject(4)==null?false:!(currentConn.getRs().getBoolean(4)));
				rowdata.add(currentConn.getRs().getString(5));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), 
	    			e.getMessage(), 
	    			"错误", 
	    			JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// Unlike the existence check, this path does not return, so the column headers and
			// model are still built from whatever rows were read before the error.
			if (currentConn.getConnState()!=0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		//列
	    column.add("所属数据库");
		column.add("所属模式");
		column.add("类型");
		column.add("名称");
		column.add("属主");
		column.add("是否失效");
		column.add("创建时间");
		// Column order here fixes the indexes used everywhere else: 1 is schema, 2 is object type,
		// 3 is object name.
		currentTableModel=new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}
    
    /**
     * Read-only model that reports each column's class from its first row so JTable picks a
     * matching renderer, e.g. Boolean in the sixth column.
     */
    private class CurrentTableModel extends UneditableTableModel {
    	private static final long serialVersionUID = 1L;
    	
    	public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column){
    		super(data,column);
    	}
    	
    	 public Class<?> getColumnClass(int columnIndex) {
     		// A null in the first row makes the whole column report String, so it is rendered as
     		// text.
     		if (getValueAt(0,columnIndex)==null) {
    			return "<null>".getClass();
    		}
    		    return super.getValueAt(0,columnIndex).getClass(); //如果此列所有单元格都为空时,此处需要改进
    	}

    }
    
    public boolean getObj_exist(){
    	return this.obj_exist;
    }

	/**
	 * Lays the scroll pane into a single GridBag cell that fills the panel in both directions.
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridx = 0;
        this.setName("RealSchema");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJScrollPane(), gridBagConstraints);
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		// Lazily created once; the scroll pane wraps the table and gets its look from
		// JScrollPaneStyle.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneBackcolor.setStyle(jScrollPane);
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
			jTableBackcolor.setStyle(jTable);
			// Opens the context menu on a right-button release over a cell and decides which menu
			// items are enabled for the current selection.
			jTable.addMouseListener(new java.awt.event.MouseAdapter() {
			    public void mouseReleased(java.awt.event.MouseEvent e) {
			    	Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow=jTable.rowAtPoint(currentPoint);
					int currentColumn=jTable.columnAtPoint(currentPoint);
					boolean rebuild_falg=true;
					boolean compile_flag=true;
					// A release outside any row or column does nothing, so the menu never opens on
					// empty space.
					if((currentRow==-1)||(currentColumn==-1)){
						return;
					}
			    	if (e.getButton()==java.awt.event.MouseEvent.BUTTON3) {//判断是否为右键
					 //设置菜单项状态分析
						if (jTable.getSelectedRowCount()<=1) {
							jTable.changeSelection(currentRow, currentColumn, false, false);
						}
						selectedRows = jTable.getSelectedRows();
						// Both flags start true and each selected row can only clear them, so an
						// item stays enabled only if every selected row qualifies, e.g. one view
						// plus one index disables both compile and rebuild.
						for (int i = 0; i < selectedRows.length; i++) {
							if (!((jTable.getValueAt(selectedRows[i], 2).toString().equals("视图"))	//jTable的第2列为对象类型
									|| jTable.getValueAt(selectedRows[i], 2).toString().equals("包")
									|| jTable.getValueAt(selectedRows[i], 2).toString().equals("存储过程")
									|| jTable.getValueAt(selectedRows[i], 2).toString().equals("存储函数")
									|| jTable.getValueAt(selectedRows[i], 2).toString().equals("触发器")
									|| jTable.getValueAt(selectedRows[i], 2).toString().equals("自定义数据类型"))) {
								compile_flag=false;
								}
							// Rebuild is enabled only when every selected row has the index type.
							if (!jTable.getValueAt(selectedRows[i], 2).toString().equals("索引")) {
								rebuild_falg=false;
								}
						}
						getMenuItemBasicInformation_RebuildRow().setEnabled(rebuild_falg);
						getMenuItemBasicInformation_CompileRow().setEnabled(compile_flag);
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
		// The popup is built once and keeps its four items in the order rebuild, delete, compile,
		// refresh.
		if (popupMenuBasicInformation == null) {
			popupMenuBasicInformation = new JPopupMenu();
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RebuildRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_CompileRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}
	/**
	 * This method initializes menuItemBasicInformation_RebuildRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getMenuItemBasicInformation_RebuildRow() {
		if (menuItemBasicInformation_RebuildRow == null) {
			menuItemBasicInformation_RebuildRow = new JMenuItem();
			menuItemBasicInformation_RebuildRow.setText("重建选中对象");
			menuItemBasicInformation_RebuildRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RebuildRow.setBackground(Color.white);
			// Rebuilds the stored selection, then refreshes the object tree so the tree and this
			// panel pick up the result.
			menuItemBasicInformation_RebuildRow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					rebuildRealObject(schemaName,selectedRows);
					refresh();
				}
			});
		}
		return menuItemBasicInformation_RebuildRow;
	}
	/**
	 * This method initializes menuItemBasicInformation_DeleteRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		if (menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中对象");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			// Drops the stored selection after confirmation, then refreshes the object tree.
			menuItemBasicInformation_DeleteRow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					deleteRealObject(schemaName,selectedRows);
					refresh();
				}
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}
	/**
	 * This method initializes menuItemBasicInformation_CompileRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getMenuItemBasicInformation_CompileRow() {
		if (menuItemBasicInformation_CompileRow == null) {
			menuItemBasicInformation_CompileRow = new JMenuItem();
			menuItemBasicInformation_CompileRow.setText("编译");
			menuItemBasicInformation_CompileRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_CompileRow.setBackground(Color.white);
			menuItemBasicInformation_CompileRow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Each row gets its own try, so a failing statement is reported and the loop
					// moves on to the next row unless the connection state is nonzero.
					for (int i = 0; i < selectedRows.length; i++) {
						String sql=null;
						try {
							// Row type in column 2 picks the statement; schema from column 1 and
							// name from column 3 are each passed through
							// Application.QuotaDatabaseObjectDub, e.g. a view row gives alter view
							// <schema>.<name> recompile.
							if (jTable.getValueAt(selectedRows[i], 2).toString().equals("视图"))
								sql="alter view "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
								            +"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+" recompile";
							if (jTable.getValueAt(selectedRows[i], 2).toString().equals("包"))
								sql="alter package "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
								                      +"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+" recompile";
							if (jTable.getValueAt(selectedRows[i], 2).toString().equals("存储过程"))
								sql="alter procedure "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
								                      +"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+" recompile";
							if (jTable.getValueAt(selectedRows[i], 2).toString().equals("存储函数"))
								sql="alter procedure "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
							                          +"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+" recompile";
							if (jTable.getValueAt(selectedRows[i], 2).toString().equals("触发器"))
								sql="alter trigger "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
								                      +"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+" recompile";
							if (jTable.getValueAt(selectedRows[i], 2).toString().equals("自定义数据类型"))
								sql="alter type "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
							                      +"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+" recompile";
							// A type not matched above leaves sql null, and that row is skipped
							// without running anything.
							if (sql!=null){
								currentConn.execute(sql);
						   		Application.outputExecuteInfo("执行成功",sql);
						   	}
						}
						catch (SQLException e1) {
							JOptionPane.showMessageDialog(Application.getMainFrame(), 
					    			e1.getMessage(), 
					    			"错误", 
					    			JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e1.getMessage(), sql);
							if (currentConn.getConnState()!=0) {
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
								// Returning here skips the refresh at the end of the loop as well
								// as the remaining rows.
								return;
							}
						}
					}
					// Runs after all rows, so the tree is refreshed once per compile action.
					refresh();
				}
			});
		}
		return menuItemBasicInformation_CompileRow;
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
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
			menuItemBasicInformation_RefreshRow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Reloads the table with the values stored by the last load call; no tree
					// refresh is done.
					load(currentConn,DBName,schemaName);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	
	/**
	 * Runs reindex for each selected index row after one yes/no confirmation; rows of other types
	 * build no SQL and are skipped.
	 */
	private void rebuildRealObject(String schemaName,int[] selectedRows){
		String sql = null;
		String indexString;
		String tableName;
		String indexName;
		String sqlCascade="";
		boolean dependFlag=true;
		// Counts only failures that are reported without a prompt; the single prompted dependency
		// failure is not counted.
		int  errCount=0;
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), 
				"您确定要重建当前选中对象？", 
				"提示", 
				JOptionPane.YES_NO_OPTION);
		if (confirm==JOptionPane.YES_OPTION) {
			for (int i = 0; i < selectedRows.length; i++) {
				sql = null;
				try {
					if (jTable.getValueAt(selectedRows[i], 2).toString().equals("索引")) {
						indexString = jTable.getValueAt(selectedRows[i], 3).toString();
						// The name column holds table and index joined by the first dot, e.g.
						// "t1.idx1" splits into tableName "t1" and indexName "idx1".
						tableName = indexString.substring(0, indexString.indexOf("."));
						indexName = indexString.substring(indexString.indexOf(".")+1,indexString.length());
						// In the sensitive mode schema, table and index are all wrapped in double
						// quotes; otherwise only the index name is quoted.
						if (Application.getClientProp().isSensitive())
							sql="reindex \""+schemaName+"\".\""+tableName+"\".\""+indexName+"\"\n";
						else
							sql="reindex "+schemaName+"."+tableName+".\""+indexName+"\"\n";
					}
                    // 执行重建
					if (sql!=null){
						currentConn.execute(sql);
				   		Application.outputExecuteInfo("执行成功",sql);
				   	}
				}
				catch (SQLException e) {
					// 对象存在依赖关系时的错误码
					if (e.getErrorCode()==5025 
							|| e.getErrorCode()==6006
							|| e.getErrorCode()==8001
							|| e.getErrorCode()==9002) {
						// Only the first dependency error in a run shows the prompt; dependFlag is
						// then cleared so later dependency errors are just counted and logged.
						if (dependFlag) {
							dependConfirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), 
									"删除的对象上存在依赖关系，您确定要强制删除当前选中对象？", 
									"提示", 
									JOptionPane.YES_NO_OPTION);
							if(dependConfirm==JOptionPane.YES_OPTION ){
								sqlCascade=" cascade";
								try {
									// The retry appends cascade to the statement that failed, and
									// a failed retry is only logged, not counted in errCount.
									currentConn.execute(sql+sqlCascade);
									Application.outputExecuteInfo("执行成功",sql+sqlCascade);
								} catch (SQLException e1) {
									Application.outputExecuteInfo(e1.getMessage(),sql+sqlCascade);
								}
							}
							else{
								Application.outputExecuteInfo(e.getMessage(),sql);
							}
							dependFlag=false;
						}
						else { 
							errCount+=1;
							Application.outputExecuteInfo(e.getMessage(),sql);
						}
					}
					else {
						errCount+=1;
						Application.outputExecuteInfo(e.getMessage(),sql);
					}
					
					// Checked after every failure; the loop continues with the next row even after
					// the tree node is disconnected.
					if (currentConn.getConnState()!=0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}
		}
		// One summary message after the loop covers all counted errors.
		if (errCount!=0){
			JOptionPane.showMessageDialog(Application.getMainFrame(), 
          			"删除过程中存在错误，请查看\"错误信息\"！", 
          			"提示", 
          			JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * Builds one drop statement per selected row from its type in column 2 and name in column 3,
	 * runs it, and handles dependency errors the same way as rebuildRealObject.
	 */
	private void deleteRealObject(String schemaName,int[] selectedRows){
		String sql = null;
		String indexString;
		String tableName;
		String indexName;
		String sqlCascade="";
		boolean dependFlag=true;
		int  errCount=0;
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), 
				"您确定要删除当前选中对象？", 
				"提示", 
				JOptionPane.YES_NO_OPTION);
		if (confirm==JOptionPane.YES_OPTION) {						
			for (int i = 0; i < selectedRows.length; i++) {
				sql = null;
				try {
					// The sensitive mode quotes every identifier with
					// Application.QuotaDatabaseObjectDub; the other branch concatenates the raw
					// names.
					if (Application.getClientProp().isSensitive())	{
                        if (jTable.getValueAt(selectedRows[i], 2).toString().equals("表"))
                        	sql= "drop table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+sqlCascade+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("视图"))
                			sql= "drop view "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+sqlCascade+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("序列值"))
                			sql= "drop sequence "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("包"))
                			sql= "drop package "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+sqlCascade+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("存储过程"))
                			sql= "drop procedure "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+sqlCascade+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("存储函数"))
                			sql= "drop procedure "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+sqlCascade+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("触发器"))
                			sql= "drop trigger "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("簇集"))
                			sql= "drop cluster "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("自定义数据类型"))
                			sql= "drop type "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+"\n";
                		// Index rows split the name at the first dot into table and index, e.g.
                		// "t1.idx1" becomes drop index <schema>.t1.idx1 after quoting.
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("索引")) {
                			indexString = jTable.getValueAt(selectedRows[i], 3).toString();
                			tableName = indexString.substring(0, indexString.indexOf("."));
                			indexName = indexString.substring(indexString.indexOf(".")+1,indexString.length());
                			sql="drop index "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+"."+Application.QuotaDatabaseObjectDub(indexName)+"\n";
						}
                		// A synonym row needs a lookup to choose between a public and a schema
                		// synonym; the name is wrapped in single quotes with embedded quotes
                		// doubled before it goes into the query text.
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("同义词")) {
                        	//查找同义词是否指向本模式，区分public synonym
                        	Object[] parameters = new String[]{
                    				Application.QuotaDatabaseObjectSin(schemaName),
                    				"\'"+jTable.getValueAt(selectedRows[i], 3).toString().replace("'", "''")+"\'"
                    				};
                    		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealSchemaPanel.synonymSql"));
                    		String synonymSql=messageFormat.format(parameters);
                    		// The lookup uses its own ResultSet, closed below; if it returns no
                    		// row, sql stays null and the synonym is not dropped.
                    		ResultSet rs=currentConn.subQuery(synonymSql);
                    		if (rs.next()){
                    			// Column 2 of the lookup result decides the statement: true gives
                    			// drop public synonym, false gives drop synonym.
                    			if (rs.getBoolean(2)) {
                    				sql= "drop public synonym "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+"\n";    				
    							}
                    			else {
                    				sql= "drop synonym "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+"\n";
								}
							}
                    		rs.close();
                    	}
					}
					else {
						if (jTable.getValueAt(selectedRows[i], 2).toString().equals("表"))
                        	sql= "drop table "+schemaName+"."+jTable.getValueAt(selectedRows[i], 3).toString()+sqlCascade+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("视图"))
                			sql= "drop view "+schemaName+"."+jTable.getValueAt(selectedRows[i], 3).toString()+sqlCascade+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("序列值"))
                			sql= "drop sequence "+schemaName+"."+jTable.getValueAt(selectedRows[i], 3).toString()+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("包"))
                			sql= "drop package "+schemaName+"."+jTable.getValueAt(selectedRows[i], 3).toString()+sqlCascade+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("存储过程"))
                			sql= "drop procedure "+schemaName+"."+jTable.getValueAt(selectedRows[i], 3).toString()+sqlCascade+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("存储函数"))
                			sql= "drop procedure "+schemaName+"."+jTable.getValueAt(selectedRows[i], 3).toString()+sqlCascade+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("触发器"))
                			sql= "drop trigger "+schemaName+"."+jTable.getValueAt(selectedRows[i], 3).toString()+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("簇集"))
                			sql= "drop cluster "+schemaName+"."+jTable.getValueAt(selectedRows[i], 3).toString()+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("自定义数据类型"))
                			sql= "drop type "+schemaName+"."+jTable.getValueAt(selectedRows[i], 3).toString()+"\n";
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("索引")) {
                			indexString = jTable.getValueAt(selectedRows[i], 3).toString();
                			tableName = indexString.substring(0, indexString.indexOf("."));
                			indexName = indexString.substring(indexString.indexOf(".")+1,indexString.length());
                			sql="drop index "+schemaName+"."+tableName+"."+indexName+"\n";
						}
                		if (jTable.getValueAt(selectedRows[i], 2).toString().equals("同义词")) {
                        	//查找同义词是否指向本模式，区分public synonym
                        	Object[] parameters = new String[]{
                    				Application.QuotaDatabaseObjectSin(schemaName),
                    				"\'"+jTable.getValueAt(selectedRows[i], 3).toString().replace("'", "''")+"\'"
                    				};
                    		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealSchemaPanel.synonymSql"));
                    		String synonymSql=messageFormat.format(parameters);
                    		ResultSet rs=currentConn.subQuery(synonymSql);
                    		if (rs.next()){
                    			if (rs.getBoolean(2)) {
                    				sql= "drop public synonym "+schemaName+"."+jTable.getValueAt(selectedRows[i], 3).toString()+"\n";    				
    							}
                    			else {
                    				sql= "drop synonym "+schemaName+"."+jTable.getValueAt(selectedRows[i], 3).toString()+"\n";
								}
							}
                    		rs.close();
                    	}
					}
                    // 执行删除
					if (sql!=null){
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功",sql);
				   	}
				}
				catch (SQLException e) {
					// 对象存在依赖关系时的错误码
					if (e.getErrorCode()==5025 
							|| e.getErrorCode()==6006
							|| e.getErrorCode()==8001
							|| e.getErrorCode()==9002) {
						// The prompt appears at most once per run; answering no logs the original
						// error, and either answer clears dependFlag.
						if (dependFlag) {
							dependConfirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), 
									"删除的对象上存在依赖关系，您确定要强制删除当前选中对象？", 
									"提示", 
									JOptionPane.YES_NO_OPTION);
							if(dependConfirm==JOptionPane.YES_OPTION ){
								sqlCascade=" cascade";
								try {
									currentConn.execute(sql+sqlCascade);
									Application.outputExecuteInfo("执行成功",sql+sqlCascade);
								} catch (SQLException e1) {
									Application.outputExecuteInfo(e1.getMessage(),sql+sqlCascade);
								}
							}
							else{
								Application.outputExecuteInfo(e.getMessage(),sql);
							}
							dependFlag=false;
						}
						else { 
							errCount+=1;
							Application.outputExecuteInfo(e.getMessage(),sql);
						}
					}
					else {
						errCount+=1;
						Application.outputExecuteInfo(e.getMessage(),sql);
					}
					// The check runs after every failure, and the loop keeps going through the
					// remaining rows after a disconnection.
					if (currentConn.getConnState()!=0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}
		}
		if (errCount!=0){
			JOptionPane.showMessageDialog(Application.getMainFrame(), 
          			"删除过程中存在错误，请查看\"错误信息\"！", 
          			"提示", 
          			JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * Moving the tree selection to the parent and back makes the tree report a new selection of
	 * the current node even though it was already selected; collapsing and expanding it then shows
	 * its children again. Assumes the tree has a selection, as currentPath is used without a null
	 * check.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}

}
