/*
 * Builds a fixed right-click menu of five entries, each created from what Application.getAction
 * returns for its key, with two separators splitting it into three groups. Every entry gets a
 * 12-point plain Dialog font, an optional icon and no-modifier accelerator, and then one shared
 * JMenuItemStyle pass. After everything is added, plain JSeparator children are given a
 * GradientSeparator UI, so that loop must stay the last step.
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

public class RealTable_ColumnPopupMenu extends BasePopupMenu {
	private static final long serialVersionUID = 1L;

	public RealTable_ColumnPopupMenu() {
		// Reused for each entry; add keeps its own reference, so reassigning this variable never
		// touches items already in the menu.
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();
		
		item = new JMenuItem(Application.getAction("重命名"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		// Styling runs after the font and accelerator are set, so anything setStyle changes
		// overrides them.
		itemStyle.setStyle(item);
		add(item);
		
		item = new JMenuItem(Application.getAction("修改对象"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// readIconValue maps the icon name and getResourcePath turns it into a file path;
		// Toolkit.getImage does not throw for a missing file, so a wrong name only leaves the icon
		// blank.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_modify")))));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());
		
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());
		
		item = new JMenuItem(Application.getAction("备注"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		add(item);
		
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		add(item);
		
		// Give every separator the gradient look
		for (int i = 0; i < getComponentCount(); i++) {
			String className = getComponent(i).getClass().getName();

			// Exact name match, so a JSeparator subclass, such as the JPopupMenu.Separator that
			// addSeparator() creates, would be skipped.
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);

				sep.setUI(new GradientSeparator());
			}
		}
	}
}
