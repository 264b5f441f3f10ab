/*
 * Swing calls this renderer for every visible node of the backup tree. It lets
 * DefaultTreeCellRenderer set up text and selection colours, then replaces the icon according to
 * whether the node is the root and sets the unselected background.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 文件名称: BackupTreeCellRenderer.java
 * 摘    要: 备份、恢复对话框中备份目录树的小图标
 * 内容说明: 根节点/BACKUP显示文件夹图标，其下每个备份文件显示备份图标
 */
public class BackupTreeCellRenderer extends DefaultTreeCellRenderer {

	/** 序列化值 */
	private static final long serialVersionUID = 1L;

	/**
	 * 根据节点设置图标，返回渲染器本身
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		// The superclass call comes first because it sets the text and default icon, which the
		// lines below then override.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
				hasFocus);
		// The cast assumes every value in the tree is a DefaultMutableTreeNode; any other node
		// type throws here.
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) value;

		// Only the root gets the folder icon. Every other node, at any depth, gets the icon read
		// under the key "buckup".
		if (currentNode.isRoot()) {
			// A new ImageIcon is built on every render call; the image is loaded through the
			// default Toolkit.
			this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(Application.readIconValue("folder")))));
		} else {
			this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(Application.readIconValue("buckup")))));
		}

		// Set on every call, so the colour also applies to this renderer's first use.
		setBackgroundNonSelectionColor(new Color(228, 238, 252));

		// Returning this renderer is the usual DefaultTreeCellRenderer pattern, so one component
		// paints every row.
		return this;
	}
}
