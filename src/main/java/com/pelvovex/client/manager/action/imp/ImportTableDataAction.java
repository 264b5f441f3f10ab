/*
 * When triggered, the action hands the main frame and the selected node's connection to a new
 * TextImportDialog. The constructor takes the name, mnemonic, keystroke and icon and passes them
 * to BaseAction.
 */
package com.pelvovex.client.manager.action.imp;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.imp.TextImportDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * Opens the text file import dialog (menu text "Text文本数据导入...") on the selected node's
 * connection. The dialog opens a connection of its own from it.
 */
public class ImportTableDataAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public ImportTableDataAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The menu item is enabled only while a connected node is selected.
		BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The connection is taken from any BaseNode, so the selection may be at any depth under a
		// connection.
		new TextImportDialog(Application.getMainFrame(), currentNode.getCurrentConn());
	}
}
