/*
 * Shows one foreign key of a table in a read-only panel. load first fills the name fields. It then
 * runs three queries in sequence through the given DBConnection, each built from a MessageFormat
 * pattern read from the application properties. The queries fetch the table's id, then the
 * constraint's definition, referenced table id and update/delete codes, and finally the referenced
 * schema and table names. The results become one row in a three-column grid that cannot be edited.
 * If the table or key is missing, load clears obj_exist, shows a message and moves the main object
 * tree's selection up; getObj_exist reports that outcome.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_5;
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

public class RealTable_ForeignKeyPanel extends BasePanelAction
{
	private static final long serialVersionUID = 1L;
	private JLabel              lblTableName    = null;  //  @jve:decl-index=0:visual-constraint="-500,-190"
	private JTextField          txtTableName    = null;
	private JLabel              lblSchemaName   = null;
	private JTextField          txtSchemaName   = null;
	private JLabel              lblForeignKeyName  = null;
	private JTextField          txtForeignKeyName  = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JScrollPane         jScrollPane = null;
	private JTable              jTable      = null;
	
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private RealTable_ForeignKeyPanel.CurrentTableModel currentTableModel;
	private String sql;
	private int tableId;
	private JLabel lblKeyType = null;
	private JTextField txtKeyType = null;
	private boolean obj_exist = true;
	/**
	 * Captured once, when the panel is created, from whatever node the main object tree has
	 * selected then; the catch blocks in load use this saved path, not the current selection, to
	 * mark the connection as broken.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	/**
	 * This is the default constructor
	 */
	public RealTable_ForeignKeyPanel()
	{
		super();
		initialize();
	}
	
	/**
	 * Each query step can stop load early on a missing row or, when getConnState is non-zero, on a
	 * lost connection; the grid model is replaced only when control reaches the end of the method.
	 */
	public void load(DBConnection currentConn, String schemaName, String tableName, String foreignKeyName) {
		// Reset on every call so a panel reused for another key does not keep a previous not-found
		// result.
		obj_exist = true;
		txtTableName.setText(tableName);
		txtSchemaName.setText(schemaName);
		txtForeignKeyName.setText(foreignKeyName);
		txtKeyType.setText("外键");
		
		// New vectors are made on each call, so the model built at the end holds only this key's
		// single row.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		String define = "";
		int ref_table_id = 0;
		String ref_schema_name = "";
		String ref_table_name = "";
		String cascadeUpdate = "";
		String cascadeDelete = "";
		
		// Schema and table names each pass through Application.QuotaDatabaseObjectSin before being
		// put into placeholders {0} and {1} of the tableID pattern.
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTable_ForeignKeyPanel.tableID"));
		sql = messageFormat.format(parameters) ;
		try
		{
			currentConn.query(sql);
			// No row means the table was not found; the tree selection moves three levels up from
			// the selected node, and that node is collapsed and expanded again.
			if(!currentConn.getRs().next()){
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此表", "提示", JOptionPane.INFORMATION_MESSAGE);
				TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath().getParentPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
			// Only the first column of the first row is read; the result set and statement are
			// closed before the next query reuses currentConn.
			tableId = currentConn.getRs().getInt(1);
			
			currentConn.closeRsAndStmt();
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// When getConnState returns 0, load does not return here and goes on to the constraint
			// query.
			if(currentConn.getConnState() != 0){
				//当失去连接时将对象树中的连接置为连接中断
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		// tableId is passed as a String rather than an Integer because MessageFormat formats a
		// Number with locale grouping, which would turn for example 12345 into "12,345" inside the
		// SQL.
		parameters = new String[] { Integer.toString(tableId) ,
									Application.QuotaDatabaseObjectSin(foreignKeyName)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTable_ForeignKeyPanel.constraintDefine"));
		sql = messageFormat.format(parameters) ;
		try
		{
			currentConn.query(sql);
			if(!currentConn.getRs().next()){
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此外键", "提示", JOptionPane.INFORMATION_MESSAGE);
				// A missing key moves the selection only one level up, unlike the three levels
				// used for a missing table.
				TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
			// Column 1 is the constraint definition text, column 2 the referenced table id, and
			// columns 3 and 4 one-letter codes for the update and delete actions.
			define = currentConn.getRs().getString(1);
			ref_table_id = currentConn.getRs().getInt(2);
			// Codes are compared ignoring case: N, C, R, U and D map to No Action, Cascade,
			// Restrict, Set Null and Set Default; any other code leaves cascadeUpdate empty.
			if(currentConn.getRs().getString(3).equalsIgnoreCase("N"))
			{
				cascadeUpdate = "No Action";
			}
			else if(currentConn.getRs().getString(3).equalsIgnoreCase("C"))
			{
				cascadeUpdate = "Cascade";
			}
			else if(currentConn.getRs().getString(3).equalsIgnoreCase("R"))
			{
				cascadeUpdate = "Restrict";
			}
			else if(currentConn.getRs().getString(3).equalsIgnoreCase("U"))
			{
				cascadeUpdate = "Set Null";
			}
			else if(currentConn.getRs().getString(3).equalsIgnoreCase("D"))
			{
				cascadeUpdate = "Set Default";
			}
			// Same mapping for the delete action, read from column 4, with an empty string for an
			// unmatched code.
			if(currentConn.getRs().getString(4).equalsIgnoreCase("N"))
			{
				cascadeDelete = "No Action";
			}
			else if(currentConn.getRs().getString(4).equalsIgnoreCase("C"))
			{
				cascadeDelete = "Cascade";
			}
			else if(currentConn.getRs().getString(4).equalsIgnoreCase("R"))
			{
				cascadeDelete = "Restrict";
			}
			else if(currentConn.getRs().getString(4).equalsIgnoreCase("U"))
			{
				cascadeDelete = "Set Null";
			}
			else if(currentConn.getRs().getString(4).equalsIgnoreCase("D"))
			{
				cascadeDelete = "Set Default";
			}
			
			currentConn.closeRsAndStmt();
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				//当失去连接时将对象树中的连接置为连接中断
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
			// Without the constraint definition the grid row cannot be built.
			return;
		}
		
		parameters = new String[] { Integer.toString(ref_table_id) };
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTable_ForeignKeyPanel.ref"));
		sql = messageFormat.format(parameters) ;
		try
		{
			currentConn.query(sql);
			// If the referenced table id finds no row, both names stay empty and the grid shows
			// two pairs of empty quotes joined by a dot as the referenced table.
			if(currentConn.getRs().next()){
				ref_schema_name = currentConn.getRs().getString(1);
				ref_table_name = currentConn.getRs().getString(2);
			}
			
			currentConn.closeRsAndStmt();
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				//当失去连接时将对象树中的连接置为连接中断
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		rowdata = new Vector<Object>();
		// The first cell is the text between the first "(" and the first ")" of the definition;
		// for a definition like "(c1,c2) ... (r1,r2)" it is "c1,c2".
		rowdata.add(define.subSequence(define.indexOf("(")+1, define.indexOf(")")));
		// The second cell quotes the referenced schema and table and appends everything from the
		// last "(" onward, so with schema S, table T and the definition above it reads
		// "S"."T"(r1,r2).
		rowdata.add("\""+ref_schema_name+"\"."+"\""+ref_table_name+"\""+ define.substring(define.lastIndexOf("("),define.length()));
		// With update code C and delete code N this gives "On Update Cascade On Delete No Action".
		rowdata.add("On Update " + cascadeUpdate + " On Delete " + cascadeDelete);
		data.add(rowdata);
		// Headers are added after the row and match its three cells in order: acting columns,
		// referenced columns and cascade rules.
		column.add("作用列");
		column.add("引用列");
		column.add("级联属性");
		
		// A fresh model replaces the table's previous one on each load that gets this far.
		currentTableModel = new RealTable_ForeignKeyPanel.CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		
	}
	
	/**
	 * False after the last load found no table or no key; true otherwise, including when a query
	 * failed with an SQLException.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	
	/**
	 * Wraps the row and header vectors for the grid and refuses edits in every cell.
	 */
	private class CurrentTableModel extends UneditableTableModel
	{
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) 
		{
			super(data, column);
		}
		
	    public boolean isCellEditable(int row, int column) 
	    {
	        return false;
	    }
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Lays out four label-and-field rows at gridy 0 to 3: table name, schema, foreign key name
		// and key type. The fields sit in column 1 and stretch horizontally. Row 4 holds the
		// scroll pane across three columns with both weights at 1.0, so the grid takes the
		// remaining space.
		GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
		gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints19.gridy = 3;
		gridBagConstraints19.weightx = 1.0;
		gridBagConstraints19.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints19.gridx = 1;
		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
		gridBagConstraints18.gridx = 0;
		gridBagConstraints18.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints18.anchor = GridBagConstraints.WEST;
		gridBagConstraints18.gridy = 3;
		lblKeyType = new JLabel();
		lblKeyType.setText("键类型");
		lblKeyType.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.fill = GridBagConstraints.BOTH;
		gridBagConstraints12.gridy = 4;
		gridBagConstraints12.weightx = 1.0;
		gridBagConstraints12.weighty = 1.0;
		gridBagConstraints12.gridwidth = 3;
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.insets = new Insets(10, 10, 10, 10);
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.gridy = 2;
		gridBagConstraints10.weightx = 1.0;
		gridBagConstraints10.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints10.gridx = 1;
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints9.anchor = GridBagConstraints.WEST;
		gridBagConstraints9.gridy = 2;
		lblForeignKeyName = new JLabel();
		lblForeignKeyName.setText("外键名");
		lblForeignKeyName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.gridy = 1;
		gridBagConstraints8.weightx = 1.0;
		gridBagConstraints8.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints8.gridx = 1;
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints7.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints6.gridx = 1;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridy = 0;
		lblTableName = new JLabel();
		lblTableName.setText("表    名");
		lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealTable_ForeignKey");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(lblTableName, gridBagConstraints);
		// The getters create the fields here, so they exist before load writes into them.
		this.add(getTxtTableName(), gridBagConstraints6);
		this.add(lblSchemaName, gridBagConstraints7);
		this.add(getTxtSchemaName(), gridBagConstraints8);
		this.add(lblForeignKeyName, gridBagConstraints9);
		this.add(getTxtForeignKeyName(), gridBagConstraints10);
		this.add(getJScrollPane(), gridBagConstraints12);
		this.add(lblKeyType, gridBagConstraints18);
		this.add(getTxtKeyType(), gridBagConstraints19);

		// The style is applied after all children are added.
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes txtTableName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTableName() {
		// Lazy getter: creates the read-only field on the first call and returns the same instance
		// afterwards; the other getters follow the same pattern.
		if (txtTableName == null) {
			txtTableName = new JTextField();
			txtTableName.setEditable(false);
		}
		return txtTableName;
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
	 * This method initializes txtForeignKeyName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtForeignKeyName() {
		if (txtForeignKeyName == null) {
			txtForeignKeyName = new JTextField();
			txtForeignKeyName.setEditable(false);
		}
		return txtForeignKeyName;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			// Building the scroll pane also creates jTable, and load relies on jTable being
			// non-null when it sets the model.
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
	private JTable getJTable()
	{
		if (jTable == null)
		{
			jTable = new JTable();
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes txtKeyType	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtKeyType()
	{
		if (txtKeyType == null)
		{
			txtKeyType = new JTextField();
			txtKeyType.setEditable(false);
		}
		return txtKeyType;
	}

}
