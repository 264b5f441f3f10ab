/*
 * Shows a non-modal filter editor for a VirtualProcedureNode. It lists the node's current database
 * and schema, plus a two-row table of attribute, operator and value taken from the node's filter
 * array. Constructing the dialog builds the widgets, fills the table from the node and makes the
 * dialog visible in one go. The operator column is edited through one shared combo box, whose
 * choices are swapped on each mouse press and release according to the clicked row. Pressing OK
 * commits any open edit and validates both rows. It then writes a fresh 2x3 string array back to
 * the node, closes the dialog and, if that node is selected in the main object tree, re-selects
 * and re-expands it.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualProcedureNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

/** 
* ClassName:ProcedureFilterDialog <br/> 
* Function: 存储过程筛选器. <br/> 
*/
public class ProcedureFilterDialog extends BaseDialogAction
{
    private static final long serialVersionUID = 1L;
    // *****************************************************************************************************************
    private JPanel jContentPane = null;
    private JLabel lblDBName = null;
    private JLabel lblDBName_Value = null;
    private JLabel lblSchema = null;
    private JLabel lblSchema_Value = null;
    private JLabel lblType = null;
    private JLabel lblType_Value = null;
    private JLabel lblCondition = null;
    private JScrollPane jScrollPane = null;
    private JTable jTable = null;
    private JComboBox comboOption = null;
    private JButton btnClear = null;
    private JButton btnOk = null;
    private JButton btnReset = null;
    /**
     * Style helpers, each applied once when its lazy getter first builds the content panel, the
     * scroll pane or the table.
     */
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
    private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
    // ------------------------非界面变量---------------------
    private VirtualProcedureNode VPNode = null;
    /**
     * Table rows handed to CurrentTableModel. They are built with exactly two rows, which the
     * fixed indexes 0 and 1 in the clear, OK and check code rely on.
     */
    private Vector<Vector<Object>> data = null;
    /**
     * Scratch row used while building data. It is reassigned to a new Vector before the second row
     * is filled, so the two rows are separate objects.
     */
    private Vector<Object> rowdata = null;
    private Vector<Object> column = null;
    /**
     * Model set on jTable in init; it keeps the attribute column read-only.
     */
    private CurrentTableModel currentTableModel = null;

    // ------------------------初始化---------------------
    public ProcedureFilterDialog(Frame owner, VirtualProcedureNode VPNode)
    {
        super(owner);
        this.VPNode = VPNode;
        // initialize ends with setVisible(true), so the caller receives a dialog that is already
        // on screen. VPNode must be assigned before this call because init reads it.
        this.initialize();
    }

    private void initialize()
    {
        Insets insets = null;
        // The dialog size is the full screen size minus the screen insets (taskbar or dock) and
        // the client's configured border size. For example, a 1920x1080 screen with a 40-pixel
        // bottom inset and a 100x80 border gives a 1820x960 dialog.
        insets = Toolkit.getDefaultToolkit().getScreenInsets(
                this.getGraphicsConfiguration());
        this.setSize(Application.screenWidth - insets.left
                - insets.right
                - Application.getClientProp().getBorderWidth(),
                Application.screenHeight - insets.top
                        - insets.bottom
                        - Application.getClientProp().getBorderHeight());
        // Passing null centres the dialog on the screen.
        this.setLocationRelativeTo(null);
        this.setTitle("筛选器 - 存储过程");
        // Non-modal, so the constructor returns right after showing the dialog and the rest of the
        // application stays usable while it is open.
        this.setModal(false);
        this.setResizable(false);
        // getJContentPane must run before init, because it creates the labels and the table that
        // init fills; reversing these two calls would leave init working on null fields.
        this.setContentPane(this.getJContentPane());

        this.init();
        this.setVisible(true);
    }

