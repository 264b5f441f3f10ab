/*
 * Opens the import dialog over the main frame for the connection of whichever node is selected in
 * the main object tree. The dialog is created on each action and is not kept by this class.
 */
package com.pelvovex.client.manager.action.backup;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.backup.ImportDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**导入Action类
 * @function ImportAction.java 
 */
public class ImportAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	public ImportAction(String name) {
        super(name);
    }
    
    public ImportAction(String name, int memkey, KeyStroke strokeKey, String icon) {
        super(name, memkey, strokeKey, icon);
    }
    
    public ImportAction(String name, int memkey, KeyStroke strokeKey, String icon, boolean selectKey) {
        super(name, memkey, strokeKey, icon, selectKey);
    }
	
    public void actionPerformed(ActionEvent e) {
    	// Assumes a selection exists; any BaseNode type works, because only its current connection
    	// is used.
    	BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The new dialog is not stored, so each invocation creates a fresh one bound to the
		// selection's connection.
		new ImportDialog(Application.getMainFrame(), currentNode.getCurrentConn());
    }
}
