/*
 * Gives a button the (29, 93, 156) background shared by the darker panel styles.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JButton;

public class JButtonStyle_1 {
	public void setStyle(JButton jButton) {
		jButton.setBackground(new Color(29, 93, 156));
	}
}
