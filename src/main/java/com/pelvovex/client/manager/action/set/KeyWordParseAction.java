/*
 * Toggles keyword coloring in every open editor tab and stores the new setting. actionPerformed
 * walks the main tabbed pane, runs KeyWordParse on the text pane of each Edit_Content_Panel with
 * the negation of the current client flag, and then saves that same negated value under the
 * paint_keyword config key.
 */
package com.pelvovex.client.manager.action.set;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * <p>
 * 功能：关键字着色功能
 */
public class KeyWordParseAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    public KeyWordParseAction(String label) {
        super(label);
    }

    public KeyWordParseAction(String label, int mnemonic, KeyStroke accelerator, String url) {
        super(label, mnemonic, accelerator, url);
    }

    public KeyWordParseAction(String label, int mnemonic, KeyStroke accelerator, String url, boolean selectKey) {
        super(label, mnemonic, accelerator, url, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Tabs that hold other panel types are skipped; with no editor tabs open, only the config
        // write takes place.
        for (int i = 0; i < Application.getMainTabbedPane().getTabCount(); i++) {
            if (Application.getMainTabbedPane().getComponentAt(i) instanceof Edit_Content_Panel) {
                Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane()
                        .getComponentAt(i);
                // The flag is negated before setConfigValue runs, so a current value of true
                // passes false to every panel and then stores "false".
                new KeyWordParse(
                        edit_content_panel.jTextPane,
                        !Application.getClientProp().isHighter_keyword());
            }
        }
        // 保存设置
        Application.setConfigValue(
                "paint_keyword",
                String.valueOf(!Application.getClientProp().isHighter_keyword()),
                "客户端工具-关键字着色");
    }

}
