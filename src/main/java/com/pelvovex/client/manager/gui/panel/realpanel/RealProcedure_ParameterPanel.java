/*
 * Shows the attributes of one stored procedure parameter in a read-only two-column table, under
 * read-only fields for the procedure and schema names. The constructor builds the layout once from
 * lazily created components. Each load call then puts in a fresh model of seven blank attribute
 * rows, gets the parameter list text from ProcedureSyntaxParse, and fills the value column by
 * parsing the entry whose name matches. If no parameter list comes back, load clears obj_exist,
 * tells the user and reselects the parent node in the main object tree; getObj_exist reports that
 * outcome after load.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.ProcedureSyntaxParse;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

/**
 * 存储过程参数
 * */
public class RealProcedure_ParameterPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JLabel lblProcedureName = null;
	private JTextField txtProcedureName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	/**
	 * Rebuilt on every load call; rowdata is a scratch row that is replaced after each row is
	 * added to data.
	 */
	private Vector<Vector<Object>> data ;
	private Vector<Object> rowdata ;
	private Vector<Object> column ;
	/**
	 * Replaced on every load, so values from an earlier parameter never carry over.
	 */
	private CurrentTableModel currentTableModel;
	
	/**
	 * Set false only when the parser finds no parameter list; load resets it to true at its start.
	 */
	private boolean obj_exist = true;
	
	public RealProcedure_ParameterPanel(){
		super();
		initialize();
	}
	
	/**
	 * The parameter is found by comparing parameterName with each parsed name, ignoring case;
	 * currentConn, schemaName and procedureName are handed to ProcedureSyntaxParse.
	 */
	public void load(DBConnection currentConn,String schemaName, String procedureName, String parameterName){
		// Reset first so a failed earlier load does not mark this one as missing.
		obj_exist = true;
		txtProcedureName.setText(procedureName);
		txtSchemaName.setText(schemaName);
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// The order of these seven rows fixes the row indexes 0 to 6 written by setValueAt below:
		// serial number, name, mode, data type, precision, scale and default value.
		rowdata = new Vector<Object>();
		rowdata.add("序列号");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("参数名");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("参数类型");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("数据类型");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("精度");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("标度");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<Object>();
		rowdata.add("默认值");
		rowdata.add("");
		data.add(rowdata);
		column.add("属性名");
		column.add("属性值");
		// jTable already exists here because the constructor's initialize call creates it through
		// getJScrollPane.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);	
		jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(120);		
						
		int j = 0;
		ProcedureSyntaxParse procedureSyntaxParse = new ProcedureSyntaxParse(currentConn, schemaName, procedureName);
		// On null the rows keep their blank values and nothing is parsed.
		if(procedureSyntaxParse.getParams() == null){
			obj_exist = false;
			JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此存储过程参数","提示",JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
			return;
		}
		// The split cuts at every comma, including commas inside type parentheses; the loop below
		// joins such pieces back.
		String[] params = procedureSyntaxParse.getParams().split(",");
				
		// The loop runs through every piece and does not stop at the first match, so a later
		// parameter with the same name, ignoring case, overwrites the rows.
		for(int i =0;i < params.length;i++){
			// A piece after one whose "(" the split left open, e.g. "2)" of DECIMAL(10,2), belongs to it.
			if(i > 0 && params[i - 1].lastIndexOf("(") > params[i - 1].lastIndexOf(")")){
				j = j + 1;
				continue;
			}
			// The shown number is i minus j, zero-based. j counts extra segments eaten by
			// NUMERIC(p,s) and other types, because splitting on commas also cuts inside the parentheses. For
			// example, "a numeric(10,2), b int" gives ["a numeric(10", "2)", " b int"], so b,
			// found at i = 2 with j = 1, is numbered 1.
			String serialNumber = String.valueOf((i - j));
			//截取参数名
			params[i] = params[i].trim();
			int indexSpace = params[i].indexOf(" ");
			int indexEnter = params[i].indexOf("\n");
			int indexTab = params[i].indexOf("\t");
			// tag marks which whitespace character comes first after the name: 0 for a space, 1
			// for a newline, 2 for a tab or when none occurs. Example: in "x int\tdefault 1" the
			// space is at 1 and the tab at 5, so tag is 0.
			int tag;
			if(indexSpace != (-1)){
				if(indexEnter != (-1)){
					if(indexSpace < indexEnter){
						if(indexTab != (-1)){
							if(indexSpace < indexTab){
								tag = 0;
							}else{
								tag = 2;
							}
						}else{
							tag = 0;
						}
					}else{
						if(indexTab != (-1)){
							if(indexEnter < indexTab){
								tag = 1;
							}else{
								tag = 2;
							}
						}else{
							tag = 1;
						}
					}
				}else{
					if(indexTab != (-1)){
						if(indexSpace < indexTab){
							tag = 0;
						}else{
							tag = 2;
						}
					}else{
						tag = 0;
					}
				}
			}else{
				if(indexEnter != (-1)){
					if(indexTab != (-1)){
						if(indexEnter < indexTab){
							tag = 1;
						}else{
							tag = 2;
						}
					}else{
						tag = 1;
					}
				}else{
					tag = 2;
				}
			}							
			// The name is the text before the whitespace character chosen by tag.
			String paramName;
			if(tag == 0){
				paramName = params[i].substring(0, params[i].indexOf(" "));//"id"
				}
			else if(tag == 1){
				paramName = params[i].substring(0, params[i].indexOf("\n"));//"id"  
			}
			else{
				paramName = params[i].substring(0, params[i].indexOf("\t"));//"id"
			}
			
			// Row 1 shows parameterName as the caller passed it, not the parsed spelling.
			if(paramName.equalsIgnoreCase(parameterName)){
				jTable.setValueAt(serialNumber, 0, 1);
				jTable.setValueAt(parameterName, 1, 1);
				// Drops the name and the whitespace so the text starts with the mode, type or
				// default.
				if(tag == 0){
					params[i] =	params[i].substring(params[i].indexOf(" "),params[i].length());//" in out varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"in out varchar(20) default 'cx' ";
				}else if(tag == 1){
					params[i] =	params[i].substring(params[i].indexOf("\n"),params[i].length());//" in out varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"in out varchar(20) default 'cx' ";
				}else{
					params[i] =	params[i].substring(params[i].indexOf("\t"),params[i].length());//" in out varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"in out varchar(20) default 'cx' ";
				}
			
				
				//截取参数类型
				if(params[i].length() >= 3 && (params[i].substring(0, 3).equalsIgnoreCase("in ") || params[i].substring(0, 3).equalsIgnoreCase("in\n") || params[i].substring(0, 3).equalsIgnoreCase("in\t")) && params[i].substring(3,params[i].length()).trim().length() >= 4 && (params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out ") 
						|| params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\n") || params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\t"))){//判断是否为IN OUT类型
					jTable.setValueAt("IN OUT", 2, 1);
					// "in" is 2 characters and "out" is 3. For example "in out varchar(20)"
					// becomes " out varchar(20)", then "out varchar(20)", then "varchar(20)".
					params[i] = params[i].substring(2, params[i].length());//" out varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"out varchar(20) default 'cx' ";
					params[i] = params[i].substring(3, params[i].length());//" varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"varchar(20) default 'cx' ";
				}else if(params[i].length() >= 4 && (params[i].substring(0, 4).equalsIgnoreCase("out ") || params[i].substring(0, 4).equalsIgnoreCase("out\n") || params[i].substring(0, 4).equalsIgnoreCase("out\t"))){//判断是否为OUT类型
					jTable.setValueAt("OUT", 2, 1);
					params[i] = params[i].substring(3, params[i].length());//" varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"varchar(20) default 'cx' ";
				}else if(params[i].length() >= 3 && (params[i].substring(0, 3).equalsIgnoreCase("in ") || params[i].substring(0, 3).equalsIgnoreCase("in\n") || params[i].substring(0, 3).equalsIgnoreCase("in\t"))){//判断是否为IN类型
					jTable.setValueAt("IN", 2, 1);
					params[i] = params[i].substring(2, params[i].length());//" varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"varchar(20) default 'cx' ";
				}else{
					// A parameter with no mode keyword is shown as IN, and its text is left
					// unchanged.
					jTable.setValueAt("IN", 2, 1);
				}
		
				//截取参数数据类型
				if(params[i].length() >= 7 && params[i].substring(0, 7).equalsIgnoreCase("numeric")){//判断类型是否为"NUMERIC"
					jTable.setValueAt("NUMERIC", 3, 1);
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();
					if(params[i].length() != 0 && params[i].charAt(0) == '('){//还有括号
						params[i] = params[i].substring(1, params[i].length());//精度
						params[i] = params[i].trim();
						// Reached when the split did not cut inside the parentheses, e.g. "10)
						// default 0" gives precision "10" and an empty scale.
						if(params[i].indexOf(")") != (-1)){//只有精度
							jTable.setValueAt(params[i].substring(0, params[i].indexOf(")")).trim(), 4, 1);
							jTable.setValueAt("", 5, 1);
						}else{
							// For "a numeric(10,2)" this piece is "10", shown as the precision,
							// and the scale is in the following piece "2)".
							jTable.setValueAt(params[i], 4, 1);
							//标度在逗号分隔后的下一段中
							i = i + 1;
							j = j + 1;
							params[i] = params[i].trim();
							jTable.setValueAt(params[i].substring(0, params[i].indexOf(")")).trim(), 5, 1);
						}
					}else{//无括号
						jTable.setValueAt("", 4, 1);
						jTable.setValueAt("", 5, 1);
					}
				}else if(params[i].length() >= 4 && params[i].substring(0, 4).equalsIgnoreCase("char")){//判断类型是否为"CHAR"
					jTable.setValueAt("CHAR", 3, 1);
					params[i] = params[i].substring(4, params[i].length());//"(20) default 'cx' ";
					params[i] = params[i].trim();//"(20) default 'cx' ";
					if(params[i].length() != 0 && params[i].charAt(0) == '('){//还有括号
						// The text between the parentheses is the length, shown in the precision
						// row; CHAR and VARCHAR have no scale.
						jTable.setValueAt(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim(), 4, 1);
						jTable.setValueAt("", 5, 1);
					}else{//无括号
						jTable.setValueAt("", 4, 1);
						jTable.setValueAt("", 5, 1);
					}
				}else if(params[i].length() >= 7 && params[i].substring(0, 7).equalsIgnoreCase("varchar")){//判断类型是否为"VARCHAR"
					jTable.setValueAt("VARCHAR", 3, 1);
					params[i] = params[i].substring(7, params[i].length());//"(20) default 'cx' ";
					params[i] = params[i].trim();//"(20) default 'cx' ";
					if(params[i].length() != 0 && params[i].charAt(0) == '('){//还有括号
						jTable.setValueAt(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim(), 4, 1);
						jTable.setValueAt("", 5, 1);
					}else{//无括号
						jTable.setValueAt("", 4, 1);
						jTable.setValueAt("", 5, 1);
					}
				}else{
					// Any other type is the uppercased text before DEFAULT, e.g. "int default 0"
					// shows "INT".
					if(params[i].toLowerCase().indexOf("default")==(-1)){
					jTable.setValueAt(params[i].toUpperCase(),3,1);//数据类型		
					}else{
						jTable.setValueAt(params[i].toUpperCase().substring(0,params[i].toUpperCase().indexOf("DEFAULT")).trim(),3,1);
					}
					jTable.setValueAt("", 4, 1);
					jTable.setValueAt("", 5, 1);
				}
							
				//截取默认值
				for(int k =0;k + 6 < params[i].length();k++){
					if((params[i].charAt(k) == 'd' || params[i].charAt(k) == 'D') && (params[i].charAt(k+1) == 'e' ||  params[i].charAt(k+1) == 'E') 
							&& (params[i].charAt(k+2) == 'f' ||  params[i].charAt(k+2) == 'F') && (params[i].charAt(k+3) == 'a' ||  params[i].charAt(k+3) == 'A') 
							&& (params[i].charAt(k+4) == 'u' ||  params[i].charAt(k+4) == 'U') && (params[i].charAt(k+5) == 'l' ||  params[i].charAt(k+5) == 'L')
							&& (params[i].charAt(k+6) == 't' ||  params[i].charAt(k+6) == 'T')){
						jTable.setValueAt(params[i].substring(k+7, params[i].length()).trim(),6,1);
						break;	
					}
				}			
			}else{
				// Other parameters leave the table alone; their parsing matters only because a
				// NUMERIC with a cut scale must move i and j past the next piece.
				if(tag == 0){
					params[i] =	params[i].substring(params[i].indexOf(" "),params[i].length());//" in out varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"in out varchar(20) default 'cx' ";
				}else if(tag == 1){
					params[i] =	params[i].substring(params[i].indexOf("\n"),params[i].length());//" in out varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"in out varchar(20) default 'cx' ";
				}else{
					params[i] =	params[i].substring(params[i].indexOf("\t"),params[i].length());//" in out varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"in out varchar(20) default 'cx' ";
				}
				
				//截取参数类型
				if(params[i].length() >= 3 && (params[i].substring(0, 3).equalsIgnoreCase("in ") || params[i].substring(0, 3).equalsIgnoreCase("in\n") || params[i].substring(0, 3).equalsIgnoreCase("in\t")) && params[i].substring(3,params[i].length()).trim().length() >= 4 && (params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out ") 
						|| params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\n") || params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\t"))){//判断是否为IN OUT类型
					params[i] = params[i].substring(2, params[i].length());//" out varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"out varchar(20) default 'cx' ";
					params[i] = params[i].substring(3, params[i].length());//" varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"varchar(20) default 'cx' ";
				}else if(params[i].length() >= 4 && (params[i].substring(0, 4).equalsIgnoreCase("out ") || params[i].substring(0, 4).equalsIgnoreCase("out\n") || params[i].substring(0, 4).equalsIgnoreCase("out\t"))){//判断是否为OUT类型
					params[i] = params[i].substring(3, params[i].length());//" varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"varchar(20) default 'cx' ";
				}else if(params[i].length() >= 3 &&(params[i].substring(0, 3).equalsIgnoreCase("in ") || params[i].substring(0, 3).equalsIgnoreCase("in\n") || params[i].substring(0, 3).equalsIgnoreCase("in\t"))){//判断是否为IN类型
					params[i] = params[i].substring(2, params[i].length());//" varchar(20) default 'cx' ";
					params[i] = params[i].trim();//"varchar(20) default 'cx' ";
				}
		
				//截取参数数据类型
				if(params[i].length() >= 7 && params[i].substring(0, 7).equalsIgnoreCase("numeric")){//判断类型是否为"NUMERIC"
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();
					if(params[i].length() != 0 && params[i].charAt(0) == '('){//还有括号
						params[i] = params[i].substring(1, params[i].length());//精度
						params[i] = params[i].trim();
						//跳过标度所在的下一段
						if(params[i].indexOf(")") == (-1)){
							i = i + 1;
							j = j + 1;
							params[i] = params[i].trim();
						}
					}
				}
			}			
		}	
	}
	
	/**
	 * Returns the outcome of the most recent load call.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	
	/**
	 * Selects the parent of the current tree selection, then collapses and expands it so its
	 * children are reloaded. It relies on a current selection being present.
	 */
	private void refresh_parent(){
		TreePath path = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(path);
		Application.getMainObjectTree().collapsePath(path);
		Application.getMainObjectTree().expandPath(path);
	}
	
	/**
	 * isCellEditable always returns false, so users cannot edit cells. load still writes through
	 * jTable.setValueAt, because JTable does not check editability for that call.
	 */
	private class CurrentTableModel extends UneditableTableModel{

		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		@Override
		public boolean isCellEditable(int rowIndex, int colIndex) {
			return false;
		}
		
	}
	
	/**
	 * Grid rows: procedure name label and field at 0, schema label and field at 1, and the table's
	 * scroll pane at 2 across three columns.
	 */
	private void initialize() {
		// Weights of 1.0 in both directions with BOTH fill let the table take all extra space when
		// the panel is resized.
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.weighty = 1.0;
        gridBagConstraints4.gridwidth = 3;
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.insets = new Insets(10, 10, 10, 10);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        // weightx 1.0 stretches the schema field across the width left beside its label;
        // gridBagConstraints1 does the same for the procedure name field.
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
        gridBagConstraints3.gridx = 1;
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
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
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        gridBagConstraints.gridy = 0;
        lblProcedureName = new JLabel();
        lblProcedureName.setText("存储过程名");
        lblProcedureName.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.setName("RealProcedure_Parameter");
        this.setSize(600, 500);
        this.setLayout(new GridBagLayout());
        this.add(lblProcedureName, gridBagConstraints);
        this.add(getTxtProcedureName(), gridBagConstraints1);
        this.add(lblSchemaName, gridBagConstraints2);
        this.add(getTxtSchemaName(), gridBagConstraints3);
        this.add(getJScrollPane(), gridBagConstraints4);
        // The panel style is applied after the child components are added.
        jPanelStyle_2.setStyle(this);	
	}

	/**
	 * Each getter creates its component on the first call and returns that same instance
	 * afterwards; initialize calls them so the fields that load uses exist once construction ends.
	 */
	private JTextField getTxtProcedureName() {
		if (txtProcedureName == null) {
			txtProcedureName = new JTextField();
			txtProcedureName.setEditable(false);
		}
		return txtProcedureName;
	}

	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The table is created through getJTable here, which is how jTable becomes non-null
			// before any load call.
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}
}
