/*
 * Shows the views of one database schema in a read-only table and lets the user drop, recompile or
 * reload selected views through a right-click menu. The panel is built once by the constructor,
 * and it stays empty until load() is called with a connection, database name, schema name and a
 * two-row filter. load() then builds the view query from a configured template plus the filter,
 * reads the result set into row vectors and installs a fresh table model. The mouse listener
 * records the selected rows, and the menu actions use them. After a connection error, or a drop or
 * recompile, the panel calls disconnection() or refresh() on the object-tree node that was
 * selected when the panel was constructed.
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

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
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
 * Keeps the last load() arguments in fields so the refresh menu item can re-run the same query,
 * and the delete and recompile actions can reuse the connection.
 */
public class VirtualViewPanel extends BasePanelAction {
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

    private JLabel labelImage = null;
    private JLabel labelDatabaseObject = null;

    /**
     * Rebuilt in each load() call, so column headers are never appended twice across refreshes.
     */
    private Vector<Object> column;//存储列名的向量
    private Vector<Object> rowData;//存储各行数据的向量
    /**
     * Each inner vector holds six cells in header order: name, database, schema, owner, invalid
     * flag and creation time.
     */
    private Vector<Vector<Object>> data;//存储整个表数据的向量
    private CurrentTableModel currentTableModel;

    private JPopupMenu popupMenuBasicInformation = null;
    private JMenuItem menuItemBasicInformation_DeleteRow = null;
    private JMenuItem menuItemBasicInformation_CompileRow = null;
    private JMenuItem menuItemBasicInformation_RefreshRow = null;

    /**
     * View indices captured on right-click. getValueAt() on the table also takes view indices, so
     * the two stay consistent.
     */
    private int[] selectedRows;
    private DBConnection currentConn;
    private String DBName;
    private String schemaName;
    /**
     * filter[0] is the view-name condition and filter[1] the creation-time condition. In each,
     * index 1 is the operator text and index 2 the operand, and a condition is skipped when either
     * is empty.
     */
    private String[][] filter;
    /**
     * Written only inside deleteRealView() and reset by each cascade prompt.
     */
    private int dependConfirm;
    /**
     * Captured once when the panel is created, so error handling and recompile act on the node
     * selected at that moment, even if the tree selection has changed since.
     */
    private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

    public VirtualViewPanel() {
        super();
        initialize();
    }

    /**
     * Call only after construction. jTable and labelDatabaseObject are created in initialize(),
     * and this method sets the model on them directly.
     */
    public void load(DBConnection currentConn, String DBName, String schemaName, String[][] filter) {
        labelDatabaseObject.setText("视图");
        this.currentConn = currentConn;
        this.DBName = DBName;
        this.schemaName = schemaName;
        this.filter = filter;
        // Fresh vectors each time, so a reload replaces the previous rows instead of adding to
        // them.
        data = new Vector<>();
        column = new Vector<>();
        // The template comes from the application properties and is filled by MessageFormat with
        // the single-quoted schema name. Each active filter is appended as an extra "and" clause,
        // so the template must end in a where clause.
        Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
        MessageFormat mf = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualViewPanel"));
        String sql = mf.format(parameters);
        // For the name filter, the first operator compares for equality. The second uses a "like"
        // match on %text%, and any other operator uses "not like". Single quotes in the text are
        // doubled so the literal stays well formed.
        if (!filter[0][1].equals("") && !filter[0][2].equals("")) {
            if (filter[0][1].equals("\u7b49\u4e8e"))
                sql += " and v.view_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
            else if (filter[0][1].equals("\u5305\u542b"))
                sql += " and v.view_name like '%" + filter[0][2].replace("'", "''") + "%'";
            else
                sql += " and v.view_name not like '%" + filter[0][2].replace("'", "''") + "%'";
        }
        // For the time filter, six named operators map to =, <, <=, >, >= and between, and
        // anything else becomes "not between". The two range forms split the operand at its first
        // comma, so "A,B" gives bounds A and B. An operand without a comma makes substring()
        // throw.
        if (!filter[1][1].equals("") && !filter[1][2].equals("")) {
            if (filter[1][1].equals("\u7b49\u4e8e"))
                sql += " and v.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            else if (filter[1][1].equals("\u5c0f\u4e8e"))
                sql += " and v.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            else if (filter[1][1].equals("\u5c0f\u4e8e\u7b49\u4e8e"))
                sql += " and v.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            else if (filter[1][1].equals("\u5927\u4e8e"))
                sql += " and v.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            else if (filter[1][1].equals("\u5927\u4e8e\u7b49\u4e8e"))
                sql += " and v.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            else if (filter[1][1].equals("\u4ecb\u4e8e"))
                sql += " and v.create_time between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) +
                        " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
            else
                sql += " and v.create_time not between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(","))) +
                        " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
        }
        // Rows are sorted by view name, and this order is the table's row order.
        sql += " order by v.view_name asc";
        try {
            currentConn.query(sql);
            // Columns 1, 2 and 4 of the result are read as strings. Database and schema come from
            // the arguments, not the result set.
            while (currentConn.getRs().next()) {
                rowData = new Vector<>();
                rowData.add(currentConn.getRs().getString(1));
                rowData.add(DBName);
                rowData.add(schemaName);
                rowData.add(currentConn.getRs().getString(2));
                // A null in column 3 gives false. Otherwise the stored value is the negation, so a
                // true column gives false in the table and a false column gives true.
                rowData.add(currentConn.getRs().getObject(3) == null ? false : !currentConn.getRs().getBoolean(3));
                rowData.add(currentConn.getRs().getString(4));
                data.add(rowData);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e1) {
            // The failure is shown and logged. Rows read before the exception stay in data, so the
            // model below still shows a partial list.
            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e1.getMessage(), sql);
            // A nonzero connection state makes the tree node that was selected at construction
            // disconnect.
            if (currentConn.getConnState() != 0)
                ((BaseNode) (ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
        }
        // The header order must match the order in which cells are added to rowData above.
        column.add("视图名");
        column.add("所属数据库");
        column.add("所属模式");
        column.add("属主");
        column.add("是否失效");
        column.add("创建时间");
        // A new model is built on every load, so the table picks up the new header and rows at
        // once.
        currentTableModel = new CurrentTableModel(data, column);
        jTable.setModel(currentTableModel);
    }

    //取得表中不为空的列所对应的类
    private class CurrentTableModel extends UneditableTableModel {

        /**
         * Picks each column's class from the value in row 0, so the Boolean column gets JTable's
         * checkbox renderer. A null in row 0 makes the column a String column.
         */
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            if (getValueAt(0, columnIndex) == null) {
                return "<null>".getClass();
            } else {
                return super.getValueAt(0, columnIndex).getClass();
            }
        }

        private static final long serialVersionUID = 1L;

        public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
            super(data, column);
        }
    }

