/*
 * Shows a non-modal dialog where the user picks a .sql script, previews its first 20 lines decoded
 * with a chosen charset, and then runs its statements one at a time on a background thread. The
 * statements run against a connection the dialog opens for itself. Every Swing component is
 * created lazily by its getter and cached in a field, and actionPerformed tells the Open, Import
 * and Close buttons apart by event source. A file must be chosen before Import; check then
 * validates the file and the statement range, and TxtFileImportThread splits the file into
 * statements at lines ending in ';', executes them through insertTab, commits in batches and
 * reports success and failure counts. The field txtthread is non-null while an import runs, and
 * the thread's finally block clears it, hides the progress bar and re-enables Import.
 */
package com.pelvovex.client.manager.gui.dialog.imp;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.BorderLayout;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

/**
 * SQL脚本文本数据导入功能实现类（刷库）
 */
public class SqlImportDialog extends BaseDialogAction implements ActionListener {

    private static final long serialVersionUID = 1L; // 序列化接口

    private final JPanel contentPanel = new JPanel();

    /**
     * Style helpers applied through setStyle to the panels, check box, combo box and scroll panes
     * as the getters build them.
     */
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

    private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();

    private JComboBoxStyle_1 comboBoxStyle_1 = new JComboBoxStyle_1();

    private JScrollPaneStyle jscrollPaneStyle = new JScrollPaneStyle();

    /**
     * Like the other component fields, starts null and is filled by its getter on first call;
     * later calls return the same object, so code should reach components through the getters.
     */
    private JToolBar toolBar = null; // 工具栏对象

    private JTabbedPane tabbedPane = null; // 选项卡面板

    private JPanel panDataFromFile = null; // 数据来源于文本文件面板

    private JButton btnOpen = null; // 打开按钮

    private JLabel lblFileData = null; // 文本文件数据标签

    private JButton btnImport = null; // 文本数据导入按钮

    private JButton btnCancel = null; // 取消按钮

    private JPanel panBottom = null; // 按钮面板

    private JProgressBar progressBar = null; // 文本数据导入进度条

    private JCheckBox chckbxSkipEmptyLines = null; // 是否跳过空行复选框

    private JScrollPane scrollPaneFileData = null; // 数据预览文本域滚动条

    /**
     * Number of successful statements between batch commits in the import thread, read through
     * getSpinnerCommit after every executed statement.
     */
    private JSpinner spinnerCommit = null; // 事务提交计数器

    private JScrollPane scrollPaneDataPreview = null; // 数据预览滚动条

    private JTable tabDataPreview = null; // 数据预览表格

    /**
     * First statement number to execute; the import thread compares it with its running count of
     * statements, not with raw file lines.
     */
    private JSpinner spinnerImportLineS = null; // 数据导入行数起始值

    /**
     * Last statement number to execute; once the running statement count passes it, the import
     * loop stops.
     */
    private JSpinner spinnerImportLineE = null; // 数据导入行数结束值

    private JLabel lblDivider = null; // 分隔线

    /**
     * 导入数据执行SQL
     */
    private String executeSql = null;

    /**
     * The dialog's own DBConnection, built in the constructor from the caller's URL and role;
     * statements run on it and the Close button closes it.
     */
    private DBConnection currentConn; // 当前活动连接

    /**
     * Script chosen with Open; null until then, and checkFileExist and check refuse to go on while
     * it is null.
     */
    private File file = null; // 打开本地文本文件

    /**
     * Running import thread, or null; the Open guard and insertTab read it, and the thread sets it
     * back to null in its finally block.
     */
    private TxtFileImportThread txtthread = null;

    /**
     * Charset name used to decode the file for both the preview and the import; GBK until a file
     * is chosen or the charset box changes it.
     */
    private String encoding = "GBK"; // 默认GBK字符集

    private JTextArea textAreaFileData = null; // 文件内容文本域

    private JPanel panConfiguration = null; // 配置面板
    private JLabel lblCharSet;
    private JComboBox comboBoxFileCharSet;

