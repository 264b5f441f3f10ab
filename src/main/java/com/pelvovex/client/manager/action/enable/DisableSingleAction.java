/*
 * Opens a DisableRealTableDialog for the table selected in the main object tree. The dialog
 * receives that node's connection, schema and table name. This action runs no SQL itself.
 */
package com.pelvovex.client.manager.action.enable;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.enable.DisableRealTableDialog;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class DisableSingleAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    public DisableSingleAction(String name) {
        super(name);
    }

    public DisableSingleAction(String name, int memkey, KeyStroke strokeKey, String icon) {
        super(name, memkey, strokeKey, icon);
    }

    public DisableSingleAction(String name, int memkey, KeyStroke strokeKey, String icon, boolean selectKey) {
        super(name, memkey, strokeKey, icon, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The selection must be a RealTableNode, because the cast is unchecked.
        RealTableNode RTNode = (RealTableNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
        // Only the constructor is called, and the instance is not kept.
        new DisableRealTableDialog(Application.getMainFrame(),
                RTNode.getCurrentConn(),
                RTNode.getCurrentSchema(),
                RTNode.getCurrentTable());
    }
}
