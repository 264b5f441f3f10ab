/*
 * Shows a non-modal editor for one schema's comment, loads the stored comment when opened, and
 * saves the edited text on OK. The constructor stores the connection, schema name and currently
 * selected tree path, then initialize sizes the window and builds the panel before init runs the
 * lookup query. That order keeps jTextPane non-null when init fills it. OK executes a comment
 * statement, logs success, refreshes the node and closes. Close only disposes. A SQL failure shows
 * a message, writes it to the execution output and log, and disconnects the node when the
 * connection state is nonzero.
 */
package com.pelvovex.client.manager.gui.dialog.comment;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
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
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 主题：模式备注窗口
 *
 * @ClassName SchemaCommentDialog
 */
public class SchemaCommentDialog extends BaseDialogAction {

    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    private JLabel lblComment = null;
    private JScrollPane jScrollPane = null;
    private JTextPane jTextPane = null;
    private JButton btnOk = null;
    private JButton btnReset = null;
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private DBConnection currentConn = null;//备注所在的数据库连接
    private String schemaName = null;//备注所在的模式
    /**
     * Fixed at construction, so later refresh or disconnection targets the node selected when the
     * dialog opened. The casts assume its last component is a BaseNode.
     */
    private TreePath ObjTreePath = null;//当前对象在树中的路径
    /**
     * Shared by init and the OK listener so that error output shows the statement that failed.
     */
    private String sql = null;//执行的SQL语句

    public SchemaCommentDialog(Frame owner, DBConnection currentConn, String schemaName) {
        super(owner);
        this.currentConn = currentConn;
        this.schemaName = schemaName;
        // JTree gives null when nothing is selected, so a selection is a precondition for the
        // later casts.
        this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // Width and height are the screen size minus the taskbar insets and the configured border.
        // For example, a 1366x768 screen with a 40 px bottom inset, border width 10 and border
        // height 20 gives 1356x708.
        Insets in = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
        this.setSize(Application.screenWidth - in.left - in.right - Application.getClientProp().getBorderWidth(),
                Application.screenHeight - in.top - in.bottom - Application.getClientProp().getBorderHeight());
        this.setLocationRelativeTo(null);
        this.setTitle("备注 - 模式 - " + schemaName);//标题 备注
        // Non-modal, so the constructor returns while the dialog stays open.
        this.setModal(false);
        this.setResizable(false);
        this.setContentPane(getJContentPane());
        // Runs after the content pane exists because it sets text on jTextPane, which is created
        // lazily by getJTextPane.
        init();
        // Made visible last so the stored comment is already loaded when the window appears.
        this.setVisible(true);
    }

    private void init() {
        // The single argument fills {0} in the property template, after passing through
        // QuotaDatabaseObjectSin.
        Object[] args = new String[]{Application.QuotaDatabaseObjectSin(schemaName)};
        MessageFormat mf = new MessageFormat(Application.getProperties().getProperty("gui.dialog.comment.SchemaCommentDialog"));
        sql = mf.format(args);
        try {
            currentConn.query(sql);
            // Only the first column of the first row is used; an empty result leaves the pane
            // blank.
            if (currentConn.getRs().next()) {
                jTextPane.setText(currentConn.getRs().getString(1));
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(ex.getMessage(), sql);
            Logger.getRootLogger().error(ex.getMessage(), ex);
            // A nonzero state after the failure disconnects the tree node. Otherwise the dialog
            // stays open with the error shown.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            // Both buttons go in column 1 row 1, anchored east. The 95 px right inset on OK keeps
            // it left of Close, which sits 10 px from the edge. The label at column 0 is anchored
            // north, and the scroll pane fills the rest.
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 1;
            gridBagConstraints3.anchor = GridBagConstraints.EAST;
            gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
            gridBagConstraints3.gridy = 1;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.insets = new Insets(0, 0, 10, 95);
            gridBagConstraints2.anchor = GridBagConstraints.EAST;
            gridBagConstraints2.gridy = 1;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.weightx = 1.0;
            gridBagConstraints1.weighty = 1.0;
            gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
            gridBagConstraints1.gridx = 1;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.insets = new Insets(10, 10, 0, 0);
            gridBagConstraints.gridy = 0;
            lblComment = new JLabel();
            lblComment.setText("备    注");
            lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(lblComment, gridBagConstraints);
            jContentPane.add(getJScrollPane(), gridBagConstraints1);
            jContentPane.add(getBtnOk(), gridBagConstraints2);
            jContentPane.add(getBtnReset(), gridBagConstraints3);
            // Style is applied once every child is in the panel.
            jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }

    /**
     * This method initializes jScrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        // Each lazy getter builds its widget on first call and returns the same one afterward.
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTextPane());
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
        }
        return jTextPane;
    }

    /**
     * This method initializes btnOk
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnOk() {
        if (btnOk == null) {
            btnOk = new JButton();
            btnOk.setText("确定(O)");
            btnOk.setMnemonic(KeyEvent.VK_O);
            btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnOk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The schema name goes between literal double quotes exactly as given, and the
                    // comment text goes through QuotaDatabaseObjectSin. With schema sales and text
                    // T, the statement is comment on schema "sales" is followed by Sin(T).
                    sql = "comment on schema \"" + schemaName + "\" is "
                            + Application.QuotaDatabaseObjectSin(jTextPane.getText());
                    try {
                        currentConn.execute(sql);
                        Application.outputExecuteInfo("执行成功", sql);//执行成功
                        ((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
                        getCurrentDialog().dispose();
                    } catch (SQLException ex) {
                        JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                        Application.outputExecuteInfo(ex.getMessage(), sql);
                        Logger.getRootLogger().error(ex.getMessage(), ex);
                        if (currentConn.getConnState() != 0) {
                            ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                            return;
                        }
                    }
                }
            });
        }
        return btnOk;
    }

    /**
     * This method initializes btnReset
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnReset() {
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
     * Anonymous listeners use this method because this inside them refers to the listener, not the
     * dialog.
     */
    private SchemaCommentDialog getCurrentDialog() {
        return this;
    }
}
