/*
 * When a node of the main object tree expands, the node loads its own children through expand().
 * The shared tree model then reloads that subtree. Collapsing does nothing.
 */
package com.pelvovex.client.manager.listener;

import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.system.Application;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;

public class MainObjectTreeExpansionListener implements TreeExpansionListener {

	@Override
	public void treeCollapsed(TreeExpansionEvent event) {

	}

	@Override
	public void treeExpanded(TreeExpansionEvent event) {
		BaseNode currentNode = (BaseNode) event.getPath()
				.getLastPathComponent();
		// reload fires a structure change for this subtree, so the tree view shows children that
		// expand() has added.
		currentNode.expand();
		((DefaultTreeModel) Application.getMainObjectTree().getModel())
				.reload(currentNode);
	}

}
