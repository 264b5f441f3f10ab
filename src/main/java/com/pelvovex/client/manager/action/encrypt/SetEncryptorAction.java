/*
 * Opens a SetEncryptorDialog on the main frame with the connection of the instance node selected
 * in the main object tree. This action only builds the dialog and sends no statement of its own.
 */
package com.pelvovex.client.manager.action.encrypt;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.encrypt.SetEncryptorDialog;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class SetEncryptorAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	public SetEncryptorAction(String name){
		super(name);
	}
	public SetEncryptorAction(String name,int memkey,KeyStroke strokeKey,String icon ){
		super(name,memkey,strokeKey,icon);
	}
	public SetEncryptorAction(String name,int memkey,KeyStroke strokeKey,String icon,boolean selectKey){
		super(name,memkey,strokeKey,icon,selectKey);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast requires the selected node to be a RealInstanceNode; any other type throws
		// ClassCastException before the dialog is built.
		final RealInstanceNode RINode=(RealInstanceNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		new SetEncryptorDialog(Application.getMainFrame(), RINode.getCurrentConn());
	}

}
