package com.pelvovex.client.manager.gui.frame;

import com.pelvovex.client.manager.common.ObjectTreeCellRenderer;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.gui.window.StartupWindow;
import com.pelvovex.client.manager.listener.MainObjectTreeExpansionListener;
import com.pelvovex.client.manager.listener.MainObjectTreeMouseListener;
import com.pelvovex.client.manager.listener.MainObjectTreeSelectionListener;
import com.pelvovex.client.manager.listener.MainObjectTreeWillExpandListener;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_1;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.tree.ObjectTree;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeSelectionModel;

public class XuguManagerFrame extends JFrame {

	/**
	 * Shared scratch field that each menu builder reassigns for every item it creates. Once the
	 * menus are built it holds only the last item made, so no code should rely on it pointing at a
	 * particular item.
	 */
	private JMenuItem jMenuItem;
	
	private JMenu configureMenu = null;

	private JMenu helpMenu = null;

	private JSplitPane jSplitPane = null;

	private JScrollPane jScrollPane = null;

	private JMenuItemStyle itemStyle = new JMenuItemStyle();

	private JTreeStyle jTreeBackcolor = new JTreeStyle();

	private SplitPaneDividerColor splitPaneDividerColor = new SplitPaneDividerColor();

	private JTabbedPaneStyle_1 jTabbedPaneStyle = new JTabbedPaneStyle_1();
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JTabbedPane jTabbedPane = null;

	/**
	 * Initial divider position in pixels, measured from the left edge of the split pane.
	 */
	private int vertical_split_location = 300;
	private JMenuItem jMenuItem_ExecuteHistory = null;

	private JMenuItem jMenuItem_ShowRecord = null;

	private JMenuItem jMenuItem_RedoUndoLimit = null;

	private JCheckBoxMenuItem jMenuItem_ShowLineNumber = null;

	private JCheckBoxMenuItem jMenuItem_KeyWordParse = null;

	private JCheckBoxMenuItem jMenuItem_StatisticsExecTime = null;

	private JCheckBoxMenuItem jMenuItem_ToolDebug = null;

	private JMenuItem jMenuItem_Preferences = null;
	
	// 菜单条导航菜单
	private JMenu navigationMenu = null;
	// 菜单条编辑菜单
	private JMenu editMenu = null;
	// 菜单条视图菜单
	private JMenu viewMenu = null;
	// 菜单条执行菜单
	private JMenu executeMenu = null;
	// 菜单条工具菜单
	private JMenu toolMenu = null;
	
