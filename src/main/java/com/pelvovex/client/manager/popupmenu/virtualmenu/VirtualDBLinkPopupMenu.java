/*
 * Builds a right-click menu of 新建数据库间连接 and 刷新, separated by one JSeparator. Each entry is made
 * from an Application action key, then given a 12-point plain Dialog font, an icon resolved from
 * an icon key and the shared JMenuItemStyle.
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
 * 虚拟中数据库连接右键
 */
public class VirtualDBLinkPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualDBLinkPopupMenu() {
		JMenuItem item = null;
		// One style object is applied to both items.
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建数据库间连接
		item = new JMenuItem(Application.getAction("新建数据库间连接"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("new_rdblink")))));
		itemStyle.setStyle(item);
		this.add(item);

		// This separator is added before the restyling loop runs, which is what lets it receive
		// the GradientSeparator UI.
		this.add(new JSeparator());

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		// F5 with no modifiers is set as the refresh accelerator and is shown beside its text.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		for (int i = 0; i < this.getComponentCount(); i++) {
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}

}
