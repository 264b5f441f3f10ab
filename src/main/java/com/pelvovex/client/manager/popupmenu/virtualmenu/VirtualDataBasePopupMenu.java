/*
 * Builds a right-click menu of 新建数据库 and 刷新, split by one JSeparator. Each entry is created from
 * an Application action key, then given a 12-point plain Dialog font, an icon from an icon key and
 * the shared JMenuItemStyle.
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
 * 数据库右键
 */
public class VirtualDataBasePopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualDataBasePopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建数据库
		item = new JMenuItem(Application.getAction("新建数据库"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The key passes through readIconValue and then getResourcePath before Toolkit loads the
		// image. Calling setIcon here overrides any icon that came from the action.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("menu_new_rdatabase")))));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		for (int i = 0; i < this.getComponentCount(); i++) {
			String className = this.getComponent(i).getClass().getName();
			// The exact class-name match restyles the one plain JSeparator; a subclass instance
			// would be skipped.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}

}
