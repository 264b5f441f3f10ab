/*
 * Action that opens the dialog for the redo and undo limit over the main application window. Its
 * constructors only forward label, mnemonic, accelerator, url and selectKey to BaseAction, and the
 * class holds no state.
 */
package com.pelvovex.client.manager.action.set;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.set.RedoUndoLimitDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class RedoUndoLimitAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    public RedoUndoLimitAction(String label) {
        super(label);
    }

    public RedoUndoLimitAction(String label, int mnemonic, KeyStroke accelerator, String url) {
        super(label, mnemonic, accelerator, url);
    }

    public RedoUndoLimitAction(String label, int mnemonic, KeyStroke accelerator, String url, boolean selectKey) {
        super(label, mnemonic, accelerator, url, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new dialog is created on each trigger with the main frame as owner; nothing is reused
        // between calls.
        new RedoUndoLimitDialog(Application.getMainFrame());
    }
}
