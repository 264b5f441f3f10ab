/*
 * Gives a menu bar the (29, 93, 156) background also used by the panel and toolbar styles.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JMenuBar;

public class JMenuBarStyle {
	public void setStyle(JMenuBar jMenuBar) {
		jMenuBar.setBackground(new Color(29, 93, 156));
	}
}
