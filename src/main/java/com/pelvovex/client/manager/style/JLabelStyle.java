/*
 * Sets a label's background, 12-point plain Dialog font and a 150 by 12 preferred size. JLabel is
 * not opaque by default, so the background shows only if it is made opaque.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JLabel;

public class JLabelStyle {
	public void setStyle(JLabel label) {
		label.setBackground(new Color(228, 238, 252));
		label.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		label.setPreferredSize(new java.awt.Dimension(150, 12));
	}
}
