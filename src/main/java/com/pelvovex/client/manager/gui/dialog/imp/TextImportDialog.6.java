package com.pelvovex.client.manager.gui.dialog.imp;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * 文本导入对话框
 */

public class TextImportDialog extends BaseDialogAction
                              implements ActionListener {
    /* J面板 */
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    /* 文件数据面板 */
    private JPanel panDataFromFile = null;
    /* 数据库字段列表 */
    private JList listDBField = null;
    /* 当前连接 */
    private DBConnection currentConn;
    /* 文本列名 */
    private Vector<Object> column;
    /* 文件 */
    private File file = null;
    /* 字段分割符号 */
    private String splitField = "  ~  ";
    /* 起始记录行数据 */
    private String initLine = null;
    /* 数据库字段集合 */
    private Vector<String> VecDBField = null;
    /* 文件字段集合 */
    private Vector<String> VecFileField = null;
    private JList listFileField = null;
    /* 配置面板 */
    private JPanel panConfiguration = null;

    /**
     * Built once on first call. The general panel sits at column 0 over two rows, the data field
     * panel spans columns 1 to 8, and the start and end panels stack in column 9.
     */
    private JPanel getPanConfiguration() {
        if (panConfiguration == null) {
            panConfiguration = new JPanel();
            GridBagLayout gbl_panConfiguration = new GridBagLayout();
            gbl_panConfiguration.columnWidths = new int[] {0};
            gbl_panConfiguration.rowHeights = new int[] {0};
            gbl_panConfiguration.columnWeights = new double[] {Double.MIN_VALUE};
            gbl_panConfiguration.rowWeights = new double[] {Double.MIN_VALUE};
            panConfiguration.setLayout(gbl_panConfiguration);

            GridBagConstraints gbc_panGeneral = new GridBagConstraints();
            gbc_panGeneral.gridheight = 2;
            gbc_panGeneral.weightx = 1.0;
            gbc_panGeneral.fill = GridBagConstraints.BOTH;
            gbc_panGeneral.gridx = 0;
            gbc_panGeneral.gridy = 0;
            panConfiguration.add(getPanGeneral(), gbc_panGeneral);

            GridBagConstraints gbc_panDataField = new GridBagConstraints();
            gbc_panDataField.gridwidth = 8;
            gbc_panDataField.gridheight = 2;
            gbc_panDataField.anchor = GridBagConstraints.WEST;
            gbc_panDataField.weightx = 1.0;
            gbc_panDataField.fill = GridBagConstraints.BOTH;
            gbc_panDataField.gridx = 1;
            gbc_panDataField.gridy = 0;
            panConfiguration.add(getPanDataField(), gbc_panDataField);

            GridBagConstraints gbc_panFieldStart = new GridBagConstraints();
            gbc_panFieldStart.weightx = 1.0;
            gbc_panFieldStart.fill = GridBagConstraints.BOTH;
            gbc_panFieldStart.gridheight = 1;
            gbc_panFieldStart.gridwidth = 1;
            gbc_panFieldStart.gridx = 9;
            gbc_panFieldStart.gridy = 0;
            panConfiguration.add(getPanFieldStart(), gbc_panFieldStart);
            jPanelStyle_2.setStyle(panDataFromFile);

            GridBagConstraints gbc_panFieldEnd = new GridBagConstraints();
            gbc_panFieldEnd.anchor = GridBagConstraints.WEST;
            gbc_panFieldEnd.weightx = 1.0;
            gbc_panFieldEnd.gridheight = 1;
            gbc_panFieldEnd.gridwidth = 1;
            gbc_panFieldEnd.fill = GridBagConstraints.BOTH;
            gbc_panFieldEnd.gridx = 9;
            gbc_panFieldEnd.gridy = 1;
            panConfiguration.add(getPanFieldEnd(), gbc_panFieldEnd);
            jPanelStyle_2.setStyle(panConfiguration);
        }
        return panConfiguration;
    }

    private String getSplitField() {
        return splitField;
    }

    private void setSplitField(String splitField) {
        this.splitField = splitField;
    }

    /**
     * Only checks that a file was chosen. check() applies the full rules.
     */
    private boolean checkFileExist() {
        if (file == null) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请先选择导入文件！", "警告", JOptionPane.WARNING_MESSAGE);
            getBtnOpen().requestFocus();
            return false;
        }
        return true;
    }

    private boolean check() {
        if (file == null) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请先选择导入文件！", "警告", JOptionPane.WARNING_MESSAGE);
            getBtnOpen().requestFocus();
            return false;
        }
        // The test is case-insensitive and needs no dot: "data.txt" and "dataTXT" both pass.
        if (!file.getName().toUpperCase().endsWith("TXT")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "您所选择的文件为空文件，请重新选择！", "警告", JOptionPane.WARNING_MESSAGE);
            getBtnOpen().requestFocus();
            return false;
        }
        if (file.length() == 0) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "您所选择的文件为空文件，请重新选择！", "警告", JOptionPane.WARNING_MESSAGE);
            getBtnOpen().requestFocus();
            return false;
        }
        if (getComboBoxOwner().getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请选择导入目标用户模式！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(1);
            getComboBoxOwner().requestFocus();
            return false;
        }
        // The empty string is the placeholder first item added by initCurrentUserSchemaList.
        // Picking it counts as no selection.
        if (getComboBoxOwner().getSelectedIndex() != -1 && getComboBoxOwner()
            .getSelectedItem().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "选择导入目标用户模式不能为空！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(1);
            getComboBoxOwner().requestFocus();
            return false;
        }
        if (getComboBoxTable().getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请选择导入用户目标表！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(1);
            getComboBoxTable().requestFocus();
            return false;
        }
        // The empty first item from initCurrentUserTableList is rejected the same way.
        if (getComboBoxTable().getSelectedIndex() != -1 && getComboBoxTable()
            .getSelectedItem().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "选择导入用户目标表不能为空！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(1);
            getComboBoxTable().requestFocus();
            return false;
        }
        // At least one file field rule must exist before the range and the target table are
        // checked.
        if (VecFileField == null || VecFileField.size() == 0) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请先指定文本列数据分割规则！", "警告", JOptionPane.WARNING_MESSAGE);
            getTabbedPane().setSelectedIndex(0);
            getListDataField().requestFocus();
            return false;
        } else {
            // Any non-digit fails, including a minus sign or decimal point. This keeps the
            // Integer.valueOf comparison below from seeing a negative or fractional value.
            Pattern pattern = Pattern.compile("[^0-9]");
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
            // Start equal to end is allowed, which imports a single line.
            if (Integer.valueOf(getSpinnerImportLineS().getValue().toString()) > Integer.valueOf(getSpinnerImportLineE()
                                                                                                   .getValue()
                                                                                                   .toString())) {
                JOptionPane.showMessageDialog(getCurrentDialog(), "文本数据导入范围指定错误！", "警告", JOptionPane.WARNING_MESSAGE);
                getTabbedPane().setSelectedIndex(0);
                getSpinnerImportLineS().requestFocus();
                return false;
            }

            // Truncation is a side effect of validation. It runs last, so a failure in any earlier
            // check never clears the target table.
            if (getChckbxClearTable().isSelected()) {
                if (!TruncateAimTable()) {
                    JOptionPane.showMessageDialog(getCurrentDialog(), "清空目标表数据失败！目标表上可能存在禁止数据清空操作限制，请查看日志文件！", "警告", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
            return true;
        }
    }

    private boolean checkColumn() {
        for (int i = 0; i < VecDBField.size(); i++) {
            // Each entry must split into exactly two parts: the source field and the target
            // column. String.split drops trailing empty strings, so an entry that still ends with
            // the separator has length 1 and fails. Only modifyListDBField appends a column name.
            // An empty VecDBField passes.
            String[] fieldSplit = VecDBField.get(i).split(getSplitField());
            if (fieldSplit.length != 2) {
                return false;
            }
        }
        return true;
    }

    private boolean checkComment(String lineData) {
        for (int i = 0; i < getComboBoxCommentLine().getItemCount(); i++) {
            // A line counts as a comment if it starts with any listed prefix. An empty item would
            // match every line.
            if (lineData.startsWith(getComboBoxCommentLine().getItemAt(i).toString())) return true;
        }

        return false;
    }

    /**
     * Returns the number of line terminators in the file, or 0 if it cannot be read.
     */
    private int getFileLineNumber(File file) {
        int fileLineNumber = 0;
        long fileLength = file.length();
        LineNumberReader lnr = null;
        try {
            lnr = new LineNumberReader(new FileReader(file));
            if (lnr != null) {
                // skip counts chars, not bytes. A file's char count never exceeds its byte length,
                // so this reads to the end. The result counts line terminators: "a\nb" gives 1,
                // and "a\nb\n" gives 2. On an IOException it returns 0, or whatever was counted so
                // far.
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

    private void modifyListDataField(int currentPos) {
        String describeFileField = "";
        /* 非法检测 */
        if (currentPos == -1) {
            return;
        }
        /* 文件列字段 */
        describeFileField = describeFileField + "Field" + (currentPos + 1) + "(";
        // The start is a relative offset, an absolute column or a quoted separator, in that order
        // of precedence. For example, relative 2 with length 4 gives "Field1(+2..+4)".
        if (getRdbtnRelivatePosition().isSelected()) {
            describeFileField = describeFileField + "+" + getSpinnerRelivate().getValue();
        } else if (getRdbtnAbsolutePosition().isSelected()) {
            describeFileField = describeFileField + getSpinnerAbsolute().getValue();
        } else {
            // A user-defined separator is stored as "Define:<text>". Only the text after the
            // prefix is quoted, so "Define:|" becomes "\"|\"".
            if (getComboBoxColSplitS().getSelectedItem().toString().contains("Define:")) {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitS()
                                                                    .getSelectedItem()
                                                                    .toString()
                                                                    .substring(getComboBoxColSplitS()
                                                                               .getSelectedItem()
                                                                               .toString()
                                                                               .indexOf("Define:") + "Define:".length()) + "\"";
            } else {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitS().getSelectedItem() + "\"";
            }
        }
        describeFileField = describeFileField + ".." ;
        if (getRdbtnLength().isSelected()) {
            describeFileField = describeFileField + "+" + getSpinnerLength().getValue();
        } else {
            if (getComboBoxColSplitE().getSelectedItem().toString().contains("Define:")) {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitE()
                                                                    .getSelectedItem()
                                                                    .toString()
                                                                    .substring(getComboBoxColSplitE()
                                                                               .getSelectedItem()
                                                                               .toString()
                                                                               .indexOf("Define:") + "Define:".length()) + "\"";
            } else {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitE().getSelectedItem() + "\"";
            }
        }
        describeFileField = describeFileField + ")";
        // currentPos is 0-based here, so "Field" shows currentPos + 1 and the header name is read
        // at currentPos.
        if (getChckbxNameInHeader().isSelected() && column.size() > currentPos) {
            describeFileField = describeFileField + "   " + column.get(currentPos);
        }

        /* 修改文件列字段 */
        VecFileField.setElementAt(describeFileField, currentPos);
        getListDataField().repaint();
        getListDataField().setSelectedIndex(currentPos);
    }

    /**
     * aimColName replaces whatever target column the entry had before.
     */
    private void modifyListDBField(int currentPos, String aimColName) {
        String describeDBField = "";
        /* 非法检测 */
        if (currentPos == -1) {
            return;
        }
        /* 数据库列字段 */
        describeDBField = describeDBField + "Field" + (currentPos + 1);
        if (getChckbxNameInHeader().isSelected() && column.size() > currentPos) {
            describeDBField = describeDBField + "   " + column.get(currentPos);
        }
        // Format is "FieldN[   name]  ~  COLUMN". checkColumn and ChangeListDataField split on
        // these exact separators.
        describeDBField = describeDBField + getSplitField();
        describeDBField = describeDBField + aimColName;

        /* 修改数据库列字段 */
        VecDBField.setElementAt(describeDBField, currentPos);
        getListDBField().repaint();
        getListDBField().setSelectedIndex(currentPos);
    }

    private void addListDataField(int currentPos) {
        String describeFileField = "";
        String describeDBField = "";
        /* 非法检测 */
        if (currentPos == -1) {
            return;
        }
        /* 文件列字段 */
        describeFileField = describeFileField + "Field" + (currentPos);
        /* 数据库列字段 */
        describeDBField = describeDBField + "Field" + (currentPos);

        describeFileField = describeFileField + "(";
        if (getRdbtnRelivatePosition().isSelected()) {
            describeFileField = describeFileField + "+" + getSpinnerRelivate().getValue();
        } else if (getRdbtnAbsolutePosition().isSelected()) {
            describeFileField = describeFileField + getSpinnerAbsolute().getValue();
        } else {
            if (getComboBoxColSplitS().getSelectedItem().toString().contains("Define:")) {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitS()
                                                                    .getSelectedItem()
                                                                    .toString()
                                                                    .substring(getComboBoxColSplitS()
                                                                               .getSelectedItem()
                                                                               .toString()
                                                                               .indexOf("Define:") + "Define:".length()) + "\"";
            } else {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitS().getSelectedItem() + "\"";
            }
        }
        describeFileField = describeFileField + ".." ;
        if (getRdbtnLength().isSelected()) {
            describeFileField = describeFileField + "+" + getSpinnerLength().getValue();
        } else {
            if (getComboBoxColSplitE().getSelectedItem().toString().contains("Define:")) {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitE()
                                                                    .getSelectedItem()
                                                                    .toString()
                                                                    .substring(getComboBoxColSplitE()
                                                                               .getSelectedItem()
                                                                               .toString()
                                                                               .indexOf("Define:") + "Define:".length()) + "\"";
            } else {
                describeFileField = describeFileField + "\"" + getComboBoxColSplitE().getSelectedItem() + "\"";
            }
        }
        describeFileField = describeFileField + ")";
        // Unlike the modify methods, currentPos here is 1-based. Passing 3 gives "Field3" and
        // reads column index 2, so the test is >= rather than >.
        if (getChckbxNameInHeader().isSelected() && column.size() >= currentPos) {
            describeFileField = describeFileField + "   " + column.get(currentPos - 1);
            describeDBField = describeDBField + "   " + column.get(currentPos - 1);
        }
        describeDBField = describeDBField + getSplitField();

        /* 添加列字段 */
        VecFileField.addElement(describeFileField);
        VecDBField.addElement(describeDBField);
        listFileField.setListData(VecFileField);
        listDBField.setListData(VecDBField);
        listFileField.setSelectedIndex(VecFileField.size() - 1);
        listDBField.setSelectedIndex(VecDBField.size() - 1);
        getListDataField().repaint();
        getListDBField().repaint();
    }

    private void ChangeListDataField(boolean header) {
        // Both vectors are created together. Returning only when both are null assumes neither is
        // null on its own.
        if (VecFileField == null && VecDBField == null) return;

        // Header names are re-read from initLine, so entries beyond column.size() lose their name
        // rather than keep a stale one.
        if (header) column = getPreviewColumn(initLine);
        /* 刷新文件列字段的列名 */
        for (int i = 0; i < VecFileField.size(); i++) {
            if (header) {
                if (i < column.size()) {
                    VecFileField.set(i, VecFileField.get(i).split("   ")[0] + "   " +
                                         column.get(i));
                } else {
                    VecFileField.set(i, VecFileField.get(i).split("   ")[0]);
                }
            } else {
                VecFileField.set(i, VecFileField.get(i).split("   ")[0]);
            }
        }

        /* 刷新数据库列字段的列名 */
        for (int i = 0; i < VecDBField.size(); i++) {
            if (header) {
                if (i < column.size()) {
                    // Three spaces mark an appended header name. This only works while splitField
                    // and the header names never contain three spaces in a row. "  ~  " has at
                    // most two.
                    if (VecDBField.get(i).contains("   ")) {
                        // Rebuilding from the part before the three-space gap keeps only "FieldN".
                        // Any target column already chosen for the entry is dropped, and the entry
                        // ends with the separator again.
                        VecDBField.set(i, VecDBField.get(i).split("   ")[0] + "   " + column.get(i) +
                                          getSplitField());
                    } else {
                        VecDBField.set(i, VecDBField.get(i).split(getSplitField())[0] + "   " + column.get(i) +
                                          getSplitField());
                    }
                } else {
                    if (VecDBField.get(i).contains("   ")) {
                        VecDBField.set(i, VecDBField.get(i).split("   ")[0] + getSplitField());
                    } else {
                        VecDBField.set(i, VecDBField.get(i).split(getSplitField())[0] + getSplitField());
                    }
                }
            } else {
                if (VecDBField.get(i).contains("   ")) {
                    VecDBField.set(i, VecDBField.get(i).split("   ")[0] + getSplitField());
                } else {
                    VecDBField.set(i, VecDBField.get(i).split(getSplitField())[0] + getSplitField());
                }
            }
        }

        listFileField.setListData(VecFileField);
        listDBField.setListData(VecDBField);
        listFileField.setSelectedIndex(0);
        listDBField.setSelectedIndex(0);
        getListDataField().repaint();
        getListDBField().repaint();
    }

    private void initCurrentUserSchemaList() {
        String sql = Application.getProperties().getProperty(
                "gui.dialog.create.CreateRealUserDialog.addRealSchema");
        getComboBoxOwner().removeAllItems();
        try {
            currentConn.query(sql);
            // The empty first item lets check() detect that no schema was chosen.
            getComboBoxOwner().addItem("");
            while (currentConn.getRs().next()) {
                getComboBoxOwner().addItem(currentConn.getRs().getString(1));
            }
            /* 关闭结果集 */
            currentConn.closeRsAndStmt();
            getComboBoxOwner().setSelectedItem(0);
        } catch (SQLException e) {
            Logger.getRootLogger().error(e.getMessage(), e);
        }
    }

    private void initCurrentUserTableList(String schemaName) {
        // The table and column lists are cleared first so that columns of a table from the
        // previous schema are not offered.
        getComboBoxTable().removeAllItems();
        getComboBoxDBField().removeAllItems();
        // MessageFormat takes the property as a pattern. Literal single quotes in it must be
        // doubled, or they start a quoted section.
        Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
        MessageFormat messageFormat = new MessageFormat(Application
            .getProperties()
                .getProperty("gui.dialog.create.CreateRealUserDialog.addRealTable"));

        String sql = messageFormat.format(parameters);
        try {
            Statement stmt = currentConn.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            // The empty first item doubles as the "no table" choice tested in check().
            getComboBoxTable().addItem("");
            while (rs.next()) {
                getComboBoxTable().addItem(rs.getString(1));
            }
            rs.close();
            stmt.close();
            getComboBoxTable().setSelectedIndex(0);
        } catch (SQLException e) {
            Logger.getRootLogger().error(e.getMessage(), e);
        }
    }

    private void initAimTableColumnField() {
        // Owner and table are taken from the current combo selections, so both must be chosen
        // before this runs.
        Object[] parameters = {Application.QuotaDatabaseObjectSin(getComboBoxOwner().getSelectedItem()),
                               Application.QuotaDatabaseObjectSin(getComboBoxTable().getSelectedItem())};
        MessageFormat messageFormat = new MessageFormat(Application
            .getProperties()
                .getProperty("gui.panel.virtualPanel.VirtualTable_ColumnPanel.columnInfo"));

        String sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            // The empty entry at index 0 means no target column is mapped.
            getComboBoxDBField().addItem("");
            while (currentConn.getRs().next()) {
                String aimTableColumnField = "";
                aimTableColumnField = aimTableColumnField + currentConn.getRs().getString(2);
                aimTableColumnField = aimTableColumnField + "(";
                // When column 8 is true the type is shown as VARCHAR whatever column 3 says, and
                // its length is appended below.
                if (currentConn.getRs().getBoolean(8)) {
                    aimTableColumnField = aimTableColumnField + "VARCHAR";
                } else {
                    aimTableColumnField = aimTableColumnField + currentConn.getRs().getString(3);
                }

                if (currentConn.getRs().getString(3).equalsIgnoreCase("numeric")) {
                    /* 高16位为精度，低16位为标度 */
                    if (currentConn.getRs().getInt(4) != -1) {
                        aimTableColumnField = aimTableColumnField + "(";
                        // The int packs precision and scale. For example, 655362 (0x000A0002)
                        // gives 655362 >> 16 = 10 and 655362 & 0xFFFF = 2, so the column shows as
                        // "(10,2)". A value of -1 means no precision is shown.
                        aimTableColumnField = aimTableColumnField + String.valueOf(currentConn.getRs().getInt(4) >> 16) + ",";
                        aimTableColumnField = aimTableColumnField + String.valueOf(currentConn.getRs().getInt(4) & 0xFFFF) + ")";
                    }
                } else if (currentConn.getRs().getString(3).equalsIgnoreCase("char") || currentConn.getRs().getBoolean(8)) {
                    // For char and VARCHAR the length is shown unless it is -1. For example,
                    // "NAME(VARCHAR(20))".
                    aimTableColumnField = aimTableColumnField + (currentConn.getRs().getInt(4) == -1 ? "" : "(" + String.valueOf(currentConn.getRs().getInt(4) + ")"));
                }
                // Closes the outer parenthesis opened after the column name.
                aimTableColumnField = aimTableColumnField + ")";
                getComboBoxDBField().addItem(aimTableColumnField);
                // Reset on every row, so after loading the selection stays on the empty entry.
                getComboBoxDBField().setSelectedIndex(0);
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e) {
            Logger.getRootLogger().error(e.getMessage(), e);
        }
    }
}
