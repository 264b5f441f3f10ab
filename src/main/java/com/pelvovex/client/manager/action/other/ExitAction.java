/*
 * Closes editor tabs one at a time before ending the process. Each entry of
 * Application.edit_tab_panel whose editing string contains a hyphen has its tab selected, gets a
 * save prompt if its document changed, has its connection closed, and is removed from the list and
 * the tabbed pane while count_editWindow drops by one. Entries without a hyphen are kept.
 * System.exit runs only when the loop finishes without being cancelled.
 */
package com.pelvovex.client.manager.action.other;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ExitAction extends BaseAction  {   
	private static final long serialVersionUID = 1L;
	
	public ExitAction(String name) {  
		super(name);  
	}  
	public ExitAction(String name, int memkey, KeyStroke strokeKey, String icon) {  
		super(name, memkey, strokeKey, icon);  
	}  
	public ExitAction(String name, int memkey, KeyStroke strokeKey, String icon, boolean selectKey) {  
		super(name, memkey, strokeKey, icon, selectKey);  
	}

	@Override
	public void actionPerformed(ActionEvent e){
		// Set when the user cancels a save prompt or the save fails; only this stops the exit.
		boolean cancle_closing = false;
		// count is read once; removals shift later entries down, so index grows only when an entry
		// is kept. With three entries where the first is removed, the next pass reads index 0
		// again.
		int count = Application.edit_tab_panel.size();
		int index = 0;
    	for (int i = 0; i < count; i++) {
			String editing = Application.edit_tab_panel.get(index).getEditing();
			if(editing.indexOf("-") != -1){
				// Selecting the tab shows the user which editor the save prompt refers to.
				Application.getMainTabbedPane().setSelectedIndex(index);
    			if(Application.getMainTabbedPane().getComponentAt(index) instanceof Edit_Content_Panel){  
    				Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(index);
    				if(edit_content_panel.haveDocumentChange()){
        				int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "是否保存对 " + Application.edit_tab_panel.get(index).getTab_Label().getText() + " 的修改？", "提示", JOptionPane.YES_NO_CANCEL_OPTION);  
        				// Cancel or closing the dialog ends the loop without exiting.
        				if(confirm == JOptionPane.YES_OPTION){  
        					SaveTransSQL(index);
        					// A save that leaves the document still marked as changed counts as
        					// failed and stops the exit.
        					if(edit_content_panel.haveDocumentChange()){
        						cancle_closing = true;
        						break;
        					}
        				}else if(confirm != JOptionPane.NO_OPTION){  
        					cancle_closing = true;
        					break; 
        				}
    				}
    				// Reached after Yes or No and when there are no changes; a failure to close is
    				// only logged and does not stop the exit.
    				try {
						edit_content_panel.getCurrentConn().closeConn();
					} catch (SQLException e1) {
						Logger.getRootLogger().error(this.getClass().getName(), e1);
					}
    			}
    			// Both removals use the same index, so edit_tab_panel and the tabbed pane must
    			// hold their entries in the same order.
    			Application.edit_tab_panel.remove(index);
    			Application.getMainTabbedPane().remove(index);
				Application.count_editWindow--;
			}else{
				index++;
			}
		}
		if(!cancle_closing)System.exit(0);
	}
}
