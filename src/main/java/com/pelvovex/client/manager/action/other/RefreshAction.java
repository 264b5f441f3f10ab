/*
 * Refreshes the selected node of the main object tree by collapsing and re-expanding its path. A
 * VirtualRootNode gets only that; any other node first has the selection moved to its parent and
 * back.
 */
package com.pelvovex.client.manager.action.other;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualRootNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

public class RefreshAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	public RefreshAction(String name) {
		super(name);
	}

	public RefreshAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public RefreshAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		// Assumes a selection exists and its node is a BaseNode; with no selection currentPath is
		// null and this line throws.
		BaseNode currentNode = (BaseNode) currentPath.getLastPathComponent();
		// Nodes whose toString returns null are left untouched.
		if (currentPath.getLastPathComponent().toString() != null) {
			if (currentNode instanceof VirtualRootNode) {
				Application.getMainObjectTree().collapsePath(currentPath);
				Application.getMainObjectTree().expandPath(currentPath);
			} else {
				// Moving the selection to the parent and back makes JTree report two selection
				// changes, so selection listeners handle this node anew.
				Application.getMainObjectTree().setSelectionPath(
						currentPath.getParentPath());
				Application.getMainObjectTree()
						.setSelectionPath(currentPath);
				// As in the root branch, collapsing first makes expandPath fire expansion events
				// again.
				Application.getMainObjectTree().collapsePath(currentPath);
				Application.getMainObjectTree().expandPath(currentPath);
			}
		}
	}
}
