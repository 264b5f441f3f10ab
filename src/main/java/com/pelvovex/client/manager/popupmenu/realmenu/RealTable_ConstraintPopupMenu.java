/*
 * Builds a right-click menu of five entries, looked up by key through Application.getAction, in
 * three groups divided by plain JSeparators. Each entry gets the same font and then one shared
 * JMenuItemStyle pass; three of them also load an icon from a resource path, and two get a
 * bare-key accelerator (Delete and F5). The constructor ends by swapping the UI of every plain
 * separator for a GradientSeparator.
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

public class RealTable_ConstraintPopupMenu extends BasePopupMenu {
	private static final long serialVersionUID = 1L;

	public RealTable_ConstraintPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();
		
		// The first two entries get no icon or accelerator, only the shared font and style.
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
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
		// Modifiers of 0 make this the bare Delete key, and JMenuItem shows it as accelerator text
		// beside the label.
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
			// The walk covers every child, including anything the BasePopupMenu constructor may
			// have added before this body ran.
			String className = getComponent(i).getClass().getName();

			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);

				sep.setUI(new GradientSeparator());
			}
		}
	}
}
