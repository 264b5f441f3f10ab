/*
 * Records the main object tree's selection path in a field and then opens a new LogDialog, which
 * is given no arguments; the constructors forward to BaseAction.
 */
package com.pelvovex.client.manager.action.other;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.other.LogDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

public class LogAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	/**
	 * Overwritten on every invocation with the current selection path, which is null when nothing
	 * is selected.
	 */
	private TreePath ObjTreePath;

	public LogAction(String name) {
		super(name);
	}

	public LogAction(String name, int memkey, KeyStroke strokeKey, String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public LogAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ObjTreePath = Application.getMainObjectTree()
				.getSelectionPath();
		// The dialog is created and not stored, so any display or handling happens inside
		// LogDialog itself.
		new LogDialog();
	}
}
