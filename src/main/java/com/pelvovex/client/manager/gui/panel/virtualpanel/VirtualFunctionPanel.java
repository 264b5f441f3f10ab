/*
 * Shows the stored functions of one schema in a read-only table and lets the user drop, recompile
 * or reload the selected rows from a right-click menu. The constructor builds the layout once
 * through lazy getters. load then runs a query built from a configured SQL template plus optional
 * name and creation-time filters, and replaces the table model with the result. load also
 * remembers the connection, names and filter so the refresh action can repeat it. The right-click
 * handler stores the selected rows for the delete and compile actions.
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

public class VirtualFunctionPanel  extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	
	// 样式
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JMenuItemStyle jMenuItemStyle = new JMenuItemStyle();

	private JPanel jPaneHeader = null;             //头信息工具条
	private JPanel jPanelLine = null;              //实线
	private JPanel jPanelBasicInfor = null;  //基本信息
	
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;          //数据库对象
	
	/**
	 * Headers and row vectors for the model; load replaces data and column on every call, and
	 * rowdata holds only the row currently being read.
	 */
	private Vector<Object> column;                                         //列头
	private Vector<Object> rowdata;                                        //行数据
	private Vector<Vector<Object>> data;                                        //行数据
	
	private CurrentTableModel currentTableModel;                        //当前表模型
	
	private JPopupMenu popupMenuBasicInformation = null;          //基本信息菜单栏
	private JMenuItem menuItemBasicInformation_DeleteRow = null;         //删除行
	private JMenuItem menuItemBasicInformation_CompileRow = null;        //编译行
	private JMenuItem menuItemBasicInformation_RefreshRow = null;        //刷新行

	/**
	 * Row indices captured when the popup opens; the menu actions read this snapshot rather than
	 * the live selection.
	 */
	private int[] selectedRows;                                        //被选中的行
	
	/**
	 * Arguments from the last load call, kept so the refresh menu item can rerun the same query.
	 */
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	private String filter[][];
	/**
	 * Answer to the forced-drop question; only deleteRealFunction reads or writes it.
	 */
	private int dependConfirm;
	
	/**
	 * Taken from the object tree's selection when the panel is created, not when an action runs;
	 * error handling and the compile action act on this node even if the user has since selected
	 * another.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	public  VirtualFunctionPanel() {
		super();
		initialize();
	}
	
	/**
	 * Precondition: filter has at least two rows of at least three entries, with non-null strings
	 * at indices 1 and 2; row 0 filters by name and row 1 by creation time.
	 */
	public void load(DBConnection currentConn, String DBName, String schemaName, String[][] filter) {
		labelDatabaseObject.setText("存储函数");
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.filter = filter;
		
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		
        // The quoted schema name becomes argument {0} of the template read from the properties
        // file.
        Object[] parameters = new String[] {Application.QuotaDatabaseObjectSin(schemaName)};
        // 构造查询语句
        MessageFormat messageFormat =  new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualFunctionPanel"));
		// The template must end inside a where clause and use the alias p, because every filter
		// below is appended as " and p.…".
		String sql = messageFormat.format(parameters);
		
		// A filter applies only when both the operator (index 1) and the value (index 2) are
		// non-empty. Any operator other than the two checked falls through to "not like". For
		// example, operator 包含 with value ab'c appends " and p.proc_name like '%ab''c%'", because
		// each single quote is doubled inside the literal.
		if(!filter[0][1].equals("") && !filter[0][2].equals("")) {
			if(filter[0][1].equals("等于")) {
				sql += " and p.proc_name=" +  Application.QuotaDatabaseObjectSin(filter[0][2]);
			}else if(filter[0][1].equals("包含")) { 
				sql += " and p.proc_name like '%" +  filter[0][2].replace("'", "''") + "%'";
			}else {
				sql += " and p.proc_name not like '%" +  filter[0][2].replace("'", "''") + "%'";
			}
		}
		
		// Same scheme for creation time: five comparison operators map directly to SQL operators,
		// and any other operator falls through to "not between".
		if(!filter[1][1].equals("") && !filter[1][2].equals("")) {
			if(filter[1][1].equals("等于")) {
				sql += " and p.create_time=" +  Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于")) { 
				sql += " and p.create_time<" +  Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于等于")) {
				sql += " and p.create_time<=" +  Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于")) { 
				sql += " and p.create_time>" +  Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于等于")) { 
				sql += " and p.create_time>=" +  Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("介于")) { 
				// The range value must contain a comma, which splits it at the first comma. A
				// value of x,y gives "between <quoted x> and <quoted y>". Without a comma, indexOf
				// returns -1 and substring throws.
				sql += " and p.create_time between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) + " and " + 
						Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}else { 
				sql += " and p.create_time not between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) + " and " + 
						Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}
		}
		
		sql += " order by p.proc_name asc";
		
        try {
  			currentConn.query(sql);
  			
  			while(currentConn.getRs().next()) {
  				rowdata = new Vector<Object>();
  				
  				rowdata.add(currentConn.getRs().getString(1));
  				rowdata.add(currentConn.getRs().getString(2));
  				// Database and schema come from the arguments, not the result set, so columns 2
  				// and 3 are the same for every row.
  				rowdata.add(DBName);
  				rowdata.add(schemaName);
  				rowdata.add(currentConn.getRs().getString(3));
  				rowdata.add(currentConn.getRs().getString(4));
  				// Result column 5 is shown inverted in the 是否失效 column, and SQL NULL is shown as
  				// false; getObject is checked first because getBoolean maps NULL to false.
  				rowdata.add(currentConn.getRs().getObject(5) == null ? false : !currentConn.getRs().getBoolean(5));
  				rowdata.add(currentConn.getRs().getString(6));
  				
  				data.add(rowdata);
  			}
  			
  			currentConn.closeRsAndStmt();
  		} catch (SQLException e) {
         	JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),  
  					 "错误", JOptionPane.ERROR_MESSAGE);
  			Application.outputExecuteInfo(e.getMessage(), sql);
  			// A non-zero connection state after a failure disconnects the tree node captured at
  			// construction. The table is still rebuilt below with whatever rows were read before
  			// the error.
  			if(currentConn.getConnState() != 0) {
  				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
  			}
  		}
        
		// Header order must match the order of the rowdata.add calls above; the compile action
		// relies on index 0 being the name and index 3 being the schema.
		column.add("名称");
		column.add("类型");
		column.add("所属数据库");
		column.add("所属模式");
		column.add("属主");
		column.add("语言");
		column.add("是否失效");
		column.add("创建时间");
		
		// A new model each time replaces whatever an earlier load showed.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}
	
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		/**
		 * Each column's class is taken from the value in row 0. This lets the Boolean column use
		 * JTable's Boolean renderer; a null in row 0 makes the column String.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}
	}
	
	/**
	 * 该方法是初始化方法 
	 */
	private void initialize() {
		// Grid rows: 0 is the header, 1 is the bordered line panel with a 5-pixel gap below, and 2
		// is the basic-info panel, which takes all extra space through weights of 1.0.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;   
		gridBagConstraints2.gridx = 0;
		
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(0,0,5,0);
		gridBagConstraints1.gridx = 0;
	
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		
		this.setName("VirtualFunctionInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}
	/**
	 * 该方法是得到头部信息面板的方法
	 * 
	 * @return
	 */
	private JPanel getJPanelHeader() {
		// Both labels share cell (0,0). The 40-pixel left inset on the name label keeps its text
		// to the right of the icon, which has only a 5-pixel inset.
		if(jPaneHeader == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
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
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(Application.readIconValue("database")))));
			
			// 数据库对象名称标签
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			
			// 数据库对象描述信息
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
			
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		
		return jPaneHeader;
	}
	
	/**
	 * 该方法是得到中间实线框的方法
	 * 
	 * @return
	 */
	private JPanel getJPanelLine() {
		// Built once and wraps the shared scroll pane in a coloured line border.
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
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,93,156)));
			
			jPanelStyle_2.setStyle(jPanelLine);
		}
		
		return jPanelLine;
	}
	
	/**
	 * 该方法是得到基本信息群组面板的方法
	 * 
	 * @return
	 */
	private JPanel getJPanelBasicInfor() {
		// Holds the same scroll pane instance that getJScrollPane returns to every caller.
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
	 * 该方法是得到滚动面板的方法
	 * 
	 * @return
	 */
	private JScrollPane getJScrollPane() {
		// Created once around the table; both getJPanelLine and getJPanelBasicInfor get this
		// single instance.
		if(jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());

			jScrollPaneStyle.setStyle(jScrollPane);
		}
		
		return jScrollPane;
	}
	
	/**
	 * 该方法是得到表的方法
	 * 
	 * @return
	 */
	private JTable getJTable() {
		if(jTable==null) {
			jTable = new JTable();
			jTableStyle_1.setStyle(jTable);
			// 添加鼠标事件
			jTable.addMouseListener( new MouseAdapter() {
				public void mouseReleased( MouseEvent e ) {
					// 当前光标所在的行
					Point currentPoint = new Point(e.getX(), e.getY());
					// rowAtPoint and columnAtPoint return -1 outside any cell, so clicks on empty
					// table area do nothing.
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if(currentRow == -1 || currentColumn == -1) {
						return;
					}
					if(e.getButton() == MouseEvent.BUTTON3) {
						// With zero or one row selected, the right-clicked cell becomes the
						// selection so the menu acts on the row under the cursor. With several
						// rows selected, the existing multi-selection is kept.
						if (jTable.getSelectedRowCount() <= 1) 
							jTable.changeSelection(currentRow, currentColumn, false, false);
						selectedRows = jTable.getSelectedRows();	
						getPopupMenuBasicInformation().show(e.getComponent(),e.getX(), e.getY());
					}
					return;
				}
			});
		}
		
		return jTable;
	}
	
	/**
	 * Built once; the items appear in the order delete, compile, refresh.
	 */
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
			menuItemBasicInformation_DeleteRow.setText("删除选中存储函数");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
				getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			
			jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);
			//添加事件监听
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// After dropping, the tree node is re-selected rather than calling load
					// directly.
					deleteRealFunction(schemaName, selectedRows);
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
			
			jMenuItemStyle.setStyle(menuItemBasicInformation_CompileRow);
			//添加事件监听
			menuItemBasicInformation_CompileRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Each selected row is recompiled in its own statement, so one failure shows
					// an error dialog and the loop continues with the next row.
					for (int i = 0; i < selectedRows.length; i++) { 	
						String sql = null;
						try {
							// Schema and name are taken from table columns 3 and 0 and
							// double-quoted separately, giving alter procedure "s"."f" recompile.
							sql = "alter procedure " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i],3).toString())
								  + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i],0).toString() )
								  + " recompile";
							
							if(sql != null) {
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
							}
							((BaseNode)ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
						}catch(SQLException e1) {
							JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(),  
									 "错误", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e1.getMessage(), sql);
							if(currentConn.getConnState() != 0) {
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
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
			
			jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);
			//添加事件监听
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Repeats the previous query with the stored arguments, so load must have run
					// at least once before.
					load(currentConn, DBName, schemaName, filter);						
				}
			}); 
		}
		
		return menuItemBasicInformation_RefreshRow;
	}
	
	/**
	 * The schemaName parameter shadows the field; all selected rows are dropped from this one
	 * schema.
	 */
	private void deleteRealFunction(String schemaName, int[] selectedRows) {
		// Empty until the user agrees to force a drop, then " cascade" for the rest of the loop.
		String sqlCascade = "";
		// True until the first dependency error (code 9002) has been handled, so the user is asked
		// only once per delete.
		boolean dependFlag = true; // 首先出现存在依赖关系第一条标志位
		int errCount = 0;

		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要删除当前选中存储函数？", "提示", JOptionPane.YES_NO_OPTION);
		
		if (confirm == JOptionPane.YES_OPTION) {
			for (int i = 0; i < selectedRows.length; i++) {
				String sql = null;
				try {
					// Each row gets its own drop statement; once sqlCascade is set, later rows are
					// dropped with cascade from the first attempt.
					sql = "drop procedure " + Application.QuotaDatabaseObjectDub(schemaName) + "."
						+ Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString()) + sqlCascade;
					
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					// Example for rows A, B and C where A fails with 9002. If the user answers
					// yes, A is retried as "drop procedure … cascade", and B and C are built with
					// cascade. If the user answers no, A is only logged, and a later 9002 on B
					// adds 1 to errCount without asking again.
					if(e.getErrorCode() == 9002) {
						if(dependFlag) {
							dependConfirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), 
									"删除的存储函数上存在依赖关系，您确定要强制删除当前选中存储函数？", "提示", JOptionPane.YES_NO_OPTION);
							
							// The retry appends cascade to the statement that just failed; a retry
							// failure is logged but not added to errCount.
							if (dependConfirm == JOptionPane.YES_OPTION) {
								sqlCascade = " " + "cascade";
								try {
									currentConn.execute(sql + sqlCascade);
									Application.outputExecuteInfo("执行成功", sql + sqlCascade);
								} catch (SQLException e1) {
									Application.outputExecuteInfo(e1.getMessage(), sql + sqlCascade);
								}
							}else {
								Application.outputExecuteInfo(e.getMessage(), sql);
							}
							
							dependFlag = false;
						}else {
							// Only errors after the first dependency error, and all other error
							// codes, count toward the summary dialog.
							errCount = errCount+1;
							Application.outputExecuteInfo(e.getMessage(), sql);
						}
					}else {
						errCount = errCount+1;
						Application.outputExecuteInfo(e.getMessage(), sql);
					}
					
					// Checked after every failed drop, whatever the error code.
					if(currentConn.getConnState() != 0) {
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}
		}
		
		// One summary dialog for the whole batch, pointing to the error-info output instead of one
		// dialog per row.
		if(errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！",
					 "提示", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * 刷新当前的树结点
	 * 
	 */
	private void refresh() {
		// A tree node must be selected, otherwise currentPath is null and getParentPath throws.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Selecting the parent first makes re-selecting currentPath a real selection change, so
		// the tree's selection listeners run again.
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		// Collapsing and then expanding the same path redisplays its children.
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
