/*
 * Builds the right-click menu for a cluster node: delete, a separator, then remark, refresh and
 * properties. Each item is created from an Application Action found by its label and set in the
 * 12-point Dialog font. Where an icon is used, it is resolved from Application's icon key, and
 * each item is then styled with JMenuItemStyle. The closing loop swaps the separator's UI for
 * GradientSeparator.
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

public class RealClusterPopupMenu extends BasePopupMenu
{
	private static final long serialVersionUID = 1L;

	public RealClusterPopupMenu()
	{
		JMenuItem item = null;

		// 设置菜单项的样式
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		//删除
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());

		//备注
		item = new JMenuItem(Application.getAction("备注"));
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

		//属性 
		item = new JMenuItem(Application.getAction("属性"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("base_infor")))));
		itemStyle.setStyle(item);
		this.add(item);

		// Matches by exact class name, so only the single plain JSeparator added above is
		// restyled.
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
