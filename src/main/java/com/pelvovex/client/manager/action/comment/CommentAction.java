/*
 * Opens the comment-editing dialog that matches the database object currently selected in the main
 * object tree. The selected node's concrete type decides which dialog class is built, and the node
 * supplies the connection, schema and object name. Tables and columns also pass their table or
 * view. Several node types share one dialog class, told apart by a trailing 0 or 1 argument or by
 * which getter supplies the name. The dialog reference is not kept, and any later work is left to
 * the dialog.
 */
package com.pelvovex.client.manager.action.comment;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.comment.ClusterCommentDialog;
import com.pelvovex.client.manager.gui.dialog.comment.ColumnCommentDialog;
import com.pelvovex.client.manager.gui.dialog.comment.JobCommentDialog;
import com.pelvovex.client.manager.gui.dialog.comment.PackageCommentDialog;
import com.pelvovex.client.manager.gui.dialog.comment.ProcedureCommentDialog;
import com.pelvovex.client.manager.gui.dialog.comment.SchemaCommentDialog;
import com.pelvovex.client.manager.gui.dialog.comment.SequenceCommentDialog;
import com.pelvovex.client.manager.gui.dialog.comment.TableCommentDialog;
import com.pelvovex.client.manager.gui.dialog.comment.TableSpaceCommentDialog;
import com.pelvovex.client.manager.gui.dialog.comment.TriggerCommentDialog;
import com.pelvovex.client.manager.gui.dialog.comment.TypeCommentDialog;
import com.pelvovex.client.manager.gui.dialog.comment.ViewCommentDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealClusterNode;
import com.pelvovex.client.manager.node.realnode.RealCluster_TableNode;
import com.pelvovex.client.manager.node.realnode.RealFunctionNode;
import com.pelvovex.client.manager.node.realnode.RealJobNode;
import com.pelvovex.client.manager.node.realnode.RealPackageBodyNode;
import com.pelvovex.client.manager.node.realnode.RealPackageHeadNode;
import com.pelvovex.client.manager.node.realnode.RealProcedureNode;
import com.pelvovex.client.manager.node.realnode.RealSchemaNode;
import com.pelvovex.client.manager.node.realnode.RealSequenceNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.node.realnode.RealTableSpaceNode;
import com.pelvovex.client.manager.node.realnode.RealTable_ColumnNode;
import com.pelvovex.client.manager.node.realnode.RealTable_TriggerNode;
import com.pelvovex.client.manager.node.realnode.RealTriggerNode;
import com.pelvovex.client.manager.node.realnode.RealUDTBodyNode;
import com.pelvovex.client.manager.node.realnode.RealUDTHeadNode;
import com.pelvovex.client.manager.node.realnode.RealViewNode;
import com.pelvovex.client.manager.node.realnode.RealView_ColumnNode;
import com.pelvovex.client.manager.node.realnode.RealView_TriggerNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * 对象的comment功能实现类
 */
