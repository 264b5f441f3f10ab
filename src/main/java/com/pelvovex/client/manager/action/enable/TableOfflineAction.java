/*
 * Toggles the selected table between offline and online. The node's isValid state picks both the
 * direction and the confirmation text. The statement comes from a MessageFormat template read from
 * the application properties. On success the statement is logged and the node refreshed; on
 * SQLException the error is shown and logged, and the node may be disconnected.
 */
package com.pelvovex.client.manager.action.enable;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 将表设置为启用离线状态或者恢复.
 */
public class TableOfflineAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	/**
	 * Captured on each run so that refresh and disconnection target the same tree path.
	 */
	private TreePath ObjTreePath;

	public TableOfflineAction(String name) {
		super(name);
	}

	public TableOfflineAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public TableOfflineAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();

		RealTableNode RTNode = (RealTableNode) ObjTreePath
				.getLastPathComponent();

		String infoMsg = "";
		String action = "online";
		// A valid table is taken offline, otherwise it is brought back online; the initial online
		// value is always replaced by one of the branches.
		if (RTNode.isValid()) {
			infoMsg = "您确定将当前表设置为离线吗？表离线后，将不可进行任何操作！";
			action = "offline";
		} else {
			infoMsg = "是否启用当前离线表？启用后，可进行相应表操作！";
			action = "online";
		}

		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				infoMsg, "提示", JOptionPane.YES_NO_OPTION);

		if (confirm == JOptionPane.OK_OPTION) {

			// 执行置表的离线状态，标识符中的双引号需转义
			Object[] parameters = {
					"\"" + String.valueOf(RTNode.getCurrentSchema()).replace("\"", "\"\"") + "\"",
					"\"" + String.valueOf(RTNode.getCurrentTable()).replace("\"", "\"\"") + "\"", action };
			// The template under key action.enable.TableOfflineAction receives the quoted schema
			// at index 0, the quoted table at index 1 and online or offline at index 2; a schema
			// named my"s becomes "my""s". MessageFormat treats single quotes in the template as
			// escapes.
			MessageFormat messageFormat = new MessageFormat(Application
					.getProperties()
					.getProperty("action.enable.TableOfflineAction"));
			String sql = messageFormat.format(parameters);

			try {
				RTNode.getCurrentConn().execute(sql);

				Application.outputExecuteInfo("执行成功", sql);

				// No success dialog here, unlike EnableAction; the refresh alone shows the new
				// state.
				RTNode.refresh(ObjTreePath);

			} catch (SQLException e) {

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

				Application.outputExecuteInfo(e.getMessage(), sql);

				Logger.getRootLogger().error(e.getMessage(), e);

				// A nonzero getConnState() leads to disconnecting the node at the captured path.
				if (RTNode.getCurrentConn().getConnState() != 0) {
					RTNode.disconnection(ObjTreePath);
				}
			}
		}
	}

}
