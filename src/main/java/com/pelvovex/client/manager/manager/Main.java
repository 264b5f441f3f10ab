/*
 * Starts the client by showing a startup window, registering actions, building the main frame and
 * handing it to Application, selecting the first tree row and showing the frame; the startup
 * window is disposed only after the frame is visible.
 */
package com.pelvovex.client.manager.manager;

import com.pelvovex.client.manager.gui.frame.XuguManagerFrame;
import com.pelvovex.client.manager.gui.window.StartupWindow;
import com.pelvovex.client.manager.system.Application;

public class Main {
	/**
	 * 主函数，程序入口
	 */

	public static void main(String args[]) {
		
		//////////显示启动画面//////////
		StartupWindow startupframe = new StartupWindow( null);
		
		//////////初始化Actions//////////
		Application.setActions();

		//////////创建主界面窗口//////////
		XuguManagerFrame mainFrame = new XuguManagerFrame();
		Application.setMainFrame(mainFrame);

		//////////初始化主对象树//////////
		Application.getMainObjectTree().setSelectionRow(0);
		
		//////////显示主界面//////////
		mainFrame.setVisible(true);
		
		//////////销毁启动画面//////////
		startupframe.dispose();

	}
}
