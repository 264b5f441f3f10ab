/*
 * Builds the right-click menu for a backup plan node: enable, disable, modify, delete and refresh
 * entries, in groups split by separators. Each entry's text and behaviour come from an Application
 * Action looked up by its label. Its icon comes from a key resolved through Application's icon
 * lookup and resource path. Unlike the workspace menus, no JPopupMenuStyle is applied, only
 * per-item JMenuItemStyle, followed by a pass that gives the separators a GradientSeparator UI.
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

public class RealBackupPlanPopupMenu extends BasePopupMenu
{
	private static final long serialVersionUID = 1L;

	public RealBackupPlanPopupMenu()
	{
		// One variable is reused for every entry; the menu keeps each item once it is added, so
		// reassigning the variable loses nothing.
		JMenuItem item = null;

		// 设置菜单项的样式
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		//启用
		item = new JMenuItem(Application.getAction("启用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Icon chain: readIconValue maps the key to a value, getResourcePath turns that value into
		// a path, Toolkit loads the image and ImageIcon wraps it. setIcon runs after construction,
		// so it replaces any icon the Action set.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rjob_enable")))));
		itemStyle.setStyle(item);
		this.add(item);

		//禁用
		item = new JMenuItem(Application.getAction("禁用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rjob_unable")))));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		//修改对象 
		item = new JMenuItem(Application.getAction("修改对象"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_modify")))));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		//删除
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
		// Modifier 0 means the bare key, so Delete with no Ctrl or Shift; 刷新 below likewise uses
		// bare F5.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		//刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		// All three separators added above are exact JSeparator instances, so each is restyled
		// here.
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
