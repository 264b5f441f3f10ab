/*
 * Represents one column of a view as a leaf tree node. Selecting it switches the connection to the
 * node's database and, if the column still exists, shows the view-column property panel. The
 * column name is cut from the node label at construction, while the status bar shows the full
 * label. A failed database switch shows the error, logs the SQL, and may disconnect through the
 * tree path captured when the node was built.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealView_ColumnInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealView_ColumnPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class RealView_ColumnNode extends BaseNode {

    private static final long serialVersionUID = 1L;
    private String DBName;
    private String schemaName;
    private String viewName;
    private String columnName;
    private DBConnection currentConn;
    private TreePath ObjTreePath;

    public RealView_ColumnNode(Object nodeName, DBConnection conn, String DBName, String schemaName, String viewName) {
        super(nodeName);
        currentConn = conn;
        this.DBName = DBName;
        this.schemaName = schemaName;
        this.viewName = viewName;
        // Keeps the label up to the first "(" and trims it, so "ID (NUMBER)" gives "ID". A label
        // with no "(" makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException, so the label must contain one.
        columnName = nodeName.toString().substring(0, nodeName.toString().indexOf("(")).trim();
        // This path, not the selection at failure time, is the one connectToCurrentDB()
        // disconnects through.
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        // A leaf: addSubNode() and expand() add nothing.
        setAllowsChildren(false);
    }

    @Override
    public void addSubNode() {
    }

    @Override
    public void connectToCurrentDB() {
        String sql = null;
        Object[] params = {"\"" + DBName + "\""};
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
    public void expand() {
    }

    @Override
    public BasePopupMenu getPopupMenu() {
        return new RealView_ColumnPopupMenu();
    }

    @Override
    public DBConnection getCurrentConn() {
        return currentConn;
    }

    public String getCurrentSchema() {
        return schemaName;
    }

    public String getCurrentView() {
        return viewName;
    }

    public String getCurrentColumn() {
        return columnName;
    }

    @Override
    public void selected() {
        connectToCurrentDB();
        // States -1 and -2 stop before any panel work, so the previous panel stays on screen.
        if (currentConn.getConnState() == -1
                || currentConn.getConnState() == -2) {
            return;
        }
        // 取得视图列属性面板。
        RealView_ColumnInforPanel realView_ColumnInforPanel = Application.getMainFrame().getRealView_ColumnInforPanel();
        // 加载信息。
        realView_ColumnInforPanel.load(currentConn, schemaName, viewName, columnName);
        // If the column is gone, neither the menus nor the status bar change.
        if (realView_ColumnInforPanel.getObj_exist()) {
            // 显示视图列属性面板。
            Application.getMainFrame().showPanel(realView_ColumnInforPanel.getName());
            // 更改相应的Action状态。
            setActionsState();
            // 设置状态栏的信息。
            showMainState();
        }
    }

    @Override
    public void setActionsState() {
        // 刷新、属性、退出、建立连接、断开连接可见，其他隐藏。
        for (JMenuItem menuItem : Application.getAllMenuItems()) {
            // Only these five labels stay visible, fewer than for the view node above this one.
            if (menuItem.getText().equals("刷新")
                    || menuItem.getText().equals("属性")
                    || menuItem.getText().equals("退出")
                    || menuItem.getText().equals("建立连接") || menuItem.getText().equals("断开连接")) {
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

        // All six separators are hidden for a column node.
        Application.getMainFrame().setSeparatorVisible(false, false, false, false,
                false, false);
    }

    @Override
    public void showMainState() {
        // 将父节点路径以" - "连接，再加上当前节点名，显示在状态栏。
        String selectPath = Application.getMainObjectTree().getSelectionPath().getParentPath().toString();

        // Drops the brackets; split(",") leaves a leading space on every parent element after the
        // first.
        selectPath = selectPath.substring(1, selectPath.length() - 1);
        String[] values = selectPath.split(",");
        selectPath = "";
        for (int i = 0; i < values.length; i++) {
            selectPath += values[i] + " - ";
        }
        // The loop's trailing " - " is kept as the separator before the leaf, e.g. parent [Root,
        // DB1, V1] and leaf "ID (NUMBER)" give "Root -  DB1 -  V1 - ID (NUMBER)".
        selectPath += Application.getMainObjectTree().getSelectionPath().getLastPathComponent().toString();

        Application.getMainState().setText(selectPath);
    }

    @Override
    public String getCurrentDBName() {
        return DBName;
    }
}
