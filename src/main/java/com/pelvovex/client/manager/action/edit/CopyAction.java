/*
 * Copies the selected text of the active editor tab's text pane, gives that pane focus again and
 * then refreshes edit state through updateEditTabState.
 */
package com.pelvovex.client.manager.action.edit;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 功能:单击"复制"选项
 */
public class CopyAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	// constructor
	public CopyAction(String name) {
		super(name);
	}

	// constructor
	public CopyAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	// constructor
	public CopyAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Casts whatever sits at the selected tab index, so the action is meant for use while an
		// Edit_Content_Panel tab is active.
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
				.getMainTabbedPane().getComponentAt(
						Application.getMainTabbedPane().getSelectedIndex());

		edit_content_panel.getContent_TextPane().copy();

		// Returns keyboard focus to the editor after a menu or toolbar click.
		edit_content_panel.getContent_TextPane().requestFocusInWindow();
 
		updateEditTabState();
		
	}

}
