/*
 * Opens an editing tab for the real table selected in the object tree, or brings an existing one
 * forward. actionPerformed climbs from the selected node to its RealInstanceNode ancestor to build
 * a key of the form team - instance - schema - table. It searches the main tabbed pane for a
 * RealTablePanel with that name. If none is found, it loads a new panel, adds it with an
 * Edit_Tab_Panel header, and advances the shared count_editWindow counter.
 */
package com.pelvovex.client.manager.action.update;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTablePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.KeyStroke;

public class UpdateRealTableAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    public UpdateRealTableAction(String label) {
        super(label);
    }

    public UpdateRealTableAction(String label, int mnemonic, KeyStroke accelerator, String url) {
        super(label, mnemonic, accelerator, url);
    }

    public UpdateRealTableAction(String label, int mnemonic, KeyStroke accelerator, String url, boolean selectKey) {
        super(label, mnemonic, accelerator, url, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Set only when a matching tab is found, and it stops a second tab from being opened for
        // the same table.
        boolean objectIsExist = false;
        // The climb starts at the selected node, which is later read again as the RealTableNode
        // itself.
        BaseNode currentNode = (BaseNode)Application.getMainObjectTree()
                .getSelectionPath()
                .getLastPathComponent();
        // 向上查找所属实例节点
        while (true) {
            // The first ancestor, or the node itself, that is a RealInstanceNode supplies the team
            // and instance name; the loop ends only through the break below.
            if (currentNode instanceof RealInstanceNode) {
                RealInstanceNode RINode = (RealInstanceNode) currentNode;
                // For example, team "T" and instance "I" give "T - I - ", which is reused both in
                // the tab key and in the header label.
                String editing =
                        RINode.getInstanceTeam() + " - " + RINode.getName() + " - ";
                // The table data is read from the selection, not from currentNode, so the selected
                // node must be a RealTableNode or the cast throws.
                RealTableNode RTNode = (RealTableNode) Application.getMainObjectTree()
                        .getSelectionPath()
                        .getLastPathComponent();
                // Continuing the example, schema "S" and table "X" give the key "T - I - S - X",
                // which has to match the name given to a new panel.
                String tableKey = editing + RTNode.getCurrentSchema() + " - " + RTNode.getCurrentTable();
                // Walks edit_tab_panel and the tabbed pane by the same index. A RealTablePanel
                // whose name equals the instance, schema and table key is brought forward instead
                // of opening a second tab.
                for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
                    if (Application.getMainTabbedPane()
                            .getComponentAt(i) instanceof RealTablePanel) {
                        if (Objects.equals(tableKey,
                                Application.getMainTabbedPane()
                                        .getComponentAt(i)
                                        .getName())) {
                            Application.getMainTabbedPane()
                                    .setSelectedIndex(i);
                            // 为了防止新建窗口
                            objectIsExist = true;
                            break;
                        }
                    }
                }
                if (!objectIsExist) {
                    final RealTablePanel edit_table_panel = new RealTablePanel();
                    edit_table_panel.load(RTNode.getCurrentConn(), RTNode.getCurrentSchema(), RTNode.getCurrentTable());
                    // The name is set so a later trigger for the same table can find this tab
                    // through the key comparison above.
                    edit_table_panel.setName(tableKey);
                    // The header is given the prefix "T - I - 表 - " and the table name as its
                    // label text.
                    Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(
                            editing.concat("表" + " - "),
                            RTNode.getCurrentTable());
                    Application.getMainTabbedPane().add(edit_table_panel);
                    // This assumes count_editWindow equals the index of the tab just added;
                    // incrementing it afterwards keeps the counter in step for the next new tab.
                    Application.getMainTabbedPane().setTabComponentAt(
                            Application.count_editWindow,
                            edit_tab_panel);
                    Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
                    Application.count_editWindow++;
                }
                break;
            }
            // Moves one level up the tree on each pass that has not yet reached an instance node.
            currentNode = (BaseNode)currentNode.getParent();
        }
    }
}
