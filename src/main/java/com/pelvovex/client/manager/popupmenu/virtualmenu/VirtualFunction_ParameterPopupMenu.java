/*
 * Builds a popup menu whose only entry is a refresh item, with the refresh icon and a plain F5
 * accelerator. Everything is assembled in the constructor, so the menu is complete as soon as it
 * is created.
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

public class VirtualFunction_ParameterPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualFunction_ParameterPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// The item takes its text and handler from the action that Application returns for this
		// key, so choosing it runs whatever that shared action does.
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The icon is set after construction, so it replaces any icon the action supplied when the
		// item was built.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		add(item);

		// The separator pass styles exact JSeparator instances only. This constructor adds one
		// JMenuItem and no separator, so the loop finds nothing to change.
		for (int i = 0; i < getComponentCount(); i++) {
			String className = getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}

	}

}
