/*
 * Builds a context menu of two groups divided by separators: new trigger, enable all and disable
 * all, then refresh bound to F5. Each item gets a 12-point plain Dialog font, an icon resolved
 * from an icon key through Application, and JMenuItemStyle, in that order, before being added.
 * After every component is in place, a loop restyles each plain JSeparator with GradientSeparator.
 * A separator added after that loop would keep the default look.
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
 * @category 虚拟视图触发器右键菜单类
 */
public class VirtualView_TriggerPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 */
	public VirtualView_TriggerPopupMenu() {
		super();

		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建触发器
		item = new JMenuItem(Application.getAction(
				"\u65b0\u5efa\u89e6\u53d1\u5668"));
		item.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rtrigger")))));
		itemStyle.setStyle(item);
		this.add(item);
		// Added as a plain JSeparator, not via addSeparator, so the exact class-name check below
		// picks it up.
		this.add(new JSeparator());

		// 全部启用
		item = new JMenuItem(Application.getAction(
				"\u5168\u90e8\u542f\u7528"));
		item.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("rtrigger_enable")))));
		itemStyle.setStyle(item);
		this.add(item);

		// 全部禁用
		item = new JMenuItem(Application.getAction(
				"\u5168\u90e8\u7981\u7528"));
		item.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("rtrigger_unable")))));
		itemStyle.setStyle(item);
		this.add(item);

		// Second separator splits the bulk enable and disable pair from refresh.
		this.add(new JSeparator());

		// 刷新
		item = new JMenuItem(Application.getAction(
				"\u5237\u65b0"));
		item.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("refresh")))));
		// F5 without modifiers, the same binding the other virtual-view menus give their refresh
		// item.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);
		
		// 设置分割线样式。
		for (int i = 0; i < this.getComponentCount(); i++) {
			// Exact class-name match, so JSeparator subclasses are skipped.
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
