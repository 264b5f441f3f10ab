package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Dialog around the basic-information table. Rows at indexes below originalInfo.size() are only
 * flagged as deleted; rows added after them are removed outright.
 */
public class UpdateRealTableDialog extends BaseDialogAction {

    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

    private Vector<Object> rowdata;

    private JTable jTable = null;

    private Vector<Vector<Object>> originalInfo;//原始基本信息

    /**
     * Element 1 of each row's state vector is the deleted flag, written by the delete and undo
     * items below.
     */
    private Vector<Vector<Object>> baseInfoAllRowState;//基本信息所有行的状态

    private BaseInformationTableModel baseInformationTableModel;


    private JComboBox comboDataType = null;

    private JComboBox getComboDataType() {
        if (comboDataType == null) {
            comboDataType = new JComboBox();
            comboDataType.setBackground(Color.white);
            comboDataType.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return comboDataType;
    }


    private JButton btnBaseInfoCellRenderer = null;

    private JButton getBtnBaseInfoCellRenderer() {
        if (btnBaseInfoCellRenderer == null) {
            btnBaseInfoCellRenderer = new JButton();
            btnBaseInfoCellRenderer.setBackground(new Color(228, 238, 252));

        }
        return btnBaseInfoCellRenderer;
    }

    /**
     * 取得当前窗口的引用
     *
     * @return 当前窗口的引用
     */
    private UpdateRealTableDialog getCurrentDialog() {
        // Lets the anonymous listeners reach the dialog, since "this" inside them is the listener.
        return this;
    }

    private JPopupMenu popupMenuBasicInformation = null;

    private JMenuItem menuItemBasicInformation_InsertRow = null;

    private JMenuItem menuItemBasicInformation_DeleteRow = null;

    private JMenuItem menuItemBasicInformation_DisdeleteRow = null;

    /**
     * 此方法生成基本信息表的右键弹出菜单
     *
     * @return 基本信息表的弹出菜单
     */
    private JPopupMenu getPopupMenuBasicInformation() {
        if (popupMenuBasicInformation == null) {
            popupMenuBasicInformation = new JPopupMenu();
            popupMenuBasicInformation.add(getMenuItemBasicInformation_InsertRow());
            popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
            popupMenuBasicInformation.add(getMenuItemBasicInformation_DisdeleteRow());
        }
        return popupMenuBasicInformation;
    }

    /**
     * 此方法生成基本信息表右键弹出菜单中执行插入一行的项
     *
     * @return 该项用于在所选行前插入一个空行
     */
    private JMenuItem getMenuItemBasicInformation_InsertRow() {
        if (menuItemBasicInformation_InsertRow == null) {
            menuItemBasicInformation_InsertRow = new JMenuItem();
            menuItemBasicInformation_InsertRow.setText("在此行前插入一行");
            menuItemBasicInformation_InsertRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_InsertRow.setBackground(Color.white);
            menuItemBasicInformation_InsertRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_insert_unselect")))));
            menuItemBasicInformation_InsertRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    int currentRow = jTable.getSelectedRow();
                    int currentColumn = jTable.getSelectedColumn();
                    // One value per column, 12 in all, with booleans at positions 1, 6 and 7. The
                    // delete item builds the same blank row, so keep both in step with the table
                    // model.
                    rowdata = new Vector<Object>();
                    rowdata.add("");
                    rowdata.add(false);
                    rowdata.add("");
                    rowdata.add("");
                    rowdata.add("");
                    rowdata.add("");
                    rowdata.add(false);
                    rowdata.add(false);
                    rowdata.add("");
                    rowdata.add("");
                    rowdata.add("");
                    rowdata.add("");
                    // The blank row goes in at the selected index, pushing the selected row down,
                    // so the reselection below lands on the new blank row.
                    baseInformationTableModel.insertRow(currentRow, rowdata);
                    jTable.changeSelection(currentRow, currentColumn, false, false);
                }
            });
        }
        return menuItemBasicInformation_InsertRow;
    }

    /**
     * 此方法生成基本信息表右键弹出菜单中执行删除行的项
     *
     * @return 该项用于删除所选行，原有行只标记为删除状态
     */
    private JMenuItem getMenuItemBasicInformation_DeleteRow() {
        if (menuItemBasicInformation_DeleteRow == null) {
            menuItemBasicInformation_DeleteRow = new JMenuItem();
            menuItemBasicInformation_DeleteRow.setText("删除当前行");
            menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_DeleteRow.setBackground(Color.white);
            menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_delete_unselect")))));
            menuItemBasicInformation_DeleteRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    int currentRows[] = jTable.getSelectedRows();
                    int currentColumn = jTable.getSelectedColumn();
                    boolean isDeleteFirstOriginalRow = false;
                    int firstOriginalRow = 0;
                    // Walking the selection from the highest index down means removing a row never
                    // shifts the indexes still to be handled.
                    for (int i = currentRows.length - 1; i >= 0; i--) {
                        if (currentRows[i] >= originalInfo.size()) {//若所选行索引大于等于原始个数，则不设置删除状态
                            // Example: with 3 original rows and 5 rows shown, removing row 4
                            // leaves 4 rows. With only 4 rows shown, the last new row is replaced
                            // by a blank one, so one blank row for new input always stays after
                            // the originals.
                            if (jTable.getRowCount() >= originalInfo.size() + 2) {//新增行不少于2行时直接删除
                                baseInformationTableModel.removeRow(currentRows[i]);//删除所选行
                                jTable.changeSelection(currentRows[i], currentColumn, false, false);
                            } else {
                                baseInformationTableModel.removeRow(currentRows[i]);//删除所选行
                                rowdata = new Vector<Object>();//插入空行
                                rowdata.add("");
                                rowdata.add(false);
                                rowdata.add("");
                                rowdata.add("");
                                rowdata.add("");
                                rowdata.add("");
                                rowdata.add(false);
                                rowdata.add(false);
                                rowdata.add("");
                                rowdata.add("");
                                rowdata.add("");
                                rowdata.add("");
                                baseInformationTableModel.insertRow(currentRows[i], rowdata);
                                jTable.changeSelection(currentRows[i], currentColumn, false, false);
                            }
                        } else {
                            // Removing and re-inserting at index 1 swaps only the flag and keeps
                            // every other element of the state vector in place.
                            baseInfoAllRowState.get(currentRows[i]).remove(1);//删除原有状态
                            baseInfoAllRowState.get(currentRows[i]).insertElementAt(true, 1);//更新为删除状态
                            // Because the loop runs downwards, this records the highest selected
                            // original row, and the selection is always moved back to it.
                            if (!isDeleteFirstOriginalRow) {
                                firstOriginalRow = currentRows[i];
                                isDeleteFirstOriginalRow = true;
                            }
                            // Selection steps to a neighbouring row and back so it ends on the
                            // same row. Row 0 uses row 1 as its neighbour because there is no row
                            // above it.
                            if (firstOriginalRow == 0) {
                                jTable.changeSelection(firstOriginalRow + 1, currentColumn, false, false);
                                jTable.changeSelection(firstOriginalRow, currentColumn, false, false);
                            } else {
                                jTable.changeSelection(firstOriginalRow - 1, currentColumn, false, false);
                                jTable.changeSelection(firstOriginalRow, currentColumn, false, false);
                            }
                        }

                    }
                }
            });
        }
        return menuItemBasicInformation_DeleteRow;
    }


    /**
     * 此方法生成基本信息表右键弹出菜单中执行撤销删除的项
     *
     * @return 该项用于撤销所选行的删除状态
     */
    private JMenuItem getMenuItemBasicInformation_DisdeleteRow() {
        if (menuItemBasicInformation_DisdeleteRow == null) {
            menuItemBasicInformation_DisdeleteRow = new JMenuItem();
            menuItemBasicInformation_DisdeleteRow.setText("撤销删除");
            menuItemBasicInformation_DisdeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_DisdeleteRow.setBackground(Color.white);
            menuItemBasicInformation_DisdeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_undelete_unselect")))));
            menuItemBasicInformation_DisdeleteRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    int currentRows[] = jTable.getSelectedRows();
                    int currentColumn = jTable.getSelectedColumn();
                    for (int i = 0; i < currentRows.length; i++) {
                        // Same swap as in delete, setting the flag at index 1 back to false.
                        baseInfoAllRowState.get(currentRows[i]).remove(1);//删除原有状态
                        baseInfoAllRowState.get(currentRows[i]).insertElementAt(false, 1);//更新为未删除状态
                    }
                    // The reselection uses the last selected row, with row 1 as the neighbour when
                    // it is row 0.
                    if (currentRows[currentRows.length - 1] == 0) {
                        jTable.changeSelection(currentRows[currentRows.length - 1] + 1, currentColumn, false, false);
                        jTable.changeSelection(currentRows[currentRows.length - 1], currentColumn, false, false);
                    } else {
                        jTable.changeSelection(currentRows[currentRows.length - 1] - 1, currentColumn, false, false);
                        jTable.changeSelection(currentRows[currentRows.length - 1], currentColumn, false, false);
                    }
                }
            });
        }
        return menuItemBasicInformation_DisdeleteRow;
    }

    private JPanel panConstraint = null;

    /**
     * 约束面板，其中放置承载表格的滚动面板
     *
     * @return 约束面板
     */
    private JPanel getPanConstraint() {
        if (panConstraint == null) {
            GridBagConstraints constraints = new GridBagConstraints();
            // BOTH fill with weights of 1 lets the scroll pane take all the space the panel is
            // given.
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridy = 0;
            constraints.weightx = 1.0d;
            constraints.weighty = 1.0d;
            constraints.gridx = 0;
            panConstraint = new JPanel();
            panConstraint.setLayout(new GridBagLayout());
            panConstraint.add(getJScrollPane2(), constraints);
        }
        return panConstraint;
    }

    private JScrollPane jScrollPane2 = null;

    /**
     * 承载getJTable2()所返回表格的滚动面板
     *
     * @return 滚动面板
     */
    private JScrollPane getJScrollPane2() {
        if (jScrollPane2 == null) {
            jScrollPane2 = new JScrollPane();
            // The table is shown in the viewport before the shared scroll-pane style is applied.
            jScrollPane2.setViewportView(getJTable2());
            jScrollPaneStyle.setStyle(jScrollPane2);
        }
        return jScrollPane2;
    }

}
