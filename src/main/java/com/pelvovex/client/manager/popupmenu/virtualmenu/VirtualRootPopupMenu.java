/*
 * Builds the right-click menu for the anonymous group node itself: an item to create an instance
 * group, a separator and a refresh item. Each item wraps an action fetched by label from
 * Application and gets a 12-point Dialog font, an icon from its configured key and the shared
 * style. Items are added in display order, and the closing loop swaps the UI of each plain
 * JSeparator for GradientSeparator.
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
 * 实例节点->匿名组节点弹出菜单
 * </p>
 */
public class VirtualRootPopupMenu extends BasePopupMenu {
	
	private static final long serialVersionUID = 1L;
	
	public VirtualRootPopupMenu() {
		// Reused for each item in turn; add keeps its own reference, so reassigning this variable
		// does not affect items already added.
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建实例组
		item = new JMenuItem(Application.getAction("新建实例组"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_new_vinstance")))));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));

		itemStyle.setStyle(item);
		add(item);

		// 添加JSeparator样式
		for (int i = 0; i < this.getComponentCount(); i++) {
			// Comparing the runtime class name with "javax.swing.JSeparator" matches exact
			// JSeparator instances and skips subclasses.
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
