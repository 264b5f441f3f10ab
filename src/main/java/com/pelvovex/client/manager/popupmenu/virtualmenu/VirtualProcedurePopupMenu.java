/*
 * Builds the fixed right-click menu for a stored-procedure node under an anonymous instance group:
 * a create-procedure item, a separator, a filter item and a refresh item. Each item wraps an
 * action fetched by its label from Application and gets a 12-point Dialog font, an icon where one
 * is set, and the shared JMenuItemStyle. Separators are restyled at the very end.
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
 * <p>
 * 实例节点->匿名组节点->存储过程节点弹出菜单
 * </p>
 */
public class VirtualProcedurePopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualProcedurePopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 新建存储过程
		item = new JMenuItem(Application.getAction("新建存储过程"));
		// The font is set before itemStyle.setStyle runs, so anything setStyle changes is applied
		// after it.
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The icon key goes through readIconValue, then getResourcePath, and Toolkit loads the
		// image from the resulting path; Toolkit.getImage itself does not throw for a missing
		// file.
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
			Application.getResourcePath(Application.readIconValue("new_rprocedure")))));
		itemStyle.setStyle(item);
		add(item);

		add(new JSeparator());

		// 筛选器
		item = new JMenuItem(Application.getAction("筛选器"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));

		itemStyle.setStyle(item);
		add(item);

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
			Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));

		itemStyle.setStyle(item);
		add(item);

		// 添加JSeparator样式
		for (int i = 0; i < this.getComponentCount(); i++) {
			// This scan runs after every add so it sees the finished menu; with the items above,
			// the separator sits at index 1.
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
