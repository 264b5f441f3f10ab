/*
 * Builds a non-modal window that collects a cluster name, owning schema, tablespace, comment and a
 * table of column definitions, checks them, turns them into a "create cluster" statement and runs
 * it on the connection passed in. The constructor records the connection, the preselected schema
 * and the object tree's current selection, then initialize builds the widgets through lazy getters
 * before init fills the schema, tablespace and data-type lists from queries looked up in the
 * application properties. Every query goes through the shared DBConnection result set, which is
 * closed after its loop, and the last statement text is kept in the sql field for error reporting.
 * Mouse, key and popup-menu handlers edit the column table in place. The OK button runs
 * stopTableEditing, then check, then execute in that order, and a successful execute refreshes the
 * tree and closes the window.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualClusterNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 新建集群
 */
public class CreateRealClusterDialog extends BaseDialogAction {
    private static final long serialVersionUID = 1L;

    // style
    private JPanel jContentPane = null;
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
    private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
    private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
    //connection
    private DBConnection currentConn;
    /**
     * Schema chosen in the schema combo once init has loaded the list; if it is not among the
     * loaded names the combo keeps its first entry.
     */
    private String schemaName;
    /**
     * Holds the statement being run, so each catch block can pass the statement that failed to
     * outputExecuteInfo; execute reuses it to build the create statement.
     */
    private String sql;

    // base
    private JTabbedPane jTabbedPane = null;
    private JPanel panBaseInfo = null;
    private JLabel lblClusterName = null;
    private JTextField txtClusterName = null;
    private JLabel lblSchemaName = null;
    private JComboBox comboSchemaName = null;
    private JScrollPane jScrollPane = null;
    private JTable jTable = null;
    private JComboBox comboDataType = null;
    private JPopupMenu jPopupMenu = null;
    private JMenuItem jMenuItem_Insert = null;
    private JMenuItem jMenuItem_Delete = null;

    private JButton btnOk = null;
    private JButton btnReset = null;
    private JLabel lblTableSpace = null;
    private JComboBox comboTableSpace = null;
    private JLabel lblComment = null;
    private JScrollPane jScrollPane1 = null;
    private JTextPane jTextPane = null;

    /**
     * Backing rows for the column table: each row is a four-element vector of column name, data
     * type, precision and scale, all starting as empty strings.
     */
    private Vector<Vector<Object>> data;
    /**
     * Scratch row, replaced by a new vector before each insert so that no two table rows share the
     * same vector.
     */
    private Vector<Object> rowdata;
    private Vector<Object> column;

    /**
     * Model behind jTable; the row-insert and row-delete handlers call it directly, and its
     * isCellEditable reads the type column to lock precision and scale cells.
     */
    private CurrentTableModel currentTableModel;
    /**
     * Tree path selected when the dialog was opened; error handlers use its last node to
     * disconnect, even if the user selects something else in the meantime.
     */
    private TreePath ObjTreePath;

    /**
     * Dialog construction
     */
    public CreateRealClusterDialog(Frame owner, DBConnection currentConn, String schemaName) {
        super(owner);
        this.currentConn = currentConn;
        this.schemaName = schemaName;
        // Captured before initialize so that the error handlers in init already have a path to
        // use.
        this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        initialize();
    }

