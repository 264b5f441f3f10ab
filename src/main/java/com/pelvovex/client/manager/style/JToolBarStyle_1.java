/*
 * Gives a toolbar the (29, 93, 156) background.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JToolBar;

public class JToolBarStyle_1 {
	public void setStyle(JToolBar jToolBar) {
		jToolBar.setBackground(new Color(29, 93, 156));
	}
}
