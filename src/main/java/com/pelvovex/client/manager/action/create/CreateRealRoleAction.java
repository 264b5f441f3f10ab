/*
 * Opens the role creation dialog for the connection of the role node selected in the main object
 * tree. The constructors forward unchanged to BaseAction.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealRoleDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualRoleNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 功能描述: 创建user依赖的主体对象：Role - 创建
 */
public class CreateRealRoleAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public CreateRealRoleAction(String name) {
		super(name);
	}

	public CreateRealRoleAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealRoleAction(String name, int Memkey,
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A selection that is not a VirtualRoleNode makes this cast throw ClassCastException. The
		// action event itself carries nothing used here.
		VirtualRoleNode VRNode = (VirtualRoleNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// Roles are created per connection, so no schema is read from the node.
		new CreateRealRoleDialog(Application.getMainFrame(),VRNode.getCurrentConn());
	}
}
