/*
 * When triggered, the action reads the selected tree node and hands the main frame and that node's
 * connection to a new CreateRealUserDialog. The action keeps no state beyond its name.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealUserDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualUserNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

/**
 * Opens the user creation dialog for the selected VirtualUserNode.
 */
public class CreateRealUserAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public CreateRealUserAction(String name) {
		super(name);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The selection path must end in a VirtualUserNode, or the cast throws. Only the
		// connection is passed; users belong to no schema.
		VirtualUserNode VUNode = (VirtualUserNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The dialog instance is not stored, so this action never refers to it after construction.
		new CreateRealUserDialog(Application.getMainFrame(), VUNode.getCurrentConn());
	}
}
