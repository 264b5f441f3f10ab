/*
 * Shows one scheduled database job as a read-only form and lets the user enable or disable it. The
 * constructor records the object-tree selection and builds the layout. A caller must then call
 * load with a connection and a job name. load runs a templated info query to fill the fields,
 * turns the stored repeat rule into Chinese text through periodParse, and runs a second templated
 * query for the next run time. The button handler relies on jobActive_flag, currentConn and the
 * job name field, all set by load, to choose and issue an enable or disable call on that same
 * connection.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.GBC;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

@SuppressWarnings(value = { "serial", "unused" })
public class RealJobPanel extends BasePanelAction {

    private static final long serialVersionUID = 1L;
    // Built lazily by getJContentPanel; it holds the label and field grid that initialize places
    // in the top row.
    private JPanel jContentPanel = null;
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JLabel lblJobName = null;
    private JTextField txtJobName = null;
    private JLabel lblNextRunTime = null;
    private JTextField txtNextRunTime = null;
    private JLabel lblPeriodTime = null;
    private JTextField txtPeriodTime = null;
    private JLabel lblOption = null;
    private JTextField txtOption = null;
    // Holds the most recent statement text. load and the button handler share it, so error output
    // can log the statement that failed.
    private String sql;
    private JLabel lblActive = null;
    private JTextField txtActive = null;
    private JLabel lblJobType = null;
    private JTextField txtJobType = null;
    private JLabel lblJobBeginTime = null;
    private JTextField txtJobBeginTime = null;
    private JLabel lblJobEndTime = null;
    private JTextField txtJobEndTime = null;
    private JLabel lblJobAutoDrop = null;
    private JTextField txtJobAutoDrop = null;
    private JLabel lblJobComment = null;
    private JTextField txtJobComment = null;
    private JButton jButtonJobState = null;
    // Reset to true at each load and set false only when the info query returns no row; callers
    // read it through getObj_exist.
    private boolean obj_exist = true;
    // Copies the enabled column from load and is flipped by the button handler after a successful
    // call. It sets the button caption and decides whether a click enables or disables.
    private boolean jobActive_flag = false;
    // Set by load and reused by the button handler, so a click before any load has no connection
    // to use.
    private DBConnection currentConn = null;
    // Captured once in the constructor, so disconnection and node refresh act on this path even if
    // the tree selection changes later.
    private TreePath ObjTreePath;
    // Empty filler label placed below the last row of the form.
    private JLabel jLabelNull = null;

    public RealJobPanel() {
        super();
        // The selection is read before initialize runs, which ties the panel to whichever tree
        // node was selected when it was created.
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        initialize();
    }

    // Fills the form for jobName with two queries in sequence. When the first query fails with
    // connection state 0, the second still runs, and the next-run value it receives is then null.
    public void load(DBConnection conn, String jobName) {
        String jobNextRunTime = null;
        this.currentConn = conn;
        obj_exist = true;
        txtJobName.setText(jobName);
        // The name is quoted by QuotaDatabaseObjectSin and becomes {0} of the jobInfo template
        // read from the application properties.
        Object[] object = new String[] {Application.QuotaDatabaseObjectSin(jobName)};
        MessageFormat mf = new MessageFormat(
                Application.getProperties().getProperty("gui.panel.realpanel.RealJobPanel.jobInfo"));
        //获取作业的基本信息
        sql = mf.format(object);
        try {
            conn.query(sql);
            // No row means the job is gone: the user is told, the parent node is reselected and
            // reopened, obj_exist becomes false, and the next-run query is skipped.
            if (!conn.getRs().next()) {
                JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此定时作业", "提示", JOptionPane.INFORMATION_MESSAGE);
                refresh_parent();
                obj_exist = false;
                return;
            }
            // Columns are read by position, so the template must return type, action, begin time,
            // end time, next run, repeat rule, enabled flag, auto-drop flag and comment as columns
            // 1 to 9.
            txtJobType.setText(conn.getRs().getString(1));
            txtOption.setText(conn.getRs().getString(2));
            // toText passes SQL nulls through as null rather than calling toString on them.
            txtJobBeginTime.setText(toText(conn.getRs().getObject(3)));
            txtJobEndTime.setText(toText(conn.getRs().getObject(4)));
            txtPeriodTime.setText(periodParse(conn.getRs().getString(6))); //解析周期时间
            // Flags are shown as 是 or 否. JDBC getBoolean reads a SQL null as false, so a null flag
            // shows 否.
            txtActive.setText(conn.getRs().getBoolean(7) ? "是" : "否");
            txtJobAutoDrop.setText(conn.getRs().getBoolean(8) ? "是" : "否");
            txtJobComment.setText(conn.getRs().getString(9));
            // Column 5 is kept as text only to feed the second query; it is not shown directly.
            jobNextRunTime = toText(conn.getRs().getObject(5));
            // The caption is set from the same enabled column, so the button always offers the
            // opposite of the current state.
            jobActive_flag = conn.getRs().getBoolean(7);
            if (!jobActive_flag) {
                jButtonJobState.setText("启用当前作业");
            } else {
                jButtonJobState.setText("禁用当前作业");
            }
            conn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
                    JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // With a nonzero connection state, the node at ObjTreePath is disconnected and load
            // stops. With state 0 it goes on to the next-run query.
            if (conn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }

        //计算下次执行时间
        object = new String[] {Application.QuotaDatabaseObjectSin(jobName), jobNextRunTime == null ? "null" : Application.QuotaDatabaseObjectSin(jobNextRunTime)};
        // This template takes the quoted job name as {0} and the quoted stored next-run value, or
        // SQL null when there is none, as {1}.
        mf = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.RealJobPanel"));
        // Only the first column of the first row is used. If the query returns no row,
        // txtNextRunTime keeps whatever text it had from an earlier load.
        sql = mf.format(object);
        try {
            conn.query(sql);
            if (conn.getRs().next()) {
                txtNextRunTime.setText(conn.getRs().getString(1));
            }
            conn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            // Same handling as for the info query, but nothing follows it, so no return is needed.
            if (conn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
        }
    }

    // Helper for nullable JDBC objects: null stays null, and anything else becomes its toString
    // text.
    private static String toText(Object value) {
        return value == null ? null : value.toString();
    }

    // Turns a semicolon-separated KEY=VALUE repeat rule into Chinese text: an "every N unit" part,
    // then a run-time part if any BY clause is present. Example: "FREQ=DAILY; BYHOUR=8;
    // BYMINUTE=30" loses its spaces and splits into three clauses. These set the unit to 日, the
    // hour to 8时 and the minute to 30分, leave the interval at 1, and return 运行周期：每1日；运行时间：8时30分. A
    // null rule gives an empty string.
    private String periodParse(String periodString) {
        if (periodString == null) {
            return "";
        }
        String result = "运行周期：每";
        String periodUnit = null;   //周期单位
        // The interval stays 1 when no INTERVAL clause is present.
        String interval = "1";      //周期长度
        String runTimeMonth = null;
        String runTimeMonthDay = null;
        String runTimeWeekNo = null;
        String runTimeDay = null;
        String runTimeHour = null;
        String runTimeMinute = null;
        String runTimeSecond = null;
        // Carriage returns, line feeds and every space are removed before splitting, so a rule may
        // be spread over several lines.
        String[] descrip = periodString.replace("\r", "").replace("\n", "").replace(" ", "").split(";");
        for (int i = 0; i < descrip.length; i++) {
            // The value after the first = is tested against the frequency names before the key is
            // looked at, case-insensitively. So any clause whose value is one of those names sets
            // the unit, whatever its key.
            if (descrip[i].substring(descrip[i].indexOf("=") + 1).equalsIgnoreCase("YEARLY")) {
                periodUnit = "年";
            } else if (descrip[i].substring(descrip[i].indexOf("=") + 1).equalsIgnoreCase("MONTHLY")) {
                periodUnit = "月";
            } else if (descrip[i].substring(descrip[i].indexOf("=") + 1).equalsIgnoreCase("WEEKLY")) {
                periodUnit = "周";
            } else if (descrip[i].substring(descrip[i].indexOf("=") + 1).equalsIgnoreCase("DAILY")) {
                periodUnit = "日";
            } else if (descrip[i].substring(descrip[i].indexOf("=") + 1).equalsIgnoreCase("HOURLY")) {
                periodUnit = "小时";
            } else if (descrip[i].substring(descrip[i].indexOf("=") + 1).equalsIgnoreCase("MINUTELY")) {
                periodUnit = "分钟";
            } else if (descrip[i].substring(descrip[i].indexOf("=") + 1).equalsIgnoreCase("SECONDLY")) {
                periodUnit = "秒";
            } else if (descrip[i].substring(0, descrip[i].lastIndexOf("=")).equalsIgnoreCase("INTERVAL")) {
                interval = descrip[i].substring(descrip[i].lastIndexOf("=") + 1);
            } else if (descrip[i].substring(0, descrip[i].lastIndexOf("=")).equalsIgnoreCase("BYMONTH")) {
                // BY values are copied as written, so "BYMONTHDAY=1,15" becomes the single part
                // 第1,15日.
                runTimeMonth = "第" + descrip[i].substring(descrip[i].lastIndexOf("=") + 1) + "月";
            } else if (descrip[i].substring(0, descrip[i].lastIndexOf("=")).equalsIgnoreCase("BYMONTHDAY")) {
                runTimeMonthDay = "第" + descrip[i].substring(descrip[i].lastIndexOf("=") + 1) + "日";
            } else if (descrip[i].substring(0, descrip[i].lastIndexOf("=")).equalsIgnoreCase("BYWEEKNO")) {
                runTimeWeekNo = "第" + descrip[i].substring(descrip[i].lastIndexOf("=") + 1) + "周";
            } else if (descrip[i].substring(0, descrip[i].lastIndexOf("=")).equalsIgnoreCase("BYDAY")) {
                runTimeDay = "第" + descrip[i].substring(descrip[i].lastIndexOf("=") + 1) + "天";
            } else if (descrip[i].substring(0, descrip[i].lastIndexOf("=")).equalsIgnoreCase("BYHOUR")) {
                runTimeHour = descrip[i].substring(descrip[i].lastIndexOf("=") + 1) + "时";
            } else if (descrip[i].substring(0, descrip[i].lastIndexOf("=")).equalsIgnoreCase("BYMINUTE")) {
                runTimeMinute = descrip[i].substring(descrip[i].lastIndexOf("=") + 1) + "分";
            } else if (descrip[i].substring(0, descrip[i].lastIndexOf("=")).equalsIgnoreCase("BYSECOND")) {
                runTimeSecond = descrip[i].substring(descrip[i].lastIndexOf("=") + 1) + "秒";
            }
        }
        // The frequency part is always emitted, even when the rule has no BY clause.
        result += interval + periodUnit + "；";
        if (runTimeMonth != null || runTimeMonthDay != null || runTimeWeekNo != null || runTimeDay != null
                || runTimeHour != null || runTimeMinute != null || runTimeSecond != null) {
            result += "运行时间：";
            // Run-time parts are appended in a fixed order, with no separators between them:
            // month, month day, week number, day, hour, minute, second. Their order in the rule
            // does not matter.
            if (runTimeMonth != null) {
                result += runTimeMonth;
            }
            if (runTimeMonthDay != null) {
                result += runTimeMonthDay;
            }
            if (runTimeWeekNo != null) {
                result += runTimeWeekNo;
            }
            if (runTimeDay != null) {
                result += runTimeDay;
            }
            if (runTimeHour != null) {
                result += runTimeHour;
            }
            if (runTimeMinute != null) {
                result += runTimeMinute;
            }
            if (runTimeSecond != null) {
                result += runTimeSecond;
            }
        }
        return result;
    }

    // Lets the caller tell whether the last load found the job.
    public boolean getObj_exist() {
        return obj_exist;
    }

    /**
     * 选中父节点并重新展开
     *
     */
    private void refresh_parent() {
        // Works on the live selection, not on ObjTreePath, so it needs the job node to be
        // selected. Its parent is selected, collapsed and then expanded again.
        TreePath rtp = Application.getMainObjectTree().getSelectionPath().getParentPath();
        Application.getMainObjectTree().setSelectionPath(rtp);
        Application.getMainObjectTree().collapsePath(rtp);
        Application.getMainObjectTree().expandPath(rtp);
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        // Outer layout: the content grid fills row 0 with both weights at 1 and takes all extra
        // space, and the state button sits alone in row 1, aligned right.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 0, 10, 10);
        gridBagConstraints.gridy = 1;
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.gridx = 0;
        this.setName("RealJob");
        this.setSize(600, 500);
        this.setLayout(new GridBagLayout());
        this.add(getJContentPanel(), gridBagConstraints1);
        this.add(getJButtonJobState(), gridBagConstraints);
        jPanelStyle_2.setStyle(this);
    }

    /**
     * This method initializes jContentPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPanel() {
        // The grid is built only on the first call, but the style is applied on every call.
        if (jContentPanel == null) {
            jContentPanel = new JPanel();
            // The empty filler label goes in row 10 with vertical weight 1. Leftover height
            // collects below the fields, so rows 0 to 9 stay at the top.
            GBC gBCNull = new GBC(0, 10);
            gBCNull.setWeight(0.0, 1.0);
            gBCNull.setAnchor(GridBagConstraints.EAST);
            gBCNull.setFill(GridBagConstraints.EAST);
            gBCNull.setInsets(10, 0, 10, 10);
            jLabelNull = new JLabel();
            jLabelNull.setText("");
            // Each row pairs a label with first argument 0 and a field with first argument 1. The
            // second argument orders the rows, from 0 for the job name to 9 for the comment.
            GBC gBC9 = new GBC(1, 9);
            gBC9.setFill(GridBagConstraints.HORIZONTAL);
            gBC9.setInsets(6, 20, 0, 10);
            GBC gBC8 = new GBC(0, 9);
            gBC8.setAnchor(GridBagConstraints.WEST);
            gBC8.setInsets(6, 10, 0, 0);
            lblJobComment = new JLabel();
            lblJobComment.setText("备    注");
            lblJobComment.setFont(new Font("Dialog", Font.PLAIN, 12));
            GBC gBC7 = new GBC(1, 8);
            gBC7.setFill(GridBagConstraints.HORIZONTAL);
            gBC7.setWeight(1.0, 0.0);
            gBC7.setInsets(6, 20, 0, 10);
            GBC gBC6 = new GBC(0, 8);
            gBC6.setAnchor(GridBagConstraints.WEST);
            gBC6.setInsets(6, 10, 0, 0);
            lblJobAutoDrop = new JLabel();
            lblJobAutoDrop.setText("是否自动删除");
            lblJobAutoDrop.setFont(new Font("Dialog", Font.PLAIN, 12));
            GBC gBC5 = new GBC(1, 7);
            gBC5.setFill(GridBagConstraints.HORIZONTAL);
            gBC5.setWeight(1.0, 0.0);
            gBC5.setInsets(6, 20, 0, 10);
            GBC gBC4 = new GBC(0, 7);
            gBC4.setAnchor(GridBagConstraints.WEST);
            gBC4.setInsets(6, 10, 0, 0);
            lblActive = new JLabel();
            lblActive.setText("是否活跃状态");
            lblActive.setFont(new Font("Dialog", Font.PLAIN, 12));
            GBC gBC31 = new GBC(1, 6);
            gBC31.setFill(GridBagConstraints.HORIZONTAL);
            gBC31.setWeight(1.0, 0.0);
            gBC31.setInsets(6, 20, 0, 10);
            GBC gBC21 = new GBC(0, 6);
            gBC21.setAnchor(GridBagConstraints.WEST);
            gBC21.setInsets(6, 10, 0, 0);
            lblPeriodTime = new JLabel();
            lblPeriodTime.setText("自动运行周期");
            lblPeriodTime.setFont(new Font("Dialog", Font.PLAIN, 12));
            GBC gBC13 = new GBC(1, 5);
            gBC13.setFill(GridBagConstraints.HORIZONTAL);
            gBC13.setWeight(1.0, 0.0);
            gBC13.setInsets(6, 20, 0, 10);
            GBC gBC12 = new GBC(0, 5);
            gBC12.setAnchor(GridBagConstraints.WEST);
            gBC12.setInsets(6, 10, 0, 0);
            lblNextRunTime = new JLabel();
            lblNextRunTime.setText("下次执行时间");
            lblNextRunTime.setFont(new Font("Dialog", Font.PLAIN, 12));
            GBC gBC11 = new GBC(1, 4);
            gBC11.setFill(GridBagConstraints.HORIZONTAL);
            gBC11.setWeight(1.0, 0.0);
            gBC11.setInsets(6, 20, 0, 10);
            GBC gBC10 = new GBC(0, 4);
            gBC10.setAnchor(GridBagConstraints.WEST);
            gBC10.setInsets(6, 10, 0, 0);
            lblJobEndTime = new JLabel();
            lblJobEndTime.setText("作业结束时间");
            lblJobEndTime.setFont(new Font("Dialog", Font.PLAIN, 12));
            GBC gBC3 = new GBC(1, 3);
            gBC3.setFill(GridBagConstraints.HORIZONTAL);
            gBC3.setWeight(1.0, 0.0);
            gBC3.setInsets(6, 20, 0, 10);
            GBC gBC2 = new GBC(0, 3);
            gBC2.setAnchor(GridBagConstraints.WEST);
            gBC2.setInsets(6, 10, 0, 10);
            lblJobBeginTime = new JLabel();
            lblJobBeginTime.setText("作业起始时间");
            lblJobBeginTime.setFont(new Font("Dialog", Font.PLAIN, 12));
            GBC gBC1 = new GBC(1, 2);
            gBC1.setFill(GridBagConstraints.HORIZONTAL);
            gBC1.setWeight(1.0, 0.0);
            gBC1.setInsets(6, 20, 0, 10);
            GBC gBC = new GBC(0, 2);
            gBC.setAnchor(GridBagConstraints.WEST);
            gBC.setInsets(6, 10, 0, 0);
            lblOption = new JLabel();
            lblOption.setText("作业动作");
            lblOption.setFont(new Font("Dialog", Font.PLAIN, 12));
            GBC gridBagConstraints21 = new GBC(1, 1);
            gridBagConstraints21.setFill(GridBagConstraints.HORIZONTAL);
            gridBagConstraints21.setWeight(1.0, 0.0);
            gridBagConstraints21.setInsets(6, 20, 0, 10);
            GBC gridBagConstraints11 = new GBC(0, 1);
            gridBagConstraints11.setAnchor(GridBagConstraints.WEST);
            gridBagConstraints11.setInsets(6, 10, 0, 0);
            lblJobType = new JLabel();
            lblJobType.setText("作业类型");
            lblJobType.setFont(new Font("Dialog", Font.PLAIN, 12));
            GBC gridBagConstraints2 = new GBC(1, 0);
            gridBagConstraints2.setFill(GridBagConstraints.HORIZONTAL);
            gridBagConstraints2.setWeight(1.0, 0.0);
            // The first row uses a top inset of 20 instead of 6, leaving a margin above the form.
            gridBagConstraints2.setInsets(20, 20, 0, 10);
            GBC gridBagConstraints = new GBC(0, 0);
            gridBagConstraints.setAnchor(GridBagConstraints.WEST);
            gridBagConstraints.setFill(GridBagConstraints.BOTH);
            gridBagConstraints.setInsets(20, 10, 0, 0);
            lblJobName = new JLabel();
            lblJobName.setText("定时作业名");
            lblJobName.setFont(new Font("Dialog", Font.PLAIN, 12));

            // Components are added in row order. Each field is created through its lazy getter, so
            // the fields that load writes to exist once this has run.
            jContentPanel = new JPanel();
            jContentPanel.setLayout(new GridBagLayout());
            jContentPanel.add(lblJobName, gridBagConstraints);
            jContentPanel.add(getTxtJobName(), gridBagConstraints2);
            jContentPanel.add(lblJobType, gridBagConstraints11);
            jContentPanel.add(getTxtJobType(), gridBagConstraints21);
            jContentPanel.add(lblOption, gBC);
            jContentPanel.add(getTxtOption(), gBC1);
            jContentPanel.add(lblJobBeginTime, gBC2);
            jContentPanel.add(getTxtJobBeginTime(), gBC3);
            jContentPanel.add(lblJobEndTime, gBC10);
            jContentPanel.add(getTxtJobEndTime(), gBC11);
            jContentPanel.add(lblNextRunTime, gBC12);
            jContentPanel.add(getTxtNextRunTime(), gBC13);
            jContentPanel.add(lblPeriodTime, gBC21);
            jContentPanel.add(getTxtPeriodTime(), gBC31);
            jContentPanel.add(lblActive, gBC4);
            jContentPanel.add(getTxtActive(), gBC5);
            jContentPanel.add(lblJobAutoDrop, gBC6);
            jContentPanel.add(getTxtJobAutoDrop(), gBC7);
            jContentPanel.add(lblJobComment, gBC8);
            jContentPanel.add(getTxtJobComment(), gBC9);
            jContentPanel.add(jLabelNull, gBCNull);
        }
        jPanelStyle_2.setStyle(jContentPanel);
        return jContentPanel;
    }

    /**
     * This method initializes txtJobName
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtJobName() {
        // Shows the jobName passed to load. The button handler reads the name back from this field
        // to build its enable and disable calls.
        if (txtJobName == null) {
            txtJobName = new JTextField();
            txtJobName.setEditable(false);
        }
        return txtJobName;
    }

    /**
     * This method initializes txtNextRunTime
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtNextRunTime() {
        // Filled by load from the first column of the second query, not from the info query.
        if (txtNextRunTime == null) {
            txtNextRunTime = new JTextField();
            txtNextRunTime.setEditable(false);
        }
        return txtNextRunTime;
    }

    /**
     * This method initializes txtPeriodTime
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtPeriodTime() {
        // Shows periodParse's text for the repeat rule in column 6.
        if (txtPeriodTime == null) {
            txtPeriodTime = new JTextField();
            txtPeriodTime.setEditable(false);
        }
        return txtPeriodTime;
    }

    /**
     * This method initializes txtOption
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtOption() {
        // Shows column 2 of the info query.
        if (txtOption == null) {
            txtOption = new JTextField();
            txtOption.setEditable(false);
        }
        return txtOption;
    }

    /**
     * This method initializes txtActive
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtActive() {
        // Shows 是 or 否 from column 7; the button handler also updates it after a successful enable
        // or disable.
        if (txtActive == null) {
            txtActive = new JTextField();
            txtActive.setEditable(false);
        }
        return txtActive;
    }

    /**
     * This method initializes txtJobType
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtJobType() {
        // Shows column 1 of the info query.
        if (txtJobType == null) {
            txtJobType = new JTextField();
            txtJobType.setEditable(false);
        }
        return txtJobType;
    }

    /**
     * This method initializes txtJobBeginTime
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtJobBeginTime() {
        // Shows column 3, passed through toText.
        if (txtJobBeginTime == null) {
            txtJobBeginTime = new JTextField();
            txtJobBeginTime.setEditable(false);
        }
        return txtJobBeginTime;
    }

    /**
     * This method initializes txtJobEndTime
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtJobEndTime() {
        // Shows column 4, passed through toText.
        if (txtJobEndTime == null) {
            txtJobEndTime = new JTextField();
            txtJobEndTime.setEditable(false);
        }
        return txtJobEndTime;
    }

    /**
     * This method initializes txtJobAutoDrop
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtJobAutoDrop() {
        // Shows 是 or 否 from column 8.
        if (txtJobAutoDrop == null) {
            txtJobAutoDrop = new JTextField();
            txtJobAutoDrop.setEditable(false);
        }
        return txtJobAutoDrop;
    }

    /**
     * This method initializes txtJobComment
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtJobComment() {
        // Shows column 9 of the info query.
        if (txtJobComment == null) {
            txtJobComment = new JTextField();
            txtJobComment.setEditable(false);
        }
        return txtJobComment;
    }

    /**
     * This method initializes jButtonJobState
     *
     * @return javax.swing.JButton
     */
    private JButton getJButtonJobState() {
        if (jButtonJobState == null) {
            // The caption stays empty until load sets it from the enabled flag. The handler is a
            // mouse listener, so it reacts to mouse clicks on the button.
            jButtonJobState = new JButton();
            jButtonJobState.setFont(new Font("Dialog", Font.PLAIN, 12));
            jButtonJobState.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    int n = 0;
                    // jobActive_flag decides the direction: false asks to enable, true asks to
                    // disable. Nothing runs unless the user answers Yes.
                    if (!jobActive_flag) {
                        n = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要启用当前定时作业吗？", "提示",
                                JOptionPane.YES_NO_OPTION);
                        if (n == JOptionPane.YES_OPTION) {
                            // Builds a DBMS_SCHEDULER.ENABLE call from the name currently in
                            // txtJobName, quoted the same way as in load.
                            sql = "DBMS_SCHEDULER.ENABLE(" + Application.QuotaDatabaseObjectSin(txtJobName.getText()) + ");";
                            try {
                                currentConn.execute(sql);
                                currentConn.closeRsAndStmt();
                                Application.outputExecuteInfo("执行成功", sql);
                                // When enabling, the tree selection is refreshed before the field,
                                // caption and flag change. When disabling, the node at ObjTreePath
                                // is refreshed last instead.
                                refresh();
                                txtActive.setText("是");
                                jButtonJobState.setText("禁用当前作业");
                                jobActive_flag = true;
                            } catch (SQLException e2) {
                                JOptionPane.showMessageDialog(Application.getMainFrame(), e2.getMessage(), "错误",
                                        JOptionPane.ERROR_MESSAGE);
                                Application.outputExecuteInfo(e2.getMessage(), sql);
                                // On failure, the flag, caption and field keep their old values;
                                // the node is disconnected only for a nonzero connection state.
                                if (currentConn.getConnState() != 0) {
                                    ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                                }
                            }
                        }
                    } else {
                        n = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要禁用当前定时作业吗？", "提示",
                                JOptionPane.YES_NO_OPTION);
                        if (n == JOptionPane.YES_OPTION) {
                            // Passes true as the force argument of DBMS_SCHEDULER.DISABLE.
                            sql = "DBMS_SCHEDULER.DISABLE(" + Application.QuotaDatabaseObjectSin(txtJobName.getText()) + ",true);";
                            try {
                                currentConn.execute(sql);
                                currentConn.closeRsAndStmt();
                                Application.outputExecuteInfo("执行成功", sql);
                                txtActive.setText("否");
                                jButtonJobState.setText("启用当前作业");
                                jobActive_flag = false;
                                ((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
                            } catch (SQLException e1) {
                                JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误",
                                        JOptionPane.ERROR_MESSAGE);
                                Application.outputExecuteInfo(e1.getMessage(), sql);
                                // Same failure handling as the enable branch.
                                if (currentConn.getConnState() != 0) {
                                    ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                                }
                            }
                        }
                    }
                }
            });
        }
        return jButtonJobState;
    }

    /**
     * 启用、禁用等状态修改完成后，刷新此定时作业
     *
     */
    private void refresh() {
        // Selecting the parent and then the job node again makes the second setSelectionPath a
        // real change of selection rather than the same path set twice. The job node is then
        // collapsed and expanded. A current selection must exist.
        TreePath cjcopy = Application.getMainObjectTree().getSelectionPath();
        Application.getMainObjectTree().setSelectionPath(cjcopy.getParentPath());
        Application.getMainObjectTree().setSelectionPath(cjcopy);
        Application.getMainObjectTree().collapsePath(cjcopy);
        Application.getMainObjectTree().expandPath(cjcopy);
    }

}
