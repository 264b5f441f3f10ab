/*
 * Chooses the icon and the unselected-row background for each row of a Swing JTree of
 * database-manager nodes. JTree calls getTreeCellRendererComponent for each row. The method lets
 * DefaultTreeCellRenderer set up text and colours, then tests the node's class through one long
 * if/else chain and replaces the icon. Each branch turns a key into an icon the same way:
 * Application.readIconValue maps the key to a value, Application.getResourcePath turns that into a
 * path, and Toolkit loads the image, which is wrapped in a new ImageIcon. Several node kinds
 * choose between two or more keys from a flag or a numeric type read off the node.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.node.realnode.RealBackupPlanNode;
import com.pelvovex.client.manager.node.realnode.RealClusterNode;
import com.pelvovex.client.manager.node.realnode.RealCluster_TableNode;
import com.pelvovex.client.manager.node.realnode.RealDBLinkNode;
import com.pelvovex.client.manager.node.realnode.RealDataBaseNode;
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
import com.pelvovex.client.manager.node.realnode.RealSchemaNode;
import com.pelvovex.client.manager.node.realnode.RealSequenceNode;
import com.pelvovex.client.manager.node.realnode.RealSyncNode;
import com.pelvovex.client.manager.node.realnode.RealSynonymNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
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
import com.pelvovex.client.manager.node.realnode.RealViewNode;
import com.pelvovex.client.manager.node.realnode.RealView_ColumnNode;
import com.pelvovex.client.manager.node.realnode.RealView_TriggerNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualBackupPlanNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualDBLinkNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualInstanceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualJobNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualLoginManageNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPathMappingNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualRoleNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualRootNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSchemaNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSyncNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTableSpaceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUserNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * @description： 树中节点的渲染器
 */
