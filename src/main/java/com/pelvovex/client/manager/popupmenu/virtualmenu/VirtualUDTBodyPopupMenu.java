/*
 * Builds a four-component popup menu when constructed: a "新建数据类型体" item, a separator, a "筛选器" item
 * and a refresh item on F5. Each item takes its text and behaviour from Application.getAction, a
 * 12-point plain Dialog font and one shared JMenuItemStyle. The closing loop then gives the
 * separator a GradientSeparator UI.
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
 *	虚拟用户自定义类型体弹出式菜单
 */

public class VirtualUDTBodyPopupMenu extends BasePopupMenu
{
    private static final long serialVersionUID = 1L;

    public VirtualUDTBodyPopupMenu()
    {
        JMenuItem item = null;
        JMenuItemStyle itemStyle = new JMenuItemStyle();
        
        item = new JMenuItem(Application.getAction("新建数据类型体"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The icon key new_rudt is also used by the head and combined UDT menus, so changing that
        // key's value changes all three.
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
                .getResourcePath(Application.readIconValue("new_rudt")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        this.add(new JSeparator());
        
        item = new JMenuItem(Application.getAction("筛选器"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        itemStyle.setStyle(item);
        this.add(item);
        
        item = new JMenuItem(Application.getAction("刷新"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("refresh")))));
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,
                0));
        itemStyle.setStyle(item);
        this.add(item);
        
		// The loop sees only components already added, so it must stay last. Matching the exact
		// class name skips JSeparator subclasses; with the entries above, only index 1 is
		// restyled.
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
