/*
 * Opens or focuses a property tab for the database object selected in the main object tree.
 * actionPerformed climbs from the selection to the enclosing RealInstanceNode and builds a
 * tab-title prefix from it, which it stores in the editing field. It then dispatches on the
 * selected node's class and, for indexes, constraints and keys, on a numeric subtype. Each private
 * helper re-reads the selection and scans the open tabs for a panel of its own class whose label
 * passes the name comparison, selecting that tab if found. Otherwise it creates the panel, loads
 * it from the node's connection and naming fields, adds it to the main tabbed pane with an
 * Edit_Tab_Panel header, and advances Application.count_editWindow. The helpers share state only
 * through the editing prefix and the static Application fields, so editing must be set before any
 * helper runs.
 */
package com.pelvovex.client.manager.action.attribute;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.panel.realpanel.RealClusterPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealCluster_TablePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealDBLinkPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealFunction_ParameterPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealFunction_ReturnPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealIndexPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealProcedure_ParameterPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSyncPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSynonymPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_CheckPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_ForeignKeyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_IndexPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_PrimaryKeyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_UniquePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealView_ColumnPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealClusterNode;
import com.pelvovex.client.manager.node.realnode.RealCluster_TableNode;
import com.pelvovex.client.manager.node.realnode.RealDBLinkNode;
import com.pelvovex.client.manager.node.realnode.RealFunction_ParameterNode;
import com.pelvovex.client.manager.node.realnode.RealFunction_ReturnNode;
import com.pelvovex.client.manager.node.realnode.RealIndexNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.realnode.RealProcedure_ParameterNode;
import com.pelvovex.client.manager.node.realnode.RealSyncNode;
import com.pelvovex.client.manager.node.realnode.RealSynonymNode;
import com.pelvovex.client.manager.node.realnode.RealTable_ConstraintNode;
import com.pelvovex.client.manager.node.realnode.RealTable_IndexNode;
import com.pelvovex.client.manager.node.realnode.RealTable_KeyNode;
import com.pelvovex.client.manager.node.realnode.RealView_ColumnNode;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * A Swing action whose behaviour lies entirely in actionPerformed; apart from the editing prefix,
 * which each invocation overwrites, it keeps no state between calls.
 */
public class ViewRealObjectAttributeAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the title prefix "<instance team> - <instance name> - ": for team T and name N it is
	 * "T - N - ". Every helper puts it in front of its own object-kind label when it builds a new
	 * tab header. It stays null until actionPerformed first runs.
	 */
	private String editing = null;

	/**
	 * All three constructors pass their arguments unchanged to the matching BaseAction constructor
	 * and add nothing of their own.
	 */
	public ViewRealObjectAttributeAction(String name) {
		super(name);
	}

	public ViewRealObjectAttributeAction(String name, int memkey, KeyStroke strokeKey, String icon) {		
		super(name, memkey, strokeKey, icon);
	}

	/**
	 * The extra selectKey flag is only forwarded; this class never reads it.
	 */
	public ViewRealObjectAttributeAction(String name, int memkey, KeyStroke strokeKey, String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	/**
	 * Requires a current selection in the main object tree with a RealInstanceNode at or above it;
	 * the loop ends only by returning once that node is reached.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// computeNode is the walking cursor: it starts at the selected node and moves to its
		// parent on each pass.
		BaseNode computeNode = (BaseNode) Application.getMainObjectTree()
				.getSelectionPath().getLastPathComponent();
		// walk up the tree until the owning instance node is found
		while (true) {
			if (computeNode instanceof RealInstanceNode) {
				// Joins team and name with " - " separators, including a trailing one, so each
				// helper's kind label follows the prefix directly.
				editing = ((RealInstanceNode)computeNode).getInstanceTeam()+" - "+((RealInstanceNode)computeNode).getName()+" - ";
				// The selection is read again here because computeNode may already point at an
				// ancestor, and dispatch must use the node the user actually selected.
				BaseNode currentNode=(BaseNode) Application.getMainObjectTree()
				.getSelectionPath().getLastPathComponent();
				// The type checks below are separate ifs rather than an else-if chain, so the
				// class of the selected node alone decides which helper runs.
				if(currentNode instanceof RealCluster_TableNode){
					Cluster_TableAttribute(); 
				}
				
				//簇
				if(currentNode instanceof RealClusterNode){
					ClusterAttribute();
				}
				
				//数据库间连接
				if(currentNode instanceof RealDBLinkNode){
					DBLinkAttribute();
				}
				
				//存储函数参数
				if(currentNode instanceof RealFunction_ParameterNode){
					Function_ParameterAttribute();
				}
				
				//存储函数返回值
				if(currentNode instanceof RealFunction_ReturnNode){
					Function_ReturnAttribute();
				}
				
				//索引
				if(currentNode instanceof RealIndexNode){
					// Index subtype 0 opens the B-tree title, 1 the R-tree title and 2 the
					// full-text title; any other value, such as 3 or -1, falls through to the
					// bitmap title. All four helpers load the same RealIndexPanel and differ only
					// in the header label.
					RealIndexNode RINode=(RealIndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();					
					if(RINode.getIndexType() == 0){
						BtreeIndexAttribute();
					}else if(RINode.getIndexType() == 1){
						RtreeIndexAttribute();
					}else if(RINode.getIndexType() == 2){
						FullTextIndexAttribute();
					}else
					{
						BitmapIndexAttribute();
					}
				}
				
				//存储过程参数
				if(currentNode instanceof RealProcedure_ParameterNode){
					Procedure_ParameterAttribute();
				}
				
				//数据同步
				if(currentNode instanceof RealSyncNode){
					SyncAttribute();
				}
				
				//同义词
				if(currentNode instanceof RealSynonymNode){
					SynonymAttribute();
				}	
				
				//表_约束
				if(currentNode instanceof RealTable_ConstraintNode){
					RealTable_ConstraintNode RTCNode = (RealTable_ConstraintNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
					// Constraint type 0 selects the unique-constraint panel; every other value,
					// not just 1, selects the check-constraint panel.
					if(RTCNode.getConstraintType() == 0){
						Table_Constraint_UniqueAttribute();
					}else{
						Table_Constraint_CheckAttribute();
					}
				}	
				
				//表_索引
				if(currentNode instanceof RealTable_IndexNode){
					RealTable_IndexNode RTINode = (RealTable_IndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
					// Uses the same numeric mapping as the schema-level index branch above, but
					// for indexes listed under a table; any value outside 0 to 2 gets the bitmap
					// label.
					if(RTINode.getIndexType() == 0){
						Table_BtreeIndexAttribute();
					}else if(RTINode.getIndexType() == 1){
						Table_RtreeIndexAttribute();
					}else if(RTINode.getIndexType() == 2){
						Table_FullTextIndexAttribute();
					}
					else{
						Table_BitmapIndexAttribute();
					}
				}
				
				//表_键
				if(currentNode instanceof RealTable_KeyNode){
					RealTable_KeyNode RTKNode = (RealTable_KeyNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
					// Key type 0 opens the primary-key panel; any other value opens the
					// foreign-key panel.
					if(RTKNode.getKeyType() == 0){
						Table_PrimaryKeyAttribute();
					}else{
						Table_ForigenKeyAttribute();
					}
				}
				
				//视图-列
				if(currentNode instanceof RealView_ColumnNode){
					View_ColumnAttribute();
				}
				
				// Returns as soon as the instance ancestor has been handled. If the selection is
				// the RealInstanceNode itself, no type check matches and the action ends without
				// opening a tab.
				return;
			}
			// The instance level has not been reached yet, so the loop steps to the parent and
			// tests again.
			computeNode = (BaseNode) computeNode.getParent();
		}
	}
	
 /**
  * Opens the cluster-table tab for the selected RealCluster_TableNode, or selects one that is
  * already open. The scan walks indexes 0 to edit_tab_panel.size()-1 and reads the tabbed pane's
  * component at the same index. It therefore relies on that list and the pane's tabs staying in
  * step, with the list never longer than the tab count.
  */
 private void Cluster_TableAttribute(){
		
		boolean objectIsExist = false;
		// The node is fetched again from the tree selection rather than passed in, so the
		// selection must not change between dispatch and this call.
		RealCluster_TableNode RCTNode = (RealCluster_TableNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			// A tab counts as already open only when its component is a RealCluster_TablePanel and
			// the edit_tab_panel entry at the same index passes the label comparison with the
			// table name. The first hit wins and the loop stops.
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealCluster_TablePanel && RCTNode.getCurrentTable() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		// Reached only when the scan found no matching tab, including when no tabs are open and
		// the loop never ran.
		if (!objectIsExist) {
			RealCluster_TablePanel edit_clusterTable_panel = new RealCluster_TablePanel();
			// Besides connection, database, schema and table, this panel alone among the helpers
			// also receives the node's getEncState value.
			edit_clusterTable_panel.load(RCTNode.getCurrentConn(), RCTNode.getCurrentDBName(), RCTNode.getCurrentSchema(), RCTNode.getCurrentTable(),RCTNode.getEncState());
			// The header gets two strings: the prefix plus the kind label, and the object name.
			// For team T, name N and table X, the first is "T - N - 簇集表 - " and the second is "X".
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"簇集表 - ",RCTNode.getCurrentTable());
			// add appends the panel as the last tab, and setTabComponentAt then targets
			// Application.count_editWindow, so that counter must equal the index of the tab just
			// appended. If the counter drifts, the header lands on another tab, or the call throws
			// for an out-of-range index.
			Application.getMainTabbedPane().add(edit_clusterTable_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			// Incremented only after the new tab is placed and selected, so the counter again
			// equals the next free index. For example, with three tabs open it is 3, the new tab
			// takes index 3, and the counter becomes 4.
			Application.count_editWindow++;
		}
		
	}
 
 /**
  * Same open-or-focus pattern as the cluster-table helper, keyed on the cluster name and matching
  * only RealClusterPanel tabs.
  */
 private void ClusterAttribute(){
		
		boolean objectIsExist = false;
		RealClusterNode RCTNode = (RealClusterNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealClusterPanel && RCTNode.getCurrentCluster() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		
		if (!objectIsExist) {
			RealClusterPanel edit_clusterTable_panel = new RealClusterPanel();
			// The cluster panel is loaded from connection, schema and cluster name; unlike the
			// cluster-table panel, it receives no database name.
			edit_clusterTable_panel.load(RCTNode.getCurrentConn(), RCTNode.getCurrentSchema(),RCTNode.getCurrentCluster());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"簇集 - ",RCTNode.getCurrentCluster());
			Application.getMainTabbedPane().add(edit_clusterTable_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
		
	}
 
 /**
  * Open-or-focus for a database link, keyed on the link name and matching only RealDBLinkPanel
  * tabs.
  */
 private void DBLinkAttribute(){
		
	 	boolean objectIsExist = false;
		RealDBLinkNode RDBLNode = (RealDBLinkNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealDBLinkPanel && RDBLNode.getCurrentDBLink() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		
		if (!objectIsExist) {
			RealDBLinkPanel edit_DBLink_panel = new RealDBLinkPanel();
			// Only the connection and link name are passed, with no schema.
			edit_DBLink_panel.load(RDBLNode.getCurrentConn(),RDBLNode.getCurrentDBLink());
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing+"数据库间连接 - ",RDBLNode.getCurrentDBLink());
			Application.getMainTabbedPane().add(edit_DBLink_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}
	
	/**
	 * Open-or-focus for a stored-function parameter, matching only RealFunction_ParameterPanel
	 * tabs.
	 */
	private void Function_ParameterAttribute() {
		boolean objectIsExist = false;
		RealFunction_ParameterNode RFPNode = (RealFunction_ParameterNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			// The function name takes no part in this lookup; only the panel class and the
			// parameter name are checked.
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealFunction_ParameterPanel && RFPNode.getCurrentParameterName() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealFunction_ParameterPanel edit_Function_Parameter_panel = new RealFunction_ParameterPanel();
			// Schema and function name go to load along with the parameter name, although the tab
			// title shows only the parameter name.
			edit_Function_Parameter_panel.load(RFPNode.getCurrentConn(), RFPNode.getCurrentSchemaName(), RFPNode.getCurrentFunctionName(),RFPNode.getCurrentParameterName());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"存储函数参数 - ",RFPNode.getCurrentParameterName());
			Application.getMainTabbedPane().add(edit_Function_Parameter_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}		
	}
	
	/**
	 * Open-or-focus for a stored-function return value, keyed on getCurrentreturnName and matching
	 * only RealFunction_ReturnPanel tabs.
	 */
	private void Function_ReturnAttribute() {
		boolean objectIsExist = false;
		RealFunction_ReturnNode RFRNode = (RealFunction_ReturnNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealFunction_ReturnPanel && RFRNode.getCurrentreturnName() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealFunction_ReturnPanel edit_Function_Return_panel = new RealFunction_ReturnPanel();
			edit_Function_Return_panel.load(RFRNode.getCurrentConn(), RFRNode.getCurrentSchemaName(), RFRNode.getCurrentFunctionName(),RFRNode.getCurrentreturnName());
			Edit_Tab_Panel edit_tab_panel=new Edit_Tab_Panel(editing+"存储函数返回值 - ",RFRNode.getCurrentreturnName());
			Application.getMainTabbedPane().add(edit_Function_Return_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}		
	}
	
	/**
	 * B-tree index tab for a schema-level RealIndexNode, reached for index type 0.
	 */
	private void BtreeIndexAttribute() {
		boolean objectIsExist = false;
		RealIndexNode RINode = (RealIndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			// The check accepts any RealIndexPanel, and the R-tree, full-text and bitmap helpers
			// create that same class. An open tab from any of the four index helpers can therefore
			// be selected here if it passes the name comparison.
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealIndexPanel  && RINode.getCurrentIndexName() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealIndexPanel edit_Index_panel = new RealIndexPanel();
			// Index schema, table and name come from the node; the header differs from the other
			// three index helpers only in its kind label.
			edit_Index_panel.load(RINode.getCurrentConn(), RINode.getCurrentIndexSchema(), RINode.getCurrentIndexTable(),RINode.getCurrentIndexName());
			Edit_Tab_Panel edit_tab_panel=new Edit_Tab_Panel(editing+"B树索引 - ",RINode.getCurrentIndexName());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}	
	}
	
	/**
	 * Reached for index type 1; identical to the B-tree helper apart from the R-tree header label.
	 */
	private void RtreeIndexAttribute() {

		boolean objectIsExist = false;
		RealIndexNode RINode = (RealIndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealIndexPanel && RINode.getCurrentIndexName() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}
		
		if (!objectIsExist) {
			RealIndexPanel edit_Index_panel = new RealIndexPanel();
			edit_Index_panel.load(RINode.getCurrentConn(), RINode.getCurrentIndexSchema(), RINode.getCurrentIndexTable(),RINode.getCurrentIndexName());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"R树索引 - ",RINode.getCurrentIndexName());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}
	
	/**
	 * Reached for index type 2; identical to the B-tree helper apart from the full-text header
	 * label.
	 */
	private void FullTextIndexAttribute() {
		boolean objectIsExist = false;
		RealIndexNode RINode = (RealIndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealIndexPanel && RINode.getCurrentIndexName() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealIndexPanel edit_Index_panel = new RealIndexPanel();
			edit_Index_panel.load(RINode.getCurrentConn(), RINode.getCurrentIndexSchema(), RINode.getCurrentIndexTable(),RINode.getCurrentIndexName());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"全文索引 - ",RINode.getCurrentIndexName());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}
	
	/**
	 * Reached for every index type other than 0, 1 and 2; otherwise identical to the B-tree helper
	 * apart from the bitmap header label.
	 */
	private void BitmapIndexAttribute() {
		boolean objectIsExist = false;
		RealIndexNode RINode = (RealIndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealIndexPanel && RINode.getCurrentIndexName() == Application.edit_tab_panel.get(i).getTab_Label().getText()) {
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealIndexPanel edit_Index_panel = new RealIndexPanel();
			edit_Index_panel.load(RINode.getCurrentConn(), RINode.getCurrentIndexSchema(), RINode.getCurrentIndexTable(),RINode.getCurrentIndexName());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"位图索引 - ",RINode.getCurrentIndexName());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}
	
	/**
	 * Open-or-focus for a stored-procedure parameter, mirroring the function-parameter helper with
	 * procedure names in place of function names.
	 */
	private void Procedure_ParameterAttribute() {
		boolean objectIsExist = false;
		RealProcedure_ParameterNode RPPNode = (RealProcedure_ParameterNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			// As with function parameters, the procedure name takes no part in finding an open
			// tab.
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealProcedure_ParameterPanel && RPPNode.getCurrentParameterName() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealProcedure_ParameterPanel edit_Procedure_Parameter_panel = new RealProcedure_ParameterPanel();
			edit_Procedure_Parameter_panel.load(RPPNode.getCurrentConn(), RPPNode.getCurrentSchemaName(), RPPNode.getCurrentProcedureName(),RPPNode.getCurrentParameterName());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"存储过程参数 - ",RPPNode.getCurrentParameterName());
			Application.getMainTabbedPane().add(edit_Procedure_Parameter_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}		
	}
	
	/**
	 * Open-or-focus for a data sync object, keyed on getCurrentSync and matching only
	 * RealSyncPanel tabs.
	 */
	private void SyncAttribute() {
		boolean objectIsExist = false;
		RealSyncNode RSyncNode = (RealSyncNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealSyncPanel && RSyncNode.getCurrentSync() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealSyncPanel edit_Sync_panel = new RealSyncPanel();
			// Like the database-link panel, this panel is loaded from the connection and the
			// object name alone.
			edit_Sync_panel.load(RSyncNode.getCurrentConn(),RSyncNode.getCurrentSync());
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing+"数据同步 - ",RSyncNode.getCurrentSync());
			Application.getMainTabbedPane().add(edit_Sync_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}		
	}
	
	/**
	 * Open-or-focus for a synonym, matching only RealSynonymPanel tabs by synonym name.
	 */
	private void SynonymAttribute() {
		boolean objectIsExist = false;
		RealSynonymNode RSynonymNode = (RealSynonymNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealSynonymPanel && RSynonymNode.getCurrentSynonym() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealSynonymPanel edit_Synonym_panel = new RealSynonymPanel();
			// Two schema values are passed, in the order connection, getCurrentSchema, synonym
			// name, getCurrentSynonymSchemaName; keep that order if either signature changes.
			edit_Synonym_panel.load(RSynonymNode.getCurrentConn(), RSynonymNode.getCurrentSchema(), RSynonymNode.getCurrentSynonym(),RSynonymNode.getCurrentSynonymSchemaName());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"同义词 - ",RSynonymNode.getCurrentSynonym());
			Application.getMainTabbedPane().add(edit_Synonym_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}		
	}
	
	/**
	 * Check-constraint tab, reached for any constraint type other than 0.
	 */
	private void Table_Constraint_CheckAttribute() {
		boolean objectIsExist = false;
		RealTable_ConstraintNode RTCNode = (RealTable_ConstraintNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			// Only RealTable_CheckPanel tabs are considered, so an open unique-constraint tab with
			// the same name is not reused for a check constraint.
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_CheckPanel && RTCNode.getCurrentConstraint() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealTable_CheckPanel edit_Table_Check_panel = new RealTable_CheckPanel();
			edit_Table_Check_panel.load(RTCNode.getCurrentConn(), RTCNode.getCurrentSchema(), RTCNode.getCurrentTable(),RTCNode.getCurrentConstraint());
			Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing+"值检查约束 - ",RTCNode.getCurrentConstraint());
			Application.getMainTabbedPane().add(edit_Table_Check_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}		
	}
	
	/**
	 * Unique-constraint tab, reached only for constraint type 0; its lookup considers only
	 * RealTable_UniquePanel tabs.
	 */
	private void Table_Constraint_UniqueAttribute() {
		boolean objectIsExist = false;
		RealTable_ConstraintNode RTCNode = (RealTable_ConstraintNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_UniquePanel && RTCNode.getCurrentConstraint() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealTable_UniquePanel edit_Constraint_Unique_panel = new RealTable_UniquePanel();
			edit_Constraint_Unique_panel.load(RTCNode.getCurrentConn(), RTCNode.getCurrentSchema(), RTCNode.getCurrentTable(), RTCNode.getCurrentConstraint());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"唯一值约束 - ",RTCNode.getCurrentConstraint());
			Application.getMainTabbedPane().add(edit_Constraint_Unique_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}		
	}
	
	/**
	 * Table B-tree index tab for a RealTable_IndexNode of type 0. It loads RealTable_IndexPanel
	 * from connection, schema, table and index name.
	 */
	private void Table_BtreeIndexAttribute(){
		boolean objectIsExist = false;
		RealTable_IndexNode RTINode = (RealTable_IndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			// Any RealTable_IndexPanel qualifies, and all four table-index helpers create that
			// class, so the subtype does not affect which open tab is reused.
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_IndexPanel && RTINode.getCurrentIndex() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealTable_IndexPanel edit_Index_panel = new RealTable_IndexPanel();
			edit_Index_panel.load(RTINode.getCurrentConn(), RTINode.getCurrentSchema(), RTINode.getCurrentTable(),RTINode.getCurrentIndex());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"表B树索引 - ",RTINode.getCurrentIndex());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}	
	}
	
	/**
	 * Same as the table B-tree helper except for the R-tree header label; reached for type 1.
	 */
	private void Table_RtreeIndexAttribute(){
		boolean objectIsExist = false;
		RealTable_IndexNode RTINode = (RealTable_IndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_IndexPanel && RTINode.getCurrentIndex() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealTable_IndexPanel edit_Index_panel = new RealTable_IndexPanel();
			edit_Index_panel.load(RTINode.getCurrentConn(), RTINode.getCurrentSchema(), RTINode.getCurrentTable(),RTINode.getCurrentIndex());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"表R树索引 - ",RTINode.getCurrentIndex());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}	
	}
	
	/**
	 * Same as the table B-tree helper except for the full-text header label; reached for type 2.
	 */
	private void Table_FullTextIndexAttribute(){
		boolean objectIsExist = false;
		RealTable_IndexNode RTINode = (RealTable_IndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_IndexPanel && RTINode.getCurrentIndex() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealTable_IndexPanel edit_Index_panel = new RealTable_IndexPanel();
			edit_Index_panel.load(RTINode.getCurrentConn(), RTINode.getCurrentSchema(), RTINode.getCurrentTable(),RTINode.getCurrentIndex());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"表全文索引 - ",RTINode.getCurrentIndex());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}	
	}
	
	/**
	 * Handles every table index type outside 0 to 2; otherwise the same as the table B-tree helper
	 * apart from the bitmap label.
	 */
	private void Table_BitmapIndexAttribute(){
		boolean objectIsExist = false;
		RealTable_IndexNode RTINode = (RealTable_IndexNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_IndexPanel && RTINode.getCurrentIndex() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealTable_IndexPanel edit_Index_panel = new RealTable_IndexPanel();
			edit_Index_panel.load(RTINode.getCurrentConn(), RTINode.getCurrentSchema(), RTINode.getCurrentTable(),RTINode.getCurrentIndex());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"表位图索引 - ",RTINode.getCurrentIndex());
			Application.getMainTabbedPane().add(edit_Index_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}	
	}
	
	/**
	 * Primary-key tab for key type 0, matching only RealTable_PrimaryKeyPanel tabs by key name.
	 */
	private void Table_PrimaryKeyAttribute(){
		boolean objectIsExist = false;
		RealTable_KeyNode RTKNode = (RealTable_KeyNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_PrimaryKeyPanel && RTKNode.getCurrentKey() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealTable_PrimaryKeyPanel edit_Table_Primary_panel = new RealTable_PrimaryKeyPanel();
			edit_Table_Primary_panel.load(RTKNode.getCurrentConn(), RTKNode.getCurrentSchema(), RTKNode.getCurrentTable(),RTKNode.getCurrentKey());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"主键 - ",RTKNode.getCurrentKey());
			Application.getMainTabbedPane().add(edit_Table_Primary_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}		
	}
	
	/**
	 * Foreign-key tab for every key type other than 0, matching only RealTable_ForeignKeyPanel
	 * tabs by key name.
	 */
	private void Table_ForigenKeyAttribute(){
		boolean objectIsExist = false;
		RealTable_KeyNode RTKNode = (RealTable_KeyNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealTable_ForeignKeyPanel && RTKNode.getCurrentKey() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealTable_ForeignKeyPanel edit_Table_Forign_panel = new RealTable_ForeignKeyPanel();
			edit_Table_Forign_panel.load(RTKNode.getCurrentConn(), RTKNode.getCurrentSchema(), RTKNode.getCurrentTable(),RTKNode.getCurrentKey());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"外键 - ",RTKNode.getCurrentKey());
			Application.getMainTabbedPane().add(edit_Table_Forign_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}		
	}
	
	/**
	 * Column tab for a view column. It matches RealView_ColumnPanel tabs by column name only, so
	 * the view name plays no part in reuse.
	 */
	private void View_ColumnAttribute(){
		boolean objectIsExist = false;
		RealView_ColumnNode RVCNode = (RealView_ColumnNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof RealView_ColumnPanel && RVCNode.getCurrentColumn() == Application.edit_tab_panel.get(i).getTab_Label().getText()){
				Application.getMainTabbedPane().setSelectedIndex(i);
				objectIsExist = true;
				break;
			}
		}

		if (!objectIsExist) {
			RealView_ColumnPanel edit_View_Column_panel = new RealView_ColumnPanel();
			// The view name reaches load here even though the header shows only the column name.
			edit_View_Column_panel.load(RVCNode.getCurrentConn(), RVCNode.getCurrentSchema(), RVCNode.getCurrentView(),RVCNode.getCurrentColumn());
			Edit_Tab_Panel edit_tab_panel =new Edit_Tab_Panel(editing+"视图列 - ",RVCNode.getCurrentColumn());
			Application.getMainTabbedPane().add(edit_View_Column_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow,edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}		
	}
}
