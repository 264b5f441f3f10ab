/*
 * Constructs a fixed right-click menu of six action-backed items in three groups split by
 * JSeparator. Each item takes an Application action by key, a 12-point plain Dialog font and one
 * shared JMenuItemStyle. Three items also get an icon from an icon key, and two show a keyboard
 * shortcut. A final loop gives the separators a GradientSeparator UI.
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
 * 实时视图右键
 */
public class RealViewPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public RealViewPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 查看/修改视图结构
		item = new JMenuItem(Application.getAction("查看/修改视图结构"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("rview_see")))));
		itemStyle.setStyle(item);
		this.add(item);

		// 删除
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
		// Delete with no modifier is attached as this item's accelerator and is displayed beside
		// its text.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		// 编译
		item = new JMenuItem(Application.getAction("编译"));
		// There is no setIcon call here, so the item shows only an icon that the action itself
		// carries, if any.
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
		// F5 with no modifiers is the accelerator for refresh.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		for (int i = 0; i < this.getComponentCount(); i++) {
			String className = this.getComponent(i).getClass().getName();
			// Only plain JSeparator instances, such as the two added above, get the gradient UI,
			// because the match is on the exact class name; a subclass instance would be skipped.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
