/*
 * Shows a stored procedure's parameters as a read-only table beneath a header with an icon and a
 * title. The constructor builds the whole layout through lazily created getters, so the table and
 * title label exist before load runs. load asks ProcedureSyntaxParse for the parameter text,
 * splits it on commas and reads each piece from left to right: name, direction, data type with
 * optional precision and scale, then a default value. Each call builds new row vectors and sets a
 * new UneditableTableModel on the same JTable.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.ProcedureSyntaxParse;
import com.pelvovex.client.manager.common.UneditableTableModel;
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
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * 此类描述的是：关于对象下存储过程节点的右边工作区界面（显示存储过程的参数信息）
 */
public class VirtualProcedure_ParameterPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	
	//设置风格
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	//各面板
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	
	private Vector<Object> column;                    //列名，表头
	/**
	 * Built anew for each parameter, in this order: sequence, name, direction, data type,
	 * precision, scale and, only when DEFAULT is found, a default value, so a row holds six or
	 * seven entries.
	 */
	private Vector<Object> rowdata;                   //行值
	private Vector<Vector<Object>> data;              //各行信息
	private UneditableTableModel uneditableTableModel;//参数信息    
    
	/**
	 * 该类Panel的默认构造方法
	 */
	public VirtualProcedure_ParameterPanel() {
		// initialize must run here because load writes to labelDatabaseObject and jTable, which
		// only the getters called from initialize create.
		super();
		initialize();
	}
	
	/**
	 * 此方法用来定位当前类下的左边树的关于存储过程节点的参数信息
	 * @param currentConn      当前连接
	 * @param DBName           数据库名
	 * @param schemaName       schema
	 * @param procedureName    存储过程名
	 */
	public void load(DBConnection currentConn, String DBName, String schemaName, String procedureName){
		
		labelDatabaseObject.setText("存储过程参数");
		
		// New vectors on each call, so rows from a previously loaded procedure are not carried
		// over.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		
		// Counts comma pieces that were merged into an earlier parameter instead of starting a row
		// of their own.
		int count = 0;
		
		ProcedureSyntaxParse procedureSyntaxParse = new ProcedureSyntaxParse(currentConn, schemaName, procedureName);
		
		//参数字符串有可能为null
		if(procedureSyntaxParse.getParams() != null && procedureSyntaxParse.getParams().length() > 1){
			// The split ignores parentheses, so "a NUMERIC(10,2), b INT" becomes "a NUMERIC(10",
			// "2)" and " b INT"; the steps below rejoin such pieces.
			String[] params = procedureSyntaxParse.getParams().split(",");
			// Records which whitespace ends the parameter name: 0 for space, 1 for newline, 2 for
			// tab or for no separator at all.
			int type = 0;
			for(int i = 0; i < params.length; i++){
				// A piece after one whose "(" the split left open, e.g. "2)" of DECIMAL(10,2), belongs to it.
				if(i > 0 && params[i - 1].lastIndexOf("(") > params[i - 1].lastIndexOf(")")){
					count++;
					continue;
				}
				rowdata = new Vector<Object>();
				// The sequence is i minus the extra pieces consumed by NUMERIC and other types, so numbering stays
				// contiguous. In the example above, b is at index 2 with count 1 and gets sequence
				// 1.
				rowdata.add(String.valueOf(i - count));				
				// Trimming is required before the separator search; otherwise the leading space in
				// " b INT" gives indexOf(" ") of 0 and an empty name.
				params[i] = params[i].trim();
				
				int index_space = params[i].indexOf(" ");
				int index_enter = params[i].indexOf("\n");
				int index_tab = params[i].indexOf("\t");
				
				// The nested tests pick whichever of space, newline and tab appears first among
				// those present. For "p_id\tIN INT" the tab at 4 precedes the space at 7, so type
				// becomes 2.
				if(index_space != -1){
					if(index_enter != -1){
						if(index_space < index_enter){
							if(index_tab != -1){
								if(index_space < index_tab){
								    type = 0;
								}
								else{
									type = 2;
								}
							}
							else{
								type = 0;
							}
						}
						else{
							if(index_tab != -1){
								if(index_enter < index_tab){
								    type = 1;
								}
								else{
									type = 2;
								}
							}
							else{
								type = 1;
							}
						}
					}
					else{
						if(index_tab != -1){
							if(index_space < index_tab){
							    type = 0;
							}
							else{
								type = 2;
							}
						}
						else{
							type = 0;
						}
				    }					
				}
				else{
					if(index_enter != -1){
						if(index_tab != -1){
							if(index_enter < index_tab){
							    type = 1;
							}
							else{
								type = 2;
							}
						}
						else{
							type = 1;
						}
					}
					else{
						type = 2;
				    }
				}
				
				//type表示空格，换行符或制表符的其中一种
				if(type == 0){
					rowdata.add(params[i].substring(0, params[i].indexOf(" ")));
					params[i] = params[i].substring(params[i].indexOf(" "), params[i].length());
					params[i] = params[i].trim();
				}
				else if(type == 1){
					rowdata.add(params[i].substring(0, params[i].indexOf("\n")));
					params[i] = params[i].substring(params[i].indexOf("\n"), params[i].length());
					params[i] = params[i].trim();
				}
				else{					
					//在有可能同时存在空格和制表符时,需要另外检验
					if(params[i].indexOf("\t") != -1){
						rowdata.add(params[i].substring(0, params[i].indexOf("\t")));
						params[i] = params[i].substring(params[i].indexOf("\t"), params[i].length());
						params[i] = params[i].trim();
					}
					else{
						// With no separator the name is empty and the whole piece is parsed as the
						// rest, so "x" yields name "", direction IN and data type "X".
						rowdata.add("");
					}					
				}
				
				// The IN OUT test must come before the plain IN test, because "in out x" also
				// starts with "in ". It requires "in" plus whitespace, then, after trimming, "out"
				// plus whitespace.
				if(params[i].length() >= 3 && 
						(params[i].substring(0, 3).equalsIgnoreCase("in ") ||
							params[i].substring(0, 3).equalsIgnoreCase("in\n") ||
							params[i].substring(0, 3).equalsIgnoreCase("in\t")) && 
								params[i].substring(3, params[i].length()).trim().length() >= 4 && 
									(params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out ") ||
											params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\n") ||
												params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\t"))){
					rowdata.add("IN OUT");
					// Drops the two letters of IN, trims, then drops the three letters of OUT,
					// leaving the data type at the front.
					params[i] = params[i].substring(2, params[i].length());
					params[i] = params[i].trim();
					params[i] = params[i].substring(3, params[i].length());
					params[i] = params[i].trim();
				}
				else if(params[i].length() >= 4 && 
						(params[i].substring(0, 4).equalsIgnoreCase("out ") ||
								params[i].substring(0, 4).equalsIgnoreCase("out\n") ||
									params[i].substring(0, 4).equalsIgnoreCase("out\t"))){
					rowdata.add("OUT");
					params[i] = params[i].substring(3, params[i].length());
					params[i] = params[i].trim();
				}
				else if(params[i].length() >= 3 && 
						(params[i].substring(0, 3).equalsIgnoreCase("in ") ||
								params[i].substring(0, 3).equalsIgnoreCase("in\n") ||
									params[i].substring(0, 3).equalsIgnoreCase("in\t"))){
					rowdata.add("IN");
					params[i] = params[i].substring(2, params[i].length());
					params[i] = params[i].trim();
				}
				else{
					// Without a direction keyword the parameter is shown as IN and its text is
					// left unchanged.
					rowdata.add("IN");
				}
				
				// Prefix match without case, so "numeric(10,2)" and "NUMERIC" both enter this
				// branch and the keyword is cut off before reading the precision.
				if(params[i].length() >= 7 && params[i].substring(0, 7).equalsIgnoreCase("numeric")){
					rowdata.add("NUMERIC");
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();
					// Precision is the rest of this piece after "(", up to ")" if this piece
					// contains it. Otherwise the next piece holds the scale up to ")".
					if(params[i].length() != 0 && params[i].charAt(0) == '('){
						params[i] = params[i].substring(1, params[i].length());
						params[i] = params[i].trim();
						// "NUMERIC(5)" stays in one piece and gives precision 5 with an empty
						// scale.
						if(params[i].indexOf(")") != -1){
							rowdata.add(params[i].substring(0, params[i].indexOf(")")).trim());
							rowdata.add("");
						}
						else{
							// The split cut at the comma, as in "a NUMERIC(10" and "2)": precision
							// is "10", i moves to "2)" to read scale "2", and count grows so the
							// next parameter's sequence number stays contiguous.
							rowdata.add(params[i]);
							i++;
							count++;
							params[i] = params[i].trim();						
							rowdata.add(params[i].substring(0, params[i].indexOf(")")).trim());
						}
					}
					else{
						rowdata.add("");
						rowdata.add("");
					}
				}
				else if(params[i].length() >= 4 && params[i].substring(0, 4).equalsIgnoreCase("char")){
					rowdata.add("CHAR");
					params[i] = params[i].substring(4, params[i].length());
					params[i] = params[i].trim();
					if(params[i].length() != 0 && params[i].charAt(0) == '('){
						// For CHAR, the text between the brackets fills the precision column and
						// scale stays empty; both brackets must lie in this piece.
						rowdata.add(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim());
						rowdata.add("");
					}
					else{
						rowdata.add("");
						rowdata.add("");
					}
				}
				else if(params[i].length() >= 7 && params[i].substring(0, 7).equalsIgnoreCase("varchar")){
					rowdata.add("VARCHAR");
					params[i] = params[i].substring(7, params[i].length());
					params[i] = params[i].trim();
					if(params[i].length() != 0 && params[i].charAt(0) == '('){
						rowdata.add(params[i].substring(params[i].indexOf("(") + 1, params[i].indexOf(")")).trim());
						rowdata.add("");
					}
					else{
						rowdata.add("");
						rowdata.add("");
					}
				}
				else{
					// Any other type is shown uppercased, cut before DEFAULT if present, so "int
					// default 0" shows as "INT"; precision and scale stay empty.
					if(params[i].toLowerCase().indexOf("default") == -1){
						rowdata.add(params[i].toUpperCase());
					}
					else{
						rowdata.add(params[i].toUpperCase().substring(0, params[i].toUpperCase().indexOf("DEFAULT")).trim()); 
					}
					rowdata.add("");
					rowdata.add("");
				}
				
				//查找default关键字，取其后的默认值
				for(int k = 0; k + 7 <= params[i].length(); k++){
					if((params[i].charAt(k) == 'd' || params[i].charAt(k) == 'D') && (params[i].charAt(k + 1) == 'e' || params[i].charAt(k + 1) == 'E') &&
							(params[i].charAt(k + 2) == 'f' || params[i].charAt(k + 2) == 'F') && (params[i].charAt(k + 3) == 'a' || params[i].charAt(k + 3) == 'A') &&
								(params[i].charAt(k + 4) == 'u' || params[i].charAt(k + 4) == 'U') && (params[i].charAt(k + 5) == 'l' || params[i].charAt(k + 5) == 'L') &&
									(params[i].charAt(k + 6) == 't' || params[i].charAt(k + 6) == 'T')){
						rowdata.add(params[i].substring(k + 7, params[i].length()).trim());
						break;
					}
				}
				
				data.add(rowdata);
			}
		}
		
		// Seven headers in the same order that values are added to each row: sequence, name,
		// direction, data type, precision, scale, default.
		column.add("序列号");
		column.add("参数名");
		column.add("参数类型");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		column.add("默认值");
		
		// A new model from this call's data replaces whatever the table showed for the previous
		// procedure.
		uneditableTableModel = new UneditableTableModel(data, column);//不可编辑
		jTable.setModel(uneditableTableModel);
	}
	
	/**
	 * initialize 方法，初始化界面
	 */
	private void initialize() {
		
		//新建各面板的约束条件
		GridBagConstraints basicInforConstraints = new GridBagConstraints();
		// The panel is one column of three rows: header at row 0, the bordered panel at row 1 with
		// a 5-pixel gap below, and row 2, whose weights of 1 give it all extra space.
		basicInforConstraints.fill = GridBagConstraints.BOTH;
		basicInforConstraints.gridy = 2;
		basicInforConstraints.weightx = 1.0d;
		basicInforConstraints.weighty = 1.0d;
		basicInforConstraints.gridx = 0;
		
		GridBagConstraints lineConstraints = new GridBagConstraints();
		lineConstraints.fill = GridBagConstraints.BOTH;
		lineConstraints.gridy = 1;
		lineConstraints.insets = new Insets(0, 0, 5, 0);
		lineConstraints.gridx = 0;
		
		GridBagConstraints headerConstraints = new GridBagConstraints();
		headerConstraints.fill = GridBagConstraints.BOTH;
		headerConstraints.gridy = 0;
		headerConstraints.gridx = 0;
		
		this.setName("VirtualProcedure_ParameterInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		
		// Each getter creates its panel on first call, so the order of these adds fixes the order
		// in which the components are built.
		this.add(getJPanelHeader(), headerConstraints);
		this.add(getJPanelLine(), lineConstraints);
		this.add(getJPanelBasicInfor(), basicInforConstraints);
		
		this.setBorder(BorderFactory.createEtchedBorder());
		
		// The style is applied after the children are added, to this panel as a whole.
		jPanelStyle_2.setStyle(this);
	}
	
	/**
	 * getJPanelHeader 方法，返回 JPaneHeader
	 * @return JPaneHeader
	 */
	private JPanel getJPanelHeader(){
		
		// Created once; labelDatabaseObject is built here with no text, and load sets its title
		// later.
		if(jPaneHeader == null){
			
			//新建各组件的约束条件
			GridBagConstraints labelConstraints = new GridBagConstraints();
			labelConstraints.fill = GridBagConstraints.BOTH;
			// Label and icon share cell (0,0); the 40-pixel left inset places the title text to
			// the right of the icon.
			labelConstraints.insets = new Insets(10,40,0,0);
			labelConstraints.gridy = 0;
			labelConstraints.gridx = 0;
			GridBagConstraints imageConstraints = new GridBagConstraints();
			imageConstraints.fill = GridBagConstraints.BOTH;
			imageConstraints.gridy = 0;
			// The icon's weights take up the spare space in the header, while the label keeps its
			// preferred size.
			imageConstraints.weightx = 1.0;
			imageConstraints.weighty = 1.0;
			imageConstraints.insets = new Insets(10,5,0,0);
			imageConstraints.gridx = 0;
			
			//新建各组件
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			// The image path comes from an icon key looked up through Application, then turned
			// into a resource path.
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, imageConstraints);
			jPaneHeader.add(labelDatabaseObject, labelConstraints);
			
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		
		return jPaneHeader;
	}
	
	/**
	 * getJPanelLine 方法，返回 JPanelLine
	 * @return JPanelLine
	 */
	private JPanel getJPanelLine(){
		
		if(jPanelLine == null){
			
			//新建各面板的约束条件
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0d;
			gridBagConstraints.weighty = 1.0d;
			gridBagConstraints.gridx = 0;
			
			//新建各组件
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			// A thin blue line border frames this panel.
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
			
			jPanelStyle_2.setStyle(jPanelLine);
		}
		
		return jPanelLine;
	}
	
	/**
	 * getJPanelBasicInfor 方法，返回 JPanelBasicInfor
	 * @return JPanelBasicInfor
	 */
	private JPanel getJPanelBasicInfor(){
		
		if(jPanelBasicInfor == null){
			
			//新建各面板的约束条件
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0d;
			gridBagConstraints.weighty = 1.0d;
			gridBagConstraints.gridx = 0;
			
			//新建各组件
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		
		return jPanelBasicInfor;
	}

	/**
	 * getJScrollPane 方法，返回 jScrollPane
	 * @return jScrollPane
	 */
	private JScrollPane getJScrollPane() {
		
		// The scroll pane is created once and wraps the lazily created table, so every caller
		// shares the same instance.
		if (jScrollPane == null) {
			
			//新建各组件
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		
		return jScrollPane;
	}
	
	/**
	 * getJTable 方法，返回 jTable
	 * @return jTable
	 */
	private JTable getJTable() {
		
		if (jTable == null) {
			
			//新建各组件
			jTable = new JTable();

			// The table is styled while it still has no model; load later sets the model that
			// holds the parameter rows.
			jTableStyle_1.setStyle(jTable);
		}
		
		return jTable;
	}
}
