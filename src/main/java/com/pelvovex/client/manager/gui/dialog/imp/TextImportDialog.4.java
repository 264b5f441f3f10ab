package com.pelvovex.client.manager.gui.dialog.imp;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.system.Application;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

// Dialog for importing text files into a database table.
// This section builds the import dialog's field panels, combo boxes, lists and spinners, and wires
// their listeners to the column mapping and preview logic.
// Members used here but declared elsewhere in the class:
//   private JList getListDataField()
//   private JButton getBtnImport()
//   private JPanel getJContentPanePreview()
//   private void loadFileContentByCharSet()
//   private void fillDataToDB()
//   private TextImportDialog getCurrentDialog()
//   private boolean checkFileExist()
//   private boolean checkColumn()
//   private void modifyListDataField(int currentPos)
//   private void modifyListDBField(int currentPos, String aimColName)
//   private void initCurrentUserTableList(String schemaName)
//   private void initAimTableColumnField()
//   private void initFileFieldVsDBField(Vector<Vector<String>> AimTableColumnInfo)
//   private Vector<Vector<String>> CollectAimTableColumnInfo()
public class TextImportDialog extends BaseDialogAction implements ActionListener {

    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

    private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();

    private JComboBoxStyle_1 comboBoxStyle_1 = new JComboBoxStyle_1();

    private JScrollPaneStyle jscrollPaneStyle = new JScrollPaneStyle();

    private JButton btnImportAsStream = null;

    private JButton btnCancel = null;

    private JScrollPane scrollPaneFileData = null;

    private JScrollPane scrollPaneDBField = null;

    private JLabel lblDataToDB = null;

    private JLabel lblOwner = null;

    private JComboBox comboBoxOwner = null;

    private JLabel lblTable = null;

    private JComboBox comboBoxTable = null;

    private JCheckBox chckbxClearTable = null;

    private JLabel lblCommitEvery = null;

    private JSpinner spinnerCommit = null;

    private JLabel lblField = null;

    private JPanel panDBField = null;

    private JLabel lblDBField = null;

    private JComboBox comboBoxDBField = null;

    private JLabel lblDBFieldType = null;

    private JComboBox comboBoxDBFieldType = null;

    private JList listDBField = null;

    private JDialog previewDialog = null;

    private JSpinner spinnerLength = null;

    private JSpinner spinnerImportLineS = null;

    private JSpinner spinnerImportLineE = null;

    private File file = null;

    /**
     * Filled by the table listener and passed on to build the file-to-DB field mapping.
     */
    private Vector<Vector<String>> AimTableColumnInfo = null;

    /**
     * This differs from the initially shown "default" choice until a charset is actually picked.
     */
    private String encoding = "UTF-8";

    private JTextArea textAreaFileData = null;

    private JLabel lblCharSet;

    private JComboBox comboBoxFileCharSet;

    /**
     * This starts disabled and is enabled only once checkColumn accepts the column mapping. Clicks
     * reach this class's actionPerformed with the command "Import As Stream".
     */
    private JButton getBtnImportAsStream() {
        if (btnImportAsStream == null) {
            btnImportAsStream = new JButton();
            btnImportAsStream.setText("导入(Stream)");
            btnImportAsStream.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnImportAsStream.setActionCommand("Import As Stream");
            btnImportAsStream.setEnabled(false);
            btnImportAsStream.addActionListener(this);
        }
        return btnImportAsStream;
    }

    private JButton getBtnCancel() {
        if (btnCancel == null) {
            btnCancel = new JButton();
            btnCancel.setText("关闭(C)");
            btnCancel.setMnemonic(KeyEvent.VK_C);
            btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnCancel.setActionCommand("Cancel");
            btnCancel.addActionListener(this);
        }
        return btnCancel;
    }

    private JScrollPane getScrollPaneFileData() {
        if (scrollPaneFileData == null) {
            scrollPaneFileData = new JScrollPane();
            scrollPaneFileData.setViewportView(getTextAreaFileData());

            jscrollPaneStyle.setStyle(scrollPaneFileData);
        }
        return scrollPaneFileData;
    }

    private JTextArea getTextAreaFileData() {
        if (textAreaFileData == null) {
            textAreaFileData = new JTextArea();
            // Read-only, and given the button background so it does not look like an editable
            // field.
            textAreaFileData.setBackground(UIManager.getColor("Button.background"));
            textAreaFileData.setEditable(false);
        }
        return textAreaFileData;
    }

