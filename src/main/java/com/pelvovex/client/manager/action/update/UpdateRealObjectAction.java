/*
 * Turns a selection in the main object tree into an editor tab in the main tabbed pane.
 * actionPerformed climbs from the selected node to its RealInstanceNode ancestor and stores a
 * "team - instance - " string in the editing field. It then hands off, by node type, to one
 * private modify method. Each modify method reads the tree selection again and scans
 * Application.edit_tab_panel and the tabbed pane index by index for a tab that already holds its
 * panel class and object name. It either selects that tab or loads a new panel and appends it at
 * index Application.count_editWindow. The editing field must be set before any modify method runs,
 * because every new tab title and every prefix match starts with it.
 */
package com.pelvovex.client.manager.action.update;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.panel.realpanel.RealBackupPlanPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealClusterPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealCluster_TablePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealDBLinkPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealFunctionPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealFunction_ParameterPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealFunction_ReturnPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealIndexPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealJobPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealLoginManagePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealPackageBodyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealPackageHeadPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealProcedurePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealProcedure_ParameterPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealRolePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSequencePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSyncPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSynonymPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTableSpacePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_CheckPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_ColumnPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_ForeignKeyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_IndexPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_PrimaryKeyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_TriggerPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_UniquePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTriggerPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUDTBodyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUDTHeadPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUserPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealView_ColumnPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealView_TriggerPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealBackupPlanNode;
import com.pelvovex.client.manager.node.realnode.RealClusterNode;
import com.pelvovex.client.manager.node.realnode.RealCluster_TableNode;
import com.pelvovex.client.manager.node.realnode.RealDBLinkNode;
import com.pelvovex.client.manager.node.realnode.RealFunctionNode;
import com.pelvovex.client.manager.node.realnode.RealFunction_ParameterNode;
import com.pelvovex.client.manager.node.realnode.RealFunction_ReturnNode;
import com.pelvovex.client.manager.node.realnode.RealIndexNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.realnode.RealJobNode;
import com.pelvovex.client.manager.node.realnode.RealPackageBodyNode;
import com.pelvovex.client.manager.node.realnode.RealPackageHeadNode;
import com.pelvovex.client.manager.node.realnode.RealProcedureNode;
import com.pelvovex.client.manager.node.realnode.RealProcedure_ParameterNode;
import com.pelvovex.client.manager.node.realnode.RealRoleNode;
import com.pelvovex.client.manager.node.realnode.RealSequenceNode;
import com.pelvovex.client.manager.node.realnode.RealSyncNode;
import com.pelvovex.client.manager.node.realnode.RealSynonymNode;
import com.pelvovex.client.manager.node.realnode.RealTableSpaceNode;
import com.pelvovex.client.manager.node.realnode.RealTable_ColumnNode;
import com.pelvovex.client.manager.node.realnode.RealTable_ConstraintNode;
import com.pelvovex.client.manager.node.realnode.RealTable_IndexNode;
import com.pelvovex.client.manager.node.realnode.RealTable_KeyNode;
import com.pelvovex.client.manager.node.realnode.RealTable_TriggerNode;
import com.pelvovex.client.manager.node.realnode.RealTriggerNode;
import com.pelvovex.client.manager.node.realnode.RealUDTBodyNode;
import com.pelvovex.client.manager.node.realnode.RealUDTHeadNode;
import com.pelvovex.client.manager.node.realnode.RealUserNode;
import com.pelvovex.client.manager.node.realnode.RealView_ColumnNode;
import com.pelvovex.client.manager.node.realnode.RealView_TriggerNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualLoginManageNode;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.KeyStroke;

/**
 * Opens an edit tab for the object selected in the main object tree. It finds the instance node
 * that owns the selection to build the tab title prefix, picks the editor from the node type, and
 * brings an open tab forward instead of opening a second one when a tab for the same object
 * already exists.
 */
