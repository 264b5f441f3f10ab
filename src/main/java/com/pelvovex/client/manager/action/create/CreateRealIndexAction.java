/*
 * Opens one of two index creation dialogs, depending on the node selected in the main object tree.
 * An index node under a table yields a dialog that is also given that table. Any other selection
 * is treated as a schema-level index node, which gets a dialog with only the connection and
 * schema.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealIndexDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealTable_IndexDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualIndexNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_IndexNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealIndexAction extends BaseAction{

	private static final long serialVersionUID = 1L;

	public CreateRealIndexAction(String name) {
		super(name);
	}

	public CreateRealIndexAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	public CreateRealIndexAction(String name, int Memkey,
			KeyStroke strokekey, String icon, boolean selectable) {
		super(name, Memkey, strokekey, icon, selectable);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The table-scoped node is tested first because it alone carries a current table, which is
		// passed as the third value.
		if(currentNode instanceof VirtualTable_IndexNode){
			VirtualTable_IndexNode VT_INode = (VirtualTable_IndexNode)currentNode;
			new CreateRealTable_IndexDialog(Application.getMainFrame(), VT_INode.getCurrentConn(),VT_INode.getCurrentSchema(),VT_INode.getCurrentTable());
		}
		else{
			// The fallback assumes a VirtualIndexNode; any other node type throws
			// ClassCastException here.
			VirtualIndexNode VINode = (VirtualIndexNode)currentNode;
			new CreateRealIndexDialog(Application.getMainFrame(), VINode.getCurrentConn(),VINode.getCurrentSchema());
		}
	}
}
