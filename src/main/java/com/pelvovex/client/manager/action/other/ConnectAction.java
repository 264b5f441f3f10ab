/*
 * Reopens the node selected in the application's main object tree by collapsing its path and then
 * expanding it again; the constructors only forward their arguments to BaseAction.
 */
package com.pelvovex.client.manager.action.other;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

public class ConnectAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	public ConnectAction(String name) {
		super(name);
	}

	public ConnectAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public ConnectAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		// Collapsing first means expandPath meets a collapsed path, so JTree fires its expansion
		// events again even when the node was already open.
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
