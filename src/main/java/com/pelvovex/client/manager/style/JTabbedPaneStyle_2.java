/*
 * Colors a tabbed pane. Callers must use setTabbedPaneStyle here, not setStyle as in the other
 * style classes.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JTabbedPane;

public class JTabbedPaneStyle_2 {
	public void setTabbedPaneStyle(JTabbedPane jTabbedPane) {
		jTabbedPane.setBackground(new Color(228, 238, 252));
	}
}
