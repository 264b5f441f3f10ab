/*
 * A tree node standing for a table's column list: when expanded it queries the database and adds
 * one child node per column, each labelled with the name, a primary-key marker, the type with its
 * precision, nullability and default. expand() and selected() both first switch the connection to
 * this node's database through connectToCurrentDB, and stop if the connection state is then -1 or
 * -2. addSubNode runs four queries in a fixed order: table id, column count, column details, then
 * primary key. The last three need the id from the first. Each SQL text is a template from the
 * application properties, filled in with MessageFormat.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_ColumnPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTable_ColumnNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualTable_ColumnPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * 
 * 表中列的虚拟父节点
 * 
 */
public class VirtualTable_ColumnNode extends BaseNode {

    private static final long           serialVersionUID = 1L;

    /**
     * Database name; connectToCurrentDB wraps it in double quotes and uses it in the
     * change_database statement.
     */
    private String                      DBName;

    private String                      schemaName;

    private String                      tableName;

    /**
     * Set by the first query in addSubNode; if that query returns no row it keeps its earlier
     * value (0 on a new node).
     */
    private int                         tableId;

    /**
     * Connection used by every query here; each query reads through getRs and is closed with
     * closeRsAndStmt before the next query starts.
     */
    private DBConnection                currentConn;

    /**
     * Path selected in the main tree when this node was built; on SQL errors the node at its last
     * component is told to disconnect.
     */
    private TreePath                    ObjTreePath;

    /**
     * One row per column with seven slots: [0] name, [1] 0 for a primary-key column and 1
     * otherwise, [2] type name, [3] packed length or precision, [4] not-null flag, [5] default
     * text or "", [6] a flag checked before the child node is added.
     */
    private Object[][]                  property         = null;

    /** SQL语句 */
    private String                      sql;

    /** 表字段个数 */
    private int                         columnCount;

    /**
     * The node argument becomes the user object. The tree path is read from the current selection,
     * so it holds whatever is selected at construction time.
     */
    public VirtualTable_ColumnNode(Object node, DBConnection currentConn, String DBName, String schemaName, String tableName){
        super(node);
        this.currentConn = currentConn;
        this.DBName = DBName;
        this.schemaName = schemaName;
        this.tableName = tableName;

        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
    }

