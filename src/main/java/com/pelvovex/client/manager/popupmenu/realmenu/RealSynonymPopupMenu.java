/*
 * Builds, in the constructor, a right-click menu that reads "删除", then a separator, then "刷新" and
 * "属性". Every item is made from an application action, given a 12-point Dialog font and an icon
 * resolved from an icon key, and styled by one shared item style object. The only separator is
 * then switched to a gradient UI.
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
 *RealSynonymPopupMenu:查看服务器的同义词是弹出的菜单
 */
public class RealSynonymPopupMenu extends BasePopupMenu{
	private static final long serialVersionUID = 1L;

	public RealSynonymPopupMenu(){
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();
		
		/*删除*/
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));

		// The key "menu_delete" is first mapped to an icon value and then to a resource path
		// before the image is loaded.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("menu_delete")))));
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
		
		/*属性*/
		item = new JMenuItem(Application.getAction("属性"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("base_infor")))));
		itemStyle.setStyle(item);
		add(item);
		
		 /*设置分割线颜色*/
	     for (int i = 0; i < this.getComponentCount(); i++) {
				String className = this.getComponent(i).getClass().getName();
				// This is an exact class-name match, so JSeparator subclasses are not restyled.
				if (className.equals("javax.swing.JSeparator")) {
					JSeparator sep = (JSeparator) this.getComponent(i);
					sep.setUI(new GradientSeparator());
				}
			}
	}
}
