/*
 * Tab pane look built on BasicTabbedPaneUI's paint hooks. Tab backgrounds are drawn by hand and
 * titles always in white, whether the tab is selected or not. The tab border, content border and
 * focus mark hooks are empty overrides, so nothing is drawn for them.
 */
package com.pelvovex.client.manager.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * 工作空间（主选项卡）的外观：选中的选项卡用上圆角的竖直渐变填充，未选中的用深蓝色平涂并以白线分隔，
 * 标题为白色，不绘制选项卡边框、内容边框和焦点框。配色同ResultTabbedPaneUI。
 */
public class MainTabbedPaneUI extends BasicTabbedPaneUI {

	private Color selectedTop = new Color(186, 211, 242);
	private Color dark = new Color(26, 93, 156);
	private Color selectedBottom = new Color(140, 177, 218);

	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
			boolean isSelected) {
		Graphics2D g2d = (Graphics2D) g;
		if (isSelected) {
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// 上半部渐变加深，下半部渐变变浅
			g2d.setPaint(new GradientPaint(x, y, selectedTop, x, y + h / 2, dark));
			// All four corners come out rounded here, but the second fill repaints the lower half
			// square, so only the top corners stay round. With h 21 the first gradient ends at y +
			// 10, and the second fill covers h - h / 2 = 11 rows, taking the odd pixel.
			g2d.fillRoundRect(x, y, w, h, 10, 10);
			g2d.setPaint(new GradientPaint(x, y + h / 2, dark, x, y + h, selectedBottom));
			g2d.fillRect(x, y + h / 2, w, h - h / 2);
		} else {
			g2d.setColor(dark);
			g2d.fillRect(x, y, w, h);
			//绘制非活动tab的右边线
			g2d.setColor(Color.white);
			// Inset three pixels at top and bottom so the separator does not reach the tab edges.
			g2d.drawLine(x + w - 1, y + 3, x + w - 1, y + h - 3);
		}
	}

	@Override
	protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex,
			String title, Rectangle textRect, boolean isSelected) {
		g.setFont(font);
		g.setColor(Color.white);
		// Draws the title at the text rectangle's baseline. Unlike the base class, it draws no
		// mnemonic underline and no separate disabled look.
		g.drawString(title, textRect.x, textRect.y + metrics.getAscent());
	}

	@Override
	protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
			boolean isSelected) {
		//重写此方法，不绘制tab的边框
	}

	@Override
	protected void paintContentBorder(Graphics g, int tabPlacement, int selectedIndex) {
		//重写此方法，不绘制内容区的边框
	}

	@Override
	protected void paintFocusIndicator(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex,
			Rectangle iconRect, Rectangle textRect, boolean isSelected) {
		//重写此方法，不绘制获得焦点框
	}
}
