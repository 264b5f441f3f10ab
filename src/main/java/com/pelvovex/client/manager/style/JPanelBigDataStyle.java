package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JTabbedPane;

/**
 * Tabs of the large column data viewer: light background, the same RGB as the light panels.
 */
public class JPanelBigDataStyle {
	public void setStyle(JTabbedPane jTabbedPane) {
		jTabbedPane.setBackground(new Color(228, 238, 252));
	}
}
