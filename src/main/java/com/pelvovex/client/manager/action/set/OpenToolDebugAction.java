/*
 * Switches tool debug logging on or off. actionPerformed sets the root log4j logger level from the
 * stored tooldebug flag, saves the negated flag, and finally logs the level now in effect.
 */
package com.pelvovex.client.manager.action.set;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class OpenToolDebugAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    public OpenToolDebugAction(String label) {
        super(label);
    }

    public OpenToolDebugAction(String label, int mnemonic, KeyStroke accelerator, String url) {
        super(label, mnemonic, accelerator, url);
    }

    public OpenToolDebugAction(String label, int mnemonic, KeyStroke accelerator, String url, boolean selectKey) {
        super(label, mnemonic, accelerator, url, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The level comes from the flag before it is saved: true means debug is currently on, so
        // the level drops to ERROR; false raises it to DEBUG.
        if (Application.getClientProp().isTooldebug()) {
            Logger.getRootLogger().setLevel(Level.ERROR);
        } else {
            Logger.getRootLogger().setLevel(Level.DEBUG);
        }
        Application.setConfigValue(
                "tooldebug",
                String.valueOf(!Application.getClientProp().isTooldebug()),
                "客户端工具-打开调试");
        // Logged at fatal so the message passes either level just set, ERROR or DEBUG.
        Logger.getRootLogger().fatal("变更当前输出日志级别：" + Logger.getRootLogger().getLevel());
    }
}
