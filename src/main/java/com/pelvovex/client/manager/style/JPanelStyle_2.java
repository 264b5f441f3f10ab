/*
 * Gives a panel the (228, 238, 252) background, with the same effect as JPanelStyle_6.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JPanel;

public class JPanelStyle_2 {
	public void setStyle(JPanel jPanel) {
		jPanel.setBackground(new Color(228, 238, 252));
	}
}
