/*
 * Opens the sync creation dialog for the connection of the sync node selected in the main object
 * tree. The constructors only forward to BaseAction.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealSyncDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualSyncNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealSyncAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public CreateRealSyncAction(String name) {
		super(name);
	}

	public CreateRealSyncAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealSyncAction(String name, int Memkey,
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		// Any selected node that is not a VirtualSyncNode makes this cast throw
		// ClassCastException, and the event is never read.
		VirtualSyncNode VSNode = (VirtualSyncNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// Only the connection is passed; no schema is taken from the node.
		new CreateRealSyncDialog(Application.getMainFrame(), VSNode.getCurrentConn());
	}

}
