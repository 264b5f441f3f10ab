/*
 * Builds a Swing panel that lists the tables of one schema in a JTable and offers a right-click
 * menu to drop the selected tables or reload the list. The constructor only lays out the
 * components, and load must run before the table has data. load fills the table from a SQL
 * template read from the application properties, with optional name and creation-time filter
 * clauses appended. load also stores the connection, database name, schema name and filter, so the
 * refresh menu item can repeat the same query. The mouse listener saves the selected rows before
 * the popup shows, and the delete action reads them. ObjTreePath is taken from the object tree's
 * selection when the panel is built, and it is used to disconnect that node whenever an SQL error
 * leaves a non-zero connection state.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JMenuItemStyle;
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
 * 虚表信息面板类。当左侧对象树中选中虚表节点时，主界面右侧显示该虚表信息面板
 */
public class VirtualTablePanel extends BasePanelAction {
	private static final long serialVersionUID = 1L;
	//面板布局
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	//面板风格
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_2 jTableStyle_2 = new JTableStyle_2();
	private JMenuItemStyle jMenuItemStyle = new JMenuItemStyle();
	/**
	 * 虚表的弹出菜单
	 */
	private JPopupMenu popupMenuBasicInformation = null;
	/**
	 * 菜单项：删除（选中项）
	 */
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	/**
	 * 菜单项：刷新
	 */
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	
	/**
	 * Rebuilt on every load: column holds the six header names, rowdata is one result row, and
	 * data holds all rows in query order.
	 */
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private CurrentTableModel currentTableModel;
	/**
	 * View row indices saved by the right-click handler just before the popup opens; the delete
	 * action uses them to read table names from column 0.
	 */
	private int[] selectedRows;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	/**
	 * Row 0 is the table-name condition and row 1 the creation-time condition; in each row, index
	 * 1 is the operator text and index 2 the value. Index 0 is not read here.
	 */
	private String[][] filter;
	/**
	 * Answer to the cascade question; it is kept as a field but only read inside deleteRealTable.
	 */
	private int dependConfirm;
	/**
	 * 获得当前选中虚表节点在左侧窗口定位的全路径，以便虚表节点被删除或者刷新时的下一步操作
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	/**
	 * 实例化虚表信息面板对象
	 */
	public VirtualTablePanel() {
		super();
		initialize();
	}
	/**
	 * 加载虚表信息面板对象所需数据
	 * @param currentConn 当前连接的数据库
	 * @param DBName 当前数据库
	 * @param schemaName 当前模式
	 * @param filter 筛选规则
	 */
	public void load(DBConnection currentConn, final String DBName,
			final String schemaName, final String[][] filter){
		labelDatabaseObject.setText("表");
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.filter = filter;
		
		// New vectors on each call, so a reload replaces the old rows instead of adding to them.
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		
		/* 读取当前模式下所有的虚表信息 */
		Object[] parameters = {
				Application.QuotaDatabaseObjectSin(schemaName) };
		// MessageFormat puts the quoted schema name into placeholder {0}. The appended clauses
		// start with "and" and use alias t, so the template must end inside a where clause over t.
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualTablePanel"));
		String sql= messageFormat.format(parameters);
		
		/* 判断筛选规则为空 */
		if (filter[0][1].equals("") || filter[0][2].equals("")) {
			
		} else {
			// An empty operator or value skips the name filter. 等于 compares through
			// QuotaDatabaseObjectSin, 包含 builds a like pattern, and any other operator builds not
			// like. For example, 包含 with value a'b gives " and t.table_name like '%a''b%'" because
			// single quotes are doubled.
			if (filter[0][1].equals("等于")) {
				sql += " and t.table_name="
						+ Application.QuotaDatabaseObjectSin((filter[0][2]));
			} else if (filter[0][1].equals("包含")) {
				sql += " and t.table_name like '%" + (filter[0][2].replace("'", "''")) + "%'";
			} else {
				sql += " and t.table_name not like '%" + (filter[0][2].replace("'", "''")) + "%'";
			}
		}/* end if (filter[0][1].equals("") || filter[0][2].equals("")) */
		
		// Creation-time filter: the six named operators map to =, <, <=, >, >= and between. Any
		// other non-empty operator is handled as not between.
		if (filter[1][1].equals("") || filter[1][2].equals("")) {

		} else {
			if (filter[1][1].equals("等于")) {
				sql+=" and t.create_time="
				+Application.QuotaDatabaseObjectSin(filter[1][2]);				
			} else if (filter[1][1].equals("小于")) {
				sql+=" and t.create_time<"
				+Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("小于等于")) {
				sql+=" and t.create_time<="
				+Application.QuotaDatabaseObjectSin(filter[1][2]);	
			} else if (filter[1][1].equals("大于")) {
				sql+=" and t.create_time>"
				+Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("大于等于")) {
				sql+=" and t.create_time>="
				+Application.QuotaDatabaseObjectSin(filter[1][2]);				
			} else if (filter[1][1].equals("介于")) {
				// The value is split at its first comma. For example, "a,b" becomes between quoted
				// a and quoted b, and each half is quoted by QuotaDatabaseObjectSin.
				sql+=" and t.create_time between "
				+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0,filter[1][2].indexOf(",")))
				+" and "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1,filter[1][2].length()));		
			} else {
				sql+=" and t.create_time not between "
				+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0,filter[1][2].indexOf(",")))
				+" and "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1,filter[1][2].length()));			
			}
		}/* end else */
		
		// Sorting by name keeps the row order stable, which matters because delete addresses rows
		// by their view index.
		sql += " order by t.table_name asc";
		
		try {
			// The result set gives the name in column 1, the owner in column 3, the creation time
			// in column 4 and the encryption flag in column 5. Database and schema come from the
			// arguments. This builds the same six-field order as the headers added below.
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));// 获得各虚表表名
				rowdata.add(DBName);
				rowdata.add(schemaName);
				rowdata.add(currentConn.getRs().getString(3));//获得各虚表所有属主
				// The creation time is shown as the toString of whatever object the driver
				// returns.
				rowdata.add(currentConn.getRs().getObject(4).toString());//获得各虚表创建时间
				rowdata.add(currentConn.getRs().getBoolean(5));//获得各虚表是否加密
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// On failure, the error is shown in a dialog and logged together with the SQL. Rows
			// read before the exception stay in data, and the result set is not closed on this
			// path.
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		
		// Headers and model are set even after an error, so the table still shows the six columns
		// with whatever rows were collected.
		column.add("表名");
		column.add("所属数据库");
		column.add("所属模式");
		column.add("属主");
		column.add("创建时间");
		column.add("是否加密");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		// Every column gets a preferred width of 124 except the last, which gets 122.
		for (int i = 0; i < column.size(); i++) {
			if (i == column.size() - 1) {
				jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(122);
			} else {
				jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(124);
			}
		}
	}
	/**
	 * 当前模式下存储虚表信息的表格模型
	 * @see com.pelvovex.client.manager.common.UneditableTableModel
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		/**
		 * Wraps the row and column vectors in the non-editable model from UneditableTableModel.
		 */
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		/**
		 * The column class is taken from the value in row 0, so JTable picks renderers by type:
		 * the Boolean in the last column is drawn as a check box. A null in row 0 makes the column
		 * String.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			return super.getValueAt(0, columnIndex).getClass();
		}
	}
	/**
	 * 初始化虚表信息面板（加载其中的各组件）
	 */
	private void initialize() {
		// 布局：该类中各个组件
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		// The panel is a single column of three rows. Only row 2, the basic-info area, has weight,
		// so it takes all extra space. Row 1 keeps a 5-pixel gap below it, and row 0 keeps its
		// preferred height.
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
		
		this.setName("VirtualTableInfor");
		// Initial size before any layout by the parent. The etched border and the panel style are
		// applied last.
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		//设置虚表信息面板风格
		jPanelStyle_2.setStyle(this);	
	}
	/**
	 * 获得虚表信息面板页眉
	 * @return 页眉面板
	 */
	private JPanel getJPanelHeader() {
		// Each getter builds its component once, on the first call, and returns the same instance
		// after that.
		if (jPaneHeader == null) {
			// 布局：页眉
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			// Icon and text label share grid cell 0,0. The 40-pixel left inset places the text to
			// the right of the icon, which has a 5-pixel inset.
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
			// 组件：页眉
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("database")))));
			// The text is set later by load, not here.
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			// 页眉
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
			// 设置页眉风格
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}
	/**
	 * 获得虚表信息面板页眉透明区
	 * @return 透明区面板
	 */
	private JPanel getJPanelLine() {
		// Fills its single cell with the shared scroll pane and draws a colored line border.
		if (jPanelLine == null) {
			// 布局：页眉透明区
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			// 透明区
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(
					29, 93, 156)));
			// 设置页眉透明区风格
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}
	/**
	 * 在虚表信息面板中得到基本信息面板区
	 * @return 基本信息面板区
	 */
	private JPanel getJPanelBasicInfor() {
		// Wraps the shared scroll pane in a panel that fills the weighted bottom row.
		if (jPanelBasicInfor == null) {
			// 布局：基本信息面板区
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			// 基本信息面板区
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			// 设置基本信息面板风格
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}
	/**
	 * 获得滚动窗格
	 * @return 滚动窗格
	 */
	private JScrollPane getJScrollPane() {
		// One scroll pane around the single JTable; both panel getters call this method.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			//设置为窗格显示区域
			jScrollPane.setViewportView(getJTable());
			//设置滚动窗格风格
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}
	/**
	 * 获得虚表信息面板基本信息面板区中的表格
	 * @return 显示当前模式下虚表信息的表格
	 */
	private JTable getJTable() {
		// The table is created once, with its style and the right-click handler.
		if (jTable == null) {
			jTable = new JTable();
			//设置表格风格
			jTableStyle_2.setStyle(jTable);
			jTable.addMouseListener(new java.awt.event.MouseAdapter() { 
				public void mouseReleased(java.awt.event.MouseEvent e) {
					
					//获得光标在表格中的坐标位置
					Point currentPoint = new Point(e.getX(), e.getY());
					// rowAtPoint and columnAtPoint return -1 when the release is outside any cell,
					// and then no menu appears.
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);

					if (currentRow == -1 || currentColumn == -1){
						return;
					}

					// Only the right button opens the menu. When more than one row is selected,
					// that selection is kept. Otherwise changeSelection with both flags false
					// replaces the selection with the clicked cell. Either way, selectedRows is
					// saved before the menu shows.
					if (e.getButton() == MouseEvent.BUTTON3) {
						/* 判断光标所在行是否选中 如果选中判断选中行的个数 用于限制右键（弹出菜单）*/
						if (jTable.getSelectedRowCount() > 1) {
							selectedRows = jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
						} else {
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
	/**
	 * 获得虚表弹出菜单
	 * @return 虚表弹出菜单
	 */
	private JPopupMenu getPopupMenuBasicInformation() {
		if (popupMenuBasicInformation == null) {
			popupMenuBasicInformation = new JPopupMenu();
			// Menu order is delete first, then refresh.
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}
	/**
	 * 获得菜单项（删除）
	 * @return 菜单项
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		if (menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中表");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit
					.getDefaultToolkit().getImage(Application.getResourcePath(
							Application.readIconValue("menu_delete")))));
			//设置菜单项风格
			jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);
			// 对当前菜单项添加选择事件
			menuItemBasicInformation_DeleteRow.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						// Drops the saved rows, then re-selects the tree node so the panel is
						// rebuilt from the tree.
						deleteRealTable(schemaName, selectedRows);
						refresh();
					}
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}
	/**
	 * 获得菜单项（刷新）
	 * @return 菜单项
	 */
	private JMenuItem getMenuItemBasicInformation_RefreshRow() {
		if (menuItemBasicInformation_RefreshRow == null) {
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font(
					"Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit
					.getDefaultToolkit().getImage(Application.getResourcePath(
							Application.readIconValue("refresh")))));
			//设置菜单项风格
			jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);
			// 对当前菜单项添加选择事件
			menuItemBasicInformation_RefreshRow.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						// Repeats the last query with the stored connection, names and filter.
						load(currentConn, DBName, schemaName, filter);
					}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	/**
	 * 执行删除操作
	 * @param schemaName 当前模式
	 * @param selectedRows 待删除操作虚表
	 */
	private void deleteRealTable(String schemaName, int[] selectedRows) {
		// sqlCascade starts empty. After the user agrees to a cascade once, every later drop in
		// the same loop also ends with " cascade".
		String sqlCascade = "";
		boolean dependFlag = true;
		String sql = null;
		int errCount = 0;
		// Nothing is dropped unless the user answers yes. The error summary below still runs, and
		// with no errors counted it shows nothing.
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), 
				"您确定要删除当前选中表？", "提示", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			// Each table name is read from column 0 of the view row. Schema and table are quoted
			// with QuotaDatabaseObjectDub and joined by a dot.
			for (int i = 0; i < selectedRows.length; i++) {
				try {
					sql = "drop table "
							+ Application.QuotaDatabaseObjectDub(schemaName)
							+ "."
							+ Application.QuotaDatabaseObjectDub(jTable
									.getValueAt(selectedRows[i], 0).toString())
							+ sqlCascade;
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					// Error code 5025 is treated as a dependency failure. Only the first such
					// failure asks the user, and dependFlag then turns false. A yes retries the
					// same drop with cascade. Later 5025 failures are counted without asking. The
					// first 5025 error, and a failed cascade retry, are logged but not counted.
					if (e.getErrorCode() == 5025) {
						if (dependFlag) {
							dependConfirm=JOptionPane.showConfirmDialog(Application
									.getMainFrame(),
									"删除的表上存在依赖关系，您确定要强制删除当前选中表？",
									"提示", JOptionPane.YES_NO_OPTION);
							if (dependConfirm == JOptionPane.YES_OPTION) {
								sqlCascade = " cascade";
								try {
									currentConn.execute(sql + sqlCascade);
									Application.outputExecuteInfo("执行成功", sql + sqlCascade);
								} catch (SQLException e1) {
									Application.outputExecuteInfo(e1.getMessage(), sql + sqlCascade);
								}
							} else {
								Application.outputExecuteInfo(e
										.getMessage(), sql);
							}
							dependFlag = false;
						} else {
							errCount++;
							Application.outputExecuteInfo(e
									.getMessage(), sql);
						}
					} else {
						errCount++;
						Application.outputExecuteInfo(e.getMessage(), sql);
					}
					// After any failed drop, a non-zero connection state disconnects the tree node
					// captured when the panel was built. The loop then continues with the next
					// row.
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}
		}/* end if (confirm == JOptionPane.YES_OPTION) */
		// The summary dialog appears only when errCount is above zero.
		if (errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"删除过程中存在错误，请查看\"错误信息\"！", "提示", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	/**
	 * 刷新操作
	 */
	private void refresh(){
		// Selecting the parent and then the same path again makes the tree report a selection
		// change for the node. Collapsing and re-expanding it lets expansion listeners run again
		// for its children.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);		
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
