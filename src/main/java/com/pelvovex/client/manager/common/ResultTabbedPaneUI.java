/*
 * Swing tab painter for a result tabbed pane that draws gradient tab backgrounds and suppresses
 * every border and the focus box. A selected tab gets a light-to-dark top gradient plus a curved
 * fill beyond its right edge. Unselected tabs are filled in one flat colour and separated by white
 * lines. Painting an unselected tab reads which edit window is active through Application, so it
 * only works while that window is an Edit_Content_Panel.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class ResultTabbedPaneUI extends BasicTabbedPaneUI{
	/**
	 * The selected set's gradients run from light to dark in the top half and from dark to lighter
	 * in the bottom half.
	 */
	private ColorSet selectedColorSet = new ColorSet();
	private ColorSet disselectedColorSet;
	
	/**
	* 默认构造函数
	*/
	public ResultTabbedPaneUI(){
		selectedColorSet.topGradColor1 = new Color(186, 211, 242);
		selectedColorSet.topGradColor2 = new Color(26, 93, 156);
		selectedColorSet.bottomGradColor1 = new Color(26, 93, 156);
		selectedColorSet.bottomGradColor2 = new Color(140, 177, 218);			
		// All four colours are equal, so unselected tabs appear as a flat fill even though
		// gradients are drawn.
		disselectedColorSet = new ColorSet();
		disselectedColorSet.topGradColor1 = new Color(26, 93, 156);
	    disselectedColorSet.topGradColor2 = new Color(26, 93, 156);
		disselectedColorSet.bottomGradColor1 = new Color(26, 93, 156);
		disselectedColorSet.bottomGradColor2 = new Color(26, 93, 156);		
	}
	
	/**
	 * Position comes from the tab's cached bounds in rects, while the gradient endpoints use 0,
	 * h/2 and h. The upper and lower shapes are each built from h-2.
	 */
	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement,int tabIndex, int x, int y, int w, int h, boolean isSelected){
		Graphics2D g2d = (Graphics2D) g;
		Rectangle rect = rects[tabIndex];
		ColorSet colorSet;
		if(isSelected)
			colorSet = selectedColorSet;
		else			
			colorSet = disselectedColorSet;
		int width = rect.width;
		int xpos = rect.x;	
		int yPos = rect.y;	
		//渐变颜色填充上部
		g2d.setPaint(new GradientPaint(xpos, 0, colorSet.topGradColor1,xpos, (h / 2), colorSet.topGradColor2));
		g2d.fill(getUpArea(xpos-1, yPos-1,width,h-2));
		g2d.setPaint(new GradientPaint(0, h / 2, colorSet.bottomGradColor1, 0, h,colorSet.bottomGradColor2));
		g2d.fill(getDownArea(xpos-1, yPos,width,h-2));	
		//绘制底部的线
		g2d.drawLine(xpos-1, h+1, xpos + width - 2, h+1);
		//绘制非活动tab的右边线
		if (!isSelected){
			// The separator is skipped for the tab just left of the selected tab in the active
			// edit window. For example, with tab 3 selected, tab 2 gets no white line, so its edge
			// meets the selected tab's curve cleanly.
			Edit_Content_Panel edit_content_panel = (Edit_Content_Panel)Application.getMainTabbedPane().getComponentAt(Application.seletedIndex_editWindow);
			if(tabIndex != edit_content_panel.getContent_TabbedPane().getSelectedIndex()-1){
				g.setColor(Color.white);
				g.drawLine(xpos + width-4, yPos-1, xpos + width-4, h+1);
			}
		}
		else
		{
			// Fills a concave sliver just past the selected tab's right edge with the bottom
			// gradient, so the tab flares into the next one.
			g2d.setPaint(new GradientPaint(0, h / 2, colorSet.bottomGradColor1, 0, h,colorSet.bottomGradColor2));
			g2d.fill(getArcArea(xpos + width-1, yPos + 5,h-2,h-2));
		}
	}
	
	/**
	 * This and the content-border and focus overrides below are empty, which leaves only the fills
	 * above visible.
	 */
	@Override
	protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex,int x, int y, int w, int h, boolean isSelected) {
		//重写此方法，不绘制tab的边框
	}
	
	@Override
	protected void paintContentBorderTopEdge(Graphics g, int tabPlacement,int selectedIndex, int x, int y, int w, int h) {
		//重写此方法，不绘制border上边框
	}
	
	@Override
	protected void paintContentBorderLeftEdge(Graphics g, int tabPlacement,int selectedIndex, int x, int y, int w, int h) {
		//重写此方法，不绘制border左边框
	}
	
	@Override
	protected void paintContentBorderBottomEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w, int h) {
		//重写此方法,不绘制border下边框
	}
	
	@Override
	protected void paintContentBorderRightEdge(Graphics g, int tabPlacement,int selectedIndex, int x, int y, int w, int h) {
		//重写此方法,不绘制border右边框
	}
	
	@Override
	protected void paintFocusIndicator(Graphics g, int tabPlacement,Rectangle[] rects, int tabIndex, Rectangle iconRect, Rectangle textRect, boolean isSelected) {
		//重写此方法，不绘制获得焦点框
	}
	
	/**
	* 构造上半部分梯形区域
	* @param x x坐标
	* @param y y坐标
	* @param w 宽度
	* @param h 高度
	*/
	private Shape getUpArea(int x, int y, int w, int h) {
		// Intersecting the top-half rectangle with a full-height rounded rectangle rounds only the
		// upper corners. For example, with h=20 the rectangle is 13 high and the rounded one 22,
		// so the lower edge stays straight.
		Rectangle2D rec = new Rectangle2D.Float(x-2, y-2, w+2, h / 2+3);
		Area a = new Area(rec);
		RoundRectangle2D rect = new RoundRectangle2D.Float(x-2, y-2, w+2, h+2, 15, 15);//15为圆角直径大小
		Area b = new Area(rect);
		a.intersect(b);
		return a;
	}

	/**
	* 构造下半部分梯形区域
	* @param x x坐标
	* @param y y坐标
	* @param w 宽度
	* @param h 高度
	*/	
	private Shape getDownArea(int x, int y, int w, int h) {
		// A plain rectangle starting at y+h/2 and h/2+3 high, so it overlaps the upper shape
		// slightly and leaves no gap between the two gradients.
		Rectangle2D rec = new Rectangle2D.Float(x-2, y + h / 2, w+2, h / 2+3);
		return new Area(rec);
	}
	
	/**
	* 构造右边弧型区域，使右边区域形成圆角
	* @param x x坐标
	* @param y y坐标
	* @param w 宽度
	* @param h 高度
	*/		
	private Shape getArcArea(int x, int y, int w, int h) {
		// Subtracting a larger rounded rectangle, shifted right and up with an 80-wide arc, leaves
		// only a curved wedge in the lower-left part of the small rectangle.
		Rectangle2D rec = new Rectangle2D.Float(x , y-2, w, h+1);
		Area a = new Area(rec);
		RoundRectangle2D rect = new RoundRectangle2D.Float(x+2, y-14, w+10, h+10, 80, 80);
		Area b = new Area(rect);
		a.subtract(b);
		return a;
	}
	
	/**
	 * Holds the four gradient colours the constructor sets for the selected and unselected states.
	 */
	private class ColorSet {
		private Color topGradColor1;
		private Color topGradColor2;
		private Color bottomGradColor1;
		private Color bottomGradColor2;
	}
}
