/*
 * When triggered, the action builds CreateVirtualInstanceDialog with the main frame as its only
 * argument. It can be constructed from a name alone or with a key and icon.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateVirtualInstanceDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * Opens the instance group creation dialog. It reads nothing from the tree selection.
 */
public class CreateVirtualInstanceAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public CreateVirtualInstanceAction(String name) {
		super(name);
	}

	/**
	 * Memkey, strokekey and icon are passed to BaseAction unchanged.
	 */
	public CreateVirtualInstanceAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new CreateVirtualInstanceDialog(Application.getMainFrame());
	}
}
