/*
 * Opens EnableRealTableDialog for the table selected in the main object tree, handing it the
 * node's connection, schema and table name; the action runs no SQL itself.
 */
package com.pelvovex.client.manager.action.enable;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.enable.EnableRealTableDialog;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class EnableSingleAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	public EnableSingleAction(String name) {
		super(name);
	}

	public EnableSingleAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public EnableSingleAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Constructing the dialog is the whole effect: no reference is kept, and the selection
		// must be a RealTableNode or the cast throws.
		RealTableNode RTNode = (RealTableNode) Application
				.getMainObjectTree().getSelectionPath().getLastPathComponent();
		new EnableRealTableDialog(Application.getMainFrame(),
				RTNode.getCurrentConn(), RTNode.getCurrentSchema(), RTNode
						.getCurrentTable());
	}
}
