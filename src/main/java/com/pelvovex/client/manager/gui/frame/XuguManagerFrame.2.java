package com.pelvovex.client.manager.gui.frame;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.system.Application;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * This is the main frame. The menu built here is 对象(O). Each entry wraps an Action from
 * Application and gets a 12-point Dialog font, an icon or accelerator where set, the shared style,
 * and registration with Application.
 */
public class XuguManagerFrame extends JFrame {

	private JMenu objectMenu = null;

	/**
	 * This is a scratch reference reused for every item below. After getObjectMenu returns, it
	 * points only at the last item built (属性). It cannot be used to reach any earlier entry.
	 */
	private JMenuItem jMenuItem;

	/**
	 * One style object is applied to every item, so any state it keeps is shared by all entries in
	 * this menu.
	 */
	private JMenuItemStyle itemStyle = new JMenuItemStyle();

	/**
	 * Each separator is a single component instance. A Swing component can have only one parent,
	 * so adding one of these to another menu would quietly move it out of this one. Every divider
	 * position needs its own JSeparator.
	 */
	private JSeparator separator_new = new JSeparator();

	private JSeparator separator_edit = new JSeparator();

	private JSeparator separator_enable = new JSeparator();

	private JSeparator separator_truncate = new JSeparator();

	private JSeparator separator_depend = new JSeparator();

	private JSeparator separator_decrypt = new JSeparator();
	/**
	 * This method initializes objectMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getObjectMenu() {
		// The menu is built once and cached. Every later call returns the same JMenu holding the
		// same items, so each entry added here appears exactly once however often the getter runs.
		// Add calls run top to bottom, and that order is the on-screen order.
		if (objectMenu == null) {
			objectMenu = new JMenu();
			objectMenu.setText("对象(O)"); //设置菜单标题
			objectMenu.setForeground(Color.white);
			// VK_O matches the "(O)" in the title and gives the Alt+O mnemonic. Change the text
			// and the key together.
			objectMenu.setMnemonic(KeyEvent.VK_O);
			// "Dialog" is a Java logical font that the runtime maps to platform fonts. The same
			// 12-point plain font is repeated on every item below, so a size change has to be made
			// at each call.
			objectMenu.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			
			
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建实例组"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 12));
			// Toolkit.getImage caches images by file name. Items whose icon keys resolve to the
			// same path therefore share one Image. A missing file does not throw here; the item
			// just ends up with an icon that has no usable image. The explicit icon is set after
			// the Action has configured the item.
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("menu_new_vinstance")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			// Every entry follows the same sequence: Action, font, icon or accelerator, setStyle,
			// setAllMenuItems, then add. A new entry should repeat it so Application receives it
			// like the others.
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建实例"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rinstance")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			jMenuItem = new JMenuItem(Application.getAction("新建数据库"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rdatabase")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建模式"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rschema")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建表"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rtable")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			jMenuItem = new JMenuItem(Application.getAction("新建列"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rtable_column")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建主键"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rtable_primarykey")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建外键"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rtable_foreignkey")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建值检查约束"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rcheck")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建唯一值约束"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_runique")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建视图"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rview")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建序列值"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rsequence")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建包头"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rpackage")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建包体"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			// 新建包体 reuses the new_rpackage icon of 新建包头, so the two entries differ only in their
			// labels.
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rpackage")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建存储过程"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rprocedure")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建存储函数"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rfunction")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建触发器"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rtrigger")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建索引"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rindex")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建同义词"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rsynonym")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建簇集"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_new_rcluster")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建数据类型头"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rudt")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建数据类型体"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			// 新建数据类型体 reuses the new_rudt icon of 新建数据类型头, so the two are told apart only by text.
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rudt")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建表空间"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rtablespace")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建角色"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rrole")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建用户"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_ruser")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建定时作业"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rjob")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建数据库间连接"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rdblink")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建数据同步"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rsync")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("新建备份计划"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rbackup_plan")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			// This closes the 新建 group. Entries after it work on objects rather than create them,
			// and each group ends with its own separator field.
			objectMenu.add(separator_new);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("查看/修改表结构"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("table_update")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("查看/编辑表数据"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("edit_data")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			objectMenu.add(separator_edit);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("启用"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			// rjob_enable here and rjob_unable below are used again for 全部启用 and 全部禁用. Single and
			// bulk entries look the same apart from their labels.
			jMenuItem
					.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rjob_enable")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("禁用"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem
					.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rjob_unable")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("全部启用"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem
					.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rjob_enable")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("全部禁用"));
			jMenuItem.setFont(new java.awt.Font("Dialog",
			java.awt.Font.PLAIN, 12));
			jMenuItem
			    .setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rjob_unable")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			objectMenu.add(separator_enable);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("修改实例"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("rinstance_update")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("修改对象"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("object_modify")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("查看/修改视图结构"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("rview_see")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("重命名"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			// F2 with no modifier opens 重命名. A menu accelerator fires only while this menu sits in
			// the menu bar of the focused window. A focused component's own binding for the same
			// key is consulted first.
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("重建索引"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("删除"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("menu_delete")))));
			// Bare Delete is bound to 删除. Text components bind Delete themselves, and their
			// binding wins, so pressing Delete while editing text changes the text rather than
			// triggering this entry.
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("清空数据"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("toolbar_truncate_unselect")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			objectMenu.add(separator_truncate);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("编译"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("查看依赖关系"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			objectMenu.add(separator_depend);
			//新建一个item
			if(Application.getClientProp().isSecurityModule()){//是否支持安全管理模块
			jMenuItem = new JMenuItem(Application.getAction("对象加密"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("encryptObject")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			}
			if(Application.getClientProp().isBackupModule()){//是否支持备份模块
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("对象备份/恢复"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			// This uses the same icon key as 新建备份计划 in the creation group.
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("new_rbackup_plan")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			}
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("设置加密键"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("取消加密键"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("加密表"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("解密表"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			// separator_decrypt is added unconditionally, so this divider appears even when
			// neither optional entry above was added.
			objectMenu.add(separator_decrypt);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("备注"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("筛选器"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);
			//新建一个item
			jMenuItem = new JMenuItem(Application.getAction("刷新"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("toolbar_refresh_unselect")))));
			// Bare F5 triggers 刷新 across the window, with the same precedence for a focused
			// component's own binding of F5.
			jMenuItem.setAccelerator(KeyStroke
					.getKeyStroke(KeyEvent.VK_F5, 0));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			objectMenu.add(jMenuItem);

			//属性菜单放到对象菜单尾
			// get查看属性
			jMenuItem = new JMenuItem(Application.getAction("属性"));
			jMenuItem.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(
							Application.readIconValue("base_infor")))));
			itemStyle.setStyle(jMenuItem);// 设置新建item的样式
			Application.setAllMenuItems(jMenuItem);
			// Because this is added last, jMenuItem keeps referring to this item once the method
			// returns.
			objectMenu.add(jMenuItem);
		}
		return objectMenu;
	}
}
