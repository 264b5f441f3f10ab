/*
 * Gives a tree the (228, 238, 252) background.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JTree;

public class JTreeStyle {
	public void setStyle(JTree jTree) {
		jTree.setBackground(new Color(228, 238, 252));
	}
}
