/*
 * Paints a tree node's name label whose selection and focus flags are set by the caller rather
 * than by Swing. When there is text, it fills the area right of the icon with the tree selection
 * colour or its own background, then outlines that area if focused, and lets JLabel draw icon and
 * text last. The preferred width grows by three pixels so the outline fits.
 */
package com.pelvovex.client.manager.gui.dialog.exp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * 复选树节点的名称标签：选中时以选中色填充文字区域，获得焦点时画出焦点框
 */
public class CheckBoxTreeLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	private boolean selected = false;
	private boolean focus = false;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
	}

	protected void paintComponent(Graphics g) {
		String text = getText();
		if (text != null && text.length() > 0) {
			Color background = selected ? UIManager.getColor("Tree.selectionBackground") : getBackground();
			Dimension d = getPreferredSize();
			//图标部分不填充
			int imageOffset = 0;
			Icon icon = getIcon();
			if (icon != null) {
				// Example: a 16-pixel icon with an icon-text gap of 4 gives an offset of 16 + 3 =
				// 19, so the fill starts one pixel into the gap.
				imageOffset = icon.getIconWidth() + Math.max(0, getIconTextGap() - 1);
			}
			if (background != null) {
				g.setColor(background);
				// Sized from the preferred size rather than the actual bounds, so it covers the
				// text plus the three extra pixels; width minus one keeps the right edge inside.
				g.fillRect(imageOffset, 0, d.width - 1 - imageOffset, d.height);
			}
			if (focus) {
				Color border = UIManager.getColor("Tree.selectionBorderColor");
				g.setColor(border != null ? border : getForeground());
				g.drawRect(imageOffset, 0, d.width - 1 - imageOffset, d.height - 1);
			}
		}
		// Runs after the fill and border so icon and text are drawn on top of them.
		super.paintComponent(g);
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		//留出焦点框的宽度
		return d == null ? null : new Dimension(d.width + 3, d.height);
	}
}
