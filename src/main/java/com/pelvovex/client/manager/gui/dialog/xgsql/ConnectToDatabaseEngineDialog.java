/*
 * Shows a modal dialog that collects server, port, user, password, target database and connection
 * role, rejects empty text fields, and then opens a database connection from a JDBC URL built out
 * of those fields. The constructor builds every component through lazily created getters and then
 * shows the dialog, so it returns only after the dialog is disposed; callers then read getLogin,
 * getCurrentConn and getCurrentDBName. Enter in any text field clicks OK, whose action runs check
 * and then connect. On success with no connection passed in, connect also opens a new editor tab
 * in the application's main tabbed pane and advances the shared editor counter.
 */
package com.pelvovex.client.manager.gui.dialog.xgsql;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.Edit_Tab_Panel;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URLDecoder;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * 连接到数据库引擎对话框
 */
public class ConnectToDatabaseEngineDialog extends BaseDialogAction implements ActionListener {

    private static final long serialVersionUID = 1L;
    private JPanel jContentPanel = null;
    private JPanel jPanelLog = null;
    private JLabel lblLog = null;
    private JPanel jPanelLogin = null;
    private JTabbedPane jTabbedPane = null;
    private JPanel panelInformation = null;
    private JPanel panelBtn = null;
    private JPanel panelServer = null;
    private JLabel lblServerName = null;
    private JTextField txtServerName = null;
    private JLabel lblPort = null;
    private JTextField txtPort = null;
    private JPanel panelUser = null;
    private JLabel lblUser = null;
    private JTextField txtUser = null;
    private JLabel lblPassword = null;
    private JPasswordField jPasswordField = null;
    private JLabel lblDataBase = null;
    private JTextField txtDataBase = null;
    private JButton btnCancel = null;
    private JButton btnOk = null;
    private JButton btnHelp = null;
    private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
    private JCheckBox jCheckBox1 = null;
    private JPasswordField jPasswordField1 = null;
    /**
     * Style helpers applied to the panels and the role combo box once each has been built.
     */
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JComboBoxStyle_1 jComboBoxStyle = new JComboBoxStyle_1();
    private DBConnection loginconn = null;//连接到数据库引擎对话框的connection属性
    private DBConnection inputconn = null;//调用方传入的当前连接，用于初始化服务器、端口号、用户名、连接到库和角色
    /**
     * Target database name, set by setCurrentDBName, which connect calls only after an accepted
     * login when no caller connection was given; otherwise it stays null.
     */
    String database = null;
    /**
     * Inside this class only connect changes this, setting it to true on an accepted login;
     * cancelling or a refused login leaves it false.
     */
    private boolean login = false;
    private String connectionCharset = System.getProperty("file.encoding");
    /**
     * Role chooser; its selected text picks the branch taken in connect and is passed to every
     * DBConnection built there.
     */
    private JComboBox comboBox;
    private JLabel lblRole;

    /**
     * The caller's connection is stored before initialize because the lazy getters read inputconn
     * to prefill the fields; null means defaults are used and an accepted login also opens a new
     * editor tab.
     */
    public ConnectToDatabaseEngineDialog(Frame owner, DBConnection currentConn) {
        super(owner);
        this.inputconn = currentConn;
        initialize();
    }

