/*
 * Paints a separator as one horizontal line at y = 0. The line is darkest at the middle and fades
 * to the light color toward both ends, inset 10 pixels on each side.
 */
package com.pelvovex.client.manager.ui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicSeparatorUI;

public class GradientSeparator extends BasicSeparatorUI {

	private Color color1 = new Color(145, 100, 55);
	private Color color2 = new Color(238, 223, 188);

	public void paint(Graphics g, JComponent c) {
		Graphics2D g2 = (Graphics2D) g;
		GradientPaint gp1 = new GradientPaint(0F, 0F, color2, c.getWidth() / 2, 0F, 
												color1);
		g2.setPaint(gp1);
		g2.drawLine(10, 0, c.getWidth() / 2, 0);
		// The right half mirrors the left; for a width of 200, the two lines run from 10 to 100
		// and from 100 to 190.
		GradientPaint gp2 = new GradientPaint(c.getWidth() / 2, 0F, color1, c.getWidth(), 0F, 
												color2);
		g2.setPaint(gp2);
		g2.drawLine(c.getWidth() / 2, 0, c.getWidth() - 10, 0);
	}
}
