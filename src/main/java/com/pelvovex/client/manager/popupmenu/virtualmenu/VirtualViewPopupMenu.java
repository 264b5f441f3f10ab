/*
 * Builds a context menu with a new-view item and its icon, a separator, a filter item with no
 * icon, and a refresh item bound to F5. Each item gets a plain 12-point Dialog font and an icon
 * whose file comes from mapping an icon key through Application. It is then passed through
 * JMenuItemStyle and added in display order. Once all components are in, a loop gives every plain
 * JSeparator child the GradientSeparator UI, so separators must be added before that loop runs.
 */
package com.pelvovex.client.manager.popupmenu.virtualmenu;

import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.ui.GradientSeparator;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * @category 视图根节点右键菜单类
 */
public class VirtualViewPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 */
	public VirtualViewPopupMenu() {
		super();

		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建视图
		item = new JMenuItem(Application.getAction(
				"\u65b0\u5efa\u89c6\u56fe"));
		item.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		// The icon key is mapped to a file name and then to a resource path. Toolkit.getImage does
		// not throw for a missing file; the icon simply has no image.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rview")))));
		itemStyle.setStyle(item);
		this.add(item);
		// A plain JSeparator rather than addSeparator, so the exact class-name check in the loop
		// below matches it.
		this.add(new JSeparator());

		// 筛选器
		item = new JMenuItem(Application.getAction(
				"\u7b5b\u9009\u5668"));
		item.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		itemStyle.setStyle(item);
		this.add(item);

		// 刷新
		item = new JMenuItem(Application.getAction(
				"\u5237\u65b0"));
		item.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);
		
		// 设置分割线样式。
		for (int i = 0; i < this.getComponentCount(); i++) {
			// The class name must match exactly, so JSeparator subclasses keep their own UI. The
			// loop also reaches any plain separators the superclass constructor added.
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
