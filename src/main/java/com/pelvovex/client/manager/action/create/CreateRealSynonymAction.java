/*
 * Opens the synonym creation dialog for the connection and schema of the synonym node selected in
 * the main object tree. The constructors only forward their arguments to BaseAction.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealSynonymDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualSynonymNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealSynonymAction extends BaseAction{

	private static final long serialVersionUID = 1L;
	
	public CreateRealSynonymAction(String name) {
		super(name);
	}
	
	public CreateRealSynonymAction(String name, int Memkey, 
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}
	
	public CreateRealSynonymAction(String name, int Memkey, 
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Works only with a VirtualSynonymNode selected; any other node type throws
		// ClassCastException at this cast.
		VirtualSynonymNode VSNode = (VirtualSynonymNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The synonym is scoped to the selected node's schema, passed as the third value.
		new CreateRealSynonymDialog(Application.getMainFrame(),VSNode.getCurrentConn(),VSNode.getCurrentSchema());
	}
}
