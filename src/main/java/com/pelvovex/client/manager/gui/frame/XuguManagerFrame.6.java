package com.pelvovex.client.manager.gui.frame;

import com.pelvovex.client.manager.gui.panel.realpanel.RealInstancePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualInstancePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualRootPanel;
import com.pelvovex.client.manager.style.JButtonStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class XuguManagerFrame extends JFrame {

	/**
	 * The style objects are shared: jButtonStyle is applied to both toolbar buttons, and
	 * jPanelBackcolor_2 to the object panel.
	 */
	private JPanelStyle_2 		jPanelBackcolor_2 = new JPanelStyle_2();
	
	private JButtonStyle_1  	jButtonStyle = new JButtonStyle_1();
	
	/**
	 * These fields stay null until their getter first runs, so code that reads a field directly
	 * depends on that getter having been called.
	 */
	private JPanel 				jPanel3 = null;
	
	private JButton 			btnToolBar_Connect = null;
	private JButton 			btnToolBar_Disconnect = null;
	
	private JLabel 				lblStatePic = null;
	
	private JPanel 				jPanel_object = null;
	private JPanel 				jPanel_workspace = null;
	
	private VirtualRootPanel						virtualRootPanel;
	private VirtualInstancePanel					virtualInstancePanel;
	private RealInstancePanel						realInstancePanel;
	
	
	// Card-layout panel holding one card per object panel, keyed by the panel's name
	private JPanel getJPanel3() {
		// Every getter below is called twice, once for the component and once for its key. Each
		// one therefore has to return the same instance on every call, or the key would belong to
		// a different object than the card.
		if (jPanel3 == null) {
			jPanel3 = new JPanel();
			jPanel3.setLayout(new CardLayout());
			// CardLayout shows the first card added when it starts, so the root panel has to stay
			// first here. Each key is the panel's getName(), and that is the string showPanel must
			// receive. Names need to be distinct: a repeated name makes CardLayout point that key
			// at the later panel only, and the earlier one can no longer be shown by name.
			jPanel3.add(getVirtualRootPanel(), getVirtualRootPanel().getName());
			jPanel3.add(getVirtualInstancePanel(), getVirtualInstancePanel().getName());
			jPanel3.add(getRealInstancePanel(), getRealInstancePanel().getName());
			jPanel3.add(getRealInstanceInforPanel(), getRealInstanceInforPanel().getName());
			jPanel3.add(getVirtualDataBasePanel(), getVirtualDataBasePanel().getName());
			jPanel3.add(getRealDataBasePanel(), getRealDataBasePanel().getName());
			jPanel3.add(getRealDataBaseInforPanel(), getRealDataBaseInforPanel().getName());
			jPanel3.add(getVirtualSchemaPanel(), getVirtualSchemaPanel().getName());
			jPanel3.add(getRealSchemaPanel(), getRealSchemaPanel().getName());
			jPanel3.add(getRealSchemaInforPanel(), getRealSchemaInforPanel().getName());
			jPanel3.add(getVirtualTablePanel(), getVirtualTablePanel().getName());
			jPanel3.add(getVirtualViewPanel(), getVirtualViewPanel().getName());
			jPanel3.add(getVirtualSequencePanel(), getVirtualSequencePanel().getName());
			jPanel3.add(getVirtualPackagePanel(), getVirtualPackagePanel().getName());
			jPanel3.add(getVirtualPorFPanel(), getVirtualPorFPanel().getName());
			jPanel3.add(getVirtualTriggerPanel(), getVirtualTriggerPanel().getName());
			jPanel3.add(getVirtualIndexPanel(), getVirtualIndexPanel().getName());
			jPanel3.add(getRealTablePanel(), getRealTablePanel().getName());
			jPanel3.add(getRealTableInforPanel(), getRealTableInforPanel().getName());
			jPanel3.add(getVirtualTable_ColumnPanel(), getVirtualTable_ColumnPanel().getName());
			jPanel3.add(getVirtualTable_KeyPanel(), getVirtualTable_KeyPanel().getName());
			jPanel3.add(getVirtualTable_ConstraintPanel(), getVirtualTable_ConstraintPanel().getName());
			jPanel3.add(getVirtualTable_TriggerPanel(), getVirtualTable_TriggerPanel().getName());
			jPanel3.add(getVirtualTable_IndexPanel(), getVirtualTable_IndexPanel().getName());
			jPanel3.add(getRealViewPanel(), getRealViewPanel().getName());
			jPanel3.add(getRealViewInforPanel(), getRealViewInforPanel().getName());
			jPanel3.add(getVirtualView_ColumnPanel(), getVirtualView_ColumnPanel().getName());
			jPanel3.add(getVirtualView_TriggerPanel(), getVirtualView_TriggerPanel().getName());
			jPanel3.add(getRealView_TriggerPanel(), getRealView_TriggerPanel().getName());
			jPanel3.add(getRealView_TriggerInforPanel(), getRealView_TriggerInforPanel().getName());
			jPanel3.add(getRealView_ColumnPanel(), getRealView_ColumnPanel().getName());
			jPanel3.add(getRealView_ColumnInforPanel(), getRealView_ColumnInforPanel().getName());
			jPanel3.add(getVirtualProcedurePanel(), getVirtualProcedurePanel().getName());
			jPanel3.add(getVirtualFunctionPanel(), getVirtualFunctionPanel().getName());
			jPanel3.add(getVirtualProcedure_ParamPanel(), getVirtualProcedure_ParamPanel().getName());
			jPanel3.add(getVirtualFunction_ParamPanel(), getVirtualFunction_ParamPanel().getName());
			jPanel3.add(getVirtualFunction_ReturnPanel(), getVirtualFunction_ReturnPanel().getName());
			jPanel3.add(getVirtualTableSpacePanel(), getVirtualTableSpacePanel().getName());
			jPanel3.add(getVirtualRolePanel(), getVirtualRolePanel().getName());
			jPanel3.add(getVirtualUserPanel(), getVirtualUserPanel().getName());
			jPanel3.add(getVirtualJobPanel(), getVirtualJobPanel().getName());
			jPanel3.add(getVirtualDBLinkPanel(), getVirtualDBLinkPanel().getName());
			jPanel3.add(getVirtualSyncPanel(), getVirtualSyncPanel().getName());
			jPanel3.add(getVirtualPathMappingPanel(), getVirtualPathMappingPanel().getName());
			jPanel3.add(getVirtualLoginManagePanel(), getVirtualLoginManagePanel().getName());
			jPanel3.add(getRealTable_ColumnPanel(), getRealTable_ColumnPanel().getName());
			jPanel3.add(getRealTable_ColumnInforPanel(), getRealTable_ColumnInforPanel().getName());
			jPanel3.add(getRealTable_PrimaryKeyPanel(), getRealTable_PrimaryKeyPanel().getName());
			jPanel3.add(getRealTable_PrimaryKeyInforPanel(), getRealTable_PrimaryKeyInforPanel().getName());
			jPanel3.add(getRealTable_ForeignKeyPanel(), getRealTable_ForeignKeyPanel().getName());
			jPanel3.add(getRealTable_ForeignKeyInforPanel(), getRealTable_ForeignKeyInforPanel().getName());
			jPanel3.add(getRealTable_CheckPanel(), getRealTable_CheckPanel().getName());
			jPanel3.add(getRealTable_CheckInforPanel(), getRealTable_CheckInforPanel().getName());
			jPanel3.add(getRealTable_UniquePanel(), getRealTable_UniquePanel().getName());
			jPanel3.add(getRealTable_UniqueInforPanel(), getRealTable_UniqueInforPanel().getName());
			jPanel3.add(getRealTable_TriggerPanel(), getRealTable_TriggerPanel().getName());
			jPanel3.add(getRealTable_TriggerInforPanel(), getRealTable_TriggerInforPanel().getName());
			jPanel3.add(getRealTable_IndexPanel(), getRealTable_IndexPanel().getName());
			jPanel3.add(getRealTable_IndexInforPanel(), getRealTable_IndexInforPanel().getName());
			jPanel3.add(getRealSequencePanel(), getRealSequencePanel().getName());
			jPanel3.add(getRealSequenceInforPanel(), getRealSequenceInforPanel().getName());
			jPanel3.add(getVirtualPackageHeadPanel(), getVirtualPackageHeadPanel().getName());
			jPanel3.add(getVirtualPackageBodyPanel(), getVirtualPackageBodyPanel().getName());
			jPanel3.add(getRealPackageHeadPanel(), getRealPackageHeadPanel().getName());
			jPanel3.add(getRealPackageHeadInforPanel(), getRealPackageHeadInforPanel().getName());
			jPanel3.add(getRealPackageBodyPanel(), getRealPackageBodyPanel().getName());
			jPanel3.add(getRealPackageBodyInforPanel(), getRealPackageBodyInforPanel().getName());
			jPanel3.add(getRealProcedurePanel(), getRealProcedurePanel().getName());
			jPanel3.add(getRealProcedureInforPanel(), getRealProcedureInforPanel().getName());
			jPanel3.add(getRealProcedure_ParameterPanel(), getRealProcedure_ParameterPanel().getName());
			jPanel3.add(getRealProcedure_ParameterInforPanel(), getRealProcedure_ParameterInforPanel().getName());
			jPanel3.add(getRealFunctionPanel(), getRealFunctionPanel().getName());
			jPanel3.add(getRealFunctionInforPanel(), getRealFunctionInforPanel().getName());
			jPanel3.add(getRealFunction_ParameterPanel(), getRealFunction_ParameterPanel().getName());
			jPanel3.add(getRealFunction_ParameterInforPanel(), getRealFunction_ParameterInforPanel().getName());
			jPanel3.add(getRealFunction_ReturnPanel(), getRealFunction_ReturnPanel().getName());
			jPanel3.add(getRealFunction_ReturnInforPanel(), getRealFunction_ReturnInforPanel().getName());
			jPanel3.add(getRealTriggerPanel(), getRealTriggerPanel().getName());
			jPanel3.add(getRealTriggerInforPanel(), getRealTriggerInforPanel().getName());
			jPanel3.add(getRealIndexPanel(), getRealIndexPanel().getName());
			jPanel3.add(getRealIndexInforPanel(), getRealIndexInforPanel().getName());
			jPanel3.add(getRealJobPanel(), getRealJobPanel().getName());
			jPanel3.add(getRealJobInforPanel(), getRealJobInforPanel().getName());
			jPanel3.add(getRealDBLinkPanel(), getRealDBLinkPanel().getName());
			jPanel3.add(getRealDBLinkInforPanel(), getRealDBLinkInforPanel().getName());
			jPanel3.add(getRealSyncPanel(), getRealSyncPanel().getName());
			jPanel3.add(getRealSyncInforPanel(), getRealSyncInforPanel().getName());
			jPanel3.add(getRealTableSpacePanel(), getRealTableSpacePanel().getName());
			jPanel3.add(getRealTableSpaceInforPanel(), getRealTableSpaceInforPanel().getName());
			jPanel3.add(getRealRolePanel(), getRealRolePanel().getName());
			jPanel3.add(getRealRoleInforPanel(), getRealRoleInforPanel().getName());
			jPanel3.add(getRealUserPanel(), getRealUserPanel().getName());
			jPanel3.add(getRealUserInforPanel(), getRealUserInforPanel().getName());
			jPanel3.add(getVirtualSynonymPanel(), getVirtualSynonymPanel().getName());
			jPanel3.add(getRealSynonymPanel(), getRealSynonymPanel().getName());
			jPanel3.add(getRealSynonymInforPanel(), getRealSynonymInforPanel().getName());
			jPanel3.add(getVirtualClusterPanel(), getVirtualClusterPanel().getName());
			jPanel3.add(getRealClusterPanel(), getRealClusterPanel().getName());
			jPanel3.add(getRealClusterInforPanel(), getRealClusterInforPanel().getName());
			jPanel3.add(getVirtualCluster_TablePanel(), getVirtualCluster_TablePanel().getName());
			jPanel3.add(getRealCluster_TablePanel(), getRealCluster_TablePanel().getName());
			jPanel3.add(getRealCluster_TableInforPanel(), getRealCluster_TableInforPanel().getName());
			jPanel3.add(getVirtualBackupPlanPanel(), getVirtualBackupPlanPanel().getName());
			jPanel3.add(getRealBackupPlanPanel(), getRealBackupPlanPanel().getName());
			jPanel3.add(getRealBackupPlanInforPanel(), getRealBackupPlanInforPanel().getName());
			jPanel3.add(getVirtualUDTPanel(), getVirtualUDTPanel().getName());
			jPanel3.add(getVirtualUDTHeadPanel(), getVirtualUDTHeadPanel().getName());
			jPanel3.add(getVirtualUDTBodyPanel(), getVirtualUDTBodyPanel().getName());
			jPanel3.add(getRealUDTHeadPanel(), getRealUDTHeadPanel().getName());
			jPanel3.add(getRealUDTHeadInforPanel(), getRealUDTHeadInforPanel().getName());
			jPanel3.add(getRealUDTBodyPanel(), getRealUDTBodyPanel().getName());
			jPanel3.add(getRealUDTBodyInforPanel(), getRealUDTBodyInforPanel().getName());
			jPanel3.add(getEncryptObjectPanel(), getEncryptObjectPanel().getName());
		}
		return jPanel3;
	}
	
	private JButton getBtnToolBar_Connect() {
		if (btnToolBar_Connect == null) {
			btnToolBar_Connect = new JButton();
			btnToolBar_Connect.setAction(Application.getAction("建立连接"));
			// setAction copies the action's name into the button text, and clearing it leaves an
			// icon-only button. The icon and tooltip are set after setAction so the properties it
			// copies from the action do not overwrite them.
			btnToolBar_Connect.setText(null);
			btnToolBar_Connect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_connect_unselect")))));
			btnToolBar_Connect.setToolTipText("建立连接");
			btnToolBar_Connect.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Connect);
			// Hover icon while the button is enabled
			btnToolBar_Connect.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (btnToolBar_Connect.isEnabled()) {
						// The image is looked up and wrapped in a new ImageIcon on every hover,
						// not kept in a field.
						btnToolBar_Connect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_connect_select")))));
					} else {
						// A disabled button keeps the unselected icon even while the pointer is
						// over it.
						btnToolBar_Connect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_connect_unselect")))));
					}
				}
				// Leaving the button always restores the unselected icon, whatever the enabled
				// state.
				public void mouseExited(MouseEvent e) {
					if (btnToolBar_Connect.isEnabled()) {
						btnToolBar_Connect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_connect_unselect")))));
					} else {
						btnToolBar_Connect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_connect_unselect")))));
					}
				}
			});
		}
		return btnToolBar_Connect;
	}
	
	private JButton getBtnToolBar_Disconnect() {
		if (btnToolBar_Disconnect == null) {
			btnToolBar_Disconnect = new JButton();
			btnToolBar_Disconnect.setAction(Application.getAction("断开连接"));
			// Same order as the connect button: text cleared, then icon and tooltip set after
			// setAction so they are not overwritten.
			btnToolBar_Disconnect.setText(null);
			btnToolBar_Disconnect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_unconnect_unselect")))));
			btnToolBar_Disconnect.setToolTipText("断开连接");
			btnToolBar_Disconnect.setBorder(null);
			jButtonStyle.setStyle(btnToolBar_Disconnect);
			// Hover icon while the button is enabled
			btnToolBar_Disconnect.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					if (btnToolBar_Disconnect.isEnabled()) {
						btnToolBar_Disconnect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_unconnect_select")))));
					} else {
						// A disabled button keeps the unselected icon even while the pointer is
						// over it.
						btnToolBar_Disconnect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_unconnect_unselect")))));
					}
				}
				// Leaving the button always restores the unselected icon, whatever the enabled
				// state.
				public void mouseExited(MouseEvent e) {
					if (btnToolBar_Disconnect.isEnabled()) {
						btnToolBar_Disconnect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_unconnect_unselect")))));
					} else {
						btnToolBar_Disconnect.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_unconnect_unselect")))));
					}
				}
			});
		}
		return btnToolBar_Disconnect;
	}
	
	
	private JLabel getLblStatePic() {
		if (lblStatePic == null) {
			lblStatePic = new JLabel();
			// The state picture is loaded once, on first access, and not changed here afterwards.
			lblStatePic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("state_path")))));
		}
		return lblStatePic;
	}
	
	private JPanel getJPanel_object() {
		if (jPanel_object == null) {
			jPanel_object = new JPanel();
			jPanel_object.setLayout(new GridBagLayout());
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			// Row 0 holds nothing, so GridBagLayout gives this single cell the whole panel; weight
			// 1.0 in both directions with BOTH fill lets the child grow with the panel.
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.weighty = 1.0;
			gridBagConstraints11.gridx = 0;
			jPanel_object.add(getJScrollPane(), gridBagConstraints11);
			jPanelBackcolor_2.setStyle(jPanel_object);
		}
		return jPanel_object;
	}

	private JPanel getJPanel_workspace() {
		if (jPanel_workspace == null) {
			jPanel_workspace = new JPanel();
			jPanel_workspace.setLayout(new GridBagLayout());
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			// Same single-cell layout as the object panel, so the card stack stretches with the
			// workspace.
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.weighty = 1.0;
			gridBagConstraints11.gridx = 0;
			jPanel_workspace.add(getJPanel3(), gridBagConstraints11);
		}
		return jPanel_workspace;
	}
	
	// Brings the card with the given panel name to the front
	public void showPanel(String name) {
	   CardLayout cards = (CardLayout) jPanel3.getLayout( );
	   cards.show(jPanel3, name);
	}
	
	/**
	 * Returns the same instance that getJPanel3 adds as a card, so changes made through it appear
	 * on that card.
	 */
	public VirtualRootPanel getVirtualRootPanel() {
		if(virtualRootPanel == null)
			virtualRootPanel = new VirtualRootPanel();
		return virtualRootPanel;
	}

	/**
	 * Same instance as the card registered under this panel's name.
	 */
	public VirtualInstancePanel getVirtualInstancePanel() {
		if(virtualInstancePanel == null)
			virtualInstancePanel = new VirtualInstancePanel();
		return virtualInstancePanel;
	}

	/**
	 * Same instance as the card registered under this panel's name.
	 */
	public RealInstancePanel getRealInstancePanel() {
		if(realInstancePanel == null)
			realInstancePanel = new RealInstancePanel();
		return realInstancePanel;
	}
	
}
