/*
 * Opens the database-link creation dialog for the connection of the DB-link node selected in the
 * main object tree. Only the connection is passed, with no schema, and the constructors merely
 * forward to BaseAction.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealDBLinkDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualDBLinkNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealDBLinkAction extends BaseAction{
	private static final long serialVersionUID = 1L;

	public CreateRealDBLinkAction(String name) {
		super(name);
	}

	public CreateRealDBLinkAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealDBLinkAction(String name, int Memkey,
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Requires a VirtualDBLinkNode as the last path component. Any other selected node type
		// throws ClassCastException before the dialog is built.
		VirtualDBLinkNode VDNode = (VirtualDBLinkNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		new CreateRealDBLinkDialog(Application.getMainFrame(),VDNode.getCurrentConn());
	}
}
