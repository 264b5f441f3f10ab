/*
 * Tree node for the tablespace folder of one database in the object tree. On expand it clears its
 * children, sends the change-database command and, unless the connection state is -1 or -2, runs a
 * configured query that adds one RealTableSpaceNode per row and relabels itself with the row
 * count. On select it does the same database switch, then loads and shows the shared tablespace
 * panel, sets menu and action state, and writes the selected path to the status bar. SQL errors
 * show a dialog, log the SQL and, when the connection state is nonzero, disconnect through the
 * node at the stored tree path.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTableSpacePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTableSpaceNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualTableSpacePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 表空间虚拟节点
 */
public class VirtualTableSpaceNode extends BaseNode {

    private static final long serialVersionUID = 1L;

    private DBConnection currentConn;

    private String DBName;

    /**
     * Taken from the tree selection when this node is constructed, so error handling later acts on
     * that path rather than the current selection.
     */
    private TreePath ObjTreePath; // 对象树中选中的路径

    public VirtualTableSpaceNode(Object node, DBConnection currentConn, String DBName) {
        super(node); // 调用基类的构造方法
        this.currentConn = currentConn;
        this.DBName = DBName;
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
    }

    /**
     * 添加子节点
     */
    @Override
    public void addSubNode() {
        // Counts rows as children are added; it becomes the number shown in the label.
        int count = 0;
        String sql = Application.getProperties().getProperty("node.virtualnode.VirtualTableSpaceNode"); // 加载SQL命令

        try {
            currentConn.query(sql); // 执行查询，获得结果集

            while (currentConn.getRs().next()) { // 逐条读取记录集内容
                // Column 1 of each row is used as the tablespace name for the child node.
                getCurrentNode().add(new RealTableSpaceNode(currentConn.getRs().getString(1), currentConn, DBName));
                count++;
            }

            // 关闭结果集与语句对象
            currentConn.closeRsAndStmt();

        }
        catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);

            // A nonzero state disconnects and returns without relabelling; with state 0 the method
            // falls through and the label shows however many rows were added before the error.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
        setUserObject("表空间  (" + count + ")");
    }

    /**
     * 获得节点对应的弹出菜单
     */
    @Override
    public BasePopupMenu getPopupMenu() {
        return new VirtualTableSpacePopupMenu();
    }

    @Override
    public void expand() {
        removeAllChildren();
        connectToCurrentDB();

        // States -1 and -2 are treated as failed connections, so no query runs and the node stays
        // empty after removeAllChildren.
        if (currentConn.getConnState() != -1 && currentConn.getConnState() != -2) {
            addSubNode();

        }
    }

    /**
     * 当节点选中时,主内容区显示表空间面板
     */
    @Override
    public void selected() {
        connectToCurrentDB();

        if (currentConn.getConnState() != -1 && currentConn.getConnState() != -2) {
            VirtualTableSpacePanel virtualTableSpacePanel = Application.getMainFrame().getVirtualTableSpacePanel();
            virtualTableSpacePanel.load(currentConn, DBName);

            Application.getMainFrame().showPanel(virtualTableSpacePanel.getName());
            setActionsState(); // 设置Action菜单和快捷按钮状态
            showMainState(); // 设置主窗口状态显示

        }
    }

    /**
     * 设置Action菜单和快捷按钮状态
     */
    @Override
    public void setActionsState() {
        for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
            // Menu items are matched by their text, so only these five stay visible.
            if (jMenuItem.getText().equals("新建表空间") || jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("退出") || jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接")) {
                jMenuItem.setVisible(true);
            }
            else {
                jMenuItem.setVisible(false);
            }
        }

        // Connect and disconnect are disabled here even though their menu items stay visible,
        // while export and import are enabled.
        Application.getAction("建立连接").setEnabled(false);
        Application.getAction("断开连接").setEnabled(false);
        Application.getAction("导出").setEnabled(true);
        Application.getAction("导入").setEnabled(true);
        Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
    }

    // 获得当前节点的实例
    private VirtualTableSpaceNode getCurrentNode() {
        return this;
    }

    /**
     * 发送切换到当前数据库的命令
     */
    @Override
    public void connectToCurrentDB() {
        // The name is wrapped in double quotes before being substituted for {0} in the configured
        // pattern, e.g. sales becomes "sales".
        Object obj[] = { "\"" + DBName + "\"" };
        // 加载SQL命令
        String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(obj);
        try {
            currentConn.execute(sql);
        }
        catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);

            // Unlike addSubNode, execution continues here, so callers check the connection state
            // themselves afterwards.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);

            }
        }
    }

    @Override
    public void showMainState() {
        String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
        // TreePath.toString gives "[Server, db1, 表空间]"; stripping the brackets and splitting on
        // commas leaves the leading spaces, so the joined text is "Server -  db1 -  表空间 - ".
        selectPath = selectPath.substring(1, selectPath.length() - 1);

        String[] node = selectPath.split(",");
        selectPath = "";

        for (int i = 0; i < node.length; i ++) {
            selectPath += node[i] + " - ";
        }

        // Removes the trailing " - " added after the last path element.
        selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
        Application.getMainState().setText(selectPath);
    }

    @Override
    public DBConnection getCurrentConn() {
        return currentConn;
    }

    @Override
    public String getCurrentDBName() {
        return DBName;
    }

}
