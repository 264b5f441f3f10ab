/*
 * Applies the shared menu item look: a 12-point plain Dialog font, a (228, 238, 252) background,
 * left alignment, a 10-pixel gap between icon and text, and a MyMenuItemUI delegate.
 */
package com.pelvovex.client.manager.style;

import com.pelvovex.client.manager.ui.MyMenuItemUI;

import java.awt.Color;

import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

public class JMenuItemStyle {
	public void setStyle(JMenuItem jMenuItem) {
		jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		jMenuItem.setBackground(new Color(228, 238, 252));
		jMenuItem.setHorizontalAlignment(SwingConstants.LEFT);
		jMenuItem.setIconTextGap(10);
		// Each call installs a fresh delegate. A later updateUI, such as during a look-and-feel
		// switch, replaces it with the default one.
		jMenuItem.setUI(new MyMenuItemUI());
	}
}
