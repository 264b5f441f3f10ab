/*
 * Builds a two-item right-click menu, 新建备份计划 and 刷新, split by one JSeparator. Each item comes from
 * an Application action key and gets a 12-point plain Dialog font, an icon from an icon key and
 * the shared JMenuItemStyle.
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
 * 备份计划右键
 */
public class VirtualBackupPlanPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualBackupPlanPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建备份计划
		item = new JMenuItem(Application.getAction("新建备份计划"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The icon key passes through readIconValue and getResourcePath to give a file path.
		// Setting the icon here overrides any icon the action carries.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("new_rbackup_plan")))));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		for (int i = 0; i < this.getComponentCount(); i++) {
			String className = this.getComponent(i).getClass().getName();
			// Only a child whose class is exactly JSeparator is given the GradientSeparator UI.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
