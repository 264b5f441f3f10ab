/*
 * When triggered, the action takes the selected tree node and opens CreateRealUDTBodyDialog, owned
 * by the main frame, on that node's connection and schema. The action can be triggered from the
 * type folder itself or from its body subfolder.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealUDTBodyDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTBodyNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

/**
 * Opens the type body creation dialog from either a VirtualUDTNode or a VirtualUDTBodyNode.
 */
public class CreateRealUDTBodyAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public CreateRealUDTBodyAction(String name) {
		super(name);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// Both branches pass the same arguments and differ only in the cast. A node that is
		// neither a VirtualUDTNode nor a VirtualUDTBodyNode reaches the else branch and throws
		// ClassCastException.
		if (currentNode instanceof VirtualUDTNode) {
			VirtualUDTNode VUNode = (VirtualUDTNode) currentNode;
			new CreateRealUDTBodyDialog(Application.getMainFrame(), VUNode.getCurrentConn(), VUNode.getCurrentSchema());
		} else {
			VirtualUDTBodyNode VUBNode = (VirtualUDTBodyNode) currentNode;
			new CreateRealUDTBodyDialog(Application.getMainFrame(), VUBNode.getCurrentConn(), VUBNode.getCurrentSchema());
		}
	}
}
