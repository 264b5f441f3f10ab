package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JSplitPaneStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class UpdateRealTableDialog extends BaseDialogAction {
	
	/** jPanelStyle_2 */
	private JPanelStyle_2 jPanelStyle_2=new JPanelStyle_2();
	/** jSplitPaneStyle_2 */
	private JSplitPaneStyle_2 jSplitPaneStyle_2 = new JSplitPaneStyle_2();
	/** splitPaneDividerColor */
	private SplitPaneDividerColor splitPaneDividerColor =new SplitPaneDividerColor();
	/** jScrollPaneStyle */
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private DBConnection currentConn ;
	private String schemaName;
	private String tableName;
	
	private JButton btnReset = null;

	private JPanel panBaseInformation = null;

	private JSplitPane jSplitPane = null;

	private JScrollPane jScrollPane = null;
	
	private JTable jTable = null;

	/**
	 * Column rows as loaded. Their count separates existing columns from rows added in the dialog.
	 */
	private Vector<Vector<Object>> originalInfo;
	/**
	 * Per-row state parallel to originalInfo: entry 1 is the drop flag and entry 2 is the
	 * comma-separated list of changed column indexes.
	 */
	private Vector<Vector<Object>> baseInfoAllRowState;
	
	/**
	 * Constraint rows as loaded. Rows of jTable2 at or past this count are new.
	 */
	private Vector<Vector<Object>> originalConstraint;
	/**
	 * Parallel to originalConstraint; entry 1 is the drop flag.
	 */
	private Vector<Vector<Object>> constraintAllRowState;

	private String sql;
	
	private JTable jTable2 = null;
	
	private JCheckBox checkPhysicalProperty_Move = null;
	private JComboBox comboPhysicalPropertyNewTablespace = null;
	/**
	 * Name of the loaded primary key, used when dropping it.
	 */
	private String originalPrimaryKeyName = "";
	/**
	 * Loaded key columns, compared with the list rebuilt from the checked rows.
	 */
	private String originalPrimaryKeyColumns = "";
	private TreePath ObjTreePath;
	/**
	 * Appended to most generated statements; empty unless set.
	 */
	private String cascade="";
	
	/**
	 * NOT NULL drops that must follow the drop of the old primary key.
	 */
	private Vector<String> constraint_null=new Vector<String>();

	
	/*执行*/
	private void execute(){
		try{
			// All changes are joined into one begin ... commit; end; block and sent in a single
			// execute call, so the order in which statements are appended below is the order in
			// which they run.
			this.sql="begin\n";
			//修改已有列
			for(int i=0;i<originalInfo.size();i++){
				// Entry 1 of the row state marks the column for dropping. A dropped column gets no
				// other statement and is left out of the primary key collected below.
				if(Boolean.valueOf(baseInfoAllRowState.get(i).get(1).toString())){
					sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" drop column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+this.cascade;
					sql+=";\n";
				}else{
					// An empty change list is skipped. Splitting it would give one empty entry,
					// which Integer.parseInt rejects.
					if(!baseInfoAllRowState.get(i).get(2).toString().equals("")){
						// Entry 2 of the row state is a comma-separated list of changed table
						// column indexes, e.g. "2,3,10". Each entry must parse as an integer, and
						// only SQLException is caught in this method.
						String[] columnNum=baseInfoAllRowState.get(i).get(2).toString().split(",");
						boolean isDataTypeUpdate=false;
						for(int j=0;j<columnNum.length;j++){
							if(Integer.parseInt(columnNum[j])==2){
								// Renames from the loaded name to the edited one. Every later
								// statement for this row uses the edited name, so those statements
								// depend on index 2 coming before their indexes in the change
								// list.
								sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" rename column "+Application.QuotaDatabaseObjectDub(originalInfo.get(i).get(2).toString())+" to "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+this.cascade;
								sql+=";\n";
							}
							if(Integer.parseInt(columnNum[j])==3||
								Integer.parseInt(columnNum[j])==4||
								Integer.parseInt(columnNum[j])==5||
								Integer.parseInt(columnNum[j])==7||
								Integer.parseInt(columnNum[j])==8||
									Integer.parseInt(columnNum[j])==9){
								// Indexes 3, 4, 5, 7, 8 and 9 all rebuild the full column type
								// from the current row, so only the first of them in the list
								// emits a statement. For example, "3,4,9" yields one alter column.
								if(isDataTypeUpdate){continue;}
								if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval second")){
									if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+this.cascade;}
									else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+"("+jTable.getValueAt(i, 4).toString()+","+jTable.getValueAt(i, 5).toString()+")"+this.cascade;}
								}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval month")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute")){
									if(jTable.getValueAt(i, 4).toString().equals("")){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+this.cascade;}
									else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+"("+jTable.getValueAt(i, 4).toString()+")"+this.cascade;}
								}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second")){
									if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;}
									else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval day("+jTable.getValueAt(i, 4).toString()+") to second("+jTable.getValueAt(i, 5).toString()+")"+cascade;}
								}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second")){
									if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;}
									else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval hour("+jTable.getValueAt(i, 4).toString()+") to second("+jTable.getValueAt(i, 5).toString()+")"+cascade;}
								}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")){
									if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;}
									else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval minute("+jTable.getValueAt(i, 4).toString()+") to second("+jTable.getValueAt(i, 5).toString()+")"+cascade;}
								}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")||jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")){
									if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+" identity("+jTable.getValueAt(i, 8).toString()+","+jTable.getValueAt(i, 9).toString()+")"+cascade;
									}else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;
									}
								}else{
									sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;
								}
								sql+=";\n";
								isDataTypeUpdate=true;
							}
							if(Integer.parseInt(columnNum[j])==6){
								if(Boolean.valueOf(jTable.getValueAt(i, 6).toString())){
									sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" set not null"+cascade;
									sql+=";\n";
								}else{
									// When NOT NULL is cleared, the next changed index is 7, and
									// identity is now off on an integer or bigint column, the
									// plain type is reissued here. j is advanced past the 7 and
									// isDataTypeUpdate is set, so the type branch emits no second
									// statement for this row.
									if((j+1)<columnNum.length){
										if(Integer.parseInt(columnNum[j+1])==7){
											if(!Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")||jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint"))){
												sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;
												sql+=";\n";
												j=j+1;
												isDataTypeUpdate=true;
											}
										}
									}
									// NOT NULL is dropped later, through constraint_null, only
									// when the first changed index is 1 (the key checkbox) and the
									// row is no longer checked as a key column. That statement is
									// then appended after the old primary key constraint is
									// dropped, not at this point in the block.
									if(Integer.parseInt(columnNum[0])==1){
										if(!Boolean.valueOf(jTable.getValueAt(i, 1).toString())){
											String _sql="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" drop not null"+cascade;
											_sql+=";\n";
											this.constraint_null.add(_sql);
										}
										else{
											sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" drop not null"+cascade;
											sql+=";\n";
										}
									}else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" drop not null"+cascade;
										sql+=";\n";
									}
								}
							}
							if(Integer.parseInt(columnNum[j])==10){
								if(jTable.getValueAt(i, 10).toString().equals("")){
									sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" drop default"+cascade;
								}else{
									sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" set default "+jTable.getValueAt(i, 10).toString()+cascade;
								}
								sql+=";\n";
							}
							if(Integer.parseInt(columnNum[j])==11){
								sql+="comment on column " +Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" is "+Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 11));
								sql+=";\n";
							}
						}
					}
				}
			}
			//添加新增列
			for(int i=originalInfo.size();i<jTable.getRowCount();i++){
				if(!jTable.getValueAt(i, 2).toString().equals("")){
					if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval second")){
						if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+"("+jTable.getValueAt(i, 4).toString()+","+jTable.getValueAt(i, 5).toString()+")";}
					}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval month")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute")){
						if(jTable.getValueAt(i, 4).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString();}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+"("+jTable.getValueAt(i, 4).toString()+")";}
					}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second")){
						if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval day("+jTable.getValueAt(i, 4).toString()+") to second("+jTable.getValueAt(i, 5).toString()+")";}
					}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second")){
						if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval hour("+jTable.getValueAt(i, 4).toString()+") to second("+jTable.getValueAt(i, 5).toString()+")";}
					}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")){
						if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval minute("+jTable.getValueAt(i, 4).toString()+") to second("+jTable.getValueAt(i, 5).toString()+")";}
					}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")||jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")){
						if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+" identity("+jTable.getValueAt(i, 8).toString()+","+jTable.getValueAt(i, 9).toString()+")";
						}else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString();
						}
					}else{
						sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString();}
					if(Boolean.valueOf(jTable.getValueAt(i, 6).toString())){
						sql+=" not null";
					}
					if(!jTable.getValueAt(i, 10).toString().equals("")){
						sql+=" default "+jTable.getValueAt(i, 10).toString();
					}
					if(!jTable.getValueAt(i, 11).toString().equals("")){
						sql+=" comment "+Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 11));
					}
					sql+=cascade;
					sql+=";\n";
				}
			}
			//修改主键
			String currentPrimaryKeyColumns="";
			// Key columns are all checked rows that are either new or not marked for dropping,
			// taken in table row order.
			for(int i=0;i<jTable.getRowCount();i++){
				if(Boolean.valueOf(jTable.getValueAt(i, 1).toString())){
					if(i>=originalInfo.size()){
						currentPrimaryKeyColumns+=Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString());
						currentPrimaryKeyColumns+=",";}
					if(i<originalInfo.size()){
						if(!Boolean.valueOf(baseInfoAllRowState.get(i).get(1).toString())){
							currentPrimaryKeyColumns+=Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString());
							currentPrimaryKeyColumns+=",";
						}
					}
				}
			}
			// Removes the trailing comma, so two checked columns give their two quoted names
			// joined by a single comma.
			if(!currentPrimaryKeyColumns.equals("")){
				currentPrimaryKeyColumns=currentPrimaryKeyColumns.substring(0, currentPrimaryKeyColumns.lastIndexOf(","));
			}
			// Compared case-insensitively as one ordered string. Picking the same key columns in a
			// different order still counts as a change and rebuilds the key.
			if(!currentPrimaryKeyColumns.equalsIgnoreCase(this.originalPrimaryKeyColumns)){
				if(this.originalPrimaryKeyColumns.equals("")){
					if(currentPrimaryKeyColumns.indexOf(",")!=-1){
						sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub("pk_"+this.tableName)+" primary key("+currentPrimaryKeyColumns+")"+cascade;}
					else{
						// A single-column key is named pk_<table>_<column>. The column name is cut
						// from its quoted form by dropping the first character and everything from
						// the last double quote onward, e.g. quoted id on table orders gives
						// pk_orders_id. Several columns give just pk_<table>.
						sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub("pk_"+this.tableName+"_"+currentPrimaryKeyColumns.substring(1, currentPrimaryKeyColumns.lastIndexOf("\"")))+" primary key("+currentPrimaryKeyColumns+")"+cascade;}
					sql+=";\n";
				}else{
					// The order in this branch is: drop the old key, then the held-back NOT NULL
					// drops, then add the new key only if any columns are still checked.
					sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" drop constraint "+Application.QuotaDatabaseObjectDub(this.originalPrimaryKeyName)+cascade+";";
					
					for(int i=0;i<constraint_null.size();i++){
						sql+=constraint_null.get(i);
					}
					
					if(!currentPrimaryKeyColumns.equals("")){
						if(currentPrimaryKeyColumns.indexOf(",")!=-1){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub("pk_"+this.tableName)+" primary key("+currentPrimaryKeyColumns+")"+cascade;}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub("pk_"+this.tableName+"_"+currentPrimaryKeyColumns.substring(1, currentPrimaryKeyColumns.lastIndexOf("\"")))+" primary key("+currentPrimaryKeyColumns+")"+cascade;}
						sql+=";\n";
					}
				}
			}
			
			//删除和添加约束
			for(int i=0;i<jTable2.getRowCount();i++){
				// Constraint rows below the loaded count are existing ones and can only be
				// dropped. Later rows are added only when they have a name. The type label in
				// column 2 must equal one of the three strings exactly, otherwise the row emits
				// nothing.
				if(i<originalConstraint.size()){
					if(Boolean.valueOf(constraintAllRowState.get(i).get(1).toString())){
						sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" drop constraint "+Application.QuotaDatabaseObjectDub(jTable2.getValueAt(i, 1).toString())+cascade+";";
					}
				}else{
					if(!jTable2.getValueAt(i, 1).toString().equals("")){
						if(jTable2.getValueAt(i, 2).toString().equals("值检查约束")){
							// Check uses column 4 as the expression. Unique uses column 3 as the
							// column list. Foreign key uses column 3 as the columns and column 4
							// as the reference target.
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub(jTable2.getValueAt(i, 1).toString())+" check("+jTable2.getValueAt(i, 4).toString()+")"+cascade;
							sql+=";\n";
						}
						if(jTable2.getValueAt(i, 2).toString().equals("唯一值约束")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub(jTable2.getValueAt(i, 1).toString())+" unique("+jTable2.getValueAt(i, 3).toString()+")"+cascade;
							sql+=";\n";
						}
						if(jTable2.getValueAt(i, 2).toString().equals("外键约束")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub(jTable2.getValueAt(i, 1).toString())+" foreign key("+jTable2.getValueAt(i, 3).toString()+") references "+jTable2.getValueAt(i, 4).toString()+cascade;
							sql+=";\n";
						}
					}
				}
			}
			
			//修改物理属性
			if(checkPhysicalProperty_Move.isSelected()){
				sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" move to tablespace "+Application.QuotaDatabaseObjectDub(this.comboPhysicalPropertyNewTablespace.getSelectedItem().toString());
				sql+=";\n";
			}
			
			sql+="commit;\n";
			sql+="end;";
			
			this.currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			refreshDB(this.ObjTreePath);
			this.getCurrentDialog().dispose();
		}
		catch(SQLException e){
			// On failure the dialog stays open and the message is shown together with the whole
			// generated block. A nonzero connection state disconnects the tree node at
			// ObjTreePath.
			JOptionPane.showMessageDialog(this.getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if(currentConn.getConnState()!=0){
				((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
	}
	/*刷新左侧树结构*/
	private void refreshDB(TreePath VDBPath){
		if(Application.getMainObjectTree().isVisible(VDBPath)){
			Application.getMainObjectTree().setSelectionPath(VDBPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(VDBPath);
			Application.getMainObjectTree().collapsePath(VDBPath);
			Application.getMainObjectTree().expandPath(VDBPath);
		}
	}
	
	/**
	 * Built once on first use. This close button disposes the dialog without running any
	 * statement.
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	private JPanel getPanBaseInformation() {
		if (panBaseInformation == null) {
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.weighty = 1.0;
			gridBagConstraints7.gridx = 0;
			panBaseInformation = new JPanel();
			panBaseInformation.setLayout(new GridBagLayout());
			panBaseInformation.add(getJSplitPane(), gridBagConstraints7);
			jPanelStyle_2.setStyle(panBaseInformation);
		}
		return panBaseInformation;
	}

	/**
	 * This method initializes jSplitPane	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setTopComponent(getJScrollPane());
			jSplitPane.setBottomComponent(getJScrollPane1());
			// The divider sits 204 pixels from the top, with the column table above it.
			jSplitPane.setDividerLocation(204);
			jSplitPaneStyle_2.setStyle(jSplitPane);
			splitPaneDividerColor.setSplitPaneDividerColor(jSplitPane, new Color(228, 238, 252));
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jScrollPane	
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
}
