/*
 * Gives submenu entries the same font, padding, background, hover frame and text placement as the
 * item UI, but does not resize them or set icons. The mouseOver flag, set by the mouse listener,
 * decides whether paintBackground draws the highlight.
 */
package com.pelvovex.client.manager.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicMenuUI;

public class MySubMenuUI extends BasicMenuUI {

	protected int fontHeight = 12;
	protected int iconWidth = 16; // 也可根据是不是radio或者check来定.
	protected boolean mouseOver;

	protected void installComponents(JMenuItem menuItem) {
		super.installComponents(menuItem);
		// Set after the superclass install, so this gap overrides its value and feeds the column
		// and text offsets below.
		defaultTextIconGap = 5;
		// 设置menuItem的字体等.
		menuItem.setFont(new Font("Dialog", Font.PLAIN, fontHeight));
		menuItem.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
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

			// Press and release also set mouseOver, so the highlight stays on after any click
			// inside the entry.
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
	
	protected void paintBackground(Graphics g, JMenuItem menuItem,
			Color bgColor) {
		super.paintBackground(g, menuItem, bgColor);
		bgColor = new Color(235, 227, 212);
		g.setColor(bgColor);
		g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
		g.setColor(Color.white);
		// The white icon column is 16 + 2*5 = 26 pixels wide, painted over the full background
		// fill.
		g.fillRect(0, 0, iconWidth + defaultTextIconGap * 2, menuItem
				.getHeight());
		if (mouseOver) {
			g.setColor(new Color(238, 223, 188));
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
		// x is fixed at 31 pixels, ignoring textRect.x, and the baseline is 12 pixels below
		// textRect.y.
		int textOffset = defaultTextIconGap + iconWidth + 10;
		g.setColor(Color.black);
		g.drawString(text, textOffset, textRect.y + fontHeight);
	}
}
