/*
 * Closes every editor tab except the selected one. It first reads the selected tab's label by
 * matching tab ids in Application.edit_tab_panel. It then walks the tabs with the same
 * shifting-index loop as CloseAllAction. Each hyphen-marked tab whose label differs is prompted
 * for saving, has its content tabs cleared and connection closed, and is removed from the list and
 * the tabbed pane. Each removal lowers count_editWindow.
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
 * 关闭其他
 */
public class CloseOthersAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	
	public CloseOthersAction(String Name) {
		super(Name);
	}
	
	public CloseOthersAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}
	
	public CloseOthersAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon, boolean selectKey) {
		super(Name, Memmonic, keyStroke, Icon, selectKey);
	}
	
	/* (non-Javadoc)
	 * @see com.pelvovex.client.manager.action.BaseAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		int current_tab_id = 0;
		// Stays empty when there are no edit tabs, and the loop below then does nothing because
		// COUNT is zero.
		String edit_tab_panel_label = "";
		if(Application.edit_tab_panel.size() > 0) {
			current_tab_id = Application.edit_tab_panel.get(Application.getMainTabbedPane().getSelectedIndex()).getTab_Id();
			for(int i = 0 ; i < Application.edit_tab_panel.size() ; i++) {
				if(current_tab_id == Application.edit_tab_panel.get(i).getTab_Id()) {
					edit_tab_panel_label = Application.edit_tab_panel.get(i).getTab_Label().getText();
				}
			}
		}
		int COUNT = Application.edit_tab_panel.size();
		// removed tabs shift the rest left, so index only advances past kept tabs
		int index = 0;
		for(int i = 0; i < COUNT; i++) {
			String Editing = Application.edit_tab_panel.get(index).getEditing();
			if(Editing.indexOf("-")!=-1) {
				// Kept tabs are recognised by label text, not id, so any other tab whose label
				// text equals the selected one's is kept too. Example with three hyphen-marked
				// tabs [A, B (selected), C]: i=0 closes A and the list becomes [B, C]; i=1 sees B
				// at index 0 and keeps it, so index becomes 1; i=2 closes C.
				if(!Application.edit_tab_panel.get(index).getTab_Label().getText().equals(edit_tab_panel_label)) {
					Application.getMainTabbedPane().setSelectedIndex(index);
					if(Application.getMainTabbedPane().getComponentAt(index) instanceof Edit_Content_Panel) {
						Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(index);
						if(edit_content_panel.haveDocumentChange()) {
							int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "是否保存对 " +Application.edit_tab_panel.get(index).getTab_Label().getText() + " 的修改？","提示",JOptionPane.YES_NO_CANCEL_OPTION);
							// Yes saves and ends the loop if changes remain. No closes without
							// saving. Cancel ends the loop with the remaining tabs untouched.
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
					// The entry and the tab leave at the same index, keeping the list parallel to
					// the tabbed pane and the counter equal to the tab count.
					Application.edit_tab_panel.remove(index);
					Application.getMainTabbedPane().remove(index);
					Application.count_editWindow -= 1;
				} else {
					index++;
				}
			} else {
				index++;
			}
		}
	}
}
