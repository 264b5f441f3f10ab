/*
 * Represents a trigger defined on a view as a leaf tree node. Selecting it switches the connection
 * to the node's database and, if the trigger is found, shows the view-trigger property panel. The
 * view and the trigger each keep their own schema, and the panel receives both schemas along with
 * both names. Menu visibility, action state and status text change only after the panel confirms
 * that the trigger exists. A failed database switch reports the error and may disconnect through
 * the tree path captured at construction.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealView_TriggerInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealView_TriggerPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealView_TriggerNode extends BaseNode {

	private static final long serialVersionUID = 1L;
	private String DBName;
	private String view_SchemaName;
	private String viewName;
	/**
	 * Kept apart from view_SchemaName because the trigger's schema can differ from its view's, and
	 * the panel needs both.
	 */
	private String trigger_SchemaName;
	private String triggerName;
	private DBConnection currentConn;
	private boolean valid;
	private TreePath ObjTreePath;

	/**
	 * The fourth argument, named table_SchemaName, is stored as view_SchemaName.
	 */
	public RealView_TriggerNode(Object nodeName, DBConnection conn, String DBName, String table_SchemaName,
			String viewName, String trigger_SchemaName, boolean valid) {
		super(nodeName);
		currentConn = conn;
		this.DBName = DBName;
		this.view_SchemaName = table_SchemaName;
		this.viewName = viewName;
		// The full label is used as the trigger name without parsing, unlike the column node,
		// which cuts its label at "(".
		this.triggerName = nodeName.toString();
		this.trigger_SchemaName = trigger_SchemaName;
		// Only returned by isValid(); selection and menus here do not depend on it.
		this.valid = valid;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// A leaf: addSubNode() and expand() are empty.
		setAllowsChildren(false);
	}

	@Override
	public void addSubNode() {
	}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealView_TriggerPopupMenu();
	}

	@Override
	public void expand() {
	}

	@Override
	public void selected() {
		connectToCurrentDB();
		// States -1 and -2 leave the current panel, menus and status bar as they were.
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			return;
		}
		RealView_TriggerInforPanel realView_TriggerInforPanel = Application.getMainFrame()
				.getRealView_TriggerInforPanel();
		// Arguments run view schema, view, trigger schema, trigger, in that order.
		realView_TriggerInforPanel.load(currentConn, view_SchemaName, viewName, trigger_SchemaName, triggerName);
		// A trigger the panel cannot find causes no UI change.
		if (realView_TriggerInforPanel.getObj_exist()) {
			Application.getMainFrame().showPanel(realView_TriggerInforPanel.getName());
			setActionsState();
			showMainState();
		}
	}

	@Override
	public void setActionsState() {
		for (JMenuItem menuItem : Application.getAllMenuItems()) {
			// Eleven labels stay visible, matched by display text; every other item is hidden.
			if (menuItem.getText().equals("启用") || menuItem.getText().equals("禁用")
					|| menuItem.getText().equals("修改对象") || menuItem.getText().equals("删除")
					|| menuItem.getText().equals("编译") || menuItem.getText().equals("查看依赖关系")
					|| menuItem.getText().equals("备注") || menuItem.getText().equals("刷新")|| menuItem.getText().equals("退出")
					|| menuItem.getText().equals("建立连接")|| menuItem.getText().equals("断开连接")) {
				menuItem.setVisible(true);
			} else {
				menuItem.setVisible(false);
			}
		}
		
		// 建立连接不可用。
		Application.getAction("建立连接").setEnabled(false);
		// 断开连接不可用。
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);

		// The third and fourth separator flags are on, unlike the view node, which sets the fourth
		// and fifth.
		Application.getMainFrame().setSeparatorVisible(false, false, true, true, false,
				false);
	}

	@Override
	public void showMainState() {
		// 将当前对象树节点的路径以" - "连接后显示在状态栏。
		String selectPath = Application.getMainObjectTree().getSelectionPath().toString();

		// Turns "[a, b, c]" into "a, b, c"; elements after the first keep a leading space once
		// split.
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] values = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < values.length; i++) {
			selectPath += values[i] + " - ";
		}
		// E.g. [Root, DB1, V1, T1] ends as "Root -  DB1 -  V1 -  T1".
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));

		Application.getMainState().setText(selectPath);
	}

	@Override
	public void connectToCurrentDB() {
		String sql = null;
		// The database name is double-quoted before it fills {0} of the "change_database"
		// template.
		Object[] params = { "\"" + DBName + "\"" };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("change_database"));
		// 数据库名已加上双引号。
		sql = messageFormat.format(params);
		try {
			currentConn.execute(sql);
		} catch (SQLException se) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), se.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(se.getMessage(), sql);
			// State 0 keeps the connection; any other value disconnects through the captured path.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	public String getView_SchemaName() {
		return view_SchemaName;
	}

	public String getViewName() {
		return viewName;
	}

	public String getTrigger_SchemaName() {
		return trigger_SchemaName;
	}

	public String getCurrentTrigger() {
		return triggerName;
	}

	public boolean isValid() {
		return valid;
	}

	@Override
	public String getCurrentDBName() {
		return DBName;
	}
}
