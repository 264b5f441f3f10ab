/*
 * Opens a chosen .sql file in a new editor tab tied to the database of the selected tree node. The
 * file chooser runs first. Then, as in NewAction, the action climbs to the nearest
 * RealInstanceNode, opens a new DBConnection with that node's URL and role, and adds an
 * Edit_Content_Panel with its tab header at index count_editWindow before selecting it and bumping
 * the counter. The file's path is handed to both the content panel and the tab header.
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

import javax.swing.JFileChooser;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

/**
 * 打开sql脚本文件
 */
public class OpenAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	public OpenAction(String Name) {
		super(Name);
	}
	
	public OpenAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon) {
		super(Name, Memmonic, keyStroke, Icon);
	}
	
	public OpenAction(String Name, int Memmonic, KeyStroke keyStroke, String Icon, boolean selectKey) {
		super(Name, Memmonic, keyStroke, Icon, selectKey);
	}
	
	/* (non-Javadoc)
	 * @see com.pelvovex.client.manager.action.BaseAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter("SQL脚本文件 (*.sql)", "sql");
		// The filter only narrows what the chooser lists. A file with another extension can still
		// be typed in and opened.
		chooser.setFileFilter(filter);
		int returnVal = chooser.showOpenDialog(Application.getMainFrame());
		// The chooser is shown before the selection is checked. If nothing is selected in the
		// tree, an approved file is silently not opened.
		if(returnVal == JFileChooser.APPROVE_OPTION && Application.getMainObjectTree().getSelectionPath() != null) {
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			String currentDB = currentNode.getCurrentDBName();
			while(true) {
				if(currentNode instanceof RealInstanceNode) {
					// The same " - " separated string as NewAction, such as "T1 - I1 - D1 - ", so
					// the close actions treat this tab as closable.
					String editing = ((RealInstanceNode) currentNode).getInstanceTeam() + " - " + ((RealInstanceNode) currentNode).getName() + " - " + currentDB + " - ";
					try {
						Edit_Content_Panel edit_content_panel = new Edit_Content_Panel(new DBConnection(currentNode.getCurrentConn().getUrl(), currentNode.getCurrentConn().getRole()), chooser.getSelectedFile().getPath(), currentDB, currentDB, 1);
						Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing, chooser.getSelectedFile().getPath());
						Application.getMainTabbedPane().add(edit_content_panel);
						// count_editWindow must equal the tab count before the add, so that this
						// index is the tab just appended.
						Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
						Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
						Application.count_editWindow += 1;
					} catch (ClassNotFoundException e1) {
						Logger.getRootLogger().error(getClass().getName(), e1);
					} catch (SQLException e1) {
						Logger.getRootLogger().error(getClass().getName(), e1);
					} 
					// The walk ends at the first instance node, whether the panel was created or
					// the failure was only logged.
					break;
				}
				currentNode = (BaseNode) currentNode.getParent();
			}
		}
	}
}
