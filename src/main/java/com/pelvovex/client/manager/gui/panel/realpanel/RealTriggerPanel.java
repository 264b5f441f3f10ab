/*
 * Swing tab page that loads an existing database trigger, shows its definition as editable
 * widgets, and re-creates it from the edited fields. load() parses the trigger with
 * TriggerSyntaxParse and fills the PLSQL or the T-SQL advanced tab. It also runs the column,
 * object-name and schema queries through the shared DBConnection, detaching the combo listeners
 * while it fills them and attaching them again at the end. The OK button runs check() and then
 * opens a modal dialog; its Yes button builds the optional "or replace"/"force" clause and calls
 * execute(). execute() joins the widget values into one create trigger statement, runs it, and
 * then refreshes or disconnects the tree node captured at construction. Every query reuses the sql
 * field as scratch text, so each error handler can log the exact statement that failed.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.HighLight;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.TriggerSyntaxParse;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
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
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 编辑触发器页
 */
public class RealTriggerPanel extends BasePanelAction
{

    private static final long serialVersionUID = 1L;

    /**
     * Shared styler applied to this panel and to each sub-panel built below: base info, both
     * advanced tabs, the body panel, its inner panel and the confirm dialog's content. One
     * instance therefore serves all of them.
     */
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

    /**************当前数据库连接***************/
    private DBConnection currentConn;

    /**
     * Schema and name of the trigger being edited, together with the triggerName field below, set
     * only by load(). The compile button and execute() build the qualified trigger name from these
     * fields, not from the read-only text fields that display them.
     */
    private String trigger_SchemaName;

    private String triggerName;

    /**
     * Holds the basic tab at index 0 and the advanced tabs. getJTabbedPane adds the PLSQL panel
     * and then the T-SQL panel; for PLSQL triggers load() removes the T-SQL one. Index 1 is
     * therefore the PLSQL options in both layouts, and the T-SQL options, when present, sit at
     * index 2.
     */
    private JTabbedPane jTabbedPane = null;

    private JPanel panBaseInfo = null;

    /**
     * Advanced options for PLSQL triggers: object type, name and schema combos, timing radios,
     * event checkboxes, the update-column table, row or statement type, old and new aliases and
     * the when-condition.
     */
    private JPanel PLSQLPanAdvancedOption = null;

    /**
     * Advanced options for T-SQL triggers. It has only object selection, timing and events, with
     * no column table, type radios or aliases; execute() builds a shorter statement from it.
     */
    private JPanel TSQLPanAdvancedOption = null;

    private JButton btnCompile = null;

    private JButton btnOk = null;

    private JLabel lblTriggerName = null;

    private JTextField txtTriggerName = null;

    private JLabel lblTrigger_SchemaName = null;

    private JTextField txtTrigger_SchemaName = null;

    private JLabel lblLanguage;

    /**
     * Contains only radioPLSQL, which is disabled, so the user cannot change the language. The
     * panel treats the trigger as PLSQL once load() selects that radio, and as T-SQL while it
     * stays unselected.
     */
    private ButtonGroup radioGroup = new ButtonGroup();

    private JRadioButton radioPLSQL;

    private JLabel lblComment = null;

    private JScrollPane jScrollPane2 = null;

    /**
     * Read-only grey pane that load() fills with the parsed trigger comment. execute() never reads
     * it, so the comment is not part of the generated statement.
     */
    private JTextPane jTextPane1 = null;

    private JPanel jPanel = null;

    private JScrollPane jScrollPane = null;

    /**
     * Editable trigger body. load() fills it and wraps it in KeyWordParse, caretToLC counts lines
     * in it, check() rejects it when empty, and execute() appends its full text right after the
     * generated header.
     */
    private JTextPane jTextPane = null;

    private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();

    private JLabel lblTriggerObjectType = null;

    /**
     * Holds exactly the two literal items 表 and 视图 added in its getter. Every branch that chooses
     * a query or enables the timing radios compares the selection against these literals, so
     * renaming an item changes which SQL template runs.
     */
    private JComboBox comboTriggerObjectType = null;

    private JLabel lblTriggerObjectName = null;

    /**
     * Filled from the tableName or viewName query for the selected schema. The selected name feeds
     * the id lookup behind the update-column table and the target object of the on clause in
     * execute().
     */
    private JComboBox comboTriggerObjectName = null;

    private JLabel lblTriggerObject_SchemaName = null;

    private JComboBox comboTriggerObject_SchemaName = null;

    private JLabel lblTriggerTime = null;

    private JRadioButton radioBefore = null;

    private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();

    private JRadioButton radioAfter = null;

    private JRadioButton radioInstead = null;

    private JLabel lblTriggerEvent = null;

    private JCheckBox checkInsert = null;

    private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();

    private JCheckBox checkDelete = null;

    private JCheckBox checkUpdate = null;

    private JScrollPane jScrollPane1 = null;

    /**
     * Update-column picker: column 0 holds a Boolean tick and column 1 the column name. load()
     * pre-ticks rows named in the parsed update columns, and execute() reads both columns to build
     * the "update of" list.
     */
    private JTable jTable = null;

    private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

    private JLabel lblTriggerType = null;

    private JRadioButton radioEachRow = null;

    private JRadioButton radioStatement = null;

    private JLabel lblOld = null;

    private JTextField txtOld = null;

    private JLabel lblNew = null;

    private JTextField txtNew = null;

    private JLabel lblTriggerCondition = null;

    private JTextField txtTriggerCondition = null;

    /**
     * Created anew on each load(), together with the two groups below, so that the PLSQL timing
     * radios, the row/statement radios and the T-SQL timing radios are each mutually exclusive.
     */
    private ButtonGroup plsql_group_time;

    private ButtonGroup plsql_group_type;

    private ButtonGroup tsql_group_time;

    /**
     * Parse result of the most recently loaded trigger. Besides load(), the row-level radio's
     * listener reads the original aliases and condition from it, so it must be assigned before
     * that radio changes state.
     */
    private TriggerSyntaxParse triggerSyntaxParse;


    private JLabel lblTSQLTriggerObjectType = null;

    private JLabel lblTSQLTriggerObjectName = null;

    private JLabel lblTSQLTriggerObject_SchemaName = null;

    private JLabel lblTSQLTriggerTime = null;

    private JLabel lblTSQLTriggerEvent = null;

    private JComboBox comboTSQLTriggerObjectType = null;

    private JComboBox comboTSQLTriggerObjectName = null;

    private JComboBox comboTSQLTriggerObject_SchemaName = null;

    private JRadioButton radioTSQLFor = null;

    private JRadioButton radioTSQLAfter = null;

    private JRadioButton radioTSQLInstead = null;

    private JCheckBox checkTSQLInsert = null;

    private JCheckBox checkTSQLDelete = null;

    private JCheckBox checkTSQLUpdate = null;

    /**************即将要执行的SQL******************/
    private String sql;


    /**
     * Content pane of the confirm dialog. The OK handler sets it to null so that getJContentPane
     * builds new labels and checkboxes for each dialog.
     */
    private JPanel jContentPane = null;

    private JLabel jLabelPic = null;

    private JLabel jLabel1 = null;

    private JLabel jLabel2 = null;

    /**
     * Unlike the dialog's checkboxes, the Yes and No buttons are built once and reused by every
     * dialog. Their listeners are therefore attached only once and read the current dialog through
     * the replaceForceDialog field.
     */
    private JButton btnYes = null;

    private JButton btnNo = null;

    private JCheckBox checkBoxReplace = null;

    private JCheckBox checkBoxForce = null;

    /**
     * Mirrors the replace checkbox through its item listener, as forceSelected below does for the
     * force checkbox. The OK handler resets both to false before each new dialog, so an earlier
     * choice never carries over.
     */
    private boolean replaceSelected = false;

    private boolean forceSelected = false;

    /**
     * Clause inserted right after "create " by execute(). It starts empty, and setExecueSql
     * appends "or replace " and/or "force "; with both boxes ticked it becomes "or replace force
     * ".
     */
    private String replaceForceSql = "";

    /**
     * Built afresh on each OK click. The OK handler sets this field, the content pane and both
     * checkboxes to null before getReplaceForceJDialog() runs, so each click shows a new modal
     * dialog with unticked boxes.
     */
    private JDialog replaceForceDialog = null;

    /*********************用于构建表格数据*******************/
    private Vector<Vector<Object>> data;

    /**
     * Scratch row for the column table. Each result-set row gets a new vector holding the tick
     * flag, name, type, precision and scale, plus the default value for tables only.
     */
    private Vector<Object> rowdata;

    private Vector<Object> column;

    /**
     * Tree path selected when the panel was constructed. Error handlers disconnect its last node
     * and a successful execute() refreshes it, no matter what the user has selected since.
     */
    private TreePath ObjTreePath;

    private CurrentTableModel currentTableModel;

    /**
     * Id of the selected table or view, read by the Update checkbox listener and then used as the
     * only argument of the column query.
     */
    private int triggerObjectId;

    /**
     * These listener references are kept so that load() can detach them before refilling the
     * combos. Without that, removeAllItems, addItem and setSelectedItem would fire them, re-list
     * names and untick the Update box that load() just set from the trigger.
     */
    private ItemListener triggerObjectTypeListener;
    private ItemListener triggerObjectNameListener;
    private ItemListener triggerObject_SchemaNameListener;
    private ItemListener triggerTSQLObjectTypeListener;
    private ItemListener triggerTSQLObjectNameListener;
    private ItemListener triggerTSQLObject_SchemaNameListener;

    private JPanel jPanel1 = null;

    /**
     * Status label showing the line and column of the body caret. caretToLC writes it, and load()
     * and focus loss reset it to 0/0.
     */
    private JLabel jLabel = null;

    /*******************设置光标位置操作*******************/
    private FocusAdapter focusAdapter = null;
    /**
     * Kept, like the focus adapter above it, so that load() can remove the previous instance
     * before adding a new one. Repeated loads therefore leave exactly one caret listener and one
     * focus listener on the body.
     */
    private CaretListener caretListener = null;
    /**
     * Cleared at the end of load(): if a highlighter is present, its marks are deleted and the
     * field is set back to null.
     */
    private HighLight highLight = null;

    /**
     * Length of the header that execute() generates, which is the offset in sql where the body
     * text begins.
     */
    private int flag;

    /**
     * 当前触发器在主对象树对应的位置中是否依然存在
     */
    private boolean obj_exist = true;

    /**
     * 打开编辑该触发器页面
     */
    public RealTriggerPanel()
    {
        /***************************窗口显示初始化*******************************/
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();

        // initialize() only builds and lays out the widgets. Nothing is filled until load() is
        // called, so the fields start empty and the language radio starts unselected.
        initialize();
    }

