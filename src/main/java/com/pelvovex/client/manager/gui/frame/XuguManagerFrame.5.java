package com.pelvovex.client.manager.gui.frame;

import com.pelvovex.client.manager.style.JToolBarStyle_1;
import com.pelvovex.client.manager.system.Application;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToolBar;

/**
 * Main application window. The getters below each build their part on the first call and return
 * that same instance on later calls.
 */
public class XuguManagerFrame extends JFrame {

	private JToolBarStyle_1 jToolBarStyle = new JToolBarStyle_1();
	/**
	 * Stays null until getJJToolBarBar runs. The null check there keeps the tool bar a single
	 * instance.
	 */
	private JToolBar jJToolBarBar = null;
	
	/**
	 * Built once by getLblShowState, which also registers it with Application.
	 */
	private JLabel lblShowState = null;

	private JLabel jLabel_bottom = null;

	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	private JLabel jLabel6 = null;
	private JLabel jLabel7 = null;

	/**
	 * Builds the main tool bar, with separator icons between the button groups.
	 */
	private JToolBar getJJToolBarBar() {
		// The bar, its labels and its constraints are built only on the first call. Later calls
		// return the cached bar unchanged, so edits here only affect a newly built frame.
		if (jJToolBarBar == null) {
			// Each separator needs its own JLabel because a Swing component can have only one
			// parent. Adding one label in several places would leave it only in the last place it
			// was added.
			jLabel7 = new JLabel();
			jLabel7.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel6 = new JLabel();
			jLabel6.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel5 = new JLabel();
			jLabel5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel4 = new JLabel();
			jLabel4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel3 = new JLabel();
			jLabel3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel2 = new JLabel();
			jLabel2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel1 = new JLabel();
			jLabel1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical")))));
			jLabel_bottom = new JLabel();
			jLabel_bottom.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("log_bottom")))));

			// Of the items actually added, only column 32 has a horizontal weight, so it takes all
			// spare width. With the EAST anchor and a right inset of 11, the bottom image sits 11
			// pixels from the right edge while the buttons stay packed at the left.
			GridBagConstraints colConstraints32 = new GridBagConstraints();
			colConstraints32.gridy = 0;
			colConstraints32.gridx = 32;
			colConstraints32.weightx = 1.0;
			colConstraints32.insets = new Insets(0, 0, 0, 11);
			colConstraints32.anchor = GridBagConstraints.EAST;
			
			GridBagConstraints colConstraints31 = new GridBagConstraints();
			colConstraints31.gridy = 0;
			colConstraints31.gridx = 31;
			colConstraints31.weightx = 1.0;
			colConstraints31.insets = new Insets(0, 7, 0, 0);
			colConstraints31.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints colConstraints30 = new GridBagConstraints();
			colConstraints30.gridy = 0;
			colConstraints30.gridx = 30;
			// The left inset sets the gap before each item. It is 7 pixels here, and 8 or 9 on
			// some columns below, for example 9 before the New button in column 0.
			colConstraints30.insets = new Insets(0, 7, 0, 0);
			colConstraints30.anchor = GridBagConstraints.WEST;
			
			GridBagConstraints colConstraints29 = new GridBagConstraints();
			colConstraints29.gridy = 0;
			colConstraints29.gridx = 29;
			colConstraints29.anchor = GridBagConstraints.WEST;
			colConstraints29.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints28 = new GridBagConstraints();
			colConstraints28.gridy = 0;
			colConstraints28.gridx = 28;
			colConstraints28.anchor = GridBagConstraints.WEST;
			colConstraints28.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints27 = new GridBagConstraints();
			colConstraints27.gridy = 0;
			colConstraints27.gridx = 27;
			colConstraints27.anchor = GridBagConstraints.WEST;
			colConstraints27.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints26 = new GridBagConstraints();
			colConstraints26.gridy = 0;
			colConstraints26.gridx = 26;
			colConstraints26.anchor = GridBagConstraints.WEST;
			colConstraints26.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints25 = new GridBagConstraints();
			colConstraints25.gridy = 0;
			colConstraints25.gridx = 25;
			colConstraints25.anchor = GridBagConstraints.WEST;
			colConstraints25.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints24 = new GridBagConstraints();
			colConstraints24.gridy = 0;
			colConstraints24.gridx = 24;
			colConstraints24.anchor = GridBagConstraints.WEST;
			colConstraints24.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints23 = new GridBagConstraints();
			colConstraints23.gridy = 0;
			colConstraints23.gridx = 23;
			colConstraints23.anchor = GridBagConstraints.WEST;
			colConstraints23.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints22 = new GridBagConstraints();
			colConstraints22.gridy = 0;
			colConstraints22.gridx = 22;
			colConstraints22.anchor = GridBagConstraints.WEST;
			colConstraints22.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints21 = new GridBagConstraints();
			colConstraints21.gridy = 0;
			colConstraints21.gridx = 21;
			colConstraints21.anchor = GridBagConstraints.WEST;
			colConstraints21.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints20 = new GridBagConstraints();
			colConstraints20.gridy = 0;
			colConstraints20.gridx = 20;
			colConstraints20.anchor = GridBagConstraints.WEST;
			colConstraints20.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints19 = new GridBagConstraints();
			colConstraints19.gridy = 0;
			colConstraints19.gridx = 19;
			colConstraints19.anchor = GridBagConstraints.WEST;
			colConstraints19.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints18 = new GridBagConstraints();
			colConstraints18.gridy = 0;
			colConstraints18.gridx = 18;
			colConstraints18.anchor = GridBagConstraints.WEST;
			colConstraints18.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints17 = new GridBagConstraints();
			colConstraints17.gridy = 0;
			colConstraints17.gridx = 17;
			colConstraints17.anchor = GridBagConstraints.WEST;
			colConstraints17.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints16 = new GridBagConstraints();
			colConstraints16.gridy = 0;
			colConstraints16.gridx = 16;
			colConstraints16.anchor = GridBagConstraints.WEST;
			colConstraints16.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints15 = new GridBagConstraints();
			colConstraints15.gridy = 0;
			colConstraints15.gridx = 15;
			colConstraints15.anchor = GridBagConstraints.WEST;
			colConstraints15.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints14 = new GridBagConstraints();
			colConstraints14.gridy = 0;
			colConstraints14.gridx = 14;
			colConstraints14.anchor = GridBagConstraints.WEST;
			colConstraints14.insets = new Insets(0, 9, 0, 0);
			
			GridBagConstraints colConstraints13 = new GridBagConstraints();
			colConstraints13.gridy = 0;
			colConstraints13.gridx = 13;
			colConstraints13.anchor = GridBagConstraints.WEST;
			colConstraints13.insets = new Insets(0, 8, 0, 0);
			
			GridBagConstraints colConstraints12 = new GridBagConstraints();
			colConstraints12.gridy = 0;
			colConstraints12.gridx = 12;
			colConstraints12.anchor = GridBagConstraints.WEST;
			colConstraints12.insets = new Insets(0, 9, 0, 0);
			
			GridBagConstraints colConstraints11 = new GridBagConstraints();
			colConstraints11.gridy = 0;
			colConstraints11.gridx = 11;
			colConstraints11.anchor = GridBagConstraints.WEST;
			colConstraints11.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints10 = new GridBagConstraints();
			colConstraints10.gridy = 0;
			colConstraints10.gridx = 10;
			colConstraints10.anchor = GridBagConstraints.WEST;
			colConstraints10.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints9 = new GridBagConstraints();
			colConstraints9.gridy = 0;
			colConstraints9.gridx = 9;
			colConstraints9.anchor = GridBagConstraints.WEST;
			colConstraints9.insets = new Insets(0, 8, 0, 0);
			
			GridBagConstraints colConstraints8 = new GridBagConstraints();
			colConstraints8.gridy = 0;
			colConstraints8.gridx = 8;
			colConstraints8.anchor = GridBagConstraints.WEST;
			colConstraints8.insets = new Insets(0, 9, 0, 0);
			
			GridBagConstraints colConstraints7 = new GridBagConstraints();
			colConstraints7.gridy = 0;
			colConstraints7.gridx = 7;
			colConstraints7.anchor = GridBagConstraints.WEST;
			colConstraints7.insets = new Insets(0, 7, 0, 0);

			GridBagConstraints colConstraints6 = new GridBagConstraints();
			colConstraints6.gridy = 0;
			colConstraints6.gridx = 6;
			colConstraints6.anchor = GridBagConstraints.WEST;
			colConstraints6.insets = new Insets(0, 8, 0, 0);
			
			GridBagConstraints colConstraints5 = new GridBagConstraints();
			colConstraints5.gridy = 0;
			colConstraints5.gridx = 5;
			colConstraints5.anchor = GridBagConstraints.WEST;
			colConstraints5.insets = new Insets(0, 8, 0, 0);
			
			GridBagConstraints colConstraints4 = new GridBagConstraints();
			colConstraints4.gridy = 0;
			colConstraints4.gridx = 4;
			colConstraints4.anchor = GridBagConstraints.WEST;
			colConstraints4.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints3 = new GridBagConstraints();
			colConstraints3.gridy = 0;
			colConstraints3.gridx = 3;
			colConstraints3.anchor = GridBagConstraints.WEST;
			colConstraints3.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints2 = new GridBagConstraints();
			colConstraints2.gridy = 0;
			colConstraints2.gridx = 2;
			colConstraints2.anchor = GridBagConstraints.WEST;
			colConstraints2.insets = new Insets(0, 7, 0, 0);
			
			GridBagConstraints colConstraints1 = new GridBagConstraints();
			colConstraints1.gridy = 0;
			colConstraints1.gridx = 1;
			colConstraints1.anchor = GridBagConstraints.WEST;
			colConstraints1.insets = new Insets(0, 7, 0, 0);

			GridBagConstraints colConstraints0 = new GridBagConstraints();
			colConstraints0.gridy = 0;
			colConstraints0.gridx = 0;
			colConstraints0.anchor = GridBagConstraints.WEST;
			colConstraints0.insets = new Insets(0, 9, 0, 0);

			// The layout must be set before the add calls, because GridBagLayout records each
			// component's constraints at the moment the component is added.
			jJToolBarBar = new JToolBar();
			jJToolBarBar.setLayout(new GridBagLayout());
			// Placement comes from each constraint's gridx, not from the order of the add calls.
			// The columns used are 0 to 9, 17 to 22, 30 and 32.
			jJToolBarBar.add(getBtnToolBar_New(), colConstraints0);
			jJToolBarBar.add(jLabel, colConstraints1);
			jJToolBarBar.add(getBtnToolBar_NewConnect(), colConstraints2);
			jJToolBarBar.add(jLabel1, colConstraints3);
			jJToolBarBar.add(getBtnToolBar_Open(), colConstraints4);
			jJToolBarBar.add(getBtnToolBar_Save(), colConstraints5);
			jJToolBarBar.add(jLabel2, colConstraints6);

			jJToolBarBar.add(getBtnToolBar_Connect(), colConstraints7);
			jJToolBarBar.add(getBtnToolBar_Disconnect(), colConstraints8);
			jJToolBarBar.add(jLabel3, colConstraints9);

			// Columns 10 to 16 get no component, and GridBagLayout gives an empty column zero
			// width. So this separator follows column 9 with only its own 7-pixel left inset
			// between them.
			jJToolBarBar.add(jLabel5, colConstraints17);
			jJToolBarBar.add(getBtnToolBar_Cut(), colConstraints18);
			jJToolBarBar.add(getBtnToolBar_Copy(), colConstraints19);
			jJToolBarBar.add(getBtnToolBar_Paste(), colConstraints20);
			jJToolBarBar.add(getBtnToolBar_Delete(), colConstraints21);

			jJToolBarBar.add(jLabel6, colConstraints22);

			// Columns 23 to 29 are likewise empty, so the history button follows the column 22
			// separator directly, 7 pixels away.
			jJToolBarBar.add(getBtnToolBar_HistorySQL(), colConstraints30);

			jJToolBarBar.add(jLabel_bottom, colConstraints32);

			jJToolBarBar.setBorder(null);
			// Stops the bar from being dragged out of the frame, so it always stays in this
			// position.
			jJToolBarBar.setFloatable(false);
			jToolBarStyle.setStyle(jJToolBarBar);
		}
		return jJToolBarBar;
	}

	/**
	 * Creates the status label once. Registering it inside the null check means Application
	 * receives exactly this instance, and only one time.
	 */
	private JLabel getLblShowState() {
		if (lblShowState == null) {
			lblShowState = new JLabel();
			// Style 0 is Font.PLAIN, so this is plain 12-point Dialog.
			lblShowState.setFont(new Font("Dialog", 0, 12));
			lblShowState.setForeground(Color.white);
			Application.setMainState(lblShowState);
		}
		return lblShowState;
	}

}
