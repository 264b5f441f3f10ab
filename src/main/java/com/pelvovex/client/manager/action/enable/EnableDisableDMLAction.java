/*
 * Opens EnableTableDMLDialog for the table selected in the main object tree, passing the node's
 * connection, schema and table name. The action itself runs no SQL and only constructs the dialog.
 */
package com.pelvovex.client.manager.action.enable;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.enable.EnableTableDMLDialog;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class EnableDisableDMLAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	public EnableDisableDMLAction(String name) {
		super(name);
	}

	public EnableDisableDMLAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public EnableDisableDMLAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		// The cast needs the selected node to be a RealTableNode; any other selection throws
		// ClassCastException, and with no selection getSelectionPath returns null.
		RealTableNode RTNode = (RealTableNode) Application
				.getMainObjectTree().getSelectionPath().getLastPathComponent();
		new EnableTableDMLDialog(Application.getMainFrame(),
				RTNode.getCurrentConn(), RTNode.getCurrentSchema(), RTNode
						.getCurrentTable());
	}

}
