/*
 * Gives menu items a fixed font, padding and size, a white icon column, a framed highlight while
 * the pointer is over them, and black text at a fixed offset. Check box and radio items get their
 * icon from their Action's SELECTED_KEY value, refreshed on every paint. The mouse listener sets
 * the mouseOver flag that paintBackground reads, so one UI instance tracks one item.
 */
package com.pelvovex.client.manager.ui;

import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicMenuItemUI;

public class MyMenuItemUI extends BasicMenuItemUI{
	
	protected int fontHeight = 12;
	protected int iconWidth = 16, iconHeight = 16; // 也可根据是不是radio
													// or check来定.
	protected boolean mouseOver;

	private JMenuItem menuItem = null;
	
	public MyMenuItemUI(){
		acceleratorFont = new Font("Dialog", Font.PLAIN, 12);
		acceleratorForeground = new Color(150, 130, 120);
		acceleratorSelectionForeground = Color.black;
	}
	
	protected void installComponents(JMenuItem menuItem) {
		super.installComponents(menuItem);
		defaultTextIconGap = 5;
		// paint() later refreshes the icon of this stored item rather than the component passed to
		// it.
		this.menuItem = menuItem;
		// 设置menuItem的字体等.
		menuItem.setFont(new Font("Dialog", Font.PLAIN, fontHeight));
		menuItem.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
		Dimension menuSize = menuItem.getPreferredSize();
		// Width grows by the icon column and the gap, height is fixed at 23, and width is at least
		// 210. A preferred width of 150 becomes 171, which is below 210, so the size is 210x23; a
		// preferred width of 250 becomes 271x23.
		menuSize.width = menuSize.width + iconWidth + defaultTextIconGap;
		menuItem.setPreferredSize(new Dimension(menuSize.width, 23));
		if(menuSize.width < 210)
			menuItem.setPreferredSize(new Dimension(210, 23));
		String className = menuItem.getClass().getName();
		updateCheckIcon(className, menuItem);
	}
	
	private void updateCheckIcon(String className, JMenuItem menuItem){
		if ((menuItem.getAction() != null) &&
				(menuItem.getAction().getValue(javax.swing.Action.SELECTED_KEY) != null)) {
			// The class name is compared exactly, so subclasses of these menu item types get no
			// icon here. The stored value counts as selected only when its text is "true",
			// ignoring case.
			if (className.equals("javax.swing.JCheckBoxMenuItem")) {
				String icon = null;
				if (Boolean.valueOf(menuItem.getAction().getValue(
						javax.swing.Action.SELECTED_KEY).toString())) {
					icon = Application.readIconValue("check_on");
					menuItem.setIcon(new ImageIcon(
							Toolkit.getDefaultToolkit().getImage(
									Application.getResourcePath(icon))));
				} else
					menuItem.setIcon(null);
			}
			// 同上
			if (className.equals("javax.swing.JRadioButtonMenuItem")) {
				if (Boolean.valueOf(menuItem.getAction().getValue(
						javax.swing.Action.SELECTED_KEY).toString()))
					menuItem.setIcon(new ImageIcon(
							Toolkit.getDefaultToolkit().getImage(
									Application
											.getResourcePath(
													Application.readIconValue("runique")
											))));
				else
					menuItem.setIcon(null);
			}
		}
	}

	/**
	 * 当鼠标放上去或者移走或者什么的.
	 */
	protected MouseInputListener createMouseInputListener(JComponent c) {
		MouseInputListener mil = new MouseInputHandler() {
			public void mouseEntered(MouseEvent e) {
				super.mouseEntered(e);
				mouseOver = true;
			}

			public void mouseExited(MouseEvent e) {
				super.mouseExited(e);
				mouseOver = false;
			}

			// Press and release keep the highlight on; only leaving the item clears it.
			public void mousePressed(MouseEvent e) {
				super.mousePressed(e);
				mouseOver = true;
			}

			public void mouseReleased(MouseEvent e) {
				super.mouseReleased(e);
				mouseOver = true;
			}
		};
		return mil;
	}
	
	/**
	 * 绘制前先刷新选中图标.
	 */
	public void paint(Graphics g, JComponent c) {
		updateCheckIcon(menuItem.getClass().getName(), menuItem);
		super.paint(g, c);
	}
	
	protected void paintBackground(Graphics g, JMenuItem menuItem,
			Color bgColor) {
		super.paintBackground(g, menuItem, bgColor);
		bgColor = new Color(235, 227, 212);
		g.setColor(bgColor);
		// This fill covers whatever the superclass painted. The white strip is 16 + 2*5 = 26
		// pixels wide.
		g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
		g.setColor(Color.white);
		g.fillRect(0, 0, iconWidth + defaultTextIconGap * 2, menuItem
				.getHeight());
		if (mouseOver) {
			g.setColor(new Color(238, 223, 188));
			// For a 210x23 item, the highlight fills 203x16 from (3,3), and its frame spans x
			// 2..207 and y 2..20.
			g.fillRect(3, 3, menuItem.getWidth() - 7, menuItem.getHeight() - 7);
			g.setColor(new Color(145, 100, 55));
			g.drawRect(2, 2, menuItem.getWidth() - 5, menuItem.getHeight() - 5);
		}
	}

	/**
	 * 处理字体的形式.
	 */
	protected void paintText(Graphics g, JMenuItem menuItem, Rectangle textRect,
			String text) {
		// Text starts at 5 + 16 + 10 = 31 pixels whatever textRect.x is, with its baseline 12
		// pixels below textRect.y.
		int textOffset = defaultTextIconGap + iconWidth + 10;
		g.setColor(Color.black);
		g.drawString(text, textOffset, textRect.y + fontHeight);
	}

}