public class CommentAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	public CommentAction(String name) {
		super(name);
	}

	/**
	 * memkey, strokeKey, icon and selectKey are passed unchanged to BaseAction, which decides how
	 * they are used.
	 */
	public CommentAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public CommentAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The cast assumes a row is selected and that the last path component is a BaseNode. A
		// selection of any other kind would fail here before any branch runs.
		BaseNode currentNode = ((BaseNode) Application.getMainObjectTree()
				.getSelectionPath().getLastPathComponent());

		// Each check below is an independent if, not an else-if. A node that is an instance of
		// more than one listed type would open one dialog per matching branch. A node of an
		// unlisted type opens none, and the action does nothing.
		if (currentNode instanceof RealSchemaNode) {
			RealSchemaNode RSNode = (RealSchemaNode) currentNode;
			new SchemaCommentDialog(Application.getMainFrame(), RSNode
					.getCurrentConn(), RSNode.getCurrentSchema());
		}

		if (currentNode instanceof RealTableSpaceNode) {
			RealTableSpaceNode RTSNode = (RealTableSpaceNode) currentNode;
			new TableSpaceCommentDialog(Application.getMainFrame(), RTSNode
					.getCurrentConn(), RTSNode.getCurrentTableSpace());
		}

		if (currentNode instanceof RealJobNode) {
			RealJobNode RJNode = (RealJobNode) currentNode;
			new JobCommentDialog(Application.getMainFrame(), RJNode
					.getCurrentConn(), RJNode.getCurrentJob());
		}

		// A plain table passes 0 as the last argument. The same dialog opened from a cluster's
		// table (RealCluster_TableNode below) passes 1.
		if (currentNode instanceof RealTableNode) {
			RealTableNode RTNode = (RealTableNode) currentNode;
			new TableCommentDialog(Application.getMainFrame(), RTNode
					.getCurrentConn(), RTNode.getCurrentSchema(), RTNode
					.getCurrentTable(), 0);
		}

		// Table columns and view columns share ColumnCommentDialog. This branch passes the table
		// name in the fourth position, where the view-column branch passes the view name.
		if (currentNode instanceof RealTable_ColumnNode) {
			RealTable_ColumnNode RTCNode = (RealTable_ColumnNode) currentNode;
			new ColumnCommentDialog(Application.getMainFrame(), RTCNode
					.getCurrentConn(), RTCNode.getCurrentSchema(), RTCNode
					.getCurrentTable(), RTCNode.getCurrentColumn());
		}

		// Triggers under a table take their schema from getTrigger_SchemaName rather than
		// getCurrentSchema and pass 1. The stand-alone RealTriggerNode branch passes 0.
		if (currentNode instanceof RealTable_TriggerNode) {
			RealTable_TriggerNode RTTNode = (RealTable_TriggerNode) currentNode;
			new TriggerCommentDialog(Application.getMainFrame(), RTTNode
					.getCurrentConn(), RTTNode.getTrigger_SchemaName(), RTTNode
					.getCurrentTrigger(), 1);
		}

		if (currentNode instanceof RealViewNode) {
			RealViewNode RVNode = (RealViewNode) currentNode;
			new ViewCommentDialog(Application.getMainFrame(), RVNode
					.getCurrentConn(), RVNode.getCurrentSchema(), RVNode
					.getCurrentView());
		}

		if (currentNode instanceof RealView_ColumnNode) {
			RealView_ColumnNode RVCNode = (RealView_ColumnNode) currentNode;
			new ColumnCommentDialog(Application.getMainFrame(), RVCNode
					.getCurrentConn(), RVCNode.getCurrentSchema(), RVCNode
					.getCurrentView(), RVCNode.getCurrentColumn());
		}

		if (currentNode instanceof RealSequenceNode) {
			RealSequenceNode RSNode = (RealSequenceNode) currentNode;
			new SequenceCommentDialog(Application.getMainFrame(), RSNode
					.getCurrentConn(), RSNode.getCurrentSchema(), RSNode
					.getCurrentSequence());
		}

		// Package heads and bodies both use PackageCommentDialog and differ only in the getter
		// that supplies the name, getCurrentPackagehead here and getCurrentPackagebody below.
		if (currentNode instanceof RealPackageHeadNode) {
			RealPackageHeadNode RPHNode = (RealPackageHeadNode) currentNode;
			new PackageCommentDialog(Application.getMainFrame(), RPHNode
					.getCurrentConn(), RPHNode.getCurrentSchema(), RPHNode
					.getCurrentPackagehead());
		}

		if (currentNode instanceof RealPackageBodyNode) {
			RealPackageBodyNode RPBNode = (RealPackageBodyNode) currentNode;
			new PackageCommentDialog(Application.getMainFrame(), RPBNode
					.getCurrentConn(), RPBNode.getCurrentSchema(), RPBNode
					.getCurrentPackagebody());
		}

		// Procedures and functions share ProcedureCommentDialog, with 0 for a procedure and 1 for
		// a function.
		if (currentNode instanceof RealProcedureNode) {
			RealProcedureNode RPNode = (RealProcedureNode) currentNode;
			new ProcedureCommentDialog(Application.getMainFrame(), RPNode
					.getCurrentConn(), RPNode.getCurrentSchema(), RPNode
					.getCurrentProcedure(), 0);
		}

		if (currentNode instanceof RealFunctionNode) {
			RealFunctionNode RFNode = (RealFunctionNode) currentNode;
			new ProcedureCommentDialog(Application.getMainFrame(), RFNode
					.getCurrentConn(), RFNode.getCurrentSchema(), RFNode
					.getCurrentFunction(), 1);
		}

		if (currentNode instanceof RealTriggerNode) {
			RealTriggerNode RTNode = (RealTriggerNode) currentNode;
			new TriggerCommentDialog(Application.getMainFrame(), RTNode
					.getCurrentConn(), RTNode.getCurrentSchema(), RTNode
					.getCurrentTrigger(), 0);
		}

		if (currentNode instanceof RealClusterNode) {
			RealClusterNode RCNode = (RealClusterNode) currentNode;
			new ClusterCommentDialog(Application.getMainFrame(), RCNode
					.getCurrentConn(), RCNode.getCurrentSchema(), RCNode
					.getCurrentCluster());
		}

		if (currentNode instanceof RealCluster_TableNode) {
			RealCluster_TableNode RCTNode = (RealCluster_TableNode) currentNode;
			new TableCommentDialog(Application.getMainFrame(), RCTNode
					.getCurrentConn(), RCTNode.getCurrentSchema(), RCTNode
					.getCurrentTable(), 1);
		}

		// UDT heads and bodies both open TypeCommentDialog, distinguished only by
		// getCurrentUDTHead versus getCurrentUDTBody.
		if (currentNode instanceof RealUDTHeadNode) {
			RealUDTHeadNode RHNode = (RealUDTHeadNode) currentNode;
			new TypeCommentDialog(Application.getMainFrame(), RHNode
					.getCurrentConn(), RHNode.getCurrentSchema(), RHNode
					.getCurrentUDTHead());
		}

		if (currentNode instanceof RealUDTBodyNode) {
			RealUDTBodyNode RBNode = (RealUDTBodyNode) currentNode;
			new TypeCommentDialog(Application.getMainFrame(), RBNode
					.getCurrentConn(), RBNode.getCurrentSchema(), RBNode
					.getCurrentUDTBody());
		}

		// Built the same way as the table-trigger branch, with the schema from
		// getTrigger_SchemaName and the flag 1.
		if (currentNode instanceof RealView_TriggerNode) {
			RealView_TriggerNode RVTNode = (RealView_TriggerNode) currentNode;
			new TriggerCommentDialog(Application.getMainFrame(), RVTNode
					.getCurrentConn(), RVTNode.getTrigger_SchemaName(), RVTNode
					.getCurrentTrigger(), 1);
		}
	}
}
