/*
 * Shows the rows of a database view in a read-only table, 2000 rows per page, with first, back,
 * next and last buttons, a page-number field and a close button. The constructor records the
 * connection, the names and the main tree's selected path. It builds the Swing components lazily
 * through the get* methods, then init() counts the rows, looks up the view's id, reads the column
 * names for that id and loads the first page. Each pager action goes through an empty SwingWorker
 * whose done() calls firstPage, backPage, nextPage, lastPage or goPage on the event thread. Each
 * of those recounts the rows, recomputes totalPage, sets currentPage and offset, updates the
 * buttons and layout, rereads columns and rows and installs a new model. All of them share the
 * fields total, totalPage, currentPage, offset, limit and viewId, and since every done() runs on
 * the event thread these updates happen one after another.
 */
package com.pelvovex.client.manager.gui.frame;

import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_4;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 查看视图数据界面
 */

public class ViewRealViewDataFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    private JPanel jContentPane = null;
    /**
     * Connection used for every query. init reads through its query, getRs and closeRsAndStmt
     * helpers, while the page methods open their own Statement from getConn().
     */
    private DBConnection currentConn;
    private String schemaName;
    private String viewName;
    /**
     * Path selected in the main object tree when the frame was built. init casts its last
     * component to BaseNode to disconnect it after a query fails on a connection whose state is
     * nonzero, so the selection must end in a BaseNode.
     */
    private TreePath ObjTreePath;
    private JPanel panData = null;
    private JScrollPane jScrollPane = null;
    private JTable jTable = null;
    /**
     * Style helpers, each applied once to a panel, button, the table or the scroll pane at the
     * moment that component is created by its get* builder.
     */
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
    private JTableStyle_4 jTableBackcolor_4 = new JTableStyle_4();
    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
    private JButton btnFirst = null;
    private JButton btnBack = null;
    private JButton btnNext = null;
    private JButton btnLast = null;
    private JButton btnReset = null;

    private Vector<Object> rowdata;            // 表格中一行数据
    private Vector<Vector<Object>> data;       // 表格中数据
    private Vector<Object> column;             // 表格中列名

    /**
     * Filled by the second query in init and reused by every page method to fetch the column
     * names; it stays 0 if that query returns no row.
     */
    private int viewId;                        //视图id
    /**
     * Set to 2000 in init and never changed afterwards; it drives both the data query's page size
     * and the totalPage arithmetic.
     */
    private int limit;                         // 每页显示记录条数
    /**
     * Kept equal to (currentPage - 1) * limit, so page 3 gives 4000; it is passed as the fourth
     * parameter of the data query.
     */
    private int offset;                        // 根据当前页，换算出offset
    private int currentPage;                   // 当前页
    /**
     * Never below 1, even for an empty view, so the pager always has a page to show and the ' / N'
     * label never reads 0 after init.
     */
    private int totalPage;                     // 总页数
    private int total;                         // 总记录数
    /**
     * Set only when the initial count query fails; initialize then disposes the frame instead of
     * making it visible.
     */
    boolean flag = false;
    /**
     * Last SQL text built; each catch block passes it with the error message to
     * Application.outputExecuteInfo.
     */
    private String sql;
    private JLabel lblPages = null;
    /**
     * Model installed on jTable; it is rebuilt from fresh data and column vectors on every load
     * rather than updated in place.
     */
    private CurrentViewModel CurrentViewModel;
    /**
     * One shared button returned by every ButtonCellRenderer as the painted component for column
     * 0.
     */
    private JButton btnCurrentTableCellRenderer = null;
    private JPanel jPanel = null;
    /**
     * Page-number field; its NumberDocument filters what can be typed and pressing Enter runs
     * goPage.
     */
    private JTextField jTextField = null;
    /**
     * Shows ' / totalPage' right of the page field; its width grows by 7 pixels for each extra
     * digit of totalPage.
     */
    private JLabel jLabel = null;
    /**
     * Template arguments for MessageFormat. init and some page methods reuse these fields, while
     * the page methods later declare locals of the same names that shadow them.
     */
    Object[] parameters;
    MessageFormat messageFormat;


    public ViewRealViewDataFrame(DBConnection currentConn, String schemaName, String viewName) {
        this.currentConn = currentConn;
        this.schemaName = schemaName;
        this.viewName = viewName;
        // Read once here, so later changes to the tree selection do not change which node init
        // disconnects on a failure.
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        // initialize() may dispose the frame before it is ever shown, so a caller cannot assume
        // the window appears.
        initialize();
    }

    /**
     * This method initializes this JFrame
     *
     * @return void
     */

    private void initialize() {
        //获取窗口面积
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
        // Fills the usable screen area: full screen size minus the taskbar insets minus the
        // client's configured border width and height; setLocationRelativeTo(null) then centers
        // the window.
        this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
                Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
        this.setLocationRelativeTo(null);
        this.setTitle("查看视图数据 - " + schemaName + "." + viewName);
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rview"))));
        // The content pane must exist before init() runs, because init writes to jTextField,
        // jLabel, lblPages, the four pager buttons and jTable, which only the get* builders
        // create.
        this.setContentPane(getJContentPane());
        init();
        //如果获取数据错误直接退出操作
        if (flag
                || currentConn.getConnState() == -1
                || currentConn.getConnState() == -2) {
            // A failed row count or a connection state of -1 or -2 both end here, disposing the
            // frame without it ever being made visible.
            dispose();
        } else {
            this.setVisible(true);
        }
    }

    /**
     * Loads page 1 in four queries: row count, view id, column names for that id, then up to limit
     * rows from offset 0, and finally configures the table columns. Only a failure of the count
     * query sets flag; a later failure on a connection whose state is still 0 is reported and
     * logged, and the method carries on with what it has.
     */
    private void init() {
        limit = 2000;
        offset = 0;
        currentPage = 1;
        jTextField.setText(String.valueOf(currentPage));
        // 获取记录总数
        parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\""};
        // The countNum template receives the schema and view names, each wrapped in double quotes,
        // as its {0} and {1} arguments.
        messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.countNum"));
        sql = messageFormat.format(parameters);
        try {
            // query leaves its result in currentConn.getRs(); closeRsAndStmt releases it before
            // the next query reuses the connection.
            currentConn.query(sql);
            if (currentConn.getRs().next()) {
                // If the count returns no row, total keeps its previous value, which is 0 on this
                // first load.
                total = currentConn.getRs().getInt(1);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            // A nonzero connection state after the error disconnects the selected tree node, so
            // the tree reflects the lost connection.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
            // Setting flag makes initialize dispose the frame; returning skips the remaining
            // queries, which would fail the same way.
            flag = true;
            return;
        }
        // 计算总页数
        if (total % limit == 0) {
            // 整除
            if (total == 0) {
                // An empty view still counts as one page. With limit 2000: total 0 gives 1, total
                // 4000 divides evenly and gives 2, and total 4001 takes the remainder branch and
                // gives 4001 / 2000 + 1 = 3.
                totalPage = 1;
            } else {
                totalPage = total / limit;
            }
        } else {
            // 有余数
            totalPage = total / limit + 1;
        }
        //结束计算总页数

        // 第一次获取表中数据
        column = new Vector<Object>();
        // Fresh vectors are handed straight to the new table model below, so nothing else must
        // hold on to them.
        data = new Vector<Vector<Object>>();

        /**
         * 获取视图id
         */
        parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(viewName)};
        // Unlike the count and data queries, the names here are passed through
        // Application.QuotaDatabaseObjectSin instead of being wrapped in double quotes.
        messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.frame.ViewRealViewDataFrame.init.viewId"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            if (currentConn.getRs().next()) {
                viewId = currentConn.getRs().getInt(1);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                // Returns only when the connection state is nonzero; with state 0 the method goes
                // on to the column query using whatever viewId holds.
                return;
            }
        }

        /**
         * 获取视图列名
         */
        column.add("");
        // Integer.toString keeps MessageFormat from applying locale grouping, which would
        // otherwise turn a number such as 12000 into 12,000 inside the SQL.
        parameters = new String[]{Integer.toString(viewId)};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.frame.ViewRealViewDataFrame.viewColumn"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                // Each result row supplies one column name in its first field; the row order
                // becomes the table's column order.
                column.add(currentConn.getRs().getString(1));
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }


        // Four arguments {0} to {3}: quoted schema, quoted view, page size and offset, the numbers
        // again passed as strings to avoid grouping; page 1 uses 2000 and 0.
        parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\"", Integer.toString(limit), Integer.toString(offset)};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.loadData"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                rowdata = new Vector<Object>();
                rowdata.add("");
                // Reads exactly column.size() - 1 values per row, from index 1 upward, so the data
                // query must return its columns in the same count and order as the column-name
                // query.
                for (int i = 1; i < column.size(); i++) {
                    // SQL NULL values are shown as the text <null>; any other value goes into the
                    // row as the object the driver returns.
                    rowdata.add(currentConn.getRs().getObject(i) == null ? "<null>" : currentConn.getRs().getObject(i));
                }
                // Each row vector starts with an empty string under the placeholder column,
                // keeping row width equal to column.size().
                data.add(rowdata);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }

        // 填充表格
        CurrentViewModel = new CurrentViewModel(data, column);
        int i = 0;
        // init always shows page 1, so back is disabled in both branches; next is also disabled
        // when page 1 is the last page.
        if (currentPage == totalPage) {
            // First and last stay enabled in every branch of every page method; only back and next
            // change with the page position.
            btnFirst.setEnabled(true);
            btnBack.setEnabled(false);
            btnNext.setEnabled(false);
            btnLast.setEnabled(true);
            jLabel.setText(" / " + totalPage);
            lblPages.setText("每页 " + limit + " 条记录，共 " + total + " 条记录");

            // The label and everything right of it shift 7 pixels per extra digit in totalPage:
            // totalPage 3 keeps next at x 106, while totalPage 12 moves next to 113 and widens the
            // label from 22 to 29 pixels.
            jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
            btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));

        } else {
            btnFirst.setEnabled(true);
            btnBack.setEnabled(false);
            btnNext.setEnabled(true);
            btnLast.setEnabled(true);
            jLabel.setText(" / " + totalPage);
            lblPages.setText("每页 " + limit + " 条记录，共 " + total + " 条记录");

            jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
            btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));

        }

        // setModel makes the table rebuild its columns from the new model, so the widths and
        // renderers below only take effect when applied after it; each page method repeats these
        // steps for that reason.
        jTable.setModel(CurrentViewModel);
        // Auto-resize off keeps columns at their preferred widths and lets the scroll pane scroll
        // sideways; it is a table property, so later setModel calls keep it.
        jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // 设置每列的宽度
        jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
        // Data columns start at 120 pixels; column 0 is 20 pixels wide and cannot be resized.
        for (i = 1; i < column.size(); i++) {
            jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(120);
        }
        jTable.getTableHeader().getColumnModel().getColumn(0).setResizable(false);

        // 显示行号
        jTable.getColumnModel().getColumn(0).setCellRenderer(new ButtonCellRenderer(getBtnCurrentTableCellRenderer()));

        // 修改行背景颜色
        for (i = 1; i < CurrentViewModel.getColumnCount(); i++) {
            // A separate ColorCellRenderer per data column gives the alternating row backgrounds.
            jTable.getColumnModel().getColumn(i).setCellRenderer(new ColorCellRenderer());
        }
    }

    /**
     * Wraps the data and column vectors in EditableTableModel but refuses every edit, so the grid
     * is read-only whatever the base class would allow.
     */
    private class CurrentViewModel extends EditableTableModel {
        private static final long serialVersionUID = 1L;

        public CurrentViewModel(Vector<Vector<Object>> data, Vector<Object> column) {
            super(data, column);
        }

        // 不可编辑
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    /**
     * 显示行号
     */
    private class ButtonCellRenderer implements TableCellRenderer {
        /**
         * The single button passed in is returned for every cell of column 0, whatever the value,
         * row or selection state, so Swing paints the same blank button on each row.
         */
        private JButton button = null;

        private ButtonCellRenderer(JButton button) {
            this.button = button;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            return button;
        }
    }

    /**
     * 设置单元格背景颜色
     */
    private class ColorCellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;

        /**
         * The background is set on every call because DefaultTableCellRenderer reuses one
         * component for all cells; without the reset a cell would keep the color of the last cell
         * painted.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Even row indices, starting with the first row, get a pale warm tint and odd ones
            // white. Because DefaultTableCellRenderer's setBackground records the unselected
            // color, selected rows still take the table's selection color.
            if (row % 2 == 0) {
                this.setBackground(new java.awt.Color(254, 247, 228));
            } else {
                this.setBackground(java.awt.Color.white);
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        // Built once: a single cell that grows in both directions holds panData, indented 10
        // pixels from the left edge.
        if (jContentPane == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1;
            gridBagConstraints.weighty = 1;
            gridBagConstraints.insets = new Insets(0, 10, 0, 0);
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(getPanData(), gridBagConstraints);
            jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }

    private JPanel getPanData() {
        if (panData == null) {
            // Three stacked rows: the table's scroll pane at gridy 0 takes all extra space, the
            // pager strip at gridy 1 fills the width, and the close button at gridy 2 sits at the
            // right.
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.anchor = GridBagConstraints.EAST;
            gridBagConstraints3.insets = new Insets(5, 0, 10, 10);
            gridBagConstraints3.gridy = 2;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.fill = GridBagConstraints.BOTH;
            gridBagConstraints2.gridx = 0;
            // The pager strip uses a null layout and so gives no useful preferred height; ipady
            // reserves 20 pixels for its 16 to 18 pixel tall children.
            gridBagConstraints2.ipady = 20;
            gridBagConstraints2.gridy = 1;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.weighty = 1.0;
            gridBagConstraints1.weightx = 1.0;
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            // Top and right insets leave a 10 pixel margin around the scroll pane inside the
            // content pane's left indent.
            gridBagConstraints1.insets = new Insets(10, 0, 0, 10);
            panData = new JPanel();
            panData.setLayout(new GridBagLayout());
            panData.add(getJScrollPane(), gridBagConstraints1);
            panData.add(getJPanel(), gridBagConstraints2);
            panData.add(getBtnReset(), gridBagConstraints3);
            jPanelStyle_2.setStyle(panData);
        }
        return panData;
    }

    /**
     * This method initializes jScrollPane
     *
     * @return javax.swing.JScrollPane
     */

    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            // The table lives in a scroll pane so its header shows and wide views can scroll
            // horizontally with auto-resize off.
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
            jTable = new JTable();
            jTableBackcolor_4.setStyle(jTable);
        }
        return jTable;
    }

    /**
     * This method initializes btnFirst
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnFirst() {
        if (btnFirst == null) {
            btnFirst = new JButton();
            btnFirst.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("first_unselect")))));
            btnFirst.setToolTipText("首页");
            // Absolute position inside the null-layout pager strip; first and back never move,
            // unlike next, last, the label and lblPages, which shift with totalPage's digits.
            btnFirst.setBounds(new Rectangle(0, 3, 16, 16));
            btnFirst.setBorder(null);
            jButtonStyle_2.setStyle(btnFirst);
            // Hover swaps between the select and unselect icons; the same pattern is used by back,
            // next and last.
            btnFirst.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseEntered(java.awt.event.MouseEvent e) {
                    btnFirst.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("first_select")))));
                }

                public void mouseExited(java.awt.event.MouseEvent e) {
                    btnFirst.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("first_unselect")))));
                }
            });
            btnFirst.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Read's background step does nothing, so done() runs on the event thread
                    // right after; it sets the loading text and firstPage then performs the
                    // queries on that same thread, replacing the text when it ends.
                    SwingWorker<Void, Void> read = new Read() {
                        protected void done() {
                            lblPages.setText("正在读取数据...");

                            firstPage();
                        }
                    };
                    read.execute();
                }
            });
        }
        return btnFirst;
    }

    private JButton getBtnBack() {
        if (btnBack == null) {
            btnBack = new JButton();
            btnBack.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("forward_unselect")))));
            btnBack.setToolTipText("上一页");
            // Back sits 20 pixels after first and, like first, keeps this position for any
            // totalPage.
            btnBack.setBounds(new Rectangle(20, 3, 16, 16));
            btnBack.setBorder(null);
            jButtonStyle_2.setStyle(btnBack);
            btnBack.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseEntered(java.awt.event.MouseEvent e) {
                    btnBack.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("forward_select")))));
                }

                public void mouseExited(java.awt.event.MouseEvent e) {
                    btnBack.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("forward_unselect")))));
                }
            });
            btnBack.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Same empty-worker pattern as first, with backPage doing the work inside
                    // done() on the event thread.
                    SwingWorker<Void, Void> read = new Read() {
                        protected void done() {
                            lblPages.setText("正在读取数据...");

                            backPage();
                        }
                    };
                    read.execute();
                }
            });
        }
        return btnBack;
    }

    /**
     * This method initializes btnNext
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnNext() {
        if (btnNext == null) {
            btnNext = new JButton();
            btnNext.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("next_unselect")))));
            btnNext.setToolTipText("下一页");
            // 106 is its x for a one-digit totalPage; the page methods move it right by 7 pixels
            // per extra digit.
            btnNext.setBounds(new Rectangle(106, 3, 16, 16));
            btnNext.setBorder(null);
            jButtonStyle_2.setStyle(btnNext);
            btnNext.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseEntered(java.awt.event.MouseEvent e) {
                    btnNext.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("next_select")))));
                }

                public void mouseExited(java.awt.event.MouseEvent e) {
                    btnNext.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("next_unselect")))));
                }
            });
            btnNext.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Same pattern again: done() shows the loading text and nextPage does the
                    // queries and table rebuild on the event thread.
                    SwingWorker<Void, Void> read = new Read() {
                        protected void done() {
                            lblPages.setText("正在读取数据...");

                            nextPage();
                        }
                    };
                    read.execute();
                }
            });
        }
        return btnNext;
    }

    /**
     * This method initializes btnLast
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnLast() {
        if (btnLast == null) {
            btnLast = new JButton();
            btnLast.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("last_unselect")))));
            btnLast.setToolTipText("尾页");
            // 126 is its x for a one-digit totalPage, moved right by 7 pixels per extra digit like
            // next.
            btnLast.setBounds(new Rectangle(126, 3, 16, 16));
            btnLast.setBorder(null);
            jButtonStyle_2.setStyle(btnLast);
            btnLast.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseEntered(java.awt.event.MouseEvent e) {
                    btnLast.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("last_select")))));
                }

                public void mouseExited(java.awt.event.MouseEvent e) {
                    btnLast.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("last_unselect")))));
                }
            });
            btnLast.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // lastPage runs inside done() on the event thread, after the loading text is
                    // set.
                    SwingWorker<Void, Void> read = new Read() {
                        protected void done() {
                            lblPages.setText("正在读取数据...");

                            lastPage();
                        }
                    };
                    read.execute();

                }
            });
        }
        return btnLast;
    }

    /**
     * This method initializes btnReset
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnReset() {
        if (btnReset == null) {
            btnReset = new JButton();
            // Close button, also reachable through its C mnemonic.
            btnReset.setText("关闭(C)");
            btnReset.setMnemonic(KeyEvent.VK_C);
            btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnReset.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // Disposes this frame and then re-enables the main application frame.
                    getCurrentFrame().dispose();
                    Application.getMainFrame().setEnabled(true);
                }
            });
        }
        return btnReset;
    }

    /**
     * Gives anonymous listeners and dialog calls a handle on this frame, since this inside an
     * inner class refers to that inner object.
     */
    private ViewRealViewDataFrame getCurrentFrame() {
        return this;
    }

    private JLabel getLblPages() {
        if (lblPages == null) {
            lblPages = new JLabel();
            // Built before init runs, so limit and total are still 0 here; init replaces the text
            // once the count is known.
            lblPages.setText("每页 " + limit + " 条记录，共 " + total + " 条记录");
            lblPages.setBounds(new Rectangle(153, 3, 400, 18));
            lblPages.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return lblPages;
    }

    private JButton getBtnCurrentTableCellRenderer() {
        if (btnCurrentTableCellRenderer == null) {
            btnCurrentTableCellRenderer = new JButton();
            // Light blue background for the button column; created once and shared by every
            // ButtonCellRenderer made by the load methods.
            btnCurrentTableCellRenderer.setBackground(new Color(228, 238, 252));
        }
        return btnCurrentTableCellRenderer;
    }

    /**
     * This method initializes jPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        // Null-layout pager strip where each child is placed with setBounds; the page methods
        // reposition the label, next, last and lblPages as totalPage gains or loses digits.
        if (jPanel == null) {
            jLabel = new JLabel();
            jLabel.setBounds(new Rectangle(79, 3, 22, 18));
            jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            // totalPage is still 0 when this runs, so the label reads ' / 0' until init sets it.
            jLabel.setText(" / " + totalPage);
            jPanel = new JPanel();
            jPanel.setLayout(null);
            jPanel.add(getBtnFirst(), null);
            jPanel.add(getBtnBack(), null);
            jPanel.add(getJTextField(), null);
            jPanel.add(getBtnNext(), null);
            jPanel.add(jLabel, null);
            jPanel.add(getBtnLast(), null);
            jPanel.add(getLblPages(), null);
            jPanelStyle_2.setStyle(jPanel);
        }
        return jPanel;
    }

    /**
     * This method initializes jTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField() {
        if (jTextField == null) {
            jTextField = new JTextField();
            // Sits between back, at x 20, and the ' / N' label, at x 79, and is 30 pixels wide.
            jTextField.setBounds(new Rectangle(49, 3, 30, 18));
            jTextField.setBackground(java.awt.Color.white);
            jTextField.setHorizontalAlignment(JTextField.RIGHT);
            // NumberDocument filters each insertion, so goPage's parse sees only text that passed
            // that filter.
            jTextField.setDocument(new NumberDocument());
            jTextField.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyReleased(java.awt.event.KeyEvent e) {
                    // Only Enter starts the jump; typing a number alone loads nothing.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        SwingWorker<Void, Void> read = new Read() {
                            protected void done() {
                                lblPages.setText("正在读取数据...");

                                goPage();
                            }
                        };
                        read.execute();
                    }
                }
            });
        }
        return jTextField;
    }

    /**
     * 只接受数字输入，且首位不能为0
     */
    private class NumberDocument extends PlainDocument {
        private static final long serialVersionUID = 1L;

        /**
         * Each insertion must parse as an int on its own, so letters and spaces are dropped; text
         * whose value is 0 is refused at position 0, e.g. typing 0 into an empty field or in front
         * of 12, while 10 can still be typed as 1 then 0.
         */
        @Override
        public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException {
            try {
                Integer.parseInt(text);
                if (offs == 0 && Integer.parseInt(text) == 0) {
                    return;
                }
            } catch (Exception e) {
                // Any parse failure, including an empty or too long insertion, discards the text
                // without notice.
                return;
            }
            super.insertString(offs, text, attributes);
        }
    }

    /**
     * Empty worker: doInBackground returns null at once, so each subclass's done() override acts
     * as a deferred call on the event thread, and the database work of the page methods runs
     * there.
     */
    private class Read extends SwingWorker<Void, Void> {

        protected Void doInBackground() throws Exception {
            return null;
        }

    }

    /**
     * 首页方法
     */
    private void firstPage() {
        // Goes to page 1: recounts rows, recomputes totalPage, rereads the column names and the
        // first limit rows, and rebuilds the model. Errors are shown and logged but neither
        // disconnect the tree node nor stop the method, so a failed step leaves the old total or
        // an empty vector.
        offset = 0;
        currentPage = 1;
        jTextField.setText(String.valueOf(currentPage));

        // 获取记录总数
        Object[] parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\""};
        // These locals shadow the parameters and messageFormat fields for the rest of this method.
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.countNum"));
        sql = messageFormat.format(parameters);
        try {
            // Opens its own Statement on the JDBC connection from getConn() instead of the query
            // helper init uses.
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()) {
                total = rs.getInt(1);
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        // Same page arithmetic as init, so rows added or removed since the last load change the
        // page count shown.
        if (total % limit == 0) {
            // 整除
            if (total == 0) {
                totalPage = 1;
            } else {
                totalPage = total / limit;
            }
        } else {
            // 有余数
            totalPage = total / limit + 1;
        }

        // 获取实时数据
        column = new Vector<Object>();
        data = new Vector<Vector<Object>>();

        // The placeholder column 0 again keeps view column k at result-set index k.
        column.add("");
        parameters = new String[]{Integer.toString(viewId)};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.frame.ViewRealViewDataFrame.viewColumn"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                column.add(rs.getString(1));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\"", Integer.toString(limit), Integer.toString(offset)};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.loadData"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                rowdata = new Vector<Object>();
                rowdata.add("");
                // Same row read as in init: column.size() - 1 values per row, with NULL shown as
                // <null>.
                for (int i = 1; i < column.size(); i++) {
                    rowdata.add(rs.getObject(i) == null ? "<null>" : rs.getObject(i));
                }
                data.add(rowdata);
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        // 填充表格
        CurrentViewModel = new CurrentViewModel(data, column);
        int i = 0;
        // On page 1 back is disabled; next is disabled as well only when page 1 is also the last
        // page.
        if (currentPage == totalPage) {
            btnFirst.setEnabled(true);
            btnBack.setEnabled(false);
            btnNext.setEnabled(false);
            btnLast.setEnabled(true);
            jLabel.setText(" / " + totalPage);
            jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
            btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
        } else {
            btnFirst.setEnabled(true);
            btnBack.setEnabled(false);
            btnNext.setEnabled(true);
            btnLast.setEnabled(true);
            jLabel.setText(" / " + totalPage);
            jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
            btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
        }

        // Puts the record-count text back over the loading message and re-enables the field and
        // table before the new model is installed.
        setState_ChangePage_End();

        // Widths and renderers follow setModel because it rebuilds the table's columns.
        jTable.setModel(CurrentViewModel);
        // 设置每列的宽度
        jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
        for (i = 1; i < column.size(); i++) {
            jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(120);
        }
        jTable.getTableHeader().getColumnModel().getColumn(0).setResizable(false);

        // 显示行号
        jTable.getColumnModel().getColumn(0).setCellRenderer(new ButtonCellRenderer(getBtnCurrentTableCellRenderer()));

        // 修改行背景颜色
        for (i = 1; i < CurrentViewModel.getColumnCount(); i++) {
            jTable.getColumnModel().getColumn(i).setCellRenderer(new ColorCellRenderer());
        }
    }

    /**
     * 上一页方法
     */
    private void backPage() {
        // 获取记录总数
        parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\""};
        // This part uses the parameters and messageFormat fields; locals with the same names are
        // declared further down and take over from there.
        messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.countNum"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()) {
                total = rs.getInt(1);
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        // Recounts before moving, so a view that has shrunk since the last load is detected below.
        if (total % limit == 0) {
            // 整除
            if (total == 0) {
                totalPage = 1;
            } else {
                totalPage = total / limit;
            }
        } else {
            // 有余数
            totalPage = total / limit + 1;
        }

        // If currentPage now exceeds totalPage, the page is clamped to the new last page instead
        // of stepping back. Example: on page 3 of 3 the view drops to 3000 rows, totalPage becomes
        // 2, so page 2 at offset 2000 is shown.
        if (currentPage > totalPage) {
            currentPage = totalPage;
            offset = (currentPage - 1) * limit;
            // If only one page remains it is both first and last, so back and next are disabled.
            if (totalPage == 1) {
                // 最后一页时 = 尾页 = 首页
                btnFirst.setEnabled(true);
                btnBack.setEnabled(false);
                btnNext.setEnabled(false);
                btnLast.setEnabled(true);

                jTextField.setText(String.valueOf(currentPage));
                jLabel.setText(" / " + totalPage);
                jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
                btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));

            } else {
                btnFirst.setEnabled(true);
                btnBack.setEnabled(true);
                btnNext.setEnabled(false);
                btnLast.setEnabled(true);
                jTextField.setText(String.valueOf(currentPage));
                jLabel.setText(" / " + totalPage);
                jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
                btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
            }
        } else {
            // Normal step back, e.g. page 2 becomes page 1 with offset 0. Every path that lands on
            // page 1 disables back, so this button is only clickable from page 2 or later.
            currentPage--;
            offset = (currentPage - 1) * limit;
            // Reaching page 1 disables back; next stays enabled because currentPage was at most
            // totalPage before the step, so at least one later page exists.
            if (currentPage == 1) {
                btnFirst.setEnabled(true);
                btnBack.setEnabled(false);
                btnNext.setEnabled(true);
                btnLast.setEnabled(true);
                jTextField.setText(String.valueOf(currentPage));
                jLabel.setText(" / " + totalPage);
                jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
                btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
            } else {
                btnFirst.setEnabled(true);
                btnBack.setEnabled(true);
                btnNext.setEnabled(true);
                btnLast.setEnabled(true);
                jTextField.setText(String.valueOf(currentPage));
                jLabel.setText(" / " + totalPage);
                jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
                btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
            }
        }

        // 获取实时数据
        column = new Vector<Object>();
        data = new Vector<Vector<Object>>();
        column.add("");

        // Locals declared here shadow the fields for the column and data queries.
        Object[] parameters = new String[]{Integer.toString(viewId)};
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.frame.ViewRealViewDataFrame.viewColumn"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                column.add(rs.getString(1));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\"", Integer.toString(limit), Integer.toString(offset)};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.loadData"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                rowdata = new Vector<Object>();
                rowdata.add("");
                for (int i = 1; i < column.size(); i++) {
                    rowdata.add(rs.getObject(i) == null ? "<null>" : rs.getObject(i));
                }
                data.add(rowdata);
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        // 填充表格
        CurrentViewModel = new CurrentViewModel(data, column);

        // As in the other page methods, the controls are restored before the new model is set.
        setState_ChangePage_End();

        int i = 0;
        jTable.setModel(CurrentViewModel);
        // 设置每列的宽度
        jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
        for (i = 1; i < column.size(); i++) {
            jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(120);
        }
        jTable.getTableHeader().getColumnModel().getColumn(0).setResizable(false);
        // 显示行号
        jTable.getColumnModel().getColumn(0).setCellRenderer(new ButtonCellRenderer(getBtnCurrentTableCellRenderer()));

        // 修改行背景颜色
        for (i = 1; i < CurrentViewModel.getColumnCount(); i++) {
            jTable.getColumnModel().getColumn(i).setCellRenderer(new ColorCellRenderer());
        }
    }

    /**
     * 下一页方法
     */
    private void nextPage() {

        // 获取记录总数
        parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\""};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.countNum"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()) {
                total = rs.getInt(1);
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        if (total % limit == 0) {
            // 整除
            if (total == 0) {
                totalPage = 1;
            } else {
                totalPage = total / limit;
            }
        } else {
            // 有余数
            totalPage = total / limit + 1;
        }

        // Three cases by where the next page lands. With total 4500 and limit 2000 (3 pages), page
        // 1 moves to page 2 at offset 2000 with every button enabled.
        if (currentPage + 1 < totalPage) {//非末页
            currentPage++;
            // Stepping by one page size keeps offset equal to (currentPage - 1) * limit.
            offset = offset + limit;
            btnFirst.setEnabled(true);
            btnBack.setEnabled(true);
            btnNext.setEnabled(true);
            btnLast.setEnabled(true);
            jTextField.setText(String.valueOf(currentPage));
            jLabel.setText(" / " + totalPage);
            jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
            btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
        } else if (currentPage + 1 == totalPage) {//末页前一页
            // From page 2 of 3 the next page is the last: page 3 at offset 4000 with next
            // disabled.
            currentPage++;
            offset = offset + limit;
            btnFirst.setEnabled(true);
            btnBack.setEnabled(true);
            btnNext.setEnabled(false);
            btnLast.setEnabled(true);
            jTextField.setText(String.valueOf(currentPage));
            jLabel.setText(" / " + totalPage);
            jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
            btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
        } else if (totalPage == 1) {//首页等于末页
            // Single-page view: stays on page 1 at offset 0 with back and next disabled.
            currentPage = 1;
            offset = 0;
            btnFirst.setEnabled(true);
            btnBack.setEnabled(false);
            btnNext.setEnabled(false);
            btnLast.setEnabled(true);
            jTextField.setText(String.valueOf(currentPage));
            jLabel.setText(" / " + totalPage);
            jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
            btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
        } else {//已经是末页 跳到末页
            // Already on or past the last page, e.g. after rows were removed: it goes to the last
            // page, so page 3 of 3 uses offset 4000.
            currentPage = totalPage;
            offset = (currentPage - 1) * limit;
            btnFirst.setEnabled(true);
            btnBack.setEnabled(true);
            btnNext.setEnabled(false);
            btnLast.setEnabled(true);
            jTextField.setText(String.valueOf(currentPage));
            jLabel.setText(" / " + totalPage);
            jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
            btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
        }

        // 获取实时数据
        column = new Vector<Object>();
        data = new Vector<Vector<Object>>();
        column.add("");
        // Locals declared here shadow the fields for the rest of the method.
        Object[] parameters = new String[]{Integer.toString(viewId)};
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.frame.ViewRealViewDataFrame.viewColumn"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                column.add(rs.getString(1));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\"", Integer.toString(limit), Integer.toString(offset)};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.loadData"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                rowdata = new Vector<Object>();
                rowdata.add("");
                for (int i = 1; i < column.size(); i++) {
                    rowdata.add(rs.getObject(i) == null ? "<null>" : rs.getObject(i));
                }
                data.add(rowdata);
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        // 填充表格
        CurrentViewModel = new CurrentViewModel(data, column);


        int i = 0;


        // Restores the count text, field and table before the model swap, the same order as the
        // other page methods.
        setState_ChangePage_End();

        jTable.setModel(CurrentViewModel);
        // 设置每列的宽度
        jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
        for (i = 1; i < column.size(); i++) {
            jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(120);
        }
        jTable.getTableHeader().getColumnModel().getColumn(0).setResizable(false);
        // 显示行号
        jTable.getColumnModel().getColumn(0).setCellRenderer(new ButtonCellRenderer(getBtnCurrentTableCellRenderer()));

        // 修改行背景颜色
        for (i = 1; i < CurrentViewModel.getColumnCount(); i++) {
            jTable.getColumnModel().getColumn(i).setCellRenderer(new ColorCellRenderer());
        }
    }

    /**
     * 尾页方法
     */
    private void lastPage() {

        // 获取记录总数
        parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\""};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.countNum"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()) {
                total = rs.getInt(1);
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        // Recounting first means a last-page jump reflects rows added or removed since the
        // previous load.
        if (total % limit == 0) {
            // 整除
            if (total == 0) {
                totalPage = 1;
            } else {
                totalPage = total / limit;
            }
        } else {
            // 有余数
            totalPage = total / limit + 1;
        }

        // Lands on the last page: total 4500 gives page 3 and offset 4000, while an empty view
        // gives page 1 and offset 0.
        currentPage = totalPage;
        offset = (currentPage - 1) * limit;

        // 获取实时数据
        column = new Vector<Object>();
        data = new Vector<Vector<Object>>();

        column.add("");
        Object[] parameters = new String[]{Integer.toString(viewId)};
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.frame.ViewRealViewDataFrame.viewColumn"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                column.add(rs.getString(1));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\"", Integer.toString(limit), Integer.toString(offset)};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.loadData"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                rowdata = new Vector<Object>();
                rowdata.add("");
                for (int i = 1; i < column.size(); i++) {
                    rowdata.add(rs.getObject(i) == null ? "<null>" : rs.getObject(i));
                }
                data.add(rowdata);
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        // 填充表格
        CurrentViewModel = new CurrentViewModel(data, column);

        int i = 0;

        // A one-page view disables back as well as next; otherwise only next is off because there
        // is no later page.
        if (currentPage == 1) {
            btnFirst.setEnabled(true);
            btnBack.setEnabled(false);
            btnNext.setEnabled(false);
            btnLast.setEnabled(true);
            jTextField.setText(String.valueOf(currentPage));
            jLabel.setText(" / " + totalPage);
            jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
            btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
        } else {
            btnFirst.setEnabled(true);
            btnBack.setEnabled(true);
            btnNext.setEnabled(false);
            btnLast.setEnabled(true);
            jTextField.setText(String.valueOf(currentPage));
            jLabel.setText(" / " + totalPage);
            jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
            btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
            lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
        }

        // Runs before setModel like the other page methods, replacing the loading text with the
        // record count.
        setState_ChangePage_End();

        jTable.setModel(CurrentViewModel);
        // 设置每列的宽度
        jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
        for (i = 1; i < column.size(); i++) {
            jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(120);
        }
        jTable.getTableHeader().getColumnModel().getColumn(0).setResizable(false);
        // 显示行号
        jTable.getColumnModel().getColumn(0).setCellRenderer(new ButtonCellRenderer(getBtnCurrentTableCellRenderer()));

        // 修改行背景颜色
        for (i = 1; i < CurrentViewModel.getColumnCount(); i++) {
            jTable.getColumnModel().getColumn(i).setCellRenderer(new ColorCellRenderer());
        }
    }

    /**
     * 页面跳转方法
     */
    private void goPage() {

        // 获取记录总数
        parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\""};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.countNum"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()) {
                total = rs.getInt(1);
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }
        // The page count is computed before reading the field so an out-of-range request can be
        // clamped against the current total.
        if (total % limit == 0) {
            // 整除
            if (total == 0) {
                totalPage = 1;
            } else {
                totalPage = total / limit;
            }
        } else {
            // 有余数
            totalPage = total / limit + 1;
        }

        // An empty field counts as page 1; otherwise the text, filtered by NumberDocument, is
        // parsed as the requested page.
        currentPage = (jTextField.getText().equals("")) ? 1 : Integer.parseInt(jTextField.getText());

        // Requests at or beyond the last page are clamped to it: entering 9 with 3 pages shows
        // page 3 at offset 4000 and rewrites the field to 3.
        if (currentPage >= totalPage) {
            currentPage = totalPage;
            // With a single page any clamped request resolves to page 1 at offset 0.
            if (totalPage == 1) {
                //首页==尾页
                offset = 0;
                btnFirst.setEnabled(true);
                btnBack.setEnabled(false);
                btnNext.setEnabled(false);
                btnLast.setEnabled(true);
                jTextField.setText(String.valueOf(currentPage));
                jLabel.setText(" / " + totalPage);
                jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
                btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
            } else {
                offset = (currentPage - 1) * limit;
                btnFirst.setEnabled(true);
                btnBack.setEnabled(true);
                btnNext.setEnabled(false);
                btnLast.setEnabled(true);
                jTextField.setText(String.valueOf(currentPage));
                jLabel.setText(" / " + totalPage);
                jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
                btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
            }//if(totalPage == 1)
        }//if(currentPage>=totalPage)
        else {
            // In range: entering 2 with 3 pages gives offset 2000 with every button enabled, and
            // entering 1 gives offset 0 with back disabled.
            offset = (currentPage - 1) * limit;
            if (currentPage == 1) {
                btnFirst.setEnabled(true);
                btnBack.setEnabled(false);
                btnNext.setEnabled(true);
                btnLast.setEnabled(true);
                jTextField.setText(String.valueOf(currentPage));
                jLabel.setText(" / " + totalPage);
                jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
                btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
            }//if(currentPage==1)
            else {
                btnFirst.setEnabled(true);
                btnBack.setEnabled(true);
                btnNext.setEnabled(true);
                btnLast.setEnabled(true);
                jTextField.setText(String.valueOf(currentPage));
                jLabel.setText(" / " + totalPage);
                jLabel.setBounds(new Rectangle(79, 3, 22 + (String.valueOf(totalPage).length() - 1) * 7, 18));
                btnNext.setBounds(new Rectangle(106 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                btnLast.setBounds(new Rectangle(126 + (String.valueOf(totalPage).length() - 1) * 7, 3, 16, 16));
                lblPages.setBounds(new Rectangle(153 + (String.valueOf(totalPage).length() - 1) * 7, 3, 400, 18));
            }
        }

        // 获取实时数据
        column = new Vector<Object>();
        data = new Vector<Vector<Object>>();
        column.add("");
        // Locals declared here shadow the fields for the column and data queries.
        Object[] parameters = new String[]{Integer.toString(viewId)};
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.frame.ViewRealViewDataFrame.viewColumn"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                column.add(rs.getString(1));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        parameters = new String[]{"\"" + schemaName + "\"", "\"" + viewName + "\"", Integer.toString(limit), Integer.toString(offset)};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("frame.ViewRealViewDataFrame.loadData"));
        sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                rowdata = new Vector<Object>();
                rowdata.add("");
                for (int i = 1; i < column.size(); i++) {
                    rowdata.add(rs.getObject(i) == null ? "<null>" : rs.getObject(i));
                }
                data.add(rowdata);
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(getCurrentFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
        }

        // 填充表格
        CurrentViewModel = new CurrentViewModel(data, column);
        int i = 0;
        // Restores the controls before the model swap, as in the other page methods.
        setState_ChangePage_End();

        jTable.setModel(CurrentViewModel);
        // Column 0 keeps 20 pixels and data columns 120, reapplied because setModel rebuilt the
        // columns.
        jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
        for (i = 1; i < column.size(); i++) {
            jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(120);
        }
        jTable.getTableHeader().getColumnModel().getColumn(0).setResizable(false);

        // 显示行号
        jTable.getColumnModel().getColumn(0).setCellRenderer(new ButtonCellRenderer(getBtnCurrentTableCellRenderer()));

        // 修改行背景颜色
        for (i = 1; i < CurrentViewModel.getColumnCount(); i++) {
            jTable.getColumnModel().getColumn(i).setCellRenderer(new ColorCellRenderer());
        }
    }

    /**
     * 当完成任务时，恢复各个组件可用状态
     */
    private void setState_ChangePage_End() {
        // Shared ending of every page method: puts the records-per-page and total text back over
        // the loading message, makes the page field editable and enables the table.
        lblPages.setText("每页 " + limit + " 条记录，共 " + total + " 条记录");
        jTextField.setEditable(true);
        jTable.setEnabled(true);
    }
}
