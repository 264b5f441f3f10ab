/*
 * Paints a scroll bar's track as a flat light fill and its thumb as an antialiased rounded
 * rectangle that turns darker while dragged; everything else is left to the basic look.
 */
package com.pelvovex.client.manager.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar in the client's blues: a light track and a rounded middle-blue thumb that darkens
 * while dragged. The arrow buttons are the basic ones.
 */
public class CBScrollBarUI extends BasicScrollBarUI {

	private Color thumb = new Color(140, 177, 218);
	private Color thumbDragged = new Color(83, 139, 195);
	private Color track = new Color(228, 238, 252);

	@Override
	protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
		g.setColor(track);
		g.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
	}

	@Override
	protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
		// An empty thumb or a disabled bar leaves only the track visible.
		if (thumbBounds.isEmpty() || !scrollbar.isEnabled()) {
			return;
		}
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// isDragging is a BasicScrollBarUI field that is true while the thumb is being dragged.
		g2d.setColor(isDragging ? thumbDragged : thumb);
		// 1 pixel gap on each side; corners rounded by 6 pixels
		g2d.fillRoundRect(thumbBounds.x + 1, thumbBounds.y + 1, thumbBounds.width - 2,
				thumbBounds.height - 2, 6, 6);
	}
}
