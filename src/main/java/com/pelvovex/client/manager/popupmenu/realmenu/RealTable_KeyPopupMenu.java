/*
 * Builds a right-click menu of five entries fetched by key through Application.getAction: two
 * without icons, one with an icon and a Delete accelerator, then two more with icons, one bound to
 * F5. On each entry the font, optional icon and accelerator are set first and JMenuItemStyle is
 * applied last. Separators get a GradientSeparator UI in a closing pass over the children.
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

public class RealTable_KeyPopupMenu extends BasePopupMenu {
	private static final long serialVersionUID = 1L;

	public RealTable_KeyPopupMenu() {
		JMenuItem item = null;
		// One style object serves every entry, so any state setStyle keeps is shared by all of
		// them.
		JMenuItemStyle itemStyle = new JMenuItemStyle();
		
		item = new JMenuItem(Application.getAction("启用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		add(item);
		
		item = new JMenuItem(Application.getAction("禁用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());
		
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The path comes from readIconValue then getResourcePath; Toolkit.getImage reports a
		// missing file through the image's load status, not an exception, so construction still
		// succeeds.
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
			String className = getComponent(i).getClass().getName();

			if (className.equals("javax.swing.JSeparator")) {
				// The exact-name test above guarantees this cast succeeds.
				JSeparator sep = (JSeparator) getComponent(i);

				sep.setUI(new GradientSeparator());
			}
		}
	}
}
