/*
 * Builds a right-click menu of four entries from Application.getAction keys, with one separator
 * between the first pair and the second pair. Each entry gets the shared font and JMenuItemStyle
 * pass; three load icons, and the 删除 and 刷新 entries carry Delete and F5 accelerators. A final loop
 * restyles the separator with a GradientSeparator.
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

public class RealTable_IndexPopupMenu extends BasePopupMenu {
	private static final long serialVersionUID = 1L;

	public RealTable_IndexPopupMenu() {
		// Reassigned for each entry; items already added are unaffected.
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();
		
		item = new JMenuItem(Application.getAction("重建索引"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		add(item);
		
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());
		
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		add(item);
		
		item = new JMenuItem(Application.getAction("属性"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("base_infor")))));
		itemStyle.setStyle(item);
		add(item);
		
		// Give every separator the gradient look
		for (int i = 0; i < getComponentCount(); i++) {
			// Counting only what this constructor adds, the children are item, item, separator,
			// item, item, so only index 2 passes the check below.
			String className = getComponent(i).getClass().getName();

			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);

				// A new GradientSeparator is made per separator; JSeparator.setUI takes a
				// SeparatorUI, so that is the type it must keep.
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
