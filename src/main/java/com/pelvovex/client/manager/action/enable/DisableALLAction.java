/*
 * Disables database objects for the node selected in the main object tree, choosing one of seven
 * routines by the node's type. Each routine asks for confirmation and fills a listing-query
 * template read from Application.getProperties() through MessageFormat, with schema and object
 * names as SQL string literals. It runs that query on the node's connection, then formats and
 * executes one disable statement per returned row, with row values as double-quoted identifiers,
 * and logs each statement through Application.outputExecuteInfo. On success it shows a message and
 * refreshes the node. On SQLException it reports and logs the error, and disconnects the node when
 * the connection state is non-zero. actionPerformed must run first, because it sets the shared
 * fields that every routine reads.
 */
package com.pelvovex.client.manager.action.enable;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualJobNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_ConstraintNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_KeyNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_TriggerNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTriggerNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualView_TriggerNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class DisableALLAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public DisableALLAction(String name) {
		super(name);
	}

	public DisableALLAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public DisableALLAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	/**
	 * Holds the statement most recently built, so the catch blocks can report it alongside the
	 * error; disableVirtualTable_ConstraintNode declares a local of the same name that shadows
	 * this field.
	 */
	private String sql;
	/**
	 * Selection path captured by actionPerformed; the routines pass it to refresh and
	 * disconnection.
	 */
	private TreePath ObjTreePath;
	private BaseNode currentNode;

	/**
	 * These are separate if tests, not else-if, so a node that is an instance of more than one of
	 * these types would have each matching routine run in turn.
	 */
	public void actionPerformed(ActionEvent e) {
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		currentNode = (BaseNode) ObjTreePath.getLastPathComponent();
		if (currentNode instanceof VirtualTriggerNode) {
			disableVirtualTriggerNode();
		}
		if (currentNode instanceof VirtualTable_TriggerNode) {
			disableVirtualTable_TriggerNode();
		}
		if (currentNode instanceof VirtualView_TriggerNode) {
			disableVirtualView_TriggerNode();
		}
		if (currentNode instanceof VirtualJobNode) {
			disableVirtualJobNode();
		}
		if (currentNode instanceof VirtualTable_ConstraintNode) {
			disableVirtualTable_ConstraintNode();
		}
		if (currentNode instanceof VirtualTable_KeyNode) {
			disableVirtualTable_KeyNode();
		}
		if (currentNode instanceof RealTableNode) {
			disableRealTableNode();
		}
	}

	/**
	 * 禁用当前模式下的所有触发器
	 */
	private void disableVirtualTriggerNode() {
		// Any answer other than YES, including closing the dialog (CLOSED_OPTION), leaves the
		// routine without touching the database.
		final int confirm = JOptionPane.showConfirmDialog(
				Application.getMainFrame(),
				"您确定要禁用当前模式下的所有触发器？", "提示",
				JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			final VirtualTriggerNode VTNode = (VirtualTriggerNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			// The schema name goes in as a single-quoted literal with inner quotes doubled, e.g.
			// O'Brien becomes 'O''Brien'.
			Object[] parameters = { quoteLiteral(VTNode.getCurrentSchema()) };
			// In a MessageFormat pattern a single quote is an escape character, so literal quotes
			// in the property template itself must be doubled there; quotes inside the arguments
			// pass through unchanged.
			MessageFormat messageFormat = new MessageFormat(Application
					.getProperties()
					.getProperty("action.enable.DisableALLAction.disableVirtualTriggerNode.AllTrigger"));
			final String trigger_sql = messageFormat.format(parameters);
			try {
				VTNode.getCurrentConn().query(trigger_sql);
				while (VTNode.getCurrentConn().getRs().next()) {
					// Columns 1 and 2 of each listed row become {0} and {1} of the disable
					// template as quoted identifiers, e.g. a"b becomes "a""b".
					parameters = new String[] {
							quoteIdent(VTNode.getCurrentConn().getRs().getString(1)),
							quoteIdent(VTNode.getCurrentConn().getRs().getString(2)) };
					messageFormat = new MessageFormat(Application
							.getProperties()
							.getProperty("action.enable.DisableALLAction.disableVirtualTriggerNode.disableTrigger"));
					// sql is assigned before execute, so if this statement fails the catch block
					// reports exactly the statement that failed.
					sql = messageFormat.format(parameters);
					VTNode.getCurrentConn().execute(sql);
					// The loop stops at the first failing statement; statements already executed
					// in earlier iterations are not re-run or reverted here.
					Application.outputExecuteInfo("执行成功", sql);
				}
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"禁用当前模式下的所有触发器成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				// The refresh happens only when every listed trigger was disabled without an
				// exception.
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				// A non-zero connection state leads to disconnecting the node; the return then
				// ends the routine.
				if (VTNode.getCurrentConn().getConnState() != 0) {
					VTNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}

	/**
	 * 禁用所有依赖表的触发器
	 */
	private void disableVirtualTable_TriggerNode() {
		final int confirm = JOptionPane.showConfirmDialog(
				Application.getMainFrame(),
				"您确定要禁用依赖当前表的所有触发器？", "提示",
				JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			final VirtualTable_TriggerNode VTTNode = (VirtualTable_TriggerNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			// Two literals: {0} is the schema and {1} the table whose dependent triggers are
			// listed.
			Object[] parameters = { quoteLiteral(VTTNode.getCurrentSchema()),
					quoteLiteral(VTTNode.getCurrentTable()) };
			MessageFormat messageFormat = new MessageFormat(
					Application.getProperties()
							.getProperty(
									"action.enable.DisableALLAction.disableVirtualTable_TriggerNode.AllTrigger"));
			final String trigger_sql = messageFormat.format(parameters);
			try {
				VTTNode.getCurrentConn().query(trigger_sql);
				while (VTTNode.getCurrentConn().getRs().next()) {
					parameters = new String[] {
							quoteIdent(VTTNode.getCurrentConn().getRs().getString(1)),
							quoteIdent(VTTNode.getCurrentConn().getRs().getString(2)) };
					messageFormat = new MessageFormat(
							Application.getProperties()
									.getProperty(
											"action.enable.DisableALLAction.disableVirtualTable_TriggerNode.disableTrigger"));
					sql = messageFormat.format(parameters);
					VTTNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"禁用依赖当前表的所有触发器成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (VTTNode.getCurrentConn().getConnState() != 0) {
					VTTNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}

	/**
	 * 禁用所依赖当前视图的所有触发器
	 */
	private void disableVirtualView_TriggerNode() {
		final int confirm = JOptionPane.showConfirmDialog(
				Application.getMainFrame(),
				"您确定要禁用依赖当前视图的所有触发器？", "提示",
				JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			final VirtualView_TriggerNode VVTNode = (VirtualView_TriggerNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			// {1} here is the current view name, not a table name.
			Object[] parameters = { quoteLiteral(VVTNode.getCurrentSchema()),
					quoteLiteral(VVTNode.getCurrentView()) };
			MessageFormat messageFormat = new MessageFormat(
					Application.getProperties()
							.getProperty(
									"action.enable.DisableALLAction.disableVirtualView_TriggerNode.AllTrigger"));
			final String trigger_sql = messageFormat.format(parameters);
			try {
				VVTNode.getCurrentConn().query(trigger_sql);
				while (VVTNode.getCurrentConn().getRs().next()) {
					parameters = new String[] {
							quoteIdent(VVTNode.getCurrentConn().getRs().getString(1)),
							quoteIdent(VVTNode.getCurrentConn().getRs().getString(2)) };
					messageFormat = new MessageFormat(
							Application.getProperties()
									.getProperty(
											"action.enable.DisableALLAction.disableVirtualView_TriggerNode.disableTrigger"));
					sql = messageFormat.format(parameters);
					VVTNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"禁用依赖当前视图的所有触发器成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (VVTNode.getCurrentConn().getConnState() != 0) {
					VVTNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}

	/**
	 * 禁用所有定时作业
	 */
	private void disableVirtualJobNode() {
		final int confirm = JOptionPane.showConfirmDialog(
				Application.getMainFrame(), "您确定要禁用所有定时作业？", "提示",
				JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			final VirtualJobNode VJNode = (VirtualJobNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			// The job listing query is taken from the properties as it is, with no arguments, so
			// it is not passed through MessageFormat.
			final String trigger_sql = Application.getProperties()
					.getProperty(
							"action.enable.DisableALLAction.disableVirtualJobNode.AllJob");
			try {
				VJNode.getCurrentConn().query(trigger_sql);
				while (VJNode.getCurrentConn().getRs().next()) {
					// Column 1 of each job row goes into the disable template as a single-quoted
					// literal, not as an identifier.
					Object[] parameters = { quoteLiteral(
							VJNode.getCurrentConn().getRs().getString(1)) };
					MessageFormat messageFormat = new MessageFormat(
							Application.getProperties()
									.getProperty(
											"action.enable.DisableALLAction.disableVirtualJobNode.disableJob"));
					sql = messageFormat.format(parameters);
					VJNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"禁用所有定时作业成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (VJNode.getCurrentConn().getConnState() != 0) {
					VJNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}

	/**
	 * 禁用当前表的所有主外键约束
	 */
	private void disableVirtualTable_KeyNode() {
		final int confirm = JOptionPane.showConfirmDialog(
				Application.getMainFrame(),
				"您确定要禁用当前表的所有主外键约束？", "提示",
				JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			final VirtualTable_KeyNode VTKNode = (VirtualTable_KeyNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			Object[] parameters = { quoteLiteral(VTKNode.getCurrentSchema()),
					quoteLiteral(VTKNode.getCurrentTable()) };
			MessageFormat messageFormat = new MessageFormat(
					Application.getProperties()
							.getProperty(
									"action.enable.DisableALLAction.disableVirtualTable_KeyNode.AllKey"));
			final String trigger_sql = messageFormat.format(parameters);
			try {
				VTKNode.getCurrentConn().query(trigger_sql);
				while (VTKNode.getCurrentConn().getRs().next()) {
					// Each key row supplies three identifiers, from columns 1 to 3, for {0} to {2}
					// of the disable template.
					parameters = new String[] {
							quoteIdent(VTKNode.getCurrentConn().getRs().getString(1)),
							quoteIdent(VTKNode.getCurrentConn().getRs().getString(2)),
							quoteIdent(VTKNode.getCurrentConn().getRs().getString(3)) };
					messageFormat = new MessageFormat(
							Application.getProperties()
									.getProperty(
											"action.enable.DisableALLAction.disableVirtualTable_KeyNode.disableKey"));
					sql = messageFormat.format(parameters);
					VTKNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"禁用当前表的所有主外键约束成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (VTKNode.getCurrentConn().getConnState() != 0) {
					VTKNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}

	/**
	 * 禁用当前表的所有非主外键约束
	 */
	private void disableVirtualTable_ConstraintNode() {
		final int confirm = JOptionPane.showConfirmDialog(
				Application.getMainFrame(),
				"您确定要禁用当前表的所有非主外键约束？", "提示",
				JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			final VirtualTable_ConstraintNode VTCNode = (VirtualTable_ConstraintNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			Object[] parameters = { quoteLiteral(VTCNode.getCurrentSchema()),
					quoteLiteral(VTCNode.getCurrentTable()) };
			MessageFormat messageFormat = new MessageFormat(
					Application.getProperties()
							.getProperty(
									"action.enable.DisableALLAction.disableVirtualTable_ConstraintNode.AllConstraint"));
			// This local sql first holds the listing query, so if that query fails the catch block
			// reports the query itself; after that it holds each disable statement in turn.
			String sql = messageFormat.format(parameters);
			try {
				VTCNode.getCurrentConn().query(sql);
				while (VTCNode.getCurrentConn().getRs().next()) {
					// As with keys, three identifiers per row, from columns 1 to 3.
					parameters = new String[] {
							quoteIdent(VTCNode.getCurrentConn().getRs().getString(1)),
							quoteIdent(VTCNode.getCurrentConn().getRs().getString(2)),
							quoteIdent(VTCNode.getCurrentConn().getRs().getString(3)) };
					messageFormat = new MessageFormat(
							Application.getProperties()
									.getProperty(
											"action.enable.DisableALLAction.disableVirtualTable_ConstraintNode.disableConstraint"));
					sql = messageFormat.format(parameters);
					VTCNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"禁用当前表的所有非主外键约束成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				currentNode.refresh(ObjTreePath);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (VTCNode.getCurrentConn().getConnState() != 0) {
					VTCNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}

	/**
	 * 禁用当前表的DML操作、约束和触发器
	 */
	private void disableRealTableNode() {
		final int confirm = JOptionPane.showConfirmDialog(
				Application.getMainFrame(),
				"您确定要禁用当前表的所有DML操作、约束和触发器？", "提示",
				JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			// Set once at least one constraint name has been appended, so that no
			// disable-constraint statement is issued for a table without constraints.
			boolean have_constraint = false;
			final RealTableNode RTNode = (RealTableNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			// Three phases run in order: disable DML on the table, one combined constraint
			// disable, then one statement per trigger; an exception in any phase skips all later
			// phases.
			try {
				// The template quotes both names; embedded double quotes are doubled here.
				Object[] parameters = new String[] {RTNode.getCurrentSchema().replace("\"", "\"\""),
						RTNode.getCurrentTable().replace("\"", "\"\"")};
				// Unlike the other templates, this one receives raw names that were only
				// quote-doubled, because the template adds the surrounding double quotes itself.
				MessageFormat messageFormat = new MessageFormat(
						Application.getProperties()
								.getProperty(
										"action.enable.DisableALLAction.disableRealTableNode.disableTableDML"));
				sql = messageFormat.format(parameters);
				RTNode.getCurrentConn().execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
				parameters = new String[] {
						quoteLiteral(RTNode.getCurrentSchema()),
						quoteLiteral(RTNode.getCurrentTable()) };
				messageFormat = new MessageFormat(
						Application.getProperties()
								.getProperty(
										"action.enable.DisableALLAction.disableRealTableNode.AllConstraint"));
				final String constraint_sql = messageFormat.format(parameters);
				RTNode.getCurrentConn().query(constraint_sql);
				// All constraint names are collected into one statement, e.g. rows PK1 and FK2
				// give alter table "S"."T" disable constraint  "PK1","FK2", once the trailing
				// comma is removed.
				sql = "alter table "
						+ quoteIdent(RTNode.getCurrentSchema())
						+ "."
						+ quoteIdent(RTNode.getCurrentTable())
						+ " disable constraint  ";
				while (RTNode.getCurrentConn().getRs().next()) {
					sql += quoteIdent(RTNode.getCurrentConn().getRs().getString(1));
					sql += ",";
					have_constraint = true;
				}
				if (have_constraint) {
					// After at least one append the text always ends with a comma, and cutting at
					// lastIndexOf removes only that final separator.
					if (sql.contains(",")) {
						sql = sql.substring(0, sql.lastIndexOf(","));
					}
					RTNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}
				parameters = new String[] {
						quoteLiteral(RTNode.getCurrentSchema()),
						quoteLiteral(RTNode.getCurrentTable()) };
				messageFormat = new MessageFormat(
						Application.getProperties()
								.getProperty(
										"action.enable.DisableALLAction.disableRealTableNode.AllTrigger"));
				final String trigger_sql = messageFormat.format(parameters);
				// The trigger list is taken after the constraint statement has run, so a
				// constraint failure stops before any trigger is touched.
				RTNode.getCurrentConn().query(trigger_sql);
				while (RTNode.getCurrentConn().getRs().next()) {
					// Columns 1 and 2 of each trigger row are joined with a dot into a qualified,
					// quoted trigger name.
					sql = "alter trigger "
							+ quoteIdent(RTNode.getCurrentConn().getRs().getString(1))
							+ "."
							+ quoteIdent(RTNode.getCurrentConn().getRs().getString(2))
							+ " disable";
					RTNode.getCurrentConn().execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}
				// Here the refresh comes before the success message, unlike in the other routines.
				currentNode.refresh(ObjTreePath);
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"禁用当前表的所有DML操作、约束和触发器成功！", "提示",
						JOptionPane.INFORMATION_MESSAGE);
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (RTNode.getCurrentConn().getConnState() != 0) {
					RTNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}

	/**
	 * Wraps a value in single quotes and doubles the quotes inside it; String.valueOf turns null
	 * into the text null, giving 'null'.
	 */
	private static String quoteLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * Wraps a name in double quotes and doubles the double quotes inside it, e.g. x"y becomes
	 * "x""y"; a null name becomes "null".
	 */
	private static String quoteIdent(String name) {
		return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}
}
