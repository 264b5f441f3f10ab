/*
 * Action that opens the history SQL dialog over the main application window. The constructors only
 * forward label, mnemonic, accelerator, url and selectKey to BaseAction, and the class keeps no
 * state of its own.
 */
package com.pelvovex.client.manager.action.set;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.xgsql.HistorySQLDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * <p>
 * 功能：历史SQL功能
 */
public class HistorySQLAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    public HistorySQLAction(String label) {
        super(label);
    }

    public HistorySQLAction(String label, int mnemonic, KeyStroke accelerator, String url) {
        super(label, mnemonic, accelerator, url);
    }

    public HistorySQLAction(String label, int mnemonic, KeyStroke accelerator, String url, boolean selectKey) {
        super(label, mnemonic, accelerator, url, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new dialog is built on every trigger with the main frame as owner; no instance is kept
        // here, so firing the action twice builds two dialogs.
        new HistorySQLDialog(Application.getMainFrame());
    }
}
