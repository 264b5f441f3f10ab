/*
 * Shows one cluster of a schema as a single-row, read-only table under a header with an icon and
 * the cluster name. The constructor builds the layout through getters that create each component
 * lazily. load formats a query template from the application properties with the quoted schema and
 * cluster names, runs it on the given connection and turns the first result row into five display
 * values. If the query returns no row, obj_exist becomes false, a notice is shown and the object
 * tree selection moves to the parent node. Callers read the flag through getObj_exist.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 实时信息--簇基本信息Panel
 */
public class RealClusterInforPanel extends BasePanelAction {
    private static final long serialVersionUID = 1L;
    /**
     * <code>jScrollPaneStyle</code>--滚动面板样式
     */
    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
    /**
     * <code>jPanelStyle_2</code>--面板样式
     */
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    /**
     * <code>jScrollPane</code>--滚动面板
     */
    private JScrollPane jScrollPane = null;
    /**
     * <code>jPaneHeader</code>--头部面板
     */
    private JPanel jPaneHeader = null;
    /**
     * <code>jPanelLine</code>--分隔线面板
     */
    private JPanel jPanelLine = null;
    /**
     * <code>jPanelBasicInfor</code>--基本信息面板
     */
    private JPanel jPanelBasicInfor = null;
    /**
     * <code>labelImage</code>--图标标签
     */
    private JLabel labelImage = null;
    /**
     * <code>labelDatabaseObject</code>--数据库对象标签
     */
    private JLabel labelDatabaseObject = null;
    /**
     * <code>sql</code>--执行SQL语句
     */
    private String sql;
    /**
     * <code>jTable</code>--表格
     */
    private JTable jTable = null;
    /**
     * <code>column</code>--列标题
     */
    private Vector<Object> column;
    /**
     * <code>rowdata</code>--行数据
     */
    private Vector<Object> rowdata;
    /**
     * <code>data</code>--数据
     */
    private Vector<Vector<Object>> data;
    /**
     * <code>jTableStyle</code>--表格样式
     */
    private JTableStyle_1 jTableStyle = new JTableStyle_1();
    /**
     * <code>currentTableModel</code>--表格模型
     */
    private CurrentTableModel currentTableModel;
    /**
     * <code>obj_exist</code>--对象是否存在
     */
    private boolean obj_exist = true;
    /**
     * <code>ObjTreePath</code>--对象树选中路径
     */
    private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

