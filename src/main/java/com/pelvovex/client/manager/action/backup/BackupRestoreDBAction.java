/*
 * Opens a backup/restore editor tab for the object selected in the main object tree, or brings
 * forward a tab already open for the same object on the same instance. actionPerformed first
 * climbs from the selection to its enclosing instance node to build the editing prefix kept in the
 * field. It then dispatches on the selected node's type to one of seven helpers. Each helper scans
 * the open tabs for a RealBackupRestoreObjectPanel whose title and editing prefix both match. If
 * none matches, it loads a new panel, adds it with a titled tab component and increments
 * Application.count_editWindow.
 */
package com.pelvovex.client.manager.action.backup;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.panel.realpanel.RealBackupRestoreObjectPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealDataBaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.realnode.RealSchemaNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.node.realnode.RealUserNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSchemaNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTableNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUserNode;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**备份/恢复Action类
 * @function BackupRestoreDBAction.java 备份/恢复Action类
 */
public class BackupRestoreDBAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Instance prefix of the form "team - name - ", recomputed on every actionPerformed before any
	 * helper runs. Helpers compare it with each tab's getEditing(), so the same object on two
	 * instances gets two separate tabs.
	 */
	private String editing =null;
    
    public BackupRestoreDBAction(String name) {
        super(name);
    }
    
    /**
     * The constructors only forward their arguments to BaseAction; this class adds no state of its
     * own beyond the editing prefix.
     */
    public BackupRestoreDBAction(String name, int memkey, KeyStroke strokeKey, String icon) {
        super(name, memkey, strokeKey, icon);
    }
    
    public BackupRestoreDBAction(String name, int memkey, KeyStroke strokeKey, String icon, boolean selectKey) {
        super(name, memkey, strokeKey, icon, selectKey);
    }
	
    public void actionPerformed(ActionEvent e) {
    	
    	// Assumes a tree selection exists; the last path component is the node the user acted on.
    	BaseNode computeNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		
		// Walks up the parents until an instance node is reached, so the selection must sit at or
		// below a RealInstanceNode in the tree.
		while(!(computeNode instanceof RealInstanceNode)){
			computeNode = (BaseNode) computeNode.getParent();
		}
		
		// For example, instance team "T1" and name "inst" give "T1 - inst - ". This must be set
		// before the dispatch below, because every helper's duplicate check reads it.
		editing = ((RealInstanceNode) computeNode).getInstanceTeam() + " - " 
							    			    			 + ((RealInstanceNode) computeNode).getName() + " - ";
        
        // The selection is read again here because computeNode now points at the instance node.
        // Node types not listed below fall through and nothing is opened.
        BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
        if(currentNode instanceof RealDataBaseNode){
        	this.backupRealDatabase();
        }else if(currentNode instanceof RealSchemaNode){
        	this.backupRealSchema();
        }else if(currentNode instanceof RealTableNode){
        	this.backupRealTable();
        }else if(currentNode instanceof RealUserNode){
        	this.backupRealUser();
        }else if(currentNode instanceof VirtualSchemaNode){
        	this.backupVirtualSchema();
        }else if(currentNode instanceof VirtualTableNode){
        	this.backupVirtualTable();
        }else if(currentNode instanceof VirtualUserNode){
        	this.backupVirtualUser();
        }

    }
    
    /**
     * Database case; the tab title is the backup/restore-database label wrapped around the current
     * database name.
     */
    private void backupRealDatabase(){
    	
    	boolean objectIsExist = false;
    	RealDataBaseNode RDBNode = (RealDataBaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
    	/*相同对象检测*/
    	for(int i = 0; i < Application.edit_tab_panel.size(); i ++){
    		// Index i is used both for the tabbed pane and for Application.edit_tab_panel, so this
    		// check relies on the two staying aligned entry for entry. A tab counts as a duplicate
    		// only when the panel type, the title and the instance prefix all match.
    		if(Application.getMainTabbedPane().getComponentAt(i) instanceof RealBackupRestoreObjectPanel &&  
    	    		("备份/恢复库("+RDBNode.getCurrentDBName()+")").equals(Application.edit_tab_panel.get(i).getTab_Label().getText())
    	    		&& editing.equals(Application.edit_tab_panel.get(i).getEditing())){
    			
    			// Reuses the existing tab and stops at the first match, so no second panel is
    			// built.
    			Application.getMainTabbedPane().setSelectedIndex(i);
    			objectIsExist = true;
    			break;
    		}
    	}
    	if(!objectIsExist){
    		RealBackupRestoreObjectPanel backupObject_panel = new RealBackupRestoreObjectPanel();
    		// The schema argument is empty for a database; the object passed is the database name.
    		backupObject_panel.load(RDBNode.getCurrentConn(),"",RDBNode.getCurrentDBName(),Application.NodeType.RealDatabaseNode);
        	
    		Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing,"备份/恢复库("+RDBNode.getCurrentDBName()+")");
    		// The new tab's index is taken as Application.count_editWindow, which assumes that
    		// counter equals the number of tabs before this add. The increment below keeps it in
    		// step for the next tab.
    		Application.getMainTabbedPane().add(backupObject_panel);
    		Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
    		Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
    		
    		Application.count_editWindow++;
    	}
    }
    
    /**
     * Table case; the title joins schema and table with a dot, so schema "s" and table "t" give
     * the table label with "(s.t)".
     */
    private void backupRealTable(){
    	
    	boolean objectIsExist = false;
    	RealTableNode RTNode = (RealTableNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
    	/*相同对象检测*/
    	for(int i = 0; i < Application.edit_tab_panel.size(); i ++){
    		if(Application.getMainTabbedPane().getComponentAt(i) instanceof RealBackupRestoreObjectPanel &&  
    	    		("备份/恢复表("+RTNode.getCurrentSchema()+"."+RTNode.getCurrentTable()+")").equals(Application.edit_tab_panel.get(i).getTab_Label().getText())
    	    		&& editing.equals(Application.edit_tab_panel.get(i).getEditing())){
    			
    			Application.getMainTabbedPane().setSelectedIndex(i);
    			objectIsExist = true;
    			break;
    		}
    	}
    	if(!objectIsExist){
    		RealBackupRestoreObjectPanel backupObject_panel = new RealBackupRestoreObjectPanel();
    		// Unlike the other helpers, this one passes a real schema together with the table
    		// name.
    		backupObject_panel.load(RTNode.getCurrentConn(),RTNode.getCurrentSchema(),RTNode.getCurrentTable(),Application.NodeType.RealtableNode);
        	
    		Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing,"备份/恢复表("+RTNode.getCurrentSchema()+"."+RTNode.getCurrentTable()+")");
    		Application.getMainTabbedPane().add(backupObject_panel);
    		Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
    		Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
    		
    		Application.count_editWindow++;
    	}
    }
    
    /**
     * User case; the title holds only the user name, so the same user on one instance maps to one
     * tab.
     */
    private void backupRealUser(){
    	boolean objectIsExist = false;
    	RealUserNode RUNode = (RealUserNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
    	/*相同对象检测*/
    	for(int i = 0; i < Application.edit_tab_panel.size(); i ++){
    		if(Application.getMainTabbedPane().getComponentAt(i) instanceof RealBackupRestoreObjectPanel &&  
    	    		("备份/恢复用户("+RUNode.getCurrentUser()+")").equals(Application.edit_tab_panel.get(i).getTab_Label().getText())
    	    		&& editing.equals(Application.edit_tab_panel.get(i).getEditing())){
    			
    			Application.getMainTabbedPane().setSelectedIndex(i);
    			objectIsExist = true;
    			break;
    		}
    	}
    	if(!objectIsExist){
    		RealBackupRestoreObjectPanel backupObject_panel = new RealBackupRestoreObjectPanel();
    		// Uses an empty schema and the user name as the object.
    		backupObject_panel.load(RUNode.getCurrentConn(),"",RUNode.getCurrentUser(),Application.NodeType.RealUserNode);
        	
    		Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing,"备份/恢复用户("+RUNode.getCurrentUser()+")");
    		Application.getMainTabbedPane().add(backupObject_panel);
    		Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
    		Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
    		
    		Application.count_editWindow++;
    	}
    }
    
    /**
     * Schema case; its title has the same form as the one backupVirtualTable builds. An open tab
     * from either helper for the same schema on the same instance therefore matches both.
     */
    private void backupRealSchema(){
    	boolean objectIsExist = false;
    	RealSchemaNode RSNode = (RealSchemaNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
    	/*相同对象检测*/
    	for(int i = 0; i < Application.edit_tab_panel.size(); i ++){
    		if(Application.getMainTabbedPane().getComponentAt(i) instanceof RealBackupRestoreObjectPanel &&  
    	    		("备份/恢复表(指定范围-"+RSNode.getCurrentSchema()+")").equals(Application.edit_tab_panel.get(i).getTab_Label().getText())
    	    		&& editing.equals(Application.edit_tab_panel.get(i).getEditing())){
    			
    			Application.getMainTabbedPane().setSelectedIndex(i);
    			objectIsExist = true;
    			break;
    		}
    	}
    	if(!objectIsExist){
    		RealBackupRestoreObjectPanel backupObject_panel = new RealBackupRestoreObjectPanel();
    		// Loads with the schema name as the object and an empty schema argument.
    		backupObject_panel.load(RSNode.getCurrentConn(),"",RSNode.getCurrentSchema(),Application.NodeType.RealSchemaNode);
        	
    		Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing,"备份/恢复表(指定范围-"+RSNode.getCurrentSchema()+")");
    		Application.getMainTabbedPane().add(backupObject_panel);
    		Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
    		Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
    		
    		Application.count_editWindow++;
    	}
    }
    
    /**
     * Virtual schema case; the title is a fixed string with no object name, so each instance has
     * at most one such tab.
     */
    private void backupVirtualSchema(){
    	boolean objectIsExist = false;
    	VirtualSchemaNode VSNode = (VirtualSchemaNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
    	/*相同对象检测*/
    	for(int i = 0; i < Application.edit_tab_panel.size(); i ++){
    		if(Application.getMainTabbedPane().getComponentAt(i) instanceof RealBackupRestoreObjectPanel &&  
    	    		("备份/恢复表(未指定范围)").equals(Application.edit_tab_panel.get(i).getTab_Label().getText())
    	    		&& editing.equals(Application.edit_tab_panel.get(i).getEditing())){
    			
    			Application.getMainTabbedPane().setSelectedIndex(i);
    			objectIsExist = true;
    			break;
    		}
    	}
    	if(!objectIsExist){
    		RealBackupRestoreObjectPanel backupObject_panel = new RealBackupRestoreObjectPanel();
    		// Passes the current database name as the object, since this title carries no schema.
    		backupObject_panel.load(VSNode.getCurrentConn(),"",VSNode.getCurrentDBName(),Application.NodeType.VirtualSchemaNode);
        	
    		Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing,"备份/恢复表(未指定范围)");
    		Application.getMainTabbedPane().add(backupObject_panel);
    		Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
    		Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
    		
    		Application.count_editWindow++;
    	}
    }
    
    /**
     * Virtual table case; it is keyed on the schema rather than on a table name.
     */
    private void backupVirtualTable(){
    	boolean objectIsExist = false;
    	VirtualTableNode VTNode = (VirtualTableNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
    	/*相同对象检测*/
    	for(int i = 0; i < Application.edit_tab_panel.size(); i ++){
    		if(Application.getMainTabbedPane().getComponentAt(i) instanceof RealBackupRestoreObjectPanel &&  
    	    		("备份/恢复表(指定范围-"+VTNode.getCurrentSchema()+")").equals(Application.edit_tab_panel.get(i).getTab_Label().getText())
    	    		&& editing.equals(Application.edit_tab_panel.get(i).getEditing())){
    			
    			Application.getMainTabbedPane().setSelectedIndex(i);
    			objectIsExist = true;
    			break;
    		}
    	}
    	if(!objectIsExist){
    		RealBackupRestoreObjectPanel backupObject_panel = new RealBackupRestoreObjectPanel();
    		// The schema goes in the object position, with an empty schema argument, and
    		// NodeType.VirtualTableNode tells the panel how to read it.
    		backupObject_panel.load(VTNode.getCurrentConn(),"",VTNode.getCurrentSchema(),Application.NodeType.VirtualTableNode);
        	
    		Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing,"备份/恢复表(指定范围-"+VTNode.getCurrentSchema()+")");
    		Application.getMainTabbedPane().add(backupObject_panel);
    		Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
    		Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
    		
    		Application.count_editWindow++;
    	}
    }
    
    /**
     * Virtual user case; like the virtual schema case, it uses a fixed title, so one such tab per
     * instance.
     */
    private void backupVirtualUser(){
    	boolean objectIsExist = false;
    	VirtualUserNode VUNode = (VirtualUserNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
    	/*相同对象检测*/
    	for(int i = 0; i < Application.edit_tab_panel.size(); i ++){
    		if(Application.getMainTabbedPane().getComponentAt(i) instanceof RealBackupRestoreObjectPanel &&  
    	    		("备份/恢复用户(未指定范围)").equals(Application.edit_tab_panel.get(i).getTab_Label().getText())
    	    		&& editing.equals(Application.edit_tab_panel.get(i).getEditing())){
    			
    			Application.getMainTabbedPane().setSelectedIndex(i);
    			objectIsExist = true;
    			break;
    		}
    	}
    	if(!objectIsExist){
    		RealBackupRestoreObjectPanel backupObject_panel = new RealBackupRestoreObjectPanel();
    		// Passes the database name as the object, with an empty schema argument.
    		backupObject_panel.load(VUNode.getCurrentConn(),"",VUNode.getCurrentDBName(),Application.NodeType.VirtualUserNode);
        	
    		Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing,"备份/恢复用户(未指定范围)");
    		Application.getMainTabbedPane().add(backupObject_panel);
    		Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
    		Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
    		
    		Application.count_editWindow++;
    	}
    }
}
