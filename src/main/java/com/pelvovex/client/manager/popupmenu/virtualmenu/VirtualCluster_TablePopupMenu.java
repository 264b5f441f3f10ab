/*
 * Builds a right-click menu with a single 刷新 item. It is created from an Application action key
 * and given a 12-point plain Dialog font, a refresh icon, the F5 accelerator and the shared
 * JMenuItemStyle.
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
 * 簇集下表右键
 */
public class VirtualCluster_TablePopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualCluster_TablePopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		// The loop walks every child, including any that the BasePopupMenu constructor added,
		// since super() runs first. It swaps the UI only of children whose class is exactly
		// JSeparator.
		for (int i = 0; i < this.getComponentCount(); i++) {
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}

}
