/*
 * Selects all text in the active editor tab's text pane and refreshes edit state through
 * updateEditTabState, so actions that depend on a selection can see it.
 */
package com.pelvovex.client.manager.action.edit;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 功能:单击"全选"选项
 */
public class SelectAllAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	// constructor
	public SelectAllAction(String name) {
		super(name);
	}

	// constructor
	public SelectAllAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	// constructor
	public SelectAllAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Casts the component at the selected tab index, so an Edit_Content_Panel tab is expected
		// to be in front.
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
				.getMainTabbedPane().getComponentAt(
						Application.getMainTabbedPane().getSelectedIndex());

			// Unlike the other edit actions, this one does not request focus back for the pane
			// afterwards.
			edit_content_panel.getContent_TextPane().selectAll();
			
			updateEditTabState();
	}
}
