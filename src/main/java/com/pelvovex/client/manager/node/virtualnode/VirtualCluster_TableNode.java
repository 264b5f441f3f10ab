/*
 * Tree node that lists the tables belonging to one cluster. Expanding switches the shared
 * connection to the database and clears the children, then runs two configured queries in turn.
 * The first, formatted with the quoted schema and cluster names, collects table IDs; the second
 * runs once per ID and turns its first row into a table child. Selecting switches the database and
 * loads the cluster-table panel with the database, schema and cluster names before updating the
 * menus and status text. When a statement fails and the connection state is not 0, the node
 * disconnects through the path selected at construction.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualCluster_TablePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealCluster_TableNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualCluster_TablePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 虚拟树节点：簇集-表节点.
 */
public class VirtualCluster_TableNode extends BaseNode {
    private static final long serialVersionUID = 1L;

    private DBConnection currentConn;

    // 第二级父节点.
    private String DBName;

    // 第三级父节点.
    private String schemaName;

    // 第四级父节点.
    private String clusterName;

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
     * @param schemaName
     *            模式名
     * @param clusterName
     *            簇集名
     */
    public VirtualCluster_TableNode(final Object node, final DBConnection currentConn, final String DBName,
            final String schemaName, final String clusterName) {
        super(node);
        this.currentConn = currentConn;
        this.DBName = DBName;
        this.schemaName = schemaName;
        this.clusterName = clusterName;
        this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
    }

    /**
     * 添加子节点.
     */
    public void addSubNode() {
        int count = 0;

        // sql starts empty and is overwritten by each query, so the error report shows the
        // statement that failed, or an empty string if formatting failed first.
        String sql = "";
        MessageFormat formater;
        Object values[];
        // All IDs are gathered and the result set closed before any lookup starts, because every
        // lookup reuses currentConn and the result set read through getRs.
        Vector<Integer> table_id = new Vector<Integer>();

        try {
            // 查询出簇集包含的表ID
            values = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
                    Application.QuotaDatabaseObjectSin(clusterName) };
            formater = new MessageFormat(Application.getProperties()
                    .getProperty("node.virtualnode.VirtualCluster_TableNode.addSubNode_1"));
            sql = formater.format(values);
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                table_id.add(currentConn.getRs().getInt(1));
            }
            currentConn.closeRsAndStmt();

            // 根据表ID查询表名及模式
            for (int i = 0; i < table_id.size(); i++) {
                // Each ID fills {0} of the second query as a plain decimal string, e.g. 42 becomes
                // "42", with no quoting.
                values = new String[] { Integer.toString(table_id.get(i)) };
                formater = new MessageFormat(Application.getProperties()
                        .getProperty("node.virtualnode.VirtualCluster_TableNode.addSubNode_2"));
                sql = formater.format(values);
                currentConn.query(sql);
                // Only the first row of each lookup is used. An ID that returns no row is skipped
                // and not counted, so the label can show fewer tables than IDs found.
                if (currentConn.getRs().next()) {
                    // Column 1 is the table name. Column 2 is the schema passed to the child,
                    // taken from the lookup row rather than from this node's schemaName. Column 3
                    // becomes true only when it equals 1.
                    getCurrentNode().add(
                            new RealCluster_TableNode(currentConn.getRs().getString(1), currentConn, DBName,
                                    currentConn.getRs().getString(2),
                                    currentConn.getRs().getInt(3) == 1 ? true : false));
                    count++;
                }
                currentConn.closeRsAndStmt();
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // An exception in either phase keeps the children already added. With a state of 0 the
            // label counts them; otherwise the node disconnects and returns before relabelling.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }

        // The label counts the tables added, e.g. IDs 7 and 9 with only 7 found gives "表  (1)".
        this.setUserObject("表  (" + count + ")");
    }

    /**
     * 获取当前节点.
     * 
     * @return 当前节点
     */
    private VirtualCluster_TableNode getCurrentNode() {
        return this;
    }

    /**
     * 链接到当前数据库.
     */
    public void connectToCurrentDB() {
        // The double-quoted database name fills {0} of the change_database template before
        // execution.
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
        return new VirtualCluster_TablePopupMenu();
    }

    public void selected() {
        // 连接到当前数据库（schema）.
        this.connectToCurrentDB();
        // 如果连接失败，则返回.
        if (currentConn.getConnState() == -1
                || currentConn.getConnState() == -2) {
            return;
        }
        
        VirtualCluster_TablePanel virtualCluster_TablePanel = Application.getMainFrame()
                .getVirtualCluster_TablePanel();
        // The panel is loaded with this node's own schema and cluster names, not with the
        // per-table schemas used for the children.
        virtualCluster_TablePanel.load(currentConn, DBName, schemaName, clusterName);
        Application.getMainFrame().showPanel(virtualCluster_TablePanel.getName());

        this.setActionsState();
        this.showMainState();
    }

    public void setActionsState() {
        Vector<JMenuItem> items = Application.getAllMenuItems();
        for (JMenuItem item : items) {
            // Only these four items stay visible; this node offers no create or filter entry.
            if (item.getText().equals("刷新") || item.getText().equals("退出")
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
        // All six separator flags are false here, whereas the cluster and backup-plan nodes pass
        // true as the first flag.
        Application.getMainFrame().setSeparatorVisible(false, false, false, false, false, false);
    }

    public void showMainState() {
        // The bracketed, comma-separated path string is rejoined with " - ", e.g. "[A, B, C]"
        // becomes "A -  B -  C".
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

    public String getCurrentDBName() {
        return DBName;
    }

}
