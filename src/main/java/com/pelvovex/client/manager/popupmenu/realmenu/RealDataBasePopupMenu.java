/*
 * Builds the right-click menu for a database node, whose entries depend on client settings and the
 * login user. Optional encrypt and backup/restore entries come first. Close-database and refresh
 * always follow. Each entry is backed by an Application Action looked up by its label.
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

public class RealDataBasePopupMenu extends BasePopupMenu
{
	private static final long serialVersionUID = 1L;

	/**
	 * UserName is compared case-insensitively with SYSDBA. It is dereferenced only when the backup
	 * module is on, because && stops early, so a null name passes only while that module is off.
	 */
	public RealDataBasePopupMenu(String DBName, String UserName)
	{
		JMenuItem item = null;

		// 设置菜单项的样式
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		//加密对象
		if (Application.getClientProp().isSecurityModule())
		{
			item = new JMenuItem(Application.getAction("对象加密"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("encryptObject")))));
			itemStyle.setStyle(item);
			this.add(item);
		}

		//备份/恢复
		if (Application.getClientProp().isBackupModule() && UserName.equalsIgnoreCase("SYSDBA"))
		{
			item = new JMenuItem(Application.getAction("对象备份/恢复"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rbackup_plan")))));
			itemStyle.setStyle(item);
			this.add(item);
		}

		//关闭库
		item = new JMenuItem(Application.getAction("关闭库"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		this.add(item);

		//刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		for (int i = 0; i < this.getComponentCount(); i++)
		{
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator"))
			{
				JSeparator sep = (JSeparator) (this.getComponent(i));
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
