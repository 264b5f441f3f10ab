/*
 * Builds the trigger group node under a view. On expand it switches the shared connection to this
 * node's database, looks up the view's object id, then lists that object's triggers. It adds one
 * child per row, passing the trigger name, the second column and a boolean from the third, and
 * puts the count in its own label. On selection it switches database, loads the trigger panel for
 * the schema and view, shows the trigger-related menu items and writes the tree path to the status
 * bar. SQL errors are shown and logged, and if the connection state is not 0 the node at the end
 * of the tree path stored at construction is disconnected.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualView_TriggerPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealView_TriggerNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualView_TriggerPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 结点类型:视图[触发器]父结点
 */
public class VirtualView_TriggerNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private String DBName; // 数据库名称
	private String view_SchemaName; // 所属视图的模式名
	private String viewName; // 所属视图的名字
	private DBConnection currentConn;
	/**
	 * This is the selection at construction time. It is used only to reach the node that receives
	 * disconnection after an SQL error.
	 */
	private TreePath ObjTreePath;

	/**
	 * 构造
	 * 
	 * @param nodeName
	 *            组名
	 * @param currentConn
	 * @param DBName
	 * @param view_SchemaName
	 * @param viewName
	 */
	public VirtualView_TriggerNode(Object nodeName, DBConnection currentConn,
			String DBName, String view_SchemaName, String viewName) {
		super(nodeName);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.view_SchemaName = view_SchemaName;
		this.viewName = viewName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#addSubNode()
	 */
	@Override
	public void addSubNode() {
		int count = 0; // 统计当前视图下的触发器的个数
		// obj_id is a local variable starting at 0, so if the lookup returns no row, the trigger
		// query runs with id 0.
		int obj_id = 0;
		// 执行SQL语句
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(view_SchemaName),
				Application.QuotaDatabaseObjectSin(this.viewName) };
		MessageFormat messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty("node.virtualnode.VirtualView_TriggerNode.triggerObjectId"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				obj_id = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					ex.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			// With state 0 the error is only reported, and the trigger query still runs with the
			// current obj_id.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		parameters = new String[] { Integer.toString(obj_id) };
		messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty("node.virtualnode.VirtualView_TriggerNode.triggerName"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Each result row becomes one child node.
			while (currentConn.getRs().next()) {
				getCurrentNode()
						.add(
								new RealView_TriggerNode(currentConn.getRs()
										.getString(1), currentConn, DBName,
										view_SchemaName, viewName, currentConn
												.getRs().getString(2),
										(currentConn.getRs().getObject(3) == null ? true
												: currentConn.getRs().getBoolean(3))));
				count++;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// Children added before a failure stay in place. With state 0 the label still shows
			// the number of rows read before the error.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// 设置根结点上的触发器（个数）
		setUserObject("触发器  (" + count + ")");
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#getPopupMenu()
	 */
	@Override
	public BasePopupMenu getPopupMenu() {
		return new VirtualView_TriggerPopupMenu();
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#expand()
	 */
	@Override
	public void expand() {
		// 先删除所有子结点, 然后显示
		removeAllChildren();
		// 如果不是该数据库连接结点,将其切换至所属数据库(改变当前连接状态:用户,角色)
		connectToCurrentDB();
		// 如果连接不成功,则退出
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			// States -1 and -2 mean the switch failed, so no query runs.
			return;
		}
		// Children were cleared above, so re-expanding rebuilds the list rather than duplicating
		// it.
		addSubNode();
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#selected()
	 */
	@Override
	public void selected() {
		// 如果不是该连接结点,将其切换至所属数据库
		connectToCurrentDB();
		// 如果连接不成功,则退出
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			return;
		}
		VirtualView_TriggerPanel virtualView_TriggerPanel = Application
				.getMainFrame().getVirtualView_TriggerPanel();
		// The panel is loaded for this view before being shown.
		virtualView_TriggerPanel.load(currentConn, view_SchemaName, viewName);
		Application.getMainFrame().showPanel(
				virtualView_TriggerPanel.getName());
		setActionsState();
		showMainState();
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#setActionsState()
	 */
	@Override
	public void setActionsState() {
		// Items are matched by text. Besides the common refresh, exit, connect and disconnect
		// items, new trigger, enable all and disable all stay visible; all others are hidden.
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			if (jMenuItem.getText().equals("新建触发器")
					|| jMenuItem.getText().equals("全部启用")
					|| jMenuItem.getText().equals("全部禁用")
					|| jMenuItem.getText().equals("刷新")
					|| jMenuItem.getText().equals("退出")
					|| jMenuItem.getText().equals("建立连接")
					|| jMenuItem.getText().equals("断开连接")) {
				jMenuItem.setVisible(true);
			} else {
				jMenuItem.setVisible(false);
			}
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		// Only the first and third of the six separators are shown.
		Application.getMainFrame().setSeparatorVisible(true, false, true, false,
				false, false);
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#showMainState()
	 */
	@Override
	public void showMainState() {
		// The bracketed TreePath text is split on commas and rejoined with " - ". For example,
		// "[root, db, trig]" becomes "root -  db -  trig".
		String selectPath = Application.getMainObjectTree().getSelectionPath()
				.toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			selectPath += node[i] + " - ";
		}
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#connectToCurrentDB()
	 */
	@Override
	public void connectToCurrentDB() {
		// 切换数据库,使TreePath上的当前连接转到DBName上
		Object[] parameters = { "\"" + DBName + "\"" };
		// The quoted database name fills the change_database template. After an error, callers
		// check the connection state.
		String sql = new MessageFormat(Application.getProperties()
				.getProperty("change_database")).format(parameters);
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
	}

	private VirtualView_TriggerNode getCurrentNode() {
		return this;
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#getCurrentConn()
	 */
	@Override
	public DBConnection getCurrentConn() {
		return this.currentConn;
	}

	/**
	 * Returns the view's schema name given at construction.
	 */
	public String getCurrentSchema() {
		return this.view_SchemaName;
	}

	/**
	 * Returns the view name given at construction.
	 */
	public String getCurrentView() {
		return this.viewName;
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelvovex.client.manager.node.BaseNode#getCurrentDBName()
	 */
	@Override
	public String getCurrentDBName() {
		return this.DBName;
	}

}
