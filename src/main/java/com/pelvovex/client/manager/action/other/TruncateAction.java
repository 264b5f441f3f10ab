/*
 * Empties the table behind the selected tree node after a Yes/No confirmation. It builds a
 * truncate statement with the schema and table quoted as identifiers, runs it on the node's
 * connection, reports the outcome in the output area and a message box, and refreshes the node. On
 * an SQL failure it reports the error and disconnects the node unless getConnState returns 0.
 */
package com.pelvovex.client.manager.action.other;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class TruncateAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	private TreePath ObjTreePath;

	public TruncateAction(String name) {
		super(name);
	}

	public TruncateAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public TruncateAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ObjTreePath = Application.getMainObjectTree()
				.getSelectionPath();
		// Throws a ClassCastException unless the selected node is a RealTableNode.
		RealTableNode RTNode = (RealTableNode) ObjTreePath
				.getLastPathComponent();
		final int confirm = JOptionPane.showConfirmDialog(
				Application.getMainFrame(), "您确定要清空数据？", "提示",
				JOptionPane.YES_NO_OPTION);
		// No or closing the dialog does nothing.
		if (confirm == JOptionPane.YES_OPTION) {
			// embedded double quotes in identifiers are doubled
			String sql = "truncate table " + "\""
					+ String.valueOf(RTNode.getCurrentSchema()).replace("\"", "\"\"") + "\"" + "." + "\""
					+ String.valueOf(RTNode.getCurrentTable()).replace("\"", "\"\"") + "\"";
			// For schema app and table a"b the statement is truncate table "app"."a""b".
			try {
				RTNode.getCurrentConn().execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"执行成功！", "消息", JOptionPane.INFORMATION_MESSAGE);
				// The refresh runs only on success, after the modal message box is dismissed.
				RTNode.refresh(ObjTreePath);
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(
						Application.getMainFrame(), e1.getMessage(), "错误",
						JOptionPane.ERROR_MESSAGE);
				// The error goes to the output area and the root logger as well as to the dialog.
				Application.outputExecuteInfo(e1.getMessage(), sql);
				Logger.getRootLogger().error(e1.getMessage(),
						e1);
				// A connection state of 0 leaves the node as it is; any other value disconnects it
				// through the same tree path.
				if (RTNode.getCurrentConn().getConnState() == 0) {
					return;
				} else {
					RTNode.disconnection(ObjTreePath);
				}
			}
		}
	}
}
