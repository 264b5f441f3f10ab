/*
 * Shows a non-modal dialog for creating a stored function on one database connection and, after
 * that, setting its comment. The constructor remembers the tree path selected at that moment,
 * builds the widget tree, and then fills the schema combo from a query read from the application
 * properties. Pressing Enter in the name field or clicking OK runs check and then execute. execute
 * sends a create statement built from the two checkboxes, the quoted schema and name, and the
 * editor text, then sends a comment statement. The dialog is closed and the object tree refreshed
 * only when both statements succeed. Any SQL failure on a connection whose state is no longer 0
 * disconnects the remembered tree node.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualFunctionNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPorFNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class CreateRealFunctionDialog extends BaseDialogAction {

    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    private DBConnection currentConn = null;
    private String schemaName = null;
    /**
     * Captured once in the constructor and used only to find the node to disconnect after a
     * failure, so it stays fixed even if the tree selection later changes.
     */
    private TreePath ObjTreePath = null;

    private JLabel lblFunctionName = null;
    private JTextField txtFunctionName = null;
    private JLabel lblSchemaName = null;
    private JComboBox comboSchemaName = null;
    private JLabel lblLanguage = null;
    private ButtonGroup radioGroup = new ButtonGroup();
    private JRadioButton radioPLSQL = null;
    private JLabel lblComment = null;
    private JScrollPane jScrollPane1 = null;
    private JTextPane jTextPane1 = null;
    private JPanel jPanel = null;
    private JScrollPane jScrollPane = null;
    private JTextPane jTextPane = null;
    private JButton btnOk = null;
    private JButton btnReset = null;
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
    private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();

    /**
     * Holds whichever statement was built last, so error and success output always reports the
     * statement that actually ran.
     */
    private String sql;
    private JPanel jPanel1 = null;
    private JPanel jPanel2 = null;
    private JLabel jLabel = null;
    private JCheckBox jCheckBox = null;
    private JCheckBox jCheckBoxForce = null;
    /**
     * Length of the create prefix before the editor text, which is the offset at which the user's
     * code begins inside sql.
     */
    private int flag;

    public CreateRealFunctionDialog(Frame owner, DBConnection currentConn, String schemaName) {
        super(owner);
        this.currentConn = currentConn;
        this.schemaName = schemaName;
        // Read before initialize so that an error during the schema query already has a node to
        // disconnect.
        ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        initialize();
    }

    private void initialize() {
        this.setTitle("新建存储函数");
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
        // Sizes the dialog to the usable screen area, minus taskbar insets, minus the extra border
        // allowance from the client properties.
        this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right
                - Application.getClientProp().getBorderWidth(), Application.screenHeight - screenInsets.top
                - screenInsets.bottom - Application.getClientProp().getBorderHeight());
        this.setLocationRelativeTo(null);
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(
                Application.getResourcePath(Application.readIconValue("new_rfunction"))));
        this.setModal(false);
        this.setResizable(false);
        // The content pane must be built before init, because init fills comboSchemaName, which
        // only exists once getJContentPane has created it.
        this.setContentPane(getJContentPane());
        init();
        // States -1 and -2 make the dialog dispose without ever being shown; any other state shows
        // it with focus placed in the name field.
        if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
            this.dispose();
        } else {
            this.addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent e) {
                    txtFunctionName.requestFocus();
                }
            });
            this.setVisible(true);
        }
    }

    private void init() {
        // The schema-list query comes from the properties entry keyed by this class name; only
        // column 1 of each row is used, in the order returned.
        sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealFunctionDialog");
        try {
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                comboSchemaName.addItem(currentConn.getRs().getString(1));
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            // On failure the combo keeps whatever rows were already added, and the dialog still
            // opens unless the connection state check below leads to a disconnect.
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
        }
        // Runs after the query in both the success and the failure case; a standard non-editable
        // JComboBox ignores an item that is not in its list, so the selection then stays on the
        // first loaded schema, or empty.
        comboSchemaName.setSelectedItem(schemaName);
    }

    private JPanel getJContentPane() {
        if (jContentPane == null) {
            // Builds a two-column grid with six rows: function name, schema, language, comment,
            // code panel, and the status and button bar; column 0 holds the labels.
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.gridx = 0;
            gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints12.gridwidth = 2;
            gridBagConstraints12.weighty = 0.0;
            // Row 5 has weighty 0, so the button bar keeps its preferred height while the code
            // panel above it takes all the extra vertical space.
            gridBagConstraints12.gridy = 5;
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.gridx = 0;
            gridBagConstraints11.fill = GridBagConstraints.BOTH;
            gridBagConstraints11.weightx = 1.0;
            gridBagConstraints11.weighty = 1.0;
            gridBagConstraints11.gridwidth = 2;
            gridBagConstraints11.insets = new Insets(4, 8, 10, 8);
            gridBagConstraints11.gridy = 4;
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.fill = GridBagConstraints.BOTH;
            gridBagConstraints10.gridy = 3;
            gridBagConstraints10.weightx = 1.0;
            gridBagConstraints10.weighty = 0.0D;
            gridBagConstraints10.insets = new Insets(8, 20, 0, 10);
            gridBagConstraints10.gridx = 1;
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.gridx = 0;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.insets = new Insets(8, 10, 0, 0);
            gridBagConstraints9.gridy = 3;
            lblComment = new JLabel();
            lblComment.setText("备    注");
            lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.anchor = GridBagConstraints.WEST;
            // This 120-pixel left-inset constraint is not used by any add call below; only
            // gridBagConstraints7 places the single radio button.
            gridBagConstraints8.insets = new Insets(6, 120, 0, 0);
            gridBagConstraints8.gridx = 1;
            gridBagConstraints8.gridy = 2;
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.anchor = GridBagConstraints.WEST;
            gridBagConstraints7.insets = new Insets(6, 16, 0, 0);
            gridBagConstraints7.gridx = 1;
            gridBagConstraints7.gridy = 2;
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.gridx = 0;
            gridBagConstraints6.anchor = GridBagConstraints.WEST;
            gridBagConstraints6.insets = new Insets(6, 10, 0, 5);
            gridBagConstraints6.gridy = 2;
            lblLanguage = new JLabel();
            lblLanguage.setText("语    言");
            lblLanguage.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints5.gridy = 1;
            gridBagConstraints5.weightx = 1.0D;
            gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints5.gridx = 1;
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.gridx = 0;
            gridBagConstraints4.anchor = GridBagConstraints.WEST;
            gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints4.gridy = 1;
            lblSchemaName = new JLabel();
            lblSchemaName.setText("所属模式");
            lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.insets = new Insets(10, 20, 0, 10);
            gridBagConstraints3.gridx = 1;
            // Both checkboxes share cell (1,0) anchored EAST; the right insets of 98 and 10 put
            // them side by side rather than on top of each other.
            gridBagConstraints3.anchor = GridBagConstraints.EAST;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.insets = new Insets(10, 20, 0, 98);
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.anchor = GridBagConstraints.EAST;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.weightx = 1.0D;
            // The 190-pixel right inset keeps the stretched name field clear of the two checkboxes
            // that sit in the same cell.
            gridBagConstraints1.insets = new Insets(10, 20, 0, 190);
            gridBagConstraints1.gridx = 1;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.insets = new Insets(10, 10, 0, 0);
            gridBagConstraints.gridy = 0;
            lblFunctionName = new JLabel();
            lblFunctionName.setText("存储函数名");
            lblFunctionName.setFont(new Font("Dialog", Font.PLAIN, 12));
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(lblFunctionName, gridBagConstraints);
            jContentPane.add(getTxtFunctionName(), gridBagConstraints1);
            jContentPane.add(getJCheckBox(), gridBagConstraints2);
            jContentPane.add(getJCheckBoxForce(), gridBagConstraints3);
            jContentPane.add(lblSchemaName, gridBagConstraints4);
            jContentPane.add(getComboSchemaName(), gridBagConstraints5);
            jContentPane.add(lblLanguage, gridBagConstraints6);
            jContentPane.add(getRadioPLSQL(), gridBagConstraints7);
            jContentPane.add(lblComment, gridBagConstraints9);
            jContentPane.add(getJScrollPane1(), gridBagConstraints10);
            jContentPane.add(getJPanel(), gridBagConstraints11);
            jContentPane.add(getJPanel2(), gridBagConstraints12);
            jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }

    private JTextField getTxtFunctionName() {
        if (txtFunctionName == null) {
            txtFunctionName = new JTextField();
            txtFunctionName.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Enter goes through the same check and execute path as a click. btnOk is
                        // only created later by getJPanel2, but this listener cannot fire before
                        // the whole pane is built.
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtFunctionName;
    }

    private JComboBox getComboSchemaName() {
        if (comboSchemaName == null) {
            comboSchemaName = new JComboBox();
            comboSchemaName.setBackground(Color.white);
            comboSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
            comboSchemaName.setPreferredSize(new Dimension(50, 22));
        }
        return comboSchemaName;
    }

    private JRadioButton getRadioPLSQL() {
        if (radioPLSQL == null) {
            radioPLSQL = new JRadioButton("PLSQL");
            radioPLSQL.setFont(new Font("Dialog", Font.PLAIN, 12));
            jRadioButtonStyle.setStyle(radioPLSQL);
            radioGroup.add(radioPLSQL);
            // The only button in radioGroup, selected from the start; execute requires it to be
            // selected before it sends the comment statement.
            radioPLSQL.setSelected(true);
            radioPLSQL.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Re-enables the checkboxes and the comment pane. Nothing in this class
                    // disables them, so this has a visible effect only if other code does.
                    jCheckBox.setEnabled(true);
                    jCheckBoxForce.setEnabled(true);
                    jTextPane1.setEditable(true);
                    jTextPane1.setVisible(true);
                }
            });
        }
        return radioPLSQL;
    }

    private JScrollPane getJScrollPane1() {
        if (jScrollPane1 == null) {
            jScrollPane1 = new JScrollPane();
            jScrollPane1.setViewportView(getJTextPane1());
            // With weighty 0 in row 3, the 40-pixel preferred height keeps the comment box short,
            // while fill BOTH with weightx 1 still stretches it across the column.
            jScrollPane1.setPreferredSize(new Dimension(40, 40));
            jScrollPane1.setMinimumSize(new Dimension(40, 40));
            jScrollPane1.setMaximumSize(new Dimension(40, 40));
        }
        return jScrollPane1;
    }

    private JTextPane getJTextPane1() {
        if (jTextPane1 == null) {
            jTextPane1 = new JTextPane();
            jTextPane1.setEditable(true);
            jTextPane1.setVisible(true);
        }
        return jTextPane1;
    }

    private JPanel getJPanel() {
        if (jPanel == null) {
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.weightx = 1.0D;
            gridBagConstraints1.weighty = 1.0D;
            gridBagConstraints1.gridx = 0;
            jPanel = new JPanel();
            jPanel.setLayout(new GridBagLayout());
            jPanel.setBorder(BorderFactory.createTitledBorder(null, "代码", TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
            // The code panel is the only cell with weighty 1, so resizing inside the grid goes
            // mostly into the editor area.
            jPanel.add(getJScrollPane(), gridBagConstraints1);
            jPanelStyle_2.setStyle(jPanel);
        }
        return jPanel;
    }

    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            // The viewport shows jPanel1, which hosts the text pane, rather than the pane itself.
            // A plain JPanel is not Scrollable, so the viewport sizes it from its preferred size
            // instead of forcing the pane to the viewport width.
            jScrollPane.setViewportView(getJPanel1());
        }
        return jScrollPane;
    }

    private JTextPane getJTextPane() {
        if (jTextPane == null) {
            jTextPane = new JTextPane();
            // Starts the editor with a skeleton of parameter list, RETURN, AS and BEGIN/END.
            // Because of this, the empty-code check only triggers if the user deletes everything.
            jTextPane.setText("(\n\n)\nRETURN\nAS\nBEGIN\n\nEND;");
            jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
            // The KeyWordParse instance is not kept; it is created with the pane as its only
            // argument.
            new KeyWordParse(jTextPane);
            jTextPane.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    // Leaving the editor resets the position display to 0/0, so the label reflects
                    // only the focused editor.
                    jLabel.setText("行：0        列：0");
                }
            });

            jTextPane.addCaretListener(new CaretListener() {
                public void caretUpdate(CaretEvent e) {
                    int caretPos = jTextPane.getCaretPosition();
                    caretToLC(caretPos);
                }
            });

        }
        return jTextPane;
    }

    private void caretToLC(int caretPos) {
        try {
            // Only the prefix up to the caret is read, so every newline counted lies before the
            // caret.
            String text = jTextPane.getText(0, caretPos);
            char[] ch = text.toCharArray();
            int line = 1;
            int col = -1;
            for (int i = 0; i < ch.length; i++) {
                if (ch[i] == '\n') {
                    line++;
                    col = i;
                }
            }
            col = caretPos - col;
            jLabel.setText("行：" + line + "        列：" + col);
        } catch (BadLocationException e1) {
            Logger.getRootLogger().error(this.getClass().getName(), e1);
        }
    }

    private JButton getBtnOk() {
        if (btnOk == null) {
            btnOk = new JButton();
            btnOk.setText("确定(O)");
            btnOk.setMnemonic(KeyEvent.VK_O);
            btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnOk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (check()) {
                        execute();
                    }
                }
            });
        }
        return btnOk;
    }

    private boolean check() {
        // Compares exact text, so a name made only of spaces passes and is sent to the database as
        // it is.
        if (txtFunctionName.getText().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "存储函数名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            txtFunctionName.requestFocusInWindow();
            return false;
        } else if (jTextPane.getText().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "代码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            jTextPane.requestFocusInWindow();
            return false;
        } else {
            return true;
        }
    }

    private void execute() {
        // The two flags decide the outcome. A failed create skips the comment step, and either
        // failure leaves the dialog open with the user's input intact so it can be retried.
        boolean createSuccess = true;
        boolean commentSuccess = true;
        try {
            sql = "create";
            if (jCheckBox.isSelected()) {
                sql = sql + " or replace";
            }
            if (jCheckBoxForce.isSelected()) {
                sql = sql + " force";
            }
            // Example: with replace checked and force not, the prefix becomes "create or replace
            // function " followed by the schema and name, each passed through
            // QuotaDatabaseObjectDub and joined by a dot, and then a space.
            sql = sql + " function " + Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString())
                    + "." + Application.QuotaDatabaseObjectDub(txtFunctionName.getText()) + " ";
            flag = sql.length();
            // The editor text is appended unchanged, so it has to supply everything after the
            // name, from the parameter list to END.
            sql = sql + jTextPane.getText();
            currentConn.execute(sql);
            Application.outputExecuteInfo("执行成功", sql);
            JOptionPane.showMessageDialog(getCurrentDialog(), "存储函数 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
        } catch (SQLException e) {
            createSuccess = false;
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            showHighLighter(e.getMessage());
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);
            // A state other than 0 after the failure disconnects the remembered node and returns
            // at once. Otherwise control falls through with createSuccess false and nothing more
            // is sent.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }

        // Runs only after a successful create, and also when the comment box is empty; the comment
        // text passes through QuotaDatabaseObjectSin before being appended.
        if (radioPLSQL.isSelected() && createSuccess) {
            try {
                sql = "comment on procedure "
                        + Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString()) + "."
                        + Application.QuotaDatabaseObjectDub(txtFunctionName.getText()) + " is "
                        + Application.QuotaDatabaseObjectSin(jTextPane1.getText());
                currentConn.execute(sql);
                Application.outputExecuteInfo("执行成功", sql);
            } catch (SQLException e) {
                commentSuccess = false;
                JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
                Application.outputExecuteInfo(e.getMessage(), sql);
                Logger.getRootLogger().error(e.getMessage(), e);
                // The function already exists at this point, so even a comment failure that does
                // not disconnect leaves the dialog open and the tree unrefreshed.
                if (currentConn.getConnState() != 0) {
                    ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                    return;
                }
            }
        }
        // Only full success refreshes the tree and closes the dialog.
        if (createSuccess && commentSuccess) {
            refresh();
            getCurrentDialog().dispose();
        }
    }

    private void showHighLighter(String message) {
    }

    private void refresh() {
        // Uses the current tree selection, not the path captured in the constructor, so the user
        // may have selected a different node since the dialog opened.
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
        // Acts only when the selected node is one of the two virtual folder node types. It selects
        // the parent and then the node again, and collapses and re-expands it, so tree listeners
        // see a fresh selection and a fresh expansion of that folder.
        if (currentPath.getLastPathComponent() instanceof VirtualPorFNode
                || currentPath.getLastPathComponent() instanceof VirtualFunctionNode) {
            Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
            Application.getMainObjectTree().setSelectionPath(currentPath);
            Application.getMainObjectTree().collapsePath(currentPath);
            Application.getMainObjectTree().expandPath(currentPath);
        }
    }

    private JButton getBtnReset() {
        if (btnReset == null) {
            btnReset = new JButton();
            btnReset.setText("关闭(C)");
            btnReset.setMnemonic(KeyEvent.VK_C);
            btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnReset.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Closes without sending anything; a function already created by an earlier OK
                    // stays in the database.
                    getCurrentDialog().dispose();
                }
            });
        }
        return btnReset;
    }

    /**
     * Lets the anonymous listeners refer to the dialog, since this inside them would mean the
     * listener object.
     */
    private CreateRealFunctionDialog getCurrentDialog() {
        return this;
    }

    private JPanel getJPanel1() {
        if (jPanel1 == null) {
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.fill = GridBagConstraints.BOTH;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.weightx = 1.0D;
            gridBagConstraints2.weighty = 1.0D;
            gridBagConstraints2.gridx = 0;
            jPanel1 = new JPanel();
            jPanel1.setLayout(new GridBagLayout());
            jPanel1.add(getJTextPane(), gridBagConstraints2);
            jPanelStyle_2.setStyle(jPanel1);
        }
        return jPanel1;
    }

    private JPanel getJPanel2() {
        if (jPanel2 == null) {
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 1;
            gridBagConstraints5.insets = new Insets(0, 0, 10, 10);
            gridBagConstraints5.anchor = GridBagConstraints.EAST;
            gridBagConstraints5.gridy = 0;
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.gridx = 1;
            // OK and Close share cell (1,0); OK's 95-pixel right inset places it to the left of
            // Close, which uses a 10-pixel inset.
            gridBagConstraints4.insets = new Insets(0, 0, 10, 95);
            gridBagConstraints4.gridy = 0;
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.anchor = GridBagConstraints.WEST;
            gridBagConstraints3.insets = new Insets(0, 10, 11, 0);
            // weightx 1 on the status label takes all spare width, pushing both buttons to the
            // right edge.
            gridBagConstraints3.weightx = 1.0D;
            gridBagConstraints3.gridy = 0;
            jLabel = new JLabel();
            jLabel.setText("行：0        列：0");
            jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            jPanel2 = new JPanel();
            jPanel2.setLayout(new GridBagLayout());
            jPanel2.add(jLabel, gridBagConstraints3);
            jPanel2.add(getBtnOk(), gridBagConstraints4);
            jPanel2.add(getBtnReset(), gridBagConstraints5);
            jPanelStyle_2.setStyle(jPanel2);
        }
        return jPanel2;
    }

    private JCheckBox getJCheckBox() {
        if (jCheckBox == null) {
            jCheckBox = new JCheckBox();
            // When checked, execute adds " or replace" right after "create".
            jCheckBox.setText("存在则替换");
            jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(jCheckBox);
        }
        return jCheckBox;
    }

    private JCheckBox getJCheckBoxForce() {
        if (jCheckBoxForce == null) {
            jCheckBoxForce = new JCheckBox();
            // When checked, execute adds " force" after the optional " or replace", so the order
            // of the two keywords is fixed.
            jCheckBoxForce.setText("强制创建");
            jCheckBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
            jCheckBoxStyle.setStyle(jCheckBoxForce);
        }
        return jCheckBoxForce;
    }
}
