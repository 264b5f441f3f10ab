/*
 * Deletes the object selected in the main object tree. actionPerformed stores the selected path
 * and node in fields and hands off to one handler per node type. Most handlers ask for
 * confirmation, build one drop statement on the node's connection, echo it to the output pane,
 * close the selected editor tab if it holds the matching panel type, and refresh the tree at the
 * parent. Tables, columns, views, packages, procedures and functions first go through checkDepend,
 * which runs two property-file SQL templates and opens a dependency dialog instead of dropping
 * when a dependent row is found. Instance groups and instances are removed from the XML stores
 * rather than the database. A failed statement is shown, written to output and logged, and a
 * connection whose state is not 0 is then disconnected through the node.
 */
package com.pelvovex.client.manager.action.delete;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.other.PackageDependClewDialog;
import com.pelvovex.client.manager.gui.dialog.other.PorFDependClewDialog;
import com.pelvovex.client.manager.gui.dialog.other.TableDependClewDialog;
import com.pelvovex.client.manager.gui.dialog.other.ViewDependClewDialog;
import com.pelvovex.client.manager.gui.panel.realpanel.RealBackupPlanPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealClusterPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealDBLinkPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealFunctionPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealIndexPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealJobPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealPackageBodyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealPackageHeadPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealProcedurePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealRolePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSequencePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSyncPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSynonymPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTablePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTableSpacePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_CheckPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_ColumnPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_ForeignKeyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_IndexPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_PrimaryKeyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_TriggerPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTriggerPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUDTBodyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUDTHeadPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUserPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealViewPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealView_TriggerPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealBackupPlanNode;
import com.pelvovex.client.manager.node.realnode.RealClusterNode;
import com.pelvovex.client.manager.node.realnode.RealDBLinkNode;
import com.pelvovex.client.manager.node.realnode.RealFunctionNode;
import com.pelvovex.client.manager.node.realnode.RealIndexNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.realnode.RealJobNode;
import com.pelvovex.client.manager.node.realnode.RealPackageBodyNode;
import com.pelvovex.client.manager.node.realnode.RealPackageHeadNode;
import com.pelvovex.client.manager.node.realnode.RealProcedureNode;
import com.pelvovex.client.manager.node.realnode.RealRoleNode;
import com.pelvovex.client.manager.node.realnode.RealSchemaNode;
import com.pelvovex.client.manager.node.realnode.RealSequenceNode;
import com.pelvovex.client.manager.node.realnode.RealSyncNode;
import com.pelvovex.client.manager.node.realnode.RealSynonymNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.node.realnode.RealTableSpaceNode;
import com.pelvovex.client.manager.node.realnode.RealTable_ColumnNode;
import com.pelvovex.client.manager.node.realnode.RealTable_ConstraintNode;
import com.pelvovex.client.manager.node.realnode.RealTable_IndexNode;
import com.pelvovex.client.manager.node.realnode.RealTable_KeyNode;
import com.pelvovex.client.manager.node.realnode.RealTable_TriggerNode;
import com.pelvovex.client.manager.node.realnode.RealTriggerNode;
import com.pelvovex.client.manager.node.realnode.RealUDTBodyNode;
import com.pelvovex.client.manager.node.realnode.RealUDTHeadNode;
import com.pelvovex.client.manager.node.realnode.RealUserNode;
import com.pelvovex.client.manager.node.realnode.RealViewNode;
import com.pelvovex.client.manager.node.realnode.RealView_TriggerNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualInstanceNode;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.client.manager.system.RealInstanceXml;
import com.pelvovex.client.manager.system.VirtualInstanceXml;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

/**
 * 删除实例，表，视图，索引，序列值等对象的操作
 */
public class DeleteAction extends BaseAction {
    private static final long serialVersionUID = 1L;
    /**
     * Instance group being deleted. deleteVirtualInstanceNode sets it, and
     * vinstance_closeAllConnections reads it to match connection keys, so it is only meaningful
     * during a group delete.
     */
    private VirtualInstanceNode VINode;
    /**
     * Instance node set by deleteRealInstanceNode from the current selection. deleteRealIndexNode
     * declares a local variable of the same name that hides this field.
     */
    private RealInstanceNode RINode;
    /**
     * Last statement built by a handler. It is shared so the catch blocks can echo the exact
     * failing text to the output pane. deleteRealJobNode overwrites it: first with the status
     * query, then with the drop call.
     */
    private String sql;
    /**
     * Selection path captured in actionPerformed. It is passed to node disconnection after a
     * failure and to RINode.refresh. It is never re-read, so it stays the path that was selected
     * when the action fired.
     */
    private TreePath ObjTreePath;
    /**
     * Node captured in actionPerformed. checkDepend uses it to disconnect after a failed lookup,
     * because checkDepend receives only the connection and names, not the node.
     */
    private BaseNode currentNode;

    /**
     * Each constructor only forwards its arguments to BaseAction. No field of this class is set
     * until actionPerformed runs.
     */
    public DeleteAction(String name) {
        super(name);
    }

    public DeleteAction(String name, int memkey, KeyStroke strokeKey, String icon) {
        super(name, memkey, strokeKey, icon);
    }

    public DeleteAction(String name, int memkey, KeyStroke strokeKey, String icon, boolean selectKey) {
        super(name, memkey, strokeKey, icon, selectKey);
    }

