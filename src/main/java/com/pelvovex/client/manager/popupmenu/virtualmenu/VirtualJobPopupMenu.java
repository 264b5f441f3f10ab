/*
 * Builds a popup menu with a create entry, a pair of bulk enable and disable entries, and a
 * refresh entry, split into three groups by two separators. Items are wrapped around actions from
 * Application, given a 12-point Dialog font and icons, and styled through one shared
 * JMenuItemStyle. The gradient separator styling runs last.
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

public class VirtualJobPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualJobPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// The create entry uses its own icon and has no keyboard shortcut.
		item = new JMenuItem(Application.getAction("新建定时作业"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rjob")))));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());

		// The enable-all and disable-all items have no accelerators, so they are reachable only by
		// clicking in the menu.
		item = new JMenuItem(Application.getAction("全部启用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("rjob_enable")))));
		itemStyle.setStyle(item);
		add(item);

		item = new JMenuItem(Application.getAction("全部禁用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("rjob_unable")))));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());

		// Only the refresh entry has an accelerator: plain F5.
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		add(item);

		// Walks all six components added above. The separators at the second and fifth positions
		// are replaced with GradientSeparator, and the four items are skipped.
		for (int i = 0; i < getComponentCount(); i++) {
			String className = getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}

	}

}
