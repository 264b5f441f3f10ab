/*
 * Gives a radio button the (228, 238, 252) background shared by most styles here.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JRadioButton;

public class JRadioButtonStyle {
	public void setStyle(JRadioButton jRadioButton) {
		jRadioButton.setBackground(new Color(228, 238, 252));
	}
}
