/*
 * Opens the table-data export dialog over the main frame for the node currently selected in the
 * main object tree. The dialog works on that node's connection. The three constructors only
 * forward their arguments to BaseAction.
 */
package com.pelvovex.client.manager.action.exp;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.exp.ExportTableDataDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class ExportTableDataAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	public ExportTableDataAction(String Name) {
		super(Name);
	}
	
	public ExportTableDataAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}
	
	public ExportTableDataAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon, boolean selectKey) {
		super(Name, Memmonic, keyStroke, Icon, selectKey);
	}
	
	public void actionPerformed(ActionEvent e) {
		// Nothing is checked first, so a selection must exist and its last path component must be
		// a BaseNode, or the cast throws.
		BaseNode VTNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		new ExportTableDataDialog(Application.getMainFrame(), VTNode.getCurrentConn());
	}
}