    /**
     * Three rows are stacked in one grid column: header, bordered line panel and the basic-info
     * panel. Only the third row has weights, so it takes all spare space.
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
        this.setName("VirtualViewInfor");
        this.setSize(300, 200);
        this.setLayout(new GridBagLayout());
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
        // The lazy-creation check makes repeated calls return the same header panel.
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
            labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
            labelDatabaseObject = new JLabel();
            labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
            jPaneHeader = new JPanel();
            jPaneHeader.setLayout(new GridBagLayout());
            // Both labels share cell (0,0). The text label's 40-pixel left inset puts it beside
            // the icon instead of on top of it.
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
            jPanelLine.add(getJScrollPane(), gridBagConstraints);
            // Draws a solid border of RGB (29,93,156) around this row.
            jPanelLine.setBorder(BorderFactory.createLineBorder(new java.awt.Color(29, 93, 156)));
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
            // The same scroll pane instance is returned by getJScrollPane() for every caller.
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
        // Built once around the single table created by getJTable().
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
     * @return javax.swing.JTable
     */
    private JTable getJTable() {
        // The style is applied before the listener is attached. The listener reads jTable on each
        // event, so it always sees the current model.
        if (jTable == null) {
            jTable = new JTable();
            jTableStyle_1.setStyle(jTable);
            jTable.addMouseListener(new MouseAdapter() {
                // Only a right-button release over a real cell opens the menu. rowAtPoint and
                // columnAtPoint return -1 outside the cells.
                public void mouseReleased(MouseEvent e) {
                    Point currentPoint = new Point(e.getX(), e.getY());
                    int currentRow = jTable.rowAtPoint(currentPoint);
                    int currentColumn = jTable.columnAtPoint(currentPoint);
                    if ((currentRow != -1) && (currentColumn != -1))
                        if (e.getButton() == MouseEvent.BUTTON3) {
                            // With zero or one row selected, the clicked row becomes the
                            // selection. A multi-row selection is kept, so the menu acts on all of
                            // it.
                            if (jTable.getSelectedRowCount() <= 1)
                                jTable.changeSelection(currentRow, currentColumn, false, false);
                            // Stored before the menu opens, because the menu actions read this
                            // field and not the live selection.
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
     *
     * @return javax.swing.JPopupMenu
     */
    private JPopupMenu getPopupMenuBasicInformation() {
        // The three items are added in a fixed order: drop, recompile, refresh.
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
            menuItemBasicInformation_DeleteRow.setText("\u5220\u9664\u9009\u4e2d\u89c6\u56fe");
            menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_DeleteRow.setBackground(java.awt.Color.white);
            menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
            jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);
            menuItemBasicInformation_DeleteRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Drops the stored rows, then reselects the tree node. It does not call
                    // load(), so any table update comes from the tree's own selection handling.
                    deleteRealView(schemaName, selectedRows);
                    refresh();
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
            menuItemBasicInformation_CompileRow.setText("\u7f16\u8bd1");
            menuItemBasicInformation_CompileRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_CompileRow.setBackground(java.awt.Color.white);
            jMenuItemStyle.setStyle(menuItemBasicInformation_CompileRow);
            menuItemBasicInformation_CompileRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Each selected row is recompiled in its own try. One failure shows a dialog
                    // and moves on to the next row.
                    for (int i = 0; i < selectedRows.length; i++) {
                        String sql = null;
                        try {
                            // The schema comes from table column 2 and the name from column 0.
                            // Both are double-quoted and joined with a dot.
                            sql = "alter view " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 2).toString()) + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString()) + " recompile";
                            if (sql != null) {
                                currentConn.execute(sql);
                                Application.outputExecuteInfo("执行成功", sql);
                            }
                            ((BaseNode) (ObjTreePath.getLastPathComponent())).refresh(ObjTreePath);
                        } catch (SQLException e1) {
                            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                            Application.outputExecuteInfo(e1.getMessage(), sql);
                            // The same disconnect rule as in load() applies, once per failing row.
                            if (currentConn.getConnState() != 0)
                                ((BaseNode) (ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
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
            menuItemBasicInformation_RefreshRow.setText("\u5237\u65b0");
            menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_RefreshRow.setBackground(java.awt.Color.white);
            menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
            jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);
            menuItemBasicInformation_RefreshRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Reruns the query with the stored arguments. Before the first load() these
                    // are null.
                    load(currentConn, DBName, schemaName, filter);
                }
            });
        }
        return menuItemBasicInformation_RefreshRow;
    }

    /**
     * The schemaName parameter hides the field of the same name, so the drop uses the argument
     * passed in. Only view names come from the table.
     */
    private void deleteRealView(String schemaName, int[] selectedRows) {
        // Starts empty. Once the user agrees to cascade, it stays set for this and every later row
        // in the same call.
        String sqlCascade = "";
        // Makes the dependency prompt appear at most once per call.
        boolean dependFlag = true;
        int errCount = 0;
        // A "no" answer skips the whole loop, and errCount stays 0, so no summary dialog appears.
        int confirm = javax.swing.JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中视图？", "提示", javax.swing.JOptionPane.YES_NO_OPTION);
        if (confirm == javax.swing.JOptionPane.YES_OPTION) {
            for (int i = 0; i < selectedRows.length; i++) {
                String sql = null;
                try {
                    sql = "drop view " + Application.QuotaDatabaseObjectDub(schemaName) + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString()) + sqlCascade;
                    currentConn.execute(sql);
                    Application.outputExecuteInfo("\u6267\u884c\u6210\u529f", sql);
                } catch (SQLException e) {
                    // Only error code 6006 leads to the cascade prompt. Any other code is counted
                    // and logged.
                    if (e.getErrorCode() == 6006) {
                        // The first 6006 error asks whether to retry with cascade. That row is not
                        // counted in errCount, whatever the answer or outcome.
                        if (dependFlag) {
                            dependConfirm = javax.swing.JOptionPane.showConfirmDialog(Application.getMainFrame(), "删除的视图上存在依赖关系，您确定要强制删除当前选中视图？", "提示", javax.swing.JOptionPane.YES_NO_OPTION);
                            if (dependConfirm == javax.swing.JOptionPane.YES_OPTION) {
                                // Set before the retry, so later drops in the loop go straight out
                                // with cascade appended.
                                sqlCascade = " cascade";
                                try {
                                    currentConn.execute(sql + sqlCascade);
                                    Application.outputExecuteInfo("执行成功", sql + sqlCascade);
                                } catch (SQLException e1) {
                                    Application.outputExecuteInfo(e1.getMessage(), sql + sqlCascade);
                                }
                            } else
                                Application.outputExecuteInfo(e.getMessage(), sql);
                            // Cleared even if the user declined, so later 6006 errors in the same
                            // call are counted without a new prompt.
                            dependFlag = false;
                        } else {
                            // With the prompt already used, a repeated 6006 error counts as a
                            // plain failure, for example a second dependent view after the user
                            // declined.
                            errCount++;
                            Application.outputExecuteInfo(e.getMessage(), sql);
                        }
                    } else {
                        errCount++;
                        Application.outputExecuteInfo(e.getMessage(), sql);
                    }
                    // Checked after every failed row, including one recovered by the cascade
                    // retry.
                    if (currentConn.getConnState() != 0)
                        ((BaseNode) (ObjTreePath.getLastPathComponent())).disconnection(ObjTreePath);
                }
            }
        }
        // One summary dialog covers all counted failures. Details are only in the execution log.
        if (errCount != 0)
            JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Needs a current tree selection, because currentPath is dereferenced without a null check.
     */
    private void refresh() {
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
        // Selecting the parent and then the original path makes a real selection change. Setting
        // the same path again would leave the selection unchanged.
        Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
        Application.getMainObjectTree().setSelectionPath(currentPath);
        // Collapsing and re-expanding the same path fires expansion again, so the node's children
        // are shown again.
        Application.getMainObjectTree().collapsePath(currentPath);
        Application.getMainObjectTree().expandPath(currentPath);
    }
}
