/*
 * Gives a toolbar the (228, 238, 252) background.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JToolBar;

public class JToolBarStyle_2 {
	public void setStyle(JToolBar jToolBar) {
		jToolBar.setBackground(new Color(228, 238, 252));
	}
}
