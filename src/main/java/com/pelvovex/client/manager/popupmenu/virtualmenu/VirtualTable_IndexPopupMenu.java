/*
 * Builds a five-component popup menu when constructed: a creation item, a separator, the "重建索引"
 * item, a second separator and a refresh item on F5. Each item gets its text and behaviour from
 * Application.getAction, a 12-point plain Dialog font and one shared JMenuItemStyle. The closing
 * loop then gives the separators a GradientSeparator UI.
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
 *	虚拟表索引弹出式菜单
 */

public class VirtualTable_IndexPopupMenu extends BasePopupMenu
{
    private static final long serialVersionUID = 1L;

    public VirtualTable_IndexPopupMenu()
    {
        JMenuItem item = null;
        JMenuItemStyle itemStyle = new JMenuItemStyle();
        item = new JMenuItem(Application.getAction("新建索引"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The icon key is resolved through readIconValue and getResourcePath, and Toolkit then
        // loads the image from that path.
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("new_rindex")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        this.add(new JSeparator());
        
        item = new JMenuItem(Application.getAction("重建索引"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        itemStyle.setStyle(item);
        this.add(item);
        
        this.add(new JSeparator());
        
        item = new JMenuItem(Application.getAction("刷新"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("refresh")))));
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,
                0));
        itemStyle.setStyle(item);
        this.add(item);
        
		// The loop walks every component present after the last add, so it must stay at the end.
		// With the entries above, it restyles the separators at indexes 1 and 3.
		for (int i = 0; i < getComponentCount(); i++) 
		{
			String className = getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}

	}
}
