/*
 * Shows the properties of one view column as a read-only two-column table of names and values,
 * under read-only fields for the view and schema names. load first runs a query built from a
 * property template that turns the view into a numeric id, then a second query that uses that id
 * and the column name to get the type, a packed precision/scale value and a remark. If either
 * lookup finds no row, obj_exist becomes false, a message is shown and the object tree selection
 * moves up to an ancestor. On an SQL error with a non-zero connection state, the node captured at
 * construction is disconnected.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

/**
 * Panel whose widgets are built once in the constructor and refilled by each call to load.
 */
public class RealView_ColumnPanel extends BasePanelAction {
	private static final long serialVersionUID = 1L;
	private JPanelStyle_2   jPanelStyle_2   = new JPanelStyle_2();
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_3   jTableStyle_3   = new JTableStyle_3() ;
	
	private JLabel lblViewName = null;//视图名称
	private JTextField txtViewName = null;//视图名称文本框
	
	private JLabel lblSchemaName = null;//所属模式
	private JTextField txtSchemaName = null;//所属模式文本框
	
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;

	
	/**
	 * Rows of the property table, each a two-element vector of label and value, rebuilt from empty
	 * on every load.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata ;
    private Vector<Object> column;
	private CurrentTableModel currentTableModel;
	
	/**
	 * Id read by the first query and put as text into the second query's template.
	 */
	private int viewId;
	
	private String sql;   //加载属性信息sql语句
	
	/**
	 * Reset to true at the start of each load and set false only when a lookup returns no row;
	 * read through getObj_exist.
	 */
	private boolean obj_exist = true; //对象是否存在
	
