/*
 * Shows an editing panel for one database role's privileges and turns the user's changes into
 * grant and revoke statements. load looks up the role's id and fills a database-level table and an
 * object-level table from queries whose text comes from Application's properties. It then
 * snapshots both tables into original_database_popedom and original_object_popedom. An object tree
 * filled lazily from placeholder children decides which privilege keys the right-hand list offers.
 * The add and remove buttons edit the tables and queue revoke statements in revokeSql, and the OK
 * button runs execute, which replays that queue and then compares each table with its snapshot.
 * load must run before any button is used, because the models, snapshots, queue and connection are
 * all set there.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.Popedom;
import com.pelvovex.client.manager.common.PopedomTreeCellRenderer;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * All state for one role edit lives in fields shared by load, the tree listeners and the button
 * listeners: the connection and role name passed to load, the two table models, their snapshots
 * and the pending revoke list.
 */
public class RealRolePanel extends BasePanelAction{

	private static final long serialVersionUID = 1L;

	private JTabbedPane jTabbedPane = null;  //  @jve:decl-index=0:visual-constraint="1,4"
	
	private JPanel panBaseInfo = null;  //  @jve:decl-index=0:visual-constraint="186,143"
	
	private JPanel panDataBase = null;  //  @jve:decl-index=0:visual-constraint="215,161"
	
	private JPanel panObject = null;  //  @jve:decl-index=0:visual-constraint="139,201"
	
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	
	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
	
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JTreeStyle jTreeStyle = new JTreeStyle();
	
	private JButton btnOk = null;
	
	private JLabel lblRoleName = null;
	
	
	private JTextField txtRoleName = null;
	
	private JLabel jLabel2 = null;
	
	private JScrollPane jScrollPane2 = null;
	
	private JList jList1 = null;
	
	
	private JButton jButton2 = null;
	
	private JButton jButton3 = null;
	
	private JLabel jLabel3 = null;
	
	private JScrollPane jScrollPane3 = null;
	
	private JTable jTable1 = null;
	
	private JLabel jLabel4 = null;
	
	private JLabel jLabel5 = null;
	
	private JScrollPane jScrollPane4 = null;
	
	private JTree jTree = null;
	
	private JScrollPane jScrollPane5 = null;
	
	private JList jList2 = null;
	
	private JButton jButton4 = null;
	
	private JButton jButton5 = null;
	
	private JLabel jLabel6 = null;
	
	private JScrollPane jScrollPane6 = null;
	
	private JTable jTable2 = null;

	/**
	 * Holds the last SQL text built or run; error handlers pass it to
	 * Application.outputExecuteInfo, so every query step assigns it before executing for the log
	 * to show the statement that failed.
	 */
	private String sql;
	
	/**
	 * Scratch vectors shared by load and the button listeners. data and column are replaced before
	 * each table model is built, and rowdata gets a new vector for every row, so no two rows share
	 * a vector.
	 */
	private Vector<Vector<Object>> data;
	
	private Vector<Object> rowdata;
	
	private Vector<Object> column;
	
	/**
	 * Selection path of the application's main object tree when this panel is constructed. Every
	 * SQL error handler casts its last component to BaseNode and calls disconnection on it when
	 * the connection reports a non-zero state.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * The database list model always holds every DBPopedom key; the object list model is rebuilt
	 * on each tree selection with the keys that fit the selected node's kind.
	 */
	private DefaultListModel dxdatabaseListModel;
	
	/**
	 * Both table models are created anew by each load and are the ones the add and remove buttons
	 * insert into and remove from.
	 */
	private YXDataBaseTableModel yxdatabaseTableModel;
	
	private DefaultListModel dxobjectListModel;
	
	private YXObjectTableModel yxobjectTableModel;
	
	private DBConnection currentConn;
	
	private String roleName;
	
	private int roleId;
	
	private DefaultMutableTreeNode root;
	
	/**
	 * Copy of jTable1's rows as loaded, each a key and a Boolean. Its indices stay aligned with
	 * the first rows of jTable1: added rows are appended after it, and removing a loaded row
	 * removes the entry at the same index here, which execute relies on when it compares row i
	 * with entry i.
	 */
	private Vector<Vector<Object>> original_database_popedom;
	
	/**
	 * Copy of jTable2's rows as loaded: key, type name, quoted object name and Boolean flag. It
	 * stays index-aligned with jTable2 in the same way as the database snapshot.
	 */
	private Vector<Vector<Object>> original_object_popedom;
	
	/**
	 * Revoke statements queued by the remove buttons for privileges that were present at load
	 * time; they are only built here and run by execute before any grant, after OK is confirmed.
	 */
	private Vector<String> revokeSql;
	
	//当角色不存在时为false，否则为true
	private boolean obj_exist = true;
	
