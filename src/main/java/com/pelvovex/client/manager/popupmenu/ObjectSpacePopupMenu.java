/*
 * Builds a right-click menu with three items that move the divider of the main split pane, which
 * Application holds. The constructor creates and styles each item and applies the popup style. It
 * then attaches mouse-press listeners that set the divider position. Last, it swaps the UI of any
 * plain JSeparator child for GradientSeparator.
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
 * ObjectSpace右键弹出菜单
 *
 */
public class ObjectSpacePopupMenu extends BasePopupMenu
{
	private static final long serialVersionUID = 1L;
	/**
	 * Divider position in pixels that the 还原 item restores; it is read each time that item is
	 * pressed.
	 */
	private int vertical_split_location = 300;

	public ObjectSpacePopupMenu()
	{
		JMenuItem item_Maxinum = null;

		JMenuItem item_Miniza = null;

		JMenuItem item_Reduct = null;

		// 设置菜单项的样式
		JMenuItemStyle itemStyle = new JMenuItemStyle();

		// 设置弹出菜单的样式
		JPopupMenuStyle popupMenuStyle = new JPopupMenuStyle();

		// Items are added in display order: 最小化, 最大化, 还原. Each gets the 12-point plain Dialog font
		// before JMenuItemStyle is applied.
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
		// Ctrl+R is only shown as the accelerator here; the divider change itself happens in the
		// mousePressed listener below.
		item_Reduct.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
		itemStyle.setStyle(item_Reduct);
		this.add(item_Reduct);

		popupMenuStyle.setStyle(this);

		// Listeners react to a mouse press on the item, not to action events. Here 最大化 moves the
		// divider to Application.screenWidth and 最小化 moves it to 0.
		item_Maxinum.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				Application.getMainSplitPane().setDividerLocation(Application.screenWidth);
			}
		});

		item_Miniza.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				Application.getMainSplitPane().setDividerLocation(0);
			}
		});

		item_Reduct.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				Application.getMainSplitPane().setDividerLocation(vertical_split_location);
			}
		});

		// Runs after every child is added, so it sees all of them. The exact class-name match
		// skips JSeparator subclasses.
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
