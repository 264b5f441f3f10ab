/*
 * Enables the database object behind the node selected in the main object tree, after a Yes/No
 * confirmation. actionPerformed stores the selection path and node in fields, then tests the node
 * against seven node classes and calls the matching private helper. Each helper builds one
 * statement into the shared sql field and runs it on the node's connection. On success it reports
 * to the output panel and a dialog, then refreshes the node. On SQLException it shows and logs the
 * error and may disconnect the node. The helpers rely on actionPerformed having set ObjTreePath
 * and currentNode first.
 */
package com.pelvovex.client.manager.action.enable;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealBackupPlanNode;
import com.pelvovex.client.manager.node.realnode.RealJobNode;
import com.pelvovex.client.manager.node.realnode.RealTable_ConstraintNode;
import com.pelvovex.client.manager.node.realnode.RealTable_KeyNode;
import com.pelvovex.client.manager.node.realnode.RealTable_TriggerNode;
import com.pelvovex.client.manager.node.realnode.RealTriggerNode;
import com.pelvovex.client.manager.node.realnode.RealView_TriggerNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class EnableAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the last statement built by a helper and is overwritten on every run; as a field, it
	 * lets the catch block log the exact text that failed.
	 */
	private String sql;
	/**
	 * Selection path captured when the action fires; helpers pass it to refresh or disconnection
	 * so that the same tree position is updated.
	 */
	private TreePath ObjTreePath;
	/**
	 * Node at the end of ObjTreePath, used both for the type dispatch and for the refresh after
	 * success.
	 */
	private BaseNode currentNode;

	public EnableAction(String name) {
		super(name);
	}

	public EnableAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public EnableAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// getSelectionPath returns null when nothing is selected, so this action needs a selected
		// tree node when it fires.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		currentNode = (BaseNode) ObjTreePath.getLastPathComponent();

		// The checks are separate ifs rather than else-if; a node matching none of the seven
		// classes leaves the action doing nothing.
		if (currentNode instanceof RealTriggerNode) {
			enableRealTriggerNode(); // 启用触发器
		}

		if (currentNode instanceof RealTable_TriggerNode) {
			enableRealTable_TriggerNode(); // 启用触发器
		}

		if (currentNode instanceof RealView_TriggerNode) {
			enableRealView_TriggerNode(); // 启用触发器
		}

		if (currentNode instanceof RealJobNode) {
			enableRealJobNode(); // 启用定时作业
		}

		if (currentNode instanceof RealTable_KeyNode) {
			enableRealTable_KeyNode(); // 启用主外键约束
		}

		if (currentNode instanceof RealTable_ConstraintNode) {
			enableRealTable_ConstraintNode(); // 启用约束
		}

		if (currentNode instanceof RealBackupPlanNode) {
			enableRealBackupPlanNode(); // 启用备份计划
		}
	}

	/**
	 * 启用触发器.
	 */
	private void enableRealTriggerNode() {
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要起用当前触发器？", "提示", JOptionPane.YES_NO_OPTION);

		// JOptionPane.OK_OPTION and YES_OPTION share the value 0, so this passes only on Yes;
		// choosing No or closing the dialog skips the statement.
		if (confirm == JOptionPane.OK_OPTION) {

			// Casts the current selection again; the cast holds because actionPerformed only calls
			// this helper when the selected node is a RealTriggerNode.
			RealTriggerNode RTNode = (RealTriggerNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();

			// Builds alter trigger <schema>.<trigger> enable; for schema S and trigger T the text
			// is "alter trigger " + QuotaDatabaseObjectDub(S) + "." + QuotaDatabaseObjectDub(T) +
			// " enable".
			sql = "alter trigger ";
			sql = sql
					+ Application.QuotaDatabaseObjectDub(RTNode
							.getCurrentSchema());
			sql = sql + ".";
			sql = sql
					+ Application.QuotaDatabaseObjectDub(RTNode
							.getCurrentTrigger());
			sql = sql + " enable";

			try {

				// Success runs in this order: execute, write to the output panel, tell the user,
				// then refresh so the tree shows the new state. An exception from execute skips
				// all three later steps.
				RTNode.getCurrentConn().execute(sql);

				Application.outputExecuteInfo("执行成功", sql);

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"当前触发器启用成功！", "提示", JOptionPane.INFORMATION_MESSAGE);

				// currentNode and ObjTreePath come from actionPerformed, so they refer to the same
				// selection that RTNode was cast from.
				currentNode.refresh(ObjTreePath);

			} catch (SQLException e) {

				// On failure the message is shown, written to the output panel beside the failed
				// statement, and logged with its stack trace.
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

				Application.outputExecuteInfo(e.getMessage(), sql);

				Logger.getRootLogger().error(e.getMessage(), e);

				// When getConnState() returns anything other than 0, the node is disconnected at
				// the captured path; with 0 the tree is left as is.
				if (RTNode.getCurrentConn().getConnState() != 0) {
					RTNode.disconnection(ObjTreePath);
				}
			}
		}
	}

	/**
	 * 启用触发器.
	 */
	private void enableRealTable_TriggerNode() {
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要起用当前触发器？", "提示", JOptionPane.YES_NO_OPTION);

		if (confirm == JOptionPane.OK_OPTION) {

			RealTable_TriggerNode RTTNode = (RealTable_TriggerNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();

			// Same statement as the standalone trigger case, except that the schema comes from
			// getTrigger_SchemaName rather than getCurrentSchema.
			sql = "alter trigger ";
			sql = sql
					+ Application.QuotaDatabaseObjectDub(RTTNode
							.getTrigger_SchemaName());
			sql = sql + ".";
			sql = sql
					+ Application.QuotaDatabaseObjectDub(RTTNode
							.getCurrentTrigger());
			sql = sql + " enable";

			try {

				RTTNode.getCurrentConn().execute(sql);

				Application.outputExecuteInfo("执行成功", sql);

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"当前触发器启用成功！", "提示", JOptionPane.INFORMATION_MESSAGE);

				currentNode.refresh(ObjTreePath);

			} catch (SQLException e) {

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

				Application.outputExecuteInfo(e.getMessage(), sql);

				Logger.getRootLogger().error(e.getMessage(), e);

				if (RTTNode.getCurrentConn().getConnState() != 0) {
					RTTNode.disconnection(ObjTreePath);
				}
			}
		}
	}

	/**
	 * 启用触发器.
	 */
	private void enableRealView_TriggerNode() {
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要起用当前触发器？", "提示", JOptionPane.YES_NO_OPTION);

		if (confirm == JOptionPane.OK_OPTION) {

			RealView_TriggerNode RVNode = (RealView_TriggerNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();

			// Also takes the schema from getTrigger_SchemaName; the rest of the flow matches the
			// other trigger helpers.
			sql = "alter trigger ";
			sql = sql
					+ Application.QuotaDatabaseObjectDub(RVNode
							.getTrigger_SchemaName());
			sql = sql + ".";
			sql = sql
					+ Application
							.QuotaDatabaseObjectDub(RVNode.getCurrentTrigger());
			sql = sql + " enable";

			try {

				RVNode.getCurrentConn().execute(sql);

				Application.outputExecuteInfo("执行成功", sql);

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"当前触发器启用成功！", "提示", JOptionPane.INFORMATION_MESSAGE);

				currentNode.refresh(ObjTreePath);

			} catch (SQLException e) {

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

				Application.outputExecuteInfo(e.getMessage(), sql);

				Logger.getRootLogger().error(e.getMessage(), e);

				if (RVNode.getCurrentConn().getConnState() != 0) {
					RVNode.disconnection(ObjTreePath);
				}
			}
		}
	}

	/**
	 * 启用定时作业.
	 */
	private void enableRealJobNode() {
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要起用当前定时作业？", "提示", JOptionPane.YES_NO_OPTION);

		if (confirm == JOptionPane.OK_OPTION) {

			RealJobNode RJNode = (RealJobNode) Application.getMainObjectTree()
					.getSelectionPath().getLastPathComponent();

			// Builds a scheduler call with the job name as a string literal: a job named ab'c
			// gives dbms_scheduler.enable('ab''c');. String.valueOf turns a null name into the
			// text null rather than throwing.
			sql = "dbms_scheduler.enable('";
			// 作业名中的单引号需转义
			sql = sql + String.valueOf(RJNode.getCurrentJob()).replace("'", "''");
			sql = sql + "');";

			try {

				RJNode.getCurrentConn().execute(sql);

				Application.outputExecuteInfo("执行成功", sql);

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"当前定时作业启用成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);

				currentNode.refresh(ObjTreePath);

			} catch (SQLException e) {

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

				Application.outputExecuteInfo(e.getMessage(), sql);

				Logger.getRootLogger().error(e.getMessage(), e);

				if (RJNode.getCurrentConn().getConnState() != 0) {
					RJNode.disconnection(ObjTreePath);
				}
			}
		}
	}

	/**
	 * 启用主外键约束.
	 */
	private void enableRealTable_KeyNode() {
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要起用当前主外键约束？", "提示", JOptionPane.YES_NO_OPTION);

		if (confirm == JOptionPane.OK_OPTION) {

			RealTable_KeyNode RTKNode = (RealTable_KeyNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();

			// Builds alter table <schema>.<table> enable constraint <key>, passing all three names
			// through QuotaDatabaseObjectDub; schema S, table T and key K give alter table
			// Q(S).Q(T) enable constraint Q(K).
			sql = "alter table ";
			sql = sql
					+ Application.QuotaDatabaseObjectDub(RTKNode
							.getCurrentSchema());
			sql = sql + ".";
			sql = sql
					+ Application.QuotaDatabaseObjectDub(RTKNode
							.getCurrentTable());
			sql = sql + " enable constraint ";
			sql = sql
					+ Application.QuotaDatabaseObjectDub(RTKNode
							.getCurrentKey());

			try {

				RTKNode.getCurrentConn().execute(sql);

				Application.outputExecuteInfo("执行成功", sql);

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"当前主外键约束启用成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);

				currentNode.refresh(ObjTreePath);

			} catch (SQLException e) {

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

				Application.outputExecuteInfo(e.getMessage(), sql);

				Logger.getRootLogger().error(e.getMessage(), e);

				if (RTKNode.getCurrentConn().getConnState() != 0) {
					RTKNode.disconnection(ObjTreePath);
				}
			}
		}
	}

	/**
	 * 启用约束.
	 */
	private void enableRealTable_ConstraintNode() {
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要启用当前约束？", "提示", JOptionPane.YES_NO_OPTION);

		if (confirm == JOptionPane.OK_OPTION) {

			RealTable_ConstraintNode RTCNode = (RealTable_ConstraintNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();

			// Same statement shape as the key helper, with the constraint name taken from
			// getCurrentConstraint.
			sql = "alter table ";
			sql = sql
					+ Application.QuotaDatabaseObjectDub(RTCNode
							.getCurrentSchema());
			sql = sql + ".";
			sql = sql
					+ Application.QuotaDatabaseObjectDub(RTCNode
							.getCurrentTable());
			sql = sql + " enable constraint ";
			sql = sql
					+ Application.QuotaDatabaseObjectDub(RTCNode
							.getCurrentConstraint());

			try {

				RTCNode.getCurrentConn().execute(sql);

				Application.outputExecuteInfo("执行成功", sql);

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"当前约束启用成功！", "提示", JOptionPane.INFORMATION_MESSAGE);

				currentNode.refresh(ObjTreePath);

			} catch (SQLException e) {

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

				Application.outputExecuteInfo(e.getMessage(), sql);

				Logger.getRootLogger().error(e.getMessage(), e);

				if (RTCNode.getCurrentConn().getConnState() != 0) {
					RTCNode.disconnection(ObjTreePath);
				}
			}
		}
	}

	/**
	 * 启用备份计划.
	 */
	private void enableRealBackupPlanNode() {
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要启用当前备份计划？", "提示", JOptionPane.YES_NO_OPTION);

		if (confirm == JOptionPane.OK_OPTION) {
			RealBackupPlanNode RBPNode = (RealBackupPlanNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();

			// Builds dbms_backup.enable_plan(<plan>,true). The plan name goes through
			// QuotaDatabaseObjectSin, and concatenating the boolean true appends the literal text
			// true, so plan P gives dbms_backup.enable_plan(QuotaDatabaseObjectSin(P),true).
			sql = "dbms_backup.enable_plan";
			sql = sql + "(";
			sql = sql + Application.QuotaDatabaseObjectSin(RBPNode
					.getCurrentBP());
			sql = sql + ",";
			sql = sql + true;
			sql = sql + ")";

			try {

				RBPNode.getCurrentConn().execute(sql);

				Application.outputExecuteInfo("执行成功", sql);

				// Unlike the other helpers, the success message names the plan, using the raw
				// getCurrentBP value rather than its quoted form.
				JOptionPane.showMessageDialog(
						Application.getMainFrame(),
						"备份计划" + RBPNode.getCurrentBP() + "已启用成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);

				currentNode.refresh(ObjTreePath);

			} catch (SQLException e) {

				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

				Application.outputExecuteInfo(e.getMessage(), sql);

				Logger.getRootLogger().error(e.getMessage(), e);

				if (RBPNode.getCurrentConn().getConnState() != 0) {
					RBPNode.disconnection(ObjTreePath);
				}
			}
		}
	}
}
