/*
 * Passes the main object tree's current selection path to the inherited ShutDownTransSQL method;
 * the constructors forward their arguments to BaseAction unchanged.
 */
package com.pelvovex.client.manager.action.other;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

public class ShutDownAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	/**
	 * Replaced with the latest selection on each invocation; it is null if nothing is selected.
	 */
	private TreePath ObjTreePath;

	public ShutDownAction(String name) {
		super(name);
	}

	public ShutDownAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public ShutDownAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ObjTreePath = Application.getMainObjectTree()
				.getSelectionPath();
		// ShutDownTransSQL receives the path exactly as read, null included.
		ShutDownTransSQL(ObjTreePath);
	}
}
