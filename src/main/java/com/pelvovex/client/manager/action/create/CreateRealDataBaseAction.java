/*
 * Opens the database creation dialog for the connection held by the database node selected in the
 * main object tree. The constructors add nothing beyond forwarding their arguments to BaseAction.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealDataBaseDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualDataBaseNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealDataBaseAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public CreateRealDataBaseAction(String name) {
		super(name);
	}

	public CreateRealDataBaseAction(String name, int Memkey,
									KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealDataBaseAction(String name, int Memkey,
									KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Works only while a VirtualDataBaseNode is selected; another node type fails this cast
		// with ClassCastException. The action event is ignored.
		VirtualDataBaseNode VDBNode = (VirtualDataBaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// Only the connection reaches the dialog, since a new database has no enclosing schema or
		// database to scope it.
		new CreateRealDataBaseDialog(Application.getMainFrame(),VDBNode.getCurrentConn());
	}
}
