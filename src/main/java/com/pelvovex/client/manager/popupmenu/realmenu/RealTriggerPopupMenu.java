/*
 * Assembles a right-click menu of eight entries in five separator-divided groups, each entry built
 * from Application.getAction by key. Every entry is configured with font, then optional icon and
 * accelerator, then handed to one shared JMenuItemStyle. Once the list is complete, a loop
 * restyles the plain separators with GradientSeparator; it only sees components present at that
 * point.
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

public class RealTriggerPopupMenu extends BasePopupMenu {
	private static final long serialVersionUID = 1L;

	public RealTriggerPopupMenu() {
		JMenuItem item = null;
		// A single instance styles all eight entries.
		JMenuItemStyle itemStyle = new JMenuItemStyle();
		
		item = new JMenuItem(Application.getAction("启用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Icon names pass through readIconValue and getResourcePath; a wrong name yields an image
		// that fails to load rather than an exception.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtrigger_enable")))));
		itemStyle.setStyle(item);
		add(item);
		
		item = new JMenuItem(Application.getAction("禁用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtrigger_unable")))));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());
		
		item = new JMenuItem(Application.getAction("修改对象"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_modify")))));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());
		
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());
		
		item = new JMenuItem(Application.getAction("编译"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		add(item);
		
		item = new JMenuItem(Application.getAction("查看依赖关系"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());
		
		item = new JMenuItem(Application.getAction("备注"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		add(item);
		
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		// F5 with modifiers 0; only this entry and the 删除 entry get accelerators.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		add(item);
		
		// Give every separator the gradient look
		for (int i = 0; i < getComponentCount(); i++) {
			// Separators added after construction, for example by callers, are not reached by this
			// loop and keep the default look.
			String className = getComponent(i).getClass().getName();

			if (className.equals("javax.swing.JSeparator")) {
				// With twelve children from this constructor, this cast runs four times, at
				// indices 2, 4, 6 and 9.
				JSeparator sep = (JSeparator) getComponent(i);

				sep.setUI(new GradientSeparator());
			}
		}
	}
}
