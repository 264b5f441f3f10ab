/*
 * Gives a button the (228, 238, 252) background shared by most styles here.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JButton;

public class JButtonStyle_2 {
	public void setStyle(JButton jButton) {
		jButton.setBackground(new Color(228, 238, 252));
	}
}
