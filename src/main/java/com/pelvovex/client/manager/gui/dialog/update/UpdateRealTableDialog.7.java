package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.style.JTableStyle_3;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Dialog action for editing the columns of an existing table. Each row of jTable describes one
 * column; jTable1 shows the selected row's values, one per row in its column 1. Rows below
 * originalInfo.size() are existing columns; rows from that index on were added in this dialog.
 */
public class UpdateRealTableDialog extends BaseDialogAction {
	private JTableStyle_3	jTableStyle_3	= new JTableStyle_3();
private JTable			jTable				= null;	
private Vector<Object>		rowdata;
/**
 * Its size is the number of existing rows. Every "is this row existing" test compares a row index
 * against it, so it must be kept in step with the leading rows of the model.
 */
private Vector<Vector<Object>>	originalInfo;			
/**
 * Indexed by row, for existing rows only. Element 1 holds the pending-delete flag and element 2 is
 * non-empty when the row was modified. It is read only after checking that the row index is below
 * originalInfo.size().
 */
private Vector<Vector<Object>>	baseInfoAllRowState;
private BaseInformationTableModel	baseInformationTableModel;
private JTable			jTable1				= null;

/**
 * Builds the table once and attaches both listeners on that first call. Later calls return the
 * same instance, so the listeners are never added twice.
 */
private JTable getJTable()
{
	if (jTable == null) {
	    jTable = new JTable();
	    jTableStyle_3.setStyle(jTable);
	    // Mouse: append an empty row, update the popup menu, validate all rows and refresh the detail table
	    jTable.addMouseListener(new MouseAdapter()
	    {
		public void mouseReleased(MouseEvent e)
		{
		    Point currentPoint = new Point(e.getX(), e.getY());
		    int currentRow = jTable.rowAtPoint(currentPoint);
		    int currentColumn = jTable.columnAtPoint(currentPoint);
		    if (currentRow == -1 || currentColumn == -1) {
			return;
		    }

		    // Clicking column 2 of the last row appends a blank row, so a blank row is always
		    // there to type into.
		    if (currentRow == jTable.getRowCount() - 1
			    && currentColumn == 2) {
			// The 12 entries must match the model's columns 0..11. Indexes 1, 6 and 7 are Boolean
			// and the rest are empty strings, which keeps every cell non-null for the toString()
			// calls below.
			rowdata = new Vector<Object>();
			rowdata.add("");
			rowdata.add(false);
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			rowdata.add(false);
			rowdata.add(false);
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			baseInformationTableModel.insertRow(currentRow + 1, rowdata);
			// Keeps the selection on the clicked cell after the insert.
			jTable.changeSelection(currentRow, currentColumn, false,
				false);
		    }
		    if (e.getButton() == MouseEvent.BUTTON3) {
			if (jTable.getSelectedRowCount() > 1) {
			    getMenuItemBasicInformation_InsertRow().setEnabled(false);
			    int[] selectedRows = jTable.getSelectedRows();
			    boolean isDeleteEnabled = true;
			    boolean isDisdeleteEnabled = true;
			    for (int i = 0; i < selectedRows.length; i++) {
				// Delete stays enabled only if no selected row has column 11 set and no selected
				// existing row is already pending delete. One such row is enough to disable it.
				if (Boolean.valueOf(jTable.getValueAt(selectedRows[i], 11).toString())||((selectedRows[i] < originalInfo.size()) && Boolean.valueOf(baseInfoAllRowState.get(selectedRows[i]).get(1).toString()))) {
				    isDeleteEnabled = false;
				    break;
				}
			    }
			    if (isDeleteEnabled) {
				getMenuItemBasicInformation_DeleteRow().setEnabled(true);
			    } else {
				getMenuItemBasicInformation_DeleteRow().setEnabled(false);
			    }
			    for (int i = 0; i < selectedRows.length; i++) {
			    	// Undo-delete needs every selected row to be an existing row that is pending
			    	// delete with column 11 unset. Any new row, or any existing row not marked,
			    	// disables it.
			    	if (Boolean.valueOf(jTable.getValueAt(selectedRows[i], 11).toString())||
			    			((selectedRows[i] >= originalInfo.size())||(selectedRows[i] < originalInfo.size()) && !Boolean.valueOf(baseInfoAllRowState.get(selectedRows[i]).get(1).toString()))) {
				    isDisdeleteEnabled = false;
				    break;
			    }
			}
			if(!isDisdeleteEnabled){
				getMenuItemBasicInformation_DisdeleteRow()
					.setEnabled(false);
			}else{
				getMenuItemBasicInformation_DisdeleteRow()
					.setEnabled(true);
			}
			getPopupMenuBasicInformation().show(
				e.getComponent(), e.getX(), e.getY());
			}else{
			    // Stops the active editor first so its value is in the model before the checks
			    // below read it.
			    if(jTable.isEditing()){
			    	jTable.getCellEditor().stopCellEditing();
			    }
			    // Insert is offered only on added rows, never on existing ones.
			    if (currentRow < originalInfo.size()) {
					getMenuItemBasicInformation_InsertRow().setEnabled(false);
					}else{
					    getMenuItemBasicInformation_InsertRow().setEnabled(true);
					}
				if (!Boolean.valueOf(jTable.getValueAt(currentRow, 11).toString()) && !((currentRow < originalInfo.size()) && Boolean.valueOf(baseInfoAllRowState.get(currentRow).get(1).toString()))) {
				    getMenuItemBasicInformation_DeleteRow().setEnabled(true);
				} else {
				    getMenuItemBasicInformation_DeleteRow().setEnabled(false);
				}
				// The trailing "currentRow < originalInfo.size()" reduces this to an existing row
				// that is pending delete with column 11 unset.
				if(!Boolean.valueOf(jTable.getValueAt(currentRow, 11).toString())&& ((currentRow >= originalInfo.size()) || Boolean.valueOf(baseInfoAllRowState.get(currentRow).get(1).toString())) && currentRow < originalInfo.size()){ 
			    	getMenuItemBasicInformation_DisdeleteRow().setEnabled(true);
			    }else {
			    getMenuItemBasicInformation_DisdeleteRow().setEnabled(false);
			    } 
	
			    jTable.changeSelection(currentRow, currentColumn,
				    false, false);
				getPopupMenuBasicInformation().show(
					e.getComponent(), e.getX(), e.getY());		
			}	
		    }
		   
		    // Ticking column 1 also ticks column 6.
		    if(Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())&&currentColumn ==1){
		    	jTable.setValueAt(true, currentRow, 6);
		    }
		    
		    // Ticking column 7 seeds columns 8 and 9 with "1" and ticks column 6.
		    if(Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())&&currentColumn ==7){
		    	jTable.setValueAt("1", currentRow, 8);
		    	jTable.setValueAt("1", currentRow, 9);
		    	jTable.setValueAt(true, currentRow, 6);
		    }
		    
		    // Unticking column 7 clears 8 and 9. It unticks 6 only when column 1 is also off,
		    // because column 1 needs 6 set.
		    if(!Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())&&currentColumn ==7&&!Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())){
		    	jTable.setValueAt("", currentRow, 8);
		    	jTable.setValueAt("", currentRow, 9);
		    	jTable.setValueAt(false, currentRow, 6);
		    }
		    
		    // Each flag limits its warning to one dialog per event, even when many rows fail. The
		    // loop still fixes or focuses every failing row.
		    boolean notnull_warning_message_show = false;
		    boolean identity_warning_message_show = false;
		    boolean precision_warning_message_show = false;
		    boolean staff_warning_message_show = false;
		    boolean init_warning_message_show = false;
		    boolean step_warning_message_show = false;
		    boolean default_warning_message_show = false;
		    
		    // Checks every row, not only the clicked one. Boolean.valueOf(String) is true only for
		    // "true" in any case, so "" and other text count as false.
		    for (int i = 0; i < jTable.getRowCount(); i++) {
		    	if((!Boolean.valueOf(jTable.getValueAt(i, 6).toString()))&&(Boolean.valueOf(jTable.getValueAt(i, 1).toString()))){
		    		if(!notnull_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "主键不允许为空", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 2,false, false);
		    			notnull_warning_message_show = true;
		    		}
		    		jTable.setValueAt(true, i, 6);
		    	}
		    	
		    	// Shares its flag with the column 1 check, so one event shows at most one of these
		    	// two messages.
		    	if((!Boolean.valueOf(jTable.getValueAt(i, 6).toString()))&&(Boolean.valueOf(jTable.getValueAt(i, 7).toString()))){
		    		if(!notnull_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "自增不允许为空", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 2,false, false);
		    			notnull_warning_message_show = true;
		    		}
		    		jTable.setValueAt(true, i, 6);
		    	}
		    	