    /**
     * Copies the node's database and schema names into their labels and builds the table model
     * from rows 0 and 1, columns 0 to 2, of the node's filter. The filter array must therefore be
     * at least 2 by 3, or the indexing throws.
     */
    private void init()
    {
        // These values replace the placeholder texts set when the labels were built.
        this.lblDBName_Value.setText(this.VPNode.getCurrentDatabase());
        this.lblSchema_Value.setText(this.VPNode.getCurrentSchema());

        this.data = new Vector<Vector<Object>>();
        this.column = new Vector<Object>();

        this.rowdata = new Vector<Object>();
        this.rowdata.add(this.VPNode.getFilter()[0][0]);
        this.rowdata.add(this.VPNode.getFilter()[0][1]);
        this.rowdata.add(this.VPNode.getFilter()[0][2]);
        this.data.add(this.rowdata);
        this.rowdata = new Vector<Object>();
        this.rowdata.add(this.VPNode.getFilter()[1][0]);
        this.rowdata.add(this.VPNode.getFilter()[1][1]);
        this.rowdata.add(this.VPNode.getFilter()[1][2]);
        this.data.add(this.rowdata);

        this.column.add("属性");
        this.column.add("运算符");
        this.column.add("值");

        // The column vector supplies the three headers: attribute, operator and value.
        this.currentTableModel = new CurrentTableModel(this.data, this.column);
        this.jTable.setModel(this.currentTableModel);
        // The operator column edits through the shared combo box. Its list is filled per row by
        // the mouse listener in getJTable, so before the first release in that column the combo
        // offers no choices.
        this.jTable.getColumnModel().getColumn(1)
                .setCellEditor(new DefaultCellEditor(this.getComboOption()));
    }

    // ------------------------事件---------------------
    // 第一列（属性）不可编辑
    private class CurrentTableModel extends EditableTableModel
    {
        private static final long serialVersionUID = 1L;

        public CurrentTableModel(Vector<Vector<Object>> data,
                Vector<Object> column)
        {
            super(data, column);
        }

        /**
         * Locks only the attribute column; operator and value are editable in every row. The
         * attribute names taken from the node therefore stay as they were and are written back
         * unchanged on OK.
         */
        public boolean isCellEditable(int nRow, int nCol)
        {
            if (nCol == 0)
            {
                return false;
            }
            return true;
        }
    }

