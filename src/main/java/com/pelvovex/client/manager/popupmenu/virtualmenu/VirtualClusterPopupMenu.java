/*
 * Builds a right-click menu of 新建簇集, a JSeparator, then 筛选器 and 刷新. Items are created from
 * Application action keys, set to a 12-point plain Dialog font and styled by one JMenuItemStyle.
 * The separator's UI is swapped for GradientSeparator at the end.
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
 * 簇集右键
 */
public class VirtualClusterPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualClusterPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建簇集
		item = new JMenuItem(Application.getAction("新建簇集"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("menu_new_rcluster")))));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		// 筛选器
		item = new JMenuItem(Application.getAction("筛选器"));
		// No icon is set for this entry, so it shows only one that the action provides, if any.
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		this.add(item);

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		// F5 with no modifiers is the refresh accelerator.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		for (int i = 0; i < this.getComponentCount(); i++) {
			String className = this.getComponent(i).getClass().getName();
			// The comparison uses the exact class name, so a JSeparator subclass would keep its
			// default UI.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}

}
