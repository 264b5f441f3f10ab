/*
 * Builds a two-item right-click menu, 刷新 then 属性. Each item is created from an Application action
 * key and given a 12-point plain Dialog font, an icon from an icon key and the shared
 * JMenuItemStyle.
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
 * 查看视图列右键
 */
public class RealView_ColumnPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public RealView_ColumnPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		// F5 without modifiers is registered as the refresh accelerator; 属性 gets none.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		// 属性
		item = new JMenuItem(Application.getAction("属性"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("base_infor")))));
		itemStyle.setStyle(item);
		this.add(item);

		for (int i = 0; i < this.getComponentCount(); i++) {
			String className = this.getComponent(i).getClass().getName();
			// Any JSeparator added above this loop would be picked up here and given the gradient
			// UI. Subclasses are not matched, because the class name must be exactly
			// javax.swing.JSeparator.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
