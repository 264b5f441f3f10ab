/*
 * Shows a splash window centred on the screen: a startup image with an initialization message and
 * the application version drawn over it. The constructor builds the window and makes it visible,
 * so creating an instance displays it at once. The message label is static, so other code can
 * change its text through getLabel while startup runs.
 */
package com.pelvovex.client.manager.gui.window;

import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class StartupWindow extends JWindow {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	/**
	 * Static, so getLabel can reach it without an instance. It stays null until the first window
	 * builds its content pane.
	 */
	private static JLabel jLabel1 = null;
	private static JLabel jLabelVersion = null;

	public StartupWindow(Frame owner) {
		super(owner);
		initialize();
	}

	private void initialize() {
		this.setSize(650, 400);
		// Centres the fixed 650x400 window. On a 1920x1080 screen it lands at ((1920-650)/2,
		// (1080-400)/2) = (635, 340).
		this.setLocation((Application.screenWidth - 650) / 2,
				(Application.screenHeight - 400) / 2);
		this.setContentPane(getJContentPane());
		this.setVisible(true);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// All three components share cell (0,0) and overlap. The labels are placed only by
			// their insets: the message 250 pixels down and the version 350 pixels down, each 7
			// pixels from the right edge.
			GridBagConstraints gridBagConstraintsVersion = new GridBagConstraints();
			gridBagConstraintsVersion.gridx = 0;
			gridBagConstraintsVersion.gridy = 0;
			gridBagConstraintsVersion.anchor = GridBagConstraints.EAST;
			gridBagConstraintsVersion.insets = new Insets(350, 0, 0, 7);

			GridBagConstraints gridBagConstraintsInit = new GridBagConstraints();
			gridBagConstraintsInit.gridx = 0;
			gridBagConstraintsInit.gridy = 0;
			gridBagConstraintsInit.anchor = GridBagConstraints.EAST;
			gridBagConstraintsInit.insets = new Insets(250, 0, 0, 7);

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;

			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("startup")))));

			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			// The labels are added before the image because Swing paints lower-indexed children on
			// top, so the text stays visible over the picture.
			jContentPane.add(getJLabel1(), gridBagConstraintsInit);
			jContentPane.add(getJLabelVersion(), gridBagConstraintsVersion);
			jContentPane.add(jLabel, gridBagConstraints);
		}
		return jContentPane;
	}

	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setText("初始化数据...");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jLabel1.setForeground(Color.white);
		}
		return jLabel1;
	}

	private JLabel getJLabelVersion() {
		if (jLabelVersion == null) {
			jLabelVersion = new JLabel();
			jLabelVersion.setText(Application.version);
			jLabelVersion.setFont(new Font("DejaVu Sans Mono", Font.PLAIN, 20));
			jLabelVersion.setForeground(Color.white);
		}
		return jLabelVersion;
	}

	public static JLabel getLabel() {
		return jLabel1;
	}
}