public class UpdateRealObjectAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Title prefix of the instance that owns the current selection, such as "G1 - db01 - " for
	 * team "G1" and instance "db01". actionPerformed overwrites it on each run before any modify
	 * method reads it, and it keeps the last value between runs. It is null until the first run,
	 * so a modify method called any other way would build titles that start with "null".
	 */
	private String editing = null;

	/**
	 * Each constructor only forwards its arguments to BaseAction. None of them touches editing, so
	 * the field is filled by actionPerformed alone.
	 */
	public UpdateRealObjectAction(String name) {
		super(name);
	}

	/**
	 * Passes all four values unchanged to the matching BaseAction constructor.
	 */
	public UpdateRealObjectAction(String name, int memkey, KeyStroke strokeKey, String icon) {
		super(name, memkey, strokeKey, icon);
	}

	/**
	 * Same as the four-argument form, with the selectKey flag passed on as is.
	 */
	public UpdateRealObjectAction(String name, int memkey, KeyStroke strokeKey, String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	/**
	 * Requires a current selection in the main object tree whose last path component is a
	 * BaseNode; otherwise the first cast or the call on the selection path fails before anything
	 * happens. The type checks below are separate ifs, not an else chain, so a node that passes
	 * several instanceof tests runs each matching modify method in turn.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// computeNode is only the cursor for the climb to the instance node. The node the user
		// picked is read again below as currentNode, so the climb never changes which object gets
		// edited.
		BaseNode computeNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// The only exit from this loop is the break inside the instance branch. The selection must
		// therefore sit at or below a RealInstanceNode, and every ancestor visited on the way up
		// must be a BaseNode for the cast at the bottom to hold.
		while (true) {// 这个循环用来迭代到实例节点
			// Once the instance ancestor is found, its team and name form the editing prefix.
			// Example: team "G1" and instance "db01" give "G1 - db01 - ", and a function tab under
			// it later gets "G1 - db01 - " plus its own database and schema path.
			if ((computeNode instanceof RealInstanceNode)) {
				// 存放编辑框名称的头部
				editing = ((RealInstanceNode) computeNode).getInstanceTeam() + " - "
						+ ((RealInstanceNode) computeNode).getName() + " - ";
				// 得到用户点击的节点
				BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath()
						.getLastPathComponent();
				// 判断当前节点类型
				if (currentNode instanceof VirtualLoginManageNode) {
					// The login manage node is a virtual node, unlike all the other types tested
					// here, and its editor is keyed by user name rather than by an object name.
					modifyLoginManage();
				}
				if (currentNode instanceof RealBackupPlanNode) {
					modifyBackupPlan();
				}
				if (currentNode instanceof RealCluster_TableNode) {
					modifyCluster_Table();
				}
				if (currentNode instanceof RealClusterNode) {
					modifyCluster();
				}
				if (currentNode instanceof RealDBLinkNode) {
					modifyDBLink();
				}
				if (currentNode instanceof RealFunction_ParameterNode) {
					modifyFunction_Parameter();
				}
				if (currentNode instanceof RealFunction_ReturnNode) {
					modifyFunction_Return();
				}
				if (currentNode instanceof RealFunctionNode) {
					modifyFunction();
				}
				// Index nodes share one panel class, so the numeric index type picks which of the
				// four modify methods runs, and with it only the literal in the tab title. 0 goes
				// to modifyBtreeIndex, 1 to modifyRtreeIndex, 2 to modifyFullTextIndex, and any
				// other value, negatives included, falls through to modifyBitmapIndex.
				if (currentNode instanceof RealIndexNode) {
					// This is the same selected object as currentNode, cast again to reach
					// getIndexType.
					RealIndexNode RINode = (RealIndexNode) Application.getMainObjectTree().getSelectionPath()
							.getLastPathComponent();
					if (RINode.getIndexType() == 0) {
						modifyBtreeIndex();
					} else if (RINode.getIndexType() == 1) {
						modifyRtreeIndex();
					} else if (RINode.getIndexType() == 2) {
						modifyFullTextIndex();
					} else {
						modifyBitmapIndex();
					}
				}
				if (currentNode instanceof RealJobNode) {
					modifyJob();
				}
				if (currentNode instanceof RealPackageBodyNode) {
					modifyPackageBody();
				}
				if (currentNode instanceof RealPackageHeadNode) {
					modifyPackageHead();
				}
				if (currentNode instanceof RealProcedure_ParameterNode) {
					modifyProcedure_Parameter();
				}
				if (currentNode instanceof RealProcedureNode) {
					modifyProcedure();
				}
				if (currentNode instanceof RealRoleNode) {
					modifyRole();
				}
				if (currentNode instanceof RealSequenceNode) {
					modifySequence();
				}
				if (currentNode instanceof RealSyncNode) {
					modifySync();
				}
				if (currentNode instanceof RealSynonymNode) {
					modifySynonym();
				}
				if (currentNode instanceof RealTable_ColumnNode) {
					modifyTable_Column();
				}
				// Constraint type 0 opens the unique panel. Every other value opens the check
				// panel, so a new constraint kind added to the node would land in the check editor
				// unless a branch is added here.
				if (currentNode instanceof RealTable_ConstraintNode) {
					RealTable_ConstraintNode RTCNode = (RealTable_ConstraintNode) Application.getMainObjectTree()
							.getSelectionPath().getLastPathComponent();
					if (RTCNode.getConstraintType() == 0) {
						modifyTable_Constraint_Unique();
					} else {
						modifyTable_Constraint_Check();
					}
				}
				// Same type-code mapping as for standalone indexes: 0, 1 and 2 pick the B-tree,
				// R-tree and full-text methods, and anything else picks the bitmap method. Here
				// all four methods open the same RealTable_IndexPanel.
				if (currentNode instanceof RealTable_IndexNode) {
					RealTable_IndexNode RTINode = (RealTable_IndexNode) Application.getMainObjectTree()
							.getSelectionPath().getLastPathComponent();
					if (RTINode.getIndexType() == 0) {
						modifyTable_BtreeIndex();
					} else if (RTINode.getIndexType() == 1) {
						modifyTable_RtreeIndex();
					} else if (RTINode.getIndexType() == 2) {
						modifyTable_FullTextIndex();
					} else {
						modifyTable_BitmapIndex();
					}
				}
				// Key type 0 opens the primary key editor. Any other value opens the foreign key
				// editor.
				if (currentNode instanceof RealTable_KeyNode) {
					RealTable_KeyNode RTKNode = (RealTable_KeyNode) Application.getMainObjectTree().getSelectionPath()
							.getLastPathComponent();
					if (RTKNode.getKeyType() == 0) {
						modifyTable_PrimaryKey();
					} else {
						modifyTable_ForigenKey();
					}
				}
				if (currentNode instanceof RealTable_TriggerNode) {
					modifyTable_Trigger();
				}
				if (currentNode instanceof RealTableSpaceNode) {
					modifyTableSpace();
				}
				if (currentNode instanceof RealTriggerNode) {
					modifyTrigger();
				}
				if (currentNode instanceof RealUDTBodyNode) {
					modifyUDTBody();
				}
				if (currentNode instanceof RealUDTHeadNode) {
					modifyUDTHead();
				}
				if (currentNode instanceof RealUserNode) {
					modifyUser();
				}
				if (currentNode instanceof RealView_ColumnNode) {
					modifyView_Column();
				}
				if (currentNode instanceof RealTable_ColumnNode) {
					modifyTable_Column();
				}
				if (currentNode instanceof RealView_TriggerNode) {
					modifyView_Trigger();
				}
				// Leaves the climb after the checks have run once, whether or not any of them
				// matched. A selected node of a type not listed here therefore does nothing.
				break;
			}
			// Moves the cursor one level up toward the instance node. The cast assumes each parent
			// is a BaseNode.
			computeNode = (BaseNode) computeNode.getParent();
		}
	}

	/**
	 * Opens or focuses the login settings editor for the selected user. The tab title prefix is
	 * editing plus the literal "登录管理" and " - ", and the search builds exactly the same string, so
	 * a second request for the same user under the same instance selects the first tab instead of
	 * opening another.
	 */
	private void modifyLoginManage() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		VirtualLoginManageNode VLMNode = (VirtualLoginManageNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		// Index i is used both in Application.edit_tab_panel and in the tabbed pane, so both must
		// list the open editors in the same order. A tab matches when it holds the same panel
		// class, its label text equals the object name and its title prefix names this instance.
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealLoginManagePanel)
					&& Objects.equals(VLMNode.getUser(), Application.edit_tab_panel.get(i).getTab_Label().getText())
					&& (editing + "登录管理" + " - ").equals(Application.edit_tab_panel.get(i).getEditing())) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		// Reached only when the scan above found no tab with the same panel class, user name and
		// prefix.
		if (!objectIsExist) {
			// 创建面板
			RealLoginManagePanel edit_loginmanage_panel = new RealLoginManagePanel();
			// The panel is filled from the node's connection and user name before it joins the
			// tabbed pane.
			edit_loginmanage_panel.load(VLMNode.getCurrentConn(), VLMNode.getUser());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + "登录管理" + " - ", VLMNode.getUser());

			// add appends the panel as the last tab, while setTabComponentAt and setSelectedIndex
			// address it through count_editWindow. The counter must therefore equal the number of
			// tabs before this add. Example: with tabs 0, 1 and 2 open the counter is 3, the panel
			// lands at 3, the label and selection go to 3, and the counter becomes 4.
			Application.getMainTabbedPane().add(edit_loginmanage_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			// Keeps the counter equal to the tab count for the next add. Any code that removes a
			// tab has to lower it, or the next add would place the label and selection at the
			// wrong index.
			Application.count_editWindow++;
		}
	}

	/**
	 * Backup plan editor. It is keyed by plan name and the literal prefix "备份计划" plus " - ", with
	 * no database part, so the same plan name under two instances still gets two tabs because
	 * editing differs.
	 */
	private void modifyBackupPlan() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealBackupPlanNode RBPNode = (RealBackupPlanNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			// A tab matches only when all three conditions hold: the same panel class, a label
			// equal to the plan name (Objects.equals, so two nulls also match), and a prefix equal
			// to the one built for the new tab below.
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealBackupPlanPanel)
					&& Objects.equals(RBPNode.getCurrentBP(), Application.edit_tab_panel.get(i).getTab_Label().getText())
					&& (editing + "备份计划" + " - ").equals(Application.edit_tab_panel.get(i).getEditing())) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealBackupPlanPanel edit_backupPlan_panel = new RealBackupPlanPanel();
			// The plan editor needs only the connection and the plan name; no schema or database
			// is passed.
			edit_backupPlan_panel.load(RBPNode.getCurrentConn(), RBPNode.getCurrentBP());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + "备份计划" + " - ", RBPNode.getCurrentBP());

			Application.getMainTabbedPane().add(edit_backupPlan_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Cluster table editor. The search here looks only at the panel class and the label, and the
	 * title prefix takes no part in it. New tabs are titled with editing plus the literal "簇集表"
	 * and " - ".
	 */
	private void modifyCluster_Table() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealCluster_TableNode RCTNode = (RealCluster_TableNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealCluster_TablePanel)
					&& RCTNode.getCurrentTable() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealCluster_TablePanel edit_clusterTable_panel = new RealCluster_TablePanel();
			// load receives the database name, schema, table name and the node's getEncState
			// value, but the tab title carries none of the database or schema parts. Two tables
			// with the same name in different schemas therefore get identical titles.
			edit_clusterTable_panel.load(RCTNode.getCurrentConn(), RCTNode.getCurrentDBName(),
					RCTNode.getCurrentSchema(), RCTNode.getCurrentTable(), RCTNode.getEncState());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + "簇集表" + " - ", RCTNode.getCurrentTable());

			Application.getMainTabbedPane().add(edit_clusterTable_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Cluster editor. Like the cluster table editor, the search compares only the panel class and
	 * the label, and the title uses the literal "簇集" and " - " after editing.
	 */
	private void modifyCluster() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealClusterNode RCTNode = (RealClusterNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealClusterPanel)
					&& RCTNode.getCurrentCluster() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealClusterPanel edit_clusterTable_panel = new RealClusterPanel();
			// The cluster editor is loaded by connection, schema and cluster name; the schema is
			// used for loading only and does not appear in the title.
			edit_clusterTable_panel.load(RCTNode.getCurrentConn(), RCTNode.getCurrentSchema(),
					RCTNode.getCurrentCluster());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + "簇集" + " - ", RCTNode.getCurrentCluster());

			Application.getMainTabbedPane().add(edit_clusterTable_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Database link editor. The search uses only the panel class and the label, so objectPath is
	 * built after the search, inside the creation branch, where only the title needs it.
	 */
	private void modifyDBLink() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealDBLinkNode RDBLNode = (RealDBLinkNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealDBLinkPanel)
					&& RDBLNode.getCurrentDBLink() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// Gives a prefix such as "G1 - db01 - main - " for database "main" under instance
			// "db01".
			String objectPath = RDBLNode.getCurrentDBName() + " - ";
			// 创建面板
			RealDBLinkPanel edit_DBLink_panel = new RealDBLinkPanel();
			// Only the connection and the link name reach the panel; the database name appears
			// only in the title.
			edit_DBLink_panel.load(RDBLNode.getCurrentConn(), RDBLNode.getCurrentDBLink());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RDBLNode.getCurrentDBLink());

			Application.getMainTabbedPane().add(edit_DBLink_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Editor for one parameter of a function. The title path runs down to the owning function, so
	 * the parameter's context stays visible in the tab.
	 */
	private void modifyFunction_Parameter() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealFunction_ParameterNode RFPNode = (RealFunction_ParameterNode) Application.getMainObjectTree()
				.getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealFunction_ParameterPanel)
					&& RFPNode.getCurrentParameterName() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// Example: database "main", schema "s1" and function "f1" give "main - s1 - f1 - ",
			// and the tab becomes "G1 - db01 - main - s1 - f1 - " with label "p1" for parameter
			// "p1".
			String objectPath = RFPNode.getCurrentDBName() + " - " + RFPNode.getCurrentSchemaName() + " - "
					+ RFPNode.getCurrentFunctionName() + " - ";
			// 创建面板
			RealFunction_ParameterPanel edit_Function_Parameter_panel = new RealFunction_ParameterPanel();
			// The panel loads the parameter by schema, function and parameter name. The database
			// name is not passed; it comes only from the title path.
			edit_Function_Parameter_panel.load(RFPNode.getCurrentConn(), RFPNode.getCurrentSchemaName(),
					RFPNode.getCurrentFunctionName(), RFPNode.getCurrentParameterName());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath,
					RFPNode.getCurrentParameterName());

			Application.getMainTabbedPane().add(edit_Function_Parameter_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Editor for a function's return entry. It has the same shape as the parameter editor, with
	 * getCurrentreturnName standing in for the parameter name in the search, the load call and the
	 * label.
	 */
	private void modifyFunction_Return() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealFunction_ReturnNode RFRNode = (RealFunction_ReturnNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealFunction_ReturnPanel)
					&& RFRNode.getCurrentreturnName() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// Same "DB - schema - function - " layout as the function parameter title.
			String objectPath = RFRNode.getCurrentDBName() + " - " + RFRNode.getCurrentSchemaName() + " - "
					+ RFRNode.getCurrentFunctionName() + " - ";
			// 创建面板
			RealFunction_ReturnPanel edit_Function_Return_panel = new RealFunction_ReturnPanel();
			edit_Function_Return_panel.load(RFRNode.getCurrentConn(), RFRNode.getCurrentSchemaName(),
					RFRNode.getCurrentFunctionName(), RFRNode.getCurrentreturnName());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RFRNode.getCurrentreturnName());

			Application.getMainTabbedPane().add(edit_Function_Return_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Function editor. It matches on function name and on the full prefix, so functions with equal
	 * names in different schemas or databases each keep their own tab.
	 */
	private void modifyFunction() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealFunctionNode RFNode = (RealFunctionNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		// Built before the scan, unlike in the methods that build it only when creating, because
		// the search compares editing plus this path with each stored tab's getEditing(). Example:
		// "G1 - db01 - " + "main - s1 - ".
		String objectPath = RFNode.getCurrentDBName() + " - " + RFNode.getCurrentSchema() + " - ";
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealFunctionPanel)
					&& Objects.equals(RFNode.getCurrentFunction(), Application.edit_tab_panel.get(i).getTab_Label().getText())
					&& (editing + objectPath).equals(Application.edit_tab_panel.get(i).getEditing())) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealFunctionPanel edit_Function_panel = new RealFunctionPanel();
			// Loaded by connection, schema and function name; the database name is used only in
			// the title and the match key.
			edit_Function_panel.load(RFNode.getCurrentConn(), RFNode.getCurrentSchema(), RFNode.getCurrentFunction());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RFNode.getCurrentFunction());

			Application.getMainTabbedPane().add(edit_Function_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * B-tree variant of the standalone index editor. The search accepts an open RealIndexPanel
	 * with the same index name and the B-tree title prefix of this instance. The match does not
	 * look at schema or table.
	 */
	private void modifyBtreeIndex() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		// Re-reads the selection rather than taking a parameter, so this method depends on
		// actionPerformed not having changed the tree selection between the dispatch and this
		// call.
		RealIndexNode RINode = (RealIndexNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealIndexPanel)
					&& Objects.equals(RINode.getCurrentIndexName(), Application.edit_tab_panel.get(i).getTab_Label().getText())
					&& (editing + "B树索引 - ").equals(Application.edit_tab_panel.get(i).getEditing())) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealIndexPanel edit_Index_panel = new RealIndexPanel();
			// The panel gets the schema and table that own the index as well as its name, although
			// neither appears in the title.
			edit_Index_panel.load(RINode.getCurrentConn(), RINode.getCurrentIndexSchema(),
					RINode.getCurrentIndexTable(), RINode.getCurrentIndexName());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + "B树索引 - ", RINode.getCurrentIndexName());

			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * R-tree variant of modifyBtreeIndex. It differs in the title label and the search.
	 */
	private void modifyRtreeIndex() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		// Same selected index node as in actionPerformed, reached when getIndexType returned 1.
		RealIndexNode RINode = (RealIndexNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealIndexPanel)
					&& RINode.getCurrentIndexName() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealIndexPanel edit_Index_panel = new RealIndexPanel();
			// Loading is identical to the B-tree path; only the title literal "R树索引 - " differs.
			edit_Index_panel.load(RINode.getCurrentConn(), RINode.getCurrentIndexSchema(),
					RINode.getCurrentIndexTable(), RINode.getCurrentIndexName());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + "R树索引 - ", RINode.getCurrentIndexName());

			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Full-text variant of modifyBtreeIndex. It differs in the title label and the search.
	 */
	private void modifyFullTextIndex() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		// Reached when getIndexType returned 2.
		RealIndexNode RINode = (RealIndexNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealIndexPanel)
					&& RINode.getCurrentIndexName() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealIndexPanel edit_Index_panel = new RealIndexPanel();
			// Same load arguments as the other standalone index methods. The title uses the
			// literal "全文索引 - ".
			edit_Index_panel.load(RINode.getCurrentConn(), RINode.getCurrentIndexSchema(),
					RINode.getCurrentIndexTable(), RINode.getCurrentIndexName());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + "全文索引 - ", RINode.getCurrentIndexName());

			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Bitmap variant of the standalone index editor, reached for any index type other than 0, 1 or
	 * 2. The search looks only at the panel class and the label, and new tabs get the literal
	 * "位图索引 - " after editing.
	 */
	private void modifyBitmapIndex() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealIndexNode RINode = (RealIndexNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealIndexPanel)
					&& RINode.getCurrentIndexName() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealIndexPanel edit_Index_panel = new RealIndexPanel();
			// Same four load arguments as the other standalone index methods: connection, index
			// schema, index table and index name.
			edit_Index_panel.load(RINode.getCurrentConn(), RINode.getCurrentIndexSchema(),
					RINode.getCurrentIndexTable(), RINode.getCurrentIndexName());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + "位图索引 - ", RINode.getCurrentIndexName());

			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Job editor, titled "team - instance - DB - " plus the job name. The search looks only at the
	 * panel class and the label.
	 */
	private void modifyJob() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealJobNode RJNode = (RealJobNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealJobPanel)
					&& RJNode.getCurrentJob() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RJNode.getCurrentDBName() + " - ";
			// 创建面板
			RealJobPanel edit_Job_panel = new RealJobPanel();
			// Jobs load by connection and job name only.
			edit_Job_panel.load(RJNode.getCurrentConn(), RJNode.getCurrentJob());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RJNode.getCurrentJob());
			Application.getMainTabbedPane().add(edit_Job_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Package body editor. The title path is "DB - schema - ", and the search looks only at the
	 * panel class and the label.
	 */
	private void modifyPackageBody() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealPackageBodyNode RPBNode = (RealPackageBodyNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealPackageBodyPanel)
					&& RPBNode.getCurrentPackagebody() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RPBNode.getCurrentDBName() + " - " + RPBNode.getCurrentSchema() + " - ";
			// 创建面板
			RealPackageBodyPanel edit_PackageBody_panel = new RealPackageBodyPanel();
			// Loaded by connection, schema and body name.
			edit_PackageBody_panel.load(RPBNode.getCurrentConn(), RPBNode.getCurrentSchema(),
					RPBNode.getCurrentPackagebody());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RPBNode.getCurrentPackagebody());

			Application.getMainTabbedPane().add(edit_PackageBody_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Package head editor, the counterpart of modifyPackageBody with its own panel class, so an
	 * open body tab and an open head tab for one package never match each other.
	 */
	private void modifyPackageHead() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealPackageHeadNode RPHNode = (RealPackageHeadNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealPackageHeadPanel)
					&& RPHNode.getCurrentPackagehead() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RPHNode.getCurrentDBName() + " - " + RPHNode.getCurrentSchema() + " - ";
			// 创建面板
			RealPackageHeadPanel edit_PackageHead_panel = new RealPackageHeadPanel();
			// Loaded by connection, schema and head name.
			edit_PackageHead_panel.load(RPHNode.getCurrentConn(), RPHNode.getCurrentSchema(),
					RPHNode.getCurrentPackagehead());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RPHNode.getCurrentPackagehead());

			Application.getMainTabbedPane().add(edit_PackageHead_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Editor for one parameter of a procedure. Its title path runs down to the owning procedure,
	 * mirroring the function parameter editor.
	 */
	private void modifyProcedure_Parameter() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealProcedure_ParameterNode RPPNode = (RealProcedure_ParameterNode) Application.getMainObjectTree()
				.getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealProcedure_ParameterPanel)
					&& RPPNode.getCurrentParameterName() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// Example: database "main", schema "s1" and procedure "pr1" give "main - s1 - pr1 - "
			// ahead of the parameter label.
			String objectPath = RPPNode.getCurrentDBName() + " - " + RPPNode.getCurrentSchemaName() + " - "
					+ RPPNode.getCurrentProcedureName() + " - ";
			// 创建面板
			RealProcedure_ParameterPanel edit_Procedure_Parameter_panel = new RealProcedure_ParameterPanel();
			// The panel needs schema, procedure and parameter name; the database part is for the
			// title only.
			edit_Procedure_Parameter_panel.load(RPPNode.getCurrentConn(), RPPNode.getCurrentSchemaName(),
					RPPNode.getCurrentProcedureName(), RPPNode.getCurrentParameterName());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath,
					RPPNode.getCurrentParameterName());

			Application.getMainTabbedPane().add(edit_Procedure_Parameter_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Procedure editor. Its match includes the "DB - schema - " prefix, so equal procedure names
	 * in different schemas keep separate tabs.
	 */
	private void modifyProcedure() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealProcedureNode RPNode = (RealProcedureNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		// Computed before the scan because the prefix comparison in the loop needs it.
		String objectPath = RPNode.getCurrentDBName() + " - " + RPNode.getCurrentSchema() + " - ";
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealProcedurePanel)
					&& Objects.equals(RPNode.getCurrentProcedure(), Application.edit_tab_panel.get(i).getTab_Label().getText())
					&& (editing + objectPath).equals(Application.edit_tab_panel.get(i).getEditing())) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealProcedurePanel edit_Procedure_panel = new RealProcedurePanel();
			// Loaded by connection, schema and procedure name.
			edit_Procedure_panel.load(RPNode.getCurrentConn(), RPNode.getCurrentSchema(), RPNode.getCurrentProcedure());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RPNode.getCurrentProcedure());

			Application.getMainTabbedPane().add(edit_Procedure_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Role editor, titled with the database name after editing. The search looks only at the panel
	 * class and the label.
	 */
	private void modifyRole() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealRoleNode RRNode = (RealRoleNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealRolePanel)
					&& RRNode.getCurrentRole() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RRNode.getCurrentDBName() + " - ";
			// 创建面板
			RealRolePanel edit_Role_panel = new RealRolePanel();
			// Roles load by connection and role name only.
			edit_Role_panel.load(RRNode.getCurrentConn(), RRNode.getCurrentRole());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RRNode.getCurrentRole());
			Application.getMainTabbedPane().add(edit_Role_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Sequence editor with a "DB - schema - " title path. The search looks only at the panel class
	 * and the label.
	 */
	private void modifySequence() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealSequenceNode RSeqNode = (RealSequenceNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealSequencePanel)
					&& RSeqNode.getCurrentSequence() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RSeqNode.getCurrentDBName() + " - " + RSeqNode.getCurrentSchema() + " - ";
			// 创建面板
			RealSequencePanel edit_Sequence_panel = new RealSequencePanel();
			// Loaded by connection, schema and sequence name.
			edit_Sequence_panel.load(RSeqNode.getCurrentConn(), RSeqNode.getCurrentSchema(),
					RSeqNode.getCurrentSequence());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RSeqNode.getCurrentSequence());
			Application.getMainTabbedPane().add(edit_Sequence_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Sync editor, titled with the database name after editing. The search looks only at the panel
	 * class and the label.
	 */
	private void modifySync() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealSyncNode RSyncNode = (RealSyncNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealSyncPanel)
					&& RSyncNode.getCurrentSync() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RSyncNode.getCurrentDBName() + " - ";
			// 创建面板
			RealSyncPanel edit_Sync_panel = new RealSyncPanel();
			// Loaded by connection and sync name only.
			edit_Sync_panel.load(RSyncNode.getCurrentConn(), RSyncNode.getCurrentSync());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RSyncNode.getCurrentSync());
			Application.getMainTabbedPane().add(edit_Sync_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Synonym editor. The title path is "DB - schema - ", and the search looks only at the panel
	 * class and the label.
	 */
	private void modifySynonym() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealSynonymNode RSynonymNode = (RealSynonymNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealSynonymPanel)
					&& RSynonymNode.getCurrentSynonym() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RSynonymNode.getCurrentDBName() + " - " + RSynonymNode.getCurrentSchema() + " - ";
			// 创建面板
			RealSynonymPanel edit_Synonym_panel = new RealSynonymPanel();
			// Besides the synonym's own schema, load receives getCurrentSynonymSchemaName as a
			// separate fourth value; only the first schema appears in the title.
			edit_Synonym_panel.load(RSynonymNode.getCurrentConn(), RSynonymNode.getCurrentSchema(),
					RSynonymNode.getCurrentSynonym(), RSynonymNode.getCurrentSynonymSchemaName());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RSynonymNode.getCurrentSynonym());
			Application.getMainTabbedPane().add(edit_Synonym_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Table column editor. The match includes the "DB - schema - table - " prefix, so columns with
	 * the same name in different tables open separate tabs.
	 */
	private void modifyTable_Column() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealTable_ColumnNode RTCNode = (RealTable_ColumnNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		// Example: database "main", schema "s1" and table "t1" give "main - s1 - t1 - ", and the
		// tab title becomes "G1 - db01 - main - s1 - t1 - " with the column name as label.
		String objectPath = RTCNode.getCurrentDBName() + " - " + RTCNode.getCurrentSchema() + " - "
				+ RTCNode.getCurrentTable() + " - ";
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_ColumnPanel)
					&& Objects.equals(RTCNode.getCurrentColumn(), Application.edit_tab_panel.get(i).getTab_Label().getText())
					&& (editing + objectPath).equals(Application.edit_tab_panel.get(i).getEditing())) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealTable_ColumnPanel edit_Table_Column_panel = new RealTable_ColumnPanel();
			// The node's getColumnType value is passed as a fifth argument along with schema,
			// table and column name.
			edit_Table_Column_panel.load(RTCNode.getCurrentConn(), RTCNode.getCurrentSchema(),
					RTCNode.getCurrentTable(), RTCNode.getCurrentColumn(), RTCNode.getColumnType());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTCNode.getCurrentColumn());
			Application.getMainTabbedPane().add(edit_Table_Column_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Check constraint editor, reached for any constraint type other than 0. Its match includes
	 * the table-level prefix, like the column editor.
	 */
	private void modifyTable_Constraint_Check() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealTable_ConstraintNode RTCNode = (RealTable_ConstraintNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		// Needed before the scan because the prefix comparison uses it.
		String objectPath = RTCNode.getCurrentDBName() + " - " + RTCNode.getCurrentSchema() + " - "
				+ RTCNode.getCurrentTable() + " - ";
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_CheckPanel)
					&& Objects.equals(RTCNode.getCurrentConstraint(), Application.edit_tab_panel.get(i).getTab_Label().getText())
					&& (editing + objectPath).equals(Application.edit_tab_panel.get(i).getEditing())) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealTable_CheckPanel edit_Table_Check_panel = new RealTable_CheckPanel();
			// Loaded by connection, schema, table and constraint name.
			edit_Table_Check_panel.load(RTCNode.getCurrentConn(), RTCNode.getCurrentSchema(), RTCNode.getCurrentTable(),
					RTCNode.getCurrentConstraint());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTCNode.getCurrentConstraint());
			Application.getMainTabbedPane().add(edit_Table_Check_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Unique constraint editor, reached for constraint type 0. The search looks only at the panel
	 * class and the label, and the prefix is built only when a new tab is made.
	 */
	private void modifyTable_Constraint_Unique() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealTable_ConstraintNode RTCNode = (RealTable_ConstraintNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_UniquePanel)
					&& RTCNode.getCurrentConstraint() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RTCNode.getCurrentDBName() + " - " + RTCNode.getCurrentSchema() + " - "
					+ RTCNode.getCurrentTable() + " - ";
			// 创建面板
			RealTable_UniquePanel edit_Constraint_Unique_panel = new RealTable_UniquePanel();
			// Same four load arguments as the check constraint editor, but a different panel
			// class, so a check tab and a unique tab never match each other.
			edit_Constraint_Unique_panel.load(RTCNode.getCurrentConn(), RTCNode.getCurrentSchema(),
					RTCNode.getCurrentTable(), RTCNode.getCurrentConstraint());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTCNode.getCurrentConstraint());
			Application.getMainTabbedPane().add(edit_Constraint_Unique_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * B-tree variant of the table index editor. The four table index methods load alike, with
	 * title path "DB - schema - table - ".
	 */
	private void modifyTable_BtreeIndex() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		// Reached for table index type 0. Unlike the standalone index editors, the title carries
		// no kind literal, so all four table index kinds produce titles of the same form.
		RealTable_IndexNode RTINode = (RealTable_IndexNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		// Built before the scan because this variant, unlike the other three table index variants,
		// also compares the prefix.
		String objectPath = RTINode.getCurrentDBName() + " - " + RTINode.getCurrentSchema() + " - "
				+ RTINode.getCurrentTable() + " - ";
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_IndexPanel)
					&& Objects.equals(RTINode.getCurrentIndex(), Application.edit_tab_panel.get(i).getTab_Label().getText())
					&& (editing + objectPath).equals(Application.edit_tab_panel.get(i).getEditing())) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealTable_IndexPanel edit_Index_panel = new RealTable_IndexPanel();
			edit_Index_panel.load(RTINode.getCurrentConn(), RTINode.getCurrentSchema(), RTINode.getCurrentTable(),
					RTINode.getCurrentIndex());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTINode.getCurrentIndex());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * R-tree variant of the table index editor. It has the same load and title as the B-tree
	 * variant.
	 */
	private void modifyTable_RtreeIndex() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		// Reached for table index type 1. The search looks only at the panel class and the label.
		RealTable_IndexNode RTINode = (RealTable_IndexNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_IndexPanel)
					&& RTINode.getCurrentIndex() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// Same "DB - schema - table - " path as the B-tree variant, built only when a tab has
			// to be created.
			String objectPath = RTINode.getCurrentDBName() + " - " + RTINode.getCurrentSchema() + " - "
					+ RTINode.getCurrentTable() + " - ";
			// 创建面板
			RealTable_IndexPanel edit_Index_panel = new RealTable_IndexPanel();
			edit_Index_panel.load(RTINode.getCurrentConn(), RTINode.getCurrentSchema(), RTINode.getCurrentTable(),
					RTINode.getCurrentIndex());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTINode.getCurrentIndex());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Full-text variant of the table index editor. It has the same load and title as the B-tree
	 * variant.
	 */
	private void modifyTable_FullTextIndex() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		// Reached for table index type 2. The search looks only at the panel class and the label.
		RealTable_IndexNode RTINode = (RealTable_IndexNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_IndexPanel)
					&& RTINode.getCurrentIndex() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RTINode.getCurrentDBName() + " - " + RTINode.getCurrentSchema() + " - "
					+ RTINode.getCurrentTable() + " - ";
			// 创建面板
			RealTable_IndexPanel edit_Index_panel = new RealTable_IndexPanel();
			edit_Index_panel.load(RTINode.getCurrentConn(), RTINode.getCurrentSchema(), RTINode.getCurrentTable(),
					RTINode.getCurrentIndex());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTINode.getCurrentIndex());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Bitmap variant of the table index editor, reached for any table index type other than 0, 1
	 * or 2. The search looks only at the panel class and the label, and the load call and title
	 * match the other three variants.
	 */
	private void modifyTable_BitmapIndex() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealTable_IndexNode RTINode = (RealTable_IndexNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_IndexPanel)
					&& RTINode.getCurrentIndex() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RTINode.getCurrentDBName() + " - " + RTINode.getCurrentSchema() + " - "
					+ RTINode.getCurrentTable() + " - ";
			// 创建面板
			RealTable_IndexPanel edit_Index_panel = new RealTable_IndexPanel();
			// Same four load arguments as the other table index variants.
			edit_Index_panel.load(RTINode.getCurrentConn(), RTINode.getCurrentSchema(), RTINode.getCurrentTable(),
					RTINode.getCurrentIndex());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTINode.getCurrentIndex());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Primary key editor, reached for key type 0. Its match includes the table-level prefix.
	 */
	private void modifyTable_PrimaryKey() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealTable_KeyNode RTKNode = (RealTable_KeyNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		// Computed before the scan for the prefix comparison. Example: "main - s1 - t1 - " for
		// table "t1".
		String objectPath = RTKNode.getCurrentDBName() + " - " + RTKNode.getCurrentSchema() + " - "
				+ RTKNode.getCurrentTable() + " - ";
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_PrimaryKeyPanel)
					&& Objects.equals(RTKNode.getCurrentKey(), Application.edit_tab_panel.get(i).getTab_Label().getText())
					&& (editing + objectPath).equals(Application.edit_tab_panel.get(i).getEditing())) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealTable_PrimaryKeyPanel edit_Table_Primary_panel = new RealTable_PrimaryKeyPanel();
			// Loaded by connection, schema, table and key name.
			edit_Table_Primary_panel.load(RTKNode.getCurrentConn(), RTKNode.getCurrentSchema(),
					RTKNode.getCurrentTable(), RTKNode.getCurrentKey());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTKNode.getCurrentKey());
			Application.getMainTabbedPane().add(edit_Table_Primary_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Foreign key editor, reached for any key type other than 0. The search looks only at the
	 * panel class and the label.
	 */
	private void modifyTable_ForigenKey() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealTable_KeyNode RTKNode = (RealTable_KeyNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_ForeignKeyPanel)
					&& RTKNode.getCurrentKey() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RTKNode.getCurrentDBName() + " - " + RTKNode.getCurrentSchema() + " - "
					+ RTKNode.getCurrentTable() + " - ";
			// 创建面板
			RealTable_ForeignKeyPanel edit_Table_Forign_panel = new RealTable_ForeignKeyPanel();
			// Same four load arguments as the primary key editor, with its own panel class.
			edit_Table_Forign_panel.load(RTKNode.getCurrentConn(), RTKNode.getCurrentSchema(), RTKNode.getCurrentTable(),
					RTKNode.getCurrentKey());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTKNode.getCurrentKey());
			Application.getMainTabbedPane().add(edit_Table_Forign_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Table trigger editor. The search looks only at the panel class and the label.
	 */
	private void modifyTable_Trigger() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealTable_TriggerNode RTTNode = (RealTable_TriggerNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_TriggerPanel)
					&& RTTNode.getCurrentTrigger() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// The title path uses the trigger's own schema (getTrigger_SchemaName) with the table
			// name, not the table's schema. When the two schemas differ, the title shows the
			// trigger's schema.
			String objectPath = RTTNode.getCurrentDBName() + " - " + RTTNode.getTrigger_SchemaName() + " - "
					+ RTTNode.getTableName() + " - ";
			// 创建面板
			RealTable_TriggerPanel edit_Table_Trigger_panel = new RealTable_TriggerPanel();

			// load receives both schemas: the table's schema from getSchemaName, then the table
			// name, then the trigger's schema and the trigger name.
			edit_Table_Trigger_panel.load(RTTNode.getCurrentConn(), RTTNode.getSchemaName(), RTTNode.getTableName(),
					RTTNode.getTrigger_SchemaName(), RTTNode.getCurrentTrigger());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTTNode.getCurrentTrigger());
			Application.getMainTabbedPane().add(edit_Table_Trigger_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Tablespace editor, titled with the database name after editing. The search looks only at the
	 * panel class and the label.
	 */
	private void modifyTableSpace() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealTableSpaceNode RTSNode = (RealTableSpaceNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTableSpacePanel)
					&& RTSNode.getCurrentTableSpace() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			String objectPath = RTSNode.getCurrentDBName() + " - ";
			// 创建面板
			RealTableSpacePanel edit_TableSpace_panel = new RealTableSpacePanel();
			// Loaded by connection and tablespace name only.
			edit_TableSpace_panel.load(RTSNode.getCurrentConn(), RTSNode.getCurrentTableSpace());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTSNode.getCurrentTableSpace());
			Application.getMainTabbedPane().add(edit_TableSpace_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * Standalone trigger editor. It matches on trigger name and on the full prefix.
	 */
	private void modifyTrigger() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealTriggerNode RTNode = (RealTriggerNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		// This path has no trailing " - ", so the prefix ends with the schema name, as in "G1 -
		// db01 - main - s1". The search builds the same string, so matching stays consistent with
		// the title.
		String objectPath = RTNode.getCurrentDBName() + " - " + RTNode.getCurrentSchema();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealTriggerPanel)
					&& Objects.equals(RTNode.getCurrentTrigger(), Application.edit_tab_panel.get(i).getTab_Label().getText())
					&& (editing + objectPath).equals(Application.edit_tab_panel.get(i).getEditing())) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealTriggerPanel edit_Trigger_panel = new RealTriggerPanel();
			// Loaded by connection, schema and trigger name.
			edit_Trigger_panel.load(RTNode.getCurrentConn(), RTNode.getCurrentSchema(), RTNode.getCurrentTrigger());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RTNode.getCurrentTrigger());
			Application.getMainTabbedPane().add(edit_Trigger_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * UDT body editor. The search looks only at the panel class and the label.
	 */
	private void modifyUDTBody() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealUDTBodyNode RUBNode = (RealUDTBodyNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealUDTBodyPanel)
					&& RUBNode.getCurrentUDTBody() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// Like the trigger path, this ends at the schema name without a trailing " - ".
			String objectPath = RUBNode.getCurrentDBName() + " - " + RUBNode.getCurrentSchema();
			// 创建面板
			RealUDTBodyPanel edit_UDTBody_panel = new RealUDTBodyPanel();
			// Loaded by connection, schema and body name.
			edit_UDTBody_panel.load(RUBNode.getCurrentConn(), RUBNode.getCurrentSchema(), RUBNode.getCurrentUDTBody());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RUBNode.getCurrentUDTBody());
			Application.getMainTabbedPane().add(edit_UDTBody_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * UDT head editor. It has its own panel class, so head and body tabs for the same type never
	 * match each other.
	 */
	private void modifyUDTHead() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealUDTHeadNode RUHNode = (RealUDTHeadNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealUDTHeadPanel)
					&& RUHNode.getCurrentUDTHead() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// Same "DB - schema" path without a trailing separator as the UDT body editor.
			String objectPath = RUHNode.getCurrentDBName() + " - " + RUHNode.getCurrentSchema();
			// 创建面板
			RealUDTHeadPanel edit_UDTHead_panel = new RealUDTHeadPanel();
			// Loaded by connection, schema and head name.
			edit_UDTHead_panel.load(RUHNode.getCurrentConn(), RUHNode.getCurrentSchema(), RUHNode.getCurrentUDTHead());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RUHNode.getCurrentUDTHead());
			Application.getMainTabbedPane().add(edit_UDTHead_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * User editor. A tab matches only when both the user name and the "team - instance - DB - "
	 * prefix agree.
	 */
	private void modifyUser() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealUserNode RUNode = (RealUserNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// Built before the scan because the prefix comparison in the loop needs it.
		String objectPath = RUNode.getCurrentDBName() + " - ";
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealUserPanel)
					&& Objects.equals(RUNode.getCurrentUser(), Application.edit_tab_panel.get(i).getTab_Label().getText())
					&& (editing + objectPath).equals(Application.edit_tab_panel.get(i).getEditing())) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// 创建面板
			RealUserPanel edit_User_panel = new RealUserPanel();
			// Users load by connection and user name; the database name appears only in the title
			// and the match key.
			edit_User_panel.load(RUNode.getCurrentConn(), RUNode.getCurrentUser());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RUNode.getCurrentUser());
			Application.getMainTabbedPane().add(edit_User_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * View column editor. The search looks only at the panel class and the label.
	 */
	private void modifyView_Column() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealView_ColumnNode RVCNode = (RealView_ColumnNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealView_ColumnPanel)
					&& RVCNode.getCurrentColumn() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// Path ends at the view. Example: "main - s1 - v1 - " for view "v1" in schema "s1".
			String objectPath = RVCNode.getCurrentDBName() + " - " + RVCNode.getCurrentSchema() + " - "
					+ RVCNode.getCurrentView() + " - ";
			// 创建面板
			RealView_ColumnPanel edit_View_Column_panel = new RealView_ColumnPanel();
			// Loaded by connection, schema, view and column name.
			edit_View_Column_panel.load(RVCNode.getCurrentConn(), RVCNode.getCurrentSchema(), RVCNode.getCurrentView(),
					RVCNode.getCurrentColumn());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RVCNode.getCurrentColumn());
			Application.getMainTabbedPane().add(edit_View_Column_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

	/**
	 * View trigger editor, built like the table trigger editor with a view in place of the table.
	 * The search looks only at the panel class and the label.
	 */
	private void modifyView_Trigger() {
		// 如果该对象已经打开就跳到对应对象
		boolean objectIsExist = false;
		RealView_TriggerNode RVTNode = (RealView_TriggerNode) Application.getMainObjectTree().getSelectionPath()
				.getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if ((Application.getMainTabbedPane().getComponentAt(i) instanceof RealView_TriggerPanel)
					&& RVTNode.getCurrentTrigger() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		if (!objectIsExist) {
			// As with table triggers, the title uses the trigger's schema with the view name, not
			// the view's schema.
			String objectPath = RVTNode.getCurrentDBName() + " - " + RVTNode.getTrigger_SchemaName() + " - "
					+ RVTNode.getViewName() + " - ";
			// 创建面板
			RealView_TriggerPanel edit_View_Trigger_panel = new RealView_TriggerPanel();

			// load receives the view's schema (getView_SchemaName), the view name, the trigger's
			// schema and the trigger name, in that order.
			edit_View_Trigger_panel.load(RVTNode.getCurrentConn(), RVTNode.getView_SchemaName(), RVTNode.getViewName(),
					RVTNode.getTrigger_SchemaName(), RVTNode.getCurrentTrigger());
			// 创建TabLabel --> 类型 + 名
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing + objectPath, RVTNode.getCurrentTrigger());
			Application.getMainTabbedPane().add(edit_View_Trigger_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}

}
