/*
 * Opens the backup-plan creation dialog, taking the connection and database from the backup-plan
 * node selected in the main object tree. The three constructors only forward their arguments to
 * BaseAction, and the class keeps no state of its own.
 */
package com.pelvovex.client.manager.action.create;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealBackupPlanDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualBackupPlanNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class CreateRealBackupPlanAction extends BaseAction {

    private static final long serialVersionUID = 1L;

    public CreateRealBackupPlanAction(String name) {
        super(name);
    }

    public CreateRealBackupPlanAction(String name, int Memkey, KeyStroke strokekey, String icon) {
        super(name, Memkey, strokekey, icon);
    }

    public CreateRealBackupPlanAction(String name, int Memkey, KeyStroke strokekey, String icon, boolean selectable) {
        super(name, Memkey, strokekey, icon, selectable);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Assumes a VirtualBackupPlanNode is the last component of the selection path. Any other
        // node type makes this cast throw ClassCastException. If getSelectionPath returns null for
        // an empty selection, the call throws NullPointerException. The event argument is never
        // read.
        VirtualBackupPlanNode VBPNode = (VirtualBackupPlanNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
        // Unlike the schema-scoped actions, this one passes the node's database as the third
        // value.
        new CreateRealBackupPlanDialog(Application.getMainFrame(),VBPNode.getCurrentConn(),VBPNode.getCurrentDB());
    }
}
