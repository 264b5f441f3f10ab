/*
 * Constructs a right-click menu of eight action-backed items in five groups split by JSeparator:
 * 启用/禁用, 修改对象, 删除, 编译/查看依赖关系, 备注/刷新. Each item takes an Application action by key, a 12-point
 * plain Dialog font and the shared JMenuItemStyle. Five items also get an icon from an icon key.
 * After all adds, a loop swaps each plain separator's UI for GradientSeparator.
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
 * 查看视图触发器右键
 */
public class RealView_TriggerPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public RealView_TriggerPopupMenu() {
		JMenuItem item = null;
		// A single style object serves every item. The item variable is reassigned for each entry,
		// since add has already kept the earlier one.
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 启用
		item = new JMenuItem(Application.getAction("启用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The icon key is turned into a path by readIconValue and then getResourcePath. Setting
		// the icon after construction replaces any icon the action supplied.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("rtrigger_enable")))));
		itemStyle.setStyle(item);
		this.add(item);

		// 禁用
		item = new JMenuItem(Application.getAction("禁用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("rtrigger_unable")))));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		// 修改对象
		item = new JMenuItem(Application.getAction("修改对象"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("object_modify")))));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		// 删除
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
		// Delete with no modifier is shown as this item's shortcut.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		// 编译
		item = new JMenuItem(Application.getAction("编译"));
		// Without setIcon, this item carries only whatever icon its action provides.
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		this.add(item);

		// 查看依赖关系
		item = new JMenuItem(Application.getAction("查看依赖关系"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		// 备注
		item = new JMenuItem(Application.getAction("备注"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		this.add(item);

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		for (int i = 0; i < this.getComponentCount(); i++) {
			String className = this.getComponent(i).getClass().getName();
			// The four JSeparator instances added above are restyled. A subclass such as
			// JPopupMenu.Separator would be left alone, because the class name must match exactly.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
