/*
 * Sets the background and foreground of a tabbed pane to fixed colours; each call overwrites any
 * earlier values.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JTabbedPane;

/**
 * Object space tabs of the main frame: dark background, the same RGB as the dark panels, with
 * white tab text.
 */
public class JTabbedPaneStyle_1 {
	public void setStyle(JTabbedPane jTabbedPane) {
		jTabbedPane.setBackground(new Color(29, 93, 156));
		jTabbedPane.setForeground(Color.white);
	}
}