    /**
     * Entry point from the menu, toolbar or key binding. It routes the selected tree node to the
     * handler for its node class. Nothing happens for a node of any other class.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // These two fields must be set before any handler runs, since handlers and checkDepend
        // read ObjTreePath and currentNode. The handlers themselves re-read the selection to cast
        // it to their own node class.
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        currentNode = ((BaseNode) ObjTreePath.getLastPathComponent());

        // The checks are independent ifs, not else-ifs. A node that is an instance of several
        // listed classes would reach every matching handler, in the order written here.
        if (currentNode instanceof VirtualInstanceNode)
            deleteVirtualInstanceNode();

        if (currentNode instanceof RealInstanceNode)
            deleteRealInstanceNode();

        if (currentNode instanceof RealSchemaNode)
            deleteRealSchemaNode();

        if (currentNode instanceof RealTableNode)
            deleteRealTableNode();

        if (currentNode instanceof RealTable_ColumnNode)
            deleteRealTable_ColumnNode();

        if (currentNode instanceof RealTable_KeyNode)
            deleteRealTable_KeyNode();

        if (currentNode instanceof RealTable_ConstraintNode)
            deleteRealTable_ConstraintNode();

        if (currentNode instanceof RealTable_TriggerNode)
            deleteRealTable_TriggerNode();

        if (currentNode instanceof RealTable_IndexNode)
            deleteRealTable_IndexNode();

        if (currentNode instanceof RealViewNode)
            deleteRealViewNode();

        if (currentNode instanceof RealView_TriggerNode)
            deleteRealView_TriggerNode();

        if (currentNode instanceof RealSequenceNode)
            deleteRealSequenceNode();

        if (currentNode instanceof RealPackageHeadNode)
            deleteRealPackageHeadNode();

        if (currentNode instanceof RealPackageBodyNode)
            deleteRealPackageBodyNode();

        if (currentNode instanceof RealProcedureNode)
            deleteRealProcedureNode();

        if (currentNode instanceof RealFunctionNode)
            deleteRealFunctionNode();

        if (currentNode instanceof RealTriggerNode)
            deleteRealTriggerNode();

        if (currentNode instanceof RealIndexNode)
            deleteRealIndexNode();

        if (currentNode instanceof RealTableSpaceNode)
            deleteRealTableSpaceNode();

        if (currentNode instanceof RealRoleNode)
            deleteRealRoleNode();

        if (currentNode instanceof RealUserNode)
            deleteRealUserNode();

        if (currentNode instanceof RealJobNode)
            deleteRealJobNode();

        if (currentNode instanceof RealDBLinkNode)
            deleteRealDBLinkNode();

        if (currentNode instanceof RealSyncNode)
            deleteRealSyncNode();

        if (currentNode instanceof RealSynonymNode)
            deleteRealSynonymNode();

        if (currentNode instanceof RealClusterNode)
            deleteRealClusterNode();

        if (currentNode instanceof RealBackupPlanNode)
            deleteRealBackupPlanNode();

        if (currentNode instanceof RealUDTHeadNode)
            deleteRealUDTHeadNode();

        if (currentNode instanceof RealUDTBodyNode)
            deleteRealUDTBodyNode();
    }

    /**
     * Moves the selection from the deleted node to its parent, then collapses and expands the
     * parent so the tree shows its child list afresh. It must run while the selection still points
     * at the deleted node. If it ran after the selection had moved, it would act on the wrong
     * parent.
     */
    private void refresh() {
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
        Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
        Application.getMainObjectTree().collapsePath(currentPath.getParentPath());
        Application.getMainObjectTree().expandPath(currentPath.getParentPath());
    }

