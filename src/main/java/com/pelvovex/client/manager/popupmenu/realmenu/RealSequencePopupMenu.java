/*
 * Builds a fixed right-click menu, entirely in the constructor. It has "修改对象", a separator, "删除",
 * a separator, then "备注" and "刷新". Each item is created from an application action, set to a
 * 12-point Dialog font and passed through one shared item style object, and three of them get
 * icons. The last step gives every separator a gradient UI, and the class keeps no other state.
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

/**
 * 查看服务器的序列是弹出的菜单
 */
public class RealSequencePopupMenu extends BasePopupMenu {
    private static final long serialVersionUID = 1L;

    public RealSequencePopupMenu() {
        JMenuItem item = null;
        JMenuItemStyle itemStyle = new JMenuItemStyle();

        /* 修改对象 */
        item = new JMenuItem(Application.getAction("修改对象"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        // Toolkit.getImage caches by file name and does not throw for a missing file; an icon key
        // that resolves to a bad path just yields an icon that paints nothing.
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application.readIconValue("object_modify")))));
        itemStyle.setStyle(item);
        add(item);

        add(new JSeparator());

        /* 删除 */
        item = new JMenuItem(Application.getAction("删除"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));

        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application.readIconValue("menu_delete")))));
        // Delete and, later, F5 are bound with modifier 0, that is, the bare key.
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));

        itemStyle.setStyle(item);
        add(item);

        add(new JSeparator());

        /* 备注 */
        item = new JMenuItem(Application.getAction("备注"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        itemStyle.setStyle(item);
        add(item);

        /* 刷新 */
        item = new JMenuItem(Application.getAction("刷新"));
        item.setFont(new Font("Dialog", Font.PLAIN, 12));
        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application.readIconValue("refresh")))));
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));

        itemStyle.setStyle(item);
        add(item);

        /* 设置分割线颜色 */
        for (int i = 0; i < this.getComponentCount(); i++) {
            String className = this.getComponent(i).getClass().getName();
            // The exact class-name test skips JSeparator subclasses, so separators must be added
            // as a plain new JSeparator() to be restyled.
            if (className.equals("javax.swing.JSeparator")) {
                JSeparator sep = (JSeparator) this.getComponent(i);
                sep.setUI(new GradientSeparator());
            }
        }
    }
}
