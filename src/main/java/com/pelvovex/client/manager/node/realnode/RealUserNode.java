/*
 * Represents a database user as a leaf node in the main object tree. When the node is selected, it
 * switches the passed-in connection to the node's database, then loads the user property panel.
 * selected() runs the steps in order: connectToCurrentDB(), a connection-state check, the panel
 * load, and then setActionsState() and showMainState(). The last two run only if the panel reports
 * that the user exists. A failed switch can end in disconnection() through the tree path captured
 * at construction.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealUserInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealUserPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealUserNode extends BaseNode {

    private static final long serialVersionUID = 1L;
    private DBConnection currentConn;
    private String DBName;
    private String userName;
    /**
     * Holds the selection as it was when the node was built, not when a later failure happens;
     * connectToCurrentDB() disconnects through its last component.
     */
    private TreePath ObjTreePath;

    public RealUserNode(Object nodeName, DBConnection conn, String DBName) {
        super(nodeName);
        currentConn = conn;
        this.DBName = DBName;
        userName = nodeName.toString();
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        // Leaf node: addSubNode() and expand() are empty, so nothing is ever added beneath it.
        setAllowsChildren(false);
    }

    @Override
    public void addSubNode() {
    }

    @Override
    public BasePopupMenu getPopupMenu() {
        return new RealUserPopupMenu();
    }

    @Override
    public void expand() {
    }

    @Override
    public void selected() {
        connectToCurrentDB();
        // States -1 and -2 end the selection here, leaving the previous panel, menus and status
        // text as they were; any other state continues, even after a caught SQLException.
        if (currentConn.getConnState() == -1
                || currentConn.getConnState() == -2) {
            return;
        }
        // 取得用户属性主面板。
        RealUserInforPanel realUserInforPanel = Application.getMainFrame().getRealUserInforPanel();
        // 加载信息。
        realUserInforPanel.load(currentConn, userName);
        // If load() does not find the user, nothing is shown and the menus keep their earlier
        // state.
        if (realUserInforPanel.getObj_exist()) {
            // 显示用户属性主面板。
            Application.getMainFrame().showPanel(realUserInforPanel.getName());
            // 更改相应的Action状态。
            setActionsState();
            // 设置状态栏的信息。
            showMainState();
        }
    }

    @Override
    public void setActionsState() {
        // 修改对象、对象加密、删除、刷新、退出、建立连接、断开连接可见，其他隐藏。
        for (JMenuItem menuItem : Application.getAllMenuItems()) {
            // Visibility is matched on each item's display text, so a renamed menu label no longer
            // matches and ends up hidden.
            if (menuItem.getText().equals("修改对象") || menuItem.getText().equals("对象加密") || menuItem.getText().equals("删除") || menuItem.getText().equals("刷新")
                    || menuItem.getText().equals("退出") || menuItem.getText().equals("建立连接") || menuItem.getText().equals("断开连接")) {
                menuItem.setVisible(true);
            } else {
                menuItem.setVisible(false);
            }
        }
        // 建立连接不可用。
        Application.getAction("建立连接").setEnabled(false);
        // 断开连接不可用。
        Application.getAction("断开连接").setEnabled(false);
        // The 导出 and 导入 actions are enabled whatever the visibility loop above decided.
        Application.getAction("导出").setEnabled(true);
        Application.getAction("导入").setEnabled(true);

        // Of the six separator flags, only the fourth is on for a user node.
        Application.getMainFrame().setSeparatorVisible(false, false, false, true,
                false, false);
    }

    @Override
    public void connectToCurrentDB() {
        String sql = null;

        // The quotes are added here, so the template's {0} receives e.g. "SALES" with quotes for
        // DBName SALES; MessageFormat treats single quotes in the template as escapes.
        Object[] params = {"\"" + DBName + "\""};
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("change_database"));
        // 数据库名已加上双引号。
        sql = messageFormat.format(params);
        try {
            currentConn.execute(sql);
        } catch (SQLException se) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), se.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(se.getMessage(), sql);
            // State 0 keeps the connection; any other value after the failure calls
            // disconnection() on the captured path.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
        }
    }

    @Override
    public void showMainState() {
        // 将当前对象树节点的路径以" - "连接后显示在状态栏。
        String selectPath = Application.getMainObjectTree().getSelectionPath().toString();

        // TreePath.toString() gives "[a, b, c]"; this drops the brackets, and split(",") then
        // leaves a leading space on every element after the first.
        selectPath = selectPath.substring(1, selectPath.length() - 1);
        String[] values = selectPath.split(",");
        selectPath = "";
        for (int i = 0; i < values.length; i++) {
            selectPath += values[i] + " - ";
        }
        // Cuts the final separator: [Root, DB1, U1] becomes "Root -  DB1 -  U1 - " in the loop and
        // "Root -  DB1 -  U1" here.
        selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));

        Application.getMainState().setText(selectPath);
    }

    @Override
    public DBConnection getCurrentConn() {
        return currentConn;
    }

    public String getCurrentUser() {
        return userName;
    }

    @Override
    public String getCurrentDBName() {
        return DBName;
    }
}