    /**
     * initialize this content
     */
    private void initialize() {
        this.setTitle("新建簇集");
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
        // Fills the screen minus the taskbar insets and the configured border, e.g. screenWidth
        // 1920 with zero side insets and border width 20 gives a width of 1900.
        this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
        this.setLocationRelativeTo(null);
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_new_rcluster"))));
        this.setModal(false);
        this.setResizable(false);
        // The content pane must exist before init runs, because init fills comboSchemaName,
        // comboTableSpace, comboDataType and jTable, and those are only created by the getters
        // that getJContentPane calls.
        this.setContentPane(getJContentPane());

        init();

        // If the connection state is -1 or -2 after the loading queries, the window is disposed
        // without ever being shown.
        if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
            this.dispose();
        } else {
            // Focus can only be requested once the window is really open, so it is deferred to
            // windowOpened instead of being set before setVisible.
            this.addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent e) {
                    txtClusterName.requestFocus();
                }
            });
            this.setVisible(true);
        }
    }

    /**
     * Runs three queries in order (schemas, tablespaces, data types), each taken by key from the
     * application properties, and fills the matching combo from column 1 of its result. Between
     * the second and third queries it builds the one-row table model. A failing query shows the
     * error, logs it and, if the connection state is no longer 0, disconnects the tree node.
     */
    private void init() {
        sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealClusterDialog.schema");
        try {
            currentConn.query(sql);
            // Each row's first column becomes one combo entry, in the order the result set returns
            // them.
            while (currentConn.getRs().next()) {
                comboSchemaName.addItem(currentConn.getRs().getString(1));
            }
            // Closes the result set and statement before the next query reuses the connection.
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // Logger
            Logger.getRootLogger().error(e.getMessage(), e);
            // Unlike the later handlers, this one takes the node from the tree's current selection
            // and returns early, so on a lost connection the tablespace list, table model and type
            // list are never set up.
            BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
            if (currentConn.getConnState() != 0) {
                currentNode.disconnection(ObjTreePath);
                return;
            }
        }
        // For a non-editable JComboBox, an item that is not in the list leaves the selection
        // unchanged.
        comboSchemaName.setSelectedItem(this.schemaName);
        // Placeholder entry that execute compares against the same literal to leave out the
        // tablespace clause; both strings must stay identical.
        comboTableSpace.addItem("<默认表空间>");
        sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealClusterDialog.tablespace");
        try {
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                comboTableSpace.addItem(currentConn.getRs().getString(1));
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // Logger
            Logger.getRootLogger().error(e.getMessage(), e);
            if (currentConn.getConnState() != 0) {
                BaseNode currentNode = (BaseNode) ObjTreePath.getLastPathComponent();
                currentNode.disconnection(ObjTreePath);
            }
        }
        // The table starts with one blank row, which the click and key handlers then extend.
        this.data = new Vector<Vector<Object>>();
        this.column = new Vector<Object>();
        this.rowdata = new Vector<Object>();
        rowdata.add("");
        rowdata.add("");
        rowdata.add("");
        rowdata.add("");
        data.add(rowdata);
        column.add("列名");
        column.add("数据类型");
        column.add("精度");
        column.add("标度");
        // Columns are indexed 0 name, 1 type, 2 precision and 3 scale; isCellEditable, check and
        // execute all rely on these positions.
        currentTableModel = new CurrentTableModel(data, column);
        this.jTable.setModel(currentTableModel);
        // Column 1 is edited through comboDataType, so types are chosen from the list that the
        // next query fills.
        jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(getComboDataType()));

        //show_datatypes
        comboDataType.addItem("");
        // The blank item added just above lets a type be cleared; result rows whose text equals
        // "null" in any letter case are not offered as types.
        sql = Application.getProperties().getProperty("show_datatypes");
        try {
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                if (!currentConn.getRs().getString(1).equalsIgnoreCase("null")) {
                    comboDataType.addItem(currentConn.getRs().getString(1));
                }
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // Logger
            Logger.getRootLogger().error(e.getMessage(), e);
            if (currentConn.getConnState() != 0) {
                BaseNode currentNode = (BaseNode) ObjTreePath.getLastPathComponent();
                currentNode.disconnection(ObjTreePath);
            }
        }
    }

    /**
     * Locks the precision and scale cells according to the row's data type, so the editor only
     * offers the cells that check would accept.
     */
    private class CurrentTableModel extends EditableTableModel {
        private static final long serialVersionUID = 1L;

        public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
            super(data, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Cases, traced: type numeric leaves all four cells editable; char or varchar locks
            // only scale (column 3); any other type, including an empty one, locks both precision
            // and scale. Columns 0 and 1 are always editable, so a row with type date can still be
            // renamed or retyped.
            if (jTable.getValueAt(row, 1).toString().equalsIgnoreCase("numeric")) {
                return true;
            } else if (jTable.getValueAt(row, 1).toString().equalsIgnoreCase("char") || jTable.getValueAt(row, 1).toString().equalsIgnoreCase("varchar")) {
                if (column == 3) {
                    return false;
                }
            } else {
                if (column == 2 || column == 3) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * This method initializes jContentPane
     */
    private JPanel getJContentPane() {
        // Lays out the tabbed pane in row 0 with weight 1 on both axes, so it takes all spare
        // space. OK and Close share row 1, both anchored east; the 95-pixel right inset on OK
        // places it to the left of Close, which has a 10-pixel inset.
        if (jContentPane == null) {
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.gridx = 0;
            gridBagConstraints12.anchor = GridBagConstraints.EAST;
            gridBagConstraints12.insets = new Insets(0, 0, 10, 10);
            gridBagConstraints12.gridy = 1;
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.gridx = 0;
            gridBagConstraints11.insets = new Insets(0, 0, 10, 95);
            gridBagConstraints11.anchor = GridBagConstraints.EAST;
            gridBagConstraints11.gridy = 1;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(10, 10, 10, 10);
            gridBagConstraints.gridx = 0;
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(getJTabbedPane(), gridBagConstraints);
            jContentPane.add(getBtnOk(), gridBagConstraints11);
            jContentPane.add(getBtnReset(), gridBagConstraints12);
            jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }

    /**
     * This method initializes jTabbedPane
     */
    private JTabbedPane getJTabbedPane() {
        // A single tab holds every input.
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
            jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
            jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
        }
        return jTabbedPane;
    }

    /**
     * This method initializes panBaseInfo
     */
    private JPanel getPanBaseInfo() {
        // Two-column grid: labels in column 0 and inputs in column 1 for name (row 0), schema (row
        // 1), tablespace (row 2) and comment (row 3). The column table is in row 4, spans both
        // columns and has weighty 1, so it takes the extra height. Placement follows gridy, not
        // the order of the add calls.
        if (panBaseInfo == null) {
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.fill = GridBagConstraints.BOTH;
            gridBagConstraints9.gridy = 3;
            gridBagConstraints9.weightx = 1.0;
            gridBagConstraints9.weighty = 0.0;
            gridBagConstraints9.insets = new Insets(8, 20, 0, 10);
            gridBagConstraints9.gridx = 1;
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.gridx = 0;
            gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints8.insets = new Insets(8, 10, 0, 0);
            gridBagConstraints8.gridy = 3;
            lblComment = new JLabel();
            lblComment.setText("备    注");
            lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints7.gridy = 2;
            gridBagConstraints7.weightx = 1.0;
            gridBagConstraints7.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints7.gridx = 1;
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.gridx = 0;
            gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints6.gridy = 2;
            lblTableSpace = new JLabel();
            lblTableSpace.setText("所属表空间");
            lblTableSpace.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.fill = GridBagConstraints.BOTH;
            gridBagConstraints5.gridy = 4;
            gridBagConstraints5.weightx = 1.0;
            gridBagConstraints5.weighty = 1.0;
            gridBagConstraints5.gridwidth = 2;
            gridBagConstraints5.insets = new Insets(8, 9, 10, 9);
            gridBagConstraints5.gridx = 0;
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints4.gridy = 1;
            gridBagConstraints4.weightx = 1.0;
            gridBagConstraints4.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints4.gridx = 1;
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints3.anchor = GridBagConstraints.WEST;
            gridBagConstraints3.gridy = 1;
            lblSchemaName = new JLabel();
            lblSchemaName.setText("所属模式");
            lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.weightx = 1.0;
            gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
            gridBagConstraints2.gridx = 1;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.anchor = GridBagConstraints.WEST;
            gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
            gridBagConstraints1.gridy = 0;
            lblClusterName = new JLabel();
            lblClusterName.setText("簇集名");
            lblClusterName.setFont(new Font("Dialog", Font.PLAIN, 12));
            panBaseInfo = new JPanel();
            panBaseInfo.setLayout(new GridBagLayout());
            panBaseInfo.add(lblClusterName, gridBagConstraints1);
            panBaseInfo.add(getTxtClusterName(), gridBagConstraints2);
            panBaseInfo.add(lblSchemaName, gridBagConstraints3);
            panBaseInfo.add(getComboSchemaName(), gridBagConstraints4);
            panBaseInfo.add(getJScrollPane(), gridBagConstraints5);
            panBaseInfo.add(lblTableSpace, gridBagConstraints6);
            panBaseInfo.add(getComboTableSpace(), gridBagConstraints7);
            panBaseInfo.add(lblComment, gridBagConstraints8);
            panBaseInfo.add(getJScrollPane1(), gridBagConstraints9);
            jPanelStyle_2.setStyle(panBaseInfo);
        }
        return panBaseInfo;
    }

    /**
     * This method initializes txtClusterName
     */
    private JTextField getTxtClusterName() {
        if (txtClusterName == null) {
            txtClusterName = new JTextField();
        }
        return txtClusterName;
    }

    /**
     * This method initializes comboSchemaName
     */
    private JComboBox getComboSchemaName() {
        // Minimum and preferred widths are kept small so that the HORIZONTAL fill with weightx 1
        // decides the combo's real width.
        if (comboSchemaName == null) {
            comboSchemaName = new JComboBox();
            comboSchemaName.setBackground(Color.white);
            comboSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
            comboSchemaName.setMinimumSize(new Dimension(50, 22));
            comboSchemaName.setPreferredSize(new Dimension(50, 22));
        }
        return comboSchemaName;
    }

    /**
     * This method initializes jScrollPane
     */
    private JScrollPane getJScrollPane() {
        // The table sits in a scroll pane so its header shows and long column lists scroll.
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTable());
            jScrollPaneStyle.setStyle(jScrollPane);
        }
        return jScrollPane;
    }

    /**
     * This method initializes jTable
     */
    private JTable getJTable() {
        // Builds the column table with two listeners that keep one spare row at the bottom and a
        // right-click menu for inserting and deleting rows. Both listeners return early when no
        // cell is hit or selected.
        if (jTable == null) {
            jTable = new JTable();
            jTableStyle_3.setStyle(jTable);
            jTable.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    // rowAtPoint and columnAtPoint return -1 for a point outside any cell, e.g.
                    // below the last row.
                    Point currentPoint = new Point(e.getX(), e.getY());
                    // get current row and column
                    int currentRow = jTable.rowAtPoint(currentPoint);
                    int currentColumn = jTable.columnAtPoint(currentPoint);
                    if (currentRow == -1 || currentColumn == -1) {
                        return;
                    }
                    // clicking the first cell of the last row appends an empty row
                    if (currentRow == jTable.getRowCount() - 1 && currentColumn == 0) {
                        // A new vector is used for each row; changeSelection then keeps the
                        // clicked cell selected rather than moving to the new row. Each click on
                        // that cell adds one more row, because the new row then becomes the last.
                        rowdata = new Vector<Object>();
                        rowdata.add("");
                        rowdata.add("");
                        rowdata.add("");
                        rowdata.add("");
                        currentTableModel.insertRow(currentRow + 1, rowdata);
                        jTable.changeSelection(currentRow, currentColumn, false, false);
                    }
                    // Right-click: with several rows selected, Insert is disabled because it works
                    // from a single selected row, and the selection is left alone so Delete can
                    // remove all of them.
                    if (e.getButton() == MouseEvent.BUTTON3) {
                        if (jTable.getSelectedRowCount() > 1) {
                            getJMenuItem_Insert().setEnabled(false);
                            getJPopupMenu().show(e.getComponent(), e.getX(), e.getY());
                        } else {
                            // Commits any open cell edit before the selection moves to the clicked
                            // cell, so the typed value stays in the model.
                            if (jTable.isEditing()) {
                                jTable.getCellEditor().stopCellEditing();
                            }
                            getJMenuItem_Insert().setEnabled(true);
                            jTable.changeSelection(currentRow, currentColumn, false, false);
                            getJPopupMenu().show(e.getComponent(), e.getX(), e.getY());
                        }
                    }
                }
            });
            jTable.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    // Keyboard events have no point, so the selected cell is used; releasing any
                    // key in the first cell of the last row adds a blank row below it.
                    int currentRow = jTable.getSelectedRow();
                    int currentColumn = jTable.getSelectedColumn();
                    if (currentRow == -1 || currentColumn == -1) {
                        return;
                    }
                    // typing in the first cell of the last row appends an empty row
                    if (currentRow == jTable.getRowCount() - 1 && currentColumn == 0) {
                        rowdata = new Vector<Object>();
                        rowdata.add("");
                        rowdata.add("");
                        rowdata.add("");
                        rowdata.add("");
                        currentTableModel.insertRow(currentRow + 1, rowdata);
                        jTable.changeSelection(currentRow, currentColumn, false, false);
                    }
                }
            });
        }
        return jTable;
    }

    /**
     * This method initializes comboDateType
     */
    private JComboBox getComboDataType() {
        // Shared editor for the type column; its items come from the data-type query in init.
        if (comboDataType == null) {
            comboDataType = new JComboBox();
            comboDataType.setBackground(Color.white);
            comboDataType.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return comboDataType;
    }

    /**
     * This method initializes jPopupMenu
     */
    private JPopupMenu getJPopupMenu() {
        // One popup holds both row actions; the mouse handler enables or disables Insert before
        // each showing.
        if (jPopupMenu == null) {
            jPopupMenu = new JPopupMenu();
            jPopupMenu.add(getJMenuItem_Insert());
            jPopupMenu.add(getJMenuItem_Delete());
        }
        return jPopupMenu;
    }

    /**
     * This method initializes jMenuIsert
     */
    private JMenuItem getJMenuItem_Insert() {
        // Inserts a blank row at the selected row's index, which pushes that row down one place;
        // selecting the same index then highlights the new blank row.
        if (jMenuItem_Insert == null) {
            jMenuItem_Insert = new JMenuItem();
            jMenuItem_Insert.setText("在此行前插入一行");
            jMenuItem_Insert.setFont(new Font("Dialog", Font.PLAIN, 12));
            jMenuItem_Insert.setBackground(Color.white);
            jMenuItem_Insert.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_insert_unselect")))));
            jMenuItem_Insert.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int currentRow = jTable.getSelectedRow();
                    int currentColumn = jTable.getSelectedColumn();
                    rowdata = new Vector<Object>();
                    rowdata.add("");
                    rowdata.add("");
                    rowdata.add("");
                    rowdata.add("");
                    currentTableModel.insertRow(currentRow, rowdata);
                    jTable.changeSelection(currentRow, currentColumn, false, false);
                }
            });
        }
        return jMenuItem_Insert;
    }

    /**
     * This method initializes jMenuDelete
     */
    private JMenuItem getJMenuItem_Delete() {
        // Deletes every selected row but never leaves the table empty.
        if (jMenuItem_Delete == null) {
            jMenuItem_Delete = new JMenuItem();
            jMenuItem_Delete.setText("删除当前行");
            jMenuItem_Delete.setFont(new Font("Dialog", Font.PLAIN, 12));
            jMenuItem_Delete.setBackground(Color.white);
            jMenuItem_Delete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_delete_unselect")))));
            jMenuItem_Delete.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int[] currentRows = jTable.getSelectedRows();
                    int currentColumn = jTable.getSelectedColumn();
                    // Works from the highest index down so that removing a row does not shift the
                    // indexes still to be removed, e.g. selected rows {1, 3} remove row 3 first,
                    // then row 1.
                    for (int i = (currentRows.length - 1); i >= 0; i--) {
                        // With two or more rows left, the row is simply removed.
                        if (jTable.getRowCount() >= 2) {
                            currentTableModel.removeRow(currentRows[i]);
                            jTable.changeSelection(currentRows[i], currentColumn, false, false);
                        } else {
                            // When only one row is left, it is removed and a blank row put back at
                            // the same index, so deleting a single row leaves one empty row.
                            currentTableModel.removeRow(currentRows[i]);
                            rowdata = new Vector<Object>();
                            rowdata.add("");
                            rowdata.add("");
                            rowdata.add("");
                            rowdata.add("");
                            currentTableModel.insertRow(currentRows[i], rowdata);
                            jTable.changeSelection(currentRows[i], currentColumn, false, false);
                        }
                    }
                }
            });
        }
        return jMenuItem_Delete;
    }

    /**
     * This method initializes btnOK
     */
    private JButton getBtnOk() {
        if (btnOk == null) {
            btnOk = new JButton();
            btnOk.setText("确定(O)");
            btnOk.setMnemonic(KeyEvent.VK_O);
            btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnOk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // An open cell editor would otherwise keep its text out of the model, and
                    // check and execute read only the model.
                    stopTableEditing();
                    if (check()) {
                        execute();
                    }
                }
            });
        }
        return btnOk;
    }

    /**
     * Commits, rather than cancels, the cell being edited.
     */
    private void stopTableEditing() {
        if (jTable.isEditing()) {
            jTable.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Checks the form one row at a time and stops at the first problem: it shows a warning,
     * switches to the first tab and selects the cell at fault, then returns false. Rows left fully
     * blank are skipped, but at least one row must have content.
     */
    private boolean check() {
        boolean noColumn = true;
        if (txtClusterName.getText().equals("")) {
            jTabbedPane.setSelectedIndex(0);
            JOptionPane.showMessageDialog(getCurrentDialog(), "簇集名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            txtClusterName.requestFocusInWindow();
            return false;
        }
        for (int i = 0; i < jTable.getRowCount(); i++) {
            // Any non-empty cell in any row marks that at least one column was given.
            if (!jTable.getValueAt(i, 0).toString().equals("") || !jTable.getValueAt(i, 1).toString().equals("") || !jTable.getValueAt(i, 2).toString().equals("") || !jTable.getValueAt(i, 3).toString().equals("")) {
                noColumn = false;
            }
            // A row with a type, precision or scale but no name is rejected, e.g. an empty name
            // with type int.
            if (jTable.getValueAt(i, 0).toString().equals("") && (!jTable.getValueAt(i, 1).toString().equals("") || !jTable.getValueAt(i, 2).toString().equals("") || !jTable.getValueAt(i, 3).toString().equals(""))) {
                jTabbedPane.setSelectedIndex(0);
                JOptionPane.showMessageDialog(getCurrentDialog(), "列名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                jTable.changeSelection(i, 0, false, false);
                jTable.editCellAt(i, 0);
                return false;
            }
            // A named row must have a type.
            if (!jTable.getValueAt(i, 0).toString().equals("") && jTable.getValueAt(i, 1).toString().equals("")) {
                jTabbedPane.setSelectedIndex(0);
                JOptionPane.showMessageDialog(getCurrentDialog(), "数据类型不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                jTable.changeSelection(i, 1, false, false);
                jTable.editCellAt(i, 1);
                return false;
            }
            if (jTable.getValueAt(i, 1).toString().equalsIgnoreCase("numeric")) {
                // Precision must be a positive integer with no leading zero: "10" passes, while
                // "0", "010" and "-5" fail. An empty precision passes here.
                if (!jTable.getValueAt(i, 2).toString().equals("") && !jTable.getValueAt(i, 2).toString().matches("[1-9](\\d)*")) {
                    jTabbedPane.setSelectedIndex(0);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(i, 2, false, false);
                    jTable.editCellAt(i, 2);
                    return false;
                }
                // Scale accepts "0" or a positive integer without leading zeros; "00" fails.
                if (!jTable.getValueAt(i, 3).toString().equals("") && !jTable.getValueAt(i, 3).toString().equals("0") && !jTable.getValueAt(i, 3).toString().matches("[1-9](\\d)*")) {
                    jTabbedPane.setSelectedIndex(0);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(i, 3, false, false);
                    jTable.editCellAt(i, 3);
                    return false;
                }
                // Precision and scale go together: "10" with an empty scale selects the scale
                // cell, and an empty precision with "2" selects the precision cell.
                if (!jTable.getValueAt(i, 2).toString().equals("") && jTable.getValueAt(i, 3).toString().equals("")) {
                    jTabbedPane.setSelectedIndex(0);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "NUMERIC 类型的精度和标度必须同时指定", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(i, 3, false, false);
                    jTable.editCellAt(i, 3);
                    return false;
                } else if (jTable.getValueAt(i, 2).toString().equals("") && !jTable.getValueAt(i, 3).toString().equals("")) {
                    jTabbedPane.setSelectedIndex(0);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "NUMERIC 类型的精度和标度必须同时指定", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(i, 2, false, false);
                    jTable.editCellAt(i, 2);
                    return false;
                }
            }
            if (jTable.getValueAt(i, 1).toString().equalsIgnoreCase("char") || jTable.getValueAt(i, 1).toString().equalsIgnoreCase("varchar")) {
                // Scale is not allowed for char or varchar; the value is cleared here and the user
                // must press OK again.
                if (!jTable.getValueAt(i, 3).toString().equals("")) {
                    jTabbedPane.setSelectedIndex(0);
                    JOptionPane.showMessageDialog(getCurrentDialog(), jTable.getValueAt(i, 1).toString().toUpperCase() + " 类型不能指定标度", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable.setValueAt("", i, 3);
                    jTable.changeSelection(i, 0, false, false);
                    return false;
                }
                // matches("") holds only for the empty string, so an empty precision is allowed
                // and any other value must be a positive integer.
                if (!jTable.getValueAt(i, 2).toString().matches("") && !jTable.getValueAt(i, 2).toString().matches("[1-9](\\d)*")) {
                    jTabbedPane.setSelectedIndex(0);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(i, 2, false, false);
                    jTable.editCellAt(i, 2);
                    return false;
                }
            }
            // Every other type, including an empty one in an otherwise blank row, may not have a
            // precision or scale; both cells are cleared and check returns false.
            if (!jTable.getValueAt(i, 1).toString().equalsIgnoreCase("numeric") && !jTable.getValueAt(i, 1).toString().equalsIgnoreCase("char") && !jTable.getValueAt(i, 1).toString().equalsIgnoreCase("varchar")) {
                if (!jTable.getValueAt(i, 2).toString().equals("") || !jTable.getValueAt(i, 3).toString().equals("")) {
                    jTabbedPane.setSelectedIndex(0);
                    JOptionPane.showMessageDialog(getCurrentDialog(), jTable.getValueAt(i, 1).toString().toUpperCase() + " 类型不能指定精度和标度", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable.setValueAt("", i, 2);
                    jTable.setValueAt("", i, 3);
                    jTable.changeSelection(i, 0, false, false);
                    return false;
                }
            }
        }
        // Reached only when every row is blank; the first name cell is opened for editing.
        if (noColumn) {
            jTabbedPane.setSelectedIndex(0);
            JOptionPane.showMessageDialog(getCurrentDialog(), "新建簇集时，至少指定一列", "警告", JOptionPane.WARNING_MESSAGE);
            jTable.changeSelection(0, 0, false, false);
            jTable.editCellAt(0, 0);
            return false;
        }
        return true;
    }

    /**
     * Joins the checked form into one statement: the schema and cluster name each go through
     * QuotaDatabaseObjectDub, then come the named columns in table order. For example, rows (id,
     * numeric, 10, 2) and (nm, varchar, 20, "") produce ("id" numeric(10,2),"nm" varchar(20)),
     * followed by an optional tablespace clause and a comment clause.
     */
    private void execute() {
        sql = "create cluster " + Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString()) + "." + Application.QuotaDatabaseObjectDub(txtClusterName.getText());
        sql = sql + "(";
        for (int i = 0; i < jTable.getRowCount(); i++) {
            // Rows with no name are left out; after check passes, such rows are fully blank.
            if (!jTable.getValueAt(i, 0).toString().equals("")) {
                // double any embedded quotes so the identifier stays quoted
                sql = sql + "\"" + jTable.getValueAt(i, 0).toString().replace("\"", "\"\"") + "\"";
                sql = sql + " ";
                if (jTable.getValueAt(i, 1).toString().equalsIgnoreCase("numeric")) {
                    sql = sql + jTable.getValueAt(i, 1).toString();
                    // For numeric, precision and scale are written only when both are set; check
                    // guarantees it is both or neither.
                    if (!jTable.getValueAt(i, 2).toString().equals("") && !jTable.getValueAt(i, 3).toString().equals("")) {
                        sql = sql + "(";
                        sql = sql + jTable.getValueAt(i, 2).toString();
                        sql = sql + ",";
                        sql = sql + jTable.getValueAt(i, 3).toString();
                        sql = sql + ")";
                    }
                } else if (jTable.getValueAt(i, 1).toString().equalsIgnoreCase("char") || jTable.getValueAt(i, 1).toString().equalsIgnoreCase("varchar")) {
                    sql = sql + jTable.getValueAt(i, 1).toString();
                    if (!jTable.getValueAt(i, 2).toString().equals("")) {
                        sql = sql + "(";
                        sql = sql + jTable.getValueAt(i, 2).toString();
                        sql = sql + ")";
                    }
                } else {
                    // Other types are written as picked from the list, with no size.
                    sql = sql + jTable.getValueAt(i, 1).toString();
                }
                sql = sql + ",";
            }
        }
        // Strips the comma appended after the last column. check ensures at least one named row,
        // so such a comma always exists and lies after any comma inside numeric(p,s).
        sql = sql.substring(0, sql.lastIndexOf(","));
        sql = sql + ")";
        // Omitted when the placeholder entry is selected, so the database picks the tablespace.
        if (!comboTableSpace.getSelectedItem().toString().equals("<默认表空间>")) {
            sql = sql + " tablespace " + "\"" + comboTableSpace.getSelectedItem().toString().replace("\"", "\"\"") + "\"";
        }
        // The comment clause is always appended; the pane text goes through QuotaDatabaseObjectSin
        // even when empty.
        sql = sql + " comment " + Application.QuotaDatabaseObjectSin(jTextPane.getText());
        try {
            // On success the tree is refreshed before the window is disposed; on failure the
            // window stays open with its input so the user can correct it and retry.
            currentConn.execute(sql);
            Application.outputExecuteInfo("执行成功", sql);
            refresh();
            this.getCurrentDialog().dispose();
            JOptionPane.showMessageDialog(getCurrentDialog(), "簇集 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // Logger
            Logger.getRootLogger().error(e.getMessage(), e);
            // A state other than 0 after the failure leads to disconnecting the node recorded when
            // the dialog opened.
            if (currentConn.getConnState() != 0) {
                BaseNode currentNode = (BaseNode) ObjTreePath.getLastPathComponent();
                currentNode.disconnection(ObjTreePath);
            }
        }
    }

    /**
     * Acts only when the tree's current selection is a VirtualClusterNode: it selects the parent
     * and then that node again, then collapses and expands its branch. With any other node
     * selected, the tree is left as it is.
     */
    private void refresh() {
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath(); // 当前选择的路径
        if (currentPath.getLastPathComponent() instanceof VirtualClusterNode) {
            Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
            Application.getMainObjectTree().setSelectionPath(currentPath); // 当前选择的路径
            Application.getMainObjectTree().collapsePath(currentPath); // 折叠当前选择路径的分支
            Application.getMainObjectTree().expandPath(currentPath); // 展开当前选择路径的分支
        }
    }

    /**
     * This method initializes btnReset
     */
    private JButton getBtnReset() {
        // Closes the window without running anything; the entered values are discarded.
        if (btnReset == null) {
            btnReset = new JButton();
            btnReset.setText("关闭(C)");
            btnReset.setMnemonic(KeyEvent.VK_C);
            btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnReset.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getCurrentDialog().dispose();
                }
            });
        }
        return btnReset;
    }

    /**
     * This method initializes comboTableSpace
     */
    private JComboBox getComboTableSpace() {
        if (comboTableSpace == null) {
            comboTableSpace = new JComboBox();
            comboTableSpace.setBackground(Color.white);
            comboTableSpace.setFont(new Font("Dialog", Font.PLAIN, 12));
            comboTableSpace.setMinimumSize(new Dimension(50, 22));
            comboTableSpace.setPreferredSize(new Dimension(50, 22));
        }
        return comboTableSpace;
    }

    /**
     * This method initializes jScrollPane1
     */
    private JScrollPane getJScrollPane1() {
        // Fixed 40x40 sizes keep the comment box short, while the BOTH fill with weightx 1 in
        // panBaseInfo still stretches its width.
        if (jScrollPane1 == null) {
            jScrollPane1 = new JScrollPane();
            jScrollPane1.setViewportView(getJTextPane());
            jScrollPane1.setPreferredSize(new Dimension(40, 40));
            jScrollPane1.setMinimumSize(new Dimension(40, 40));
            jScrollPane1.setMaximumSize(new Dimension(40, 40));
        }
        return jScrollPane1;
    }

    /**
     * This method initializes jTextPane
     */
    private JTextPane getJTextPane() {
        if (jTextPane == null) {
            jTextPane = new JTextPane();
        }
        return jTextPane;
    }

    /**
     * Lets the anonymous listeners refer to the dialog itself, where this would mean the listener.
     */
    private CreateRealClusterDialog getCurrentDialog() {
        return this;
    }

}
