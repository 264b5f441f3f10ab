/*
 * Menu action that builds itself through whichever of three BaseAction constructors is used (name
 * only; name with mnemonic, key stroke and icon; or those plus a select flag) and does nothing
 * when triggered.
 */
package com.pelvovex.client.manager.action.exp;

import com.pelvovex.client.manager.action.BaseAction;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class ExportExecuteResultAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	public ExportExecuteResultAction(String Name) {
		super(Name);
	}
	
	public ExportExecuteResultAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}
	
	public ExportExecuteResultAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon, boolean selectKey) {
		super(Name, Memmonic, keyStroke, Icon, selectKey);
	}
	
	public void actionPerformed(ActionEvent e) {
	}
}
