/*
 * When triggered, the action takes the selected tree node and opens CreateRealUDTHeadDialog, owned
 * by the main frame, on that node's connection and schema. The action can be triggered from the
 * type folder itself or from its head subfolder.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealUDTHeadDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTHeadNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

/**
 * Opens the type head creation dialog from either a VirtualUDTNode or a VirtualUDTHeadNode.
 */
public class CreateRealUDTHeadAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public CreateRealUDTHeadAction(String name) {
		super(name);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// Both branches pass the same arguments and differ only in the cast. A node that is
		// neither a VirtualUDTNode nor a VirtualUDTHeadNode reaches the else branch and throws
		// ClassCastException.
		if (currentNode instanceof VirtualUDTNode) {
			VirtualUDTNode VUNode = (VirtualUDTNode) currentNode;
			new CreateRealUDTHeadDialog(Application.getMainFrame(), VUNode.getCurrentConn(), VUNode.getCurrentSchema());
		} else {
			VirtualUDTHeadNode VUHNode = (VirtualUDTHeadNode) currentNode;
			new CreateRealUDTHeadDialog(Application.getMainFrame(), VUHNode.getCurrentConn(), VUHNode.getCurrentSchema());
		}
	}
}
