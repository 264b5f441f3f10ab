/*
 * Colors the viewport, which shows wherever the view does not cover it. Gives both scroll bars a
 * CBScrollBarUI delegate.
 */
package com.pelvovex.client.manager.style;

import com.pelvovex.client.manager.ui.CBScrollBarUI;

import java.awt.Color;

import javax.swing.JScrollPane;

public class JScrollPaneStyle {
	public void setStyle(JScrollPane jScrollPane) {
	    // 重设滚动区域背景颜色
	    jScrollPane.getViewport().setBackground(new Color(228, 238, 252));
		
		// Each bar gets its own delegate instance. A later updateUI would restore the
		// look-and-feel default.
		jScrollPane.getVerticalScrollBar().setUI(new CBScrollBarUI());
		jScrollPane.getHorizontalScrollBar().setUI(new CBScrollBarUI());
	}
}
