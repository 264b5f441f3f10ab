/*
 * Toggles the setting for showing statement run time by saving the negated isTime flag under the
 * show_dataload config key. The constructors only forward their arguments to BaseAction.
 */
package com.pelvovex.client.manager.action.set;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * <p>
 * 功能：执行语句显示运行时间功能
 */
public class StatisticsExecTimeAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    public StatisticsExecTimeAction(String label) {
        super(label);
    }

    public StatisticsExecTimeAction(String label, int mnemonic, KeyStroke accelerator, String url) {
        super(label, mnemonic, accelerator, url);
    }

    public StatisticsExecTimeAction(String label, int mnemonic, KeyStroke accelerator, String url, boolean selectKey) {
        super(label, mnemonic, accelerator, url, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the stored setting changes here and no open panel is updated; for example, a
        // current isTime of true stores "false".
        Application.setConfigValue(
                "show_dataload",
                String.valueOf(!Application.getClientProp().isTime()),
                "客户端工具-统计数据加载时间");
    }
}
