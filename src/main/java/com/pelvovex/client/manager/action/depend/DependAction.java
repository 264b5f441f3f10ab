/*
 * Opens a dependency dialog for the database object selected in the main object tree.
 * actionPerformed casts the selection's last component to BaseNode and tests it against each node
 * class in turn. Each matching branch builds a dialog from the main frame, the node's connection,
 * a schema name and the object name. Package heads and bodies share PackageDependDialog,
 * procedures and functions share PorFDependDialog, and three trigger node kinds share
 * TriggerDependDialog. Other node kinds do nothing. The checks are separate ifs rather than
 * else-ifs, so a node matching several classes would construct several dialogs.
 */
package com.pelvovex.client.manager.action.depend;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.depend.PackageDependDialog;
import com.pelvovex.client.manager.gui.dialog.depend.PorFDependDialog;
import com.pelvovex.client.manager.gui.dialog.depend.TableDependDialog;
import com.pelvovex.client.manager.gui.dialog.depend.TriggerDependDialog;
import com.pelvovex.client.manager.gui.dialog.depend.ViewDependDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealFunctionNode;
import com.pelvovex.client.manager.node.realnode.RealPackageBodyNode;
import com.pelvovex.client.manager.node.realnode.RealPackageHeadNode;
import com.pelvovex.client.manager.node.realnode.RealProcedureNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.node.realnode.RealTable_TriggerNode;
import com.pelvovex.client.manager.node.realnode.RealTriggerNode;
import com.pelvovex.client.manager.node.realnode.RealViewNode;
import com.pelvovex.client.manager.node.realnode.RealView_TriggerNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 功能:点击"依赖"菜单项产生可视化对象的依赖关系
 */
public class DependAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	// constructor
	public DependAction(String name) {
		super(name);
	}

	// constructor
	public DependAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	// constructor
	public DependAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		BaseNode currentNode = (BaseNode) Application.getMainObjectTree()
				.getSelectionPath().getLastPathComponent();

		if (currentNode instanceof RealTableNode) {

			RealTableNode RTNode = (RealTableNode) currentNode;

			// The dialog is not stored; constructing it is the whole effect of this branch.
			new TableDependDialog(Application.getMainFrame(),RTNode.getCurrentConn(),RTNode.getCurrentSchema(),RTNode.getCurrentTable());

		}

		if (currentNode instanceof RealViewNode) {

			RealViewNode RVNode = (RealViewNode) currentNode;
			
			new ViewDependDialog(Application.getMainFrame(),RVNode.getCurrentConn(),RVNode.getCurrentSchema(),RVNode.getCurrentView());

		}

		if (currentNode instanceof RealPackageHeadNode) {

			RealPackageHeadNode RPHNode = (RealPackageHeadNode) currentNode;
			
			// The head passes its package name through getCurrentPackagehead, and the body below
			// uses getCurrentPackagebody with the same dialog class.
			new PackageDependDialog(Application.getMainFrame(),RPHNode.getCurrentConn(),RPHNode.getCurrentSchema(),RPHNode.getCurrentPackagehead());

		}

		if (currentNode instanceof RealPackageBodyNode) {

			RealPackageBodyNode RPBNode = (RealPackageBodyNode) currentNode;
			
			new PackageDependDialog(Application.getMainFrame(),RPBNode.getCurrentConn(),RPBNode.getCurrentSchema(),RPBNode.getCurrentPackagebody());

		}

		if (currentNode instanceof RealProcedureNode) {

			RealProcedureNode RPNode = (RealProcedureNode) currentNode;
			
			// Procedures and functions share one dialog class, which gets only the routine name to
			// tell them apart.
			new PorFDependDialog(Application.getMainFrame(),RPNode.getCurrentConn(),RPNode.getCurrentSchema(),RPNode.getCurrentProcedure());

		}

		if (currentNode instanceof RealFunctionNode) {

			RealFunctionNode RFNode = (RealFunctionNode) currentNode;
			
			new PorFDependDialog(Application.getMainFrame(),RFNode.getCurrentConn(),RFNode.getCurrentSchema(),RFNode.getCurrentFunction());

		}
		
		if (currentNode instanceof RealTriggerNode) {

			RealTriggerNode RTNode = (RealTriggerNode) currentNode;
			
			new TriggerDependDialog(Application.getMainFrame(),RTNode.getCurrentConn(), RTNode.getCurrentSchema(),RTNode.getCurrentTrigger());

		}
		
		if (currentNode instanceof RealTable_TriggerNode) {

			RealTable_TriggerNode RTTNode = (RealTable_TriggerNode) currentNode;
			
			// Table triggers take their schema from getTrigger_SchemaName rather than
			// getCurrentSchema.
			new TriggerDependDialog(Application.getMainFrame(),RTTNode.getCurrentConn(),RTTNode.getTrigger_SchemaName(), RTTNode.getCurrentTrigger());

		}
		if (currentNode instanceof RealView_TriggerNode) {

			RealView_TriggerNode RVTNode = (RealView_TriggerNode) currentNode;
			
			// View triggers likewise pass the trigger's own schema name, not the node's current
			// schema.
			new TriggerDependDialog(Application.getMainFrame(),RVTNode.getCurrentConn(),RVTNode.getTrigger_SchemaName(), RVTNode.getCurrentTrigger());

		}
		
	}

}
