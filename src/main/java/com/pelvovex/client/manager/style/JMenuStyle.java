/*
 * Colors the menu's popup rather than the menu itself, then installs a fresh MySubMenuUI delegate.
 */
package com.pelvovex.client.manager.style;

import com.pelvovex.client.manager.ui.MySubMenuUI;

import java.awt.Color;

import javax.swing.JMenu;

public class JMenuStyle {
    public void setStyle(JMenu jMenu) {
		jMenu.getPopupMenu().setBackground(new Color(228, 238, 252));
		jMenu.setUI(new MySubMenuUI());
	}
}