    // ------------------------界面---------------------
    private JPanel getJContentPane()
    {
        // Built once and cached. Column 0 holds captions and column 1 their values; rows 0 to 2
        // show database, schema and type, row 3 the caption for the table, row 4 the table and row
        // 5 the buttons.
        if (this.jContentPane == null)
        {
            // All three buttons share cell (1,5) anchored EAST. Right insets of 10, 95 and 180
            // push them apart so they sit side by side: close rightmost, OK in the middle and
            // clear leftmost.
            GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
            gridBagConstraints14.gridx = 1;
            gridBagConstraints14.anchor = GridBagConstraints.EAST;
            gridBagConstraints14.insets = new Insets(0, 0, 10, 10);
            gridBagConstraints14.gridy = 5;
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            gridBagConstraints13.gridx = 1;
            gridBagConstraints13.anchor = GridBagConstraints.EAST;
            gridBagConstraints13.insets = new Insets(0, 0, 10, 95);
            gridBagConstraints13.gridy = 5;
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.gridx = 1;
            gridBagConstraints12.anchor = GridBagConstraints.EAST;
            gridBagConstraints12.insets = new Insets(0, 0, 10, 180);
            gridBagConstraints12.gridy = 5;
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            // The table cell spans both columns and is the only one with weight, so it takes all
            // the extra space left by the fixed dialog size.
            gridBagConstraints11.fill = GridBagConstraints.BOTH;
            gridBagConstraints11.gridy = 4;
            gridBagConstraints11.weightx = 1.0;
            gridBagConstraints11.weighty = 1.0;
            gridBagConstraints11.gridwidth = 2;
            gridBagConstraints11.insets = new Insets(0, 10, 10, 10);
            gridBagConstraints11.gridx = 0;
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.gridx = 0;
            gridBagConstraints10.anchor = GridBagConstraints.WEST;
            gridBagConstraints10.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints10.gridy = 3;
            this.lblCondition = new JLabel();
            this.lblCondition.setText("筛选条件：");
            this.lblCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.gridx = 1;
            gridBagConstraints9.anchor = GridBagConstraints.WEST;
            gridBagConstraints9.insets = new Insets(6, 20, 0, 0);
            gridBagConstraints9.gridy = 2;
            this.lblType_Value = new JLabel();
            // Fixed text: this dialog only ever handles one object type.
            this.lblType_Value.setText("存储过程");
            this.lblType_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.gridx = 0;
            gridBagConstraints8.anchor = GridBagConstraints.WEST;
            gridBagConstraints8.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints8.gridy = 2;
            this.lblType = new JLabel();
            this.lblType.setText("当前类型：");
            this.lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.gridx = 1;
            gridBagConstraints7.anchor = GridBagConstraints.WEST;
            gridBagConstraints7.insets = new Insets(6, 20, 0, 0);
            gridBagConstraints7.gridy = 1;
            this.lblSchema_Value = new JLabel();
            // Placeholder text; init overwrites it with the node's schema.
            this.lblSchema_Value.setText("SYSDBA");
            this.lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.gridx = 0;
            gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
            gridBagConstraints6.gridy = 1;
            this.lblSchema = new JLabel();
            this.lblSchema.setText("当前模式：");
            this.lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 1;
            gridBagConstraints5.anchor = GridBagConstraints.WEST;
            gridBagConstraints5.insets = new Insets(10, 20, 0, 0);
            gridBagConstraints5.gridy = 0;
            this.lblDBName_Value = new JLabel();
            // Placeholder text; init overwrites it with the node's database.
            this.lblDBName_Value.setText("SYSTEM");
            this.lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.gridx = 0;
            gridBagConstraints4.anchor = GridBagConstraints.WEST;
            gridBagConstraints4.insets = new Insets(10, 10, 0, 0);
            gridBagConstraints4.gridy = 0;
            this.lblDBName = new JLabel();
            this.lblDBName.setText("当前库：");
            this.lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.jContentPane = new JPanel();
            this.jContentPane.setLayout(new GridBagLayout());
            this.jContentPane.add(this.lblDBName, gridBagConstraints4);
            this.jContentPane.add(this.lblDBName_Value, gridBagConstraints5);
            this.jContentPane.add(this.lblSchema, gridBagConstraints6);
            this.jContentPane.add(this.lblSchema_Value, gridBagConstraints7);
            this.jContentPane.add(this.lblType, gridBagConstraints8);
            this.jContentPane.add(this.lblType_Value, gridBagConstraints9);
            this.jContentPane.add(this.lblCondition, gridBagConstraints10);
            this.jContentPane.add(this.getJScrollPane(), gridBagConstraints11);
            this.jContentPane.add(this.getBtnClear(), gridBagConstraints12);
            this.jContentPane.add(this.getBtnOk(), gridBagConstraints13);
            this.jContentPane.add(this.getBtnReset(), gridBagConstraints14);
            // Styling is applied after every child has been added to the panel.
            jPanelStyle_2.setStyle(jContentPane);
        }
        return this.jContentPane;
    }

    private JScrollPane getJScrollPane()
    {
        if (this.jScrollPane == null)
        {
            this.jScrollPane = new JScrollPane();
            this.jScrollPane.setViewportView(this.getJTable());
            jScrollPaneStyle.setStyle(this.jScrollPane);
        }
        return this.jScrollPane;
    }

