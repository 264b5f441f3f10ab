/*
 * Action that opens the dialog for the number of result records shown per page, with the main
 * application window as owner. The constructors forward label, mnemonic, accelerator, url and
 * selectKey to BaseAction.
 */
package com.pelvovex.client.manager.action.set;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.viewresult.ResultSetShowRecordDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * <p>
 * 功能：每页显示记录数
 */
public class ShowRecordNumberAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    public ShowRecordNumberAction(String label) {
        super(label);
    }

    public ShowRecordNumberAction(String label, int mnemonic, KeyStroke accelerator, String url) {
        super(label, mnemonic, accelerator, url);
    }

    public ShowRecordNumberAction(String label, int mnemonic, KeyStroke accelerator, String url, boolean selectKey) {
        super(label, mnemonic, accelerator, url, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new dialog is built on every trigger; this class keeps no reference to it.
        new ResultSetShowRecordDialog(Application.getMainFrame());
    }
}
