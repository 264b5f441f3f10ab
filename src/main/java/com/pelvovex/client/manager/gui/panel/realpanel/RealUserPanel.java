/*
 * Builds a Swing panel that edits one database user's role memberships, database-level privileges
 * and object-level privileges, then sends the edits as grant and revoke statements. load must run
 * before any button is used. It looks up the user's id, fills each pending list and each granted
 * table from queries read from the application properties, and copies every table into an
 * original_* snapshot. The add buttons append rows after that snapshot prefix, and the remove
 * buttons queue revokes for snapshot rows. execute compares the tables with the snapshots to
 * choose what to send, while a lazily loaded tree supplies the targets for object privileges.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.Popedom.COLPopedom;
import com.pelvovex.client.manager.common.Popedom.DBPopedom;
import com.pelvovex.client.manager.common.Popedom.OBJPopedom;
import com.pelvovex.client.manager.common.Popedom.ObjectType;
import com.pelvovex.client.manager.common.Popedom.SCHPopedom;
import com.pelvovex.client.manager.common.PopedomTreeCellRenderer;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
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
import javax.swing.JPasswordField;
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
 * Holds every widget and all editing state for one user. Each query and statement goes through the
 * shared currentConn, and most catch blocks log the sql field, so code that runs a statement sets
 * sql first. Tree nodes are inner classes, and listeners choose their behaviour with instanceof
 * checks against them.
 */
public class RealUserPanel extends BasePanelAction{
	private static final long serialVersionUID = 1L;
	private JTabbedPane jTabbedPane = null;	
	private JPanel panBaseInfo = null;
	private JPanel panRole = null;
	private JPanel panDataBase = null;
	private JPanel panObject = null;
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTreeStyle jTreeStyle = new JTreeStyle();
	private JButton btnOk = null;
	private JLabel lblUserName = null;
	private JTextField txtUserName = null;
	private JLabel jLabel = null;
	private JScrollPane jScrollPane = null;
	private JList jList = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	private JLabel jLabel1 = null;
	private JScrollPane jScrollPane1 = null;
	private JTable jTable = null;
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
	 * Scratch state shared by load, execute and the button handlers. sql is overwritten by each
	 * query or statement built. data and column are rebuilt for each table model, and rowdata is
	 * replaced for each row added.
	 */
	private String sql;
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	/**
	 * Three pairs, each a pending list model and the model of its granted table, for roles,
	 * database privileges and object privileges. dxobjectListModel is replaced on every tree
	 * selection, so the object list shows only what fits the selected node.
	 */
	private DefaultListModel dxroleListModel;
	private YXRoleTableModel yxroleTableModel;
	private DefaultListModel dxdatabaseListModel;
	private YXDataBaseTableModel yxdatabaseTableModel;
	private DefaultListModel dxobjectListModel;
	private YXObjectTableModel yxobjectTableModel;
	/**
	 * Set by load. userId is formatted into the later queries; if the id lookup throws and the
	 * connection state is 0, it keeps whatever value it held before.
	 */
	private DBConnection currentConn;
	private String userName;
	private int userId;
	/**
	 * Hidden root of the object tree; load replaces it and the tree on every call.
	 */
	private DefaultMutableTreeNode root;
	/**
	 * Copies of the table rows as they stood at the end of load, aligned with the first rows of
	 * jTable, jTable1 and jTable2. Rows added later always go after this prefix, so execute treats
	 * an index below the snapshot size as an existing grant and any higher index as a new one. The
	 * remove buttons delete the same index from a table and its snapshot to keep the two aligned.
	 */
	private Vector<Vector<Object>> original_role_popedom;
	private Vector<Vector<Object>> original_database_popedom;
	private Vector<Vector<Object>> original_object_popedom;
	/**
	 * revoke statements queued by the remove buttons; execute runs them before anything else, and
	 * load starts a new empty queue.
	 */
	private Vector<String> revokeSql;
	/**
	 * Path of the main object tree node that was selected when the panel was built. Helpers call
	 * disconnection on it after a failure with a nonzero connection state, and execute calls
	 * refresh on it after success.
	 */
	private TreePath ObjTreePath;
	private JLabel lblNewPassword = null;
	private JPasswordField pwdNew = null;
	private JLabel lblSurePassword = null;
	private JPasswordField pwdSure = null;
	/**
	 * Reset to true by each load and set false when the id query returns no row; getObj_exist
	 * exposes it.
	 */
	private boolean obj_exist = true;
	private JLabel lblOldPassword = null;
	private JPasswordField pwdOld = null;
	
