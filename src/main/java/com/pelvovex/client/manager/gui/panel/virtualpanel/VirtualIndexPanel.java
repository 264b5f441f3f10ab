/*
 * Shows a table of the indexes in one schema and offers right-click actions on the selected rows.
 * load() builds a query from a template and from the user's filter rows, then fills the table
 * through CurrentTableModel. The mouse listener records the selected rows in selectedRows before
 * it opens the popup menu. The reindex and delete actions read those rows back from the table and
 * then refresh the object tree. The refresh action calls load() again with the connection, schema
 * and filter saved by the previous load(), so load() must run before the menu is used.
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

public class VirtualIndexPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JPanel jPaneHeader = null;
	
	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;
	
	private JLabel labelImage = null;
	
	private JLabel labelDatabaseObject = null;
	
	private Vector<Object> column;
	
	private Vector<Object> rowdata;
	
	private Vector<Vector<Object>> data;
	
	private CurrentTableModel currentTableModel;
	
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();
	
	private JMenuItemStyle jMenuItemStyle = new JMenuItemStyle();
	
	private JPopupMenu popupMenuBasicInformation = null;
	
	private JMenuItem menuItemBasicInformation_ReindexRow = null;
	
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	
	private int[] selectedRows;
	
	private DBConnection currentConn;
	
	private String schemaName;
	
	private String[][] filter;
	
	/**
	 * Captured once, when the panel is built, from the tree selection at that moment; every SQL
	 * error handler below uses this path, not the current selection, to disconnect the node.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	
	public VirtualIndexPanel() {

		this.initialize();
	
	}

	/**
	 * filter is indexed as filter[row][part]: row 0 filters on the index name and row 1 on the
	 * creation time; part 1 is the operator label and part 2 is the value. A filter row is applied
	 * only when both its operator and its value are non-empty.
	 */
	public void load(DBConnection currentConn,String schemaName,String[][] filter) {
		
		labelDatabaseObject.setText("索引");
		
		this.currentConn=currentConn;
		
		this.schemaName=schemaName;
		
		this.filter=filter;
		
		data=new Vector<Vector<Object>>();
		
		column=new Vector<Object>();
		
		// The schema goes through QuotaDatabaseObjectSin before it fills the property template;
		// each filter clause is appended with a leading "and", so the template must end inside a
		// where clause.
		Object[] parameters=new String[]{Application.QuotaDatabaseObjectSin(schemaName)};
		
		MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualIndexPanel"));
		
		String sql=messageFormat.format(parameters);
		
		//筛选
		//虚拟索引名
		if(!filter[0][1].equals("") && !filter[0][2].equals("")){
			if(filter[0][1].equals("等于")){
				sql=sql+" and i.index_name="+Application.QuotaDatabaseObjectSin(filter[0][2]);
			}else if(filter[0][1].equals("包含")){
				// Single quotes in the value are doubled to stay inside the literal; for example,
				// O'x becomes like '%O''x%'. Any operator label other than the two matched above
				// falls through to not like.
				sql=sql+" and i.index_name like '%"+filter[0][2].replace("'", "''")+"%'";
			}else{
				sql=sql+" and i.index_name not like '%"+filter[0][2].replace("'", "''")+"%'";
			}
		}
		//创建时间
		if(!filter[1][1].equals("") && !filter[1][2].equals("")){
			if(filter[1][1].equals("等于")){
				sql=sql+" and i.create_time="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于")){
				sql=sql+" and i.create_time<"+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("小于等于")){
				sql=sql+" and i.create_time<="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于")){
				sql=sql+" and i.create_time>"+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("大于等于")){
				sql=sql+" and i.create_time>="+Application.QuotaDatabaseObjectSin(filter[1][2]);
			}else if(filter[1][1].equals("介于")){
				// The value is split at its first comma: "a,b" gives the lower bound "a" and the
				// upper bound "b", each quoted separately. The final else uses the same split for
				// not between, so any unmatched operator label on this row means not between.
				sql=sql+" and i.create_time between "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0,filter[1][2].indexOf(",")))+" and "+
						Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1,filter[1][2].length()));
			}else{
				sql=sql+" and i.create_time not between "+Application.QuotaDatabaseObjectSin(filter[1][2].substring(0,filter[1][2].indexOf(",")))+" and "+
				Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1,filter[1][2].length()));
			}
		}
		// Ordering is appended last so that it follows every optional filter clause.
		sql=sql+" order by i.index_name asc";
		
		try {
			currentConn.query(sql);
			
			// Each result row becomes exactly eight cells, in the same order as the eight headers
			// added after the query.
			while(currentConn.getRs().next()){
				rowdata=new Vector<Object>();
				
				rowdata.add(currentConn.getRs().getString(1));
                // The table name is prefixed with the schema and a dot. rebuildRealIndex and
                // deleteRealIndex later split this cell at its first dot to recover both parts.
                rowdata.add(schemaName+"."+currentConn.getRs().getString(2));
				
				// The integer type code maps codes 0 to 3 to four fixed labels, and any other code
				// to a fallback label.
				switch(currentConn.getRs().getInt(3)){ 
				case 0:rowdata.add("B树索引");break;
				case 1:rowdata.add("R树索引");break;
				case 2:rowdata.add("全文索引");break;
				case 3:rowdata.add("位图索引");break;
				default:rowdata.add("未知");break;
				}
				
				rowdata.add(currentConn.getRs().getString(4));
				rowdata.add(currentConn.getRs().getString(5));
				// Columns 6 and 7 are stored as Boolean objects, so CurrentTableModel reports
				// Boolean for them and JTable draws check boxes.
				rowdata.add(currentConn.getRs().getBoolean(6));
				rowdata.add(currentConn.getRs().getBoolean(7));
				rowdata.add(currentConn.getRs().getObject(8).toString());
                
				data.add(rowdata);
			}
			
			currentConn.closeRsAndStmt();
			
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			// A connection state other than 0 triggers a disconnect of the tree node captured at
			// construction.
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		
		column.add("索引名");
		column.add("作用于表");
		column.add("索引类型");
		column.add("字段数");
		column.add("索引键");
		column.add("主键");
		column.add("唯一值");
		column.add("创建时间");
		
		// A new model is built on each load, so a refresh replaces the previous rows rather than
		// adding to them.
		currentTableModel=new CurrentTableModel(data, column);
		
		jTable.setModel(currentTableModel);
			
	}
	
	/**
	 * A read-only model that reports each column's type from the value in its first row, which
	 * lets JTable choose a renderer per column.
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column){
			super(data,column);
			
		}
		public Class<?> getColumnClass(int columnIndex) {  
			// A null first cell makes the column report String, because that is the class of the
			// string literal.
			if (getValueAt(0, columnIndex) == null) {  
				return "<null>".getClass();
			} else {     
				return super.getValueAt(0, columnIndex).getClass();  
			}
		}  
	}
	
	/**
	 * Stacks three panels in one column: the header in row 0, the line panel in row 1 with a
	 * 5-pixel bottom gap, and the basic-info panel in row 2. Only the basic-info panel has
	 * weights, so it takes all the extra space.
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
		this.setName("VirtualIndexInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(this.getJPanelHeader(), gridBagConstraints);
		this.add(this.getJPanelLine(), gridBagConstraints1);
		this.add(this.getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		
		this.jPanelStyle_2.setStyle(this);
		
	}

	/**
	 * Built once and reused. The icon label and the text label share grid cell (0,0); the text
	 * label's 40-pixel left inset keeps it clear of the icon.
	 */
	private JPanel getJPanelHeader() {
		if(this.jPaneHeader == null){
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints.gridx = 0;
			labelImage=new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));

			// Left without text here; load() sets its caption.
			labelDatabaseObject=new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			
			this.jPaneHeader = new JPanel();
			this.jPaneHeader.setLayout(new GridBagLayout());
			this.jPaneHeader.add(labelImage, gridBagConstraints);
			this.jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
			
			this.jPanelStyle_2.setStyle(jPaneHeader);
		}
		
		return this.jPaneHeader;
	}

	/**
	 * Built once and reused. It adds the shared scroll pane. Swing keeps a component in only one
	 * parent, so when initialize() later builds the basic-info panel, the scroll pane moves there.
	 */
	private JPanel getJPanelLine() {
		if(this.jPanelLine == null){
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.gridx = 0;
			
			this.jPanelLine = new JPanel();
			this.jPanelLine.setLayout(new GridBagLayout());
			this.jPanelLine.add(this.getJScrollPane(), gridBagConstraints);
			this.jPanelLine.setBorder(javax.swing.BorderFactory.createLineBorder(new Color(29, 93, 156)));
			
			this.jPanelStyle_2.setStyle(jPanelLine);
		}	
		
		return this.jPanelLine;
	}

	/**
	 * Receives the same scroll pane instance as the line panel. Because initialize() builds it
	 * last, the table ends up displayed in this panel.
	 */
	private JPanel getJPanelBasicInfor() {
		if(this.jPanelBasicInfor == null){
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.gridx = 0;
			
			this.jPanelBasicInfor = new JPanel();
			this.jPanelBasicInfor.setLayout(new GridBagLayout());
			this.jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			
			this.jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		
		return this.jPanelBasicInfor;
	}
	
	/**
	 * The only scroll pane, created once and wrapped around the table. Both panel getters call
	 * this and get the same instance.
	 */
	private JScrollPane getJScrollPane(){
		if(this.jScrollPane == null){
			this.jScrollPane = new JScrollPane();
			this.jScrollPane.setViewportView(this.getJTable());
			
			this.jScrollPaneStyle.setStyle(jScrollPane);
		}
		
		return this.jScrollPane;
	}
	
	/**
	 * The table is created once; load() replaces only its model. The mouse listener handles
	 * right-button releases to open the action menu.
	 */
	private JTable getJTable(){
		if(this.jTable == null){
			this.jTable = new JTable();
			
			this.jTableBackcolor_2.setStyle(jTable);
			
			this.jTable.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					Point currentPoint=new Point(e.getX(),e.getY());
					
					int currentRow=jTable.rowAtPoint(currentPoint);
					int currentColumn=jTable.columnAtPoint(currentPoint);
					
					// Releases outside any cell are ignored, so the popup never opens over empty
					// table space.
					if(currentRow==-1 || currentColumn==-1){
						return;
					}
					
					if(e.getButton()==MouseEvent.BUTTON3){
						// With several rows already selected, that selection is kept, so the
						// actions apply to all of them.
						if(jTable.getSelectedRowCount()>1){
							selectedRows=jTable.getSelectedRows();
							
							getPopupMenuBasicInformation().show(e.getComponent(),e.getX(), e.getY());
						}else{
							// With one row or none selected, the selection is replaced by the row
							// under the cursor, so a right-click acts on the clicked row.
							jTable.changeSelection(currentRow, currentColumn, false, false);
							
							// selectedRows is captured just before the popup opens; the menu
							// actions read this field, not the live selection.
							selectedRows=jTable.getSelectedRows();
							
							getPopupMenuBasicInformation().show(e.getComponent(),e.getX(), e.getY());
						}
						
					}
				}
			});
		}
		
		return this.jTable;
	}
	
	/**
	 * popupMenuBasicInformation
	 * 
	 */
	private JPopupMenu getPopupMenuBasicInformation(){
		if(this.popupMenuBasicInformation == null){
			this.popupMenuBasicInformation = new JPopupMenu();
			
			this.popupMenuBasicInformation.add(this.getMenuItemBasicInformation_ReindexRow());
			this.popupMenuBasicInformation.add(this.getMenuItemBasicInformation_DeleteRow());
			this.popupMenuBasicInformation.add(this.getMenuItemBasicInformation_RefreshRow());
		}
		
		return this.popupMenuBasicInformation;
	}
	
	/**
	 * reindexRow
	 * 
	 */
	private JMenuItem getMenuItemBasicInformation_ReindexRow(){
		if(this.menuItemBasicInformation_ReindexRow == null){
			this.menuItemBasicInformation_ReindexRow = new JMenuItem();
			this.menuItemBasicInformation_ReindexRow.setText("重建选中索引");
			this.menuItemBasicInformation_ReindexRow.setFont(new Font("Dialog",Font.PLAIN,12));
			this.menuItemBasicInformation_ReindexRow.setBackground(Color.white);
			
			this.jMenuItemStyle.setStyle(menuItemBasicInformation_ReindexRow);
			
			this.menuItemBasicInformation_ReindexRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					rebuildRealIndex(selectedRows);
					
					refresh();
				}
			});
		}
		
		return this.menuItemBasicInformation_ReindexRow;
	}
	
	/**
	 * deleteRow
	 * 
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow(){
		if(this.menuItemBasicInformation_DeleteRow == null){
			this.menuItemBasicInformation_DeleteRow = new JMenuItem();
			this.menuItemBasicInformation_DeleteRow.setText("删除选中索引");
			this.menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog",Font.PLAIN,12));
			this.menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			this.menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			
			this.jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);
			
			this.menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					deleteRealIndex(selectedRows);
					
					refresh();
				}
			});
		}
		
		return this.menuItemBasicInformation_DeleteRow;
	}
	
	/**
	 * Refresh
	 * 
	 */
	private JMenuItem getMenuItemBasicInformation_RefreshRow(){
		if(this.menuItemBasicInformation_RefreshRow == null){
			this.menuItemBasicInformation_RefreshRow = new JMenuItem();
			this.menuItemBasicInformation_RefreshRow.setText("刷新");
			this.menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog",Font.PLAIN,12));
			this.menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			this.menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));

			this.jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);
			
			this.menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					load(currentConn,schemaName,filter);
				}
			});
		}
		
		return this.menuItemBasicInformation_RefreshRow;
	}
	
	/**
	 * The parameter shadows the field of the same name but holds the same array passed by the menu
	 * action. Each row is handled in its own try block, so a failure is logged and counted and the
	 * loop moves on to the next row.
	 */
	private void rebuildRealIndex(int[] selectedRows){
		
		int errCount=0;
		String sql=null;
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要重建当前选中索引？","提示", JOptionPane.YES_NO_OPTION);
		if (confirm==JOptionPane.YES_OPTION) {
			for(int i = 0; i < selectedRows.length; i++) {
				try {
					// Column 1 holds "schema.table" as built by load(). Splitting at the first dot
					// turns "s.t" into schema "s" and table "t"; if the table name itself contains
					// a dot, the rest stays with the table.
					String indexString=jTable.getValueAt(selectedRows[i], 1).toString();
					String schemaName=indexString.substring(0,indexString.indexOf("."));
					String tableName=indexString.substring(indexString.indexOf(".")+1,indexString.length());
					
					// Each name part is quoted with QuotaDatabaseObjectDub. The statement
					// addresses the index as schema.table.index, taking the index name from column
					// 0, and ends with a semicolon.
					sql="reindex " +Application.QuotaDatabaseObjectDub(schemaName) + "." +Application.QuotaDatabaseObjectDub(tableName)+"."+
							Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString())+";";
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功",sql);
				} catch (SQLException e) {
					errCount++;
					Application.outputExecuteInfo(e.getMessage(),sql);
					if(currentConn.getConnState()!=0){
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
				
			}
		}
		
		// If the user answers No, nothing runs and errCount stays 0, so no summary dialog appears.
		// Otherwise one dialog reports any failures, whatever their number.
		if(errCount!=0){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "重建过程中存在错误，请查看\"错误信息\"！","提示",JOptionPane.INFORMATION_MESSAGE);
		}
		
	}

	/**
	 * Mirrors rebuildRealIndex: same confirmation, same first-dot split of column 1, and same
	 * per-row error counting. Only the statement differs, a drop index with no trailing semicolon.
	 */
	private void deleteRealIndex(int[] selectedRows){
		
		int errCount=0;
		String sql=null;
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中索引？","提示", JOptionPane.YES_NO_OPTION);
		if (confirm==JOptionPane.YES_OPTION) {
			for(int i = 0; i < selectedRows.length; i++) {
				try {
					String indexString=jTable.getValueAt(selectedRows[i], 1).toString();
					String schemaName=indexString.substring(0,indexString.indexOf("."));
					String tableName=indexString.substring(indexString.indexOf(".")+1,indexString.length());
					
					// The index is named as schema.table.index, each part quoted with
					// QuotaDatabaseObjectDub.
					sql="drop index " +Application.QuotaDatabaseObjectDub(schemaName) + "." +Application.QuotaDatabaseObjectDub(tableName)+"."+
							Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString());
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功",sql);
				} catch (SQLException e) {
					errCount++;
					Application.outputExecuteInfo(e.getMessage(),sql);
					if(currentConn.getConnState()!=0){
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
				
			}
		}
		
		if(errCount!=0){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！","提示",JOptionPane.INFORMATION_MESSAGE);
		}
		
	}
	
	/*
	 * 刷新
	 * 
	 */
	private void refresh(){
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		
		// Selecting the parent first and then the same path again makes the selection actually
		// change twice; selecting an unchanged path alone would not fire a change event.
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		
		// Collapsing and then expanding the same node makes the tree emit collapse and expand
		// events for it again.
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