    private JTable getJTable()
    {
        if (this.jTable == null)
        {
            this.jTable = new JTable();
            jTableStyle_3.setStyle(this.jTable);
            // Swaps the shared combo's model so that the operator choices match the row being
            // edited.
            this.jTable.addMouseListener(new MouseAdapter()
            {
                public void mousePressed(MouseEvent e)
                {
                    // getSelectedColumn reports the table's current selection, so only clicks that
                    // leave column 1 selected touch the combo.
                    if (ProcedureFilterDialog.this.jTable
                            .getSelectedColumn() == 1)
                    {
                        // The press empties the combo so the previous row's list is not offered;
                        // the list for the clicked row is set on release.
                        ProcedureFilterDialog.this.comboOption
                                .setModel(new DefaultComboBoxModel());
                    } // end if
                } // end fun 'mousePressed(MouseEvent e)'

                public void mouseReleased(MouseEvent e)
                {
                    if (ProcedureFilterDialog.this.jTable
                            .getSelectedColumn() == 1)
                    {
                        // Row 0 offers a blank entry plus three text operators. Every other row
                        // offers a blank entry plus seven comparison operators, which check treats
                        // as date comparisons for row 1.
                        if (ProcedureFilterDialog.this.jTable
                                .getSelectedRow() == 0)
                        { // 第一行的运算符可选：
                            // 等于 包含 不包含
                            String[] operator = {"", "等于", "包含", "不包含"};
                            DefaultComboBoxModel model = new DefaultComboBoxModel(operator);
                            // Preselects the cell's current operator so the editor opens showing
                            // the stored value. The leading blank entry lets the user clear the
                            // operator.
                            model.setSelectedItem(ProcedureFilterDialog.this.jTable.getValueAt(0, 1));
                            ProcedureFilterDialog.this.comboOption
                                    .setModel(model);
                        }
                        else
                        {
                            // 等于 小于 小于等于 大于 大于等于 介于 不介于
                            String[] operator = {"", "等于", "小于", "小于等于", "大于",
                                    "大于等于", "介于", "不介于"};
                            DefaultComboBoxModel model = new DefaultComboBoxModel(operator);
                            model.setSelectedItem(ProcedureFilterDialog.this.jTable.getValueAt(
                                    ProcedureFilterDialog.this.jTable.getSelectedRow(), 1));
                            ProcedureFilterDialog.this.comboOption
                                    .setModel(model);
                        }
                    } // end if
                } // end fun 'mouseReleased(MouseEvent e)'
            });
        }
        return this.jTable;
    }

