/*
 * Tree node for a table index, with no children; it stores the owning connection, database, schema
 * and table, an index type code and a validity flag passed in by its creator. Selecting it
 * switches the connection to its database and returns if the state is then -1 or -2. Otherwise it
 * loads the main frame's index info panel, and shows it and updates menus and status bar only when
 * the panel reports the index exists. The type code and flag are only stored and returned here.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_IndexInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealTable_IndexPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealTable_IndexNode extends BaseNode{
	
	private static final long serialVersionUID = 1L;
	
	private String			DBName; //所属数据库名
	private String			schemaName; //所属模式名
	private String			tableName; //所属表名
	private String          indexName;//对象名
	/**
	 * Fixed at construction; nothing here refreshes it.
	 */
	private boolean valid; //索引是否有效
	
	private DBConnection	currentConn; //所属连接
	private TreePath ObjTreePath;//创建时选中的树路径
	private int indexType; //索引类型
	
	public RealTable_IndexNode(Object node, DBConnection currentConn, String DBName, String schemaName, String tableName, int indexType, boolean valid){
		super(node);
		
		this.currentConn = currentConn;
		this.DBName			= DBName;
		this.schemaName		= schemaName;
		this.tableName		= tableName;
		this.indexName		= node.toString();
		this.indexType      = indexType;
		this.valid          = valid;
		// Selection at construction time; a failed database switch disconnects through this path's
		// last node.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		setAllowsChildren(false);
	}
	
	@Override
	public void addSubNode() {
		
	}
	@Override
	public BasePopupMenu getPopupMenu(){
		return new RealTable_IndexPopupMenu();
	}
	@Override
	public void expand() {
		
	}
	@Override
	public void selected(){
		connectToCurrentDB();
		// Checked after the switch attempt, so a failed switch that changed the state stops the
		// panel load.
		if(currentConn.getConnState()==-1||currentConn.getConnState()==-2){
			return;
		}
		RealTable_IndexInforPanel realTable_IndexInforPanel = Application.getMainFrame().getRealTable_IndexInforPanel();
		realTable_IndexInforPanel.load(currentConn, schemaName, tableName, indexName);
		if(realTable_IndexInforPanel.getObj_exist()){
		   Application.getMainFrame().showPanel(realTable_IndexInforPanel.getName());
		   setActionsState();
		   showMainState();
		}
	}
	@Override
	public void setActionsState(){
		for(JMenuItem jMenuItem:Application.getAllMenuItems()){
			// Exact text match: listed items are shown and all others hidden; connect and
			// disconnect stay visible but are disabled just below.
			if(jMenuItem.getText().equals("重建索引")||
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
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);
	}
	@Override
	public void showMainState(){
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
		// Strips the brackets of the path text, e.g. "[C, DB, T, I]" ends as "C -  DB -  T -  I"
		// once the last " - " is removed.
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
	
	public int getIndexType(){
		return indexType;
	}
	
	@Override
	public void connectToCurrentDB(){
		Object[] parameters={"\""+DBName+"\""};
		// Builds the switch statement from the change_database template with the quoted database
		// name as {0}.
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(parameters);
		try {
			 currentConn.execute(sql);
		} catch (SQLException e) {
			 JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			 Application.outputExecuteInfo(e.getMessage(), sql);
			 // Disconnects only if the state is not 0 after the failure.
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
	
	public String getCurrentIndex(){
		return indexName;
	}
	
	public boolean isValid(){
		return valid;
	}
	
	@Override
	public String getCurrentDBName(){
		return DBName;
	}

}
