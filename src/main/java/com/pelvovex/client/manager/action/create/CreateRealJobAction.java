/*
 * Opens the job creation dialog for the connection of the job node selected in the main object
 * tree. The constructors only forward their arguments to BaseAction.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealJobDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualJobNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealJobAction extends BaseAction{
	private static final long serialVersionUID = 1L;

	public CreateRealJobAction(String name) {
        super(name);
    }

	public CreateRealJobAction(String name, int Memkey,
                               KeyStroke strokekey, String icon) {
        super(name, Memkey, strokekey, icon);
    }

    public CreateRealJobAction(String name, int Memkey,
                               KeyStroke strokekey, String icon, boolean selectable) {
        super(name, Memkey, strokekey, icon, selectable);
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		// The last selected path component must be a VirtualJobNode, or the cast throws
		// ClassCastException. An empty selection fails earlier, if getSelectionPath yields null.
		VirtualJobNode VJNode = (VirtualJobNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// Jobs are created per connection, so no schema is taken from the node.
		new CreateRealJobDialog(Application.getMainFrame(),VJNode.getCurrentConn());
	}
}
