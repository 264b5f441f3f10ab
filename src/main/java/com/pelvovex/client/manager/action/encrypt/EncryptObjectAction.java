/*
 * Opens an EncryptObjectPanel editor tab for the object selected in the main object tree, or
 * brings an existing one to the front. actionPerformed first climbs from the selection to its
 * owning RealInstanceNode to build an instance prefix in editing. It then dispatches on the node
 * type to one of seven helpers. Each helper builds a tab label from the node and scans the main
 * tabbed pane for an EncryptObjectPanel whose label and prefix both match, selecting it if found.
 * Otherwise it loads a new panel with the node's connection, names and node type, appends it, and
 * gives it an Edit_Tab_Panel header at the shared count_editWindow index.
 */
package com.pelvovex.client.manager.action.encrypt;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.panel.realpanel.EncryptObjectPanel;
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
import java.util.Objects;

import javax.swing.KeyStroke;

public class EncryptObjectAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Instance prefix, e.g. team Prod and instance db1 give "Prod - db1 - ". It is set on every
	 * run of actionPerformed before any helper reads it. Each helper compares it with a tab's
	 * getEditing, so objects with the same name under different instances get separate tabs.
	 */
	private String editing=null;
	public EncryptObjectAction(String name){
		super(name);
	}
	public EncryptObjectAction(String name,int memkey,KeyStroke strokeKey,String icon ){
		super(name,memkey,strokeKey,icon);
	}
	public EncryptObjectAction(String name,int memkey,KeyStroke strokeKey,String icon,boolean selectKey){
		super(name,memkey,strokeKey,icon,selectKey);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// Starts at the selection and walks up getParent until a RealInstanceNode is found; the
		// selection must lie under one, because the loop has no other exit.
		BaseNode computeNode=(BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
//		用于监测当前选中节点所属的实例
		label:{
			while(true){
				if(computeNode instanceof RealInstanceNode){
					editing=((RealInstanceNode)computeNode).getInstanceTeam()+" - "+((RealInstanceNode) computeNode).getName()+" - ";
					break label;
				}else{
					computeNode=(BaseNode) computeNode.getParent();
				}
			}
		}
		// The selection is read again from the tree; a node of any type not listed below matches
		// no branch, and nothing opens.
		BaseNode currentNode=(BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		if(currentNode instanceof RealDataBaseNode){
			encryptRealDatabase();
		}else if(currentNode instanceof RealSchemaNode){
			encryptRealSchema();
		}else if(currentNode instanceof RealTableNode){
			encryptRealTable();
		}else if(currentNode instanceof RealUserNode){
			encryptRealUser();
		}else if(currentNode instanceof VirtualSchemaNode){
			encryptVirtualSchema();
		}else if(currentNode instanceof VirtualTableNode){
			encryptVirtualTable();
		}else if(currentNode instanceof VirtualUserNode){
			encryptVirtualUser();
		}
	}
	private void encryptRealDatabase(){
		boolean objectIsExist=false;
		final RealDataBaseNode RDBNode=(RealDataBaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		// Index i addresses both Application.edit_tab_panel and the tabbed pane, so the lookup
		// relies on the two staying in the same order.
		for(int i=0;i<Application.edit_tab_panel.size();i++){
			if(Application.getMainTabbedPane().getComponentAt(i) instanceof EncryptObjectPanel){
				// Label example: database sales gives 加密库(sales). Objects.equals with the literal
				// first copes with a null label text, and editing is already set by the instance
				// search.
				if(Objects.equals("加密库("+RDBNode.getCurrentDBName()+")",Application.edit_tab_panel.get(i).getTab_Label().getText()) && editing.equals(Application.edit_tab_panel.get(i).getEditing())){
					Application.getMainTabbedPane().setSelectedIndex(i);
					objectIsExist=true;
					break;
				}
			}
		}
		// No matching tab was found, so a new panel is loaded with an empty schema and the
		// database name, then appended.
		if (! objectIsExist){
			final EncryptObjectPanel encryptObject_panel=new EncryptObjectPanel();
			encryptObject_panel.load(RDBNode.getCurrentConn(),"",RDBNode.getCurrentDBName(),Application.NodeType.RealDatabaseNode);
			final Edit_Tab_Panel edit_tab_panel=new Edit_Tab_Panel(editing,"加密库("+RDBNode.getCurrentDBName()+")");
			Application.getMainTabbedPane().add(encryptObject_panel);
			// add places the panel last, so count_editWindow must equal the tab count before
			// adding for the header and selection to land on the new tab; it is incremented
			// afterwards to keep that true.
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}
	/**
	 * A table passes both schema and table to load, and both are used when looking for an already
	 * open tab.
	 */
	private void encryptRealTable(){
		boolean objectIsExist=false;
		final RealTableNode RTNode=(RealTableNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for(int i=0;i<Application.edit_tab_panel.size();i++){
			if(Application.getMainTabbedPane().getComponentAt(i) instanceof EncryptObjectPanel){
				// Example: schema public and table orders give 加密表(public.orders).
				if(Objects.equals("加密表("+RTNode.getCurrentSchema()+"."+RTNode.getCurrentTable()+")",Application.edit_tab_panel.get(i).getTab_Label().getText()) && editing.equals(Application.edit_tab_panel.get(i).getEditing())){
					Application.getMainTabbedPane().setSelectedIndex(i);
					objectIsExist=true;
					break;
				}
			}
		}
		if (! objectIsExist){
			EncryptObjectPanel encryptObject_panel=new EncryptObjectPanel();
			encryptObject_panel.load(RTNode.getCurrentConn(),RTNode.getCurrentSchema(),RTNode.getCurrentTable(),Application.NodeType.RealtableNode);
			final Edit_Tab_Panel edit_tab_panel=new Edit_Tab_Panel(editing,"加密表("+RTNode.getCurrentSchema()+"."+RTNode.getCurrentTable()+")");
			Application.getMainTabbedPane().add(encryptObject_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}
	private void encryptRealUser(){
		boolean objectIsExist=false;
		final RealUserNode RUNode=(RealUserNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for(int i=0;i<Application.edit_tab_panel.size();i++){
			if(Application.getMainTabbedPane().getComponentAt(i) instanceof EncryptObjectPanel){
				// User tabs are keyed by user name alone, e.g. user app gives 加密用户(app).
				if(Objects.equals("加密用户("+RUNode.getCurrentUser()+")",Application.edit_tab_panel.get(i).getTab_Label().getText()) && editing.equals(Application.edit_tab_panel.get(i).getEditing())){
					Application.getMainTabbedPane().setSelectedIndex(i);
					objectIsExist=true;
					break;
				}
			}
		}
		if (! objectIsExist){
			EncryptObjectPanel encryptObject_panel=new EncryptObjectPanel();
			// A user loads with an empty schema and the user name in the object slot.
			encryptObject_panel.load(RUNode.getCurrentConn(),"",RUNode.getCurrentUser(),Application.NodeType.RealUserNode);
			final Edit_Tab_Panel edit_tab_panel=new Edit_Tab_Panel(editing,"加密用户("+RUNode.getCurrentUser()+")");
			Application.getMainTabbedPane().add(encryptObject_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}
	private void encryptRealSchema(){
		boolean objectIsExist=false;
		final RealSchemaNode RSNode=(RealSchemaNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for(int i=0;i<Application.edit_tab_panel.size();i++){
			if(Application.getMainTabbedPane().getComponentAt(i) instanceof EncryptObjectPanel){
				// Schema example: schema public gives 加密表(指定范围-public).
				if(Objects.equals("加密表(指定范围-"+RSNode.getCurrentSchema()+")",Application.edit_tab_panel.get(i).getTab_Label().getText()) && editing.equals(Application.edit_tab_panel.get(i).getEditing())){
					Application.getMainTabbedPane().setSelectedIndex(i);
					objectIsExist=true;
					break;
				}
			}
		}
		if (! objectIsExist){
			EncryptObjectPanel encryptObject_panel=new EncryptObjectPanel();
			encryptObject_panel.load(RSNode.getCurrentConn(),"",RSNode.getCurrentSchema(),Application.NodeType.RealSchemaNode);
			final Edit_Tab_Panel edit_tab_panel=new Edit_Tab_Panel(editing,"加密表(指定范围-"+RSNode.getCurrentSchema()+")");
			Application.getMainTabbedPane().add(encryptObject_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}
	private void encryptVirtualTable(){
		boolean objectIsExist=false;
		final VirtualTableNode VTNode=(VirtualTableNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for(int i=0;i<Application.edit_tab_panel.size();i++){
			if(Application.getMainTabbedPane().getComponentAt(i) instanceof EncryptObjectPanel){
				// Same label form as encryptRealSchema, built from the virtual table's schema, so
				// an open tab with that label and the same prefix is reused whichever node type
				// opened it.
				if(Objects.equals("加密表(指定范围-"+VTNode.getCurrentSchema()+")",Application.edit_tab_panel.get(i).getTab_Label().getText()) && editing.equals(Application.edit_tab_panel.get(i).getEditing())){
					Application.getMainTabbedPane().setSelectedIndex(i);
					objectIsExist=true;
					break;
				}
			}
		}
		if (! objectIsExist){
			EncryptObjectPanel encryptObject_panel=new EncryptObjectPanel();
			// Loads with an empty schema slot and the schema in the object slot, tagged as
			// VirtualTableNode.
			encryptObject_panel.load(VTNode.getCurrentConn(),"",VTNode.getCurrentSchema(),Application.NodeType.VirtualTableNode);
			final Edit_Tab_Panel edit_tab_panel=new Edit_Tab_Panel(editing,"加密表(指定范围-"+VTNode.getCurrentSchema()+")");
			Application.getMainTabbedPane().add(encryptObject_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}
	private void encryptVirtualSchema(){
		boolean objectIsExist=false;
		final VirtualSchemaNode VSNode=(VirtualSchemaNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for(int i=0;i<Application.edit_tab_panel.size();i++){
			if(Application.getMainTabbedPane().getComponentAt(i) instanceof EncryptObjectPanel){
				// The label is fixed and has no object name, so this action opens at most one such
				// tab per instance prefix.
				if(Objects.equals("加密表(未指定范围)",Application.edit_tab_panel.get(i).getTab_Label().getText()) && editing.equals(Application.edit_tab_panel.get(i).getEditing())){
					Application.getMainTabbedPane().setSelectedIndex(i);
					objectIsExist=true;
					break;
				}
			}
		}
		if (! objectIsExist){
			EncryptObjectPanel encryptObject_panel=new EncryptObjectPanel();
			// Passes the database name, not a schema, as the object.
			encryptObject_panel.load(VSNode.getCurrentConn(),"",VSNode.getCurrentDBName(),Application.NodeType.VirtualSchemaNode);
			final Edit_Tab_Panel edit_tab_panel=new Edit_Tab_Panel(editing,"加密表(未指定范围)");
			Application.getMainTabbedPane().add(encryptObject_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}
	private void encryptVirtualUser(){
		boolean objectIsExist=false;
		final VirtualUserNode VUNode=(VirtualUserNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		for(int i=0;i<Application.edit_tab_panel.size();i++){
			if(Application.getMainTabbedPane().getComponentAt(i) instanceof EncryptObjectPanel){
				// A fixed label, as in the virtual schema case, gives one tab per instance prefix.
				if(Objects.equals("加密用户(未指定范围)",Application.edit_tab_panel.get(i).getTab_Label().getText()) && editing.equals(Application.edit_tab_panel.get(i).getEditing())){
					Application.getMainTabbedPane().setSelectedIndex(i);
					objectIsExist=true;
					break;
				}
			}
		}
		if (! objectIsExist){
			EncryptObjectPanel encryptObject_panel=new EncryptObjectPanel();
			// As in the virtual schema case, the database name fills the object slot, here tagged
			// as VirtualUserNode.
			encryptObject_panel.load(VUNode.getCurrentConn(),"",VUNode.getCurrentDBName(),Application.NodeType.VirtualUserNode);
			final Edit_Tab_Panel edit_tab_panel=new Edit_Tab_Panel(editing,"加密用户(未指定范围)");
			Application.getMainTabbedPane().add(encryptObject_panel);
			Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
			Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
			Application.count_editWindow++;
		}
	}
}
