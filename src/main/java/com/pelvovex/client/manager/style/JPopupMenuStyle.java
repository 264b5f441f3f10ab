/*
 * Sets a popup menu's background to the (228, 238, 252) also given to items by JMenuItemStyle.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JPopupMenu;

public class JPopupMenuStyle {
	public void setStyle(JPopupMenu jPopupMenu) {
		jPopupMenu.setBackground(new Color(228, 238, 252));
	}
}