    /**
     * 构造方法
     *
     * @param owner
     */
    public SqlImportDialog(Frame owner, DBConnection currentConn) {
        // The constructor builds and shows the dialog itself, so callers get a visible window from
        // new, or a hidden, empty one when the connection check below fails.
        super(owner);

        try {
            // A fresh DBConnection is made rather than sharing the caller's; if this throws, the
            // error is only logged and the field stays null.
            this.currentConn = new DBConnection(currentConn.getUrl(), currentConn.getRole());
        } catch (ClassNotFoundException e) {
            Logger.getRootLogger().error(e.getMessage());
        } catch (SQLException e) {
            Logger.getRootLogger().error(e.getMessage());
        }

        // The -1 and -2 states are read from the passed-in connection, because the parameter
        // shadows the field here, while the null test is on the field; either way the dialog is
        // left unbuilt and invisible.
        if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2 || this.currentConn == null) {
            return;
        } else {
            setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("data_import"))));
            setTitle("SQL 文本数据导入");
            Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
            // The dialog fills the usable screen: width is screen width minus the left and right
            // insets minus the configured border width, and height is worked out the same way. For
            // example, a 1920-wide screen with no side insets and a border width of 20 gives 1900.
            setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - screenInsets.top
                    - screenInsets.bottom - Application.getClientProp().getBorderHeight());
            setLocationRelativeTo(null);
            // Non-modal, so the constructor returns after setVisible and the user can keep working
            // in the main frame while an import runs.
            setModal(false);
            setResizable(false);

            getContentPane().setLayout(new BorderLayout());

            contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
            getContentPane().add(contentPanel, BorderLayout.CENTER);
            GridBagLayout gbl_contentPanel = new GridBagLayout();
            // One column and two real rows; only row 1 has weight, so the tabbed pane takes all
            // extra height while the tool bar in row 0 keeps its preferred size.
            gbl_contentPanel.columnWidths = new int[]{0, 0};
            gbl_contentPanel.rowHeights = new int[]{0, 0, 0};
            gbl_contentPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
            gbl_contentPanel.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
            contentPanel.setLayout(gbl_contentPanel);

            GridBagConstraints gbc_toolBar = new GridBagConstraints();
            gbc_toolBar.anchor = GridBagConstraints.WEST;
            gbc_toolBar.gridx = 0;
            gbc_toolBar.gridy = 0;
            contentPanel.add(getToolBar(), gbc_toolBar);

            GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
            gbc_tabbedPane.fill = GridBagConstraints.BOTH;
            gbc_tabbedPane.gridx = 0;
            gbc_tabbedPane.gridy = 1;
            contentPanel.add(getTabbedPane(), gbc_tabbedPane);

            jPanelStyle_2.setStyle(contentPanel);

            getContentPane().add(getPanButtom(), BorderLayout.SOUTH);

            // Shown last, after the content and the bottom panel are added, so the first paint
            // already has the full layout.
            setVisible(true);
        }
    }

    /**
     * 获取工具栏
     *
     * @return
     */
    private JToolBar getToolBar() {
        // Holds only the Open button, anchored west with a 10-pixel top inset and a 5-pixel left
        // inset.
        if (toolBar == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(10, 5, 0, 0);
            toolBar = new JToolBar();
            toolBar.setLayout(new GridBagLayout());

            toolBar.add(getBtnOpen(), gridBagConstraints);
            toolBar.setBackground(new Color(228, 238, 252));
        }

        return toolBar;
    }

    /**
     * 获取选项卡面板
     *
     * @return
     */
    private JTabbedPane getTabbedPane() {
        if (tabbedPane == null) {
            // A single tab holds the file panel; check selects index 0 to bring it forward when it
            // rejects a range value.
            tabbedPane = new JTabbedPane(JTabbedPane.TOP);
            tabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
            tabbedPane.addTab("SQL 文本数据", null, getPanDataFromFile(), null);
        }

        return tabbedPane;
    }

    /**
     * 获取SQL脚本导入文本数据来源文件面板
     *
     * @return
     */
    private JPanel getPanDataFromFile() {
        if (panDataFromFile == null) {
            panDataFromFile = new JPanel();
            panDataFromFile.setToolTipText("数据到文件");
            GridBagLayout gbl_panDataFromFile = new GridBagLayout();
            // Nine columns and eleven rows are declared. The label sits in row 0, the preview
            // scroll pane spans rows 1 to 9 with weight 1 in both directions, and the
            // configuration panel sits in row 11, so the preview takes most of the space.
            gbl_panDataFromFile.columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
            gbl_panDataFromFile.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            gbl_panDataFromFile.columnWeights = new double[]{1.0, 1.0, 1.0, 0.0, 0.0, 1.0, 0.0, 0.0, 1.0};
            gbl_panDataFromFile.rowWeights = new double[]{0.0, 1.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0, 1.0, 1.0, 0.0};
            panDataFromFile.setLayout(gbl_panDataFromFile);

            GridBagConstraints gbc_lblFileData = new GridBagConstraints();
            gbc_lblFileData.gridwidth = 9;
            gbc_lblFileData.weightx = 1.0;
            gbc_lblFileData.fill = GridBagConstraints.BOTH;
            gbc_lblFileData.insets = new Insets(10, 10, 0, 10);
            gbc_lblFileData.gridx = 0;
            gbc_lblFileData.gridy = 0;
            panDataFromFile.add(getLblFileData(), gbc_lblFileData);

            GridBagConstraints gbc_scrollPaneFileData = new GridBagConstraints();
            gbc_scrollPaneFileData.gridheight = 9;
            gbc_scrollPaneFileData.gridwidth = 10;
            gbc_scrollPaneFileData.insets = new Insets(10, 10, 0, 10);
            gbc_scrollPaneFileData.fill = GridBagConstraints.BOTH;
            gbc_scrollPaneFileData.gridx = 0;
            gbc_scrollPaneFileData.gridy = 1;
            gbc_scrollPaneFileData.weightx = 1;
            gbc_scrollPaneFileData.weighty = 1;
            panDataFromFile.add(getScrollPaneFileData(), gbc_scrollPaneFileData);

            GridBagConstraints gbc_lblConfigure = new GridBagConstraints();
            gbc_lblConfigure.gridwidth = 9;
            gbc_lblConfigure.gridheight = 1;
            gbc_lblConfigure.insets = new Insets(10, 10, 0, 10);
            gbc_lblConfigure.weightx = 1.0;
            gbc_lblConfigure.fill = GridBagConstraints.BOTH;
            gbc_lblConfigure.gridx = 0;
            gbc_lblConfigure.gridy = 10;
            gbc_lblConfigure.weightx = 1.0;

            GridBagConstraints gbc_panConfiguration = new GridBagConstraints();
            gbc_panConfiguration.weighty = 1.0;
            gbc_panConfiguration.gridheight = 1;
            gbc_panConfiguration.gridwidth = 10;
            gbc_panConfiguration.weightx = 1.0;
            gbc_panConfiguration.insets = new Insets(10, 10, 0, 10);
            gbc_panConfiguration.fill = GridBagConstraints.BOTH;
            gbc_panConfiguration.gridx = 0;
            gbc_panConfiguration.gridy = 11;
            panDataFromFile.add(getPanConfiguration(), gbc_panConfiguration);

            jPanelStyle_2.setStyle(panDataFromFile);
        }

        return panDataFromFile;
    }

    /**
     * 获取打开文件按钮
     *
     * @return
     */
    private JButton getBtnOpen() {
        if (btnOpen == null) {
            // actionPerformed tells buttons apart by event source, so the Cancel action command
            // set here has no effect on which branch runs.
            btnOpen = new JButton();
            btnOpen.setText("打开需要导入的SQL文件");
            btnOpen.setMnemonic(KeyEvent.VK_C);
            btnOpen.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnOpen.setActionCommand("Cancel");
            btnOpen.addActionListener(this);
        }

        return btnOpen;
    }

    /**
     * 获取文件内容标签
     *
     * @return
     */
    private JLabel getLblFileData() {
        if (lblFileData == null) {
            lblFileData = new JLabel("文本数据");
            lblFileData.setForeground(Color.BLUE);
            lblFileData.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
            lblFileData.setBackground(UIManager.getColor("Button.disabledForeground"));
        }

        return lblFileData;
    }

    /**
     * 获取开始导入数据按钮
     *
     * @return
     */
    private JButton getBtnImport() {
        if (btnImport == null) {
            // The enabled state of this button doubles as a running flag: actionPerformed disables
            // it when an import starts, the thread re-enables it in finally, and the Close branch
            // reads it.
            btnImport = new JButton();
            btnImport.setText("导入");
            btnImport.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnImport.setActionCommand("Import");
            btnImport.setEnabled(true);
            btnImport.addActionListener(this);
        }

        return btnImport;
    }

    /**
     * 获取文本数据导入进度条
     *
     * @return
     */
    private JProgressBar getProgressBar() {
        if (progressBar == null) {
            // The maximum of 382 applies only until an import starts, when run replaces it with
            // the planned size; the bar stays hidden except during an import.
            progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
            progressBar.setBorderPainted(true);
            progressBar.setStringPainted(true);
            progressBar.setMinimum(0);
            progressBar.setMaximum(382);
            progressBar.setMinimumSize(new Dimension(382, 22));
            progressBar.setMaximumSize(new Dimension(382, 22));
            progressBar.setBackground(Color.WHITE);
            progressBar.setVisible(false);
        }

        return progressBar;
    }

    /**
     * 获取 跳过空行 复选框
     *
     * @return
     */
    private JCheckBox getChckbxSkipEmptyLines() {
        if (chckbxSkipEmptyLines == null) {
            chckbxSkipEmptyLines = new JCheckBox("跳过空行");
            chckbxSkipEmptyLines.setFont(new Font("Dialog", Font.PLAIN, 12));
            chckbxSkipEmptyLines.setSelected(true);
            jCheckBoxStyle.setStyle(chckbxSkipEmptyLines);
        }

        return chckbxSkipEmptyLines;
    }

    /**
     * 获取下边按钮面板
     *
     * @return
     */
    private JPanel getPanButtom() {
        if (panBottom == null) {
            // Every component here shares column 0, and those in row 1 are placed only by anchor
            // and insets: Close sits 5 pixels from the east edge, Import 85 pixels, and the
            // progress bar 90 pixels from the west edge. The divider image alone takes row 0 with
            // horizontal weight.
            GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
            gridBagConstraints_1.gridx = 0;
            gridBagConstraints_1.anchor = GridBagConstraints.EAST;
            gridBagConstraints_1.insets = new Insets(10, 0, 10, 5);
            gridBagConstraints_1.gridy = 1;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.anchor = GridBagConstraints.EAST;
            gridBagConstraints.insets = new Insets(10, 0, 10, 85);
            gridBagConstraints.gridy = 1;
            GridBagConstraints gridBagConstraints_ = new GridBagConstraints();
            gridBagConstraints_.gridx = 0;
            gridBagConstraints_.anchor = GridBagConstraints.EAST;
            gridBagConstraints_.insets = new Insets(10, 0, 10, 197);
            gridBagConstraints_.gridy = 1;
            GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
            gridBagConstraints_3.gridy = 1;
            gridBagConstraints_3.insets = new Insets(10, 90, 10, 0);
            gridBagConstraints_3.anchor = GridBagConstraints.WEST;
            gridBagConstraints_3.gridx = 0;
            GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
            gridBagConstraints_2.gridx = 0;
            gridBagConstraints_2.anchor = GridBagConstraints.WEST;
            gridBagConstraints_2.insets = new Insets(10, 10, 10, 0);
            gridBagConstraints_2.gridy = 1;
            GridBagConstraints gridBagConstraints_1_ = new GridBagConstraints();
            gridBagConstraints_1_.gridx = 0;
            gridBagConstraints_1_.gridy = 0;
            gridBagConstraints_1_.weightx = 1.0D;

            lblDivider = new JLabel();
            lblDivider.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("divider_bottom")))));
            panBottom = new JPanel();
            panBottom.setLayout(new GridBagLayout());
            panBottom.add(lblDivider, gridBagConstraints_1_);
            panBottom.add(getProgressBar(), gridBagConstraints_3);
            panBottom.add(getBtnImport(), gridBagConstraints);
            panBottom.add(getBtnCancel(), gridBagConstraints_1);
            jPanelStyle_2.setStyle(panBottom);
        }

        return panBottom;
    }

    /**
     * 取消按钮
     *
     * @return
     */
    private JButton getBtnCancel() {
        if (btnCancel == null) {
            // Its branch in actionPerformed either disposes the dialog and closes its connection
            // or, while an import runs, asks whether to stop it.
            btnCancel = new JButton();
            btnCancel.setText("关闭(C)");
            btnCancel.setMnemonic(KeyEvent.VK_C);
            btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnCancel.setActionCommand("Cancel");
            btnCancel.addActionListener(this);
        }

        return btnCancel;
    }

    /**
     * 初始化文本数据导入SQL执行文件内容文本域滚动条
     *
     * @return
     */
    private JScrollPane getScrollPaneFileData() {
        if (scrollPaneFileData == null) {
            scrollPaneFileData = new JScrollPane();
            scrollPaneFileData.setViewportView(getTextAreaFileData());
            jscrollPaneStyle.setStyle(scrollPaneFileData);
        }

        return scrollPaneFileData;
    }

    /**
     * 初始化文件内容文本域
     *
     * @return
     */
    private JTextArea getTextAreaFileData() {
        if (textAreaFileData == null) {
            // Read-only preview. loadFileContentByCharSet fills it with at most 20 lines of the
            // chosen file, and the import rereads the file rather than using this text.
            textAreaFileData = new JTextArea();
            textAreaFileData.setBackground(UIManager.getColor("Button.background"));
            textAreaFileData.setEditable(false);
        }

        return textAreaFileData;
    }

    /**
     * 初始化文件数据导入事务提交设置
     *
     * @return
     */
    private JSpinner getSpinnerCommit() {
        if (spinnerCommit == null) {
            spinnerCommit = new JSpinner();
            spinnerCommit.setFont(new Font("Dialog", Font.PLAIN, 12));
            // Default 100, range 1 to 10000000 in steps of 10; the minimum of 1 keeps the
            // successCount modulo in run from dividing by zero.
            spinnerCommit.setModel(new SpinnerNumberModel(100, 1, 10000000, 10));
        }
        return spinnerCommit;
    }

    /**
     * 初始化数据导入行数起始框
     *
     * @return
     */
    private JSpinner getSpinnerImportLineS() {
        if (spinnerImportLineS == null) {
            spinnerImportLineS = new JSpinner();
            // Default 1, range 1 to 100000000; check also rejects any value whose text holds a
            // non-digit.
            spinnerImportLineS.setModel(new SpinnerNumberModel(1, 1, 100000000, 1));
            spinnerImportLineS.setFont(new Font("Dialog", Font.PLAIN, 12));
        }

        return spinnerImportLineS;
    }

    /**
     * 初始化数据导入行数结束框
     *
     * @return
     */
    private JSpinner getSpinnerImportLineE() {
        if (spinnerImportLineE == null) {
            spinnerImportLineE = new JSpinner();
            // Default 10000000, so with the default start of 1 the whole script runs unless it
            // holds more statements than that.
            spinnerImportLineE.setModel(new SpinnerNumberModel(10000000, 1, 100000000, 1));
            spinnerImportLineE.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return spinnerImportLineE;
    }

    /**
     * 初始化文件字符集下拉列表
     *
     * @return
     */
    private JComboBox getComboBoxFileCharSet() {
        if (comboBoxFileCharSet == null) {
            comboBoxFileCharSet = new JComboBox();
            // Index 0 means the platform charset and index 9 means detection from the file. The
            // listener below treats those two indexes specially and uses the item text as the
            // charset name for every other index, so reordering the list changes behaviour.
            comboBoxFileCharSet
                    .setModel(new DefaultComboBoxModel(new String[]{"默认(当前操作系统字符集)", "GBK", "GB2312", "UTF-8", "UTF-16", "UTF-32", "BIG5", "Unicode", "ASCII", "文件字符集检测"}));
            comboBoxFileCharSet.setFont(new Font("Dialog", Font.PLAIN, 12));

            comboBoxStyle_1.setStyle(comboBoxFileCharSet);

            // Selected before the listener is attached, so this initial choice fires no event and
            // does not try to load a preview with no file.
            comboBoxFileCharSet.setSelectedIndex(0);
            comboBoxFileCharSet.addItemListener(new ItemListener() {

                @Override
                public void itemStateChanged(ItemEvent itemEvent) {
                    // Only the SELECTED half of a change is handled and the DESELECTED event for
                    // the previous item is ignored, so each change reloads the preview once.
                    if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                        if (comboBoxFileCharSet.getSelectedIndex() == 0) {
                            // Uses the JVM's sun.jnu.encoding system property as the platform
                            // charset.
                            encoding = System.getProperty("sun.jnu.encoding");
                        }
                        // 检测文件内容字符集
                        else if (comboBoxFileCharSet.getSelectedIndex() == 9) {
                            // Detection needs a file; with none, checkFileExist shows a warning
                            // and encoding keeps its previous value.
                            if (checkFileExist()) {
                                encoding = Application.getFileEncoding(file, false);
                            }
                        } else {
                            encoding = comboBoxFileCharSet.getSelectedItem().toString();
                        }
                        Logger.getRootLogger().debug("导入文本(" + file.getName() + ")字符集格式变更为：" + encoding);
                        // Rereads the preview with the new charset so the user can see whether the
                        // text decodes properly.
                        loadFileContentByCharSet();
                    }
                }
            });
        }

        return comboBoxFileCharSet;
    }

    /**
     * 初始化数据预览滚动条
     *
     * @return
     */
    private JScrollPane getScrollPaneDataPreview() {
        if (scrollPaneDataPreview == null) {
            scrollPaneDataPreview = new JScrollPane();
            scrollPaneDataPreview.setViewportView(getJTableDataPreview());
            jscrollPaneStyle.setStyle(scrollPaneDataPreview);
        }

        return scrollPaneDataPreview;
    }

    /**
     * 初始化数据预览表格
     *
     * @return
     */
    private JTable getJTableDataPreview() {
        if (tabDataPreview == null) {
            tabDataPreview = new JTable();
            tabDataPreview.setRowHeight(20);
        }

        return tabDataPreview;
    }

    /**
     * 加载选中文件内容
     */
    private void loadFileContentByCharSet() {
        // Runs only when a file is chosen and its upper-cased name ends with SQL, so names such as
        // data.sql or DATA.SQL are previewed.
        if (checkFileExist() && file.getName().toUpperCase().endsWith("SQL")) {
            textAreaFileData.setText("");
            try {
                String lineTxt = null;
                String totalData = "";
                // Decoding uses the encoding field, so the preview shows the same text the import
                // thread will read.
                InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding); // 考虑到编码格式
                BufferedReader bufferedReader = new BufferedReader(read);
                // Each of the first 20 lines is appended with a CRLF. Reading the 21st line
                // triggers the break, so a longer file shows exactly 20 lines and a shorter one
                // shows all of its lines.
                for (int count = 0; (lineTxt = bufferedReader.readLine()) != null; count++) {
                    if (count < 20) {
                        totalData += lineTxt;
                        totalData += "\r\n";
                    } else {
                        break;
                    }
                }
                bufferedReader.close();
                read.close();
                textAreaFileData.setText(totalData);
                textAreaFileData.setCaretPosition(0);
            } catch (UnsupportedEncodingException e1) {
                Logger.getRootLogger().error("InputStreamReader不支持的字符集格式！", e1);
            } catch (FileNotFoundException e1) {
                Logger.getRootLogger().error("未找到指定的文本文件！", e1);
            } catch (IOException e1) {
                Logger.getRootLogger().error("文件读取过程中产生IO异常！", e1);
            }
        }
    }

    /**
     * 校验文件类型并选中文件
     *
     * @return
     */
    private File showFileTypeSelectDialog() {
        JFileChooser chooser = new JFileChooser();
        // Removing the accept-all filter leaves SQLFileFilter as the only filter, so the chooser
        // lists directories and .sql files.
        chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
        chooser.addChoosableFileFilter(new SQLFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // 打开对话框
        int ret = chooser.showOpenDialog(Application.getMainFrame());
        // A canceled chooser returns null, which actionPerformed stores in file, clearing any
        // earlier choice.
        if (ret == JFileChooser.APPROVE_OPTION) {
            File f = chooser.getSelectedFile();
            FileFilter filter = chooser.getFileFilter();
            if (filter instanceof TxtFileFilter) { // 文本数据文件类型判断
                String extension = getExtension(f);
                if (extension == null || !extension.equalsIgnoreCase(((TxtFileFilter) filter).getExtension())) {
                    return new File(f.getAbsolutePath() + "." + ((TxtFileFilter) filter).getExtension());
                }
            } else if (filter instanceof CSVFileFilter) { // 文本数据文件类型判断
                String extension = getExtension(f);
                if (extension == null || !extension.equalsIgnoreCase(((CSVFileFilter) filter).getExtension())) {
                    return new File(f.getAbsolutePath() + "." + ((CSVFileFilter) filter).getExtension());
                }
            } else if (filter instanceof ExcelFileFilter) { // Excel表格文件类型判断
                String extension = getExtension(f);
                if (extension == null || !extension.equalsIgnoreCase(((ExcelFileFilter) filter).getExtension())) {
                    return new File(f.getAbsolutePath() + "." + ((ExcelFileFilter) filter).getExtension());
                }
            } else { // SQL文件类型判断
                // A name without the sql extension gets .sql appended: typing script gives
                // script.sql, and typing a.txt gives a.txt.sql. The returned File need not exist
                // on disk.
                String extension = getExtension(f);
                if (extension == null || !extension.equalsIgnoreCase(((SQLFileFilter) filter).getExtension())) {
                    return new File(f.getAbsolutePath() + "." + ((SQLFileFilter) filter).getExtension());
                }
            }
            return f;
        } else {
            return null;
        }
    }

    /**
     * 校验文件后缀名是否合法
     *
     * @param f
     * @return
     */
    public static String getExtension(File f) {
        // Returns the lower-cased text after the last dot, or null when there is no dot, the dot
        // is the first character, or it is the last. For example, a.SQL gives sql, .sql gives null
        // and a. gives null.
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');
        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * 文本数据文件过滤器
     */
    static class TxtFileFilter extends FileFilter {

        /**
         * Accepts directories so the user can browse into them, and files whose extension matches
         * txt in any case; a null file is rejected, and a null extension compares as unequal.
         */
        @Override
        public boolean accept(File f) {
            if (f != null) {
                if (f.isDirectory()) {
                    return true;
                }
                if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public String getDescription() {
            return "文本文件 (*.txt)";
        }

        public String getExtension() {
            return "txt";
        }
    }

    /**
     * CSV表格文件过滤器
     */
    static class CSVFileFilter extends FileFilter {

        @Override
        public boolean accept(File f) {
            if (f != null) {
                if (f.isDirectory()) {
                    return true;
                }
                if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public String getDescription() {
            return "数据文件 (*.csv)";
        }

        public String getExtension() {
            return "csv";
        }
    }

    /**
     * Excel表格文件过滤器
     */
    static class ExcelFileFilter extends FileFilter {

        @Override
        public boolean accept(File f) {
            if (f != null) {
                if (f.isDirectory()) {
                    return true;
                }
                if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public String getDescription() {
            return "表格文件 (*.xls)";
        }

        public String getExtension() {
            return "xls";
        }
    }

    /**
     * SQL文件过滤器
     */
    static class SQLFileFilter extends FileFilter {

        @Override
        public boolean accept(File f) {
            // A file passes when its extension, found by ImportTableDataDialog.getExtension,
            // equals sql ignoring case; this is the filter the chooser actually uses.
            if (f != null) {
                if (f.isDirectory()) {
                    return true;
                }
                if (getExtension().equalsIgnoreCase(ImportTableDataDialog.getExtension(f))) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public String getDescription() {
            return "脚本文件 (*.sql)";
        }

        public String getExtension() {
            return "sql";
        }
    }

    /**
     * 获取当前对象
     *
     * @return
     */
    private SqlImportDialog getCurrentDialog() {
        // Returns the enclosing dialog so the anonymous listener and the import thread can use it
        // as the parent of message boxes.
        return this;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each button is found by comparing the event source with its cached getter result, which
        // works because the getters always return the same instance.
        if (e.getSource() == getBtnOpen()) { // 选中数据导入来源文件
            // A new file cannot be chosen while an import thread is running.
            if (txtthread != null) {
                return;
            }
            file = showFileTypeSelectDialog();
            if (file != null) {
                // Detection runs first, and the loop below selects the combo item whose text
                // equals the detected name ignoring case. Selecting a different item fires the
                // charset listener, which resets encoding to that item's text and loads the
                // preview. If no item matches, or the match is already selected, no event fires
                // and the preview is not reloaded.
                encoding = Application.getFileEncoding(file, true);

                for (int i = 0; i < getComboBoxFileCharSet().getItemCount(); i++) {
                    if (getComboBoxFileCharSet().getItemAt(i).toString().equalsIgnoreCase(encoding)) {
                        getComboBoxFileCharSet().setSelectedIndex(i);
                        break;
                    }
                }

                Logger.getRootLogger().debug("导入文本(" + file.getName() + ")字符集格式：" + encoding);
            }
        } else if (e.getSource() == getBtnImport()) { // 点击文本数据导入按钮
            // check shows its own warning on failure. On success Import is disabled before the
            // thread starts, so a second click cannot start another import.
            if (check()) {
                getProgressBar().setVisible(true);
                getBtnImport().setEnabled(false);
                // executeSql is handed to the thread, which only logs it; the statements come from
                // the file itself.
                txtthread = new TxtFileImportThread("导入TXT文本线程", executeSql);
                txtthread.start();
            }
        } else if (e.getSource() == getBtnCancel()) { // 关闭按钮
            // Import enabled means no import is running, so the dialog is disposed and its own
            // connection closed.
            if (getBtnImport().isEnabled()) {
                this.dispose();
                // 关闭当前对话框的连接
                try {
                    if (currentConn.getConn() != null) {
                        currentConn.closeConn();
                    }
                } catch (SQLException e1) {
                    Logger.getRootLogger().error("关闭导入TXT文本数据窗口连接异常：" + e1.getMessage());
                }
            } else if (txtthread != null) {
                // The question runs on the event thread while the import thread keeps going, and
                // the import keeps executing statements until it next checks its flag.
                int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "正在执行导入操作，是否终止？", "提示", JOptionPane.YES_NO_OPTION);
                // Stopping only sets a flag, and the thread's finally block restores the buttons.
                if (confirm == JOptionPane.YES_OPTION) {
                    txtthread.stopThread(true);
                }
            } else {
                this.dispose();
                // 关闭当前对话框的连接
                try {
                    if (currentConn.getConn() != null) {
                        currentConn.closeConn();
                    }
                } catch (SQLException e1) {
                    Logger.getRootLogger().error("关闭导入TXT文本数据窗口连接异常：" + e1.getMessage());
                }
            }
        }
    }

    /**
     * 获取配置列表
     *
     * @return
     */
    private JPanel getPanConfiguration() {
        if (panConfiguration == null) {
            // An empty GridBag panel that takes row 11 of the file panel; it also restyles
            // panDataFromFile, which already exists when getPanDataFromFile calls this.
            panConfiguration = new JPanel();
            GridBagLayout gbl_panConfiguration = new GridBagLayout();
            gbl_panConfiguration.columnWidths = new int[]{0};
            gbl_panConfiguration.rowHeights = new int[]{0};
            gbl_panConfiguration.columnWeights = new double[]{Double.MIN_VALUE};
            gbl_panConfiguration.rowWeights = new double[]{Double.MIN_VALUE};
            panConfiguration.setLayout(gbl_panConfiguration);
            jPanelStyle_2.setStyle(panDataFromFile);
            jPanelStyle_2.setStyle(panConfiguration);
        }

        return panConfiguration;
    }

    /**
     * 校验文件是否存在
     *
     * @return true、false
     */
    private boolean checkFileExist() {
        // 判空校验
        if (file == null) {
            // Warns and moves focus to Open; callers must stop on false.
            JOptionPane.showMessageDialog(getCurrentDialog(), "请先选择导入文件！", "警告", JOptionPane.WARNING_MESSAGE);
            getBtnOpen().requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 校验
     *
     * @return true、false
     */
    private boolean check() {
        // 判空校验
        if (file == null) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请先选择导入文件！", "警告", JOptionPane.WARNING_MESSAGE);
            getBtnOpen().requestFocus();
            return false;
        }
        // 文件大小校验
        if (file.length() == 0) {
            // A zero-byte file is rejected here, before any thread or database work starts.
            JOptionPane.showMessageDialog(getCurrentDialog(), "您所选择的文件为空文件，请重新选择！", "警告", JOptionPane.WARNING_MESSAGE);
            getBtnOpen().requestFocus();
            return false;
        }
        // 文本数据导入范围是否合法校验
        Pattern pattern = Pattern.compile("[^0-9]");
        // Any character outside 0-9 in the spinner's text fails the check, so a negative value
        // such as -5 would be rejected.
        Matcher matcherSpinnerS = pattern.matcher(getSpinnerImportLineS().getValue().toString());
        if (matcherSpinnerS.find()) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "文本数据导入范围起始值指定错误(0-9(含))！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(0);
            getSpinnerImportLineS().requestFocus();
            return false;
        }
        Matcher matcherSpinnerE = pattern.matcher(getSpinnerImportLineE().getValue().toString());
        if (matcherSpinnerE.find()) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "文本数据导入范围结束值指定错误(0-9(含))！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(0);
            getSpinnerImportLineE().requestFocus();
            return false;
        }

        // Both values are parsed from their text. Start 10 with end 5 is rejected, while equal
        // values pass and run exactly one statement.
        if (Integer.valueOf(getSpinnerImportLineS().getValue().toString()) > Integer.valueOf(getSpinnerImportLineE().getValue().toString())) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "文本数据导入范围指定错误！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(0);
            getSpinnerImportLineS().requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 数据插入表
     *
     * @param sql
     * @param currentLine
     * @return
     */
    private String insertTab(String sql, int currentLine) {
        // Each statement gets its own Statement object, closed on both paths. The method returns
        // OK on success or the driver's message on failure, and the import thread counts a success
        // by testing that the result ends with OK.
        Statement st = null;

        try {
            st = currentConn.getConn().createStatement();
            st.execute(sql);
            st.close();
            return "OK";
        } catch (SQLException e) {
            // Runs on the import thread. The SQL and the driver message are wrapped in a
            // fixed-width HTML paragraph so that long statements wrap in the dialog. Any answer
            // other than Yes stops the import after this statement, and the statement is still
            // counted as failed.
            int confirm = JOptionPane.showConfirmDialog(getCurrentDialog(),
                    "<html><body><p style='width: 300px;'>" + sql + "\r\n" + e.getMessage() + "\r\n错误数据位置：" + currentLine + "行\r\n是否继续？", "错误", JOptionPane.YES_NO_OPTION);
            // stopThread only clears the run flag, so the loop ends before taking another
            // statement, and statements already executed are still committed after the loop.
            if (confirm != JOptionPane.YES_OPTION) {
                txtthread.stopThread(true);
            }
            Logger.getRootLogger().debug("错误数据位置：" + currentLine + "行，错误原因：" + e.getMessage());
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e1) {
                Logger.getRootLogger().error(e.getMessage(), e1);
            }
            return e.getMessage();
        }
    }

    /**
     * 获取文件实际行数
     *
     * @param file
     * @return
     */
    private int getFileLineNumber(File file) {
        // Counts lines so run can size the progress bar; it returns 0 when the file cannot be
        // read, and the bar maximum then becomes 0.
        int fileLineNumber = 0;
        long fileLength = file.length();
        LineNumberReader lnr = null;

        try {
            // FileReader decodes with the platform default charset, not the encoding field.
            lnr = new LineNumberReader(new FileReader(file));
            if (lnr != null) {
                // skip advances up to file.length() characters, stopping early at end of file, and
                // getLineNumber then holds the number of line terminators passed. A file holding
                // a, b and c each followed by a newline gives 3; without the last newline it gives
                // 2.
                lnr.skip(fileLength);
                fileLineNumber = lnr.getLineNumber();
                lnr.close();
            }
        } catch (IOException e) {
            Logger.getRootLogger().error("读取文件" + file.getName() + "产生IO异常！Error：" + e.getMessage());
            if (lnr != null) {
                try {
                    lnr.close();
                } catch (IOException e1) {
                    Logger.getRootLogger().error(e1.getMessage(), e1);
                }
            }
        }
        return fileLineNumber;
    }

    /**
     * 导入TXT文本数据线程
     *
     */
    private class TxtFileImportThread extends Thread {

        /**
         * Cleared by stopThread and tested by the read loop before each line is processed; nothing
         * sets it back to true.
         */
        private boolean _run = true; // 线程状态（默认开启）

        private String sql; // 执行sql

        private TxtFileImportThread(String thdName, String sql) {
            super(thdName);
            this.sql = sql;
        }

        /**
         * Only a true argument stops the thread; false just logs the current state.
         */
        private void stopThread(boolean run) {
            if (run) { // 停止当前线程
                _run = false;
            }
            Logger.getRootLogger().debug("导入Sql文本线程(SqlFileImportThread)当前状态：" + (_run ? "RUNNING" : "STOP"));
        }

        @Override
        public void run() {
            Logger.getRootLogger().debug("导入SQL文本线程(SqlFileImportThread)当前状态：" + (_run ? "RUNNING" : "STOP"));
            Logger.getRootLogger().debug("执行SQL：" + sql);
            int count = 0; // 导入文件总计数器
            int successCount = 0; // 文本数据导入成功计数器
            int failCount = 0; // 文本数据导入失败计数器
            // Counted before the import starts, so the file is read twice, once here and once by
            // the loop below.
            int fileLineNumber = getFileLineNumber(file); // 导入文本文件有效行数
            int importLineNumber = 0; // 计划导入文件行数

            // 设置导入文件实际行数
            importLineNumber = Integer.valueOf(getSpinnerImportLineE().getValue().toString()) - Integer.valueOf(getSpinnerImportLineS().getValue().toString());
            // The bar maximum is the smaller of end minus start and the file's line count. With
            // the defaults, 10000000 - 1 = 9999999, so a 500-line file gives a maximum of 500,
            // while start 1 and end 50 give 49.
            if (importLineNumber < fileLineNumber) {
                Logger.getRootLogger().debug("导入TXT文本线程(TXTFileImportThread)数据规模：" + importLineNumber);
                getProgressBar().setMaximum(importLineNumber);
            } else {
                Logger.getRootLogger().debug("导入TXT文本线程(TXTFileImportThread)数据规模：" + fileLineNumber);
                getProgressBar().setMaximum(fileLineNumber);
            }

            try {
                String lineTxt = null;
                StringBuilder sb = new StringBuilder();
                // The file is reopened with the encoding field, so a charset chosen before Import
                // applies to the import as well as the preview.
                InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding); // 考虑到编码格式
                BufferedReader bufferedReader = new BufferedReader(read);
                // Auto-commit is turned off on the dialog's connection before any statement runs,
                // so commits happen at the batch points in the loop and once after it.
                currentConn.setAutoCommit(false);

                // readLine comes before the _run test, so after a stop request one more line is
                // read and discarded, and a stop does not interrupt a statement already executing.
                while ((lineTxt = bufferedReader.readLine()) != null && _run) {
                    // 跳过空行
                    if ("".equals(lineTxt.trim())) {
                        // Whitespace-only lines are dropped before the ';' test, so they neither
                        // end a statement nor add a blank line to a pending one.
                        continue;
                    }

                    // A statement ends only on a line whose text ends with ";". Any other
                    // non-blank line is appended with a line break and carried into the next
                    // statement. For example, "INSERT INTO t" followed by "VALUES(1,'a');" is
                    // executed as "INSERT INTO t\r\nVALUES(1,'a');".
                    if (!lineTxt.endsWith(";")) {
                        sb.append(lineTxt);
                        sb.append("\r\n");
                        continue;
                    }

                    // The ';' test uses the untrimmed line, so a line ending in a semicolon
                    // followed by a space does not close a statement. The closing line is appended
                    // without CRLF, and its semicolon is sent to the driver as part of the text.
                    sb.append(lineTxt);

                    count += 1; // 无论执行语句是否成功，处理语句计数器都不断累加
                    // The bar value is the statement count, set before the range checks, so
                    // statements skipped below the start still advance it.
                    getProgressBar().setValue(count);
                    // Statements numbered below the start are counted but not executed; with the
                    // default start of 1 none are skipped.
                    if (count < Integer.valueOf(getSpinnerImportLineS().getValue().toString())) {
                        continue;
                    }
                    // The first statement numbered above the end stops the loop; that statement's
                    // text is not executed and the final commit still runs.
                    if (count > Integer.valueOf(getSpinnerImportLineE().getValue().toString())) {
                        break;
                    }
                    String returnmsg;
                    // A UTF-8 byte order mark decodes to U+FEFF at the start of the first line and
                    // Java's decoder keeps it, so it is removed from the statement text before
                    // execution.
                    if (sb.toString().startsWith("\uFEFF")) {
                        returnmsg = insertTab(sb.toString().substring(1), count);
                    } else {
                        returnmsg = insertTab(sb.toString(), count);
                    }
                    // Clearing after each executed statement starts the next statement with an
                    // empty buffer.
                    sb.setLength(0);
                    // A result ending in OK counts as a success; any other text is logged with the
                    // statement number and counted as a failure.
                    if (!returnmsg.endsWith("OK")) {
                        Logger.getRootLogger().error(file.getName() + "文本数据导入异常，位置：" + count + "行！错误：" + returnmsg);
                        failCount += 1;
                    } else {
                        successCount += 1;
                    }

                    // With the default interval of 100, commits happen after the 100th, 200th and
                    // later successes. The test also runs after a failure, so a failed statement
                    // while successCount sits on a multiple, including 0, triggers a commit too.
                    if ((successCount % Integer.valueOf(getSpinnerCommit().getValue().toString())) == 0) {
                        currentConn.commit();
                    }
                }
                bufferedReader.close();
                read.close();
                // Commits whatever is left since the last batch, including after a stop request,
                // and then turns auto-commit back on.
                currentConn.commit();
                currentConn.setAutoCommit(true);
            } catch (UnsupportedEncodingException e1) {
                Logger.getRootLogger().error("InputStreamReader不支持的字符集格式！", e1);
            } catch (FileNotFoundException e1) {
                Logger.getRootLogger().error("未找到指定的文本文件！", e1);
            } catch (IOException e1) {
                Logger.getRootLogger().error("文件读取过程中产生IO异常！", e1);
            } catch (SQLException e1) {
                Logger.getRootLogger().error("数据提交过程中产生SQL异常！", e1);
            } finally {
                // Runs on normal end, on stop and after any caught exception. txtthread is cleared
                // first, then the bar is hidden and Import re-enabled, which is the window the
                // Close handler's last branch covers.
                txtthread = null;
                getProgressBar().setVisible(false);
                getBtnImport().setEnabled(true);
                getCurrentDialog().repaint();
                // Shown from the import thread. It counts executed statements only, so statements
                // outside the range appear in neither count.
                JOptionPane.showMessageDialog(getCurrentDialog(), "数据导入完成！导入成功：" + successCount + "条，失败：" + failCount + "条", "信息", JOptionPane.INFORMATION_MESSAGE);
                Logger.getRootLogger().debug("数据导入完成！导入成功：" + successCount + "条，失败：" + failCount + "条");
                Logger.getRootLogger().debug("导入Sql文本线程(TXTFileImportThread)退出！");
            }
        }
    }
}
