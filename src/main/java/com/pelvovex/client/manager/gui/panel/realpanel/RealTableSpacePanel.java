/*
 * Shows one tablespace's properties and lets the user edit its datafiles in a Swing panel, then
 * applies the edits as alter tablespace statements. load looks the tablespace up by name, queries
 * its datafiles by the returned id, and fills a seven-column table. It snapshots every loaded row
 * into originalInfo and gives each a state entry in allRowState holding the row index, a
 * pending-delete flag and the changed-column list. Mouse, key and popup-menu handlers edit the
 * table and that state, and the status-column renderer rewrites the changed-column list whenever
 * it paints. On OK, open edits are committed, check validates each row and execute sends
 * statements row by row; load must have run before any handler or renderer reads originalInfo.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Editing panel for a single tablespace; every handler below relies on the state vectors that load
 * builds.
 */
public class RealTableSpacePanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	/**
	 * One style helper, applied in turn to this panel and to the sub panels that hold labels,
	 * fields and the table.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;

	private JLabel lblTableSpaceName = null;
	private JTextField txtTableSpaceName = null;
	private JLabel lblType = null;
	private JTextField txtType = null;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane1 = null;
	private JTextPane jTextPane = null;
	private JPanel jPanel1 = null;
	private JLabel lblBlockSize = null;
	private JTextField txtBlockSize = null;
	private JLabel jLabel = null;
	private JLabel lblUniformSize = null;
	private JTextField txtUniformSize = null;
	private JLabel jLabel1 = null;
	private JPanel jPanel2 = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JButton btnOk = null;
	
	/**
	 * Holds the statement most recently built; each query assigns it before running, so the catch
	 * blocks can log the error next to the statement that failed.
	 */
	private String sql;
	/**
	 * Read from column 1 of the tablespace lookup and passed as the only parameter of the datafile
	 * query.
	 */
	private int id;
	/**
	 * Row vectors backing the table model; each load replaces this vector, so a reload starts from
	 * an empty model instead of appending.
	 */
	private Vector<Vector<Object>> data;
	/**
	 * Scratch row reused by every builder; each builder assigns a fresh Vector before filling it,
	 * so rows already added to a model are not changed afterwards.
	 */
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;
	private JButton btnCellRenderer = null;
	private JComboBox comboPath = null;
	/**
	 * Snapshot of the rows as loaded. Its size is the boundary used everywhere: a row index below
	 * it is a loaded datafile, any index at or past it is a row added in this panel.
	 */
	private Vector<Vector<Object>> originalInfo;
	/**
	 * One entry per loaded row: element 0 the row index, element 1 a Boolean pending-delete flag,
	 * element 2 the changed columns as a comma list such as "1,3". Added rows have no entry here,
	 * which is why every access is guarded by the originalInfo boundary.
	 */
	private Vector<Vector<Object>> allRowState;
	/**
	 * Scratch entry used only while load builds allRowState.
	 */
	private Vector<Object> singleRowState;
	private JPopupMenu popupMenu_DataFile = null;
	private JMenuItem menuItem_InsertRow = null;
	private JMenuItem menuItem_DeleteRow = null;
	private JMenuItem menuItem_DisdeleteRow = null;
	
	/**
	 * Connection set by load. All queries share its result set, so each result is read in full and
	 * closed before the next query runs.
	 */
	private DBConnection currentConn;
	/**
	 * Set to false when the tablespace lookup finds no row; callers read it through getObj_exist
	 * after load.
	 */
	private boolean obj_exist = true;
	/**
	 * Tree path selected when the panel was built; execute refreshes this node, and the error
	 * paths disconnect it.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * The selection is captured before initialize builds the components, so later refreshes act on
	 * the node that was selected at construction, even if the tree selection changes afterwards.
	 */
	public RealTableSpacePanel(){
		super();
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	
	/**
	 * 加载页面信息
	 * @param currentConn
	 * @param tableSpaceName
	 */
	public void load(DBConnection currentConn, String tableSpaceName){
		// Reset so that a repeated load on the same panel starts from the assumption that the
		// tablespace exists.
		obj_exist = true;
		this.currentConn = currentConn;
		txtTableSpaceName.setText(tableSpaceName);//表空间名
		
		// The quoted tablespace name is substituted as {0} into a message pattern read from the
		// application properties.
		Object[] parameters = {Application.QuotaDatabaseObjectSin(tableSpaceName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.panel.realpanel.RealTableSpacePanel.tablespaceInfo"));//获取表空间的基本信息
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				// Result columns: 1 id, 2 block size in bytes shown as KB by integer division
				// (8192 becomes "8"), 3 uniform size shown unchanged, 4 type code, 5 comment.
				id = currentConn.getRs().getInt(1);
				txtBlockSize.setText(String.valueOf(currentConn.getRs().getInt(2) / 1024));//块大小
				txtUniformSize.setText(String.valueOf(currentConn.getRs().getInt(3)));//分配单元尺寸
				//表空间类型
				switch (currentConn.getRs().getInt(4)) {
				case 0: txtType.setText("数据表空间");
					break;
				case 1: txtType.setText("回滚表空间");
					break;
				case 2: txtType.setText("临时表空间");
					break;
				default: txtType.setText("数据表空间");
					break;
				}
				jTextPane.setText(currentConn.getRs().getString(5));//备注
				currentConn.closeRsAndStmt();
			}
			else{
				//表空间不存在
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此表空间", "提示", JOptionPane.INFORMATION_MESSAGE);
				// Moves the tree selection to the parent and collapses and re-expands it;
				// obj_exist is cleared so the caller can see the lookup found nothing, and the
				// datafile table is not built.
				refresh_parent();
				obj_exist = false;
				return;
			}
			
		}
		catch (SQLException e) {
			// Shows the error and logs it with its statement. A non-zero connection state
			// disconnects the node and ends load; with state 0 load continues to the datafile
			// query.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			
			if (currentConn.getConnState() != 0) {
				BaseNode node = (BaseNode)ObjTreePath.getLastPathComponent();
				node.disconnection(ObjTreePath);
				return;
			}
		}
		
		// Column names and rows are rebuilt for each load before the datafile query fills them.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		
		// The id from the first query becomes the {0} argument of the datafile pattern.
		parameters = new String[]{Integer.toString(id)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.panel.realpanel.RealTableSpacePanel.datafile"));//获取数据文件基本信息
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// Row columns: 1 full path, 2 current size in bytes, 3 step in bytes, 4 max size
				// in bytes, with -1 meaning no limit.
				String path = currentConn.getRs().getString(1);
				long current_size = currentConn.getRs().getLong(2);
				int step_size = currentConn.getRs().getInt(3);
				long max_size = currentConn.getRs().getLong(4);
				// The path must contain a '/' and a later '.'. For "/db/data/user01.dbf" the file
				// name cell becomes "user01" and the path cell "/DB/DATA", upper-cased.
				rowdata = new Vector<Object>();
				rowdata.add("");//添加"状态"列
				rowdata.add(path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));//添加"文件名"列
				rowdata.add(path.substring(0, path.lastIndexOf("/")).toUpperCase());//添加"数据库路径"列
				// Bytes become whole MB by integer division: 10485760 gives "10", and 1.5 MB gives
				// "1".
				rowdata.add(String.valueOf(current_size / 1024 / 1024));//添加"当前大小(MB)"列
				//添加"是否自增"/"步长(MB)"/"最大值(MB)"列
				if (max_size == -1 || current_size != max_size) {
					// A file counts as auto-extending when max size is -1 or differs from the
					// current size. Step and max are then shown in MB, with -1 shown as
					// "unlimited".
					rowdata.add(true);
					rowdata.add(String.valueOf(step_size / 1024 / 1024));
					rowdata.add(max_size == -1 ? "unlimited": String.valueOf(max_size / 1024 / 1024));
				}
				else {
					// Current size equal to max size, for example 100 MB and 100 MB, is shown as
					// fixed, with blank step and max cells.
					rowdata.add(false);
					rowdata.add("");
					rowdata.add("");
				}
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		}
		catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			
			if (currentConn.getConnState() != 0) {
				BaseNode node = (BaseNode)ObjTreePath.getLastPathComponent();
				node.disconnection(ObjTreePath);
			}
		}
		
		// Header order fixes the column indices used everywhere: 0 status, 1 file name, 2 path, 3
		// size MB, 4 autoextend, 5 step MB, 6 max MB.
		column.add("");
		column.add("文件名");
		column.add("数据库路径");
		column.add("当前大小(MB)");
		column.add("是否自增");
		column.add("步长(MB)");
		column.add("最大值(MB)");
		// Column classes come from row 0, so the Boolean in column 4 is drawn and edited as a
		// checkbox.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		
		//数据库路径下拉菜单
		getComboPath().removeAllItems();
		// The combo is emptied and refilled on each load; the leading blank item lets the path
		// cell be cleared, which check then reports.
		getComboPath().addItem("");
		// Each first-column value returned by this directory listing becomes one choice in the
		// path editor.
		sql = "show dir '/'";
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				getComboPath().addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		}
		catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			
			if (currentConn.getConnState() != 0) {
				BaseNode node = (BaseNode)ObjTreePath.getLastPathComponent();
				node.disconnection(ObjTreePath);
				return;
			}
		}
		
		//设置数据文件的列宽
		jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
		// Column widths in pixels; column 0, which only shows the state icon, is also made
		// non-resizable.
		jTable.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(108);
		jTable.getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(111);
		jTable.getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(108);
		jTable.getTableHeader().getColumnModel().getColumn(4).setPreferredWidth(108);
		jTable.getTableHeader().getColumnModel().getColumn(5).setPreferredWidth(108);
		jTable.getTableHeader().getColumnModel().getColumn(6).setPreferredWidth(108);
		jTable.getTableHeader().getColumnModel().getColumn(0).setResizable(false);
		
		// The status column is painted by CurrentCellRenderer using one shared button, so icon and
		// tooltip are reset for every cell it draws.
		jTable.getColumnModel().getColumn(0).setCellRenderer(new CurrentCellRenderer(getBtnCellRenderer()));
		
		//设置数据文件第'数据库路径'列的单元格编辑器
		jTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(getComboPath()));
		
		//初始化
		originalInfo = new Vector<Vector<Object>>();
		// The snapshot is taken after the model is set and before the trailing blank row is added.
		// That blank row therefore lands at index originalInfo.size() and counts as an added row,
		// not a loaded one.
		allRowState = new Vector<Vector<Object>>();
		for (int i = 0; i < jTable.getRowCount(); i++) {
			rowdata = new Vector<Object>();
			rowdata.add(jTable.getValueAt(i, 0));//'状态'
			rowdata.add(jTable.getValueAt(i, 1));//'文件名'
			rowdata.add(jTable.getValueAt(i, 2));//'数据库路径'
			rowdata.add(jTable.getValueAt(i, 3));//'当前大小(MB)'
			rowdata.add(jTable.getValueAt(i, 4));//'是否自增'
			rowdata.add(jTable.getValueAt(i, 5));//'步长(MB)'
			rowdata.add(jTable.getValueAt(i, 6));//'最大值(MB)'
			originalInfo.add(rowdata);
			
			singleRowState = new Vector<Object>();
			// Entry layout is index, pending-delete false, no changed columns; execute skips
			// loaded rows whose list is blank and that are not marked for deletion.
			singleRowState.add(i);//'行号'
			singleRowState.add(false);//'是否要删除'
			singleRowState.add("");//'有变化的单元格列'
			allRowState.add(singleRowState);
		}
		
		// Blank row values match the renderer's empty-row test exactly: empty strings, with false
		// in column 4. The row therefore shows no icon, and execute skips it because its file name
		// is empty.
		rowdata = new Vector<Object>();
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add(false);
		rowdata.add("");
		rowdata.add("");
		currentTableModel.insertRow(jTable.getRowCount(), rowdata);
	}
	
	/**
	 * False only after a load whose tablespace lookup returned no row.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	
	/**
	 * 刷新上一级节点
	 */
	private void refresh_parent(){
		// Needs a current tree selection; the parent of the selected node is selected, collapsed
		// and expanded again.
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	/**
	 * 自定义jtable模型
	 */
	private class CurrentTableModel extends EditableTableModel {
		private static final long serialVersionUID = 1L;

		//构造方法
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		//重写方法，设置各列的class
		public Class<?> getColumnClass(int columnIndex) {
			// The column type is taken from row 0, so the model needs at least one row; load's
			// trailing blank row provides it. A null in row 0 falls back to String.
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			}
			return super.getValueAt(0, columnIndex).getClass();
		}
		
		//重写方法，是否可编辑
		public boolean isCellEditable(int row, int column) {
			// Loaded rows marked for deletion are read-only in every column. The size guard lets
			// added rows, which have no state entry, through.
			if (row < allRowState.size() && Boolean.valueOf(allRowState.get(row).get(1).toString())) {//该行要删除
				return false;
			}
			// The status column only displays icons and is never edited.
			if (column == 0) {
				return false;
			}
			// With autoextend unticked, step and max are locked; ticking column 4 unlocks columns
			// 5 and 6 for that row.
			if (!Boolean.valueOf(jTable.getValueAt(row, 4).toString())) {//该行不允许自增
				if (column == 5 || column == 6) {
					return false;
				}
			}
			return true;
		}
		
	}
	
	/**
	 * 自定义cellRenderer
	 */
	private class CurrentCellRenderer implements TableCellRenderer {
		/**
		 * A single button is returned for every status cell, with its icon and tooltip set for
		 * each row as it is drawn.
		 */
		private JButton button = null;
		//构造方法
		private CurrentCellRenderer(JButton button) {
			// The button from getBtnCellRenderer, whose background colour marks the status column.
			this.button = button;
		}
		
		/**
		 * Painting also writes the changed-column list into allRowState for loaded rows. That list
		 * is therefore only as current as the last repaint of the row's status cell.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			// Added row: it shows no icon when every cell still holds its blank value, and the
			// insert icon once any cell is filled or autoextend is ticked.
			if (row >= originalInfo.size()){//新增的行
				if (jTable.getValueAt(row, 1).toString().equals("") &&
						jTable.getValueAt(row, 2).toString().equals("") &&
						jTable.getValueAt(row, 3).toString().equals("") &&
						!Boolean.valueOf(jTable.getValueAt(row, 4).toString()) &&
						jTable.getValueAt(row, 5).toString().equals("") &&
						jTable.getValueAt(row, 6).toString().equals("")){//空行
					button.setIcon(null);
					button.setToolTipText(null);
				}
				else {
					button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("table_baseinfo_insert")))));
					button.setToolTipText("新增");
				}
			}
			else {//原有的行
				// Loaded row with the pending-delete flag set: the delete icon, whatever its cells
				// hold.
				if (Boolean.valueOf(allRowState.get(row).get(1).toString())) {// 该行要删除
					button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("table_baseinfo_delete")))));
					button.setToolTipText("等待删除");
				}
				else {
					// Columns 1 to 6 are compared as strings, ignoring case, with the snapshot. A
					// changed file name and size give "1,3,", trimmed below to "1,3".
					String columnNum = "";// 有变化的单元格列
					for (int i = 1; i <= jTable.getColumnCount() - 1; i++) {
						if (!jTable.getValueAt(row, i).toString().equalsIgnoreCase(
								originalInfo.get(row).get(i).toString())) {
							columnNum += i;
							columnNum += ",";
						}
					}
					if (!columnNum.equals("")) {
						// Drops the trailing comma, so "1,3," becomes "1,3".
						columnNum = columnNum.substring(0, columnNum.lastIndexOf(","));
						button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
								Application.getResourcePath(Application.readIconValue("table_baseinfo_update")))));
						button.setToolTipText("修改");
						// The change list is replaced with remove and insert at index 2, so the
						// entry keeps exactly three elements.
						allRowState.get(row).remove(2);
						allRowState.get(row).insertElementAt(columnNum, 2);
					}
					else {
						// Unchanged row: no icon, and the list is reset to empty so execute issues
						// nothing for it.
						button.setIcon(null);
						button.setToolTipText(null);
						allRowState.get(row).remove(2);
						allRowState.get(row).insertElementAt(columnNum, 2);
					}
				}
			}
			
			return button;
		}
	}
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Two cells in one column: the tabbed pane at row 0 takes all extra space, and the OK
		// button sits right-aligned below it.
		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.anchor = GridBagConstraints.EAST;
		gridBagConstraints14.insets = new Insets(0, 0, 5, 5);
		gridBagConstraints14.gridy = 1;
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.gridx = 0;
		
		// Fixed initial size of 600 by 500; the grid bag layout lays out the two children inside
		// it.
		this.setName("RealTableSpace");
		this.setSize(600,500);
		this.setLayout(new GridBagLayout());
		
		this.add(getJTabbedPane(), gridBagConstraints);
		this.add(getBtnOk(), gridBagConstraints14);
		
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jTabbedPane
	 *
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		// Built once on first call; holds a single basic-info tab.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getJPanel(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		// Built once. Rows 0 to 2 pair labels with the name, type and comment fields, row 3 holds
		// the size group, and row 4 holds the datafile table, the only row with weighty 1, so it
		// takes the extra height.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridwidth = 2;
			gridBagConstraints8.insets = new Insets(0, 8, 8, 8);
			gridBagConstraints8.gridy = 4;
			
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.weighty = 0;
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.insets = new Insets(4, 8, 4, 8);
			gridBagConstraints7.gridy = 3;
			
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.weighty = 0;
			gridBagConstraints6.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints6.gridx = 1;
			
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints5.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints5.gridy = 2;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints4.gridx = 1;
			
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints3.gridy = 1;
			lblType = new JLabel();
			lblType.setText("表空间类型");
			lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			lblTableSpaceName = new JLabel();
			lblTableSpaceName.setText("表空间名");
			lblTableSpaceName.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(lblTableSpaceName, gridBagConstraints1);
			jPanel.add(getTxtTableSpaceName(), gridBagConstraints2);
			jPanel.add(lblType, gridBagConstraints3);
			jPanel.add(getTxtType(), gridBagConstraints4);
			jPanel.add(lblComment, gridBagConstraints5);
			jPanel.add(getJScrollPane1(), gridBagConstraints6);
			jPanel.add(getJPanel1(), gridBagConstraints7);
			jPanel.add(getJPanel2(), gridBagConstraints8);
			
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes txtTableSpaceName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTableSpaceName() {
		// Read-only; load is the only writer.
		if (txtTableSpaceName == null) {
			txtTableSpaceName = new JTextField();
			txtTableSpaceName.setEditable(false);
		}
		return txtTableSpaceName;
	}

	/**
	 * This method initializes txtType	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtType() {
		// Read-only; load writes the label that matches the type code.
		if (txtType == null) {
			txtType = new JTextField();
			txtType.setEditable(false);
		}
		return txtType;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		// Preferred and minimum height of 40 keep the comment row short, since that row has
		// weighty 0 and only the table row grows.
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextPane());
			jScrollPane1.setPreferredSize(new Dimension(40, 40));
			jScrollPane1.setMinimumSize(new Dimension(40, 40));
			jScrollPane1.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// Read-only comment display with a grey background; load writes column 5 of the lookup
			// here.
			jTextPane.setBackground(new Color(238, 238, 238));
			jTextPane.setEditable(false);
		}
		return jTextPane;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		// Size group: block size with a KB unit label, and uniform size with a block unit label,
		// each unit label in grid column 2.
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 2;
			gridBagConstraints11.insets = new Insets(6, 2, 10, 10);
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.gridy = 1;
			jLabel1 = new JLabel();
			jLabel1.setText("块");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints10.gridy = 1;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.insets = new Insets(6, 20, 10, 0);
			gridBagConstraints10.gridx = 1;
			
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.insets = new Insets(6, 10, 10, 0);
			gridBagConstraints9.gridy = 1;
			lblUniformSize = new JLabel();
			lblUniformSize.setText("分配单元尺度");
			lblUniformSize.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 2;
			gridBagConstraints8.insets = new Insets(0, 2, 0, 10);
			gridBagConstraints8.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("KB");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.insets = new Insets(0, 20, 0, 0);
			gridBagConstraints7.gridx = 1;
			
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridy = 0;
			lblBlockSize = new JLabel();
			lblBlockSize.setText("块大小");
			lblBlockSize.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "表空间大小", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel1.add(lblBlockSize, gridBagConstraints6);
			jPanel1.add(getTxtBlockSize(), gridBagConstraints7);
			jPanel1.add(jLabel, gridBagConstraints8);
			jPanel1.add(lblUniformSize, gridBagConstraints9);
			jPanel1.add(getTxtUniformSize(), gridBagConstraints10);
			jPanel1.add(jLabel1, gridBagConstraints11);
			
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes txtBlockSize	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtBlockSize() {
		if (txtBlockSize == null) {
			txtBlockSize = new JTextField();
			txtBlockSize.setEditable(false);
		}
		return txtBlockSize;
	}

	/**
	 * This method initializes txtUniformSize	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtUniformSize() {
		if (txtUniformSize == null) {
			txtUniformSize = new JTextField();
			txtUniformSize.setEditable(false);
		}
		return txtUniformSize;
	}

	/**
	 * This method initializes jPanel2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel2() {
		// Wraps the table's scroll pane in a titled border; the single cell fills both ways.
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.gridy = 0;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.weighty = 1.0;
			gridBagConstraints13.gridx = 0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.setBorder(BorderFactory.createTitledBorder(null, "数据文件", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel2.add(getJScrollPane(), gridBagConstraints13);
			
			jPanelStyle_2.setStyle(jPanel2);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		// Scroll pane holding the datafile table, styled by JScrollPaneStyle.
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
		// The table is created once, and its mouse and key listeners are attached here. Those
		// listeners read originalInfo and allRowState, which exist only after load.
		if (jTable == null) {
			jTable = new JTable();
			
			jTableStyle_3.setStyle(jTable);
			
			//添加鼠标事件
			jTable.addMouseListener(new MouseAdapter() {
				//按下鼠标：检测当前行的自增设置，直接改值
				@Override
				public void mousePressed(MouseEvent e) {
					// Uses the table's current selection rather than the click point; nothing
					// happens without a selected cell.
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					
					// Loaded rows get the same autoextend rules as added rows below, but only
					// while they are not marked for deletion.
					if (currentRow < originalInfo.size()) {// 选中的是现有行
						//是否自增=false，初始大小=空，改变焦点
						if (!Boolean.valueOf(allRowState.get(currentRow).get(1).toString())) {//该行不是要删除的行
							// Autoextend clicked while unticked and the size is empty: warn, then
							// move selection and editing to the size cell.
							if (currentColumn == 4 && jTable.getValueAt(currentRow, 3).toString().equals("") && !Boolean.valueOf(jTable.getValueAt(currentRow, 4).toString())) {
								JOptionPane.showMessageDialog(Application.getMainFrame(),
										"初始大小未设置", "警告", JOptionPane.WARNING_MESSAGE);
								jTable.changeSelection(currentRow, 3, false, false);
								jTable.editCellAt(currentRow, 3);
							}
						}
						//是否自增=true，步长和最大值置空
						if (!Boolean.valueOf(allRowState.get(currentRow).get(1).toString())) {//该行不是要删除的行
							// If column 4 now reads ticked, step and max are blanked. The rule
							// below fills defaults when it reads unticked and a size exists.
							if (currentColumn == 4 && Boolean.valueOf(jTable.getValueAt(currentRow, currentColumn).toString())) {
							    jTable.setValueAt("", currentRow, 5);
							    jTable.setValueAt("", currentRow, 6);
							}
						}
						//是否自增=false，初始大小=非空，步长=8M，最大值=unlimited
						if (!Boolean.valueOf(allRowState.get(currentRow).get(1).toString())) {//该行不是要删除的行
							// Unticked with a size present: step defaults to "8" and max to
							// "unlimited". These are the values execute and check then see.
							if (currentColumn == 4 && !Boolean.valueOf(jTable.getValueAt(currentRow, currentColumn).toString()) && !jTable.getValueAt(currentRow, 3).toString().equals("")) {
							    jTable.setValueAt("8", currentRow, 5);
							    jTable.setValueAt("unlimited", currentRow, 6);
							}
						}
					}
					else {// 选中的是新增的行
						//是否自增=false，初始大小=空，改变焦点
						if (currentColumn == 4 && jTable.getValueAt(currentRow, 3).toString().equals("") && !Boolean.valueOf(jTable.getValueAt(currentRow, 4).toString())) {
							// Added rows have no state entry, so the same three checks run with no
							// deletion test.
							JOptionPane.showMessageDialog(Application.getMainFrame(),
									"初始大小未设置", "警告", JOptionPane.WARNING_MESSAGE);
							jTable.changeSelection(currentRow, 3, false, false);
							jTable.editCellAt(currentRow, 3);
						}
						//是否自增=true，步长和最大值置空
						if (currentColumn == 4 && Boolean.valueOf(jTable.getValueAt(currentRow, currentColumn).toString())) {
						    // Column 4 reads ticked: step and max are cleared.
						    jTable.setValueAt("", currentRow, 5);
						    jTable.setValueAt("", currentRow, 6);
						}
						//是否自增=false，初始大小=非空，步长=8M，最大值=unlimited
						if (currentColumn == 4 && !Boolean.valueOf(jTable.getValueAt(currentRow, currentColumn).toString()) && !jTable.getValueAt(currentRow, 3).toString().equals("")) {
						    // Column 4 reads unticked with a size: step "8" and max "unlimited"
						    // are filled in.
						    jTable.setValueAt("8", currentRow, 5);
						    jTable.setValueAt("unlimited", currentRow, 6);
						}
					}
				}
				
				//释放按钮
				@Override
				public void mouseReleased(MouseEvent e) {
					// Works from the release point, so right-clicks on unselected rows are handled
					// too.
					Point currentPoint = new Point(e.getX(), e.getY());// 定义鼠标点击点
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					
					//新增空行
					//当选中的是最后一行，且焦点列在'文件名'列，在下面新增一空行
					if(currentRow == jTable.getRowCount() - 1 && currentColumn == 1){
						rowdata = new Vector<Object>();
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add(false);
						rowdata.add("");
						rowdata.add("");
						currentTableModel.insertRow(currentRow + 1,rowdata);//往表格数据模型中添加行数据
						jTable.changeSelection(currentRow, currentColumn, false, false);
					}
					
					//点击右键菜单：显示按钮事件
					if (e.getButton() == MouseEvent.BUTTON3) {// 点击右键
						// Several rows selected: insert is disabled; delete is disabled if any
						// selected loaded row is already pending deletion.
						if (jTable.getSelectedRowCount() > 1) {// 所选的行数大于1
							getMenuItem_InsertRow().setEnabled(false);
							
							int[] selectedRows = jTable.getSelectedRows();
							//判断删除按钮是否可用
							boolean isDeleteEnabled = true;
							for (int i = 0; i < selectedRows.length; i++) {
								if (selectedRows[i] < originalInfo.size()) {// 不超过原来的行数
									if (Boolean.valueOf(allRowState.get(selectedRows[i]).get(1).toString())) {// 该行要删除
										isDeleteEnabled = false;
										break;
									}
								}
							}
							if (!isDeleteEnabled) {
								getMenuItem_DeleteRow().setEnabled(false);
							}
							else {
								getMenuItem_DeleteRow().setEnabled(true);
							}
							//判断撤销删除按钮是否可用
							boolean isDisdeleteEnabled = true;
							// Undo-delete is enabled only when every selected row is a loaded row
							// marked for deletion; any added or unmarked row disables it.
							for (int i = 0; i < selectedRows.length; i++) {
								if ((selectedRows[i] < originalInfo.size() && !Boolean.valueOf(allRowState.get(selectedRows[i]).get(1).toString())) || 
										selectedRows[i] >= originalInfo.size()) {
									isDisdeleteEnabled = false;
									break;
								}
							}
							if (!isDisdeleteEnabled) {
								getMenuItem_DisdeleteRow().setEnabled(false);
							}
							else {
								getMenuItem_DisdeleteRow().setEnabled(true);
							}
							
							getPopupMenu_DataFile().show(e.getComponent(), e.getX(), e.getY());
						}
						else {// 所选的行数为1或0
							// Single row: the open edit is committed first, so the menu state and
							// later actions see the typed value.
							stopTableEditing();
							// Insert is offered only on added rows. Insertion never shifts a
							// loaded row's index, which keeps originalInfo and allRowState aligned
							// with the table.
							if (currentRow < originalInfo.size()) {
								getMenuItem_InsertRow().setEnabled(false);
							}
							else {
								getMenuItem_InsertRow().setEnabled(true);
							}
							// 判断选中的是否为要删除的行
							if (currentRow < originalInfo.size() && Boolean.valueOf(allRowState.get(currentRow).get(1).toString())) {// 该行要删除
								// A loaded row already pending deletion cannot be deleted again.
								getMenuItem_DeleteRow().setEnabled(false);
							}
							else {
								getMenuItem_DeleteRow().setEnabled(true);
							}
							//选中的是新增行，或是不要删除的原有行，则撤销删除不可用
							if ((currentRow < originalInfo.size() && !Boolean.valueOf(allRowState.get(currentRow).get(1).toString())) || 
									currentRow >= originalInfo.size()) {
								// Undo-delete is offered only for a loaded row marked for
								// deletion.
								getMenuItem_DisdeleteRow().setEnabled(false);
							}
							else {
								getMenuItem_DisdeleteRow().setEnabled(true);
							}
							
							// Selects the clicked cell, so the menu actions, which read the
							// selection, act on the row under the cursor.
							jTable.changeSelection(currentRow, currentColumn, false, false);
							
							getPopupMenu_DataFile().show(e.getComponent(), e.getX(), e.getY());
						}
					}
					
					//选中行为1，实现循环选择，不进入编辑状态
					if (jTable.getSelectedRowCount() == 1) {
						// Selection moves to a neighbour row and back, to row 1 when row 0 was
						// clicked and otherwise to the row above, leaving the clicked cell
						// selected without opening an editor.
						if (currentRow == 0){
							jTable.changeSelection(currentRow + 1, currentColumn, false, false);
							jTable.changeSelection(currentRow, currentColumn, false, false);
						}
						else {
							jTable.changeSelection(currentRow - 1, currentColumn, false, false);
							jTable.changeSelection(currentRow, currentColumn, false, false);
						}
					}
					
					//不能点击单元格的时候立刻编辑单元格
					if (jTable.isEditing()) {
						// If an editor opened anyway, the editing cell is reselected.
						jTable.changeSelection(jTable.getEditingRow(), jTable.getEditingColumn(), false, false);
					}
				}
			});
			
			//添加键盘事件
			jTable.addKeyListener(new KeyAdapter() {
				//释放按钮
				public void keyReleased(KeyEvent e) {
					// Same follow-up as mouse release, but driven by the selection after the key,
					// so arrowing into the last row's file-name cell also appends a blank row.
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					
					//新增空行
					//当选中的是最后一行，且焦点列在'文件名'列，在下面新增一空行
					if(currentRow == jTable.getRowCount() - 1 && currentColumn == 1){
						// Blank row with the same values as load's trailing row, so the renderer
						// and execute treat it as empty.
						rowdata = new Vector<Object>();
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add(false);
						rowdata.add("");
						rowdata.add("");
						currentTableModel.insertRow(currentRow + 1,rowdata);//往表格数据模型中添加行数据
						jTable.changeSelection(currentRow, currentColumn, false, false);
					}
					
					//选中行为1，实现循环选择，不进入编辑状态
					if (jTable.getSelectedRowCount() == 1) {
						// Same move-away-and-back reselection as the mouse handler: row 1 when on
						// row 0, otherwise the row above.
						if (currentRow == 0){
							jTable.changeSelection(currentRow + 1, currentColumn, false, false);
							jTable.changeSelection(currentRow, currentColumn, false, false);
						}
						else {
							jTable.changeSelection(currentRow - 1, currentColumn, false, false);
							jTable.changeSelection(currentRow, currentColumn, false, false);
						}
					}
					
					//不能点击单元格的时候立刻编辑单元格
					if (jTable.isEditing()) {
						// Reselects the editing cell if a key started an editor.
						jTable.changeSelection(jTable.getEditingRow(), jTable.getEditingColumn(), false, false);
					}
				}
				
				//按下按钮
				@Override
				public void keyPressed(KeyEvent e) {
					// Only the space bar on the autoextend column triggers the rules below; every
					// other key only gets the keyReleased handling.
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					
					// Loaded rows not marked for deletion follow the same three autoextend rules
					// as mouse presses.
					if (currentRow < originalInfo.size()) {//选中的是现有行
						//是否自增=false，初始大小=空，改变焦点
						if (!Boolean.valueOf(allRowState.get(currentRow).get(1).toString())) {//该行不是要删除的行
							// Space on an unticked autoextend cell with an empty size: warn and
							// move editing to the size cell.
							if (currentColumn == 4 && e.getKeyChar() == ' ' && jTable.getValueAt(currentRow, 3).toString().equals("") && !Boolean.valueOf(jTable.getValueAt(currentRow, 4).toString())) {
								JOptionPane.showMessageDialog(Application.getMainFrame(),
										"初始大小未设置", "警告", JOptionPane.WARNING_MESSAGE);
								jTable.changeSelection(currentRow, 3, false, false);
								jTable.editCellAt(currentRow, 3);
							}
						}
						//是否自增=true，步长和最大值置空
						if (!Boolean.valueOf(allRowState.get(currentRow).get(1).toString())) {//该行不是要删除的行
							// Column 4 reads ticked: step and max are cleared.
							if (currentColumn == 4 && e.getKeyChar() == ' ' && Boolean.valueOf(jTable.getValueAt(currentRow, currentColumn).toString())) {
							    jTable.setValueAt("", currentRow, 5);
							    jTable.setValueAt("", currentRow, 6);
							}
						}
						//是否自增=false，初始大小=非空，步长=8M，最大值=unlimited
						if (!Boolean.valueOf(allRowState.get(currentRow).get(1).toString())) {//该行不是要删除的行
							// Unticked with a size: step "8" and max "unlimited" are filled in.
							if (currentColumn == 4 && e.getKeyChar() == ' ' && !Boolean.valueOf(jTable.getValueAt(currentRow, currentColumn).toString()) && !jTable.getValueAt(currentRow, 3).toString().equals("")) {
							    jTable.setValueAt("8", currentRow, 5);
							    jTable.setValueAt("unlimited", currentRow, 6);
							}
						}
					}
					else {//选中的是新增的行
						//是否自增=false，初始大小=空，改变焦点
						if (currentColumn == 4 && e.getKeyChar() == ' ' && jTable.getValueAt(currentRow, 3).toString().equals("") && !Boolean.valueOf(jTable.getValueAt(currentRow, 4).toString())) {
							// Added rows skip the deletion test, since they have no state entry.
							JOptionPane.showMessageDialog(Application.getMainFrame(),
									"初始大小未设置", "警告", JOptionPane.WARNING_MESSAGE);
							jTable.changeSelection(currentRow, 3, false, false);
							jTable.editCellAt(currentRow, 3);
						}
						//是否自增=true，步长和最大值置空
						if (currentColumn == 4 && e.getKeyChar() == ' ' && Boolean.valueOf(jTable.getValueAt(currentRow, currentColumn).toString())) {
						    jTable.setValueAt("", currentRow, 5);
						    jTable.setValueAt("", currentRow, 6);
						}
						//是否自增=false，初始大小=非空，步长=8M，最大值=unlimited
						if (currentColumn == 4 && e.getKeyChar() == ' ' && !Boolean.valueOf(jTable.getValueAt(currentRow, currentColumn).toString()) && !jTable.getValueAt(currentRow, 3).toString().equals("")) {
						    jTable.setValueAt("8", currentRow, 5);
						    jTable.setValueAt("unlimited", currentRow, 6);
						}
					}
				}
			});
		}
		return jTable;
	}

	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			// Alt+O presses the button through the mnemonic.
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Order matters: confirm, commit the open editor, refresh the selected row's
					// change list, validate, then execute. A failed check or execute leaves the
					// tab open for correction.
					int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
							"您确定要修改此表空间？",
							"提示", JOptionPane.YES_NO_OPTION);
					if (confirm == JOptionPane.YES_OPTION) {
						stopTableEditing();
						avoidMiss();
						if (check()) {
							if (execute()) {
								JOptionPane.showMessageDialog(Application.getMainFrame(),
										"表空间修改成功", "提示", JOptionPane.INFORMATION_MESSAGE);
								// Closes the selected tab only if it is a RealTableSpacePanel. Its
								// index is removed from edit_tab_panel and the main tabbed pane
								// alike, which relies on both lists sharing indices; the
								// edit-window count drops by one.
								for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
									if (Application.getMainTabbedPane().getSelectedIndex() == i
											&& Application.getMainTabbedPane().getSelectedComponent() instanceof RealTableSpacePanel) {
										Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
										Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
										Application.count_editWindow--;
										break;
									}
								}
							}
						}
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * 停止jTable编辑
	 */
	private void stopTableEditing() {
		// Commits a value still held in the cell editor into the model. Without this, check and
		// execute would read the cell's old value.
		if (jTable.isEditing()) {
			jTable.getCellEditor().stopCellEditing();
		}
	}
	
	/**
	 * Wraps a name in double quotes, doubling any inner quote: ab"c becomes "ab""c".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
	
	/**
	 * Trims and normalises a numeric cell through BigDecimal: " 8 " gives "8" and "1E+2" gives
	 * "100". Text that is not a number becomes an SQLException, so execute's catch reports it like
	 * a database error.
	 */
	private static String sizeLiteral(String value) throws SQLException {
		try {
			return new BigDecimal(value.trim()).toPlainString();
		}
		catch (NumberFormatException e) {
			throw new SQLException("无效的数值: " + value);
		}
	}
	
	/**
	 * 意外修改避免
	 * 当改变焦点到其他单元格时，可能会使得allRowState改变的最后一项的情况
	 * 应该把allRowState改变到正常值
	 */
	private void avoidMiss(){
		// Repeats the renderer's comparison for the selected row only, because that row's list may
		// predate its last edit if its status cell has not been repainted.
		int currentRow = jTable.getSelectedRow();
		if (currentRow == -1) {
			return;
		}
		// Added rows have no state entry. A loaded row's list is overwritten only when some column
		// differs; a row that matches its snapshot keeps its previous list.
		if (currentRow < originalInfo.size()) {//该行不是新增行
			String columnNum = "";//有变化的单元格列
			for (int i = 1; i <= jTable.getColumnCount() - 1; i++) {
				if (!jTable.getValueAt(currentRow, i).toString().equalsIgnoreCase(originalInfo.get(currentRow).get(i).toString())) {
					columnNum += i;
					columnNum += ",";
				}
			}
			if (!columnNum.equals("")) {//有变化值
				// Trims the trailing comma, then replaces element 2 so the entry keeps three
				// elements.
				columnNum = columnNum.substring(0, columnNum.lastIndexOf(","));
				allRowState.get(currentRow).remove(2);
				allRowState.get(currentRow).insertElementAt(columnNum, 2);
			}
		}
	}
	
	/**
	 * 判断数据文件是否符合要求
	 * @return
	 */
	private boolean check(){
		//判断文件名是否为空，数据库路径是否为空，大小是否为空，是否自增字段否为空，步长是否为空，最大值是否为空
		for (int i = 0; i < jTable.getRowCount(); i++) {
			//文件名
			if (jTable.getValueAt(i, 1).toString().equals("")) {//文件名为空
				// A row with an empty file name passes only if every other cell is blank and
				// autoextend is unticked. Such rows are skipped by execute; otherwise the user is
				// sent to the file-name cell.
				if (!jTable.getValueAt(i, 2).toString().equals("") ||//数据库路径为非空
						!jTable.getValueAt(i, 3).toString().equals("") ||//大小为非空
						Boolean.valueOf(jTable.getValueAt(i, 4).toString()) ||//是否自增为true
						!jTable.getValueAt(i, 5).toString().equals("") ||//步长为非空
						!jTable.getValueAt(i, 6).toString().equals("")) {//最大值为非空
					JOptionPane.showMessageDialog(Application.getMainFrame(),
							"文件名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 1, false, false);
					jTable.editCellAt(i, 1);
					return false;
				}
			}
			else {//文件名非空
				// A named file needs a path; the blank first combo item can leave it empty.
				if (jTable.getValueAt(i, 2).toString().equals("")) {//数据库路径为空
					JOptionPane.showMessageDialog(Application.getMainFrame(),
							"数据库路径不能为空", "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 2, false, false);
					return false;
				}
			}
			
			//大小
			if (jTable.getValueAt(i, 3).toString().equals("") && Boolean.valueOf(jTable.getValueAt(i, 4).toString())) {//大小为空，是否自增为true
				// An empty size is rejected here only when autoextend is ticked; an unticked row
				// with an empty size passes this test.
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"初始大小未设置", "警告", JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(i, 3, false, false);
				jTable.editCellAt(i, 3);
				return false;
			}
			
			//是否自增，最大值，步长
			if (Boolean.valueOf(jTable.getValueAt(i, 4).toString()) && jTable.getValueAt(i, 5).toString().equals("")) {//是否自增为true，步长为空
				// Autoextend needs a step.
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"允许自增时，步长不能为空", "警告", JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(i, 5, false, false);
				jTable.editCellAt(i, 5);
				return false;
			}
			if (Boolean.valueOf(jTable.getValueAt(i, 4).toString()) && jTable.getValueAt(i, 6).toString().equals("")) {//是否自增为true，最大值为空
				// Autoextend needs a max, either a number or "unlimited".
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"允许自增时，最大值不能为空", "警告", JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(i, 6, false, false);
				jTable.editCellAt(i, 6);
				return false;
			}
			// A step or max without autoextend ticks column 4 and returns false, so the user sees
			// the change and presses OK again.
			if (!jTable.getValueAt(i, 5).toString().equals("") || !jTable.getValueAt(i, 6).toString().equals("")) {//步长或最大值不为空
				if (!Boolean.valueOf(jTable.getValueAt(i, 4).toString())) {//是否自增为false
					JOptionPane.showMessageDialog(Application.getMainFrame(),
							"指定了步长和最大值，应允许自增", "警告", JOptionPane.WARNING_MESSAGE);
					jTable.setValueAt(true, i, 4);
					jTable.changeSelection(i, 4, false, false);
					return false;
				}
			}
		}
		// Rows are checked top to bottom, and the first failing row stops the scan; true means
		// every row passed, pending-delete rows included.
		return true;
	}
	
	//执行操作
	private boolean execute(){
		// Sends one or more statements per row in table order and refreshes the tree node only
		// when all succeed. The first failure stops the loop; statements already sent are not
		// undone by this method.
		boolean execState = true;
		try {
			//执行，注意，先后顺序
			for (int i = 0; i < jTable.getRowCount(); i++) {
				// Loaded rows: a drop for rows marked for deletion, and renames or resizing for
				// rows with a non-empty change list.
				if (i < originalInfo.size()) {//不为新增的行
					if (Boolean.valueOf(allRowState.get(i).get(1).toString())) {//该行要删除
						// The file dropped is the one at the path and name recorded when the row
						// was loaded. These cells cannot be edited once the row is marked for deletion.
						sql = "alter tablespace " + quoteIdentifier(txtTableSpaceName.getText()) + " drop datafile "
								+ Application.QuotaDatabaseObjectSin(originalInfo.get(i).get(2).toString() + "/" + originalInfo.get(i).get(1).toString() + ".dbf");
						// Path "/DB/DATA" and name "USER01" drop the file "/DB/DATA/USER01.dbf";
						// the ".dbf" suffix is appended whatever extension the loaded path had.
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
					}
					else {//该行不要删除，有变化的单元格列定义在allRowState(i,2)中
						// The list is ascending, since it was built by scanning columns 1 to 6, so
						// renames for columns 1 and 2 come before any resizing in the same row.
						if (!allRowState.get(i).get(2).toString().equals("")) {//该行的列有变化的情况
							String[] columnNum = allRowState.get(i).get(2).toString().split(",");
							for (int j = 0; j < columnNum.length; j++) {
								//文件名变化（可能与数据库路径同时变化）
								if (Integer.parseInt(columnNum[j]) == 1) {
									// "1,2" needs only one rename from the old path and name to
									// the new ones, so index j skips the 2. With "1,2,3", j=0
									// renames, j becomes 1 and is stepped to 2, and then column 3
									// resizes.
									if (j + 1 < columnNum.length && Integer.parseInt(columnNum[j + 1]) == 2) {
										sql = "alter tablespace "
												+ quoteIdentifier(txtTableSpaceName.getText()) + " rename datafile "
												+ Application.QuotaDatabaseObjectSin(originalInfo.get(i).get(2).toString() + "/"
												+ originalInfo.get(i).get(1).toString() + ".dbf") + " to "
												+ Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2).toString() + "/"
												+ jTable.getValueAt(i, 1).toString() + ".dbf");
										j++;
									}
									else {
										// Only the name changed; the same old-to-new rename still
										// carries the unchanged path.
										sql = "alter tablespace "
												+ quoteIdentifier(txtTableSpaceName.getText()) + " rename datafile "
												+ Application.QuotaDatabaseObjectSin(originalInfo.get(i).get(2).toString() + "/"
												+ originalInfo.get(i).get(1).toString() + ".dbf") + " to "
												+ Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2).toString() + "/"
												+ jTable.getValueAt(i, 1).toString() + ".dbf");
									}
									// One rename statement is sent for column 1, whether or not
									// column 2 changed with it.
									currentConn.execute(sql);
									Application.outputExecuteInfo("执行成功", sql);
								}
								else {
									//數據庫路徑單獨變化
									if (Integer.parseInt(columnNum[j]) == 2) {// 数据库路径变化
										// Path alone changed; the old path and name are renamed to
										// the new path with the unchanged name.
										sql = "alter tablespace "
												+ quoteIdentifier(txtTableSpaceName.getText()) + " rename datafile "
												+ Application.QuotaDatabaseObjectSin(originalInfo.get(i).get(2).toString() + "/"
												+ originalInfo.get(i).get(1).toString() + ".dbf") + " to "
												+ Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2).toString() + "/"
												+ jTable.getValueAt(i, 1).toString() + ".dbf");
										currentConn.execute(sql);
										Application.outputExecuteInfo("执行成功", sql);
									}
									//大小或是否自增或步长或最大值變化
									if (Integer.parseInt(columnNum[j]) == 3 || Integer.parseInt(columnNum[j]) == 4 ||
											Integer.parseInt(columnNum[j]) == 5 || Integer.parseInt(columnNum[j]) == 6) {
										//只需要执行一次，不需要遍历下去
										if (Boolean.valueOf(jTable.getValueAt(i, 4).toString())) {//是否自增为true
											// Resizing addresses the file by its new path and
											// name, relying on any rename for this row having run
											// earlier in the loop. With size 100, step 8 and max
											// unlimited, the statement ends "size 100 m next 8 m
											// maxsize unlimited".
											sql = "alter tablespace " + quoteIdentifier(txtTableSpaceName.getText()) + " alter datafile " +
												Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2).toString() + "/" + jTable.getValueAt(i, 1).toString() + ".dbf") +
												" size " + sizeLiteral(jTable.getValueAt(i, 3).toString()) + " m next " + sizeLiteral(jTable.getValueAt(i, 5).toString()) + " m maxsize ";
											// "unlimited" in any case is appended exactly as
											// typed; any other max goes through sizeLiteral and
											// gets " m".
											if (jTable.getValueAt(i, 6).toString().equalsIgnoreCase("unlimited")) {
												sql += jTable.getValueAt(i, 6).toString();
											}
											else {
												sql += sizeLiteral(jTable.getValueAt(i, 6).toString()) + " m";
											}
										}
										else {//是否自增为false
											// Fixed-size file: only the size is sent, followed by
											// the auto extend off clause.
											sql = "alter tablespace " + quoteIdentifier(txtTableSpaceName.getText()) + " alter datafile " +
												Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2).toString() + "/" + jTable.getValueAt(i, 1).toString() + ".dbf") +
												" size " + sizeLiteral(jTable.getValueAt(i, 3).toString()) + " m auto extend off";
										}
										currentConn.execute(sql);
										Application.outputExecuteInfo("执行成功", sql);
										// One statement covers columns 3 to 6 together, so any
										// later entries in the list are skipped.
										break;
									}
								}
							}
						}
					}
				}
				else {//新增的行
					// Added rows with a file name become an add datafile statement. Blank rows,
					// which check allows only when fully empty, are skipped.
					if (!jTable.getValueAt(i, 1).toString().equals("")) {//如果是新增的空行，则不执行操作；否则
						sql = "alter tablespace " + quoteIdentifier(txtTableSpaceName.getText()) + " add datafile " +
							Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2).toString() + "/" + jTable.getValueAt(i, 1).toString() + ".dbf") +
							" size " + sizeLiteral(jTable.getValueAt(i, 3).toString()) + " m ";
						// Autoextend appends step and max using the same "unlimited" rule as
						// resizing.
						if (Boolean.valueOf(jTable.getValueAt(i, 4).toString())) {//是否自增为true
							sql += "next " + sizeLiteral(jTable.getValueAt(i, 5).toString()) + " m maxsize ";
							if (jTable.getValueAt(i, 6).toString().equalsIgnoreCase("unlimited")) {
								sql += jTable.getValueAt(i, 6).toString();
							}
							else {
								sql += sizeLiteral(jTable.getValueAt(i, 6).toString()) + " m";
							}
						}
						else {//是否自增为false
							// Added file without autoextend: the auto extend off clause is
							// appended instead of step and max.
							sql += "auto extend off";
						}
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
					}
				}
			}
			
			//刷新节点：刷新本身
			((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
		}
		catch (SQLException e) {
			// Covers database errors and sizeLiteral's number errors alike. The message is shown
			// and logged with the failing statement, and a non-zero connection state disconnects
			// the tree node.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			//测试连接是否可用
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			// False tells the OK handler to keep the tab open.
			execState = false;
		}
		return execState;
	}

	/**
	 * This method initializes btnCellRenderer	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCellRenderer() {
		// The shared renderer button, whose background marks the status column.
		if (btnCellRenderer == null) {
			btnCellRenderer = new JButton();
			btnCellRenderer.setBackground(new Color(228, 238, 252));
		}
		return btnCellRenderer;
	}

	/**
	 * This method initializes comboPath	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboPath() {
		// Used as the path column's editor; load fills its items.
		if (comboPath == null) {
			comboPath = new JComboBox();
			comboPath.setBackground(Color.white);
			comboPath.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboPath;
	}

	/**
	 * This method initializes popupMenu_DataFile	
	 * 	
	 * @return javax.swing.JPopupMenu	
	 */
	private JPopupMenu getPopupMenu_DataFile() {
		// Holds insert, delete and undo-delete; their enabled states are set by mouseReleased just
		// before each show.
		if (popupMenu_DataFile == null) {
			popupMenu_DataFile = new JPopupMenu();
			popupMenu_DataFile.add(getMenuItem_InsertRow());
			popupMenu_DataFile.add(getMenuItem_DeleteRow());
			popupMenu_DataFile.add(getMenuItem_DisdeleteRow());
		}
		return popupMenu_DataFile;
	}
	
	/**
	 * This method initializes menuItem_InsertRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getMenuItem_InsertRow() {
		if (menuItem_InsertRow == null) {
			menuItem_InsertRow = new JMenuItem();
			menuItem_InsertRow.setText("在此行前插入一行");
			menuItem_InsertRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItem_InsertRow.setBackground(Color.white);
			menuItem_InsertRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("toolbar_insert_unselect")))));
			
			//添加事件
			menuItem_InsertRow.addActionListener(new ActionListener(){
				// Inserts a blank row at the selected row, pushing it down. It is enabled only on
				// added rows, so loaded row indices do not move.
				public void actionPerformed(ActionEvent e) {
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					
					rowdata = new Vector<Object>();
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add(false);
					rowdata.add("");
					rowdata.add("");
					currentTableModel.insertRow(currentRow,rowdata);//往表格数据模型中添加行数据
					jTable.changeSelection(currentRow, currentColumn, false, false);
				}
			});
		}
		return menuItem_InsertRow;
	}
	
	/**
	 * This method initializes menuItem_DeleteRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getMenuItem_DeleteRow() {
		if (menuItem_DeleteRow == null) {
			menuItem_DeleteRow = new JMenuItem();
			menuItem_DeleteRow.setText("删除当前行");
			menuItem_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItem_DeleteRow.setBackground(Color.white);
			menuItem_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("toolbar_delete_unselect")))));
			
			//添加事件
			menuItem_DeleteRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Loaded rows are only flagged; added rows are removed from the model.
					int[] currentRows = jTable.getSelectedRows();
					int currentColumn = jTable.getSelectedColumn();
					
					// Records the first loaded row flagged in this pass, which is the highest
					// selected loaded index because the loop runs backwards.
					boolean isDeleteFirstOriginalRow = false;
					int firstOriginalRow = 0;
					// Runs from the last selected row to the first, so removing a row never shifts
					// the indices still to be visited.
					for (int i = currentRows.length - 1; i >= 0; i--) {
						if (currentRows[i] >= originalInfo.size()) {
							// Fewer than originalInfo.size() + 2 rows means this is the only added
							// row left; it is replaced by a blank row, so one added row always
							// remains. With 3 loaded rows and 4 rows in all, 4 < 5, so the row is
							// replaced.
							if (jTable.getRowCount() >= originalInfo.size() + 2) {
								currentTableModel.removeRow(currentRows[i]);
								jTable.changeSelection(currentRows[i], currentColumn, false, false);
							}
							else {
								currentTableModel.removeRow(currentRows[i]);
								rowdata = new Vector<Object>();
								rowdata.add("");
								rowdata.add("");
								rowdata.add("");
								rowdata.add("");
								rowdata.add(false);
								rowdata.add("");
								rowdata.add("");
								currentTableModel.insertRow(currentRows[i],rowdata);//往表格数据模型中添加行数据
								jTable.changeSelection(currentRows[i], currentColumn, false, false);
							}
						}
						else {
							// The pending-delete flag, element 1, is replaced with true; execute
							// later drops the file recorded in the snapshot.
							allRowState.get(currentRows[i]).remove(1);
							allRowState.get(currentRows[i]).insertElementAt(true, 1);
							
							if (!isDeleteFirstOriginalRow) {
								firstOriginalRow = currentRows[i];
								isDeleteFirstOriginalRow = true;
							}
							// Moves to a neighbour row and back so the flagged row ends selected,
							// using row 1 when the flagged row is row 0.
							if (firstOriginalRow == 0) {
								jTable.changeSelection(firstOriginalRow + 1, currentColumn, false, false);
								jTable.changeSelection(firstOriginalRow, currentColumn, false, false);
							}
							else {
								jTable.changeSelection(firstOriginalRow - 1, currentColumn, false, false);
								jTable.changeSelection(firstOriginalRow, currentColumn, false, false);
							}
						}
					}
				}
			});
		}
		return menuItem_DeleteRow;
	}
	
	/**
	 * This method initializes menuItem_DisdeleteRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getMenuItem_DisdeleteRow() {
		if (menuItem_DisdeleteRow == null) {
			menuItem_DisdeleteRow = new JMenuItem();
			menuItem_DisdeleteRow.setText("撤销删除");
			menuItem_DisdeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItem_DisdeleteRow.setBackground(Color.white);
			menuItem_DisdeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("toolbar_undelete_unselect")))));
			
			//添加事件
			menuItem_DisdeleteRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Clears the pending-delete flag for each selected row. The menu is enabled
					// only when every selected row is a flagged loaded row, so each index has a
					// state entry.
					int[] currentRows = jTable.getSelectedRows();
					int currentColumn = jTable.getSelectedColumn();
					
					for (int i = 0; i < currentRows.length; i++) {
						allRowState.get(currentRows[i]).remove(1);
						allRowState.get(currentRows[i]).insertElementAt(false, 1);
					}
					// Uses the last selected row for the same move-away-and-back reselection,
					// stepping to row 1 when that row is 0.
					if (currentRows[currentRows.length - 1] == 0) {
						jTable.changeSelection(currentRows[currentRows.length - 1] + 1, currentColumn, false, false);
						jTable.changeSelection(currentRows[currentRows.length - 1], currentColumn, false, false);
					}
					else {
						jTable.changeSelection(currentRows[currentRows.length - 1] - 1, currentColumn, false, false);
						jTable.changeSelection(currentRows[currentRows.length - 1], currentColumn, false, false);
					}
				}
			});
		}
		return menuItem_DisdeleteRow;
	}
}
