/*
 * Builds a non-modal dialog that shows one schema's tables in a tree and sends the tables the user
 * picks in a single "encrypt table" statement. The constructor records the main object tree's
 * selected path, and initialize then sizes the window and builds the panel through lazy getters.
 * getJTree creates the root node, so init, which runs a query from a property template and adds
 * one table node per result row, must run after the panel exists. The add and delete buttons edit
 * the shared yxListModel, and OK checks that it is not empty before joining its entries into one
 * statement. On success the recorded main-tree node is refreshed and the dialog closes; on an SQL
 * error a message is shown and, for a nonzero connection state, that node is disconnected.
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

/**
 * 加密
 */
public class Encrypt_VirtualTableDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private DBConnection currentConn;

	private String schemaName; // 模式名

	/**
	 * Holds the main object tree's selection when the dialog is built. Both the disconnect on
	 * error and refresh use this path, not whatever is selected later.
	 */
	private TreePath ObjTreePath; // 控件树当前路径
	
	// 初始化样式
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
	 * Created by getJTree, and init appends table nodes to it, so getJContentPane must have run
	 * before init.
	 */
	private RealSchemaNode root;

	/**
	 * Holds only the node most recently created by init's loop; each row replaces it.
	 */
	private RealTableNode RTNode;

	/**
	 * Entries have the form "schema"."table" with literal double quotes. The list, the add and
	 * delete buttons and execute all share this one model.
	 */
	private DefaultListModel yxListModel = new DefaultListModel();// 已选对象

	private String sql;// 存放执行的SQL语句

	/**
	 * Each entry is built in init in the same quoted form as yxListModel entries, so that
	 * equalsIgnoreCase comparisons in the add button can match them.
	 */
	private Vector<String> allTables = new Vector<String>();// 未选列表（所有）

	/**
	 * 构造方法
	 * 
	 * @param owner
	 *            父窗口
	 * @param schemaName
	 *            模式名
	 */
	public Encrypt_VirtualTableDialog(Frame owner, DBConnection currentConn,
			String schemaName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * 初始化对话框
	 */
	private void initialize() {

		// The size subtracts the screen insets, such as a taskbar, and the configured border. For
		// example, with a screenWidth of 1920, no side insets and a border width of 20, the width
		// is 1900.
		java.awt.Insets screenInsets = Toolkit.getDefaultToolkit()
				.getScreenInsets(getGraphicsConfiguration());

		this
				.setSize(
						Application.screenWidth
								- screenInsets.left
								- screenInsets.right
								- Application.getClientProp().getBorderWidth(),
						Application.screenHeight
								- screenInsets.top
								- screenInsets.bottom
								- Application.getClientProp()
										.getBorderHeight());
		
		// Centring uses the current size, so it must follow setSize.
		this.setLocationRelativeTo(null);
		this.setTitle("\u52a0\u5bc6\u8868");
		this.setResizable(false);
		this.setModal(false);
		// Building the content pane creates jTree and root, which init needs.
		this.setContentPane(getJContentPane());
		this.init();
		// Because the dialog is not modal, setVisible returns at once and the constructor finishes
		// while the dialog stays open.
		this.setVisible(true);
	}

	/**
	 * 初始化
	 * 
	 */
	private void init() {

		// The schema name passes through Application.QuotaDatabaseObjectSin and is then
		// substituted for {0} in the template read from the properties.
		Object[] parameters = { Application
				.QuotaDatabaseObjectSin(this.schemaName) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.dialog.encrypt.Encrypt_VirtualTableDialog"));
		this.sql = messageFormat.format(parameters);

		try {
			// The rows are read through getRs, and column 1 of each row is taken as a table name.
			this.currentConn.query(sql);

			while (this.currentConn.getRs().next()) {

				this.RTNode = new RealTableNode(// 实例化节点
						this.currentConn.getRs().getString(1));// 获取数据
				this.root.add(this.RTNode);// 将自定义节点添加到树根节点
				// Uses the raw schemaName wrapped in quotes, not the value passed to the template.
				// The add button compares the schema part against the tree root's text, which is
				// also the raw name.
				this.allTables.add("\"" + schemaName + "\".\""
						+ RTNode.toString() + "\"");
			}

			this.currentConn.closeRsAndStmt();

		} catch (SQLException e) {

			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql); // 日志输出

			// For a nonzero state, the recorded node is disconnected and the method returns
			// without selecting the tree. Otherwise control falls through and the tree shows
			// whatever rows were added before the error.
			if (this.currentConn.getConnState() != 0) { // 系统错误则断开,否则不处理

				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}

		}
		// Row 0 is the schema root; expanding it shows the loaded table nodes.
		this.jTree.setSelectionRow(0);
		this.jTree.expandRow(0);
	}

	/**
	 * 设置 contentPane 属性
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// The grid has three columns: tree (0), add/delete buttons (1) and chosen list (2),
			// with labels in row 0. OK and Close share cell (2,2), both anchored east. Right
			// insets of 95 and 10 place OK to the left of Close.
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 2;
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 2;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints5.gridy = 2;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.weighty = 1.0;
			gridBagConstraints4.gridx = 2;
			gridBagConstraints4.insets = new Insets(0, 0, 10, 10);
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 2;
			gridBagConstraints31.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints31.gridy = 0;
			jLabel1 = new JLabel();
			
			jLabel1.setText("\u5df2\u9009");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			// Add and delete share cell (1,1). The bottom inset of 30 on add and the top inset of
			// 30 on delete push them apart vertically.
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.insets = new Insets(30, 20, 0, 20);
			gridBagConstraints3.gridy = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.insets = new Insets(0, 20, 30, 20);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 1;
			// Against the list's weightx of 1.0, this gives the tree column about three times as
			// much of any extra width.
			gridBagConstraints1.weightx = 3.1;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(0, 10, 10, 0);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("\u5f85\u9009");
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
			
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * 设置 jScrollPane 属性
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTree());
		}
		return jScrollPane;
	}

	/**
	 * 设置 jTree 属性
	 * 
	 * @return javax.swing.JTree
	 */
	private JTree getJTree() {
		if (jTree == null) {
			// The root's text is the schema name; table nodes added by init take their parent's
			// text from it.
			root = new RealSchemaNode(this.schemaName);
			jTree = new JTree(root);
			jTree.setShowsRootHandles(true);
			
			jTreeStyle.setStyle(jTree);
			
			jTree.setCellRenderer(new EncryptTreeCellRenderer());
		}
		return jTree;
	}

	/**
	 * 设置 btnAdd 属性
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnAdd() {
		if (btnAdd == null) {
			btnAdd = new JButton();
			btnAdd.setText(null);
			btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("export_add_unselect")))));
			btnAdd.setBorder(null);
			btnAdd.setToolTipText("\u6dfb\u52a0");
			
			jButtonStyle_2.setStyle(btnAdd);
			
			// Only swaps between the select and unselect icons as the pointer enters or leaves the
			// button.
			btnAdd.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(Application.getResourcePath(Application.readIconValue("export_add_select")))));
				}

				public void mouseExited(java.awt.event.MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(Application.getResourcePath(Application.readIconValue("export_add_unselect")))));
				}
			});
			btnAdd.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// Multiple tree paths may be selected at once, and each one is handled in
					// turn.
					TreePath[] selectedPath = jTree.getSelectionPaths();
					if (selectedPath == null) { // 未选择任何节点
						return;
					}

					for (int i = 0; i < selectedPath.length; i++) {

						DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) selectedPath[i]
								.getLastPathComponent();

						// For a table node, the entry is built from the parent's text and the
						// node's text. For example, schema S and table T give "S"."T". The entry
						// is added unless an existing entry matches it case-insensitively.
						if (!(currentNode instanceof RealSchemaNode)) {

							boolean isExist = false;
							for (int j = 0; j < yxListModel.size(); j++) {

								if (yxListModel
										.get(j)
										.toString()
										.equalsIgnoreCase(
												"\""
														+ currentNode
																.getParent()
																.toString()
														+ "\".\""
														+ currentNode
																.toString()
														+ "\"")) {
									isExist = true;
									break;
								}
							}
							if (!isExist) {
								yxListModel.addElement("\""
										+ currentNode.getParent().toString()
										+ "\".\"" + currentNode.toString()
										+ "\"");
							}
						} else {
							// For the schema root, every allTables entry whose text before the
							// first dot equals the quoted root text is added. For example, "S"."T"
							// has the prefix "S". Entries already in the list are skipped.
							for (int j = 0; j < allTables.size(); j++) {

								if (allTables
										.get(j)
										.substring(
												0,
												allTables.get(j).indexOf("."))
										.equalsIgnoreCase(
												"\"" + currentNode.toString()
														+ "\"")) {
									boolean isExist = false;
									for (int k = 0; k < yxListModel.size(); k++) {

										if (yxListModel.get(k).toString()
												.equalsIgnoreCase(
														allTables.get(j))) {
											isExist = true;
											break;
										}
									}
									if (!isExist) {
										yxListModel.addElement(allTables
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

	/**
	 * 设置 btnDelete 属性
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnDelete() {
		if (btnDelete == null) {
			btnDelete = new JButton();
			btnDelete.setText(null);
			btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("export_delete_unselect")))));
			btnDelete.setBorder(null);
			btnDelete.setToolTipText("\u5220\u9664");
			
			jButtonStyle_2.setStyle(btnDelete);
			
			btnDelete.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_select")))));
				}

				public void mouseExited(java.awt.event.MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_unselect")))));
				}
			});
			btnDelete.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Entries are removed by value. Because add never inserts a case-insensitive
					// duplicate, each selected value occurs once in the model.
					Object[] yxTables = jList.getSelectedValues();
					for (int i = 0; i < yxTables.length; i++) {
						yxListModel.removeElement(yxTables[i]);
					}
				}
			});
		}
		return btnDelete;
	}

	/**
	 * 设置 jScrollPane1 属性
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJList());
		}
		return jScrollPane1;
	}

	/**
	 * 设置 jList 属性
	 * 
	 * @return javax.swing.JList
	 */
	private JList getJList() {
		if (jList == null) {
			jList = new JList();
			jList.setFont(new Font("Dialog", Font.PLAIN, 12));
			jList.setModel(yxListModel);

			jListStyle.setStyle(jList);
		}
		return jList;
	}

	/**
	 * 设置 btnOk 属性
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("\u786e\u5b9a(O)");
			btnOk.setMnemonic(java.awt.event.KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// The statement is sent only after check confirms the list is not empty.
					if (check()) { // 加密对象检查
						execute();// 执行加密操作
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * 操作合法性检查
	 * 
	 */
	private boolean check() {

		// When the list is empty, a warning is shown, nothing is sent and the dialog stays open.
		if (this.yxListModel.isEmpty()) {

			JOptionPane.showMessageDialog(this.getCurrentDialog(), "\u8bf7\u5148\u9009\u62e9\u9700\u8981\u52a0\u5bc6\u7684\u8868", "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * 执行加密操作
	 * 
	 */
	private void execute() {

		// Each entry is followed by a comma, and the last comma is then cut off. For example,
		// entries "S"."A" and "S"."B" give: encrypt table "S"."A","S"."B". check guarantees at
		// least one entry, so lastIndexOf finds a comma.
		String selectedTables = "";
		for (int i = 0; i < yxListModel.size(); i++) {
			selectedTables += yxListModel.get(i).toString();
			selectedTables += ",";
		}

		selectedTables = selectedTables.substring(0, selectedTables
				.lastIndexOf(","));
		this.sql = "encrypt table " + selectedTables;

		try {
			this.currentConn.execute(this.sql);
			Application.outputExecuteInfo("执行成功", this.sql);
			// The main tree is refreshed before the dialog is disposed, and the success message is
			// shown last, over the main frame.
			refresh(); // 刷新控件树
			this.getCurrentDialog().dispose(); // 关闭本窗口
			JOptionPane.showMessageDialog(Application.getMainFrame(), "\u8868 \u52a0\u5bc6\u6210\u529f", "\u63d0\u793a", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {

			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql); // 日志输出

			// Uses the same error rule as init: a nonzero state disconnects the recorded node, and
			// otherwise the dialog stays open for another attempt.
			if (this.currentConn.getConnState() != 0) { // 系统错误则断开,否则不处理

				((BaseNode) this.ObjTreePath.getLastPathComponent())
						.disconnection(this.ObjTreePath);
				return;
			}

		}
	}

	/**
	 * 刷新控件树
	 * 
	 */
	private void refresh() {
		// Uses the path captured at construction, not the main tree's selection at refresh time.
		// Selecting the parent and then the node again forces a selection change, and collapsing
		// then expanding reloads the node's children.
		TreePath currentPath = this.ObjTreePath;
		// If the recorded node is not a VirtualTableNode, no refresh happens.
		if (currentPath.getLastPathComponent() instanceof VirtualTableNode) {
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	/**
	 * 设置 btnReset 属性
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("\u5173\u95ed(C)");
			btnReset.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Disposes the dialog without running anything, so the chosen list is
					// discarded.
					getCurrentDialog().dispose();// 关闭窗口
				}
			});
		}
		return btnReset;
	}

	/**
	 * 获得当前对话框
	 * 
	 * @return com.pelvovex.client.manager.gui.dialog.encrypt.Encrypt_VirtualTableDialog
	 */
	private Encrypt_VirtualTableDialog getCurrentDialog() {
		// Lets the anonymous listeners refer to the dialog, since this inside them is the
		// listener.
		return this;
	}

	/**
	 * @see javax.swing.tree.DefaultMutableTreeNode
	 */
	public class RealSchemaNode extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		private RealSchemaNode(String node) {
			super(node);
		}

	}

	/**
	 * @see javax.swing.tree.DefaultMutableTreeNode
	 */
	public class RealTableNode extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		private RealTableNode(String node) {
			super(node);
		}

	}

}
