/*
 * Builds a popup menu for creating, renaming, deleting and refreshing, in that order. A separator
 * sits after the create item and another before refresh. Each item is wrapped around an action
 * from Application, given a 12-point Dialog font and styled by the shared JMenuItemStyle. The
 * gradient separator look is applied last, after all components exist.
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

public class VirtualInstancePopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualInstancePopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// The create item carries an icon but no accelerator. Its label and handler come from the
		// looked-up action.
		item = new JMenuItem(Application.getAction("新建实例"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("menu_new_rinstance")))));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());

		item = new JMenuItem(Application.getAction("重命名"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The rename entry is bound to bare F2 and has no icon.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		itemStyle.setStyle(item);
		add(item);

		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("menu_delete")))));
		// Delete maps to the Delete key with no modifiers, next to its own delete icon.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());

		// Refresh is the last entry and uses F5, the same accelerator as the other menus in this
		// package.
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		add(item);

		// The pass must run after every add, or a separator added later would keep its default UI.
		// The six components here are item, separator, item, item, separator, item, so the second
		// and fifth get the gradient UI.
		for (int i = 0; i < getComponentCount(); i++) {
			String className = getComponent(i).getClass().getName();
			// The check compares the exact class name, so a subclass of JSeparator would not match
			// and would keep its own UI.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}

	}

}
