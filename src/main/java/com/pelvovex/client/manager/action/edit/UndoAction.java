/*
 * Undoes one content edit in the active editor tab and skips past the style edits above it. Undo
 * entries named as style changes are undone first, then a single content undo runs, and edit state
 * is refreshed. Any exception is caught and printed, so a failed undo leaves the editor as it is.
 */
package com.pelvovex.client.manager.action.edit;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * 功能:单击"撤销"选项
 */
public class UndoAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	// constructor
	public UndoAction(String name) {
		super(name);
		// Only this constructor starts disabled and binds ctrl Z; the other two leave both to
		// BaseAction.
		setEnabled(false);
		putValue(Action.ACCELERATOR_KEY, KeyStroke
				.getKeyStroke("ctrl Z"));
	}

	// constructor
	public UndoAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	// constructor
	public UndoAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Covers the cast and the undo calls alike; any exception is printed and the action ends
		// silently.
		try {
			Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
					.getMainTabbedPane().getComponentAt(
							Application.getMainTabbedPane().getSelectedIndex());

			// 跳过风格变化的编辑，只撤消内容修改
			while (edit_content_panel.getUndoManager()
					.getUndoPresentationName().equals("撤消 风格变化")) {
				// Each style undo is guarded by canUndo, so an empty history raises nothing here.
				if (edit_content_panel.getUndoManager().canUndo()) {
					edit_content_panel.getUndoManager().undo();
				}

			}
			// The one content undo; style edits that lie beneath it in the history stay in place.
			if (edit_content_panel.getUndoManager().canUndo()) {
				edit_content_panel.getUndoManager().undo();
			}

			updateEditTabState();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
