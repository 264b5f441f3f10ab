/*
 * Represents a user-defined type head as a leaf in the main object tree. Selecting it runs
 * connectToCurrentDB to switch the connection to the node's database; a connection state of -1 or
 * -2 afterwards ends the selection there. Otherwise the UDT head info panel loads the schema and
 * head name. If the panel reports that the object exists, it is shown, setActionsState adjusts
 * menu items and actions, and showMainState writes the tree path to the status text.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealUDTHeadInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealUDTHeadPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealUDTHeadNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	private String DBName;
	private String schemaName;
	private String UDTheadName;
	private DBConnection currentConn; 
	private boolean valid;
	
	/**
	 * Selection path captured in the constructor; connectToCurrentDB uses its last component for
	 * disconnection after a failed database switch.
	 */
	private TreePath ObjTreePath;
	
	public RealUDTHeadNode(Object obj, DBConnection currentConn, String DBName, String schemaName, boolean valid){
		super(obj);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		// The head name given to the panel is the toString of the node's user object.
		this.UDTheadName = obj.toString(); 
		this.valid = valid;
		
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		setAllowsChildren(false);
	}
	
	public void addSubNode(){
	}

	public BasePopupMenu getPopupMenu() {
		return new RealUDTHeadPopupMenu();
	}

	public void expand() {
	}

	public void selected() {
		connectToCurrentDB();
		
		// -1 and -2 mark a connection that cannot be used
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2){
			return;
		}
		
		RealUDTHeadInforPanel realUDTHeadInforPanel = Application.getMainFrame().getRealUDTHeadInforPanel();
		realUDTHeadInforPanel.load(currentConn, schemaName, UDTheadName);
		
		// Nothing is shown and the menus are not touched unless the panel's load found the object.
		if (realUDTHeadInforPanel.getObj_exist()){
			Application.getMainFrame().showPanel(realUDTHeadInforPanel.getName());
			setActionsState();
			showMainState();
		}
	}

	public void setActionsState(){
		for (JMenuItem menuItem : Application.getAllMenuItems()){
			// The same eight texts as for the type body node; each other menu item is hidden on
			// every call.
			if (menuItem.getText().equals("修改对象") || menuItem.getText().equals("删除") ||
				menuItem.getText().equals("编译") || menuItem.getText().equals("备注") ||
				menuItem.getText().equals("刷新") || menuItem.getText().equals("退出") ||
				menuItem.getText().equals("建立连接") || menuItem.getText().equals("断开连接")){
				menuItem.setVisible(true);
			}else{
				menuItem.setVisible(false);
			}
		}

		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);

		// Only the fourth separator flag is true here.
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);
	}
	
	public void connectToCurrentDB(){
		Properties properties = Application.getProperties();
		Object[] arguments = {"\"" + DBName + "\""};
		String format = properties.getProperty("change_database");
		// For a database named sales, argument 0 becomes "sales", quotes included, inside the
		// change_database pattern.
		String sql = new MessageFormat(format).format(arguments);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// After the dialog and log, a state other than 0 triggers disconnection from the node
			// at the end of the stored path.
			if (currentConn.getConnState() != 0){
				BaseNode selectNode = (BaseNode) ObjTreePath.getLastPathComponent();
				selectNode.disconnection(ObjTreePath);
			}
		}
	}
	
	public void showMainState(){
		String path = null;
		// For "[R, D, H]", cutting the brackets and splitting on commas gives "R", " D" and " H";
		// the loop and the final substring turn these into "R -  D -  H".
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

	public String getCurrentUDTHead(){
		return UDTheadName;
	}
	
	public boolean isValid() {
		return valid;
	}

	public String getCurrentDBName() {
		return DBName;
	}
}
