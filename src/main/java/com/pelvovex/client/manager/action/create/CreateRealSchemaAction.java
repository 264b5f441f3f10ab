/*
 * Opens the schema creation dialog for the connection of the schema node selected in the main
 * object tree. The constructors only forward their arguments to BaseAction.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealSchemaDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualSchemaNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 功能描述: 创建user依赖的主体对象：Schema - 创建
 */
public class CreateRealSchemaAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public CreateRealSchemaAction(String name) {
		super(name);
	}

	public CreateRealSchemaAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealSchemaAction(String name, int Memkey,
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Requires a VirtualSchemaNode at the end of the selection path; another type throws
		// ClassCastException.
		VirtualSchemaNode VSNode = (VirtualSchemaNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// Only the connection is passed, since the schema being created does not yet exist to
		// scope the dialog.
		new CreateRealSchemaDialog(Application.getMainFrame(),VSNode.getCurrentConn());
	}
}
