/*
 * Builds a fixed right-click menu in the constructor. Each entry is a JMenuItem made from an
 * Application action key, then given a 12-point plain Dialog font, an icon resolved from an icon
 * key and the shared JMenuItemStyle before it is added. One entry depends on the client's
 * security-module flag. A closing loop restyles the separators, so it must run after every add.
 */
package com.pelvovex.client.manager.popupmenu.realmenu;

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
 * 实时用户右键
 */
public class RealUserPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public RealUserPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 修改对象
		item = new JMenuItem(Application.getAction("修改对象"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("object_modify")))));
		itemStyle.setStyle(item);
		this.add(item);

		// 对象加密（仅安全模块）
		if (Application.getClientProp().isSecurityModule()) {
			item = new JMenuItem(Application.getAction("对象加密"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("encryptObject")))));
			itemStyle.setStyle(item);
			this.add(item);
		}

		this.add(new JSeparator());

		// 删除
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("menu_delete")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		for (int i = 0; i < this.getComponentCount(); i++) {
			String className = this.getComponent(i).getClass().getName();
			// The exact class-name comparison matches only children whose runtime class is
			// JSeparator itself. A subclass instance, such as the JPopupMenu.Separator that
			// addSeparator() creates, keeps its default look.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