    private JLabel getLblDataToDB() {
        if (lblDataToDB == null) {
            lblDataToDB = new JLabel("基本设置");
            lblDataToDB.setForeground(Color.BLUE);
            lblDataToDB.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        }
        return lblDataToDB;
    }

    private JLabel getLblOwner() {
        if (lblOwner == null) {
            lblOwner = new JLabel("用户");
            lblOwner.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return lblOwner;
    }

    private JComboBox getComboBoxOwner() {
        if (comboBoxOwner == null) {
            comboBoxOwner = new JComboBox();
            comboBoxOwner.setFont(new Font("Dialog", Font.PLAIN, 12));

            comboBoxStyle_1.setStyle(comboBoxOwner);

            comboBoxOwner.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // Only a new selection reloads the table list for that owner. Deselection
                    // events are ignored.
                    if ((e.getStateChange() == ItemEvent.SELECTED)) {
                        if (null != comboBoxOwner.getSelectedItem()) {
                            initCurrentUserTableList(comboBoxOwner.getSelectedItem().toString());
                        }
                    }
                }

            });
        }
        return comboBoxOwner;
    }

    private JLabel getLblTable() {
        if (lblTable == null) {
            lblTable = new JLabel("表名");
            lblTable.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return lblTable;
    }

    private JComboBox getComboBoxTable() {
        if (comboBoxTable == null) {
            comboBoxTable = new JComboBox();
            comboBoxTable.setFont(new Font("Dialog", Font.PLAIN, 12));

            comboBoxStyle_1.setStyle(comboBoxTable);

            comboBoxTable.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if ((e.getStateChange() == ItemEvent.SELECTED)) {
                        // The DB-field choices are cleared first so no column of the previous
                        // table survives. The DESELECTED events this raises are ignored by that
                        // combo's listener, which reacts only to SELECTED.
                        getComboBoxDBField().removeAllItems();
                        if (null != comboBoxOwner.getSelectedItem()
                                && !comboBoxOwner.getSelectedItem().equals("")) {
                            if (null != comboBoxTable.getSelectedItem()
                                    && !comboBoxTable.getSelectedItem().equals("")) {
                                // 收集目标表结构信息
                                AimTableColumnInfo = CollectAimTableColumnInfo();

                                // 初始化AimTableColumnField
                                initAimTableColumnField();

                                // 初始化文件字段和数据库字段映射关系
                                initFileFieldVsDBField(AimTableColumnInfo);

                                // 表结构与文件字段关系一致，可以进行文件导入
                                if (checkColumn()) {
                                    getBtnImport().setEnabled(true);
                                    getBtnImportAsStream().setEnabled(true);
                                } else {
                                    getBtnImport().setEnabled(false);
                                    getBtnImportAsStream().setEnabled(false);
                                }
                            }
                        }
                    }
                }

            });
        }
        return comboBoxTable;
    }

    private JCheckBox getChckbxClearTable() {
        if (chckbxClearTable == null) {
            chckbxClearTable = new JCheckBox("清除原有数据");
            chckbxClearTable.setFont(new Font("Dialog", Font.PLAIN, 12));

            jCheckBoxStyle.setStyle(chckbxClearTable);
        }
        return chckbxClearTable;
    }

    private JLabel getLblCommitEvery() {
        if (lblCommitEvery == null) {
            lblCommitEvery = new JLabel("每次提交数");
            lblCommitEvery.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return lblCommitEvery;
    }

    private JSpinner getSpinnerCommit() {
        if (spinnerCommit == null) {
            spinnerCommit = new JSpinner();
            spinnerCommit.setFont(new Font("Dialog", Font.PLAIN, 12));
            // The batch size starts at 100, steps by 10, and has a minimum of 1, so it never
            // reaches zero.
            spinnerCommit.setModel(new SpinnerNumberModel(100, 1, 10000000, 10));
        }
        return spinnerCommit;
    }

    private JLabel getLblField() {
        if (lblField == null) {
            lblField = new JLabel("数据读取格式");
            lblField.setForeground(Color.BLUE);
            lblField.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        }
        return lblField;
    }

    private JPanel getPanDBField() {
        if (panDBField == null) {
            panDBField = new JPanel();
            GridBagLayout gbl_panDBField = new GridBagLayout();
            gbl_panDBField.columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
            gbl_panDBField.rowHeights = new int[]{0, 0, 0};
            // Only column 0 (the list) and column 6 (the right end of the 5-wide combos) grow with
            // extra width. The trailing Double.MIN_VALUE entries belong to the extra column and
            // row that GridBagLayout adds.
            gbl_panDBField.columnWeights = new double[]{1.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
            gbl_panDBField.rowWeights = new double[]{1.0, 0.0,
                    Double.MIN_VALUE};
            panDBField.setLayout(gbl_panDBField);

            GridBagConstraints gbc_listDBField = new GridBagConstraints();
            gbc_listDBField.insets = new Insets(0, 0, 0, 10);
            // The list spans both rows, so the labels and combos on its right share its height.
            gbc_listDBField.gridheight = 2;
            gbc_listDBField.weighty = 1.0;
            gbc_listDBField.weightx = 1.0;
            gbc_listDBField.anchor = GridBagConstraints.WEST; // 组件在网格
            // 中的位置
            gbc_listDBField.fill = GridBagConstraints.BOTH; // 定义组件布满网格
            gbc_listDBField.gridx = 0;
            gbc_listDBField.gridy = 0;
            panDBField.add(getScrollPaneDBField(), gbc_listDBField);

            GridBagConstraints gbc_lblDBField = new GridBagConstraints();
            gbc_lblDBField.anchor = GridBagConstraints.NORTHEAST;
            gbc_lblDBField.insets = new Insets(0, 0, 0, 10);
            gbc_lblDBField.gridx = 1;
            gbc_lblDBField.gridy = 0;
            panDBField.add(getLblDBField(), gbc_lblDBField);

            GridBagConstraints gbc_comboBoxDBField = new GridBagConstraints();
            gbc_comboBoxDBField.gridwidth = 5;
            gbc_comboBoxDBField.anchor = GridBagConstraints.NORTH;
            gbc_comboBoxDBField.fill = GridBagConstraints.HORIZONTAL;
            gbc_comboBoxDBField.gridx = 2;
            gbc_comboBoxDBField.gridy = 0;
            panDBField.add(getComboBoxDBField(), gbc_comboBoxDBField);

            GridBagConstraints gbc_lblDBFieldType = new GridBagConstraints();
            // The type label shares grid cell (1,0) with the field label. Its 30-pixel top inset
            // and vertical weight place it visually under the other label instead of on top of it.
            gbc_lblDBFieldType.weighty = 1.0;
            gbc_lblDBFieldType.anchor = GridBagConstraints.NORTHEAST;
            gbc_lblDBFieldType.insets = new Insets(30, 0, 0, 10);
            gbc_lblDBFieldType.gridx = 1;
            gbc_lblDBFieldType.gridy = 0;
            panDBField.add(getLblDBFieldType(), gbc_lblDBFieldType);

            GridBagConstraints gbc_comboBoxDBFieldType = new GridBagConstraints();
            gbc_comboBoxDBFieldType.gridwidth = 5;
            // This cell is shared with the DB-field combo in the same way, so the 30-pixel top
            // inset stacks the two combos.
            gbc_comboBoxDBFieldType.insets = new Insets(30, 0, 0, 0);
            gbc_comboBoxDBFieldType.weighty = 1.0;
            gbc_comboBoxDBFieldType.anchor = GridBagConstraints.NORTH;
            gbc_comboBoxDBFieldType.fill = GridBagConstraints.HORIZONTAL;
            gbc_comboBoxDBFieldType.gridx = 2;
            gbc_comboBoxDBFieldType.gridy = 0;
            panDBField.add(getComboBoxDBFieldType(), gbc_comboBoxDBFieldType);

            jPanelStyle_2.setStyle(panDBField);
        }
        return panDBField;
    }

    private JLabel getLblDBField() {
        if (lblDBField == null) {
            lblDBField = new JLabel("导入列");
            lblDBField.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblDBField.setEnabled(false);
        }
        return lblDBField;
    }

    private JComboBox getComboBoxDBField() {
        if (comboBoxDBField == null) {
            comboBoxDBField = new JComboBox();
            comboBoxDBField.setFont(new Font("Dialog", Font.PLAIN, 12));

            comboBoxStyle_1.setStyle(comboBoxDBField);

            comboBoxDBField.setEnabled(false);
            comboBoxDBField.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if ((e.getStateChange() == ItemEvent.SELECTED)) {
                        if (null != comboBoxDBField.getSelectedItem()
                                && !comboBoxDBField.getSelectedItem().equals("")) {
                            // 更新数据库字段信息列表
                            modifyListDBField(getListDBField().getSelectedIndex(),
                                    comboBoxDBField.getSelectedItem().toString());

                            // 表结构与文件字段关系一致，可以进行文件导入
                            if (checkColumn()) {
                                getBtnImport().setEnabled(true);
                                getBtnImportAsStream().setEnabled(true);
                            } else {
                                getBtnImport().setEnabled(false);
                                getBtnImportAsStream().setEnabled(false);
                            }
                        }
                    }
                }

            });
        }
        return comboBoxDBField;
    }

    private JLabel getLblDBFieldType() {
        if (lblDBFieldType == null) {
            lblDBFieldType = new JLabel("数据类型");
            lblDBFieldType.setFont(new Font("Dialog", Font.PLAIN, 12));
            lblDBFieldType.setEnabled(false);
        }
        return lblDBFieldType;
    }

    private JComboBox getComboBoxDBFieldType() {
        if (comboBoxDBFieldType == null) {
            comboBoxDBFieldType = new JComboBox();
            comboBoxDBFieldType.setFont(new Font("Dialog", Font.PLAIN, 12));

            comboBoxStyle_1.setStyle(comboBoxDBFieldType);

            comboBoxDBFieldType.addItem("String");
            comboBoxDBFieldType.addItem("Numeric");
            comboBoxDBFieldType.addItem("Date");
            comboBoxDBFieldType.setEnabled(false);
        }
        return comboBoxDBFieldType;
    }

    private JScrollPane getScrollPaneDBField() {
        if (scrollPaneDBField == null) {
            scrollPaneDBField = new JScrollPane();
            scrollPaneDBField.setViewportView(getListDBField());

            jscrollPaneStyle.setStyle(scrollPaneDBField);
        }
        return scrollPaneDBField;
    }

    private JList getListDBField() {
        if (listDBField == null) {
            listDBField = new JList();
            listDBField.setFont(new Font("Dialog", Font.PLAIN, 12));
            listDBField.setVisibleRowCount(10);
            listDBField.setBorder(new LineBorder(Color.GRAY));
            // Single selection keeps getSelectedIndex the one row that the mapping controls edit.
            listDBField.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            listDBField.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent event) {
                    // The label and combo fields are read directly, not through their getters.
                    // This relies on getPanDBField having created them before any row can be
                    // selected.
                    if (listDBField.getSelectedIndex() != -1) {
                        lblDBField.setEnabled(true);
                        lblDBFieldType.setEnabled(true);
                        comboBoxDBField.setEnabled(true);
                        comboBoxDBFieldType.setEnabled(true);

                        // Selecting a row forces the DB-field combo to its first column. If a
                        // different column was selected before, this fires that combo's SELECTED
                        // listener, which rewrites the selected row through modifyListDBField.
                        if (null != getComboBoxDBField()
                                && getComboBoxDBField().getItemCount() > 0) {
                            comboBoxDBField.setSelectedIndex(0);
                        }

                        if (checkColumn()) {
                            getBtnImport().setEnabled(true);
                            getBtnImportAsStream().setEnabled(true);
                        } else {
                            getBtnImport().setEnabled(false);
                            getBtnImportAsStream().setEnabled(false);
                        }
                    } else {
                        lblDBField.setEnabled(false);
                        lblDBFieldType.setEnabled(false);
                        comboBoxDBField.setEnabled(false);
                        comboBoxDBFieldType.setEnabled(false);
                    }
                }
            });
        }
        return listDBField;
    }

    private JSpinner getSpinnerLength() {
        if (spinnerLength == null) {
            spinnerLength = new JSpinner();
            spinnerLength.setModel(new SpinnerNumberModel(0, 0, 20000, 1));
            spinnerLength.setFont(new Font("Dialog", Font.PLAIN, 12));
            spinnerLength.setEnabled(false);
            spinnerLength.setVisible(false);
            spinnerLength.setPreferredSize(new Dimension(90, 22));
            spinnerLength.setMinimumSize(new Dimension(90, 22));
            spinnerLength.setMaximumSize(new Dimension(90, 22));
            // Every value change, including one made by code, rewrites the selected row of the
            // data-field list. The spinner starts hidden and disabled, with a range of 0 to 20000.
            spinnerLength.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent chg) {
                    modifyListDataField(getListDataField().getSelectedIndex());
                }
            });
        }
        return spinnerLength;
    }

    private JSpinner getSpinnerImportLineS() {
        if (spinnerImportLineS == null) {
            spinnerImportLineS = new JSpinner();
            // Start and end line counts are 1-based. The two models are not linked, so the start
            // line can be set above the end line here.
            spinnerImportLineS.setModel(new SpinnerNumberModel(1, 1, 100000000, 1));
            spinnerImportLineS.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return spinnerImportLineS;
    }

    private JSpinner getSpinnerImportLineE() {
        if (spinnerImportLineE == null) {
            spinnerImportLineE = new JSpinner();
            // The end line defaults to 10,000,000 with a maximum of 100,000,000.
            spinnerImportLineE.setModel(new SpinnerNumberModel(10000000, 1, 100000000, 1));
            spinnerImportLineE.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return spinnerImportLineE;
    }

    private JLabel getLblCharSet() {
        if (lblCharSet == null) {
            lblCharSet = new JLabel("文本字符集：");
            lblCharSet.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return lblCharSet;
    }

    private JComboBox getComboBoxFileCharSet() {
        if (comboBoxFileCharSet == null) {
            comboBoxFileCharSet = new JComboBox();
            comboBoxFileCharSet.setModel(new DefaultComboBoxModel(new String[]{"默认(当前操作系统字符集)",
                    "GBK",
                    "GB2312",
                    "UTF-8",
                    "UTF-16",
                    "UTF-32",
                    "BIG5",
                    "Unicode",
                    "ASCII",
                    "文件字符集检测"}));
            comboBoxFileCharSet.setFont(new Font("Dialog", Font.PLAIN, 12));

            comboBoxStyle_1.setStyle(comboBoxFileCharSet);

            // The default is selected before the listener is registered, so it fires no event.
            // Encoding therefore keeps its field value "UTF-8" until the user picks a charset,
            // even though the box shows the system-default entry.
            comboBoxFileCharSet.setSelectedIndex(0);
            comboBoxFileCharSet.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent itemEvent) {
                    if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                        if (comboBoxFileCharSet.getSelectedIndex() == 0) {
                            // Choices are matched by position, so index 0 (system default) and
                            // index 9 (detection) must stay first and last in the model above. Any
                            // other choice passes its display text straight through as the charset
                            // name. Index 0 reads the JVM's sun.jnu.encoding property rather than
                            // a fixed name.
                            encoding = System.getProperty("sun.jnu.encoding");
                        } else if (comboBoxFileCharSet.getSelectedIndex() == 9) {
                            // Detection runs only when the file exists. Otherwise encoding keeps
                            // its previous value, yet the log line and the reload below still run
                            // with that old value.
                            if (checkFileExist()) {
                                encoding = Application.getFileEncoding(file, false);
                            }
                        } else {
                            encoding = comboBoxFileCharSet.getSelectedItem().toString();
                        }
                        // This dereferences file, so a charset change assumes a file has already
                        // been chosen.
                        Logger.getRootLogger().debug("导入文本(" + file.getName() + ")字符集格式变更为："
                                + encoding);

                        // 调用重新读取文件信息
                        loadFileContentByCharSet();
                    }
                }
            });
        }
        return comboBoxFileCharSet;
    }

    /**
     * The preview window is built once and then reused. The data fill and setVisible below run on
     * every call, so each opening shows current data.
     */
    private JDialog getJDialog() {
        if (previewDialog == null) {
            Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
                    getGraphicsConfiguration());

            previewDialog = new JDialog(getCurrentDialog());
            previewDialog.setTitle("预览");
            previewDialog.setIconImage(Toolkit
                    .getDefaultToolkit()
                    .getImage(
                            Application.getResourcePath(Application
                                    .readIconValue("preview"))));
            // The window fills the screen minus the taskbar insets and the Application border
            // allowance. For example, a 1920-pixel-wide screen with no side insets and a
            // borderWidth of 20 gives a width of 1900.
            previewDialog.setSize(Application.screenWidth
                            - screenInsets.left - screenInsets.right
                            - Application.borderWidth,
                    Application.screenHeight
                            - screenInsets.top
                            - screenInsets.bottom
                            - Application.borderHeight);
            // A null reference centres the window on the screen, not on the owner.
            previewDialog.setLocationRelativeTo(null);
            previewDialog.setContentPane(getJContentPanePreview());
            // Non-modal, so the import dialog stays usable while the preview is open. Its owner is
            // the import dialog, so the preview stays attached to it.
            previewDialog.setModal(false); // 非模态对话框
            previewDialog.setResizable(false);
        }

        // 填充预览数据
        fillDataToDB();

        previewDialog.setVisible(true); // 显示
        return previewDialog;
    }

}
