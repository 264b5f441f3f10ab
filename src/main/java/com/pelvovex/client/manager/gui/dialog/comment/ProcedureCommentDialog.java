/*
 * Shows a non-modal editor for the comment on one stored procedure or function, loads the current
 * comment into it, and writes the edited text back. The constructor records the selected tree
 * path, then initialize sizes the window, builds the panel and its lazily created widgets, and
 * only then runs init. That order matters because init writes into jTextPane, which exists only
 * after the panel is built. The OK listener reuses the stored connection, names and tree path to
 * run the update, refresh the node and close. Every SQL failure is reported the same way and may
 * disconnect the node.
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
 * 主题：存储过程、存储函数备注窗口
 *
 * @ClassName ProcedureCommentDialog
 */
public class ProcedureCommentDialog extends BaseDialogAction {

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
    private String procedureName = null;//备注所在的存储过程或存储函数
    private int flag = 0; //标志，0为存储过程，1为存储函数
    /**
     * Taken once at construction, so refresh and disconnection act on the node selected when the
     * dialog opened, even if the selection changes later. The casts below assume that the path's
     * last component is a BaseNode.
     */
    private TreePath ObjTreePath = null;//当前对象在树中的路径
    /**
     * Shared by init and the OK listener so that error output shows the statement that failed.
     */
    private String sql = null;//执行的SQL语句

    public ProcedureCommentDialog(Frame owner, DBConnection currentConn, String schemaName, String procedureName, int flag) {
        super(owner);
        this.currentConn = currentConn;
        this.schemaName = schemaName;
        this.procedureName = procedureName;
        this.flag = flag;
        // JTree returns null here when nothing is selected, so a selected node is a precondition
        // for the later casts.
        this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // The window fills the screen minus taskbar insets and the configured border. For example,
        // a 1920x1080 screen with a 40 px bottom inset, border width 20 and border height 30 gives
        // 1900x1010.
        Insets in = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
        this.setSize(Application.screenWidth - in.left - in.right - Application.getClientProp().getBorderWidth(),
                Application.screenHeight - in.top - in.bottom - Application.getClientProp().getBorderHeight());
        this.setLocationRelativeTo(null);
        // Only 0 is tested, so any other flag value gets the function title.
        if (flag == 0) {
            this.setTitle("备注 - 存储过程 - " + schemaName + "." + procedureName);//标题 备注
        } else {
            this.setTitle("备注 - 存储函数 - " + schemaName + "." + procedureName);//标题 备注
        }
        // Being non-modal, setVisible returns at once and the constructor finishes while the
        // dialog is still open.
        this.setModal(false);
        this.setResizable(false);
        this.setContentPane(getJContentPane());
        // Must follow setContentPane(getJContentPane()), which creates jTextPane through
        // getJScrollPane; called earlier, init would dereference a null pane.
        init();
        this.setVisible(true);
    }

    private void init() {
        // MessageFormat fills {0} with the schema and {1} with the procedure name, each passed
        // through QuotaDatabaseObjectSin. The String arguments are inserted verbatim into the
        // property template.
        Object[] args = new String[]{Application.QuotaDatabaseObjectSin(schemaName),
                Application.QuotaDatabaseObjectSin(procedureName)};
        MessageFormat mf = new MessageFormat(Application.getProperties().getProperty("gui.dialog.comment.ProcedureCommentDialog"));
        sql = mf.format(args);
        try {
            currentConn.query(sql);
            // Only the first row's first column is read; with no rows the pane stays empty.
            if (currentConn.getRs().next()) {
                jTextPane.setText(currentConn.getRs().getString(1));
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(ex.getMessage(), sql);
            Logger.getRootLogger().error(ex.getMessage(), ex);
            // A nonzero connection state after the error makes the node disconnect. With state 0
            // the dialog simply stays open showing the error.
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
            // The label sits at column 0 row 0, anchored north. The scroll pane at column 1 row 0
            // takes all extra space. Both buttons share column 1 row 1, anchored east: OK's 95 px
            // right inset places it left of Close, which has a 10 px inset.
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 1;
            gridBagConstraints3.anchor = GridBagConstraints.EAST;
            gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
            gridBagConstraints3.gridy = 1;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.anchor = GridBagConstraints.EAST;
            gridBagConstraints2.insets = new Insets(0, 0, 10, 95);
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
            // Styling runs after every child is added, so it can reach the whole panel.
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
        // Each lazy getter creates its widget once and returns the same instance afterward.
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
            btnOk.setText("确定(O)");//确定 设置备注
            btnOk.setMnemonic(KeyEvent.VK_O);
            btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnOk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Builds comment on procedure with both names wrapped by
                    // QuotaDatabaseObjectDub and the text by QuotaDatabaseObjectSin. With schema
                    // S, name P and text T, the statement is "comment on procedure " + Dub(S) +
                    // "." + Dub(P) + " is " + Sin(T).
                    sql = "comment on procedure " + Application.QuotaDatabaseObjectDub(schemaName) + "."
                            + Application.QuotaDatabaseObjectDub(procedureName) + " is "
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
            btnReset.setText("关闭(C)");//关闭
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
     * Inside the anonymous listeners, this means the listener, so they call this method to reach
     * the dialog.
     */
    private ProcedureCommentDialog getCurrentDialog() {
        return this;
    }
}
