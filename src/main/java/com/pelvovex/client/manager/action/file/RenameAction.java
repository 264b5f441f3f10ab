/*
 * Opens the virtual-instance rename dialog over the main frame. Unlike the other actions, it
 * offers only the name-only constructor.
 */
package com.pelvovex.client.manager.action.file;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.rename.RenameVirtualInstanceDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

/**
 * 重命名
 */
public class RenameAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	
	public RenameAction(String Name) {
		super(Name);
	}
	
	/* (non-Javadoc)
	 * @see com.pelvovex.client.manager.action.BaseAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		new RenameVirtualInstanceDialog(Application.getMainFrame());
	}
}
