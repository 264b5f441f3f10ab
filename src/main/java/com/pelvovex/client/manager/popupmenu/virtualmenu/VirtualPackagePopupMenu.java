/*
 * Builds a popup menu with two create entries, then a separator and a refresh entry. The two
 * create items use different action keys but the same new_rpackage icon key, so they look alike
 * apart from their labels. Every item gets a 12-point Dialog font and the shared style, and the
 * separator gets the gradient UI at the end.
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

public class VirtualPackagePopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualPackagePopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// The first create item. It has an icon and no accelerator.
		item = new JMenuItem(Application.getAction("新建包头"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rpackage")))));
		itemStyle.setStyle(item);
		add(item);
		
		// The second create item sits directly under the first, with no separator between them,
		// forming one group.
		item = new JMenuItem(Application.getAction("新建包体"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rpackage")))));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());

		// The refresh entry, bound to plain F5, sits alone in the second group.
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		add(item);

		// The components are item, item, separator, item, so the separator in third position is
		// the only one restyled. Moving the loop above any add would leave later separators
		// unstyled.
		for (int i = 0; i < getComponentCount(); i++) {
			String className = getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}

	}

}