	/**
	 * This method initializes navigationMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getNavigationMenu() {
		// Built on first call only. Every later call returns the same menu, so items are never
		// added twice.
		if (navigationMenu == null) {
			navigationMenu = new JMenu();
			navigationMenu.setText("导航(N)");
			navigationMenu.setMnemonic(KeyEvent.VK_N);
			navigationMenu.setForeground(Color.white);
			navigationMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			// Only the connect and disconnect items are passed to Application.setAllMenuItems. The
			// edit items below are created without that registration.
			jMenuItem = new JMenuItem(Application.getAction("建立连接"));
			Application.setAllMenuItems(jMenuItem);
			navigationMenu.add(jMenuItem);
			
			jMenuItem = new JMenuItem(Application.getAction("断开连接"));
			Application.setAllMenuItems(jMenuItem);
			navigationMenu.add(jMenuItem);
			
		}

		return navigationMenu;
	}
	
	/**
	 * This method initializes editMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getEditMenu() {
		if (editMenu == null) {
			editMenu = new JMenu();
			editMenu.setText("编辑(E)");
			editMenu.setMnemonic(KeyEvent.VK_E);
			editMenu.setForeground(Color.white);
			editMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			jMenuItem = new JMenuItem(Application.getAction("剪切"));
			editMenu.add(jMenuItem);

			jMenuItem = new JMenuItem(Application.getAction("复制"));
			editMenu.add(jMenuItem);
					
			jMenuItem = new JMenuItem(Application.getAction("粘贴"));
			editMenu.add(jMenuItem);
			
			jMenuItem = new JMenuItem(Application.getAction("移除"));
			editMenu.add(jMenuItem);
			
			// Separators group cut, copy, paste and remove, then select all, then find and go-to.
			editMenu.add(new JSeparator());
			
			jMenuItem = new JMenuItem(Application.getAction("全选"));
			editMenu.add(jMenuItem);
		
			editMenu.add(new JSeparator());
		
			jMenuItem = new JMenuItem(Application.getAction("查找/替换..."));
			editMenu.add(jMenuItem);
					
			jMenuItem = new JMenuItem(Application.getAction("定位到..."));
			editMenu.add(jMenuItem);
		}

		return editMenu;
	}
	
	/**
	 * This method initializes viewMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getViewMenu() {
		if (viewMenu == null) {
			viewMenu = new JMenu();
			viewMenu.setText("视图(V)");
			viewMenu.setMnemonic(KeyEvent.VK_V);
			viewMenu.setForeground(Color.white);
			viewMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			viewMenu.add(getJCheckBoxMenuItem_ToolBar());
			
			viewMenu.add(getJCheckBoxMenuItem_ObjectSpace());
			viewMenu.add(getJCheckBoxMenuItem_WorkSpace());
			
			viewMenu.add(getJCheckBoxMenuItem_StateBar());
			viewMenu.add(getJCheckBoxMenuItem_BasicInfor());
		}

		return viewMenu;
	}
	
	/**
	 * This method initializes executeMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getExecuteMenu() {
		if (executeMenu == null) {
			executeMenu = new JMenu();
			executeMenu.setText("执行(R)");
			executeMenu.setMnemonic(KeyEvent.VK_R);
			executeMenu.setForeground(Color.white);
			executeMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			jMenuItem = new JMenuItem(Application.getAction("执行"));
			jMenuItem.setFont(new Font("Dialog", Font.PLAIN, 12));
			// F8 with no modifier runs the action from anywhere in the frame. F9 below shows the
			// query plan the same way.
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("run")))));	
			itemStyle.setStyle(jMenuItem);
			executeMenu.add(jMenuItem);

			jMenuItem = new JMenuItem(Application.getAction("显示查询计划"));
			jMenuItem.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("plan")))));	
			itemStyle.setStyle(jMenuItem);
			executeMenu.add(jMenuItem);
			
			jMenuItem = new JMenuItem(Application.getAction("正在执行..."));
			jMenuItem.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("execute_now")))));   //执行中的线程信息
			itemStyle.setStyle(jMenuItem);
			executeMenu.add(jMenuItem);
		}

		return executeMenu;
	}
	
	/**
	 * This method initializes toolMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getToolMenu() {
		if (toolMenu == null) {
			toolMenu = new JMenu();
			toolMenu.setText("工具(T)");
			toolMenu.setMnemonic(KeyEvent.VK_T);
			toolMenu.setForeground(Color.white);
			toolMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			// Each export or import entry is added only if its Application flag is set when this
			// menu is first built. The menu is built once, so changing a flag later does not add
			// or remove entries.
			if (Application.showExportUserObjects) {
				toolMenu.add(getJMenuItem_ExportUserObjects());
			}
			
			if (Application.showExportTableData) {
				toolMenu.add(getJMenuItem_ExportTableData());
			}
			
			if (Application.showImportTableData) {
				toolMenu.add(getJMenuItem_ImportTableData());
			}
			
			if (Application.showImportSqlTableData) {
				toolMenu.add(getJMenuItem_ImportSqlTableData());
			}
			
		}

		return toolMenu;
	}
	
	/**
	 * This method initializes configureMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getConfigureMenu() {
		if (configureMenu == null) {
			configureMenu = new JMenu();
			configureMenu.setText("设置(S)");
			configureMenu.setMnemonic(KeyEvent.VK_S);
			configureMenu.setForeground(Color.white);
			configureMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			// Items are added in display order. The separator splits the value-setting items from
			// the check-box toggles that follow.
			configureMenu.add(getJMenuItem_ExecuteHistory());
			configureMenu.add(getJMenuItem_ShowRecord());
			configureMenu.add(getJMenuItem_RedoUndoLimit());
			configureMenu.add(new JSeparator());
			
			configureMenu.add(getJMenuItem_ShowLineNumber());
			configureMenu.add(getJMenuItem_KeyWordParse());
			configureMenu.add(getJMenuItem_StatisticsExecTime());
			configureMenu.add(getJMenuItem_OpenToolDebug());
		}

		return configureMenu;
	}
	
	/**
	 * This method initializes helpMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getHelpMenu() {
		if (helpMenu == null) {
			helpMenu = new JMenu();
			helpMenu.setText("帮助(H)");
			helpMenu.setMnemonic(KeyEvent.VK_H);
			helpMenu.setForeground(Color.white);
			helpMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			helpMenu.add(getJMenuItem_About());
			
		}

		return helpMenu;
	}
	
	/**
	 * This method initializes menuItem_ExecuteHistory	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItem_ExecuteHistory() {
		// Created once and reused, so the menu always holds this same instance.
		if (jMenuItem_ExecuteHistory == null) {
			jMenuItem_ExecuteHistory = new JMenuItem(Application.getAction("SQL历史记录..."));
			jMenuItem_ExecuteHistory.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_history_unselect")))));
			itemStyle.setStyle(jMenuItem_ExecuteHistory);
		}
		return jMenuItem_ExecuteHistory;
	}
	
	/**
	 * This method initializes menuItem_ShowRecord	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItem_ShowRecord() {
		if (jMenuItem_ShowRecord == null) {
			jMenuItem_ShowRecord = new JMenuItem(Application.getAction("执行SQL返回记录初始大小"));
			itemStyle.setStyle(jMenuItem_ShowRecord);
		}
		return jMenuItem_ShowRecord;
	}

	/**
	 * This method initializes menuItem_RedoUndoLimit	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItem_RedoUndoLimit() {
		if (jMenuItem_RedoUndoLimit == null) {
			jMenuItem_RedoUndoLimit = new JMenuItem(Application.getAction("SQL编辑器回退撤消数据结构大小"));
			itemStyle.setStyle(jMenuItem_RedoUndoLimit);
		}
		return jMenuItem_RedoUndoLimit;
	}

	/**
	 * This method initializes menuItem_ShowLineNumber	
	 * 	
	 * @return javax.swing.JCheckBoxMenuItem	
	 */
	private JCheckBoxMenuItem getJMenuItem_ShowLineNumber() {
		if (jMenuItem_ShowLineNumber == null) {
			jMenuItem_ShowLineNumber = new JCheckBoxMenuItem(Application.getAction("显示行号"));
			itemStyle.setStyle(jMenuItem_ShowLineNumber);
		}
		return jMenuItem_ShowLineNumber;
	}

