/*
 * Opens the rename dialog that matches the type of the node selected in the main object tree.
 * actionPerformed tests the node against five node types in turn and constructs the matching
 * dialog. It passes the main frame as owner, plus the connection and names that the dialog needs.
 * A node of none of these types produces no action. Each branch casts the selection again instead
 * of reusing currentNode, so both refer to the same selected node.
 */
package com.pelvovex.client.manager.action.rename;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.rename.RenameRealSchemaDialog;
import com.pelvovex.client.manager.gui.dialog.rename.RenameRealTableDialog;
import com.pelvovex.client.manager.gui.dialog.rename.RenameRealTableSpaceDialog;
import com.pelvovex.client.manager.gui.dialog.rename.RenameRealTable_ColumnDialog;
import com.pelvovex.client.manager.gui.dialog.rename.RenameVirtualInstanceDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealSchemaNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.node.realnode.RealTableSpaceNode;
import com.pelvovex.client.manager.node.realnode.RealTable_ColumnNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualInstanceNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class RenameAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public RenameAction(String name) {
		super(name);
	}

	public RenameAction(String name, int memkey, KeyStroke strokeKey, String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public RenameAction(String name, int memkey, KeyStroke strokeKey, String icon,
			boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		BaseNode currentNode = (BaseNode) Application.getMainObjectTree()
				.getSelectionPath().getLastPathComponent();

		// 虚拟实例重命名
		if (currentNode instanceof VirtualInstanceNode) {
			// The tests are separate ifs, not else-if, so a node passing more than one would
			// construct one dialog per match; the virtual instance dialog gets only the owner
			// frame.
			new RenameVirtualInstanceDialog(Application.getMainFrame());
		}
		// 模式重命名
		if (currentNode instanceof RealSchemaNode) {
			RealSchemaNode RSNode = (RealSchemaNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			new RenameRealSchemaDialog(Application.getMainFrame(),
					RSNode.getCurrentConn(), RSNode.getCurrentSchema());
		}
		// 表重命名
		if (currentNode instanceof RealTableNode) {
			RealTableNode RTNode = (RealTableNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			new RenameRealTableDialog(Application.getMainFrame(),
					RTNode.getCurrentConn(), RTNode.getCurrentSchema(),
					RTNode.getCurrentTable());
		}
		// 字段重命名
		if (currentNode instanceof RealTable_ColumnNode) {
			RealTable_ColumnNode RTCNode = (RealTable_ColumnNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			// A column rename needs the column's full path: connection, schema, table and column
			// name.
			new RenameRealTable_ColumnDialog(Application.getMainFrame(),
					RTCNode.getCurrentConn(), RTCNode.getCurrentSchema(),
					RTCNode.getCurrentTable(), RTCNode.getCurrentColumn());
		}
		// 表空间重命名
		if (currentNode instanceof RealTableSpaceNode) {
			RealTableSpaceNode RTSNode = (RealTableSpaceNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			// A tablespace is addressed by connection and tablespace name only, with no schema.
			new RenameRealTableSpaceDialog(Application.getMainFrame(),
					RTSNode.getCurrentConn(), RTSNode.getCurrentTableSpace());
		}

	}
}
