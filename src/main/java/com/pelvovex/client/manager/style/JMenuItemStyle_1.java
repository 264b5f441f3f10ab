/*
 * Sets only a menu item's background, leaving its font and UI delegate untouched.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JMenuItem;

public class JMenuItemStyle_1 {
	public void setStyle(JMenuItem jMenuItem) {
		jMenuItem.setBackground(new Color(228, 238, 252));
	}
}
