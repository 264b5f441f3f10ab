/*
 * Tree node that lists the clusters of one schema, narrowed by a two-row filter on name and
 * creation date. Expanding switches the shared connection to the database and clears the children.
 * It then runs the configured query with the schema quoted in, appending one condition per filled
 * filter row and finally an ascending name sort; each returned name becomes a cluster child, and
 * the label shows their count. Selecting switches the database and hands the same filter array to
 * the cluster panel, so a setFilter call affects both the panel and the next rebuild of the
 * children. When a statement fails and the connection state is not 0, the node disconnects through
 * the path selected at construction.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualClusterPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealClusterNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualClusterPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 虚拟树节点：簇集节点.
 */
public class VirtualClusterNode extends BaseNode {
    private static final long serialVersionUID = 1L;

    private DBConnection currentConn;

    // 第二级父节点.
    private String DBName;

    // 第三级父节点.
    private String schemaName;

    private TreePath ObjTreePath;

    // 默认无限制筛选条件.
    private String[][] filter = new String[][] { { "簇集名", "", "" }, { "创建日期", "", "" } };

    /**
     * 构造函数.
     * 
     * @param node
     *            节点名
     * @param currentConn
     *            当前连接
     * @param DBName
     *            数据库名
     * @param schemaName
     *            模式名
     */
    public VirtualClusterNode(final Object node, final DBConnection currentConn, final String DBName, final String schemaName) {
        super(node);
        this.currentConn = currentConn;
        this.DBName = DBName;
        this.schemaName = schemaName;
        this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
    }

    /**
     * 添加子节点.
     */
    public void addSubNode() {
        int count = 0;

        MessageFormat formater;
        // schemaName, quoted by QuotaDatabaseObjectSin, fills {0} of the configured query.
        Object values[] = new String[] {
                Application.QuotaDatabaseObjectSin(schemaName) };

        formater = new MessageFormat(Application.getProperties()
                .getProperty("node.virtualnode.VirtualClusterNode"));
        String sql = formater.format(values);

        // 加入筛选条件.
        // 簇集名.
        if (!filter[0][1].equals("") && !filter[0][2].equals("")) {
            if (filter[0][1].equals("等于")) {
                sql += " and c.name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
            } else if (filter[0][1].equals("包含")) {
                // Single quotes are doubled inside the literal: the value ab'c yields " and c.name
                // like '%ab''c%'".
                sql += " and c.name like '%" + filter[0][2].replace("'", "''") + "%'";
            } else {
                sql += " and c.name not like '%" + filter[0][2].replace("'", "''") + "%'";
            }
        }
        // 创建日期.
        if (!filter[1][1].equals("") && !filter[1][2].equals("")) {
            if (filter[1][1].equals("等于")) {
                sql += " and c.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("小于")) {
                sql += " and c.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("小于等于")) {
                sql += " and c.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("大于")) {
                sql += " and c.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("大于等于")) {
                sql += " and c.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("介于")) {
                // For the two range operators, the value is split at its first comma and each part
                // is quoted separately: "x,y" gives lower bound x and upper bound y. A value
                // without a comma makes substring(0, -1) throw StringIndexOutOfBoundsException,
                // which the SQLException handler below does not catch.
                sql += " and c.create_time between "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2]
                                .indexOf(",")))
                        + " and "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2]
                                .indexOf(",") + 1,
                                filter[1][2].length()));
            } else {
                sql += " and c.create_time not between "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2]
                                .indexOf(",")))
                        + " and "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2]
                                .indexOf(",") + 1,
                                filter[1][2].length()));
            }
        }
        // The sort is appended after all filter conditions, so it stays at the end of the
        // statement.
        sql += " order by c.name asc";

        try {
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                // Column 1 of each row is the cluster name; the child also receives this node's
                // connection, database and schema.
                getCurrentNode().add(
                        new RealClusterNode(currentConn.getRs().getString(1), currentConn, DBName,
                                schemaName));
                count++;
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // A state of 0 keeps the partial child list and still relabels the node; any other
            // state disconnects and returns before relabelling.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }

        // The label counts the children added, e.g. two rows gives "簇集  (2)".
        this.setUserObject("簇集  (" + count + ")");
    }

    /**
     * 获取当前节点.
     * 
     * @return 当前节点
     */
    private VirtualClusterNode getCurrentNode() {
        return this;
    }

    /**
     * 链接到当前数据库.
     */
    public void connectToCurrentDB() {
        // The double-quoted database name fills {0} of the change_database template, the same way
        // the sibling nodes do it.
        Object args[] = { "\"" + DBName + "\"" };
        MessageFormat formater = new MessageFormat(Application.getProperties()
                .getProperty("change_database"));
        String sql = formater.format(args);
        try {
            currentConn.execute(sql);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
    }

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
        return new VirtualClusterPopupMenu();
    }

    public void selected() {
        // 连接到当前数据库（schema）.
        this.connectToCurrentDB();
        // 如果连接失败，则返回.
        if (currentConn.getConnState() == -1
                || currentConn.getConnState() == -2) {
            return;
        }

        VirtualClusterPanel virtualClusterPanel = Application.getMainFrame().getVirtualClusterPanel();
        // The panel receives this filter array itself, the same one that addSubNode reads.
        virtualClusterPanel.load(currentConn, DBName, schemaName, filter);
        Application.getMainFrame().showPanel(virtualClusterPanel.getName());

        this.setActionsState();
        this.showMainState();
    }

    public void setActionsState() {
        Vector<JMenuItem> items = Application.getAllMenuItems();
        for (JMenuItem item : items) {
            // 设置一些按钮可见.
            if (item.getText().equals("新建簇集") || item.getText().equals("筛选器")
                    || item.getText().equals("刷新") || item.getText().equals("退出")
                    || item.getText().equals("建立连接") || item.getText().equals("断开连接")) {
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

    /**
     * Replaces the array by reference. It needs at least two rows of at least three entries,
     * because addSubNode reads filter[0][1..2] and filter[1][1..2].
     */
    public void setFilter(String[][] filter) {
        this.filter = filter;
    }

    public void showMainState() {
        // The bracketed path string is split on commas and joined with " - ", e.g. "[A, B]"
        // becomes "A -  B".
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
     * getCurrentDatabase and getCurrentDBName both return DBName.
     */
    public String getCurrentDatabase() {
        return DBName;
    }

    public String getCurrentSchema() {
        return schemaName;
    }

    public String[][] getFilter() {
        return filter;
    }

    public String getCurrentDBName() {
        return DBName;
    }

}
