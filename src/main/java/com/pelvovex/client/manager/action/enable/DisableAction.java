/*
 * Disables the database object selected in the main object tree, after the user confirms, by
 * building a statement for that node's type and running it on the node's own connection.
 * actionPerformed stores the selection path and node in fields, then dispatches by instanceof to
 * one private method for each supported type. Each method asks a yes/no question, builds the SQL
 * in the shared sql field and executes it. It then reports the outcome in the output area and a
 * dialog, and either refreshes the node or disconnects it. A selection of any other type does
 * nothing.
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

public class DisableAction extends BaseAction {
    private static final long serialVersionUID = 1L;
    /**
     * Last statement built. It is a field so the catch block can echo the exact text that failed
     * to the output area.
     */
    private String sql;
    /**
     * Selection path captured when the action fires. Every helper passes it to refresh or
     * disconnection, so those calls act on the node that was selected at that moment.
     */
    private TreePath ObjTreePath;
    /**
     * Node captured together with ObjTreePath. Helpers call refresh and disconnection on it, while
     * they read names and the connection from a fresh cast of the selection.
     */
    private BaseNode currentNode;

    public DisableAction(String name) {
        super(name);
    }

    public DisableAction(String name, int memkey, KeyStroke strokeKey, String icon) {
        super(name, memkey, strokeKey, icon);
    }

    public DisableAction(String name, int memkey, KeyStroke strokeKey, String icon, boolean selectKey) {
        super(name, memkey, strokeKey, icon, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        // Requires a current selection whose last component is a BaseNode, because the cast is
        // unchecked. The fields must be set here before any helper runs.
        currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
        // These are independent if statements, not else-if. A node that is an instance of more
        // than one listed type goes through each matching method, in this order.
        if (currentNode instanceof RealTriggerNode) {
            disableRealTriggerNode();
        }
        if (currentNode instanceof RealTable_TriggerNode) {
            disableRealTable_TriggerNode();
        }
        if (currentNode instanceof RealView_TriggerNode) {
            disableRealView_TriggerNode();
        }
        if (currentNode instanceof RealJobNode) {
            disableRealJobNode();
        }
        if (currentNode instanceof RealTable_KeyNode) {
            disableRealTable_KeyNode();
        }
        if (currentNode instanceof RealTable_ConstraintNode) {
            disableRealTable_ConstraintNode();
        }
        if (currentNode instanceof RealBackupPlanNode) {
            disableRealBackupPlanNode();
        }
    }

    private void disableRealTriggerNode() {
        // The confirmation gates everything. A NO answer or a closed dialog leaves the method with
        // no SQL built and no database call.
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要禁用当前触发器？", "提示",
                JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            // The selection is read again and cast to the concrete type to reach its schema,
            // trigger and connection accessors.
            RealTriggerNode RTNode = (RealTriggerNode) Application.getMainObjectTree().getSelectionPath()
                    .getLastPathComponent();
            // Example: schema S and trigger T give "alter trigger " + quoted S + "." + quoted T +
            // " disable". Each name passes through QuotaDatabaseObjectDub separately, so the dot
            // stays outside the quoting.
            sql = "alter trigger "
                    + Application.QuotaDatabaseObjectDub(RTNode.getCurrentSchema())
                    + "."
                    + Application.QuotaDatabaseObjectDub(RTNode.getCurrentTrigger())
                    + " disable";
            try {
                RTNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                JOptionPane.showMessageDialog(Application.getMainFrame(), "当前触发器禁用成功！", "提示",
                        JOptionPane.INFORMATION_MESSAGE);
                // Reached only when execute did not throw, so the tree is reloaded just after a
                // successful disable.
                currentNode.refresh(ObjTreePath);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                // The failed SQL is logged next to the driver message, so the output area shows
                // what was attempted.
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                // After a failure, a nonzero connection state sends the node through
                // disconnection. A zero state leaves the tree untouched and the method simply
                // ends.
                if (RTNode.getCurrentConn().getConnState() != 0) {
                    currentNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void disableRealTable_TriggerNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要禁用当前触发器？", "提示",
                JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealTable_TriggerNode RTTNode = (RealTable_TriggerNode) Application.getMainObjectTree().getSelectionPath()
                    .getLastPathComponent();
            // The statement has the same shape as for a standalone trigger, but the schema comes
            // from getTrigger_SchemaName on the table trigger node.
            sql = "alter trigger "
                    + Application.QuotaDatabaseObjectDub(RTTNode.getTrigger_SchemaName())
                    + "."
                    + Application.QuotaDatabaseObjectDub(RTTNode.getCurrentTrigger())
                    + " disable";
            try {
                RTTNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                JOptionPane.showMessageDialog(Application.getMainFrame(), "当前触发器禁用成功！", "提示",
                        JOptionPane.INFORMATION_MESSAGE);
                currentNode.refresh(ObjTreePath);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RTTNode.getCurrentConn().getConnState() != 0) {
                    currentNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void disableRealView_TriggerNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要禁用当前触发器？", "提示",
                JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealView_TriggerNode RVNode = (RealView_TriggerNode) Application.getMainObjectTree().getSelectionPath()
                    .getLastPathComponent();
            // The schema comes from getTrigger_SchemaName on the view trigger node, and the
            // statement text matches the table trigger case.
            sql = "alter trigger "
                    + Application.QuotaDatabaseObjectDub(RVNode.getTrigger_SchemaName())
                    + "."
                    + Application.QuotaDatabaseObjectDub(RVNode.getCurrentTrigger())
                    + " disable";
            try {
                RVNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                JOptionPane.showMessageDialog(Application.getMainFrame(), "当前触发器禁用成功！", "提示",
                        JOptionPane.INFORMATION_MESSAGE);
                currentNode.refresh(ObjTreePath);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RVNode.getCurrentConn().getConnState() != 0) {
                    currentNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void disableRealJobNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要禁用当前定时作业？", "提示",
                JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            // The job name is the only value in this statement, and it is embedded as a quoted
            // string literal rather than passed through a Quota helper.
            RealJobNode RJNode = (RealJobNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
            // single quotes in the job name are doubled inside the string literal
            sql = "dbms_scheduler.disable('" + String.valueOf(RJNode.getCurrentJob()).replace("'", "''") + "',true);";
            // Example: a job named O'J yields dbms_scheduler.disable('O''J',true); and
            // String.valueOf turns a null name into the literal text null.
            try {
                RJNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                JOptionPane.showMessageDialog(Application.getMainFrame(), "当前定时作业禁用成功！", "提示",
                        JOptionPane.INFORMATION_MESSAGE);
                currentNode.refresh(ObjTreePath);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RJNode.getCurrentConn().getConnState() != 0) {
                    currentNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void disableRealTable_KeyNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要禁用当前主外键约束？", "提示",
                JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealTable_KeyNode RTKNode = (RealTable_KeyNode) Application.getMainObjectTree().getSelectionPath()
                    .getLastPathComponent();
            // Three quoted names form the statement, for example: alter table "S"."T" disable
            // constraint "K", with the schema, table and key each quoted by
            // QuotaDatabaseObjectDub.
            sql = "alter table "
                    + Application.QuotaDatabaseObjectDub(RTKNode.getCurrentSchema())
                    + "."
                    + Application.QuotaDatabaseObjectDub(RTKNode.getCurrentTable())
                    + " disable constraint "
                    + Application.QuotaDatabaseObjectDub(RTKNode.getCurrentKey());
            try {
                RTKNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                JOptionPane.showMessageDialog(Application.getMainFrame(), "当前主外键约束禁用成功！", "提示",
                        JOptionPane.INFORMATION_MESSAGE);
                currentNode.refresh(ObjTreePath);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RTKNode.getCurrentConn().getConnState() != 0) {
                    currentNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void disableRealTable_ConstraintNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要禁用当前约束？", "提示",
                JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealTable_ConstraintNode RTCNode = (RealTable_ConstraintNode) Application.getMainObjectTree()
                    .getSelectionPath()
                    .getLastPathComponent();
            // The statement has the same form as the key case, except that the constraint name
            // comes from getCurrentConstraint.
            sql = "alter table "
                    + Application.QuotaDatabaseObjectDub(RTCNode.getCurrentSchema())
                    + "."
                    + Application.QuotaDatabaseObjectDub(RTCNode.getCurrentTable())
                    + " disable constraint "
                    + Application.QuotaDatabaseObjectDub(RTCNode.getCurrentConstraint());
            try {
                RTCNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                JOptionPane.showMessageDialog(Application.getMainFrame(), "当前约束禁用成功！", "提示",
                        JOptionPane.INFORMATION_MESSAGE);
                currentNode.refresh(ObjTreePath);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RTCNode.getCurrentConn().getConnState() != 0) {
                    currentNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void disableRealBackupPlanNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要禁用当前备份计划？", "提示",
                JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealBackupPlanNode RBPNode = (RealBackupPlanNode) Application.getMainObjectTree().getSelectionPath()
                    .getLastPathComponent();
            // The call is built piece by piece. Appending the boolean adds the text false, giving
            // "dbms_backup.enable_plan(" + QuotaDatabaseObjectSin(plan) + ",false)".
            sql = "dbms_backup.enable_plan";
            sql += "(";
            sql += Application.QuotaDatabaseObjectSin(RBPNode.getCurrentBP());
            sql += ",";
            sql += false;
            sql += ")";
            try {
                RBPNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                // Unlike the other helpers, the success message names the plan it acted on.
                JOptionPane.showMessageDialog(Application.getMainFrame(), "备份计划" + RBPNode.getCurrentBP() + "已禁用成功！",
                        "提示",
                        JOptionPane.INFORMATION_MESSAGE);
                currentNode.refresh(ObjTreePath);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RBPNode.getCurrentConn().getConnState() != 0) {
                    // Disconnection is invoked on RBPNode, the node re-read after the dialog,
                    // rather than on currentNode as in the other helpers.
                    RBPNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }
}
