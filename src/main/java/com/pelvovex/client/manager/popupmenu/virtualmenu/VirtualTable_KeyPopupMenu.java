/*
 * Builds a seven-component popup menu when constructed: two creation items, a separator, the
 * "全部启用" and "全部禁用" items, a second separator and a refresh item on F5. Each item gets its text
 * and behaviour from the Action that Application.getAction returns, a 12-point plain Dialog font
 * and one shared JMenuItemStyle. The loop at the end then swaps in a GradientSeparator UI for the
 * separators.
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
 *	虚拟表键弹出式菜单
 */

public class VirtualTable_KeyPopupMenu extends BasePopupMenu
{
    private static final long serialVersionUID = 1L;

    public VirtualTable_KeyPopupMenu()
    {
        // item is reassigned for each entry, and only after the previous JMenuItem has been added
        // to the menu.
        JMenuItem item = null;
        JMenuItemStyle itemStyle = new JMenuItemStyle();
        item = new JMenuItem(Application.getAction("新建主键"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("new_rtable_primarykey")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        item = new JMenuItem(Application.getAction("新建外键"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("new_rtable_foreignkey")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        this.add(new JSeparator());
        
        // The enable-all and disable-all items carry no icon, unlike the two creation items above
        // them.
        item = new JMenuItem(Application.getAction("全部启用"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        itemStyle.setStyle(item);
        this.add(item);
        
        item = new JMenuItem(Application.getAction("全部禁用"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        itemStyle.setStyle(item);
        this.add(item);
        
        this.add(new JSeparator());
        
        item = new JMenuItem(Application.getAction("刷新"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("refresh")))));
        // Modifiers 0 binds plain F5, without Ctrl, Shift or Alt.
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,
                0));
        itemStyle.setStyle(item);
        this.add(item);
        
		for (int i = 0; i < getComponentCount(); i++) 
		{
			String className = getComponent(i).getClass().getName();
			// Only objects whose class is exactly JSeparator match, not subclasses such as
			// JPopupMenu.Separator. Here that means the components at indexes 2 and 5.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
    }
}
