/*
 * The action looks at the last node of the main object tree's selection and compares it against
 * thirteen folder node kinds in turn. The first kind that matches decides which filter dialog is
 * built, and that dialog receives the node object itself rather than its connection. The main
 * frame is always the owner.
 */
package com.pelvovex.client.manager.action.filter;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.filter.ClusterFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.FunctionFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.IndexFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.PackageBodyFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.PackageHeadFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.ProcedureFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.SequenceFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.SynonymFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.TableFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.TriggerFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.UDTBodyFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.UDTHeadFilterDialog;
import com.pelvovex.client.manager.gui.dialog.filter.ViewFilterDialog;
import com.pelvovex.client.manager.node.virtualnode.VirtualClusterNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualFunctionNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualIndexNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageBodyNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageHeadNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualProcedureNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSequenceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSynonymNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTableNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTriggerNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTBodyNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTHeadNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualViewNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * Opens the filter dialog of the selected folder node. Each dialog stores its conditions back
 * into that node and reloads it; other node kinds have no filter and nothing opens.
 */
public class FilterAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the only constructor, so a mnemonic key, keystroke and icon must always be supplied,
	 * and they are passed to BaseAction unchanged.
	 */
	public FilterAction(String name, int Memkey,
			KeyStroke strokekey, String icon) {
		super(name, Memkey, strokekey, icon);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The node is held as Object so that no cast happens until a kind matches. A null
		// selection path throws here before any test runs.
		Object node = Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		Frame owner = Application.getMainFrame();
		// Each branch casts only after its own instanceof check has passed, so no branch can throw
		// ClassCastException. The chain stops at the first match, so the order of the tests
		// decides which dialog opens.
		if (node instanceof VirtualTableNode) {
			new TableFilterDialog(owner, (VirtualTableNode) node);
		} else if (node instanceof VirtualViewNode) {
			new ViewFilterDialog(owner, (VirtualViewNode) node);
		} else if (node instanceof VirtualSequenceNode) {
			new SequenceFilterDialog(owner, (VirtualSequenceNode) node);
		} else if (node instanceof VirtualIndexNode) {
			new IndexFilterDialog(owner, (VirtualIndexNode) node);
		} else if (node instanceof VirtualTriggerNode) {
			new TriggerFilterDialog(owner, (VirtualTriggerNode) node);
		} else if (node instanceof VirtualProcedureNode) {
			new ProcedureFilterDialog(owner, (VirtualProcedureNode) node);
		} else if (node instanceof VirtualFunctionNode) {
			new FunctionFilterDialog(owner, (VirtualFunctionNode) node);
		} else if (node instanceof VirtualPackageHeadNode) {
			new PackageHeadFilterDialog(owner, (VirtualPackageHeadNode) node);
		} else if (node instanceof VirtualPackageBodyNode) {
			new PackageBodyFilterDialog(owner, (VirtualPackageBodyNode) node);
		} else if (node instanceof VirtualSynonymNode) {
			new SynonymFilterDialog(owner, (VirtualSynonymNode) node);
		} else if (node instanceof VirtualClusterNode) {
			new ClusterFilterDialog(owner, (VirtualClusterNode) node);
		} else if (node instanceof VirtualUDTHeadNode) {
			new UDTHeadFilterDialog(owner, (VirtualUDTHeadNode) node);
		} else if (node instanceof VirtualUDTBodyNode) {
			// A node that matches none of the kinds falls through with no message and no dialog.
			new UDTBodyFilterDialog(owner, (VirtualUDTBodyNode) node);
		}
	}
}
