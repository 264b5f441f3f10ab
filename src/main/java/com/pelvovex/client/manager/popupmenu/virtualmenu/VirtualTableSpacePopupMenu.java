/*
 * Builds the right-click menu for a table-space node under an anonymous instance group. Each item
 * wraps an action looked up by label in Application and gets a 12-point Dialog font, an icon
 * resolved through readIconValue and getResourcePath, and the shared JMenuItemStyle. After all
 * items are added, the loop restyles plain separators with GradientSeparator.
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
 * <p>
 * 实例节点->匿名组节点->表空间节点弹出菜单
 * </p>
 */
public class VirtualTableSpacePopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	/**
	 * Items: create table space, separator, refresh (bound to plain F5).
	 */
	public VirtualTableSpacePopupMenu() {
		JMenuItem item = null;
		// A single style instance is applied to both items.
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建表空间
		item = new JMenuItem(Application.getAction("新建表空间"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The icon key is mapped to a value, then to a resource path, from which Toolkit loads the
		// image.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
			Application.getResourcePath(Application.readIconValue("new_rtablespace")))));
		itemStyle.setStyle(item);
		add(item);

		add(new JSeparator());

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
			Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));

		itemStyle.setStyle(item);
		add(item);

		// 添加JSeparator样式
		for (int i = 0; i < this.getComponentCount(); i++) {
			// Must follow every add; the separator added above is at index 1 and gets the gradient
			// UI.
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
