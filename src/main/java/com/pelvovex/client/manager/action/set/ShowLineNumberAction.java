/*
 * Toggles the line number gutter in every open editor tab and saves the choice. actionPerformed
 * reads the show_linenumber flag once per tab, attaches or removes each Edit_Content_Panel's
 * lineNumberHeader as the scroll pane's row header, and then saves the negated flag.
 */
package com.pelvovex.client.manager.action.set;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.common.LineNumberHeaderView;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * <p>
 * 功能：显示行号功能
 */
public class ShowLineNumberAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    public ShowLineNumberAction(String label) {
        super(label);
    }

    public ShowLineNumberAction(String label, int mnemonic, KeyStroke accelerator, String url) {
        super(label, mnemonic, accelerator, url);
    }

    public ShowLineNumberAction(String label, int mnemonic, KeyStroke accelerator, String url, boolean selectKey) {
        super(label, mnemonic, accelerator, url, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only Edit_Content_Panel tabs are changed; other tab types keep their row header as it
        // was.
        for (int i = 0; i < Application.getMainTabbedPane().getTabCount(); i++) {// 循环编辑器
            if (Application.getMainTabbedPane().getComponentAt(i) instanceof Edit_Content_Panel) {
                Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane()
                    .getComponentAt(i);
                // The check uses the value before it is saved: when line numbers are off, the
                // panel's existing header view is attached, and when they are on, a null row
                // header removes the gutter.
                if (!Application.getClientProp().isShow_linenumber()) {
                    LineNumberHeaderView lineNumberHeader = edit_content_panel.lineNumberHeader;
                    edit_content_panel.jScrollPane.setRowHeaderView(lineNumberHeader);
                } else {
                    edit_content_panel.jScrollPane.setRowHeaderView(null);
                }
            }
        }
        // 保存设置
        Application.setConfigValue(
                "show_linenumber",
                String.valueOf(!Application.getClientProp().isShow_linenumber()),
                "客户端工具-显示行号");
    }

}
