/*
 * Table model that never allows cell edits and reports each column's class from the value in the
 * first row.
 */
package com.pelvovex.client.manager.common;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class UneditableTableModel extends DefaultTableModel{
	private static final long serialVersionUID = 1L;

	public UneditableTableModel(Vector<Vector<Object>> data,Vector<Object> column) {
		super(data,column);
	}
	
    public boolean isCellEditable(int row, int column) {      
        return false;      
    }
    
    public Class<?> getColumnClass(int columnIndex) {
    	// An empty table or a null first value reports String, so such columns are rendered as
    	// text.
    	if (getRowCount() == 0 || getValueAt(0, columnIndex) == null) {
    		return "<null>".getClass();
    	}
    	else {
    		return getValueAt(0, columnIndex).getClass();
    	}
    }
}
