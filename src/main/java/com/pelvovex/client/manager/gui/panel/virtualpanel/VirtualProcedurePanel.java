/*
 * Swing panel that lists the stored procedures of one schema in a read-only table and lets the
 * user drop, recompile or reload the listed procedures. load builds a query from a configured
 * template plus optional name and creation-time filters, runs it on the given DBConnection and
 * installs a fresh table model. The menu actions read the connection, schema and filter that load
 * stored. A right-click on a table cell records the selected rows and opens a popup whose three
 * items act on that snapshot. Database errors are shown in a dialog and written to the
 * execute-info output; when the connection state is nonzero, they also disconnect the tree node
 * that was selected when the panel was built.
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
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
 * @ClassName VirtualProcedurePanel
 * @Description: 虚拟存储过程模块面板
 */
public class VirtualProcedurePanel extends BasePanelAction {

    private static final long serialVersionUID = 1L;

    /**
     * Created lazily by getJScrollPane, holding the table as its viewport view.
     */
    private JScrollPane jScrollPane = null;

    /**
     * Created lazily by getJTable; load swaps its model on every call, while the mouse listener
     * stays attached to this one instance.
     */
    private JTable jTable = null;

    /**
     * Style helpers applied to the panels, scroll pane, table and menu items as each is first
     * built.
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
     * Header names and row vectors are rebuilt from scratch on each load, so a reload never
     * appends to the previous result.
     */
    private Vector<Object> column;
    private Vector<Object> rowdata;
    private Vector<Vector<Object>> data;
    private CurrentTableModel currentTableModel;

    private JPopupMenu popupMenuBasicInformation = null;
    private JMenuItem menuItemBasicInformation_DeleteRow = null;
    private JMenuItem menuItemBasicInformation_CompileRow = null;
    private JMenuItem menuItemBasicInformation_RefreshRow = null;
    /**
     * View row indexes taken at the last right-click; the delete and compile actions iterate over
     * this snapshot rather than the live selection.
     */
    private int[] selectedRows;

    /**
     * Connection, database, schema and filter are remembered by load so that the refresh item can
     * repeat the same query.
     */
    private DBConnection currentConn;

    private String DBName;
    private String schemaName;
    private String[][] filter;

    /**
     * Answer to the cascade prompt in deleteRealProcdure; it is only read inside that method right
     * after being set.
     */
    private int dependConfirm;
    /**
     * Evaluated once at construction from the object tree's current selection, so disconnection
     * and node refresh target that node even if the tree selection later moves.
     */
    private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

    public VirtualProcedurePanel() {
        super();
        initialize();
    }

