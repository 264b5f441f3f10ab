/*
 * Tree node for a table constraint, with no children; the constraint type code picks the info
 * panel. Selecting it first switches the connection to the owning database through the configured
 * change_database statement and stops if the connection state is then -1 or -2. Otherwise it loads
 * the unique panel for type 0 or the check panel for any other type. The panel is shown, the menus
 * set and the status bar filled only when the loaded panel reports the constraint exists.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_CheckInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_UniqueInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealTable_ConstraintPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealTable_ConstraintNode extends BaseNode{
	
	private static final long serialVersionUID = 1L;
	
	private String			DBName; //所属数据库名
	private String			schemaName; //所属模式名
	private String			tableName; //所属表名
	private String          constraintName;//对象名
	
	private DBConnection	currentConn; //所属连接
	private int constraintType; //约束类型
	private TreePath ObjTreePath;//创建时选中的树路径
	
	public RealTable_ConstraintNode(Object node, DBConnection currentConn, String DBName, String schemaName, String tableName, int constraintType){
		super(node);
		
		this.currentConn = currentConn;
		this.DBName			= DBName;
		this.schemaName		= schemaName;
		this.tableName		= tableName;
		// The whole label is the constraint name, unlike the column node, which cuts the label at
		// "(".
		this.constraintName		= node.toString();
		this.constraintType     = constraintType;
		// Holds the selection at construction; on a failed database switch the last node of this
		// path, not necessarily this node, is told to disconnect.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		setAllowsChildren(false);
	}
	
	@Override
	public void addSubNode() {
		
	}
	@Override
	public BasePopupMenu getPopupMenu(){
		return new RealTable_ConstraintPopupMenu();
	}
	@Override
	public void expand() {
		
	}
	@Override
	public void selected(){
		connectToCurrentDB();
		if(currentConn.getConnState()==-1||currentConn.getConnState()==-2){
			return;
		}
		// Only 0 selects the unique panel; every other value, including negative ones, falls to
		// the check panel.
		if(constraintType==0){
			RealTable_UniqueInforPanel realTable_UniqueInforPanel = Application.getMainFrame().getRealTable_UniqueInforPanel();
			realTable_UniqueInforPanel.load(currentConn, schemaName, tableName, constraintName);
			if(realTable_UniqueInforPanel.getObj_exist()){
			   Application.getMainFrame().showPanel(realTable_UniqueInforPanel.getName());
			   setActionsState();
			   showMainState();
			}
		}else{
			RealTable_CheckInforPanel realTable_CheckInforPanel = Application.getMainFrame().getRealTable_CheckInforPanel();
			realTable_CheckInforPanel.load(currentConn, schemaName, tableName, constraintName);
			if(realTable_CheckInforPanel.getObj_exist()){
			   Application.getMainFrame().showPanel(realTable_CheckInforPanel.getName());
			   setActionsState();
			   showMainState();
			}
		}
	}
	@Override
	public void setActionsState(){
		for(JMenuItem jMenuItem:Application.getAllMenuItems()){
			// Items are matched by exact text; anything not named here is hidden.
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
		// Example: "[C, DB, T, K]" loses its brackets, splits to "C", " DB", " T", " K", is joined
		// as "C -  DB -  T -  K - ", and the trailing separator is cut off below.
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
	
	public int getConstraintType(){
		return constraintType;
	}
	
	@Override
	public void connectToCurrentDB(){
		Object[] parameters={"\""+DBName+"\""};
		// The property is a MessageFormat template whose {0} receives the database name wrapped in
		// double quotes.
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(parameters);
		try {
			 currentConn.execute(sql);
		} catch (SQLException e) {
			 JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			 Application.outputExecuteInfo(e.getMessage(), sql);
			 // After the error is shown and logged, disconnection runs only if the connection
			 // state is not 0.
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
	
	public String getCurrentConstraint(){
		return constraintName;
	}
	
	@Override
	public String getCurrentDBName(){
		return DBName;
	}

}
