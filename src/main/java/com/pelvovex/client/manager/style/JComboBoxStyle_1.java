/*
 * Fixes a combo box's minimum and preferred size at 50 by 22 pixels and sets a white background.
 * The maximum size is left alone.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComboBox;

public class JComboBoxStyle_1 {
	public void setStyle(JComboBox jComboBox) {
		jComboBox.setMinimumSize(new Dimension(50, 22));
		jComboBox.setPreferredSize(new Dimension(50, 22));
		jComboBox.setBackground(Color.white);
	}
}
