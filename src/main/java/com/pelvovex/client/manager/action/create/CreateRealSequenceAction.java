/*
 * Opens the sequence creation dialog for the connection and schema of the sequence node selected
 * in the main object tree. The constructors only pass their arguments to BaseAction.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealSequenceDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualSequenceNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealSequenceAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public CreateRealSequenceAction(String name) {
		super(name);
	}

	public CreateRealSequenceAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealSequenceAction(String name, int Memkey,
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The last path component must be a VirtualSequenceNode, or the cast throws
		// ClassCastException. If getSelectionPath returns null, the call throws
		// NullPointerException first.
		VirtualSequenceNode VSNode = (VirtualSequenceNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The schema comes from the node, so the dialog is scoped to the schema whose node was
		// clicked.
		new CreateRealSequenceDialog(Application.getMainFrame(),VSNode.getCurrentConn(),VSNode.getCurrentSchema());
	}
}
