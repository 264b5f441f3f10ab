/*
 * Opens the user-objects export dialog over the main frame for the node selected in the main
 * object tree. The dialog is given the node's connection and that connection's current user. The
 * constructors only forward their arguments to BaseAction.
 */
package com.pelvovex.client.manager.action.exp;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.exp.ExportUserObjectsDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class ExportUserObjectsAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	
	public ExportUserObjectsAction(String Name) {
		super(Name);
	}
	
	public ExportUserObjectsAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}
	
	public ExportUserObjectsAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon, boolean selectKey) {
		super(Name, Memmonic, keyStroke, Icon, selectKey);
	}
	
	
	public void actionPerformed(ActionEvent e) {
		BaseNode MTNode = (BaseNode) (Application.getMainObjectTree().getSelectionPath().getLastPathComponent());
		// The connection is fetched twice from the same node, once to pass itself and once to read
		// its current connect user, so both arguments refer to one connection.
		new ExportUserObjectsDialog(Application.getMainFrame(), MTNode.getCurrentConn(), MTNode.getCurrentConn().getCurrentConnectUser(),"");
	}
}
