/*
 * Opens a DDL view tab for the table selected in the main object tree, or focuses that tab if it
 * is already open. actionPerformed climbs from the selected node to its nearest RealInstanceNode
 * to build the tab label prefix. It then reads the connection, schema and table from the selection
 * itself, treated as a RealTableNode. State is shared with the rest of the client through
 * Application: the edit_tab_panel list, the main tabbed pane, and the count_editWindow counter,
 * which serves as the index of the next tab.
 */
package com.pelvovex.client.manager.action.parsing;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_Parsing;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class ObjectParsingAction extends BaseAction {

    private static final long serialVersionUID = 1L;

    public ObjectParsingAction(String name) {
        super(name);
    }

    public ObjectParsingAction(String name, int memkey, KeyStroke strokeKey,
            String icon) {
        super(name, memkey, strokeKey, icon);
    }

    public ObjectParsingAction(String name, int memkey, KeyStroke strokeKey,
            String icon, boolean selectKey) {
        super(name, memkey, strokeKey, icon, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Set when a DDL tab for this table is already open, which skips creating a new one.
        boolean objectIsExist = false;
        BaseNode currentNode = (BaseNode) Application.getMainObjectTree()
                .getSelectionPath().getLastPathComponent();
        // The loop ends only through the return below, so a RealInstanceNode must be among the
        // selection's ancestors; each pass moves one level up the tree.
        while (true) {
            if (currentNode instanceof RealInstanceNode) {
                // Label prefix: for example, team "T1" and instance "inst" give "T1 - inst - ",
                // and the DDL suffix is appended to it further down.
                String editing = ((RealInstanceNode) currentNode)
                        .getInstanceTeam()
                        + " - "
                        + ((RealInstanceNode) currentNode).getName()
                        + " - ";
                // The selection is cast again instead of using currentNode, which by now is the
                // instance node, so the selected node itself must be a RealTableNode.
                RealTableNode RTNode = (RealTableNode) Application
                        .getMainObjectTree().getSelectionPath()
                        .getLastPathComponent();
                // Index i addresses both edit_tab_panel and the main tabbed pane, so the two must
                // stay in the same order. A DDL tab already open for the table is selected instead
                // of opening a second one.
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_Parsing
                            && RTNode.getCurrentTable() == Application.edit_tab_panel
                                    .get(i).getTab_Label().getText()) {
                        Application.getMainTabbedPane().setSelectedIndex(i);
                        objectIsExist = true;
                        break;
                    }
                }
                if (!objectIsExist) {
                    @SuppressWarnings("unused")
                    String ddl = null;
                    // The new panel is loaded from the selected node's connection, schema and
                    // table before it is added to the tabbed pane.
                    RealTable_Parsing realTable_Parsing = new RealTable_Parsing();
                    realTable_Parsing.load(RTNode.getCurrentConn(),
                            RTNode.getCurrentSchema(), RTNode.getCurrentTable());
                    Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing
                            + "表DDL - ", RTNode.getCurrentTable());
                    Application.getMainTabbedPane().add(realTable_Parsing);
                    // The tab just added sits at index count_editWindow only if the counter equals
                    // the number of tabs before the add; incrementing it afterwards keeps that
                    // true for the next tab.
                    Application.getMainTabbedPane().setTabComponentAt(
                            Application.count_editWindow, edit_tab_panel);
                    Application.getMainTabbedPane().setSelectedIndex(
                            Application.count_editWindow);
                    Application.count_editWindow++;
                }
                return;
            } else {
                currentNode = (BaseNode) currentNode.getParent();
            }
        }
    }

}
