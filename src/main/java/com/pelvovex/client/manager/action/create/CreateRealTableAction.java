/*
 * Opens the table creation dialog for the connection and schema of the table node selected in the
 * main object tree. The constructors forward their arguments to BaseAction unchanged.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealTableDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualTableNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealTableAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public CreateRealTableAction(String name) {
		super(name);
	}

	public CreateRealTableAction(String name, int Memkey, 
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}
	
	public CreateRealTableAction(String name, int Memkey, 
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The selected node must be a VirtualTableNode, or this cast throws ClassCastException.
		// The action event argument is unused.
		VirtualTableNode VTNode = (VirtualTableNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The dialog instance is not kept, so this method holds no reference to it once
		// constructed.
		new CreateRealTableDialog(Application.getMainFrame(),VTNode.getCurrentConn(),VTNode.getCurrentSchema());
	}
}
