/*
 * Opens the table analysis dialog for the node selected in the main object tree, but only when
 * that node is a RealTableNode; any other selection does nothing. The dialog gets the node's
 * current connection, schema and table.
 */
package com.pelvovex.client.manager.action.enable;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.enable.AnalysisRealTableDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class AnalysisTableAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public AnalysisTableAction(String name) {
		super(name);
	}

	public AnalysisTableAction(String name, int memkey, KeyStroke strokeKey,
							   String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public AnalysisTableAction(String name, int memkey, KeyStroke strokeKey,

			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	public void actionPerformed(ActionEvent e) {
		// The selection path is read and its last component cast to BaseNode with no check, so
		// this relies on the tree having a selection when the action fires.
		final BaseNode currentNode = (BaseNode) Application.getMainObjectTree()
				.getSelectionPath().getLastPathComponent();
		if (currentNode instanceof RealTableNode) {
			final RealTableNode RTNode = (RealTableNode) currentNode;
			// The dialog instance is not stored; the action's work ends with this constructor
			// call.
			new AnalysisRealTableDialog(Application.getMainFrame(),
					RTNode.getCurrentConn(), RTNode.getCurrentSchema(),RTNode.getCurrentTable());
		}
	}
}
