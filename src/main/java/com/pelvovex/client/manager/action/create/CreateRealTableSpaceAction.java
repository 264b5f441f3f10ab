/*
 * When triggered, the action takes the last node of the main object tree's selection as a BaseNode
 * and opens CreateRealTableSpaceDialog, owned by the main frame, on that node's connection.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealTableSpaceDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

/**
 * Opens the table space creation dialog with the connection of the selected node.
 */
public class CreateRealTableSpaceAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public CreateRealTableSpaceAction(String name) {
		super(name);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any BaseNode is accepted, but something must be selected: getSelectionPath returns null
		// when nothing is, and this line then throws.
		BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		new CreateRealTableSpaceDialog(Application.getMainFrame(), currentNode.getCurrentConn());
	}
}
