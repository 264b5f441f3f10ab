/*
 * Builds a right-click menu, entirely in the constructor, with three action-backed items: "修改对象",
 * "删除" and "刷新". Each item gets a 12-point Dialog font and an icon, and a single shared item style
 * object is applied to each one. Separators are placed between the items and then given a gradient
 * UI. The class holds no state beyond its serial id, so each instance is an independent copy of
 * the same layout.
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
 *RealRolePopupMenu:查看服务器的角色是弹出的菜单
 */
public class RealRolePopupMenu extends BasePopupMenu{
	private static final long serialVersionUID = 1L;

	public RealRolePopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();
		
		/*修改对象*/
        item = new JMenuItem(Application.getAction("修改对象"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("object_modify")))));
        itemStyle.setStyle(item);
		add(item);

		this.add(new JSeparator());
		
		/*删除*/
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));

		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("menu_delete")))));
		// Modifier 0 binds the bare Delete key with no Shift or Ctrl, and the keystroke is shown
		// as text on the item.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		
		itemStyle.setStyle(item);
		add(item);
		
		this.add(new JSeparator());
		
		/*刷新*/
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		
		itemStyle.setStyle(item);
		add(item);
		
		 /*设置分割线颜色*/
	     for (int i = 0; i < this.getComponentCount(); i++) {
				String className = this.getComponent(i).getClass().getName();
				// This is an exact class-name match, so a JSeparator subclass, such as the one
				// addSeparator() inserts, is skipped and keeps the default UI.
				if (className.equals("javax.swing.JSeparator")) {
					JSeparator sep = (JSeparator) this.getComponent(i);
					sep.setUI(new GradientSeparator());
				}
			}
	}
}
