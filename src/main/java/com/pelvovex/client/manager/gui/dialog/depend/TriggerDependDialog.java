/*
 * Shows a non-modal dialog of fixed size with two tabs: the objects a trigger depends on, and the
 * objects that depend on it. The constructor records the object tree's current selection.
 * initialize then builds the lazily created Swing components, and only after that runs init, which
 * needs both tables to exist. init first resolves the schema and trigger names to two numeric ids.
 * It then collects id-and-type triples from dependency queries and runs one detail query per
 * triple to fill a three-column row. All SQL comes from property templates filled by MessageFormat
 * and runs through the one shared connection, whose result set and statement are closed after each
 * successful step.
 */
package com.pelvovex.client.manager.gui.dialog.depend;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class TriggerDependDialog extends BaseDialogAction {
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    // 定义当前连接
    private DBConnection currentConn;
    // 定义模式名称
    private String schemaName;
    // 定义触发器名称
    private String triggerName;
    // 定义当前树节点路径
    private TreePath ObjTreePath;
    // 定义面板样式
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    // 定义表格样式
    private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
    // 定义滚动面板样式
    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
    // 定义标签面板样式
    private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
    private JTabbedPane jTabbedPane = null;
    private JPanel jPanel = null;
    private JPanel jPanel1 = null;
    private JScrollPane jScrollPane = null;
    private JTable jTable = null;
    private JScrollPane jScrollPane1 = null;
    private JTable jTable1 = null;
    private JButton btnClose = null;
    /**
     * schemaId and triggerId keep their default of 0 when the id query returns no row, and the
     * later dependency queries then run with those zeros.
     */
    private int schemaId;
    private int triggerId;
    /**
     * sql always holds the statement most recently built, so each error handler can report the
     * exact failing text through Application.outputExecuteInfo.
     */
    private String sql;
    /**
     * data and column are replaced by new vectors before the second table is filled, so the first
     * table's model keeps the vectors it was given.
     */
    private Vector<Vector<Object>> data;
    private Vector<Object> rowdata;
    private Vector<Object> column;

    public TriggerDependDialog(Frame owner, DBConnection currentConn, String schemaName, String triggerName) {
        super(owner);
        this.currentConn = currentConn;
        this.schemaName = schemaName;
        this.triggerName = triggerName;
        // The selection is read here, before any query runs, because every error path in init
        // casts the last component of this path to BaseNode and disconnects it.
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        initialize();
    }

    /**
     * 初始化方法
     */
    private void initialize() {
        // 显示居中
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
        // The size is the screen size minus the screen insets and the configured border width and
        // height. For example, a 1920-pixel-wide screen with no side insets and a border width of
        // 40 gives a dialog 1880 pixels wide.
        this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
        // Passing null centers the dialog on the screen rather than on the owner frame.
        this.setLocationRelativeTo(null);
        this.setTitle("查看依赖关系 - " + schemaName + "." + triggerName);
        this.setModal(false);
        this.setResizable(false);
        // The content pane must be set before init, because init calls setModel on jTable and
        // jTable1, and those only exist once getJContentPane has run their getters.
        this.setContentPane(getJContentPane());
        init();

        // init has already run here, so a connection state of -1 or -2 disposes the dialog instead
        // of showing it, whether that state was present before init or arose during it.
        if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
            dispose();
        } else {
            setVisible(true);
        }
    }

    private void init() {
        // Both names pass through Application.QuotaDatabaseObjectSin before substitution. Using a
        // String array makes MessageFormat insert them as plain text.
        Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(triggerName)};
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.initId"));
        // The initId template receives the schema as {0} and the trigger as {1}.
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            // Only the first row is read; columns 1 and 2 are taken as the schema id and the
            // trigger id.
            if (currentConn.getRs().next()) {
                schemaId = currentConn.getRs().getInt(1);
                triggerId = currentConn.getRs().getInt(2);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                    JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            // Every query in init handles a failure the same way: an error box, the execution log
            // and the root logger. If the connection state is then not 0, the selected tree node
            // is disconnected and init returns, possibly before either table has received a model.
            // With state 0, init continues to the next step.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }

        // 本触发器依赖的对象
        column = new Vector<>();
        data = new Vector<>();
        // Each inner vector holds three ints from columns 1 to 3. The third is the type code the
        // loop below switches on, and the first two become that loop's template parameters.
        Vector<Vector<Integer>> allDependOnObjects = new Vector<>();
        Vector<Integer> singleDependOnObjects;
        // These are the numeric ids converted with Integer.toString, so MessageFormat inserts them
        // without locale grouping; a raw Integer 1234 would become "1,234". The same array is
        // reused for the triggerDependView query.
        parameters = new String[]{Integer.toString(schemaId), Integer.toString(triggerId)};
        messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.dependObject1"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                singleDependOnObjects = new Vector<>();
                singleDependOnObjects.add(currentConn.getRs().getInt(1));
                singleDependOnObjects.add(currentConn.getRs().getInt(2));
                singleDependOnObjects.add(currentConn.getRs().getInt(3));
                allDependOnObjects.add(singleDependOnObjects);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                    JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }

        // 触发器依赖的视图
        messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.triggerDependView"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                singleDependOnObjects = new Vector<>();
                singleDependOnObjects.add(currentConn.getRs().getInt(1));
                singleDependOnObjects.add(currentConn.getRs().getInt(2));
                singleDependOnObjects.add(currentConn.getRs().getInt(3));
                allDependOnObjects.add(singleDependOnObjects);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                    JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }

        // Each collected triple gets one detail query chosen by its type code. For example, the
        // triple [3, 42, 5] gives the parameters {"3", "42"}, which are formatted into the
        // dependTable template.
        for (int i = 0; i < allDependOnObjects.size(); i++) {
            // sql is reset for each entry, so a type code with no matching case leaves it empty
            // and skips the query instead of rerunning the previous entry's statement.
            sql = "";
            parameters = new String[]{Integer.toString(allDependOnObjects.get(i).get(0)), Integer.toString(allDependOnObjects.get(i).get(1))};
            switch (allDependOnObjects.get(i).get(2)) {
                // 表
                case 5:
                    messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.dependTable"));
                    sql = messageFormat.format(parameters);
                    break;
                // 存储过程/函数
                case 7:
                    // The dependPFInfo template receives the two ids twice, as {0} to {3}. For
                    // example, [3, 42, 7] gives {"3", "42", "3", "42"}.
                    parameters = new String[]{Integer.toString(allDependOnObjects.get(i).get(0)), Integer.toString(allDependOnObjects.get(i).get(1)), Integer.toString(allDependOnObjects.get(i).get(0)), Integer.toString(allDependOnObjects.get(i).get(1))};
                    messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.dependPFInfo"));
                    sql = messageFormat.format(parameters);
                    break;
                // 视图
                case 9:
                    messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.dependView"));
                    sql = messageFormat.format(parameters);
                    break;
                // 触发器
                case 11:
                    messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.dependTrigger"));
                    sql = messageFormat.format(parameters);
                    break;
                // 包
                case 18:
                    messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.dependPackage"));
                    sql = messageFormat.format(parameters);
                    break;
                default:
                    break;
            }
            if (!sql.equals("")) {
                try {
                    currentConn.query(sql);
                    // Only the first row of a detail query is used. A query that returns nothing
                    // adds no row, so the table can hold fewer rows than there are triples.
                    if (currentConn.getRs().next()) {
                        rowdata = new Vector<>();
                        rowdata.add(currentConn.getRs().getString(1));
                        rowdata.add(currentConn.getRs().getString(2));
                        rowdata.add(currentConn.getRs().getString(3));
                        // Each row holds three strings in the order of the column headers added
                        // below: the schema, the object name and the object type.
                        data.add(rowdata);
                    }
                    currentConn.closeRsAndStmt();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                            JOptionPane.ERROR_MESSAGE);
                    Application.outputExecuteInfo(e.getMessage(), sql);
                    Logger.getRootLogger().error(e.getMessage(), e);
                    // With connection state 0, a failed detail query skips only this entry and the
                    // loop moves on to the next triple.
                    if (currentConn.getConnState() != 0) {
                        ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                        return;
                    }
                }
            }
        }
        column.add("所属模式");
        column.add("对象名");
        column.add("对象类型");
        // The header order must match the three strings read into each row vector.
        DependsTableModel dependOnTableModel = new DependsTableModel(data, column);
        // This replaces jTable's model; jTable exists because getJContentPane ran before init.
        jTable.setModel(dependOnTableModel);

        // 依赖于本触发器的对象
        column = new Vector<>();
        data = new Vector<>();
        Vector<Vector<Integer>> allDependedToObjects = new Vector<>();
        Vector<Integer> singleDependedToObjects;
        parameters = new String[]{Integer.toString(schemaId), Integer.toString(triggerId)};
        // The reverse direction uses only the dependObject2 query with the same two ids. No view
        // query is added here, unlike the first direction.
        messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.dependObject2"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                singleDependedToObjects = new Vector<>();
                singleDependedToObjects.add(currentConn.getRs().getInt(1));
                singleDependedToObjects.add(currentConn.getRs().getInt(2));
                singleDependedToObjects.add(currentConn.getRs().getInt(3));
                allDependedToObjects.add(singleDependedToObjects);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                    JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }

        // The dispatch matches the first loop except that it has no case for code 9. Triples
        // carrying that code fall to default and add no row.
        for (int i = 0; i < allDependedToObjects.size(); i++) {
            sql = "";
            parameters = new String[]{Integer.toString(allDependedToObjects.get(i).get(0)), Integer.toString(allDependedToObjects.get(i).get(1))};
            switch (allDependedToObjects.get(i).get(2)) {
                // 表
                case 5:
                    messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.dependTable"));
                    sql = messageFormat.format(parameters);
                    break;
                // 存储过程/函数
                case 7:
                    parameters = new String[]{Integer.toString(allDependedToObjects.get(i).get(0)), Integer.toString(allDependedToObjects.get(i).get(1)), Integer.toString(allDependedToObjects.get(i).get(0)), Integer.toString(allDependedToObjects.get(i).get(1))};
                    messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.dependPFInfo"));
                    sql = messageFormat.format(parameters);
                    break;
                // 触发器
                case 11:
                    messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.dependTrigger"));
                    sql = messageFormat.format(parameters);
                    break;
                // 包
                case 18:
                    messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.depend.TriggerDependDialog.dependPackage"));
                    sql = messageFormat.format(parameters);
                    break;
                default:
                    break;
            }
            if (!sql.equals("")) {
                try {
                    currentConn.query(sql);
                    if (currentConn.getRs().next()) {
                        rowdata = new Vector<>();
                        rowdata.add(currentConn.getRs().getString(1));
                        rowdata.add(currentConn.getRs().getString(2));
                        rowdata.add(currentConn.getRs().getString(3));
                        data.add(rowdata);
                    }
                    currentConn.closeRsAndStmt();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                            JOptionPane.ERROR_MESSAGE);
                    Application.outputExecuteInfo(e.getMessage(), sql);
                    Logger.getRootLogger().error(e.getMessage(), e);
                    if (currentConn.getConnState() != 0) {
                        ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                        return;
                    }
                }
            }
        }

        column.add("所属模式");
        column.add("对象名");
        column.add("对象类型");
        DependsTableModel dependedToTableModel = new DependsTableModel(data, column);
        jTable1.setModel(dependedToTableModel);
    }

    /**
     * Wraps the data and header vectors as a table model that the user cannot edit; one instance
     * backs each of the two tables.
     */
    private class DependsTableModel extends UneditableTableModel {
        private static final long serialVersionUID = 1L;
        public DependsTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
            super(data, column);
        }

        /**
         * Returns false for every cell whatever UneditableTableModel would decide, so both
         * dependency tables are always read-only.
         */
        @Override
        public boolean isCellEditable(int row, int column) {
            // 设置不可编辑
            return false;
        }
    }

    /**
     * 设置jContentPane属性
     */
    private JPanel getJContentPane() {
        // The panel is built only once; later calls return the same instance.
        if (jContentPane == null) {
            // The close button sits in row 1, aligned right, 10 pixels from the bottom and right
            // edges. It has no weight, so it keeps its preferred size.
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.anchor = GridBagConstraints.EAST;
            gridBagConstraints1.insets = new Insets(0, 0, 10, 10);
            gridBagConstraints1.gridy = 1;
            // The tabbed pane in row 0 fills both directions and takes all extra space through
            // weights of 1.0.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(6, 10, 10, 10);
            gridBagConstraints.gridx = 0;
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(getJTabbedPane(), gridBagConstraints);
            jContentPane.add(getBtnClose(), gridBagConstraints1);
            jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }

    /**
     * 设置jTabbedPane属性
     */
    private JTabbedPane getJTabbedPane() {
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
            // The first tab holds jTable, the objects the trigger depends on; the second holds
            // jTable1, the objects that depend on the trigger. Both titles include the trigger
            // name.
            jTabbedPane.addTab(triggerName+"依赖的对象", null, getJPanel(), null);
            jTabbedPane.addTab("依赖于"+triggerName+"的对象", null, getJPanel1(), null);
            jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
        }
        return jTabbedPane;
    }

    /**
     * 设置jPanel属性
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            // The scroll pane fills the whole panel, so the table grows with the tab.
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.fill = GridBagConstraints.BOTH;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.weightx = 1.0;
            gridBagConstraints2.weighty = 1.0;
            gridBagConstraints2.gridx = 0;
            jPanel = new JPanel();
            jPanel.setLayout(new GridBagLayout());
            // The style is applied after the child is added, and it is the same JPanelStyle_2
            // instance used for the content pane.
            jPanel.add(getJScrollPane(), gridBagConstraints2);
            jPanelStyle_2.setStyle(jPanel);
        }
        return jPanel;
    }

    /**
     * 设置jPanel1属性
     */
    private JPanel getJPanel1() {
        if (jPanel1 == null) {
            // Same fill-and-weight layout as the first tab's panel, for the second table's scroll
            // pane.
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.fill = GridBagConstraints.BOTH;
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.weightx = 1.0;
            gridBagConstraints3.weighty = 1.0;
            gridBagConstraints3.gridx = 0;
            jPanel1 = new JPanel();
            jPanel1.setLayout(new GridBagLayout());
            jPanel1.add(getJScrollPane1(), gridBagConstraints3);
            jPanelStyle_2.setStyle(jPanel1);
        }
        return jPanel1;
    }

    /**
     * 设置jScrollPane属性
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            // Placing the table in the viewport lets JTable show its column header above the rows
            // and scroll long dependency lists.
            jScrollPane.setViewportView(getJTable());
            jScrollPaneStyle.setStyle(jScrollPane);
        }
        return jScrollPane;
    }

    /**
     * 设置jTable属性
     */
    private JTable getJTable() {
        // The table is created without data; init sets its model after the layout exists.
        if (jTable == null) {
            jTable = new JTable();
            jTableStyle_5.setStyle(jTable);
        }
        return jTable;
    }

    /**
     * 设置jScrollPane1属性
     */
    private JScrollPane getJScrollPane1() {
        if (jScrollPane1 == null) {
            jScrollPane1 = new JScrollPane();
            // The second scroll pane wraps jTable1, which init fills with the objects that depend
            // on the trigger.
            jScrollPane1.setViewportView(getJTable1());
            jScrollPaneStyle.setStyle(jScrollPane1);
        }
        return jScrollPane1;
    }

    /**
     * 设置jTable1属性
     */
    private JTable getJTable1() {
        if (jTable1 == null) {
            // Same style as the first table, so both tabs look alike.
            jTable1 = new JTable();
            jTableStyle_5.setStyle(jTable1);
        }
        return jTable1;
    }

    /**
     * 设置btnClose属性
     */
    private JButton getBtnClose() {
        if (btnClose == null) {
            btnClose = new JButton();
            btnClose.setText("关闭(C)");
            // The mnemonic makes Alt+C trigger the button, matching the (C) in its label.
            btnClose.setMnemonic(java.awt.event.KeyEvent.VK_C);
            btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnClose.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // getCurrentDialog is used because inside the anonymous listener, this would
                    // refer to the listener rather than the dialog.
                    getCurrentDialog().dispose();
                }
            });
        }
        return btnClose;
    }

    /**
     * 取得当前对话框
     *
     * @return 当前对话框
     */
    private TriggerDependDialog getCurrentDialog() {
        // Returns the enclosing dialog so the anonymous close listener can dispose of it.
        return this;
    }
}
