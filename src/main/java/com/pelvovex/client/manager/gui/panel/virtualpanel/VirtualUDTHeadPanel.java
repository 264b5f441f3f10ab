/*
 * Lists the user-defined data type heads of one schema in a right-click-enabled table, and lets
 * the user drop, recompile or reload the selected ones. load() builds a SQL query from a
 * properties template plus optional name and creation-time filters, fills the table and keeps the
 * connection, database, schema and filter so the Refresh menu item can call load() again with the
 * same arguments. A right click stores the selected rows in selectedRows, which the Delete and
 * Compile actions then read. Errors are shown in a dialog or logged through
 * Application.outputExecuteInfo, and a connection whose getConnState() is not 0 is disconnected
 * through the tree node captured in ObjTreePath.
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
 * 对象基本信息面板
 */
public class VirtualUDTHeadPanel extends BasePanelAction {
    private static final long serialVersionUID = 1L;
    private JScrollPane jScrollPane = null;
    private JTable jTable = null;
    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
    private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JMenuItemStyle jMenuItemStyle = new JMenuItemStyle();
    private JPanel jPaneHeader = null;
    private JPanel jPanelLine = null;
    private JPanel jPanelBasicInfor = null;
    private JLabel labelImage = null;  //  图标
    private JLabel labelDatabaseObject = null; //  数据库对象
    /**
     * Header names for the six table columns, rebuilt on every load() call.
     */
    private Vector<Object> column; // 表默认列
    /**
     * Row currently being built while the result set is read; after load() it holds the last row
     * added.
     */
    private Vector<Object> rowData; // 行数据
    private Vector<Vector<Object>> data; // 表数据
    private CurrentTableModel currentTableModel; // 表模型
    private JPopupMenu popupMenuBasicInformation = null; //  弹出菜单
    private JMenuItem menuItemBasicInformation_DeleteRow = null; //  删除
    private JMenuItem menuItemBasicInformation_CompileRow = null; //  重新编译
    private JMenuItem menuItemBasicInformation_RefreshRow = null; //  刷新
    /**
     * Row indexes taken when the popup opens; the Delete and Compile actions read them, so they
     * refer to the view as it was at the moment of the right click.
     */
    private int[] selectedRows; //  保存当前选中行
    private DBConnection currentConn; //  当前连接
    private String DBName; //  数据库名称
    private String schemaName; //  模式名称
    /**
     * Two filter rows: row 0 applies to type_name and row 1 to create_time; in each row, index 1
     * is the operator text and index 2 is the value.
     */
    private String[][] filter; //  过滤器值
    /**
     * Captured once, when the panel is constructed, so disconnect and refresh calls act on the
     * node that was selected then, even if the tree selection has changed since.
     */
    private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

    public VirtualUDTHeadPanel() {
        super();
        initialize();
    }

