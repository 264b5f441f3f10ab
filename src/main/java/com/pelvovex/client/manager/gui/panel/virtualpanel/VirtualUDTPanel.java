/*
 * Shows the user-defined data types of one schema in a read-only table and offers a right-click
 * menu to drop, recompile or reload them. The constructor builds the layout through lazy getters,
 * but the table gets no model, and the menu actions get no connection, until load is called. load
 * fills a SQL template from the properties with the quoted schema name, reads four result columns
 * per row and adds the database and schema names. The popup stores the selected row indexes in
 * selectedRows, which the delete and compile actions read. On SQL failures with a nonzero
 * connection state, the tree node captured at construction is disconnected.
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

public class VirtualUDTPanel extends BasePanelAction {
	private static final long serialVersionUID = 1L;
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JMenuItemStyle jMenuItemStyle = new JMenuItemStyle();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	
	/**
	 * Rebuilt on every load, so a reload replaces the rows instead of appending to them.
	 */
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private CurrentTableModel currentTableModel;
	
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_CompileRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	
	/**
	 * View row indexes captured on each right-click before the popup is shown, so the menu actions
	 * always run after it is set and act on that snapshot.
	 */
	private int [] selectedRows;
	
	/**
	 * Set by load and reused by the menu actions, including the refresh item, which calls load
	 * again with these same values.
	 */
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	
	/**
	 * Evaluated when the panel is constructed, not when an action runs, so disconnection and node
	 * refresh always target the tree path selected at creation time.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	public VirtualUDTPanel(){
		initialize();
	}

	@SuppressWarnings("serial")
	private class CurrentTableModel extends UneditableTableModel{
		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column){
			super(data,column);
		}
		
		@SuppressWarnings({"unchecked","rawtypes"})
		public Class<?> getColumnClass(int columnIndex){
			// A null cell in the first row maps the column to String instead of failing on
			// getClass.
			if (getValueAt(0, columnIndex) == null){
				return "<null>".getClass();
			}
			// For example, the fifth column holds Boolean values, so JTable's default renderer
			// draws it as a check box.
			return super.getValueAt(0, columnIndex).getClass();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void load(DBConnection currentConn,String DBName,String schemaName) {
		// Header title is set on every load, since the label is created empty in getJPanelHeader.
		labelDatabaseObject.setText("自定义数据类型");
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		
		// The quoted schema name fills placeholder {0} of the template stored under this class's
		// property key.
		Object []parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualUDTPanel"));
		String sql = messageFormat.format(parameters);
		
		try{
			currentConn.query(sql);
			
			// Each result row becomes six values in the same order as the six headers added below:
			// result columns 1 and 2, then the database and schema names in between, then columns
			// 3 and 4.
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(DBName);
				rowdata.add(schemaName);
				rowdata.add(currentConn.getRs().getString(2));
				// A null result value shows as false; otherwise the stored boolean is inverted, so
				// a stored true displays as false and a stored false as true.
				rowdata.add(currentConn.getRs().getObject(3)==null?false:!currentConn.getRs().getBoolean(3));
				rowdata.add(currentConn.getRs().getString(4));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		}catch(SQLException e){
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0){
				BaseNode selectedNode = (BaseNode)ObjTreePath.getLastPathComponent();
				selectedNode.disconnection(ObjTreePath);
			}
		}
		
		// Headers are added after the query so that even a failed query leaves a table with the
		// right column names.
		column.add("数据类型名");
		column.add("所属数据库");
		column.add("所属模式");
		column.add("属主");
		column.add("是否失效");
		column.add("创建时间");
		
		// A new model is installed on each load, replacing the previous one wholesale.
		currentTableModel = new CurrentTableModel(data,column);
		jTable.setModel(currentTableModel);
	}

	/**
	 * Stacks three rows in one grid column: the header at row 0, the line panel at row 1 with a
	 * 5-pixel bottom gap, and the content panel at row 2, which takes all extra space through its
	 * 1.0 weights.
	 */
	private void initialize() {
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
		this.setName("VirtualUDTInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * Both labels share grid cell (0,0); the title's 40-pixel left inset places it beside the
	 * icon.
	 */
	private JPanel getJPanelHeader() {
		if(jPaneHeader == null){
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
			jPanelStyle_2.setStyle(jPaneHeader);
		}	
		return jPaneHeader;
	}

	/**
	 * Adds the shared scroll pane with a blue line border around it.
	 */
	private JPanel getJPanelLine() {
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
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * A Swing component has only one parent, so adding the shared scroll pane here moves it out of
	 * the line panel that initialize built first; the table therefore shows in this panel.
	 */
	private JPanel getJPanelBasicInfor() {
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
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	private JScrollPane getJScrollPane() {
		if(jScrollPane == null){
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * The mouse listener only reacts to right-button releases over a cell; clicks outside any row
	 * or column are ignored.
	 */
	private JTable getJTable() {
		if(jTable == null){
			jTable = new JTable();
			jTableStyle_1.setStyle(jTable);
			jTable.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e){
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);

					if (currentRow == -1 || currentColumn == -1){
						return;
					}				
					if (e.getButton() == MouseEvent.BUTTON3){
						// With zero or one row selected, the selection moves to the clicked cell;
						// a multi-row selection is kept so the actions apply to every selected
						// row.
						if (jTable.getSelectedRowCount() <= 1) {
							jTable.changeSelection(currentRow, currentColumn, false, false);
						}	
						selectedRows = jTable.getSelectedRows();
						getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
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

	/**
	 * Deletes the selected types, then re-selects the tree path so the object tree is reloaded.
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		if (menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中自定义数据类型");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					deleteRealUDT(schemaName,selectedRows);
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
			menuItemBasicInformation_CompileRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Each selected row is recompiled on its own, so one failure shows a dialog
					// and the loop continues with the next row.
					for (int i=0; i<selectedRows.length; i++){
						String sql = null;
						try{
							// Schema and type name come from table columns 2 and 0, both
							// double-quoted; for example, row values "S1" and "T1" give: alter
							// type "S1"."T1" recompile, with the quote form given by
							// QuotaDatabaseObjectDub.
							sql = "alter type "+ Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i],2).toString())+ "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i],0).toString())+" recompile";
							if (sql != null){
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
							}
							// The tree node is refreshed after every successful recompile, not
							// just once at the end.
							BaseNode selectedNode = (BaseNode)ObjTreePath.getLastPathComponent();
							selectedNode.refresh(ObjTreePath);
						}catch(SQLException e2){
							JOptionPane.showMessageDialog(Application.getMainFrame(), e2.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e2.getMessage(), sql);
							if (currentConn.getConnState() != 0){
								BaseNode selectedNode = (BaseNode)ObjTreePath.getLastPathComponent();
								selectedNode.disconnection(ObjTreePath);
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
			jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Reloads only the table from the database, leaving the tree as it is.
					load(currentConn,DBName,schemaName);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	
	/**
	 * Drops each selected type after one confirmation. Errors are counted and logged per row, and
	 * one summary dialog is shown at the end. Declining the dialog leaves errCount at 0, so
	 * nothing is shown.
	 */
	private void deleteRealUDT(String schemaName,int [] selectedRows){
		int confirm,errCount = 0;
		
		confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中自定义数据类型？", "提示", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION){
			for (int i=0; i<selectedRows.length; i++){
				String sql = null;
				try{
					// Uses the schemaName argument rather than table column 2, and the type name
					// from column 0 of each selected view row.
					sql = "drop type "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i],0).toString());
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}catch(SQLException e){
					errCount++;
					Application.outputExecuteInfo(e.getMessage(), sql);
					if (currentConn.getConnState() != 0){
						BaseNode selectedNode = (BaseNode)ObjTreePath.getLastPathComponent();
						selectedNode.disconnection(ObjTreePath);
					}
				}
			}
		}
		
		if(errCount != 0){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看"+"\"错误信息\"！", "提示",JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * Selecting the parent first makes the following re-selection of the same path an actual
	 * selection change; collapsing and expanding then re-opens that node in the tree.
	 */
	private void refresh(){
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