		    	// Only numeric, char, varchar and any type containing "interval" keep columns 4
		    	// and 5. Every other type has both cleared.
		    	if(!(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")||
		    	jTable.getValueAt(i, 3).toString().toLowerCase().contains("interval"))){
		    		jTable.setValueAt("", i, 4);
		    		jTable.setValueAt("", i, 5);
		    	}
		    	
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")){
		    		// matches("") accepts only the empty string, so an empty value passes. For
		    		// numeric, column 4 must be a positive integer with no leading zero: "10"
		    		// passes, while "0" and "010" fail.
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*"))){
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    		// Column 5 for numeric also accepts "0": "0" and "2" pass, "02" and "-1" fail.
		    		if((!jTable.getValueAt(i, 5).toString().matches(""))&&(!jTable.getValueAt(i, 5).toString().matches("0"))&&(!jTable.getValueAt(i, 5).toString().matches("[1-9](\\d)*"))){	
		    			if(!staff_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		staff_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 5,false, false);
				    	jTable.editCellAt(i,5);
				    }
		    	}
		    	
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")){
		    		// For interval types with seconds, columns 4 and 5 accept any digit string,
		    		// including "0" and "007".
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*"))){
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    		if((!jTable.getValueAt(i, 5).toString().matches(""))&&(!jTable.getValueAt(i, 5).toString().matches("[0-9](\\d)*"))){
		    			if(!staff_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		staff_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 5,false, false);
				    	jTable.editCellAt(i,5);
				    }
		    	}
		    	
		    	// char and varchar never keep column 5. Column 4 follows the same positive-integer
		    	// rule as numeric.
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")){
		    		jTable.setValueAt("", i, 5);
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*"))){  			
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    	}
		    	
		    	// Interval types without seconds keep only column 4, which may be any digit
		    	// string.
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval month")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year to month")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to hour")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to minute")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to minute")){
		    		jTable.setValueAt("", i, 5);
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*"))){  			
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    	}
		    	
		    	// In this handler a non-empty column 8 or 9 also triggers the warning, not only a
		    	// ticked column 7.
		    	if(!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("INTEGER")&&!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("BIGINT")&&(Boolean.valueOf(jTable.getValueAt(i, 7).toString())||!(jTable.getValueAt(i, 8).toString().equals(""))||
		    			!(jTable.getValueAt(i, 9).toString().equals("")))){
		    		if(!identity_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "只有 INTEGER 或 BIGINT 类型允许自增", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 3,false, false);
		    			identity_warning_message_show = true;
		    		}
		    		jTable.setValueAt(false, i, 7);
		    		jTable.setValueAt("", i, 8);
		    		jTable.setValueAt("", i, 9);
		    	}
		    	// INTEGER or BIGINT without column 7 never keeps values in 8 or 9.
		    	if((jTable.getValueAt(i, 3).toString().equalsIgnoreCase("INTEGER")||jTable.getValueAt(i, 3).toString().equalsIgnoreCase("BIGINT"))&&(!Boolean.valueOf(jTable.getValueAt(i, 7).toString()))){
		    		jTable.setValueAt("", i, 8);
		    		jTable.setValueAt("", i, 9);
		    	}
		    	
		    	// Both 8 and 9 are filled only when both are empty. If just one is empty, it stays
		    	// empty and fails the format check below.
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&(jTable.getValueAt(i, 8).toString().equals(""))&&(jTable.getValueAt(i, 9).toString().equals(""))){
		    		jTable.setValueAt("1", i, 8);
		    		jTable.setValueAt("1", i, 9);
	    		}

		    	// Accepts an optional leading minus and at least one digit: "-5" and "10" pass,
		    	// while "+5", "" and "1.5" fail.
		    	if((Boolean.valueOf(jTable.getValueAt(i, 7).toString())&& (!jTable.getValueAt(i, 8).toString().matches("[-]{0,1}(\\d)+")))){
		    		if(!init_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "种子格式错误", "警告", JOptionPane.WARNING_MESSAGE);
		    			init_warning_message_show = true;
		    		}
		    		jTable.changeSelection(i, 8,false, false);	    
		    		jTable.editCellAt(i,8);   		
	    		}
		    	
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&(!jTable.getValueAt(i, 9).toString().matches("[-]{0,1}(\\d)+"))){
		    		if(!step_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "增量格式错误", "警告", JOptionPane.WARNING_MESSAGE);
		    			step_warning_message_show = true;
		    		}
		    		jTable.changeSelection(i, 9,false, false);	    
		    		jTable.editCellAt(i,9);   		
	    		}
		    	
		    	// With column 7 set, any column 10 value is erased before the cell is opened for
		    	// editing.
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&& (!jTable.getValueAt(i, 10).toString().equals(""))){
		    		if(!default_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "自增长列不能再设定默认值", "警告", JOptionPane.WARNING_MESSAGE);
		    			default_warning_message_show = true;
		    		}
		    		jTable.setValueAt("", i, 10);	 
		    		jTable.changeSelection(i, 10,false, false);	    
		    		jTable.editCellAt(i,10);   		
	    		}
		    }
		    
		    // Moves the selection to a neighbouring row and back, so the current row is selected
		    // anew. Row 0 uses row 1 and every other row uses the row above.
		    if((jTable.getSelectedRowCount()==1)&& (currentRow == 0)){
		    	jTable.changeSelection(currentRow + 1,
					    currentColumn,false,false);
				jTable.changeSelection(currentRow, currentColumn,
						    false, false);
				
			}
			if((jTable.getSelectedRowCount()==1)&&(currentRow != 0)){
				jTable.changeSelection(currentRow - 1,
					    currentColumn,false,false);
				jTable.changeSelection(currentRow, currentColumn,
						    false, false);

			}
		    // When a check above opened an editor, the selection follows the edited cell instead
		    // of the clicked one.
		    if(jTable.isEditing()){
		    	 jTable.changeSelection(jTable.getEditingRow(),jTable.getEditingColumn(),false,false);
		    }
		    if(currentRow == -1 || currentColumn == -1 ){
	    		return;
	    	}
		    // A row blank in all columns 1..11 clears the detail view, so an untouched appended
		    // row shows nothing.
		    if ((!Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString()))
			    && jTable.getValueAt(currentRow, 2).toString()
				    .equals("")
			    && jTable.getValueAt(currentRow, 3).toString()
				    .equals("")
			    && jTable.getValueAt(currentRow, 4).toString()
				    .equals("")
			    && jTable.getValueAt(currentRow, 5).toString()
				    .equals("")
			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString()))
			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString()))
			    && jTable.getValueAt(currentRow, 8).toString()
				    .equals("")
			    && jTable.getValueAt(currentRow, 9).toString()
				    .equals("")&&jTable.getValueAt(currentRow, 10).toString().equals("")&&jTable.getValueAt(currentRow, 11).toString().equals("")) {
				jTable1.setValueAt("", 0, 1);
				jTable1.setValueAt("", 1, 1);
				jTable1.setValueAt("", 2, 1);
				jTable1.setValueAt("", 3, 1);
				jTable1.setValueAt("", 4, 1);
				jTable1.setValueAt("", 5, 1);
				jTable1.setValueAt("", 6, 1);
				jTable1.setValueAt("", 7, 1);
				jTable1.setValueAt("", 8, 1);
				jTable1.setValueAt("", 9, 1);
				jTable1.setValueAt("", 10, 1);
				jTable1.setValueAt("", 11, 1);
			} else {
				// jTable1 rows 0..9 and 11 mirror columns 2, 1, 6, 3, 4, 5, 7, 8, 9, 10 and 11 of
				// the current row, with Boolean cells shown as "是" or "否". Row 10 holds the
				// status.
				jTable1.setValueAt(jTable.getValueAt(currentRow, 2).toString(), 0, 1);
				jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())?"是":"否"), 1, 1);
				jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString())?"是":"否"), 2, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 3).toString(), 3, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 4).toString(), 4, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 5).toString(), 5, 1);
				// Reads the type from jTable1 row 3, which was just set from column 3. Column 7 is
				// shown only for INTEGER or BIGINT.
				if(jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("INTEGER") || jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("BIGINT")){
					jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())?"是":"否"), 6, 1);
				}else{
					jTable1.setValueAt("",6,1);
				}
				jTable1.setValueAt(jTable.getValueAt(currentRow, 8).toString(), 7, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 9).toString(), 8, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 10).toString(), 9, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 11).toString(), 11, 1);


				// Existing rows report "等待删除" when pending delete, "修改" when element 2 is
				// non-empty, and otherwise "保持". Added rows are judged by their own cells.
				if (currentRow < originalInfo.size()) {
				 if (Boolean.valueOf(baseInfoAllRowState.get(currentRow).get(1).toString())) {
	 				jTable1.setValueAt("等待删除", 10, 1);
	 			     } else if (!baseInfoAllRowState.get(currentRow).get(2).toString().equals("")) {

	 					jTable1.setValueAt("修改", 10, 1);
	 			     }else{

	 				    jTable1.setValueAt("保持", 10, 1);
	 			     }
	     		}else if (!(Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString()))
	 			    && jTable.getValueAt(currentRow, 2).toString()
	 				    .equals("")
	 			    && jTable.getValueAt(currentRow, 3).toString()
	 				    .equals("")
	 			    && jTable.getValueAt(currentRow, 4).toString()
	 				    .equals("")
	 			    && jTable.getValueAt(currentRow, 5).toString()
	 				    .equals("")
	 			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString()))
	 			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString()))
	 			    && jTable.getValueAt(currentRow, 8).toString()
	 				    .equals("")
	 			    && jTable.getValueAt(currentRow, 9).toString()
	 				    .equals("")&&jTable.getValueAt(currentRow, 10).toString().equals("")&&jTable.getValueAt(currentRow, 11).toString().equals("")){                                         				
	 				    jTable1.setValueAt("保持", 10, 1);
	 				}else{
	     				jTable1.setValueAt("新增", 10, 1); 	
	     			} 
		}
		}
	    });
	    // Keyboard: append an empty row, validate all rows and refresh the detail table
	    jTable.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){	
				// Works on the selected cell, not the pointer position. It returns early when no
				// cell is selected.
				int currentRow = jTable.getSelectedRow();
				int currentColumn = jTable.getSelectedColumn();
				if(currentRow == -1 || currentColumn == -1){
					return;
				}
				// Same blank-row append as the mouse handler. The 12 entries must match the
				// model's columns 0..11.
				if(currentRow == jTable.getRowCount() - 1 && currentColumn == 2){
					rowdata = new Vector<Object>();
					rowdata.add("");
					rowdata.add(false);
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add(false);
					rowdata.add(false);
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					baseInformationTableModel.insertRow(currentRow+1, rowdata);
					
					jTable.changeSelection(currentRow, currentColumn,false, false);
				}
					// Same per-event, once-per-kind warning rule as the mouse handler.
					boolean notnull__warning_message_show = false;
		    boolean identity_warning_message_show = false;
		    boolean precision_warning_message_show = false;
		    boolean staff_warning_message_show = false;
		    boolean init_warning_message_show = false;
		    boolean step_warning_message_show = false;
		    boolean default_warning_message_show = false;
		    
		    for (int i = 0; i < jTable.getRowCount(); i++) {
		    	if((!Boolean.valueOf(jTable.getValueAt(i, 6).toString()))&&(Boolean.valueOf(jTable.getValueAt(i, 1).toString()))){
		    		if(!notnull__warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "主键不允许为空", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 2,false, false);
		    			notnull__warning_message_show = true;
		    		}
		    		jTable.setValueAt(true, i, 6);
		    	}
		    	
		    	if((!Boolean.valueOf(jTable.getValueAt(i, 6).toString()))&&(Boolean.valueOf(jTable.getValueAt(i, 7).toString()))){
		    		if(!notnull__warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "自增不允许为空", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 2,false, false);
		    			notnull__warning_message_show = true;
		    		}
		    		jTable.setValueAt(true, i, 6);
		    	}
		    	
		    	if(!(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")||
		    	jTable.getValueAt(i, 3).toString().toLowerCase().contains("interval"))){
		    		jTable.setValueAt("", i, 4);
		    		jTable.setValueAt("", i, 5);
		    	}
		    	
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")){
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*"))){
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    		if((!jTable.getValueAt(i, 5).toString().matches(""))&&(!jTable.getValueAt(i, 5).toString().matches("0"))&&(!jTable.getValueAt(i, 5).toString().matches("[1-9](\\d)*"))){	
		    			if(!staff_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		staff_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 5,false, false);
				    	jTable.editCellAt(i,5);
				    }
		    	}
		    	
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")){
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*"))){
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    		if((!jTable.getValueAt(i, 5).toString().matches(""))&&(!jTable.getValueAt(i, 5).toString().matches("[0-9](\\d)*"))){
		    			if(!staff_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		staff_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 5,false, false);
				    	jTable.editCellAt(i,5);
				    }
		    	}
		    	
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")){
		    		jTable.setValueAt("", i, 5);
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*"))){  			
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    	}
		    	
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval month")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year to month")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to hour")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to minute")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to minute")){
		    		jTable.setValueAt("", i, 5);
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*"))){  			
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    	}
		    	
		    	// Unlike the mouse handler, only a ticked column 7 triggers this. Stray values in
		    	// 8 or 9 for other types are left in place.
		    	if(!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("INTEGER")&&!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("BIGINT")&&(Boolean.valueOf(jTable.getValueAt(i, 7).toString()))){
		    		if(!identity_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "只有 INTEGER 或 BIGINT 类型允许自增", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 3,false, false);
		    			identity_warning_message_show = true;
		    		}
		    		jTable.setValueAt(false, i, 7);
		    		jTable.setValueAt("", i, 8);
		    		jTable.setValueAt("", i, 9);
		    	}
		    	
		    	if((jTable.getValueAt(i, 3).toString().equalsIgnoreCase("INTEGER")||jTable.getValueAt(i, 3).toString().equalsIgnoreCase("BIGINT"))&&(!Boolean.valueOf(jTable.getValueAt(i, 7).toString()))){
		    		jTable.setValueAt("", i, 8);
		    		jTable.setValueAt("", i, 9);
		    	}
		    	
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&(jTable.getValueAt(i, 8).toString().equals(""))&&(jTable.getValueAt(i, 9).toString().equals(""))){
		    		jTable.setValueAt("1", i, 8);
		    		jTable.setValueAt("1", i, 9);
	    		}

		    	if((Boolean.valueOf(jTable.getValueAt(i, 7).toString())&& (!jTable.getValueAt(i, 8).toString().matches("[-]{0,1}(\\d)+")))){
		    		if(!init_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "种子格式错误", "警告", JOptionPane.WARNING_MESSAGE);
		    			init_warning_message_show = true;
		    		}
		    		jTable.changeSelection(i, 8,false, false);	    
		    		jTable.editCellAt(i,8);   		
	    		}
		    	
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&(!jTable.getValueAt(i, 9).toString().matches("[-]{0,1}(\\d)+"))){
		    		if(!step_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "增量格式错误", "警告", JOptionPane.WARNING_MESSAGE);
		    			step_warning_message_show = true;
		    		}
		    		jTable.changeSelection(i, 9,false, false);	    
		    		jTable.editCellAt(i,9);   		
	    		}
		    	
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&& (!jTable.getValueAt(i, 10).toString().equals(""))){
		    		if(!default_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "自增长列不能再设定默认值", "警告", JOptionPane.WARNING_MESSAGE);
		    			default_warning_message_show = true;
		    		}
		    		jTable.setValueAt("", i, 10);	 
		    		jTable.changeSelection(i, 10,false, false);	    
		    		jTable.editCellAt(i,10);   		
	    		}
		    }
		    // Same re-selection as the mouse handler: row 0 goes through row 1, and other rows go
		    // through the row above.
		    if((jTable.getSelectedRowCount()==1)&& (currentRow == 0)){
		    	jTable.changeSelection(currentRow + 1,
					    currentColumn,false,false);
				jTable.changeSelection(currentRow, currentColumn,
						    false, false);
			}
			if((jTable.getSelectedRowCount()==1)&&(currentRow != 0)){
				
				jTable.changeSelection(currentRow - 1,
					    currentColumn,false,false);
				jTable.changeSelection(currentRow, currentColumn,
						    false, false);

			}
		    if(jTable.isEditing()){
		    	 jTable.changeSelection(jTable.getEditingRow(),jTable.getEditingColumn(),false,false);

		    }
			// Same detail refresh as the mouse handler. A row blank in columns 1..11 clears
			// jTable1 rows 0..11.
			if ((!Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString()))
				    && jTable.getValueAt(currentRow, 2).toString()
					    .equals("")
				    && jTable.getValueAt(currentRow, 3).toString()
					    .equals("")
				    && jTable.getValueAt(currentRow, 4).toString()
					    .equals("")
				    && jTable.getValueAt(currentRow, 5).toString()
					    .equals("")
				    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString()))
				    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString()))
				    && jTable.getValueAt(currentRow, 8).toString()
					    .equals("")
				    && jTable.getValueAt(currentRow, 9).toString()
					    .equals("")
				    && jTable.getValueAt(currentRow, 10).toString().equals("")
				    && jTable.getValueAt(currentRow, 11).toString().equals("")) {
					jTable1.setValueAt("", 0, 1);
					jTable1.setValueAt("", 1, 1);
					jTable1.setValueAt("", 2, 1);
					jTable1.setValueAt("", 3, 1);
					jTable1.setValueAt("", 4, 1);
					jTable1.setValueAt("", 5, 1);
					jTable1.setValueAt("", 6, 1);
					jTable1.setValueAt("", 7, 1);
					jTable1.setValueAt("", 8, 1);
					jTable1.setValueAt("", 9, 1);
					jTable1.setValueAt("", 10, 1);
					jTable1.setValueAt("", 11, 1);
				} else {
					jTable1.setValueAt(jTable.getValueAt(currentRow, 2).toString(), 0, 1);
					jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())?"是":"否"), 1, 1);
					jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString())?"是":"否"), 2, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 3).toString(), 3, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 4).toString(), 4, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 5).toString(), 5, 1);

					if(jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("INTEGER") || jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("BIGINT")){
						jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())?"是":"否"), 6, 1);
					}else{
						jTable1.setValueAt("",6,1);
					}
					jTable1.setValueAt(jTable.getValueAt(currentRow, 8).toString(), 7, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 9).toString(), 8, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 10).toString(), 9, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 11).toString(), 11, 1);


				// Status follows the same rules as the mouse handler: existing rows read their
				// flags from baseInfoAllRowState, and added rows are judged by their cells.
				if (currentRow < originalInfo.size()) {
					 if (Boolean.valueOf(baseInfoAllRowState.get(currentRow).get(1).toString())) {
		 				jTable1.setValueAt("等待删除", 10, 1);
		 			     } else if (!baseInfoAllRowState.get(currentRow).get(2).toString().equals("")) {

		 					jTable1.setValueAt("修改", 10, 1);
		 			     }else{

		 				    jTable1.setValueAt("保持", 10, 1);
		 			     }  			
				} else if (!(Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString()))
		 			    && jTable.getValueAt(currentRow, 2).toString()
		 				    .equals("")
		 			    && jTable.getValueAt(currentRow, 3).toString()
		 				    .equals("")
		 			    && jTable.getValueAt(currentRow, 4).toString()
		 				    .equals("")
		 			    && jTable.getValueAt(currentRow, 5).toString()
		 				    .equals("")
		 			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString()))
		 			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString()))
		 			    && jTable.getValueAt(currentRow, 8).toString()
		 				    .equals("")
		 			    && jTable.getValueAt(currentRow, 9).toString()
		 				    .equals("")&&jTable.getValueAt(currentRow, 10).toString().equals("")&&jTable.getValueAt(currentRow, 11).toString().equals("")){                                  				
		 				    jTable1.setValueAt("保持", 10, 1);
		 				}else{
		     				jTable1.setValueAt("新增", 10, 1); 	
		     			} 
			}
			}
    });
    
	}
return jTable;
}
}
