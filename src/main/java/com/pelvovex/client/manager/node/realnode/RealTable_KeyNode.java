/*
 * Tree node for a table key, with no children; the key type code chooses between the primary and
 * foreign key panels. On selection it switches the connection to the owning database and stops if
 * the connection state is then -1 or -2. Otherwise it loads the primary key panel for type 0 or
 * the foreign key panel for any other type. Only when the loaded panel reports the key exists does
 * it show that panel, set the menu items and fill the status bar, in that order.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_ForeignKeyInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_PrimaryKeyInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealTable_KeyPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealTable_KeyNode extends BaseNode{
	
	private static final long serialVersionUID = 1L;
	
	private String			DBName; //所属数据库名
	private String			schemaName; //所属模式名
	private String			tableName; //所属表名
	private String          keyName;//对象名
	
	private DBConnection	currentConn; //所属连接
	private TreePath ObjTreePath;//创建时选中的树路径
	private int keyType; //键类型，0为主键
	
	public RealTable_KeyNode(Object node, DBConnection currentConn, String DBName, String schemaName, String tableName, int keyType){
		super(node);
		
		this.currentConn = currentConn;
		this.DBName			= DBName;
		this.schemaName		= schemaName;
		this.tableName		= tableName;
		// The full label text is taken as the key name.
		this.keyName		= node.toString();
		this.keyType        = keyType;
		// Selection at construction time, kept so a failed database switch can disconnect through
		// this path's last node.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		setAllowsChildren(false);
	}
	
	@Override
	public void addSubNode() {
		
	}
	@Override
	public BasePopupMenu getPopupMenu(){
		return new RealTable_KeyPopupMenu();
	}
	@Override
	public void expand() {
		
	}
	@Override
	public void selected(){
		// The switch must run first so the panel reads from this key's database; a failure is
		// reported inside the call, and the state check below decides whether to continue.
		connectToCurrentDB();
		if(currentConn.getConnState()==-1||currentConn.getConnState()==-2){
			return;
		}
		// Any type other than 0 is treated as a foreign key, e.g. 1 or -1 both load the foreign
		// key panel.
		if(keyType==0){
			RealTable_PrimaryKeyInforPanel realTable_PrimaryKeyInforPanel = Application.getMainFrame().getRealTable_PrimaryKeyInforPanel();
			realTable_PrimaryKeyInforPanel.load(currentConn, schemaName, tableName, keyName);
			if(realTable_PrimaryKeyInforPanel.getObj_exist()){
			   Application.getMainFrame().showPanel(realTable_PrimaryKeyInforPanel.getName());
			   setActionsState();
			   showMainState();
			}
		}else{
			RealTable_ForeignKeyInforPanel realTable_ForeignKeyInforPanel = Application.getMainFrame().getRealTable_ForeignKeyInforPanel();
			realTable_ForeignKeyInforPanel.load(currentConn, schemaName, tableName, keyName);
			if(realTable_ForeignKeyInforPanel.getObj_exist()){
			   Application.getMainFrame().showPanel(realTable_ForeignKeyInforPanel.getName());
			   setActionsState();
			   showMainState();
			}
		}
	}
	@Override
	public void setActionsState(){
		for(JMenuItem jMenuItem:Application.getAllMenuItems()){
			// Matching is by exact menu text; every item not listed is hidden.
			if(jMenuItem.getText().equals("启用")||
				jMenuItem.getText().equals("禁用")||
				jMenuItem.getText().equals("删除")||
				jMenuItem.getText().equals("刷新")||
				jMenuItem.getText().equals("属性")||
				jMenuItem.getText().equals("退出")||
				jMenuItem.getText().equals("建立连接")||
				jMenuItem.getText().equals("断开连接")){
				jMenuItem.setVisible(true);
			}else{
				jMenuItem.setVisible(false);
			}
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(false, false, true, true, false, false);
	}
	@Override
	public void showMainState(){
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		// Example: "[C, DB, T, PK]" becomes "C", " DB", " T", " PK" after the split, is joined
		// with " - ", and the trailing " - " is cut off.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String node[]=selectPath.split(",");
		selectPath="";
		for(int i=0;i<node.length;i++)
		{
			selectPath+=node[i]+" - ";
		}
    	selectPath=selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}
	
	public int getKeyType(){
		return keyType;
	}
	
	@Override
	public void connectToCurrentDB(){
		Object[] parameters={"\""+DBName+"\""};
		// The database name is wrapped in double quotes and placed at {0} of the change_database
		// template.
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(parameters);
		try {
			 currentConn.execute(sql);
		} catch (SQLException e) {
			 JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			 Application.outputExecuteInfo(e.getMessage(), sql);
			 // Disconnection is attempted only when the state is not 0 after the error.
			 if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			 }
		}
	}
	
	@Override
	public DBConnection getCurrentConn(){
		return currentConn;
	}
	
	public String getCurrentSchema(){
		return schemaName;
	}
	
	public String getCurrentTable(){
		return tableName;
	}
	
	public String getCurrentKey(){
		return keyName;
	}
	
	@Override
	public String getCurrentDBName(){
		return DBName;
	}

}
