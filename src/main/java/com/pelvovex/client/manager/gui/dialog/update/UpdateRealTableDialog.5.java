package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * Dialog action for altering an existing table. The column grid, the constraint grid and the
 * physical property controls sit on tabs 0, 1 and 2 of tabInformations, and check() walks them in
 * that order.
 */
public class UpdateRealTableDialog extends BaseDialogAction {
    private JTabbedPane tabInformations = null;
    private JTable jTable = null;
    private Vector<Vector<Object>> baseInfoAllRowState;
    private JTable jTable2 = null;
    private JCheckBox checkPhysicalProperty_Move = null;
    private JComboBox comboPhysicalPropertyNewTablespace = null;

    /**
     * Validates the column table, the constraint table and the physical property settings.
     * On the first problem found, shows a warning, selects the offending cell and returns false.
     */
    private boolean check() {
        // Column grid layout, as the checks and messages use it: 1 primary key flag, 2 name, 3
        // data type, 4 precision, 5 scale, 6 not-null flag, 7 auto-increment flag, 8 seed, 9
        // increment, 10 default. Every cell is read through toString(), so no cell may hold null.
        // Boolean cells count as true only for the text "true", in any case.
        for (int i = 0; i < jTable.getRowCount(); i++) {
            // A row with an empty name is skipped as blank only while every other cell is empty or
            // false. If any of them is filled, the name becomes required.
            if (jTable.getValueAt(i, 2).toString().equals("")) {
                if (
                        Boolean.valueOf(jTable.getValueAt(i, 1).toString()) ||
                                !jTable.getValueAt(i, 3).toString().equals("") ||
                                !jTable.getValueAt(i, 4).toString().equals("") ||
                                !jTable.getValueAt(i, 5).toString().equals("") ||
                                Boolean.valueOf(jTable.getValueAt(i, 6).toString()) ||
                                Boolean.valueOf(jTable.getValueAt(i, 7).toString()) ||
                                !jTable.getValueAt(i, 8).toString().equals("") ||
                                !jTable.getValueAt(i, 9).toString().equals("") ||
                                !jTable.getValueAt(i, 10).toString().equals("")
                ) {
                    // The tab is switched before the warning so the cell selected afterwards is
                    // visible. changeSelection followed by editCellAt puts the cursor straight
                    // into the faulty cell.
                    tabInformations.setSelectedIndex(0);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "列名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(i, 2, false, false);
                    jTable.editCellAt(i, 2);
                    return false;
                }
            } else {
                // Once a name is present, a type is required before any per-type rule runs.
                if (jTable.getValueAt(i, 3).toString().equals("")) {
                    tabInformations.setSelectedIndex(0);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "数据类型不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(i, 3, false, false);
                    jTable.editCellAt(i, 3);
                    return false;
                } else {
                    if (jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")) {
                        if (!jTable.getValueAt(i, 4).toString().equals("")) {
                            // NUMERIC precision must be a positive integer without a leading zero.
                            // "10" passes, while "0" and "05" fail.
                            if (!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 4, false, false);
                                jTable.editCellAt(i, 4);
                                return false;
                            }
                        }
                        if (!jTable.getValueAt(i, 5).toString().equals("")) {
                            // Scale uses the same pattern, which cannot match "0", so zero is let
                            // through explicitly. "0" and "2" pass, "02" fails.
                            if (!jTable.getValueAt(i, 5).toString().equals("0")) {
                                if (!jTable.getValueAt(i, 5).toString().matches("[1-9](\\d)*")) {
                                    tabInformations.setSelectedIndex(0);
                                    JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                    jTable.changeSelection(i, 5, false, false);
                                    jTable.editCellAt(i, 5);
                                    return false;
                                }
                            }
                        }
                        // The per-row state vector is indexed by the same row number as the grid,
                        // so it needs at least as many rows as the grid. When its column 1 is
                        // true, the rule that precision and scale must be given together is
                        // skipped.
                        if (!Boolean.valueOf(baseInfoAllRowState.get(i).get(1).toString())) {
                            if (!jTable.getValueAt(i, 4).toString().equals("") && jTable.getValueAt(i, 5).toString().equals("")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "NUMERIC 类型的精度和标度必须同时指定", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 5, false, false);
                                jTable.editCellAt(i, 5);
                                return false;
                            } else if (jTable.getValueAt(i, 4).toString().equals("") && !jTable.getValueAt(i, 5).toString().equals("")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "NUMERIC 类型的精度和标度必须同时指定", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 4, false, false);
                                jTable.editCellAt(i, 4);
                                return false;
                            }
                        }
                    }
                    if(
                            jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval second") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")
                    ) {
                        if (!jTable.getValueAt(i, 4).toString().equals("")) {
                            // Interval types ending in SECOND accept zero and leading zeros. "0"
                            // and "06" both pass.
                            if(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 4, false, false);
                                jTable.editCellAt(i, 4);
                                return false;
                            }
                        }
                        if (!jTable.getValueAt(i, 5).toString().equals("")) {
                            if(!jTable.getValueAt(i, 5).toString().matches("[0-9](\\d)*")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 5, false, false);
                                jTable.editCellAt(i, 5);
                                return false;
                            }
                        }
                    }
                    // For these interval types only the precision format is checked here.
                    if (
                            jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval month") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year to month") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to hour") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to minute") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to minute")
                    ) {
                        if (!jTable.getValueAt(i, 4).toString().equals("")) {
                            if(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 4, false, false);
                                jTable.editCellAt(i, 4);
                                return false;
                            }
                        }
                    }
                    if (
                            jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")
                    ) {
                        // CHAR and VARCHAR take no scale. The stray value is cleared in place and
                        // false is still returned, so the user sees the correction and must submit
                        // again.
                        if (!jTable.getValueAt(i, 5).toString().equals("")) {
                            tabInformations.setSelectedIndex(0);
                            JOptionPane.showMessageDialog(getCurrentDialog(), jTable.getValueAt(i, 3).toString().toUpperCase() + " 类型不能指定标度", "警告", JOptionPane.WARNING_MESSAGE);
                            jTable.setValueAt("", i, 5);
                            jTable.changeSelection(i, 2, false, false);
                            return false;
                        }
                        // matches("") behaves the same as equals("") here. An empty length is
                        // allowed, and a given one must be a positive integer without a leading
                        // zero.
                        if (!jTable.getValueAt(i, 4).toString().matches("")) {
                            if (!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 4, false, false);
                                jTable.editCellAt(i, 4);
                                return false;
                            }
                        }
                    }
                    // This is the catch-all for every type not handled above. Any type whose name
                    // contains "interval", in any case, is excluded, however the rest of the name
                    // reads. Both cells are cleared, and focus goes back to the name column
                    // without opening an editor.
                    if (!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric") && !jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char") && !jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar") && !jTable.getValueAt(i, 3).toString().toLowerCase().contains("interval")) {
                        if (!jTable.getValueAt(i, 4).toString().equals("") || !jTable.getValueAt(i, 5).toString().equals("")) {
                            tabInformations.setSelectedIndex(0);
                            JOptionPane.showMessageDialog(getCurrentDialog(), jTable.getValueAt(i, 3).toString().toUpperCase() + " 类型不能指定精度和标度", "警告", JOptionPane.WARNING_MESSAGE);
                            jTable.setValueAt("", i, 4);
                            jTable.setValueAt("", i, 5);
                            jTable.changeSelection(i, 2, false, false);
                            return false;
                        }
                    }
                    // A primary key column is forced to not-null. The flag is set for the user,
                    // but the check still fails once so the change is seen.
                    if (Boolean.valueOf(jTable.getValueAt(i, 1).toString()) && !Boolean.valueOf(jTable.getValueAt(i, 6).toString())) {
                        tabInformations.setSelectedIndex(0);
                        JOptionPane.showMessageDialog(getCurrentDialog(), "主键不允许为空", "警告", JOptionPane.WARNING_MESSAGE);
                        jTable.setValueAt(true, i, 6);
                        jTable.changeSelection(i, 2, false, false);
                        return false;
                    }

                    // Only INTEGER and BIGINT may auto-increment.
                    if (
                            jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")
                    ) {
                        if (Boolean.valueOf(jTable.getValueAt(i, 7).toString())) {
                            // Seed and increment become mandatory: an optional leading minus and
                            // then at least one digit. "-5" and "10" pass, while "", "+5" and
                            // "1.5" fail.
                            if (!jTable.getValueAt(i, 8).toString().matches("[-]{0,1}(\\d)+")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "种子格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 8, false, false);
                                jTable.editCellAt(i, 8);
                                return false;
                            }
                            if (!jTable.getValueAt(i, 9).toString().matches("[-]{0,1}(\\d)+")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "增量格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 9, false, false);
                                jTable.editCellAt(i, 9);
                                return false;
                            }
                        } else if (!jTable.getValueAt(i, 8).toString().equals("") || !jTable.getValueAt(i, 9).toString().equals("")) {
                            tabInformations.setSelectedIndex(0);
                            JOptionPane.showMessageDialog(getCurrentDialog(), "非自增列不能指定种子和增量", "警告", JOptionPane.WARNING_MESSAGE);
                            jTable.setValueAt("", i, 8);
                            jTable.setValueAt("", i, 9);
                            jTable.changeSelection(i, 7, false, false);
                            return false;
                        }
                    } else if (Boolean.valueOf(jTable.getValueAt(i, 7).toString()) || !jTable.getValueAt(i, 8).toString().equals("") || !jTable.getValueAt(i, 9).toString().equals("")) {
                        tabInformations.setSelectedIndex(0);
                        JOptionPane.showMessageDialog(getCurrentDialog(), "只有 INTEGER 或 BIGINT 类型允许自增", "警告", JOptionPane.WARNING_MESSAGE);
                        jTable.setValueAt(false, i, 7);
                        jTable.setValueAt("", i, 8);
                        jTable.setValueAt("", i, 9);
                        jTable.changeSelection(i, 3, false, false);
                        return false;
                    }
                    // Only INTEGER or BIGINT rows can reach this point with the auto-increment
                    // flag set, because other types were rejected just above. An auto-increment
                    // column and a default value exclude each other.
                    if (
                            Boolean.valueOf(jTable.getValueAt(i, 7).toString()) &&
                                    !jTable.getValueAt(i, 10).toString().equals("")
                    ) {
                        tabInformations.setSelectedIndex(0);
                        JOptionPane.showMessageDialog(getCurrentDialog(), "自增长列不能再设定默认值", "警告", JOptionPane.WARNING_MESSAGE);
                        jTable.setValueAt("", i, 10);
                        jTable.changeSelection(i, 10, false, false);
                        jTable.editCellAt(i, 10);
                        return false;
                    }
                }
            }
        }

        // Constraint grid layout: 1 name, 2 type, 3 columns it applies to, 4 expression. Blank
        // rows follow the same rule as in the column grid.
        for (int i = 0; i < jTable2.getRowCount(); i++) {
            if (jTable2.getValueAt(i, 1).toString().equals("")) {
                if (
                        !jTable2.getValueAt(i, 2).toString().equals("") ||
                                !jTable2.getValueAt(i, 3).toString().equals("") ||
                                !jTable2.getValueAt(i, 4).toString().equals("")
                ) {
                    tabInformations.setSelectedIndex(1);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "约束名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable2.changeSelection(i, 1, false, false);
                    jTable2.editCellAt(i, 1);
                    return false;
                }
            } else {
                if (jTable2.getValueAt(i, 2).toString().equals("")) {
                    tabInformations.setSelectedIndex(1);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "约束类型不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable2.changeSelection(i, 2, false, false);
                    jTable2.editCellAt(i, 2);
                    return false;
                } else {
                    // The switch matches the displayed type text exactly. A type that equals none
                    // of the three cases passes with no further checks. In order, the cases cover:
                    // check constraints need an expression and no columns, unique constraints need
                    // columns and no expression, and foreign keys need both.
                    switch (jTable2.getValueAt(i, 2).toString()) {
                        case "值检查约束":
                            if (!jTable2.getValueAt(i, 3).toString().equals("")) {
                                tabInformations.setSelectedIndex(1);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "值检查约束不用指定作用列", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable2.setValueAt("", i, 3);
                                jTable2.changeSelection(i, 1, false, false);
                                return false;
                            } else {
                                if (jTable2.getValueAt(i, 4).toString().equals("")) {
                                    tabInformations.setSelectedIndex(1);
                                    JOptionPane.showMessageDialog(getCurrentDialog(), "值检查约束的表达式不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                                    jTable2.changeSelection(i, 4, false, false);
                                    jTable2.editCellAt(i, 4);
                                    return false;
                                }
                            }
                            break;
                        case "唯一值约束":
                            if (jTable2.getValueAt(i, 3).toString().equals("")) {
                                tabInformations.setSelectedIndex(1);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "唯一值约束的作用列不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                                // Unlike most failures, no editor is opened for the column cell
                                // here; only the selection moves.
                                jTable2.changeSelection(i, 3, false, false);
                                return false;
                            } else {
                                if (!jTable2.getValueAt(i, 4).toString().equals("")) {
                                    tabInformations.setSelectedIndex(1);
                                    JOptionPane.showMessageDialog(getCurrentDialog(), "唯一值约束不能指定表达式", "警告", JOptionPane.WARNING_MESSAGE);
                                    jTable2.setValueAt("", i, 4);
                                    jTable2.changeSelection(i, 1, false, false);
                                    return false;
                                }
                            }
                            break;
                        case "外键约束":
                            if (jTable2.getValueAt(i, 3).toString().equals("")) {
                                tabInformations.setSelectedIndex(1);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "外键约束的作用列不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable2.changeSelection(i, 3, false, false);
                                return false;
                            } else {
                                if (jTable2.getValueAt(i, 4).toString().equals("")) {
                                    tabInformations.setSelectedIndex(1);
                                    JOptionPane.showMessageDialog(getCurrentDialog(), "外键约束的表达式不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                                    jTable2.changeSelection(i, 4, false, false);
                                    return false;
                                }
                            }
                            break;
                    }
                }
            }
        }


        // The target tablespace only matters when moving is ticked. The combo's selected item is
        // read through toString(), so some item, even an empty one, must be selected.
        if (checkPhysicalProperty_Move.isSelected()) {
            if (comboPhysicalPropertyNewTablespace.getSelectedItem().toString().equals("")) {
                tabInformations.setSelectedIndex(2);
                JOptionPane.showMessageDialog(getCurrentDialog(), "将要迁移的新表空间不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }

        // Reached only when no rule above failed, so every grid row is either blank or complete.
        return true;
    }

}
