/*
 * Tree node with a check state. Setting it pushes the same value to every CheckBoxTreeNode below
 * it, then walks up through the ancestors. Each ancestor is marked selected only when all of its
 * checkbox children are selected.
 */
package com.pelvovex.client.manager.gui.dialog.exp;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * 复选树节点：选中状态传给全部子节点；父节点在其子节点全部选中时选中，否则取消选中
 */
public class CheckBoxTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	//是否选中
	private boolean selected = false;

	public CheckBoxTreeNode(Object userObject) {
		super(userObject);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		setSelectedDown(selected);
		//逐级向上刷新父节点状态
		TreeNode parentNode = getParent();
		while (parentNode instanceof CheckBoxTreeNode) {
			CheckBoxTreeNode checkParent = (CheckBoxTreeNode) parentNode;
			boolean all = true;
			// Stops at the first unselected child; children of other node types count as selected.
			for (int i = 0; i < checkParent.getChildCount() && all; i++) {
				TreeNode child = checkParent.getChildAt(i);
				all = !(child instanceof CheckBoxTreeNode) || ((CheckBoxTreeNode) child).selected;
			}
			// Written straight to the field rather than through setSelected, so the parent's other
			// children keep their own state.
			checkParent.selected = all;
			parentNode = checkParent.getParent();
		}
	}

	//本节点及其全部子节点设为同一状态
	private void setSelectedDown(boolean selected) {
		this.selected = selected;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof CheckBoxTreeNode) {
				((CheckBoxTreeNode) getChildAt(i)).setSelectedDown(selected);
			}
		}
	}
}