    /**
     * @Title : load
     * @Description : 获取并显示某个数据库的虚拟存储过程
     * @return : void
     */
    public void load(DBConnection currentConn, String DBName, String schemaName, String[][] filter) {
        // The header text is set here rather than in getJPanelHeader, so it stays empty until the
        // first load.
        labelDatabaseObject.setText("存储过程");

        this.currentConn = currentConn;

        this.DBName = DBName;
        this.schemaName = schemaName;

        this.filter = filter;

        data = new Vector<Vector<Object>>();
        column = new Vector<Object>();

        // The configured template receives the quoted schema as argument {0}; the clauses appended
        // below start with and and refer to alias p, so the template's query must already contain
        // a where condition and that alias.
        String[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName) };
        MessageFormat messageFormat = new MessageFormat(
                Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualProcedurePanel"));
        String sql = messageFormat.format(parameters);

        // filter[0] is the name condition: index 1 holds the operator label and index 2 the value,
        // and a clause is added only when both are non-empty (neither may be null, since equals is
        // called on them). 等于 gives equality, 包含 gives like, any other label gives not like; for
        // value abc the 包含 case appends a like against %abc% passed through
        // QuotaDatabaseObjectSin.
        if (!filter[0][1].equals("") && !filter[0][2].equals("")) {
            if (filter[0][1].equals("等于")) {
                sql = sql + " and p.proc_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
            } else if (filter[0][1].equals("包含")) {
                sql = sql + " and p.proc_name like " + Application.QuotaDatabaseObjectSin("%" + filter[0][2] + "%");
            } else {
                sql = sql + " and p.proc_name not like " + Application.QuotaDatabaseObjectSin("%" + filter[0][2] + "%");
            }
        }

        // filter[1] is the creation-time condition with the same layout; five labels map to =, <,
        // <=, >, >= and between, and any other label falls through to not between.
        if (!filter[1][1].equals("") && !filter[1][2].equals("")) {
            if (filter[1][1].equals("等于")) {
                sql = sql + " and p.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("小于")) {
                sql = sql + " and p.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("小于等于")) {
                sql = sql + " and p.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("大于")) {
                sql = sql + " and p.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("大于等于")) {
                sql = sql + " and p.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
            } else if (filter[1][1].equals("介于")) {
                // For a range the value holds both bounds split at the first comma: x,y becomes
                // between x and y, each bound quoted separately. A value without a comma makes
                // indexOf return -1, so substring throws StringIndexOutOfBoundsException before
                // any query runs.
                sql = sql + " and p.create_time between "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
                        + " and " + Application.QuotaDatabaseObjectSin(
                        filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
            } else {
                sql = sql + " and p.create_time not between "
                        + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
                        + " and " + Application.QuotaDatabaseObjectSin(
                        filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
            }
        }

        // Ordering is added after every filter so it stays the final clause.
        sql = sql + " order by p.proc_name asc";

        try {
            currentConn.query(sql);

            // Each result row maps to eight table cells: result columns 1 and 2 give name and
            // type, DBName and schemaName come from the arguments rather than the query, and
            // result columns 3 to 6 follow. Cell 0 (name) and cell 3 (schema) are what the compile
            // action reads back.
            while (currentConn.getRs().next()) {
                rowdata = new Vector<Object>();

                rowdata.add(currentConn.getRs().getString(1));
                rowdata.add(currentConn.getRs().getString(2));
                rowdata.add(DBName);
                rowdata.add(schemaName);
                rowdata.add(currentConn.getRs().getString(3));
                rowdata.add(currentConn.getRs().getString(4));
                // Result column 5 is inverted for display: a stored true shows as false, false
                // shows as true, and SQL NULL shows as false. The cell stays a Boolean, which
                // CurrentTableModel then reports as the column class.
                rowdata.add(currentConn.getRs().getObject(5) == null ? false : !currentConn.getRs().getBoolean(5));
                rowdata.add(currentConn.getRs().getString(6));

                data.add(rowdata);
            }

            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            // After a failure the rows read so far are kept and execution continues below, so
            // headers and a new model are still installed.
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);

            // A nonzero state triggers disconnection of the node captured at construction, not of
            // whatever node is selected now.
            if (currentConn.getConnState() != 0) {//出现异常后，先判断连接状态再确定是否执行断开连接后续操作
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
        }

        column.add("名称");
        column.add("类型");
        column.add("所属数据库");
        column.add("所属模式");
        column.add("属主");
        column.add("语言");
        column.add("是否失效");
        column.add("创建时间");

        // A new model replaces the old one on every call instead of updating it in place.
        currentTableModel = new VirtualProcedurePanel.CurrentTableModel(data, column);

        jTable.setModel(currentTableModel);
    }

    /**
     * Read-only model whose column classes come from the values in the first row, so JTable can
     * pick a type-specific renderer, such as its Boolean check box for the invalid column.
     */
    private class CurrentTableModel extends UneditableTableModel {
        private static final long serialVersionUID = 1L;

        public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
            super(data, column);
        }

        public Class<?> getColumnClass(int columnIndex) {
            // A null cell in row 0 makes the whole column report String, whatever the later rows
            // hold.
            if (getValueAt(0, columnIndex) == null) {
                return "<null>".getClass();
            } else
                return super.getValueAt(0, columnIndex).getClass();
        }
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // The panel is a single GridBag column: header at row 0, bordered line panel at row 1 with
        // a 5 pixel gap below, and the basic-information panel at row 2, which alone carries
        // weights and so takes all extra space.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.weightx = 1.0D;
        gridBagConstraints2.weighty = 1.0D;
        gridBagConstraints2.gridx = 0;

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 0);
        gridBagConstraints1.gridx = 0;

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;

        this.setName("VirtualProcedureInfor");
        this.setSize(300, 200);
        this.setLayout(new GridBagLayout());

        this.add(getJPanelHeader(), gridBagConstraints);
        this.add(getJPanelLine(), gridBagConstraints1);
        this.add(getJPanelBasicInfor(), gridBagConstraints2);

        this.setBorder(BorderFactory.createEtchedBorder());

        // set the style
        jPanelStyle_2.setStyle(this);
    }

