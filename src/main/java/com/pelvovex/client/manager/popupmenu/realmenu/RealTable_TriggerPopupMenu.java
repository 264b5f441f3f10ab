/*
 * Builds a right-click menu of eight entries in five groups, each entry created from what
 * Application.getAction returns for its key. Entries receive the shared 12-point Dialog font, an
 * icon for five of them, bare-key accelerators on the 删除 and 刷新 entries, and finally the
 * JMenuItemStyle pass. A last loop over the children gives each plain JSeparator a
 * GradientSeparator UI.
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

public class RealTable_TriggerPopupMenu extends BasePopupMenu {
	private static final long serialVersionUID = 1L;

	public RealTable_TriggerPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();
		
		item = new JMenuItem(Application.getAction("启用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Uses its own icon names, rtrigger_enable here and rtrigger_unable below, rather than the
		// shared ones used by later entries.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtrigger_enable")))));
		itemStyle.setStyle(item);
		add(item);
		
		item = new JMenuItem(Application.getAction("禁用"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtrigger_unable")))));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());
		
		item = new JMenuItem(Application.getAction("修改对象"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_modify")))));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());
		
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
		// Delete with no modifiers; the F5 accelerator on the last entry follows the same pattern.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		itemStyle.setStyle(item);
		add(item);
		
		add(new JSeparator());
		
		// The next three entries carry neither an icon nor an accelerator.
		item = new JMenuItem(Application.getAction("编译"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		add(item);
		
		item = new JMenuItem(Application.getAction("查看依赖关系"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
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
			// Counting only this constructor's children there are twelve: separators sit at
			// indices 2, 4, 6 and 9 and each is restyled, while the eight items fail the name
			// test.
			String className = getComponent(i).getClass().getName();

			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) getComponent(i);

				// Swaps the look-and-feel delegate; a later updateUI, as run by
				// SwingUtilities.updateComponentTreeUI, would put the default one back.
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
