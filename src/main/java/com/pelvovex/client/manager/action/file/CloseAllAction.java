/*
 * Closes every editor tab whose editing string contains a hyphen. Before each close it selects the
 * tab and, if the tab has unsaved changes, asks whether to save. The walk runs over
 * Application.edit_tab_panel and the main tabbed pane in parallel and lowers count_editWindow for
 * each tab removed. A cancel stops the whole walk.
 */
package com.pelvovex.client.manager.action.file;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * 关闭所有
 */
public class CloseAllAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	public CloseAllAction(String Name) {
		super(Name);
	}
	
	public CloseAllAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}
	
	public CloseAllAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon, boolean selectKey) {
		super(Name, Memmonic, keyStroke, Icon, selectKey);
	}
	
	/* (non-Javadoc)
	 * @see com.pelvovex.client.manager.action.BaseAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// COUNT is fixed before the loop so each original tab is visited exactly once, even though
		// removals shrink the list.
		int COUNT = Application.edit_tab_panel.size();
		// removed tabs shift the rest left, so index only advances past kept tabs
		int index = 0;
		for(int i = 0; i < COUNT; i++) {
			String Editing = Application.edit_tab_panel.get(index).getEditing();
			// NewAction and OpenAction build the editing string with " - " separators, so their
			// tabs are closed. Any tab without a hyphen is kept, and index steps past it.
			if(Editing.indexOf("-")!=-1) {
				// The tab is brought forward before any prompt, so the dialog refers to the
				// visible document.
				Application.getMainTabbedPane().setSelectedIndex(index);
				if(Application.getMainTabbedPane().getComponentAt(index) instanceof Edit_Content_Panel) {
					Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(index);
					if(edit_content_panel.haveDocumentChange()) {
						int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "是否保存对 " + Application.edit_tab_panel.get(index).getTab_Label().getText() + " 的修改？","提示",JOptionPane.YES_NO_CANCEL_OPTION);
						// Yes saves and ends the whole loop if changes remain. No closes without
						// saving. Cancel ends the loop, leaving this tab and every later one open.
						if(confirm == JOptionPane.YES_OPTION) {
							SaveTransSQL(index);
							if(edit_content_panel.haveDocumentChange()) {
								break;
							}
						} else if(confirm == JOptionPane.NO_OPTION) {
							
						} else {
							break;
						}
					}
					try {
						edit_content_panel.getContent_TabbedPane().removeAll();
						edit_content_panel.getContent_TabbedPane().invalidate();
						edit_content_panel.getCurrentConn().closeConn();
					} catch (SQLException e1) {
						Logger.getRootLogger().error(getClass().getName(), e1);
					}
				}
				// Removing at index shifts the next tab into this slot, which is why index is not
				// advanced here.
				Application.edit_tab_panel.remove(index);
				Application.getMainTabbedPane().remove(index);
				Application.count_editWindow -= 1;
			} else {
				index++;
			}
		}
	}
}
