/*
 * Opens the cluster creation dialog for the connection and schema of the cluster node selected in
 * the main object tree. The constructors only pass their arguments on to BaseAction.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealClusterDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualClusterNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealClusterAction extends BaseAction{
	private static final long serialVersionUID = 1L;

	public CreateRealClusterAction(String name) {
		super(name);
	}

	public CreateRealClusterAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealClusterAction(String name, int Memkey,
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The selected node must be a VirtualClusterNode, or this cast throws ClassCastException.
		// The target comes from the tree selection, not from the action event.
		VirtualClusterNode VCNode = (VirtualClusterNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The new dialog is not stored, so this method keeps no reference to it after
		// construction.
		new CreateRealClusterDialog(Application.getMainFrame(),VCNode.getCurrentConn(), VCNode.getCurrentSchema());
	}
}
