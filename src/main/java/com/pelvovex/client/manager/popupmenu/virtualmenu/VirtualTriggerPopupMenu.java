/*
 * Builds a seven-component popup menu when constructed. It has the same creation, enable-all and
 * disable-all entries as VirtualTable_TriggerPopupMenu, plus a "筛选器" item just before refresh,
 * with no separator between those two. Each item gets its text and behaviour from
 * Application.getAction, a 12-point plain Dialog font and one shared JMenuItemStyle. A final loop
 * restyles the separators with GradientSeparator.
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
 *	虚拟触发器弹出式菜单
 */

public class VirtualTriggerPopupMenu extends BasePopupMenu
{
    private static final long serialVersionUID = 1L;

    public VirtualTriggerPopupMenu()
    {
        JMenuItem item = null;
        JMenuItemStyle itemStyle = new JMenuItemStyle();
        item = new JMenuItem(Application.getAction("新建触发器"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("new_rtrigger")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        this.add(new JSeparator());
        
        // The enable-all and disable-all items use the rtrigger_enable and rtrigger_unable icon
        // keys, which readIconValue and getResourcePath resolve to image paths.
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
        
        // The filter item has no icon. It sits directly above refresh, with no separator between
        // them.
        item = new JMenuItem(Application.getAction("筛选器"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        itemStyle.setStyle(item);
        this.add(item);
        
        item = new JMenuItem(Application.getAction("刷新"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("refresh")))));
        // Modifiers 0 means F5 alone, without Ctrl, Shift or Alt.
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,
                0));
        itemStyle.setStyle(item);
        this.add(item);
        
		for (int i = 0; i < getComponentCount(); i++) 
		{
			String className = getComponent(i).getClass().getName();
			// The loop must run after the last add, because it only sees components already in the
			// menu. Matching the exact class name skips JSeparator subclasses. With the entries
			// above, it restyles the separators at indexes 1 and 4.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
