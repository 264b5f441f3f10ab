/*
 * Represents one procedure parameter as a leaf of the main object tree. Selecting it switches the
 * shared connection to its database and, unless the state is then -1 or -2, loads the parameter
 * info panel by schema, procedure and parameter name. Only when the panel reports that the
 * parameter exists does it show the panel, set the menus and write the path to the status bar.
 * expand and addSubNode do nothing.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealProcedure_ParameterInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealProcedure_ParameterPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 真实过程参数的结点
 *
 */

public class RealProcedure_ParameterNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	private String procedureName;
	private String parameterName;
	/**
	 * Selection at construction time; its last component is asked to disconnect when switching
	 * databases fails.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * 构造方法
	 * @param node			过程参数树结点
	 * @param currentConn	当前连接
	 * @param DBName		数据库名称
	 * @param schemaName	模式名称
	 * @param procedureName	过程名称
	 */
	public RealProcedure_ParameterNode(Object node, DBConnection currentConn, String DBName, String schemaName, String procedureName) {
		
		super(node);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.procedureName = procedureName;
		// The parameter name is the label text before the first "(", trimmed, so "a (INT)" gives
		// "a". A label without "(" makes substring(0, -1) throw StringIndexOutOfBoundsException.
		this.parameterName = node.toString().substring(0, node.toString().indexOf("(")).trim();
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// Marks the node as admitting no children, matching the empty addSubNode and expand.
		this.setAllowsChildren(false);
	}
	
	/**
	 * 过程参数结点没有子结点
	 */

	@Override
	public void addSubNode() {
		
	}

	/**
	 * 返回弹出菜单
	 */

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealProcedure_ParameterPopupMenu();
	}

	/**
	 * 扩展
	 */

	@Override
	public void expand() {
		
	}

	/**
	 * 被选中
	 */

	@Override
	public void selected() {
		RealProcedure_ParameterInforPanel realProcedure_ParameterInforPanel;
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		realProcedure_ParameterInforPanel = Application.getMainFrame().getRealProcedure_ParameterInforPanel();
		realProcedure_ParameterInforPanel.load(currentConn, schemaName, procedureName, parameterName);
		// Panel, menus and status bar change only when the loaded parameter exists.
		if (realProcedure_ParameterInforPanel.getObj_exist()) {
			Application.getMainFrame().showPanel(realProcedure_ParameterInforPanel.getName());
			setActionsState();
			showMainState();
		}
	}
	
	/**
	 * 设定动作状态
	 */
	
	@Override
	public void setActionsState() {
		// Only the five items listed here, matched by label text, stay visible. Connect and
		// disconnect are then disabled.
		for (JMenuItem jMenuItem: Application.getAllMenuItems()) {
			if (
				jMenuItem.getText().equals("刷新") ||
				jMenuItem.getText().equals("属性") ||
				jMenuItem.getText().equals("退出") ||
				jMenuItem.getText().equals("建立连接") ||
				jMenuItem.getText().equals("断开连接")
			)
				jMenuItem.setVisible(true);
			else
				jMenuItem.setVisible(false);
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);			
		// All six separators are hidden for a parameter.
		Application.getMainFrame().setSeparatorVisible(false, false, false, false, false, false);
	}

	/**
	 * 显示主状态
	 */

	@Override
	public void showMainState() {
		// Joins the parent path with " - " and then appends the leaf's own text, so the leaf label
		// is never split at commas. Parent "[conn, db]" and leaf "a (INT)" give "conn -  db - a
		// (INT)".
		String selectPath = Application.getMainObjectTree().getSelectionPath().getParentPath().toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++)
			selectPath += node[i] + " - ";
		selectPath += Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString();				
		Application.getMainState().setText(selectPath);
	}

	/**
	 * 连接到当前数据库
	 */

	@Override
	public void connectToCurrentDB() {
		// Quotes the database name into the "change_database" template and runs it. On
		// SQLException it shows and logs the error and, if the state is not 0, disconnects through
		// ObjTreePath.
		Object[] parameters = {"\"" + DBName + "\""};
		String sql = (new MessageFormat(Application.getProperties().getProperty("change_database"))).format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}
	
	/**
	 * 获得当前连接
	 * @return DBConnection
	 */
	
	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}
	
	/**
	 * 获得当前模式的名称
	 * @return String
	 */
	
	public String getCurrentSchemaName() {
		return schemaName;
	}
	
	/**
	 * 获得过程的名称
	 * @return String
	 */
	
	public String getCurrentProcedureName() {
		return procedureName;
	}
	
	/**
	 * 获得过程参数的名称
	 * @return String
	 */
	
	public String getCurrentParameterName() {
		return parameterName;
	}
	
	/**
	 * 获得数据库名称
	 * @return String
	 */
	
	@Override
	public String getCurrentDBName() {
		return DBName;
	}

}
