/*
 * Opens the function creation dialog from either of two kinds of selected tree node, reading the
 * connection and schema from whichever one is selected. Both branches build the same dialog with
 * the same two values, so the branch only decides which cast is used to reach them.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealFunctionDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualFunctionNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPorFNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealFunctionAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public CreateRealFunctionAction(String name) {
		super(name);
	}

	public CreateRealFunctionAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealFunctionAction(String name, int Memkey,
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Casting to the common BaseNode first lets the concrete type be tested before the
		// narrower cast.
		final BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// A VirtualPorFNode takes this branch; CreateRealProcedureAction accepts the same node
		// type. Every other node falls to the else branch.
		if(currentNode instanceof VirtualPorFNode){
			VirtualPorFNode VPNode = (VirtualPorFNode)currentNode ;
			new CreateRealFunctionDialog(Application.getMainFrame(),VPNode.getCurrentConn(),VPNode.getCurrentSchema());
		}
		else{
			// Any node that is neither a VirtualPorFNode nor a VirtualFunctionNode makes this cast
			// throw ClassCastException.
			VirtualFunctionNode VFNode = (VirtualFunctionNode)currentNode;
			new CreateRealFunctionDialog(Application.getMainFrame(),VFNode.getCurrentConn(),VFNode.getCurrentSchema());
		}
	}
}
