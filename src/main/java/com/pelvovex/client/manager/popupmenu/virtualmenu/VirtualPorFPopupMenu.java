/*
 * Builds a popup menu with two create entries, each with its own icon, followed by a separator and
 * a refresh entry. Each item wraps a keyed action from Application and is set to a 12-point Dialog
 * font before the shared JMenuItemStyle is applied. Separators are restyled with a gradient UI
 * after all items are in place.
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

public class VirtualPorFPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualPorFPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// The first create entry uses the new_rprocedure icon key and has no accelerator.
		item = new JMenuItem(Application.getAction("新建存储过程"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rprocedure")))));
		itemStyle.setStyle(item);
		add(item);
		
		// The second create entry uses the new_rfunction icon key, so the two entries above the
		// separator look different.
		item = new JMenuItem(Application.getAction("新建存储函数"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rfunction")))));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());

		// Refresh goes below the separator and is the only item with an accelerator: bare F5.
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		add(item);

		// The components are item, item, separator, item. The third matches the JSeparator class
		// name and gets the gradient UI, and the three items are skipped.
		for (int i = 0; i < getComponentCount(); i++) {
			String className = getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}

	}

}
