/*
 * Shows the user-defined type bodies of one schema in a read-only table, and offers drop,
 * recompile and reload actions on selected rows from a right-click menu. The constructor lays out
 * a header label, a bordered strip and the table area through lazy getters, each of which builds
 * its component once on the first call. load() must then be called to set the header text and fill
 * the table model; it also stores the connection, database, schema and filter in fields that the
 * menu actions reuse later. A right-click saves the selected rows into selectedRows, and the
 * delete and compile actions read type names and schemas from those rows before running statements
 * on the stored connection.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JMenuItemStyle;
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
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

/**
 * 自定义数据类型体详细信息面板
 */
public class VirtualUDTBodyPanel extends BasePanelAction {

    private static final long serialVersionUID = 1L;

    private JScrollPane jScrollPane = null;
    private JTable jTable = null;
    /**
     * Style helpers are created along with the panel and applied by the lazy getters as each
     * component is built.
     */
    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
    private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JMenuItemStyle jMenuItemStyle = new JMenuItemStyle();

    private JPanel jPaneHeader = null;
    private JPanel jPanelLine = null;
    private JPanel jPanelBasicInfor = null;
    private JLabel labelImage = null;
    private JLabel labelDatabaseObject = null;

    /**
     * column, rowData and data are replaced on every load() call, so each reload builds a new
     * model rather than appending to the old rows.
     */
    private Vector<Object> column;//列的列表
    private Vector<Object> rowData;//每行的行数据
    private Vector<Vector<Object>> data;//表的数据
    private CurrentTableModel currentTableModel;

    private JPopupMenu popupMenuBasicInformation = null;
    private JMenuItem menuItemBasicInformation_DeleteRow = null;
    private JMenuItem menuItemBasicInformation_CompileRow = null;
    private JMenuItem menuItemBasicInformation_RefreshRow = null;

    /**
     * View indices saved at the last right-click; the delete and compile actions act on these, not
     * on the table's live selection.
     */
    private int[] selectedRows;//选中的多行索引

    private DBConnection currentConn;//数据库连接句柄
    private String DBName;//所属数据库名称
    private String schemaName;//所属模式
    /**
     * Two filter rows, each read at index 1 for the operator and index 2 for the value: row 0
     * filters type_name and row 1 filters create_time.
     */
    private String[][] filter;//过滤条件

    /**
     * Captured once, from the tree selection at the moment the panel is constructed; error
     * handling and the compile action refresh or disconnect this node, while refresh() uses the
     * tree's current selection instead.
     */
    private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

    /**
     * initialize() builds every component, so jTable and labelDatabaseObject exist before load()
     * touches them.
     */
    public VirtualUDTBodyPanel() {
        initialize();
    }