    /**
     * 根据搜索条件加载数据
     *
     * @param currentConn 当前连接
     * @param DBName    数据库
     * @param schemaName 模式名称
     * @param filter     过滤器值
     */
    public void load(DBConnection currentConn, String DBName, String schemaName, String[][] filter) {
        // The arguments are saved before querying so the Refresh menu item can repeat exactly this
        // query; data and column are recreated, so a reload replaces the table contents instead of
        // adding to them.
        labelDatabaseObject.setText("自定义数据类型头");
        this.currentConn = currentConn;
        this.DBName = DBName;
        this.schemaName = schemaName;
        this.filter = filter;
        data = new Vector<Vector<Object>>();
        column = new Vector<Object>();
        // The schema name, passed through Application.QuotaDatabaseObjectSin, fills placeholder
        // {0} of the template; the clauses appended below start with "and" and use alias t, so the
        // template must already end in a where clause over a table aliased t.
        Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualUDTHeadPanel"));
        String sql = messageFormat.format(parameters);
        // A filter applies only when both its operator and its value are non-empty; for the name,
        // "等于" gives an equality test, "包含" gives like '%value%', and any other operator gives not
        // like. Single quotes in the value are doubled for the like forms.
        if (!filter[0][1].equals("") && !filter[0][2].equals("")) {
            if (filter[0][1].equals("等于")) {
                sql = sql + " and t.type_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
            } else if (filter[0][1].equals("包含")) {
                sql = sql + " and t.type_name like '%" + filter[0][2].replace("'", "''") + "%'";
            } else {
                sql = sql + " and t.type_name not like '%" + filter[0][2].replace("'", "''") + "%'";
            }
        }
        // Creation-time operators map to =, <, <=, >, >= and between; any operator not matched
        // here falls through to not between.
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
                // For between, the value is split at its first comma, so "a,b" becomes between a
                // and b; a value with no comma makes substring(0, -1) throw
                // StringIndexOutOfBoundsException, which the SQLException handler below does not
                // catch.
                sql = sql + " and t.create_time between "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
                        + " and "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1
                        , filter[1][2].length()));
            } else {
                sql = sql + " and t.create_time not between "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
                        + " and "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1
                        , filter[1][2].length()));

            }
        }
        // The sort is appended last so it follows every where condition.
        sql = sql + " order by t.type_name asc";
        try {
            currentConn.query(sql);
            // Each row is: type name (column 1), the DBName and schemaName arguments rather than
            // query columns, owner (column 2), the invalid flag, and creation time (column 4).
            while (currentConn.getRs().next()) {
                rowData = new Vector<Object>();
                rowData.add(currentConn.getRs().getString(1));
                rowData.add(DBName);
                rowData.add(schemaName);
                rowData.add(currentConn.getRs().getString(2));
                // The flag shown is the negation of result column 3, and a SQL NULL shows as
                // false; for example, a stored true displays as false.
                rowData.add(currentConn.getRs().getObject(3) == null ? false : !currentConn.getRs().getBoolean(3));
                rowData.add(currentConn.getRs().getString(4));
                data.add(rowData);
            }
            // Reached only when every row was read without error; on an exception this close call
            // is skipped.
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // A connection state other than 0 makes the node at ObjTreePath disconnect itself.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);   //  断开连接
            }
        }
        // The header and model are set after the try block, so even after a query error the table
        // is rebuilt, holding whatever rows were read before the failure.
        column.add("数据类型头");
        column.add("所属数据库");
        column.add("所属模式");
        column.add("属主");
        column.add("是否失效");
        column.add("创建时间");
        currentTableModel = new CurrentTableModel(data, column);
        jTable.setModel(currentTableModel);
    }

    /**
     * Read-only model whose column types follow the values in the first row, so a Boolean column
     * such as the invalid flag gets the table's Boolean renderer.
     */
    private class CurrentTableModel extends UneditableTableModel {

        private static final long serialVersionUID = 1L;

        public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
            super(data, column);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // A null in row 0 reports String as the column class; otherwise the class of the row 0
            // value is used, so every row of a column is assumed to hold the same type as row 0.
            if (getValueAt(0, columnIndex) == null) {
                return "<null>".getClass();
            } else {
                return super.getValueAt(0, columnIndex).getClass();
            }
        }
    }

    /**
     * Stacks three rows in one grid column: the header at row 0, the line panel at row 1 with a
     * 5-pixel bottom gap, and the info panel at row 2, which takes all the extra width and height
     * through its weights of 1.0.
     */
    private void initialize() {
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
        this.setName("VirtualUDTHeadInfor");
        this.setSize(300, 200);
        this.setLayout(new GridBagLayout());
        this.add(getJPanelHeader(), gridBagConstraints);
        this.add(getJPanelLine(), gridBagConstraints1);
        this.add(getJPanelBasicInfor(), gridBagConstraints2);
        this.setBorder(BorderFactory.createEtchedBorder());
        jPanelStyle_2.setStyle(this);
    }

    /**
     * The icon and the title label share grid cell (0,0); the label's 40-pixel left inset pushes
     * its text past the icon, which is why the icon constraints carry the weights and a 5-pixel
     * inset.
     */
    private JPanel getJPanelHeader() {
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
            labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
                    .getResourcePath(Application.readIconValue("database")))));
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
     * Wraps the shared scroll pane in a panel with a blue line border.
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
            jPanelLine.add(getJScrollPane(), gridBagConstraints);
            jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
            jPanelStyle_2.setStyle(jPanelLine);

        }
        return jPanelLine;
    }

    /**
     * Places the same scroll pane instance in the info panel; getJScrollPane() returns one cached
     * pane, so both panels receive the same component.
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
     * Lazily created once, and the table is created through getJTable() at the same time, so
     * jTable exists by the end of the constructor, before load() calls setModel.
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTable());
            jScrollPaneStyle.setStyle(jScrollPane);
        }
        return jScrollPane;
    }

    private JTable getJTable() {
        if (jTable == null) {
            jTable = new JTable();
            jTableStyle_1.setStyle(jTable);
            jTable.addMouseListener(new MouseAdapter() {
                // Releases outside any row or column are ignored, so the popup only opens over a
                // table cell.
                public void mouseReleased(final MouseEvent e) {
                    Point currentPoint = new Point(e.getX(), e.getY());
                    int currentRow = jTable.rowAtPoint(currentPoint);
                    int currentColumn = jTable.columnAtPoint(currentPoint);
                    if (currentRow == -1 | currentColumn == -1) {
                        return;
                    }
                    if (e.getButton() == MouseEvent.BUTTON3) {
                        // With zero or one row selected, a right click moves the selection to the
                        // clicked cell; with several rows selected, the multi-selection is kept,
                        // so the popup acts on all of them.
                        if (jTable.getSelectedRowCount() <= 1) {
                            jTable.changeSelection(currentRow, currentColumn, false, false);
                        }
                        selectedRows = jTable.getSelectedRows();
                        getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
                    }
                }
            });
        }
        return jTable;
    }

    /**
     * Built on first use and then reused; the order of the add calls sets the menu order: delete,
     * compile, refresh.
     */
    private JPopupMenu getPopupMenuBasicInformation() {
        if (popupMenuBasicInformation == null) {
            popupMenuBasicInformation = new JPopupMenu();
            popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
            popupMenuBasicInformation.add(getMenuItemBasicInformation_CompileRow());
            popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
        }
        return popupMenuBasicInformation;
    }

    private JMenuItem getMenuItemBasicInformation_DeleteRow() {
        if (menuItemBasicInformation_DeleteRow == null) {
            menuItemBasicInformation_DeleteRow = new JMenuItem();
            menuItemBasicInformation_DeleteRow.setText("删除选中自定义数据类型");
            menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_DeleteRow.setBackground(Color.white);
            menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
                    .getResourcePath(Application.readIconValue("menu_delete")))));
            jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);
            menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Uses the schema saved by load() and the rows captured at right click; the
                    // tree refresh runs even if the user answers No in the confirmation dialog.
                    deleteRealUDTHead(schemaName, selectedRows);
                    refresh();
                }
            });
        }
        return menuItemBasicInformation_DeleteRow;
    }

    private JMenuItem getMenuItemBasicInformation_CompileRow() {
        if (menuItemBasicInformation_CompileRow == null) {
            menuItemBasicInformation_CompileRow = new JMenuItem();
            menuItemBasicInformation_CompileRow.setText("编译");
            menuItemBasicInformation_CompileRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_CompileRow.setBackground(Color.white);
            jMenuItemStyle.setStyle(menuItemBasicInformation_CompileRow);
            menuItemBasicInformation_CompileRow.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Each selected row is recompiled on its own; a failure shows a dialog for
                    // that row and the loop continues with the next one, so n failures give n
                    // dialogs.
                    for (int i = 0; i < selectedRows.length; i++) {
                        String sql = null;
                        try {
                            // Schema and type name come from view columns 2 and 0 of the clicked
                            // rows, each passed through Application.QuotaDatabaseObjectDub before
                            // being joined with a dot.
                            sql = "alter type "
                                    + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 2).toString())
                                    + "."
                                    + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString())
                                    + " recompile";
                            if (sql != null) {
                                currentConn.execute(sql);
                                Application.outputExecuteInfo("执行成功", sql);
                            }
                            ((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
                        } catch (SQLException e1) {
                            JOptionPane.showMessageDialog(Application.getMainFrame(),
                                    e1.getMessage(), "错误",
                                    JOptionPane.ERROR_MESSAGE);    //  显示错误信息
                            Application.outputExecuteInfo(e1.getMessage(), sql);
                            if (currentConn.getConnState() != 0) {
                                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);   //  断开连接
                            }
                        }
                    }
                }
            });
        }
        return menuItemBasicInformation_CompileRow;
    }

    private JMenuItem getMenuItemBasicInformation_RefreshRow() {
        if (menuItemBasicInformation_RefreshRow == null) {
            menuItemBasicInformation_RefreshRow = new JMenuItem();
            menuItemBasicInformation_RefreshRow.setText("刷新");
            menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_RefreshRow.setBackground(Color.white);
            menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application
                    .getResourcePath(Application.readIconValue("refresh")))));
            jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);
            menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Repeats the last query with the saved arguments, so it relies on load()
                    // having run at least once; otherwise currentConn and filter are still null.
                    load(currentConn, DBName, schemaName, filter); //  加载数据
                }
            });
        }
        return menuItemBasicInformation_RefreshRow;
    }

    /**
     * 删除真实自定义数据类型头
     */
    private void deleteRealUDTHead(String schemaName, int[] selectedRows) {
        int errCount = 0;    //  错误总数
        // Nothing is dropped unless the user picks Yes; on No, errCount stays 0 and no message
        // appears.
        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中自定义数据类型？", "提示",
                JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            for (int i = 0; i < selectedRows.length; i++) {
                String sql = null;
                try {
                    // The schema comes from the argument, not from view column 2 as in Compile,
                    // while the type name comes from view column 0 of each selected row.
                    sql = "drop type " + Application.QuotaDatabaseObjectDub(schemaName) + "."
                            + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString());
                    currentConn.execute(sql);
                    Application.outputExecuteInfo("执行成功", sql);
                } catch (SQLException e) {
                    // Failures are counted and logged rather than shown one by one, so the loop
                    // tries every selected row before reporting anything.
                    errCount++;    //  出现错误数量自加
                    Application.outputExecuteInfo(e.getMessage(), sql);
                    if (currentConn.getConnState() != 0) {
                        ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);   //  断开连接
                    }
                }
            }
        }
        // A single summary notice is shown when at least one drop failed; the details are in the
        // execution output written above.
        if (errCount != 0) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示",
                    JOptionPane.INFORMATION_MESSAGE);    //  显示错误信息
        }
    }

    /**
     * 刷新当前节点
     */
    private void refresh() {
        // 获取树中被选中的节点路径
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
        // 设置上一级节点为选中节点
        Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
        // 设置刷新前的子节点为选中的节点
        Application.getMainObjectTree().setSelectionPath(currentPath);
        // 折叠路径
        Application.getMainObjectTree().collapsePath(currentPath);
        // 展开路径
        Application.getMainObjectTree().expandPath(currentPath);
    }
}
