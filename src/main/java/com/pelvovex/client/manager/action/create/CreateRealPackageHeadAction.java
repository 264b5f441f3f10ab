/*
 * Opens the package-head creation dialog from either a package node or a package-head node
 * selected in the main object tree. The connection and schema are read from whichever node is
 * selected, and both branches build the same dialog with those two values.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealPackageHeadDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageHeadNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealPackageHeadAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public CreateRealPackageHeadAction(String name) {
		super(name);
	}

	public CreateRealPackageHeadAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealPackageHeadAction(String name, int Memkey,
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The VirtualPackageNode check comes first, so the same parent node type serves this
		// action and CreateRealPackageBodyAction.
		if(currentNode instanceof VirtualPackageNode){
			VirtualPackageNode VPNode = (VirtualPackageNode)currentNode ;
			new CreateRealPackageHeadDialog(Application.getMainFrame(),VPNode.getCurrentConn(),VPNode.getCurrentSchema());
		}
		else{
			// The else branch assumes a VirtualPackageHeadNode; any other node type throws
			// ClassCastException.
			VirtualPackageHeadNode VPNode = (VirtualPackageHeadNode)currentNode;
			new CreateRealPackageHeadDialog(Application.getMainFrame(),VPNode.getCurrentConn(),VPNode.getCurrentSchema());
		}
	}
}
