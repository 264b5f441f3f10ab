/*
 * Opens the connect-to-database-engine dialog over the main frame when triggered. No tree node or
 * connection is read. The constructors only forward their arguments to BaseAction.
 */
package com.pelvovex.client.manager.action.file;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.xgsql.ConnectToDatabaseEngineDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 新建‘数据控制引擎-SQL查询’
 */
public class NewDatabaseEngineQueryAction extends BaseAction {

	
	private static final long serialVersionUID = 1L;
	
	public NewDatabaseEngineQueryAction(String Name) {
		super(Name);
	}
	
	public NewDatabaseEngineQueryAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}
	
	public NewDatabaseEngineQueryAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon, boolean selectKey) {
		super(Name, Memmonic, keyStroke, Icon, selectKey);
	}
	
	/* (non-Javadoc)
	 * @see com.pelvovex.client.manager.action.BaseAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The dialog gets null as its second argument. Any node or connection context must come
		// from the dialog itself.
		new ConnectToDatabaseEngineDialog(Application.getMainFrame(),null);
	}
}
