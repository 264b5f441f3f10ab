/*
 * Closes the selected editor tab. It first finds the selected tab's entry in
 * Application.edit_tab_panel by tab id. It then asks whether to save unsaved changes. After that
 * it clears the panel's content tabs and closes its own database connection, and removes the tab.
 * The edit_tab_panel list, the main tabbed pane and Application.count_editWindow are shared state
 * that this action changes together.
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
 * 关闭当前文件
 */
public class CloseAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	public CloseAction(String Name) {
		super(Name);
	}
	
	public CloseAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}
	
	public CloseAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon, boolean selectKey) {
		super(Name, Memmonic, keyStroke, Icon, selectKey);
	}
	
	/* (non-Javadoc)
	 * @see com.pelvovex.client.manager.action.BaseAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		int current_tab_id = 0;
		if(Application.edit_tab_panel.size() > 0) {
			// Matching is by tab id, not by position. The index i whose entry carries the selected
			// tab's id is where removal happens. The selected index must be valid in
			// edit_tab_panel, so the list has to stay parallel to the tabbed pane.
			current_tab_id = Application.edit_tab_panel.get(Application.getMainTabbedPane().getSelectedIndex()).getTab_Id();
			for(int i = 0 ; i < Application.edit_tab_panel.size() ; i++) {
				if(current_tab_id == Application.edit_tab_panel.get(i).getTab_Id()) {
					// A tab labelled 基本信息 is not removed here. Its menu check box is only
					// unchecked and the loop stops.
					if(Application.edit_tab_panel.get(i).getTab_Label().getText().equals("基本信息")) {
						Application.getMainFrame().jCheckBoxMenuItem_BasicInfor.setSelected(false);
						break;
					}
					int selectedIndex = Application.getMainTabbedPane().getSelectedIndex();
					if(Application.getMainTabbedPane().getComponentAt(selectedIndex) instanceof Edit_Content_Panel) {
						Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(selectedIndex);
						if(edit_content_panel.haveDocumentChange()) {
							int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "是否保存对 " + Application.edit_tab_panel.get(selectedIndex).getTab_Label().getText() + " 的修改？","提示",JOptionPane.YES_NO_CANCEL_OPTION);
							// Yes calls SaveTransSQL and stops without closing if the panel still
							// reports changes afterwards. No falls through and closes without
							// saving. Cancel or dismissing the dialog stops with the tab left
							// open.
							if(confirm == JOptionPane.YES_OPTION) {
								SaveTransSQL(selectedIndex);
								if(edit_content_panel.haveDocumentChange()) {
									break;
								}
							} else if(confirm == JOptionPane.NO_OPTION) {
								
							} else {
								break;
							}
						}
					}
					if(Application.getMainTabbedPane().getComponentAt(i) instanceof Edit_Content_Panel) {
						try {
							Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(i);
							edit_content_panel.getContent_TabbedPane().removeAll();
							edit_content_panel.getContent_TabbedPane().invalidate();
							// The panel's own DBConnection is closed after its content tabs are
							// emptied. An SQLException is only logged, so the tab is still
							// removed.
							edit_content_panel.getCurrentConn().closeConn();
						} catch (SQLException e1) {
							Logger.getRootLogger().error(getClass().getName(), e1);
						}
					}
					// The list entry and the tab are removed at the same index i, and the counter
					// drops by one. This keeps all three in step, which matters because NewAction
					// and OpenAction use count_editWindow as the index of the next new tab.
					Application.edit_tab_panel.remove(i);
					Application.getMainTabbedPane().remove(i);
					Application.count_editWindow -= 1;
					break;
				}
			}
		}
	}
}
