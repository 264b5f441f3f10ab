/*
 * Shows the shared SQL execution history in a modal, nearly full-screen dialog and lets the user
 * prune or inspect it. The table is bound directly to Application.getExecuteInfoTableModel(), so
 * every removal or reset made here changes the same model other code reads and writes. Releasing a
 * mouse button on a cell selects that cell. A right-button release also stores the selection in
 * selectedRows and opens a popup. Its items remove the stored rows, reset the model to three empty
 * columns, or open a second modal dialog with the full text of the selected cell. Widgets are
 * built lazily by getters that create them on first call and return the same instance afterwards.
 */
package com.pelvovex.client.manager.gui.dialog.xgsql;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_6;
import com.pelvovex.client.manager.system.Application;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;

/**
 * 功能描述：SQL执行历史记录对话框
 **/

public class HistorySQLDialog extends BaseDialogAction {

    private static final long serialVersionUID = 1L;

    private JPanel jContentPane = null;

    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

    private JScrollPane jScrollPane = null;

    private JButton jButton = null;

    private JTable jTable_execute_history = null;

    private JMenuItem jMenuItem1 = null;

    private JMenuItem jMenuItem2 = null;

    private JMenuItem jMenuItem3 = null;

    private JDialog jDialog = null;

    private JPanel jContentPane1 = null;

    private JPanel jPanel4 = null;

    private JScrollPane jScrollPane1 = null;

    private JTextPane jTextPane = null;

    private JButton btn_view_history = null;

    private JPopupMenu jPopupMenu = null;

    private JMenuItemStyle itemStyle = new JMenuItemStyle();

    private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

    private JTableStyle_6 jTableStyle_6 = new JTableStyle_6();

    private JPanelStyle_2 jPanelBackcolor_2 = new JPanelStyle_2();

    /**
     * Row indices captured by the table's mouse listener just before the popup opens; the clear
     * item reads them later, so they reflect the selection at the moment the popup was shown.
     */
    private int selectedRows[];


