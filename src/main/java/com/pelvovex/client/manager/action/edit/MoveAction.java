/*
 * Deletes the selected text of the active editor tab without touching the clipboard, gives the
 * pane focus again and refreshes edit state through updateEditTabState.
 */
package com.pelvovex.client.manager.action.edit;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 功能:删除选中的内容
 */
public class MoveAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	// constructor
	public MoveAction(String name) {
		super(name);
	}

	// constructor
	public MoveAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	// constructor
	public MoveAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Casts the component at the selected tab index, so an Edit_Content_Panel tab is expected
		// to be active.
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
				.getMainTabbedPane().getComponentAt(
						Application.getMainTabbedPane().getSelectedIndex());

		// Replacing the selection with an empty string removes it; with no selection nothing is
		// inserted at the caret.
		edit_content_panel.getContent_TextPane().replaceSelection("");
		
		edit_content_panel.getContent_TextPane().requestFocusInWindow();

		updateEditTabState();
		
	}

}
