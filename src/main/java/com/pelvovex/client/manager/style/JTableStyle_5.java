/*
 * Like JTableStyle_3, but also gives the table body the same (228, 238, 252) background as its
 * header.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JTable;

public class JTableStyle_5 {

	public void setStyle(JTable jTable) {
		jTable.getTableHeader().setBackground(new Color(228, 238, 252));
		jTable.getTableHeader().setReorderingAllowed(false);
		jTable.setBackground(new Color(228, 238, 252));
		jTable.setRowHeight(22);
	}
}
