/*
 * Opens the find-and-replace dialog over the main frame. The action passes only the frame, so the
 * dialog itself has to locate the editor to search.
 */
package com.pelvovex.client.manager.action.edit;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.xgsql.FindOrReplaceDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 功能:单击"查找/替换..."选项
 */
public class FindOrReplaceAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	// constructor
	public FindOrReplaceAction(String name) {
		super(name);
	}

	// constructor
	public FindOrReplaceAction(String name, int memkey,
			KeyStroke strokeKey, String icon) {
		super(name, memkey, strokeKey, icon);
	}

	// constructor
	public FindOrReplaceAction(String name, int memkey,
			KeyStroke strokeKey, String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Constructs a new dialog on each click; no instance is kept or reused.
		new FindOrReplaceDialog(Application.getMainFrame());
		
	}
}
