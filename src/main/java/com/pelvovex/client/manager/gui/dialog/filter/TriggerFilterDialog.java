/*
 * Shows a non-modal dialog that edits the two-row filter held by a VirtualTriggerNode and writes
 * it back to that node. The constructor builds the layout first, then init copies the node's
 * filter array into a three-column table; the operator column is edited through one shared combo
 * box, and the table's mouse listener swaps its options to suit the clicked row. On confirm, any
 * open edit is committed, check validates the rows and stops at the first problem, and the six
 * cells go back to the node as a 2×3 String array. The dialog then closes and refresh re-selects
 * the node in the main object tree. Only row 1's values are checked as dates in the application's
 * date format.
 */
package com.pelvovex.client.manager.gui.dialog.filter;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.virtualnode.VirtualTriggerNode;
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
import java.awt.event.KeyEvent;
import java.util.Vector;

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
 * 触发器筛选器
 *
 */
public class TriggerFilterDialog extends BaseDialogAction {
    private static final long serialVersionUID = 1L;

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

    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
    private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

    /**
     * The node whose filter is read in init and replaced on confirm; refresh compares the tree's
     * selected node to it by identity.
     */
    private VirtualTriggerNode VTNode = null;
    /**
     * Table rows built in init; rowdata is a scratch row that is reassigned once per row, so each
     * row gets its own Vector.
     */
    private Vector<Vector<Object>> data;
    private Vector<Object> rowdata;
    private Vector<Object> column;
    /**
     * The model is created in init, not in getJTable, because the rows come from VTNode, which is
     * only assigned after super(owner).
     */
    private CurrentTableModel currentTableModel;

    /**
     * Building the dialog also shows it, since initialize ends with setVisible(true); callers get
     * a dialog that is already on screen.
     */
    public TriggerFilterDialog(Frame owner, VirtualTriggerNode VTNode) {
        super(owner);
        this.VTNode = VTNode;
        initialize();
    }

    private void initialize() {
        // The size fills the usable screen: screen size minus the taskbar-style insets of this
        // display, minus the client's configured border. For example, a width of 1920 with zero
        // insets and a border width of 20 gives 1900.
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
        this.setSize(Application.screenWidth - insets.left - insets.right - Application.getClientProp().getBorderWidth(),
                Application.screenHeight - insets.top - insets.bottom - Application.getClientProp().getBorderHeight());
        this.setLocationRelativeTo(null);
        this.setTitle("\u7b5b\u9009\u5668 - \u89e6\u53d1\u5668");
        this.setModal(false);
        this.setResizable(false);
        // The content pane must be built before init, because init writes into lblDBName_Value,
        // lblSchema_Value and jTable, which getJContentPane creates.
        this.setContentPane(getJContentPane());
        // init runs before setVisible so the dialog first appears with the node's values, not the
        // defaults set in getJContentPane.
        init();
        this.setVisible(true);
    }

    /**
     * Fills the labels and table from VTNode. getFilter() is read as at least two rows of three
     * entries: attribute, operator, value. The OK handler writes back this same layout.
     */
    private void init() {
        lblDBName_Value.setText(VTNode.getCurrentDatabase());
        lblSchema_Value.setText(VTNode.getCurrentSchema());
        data = new Vector<Vector<Object>>();
        column = new Vector<Object>();
        rowdata = new Vector<Object>();
        rowdata.add(VTNode.getFilter()[0][0]);
        rowdata.add(VTNode.getFilter()[0][1]);
        rowdata.add(VTNode.getFilter()[0][2]);
        data.add(rowdata);
        rowdata = new Vector<Object>();
        rowdata.add(VTNode.getFilter()[1][0]);
        rowdata.add(VTNode.getFilter()[1][1]);
        rowdata.add(VTNode.getFilter()[1][2]);
        data.add(rowdata);
        column.add("\u5c5e\u6027");
        column.add("\u8fd0\u7b97\u7b26");
        column.add("\u503c");
        currentTableModel = new CurrentTableModel(data, column);
        jTable.setModel(currentTableModel);
        // Column 1 uses the shared comboOption as its editor. This call creates the combo, so
        // comboOption is non-null by the time the table's mouse listener can touch it.
        this.jTable.getColumnModel().getColumn(1).setCellEditor(
                new javax.swing.DefaultCellEditor(getComboOption()));
    }

