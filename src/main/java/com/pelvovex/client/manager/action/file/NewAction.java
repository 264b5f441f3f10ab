/*
 * Opens an empty query editor tab for the database of the node selected in the main object tree.
 * It climbs from that node to the nearest RealInstanceNode ancestor (or the node itself). It opens
 * a new DBConnection with the same URL and role, adds an Edit_Content_Panel with its
 * Edit_Tab_Panel header at index count_editWindow, selects it and bumps the counter. The editing
 * string it builds is what the close actions test for a hyphen.
 */
package com.pelvovex.client.manager.action.file;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * 新建查询
 */
public class NewAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	public NewAction(String Name) {
		super(Name);
	}
	
	public NewAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}
	
	public NewAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon, boolean selectKey) {
		super(Name, Memmonic, keyStroke, Icon, selectKey);
	}
	
	/* (non-Javadoc)
	 * @see com.pelvovex.client.manager.action.BaseAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Without a selected node nothing happens.
		if(Application.getMainObjectTree().getSelectionPath() != null && Application.getMainObjectTree().getSelectionPath().getLastPathComponent()!= null) {
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			// The database name is read from the originally selected node before the walk replaces
			// currentNode with its ancestors.
			String currentDB = currentNode.getCurrentDBName();
			while(true) {
				if(currentNode instanceof RealInstanceNode) {
					// For a team T1, instance I1 and database D1 this gives "T1 - I1 - D1 - ". The
					// hyphens mark the tab as closable by CloseAllAction and CloseOthersAction.
					String editing = ((RealInstanceNode) currentNode).getInstanceTeam() + " - " + ((RealInstanceNode) currentNode).getName() + " - " + currentDB + " - "; 
					try {
						// Each editor gets its own new connection built from the node's URL and
						// role. The close actions close it without touching the tree node's
						// connection.
						Edit_Content_Panel edit_content_panel = new Edit_Content_Panel(new DBConnection(currentNode.getCurrentConn().getUrl(), currentNode.getCurrentConn().getRole()), null, currentDB, currentDB, 1);
						Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing, null);
						Application.getMainTabbedPane().add(edit_content_panel);
						// count_editWindow is used as the new tab's index, so it must equal the
						// number of tabs that were present before the add.
						Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
						Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
						Application.count_editWindow += 1;
						if(Edit_Content_Panel.dynamicMatchWindow != null) {
							// The shared static dynamicMatchWindow of Edit_Content_Panel is
							// disposed, if any, so it does not stay open over the new editor.
							Edit_Content_Panel.dynamicMatchWindow.dispose();
						}
						edit_content_panel.jTextPane.requestFocusInWindow();
					} catch (ClassNotFoundException e1) {
						Logger.getRootLogger().error(getClass().getName(), e1);
					} catch (SQLException e1) {
						Logger.getRootLogger().error(getClass().getName(), e1);
					}
					// The walk ends at the first instance node, even when the connection failed
					// and only a log entry was written.
					break;
				}
				currentNode = (BaseNode) currentNode.getParent();
			}
		}
	}
}
