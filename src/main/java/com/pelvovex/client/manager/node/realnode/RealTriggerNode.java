/*
 * Represents a schema-level trigger as a leaf in the main object tree and updates the window when
 * it is selected. selected() runs connectToCurrentDB to switch the connection to this node's
 * database and returns early on connection state -1 or -2. It then loads the trigger info panel
 * with the schema and trigger name. If the panel finds the object, the panel is shown,
 * setActionsState resets visible menu items and enabled actions, and showMainState puts the
 * selected tree path in the status text.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealTriggerInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealTriggerPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealTriggerNode extends BaseNode{
	private static final long serialVersionUID = 1L;
	private String DBName;
	private String schemaName;
	private String triggerName;
	private DBConnection currentConn; 
	private boolean valid;
	
	/**
	 * Captured from the tree selection when the node is built; it is read only in
	 * connectToCurrentDB's failure branch, which disconnects through its last component.
	 */
	private TreePath ObjTreePath;
	
	public RealTriggerNode(Object obj, DBConnection currentConn, String DBName, String schemaName, boolean valid){
		super(obj);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		// The name sent to the info panel comes from the user object's toString.
		triggerName = obj.toString();
		this.valid = valid;
		
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		setAllowsChildren(false);
	}
	
	public void addSubNode(){
	}
	
	public BasePopupMenu getPopupMenu(){
		return new RealTriggerPopupMenu();
	}

	public void expand(){
	}
	
	public void selected(){
		connectToCurrentDB();
		
		// -1 and -2 mark a connection that cannot be used
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2){
			return;
		}
		
		RealTriggerInforPanel realTriggerInforPanel = Application.getMainFrame().getRealTriggerInforPanel();
		realTriggerInforPanel.load(currentConn, schemaName, triggerName);
		
		// When the panel reports no such object, the shown panel, the menus and the status text
		// stay as they were.
		if (realTriggerInforPanel.getObj_exist()){
			Application.getMainFrame().showPanel(realTriggerInforPanel.getName());
			setActionsState();
			showMainState();
		}
	}
	
	public void setActionsState(){
		for (JMenuItem menuItem : Application.getAllMenuItems()){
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

		// The visible items are the same as for the table-trigger node, but here the fifth
		// separator flag is true.
		Application.getMainFrame().setSeparatorVisible(false, false, true, true, true, false);
	}
	
	public void connectToCurrentDB(){
		Properties properties = Application.getProperties();
		Object[] arguments = {"\"" + DBName + "\""};
		String format = properties.getProperty("change_database");
		// The pattern is read from the change_database property; the quoted DBName fills argument
		// 0, so a name like sales arrives as "sales".
		String sql = new MessageFormat(format).format(arguments);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// The dialog and the log entry come first; only a nonzero state leads to disconnection
			// of the node from the stored path.
			if (currentConn.getConnState() != 0){
				BaseNode selectNode = (BaseNode) ObjTreePath.getLastPathComponent();
				selectNode.disconnection(ObjTreePath);
			}
		}
	}
	
	public void showMainState(){
		String path = null;
		// For a selection path printed as "[A, B]", the brackets are stripped and the comma split
		// gives "A" and " B". The joined text "A -  B - " then loses its trailing separator,
		// giving "A -  B".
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

	public DBConnection getCurrentConn(){
		return currentConn;
	}

	public String getCurrentSchema(){
		return schemaName;
	}

	public String getCurrentTrigger(){
		return triggerName;
	}
	
	public boolean isValid() {
		return valid;
	}

	public String getCurrentDBName() {
		return DBName;
	}
}
