/*
 * Gives a split pane the (29, 93, 156) background used by the darker panel styles.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JSplitPane;

public class JSplitPaneStyle_1 {

	public void setStyle(JSplitPane jSplitPane) {
		jSplitPane.setBackground(new Color(29, 93, 156));
	}
}