	/**
	 * This is the default constructor
	 */
	public RealRolePanel() {
		super();
		// Captured before initialize, so ObjTreePath is the main tree's selection at the moment
		// the panel is created, not at load time.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	
	/**
	 * Fills the panel for roleName on currentConn in four query steps: the role id, its
	 * database-level privileges, the schema tree and one union query for all object-level
	 * privileges, followed by snapshots of both tables. Each step that throws SQLException shows
	 * and logs the message. If getConnState() is then non-zero, it disconnects the tree node and
	 * returns early; otherwise it carries on with whatever rows were read. Calling it again
	 * rebuilds models, tree and snapshots and drops queued revokes.
	 */
	public void load(DBConnection currentConn, String roleName){
		// Reset on every call so an earlier missing-role result does not stick; it only turns
		// false in the no-row branch below, and getObj_exist reports it.
		obj_exist = true;
		
		// A fresh queue for each load, so revokes queued during an earlier unconfirmed edit are
		// discarded.
		this.revokeSql = new Vector<String>();
		
		this.currentConn = currentConn;
		
		this.roleName = roleName;
		
		txtRoleName.setText(roleName);
		
		// The role name is passed through Application.QuotaDatabaseObjectSin and then placed into
		// the {0} slot of the roleId template by MessageFormat.
		Object[] parameters = {
			Application.QuotaDatabaseObjectSin(roleName)
		};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealRolePanel.roleId"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first row is read; its column 1 becomes roleId, which the later queries
			// receive as a decimal string.
			if(currentConn.getRs().next()){
				roleId = currentConn.getRs().getInt(1);
			}
			else{
				// With no row the role is treated as absent: the user is told, refresh_parent
				// collapses and re-expands the parent of the main tree's selection, and load stops
				// with obj_exist false, leaving tables and tree as they were.
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此角色", "提示", JOptionPane.INFORMATION_MESSAGE);
				refresh_parent();
				
				//如果角色不存在，则返回
				obj_exist = false;
				return;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(), sql);
			// A non-zero connection state after the error leads to disconnection and an early
			// return. With zero the method continues, and roleId keeps its previous value (0 on a
			// first load).
			if(currentConn.getConnState() != 0){
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		dxdatabaseListModel = new DefaultListModel();
		

		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();

		// The pending list offers every DBPopedom key whether or not the role already holds it;
		// duplicates are caught by the add button instead.
		for(Popedom.DBPopedom dbpopedom : Popedom.DBPopedom.values()){
			dxdatabaseListModel.addElement(dbpopedom.getKey());			
		}
		jList1.setModel(dxdatabaseListModel);
		
		// The regrant template receives the numeric role id; each result row is read as an object
		// type id in column 1 and a privilege bitmask in column 2.
		parameters = new String[]{Integer.toString(roleId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealRolePanel.regrant"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				for(Popedom.DBPopedom dbpopedom : Popedom.DBPopedom.values()){
					// A DBPopedom matches when its object type id equals column 1 and every bit of
					// its acl code is set in column 2. For example, a mask of 6 matches a code of
					// 4 (6 & 4 == 4) but not a code of 1 (6 & 1 == 0), so one result row can yield
					// several table rows.
					if(dbpopedom.getObjectType().getTypeId() == currentConn.getRs().getInt(1) 
							&& (currentConn.getRs().getInt(2) & dbpopedom.getDbAcl().getCode()) == dbpopedom.getDbAcl().getCode()){
						rowdata = new Vector<Object>();
						rowdata.add(dbpopedom.getKey());
						// Loaded rows carry true in the flag column, while rows added through the
						// add button carry false; the snapshot stores this flag and execute
						// compares against it.
						rowdata.add(true);
						data.add(rowdata);
					}
				}
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		

		column.add("权限名");
		column.add("是否已授权");
		// Columns are privilege name and flag. The model is replaced wholesale, so rows from an
		// earlier load disappear.
		yxdatabaseTableModel = new YXDataBaseTableModel(data,column);
		jTable1.setModel(yxdatabaseTableModel);
		
		
		// jList2 still shows this model from the last tree selection, so clearing it empties the
		// list while the new tree starts with nothing selected.
		if(dxobjectListModel != null){
			dxobjectListModel.clear();
		}
		root = new DefaultMutableTreeNode("root");
		// A new JTree replaces the empty one from getJTree on every load, so the listeners below
		// are attached to this tree only, and the previous tree's listeners go with it.
		jTree = new JTree(root);
		addRealSchema(root);
		// Expanding row 0 while the root is still visible opens the schema nodes added by
		// addRealSchema; the root is hidden only afterwards.
		jTree.expandRow(0);
		jTree.setRootVisible(false);
		jTree.setShowsRootHandles(true);
		jTree.setCellRenderer(new PopedomTreeCellRenderer());
		jTreeStyle.setStyle(jTree);
		// The new tree must be placed into jScrollPane4 explicitly, otherwise the pane keeps
		// showing the previous tree.
		jScrollPane4.setViewportView(jTree);
		
		//对象树节点点击事件的监听
		jTree.addTreeSelectionListener(new TreeSelectionListener(){
			@Override
			public void valueChanged(TreeSelectionEvent arg0) {
				// Each selection builds a new list model holding only the keys that fit the node:
				// SCHPopedom for schemas, OBJPopedom filtered by object type for tables, views,
				// sequences, packages, procedures and triggers, and COLPopedom for columns.
				// Grouping and placeholder nodes match none of the checks and so get an empty
				// list, which leaves the add button nothing to add.
				dxobjectListModel = new DefaultListModel();
				DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) arg0.getPath().getLastPathComponent();
				if(currentNode instanceof RealSchema){
					for(Popedom.SCHPopedom schpopedom : Popedom.SCHPopedom.values()){
						dxobjectListModel.addElement(schpopedom.getKey());		
					}
				}
				if(currentNode instanceof RealTable){
					for(Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()){
						if(objpopedom.getObjectType() == Popedom.ObjectType.TABLE){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealView){
					for(Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()){
						if(objpopedom.getObjectType() == Popedom.ObjectType.VIEW){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealSequence){
					for(Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()){
						if(objpopedom.getObjectType() == Popedom.ObjectType.SEQUENCE){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealPackage){
					for(Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()){
						if(objpopedom.getObjectType() == Popedom.ObjectType.PACKAGE){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealProcedure){
					for(Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()){
						if(objpopedom.getObjectType() == Popedom.ObjectType.PROCEDURE){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealTrigger){
					for(Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()){
						if(objpopedom.getObjectType() == Popedom.ObjectType.TRIGGER){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealColumn){
					for(Popedom.COLPopedom colpopedom : Popedom.COLPopedom.values()){
						dxobjectListModel.addElement(colpopedom.getKey());
					}
				}
				// The list is switched to the new model rather than clearing the old one, so
				// dxobjectListModel always refers to what jList2 shows.
				jList2.setModel(dxobjectListModel);
			}
		});
		
		//对象树节点展开收缩事件的监听
		jTree.addTreeExpansionListener(new TreeExpansionListener(){

			@Override
			public void treeCollapsed(TreeExpansionEvent arg0) {
			}

			@Override
			public void treeExpanded(TreeExpansionEvent arg0) {
				// Lazy loading: every expandable node is created with a placeholder child so the
				// tree draws an expand handle. On expansion the node's children are removed and
				// rebuilt from the database, so collapsing and expanding again re-runs the query
				// instead of stacking duplicates.
				DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) arg0.getPath().getLastPathComponent();
				currentNode.removeAllChildren();
				if(currentNode instanceof RealSchema){
					VirtualTable virtualTable = new VirtualTable("表");
					VirtualView virtualView = new VirtualView("视图");
					VirtualSequence virtualSequence = new VirtualSequence("序列值");
					VirtualPackage virtualPackage = new VirtualPackage("包");
					VirtualProcedure virtualProcedure = new VirtualProcedure("存储过程或函数");
					VirtualTrigger virtualTrigger = new VirtualTrigger("触发器");
					currentNode.add(virtualTable);
					currentNode.add(virtualView);
					currentNode.add(virtualSequence);
					currentNode.add(virtualPackage);
					currentNode.add(virtualProcedure);
					currentNode.add(virtualTrigger);
					
					// Each grouping node gets its own placeholder, so it can be expanded before
					// its contents are queried.
					virtualTable.add(new DefaultMutableTreeNode("请稍候..."));
					virtualView.add(new DefaultMutableTreeNode("请稍候..."));
					virtualSequence.add(new DefaultMutableTreeNode("请稍候..."));
					virtualPackage.add(new DefaultMutableTreeNode("请稍候..."));
					virtualProcedure.add(new DefaultMutableTreeNode("请稍候..."));
					virtualTrigger.add(new DefaultMutableTreeNode("请稍候..."));
				}
				if(currentNode instanceof VirtualTable){
					// A grouping node's parent is the schema node, so the parent path's last
					// component gives the schema name passed to the add methods.
					String schemaName = arg0.getPath().getParentPath().getLastPathComponent().toString();
					addRealTable(currentNode, schemaName);
				}
				if(currentNode instanceof VirtualView){
					String schemaName = arg0.getPath().getParentPath().getLastPathComponent().toString();
					addRealView(currentNode, schemaName);
				}
				if(currentNode instanceof VirtualSequence){
					String schemaName = arg0.getPath().getParentPath().getLastPathComponent().toString();
					addRealSequence(currentNode, schemaName);
				}
				if(currentNode instanceof VirtualPackage){
					String schemaName = arg0.getPath().getParentPath().getLastPathComponent().toString();
					addRealPackage(currentNode, schemaName);
				}
				if(currentNode instanceof VirtualProcedure){
					String schemaName = arg0.getPath().getParentPath().getLastPathComponent().toString();
					addRealProcedure(currentNode, schemaName);
				}
				if(currentNode instanceof VirtualTrigger){
					String schemaName = arg0.getPath().getParentPath().getLastPathComponent().toString();
					addRealTrigger(currentNode, schemaName);
				}
				// Tables and views each get one column grouping node. The int passed to
				// VirtualColumn records its owner, 0 for a table and 1 for a view, and is read
				// back below to pick the column query.
				if(currentNode instanceof RealTable){
					VirtualColumn virtualColumn = new VirtualColumn("列",0);
					currentNode.add(virtualColumn);
					virtualColumn.add(new DefaultMutableTreeNode("请稍候..."));
				}
				if(currentNode instanceof RealView){
					VirtualColumn virtualColumn = new VirtualColumn("列",1);
					currentNode.add(virtualColumn);
					virtualColumn.add(new DefaultMutableTreeNode("请稍候..."));
				}
				if(currentNode instanceof VirtualColumn){
					if(((VirtualColumn)currentNode).getType() == 0){
						// The path here runs root, schema, grouping node, table or view, column
						// grouping node. Three getParentPath steps reach the schema, and one
						// reaches the table or view name.
						String schemaName = arg0.getPath().getParentPath().getParentPath().getParentPath().getLastPathComponent().toString();
						String tableName = arg0.getPath().getParentPath().getLastPathComponent().toString();
						addRealTable_Column(currentNode,schemaName,tableName);
					}
					else{
						String schemaName = arg0.getPath().getParentPath().getParentPath().getParentPath().getLastPathComponent().toString();
						String viewName = arg0.getPath().getParentPath().getLastPathComponent().toString();
						addRealView_Column(currentNode,schemaName,viewName);
					}
				}
				((DefaultTreeModel)jTree.getModel()).reload(currentNode);
				
			}
		});
		
	
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// The object-level query joins nine property templates with union, one each for schema,
		// table, view, sequence, package, procedure, trigger, column and view column. The schema
		// template gets type name and role id, and the others get type name, type id and role id.
		// Each result row is read as type id, privilege bitmask, type name and dotted object name
		// in columns 1 to 4.
		parameters = new String[]{Popedom.ObjectType.SCHEMA.getTypeName(),Integer.toString(roleId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealRolePanel.longSQL1"));
		sql = messageFormat.format(parameters);
		// Only the schema segment is logged, because the later segments are appended after this
		// call.
		Logger.getRootLogger().debug("RealRolePanel收集模式权限：" + sql);
		sql += " union ";
		parameters = new String[]{Popedom.ObjectType.TABLE.getTypeName(),Integer.toString(Popedom.ObjectType.TABLE.getTypeId()),Integer.toString(roleId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealRolePanel.longSQL2"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{Popedom.ObjectType.VIEW.getTypeName(),Integer.toString(Popedom.ObjectType.VIEW.getTypeId()),Integer.toString(roleId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealRolePanel.longSQL3"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{Popedom.ObjectType.SEQUENCE.getTypeName(),Integer.toString(Popedom.ObjectType.SEQUENCE.getTypeId()),Integer.toString(roleId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealRolePanel.longSQL4"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{Popedom.ObjectType.PACKAGE.getTypeName(),Integer.toString(Popedom.ObjectType.PACKAGE.getTypeId()),Integer.toString(roleId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealRolePanel.longSQL5"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{Popedom.ObjectType.PROCEDURE.getTypeName(),Integer.toString(Popedom.ObjectType.PROCEDURE.getTypeId()),Integer.toString(roleId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealRolePanel.longSQL6"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{Popedom.ObjectType.TRIGGER.getTypeName(),Integer.toString(Popedom.ObjectType.TRIGGER.getTypeId()),Integer.toString(roleId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealRolePanel.longSQL7"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{Popedom.ObjectType.COLUMN.getTypeName(),Integer.toString(Popedom.ObjectType.COLUMN.getTypeId()),Integer.toString(roleId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealRolePanel.longSQL8"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{Popedom.ObjectType.VIEW_COLUMN.getTypeName(),Integer.toString(Popedom.ObjectType.VIEW_COLUMN.getTypeId()),Integer.toString(roleId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealRolePanel.longSQL9"));
		sql += messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				// Rows are routed by the type name in column 3: schema rows use SCHPopedom, column
				// rows use COLPopedom, and every other type uses OBJPopedom with the same type-id
				// and bitmask test as the database rows.
				if(currentConn.getRs().getString(3).equals(Popedom.ObjectType.SCHEMA.getTypeName())){
					for(Popedom.SCHPopedom schpopedom : Popedom.SCHPopedom.values()){
						if(currentConn.getRs().getInt(1) == schpopedom.getObjectType().getTypeId() 
								&& (currentConn.getRs().getInt(2) & schpopedom.getDbAcl().getCode()) == schpopedom.getDbAcl().getCode()){
							rowdata = new Vector<Object>();
							rowdata.add(schpopedom.getKey());
							rowdata.add(Popedom.ObjectType.SCHEMA.getTypeName());
							// Schema names are stored wrapped in double quotes, the same form
							// jButton4 builds and that execute pastes into its in schema
							// statements.
							rowdata.add("\"" + currentConn.getRs().getString(4) + "\"");
							rowdata.add(true);
							data.add(rowdata);
						}
					}
				}
				else if(currentConn.getRs().getString(3).equals(Popedom.ObjectType.COLUMN.getTypeName())){
					for(Popedom.COLPopedom colpopedom : Popedom.COLPopedom.values()){
						// Column rows accept either the column or the view-column type id, and the
						// bitmask alone decides which COLPopedom keys apply; the type shown is
						// always the column type name.
						if((currentConn.getRs().getInt(1) ==Popedom.ObjectType.COLUMN.getTypeId() 
								|| currentConn.getRs().getInt(1) == Popedom.ObjectType.VIEW_COLUMN.getTypeId())
								&&(currentConn.getRs().getInt(2) & colpopedom.getObjAcl().getCode()) == colpopedom.getObjAcl().getCode()){
							rowdata = new Vector<Object>();
							rowdata.add(colpopedom.getKey());
							rowdata.add(Popedom.ObjectType.COLUMN.getTypeName());
							// Column 4 is split at the first and last dot and each part is quoted.
							// For s.t.c the first dot is at index 1 and the last at index 3,
							// giving "s"."t"."c".
							rowdata.add("\"" + currentConn.getRs().getString(4).substring(0,currentConn.getRs().getString(4).indexOf(".")) + "\"" 
									+ "." + "\"" +  currentConn.getRs().getString(4).substring(currentConn.getRs().getString(4).indexOf(".")
											+1,currentConn.getRs().getString(4).lastIndexOf(".")) + "\"" 
											+ "." + "\"" + currentConn.getRs().getString(4).substring(currentConn.getRs().getString(4).lastIndexOf(".")
													+1,currentConn.getRs().getString(4).length()) + "\"");
							rowdata.add(true);
							data.add(rowdata);
						}
					}
				}
				else {
					for(Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()){
						if(currentConn.getRs().getInt(1) == objpopedom.getObjectType().getTypeId() 
								&& (currentConn.getRs().getInt(2) & objpopedom.getObjAcl().getCode()) == objpopedom.getObjAcl().getCode()){
							rowdata = new Vector<Object>();
							rowdata.add(objpopedom.getKey());
							rowdata.add(currentConn.getRs().getString(3));
							// Other objects are split at the first dot only, so s.t becomes
							// "s"."t" while the type name from column 3 is kept as shown.
							rowdata.add("\"" + currentConn.getRs().getString(4).substring(0,currentConn.getRs().getString(4).indexOf(".")) + "\"" 
									+ "." + "\"" +  currentConn.getRs().getString(4).substring(currentConn.getRs().getString(4).indexOf(".")
											+1,currentConn.getRs().getString(4).length()) + "\"");
							rowdata.add(true);
							data.add(rowdata);
						}
					}
				}
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// Object table columns are privilege name, object type name, quoted object name and flag;
		// jTable2 is read by these indices in execute and in both buttons.
		column.add("权限名");
		column.add("对象类型");		
		column.add("对象名");
		column.add("是否已授权");
		yxobjectTableModel = new YXObjectTableModel(data,column);
		jTable2.setModel(yxobjectTableModel);
		
		// Snapshots are read from the JTables after the models are installed, into new row
		// vectors, so removing table rows later leaves the snapshot unchanged unless the remove
		// buttons remove from it too.
		original_database_popedom = new Vector<Vector<Object>>();
		for(int i = 0;i<jTable1.getRowCount();i++){
			rowdata = new Vector<Object>();
			rowdata.add(jTable1.getValueAt(i, 0));
			rowdata.add(jTable1.getValueAt(i, 1));
			original_database_popedom.add(rowdata);
		}
		
		original_object_popedom = new Vector<Vector<Object>>();
		
		for(int i = 0;i<jTable2.getRowCount();i++){
			rowdata = new Vector<Object>();
			rowdata.add(jTable2.getValueAt(i, 0));
			rowdata.add(jTable2.getValueAt(i, 1));
			rowdata.add(jTable2.getValueAt(i, 2));
			rowdata.add(jTable2.getValueAt(i, 3));
			original_object_popedom.add(rowdata);
		}
	}
	
	/**
	 * False only after the last load found no role; true otherwise, including when load returned
	 * early on a connection error.
	 */
	public boolean getObj_exist(){
		return this.obj_exist;
	}
	
	/**
	 * Moves the main tree's selection to the parent of the current selection and collapses then
	 * expands that parent, so the main tree's expansion handling runs again for it.
	 */
	private void refresh_parent(){
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	/**
	 * Read-only model for jTable1: isCellEditable always returns false, so rows change only
	 * through the add and remove buttons.
	 */
	private class YXDataBaseTableModel extends EditableTableModel{
		private static final long serialVersionUID = 1L;
		public YXDataBaseTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}	
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
		@Override
		public Class getColumnClass(int columnIndex){
			// The column class comes from row 0, so a column holding Boolean values gets JTable's
			// Boolean renderer, a check box; a null cell in row 0 falls back to the String class.
			if(getValueAt(0,columnIndex) == null){
				return "<null>".getClass();
			}
			else {
				return super.getValueAt(0,columnIndex).getClass();
			}
		}
	}

	/**
	 * Same read-only behaviour and row-0 column-class rule as YXDataBaseTableModel, for the
	 * four-column object table.
	 */
	private class YXObjectTableModel extends EditableTableModel{
		private static final long serialVersionUID = 1L;
		public YXObjectTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}	
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
		@Override
		public Class getColumnClass(int columnIndex){
			if(getValueAt(0,columnIndex) == null){
				return "<null>".getClass();
			}
			else {
				return super.getValueAt(0,columnIndex).getClass();
			}
		}
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	
	private void initialize() {
		// The tabbed pane fills cell (0,0) and takes all extra space through its weights; the OK
		// button sits below it at (0,1), anchored to the east edge.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.gridy = 1;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.gridx = 0;
		this.setName("RealRole");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(getJTabbedPane(), gridBagConstraints);
		this.add(getBtnOk(), gridBagConstraints1);
		
		jPanelStyle_2.setStyle(this);
		
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		// Built once. The three tabs hold the basic-information, database-level and object-level
		// panels, each created by its own lazy getter.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();

			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
			jTabbedPane.addTab("库级权限", null, getPanDataBase(), null);
			jTabbedPane.addTab("对象级权限", null, getPanObject(), null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes panBaseInfo	
	 * panBaseInfo的布局管理器为GridBagLayout
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanBaseInfo() {
		// Label in column 0 and read-only name field in column 1, both anchored to the top; only
		// the field stretches horizontally.
		if (panBaseInfo == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.anchor = GridBagConstraints.NORTH;
			gridBagConstraints3.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.anchor = GridBagConstraints.NORTH;
			gridBagConstraints2.insets = new Insets(11, 10, 0, 0);
			gridBagConstraints2.gridy = 0;
			lblRoleName = new JLabel();
			lblRoleName.setText("角色名");

			lblRoleName.setFont(new Font("Dialog", Font.PLAIN, 12));
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblRoleName, gridBagConstraints2);
			panBaseInfo.add(getTxtRoleName(), gridBagConstraints3);
			
			jPanelStyle_2.setStyle(panBaseInfo);
			
		}
		return panBaseInfo;
	}

	/**
	 * This method initializes panDataBase	
	 * panDataBase的布局管理器为GridBagLayout
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanDataBase() {
		// A single column from top to bottom: pending label, pending list, the add and remove
		// buttons both in row 2 and pushed apart by opposite 40-pixel insets, selected label,
		// selected table. The list and the table share extra height through weighty 1.0.
		if (panDataBase == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = GridBagConstraints.BOTH;
			gridBagConstraints15.gridy = 4;
			gridBagConstraints15.weightx = 1.0;
			gridBagConstraints15.weighty = 1.0;
			gridBagConstraints15.gridx = 0;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.gridy = 3;
			jLabel3 = new JLabel();
			jLabel3.setText("已选");

			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints13.gridy = 2;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.insets = new Insets(10, 0, 0, 40);
			gridBagConstraints12.gridy = 2;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.weighty = 1.0;
			gridBagConstraints11.gridx = 0;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setText("待选");

			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			panDataBase = new JPanel();
			panDataBase.setLayout(new GridBagLayout());
			panDataBase.add(jLabel2, gridBagConstraints10);
			panDataBase.add(getJScrollPane2(), gridBagConstraints11);
			panDataBase.add(getJButton2(), gridBagConstraints12);
			panDataBase.add(getJButton3(), gridBagConstraints13);
			panDataBase.add(jLabel3, gridBagConstraints14);
			panDataBase.add(getJScrollPane3(), gridBagConstraints15);
			
			jPanelStyle_2.setStyle(panDataBase);
		}
		return panDataBase;
	}

	/**
	 * This method initializes panObject	
	 *  panObject的布局管理器为GridBagLayout
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanObject() {
		// Row 1 places the object tree (weightx 3.0) beside the privilege list (weightx 2.0), so
		// extra width splits 3 to 2; the buttons in row 2 and the table in row 4 span the columns
		// below.
		if (panObject == null) {
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.fill = GridBagConstraints.BOTH;
			gridBagConstraints23.gridy = 4;
			gridBagConstraints23.weightx = 1.0;
			gridBagConstraints23.weighty = 1.0;
			gridBagConstraints23.gridwidth = 3;
			gridBagConstraints23.gridx = 0;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 0;
			gridBagConstraints22.anchor = GridBagConstraints.WEST;
			gridBagConstraints22.gridy = 3;
			jLabel6 = new JLabel();
			jLabel6.setText("已选");

			jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.gridwidth = 2;
			gridBagConstraints21.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints21.gridy = 2;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.insets = new Insets(10, 0, 0, 40);
			gridBagConstraints20.gridwidth = 2;
			gridBagConstraints20.gridy = 2;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 1;
			gridBagConstraints19.weightx = 2.0;
			gridBagConstraints19.weighty = 1.0;
			gridBagConstraints19.gridx = 1;
			gridBagConstraints19.insets = new Insets(0, 5, 0, 0);
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.gridy = 1;
			gridBagConstraints18.weightx = 3.0;
			gridBagConstraints18.weighty = 1.0;
			gridBagConstraints18.gridx = 0;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 1;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints17.gridy = 0;
			jLabel5 = new JLabel();
			jLabel5.setText("待选");

			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.gridy = 0;
			jLabel4 = new JLabel();
			jLabel4.setText("对象");

			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			panObject = new JPanel();
			panObject.setLayout(new GridBagLayout());
			panObject.add(jLabel4, gridBagConstraints16);
			panObject.add(jLabel5, gridBagConstraints17);
			panObject.add(getJScrollPane4(), gridBagConstraints18);
			panObject.add(getJScrollPane5(), gridBagConstraints19);
			panObject.add(getJButton4(), gridBagConstraints20);
			panObject.add(getJButton5(), gridBagConstraints21);
			panObject.add(jLabel6, gridBagConstraints22);
			panObject.add(getJScrollPane6(), gridBagConstraints23);
			jPanelStyle_2.setStyle(panObject);
		}
		return panObject;
	}

	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			// The mnemonic lets Alt+O trigger the button.
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent arg0) {
					// After confirmation, execute runs all statements, and the tab is closed only
					// when it returns true. The loop looks for the main tabbed pane's selected
					// index among the indices of Application.edit_tab_panel. If the selected tab
					// is a RealRolePanel, it removes that index from both collections and
					// decrements Application.count_editWindow, keeping the two collections
					// index-aligned.
					int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要修改此角色？", "提示", JOptionPane.YES_NO_OPTION);
					if(confirm == JOptionPane.YES_OPTION){
						if(execute()){
							for(int i = 0 ;i<Application.edit_tab_panel.size();i++){
								if(Application.getMainTabbedPane().getSelectedIndex() == i
										&& Application.getMainTabbedPane().getSelectedComponent() instanceof RealRolePanel){
									Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
									Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
									Application.count_editWindow--;
									return;
								}
							}					
						}
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * Applies the edit in a fixed order: queued revokes first, then changed flags on loaded
	 * database rows, then changed flags on loaded object rows, then grants for every row appended
	 * after the snapshots. Statements run one at a time. The first SQLException stops the rest, is
	 * shown and logged, may disconnect the node, and makes the method return false. True is
	 * returned only after every statement succeeds.
	 */
	private boolean execute(){
		try {
			// Running the queued revokes first means a privilege removed and then added again in
			// the same edit is revoked before its new grant runs in the appended-row loops.
			for(int i = 0;i<revokeSql.size();i++){
				currentConn.execute(revokeSql.get(i));
				Application.outputExecuteInfo("执行成功", revokeSql.get(i));
			}
			// Index i walks jTable1 and the snapshot together. This holds because removals keep
			// them aligned and added rows lie past the snapshot's size. A flag that turned true
			// re-grants the privilege with grant option.
			for(int i = 0;i<original_database_popedom.size();i++){
				if(!jTable1.getValueAt(i, 1).toString().equals(original_database_popedom.get(i).get(1).toString())
						&& Boolean.valueOf(jTable1.getValueAt(i, 1).toString())){
					for(Popedom.DBPopedom dbpopedom : Popedom.DBPopedom.values()){
						if(jTable1.getValueAt(i, 0).toString().equals(dbpopedom.getKey())){
							sql = "grant " + dbpopedom.getValue() + " to \"" + roleName + "\" with grant option";
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
					continue;
				}
				if(!jTable1.getValueAt(i, 1).toString().equals(original_database_popedom.get(i).get(1).toString())
						&& !Boolean.valueOf(jTable1.getValueAt(i, 1).toString())){
					for(Popedom.DBPopedom dbpopedom : Popedom.DBPopedom.values()){
						if(jTable1.getValueAt(i, 0).toString().equals(dbpopedom.getKey())){
							// A flag that turned false is revoked and then granted again without
							// grant option, so the role keeps the privilege but not the right to
							// pass it on.
							sql = "revoke " + dbpopedom.getValue() + " from \"" + roleName + "\"";
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							sql = "grant " + dbpopedom.getValue() + " to \"" + roleName + "\"";
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
					continue;
				}
			}
			
			// Same comparison for object rows, with the statement form chosen by the type name in
			// column 1: in schema for schemas, a column list for columns, and on the object for
			// every other type.
			for(int i = 0;i<original_object_popedom.size();i++){
				if(!jTable2.getValueAt(i, 3).toString().equals(original_object_popedom.get(i).get(3).toString())
						&& Boolean.valueOf(jTable2.getValueAt(i, 3).toString())){
					if(jTable2.getValueAt(i, 1).toString().equals(Popedom.ObjectType.SCHEMA.getTypeName())){
						for(Popedom.SCHPopedom schpopedom : Popedom.SCHPopedom.values()){
							if(jTable2.getValueAt(i, 0).toString().equals(schpopedom.getKey())){
								sql = "grant " + schpopedom.getValue() + " in schema " + jTable2.getValueAt(i, 2).toString() + " to \"" + roleName + "\"" + " with grant option";								
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}
					else if(jTable2.getValueAt(i, 1).toString().equals(Popedom.ObjectType.COLUMN.getTypeName())){
						for(Popedom.COLPopedom colpopedom : Popedom.COLPopedom.values()){
							if(jTable2.getValueAt(i, 0).toString().equals(colpopedom.getKey())){
								// The column is the part after the last dot and the object the
								// part before it, so "s"."t"."c" yields grant P("c") on "s"."t"
								// with grant option, where P is the key's value.
								sql = "grant " + colpopedom.getValue() + "(" 
											  + jTable2.getValueAt(i, 2).toString().substring(jTable2.getValueAt(i, 2).toString().lastIndexOf(".") + 1,jTable2.getValueAt(i, 2).toString().length()) + ")" 
							           + " on " + jTable2.getValueAt(i, 2).toString().substring(0,jTable2.getValueAt(i, 2).toString().lastIndexOf(".")) + " to \""  + roleName + "\"" + " with grant option";
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}
					else{
						for(Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()){
							if(jTable2.getValueAt(i, 0).toString().equals(objpopedom.getKey())){
								sql = "grant " + objpopedom.getValue() + " on " + jTable2.getValueAt(i, 2).toString() + " to \"" + roleName + "\"" + " with grant option";
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}
					continue;
				}
				if(!jTable2.getValueAt(i, 3).toString().equals(original_object_popedom.get(i).get(3).toString())
						&& !Boolean.valueOf(jTable2.getValueAt(i, 3).toString())){
					if(jTable2.getValueAt(i, 1).toString().equals(Popedom.ObjectType.SCHEMA.getTypeName())){
						for(Popedom.SCHPopedom schpopedom : Popedom.SCHPopedom.values()){
							if(jTable2.getValueAt(i, 0).toString().equals(schpopedom.getKey())){
								// Revoke followed by a plain grant, as for database rows, drops
								// only the grant option.
								sql = "revoke " + schpopedom.getValue() + " in schema " + jTable2.getValueAt(i, 2).toString() + " from \"" + roleName + "\"";
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								sql = "grant " + schpopedom.getValue() + " in schema " + jTable2.getValueAt(i, 2).toString() + " to \"" + roleName + "\"";
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}
					else if(jTable2.getValueAt(i, 1).toString().equals(Popedom.ObjectType.COLUMN.getTypeName())){
						for(Popedom.COLPopedom colpopedom : Popedom.COLPopedom.values()){
							if(jTable2.getValueAt(i, 0).toString().equals(colpopedom.getKey())){
								sql = "revoke " + colpopedom.getValue() + "(" 
											  + jTable2.getValueAt(i, 2).toString().substring(jTable2.getValueAt(i, 2).toString().lastIndexOf(".") + 1,jTable2.getValueAt(i, 2).toString().length()) + ")" 
							           + " on " + jTable2.getValueAt(i, 2).toString().substring(0,jTable2.getValueAt(i, 2).toString().lastIndexOf(".")) + " from \"" + roleName + "\"";
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								sql = "grant " + colpopedom.getValue() + "(" 
											  + jTable2.getValueAt(i, 2).toString().substring(jTable2.getValueAt(i, 2).toString().lastIndexOf(".") + 1,jTable2.getValueAt(i, 2).toString().length()) + ")" 
							           + " on " + jTable2.getValueAt(i, 2).toString().substring(0,jTable2.getValueAt(i, 2).toString().lastIndexOf(".")) + " to \"" + roleName + "\"";
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}
					else{
						for(Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()){
							if(jTable2.getValueAt(i, 0).toString().equals(objpopedom.getKey())){
								sql = "revoke " + objpopedom.getValue() + " on " + jTable2.getValueAt(i, 2).toString() + " from \"" + roleName + "\"";
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								sql = "grant " + objpopedom.getValue() + " on " + jTable2.getValueAt(i, 2).toString() + " to \"" + roleName + "\"";
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}
					continue;
				}
			}
			
			// Rows past the snapshot size were added in this session and are granted plainly,
			// without grant option; the key is mapped back to its DBPopedom by comparing getKey.
			for(int i = original_database_popedom.size();i<jTable1.getRowCount();i++){
				for(Popedom.DBPopedom dbpopedom : Popedom.DBPopedom.values()){
					if(jTable1.getValueAt(i, 0).toString().equals(dbpopedom.getKey())){
						sql = "grant " + dbpopedom.getValue() + " to \"" + roleName + "\"";
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						break;
					}
				}
			}
			
			// Added object rows are granted plainly, using the same three statement forms as
			// above, chosen by the type name in column 1.
			for(int i = original_object_popedom.size();i< jTable2.getRowCount();i++ ){
				if(jTable2.getValueAt(i, 1).toString().equals(Popedom.ObjectType.SCHEMA.getTypeName())){
					for(Popedom.SCHPopedom schpopedom : Popedom.SCHPopedom.values()){
						if(jTable2.getValueAt(i, 0).toString().equals(schpopedom.getKey())){
							sql = "grant " + schpopedom.getValue() + " in schema " + jTable2.getValueAt(i, 2).toString() + " to \"" + roleName + "\"";
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
				}
				else if(jTable2.getValueAt(i, 1).toString().equals(Popedom.ObjectType.COLUMN.getTypeName())){
					for(Popedom.COLPopedom colpopedom : Popedom.COLPopedom.values()){
						if(jTable2.getValueAt(i, 0).toString().equals(colpopedom.getKey())){
							sql = "grant " + colpopedom.getValue() + "(" 
										  + jTable2.getValueAt(i, 2).toString().substring(jTable2.getValueAt(i, 2).toString().lastIndexOf(".") + 1,jTable2.getValueAt(i, 2).toString().length()) + ")" 
						           + " on " + jTable2.getValueAt(i, 2).toString().substring(0,jTable2.getValueAt(i, 2).toString().lastIndexOf(".")) + " to \"" + roleName + "\"";
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
				}
				else{
					for(Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()){
						if(jTable2.getValueAt(i, 0).toString().equals(objpopedom.getKey())){
							sql = "grant " + objpopedom.getValue() + " on " + jTable2.getValueAt(i, 2).toString() + " to \"" + roleName + "\"";
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
				}
			}
		} catch (SQLException e) {
			// The message and the failing sql are shown and logged before the connection state
			// decides whether the node is disconnected.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return false;
		}
		// Reached only after all four loops finish without an exception.
		JOptionPane.showMessageDialog(Application.getMainFrame(), "角色修改成功", "提示", JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	/**
	 * This method initializes txtRoleName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtRoleName() {
		if (txtRoleName == null) {
			txtRoleName = new JTextField();
			// The field is display-only; the role being edited is fixed by the roleName argument
			// of load.
			txtRoleName.setEditable(false);
		}
		return txtRoleName;
	}

	/**
	 * This method initializes jScrollPane2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJList1());
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jList1	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList1() {
		if (jList1 == null) {
			jList1 = new JList();
			jList1.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList1;
	}

	/**
	 * This method initializes jButton2	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
			jButton2.setBorder(null);
			jButton2.setToolTipText("添加");
			jButtonStyle_2.setStyle(jButton2);
			// Hovering swaps between the select and unselect icons named through
			// Application.readIconValue.
			jButton2.addMouseListener(new MouseAdapter(){
				@Override
				public void mouseEntered(MouseEvent arg0) {
					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_select")))));
				}
				@Override
				public void mouseExited(MouseEvent arg0) {
					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});
			// Appends the selected pending database privileges to jTable1 as rows flagged false,
			// after the snapshot-aligned rows.
			jButton2.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent arg0) {
					Object[] values = jList1.getSelectedValues();
					for(int i = 0;i<jTable1.getRowCount();i++){
						for(int j = 0;j<values.length;j++){
							// A selected key already in the table, loaded or added earlier,
							// triggers a warning and is blanked to the empty string so the insert
							// loop skips it. The break only leaves the inner loop, so each table
							// row is matched against at most one selected key.
							if(jTable1.getValueAt(i, 0).toString().equals(values[j].toString())){
								JOptionPane.showMessageDialog(Application.getMainFrame(), "已选择库级权限 \"" + values[j].toString() + "\"", "警告", JOptionPane.WARNING_MESSAGE);
								values[j] = "";
								break;
							}
						}
					}
					for(int i = 0;i<values.length;i++){
						if(!values[i].toString().equals("")){
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							rowdata.add(false);
							yxdatabaseTableModel.insertRow(yxdatabaseTableModel.getRowCount(), rowdata);
						}
					}
				}
			});
		}
		return jButton2;
	}

	/**
	 * This method initializes jButton3	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
			jButton3.setBorder(null);
			jButton3.setToolTipText("删除");
			jButtonStyle_2.setStyle(jButton3);
			jButton3.addMouseListener(new MouseAdapter(){
				@Override
				public void mouseEntered(MouseEvent arg0) {
					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_select")))));
				}
				@Override
				public void mouseExited(MouseEvent arg0) {
					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});
			jButton3.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent arg0) {
					// Selected rows are removed from the highest index down, so lower indices stay
					// valid. A row below the snapshot size was loaded from the database: its
					// revoke is queued and its snapshot entry removed at the same index, keeping
					// table and snapshot aligned. Added rows are simply dropped.
					int[] rows = jTable1.getSelectedRows();
					for(int i = rows.length - 1;i>=0;i--){
						//如果删除的是原来已有的权限
						if(rows[i]<original_database_popedom.size()){
							for(Popedom.DBPopedom dbpopedom : Popedom.DBPopedom.values()){
								if(original_database_popedom.get(rows[i]).get(0).toString().equals(dbpopedom.getKey())){
									sql = "revoke " + dbpopedom.getValue() + " from \"" + roleName + "\"";
									revokeSql.add(sql);
									original_database_popedom.remove(rows[i]);
									break;
								}
							}
						}
						yxdatabaseTableModel.removeRow(rows[i]);
					}
				}
			});
		}
		return jButton3;
	}

	/**
	 * This method initializes jScrollPane3	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getJTable1());
			jScrollPaneStyle.setStyle(jScrollPane3);
		}
		return jScrollPane3;
	}

	/**
	 * This method initializes jTable1	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			jTable1 = new JTable();
			jTableStyle_3.setStyle(jTable1);
		}
		return jTable1;
	}

	/**
	 * This method initializes jScrollPane4	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJTree());
		}
		return jScrollPane4;
	}

	/**
	 * This method initializes jTree	
	 * 	
	 * @return javax.swing.JTree	
	 */
	private JTree getJTree() {
		// Builds only an empty tree for the initial layout; load replaces it with a populated one.
		if (jTree == null) {
			root = new DefaultMutableTreeNode("root");
			jTree = new JTree(root);
		}
		return jTree;
	}

	/**
	 * Reads schema names from column 1 of a fixed property query. Each becomes a RealSchema with a
	 * placeholder child so it can be expanded. On error the tree keeps whatever schemas were added
	 * before the failure.
	 */
	private void addRealSchema(DefaultMutableTreeNode root){
		sql = Application.getProperties().getProperty("gui.panel.realpanel.RealRolePanel.addRealSchema");
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				RealSchema realSchema = new RealSchema(currentConn.getRs().getString(1));
				root.add(realSchema);
				realSchema.add(new DefaultMutableTreeNode("请稍候..."));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
			return;
		}
	}

	/**
	 * Fills a table grouping node from the schema-scoped query: column 1 is the table name and
	 * column 2 a boolean kept as encState. Tables get a placeholder so their column grouping node
	 * can be created on expansion.
	 */
	private void addRealTable(DefaultMutableTreeNode virtualTable, String schemaName) {
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealRolePanel.addRealTable"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealTable realTable = new RealTable(currentConn.getRs().getString(1),currentConn.getRs().getBoolean(2));
				virtualTable.add(realTable);
				realTable.add(new DefaultMutableTreeNode("请稍候..."));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return;
		}
	}

	/**
	 * Same pattern for views, which also get a placeholder for their column grouping node.
	 */
	private void addRealView(DefaultMutableTreeNode virtualView, String schemaName) {
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealRolePanel.addRealView"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealView realView = new RealView(currentConn.getRs().getString(1));
				virtualView.add(realView);
				realView.add(new DefaultMutableTreeNode("请稍候..."));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return;
		}
	}

	/**
	 * Sequences, packages, procedures and triggers are added as leaves without placeholders, so
	 * they show no expand handle.
	 */
	private void addRealSequence(DefaultMutableTreeNode virtualSequence, String schemaName) {
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealRolePanel.addRealSequence"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealSequence realSequence = new RealSequence(currentConn.getRs().getString(1));
				virtualSequence.add(realSequence);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return;
		}
	}

	private void addRealPackage(DefaultMutableTreeNode virtualPackage, String schemaName) {
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealRolePanel.addRealPackage"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealPackage realPackage = new RealPackage(currentConn.getRs().getString(1));
				virtualPackage.add(realPackage);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e1.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(),sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return;
		}
	}

	private void addRealProcedure(DefaultMutableTreeNode virtualProcedure, String schemaName) {
		// The procedure template receives the quoted schema name in both {0} and {1}.
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealRolePanel.addRealProcedure"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				// The node's type is 0 when column 2 is SQL NULL and 1 otherwise.
				RealProcedure realProcedure = new RealProcedure(currentConn.getRs().getString(1),(currentConn.getRs().getString(2)==null?0:1));
				virtualProcedure.add(realProcedure);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return;
		}
	}

	private void addRealTrigger(DefaultMutableTreeNode virtualTrigger, String schemaName) {
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealRolePanel.addRealTrigger"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealTrigger realTrigger = new RealTrigger(currentConn.getRs().getString(1));
				virtualTrigger.add(realTrigger);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(),sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return;
		}
	}

	/**
	 * A table's columns are queried with the quoted schema and table names and added as leaf
	 * RealColumn nodes.
	 */
	private void addRealTable_Column(DefaultMutableTreeNode virtualColumn, String schemaName, String tableName) {
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealRolePanel.addRealTable_Column"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealColumn realColumn = new RealColumn(currentConn.getRs().getString(1));
				virtualColumn.add(realColumn);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(),sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return;
		}
	}

	
	/**
	 * A view's columns use their own template, with the quoted schema and view names.
	 */
	private void addRealView_Column(DefaultMutableTreeNode virtualColumn, String schemaName, String viewName) {
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(viewName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealRolePanel.addRealView_Column"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealColumn realColumn = new RealColumn(currentConn.getRs().getString(1));
				virtualColumn.add(realColumn);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(),sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return;
		}
	}
	
	/**
	 * The node classes carry no behaviour beyond their class and label. The listeners and the add
	 * button branch on instanceof to choose privileges and name form, and toString returns the
	 * user-object name that goes into SQL.
	 */
	public class RealSchema extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public RealSchema(String schemaName){
			super(schemaName);
		}
	}

	/**
	 * Grouping nodes under a schema; their labels are display text only, and treeExpanded uses
	 * their class to pick the query.
	 */
	public class VirtualTable extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualTable(String virtualTable){
			super(virtualTable);
		}
	}

	public class VirtualView extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualView(String virtualView){
			super(virtualView);
		}
	}

	public class VirtualSequence extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualSequence(String virtualSequence){
			super(virtualSequence);
		}
	}

	public class VirtualPackage extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualPackage(String virtualPackage){
			super(virtualPackage);
		}
	}

	public class VirtualProcedure extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualProcedure(String virtualProcedure){
			super(virtualProcedure);
		}
	}

	public class VirtualTrigger extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualTrigger(String virtualTrigger){
			super(virtualTrigger);
		}
	}

	/**
	 * Keeps the boolean read from column 2 of the table query.
	 */
	public class RealTable extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		private boolean encState;
		public RealTable(String tableName,boolean encState){
			super(tableName);
			this.encState = encState;
		}
		public boolean getEncState(){
			return this.encState;
		}
	}

	public class RealView extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public RealView(String viewName){
			super(viewName);
		}
	}

	public class RealSequence extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public RealSequence(String sequenceName){
			super(sequenceName);
		}
	}

	public class RealPackage extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public RealPackage(String packageName){
			super(packageName);
		}
	}

	/**
	 * type is fixed at construction from whether column 2 of the procedure query was NULL.
	 */
	public class RealProcedure extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		private final int type;
		public RealProcedure(String procedureName,int type){
			super(procedureName);
			this.type = type;
		}
		public int getType(){
			return this.type;
		}
	}

	public class RealTrigger extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public RealTrigger(String triggerName){
			super(triggerName);
		}
	}

	/**
	 * type tells treeExpanded whether the owner is a table (0) or a view (1), which selects the
	 * column query.
	 */
	public class VirtualColumn extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		private final int type;
		public VirtualColumn(String columnName,int type){
			super(columnName);
			this.type = type;
		}
		public int getType(){
			return this.type;
		}
	}

	/**
	 * Leaf node for one column; its name is the last part of the three-part name built by the add
	 * button.
	 */
	public class RealColumn extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public RealColumn(String columnName){
			super(columnName);
		}
		
	}
	
	/**
	 * This method initializes jScrollPane5	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane5() {
		if (jScrollPane5 == null) {
			jScrollPane5 = new JScrollPane();
			jScrollPane5.setViewportView(getJList2());
		}
		return jScrollPane5;
	}

	/**
	 * This method initializes jList2	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList2() {
		if (jList2 == null) {
			jList2 = new JList();
			jList2.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList2;
	}

	/**
	 * This method initializes jButton4	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton4() {
		if (jButton4 == null) {
			jButton4 = new JButton();
			jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
			jButton4.setBorder(null);
			jButton4.setToolTipText("添加");
			jButtonStyle_2.setStyle(jButton4);
			
			jButton4.addMouseListener(new MouseAdapter(){
				
				@Override
				public void mouseEntered(MouseEvent arg0) {
					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_select")))));
				}
				@Override
				public void mouseExited(MouseEvent arg0) {
					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});
			
			jButton4.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent arg0) {
					// Nothing is added without a tree selection; the selected node decides both
					// the duplicate test and the object name written into new rows.
					if(jTree.getSelectionPath() == null){
						return;
					}
					DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) jTree.getSelectionPath().getLastPathComponent();
					Object[] values = jList2.getSelectedValues();
					for(int i = 0;i<jTable2.getRowCount();i++){
						for(int j = 0;j<values.length;j++){
							// A duplicate is a row with the same key and the same quoted name.
							// Names are rebuilt from the tree: a schema node gives "s"; a column
							// node, four levels below its schema, gives "s"."t"."c"; other nodes,
							// two levels below their schema, give "s"."o".
							if(currentNode instanceof RealSchema){
								if(jTable2.getValueAt(i, 0).toString().equals(values[j].toString())
										&& jTable2.getValueAt(i, 2).toString().equals("\"" + currentNode.toString() + "\"")){
									JOptionPane.showMessageDialog(Application.getMainFrame(), "已选择对象级权限 \"" + values[j].toString() + "\"", "警告", JOptionPane.WARNING_MESSAGE);
									values[j] = "";
									break;
								}
							}
							else if(currentNode instanceof RealColumn){
								if(jTable2.getValueAt(i, 0).toString().equals(values[j].toString())
										&& jTable2.getValueAt(i, 2).toString().equals("\"" + currentNode.getParent().getParent().getParent().getParent().toString() + "\"" 
												+ "." + "\"" + currentNode.getParent().getParent().toString() + "\"" 
												+ "." + "\"" + currentNode.toString() + "\"")){
									JOptionPane.showMessageDialog(Application.getMainFrame(), "已选择对象级权限 \"" + values[j].toString() + "\"", "警告", JOptionPane.WARNING_MESSAGE);
									values[j] = "";
									break;
								}
							}
							else{
								if(jTable2.getValueAt(i, 0).toString().equals(values[j].toString())
										&& jTable2.getValueAt(i, 2).toString().equals("\"" + currentNode.getParent().getParent().toString() + "\"" + "." + "\"" + currentNode.toString() + "\"")){
									JOptionPane.showMessageDialog(Application.getMainFrame(), "已选择对象级权限 \"" + values[j].toString() + "\"", "警告", JOptionPane.WARNING_MESSAGE);
									values[j] = "";
									break;
								}
							}	
						}
					}
					// Each remaining key becomes a row flagged false, typed by the node's class
					// and named in the same quoted form as loaded rows, so execute can paste the
					// name straight into SQL.
					for(int i = 0;i<values.length;i++){
						if(!values[i].toString().equals("")){
							if(currentNode instanceof RealSchema){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.SCHEMA.getTypeName());
								rowdata.add("\"" + currentNode.toString() + "\"");
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealTable){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.TABLE.getTypeName());
								rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\"" + "." + "\"" + currentNode.toString() + "\"");
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealView){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.VIEW.getTypeName());
								rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\"" + "." + "\"" + currentNode.toString() + "\"");
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealSequence){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.SEQUENCE.getTypeName());
								rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\"" + "." + "\"" + currentNode.toString() + "\"");
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealPackage){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.PACKAGE.getTypeName());
								rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\"" + "." + "\"" + currentNode.toString() + "\"");
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealProcedure){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.PROCEDURE.getTypeName());
								rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\"" + "." + "\"" + currentNode.toString() + "\"");
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealTrigger){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.TRIGGER.getTypeName());
								rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\"" + "." + "\"" + currentNode.toString() + "\"");
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							// Column nodes are typed COLUMN even under a view, matching how load
							// types column rows.
							if(currentNode instanceof RealColumn){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.COLUMN.getTypeName());
								rowdata.add(
										"\"" + currentNode.getParent().getParent().getParent().getParent().toString() + "\"" 
										+ "." + "\"" + currentNode.getParent().getParent().toString() + "\"" 
										+ "." + "\"" + currentNode.toString() + "\"");
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
						}
					}
				}
			});
			
		}
		return jButton4;
	}

	/**
	 * This method initializes jButton5	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton5() {
		if (jButton5 == null) {
			jButton5 = new JButton();
			jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
			jButton5.setBorder(null);
			jButton5.setToolTipText("删除");
			jButtonStyle_2.setStyle(jButton5);
			jButton5.addMouseListener(new MouseAdapter(){
				
				@Override
				public void mouseEntered(MouseEvent arg0) {
					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_select")))));
				}
				@Override
				public void mouseExited(MouseEvent arg0) {
					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});
			
			jButton5.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent arg0) {
					// Mirrors the database remove button: removal from the highest index down and,
					// for loaded rows, a revoke built from the snapshot row and queued, with that
					// snapshot entry removed.
					int[] rows = jTable2.getSelectedRows();
					for(int i=rows.length-1;i>=0;i--){
						//如果删除的是原来已有的权限
						if(rows[i]<original_object_popedom.size()){
							//模式级
							if(original_object_popedom.get(rows[i]).get(1).toString().equals(Popedom.ObjectType.SCHEMA.getTypeName())){
								// Schema rows build an in schema revoke from the stored quoted
								// schema name.
								for(Popedom.SCHPopedom schpopedom : Popedom.SCHPopedom.values()){
									if(original_object_popedom.get(rows[i]).get(0).toString().equals(schpopedom.getKey())){
										sql = "revoke " + schpopedom.getValue() + " in schema " + original_object_popedom.get(rows[i]).get(2).toString() + " from \"" + roleName + "\"";
										revokeSql.add(sql);
										original_object_popedom.remove(rows[i]);
										break;
									}
								}
							}
							//列对象
							else if(original_object_popedom.get(rows[i]).get(1).toString().equals(Popedom.ObjectType.COLUMN.getTypeName())){
								for(Popedom.COLPopedom colpopedom : Popedom.COLPopedom.values()){
									if(original_object_popedom.get(rows[i]).get(0).toString().equals(colpopedom.getKey())){
										// The stored name is split at the last dot: "s"."t"."c"
										// revokes P("c") on "s"."t".
										String objName = original_object_popedom.get(rows[i]).get(2).toString();
										sql =  "revoke " + colpopedom.getValue() + "(" + objName.substring(objName.lastIndexOf(".") + 1,objName.length()) + ")" 
									    				  + " on " + objName.substring(0,objName.lastIndexOf(".")) + " from \"" + roleName + "\"";
										revokeSql.add(sql);
										original_object_popedom.remove(rows[i]);
										break;
									}
								}
							}
							else{
								// All other types revoke on the stored quoted object name.
								for(Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()){
									if(original_object_popedom.get(rows[i]).get(0).toString().equals(objpopedom.getKey())){
										sql =  "revoke " + objpopedom.getValue() + " on " + original_object_popedom.get(rows[i]).get(2).toString() + " from \"" + roleName + "\"";
										revokeSql.add(sql);
										original_object_popedom.remove(rows[i]);
										break;
									}
								}
							}
						}
						yxobjectTableModel.removeRow(rows[i]);
					}
				}
			});
			
		}
		return jButton5;
	}

	/**
	 * This method initializes jScrollPane6	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane6() {
		if (jScrollPane6 == null) {
			jScrollPane6 = new JScrollPane();
			jScrollPane6.setViewportView(getJTable2());
			jScrollPaneStyle.setStyle(jScrollPane6);
		}
		return jScrollPane6;
	}

	/**
	 * This method initializes jTable2	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable2() {
		if (jTable2 == null) {
			// jTableStyle_3 styles the table once here; load only swaps its model.
			jTable2 = new JTable();
			jTableStyle_3.setStyle(jTable2);
		}
		return jTable2;
	}
  
}  //  @jve:decl-index=0:visual-constraint="10,10"