    /**
     * This method initializes jPaneHeader
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelHeader() {
        if (jPaneHeader == null) {
            // Icon and title labels share cell (0,0); the title's 40 pixel left inset keeps its
            // text clear of the icon, and only the icon's constraint carries weight.
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.gridx = 0;

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0D;
            gridBagConstraints.weighty = 1.0D;
            gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
            gridBagConstraints.gridx = 0;

            labelImage = new JLabel();
            labelImage.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 20));
            labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
                    .getImage(Application.getResourcePath(Application.readIconValue("database")))));
            // Text stays empty here and is filled in by load.
            labelDatabaseObject = new JLabel();
            labelDatabaseObject.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 20));

            jPaneHeader = new JPanel();
            jPaneHeader.setLayout(new GridBagLayout());
            jPaneHeader.add(labelImage, gridBagConstraints);
            jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);

            // set the style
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
            // One stretching cell holding the scroll pane, framed by a blue line border.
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

            // set the style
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
            // getJScrollPane caches its result, so this is the same scroll pane instance that
            // getJPanelLine requested.
            jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);

            // set the style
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
        // Built once; every later call returns the same instance with the table as its view.
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTable());

            // set the style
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

            // set the style
            jTableStyle_1.setStyle(jTable);

            // The popup logic runs on mouse release and reads both the row and column under the
            // pointer.
            jTable.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseReleased(java.awt.event.MouseEvent e) {
                    // Point 类，用来记录点击的坐标
                    Point currentPoint = new Point(e.getX(), e.getY());
                    // 得到点击坐标的行
                    int currentRow = jTable.rowAtPoint(currentPoint);
                    // 得到点击坐标的列
                    int currentColumn = jTable.columnAtPoint(currentPoint);

                    // rowAtPoint and columnAtPoint return -1 below the last row or beyond the last
                    // column, so no menu appears there.
                    if (currentRow == -1 || currentColumn == -1) {
                        return;
                    }

                    // 判断是否右键点击
                    if (e.getButton() == MouseEvent.BUTTON3) {
                        // With zero or one selected row the clicked cell becomes the only
                        // selection, so the menu acts on the row under the pointer; with two or
                        // more selected rows the existing multi-selection is kept even if the
                        // click lands on an unselected row.
                        if (jTable.getSelectedRowCount() <= 1) {
                            jTable.changeSelection(currentRow, currentColumn, false, false);
                        }

                        // Taken before the popup shows, so the menu actions work on exactly the
                        // rows visible as selected at this moment.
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
        // Built on the first right-click; items appear in the order delete, compile, refresh.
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
            menuItemBasicInformation_DeleteRow.setText("删除选中存储过程");
            menuItemBasicInformation_DeleteRow.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
            menuItemBasicInformation_DeleteRow.setBackground(Color.white);
            menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
                    .getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));

            // set the style
            jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);

            menuItemBasicInformation_DeleteRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Deletion always uses the schema that load received, not the per-row schema
                    // cell; refresh runs even when the user declines the confirmation.
                    deleteRealProcdure(schemaName, selectedRows);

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
            menuItemBasicInformation_CompileRow.setText("编译");
            menuItemBasicInformation_CompileRow.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
            menuItemBasicInformation_CompileRow.setBackground(Color.white);

            // set the style
            jMenuItemStyle.setStyle(menuItemBasicInformation_CompileRow);

            menuItemBasicInformation_CompileRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Each snapshot row is recompiled separately: schema from cell 3 and name from
                    // cell 0, each passed through QuotaDatabaseObjectDub, so schema S and name P
                    // yield alter procedure, the quoted S, a dot, the quoted P and recompile.
                    // After a success the captured tree node is refreshed; a failure shows a
                    // dialog and the loop moves on to the next row.
                    for (int i = 0; i < selectedRows.length; i++) {
                        String sql = null;

                        try {
                            sql = "alter procedure " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 3).toString())
                                    + "." + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString()) + " recompile";

                            if (sql != null) {
                                currentConn.execute(sql);
                                Application.outputExecuteInfo("执行成功", sql);
                            }

                            ((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
                        } catch (SQLException e1) {
                            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                            Application.outputExecuteInfo(e1.getMessage(), sql);

                            // Checked per failed row, so the loop still tries the remaining rows
                            // after a disconnection.
                            if (currentConn.getConnState() != 0) {//出现异常后，先判断连接状态再确定是否执行断开连接后续操作
                                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                            }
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
            menuItemBasicInformation_RefreshRow.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
            menuItemBasicInformation_RefreshRow.setBackground(Color.white);
            menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
                    .getImage(Application.getResourcePath(Application.readIconValue("refresh")))));

            // set the style
            jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);

            menuItemBasicInformation_RefreshRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Reruns load with the arguments stored by the previous call, rebuilding the
                    // table from a fresh query.
                    load(currentConn, DBName, schemaName, filter);
                }
            });
        }
        return menuItemBasicInformation_RefreshRow;
    }

    /**
     * @Title : deleteRealProcdure
     * @Description : 删除选中的存储过程
     * @return : void
     */
    private void deleteRealProcdure(String schemaName, int[] selectedRows) {
        // Starts empty and becomes cascade once the user accepts forced deletion; from then on it
        // is appended to every later drop in this call.
        String sqlCascade = "";
        // Limits the dependency prompt to the first dependency error of this call.
        boolean dependFlag = true;

        // Counts the failures that trigger the closing summary message; the first dependency error
        // and a failed cascade retry are logged but not counted.
        int errCount = 0;

        int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中存储过程？", "提示",
                JOptionPane.YES_NO_OPTION);
        // Declining this prompt skips every drop; errCount stays zero, so no summary appears.
        if (confirm == JOptionPane.YES_OPTION) {
            for (int i = 0; i < selectedRows.length; i++) {
                String sql = null;

                try {
                    // The procedure name comes from cell 0 of the snapshot row and is joined to
                    // the quoted schema with a dot, followed by sqlCascade.
                    sql = "drop procedure " + Application.QuotaDatabaseObjectDub(schemaName) + "."
                            + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString()) + sqlCascade;

                    currentConn.execute(sql);
                    Application.outputExecuteInfo("执行成功", sql);
                } catch (SQLException e) {
                    // Error code 9002 is handled as a dependency error. The first one asks once
                    // whether to force deletion: yes retries this procedure with cascade and keeps
                    // cascade for later rows, no leaves it in place. Either way dependFlag turns
                    // false, so later 9002 errors are only counted; with no chosen, three
                    // dependent procedures give one prompt and errCount 2.
                    if (e.getErrorCode() == 9002) { // 依赖性错误
                        if (dependFlag) {
                            dependConfirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
                                    "删除的存储过程上存在依赖关系，您确定要强制删除当前选中存储过程？", "提示", JOptionPane.YES_NO_OPTION);
                            if (dependConfirm == JOptionPane.YES_OPTION) {
                                sqlCascade = " cascade";
                                try {
                                    currentConn.execute(sql + sqlCascade);
                                    Application.outputExecuteInfo("执行成功", sql + sqlCascade);
                                } catch (SQLException ex) {
                                    Application.outputExecuteInfo(ex.getMessage(), sql + sqlCascade);
                                }
                            } else {
                                Application.outputExecuteInfo(e.getMessage(), sql);
                            }

                            dependFlag = false;
                        } else {
                            errCount++;
                            Application.outputExecuteInfo(e.getMessage(), sql);
                        }
                    } else {
                        errCount++;

                        Application.outputExecuteInfo(e.getMessage(), sql);
                    }

                    // Checked after every failed drop, including handled dependency errors; a
                    // nonzero state disconnects the captured node, yet the loop continues with the
                    // remaining rows.
                    if (currentConn.getConnState() != 0) {//出现异常后，先判断连接状态再确定是否执行断开连接后续操作
                        ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                    }
                }
            }
        }

        // One summary dialog per call, however many drops failed; the details are in the
        // execute-info output.
        if (errCount != 0) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Selecting the parent and then the path again makes the selection actually change twice,
     * because setting an already selected path leaves the selection unchanged; collapsing and then
     * expanding likewise cycles the node's expanded state.
     */
    private void refresh() {
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath();

        Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
        Application.getMainObjectTree().setSelectionPath(currentPath);
        Application.getMainObjectTree().collapsePath(currentPath);
        Application.getMainObjectTree().expandPath(currentPath);
    }
}
