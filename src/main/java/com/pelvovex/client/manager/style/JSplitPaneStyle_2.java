/*
 * Gives a split pane the (228, 238, 252) background and removes its border entirely.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JSplitPane;

public class JSplitPaneStyle_2 {

	public void setStyle(JSplitPane jSplitPane) {
		jSplitPane.setBackground(new Color(228, 238, 252));
		jSplitPane.setBorder(null);
	}
}