	/**
	 * This method initializes menuItem_KeyWordParse	
	 * 	
	 * @return javax.swing.JCheckBoxMenuItem	
	 */
	private JCheckBoxMenuItem getJMenuItem_KeyWordParse() {
		if (jMenuItem_KeyWordParse == null) {
			jMenuItem_KeyWordParse = new JCheckBoxMenuItem(Application.getAction("关键字着色"));
			itemStyle.setStyle(jMenuItem_KeyWordParse);
		}
		return jMenuItem_KeyWordParse;
	}
	
	/**
	 * This method initializes menuItem_StatisticsExecTime	
	 * 	
	 * @return javax.swing.JCheckBoxMenuItem	
	 */
	private JCheckBoxMenuItem getJMenuItem_StatisticsExecTime() {
		if (jMenuItem_StatisticsExecTime == null) {
			jMenuItem_StatisticsExecTime = new JCheckBoxMenuItem(Application.getAction("统计结果集内存加载时间"));
			itemStyle.setStyle(jMenuItem_StatisticsExecTime);
		}
		return jMenuItem_StatisticsExecTime;
	}
	
	/**
	 * This method initializes menuItem_ToolDebug	
	 * 	
	 * @return javax.swing.JCheckBoxMenuItem	
	 */
	private JCheckBoxMenuItem getJMenuItem_OpenToolDebug() {
		if (jMenuItem_ToolDebug == null) {
			jMenuItem_ToolDebug = new JCheckBoxMenuItem(Application.getAction("打印工具调试信息"));
			itemStyle.setStyle(jMenuItem_ToolDebug);
		}
		return jMenuItem_ToolDebug;
	}
	