    /**
     * 加载数据
     */
    public void load(DBConnection currentConn, String DBName, String schemaName, String[][] filter) {
        // The header label is empty until this call, because getJPanelHeader() creates it without
        // text.
        labelDatabaseObject.setText("自定义数据类型体");//设置面板中的数据库对象信息

        this.currentConn = currentConn;
        this.DBName = DBName;
        this.schemaName = schemaName;
        this.filter = filter;

        // New containers on each call, so a refresh replaces the previous rows instead of
        // duplicating them.
        this.data = new Vector<Vector<Object>>();
        this.column = new Vector<Object>();

        // The schema name is passed through QuotaDatabaseObjectSin and becomes argument {0} of the
        // configured statement.
        Object arguments[] = {Application.QuotaDatabaseObjectSin(schemaName)};
        MessageFormat fromat = new MessageFormat(
                Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualUDTBodyPanel"));
        // Every clause appended below starts with " and", so the configured statement must already
        // end in a where condition for the result to be valid.
        String sql = fromat.format(arguments);//取语句配置文件中的sql语句

        //过滤子节点对象
        if (!filter[0][1].equals("") && !filter[0][2].equals("")) {
            // "等于" means equals and gives an exact match; "包含" means contains and gives like
            // '%value%'; any other operator falls through to not like. For the like forms single
            // quotes are doubled, so a value O'x becomes '%O''x%'.
            if (filter[0][1].equals("等于")) {
                sql = sql + " and t.type_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
            } else if (filter[0][1].equals("包含")) {
                sql = sql + " and t.type_name like '%" + filter[0][2].replace("'", "''") + "%'";
            } else {
                sql = sql + " and t.type_name not like '%" + filter[0][2].replace("'", "''") + "%'";
            }
        }

        // Time operators: 等于 =, 小于 <, 小于等于 <=, 大于 >, 大于等于 >=, 介于 between; any other non-empty
        // operator gives not between.
        if (!filter[1][1].equals("") && !filter[1][2].equals("")) {
            if (filter[1][1].equals("等于")) {
                sql = sql + " and t.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("小于")) {
                sql = sql + " and t.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("小于等于")) {
                sql = sql + " and t.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("大于")) {
                sql = sql + " and t.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("大于等于")) {
                sql = sql + " and t.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("介于")) {
                sql = sql + " and t.create_time between "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
                        + " and " + Application.QuotaDatabaseObjectSin(filter[1][2]
                        .substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
            } else {
                sql = sql + " and t.create_time not between "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
                        + " and " + Application.QuotaDatabaseObjectSin(filter[1][2]
                        .substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
            }
        }

        // Rows come back sorted by type name, which sets the table's initial order.
        sql = sql + " order by t.type_name asc";

        try {
            currentConn.query(sql);

            // Result columns 1 to 4 are type name, owner, a flag and creation time; DBName and
            // schemaName are inserted from the arguments so each row has six cells matching the
            // six headers below.
            while (currentConn.getRs().next()) {//遍历结果集，取得列表数据
                rowData = new Vector<Object>();
                rowData.add(currentConn.getRs().getString(1));//类型名称
                rowData.add(DBName);//所属数据库
                rowData.add(schemaName);//所属模式
                rowData.add(currentConn.getRs().getString(2));//属主
                // A null flag shows as false; otherwise the stored boolean is inverted, so a
                // column value of true is displayed as false and false as true.
                rowData.add(currentConn.getRs().getObject(3) == null ? false : !currentConn.getRs().getBoolean(3));//是否失效
                rowData.add(currentConn.getRs().getString(4));//创建时间
                data.add(rowData);
            }

            currentConn.closeRsAndStmt();//关闭结果集和语句
        } catch (SQLException e) {
            // The error is both shown in a dialog and written to the execution log together with
            // the statement that failed.
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);

            // When getConnState() returns nonzero, the tree node captured at construction is told
            // to disconnect.
            if (currentConn.getConnState() != 0)
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
        }

        // Headers are added after the query even when it fails, so the table always gets all six
        // columns; any rows read before an error remain in the table.
        column.add("数据类型体");
        column.add("所属数据库");
        column.add("所属模式");
        column.add("属主");
        column.add("是否失效");
        column.add("创建时间");

        // Replacing the model drops any earlier sort, selection or column class the table had.
        currentTableModel = new CurrentTableModel(data, column);
        jTable.setModel(currentTableModel);
    }

    /*列表数据的模型表*/
    private class CurrentTableModel extends UneditableTableModel {
        /**
         * Passes the row vectors and headers straight to UneditableTableModel, so the model uses
         * these vectors as its data.
         */
        private static final long serialVersionUID = 1L;

        public CurrentTableModel(Vector<Vector<Object>> data,
                                 Vector<Object> column) {
            super(data, column);
        }

        //根据具体的类型来设置每一列的显示样式
        public Class<?> getColumnClass(int columnIndex) {
            // The class of every column is taken from the first row's cell; a null cell there
            // makes the column report String. Because the "是否失效" cells are Boolean, JTable's
            // default renderer draws that column as a checkbox.
            if (getValueAt(0, columnIndex) == null) {
                return "<null>".getClass();
            } else {
                return super.getValueAt(0, columnIndex).getClass();
            }
        }
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        // Three stacked rows in one grid column: header at gridy 0, line panel at gridy 1 with a
        // 5-pixel bottom gap, and the table panel at gridy 2, which alone has weights and so takes
        // all extra space.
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

        // The 300 by 200 size is only the starting size; the enclosing container's layout may
        // override it.
        setName("VirtualUDTBodyInfor");
        setSize(300, 200);
        setLayout(new GridBagLayout());
        add(getJPanelHeader(), gridBagConstraints);
        add(getJPanelLine(), gridBagConstraints1);
        add(getJPanelBasicInfor(), gridBagConstraints2);

        // The style is applied to the whole panel after its children are added.
        this.setBorder(BorderFactory.createEtchedBorder());
		
		/* 加载样式 */
        jPanelStyle_2.setStyle(this);
    }

    /**
     * This method initializes jPanelHeader
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelHeader() {
        // The icon label sits at gridx 0 and takes the extra space; the text label shares the same
        // cell but has a 40-pixel left inset, which places its text to the right of the icon.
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
            // The icon path comes from Application's icon lookup for the "database" key, resolved
            // through getResourcePath.
            labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                    Application.getResourcePath(Application.readIconValue("database")))));

            labelDatabaseObject = new JLabel();
            labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));

            jPaneHeader = new JPanel();
            jPaneHeader.setLayout(new GridBagLayout());
            jPaneHeader.add(labelImage, gridBagConstraints);
            jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);

			/* 加载样式 */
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
        // Wraps the shared scroll pane in a panel with a fixed blue line border.
        if (jPanelLine == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            jPanelLine = new JPanel();
            jPanelLine.setLayout(new GridBagLayout());
            // Swing lets a component have only one parent, and getJPanelBasicInfor() adds this
            // same scroll pane afterwards in initialize(), which moves it out of this panel.
            jPanelLine.add(getJScrollPane(), gridBagConstraints);
            jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));

			/* 加载样式 */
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
            // Called after getJPanelLine() in initialize(), so this add takes the shared scroll
            // pane from jPanelLine and the table is displayed in this panel.
            jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);

