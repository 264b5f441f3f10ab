/*
 * Tree node that lists the backup plans of one database. Expanding it switches the shared
 * connection to the database named at construction, clears its children and rebuilds them from one
 * configured query; selecting it switches the database the same way, then loads and shows the
 * backup-plan panel, menu state and status text. connectToCurrentDB runs before addSubNode and
 * before the panel load, and both callers stop if the connection state then reads -1 or -2. When a
 * statement fails and the connection state is not 0, the node calls disconnection on the tree node
 * that was selected when this node was built.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualBackupPlanPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealBackupPlanNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualBackupPlanPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 虚拟树节点：备份计划节点.
 */
public class VirtualBackupPlanNode extends BaseNode {
    private static final long serialVersionUID = 1L;

    // 当前连接.
    private DBConnection currentConn;

    // 第二级父节点.
    private String DBName;

    /**
     * Selection path captured at construction; on an SQL error with a non-zero connection state,
     * its last component is asked to disconnect using this same path.
     */
    private TreePath ObjTreePath;

    /**
     * 构造函数.
     * 
     * @param node
     *            节点名
     * @param currentConn
     *            当前连接
     * @param DBName
     *            数据库名
     */
    public VirtualBackupPlanNode(final Object node, final DBConnection currentConn, final String DBName) {
        super(node);
        this.currentConn = currentConn;
        this.DBName = DBName;
        this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
    }

    /**
     * 添加子节点.
     */
    public void addSubNode() {
        int count = 0;

        // The query text is read from the application properties under this node's class key. For
        // each row, column 1 becomes the child's name and column 2 is passed to the child as its
        // boolean argument.
        String sql = Application.getProperties().getProperty("node.virtualnode.VirtualBackupPlanNode");

        try {
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                getCurrentNode().add(new RealBackupPlanNode(currentConn.getRs().getString(1), currentConn, DBName, currentConn.getRs().getBoolean(2)));
                count++;
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // When the connection state is still 0, the error stays local: the method falls
            // through and relabels the node with the rows added before the failure. Otherwise it
            // disconnects and returns with the label unchanged.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }

        // The label shows how many children were added, e.g. three rows read gives "备份计划  (3)".
        this.setUserObject("备份计划  (" + count + ")");
    }

    /**
     * 获取当前节点.
     * 
     * @return 当前节点
     */
    private VirtualBackupPlanNode getCurrentNode() {
        return this;
    }

    /**
     * 链接到当前数据库.
     */
    public void connectToCurrentDB() {
        // The database name is wrapped in double quotes before MessageFormat puts it into the
        // change_database template as argument {0}.
        Object args[] = { "\"" + DBName + "\"" };
        MessageFormat formater = new MessageFormat(Application.getProperties()
                .getProperty("change_database"));
        String sql = formater.format(args);
        try {
            currentConn.execute(sql);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e
                    .getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // Any state other than 0 after a failed switch triggers disconnection. expand and
            // selected then check for -1 or -2 themselves before continuing.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
    }

    /**
     * Children are removed first, so a repeated expansion rebuilds the list instead of appending
     * duplicates.
     */
    public void expand() {
        // 清空所有子节点.
        removeAllChildren();

        // 连接到当前数据库（schema）.
        this.connectToCurrentDB();
        // 如果连接失败，则返回.
        if (currentConn.getConnState() == -1
                || currentConn.getConnState() == -2) {
            return;
        }

        // 添加子节点.
        this.addSubNode();
    }

    public BasePopupMenu getPopupMenu() {
        return new VirtualBackupPlanPopupMenu();
    }

    public void selected() {
        // 连接到当前数据库（schema）.
        this.connectToCurrentDB();
        // 如果连接失败，则返回.
        if (currentConn.getConnState() == -1
                || currentConn.getConnState() == -2) {
            return;
        }

        VirtualBackupPlanPanel virtualBackupPlanPanel = Application.getMainFrame()
                .getVirtualBackupPlanPanel();
        virtualBackupPlanPanel.load(currentConn, DBName);
        Application.getMainFrame().showPanel(virtualBackupPlanPanel.getName());

        // 设置系统托管的Action状态.
        this.setActionsState();
        // 设置主状态栏提示信息.
        this.showMainState();
    }

    public void setActionsState() {
        Vector<JMenuItem> items = Application.getAllMenuItems();
        // Items are matched by exact text: only the five listed ones stay visible, and every other
        // item is hidden.
        for (JMenuItem item : items) {
            // 设置一些按钮可见.
            if (item.getText().equals("新建备份计划") || item.getText().equals("刷新")
                    || item.getText().equals("退出") || item.getText().equals("建立连接")
                    || item.getText().equals("断开连接")) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }
        Application.getAction("建立连接").setEnabled(false);
        Application.getAction("断开连接").setEnabled(false);
        Application.getAction("导出").setEnabled(true);
        Application.getAction("导入").setEnabled(true);
        Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
    }

    public void showMainState() {
        // TreePath's string form is bracketed and comma-separated. Stripping the brackets,
        // splitting on commas and joining with " - " turns "[A, B, C]" into "A -  B -  C", because
        // the space after each comma is kept. The final substring drops the trailing separator.
        String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
        selectPath = selectPath.substring(1, selectPath.length() - 1);
        String[] node = selectPath.split(",");
        selectPath = "";
        for (int i = 0; i < node.length; i++) {
            selectPath = selectPath + node[i] + " - ";
        }
        selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));

        Application.getMainState().setText(selectPath);
    }

    public DBConnection getCurrentConn() {
        return currentConn;
    }

    /**
     * Returns the same DBName value as getCurrentDBName.
     */
    public String getCurrentDB() {
        return DBName;
    }

    public String getCurrentDBName() {
        return DBName;
    }

}