    /**
     * One combo instance serves every row's operator cell; only its model changes between rows.
     */
    private JComboBox getComboOption()
    {
        if (this.comboOption == null)
        {
            this.comboOption = new JComboBox();
            this.comboOption.setBackground(Color.white);
            this.comboOption.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return this.comboOption;
    }

    private JButton getBtnClear()
    {
        if (this.btnClear == null)
        {
            this.btnClear = new JButton();
            this.btnClear.setText("清除筛选器(D)");
            this.btnClear.setMnemonic(KeyEvent.VK_D);
            this.btnClear.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.btnClear.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // removeEditor drops any edit in progress without committing it, so an open
                    // editor cannot write its value back over the cells cleared below.
                    ProcedureFilterDialog.this.jTable.removeEditor();
                    // Blanks operator and value in both rows and leaves the attribute names as
                    // they are. Nothing reaches the node until OK is pressed.
                    ProcedureFilterDialog.this.jTable.setValueAt("", 0, 1);
                    ProcedureFilterDialog.this.jTable.setValueAt("", 0, 2);
                    ProcedureFilterDialog.this.jTable.setValueAt("", 1, 1);
                    ProcedureFilterDialog.this.jTable.setValueAt("", 1, 2);
                } // end fun 'actionPerformed(ActionEvent e)'
            });
        }
        return this.btnClear;
    }

    private JButton getBtnOk()
    {
        if (this.btnOk == null)
        {
            this.btnOk = new JButton();
            this.btnOk.setText("确定(O)");
            this.btnOk.setMnemonic(KeyEvent.VK_O);
            this.btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.btnOk.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Commits a pending edit first; otherwise the value still sitting in the
                    // editor would be missed by check and by the copy below.
                    if (ProcedureFilterDialog.this.jTable.isEditing())
                    {
                        ProcedureFilterDialog.this.jTable.getCellEditor()
                                .stopCellEditing();
                    } // end if

                    if (ProcedureFilterDialog.this.check())
                    {
                        // A new array is built on each OK instead of editing the node's array in
                        // place. Every cell is read with toString, so no cell may hold null.
                        String[][] filter = new String[2][3];
                        filter[0][0] = ProcedureFilterDialog.this.jTable
                                .getValueAt(0, 0).toString();
                        filter[0][1] = ProcedureFilterDialog.this.jTable
                                .getValueAt(0, 1).toString();
                        filter[0][2] = ProcedureFilterDialog.this.jTable
                                .getValueAt(0, 2).toString();
                        filter[1][0] = ProcedureFilterDialog.this.jTable
                                .getValueAt(1, 0).toString();
                        filter[1][1] = ProcedureFilterDialog.this.jTable
                                .getValueAt(1, 1).toString();
                        filter[1][2] = ProcedureFilterDialog.this.jTable
                                .getValueAt(1, 2).toString();
                        ProcedureFilterDialog.this.VPNode.setFilter(filter);
                        // The dialog is disposed before refresh, and the node already holds the
                        // new filter when the tree is re-selected.
                        ProcedureFilterDialog.this.getCurrentDialog()
                                .dispose();
                        ProcedureFilterDialog.this.refresh();
                    } // end if
                } // end fun 'actionPerformed(ActionEvent e)'
            });
        }
        return this.btnOk;
    }

    /**
     * Runs its rules in a fixed order and stops at the first failure: it shows a warning, moves
     * the table selection to the offending cell and returns false. It returns true only when every
     * rule passes. In each row, operator and value must be both blank or both filled, so a fully
     * blank row passes.
     */
    private boolean check()
    {
        // 第一行验证
        if (this.jTable.getValueAt(0, 1).toString().equals("")
                && !this.jTable.getValueAt(0, 2).toString().equals(""))
        {
            JOptionPane.showMessageDialog(this.getCurrentDialog(),
                    "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            this.jTable.changeSelection(0, 1, false, false);
            return false;
        } // end if

        if (!this.jTable.getValueAt(0, 1).toString().equals("")
                && this.jTable.getValueAt(0, 2).toString().equals(""))
        {
            JOptionPane.showMessageDialog(this.getCurrentDialog(), "值不能为空",
                    "警告", JOptionPane.WARNING_MESSAGE);
            this.jTable.changeSelection(0, 2, false, false);
            return false;
        } // end if

        // 第二行验证
        if (this.jTable.getValueAt(1, 1).toString().equals("")
                && !this.jTable.getValueAt(1, 2).toString().equals(""))
        {
            JOptionPane.showMessageDialog(this.getCurrentDialog(),
                    "运算符不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            this.jTable.changeSelection(1, 1, false, false);
            return false;
        } // end if

        if (!this.jTable.getValueAt(1, 1).toString().equals("")
                && this.jTable.getValueAt(1, 2).toString().equals(""))
        {
            JOptionPane.showMessageDialog(this.getCurrentDialog(), "值不能为空",
                    "警告", JOptionPane.WARNING_MESSAGE);
            this.jTable.changeSelection(1, 2, false, false);
            return false;
        } // end if

        // 日期类型验证：介于/不介于 需输入以逗号分隔的两个日期
        if (this.jTable.getValueAt(1, 1).toString().equals("介于")
                || this.jTable.getValueAt(1, 1).toString().equals("不介于"))
        {
            if (this.jTable.getValueAt(1, 2).toString().indexOf(",") == -1)
            {
                JOptionPane.showMessageDialog(this.getCurrentDialog(),
                        "输入格式要求：" + Application.getDb_dateformat() + "," + Application.getDb_dateformat(),
                        "警告", JOptionPane.WARNING_MESSAGE);
                this.jTable.changeSelection(1, 2, false, false);
                return false;
            } // end if
        }

        // Row 1 values are checked as dates. With no comma, the whole value must pass isValidDate.
        // With a comma, the text is split at the first comma and each side is checked: "A,B"
        // checks "A" then "B", and "A,B,C" checks "A" then "B,C". This split applies to any
        // operator, not only the range ones.
        if (!this.jTable.getValueAt(1, 1).toString().equals("")
                && !this.jTable.getValueAt(1, 2).toString().equals(""))
        {
            if (this.jTable.getValueAt(1, 2).toString().indexOf(",") == -1)
            {
                if (!Application.isValidDate(this.jTable.getValueAt(1, 2).toString()))
                {
                    JOptionPane.showMessageDialog(this.getCurrentDialog(), "输入值："
                            + this.jTable.getValueAt(1, 2).toString()
                            + "日期格式错误!要求格式：" + Application.getDb_dateformat(),
                            "警告", JOptionPane.WARNING_MESSAGE);
                    this.jTable.changeSelection(1, 2, false, false);
                    return false;
                } // end if
            } // end if
            else
            {
                // Left side: the characters before the first comma. An input that starts with a
                // comma gives an empty string here.
                if (!Application.isValidDate(this.jTable
                        .getValueAt(1, 2)
                        .toString()
                        .substring(
                                0,
                                this.jTable.getValueAt(1, 2).toString()
                                        .indexOf(","))))
                {
                    JOptionPane.showMessageDialog(this.getCurrentDialog(), "输入值："
                            + this.jTable
                                    .getValueAt(1, 2)
                                    .toString()
                                    .substring(
                                            0,
                                            this.jTable.getValueAt(1, 2)
                                                    .toString()
                                                    .indexOf(","))
                            + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告",
                            JOptionPane.WARNING_MESSAGE);
                    this.jTable.changeSelection(1, 2, false, false);
                    return false;
                } // end if

                // Right side: everything from just after the first comma to the end, including any
                // further commas.
                if (!Application.isValidDate(this.jTable
                        .getValueAt(1, 2)
                        .toString()
                        .substring(
                                this.jTable.getValueAt(1, 2).toString()
                                        .indexOf(",") + 1,
                                this.jTable.getValueAt(1, 2).toString()
                                        .length())))
                {
                    JOptionPane.showMessageDialog(this.getCurrentDialog(), "输入值："
                            + this.jTable
                                    .getValueAt(1, 2)
                                    .toString()
                                    .substring(
                                            this.jTable.getValueAt(1, 2)
                                                    .toString()
                                                    .indexOf(",") + 1,
                                            this.jTable.getValueAt(1, 2)
                                                    .toString().length())
                            + "日期格式错误!要求格式：" + Application.getDb_dateformat(), "警告",
                            JOptionPane.WARNING_MESSAGE);
                    this.jTable.changeSelection(1, 2, false, false);
                    return false;
                } // end if
            } // end if
        } // end if

        return true;
    }

    /**
     * Closes the dialog without touching the node's filter, so any edits made in the dialog are
     * discarded.
     */
    private JButton getBtnReset()
    {
        if (this.btnReset == null)
        {
            this.btnReset = new JButton();
            this.btnReset.setText("关闭(C)");
            this.btnReset.setMnemonic(KeyEvent.VK_C);
            this.btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.btnReset.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    ProcedureFilterDialog.this.getCurrentDialog().dispose();
                } // end fun 'actionPerformed(ActionEvent e)'
            });
        }
        return this.btnReset;
    }

    /**
     * Returns the dialog itself. The anonymous listeners use it as the parent of warning boxes and
     * to dispose the window.
     */
    private ProcedureFilterDialog getCurrentDialog()
    {
        return this;
    }

    /**
     * Acts only when the main tree's selected node is this dialog's node, compared by identity;
     * any other selection leaves the tree alone.
     */
    private void refresh()
    {
        TreePath tp = Application.getMainObjectTree().getSelectionPath();
        if (tp.getLastPathComponent() == this.VPNode)
        {
            // Selecting the parent and then the node again changes the selection twice, and
            // collapsing then expanding repeats the expansion. Listeners on the tree therefore
            // receive new events for the node after its filter has changed.
            Application.getMainObjectTree().setSelectionPath(tp.getParentPath());
            Application.getMainObjectTree().setSelectionPath(tp);
            Application.getMainObjectTree().collapsePath(tp);
            Application.getMainObjectTree().expandPath(tp);
        } // end if
    } // end fun 'refresh()'
} // end class
