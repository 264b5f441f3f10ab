package com.pelvovex.client.manager.action.run;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.ResultSet_Content_Panel;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.cloudjdbc.Connection;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * 立即停止
 */
public class ExecuteNowAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public ExecuteNowAction(String name) {
		super(name);
	}

	public ExecuteNowAction(String name, int memkey, KeyStroke strokeKey,String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public ExecuteNowAction(String name, int memkey, KeyStroke strokeKey,String icon,boolean selectKey) {
		super(name, memkey, strokeKey, icon,selectKey);
	}

	/**
	 * Stops the result fetching in the selected editor tab. The running flag, the database combo
	 * box and the focus are reset even when no collect-thread entry exists for this tab index.
	 */
	public void actionPerformed(ActionEvent event) {
		int selectedIndex=Application.getMainTabbedPane().getSelectedIndex();
		Edit_Content_Panel edit_content_panel=(Edit_Content_Panel) Application.getMainTabbedPane().
		getComponentAt(selectedIndex);
		// The collect-thread list is keyed by main tab index.
		if(Application.getDataCollectThread().get(selectedIndex)!=null){
			// The thread registered for this tab is the one still reading rows: a result panel is
			// added to the tabs only after load() has waited for its thread to end.
			((ResultSet_Content_Panel.BigDataThread) Application.getDataCollectThread().remove(selectedIndex)).stopThread(true);
			try {
				((Connection) edit_content_panel.getCurrentConn().getConn()).sendHalt();
			} catch (SQLException e) {
				Logger.getRootLogger().error("发送中断命令失败！Connection.sendHalt()",e);
			}
			edit_content_panel.setLblMessage("当前操作已中断！");
			Application.getAction("正在执行...").setEnabled(false);
		}
		edit_content_panel.setRunning(false);
		edit_content_panel.getContent_ComboBox_Database().setEnabled(true);
		edit_content_panel.jTextPane.requestFocus();
	}

}