    /**
     * @see com.pelvovex.client.manager.node.BaseNode#addSubNode()
     */
    @Override
    public void addSubNode() {

        // 通过模式名和表名取得表id
        int i = 0;
        // Stays null if the primary-key query returns no row, and then no column is marked as a
        // key.
        String[] primaryKey = null;
        int count = 0;
        // Schema and table names pass through Application.QuotaDatabaseObjectSin before they go
        // into the template.
        Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
                Application.QuotaDatabaseObjectSin(tableName) };
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
                "node.virtualnode.VirtualTable_ColumnNode.tableId"));
        // sql is kept in a field so each catch block can log the exact statement that failed.
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            // Only the first column of the first row is read.
            if (currentConn.getRs().next()) {
                tableId = currentConn.getRs().getInt(1);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // On failure the method returns only when the connection state is not 0. With state 0
            // it goes on, using whatever tableId already holds.
            if (currentConn.getConnState() != 0) {
                ( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
                return;
            }
        }

        // ////通过表id取到列的数目
        parameters = new String[] { Integer.toString(tableId) };
        messageFormat = new MessageFormat(Application.getProperties().getProperty(
                "node.virtualnode.VirtualTable_ColumnNode.tableColumnCount"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            if (currentConn.getRs().next()) {
                columnCount = currentConn.getRs().getInt(1);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e1) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e1.getMessage(), sql);
            if (currentConn.getConnState() != 0) {
                ( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
                return;
            }
        }

        // ////通过表id取到该表所有的列信息
        property = new Object[columnCount][7];

        parameters = new String[] { Integer.toString(tableId) };
        messageFormat = new MessageFormat(Application.getProperties().getProperty(
                "node.virtualnode.VirtualTable_ColumnNode.tableColumnInfo"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            while (i < property.length && currentConn.getRs().next()) {
                property[i][0] = currentConn.getRs().getString(1);
                // Every column starts as non-key (1); the primary-key pass below may change this
                // to 0.
                property[i][1] = 1;

                // When result column 7 is true, the type is shown as VARCHAR whatever result
                // column 2 says.
                if (currentConn.getRs().getBoolean(7)) {
                    property[i][2] = "VARCHAR";
                } else {
                    property[i][2] = currentConn.getRs().getString(2);
                }

                property[i][3] = currentConn.getRs().getInt(3);

                // When result column 6 is true, the column counts as not-null; otherwise result
                // column 4 decides.
                if (currentConn.getRs().getBoolean(6)) {
                    property[i][4] = true;
                } else {
                    property[i][4] = currentConn.getRs().getBoolean(4);
                }

                // A null default becomes "" so the label code can test for an empty string instead
                // of null.
                property[i][5] = currentConn.getRs().getString(5) == null ? "" : currentConn.getRs().getString(5);
                // Set false for every row read, so every filled row later becomes a child node.
                property[i][6] = false;
                i++;
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            if (currentConn.getConnState() != 0) {
                ( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
                return;
            }
        }

        // 通过表id取到主键列
        parameters = new String[] { Integer.toString(tableId) };
        messageFormat = new MessageFormat(Application.getProperties().getProperty(
                "node.virtualnode.VirtualTable_ColumnNode.tablePrimaryKey"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            if (currentConn.getRs().next()) {
                // The key columns arrive as one comma-separated string. They are later compared
                // with double-quoted names, so the entries must include their quotes.
                primaryKey = currentConn.getRs().getString(1).split(",");
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            if (currentConn.getConnState() != 0) {
                ( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
                return;
            }
        }

        if (primaryKey != null) {
            // A column is a key when its name in double quotes equals an entry. Example: name id
            // and primaryKey ["\"id\"","\"code\""] gives "\"id\"", which matches the first entry,
            // so [1] becomes 0.
            for (i = 0; i < property.length && property[i][1] != null; i++) {
                for (int j = 0; j < primaryKey.length; j++) {
                    if (( "\"" + property[i][0].toString() + "\"" ).equals(primaryKey[j])) {
                        property[i][1] = 0;
                        break;
                    }
                }
            }
        }

        // Builds each child label. The two branches differ only in the 主键 marker after the name.
        // Example: "id ( 主键 , numeric(10,2) , 不允许为空 , 默认值 0 ) ".
        for (i = 0; i < property.length && property[i][1] != null; i++) {
            String nodeName;

            if (Integer.parseInt(property[i][1].toString()) == 0) {
                nodeName = property[i][0].toString();
                nodeName += " ( ";
                nodeName += "主键";
                nodeName += " , ";

                // For numeric and interval second, [3] packs precision in the high 16 bits and
                // scale in the low 16 bits, and -1 means neither is shown. Example: 655362 =
                // (10<<16)|2, so the label shows (10,2).
                if (property[i][2].toString().equalsIgnoreCase("numeric")
                        || property[i][2].toString().equalsIgnoreCase("interval second")) {
                    nodeName += property[i][2].toString();
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ",";
                        nodeName += Integer.parseInt(property[i][3].toString()) & 0x0000FFFF;
                        nodeName += ")";
                    }
                } else if (property[i][2].toString().equalsIgnoreCase("char")
                        || property[i][2].toString().equalsIgnoreCase("varchar")) {
                    nodeName += property[i][2].toString();
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += property[i][3].toString();
                        nodeName += ")";
                    }
                } else if (property[i][2].toString().equalsIgnoreCase("interval year")
                        || property[i][2].toString().equalsIgnoreCase("interval month")
                        || property[i][2].toString().equalsIgnoreCase("interval day")
                        || property[i][2].toString().equalsIgnoreCase("interval hour")
                        || property[i][2].toString().equalsIgnoreCase("interval minute")) {

                    nodeName += property[i][2].toString();
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                } else if (property[i][2].toString().equalsIgnoreCase("interval year to month")) {
                    nodeName += "INTERVAL YEAR";
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                    nodeName += " TO MONTH";
                } else if (property[i][2].toString().equalsIgnoreCase("interval day to hour")) {
                    nodeName += "INTERVAL DAY";
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                    nodeName += " TO HOUR";
                } else if (property[i][2].toString().equalsIgnoreCase("interval day to minute")) {
                    nodeName += "INTERVAL DAY";
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                    nodeName += " TO MINUTE";
                } else if (property[i][2].toString().equalsIgnoreCase("interval hour to minute")) {
                    nodeName += "INTERVAL HOUR";
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                    nodeName += " TO MINUTE";
                } else if (property[i][2].toString().equalsIgnoreCase("interval day to second")
                        || property[i][2].toString().equalsIgnoreCase("interval hour to second")
                        || property[i][2].toString().equalsIgnoreCase("interval minute to second")) {
                    nodeName += property[i][2].toString()
                            .substring(0, property[i][2].toString().toLowerCase().indexOf(" to second"));
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                    nodeName += " TO SECOND";
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) & 0x0000FFFF;
                        nodeName += ")";
                    }
                } else {
                    nodeName += property[i][2].toString();
                }

                nodeName += " , ";
                // [4] holds a Boolean, parsed back from its text form.
                if (Boolean.parseBoolean(property[i][4].toString())) {
                    nodeName += "不允许为空";
                } else {
                    nodeName += "允许为空";
                }

                // A default is shown only when it is not empty; a null default was turned into ""
                // when the row was read.
                if (!property[i][5].toString().equals("")) {
                    nodeName += " , ";
                    nodeName += "默认值 ";
                    nodeName += property[i][5].toString();
                }
                nodeName += " ) ";
            } else {
                // Non-key columns get the same type, nullability and default formatting, without
                // the key marker.
                nodeName = property[i][0].toString();
                nodeName += " ( ";

                if (property[i][2].toString().equalsIgnoreCase("numeric")
                        || property[i][2].toString().equalsIgnoreCase("interval second")) {
                    nodeName += property[i][2].toString();
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ",";
                        nodeName += Integer.parseInt(property[i][3].toString()) & 0x0000FFFF;
                        nodeName += ")";
                    }
                } else if (property[i][2].toString().equalsIgnoreCase("char")
                        || property[i][2].toString().equalsIgnoreCase("varchar")) {
                    nodeName += property[i][2].toString();
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += property[i][3].toString();
                        nodeName += ")";
                    }
                } else if (property[i][2].toString().equalsIgnoreCase("interval year")
                        || property[i][2].toString().equalsIgnoreCase("interval month")
                        || property[i][2].toString().equalsIgnoreCase("interval day")
                        || property[i][2].toString().equalsIgnoreCase("interval hour")
                        || property[i][2].toString().equalsIgnoreCase("interval minute")) {
                    nodeName += property[i][2].toString();
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                } else if (property[i][2].toString().equalsIgnoreCase("interval year to month")) {
                    nodeName += "INTERVAL YEAR";
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                    nodeName += " TO MONTH";
                } else if (property[i][2].toString().equalsIgnoreCase("interval day to hour")) {
                    nodeName += "INTERVAL DAY";
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                    nodeName += " TO HOUR";
                } else if (property[i][2].toString().equalsIgnoreCase("interval day to minute")) {
                    nodeName += "INTERVAL DAY";
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                    nodeName += " TO MINUTE";
                } else if (property[i][2].toString().equalsIgnoreCase("interval hour to minute")) {
                    nodeName += "INTERVAL HOUR";
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                    nodeName += " TO MINUTE";
                } else if (property[i][2].toString().equalsIgnoreCase("interval day to second")
                        || property[i][2].toString().equalsIgnoreCase("interval hour to second")
                        || property[i][2].toString().equalsIgnoreCase("interval minute to second")) {
                    nodeName += property[i][2].toString()
                            .substring(0, property[i][2].toString().toLowerCase().indexOf(" to second"));
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) >> 16;
                        nodeName += ")";
                    }
                    nodeName += " TO SECOND";
                    if (Integer.parseInt(property[i][3].toString()) != -1) {
                        nodeName += "(";
                        nodeName += Integer.parseInt(property[i][3].toString()) & 0x0000FFFF;
                        nodeName += ")";
                    }
                } else {
                    nodeName += property[i][2].toString();
                }

                nodeName += " , ";
                if (Boolean.parseBoolean(property[i][4].toString())) {
                    nodeName += "不允许为空";
                } else {
                    nodeName += "允许为空";
                }

                if (!property[i][5].toString().equals("")) {
                    nodeName += " , ";
                    nodeName += "默认值 ";
                    nodeName += property[i][5].toString();
                }
                nodeName += " ) ";
            }

            // Only rows whose [6] is false become children, and count tracks just those. The child
            // receives the label, connection, names and the key flag (0 or 1).
            if (!Boolean.parseBoolean(property[i][6].toString())) {
                getCurrentNode().add(
                        new RealTable_ColumnNode(nodeName, currentConn, DBName, schemaName, tableName, Integer
                                .parseInt(property[i][1].toString())));
                count++;
            }
        }
        // The node's own label becomes the number of children added, for example "列  (5)".
        setUserObject("列  (" + count + ")");
    }

    /**
     * @see com.pelvovex.client.manager.node.BaseNode#getPopupMenu()
     */
    @Override
    public BasePopupMenu getPopupMenu() {
        // A new popup menu object is built on every call.
        return new VirtualTable_ColumnPopupMenu();
    }

    /**
     * 展开时刷新子结点
     */
    @Override
    public void expand() {
        // Old children are removed first, so expanding again rebuilds the list instead of adding
        // duplicates.
        removeAllChildren();

        this.connectToCurrentDB();
        // States -1 and -2 stop the rebuild after the database switch, leaving the node with no
        // children.
        if (currentConn.getConnState() == -1
                || currentConn.getConnState() == -2) {
            return;
        }
        this.addSubNode();
    }

    /**
     * @see com.pelvovex.client.manager.node.BaseNode#selected()
     */
    @Override
    public void selected() {
        // Selecting the node needs the same database switch and state check as expanding it.
        VirtualTable_ColumnPanel virtualTable_ColumnPanel;

        this.connectToCurrentDB();
        if (currentConn.getConnState() == -1
                || currentConn.getConnState() == -2) {
            return;
        }

        virtualTable_ColumnPanel = Application.getMainFrame().getVirtualTable_ColumnPanel();
        // The shared column panel is reloaded for this schema and table, then shown by its
        // component name.
        virtualTable_ColumnPanel.load(currentConn, schemaName, tableName);
        Application.getMainFrame().showPanel(virtualTable_ColumnPanel.getName());
        this.setActionsState();

        this.showMainState();
    }

    /**
     * @see com.pelvovex.client.manager.node.BaseNode#setActionsState()
     */
    @Override
    public void setActionsState() {
        // Menu items are matched by their displayed text. Only the five named items stay visible,
        // so a renamed label would hide that item.
        for (JMenuItem jMenuItem : Application.getAllMenuItems()) {

            if (jMenuItem.getText().equals("新建列") || jMenuItem.getText().equals("刷新") || jMenuItem.getText().equals("退出")
                    || jMenuItem.getText().equals("建立连接") || jMenuItem.getText().equals("断开连接")) {
                jMenuItem.setVisible(true);
            } else {
                jMenuItem.setVisible(false);
            }

        }

        // Connect and disconnect stay visible but are disabled at this level, while export and
        // import are enabled.
        Application.getAction("建立连接").setEnabled(false);
        Application.getAction("断开连接").setEnabled(false);

        Application.getAction("导出").setEnabled(true);
        Application.getAction("导入").setEnabled(true);

        Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
    }

    /**
     * @see com.pelvovex.client.manager.node.BaseNode#showMainState()
     */
    @Override
    public void showMainState() {
        // TreePath.toString gives a bracketed, comma-separated list. Example: "[Server, db, 列
        // (5)]" splits into "Server", " db", " 列  (5)". These are joined as "Server -  db -  列
        // (5)", and the trailing " - " is then cut off.
        String selectPath = Application.getMainObjectTree().getSelectionPath().toString();

        selectPath = selectPath.substring(1, selectPath.length() - 1);

        String[] node = selectPath.split(",");
        selectPath = "";
        for (int i = 0; i < node.length; i++) {
            selectPath += node[i] + " - ";
        }
        selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));

        Application.getMainState().setText(selectPath);

    }

    /**
     * Runs the change_database statement for the double-quoted database name. Nothing is returned,
     * so callers check currentConn.getConnState() afterwards. On failure it shows the error, logs
     * it, and disconnects when the state is not 0.
     */
    @Override
    public void connectToCurrentDB() {
        /** SQL语句 */
        String sql;
        // 使用数据库的SQL语句
        Object[] parameters = { "\"" + DBName + "\"" };
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("change_database"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.execute(sql);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            if (currentConn.getConnState() != 0) {
                ( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
            }
        }
    }

    /**
     * Returns this node; addSubNode attaches the column children through it.
     */
    private VirtualTable_ColumnNode getCurrentNode() {
        return this;
    }

    /**
     * @see com.pelvovex.client.manager.node.BaseNode#getCurrentConn()
     */
    @Override
    public DBConnection getCurrentConn() {
        return currentConn;
    }

    /**
     * The schema and table names are returned as given to the constructor, without the quoting
     * that addSubNode applies to its copies.
     */
    public String getCurrentSchema() {
        return schemaName;
    }

    public String getCurrentTable() {
        return tableName;
    }

    /**
     * @see com.pelvovex.client.manager.node.BaseNode#getCurrentDBName()
     */
    @Override
    public String getCurrentDBName() {
        // The database name is returned without the double quotes that connectToCurrentDB adds.
        return DBName;
    }
}
