/*
 * Collects a database name, character set and time zone in a non-modal dialog, builds a create
 * database statement from them and runs it on the given connection. The constructor records the
 * object tree's current selection, then initialize sizes the window, builds the widgets through
 * lazy getters, fills the combo boxes and shows the dialog unless the connection state is -1. The
 * OK button, or Enter in the name field, goes through actionPerformed to check and then execute.
 * On success the selected tree node is refreshed and the dialog closes. On SQLException the error
 * is shown and logged, and the recorded node may be disconnected; executeSuccess tells callers
 * which of these happened.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualDataBaseNode;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JComboBoxStyle_2;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 新建实库数据库对话框
 */
public class CreateRealDataBaseDialog extends BaseDialogAction implements ActionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Style helpers shared by the builders below, each applied once to the panel, tab pane or
     * combo box it styles.
     */
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JComboBoxStyle_1 jComboBoxStyle_1 = new JComboBoxStyle_1();
    private JComboBoxStyle_2 jComboBoxStyle_2 = new JComboBoxStyle_2();
    private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();

    // GUI
    private JPanel jContentPane = null;
    private JTabbedPane jTabbedPane = null;
    private JPanel panBaseInformation = null;

    private JButton btnOk = null;
    private JButton btnReset = null;

    private JLabel lblDBName = null;
    private JTextField txtDBName = null;

    private JLabel lblCharset = null;
    private JComboBox comboCharset = null;

    private JLabel lblTimeArea = null;
    private JComboBox comboTimeArea = null;

    /**
     * Connection the statement runs on; its state is read before the dialog is shown and again
     * after a failed execute.
     */
    private DBConnection currentConn;

    private boolean isSystemDataBase = false;
    /**
     * Kept in a field so the catch block in execute can report the exact statement that failed.
     */
    private String sql;
    /**
     * Becomes true only when execute completes without an SQLException; callers read it through
     * getExecuteSuccess.
     */
    private boolean executeSuccess = false;
    /**
     * Selection taken at construction time and used only on failure to find the node to
     * disconnect, while refresh reads the tree selection again at success time.
     */
    private TreePath ObjTreePath;

    public CreateRealDataBaseDialog(Frame owner, DBConnection currentConn) {
        super(owner);
        // Must be assigned before initialize runs, because initialize reads the connection state.
        this.currentConn = currentConn;
        this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        this.initialize();
    }

    // 初始化本对话框
    private void initialize() {
        // Screen insets are the areas reserved by the desktop, such as a taskbar, and are
        // subtracted so the dialog fits the usable area.
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());

        // Example: screenWidth 1920, left and right insets 0 and a configured border width of 40
        // give a width of 1880.
        this.setSize(
                Application.screenWidth - insets.left - insets.right - Application.getClientProp().getBorderWidth(),
                Application.screenHeight - insets.top - insets.bottom - Application.getClientProp().getBorderHeight());

        // Called after setSize so centring on the screen uses the final size.
        this.setLocationRelativeTo(null);
        this.setTitle("新建数据库");
        this.setModal(false);
        this.setResizable(false);
        this.setIconImage(Toolkit.getDefaultToolkit()
                .getImage(Application.getResourcePath(Application.readIconValue("menu_new_rdatabase"))));
        // Builds the components before init, since init adds items to combo boxes that only exist
        // once the getters have run; reversing these calls would throw a NullPointerException.
        this.setContentPane(getJContentPane());
        this.init();

        // With state -1 the dialog is disposed without ever being shown, and executeSuccess stays
        // false.
        if (this.currentConn.getConnState() == -1) {
            this.dispose();
            return;
        }
        // Puts the cursor in the name field as soon as the window opens.
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent e) {
                txtDBName.requestFocus();
            }
        });

        // Because the dialog is not modal, this call returns at once and the constructor finishes
        // while the dialog stays open.
        this.setVisible(true);
    }

    /**
     * The first item added to each combo box becomes its selection, so GBK is the default
     * character set and GMT+08:00 the only time zone offered.
     */
    private void init() {
        comboCharset.addItem("GBK");
        comboCharset.addItem("GB2312");
        comboCharset.addItem("UTF8");
        comboCharset.addItem("BINARY");
        comboCharset.addItem("GB18030");
        comboCharset.addItem("GB13000");
        comboTimeArea.addItem("GMT+08:00");
    }

    // 创建内容窗格
    private JPanel getJContentPane() {
        // Built only on first call. The tab pane fills row 0; both buttons sit in row 1, column 0,
        // anchored east, and only their right insets (95 for OK, 10 for Close) keep OK to the left
        // of Close.
        if (jContentPane == null) {
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.anchor = GridBagConstraints.EAST;
            gridBagConstraints2.gridy = 1;
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.insets = new Insets(0, 10, 10, 10);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.EAST;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.insets = new Insets(0, 10, 10, 95);
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.weightx = 1.0D;
            gridBagConstraints1.weighty = 1.0D;
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(getJTabbedPane(), gridBagConstraints1);
            jContentPane.add(getBtnOk(), gridBagConstraints);
            jContentPane.add(getBtnReset(), gridBagConstraints2);
            jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }

    // 设置对话框组件的选项卡
    private JTabbedPane getJTabbedPane() {
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
            jTabbedPane.addTab("基本信息", null, getPanBaseInformation(), null);
            jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
        }
        return jTabbedPane;
    }

    /**
     * Lays out three rows: name, charset and time zone. Only the third row has weighty 1 with
     * north anchors, so spare height goes below it and the rows stay packed at the top.
     */
    private JPanel getPanBaseInformation() {
        if (panBaseInformation == null) {
            GridBagConstraints comboBoxConstraints3 = new GridBagConstraints();
            comboBoxConstraints3.fill = GridBagConstraints.HORIZONTAL;
            comboBoxConstraints3.gridy = 2;
            comboBoxConstraints3.weightx = 1.0;
            comboBoxConstraints3.insets = new Insets(6, 10, 0, 10);
            comboBoxConstraints3.ipady = 0;
            comboBoxConstraints3.weighty = 1;
            comboBoxConstraints3.anchor = GridBagConstraints.NORTH;
            comboBoxConstraints3.gridx = 1;
            GridBagConstraints labelConstraints3 = new GridBagConstraints();
            labelConstraints3.gridx = 0;
            labelConstraints3.insets = new Insets(8, 10, 0, 0);
            labelConstraints3.anchor = GridBagConstraints.NORTHWEST;
            labelConstraints3.ipady = 0;
            labelConstraints3.weighty = 1;
            labelConstraints3.gridy = 2;
            lblTimeArea = new JLabel();
            lblTimeArea.setText("时    区");
            lblTimeArea.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints comboBoxConstraints2 = new GridBagConstraints();
            comboBoxConstraints2.fill = GridBagConstraints.HORIZONTAL;
            comboBoxConstraints2.gridy = 1;
            comboBoxConstraints2.weightx = 1.0;
            comboBoxConstraints2.insets = new Insets(6, 10, 0, 10);
            comboBoxConstraints2.gridx = 1;
            GridBagConstraints labelConstraints2 = new GridBagConstraints();
            labelConstraints2.gridx = 0;
            labelConstraints2.insets = new Insets(6, 10, 0, 0);
            labelConstraints2.anchor = GridBagConstraints.WEST;
            labelConstraints2.gridy = 1;
            lblCharset = new JLabel();
            lblCharset.setText("字符集");
            lblCharset.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints txtConstraints1 = new GridBagConstraints();
            txtConstraints1.fill = GridBagConstraints.HORIZONTAL;
            txtConstraints1.gridy = 0;
            txtConstraints1.weightx = 1.0;
            txtConstraints1.insets = new Insets(10, 10, 0, 10);
            txtConstraints1.gridx = 1;
            GridBagConstraints labelConstraints = new GridBagConstraints();
            labelConstraints.gridx = 0;
            labelConstraints.insets = new Insets(10, 10, 0, 0);
            labelConstraints.gridy = 0;
            lblDBName = new JLabel();
            lblDBName.setText("数据库名");
            lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
            panBaseInformation = new JPanel();
            panBaseInformation.setLayout(new GridBagLayout());
            panBaseInformation.add(lblDBName, labelConstraints);
            panBaseInformation.add(getTxtDBName(), txtConstraints1);
            panBaseInformation.add(lblCharset, labelConstraints2);
            panBaseInformation.add(getComboCharset(), comboBoxConstraints2);
            panBaseInformation.add(lblTimeArea, labelConstraints3);
            panBaseInformation.add(getComboTimeArea(), comboBoxConstraints3);
            jPanelStyle_2.setStyle(panBaseInformation);
        }
        return panBaseInformation;
    }

    /**
     * The button's action command defaults to its text, which actionPerformed compares against;
     * changing this label without changing that comparison would make OK act as Close.
     */
    private JButton getBtnOk() {
        if (btnOk == null) {
            btnOk = new JButton();
            btnOk.setText("确定(O)");
            btnOk.setMnemonic(KeyEvent.VK_O);
            btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnOk.addActionListener(this);
        }
        return btnOk;
    }

    /**
     * Any action command other than the OK text closes the dialog, so this button needs no check
     * of its own.
     */
    private JButton getBtnReset() {
        if (btnReset == null) {
            btnReset = new JButton();
            btnReset.setText("关闭(C)");
            btnReset.setMnemonic(KeyEvent.VK_C);
            btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnReset.addActionListener(this);
        }
        return btnReset;
    }

    private JTextField getTxtDBName() {
        if (txtDBName == null) {
            txtDBName = new JTextField();
            // Enter runs the same check and execute path as the OK button; btnOk already exists by
            // then, since the content pane creates it right after the tab pane.
            txtDBName.addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtDBName;
    }

    private JComboBox getComboCharset() {
        if (comboCharset == null) {
            comboCharset = new JComboBox();
            comboCharset.setFont(new Font("Dialog", Font.PLAIN, 12));
            jComboBoxStyle_1.setStyle(comboCharset);
        }
        return comboCharset;
    }

    private JComboBox getComboTimeArea() {
        if (comboTimeArea == null) {
            comboTimeArea = new JComboBox();
            comboTimeArea.setFont(new Font("Dialog", Font.PLAIN, 12));
            jComboBoxStyle_2.setStyle(comboTimeArea);
        }
        return comboTimeArea;
    }

    public boolean getExecuteSuccess() {
        return this.executeSuccess;
    }

    private CreateRealDataBaseDialog getCurrentDialog() {
        return this;
    }

    /**
     * Compares against the empty string only, so a name made of spaces passes. On failure it
     * switches to the first tab, where both fields are, before warning.
     */
    private boolean check() {
        if (txtDBName.getText().equals("")) {
            jTabbedPane.setSelectedIndex(0);
            JOptionPane.showMessageDialog(this.getCurrentDialog(), "数据库名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (comboTimeArea.getSelectedItem().equals("")) {
            jTabbedPane.setSelectedIndex(0);
            JOptionPane.showMessageDialog(this.getCurrentDialog(), "时区不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Example: name sales, GBK and GMT+08:00 give create database, then the name passed through
     * QuotaDatabaseObjectDub, then character set and time zone, each followed by the combo value
     * passed through QuotaDatabaseObjectSin.
     */
    private void execute() {
        sql = "create database " + Application.QuotaDatabaseObjectDub(txtDBName.getText());
        sql = sql + " character set " + Application.QuotaDatabaseObjectSin(comboCharset.getSelectedItem());
        sql = sql + " time zone " + Application.QuotaDatabaseObjectSin(comboTimeArea.getSelectedItem());

        try {
            // On success the order is: log the statement, set the flag, refresh the tree while the
            // same node is still selected, close the dialog, then show the message.
            currentConn.execute(sql);
            Application.outputExecuteInfo("执行成功", sql);
            executeSuccess = true;

            refresh();

            this.getCurrentDialog().dispose();
            // The disposed dialog still serves as the parent window for this message.
            JOptionPane.showMessageDialog(this.getCurrentDialog(), "数据库 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
        } catch (SQLException e) {
            // On failure the dialog stays open so the input can be corrected. After logging, if
            // the connection state is not 0, the node recorded in ObjTreePath at construction time
            // is disconnected.
            JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

            // Records the driver's message together with the statement that caused it.
            Application.outputExecuteInfo(e.getMessage(), sql);
            Logger.getRootLogger().error(e.getMessage(), e);

            // 连接状态不为0时断开节点连接
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
        }
    }

    /**
     * Acts only when the selected node is a RealInstanceNode or VirtualDataBaseNode. Selecting the
     * parent and then the path again fires selection events even though the path was already
     * selected, and collapsing then expanding fires expansion events again for that node.
     */
    private void refresh() {
        TreePath selectionPath = Application.getMainObjectTree().getSelectionPath();
        if (selectionPath.getLastPathComponent() instanceof RealInstanceNode
                || selectionPath.getLastPathComponent() instanceof VirtualDataBaseNode) {
            Application.getMainObjectTree().setSelectionPath(selectionPath.getParentPath());
            Application.getMainObjectTree().setSelectionPath(selectionPath);
            Application.getMainObjectTree().collapsePath(selectionPath);
            Application.getMainObjectTree().expandPath(selectionPath);
        }
    }

    /**
     * 事件处理
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the action command, which is the button text, so both the OK button and
        // Enter in the name field reach check and execute.
        if (e.getActionCommand().equals("确定(O)")) {
            if (this.check()) {
                this.execute();
            }
        } else {
            this.dispose();
        }
    }
}
