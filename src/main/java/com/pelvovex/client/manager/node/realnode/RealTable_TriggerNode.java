/*
 * Represents one trigger under a table as a leaf node in the main object tree, and updates the
 * window when that node is selected. selected() first runs connectToCurrentDB to switch the shared
 * connection to this node's database, and stops if the connection state is then -1 or -2.
 * Otherwise it has the table-trigger info panel load the table schema, table, trigger schema and
 * trigger name. Only when the panel reports that the object exists does it show the panel, reset
 * menu visibility and actions through setActionsState, and write the tree path to the status text
 * through showMainState.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_TriggerInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealTable_TriggerPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealTable_TriggerNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	private String DBName;
	private String table_SchemaName;
	private String tableName;
	private String trigger_SchemaName;
	private String triggerName;
	private DBConnection currentConn; 
	/**
	 * Holds the main tree's selection path at construction time, not at selection time;
	 * connectToCurrentDB disconnects through its last node when the database switch fails.
	 */
	private TreePath ObjTreePath;
	private boolean valid;
	
	public RealTable_TriggerNode(Object obj, DBConnection currentConn, String DBName, String table_SchemaName, String tableName, String trigger_SchemaName, boolean valid){
		super(obj);
		this.currentConn = currentConn;
		
		this.DBName = DBName; 
		this.table_SchemaName = table_SchemaName; 
		this.tableName = tableName; 
		// The user object's toString is taken as the trigger name that is passed to the info
		// panel.
		this.triggerName = obj.toString(); 
		this.trigger_SchemaName = trigger_SchemaName;
		this.valid = valid;
		
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// This is a leaf node: addSubNode and expand are empty, so nothing is ever added below it.
		setAllowsChildren(false);
	}
	
	public void addSubNode(){
	}

	public BasePopupMenu getPopupMenu() {
		return new RealTable_TriggerPopupMenu();
	}

	public void expand() {
	}

	public void selected() {
		connectToCurrentDB();
		
		// -1 and -2 mark a connection that cannot be used
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2){
			return;
		}
		
		RealTable_TriggerInforPanel realTable_TriggerInforPanel = Application.getMainFrame().getRealTable_TriggerInforPanel();
		realTable_TriggerInforPanel.load(currentConn, table_SchemaName, tableName, trigger_SchemaName, triggerName);
		
		if (realTable_TriggerInforPanel.getObj_exist()){
			Application.getMainFrame().showPanel(realTable_TriggerInforPanel.getName());
			setActionsState();
			showMainState();
		}
	}

	public void setActionsState(){
		for (JMenuItem menuItem : Application.getAllMenuItems()){
			// Shows exactly the eleven items whose text is in this list and hides every other menu
			// item, so the result does not depend on what was visible before.
			if (menuItem.getText().equals("启用") || menuItem.getText().equals("禁用") || 
				menuItem.getText().equals("修改对象") || menuItem.getText().equals("删除") ||
				menuItem.getText().equals("编译") || menuItem.getText().equals("查看依赖关系") ||
				menuItem.getText().equals("备注") || menuItem.getText().equals("刷新") ||
				menuItem.getText().equals("退出") || menuItem.getText().equals("建立连接") ||
				menuItem.getText().equals("断开连接")){
				menuItem.setVisible(true);
			}else{
				menuItem.setVisible(false);
			}
		}
		
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		
		
		Application.getMainFrame().setSeparatorVisible(false, false, true, true, false, false);
	}
	
	public void showMainState(){
		String path = null;
		// TreePath.toString gives "[A, B, C]"; stripping the brackets and splitting on commas
		// yields "A", " B" and " C". The loop joins these as "A -  B -  C - ", and the final
		// substring trims the trailing separator to give "A -  B -  C".
		path = Application.getMainObjectTree().getSelectionPath().toString();
		path = path.substring(1, path.length() - 1);
		String[] InforArr = path.split(",");
		path = "";
		
		for (int i = 0; i < InforArr.length; i++) {
			path += InforArr[i] + " - ";
		}
		path = path.substring(0, (path.lastIndexOf(" - ")));
		
		Application.getMainState().setText(path);
	}

	public void connectToCurrentDB(){
		Properties properties = Application.getProperties();
		// The database name is wrapped in double quotes and fills argument 0 of the
		// change_database pattern from the application properties, so a name like sales reaches
		// the statement as "sales".
		Object[] arguments = {"\"" + DBName + "\""};
		String format = properties.getProperty("change_database");
		String sql = new MessageFormat(format).format(arguments);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// The error is shown and logged first; a nonzero connection state then makes the node
			// at the end of the stored path run its disconnection, while state 0 leaves the
			// connection as it is.
			if (currentConn.getConnState() != 0){
				BaseNode selectNode = (BaseNode) ObjTreePath.getLastPathComponent();
				selectNode.disconnection(ObjTreePath);
			}
		}
	}
	
	public DBConnection getCurrentConn(){
		return currentConn;
	}

	public String getSchemaName() {
		// Returns the table's schema, not the trigger's schema; getTrigger_SchemaName returns the
		// trigger's schema.
		return table_SchemaName;
	}

	public String getTableName() {
		return tableName;
	}
	
	public String getTrigger_SchemaName() {
		return trigger_SchemaName;
	}
	
	public String getCurrentTrigger() {
		return triggerName;
	}
	
	public boolean isValid() {
		return valid;
	}

	public String getCurrentDBName() {
		return DBName;
	}
}
