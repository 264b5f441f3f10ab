/*
 * Builds the right-click menu for a table node under an anonymous instance group. A create-table
 * item comes first, followed by object-encryption and object backup/restore items when the client
 * properties report the security and backup modules. After those come a separator, a filter item
 * and a refresh item on plain F5. Each item wraps an action looked up by label and gets a 12-point
 * Dialog font and the shared style, with icons on all but filter, and separators are restyled
 * last.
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
 * 实例节点->匿名组节点->表节点弹出菜单
 * </p>
 */
public class VirtualTablePopupMenu extends BasePopupMenu {
	
	private static final long serialVersionUID = 1L;
	
	public VirtualTablePopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建表
		item = new JMenuItem(Application.getAction("新建表"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));		
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_new_rtable")))));
		itemStyle.setStyle(item);
		add(item);

		// The module flags are checked only during construction, so the set of items is fixed for
		// the life of this menu instance.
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
		// The separator always follows the optional items, which keeps it between the
		// create-related group and filter/refresh for every flag combination.
		add(new JSeparator());

		// 筛选器
		item = new JMenuItem(Application.getAction("筛选器"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));

		itemStyle.setStyle(item);
		add(item);

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));

		itemStyle.setStyle(item);
		add(item);

		// 添加JSeparator样式
		for (int i = 0; i < this.getComponentCount(); i++) {
			// The separator's index depends on the flags: 1 with neither module, 2 with one, 3
			// with both. The loop therefore scans all components instead of assuming a position.
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
