/*
 * A JTree whose root is one static node, so every instance shows the same root; the constructor
 * registers the tree with Application and enables dragging.
 */
package com.pelvovex.client.manager.tree;

import com.pelvovex.client.manager.node.virtualnode.VirtualRootNode;
import com.pelvovex.client.manager.system.Application;

import javax.swing.JTree;

public class ObjectTree extends JTree 
{
	private static final long serialVersionUID = 1L;

	private static VirtualRootNode VRNode = new VirtualRootNode("控制台");
	
	public ObjectTree()
	{
		super(VRNode, true);
		Application.setMainObjectTree(this);
		setDragEnabled(true);
	}
}
