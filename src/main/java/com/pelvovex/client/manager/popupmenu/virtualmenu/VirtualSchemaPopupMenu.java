/*
 * Builds the right-click menu for a schema node under an anonymous instance group. A create-schema
 * item always comes first. An object-encryption item follows when the client properties report the
 * security module, and an object backup/restore item follows when they report the backup module. A
 * separator and a refresh item on plain F5 come last. Each item wraps an action looked up by label
 * and gets a 12-point Dialog font, an icon and the shared style, and separators are restyled at
 * the end.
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
 * <p>
 * 实例节点->匿名组节点->模式节点弹出菜单
 * </p>
 */
public class VirtualSchemaPopupMenu extends BasePopupMenu {
	
	private static final long serialVersionUID = 1L;
	
	public VirtualSchemaPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建模式
		item = new JMenuItem(Application.getAction("新建模式"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));		
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_new_rschema")))));
		itemStyle.setStyle(item);
		add(item);

		// The module flags are read only while the constructor runs, so a later change does not
		// alter a menu instance that already exists.
		if (Application.getClientProp().isSecurityModule()) {
			item = new JMenuItem(Application.getAction("对象加密"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("encryptObject")))));
			itemStyle.setStyle(item);
			add(item);
		}
		
		if (Application.getClientProp().isBackupModule()) {
			item = new JMenuItem(Application.getAction("对象备份/恢复"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rbackup_plan")))));
			itemStyle.setStyle(item);
			add(item);
		}
		// The separator is added after both optional items, so it sits directly before refresh
		// whatever the flags are.
		add(new JSeparator());

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));

		itemStyle.setStyle(item);
		add(item);

		// 添加JSeparator样式
		for (int i = 0; i < this.getComponentCount(); i++) {
			// Scanning every component rather than a fixed index matters here: with both modules
			// off the separator is at index 1, and with both on it is at index 3.
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
