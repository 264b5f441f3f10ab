/*
 * Opens the go-to dialog over the main frame. Only the frame is passed in, so the dialog itself
 * has to find the editor it acts on.
 */
package com.pelvovex.client.manager.action.edit;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.xgsql.GotoDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 功能:单击"转到..."选项
 */
public class GotoAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	// constructor
	public GotoAction(String name) {
		super(name);
	}

	// constructor
	public GotoAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	// constructor
	public GotoAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Each click builds a fresh dialog; nothing is kept between calls.
		new GotoDialog(Application.getMainFrame());

	}

}
