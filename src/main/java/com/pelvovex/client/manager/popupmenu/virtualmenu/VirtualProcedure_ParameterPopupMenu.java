/*
 * Builds the right-click menu for the parameter folder under a stored-procedure node in an
 * anonymous instance group. It holds a single refresh item, built from the action looked up by
 * label, with a 12-point Dialog font, the refresh icon, an F5 accelerator and the shared item
 * style.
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
 * 实例节点->匿名组节点->存储过程节点下参数文件夹弹出菜单
 * </p>
 */
public class VirtualProcedure_ParameterPopupMenu extends BasePopupMenu {

	private static final long serialVersionUID = 1L;

	public VirtualProcedure_ParameterPopupMenu() {
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
			Application.getResourcePath(Application.readIconValue("refresh")))));
		// KeyStroke.getKeyStroke(VK_F5, 0) means F5 with no modifier keys held.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));

		itemStyle.setStyle(item);
		add(item);

		// 添加JSeparator样式
		for (int i = 0; i < this.getComponentCount(); i++) {
			// No separator is added in this constructor, so this scan leaves the items added here
			// unchanged.
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator")) {
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}
	}

}
