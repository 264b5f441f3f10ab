/*
 * When triggered, the action reads the last node of the main object tree's selection and hands the
 * main frame, together with that node's connection, schema and table, to a new
 * CreateRealTable_UniqueDialog. The action holds no state beyond the name given to BaseAction.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealTable_UniqueDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_ConstraintNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

/**
 * Opens the unique constraint creation dialog for the table of the selected VirtualTable_ConstraintNode.
 */
public class CreateRealTable_UniqueAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public CreateRealTable_UniqueAction(String name) {
		super(name);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The selection path must end in a VirtualTable_ConstraintNode, or the cast throws. The node's
		// connection, schema and table are passed to the dialog.
		VirtualTable_ConstraintNode VTCNode = (VirtualTable_ConstraintNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The dialog instance is not stored, so this action never refers to it again after
		// construction.
		new CreateRealTable_UniqueDialog(Application.getMainFrame(), VTCNode.getCurrentConn(), VTCNode.getCurrentSchema(), VTCNode.getCurrentTable());
	}
}
