/*
 * Tree node for one table column, with no children: it holds the owning connection, database,
 * schema and table names plus a column type code. When selected it switches the connection to its
 * database, then loads the column into the main frame's column info panel. Only if that panel
 * finds the column does it show the panel, adjust the menus and write the tree path into the
 * status bar. The database switch runs before the panel load so the panel's queries run against
 * this column's database.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_ColumnInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealTable_ColumnPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealTable_ColumnNode extends BaseNode{
	
	private static final long serialVersionUID = 1L;
	
	private String			DBName; //所属数据库名
	private String			schemaName; //所属模式名
	private String			tableName; //所属表名
	private String			columnName; //列名
	
	private DBConnection	currentConn; //所属连接
	private int columnType; //列对象类型
	private TreePath ObjTreePath;//创建时选中的树路径
	public RealTable_ColumnNode(Object node, DBConnection currentConn, String DBName, String schemaName, String tableName, int columnType){
		// The label must contain "(": the text before the first one, trimmed, becomes the node
		// name, so "id (int)" gives "id"; without "(" indexOf returns -1 and substring throws.
		super(node.toString().substring(0, node.toString().indexOf("(")).trim());
		
		this.currentConn = currentConn;
		this.DBName			= DBName;
		this.schemaName		= schemaName;
		this.tableName		= tableName;
		this.columnName		= node.toString().substring(0, node.toString().indexOf("(")).trim();
		this.columnType     = columnType;
		// Remembers the selection at construction time; connectToCurrentDB disconnects through
		// that path's last node, which is the node selected then, not necessarily this one.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		setAllowsChildren(false);
	}
	
	@Override
	public void addSubNode() {
		
	}
	@Override
	public BasePopupMenu getPopupMenu(){
		return new RealTable_ColumnPopupMenu();
	}
	@Override
	public void expand() {
		
	}
	@Override
	public void selected(){
		connectToCurrentDB();
		// Leaves the view as it was when the switch left the connection in state -1 or -2.
		if(currentConn.getConnState()==-1||currentConn.getConnState()==-2){
			return;
		}
		RealTable_ColumnInforPanel realTable_ColumnInforPanel = Application.getMainFrame().getRealTable_ColumnInforPanel();
		realTable_ColumnInforPanel.load(currentConn, schemaName, tableName, columnName, columnType);
		if(realTable_ColumnInforPanel.getObj_exist()){
		   Application.getMainFrame().showPanel(realTable_ColumnInforPanel.getName());
		   setActionsState();
		   showMainState();
		}
	}
	@Override
	public void setActionsState(){
		for(JMenuItem jMenuItem:Application.getAllMenuItems()){
			// Visibility goes by exact menu text, so any item whose label differs, even slightly,
			// is hidden.
			if(jMenuItem.getText().equals("重命名")||
				jMenuItem.getText().equals("修改对象")||
				jMenuItem.getText().equals("删除")||
				jMenuItem.getText().equals("备注")||
				jMenuItem.getText().equals("刷新")||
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
		String selectPath = Application.getMainObjectTree().getSelectionPath().getParentPath().toString();
		// Example: a parent path printed as "[C, DB, T]" becomes "C -  DB -  T - " (the split
		// keeps the space after each comma), and the column name is then appended.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String node[]=selectPath.split(",");
		selectPath="";
		for(int i=0;i<node.length;i++)
		{
			selectPath+=node[i]+" - ";
		}
		selectPath += Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString();
		Application.getMainState().setText(selectPath);
	}
	
	public int getColumnType(){
		return columnType;
	}
	
	@Override
	public void connectToCurrentDB(){
		Object[] parameters={"\""+DBName+"\""};
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(parameters);
		try {
			 currentConn.execute(sql);
		} catch (SQLException e) {
			 // On failure the error is shown and logged with the statement; the node is
			 // disconnected only when the connection state is not 0.
			 JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			 Application.outputExecuteInfo(e.getMessage(), sql);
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
	
	public String getCurrentColumn(){
		return columnName;
	}
	
	@Override
	public String getCurrentDBName(){
		return DBName;
	}

}
