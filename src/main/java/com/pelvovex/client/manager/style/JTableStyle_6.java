/*
 * A compact version of JTableStyle_1, with the same colors and locked column order but a 20-pixel
 * header and 18-pixel rows.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTable;

public class JTableStyle_6 {

    public void setStyle(JTable jTable) {
        jTable.getTableHeader().setForeground(Color.white);
        jTable.getTableHeader().setBackground(new Color(83, 139, 195));
        jTable.getTableHeader().setPreferredSize(new Dimension(20, 20));
        jTable.setBackground(new Color(213, 229, 255));
        // With column drags disabled, view and model column indices stay aligned unless code
        // reorders them.
        jTable.getTableHeader().setReorderingAllowed(false);
        jTable.setRowHeight(18);
        jTable.setSelectionBackground(Color.white);
    }
}
