/*
 * Opens a ViewRealViewDataFrame for the view node selected in the main object tree, passing it the
 * node's connection, schema and view.
 */
package com.pelvovex.client.manager.action.other;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.frame.ViewRealViewDataFrame;
import com.pelvovex.client.manager.node.realnode.RealViewNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class SeeRealViewDataAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	public SeeRealViewDataAction(String name) {
		super(name);
	}

	public SeeRealViewDataAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public SeeRealViewDataAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast requires the selected node to be a RealViewNode, or a ClassCastException is
		// thrown; with an empty selection getSelectionPath returns null and the chain throws a
		// NullPointerException.
		RealViewNode RTNode = (RealViewNode) Application
				.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		// The frame is not stored, so its work starts from its constructor.
		new ViewRealViewDataFrame(RTNode.getCurrentConn(),
				RTNode.getCurrentSchema(), RTNode.getCurrentView());
	}
}
