/*
 * Shows a small modal dialog holding one icon while work is in progress. The dialog and its panel
 * are built lazily on first use and then reused. visible() blocks the calling thread until
 * disVisible() disposes the dialog, because a modal setVisible(true) does not return before then.
 */
package com.pelvovex.client.manager.system;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Shower {

	private JPanel jContentPane = null;
	private JLabel jLabel6 = null;

	private JDialog jDialog = null;

	public void visible() {
		getJDialog().setVisible(true);
	}
	
	public void disVisible(){
		getJDialog().dispose();
		getJContentPane().repaint();
	}

	protected JDialog getJDialog() {
		if (jDialog == null) {
			jDialog = new JDialog(Application.getMainFrame());
			jDialog.setTitle("操作中...");
			jDialog.setSize(new Dimension(277, 125));
			// Centers the fixed 277x125 dialog on the screen using integer division; for example,
			// a screen 1024 pixels wide gives x = (1024-277)/2 = 373.
			jDialog.setLocation((Application.screenWidth - 277) / 2, 
								(Application.screenHeight - 125) / 2);
			jDialog.setModal(true);
			jDialog.setResizable(false);
			// The window's close button does nothing, so only disVisible() dismisses the dialog.
			jDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			jDialog.setContentPane(getJContentPane());
		}
		return jDialog;		
	}
	
	

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application
							.readIconValue("running")))));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabel6, gridBagConstraints1);
		}
		return jContentPane;
	}

}
