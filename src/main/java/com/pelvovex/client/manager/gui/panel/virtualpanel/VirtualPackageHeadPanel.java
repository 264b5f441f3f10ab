/*
 * Lists the packages of one schema in a read-only table and offers a right-click menu to drop,
 * recompile or reload the selected ones. load builds the query from a properties template plus
 * optional name and creation-time conditions, fills a Vector-backed model and installs it on the
 * lazily built JTable. The connection, database, schema and filter passed to load are kept in
 * fields so the reload item can call load again with the same arguments. The mouse listener stores
 * the selected rows in selectedRows, which the drop and recompile actions read. SQL errors are
 * shown and logged through Application, and when getConnState is non-zero the tree node captured
 * at construction is told to disconnect.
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.tree.TreePath;

public class VirtualPackageHeadPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private javax.swing.JScrollPane jScrollPane = null;
	private javax.swing.JTable jTable = null;
	
	// 样式
	private JScrollPaneStyle     jScrollPaneStyle     = new JScrollPaneStyle();
	private JTableStyle_1       jTableStyle_1        = new JTableStyle_1();
	private JPanelStyle_2         jPanelStyle_2         = new JPanelStyle_2();
	private JMenuItemStyle       jMenuItemStyle       = new JMenuItemStyle();
	
	private javax.swing.JPanel jPaneHeader = null;
	private javax.swing.JPanel jPanelLine = null;
	private javax.swing.JPanel jPanelBasicInfor = null;
	private javax.swing.JLabel labelImage = null;
	private javax.swing.JLabel labelDatabaseObject = null;	
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private CurrentTableModel currentTableModel;
	private javax.swing.JPopupMenu popupMenuBasicInformation = null;
	
	private javax.swing.JMenuItem menuItemBasicInformation_DeleteRow      = null;
	private javax.swing.JMenuItem menuItemBasicInformation_CompileRow    = null;
	private javax.swing.JMenuItem menuItemBasicInformation_RefreshRow     = null;
	/**
	 * View row indices saved on the last right-click; the drop and recompile actions read them, so
	 * they always refer to the rows selected when the menu was opened.
	 */
	private int[] selectedRows;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	/**
	 * Two filter rows: row 0 filters pack_name and row 1 filters create_time; in each row, index 1
	 * holds the operator label and index 2 the value.
	 */
	private String[][] filter;
	/**
	 * Answer to the forced-drop prompt; it is only set and read inside deleteRealPackageHead.
	 */
	private int dependConfirm;
	/**
	 * Tree selection at construction time; recompile and error handling act on its last node, not
	 * on whatever is selected when they run.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	public VirtualPackageHeadPanel() {
		super();
		initialize();
	}
	
    /**
     * Rebuilds the table from scratch on every call, and stores its arguments first so the reload
     * item can repeat the same query.
     */
    public void load(DBConnection currentConn, String DBName, String schemaName, String[][] filter) {
		labelDatabaseObject.setText("包头");
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;		
		this.filter = filter;
		data = new Vector<Vector<Object>>();			
		column = new Vector<Object>();
		// The template has one placeholder, which is filled with the schema name passed through
		// QuotaDatabaseObjectSin.
		Object[] parameters = new String[1];
		parameters[0] = Application.QuotaDatabaseObjectSin(schemaName);
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualPackageHeadPanel"));
		String sql = messageFormat.format(parameters);
		// An empty operator or an empty value adds no name condition. "等于" adds an equality test
		// on the quoted value. "包含" adds a like pattern with single quotes doubled, so ab'c
		// becomes like '%ab''c%'. Any other operator adds not like.
		if (filter[0][1].equals("") || filter[0][2].equals("")) {
		} else if (filter[0][1].equals("等于")) {
			sql += " and p.pack_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
		} else if (filter[0][1].equals("包含")) {
			sql += " and p.pack_name like '%" + filter[0][2].replace("'", "''") + "%'";
		} else {
			sql += " and p.pack_name not like '%" + filter[0][2].replace("'", "''") + "%'";
		}
		// An empty operator or value adds no time condition; each listed label maps to =, <, <=, >
		// or >= on the value passed through QuotaDatabaseObjectSin.
		if (filter[1][1].equals("") || filter[1][2].equals("")) {
		} else if (filter[1][1].equals("等于")) {
			sql += " and p.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
		} else if (filter[1][1].equals("小于")) {
			sql += " and p.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
		} else if (filter[1][1].equals("小于等于")) {
			sql += " and p.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
		} else if (filter[1][1].equals("大于")) {
			sql += " and p.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
		} else if (filter[1][1].equals("大于等于")) {
			sql += " and p.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
		} else if (filter[1][1].equals("介于")) {
			// The value is split at its first comma: "a,b" gives between a and b, each part passed
			// through QuotaDatabaseObjectSin; any unlisted operator uses the same split with not
			// between.
			sql += " and p.create_time between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) 
					+ " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1, filter[1][2].length()));
		} else {
			sql += " and p.create_time not between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) 
					+ " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",")+1, filter[1][2].length()));
		}
		sql += " order by p.pack_name asc";
		try {
			currentConn.query(sql);
			// Each result row becomes six cells in header order: name, the database and schema
			// passed in, owner, the flag from column 3, and column 4 as text.
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(DBName);
				rowdata.add(schemaName);
				rowdata.add(currentConn.getRs().getString(2));
				// A null flag shows as false; otherwise the stored boolean is inverted, so a
				// stored true is shown as false.
				rowdata.add(currentConn.getRs().getObject(3)==null? false: !currentConn.getRs().getBoolean(3));
				rowdata.add(currentConn.getRs().getString(4));
				data.add(rowdata);
			}
			// Releases the result set and statement once every row has been read.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// On failure the message is shown and logged with the SQL; the headers and model below
			// are still installed, so the table shows whatever rows were read before the error.
			javax.swing.JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",javax.swing.JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// Header order must match the order in which cells are added to each row.
		column.add("包头名");
		column.add("所属数据库");
		column.add("所属模式");
		column.add("属主");		
		column.add("是否失效");
		column.add("创建时间");
		
		// A new model replaces the previous one, so reloading never appends to old rows.
		currentTableModel = new CurrentTableModel(data,column);    
		jTable.setModel(currentTableModel);
    }
    
	private class CurrentTableModel extends UneditableTableModel{

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * The class of each column is taken from its value in row 0, so the Boolean flag column
		 * gets JTable's default Boolean renderer; a null cell there makes the column String.
		 */
		public Class<?> getColumnClass(int columnIndex) {		
			if(this.getValueAt(0,columnIndex) == null){
				return "<null>".getClass();
			}
			else{
			return this.getValueAt(0,columnIndex).getClass();
			}
		}
	
	}

    /**
     * Stacks three panels in one column: header at row 0, the bordered table panel at row 1 with a
     * 5-pixel bottom gap, and the panel at row 2, which takes all extra space because it alone has
     * weights.
     */
    private void initialize() {
    	java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    	gridBagConstraints2.fill = GridBagConstraints.BOTH;
    	gridBagConstraints2.gridy = 2;
    	gridBagConstraints2.weightx = 1.0D;
    	gridBagConstraints2.weighty = 1.0D;
    	gridBagConstraints2.gridx = 0;
    	java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    	gridBagConstraints1.fill = GridBagConstraints.BOTH;
    	gridBagConstraints1.gridy = 1;
    	gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
    	gridBagConstraints1.gridx = 0;
    	java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.gridx = 0;
    	this.setName("VirtualPackageHeadInfor");
    	this.setSize(300, 200);
    	this.setLayout(new GridBagLayout());
    	this.add(getJPanelHeader(), gridBagConstraints);
        this.add(getJPanelLine(), gridBagConstraints1);
        this.add(getJPanelBasicInfor(), gridBagConstraints2); 
        this.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        //样式赋值
        jPanelStyle_2.setStyle(this);
    }
    
    /**
     * Both labels share cell (0,0); the text label's 40-pixel left inset, against 5 for the icon,
     * keeps the text to the right of the icon. load sets the text, so the header stays blank until
     * then.
     */
    private javax.swing.JPanel getJPanelHeader(){
    	if(jPaneHeader == null){
    		java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        	gridBagConstraints1.fill = GridBagConstraints.BOTH;
        	gridBagConstraints1.gridy = 0;
        	gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
        	gridBagConstraints1.gridx = 0;
        	java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
        	gridBagConstraints.fill = GridBagConstraints.BOTH;
        	gridBagConstraints.gridy = 0;
        	gridBagConstraints.weightx = 1.0D;
        	gridBagConstraints.weighty = 1.0D;
        	gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        	gridBagConstraints.gridx = 0;
    		labelImage = new javax.swing.JLabel();
    		labelImage.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 20));
    		labelImage.setIcon(new javax.swing.ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database"))))); 
    		labelDatabaseObject = new javax.swing.JLabel();
    		labelDatabaseObject.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 20));
    		jPaneHeader = new javax.swing.JPanel();
    		jPaneHeader.setLayout(new GridBagLayout());
    		jPaneHeader.add(labelImage, gridBagConstraints);
    		jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
    		//样式赋值
            jPanelStyle_2.setStyle(jPaneHeader);
    	}
    	return jPaneHeader;
    }
    
    /**
     * Wraps the shared scroll pane in a panel with a fixed-colour line border.
     */
    private javax.swing.JPanel getJPanelLine(){
    	if(jPanelLine == null){
        	java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
        	gridBagConstraints.fill = GridBagConstraints.BOTH;
        	gridBagConstraints.gridy = 0;
        	gridBagConstraints.weightx = 1.0D;
        	gridBagConstraints.weighty = 1.0D;
        	gridBagConstraints.gridx = 0;
        	jPanelLine = new javax.swing.JPanel();
        	jPanelLine.setLayout(new GridBagLayout());
        	jPanelLine.add(getJScrollPane(), gridBagConstraints);
        	jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,93,156)));
        	//样式赋值
            jPanelStyle_2.setStyle(jPanelLine);
    	}
    	return jPanelLine;
    }
    
    /**
     * Lazily builds the panel at grid row 2, which also holds the shared scroll pane.
     */
    private javax.swing.JPanel getJPanelBasicInfor() {
    	if (jPanelBasicInfor == null) {
        	java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
        	gridBagConstraints.fill = GridBagConstraints.BOTH;
        	gridBagConstraints.gridy = 0;
        	gridBagConstraints.weightx = 1.0D;
        	gridBagConstraints.weighty = 1.0D;
        	gridBagConstraints.gridx = 0;
        	jPanelBasicInfor = new javax.swing.JPanel();
        	jPanelBasicInfor.setLayout(new GridBagLayout());
        	jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
        	//样式赋值
            jPanelStyle_2.setStyle(jPanelBasicInfor);           
    	}
    	return jPanelBasicInfor;
    }
      
	/**
	 * Created once and reused, so every caller gets the same scroll pane around the same table.
	 */
	private javax.swing.JScrollPane getJScrollPane(){
		if (jScrollPane == null) {
			jScrollPane = new javax.swing.JScrollPane();
			jScrollPane.setViewportView(getJTable());
			//样式赋值
	        jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}
	private javax.swing.JTable getJTable(){		
		if (jTable == null){
			jTable = new javax.swing.JTable();
			//样式赋值
	        jTableStyle_1.setStyle(jTable);
			// Only a right-button release over a real cell opens the menu; rowAtPoint or
			// columnAtPoint return -1 outside the cells, and the method then returns early.
			jTable.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					java.awt.Point currentPoint = new java.awt.Point(e.getX(), e.getY());
					int currentRow    = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if ((currentRow == -1) || (currentColumn == -1))
						return;
					if (e.getButton() == MouseEvent.BUTTON3){
						// With one row or none selected, the clicked cell becomes the selection; a
						// selection of several rows is kept, so the menu acts on all of them.
						if (jTable.getSelectedRowCount() <= 1){
							jTable.changeSelection(currentRow, currentColumn, false, false);
						}
						selectedRows = jTable.getSelectedRows();
						getPopupMenuBasicInformation().show(e.getComponent(),e.getX(),e.getY());
					}
				}
			});
		}
		return jTable;
	}
	
	private javax.swing.JPopupMenu getPopupMenuBasicInformation(){
		if (popupMenuBasicInformation == null){
			popupMenuBasicInformation = new javax.swing.JPopupMenu();
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_CompileRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}
	
	private javax.swing.JMenuItem getMenuItemBasicInformation_DeleteRow(){
		if (menuItemBasicInformation_DeleteRow == null){
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中包");
			menuItemBasicInformation_DeleteRow.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
			menuItemBasicInformation_DeleteRow.setBackground(java.awt.Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
                    .getResourcePath(Application.readIconValue("menu_delete"))))); 
			//样式赋值
	        jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);
			// Drops the chosen packages, then reloads the tree node so the panel shows the new
			// contents.
			menuItemBasicInformation_DeleteRow.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(java.awt.event.ActionEvent e) {
					deleteRealPackageHead(schemaName, selectedRows);
					refresh();
				}
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}
	
	private javax.swing.JMenuItem getMenuItemBasicInformation_CompileRow(){
		if (menuItemBasicInformation_CompileRow == null){
			menuItemBasicInformation_CompileRow = new JMenuItem();
			menuItemBasicInformation_CompileRow.setText("编译");
			menuItemBasicInformation_CompileRow.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
			menuItemBasicInformation_CompileRow.setBackground(java.awt.Color.white);
			//样式赋值
	        jMenuItemStyle.setStyle(menuItemBasicInformation_CompileRow);
			menuItemBasicInformation_CompileRow.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Each row is recompiled on its own, using the schema from column 2 and the
					// name from column 0, so one failure does not stop the rest; each failure
					// shows its own dialog.
					for (int i = 0; i < selectedRows.length; i++){
						String sql = null;
						try{
				    		sql = "alter package "
				    			    + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i],2).toString()) + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i],0).toString())
				    			    + " recompile";
				    		if (sql != null){
				    			currentConn.execute(sql);
				    			Application.outputExecuteInfo("执行成功", sql);
				    		}
				    		// 刷新渲染节点
							((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
						} catch (SQLException e1) {
							// Shows and logs the error, then disconnects the captured node if the
							// connection state is non-zero.
							javax.swing.JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", javax.swing.JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e1.getMessage(), sql);
							if (currentConn.getConnState() != 0){
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
							}
						}
					}
				}
			});
		}
		return menuItemBasicInformation_CompileRow;
	}
	
	private javax.swing.JMenuItem getMenuItemBasicInformation_RefreshRow(){
		if (menuItemBasicInformation_RefreshRow == null){
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
			menuItemBasicInformation_RefreshRow.setBackground(java.awt.Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
                    .getResourcePath(Application.readIconValue("refresh")))));
			//样式赋值
	        jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);
			menuItemBasicInformation_RefreshRow.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Repeats the last query with the stored connection, names and filter, which
					// replaces the model.
					load(currentConn,DBName,schemaName,filter);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}
	
	/**
	 * Drops each selected package by the name in column 0 under the schema passed in, after one
	 * yes/no confirmation; a no skips everything.
	 */
	private void deleteRealPackageHead(String schemaName, int[] selectedRows){
    	int errCount = 0;
    	String sqlCascade = "";
    	boolean dependFlag = true;
    	int confirm = javax.swing.JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中包？", "提示", javax.swing.JOptionPane.YES_NO_OPTION);
    	if (confirm == javax.swing.JOptionPane.YES_OPTION){
	    	for (int i = 0; i < selectedRows.length; i ++){
	    		String sql = null;
	    		try{
	    			sql = "drop package "
		    			  + Application.QuotaDatabaseObjectDub(schemaName) + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i],0).toString())
		    			  + sqlCascade;
	    			currentConn.execute(sql);
	    			Application.outputExecuteInfo("执行成功", sql);
	    		} catch (SQLException e) {
	    			// Error code 8001 is the only case that leads to the prompt about
	    			// dependencies; the prompt is shown at most once per call, because dependFlag
	    			// is cleared after it.
	    			if(e.getErrorCode() == 8001){
		    			if(dependFlag){
		    				dependConfirm = javax.swing.JOptionPane.showConfirmDialog(Application.getMainFrame(), "删除的包上存在依赖关系，您确定要强制删除当前选中包？", "提示", javax.swing.JOptionPane.YES_NO_OPTION);
		    				if (dependConfirm == javax.swing.JOptionPane.YES_OPTION){
		    					// Once accepted, the cascade suffix stays set, so later rows in
		    					// the same loop are dropped with cascade from their first attempt.
		    					sqlCascade = " cascade";
		    					try{
			    					currentConn.execute(sql + sqlCascade);
			    					Application.outputExecuteInfo("执行成功", sql + sqlCascade);	
			    				}catch(SQLException e1){
			    					Application.outputExecuteInfo(e1.getMessage(), sql + sqlCascade);	
			    				}
			    			}else{
			    				Application.outputExecuteInfo(e.getMessage(), sql);	
			    			}
		    				// After the first answer, later 8001 errors are counted and logged
		    				// without asking again, including when the answer was no.
		    				dependFlag = false;
			    		}else{
							errCount++;
							Application.outputExecuteInfo(e.getMessage(), sql);	
			    		}
	    			}else{	                 
						errCount++;
						Application.outputExecuteInfo(e.getMessage(), sql);
	    			}
					if (currentConn.getConnState() != 0){
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}                
				}
	    	}
    	}
    	// Only failures counted in errCount trigger this notice; a failed cascade retry is logged
    	// but not counted.
    	if (errCount != 0)
			javax.swing.JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！","提示",javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }
	
	/**
	 * Selecting the parent and then the path again makes the tree fire selection changes for the
	 * same node, and collapsing then expanding reloads its children.
	 */
	private void refresh(){
		// 刷新渲染节点
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
