/*
 * A modeless dialog that lists the tables of one schema in a tree, lets the user move tables into
 * a "selected" list, and on confirmation runs one "decrypt table" statement over all chosen
 * tables. Building runs constructor, initialize, getJContentPane (which lazily creates the tree,
 * list and buttons), then init, which fills the tree from a query. yxListModel is the shared state
 * read and written by the add and delete buttons, check and execute, while allTables mirrors the
 * tree as quoted names for whole-schema adds. On SQL failure the error is shown and logged, and a
 * nonzero connection state disconnects the main-tree node captured at construction.
 */
package com.pelvovex.client.manager.gui.dialog.encrypt;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EncryptTreeCellRenderer;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTableNode;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JListStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JTreeStyle;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class Decrypt_VirtualTableDialog extends BaseDialogAction {

    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    private DBConnection currentConn = null;
    private String schemaName = null;

    /**
     * Main object tree selection captured when the dialog opens; the error paths disconnect its
     * last node even if the main tree selection has changed since.
     */
    private TreePath ObjTreePath = null;

    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();

    private JListStyle jListStyle = new JListStyle();
    private JTreeStyle jTreeStyle = new JTreeStyle();

    private JLabel jLabel = null;
    private JScrollPane jScrollPane = null;
    private JTree jTree = null;
    private JButton btnAdd = null;
    private JButton btnDelete = null;
    private JLabel jLabel1 = null;
    private JScrollPane jScrollPane1 = null;
    private JList jList = null;
    private JButton btnOk = null;
    private JButton btnReset = null;

    /**
     * Root of the dialog's tree, created in getJTree; init adds table nodes under it, so getJTree
     * must run before init.
     */
    private RealSchemaNode root;
    /**
     * Holds only the most recently created table node from the init loop.
     */
    private RealTableNode RTNode;

    /**
     * Model behind the selected list; entries are strings of the form "schema"."table", and the
     * add button never inserts one that matches an existing entry ignoring case.
     */
    private DefaultListModel yxListModel = new DefaultListModel();

    /**
     * Shared by init and execute so the last statement run is the one written to the execute log
     * on failure.
     */
    private String sql = "";

    /**
     * One quoted "schema"."table" string per tree table, in query order; the add button scans it
     * when the schema root is selected.
     */
    private Vector<String> allTables = new Vector<String>();

    public Decrypt_VirtualTableDialog(Frame owner, DBConnection currentConn,
                                      String schemaName) {
        super(owner);
        this.currentConn = currentConn;
        this.schemaName = schemaName;
        // Read once here; refresh reads the main tree selection again later because the dialog is
        // modeless and the user may select elsewhere meanwhile.
        this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
        initialize();
    }

    private void initialize() {
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
        // Fills the screen less its insets and the configured border, e.g. width 1920 with no
        // insets and a border width of 100 gives 1820.
        this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
        this.setLocationRelativeTo(null);
        this.setTitle("解密表");
        this.setResizable(false);
        // Modeless, so the main window stays usable while the dialog is open.
        this.setModal(false);
        // Building the content pane first creates root via getJTree; calling init before this
        // would add nodes to a null root.
        this.setContentPane(getJContentPane());
        init();
        this.setVisible(true);
    }

    private void init() {
        // The quoted schema name becomes argument {0} of a SQL template read from the properties
        // under this class's key.
        Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
        MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.encrypt.Decrypt_VirtualTableDialog"));
        sql = messageFormat.format(parameters);
        try {
            currentConn.query(sql);
            while (currentConn.getRs().next()) {
                // Column 1 of each result row is taken as a table name and becomes a leaf under
                // the schema root.
                RTNode = new RealTableNode(currentConn.getRs().getString(1));
                root.add(RTNode);
                // Example: schema HR and table EMP give the entry "HR"."EMP", the same form the
                // add button builds for a single table.
                allTables.add("\"" + schemaName + "\"" + "." + "\"" + RTNode.toString() + "\"");
            }
            currentConn.closeRsAndStmt();
        } catch (SQLException e1) {
            JOptionPane.showMessageDialog(Application.getMainFrame(),
                    e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e1.getMessage(), sql);
            // When the state is nonzero the node is disconnected and the method returns before the
            // tree selection below; with state 0 it falls through and selects the root anyway.
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
        // Row 0 is the schema root; selecting it means a press of the add button right away takes
        // every table.
        jTree.setSelectionRow(0);
        jTree.expandRow(0);
    }

    private JPanel getJContentPane() {
        if (jContentPane == null) {
            // Grid: row 0 holds the two labels, row 1 the tree (column 0), add/delete buttons
            // (column 1) and selected list (column 2), row 2 the OK and close buttons; the last
            // two share cell (2,2) anchored east.
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.gridx = 2;
            gridBagConstraints6.anchor = GridBagConstraints.EAST;
            gridBagConstraints6.insets = new Insets(0, 0, 10, 10);
            gridBagConstraints6.gridy = 2;
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 2;
            gridBagConstraints5.anchor = GridBagConstraints.EAST;
            // The 95-pixel right inset moves OK left of the close button that shares its cell,
            // which has only a 10-pixel inset.
            gridBagConstraints5.insets = new Insets(0, 0, 10, 95);
            gridBagConstraints5.gridy = 2;
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.gridy = 1;
            gridBagConstraints4.weightx = 1.0D;
            gridBagConstraints4.weighty = 1.0D;
            gridBagConstraints4.gridx = 2;
            gridBagConstraints4.insets = new Insets(0, 0, 10, 10);

            GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
            gridBagConstraints31.gridx = 2;
            gridBagConstraints31.insets = new Insets(10, 0, 0, 0);
            gridBagConstraints31.anchor = GridBagConstraints.WEST;
            gridBagConstraints31.gridy = 0;
            jLabel1 = new JLabel();
            jLabel1.setText("已选");
            jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 1;
            // Add and delete share cell (1,1); the 30-pixel top inset here and the 30-pixel bottom
            // inset on add push them apart vertically.
            gridBagConstraints3.insets = new Insets(30, 20, 0, 20);
            gridBagConstraints3.gridy = 1;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.insets = new Insets(0, 20, 30, 20);
            gridBagConstraints2.gridy = 1;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridy = 1;
            // Extra width is split by weight, so the tree gets 3.1 of 4.1 parts, about 76 percent,
            // and the list the rest.
            gridBagConstraints1.weightx = 3.1D;
            gridBagConstraints1.weighty = 1.0D;
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.insets = new Insets(0, 10, 10, 0);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.insets = new Insets(10, 10, 0, 0);
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.gridy = 0;
            jLabel = new JLabel();
            jLabel.setText("待选");
            jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(jLabel, gridBagConstraints);
            jContentPane.add(getJScrollPane(), gridBagConstraints1);
            jContentPane.add(getBtnAdd(), gridBagConstraints2);
            jContentPane.add(getBtnDelete(), gridBagConstraints3);
            jContentPane.add(jLabel1, gridBagConstraints31);
            jContentPane.add(getJScrollPane1(), gridBagConstraints4);
            jContentPane.add(getBtnOk(), gridBagConstraints5);
            jContentPane.add(getBtnReset(), gridBagConstraints6);

            // The panel style is applied after all children are added.
            this.jPanelStyle_2.setStyle(jContentPane);
        }
        return jContentPane;
    }

    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTree());
        }
        return jScrollPane;
    }

    private JTree getJTree() {
        if (jTree == null) {
            // The schema name is the root label, which the add button quotes and compares against
            // the allTables prefixes.
            root = new RealSchemaNode(schemaName);
            jTree = new JTree(root);
            jTree.setShowsRootHandles(true);
            jTreeStyle.setStyle(jTree);
            // Tree cells are drawn by the shared EncryptTreeCellRenderer instead of the default
            // renderer.
            jTree.setCellRenderer(new EncryptTreeCellRenderer());
        }
        return jTree;
    }

    private JButton getBtnAdd() {
        if (btnAdd == null) {
            btnAdd = new JButton();
            btnAdd.setText(null);
            // The button has no text, only an icon, which the mouse listener below swaps between
            // the select and unselect images on hover.
            btnAdd.setIcon(new ImageIcon(Toolkit
                    .getDefaultToolkit().getImage(
                            Application.getResourcePath(Application.readIconValue("export_add_unselect")))));
            btnAdd.setBorder(null);
            btnAdd.setToolTipText("添加");
            jButtonStyle_2.setStyle(btnAdd);
            btnAdd.addMouseListener(new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    btnAdd.setIcon(new ImageIcon(Toolkit
                            .getDefaultToolkit().getImage(
                                    Application.getResourcePath(Application.readIconValue("export_add_select")))));
                }

                public void mouseExited(MouseEvent e) {
                    btnAdd.setIcon(new ImageIcon(Toolkit
                            .getDefaultToolkit().getImage(
                                    Application.getResourcePath(Application.readIconValue("export_add_unselect")))));
                }
            });
            btnAdd.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    TreePath[] selectedPath = jTree.getSelectionPaths();
                    // Null means nothing is selected in the tree, so nothing is added.
                    if (selectedPath == null) {
                        return;
                    }
                    for (int i = 0; i < selectedPath.length; i++) {
                        DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) selectedPath[i]
                                .getLastPathComponent();
                        // Any node that is not the schema root is a table leaf, so its parent is
                        // the root and the key is built as "parent"."leaf".
                        if (!(currentNode instanceof RealSchemaNode)) {
                            boolean isExist = false;
                            for (int j = 0; j < yxListModel.size(); j++) {
                                // Compared ignoring case, so "HR"."emp" blocks adding "HR"."EMP";
                                // each check scans the whole list, linear in its size.
                                if (yxListModel
                                        .get(j)
                                        .toString()
                                        .equalsIgnoreCase(
                                                "\""
                                                        + currentNode
                                                        .getParent()
                                                        .toString()
                                                        + "\""
                                                        + "."
                                                        + "\""
                                                        + currentNode
                                                        .toString()
                                                        + "\"")) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (!isExist) {
                                yxListModel
                                        .addElement("\""
                                                + currentNode
                                                .getParent()
                                                .toString()
                                                + "\""
                                                + "."
                                                + "\""
                                                + currentNode
                                                .toString()
                                                + "\"");
                            }
                        } else {
                            // schema node selected: add every table of that schema
                            for (int j = 0; j < allTables.size(); j++) {
                                // The part before the first dot is the quoted schema, e.g.
                                // "HR"."EMP" yields "HR", which is matched against the selected
                                // root's quoted label.
                                if (allTables
                                        .get(j)
                                        .substring(0,
                                                allTables
                                                        .get(j)
                                                        .indexOf("."))
                                        .equalsIgnoreCase(
                                                "\""
                                                        + currentNode
                                                        .toString()
                                                        + "\"")) {
                                    boolean isExist = false;
                                    // Same case-insensitive duplicate check as the single-table
                                    // branch, so pressing add twice on the schema adds nothing
                                    // new.
                                    for (int k = 0; k < yxListModel.size(); k++) {
                                        if (yxListModel
                                                .get(k)
                                                .toString()
                                                .equalsIgnoreCase(
                                                        allTables
                                                                .get(j))) {
                                            isExist = true;
                                            break;
                                        }
                                    }
                                    if (!isExist) {
                                        yxListModel
                                                .addElement(allTables
                                                        .get(j));
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
        return btnAdd;
    }

    private JButton getBtnDelete() {
        if (btnDelete == null) {
            btnDelete = new JButton();
            btnDelete.setText(null);
            btnDelete.setIcon(new ImageIcon(Toolkit
                    .getDefaultToolkit().getImage(
                            Application.getResourcePath(Application.readIconValue("export_delete_unselect")))));
            btnDelete.setBorder(null);
            btnDelete.setToolTipText("删除");
            jButtonStyle_2.setStyle(btnDelete);
            btnDelete.addMouseListener(new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    btnDelete.setIcon(new ImageIcon(Toolkit
                            .getDefaultToolkit().getImage(
                                    Application.getResourcePath(Application.readIconValue("export_delete_select")))));
                }

                public void mouseExited(MouseEvent e) {
                    btnDelete.setIcon(new ImageIcon(Toolkit
                            .getDefaultToolkit().getImage(
                                    Application.getResourcePath(Application.readIconValue("export_delete_unselect")))));
                }
            });
            btnDelete.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Holds the values, not indexes, of every selected row; since duplicates are
                    // never added, removing the first equal element takes out exactly that row.
                    Object[] yxTables = jList.getSelectedValues();
                    for (int i = 0; i < yxTables.length; i++) {
                        yxListModel.removeElement(yxTables[i]);
                    }
                }
            });
        }
        return btnDelete;
    }

    private JScrollPane getJScrollPane1() {
        if (jScrollPane1 == null) {
            jScrollPane1 = new JScrollPane();
            jScrollPane1.setViewportView(getJList());
        }
        return jScrollPane1;
    }

    private JList getJList() {
        if (jList == null) {
            jList = new JList();
            jList.setFont(new Font("Dialog", Font.PLAIN, 12));
            jList.setModel(yxListModel);
            jListStyle.setStyle(jList);
        }
        return jList;
    }

    private JButton getBtnOk() {
        if (btnOk == null) {
            btnOk = new JButton();
            btnOk.setText("确定(O)");
            btnOk.setMnemonic(java.awt.event.KeyEvent.VK_O);
            btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnOk.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The prompt is parented to the dialog itself; getCurrentDialog is used
                    // because inside this listener "this" is the listener object.
                    int confirm = JOptionPane
                            .showConfirmDialog(Decrypt_VirtualTableDialog.this
                                    .getCurrentDialog(), "您确定要解密表？",
                                    "提示", JOptionPane.YES_NO_OPTION);
                    // Any answer other than Yes, including closing the prompt, does nothing.
                    if (confirm == JOptionPane.YES_OPTION) {
                        // Validation runs only after the user has answered Yes, so an empty list
                        // still shows the prompt first.
                        if (check()) {
                            execute();
                        }
                    }
                }
            });
        }
        return btnOk;
    }

    private boolean check() {
        // An empty list is refused here, which also keeps execute from trimming a string with no
        // comma in it.
        if (yxListModel.isEmpty()) {
            JOptionPane.showMessageDialog(getCurrentDialog(), "请先选择需要解密的表", "警告", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    private void execute() {
        String selectedTables = "";
        // Example: entries "HR"."A" and "HR"."B" build "HR"."A","HR"."B", then the trailing comma
        // is cut, giving decrypt table "HR"."A","HR"."B".
        for (int i = 0; i < yxListModel.size(); i++) {
            selectedTables = selectedTables + yxListModel.get(i).toString();
            selectedTables = selectedTables + ",";
        }
        selectedTables = selectedTables.substring(0, selectedTables.lastIndexOf(","));
        sql = "decrypt table " + selectedTables;
        try {
            // All tables go in one statement, so they succeed or fail together as the server
            // reports; the dialog stays open after a failure.
            currentConn.execute(sql);
            Application.outputExecuteInfo("执行成功", sql);
            // Refresh runs before dispose and only after a successful execute.
            refresh();
            this.getCurrentDialog().dispose();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(Application.getMainFrame(),
                    e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(), sql);
            if (currentConn.getConnState() != 0) {
                ((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
    }

    private void refresh() {
        // Uses the current main tree selection, not ObjTreePath, so it refreshes whatever node is
        // selected now.
        TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
        // Only a virtual table node is refreshed; any other selection leaves the main tree as is.
        if (currentPath.getLastPathComponent() instanceof VirtualTableNode) {
            // Selecting the parent and then the same path again makes JTree report two selection
            // changes, since reselecting an already selected path fires none.
            Application.getMainObjectTree().setSelectionPath(
                    currentPath.getParentPath());
            Application.getMainObjectTree().setSelectionPath(currentPath);
            // Collapsing then expanding fires collapse and expand events for the path so its
            // listeners run again.
            Application.getMainObjectTree().collapsePath(currentPath);
            Application.getMainObjectTree().expandPath(currentPath);
        }
    }

    private JButton getBtnReset() {
        if (btnReset == null) {
            btnReset = new JButton();
            btnReset.setText("关闭(C)");
            btnReset.setMnemonic(java.awt.event.KeyEvent.VK_C);
            btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnReset.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Close only disposes the dialog; no statement runs and the selected list is
                    // discarded with it.
                    Decrypt_VirtualTableDialog.this.getCurrentDialog()
                            .dispose();
                }
            });
        }
        return btnReset;
    }

    /**
     * Returns the dialog itself so anonymous listeners, where "this" is the listener, can reach
     * it.
     */
    private Decrypt_VirtualTableDialog getCurrentDialog() {
        return this;
    }

    /**
     * Table leaf type; the add button tells leaves from the root by checking instanceof
     * RealSchemaNode, and the private constructor limits creation to this dialog.
     */
    public class RealTableNode extends DefaultMutableTreeNode {

        private static final long serialVersionUID = 1L;

        private RealTableNode(String node) {
            super(node);
        }

    }

    /**
     * Root node type; selecting a node of this type makes the add button take every table in
     * allTables under that schema.
     */
    public class RealSchemaNode extends DefaultMutableTreeNode {

        private static final long serialVersionUID = 1L;

        private RealSchemaNode(String node) {
            super(node);
        }

    }

}
