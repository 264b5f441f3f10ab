/*
 * Abstract JPopupMenu subclass that this program's right-click menus extend.
 */
package com.pelvovex.client.manager.popupmenu;

import javax.swing.JPopupMenu;

/**
 * 右键弹出菜单基类
 *
 */
public abstract class BasePopupMenu extends JPopupMenu
{
	private static final long serialVersionUID = 1L;
}
