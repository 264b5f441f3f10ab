/*
 * Shows the properties of one table in a read-only Swing form: name, database, schema, owner,
 * tablespace, tablespace type, creation time, comment and encryption state. The constructor only
 * builds the layout; the caller then calls load with an open connection and the names. load fills
 * three fields from its arguments, runs a query built from a properties template, and fills the
 * rest from the first result row. If no row comes back, it clears the existence flag, tells the
 * user and refreshes the parent tree node, so callers should check getObj_exist after load. On an
 * SQL error it reports and logs the message, and it may disconnect the tree node that was selected
 * when the panel was built.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

public class RealCluster_TablePanel extends BasePanelAction {
    private static final long serialVersionUID = 1L;

    /**
     * Applied to the whole panel as the last step of initialize, after every child has been added.
     */
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

    /**
     * One style instance is shared by both checkboxes; each getter applies it before disabling its
     * box.
     */
    private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle(); // 初始化风格化checkbox

    private JLabel lblTableName = null;

    private JTextField txtTableName = null;

    private JLabel lblDBName = null;

    private JTextField txtDBName = null;

    private JLabel lblSchemaName = null;

    private JTextField txtSchemaName = null;

    private JLabel lblUser = null;

    private JTextField txtUser = null;

    private JLabel lblTableSpaceName = null;

    private JTextField txtTableSpaceName = null;

    private JLabel lblTableSpaceType = null;

    private JTextField txtTableSpaceType = null;

    private JLabel lblCreateTime = null;

    private JTextField txtCreateTime = null;

    private JLabel lblComment = null;

    private JScrollPane jScrollPane = null;

    private JTextPane jTextPane = null;

    private JLabel lblEncState = null; // 是否加密

    private JCheckBox chkYes = null; // 加密

    private JCheckBox chkNo = null; // 不加密

    /**
     * Set back to true at the start of every load and set false only when the query returns no
     * row, so after an SQLException it still reads true.
     */
    private boolean obj_exist = true; // 该对象是否存在，默认为true，表示存在

    /**
     * Field initializers run before the constructor body, so this holds the node selected when the
     * panel was created, not when load runs; only the SQL error path of load uses it.
     */
    private TreePath ObjTreePath = Application.getMainObjectTree()
            .getSelectionPath(); // 选择路径

    /**
     * This is the default constructor
     */
    public RealCluster_TablePanel() {
        // initialize relies on the style fields above already being set, which holds because field
        // initializers run after super() and before this line.
        super();
        initialize();
    }

    /**
     * Fills the form for one table; encState only sets the checkboxes, while owner, tablespace,
     * creation time and comment come from the database.
     */
    public void load(DBConnection currentConn, String DBName, String schemaName,
            String tableName, boolean encState) {

        // Needed when one panel instance is loaded again for another table, so a false flag from
        // an earlier missing table does not carry over.
        obj_exist = true; // 加载前先假定该表存在

        /**** 给界面赋值 ****/
        this.txtTableName.setText(tableName);
        // The name fields come straight from the arguments, so they are filled even when the query
        // later finds no such table.
        this.txtDBName.setText(DBName);
        this.txtSchemaName.setText(schemaName);

        // The two disabled boxes are kept opposite by hand; they are not in a ButtonGroup, so both
        // assignments are needed in each branch.
        if (encState) {
            this.chkYes.setSelected(true);
            this.chkNo.setSelected(false);
        } else {
            this.chkYes.setSelected(false);
            this.chkNo.setSelected(true);
        }

        // 表的基本信息 sql语句
        String[] parameters = { Application.QuotaDatabaseObjectSin(schemaName),
                Application.QuotaDatabaseObjectSin(tableName) };
        // The template read from the properties key gets {0} as the quoted schema name and {1} as
        // the quoted table name. MessageFormat treats a single quote as the start of a quoted
        // section, so any literal quote in the SQL template must be written doubled.
        MessageFormat messageFormat = new MessageFormat(
                (Application.getProperties()
                        .getProperty("gui.panel.realpanel.RealCluster_TablePanel")));
        // The String array is passed as the Object array that MessageFormat.format fills the
        // placeholders from.
        String sql = messageFormat.format(parameters);

        try { // 执行查询语句
            // The result set is kept inside the connection object and read back through getRs
            // below.
            currentConn.query(sql);
            // Only the first row is read; any further rows are ignored.
            if (currentConn.getRs().next()) {
                this.txtUser.setText(currentConn.getRs().getString(1)); // 属主
                // A null tablespace in column 2 is shown as a fixed placeholder label rather than
                // as an empty field.
                this.txtTableSpaceName
                        .setText(currentConn.getRs().getString(2) == null ? "<系统表空间>"
                                : currentConn.getRs().getString(2)); // 表空间名
                // Fixed text, not read from the query.
                this.txtTableSpaceType.setText("数据表空间");

                // Column 3 is shown as the driver's string form of the value, with no date
                // formatting here.
                this.txtCreateTime.setText(currentConn.getRs().getString(3)); // 创建时间
                this.jTextPane.setText(currentConn.getRs().getString(4)); // 备注
            } else { // 该表不存在
                // The flag is cleared before the dialog, so it is already false while the modal
                // dialog is open and when refresh_parent runs after the dialog closes.
                obj_exist = false;
                JOptionPane
                        .showMessageDialog(Application.getMainFrame(),
                                "不存在此表", "提示", JOptionPane.INFORMATION_MESSAGE);
                // 刷新父亲节点
                refresh_parent();
            }
            // Runs after either branch; the form fields are all filled before the result set is
            // closed.
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            JOptionPane
                    .showMessageDialog(Application.getMainFrame(),
                            e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            // Logs the error message together with the SQL text that caused it.
            Application.outputExecuteInfo(e.getMessage(), sql);
            // A connection state other than 0 leads to disconnecting the node captured in
            // ObjTreePath at construction time.
            if (currentConn.getConnState() != 0) { // 连接状态异常时断开当前节点的连接
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
        }
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // Builds a two-column grid with rows 0 to 8: labels in column 0 and values in column 1.
        // The constraints are created from the bottom row up, but the components are added from
        // the top row down at the end.
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints18.weighty = 1.0;
        // Both checkboxes share row 8, column 1; this left inset of 96 against 16 for chkYes
        // places chkNo to the right of chkYes. weighty 1.0 gives row 8 all spare height, and
        // NORTHWEST keeps the boxes at its top.
        gridBagConstraints18.insets = new Insets(3, 96, 0, 0);
        gridBagConstraints18.gridy = 8;
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.weighty = 1.0;
        gridBagConstraints17.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints17.insets = new Insets(3, 16, 0, 0);
        gridBagConstraints17.gridy = 8;
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.weighty = 1.0;
        gridBagConstraints16.anchor = GridBagConstraints.NORTHWEST;
        // The label is anchored NORTHWEST with top inset 8 so it lines up with the checkboxes at
        // the top of the tall last row.
        gridBagConstraints16.insets = new Insets(8, 10, 0, 0);
        gridBagConstraints16.gridy = 8;
        lblEncState = new JLabel();
        lblEncState.setText("是否加密");
        lblEncState.setFont(new Font("Dialog", Font.PLAIN, 12));
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        // The comment area fills its cell in both directions, but weighty 0.0 keeps the row at its
        // preferred height, so extra space goes to row 8.
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.gridy = 7;
        gridBagConstraints15.weightx = 1.0;
        gridBagConstraints15.weighty = 0.0;
        gridBagConstraints15.insets = new Insets(8, 20, 0, 10);
        gridBagConstraints15.gridx = 1;
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.anchor = GridBagConstraints.NORTHWEST;
        // NORTHWEST puts the comment label at the top of the taller comment row instead of
        // centring it vertically.
        gridBagConstraints14.insets = new Insets(8, 10, 0, 0);
        gridBagConstraints14.gridy = 7;
        lblComment = new JLabel();
        lblComment.setText("备    注");
        lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        // Value fields fill horizontally with weightx 1.0, so column 1 takes all extra width while
        // column 0 stays as wide as its widest label.
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.gridy = 6;
        gridBagConstraints13.weightx = 1.0;
        gridBagConstraints13.insets = new Insets(6, 20, 0, 10);
        gridBagConstraints13.gridx = 1;
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        gridBagConstraints12.insets = new Insets(6, 10, 0, 0);
        gridBagConstraints12.gridy = 6;
        lblCreateTime = new JLabel();
        lblCreateTime.setText("创建时间");
        lblCreateTime.setFont(new Font("Dialog", Font.PLAIN, 12));
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.gridy = 5;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.insets = new Insets(6, 20, 0, 10);
        gridBagConstraints11.gridx = 1;
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.insets = new Insets(6, 10, 0, 0);
        gridBagConstraints10.gridy = 5;
        lblTableSpaceType = new JLabel();
        lblTableSpaceType.setText("表空间类型");
        lblTableSpaceType.setFont(new Font("Dialog", Font.PLAIN, 12));
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.weightx = 1.0;
        gridBagConstraints9.insets = new Insets(6, 20, 0, 10);
        gridBagConstraints9.gridx = 1;
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.insets = new Insets(6, 10, 0, 0);
        gridBagConstraints8.gridy = 4;
        lblTableSpaceName = new JLabel();
        lblTableSpaceName.setText("所属表空间");
        lblTableSpaceName.setFont(new Font("Dialog", Font.PLAIN, 12));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.insets = new Insets(6, 20, 0, 10);
        gridBagConstraints7.gridx = 1;
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
        gridBagConstraints6.gridy = 3;
        lblUser = new JLabel();
        lblUser.setText("属    主");
        lblUser.setFont(new Font("Dialog", Font.PLAIN, 12));
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
        gridBagConstraints5.gridx = 1;
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.gridy = 2;
        lblSchemaName = new JLabel();
        lblSchemaName.setText("所属模式");
        lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
        gridBagConstraints3.gridx = 1;
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
        gridBagConstraints2.gridy = 1;
        lblDBName = new JLabel();
        lblDBName.setText("所属数据库");
        lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 1.0;
        // Row 0 has a top inset of 10 rather than 6, which leaves a margin above the first line.
        gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
        gridBagConstraints1.gridx = 1;
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        gridBagConstraints.gridy = 0;
        lblTableName = new JLabel();
        lblTableName.setText("表    名");
        lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.setName("RealCluster_Table");
        // The initial size is 600 by 500; the grid then spreads that space across the rows and
        // columns as weighted above.
        this.setSize(600, 500);
        this.setLayout(new GridBagLayout());
        this.add(lblTableName, gridBagConstraints);
        this.add(getTxtTableName(), gridBagConstraints1);
        this.add(lblDBName, gridBagConstraints2);
        this.add(getTxtDBName(), gridBagConstraints3);
        this.add(lblSchemaName, gridBagConstraints4);
        this.add(getTxtSchemaName(), gridBagConstraints5);
        this.add(lblUser, gridBagConstraints6);
        this.add(getTxtUser(), gridBagConstraints7);
        this.add(lblTableSpaceName, gridBagConstraints8);
        this.add(getTxtTableSpaceName(), gridBagConstraints9);
        this.add(lblTableSpaceType, gridBagConstraints10);
        this.add(getTxtTableSpaceType(), gridBagConstraints11);
        this.add(lblCreateTime, gridBagConstraints12);
        this.add(getTxtCreateTime(), gridBagConstraints13);
        this.add(lblComment, gridBagConstraints14);
        this.add(getJScrollPane(), gridBagConstraints15);
        this.add(lblEncState, gridBagConstraints16);
        this.add(getChkYes(), gridBagConstraints17);
        this.add(getChkNo(), gridBagConstraints18);
        // Styling comes last so it reaches a panel that already holds all its children.
        jPanelStyle_2.setStyle(this);
    }

    /**
     * This method initializes txtTableName
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTableName() {
        // Lazy getter: it creates the field once and makes it read-only, so only load can change
        // its text.
        if (txtTableName == null) {
            txtTableName = new JTextField();
            txtTableName.setEditable(false);
        }
        return txtTableName;
    }

    /**
     * This method initializes txtDBName
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtDBName() {
        if (txtDBName == null) {
            txtDBName = new JTextField();
            txtDBName.setEditable(false);
        }
        return txtDBName;
    }

    /**
     * This method initializes txtSchemaName
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtSchemaName() {
        if (txtSchemaName == null) {
            txtSchemaName = new JTextField();
            txtSchemaName.setEditable(false);
        }
        return txtSchemaName;
    }

    /**
     * This method initializes txtUser
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtUser() {
        if (txtUser == null) {
            txtUser = new JTextField();
            txtUser.setEditable(false);
        }
        return txtUser;
    }

    /**
     * This method initializes txtTableSpaceName
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTableSpaceName() {
        if (txtTableSpaceName == null) {
            txtTableSpaceName = new JTextField();
            txtTableSpaceName.setEditable(false);
        }
        return txtTableSpaceName;
    }

    /**
     * This method initializes txtTableSpaceType
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtTableSpaceType() {
        if (txtTableSpaceType == null) {
            txtTableSpaceType = new JTextField();
            txtTableSpaceType.setEditable(false);
        }
        return txtTableSpaceType;
    }

    /**
     * This method initializes txtCreateTime
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtCreateTime() {
        if (txtCreateTime == null) {
            txtCreateTime = new JTextField();
            txtCreateTime.setEditable(false);
        }
        return txtCreateTime;
    }

    /**
     * This method initializes jScrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTextPane());
            // GridBagLayout takes row 7's height from this 40 pixel preferred height, while fill
            // BOTH widens the pane across column 1.
            jScrollPane.setPreferredSize(new Dimension(40, 40));
            jScrollPane.setMinimumSize(new Dimension(40, 40));
            jScrollPane.setMaximumSize(new Dimension(40, 40));
        }
        return jScrollPane;
    }

    /**
     * This method initializes jTextPane
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getJTextPane() {
        if (jTextPane == null) {
            jTextPane = new JTextPane();
            // Read-only with a grey background, so the comment text is shown but cannot be edited.
            jTextPane.setBackground(new Color(238, 238, 238));
            jTextPane.setEditable(false);
        }
        return jTextPane;
    }

    /**
     * This method initializes chkYes
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getChkYes() {
        if (chkYes == null) {
            chkYes = new JCheckBox();
            chkYes.setText("是");
            chkYes.setFont(new Font("Dialog", Font.PLAIN, 12));

            // The style is applied first, and then the box is disabled, so its checked state is
            // set only through load.
            jCheckBoxStyle.setStyle(chkYes);
            chkYes.setEnabled(false);
        }
        return chkYes;
    }

    /**
     * This method initializes chkNo
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getChkNo() {
        if (chkNo == null) {
            chkNo = new JCheckBox();
            chkNo.setText("否");
            chkNo.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(chkNo);
            chkNo.setEnabled(false);
        }
        return chkNo;
    }

    /**
     * Reports whether the last load found the table; it reads true before any load has run.
     */
    public boolean getObj_exist() {
        return obj_exist;
    }

    /**
     * Reads the tree's selection at call time, not ObjTreePath, so the parent is that of whatever
     * is selected when the table turns out to be missing.
     */
    private void refresh_parent() {

        // 刷新父亲节点
        TreePath parentPath = Application.getMainObjectTree()
                .getSelectionPath().getParentPath();

        // Moving the selection to the parent takes it away from the missing table's node.
        Application.getMainObjectTree().setSelectionPath(parentPath);

        // Collapsing and then expanding makes JTree fire collapse and expand events for the parent
        // again, so any expansion handling on that node runs once more.
        Application.getMainObjectTree().collapsePath(parentPath);
        Application.getMainObjectTree().expandPath(parentPath);
    }
}