    /**
     * This is the default constructor
     */
    public RealClusterInforPanel() {
        // ObjTreePath is assigned by its field initializer after super() and before initialize().
        // It therefore records the selection from construction time, and the disconnect in load
        // acts on that node.
        super();
        // 初始化界面布局
        initialize();
    }
    /**
     * 对象加载
     *
     * @param currentConn 当前连接
     * @param schemaName  模式名
     * @param clusterName 簇名
     */
    public void load(DBConnection currentConn, String schemaName, String clusterName) {
        // The flag and both vectors are reset on every call, so a panel that is loaded again
        // starts from empty data instead of adding to the previous row.
        obj_exist = true;
        data = new Vector<Vector<Object>>();
        column = new Vector<Object>();
        // 设置标签内容
        labelDatabaseObject.setText(clusterName);
        // The schema name fills {0} and the cluster name fills {1} in the pattern stored under
        // this class's property key. Both are passed through Application.QuotaDatabaseObjectSin
        // first, and the result stays in sql for the error report.
        Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(clusterName)};
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealClusterInforPanel"));
        sql = messageFormat.format(parameters);
        try {
            // 执行查询
            currentConn.query(sql);
            // 数据不存在
            if (!currentConn.getRs().next()) {
                // When no cluster matches, the flag is cleared, a notice is shown and the parent
                // node is refreshed. The early return leaves the table's existing model in place.
                obj_exist = false;
                JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此簇集", "提示", JOptionPane.INFORMATION_MESSAGE);
                refresh_parent();
                return;
            }
            rowdata = new Vector<Object>();
            // 添加行数据
            rowdata.add(currentConn.getRs().getString(1));
            // The schema column is filled from the schemaName argument rather than from the result
            // set, so it shows what the caller passed in.
            rowdata.add(schemaName);
            // Result column 2 fills the owner header.
            rowdata.add(currentConn.getRs().getString(2));
            // A null tablespace in column 3 is replaced by a fixed label so that the cell is never
            // null. When the value is not null, column 3 is read twice.
            rowdata.add(currentConn.getRs().getString(3) == null ? "<系统表空间>" : currentConn.getRs().getString(3));
            // The tablespace type is a constant label, the same for every cluster shown.
            rowdata.add("数据表空间");
            // Only the first result row is used, so the model holds at most one row.
            data.add(rowdata);
            // 关闭ResultSet、Statement
            currentConn.closeRsAndStmt();
        } catch (SQLException e1) {
            // A failed query is shown in a dialog, sent with its statement to the execution info
            // output, and logged. If the connection state is then anything other than 0, the node
            // at ObjTreePath is disconnected. Headers and model are still applied afterwards,
            // possibly over empty data.
            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e1.getMessage(), sql);
            Logger.getRootLogger().error(e1.getMessage(), e1);
            // 连接状态检测
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
        }
        // 添加列标题
        column.add("簇集名");
        // Headers follow the same index order as the values added to rowdata above, and the model
        // pairs them by position.
        column.add("所属模式");
        column.add("属主");
        column.add("所属表空间");
        column.add("表空间类型");
        // 设置表格模型
        currentTableModel = new CurrentTableModel(data, column);
        // 设置表格
        jTable.setModel(currentTableModel);
    }

    /**
     * 私有表格数据模型
     */
    private class CurrentTableModel extends UneditableTableModel {
        private static final long serialVersionUID = 1L;

        public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
            super(data, column);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // The column class is taken from row 0. load fills every cell with a String (result
            // text, the schema argument or a fixed label), so every column reports String.class
            // and renders as text. A null cell also maps to String.
            if (getValueAt(0, columnIndex) == null) {
                return "<null>".getClass();
            }
            return getValueAt(0, columnIndex).getClass();
        }
    }
    /**
     * 获取对象是否存在
     *
     * @return boolean 对象是否存在
     */
    public boolean getObj_exist() {
        return obj_exist;
    }
    /**
     * 刷新节点——对象不存在
     */
    private void refresh_parent() {
        // Moves the selection to the parent of the current tree selection, then collapses and
        // expands that path so that the parent's expansion handling runs again. It reads the live
        // selection rather than ObjTreePath.
        TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
        Application.getMainObjectTree().setSelectionPath(parentPath);
        Application.getMainObjectTree().collapsePath(parentPath);
        Application.getMainObjectTree().expandPath(parentPath);
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // Uses a single column of three rows: the header, the bordered panel with a 5-pixel bottom
        // gap, and the basic-information panel. The last row alone has weights and absorbs any
        // extra width and height.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.gridx = 0;
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints1.gridx = 0;
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        this.setName("RealClusterInfor");
        this.setSize(300, 200);
        this.setLayout(new GridBagLayout());
        // getJPanelHeader creates the name label and getJPanelLine first creates the scroll pane
        // and table, so both exist before any load call can use them.
        this.add(getJPanelHeader(), gridBagConstraints);
        this.add(getJPanelLine(), gridBagConstraints1);
        this.add(getJPanelBasicInfor(), gridBagConstraints2);
        this.setBorder(BorderFactory.createEtchedBorder());
        jPanelStyle_2.setStyle(this);
    }

    /**
     * This method initializes jPaneHeader
     *
     * @return javax.swing.JPanel jPaneHeader
     */
    private JPanel getJPanelHeader() {
        // Built once: the image label gets the weights and a 5-pixel left inset, and the name
        // label is inset 40 pixels from the left.
        if (jPaneHeader == null) {
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.gridx = 0;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(10, 5, 0, 0);
            gridBagConstraints.gridx = 0;
            labelImage = new JLabel();
            labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
            // The icon image is loaded from the resource path held in the icon setting named
            // "database".
            labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                    Application.getResourcePath(
                            Application.readIconValue("database")))));
            labelDatabaseObject = new JLabel();
            labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
            jPaneHeader = new JPanel();
            jPaneHeader.setLayout(new GridBagLayout());
            jPaneHeader.add(labelImage, gridBagConstraints);
            jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
            jPanelStyle_2.setStyle(jPaneHeader);
        }
        return jPaneHeader;
    }

    /**
     * This method initializes jPanelLine
     *
     * @return javax.swing.JPanel jPanelLine
     */
    private JPanel getJPanelLine() {
        // Created on the first call only: this panel puts the shared scroll pane inside a 1-pixel
        // line border of RGB 29, 93, 156.
        if (jPanelLine == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            jPanelLine = new JPanel();
            jPanelLine.setLayout(new GridBagLayout());
            jPanelLine.add(getJScrollPane(), gridBagConstraints);
            jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
            jPanelStyle_2.setStyle(jPanelLine);
        }
        return jPanelLine;
    }

    /**
     * This method initializes jPanelBasicInfor
     *
     * @return javax.swing.JPanel jPanelBasicInfor
     */
    private JPanel getJPanelBasicInfor() {
        // Created on the first call only: this panel is given the same scroll pane object, because
        // getJScrollPane returns a single cached instance.
        if (jPanelBasicInfor == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            jPanelBasicInfor = new JPanel();
            jPanelBasicInfor.setLayout(new GridBagLayout());
            jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
            jPanelStyle_2.setStyle(jPanelBasicInfor);
        }
        return jPanelBasicInfor;
    }

    /**
     * This method initializes jScrollPane
     *
     * @return javax.swing.JScrollPane jScrollPane
     */
    private JScrollPane getJScrollPane() {
        // Creates the one scroll pane on first use and sets the table as its viewport view, so
        // every caller gets that same pane.
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTable());
            jScrollPaneStyle.setStyle(jScrollPane);
        }
        return jScrollPane;
    }

    /**
     * This method initializes jTable
     *
     * @return javax.swing.JTable jTable
     */
    private JTable getJTable() {
        // Creates the one table on first use. load later swaps in a fresh CurrentTableModel on
        // each call.
        if (jTable == null) {
            jTable = new JTable();
            jTableStyle.setStyle(jTable);
        }
        return jTable;
    }
}
