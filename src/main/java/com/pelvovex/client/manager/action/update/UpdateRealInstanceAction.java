/*
 * Action for updating a real instance: it records the current object tree selection, opens the
 * update instance dialog over the main frame, and then passes the recorded path to TransSQLWindow
 * from BaseAction.
 */
package com.pelvovex.client.manager.action.update;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.update.UpdateRealInstanceDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

public class UpdateRealInstanceAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the path read at the start of the last actionPerformed call, and is overwritten on
     * each trigger.
     */
    private TreePath ObjTreePath;

    public UpdateRealInstanceAction(String label) {
        super(label);
    }

    public UpdateRealInstanceAction(String label, int mnemonic, KeyStroke accelerator, String url) {
        super(label, mnemonic, accelerator, url);
    }

    public UpdateRealInstanceAction(
            String label,
            int mnemonic,
            KeyStroke accelerator,
            String url,
            boolean selectKey) {
        super(label, mnemonic, accelerator, url, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Read before the dialog is built, so TransSQLWindow receives the path that was selected
        // when the action fired.
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        new UpdateRealInstanceDialog(Application.getMainFrame());
        TransSQLWindow(ObjTreePath);
    }
}
