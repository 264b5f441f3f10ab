/*
 * Redoes one content edit in the active editor tab and carries along the style edits around it.
 * Redo entries named as style changes are redone before and after the single content redo, so one
 * click redoes, for example, a stack of style, content, style in one go. Focus then returns to the
 * text pane and edit state is refreshed.
 */
package com.pelvovex.client.manager.action.edit;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * 功能:单击"重做"选项
 */
public class RedoAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	// constructor
	public RedoAction(String name) {
		super(name);
		// Only this constructor starts the action disabled and binds ctrl Y; the other two leave
		// both to BaseAction.
		setEnabled(false);
		putValue(Action.ACCELERATOR_KEY, KeyStroke
				.getKeyStroke("ctrl Y"));
	}

	// constructor
	public RedoAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	// constructor
	public RedoAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
				.getMainTabbedPane().getComponentAt(
						Application.getMainTabbedPane().getSelectedIndex());

			// 跳过风格变化的编辑，只重做内容修改
			while (edit_content_panel.getUndoManager().getRedoPresentationName()
					.equals("重做 风格变化")) {
				edit_content_panel.getUndoManager().redo();
			}

			// Guards the single content redo, which may be absent once only style edits were left.
			if (edit_content_panel.getUndoManager().canRedo()) {
				edit_content_panel.getUndoManager().redo();
				
			}
			
			// Also redoes style edits that sit just after the content edit, so its styling comes
			// back with it.
			while (edit_content_panel.getUndoManager().getRedoPresentationName()
					.equals("重做 风格变化")) {
				edit_content_panel.getUndoManager().redo();
			}
			
		edit_content_panel.getContent_TextPane().requestFocusInWindow();

		updateEditTabState();
	}
}
