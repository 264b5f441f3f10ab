/*
 * Toggles the check state of a CheckBoxTreeNode when a click lands in the checkbox strip at the
 * left edge of its row. It then repaints the whole tree, because ancestors and descendants may
 * have changed too.
 */
package com.pelvovex.client.manager.gui.dialog.exp;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * 复选树鼠标监听：点击节点的复选框时切换该节点(及其子节点、父节点)的选中状态并重绘
 */
public class CheckBoxTreeNodeSelectionListener extends MouseAdapter {

	public void mouseClicked(MouseEvent event) {
		JTree tree = (JTree) event.getSource();
		//仅复选树(CheckBoxTreeCellRenderer)显示复选框
		if (!(tree.getCellRenderer() instanceof CheckBoxTreeCellRenderer)) {
			return;
		}
		// A click outside every row gives -1, for which getPathForRow yields null; the check below
		// catches that.
		int row = tree.getRowForLocation(event.getX(), event.getY());
		TreePath path = tree.getPathForRow(row);
		if (path == null || !(path.getLastPathComponent() instanceof CheckBoxTreeNode)) {
			return;
		}
		//点在名称上只选择节点，点在复选框上才切换选中状态
		Rectangle bounds = tree.getRowBounds(row);
		int checkWidth = ((CheckBoxTreeCellRenderer) tree.getCellRenderer()).check.getPreferredSize().width;
		// Only clicks within the checkbox's preferred width of the row's left edge count; e.g. row
		// x 40 and width 20 accept x up to 60.
		if (event.getX() > bounds.x + checkWidth) {
			return;
		}
		CheckBoxTreeNode node = (CheckBoxTreeNode) path.getLastPathComponent();
		node.setSelected(!node.isSelected());
		tree.repaint();
	}
}
