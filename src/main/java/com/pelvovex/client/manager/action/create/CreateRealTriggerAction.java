/*
 * When triggered, the action takes the last node of the main object tree's selection and tests its
 * type to choose which trigger dialog to build. Each branch casts the node and passes the main
 * frame, the node's connection and schema, and the bound table or view where there is one.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealTable_TriggerDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealTriggerDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealView_TriggerDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_TriggerNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTriggerNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualView_TriggerNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

/**
 * Opens a trigger creation dialog, chosen by the selected node's type: the table-bound, the view-bound
 * or the schema-level variant.
 */
public class CreateRealTriggerAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public CreateRealTriggerAction(String name) {
		super(name);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The table and view folders are tested first. Any other node falls to the schema-level
		// branch, which casts to VirtualTriggerNode and throws ClassCastException for a node of an
		// unrelated type.
		if (currentNode instanceof VirtualTable_TriggerNode) {
			VirtualTable_TriggerNode VTTNode = (VirtualTable_TriggerNode) currentNode;
			new CreateRealTable_TriggerDialog(Application.getMainFrame(), VTTNode.getCurrentConn(), VTTNode.getCurrentSchema(), VTTNode.getCurrentTable());
		} else if (currentNode instanceof VirtualView_TriggerNode) {
			VirtualView_TriggerNode VVTNode = (VirtualView_TriggerNode) currentNode;
			// The view variant passes getCurrentView where the table variant passes
			// getCurrentTable.
			new CreateRealView_TriggerDialog(Application.getMainFrame(), VVTNode.getCurrentConn(), VVTNode.getCurrentSchema(), VVTNode.getCurrentView());
		} else {
			VirtualTriggerNode VTNode = (VirtualTriggerNode) currentNode;
			// The schema-level dialog gets no table or view, only the connection and schema.
			new CreateRealTriggerDialog(Application.getMainFrame(), VTNode.getCurrentConn(), VTNode.getCurrentSchema());
		}
	}
}