    /**
     * 加载触发器信息
     * @param currentConn
     * @param trigger_SchemaName
     * @param triggerName
     */
    public void load(final DBConnection currentConn, final String trigger_SchemaName, final String triggerName)
    {
        // Reset first so that a reload reports existence afresh. It drops to false only when the
        // parser finds no body.
        obj_exist = true;
        this.currentConn = currentConn;
        this.trigger_SchemaName = trigger_SchemaName;
        this.triggerName = triggerName;
        txtTriggerName.setText(triggerName);
        txtTrigger_SchemaName.setText(trigger_SchemaName);

        // The same button objects go into new groups on every load. After this step, selecting one
        // radio deselects the others in its group, which the row-level radio's listener relies on
        // to notice a switch to statement level.
        plsql_group_time = new ButtonGroup();
        plsql_group_time.add(radioBefore);
        plsql_group_time.add(radioAfter);
        plsql_group_time.add(radioInstead);

        plsql_group_type = new ButtonGroup();
        plsql_group_type.add(radioEachRow);
        plsql_group_type.add(radioStatement);

        tsql_group_time = new ButtonGroup();
        tsql_group_time.add(radioTSQLFor);
        tsql_group_time.add(radioTSQLAfter);
        tsql_group_time.add(radioTSQLInstead);

        // The parser queries the connection once here, and everything below reads its getters. A
        // null body is the sign that the trigger no longer exists.
        triggerSyntaxParse = new TriggerSyntaxParse(currentConn, trigger_SchemaName, triggerName);

        // Missing trigger: the user is told, refresh_parent() moves the tree selection to the
        // parent node, and obj_exist is set to false. The method then returns before any widget is
        // filled, so the panel keeps its earlier contents.
        if(triggerSyntaxParse.getTriggerBody()==null)
        {
            JOptionPane.showMessageDialog(Application.getMainFrame(),"不存在此触发器","提示",JOptionPane.INFORMATION_MESSAGE);
            refresh_parent();
            obj_exist = false;
            return;
        }

        // Only PLSQL triggers change the tabs. The T-SQL panel is removed and the PLSQL panel is
        // re-added, leaving basic info at index 0 and the PLSQL options at index 1. Other
        // languages keep all three tabs.
        if(triggerSyntaxParse.getLanguage().equals("PLSQL"))
        {
            radioPLSQL.setSelected(true);

            jTabbedPane.remove(getTSQLPanAdvancedOption());
            jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);
        }
        // The comment and body are set for both languages before the language-specific branches
        // run.
        jTextPane1.setText(triggerSyntaxParse.getComment());

        jTextPane.setText(triggerSyntaxParse.getTriggerBody());
        // KeyWordParse is created on the body pane after setText, so it works on the loaded text;
        // the object itself is not stored.
        new KeyWordParse(jTextPane);



        //如果语言是PLSQL的话，初始化相应信息
        if(radioPLSQL.isSelected())
        {
            //设置触发时机
            switch(triggerSyntaxParse.getTriggerTime())
            {
                // Parsed timing codes map to radios: 0 gives before, 1 after and 2 instead of. Any
                // other code falls back to before, so exactly one timing radio is always selected.
                case 0:
                    radioBefore.setSelected(true);
                    break;
                case 1:
                    radioAfter.setSelected(true);
                    break;
                case 2:
                    radioInstead.setSelected(true);
                    break;
                default:
                    radioBefore.setSelected(true);
                    break;
            }

            //设置触发事件
            if(triggerSyntaxParse.getTriggerEvent_Insert())
            {
                checkInsert.setSelected(true);
            }
            else
            {
                checkInsert.setSelected(false);
            }
            if(triggerSyntaxParse.getTriggerEvent_Delete())
            {
                checkDelete.setSelected(true);
            }
            else
            {
                checkDelete.setSelected(false);
            }
            // Each event box mirrors its parsed flag. Setting checkUpdate fires that box's own
            // listener, which may query with the combos as they stood before this load or hide the
            // table. Whatever that listener sets is replaced by the model and visibility assigned
            // further down.
            if(triggerSyntaxParse.getTriggerEvent_Update())
            {
                checkUpdate.setSelected(true);
            }
            else
            {
                checkUpdate.setSelected(false);
            }

            //设置触发器类型
            switch(triggerSyntaxParse.getTriggerType())
            {
                // Type code 0 selects row level, 1 statement level, and any other code falls back
                // to row level. A change of selection fires the row-level radio's listener, which
                // fills or clears the alias fields.
                case 0:
                    radioEachRow.setSelected(true);
                    break;
                case 1:
                    radioStatement.setSelected(true);
                    break;
                default:
                    radioEachRow.setSelected(true);
                    break;
            }

            //清空表格数据
            column = new Vector<Object>();
            // Fresh vectors on each load, so the model built below never shares rows or headers
            // with the previous trigger's table.
            data = new Vector<Vector<Object>>();

            //构造对象类型
            comboTriggerObjectType.removeItemListener(triggerObjectTypeListener);
            // Object type 5 shows as a table with all three timing radios enabled, and 9 as a view
            // with them disabled. For a view the parsed timing stays selected and is only locked;
            // any other code leaves the combo unchanged.
            if(triggerSyntaxParse.getTriggerObjectType()==5)	//表
            {
                comboTriggerObjectType.setSelectedItem("表");
                radioBefore.setEnabled(true);
                radioAfter.setEnabled(true);
                radioInstead.setEnabled(true);
            }
            else if(triggerSyntaxParse.getTriggerObjectType()==9)	//视图
            {
                comboTriggerObjectType.setSelectedItem("视图");
                radioBefore.setEnabled(false);
                radioAfter.setEnabled(false);
                radioInstead.setEnabled(false);
            }


            //列出该表或该视图包含的列名
            Object[] parameters = new String[]{Integer.toString(triggerSyntaxParse.getTriggerObjectID())};
            // The parser's object id is the only template argument. A table runs the tableColumn
            // pattern and a view runs viewColumn, each read from the application properties and
            // filled in with MessageFormat.
            if(comboTriggerObjectType.getSelectedItem().equals("表"))
            {
                //构造要执行的SQL语句
                MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.tableColumn"));
                sql =  messageFormat.format(parameters);
            }
            else if(comboTriggerObjectType.getSelectedItem().equals("视图"))
            {
                //构造要执行的SQL语句
                MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.viewColumn"));
                sql =  messageFormat.format(parameters);
            }
            try
            {
                // Result columns are read by position: 1 is the column name, 2 the type name, 3 a
                // packed length and, for tables, 4 the default value.
                currentConn.query(sql);

                while(currentConn.getRs().next())
                {
                    rowdata = new Vector<Object>();

                    rowdata.add(false);
                    rowdata.add(currentConn.getRs().getString(1));
                    rowdata.add(currentConn.getRs().getString(2));

                    // For numeric types column 3 packs precision in the high 16 bits and scale in
                    // the low 16. For example, 655362 (0x000A0002) gives precision 10 and scale 2,
                    // while -1 leaves both cells blank.
                    if(currentConn.getRs().getString(2).equalsIgnoreCase("numeric"))
                    {
                        if(currentConn.getRs().getInt(3)==-1)
                        {
                            rowdata.add("");
                            rowdata.add("");
                        }
                        else
                        {
                            rowdata.add(String.valueOf(currentConn.getRs().getInt(3)>>16));
                            rowdata.add(String.valueOf(currentConn.getRs().getInt(3)&0xffff));
                        }
                    }
                    else if(currentConn.getRs().getString(2).equalsIgnoreCase("char") || currentConn.getRs().getString(2).equalsIgnoreCase("varchar"))
                    {
                        // Character types show the length as precision and no scale, and -1 again
                        // gives an empty cell. Every other type gets two blank cells, so each row
                        // is as wide as the header built below.
                        rowdata.add(currentConn.getRs().getInt(3)==-1?"":String.valueOf(currentConn.getRs().getInt(3)));
                        rowdata.add("");
                    }
                    else
                    {
                        rowdata.add("");
                        rowdata.add("");
                    }

                    // The default-value cell is added only for tables, matching the extra header
                    // added after the loop. A null default is stored as an empty string.
                    if(comboTriggerObjectType.getSelectedItem().equals("表"))
                    {
                        rowdata.add(currentConn.getRs().getString(4)==null?"":currentConn.getRs().getString(4));
                    }

                    data.add(rowdata);
                }

                // The result set and statement are closed only on this success path; an exception
                // goes straight to the handler below.
                currentConn.closeRsAndStmt();
            }
            catch(SQLException e)
            {
                // The error is shown and logged with the failing sql. A nonzero connection state
                // disconnects the captured node and ends load(). Otherwise loading goes on with
                // the rows read so far, and the same pattern repeats after each query below.
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                if(currentConn.getConnState()!=0)
                {
                    //节点置为断开连接
                    ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                    return;
                }
            }
            // Header order must match the order of each rowdata vector: tick, name, type,
            // precision, scale, and default for tables only.
            column.add("选择");
            column.add("列名");
            column.add("数据类型");
            column.add("精度");
            column.add("标度");
            if(comboTriggerObjectType.getSelectedItem().equals("表"))
            {
                column.add("默认值");
            }

            // CurrentTableModel takes column classes from the first row, so the Boolean false
            // placed in column 0 renders as a checkbox.
            currentTableModel = new CurrentTableModel(data,column);

            jTable.setModel(currentTableModel);

            //如果update选项是选中的，那么在高级选项中显示包含列的相关信息
            if(checkUpdate.isSelected())
            {
                // The column table only matters for update triggers, so it is hidden otherwise
                // while still holding the loaded rows.
                jTable.setVisible(true);
            }
            else
            {
                jTable.setVisible(false);
            }

            // Repeats the work of the row-level radio's listener, because that listener fires only
            // when the selection changes. A reload of a trigger with the same type would otherwise
            // keep the previous trigger's aliases and condition.
            if(radioEachRow.isSelected())
            {
                txtOld.setEditable(true);
                txtNew.setEditable(true);
                txtTriggerCondition.setEditable(true);

                txtOld.setText(triggerSyntaxParse.getTriggerOldName());
                txtNew.setText(triggerSyntaxParse.getTriggerNewName());
                txtTriggerCondition.setText(triggerSyntaxParse.getTriggerCondition());
            }
            else
            {
                txtOld.setEditable(false);
                txtNew.setEditable(false);
                txtTriggerCondition.setEditable(false);

                txtOld.setText("");
                txtNew.setText("");
                txtTriggerCondition.setText("");
            }

            // The parsed update columns arrive comma-separated. Each token is trimmed and compared
            // case-insensitively with column 1 of every row, and the first match is ticked. Tokens
            // containing a double quote are compared with the name wrapped in quotes, so a quoted
            // Col matches row Col and NAME matches row name.
            String[] selectedColumns = triggerSyntaxParse.getTriggerEvent_Update_Columns().split(",");
            for(int i=0;i<selectedColumns.length;i++)
            {
                for(int j=0;j<jTable.getRowCount();j++)
                {
                    if(selectedColumns[i].trim().indexOf("\"")!=-1)	//如果包含双引号，就与加上双引号的列名比较
                    {
                        if(selectedColumns[i].trim().equalsIgnoreCase("\""+jTable.getValueAt(j, 1).toString()+"\""))
                        {
                            jTable.setValueAt(true, j, 0);
                            break;
                        }
                    }
                    else
                    {
                        if(selectedColumns[i].trim().equalsIgnoreCase(jTable.getValueAt(j, 1).toString()))
                        {
                            jTable.setValueAt(true, j, 0);
                            break;
                        }
                    }
                }
            }

            //激活所有表名
            comboTriggerObjectName.removeItemListener(triggerObjectNameListener);
            // The name listener was detached first, so clearing and refilling the combo does not
            // untick Update. The list holds the tables or views of the trigger object's schema,
            // passed through QuotaDatabaseObjectSin as the single template argument.
            comboTriggerObjectName.removeAllItems();
            parameters = new String[]{Application.QuotaDatabaseObjectSin(triggerSyntaxParse.getTriggerObject_SchemaName())};
            if(comboTriggerObjectType.getSelectedItem().equals("表"))
            {
                //构造要执行的SQL语句
                MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.tableName"));
                sql =  messageFormat.format(parameters);
            }
            else if(comboTriggerObjectType.getSelectedItem().equals("视图"))
            {
                //构造要执行的SQL语句
                MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.viewName"));
                sql =  messageFormat.format(parameters);
            }
            try
            {
                currentConn.query(sql);

                while(currentConn.getRs().next())
                {
                    comboTriggerObjectName.addItem(currentConn.getRs().getString(1));
                }

                currentConn.closeRsAndStmt();
            }
            catch(SQLException e)
            {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                if(currentConn.getConnState()!=0)
                {
                    //节点置为断开连接
                    ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                    return;
                }
            }
            // The first item added to an empty combo becomes selected automatically.
            // setSelectedItem replaces it only when the parsed name is in the list, because an
            // uneditable combo ignores unknown items.
            comboTriggerObjectName.setSelectedItem(triggerSyntaxParse.getTriggerObjectName());

            //激活所有模式名
            comboTriggerObject_SchemaName.removeItemListener(triggerObject_SchemaNameListener);
            comboTriggerObject_SchemaName.removeAllItems();
            // The schema list query takes no arguments, so the property value is run unchanged.
            sql = Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.schemaName");
            try
            {
                currentConn.query(sql);

                while(currentConn.getRs().next())
                {
                    comboTriggerObject_SchemaName.addItem(currentConn.getRs().getString(1));
                }

                currentConn.closeRsAndStmt();
            }
            catch(SQLException e)
            {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                if(currentConn.getConnState()!=0)
                {
                    //节点置为断开连接
                    ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                    return;
                }
            }
            // Selects the schema recorded in the trigger; as with the name combo, a schema missing
            // from the list leaves the first entry selected.
            comboTriggerObject_SchemaName.setSelectedItem(triggerSyntaxParse.getTriggerObject_SchemaName());

            //为下拉列表框添加事件,必须放在最后
            comboTriggerObjectType.addItemListener(triggerObjectTypeListener = new ItemListener()
            {
                // Attached only now, after every combo holds its loaded value. From here on, a
                // change of type by the user re-lists the object names through getTriggerObject().
                public void itemStateChanged(ItemEvent event)
                {
                    getTriggerObject();
                }
            });
            comboTriggerObjectName.addItemListener(triggerObjectNameListener = new ItemListener()
            {
                // A different object name makes the ticked columns meaningless, so Update is
                // unticked, which through its own listener also hides the column table.
                public void itemStateChanged(ItemEvent e)
                {
                    checkUpdate.setSelected(false);
                }
            });
            comboTriggerObject_SchemaName.addItemListener(triggerObject_SchemaNameListener = new ItemListener()
            {
                // A change of schema re-lists the names the same way a change of type does.
                public void itemStateChanged(ItemEvent e)
                {
                    getTriggerObject();
                }
            });
        }
        else	//T-SQL语言
        {
            //设置触发时机
            switch(triggerSyntaxParse.getTriggerTime())
            {
                // Same codes as in the PLSQL branch, but code 0 maps to the T-SQL "for" radio, and
                // unknown codes also fall back to it.
                case 0:
                    radioTSQLFor.setSelected(true);
                    break;
                case 1:
                    radioTSQLAfter.setSelected(true);
                    break;
                case 2:
                    radioTSQLInstead.setSelected(true);
                    break;
                default:
                    radioTSQLFor.setSelected(true);
                    break;
            }

            //设置触发事件
            if(triggerSyntaxParse.getTriggerEvent_Insert())
            {
                checkTSQLInsert.setSelected(true);
            }
            else
            {
                checkTSQLInsert.setSelected(false);
            }
            if(triggerSyntaxParse.getTriggerEvent_Delete())
            {
                checkTSQLDelete.setSelected(true);
            }
            else
            {
                checkTSQLDelete.setSelected(false);
            }
            // checkTSQLUpdate has no listener, so these setters only change the boxes and trigger
            // no queries.
            if(triggerSyntaxParse.getTriggerEvent_Update())
            {
                checkTSQLUpdate.setSelected(true);
            }
            else
            {
                checkTSQLUpdate.setSelected(false);
            }

            //构造对象类型
            comboTSQLTriggerObjectType.removeItemListener(triggerTSQLObjectTypeListener);
            // Same type codes as on the PLSQL side; a view disables the three T-SQL timing radios
            // but keeps the parsed timing selected.
            if(triggerSyntaxParse.getTriggerObjectType()==5)	//表
            {
                comboTSQLTriggerObjectType.setSelectedItem("表");
                radioTSQLFor.setEnabled(true);
                radioTSQLAfter.setEnabled(true);
                radioTSQLInstead.setEnabled(true);
            }
            else if(triggerSyntaxParse.getTriggerObjectType()==9)	//视图
            {
                comboTSQLTriggerObjectType.setSelectedItem("视图");
                radioTSQLFor.setEnabled(false);
                radioTSQLAfter.setEnabled(false);
                radioTSQLInstead.setEnabled(false);
            }

            //激活所有对象名
            comboTSQLTriggerObjectName.removeItemListener(triggerTSQLObjectNameListener);
            // The T-SQL side has no column table, so only the name and schema lists are filled,
            // each with its listener detached first as in the PLSQL branch.
            comboTSQLTriggerObjectName.removeAllItems();
            Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(triggerSyntaxParse.getTriggerObject_SchemaName())};
            if(comboTSQLTriggerObjectType.getSelectedItem().equals("表"))
            {
                //构造要执行的SQL语句
                MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.tableName"));
                sql =  messageFormat.format(parameters);
            }
            else if(comboTSQLTriggerObjectType.getSelectedItem().equals("视图"))
            {
                //构造要执行的SQL语句
                MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.viewName"));
                sql =  messageFormat.format(parameters);
            }
            try
            {
                currentConn.query(sql);

                while(currentConn.getRs().next())
                {
                    comboTSQLTriggerObjectName.addItem(currentConn.getRs().getString(1));
                }

                currentConn.closeRsAndStmt();
            }
            catch(SQLException e)
            {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                if(currentConn.getConnState()!=0)
                {
                    //节点置为断开连接
                    ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                    return;
                }
            }

