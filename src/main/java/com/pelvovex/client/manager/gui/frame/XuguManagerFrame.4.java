package com.pelvovex.client.manager.gui.frame;

import com.pelvovex.client.manager.common.MainTabbedPaneUI;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.ObjectSpacePopupMenu;
import com.pelvovex.client.manager.popupmenu.WorkSpacePopupMenu;
import com.pelvovex.client.manager.style.JPanelStyle_3;
import com.pelvovex.client.manager.system.Application;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class XuguManagerFrame extends JFrame {

	private JPanelStyle_3 jPanelBackcolor_3 = new JPanelStyle_3();

	private JTabbedPane workSpace = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;

	// 工作空间
	private JTabbedPane getWorkSpace() {
		if (workSpace == null) {
			workSpace = new JTabbedPane();
			workSpace.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Register the pane before adding listeners and the default tab, because both read it
			// back through Application.getMainTabbedPane() and must get this same pane.
			Application.setMainTabbedPane(workSpace);
			workSpace.setUI(new MainTabbedPaneUI());
			workSpace.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			workSpace.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					// Opens the context menu on right-button release only.
					if (e.getButton() == MouseEvent.BUTTON3) {
						getWorkSpacePopupMenu().show(e.getComponent(), e.getX(), e.getY());
					}
				}
			});

			workSpace.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// Every action below is recomputed from the newly selected tab on each
					// selection change.
					int selectedIndex = workSpace.getSelectedIndex();
					if (Application.getPanState() != null) {
						if (Application.getMainTabbedPane().getTabCount() >= 1
								&& Application.getMainTabbedPane().getComponentAt(selectedIndex) instanceof Edit_Content_Panel) {
							((Edit_Content_Panel) Application.getMainTabbedPane().getComponentAt(selectedIndex)).jTextPane
									.requestFocusInWindow();
							Application.getPanState().setVisible(true);
						} else {
							Application.getPanState().setVisible(false);
						}
					}

					// Assumes Application.edit_tab_panel is kept in tab order, so list index i is
					// tab index i. The selected tab gets the "select_exit" icon and every other
					// tab gets "exit_unselect".
					for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
						if (i == selectedIndex) {
							Application.edit_tab_panel.get(i).getTab_Button()
									.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
											Application.getResourcePath(Application.readIconValue("select_exit")))));
						} else {
							Application.edit_tab_panel.get(i).getTab_Button()
									.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
											Application.getResourcePath(Application.readIconValue("exit_unselect")))));
						}
					}

					// Stored even when it is -1, which is what JTabbedPane reports when no tab is
					// selected.
					Application.seletedIndex_editWindow = selectedIndex;

					// The "基本信息" tab can never be closed, so "关闭" is off for it. With two or more
					// tabs, the other tabs can still be closed.
					if (Application.getMainTabbedPane().getTabCount() > 1) {
						if (Application.edit_tab_panel
								.get(Application.getMainTabbedPane().getSelectedIndex()).getTab_Label().getText()
								.equals("基本信息")) {
							Application.getAction("关闭").setEnabled(false);
							Application.getAction("关闭其他").setEnabled(true);
							Application.getAction("关闭所有").setEnabled(true);
						} else {
							Application.getAction("关闭").setEnabled(true);
							Application.getAction("关闭其他").setEnabled(true);
							Application.getAction("关闭所有").setEnabled(true);
						}
					} else if (Application.getMainTabbedPane().getTabCount() == 1) {
						// With exactly one tab, "关闭其他" is always off because there are no other
						// tabs to close.
						if (Application.edit_tab_panel.size() > 0
								&& Application.edit_tab_panel
										.get(Application.getMainTabbedPane().getSelectedIndex()).getTab_Label().getText()
										.equals("基本信息")) {
							Application.getAction("关闭").setEnabled(false);
							Application.getAction("关闭其他").setEnabled(false);
							Application.getAction("关闭所有").setEnabled(false);
						} else {
							Application.getAction("关闭").setEnabled(true);
							Application.getAction("关闭其他").setEnabled(false);
							Application.getAction("关闭所有").setEnabled(true);
						}
					} else {
						Application.getAction("关闭").setEnabled(false);
						Application.getAction("关闭其他").setEnabled(false);
						Application.getAction("关闭所有").setEnabled(false);
					}

					if (Application.getMainTabbedPane().getTabCount() >= 1
							&& Application.getMainTabbedPane().getComponentAt(selectedIndex) instanceof Edit_Content_Panel) {
						Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane()
								.getComponentAt(selectedIndex);
						// Returns early and leaves every action below as the previously selected
						// tab left it.
						if (edit_content_panel.jTextPane == null) {
							return;
						}
						if (edit_content_panel.haveDocumentChange()) {
							Application.getAction("保存").setEnabled(true);
						} else {
							Application.getAction("保存").setEnabled(false);
						}
						Application.getAction("另存为...").setEnabled(true);
						if (edit_content_panel.isRunning()) {
							Application.getAction("正在执行...").setEnabled(true);
						} else {
							Application.getAction("正在执行...").setEnabled(false);
						}
						if (!edit_content_panel.jTextPane.getText().equals("")) {
							// Order matters: this reads the "正在执行..." state set just above, so
							// execution and query plan stay disabled while the panel is running.
							if (Application.getAction("正在执行...").isEnabled()) {
								Application.getAction("执行").setEnabled(false);
								Application.getAction("显示查询计划").setEnabled(false);
							} else {
								Application.getAction("执行").setEnabled(true);
								Application.getAction("显示查询计划").setEnabled(true);
							}
							Application.getAction("全选").setEnabled(true);
							Application.getAction("查找/替换...").setEnabled(true);
							Application.getAction("定位到...").setEnabled(true);
							// "执行选中内容" needs both non-empty text and an active selection.
							if (edit_content_panel.jTextPane.getSelectedText() != null) {
								Application.getAction("执行选中内容").setEnabled(true);
							} else {
								Application.getAction("执行选中内容").setEnabled(false);
							}
						} else {
							Application.getAction("执行").setEnabled(false);
							Application.getAction("执行选中内容").setEnabled(false);
							Application.getAction("显示查询计划").setEnabled(false);
							Application.getAction("全选").setEnabled(false);
							Application.getAction("查找/替换...").setEnabled(false);
							Application.getAction("定位到...").setEnabled(false);
						}
						if (edit_content_panel.jTextPane.getSelectedText() != null) {
							Application.getAction("剪切").setEnabled(true);
							Application.getAction("复制").setEnabled(true);
							Application.getAction("移除").setEnabled(true);
						} else {
							Application.getAction("剪切").setEnabled(false);
							Application.getAction("复制").setEnabled(false);
							Application.getAction("移除").setEnabled(false);
						}

						// "粘贴" is enabled only when the system clipboard currently holds content
						// that can be read as a string.
						if (Toolkit.getDefaultToolkit().getSystemClipboard()
								.getContents(edit_content_panel.jTextPane).isDataFlavorSupported(DataFlavor.stringFlavor)) {
							Application.getAction("粘贴").setEnabled(true);
						} else {
							Application.getAction("粘贴").setEnabled(false);
						}

						// When the content panel's commit checkbox is selected, manual commit and
						// rollback are both disabled. Otherwise the panel's own flags decide.
						if (edit_content_panel.getContent_CheckBox_Commit().isSelected()) {
							Application.getAction("提交").setEnabled(false);
							Application.getAction("回滚").setEnabled(false);
						} else {
							if (edit_content_panel.getCanCommit()) {
								Application.getAction("提交").setEnabled(true);
							} else {
								Application.getAction("提交").setEnabled(false);
							}

							if (edit_content_panel.getCanRollback()) {
								Application.getAction("回滚").setEnabled(true);
							} else {
								Application.getAction("回滚").setEnabled(false);
							}
						}
					} else {
						// The selected tab is not an editor, so every editing, execution and
						// transaction action is turned off.
						Application.getAction("保存").setEnabled(false);
						Application.getAction("另存为...").setEnabled(false);
						Application.getAction("执行").setEnabled(false);
						Application.getAction("正在执行...").setEnabled(false);
						Application.getAction("执行选中内容").setEnabled(false);
						Application.getAction("显示查询计划").setEnabled(false);
						Application.getAction("全选").setEnabled(false);
						Application.getAction("查找/替换...").setEnabled(false);
						Application.getAction("定位到...").setEnabled(false);
						Application.getAction("剪切").setEnabled(false);
						Application.getAction("复制").setEnabled(false);
						Application.getAction("移除").setEnabled(false);
						Application.getAction("粘贴").setEnabled(false);
						Application.getAction("提交").setEnabled(false);
						Application.getAction("回滚").setEnabled(false);
					}
				}
			});
			// 添加默认的基本信息标签
			JPanel edit_basicinfor_panel = getJPanel_workspace();
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel("", "基本信息");
			Application.getMainTabbedPane().add(edit_basicinfor_panel);
			// The new tab's index is taken from Application.count_editWindow, so that counter must
			// equal the index of the panel just added. It is incremented afterwards to point at
			// the next tab.
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
		return workSpace;
	}

	public BasePopupMenu getObjectSpacePopupMenu() {
		return new ObjectSpacePopupMenu();
	}

	/**
	 * Builds a new menu on every call, so no menu state carries over between right-clicks.
	 */
	public BasePopupMenu getWorkSpacePopupMenu() {
		return new WorkSpacePopupMenu();
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridy = 0;
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.NORTHEAST;
			gridBagConstraints9.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.weighty = 1.0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJTabbedPane(), gridBagConstraints8);
			jPanelBackcolor_3.setStyle(jPanel);
			// Keeps this panel from shrinking below 160x100 pixels.
			jPanel.setMinimumSize(new Dimension(160, 100));
		}
		return jPanel;
	}

	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridy = 1;
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.anchor = GridBagConstraints.NORTHEAST;
			gridBagConstraints14.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints14.weightx = 1.0;
			gridBagConstraints14.weighty = 1.0;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.gridy = 1;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.weighty = 1.0;
			gridBagConstraints13.gridx = 1;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getWorkSpace(), gridBagConstraints13);
			jPanelBackcolor_3.setStyle(jPanel1);
			// Keeps the workspace panel from shrinking below 286x24 pixels.
			jPanel1.setMinimumSize(new Dimension(286, 24));
		}
		return jPanel1;
	}

}
