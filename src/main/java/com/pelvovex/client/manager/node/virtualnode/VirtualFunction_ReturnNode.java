/*
 * Represents the return-value folder under a function in the object tree. On expansion it switches
 * the connection to its database and adds exactly one RealFunction_ReturnNode child whose label
 * includes the return type text from FunctionSyntaxParse. Selecting it switches the database the
 * same way, loads the return panel for the same connection, database, schema and function, then
 * sets menu visibility and the status-bar path. Both stop early when the connection state after
 * switching is -1 or -2. A failed switch disconnects the node on the tree path captured at
 * construction.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.common.FunctionSyntaxParse;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualFunction_ReturnPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealFunction_ReturnNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualFunction_ReturnPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 
  * @ClassName: VirtualFunction_ReturnNode
  * @Description: 函数返回值节点
  *
 */
public class VirtualFunction_ReturnNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private DBConnection currentConn;//当前连接
	private String DBName;//当前数据库
	private String schemaName;//当前模式
	private String functionName;//当前函数
	/**
	 * Selection path at the moment this node was built. It is used only by connectToCurrentDB when
	 * switching fails.
	 */
	private TreePath ObjTreePath;

	public VirtualFunction_ReturnNode(Object obj, DBConnection conn, String dbName, String schemName, String funName) {
		super(obj);
		currentConn = conn;
		DBName = dbName;
		schemaName = schemName;
		functionName = funName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	/**
	  * <p>Title: addSubNode</p>
	  * <p>Description: 添加子节点</p>
	  *
	 */
	@Override
	public void addSubNode() {
		int index = 0;
		FunctionSyntaxParse fp = new FunctionSyntaxParse(currentConn,schemaName,functionName);//语法分析

		// Label format is "RVAL ( 返回值 , type ) "; with a return type of integer it reads "RVAL (
		// 返回值 , integer ) ". String concatenation turns a null return value into the text "null"
		// instead of failing.
		String str = "RVAL ( 返回值 , ";
		str += fp.getReturnValue();
		str += " ) ";

		getCurrentNode().add(new RealFunction_ReturnNode(str, currentConn, DBName, schemaName, functionName));
		index = index + 1;

		// index is always 1 here, so this node's label is always "返回值  (1)".
		this.setUserObject("返回值  (" + index + ")");
	}

	/**
	  * <p>Title: getPopupMenu</p>
	  * <p>Description: 获取右键菜单</p>
	  * @return
	  *
	 */
	@Override
	public BasePopupMenu getPopupMenu() {
		return new VirtualFunction_ReturnPopupMenu();
	}

	/**
	  * <p>Title: expand</p>
	  * <p>Description: 节点扩展</p>
	  *
	 */
	@Override
	public void expand() {
		// Children are cleared before the switch. If the state check stops expansion, the node is
		// left empty.
		removeAllChildren();
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		addSubNode();
	}

	/**
	  * <p>Title: selected</p>
	  * <p>Description: 选中节点</p>
	  *
	 */
	@Override
	public void selected() {
		connectToCurrentDB();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
			return;
		// The main frame's shared return panel is reloaded for this function before being shown by
		// its name.
		VirtualFunction_ReturnPanel virtualFunction_ReturnPanel = Application.getMainFrame().getVirtualFunction_ReturnPanel();
		virtualFunction_ReturnPanel.load(currentConn, DBName, schemaName, functionName);
		Application.getMainFrame().showPanel(virtualFunction_ReturnPanel.getName());
		//设置菜单
		setActionsState();
		//显示当前节点路径
		showMainState();
	}

	/**
	  * <p>Title: setActionsState</p>
	  * <p>Description: 设置命令状态</p>
	  *
	 */
	@Override
	public void setActionsState() {
		// Shows only the 刷新, 退出, 建立连接 and 断开连接 items. It then disables the connect and disconnect
		// actions, enables export and import, and passes false for all six separator flags.
		for (JMenuItem menuItem : Application.getAllMenuItems()) {
			if (menuItem.getText().equals("刷新") || menuItem.getText().equals("退出") || menuItem.getText().equals("建立连接") || menuItem.getText().equals("断开连接")) {
				menuItem.setVisible(true);
			} 
			else
				menuItem.setVisible(false);
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);

		Application.getMainFrame().setSeparatorVisible(false, false, false, false, false, false);
	}

	/**
	  * <p>Title: showMainState</p>
	  * <p>Description: 显示当前节点路径</p>
	  *
	 */
	@Override
	public void showMainState() {
		// Turns "[a, b, c]" from TreePath.toString into "a -  b -  c". The brackets are cut, the
		// text is split on commas (pieces keep their leading space), the pieces are joined with "
		// - ", and the last separator is dropped.
		String path = Application.getMainObjectTree().getSelectionPath().toString();
		path = path.substring(1, path.length() - 1);
		String[] nodeArray = path.split(",");
		path = "";
		for (int i = 0; i < nodeArray.length; i++) {
			path = path + nodeArray[i] + " - ";
		}
		path = path.substring(0, path.lastIndexOf(" - "));
		Application.getMainState().setText(path);
	}

	/**
	  * <p>Title: connectToCurrentDB</p>
	  * <p>Description: 连接数据库</p>
	  *
	 */
	@Override
	public void connectToCurrentDB() {
		// The quoted database name fills the change_database template. On SQLException the error
		// is shown and logged, and if the state is nonzero the node on the stored path is
		// disconnected.
		Object[] params = new Object[] { "\"" + DBName + "\"" };
		String change_DB = new MessageFormat(Application.getProperties().getProperty("change_database")).format(params);
		try {
			currentConn.execute(change_DB);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), change_DB);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * @Title: getCurrentNode
	 * @Description: 获取当前节点
	 * @return 函数返回节点
	  *
	 */
	private VirtualFunction_ReturnNode getCurrentNode() {
		return this;
	}

	/**
	  * <p>Title: getCurrentConn</p>
	  * <p>Description: 获取当前连接</p>
	  * @return
	  *
	 */
	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	/**
	  * <p>Title: getCurrentDBName</p>
	  * <p>Description: 获取当前数据库名</p>
	  * @return
	  *
	 */
	@Override
	public String getCurrentDBName() {
		return DBName;
	}

}
