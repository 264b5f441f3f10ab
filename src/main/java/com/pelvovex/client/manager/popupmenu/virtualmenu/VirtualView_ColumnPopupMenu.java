/*
 * Builds a context menu holding a single refresh item, with an icon from the refresh icon key, an
 * F5 accelerator with no modifiers, and JMenuItemStyle applied. The closing loop gives the
 * GradientSeparator UI to every plain JSeparator among the menu's children. This constructor adds
 * no separators itself, so the loop only touches separators already present from the superclass
 * constructor.
 */
package com.pelvovex.client.manager.popupmenu.virtualmenu;

import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.ui.GradientSeparator;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * @category 虚拟视图列右键菜单类
 */
public class VirtualView_ColumnPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 */
	public VirtualView_ColumnPopupMenu() {
		super();

		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 刷新
		item = new JMenuItem(Application.getAction(
				"\u5237\u65b0"));
		item.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);
		
		// 设置分割线样式。
		for (int i = 0; i < this.getComponentCount(); i++) {
			// Exact name comparison: subclasses of JSeparator do not match and keep their default
			// UI.
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
