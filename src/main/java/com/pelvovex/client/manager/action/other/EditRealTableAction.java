/*
 * Opens an EditRealTableFrame for the table node selected in the main object tree, passing it the
 * node's connection, schema and table.
 */
package com.pelvovex.client.manager.action.other;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.frame.EditRealTableFrame;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class EditRealTableAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	public EditRealTableAction(String name) {
		super(name);
	}

	public EditRealTableAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public EditRealTableAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast requires the selected node to be a RealTableNode, or a ClassCastException is
		// thrown; with no selection getSelectionPath returns null and the call chain throws a
		// NullPointerException.
		RealTableNode RTNode = (RealTableNode) Application
				.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		// The frame is created and not stored, so everything it does starts from its constructor.
		new EditRealTableFrame(RTNode.getCurrentConn(),
				RTNode.getCurrentSchema(), RTNode.getCurrentTable());
	}
}
