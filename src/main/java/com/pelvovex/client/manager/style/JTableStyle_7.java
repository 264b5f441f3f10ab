/*
 * Applies fixed header, grid and selection colours and a fixed row height; unlike the other table
 * styles, it leaves the body background as it was.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JTable;

/**
 * Result and list tables: light header, column dragging disabled, rows 20 pixels high, grid in
 * the middle blue and selected cells in the middle blue with black text.
 */
public class JTableStyle_7 {

	public void setStyle(JTable jTable) {
		jTable.getTableHeader().setBackground(new Color(228, 238, 252));
		jTable.getTableHeader().setReorderingAllowed(false);
		jTable.setGridColor(new Color(140, 177, 218));
		jTable.setSelectionBackground(new Color(140, 177, 218));
		jTable.setSelectionForeground(Color.black);
		jTable.setRowHeight(20);
	}
}
