/*
 * Swing action whose three constructors pass the label, mnemonic, accelerator, url and selectKey
 * straight to BaseAction; its actionPerformed holds no statements, so firing it changes no
 * application state.
 */
package com.pelvovex.client.manager.action.set;

import com.pelvovex.client.manager.action.BaseAction;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class EditorAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    public EditorAction(String label) {
        super(label);
    }

    public EditorAction(String label, int mnemonic, KeyStroke accelerator, String url) {
        super(label, mnemonic, accelerator, url);
    }

    public EditorAction(String label, int mnemonic, KeyStroke accelerator, String url, boolean selectKey) {
        super(label, mnemonic, accelerator, url, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
