/*
 * When triggered, the action builds ShowRealInstanceDialog with only the main frame as owner and
 * passes no node or connection.
 */
package com.pelvovex.client.manager.action.file;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.xgsql.ShowRealInstanceDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

/**
 * Opens the dialog that lists the selected instance's settings. The dialog reads the selected
 * RealInstanceNode itself.
 */
public class ShowRealInstanceAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public ShowRealInstanceAction(String name) {
		super(name);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new ShowRealInstanceDialog(Application.getMainFrame());
	}
}
