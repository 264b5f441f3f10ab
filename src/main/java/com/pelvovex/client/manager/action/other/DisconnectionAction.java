/*
 * Reads the selection path of the main object tree and hands it to the inherited TransSQLWindow
 * method; the constructors only forward their arguments to BaseAction.
 */
package com.pelvovex.client.manager.action.other;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

public class DisconnectionAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the path from the latest invocation and is overwritten on every call.
	 */
	private TreePath ObjTreePath;

	public DisconnectionAction(String name) {
		super(name);
	}

	public DisconnectionAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public DisconnectionAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ObjTreePath = Application.getMainObjectTree()
				.getSelectionPath();
		// The path is null when nothing is selected in the tree, and TransSQLWindow receives it as
		// is.
		TransSQLWindow(ObjTreePath);
	}
}