    /**
     * Reads VINode, so deleteVirtualInstanceNode must have set it first. Connection keys are taken
     * as "<group name>jdbc:xugu://..." (see LoginDialog). The part before the first "jdbc:xugu://"
     * is trimmed and compared case-insensitively with the group name. Every matching connection is closed. A
     * close that throws leaves its entry in the map, and the scan continues with the next key.
     */
    private void vinstance_closeAllConnections() {
        // The key set is copied into a Vector first. The loop can then remove entries from the
        // live connection map without changing what it is iterating over.
        Iterator<?> iterator = new Vector<Object>(Application.getConnections().keySet()).iterator();

        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            // Example: with group "Dev", a key "Dev jdbc:..." gives the prefix "Dev ", which is
            // trimmed to "Dev" and matches. A key "dev2jdbc:..." gives "dev2", which does not
            // match.
            if (key.substring(0, key.indexOf("jdbc:xugu://")).trim().equalsIgnoreCase(VINode.getName().trim())) {
                try {
                    // The map entry is removed only after closeConn returns normally. The catch
                    // below skips the remove, so a failed close keeps its entry.
                    Application.getConnections().get(key).closeConn();
                    Application.getConnections().remove(key);
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                            JOptionPane.ERROR_MESSAGE);
                    Logger.getRootLogger().error(e.getMessage(), e);
                    continue;
                }
            }
        }
    }

    /**
     * Closes every editor tab belonging to the group and removes the group and its member
     * instances from the XML stores. It then closes every open connection of the group and refreshes
     * the tree. Nothing happens unless the user confirms.
     */
    private void deleteVirtualInstanceNode() {
        // The stored VINode is used again at the end of this method by
        // vinstance_closeAllConnections.
        VINode = ((VirtualInstanceNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

        // Anything other than YES, including closing the dialog, leaves tabs, XML stores and
        // connections untouched.
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
                "删除实例组，会断开此实例组下的已有连接。您确定要删除？", "提示", JOptionPane.YES_NO_OPTION);
        VirtualInstanceXml virtualInstanceXml;
        // Created before the confirmation so it can be used for both the read and the deletes of
        // member instances further down.
        RealInstanceXml realInstanceXml = new RealInstanceXml();
        if (confirm == JOptionPane.YES_OPTION) {
            // count is read once, because tabs are removed inside the loop. i only counts passes.
            // index is the live tab position: it advances only when the tab at that position is
            // kept, since a removal shifts the next tab into the same slot.
            int count = Application.edit_tab_panel.size();
            String virtualInstance = null;
            // Example with tabs "A - x", "B - y", "A - z" and group A (count 3). Pass 0 removes
            // index 0. Pass 1 sees "B - y" at index 0 and advances to 1. Pass 2 removes "A - z" at
            // index 1. B stays open.
            for (int i = 0, index = 0; i < count; i++) {
                virtualInstance = null;
                String editing = Application.edit_tab_panel.get(index).getEditing();
                // The group name of a tab is the text of getEditing before the first " - ". A tab
                // whose text has no "-" leaves virtualInstance null and is never closed.
                if (editing.indexOf("-") != -1)
                    virtualInstance = editing.substring(0, editing.indexOf(" - "));
                if (virtualInstance != null && virtualInstance.equals(VINode.getName())) {
                    // The tab is brought to the front before any save prompt, so the user sees
                    // which editor the question is about.
                    Application.getMainTabbedPane().setSelectedIndex(index);
                    if (Application.getMainTabbedPane().getComponentAt(index) instanceof Edit_Content_Panel) {
                        Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane()
                                .getComponentAt(index);
                        // The prompt appears only for Edit_Content_Panel tabs with unsaved
                        // changes. Other panel types and unchanged editors are closed without
                        // asking.
                        if (edit_content_panel.haveDocumentChange()) {
                            int save_confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
                                    "是否保存对 " + Application.edit_tab_panel.get(index).getTab_Label().getText() + " 的修改？",
                                    "提示", JOptionPane.YES_NO_CANCEL_OPTION);

                            // YES saves through SaveTransSQL with the tab index. NO discards the
                            // changes. CANCEL or closing the dialog returns at once, which aborts
                            // the whole group delete. Tabs already closed stay closed, and the XML
                            // stores and connections are left as they were.
                            if (save_confirm == JOptionPane.YES_OPTION)
                                SaveTransSQL(index);
                            else if (save_confirm != JOptionPane.NO_OPTION)
                                return;
                            // If the editor still reports changes after a save attempt, the delete
                            // stops here. This way unsaved text is never thrown away without the
                            // user's say.
                            if (save_confirm == JOptionPane.YES_OPTION && edit_content_panel.haveDocumentChange())
                                return;
                        }
                        // The editor's own connection is closed before the tab goes. A failure is
                        // only logged, and the tab is still removed.
                        try {
                            edit_content_panel.getCurrentConn().closeConn();
                        } catch (SQLException e) {
                            Logger.getRootLogger().error("删除实例组时发生异常！", e);
                        }
                    }

                    // edit_tab_panel and the tabbed pane are removed at the same index. They must
                    // stay parallel because the rest of the class looks up both lists with one
                    // index.
                    Application.edit_tab_panel.remove(index);
                    Application.getMainTabbedPane().remove(index);
                    // Kept equal to the number of open edit windows. Every removal path in this
                    // class decrements it once per tab removed.
                    Application.count_editWindow--;
                } else
                    index++;
            }
            // The group entry is deleted first. The member instances are then found by reading the
            // instance store again and matching getInstanceTeam, trimmed and case-insensitive,
            // against the group name.
            try {
                virtualInstanceXml = new VirtualInstanceXml();
                virtualInstanceXml.delete(VINode);
                Vector<RealInstanceNode> realInstanceVector = realInstanceXml.read();
                // The vector is a snapshot returned by read, so deleting from the XML store inside
                // this loop does not shift the entries being scanned.
                for (int i = 0; i < realInstanceVector.size(); i++) {
                    if (realInstanceVector.get(i).getInstanceTeam().trim().equalsIgnoreCase(VINode.getName().trim()))
                        realInstanceXml.delete(realInstanceVector.get(i));
                }
            } catch (DocumentException e) {
                // An XML failure is reported but does not stop the steps below. Connections are
                // still closed and the tree is still refreshed.
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Logger.getRootLogger().error(e.getMessage(), e);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Logger.getRootLogger().error(e.getMessage(), e);
            }

            // Connections are closed after the editor tabs, which have already closed their own
            // connections, and after the XML removal. refresh then runs while the group node is
            // still selected.
            vinstance_closeAllConnections();
            refresh();
        }
    }

    /**
     * Stores the selected instance in the RINode field, where it is used for the XML delete and
     * for refreshing the node.
     */
    private void deleteRealInstanceNode() {
        RINode = ((RealInstanceNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

        // Only a connected instance asks for confirmation, since removing it drops its open
        // connections. A disconnected instance is removed from the XML store at once, with no
        // prompt.
        if (RINode.isConnect()) {
            int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
                    "移除实例，会断开此实例下的已有连接。是否继续？", "提示", JOptionPane.YES_NO_OPTION);

            if (confirm == JOptionPane.YES_OPTION) {
                // Called with the instance's tree path while the instance is still in the XML
                // store. The XML delete comes only after this call returns.
                TransSQLWindow(ObjTreePath);
                try {
                    new RealInstanceXml().delete(RINode);
                } catch (DocumentException e1) {
                    JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误",
                            JOptionPane.ERROR_MESSAGE);
                    Logger.getRootLogger().error(e1.getMessage(), e1);
                } catch (IOException e1) {
                    JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误",
                            JOptionPane.ERROR_MESSAGE);
                    Logger.getRootLogger().error(e1.getMessage(), e1);
                }

                // The node refreshes itself with the captured path, instead of using the shared
                // refresh helper. It runs even when the XML delete failed, after the error has
                // been shown.
                RINode.refresh(ObjTreePath);

            }
        } else {
            try {
                new RealInstanceXml().delete(RINode);
            } catch (DocumentException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Logger.getRootLogger().error(e.getMessage(), e);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Logger.getRootLogger().error(e.getMessage(), e);
            }

            RINode.refresh(ObjTreePath);
        }
    }

    private void deleteRealSchemaNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此模式？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealSchemaNode RSNode = ((RealSchemaNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Only the schema name is quoted. No dependency check or editor-tab cleanup happens
            // for a schema, so only the tree is refreshed.
            sql = "drop schema " + Application.QuotaDatabaseObjectDub(RSNode.getCurrentSchema());
            try {
                RSNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                // State 0 after a failure leaves the node connected, and the user can retry. Any
                // other state disconnects the node through the captured path. The early return has
                // no further effect here, because it is the last statement.
                if (RSNode.getCurrentConn().getConnState() != 0) {
                    RSNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealTableNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此表？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealTableNode RTNode = ((RealTableNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Both parts pass through QuotaDatabaseObjectDub separately and are joined with a dot.
            // Example: schema S and table T give drop table, then the quoted S, a dot and the
            // quoted T.
            sql = "drop table " + Application.QuotaDatabaseObjectDub(RTNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RTNode.getCurrentTable());
            try {
                // Type 1 selects the table branch of checkDepend. When it reports a dependent, the
                // dependency dialog takes over and nothing is dropped.
                if (checkDepend(RTNode.getCurrentConn(), RTNode.getCurrentSchema(), RTNode.getCurrentTable(), 1)) {
                    // The last argument is null because a whole table, not a single column, is
                    // being dropped. The column handler passes its column name here.
                    new TableDependClewDialog(Application.getMainFrame(), RTNode.getCurrentConn(), RTNode.getCurrentSchema(),
                            RTNode.getCurrentTable(), null);
                    return;
                } else {
                    // checkDepend can leave the connection in state -2. In that case the drop is
                    // skipped with no message, since checkDepend has already reported its own
                    // error.
                    if (RTNode.getCurrentConn().getConnState() == -2)
                        return;
                    RTNode.getCurrentConn().execute(sql);
                    Application.outputExecuteInfo("执行成功", sql);
                    // This loop only ever acts on the selected tab. At i equal to the selected
                    // index, that tab is closed if its component is a RealTablePanel. The match is
                    // on panel type alone. Example: three tabs with tab 1 selected and holding a
                    // RealTablePanel: at i = 1 entry 1 leaves both lists, the counter drops, and
                    // the loop breaks.
                    for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                        if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                            if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealTablePanel) {
                                Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.count_editWindow--;
                                break;
                            }
                        }
                    }
                    // Runs only after a successful drop, so a failed drop leaves the selection on
                    // the table node.
                    refresh();
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                // A failure from either checkDepend's callers or the drop lands here. Any
                // connection state other than 0 disconnects the node.
                if (RTNode.getCurrentConn().getConnState() != 0) {
                    RTNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealTable_ColumnNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此列？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealTable_ColumnNode RTCNode = ((RealTable_ColumnNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Produces an alter table statement on the schema-qualified table with a drop column
            // clause. All three names are quoted separately.
            sql = "alter table " + Application.QuotaDatabaseObjectDub(RTCNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RTCNode.getCurrentTable()) + " drop column "
                    + Application.QuotaDatabaseObjectDub(RTCNode.getCurrentColumn());
            try {
                // Types 1 and 2 share one branch in checkDepend, which looks up the table by name.
                // A column delete is therefore blocked by any dependent of its whole table, not
                // just of this column.
                if (checkDepend(RTCNode.getCurrentConn(), RTCNode.getCurrentSchema(), RTCNode.getCurrentTable(), 2)) {
                    // The column name is passed on so the dialog can name the column being
                    // dropped.
                    new TableDependClewDialog(Application.getMainFrame(), RTCNode.getCurrentConn(), RTCNode.getCurrentSchema(),
                            RTCNode.getCurrentTable(), RTCNode.getCurrentColumn());
                    return;
                } else {
                    if (RTCNode.getCurrentConn().getConnState() == -2)
                        return;
                    RTCNode.getCurrentConn().execute(sql);
                    Application.outputExecuteInfo("执行成功", sql);
                    for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                        if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                            // The tab is closed only when the selected tab is a column panel. A
                            // table panel that is open stays open even though the table's columns
                            // changed.
                            if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealTable_ColumnPanel) {
                                Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.count_editWindow--;
                                break;
                            }
                        }
                    }
                    refresh();
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RTCNode.getCurrentConn().getConnState() != 0) {
                    RTCNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealTable_KeyNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此键？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealTable_KeyNode RTKNode = ((RealTable_KeyNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Keys are dropped as constraints of their table. No dependency check runs, so a
            // failure from the database, such as a referenced key, goes to the catch block below.
            sql = "alter table " + Application.QuotaDatabaseObjectDub(RTKNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RTKNode.getCurrentTable()) + " drop constraint "
                    + Application.QuotaDatabaseObjectDub(RTKNode.getCurrentKey());
            try {
                RTKNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        // Either key panel type matches, because one key node is used for both
                        // foreign and primary keys.
                        if ((Application.getMainTabbedPane().getSelectedComponent() instanceof RealTable_ForeignKeyPanel)
                                || (Application.getMainTabbedPane().getSelectedComponent() instanceof RealTable_PrimaryKeyPanel)) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RTKNode.getCurrentConn().getConnState() != 0) {
                    RTKNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealTable_ConstraintNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此约束？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealTable_ConstraintNode RTCNode = ((RealTable_ConstraintNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Same alter table drop constraint form as for keys. The constraint name comes from
            // getCurrentConstraint.
            sql = "alter table " + Application.QuotaDatabaseObjectDub(RTCNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RTCNode.getCurrentTable()) + " drop constraint "
                    + Application.QuotaDatabaseObjectDub(RTCNode.getCurrentConstraint());

            try {
                RTCNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        // Only a RealTable_CheckPanel counts as the open editor for this kind of
                        // constraint.
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealTable_CheckPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RTCNode.getCurrentConn().getConnState() != 0) {
                    RTCNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealTable_TriggerNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此触发器？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealTable_TriggerNode RTTNode = ((RealTable_TriggerNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // The schema is taken from getTrigger_SchemaName rather than the table's schema, so a
            // trigger stored in a different schema from its table is still qualified correctly.
            sql = "drop trigger " + Application.QuotaDatabaseObjectDub(RTTNode.getTrigger_SchemaName()) + "."
                    + Application.QuotaDatabaseObjectDub(RTTNode.getCurrentTrigger());
            try {
                RTTNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealTable_TriggerPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RTTNode.getCurrentConn().getConnState() != 0) {
                    RTTNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealView_TriggerNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此触发器？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealView_TriggerNode RTTNode = ((RealView_TriggerNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Same two-part trigger name as for table triggers. The closing match below uses the
            // view-trigger panel type.
            sql = "drop trigger " + Application.QuotaDatabaseObjectDub(RTTNode.getTrigger_SchemaName()) + "."
                    + Application.QuotaDatabaseObjectDub(RTTNode.getCurrentTrigger());

            try {
                RTTNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealView_TriggerPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RTTNode.getCurrentConn().getConnState() != 0) {
                    RTTNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealTable_IndexNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此索引？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealTable_IndexNode RTINode = ((RealTable_IndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // A table index is named in three parts: schema, table, index. Each part is quoted
            // separately.
            sql = "drop index " + Application.QuotaDatabaseObjectDub(RTINode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RTINode.getCurrentTable()) + "."
                    + Application.QuotaDatabaseObjectDub(RTINode.getCurrentIndex());
            try {
                RTINode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealTable_IndexPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RTINode.getCurrentConn().getConnState() != 0) {
                    RTINode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealViewNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此视图？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealViewNode RVNode = ((RealViewNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            sql = "drop view " + Application.QuotaDatabaseObjectDub(RVNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RVNode.getCurrentView());

            try {
                // Type 3 selects the view branch of checkDepend, which runs the view id and view
                // dependency templates.
                if (checkDepend(RVNode.getCurrentConn(), RVNode.getCurrentSchema(), RVNode.getCurrentView(), 3)) {
                    // Unlike the table dialog, this one takes no column argument.
                    new ViewDependClewDialog(Application.getMainFrame(), RVNode.getCurrentConn(), RVNode.getCurrentSchema(),
                            RVNode.getCurrentView());
                    return;
                } else {
                    // Same silent stop as for tables, when checkDepend leaves the connection in
                    // state -2.
                    if (RVNode.getCurrentConn().getConnState() == -2)
                        return;
                    RVNode.getCurrentConn().execute(sql);
                    Application.outputExecuteInfo("执行成功", sql);
                    for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                        if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                            if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealViewPanel) {
                                Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.count_editWindow--;
                                break;
                            }
                        }
                    }
                    refresh();
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RVNode.getCurrentConn().getConnState() != 0) {
                    RVNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealSequenceNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此序列值？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealSequenceNode RSNode = ((RealSequenceNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Schema-qualified drop with no dependency check. Errors from objects that still use
            // the sequence arrive as SQLException.
            sql = "drop sequence " + Application.QuotaDatabaseObjectDub(RSNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RSNode.getCurrentSequence());
            try {
                RSNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealSequencePanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RSNode.getCurrentConn().getConnState() != 0) {
                    RSNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealPackageHeadNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此包头？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealPackageHeadNode RPHNode = ((RealPackageHeadNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Heads and bodies both use drop package with the node's own name getter.
            sql = "drop package " + Application.QuotaDatabaseObjectDub(RPHNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RPHNode.getCurrentPackagehead());

            try {
                // Type 4 selects the package branch of checkDepend. Head and body share that
                // branch and the PackageDependClewDialog.
                if (checkDepend(RPHNode.getCurrentConn(), RPHNode.getCurrentSchema(), RPHNode.getCurrentPackagehead(), 4)) {
                    new PackageDependClewDialog(Application.getMainFrame(), RPHNode.getCurrentConn(), RPHNode.getCurrentSchema(),
                            RPHNode.getCurrentPackagehead());
                    return;
                } else {
                    if (RPHNode.getCurrentConn().getConnState() == -2)
                        return;
                    RPHNode.getCurrentConn().execute(sql);
                    Application.outputExecuteInfo("执行成功", sql);
                    for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                        if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                            if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealPackageHeadPanel) {
                                Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.count_editWindow--;
                                break;
                            }
                        }
                    }
                    refresh();
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RPHNode.getCurrentConn().getConnState() != 0) {
                    RPHNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealPackageBodyNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此包体？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealPackageBodyNode RPBNode = ((RealPackageBodyNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Built the same way as the head's statement, but from getCurrentPackagebody.
            sql = "drop package " + Application.QuotaDatabaseObjectDub(RPBNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RPBNode.getCurrentPackagebody());
            try {
                // Type 5 shares the package branch with type 4, so the same id and dependency
                // templates run.
                if (checkDepend(RPBNode.getCurrentConn(), RPBNode.getCurrentSchema(), RPBNode.getCurrentPackagebody(), 5)) {
                    new PackageDependClewDialog(Application.getMainFrame(), RPBNode.getCurrentConn(), RPBNode.getCurrentSchema(),
                            RPBNode.getCurrentPackagebody());
                    return;
                } else {
                    if (RPBNode.getCurrentConn().getConnState() == -2)
                        return;
                    RPBNode.getCurrentConn().execute(sql);
                    Application.outputExecuteInfo("执行成功", sql);
                    for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                        if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                            if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealPackageBodyPanel) {
                                Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.count_editWindow--;
                                break;
                            }
                        }
                    }
                    refresh();
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RPBNode.getCurrentConn().getConnState() != 0) {
                    RPBNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealProcedureNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此存储过程？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealProcedureNode RPNode = ((RealProcedureNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            sql = "drop procedure " + Application.QuotaDatabaseObjectDub(RPNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RPNode.getCurrentProcedure());
            try {
                // Type 6 selects the procedure branch of checkDepend. The same number is passed to
                // the dialog, which lets one dialog class serve both procedures and functions.
                if (checkDepend(RPNode.getCurrentConn(), RPNode.getCurrentSchema(), RPNode.getCurrentProcedure(), 6)) {
                    // The trailing 6 tells PorFDependClewDialog that the object is a procedure.
                    // The function handler passes 7.
                    new PorFDependClewDialog(Application.getMainFrame(), RPNode.getCurrentConn(), RPNode.getCurrentSchema(),
                            RPNode.getCurrentProcedure(), 6);
                    return;
                } else {
                    if (RPNode.getCurrentConn().getConnState() == -2)
                        return;
                    RPNode.getCurrentConn().execute(sql);
                    Application.outputExecuteInfo("执行成功", sql);
                    for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                        if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                            if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealProcedurePanel) {
                                Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.count_editWindow--;
                                break;
                            }
                        }
                    }
                    refresh();
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RPNode.getCurrentConn().getConnState() != 0) {
                    RPNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealFunctionNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此存储函数？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealFunctionNode RFNode = ((RealFunctionNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // The statement keyword is drop procedure here as well, with the name from
            // getCurrentFunction.
            sql = "drop procedure " + Application.QuotaDatabaseObjectDub(RFNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RFNode.getCurrentFunction());
            try {
                // Type 7 shares checkDepend's procedure branch and its ProcedureID and
                // existProcedureDepend templates.
                if (checkDepend(RFNode.getCurrentConn(), RFNode.getCurrentSchema(), RFNode.getCurrentFunction(), 7)) {
                    new PorFDependClewDialog(Application.getMainFrame(), RFNode.getCurrentConn(), RFNode.getCurrentSchema(),
                            RFNode.getCurrentFunction(), 7);
                    return;
                } else {
                    if (RFNode.getCurrentConn().getConnState() == -2)
                        return;
                    RFNode.getCurrentConn().execute(sql);
                    Application.outputExecuteInfo("执行成功", sql);
                    for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                        if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                            if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealFunctionPanel) {
                                Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.count_editWindow--;
                                break;
                            }
                        }
                    }
                    refresh();
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RFNode.getCurrentConn().getConnState() != 0) {
                    RFNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealTriggerNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此触发器？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealTriggerNode RTNode = ((RealTriggerNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // A standalone trigger is qualified with the node's current schema, unlike table and
            // view triggers, which carry their own trigger schema.
            sql = "drop trigger " + Application.QuotaDatabaseObjectDub(RTNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RTNode.getCurrentTrigger());

            try {
                RTNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealTriggerPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RTNode.getCurrentConn().getConnState() != 0) {
                    RTNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealIndexNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此索引？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            // The local RINode hides the instance field of the same name in this method.
            // getCurrentIndex must hold at least two dots. It is split at the first and last dot,
            // so "S.T.I" gives S, T and I, while "S.T.X.I" gives S, "T.X" and I.
            RealIndexNode RINode = ((RealIndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // 索引全名形如 模式.表.索引，拆开后分别加引号
            sql = "drop index " + Application.QuotaDatabaseObjectDub(RINode.getCurrentIndex().substring(0, RINode.getCurrentIndex().indexOf("."))) + "." + Application.QuotaDatabaseObjectDub(RINode.getCurrentIndex().substring(
                    RINode.getCurrentIndex().indexOf(".") + 1, RINode.getCurrentIndex().lastIndexOf("."))) + "."
                    + Application.QuotaDatabaseObjectDub(RINode.getCurrentIndex().substring(RINode.getCurrentIndex().lastIndexOf(".") + 1,
                    RINode.getCurrentIndex().length()));
            try {
                RINode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealIndexPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RINode.getCurrentConn().getConnState() != 0) {
                    RINode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealTableSpaceNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此表空间？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealTableSpaceNode RTSNode = ((RealTableSpaceNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Tablespaces and the other server-wide objects below (roles, users, database links,
            // replications) are not schema-qualified. Only the object name is quoted.
            sql = "drop tablespace " + Application.QuotaDatabaseObjectDub(RTSNode.getCurrentTableSpace());
            try {
                RTSNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealTableSpacePanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RTSNode.getCurrentConn().getConnState() != 0) {
                    RTSNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealRoleNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此角色？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealRoleNode RRNode = ((RealRoleNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // One-part name, with no dependency check. The editor tab is closed only if the
            // selected tab is a RealRolePanel.
            sql = "drop role " + Application.QuotaDatabaseObjectDub(RRNode.getCurrentRole());
            try {
                RRNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealRolePanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RRNode.getCurrentConn().getConnState() != 0) {
                    RRNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealUserNode() {
        // The prompt warns that the user's objects go too. The statement below is a plain drop
        // user, and whether that removes the objects is up to the database.
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
                "您确定要删除此用户(当前用户下所有对象将一并删除)？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealUserNode RUNode = ((RealUserNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Users are named without a schema. Any failure, including one caused by owned
            // objects, goes to the catch block below.
            sql = "drop user " + Application.QuotaDatabaseObjectDub(RUNode.getCurrentUser());
            try {
                RUNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealUserPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RUNode.getCurrentConn().getConnState() != 0) {
                    RUNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealJobNode() {
        // Starts false, so a failed or empty status query treats the job as not running and leads
        // to a non-forced drop.
        boolean jobRunning_flag = false;
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此定时作业？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealJobNode RJNode = ((RealJobNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // The job name is wrapped in single quotes here, because it fills a value position in
            // the status query template.
            Object[] parameters = {
                    "'" + RJNode.getCurrentJob() + "'"
            };
            // The status query comes from the properties entry for this action. MessageFormat puts
            // the quoted job name in place of {0}.
            sql = new MessageFormat(Application.getProperties().getProperty("action.delete.DeleteAction.deleteRealJobNode")).format(parameters);

            try {
                RJNode.getCurrentConn().query(sql);
                // Only the first row is read. Its first column is compared case-insensitively with
                // "IDLE". Example: "idle" leaves the flag false, while "RUNNING" sets it true.
                if (RJNode.getCurrentConn().getRs().next()) {
                    jobRunning_flag = !RJNode.getCurrentConn().getRs().getString(1).equalsIgnoreCase("IDLE");
                }
                RJNode.getCurrentConn().closeRsAndStmt();
            } catch (SQLException e1) {
                Logger.getRootLogger().error("删除定时作业异常！" + e1);
            }

            // The running case asks a second question. YES builds the drop_job call with true as
            // its second argument, which is jobRunning_flag printed as text. NO builds it with
            // false. An idle job gets false without a second prompt.
            if (jobRunning_flag) {
                int forceDropConfirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "当前作业正在运行，是否强制删除？", "提示", JOptionPane.YES_NO_OPTION);
                if (forceDropConfirm == JOptionPane.YES_OPTION)
                    sql = "dbms_scheduler.drop_job('" + RJNode.getCurrentJob() + "'," + jobRunning_flag + ")";
                else
                    sql = "dbms_scheduler.drop_job('" + RJNode.getCurrentJob() + "',false)";
            } else {
                // Here jobRunning_flag is false, so this call has the same text as the NO branch
                // above. Example for job J1: drop_job('J1',false).
                sql = "dbms_scheduler.drop_job('" + RJNode.getCurrentJob() + "'," + jobRunning_flag + ")";
            }

            try {
                // Runs the drop_job call built above, then closes the job panel if it is the
                // selected tab.
                RJNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealJobPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RJNode.getCurrentConn().getConnState() != 0) {
                    RJNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealDBLinkNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此数据库间连接？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealDBLinkNode RDBLNode = ((RealDBLinkNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Database links are named by the link name alone, with no schema.
            sql = "drop database link " + Application.QuotaDatabaseObjectDub(RDBLNode.getCurrentDBLink());

            try {
                RDBLNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealDBLinkPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RDBLNode.getCurrentConn().getConnState() != 0) {
                    RDBLNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealSyncNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此数据同步？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealSyncNode RSNode = ((RealSyncNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // The node's getCurrentSync name is dropped with drop replication.
            sql = "drop replication " + Application.QuotaDatabaseObjectDub(RSNode.getCurrentSync());

            try {
                RSNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealSyncPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RSNode.getCurrentConn().getConnState() != 0) {
                    RSNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealSynonymNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此同义词？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealSynonymNode RSNode = ((RealSynonymNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // A public synonym is dropped by name alone, with the public keyword. A private one is
            // qualified with the node's schema.
            if (RSNode.getIs_public()) {
                sql = "drop public synonym " + Application.QuotaDatabaseObjectDub(RSNode.getCurrentSynonym());
            } else {
                sql = "drop synonym " + Application.QuotaDatabaseObjectDub(RSNode.getCurrentSchema()) + "."
                        + Application.QuotaDatabaseObjectDub(RSNode.getCurrentSynonym());
            }

            try {
                RSNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealSynonymPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RSNode.getCurrentConn().getConnState() != 0) {
                    RSNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealClusterNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此簇集？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealClusterNode RCNode = ((RealClusterNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // The first attempt is a plain drop, without cascade.
            sql = "drop cluster " + Application.QuotaDatabaseObjectDub(RCNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RCNode.getCurrentCluster());
            try {
                // A successful plain drop also closes the selected cluster panel and refreshes the
                // tree.
                RCNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealClusterPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                // 簇集仍在使用时，询问是否级联删除
                if (e.getErrorCode() == 5044) {
                    // Only this one error code leads to the cascade offer. Any other error takes
                    // the else branch below. Declining the offer ends the method with nothing
                    // reported.
                    confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "簇集正在使用，是否强行删除？", "提示", JOptionPane.YES_NO_OPTION);
                    if (confirm == JOptionPane.YES_OPTION) {
                        // Rebuilds the same qualified name and appends cascade. The plain
                        // statement in sql is overwritten, so any failure below echoes the cascade
                        // text.
                        sql = "drop cluster " + Application.QuotaDatabaseObjectDub(RCNode.getCurrentSchema()) + "."
                                + Application.QuotaDatabaseObjectDub(RCNode.getCurrentCluster()) + " cascade";
                        try {
                            RCNode.getCurrentConn().execute(sql);
                            Application.outputExecuteInfo("执行成功", sql);
                            // The cascade path only refreshes the tree. Unlike the plain path, it
                            // does not look for an open cluster editor tab to close.
                            refresh();
                        } catch (SQLException e1) {
                            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误",
                                    JOptionPane.ERROR_MESSAGE);
                            Application.outputExecuteInfo(e1.getMessage(), sql);
                            Logger.getRootLogger().error(e1.getMessage(), e1);
                            if (RCNode.getCurrentConn().getConnState() != 0) {
                                RCNode.disconnection(ObjTreePath);
                                return;
                            }
                        }
                    }
                } else {
                    // This branch shows the error and writes it to output, then disconnects the
                    // node unless the connection state is 0.
                    JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                            JOptionPane.ERROR_MESSAGE);
                    Application.outputExecuteInfo(e.getMessage(), sql);
                    if (RCNode.getCurrentConn().getConnState() != 0) {
                        RCNode.disconnection(ObjTreePath);
                        return;
                    }
                }
            }
        }
    }

    private void deleteRealBackupPlanNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此备份计划？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealBackupPlanNode RBPNode = ((RealBackupPlanNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // The plan name is embedded between single quotes in a Drop_Plan call, without
            // QuotaDatabaseObjectDub. A name containing a single quote changes the call text.
            sql = "dbms_backup.Drop_Plan('" + RBPNode.getCurrentBP() + "')";

            try {
                RBPNode.getCurrentConn().execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                        if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealBackupPlanPanel) {
                            Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                            Application.count_editWindow--;
                            break;
                        }
                    }
                }
                refresh();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RBPNode.getCurrentConn().getConnState() != 0) {
                    RBPNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    /**
     * 删除自定义数据类型定义
     */
    private void deleteRealUDTHeadNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此自定义数据类型定义？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealUDTHeadNode RUHNode = ((RealUDTHeadNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            // Both the type definition and the type body are dropped with drop type on the
            // schema-qualified name.
            sql = "drop type " + Application.QuotaDatabaseObjectDub(RUHNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RUHNode.getCurrentUDTHead());
            try {
                // State -2 skips the drop with no message, the same as the dependency-checked
                // handlers. No checkDepend call is made for types, so this test is the only guard.
                if (RUHNode.getCurrentConn().getConnState() != -2) {
                    RUHNode.getCurrentConn().execute(sql);
                    Application.outputExecuteInfo("执行成功", sql);
                    for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                        if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                            if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealUDTHeadPanel) {
                                Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.count_editWindow--;
                                break;
                            }
                        }
                    }
                    refresh();
                } else {
                    return;
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RUHNode.getCurrentConn().getConnState() != 0) {
                    RUHNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    private void deleteRealUDTBodyNode() {
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除此自定义数据类型体？", "提示", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            RealUDTBodyNode RUBNode = ((RealUDTBodyNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent());

            sql = "drop type " + Application.QuotaDatabaseObjectDub(RUBNode.getCurrentSchema()) + "."
                    + Application.QuotaDatabaseObjectDub(RUBNode.getCurrentUDTBody());
            try {
                // Same state test and statement form as the type head. Only the name getter and
                // the panel class differ.
                if (RUBNode.getCurrentConn().getConnState() != -2) {
                    RUBNode.getCurrentConn().execute(sql);
                    Application.outputExecuteInfo("执行成功", sql);
                    for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                        if (Application.getMainTabbedPane().getSelectedIndex() == i) {
                            if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealUDTBodyPanel) {
                                Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.count_editWindow--;
                                break;
                            }
                        }
                    }
                    refresh();
                } else {
                    return;
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (RUBNode.getCurrentConn().getConnState() != 0) {
                    RUBNode.disconnection(ObjTreePath);
                    return;
                }
            }
        }
    }

    /**
     * 判断当前要删除的对象（表/列、视图、包、存储过程/函数）是否有其他对象依赖
     */
    private boolean checkDepend(DBConnection currentConn, String schemaName, String objectName, int objectType) {
        /** 判断当前表/列是否有对象依赖 */
        if (objectType == 1 || objectType == 2) {
            // Each branch has its own local sql, separate from the class field. The field
            // therefore keeps the caller's drop statement while this check runs.
            String sql = "";
            // Both ids start at 0. If the id query returns no row, the dependency query still
            // runs, with "0" for both ids.
            int schemaId = 0;
            int tableId = 0;
            try {
                /** 第一步：查询当前要删除的表的模式号和表号 */
                Object[] parameters = {
                        Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(objectName)
                };
                // The template for step one comes from the properties entry. Schema and object
                // names fill {0} and {1} after QuotaDatabaseObjectSin, which is the variant used
                // for values in these templates.
                MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("action.delete.DeleteAction.checkDepend.tableID"));
                sql = messageFormat.format(parameters);
                currentConn.query(sql);
                // Only the first row is used. Its first two columns are read as the schema id and
                // the object id, in that order.
                if (currentConn.getRs().next()) {
                    schemaId = currentConn.getRs().getInt(1);
                    tableId = currentConn.getRs().getInt(2);
                }
                // The result set and statement of the first query are closed before the second
                // query is run on the same connection.
                currentConn.closeRsAndStmt();
                /**
                 * 第二步：查询是否存在依赖对象
                 */
                parameters = new String[]{
                        Integer.toString(schemaId), Integer.toString(tableId)
                };
                // Step two passes the ids as decimal strings. Example: schema id 3 and table id 57
                // fill the template as "3" and "57".
                messageFormat = new MessageFormat(Application.getProperties().getProperty("action.delete.DeleteAction.checkDepend.existTableDepend"));
                sql = messageFormat.format(parameters);
                currentConn.query(sql);
                // One row is enough to answer true. The result set is left to the dependency
                // dialog that the caller opens next.
                if (currentConn.getRs().next()) {
                    return true;
                }
                // Reached only when no dependent row exists. The branch then falls through to the
                // final return false.
                currentConn.closeRsAndStmt();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                // State 0 keeps the connection and falls through to return false, so the caller
                // goes on to its state test and drop. Any other state disconnects currentNode and
                // returns false at once.
                if (currentConn.getConnState() != 0) {
                    currentNode.disconnection(ObjTreePath);
                    return false;
                }
            }
        }

        /** 判断当前视图是否有对象依赖 */
        if (objectType == 3) {
            String sql = "";
            int schemaId = 0;
            int viewId = 0;
            try {
                /**
                 * 第一步：查询当前要删除的视图的模式号和视图号
                 */
                Object[] parameters = {
                        Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(objectName)
                };
                // Same two steps as the table branch, using the viewID and existViewDepend
                // templates.
                MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("action.delete.DeleteAction.checkDepend.viewID"));
                sql = messageFormat.format(parameters);
                currentConn.query(sql);
                if (currentConn.getRs().next()) {
                    schemaId = currentConn.getRs().getInt(1);
                    viewId = currentConn.getRs().getInt(2);
                }
                currentConn.closeRsAndStmt();
                /**
                 * 第二步：查询是否存在依赖对象
                 */
                parameters = new String[]{
                        Integer.toString(schemaId), Integer.toString(viewId)
                };
                // The view's schema id and view id, turned into strings, fill the dependency
                // template.
                messageFormat = new MessageFormat(Application.getProperties().getProperty("action.delete.DeleteAction.checkDepend.existViewDepend"));
                sql = messageFormat.format(parameters);
                currentConn.query(sql);
                if (currentConn.getRs().next()) {
                    return true;
                }
                currentConn.closeRsAndStmt();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (currentConn.getConnState() != 0) {
                    currentNode.disconnection(ObjTreePath);
                    return false;
                }
            }
        }

        /** 判断当前包头/包体是否有对象依赖 */
        if (objectType == 4 || objectType == 5) {
            String sql = "";
            int schemaId = 0;
            int packageId = 0;
            try {
                Object[] parameters = {
                        Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(objectName)
                };
                // Package heads and bodies both look up their ids through the PackageID template.
                MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("action.delete.DeleteAction.checkDepend.PackageID"));
                sql = messageFormat.format(parameters);
                currentConn.query(sql);
                if (currentConn.getRs().next()) {
                    schemaId = currentConn.getRs().getInt(1);
                    packageId = currentConn.getRs().getInt(2);
                }
                currentConn.closeRsAndStmt();
                parameters = new String[]{
                        Integer.toString(schemaId), Integer.toString(packageId)
                };
                // The dependency query uses the package's schema id and package id.
                messageFormat = new MessageFormat(Application.getProperties().getProperty("action.delete.DeleteAction.checkDepend.existPackageDepend"));
                sql = messageFormat.format(parameters);
                currentConn.query(sql);
                if (currentConn.getRs().next()) {
                    return true;
                }
                currentConn.closeRsAndStmt();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (currentConn.getConnState() != 0) {
                    currentNode.disconnection(ObjTreePath);
                    return false;
                }
            }
        }

        /** 判断当前存储过程/函数是否有对象依赖 */
        if (objectType == 6 || objectType == 7) {
            String sql = "";
            int schemaId = 0;
            int procedureId = 0;
            try {
                Object[] parameters = {
                        Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(objectName)
                };
                // Procedures and functions share the ProcedureID lookup. The type number 6 or 7 is
                // not passed into either query.
                MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("action.delete.DeleteAction.checkDepend.ProcedureID"));
                sql = messageFormat.format(parameters);
                currentConn.query(sql);
                if (currentConn.getRs().next()) {
                    schemaId = currentConn.getRs().getInt(1);
                    procedureId = currentConn.getRs().getInt(2);
                }
                currentConn.closeRsAndStmt();
                parameters = new String[]{
                        Integer.toString(schemaId), Integer.toString(procedureId)
                };
                messageFormat = new MessageFormat(Application.getProperties().getProperty("action.delete.DeleteAction.checkDepend.existProcedureDepend"));
                sql = messageFormat.format(parameters);
                currentConn.query(sql);
                if (currentConn.getRs().next()) {
                    return true;
                }
                currentConn.closeRsAndStmt();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                        JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                // This catch has no return after disconnecting. Both outcomes still reach the
                // final return false below.
                if (currentConn.getConnState() != 0) {
                    currentNode.disconnection(ObjTreePath);
                }
            }
        }

        // Reached when no branch found a dependent row, when a branch failed while the connection
        // state was 0, or when objectType is not 1 to 7.
        return false;
    }
}
