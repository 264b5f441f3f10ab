/*
 * When triggered, the action reads the selected tree node and hands the main frame, the node's
 * connection and its schema to a new CreateRealViewDialog. The action keeps no state beyond its
 * name.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealViewDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualViewNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

/**
 * Opens the view creation dialog for the selected VirtualViewNode.
 */
public class CreateRealViewAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public CreateRealViewAction(String name) {
		super(name);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The selection path must end in a VirtualViewNode, or the cast throws. The node's
		// connection and schema are passed to the dialog.
		VirtualViewNode VVNode = (VirtualViewNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The dialog instance is not stored, so this action never refers to it after construction.
		new CreateRealViewDialog(Application.getMainFrame(), VVNode.getCurrentConn(), VVNode.getCurrentSchema());
	}
}
