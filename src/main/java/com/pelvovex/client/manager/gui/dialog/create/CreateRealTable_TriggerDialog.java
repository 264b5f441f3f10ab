/*
 * Builds and runs a CREATE TRIGGER statement for one table, then comments the new trigger and
 * refreshes the object tree. The constructor stores the connection, schema and table and builds
 * the widgets through lazy getters. It then lets init() fill the schema list, look up the table id
 * and load the table's columns into a checkbox grid used for the UPDATE OF list. The OK button,
 * also clicked by Enter in several text fields, runs check() and then execute(), which reads the
 * widgets into the shared sql field. A SQL error is shown and logged, and when the connection
 * state is not 0 the tree node captured at construction is disconnected.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_TriggerNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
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
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Every widget field is made on the first call of its private getter, and the same instance is
 * returned after that. Code that reads a field directly, such as init() or the listeners,
 * therefore depends on getJContentPane() having already run those getters. The dialog is
 * non-modal, so the object tree can change while it is open.
 */
public class CreateRealTable_TriggerDialog extends BaseDialogAction
{
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JLabel lblTriggerName = null;
    /**
     * Trigger name. check() rejects it only when it is exactly empty, so text of spaces passes.
     * execute() joins it with the chosen schema through QuotaDatabaseObjectDub in both the create
     * and the comment statements.
     */
    private JTextField txtTriggerName = null;
    private JLabel lblTriggerSchema = null;
    /**
     * Schema that owns the new trigger. init() fills it with the first column of each row of the
     * schema query and preselects the table's schema when that name is among the entries.
     */
    private JComboBox comboTriggerSchema = null;
    private JLabel lblLanguage;
    private ButtonGroup group_language = new ButtonGroup();// 按钮分组,使同一时间只能有一个按钮被选中
    /**
     * Selected by default and the only button in group_language, so clicking it again keeps it
     * selected and re-runs its listener. check() and execute() branch on its state.
     */
    private JRadioButton radioPLSQL;// 语言 PLSQL 按钮
    private JLabel lblComment = null;
    private JScrollPane jScrollPane1 = null;
    /**
     * Comment text for the trigger. After a successful PLSQL create it is passed through
     * QuotaDatabaseObjectSin into a COMMENT ON TRIGGER statement, even when it is empty.
     */
    private JTextPane jTextPane = null;
    /**
     * Timing choices, grouped in plsql_group_time so that one stays selected. execute() tests
     * before, then after, and treats anything else as INSTEAD OF.
     */
    private JRadioButton radioBefore = null;
    private JRadioButton radioAfter = null;
    private JRadioButton radioInstead = null;
    private JLabel lblTriggerObjectType = null;
    private JTextField txtTriggerObjectType = null;// 作用对象类型 -- 显示
    private JLabel lblTableName = null;
    /**
     * Read-only copies of the table name and schema set in init(). execute() reads them back to
     * build the PLSQL ON clause, so these fields, not the constructor arguments, decide the target
     * at execute time.
     */
    private JTextField txtTableName = null;
    private JLabel lblTableSchema = null;
    private JTextField txtTableSchema = null;
    private JLabel lblTriggerTime = null;
    private JLabel lblTriggerEvent = null;
    /**
     * Trigger events. check() requires at least one of the three when PLSQL is selected, and
     * ticking update also shows the column grid.
     */
    private JCheckBox checkInsert = null;
    private JCheckBox checkDelete = null;
    private JCheckBox checkUpdate = null;
    private JScrollPane jScrollPane = null;
    /**
     * Grid of the table's columns. Each ticked first cell adds that column to UPDATE OF, and the
     * grid is hidden until checkUpdate is ticked.
     */
    private JTable jTable = null;
    private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
    private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
    private JLabel lblTriggerType = null;
    private JRadioButton radioEachRow = null;// 元组(行)级触发器 按钮
    private JRadioButton radioStatement = null;// 语句级触发器 按钮
    private JLabel lblOld = null;
    /**
     * Old-row alias; txtNew below is its new-row partner. Both are editable and preset to OLD and
     * NEW only while row level is chosen, and execute() inserts them as typed.
     */
    private JTextField txtOld = null;
    private JLabel lblNew = null;
    private JTextField txtNew = null;
    private JLabel lblTriggerCondition = null;
    private JPanel jPanel1 = null;
    private JButton btnOk = null;
    private JButton btnReset = null;
    private JScrollPane jScrollPane2 = null;
    /**
     * Trigger body editor. execute() appends its text unchanged after the generated header, and
     * its caret drives the line and column label.
     */
    private JTextPane jTextPane1 = null;
    /**
     * Optional WHEN condition. It is used only for row-level triggers, and execute() wraps it in
     * parentheses when it is not empty.
     */
    private JTextField txtTriggerCondition = null;
    // TSQL//
    private JPanel TSQLPanAdvancedOption = null;// TSQL高级选项
    private JLabel lblTSQLTriggerObjectType = null;// 对象类型 -- 显示
    private JLabel lblTSQLTriggerObjectName = null;// 对象名称
    private JLabel lblTSQLTriggerObject_SchemaName = null; // 所属模式
    private JLabel lblTSQLTriggerTime = null;
    private JLabel lblTSQLTriggerEvent = null;
    private JTextField txtTSQLTriggerObjectType = null;// 对象类型 -- 显示
    private JTextField txtTSQLTriggerObjectName = null;// 对象名称
    private JTextField txtTSQLTriggerObject_SchemaName = null;// 所属模式
    private JRadioButton radioTSQLFor = null;
    private JRadioButton radioTSQLAfter = null;
    private JRadioButton radioTSQLInstead = null;
    private JCheckBox checkTSQLInsert = null;
    private JCheckBox checkTSQLDelete = null;
    private JCheckBox checkTSQLUpdate = null;
    /**
     * Connection used for every query and statement. After a SQLException, its getConnState()
     * value decides whether the originating tree node is disconnected.
     */
    private DBConnection currentConn;
    /**
     * Schema and table the trigger is created on. They seed the read-only target fields and the
     * table-id lookup.
     */
    private String schemaName;
    private String tableName;
    private ButtonGroup plsql_group_time;
    private ButtonGroup plsql_group_level;// 触发器的级别
    private ButtonGroup tsql_group_time;
    /**
     * Holds whichever statement was built last, so each catch block logs the exact text that
     * failed. Every query and statement overwrites it.
     */
    private String sql;
    private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
    /**
     * Buffers for the column grid: data holds one Vector per table column, rowdata the row being
     * built, and column the six headers.
     */
    private Vector<Vector<Object>> data;
    private Vector<Object> rowdata;
    private Vector<Object> column;
    /**
     * Internal id of the table, read in init() and substituted into the column-info query. It
     * stays 0 when the id query returns no row.
     */
    private int tableId;
    private TreePath ObjTreePath;// 创建对话框的节点对应的路径
    /**
     * Model behind jTable, set once in init() after the column rows are loaded.
     */
    private CurrentTableModel currentTableModel;
    private JTabbedPane jTabbedPane = null;
    private JPanel panBaseInfo = null;// 基本信息面板
    private JPanel panAdvancedOption = null;// 高级选项面板
    private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
    private JPanel jPanel = null;
    /**
     * Shows the caret's line and column in the body editor. caretToLC() rewrites it, and focus
     * loss resets it to zeros.
     */
    private JLabel jLabel = null;// 行：0 列：0 标签
    private JCheckBox jCheckBox = null;// 存在则替换
    private JCheckBox jCheckBoxForce = null;// 强制创建
    private int flag;// 触发体在 sql 语句中的起始位置

    /**
     * Stores the connection and target, records the tree selection, and then builds, fills and
     * shows the dialog. Construction itself therefore either opens the window or disposes it.
     */
    public CreateRealTable_TriggerDialog(Frame owner, DBConnection currentConn, String schemaName, String tableName)
    {
        super(owner);
        this.currentConn = currentConn;
        this.schemaName = schemaName;
        this.tableName = tableName;
        // Tree path of the node that opened the dialog, taken now so that error handlers later
        // disconnect that node even if the user selects another one meanwhile.
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        initialize();
    }

