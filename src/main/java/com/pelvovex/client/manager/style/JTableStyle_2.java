/*
 * Applies fixed colours, a fixed row height and header settings to a JTable; the header and body
 * share one background value, and the selection uses another.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JTable;

/**
 * Information tables: light header and body, column dragging disabled, rows 22 pixels high,
 * selected rows in the middle blue.
 */
public class JTableStyle_2 {

	public void setStyle(JTable jTable) {
		jTable.getTableHeader().setBackground(new Color(228, 238, 252));
		jTable.getTableHeader().setReorderingAllowed(false);
		jTable.setBackground(new Color(228, 238, 252));
		jTable.setSelectionBackground(new Color(140, 177, 218));
		jTable.setRowHeight(22);
	}
}
