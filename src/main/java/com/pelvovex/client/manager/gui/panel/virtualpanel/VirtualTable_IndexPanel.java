/*
 * Shows the indexes of one database table in a read-only Swing table and lets the user rebuild or
 * drop the selected ones from a right-click menu. The constructor builds the layout lazily through
 * the getters, and load must run before any menu action, because it stores the connection, schema
 * and table name that refresh and the index statements reuse. load formats a query from a
 * properties template, turns each result row into a table row and installs a new model. The
 * reindex and drop actions run one statement per selected row, log each outcome and then reselect
 * the tree path so the object tree refreshes.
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

public class VirtualTable_IndexPanel extends BasePanelAction{
	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	//headerPanel每行需要显示如下内容：
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	//整理表格数据使用的数据集合
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private Vector<Object> column;
	//table数据模型
	private CurrentTableModel currentTableModel;
	//弹出菜单
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_ReindexRow = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	/**
	 * Snapshot of the selected view rows, taken when the popup opens; the menu actions read the
	 * index names from these rows in column 0.
	 */
	private int[] selectedRows;
	//用于刷新使用的变量
	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	//隶属于当前用户数据库对象树所有信息
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	public VirtualTable_IndexPanel() {
		initialize();
	}

	/**
	 * Rebuilds the column and row vectors from scratch on every call, so repeated loads replace
	 * the table contents instead of appending to them.
	 */
	public void load(DBConnection currentConn,String schemaName,String tableName) {
		labelDatabaseObject.setText("索引");
		// 保存刷新需要使用的变量
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		// 填充表格
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// Both names are quoted before formatting, and MessageFormat fills them into the {0} and
		// {1} placeholders of the property template in that order.
		Object [] parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualTable_IndexPanel"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// 开始读取信息
			while(currentConn.getRs().next()){
				// A fresh vector per result row is needed because data keeps a reference to each
				// one; reusing a single vector would make every table row the same.
				rowdata = new Vector<Object>();
				//索引名
				rowdata.add(currentConn.getRs().getString(1));
				//索引类型
				switch(currentConn.getRs().getInt(2)){
					case 0:rowdata.add("B树索引");break;
					case 1:rowdata.add("R树索引");break;
					case 2:rowdata.add("全文索引");break;
					case 3:rowdata.add("位图索引");break;
					default:rowdata.add("未知");break;
				}
				//字段数
	            rowdata.add(currentConn.getRs().getString(3));
	            //索引键
	            rowdata.add(currentConn.getRs().getString(4));
                //主键
                rowdata.add(currentConn.getRs().getBoolean(5));
                //唯一值
                rowdata.add(currentConn.getRs().getBoolean(6));
                //创建时间
                rowdata.add(currentConn.getRs().getObject(7).toString());

                //将上述每一行记录添加到容器中
                data.add(rowdata);
			}
            //关闭rs和stmt
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// On failure the table is still rebuilt below with whatever rows were read before the
			// exception, and the tree node is disconnected when the connection state is not 0.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			// 输出错误信息
			Application.outputExecuteInfo(e.getMessage(), sql);
			// 判断当前选中用户是否与数据库断开了连接
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// Column headers are added after the try block so the model gets its seven headers even
		// when the query fails.
		column.add("索引名");
		column.add("索引类型");
		column.add("字段数");
		column.add("索引键");
		column.add("主键");
		column.add("唯一值");
		column.add("创建时间");
		// 将所有数据读入列表模型
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}
	
	private class CurrentTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		//根据单元格返回相应的类型，这样表格中可以显示不同类型的内容
		public Class<?> getColumnClass(int columnIndex) {
			// The column type comes from the value in row 0, so Boolean columns such as primary
			// key and unique get the JTable Boolean renderer (a checkbox), while a null cell falls
			// back to the String class.
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else{
				return this.getValueAt(0, columnIndex).getClass();
			}
		}
	}
	
	private void initialize() {
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		this.setName("VirtualTable_IndexInfor");
		this.setSize(300,200);
		
		// Three rows are stacked in one column: the header at y=0, the line panel at y=1 with a
		// 5-pixel bottom inset, and the basic-information panel at y=2. Only the last has weights,
		// so it takes up all extra space.
		this.setLayout(new GridBagLayout());
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		this.add(getJPanelHeader(), gridBagConstraints);
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(0,0,5,0);
		gridBagConstraints1.gridx = 0;
		this.add(getJPanelLine(), gridBagConstraints1);
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		// getJPanelLine and getJPanelBasicInfor add the same scroll pane, and a Swing component
		// has only one parent, so the pane ends up in whichever panel adds it last. Here that is
		// this one, because it is built after the line panel.
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		
		setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}
	
	// jPaneHeader区域
	private JPanel getJPanelHeader(){
		if(jPaneHeader == null){
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10,5,0,0);
			gridBagConstraints.gridx = 0;
			
			// The icon label and the title label both use grid cell (0,0), with different insets;
			// load later sets the title text.
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(Application.readIconValue("database")))));
			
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
			jPanelLine.add(getJScrollPane(),gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
			
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}
	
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
			jPanelBasicInfor.add(getJScrollPane(),gridBagConstraints);
			
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}
	
	private JScrollPane getJScrollPane(){
		if(jScrollPane == null){
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			// 滚动条面板以及表头样式
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}
	
	private JTable getJTable(){
		if(jTable == null){
			jTable = new JTable();
			// 表格样式
			jTableBackcolor_2.setStyle(jTable);
			
			// The popup opens on mouse release. Releases outside any cell are ignored, because
			// rowAtPoint and columnAtPoint return -1 there.
			jTable.addMouseListener(new MouseAdapter(){
				public void mouseReleased(MouseEvent e) {
					// 获得当前点击的行列坐标
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if ((currentRow == -1) || (currentColumn == -1)) {
						return;
					}
					if (e.getButton() == MouseEvent.BUTTON3) {
						//判断是不是多选
						if(jTable.getSelectedRowCount() > 1){
							selectedRows = jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(),
									e.getX(), e.getY());
							return;
						}
						//单击鼠标右键，选中当前行
						jTable.changeSelection(currentRow, currentColumn, false, false);
						selectedRows = jTable.getSelectedRows();
						//弹出菜单
						getPopupMenuBasicInformation().show(e.getComponent(),
								e.getX(), e.getY());
					}
				}
			});
		}
		return this.jTable;
	}

    /**
     * The popup and its three items are created on first use and then reused; their listeners read
     * selectedRows at the time they fire.
     */
    private JPopupMenu getPopupMenuBasicInformation() {
    	if (popupMenuBasicInformation == null) {
    		popupMenuBasicInformation = new JPopupMenu();
            popupMenuBasicInformation.add(getMenuItemBasicInformation_ReindexRow());
            popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
            popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
        }
        return popupMenuBasicInformation;
    }
    
    private JMenuItem getMenuItemBasicInformation_ReindexRow() {
        if (menuItemBasicInformation_ReindexRow == null) {
        	menuItemBasicInformation_ReindexRow = new JMenuItem();
        	menuItemBasicInformation_ReindexRow.setText("重建选中索引");
        	menuItemBasicInformation_ReindexRow.setFont(new Font("Dialog", Font.PLAIN, 12));
        	menuItemBasicInformation_ReindexRow.setBackground(Color.white);
        	menuItemBasicInformation_ReindexRow.addActionListener(new ActionListener() {    
                public void actionPerformed(java.awt.event.ActionEvent e) {
                	// Runs the rebuild for the rows captured when the popup opened, then reselects
                	// the tree path; refresh runs even if the user chose No in the confirmation.
                	reindexRealTableIndex(selectedRows);
                	refresh();
                }
            });
        }
        return menuItemBasicInformation_ReindexRow;
    }
    
    private JMenuItem getMenuItemBasicInformation_DeleteRow() {
        if (menuItemBasicInformation_DeleteRow == null) {
        	menuItemBasicInformation_DeleteRow = new JMenuItem();
        	menuItemBasicInformation_DeleteRow.setText("删除选中索引");
        	menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
        	menuItemBasicInformation_DeleteRow.setBackground(Color.white);
        	menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
        	menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {    
                public void actionPerformed(java.awt.event.ActionEvent e) {
                	deleteRealTableIndex(selectedRows);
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
        	menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
        	menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {    
                public void actionPerformed(java.awt.event.ActionEvent e) {
                	// Reloads this table only, reusing the values stored by the last load call; it
                	// does not touch the object tree.
                	load(currentConn,schemaName,tableName);
                }
            });
        }
        return menuItemBasicInformation_RefreshRow;
    }
    
    //重建选中索引
  	private void reindexRealTableIndex(int[] selectedRows){
  		int confirm;
  		int errCount = 0;
  		String sql;
  		// 弹出重建索引的提示框
  		confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
  				"您确定要重建当前选中索引？", "提示",
  				JOptionPane.YES_NO_OPTION);
  		// 选择是之后，重建索引
  		if (confirm == JOptionPane.YES_OPTION) {
  			// Each selected row produces its own statement, so the selection {0, 2} sends two
  			// reindex statements. A failure is counted and the loop goes on with the next row.
  			for (int i = 0; i < selectedRows.length; i++){
  				// Reset on each pass so that the error log shows either this row's statement or
  				// null, never the previous row's SQL.
  				sql = null;
  				try {
  					// Builds a three-part schema.table.index name, with each part double-quoted
  					// separately; the index name is read from column 0 of the view row.
  					sql = "reindex " + Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+"."
  					+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString());
  					currentConn.execute(sql);
  					// 显示执行成功
  					Application.outputExecuteInfo("执行成功", sql);
  				} catch (SQLException e) { // 如果重建过程中出现异常
  					errCount++;
  					// 输出错误信息
  					Application.outputExecuteInfo(e.getMessage(), sql);
  					// 判断当前选中用户是否与数据库断开了连接
  					if (currentConn.getConnState() != 0) {
  						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
  					}
  				}
  			}
  		}
  		// 判断重建索引过程是否出现错误，出现错误弹出提示框
  		if (errCount != 0) {
  			// The summary dialog appears once after the loop if one or more statements failed;
  			// per-statement details have already gone to the execution-info output.
  			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！",
  					"提示", JOptionPane.INFORMATION_MESSAGE);
  		}
  	}
  	
  	//删除选中索引
  	private void deleteRealTableIndex(int[] selectedRows){
  		int confirm;
  		int errCount = 0;
  		String sql;
  		// 弹出删除索引的提示框
  		confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
  				"您确定要删除当前选中索引？", "提示",
  				JOptionPane.YES_NO_OPTION);
  		// 选择是之后，删除索引
  		if (confirm == JOptionPane.YES_OPTION) {
  			// Same per-row loop as the rebuild: one drop statement per selected row, with failures
  			// counted and logged without stopping the remaining drops.
  			for (int i = 0; i < selectedRows.length; i++){
  				sql = null;
  				try {
  					// The index is named by schema, table and index, each double-quoted; the name
  					// comes from the table's first column at the snapshot row.
  					sql = "drop index " + Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+"."
  					+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString());
  					currentConn.execute(sql);
  					// 显示执行成功
  					Application.outputExecuteInfo("执行成功", sql);
  				} catch (SQLException e) { // 如果删除过程中出现异常
  					errCount++;
  					// 输出错误信息
  					Application.outputExecuteInfo(e.getMessage(), sql);
  					// 判断当前选中用户是否与数据库断开了连接
  					if (currentConn.getConnState() != 0) {
  						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
  					}
  				}
  			}
  		}
  		// 判断删除索引过程是否出现错误，出现错误弹出提示框
  		if (errCount != 0) {
  			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！",
  					"提示", JOptionPane.INFORMATION_MESSAGE);
  		}
  	}
  	
  	//刷新对象树(刷新到当前层)
  	private void refresh(){
  		// Selecting the parent and then the original path makes the selection actually change
  		// twice, so tree selection listeners fire even though the final path is the same.
  		// Collapsing and then expanding repeats the same trick for expansion listeners.
  		// currentPath must be non-null, so something in the main tree has to be selected.
  		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
  		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
  	    Application.getMainObjectTree().setSelectionPath(currentPath);
  	    Application.getMainObjectTree().collapsePath(currentPath);
  	    Application.getMainObjectTree().expandPath(currentPath);
  	}
}
