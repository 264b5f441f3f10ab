/*
 * Builds a four-component popup menu when constructed: "新建数据类型头" and "新建数据类型体" items, a separator,
 * and a refresh item on F5. Each item gets its text and behaviour from Application.getAction, a
 * 12-point plain Dialog font and one shared JMenuItemStyle. A closing loop gives the separator a
 * GradientSeparator UI.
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
 *	虚拟用户自定义类型弹出式菜单
 */

public class VirtualUDTPopupMenu extends BasePopupMenu
{
    private static final long serialVersionUID = 1L;

    public VirtualUDTPopupMenu()
    {
        JMenuItem item = null;
        JMenuItemStyle itemStyle = new JMenuItemStyle();
        
        item = new JMenuItem(Application.getAction("新建数据类型头"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        // Both creation items resolve the same icon key, new_rudt, so they show the same image;
        // only their Action keys differ.
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
                .getResourcePath(Application.readIconValue("new_rudt")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        item = new JMenuItem(Application.getAction("新建数据类型体"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
                .getResourcePath(Application.readIconValue("new_rudt")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        this.add(new JSeparator());
        
        item = new JMenuItem(Application.getAction("刷新"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("refresh")))));
        // VK_F5 with modifiers 0 binds plain F5.
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,
                0));
        itemStyle.setStyle(item);
        this.add(item);
        
		for (int i = 0; i < getComponentCount(); i++) 
		{
			// The loop runs over all components after the last add, and matches the exact class
			// name, so subclasses are skipped. With the entries above, it restyles index 2.
			String className = getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
