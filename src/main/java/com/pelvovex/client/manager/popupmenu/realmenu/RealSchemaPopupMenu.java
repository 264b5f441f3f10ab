/*
 * Builds a right-click menu whose contents depend on two client property flags, read once during
 * construction. "重命名" and "查看/修改模式" always come first. "对象加密" and "对象备份/恢复" are appended only when
 * the security or backup module flag is set. Then come "删除", a separator, "备注" and "刷新". All items
 * come from application actions and share one item style object, and the final pass gives the
 * separator a gradient UI.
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

/**
 *RealSchemaPopupMenu:查看服务器的模式包含的类型是弹出的菜单
 */
public class RealSchemaPopupMenu extends BasePopupMenu{
	private static final long serialVersionUID = 1L;

	public RealSchemaPopupMenu(){
		JMenuItem item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();
		
		/* 重命名 */
		item = new JMenuItem(Application.getAction("重命名"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		// F2 is bound with no modifier; neither this item nor the next gets an explicit icon, so
		// they show only what their action supplies.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		itemStyle.setStyle(item);
		add(item);
		
		/* 查看/修改模式 */
		item = new JMenuItem(Application.getAction("查看/修改模式"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		itemStyle.setStyle(item);
		add(item);
		
		/* 对象加密 
		 * 需要Security Module */
		if(Application.getClientProp().isSecurityModule())
		{
		    item = new JMenuItem(Application.getAction("对象加密"));
	        item.setFont(new Font("Dialog", Font.PLAIN,  12));
	        item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("encryptObject")))));
	        itemStyle.setStyle(item);
	        add(item);
		}
		
		/* 对象备份/恢复 
		 * 需要Backup Module */
		if(Application.getClientProp().isBackupModule())
		{
		    item = new JMenuItem(Application.getAction("对象备份/恢复"));
		    item.setFont(new Font("Dialog", Font.PLAIN,  12));
		    item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("new_rbackup_plan")))));
		    itemStyle.setStyle(item);
		    add(item);
		}
		
		/*删除*/
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));

		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("menu_delete")))));
		// The bare Delete key is bound the same way as in the other menus of this package.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		
		itemStyle.setStyle(item);
		add(item);
		
		this.add(new JSeparator());
		
		/*备注*/
		item = new JMenuItem(Application.getAction("备注"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		itemStyle.setStyle(item);
		add(item);
		
		/*刷新*/
		item = new JMenuItem(Application.getAction("刷新"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("refresh")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		
		itemStyle.setStyle(item);
		add(item);
		
		/*设置分割线颜色*/
		for (int i = 0; i < this.getComponentCount(); i++)
		{
			String className = this.getComponent(i).getClass().getName();
			// Only the exact JSeparator class matches, so a subclass instance would be left with
			// its default UI.
			if (className.equals("javax.swing.JSeparator"))
			{
				JSeparator sep = (JSeparator) this.getComponent(i);
				sep.setUI(new GradientSeparator());
			}
		}

	}
}
