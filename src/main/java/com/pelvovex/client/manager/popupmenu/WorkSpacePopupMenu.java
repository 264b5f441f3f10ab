/*
 * Builds the right-click menu for the work area: three close entries, a separator, then three
 * entries that move the main split pane divider. Each close entry is driven by an Action that
 * Application looks up by its label. Style objects are applied to each item and to the menu, and
 * mouse-press listeners are attached to the divider entries. A final pass gives every plain
 * JSeparator a GradientSeparator UI.
 */
package com.pelvovex.client.manager.popupmenu;

import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.style.JPopupMenuStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.ui.GradientSeparator;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * WorkSpace右键弹出菜单
 *
 */
public class WorkSpacePopupMenu extends BasePopupMenu
{
	private static final long serialVersionUID = 1L;
	/**
	 * Pixel divider position applied when 还原 is pressed.
	 */
	private int vertical_split_location = 300;

	public WorkSpacePopupMenu()
	{
		JMenuItem item_CloseCurrent = null;

		JMenuItem item_CloseOthers = null;

		JMenuItem item_CloseAll = null;

		JMenuItem item_Maxinum = null;

		JMenuItem item_Miniza = null;

		JMenuItem item_Reduct = null;

		// 设置菜单项的样式
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 设置弹出菜单的样式
		JPopupMenuStyle popupMenuStyle = new JPopupMenuStyle();

		// Passing an Action lets the item take its text and behaviour from Application's 关闭
		// action. The font and accelerator are set after construction, so they replace any value
		// the Action carried.
		item_CloseCurrent = new JMenuItem(Application.getAction("关闭"));
		item_CloseCurrent.setFont(new Font("Dialog", Font.PLAIN, 12));
		item_CloseCurrent.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK));
		itemStyle.setStyle(item_CloseCurrent);
		this.add(item_CloseCurrent);

		item_CloseOthers = new JMenuItem(Application.getAction("关闭其他"));
		item_CloseOthers.setFont(new Font("Dialog", Font.PLAIN, 12));
		// CTRL_MASK + SHIFT_MASK adds two distinct bit flags, which equals OR-ing them, giving
		// Ctrl+Shift+O. 关闭所有 below uses Ctrl+Shift+W, next to 关闭's Ctrl+W.
		item_CloseOthers.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
		itemStyle.setStyle(item_CloseOthers);
		this.add(item_CloseOthers);

		item_CloseAll = new JMenuItem(Application.getAction("关闭所有"));
		item_CloseAll.setFont(new Font("Dialog", Font.PLAIN, 12));
		item_CloseAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
		itemStyle.setStyle(item_CloseAll);
		this.add(item_CloseAll);

		// This plain JSeparator is the one the loop at the end restyles.
		this.add(new JSeparator());

		item_Miniza = new JMenuItem("最小化");
		item_Miniza.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item_Miniza);
		this.add(item_Miniza);

		item_Maxinum = new JMenuItem("最大化");
		item_Maxinum.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemStyle.setStyle(item_Maxinum);
		this.add(item_Maxinum);

		item_Reduct = new JMenuItem("还原");
		item_Reduct.setFont(new Font("Dialog", Font.PLAIN, 12));
		item_Reduct.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
		itemStyle.setStyle(item_Reduct);
		this.add(item_Reduct);

		popupMenuStyle.setStyle(this);

		// In this menu 最大化 moves the divider to 0 and 最小化 moves it to Application.screenWidth, the
		// reverse of the values used in ObjectSpacePopupMenu.
		item_Maxinum.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				Application.getMainSplitPane().setDividerLocation(0);
			}
		});

		item_Miniza.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				Application.getMainSplitPane().setDividerLocation(Application.screenWidth);
			}
		});

		item_Reduct.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				Application.getMainSplitPane().setDividerLocation(vertical_split_location);
			}
		});

		// Must follow every add call, so the separator after the close items is present when its
		// UI is swapped.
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
