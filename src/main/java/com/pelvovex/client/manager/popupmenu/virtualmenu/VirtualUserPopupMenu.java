/*
 * Builds a popup menu when constructed: a "新建用户" item, an optional "对象加密" item, a separator, and a
 * refresh item on F5. Each item gets its text and behaviour from Application.getAction, a 12-point
 * plain Dialog font and one shared JMenuItemStyle. A closing loop restyles the separator with
 * GradientSeparator.
 */
package com.pelvovex.client.manager.popupmenu.virtualmenu;

import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.ui.GradientSeparator;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 *	用户弹出菜单
 *
 */
public class VirtualUserPopupMenu extends BasePopupMenu
{

	private static final long serialVersionUID = 1L;
	
	public VirtualUserPopupMenu()
	{
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();
		item = new JMenuItem(Application.getAction("新建用户"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
				.getResourcePath(Application.readIconValue("new_ruser")))));
		itemStyle.setStyle(item);
		this.add(item);
		
		// The security-module flag is read only once, here, so a menu built before that flag
		// changes keeps its original set of items.
		if(Application.getClientProp().isSecurityModule()){
			item = new JMenuItem(Application.getAction("对象加密"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
					.getResourcePath(Application.readIconValue("encryptObject")))));
			itemStyle.setStyle(item);
			this.add(item);
		}
		
		this.add(new JSeparator());
		
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);
		
		// The separator's index depends on the flag: with the encryption item there are five
		// components and the separator is at index 2, without it there are four and the separator
		// is at index 1. Matching the exact class name finds it either way.
		for (int i = 0; i < getComponentCount(); i++) {
			String className = getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
		
	}

}