	/**
	 * Taken from the tree selection when the panel is built, not when load runs, so an SQL error
	 * disconnects the node that was selected at construction.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	public RealView_ColumnPanel() {
		super();
		initialize();
	}
	
	/**
	 * Both queries run on currentConn in order, and the second uses the viewId from the first; the
	 * table model is set only if neither query returned early.
	 */
	public void load(DBConnection currentConn,String schemaName,String viewName,String columnName){
		obj_exist = true;
		txtViewName.setText(viewName);
		txtSchemaName.setText(schemaName);
		
		column = new Vector<Object>();
		data   = new Vector<Vector<Object>>();
		
		// Schema and view names go through QuotaDatabaseObjectSin before filling the template's
		// {0} and {1} slots.
		Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(viewName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealView_ColumnPanel.viewId"));
		sql = messageFormat.format(parameters);
		
		try {
			currentConn.query(sql);
			// Only the first row is read; its first column becomes viewId.
			if(!currentConn.getRs().next()){
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),"不存在此视图","提示",JOptionPane.INFORMATION_MESSAGE);
				// A missing view moves the selection three levels above the selected node, then
				// collapses and expands that node; the return leaves the table model unchanged.
				TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath().getParentPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);	
				return;
			}else{
				viewId = currentConn.getRs().getInt(1);
			}			
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// With a connection state of 0 the error is only reported and the method goes on to
			// the column query; any other state disconnects and stops.
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return ;
			}
		}
		
		// The {0} slot gets the id as plain decimal text and the {1} slot gets the quoted column
		// name.
		parameters = new String[]{Integer.toString(viewId),Application.QuotaDatabaseObjectSin(columnName)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealView_ColumnPanel.viewColumn"));
		sql = messageFormat.format(parameters);
		
		try {
			currentConn.query(sql);
			if(!currentConn.getRs().next()){
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),"不存在此列","提示",JOptionPane.INFORMATION_MESSAGE);
				// A missing column moves the selection only to the immediate parent, not three
				// levels up as for a missing view.
				TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}else{
				// Rows are added in a fixed order of name, data type, precision, scale and remark,
				// so a found column always gives five rows.
				rowdata = new Vector<Object>();
				rowdata.add("列名");
				rowdata.add(columnName);
				data.add(rowdata);
				
				rowdata = new Vector<Object>();
				rowdata.add("数据类型");
				rowdata.add(currentConn.getRs().getString(1));
				data.add(rowdata);
				
				// The type name in result column 1 decides how column 2 is read; the match ignores
				// case, so "NUMERIC" also counts.
				if(currentConn.getRs().getString(1).equalsIgnoreCase("numeric") || currentConn.getRs().getString(1).equalsIgnoreCase("interval second") ||
						currentConn.getRs().getString(1).equalsIgnoreCase("interval day to second") || currentConn.getRs().getString(1).equalsIgnoreCase("interval hour to second") ||
						currentConn.getRs().getString(1).equalsIgnoreCase("interval minute to second")){
					// For these types a column-2 value of -1 leaves both precision and scale
					// blank.
					if(currentConn.getRs().getInt(2) == -1){
						rowdata = new Vector<Object>();
						rowdata.add("精度");
						rowdata.add("");
						data.add(rowdata);
						
						rowdata = new Vector<Object>();
						rowdata.add("标度");
						rowdata.add("");
						data.add(rowdata);
					}else{
						rowdata = new Vector<Object>();
						rowdata.add("精度");
						// Column 2 holds precision in the high 16 bits and scale in the low 16;
						// for 655362, which is 10<<16 plus 2, precision is 10 and scale is 2.
						rowdata.add(String.valueOf(currentConn.getRs().getInt(2)>>16));
						data.add(rowdata);
						
						rowdata = new Vector<Object>();
						rowdata.add("标度");
						rowdata.add(String.valueOf(currentConn.getRs().getInt(2)&0xffff));
						data.add(rowdata);
					}
				}else if(currentConn.getRs().getString(1).equalsIgnoreCase("interval year") || currentConn.getRs().getString(1).equalsIgnoreCase("interval month") ||
						currentConn.getRs().getString(1).equalsIgnoreCase("interval day") || currentConn.getRs().getString(1).equalsIgnoreCase("interval hour") ||
						currentConn.getRs().getString(1).equalsIgnoreCase("interval minute") || currentConn.getRs().getString(1).equalsIgnoreCase("interval year to month") ||
						currentConn.getRs().getString(1).equalsIgnoreCase("interval day to hour") || currentConn.getRs().getString(1).equalsIgnoreCase("interval day to minute") ||
						currentConn.getRs().getString(1).equalsIgnoreCase("interval hour to minute")){
					// For these interval types -1 again blanks both cells; otherwise only
					// precision is shown and scale stays blank.
					if(currentConn.getRs().getInt(2) == -1){
						rowdata = new Vector<Object>();
						rowdata.add("精度");
						rowdata.add("");
						data.add(rowdata);
						
						rowdata = new Vector<Object>();
						rowdata.add("标度");
						rowdata.add("");
						data.add(rowdata);
					}else{
						rowdata = new Vector<Object>();
						rowdata.add("精度");
						// Only the high 16 bits are used here; for 196608, which is 3<<16,
						// precision is 3 and the low bits are ignored.
						rowdata.add(String.valueOf(currentConn.getRs().getInt(2)>>16));
						data.add(rowdata);
						
						rowdata = new Vector<Object>();
						rowdata.add("标度");
						rowdata.add("");
						data.add(rowdata);
					}
				}else if(currentConn.getRs().getString(1).equalsIgnoreCase("char") || currentConn.getRs().getString(1).equalsIgnoreCase("varchar")){
					rowdata = new Vector<Object>();
					rowdata.add("精度");
					rowdata.add(currentConn.getRs().getInt(2) == -1 ? "":String.valueOf(currentConn.getRs().getInt(2)));
					data.add(rowdata);
					
					rowdata = new Vector<Object>();
					rowdata.add("标度");
					rowdata.add("");
					data.add(rowdata);
				}else{
					rowdata = new Vector<Object>();
					rowdata.add("精度");
					rowdata.add("");
					data.add(rowdata);
					
					rowdata = new Vector<Object>();
					rowdata.add("标度");
					rowdata.add("");
					data.add(rowdata);
				}
				
				// Result column 3 is shown as the remark exactly as returned.
				rowdata = new Vector<Object>();
				rowdata.add("备注");
				rowdata.add(currentConn.getRs().getString(3));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return ;
			}
		}
		
		// Headers are added only here, after the data, so an early return never installs the new
		// vectors.
		column.add("属性名");
        column.add("属性值");
		// A new model replaces the old one on each load, and both columns get the same preferred
		// width of 120.
		currentTableModel = new CurrentTableModel(data, column);
    	jTable.setModel(currentTableModel);
    	jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(120);
	}
	
	/**
	 * Table model that only passes the data and headers to UneditableTableModel and adds no
	 * behaviour of its own.
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column)
        {
			super(data, column);
        }
	}
	/**
	 * Lets the caller check after load whether the view and column were found.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	
	/**
	 * GridBag layout puts the view name on row 0 and the schema on row 1, with labels in grid
	 * column 0 and fields in column 1 whose weightx of 1 lets them stretch. The scroll pane with
	 * the table sits on row 2, spans three columns and has both weights set to 1, so it takes the
	 * remaining space.
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.weighty = 1.0;
		gridBagConstraints4.gridwidth = 3;
		gridBagConstraints4.insets = new Insets(10, 10, 10, 10);
		gridBagConstraints4.gridx = 0;
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints3.gridx = 1;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints2.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints1.gridx = 1;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints.gridy = 0;
		lblViewName = new JLabel();
		lblViewName.setText("视图名");
		lblViewName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealView_Column");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(lblViewName, gridBagConstraints);
		this.add(getTxtViewName(), gridBagConstraints1);
		this.add(lblSchemaName, gridBagConstraints2);
		this.add(getTxtSchemaName(), gridBagConstraints3);
		this.add(getJScrollPane(), gridBagConstraints4);
        jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes txtViewName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtViewName() {
		// Created once and made read-only, so it only shows the name that load writes.
		if (txtViewName == null) {
			txtViewName = new JTextField();
			txtViewName.setEditable(false);
		}
		return txtViewName;
	}

	/**
	 * This method initializes txtSchemaName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		// The table is put in the viewport when the scroll pane is first created, so getJTable
		// runs before the scroll pane style is applied.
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
		// Created without data; it gets a model only when load reaches its end.
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
		}
		return jTable;
	}

}
