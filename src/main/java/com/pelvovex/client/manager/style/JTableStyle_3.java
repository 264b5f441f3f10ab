/*
 * Sets the header background, locks column order and uses 22-pixel rows, leaving the table body
 * color unchanged.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JTable;

public class JTableStyle_3 {

	public void setStyle(JTable jTable) {
		jTable.getTableHeader().setBackground(new Color(228, 238, 252));
		jTable.getTableHeader().setReorderingAllowed(false);
		jTable.setRowHeight(22);
	}
}
