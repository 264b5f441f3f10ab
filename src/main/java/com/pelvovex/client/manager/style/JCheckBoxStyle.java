/*
 * Gives a check box the (228, 238, 252) background shared across these styles.
 */
package com.pelvovex.client.manager.style;

import java.awt.Color;

import javax.swing.JCheckBox;

public class JCheckBoxStyle {
	public void setStyle(JCheckBox jCheckBox) {
		jCheckBox.setBackground(new Color(228, 238, 252));
	}
}
