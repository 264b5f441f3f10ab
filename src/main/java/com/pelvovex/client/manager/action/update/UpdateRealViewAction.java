/*
 * Opens an editing tab for the real view selected in the object tree, or selects an existing one.
 * actionPerformed climbs from the selected node to its RealInstanceNode ancestor, builds a team -
 * instance - schema - view key, and looks for a RealViewPanel tab that matches it. If no tab
 * matches, it loads a new view panel, attaches an Edit_Tab_Panel header, and advances the shared
 * count_editWindow counter.
 */
package com.pelvovex.client.manager.action.update;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.panel.realpanel.RealViewPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.realnode.RealViewNode;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.KeyStroke;

/**
 * <p>
 * 功能：打开修改实时库视图窗口
 */
public class UpdateRealViewAction extends BaseAction {
  private static final long serialVersionUID = 1L;

  public UpdateRealViewAction(String label) {
    super(label);
  }

  public UpdateRealViewAction(String label, int mnemonic, KeyStroke accelerator, String url) {
    super(label, mnemonic, accelerator, url);
  }

  public UpdateRealViewAction(String label, int mnemonic, KeyStroke accelerator, String url, boolean selectKey) {
    super(label, mnemonic, accelerator, url, selectKey);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The selected node is both the start of the climb and, after the cast below, the source of
    // the view data.
    BaseNode currentNode = (BaseNode) Application.getMainObjectTree()
            .getSelectionPath()
            .getLastPathComponent();
    // 向上查找所属实例节点
    while (true) {
      // The first ancestor, or the node itself, that is a RealInstanceNode ends the climb and
      // supplies the team and instance name.
      if (currentNode instanceof RealInstanceNode) {
        RealInstanceNode RINode = (RealInstanceNode) currentNode;
        // For example, team "T" and instance "I" give the prefix "T - I - ".
        String editing =
                RINode.getInstanceTeam() + " - " + RINode.getName() + " - ";
        // Becomes true when an open tab matches, and then no new panel is built.
        boolean objectIsExist = false;
        // The cast needs the selected node to be a RealViewNode, or a ClassCastException is
        // thrown.
        RealViewNode RVNode = (RealViewNode) Application.getMainObjectTree()
                .getSelectionPath()
                .getLastPathComponent();
        // With schema "S" and view "V" this gives "T - I - S - V", the name that a new panel
        // receives.
        String viewKey = editing + RVNode.getCurrentSchema() + " - " + RVNode.getCurrentView();
        // Steps through edit_tab_panel and the tabbed pane by the same index. A tab whose label
        // matches the view name and whose panel belongs to the same instance and schema is
        // selected, and no new tab is created.
        for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
          if (Application.getMainTabbedPane()
                  .getComponentAt(i) instanceof RealViewPanel) {
            // Both the header label text, which must equal "V", and the panel name, which must
            // equal the full key, have to match, so a view of the same name under another schema
            // or instance is not treated as a match.
            if (Objects.equals(RVNode.getCurrentView(),
                    Application.edit_tab_panel.get(i)
                    .getTab_Label()
                    .getText())
                    && Objects.equals(viewKey, Application.getMainTabbedPane()
                    .getComponentAt(i).getName())) {
              Application.getMainTabbedPane()
                      .setSelectedIndex(i);
              // 为了防止新建窗口
              objectIsExist = true;
              break;
            }
          }
        }
        if (!objectIsExist) {
          RealViewPanel edit_table_panel = new RealViewPanel();
          // The name is set before load so the key is already on the panel before its content is
          // loaded.
          edit_table_panel.setName(viewKey);
          edit_table_panel.load(RVNode.getCurrentConn(), RVNode.getCurrentSchema(), RVNode.getCurrentView());
          // The header gets the prefix "T - I - 视图 - " and the view name as its label text, which
          // is the text the label check above compares against.
          Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(
                  editing.concat("视图" + " - "),
                  RVNode.getCurrentView());
          Application.getMainTabbedPane().add(edit_table_panel);
          // count_editWindow is used as the index of the tab just added and is then incremented to
          // stay in step with the tab count.
          Application.getMainTabbedPane().setTabComponentAt(
                  Application.count_editWindow,
                  edit_tab_panel);
          Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
          Application.count_editWindow++;
        }
        break;
      }
      // Moves one level up the tree on each pass until an instance node is reached.
      currentNode = (BaseNode) currentNode.getParent();
    }
  }
}
