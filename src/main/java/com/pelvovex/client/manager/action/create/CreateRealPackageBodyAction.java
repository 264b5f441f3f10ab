/*
 * Opens the package-body creation dialog from either a package node or a package-body node
 * selected in the main object tree. Both cases pass the same connection and schema to the same
 * dialog, so the branch only picks the cast needed to reach those getters.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealPackageBodyDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageBodyNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealPackageBodyAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public CreateRealPackageBodyAction(String name) {
		super(name);
	}

	public CreateRealPackageBodyAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealPackageBodyAction(String name, int Memkey,
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// A VirtualPackageNode is matched first; everything else goes to the else branch.
		if(currentNode instanceof VirtualPackageNode){
			VirtualPackageNode VPNode = (VirtualPackageNode)currentNode ;
			new CreateRealPackageBodyDialog(Application.getMainFrame(),VPNode.getCurrentConn(),VPNode.getCurrentSchema());
		}
		else{
			// Any selected node that is neither a VirtualPackageNode nor a VirtualPackageBodyNode
			// makes this cast throw ClassCastException.
			VirtualPackageBodyNode VPNode = (VirtualPackageBodyNode)currentNode;
			new CreateRealPackageBodyDialog(Application.getMainFrame(),VPNode.getCurrentConn(),VPNode.getCurrentSchema());
		}
	}
}
