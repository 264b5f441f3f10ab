/*
 * Shows the package bodies of one schema in a table and lets the user drop, recompile or reload
 * the selected rows through a right-click menu. The constructor builds the header, scroll pane and
 * table through lazy getters. load must then be called with a connection, database name, schema
 * name and filter; it fills the table and keeps those values for the later menu actions. A
 * right-click stores the selected rows in selectedRows, which the delete and compile actions read.
 * Deleting is followed by refresh, which reselects and re-expands the current node of the main
 * object tree, while the refresh item just reruns load with the stored arguments.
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

/** 
 * 数据库子包体虚拟界面 - 右面板(包体内容)
 */
public class VirtualPackageBodyPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	
	private javax.swing.JScrollPane jScrollPane = null;
	
	private JTable jTable = null;
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	private JMenuItemStyle jMenuItemStyle = new JMenuItemStyle();
	
	private JPanel jPaneHeader = null;
	
	private JPanel jPanelLine = null;
	
	private JPanel jPanelBasicInfor = null;
	
	private JLabel labelImage = null;
	
	private JLabel labelDatabaseObject = null;
	
	/**
	 * Column headers for the table model; rebuilt as a new vector on every load call.
	 */
	private Vector<Object> column;
	
	/**
	 * Holds the row being built inside the result loop of load; a new vector is made for each
	 * result row.
	 */
	private Vector<Object> rowdata;
	
	/**
	 * All rows of the current model; replaced on each load call, so a reload never keeps stale
	 * rows.
	 */
	private Vector<Vector<Object>> data;
	
	private CurrentTableModel currentTableModel;

	private JPopupMenu popupMenuBasicInformation = null;
	
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	
	private JMenuItem menuItemBasicInformation_CompileRow = null;
	
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	
	/**选中行变量*/
	private int[] selectedRows;
	
	/**
	 * Set by load and reused by the compile, delete and refresh actions, so load must run before
	 * any menu item is used.
	 */
	private DBConnection currentConn;
	
	private String DBName;
	
	private String schemaName;
	
	/**
	 * Filter rows as passed to load: row 0 filters the package name and row 1 the creation time;
	 * index 1 of a row is the operator text and index 2 the value.
	 */
	private String[][] filter;
	
	/**
	 * Holds the user's answer to the force-delete prompt from the most recent delete run.
	 */
	private int dependConfirm;
	
	/**
	 * Taken from the tree selection when the instance is created and never updated; compile
	 * refreshes this node, and failures disconnect it.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath(); 
	
	/**
	 * This is the default constructor
	 */
	public VirtualPackageBodyPanel() {
		super();
		// initialize creates labelDatabaseObject and jTable through the getters, and load writes
		// to both, so construction must finish first.
		initialize();
	}
	
	/**装载信息*/
	public void load(DBConnection currentConn, String DBName, String schemaName, String[][] filter) {
		
		labelDatabaseObject.setText("包体");
		
		/**连接*/
		this.currentConn = currentConn;
		/**数据库名*/
		this.DBName = DBName;
		/**模式名*/
		this.schemaName = schemaName;
		
		this.filter = filter;
		
		data = new Vector<Vector<Object>>();
		
		column = new Vector<Object>();
		
		// 查询参数：模式名
		Object[] parameters = {
				Application.QuotaDatabaseObjectSin(schemaName)
		};

		// 从属性文件取得查询语句
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().
				getProperty("gui.panel.virtualPanel.VirtualPackageBodyPanel"));

		String sql = messageFormat.format(parameters);
		
		// 有包名过滤
		if(!filter[0][1].equals("") && !filter[0][2].equals("")) {
			if(filter[0][1].equals("等于")) {
				sql = sql + " and p.pack_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
			}
			else if(filter[0][1].equals("包含")) {
				// Single quotes are doubled so the value stays inside the literal, e.g. O'K
				// becomes '%O''K%'.
				sql = sql + " and p.pack_name like '%" + filter[0][2].replace("'", "''") + "%'";
			}
			else {
				sql = sql + " and p.pack_name not like '%" + filter[0][2].replace("'", "''") + "%'";
			}
		}
		
		// 有创建时间过滤
		if(!filter[1][1].equals("") && !filter[1][2].equals("")) {
			
			if(filter[1][1].equals("等于")) {
				sql = sql + " and p.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			}
			else if (filter[1][1].equals("小于")) {
				sql = sql + " and p.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			}
			else if (filter[1][1].equals("小于等于")) {
				sql = sql + " and p.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			}
			else if (filter[1][1].equals("大于")) {
				sql = sql + " and p.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			}
			else if (filter[1][1].equals("大于等于")) {
				sql = sql + " and p.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			}
			else if (filter[1][1].equals("介于")) {
				// For between, the value is split at its first comma. For "A,B" the lower bound is
				// "A" and the upper bound is "B", each passed through QuotaDatabaseObjectSin.
				sql = sql + " and p.create_time between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) +
						  " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}
			else {
				sql = sql + " and p.create_time not between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) +
				  " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}
		}

		// 默认按包名升序
		sql = sql + " order by p.pack_name asc";
		
		// sql is declared outside the try so the catch block can log the statement that failed.
		try {
			currentConn.query(sql);
			
			while(currentConn.getRs().next()) {
				// Each result row becomes six cells: name, the DBName and schemaName arguments,
				// owner, invalid flag and creation time. The flag inverts result column 3: null
				// gives false, true gives false and false gives true.
				rowdata = new Vector<Object>();
				/**0:包名*/
				rowdata.add(currentConn.getRs().getString(1));
				/**1:所属数据库*/
				rowdata.add(DBName);
				/**2:所属模式*/
				rowdata.add(schemaName);
				/**3:属主*/
				rowdata.add(currentConn.getRs().getString(2));
				/**4:是否失效*/
				rowdata.add(currentConn.getRs().getObject(3) == null ? false : (currentConn.getRs().getBoolean(3) ? false : true));
				/**5:创建时间*/
				rowdata.add(currentConn.getRs().getString(4));

				data.add(rowdata);
			}
			
			currentConn.closeRsAndStmt();
			
		}
		catch(SQLException e) {
			// On failure the error is shown and logged, and a non-zero connection state
			// disconnects the tree node. The table still gets a model holding the rows read so
			// far.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath); // 连接状态异常维护
			}
		}
		
		// Headers are added after the query, whatever its outcome, so the model always has six
		// columns.
		column.add("包体名");
		column.add("所属数据库");
		column.add("所属模式");
		column.add("属主");
		column.add("是否失效");
		column.add("创建时间");
		
		currentTableModel = new CurrentTableModel(data, column);
		
		// Swapping in a new model replaces the whole table content on each load.
		jTable.setModel(currentTableModel);
		
	}
	
	/**
	 * Extends UneditableTableModel so that each column reports the runtime class of its first-row
	 * value.
	 */
	private class CurrentTableModel extends UneditableTableModel
	{

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		/**
		 * 重写表格modle的getColumnClass函数，根据其中的个元素的类型动态的返回每列的类型，如Boolean，String，Double
		 */
		public Class<?> getColumnClass(int columnIndex) {
			// Row 0 decides the type. The invalid-flag column holds Boolean, so JTable's default
			// renderer draws it as a check box; a null first cell falls back to String.
			if (getValueAt(0, columnIndex) == null) {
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
		
		//定义包信息区位于中部并拉大显示
		GridBagConstraints constraintsBasicInfor = new GridBagConstraints();
		// The table area in row 2 gets weighty 1 and so takes all spare vertical space. The header
		// and line rows have no vertical weight and keep their preferred height.
		constraintsBasicInfor.fill = GridBagConstraints.BOTH;
		constraintsBasicInfor.gridy = 2;
		constraintsBasicInfor.weightx = 1.0;
		constraintsBasicInfor.weighty = 1;
		constraintsBasicInfor.gridx = 0;
		
		GridBagConstraints constraintsLine = new GridBagConstraints();
		constraintsLine.fill = GridBagConstraints.BOTH;
		constraintsLine.gridy = 1;
		constraintsLine.insets = new Insets(0,0,5,0);
		constraintsLine.gridx = 0;

		GridBagConstraints constraintsHeader = new GridBagConstraints();
		constraintsHeader.fill = GridBagConstraints.BOTH;
		constraintsHeader.gridy = 0;
		constraintsHeader.gridx = 0;
		
		this.setName("VirtualPackageBodyInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), constraintsHeader);
		this.add(getJPanelLine(), constraintsLine);
		this.add(getJPanelBasicInfor(), constraintsBasicInfor);
		
		this.setBorder(BorderFactory.createEtchedBorder());
		
		// The panel style is applied after the children are added.
		jPanelStyle_2.setStyle(this);
		
	}

	/**
	 * This method initializes jPaneHeader	
	 * 
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			GridBagConstraints constraintsLabelDatabaseObject = new GridBagConstraints();
			constraintsLabelDatabaseObject.fill = GridBagConstraints.BOTH;
			// Image and text label share cell 0,0. The 40-pixel left inset places the text to the
			// right of the icon, which has only a 5-pixel inset.
			constraintsLabelDatabaseObject.insets = new Insets(10,40,0,0);
			constraintsLabelDatabaseObject.gridy = 0;
			constraintsLabelDatabaseObject.gridx = 0;

			GridBagConstraints constraintsLabelImage = new GridBagConstraints();
			constraintsLabelImage.fill = GridBagConstraints.BOTH;
			constraintsLabelImage.gridy = 0;
			constraintsLabelImage.weightx = 1.0;
			constraintsLabelImage.weighty = 1.0;
			constraintsLabelImage.insets = new Insets(10,5,0,0);
			constraintsLabelImage.gridx = 0;

			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			// The icon path is read through Application.readIconValue with key "database" and
			// resolved by getResourcePath.
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
			
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, constraintsLabelImage);
			jPaneHeader.add(labelDatabaseObject, constraintsLabelDatabaseObject);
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
			gridBagConstraints.weighty = 1;
			gridBagConstraints.gridx = 0;
			
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			// getJScrollPane returns the same single scroll pane on every call.
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			// A line border in RGB 29,93,156 outlines this row.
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
			gridBagConstraints.weighty = 1;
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
			// The table is created here on first use, inside the scroll pane's viewport.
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
			// Reacts on release, so the selection made by the press is already in place when the
			// popup opens.
			jTable.addMouseListener(new MouseAdapter() {   
				public void mouseReleased(MouseEvent e) {
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					
					// Releases outside any row or column, such as in the empty area below the last
					// row, are ignored.
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					
					// 鼠标右击事件
					if (e.getButton() == MouseEvent.BUTTON3) {
						// With zero or one row selected, the clicked cell becomes the selection.
						// With several rows selected, the multi-selection is kept so the menu acts
						// on all of them.
						if (jTable.getSelectedRowCount() <= 1) {
							jTable.changeSelection(currentRow, currentColumn, false, false);
						}
						// Captured here because the menu actions run later and read this field
						// rather than the live selection.
						selectedRows=jTable.getSelectedRows();
						getPopupMenuBasicInformation().show(e.getComponent(),e.getX(), e.getY()); 		
					}
				}

			});
		}
		return jTable;
	}

	/**
	 * 数据库包体信息页对象右击事件 - 弹出菜单
	 * @return javax.swing.JPopupMenu
	 */
	private JPopupMenu getPopupMenuBasicInformation() {
		if(popupMenuBasicInformation == null) {
			popupMenuBasicInformation = new JPopupMenu();
			// Menu order is delete, compile, refresh.
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_CompileRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}
	
	/**
	 * 数据库包体信息页对象右击事件 菜单1 - 删除选中包体
	 * @return
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		
		if(menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中包");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					// The tree refresh runs after the delete whatever the delete outcome, so the
					// table is rebuilt through the tree selection.
					deleteRealPackageBody(schemaName, selectedRows);
					refresh();
				}
			});
		}
		return menuItemBasicInformation_DeleteRow;
		
	}
	
	/**
	 * 数据库包体信息页对象右击事件 - 菜单2： 编译
	 * @return
	 */
	private JMenuItem getMenuItemBasicInformation_CompileRow() {
		
		if(menuItemBasicInformation_CompileRow == null) {
			menuItemBasicInformation_CompileRow = new JMenuItem();
			menuItemBasicInformation_CompileRow.setText("编译");
			menuItemBasicInformation_CompileRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_CompileRow.setBackground(Color.white);
			jMenuItemStyle.setStyle(menuItemBasicInformation_CompileRow);
			menuItemBasicInformation_CompileRow.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					// Each selected row is compiled on its own; a failure on one row does not stop
					// the rest.
					for(int i=0;i<selectedRows.length;i++){
						String sql = null;
						try {
							// The schema comes from table column 2 and the package name from
							// column 0, both passed through QuotaDatabaseObjectDub.
							sql = "alter package " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 2).toString()) + "." + 
								  Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString()) + " recompile";

							if (sql != null) {
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
							}
							
							((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath); 
						}
						catch(SQLException e1) {
							// The error is shown and logged, and a non-zero connection state
							// disconnects the node captured in ObjTreePath.
							JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e1.getMessage(), sql);
							if (currentConn.getConnState() != 0) {
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath); // 连接状态异常维护
							}
						}
					}
				}
			});	
		}
		return menuItemBasicInformation_CompileRow;
	}
	
	/**
	 * 数据库包体信息页对象右击事件 - 菜单3 刷新
	 * @return
	 */
	private JMenuItem getMenuItemBasicInformation_RefreshRow() {
		
		if(menuItemBasicInformation_RefreshRow == null) {
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
			jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					// Reruns load with the stored connection, names and filter, so the current
					// filter stays in force.
					load(currentConn, DBName, schemaName, filter);
				}
			});	
		}
		return menuItemBasicInformation_RefreshRow;
		
	}
	
	/**
	 * 删除实体包体
	 * @param schemaName
	 * @param selectedRows
	 */
	private void deleteRealPackageBody(String schemaName,int[] selectedRows){
		
		// Counts failed rows; a final summary dialog is shown only if it is non-zero.
		int errCount=0;
		
		// Empty until the user accepts a forced delete; after that every later drop in this run
		// ends with " cascade".
		String sqlCascade = "";
		
		// Ensures the force-delete question is asked at most once per run.
		boolean dependFlag = true;
		
		// The first dialog confirms the delete for all selected rows at once.
		int confirm=JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中包？", "提示",JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes deletes nothing.
		if(confirm==JOptionPane.YES_OPTION){
			for(int i=0;i<selectedRows.length;i++){
				String sql = null;
				try {
					// The schema comes from the schemaName argument, not from the table, and the
					// package name from column 0.
					sql = "drop package " + Application.QuotaDatabaseObjectDub(schemaName) + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt
							(selectedRows[i], 0).toString()) + sqlCascade;
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}
				catch(SQLException e) {
					// Error code 8001 is the one answered with the force-delete prompt; any other
					// code is counted as an error and logged.
					if(e.getErrorCode() == 8001) {
						if(dependFlag) {
							dependConfirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "删除的包上存在依赖关系，您确定要强制删除当前选中包？", "提示", 
									JOptionPane.YES_NO_OPTION);
							if(dependConfirm == JOptionPane.YES_OPTION) {
								// Set before the retry so the retried row and all following rows
								// use the cascade form.
								sqlCascade = " cascade";
								try {
									currentConn.execute(sql + sqlCascade);
									Application.outputExecuteInfo("执行成功", sql + sqlCascade);
								}
								catch(SQLException e1) {
									Application.outputExecuteInfo(e1.getMessage(), sql + sqlCascade);
								}
							}
							else {
								Application.outputExecuteInfo(e.getMessage(), sql);
							}
							// Cleared whether the user agreed or not. Any later 8001 error in this
							// run is counted and logged without asking again.
							dependFlag = false;
						}
						else {
							errCount ++ ;
							Application.outputExecuteInfo(e.getMessage(), sql);
						}
					}
					else {
						errCount ++ ;
						Application.outputExecuteInfo(e.getMessage(), sql);
					}
					// Checked after every failure, so a broken connection disconnects the node
					// even while other rows are still being processed.
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath); // 连接状态异常维护
					}
				}
			}
		}
		
		// Shown once after the loop rather than per row; details are only in the execution output.
		if(errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),"删除过程中存在错误，请查看\"错误信息\"！","提示",JOptionPane.INFORMATION_MESSAGE);
		}
		
	}
	
	/**刷新*/
	private void refresh(){
		
		// Moving the selection to the parent and back makes the tree report a selection change for
		// the current path again.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath(); 
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		
		// Collapsing and re-expanding the same path makes the tree show the node's children again.
		Application.getMainObjectTree().collapsePath(currentPath);	
		Application.getMainObjectTree().expandPath(currentPath);
		
	}
}
