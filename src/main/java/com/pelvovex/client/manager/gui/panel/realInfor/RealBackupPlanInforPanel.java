/*
 * Shows one backup plan as a single-row, read-only table under a header that holds an icon and the
 * plan name. The constructor builds the Swing layout once, through getters that create each
 * component lazily. load then fills the table: it formats a query template from the application
 * properties with the quoted plan name, runs it on the given connection, and turns the first
 * result row into display values. When no row comes back, load sets obj_exist to false, shows a
 * notice and moves the object tree selection to the parent node. Callers read that flag through
 * getObj_exist after load returns.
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
 * 实时信息--备份计划信息Panel
 */
public class RealBackupPlanInforPanel extends BasePanelAction {
    private static final long serialVersionUID = 1L;
    /**
     * <code>jScrollPaneStyle</code>--滚动面板样式
     */
    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
    /**
     * <code>jTableStyle_1</code>--表格样式
     */
    private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();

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
     * <code>currentTableModel</code>--表格模型
     */
    private CurrentTableModel currentTableModel;
    /**
     * <code>jTable</code>--表格
     */
    private JTable jTable = null;
    /**
     * <code>obj_exist</code>--对象是否存在
     */
    private boolean obj_exist = true;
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
     * <code>ObjTreePath</code>--对象树选中路径
     */
    private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

    /**
     * This is the default constructor
     */
    public RealBackupPlanInforPanel() {
        // Field initializers run after super() and before initialize(), so ObjTreePath holds the
        // tree selection from when the panel was built. The disconnect in load uses that node even
        // if the selection has moved since.
        super();
        // 初始化界面布局
        initialize();
    }

    /**
     * 对象加载
     *
     * @param currentConn 当前连接
     * @param BPName      备份计划名
     */
    public void load(DBConnection currentConn, String BPName) {
        // Each call starts from a fresh state: the flag goes back to true and new vectors replace
        // those from any earlier load, so reloading a reused panel does not append to the old
        // rows.
        obj_exist = true;
        column = new Vector<Object>();
        data = new Vector<Vector<Object>>();
        // 设置标签内容
        labelDatabaseObject.setText(BPName);
        // The plan name is quoted by Application.QuotaDatabaseObjectSin and passed as argument {0}
        // of the MessageFormat pattern stored under this class's property key. The formatted
        // statement is kept in sql so the error path can report exactly what ran.
        Object[] parameters = {Application.QuotaDatabaseObjectSin(BPName)};
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealBackupPlanInforPanel"));
        sql = messageFormat.format(parameters);
        try {
            // 执行查询
            currentConn.query(sql);
            // 数据不存在
            if (!currentConn.getRs().next()) {
                // When the plan is missing, the flag is cleared, the user is told and the tree is
                // refreshed at the parent. Returning here skips the column and model setup below,
                // so the table keeps whatever model it already had.
                obj_exist = false;
                JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此备份计划", "提示", JOptionPane.INFORMATION_MESSAGE);
                refresh_parent();
                return;
            }
            rowdata = new Vector<Object>();
            // 添加行数据
            rowdata.add(currentConn.getRs().getString(1));
            // The type code in column 2 maps to one of two labels: exactly "BAK" gives the backup
            // label, and any other value gives the export label.
            if (currentConn.getRs().getString(2).equals("BAK")) {
                rowdata.add("备份");
            } else {
                rowdata.add("导出");
            }
            rowdata.add(currentConn.getRs().getString(3));
            // Column 4 is read as a generic object and shown in its toString form, without extra
            // formatting.
            rowdata.add(currentConn.getRs().getObject(4).toString());
            // The period is read as text of the form "days hours:minutes" and split at the first
            // space and the first colon. For "1 2:30" this gives day 1, hour 2 and minute 30.
            String period = currentConn.getRs().getObject(5).toString();
            int day = Integer.parseInt(period.substring(0, period.indexOf(" ")));
            int hour = Integer.parseInt(period.substring(period.indexOf(" ") + 1, period.indexOf(":")));
            int minute = Integer.parseInt(period.substring(period.indexOf(":") + 1, period.length()));
            // The unit shown is the smallest nonzero one, with the larger parts folded into it. "1
            // 2:30" becomes 1*1440 + 2*60 + 30 = 1590 minutes, "1 6:0" becomes 24 + 6 = 30 hours,
            // and "3 0:0" stays 3 days.
            if (minute != 0) {
                minute = day * 24 * 60 + hour * 60 + minute;
                rowdata.add("每隔" + minute + "分钟，运行一次");
            } else if (hour != 0) {
                hour = day * 24 + hour;
                rowdata.add("每隔" + hour + "小时，运行一次");
            } else {
                rowdata.add("每隔" + day + "天，运行一次");
            }
            // This value is added as a Boolean, so CurrentTableModel reports Boolean.class for the
            // column and JTable's default renderer draws it as a check box.
            rowdata.add(currentConn.getRs().getBoolean(6));
            // Only the first result row is read, so the model holds at most this one row.
            data.add(rowdata);
            // 关闭ResultSet、Statement
            currentConn.closeRsAndStmt();
        } catch (SQLException e1) {
            // A failed query is shown in a dialog, written with its statement to the execution
            // info output, and logged. If the connection state is then anything other than 0, the
            // node at ObjTreePath is told to disconnect. The columns and model below are still
            // set, so if the failure came before data.add the table shows headers with no row.
            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e1.getMessage(), sql);
            Logger.getRootLogger().error(e1.getMessage(), e1);
            // 连接状态检测
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
        }
        // 添加列标题
        column.add("备份计划名");
        // Header order must match the order in which values went into rowdata above, because the
        // model pairs header and cell by index.
        column.add("备份类型");
        column.add("备份路径");
        column.add("初次启动时间");
        column.add("自动运行周期");
        column.add("是否启用");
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
            // Each column's class comes from its value in row 0, which is the only row load
            // builds. A null cell is reported as String so that it renders as text.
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
        // Selects the parent of the current selection, then collapses and expands it so that any
        // expansion handling on the parent runs again. This reads the live selection, not
        // ObjTreePath.
        TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
        Application.getMainObjectTree().setSelectionPath(parentPath);
        Application.getMainObjectTree().collapsePath(parentPath);
        Application.getMainObjectTree().expandPath(parentPath);
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // Lays out three rows in one column: the header at gridy 0, the bordered panel at gridy 1
        // with a 5-pixel gap below it, and the basic-information panel at gridy 2. Only row 2
        // carries weights, so it takes all the extra space.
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
        this.setName("RealBackupPlanInfor");
        this.setSize(300, 200);
        this.setLayout(new GridBagLayout());
        // The getters run in this order. getJPanelHeader creates labelDatabaseObject, and
        // getJPanelLine is the first to reach getJScrollPane, which creates jTable. load needs
        // both components, and both exist once the constructor has returned.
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
        // The header is built only on the first call. The name label it creates is the one whose
        // text load sets.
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
            // The icon path is the icon setting named "database", resolved through
            // Application.getResourcePath.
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
        // Built once: this panel wraps the scroll pane in a 1-pixel line border of RGB 29, 93,
        // 156.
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
        // Built once: this panel receives the same scroll pane instance, because getJScrollPane
        // only ever creates one.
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
        // Creates the single scroll pane on first use, with the table as its viewport view, so
        // every caller gets the same instance.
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
        // Creates the single table on first use. Each load call replaces its model with a new
        // CurrentTableModel.
        if (jTable == null) {
            jTable = new JTable();
            jTableStyle_1.setStyle(jTable);
        }
        return jTable;
    }
}
