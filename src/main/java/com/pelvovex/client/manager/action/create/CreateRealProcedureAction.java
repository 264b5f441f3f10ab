/*
 * Opens the procedure creation dialog from either of two selected node kinds in the main object
 * tree, reading the connection and schema from whichever applies. Both branches build the same
 * dialog with the same two values.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealProcedureDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPorFNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualProcedureNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealProcedureAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public CreateRealProcedureAction(String name) {
		super(name);
	}

	public CreateRealProcedureAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealProcedureAction(String name, int Memkey,
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// VirtualPorFNode is also accepted by CreateRealFunctionAction, so a selection of that
		// type can start either a function or a procedure dialog.
		if(currentNode instanceof VirtualPorFNode){
			VirtualPorFNode VPNode = (VirtualPorFNode)currentNode ;
			new CreateRealProcedureDialog(Application.getMainFrame(),VPNode.getCurrentConn(),VPNode.getCurrentSchema());
		}
		else{
			// Any selection other than VirtualPorFNode must be a VirtualProcedureNode, or this
			// cast throws ClassCastException.
			VirtualProcedureNode VPNode = (VirtualProcedureNode)currentNode;
			new CreateRealProcedureDialog(Application.getMainFrame(),VPNode.getCurrentConn(),VPNode.getCurrentSchema());
		}
	}
}
