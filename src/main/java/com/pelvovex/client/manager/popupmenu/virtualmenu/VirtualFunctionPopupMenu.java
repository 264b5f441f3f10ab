/*
 * Builds a right-click menu of 新建存储函数, a JSeparator, then 筛选器 and 刷新. Each item is built from an
 * Application action key with a 12-point plain Dialog font and the shared JMenuItemStyle. Two
 * items get icons from icon keys, and refresh gets F5. A closing loop gives the separator a
 * GradientSeparator UI.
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
 * 虚拟函数菜单
 */
public class VirtualFunctionPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualFunctionPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建存储函数
		item = new JMenuItem(Application.getAction("新建存储函数"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("new_rfunction")))));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		// 筛选器
		item = new JMenuItem(Application.getAction("筛选器"));
		// With no setIcon call, this item shows only an icon that its action carries, if any.
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		this.add(item);

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		// The loop runs after every add, so only separators already present are restyled. The
		// check matches the exact class name, not subclasses.
		for (int i = 0; i < this.getComponentCount(); i++) {
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}

}
