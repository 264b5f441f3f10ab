/*
 * Gives a panel the (29, 93, 156) background, the same as JPanelStyle_1.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JPanel;

public class JPanelStyle_4 {
	public void setStyle(JPanel jPanel) {
		jPanel.setBackground(new Color(29, 93, 156));
	}
}
