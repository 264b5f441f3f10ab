/*
 * Builds the right-click menu for a table under a cluster, with three Action-backed entries:
 * remark, refresh and properties, in that order. Each entry gets the 12-point Dialog font and
 * JMenuItemStyle. Refresh and properties also get icons loaded through Application's icon key and
 * resource path, and refresh is bound to bare F5.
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

public class RealCluster_TablePopupMenu extends BasePopupMenu
{
	private static final long serialVersionUID = 1L;

	public RealCluster_TablePopupMenu()
	{
		// Reassigned for each entry; the menu keeps every item that has been added.
		JMenuItem item = null;

		// 设置菜单项的样式
		JMenuItemStyle itemStyle = new JMenuItemStyle();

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

		// Restyles any child whose class is exactly javax.swing.JSeparator; JMenuItem children
		// fail the name check and are skipped.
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
