/*
 * Commits the open transaction on the active editor tab's database connection once the user
 * confirms. It then disables the global commit and rollback actions and clears the tab's own
 * commit and rollback flags.
 */
package com.pelvovex.client.manager.action.run;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * 提交事务
 *
 */
public class CommitAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public CommitAction(String name) {
		super(name);
	}

	public CommitAction(String name, int memkey, KeyStroke strokeKey,String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public CommitAction(String name, int memkey, KeyStroke strokeKey,String icon,boolean selectKey) {
		super(name, memkey, strokeKey, icon,selectKey);
	}

	public void actionPerformed(ActionEvent event) {
		try {
			int commit_confirm=JOptionPane.showConfirmDialog(null, "是否提交当前事务操作？", "提示", JOptionPane.YES_NO_OPTION);
			// Choosing No or closing the dialog leaves the connection and every flag untouched.
			if(commit_confirm==JOptionPane.YES_OPTION){
				int selectedIndex=Application.getMainTabbedPane().getSelectedIndex();
				Edit_Content_Panel edit_content_panel=(Edit_Content_Panel) Application.getMainTabbedPane().
				getComponentAt(selectedIndex);
				// If commit throws SQLException, the four lines below are skipped. The actions
				// stay enabled and the error goes only to the root log.
				edit_content_panel.getCurrentConn().getConn().commit();
				Application.getAction("提交").setEnabled(false);
				Application.getAction("回滚").setEnabled(false);
				edit_content_panel.setCanCommit(false);
				edit_content_panel.setCanRollback(false);
			}

		} catch (SQLException e) {
			Logger.getRootLogger().error(getClass().getName(), e);
		}
	}
}
