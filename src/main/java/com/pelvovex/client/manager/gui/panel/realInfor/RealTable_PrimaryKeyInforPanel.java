/*
 * Shows one primary key of a table as a single-row, read-only table under a header that names the
 * key. The constructor lays out a header, a bordered line panel and a table panel, and callers
 * then invoke load with an open connection. load checks that the table exists and then queries the
 * key, using SQL templates taken from application properties. A lookup with no row clears the flag
 * read through getObj_exist, informs the user and reselects a higher tree node. Query errors are
 * shown and logged, and a nonzero connection state makes the tree node captured at construction
 * disconnect.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_2;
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
 * @ClassName: RealTable_PrimaryKeyInforPanel
 * @Description: 具体数据库对象数据主键信息面板
 */
public class RealTable_PrimaryKeyInforPanel extends BasePanelAction {

    private static final long serialVersionUID = 1L;
    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
    private JScrollPane jScrollPane = null;
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    /**
     * Created during initialize through getJTable; load only swaps its model, so the table has to
     * exist before load is called.
     */
    private JTable jTable = null;
    private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();
    private JPanel jPaneHeader = null;
    private JPanel jPanelLine = null;
    private JPanel jPanelBasicInfor = null;
    private JLabel labelImage = null;
    private JLabel labelDatabaseObject = null;
    /**
     * Keeps the statement most recently built by load, so error reporting in each catch block
     * names the failing SQL.
     */
    private String sql;
    private Vector<Object> rowdata;
    private Vector<Vector<Object>> data;
    private Vector<Object> column;
    private CurrentTableModel currentTableModel;
    /**
     * Set true when each load starts and false only when a lookup finds no row; exceptions do not
     * change it.
     */
    private boolean obj_exist = true;

    /**
     * Taken once at construction, so disconnection always targets the node that was selected when
     * this panel was created.
     */
    private TreePath ObjTreePath = Application.getMainObjectTree()
            .getSelectionPath();// 当前对象树路径

    /**
     * This is the default constructor
     */
    public RealTable_PrimaryKeyInforPanel() {
        super();
        // After this, labelDatabaseObject and jTable exist, which load requires.
        initialize();
    }

