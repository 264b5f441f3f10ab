/*
 * Applies fixed header, body and selection colours and a fixed row height to a JTable, leaving the
 * grid colour and selection text colour unchanged.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JTable;

/**
 * Data tables: light header on a white body, column dragging disabled, rows 20 pixels high.
 */
public class JTableStyle_4 {

	public void setStyle(JTable jTable) {
		jTable.getTableHeader().setBackground(new Color(228, 238, 252));
		jTable.getTableHeader().setReorderingAllowed(false);
		jTable.setBackground(Color.white);
		jTable.setSelectionBackground(new Color(140, 177, 218));
		jTable.setRowHeight(20);
	}
}