public class ObjectTreeCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	/**
	 * JTree calls this for each row it paints or measures; value is that row's node, and the
	 * returned component is this renderer configured for the row. sel, expanded, leaf, row and
	 * hasFocus are only passed on to the superclass, so the icon chosen here depends on the node
	 * alone.
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,boolean sel, boolean expanded,boolean leaf, int row, boolean hasFocus) {
		// This call must come first. The superclass sets the label text, the selection colours and
		// a default leaf or folder icon, and the setIcon calls below override that icon; in the
		// reverse order the default icon would win.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// Every node in the tree must be a DefaultMutableTreeNode; any other value throws
		// ClassCastException here.
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)value;
		// Branches are tested in order and the first matching instanceof wins, so if one node
		// class extends another, the earlier test decides its icon. A node that matches no branch
		// reaches the final else and gets the "folder" key.
		if(currentNode instanceof VirtualRootNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("root")))));
		else if(currentNode instanceof VirtualInstanceNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vinstance")))));
		else if(currentNode instanceof RealInstanceNode){
			RealInstanceNode RINode=(RealInstanceNode)currentNode;
			// The connection state is read on every render, so the icon switches between
			// "rinstance_connect" and "rinstance_unconnect" once the row is repainted after
			// isConnect() changes.
			if(RINode.isConnect())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rinstance_connect")))));
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rinstance_unconnect")))));
		}
		else if(currentNode instanceof VirtualPathMappingNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vpath_mapping")))));
		else if(currentNode instanceof VirtualLoginManageNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vloginmanager")))));
		else if(currentNode instanceof VirtualSchemaNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vschema")))));
		else if(currentNode instanceof VirtualTableSpaceNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vtablespace")))));
		else if(currentNode instanceof VirtualRoleNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vrole")))));
		else if(currentNode instanceof VirtualUserNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vuser")))));
		else if(currentNode instanceof VirtualJobNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vjob")))));			
		else if(currentNode instanceof VirtualDBLinkNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vdblink")))));
		else if(currentNode instanceof VirtualSyncNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vsync")))));		
		
		else if(currentNode instanceof RealDataBaseNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rdatabase")))));	
		else if(currentNode instanceof RealSchemaNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rschema")))));	
		else if(currentNode instanceof RealTableNode){
			RealTableNode RTNode=(RealTableNode)currentNode;
			// A valid table shows "rtable_dec" and an invalid one "rtable_unvalid".
			if(RTNode.isValid())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec")))));
			else
			    setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_unvalid")))));
		}
		else if(currentNode instanceof RealViewNode){
			RealViewNode RVNode=(RealViewNode)currentNode;
			// Views, like most object kinds below, map to a pair of keys, and the invalid one
			// carries the "_unvalid" suffix.
			if(RVNode.isValid())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rview")))));	
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rview_unvalid")))));	
		}
			
		else if(currentNode instanceof RealSequenceNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rsequence")))));
		else if(currentNode instanceof RealPackageHeadNode){
			RealPackageHeadNode RPHNode=(RealPackageHeadNode)currentNode;
			// Package heads and package bodies share the "rpackage" and "rpackage_unvalid" keys,
			// so the icon alone does not tell a head from a body.
			if(RPHNode.isValid())
			    setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rpackage")))));
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rpackage_unvalid")))));
		}
		else if(currentNode instanceof RealPackageBodyNode){
			RealPackageBodyNode RPBNode=(RealPackageBodyNode)currentNode;
			// These are the same two keys as in the package-head branch; changing the keys in one
			// branch and not the other makes heads and bodies look different.
			if(RPBNode.isValid())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rpackage")))));
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rpackage_unvalid")))));		    		
		}	
		else if(currentNode instanceof RealProcedureNode){
			RealProcedureNode RPNode=(RealProcedureNode)currentNode;
			if(RPNode.isValid())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rprocedure")))));
			else
			    setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rprocedure_unvalid")))));	
		}	
		else if(currentNode instanceof RealFunctionNode){
			RealFunctionNode RFNode=(RealFunctionNode)currentNode;
			if(RFNode.isValid())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rfunction")))));
			else
                setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("runction_unvalid")))));				
		}	
		else if(currentNode instanceof RealTriggerNode){
			RealTriggerNode RTNode=(RealTriggerNode)currentNode;
			// Schema-level triggers use "rtrigger" or "rtrigger_unvalid", and the table-trigger
			// and view-trigger branches below reuse exactly these keys.
			if(RTNode.isValid())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtrigger")))));
			else
				 setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtrigger_unvalid")))));
		}	
		else if(currentNode instanceof RealIndexNode){
			RealIndexNode RINode=(RealIndexNode)currentNode;
			// Validity is checked before type. An invalid index gets the "menu_delete" key
			// whatever its type, and only a valid index is split by getIndexType().
			if(RINode.isValid())
			{
				// Type 0 maps to "rindex_btree", 1 to "rindex_rtree" and 2 to "rindex_fulltext";
				// any other value, such as 3 or -1, falls through to "rindex_bitmap".
				// getIndexType() is called once for each comparison reached, so up to three times.
				if(RINode.getIndexType()==0)
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rindex_btree")))));
	            else if(RINode.getIndexType()==1)
	                setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rindex_rtree")))));
	            else if(RINode.getIndexType()==2)
	            	setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rindex_fulltext")))));
				else
	            	setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rindex_bitmap")))));
			}
	        else
                setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete"))))); //失效的
		}	                

		
		else if(currentNode instanceof RealTableSpaceNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtablespace")))));
		else if(currentNode instanceof RealRoleNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rrole")))));
		else if(currentNode instanceof RealUserNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("ruser")))));
		else if(currentNode instanceof RealJobNode){
			RealJobNode RJNode=(RealJobNode)currentNode;
			// Enabled jobs use "rjob" and disabled ones "rjob_unable".
			if(RJNode.isEnable())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rjob")))));
			else
               setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rjob_unable")))));		
		}
		else if(currentNode instanceof RealDBLinkNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rdblink")))));
		else if(currentNode instanceof RealSyncNode)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rsync")))));		
		
		else if(currentNode instanceof RealTable_ColumnNode)
		{
			RealTable_ColumnNode RTCNode=(RealTable_ColumnNode)currentNode;
			// Column type 0 shows "rprimarykey", 1 shows "rcolumn", and any other value, such as
			// 2, shows "rsecurity". The "rprimarykey" key is shared with RealTable_KeyNode type 0.
			if(RTCNode.getColumnType()==0)
                setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rprimarykey")))));  			
			else if(RTCNode.getColumnType()==1)
				 setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rcolumn"))))); 
			else 
				 setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rsecurity"))))); 
		}
		else if(currentNode instanceof RealTable_KeyNode)
		{
			RealTable_KeyNode RTKNode=(RealTable_KeyNode)currentNode;
			// Key type 0 gets "rprimarykey", and any non-zero type gets "rforignkey".
			if(RTKNode.getKeyType()==0)
			    setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rprimarykey")))));
			else
				 setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rforignkey")))));
		}
		else if(currentNode instanceof RealTable_ConstraintNode)
		{
			RealTable_ConstraintNode RTCNode=(RealTable_ConstraintNode)currentNode;
			// Constraint type 0 gets "runique", and any other value, for example 1, gets "rcheck".
			if(RTCNode.getConstraintType()==0)
			    setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("runique")))));
			else
                setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rcheck")))));
		}
		else if(currentNode instanceof RealTable_TriggerNode){
			RealTable_TriggerNode RTTNode=(RealTable_TriggerNode)currentNode;
			// Uses the same valid and invalid keys as RealTriggerNode, so a trigger's icon looks
			// the same whether it is listed under a schema, a table or a view.
			if(RTTNode.isValid())
			    setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtrigger")))));
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtrigger_unvalid")))));
		}
		else if(currentNode instanceof RealTable_IndexNode)
		{
			RealTable_IndexNode RTINode=(RealTable_IndexNode)currentNode;
			// The logic matches the RealIndexNode branch, including "menu_delete" for invalid
			// indexes and the bitmap fallback for unknown types. A change to the type mapping must
			// be made in both branches to keep the two kinds of index node consistent.
			if(RTINode.isValid())
			{
				if(RTINode.getIndexType()==0)
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rindex_btree")))));
	            else if(RTINode.getIndexType()==1)
	                setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rindex_rtree")))));
	            else if(RTINode.getIndexType()==2)
	            	setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rindex_fulltext")))));
				else
	            	setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rindex_bitmap")))));
			}
	        else
                setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete"))))); //失效的
		}
		else if(currentNode instanceof RealView_ColumnNode)
		{
			// View columns always get "rcolumn"; unlike RealTable_ColumnNode, no column type is
			// consulted.
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rcolumn")))));
		}
		else if(currentNode instanceof RealView_TriggerNode)
		{
			RealView_TriggerNode RVTNode=(RealView_TriggerNode)currentNode;
			if(RVTNode.isValid())
			    setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtrigger")))));
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtrigger_unvalid")))));
		}
		else if(currentNode instanceof RealProcedure_ParameterNode){
			// Procedure parameters have one fixed key, and nothing on the node is checked.
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rprocedure_param")))));
		}
		else if(currentNode instanceof RealFunction_ParameterNode){
			// Function parameters reuse the procedure parameter key "rprocedure_param".
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rprocedure_param")))));
		}
		else if(currentNode instanceof RealFunction_ReturnNode){
			// Function return nodes get their own fixed key, "rprocedure_return", with no state
			// check.
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rprocedure_return")))));
		}
		else if(currentNode instanceof RealSynonymNode){
			// Synonyms and clusters, like the virtual folder nodes above, get one fixed key
			// regardless of node state.
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rsynonym")))));
		}
		else if(currentNode instanceof RealClusterNode){
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rcluster")))));
		}
		else if(currentNode instanceof RealCluster_TableNode){
			RealCluster_TableNode RCTNode=(RealCluster_TableNode)currentNode;
			// getEncState() true selects "rtable_enc" and false selects "rtable_dec", which is the
			// key a valid RealTableNode also gets.
			if(RCTNode.getEncState())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc")))));
			else 
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec")))));
		}
		else if(currentNode instanceof VirtualBackupPlanNode){
			// The backup-plan container node has a fixed "vbackupplan" icon, while each plan node
			// in the next branch depends on isEnable().
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vbackupplan")))));
		}
		else if(currentNode instanceof RealBackupPlanNode){
			RealBackupPlanNode RBNode=(RealBackupPlanNode)currentNode;
			// Backup plans are drawn with the job keys, so in the tree an enabled plan looks the
			// same as an enabled job, and a disabled plan the same as a disabled job.
			if(RBNode.isEnable())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rjob")))));
			else
               setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rjob_unable")))));		
		}
		else if(currentNode instanceof RealUDTHeadNode){
			RealUDTHeadNode RHNode=(RealUDTHeadNode)currentNode;
			// UDT heads and UDT bodies share "rudt" and "rudt_unvalid", just as package heads and
			// bodies share their keys.
			if(RHNode.isValid())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rudt")))));
			else
                setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rudt_unvalid")))));		
		}
		else if(currentNode instanceof RealUDTBodyNode){
			RealUDTBodyNode RBNode=(RealUDTBodyNode)currentNode;
			if(RBNode.isValid())
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rudt")))));
			else
                setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rudt_unvalid")))));		
		}
		 
		 else
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("folder")))));
		// Sets the unselected-row background to RGB (228, 238, 252). The renderer is one shared
		// instance, so the value persists across rows, and it is set again on every call.
		this.setBackgroundNonSelectionColor(new Color(228,238,252));	
		// The same instance is returned for every row; JTree paints it and then reuses it, so
		// nothing set here may be relied on after the next call.
		return this;
	}

}
