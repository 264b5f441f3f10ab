/*
 * Builds and runs a non-modal Swing dialog that creates a user-defined type head on the current
 * database connection from a name, a schema, optional replace and force flags, a code body and a
 * comment. Construction lays out the components, fills the schema list with a query, and shows the
 * dialog only when the connection state allows it. The OK button, or Enter in the name field, runs
 * check() and then execute(). execute() assembles a create statement and a comment statement, runs
 * them in turn, refreshes the object tree, and closes the dialog. The sql field holds the
 * statement most recently run, and the error paths report it.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTHeadNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Every child component is created lazily by its getter and kept in a field, so each getter builds
 * its component only once, and later code reads the fields directly.
 */
public class CreateRealUDTHeadDialog extends BaseDialogAction {

    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    private DBConnection currentConn = null;
    private String schemaName = null;
    /**
     * Tree selection captured when the dialog opens; the error paths use it to disconnect that
     * node, while refresh() reads the selection again at the time it runs.
     */
    private TreePath ObjTreePath = null;
    private JLabel lblUDTName = null;
    private JTextField txtUDTName = null;
    /**
     * When selected, execute() adds the or replace clause to the create statement.
     */
    private JCheckBox jCheckBox = null;
    /**
     * When selected, execute() adds the force clause after any or replace clause.
     */
    private JCheckBox jCheckBoxForce = null;
    private JLabel lblSchemaName = null;
    private JComboBox comboSchemaName = null;
    private JLabel lblComment = null;
    private JScrollPane jScrollPane1 = null;
    /**
     * Holds the comment text that execute() sends in the second statement.
     */
    private JTextPane jTextPane1 = null;
    private JPanel jPanel = null;
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
    private JButton btnOk = null;
    private JButton btnReset = null;
    private JScrollPane jScrollPane = null;
    /**
     * Holds the type body that execute() appends after the qualified type name.
     */
    private JTextPane jTextPane = null;
    /**
     * Reused for the schema query in init() and for each statement in execute(), so the error
     * handlers always report the statement that failed.
     */
    private String sql = null;
    private JPanel jPanel1 = null;
    private JPanel jPanel2 = null;
    private JLabel jLabel = null;

    /**
     * The whole dialog is built and, if the connection allows, shown inside this constructor, so
     * callers get a visible dialog or a disposed one.
     */
    public CreateRealUDTHeadDialog(Frame owner, DBConnection currentConn, String schemaName) {
        super(owner);
        this.currentConn = currentConn;
        this.schemaName = schemaName;
        // Throws if the main object tree has no selection, and init() or execute() also
        // dereference this path when a database error occurs.
        this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        this.initialize();
    }

    /**
     * This method initializes this
     *
     */
    private void initialize() {
        this.setTitle("\u65b0\u5efa\u6570\u636e\u7c7b\u578b\u5934");
        Insets scnMax = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
        // Sizes the dialog to the screen minus the taskbar insets and the client border settings,
        // so it nearly fills the usable screen.
        setSize(Application.screenWidth - scnMax.left - scnMax.right
                - Application.getClientProp().getBorderWidth(),
                Application.screenHeight - scnMax.top - scnMax.bottom
                        - Application.getClientProp().getBorderHeight());
        this.setLocationRelativeTo(null);
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rudt"))));
        this.setModal(false);
        this.setResizable(false);
        // The content pane must be built before init(), because init() adds items to
        // comboSchemaName, which only exists once getJContentPane() has created it.
        this.setContentPane(getJContentPane());
        init();
        // The schema query in init() has already run at this point; this check only decides
        // whether to show the dialog or dispose it when the connection state is -1 or -2.
        if((currentConn.getConnState() != -1) && (currentConn.getConnState() != -2)){
            // Registered before setVisible so the name field gets focus as soon as the window
            // first opens.
            this.addWindowListener(new WindowAdapter(){
                public void windowOpened(WindowEvent e){
                    txtUDTName.requestFocus();
                }
            });
            this.setVisible(true);
        } else
            this.dispose();
    }