            // Selects the parsed object name if the list contains it; otherwise the first listed
            // object stays selected.
            comboTSQLTriggerObjectName.setSelectedItem(triggerSyntaxParse.getTriggerObjectName());

            //激活所有模式名
            comboTSQLTriggerObject_SchemaName.removeItemListener(triggerTSQLObject_SchemaNameListener);
            comboTSQLTriggerObject_SchemaName.removeAllItems();
            sql = Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.schemaName");
            try
            {
                currentConn.query(sql);

                while(currentConn.getRs().next())
                {
                    comboTSQLTriggerObject_SchemaName.addItem(currentConn.getRs().getString(1));
                }

                currentConn.closeRsAndStmt();
            }
            catch(SQLException e)
            {
                JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                if(currentConn.getConnState()!=0)
                {
                    //节点置为断开连接
                    ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                    return;
                }
            }
            // After this, the listeners attached below make user changes of type or schema re-list
            // the names, and name changes untick the T-SQL Update box.
            comboTSQLTriggerObject_SchemaName.setSelectedItem(triggerSyntaxParse.getTriggerObject_SchemaName());

            //为下拉列表框添加事件,必须放在最后
            comboTSQLTriggerObjectType.addItemListener(triggerTSQLObjectTypeListener = new ItemListener()
            {
                public void itemStateChanged(ItemEvent event)
                {
                    getTSQLTriggerObject();
                }
            });
            comboTSQLTriggerObjectName.addItemListener(triggerTSQLObjectNameListener = new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    checkTSQLUpdate.setSelected(false);
                }
            });
            comboTSQLTriggerObject_SchemaName.addItemListener(triggerTSQLObject_SchemaNameListener = new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    getTSQLTriggerObject();
                }
            });
        }


        // The status label is reset, then the previous focus and caret listeners are removed
        // before new ones are added, so reloading never stacks duplicates. Losing focus shows 0/0
        // again, and each caret move recomputes the line and column.
        jLabel.setText("行：0        列：0");
        jTextPane.removeFocusListener(focusAdapter);
        jTextPane.removeCaretListener(caretListener);
        jTextPane.addFocusListener(focusAdapter = new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                jLabel.setText("行：0        列：0");
            }
        });
        jTextPane.addCaretListener(caretListener = new CaretListener()
        {
            public void caretUpdate(CaretEvent e)
            {
                int caretPos = jTextPane.getCaretPosition();
                caretToLC(caretPos);
            }
        });

        // Any highlighter left from earlier edits is removed, so the freshly loaded body starts
        // unmarked.
        if(highLight!=null)
        {
            highLight.delHighLighter();
            highLight = null;
        }
    }

    /**
     * Reports whether the last load() found the trigger; false means load() returned early and the
     * widgets were not filled.
     */
    public boolean getObj_exist()
    {
        return obj_exist;
    }

    /**
     * Works on the tree's current selection, not on ObjTreePath. It selects the parent node, then
     * collapses and expands it.
     */
    private void refresh_parent()
    {
        TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
        Application.getMainObjectTree().setSelectionPath(parentPath);
        Application.getMainObjectTree().collapsePath(parentPath);
        Application.getMainObjectTree().expandPath(parentPath);
    }

    /**
     * 当光标位置变化时，同步更新状态栏上的信息
     * @param caretPos
     */
    private void caretToLC(int caretPos)
    {
        int line = 1,col = -1;
        char[] ch;
        try
        {
            // Reads the document model, whose line breaks are single newline characters, so the
            // count matches the displayed lines.
            String text = jTextPane.getText(0, caretPos);
            ch = text.toCharArray();
            for(int i=0;i<ch.length;i++)
            {
                if(ch[i]=='\n')
                {
                    line++;
                    col = i;
                }
            }
            col = caretPos-col;
            jLabel.setText("行："+line+"        列："+col);
        }
        catch (BadLocationException e1)
        {
            // On a bad caret position the label keeps its previous text, and the exception is only
            // logged.
            Logger.getRootLogger().error(getClass().getName(),e1);
        }
    }

    /**
     * Table model for the column picker. Only column 0, the tick box, can be edited, and column
     * classes come from the first row, so a Boolean there renders as a checkbox and the other
     * columns as text.
     */
    private class CurrentTableModel extends UneditableTableModel
    {
        private static final long serialVersionUID = 1L;

        public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column)
        {
            super(data,column);
        }

        /**
         * 重写UneitableTableModel,使指定单元格可编辑
         */
        public boolean isCellEditable(int row,int column)
        {
            if(column==0)	//第一列是复选框，可编辑
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        /**
         * 返回每列的单元格类型
         */
        public Class<?> getColumnClass(int columnIndex)
        {
            // A null in row 0 falls back to String, so that column uses the default text renderer.
            if(this.getValueAt(0, columnIndex)==null)
            {
                return "<null>".getClass();
            }
            return super.getValueAt(0, columnIndex).getClass();
        }
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize()
    {
        // btnOk and btnCompile share cell (0,1) and are both anchored east. Right insets of 5 and
        // 87 place Compile to the left of OK. Only the tabbed pane has weights of 1.0, so it takes
        // all the extra space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridy = 1;
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 87);
        gridBagConstraints1.gridy = 1;
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints2.gridx = 0;
        this.setName("RealTrigger");
        this.setSize(600, 500);
        this.setLayout(new GridBagLayout());
        this.add(getJTabbedPane(), gridBagConstraints2);
        this.add(getBtnCompile(), gridBagConstraints1);
        this.add(getBtnOk(), gridBagConstraints);
        jPanelStyle_2.setStyle(this);
    }

    /**
     * 能够打开基本属性、高级属性
     * This method initializes jTabbedPane
     *
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane()
    {
        // Both advanced tabs are added with the same title; load() later removes the T-SQL one
        // only for PLSQL triggers.
        if (jTabbedPane == null)
        {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
            jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
            jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);
            jTabbedPane.addTab("高级选项", null, getTSQLPanAdvancedOption(), null);
            jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
        }
        return jTabbedPane;
    }

    /**
     * 基本信息
     * This method initializes panBaseInfo
     *
     * @return javax.swing.JPanel
     */
    private JPanel getPanBaseInfo()
    {
        if (panBaseInfo == null)
        {
            // Rows are 0 name, 1 schema, 2 language radio, 3 comment, 4 body panel and 5 the
            // status label. Only the body row has vertical weight, so it takes the extra height.
            GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
            gridBagConstraints62.gridx = 0;
            gridBagConstraints62.gridwidth = 2;
            gridBagConstraints62.anchor = GridBagConstraints.WEST;
            gridBagConstraints62.insets = new Insets(0, 10, 5, 0);
            gridBagConstraints62.gridy = 5;
            jLabel = new JLabel();
            jLabel.setText("行：0        列：0");
            jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 0;
            gridBagConstraints5.fill = GridBagConstraints.BOTH;
            gridBagConstraints5.weightx = 1.0;
            gridBagConstraints5.weighty = 1.0;
            gridBagConstraints5.gridwidth = 2;
            gridBagConstraints5.insets = new Insets(4, 8, 5, 8);
            gridBagConstraints5.gridy = 4;
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.gridy = 3;
            gridBagConstraints4.weightx = 1.0;
            gridBagConstraints4.weighty = 0.0;
            gridBagConstraints4.insets = new Insets(8, 20, 0, 10);
            gridBagConstraints4.gridx = 1;
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints3.insets = new Insets(8, 10, 0, 0);
            gridBagConstraints3.gridy = 3;
            lblComment = new JLabel();
            lblComment.setText("备    注");
            lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.anchor = GridBagConstraints.WEST;
            gridBagConstraints2.insets = new Insets(6, 120, 0, 0);
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.gridy = 2;
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.anchor = GridBagConstraints.WEST;
            gridBagConstraints12.insets = new Insets(6, 16, 0, 0);
            gridBagConstraints12.gridx = 1;
            gridBagConstraints12.gridy = 2;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.anchor = GridBagConstraints.WEST;
            gridBagConstraints1.insets = new Insets(6, 10, 0, 5);
            gridBagConstraints1.gridy = 2;
            lblLanguage = new JLabel();
            lblLanguage.setText("语    言");
            lblLanguage.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
            gridBagConstraints61.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints61.gridy = 1;
            gridBagConstraints61.weightx = 1.0;
            gridBagConstraints61.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints61.gridx = 1;
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.gridx = 0;
            gridBagConstraints11.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints11.gridy = 1;
            lblTrigger_SchemaName = new JLabel();
            lblTrigger_SchemaName.setText("所属模式");
            lblTrigger_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints6.gridy = 0;
            gridBagConstraints6.weightx = 1.0;
            gridBagConstraints6.insets = new Insets(10, 20, 0, 10);
            gridBagConstraints6.gridx = 1;
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.gridx = 0;
            gridBagConstraints7.insets = new Insets(10, 10, 0, 0);
            gridBagConstraints7.gridy = 0;
            lblTriggerName = new JLabel();
            lblTriggerName.setText("触发器名");
            lblTriggerName.setFont(new Font("Dialog", Font.PLAIN, 12));
            panBaseInfo = new JPanel();
            panBaseInfo.setLayout(new GridBagLayout());
            panBaseInfo.add(lblTriggerName, gridBagConstraints7);
            panBaseInfo.add(getTxtTriggerName(), gridBagConstraints6);
            panBaseInfo.add(lblTrigger_SchemaName, gridBagConstraints11);
            panBaseInfo.add(getTxtTrigger_SchemaName(), gridBagConstraints61);
            panBaseInfo.add(lblLanguage, gridBagConstraints1);
            panBaseInfo.add(getRadioPLSQL(), gridBagConstraints12);
            panBaseInfo.add(lblComment, gridBagConstraints3);
            panBaseInfo.add(getJScrollPane2(), gridBagConstraints4);
            panBaseInfo.add(getJPanel(), gridBagConstraints5);
            panBaseInfo.add(jLabel,gridBagConstraints62);
            jPanelStyle_2.setStyle(panBaseInfo);
        }
        return panBaseInfo;
    }

    /**
     * 高级属性
     * This method initializes PLSQLPanAdvancedOption
     *
     * @return javax.swing.JPanel
     */
    private JPanel getPLSQLPanAdvancedOption()
    {
        if (PLSQLPanAdvancedOption == null)
        {
            // Rows 0 to 2 hold object type, name and schema; 3 the timing radios; 4 the event
            // checkboxes; 5 the column table, the only row with vertical weight; 6 row or
            // statement type; and 7 to 9 the old alias, new alias and condition. Radios and
            // checkboxes in one row share a cell and are placed side by side at left insets 16,
            // 116 and 216.
            GridBagConstraints gridBagConstraints138 = new GridBagConstraints();
            gridBagConstraints138.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints138.gridy = 9;
            gridBagConstraints138.weightx = 1.0D;
            gridBagConstraints138.insets = new Insets(6, 20, 10, 10);
            gridBagConstraints138.gridx = 1;
            GridBagConstraints gridBagConstraints137 = new GridBagConstraints();
            gridBagConstraints137.gridx = 0;
            gridBagConstraints137.insets = new Insets(6, 10, 10, 0);
            gridBagConstraints137.anchor = GridBagConstraints.WEST;
            gridBagConstraints137.gridy = 9;
            lblTriggerCondition = new JLabel();
            lblTriggerCondition.setText("触发条件");
            lblTriggerCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints136 = new GridBagConstraints();
            gridBagConstraints136.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints136.gridy = 8;
            gridBagConstraints136.weightx = 1.0D;
            gridBagConstraints136.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints136.gridx = 1;
            GridBagConstraints gridBagConstraints135 = new GridBagConstraints();
            gridBagConstraints135.gridx = 0;
            gridBagConstraints135.anchor = GridBagConstraints.WEST;
            gridBagConstraints135.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints135.gridy = 8;
            lblNew = new JLabel();
            lblNew.setText("新值别名");
            lblNew.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints134 = new GridBagConstraints();
            gridBagConstraints134.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints134.gridy = 7;
            gridBagConstraints134.weightx = 1.0D;
            gridBagConstraints134.insets = new Insets(2, 20, 0, 10);
            gridBagConstraints134.gridx = 1;
            GridBagConstraints gridBagConstraints133 = new GridBagConstraints();
            gridBagConstraints133.gridx = 0;
            gridBagConstraints133.anchor = GridBagConstraints.WEST;
            gridBagConstraints133.insets = new Insets(2, 10, 0, 0);
            gridBagConstraints133.gridy = 7;
            lblOld = new JLabel();
            lblOld.setText("旧值别名");
            lblOld.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints132 = new GridBagConstraints();
            gridBagConstraints132.gridx = 1;
            gridBagConstraints132.anchor = GridBagConstraints.WEST;
            gridBagConstraints132.insets = new Insets(2, 216, 0, 0);
            gridBagConstraints132.gridy = 6;
            GridBagConstraints gridBagConstraints131 = new GridBagConstraints();
            gridBagConstraints131.gridx = 1;
            gridBagConstraints131.anchor = GridBagConstraints.WEST;
            gridBagConstraints131.insets = new Insets(2, 16, 0, 0);
            gridBagConstraints131.gridy = 6;
            GridBagConstraints gridBagConstraints130 = new GridBagConstraints();
            gridBagConstraints130.gridx = 0;
            gridBagConstraints130.insets = new Insets(4, 10, 0, 0);
            gridBagConstraints130.gridy = 6;
            lblTriggerType = new JLabel();
            lblTriggerType.setText("触发器类型");
            lblTriggerType.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints129 = new GridBagConstraints();
            gridBagConstraints129.fill = GridBagConstraints.BOTH;
            gridBagConstraints129.gridy = 5;
            gridBagConstraints129.weightx = 1.0;
            gridBagConstraints129.weighty = 1.0;
            gridBagConstraints129.gridx = 1;
            gridBagConstraints129.insets = new Insets(0, 20, 0, 10);
            GridBagConstraints gridBagConstraints128 = new GridBagConstraints();
            gridBagConstraints128.gridx = 1;
            gridBagConstraints128.anchor = GridBagConstraints.WEST;
            gridBagConstraints128.insets = new Insets(0, 216, 0, 0);
            gridBagConstraints128.gridy = 4;
            GridBagConstraints gridBagConstraints127 = new GridBagConstraints();
            gridBagConstraints127.gridx = 1;
            gridBagConstraints127.anchor = GridBagConstraints.WEST;
            gridBagConstraints127.insets = new Insets(0, 116, 0, 0);
            gridBagConstraints127.gridy = 4;
            GridBagConstraints gridBagConstraints126 = new GridBagConstraints();
            gridBagConstraints126.gridx = 1;
            gridBagConstraints126.anchor = GridBagConstraints.WEST;
            gridBagConstraints126.insets = new Insets(0, 16, 0, 0);
            gridBagConstraints126.gridy = 4;
            GridBagConstraints gridBagConstraints125 = new GridBagConstraints();
            gridBagConstraints125.gridx = 0;
            gridBagConstraints125.anchor = GridBagConstraints.WEST;
            gridBagConstraints125.insets = new Insets(2, 10, 0, 0);
            gridBagConstraints125.gridy = 4;
            lblTriggerEvent = new JLabel();
            lblTriggerEvent.setText("触发事件");
            lblTriggerEvent.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints124 = new GridBagConstraints();
            gridBagConstraints124.gridx = 1;
            gridBagConstraints124.anchor = GridBagConstraints.WEST;
            gridBagConstraints124.insets = new Insets(2, 216, 0, 0);
            gridBagConstraints124.gridy = 3;
            GridBagConstraints gridBagConstraints118 = new GridBagConstraints();
            gridBagConstraints118.gridx = 1;
            gridBagConstraints118.anchor = GridBagConstraints.WEST;
            gridBagConstraints118.insets = new Insets(2, 116, 0, 0);
            gridBagConstraints118.gridy = 3;
            GridBagConstraints gridBagConstraints117 = new GridBagConstraints();
            gridBagConstraints117.gridx = 1;
            gridBagConstraints117.anchor = GridBagConstraints.WEST;
            gridBagConstraints117.insets = new Insets(2, 16, 0, 0);
            gridBagConstraints117.gridy = 3;
            GridBagConstraints gridBagConstraints116 = new GridBagConstraints();
            gridBagConstraints116.gridx = 0;
            gridBagConstraints116.anchor = GridBagConstraints.WEST;
            gridBagConstraints116.insets = new Insets(4, 10, 0, 0);
            gridBagConstraints116.gridy = 3;
            lblTriggerTime = new JLabel();
            lblTriggerTime.setText("触发时机");
            lblTriggerTime.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints113 = new GridBagConstraints();
            gridBagConstraints113.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints113.gridy = 2;
            gridBagConstraints113.weightx = 1.0;
            gridBagConstraints113.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints113.gridx = 1;
            GridBagConstraints gridBagConstraints112 = new GridBagConstraints();
            gridBagConstraints112.gridx = 0;
            gridBagConstraints112.anchor = GridBagConstraints.WEST;
            gridBagConstraints112.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints112.gridy = 2;
            lblTriggerObject_SchemaName = new JLabel();
            lblTriggerObject_SchemaName.setText("所属模式");
            lblTriggerObject_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints115 = new GridBagConstraints();
            gridBagConstraints115.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints115.gridy = 1;
            gridBagConstraints115.weightx = 1.0;
            gridBagConstraints115.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints115.gridx = 1;
            GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
            gridBagConstraints111.gridx = 0;
            gridBagConstraints111.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints111.anchor = GridBagConstraints.WEST;
            gridBagConstraints111.gridy = 1;
            lblTriggerObjectName = new JLabel();
            lblTriggerObjectName.setText("对象名称");
            lblTriggerObjectName.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints114 = new GridBagConstraints();
            gridBagConstraints114.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints114.gridy = 0;
            gridBagConstraints114.weightx = 1.0;
            gridBagConstraints114.insets = new Insets(10, 20, 0, 10);
            gridBagConstraints114.gridx = 1;
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.gridx = 0;
            gridBagConstraints8.insets = new Insets(10, 10, 0, 0);
            gridBagConstraints8.anchor = GridBagConstraints.WEST;
            gridBagConstraints8.gridy = 0;
            lblTriggerObjectType = new JLabel();
            lblTriggerObjectType.setText("对象类型");
            lblTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
            PLSQLPanAdvancedOption = new JPanel();
            PLSQLPanAdvancedOption.setLayout(new GridBagLayout());
            PLSQLPanAdvancedOption.add(lblTriggerObjectType, gridBagConstraints8);
            PLSQLPanAdvancedOption.add(getcomboTriggerObjectType(), gridBagConstraints114);
            PLSQLPanAdvancedOption.add(lblTriggerObjectName, gridBagConstraints111);
            PLSQLPanAdvancedOption.add(getcomboTriggerObjectName(), gridBagConstraints115);
            PLSQLPanAdvancedOption.add(lblTriggerObject_SchemaName, gridBagConstraints112);
            PLSQLPanAdvancedOption.add(getComboTriggerObject_SchemaName(), gridBagConstraints113);
            PLSQLPanAdvancedOption.add(lblTriggerTime, gridBagConstraints116);
            PLSQLPanAdvancedOption.add(getRadioBefore(), gridBagConstraints117);
            PLSQLPanAdvancedOption.add(getRadioAfter(), gridBagConstraints118);
            PLSQLPanAdvancedOption.add(getRadioInstead(), gridBagConstraints124);
            PLSQLPanAdvancedOption.add(lblTriggerEvent, gridBagConstraints125);
            PLSQLPanAdvancedOption.add(getCheckInsert(), gridBagConstraints126);
            PLSQLPanAdvancedOption.add(getCheckDelete(), gridBagConstraints127);
            PLSQLPanAdvancedOption.add(getCheckUpdate(), gridBagConstraints128);
            PLSQLPanAdvancedOption.add(getJScrollPane1(), gridBagConstraints129);
            PLSQLPanAdvancedOption.add(lblTriggerType, gridBagConstraints130);
            PLSQLPanAdvancedOption.add(getRadioEachRow(), gridBagConstraints131);
            PLSQLPanAdvancedOption.add(getRadioStatement(), gridBagConstraints132);
            PLSQLPanAdvancedOption.add(lblOld, gridBagConstraints133);
            PLSQLPanAdvancedOption.add(getTxtOld(), gridBagConstraints134);
            PLSQLPanAdvancedOption.add(lblNew, gridBagConstraints135);
            PLSQLPanAdvancedOption.add(getTxtNew(), gridBagConstraints136);
            PLSQLPanAdvancedOption.add(lblTriggerCondition, gridBagConstraints137);
            PLSQLPanAdvancedOption.add(getTxtTriggerCondition(), gridBagConstraints138);
            jPanelStyle_2.setStyle(PLSQLPanAdvancedOption);
        }
        return PLSQLPanAdvancedOption;
    }

    /**
     * 高级属性
     * This method initializes TSQLPanAdvancedOption
     *
     * @return javax.swing.JPanel
     */
    private JPanel getTSQLPanAdvancedOption()
    {
        if (TSQLPanAdvancedOption == null)
        {
            // No row here has vertical weight, so the 220-pixel bottom inset on row 4 pushes the
            // rows toward the top of the tab. Left insets of 16, 116 and 216 line up the radios
            // and checkboxes the same way as in the PLSQL tab.
            GridBagConstraints gridBagConstraints138 = new GridBagConstraints();
            gridBagConstraints138.gridx = 1;
            gridBagConstraints138.anchor = GridBagConstraints.WEST;
            gridBagConstraints138.insets = new Insets(0, 216, 220, 0);
            gridBagConstraints138.gridy = 4;
            GridBagConstraints gridBagConstraints137 = new GridBagConstraints();
            gridBagConstraints137.gridx = 1;
            gridBagConstraints137.anchor = GridBagConstraints.WEST;
            gridBagConstraints137.insets = new Insets(0, 116, 220, 0);
            gridBagConstraints137.gridy = 4;
            GridBagConstraints gridBagConstraints136 = new GridBagConstraints();
            gridBagConstraints136.gridx = 1;
            gridBagConstraints136.anchor = GridBagConstraints.WEST;
            gridBagConstraints136.insets = new Insets(0, 16, 220, 0);
            gridBagConstraints136.gridy = 4;
            GridBagConstraints gridBagConstraints135 = new GridBagConstraints();
            gridBagConstraints135.gridx = 0;
            gridBagConstraints135.anchor = GridBagConstraints.WEST;
            gridBagConstraints135.insets = new Insets(2, 10, 220, 0);
            gridBagConstraints135.gridy = 4;
            lblTSQLTriggerEvent = new JLabel();
            lblTSQLTriggerEvent.setText("触发事件");
            lblTSQLTriggerEvent.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints134 = new GridBagConstraints();
            gridBagConstraints134.gridx = 1;
            gridBagConstraints134.anchor = GridBagConstraints.WEST;
            gridBagConstraints134.insets = new Insets(2, 216, 0, 0);
            gridBagConstraints134.gridy = 3;
            GridBagConstraints gridBagConstraints128 = new GridBagConstraints();
            gridBagConstraints128.gridx = 1;
            gridBagConstraints128.anchor = GridBagConstraints.WEST;
            gridBagConstraints128.insets = new Insets(2, 116, 0, 0);
            gridBagConstraints128.gridy = 3;
            GridBagConstraints gridBagConstraints127 = new GridBagConstraints();
            gridBagConstraints127.gridx = 1;
            gridBagConstraints127.anchor = GridBagConstraints.WEST;
            gridBagConstraints127.insets = new Insets(2, 16, 0, 0);
            gridBagConstraints127.gridy = 3;
            GridBagConstraints gridBagConstraints126 = new GridBagConstraints();
            gridBagConstraints126.gridx = 0;
            gridBagConstraints126.anchor = GridBagConstraints.WEST;
            gridBagConstraints126.insets = new Insets(4, 10, 0, 0);
            gridBagConstraints126.gridy = 3;
            lblTSQLTriggerTime = new JLabel();
            lblTSQLTriggerTime.setText("触发时机");
            lblTSQLTriggerTime.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints123 = new GridBagConstraints();
            gridBagConstraints123.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints123.gridy = 2;
            gridBagConstraints123.weightx = 1.0;
            gridBagConstraints123.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints123.gridx = 1;
            GridBagConstraints gridBagConstraints122 = new GridBagConstraints();
            gridBagConstraints122.gridx = 0;
            gridBagConstraints122.anchor = GridBagConstraints.WEST;
            gridBagConstraints122.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints122.gridy = 2;
            lblTSQLTriggerObject_SchemaName = new JLabel();
            lblTSQLTriggerObject_SchemaName.setText("所属模式");
            lblTSQLTriggerObject_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints121 = new GridBagConstraints();
            gridBagConstraints121.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints121.gridy = 1;
            gridBagConstraints121.weightx = 1.0;
            gridBagConstraints121.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints121.gridx = 1;
            GridBagConstraints gridBagConstraints120 = new GridBagConstraints();
            gridBagConstraints120.gridx = 0;
            gridBagConstraints120.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints120.anchor = GridBagConstraints.WEST;
            gridBagConstraints120.gridy = 1;
            lblTSQLTriggerObjectName = new JLabel();
            lblTSQLTriggerObjectName.setText("对象名称");
            lblTSQLTriggerObjectName.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints119 = new GridBagConstraints();
            gridBagConstraints119.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints119.gridy = 0;
            gridBagConstraints119.weightx = 1.0;
            gridBagConstraints119.insets = new Insets(10, 20, 0, 10);
            gridBagConstraints119.gridx = 1;
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.gridx = 0;
            gridBagConstraints7.insets = new Insets(10, 10, 0, 0);
            gridBagConstraints7.anchor = GridBagConstraints.WEST;
            gridBagConstraints7.gridy = 0;
            lblTSQLTriggerObjectType = new JLabel();
            lblTSQLTriggerObjectType.setText("对象类型");
            lblTSQLTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
            TSQLPanAdvancedOption = new JPanel();
            TSQLPanAdvancedOption.setLayout(new GridBagLayout());
            TSQLPanAdvancedOption.add(lblTSQLTriggerObjectType, gridBagConstraints7);
            TSQLPanAdvancedOption.add(getcomboTSQLTriggerObjectType(), gridBagConstraints119);
            TSQLPanAdvancedOption.add(lblTSQLTriggerObjectName, gridBagConstraints120);
            TSQLPanAdvancedOption.add(getcomboTSQLTriggerObjectName(), gridBagConstraints121);
            TSQLPanAdvancedOption.add(lblTSQLTriggerObject_SchemaName, gridBagConstraints122);
            TSQLPanAdvancedOption.add(getComboTSQLTriggerObject_SchemaName(), gridBagConstraints123);
            TSQLPanAdvancedOption.add(lblTSQLTriggerTime, gridBagConstraints126);
            TSQLPanAdvancedOption.add(getRadioTSQLFor(), gridBagConstraints127);
            TSQLPanAdvancedOption.add(getRadioTSQLAfter(), gridBagConstraints128);
            TSQLPanAdvancedOption.add(getRadioTSQLInstead(), gridBagConstraints134);
            TSQLPanAdvancedOption.add(lblTSQLTriggerEvent, gridBagConstraints135);
            TSQLPanAdvancedOption.add(getCheckTSQLInsert(), gridBagConstraints136);
            TSQLPanAdvancedOption.add(getCheckTSQLDelete(), gridBagConstraints137);
            TSQLPanAdvancedOption.add(getCheckTSQLUpdate(), gridBagConstraints138);
            jPanelStyle_2.setStyle(TSQLPanAdvancedOption);
        }
        return TSQLPanAdvancedOption;
    }

    /**
     * This method initializes btnCompile
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnCompile()
    {
        if (btnCompile == null)
        {
            btnCompile = new JButton();
            btnCompile.setText("编译(C)");
            btnCompile.setMnemonic(KeyEvent.VK_C);
            btnCompile.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnCompile.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    // Recompiles the trigger as it is stored in the database, ignoring any edits
                    // on screen; the name comes from the fields set in load().
                    sql = "alter trigger "+Application.QuotaDatabaseObjectDub(trigger_SchemaName)+"."+Application.QuotaDatabaseObjectDub(triggerName)+" recompile";
                    try
                    {
                        currentConn.execute(sql);

                        Application.outputExecuteInfo("执行成功", sql);
                        JOptionPane.showMessageDialog(Application.getMainFrame(), "执行成功！","信息",JOptionPane.INFORMATION_MESSAGE);
                    }
                    catch(SQLException e)
                    {
                        // A nonzero connection state disconnects the captured node, and the
                        // handler ends either way.
                        JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                        showHighLighter(e.getMessage());
                        Application.outputExecuteInfo(e.getMessage(), sql);
                        if(currentConn.getConnState()!=0)
                        {
                            //节点置为断开连接
                            ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                        }
                    }
                }
            });
        }
        return btnCompile;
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
            btnOk.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    if(check())
                    {
                        // check() guards the dialog. Every per-dialog field is reset before it
                        // opens, so a new dialog with unticked boxes and an empty clause is built
                        // each time.
                        replaceForceDialog = null;

                        replaceForceSql = "";
                        replaceSelected = false;
                        forceSelected = false;
                        jContentPane = null;
                        checkBoxReplace = null;
                        checkBoxForce = null;

                        // The dialog is modal, so this call returns only after Yes or No has
                        // disposed it.
                        getReplaceForceJDialog();
                    }
                }
            });
        }
        return btnOk;
    }

    /**
     * Runs before the confirm dialog. For PLSQL and T-SQL at least one event and an object name
     * are required. For row-level triggers both aliases must be filled in, and the body may never
     * be empty. On failure it switches to the tab that holds the offending field, the basic tab or
     * the advanced tab of the language, and returns false.
     */
    private boolean check()
    {
        if(radioPLSQL.isSelected())
        {
            if(!checkInsert.isSelected() && !checkDelete.isSelected() && !checkUpdate.isSelected())
            {
                JOptionPane.showMessageDialog(Application.getMainFrame(), "请选择一种触发事件", "警告", JOptionPane.WARNING_MESSAGE);
                // For PLSQL, index 1 is the PLSQL options, because load() removed the T-SQL tab.
                jTabbedPane.setSelectedIndex(1);
                return false;
            }
        }

        if(radioPLSQL.isSelected() && comboTriggerObjectName.getSelectedItem()==null)
        {
            JOptionPane.showMessageDialog(Application.getMainFrame(), "对象名称不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            jTabbedPane.setSelectedIndex(1);
            return false;
        }

        if(!radioPLSQL.isSelected() && !checkTSQLInsert.isSelected() && !checkTSQLDelete.isSelected() && !checkTSQLUpdate.isSelected())
        {
            JOptionPane.showMessageDialog(Application.getMainFrame(), "请选择一种触发事件", "警告", JOptionPane.WARNING_MESSAGE);
            // The T-SQL tab is selected by component, because load() keeps the PLSQL tab for T-SQL
            // triggers and the T-SQL tab therefore sits at index 2.
            jTabbedPane.setSelectedComponent(getTSQLPanAdvancedOption());
            return false;
        }

        if(!radioPLSQL.isSelected() && comboTSQLTriggerObjectName.getSelectedItem()==null)
        {
            JOptionPane.showMessageDialog(Application.getMainFrame(), "对象名称不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            jTabbedPane.setSelectedComponent(getTSQLPanAdvancedOption());
            return false;
        }

        // On failure the tab at index 1 is shown and the empty alias field gets focus, so the user
        // lands on the field to fill in.
        if(radioEachRow.isSelected() && txtOld.getText().equals(""))
        {
            JOptionPane.showMessageDialog(Application.getMainFrame(), "旧值别名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            jTabbedPane.setSelectedIndex(1);
            txtOld.requestFocusInWindow();
            return false;
        }

        if(radioEachRow.isSelected() && txtNew.getText().equals(""))
        {
            JOptionPane.showMessageDialog(Application.getMainFrame(), "新值别名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            jTabbedPane.setSelectedIndex(1);
            txtNew.requestFocusInWindow();
            return false;
        }

        // Only an exactly empty body is rejected; a body of spaces or newlines passes.
        if(jTextPane.getText().equals(""))
        {
            JOptionPane.showMessageDialog(Application.getMainFrame(), "触发体不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            jTabbedPane.setSelectedIndex(0);
            jTextPane.requestFocusInWindow();
            return false;
        }

        return true;
    }

    /**
     * Builds the full create statement from the widgets, runs it on currentConn and refreshes the
     * captured tree node. On SQLException it reports, logs and returns false. Within this file
     * only the confirm dialog's Yes button calls it.
     */
    private boolean execute()
    {
        try
        {
            if(radioPLSQL.isSelected())
            {
                // Example: with before, insert and update ticked, columns A and B chosen, row
                // level, aliases N and O and condition C, the result is create trigger S.T before
                // insert or update of "A","B" on S2.X referencing new as N old as O for each row
                // when(C) followed by the body. Here S, T, S2 and X are the names as returned by
                // QuotaDatabaseObjectDub.
                sql = "create ";

                sql += replaceForceSql;

                sql += "trigger "+Application.QuotaDatabaseObjectDub(trigger_SchemaName)+"."+Application.QuotaDatabaseObjectDub(triggerName);

                // The radios are tested in order, and anything other than before or after becomes
                // instead of, including the case where neither of those two is selected.
                if(radioBefore.isSelected())
                {
                    sql += " before ";
                }
                else if(radioAfter.isSelected())
                {
                    sql += " after ";
                }
                else
                {
                    sql += " instead of ";
                }

                // Each ticked event appends its keyword plus " or "; update is appended last and
                // without a separator. When Update is unticked, the trailing " or " is cut at its
                // last occurrence, so insert and delete give "insert or delete". check() ensures
                // at least one PLSQL event is ticked.
                if(checkInsert.isSelected())
                {
                    sql += "insert";
                    sql += " or ";
                }
                if(checkDelete.isSelected())
                {
                    sql += "delete";
                    sql += " or ";
                }
                if(checkUpdate.isSelected())
                {
                    sql += "update";

                    // The column table is scanned twice. The first pass checks whether any box is
                    // ticked; the second appends each ticked name in double quotes followed by a
                    // comma. With nothing ticked, plain update is kept, so the trigger covers
                    // every column.
                    boolean isSelected = false;
                    for(int i=0;i<jTable.getRowCount();i++)
                    {
                        if(Boolean.valueOf(jTable.getValueAt(i, 0).toString()))
                        {
                            isSelected = true;
                            break;
                        }
                    }
                    if(isSelected)
                    {
                        sql += " of ";
                        for(int i=0;i<jTable.getRowCount();i++)
                        {
                            if(Boolean.valueOf(jTable.getValueAt(i, 0).toString()))
                            {
                                sql += ("\""+jTable.getValueAt(i, 1).toString()+"\"");
                                sql += ",";
                            }
                        }
                        // At least one ticked column was written, so the last comma is the one
                        // appended after the final name; cutting it gives, for example, of
                        // "A","B".
                        sql = sql.substring(0,sql.lastIndexOf(","));
                    }
                }
                else
                {
                    sql = sql.substring(0,sql.lastIndexOf(" or "));
                }
                // The target object is the selected schema and name from the two combos, each
                // passed through QuotaDatabaseObjectDub; the edited panel decides the target, not
                // the parsed original.
                sql += " on ";
                sql += Application.QuotaDatabaseObjectDub(comboTriggerObject_SchemaName.getSelectedItem().toString());
                sql += ".";
                sql += Application.QuotaDatabaseObjectDub(comboTriggerObjectName.getSelectedItem().toString());

                // Row level adds the referencing clause with the alias texts exactly as typed,
                // then for each row, and a when clause in brackets if a condition was entered.
                // Statement level adds for statement instead, with no aliases.
                if(radioEachRow.isSelected())
                {
                    sql += " referencing new as ";
                    sql += txtNew.getText();
                    sql += " old as ";
                    sql += txtOld.getText();
                    sql += " for each row ";

                    if(!txtTriggerCondition.getText().equals(""))
                    {
                        sql += "when";
                        sql += "(";
                        sql += txtTriggerCondition.getText();
                        sql += ")";
                        sql += " ";
                    }
                }
                else
                {
                    sql += " for statement ";
                }

                // flag records where the body starts; for example, a 120-character header means
                // the body begins at offset 120 of sql.
                flag = sql.length();
                sql += jTextPane.getText();
            }
            else
            {
                // The T-SQL order differs: the on clause comes before timing and events. Events
                // are joined by " , ". For example, insert and delete without update give "insert
                // , delete  , ", and cutting at the last " , " leaves "insert  , delete " before
                // the body.
                sql = "create ";

                sql += replaceForceSql;

                sql += "trigger "+Application.QuotaDatabaseObjectDub(trigger_SchemaName)+"."+Application.QuotaDatabaseObjectDub(triggerName);

                sql += " on ";
                sql += Application.QuotaDatabaseObjectDub(comboTSQLTriggerObject_SchemaName.getSelectedItem().toString());
                sql += ".";
                sql += Application.QuotaDatabaseObjectDub(comboTSQLTriggerObjectName.getSelectedItem().toString());

                if(radioTSQLFor.isSelected())
                {
                    // Gives for, after or instead of; the last is used whenever neither of the
                    // first two radios is selected.
                    sql += " for ";
                }
                else if(radioTSQLAfter.isSelected())
                {
                    sql += " after ";
                }
                else
                {
                    sql += " instead of ";
                }

                if(checkTSQLInsert.isSelected())
                {
                    sql += "insert ";
                    sql += " , ";
                }
                if(checkTSQLDelete.isSelected())
                {
                    sql += "delete ";
                    sql += " , ";
                }
                if(checkTSQLUpdate.isSelected())
                {
                    sql += "update ";
                }
                else
                {
                    sql = sql.substring(0,sql.lastIndexOf(" , "));
                }

                flag = sql.length();
                sql += jTextPane.getText();
            }

            // The whole statement runs in one call. On success it is logged and the captured node
            // is refreshed, so the tree shows the new definition.
            this.currentConn.execute(sql);

            Application.outputExecuteInfo("执行成功", sql);

            //执行成功后刷新主对象树
            ((BaseNode)this.ObjTreePath.getLastPathComponent()).refresh(this.ObjTreePath);

            return true;
        }
        catch(SQLException e)
        {
            // A general message is shown, while the driver's message and the statement go to the
            // execution log. A nonzero connection state disconnects the node, and returning false
            // tells the Yes handler to keep the tab open.
            JOptionPane.showMessageDialog(Application.getMainFrame(), "编辑此对象存在错误，详细信息请查看错误信息！", "错误", JOptionPane.ERROR_MESSAGE);
            showHighLighter(e.getMessage());
            Application.outputExecuteInfo(e.getMessage(), sql);
            if(currentConn.getConnState()!=0)
            {
                //节点置为断开连接
                ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
            return false;
        }
    }

    private void showHighLighter(String message)
    {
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
            // Name and schema are for display only; they are filled by load(), and the SQL uses
            // the stored fields rather than these texts.
            txtTriggerName.setEditable(false);
        }
        return txtTriggerName;
    }

    /**
     * This method initializes txtTrigger_SchemaName
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTrigger_SchemaName()
    {
        if (txtTrigger_SchemaName == null)
        {
            txtTrigger_SchemaName = new JTextField();
            txtTrigger_SchemaName.setEditable(false);
        }
        return txtTrigger_SchemaName;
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
            radioGroup.add(radioPLSQL);
            // Disabled so the language cannot be switched; it only shows the language that load()
            // parsed.
            radioPLSQL.setEnabled(false);
        }
        return radioPLSQL;
    }

    /**
     * This method initializes jScrollPane2
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane2()
    {
        if (jScrollPane2 == null)
        {
            jScrollPane2 = new JScrollPane();
            jScrollPane2.setViewportView(getJTextPane1());
            // Preferred, minimum and maximum sizes are all 40x40, while its grid cell fills
            // horizontally with no vertical weight. The comment box therefore stretches in width
            // but stays 40 pixels tall.
            jScrollPane2.setPreferredSize(new Dimension(40, 40));
            jScrollPane2.setMinimumSize(new Dimension(40, 40));
            jScrollPane2.setMaximumSize(new Dimension(40, 40));
        }
        return jScrollPane2;
    }

    /**
     * This method initializes jTextPane1
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getJTextPane1()
    {
        if (jTextPane1 == null)
        {
            jTextPane1 = new JTextPane();
            jTextPane1.setBackground(new Color(238, 238, 238));
            jTextPane1.setEditable(false);
        }
        return jTextPane1;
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
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.fill = GridBagConstraints.BOTH;
            gridBagConstraints10.gridy = 0;
            gridBagConstraints10.weightx = 1.0;
            gridBagConstraints10.weighty = 1.0;
            gridBagConstraints10.gridx = 0;
            jPanel = new JPanel();
            jPanel.setLayout(new GridBagLayout());
            jPanel.setBorder(BorderFactory.createTitledBorder(null, "触发体", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
            jPanel.add(getJScrollPane(), gridBagConstraints10);
            jPanelStyle_2.setStyle(jPanel);
        }
        return jPanel;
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
            // The text pane sits inside a plain panel rather than directly in the viewport, so the
            // viewport sizes the panel and long body lines scroll horizontally instead of
            // wrapping.
            jScrollPane.setViewportView(getJPanel1());
        }
        return jScrollPane;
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
            // DialogInput is a monospaced logical font, so the columns reported by caretToLC line
            // up with the characters on screen.
            jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
        }
        return jTextPane;
    }

    /**
     * This method initializes comboTriggerObjectType
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getcomboTriggerObjectType()
    {
        if (comboTriggerObjectType == null)
        {
            comboTriggerObjectType = new JComboBox();
            comboTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
            comboTriggerObjectType.setPreferredSize(new Dimension(50, 22));
            comboTriggerObjectType.setMinimumSize(new Dimension(50, 22));
            comboTriggerObjectType.setMaximumSize(new Dimension(50, 22));
            comboTriggerObjectType.setBackground(Color.white);
            // Exactly these two literal items are added; the first, 表, stays selected until load()
            // sets the parsed type.
            comboTriggerObjectType.addItem("表");
            comboTriggerObjectType.addItem("视图");
        }
        return comboTriggerObjectType;
    }

    /**
     * This method initializes comboTSQLTriggerObjectType
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getcomboTSQLTriggerObjectType()
    {
        if (comboTSQLTriggerObjectType == null)
        {
            comboTSQLTriggerObjectType = new JComboBox();
            comboTSQLTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
            comboTSQLTriggerObjectType.setPreferredSize(new Dimension(50, 22));
            comboTSQLTriggerObjectType.setMinimumSize(new Dimension(50, 22));
            comboTSQLTriggerObjectType.setMaximumSize(new Dimension(50, 22));
            comboTSQLTriggerObjectType.setBackground(Color.white);
            // Same two literals as the PLSQL combo, checked by getTSQLTriggerObject and execute()
            // through the T-SQL branch.
            comboTSQLTriggerObjectType.addItem("表");
            comboTSQLTriggerObjectType.addItem("视图");
        }
        return comboTSQLTriggerObjectType;
    }

    /**
     * This method initializes comboTriggerObjectName
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getcomboTriggerObjectName()
    {
        if (comboTriggerObjectName == null)
        {
            // Starts empty; load() and getTriggerObject() fill it from queries, and its selection
            // is what check() tests for null.
            comboTriggerObjectName = new JComboBox();
            comboTriggerObjectName.setFont(new Font("Dialog", Font.PLAIN, 12));
            comboTriggerObjectName.setPreferredSize(new Dimension(50, 22));
            comboTriggerObjectName.setMinimumSize(new Dimension(50, 22));
            comboTriggerObjectName.setMaximumSize(new Dimension(50, 22));
            comboTriggerObjectName.setBackground(Color.white);
        }
        return comboTriggerObjectName;
    }

    /**
     * This method initializes comboTSQLTriggerObjectName
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getcomboTSQLTriggerObjectName()
    {
        if (comboTSQLTriggerObjectName == null)
        {
            comboTSQLTriggerObjectName = new JComboBox();
            comboTSQLTriggerObjectName.setFont(new Font("Dialog", Font.PLAIN, 12));
            comboTSQLTriggerObjectName.setPreferredSize(new Dimension(50, 22));
            comboTSQLTriggerObjectName.setMinimumSize(new Dimension(50, 22));
            comboTSQLTriggerObjectName.setMaximumSize(new Dimension(50, 22));
            comboTSQLTriggerObjectName.setBackground(Color.white);
        }
        return comboTSQLTriggerObjectName;
    }

    /**
     * This method initializes comboTriggerObject_SchemaName
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getComboTriggerObject_SchemaName()
    {
        if (comboTriggerObject_SchemaName == null)
        {
            comboTriggerObject_SchemaName = new JComboBox();
            comboTriggerObject_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
            comboTriggerObject_SchemaName.setPreferredSize(new Dimension(50, 22));
            comboTriggerObject_SchemaName.setMinimumSize(new Dimension(50, 22));
            comboTriggerObject_SchemaName.setMaximumSize(new Dimension(50, 22));
            comboTriggerObject_SchemaName.setBackground(Color.white);
        }
        return comboTriggerObject_SchemaName;
    }

    /**
     * This method initializes comboTSQLTriggerObject_SchemaName
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getComboTSQLTriggerObject_SchemaName()
    {
        if (comboTSQLTriggerObject_SchemaName == null)
        {
            comboTSQLTriggerObject_SchemaName = new JComboBox();
            comboTSQLTriggerObject_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
            comboTSQLTriggerObject_SchemaName.setPreferredSize(new Dimension(50, 22));
            comboTSQLTriggerObject_SchemaName.setMinimumSize(new Dimension(50, 22));
            comboTSQLTriggerObject_SchemaName.setMaximumSize(new Dimension(50, 22));
            comboTSQLTriggerObject_SchemaName.setBackground(Color.white);
        }
        return comboTSQLTriggerObject_SchemaName;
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
            // Ticking Update while an object name is selected rebuilds the column table from two
            // queries: first the id of the selected table or view from schema and name, then that
            // object's columns. Unticking, or having no name selected, only hides the table.
            checkUpdate.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    //只有在update复选框选中情况下，才激活列
                    if(checkUpdate.isSelected() && comboTriggerObjectName.getSelectedItem()!=null)
                    {
                        //得到当前所选表名或视图名的ID
                        Object[] parameters = new String[]{
                                Application.QuotaDatabaseObjectSin(comboTriggerObject_SchemaName.getSelectedItem()),
                                Application.QuotaDatabaseObjectSin(comboTriggerObjectName.getSelectedItem())};
                        // The id template gets the schema as {0} and the name as {1}, both passed
                        // through QuotaDatabaseObjectSin.
                        if(comboTriggerObjectType.getSelectedItem().equals("表"))
                        {
                            MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.tableId"));
                            sql = messageFormat.format(parameters);
                        }
                        else if(comboTriggerObjectType.getSelectedItem().equals("视图"))
                        {
                            MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.viewId"));
                            sql = messageFormat.format(parameters);
                        }
                        try
                        {
                            currentConn.query(sql);

                            // Only the first row is read; when there is none, triggerObjectId
                            // keeps its earlier value and the column query below uses it.
                            if(currentConn.getRs().next())
                            {
                                triggerObjectId = currentConn.getRs().getInt(1);
                            }

                            currentConn.closeRsAndStmt();
                        }
                        catch(SQLException e1)
                        {
                            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                            Application.outputExecuteInfo(e1.getMessage(), sql);
                            // With a nonzero connection state the node is disconnected and the
                            // listener stops before the table is rebuilt.
                            if(currentConn.getConnState()!=0)
                            {
                                //节点置为断开连接
                                ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                                return;
                            }
                        }

                        //清空表格数据
                        column = new Vector<Object>();
                        // Same row layout as in load(): tick flag, name, type, precision, scale,
                        // and a default for tables only. Every tick starts false, because the user
                        // is choosing columns anew.
                        data = new Vector<Vector<Object>>();

                        //根据表或视图的ID得到列名
                        parameters = new String[]{Integer.toString(triggerObjectId)};
                        if(comboTriggerObjectType.getSelectedItem().equals("表"))
                        {
                            //构造要执行的SQL语句
                            MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.tableColumn"));
                            sql =  messageFormat.format(parameters);
                        }
                        else if(comboTriggerObjectType.getSelectedItem().equals("视图"))
                        {
                            //构造要执行的SQL语句
                            MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.viewColumn"));
                            sql =  messageFormat.format(parameters);
                        }
                        try
                        {
                            currentConn.query(sql);

                            while(currentConn.getRs().next())
                            {
                                rowdata = new Vector<Object>();

                                rowdata.add(false);
                                rowdata.add(currentConn.getRs().getString(1));
                                rowdata.add(currentConn.getRs().getString(2));

                                // Same split as in load(): the high 16 bits give precision and the
                                // low 16 give scale, and -1 leaves both blank.
                                if(currentConn.getRs().getString(2).equalsIgnoreCase("numeric"))
                                {
                                    if(currentConn.getRs().getInt(3)==-1)
                                    {
                                        rowdata.add("");
                                        rowdata.add("");
                                    }
                                    else
                                    {
                                        rowdata.add(String.valueOf(currentConn.getRs().getInt(3)>>16));
                                        rowdata.add(String.valueOf(currentConn.getRs().getInt(3)&0xffff));
                                    }
                                }
                                else if(currentConn.getRs().getString(2).equalsIgnoreCase("char") || currentConn.getRs().getString(2).equalsIgnoreCase("varchar"))
                                {
                                    rowdata.add(currentConn.getRs().getInt(3)==-1?"":String.valueOf(currentConn.getRs().getInt(3)));
                                    rowdata.add("");
                                }
                                else
                                {
                                    rowdata.add("");
                                    rowdata.add("");
                                }

                                if(comboTriggerObjectType.getSelectedItem().equals("表"))
                                {
                                    rowdata.add(currentConn.getRs().getString(4)==null?"":currentConn.getRs().getString(4));
                                }

                                data.add(rowdata);
                            }

                            currentConn.closeRsAndStmt();
                        }
                        catch(SQLException e1)
                        {
                            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                            Application.outputExecuteInfo(e1.getMessage(), sql);
                            if(currentConn.getConnState()!=0)
                            {
                                //节点置为断开连接
                                ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                                return;
                            }
                        }
                        column.add("选择");
                        column.add("列名");
                        column.add("数据类型");
                        column.add("精度");
                        column.add("标度");
                        if(comboTriggerObjectType.getSelectedItem().equals("表"))
                        {
                            column.add("默认值");
                        }

                        currentTableModel = new CurrentTableModel(data,column);

                        jTable.setModel(currentTableModel);

                        // Shown after every rebuild, even when the query returned no rows.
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
     * This method initializes jScrollPane1
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane1()
    {
        if (jScrollPane1 == null)
        {
            jScrollPane1 = new JScrollPane();
            // The table is the viewport view. A preferred height of 120 sets the picker's starting
            // size, and the cell's vertical weight lets it grow with the tab.
            jScrollPane1.setViewportView(getJTable());
            jScrollPaneStyle.setStyle(jScrollPane1);
            jScrollPane1.setPreferredSize(new Dimension(100, 120));
        }
        return jScrollPane1;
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
            // On each change of selection, row level enables the alias and condition fields and
            // restores the parsed values, discarding edits, while leaving row level clears and
            // locks them. Because the type group deselects this radio when statement level is
            // picked, this one listener covers both radios.
            radioEachRow.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    if(radioEachRow.isSelected())
                    {
                        txtOld.setEditable(true);
                        txtNew.setEditable(true);
                        txtTriggerCondition.setEditable(true);

                        txtOld.setText(triggerSyntaxParse.getTriggerOldName());
                        txtNew.setText(triggerSyntaxParse.getTriggerNewName());
                        txtTriggerCondition.setText(triggerSyntaxParse.getTriggerCondition());
                    }
                    else
                    {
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
            // Enter in this field presses OK, running check() and then the confirm dialog.
            txtOld.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    if(e.getKeyCode()==KeyEvent.VK_ENTER)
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
            // Same Enter shortcut as the old-alias field.
            txtNew.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    if(e.getKeyCode()==KeyEvent.VK_ENTER)
                    {
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtNew;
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
            // Same Enter shortcut as the alias fields, so the condition can be confirmed without
            // the mouse.
            txtTriggerCondition.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    if(e.getKeyCode()==KeyEvent.VK_ENTER)
                    {
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtTriggerCondition;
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
            // A single cell with fill BOTH and both weights at 1.0, so the body pane fills the
            // panel.
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.fill = GridBagConstraints.BOTH;
            gridBagConstraints11.weighty = 1.0;
            gridBagConstraints11.weightx = 1.0;
            jPanel1 = new JPanel();
            jPanel1.setLayout(new GridBagLayout());
            jPanel1.add(getJTextPane(), gridBagConstraints11);
            jPanelStyle_2.setStyle(jPanel1);
        }
        return jPanel1;
    }

    /**
     * 处理对象类型、所属SCHEMA变化时，生成对象名称
     */
    private void getTriggerObject()
    {
        // Runs when the user changes type or schema. It re-lists the names from the chosen schema,
        // enables or locks the timing radios, and unticks Update. For a view it selects instead of
        // and disables all three timing radios, so the user cannot pick another timing.
        comboTriggerObjectName.removeAllItems();
        Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(comboTriggerObject_SchemaName.getSelectedItem())};
        if(comboTriggerObjectType.getSelectedItem().equals("表"))
        {
            MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.tableName"));
            sql = messageFormat.format(parameters);
            radioBefore.setEnabled(true);
            radioAfter.setEnabled(true);
            radioInstead.setEnabled(true);
        }
        else if(comboTriggerObjectType.getSelectedItem().equals("视图"))
        {
            MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.viewName"));
            sql = messageFormat.format(parameters);
            radioInstead.setSelected(true);
            radioBefore.setEnabled(false);
            radioAfter.setEnabled(false);
            radioInstead.setEnabled(false);
        }
        try
        {
            currentConn.query(sql);

            while(currentConn.getRs().next())
            {
                comboTriggerObjectName.addItem(currentConn.getRs().getString(1));
            }

            currentConn.closeRsAndStmt();
        }
        catch(SQLException e1)
        {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e1.getMessage(), sql);
            if(currentConn.getConnState()!=0)
            {
                //节点置为断开连接
                ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
        // The name listener is attached at this point and already unticks Update when the first
        // added item becomes selected; this call also covers an empty result. If the box was
        // ticked, its listener hides the column table.
        checkUpdate.setSelected(false);
    }

    /**
     * 处理对象类型、所属SCHEMA变化时，生成对象名称
     */
    private void getTSQLTriggerObject()
    {
        // Same steps for the T-SQL tab: names are re-listed, a view forces instead of and locks
        // the timing, and Update is unticked. checkTSQLUpdate has no listener, so nothing else
        // changes.
        comboTSQLTriggerObjectName.removeAllItems();
        Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(comboTSQLTriggerObject_SchemaName.getSelectedItem())};
        if(comboTSQLTriggerObjectType.getSelectedItem().equals("表"))
        {
            MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.tableName"));
            sql = messageFormat.format(parameters);
            radioTSQLFor.setEnabled(true);
            radioTSQLAfter.setEnabled(true);
            radioTSQLInstead.setEnabled(true);
        }
        else if(comboTSQLTriggerObjectType.getSelectedItem().equals("视图"))
        {
            MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealTriggerPanel.viewName"));
            sql = messageFormat.format(parameters);
            radioTSQLInstead.setSelected(true);
            radioTSQLFor.setEnabled(false);
            radioTSQLAfter.setEnabled(false);
            radioTSQLInstead.setEnabled(false);
        }
        try
        {
            currentConn.query(sql);

            while(currentConn.getRs().next())
            {
                comboTSQLTriggerObjectName.addItem(currentConn.getRs().getString(1));
            }

            currentConn.closeRsAndStmt();
        }
        catch(SQLException e1)
        {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e1.getMessage(), sql);
            if(currentConn.getConnState()!=0)
            {
                //节点置为断开连接
                ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
        checkTSQLUpdate.setSelected(false);
    }

    /**
     * 设置替换和强制创建对话框
     * @return
     */
    private JDialog getReplaceForceJDialog()
    {
        // Built only when the field is null, which the OK handler ensures. setVisible(true) on
        // this modal dialog blocks until Yes or No disposes it, so the method returns after the
        // user's choice.
        if (replaceForceDialog == null)
        {
            replaceForceDialog = new JDialog(Application.getMainFrame());
            replaceForceDialog.setSize(340, 160);
            // Centred from the application's screen size and the fixed 340x160 dialog size; for
            // example, a 1920x1080 screen puts the corner at 790,460.
            replaceForceDialog.setLocation((Application.screenWidth-340)/2, (Application.screenHeight-160)/2);
            replaceForceDialog.setTitle("提示");
            replaceForceDialog.setResizable(false);
            replaceForceDialog.setModal(true);
            replaceForceDialog.setContentPane(getJContentPane());
            replaceForceDialog.setVisible(true);
        }
        return replaceForceDialog;
    }
    private JPanel getJContentPane()
    {
        if (jContentPane == null)
        {
            // The icon spans rows 0 and 1 in column 0. The two message labels, the checkbox row
            // and the button row stack in column 1, and items sharing a cell are separated by left
            // insets: 8 and 120 for the boxes, 40 and 107 for the buttons.
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.gridx = 1;
            gridBagConstraints6.anchor = GridBagConstraints.WEST;
            gridBagConstraints6.insets = new Insets(0, 107, 15, 0);
            gridBagConstraints6.gridy = 3;
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 1;
            gridBagConstraints5.anchor = GridBagConstraints.WEST;
            gridBagConstraints5.insets = new Insets(0, 40, 15, 0);
            gridBagConstraints5.gridy = 3;
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.gridx = 1;
            gridBagConstraints4.anchor = GridBagConstraints.WEST;
            gridBagConstraints4.insets = new Insets(0, 120, 0, 0);
            gridBagConstraints4.weighty = 1.0;
            gridBagConstraints4.gridy = 2;
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 1;
            gridBagConstraints3.anchor = GridBagConstraints.WEST;
            gridBagConstraints3.insets = new Insets(0, 8, 0, 0);
            gridBagConstraints3.weighty = 1.0;
            gridBagConstraints3.gridy = 2;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.anchor = GridBagConstraints.WEST;
            gridBagConstraints2.insets = new Insets(0, 8, 0, 0);
            gridBagConstraints2.gridy = 1;
            jLabel2 = new JLabel();
            jLabel2.setText("生成新的执行代码，原代码将丢失");
            jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 1;
            gridBagConstraints1.insets = new Insets(10, 8, 0, 0);
            gridBagConstraints1.gridy = 0;
            jLabel1 = new JLabel();
            jLabel1.setText("您确定要修改此触发器？执行此操作，将会重新");
            jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.insets = new Insets(10, 0, 0, 0);
            gridBagConstraints.gridheight = 2;
            gridBagConstraints.gridy = 0;
            jLabelPic = new JLabel();
            jLabelPic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_ask")))));
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(jLabelPic, gridBagConstraints);
            jContentPane.add(jLabel1, gridBagConstraints1);
            jContentPane.add(jLabel2, gridBagConstraints2);
            jContentPane.add(getCheckBoxReplace(), gridBagConstraints3);
            jContentPane.add(getCheckBoxForce(), gridBagConstraints4);
            jContentPane.add(getBtnYes(), gridBagConstraints5);
            jContentPane.add(getBtnNo(), gridBagConstraints6);
            jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }

    /**
     * This method initializes btnYes
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnYes()
    {
        if (btnYes == null)
        {
            btnYes = new JButton();
            btnYes.setText("是(Y)");
            btnYes.setMnemonic(KeyEvent.VK_Y);
            btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnYes.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The clause is built from the ticked boxes before execute() reads
                    // replaceForceSql. The dialog is disposed before execution, so any error
                    // message appears with the confirm dialog already closed.
                    setExecueSql();
                    replaceForceDialog.dispose();
                    if(execute())
                    {
                        JOptionPane.showMessageDialog(Application.getMainFrame(), "触发器修改成功", "提示", JOptionPane.INFORMATION_MESSAGE);

                        //同时将编辑页从TabbedPane和列表中删除
                        for(int i=0;i<Application.edit_tab_panel.size();i++)
                        {
                            // The loop matches only the index equal to the selected tab. If that
                            // tab is a RealTriggerPanel, its entry in edit_tab_panel and the tab
                            // itself are removed and the edit-window count drops by one. If the
                            // selected index is not below edit_tab_panel's size, nothing is
                            // removed.
                            if(Application.getMainTabbedPane().getSelectedIndex() == i && Application.getMainTabbedPane().getSelectedComponent() instanceof RealTriggerPanel)
                            {
                                Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
                                Application.count_editWindow--;
                                break;
                            }
                        }
                    }
                }
            });
        }
        return btnYes;
    }

    /**
     * This method initializes btnNo
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnNo()
    {
        if (btnNo == null)
        {
            btnNo = new JButton();
            btnNo.setText("否(N)");
            btnNo.setMnemonic(KeyEvent.VK_N);
            btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnNo.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // No leaves replaceForceSql empty, executes nothing and keeps the edit tab
                    // open.
                    replaceForceDialog.dispose();
                }
            });
        }
        return btnNo;
    }

    /**
     * This method initializes checkBoxReplace
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCheckBoxReplace()
    {
        if (checkBoxReplace == null)
        {
            checkBoxReplace = new JCheckBox();
            checkBoxReplace.setText("存在即替换");
            checkBoxReplace.setFont(new Font("Dialog", Font.PLAIN, 12));
            checkBoxReplace.setBackground(new Color(228, 238, 252));
            checkBoxReplace.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    // The flag follows the last state change, so ticking and then unticking leaves
                    // it false.
                    if(e.getStateChange()==ItemEvent.SELECTED)
                    {
                        replaceSelected = true;
                    }
                    else
                    {
                        replaceSelected = false;
                    }
                }
            });
        }
        return checkBoxReplace;
    }

    /**
     * This method initializes checkBoxForce
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCheckBoxForce()
    {
        if (checkBoxForce == null)
        {
            checkBoxForce = new JCheckBox();
            checkBoxForce.setText("强制创建");
            checkBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
            checkBoxForce.setBackground(new Color(228, 238, 252));
            checkBoxForce.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    if(e.getStateChange()==ItemEvent.SELECTED)
                    {
                        forceSelected = true;
                    }
                    else
                    {
                        forceSelected = false;
                    }
                }
            });
        }

        // Runs on every call, outside the creation block, so the enabled state follows the current
        // language. Force is offered only for PLSQL, and for T-SQL the fresh unticked box keeps
        // forceSelected false.
        if(radioPLSQL.isSelected())
        {
            checkBoxForce.setEnabled(true);
        }
        else
        {
            checkBoxForce.setEnabled(false);
        }

        return checkBoxForce;
    }

    /**
     * 根据用户的选择拼接替换/强制创建子句
     */
    private void setExecueSql()
    {
        // Appends to the clause that the OK handler reset to empty. Replace is added before force,
        // matching the word order execute() places after "create ".
        if(replaceSelected)
        {
            replaceForceSql += "or replace ";
        }
        if(forceSelected)
        {
            replaceForceSql += "force ";
        }
    }

    /**
     * 返回对话框中所选的替换/强制创建子句
     * @return
     */
    public String getExecuteSql()
    {
        // Returns the clause built by the last Yes click, or an empty string after OK has reset
        // it.
        return replaceForceSql;
    }
}
