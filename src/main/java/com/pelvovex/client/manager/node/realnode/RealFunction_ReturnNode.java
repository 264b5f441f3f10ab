/*
 * Models the return value of a database function as a leaf in the object tree. The return name is
 * the node label up to its first "(", kept with the connection, database, schema and function name
 * given to the constructor. Selecting the node first switches the shared connection to the node's
 * database and returns early on a connection state of -1 or -2. Otherwise it loads the return
 * detail panel; only if that panel finds the object does it show it, set the menus and put the
 * path into the status text.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealFunction_ReturnInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealFunction_ReturnPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealFunction_ReturnNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	private String functionName;
	private String returnName;
	private TreePath ObjTreePath;
	
	public RealFunction_ReturnNode(Object node, DBConnection currentConn, String DBName, String schemaName, String functionName) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.functionName = functionName;
		// The label must contain "(": for "r (1)" the name is "r", while a label without "(" makes
		// substring(0, -1) throw StringIndexOutOfBoundsException.
		this.returnName = node.toString().substring(0, node.toString().indexOf("(")).trim();
		// Selection at construction time; its last node is disconnected if a later database switch
		// fails and the connection state is not 0.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// Marked as a leaf, which is why addSubNode and expand do nothing.
		setAllowsChildren(false);
	}

	@Override
	public void addSubNode() {	
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealFunction_ReturnPopupMenu();
	}

	@Override
	public void expand() {
	}

	@Override
	public void selected() {
		connectToCurrentDB();
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2){
			return;
		}
		RealFunction_ReturnInforPanel realFunction_ReturnInforPanel = Application.getMainFrame().getRealFunction_ReturnInforPanel();
		realFunction_ReturnInforPanel.load(currentConn, schemaName, functionName, returnName);
		if(realFunction_ReturnInforPanel.getObj_exist()){
			Application.getMainFrame().showPanel(realFunction_ReturnInforPanel.getName());
			//根据节点当前所处的不同状况设置<动作的可用状态>
			setActionsState();
			//根据节点当前所处的不同状况设置<Main中State的显示>
			showMainState();
		}
	}
	
	@Override
	public void setActionsState() {
		for(JMenuItem jMenuItem:Application.getAllMenuItems()){
			if(jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("属性") || jMenuItem.getText().equals("退出") || jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接")){
				jMenuItem.setVisible(true);
			}else{
				jMenuItem.setVisible(false);
			}
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(false, false, false, false, false, false);
	}

	@Override
	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath().getParentPath().toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for(int i = 0; i < node.length; i++){
			selectPath += node[i] + " - ";
		}
		selectPath += Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString();
		Application.getMainState().setText(selectPath);
	}
	
	@Override
	public void connectToCurrentDB() {
		Object[] parameters = new Object[]{"\"" + DBName + "\""};
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	
	public DBConnection getCurrentConn() {
		return currentConn;
	}
	
	public String getCurrentSchemaName() {
		return schemaName;
	}

	public String getCurrentFunctionName() {
		return functionName;
	}
	
	public String getCurrentreturnName() {
		return returnName;
	}
	
	public String getCurrentDBName() {
		return DBName;
	}
	
}