    /**
     * Sizes and styles the window, builds the content, runs init(), and then shows the dialog
     * unless the connection reports state -1 or -2.
     */
    private void initialize()
    {
        this.setTitle("新建触发器");
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rtrigger"))));
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
        // Fills the screen minus the system insets and the border allowance from the client
        // properties. For example, a 1920 by 1080 screen with a 40-pixel bottom inset and zero
        // borders gives a 1920 by 1040 dialog.
        this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
        this.setLocationRelativeTo(null);// 设置窗体居中显示
        this.setModal(false);// 使对话框为非模态,即对话框打开后仍可以访问其他窗口
        this.setResizable(false);// 禁止对话框改变大小
        // Must run before init(). Building the content pane is what creates jTabbedPane,
        // comboTriggerSchema and jTable through their getters, and init() reads those fields
        // directly.
        this.setContentPane(getJContentPane());
        init();
        // 判断连接状态
        if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)
        {
            // The queries in init() have already run by this point. With state -1 or -2 the dialog
            // is discarded without ever being shown.
            dispose();
        }
        else
        {
            // Focus can be requested only once the window is on screen, so this waits for the
            // opened event to put the caret in the name field.
            this.addWindowListener(new WindowAdapter()
            {
                public void windowOpened(WindowEvent e)
                {
                    txtTriggerName.requestFocus();
                }
            });
            // Because the dialog is non-modal, this returns at once and the constructor finishes
            // while the dialog stays open.
            this.setVisible(true);
        }
    }

    /**
     * Runs three queries in order: the schema list, the table id, then the column details. The id
     * query must finish first because its result is a parameter of the column query. Between
     * queries it sets the default radio selections and button groups, and at the end it installs
     * the grid model.
     */
    private void init()
    {
        // getJTabbedPane() added both advanced tabs. Removing the TSQL one and re-adding the PLSQL
        // one leaves base info at index 0 and the PLSQL options at index 1, which check() relies
        // on when it jumps to tab 1. addTab moves a component that is already present rather than
        // duplicating it.
        jTabbedPane.remove(getTSQLPanAdvancedOption());
        jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);
        // 初始化模式
        sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_TriggerDialog.schema");
        try
        {
            // The schema-list statement text comes from the application properties. Each result
            // row's first column becomes one combo entry.
            currentConn.query(sql);

            while (currentConn.getRs().next())
            {
                comboTriggerSchema.addItem(currentConn.getRs().getString(1));
            }
            // Releases the result set and statement before the next query reuses the connection.
            currentConn.closeRsAndStmt();
        }
        catch (SQLException e)
        {
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            // With state 0, init() goes on to the next step after the error. Any other state
            // disconnects the originating node and returns, skipping the rest of init().
            if (currentConn.getConnState() != 0)
            {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
        // 选择当前的模式名
        this.getComboTriggerSchema().setSelectedItem(schemaName);
        // 初始化 PLSQL 高级选项选项卡
        this.getTxtTriggerObjectType().setText("表");
        // The setSelectedItem just above changes the non-editable combo only when schemaName is
        // one of the loaded entries; otherwise the old selection stays. These read-only fields
        // show a fixed table label and the target's name and schema, so the user cannot retarget
        // the trigger.
        this.getTxtTableName().setText(tableName);
        this.getTxtTableSchema().setText(schemaName);
        // 设置 按钮组 只能有一个被选中
        plsql_group_time = new ButtonGroup();// 按钮分组
        // Groups the three timing radios so exactly one stays selected, with BEFORE as the
        // default.
        plsql_group_time.add(this.getRadioBefore());
        plsql_group_time.add(this.getRadioAfter());
        plsql_group_time.add(this.getRadioInstead());
        this.getRadioBefore().setSelected(true);// 默认选中 之前 按钮
        // 初始化高级选项选项卡
        plsql_group_level = new ButtonGroup();// 按钮分组
        // Statement level is the default, so the alias and condition fields start locked just
        // below. The radioEachRow listener unlocks them later.
        plsql_group_level.add(this.getRadioEachRow());
        plsql_group_level.add(this.getRadioStatement());
        this.getRadioStatement().setSelected(true);
        this.getTxtOld().setEditable(false);
        this.getTxtNew().setEditable(false);
        this.getTxtTriggerCondition().setEditable(false);
        // 初始化 TSQL 高级选项选项卡
        this.getTxtTSQLTriggerObjectType().setText("表");
        // Mirrors the same target into the TSQL tab, whose timing group defaults to the plain FOR
        // option.
        this.getTxtTSQLTriggerObjectName().setText(tableName);
        this.getTxtTSQLTriggerObject_SchemaName().setText(schemaName);
        tsql_group_time = new ButtonGroup();
        tsql_group_time.add(this.getRadioTSQLFor());
        tsql_group_time.add(this.getRadioTSQLAfter());
        tsql_group_time.add(this.getRadioTSQLInstead());
        this.getRadioTSQLFor().setSelected(true);
        // 获取表ID
        Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName) };
        // Schema and table names are passed through QuotaDatabaseObjectSin and substituted into
        // the property template by MessageFormat as arguments 0 and 1, in that order.
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_TriggerDialog.tableId"));
        sql = messageFormat.format(parameters);
        try
        {
            currentConn.query(sql);
            // Only the first row is read. With no row, tableId keeps its previous value, which is
            // 0 on a fresh dialog.
            if (currentConn.getRs().next())
            {
                tableId = currentConn.getRs().getInt(1);
            }
            currentConn.closeRsAndStmt();
        }
        catch (SQLException e)
        {
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            if (currentConn.getConnState() != 0)
            {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
        // 填充jTable中的值
        column = new Vector<Object>();
        data = new Vector<Vector<Object>>();
        // 获取该表的字段
        parameters = new String[] { Integer.toString(tableId) };
        // tableId is formatted with Integer.toString before substitution, so MessageFormat inserts
        // plain digits without locale grouping. For example, 12345 stays 12345 rather than 12,345.
        messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_TriggerDialog.columnInfo"));
        sql = messageFormat.format(parameters);
        try
        {
            currentConn.query(sql);
            while (currentConn.getRs().next())
            {
                // Cells in order: a false tick box, the column name from result column 1, the
                // type, two size cells, and the default value from column 4.
                rowdata = new Vector<Object>();
                // 第一列
                rowdata.add(false);
                // 第二列
                rowdata.add(currentConn.getRs().getString(1));
                // 第三列
                if (currentConn.getRs().getBoolean(5) == true)
                {
                    // When result column 5 is true, the type cell shows VARCHAR instead of the
                    // type name in column 2. The size branch below then shows the length from
                    // column 3.
                    rowdata.add("VARCHAR");
                }
                else
                {
                    rowdata.add(currentConn.getRs().getString(2));
                }
                // 第四列和第五列
                if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric") || currentConn.getRs().getString(2).equalsIgnoreCase("interval second") || currentConn.getRs().getString(2).equalsIgnoreCase("interval day to second") || currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to second")
                        || currentConn.getRs().getString(2).equalsIgnoreCase("interval minute to second"))
                {
                    // For numeric and the interval types ending in SECOND, column 3 packs two
                    // numbers: the high 16 bits go to precision and the low 16 bits to scale. A
                    // value of -1 leaves both cells blank.
                    if (currentConn.getRs().getInt(3) == -1)
                    {
                        rowdata.add("");
                        rowdata.add("");
                    }
                    else
                    {
                        // Worked value: 655362 is 10 times 65536 plus 2, so precision becomes 10
                        // and scale becomes 2.
                        rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
                        rowdata.add(String.valueOf(currentConn.getRs().getInt(3) & 0xffff));
                    }
                }
                else if (currentConn.getRs().getString(2).equalsIgnoreCase("interval year") || currentConn.getRs().getString(2).equalsIgnoreCase("interval month") || currentConn.getRs().getString(2).equalsIgnoreCase("interval day") || currentConn.getRs().getString(2).equalsIgnoreCase("interval hour")
                        || currentConn.getRs().getString(2).equalsIgnoreCase("interval minute") || currentConn.getRs().getString(2).equalsIgnoreCase("interval year to month") || currentConn.getRs().getString(2).equalsIgnoreCase("interval day to hour")
                        || currentConn.getRs().getString(2).equalsIgnoreCase("interval day to minute") || currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to minute"))
                {
                    // For the other interval types, only the high 16 bits are shown, as precision,
                    // and scale stays blank. For example, 655362 gives precision 10.
                    if (currentConn.getRs().getInt(3) == -1)
                    {
                        rowdata.add("");
                        rowdata.add("");
                    }
                    else
                    {
                        rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
                        rowdata.add("");
                    }
                }
                else
                {
                    // char columns and rows with column 5 true show column 3 as a plain length in
                    // the precision cell: 20 gives 20 and -1 gives blank. Every other type leaves
                    // both size cells blank.
                    if (currentConn.getRs().getString(2).equalsIgnoreCase("char") || currentConn.getRs().getBoolean(5) == true)
                    {
                        rowdata.add(currentConn.getRs().getInt(3) == -1 ? "" : String.valueOf(currentConn.getRs().getInt(3)));
                        rowdata.add("");
                    }
                    else
                    {
                        rowdata.add("");
                        rowdata.add("");
                    }

                }
                // 第六列
                rowdata.add(currentConn.getRs().getString(4) == null ? "" : currentConn.getRs().getString(4));

                // A NULL default in column 4 has already become an empty string, so the default
                // cell renders blank.
                data.add(rowdata);
            }
            currentConn.closeRsAndStmt();
        }
        catch (SQLException e)
        {
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            if (currentConn.getConnState() != 0)
            {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
        // Header order must match the cell order built above: tick, name, type, precision, scale,
        // default.
        column.add("选择");
        column.add("列名");
        column.add("数据类型");
        column.add("精度");
        column.add("标度");
        column.add("默认值");
        // Installed even when a query failed with state 0, so the grid then shows whatever rows
        // were read before the error.
        currentTableModel = new CurrentTableModel(data, column);
        jTable.setModel(currentTableModel);
        // Hidden to match checkUpdate starting unticked; the checkUpdate listener shows it.
        this.getJTable().setVisible(false);
    }

    /**
     * Grid model that lets only the tick column be edited and reports each column's class from its
     * first row, so JTable renders the Boolean tick cells as checkboxes.
     */
    private class CurrentTableModel extends UneditableTableModel
    {
        private static final long serialVersionUID = 1L;

        public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column)
        {
            super(data, column);
        }

        @Override
        public boolean isCellEditable(int row, int column)
        {
            // Only column 0, the tick box, accepts edits. Name, type, sizes and default stay
            // read-only.
            if (column == 0)
            {
                return true;
            }
            return false;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex)
        {
            // The column class comes from the value in row 0: Boolean for the tick column and
            // String for the text columns. A null value there falls back to String.
            if (this.getValueAt(0, columnIndex) == null)
            {
                return "<null>".getClass();
            }
            else
            {
                return super.getValueAt(0, columnIndex).getClass();
            }
        }
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane()
    {
        // Lays out the tabbed pane across the full width and height in row 0, with both buttons in
        // row 1 anchored to the right.
        if (jContentPane == null)
        {
            jLabel = new JLabel();
            jLabel.setText("行：0        列：0");
            jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridy = 1;
            gridBagConstraints3.anchor = GridBagConstraints.EAST;
            gridBagConstraints3.insets = new Insets(10, 0, 10, 10);
            gridBagConstraints3.gridx = 0;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridy = 1;
            // OK and Close share the same cell, anchored east. OK's 95-pixel right inset, against
            // Close's 10, places OK to the left of Close instead of on top of it.
            gridBagConstraints2.insets = new Insets(10, 0, 10, 95);
            gridBagConstraints2.anchor = GridBagConstraints.EAST;
            gridBagConstraints2.gridx = 0;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.weightx = 1.0;
            gridBagConstraints1.weighty = 1.0;
            gridBagConstraints1.insets = new Insets(10, 10, 0, 10);
            gridBagConstraints1.gridwidth = 1;
            gridBagConstraints1.gridx = 0;
            lblTriggerSchema = new JLabel();
            lblTriggerSchema.setText("所属模式");
            lblTriggerSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblTriggerName = new JLabel();
            lblTriggerName.setText("触发器名");
            lblTriggerName.setFont(new Font("Dialog", Font.PLAIN, 12));
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(getJTabbedPane(), gridBagConstraints1);
            jContentPane.add(getBtnOk(), gridBagConstraints2);
            jContentPane.add(getBtnReset(), gridBagConstraints3);
            jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }

    /**
     * This method initializes txtTriggerName
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTriggerName()
    {
        if (txtTriggerName == null)
        {
            txtTriggerName = new JTextField();
            // Enter in the name field clicks OK, which runs the same check-then-execute path as a
            // mouse click.
            txtTriggerName.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtTriggerName;
    }

    /**
     * This method initializes comboTriggerSchema
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getComboTriggerSchema()
    {
        if (comboTriggerSchema == null)
        {
            comboTriggerSchema = new JComboBox();
            comboTriggerSchema.setBackground(Color.white);
            comboTriggerSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
            // The cell for this combo uses horizontal fill, so it is stretched to the column width
            // whatever its preferred width.
            comboTriggerSchema.setPreferredSize(new Dimension(50, 22));
        }
        return comboTriggerSchema;
    }

    /**
     * This method initializes radioPLSQL
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getRadioPLSQL()
    {
        if (radioPLSQL == null)
        {
            radioPLSQL = new JRadioButton("PLSQL");
            radioPLSQL.setFont(new Font("Dialog", Font.PLAIN, 12));
            jRadioButtonStyle.setStyle(radioPLSQL);
            group_language.add(radioPLSQL);
            radioPLSQL.setSelected(true);
            // Clicking PLSQL, even when it is already selected, swaps the PLSQL options back in
            // and re-enables the replace and force boxes. It also resets the comment and body to
            // their defaults, discarding any typed text.
            radioPLSQL.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Same remove-and-add as in init(), which keeps the PLSQL options at tab index
                    // 1.
                    jTabbedPane.remove(getTSQLPanAdvancedOption());
                    jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);
                    jCheckBox.setEnabled(true);
                    jCheckBoxForce.setEnabled(true);
                    jTextPane.setVisible(true);
                    jTextPane.setText("");
                    jTextPane1.setText("BEGIN\n\nEND;");
                    jTextPane1.setFont(new Font("DialogInput",Font.PLAIN,14));
                    // Hands the body editor to KeyWordParse again after its text has been
                    // replaced.
                    new KeyWordParse(jTextPane1);
                }
            });
        }
        return radioPLSQL;
    }

    /**
     * This method initializes jScrollPane1
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane1()
    {
        if (jScrollPane1 == null)
        {
            jScrollPane1 = new JScrollPane();
            jScrollPane1.setViewportView(getJTextPane());
            // The fixed 40 by 40 size keeps the comment box short. The cell's fill and weightx
            // still widen it, while weighty 0 keeps its row from growing.
            jScrollPane1.setPreferredSize(new Dimension(40, 40));
            jScrollPane1.setMinimumSize(new Dimension(40, 40));
            jScrollPane1.setMaximumSize(new Dimension(40, 40));
        }
        return jScrollPane1;
    }

    /**
     * This method initializes jTextPane
     * 
     * @return javax.swing.JTextPane
     */
    private JTextPane getJTextPane()
    {
        if (jTextPane == null)
        {
            jTextPane = new JTextPane();
        }
        return jTextPane;
    }

    /**
     * This method initializes radioBefore
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getRadioBefore()
    {
        if (radioBefore == null)
        {
            radioBefore = new JRadioButton();
            radioBefore.setText("之前");
            radioBefore.setFont(new Font("Dialog", Font.PLAIN, 12));
            jRadioButtonStyle.setStyle(radioBefore);
        }
        return radioBefore;
    }

    /**
     * This method initializes radioAfter
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getRadioAfter()
    {
        if (radioAfter == null)
        {
            radioAfter = new JRadioButton();
            radioAfter.setText("之后");
            radioAfter.setFont(new Font("Dialog", Font.PLAIN, 12));
            jRadioButtonStyle.setStyle(radioAfter);
        }
        return radioAfter;
    }

    /**
     * This method initializes radioInstead
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getRadioInstead()
    {
        if (radioInstead == null)
        {
            radioInstead = new JRadioButton();
            radioInstead.setText("代替");
            radioInstead.setFont(new Font("Dialog", Font.PLAIN, 12));
            jRadioButtonStyle.setStyle(radioInstead);
        }
        return radioInstead;
    }

    /**
     * This method initializes txtTriggerObjectType
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTriggerObjectType()
    {
        if (txtTriggerObjectType == null)
        {
            txtTriggerObjectType = new JTextField();
            // Display only; init() writes the target's type label here.
            txtTriggerObjectType.setEditable(false);
        }
        return txtTriggerObjectType;
    }

    /**
     * This method initializes txtTSQLTriggerObjectType
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTSQLTriggerObjectType()
    {
        if (txtTSQLTriggerObjectType == null)
        {
            txtTSQLTriggerObjectType = new JTextField();
            txtTSQLTriggerObjectType.setEditable(false);
        }
        return txtTSQLTriggerObjectType;
    }

    /**
     * This method initializes txtTableName
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTableName()
    {
        if (txtTableName == null)
        {
            txtTableName = new JTextField();
            txtTableName.setEditable(false);
        }
        return txtTableName;
    }

    /**
     * This method initializes txtTSQLTriggerObjectName
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTSQLTriggerObjectName()
    {
        if (txtTSQLTriggerObjectName == null)
        {
            txtTSQLTriggerObjectName = new JTextField();
            txtTSQLTriggerObjectName.setEditable(false);
        }
        return txtTSQLTriggerObjectName;
    }

    /**
     * This method initializes txtTableSchema
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTableSchema()
    {
        if (txtTableSchema == null)
        {
            txtTableSchema = new JTextField();
            txtTableSchema.setEditable(false);
        }
        return txtTableSchema;
    }

    /**
     * This method initializes txtTSQLTriggerObject_SchemaName
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTSQLTriggerObject_SchemaName()
    {
        if (txtTSQLTriggerObject_SchemaName == null)
        {
            txtTSQLTriggerObject_SchemaName = new JTextField();
            txtTSQLTriggerObject_SchemaName.setEditable(false);
        }
        return txtTSQLTriggerObject_SchemaName;
    }

    /**
     * This method initializes checkInsert
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCheckInsert()
    {
        if (checkInsert == null)
        {
            checkInsert = new JCheckBox();
            checkInsert.setText("插入");
            checkInsert.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(checkInsert);
        }
        return checkInsert;
    }

    /**
     * This method initializes checkDelete
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCheckDelete()
    {
        if (checkDelete == null)
        {
            checkDelete = new JCheckBox();
            checkDelete.setText("删除");
            checkDelete.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(checkDelete);
        }
        return checkDelete;
    }

    /**
     * This method initializes checkUpdate
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCheckUpdate()
    {
        if (checkUpdate == null)
        {
            checkUpdate = new JCheckBox();
            checkUpdate.setText("更新");
            checkUpdate.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(checkUpdate);
            // Ticking update shows the column grid and unticking hides it. Ticks already set in
            // the grid are kept, and execute() reads them only when update is ticked.
            checkUpdate.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    if (checkUpdate.isSelected())
                    {
                        jTable.setVisible(true);
                    }
                    else
                    {
                        jTable.setVisible(false);
                    }

                }
            });
        }
        return checkUpdate;
    }

    /**
     * This method initializes radioTSQLFor
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getRadioTSQLFor()
    {
        if (radioTSQLFor == null)
        {
            radioTSQLFor = new JRadioButton();
            radioTSQLFor.setText("默认");
            radioTSQLFor.setFont(new Font("Dialog", Font.PLAIN, 12));
            jRadioButtonStyle.setStyle(radioTSQLFor);
        }
        return radioTSQLFor;
    }

    /**
     * This method initializes radioTSQLAfter
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getRadioTSQLAfter()
    {
        if (radioTSQLAfter == null)
        {
            radioTSQLAfter = new JRadioButton();
            radioTSQLAfter.setText("之后");
            radioTSQLAfter.setFont(new Font("Dialog", Font.PLAIN, 12));
            jRadioButtonStyle.setStyle(radioTSQLAfter);
        }
        return radioTSQLAfter;
    }

    /**
     * This method initializes radioTSQLInstead
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getRadioTSQLInstead()
    {
        if (radioTSQLInstead == null)
        {
            radioTSQLInstead = new JRadioButton();
            radioTSQLInstead.setText("代替");
            radioTSQLInstead.setFont(new Font("Dialog", Font.PLAIN, 12));
            jRadioButtonStyle.setStyle(radioTSQLInstead);
        }
        return radioTSQLInstead;
    }

    /**
     * This method initializes checkTSQLInsert
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCheckTSQLInsert()
    {
        if (checkTSQLInsert == null)
        {
            checkTSQLInsert = new JCheckBox();
            checkTSQLInsert.setText("插入");
            checkTSQLInsert.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(checkTSQLInsert);
        }
        return checkTSQLInsert;
    }

    /**
     * This method initializes checkTSQLDelete
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCheckTSQLDelete()
    {
        if (checkTSQLDelete == null)
        {
            checkTSQLDelete = new JCheckBox();
            checkTSQLDelete.setText("删除");
            checkTSQLDelete.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(checkTSQLDelete);
        }
        return checkTSQLDelete;
    }

    /**
     * This method initializes checkTSQLUpdate
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCheckTSQLUpdate()
    {
        if (checkTSQLUpdate == null)
        {
            checkTSQLUpdate = new JCheckBox();
            checkTSQLUpdate.setText("更新");
            checkTSQLUpdate.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(checkTSQLUpdate);
        }
        return checkTSQLUpdate;
    }

    /**
     * This method initializes jScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane()
    {
        if (jScrollPane == null)
        {
            jScrollPane = new JScrollPane();
            // Scroll pane for the column grid, with a 120-pixel preferred height.
            jScrollPane.setViewportView(getJTable());
            jScrollPaneStyle.setStyle(jScrollPane);
            jScrollPane.setPreferredSize(new Dimension(100, 120));
        }
        return jScrollPane;
    }

    /**
     * This method initializes jTable
     * 
     * @return javax.swing.JTable
     */
    private JTable getJTable()
    {
        if (jTable == null)
        {
            jTable = new JTable();
            jTableStyle_3.setStyle(jTable);
        }
        return jTable;
    }

    /**
     * This method initializes radioEachRow
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getRadioEachRow()
    {
        if (radioEachRow == null)
        {
            radioEachRow = new JRadioButton();
            radioEachRow.setText("元组(行)级触发器");
            radioEachRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            jRadioButtonStyle.setStyle(radioEachRow);
            // Fires on both selection and deselection. Since radioEachRow and radioStatement share
            // plsql_group_level, choosing statement level arrives here as a deselection.
            radioEachRow.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    if (radioEachRow.isSelected())
                    {
                        txtOld.setEditable(true);
                        txtNew.setEditable(true);
                        txtTriggerCondition.setEditable(true);
                        // Row level enables the three fields, sets OLD and NEW as default aliases
                        // and clears any condition, so check() finds non-empty aliases unless the
                        // user erases them.
                        txtOld.setText("OLD");
                        txtNew.setText("NEW");
                        txtTriggerCondition.setText("");
                    }
                    else
                    {
                        // Statement level locks and empties all three fields, so execute() adds no
                        // REFERENCING or WHEN text.
                        txtOld.setEditable(false);
                        txtNew.setEditable(false);
                        txtTriggerCondition.setEditable(false);
                        txtOld.setText("");
                        txtNew.setText("");
                        txtTriggerCondition.setText("");
                    }
                }
            });
        }
        return radioEachRow;
    }

    /**
     * This method initializes radioStatement
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getRadioStatement()
    {
        if (radioStatement == null)
        {
            radioStatement = new JRadioButton();
            radioStatement.setText("语句级触发器");
            radioStatement.setFont(new Font("Dialog", Font.PLAIN, 12));
            jRadioButtonStyle.setStyle(radioStatement);
        }
        return radioStatement;
    }

    /**
     * This method initializes txtOld
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxtOld()
    {
        if (txtOld == null)
        {
            txtOld = new JTextField();
            // Enter in an alias field clicks OK, as in the name field.
            txtOld.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtOld;
    }

    /**
     * This method initializes txtNew
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxtNew()
    {
        if (txtNew == null)
        {
            txtNew = new JTextField();
            txtNew.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtNew;
    }

    /**
     * This method initializes jPanel1
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel1()
    {
        if (jPanel1 == null)
        {
            GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
            gridBagConstraints27.fill = GridBagConstraints.BOTH;
            gridBagConstraints27.gridy = 0;
            gridBagConstraints27.weightx = 1.0;
            gridBagConstraints27.weighty = 1.0;
            gridBagConstraints27.gridx = 0;
            jPanel1 = new JPanel();
            jPanel1.setLayout(new GridBagLayout());
            // Titled border around the body editor, using the same 12-point Dialog font as the
            // labels.
            jPanel1.setBorder(BorderFactory.createTitledBorder(null, "触发体", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
            jPanel1.add(getJScrollPane2(), gridBagConstraints27);
            jPanelStyle_2.setStyle(jPanel1);
        }
        return jPanel1;
    }

    /**
     * This method initializes btnOk
     * 
     * @return javax.swing.JButton
     */
    private JButton getBtnOk()
    {
        if (btnOk == null)
        {
            btnOk = new JButton();
            btnOk.setText("确定(O)");
            btnOk.setMnemonic(KeyEvent.VK_O);
            btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            // execute() runs only when check() passes. A failed check has already shown a warning
            // and switched to the tab that holds the offending field.
            btnOk.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // 确保创建之前的选项是可行的
                    if (check())
                    {
                        execute();
                    }
                }
            });
        }
        return btnOk;
    }

    /**
     * Returns false on the first rule that fails, after warning and selecting the tab that holds
     * the field. The rules run in this order: empty name (tab 0), no PLSQL event (tab 1), empty
     * old or new alias at row level (tab 1), and empty body (tab 0). Each test uses equals(""), so
     * text made only of spaces passes.
     */
    private boolean check()
    {
        if (txtTriggerName.getText().equals(""))
        {
            JOptionPane.showMessageDialog(getCurrentDialog(), "触发器名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            jTabbedPane.setSelectedIndex(0);
            txtTriggerName.requestFocusInWindow();
            return false;
        }
        else if(radioPLSQL.isSelected())
        {
            // At least one of insert, delete or update must be ticked. execute() depends on this
            // when it trims the trailing ' or '.
            if(!checkInsert.isSelected() && !checkDelete.isSelected() && !checkUpdate.isSelected())
            {
                JOptionPane.showMessageDialog(getCurrentDialog(), "请选择一种触发事件", "警告", JOptionPane.WARNING_MESSAGE);
                jTabbedPane.setSelectedIndex(1);
                return false;
            }
        }
        // This chain runs after the name and event checks whatever their outcome. The aliases are
        // tested only for row-level triggers because only then are they written into the
        // statement.
        if (radioEachRow.isSelected() && txtOld.getText().equals(""))
        {
            JOptionPane.showMessageDialog(getCurrentDialog(), "旧值别名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            jTabbedPane.setSelectedIndex(1);
            txtOld.requestFocusInWindow();
            return false;

        }
        else if (radioEachRow.isSelected() && txtNew.getText().equals(""))
        {
            JOptionPane.showMessageDialog(getCurrentDialog(), "新值别名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            jTabbedPane.setSelectedIndex(1);
            txtNew.requestFocusInWindow();
            return false;
        }
        else if (jTextPane1.getText().equals(""))
        {
            // The body is not trimmed, so the default BEGIN/END text passes; only a fully emptied
            // editor fails.
            JOptionPane.showMessageDialog(getCurrentDialog(), "触发体不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            jTabbedPane.setSelectedIndex(0);
            jTextPane1.requestFocusInWindow();
            return false;
        }
        return true;
    }

    /**
     * Builds one CREATE TRIGGER string from the widgets, runs it, and then for PLSQL runs a
     * COMMENT ON TRIGGER. The dialog refreshes the tree and closes only when every statement that
     * ran succeeded; otherwise it stays open with the user's input.
     */
    private void execute()
    {
        // Both flags start true, so the comment step counts as passed when it is skipped for TSQL.
        boolean createSuccess = true;
        boolean commentSuccess = true;
        try
        {
            if (radioPLSQL.isSelected())
            {
                // PLSQL header order: create, optional 'or replace', optional 'force', trigger
                // name, timing, events, ON target, level, and then the body.
                sql = "create";
                if (jCheckBox.isSelected())
                {
                    sql = sql + " or replace";
                }
                if (jCheckBoxForce.isSelected())
                {
                    sql = sql + " force";
                }
                // Schema and name come from the combo and the name field. Each is passed through
                // QuotaDatabaseObjectDub, and they are joined by a dot.
                sql = sql + " trigger " + Application.QuotaDatabaseObjectDub(comboTriggerSchema.getSelectedItem().toString()) + "." + Application.QuotaDatabaseObjectDub(txtTriggerName.getText());
                // Each timing keyword carries spaces on both sides, so the event words can follow
                // directly.
                if (radioBefore.isSelected())
                {
                    sql = sql + " before ";
                }
                else if (radioAfter.isSelected())
                {
                    sql = sql + " after ";
                }
                else
                {
                    sql = sql + " instead of ";
                }
                // Each ticked insert or delete appends its word plus ' or '. For example, insert
                // and delete give 'insert or delete or ', whose tail is trimmed below when update
                // is not ticked.
                if (checkInsert.isSelected())
                {
                    sql = sql + "insert";
                    sql = sql + " or ";
                }
                if (checkDelete.isSelected())
                {
                    sql = sql + "delete";
                    sql = sql + " or ";
                }
                if (checkUpdate.isSelected())
                {
                    // update closes the list, so when it is ticked the preceding ' or ' is
                    // followed by it and needs no trimming.
                    sql = sql + "update";
                    boolean isSelected = false;
                    // Scans for a ticked row first, so ' of ' is written only when at least one
                    // column follows it. Each cell's toString() is parsed with Boolean.valueOf.
                    for (int i = 0; i < jTable.getRowCount(); i++)
                    {
                        if (Boolean.valueOf(jTable.getValueAt(i, 0).toString()))
                        {
                            isSelected = true;
                            break;
                        }
                    }
                    if (isSelected)
                    {
                        sql = sql + " of ";
                        for (int i = 0; i < jTable.getRowCount(); i++)
                        {
                            if (Boolean.valueOf(jTable.getValueAt(i, 0).toString()))
                            {
                                // Column names are wrapped here in literal double quotes, not
                                // through QuotaDatabaseObjectDub, and each is followed by a comma.
                                sql = sql + "\"" + jTable.getValueAt(i, 1).toString() + "\"";
                                sql = sql + ",";
                            }
                        }
                        // Drops the last comma. With rows a and c ticked, 'update of "a","c",'
                        // becomes 'update of "a","c"'.
                        sql = sql.substring(0, sql.lastIndexOf(","));
                    }
                }
                else
                {
                    // Without update the string ends in ' or ', and cutting at its last occurrence
                    // removes it. check() guarantees insert or delete is ticked here, so the
                    // separator exists. An earlier ' or ', such as in 'create or replace', is
                    // untouched because lastIndexOf finds the trailing one.
                    sql = sql.substring(0, sql.lastIndexOf(" or "));
                }
                // The ON target comes from the read-only table fields and is quoted the same way
                // as the trigger name.
                sql = sql + " on ";
                sql = sql + Application.QuotaDatabaseObjectDub(txtTableSchema.getText());
                sql = sql + ".";
                sql = sql + Application.QuotaDatabaseObjectDub(txtTableName.getText());
                // Row level writes 'referencing new as N old as O for each row ' with the alias
                // text exactly as typed, followed by an optional WHEN.
                if (radioEachRow.isSelected())
                {
                    sql = sql + " referencing new as ";
                    sql = sql + txtNew.getText();
                    sql = sql + " old as ";
                    sql = sql + txtOld.getText();
                    sql = sql + " for each row ";
                    // An empty condition adds nothing. Otherwise, for example, x > 0 becomes
                    // 'when(x > 0) ', and the trailing space separates it from the body.
                    if (!txtTriggerCondition.getText().equals(""))
                    {
                        sql = sql + "when";
                        sql = sql + "(";
                        sql = sql + txtTriggerCondition.getText();
                        sql = sql + ")";
                        sql = sql + " ";
                    }
                }
                else
                {
                    // Every header variant ends in a space, so the body text can be appended
                    // without a separator.
                    sql = sql + " for statement ";
                }
                flag = sql.length();
                // The editor text is appended unchanged, so the full statement is header plus
                // body, for example '... for statement BEGIN ... END;'.
                sql = sql + jTextPane1.getText();
            }
            else
            // tsql
            {
                // TSQL form: create trigger name, ON target, then FOR, AFTER or INSTEAD OF, the
                // event list and the body. The target here is read from the TSQL tab's fields.
                sql = "create ";
                sql = sql + "trigger " + Application.QuotaDatabaseObjectDub(comboTriggerSchema.getSelectedItem().toString()) + "." + Application.QuotaDatabaseObjectDub(txtTriggerName.getText());
                sql = sql + " on ";
                sql = sql + Application.QuotaDatabaseObjectDub(txtTSQLTriggerObject_SchemaName.getText());
                sql = sql + ".";
                sql = sql + Application.QuotaDatabaseObjectDub(txtTSQLTriggerObjectName.getText());
                if (radioTSQLFor.isSelected())
                {
                    sql = sql + " for ";
                }
                else if (radioTSQLAfter.isSelected())
                {
                    sql = sql + " after ";
                }
                else
                {
                    sql = sql + " instead of ";
                }
                // Insert and delete each append their word, a space and ' , '; update ends the
                // list.
                if (checkTSQLInsert.isSelected())
                {
                    sql = sql + "insert ";
                    sql = sql + " , ";
                }
                if (checkTSQLDelete.isSelected())
                {
                    sql = sql + "delete ";
                    sql = sql + " , ";
                }
                if (checkTSQLUpdate.isSelected())
                {
                    sql = sql + "update ";
                }
                else
                {
                    // Without update, the trailing ' , ' is cut at its last occurrence. For
                    // example, 'insert  , delete  , ' becomes 'insert  , delete ', which keeps one
                    // space before the body.
                    sql = sql.substring(0, sql.lastIndexOf(" , "));
                }
                flag = sql.length();
                sql = sql + jTextPane1.getText();
            }
            // The whole statement goes out in one execute call. On success it is logged with the
            // success text and a confirmation is shown.
            currentConn.execute(sql);
            Application.outputExecuteInfo("执行成功", sql);
            JOptionPane.showMessageDialog(getCurrentDialog(), "触发器 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
        }
        catch (SQLException e)
        {
            // A failed create skips the comment step and keeps the dialog open, so the user can
            // correct the input and press OK again.
            createSuccess = false;
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            showHighLighter(e.getMessage());
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            // When the connection state is not 0, the originating node is disconnected and the
            // method returns without refreshing or closing.
            if (currentConn.getConnState() != 0)
            {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
        // The comment is set only for PLSQL and only after the trigger has been created.
        if (radioPLSQL.isSelected() && createSuccess)// 添加注释
        {
            try
            {
                // Names the trigger exactly as in the create statement and quotes the comment text
                // with QuotaDatabaseObjectSin.
                sql = "comment on trigger " + Application.QuotaDatabaseObjectDub(comboTriggerSchema.getSelectedItem().toString()) + "." + Application.QuotaDatabaseObjectDub(txtTriggerName.getText()) + " is "
                        + Application.QuotaDatabaseObjectSin(this.getJTextPane().getText());
                currentConn.execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
            }
            catch (SQLException e)
            {
                // A failed comment leaves the created trigger in place but keeps the dialog open.
                // Pressing OK again re-runs the whole create statement as well.
                commentSuccess = false;
                JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                if (currentConn.getConnState() != 0)
                {
                    ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                    return;
                }
            }
        }
        // The tree is refreshed and the dialog closed only when neither step failed.
        if (createSuccess && commentSuccess)
        {
            refresh();
            getCurrentDialog().dispose();
        }
    }

    private void showHighLighter(String message)
    {
    }

    /**
     * 刷新对象浏览器
     */
    private void refresh()
    {
        // Reads the current selection rather than ObjTreePath, because the non-modal dialog lets
        // the user change the tree selection while it is open. Only a selected trigger folder node
        // is refreshed.
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
        // 如果当前选中的是 触发器 节点，就刷新该节点
        if (currentPath.getLastPathComponent() instanceof VirtualTable_TriggerNode)
        {
            // 先选中父节点，再重新选中 触发器 节点
            Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
            // 刷新节点
            Application.getMainObjectTree().setSelectionPath(currentPath);
            // Selecting the parent first turns the reselect into a real selection change, since
            // JTree fires no event for a path that is already selected. The collapse and expand
            // then redraw the node's children.
            Application.getMainObjectTree().collapsePath(currentPath);
            Application.getMainObjectTree().expandPath(currentPath);
        }
    }

    /**
     * This method initializes btnReset
     * 
     * @return javax.swing.JButton
     */
    private JButton getBtnReset()
    {
        if (btnReset == null)
        {
            btnReset = new JButton();
            btnReset.setText("关闭(C)");
            btnReset.setMnemonic(KeyEvent.VK_C);
            btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            // Closes without running any statement; typed input is discarded.
            btnReset.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    getCurrentDialog().dispose();
                }
            });
        }
        return btnReset;
    }

    /**
     * Returns this dialog so that code inside anonymous listener classes, where this means the
     * listener, can reach it. Other methods also use it as the owner of message boxes.
     */
    private CreateRealTable_TriggerDialog getCurrentDialog()
    {
        return this;
    }

    private JScrollPane getJScrollPane2()
    {
        if (jScrollPane2 == null)
        {
            jScrollPane2 = new JScrollPane();
            // The body editor sits in a panel inside this scroll pane, so scrolling acts on that
            // panel.
            jScrollPane2.setViewportView(getJPanel());
        }
        return jScrollPane2;
    }

    /**
     * Lazily builds the body editor with its default text, the KeyWordParse hook, and the focus
     * and caret listeners that keep jLabel in step.
     */
    private JTextPane getJTextPane1()
    {
        if (jTextPane1 == null)
        {
            jTextPane1 = new JTextPane();
            // Starts with an empty BEGIN/END block in the monospaced DialogInput font; the PLSQL
            // radio listener restores this same text.
            jTextPane1.setText("BEGIN\n\nEND;");
            jTextPane1.setFont(new Font("DialogInput",Font.PLAIN,14));
            new KeyWordParse(jTextPane1);
            jTextPane1.addFocusListener(new FocusAdapter()
            {
                public void focusLost(FocusEvent e)
                {
                    jLabel.setText("行：0        列：0");
                }
            });
            // Every caret move or edit recomputes the label from the caret offset.
            jTextPane1.addCaretListener(new CaretListener()
            {
                public void caretUpdate(CaretEvent e)
                {
                    int caretPos = jTextPane1.getCaretPosition();
                    //更新 光标状态
                    caretToLC(caretPos);
                }
            });
        }
        return jTextPane1;
    }

    /**
     * Counts the newlines before the caret to get a 1-based line, then measures from the last
     * newline to get a 1-based column. For text AB, newline, CD with the caret at 5, the line is 2
     * and the column is 5 - 2 = 3.
     */
    private void caretToLC(int caretPos)
    {
        try
        {
            String text = jTextPane1.getText(0, caretPos);
            char[] ch = text.toCharArray();
            int line = 1;
            int col = -1;
            for(int i=0;i<ch.length;i++)
            {
                if(ch[i] == '\n')
                {
                    line ++ ;
                    col = i;
                }
            }
            // col now holds the index of the last newline before the caret, so the subtraction
            // counts the characters since that newline, plus one.
            col = caretPos - col;
            jLabel.setText("行："+line +"        "+"列："+col);
        }
        catch (BadLocationException e1)
        {
            // A caret offset outside the document only logs the error; the label keeps its
            // previous text.
            Logger.getRootLogger().error(this.getClass().getName(), e1);
        }
    }
    
    /**
     * This method initializes txtTriggerCondition
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTriggerCondition()
    {
        if (txtTriggerCondition == null)
        {
            txtTriggerCondition = new JTextField();
            // Enter in the condition field clicks OK, as in the other fields.
            txtTriggerCondition.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtTriggerCondition;
    }

    /**
     * This method initializes jTabbedPane
     * 
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane()
    {
        if (jTabbedPane == null)
        {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
            // Both advanced panels are added here under the same title. init() then removes the
            // TSQL panel, so the dialog opens with two tabs.
            jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
            jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);
            jTabbedPane.addTab("高级选项", null, getTSQLPanAdvancedOption(), null);
            jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
        }
        return jTabbedPane;
    }

    /**
     * This method initializes panBaseInfo
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getPanBaseInfo()
    {
        if (panBaseInfo == null)
        {
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            gridBagConstraints13.insets = new Insets(0, 10, 5, 0);
            gridBagConstraints13.gridy = 5;
            gridBagConstraints13.gridwidth = 2;
            gridBagConstraints13.anchor = GridBagConstraints.WEST;
            gridBagConstraints13.gridx = 0;
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.gridx = 0;
            gridBagConstraints12.fill = GridBagConstraints.BOTH;
            gridBagConstraints12.weightx = 1.0D;
            gridBagConstraints12.weighty = 1.0D;
            gridBagConstraints12.gridwidth = 3;
            gridBagConstraints12.insets = new Insets(4, 8, 5, 8);
            gridBagConstraints12.gridy = 4;
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.fill = GridBagConstraints.BOTH;
            gridBagConstraints11.gridy = 3;
            gridBagConstraints11.weightx = 1.0;
            gridBagConstraints11.weighty = 0.0D;
            gridBagConstraints11.insets = new Insets(8, 20, 0, 10);
            gridBagConstraints11.gridx = 1;
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.gridx = 0;
            gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints10.insets = new Insets(8, 10, 0, 0);
            gridBagConstraints10.gridy = 3;
            lblComment = new JLabel();
            lblComment.setText("备    注");
            lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.anchor = GridBagConstraints.WEST;
            gridBagConstraints9.insets = new Insets(6, 120, 5, 0);
            gridBagConstraints9.gridx = 1;
            gridBagConstraints9.gridy = 2;
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.anchor = GridBagConstraints.WEST;
            gridBagConstraints8.insets = new Insets(6, 16, 5, 0);
            gridBagConstraints8.gridx = 1;
            gridBagConstraints8.gridy = 2;
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.gridx = 0;
            gridBagConstraints7.anchor = GridBagConstraints.WEST;
            gridBagConstraints7.insets = new Insets(6, 10, 5, 5);
            gridBagConstraints7.gridy = 2;
            lblLanguage = new JLabel();
            lblLanguage.setText("语    言");
            lblLanguage.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints6.gridy = 1;
            gridBagConstraints6.weightx = 1.0;
            gridBagConstraints6.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints6.gridx = 1;
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints5.gridy = 1;
            gridBagConstraints5.gridx = 0;
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.gridy = 0;
            gridBagConstraints4.insets = new Insets(10, 20, 0, 10);
            gridBagConstraints4.gridx = 1;
            gridBagConstraints4.anchor = GridBagConstraints.EAST;
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.insets = new Insets(10, 20, 0, 98);
            gridBagConstraints3.gridx = 1;
            gridBagConstraints3.anchor = GridBagConstraints.EAST;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.weightx = 1.0;
            // The 190-pixel right inset shortens the name field so that the two checkboxes, placed
            // in the same cell and anchored east, fit to its right.
            gridBagConstraints2.insets = new Insets(10, 20, 0, 190);
            gridBagConstraints2.gridx = 1;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.anchor = GridBagConstraints.CENTER;
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
            panBaseInfo = new JPanel();
            panBaseInfo.setLayout(new GridBagLayout());
            panBaseInfo.add(lblTriggerName, gridBagConstraints1);
            panBaseInfo.add(getTxtTriggerName(), gridBagConstraints2);
            // Replace and force share the name field's cell and are separated by right insets of
            // 98 and 10 pixels.
            panBaseInfo.add(getJCheckBox(), gridBagConstraints3);
            panBaseInfo.add(getJCheckBoxForce(), gridBagConstraints4);
            panBaseInfo.add(lblTriggerSchema, gridBagConstraints5);
            panBaseInfo.add(getComboTriggerSchema(), gridBagConstraints6);
            panBaseInfo.add(lblLanguage, gridBagConstraints7);
            panBaseInfo.add(getRadioPLSQL(), gridBagConstraints8);
            panBaseInfo.add(lblComment, gridBagConstraints10);
            panBaseInfo.add(getJScrollPane1(), gridBagConstraints11);
            // The body panel in row 4 is the only row here with weighty, so it takes all spare
            // height, and gridwidth 3 lets it span the full width.
            panBaseInfo.add(getJPanel1(), gridBagConstraints12);
            // The caret label sits below the body in row 5 and spans two columns.
            panBaseInfo.add(jLabel, gridBagConstraints13);
            jPanelStyle_2.setStyle(panBaseInfo);
        }
        return panBaseInfo;
    }

    /**
     * This method initializes panAdvancedOption
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getPLSQLPanAdvancedOption()
    {
        if (panAdvancedOption == null)
        {
            lblTriggerCondition = new JLabel();
            lblTriggerCondition.setText("触发条件");
            lblTriggerCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblNew = new JLabel();
            lblNew.setText("新值别名");
            lblNew.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblOld = new JLabel();
            lblOld.setText("旧值别名");
            lblOld.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblTriggerType = new JLabel();
            lblTriggerType.setText("触发器类型");
            lblTriggerType.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblTriggerEvent = new JLabel();
            lblTriggerEvent.setText("触发事件");
            lblTriggerEvent.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblTriggerTime = new JLabel();
            lblTriggerTime.setText("触发时机");
            lblTriggerTime.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblTableSchema = new JLabel();
            lblTableSchema.setText("所属模式");
            lblTableSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblTableName = new JLabel();
            lblTableName.setText("对象名称");
            lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblTriggerObjectType = new JLabel();
            lblTriggerObjectType.setText("对象类型");
            lblTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));

            GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
            gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints26.gridx = 1;
            gridBagConstraints26.gridy = 9;
            gridBagConstraints26.weightx = 1.0D;
            gridBagConstraints26.insets = new Insets(6, 20, 10, 10);
            GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
            gridBagConstraints25.anchor = GridBagConstraints.WEST;
            gridBagConstraints25.gridx = 0;
            gridBagConstraints25.gridy = 9;
            gridBagConstraints25.insets = new Insets(6, 10, 10, 0);
            GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
            gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints24.gridx = 1;
            gridBagConstraints24.gridy = 8;
            gridBagConstraints24.weightx = 1.0D;
            gridBagConstraints24.insets = new Insets(6, 20, 0, 10);
            GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
            gridBagConstraints23.anchor = GridBagConstraints.WEST;
            gridBagConstraints23.gridx = 0;
            gridBagConstraints23.gridy = 8;
            gridBagConstraints23.insets = new Insets(6, 10, 0, 0);
            GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
            gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints22.gridx = 1;
            gridBagConstraints22.gridy = 7;
            gridBagConstraints22.weightx = 1.0D;
            gridBagConstraints22.insets = new Insets(2, 20, 0, 10);
            GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
            gridBagConstraints21.anchor = GridBagConstraints.WEST;
            gridBagConstraints21.gridx = 0;
            gridBagConstraints21.gridy = 7;
            gridBagConstraints21.insets = new Insets(2, 10, 0, 0);
            GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
            gridBagConstraints20.anchor = GridBagConstraints.WEST;
            gridBagConstraints20.gridx = 1;
            gridBagConstraints20.gridy = 6;
            gridBagConstraints20.insets = new Insets(2, 216, 0, 0);
            GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
            gridBagConstraints19.anchor = GridBagConstraints.WEST;
            gridBagConstraints19.gridx = 1;
            gridBagConstraints19.gridy = 6;
            gridBagConstraints19.insets = new Insets(2, 16, 0, 0);
            GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
            gridBagConstraints18.insets = new Insets(4, 10, 0, 0);
            gridBagConstraints18.gridy = 6;
            gridBagConstraints18.gridx = 0;
            GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
            gridBagConstraints17.fill = GridBagConstraints.BOTH;
            gridBagConstraints17.gridx = 1;
            gridBagConstraints17.gridy = 5;
            gridBagConstraints17.weightx = 1.0D;
            // The column grid row is the only one with weighty in this panel, so the grid takes
            // all extra height.
            gridBagConstraints17.weighty = 1.0D;
            gridBagConstraints17.insets = new Insets(0, 20, 0, 10);
            GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
            gridBagConstraints16.anchor = GridBagConstraints.WEST;
            gridBagConstraints16.gridx = 1;
            gridBagConstraints16.gridy = 4;
            gridBagConstraints16.insets = new Insets(0, 216, 0, 0);
            GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
            gridBagConstraints15.anchor = GridBagConstraints.WEST;
            gridBagConstraints15.gridx = 1;
            gridBagConstraints15.gridy = 4;
            // Radios and checkboxes that share a cell are spread apart by left insets of 16, 116
            // and 216 pixels, all anchored west.
            gridBagConstraints15.insets = new Insets(0, 116, 0, 0);
            GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
            gridBagConstraints14.anchor = GridBagConstraints.WEST;
            gridBagConstraints14.gridx = 1;
            gridBagConstraints14.gridy = 4;
            gridBagConstraints14.insets = new Insets(0, 16, 0, 0);
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            gridBagConstraints13.anchor = GridBagConstraints.WEST;
            gridBagConstraints13.gridx = 0;
            gridBagConstraints13.gridy = 4;
            gridBagConstraints13.insets = new Insets(2, 10, 0, 0);
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.anchor = GridBagConstraints.WEST;
            gridBagConstraints12.gridx = 1;
            gridBagConstraints12.insets = new Insets(2, 216, 0, 0);
            gridBagConstraints12.gridy = 3;
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.anchor = GridBagConstraints.WEST;
            gridBagConstraints11.gridx = 1;
            gridBagConstraints11.insets = new Insets(2, 116, 0, 0);
            gridBagConstraints11.gridy = 3;
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.anchor = GridBagConstraints.WEST;
            gridBagConstraints10.gridx = 1;
            gridBagConstraints10.gridy = 3;
            gridBagConstraints10.insets = new Insets(2, 16, 0, 0);
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.anchor = GridBagConstraints.WEST;
            gridBagConstraints9.gridx = 0;
            gridBagConstraints9.gridy = 3;
            gridBagConstraints9.insets = new Insets(4, 10, 0, 0);
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints8.gridx = 1;
            gridBagConstraints8.gridy = 2;
            gridBagConstraints8.weightx = 1.0D;
            gridBagConstraints8.insets = new Insets(6, 20, 0, 10);
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.anchor = GridBagConstraints.WEST;
            gridBagConstraints6.gridx = 0;
            gridBagConstraints6.gridy = 2;
            gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints5.gridx = 1;
            gridBagConstraints5.gridy = 1;
            gridBagConstraints5.weightx = 1.0D;
            gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.anchor = GridBagConstraints.WEST;
            gridBagConstraints4.gridx = 0;
            gridBagConstraints4.gridy = 1;
            gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
            GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
            gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints28.gridx = 1;
            gridBagConstraints28.gridy = 0;
            gridBagConstraints28.weightx = 1.0D;
            gridBagConstraints28.insets = new Insets(10, 20, 0, 10);
            GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
            gridBagConstraints27.anchor = GridBagConstraints.WEST;
            gridBagConstraints27.gridx = 0;
            gridBagConstraints27.gridy = 0;
            gridBagConstraints27.insets = new Insets(10, 10, 0, 0);
            panAdvancedOption = new JPanel();
            panAdvancedOption.setLayout(new GridBagLayout());
            panAdvancedOption.add(lblTriggerObjectType, gridBagConstraints27);
            panAdvancedOption.add(getTxtTriggerObjectType(), gridBagConstraints28);
            panAdvancedOption.add(lblTableName, gridBagConstraints4);
            panAdvancedOption.add(getTxtTableName(), gridBagConstraints5);
            panAdvancedOption.add(lblTableSchema, gridBagConstraints6);
            panAdvancedOption.add(getTxtTableSchema(), gridBagConstraints8);
            panAdvancedOption.add(lblTriggerTime, gridBagConstraints9);
            panAdvancedOption.add(getRadioBefore(), gridBagConstraints10);
            panAdvancedOption.add(getRadioAfter(), gridBagConstraints11);
            panAdvancedOption.add(getRadioInstead(), gridBagConstraints12);
            panAdvancedOption.add(lblTriggerEvent, gridBagConstraints13);
            panAdvancedOption.add(getCheckInsert(), gridBagConstraints14);
            panAdvancedOption.add(getCheckDelete(), gridBagConstraints15);
            panAdvancedOption.add(getCheckUpdate(), gridBagConstraints16);
            panAdvancedOption.add(getJScrollPane(), gridBagConstraints17);
            panAdvancedOption.add(lblTriggerType, gridBagConstraints18);
            panAdvancedOption.add(getRadioEachRow(), gridBagConstraints19);
            panAdvancedOption.add(getRadioStatement(), gridBagConstraints20);
            panAdvancedOption.add(lblOld, gridBagConstraints21);
            panAdvancedOption.add(getTxtOld(), gridBagConstraints22);
            panAdvancedOption.add(lblNew, gridBagConstraints23);
            panAdvancedOption.add(getTxtNew(), gridBagConstraints24);
            panAdvancedOption.add(lblTriggerCondition, gridBagConstraints25);
            panAdvancedOption.add(getTxtTriggerCondition(), gridBagConstraints26);
            jPanelStyle_2.setStyle(panAdvancedOption);
        }
        return panAdvancedOption;
    }

    /**
     * This method initializes TSQLPanAdvancedOption
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getTSQLPanAdvancedOption()
    {
        if (TSQLPanAdvancedOption == null)
        {
            GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
            gridBagConstraints14.gridx = 1;
            gridBagConstraints14.anchor = GridBagConstraints.WEST;
            // The TSQL panel sets no weighty. The 320-pixel bottom inset on its last row takes up
            // the remaining height and keeps the rows near the top.
            gridBagConstraints14.insets = new Insets(0, 216, 320, 0);
            gridBagConstraints14.gridy = 4;
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            gridBagConstraints13.gridx = 1;
            gridBagConstraints13.anchor = GridBagConstraints.WEST;
            gridBagConstraints13.insets = new Insets(0, 116, 320, 0);
            gridBagConstraints13.gridy = 4;
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.gridx = 1;
            gridBagConstraints12.anchor = GridBagConstraints.WEST;
            gridBagConstraints12.insets = new Insets(0, 16, 320, 0);
            gridBagConstraints12.gridy = 4;
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.gridx = 0;
            gridBagConstraints11.anchor = GridBagConstraints.WEST;
            gridBagConstraints11.insets = new Insets(2, 10, 320, 0);
            gridBagConstraints11.gridy = 4;
            lblTSQLTriggerEvent = new JLabel();
            lblTSQLTriggerEvent.setText("触发事件");
            lblTSQLTriggerEvent.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.gridx = 1;
            gridBagConstraints10.anchor = GridBagConstraints.WEST;
            gridBagConstraints10.insets = new Insets(2, 216, 0, 0);
            gridBagConstraints10.gridy = 3;
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.gridx = 1;
            gridBagConstraints9.anchor = GridBagConstraints.WEST;
            gridBagConstraints9.insets = new Insets(2, 116, 0, 0);
            gridBagConstraints9.gridy = 3;
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.gridx = 1;
            gridBagConstraints8.anchor = GridBagConstraints.WEST;
            gridBagConstraints8.insets = new Insets(2, 16, 0, 0);
            gridBagConstraints8.gridy = 3;
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.gridx = 0;
            gridBagConstraints7.anchor = GridBagConstraints.WEST;
            gridBagConstraints7.insets = new Insets(4, 10, 0, 0);
            gridBagConstraints7.gridy = 3;
            lblTSQLTriggerTime = new JLabel();
            lblTSQLTriggerTime.setText("触发时机");
            lblTSQLTriggerTime.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints6.gridy = 2;
            gridBagConstraints6.weightx = 1.0;
            gridBagConstraints6.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints6.gridx = 1;
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 0;
            gridBagConstraints5.anchor = GridBagConstraints.WEST;
            gridBagConstraints5.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints5.gridy = 2;
            lblTSQLTriggerObject_SchemaName = new JLabel();
            lblTSQLTriggerObject_SchemaName.setText("所属模式");
            lblTSQLTriggerObject_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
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
            lblTSQLTriggerObjectName = new JLabel();
            lblTSQLTriggerObjectName.setText("对象名称");
            lblTSQLTriggerObjectName.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.weightx = 1.0;
            gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
            gridBagConstraints2.gridx = 1;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
            gridBagConstraints1.anchor = GridBagConstraints.WEST;
            gridBagConstraints1.gridy = 0;
            lblTSQLTriggerObjectType = new JLabel();
            lblTSQLTriggerObjectType.setText("对象类型");
            lblTSQLTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
            TSQLPanAdvancedOption = new JPanel();
            TSQLPanAdvancedOption.setLayout(new GridBagLayout());
            TSQLPanAdvancedOption.add(lblTSQLTriggerObjectType, gridBagConstraints1);
            TSQLPanAdvancedOption.add(getTxtTSQLTriggerObjectType(), gridBagConstraints2);
            TSQLPanAdvancedOption.add(lblTSQLTriggerObjectName, gridBagConstraints3);
            TSQLPanAdvancedOption.add(getTxtTSQLTriggerObjectName(), gridBagConstraints4);
            TSQLPanAdvancedOption.add(lblTSQLTriggerObject_SchemaName, gridBagConstraints5);
            TSQLPanAdvancedOption.add(getTxtTSQLTriggerObject_SchemaName(), gridBagConstraints6);
            TSQLPanAdvancedOption.add(lblTSQLTriggerTime, gridBagConstraints7);
            TSQLPanAdvancedOption.add(getRadioTSQLFor(), gridBagConstraints8);
            TSQLPanAdvancedOption.add(getRadioTSQLAfter(), gridBagConstraints9);
            TSQLPanAdvancedOption.add(getRadioTSQLInstead(), gridBagConstraints10);
            TSQLPanAdvancedOption.add(lblTSQLTriggerEvent, gridBagConstraints11);
            TSQLPanAdvancedOption.add(getCheckTSQLInsert(), gridBagConstraints12);
            TSQLPanAdvancedOption.add(getCheckTSQLDelete(), gridBagConstraints13);
            TSQLPanAdvancedOption.add(getCheckTSQLUpdate(), gridBagConstraints14);
            jPanelStyle_2.setStyle(TSQLPanAdvancedOption);
        }
        return TSQLPanAdvancedOption;
    }

    /**
     * This method initializes jPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel()
    {
        if (jPanel == null)
        {
            GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
            gridBagConstraints29.fill = GridBagConstraints.BOTH;
            gridBagConstraints29.gridy = 0;
            gridBagConstraints29.weightx = 1.0;
            gridBagConstraints29.weighty = 1.0;
            gridBagConstraints29.gridx = 0;
            jPanel = new JPanel();
            jPanel.setLayout(new GridBagLayout());
            // The body editor fills this panel in both directions.
            jPanel.add(getJTextPane1(), gridBagConstraints29);
            jPanelStyle_2.setStyle(jPanel);
        }
        return jPanel;
    }

    /**
     * This method initializes jCheckBox
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBox()
    {
        if (jCheckBox == null)
        {
            jCheckBox = new JCheckBox();
            // When ticked, execute() inserts 'or replace' after create in the PLSQL statement.
            jCheckBox.setText("存在则替换");
            jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(jCheckBox);
        }
        return jCheckBox;
    }

    /**
     * This method initializes jCheckBoxForce
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxForce()
    {
        if (jCheckBoxForce == null)
        {
            jCheckBoxForce = new JCheckBox();
            // When ticked, execute() inserts 'force' after create and after any 'or replace'.
            jCheckBoxForce.setText("强制创建");
            jCheckBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(jCheckBoxForce);
        }
        return jCheckBoxForce;
    }

}