    /**
     * 初始化窗体
     *
     */
    private void init(){
        // The schema query text comes from the application properties, not from code, so the
        // listed schemas depend on that configured statement.
        sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealUDTHeadDialog.schema");
        try {
            currentConn.query(sql);
            // Column 1 of each row becomes one combo item, in the order the query returns them.
            while(currentConn.getRs().next()){
                comboSchemaName.addItem(currentConn.getRs().getString(1));
            }
            currentConn.closeRsAndStmt();
        }catch(SQLException e){
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            // When the connection state is not 0 after the failure, the captured node is
            // disconnected and the preselection below is skipped. When the state is 0, the method
            // falls through and still tries to select the schema.
            if(currentConn.getConnState() != 0){
                // 如果当前连接已经断开，于是刷新方式为断开清除当前节点下的所有节点，而不是刷新
                ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
        // Preselects the schema the dialog was opened for. On a non-editable JComboBox, a value
        // that is not in the list leaves the selection unchanged.
        comboSchemaName.setSelectedItem(schemaName);
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            // Builds a five-row grid: name with its two check boxes in row 0, schema in row 1, a
            // short comment box in row 2, the code panel in row 3, which takes all spare space,
            // and the status and button bar in row 4.
            GridBagConstraints gridBagConstraintspl = new GridBagConstraints();
            gridBagConstraintspl.gridx = 0;
            gridBagConstraintspl.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraintspl.weighty = 0.0;
            gridBagConstraintspl.weightx = 0.0;
            gridBagConstraintspl.gridwidth = 2;
            gridBagConstraintspl.gridy = 4;
            GridBagConstraints gridBagConstraintspln = new GridBagConstraints();
            gridBagConstraintspln.gridx = 0;
            gridBagConstraintspln.fill = GridBagConstraints.BOTH;
            gridBagConstraintspln.weightx = 1.0D;
            gridBagConstraintspln.weighty = 1.0D;
            gridBagConstraintspln.gridwidth = 2;
            gridBagConstraintspln.insets = new Insets(4, 8, 10, 8);
            gridBagConstraintspln.gridy = 3;
            GridBagConstraints gridBagConstraintset1 = new GridBagConstraints();
            gridBagConstraintset1.fill = GridBagConstraints.BOTH;
            gridBagConstraintset1.gridy = 2;
            gridBagConstraintset1.weightx = 1.0;
            gridBagConstraintset1.weighty = 0;
            gridBagConstraintset1.insets = new Insets(8, 20, 0, 10);
            gridBagConstraintset1.gridx = 1;
            GridBagConstraints gridBagConstraintlc = new GridBagConstraints();
            gridBagConstraintlc.gridx = 0;
            gridBagConstraintlc.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraintlc.insets = new Insets(8, 10, 0, 0);
            gridBagConstraintlc.gridy = 2;
            lblComment = new JLabel();
            lblComment.setText("\u5907    \u6ce8");
            lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraintscn = new GridBagConstraints();
            gridBagConstraintscn.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraintscn.gridy = 1;
            gridBagConstraintscn.weightx = 1.0;
            gridBagConstraintscn.insets = new Insets(6, 20, 0, 10);
            gridBagConstraintscn.gridx = 1;
            GridBagConstraints gridBagConstraintsln = new GridBagConstraints();
            gridBagConstraintsln.gridx = 0;
            gridBagConstraintsln.insets = new Insets(6, 10, 0, 0);
            gridBagConstraintsln.gridy = 1;
            lblSchemaName = new JLabel();
            lblSchemaName.setText("\u6240\u5c5e\u6a21\u5f0f");
            lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraintsb1 = new GridBagConstraints();
            gridBagConstraintsb1.gridy = 0;
            gridBagConstraintsb1.insets = new Insets(10, 20, 0, 10);
            gridBagConstraintsb1.gridx = 1;
            gridBagConstraintsb1.anchor = GridBagConstraints.EAST;
            GridBagConstraints gridBagConstraintscheck = new GridBagConstraints();
            gridBagConstraintscheck.gridy = 0;
            // Both check boxes share column 1 of row 0 and anchor EAST; their right insets of 98
            // and 10 place them side by side over the space the name field leaves free.
            gridBagConstraintscheck.insets = new Insets(10, 20, 0, 98);
            gridBagConstraintscheck.gridx = 1;
            gridBagConstraintscheck.anchor = GridBagConstraints.EAST;
            GridBagConstraints gridBagConstraintstxt1 = new GridBagConstraints();
            gridBagConstraintstxt1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraintstxt1.gridy = 0;
            gridBagConstraintstxt1.weightx = 1.0;
            // The right inset of 190 stops the name field short of the two check boxes that sit in
            // the same cell.
            gridBagConstraintstxt1.insets = new Insets(10, 20, 0, 190);
            gridBagConstraintstxt1.gridx = 1;
            GridBagConstraints gridBagConstraintsl1 = new GridBagConstraints();
            gridBagConstraintsl1.gridx = 0;
            gridBagConstraintsl1.insets = new Insets(10, 10, 0, 0);
            gridBagConstraintsl1.anchor = GridBagConstraints.WEST;
            gridBagConstraintsl1.gridy = 0;
            lblUDTName = new JLabel();
            lblUDTName.setText("\u540d    \u79f0");
            lblUDTName.setFont(new Font("Dialog", Font.PLAIN, 12));
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(lblUDTName, gridBagConstraintsl1);
            jContentPane.add(getTxtUDTName(), gridBagConstraintstxt1);
            jContentPane.add(getJCheckBox(), gridBagConstraintscheck);
            jContentPane.add(getJCheckBoxForce(), gridBagConstraintsb1);
            jContentPane.add(lblSchemaName, gridBagConstraintsln);
            jContentPane.add(getComboSchemaName(), gridBagConstraintscn);
            jContentPane.add(lblComment, gridBagConstraintlc);
            jContentPane.add(getJScrollPane1(), gridBagConstraintset1);
            jContentPane.add(getJPanel(), gridBagConstraintspln);
            jContentPane.add(getJPanel2(), gridBagConstraintspl);
            // The style is applied after all children are added, so it sees the finished panel.
            jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }

    /**
     * This method initializes txtUDTName
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTxtUDTName() {
        if (txtUDTName == null) {
            txtUDTName = new JTextField();
            txtUDTName.setPreferredSize(new Dimension(50, 22));
            // Enter in the name field clicks OK programmatically, so it goes through the same
            // check() and execute() path as the button. btnOk is read when the key is pressed, and
            // getJPanel2() creates it while the content pane is being built.
            txtUDTName.addKeyListener(new KeyAdapter(){
                public void keyPressed(KeyEvent e){
                    if(e.getKeyCode() == KeyEvent.VK_ENTER)
                        btnOk.doClick();
                }
            });
        }
        return txtUDTName;
    }

    /**
     * This method initializes jCheckBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBox() {
        if (jCheckBox == null) {
            jCheckBox = new JCheckBox();
            jCheckBox.setText("\u5b58\u5728\u5219\u66ff\u6362");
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
    private JCheckBox getJCheckBoxForce() {
        if (jCheckBoxForce == null) {
            jCheckBoxForce = new JCheckBox();
            jCheckBoxForce.setText("\u5f3a\u5236\u521b\u5efa");
            jCheckBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(jCheckBoxForce);
        }
        return jCheckBoxForce;
    }

    /**
     * This method initializes comboSchemaName
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getComboSchemaName() {
        // Items are added only by init(); no listener reacts to a selection change.
        if (comboSchemaName == null) {
            comboSchemaName = new JComboBox();
            comboSchemaName.setBackground(Color.white);
            comboSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
            comboSchemaName.setPreferredSize(new Dimension(50, 22));
        }
        return comboSchemaName;
    }

    /**
     * This method initializes jScrollPane1
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane1() {
        if (jScrollPane1 == null) {
            jScrollPane1 = new JScrollPane();
            jScrollPane1.setViewportView(getJTextPane1());
            // Preferred, minimum and maximum sizes are all 40 by 40, so the comment box stays a
            // small fixed height while its row weight of 0 keeps it from growing.
            jScrollPane1.setPreferredSize(new Dimension(40, 40));
            jScrollPane1.setMinimumSize(new Dimension(40, 40));
            jScrollPane1.setMaximumSize(new Dimension(40, 40));
        }
        return jScrollPane1;
    }

    /**
     * This method initializes jTextPane1
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getJTextPane1() {
        if (jTextPane1 == null) {
            jTextPane1 = new JTextPane();
        }
        return jTextPane1;
    }

    /**
     * This method initializes jPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            GridBagConstraints gridBagConstraintsscp = new GridBagConstraints();
            gridBagConstraintsscp.fill = GridBagConstraints.BOTH;
            gridBagConstraintsscp.gridy = 0;
            gridBagConstraintsscp.weightx = 1.0;
            gridBagConstraintsscp.weighty = 1.0;
            gridBagConstraintsscp.gridx = 0;
            jPanel = new JPanel();
            jPanel.setLayout(new GridBagLayout());
            // Titled border around the code editor, drawn in a fixed dark grey with a 12-point
            // plain font.
            jPanel.setBorder(BorderFactory.createTitledBorder(null, "\u4ee3\u7801", TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
            jPanel.add(getJScrollPane(), gridBagConstraintsscp);
            jPanelStyle_2.setStyle(jPanel);
        }
        return jPanel;
    }

    /**
     * This method initializes btnOk
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnOk() {
        if (btnOk == null) {
            btnOk = new JButton();
            btnOk.setText("\u786e\u5b9a(O)");
            btnOk.setMnemonic(KeyEvent.VK_O);
            btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            // Nothing runs unless check() passes; a rejected input leaves the dialog open with
            // focus on the offending field.
            btnOk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if(check())
                        execute();
                }
            });
        }
        return btnOk;
    }

    /**
     * 检查提交前，数据完备性和正确性
     *
     */
    private boolean check(){
        // The texts are compared as they are, without trimming, so a name or body made only of
        // spaces passes this check.
        if(txtUDTName.getText().equals("")){
            JOptionPane.showMessageDialog(getCurrentDialog(), "\u6570\u636e\u7c7b\u578b\u540d\u4e0d\u80fd\u4e3a\u7a7a", "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
            txtUDTName.requestFocusInWindow();
            return false;
        } else if(jTextPane.getText().equals("")){
            JOptionPane.showMessageDialog(getCurrentDialog(), "\u4ee3\u7801\u4e0d\u80fd\u4e3a\u7a7a", "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
            jTextPane.requestFocusInWindow();
            return false;
        }
        return true;
    }

    /**
     * 执行sql
     *
     */
    private void execute(){
        try {
            // The statement is built in order: create, optional or replace, optional force, type,
            // the quoted schema and name joined by a dot, then the raw body text. With both boxes
            // checked and the default body, the result is create or replace force type, the
            // qualified name, and then AS OBJECT with an empty parenthesised list.
            sql = "create";
            if(jCheckBox.isSelected())
                sql += " or replace";
            if(this.jCheckBoxForce.isSelected())
                sql += " force";
            // 生成sql ,带双引用或隐藏双引号
            sql += " type " + Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString())  + "."
                    + Application.QuotaDatabaseObjectDub(txtUDTName.getText()) + " ";
            // The body is appended exactly as typed, so its syntax errors surface as the
            // SQLException handled below.
            sql += jTextPane.getText();
            currentConn.execute(sql);
            Application.outputExecuteInfo("\u6267\u884c\u6210\u529f", sql);
            //  执行添加备注命令
            sql = "comment on object "+ Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString())
                    + "." + Application.QuotaDatabaseObjectDub(txtUDTName.getText()) + " is "
                    + Application.QuotaDatabaseObjectSin(jTextPane1.getText());
            // The comment statement always runs after a successful create, even when the comment
            // text is empty. If it fails, the type already exists, but the dialog stays open and
            // the tree is not refreshed.
            currentConn.execute(sql);
            Application.outputExecuteInfo("\u6267\u884c\u6210\u529f", sql);
            // The tree is refreshed before the dialog is disposed, while the main tree's current
            // selection is still the one the user is working in.
            refresh();
            getCurrentDialog().dispose();
            JOptionPane.showMessageDialog(getCurrentDialog(), "\u6570\u636e\u7c7b\u578b\u5934 \u65b0\u5efa\u6210\u529f", "\u63d0\u793a", JOptionPane.INFORMATION_MESSAGE);
        }catch(SQLException e){
            // Reached when either statement fails; sql then holds the failing statement, so the
            // output pane shows exactly what was sent.
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
            showHighLighter(e.getMessage());
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            // If the connection is no longer in state 0, the node captured at open time is
            // disconnected, clearing its children, and the dialog stays open.
            if(currentConn.getConnState() != 0){
                // 如果当前连接已经断开，于是刷新方式为断开清除当前节点下的所有节点，而不是刷新
                ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
    }

    private void showHighLighter(String message){
    }

    /**
     * 刷新数据库对象树形菜单
     */
    private void refresh(){
        // Reads the tree's selection now rather than ObjTreePath, so the refresh follows whatever
        // node is selected when creation succeeds.
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
        if(currentPath.getLastPathComponent() instanceof VirtualUDTNode
                || currentPath.getLastPathComponent() instanceof VirtualUDTHeadNode){
            // Selecting the parent and then the node again fires two selection changes. Collapsing
            // and expanding fires the expansion events, so tree code tied to those events runs
            // again for the type list. Any other selected node type is left untouched.
            Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
            Application.getMainObjectTree().setSelectionPath(currentPath);
            Application.getMainObjectTree().collapsePath(currentPath);
            Application.getMainObjectTree().expandPath(currentPath);
        }
    }

    /**
     * This method initializes btnReset
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnReset() {
        if (btnReset == null) {
            btnReset = new JButton();
            btnReset.setText("\u5173\u95ed(C)");
            btnReset.setMnemonic(KeyEvent.VK_C);
            btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnReset.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Closing only disposes the dialog; no statement is run and nothing is rolled
                    // back.
                    getCurrentDialog().dispose();
                }
            });
        }
        return btnReset;
    }

    /**
     * 获取当前对话框
     *
     */
    private CreateRealUDTHeadDialog getCurrentDialog(){
        // Used as the parent for message boxes and for dispose() from inside the anonymous
        // listeners, where this would refer to the listener.
        return this;
    }

    /**
     * This method initializes jScrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        // The code pane sits inside jPanel1 rather than directly in the viewport, so the GridBag
        // fill lets it stretch to the visible area.
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJPanel1());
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
            jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
            // Starts the body with an empty object template, which also keeps check() from
            // rejecting a dialog that is opened and confirmed straight away.
            jTextPane.setText("AS OBJECT\n(\n\n);");
            // The KeyWordParse instance is not kept; it is only constructed with the pane.
            new KeyWordParse(jTextPane);
            jTextPane.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    // Leaving the editor resets the position label to its initial zero text, the
                    // same text getJPanel2() sets.
                    jLabel.setText("\u884c\uff1a0        \u5217\uff1a0");
                }
            });
            // Every caret move, from typing or clicking, recomputes the line and column shown in
            // the status label.
            jTextPane.addCaretListener(new CaretListener() {
                public void caretUpdate(CaretEvent e) {
                    int caretPos = jTextPane.getCaretPosition();
                    caretToLC(caretPos);
                }
            });
        }
        return jTextPane;
    }

    /**
     * 行列定位
     *
     */
    private void caretToLC(int caretPos){
        try {
            // Only the text before the caret is scanned, so the cost grows with the caret offset.
            String text = jTextPane.getText(0, caretPos);
            char ch[] = text.toCharArray();
            int line = 1;
            int col = -1;
            // Counts the newlines before the caret to get a 1-based line, and keeps the index of
            // the last newline in col. With no newline, col stays -1.
            for (int i = 0; i < ch.length; i++) {
                if (ch[i] == '\n'){
                    line += 1;
                    col = i;
                }
            }
            col = caretPos - col;
            jLabel.setText("\u884c\uff1a" + line + "        \u5217\uff1a" + col);
        }catch(BadLocationException e1){
            Logger.getRootLogger().error(this.getClass().getName(), e1);
        }
    }

    /**
     * This method initializes jPanel1
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel1() {
        if (jPanel1 == null) {
            GridBagConstraints gridBagConstraintssp = new GridBagConstraints();
            gridBagConstraintssp.fill = GridBagConstraints.BOTH;
            gridBagConstraintssp.gridy = 0;
            gridBagConstraintssp.weightx = 1.0;
            gridBagConstraintssp.weighty = 1.0;
            gridBagConstraintssp.gridx = 0;
            jPanel1 = new JPanel();
            jPanel1.setLayout(new GridBagLayout());
            // Weights of 1 on both axes let the text pane fill jPanel1, and so the whole scroll
            // viewport.
            jPanel1.add(getJTextPane(), gridBagConstraintssp);
            jPanelStyle_2.setStyle(jPanel1);
        }
        return jPanel1;
    }

    /**
     * This method initializes jPanel2
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel2() {
        if (jPanel2 == null) {
            GridBagConstraints gridBagConstraintsb = new GridBagConstraints();
            gridBagConstraintsb.gridx = 1;
            gridBagConstraintsb.anchor = GridBagConstraints.EAST;
            // OK and Close share column 1 and anchor EAST; right insets of 95 and 10 place OK to
            // the left of Close.
            gridBagConstraintsb.insets = new Insets(0, 0, 10, 95);
            gridBagConstraintsb.gridy = 0;
            GridBagConstraints gridBagConstraintsb2 = new GridBagConstraints();
            gridBagConstraintsb2.gridx = 1;
            gridBagConstraintsb2.anchor = GridBagConstraints.EAST;
            gridBagConstraintsb2.insets = new Insets(0, 0, 10, 10);
            gridBagConstraintsb2.gridy = 0;
            GridBagConstraints gridBagConstraintsl = new GridBagConstraints();
            gridBagConstraintsl.gridx = 0;
            gridBagConstraintsl.anchor = GridBagConstraints.WEST;
            gridBagConstraintsl.weightx = 1.0;
            // The weight of 1 on the label column pushes the buttons to the right edge.
            gridBagConstraintsl.insets = new Insets(0, 10, 11, 0);
            gridBagConstraintsl.gridy = 0;
            // jLabel is created here, so the focus and caret listeners on jTextPane rely on this
            // panel having been built along with the content pane.
            jLabel = new JLabel();
            jLabel.setText("\u884c\uff1a0        \u5217\uff1a0");
            jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            jPanel2 = new JPanel();
            jPanel2.setLayout(new GridBagLayout());
            jPanel2.add(jLabel, gridBagConstraintsl);
            jPanel2.add(getBtnOk(), gridBagConstraintsb);
            jPanel2.add(getBtnReset(), gridBagConstraintsb2);
            jPanelStyle_2.setStyle(jPanel2);
        }
        return jPanel2;
    }

}
