/*
 * Shows the stored procedures and functions of one schema in a read-only table, with a right-click
 * menu to drop, recompile or reload them. `initialize` and the lazy getters build the layout once.
 * `load` fills the table from a query and stores the connection, database and schema names that
 * every menu action reuses, so `load` must run before the menu is used. Right-clicking records the
 * selected rows for the drop and recompile actions. Failures are logged, and if the connection
 * state is nonzero afterwards, the tree node captured in `ObjTreePath` is disconnected.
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
import java.sql.SQLException;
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

public class VirtualPorFPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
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
	
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private CurrentTableModel currentTableModel;

	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_CompileRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;
	/**
	 * Snapshot of view row indices taken on each right-click; the delete and compile actions read
	 * it instead of the live selection.
	 */
	private int[] selectedRows;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	/**
	 * Holds the answer to the most recent cascade prompt in `deleteRealPorF`.
	 */
	private int dependConfirm;
	/**
	 * Evaluated during field initialization, before the constructor body runs. It keeps the tree
	 * path selected when the panel was created; later selection changes do not update it.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	/**
	 * This is the default constructor
	 */
	public VirtualPorFPanel() {
		super();
		initialize();
	}
	
	/**
	 * Replaces the table model on every call, so the refresh action calls it again with the stored
	 * arguments. Any selection in the table is lost.
	 */
	public void load(DBConnection currentConn, String DBName, String schemaName){
		this.labelDatabaseObject.setText("存储过程函数");

		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		// Both template placeholders receive the same quoted schema name; the query text itself
		// comes from the application properties.
		String[] parameters = { Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(schemaName)};
		java.text.MessageFormat messageFormat = new java.text.MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualPorFpanel"));
		String sql = messageFormat.format(parameters);
		// 执行查询语句
		try {
			currentConn.query(sql);

			// Each result row becomes eight table cells. Result columns 1 and 2 fill cells 0 and
			// 1, the passed `DBName` and `schemaName` are inserted at 2 and 3, result columns 3
			// and 4 fill 4 and 5, the flag goes to 6, and result column 6 fills cell 7.
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				rowdata.add(DBName);
				rowdata.add(schemaName);
				rowdata.add(currentConn.getRs().getString(3));
				rowdata.add(currentConn.getRs().getString(4));
				// A null value in column 5 shows as false; otherwise the stored boolean is
				// negated. For example, true in the result set appears as false in the table.
				rowdata.add(currentConn.getRs().getObject(5) == null ? false : !currentConn.getRs().getBoolean(5));
				rowdata.add(currentConn.getRs().getString(6));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();

		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// Runs only after a failed query. A nonzero connection state makes the node at
			// `ObjTreePath` drop its connection.
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}

		// Columns are added even when the query failed, so the table then shows headers and
		// whatever rows were read before the error.
		column.add("名称");
		column.add("类型");
		column.add("所属数据库");
		column.add("所属模式");
		column.add("属主");
		column.add("语言");
		column.add("是否失效");
		column.add("创建时间");
		this.currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(this.currentTableModel);
	}
	
	/**
	 * Table model that declares each column's type from the value in its first row.
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column) {
			super(data, column);
		}

		public Class<?> getColumnClass(int columnIndex) {
			// A null first-row value reports the String class. Any other value reports its runtime
			// class, so the Boolean flag column gets JTable's default checkbox renderer.
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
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
		// Three stacked rows: header at 0, bordered panel at 1 with a 5-pixel bottom gap, and the
		// basic-information panel at 2, which takes all extra space through its weights of 1.0.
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
		this.setName("VirtualPorFInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
				
		this.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		this.jPanelStyle_2.setStyle(this);	
	}

	/**
	 * This method initializes jPaneHeader	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			// The icon and the title share cell (0,0) and differ only in left inset, 5 pixels
			// against 40. This places the text to the right of the icon without a second column.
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
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
	                Application.getResourcePath(Application.readIconValue("database")))));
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
	
	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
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
	private JPanel getJPanelBasicInfor() {
		if (jPanelBasicInfor == null) {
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
	 * This method initializes JScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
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
		if (jTable == null) {
			jTable = new JTable();	
		    jTableStyle_1.setStyle(jTable);
		    jTable.addMouseListener(new java.awt.event.MouseAdapter() {
		    	// Releases outside any cell are ignored. On the right button, a selection of zero
		    	// or one row is moved to the clicked cell, so the menu acts on the row under the
		    	// pointer. A multi-row selection is kept so the menu can act on all of it.
		    	public void mouseReleased(java.awt.event.MouseEvent e) {
		    		Point currentPoint = new Point(e.getX(), e.getY());
		    		int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if (currentRow==-1||currentColumn==-1){
						return;
					}
		    		if (e.getButton() == java.awt.event.MouseEvent.BUTTON3) {
		    			if (jTable.getSelectedRowCount()<=1) {		    				
		    				jTable.changeSelection(currentRow, currentColumn,false,false);
		    			} 
		    			selectedRows = jTable.getSelectedRows();
		    			getPopupMenuBasicInformation().show(e.getComponent(),e.getX(), e.getY());	
		    		}
		    	}}); 
		}
		return jTable;
	}
	
	/**
	 * This method initializes popupMenuBasicInformation	
	 * 	
	 * @return javax.swing.JPopupMenu	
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

	/**
	 * This method initializes menuItemBasicInformation_DeleteRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow() {
		if (menuItemBasicInformation_DeleteRow == null) {
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中存储过程或函数");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application
									.readIconValue("menu_delete")))));
			jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);
			// Drops the selected rows, then reselects the tree node so the surrounding view
			// rebuilds.
			menuItemBasicInformation_DeleteRow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					deleteRealPorF(schemaName, selectedRows);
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
			jMenuItemStyle.setStyle(menuItemBasicInformation_CompileRow);
			menuItemBasicInformation_CompileRow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// For each selected row, builds `alter procedure <schema>.<name> recompile`
					// from table cells 3 and 0. A failure shows a dialog for that row and the loop
					// continues with the next one.
					for (int i = 0; i < selectedRows.length; i++) {
						String sql = null;
						try {
							sql = "alter procedure " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())+ "." 
								  + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString()) + " recompile";
							if (sql!=null){
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功",sql);	
							}
							((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
						}catch (SQLException e1) {
							JOptionPane.showMessageDialog(Application.getMainFrame(),
									e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e1.getMessage(),sql);	
							if (currentConn.getConnState() != 0) {
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
							}
						}
				}}}

			);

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
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application
									.readIconValue("refresh")))));
			jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);
			// Reruns the query with the connection and names saved by the last `load`.
			menuItemBasicInformation_RefreshRow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					load(currentConn, DBName, schemaName);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}


	/**
	 * After one confirmation, drops each selected row by name inside the given schema. The first
	 * failure with error code 9002 asks whether to use cascade. If the answer is yes, that
	 * statement is retried with ` cascade`, and every later row is built with ` cascade` from the
	 * start. For example, with three rows where the first fails with 9002 and the user agrees, all
	 * three end up using cascade.
	 */
	private void deleteRealPorF(String schemaName, int[] selectedRows){
		String sqlCascade = "";
		boolean dependFlag = true;
		int errCount = 0;
		int confirm = JOptionPane.showConfirmDialog(Application
				.getMainFrame(), "您确定要删除当前选中存储过程或函数？", "提示",
				JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			for (int i = 0; i < selectedRows.length; i++) {
				String sql = null;
				try {
					// 构建存储过程函数删除语句，进行存储过程函数删除操作
					sql = "drop procedure " + Application.QuotaDatabaseObjectDub(schemaName) + "."
							+ Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString()) + sqlCascade ;
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					// `dependFlag` limits the cascade prompt to the first 9002 error. Later 9002
					// errors, and the first one when cascade was declined, take the else branch or
					// are only logged.
					if (e.getErrorCode() == 9002&&dependFlag) {
						dependConfirm = JOptionPane.showConfirmDialog(
							Application.getMainFrame(),
							"删除的存储过程或函数上存在依赖关系，您确定要强制删除当前选中存储过程或函数？",
							"提示", JOptionPane.YES_NO_OPTION);
						if (dependConfirm == JOptionPane.YES_OPTION) {
							sqlCascade = " cascade";
							try {
								currentConn.execute(sql + sqlCascade);
								Application.outputExecuteInfo("执行成功", sql + sqlCascade);
							} catch (SQLException e1) {
								// A failed cascade retry is logged but does not increase
								// `errCount`, so it does not trigger the summary dialog.
								Application.outputExecuteInfo(e1.getMessage(), sql + sqlCascade);
							}
						} else {
							Application.outputExecuteInfo(e.getMessage(), sql);
						}
						dependFlag = false;
					} else {
						errCount++;
						Application.outputExecuteInfo(e.getMessage(), sql);
					}
					// Checked after every failed drop, whichever branch handled it.
					if (this.currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}
		}
		// The summary dialog appears only when at least one drop failed outside the first cascade
		// prompt. Declining the initial confirmation leaves `errCount` at zero, so no dialog
		// appears.
		if (errCount != 0) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"删除过程中存在错误，请查看\"错误信息\"！", "提示",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	private void refresh(){
		// Selecting the parent and then the same path again produces a real selection change;
		// setting an unchanged path alone would not notify tree selection listeners. Collapsing
		// and expanding then redraws the node's children.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
	
}
