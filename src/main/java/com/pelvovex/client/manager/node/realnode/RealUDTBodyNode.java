/*
 * Represents a user-defined type body as a leaf in the main object tree. On selection,
 * connectToCurrentDB first switches the connection to the node's database; if the connection state
 * is then -1 or -2, nothing else happens. Otherwise the UDT body info panel loads the schema and
 * name. The panel is shown, setActionsState resets menu visibility and actions, and showMainState
 * writes the tree path to the status text, but only when the panel reports that the object exists.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealUDTBodyInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealUDTBodyPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealUDTBodyNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	private String DBName;
	private String schemaName;
	private String UDTbodyName;
	private DBConnection currentConn; 
	private boolean valid;
	
	/**
	 * Holds the selection path at construction; it is read only when the database switch in
	 * connectToCurrentDB throws.
	 */
	private TreePath ObjTreePath;
	
	public RealUDTBodyNode(Object obj, DBConnection currentConn, String DBName, String schemaName, boolean valid){
		super(obj);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		// The type body name passed to the panel is the user object's toString.
		this.UDTbodyName = obj.toString(); 
		this.valid = valid;
		
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// As a leaf with empty addSubNode and expand, this node never gets children.
		setAllowsChildren(false);
	}
	
	public void addSubNode(){
	}

	public BasePopupMenu getPopupMenu() {
		return new RealUDTBodyPopupMenu();
	}

	public void expand() {
	}

	public void selected() {
		connectToCurrentDB();
		
		// -1 and -2 mark a connection that cannot be used
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2){
			return;
		}
		
		RealUDTBodyInforPanel realUDTBodyInforPanel = Application.getMainFrame().getRealUDTBodyInforPanel();
		realUDTBodyInforPanel.load(currentConn, schemaName, UDTbodyName);
		
		if (realUDTBodyInforPanel.getObj_exist()){
			Application.getMainFrame().showPanel(realUDTBodyInforPanel.getName());
			setActionsState();
			showMainState();
		}
	}

	public void setActionsState(){
		for (JMenuItem menuItem : Application.getAllMenuItems()){
			// This list holds eight texts, three fewer than the trigger nodes' lists; every menu
			// item not named here is hidden.
			if (menuItem.getText().equals("修改对象") || menuItem.getText().equals("删除") ||
				menuItem.getText().equals("编译") || menuItem.getText().equals("备注") ||
				menuItem.getText().equals("刷新") || menuItem.getText().equals("退出") ||
				menuItem.getText().equals("建立连接") || menuItem.getText().equals("断开连接")){
				menuItem.setVisible(true);
			}else{
				menuItem.setVisible(false);
			}
		}

		// 建立连接 and 断开连接 stay visible after the loop above but are disabled here.
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);
	}
	
	public void connectToCurrentDB(){
		Properties properties = Application.getProperties();
		Object[] arguments = {"\"" + DBName + "\""};
		String format = properties.getProperty("change_database");
		// MessageFormat fills argument 0 of the change_database property pattern with the
		// double-quoted DBName.
		String sql = new MessageFormat(format).format(arguments);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A state of 0 after the failure leaves the connection alone; any other state
			// disconnects through the node at the end of ObjTreePath.
			if (currentConn.getConnState() != 0){
				BaseNode selectNode = (BaseNode) ObjTreePath.getLastPathComponent();
				selectNode.disconnection(ObjTreePath);
			}
		}
	}
	
	public void showMainState(){
		String path = null;
		// A path printed as "[X, Y, Z]" becomes "X, Y, Z" after trimming its first and last
		// characters. Splitting on commas gives "X", " Y" and " Z", so the status text ends up as
		// "X -  Y -  Z".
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

	public String getCurrentUDTBody(){
		return UDTbodyName;
	}
	
	public boolean isValid() {
		return valid;
	}

	public String getCurrentDBName() {
		return DBName;
	}
}
