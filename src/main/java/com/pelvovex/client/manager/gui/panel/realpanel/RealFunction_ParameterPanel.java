/*
 * Shows the properties of one stored-function parameter in a read-only two-column table, below
 * read-only fields for the function and schema names. load gets the parameter list text from
 * FunctionSyntaxParse and splits it on commas. It walks the pieces, skipping or consuming those
 * that a comma inside parentheses split off. For the piece whose leading name matches the
 * requested parameter, it fills the serial number, name, mode, data type, precision, scale and
 * default rows. When no parameter text comes back, it tells the user, moves the main object tree's
 * selection to the parent node and records that for getObj_exist.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.FunctionSyntaxParse;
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
 * 存储函数参数页面展示类
 */
public class RealFunction_ParameterPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();	
	private JLabel lblFunctionName = null;
	private JTextField txtFunctionName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	/**
	 * Rebuilt on every load call; the table model is built over these vectors.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;
	/**
	 * True unless the latest load got no parameter text at all.
	 */
	private boolean obj_exist = true;

	/**
	 * This is the default constructor
	 */
	public RealFunction_ParameterPanel() {
		super();
		initialize();
	}

	/**
	 * parameterName is matched case-insensitively against each declared name. If no piece matches,
	 * the value column stays empty and obj_exist stays true.
	 */
	public void load(DBConnection currentConn , String schemaName , String functionName , String parameterName) {
		// Reset first so a failed earlier load does not carry over to this one.
		obj_exist = true;
		txtFunctionName.setText(functionName);
		txtSchemaName.setText(schemaName);
		String serialNumber;
		
		// A fresh model clears the previous parameter's values. Row order is fixed, and every
		// setValueAt below relies on it: 0 serial number, 1 name, 2 mode, 3 data type, 4
		// precision, 5 scale, 6 default.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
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
    // The model is swapped into the table before the loop because all values are then written
    // through jTable.setValueAt.
    currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(120);
		
		String[] params;	
		String paramName;	
		// j counts pieces that belong to an earlier parameter, so i-j stays that parameter's
		// position in the list.
		int j = 0;
		int split;
		int index_space , index_enter , index_tab;
		FunctionSyntaxParse functionSyntaxParse = new FunctionSyntaxParse(currentConn , schemaName , functionName);
		if (functionSyntaxParse.getParams()!=null) {
			// Splits on every comma, so "a numeric(10,2), b int" yields "a numeric(10", "2)" and "
			// b int".
			params = functionSyntaxParse.getParams().split(",");
			for (int i=0 ; i<params.length ; i++) {
				// A piece after one whose "(" the split left open, e.g. "2)" of DECIMAL(10,2), belongs to it.
				if ((i>0)&&(params[i-1].lastIndexOf("(")>params[i-1].lastIndexOf(")"))) {
					// Counting the skipped piece keeps the next serial number consecutive.
					j = j + 1;
					continue;
				}
				// Zero-based: in the example above, b sits at i=2 with j=1, giving "1".
				serialNumber = String.valueOf(i-j);
				params[i] = params[i].trim();
				index_space = params[i].indexOf(" ");
				index_enter = params[i].indexOf("\n");
				index_tab = params[i].indexOf("\t");
				// The nested tests below pick whichever of space, newline or tab comes first in
				// the trimmed piece. For example, "p\tin int" gives split 2 because the tab
				// precedes the space.
				split = 0;
				/**
				 * 0代表空格分割参数名与参数类型，1代表回车分割参数名与参数类型，2代表Tab分割参数名与参数类型
				 */
				if ((index_space!=-1)) {
					if ((index_enter!=-1)) {
						if (index_space<index_enter) {
							if ((index_tab!=-1)) {
								if (index_space<index_tab) {
									split = 0;
								}
								else {
									split = 2;
								}
							}						
						}
						else {
							if ((index_tab!=-1)) {
								if (index_enter<index_tab) {
									split = 1;
								}
								else {
									split = 2;
								}
							}
							else {
								split = 1;
							}
						}					
					}
					else {
						if ((index_tab!=-1)) {
							if (index_space<index_tab) {
								split = 0;
							}
							else {
								split = 2;
							}
						}	
					}
				}
				else {
					if ((index_enter!=-1)) {
						if ((index_tab!=-1)) {
							if (index_enter<index_tab) {
								split = 1;
							}
							else {
								split = 2;
							}
						}
						else {
							split = 1;
						}	
					}
					else {
						split = 2;
					}
				}
				
				// The parameter name is the text before that first separator.
				if (split==0) {
					paramName = params[i].substring(0 , params[i].indexOf(" "));
				}
				else if (split==1) {
					paramName = params[i].substring(0 , params[i].indexOf("\n"));
				}
				else {
					paramName = params[i].substring(0 , params[i].indexOf("\t"));
				}
				
				// Row 1 shows parameterName as passed in, not the declared spelling.
				if (paramName.equalsIgnoreCase(parameterName)) {
					jTable.setValueAt(serialNumber, 0, 1);
					jTable.setValueAt(parameterName, 1, 1);
					// Drops the name, leaving mode, type and default text.
					if (split==0) {
						params[i] = params[i].substring(params[i].indexOf(" ") , params[i].length());
						params[i] = params[i].trim();
					}
					else if (split==1) {
						params[i] = params[i].substring(params[i].indexOf("\n") , params[i].length());
						params[i] = params[i].trim();
					}
					else {
						params[i] = params[i].substring(params[i].indexOf("\t") , params[i].length());
						params[i] = params[i].trim();
					}			
					
					// IN OUT needs "in" plus whitespace, then, after trimming, "out" followed by a
					// space or newline. "in" (2 chars) and then "out" (3 chars) are cut off, so
					// "in out numeric(10" becomes "numeric(10".
					if ((params[i].length()>=3)&&(params[i].substring(0 , 3).equalsIgnoreCase("in ")||params[i].substring(0 , 3).equalsIgnoreCase("in\n")||params[i].substring(0 , 3).equalsIgnoreCase("in\t"))&&(params[i].substring(3 , params[i].length()).trim().length()>=4)&&(params[i].substring(3 , params[i].length()).trim().substring(0 , 4).equalsIgnoreCase("out ")||params[i].substring(3 , params[i].length()).trim().substring(0 , 4).equalsIgnoreCase("out\n"))) {
						jTable.setValueAt("IN OUT", 2, 1);
						params[i] = params[i].substring(2 , params[i].length());
						params[i] = params[i].trim();
						params[i] = params[i].substring(3 , params[i].length());
						params[i] = params[i].trim();
					}
					else if ((params[i].length()>=4)&&(params[i].substring(0 , 4).equalsIgnoreCase("out ")||params[i].substring(0 , 4).equalsIgnoreCase("out\n")||params[i].substring(0 , 4).equalsIgnoreCase("out\t"))) {
						jTable.setValueAt("OUT", 2, 1);
						params[i] = params[i].substring(3 , params[i].length());
						params[i] = params[i].trim();
					}
					else if ((params[i].length()>=3)&&(params[i].substring(0 , 3).equalsIgnoreCase("in ")||params[i].substring(0 , 3).equalsIgnoreCase("in\n")||params[i].substring(0 , 3).equalsIgnoreCase("in\t"))) {
						jTable.setValueAt("IN", 2, 1);
						params[i] = params[i].substring(2 , params[i].length());
						params[i] = params[i].trim();
					}
					else {
						// A piece with no mode keyword is shown as IN.
						jTable.setValueAt("IN", 2, 1);
					}				
					// Type detection is by prefix, and numeric is tried first.
					if ((params[i].length()>=7)&&(params[i].substring(0 , 7).equalsIgnoreCase("numeric"))) {
						jTable.setValueAt("NUMERIC", 3, 1);
						params[i] = params[i].substring(7 , params[i].length());
						params[i] = params[i].trim();
						if ((params[i].length()!=0)&&(params[i].charAt(0)=='(')) {
							params[i] = params[i].substring(1 , params[i].length());
							params[i] = params[i].trim();
							// Closed parentheses, as in "numeric(10)": precision "10", scale "".
							if (params[i].indexOf(")")!=-1) {
								jTable.setValueAt((params[i].substring(0 , params[i].indexOf(")"))).trim(), 4, 1);
								jTable.setValueAt("", 5, 1);
							}
							else {
							// The comma split the scale into the next piece: "numeric(10" then "2)
							// default 0" gives precision "10" and scale "2". Advancing i and j
							// makes the for loop skip that piece and keeps numbering intact.
							// params[i] now holds the next piece, so the default search below
							// reads "2) default 0".
							jTable.setValueAt(params[i], 4, 1);
							i = i + 1;
							j = j + 1;
							params[i] = params[i].trim();
							jTable.setValueAt((params[i].substring(0 , params[i].indexOf(")"))).trim(), 5, 1);
							}
						}
						else {
							jTable.setValueAt("", 4, 1);
							jTable.setValueAt("", 5, 1);
						}
					}				
					else if ((params[i].length()>=4)&&(params[i].substring(0 , 4).equalsIgnoreCase("char"))) {
						jTable.setValueAt("CHAR", 3, 1);
						params[i] = params[i].substring(4 , params[i].length());
						params[i] = params[i].trim();
						if ((params[i].length()!=0)&&(params[i].charAt(0)=='(')) {
							jTable.setValueAt((params[i].substring(params[i].indexOf("(")+1 , params[i].indexOf(")"))).trim(), 4, 1);				
							jTable.setValueAt("", 5, 1);
						}
						else {
							jTable.setValueAt("", 4, 1);
							jTable.setValueAt("", 5, 1);
						}
					}		
					else if ((params[i].length()>=7)&&(params[i].substring(0 , 7).equalsIgnoreCase("varchar"))) {
						jTable.setValueAt("VARCHAR", 3, 1);
						params[i] = params[i].substring(7 , params[i].length());
						params[i] = params[i].trim();
						if ((params[i].length()!=0)&&(params[i].charAt(0)=='(')) {
							jTable.setValueAt((params[i].substring(params[i].indexOf("(")+1 , params[i].indexOf(")"))).trim(), 4, 1);				
							jTable.setValueAt("", 5, 1);
						}
						else {
							jTable.setValueAt("", 4, 1);
							jTable.setValueAt("", 5, 1);
						}
					}
					else {
						
						// Other types show the rest of the piece uppercased, cut before DEFAULT:
						// "int default 0" gives "INT". A split type such as "decimal(10" is shown
						// as is, and its "2)" piece is skipped at the top of the loop.
						if (params[i].toLowerCase().indexOf("default")==-1) {
							jTable.setValueAt(params[i].toUpperCase(), 3, 1);
						}
						else {
							jTable.setValueAt((params[i].toUpperCase().substring(0 , params[i].toUpperCase().indexOf("DEFAULT"))).trim(), 3, 1);
						}
						jTable.setValueAt("", 4, 1);
						jTable.setValueAt("", 5, 1);		
					}
	
					// Case-insensitive scan for "default". The bound k+6<length makes all seven
					// letters fit. The value is the trimmed text after it, e.g. "int default 0"
					// gives "0". Row 6 stays empty if none is found.
					for (int k=0 ; k+6<params[i].length() ; k++) {
						if (((params[i].charAt(k)=='d')||(params[i].charAt(k)=='D'))&&((params[i].charAt(k+1)=='e')||(params[i].charAt(k+1)=='E'))&&((params[i].charAt(k+2)=='f')||(params[i].charAt(k+2)=='F'))&&((params[i].charAt(k+3)=='a')||(params[i].charAt(k+3)=='A'))&&((params[i].charAt(k+4)=='u')||(params[i].charAt(k+4)=='U'))&&((params[i].charAt(k+5)=='l')||(params[i].charAt(k+5)=='L'))&&((params[i].charAt(k+6)=='t')||(params[i].charAt(k+6)=='T'))) {
							jTable.setValueAt(params[i].substring(k+7 , params[i].length()).trim(), 6, 1);
							break;
						}	
					}
					
				}
				else {
					// Non-matching pieces are still parsed past name and mode, only to see whether
					// a NUMERIC's scale spilled into the next piece.
					if (split==0) {
						params[i] = params[i].substring(params[i].indexOf(" ") , params[i].length());
						params[i] = params[i].trim();
					}
					else if (split==1) {
						params[i] = params[i].substring(params[i].indexOf("\n") , params[i].length());
						params[i] = params[i].trim();	
					}
					else {
						params[i] = params[i].substring(params[i].indexOf("\t") , params[i].length());
						params[i] = params[i].trim();	
					}
					
					if ((params[i].length()>=3)&&(params[i].substring(0 , 3).equalsIgnoreCase("in ")||params[i].substring(0 , 3).equalsIgnoreCase("in\n")||params[i].substring(0 , 3).equalsIgnoreCase("in\t"))&&(params[i].substring(3 , params[i].length()).trim().length()>=4)&&((params[i].substring(3 , params[i].length()).trim().substring(0 , 4).equalsIgnoreCase("out ")||params[i].substring(3 , params[i].length()).trim().substring(0 , 4).equalsIgnoreCase("out\n")||params[i].substring(3 , params[i].length()).trim().substring(0 , 4).equalsIgnoreCase("out\t")))) {
						params[i] = params[i].substring(2 , params[i].length());
						params[i] = params[i].trim();
						params[i] = params[i].substring(3 , params[i].length());
						params[i] = params[i].trim();
					}
					else if ((params[i].length()>=4)&&(params[i].substring(0 , 4).equalsIgnoreCase("out ")||params[i].substring(0 , 4).equalsIgnoreCase("out\n")||params[i].substring(0 , 4).equalsIgnoreCase("out\t"))) {
						params[i] = params[i].substring(3 , params[i].length());
						params[i] = params[i].trim();
					}
					else if ((params[i].length()>=3)&&(params[i].substring(0 , 3).equalsIgnoreCase("in ")||params[i].substring(0 , 3).equalsIgnoreCase("in\n")||params[i].substring(0 , 3).equalsIgnoreCase("in\t"))) {
						params[i] = params[i].substring(2 , params[i].length());
						params[i] = params[i].trim();
					}			
					if ((params[i].length()>=7)&&(params[i].substring(0 , 7).equalsIgnoreCase("numeric"))) {
						params[i] = params[i].substring(7 , params[i].length());
						params[i] = params[i].trim();
						// Only an opened "(" with no ")" in this piece means the next piece holds
						// the scale. Advancing i and j skips it and keeps later serial numbers
						// right.
						if ((params[i].length()!=0)&&(params[i].charAt(0)=='(')&&(params[i].indexOf(")")==-1)) {
							params[i] = params[i].substring(1 , params[i].length());
							params[i] = params[i].trim();
							i = i + 1;
							j = j + 1;
							params[i] = params[i].trim();
						}
					}
				}
			}
		}
		else {
			// Reached only when FunctionSyntaxParse returns no parameter text.
			JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此存储函数参数", "提示", JOptionPane.INFORMATION_MESSAGE);
			// Moves the tree off the current node before obj_exist is cleared.
			refresh_parent();
			obj_exist = false;
		}
		
	}
	
	/**
	 * False only when the latest load got no parameter text.
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}
	
	/**
	 * Needs a current selection that has a parent, because JTree.getSelectionPath returns null
	 * when nothing is selected. The parent is selected, then collapsed and expanded so it is shown
	 * freshly opened.
	 */
	private void refresh_parent() {
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	/**
	 * Every cell is reported as non-editable, so users cannot edit values in place; load writes
	 * them through setValueAt.
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
	  @Override
	  public boolean isCellEditable(int row, int column) {
	  	return false;
	  }
 
	};
	
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Builds a three-row grid. Rows 0 and 1 hold a label and a horizontally stretching text
		// field. Row 2 holds the table.
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.weighty = 1.0;
		// The table spans all three columns and, with both weights at 1, takes all extra space.
		gridBagConstraints4.gridwidth = 3;
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.insets = new Insets(10, 10, 10, 10);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.weightx = 1.0;
		// The text fields get weightx 1 so they, not the labels, absorb extra width.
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
		lblFunctionName = new JLabel();
		lblFunctionName.setText("存储函数名");
		lblFunctionName.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The name and a 600 by 500 size are set before the components are added.
		this.setName("RealFunction_Parameter");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(lblFunctionName, gridBagConstraints);
		this.add(getTxtFunctionName(), gridBagConstraints1);
		this.add(lblSchemaName, gridBagConstraints2);
		this.add(getTxtSchemaName(), gridBagConstraints3);
		this.add(getJScrollPane(), gridBagConstraints4);
		// The panel style is applied after all components are added.
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes txtFunctionName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtFunctionName() {
		// Created lazily on first call; initialize triggers it, so load can rely on the field
		// being set. The field is read-only because it only displays.
		if (txtFunctionName == null) {
			txtFunctionName = new JTextField();
			txtFunctionName.setEditable(false);
		}
		return txtFunctionName;
	}

	/**
	 * This method initializes txtSchemaName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtSchemaName() {
		// Same lazy, read-only pattern as the function name field.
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
		// Creating the scroll pane also creates the table through getJTable, so both exist once
		// initialize runs.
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
		// The table starts without a model. load installs one each time it runs.
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

}