    /**
     * Table model that locks column 0, which holds each row's attribute, so that only the operator
     * and value can change.
     */
    private class CurrentTableModel extends EditableTableModel {
        private static final long serialVersionUID = 1L;

        public CurrentTableModel(Vector<Vector<Object>> data,
                                 Vector<Object> column) {
            super(data, column);
        }

        /**
         * Column 0 returns false for every row; columns 1 and 2 are editable in both rows.
         */
        public boolean isCellEditable(int row, int column) {
            if (column == 0)
                return false;
            else
                return true;
        }
    }

    /**
     * Lazily builds the panel on a GridBagLayout of two columns and six rows: three label/value
     * pairs in rows 0 to 2, the condition label in row 3, the table in row 4 and the buttons in
     * row 5.
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            // All three buttons share cell (1,5), anchored east. Their right insets of 10, 95 and
            // 180 place Close at the right edge, OK 85 pixels further left and Clear 85 beyond
            // that.
            GridBagConstraints gbcReset = new GridBagConstraints();
            gbcReset.gridx = 1;
            gbcReset.anchor = GridBagConstraints.EAST;
            gbcReset.insets = new Insets(0, 0, 10, 10);
            gbcReset.gridy = 5;
            GridBagConstraints gbcOk = new GridBagConstraints();
            gbcOk.gridx = 1;
            gbcOk.anchor = GridBagConstraints.EAST;
            gbcOk.insets = new Insets(0, 0, 10, 95);
            gbcOk.gridy = 5;
            GridBagConstraints gbcClear = new GridBagConstraints();
            gbcClear.gridx = 1;
            gbcClear.anchor = GridBagConstraints.EAST;
            gbcClear.insets = new Insets(0, 0, 10, 180);
            gbcClear.gridy = 5;
            GridBagConstraints gbcScroll = new GridBagConstraints();
            // The scroll pane spans both columns and takes all spare width and height through its
            // weights of 1.0, so the table grows with the dialog while the labels and buttons keep
            // their size.
            gbcScroll.fill = GridBagConstraints.BOTH;
            gbcScroll.gridy = 4;
            gbcScroll.weightx = 1.0;
            gbcScroll.weighty = 1.0;
            gbcScroll.gridwidth = 2;
            gbcScroll.insets = new Insets(0, 10, 10, 10);
            gbcScroll.gridx = 0;
            GridBagConstraints gbcCondition = new GridBagConstraints();
            gbcCondition.gridx = 0;
            gbcCondition.anchor = GridBagConstraints.WEST;
            gbcCondition.insets = new Insets(6, 10, 0, 0);
            gbcCondition.gridy = 3;
            lblCondition = new JLabel();
            lblCondition.setText("\u7b5b\u9009\u6761\u4ef6\uff1a");
            lblCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gbcTypeValue = new GridBagConstraints();
            gbcTypeValue.gridx = 1;
            gbcTypeValue.anchor = GridBagConstraints.WEST;
            gbcTypeValue.insets = new Insets(6, 20, 0, 0);
            gbcTypeValue.gridy = 2;
            lblType_Value = new JLabel();
            lblType_Value.setText("\u89e6\u53d1\u5668");
            lblType_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gbcType = new GridBagConstraints();
            gbcType.gridx = 0;
            gbcType.anchor = GridBagConstraints.WEST;
            gbcType.insets = new Insets(6, 10, 0, 0);
            gbcType.gridy = 2;
            lblType = new JLabel();
            lblType.setText("\u5f53\u524d\u7c7b\u578b\uff1a");
            lblType.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gbcSchemaValue = new GridBagConstraints();
            gbcSchemaValue.gridx = 1;
            gbcSchemaValue.anchor = GridBagConstraints.WEST;
            gbcSchemaValue.insets = new Insets(6, 20, 0, 0);
            gbcSchemaValue.gridy = 1;
            lblSchema_Value = new JLabel();
            // This text and the one given to lblDBName_Value are replaced in init by the node's
            // current schema and database.
            lblSchema_Value.setText("SYSDBA");
            lblSchema_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gbcSchema = new GridBagConstraints();
            gbcSchema.gridx = 0;
            gbcSchema.insets = new Insets(6, 10, 0, 0);
            gbcSchema.gridy = 1;
            lblSchema = new JLabel();
            lblSchema.setText("\u5f53\u524d\u6a21\u5f0f\uff1a");
            lblSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gbcDbNameValue = new GridBagConstraints();
            gbcDbNameValue.gridx = 1;
            gbcDbNameValue.anchor = GridBagConstraints.WEST;
            gbcDbNameValue.insets = new Insets(10, 20, 0, 0);
            gbcDbNameValue.gridy = 0;
            lblDBName_Value = new JLabel();
            lblDBName_Value.setText("SYSTEM");
            lblDBName_Value.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gbcDbName = new GridBagConstraints();
            gbcDbName.gridx = 0;
            gbcDbName.anchor = GridBagConstraints.WEST;
            gbcDbName.insets = new Insets(10, 10, 0, 0);
            gbcDbName.gridy = 0;
            lblDBName = new JLabel();
            lblDBName.setText("\u5f53\u524d\u5e93\uff1a");
            lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(lblDBName, gbcDbName);
            jContentPane.add(lblDBName_Value, gbcDbNameValue);
            jContentPane.add(lblSchema, gbcSchema);
            jContentPane.add(lblSchema_Value, gbcSchemaValue);
            jContentPane.add(lblType, gbcType);
            jContentPane.add(lblType_Value, gbcTypeValue);
            jContentPane.add(lblCondition, gbcCondition);
            jContentPane.add(getJScrollPane(), gbcScroll);
            jContentPane.add(getBtnClear(), gbcClear);
            jContentPane.add(getBtnOk(), gbcOk);
            jContentPane.add(getBtnReset(), gbcReset);
            jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }

    /**
     * The scroll pane wraps the table returned by getJTable, so the table is created here the
     * first time the content pane is built.
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTable());
            jScrollPaneStyle.setStyle(jScrollPane);
        }
        return jScrollPane;
    }

    private JTable getJTable() {
        if (jTable == null) {
            jTable = new JTable();
            jTableStyle_3.setStyle(jTable);
            // Because the two rows accept different operators, this listener reuses the single
            // combo editor of column 1 by rebuilding its options per row. Press empties the list,
            // and release fills it once the selection has moved to the clicked cell.
            jTable.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mousePressed(java.awt.event.MouseEvent e) {
                    if (jTable.getSelectedColumn() == 1) {
                        // Clearing on press keeps the previous row's options from showing while
                        // the selection changes.
                        comboOption.setModel(new DefaultComboBoxModel());
                    }
                }

                public void mouseReleased(java.awt.event.MouseEvent e) {
                    if (jTable.getSelectedColumn() == 1) {
                        // Row 0 gets the short list of four options, and any other row gets the
                        // list of eight. The first entry is an empty string, which check treats as
                        // no operator.
                        if(jTable.getSelectedRow()==0){
                            String[] items = {
                                    "",
                                    "\u7b49\u4e8e",
                                    "\u5305\u542b",
                                    "\u4e0d\u5305\u542b"
                            };
                            DefaultComboBoxModel model = new DefaultComboBoxModel(items);
                            // Pre-selects the cell's current operator so that opening the combo
                            // does not change it. A value missing from the list leaves the model's
                            // selection as set.
                            model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
                            comboOption.setModel(model);
                        }else {
                            String[] items = {
                                    "",
                                    "\u7b49\u4e8e",
                                    "\u5c0f\u4e8e",
                                    "\u5c0f\u4e8e\u7b49\u4e8e",
                                    "\u5927\u4e8e",
                                    "\u5927\u4e8e\u7b49\u4e8e",
                                    "\u4ecb\u4e8e",
                                    "\u4e0d\u4ecb\u4e8e"
                            };
                            DefaultComboBoxModel model = new DefaultComboBoxModel(items);
                            model.setSelectedItem(jTable.getValueAt(jTable.getSelectedRow(), 1));
                            comboOption.setModel(model);
                        }
                    }
                }
            });
        }
        return jTable;
    }

    /**
     * Lazily creates the combo box shared by both rows of column 1; its model is replaced on each
     * click by the table's mouse listener.
     */
    private JComboBox getComboOption() {
        if (comboOption == null) {
            comboOption = new JComboBox();
            comboOption.setBackground(Color.white);
            comboOption.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return comboOption;
    }

    private JButton getBtnClear() {
        if (btnClear == null) {
            btnClear = new JButton();
            btnClear.setText("\u6e05\u9664\u7b5b\u9009\u5668(D)");
            btnClear.setMnemonic(KeyEvent.VK_D);
            btnClear.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnClear.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // removeEditor drops any open cell editor without committing it, so a
                    // half-typed value cannot be stored over the cleared cells afterwards.
                    jTable.removeEditor();
                    // Only the operator and value columns are cleared; the attribute names in
                    // column 0 stay. The node itself is unchanged until OK is pressed.
                    jTable.setValueAt("", 0, 1);
                    jTable.setValueAt("", 0, 2);
                    jTable.setValueAt("", 1, 1);
                    jTable.setValueAt("", 1, 2);
                }
            });
        }
        return btnClear;
    }

    private JButton getBtnOk() {
        if (btnOk == null) {
            btnOk = new JButton();
            btnOk.setText("\u786e\u5b9a(O)");
            btnOk.setMnemonic(KeyEvent.VK_O);
            btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnOk.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // stopCellEditing commits the value in the cell being edited to the model.
                    // Without it, check and the array below would read the old value of that cell.
                    if (jTable.isEditing()) {
                        jTable.getCellEditor().stopCellEditing();
                    }
                    if (check()) {
                        // Built in the same [row][attribute, operator, value] layout that init
                        // reads, so reopening the dialog shows these values. toString() means each
                        // cell is stored as text.
                        String[][] filter = new String[2][3];
                        filter[0][0] = jTable.getValueAt(0, 0).toString();
                        filter[0][1] = jTable.getValueAt(0, 1).toString();
                        filter[0][2] = jTable.getValueAt(0, 2).toString();
                        filter[1][0] = jTable.getValueAt(1, 0).toString();
                        filter[1][1] = jTable.getValueAt(1, 1).toString();
                        filter[1][2] = jTable.getValueAt(1, 2).toString();
                        VTNode.setFilter(filter);
                        // The dialog is disposed before refresh, so the tree's reaction to the new
                        // filter runs with this window already closed.
                        getCurrentDialog().dispose();
                        refresh();
                    }
                }
            });
        }
        return btnOk;
    }

    /**
     * Validates the table in a fixed order and returns false at the first failure, after showing a
     * warning and selecting the offending cell. In each row, an operator and a value must be both
     * empty or both set. Row 1 then has its value checked as one date, or as two comma-separated
     * dates.
     */
    private boolean check() {
        // An empty operator with a value fails here. A row that is entirely empty passes every
        // test, which is how a condition is left unused.
        if (jTable.getValueAt(0, 1).toString().equals("") && !jTable.getValueAt(0, 2).toString().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(),
                    "\u8fd0\u7b97\u7b26\u4e0d\u80fd\u4e3a\u7a7a",
                    "\u8b66\u544a",
                    JOptionPane.WARNING_MESSAGE);
            jTable.changeSelection(0, 1, false, false);
            return false;
        } else if (!jTable.getValueAt(0, 1).toString().equals("") && jTable.getValueAt(0, 2).toString().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(),
                    "\u503c\u4e0d\u80fd\u4e3a\u7a7a",
                    "\u8b66\u544a",
                    JOptionPane.WARNING_MESSAGE);
            jTable.changeSelection(0, 2, false, false);
            return false;
        } else if (jTable.getValueAt(1, 1).toString().equals("") && !jTable.getValueAt(1, 2).toString().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(),
                    "\u8fd0\u7b97\u7b26\u4e0d\u80fd\u4e3a\u7a7a",
                    "\u8b66\u544a",
                    JOptionPane.WARNING_MESSAGE);
            jTable.changeSelection(1, 1, false, false);
            return false;
        } else if (!jTable.getValueAt(1, 1).toString().equals("") && jTable.getValueAt(1, 2).toString().equals("")) {
            JOptionPane.showMessageDialog(getCurrentDialog(),
                    "\u503c\u4e0d\u80fd\u4e3a\u7a7a",
                    "\u8b66\u544a",
                    JOptionPane.WARNING_MESSAGE);
            jTable.changeSelection(1, 2, false, false);
            return false;
        } else if ((jTable.getValueAt(1, 1).toString().equals("\u4ecb\u4e8e")
                || jTable.getValueAt(1, 1).toString().equals("\u4e0d\u4ecb\u4e8e"))
                && jTable.getValueAt(1, 2).toString().indexOf(",") == -1) {
            JOptionPane.showMessageDialog(getCurrentDialog(),
                    "\u8f93\u5165\u683c\u5f0f\u8981\u6c42\uff1a" + Application.getDb_dateformat() + "," + Application.getDb_dateformat(),
                    "\u8b66\u544a",
                    JOptionPane.WARNING_MESSAGE);
            jTable.changeSelection(1, 2, false, false);
            return false;
        } else if (!jTable.getValueAt(1, 1).toString().equals("")
                && !jTable.getValueAt(1, 2).toString().equals("")) {
            // Without a comma the whole value must be a valid date in the application's format.
            if (jTable.getValueAt(1, 2).toString().indexOf(",") == -1) {
                if (!Application.isValidDate(jTable.getValueAt(1, 2).toString())) {
                    JOptionPane.showMessageDialog(getCurrentDialog(),
                            "\u8f93\u5165\u503c\uff1a" +
                                    jTable.getValueAt(1, 2).toString() +
                                    "\u65e5\u671f\u683c\u5f0f\u9519\u8bef!\u8981\u6c42\u683c\u5f0f\uff1a" + Application.getDb_dateformat(),
                            "\u8b66\u544a",
                            JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(1, 2, false, false);
                    return false;
                }
            } else {
                // With a comma the value splits at the first comma. For "a,b,c" the first part is
                // "a" and the second is "b,c", so any further commas stay in the second date and
                // make it invalid.
                if (!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")))) {
                    JOptionPane.showMessageDialog(getCurrentDialog(),
                            "\u8f93\u5165\u503c\uff1a" +
                                    jTable.getValueAt(1, 2).toString().substring(0, jTable.getValueAt(1, 2).toString().indexOf(",")) +
                                    "\u65e5\u671f\u683c\u5f0f\u9519\u8bef!\u8981\u6c42\u683c\u5f0f\uff1a" + Application.getDb_dateformat(),
                            "\u8b66\u544a",
                            JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(1, 2, false, false);
                    return false;
                } else if (!Application.isValidDate(jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",")+ 1, jTable.getValueAt(1, 2).toString().length()))) {
                    JOptionPane.showMessageDialog(getCurrentDialog(),
                            "\u8f93\u5165\u503c\uff1a" +
                                    jTable.getValueAt(1, 2).toString().substring(jTable.getValueAt(1, 2).toString().indexOf(",")+
                                            1, jTable.getValueAt(1, 2).toString().length())+
                                    "\u65e5\u671f\u683c\u5f0f\u9519\u8bef!\u8981\u6c42\u683c\u5f0f\uff1a" + Application.getDb_dateformat(),
                            "\u8b66\u544a",
                            JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(1, 2, false, false);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Although named as a reset button, it only closes the dialog; the node's filter and the tree
     * stay as they were.
     */
    private JButton getBtnReset() {
        if (btnReset == null) {
            btnReset = new JButton();
            btnReset.setText("\u5173\u95ed(C)");
            btnReset.setMnemonic(KeyEvent.VK_C);
            btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnReset.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    getCurrentDialog().dispose();
                }
            });
        }
        return btnReset;
    }

    /**
     * Gives the anonymous listeners a handle to the dialog, since this inside them refers to the
     * listener object.
     */
    private TriggerFilterDialog getCurrentDialog() {
        return this;
    }

    /**
     * Acts only if the tree's current selection is this dialog's node. Selecting the parent and
     * then the node again makes the tree fire fresh selection events for the node. Collapsing and
     * re-expanding it fires expansion events, so listeners that show the node's contents can pick
     * up the new filter.
     */
    private void refresh() {
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
        if (currentPath.getLastPathComponent() == VTNode) {
            Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
            Application.getMainObjectTree().setSelectionPath(currentPath);
            Application.getMainObjectTree().collapsePath(currentPath);
            Application.getMainObjectTree().expandPath(currentPath);
        }
    }
}
