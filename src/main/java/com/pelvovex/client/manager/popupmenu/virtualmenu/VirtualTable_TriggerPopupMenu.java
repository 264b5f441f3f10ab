/*
 * Builds a six-component popup menu when constructed: a creation item, a separator, the "全部启用" and
 * "全部禁用" items, another separator and a refresh item on F5. Each item takes its text and behaviour
 * from Application.getAction, a 12-point plain Dialog font, an icon resolved from a key, and the
 * one shared JMenuItemStyle. The closing loop gives every separator present a GradientSeparator
 * UI.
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
 *	虚拟表触发器弹出式菜单
 */

public class VirtualTable_TriggerPopupMenu extends BasePopupMenu
{
    private static final long serialVersionUID = 1L;

    public VirtualTable_TriggerPopupMenu()
    {
        JMenuItem item = null;
        // One style object is shared by all items, and each item is styled after its font and icon
        // are set.
        JMenuItemStyle itemStyle = new JMenuItemStyle();
        item = new JMenuItem(Application.getAction("新建触发器"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("new_rtrigger")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        this.add(new JSeparator());
        
        // Unlike the key and constraint menus, the enable-all and disable-all items here carry
        // their own icons, from the keys rtrigger_enable and rtrigger_unable.
        item = new JMenuItem(Application.getAction("全部启用"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("rtrigger_enable")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        item = new JMenuItem(Application.getAction("全部禁用"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("rtrigger_unable")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        this.add(new JSeparator());
        
        item = new JMenuItem(Application.getAction("刷新"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("refresh")))));
        // VK_F5 with modifiers 0 is the bare F5 key.
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,
                0));
        itemStyle.setStyle(item);
        this.add(item);
        
		for (int i = 0; i < getComponentCount(); i++) 
		{
			String className = getComponent(i).getClass().getName();
			// The match is on the exact class name, so a JPopupMenu.Separator from addSeparator()
			// would keep its default look. With the entries above, the separators sit at indexes 1
			// and 4.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}

	}
}