	/**
	 * Reads the main tree selection before any widget exists, so the panel must be created while
	 * the user's node is selected. initialize then builds the tabs, which leaves empty tables and
	 * a root-only tree until load fills them.
	 */
	public RealUserPanel() {
		//获取登录用户所点击树节点的路径
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	/**
	 * Fills the panel for one user. A failed query shows its message and logs sql. If getConnState
	 * is nonzero, the captured node is disconnected and load returns at once; otherwise load goes
	 * on with whatever that step had collected. A second call resets obj_exist and the revoke
	 * queue and rebuilds every model, the tree and all snapshots.
	 */
	public void load(final DBConnection currentConn,String userName){
		obj_exist = true;
		revokeSql = new Vector<String>();
		this.currentConn = currentConn;
		this.userName = userName;
		
		// The user name is passed through QuotaDatabaseObjectSin and fills placeholder {0} of the
		// id query; the first column of the first row is read as the numeric id.
		Object[] parameters = {Application.QuotaDatabaseObjectSin(userName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.userId"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				userId = currentConn.getRs().getInt(1);
				currentConn.closeRsAndStmt();
			} else {
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此用户", "提示", JOptionPane.INFORMATION_MESSAGE);
				refresh_parent();
				obj_exist = false;
				return;
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// With a nonzero state the node is disconnected and load stops; with state 0 it
			// carries on, and the later queries use the userId held before.
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		// The role steps run only when currentRoleType is not NORMAL, matching getJTabbedPane,
		// which leaves the role tab out. In the NORMAL case jTable keeps its empty model and no
		// role snapshot is built.
		if(!Application.getProperties().getProperty("currentRoleType").equals("NORMAL")){
			dxroleListModel = new DefaultListModel();
			column = new Vector<Object>();
			data = new Vector<Vector<Object>>();
			// Every value in the first column of this query becomes a pending entry in jList, in
			// query order.
			sql = Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.allUserName");
			try {
				currentConn.query(sql);
				while(currentConn.getRs().next()){
					dxroleListModel.addElement(currentConn.getRs().getString(1));
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				if(currentConn.getConnState() != 0){
					((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			jList.setModel(dxroleListModel);
			
			// The id fills {0}; each first-column value becomes a one-column row of jTable, which
			// is the user's current role list.
			parameters = new String[]{Integer.toString(userId)};
			messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.userName"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				while(currentConn.getRs().next()){
					rowdata = new Vector<Object>();
					rowdata.add(currentConn.getRs().getString(1));
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				if(currentConn.getConnState() != 0){
					((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			column.add("角色名");
			yxroleTableModel = new YXRoleTableModel(data, column);
			jTable.setModel(yxroleTableModel);
		}
		
		dxdatabaseListModel = new DefaultListModel();
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// The pending database list holds the key of every DBPopedom constant in enum order,
		// including ones already granted; the add button stops duplicates.
		for (DBPopedom dbpopedom : DBPopedom.values()) {
			dxdatabaseListModel.addElement(dbpopedom.getKey());
		}
		jList1.setModel(dxdatabaseListModel);
		
		// Each result row gives an object type id in column 1 and an ACL bitmask in column 2. A
		// DBPopedom constant becomes a granted row when its type id matches and all bits of its
		// ACL code are set. For a mask of 6, code 2 gives 6 & 2 = 2 and matches, while code 1
		// gives 0 and does not. One result row can match several constants, and each match gives
		// its own row.
		parameters = new String[]{Integer.toString(userId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.regrant"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				for (DBPopedom dbpopedom1 : DBPopedom.values()) {
					if(dbpopedom1.getObjectType().getTypeId() == currentConn.getRs().getInt(1) 
							&& (currentConn.getRs().getInt(2) & dbpopedom1.getDbAcl().getCode()) == dbpopedom1.getDbAcl().getCode()){
						rowdata = new Vector<Object>();
						rowdata.add(dbpopedom1.getKey());
						rowdata.add(true);
						data.add(rowdata);
					}
				}
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		column.add("权限名");
		column.add("是否已授权");
		// Rows hold the privilege key and true. The boolean column is what execute compares with
		// the snapshot to decide between grant with grant option and revoke plus plain grant.
		yxdatabaseTableModel = new YXDataBaseTableModel(data, column);
		jTable1.setModel(yxdatabaseTableModel);
		
		// Clears the object list so no privileges from the previous tree remain while the new tree
		// has no selection.
		if(dxobjectListModel != null){
			dxobjectListModel.clear();
		}
		// A new tree replaces the one from getJTree, so listeners are attached only to this
		// instance. Schemas are added before row 0 is expanded, and hiding the root with handles
		// shown makes each schema look like a top-level node. The scroll pane's viewport is
		// switched to this tree.
		root = new DefaultMutableTreeNode("root");
		jTree = new JTree(root);
		addRealSchema(root);
		jTree.expandRow(0);
		jTree.setRootVisible(false);
		jTree.setShowsRootHandles(true);
		jTree.setCellRenderer(new PopedomTreeCellRenderer());
		jTreeStyle.setStyle(jTree);
		jScrollPane4.setViewportView(jTree);
		jTree.addTreeSelectionListener(new TreeSelectionListener() {
			@Override
			public void valueChanged(TreeSelectionEvent e) {
				// Builds a new list model for each selection: the SCHPopedom keys for a schema,
				// the OBJPopedom keys whose object type matches for a table, view, sequence,
				// package, procedure or trigger, and every COLPopedom key for a column. Grouping
				// and placeholder nodes match none of these checks and leave the list empty.
				dxobjectListModel = new DefaultListModel();
				DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)e.getPath().getLastPathComponent();
				if(currentNode instanceof RealSchema){
					//将各模式DML权限添加到登录用户权限列表中
					for (SCHPopedom schpopedom : SCHPopedom.values()) {
						dxobjectListModel.addElement(schpopedom.getKey());
					}
				}
				if(currentNode instanceof RealTable){
					for (OBJPopedom objpopedom : OBJPopedom.values()) {
						if(objpopedom.getObjectType() == ObjectType.TABLE){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealView){
					for (OBJPopedom objpopedom : OBJPopedom.values()) {
						if(objpopedom.getObjectType() == ObjectType.VIEW){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealSequence){
					for (OBJPopedom objpopedom : OBJPopedom.values()) {
						if(objpopedom.getObjectType() == ObjectType.SEQUENCE){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealPackage){
					for (OBJPopedom objpopedom : OBJPopedom.values()) {
						if(objpopedom.getObjectType() == ObjectType.PACKAGE){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealProcedure){
					for (OBJPopedom objpopedom : OBJPopedom.values()) {
						if(objpopedom.getObjectType() == ObjectType.PROCEDURE){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealTrigger){
					for (OBJPopedom objpopedom : OBJPopedom.values()) {
						if(objpopedom.getObjectType() == ObjectType.TRIGGER){
							dxobjectListModel.addElement(objpopedom.getKey());
						}
					}
				}
				if(currentNode instanceof RealColumn){
					for (COLPopedom colpopedom2 : COLPopedom.values()) {
						dxobjectListModel.addElement(colpopedom2.getKey());
					}
				}
				jList2.setModel(dxobjectListModel);
			}
		});
		// Loads children on demand. Each expandable node is created with one placeholder child so
		// the tree draws an expand handle; expanding it swaps the placeholder for the queried
		// children.
		jTree.addTreeExpansionListener(new TreeExpansionListener() {
			@Override
			public void treeExpanded(TreeExpansionEvent e) {
				DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)e.getPath().getLastPathComponent();
				// Children are rebuilt on every expansion. Removing them first drops the
				// placeholder or any earlier load, so expanding a node twice does not add
				// duplicates.
				currentNode.removeAllChildren();
				// A schema gets six grouping nodes for tables, views, sequences, packages,
				// procedures or functions, and triggers, each with its own placeholder.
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
					virtualTable.add(new DefaultMutableTreeNode("请稍候..."));
					virtualView.add(new DefaultMutableTreeNode("请稍候..."));
					virtualSequence.add(new DefaultMutableTreeNode("请稍候..."));
					virtualPackage.add(new DefaultMutableTreeNode("请稍候..."));
					virtualProcedure.add(new DefaultMutableTreeNode("请稍候..."));
					virtualTrigger.add(new DefaultMutableTreeNode("请稍候..."));
				}
				if(currentNode instanceof VirtualTable){
					// A grouping node's parent is its schema, so the schema name is the last
					// component of the parent path; the same holds for the other five groups.
					String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
					addRealTable(currentNode,schemaName);
				}
				if(currentNode instanceof VirtualView){
					String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
					addRealView(currentNode,schemaName);
				}
				if(currentNode instanceof VirtualSequence){
					String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
					addRealSequence(currentNode,schemaName);
				}
				if(currentNode instanceof VirtualPackage){
					String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
					addRealPackage(currentNode,schemaName);
				}
				if(currentNode instanceof VirtualProcedure){
					String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
					addRealProcedure(currentNode,schemaName);
				}
				if(currentNode instanceof VirtualTrigger){
					String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
					addRealTrigger(currentNode,schemaName);
				}
				// Tables and views get a single column group whose type, 0 for table and 1 for
				// view, later selects the column query for that group.
				if(currentNode instanceof RealTable){
					VirtualColumn virtualColumn = new VirtualColumn("列", 0);
					currentNode.add(virtualColumn);
					virtualColumn.add(new DefaultMutableTreeNode("请稍候..."));
				}
				if(currentNode instanceof RealView){
					VirtualColumn virtualColumn = new VirtualColumn("列", 1);
					currentNode.add(virtualColumn);
					virtualColumn.add(new DefaultMutableTreeNode("请稍候..."));
				}
				// The path runs schema, group, table or view, column group, so the schema is three
				// parents up and the table or view is one parent up.
				if(currentNode instanceof VirtualColumn){
					if(((VirtualColumn) currentNode).getType() == 0){
						String schemaName = e.getPath().getParentPath().getParentPath().getParentPath().getLastPathComponent().toString();
						String tableName = e.getPath().getParentPath().getLastPathComponent().toString();
						addRealTable_Column(currentNode, schemaName, tableName);
					}else{
						String schemaName = e.getPath().getParentPath().getParentPath().getParentPath().getLastPathComponent().toString();
						String viewName = e.getPath().getParentPath().getLastPathComponent().toString();
						addRealView_Column(currentNode, schemaName, viewName);
					}
				}
				((DefaultTreeModel)jTree.getModel()).reload(currentNode);
			}
			
			@Override
			public void treeCollapsed(TreeExpansionEvent e) {}
		});//为树添加树展开事件监听器

		// The object query is nine sub-queries joined with union, one per object type, run as one
		// statement. Only the schema part reaches the debug log, because it is logged before the
		// other parts are appended.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();

		// The schema template takes the type name and the user id as {0} and {1}; each later
		// template takes type name, type id and user id as {0}, {1} and {2}.
		parameters = new String[]{ObjectType.SCHEMA.getTypeName(),Integer.toString(userId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealUserPanel.longSQL1"));
		sql = messageFormat.format(parameters);
		Logger.getRootLogger().debug("RealUserPanel收集模式权限："+sql);
		
		sql += " union ";
		parameters = new String[]{ObjectType.TABLE.getTypeName(),Integer.toString(ObjectType.TABLE.getTypeId()),Integer.toString(userId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealUserPanel.longSQL2"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{ObjectType.VIEW.getTypeName(),Integer.toString(ObjectType.VIEW.getTypeId()),Integer.toString(userId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealUserPanel.longSQL3"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{ObjectType.SEQUENCE.getTypeName(),Integer.toString(ObjectType.SEQUENCE.getTypeId()),Integer.toString(userId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealUserPanel.longSQL4"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{ObjectType.PACKAGE.getTypeName(),Integer.toString(ObjectType.PACKAGE.getTypeId()),Integer.toString(userId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealUserPanel.longSQL5"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{ObjectType.PROCEDURE.getTypeName(),Integer.toString(ObjectType.PROCEDURE.getTypeId()),Integer.toString(userId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealUserPanel.longSQL6"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{ObjectType.TRIGGER.getTypeName(),Integer.toString(ObjectType.TRIGGER.getTypeId()),Integer.toString(userId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealUserPanel.longSQL7"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{ObjectType.COLUMN.getTypeName(),Integer.toString(ObjectType.COLUMN.getTypeId()),Integer.toString(userId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealUserPanel.longSQL8"));
		sql += messageFormat.format(parameters);
		sql += " union ";
		parameters = new String[]{ObjectType.VIEW_COLUMN.getTypeName(),Integer.toString(ObjectType.VIEW_COLUMN.getTypeId()),Integer.toString(userId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealUserPanel.longSQL9"));
		sql += messageFormat.format(parameters);

		try {
			// Result columns are read as type id, ACL bitmask, type name and object name. The type
			// name picks the branch: schema rows test SCHPopedom, column rows test COLPopedom, and
			// every other type tests OBJPopedom. Each branch uses the same all-bits mask test as
			// the database privileges.
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				// Schema rows keep the name whole, quoted with QuotaDatabaseObjectDub, so the name
				// matches what the add button builds for a schema node.
				if(currentConn.getRs().getString(3).equals(ObjectType.SCHEMA.getTypeName())){
					for (SCHPopedom schpopedom : SCHPopedom.values()) {
						if(currentConn.getRs().getInt(1) == schpopedom.getObjectType().getTypeId() 
							&& (currentConn.getRs().getInt(2) & schpopedom.getDbAcl().getCode()) == schpopedom.getDbAcl().getCode()){
							rowdata = new Vector<Object>();
							rowdata.add(schpopedom.getKey());
							rowdata.add(ObjectType.SCHEMA.getTypeName());
							rowdata.add(Application.QuotaDatabaseObjectDub(currentConn.getRs().getString(4)));
							rowdata.add(true);
							data.add(rowdata);
						}
					}
				}else if(currentConn.getRs().getString(3).equals(ObjectType.COLUMN.getTypeName())){
					// Column rows accept either the table-column or the view-column type id, and
					// every match is labelled with the COLUMN type name, so view columns share one
					// row shape with table columns.
					for (COLPopedom colpopedom2 : COLPopedom.values()) {
						if((currentConn.getRs().getInt(1) == ObjectType.COLUMN.getTypeId() || currentConn.getRs().getInt(1) == ObjectType.VIEW_COLUMN.getTypeId()) 
							&& (currentConn.getRs().getInt(2) & colpopedom2.getObjAcl().getCode()) == colpopedom2.getObjAcl().getCode()){
							rowdata = new Vector<Object>();
							rowdata.add(colpopedom2.getKey());
							rowdata.add(ObjectType.COLUMN.getTypeName());
							// The name is cut at its first and last dots and each part is quoted,
							// so a.b.c becomes Dub(a).Dub(b).Dub(c). This expects two dots,
							// because indexOf returns -1 for a missing dot and substring then
							// throws.
							rowdata.add(Application.QuotaDatabaseObjectDub(currentConn.getRs().getString(4).substring(0, currentConn.getRs().getString(4).indexOf(".")))
									+"."+Application.QuotaDatabaseObjectDub(currentConn.getRs().getString(4).substring(currentConn.getRs().getString(4).indexOf(".")+1, currentConn.getRs().getString(4).lastIndexOf(".")))
									+"."+Application.QuotaDatabaseObjectDub(currentConn.getRs().getString(4).substring(currentConn.getRs().getString(4).lastIndexOf(".")+1, currentConn.getRs().getString(4).length())));
							rowdata.add(true);
							data.add(rowdata);
						}
					}
				}else{
					// Other objects are tested against every OBJPopedom constant, whose own type
					// id must match column 1, so a table row can only yield table privileges.
					for (OBJPopedom objpopedom : OBJPopedom.values()) {
						if(currentConn.getRs().getInt(1) == objpopedom.getObjectType().getTypeId() 
							&& (currentConn.getRs().getInt(2) & objpopedom.getObjAcl().getCode()) == objpopedom.getObjAcl().getCode()){
							rowdata = new Vector<Object>();
							rowdata.add(objpopedom.getKey());
							rowdata.add(currentConn.getRs().getString(3));
							// The name is split at its first dot only: a.b becomes Dub(a).Dub(b),
							// and any later dots stay in the second part. The type name from the
							// query is kept as column 1.
							rowdata.add(Application.QuotaDatabaseObjectDub(currentConn.getRs().getString(4).substring(0, currentConn.getRs().getString(4).indexOf(".")))
									+"."+Application.QuotaDatabaseObjectDub(currentConn.getRs().getString(4).substring(currentConn.getRs().getString(4).indexOf(".")+1, currentConn.getRs().getString(4).length())));
							rowdata.add(true);
							data.add(rowdata);
						}
					}
				}
			}
			// closeRsAndStmt runs only after a full read; on an exception the catch does not call
			// it.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		column.add("权限名");
		column.add("对象类型");
		column.add("对象名");
		column.add("是否已授权");
		yxobjectTableModel = new YXObjectTableModel(data, column);
		jTable2.setModel(yxobjectTableModel);
		
		// The snapshots copy cell values into new vectors instead of holding the model rows. Later
		// edits to the tables therefore leave the snapshots as they were at the end of load.
		if(!Application.getProperties().getProperty("currentRoleType").equals("NORMAL")){
			original_role_popedom = new Vector<Vector<Object>>();
			for (int i = 0; i < jTable.getRowCount(); i++) {
				rowdata = new Vector<Object>();
				rowdata.add(jTable.getValueAt(i, 0));
				original_role_popedom.add(rowdata);
			}
		}
		
		// The two-column copy holds the key and the boolean flag that execute compares, row for
		// row.
		original_database_popedom = new Vector<Vector<Object>>();
		for (int i = 0; i < jTable1.getRowCount(); i++) {
			rowdata = new Vector<Object>();
			rowdata.add(jTable1.getValueAt(i, 0));
			rowdata.add(jTable1.getValueAt(i, 1));
			original_database_popedom.add(rowdata);
		}
		
		// The four-column copy holds key, type name, qualified name and flag; the remove button
		// reads its name and type from here to build the revoke.
		original_object_popedom = new Vector<Vector<Object>>();
		for (int i = 0; i < jTable2.getRowCount(); i++) {
			rowdata = new Vector<Object>();
			rowdata.add(jTable2.getValueAt(i, 0));
			rowdata.add(jTable2.getValueAt(i, 1));
			rowdata.add(jTable2.getValueAt(i, 2));
			rowdata.add(jTable2.getValueAt(i, 3));
			original_object_popedom.add(rowdata);
		}
	}
	/**
	 * Drops everything up to each of the first three colons, then keeps the text between the next
	 * slash and ?user=. Tracing a:b:c:d/db?user=u gives b:c:d/db?user=u, then c:d/db?user=u, then
	 * d/db?user=u, and finally db. A URL without ?user= makes indexOf return -1 and substring
	 * throw.
	 */
	private String getCurrentConn_Database(){
		String database = currentConn.getUrl();
		database = database.substring(database.indexOf(":")+1, database.length());
		database = database.substring(database.indexOf(":")+1, database.length());
		database = database.substring(database.indexOf(":")+1, database.length());
		database = database.substring(database.indexOf("/")+1, database.indexOf("?user="));		
		return database;
	}
	/**
	 * Returns null when getUser throws; the exception is only logged.
	 */
	private String getCurrentConn_User(){
		String user = null;
		try {
			user = currentConn.getUser();
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		return user;
	}
	/**
	 * Returns null when getPwd throws, again only logging the exception.
	 */
	private String getCurrentConn_Password(){
		String oldPassword = null;
		try {
			oldPassword = currentConn.getPwd();
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		return oldPassword;
	}
	/**
	 * Reports the result of the last load; it is false only when the id query found no row.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	/**
	 * Reads the main tree's current selection again instead of ObjTreePath, then selects its
	 * parent and collapses and re-expands that parent.
	 */
	private void refresh_parent(){
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	/**
	 * Model for role rows; isCellEditable returns false for every cell.
	 */
	private class YXRoleTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public YXRoleTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		public boolean isCellEditable(int row, int column){
			return false;
		}
	}
	/**
	 * Model for database privilege rows. Cells are not editable, and getColumnClass reports the
	 * class of row 0's value, so a Boolean in the flag column gets JTable's Boolean renderer, a
	 * check box. A null in row 0 reports String.class.
	 */
	private class YXDataBaseTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public YXDataBaseTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		public boolean isCellEditable(int row, int column){
			return false;
		}
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}
	}
	/**
	 * Model for object privilege rows, with the same rules as the database model; the Boolean sits
	 * in column 3 and is shown the same way.
	 */
	private class YXObjectTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public YXObjectTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		public boolean isCellEditable(int row, int column){
			return false;
		}
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}
	}
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The tabbed pane fills row 0 and takes all extra space, while the OK button sits alone in
		// row 1 against the east edge. Building the tabbed pane here also creates every list,
		// table and the root-only tree through the lazy getters.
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
		this.setName("RealUser");//设置组件名字
		this.setSize(new Dimension(600, 500));//设置面板窗口大小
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
		// The role tab is added only when currentRoleType is not NORMAL, so the database privilege
		// tab is index 0 or 1 depending on that setting.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			if(!Application.getProperties().getProperty("currentRoleType").equals("NORMAL")){
				jTabbedPane.addTab("角色", null, getPanRole(), null);
			}
			jTabbedPane.addTab("库级权限", null, getPanDataBase(), null);
			jTabbedPane.addTab("对象级权限", null, getPanObject(), null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;	}
	/**
	 * This method initializes panBaseInfo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanBaseInfo() {
		// Rows are set by gridy, not by the order of add: user name in row 0, old password in row
		// 1, new password in row 2 and confirmation in row 3. The last row has weighty 1 and a
		// north anchor, which keeps all fields at the top as the panel grows.
		if (panBaseInfo == null) {
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints29.gridy = 1;
			gridBagConstraints29.weightx = 1.0;
			gridBagConstraints29.insets = new Insets(7, 20, 0, 10);
			gridBagConstraints29.gridx = 1;
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.gridx = 0;
			gridBagConstraints28.insets = new Insets(7, 10, 0, 0);
			gridBagConstraints28.anchor = GridBagConstraints.WEST;
			gridBagConstraints28.gridy = 1;
			lblOldPassword = new JLabel();
			lblOldPassword.setText("旧密码");
			lblOldPassword.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints27.gridy = 3;
			gridBagConstraints27.weightx = 1.0;
			gridBagConstraints27.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints27.weighty = 1.0;
			gridBagConstraints27.anchor = GridBagConstraints.NORTH;
			gridBagConstraints27.gridx = 1;
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.gridx = 0;
			gridBagConstraints26.insets = new Insets(7, 10, 0, 0);
			gridBagConstraints26.weighty = 1.0;
			gridBagConstraints26.anchor = GridBagConstraints.NORTH;
			gridBagConstraints26.gridy = 3;
			lblSurePassword = new JLabel();
			lblSurePassword.setText("确认密码");
			lblSurePassword.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints25.gridy = 2;
			gridBagConstraints25.weightx = 1.0;
			gridBagConstraints25.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints25.gridx = 1;
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 0;
			gridBagConstraints24.anchor = GridBagConstraints.WEST;
			gridBagConstraints24.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints24.gridy = 2;
			lblNewPassword = new JLabel();
			lblNewPassword.setText("新密码");
			lblNewPassword.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 0.0D;
			gridBagConstraints3.anchor = GridBagConstraints.CENTER;
			gridBagConstraints3.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.weighty = 0.0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints2.gridy = 0;
			lblUserName = new JLabel();
			lblUserName.setText("用户名");
			lblUserName.setFont(new Font("Dialog", Font.PLAIN, 12));
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblUserName, gridBagConstraints2);
			panBaseInfo.add(getTxtUserName(), gridBagConstraints3);
			panBaseInfo.add(lblNewPassword, gridBagConstraints24);
			panBaseInfo.add(getPwdNew(), gridBagConstraints25);
			panBaseInfo.add(lblSurePassword, gridBagConstraints26);
			panBaseInfo.add(getPwdSure(), gridBagConstraints27);
			panBaseInfo.add(lblOldPassword, gridBagConstraints28);
			panBaseInfo.add(getPwdOld(), gridBagConstraints29);
			jPanelStyle_2.setStyle(panBaseInfo);
		}
		return panBaseInfo;	}
	/**
	 * This method initializes panRole	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanRole() {
		// The pending list in row 1 and the selected table in row 4 share the extra height. The
		// add and remove buttons both sit in row 2, and their opposite 40-pixel insets place them
		// side by side around the centre.
		if (panRole == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.BOTH;
			gridBagConstraints9.gridy = 4;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.weighty = 1.0;
			gridBagConstraints9.gridx = 0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridy = 3;
			jLabel1 = new JLabel();
			jLabel1.setText("已选");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(10, 0, 0, 40);
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("待选");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			panRole = new JPanel();
			panRole.setLayout(new GridBagLayout());
			panRole.add(jLabel, gridBagConstraints4);
			panRole.add(getJScrollPane(), gridBagConstraints5);
			panRole.add(getJButton(), gridBagConstraints6);
			panRole.add(getJButton1(), gridBagConstraints7);
			panRole.add(jLabel1, gridBagConstraints8);
			panRole.add(getJScrollPane1(), gridBagConstraints9);
			jPanelStyle_2.setStyle(panRole);
		}
		return panRole;		
	}
	/**
	 * This method initializes panDataBase	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanDataBase() {
		// Same layout as the role tab, holding the database privilege list, its add and remove
		// buttons and the granted table.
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
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanObject() {
		// Tree and pending list share row 1 with weights 3 and 2, so extra width divides 3:2. The
		// buttons span two columns and the granted table spans all three.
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
		// After a yes answer, check and then execute run, and only a successful execute closes the
		// tab. The loop stops at the index equal to the main tabbed pane's selection when that tab
		// holds a RealUserPanel, removes that index from edit_tab_panel and from the tabbed pane,
		// decrements count_editWindow and returns. When the selected index is not below
		// edit_tab_panel's size, no tab is closed.
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),"您确定要修改此用户？","提示",JOptionPane.YES_NO_OPTION);
					if(confirm==JOptionPane.YES_OPTION){
						if(check()==true){
							if(execute()==true){
								for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
									if(Application.getMainTabbedPane().getSelectedIndex() == i &&
											Application.getMainTabbedPane().getSelectedComponent() instanceof RealUserPanel){
										//删除编辑标签列表中对应的当前标签
										Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
										//删除当前标签
										Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
										Application.count_editWindow--;
										return;
									}
								}
							}
						}
					}
				}
			});
		}
		return btnOk;	}
	/**
	 * Returns true in every case, so the OK handler always goes on to execute.
	 */
	private boolean check(){
		return true;
	}
	/*
	 * 执行SQL
	 */
	private boolean execute(){
		// Applies the edits in a fixed order: queued revokes, then changed flags on snapshot
		// database rows, then changed flags on snapshot object rows, then grants for rows added
		// after load to the role, database and object tables, and finally a refresh of the
		// captured main tree node. The first SQLException skips everything after it; statements
		// already sent are not undone here, and false is returned.
		boolean execState = true;
		try {
			// Queued revokes come first, so a privilege removed and then added again in one
			// session is revoked before the new grant is sent.
			for (int i = 0; i < revokeSql.size(); i++) {
				currentConn.execute(revokeSql.get(i));
				Application.outputExecuteInfo("执行成功", revokeSql.get(i));
			}
			// Snapshot rows line up with the first rows of jTable1. A flag that changed to true
			// grants the privilege with grant option. A flag that changed to false revokes the
			// privilege and grants it again without grant option. An unchanged flag sends nothing.
			// The DBPopedom constant is found by key, and its getValue supplies the privilege
			// text.
			for (int i = 0; i < original_database_popedom.size(); i++) {
				if(!jTable1.getValueAt(i, 1).toString().equals(original_database_popedom.get(i).get(1).toString())
						&& Boolean.valueOf(jTable1.getValueAt(i, 1).toString()) == true){
					for (DBPopedom dbpopedom : DBPopedom.values()) {
						if(jTable1.getValueAt(i, 0).toString().equals(dbpopedom.getKey())){
							sql = "grant " + dbpopedom.getValue() + " to " + Application.QuotaDatabaseObjectDub(userName) + " with grant option";
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
				}
				// With a snapshot flag of true and a table flag of false, this row sends two
				// statements, revoke and then grant.
				if(!jTable1.getValueAt(i, 1).toString().equals(original_database_popedom.get(i).get(1).toString())
						&& Boolean.valueOf(jTable1.getValueAt(i, 1).toString()) == false){
					for (DBPopedom dbpopedom : DBPopedom.values()) {
						if(jTable1.getValueAt(i, 0).toString().equals(dbpopedom.getKey())){
							sql = "revoke " + dbpopedom.getValue() + " from " + Application.QuotaDatabaseObjectDub(userName);
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							
							sql = "grant " + dbpopedom.getValue() + " to " + Application.QuotaDatabaseObjectDub(userName);
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
				}
			}
			
			// Object rows follow the same flag rule. Column 1's type name picks the statement
			// shape: schema rows use grant ... in schema, column rows put the column in
			// parentheses before on, and other rows use on with the stored qualified name.
			for (int i = 0; i < original_object_popedom.size(); i++) {
				if(!jTable2.getValueAt(i, 3).toString().equals(original_object_popedom.get(i).get(3).toString()) 
						&& Boolean.valueOf(jTable2.getValueAt(i, 3).toString()) == true){
					// The stored name goes into the statement as it is; it was already quoted when
					// the row was built.
					if(jTable2.getValueAt(i, 1).toString().equals(ObjectType.SCHEMA.getTypeName())){
						for (SCHPopedom schpopedom : SCHPopedom.values()) {
							if(jTable2.getValueAt(i, 0).toString().equals(schpopedom.getKey())){
								sql = "grant "+schpopedom.getValue()+" in schema " + jTable2.getValueAt(i, 2).toString() + " to " + Application.QuotaDatabaseObjectDub(userName) + " with grant option";
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}else if(jTable2.getValueAt(i, 1).toString().equals(ObjectType.COLUMN.getTypeName())){
						for (COLPopedom colpopedom2 : COLPopedom.values()) {
							if(jTable2.getValueAt(i, 0).toString().equals(colpopedom2.getKey())){
								// The column is the text after the last dot and the target is the
								// text before it, so a.b.c grants the privilege on a.b for column
								// c in parentheses.
								sql = "grant "+colpopedom2.getValue()+"(" + jTable2.getValueAt(i, 2).toString().substring(jTable2.getValueAt(i, 2).toString().lastIndexOf(".")+1,jTable2.getValueAt(i, 2).toString().length()) + ") on " + jTable2.getValueAt(i, 2).toString().substring(0,jTable2.getValueAt(i, 2).toString().lastIndexOf(".")) + " to " + Application.QuotaDatabaseObjectDub(userName) + " with grant option";
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}else{
						for (OBJPopedom objpopedom : OBJPopedom.values()) {
							if(jTable2.getValueAt(i, 0).toString().equals(objpopedom.getKey())){
								sql = "grant "+objpopedom.getValue()+" on " + jTable2.getValueAt(i, 2).toString() + " to " + Application.QuotaDatabaseObjectDub(userName) + " with grant option";
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}
				}
				// A flag that changed to false again becomes a revoke followed by a plain grant,
				// built in the same three shapes as above.
				if(!jTable2.getValueAt(i, 3).toString().equals(original_object_popedom.get(i).get(3).toString()) 
						&& Boolean.valueOf(jTable2.getValueAt(i, 3).toString()) == false){
					if(jTable2.getValueAt(i, 1).toString().equals(ObjectType.SCHEMA.getTypeName())){
						for (SCHPopedom schpopedom : SCHPopedom.values()) {
							if(jTable2.getValueAt(i, 0).toString().equals(schpopedom.getKey())){
								//先回收权限
								sql = "revoke "+schpopedom.getValue()+" in schema " + jTable2.getValueAt(i, 2).toString() + " from " + Application.QuotaDatabaseObjectDub(userName);
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								//再授予权限
								sql = "grant "+schpopedom.getValue()+" in schema " + jTable2.getValueAt(i, 2).toString() + " to " + Application.QuotaDatabaseObjectDub(userName);
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}else if(jTable2.getValueAt(i, 1).toString().equals(ObjectType.COLUMN.getTypeName())){
						for (COLPopedom colpopedom2 : COLPopedom.values()) {
							if(jTable2.getValueAt(i, 0).toString().equals(colpopedom2.getKey())){
								//先回收权限
								sql = "revoke "+colpopedom2.getValue()+"(" + jTable2.getValueAt(i, 2).toString().substring(jTable2.getValueAt(i, 2).toString().lastIndexOf(".")+1,jTable2.getValueAt(i, 2).toString().length()) + ") on " + jTable2.getValueAt(i, 2).toString().substring(0,jTable2.getValueAt(i, 2).toString().lastIndexOf(".")) + " from " + Application.QuotaDatabaseObjectDub(userName);
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								//再授予权限
								sql = "grant "+colpopedom2.getValue()+"(" + jTable2.getValueAt(i, 2).toString().substring(jTable2.getValueAt(i, 2).toString().lastIndexOf(".")+1,jTable2.getValueAt(i, 2).toString().length()) + ") on " + jTable2.getValueAt(i, 2).toString().substring(0,jTable2.getValueAt(i, 2).toString().lastIndexOf(".")) + " to " + Application.QuotaDatabaseObjectDub(userName);
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}else{
						for (OBJPopedom objpopedom : OBJPopedom.values()) {
							if(jTable2.getValueAt(i, 0).toString().equals(objpopedom.getKey())){
								//先回收权限
								sql = "revoke " + objpopedom.getValue() + " on " + jTable2.getValueAt(i, 2).toString() + " from " + Application.QuotaDatabaseObjectDub(userName);
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								//再授予权限
								sql = "grant " + objpopedom.getValue() + " on " + jTable2.getValueAt(i, 2).toString() + " to " + Application.QuotaDatabaseObjectDub(userName);
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
								break;
							}
						}
					}
				}
			}
			
			// Rows at or after the snapshot size were added in this session and get plain grants
			// without grant option, whatever their flag. Removing a snapshot row shrinks both the
			// table and the snapshot, so the snapshot size still marks the first added row.
			if(!Application.getProperties().getProperty("currentRoleType").equals("NORMAL")){
				// Each added role is granted with both the role and the user quoted by
				// QuotaDatabaseObjectDub.
				for (int i = original_role_popedom.size(); i < jTable.getRowCount(); i++) {
					sql = "grant role " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 0).toString()) + " to " + Application.QuotaDatabaseObjectDub(userName);
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}	
			}
			
			// Added database privileges are matched to DBPopedom by key; a key with no match sends
			// nothing.
			for (int i = original_database_popedom.size(); i < jTable1.getRowCount(); i++) {
				for (DBPopedom dbpopedom : DBPopedom.values()) {
					if(jTable1.getValueAt(i, 0).toString().equals(dbpopedom.getKey())){
						sql = "grant " + dbpopedom.getValue() + " to " + Application.QuotaDatabaseObjectDub(userName);
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						break;
					}
				}
			}
			// Added object rows use the same three statement shapes as the flag branch, without
			// grant option.
			for (int i = original_object_popedom.size(); i < jTable2.getRowCount(); i++) {
				if(jTable2.getValueAt(i, 1).toString().equals(ObjectType.SCHEMA.getTypeName())){
					for (SCHPopedom schpopedom : SCHPopedom.values()) {
						if(jTable2.getValueAt(i, 0).toString().equals(schpopedom.getKey())){
							sql = "grant "+schpopedom.getValue()+" in schema " + jTable2.getValueAt(i, 2).toString() + " to " + Application.QuotaDatabaseObjectDub(userName);
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
				}else if(jTable2.getValueAt(i, 1).toString().equals(ObjectType.COLUMN.getTypeName())){
					for (COLPopedom colpopedom2 : COLPopedom.values()) {
						if(jTable2.getValueAt(i, 0).toString().equals(colpopedom2.getKey())){
							sql = "grant "+colpopedom2.getValue()+"(" + jTable2.getValueAt(i, 2).toString().substring(jTable2.getValueAt(i, 2).toString().lastIndexOf(".")+1,jTable2.getValueAt(i, 2).toString().length()) + ") on " + jTable2.getValueAt(i, 2).toString().substring(0,jTable2.getValueAt(i, 2).toString().lastIndexOf(".")) + " to " + Application.QuotaDatabaseObjectDub(userName);
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
				}else{
					for (OBJPopedom objpopedom : OBJPopedom.values()) {
						if(jTable2.getValueAt(i, 0).toString().equals(objpopedom.getKey())){
							sql = "grant "+objpopedom.getValue()+" on " + jTable2.getValueAt(i, 2).toString() + " to " + Application.QuotaDatabaseObjectDub(userName);
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
				}
			}			

			((BaseNode)ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
		} catch (SQLException e) {
			// On failure the error is shown. Error code 18005 logs a masked alter user text in
			// place of sql, and any other code logs the sql field. A nonzero connection state also
			// disconnects the captured node.
			execState = false;
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			if(e.getErrorCode() == 18005){
				Application.outputExecuteInfo(e.getMessage(),"alter user \"" + userName + "\" identified by '******'");
			}else{
				Application.outputExecuteInfo(e.getMessage(), sql);
			}
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		return execState;
	}
	/*
	 * 修改Url
	 */
	private void setUrl(){
		// Rebuilds the URL with the new password. It keeps everything up to and including
		// &password=, the 10 characters starting at its index, then appends pwdNew's text and the
		// tail starting at the last &char_set. Tracing x&password=OLD&char_set=y gives
		// x&password=NEW&char_set=y.
		String url = currentConn.getUrl().substring(0, currentConn.getUrl().indexOf("&password=") + 10);
		url += new String(pwdNew.getPassword());
		url += currentConn.getUrl().substring(currentConn.getUrl().lastIndexOf("&char_set"), currentConn.getUrl().length());
		currentConn.setUrl(url);
	}
	/**
	 * This method initializes txtUserName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtUserName() {
		// Created read-only, so the user name can be shown but not typed over.
		if (txtUserName == null) {
			txtUserName = new JTextField();
			txtUserName.setEditable(false);
		}
		return txtUserName;	}
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJList());
		}
		return jScrollPane;	}
	/**
	 * This method initializes jList	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList() {
		// JList's default multiple-interval selection lets the add button copy several roles at
		// once through getSelectedValues.
		if (jList == null) {
			jList = new JList();
			jList.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList;	}
	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton() {
		// Each add and remove button swaps between its unselect and select icon resources on mouse
		// enter and exit; the action listener does the table work.
		if (jButton == null) {
			jButton = new JButton();
			jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
			jButton.setBorder(null);
			jButton.setToolTipText("添加");
			jButtonStyle_2.setStyle(jButton);
			jButton.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e){
					jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_select")))));
				}
				public void mouseExited(MouseEvent e){
					jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});
			jButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A selected role already in jTable is reported and blanked to an empty
					// string; the inner break moves on after the first match for each table row.
					// The second loop appends each non-blank value at the end of the model, after
					// the snapshot prefix, so execute grants it.
					Object[] values  = jList.getSelectedValues();
					for (int i = 0; i < jTable.getRowCount(); i++) {
						for (int j = 0; j < values.length; j++) {
							if(jTable.getValueAt(i, 0).toString().equals(values[j].toString())){
								JOptionPane.showMessageDialog(Application.getMainFrame(), "已选择角色 \""+values[j].toString()+"\"", "警告", JOptionPane.WARNING_MESSAGE);
								values[j] = "";
								break;
							}
						}
					}
					for (int i = 0; i < values.length; i++) {
						if(!values[i].toString().equals("")){
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							yxroleTableModel.insertRow(yxroleTableModel.getRowCount(), rowdata);	
						}
					}
				}
			});
		}
		return jButton;	}
	/**
	 * This method initializes jButton1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
			jButton1.setBorder(null);
			jButton1.setToolTipText("删除");
			jButtonStyle_2.setStyle(jButton1);
			jButton1.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e){
					jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_select")))));
				}
				public void mouseExited(MouseEvent e){
					jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});
			jButton1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Selected rows are handled from last to first so that removing one does not
					// shift the indexes still waiting; selecting rows 1 and 3 removes 3 and then
					// 1. A row inside the snapshot prefix queues a revoke role with both names in
					// literal double quotes and leaves the snapshot at the same index. A row added
					// this session is simply dropped, so it is never granted.
					int[] rows = jTable.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--) {
						if(rows[i] < original_role_popedom.size()){
							sql = "revoke role " + "\"" + original_role_popedom.get(rows[i]).get(0).toString() + "\" from \"" + userName + "\"";
							revokeSql.add(sql);
							original_role_popedom.remove(rows[i]);
						}
						yxroleTableModel.removeRow(rows[i]);
					}
				}
			});
		}
		return jButton1;	}
	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;	}
	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable() {
		// Starts with an empty default model; load sets the role model when the role tab is in
		// use.
		if (jTable == null) {
			jTable = new JTable();	
			jTableStyle_3.setStyle(jTable);	
		}
		return jTable;	}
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
		return jScrollPane2;	}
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
		return jList1;	}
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
			jButton2.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e){
					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_select")))));
				}
				public void mouseExited(MouseEvent e){
					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});
			jButton2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Duplicates are found by privilege key alone, since database privileges have
					// no target object; each match is reported and blanked.
					Object[] values  = jList1.getSelectedValues();

					for (int i = 0; i < jTable1.getRowCount(); i++) {
						for (int j = 0; j < values.length; j++) {
							if(jTable1.getValueAt(i, 0).toString().equals(values[j].toString())){
								JOptionPane.showMessageDialog(Application.getMainFrame(), "已选择库级权限 \""+values[j].toString()+"\"", "警告", JOptionPane.WARNING_MESSAGE);
								values[j] = "";
								break;
							}
						}
					}
					for (int i = 0; i < values.length; i++) {
						if(!values[i].toString().equals("")){
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							// New rows carry false, but execute grants every row past the snapshot
							// without reading this flag.
							rowdata.add(false);
							yxdatabaseTableModel.insertRow(yxdatabaseTableModel.getRowCount(), rowdata);		
						}
					}
				}
			});
		}
		return jButton2;	}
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
			jButton3.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e){
					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_select")))));
				}
				public void mouseExited(MouseEvent e){
					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});
			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Handled last to first, like the role list. A snapshot row is matched to
					// DBPopedom by key, queues a revoke from the user name in literal double
					// quotes and leaves the snapshot. A row with no matching key is still removed
					// from the table.
					int[] rows = jTable1.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--) {
						if(rows[i] < original_database_popedom.size()){
							for (DBPopedom dbpopedom : DBPopedom.values()) {
								if(original_database_popedom.get(rows[i]).get(0).toString().equals(dbpopedom.getKey())){
									sql = "revoke " + dbpopedom.getValue() + " from " + "\"" + userName + "\"";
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
		return jButton3;	}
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
		return jScrollPane3;	}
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
		return jTable1;	}
	/**
	 * This method initializes jScrollPane4	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane4() {
		// Shows the root-only tree from getJTree until load points the viewport at a new tree.
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJTree());
		}
		return jScrollPane4;	}
	/**
	 * This method initializes jTree	
	 * 	
	 * @return javax.swing.JTree
	 */
	private JTree getJTree() {
		// Gives the layout a tree before any connection exists; load replaces both root and jTree.
		if (jTree == null) {
			root = new DefaultMutableTreeNode("root");
			jTree = new JTree(root);
		}
		return jTree;	}
	
	/**
	 * Each first-column value becomes a schema node under root, with a placeholder child so it can
	 * be expanded. On failure the error is shown and logged, and a nonzero connection state
	 * disconnects the captured node.
	 */
	private void addRealSchema(DefaultMutableTreeNode root){
		sql = Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.addRealSchema");
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealSchema realSchema = new RealSchema(currentConn.getRs().getString(1));
				root.add(realSchema);
				// The placeholder is never shown for long, because treeExpanded removes all
				// children before querying.
				realSchema.add(new DefaultMutableTreeNode("请稍候..."));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	/**
	 * Marker node for a schema; its user object is the schema name, which later queries and
	 * qualified names read through toString.
	 */
	public class RealSchema extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public RealSchema(String schemaName) {
			super(schemaName);
		}
	}
	/**
	 * Grouping node under a schema; expanding it lists that schema's tables.
	 */
	public class VirtualTable extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualTable(String virtualTable){
			super(virtualTable);
		}
	}
	/**
	 * Grouping node; expanding it lists the parent schema's views.
	 */
	public class VirtualView extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualView(String virtualView){
			super(virtualView);
		}
	}
	/**
	 * Grouping node; expanding it lists the parent schema's sequences.
	 */
	public class VirtualSequence extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualSequence(String virtualSequence){
			super(virtualSequence);
		}
	}
	/**
	 * Grouping node; expanding it lists the parent schema's packages.
	 */
	public class VirtualPackage extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualPackage(String virtualPackage){
			super(virtualPackage);
		}
	}
	/**
	 * Grouping node; expanding it lists the parent schema's procedures and functions.
	 */
	public class VirtualProcedure extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualProcedure(String virtualProcedure){
			super(virtualProcedure);
		}
	}
	/**
	 * Grouping node; expanding it lists the parent schema's triggers.
	 */
	public class VirtualTrigger extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public VirtualTrigger(String virtualTrigger){
			super(virtualTrigger);
		}
	}
	/**
	 * The schema name, passed through QuotaDatabaseObjectSin, fills {0}. Each row gives a table
	 * name and a boolean from column 2, which is stored as encState, plus a placeholder so the
	 * table can be expanded into its columns.
	 */
	private void addRealTable(DefaultMutableTreeNode virtualTable,String schemaName){
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.addRealTable"));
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
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	/**
	 * Table node that carries the column-2 boolean from its query, readable through getEncState.
	 */
	public class RealTable extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		private boolean encState;
		public RealTable(String tableName,boolean encState) {
			super(tableName);
			this.encState = encState;
		}
		public boolean getEncState(){
			return this.encState;
		}
	}
	/**
	 * Same pattern as addRealTable, but views carry no extra value; each view still gets a
	 * placeholder so its columns can be listed.
	 */
	private void addRealView(DefaultMutableTreeNode virtualView,String schemaName){
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.addRealView"));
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
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	/**
	 * View node; the selection listener offers the view privileges for it.
	 */
	public class RealView extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public RealView(String viewName) {
			super(viewName);
		}
	}
	/**
	 * Sequences get no placeholder, so they are leaves that only serve as privilege targets.
	 */
	private void addRealSequence(DefaultMutableTreeNode virtualSequence,String schemaName){
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.addRealSequence"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealSequence realSequence = new RealSequence(currentConn.getRs().getString(1));
				virtualSequence.add(realSequence);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	/**
	 * Leaf node for a sequence.
	 */
	public class RealSequence extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public RealSequence(String sequenceName) {
			super(sequenceName);
		}
	}
	/**
	 * Packages are also added as leaves, with no placeholder.
	 */
	private void addRealPackage(DefaultMutableTreeNode virtualPackage,String schemaName){
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.addRealPackage"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealPackage realPackage = new RealPackage(currentConn.getRs().getString(1));
				virtualPackage.add(realPackage);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	/**
	 * Leaf node for a package.
	 */
	public class RealPackage extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		public RealPackage(String packageName) {
			super(packageName);
		}
	}
	/**
	 * The quoted schema name fills both {0} and {1}. type becomes 0 when column 2 is null and 1
	 * otherwise; for example, a null second column gives 0.
	 */
	private void addRealProcedure(DefaultMutableTreeNode virtualProcedure,String schemaName){
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.addRealProcedure"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealProcedure realProcedure = new RealProcedure(currentConn.getRs().getString(1),currentConn.getRs().getString(2)==null?0:1);
				virtualProcedure.add(realProcedure);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	/**
	 * Leaf node that keeps the type from addRealProcedure.
	 */
	public class RealProcedure extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		private final int type;//0:procedure; 1:function;
		public RealProcedure(String procedureName,int type){
			super(procedureName);
			this.type = type;
		}
		public int getType(){
			return this.type;
		}
	}
	/**
	 * Triggers are added as leaves under their group.
	 */
	private void addRealTrigger(DefaultMutableTreeNode virtualTrigger,String schemaName){
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.addRealTrigger"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealTrigger realTrigger = new RealTrigger(currentConn.getRs().getString(1));
				virtualTrigger.add(realTrigger);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	/**
	 * Leaf node for a trigger.
	 */
	public class RealTrigger extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;

		public RealTrigger(String triggerName) {
			super(triggerName);
		}
		
	}
	/**
	 * Column group under a table or view; treeExpanded reads its type to choose between the table
	 * and view column queries.
	 */
	public class VirtualColumn extends DefaultMutableTreeNode{
		private static final long serialVersionUID = 1L;
		private final int type;//0:table; 1:view;
		public VirtualColumn(String columnName,int type){
			super(columnName);
			this.type = type;
		}
		public int getType(){
			return this.type;
		}
	}
	/**
	 * The quoted schema and table names fill {0} and {1}; each first-column value becomes a leaf
	 * column node.
	 */
	private void addRealTable_Column(DefaultMutableTreeNode virtualColumn,String schemaName,String tableName){
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.addRealTable_Column"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealColumn realColumn = new RealColumn(currentConn.getRs().getString(1));
				virtualColumn.add(realColumn);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	/**
	 * Same as the table version, with the view name in {1} and the view column query.
	 */
	private void addRealView_Column(DefaultMutableTreeNode virtualColumn,String schemaName,String viewName){
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(viewName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealUserPanel.addRealView_Column"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				RealColumn realColumn = new RealColumn(currentConn.getRs().getString(1));
				virtualColumn.add(realColumn);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	/**
	 * Leaf column node. Its ancestry runs column group, table or view, group, schema, which is
	 * what the add button walks to build schema.table.column.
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
		// Holds the privilege list that the tree selection listener refills.
		if (jScrollPane5 == null) {
			jScrollPane5 = new JScrollPane();
			jScrollPane5.setViewportView(getJList2());
		}
		return jScrollPane5;	}
	/**
	 * This method initializes jList2	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList2() {
		// Default multiple selection lets several object privileges be added in one click.
		if (jList2 == null) {
			jList2 = new JList();
			jList2.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList2;	}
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
			jButton4.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e){
					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_select")))));
				}
				public void mouseExited(MouseEvent e){
					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});
			jButton4.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Does nothing when the tree has no selection; otherwise the last component of
					// the selected path is the target node.
					if(jTree.getSelectionPath() == null){
						return;
					}
					DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)jTree.getSelectionPath().getLastPathComponent();
					Object[] values  = jList2.getSelectedValues();
					// A selected privilege is skipped when jTable2 already has a row with the same
					// key and the same qualified name. The name is built as the add step builds
					// it: the quoted schema for a schema node, schema.table.column for a column
					// (four and two parents up), and schema.object for any other node (two parents
					// up). The type column is not compared.
					for (int i = 0; i < jTable2.getRowCount(); i++) {
						for (int j = 0; j < values.length; j++) {
							if(currentNode instanceof RealSchema){
								if(jTable2.getValueAt(i, 0).toString().equals(values[j].toString())
										&& jTable2.getValueAt(i, 2).toString().equals(Application.QuotaDatabaseObjectDub(currentNode.toString()))){
									JOptionPane.showMessageDialog(Application.getMainFrame(), "已选择对象级权限 "+Application.QuotaDatabaseObjectDub(values[j].toString()), "警告", JOptionPane.WARNING_MESSAGE);
									values[j] = "";
									break;
								}
							}else if(currentNode instanceof RealColumn){
								if(jTable2.getValueAt(i, 0).toString().equals(values[j].toString())
										&& jTable2.getValueAt(i, 2).toString().equals(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().getParent().getParent().toString())
												+"."+Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString())
												+"."+Application.QuotaDatabaseObjectDub(currentNode.toString()))){
									JOptionPane.showMessageDialog(Application.getMainFrame(), "已选择对象级权限 "+Application.QuotaDatabaseObjectDub(values[j].toString()), "警告", JOptionPane.WARNING_MESSAGE);
									values[j] = "";
									break;
								}
							}else{
								if(jTable2.getValueAt(i, 0).toString().equals(values[j].toString())
										&& jTable2.getValueAt(i, 2).toString().equals(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString())
												+"."+Application.QuotaDatabaseObjectDub(currentNode.toString()))){
									JOptionPane.showMessageDialog(Application.getMainFrame(), "已选择对象级权限 "+Application.QuotaDatabaseObjectDub(values[j].toString()), "警告", JOptionPane.WARNING_MESSAGE);
									values[j] = "";
									break;
								}
							}
						}
					}
					// Each non-blank value becomes a row holding its key, the type name for the
					// node's class, the quoted qualified name and false, appended after the
					// snapshot prefix. For key k on table t in schema s the row is k, the TABLE
					// type name, Dub(s).Dub(t), false. A node of none of these classes adds
					// nothing.
					for (int i = 0; i < values.length; i++) {
						if(!values[i].toString().equals("")){
							if(currentNode instanceof RealSchema){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(ObjectType.SCHEMA.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealTable){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(ObjectType.TABLE.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString())+"."+Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealView){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(ObjectType.VIEW.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString())+"."+Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealSequence){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(ObjectType.SEQUENCE.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString())+"."+Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealPackage){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(ObjectType.PACKAGE.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString())+"."+Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealProcedure){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(ObjectType.PROCEDURE.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString())+"."+Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if(currentNode instanceof RealTrigger){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(ObjectType.TRIGGER.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString())+"."+Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							// Column rows always carry the COLUMN type name, also for view
							// columns, which keeps them in execute's column branch.
							if(currentNode instanceof RealColumn){
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(ObjectType.COLUMN.getTypeName());
								// The schema is four parents up and the table or view two parents
								// up; each part is quoted, giving Dub(s).Dub(t).Dub(c).
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().getParent().getParent().toString())
										+"."+Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString())
										+"."+Application.QuotaDatabaseObjectDub(currentNode.toString()));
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
			jButton5.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e){
					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_select")))));
				}
				public void mouseExited(MouseEvent e){
					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});
			jButton5.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Handled last to first, like the other remove buttons. A snapshot row builds
					// its revoke from the snapshot's type, key and name, queues it and leaves the
					// snapshot at the same index. A row added this session is only removed from
					// the table.
					int[] rows = jTable2.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--) {
						if(rows[i] < original_object_popedom.size()){
							if(original_object_popedom.get(rows[i]).get(1).toString().equals(ObjectType.SCHEMA.getTypeName())){
								for (SCHPopedom schpopedom : SCHPopedom.values()) {
									if(original_object_popedom.get(rows[i]).get(0).toString().equals(schpopedom.getKey())){
										sql = "revoke "+schpopedom.getValue()+" in schema " + original_object_popedom.get(rows[i]).get(2).toString() + " from " + Application.QuotaDatabaseObjectDub(userName);
										revokeSql.add(sql);
										original_object_popedom.remove(rows[i]);
										break;
									}
								}
							}else if(original_object_popedom.get(rows[i]).get(1).toString().equals(ObjectType.COLUMN.getTypeName())){
								for (COLPopedom colpopedom2 : COLPopedom.values()) {
									if(original_object_popedom.get(rows[i]).get(0).toString().equals(colpopedom2.getKey())){
										// The text after the last dot is the column and the rest
										// is the target, so a.b.c queues a revoke of the column
										// privilege on a.b with c in parentheses.
										String objName = original_object_popedom.get(rows[i]).get(2).toString();
										sql = "revoke "+colpopedom2.getValue()+"(" + objName.substring(objName.lastIndexOf(".")+1,objName.length()) + ") on " + objName.substring(0,objName.lastIndexOf(".")) + " from " + Application.QuotaDatabaseObjectDub(userName);
										revokeSql.add(sql);
										original_object_popedom.remove(rows[i]);
										break;
									}
								}
							}else{
								for (OBJPopedom objpopedom : OBJPopedom.values()) {
									if(original_object_popedom.get(rows[i]).get(0).toString().equals(objpopedom.getKey())){
										sql = "revoke "+objpopedom.getValue()+" on " + original_object_popedom.get(rows[i]).get(2).toString() + " from " + Application.QuotaDatabaseObjectDub(userName);
										revokeSql.add(sql);
										original_object_popedom.remove(rows[i]);
										break;
									}
								}
							}
						}
						// The model row is removed after any snapshot work, keeping table and
						// snapshot indexes equal.
						yxobjectTableModel.removeRow(rows[i]);
					}
				}
			});
		}
		return jButton5;	}
	/**
	 * This method initializes jScrollPane6	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane6() {
		// Scroll pane for the object privilege table, styled like the other two.
		if (jScrollPane6 == null) {
			jScrollPane6 = new JScrollPane();
			jScrollPane6.setViewportView(getJTable2());
			jScrollPaneStyle.setStyle(jScrollPane6);
		}
		return jScrollPane6;	}
	/**
	 * This method initializes jTable2	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable2() {
		// Starts with an empty default model; load sets the object model.
		if (jTable2 == null) {
			jTable2 = new JTable();	
			jTableStyle_3.setStyle(jTable2);	
		}
		return jTable2;	}
	/**
	 * This method initializes pwdNew	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getPwdNew() {
		// Pressing Enter in this field clicks OK, which opens the same confirmation as a mouse
		// click.
		if (pwdNew == null) {
			pwdNew = new JPasswordField();
			pwdNew.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) btnOk.doClick();
				}
			});
		}
		return pwdNew;	}
	/**
	 * This method initializes pwdSure	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getPwdSure() {
		// Enter here also clicks OK, just as in the new password field.
		if (pwdSure == null) {
			pwdSure = new JPasswordField();
			pwdSure.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) btnOk.doClick();
				}
			});
		}
		return pwdSure;	}
	/**
	 * This method initializes pwdOld	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getPwdOld() {
		// The old password field has no Enter handler; pressing Enter in it does not trigger OK.
		if (pwdOld == null) {
			pwdOld = new JPasswordField();
		}
		return pwdOld;	}
}