	public HistorySQLDialog(Frame owner) {
        super(owner);
        // initialize() ends with setVisible(true) on a modal dialog, so this constructor does not
        // return until the user closes the dialog.
        initialize();
	}

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        this.setTitle("SQL历史记录");
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
        // Fills the usable screen area minus a configured border: on a 1920×1080 screen with a
        // 40-pixel bottom inset and a border width and height of 10, the dialog is 1910×1030.
        this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
        // A null argument centres the dialog on the screen.
        this.setLocationRelativeTo(null);
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_history_unselect"))));
        this.setModal(true);
        this.setContentPane(getJContentPane());
        // Shown last, so the title, size and content are all in place before the modal wait
        // begins.
        this.setVisible(true);

    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            // Two-row grid: the table's scroll pane in row 0 takes all extra space (weights 1.0,
            // fill BOTH), and the close button sits right-aligned in row 1.
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.anchor = GridBagConstraints.EAST;
            gridBagConstraints2.insets = new Insets(10, 0, 10, 10);
            gridBagConstraints2.gridy = 1;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.weightx = 1.0;
            gridBagConstraints1.weighty = 1.0;
            gridBagConstraints1.insets = new Insets(10, 10, 0, 10);
            gridBagConstraints1.gridx = 0;
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(getJScrollPane(), gridBagConstraints1);
            jContentPane.add(getJButton(), gridBagConstraints2);
            jPanelStyle_2.setStyle(jContentPane);

        }
        return jContentPane;
    }

    /**
     * This method initializes jScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTable_Execute_History());
            jScrollPaneStyle.setStyle(jScrollPane);
        }
        return jScrollPane;
    }

    /**
     * This method initializes jTable_Execute_History
     * 
     * @return javax.swing.JTable
     */
    private JTable getJTable_Execute_History() {
        if (jTable_execute_history == null) {
            jTable_execute_history = new JTable();
            // One cell at a time is selectable rather than whole rows, which is what the view item
            // relies on when it reads the selected row and column.
            jTable_execute_history.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            jTable_execute_history.setRowSelectionAllowed(false);
            jTable_execute_history.setCellSelectionEnabled(true);
            // The model belongs to the application, not to this dialog, so history recorded
            // elsewhere appears here and changes made here are seen elsewhere.
            jTable_execute_history.setModel(Application.getExecuteInfoTableModel());
            jTableStyle_6.setStyle(jTable_execute_history);
            jTable_execute_history.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    Point currentPoint = new Point(e.getX(), e.getY());
                    int currentRow = jTable_execute_history.rowAtPoint(currentPoint);
                    int currentColumn = jTable_execute_history.columnAtPoint(currentPoint);
                    // rowAtPoint and columnAtPoint return -1 for points outside any cell, such as
                    // empty space below the last row; nothing is selected and no popup opens then.
                    if (currentRow == -1 || currentColumn == -1) {
                        return;
                    }
                    // Every button moves the selection to the released cell, so a right-click acts
                    // on the cell under the pointer rather than on the previously selected one.
                    jTable_execute_history.changeSelection(currentRow, currentColumn, false, false);
                    // BUTTON3 is usually the right button; the popup opens on release.
                    if (e.getButton() == MouseEvent.BUTTON3) {
                        // Both branches capture the selected rows and show the popup at the
                        // pointer; after changeSelection with single selection in force the
                        // captured array holds the one released row.
                        if ((jTable_execute_history.getSelectedRowCount() > 1)) //当选择多行时弹出右键菜单
                        {
                            selectedRows = jTable_execute_history.getSelectedRows();
                            getJPopupMenu().show(jTable_execute_history, e.getX(), e.getY());
                        } else {
                            jTable_execute_history.changeSelection(currentRow, currentColumn, false, false);
                            selectedRows = jTable_execute_history.getSelectedRows();
                            getJPopupMenu().show(jTable_execute_history, e.getX(), e.getY());
                        }
                    }
                }
            });
        }
        return jTable_execute_history;

    }

    /**
     * This method initializes jButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton() {
        if (jButton == null) {
            jButton = new JButton();
            jButton.setText("关闭");
            jButton.setFont(new Font("Dialog", Font.PLAIN, 12));
            jButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // getCurrentDialog() is used because inside the anonymous listener "this"
                    // refers to the listener, not the dialog.
                    getCurrentDialog().dispose();

                }
            });
        }

        return jButton;
    }

    private HistorySQLDialog getCurrentDialog() {
        return this;
    }

    /**
     * This method initializes jPopupMenu
     * 
     * @return javax.swing.JPopupMenu
     */
    private JPopupMenu getJPopupMenu() {
        // Built once and reused; the items' listeners read selectedRows and the table selection
        // when chosen, not when the menu is built.
        if (jPopupMenu == null) {
            jPopupMenu = new JPopupMenu();
            jPopupMenu.add(getJMenuItem1());
            jPopupMenu.add(getJMenuItem2());
            jPopupMenu.add(getJMenuItem3());
        }
        return jPopupMenu;

    }

    /**
     * This method initializes jMenuItem1
     * 
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJMenuItem1() {
        if (jMenuItem1 == null) {
            jMenuItem1 = new JMenuItem();
            jMenuItem1.setText("清除");
            jMenuItem1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_clear")))));
            jMenuItem1.setFont(new Font("Dialog", Font.PLAIN, 12));
            itemStyle.setStyle(jMenuItem1);
            jMenuItem1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Each captured index is removed from the shared model; for example
                    // selectedRows {3} deletes model row 3.
                    for (int i = 0; i < selectedRows.length; i++) {
                        Application.getExecuteInfoTableModel().removeRow(selectedRows[i]);
                    }

                }
            });
        }
        return jMenuItem1;

    }

    /**
     * This method initializes jMenuItem2
     * 
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJMenuItem2() {
        if (jMenuItem2 == null) {
            jMenuItem2 = new JMenuItem();
            jMenuItem2.setText("清除全部");
            jMenuItem2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_clearall")))));
            jMenuItem2.setFont(new Font("Dialog", Font.PLAIN, 12));
            itemStyle.setStyle(jMenuItem2);
            jMenuItem2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Vector<Object> column = new Vector<Object>();
                    Vector<Vector<Object>> data = new Vector<Vector<Object>>();
                    column.add("描述");
                    column.add("SQL语句");
                    column.add("时间");
                    // setDataVector replaces both the rows and the column identifiers, so the
                    // three header names (description, SQL statement, time) are passed again to
                    // keep the columns; the result is a table with headers and zero rows.
                    Application.getExecuteInfoTableModel().setDataVector(data, column);
                }
            });
        }
        return jMenuItem2;

    }

    /**
     * This method initializes jMenuItem3
     * 
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJMenuItem3() {
        if (jMenuItem3 == null) {
            jMenuItem3 = new JMenuItem();
            jMenuItem3.setText("查看...");
            jMenuItem3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("data_view")))));
            jMenuItem3.setFont(new Font("Dialog", Font.PLAIN, 12));
            itemStyle.setStyle(jMenuItem3);
            jMenuItem3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Called only for its effect: getJDialog() builds the viewer if needed, fills
                    // it and shows it.
                    getJDialog();

                }
            });
        }
        return jMenuItem3;

    }

    /**
     * This method initializes jDialog
     * 
     * @return javax.swing.JDialog
     */
    private JDialog getJDialog() {
        // The viewer is created on the first call and reused; later calls only refresh its text
        // and show it again.
        if (jDialog == null) {
            jDialog = new JDialog(Application.getMainFrame());
            jDialog.setTitle("查看");
            jDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("data_view"))));
            jDialog.setSize(new Dimension(500, 400));
            // Centres the fixed 500×400 window: on a 1920×1080 screen it is placed at (710, 340).
            jDialog.setLocation((Application.screenWidth - 500) / 2, (Application.screenHeight - 400) / 2);
            jDialog.setContentPane(getJContentPane1());
            jDialog.setModal(true);
        }
        // jTextPane is non-null here because the first call builds it through getJContentPane1,
        // getJPanel4 and getJScrollPane1. The text is the selected cell's value converted with
        // toString(), so any column can be viewed.
        jTextPane.setText(jTable_execute_history.getValueAt(jTable_execute_history.getSelectedRow(), jTable_execute_history.getSelectedColumn()).toString());
        // Constructed after the text is set, so it receives the pane with the cell's content
        // already in place; the instance itself is not kept.
        new KeyWordParse(jTextPane);
        // Modal, so this call blocks until the viewer's close button disposes it; a disposed
        // JDialog can be shown again on the next call.
        jDialog.setVisible(true);
        return jDialog;

    }

    /**
     * This method initializes jContentPane1
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane1() {
        if (jContentPane1 == null) {
            // Same two-row layout as the main dialog: the text area fills row 0 and the close
            // button is right-aligned in row 1.
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.gridx = 0;
            gridBagConstraints11.anchor = GridBagConstraints.EAST;
            gridBagConstraints11.insets = new Insets(0, 0, 10, 10);
            gridBagConstraints11.gridy = 1;
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.insets = new Insets(10, 10, 10, 10);
            gridBagConstraints3.fill = GridBagConstraints.BOTH;
            gridBagConstraints3.weightx = 1.0;
            gridBagConstraints3.weighty = 1.0;
            gridBagConstraints3.gridy = 0;
            jContentPane1 = new JPanel();
            jContentPane1.setLayout(new GridBagLayout());
            jContentPane1.add(getJPanel4(), gridBagConstraints3);
            jContentPane1.add(getViewSQLJButton(), gridBagConstraints11);
            jPanelBackcolor_2.setStyle(jContentPane1);
        }
        return jContentPane1;

    }

    /**
     * This method initializes btn_view_history
     * 
     * @return javax.swing.JButton
     */
    private JButton getViewSQLJButton() {
        if (btn_view_history == null) {
            btn_view_history = new JButton();
            btn_view_history.setText("关闭");
            btn_view_history.setFont(new Font("Dialog", Font.PLAIN, 12));
            btn_view_history.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // Disposes only the viewer; the history dialog stays open behind it.
                    jDialog.dispose();
                }
            });
        }
        return btn_view_history;

    }

    /**
     * This method initializes jPanel4
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel4() {
        if (jPanel4 == null) {
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.fill = GridBagConstraints.BOTH;
            gridBagConstraints9.gridy = 0;
            gridBagConstraints9.weightx = 1.0;
            gridBagConstraints9.weighty = 1.0;
            gridBagConstraints9.gridx = 0;
            jPanel4 = new JPanel();
            jPanel4.setLayout(new GridBagLayout());
            jPanel4.add(getJScrollPane1(), gridBagConstraints9);
        }
        return jPanel4;

    }

    /**
     * This method initializes jScrollPane1
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane1() {
        if (jScrollPane1 == null) {
            jScrollPane1 = new JScrollPane();
            jScrollPane1.setViewportView(getJTextPane());
        }
        return jScrollPane1;

    }

    /**
     * This method initializes jTextPane
     * 
     * @return javax.swing.JTextPane
     */
    private JTextPane getJTextPane() {
        if (jTextPane == null) {
            jTextPane = new JTextPane();
            // Read-only, since the pane only displays history text; DialogInput is the logical
            // monospaced font.
            jTextPane.setEditable(false);
            jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
        }
        return jTextPane;

    }
}
