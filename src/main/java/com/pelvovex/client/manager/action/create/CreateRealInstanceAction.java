/*
 * Opens the instance creation dialog owned by the main frame, without reading the tree selection
 * at all. The constructors only forward to BaseAction.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealInstanceDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealInstanceAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public CreateRealInstanceAction(String name) {
		super(name);
	}

	public CreateRealInstanceAction(String name, int Memkey,
									KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealInstanceAction(String name, int Memkey,
									KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// No connection or node is passed, so this line needs no selection in the object tree, and
		// the event is unused.
		new CreateRealInstanceDialog(Application.getMainFrame());
	}
}
