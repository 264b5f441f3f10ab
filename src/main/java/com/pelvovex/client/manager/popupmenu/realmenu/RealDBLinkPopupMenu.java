/*
 * Builds the right-click menu for a database link node: delete, a separator, then refresh and
 * properties. Every item is backed by an Application Action found by its label, and carries an
 * icon loaded from a key through readIconValue and getResourcePath. Delete and refresh get
 * bare-key accelerators. After all items are added, the one plain separator is given a
 * GradientSeparator UI.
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

public class RealDBLinkPopupMenu extends BasePopupMenu
{
	private static final long serialVersionUID = 1L;

	public RealDBLinkPopupMenu()
	{
		JMenuItem item = null;

		// 设置菜单项的样式
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		//删除
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
		// Modifier 0 binds the bare Delete key; refresh below likewise binds F5 with no modifier.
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

		//属性 
		item = new JMenuItem(Application.getAction("属性"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("base_infor")))));
		itemStyle.setStyle(item);
		this.add(item);

		// Runs last, so the separator is already a child when it is checked. Subclasses of
		// JSeparator would not match the exact name check.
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