	/**
	 * This method initializes menuItem_Preferences	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItem_Preferences() {
		if (jMenuItem_Preferences == null) {
			jMenuItem_Preferences = new JMenuItem(Application.getAction("选项 ..."));
			jMenuItem_Preferences.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("xgconfig")))));
			// F12 with no modifier opens this item.
			jMenuItem_Preferences.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
			itemStyle.setStyle(jMenuItem_Preferences);
		}
		return jMenuItem_Preferences;
	}
	
	/**
	 * This method initializes jSplitPane	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setBorder(null);
			// The split pane is registered with Application before its halves exist. Anything
			// reading it through Application during the loads below sees a pane with no components
			// yet.
			Application.setMainSplitPane(jSplitPane);
			// The divider starts 300 pixels from the left edge. It is set before the two halves
			// are added, so the initial layout uses this split rather than the components'
			// preferred sizes.
			jSplitPane.setDividerLocation(vertical_split_location);	
			// Each status text is set just before the matching half is built. The startup window
			// therefore names the step in progress while that half loads.
			StartupWindow.getLabel().setText("正在加载  对象...");
			jSplitPane.setLeftComponent(getJPanel());
			StartupWindow.getLabel().setText("正在加载  面板...");
			jSplitPane.setRightComponent(getJPanel1());
			// Sets the divider colour to RGB 29, 93, 156.
			splitPaneDividerColor.setSplitPaneDividerColor(jSplitPane, new Color(29, 93, 156));
		}
		return jSplitPane;
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			
			ObjectTree mainObjectTree_ = new ObjectTree();
			mainObjectTree_.setCellRenderer(new ObjectTreeCellRenderer());
			
			jTreeBackcolor.setStyle(mainObjectTree_);
			
			// Only one tree node can be selected at a time, so the selection listener below only
			// ever sees a single selected path.
			mainObjectTree_.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			jScrollPane.setViewportView(mainObjectTree_);
			
			jScrollPaneStyle.setStyle(jScrollPane);
			
			// Listeners are attached after styling and after the tree is placed in the viewport.
			// Setup calls made before this point raise no selection, expansion or mouse events.
			mainObjectTree_.addTreeSelectionListener(new MainObjectTreeSelectionListener());
            mainObjectTree_.addTreeWillExpandListener(new MainObjectTreeWillExpandListener());
            mainObjectTree_.addTreeExpansionListener(new MainObjectTreeExpansionListener());
            mainObjectTree_.addMouseListener(new MainObjectTreeMouseListener());
            
		}
		
		return jScrollPane;
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The tab has a null title and a null tooltip, so it shows only the icon.
			jTabbedPane.addTab(null, new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("object_space")))),
					getJPanel_object(), null);
			
			jTabbedPaneStyle.setStyle(jTabbedPane);
			
			jTabbedPane.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					// The popup opens only for the right button, on release. The coordinates are
					// relative to the component that got the event, so the menu appears under the
					// cursor.
					if (e.getButton() == MouseEvent.BUTTON3) {
						getObjectSpacePopupMenu().show(e.getComponent(), e.getX(),
								e.getY());
					}
				}
			});
		}

		return jTabbedPane;
	}
}
