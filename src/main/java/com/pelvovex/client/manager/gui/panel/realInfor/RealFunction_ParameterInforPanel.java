/*
 * Shows the declaration details of one parameter of a stored function in a read-only table. load
 * asks FunctionSyntaxParse for the function's parameter list text and cuts it into pieces at
 * commas. It parses each piece into name, direction, data type, precision, scale and default, and
 * only rows whose name equals the requested parameter reach a new model on the table. When the
 * parser yields no usable list, the user is told, the object tree selection moves to the parent
 * node, and obj_exist turns false for callers to read through getObj_exist. The constructor builds
 * the whole component tree once, and load can then run any number of times.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.FunctionSyntaxParse;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

public class RealFunction_ParameterInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle=new JScrollPaneStyle(); 
	private JScrollPane jScrollPane= null;
	
	private JTableStyle_1 jTableStyle_1=new JTableStyle_1();
	
	private JPanelStyle_2 jPanelStyle_2=new JPanelStyle_2();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	
	private JTable jTable=null;
	private Vector<Object> column;//列标题
	private Vector<Object> rowdata;//存储每行信息
	/**
	 * One Vector per parsed parameter, in column order name, direction, type, precision, scale,
	 * default; replaced on every load.
	 */
	private Vector<Vector<Object>> data;	
	private CurrentTableModel currentTableModel;
	/**
	 * Reset to true at the start of each load and set false only when the parameter list is
	 * missing, so it reflects the most recent load.
	 */
	private boolean obj_exist=true;

	/**
	 * This is the default constructor
	 */
	public RealFunction_ParameterInforPanel() {
		super();
		// Builds the header label and the table here, so load can use labelDatabaseObject and
		// jTable without null checks.
		initialize();
	}
	
	public void load(DBConnection currentConn,String schemaName,String functionName,String parameterName){
		obj_exist=true;
		labelDatabaseObject.setText(parameterName);
		//刷新信息
		column= new Vector<Object>();
		data= new Vector<Vector<Object>>();
		FunctionSyntaxParse functionSyntaxParse=new FunctionSyntaxParse(currentConn, schemaName, functionName);
		
		// A null list, or one of at most one character, counts as no parameters and goes to the
		// not-found branch.
		if(functionSyntaxParse.getParams()!=null&&functionSyntaxParse.getParams().length()>1){
			// Commas inside a type such as numeric(10,2) also split here, leaving "x numeric(10"
			// and "2)" in neighbouring pieces; the NUMERIC branch below rejoins them.
			String [] params=functionSyntaxParse.getParams().split(",");
			for(int i=0;i<params.length;i++){
				rowdata= new Vector<Object>();
				params[i]=params[i].trim();//去除字符串前后的空格
				
				int index_space=params[i].indexOf(" ");
				int index_enter=params[i].indexOf("\n");
				int index_tab=params[i].indexOf("\t");
				int split;
				//判断哪种分隔符最接近字符串的开头，split：0-空格，1-回车，2-制表符，3-无分隔符
				if(index_space!=-1){
					if(index_enter!=-1){
						if(index_space<index_enter){
							if(index_tab!=-1){
								if(index_space<index_tab){
									split=0;
								}else{
									split=2;
								}
							}else{
								split=0;
							}
						}else{
							if(index_tab!=-1){
								if(index_enter<index_tab){
									split=1;
								}else{
									split=2;
								}
							}else{
								split=1;
							}
						}
					}else{
						if(index_tab!=-1){
							if(index_space<index_tab){
								split=0;
							}else{
								split=2;
							}
						}else{
							split=0;
						}
					}
				}else{
					if(index_enter!=-1){
						if(index_tab!=-1){
							if(index_enter<index_tab){
								split=1;
							}else{
								split=2;
							}
						}else{
							split=1;
						}
					}else if(index_tab!=-1){
						split=2;
					}else{
						split=3;
					}					
				}
				
				//取变量名
				if(split==0){
					// The cut keeps the separator and relies on the trim that follows to drop it,
					// leaving only the text after the name.
					rowdata.add(params[i].substring(0, params[i].indexOf(" ")));
					params[i]=params[i].substring(params[i].indexOf(" "), params[i].length());
					params[i]=params[i].trim();
				}else if(split==1){
					rowdata.add(params[i].substring(0, params[i].indexOf("\n")));
					params[i]=params[i].substring(params[i].indexOf("\n"), params[i].length());
					params[i]=params[i].trim();
				}else if(split==2){
					rowdata.add(params[i].substring(0, params[i].indexOf("\t")));
					params[i]=params[i].substring(params[i].indexOf("\t"), params[i].length());
					params[i]=params[i].trim();
				}else{
					rowdata.add(params[i]);
					params[i]="";
				}

				
				//取输入输出参数
				if(params[i].length()>=3&&(params[i].substring(0, 3).equalsIgnoreCase("in ")||params[i].substring(0, 3).equalsIgnoreCase("in\n")||params[i].substring(0, 3).equalsIgnoreCase("in\t"))
						&&params[i].substring(3, params[i].length()).trim().length()>=4&&(params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out ")||params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\n")||params[i].substring(3, params[i].length()).trim().substring(0, 4).equalsIgnoreCase("out\t"))){
					//in out参数
					rowdata.add("IN OUT");
					// Reached when the text starts with IN plus whitespace and, after trimming,
					// OUT plus whitespace. Dropping two characters and trimming removes IN, then
					// dropping three and trimming removes OUT: "in out int" becomes "int".
					params[i]=params[i].substring(2, params[i].length());
					params[i]=params[i].trim();
					params[i]=params[i].substring(3,params[i].length());
					params[i]=params[i].trim();
				}else if(params[i].length()>=4&&(params[i].substring(0, 4).equalsIgnoreCase("out ")||params[i].substring(0, 4).equalsIgnoreCase("out\n")||params[i].substring(0, 4).equalsIgnoreCase("out\t"))){
					//out参数
					rowdata.add("OUT");
					// Drops the three letters of OUT; the trim then removes the whitespace the
					// match required.
					params[i]=params[i].substring(3, params[i].length());
					params[i]=params[i].trim();
				}else if(params[i].length()>=3&&(params[i].substring(0, 3).equalsIgnoreCase("in ")||params[i].substring(0, 3).equalsIgnoreCase("in\n")||params[i].substring(0, 3).equalsIgnoreCase("in\t"))){
					//in参数
					rowdata.add("IN");
					// Drops IN; a piece with no direction keyword keeps its text unchanged and is
					// still recorded as IN.
					params[i]=params[i].substring(2, params[i].length());
					params[i]=params[i].trim();
				}else{
					//默认为输入参数
					rowdata.add("IN");
				}

				//取参数的数据类型，并根据数据类型取精度标度
				if(params[i].length()>=7&&params[i].substring(0, 7).equalsIgnoreCase("numeric")){
					rowdata.add("NUMERIC");
					// Cuts NUMERIC off; an opening parenthesis right after it means a precision,
					// and possibly a scale, follows.
					params[i]=params[i].substring(7, params[i].length());
					params[i]=params[i].trim();
					if(params[i].length()!=0&&params[i].charAt(0)=='('){
						//有参数
						params[i]=params[i].substring(1, params[i].length());
						params[i]=params[i].trim();
						// A closing parenthesis in the same piece means only a precision was
						// given: "numeric(10)" gives precision 10 and an empty scale.
						if(params[i].indexOf(")")!=-1){
							rowdata.add(params[i].substring(0, params[i].indexOf(")")).trim());
							rowdata.add("");
						}else{
						rowdata.add(params[i]);
						// No closing parenthesis means the comma split the type, so the rest of
						// this piece is the precision and the next piece holds the scale:
						// "numeric(10" and "2)" give precision 10 and scale 2. Advancing i
						// consumes that next piece, so the outer loop skips it and the default
						// search below scans it.
						i++;
						params[i]=params[i].trim();
						rowdata.add(params[i].substring(0, params[i].indexOf(")")).trim());
						}
					}else{
						//无参数
						rowdata.add("");
						rowdata.add("");
					}
				}else if(params[i].length()>=4&&params[i].substring(0, 4).equalsIgnoreCase("char")){
					// CHAR takes only a length, stored as precision with an empty scale:
					// "char(20)" gives precision 20.
					rowdata.add("CHAR");
					params[i]=params[i].substring(4, params[i].length());
					params[i]=params[i].trim();
					if(params[i].length()!=0&&params[i].charAt(0)=='('){
						//有参数
						rowdata.add(params[i].substring(params[i].indexOf("(")+1, params[i].indexOf(")")).trim());
						rowdata.add("");
					}else{
						//无参数
						rowdata.add("");
						rowdata.add("");
					}
				}else if(params[i].length()>=7&&params[i].substring(0, 7).equalsIgnoreCase("varchar")){
					// Same handling as CHAR: "varchar(50)" gives precision 50 and an empty scale.
					rowdata.add("VARCHAR");
					params[i]=params[i].substring(7, params[i].length());
					params[i]=params[i].trim();
					if(params[i].length()!=0&&params[i].charAt(0)=='('){
						//有参数
						rowdata.add(params[i].substring(params[i].indexOf("(")+1, params[i].indexOf(")")).trim());
						rowdata.add("");
					}else{
						//无参数
						rowdata.add("");
						rowdata.add("");
					}
				}else{
					//其他数据类型，不取精度标度
					if(params[i].toLowerCase().indexOf("default")==-1){
						// With no DEFAULT, the whole remaining text is the type; otherwise only
						// the text before DEFAULT is kept, so "int default 0" gives INT.
						rowdata.add(params[i].toUpperCase());
					}else{
						//取DEFAULT之前的数据类型
						rowdata.add(params[i].toUpperCase().substring(0, params[i].toUpperCase().indexOf("DEFAULT")).trim());
					}
					// Types not matched above get empty precision and scale.
					rowdata.add("");
					rowdata.add("");
				}
				

				
				
				//取参数的默认值
				for(int k=0;k+6<params[i].length();k++){
					//如果存在默认值
					if((params[i].charAt(k)=='d'||params[i].charAt(k)=='D')&&(params[i].charAt(k+1)=='e'||params[i].charAt(k+1)=='E')&&(params[i].charAt(k+2)=='f'||params[i].charAt(k+2)=='F')
							&&(params[i].charAt(k+3)=='a'||params[i].charAt(k+3)=='A')&&(params[i].charAt(k+4)=='u'||params[i].charAt(k+4)=='U')&&(params[i].charAt(k+5)=='l'||params[i].charAt(k+5)=='L')
							&&(params[i].charAt(k+6)=='t'||params[i].charAt(k+6)=='T')){
						// The loop matches "default" letter by letter in any case and stores the
						// trimmed text after it: "int default 0" yields "0". When nothing matches,
						// the row gets no sixth entry.
						rowdata.add(params[i].substring(k+7, params[i].length()).trim());
						break;
					}
				}
				data.add(rowdata);
				
			}
			
			// Every parameter is parsed, but only rows whose name equals parameterName exactly,
			// case included, are shown; if none match, the table has headers and no rows.
			Vector<Vector<Object>> columnData= new Vector<Vector<Object>>();
			for(int i=0;i<data.size();i++){
				if(data.get(i).get(0).equals(parameterName)){
					columnData.add(data.get(i));
				}
			}
					
			// Headers, in order: parameter name, direction, data type, precision, scale, default
			// value, matching the order in which rows are filled.
			column.add("参数名");
			column.add("参数类型");
			column.add("数据类型");
			column.add("精度");
			column.add("标度");
			column.add("默认值");
			//刷新表信息
			currentTableModel= new CurrentTableModel(columnData, column);
			// A new model on each load replaces whatever the previous load showed.
			jTable.setModel(currentTableModel);	
		}else{
			// Shows a notice that the stored function parameter does not exist, then
			// refresh_parent moves the tree selection; the table keeps its earlier model.
			JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此存储函数参数", "提示", JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
			obj_exist=false;
		}
		
	}
	
	/**
	 * Read-only table model; isCellEditable returns false for every cell.
	 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {// 设置为不可编辑
			return false;
		}
	}
	
	/**
	 * Callers read this after load to learn whether the parameter list was found.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}

	/**
	 * Selects the parent of the currently selected tree node, then collapses and re-expands it so
	 * the parent is shown expanded again.
	 */
	private void refresh_parent(){
		TreePath parentPath=Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        // Three stacked rows in column 0: the header at row 0, the bordered panel at row 1 with a
        // 5-pixel gap below, and the panel at row 2, which alone has weights and so takes all
        // extra space.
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
        this.setName("RealFunction_ParameterInfor");
        this.setSize(300, 200);
        this.setLayout(new GridBagLayout());
        this.add(getJPanelHeader(), gridBagConstraints);
        this.add(getJPanelLine(), gridBagConstraints1);
        this.add(getJPanelBasicInfor(), gridBagConstraints2);
        this.setBorder(BorderFactory.createEtchedBorder());
		//Set Style==============================
		jPanelStyle_2.setStyle(this);
	}
	
	private JPanel getJPanelHeader() {
        if (jPaneHeader == null) {
            // Icon and name share grid cell 0,0; the 40-pixel left inset on the name, against 5 on
            // the icon, keeps the text to the right of the icon.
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
            // The icon file path comes from Application's icon setting read under the key
            // "database".
            labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
            labelDatabaseObject = new JLabel();
            labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
            jPaneHeader = new JPanel();
            jPaneHeader.setLayout(new GridBagLayout());
            jPaneHeader.add(labelImage, gridBagConstraints);
            jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);

			//Set Style==============================
			//顶部的panel
			jPanelStyle_2.setStyle(jPaneHeader);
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
            // A solid line border in RGB colour 29, 93, 156 frames the scroll pane.
            jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));

			//Set Style==============================
			//中间的panel
			jPanelStyle_2.setStyle(jPanelLine);
		}
        return jPanelLine;
    }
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

			//Set Style==============================
			jPanelStyle_2.setStyle(jPanelBasicInfor);
        }
        return jPanelBasicInfor;
    }
	private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            // Placing the table in the viewport lets its header row show and long content scroll.
            jScrollPane.setViewportView(getJTable());

			//Set Style==============================
			jScrollPaneStyle.setStyle(jScrollPane);
        }
        return jScrollPane;
    }
	private JTable getJTable() {
        if (jTable == null) {
        	// Created once; load replaces only its model, so the styling applied here stays.
        	jTable = new JTable();

			//Set Style==============================
        	jTableStyle_1.setStyle(jTable);
        }
        return jTable;
    }

}
