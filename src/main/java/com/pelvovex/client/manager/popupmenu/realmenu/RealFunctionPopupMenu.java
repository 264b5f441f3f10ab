/*
 * Builds the right-click menu for a function node in four groups divided by separators: modify;
 * delete; compile and view dependencies; remark and refresh. Each entry is built from an
 * Application Action looked up by its label, set in 12-point Dialog and styled with
 * JMenuItemStyle. Modify, delete and refresh also load icons through Application's icon key
 * lookup. The trailing loop gives each plain separator a GradientSeparator UI.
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

public class RealFunctionPopupMenu extends BasePopupMenu
{
	private static final long serialVersionUID = 1L;

	public RealFunctionPopupMenu()
	{
		JMenuItem item = null;

		// 设置菜单项的样式
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		//修改对象
		item = new JMenuItem(Application.getAction("修改对象"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_modify")))));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());
		
		//删除对象
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		itemStyle.setStyle(item);
		this.add(item);

		this.add(new JSeparator());
		
		//编译
		item = new JMenuItem(Application.getAction("编译"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		this.add(item);
				
		//查看依赖关系
		item = new JMenuItem(Application.getAction("查看依赖关系"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		this.add(item);
		
		this.add(new JSeparator());

		//备注
		item = new JMenuItem(Application.getAction("备注"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item);
		this.add(item);

		//刷新
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		itemStyle.setStyle(item);
		this.add(item);

		// Three separators were added above; all are exactly JSeparator, so each one is restyled
		// here.
		for (int i = 0; i < this.getComponentCount(); i++)
		{
			String className = this.getComponent(i).getClass().getName();
			if (className.equals("javax.swing.JSeparator"))
			{
				JSeparator sep = (JSeparator) (this.getComponent(i));
				sep.setUI(new GradientSeparator());
			}
		}
	}
}