			/* 加载样式 */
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
        // The one scroll pane and table are shared by both panels; the null check makes sure the
        // table and its mouse listener are created only once.
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTable());

			/* 加载样式 */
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
            jTable = new JTable();

            /* 加载样式 */
            jTableStyle_1.setStyle(jTable);

            // Only mouseReleased is handled, and only for BUTTON3; other buttons keep JTable's
            // normal selection behaviour.
            jTable.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    Point currentPoint = new Point(e.getX(), e.getY());
                    int currentRow = jTable.rowAtPoint(currentPoint);
                    int currentColumn = jTable.columnAtPoint(currentPoint);

                    // A release outside any cell, such as in the empty area below the last row,
                    // shows no menu.
                    if (currentRow == -1 || currentColumn == -1) {
                        return;
                    }

                    // 判断是否是鼠标右击事件 右击事件的封装类MouseEvent中的常量BUTTON3
                    if (e.getButton() == MouseEvent.BUTTON3) {
                        // With zero or one row selected, the clicked row becomes the only
                        // selection; with several rows selected the selection is kept, so the menu
                        // acts on all of them even if the click lands on another row.
                        if (jTable.getSelectedRowCount() <= 1) {
                            jTable.changeSelection(currentRow, currentColumn, false, false);
                        }
                        // This snapshot is what the delete and compile actions iterate over.
                        selectedRows = jTable.getSelectedRows();
                        getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
                    }
                }
            });
        }
        return jTable;
    }

    /**
     * This method initializes popupMenuBasicInformation
     * 右键单击弹出式菜单
     *
     * @return javax.swing.JPopupMenu
     */
    private JPopupMenu getPopupMenuBasicInformation() {
        // The menu and its three items are built once and reused for every right-click.
        if (popupMenuBasicInformation == null) {
            popupMenuBasicInformation = new JPopupMenu();
            popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
            popupMenuBasicInformation.add(getMenuItemBasicInformation_CompileRow());
            popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
        }
        return popupMenuBasicInformation;
    }

    /**
     * This method initializes menuItemBasicInformation_DeleteRow
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getMenuItemBasicInformation_DeleteRow() {
        if (menuItemBasicInformation_DeleteRow == null) {
            menuItemBasicInformation_DeleteRow = new JMenuItem();
            menuItemBasicInformation_DeleteRow.setText("删除选中自定义数据类型");
            menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_DeleteRow.setBackground(Color.white);
            menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                    Application.getResourcePath(Application.readIconValue("menu_delete")))));

            /* 加载样式 */
            jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);

            /* 右键删除 */
            menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
                // Delete runs first and the tree refresh follows, even when the user cancels the
                // confirmation dialog.
                public void actionPerformed(ActionEvent e) {
                    // The schema passed is the value stored by load(), not the schema column of
                    // each row.
                    deleteRealUDTBody(schemaName, selectedRows);//删除所取选的自定义类型
                    refresh();//刷新当前路径
                }
            });
        }
        return menuItemBasicInformation_DeleteRow;
    }

    /**
     * This method initializes menuItemBasicInformation_CompileRow
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getMenuItemBasicInformation_CompileRow() {
        if (menuItemBasicInformation_CompileRow == null) {
            menuItemBasicInformation_CompileRow = new JMenuItem();
            menuItemBasicInformation_CompileRow.setText("编译");
            menuItemBasicInformation_CompileRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_CompileRow.setBackground(Color.white);

            /* 加载样式 */
            jMenuItemStyle.setStyle(menuItemBasicInformation_CompileRow);

            /* 右键编译 */
            menuItemBasicInformation_CompileRow.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Each selected row gets its own statement; a failure shows a dialog and the
                    // loop then moves on to the next row.
                    for (int i = 0; i < selectedRows.length; i++) {
                        String sql = null;

                        try {
                            // The schema comes from table column 2 and the type name from column
                            // 0, each passed through QuotaDatabaseObjectDub; after each successful
                            // execute the node captured at construction is refreshed.
                            sql = "alter type " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 2).toString())
                                    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString()) + " recompile";

                            if (sql != null) {
                                currentConn.execute(sql);
                                Application.outputExecuteInfo("执行成功", sql);
                            }
                            ((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);//刷新当前路径
                        } catch (SQLException e1) {
                            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误",
                                    JOptionPane.ERROR_MESSAGE);
                            Application.outputExecuteInfo(e1.getMessage(), sql);

                            // As in load(), a nonzero connection state disconnects the captured
                            // tree node.
                            if (currentConn.getConnState() != 0)
                                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                        }
                    }
                }
            });
        }
        return menuItemBasicInformation_CompileRow;
    }

    /**
     * This method initializes menuItemBasicInformation_RefreshRow
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getMenuItemBasicInformation_RefreshRow() {
        if (menuItemBasicInformation_RefreshRow == null) {
            menuItemBasicInformation_RefreshRow = new JMenuItem();
            menuItemBasicInformation_RefreshRow.setText("刷新");
            menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_RefreshRow.setBackground(Color.white);
            menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                    Application.getResourcePath(Application.readIconValue("refresh")))));

            /* 加载样式 */
            jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);

            /* 右键刷新 */
            menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Reloads with the arguments saved by the last load(), so the same filter is
                    // applied again.
                    load(currentConn, DBName, schemaName, filter);//加载子节点数据
                }
            });
        }
        return menuItemBasicInformation_RefreshRow;
    }

    /*删除选取的自定义类型*/
    private void deleteRealUDTBody(String schemaName, int[] selectedRows) {
        // Failures are counted and shown in one summary message rather than one dialog per row.
        int errCount = 0;
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中自定义数据类型？", "提示",
                JOptionPane.YES_NO_OPTION);//提示对话框

        // Choosing anything other than yes, including closing the dialog, drops nothing, and
        // errCount stays 0.
        if (confirm == JOptionPane.YES_OPTION) {
            for (int i = 0; i < selectedRows.length; i++) {
                String sql = null;
                try {
                    // The statement joins the stored schema and the row's column 0 name, each
                    // passed through QuotaDatabaseObjectDub, with a dot.
                    sql = "drop type " + Application.QuotaDatabaseObjectDub(schemaName) + "."
                            + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString());

                    currentConn.execute(sql);//执行删除的自定义类型
                    Application.outputExecuteInfo("执行成功", sql);
                } catch (SQLException e) {
                    // A failed drop is logged and the loop goes on, so the other selected types
                    // are still dropped.
                    errCount++;
                    Application.outputExecuteInfo(e.getMessage(), sql);

                    if (currentConn.getConnState() != 0)
                        ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                }
            }
        }

        // If, for example, two of five drops fail, the user sees this one message and finds the
        // details in the execution log.
        if (errCount != 0)
            JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示",
                    JOptionPane.INFORMATION_MESSAGE);//提示对话框
    }

    /*刷新当前线路*/
    private void refresh() {
        //刷新方法
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath();

        //先选中父路径再重新选中当前路径
        Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
        // Selecting the parent and then the current path again makes the tree report a change of
        // selection back to the current node.
        Application.getMainObjectTree().setSelectionPath(currentPath);

        //折叠并重新展开当前路径
        Application.getMainObjectTree().collapsePath(currentPath);
        // Collapsing and then expanding the same path makes the tree expand it again.
        Application.getMainObjectTree().expandPath(currentPath);
    }

}
