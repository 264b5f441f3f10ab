/*
 * Shows one package head as a leaf in the object tree, bound to a connection, database, schema and
 * name, and storing a validity flag that only isValid returns. On selection, the connection first
 * switches to the node's database. Connection states -1 and -2 stop there. Otherwise the head is
 * loaded by schema and name, and if it exists, its panel is shown, the menus and actions are set
 * and the status path is updated. The selection path captured at construction is the target of
 * disconnection when the switch fails.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealPackageHeadInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealPackageHeadPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealPackageHeadNode extends BaseNode
{
	private static final long serialVersionUID = 1L;
	
	private DBConnection currentConn=null;
	private String DBName=null;
	private String schemaName=null;
	private String packageheadName=null;
	private boolean valid=true;
	/**
	 * Holds the selection at build time rather than this node's path, and is used only when a
	 * database switch fails.
	 */
	private TreePath ObjTreePath;
	
	public RealPackageHeadNode(Object userObject,DBConnection currentConn
			,String DBName,String schemaName,boolean valid)
	{
		super(userObject);
		this.currentConn=currentConn;
		this.DBName=DBName;
		this.schemaName=schemaName;
		// The head name comes from toString on the user object, and the panel load uses it.
		this.packageheadName=userObject.toString();
		this.valid=valid;
		ObjTreePath=Application.getMainObjectTree().getSelectionPath();
		setAllowsChildren(false);
	}
	
	@Override
	public void addSubNode()
	{
		
	}
	
	@Override
	public BasePopupMenu getPopupMenu()
	{
		return new RealPackageHeadPopupMenu();
	}
	
	@Override
	public void expand()
	{
		
	}
	
	@Override
	public void selected()
	{
		connectToCurrentDB();
		// The switch has to run first because a failing switch may change the state tested here.
		if(currentConn.getConnState()==-1 || currentConn.getConnState()==-2)
			return;
		
		RealPackageHeadInforPanel realPackageHeadInforPanel=Application.getMainFrame().getRealPackageHeadInforPanel();
		realPackageHeadInforPanel.load(currentConn,schemaName,packageheadName);
		// When the head does not exist, nothing further changes on screen.
		if (realPackageHeadInforPanel.getObj_exist())
		{
			Application.getMainFrame().showPanel(realPackageHeadInforPanel.getName());
			setActionsState();
			showMainState();
		}
	}
	
	@Override
	public void setActionsState()
	{
		Iterator<JMenuItem> it = Application.getAllMenuItems().iterator();
        JMenuItem jMenuItem;
        while(it.hasNext())
        {
        	jMenuItem=it.next();
        	// The nine labels here match the package body node. Items are compared by exact
        	// display text, so any other item is hidden.
        	if( jMenuItem.getText().equals("修改对象")
        			|| jMenuItem.getText().equals("删除")
        			|| jMenuItem.getText().equals("编译")
        			|| jMenuItem.getText().equals("查看依赖关系")
        			|| jMenuItem.getText().equals("备注")
        			|| jMenuItem.getText().equals("刷新")
        			|| jMenuItem.getText().equals("退出")
        			|| jMenuItem.getText().equals("建立连接")
        			|| jMenuItem.getText().equals("断开连接"))
        		jMenuItem.setVisible(true);
        	else
        		jMenuItem.setVisible(false);
        }
        
        // Connect and disconnect are disabled although their items stay visible. Export and import
        // are enabled, and only the fourth and fifth separator flags are true.
        Application.getAction("建立连接").setEnabled(false);
        Application.getAction("断开连接").setEnabled(false);
        Application.getAction("导出").setEnabled(true);
        Application.getAction("导入").setEnabled(true);
        Application.getMainFrame().setSeparatorVisible(false, false,false,true,true,false);
	}
	
	@Override
	public void connectToCurrentDB()
	{
		Object[] parameters = {
				"\""+this.DBName+"\"" };
		// The quoted database name fills the first template argument, so hr becomes "hr".
		MessageFormat form = new MessageFormat(Application.getProperties().getProperty("change_database"));
		String sql = form.format(parameters);
		
		try
		{
			this.currentConn.execute(sql);
		}
		catch(SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// The stored node is disconnected only when the state after the error is not 0.
			if(this.currentConn.getConnState()!=0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}
	
	@Override
	public void showMainState()
	{
		// 获取当前选中节点的路径 
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString(); 
		// From [Root, hr, head], stripping the brackets, splitting on commas and joining with " -
		// " yields "Root -  hr -  head" after the trailing separator is cut. The spaces from the
		// original separators are kept.
		selectPath = selectPath.substring(1, selectPath.length() - 1); 
		String[] node = selectPath.split(","); 
		selectPath = ""; 
			
		for (int i = 0; i < node.length; i++) 
			selectPath = selectPath + node[i] + " - "; 
			
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - ")); 
		Application.getMainState().setText(selectPath); 
	}
	
	@Override
	public DBConnection getCurrentConn()
	{
		return currentConn;
	}
	
	@Override
	public String getCurrentDBName()
	{
		return DBName;
	}
	
	public String getCurrentSchema()
	{
		return schemaName;
	}
	
	public String getCurrentPackagehead()
	{
		return packageheadName;
	}
	
	public boolean isValid()
	{
		return valid;
	}
}
