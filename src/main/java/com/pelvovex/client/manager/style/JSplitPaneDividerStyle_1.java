/*
 * Wraps SplitPaneDividerColor behind a style object; each call creates a new helper and passes the
 * pane and colour straight through.
 */
package com.pelvovex.client.manager.style;

import com.pelvovex.client.manager.common.SplitPaneDividerColor;

import java.awt.Color;

import javax.swing.JSplitPane;

/**
 * Paints the split pane divider in one color; the work is done by SplitPaneDividerColor.
 */
public class JSplitPaneDividerStyle_1 {

	public void setJSplitPaneDividerStyle(JSplitPane jSplitPane, Color color) {
		new SplitPaneDividerColor().setSplitPaneDividerColor(jSplitPane, color);
	}
}
