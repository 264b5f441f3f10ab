/*
 * Shows the objects of one database schema in a read-only table, with a right-click menu to
 * rebuild, drop, recompile or reload the selected rows. load runs up to three queries whose text
 * comes from the application properties and fills a fresh table model. It also stores the
 * connection, database name and schema name, which the menu actions reuse later. The table's mouse
 * listener saves the selected row indexes in selectedRows and enables menu items by the type
 * column, and each action reads those rows back from the table. After a rebuild or drop, refresh
 * reselects and re-expands the tree node so the panel is rebuilt, and a broken connection
 * disconnects the tree node captured when the panel was created.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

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
import java.sql.ResultSet;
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

import org.apache.log4j.Logger;

public class RealSchemaInforPanel extends BasePanelAction{

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneBackcolor = new JScrollPaneStyle();
	private JTableStyle_1 jTableBackcolor = new JTableStyle_1();	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JMenuItemStyle jMenuItemStype = new JMenuItemStyle();
	
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	/**
	 * Scratch row that load fills for each result-set row; a new vector is made per row, so each
	 * entry in data is a separate object.
	 */
	private Vector<Object> rowdata;
	/**
	 * Row vectors in display order, replaced on every load call; index 1 holds the schema (or
	 * Public), index 2 the type and index 3 the name, which the menu actions read back.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;
	/**
	 * Set to false by load only when the existence query returns no row; callers read it through
	 * getObj_exist.
	 */
	private boolean obj_exist = true;
	// 以下为菜单组件
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_RebuildRow = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_CompileRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	
	// 以下为Header相关组件
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	/**
	 * View indexes captured on the last right-click; rebuild, drop and compile loop over them, so
	 * they refer to rows of the model that was current at that moment.
	 */
	private int[] selectedRows;	// 选中的行
	
	/**
	 * Set by load and reused by every menu action; it is null until load has run, so the menu must
	 * not act before the first load.
	 */
	private DBConnection currentConn;
	
	private String DBName;	// 选中DB名
	private String schemaName;	// 选中模式名
	/**
	 * Answer to the dependency prompt in rebuildRealObject or deleteRealObject; written there and
	 * read only within the same call.
	 */
	private int dependConfirm;
	
	/**
	 * Captured once when the panel is built, from whatever node is selected in the main tree at
	 * that time; disconnection and refresh calls go to that node even if the selection moves
	 * later.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	/**
	 * 实例化基本信息面板
	 *
	 */
	public RealSchemaInforPanel(){
		// Only builds the components; the table has no rows until load is called.
		initialize();
	}
	/**
	 * 加载模式下的对象信息
	 * @param currentConn 当前连接
	 * @param DBName 所属数据库
	 * @param schemaName 当前模式
	 */
	public void load(DBConnection currentConn,String DBName,String schemaName){
		
		// The header shows the schema name before any query runs, so it is set even when the
		// schema turns out to be missing.
		labelDatabaseObject.setText(schemaName);
		
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		// Reset on each call, so a reload after an earlier miss starts again from the assumption
		// that the schema exists.
		obj_exist = true;
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		
		Object[] parameters;	// 声明参数数组
		MessageFormat messageFormat;	// 声明参数格式化对象
		String sql;
		
		// The existence query has one placeholder, {0}, filled with the schema name as returned by
		// QuotaDatabaseObjectSin.
		parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName)};	// 设置参数
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealSchemaInforPanel.schema"));	// 根据配置文件指定的查询，生成请求
		sql = messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			// No row means the schema is gone: the panel reports it, selects and reloads the
			// parent tree node, and returns before any table model is built.
			if(!currentConn.getRs().next()){
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),"不存在此模式","提示",JOptionPane.INFORMATION_MESSAGE);
				this.refresh_parent();
				return;
			}
			// Reached only when the existence query found a row; the early return above leaves
			// before this close.
			currentConn.closeRsAndStmt();
		}catch(SQLException e){
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			//在SQL执行输出窗口中打印错误日志
	    	Application.outputExecuteInfo(e.getMessage(),sql);
	    	Logger.getRootLogger().error(e.getMessage(),e);
	    	// A non-zero connection state is treated as a broken link; with state 0 the error is
	    	// only reported, and loading goes on to the object query.
	    	if(currentConn.getConnState() != 0){
	    		//如果连接中断
	    		((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
	    		return;
	    	}
		}
		
		// Eleven identical values, one for each placeholder {0} to {10} in the configured object
		// query, so the pattern can use the schema name in each of its parts.
		parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName)};	// 设置参数
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealSchemaInforPanel.collectObjectInfor"));	// 根据配置文件指定的查询，生成请求
		sql = messageFormat.format(parameters);
		
		try {			
			// 需要根据查询语句分别获得结果集，然后在后续加入到data对象中去
			// 获得当前模式下的对象信息
			currentConn.query(sql);			
			
			// Each row of the object query becomes one table row, in the layout of the seven
			// titles added below: database, schema, then result columns 1 to 5 as type, name,
			// owner, flag and creation time.
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(DBName);	//所属数据库
				rowdata.add(schemaName);	//所属模式
				rowdata.add(currentConn.getRs().getString(1));	//对象类型
				rowdata.add(currentConn.getRs().getString(2));	//对象名称
				rowdata.add(currentConn.getRs().getString(3));
				// The flag cell holds the negation of result column 4, and SQL NULL becomes false;
				// for example, a stored true is shown as false.
				rowdata.add(currentConn.getRs().getObject(4) == null?false:!currentConn.getRs().getBoolean(4));
				rowdata.add(currentConn.getRs().getString(5));
				data.add(rowdata);				
			}
			
			parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName)};
			messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealSchemaInforPanel.collectSynonymInfor"));
			// 根据配置文件指定的查询，生成请求
			sql =  messageFormat.format(parameters);
			// 获得当前模式下的同义词信息
			currentConn.query(sql);

			// Synonym rows are appended after the object rows with the same seven-cell layout,
			// except for the schema cell.
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(DBName);//所属数据库
				// When result column 6 is 0, the schema cell reads Public, which deleteRealObject
				// later checks to choose a drop public synonym by bare name.
				if(currentConn.getRs().getInt(6) == 0){
					rowdata.add("Public");//所属模式
				}
				else{
					rowdata.add(schemaName);//所属模式
				}
				
				rowdata.add(currentConn.getRs().getString(1));	//对象类型
				rowdata.add(currentConn.getRs().getString(2));	//对象名称
				rowdata.add(currentConn.getRs().getString(3));
				rowdata.add(currentConn.getRs().getObject(4) == null?false:!currentConn.getRs().getBoolean(4));
				rowdata.add(currentConn.getRs().getString(5));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			//在SQL执行输出窗口中打印错误日志
	    	Application.outputExecuteInfo(e.getMessage(),sql);
	    	Logger.getRootLogger().error(e.getMessage(),e);
	    	// Unlike the first block, this one does not return, so the titles and model are still
	    	// set with whatever rows were read before the error.
	    	if(currentConn.getConnState() != 0){
	    		//如果连接中断
	    		((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
	    	}
		}
		// 设置标题
		column.add("所属数据库");
		column.add("所属模式");
		column.add("类型");
		column.add("名称");
		column.add("属主");
		column.add("是否失效");
		column.add("创建时间");
		// A new model replaces the old one on every call, so a reload discards the previous rows.
		currentTableModel = new CurrentTableModel(data,column);
		jTable.setModel(currentTableModel);
	}
	/**
	 * Moves the tree selection to the parent of the selected node, then collapses and expands it
	 * so the parent's children are listed again.
	 */
	private void refresh_parent(){
		TreePath parentPath =  Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	/**
	 * Read-only model that takes each column's class from the first row, so JTable picks a
	 * matching renderer, such as a check box for the Boolean flag column.
	 */
	private class CurrentTableModel extends UneditableTableModel{
		
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public Class<?> getColumnClass(int column) {
			// A null cell in row 0 falls back to String's class, so that column is rendered as
			// text.
			if (getValueAt(0, column) == null) 
				return "<null>".getClass();
			else 
				return getValueAt(0, column).getClass();
		}
	}


	/**
	 * Tells the caller whether the last load found the schema.
	 */
	public boolean getObj_exist(){
		return this.obj_exist;
	}
	
	/**
	 * This method initializes this	
	 * 	
	 */
	private void initialize() {
		// Stacks three rows in column 0: the header at gridy 0, the bordered panel at gridy 1 with
		// a 5-pixel bottom gap, and the basic-information panel at gridy 2, which is the only row
		// with weights and so takes all extra space.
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
		this.setName("RealSchemaInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		this.jPanelStyle_2.setStyle(this);
	}
	/**
	 * This method initializes jPaneHeader	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelHeader(){
		if(jPaneHeader == null){
			// The icon label and the name label share cell (0,0); the name label's 40-pixel left
			// inset places its text past the icon, while the icon label carries the weights and a
			// 5-pixel left inset.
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
			this.jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}
	/**
	 * This method initializes jPanelLine	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelLine(){
		if(jPanelLine == null){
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
			this.jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}
	/**
	 * This method initializes jPanelBasicInfor	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelBasicInfor(){
		if(jPanelBasicInfor == null){
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			this.jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane(){
		if(jScrollPane == null){
			jScrollPane = new JScrollPane();
			// The table comes from getJTable, so its mouse listener is attached the first time the
			// scroll pane is built.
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
	private JTable getJTable(){
		if(jTable == null){
			jTable = new JTable();
			jTableBackcolor.setStyle(jTable);
			jTable.addMouseListener(new MouseAdapter(){

				@Override
				public void mouseReleased(MouseEvent e){
					
					Point currentPoint = new Point(e.getX(),e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					
					// Releases outside any row or column are ignored, so the menu never opens
					// without a target row.
					if(currentRow == -1 || currentColumn == -1){
						return;
					}
					if(e.getButton() == MouseEvent.BUTTON3){
						// 右键单击事件
						// 如果未多选，则选中当前点击的行
						if(jTable.getSelectedRowCount() <= 1){
							jTable.changeSelection(currentRow, currentColumn, false, false);	
						}

						// Read after the possible selection change, so it always contains at least
						// the clicked row.
						selectedRows = jTable.getSelectedRows();
						
						boolean compile_flag = true;
						boolean rebuild_falg = true;
						
						// Both flags start true and are cleared by any row that does not qualify,
						// so compile is enabled only when every selected row is one of the six
						// listed types, and rebuild only when every row is an index; selecting a
						// view together with an index disables both.
						for(int i=0; i<selectedRows.length; i++) {
							if(!jTable.getValueAt(selectedRows[i], 2).toString().equals("视图")
									&& !jTable.getValueAt(selectedRows[i], 2).toString().equals("包")
									&& !jTable.getValueAt(selectedRows[i], 2).toString().equals("存储过程")
									&& !jTable.getValueAt(selectedRows[i], 2).toString().equals("存储函数")
									&& !jTable.getValueAt(selectedRows[i], 2).toString().equals("触发器")
									&& !jTable.getValueAt(selectedRows[i], 2).toString().equals("自定义数据类型")){
								
								compile_flag = false;
							}

							if(!jTable.getValueAt(selectedRows[i], 2).toString().equals("索引")){
								rebuild_falg = false;
							}
						}
						getMenuItemBasicInformation_RebuildRow().setEnabled(rebuild_falg);
						getMenuItemBasicInformation_CompileRow().setEnabled(compile_flag);
						
						getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
						// 右键单击事件结束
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
		// Items are added as rebuild, delete, compile, refresh; the mouse listener toggles only
		// rebuild and compile, so delete and refresh stay enabled.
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
	private JMenuItem getMenuItemBasicInformation_RebuildRow(){
		if(menuItemBasicInformation_RebuildRow == null){
			menuItemBasicInformation_RebuildRow = new JMenuItem();
			menuItemBasicInformation_RebuildRow.setText("重建选中对象");
			menuItemBasicInformation_RebuildRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RebuildRow.setBackground(Color.white);
			this.jMenuItemStype.setStyle(menuItemBasicInformation_RebuildRow);
			menuItemBasicInformation_RebuildRow.addActionListener(new ActionListener(){
				
				@Override
				public void actionPerformed(ActionEvent e){
															
					// Runs over the indexes captured at the right-click, then refreshes the tree
					// node even if the user answered no in the confirm dialog.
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
	private JMenuItem getMenuItemBasicInformation_DeleteRow(){
		if(menuItemBasicInformation_DeleteRow == null){
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中对象");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			this.jMenuItemStype.setStyle(menuItemBasicInformation_DeleteRow);
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener(){
				
				@Override
				public void actionPerformed(ActionEvent e){
															
					// Same flow as rebuild: act on the captured rows, then always refresh the tree
					// node.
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
	private JMenuItem getMenuItemBasicInformation_CompileRow(){
		if(menuItemBasicInformation_CompileRow == null){
			menuItemBasicInformation_CompileRow = new JMenuItem();
			menuItemBasicInformation_CompileRow.setText("编译");
			menuItemBasicInformation_CompileRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_CompileRow.setBackground(Color.white);
			this.jMenuItemStype.setStyle(menuItemBasicInformation_CompileRow);
			menuItemBasicInformation_CompileRow.addActionListener(new ActionListener(){
				
				@Override
				public void actionPerformed(ActionEvent e){
								
					// Builds one statement per row from its schema cell (column 1) and name cell
					// (column 3); rows of any other type leave sql null and are skipped.
					for(int i=0; i<selectedRows.length; i++) {
						
						String sql = null;
						
						try{
							if(jTable.getValueAt(selectedRows[i], 2).toString().equals("视图")){
								sql = "alter view " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
							    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + " recompile";
							}
							if(jTable.getValueAt(selectedRows[i], 2).toString().equals("包")){
								sql = "alter package " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
							    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + " recompile";
							}
							if(jTable.getValueAt(selectedRows[i], 2).toString().equals("存储过程")){
								sql = "alter procedure " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
							    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + " recompile";
							}
							if(jTable.getValueAt(selectedRows[i], 2).toString().equals("存储函数")){
								sql = "alter procedure " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
							    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + " recompile";
							}
							if(jTable.getValueAt(selectedRows[i], 2).toString().equals("触发器")){
								sql = "alter trigger " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
							    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + " recompile";
							}
							if(jTable.getValueAt(selectedRows[i], 2).toString().equals("自定义数据类型")){
								sql = "alter type " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 1).toString())
							    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + " recompile";
							}
							
							if(sql != null){
								currentConn.execute(sql);		
								Application.outputExecuteInfo("执行成功", sql);
							}									
						}catch(SQLException e1){
							JOptionPane.showMessageDialog(Application.getMainFrame(),e1.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
							//在SQL执行输出窗口中打印错误日志
					    	Application.outputExecuteInfo(e1.getMessage(),sql);
					    	// State 0 means the connection still works, so the loop goes on to the
					    	// next row; otherwise the node is disconnected and the method returns
					    	// without the final refresh.
					    	if(currentConn.getConnState() == 0){
					    		continue;
					    	}else{
					    		//如果连接中断
					    		((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);	    		
					    		return;
					    	}
						}
					}
					((BaseNode)(ObjTreePath.getLastPathComponent())).refresh(ObjTreePath);	// 刷新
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
	private JMenuItem getMenuItemBasicInformation_RefreshRow(){
		if(menuItemBasicInformation_RefreshRow == null){
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
			this.jMenuItemStype.setStyle(menuItemBasicInformation_RefreshRow);
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener(){
				
				@Override
				public void actionPerformed(ActionEvent e){
											
					// Reloads with the connection and names stored by the last load call.
					load(currentConn,DBName,schemaName);
				}
			});			
		}
		return menuItemBasicInformation_RefreshRow;
	}
	
	/**
	 * 重建实例对象
	 */
	private void rebuildRealObject(String schemaName,int[] selectedRows){
		
		String sql;
		// Stays empty until the user accepts the dependency prompt; the retry then appends "
		// cascade" to the failed statement.
		String sqlCascade = "";
		
		boolean dependFlag = true;	// 是否尚未询问依赖处理
		
		int errCount = 0;	// 错误计数
		
		// Answering no skips the loop, so errCount stays 0 and no summary dialog appears.
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),"您确定要重建当前选中对象？","提示",JOptionPane.YES_NO_OPTION);
		if(confirm == JOptionPane.YES_OPTION){
			for(int i=0; i<selectedRows.length; i++) {
				sql = null;
				
				try{
					// Only index rows produce SQL. The name cell holds the table and index joined
					// at the first dot, so ORDERS.IDX_DATE splits into ORDERS and IDX_DATE, giving
					// reindex schema.ORDERS.IDX_DATE with each part quoted by
					// QuotaDatabaseObjectDub.
					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("索引")){
						String indexString = jTable.getValueAt(selectedRows[i], 3).toString();
						String tableName = indexString.substring(0,indexString.indexOf("."));
						String indexName = indexString.substring(indexString.indexOf(".")+1, indexString.length());
						sql = "reindex " + Application.QuotaDatabaseObjectDub(schemaName)
					    + "." + Application.QuotaDatabaseObjectDub(tableName)
					    + "." + Application.QuotaDatabaseObjectDub(indexName) + "\n";
					}	
					
					// 执行重建操作
					if(sql != null){
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
					}	
				}catch(SQLException e){
					// Errors with one of these four codes go to the dependency prompt; only the
					// first such error in a run asks the user, and later ones are counted in
					// errCount like any other error.
					if(e.getErrorCode() == 5025 || e.getErrorCode() == 6006 || e.getErrorCode() == 8001 || e.getErrorCode() == 9002){
						if(dependFlag){
							this.dependConfirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),"删除的对象上存在依赖关系，您确定要强制删除当前选中对象？","提示",JOptionPane.YES_NO_OPTION);
							if(this.dependConfirm == JOptionPane.YES_OPTION){
								//如果有依赖关系，需要强制执行
								sqlCascade = " cascade";
								// A failed retry is written to the output window and the root
								// logger but does not add to errCount.
								try {
									currentConn.execute(sql + sqlCascade);
									Application.outputExecuteInfo("执行成功", sql + sqlCascade);
								} catch (SQLException e2) {
									Application.outputExecuteInfo(e2.getMessage(), sql + sqlCascade);
									Logger.getRootLogger().error(e2.getMessage(),e2);
								}
								
							}
							else{
								Application.outputExecuteInfo(e.getMessage(),sql);
							}
							dependFlag = false;
						}
						else{
							errCount ++;
							Application.outputExecuteInfo(e.getMessage(),sql);
						}
					}
					else {
						errCount ++;
						Application.outputExecuteInfo(e.getMessage(),sql);
					}
			    	// A non-zero connection state disconnects the node, but the loop keeps going
			    	// over the remaining rows.
			    	if(currentConn.getConnState() != 0){
			    		//如果连接中断
			    		((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);	    		
			    	}
				}
			}
		}
		// The summary dialog appears only when errCount is non-zero; errors handled by the first
		// dependency prompt are not counted.
		if(errCount != 0){
			JOptionPane.showMessageDialog(Application.getMainFrame(),"删除过程中存在错误，请查看\"错误信息\"！","提示",JOptionPane.INFORMATION_MESSAGE);
		}		
	}

	/**
	 * 删除实例对象
	 */
	private void deleteRealObject(String schemaName,int[] selectedRows){
		
		String sql;
		// Empty until the dependency prompt is accepted; after that, statements for tables, views,
		// packages, procedures and functions in later rows carry " cascade" from the start, while
		// the other types never include it.
		String sqlCascade = "";
		
		boolean dependFlag = true;	// 是否尚未询问依赖处理
		
		int errCount = 0;	// 错误计数
		
		// Answering no skips every drop, so errCount stays 0 and no summary is shown.
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),"您确定要删除当前选中对象？","提示",JOptionPane.YES_NO_OPTION);
		if(confirm == JOptionPane.YES_OPTION){
			for(int i=0; i<selectedRows.length; i++) {
				sql = null;
				
				try{
					// Rows whose type text matches none of these branches leave sql null and are
					// skipped without counting an error.
					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("Table")){
						sql = "drop table " + Application.QuotaDatabaseObjectDub(schemaName)
					    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + sqlCascade + "\n";
					}	
					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("View")){
						sql = "drop view " + Application.QuotaDatabaseObjectDub(schemaName)
					    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + sqlCascade + "\n";
					}	
					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("Sequence")){
						sql = "drop sequence " + Application.QuotaDatabaseObjectDub(schemaName)
					    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + "\n";
					}	
					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("Package")){
						sql = "drop package " + Application.QuotaDatabaseObjectDub(schemaName)
					    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + sqlCascade + "\n";
					}	
					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("Procedure")){
						sql = "drop procedure " + Application.QuotaDatabaseObjectDub(schemaName)
					    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + sqlCascade + "\n";
					}	
					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("Function")){
						sql = "drop procedure " + Application.QuotaDatabaseObjectDub(schemaName)
					    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + sqlCascade + "\n";
					}	
					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("Trigger")){
						sql = "drop trigger " + Application.QuotaDatabaseObjectDub(schemaName)
					    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + "\n";
					}
					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("Cluster")){
						sql = "drop cluster " + Application.QuotaDatabaseObjectDub(schemaName)
					    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + "\n";
					}
					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("UDT")){
						sql = "drop type " + Application.QuotaDatabaseObjectDub(schemaName)
					    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + "\n";
					}
					// Same table.index split at the first dot as in rebuildRealObject, producing
					// drop index schema.table.index.
					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("Index")){
						String indexString = jTable.getValueAt(selectedRows[i], 3).toString();
						String tableName = indexString.substring(0,indexString.indexOf("."));
						String indexName = indexString.substring(indexString.indexOf(".")+1, indexString.length());
						sql = "drop index " + Application.QuotaDatabaseObjectDub(schemaName)
					    + "." + Application.QuotaDatabaseObjectDub(tableName)
					    + "." + Application.QuotaDatabaseObjectDub(indexName) + "\n";
					}	

					if(jTable.getValueAt(selectedRows[i], 2).toString().equals("Synonym")){
						// Rows that load marked Public are dropped by bare name; any other synonym
						// needs a lookup to choose the statement.
						if(jTable.getValueAt(selectedRows[i], 1).toString().equals("Public")){						
							sql = "drop public synonym " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + "\n";
						}
						else{
							// 名称作为字符串常量拼入查询，单引号需转义
							Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName),
									"'" + jTable.getValueAt(selectedRows[i], 3).toString().replace("'", "''") + "'"};
							MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealSchemaInforPanel.synonymSql"));
							String synonymSql = messageFormat.format(parameters);
							
							// Result column 2 picks the statement: true gives drop public synonym
							// with the schema prefix, false gives a plain drop synonym; if there
							// is no row, sql stays null and nothing is dropped.
							ResultSet rs = currentConn.subQuery(synonymSql);
							if(rs.next()){
								if(rs.getBoolean(2)){
									sql = "drop public synonym " + Application.QuotaDatabaseObjectDub(schemaName)
						    		+ "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + "\n";
								}
								else{
									sql = "drop synonym " + Application.QuotaDatabaseObjectDub(schemaName)
						    		+ "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString()) + "\n";
								}
							}
							rs.close();
						}
					}
					// 执行删除操作
					if(sql != null){
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
					}	
				}catch(SQLException e){
					// Same dependency handling as rebuildRealObject: one prompt per run, and on
					// yes the failed statement is retried with " cascade" appended.
					if(e.getErrorCode() == 5025 || e.getErrorCode() == 6006 || e.getErrorCode() == 8001 || e.getErrorCode() == 9002){
						if(dependFlag){
							this.dependConfirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),"删除的对象上存在依赖关系，您确定要强制删除当前选中对象？","提示",JOptionPane.YES_NO_OPTION);
							if(this.dependConfirm == JOptionPane.YES_OPTION){
								//如果有依赖关系，需要强制删除
								sqlCascade = " cascade";
								try {
									currentConn.execute(sql + sqlCascade);
									Application.outputExecuteInfo("执行成功", sql + sqlCascade);
								} catch (SQLException e2) {
									// A failed retry is only written to the output window and is
									// not counted.
									Application.outputExecuteInfo(e2.getMessage(), sql + sqlCascade);
								}
								
							}
							else{
								Application.outputExecuteInfo(e.getMessage(),sql);
							}
							dependFlag = false;
						}
						else{
							errCount ++;
							Application.outputExecuteInfo(e.getMessage(),sql);
						}
					}
					else {
						errCount ++;
						Application.outputExecuteInfo(e.getMessage(),sql);
					}
			    	if(currentConn.getConnState() != 0){
			    		//如果连接中断
			    		((BaseNode)(ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);	    		
			    	}
				}
			}
		}
		if(errCount != 0){
			JOptionPane.showMessageDialog(Application.getMainFrame(),"删除过程中存在错误，请查看\"错误信息\"！","提示",JOptionPane.INFORMATION_MESSAGE);
		}		
	}
	/**
	 * 刷新当前选中对象
	 */
	private void refresh(){
		// Selecting the parent first makes reselecting the same path a real selection change, so
		// selection listeners rebuild the panel; collapsing and expanding then reload the node's
		// children.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);	
		
	}
}