    private void initialize() {
        this.getContentPane().setLayout(new GridBagLayout());
        this.setSize(new Dimension(510, 480));
        // Centres the 510-pixel width horizontally on the screen size kept by Application.
        this.setLocation((Application.screenWidth - 510) / 2, (Application.screenHeight - 450) / 2);
        this.setResizable(false);
        this.setTitle("连接到数据库引擎");
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("connect_db_engine"))));
        // Modal must be set before the setVisible call at the end, so that showing the dialog
        // holds the constructor until the dialog is disposed.
        this.setModal(true);
        // Building the content pane runs every lazy getter, creating the fields that check and
        // connect later read directly rather than through their getters.
        this.setContentPane(getJContentPanel());
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Once the window opens, focus goes to the user field if it is empty, otherwise to the
        // password; with a caller connection the user is prefilled, so the cursor lands on the
        // password.
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                if (getTxtUser().getText().equals("")) {
                    getTxtUser().requestFocus();
                } else {
                    getJPasswordField().requestFocus();
                }
            }
        });
        // Because the dialog is modal, this call returns only after Cancel, the window close or an
        // accepted connect disposes it.
        this.setVisible(true);
    }

    /**
     * Puts the logo panel in row 0, which takes all spare space through its weights, above the
     * login panel in row 1, which gets only its preferred height.
     */
    private JPanel getJContentPanel() {
        if (jContentPanel == null) {
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 1;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            jContentPanel = new JPanel();
            jContentPanel.setLayout(new GridBagLayout());
            jContentPanel.add(getJPanelLog(), gridBagConstraints);
            jContentPanel.add(getJPanelLogin(), gridBagConstraints1);
        }
        return jContentPanel;
    }

    /**
     * Wraps the connection image, loaded through the icon key from Application, in a panel that
     * stretches it both ways.
     */
    private JPanel getJPanelLog() {
        if (jPanelLog == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            lblLog = new JLabel();
            lblLog.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("xg_conntodb_jpg")))));
            jPanelLog = new JPanel();
            jPanelLog.setLayout(new GridBagLayout());
            jPanelLog.add(lblLog, gridBagConstraints);
        }
        return jPanelLog;
    }

    /**
     * Places the tabbed pane in row 0 to absorb spare space and the button panel in row 1,
     * anchored right with 10 pixels above and below.
     */
    private JPanel getJPanelLogin() {
        if (jPanelLogin == null) {
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.insets = new Insets(10, 0, 10, 0);
            gridBagConstraints1.gridy = 1;
            gridBagConstraints1.anchor = GridBagConstraints.EAST;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            jPanelLogin = new JPanel();
            jPanelLogin.setLayout(new GridBagLayout());
            jPanelLogin.add(getJTabbedPane(), gridBagConstraints);
            jPanelLogin.add(getPanelBtn(), gridBagConstraints1);
            jPanelStyle_2.setStyle(jPanelLogin);
        }
        return jPanelLogin;
    }

    private JTabbedPane getJTabbedPane() {
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
            jTabbedPane.addTab("连接信息", null, getPanelInformation(), null);
        }
        return jTabbedPane;
    }

    /**
     * The server box in row 0 takes the vertical slack; the login box in row 1 spans two columns
     * and stretches only horizontally.
     */
    private JPanel getPanelInformation() {
        if (panelInformation == null) {
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 1;
            gridBagConstraints2.gridwidth = 2;
            gridBagConstraints2.fill = GridBagConstraints.BOTH;
            gridBagConstraints2.weightx = 1.0;
            gridBagConstraints2.insets = new Insets(10, 9, 10, 9);
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.weightx = 1.0;
            gridBagConstraints1.weighty = 1.0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.insets = new Insets(10, 9, 0, 9);
            panelInformation = new JPanel();
            panelInformation.setLayout(new GridBagLayout());
            panelInformation.add(getPanelServer(), gridBagConstraints1);
            panelInformation.add(getPanelUser(), gridBagConstraints2);
            jPanelStyle_2.setStyle(panelInformation);
        }
        return panelInformation;
    }

    /**
     * Cancel and OK share cell (0,0) and are both anchored east; their right insets of 10 and 95
     * pixels offset them so Cancel sits at the right edge with OK to its left.
     */
    private JPanel getPanelBtn() {
        if (panelBtn == null) {
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.insets = new Insets(0, 0, 0, 10);
            gridBagConstraints3.anchor = GridBagConstraints.EAST;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.anchor = GridBagConstraints.EAST;
            gridBagConstraints2.insets = new Insets(0, 0, 0, 95);
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.anchor = GridBagConstraints.EAST;
            gridBagConstraints1.insets = new Insets(0, 0, 0, 180);
            panelBtn = new JPanel();
            panelBtn.setLayout(new GridBagLayout());
            panelBtn.add(getBtnCancel(), gridBagConstraints3);
            panelBtn.add(getBtnOk(), gridBagConstraints2);
            jPanelStyle_2.setStyle(panelBtn);
        }
        return panelBtn;
    }

    /**
     * Two-row grid: labels in column 0 with no weight and text fields in column 1 taking all
     * horizontal slack, server on row 0 and port on row 1.
     */
    private JPanel getPanelServer() {
        if (panelServer == null) {
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints7.gridy = 1;
            gridBagConstraints7.weightx = 1.0;
            gridBagConstraints7.insets = new Insets(6, 20, 10, 10);
            gridBagConstraints7.gridx = 1;
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.gridx = 0;
            gridBagConstraints6.insets = new Insets(6, 10, 10, 0);
            gridBagConstraints6.gridy = 1;
            lblPort = new JLabel();
            lblPort.setText("端口号");
            lblPort.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints5.gridy = 0;
            gridBagConstraints5.weightx = 1.0;
            gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
            gridBagConstraints5.gridx = 1;
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.gridx = 0;
            gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints4.gridy = 0;
            lblServerName = new JLabel();
            lblServerName.setText("服务器");
            lblServerName.setFont(new Font("Dialog", Font.PLAIN, 12));
            panelServer = new JPanel();
            panelServer.setLayout(new GridBagLayout());
            panelServer.setBorder(BorderFactory.createTitledBorder(null, "服务器信息",
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(
                    "Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
            panelServer.add(lblServerName, gridBagConstraints4);
            panelServer.add(getTxtServerName(), gridBagConstraints5);
            panelServer.add(lblPort, gridBagConstraints6);
            panelServer.add(getTxtPort(), gridBagConstraints7);
            jPanelStyle_2.setStyle(panelServer);
        }
        return panelServer;
    }

    /**
     * Prefills the server from the caller's connection, or with the loopback address when none was
     * passed.
     */
    private JTextField getTxtServerName() {
        if (txtServerName == null) {
            txtServerName = new JTextField();
            if (inputconn != null) {
                txtServerName.setText(inputconn.getCurrentConnectIP());
            } else {
                txtServerName.setText("127.0.0.1");
            }
            // Enter clicks OK; btnOk is read when the key arrives, by which time getPanelBtn has
            // created it during initialize.
            txtServerName.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtServerName;
    }

    /**
     * The port comes from the caller's connection or defaults to 5138; it is not checked for being
     * numeric and goes into the URL as typed, apart from trimming.
     */
    private JTextField getTxtPort() {
        if (txtPort == null) {
            txtPort = new JTextField();
            if (inputconn != null) {
                txtPort.setText(inputconn.getCurrentConnectPort());
            } else {
                txtPort.setText("5138");
            }
            txtPort.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtPort;
    }

    /**
     * Rows are user 0, password 1, a hidden password field 2, database 3 and role 4; labels sit in
     * column 0 anchored west and inputs in column 1 stretching horizontally.
     */
    private JPanel getPanelUser() {
        if (panelUser == null) {
            GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
            gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints19.gridy = 2;
            gridBagConstraints19.weightx = 1.0;
            gridBagConstraints19.insets = new Insets(6, 20, 5, 10);
            gridBagConstraints19.gridx = 1;
            GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
            gridBagConstraints18.anchor = GridBagConstraints.WEST;
            gridBagConstraints18.gridx = 0;
            gridBagConstraints18.insets = new Insets(6, 6, 5, 5);
            gridBagConstraints18.gridy = 2;
            GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
            gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints14.gridy = 3;
            gridBagConstraints14.weightx = 1.0;
            gridBagConstraints14.insets = new Insets(6, 20, 5, 10);
            gridBagConstraints14.gridx = 1;
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            gridBagConstraints13.gridx = 0;
            gridBagConstraints13.insets = new Insets(6, 10, 5, 5);
            gridBagConstraints13.anchor = GridBagConstraints.WEST;
            gridBagConstraints13.gridy = 3;
            lblDataBase = new JLabel();
            lblDataBase.setText("连接到库");
            lblDataBase.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints12.gridy = 1;
            gridBagConstraints12.weightx = 1.0;
            gridBagConstraints12.insets = new Insets(6, 20, 5, 10);
            gridBagConstraints12.gridx = 1;
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.gridx = 0;
            gridBagConstraints11.insets = new Insets(6, 10, 5, 5);
            gridBagConstraints11.anchor = GridBagConstraints.WEST;
            gridBagConstraints11.gridy = 1;
            lblPassword = new JLabel();
            lblPassword.setText("密    码");
            lblPassword.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints10.gridy = 0;
            gridBagConstraints10.weightx = 1.0;
            gridBagConstraints10.insets = new Insets(6, 20, 5, 10);
            gridBagConstraints10.gridx = 1;
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.gridx = 0;
            gridBagConstraints9.insets = new Insets(6, 10, 5, 5);
            gridBagConstraints9.anchor = GridBagConstraints.WEST;
            gridBagConstraints9.gridy = 0;
            lblUser = new JLabel();
            lblUser.setText("用户名");
            lblUser.setFont(new Font("Dialog", Font.PLAIN, 12));
            panelUser = new JPanel();
            GridBagLayout gbl_panelUser = new GridBagLayout();
            panelUser.setLayout(gbl_panelUser);
            panelUser.setBorder(BorderFactory.createTitledBorder(null, "连接信息",
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(
                    "Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
            panelUser.add(lblUser, gridBagConstraints9);
            panelUser.add(getTxtUser(), gridBagConstraints10);
            panelUser.add(lblPassword, gridBagConstraints11);
            panelUser.add(getJPasswordField(), gridBagConstraints12);
            panelUser.add(lblDataBase, gridBagConstraints13);
            panelUser.add(getTxtDataBase(), gridBagConstraints14);
            // The hidden field sits in row 2; GridBagLayout skips invisible components, so this
            // row takes no space while it stays hidden.
            panelUser.add(getJPasswordField1(), gridBagConstraints19);
            jPanelStyle_2.setStyle(panelUser);

            // The role label and combo box fill row 4 with a larger bottom inset of 10 pixels,
            // closing the box.
            GridBagConstraints gbc_lblRole = new GridBagConstraints();
            gbc_lblRole.insets = new Insets(6, 10, 10, 5);
            gbc_lblRole.anchor = GridBagConstraints.WEST;
            gbc_lblRole.gridx = 0;
            gbc_lblRole.gridy = 4;
            panelUser.add(getLblRole(), gbc_lblRole);

            GridBagConstraints gbc_comboBox = new GridBagConstraints();
            gbc_comboBox.insets = new Insets(6, 20, 10, 10);
            gbc_comboBox.fill = GridBagConstraints.HORIZONTAL;
            gbc_comboBox.gridx = 1;
            gbc_comboBox.gridy = 4;
            panelUser.add(getComboBox(), gbc_comboBox);
        }
        return panelUser;
    }

    /**
     * Without a caller connection the field stays empty, which makes windowOpened focus it first.
     */
    private JTextField getTxtUser() {
        if (txtUser == null) {
            txtUser = new JTextField();
            if (inputconn != null) {
                //已有连接时先设置用户名，窗口打开时光标聚焦到“密码”上
                txtUser.setText(inputconn.getCurrentConnectUser());
            }
            txtUser.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtUser;
    }

    /**
     * The password is never taken from the caller's connection, so it must always be typed, and
     * check rejects it when empty.
     */
    private JPasswordField getJPasswordField() {
        if (jPasswordField == null) {
            jPasswordField = new JPasswordField();
            jPasswordField.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        btnOk.doClick();
                    }
                }
            });
        }
        return jPasswordField;
    }

    /**
     * Defaults to SYSTEM without a caller connection; that is also the only database name the
     * SYSDBA branch of connect accepts.
     */
    private JTextField getTxtDataBase() {
        if (txtDataBase == null) {
            txtDataBase = new JTextField();
            if (inputconn != null) {
                //初始化“连接到库”，根据inputconn的连接进“连接到库”赋值
                txtDataBase.setText(inputconn.getCurrentConnectDB());
            } else {
                txtDataBase.setText("SYSTEM");
            }
            txtDataBase.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        btnOk.doClick();
                    }
                }
            });
        }
        return txtDataBase;
    }

    /**
     * Cancel disposes without touching login or loginconn, so the caller sees getLogin false and a
     * null connection.
     */
    private JButton getBtnCancel() {
        if (btnCancel == null) {
            btnCancel = new JButton();
            btnCancel.setText("取消(C)");
            btnCancel.setMnemonic('C');
            btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnCancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getCurrentDialog().dispose();
                }
            });
            // Enter released while Cancel has focus closes the dialog just as a click would.
            btnCancel.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent key) {
                    if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                        getCurrentDialog().dispose();
                    }
                }
            });
        }

        return btnCancel;
    }

    /**
     * The action listener is this dialog, so a click, or doClick from Enter in a text field,
     * reaches actionPerformed.
     */
    private JButton getBtnOk() {
        if (btnOk == null) {
            btnOk = new JButton();
            btnOk.setText("确定(O)");
            btnOk.setMnemonic('O');
            btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnOk.addActionListener(this);

            // Enter released on the focused OK button runs check and connect directly, the same
            // sequence actionPerformed runs for a click.
            btnOk.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent key) {
                    if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (check()) {
                            connect();
                        }
                    }
                }
            });
        }
        return btnOk;
    }

    /**
     * Builds a help button whose click or Enter starts an external process for a help file found
     * relative to the application's resource path.
     */
    private JButton getBtnHelp() {
        if (btnHelp == null) {
            btnHelp = new JButton();
            btnHelp.setText("帮助(H)");
            btnHelp.setMnemonic('H');
            btnHelp.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnHelp.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        String url = Application.getResourcePath(Application.strResource).toString();
                        // Cuts the resource path at the last occurrence of the marker folder name,
                        // then appends the help file path with the suffix from Application.
                        url = url.substring(0, url.lastIndexOf("XuguManager"));
                        url = url + "XuguHelp/XGHelp" + Application.strFileSuffix;
                        Logger.getRootLogger().debug("快捷方式调用(转码前)：" + url);
                        // Percent-escapes are decoded first, and strReplace then turns each space
                        // back into %20.
                        url = URLDecoder.decode(url, "utf-8");
                        url = strReplace(url);
                        // Drops everything up to and including the last colon plus
                        // Application.intInc further characters, then prefixes Application.strExec
                        // to form the command passed to exec.
                        url = url.substring(url.lastIndexOf(":") + Application.intInc, url.length());
                        url = Application.strExec + url;
                        Runtime.getRuntime().exec(url);
                    } catch (IOException e1) {
                        Logger.getRootLogger().error(this.getClass().getName(), e1);
                    }
                }
            });
            // Enter repeats the click's launch steps, cutting the path at the last occurrence of
            // "XGManager".
            btnHelp.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent key) {
                    if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                        try {
                            String url = Application.getResourcePath(Application.strResource).toString();
                            url = url.substring(0, url.lastIndexOf("XGManager"));
                            url = url + "XuguHelp/XGHelp" + Application.strFileSuffix;
                            Logger.getRootLogger().debug("快捷方式调用(转码前)：" + url);
                            url = URLDecoder.decode(url, "utf-8");
                            url = strReplace(url);
                            url = url.substring(url.lastIndexOf(":") + Application.intInc, url.length());
                            url = Application.strExec + url;
                            Runtime.getRuntime().exec(url);
                        } catch (IOException e1) {
                            Logger.getRootLogger().error(this.getClass().getName(), e1);
                        }
                    }
                }
            });
        }
        return btnHelp;
    }

    /**
     * Shared by OK clicks and by doClick from Enter in the text fields; no connection is attempted
     * unless every field passes check.
     */
    public void actionPerformed(ActionEvent e) {
        if (check()) {
            connect();
        }
    }

    /**
     * 检测输入信息的合法性
     *
     * @return boolean
     */
    private boolean check() {
        // Fields are checked in form order (server, port, user, password, database), and only the
        // first empty one is reported, focused and makes the result false. Only the exact empty
        // string fails, so a port of two spaces passes here and becomes empty after trimming in
        // connect.
        if (txtServerName.getText().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "服务器不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            txtServerName.requestFocusInWindow();
            return false;
        }
        if (txtPort.getText().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "端口号不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            txtPort.requestFocusInWindow();
            return false;
        }
        if (txtUser.getText().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "用户名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            txtUser.requestFocusInWindow();
            return false;
        }
        // The password array is turned into a String only to compare it with the empty string.
        if (new String(jPasswordField.getPassword()).equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "密码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            jPasswordField.requestFocusInWindow();
            return false;
        }
        if (txtDataBase.getText().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "数据库名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            txtDataBase.requestFocusInWindow();
            return false;
        }
        return true;
    }

    /**
     * Returns this for use inside anonymous listeners, where this would mean the listener object.
     */
    private ConnectToDatabaseEngineDialog getCurrentDialog() {
        return this;
    }

    /**
     * Created invisible; it only holds a place in row 2 of the login box.
     */
    private JPasswordField getJPasswordField1() {
        if (jPasswordField1 == null) {
            jPasswordField1 = new JPasswordField();
            jPasswordField1.setVisible(false);
            jPasswordField1.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        btnOk.doClick();
                    }
                }
            });
        }
        return jPasswordField1;
    }

    /**
     * Replaces every single space with %20 by splitting on spaces and rejoining; the loop appends
     * %20 after each piece and the final one is cut off. Example: "C:/My Help/x" splits into
     * "C:/My" and "Help/x", giving "C:/My%20Help/x%20" and then "C:/My%20Help/x". Trailing spaces
     * are lost, since split drops trailing empty pieces.
     */
    private String strReplace(String url) {
        String str = "";
        String array[] = url.split(" ");
        for (int i = 0; i < array.length; i++) {
            str = str + array[i];
            str = str + "%20";
        }
        str = str.substring(0, str.lastIndexOf("%20"));
        return str;
    }

    /**
     * Stores the connection later handed to the caller by getCurrentConn and returns the same
     * object.
     */
    public DBConnection setCurrentConn(DBConnection conn) {
        loginconn = conn;
        return conn;
    }

    /**
     * Null until a login is accepted; the value is the connection built in a success branch of
     * connect, not the first one that connect closes.
     */
    public DBConnection getCurrentConn() {
        return loginconn;
    }

    /**
     * Records the database name used for the new editor tab and read through getCurrentDBName, and
     * returns its argument.
     */
    public String setCurrentDBName(String database) {
        this.database = database;
        return database;
    }

    //返回用户输入是否正确
    public boolean getLogin() {
        return login;
    }

    /**
     * Public, so callers can reset the flag; inside this class only connect calls it.
     */
    public void setLogin(boolean login) {
        this.login = login;
    }

    /**
     * 连接到服务器
     */
    private void connect() {
        String url = "jdbc:xugu://" + txtServerName.getText().trim() + ":" + txtPort.getText().trim() + "/" + txtDataBase.getText().trim() + "?user="
                + txtUser.getText() + "&password=" + new String(jPasswordField.getPassword());
        try {
            // This first connection serves the DBA authority query and is closed once the role
            // branch finishes; each success branch builds a separate DBConnection from the same
            // URL and role for the caller.
            DBConnection conn = new DBConnection(url, comboBox.getSelectedItem().toString());
            int role_id = 0;
            // Roles are compared case-sensitively with the combo box items; NORMAL, and any other
            // text, takes the last branch.
            if (comboBox.getSelectedItem().toString().equals("DBA")) {

                // Gathers authority rows for the current user, both through role membership and
                // granted directly on the current database; only the third column of the first row
                // is used.
                String sql = "select user_id,role_id,authority from dba_role_members m,dba_acls a where m.role_id=a.grantee_id and  m.user_id=current_userid union select db_id,grantee_id,authority from dba_acls where db_id=current_db_id and grantee_id=current_userid";
                conn.query(sql);
                // With no row returned, role_id stays 0 and the login is refused below.
                if (conn.getRs().next()) {
                    role_id = conn.getRs().getInt(3);
                }
                conn.closeRsAndStmt();
                // A DBA login needs this value to equal exactly 8388607; otherwise a message
                // appears, login stays false and the dialog remains open for another try.
                if (role_id != 8388607) {
                    JOptionPane.showMessageDialog(getCurrentDialog(), "登录失败，登录用户不具备DBA权限！", "信息", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    setCurrentConn(new DBConnection(url, comboBox.getSelectedItem().toString()));
                    this.setLogin(true);
                    //未传入连接时，根据登录信息新建一个编辑器
                    if (inputconn == null) {
                        setCurrentDBName(txtDataBase.getText().trim());
                        String editing = txtServerName.getText().trim() + " - " + txtUser.getText()
                                + " - " + getCurrentDBName() + " - ";

                        Edit_Content_Panel edit_content_panel = new Edit_Content_Panel(getCurrentConn(), null,
                                getCurrentDBName(), getCurrentDBName(), 2);
                        Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing, null);
                        // The panel is appended to the main tabbed pane and its header set at
                        // index count_editWindow, so the counter must equal the tab count before
                        // the add; incrementing it afterwards keeps the two in step.
                        Application.getMainTabbedPane().add(edit_content_panel);
                        Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
                        Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
                        Application.count_editWindow++;
                        // Only this DBA branch moves focus into the new editor's text pane.
                        edit_content_panel.jTextPane.requestFocusInWindow();
                    }

                    // Disposing ends the modal wait in the constructor.
                    this.getCurrentDialog().dispose();
                }
            } else if (comboBox.getSelectedItem().toString().equals("SYSDBA")) {
                //SYSDBA 只能针对系统库超级管理员用户进行登录
                if (txtDataBase.getText().trim().equals("SYSTEM") && txtUser.getText().trim().equalsIgnoreCase("SYSDBA")) {
                    setCurrentConn(new DBConnection(url, comboBox.getSelectedItem().toString()));
                    this.setLogin(true);
                    //未传入连接时，根据登录信息新建一个编辑器
                    if (inputconn == null) {
                        setCurrentDBName(txtDataBase.getText().trim());
                        String editing = txtServerName.getText().trim() + " - " + txtUser.getText()
                                + " - " + getCurrentDBName() + " - ";

                        Edit_Content_Panel edit_content_panel = new Edit_Content_Panel(getCurrentConn(), null,
                                getCurrentDBName(), getCurrentDBName(), 2);
                        Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing, null);
                        Application.getMainTabbedPane().add(edit_content_panel);
                        Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
                        Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
                        Application.count_editWindow++;
                    }

                    this.getCurrentDialog().dispose();
                } else {
                    // This refusal is parented to the main frame rather than to the dialog, and
                    // the dialog stays open.
                    JOptionPane.showMessageDialog(Application.getMainFrame(), "登录失败，SYSDBA角色仅针对系统库超级管理员用户开放！", "信息", JOptionPane.INFORMATION_MESSAGE);
                }
            } else {
                // Any other role is accepted once the first connection has been built, with no
                // authority check.
                setCurrentConn(new DBConnection(url, comboBox.getSelectedItem().toString()));
                this.setLogin(true);
                //未传入连接时，根据登录信息新建一个编辑器
                if (inputconn == null) {
                    setCurrentDBName(txtDataBase.getText().trim());
                    String editing = txtServerName.getText().trim() + " - " + txtUser.getText()
                            + " - " + getCurrentDBName() + " - ";

                    Edit_Content_Panel edit_content_panel = new Edit_Content_Panel(getCurrentConn(), null,
                            getCurrentDBName(), getCurrentDBName(), 2);
                    Edit_Tab_Panel edit_tab_panel = new Edit_Tab_Panel(editing, null);
                    Application.getMainTabbedPane().add(edit_content_panel);
                    Application.getMainTabbedPane().setTabComponentAt(Application.count_editWindow, edit_tab_panel);
                    Application.getMainTabbedPane().setSelectedIndex(Application.count_editWindow);
                    Application.count_editWindow++;
                }
                this.getCurrentDialog().dispose();
            }
            // Closes the first connection on every path that reaches here, whether the login was
            // accepted or refused.
            conn.closeConn();
        } catch (ClassNotFoundException e1) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "连接失败", "信息", JOptionPane.INFORMATION_MESSAGE);
        } catch (SQLException e1) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "连接失败", "信息", JOptionPane.INFORMATION_MESSAGE);
        }

    }

    /**
     * Null unless an accepted connect ran without a caller connection.
     */
    public String getCurrentDBName() {
        return database;
    }

    /**
     * Items are DBA, SYSDBA and NORMAL, with NORMAL the default. With a caller connection its role
     * is selected instead; because the box is not editable, a role outside the list leaves the
     * model's first item, DBA, selected.
     */
    private JComboBox getComboBox() {
        if (comboBox == null) {
            comboBox = new JComboBox();
            comboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
            comboBox.setModel(new DefaultComboBoxModel(new String[]{"DBA", "SYSDBA", "NORMAL"}));
            if (inputconn != null) {
                comboBox.setSelectedItem(inputconn.getRole());
            } else {
                comboBox.setSelectedIndex(2);
            }
            jComboBoxStyle.setStyle(comboBox);
        }
        return comboBox;
    }

    private JLabel getLblRole() {
        if (lblRole == null) {
            lblRole = new JLabel("连接角色");
            lblRole.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return lblRole;
    }
}
