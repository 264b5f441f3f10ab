/*
 * Abstract Swing action base whose constructors fill the standard Action keys and whose helper
 * methods act on the global state held by Application. The two instance-closing methods walk the
 * edit-tab list and the main tabbed pane in step, ask to save dirty scripts through SaveTransSQL,
 * then remove the matching entry from the connection map found by getConnection and refresh the
 * object tree. updateEditTabState reads the selected tab's content and the clipboard to enable or
 * disable the named actions held by Application.
 */
package com.pelvovex.client.manager.action;

import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.oemconfig.OemConfig;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public abstract class BaseAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	public BaseAction(String name) {
		super(name);
	}

	/**
	 * Fills only the Action keys that were given: a mnemonic of 0, a null accelerator or a null
	 * icon name leaves that key unset, and the icon name is resolved through
	 * Application.getResourcePath before the image is loaded.
	 */
	public BaseAction(String name, int memkey, KeyStroke strokeKey, String icon) {
		putValue(NAME, name);
		if (memkey != 0) {
			putValue(MNEMONIC_KEY, memkey);
		}
		if (strokeKey != null) {
			putValue(ACCELERATOR_KEY, strokeKey);
		}
		if (icon != null) {
			 putValue(SMALL_ICON, new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(icon))));
		}
	}

	/**
	 * Also stores selectKey under SELECTED_KEY, which Swing uses as the selected state of
	 * toggle-style buttons and menu items bound to this action.
	 */
	public BaseAction(String name, int memkey, KeyStroke strokeKey, String icon, boolean selectKey) {
		this(name, memkey, strokeKey, icon);
		putValue(SELECTED_KEY, selectKey);
	}
	
	/**
	 * 关闭所选实例的所有编辑窗口并断开其连接
	 * @param ObjTreePath
	 */
	public void TransSQLWindow(TreePath ObjTreePath) {
		// 获取当前节点
		if (ObjTreePath.getPathCount() > 2 && ObjTreePath.getPathComponent(2) instanceof RealInstanceNode) {
			// Only a path at least three levels deep whose third element is a RealInstanceNode is
			// handled; any other path is ignored. connKey is null when no open connection matches
			// this instance, and then no tabs are closed and only the tree is refreshed.
			RealInstanceNode RINode = (RealInstanceNode) ObjTreePath.getPathComponent(2);
			String connKey = this.getConnection(ObjTreePath);
			try {
				if (connKey != null) {
					// 关闭这个数据库的所有窗口
					int count = Application.edit_tab_panel.size();
					String virtualInstance = null;
					String realInstance = null;
					// index points into both Application.edit_tab_panel and the main tabbed pane,
					// which stay parallel; it advances only when a tab is kept, because removing a
					// tab shifts the later ones down. With tabs [A match, B other, C match]: i=0
					// removes A at 0, i=1 keeps B at 0 and moves to 1, i=2 removes C at 1.
					int index = 0;
					for (int i = 0; i < count; i++) {
						virtualInstance = null;
						realInstance = null;
						String editing = Application.edit_tab_panel.get(index).getEditing();
						// The editing text is split on " - ": for "T1 - R1 - DB - " the text
						// before the first separator gives T1, the text up to the last separator
						// gives "R1 - DB", and cutting that at its own last separator leaves R1.
						if (editing.indexOf("-") != -1) {
							virtualInstance = editing.substring(0, editing.indexOf(" - "));
							realInstance = editing.substring(editing.indexOf(" - ") + 3, editing.lastIndexOf(" - "));
							if (realInstance.indexOf(" - ") != -1) {
								realInstance = realInstance.substring(0, realInstance.lastIndexOf(" - "));
							}
						}
						// A tab belongs to this instance only when both the team and the instance
						// name equal the node's values exactly, case included.
						if (virtualInstance != null && realInstance != null
								&& virtualInstance.equals(RINode.getInstanceTeam())
								&& realInstance.equals(RINode.getName())) {
							// The tab is selected before any prompt, so the save question below
							// refers to the visible script.
							Application.getMainTabbedPane().setSelectedIndex(index);
							if (Application.getMainTabbedPane().getComponentAt(index) instanceof Edit_Content_Panel) {
								Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
										.getMainTabbedPane().getComponentAt(index);
								if (edit_content_panel.haveDocumentChange()) {
									int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
											"是否保存对 " + Application.edit_tab_panel.get(index).getTab_Label().getText()
													+ " 的修改？",
											"提示", JOptionPane.YES_NO_CANCEL_OPTION);
									// Yes saves through SaveTransSQL; if the document is still
									// dirty afterwards (save dialog cancelled or overwrite
									// declined) the whole operation stops, leaving tabs closed so
									// far closed and the instance connection open. Cancel or
									// closing the dialog stops the same way; No discards the
									// edits.
									if (confirm == JOptionPane.YES_OPTION) {
										this.SaveTransSQL(index);
										if (edit_content_panel.haveDocumentChange()) {
											return;
										}
									} else if (confirm == JOptionPane.NO_OPTION) {
										// nothing to do.
									} else {
										return;
									}
								}
								// Each tab's own connection is closed separately; a failure is
								// only logged and the tab is still removed.
								try {
									edit_content_panel.getCurrentConn().closeConn();
								} catch (SQLException e1) {
									Logger.getRootLogger().error(this.getClass().getName(), e1);
								}
							}
							// 移除窗口
							Application.edit_tab_panel.remove(index);
							Application.getMainTabbedPane().remove(index);
							Application.count_editWindow--;
						} else {
							index++;
						}
					}
					// 关闭连接
					Application.getConnections().get(connKey).closeConn();
					// 移除连接
					Application.getConnections().remove(connKey);
				}
				// 更新节点
				TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
				// Selecting the parent and then the original path again changes the selection
				// twice, so tree selection listeners run for the node once more before it is
				// collapsed.
				Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
				Application.getMainObjectTree().setSelectionPath(currentPath);
				Application.getMainObjectTree().collapsePath(currentPath);
				RINode.setActionsState();
			} catch (SQLException e1) {
				// A SQLException from closing the instance connection skips the map removal and
				// the tree refresh; it is shown to the user and logged.
				JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Logger.getRootLogger().error(e1.getMessage(), e1);
			}
		}
	}

	/**
	 * 关闭所选实例的所有编辑窗口并关闭该数据库
	 * @param ObjTreePath
	 */
	public void ShutDownTransSQL(TreePath ObjTreePath) {
		// 获取当前节点
		if (ObjTreePath.getPathCount() > 2 && ObjTreePath.getPathComponent(2) instanceof RealInstanceNode) {
			// Works like TransSQLWindow but asks for confirmation first, and instead of closing
			// the instance connection sends the shutdown statement over it before removing its map
			// entry; answering No leaves everything untouched.
			RealInstanceNode RINode = (RealInstanceNode) ObjTreePath.getPathComponent(2);
			// 获取连接
			String connKey = this.getConnection(ObjTreePath);
			// 确认
			int Confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要关闭此数据库？", "提示",
					JOptionPane.YES_NO_OPTION);
			if (Confirm == JOptionPane.YES_OPTION) {
				// 关闭
				try {
					if (connKey != null) {
						// 关闭这个数据库的所有窗口
						int count = Application.edit_tab_panel.size();
						String virtualInstance = null;
						String realInstance = null;
						int index = 0;
						// Same tab walk as in TransSQLWindow: index advances only for kept tabs,
						// and a Yes that leaves the script dirty, or a Cancel, returns before the
						// shutdown statement is sent.
						for (int i = 0; i < count; i++) {
							virtualInstance = null;
							realInstance = null;
							String editing = Application.edit_tab_panel.get(index).getEditing();
							if (editing.indexOf("-") != -1) {
								virtualInstance = editing.substring(0, editing.indexOf(" - "));
								realInstance = editing.substring(editing.indexOf(" - ") + 3, editing.lastIndexOf(" - "));
								if (realInstance.indexOf(" - ") != -1) {
									realInstance = realInstance.substring(0, realInstance.lastIndexOf(" - "));
								}
							}
							if (virtualInstance != null && realInstance != null
									&& virtualInstance.equals(RINode.getInstanceTeam())
									&& realInstance.equals(RINode.getName())) {
								Application.getMainTabbedPane().setSelectedIndex(index);
								if (Application.getMainTabbedPane().getComponentAt(index) instanceof Edit_Content_Panel) {
									Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
											.getMainTabbedPane().getComponentAt(index);
									if (edit_content_panel.haveDocumentChange()) {
										int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
												"是否保存对 " + Application.edit_tab_panel.get(index).getTab_Label().getText()
														+ " 的修改？",
												"提示", JOptionPane.YES_NO_CANCEL_OPTION);
										if (confirm == JOptionPane.YES_OPTION) {
											this.SaveTransSQL(index);
											if (edit_content_panel.haveDocumentChange()) {
												return;
											}
										} else if (confirm == JOptionPane.NO_OPTION) {
											// nothing to do.
										} else {
											return;
										}
									}
									try {
										edit_content_panel.getCurrentConn().closeConn();
									} catch (SQLException e1) {
										Logger.getRootLogger().error(this.getClass().getName(), e1);
									}
								}
								// 移除窗口
								Application.edit_tab_panel.remove(index);
								Application.getMainTabbedPane().remove(index);
								Application.count_editWindow--;
							} else {
								index++;
							}
						}
						// 关闭数据库
						String sql = "shutdown immediate";
						// If execute throws, the connection stays in the map and the tree is not
						// refreshed; the catch below shows and logs the error.
						Application.getConnections().get(connKey).execute(sql);
						// 移除连接
						Application.getConnections().remove(connKey);
					}
					// 更新节点
					TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
					Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
					Application.getMainObjectTree().setSelectionPath(currentPath);
					Application.getMainObjectTree().collapsePath(currentPath);
					// 改变图标
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rinstance_unconnect"))));
					// 改变状态
					RINode.setActionsState();
				} catch (SQLException e1) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Logger.getRootLogger().error(e1.getMessage(), e1);
				}
			}
		}
	}

	/**
	 * 保存指定标签页中的SQL脚本
	 * @param selectedIndex
	 */
	public void SaveTransSQL(int selectedIndex) {
		// Precondition: the component at selectedIndex is an Edit_Content_Panel, else the cast
		// throws, and Application.edit_tab_panel holds its tab at the same index. A panel without
		// a path goes through a save dialog; one with a path is overwritten directly.
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane()
				.getComponentAt(selectedIndex);
		if (edit_content_panel.getPath() == null) {
			JFileChooser chooser = new JFileChooser();
			FileNameExtensionFilter filter = new FileNameExtensionFilter("SQL脚本文件 (*.sql)", "sql");
			chooser.setFileFilter(filter);
			int returnVal = chooser.showSaveDialog(Application.getMainFrame());
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				String path = chooser.getSelectedFile().getPath();
				String name = chooser.getSelectedFile().getName();
				// The extension is added only when ".sql" appears nowhere in the name, so "query"
				// becomes "query.sql" while "a.sql.bak" is kept as is.
				if (name.indexOf(".sql") == -1) {
					path = path + ".sql";
					name = name + ".sql";
				}
				File file = new File(path);
				if (file.exists() == false) {
					try {
						// A failure to create the file is only logged; the write below is still
						// tried and reports its own error.
						file.createNewFile();
					} catch (IOException e1) {
						Logger.getRootLogger().error(this.getClass().getName(), e1);
					}
				} else {
					int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "此文件已存在，要覆盖吗？", "提示",
							JOptionPane.YES_NO_OPTION);
					// Declining the overwrite returns with the document still dirty, which the
					// closing methods detect through haveDocumentChange.
					if (confirm != JOptionPane.YES_OPTION) {
						return;
					}
				}
				// 试图保存
				try {
					Edit_Tab_Panel edit_tab_panel = Application.edit_tab_panel.get(selectedIndex);
					// false opens the writer in truncate mode, so the file ends up holding exactly
					// the editor text.
					FileWriter writer = new FileWriter(file, false);
					String text = edit_content_panel.getContent_TextPane().getText();
					writer.write(text);
					writer.close();
					// 更新状态
					Application.getAction("保存").setEnabled(false);
					// After a successful write the save action is disabled and the path and
					// initial text are stored, so later saves of this tab skip the dialog; the tab
					// label becomes the bare file name with no "*" mark.
					edit_content_panel.setPath(path);
					edit_content_panel.setInitText(text);
					// 更新TabLabel
					edit_tab_panel.getTab_Label().setText(name);
					edit_tab_panel.getTab_Label().setToolTipText(edit_tab_panel.getEditing() + name);
				} catch (IOException e1) {
					Logger.getRootLogger().error(this.getClass().getName(), e1);
					JOptionPane.showMessageDialog(Application.getMainFrame(), "脚本文件保存失败！", "提示", JOptionPane.ERROR_MESSAGE);
				}
			}
		} else {
			// 试图保存
			String path = edit_content_panel.getPath();
			// With a stored path the file is overwritten without any prompt and the path is kept.
			File file = new File(path);
			String name = file.getName();
			try {
				FileWriter writer = new FileWriter(file, false);
				Edit_Tab_Panel edit_tab_panel = Application.edit_tab_panel.get(selectedIndex);
				String text = edit_content_panel.getContent_TextPane().getText();
				writer.write(text);
				writer.close();
				// 更新状态
				Application.getAction("保存").setEnabled(false);
				edit_content_panel.setInitText(text);
				// 更新TabLabel
				edit_tab_panel.getTab_Label().setText(name);
				edit_tab_panel.getTab_Label().setToolTipText(edit_tab_panel.getEditing() + name);
			} catch (IOException e1) {
				Logger.getRootLogger().error(this.getClass().getName(), e1);
				JOptionPane.showMessageDialog(Application.getMainFrame(), "脚本文件保存失败！", "提示", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * 查找与所选实例对应的连接键
	 * @param ObjTreePath
	 * @return 连接键，未找到时为null
	 */
	private String getConnection(TreePath ObjTreePath) {
		// Connection-map keys contain the URL prefix twice: the text before its first occurrence
		// is compared with the node's instance team, and the text from OemConfig.URL_LENGTH
		// characters past the first occurrence up to URL_LENGTH characters before the last
		// occurrence is compared with the node name, both trimmed and ignoring case. The first
		// matching key is returned, otherwise null.
		String key = null;
		if (ObjTreePath.getPathCount() > 2 && ObjTreePath.getPathComponent(2) instanceof RealInstanceNode) {
			RealInstanceNode RINode = (RealInstanceNode) ObjTreePath.getPathComponent(2);
			Iterator<?> iterator = Application.getConnections().keySet().iterator();
			while (iterator.hasNext()) {
				key = iterator.next().toString();
				if (key.substring(0, key.indexOf("jdbc:xugu://")).trim()
						.equalsIgnoreCase(RINode.getInstanceTeam().trim())
						&& key.substring(key.indexOf("jdbc:xugu://") + OemConfig.URL_LENGTH, key.lastIndexOf("jdbc:xugu://") - OemConfig.URL_LENGTH).trim()
								.equalsIgnoreCase(RINode.getName().trim())) {
					return key;
				}
			}
			return null;
		} else {
			return null;
		}
	}
	
	/**
	 * 根据当前编辑标签页更新各操作的可用状态
	 */
	public static void updateEditTabState() {
		try {
			// With no tab selected only the close, close-all, close-others, save and save-as
			// actions are disabled before returning; editing and execution actions keep their
			// current state.
			int selectedIndex = Application.getMainTabbedPane().getSelectedIndex();
			if (selectedIndex == -1) {
				Application.getAction("关闭").setEnabled(false);
				Application.getAction("关闭所有").setEnabled(false);
				Application.getAction("关闭其他").setEnabled(false);
				Application.getAction("保存").setEnabled(false);
				Application.getAction("另存为...").setEnabled(false);
				return;
			}
			// Every tab is assumed to hold an Edit_Content_Panel; any exception, a failed cast
			// included, is caught at the end and only printed, so the remaining actions keep their
			// old state.
			Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application.getMainTabbedPane()
					.getComponentAt(selectedIndex);
			String title = Application.edit_tab_panel.get(selectedIndex).getTab_Label().getText();
			// 文件是否已更改，要添加*或去掉
			if (edit_content_panel.haveDocumentChange()) {
				// A leading "*" marks unsaved changes: "a.sql" becomes "*a.sql" when dirty, and a
				// title containing "*" loses its first character once clean; the save action is
				// switched only when the mark actually changes.
				if (title.indexOf("*") == -1) {
					title = "*" + title;
					Application.getAction("保存").setEnabled(true);
				}
			} else {
				if (title.indexOf("*") != -1) {
					title = title.substring(1, title.length());
					Application.getAction("保存").setEnabled(false);
				}
			}
			// 设置关闭状态
			if (selectedIndex != -1) {
				Application.getAction("关闭").setEnabled(true);
				Application.getAction("关闭所有").setEnabled(true);
				Application.getAction("另存为...").setEnabled(true);
				// Close-others is enabled only when more than one tab is open.
				if (Application.getMainTabbedPane().getTabCount() > 1) {
					Application.getAction("关闭其他").setEnabled(true);
				}
			} else {
				Application.getAction("关闭").setEnabled(false);
				Application.getAction("关闭所有").setEnabled(false);
				Application.getAction("关闭其他").setEnabled(false);
				Application.getAction("保存").setEnabled(false);
				Application.getAction("另存为...").setEnabled(false);
			}
			// 设置编辑状态
			if (edit_content_panel.getContent_TextPane().getSelectedText() != null) {
				Application.getAction("剪切").setEnabled(true);
				Application.getAction("复制").setEnabled(true);
				Application.getAction("移除").setEnabled(true);
			} else {
				Application.getAction("剪切").setEnabled(false);
				Application.getAction("复制").setEnabled(false);
				Application.getAction("移除").setEnabled(false);
			}
			// 处理粘贴状态
			if (Toolkit.getDefaultToolkit().getSystemClipboard()
					.getContents(edit_content_panel.getContent_TextPane()).isDataFlavorSupported(DataFlavor.stringFlavor)) {
				// Paste is enabled only when the clipboard contents can be read as a string.
				Application.getAction("粘贴").setEnabled(true);
			} else {
				Application.getAction("粘贴").setEnabled(false);
			}
			// 处理执行相关状态
			if (edit_content_panel.getContent_TextPane().getText().equals("") == false) {
				// The running action serves as a busy flag: while it is enabled, execute and
				// show-plan stay disabled even for non-empty text.
				if (Application.getAction("正在执行...").isEnabled()) {
					Application.getAction("执行").setEnabled(false);
					Application.getAction("显示查询计划").setEnabled(false);
				} else {
					Application.getAction("执行").setEnabled(true);
					Application.getAction("显示查询计划").setEnabled(true);
				}
				if (edit_content_panel.getContent_TextPane().getSelectedText() != null) {
					Application.getAction("执行选中内容").setEnabled(true);
				} else {
					Application.getAction("执行选中内容").setEnabled(false);
				}
			} else {
				Application.getAction("执行").setEnabled(false);
				Application.getAction("执行选中内容").setEnabled(false);
				Application.getAction("显示查询计划").setEnabled(false);
			}
			// 更新 Tab 标题
			Application.edit_tab_panel.get(selectedIndex).getTab_Label().setText(title);
			// The possibly changed title is written back last, and the tooltip is the editing
			// prefix followed by that title.
			Application.edit_tab_panel.get(selectedIndex).getTab_Label().setToolTipText(
					Application.edit_tab_panel.get(selectedIndex).getEditing() + title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
