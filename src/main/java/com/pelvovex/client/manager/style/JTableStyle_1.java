/*
 * Styles a table with white header text on a (83, 139, 195) header 25 pixels high, a (213, 229,
 * 255) body, 22-pixel rows and a white selection.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTable;

public class JTableStyle_1 {

	public void setStyle(JTable jTable) {
		jTable.getTableHeader().setForeground(Color.white);
		jTable.getTableHeader().setBackground(new Color(83, 139, 195));
		jTable.getTableHeader().setPreferredSize(new Dimension(33, 25));
		jTable.setBackground(new Color(213, 229, 255));
		// Users cannot drag columns, so the view column order matches the model order unless code
		// moves them.
		jTable.getTableHeader().setReorderingAllowed(false);
		jTable.setRowHeight(22);
		jTable.setSelectionBackground(Color.white);
	}
}
