/*
 * Gives a list the (228, 238, 252) background shared by the other light styles.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JList;

public class JListStyle {
	public void setStyle(JList jList) {
		jList.setBackground(new Color(228, 238, 252));
	}
}