    /**
     * 载入数据
     * 
     * @param currentConn
     * @param schemaName
     * @param tableName
     * @param primaryKeyName
     */
    public void load(DBConnection currentConn, String schemaName,
            String tableName, String primaryKeyName) {
        obj_exist = true;// 默认对象存在
        // New vectors each call keep rows and headers from a previous load out of the new model.
        column = new Vector<Object>();
        data = new Vector<Vector<Object>>();

        labelDatabaseObject.setText(primaryKeyName);

        // The schema fills {0} and the table fills {1}, both after QuotaDatabaseObjectSin.
        Object[] parameters = new String[] {
                Application.QuotaDatabaseObjectSin(schemaName),
                Application.QuotaDatabaseObjectSin(tableName) };
        // MessageFormat reads single quotes in the pattern as escapes, so literal quotes in the
        // SQL property must be doubled.
        MessageFormat messageFormat = new MessageFormat(Application
                .getProperties().getProperty(
                        "gui.panel.realInfor.RealTable_PrimaryKeyInforPanel.tableId"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            // Existence is decided only by whether a first row comes back; its columns are not
            // read.
            if (!currentConn.getRs().next()) {
                obj_exist = false;// 对象不存在
                JOptionPane.showMessageDialog(Application.getMainFrame(),
                        "不存在此表", "提示", JOptionPane.INFORMATION_MESSAGE);
                // Climbs three levels from the selection; for a selected path of 5 nodes, the path
                // of its first 2 nodes is selected, collapsed and expanded again.
                TreePath parentPath = Application.getMainObjectTree()
                        .getSelectionPath().getParentPath().getParentPath()
                        .getParentPath();
                Application.getMainObjectTree().setSelectionPath(parentPath);
                Application.getMainObjectTree().collapsePath(parentPath);
                Application.getMainObjectTree().expandPath(parentPath);
                return;
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e
                    .getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);

            // Only state 0 lets execution continue, so the key query still runs when the table
            // query failed for a reason other than the connection.
            if (currentConn.getConnState() != 0) {
                // 数据库连接错误
                ((BaseNode) ObjTreePath.getLastPathComponent())
                        .disconnection(ObjTreePath);
                return;
            }
        }

        // Adds {2}, the key name, to the two placeholders used above.
        parameters = new String[] {
                Application.QuotaDatabaseObjectSin(schemaName),
                Application.QuotaDatabaseObjectSin(tableName),
                Application.QuotaDatabaseObjectSin(primaryKeyName) };
        messageFormat = new MessageFormat(
                Application
                        .getProperties()
                        .getProperty(
                                "gui.panel.realInfor.RealTable_PrimaryKeyInforPanel.primaryKey"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            if (!currentConn.getRs().next()) {
                obj_exist = false;// 对象不存在
                JOptionPane.showMessageDialog(Application.getMainFrame(),
                        "不存在此主键", "提示", JOptionPane.INFORMATION_MESSAGE);

                // Here only the direct parent of the selection is refreshed, not the ancestor used
                // for a missing table.
                refresh_parent();

                return;
            }
            // Only the first result row is read, with four values in header order.
            rowdata = new Vector<Object>();
            rowdata.add(currentConn.getRs().getString(1));// 主键名
            rowdata.add(currentConn.getRs().getString(2));// 类型
            rowdata.add(currentConn.getRs().getString(3));// 作用列
            // When column 4 is SQL NULL the flag is false. Otherwise the value is read from column
            // 4, and getBoolean gives false for NULL.
            rowdata.add(currentConn.getRs().getObject(4) == null ? false
                    : currentConn.getRs().getBoolean(4));// 是否启用
            // The row is added only after all four values are read, so an SQLException partway
            // through leaves data empty.
            data.add(rowdata);
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e
                    .getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);

            if (currentConn.getConnState() != 0) {
                // 数据库连接错误
                ((BaseNode) ObjTreePath.getLastPathComponent())
                        .disconnection(ObjTreePath);
                // A connection failure during the key query returns before headers and model are
                // set, so jTable keeps its earlier model. With state 0, execution continues and
                // the headers are installed with no rows.
                return;
            }
        }

        // 加入列名
        column.add("键名");
        // The four headers must match the order and count of the values in rowdata.
        column.add("类型");
        column.add("作用列");
        column.add("是否启用");

        // JTable by default rebuilds its columns from a newly set model, so these headers replace
        // earlier ones.
        currentTableModel = new CurrentTableModel(data, column);
        jTable.setModel(currentTableModel);

    }

    /*
     * 表格类
     */
    private class CurrentTableModel extends UneditableTableModel {

        private static final long serialVersionUID = 1L;

        public CurrentTableModel(Vector<Vector<Object>> data,
                Vector<Object> column) {
            super(data, column);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // The type comes from row 0, the only row this panel holds. A null cell reports String
            // and is drawn as text, while the Boolean 是否启用 value reports Boolean and is drawn as a
            // check box.
            if (getValueAt(0, columnIndex) == null) {
                return "<null>".getClass();
            }
            return getValueAt(0, columnIndex).getClass();
        }
    }

    /**
     * Reports whether the last load found both the table and the key.
     */
    public boolean getObj_exist() {
        return obj_exist;
    }

    /**
     * @Description: 刷新父数节点
     * @return void 返回类型
     */
    private void refresh_parent() {
        // Selects the selection's parent, then collapses and re-expands it so the tree shows that
        // node afresh.
        TreePath parentPath = Application.getMainObjectTree()
                .getSelectionPath().getParentPath();
        Application.getMainObjectTree().setSelectionPath(parentPath);
        Application.getMainObjectTree().collapsePath(parentPath);
        Application.getMainObjectTree().expandPath(parentPath);
    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        // Row 2 takes all extra space with weight 1.0 on both axes, while rows 0 and 1 keep their
        // preferred heights.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.gridx = 0;
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.gridy = 1;
        // Puts 5 pixels of space under the bordered line panel.
        gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints1.gridx = 0;
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        this.setName("RealTable_PrimaryKeyInfor");
        this.setSize(300, 200);
        this.setLayout(new GridBagLayout());
        // Call order matters: getJPanelBasicInfor runs last and so ends up owning the shared
        // scroll pane.
        this.add(getJPanelHeader(), gridBagConstraints);
        this.add(getJPanelLine(), gridBagConstraints1);
        this.add(getJPanelBasicInfor(), gridBagConstraints2);
        this.setBorder(BorderFactory.createEtchedBorder());
        jPanelStyle_2.setStyle(this);

    }

    /**
     * This method initializes jPaneHeader
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelHeader() {
        // Created once; labelDatabaseObject is built only here, so load depends on this having
        // run.
        if (jPaneHeader == null) {
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            // Shares cell (0,0) with the icon; the 40-pixel left inset puts the name to the right
            // of the icon, which is inset 5 pixels.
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
            // Loads the image named by the icon setting keyed database through getResourcePath.
            labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
                    .getImage(
                            Application.getResourcePath(Application
                                    .readIconValue("database")))));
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
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelLine() {
        if (jPanelLine == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            jPanelLine = new JPanel();
            jPanelLine.setLayout(new GridBagLayout());
            // getJPanelBasicInfor later adds this same scroll pane, and since a Swing component
            // has one parent, the pane moves there. This panel then shows only its one-pixel line
            // border.
            jPanelLine.add(getJScrollPane(), gridBagConstraints);
            jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,
                    93, 156)));
            jPanelStyle_2.setStyle(jPanelLine);
        }
        return jPanelLine;
    }

    /**
     * This method initializes jPanelBasicInfor
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelBasicInfor() {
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
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            // Creating the scroll pane builds the table through getJTable as well.
            jScrollPane.setViewportView(getJTable());
            jScrollPaneStyle.setStyle(jScrollPane);
        }
        return jScrollPane;
    }

    /**
     * This method initializes jTable
     * 
     * @return javax.swing.JTable
     */
    private JTable getJTable() {
        if (jTable == null) {
            // Begins with an empty default model, which load replaces.
            jTable = new JTable();
            jTableBackcolor_2.setStyle(jTable);
        }
        return jTable;
    }

}
