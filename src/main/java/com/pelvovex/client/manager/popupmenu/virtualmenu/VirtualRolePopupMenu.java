/*
 * Builds the right-click menu for a role node under an anonymous instance group: a create-role
 * item, a separator and a refresh item bound to plain F5. Each item wraps an action looked up by
 * its label in Application and gets a 12-point Dialog font and an icon resolved through
 * readIconValue and getResourcePath. It then passes through one shared JMenuItemStyle before it is
 * added, and separators are restyled at the end.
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
 * 实例节点->匿名组节点->角色节点弹出菜单
 * </p>
 */
public class VirtualRolePopupMenu extends BasePopupMenu {
	
	private static final long serialVersionUID = 1L;
	
	public VirtualRolePopupMenu() {
		JMenuItem item = null;
		// One style instance is reused for every item in this menu.
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建角色
		item = new JMenuItem(Application.getAction("新建角色"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));		
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rrole")))));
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
			// The scan must come after all add calls; a separator added after it would keep the
			// default look.
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
