/*
 * Runs a reindex statement for the index node selected in the main object tree and reports the
 * outcome. actionPerformed stores the selection path and node in fields, then dispatches by node
 * type to one of three helpers. Each helper builds its SQL differently but shares the same
 * execute, output, refresh and error-handling steps. The sql and ObjTreePath fields carry the
 * statement and the path from actionPerformed into the helpers, so a helper must only run after
 * actionPerformed has set them.
 */
package com.pelvovex.client.manager.action.rename;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealIndexNode;
import com.pelvovex.client.manager.node.realnode.RealTable_IndexNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_IndexNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class RebuildIndexAction extends BaseAction {

    private static final long serialVersionUID = 1L;
    /**
     * Holds the last statement built, kept in a field so the catch block reports the same text
     * that was executed.
     */
    private String sql;
    private TreePath ObjTreePath;
    private BaseNode currentNode;

    public RebuildIndexAction(String name) {
        super(name);
    }

    public RebuildIndexAction(String name, int memkey, KeyStroke strokeKey,
            String icon) {
        super(name, memkey, strokeKey, icon);
    }

    public RebuildIndexAction(String name, int memkey, KeyStroke strokeKey,
            String icon, boolean selectKey) {
        super(name, memkey, strokeKey, icon, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Captured once here and reused by every helper for refresh and disconnection.
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        currentNode = (BaseNode) ObjTreePath.getLastPathComponent();

        // 真实实例下的表的索引结点重建索引
        if (currentNode instanceof RealTable_IndexNode) {
            rebuildRealTable_IndexNode();
        }
        // 真实实例下的实例模式下的索引结点重建索引
        if (currentNode instanceof RealIndexNode) {
            rebuildRealIndexNode();
        }
        // 虚拟实例下的表的索引结点重建索引
        if (currentNode instanceof VirtualTable_IndexNode) {
            rebuildVirtualTable_IndexNode();
        }

    }

    // 真实实例下的表的索引结点重建索引
    private void rebuildRealTable_IndexNode() {
        RealTable_IndexNode RINode = (RealTable_IndexNode) Application
                .getMainObjectTree().getSelectionPath().getLastPathComponent();

        // Three-part name with each part passed through QuotaDatabaseObjectDub, so schema s, table
        // t and index i become the quoted form of s.t.i after reindex.
        sql = "reindex "
                + Application.QuotaDatabaseObjectDub(RINode.getCurrentSchema())
                + "."
                + Application.QuotaDatabaseObjectDub(RINode.getCurrentTable())
                + "."
                + Application.QuotaDatabaseObjectDub(RINode.getCurrentIndex());
        try {
            RINode.getCurrentConn().execute(sql);
            Application.outputExecuteInfo("\u6267\u884c\u6210\u529f", sql);
            // On success the node is refreshed through the stored path so the tree reflects the
            // rebuilt index.
            RINode.refresh(ObjTreePath);
        } catch (SQLException e) {
            // 弹出提示框
            JOptionPane.showMessageDialog(Application.getMainFrame(),
                    e.getMessage(), "\u9519\u8bef",
                    JOptionPane.ERROR_MESSAGE);
            // 输出错误信息到控制台
            Application.outputExecuteInfo(e.getMessage(), sql);
            // 输出错误信息文件到log文件中
            Logger.getRootLogger().error(e.getMessage(), e);
            // 连接状态异常时断开结点
            if (RINode.getCurrentConn().getConnState() != 0) {
                // The state check comes after the dialog, output and log steps, so the error is
                // fully reported before the node is disconnected; any state other than 0 triggers
                // it.
                RINode.disconnection(ObjTreePath);
            }
        }
    }

    // 真实实例下的实例模式下的索引结点重建索引
    private void rebuildRealIndexNode() {
        RealIndexNode RINode = (RealIndexNode) Application.getMainObjectTree()
                .getSelectionPath().getLastPathComponent();

        // Dots become commas so either separator splits the stored name, e.g. "s.t.i" and "s,t,i"
        // both give s, t, i; at least three parts are required and any beyond the third are
        // ignored.
        String[] indexString = RINode.getCurrentIndex().replace(".", ",")
                .split(",");
        sql = "reindex "
                + Application.QuotaDatabaseObjectDub(indexString[0])
                + "."
                + Application.QuotaDatabaseObjectDub(indexString[1])
                + "."
                + Application.QuotaDatabaseObjectDub(indexString[2]);

        try {
            RINode.getCurrentConn().execute(sql);
            Application.outputExecuteInfo("\u6267\u884c\u6210\u529f", sql);
            RINode.refresh(ObjTreePath);
        } catch (SQLException e) {
            // 弹出提示框
            JOptionPane.showMessageDialog(Application.getMainFrame(),
                    e.getMessage(), "\u9519\u8bef",
                    JOptionPane.ERROR_MESSAGE);
            // 输出错误信息到控制台
            Application.outputExecuteInfo(e.getMessage(), sql);
            // 输出错误信息文件到log文件中
            Logger.getRootLogger().error(e.getMessage(), e);
            // 连接状态异常时断开结点
            if (RINode.getCurrentConn().getConnState() != 0) {
                RINode.disconnection(ObjTreePath);
            }
        }
    }

    // 虚拟实例下的表的索引结点重建索引
    private void rebuildVirtualTable_IndexNode() {
        VirtualTable_IndexNode RINode = (VirtualTable_IndexNode) Application
                .getMainObjectTree().getSelectionPath().getLastPathComponent();

        // Schema and table are wrapped in plain double quotes here rather than through
        // QuotaDatabaseObjectDub, and fill placeholders {0} and {1} of the template.
        Object[] parameters = new String[] { "\"" + RINode.getCurrentSchema() + "\"",
                "\"" + RINode.getCurrentTable() + "\"" };
        // The statement template is read from the application properties under
        // action.rename.RebuildIndexAction; MessageFormat rules apply, so single quotes in the
        // template mark literal text.
        MessageFormat messageFormat = new MessageFormat(Application
                .getProperties().getProperty(
                        "action.rename.RebuildIndexAction"));
        sql = messageFormat.format(parameters);
        try {
            RINode.getCurrentConn().execute(sql);
            Application.outputExecuteInfo("\u6267\u884c\u6210\u529f", sql);
            RINode.refresh(ObjTreePath);
        } catch (SQLException e) {
            // 弹出提示框
            JOptionPane.showMessageDialog(Application.getMainFrame(),
                    e.getMessage(), "\u9519\u8bef",
                    JOptionPane.ERROR_MESSAGE);
            // 输出错误信息到控制台
            Application.outputExecuteInfo(e.getMessage(), sql);
            // 输出错误信息文件到log文件中
            Logger.getRootLogger().error(e.getMessage(), e);
            // 连接状态异常时断开结点
            if (RINode.getCurrentConn().getConnState() != 0) {
                RINode.disconnection(ObjTreePath);
            }
        }
    }
}
