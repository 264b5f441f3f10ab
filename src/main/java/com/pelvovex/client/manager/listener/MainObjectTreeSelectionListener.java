/*
 * Reacts to a new selection in the main object tree in two stages. First it walks up from the
 * selected node to the nearest RealInstanceNode. If that instance has an open connection, it loads
 * a classpath properties file chosen by the connection's role and installs it through
 * Application.setProperties. Then it calls selected() on the node and recomputes which shared
 * Application actions are enabled. Tree actions depend on the node type and connection state;
 * editor actions depend on the active tab, its text, its selection and the system clipboard.
 */
package com.pelvovex.client.manager.listener;

import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualInstanceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualRootNode;
import com.pelvovex.client.manager.oemconfig.OemConfig;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.apache.log4j.Logger;

public class MainObjectTreeSelectionListener implements TreeSelectionListener {

	@Override
	public void valueChanged(TreeSelectionEvent event) {
		// 支持数据库切换-------start------
		BaseNode currentRealInstanceNode = (BaseNode) event.getPath()
				.getLastPathComponent();
		// Stops at null or at a virtual node, so selecting a root or instance-group node loads no
		// properties. For a table node under an instance, the loop climbs parents until it reaches
		// the RealInstanceNode.
		while (currentRealInstanceNode != null
				&& !(currentRealInstanceNode instanceof VirtualInstanceNode)
				&& !(currentRealInstanceNode instanceof VirtualRootNode)) {
			if (!(currentRealInstanceNode instanceof RealInstanceNode)) {
				currentRealInstanceNode = (BaseNode) currentRealInstanceNode
						.getParent();
			} else {
				try {
					// The role picks the file: "DBA" uses propDBAPath, "SYSDBA" uses propSYSPath,
					// and any other role uses propNormalPath. An instance without a connection
					// keeps the properties already installed.
					if (((RealInstanceNode) currentRealInstanceNode)
							.getCurrentConn() != null) {
						if (((RealInstanceNode) currentRealInstanceNode)
								.getCurrentConn().getRole().equals("DBA")) {
							InputStream inputStream = Thread.currentThread()
									.getContextClassLoader()
									.getResourceAsStream(Application.propDBAPath);
							Properties properties = new Properties();
							properties.load(inputStream);
							Application.setProperties(properties);
						} else if (((RealInstanceNode) currentRealInstanceNode)
								.getCurrentConn().getRole().equals("SYSDBA")) {
							InputStream inputStream = Thread.currentThread()
									.getContextClassLoader()
									.getResourceAsStream(Application.propSYSPath);
							Properties properties = new Properties();
							properties.load(inputStream);
							Application.setProperties(properties);
						} else {
							InputStream inputStream = Thread.currentThread()
									.getContextClassLoader()
									.getResourceAsStream(
											Application.propNormalPath);
							Properties properties = new Properties();
							properties.load(inputStream);
							Application.setProperties(properties);
						}
					}
					// The branch for a RealInstanceNode does not move currentRealInstanceNode, so
					// this break is what ends the loop. Without it the loop would never terminate.
					break;
				} catch (IOException ioe) {
					// A failed load is only logged. The previous properties stay in place, and
					// action states below are still recomputed.
					Logger.getRootLogger().error(getClass().getName(), ioe);
					break;
				}
			}
		}

		// 支持数据库切换-------end-------

		BaseNode currentNode = (BaseNode) event.getPath()
				.getLastPathComponent();
		// The node's own selection handling runs before the actions are recomputed.
		currentNode.selected();

		// 默认将所有相关的Action设置为不可用的。
		Application.getAction("新建查询").setEnabled(false);
		Application.getAction("打开...").setEnabled(false);
		Application.getAction("保存").setEnabled(false);
		Application.getAction("另存为...").setEnabled(false);
		Application.getAction("新建实例组...").setEnabled(false);
		Application.getAction("新建实例...").setEnabled(false);
		Application.getAction("查看实例...").setEnabled(false);
		Application.getAction("修改实例...").setEnabled(false);
		Application.getAction("Export User Objects...").setEnabled(false);
		Application.getAction("Export Table Data...").setEnabled(false);
		Application.getAction("Import Table Data...").setEnabled(false);
		Application.getAction("Import SQL Table Data...").setEnabled(false);

		// Only one branch re-enables actions. A root enables only new instance group, and an
		// instance group enables only new instance. An instance enables view and modify, and also
		// query, open, import and export if isConnect finds its connection. Any other node, such
		// as an object under an instance, enables query, open, import and export without checking
		// the connection.
		if (currentNode instanceof VirtualRootNode) {
			Application.getAction("新建实例组...").setEnabled(true);
		} else if (currentNode instanceof VirtualInstanceNode) {
			Application.getAction("新建实例...").setEnabled(true);
		} else if (currentNode instanceof RealInstanceNode) {
			Application.getAction("查看实例...").setEnabled(true);
			Application.getAction("修改实例...").setEnabled(true);
			if (isConnect()) {
				Application.getAction("新建查询").setEnabled(true);
				Application.getAction("打开...").setEnabled(true);
				Application.getAction("Export User Objects...").setEnabled(
						true);
				Application.getAction("Export Table Data...").setEnabled(true);
				Application.getAction("Import Table Data...").setEnabled(true);
				Application.getAction("Import SQL Table Data...").setEnabled(
						true);
			}
		} else {
			Application.getAction("新建查询").setEnabled(true);
			Application.getAction("打开...").setEnabled(true);
			Application.getAction("Export User Objects...").setEnabled(true);
			Application.getAction("Export Table Data...").setEnabled(true);
			Application.getAction("Import Table Data...").setEnabled(true);
			Application.getAction("Import SQL Table Data...").setEnabled(true);
		}

		// The tab count is tested first. With no tabs getSelectedIndex returns -1, and
		// getComponentAt(-1) would throw. Editor actions are enabled only when the selected tab is
		// an Edit_Content_Panel.
		if (Application.getMainTabbedPane().getTabCount() < 1
				|| !(Application.getMainTabbedPane()
						.getComponentAt(
								Application.getMainTabbedPane()
										.getSelectedIndex()) instanceof Edit_Content_Panel)) {
			Application.getAction("执行").setEnabled(false);
			Application.getAction("执行选中内容").setEnabled(false);
			Application.getAction("显示查询计划").setEnabled(false);
			Application.getAction("全选").setEnabled(false);
			Application.getAction("查找/替换...").setEnabled(false);
			Application.getAction("定位到...").setEnabled(false);
			Application.getAction("剪切").setEnabled(false);
			Application.getAction("复制").setEnabled(false);
			Application.getAction("移除").setEnabled(false);
			Application.getAction("粘贴").setEnabled(false);
		} else {
			Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
					.getMainTabbedPane()
					.getComponentAt(
							Application.getMainTabbedPane().getSelectedIndex());
			// Execute and show plan need non-empty text, and they stay disabled while the
			// "正在执行..." action is enabled. Executing only the selection additionally needs
			// selected text.
			if (!edit_content_panel.jTextPane.getText().equals("")) {
				if (!Application.getAction("正在执行...").isEnabled()) {
					Application.getAction("执行").setEnabled(true);
					Application.getAction("显示查询计划").setEnabled(true);
				} else {
					Application.getAction("执行").setEnabled(false);
					Application.getAction("显示查询计划").setEnabled(false);
				}
				Application.getAction("全选").setEnabled(true);
				Application.getAction("查找/替换...").setEnabled(true);
				Application.getAction("定位到...").setEnabled(true);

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
			// Cut, copy and 移除 follow the text selection alone, whatever the text's length.
			if (edit_content_panel.jTextPane.getSelectedText() != null) {
				Application.getAction("剪切").setEnabled(true);
				Application.getAction("复制").setEnabled(true);
				Application.getAction("移除").setEnabled(true);
			} else {
				Application.getAction("剪切").setEnabled(false);
				Application.getAction("复制").setEnabled(false);
				Application.getAction("移除").setEnabled(false);
			}
			// Paste is enabled only when the system clipboard currently offers plain string
			// content.
			Clipboard clipboard = Toolkit.getDefaultToolkit()
					.getSystemClipboard();
			Transferable contents = clipboard
					.getContents(edit_content_panel.jTextPane);
			boolean hasTransferableText = contents
					.isDataFlavorSupported(DataFlavor.stringFlavor);
			if (hasTransferableText) {
				Application.getAction("粘贴").setEnabled(true);
			} else {
				Application.getAction("粘贴").setEnabled(false);
			}
		}
	}

	/**
	 * Scans the keys of Application.getConnections() and returns true at the first key that
	 * matches the selected instance. In each key, the text before the first JDBC prefix, trimmed,
	 * must equal the node's instance team, ignoring case. The text from the first prefix plus
	 * OemConfig.URL_LENGTH up to the last prefix minus URL_LENGTH, trimmed, must equal the node's
	 * name. Every key must contain the prefix; otherwise indexOf returns -1 and substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public boolean isConnect() {
		Iterator<?> iterator = Application.getConnections().keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			String currentServerName = key.substring(0,
					key.indexOf("jdbc:xugu://"));
			if (currentServerName.trim().equalsIgnoreCase(
					getCurrentNode().getInstanceTeam().trim())
					&& key.substring(key.indexOf("jdbc:xugu://") + OemConfig.URL_LENGTH,
							key.lastIndexOf("jdbc:xugu://") - OemConfig.URL_LENGTH).trim()
							.equalsIgnoreCase(getCurrentNode().getName().trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the tree's current selection, not the event path, and climbs to the nearest
	 * instance-level or virtual node before casting. valueChanged calls isConnect only when the
	 * selected node is itself a RealInstanceNode, so the walk then stops at once.
	 */
	private RealInstanceNode getCurrentNode() {
		BaseNode currentNode = (BaseNode) Application.getMainObjectTree()
				.getSelectionPath().getLastPathComponent();
		while (currentNode != null
				&& !(currentNode instanceof VirtualInstanceNode)
				&& !(currentNode instanceof VirtualRootNode)
				&& !(currentNode instanceof RealInstanceNode)) {
			currentNode = (BaseNode) currentNode.getParent();
		}
		return (RealInstanceNode) currentNode;
	}

}
