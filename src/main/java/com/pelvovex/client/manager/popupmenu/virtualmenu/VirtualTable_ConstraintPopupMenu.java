/*
 * Builds a fixed popup menu when constructed. Each item takes its text and behaviour from the
 * Action that Application.getAction returns for its key. Each item also gets a 12-point plain
 * Dialog font, an icon where one is set, and the one shared JMenuItemStyle. Once every entry is
 * added, a final pass gives each separator a GradientSeparator UI, so new entries must be added
 * before that loop.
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
 *	虚拟表约束弹出式菜单
 */

public class VirtualTable_ConstraintPopupMenu extends BasePopupMenu
{
    private static final long serialVersionUID = 1L;

    public VirtualTable_ConstraintPopupMenu()
    {
        JMenuItem item = null;
        JMenuItemStyle itemStyle = new JMenuItemStyle();
        item = new JMenuItem(Application.getAction("新建值检查约束"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        // readIconValue maps the icon key to a value, getResourcePath turns that into the file
        // path, and Toolkit loads the image from it.
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application
                        .readIconValue("new_rcheck")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        item = new JMenuItem(Application.getAction("新建唯一值约束"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
                .getResourcePath(Application.readIconValue("new_runique")))));
        itemStyle.setStyle(item);
        this.add(item);
        
        this.add(new JSeparator());
        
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
        // VK_F5 with modifiers 0 is plain F5, without Ctrl, Shift or Alt.
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,
                0));
        itemStyle.setStyle(item);
        this.add(item);
        
		for (int i = 0; i < getComponentCount(); i++) 
		{
			String className = getComponent(i).getClass().getName();
			// Because the exact class name is matched, only plain JSeparator objects are restyled,
			// not subclasses such as the JPopupMenu.Separator that addSeparator() would add. With
			// the seven components above, the separators at indexes 2 and 5 are restyled.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
        
	}
}
