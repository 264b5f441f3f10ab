/*
 * Same size and white background as JComboBoxStyle_1, but also makes the box editable, so users
 * can type text that is not in the list.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComboBox;

public class JComboBoxStyle_2 {
    public void setStyle(JComboBox jComboBox) {
        jComboBox.setMinimumSize(new Dimension(50, 22));
        jComboBox.setPreferredSize(new Dimension(50, 22));
        jComboBox.setBackground(Color.white);
        jComboBox.setEditable(true);
    }
}
