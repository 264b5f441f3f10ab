/*
 * Models one parameter of a database function as a leaf in the object tree. The parameter name is
 * the node label up to its first "(", kept alongside the connection, database, schema and function
 * name passed in. Selecting the node switches the shared connection to its database and stops if
 * the connection state is then -1 or -2. Otherwise it loads the parameter detail panel; only when
 * that panel finds the object does it show it, adjust the menus and write the path into the status
 * text.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealFunction_ParameterInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealFunction_ParameterPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealFunction_ParameterNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	private String functionName;
	private String parameterName;
	private TreePath ObjTreePath;
	
	public RealFunction_ParameterNode(Object node, DBConnection currentConn, String DBName, String schemaName, String functionName) {
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.functionName = functionName;
		// The label must contain "(": "p1 (IN)" gives the name "p1", while a label with no "("
		// makes indexOf return -1 and substring throw StringIndexOutOfBoundsException.
		this.parameterName = node.toString().substring(0, node.toString().indexOf("(")).trim();
		// Captures the selection at construction time; connectToCurrentDB disconnects the node at
		// its end when the database switch fails and the state is not 0.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// A leaf node, so addSubNode and expand below are left empty.
		setAllowsChildren(false);
	}

	@Override
	public void addSubNode() {	
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealFunction_ParameterPopupMenu();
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
		RealFunction_ParameterInforPanel realFunction_ParameterInforPanel = Application.getMainFrame().getRealFunction_ParameterInforPanel();
		realFunction_ParameterInforPanel.load(currentConn, schemaName,functionName, parameterName);
		if(realFunction_ParameterInforPanel.getObj_exist()){
			Application.getMainFrame().showPanel(realFunction_ParameterInforPanel.getName());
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
	
	public String getCurrentParameterName() {
		return parameterName;
	}
	
	public String getCurrentDBName() {
		return DBName;
	}
	
}
