/*
 * Saves the document in the selected editor tab by passing its index to BaseAction's SaveTransSQL.
 * The constructors only forward their arguments.
 */
package com.pelvovex.client.manager.action.file;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 保存当前文件
 */
public class SaveAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	
	public SaveAction(String Name) {
		super(Name);
	}
	
	public SaveAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}
	
	public SaveAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon, boolean selectKey) {
		super(Name, Memmonic, keyStroke, Icon, selectKey);
	}
	
	/* (non-Javadoc)
	 * @see com.pelvovex.client.manager.action.BaseAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Uses the same index convention as the close actions, which call SaveTransSQL with a tab
		// index that also indexes Application.edit_tab_panel.
		SaveTransSQL(Application.getMainTabbedPane().getSelectedIndex());
	}
}
