/*
 * Builds the largest right-click menu in this group. It starts with three view items, then
 * analysis and offline settings, two items gated by module flags, and a "从属对象" cascading submenu
 * holding five items. After that come rename, delete and clear, a dependency view, then "备注" and
 * "刷新". Separators split these groups. Items share one item style object, the submenu header has
 * its own menu style and the popup itself has a popup style. Everything is built in the
 * constructor, and the final pass gives each top-level separator a gradient UI.
 */
package com.pelvovex.client.manager.popupmenu.realmenu;

import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.style.JMenuStyle;
import com.pelvovex.client.manager.style.JPopupMenuStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.ui.GradientSeparator;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 *RealTablePopupMenu:查看服务器的表是弹出的菜单
 */
public class RealTablePopupMenu extends BasePopupMenu{
	private static final long serialVersionUID = 1L;

	public RealTablePopupMenu(){
		JMenuItem item = null;
		// The JMenu opens as a cascading submenu instead of firing an action itself.
		JMenu sub_item = null;
		JMenuItemStyle itemStyle = new JMenuItemStyle();
		// Besides the item style shared by every JMenuItem, this menu also needs a style object
		// for the popup itself and one for the submenu header.
		JPopupMenuStyle popupMenuStyle = new JPopupMenuStyle();
		JMenuStyle menuStyle = new JMenuStyle();
		/* 查看/修改表结构 */
		item = new JMenuItem(Application.getAction("查看/修改表结构"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("table_update")))));
		itemStyle.setStyle(item);
		add(item);
		/*查看/编辑表数据*/
		item = new JMenuItem(Application.getAction("查看/编辑表数据"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("edit_data")))));
		itemStyle.setStyle(item);
		add(item);
		
		/* 查看DDL语句 */
		item = new JMenuItem(Application.getAction("查看DDL语句"));
		item.setFont(new Font("Dialog", Font.PLAIN, 12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("table_analize")))));
		itemStyle.setStyle(item);
		add(item);
		
		// This separator always sits at index 3, because the three items before it are
		// unconditional.
		this.add(new JSeparator());
		/*分析表统计信息*/
		item = new JMenuItem(Application.getAction("分析表..."));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("table_analize")))));
		itemStyle.setStyle(item);
		add(item);
		
		/*表离线/在线设置*/
		item = new JMenuItem(Application.getAction("表离线/在线设置"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("rtable_unvalid")))));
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
		
		// The submenu header is built from a plain label rather than an application action, and it
		// gets the menu style, not the item style.
		sub_item = new JMenu("从属对象");
		sub_item.setFont(new Font("Dialog", Font.PLAIN, 12));
		menuStyle.setStyle(sub_item);
		add(sub_item);
		
		// This separator is added to the popup right after the submenu header, not inside the
		// submenu.
		this.add(new JSeparator());
		
		/*子菜单中的五个item*/
		item = new JMenuItem(Application.getAction("启用禁用DML"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		itemStyle.setStyle(item);
		sub_item.add(item);
		
		item = new JMenuItem(Application.getAction("启用单项"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		itemStyle.setStyle(item);
		sub_item.add(item);
		
		item = new JMenuItem(Application.getAction("禁用单项"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		itemStyle.setStyle(item);
		sub_item.add(item);
		
		item = new JMenuItem(Application.getAction("全部启用"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		itemStyle.setStyle(item);
		sub_item.add(item);
		
		item = new JMenuItem(Application.getAction("全部禁用"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		itemStyle.setStyle(item);
		sub_item.add(item);
		/*子菜单结束*/
		
		item = new JMenuItem(Application.getAction("重命名"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		// F2 for rename, bare Delete below and bare F5 for refresh are the only accelerators in
		// this menu, and submenu items get none.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		itemStyle.setStyle(item);
		add(item);
		
		/*删除*/
		item = new JMenuItem(Application.getAction("删除"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));

		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("menu_delete")))));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		
		itemStyle.setStyle(item);
		add(item);
		
		/*清空数据*/
		item = new JMenuItem(Application.getAction("清空数据"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
		item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("toolbar_truncate_unselect")))));
		itemStyle.setStyle(item);
		add(item);
		
		this.add(new JSeparator());
		/*查看依赖关系*/
		item = new JMenuItem(Application.getAction("查看依赖关系"));
		item.setFont(new Font("Dialog", Font.PLAIN,  12));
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
		
		/*设置右键菜单配色*/
		popupMenuStyle.setStyle(this);
		
		/*设置分割线颜色*/
	     for (int i = 0; i < this.getComponentCount(); i++) {
				String className = this.getComponent(i).getClass().getName();
				// Only the popup's direct children are scanned, so components inside the submenu
				// are never visited, and only the exact JSeparator class is matched.
				if (className.equals("javax.swing.JSeparator")) {
					JSeparator sep = (JSeparator) this.getComponent(i);
					sep.setUI(new GradientSeparator());
				}
			}
	}
}
