/*
 * Builds and runs a non-modal Swing dialog that creates a database user over the given connection
 * and then grants it roles, database-level privileges and object-level privileges. The constructor
 * records the main object tree's selected path and calls initialize. initialize builds the tabbed
 * UI through lazily created getters, fills the candidate lists in init, and only then shows the
 * window. Each privilege tab pairs a candidate list with a table of chosen rows, and the add and
 * remove buttons move entries between them. For object privileges, a lazily expanded tree of
 * schemas and their objects decides which privilege keys are listed and how the object name is
 * written. On OK, check validates the fields, execute sends a create statement and one grant per
 * table row, and refresh reloads the user node in the main tree.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.Popedom;
import com.pelvovex.client.manager.common.PopedomTreeCellRenderer;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUserNode;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: CreateRealUserDialog.java
 * </p>
 * 
 * <p>
 * Description: 真实用户新建窗口
 * </p>
 */
public class CreateRealUserDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Root panel, built once by getJContentPane. It holds the tab pane in row 0 and the OK and
	 * close buttons together in row 1.
	 */
	private JPanel jContentPane = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();

	// 数据库连接
	private DBConnection currentConn;

	private JTabbedPane jTabbedPane = null;

	private JPanel panBaseInfo = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	private JPanel panRole = null;

	private JPanel panDataBase = null;

	private JPanel panObject = null;

	private JLabel lblUserName = null;

	private JTextField txtUserName = null;

	private JScrollPane jScrollPane = null;

	/**
	 * Candidate role names, filled by init from a query. Its model stays unset when the current
	 * role type is NORMAL.
	 */
	private JList jList = null;

	private JButton jButton = null;

	private JButton jButton1 = null;

	private JScrollPane jScrollPane1 = null;

	/**
	 * Chosen roles. execute sends one grant role statement per row, reading column 0.
	 */
	private JTable jTable = null;

	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();

	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	/**
	 * Last SQL text built or run, shared by every query and grant method. The catch blocks pass it
	 * to outputExecuteInfo, so the reported statement is the one that failed.
	 */
	private String sql;

	/**
	 * Scratch vectors used while building the three table models. Each model receives newly
	 * created vectors, so no two tables get the same data or column vector.
	 */
	private Vector<Vector<Object>> data;

	/**
	 * Row under construction in the add-button handlers. A new vector is created before each
	 * insertRow.
	 */
	private Vector<Object> rowdata;

	private Vector<Object> column;

	/**
	 * Models behind the role list and the chosen-role table. init creates them only for roles
	 * other than NORMAL.
	 */
	private DefaultListModel dxroleListModel;

	private YXRoleTableModel yxroleTableModel;

	/**
	 * Models behind the database-privilege list and its chosen table.
	 */
	private DefaultListModel dxdatabaseListModel;

	private YXDataBaseTableModel yxdatabaseTableModel;

	/**
	 * List model for object privileges. The tree selection listener replaces it on every
	 * selection, with contents chosen by the selected node's class.
	 */
	private DefaultListModel dxobjectListModel;

	private YXObjectTableModel yxobjectTableModel;
	
	//主对象树中选中的路径
	private TreePath ObjTreePath;

	private JLabel jLabel2 = null;

	private JScrollPane jScrollPane2 = null;

	/**
	 * Candidate database privileges: the key of every Popedom.DBPopedom constant, in enum order.
	 */
	private JList jList1 = null;

	private JButton jButton2 = null;

	private JButton jButton3 = null;

	private JLabel jLabel3 = null;

	private JScrollPane jScrollPane3 = null;

	/**
	 * Chosen database privileges. execute matches column 0 against DBPopedom keys.
	 */
	private JTable jTable1 = null;

	private JScrollPane jScrollPane4 = null;

	/**
	 * Object tree. Schemas are loaded when it is built, and deeper levels are queried each time a
	 * node expands.
	 */
	private JTree jTree = null;

	private JScrollPane jScrollPane5 = null;

	/**
	 * Privilege keys for the node selected in jTree. It is empty when a grouping node is selected.
	 */
	private JList jList2 = null;

	private JButton jButton4 = null;

	private JButton jButton5 = null;

	private JScrollPane jScrollPane6 = null;

	/**
	 * Chosen object privileges. Column 0 is the privilege key, column 1 the object type name and
	 * column 2 the written object name, and execute reads all three.
	 */
	private JTable jTable2 = null;

	private JLabel jLabel4 = null;

	private JLabel jLabel5 = null;

	private JLabel jLabel6 = null;
	
	private JTreeStyle jTreeStyle = new JTreeStyle();

	private JLabel lblPassword = null;

	/**
	 * Password field. check requires it to be non-empty and equal to jPasswordField1.
	 */
	private JPasswordField jPasswordField = null;
	
	private JLabel lblSurePassword = null;

	/**
	 * Confirmation field, compared character for character with jPasswordField.
	 */
	private JPasswordField jPasswordField1 = null;

	/**
	 * @param mainFrame
	 * @param currentConn
	 */
	public CreateRealUserDialog(Frame mainFrame, DBConnection currentConn) {
		// BaseDialogAction receives the owner frame. Building and showing the dialog both happen
		// inside this constructor.
		super(mainFrame);
		this.currentConn = currentConn;
		// The path is captured before anything is built because the failure handlers in init,
		// execute and every tree loader call disconnection on its last component. This holds even
		// if the main tree's selection changes later.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// Sizes, builds, loads and shows the dialog. The constructor returns right after it,
		// because the dialog is not modal.
		initialize();
	}

	/**
	 * 初始化窗口对象
	 */
	private void initialize() {
		this.setTitle("新建用户");
		// The screen insets are the space taken by the desktop's panels. The dialog size subtracts
		// them and the configured border size from the screen size. Example: screen 1920×1080,
		// insets left 0, right 0, top 0, bottom 40, border width 20 and height 30 gives 1900×1010.
		Insets scnMax = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		setSize(Application.screenWidth - scnMax.left - scnMax.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - scnMax.top - scnMax.bottom
				- Application.getClientProp().getBorderHeight());
		// Centres on the screen. It runs after setSize so the centring uses the final size.
		setLocationRelativeTo(null);
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_ruser"))));
		// Non-modal, so setVisible returns at once and the main frame stays usable while the
		// dialog is open.
		setModal(false);
		setResizable(false);
		// This must come before init. Building the content pane creates jList, jTable, jList1,
		// jTable1 and jTable2, which init gives their models. Without it those fields are null.
		// Building it also creates jTree, which runs the schema query in addRealSchema.
		setContentPane(getJContentPane());
		// The state is checked once here, after the schema query run while building the tree, and
		// again after init's role query. If either leaves the state at -1 or -2, the dialog is
		// disposed without ever being shown.
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			this.dispose();
			return;
		} else {
			init();
			if (currentConn.getConnState() == -1
					|| currentConn.getConnState() == -2) {
				this.dispose();
				return;
			}
		}
		// Puts the caret in the user name field as soon as the window opens, so typing and
		// pressing Enter submit directly.
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				txtUserName.requestFocus();
			}
		});
		this.setVisible(true);
	}

	/**
	 * 数据初始化
	 */
	private void init() {
		//非普通用户创建用户时显示角色
		if (!Application.getProperties().getProperty("currentRoleType").equals("NORMAL")) {
			// The role list is filled only under this branch. getJTabbedPane uses the same
			// property test, so the role tab and its data appear together.
			dxroleListModel = new DefaultListModel();
			// The role query text comes from the application properties rather than the code. Its
			// first result column is taken as the role name.
			sql = Application
					.getProperties()
					.getProperty(
							"gui.dialog.create.CreateRealUserDialog.userName");
			try {

				// Each result row adds its first column as one list entry, in the order the query
				// returns them.
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					dxroleListModel.addElement(currentConn.getRs().getString(1));
				}

				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				// The error is shown, echoed to the execute output together with the SQL, and
				// logged with its stack trace.
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
						"错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				// A non-zero connection state after the failure makes the node from the captured
				// path disconnect, and init stops. The role list model is then never attached, and
				// the database lists are not filled. With state 0 it goes on and attaches whatever
				// rows were read.
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			jList.setModel(dxroleListModel);
			// The role table has a single column. jTable column 0 is what execute and the role add
			// button read.
			column = new Vector<Object>();
			data = new Vector<Vector<Object>>();
			column.add("角色名");
			yxroleTableModel = new YXRoleTableModel(data, column);
			jTable.setModel(yxroleTableModel);
		}
		dxdatabaseListModel = new DefaultListModel();
		// The candidate list shows each constant's key. execute later maps a chosen key back to
		// the constant to get the text put into the grant statement.
		Popedom.DBPopedom[] dbpopedoms = Popedom.DBPopedom.values();
		for (Popedom.DBPopedom dbpopedom : dbpopedoms) {
			dxdatabaseListModel.addElement(dbpopedom.getKey());
		}
		jList1.setModel(dxdatabaseListModel);
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// This table is given one named column. The database add button inserts the key plus a
		// false value per row.
		column.add("权限名");
		yxdatabaseTableModel = new YXDataBaseTableModel(data, column);
		jTable1.setModel(yxdatabaseTableModel);
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		column.add("权限名");
		column.add("对象类型");
		// Object table columns, in the order execute indexes them: privilege key (0), object type
		// name (1), object name (2).
		column.add("对象名");
		yxobjectTableModel = new YXObjectTableModel(data, column);
		jTable2.setModel(yxobjectTableModel);
	}

	/**
	 * Model for chosen roles. No cell can be edited, so the names execute reads are exactly those
	 * added from the list.
	 */
	private class YXRoleTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		/**
		 * @param data
		 * @param columnNames
		 */
		public YXRoleTableModel(Vector<Vector<Object>> data,
				Vector<Object> columnNames) {
			super(data, columnNames);
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	/**
	 * Model for chosen database privileges. Column 0, the privilege key, is locked so execute
	 * always finds a key it can match. Other columns may be edited.
	 */
	private class YXDataBaseTableModel extends EditableTableModel {
		private static final long serialVersionUID = 1L;

		/**
		 * @param data
		 * @param columnNames
		 */
		public YXDataBaseTableModel(Vector<Vector<Object>> data,
				Vector<Object> columnNames) {
			super(data, columnNames);
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			if (column == 0)
				return false;
			return true;
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.DefaultTableModel#getColumnClass(int)
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// The class of row 0's value sets the class for the whole column. A Boolean makes
			// JTable draw check boxes, and a null cell falls back to String.
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			return super.getValueAt(0, columnIndex).getClass();
		}

	}

	/**
	 * Model for chosen object privileges. Only column 3 can be edited, so the key, type and name
	 * that execute reads cannot be changed in the table.
	 */
	private class YXObjectTableModel extends EditableTableModel {
		private static final long serialVersionUID = 1L;

		/**
		 * @param data
		 * @param columnNames
		 */
		public YXObjectTableModel(Vector<Vector<Object>> data,
				Vector<Object> columnNames) {
			super(data, columnNames);
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			if (column == 3)
				return true;
			return false;
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.DefaultTableModel#getColumnClass(int)
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Same rule as the database model: the column class follows row 0's value, with String
			// as the fallback for null.
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			return super.getValueAt(0, columnIndex).getClass();
		}

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Both buttons sit in cell (0,1), anchored east. A right inset of 95 puts OK to the
			// left of close, which has a right inset of 10, so they stand side by side in one
			// cell.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			// The tab pane fills row 0 with weight 1 in both directions, so it takes all extra
			// space and the buttons keep their preferred size.
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getBtnOk(), gridBagConstraints1);
			jContentPane.add(getBtnReset(), gridBagConstraints2);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// Tabs are added in a fixed order: base info always sits at index 0. check relies on
			// that when it selects index 0 to show a faulty field.
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
			// The role tab is added only for role types other than NORMAL. When it is missing, the
			// later tabs shift down by one index.
			if (!Application.getProperties().getProperty("currentRoleType").equals("NORMAL"))
				jTabbedPane.addTab("角色", null, getPanRole(), null);
			jTabbedPane.addTab("库级权限", null, getPanDataBase(), null);
			jTabbedPane.addTab("对象级权限", null, getPanObject(), null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes panBaseInfo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanBaseInfo() {
		if (panBaseInfo == null) {
			// Base info layout: labels in column 0 and fields in column 1, across rows 0 to 2.
			// Only the password fields have horizontal fill insets of 20 on the left.
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints28.gridy = 2;
			gridBagConstraints28.weightx = 1.0;
			gridBagConstraints28.insets = new Insets(6, 20, 0, 10);
			// Only row 2 gets vertical weight, with north anchors, so the extra height collects
			// below the last row and all three rows stay at the top.
			gridBagConstraints28.weighty = 1.0;
			gridBagConstraints28.anchor = GridBagConstraints.NORTH;
			gridBagConstraints28.gridx = 1;
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.gridx = 0;
			gridBagConstraints27.insets = new Insets(7, 10, 0, 0);
			gridBagConstraints27.weighty = 1.0;
			gridBagConstraints27.anchor = GridBagConstraints.NORTH;
			gridBagConstraints27.gridy = 2;
			lblSurePassword = new JLabel();
			lblSurePassword.setText("确认密码");
			lblSurePassword.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints26.gridy = 1;
			gridBagConstraints26.weightx = 1.0;
			gridBagConstraints26.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints26.gridx = 1;
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.gridx = 0;
			gridBagConstraints25.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints25.anchor = GridBagConstraints.WEST;
			gridBagConstraints25.gridy = 1;
			lblPassword = new JLabel();
			lblPassword.setText("密    码");
			lblPassword.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.anchor = GridBagConstraints.CENTER;
			gridBagConstraints4.weighty = 0.0;
			gridBagConstraints4.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.weighty = 0.0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints3.gridy = 0;
			lblUserName = new JLabel();
			lblUserName.setText("用户名");
			lblUserName.setFont(new Font("Dialog", Font.PLAIN, 12));
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblUserName, gridBagConstraints3);
			panBaseInfo.add(getTxtUserName(), gridBagConstraints4);
			panBaseInfo.add(lblPassword, gridBagConstraints25);
			panBaseInfo.add(getJPasswordField(), gridBagConstraints26);
			panBaseInfo.add(lblSurePassword, gridBagConstraints27);
			panBaseInfo.add(getJPasswordField1(), gridBagConstraints28);
			jPanelStyle_2.setStyle(panBaseInfo);
		}
		return panBaseInfo;
	}

	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Runs execute only when check returns true. A failed check has already shown its
			// warning and moved focus, so nothing is sent to the database.
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (check()) {
						execute();
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * 新建真实用户条件验证
	 * @return boolean
	 */
	private boolean check() {
		// The checks run in order and stop at the first failure: empty user name, empty password,
		// empty confirmation, then a mismatch. Each failure shows a warning, returns false and
		// switches to the base info tab.
		if (txtUserName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "用户名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(0);
			// Focus moves to the field at fault so the user can retype at once.
			// requestFocusInWindow is used because the dialog already has the focus.
			txtUserName.requestFocusInWindow();
			return false;
		} else if (new String(jPasswordField.getPassword()).equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "密码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(0);
			jPasswordField.requestFocusInWindow();
			return false;
		} else if (new String(jPasswordField1.getPassword()).equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "确认密码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(0);
			jPasswordField1.requestFocusInWindow();
			return false;
		} else if (!new String(jPasswordField.getPassword())
				.equals(new String(jPasswordField1.getPassword()))) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "两次输入密码不一致", "警告", JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(0);
			return false;
		} else
			return true;
	}

	/**
	 * 执行新建真实用户操作
	 */
	private void execute() {
		// These flags record how far execute got. The catch block picks its message from them, and
		// the finally block treats the run as a success only when both are true.
		boolean createUserState = false;
		boolean grantUserState = false;
		// The user name goes through QuotaDatabaseObjectDub and the password through
		// QuotaDatabaseObjectSin before being put into the create user statement.
		sql = "create user " + Application.QuotaDatabaseObjectDub(txtUserName.getText())
				+ " identified by " + Application.QuotaDatabaseObjectSin(new String(jPasswordField.getPassword()));
		try {
			currentConn.execute(sql);
			createUserState = true;
			// The echoed statement is rebuilt with asterisks in place of the password, so the real
			// password never reaches the output pane. The real statement stays in sql.
			Application.outputExecuteInfo("执行成功", "create user "
					+ Application.QuotaDatabaseObjectDub(txtUserName.getText())
					+ " identified by '******'");
			//非普通用户创建用户时授角色
			if (!Application.getProperties().getProperty("currentRoleType").equals("NORMAL")) {
				// One grant role statement per chosen role, in table order. The first failure
				// jumps to the catch block, so later roles and every privilege grant are skipped.
				for (int i = 0; i < jTable.getRowCount(); i++) {
					sql = "grant role "
						+ Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 0).toString()) + " to "
						+ Application.QuotaDatabaseObjectDub(txtUserName.getText());
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}
			}
			//库级权限授权
			Popedom.DBPopedom[] dbpopedom = Popedom.DBPopedom.values();
			// For each chosen row, the first DBPopedom constant whose key equals column 0 supplies
			// the privilege text through getValue. The break stops after one grant per row. A row
			// matching no key sends nothing.
			for (int i = 0; i < jTable1.getRowCount(); i++) {
				for (int j = 0; j < dbpopedom.length; j++) {
					if (jTable1.getValueAt(i, 0).toString().equals(dbpopedom[j].getKey())) {
						sql = "grant " + dbpopedom[j].getValue() + " to "
								+ Application.QuotaDatabaseObjectDub(txtUserName.getText());
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						break;
					}
				}
			}
			//对象级权限授权
			Popedom.SCHPopedom[] schpopedom = Popedom.SCHPopedom.values();
			Popedom.OBJPopedom[] objpopedom = Popedom.OBJPopedom.values();
			Popedom.COLPopedom[] colpopedom = Popedom.COLPopedom.values();
			// Column 1 decides the statement form. A schema type name gives "grant P in schema N",
			// a column type name gives "grant P(col) on obj", and any other type gives "grant P on
			// N". P comes from the matching enum constant's value.
			for (int i = 0; i < jTable2.getRowCount(); i++) {
				if (jTable2.getValueAt(i, 1).toString().equals(
						Popedom.ObjectType.SCHEMA.getTypeName())) {
					for (int j = 0; j < schpopedom.length; j++) {
						if (jTable2.getValueAt(i, 0).toString().equals(schpopedom[j].getKey())) {
							sql = "grant " + schpopedom[j].getValue() + " in schema "
									+ jTable2.getValueAt(i, 2).toString()
									+ " to " + Application.QuotaDatabaseObjectDub(txtUserName.getText());
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
				} else if (jTable2.getValueAt(i, 1).toString().equals(
						Popedom.ObjectType.COLUMN.getTypeName())) {
					for (int j = 0; j < colpopedom.length; j++) {
						if (jTable2.getValueAt(i, 0).toString().equals(colpopedom[j].getKey())) {
							// The column name is split at the last dot. For a column-2 value A.B.C
							// this gives column part C and object part A.B, so the statement reads
							// grant P(C) on A.B to the user.
							sql = "grant "
									+ colpopedom[j].getValue()
									+ "("
									+ jTable2.getValueAt(i, 2).toString().substring(
											jTable2.getValueAt(i, 2).toString().lastIndexOf(".") + 1,
											jTable2.getValueAt(i, 2).toString().length())
									+ ") on "
									+ jTable2.getValueAt(i, 2).toString().substring(0,
											jTable2.getValueAt(i, 2).toString().lastIndexOf("."))
									+ " to " + Application.QuotaDatabaseObjectDub(txtUserName.getText());
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
				} else {
					for (int j = 0; j < objpopedom.length; j++) {
						if (jTable2.getValueAt(i, 0).toString().equals(objpopedom[j].getKey())) {
							sql = "grant " + objpopedom[j].getValue() + " on "
									+ jTable2.getValueAt(i, 2).toString()
									+ " to " + Application.QuotaDatabaseObjectDub(txtUserName.getText());
							currentConn.execute(sql);
							Application.outputExecuteInfo("执行成功", sql);
							break;
						}
					}
				}
			}
			// Reached only when the create statement and every grant succeeded. Any SQLException
			// skips it.
			grantUserState = true;
		} catch (SQLException e) {
			// If the create succeeded but a later statement failed, the message says the user was
			// created but granting failed. If the create itself failed, it reports a creation
			// failure. Both cases also log at debug level.
			if (createUserState && !grantUserState) {
				JOptionPane.showMessageDialog(getCurrentDialog(), "用户 新建成功，但赋权失败！\r\n"
						+ e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Logger.getRootLogger().debug("用户 新建成功，但赋权失败！\r\n" + e.getMessage());
			} else if (!createUserState) {
				JOptionPane.showMessageDialog(getCurrentDialog(), "用户 创建失败！\r\n"
						+ e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Logger.getRootLogger().debug("用户 创建失败！\r\n" + e.getMessage());
			}
			// The failing statement is held in sql, so the output pane pairs the database error
			// with the exact text that caused it.
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A non-zero connection state after the failure disconnects the captured node. The
			// return still runs the finally block, so refresh is called in this case too.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		} finally {
			// Only full success closes the dialog and shows the success message. After any failure
			// the dialog stays open with its inputs kept.
			if (createUserState && grantUserState) {
				getCurrentDialog().dispose();
				JOptionPane.showMessageDialog(getCurrentDialog(), "用户 新建成功", "提示",
						JOptionPane.INFORMATION_MESSAGE);
			}
			// Runs after success or failure, so the main tree reflects a user that may have been
			// created even when a grant failed.
			refresh();
		}
	}

	/**
	 * 刷新主对象树中的用户节点
	 */
	private void refresh() {
		// This reads the main tree's current selection, not the path captured in the constructor,
		// and acts only if that selection ends in a VirtualUserNode.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualUserNode) {
			// Selecting the parent and then the path again makes a real selection change.
			// Collapsing and then expanding it fires fresh expansion events. Together they send
			// new events for this node to whatever listens on the main tree.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	/**
	 * This method initializes btnReset	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes the dialog without running any statement. Rows already chosen are
					// discarded with it.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * This method initializes panRole	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanRole() {
		if (panRole == null) {
			// Role tab layout, in one column: "available" label at row 0, list at row 1, add and
			// remove buttons sharing row 2, "chosen" label at row 3, table at row 4.
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.gridy = 3;
			jLabel1 = new JLabel();
			jLabel1.setText("已选");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("待选");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			// Both the list and the table have weighty 1, so they split the spare height equally.
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 4;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 2;
			// Both buttons share cell (0,2). Opposite insets of 40 on the left and right push them
			// apart so they sit side by side around the centre.
			gridBagConstraints7.insets = new Insets(10, 40, 0, 0);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(10, 0, 0, 40);
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			panRole = new JPanel();
			panRole.setLayout(new GridBagLayout());
			panRole.add(getJScrollPane(), gridBagConstraints5);
			panRole.add(getJButton(), gridBagConstraints6);
			panRole.add(getJButton1(), gridBagConstraints7);
			panRole.add(getJScrollPane1(), gridBagConstraints8);
			panRole.add(jLabel, gridBagConstraints9);
			panRole.add(jLabel1, gridBagConstraints10);
			jPanelStyle_2.setStyle(panRole);
		}
		return panRole;
	}

	/**
	 * This method initializes panDataBase	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanDataBase() {
		if (panDataBase == null) {
			// Same five-row layout as the role tab, with jList1 as the candidate list and jTable1
			// as the chosen table.
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.gridy = 4;
			gridBagConstraints16.weightx = 1.0;
			gridBagConstraints16.weighty = 1.0;
			gridBagConstraints16.gridx = 0;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.gridy = 3;
			jLabel3 = new JLabel();
			jLabel3.setText("已选");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints14.gridy = 2;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.insets = new Insets(10, 0, 0, 40);
			gridBagConstraints13.gridy = 2;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.fill = GridBagConstraints.BOTH;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.weighty = 1.0;
			gridBagConstraints12.gridx = 0;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setText("待选");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			panDataBase = new JPanel();
			panDataBase.setLayout(new GridBagLayout());
			panDataBase.add(jLabel2, gridBagConstraints11);
			panDataBase.add(getJScrollPane2(), gridBagConstraints12);
			panDataBase.add(getJButton2(), gridBagConstraints13);
			panDataBase.add(getJButton3(), gridBagConstraints14);
			panDataBase.add(jLabel3, gridBagConstraints15);
			panDataBase.add(getJScrollPane3(), gridBagConstraints16);
			jPanelStyle_2.setStyle(panDataBase);
		}
		return panDataBase;
	}

	/**
	 * This method initializes panObject	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanObject() {
		if (panObject == null) {
			// Object tab layout: tree at (0,1) and privilege list at (1,1) with their labels
			// above, then the buttons and the chosen table spanning both columns below.
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 0;
			gridBagConstraints24.anchor = GridBagConstraints.WEST;
			gridBagConstraints24.gridy = 3;
			jLabel6 = new JLabel();
			jLabel6.setText("已选");
			jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 1;
			gridBagConstraints23.anchor = GridBagConstraints.WEST;
			gridBagConstraints23.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints23.gridy = 0;
			jLabel5 = new JLabel();
			jLabel5.setText("待选");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 0;
			gridBagConstraints22.anchor = GridBagConstraints.WEST;
			gridBagConstraints22.gridy = 0;
			jLabel4 = new JLabel();
			jLabel4.setText("对象");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.fill = GridBagConstraints.BOTH;
			gridBagConstraints21.gridy = 4;
			gridBagConstraints21.weightx = 1.0;
			gridBagConstraints21.weighty = 1.0;
			// gridwidth 2 lets the chosen table run under both the tree and the list.
			gridBagConstraints21.gridwidth = 2;
			gridBagConstraints21.gridx = 0;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.anchor = GridBagConstraints.CENTER;
			gridBagConstraints20.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints20.gridwidth = 2;
			gridBagConstraints20.gridy = 2;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.anchor = GridBagConstraints.CENTER;
			gridBagConstraints19.insets = new Insets(10, 0, 0, 40);
			gridBagConstraints19.gridwidth = 2;
			gridBagConstraints19.gridy = 2;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.gridy = 1;
			// Horizontal weights of 3 for the tree and 2 for the list share any spare width 3:2.
			// For example, 500 spare pixels go 300 to the tree and 200 to the list.
			gridBagConstraints18.weightx = 2.0;
			gridBagConstraints18.weighty = 1.0;
			gridBagConstraints18.gridx = 1;
			gridBagConstraints18.insets = new Insets(0, 5, 0, 0);
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.BOTH;
			gridBagConstraints17.gridy = 1;
			gridBagConstraints17.weightx = 3.0;
			gridBagConstraints17.weighty = 1.0;
			gridBagConstraints17.gridx = 0;
			panObject = new JPanel();
			panObject.setLayout(new GridBagLayout());
			panObject.add(getJScrollPane4(), gridBagConstraints17);
			panObject.add(getJScrollPane5(), gridBagConstraints18);
			panObject.add(getJButton4(), gridBagConstraints19);
			panObject.add(getJButton5(), gridBagConstraints20);
			panObject.add(getJScrollPane6(), gridBagConstraints21);
			panObject.add(jLabel4, gridBagConstraints22);
			panObject.add(jLabel5, gridBagConstraints23);
			panObject.add(jLabel6, gridBagConstraints24);
			jPanelStyle_2.setStyle(panObject);
		}
		return panObject;
	}
	
	/**
	 * 获取当前窗口对象
	 * 
	 * @return CreateRealUserDialog
	 */
	private CreateRealUserDialog getCurrentDialog() {
		// Inside the anonymous listeners, this refers to the listener, so they call this method to
		// reach the dialog as a parent for message boxes or to dispose it.
		return this;
	}

	/**
	 * This method initializes txtUserName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtUserName() {
		if (txtUserName == null) {
			txtUserName = new JTextField();
			// Enter here clicks OK, taking the same check-then-execute path. btnOk is read when
			// the key is pressed, after the content pane has created it, even though this field is
			// built before the button.
			txtUserName.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
				}
			});
		}
		return txtUserName;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJList());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jList	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList() {
		if (jList == null) {
			jList = new JList();
			jList.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("down_unselect")))));
			jButton.setBorder(null);
			jButton.setToolTipText("添加");
			jButtonStyle_2.setStyle(jButton);
			// Swaps between the selected and unselected arrow icons while the pointer is over the
			// button. The icons come from paths that readIconValue resolves for each key.
			jButton.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("down_select")))));
				}

				public void mouseExited(java.awt.event.MouseEvent e) {
					jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});
			jButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Duplicates are removed first. For each existing row, the first selected
					// value with the same text is replaced by an empty string. Example: table
					// holds A and the user selects A and B; A is blanked, so only B is appended.
					Object[] values = jList.getSelectedValues();
					for (int i = 0; i < jTable.getRowCount(); i++) {
						for (int j = 0; j < values.length; j++) {
							if (jTable.getValueAt(i, 0).toString().equals(values[j].toString())) {
								values[j] = "";
								break;
							}
						}
					}
					// The remaining non-empty values are appended at the end as one-column rows,
					// in the list's selection order.
					for (int i = 0; i < values.length; i++) {
						if (!values[i].toString().equals("")) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							yxroleTableModel.insertRow(yxroleTableModel.getRowCount(), rowdata);
						}
					}
				}
			});
		}
		return jButton;
	}

	/**
	 * This method initializes jButton1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("up_unselect")))));
			jButton1.setBorder(null);
			jButton1.setToolTipText("删除");
			jButtonStyle_2.setStyle(jButton1);
			jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("up_select")))));
				}

				public void mouseExited(java.awt.event.MouseEvent e) {
					jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});
			jButton1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Rows are removed from the highest selected index down, so each removal
					// leaves the lower indices still valid. Example: selected rows 1 and 3 remove
					// row 3 first, then row 1.
					int[] rows = jTable.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--)
						yxroleTableModel.removeRow(rows[i]);
				}
			});
		}
		return jButton1;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes jScrollPane2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJList1());
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jList1	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList1() {
		if (jList1 == null) {
			jList1 = new JList();
			jList1.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList1;
	}

	/**
	 * This method initializes jButton2	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("down_unselect")))));
			jButton2.setBorder(null);
			jButton2.setToolTipText("添加");
			jButtonStyle_2.setStyle(jButton2);
			jButton2.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("down_select")))));
				}

				public void mouseExited(java.awt.event.MouseEvent e) {
					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});
			jButton2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Same duplicate rule as the role add button, checked against jTable1 column
					// 0.
					Object[] values = jList1.getSelectedValues();
					for (int i = 0; i < jTable1.getRowCount(); i++) {
						for (int j = 0; j < values.length; j++) {
							if (jTable1.getValueAt(i, 0).toString().equals(values[j].toString())) {
								values[j] = "";
								break;
							}
						}
					}
					for (int i = 0; i < values.length; i++) {
						if (!values[i].toString().equals("")) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							// Each new database-privilege row holds the key and a false value.
							rowdata.add(false);
							yxdatabaseTableModel.insertRow(yxdatabaseTableModel.getRowCount(), rowdata);
						}
					}
				}
			});
		}
		return jButton2;
	}

	/**
	 * This method initializes jButton3	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("up_unselect")))));
			jButton3.setBorder(null);
			jButton3.setToolTipText("删除");
			jButtonStyle_2.setStyle(jButton3);
			jButton3.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("up_select")))));
				}

				public void mouseExited(java.awt.event.MouseEvent e) {
					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Reverse-order removal keeps the remaining selected indices valid, as with
					// the role table.
					int[] rows = jTable1.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--)
						yxdatabaseTableModel.removeRow(rows[i]);
				}
			});
		}
		return jButton3;
	}

	/**
	 * This method initializes jScrollPane3	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getJTable1());
			jScrollPaneStyle.setStyle(jScrollPane3);
		}
		return jScrollPane3;
	}

	/**
	 * This method initializes jTable1	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			jTable1 = new JTable();
			jTableStyle_3.setStyle(jTable1);
		}
		return jTable1;
	}

	/**
	 * This method initializes jScrollPane4	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJTree());
		}
		return jScrollPane4;
	}

	/**
	 * This method initializes jTree	
	 * 	
	 * @return javax.swing.JTree	
	 */
	private JTree getJTree() {
		if (jTree == null) {
			// The root is hidden and only holds the schema nodes. setShowsRootHandles keeps expand
			// handles on those top-level schemas.
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
			jTree = new JTree(root);
			// Schemas are queried right away, while the content pane is being built. Each schema
			// gets a placeholder child so it shows as expandable before its contents are loaded.
			addRealSchema(root);
			// The root is expanded before the expansion listener is added. If the listener were
			// added first, this expansion would run it on the root and remove all the schema
			// nodes.
			jTree.expandRow(0);
			jTree.setRootVisible(false);
			jTree.setShowsRootHandles(true);
			jTree.setCellRenderer(new PopedomTreeCellRenderer());
			jTreeStyle.setStyle(jTree);
			jTree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
				public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
					// A new list model is built on every selection change. Its contents depend on
					// the node's class: all SCHPopedom keys for a schema, OBJPopedom keys of the
					// matching object type for tables, views, sequences, packages, procedures and
					// triggers, and all COLPopedom keys for a column. Any other node, such as a
					// group, leaves the list empty.
					dxobjectListModel = new DefaultListModel();
					DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) e
							.getPath().getLastPathComponent();
					if (currentNode instanceof RealSchema) {
						for (Popedom.SCHPopedom schpopedom : Popedom.SCHPopedom.values()) {
							dxobjectListModel.addElement(schpopedom.getKey());
						}
					}
					if (currentNode instanceof RealTable) {
						for (Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()) {
							if (objpopedom.getObjectType() == Popedom.ObjectType.TABLE)
								dxobjectListModel.addElement(objpopedom.getKey());
						}					
					}
					if (currentNode instanceof RealView) {
						for (Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()) {
							if (objpopedom.getObjectType() == Popedom.ObjectType.VIEW)
								dxobjectListModel.addElement(objpopedom.getKey());
						}					
					}
					if (currentNode instanceof RealSequence) {
						for (Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()) {
							if (objpopedom.getObjectType() == Popedom.ObjectType.SEQUENCE)
								dxobjectListModel.addElement(objpopedom.getKey());
						}					
					}
					if (currentNode instanceof RealPackage) {
						for (Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()) {
							if (objpopedom.getObjectType() == Popedom.ObjectType.PACKAGE)
								dxobjectListModel.addElement(objpopedom.getKey());
						}					
					}
					if (currentNode instanceof RealProcedure) {
						for (Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()) {
							if (objpopedom.getObjectType() == Popedom.ObjectType.PROCEDURE)
								dxobjectListModel.addElement(objpopedom.getKey());
						}					
					}
					if (currentNode instanceof RealTrigger) {
						for (Popedom.OBJPopedom objpopedom : Popedom.OBJPopedom.values()) {
							if (objpopedom.getObjectType() == Popedom.ObjectType.TRIGGER)
								dxobjectListModel.addElement(objpopedom.getKey());
						}					
					}
					if (currentNode instanceof RealColumn) {
						for (Popedom.COLPopedom colpopedom : Popedom.COLPopedom.values()) {
							dxobjectListModel.addElement(colpopedom.getKey());
						}
					}
					jList2.setModel(dxobjectListModel);
				}
			});
			jTree.addTreeExpansionListener(new javax.swing.event.TreeExpansionListener() {
				public void treeExpanded(javax.swing.event.TreeExpansionEvent e) {
					DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) e
							.getPath().getLastPathComponent();
					// Children are cleared on every expansion, which removes the placeholder and
					// any earlier results. Collapsing and expanding a node therefore queries the
					// database again.
					currentNode.removeAllChildren();
					if (currentNode instanceof RealSchema) {
						// Expanding a schema adds six group nodes for tables, views, sequences,
						// packages, procedures and triggers. Each gets a placeholder so it can be
						// expanded and loaded on demand.
						VirtualTable virtualTable = new VirtualTable("表");
						VirtualView virtualView = new VirtualView("视图");
						VirtualSequence virtualSequence = new VirtualSequence("序列值");
						VirtualPackage virtualPackage = new VirtualPackage("包");
						VirtualProcedure virtualProcedure = new VirtualProcedure("存储过程或函数");
						VirtualTrigger virtualTrigger = new VirtualTrigger("触发器");
						currentNode.add(virtualTable);
						currentNode.add(virtualView);
						currentNode.add(virtualSequence);
						currentNode.add(virtualPackage);
						currentNode.add(virtualProcedure);
						currentNode.add(virtualTrigger);
						virtualTable.add(new DefaultMutableTreeNode("请稍候..."));
						virtualView.add(new DefaultMutableTreeNode("请稍候..."));
						virtualSequence.add(new DefaultMutableTreeNode("请稍候..."));
						virtualPackage.add(new DefaultMutableTreeNode("请稍候..."));
						virtualProcedure.add(new DefaultMutableTreeNode("请稍候..."));
						virtualTrigger.add(new DefaultMutableTreeNode("请稍候..."));
					}
					if (currentNode instanceof VirtualTable) {
						// A group's parent on the path is its schema, so the schema name comes
						// from the node just above it.
						String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
						addRealTable(currentNode, schemaName);
					}
					if (currentNode instanceof VirtualView) {
						String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
						addRealView(currentNode, schemaName);
					}
					if (currentNode instanceof VirtualSequence) {
						String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
						addRealSequence(currentNode, schemaName);
					}
					if (currentNode instanceof VirtualPackage) {
						String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
						addRealPackage(currentNode, schemaName);
					}
					if (currentNode instanceof VirtualProcedure) {
						String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
						addRealProcedure(currentNode, schemaName);
					}
					if (currentNode instanceof VirtualTrigger) {
						String schemaName = e.getPath().getParentPath().getLastPathComponent().toString();
						addRealTrigger(currentNode, schemaName);
					}
					if (currentNode instanceof RealTable) {
						// Expanding a table or view adds one column group. Its type, 0 for a table
						// and 1 for a view, later chooses which column query runs.
						VirtualColumn virtualColumn = new VirtualColumn("列", 0);
						currentNode.add(virtualColumn);
						virtualColumn.add(new DefaultMutableTreeNode("请稍候..."));
					}
					if(currentNode instanceof RealView) {
						VirtualColumn virtualColumn = new VirtualColumn("列", 1);
						currentNode.add(virtualColumn);
						virtualColumn.add(new DefaultMutableTreeNode("请稍候..."));
					}
					if (currentNode instanceof VirtualColumn) {
						if (((VirtualColumn) currentNode).getType() == 0) {
							// Below a column group the path runs schema, group, table or view,
							// column group. So the schema is three levels up and the table or view
							// is one level up.
							String schemaName = e.getPath().getParentPath().getParentPath()
									.getParentPath().getLastPathComponent().toString();
							String tableName = e.getPath().getParentPath().getLastPathComponent().toString();
							addRealTable_Column(currentNode, schemaName, tableName);
						} else {
							String schemaName = e.getPath().getParentPath().getParentPath()
							.getParentPath().getLastPathComponent().toString();
							String viewName = e.getPath().getParentPath().getLastPathComponent().toString();
							addRealView_Column(currentNode, schemaName, viewName);
						}
					}
					((DefaultTreeModel) jTree.getModel()).reload(currentNode);
				}

				public void treeCollapsed(javax.swing.event.TreeExpansionEvent e) {
				}
			});
		}
		return jTree;
	}

	/**
	 * 模式
	 * 
	 * @param root
	 */
	private void addRealSchema(DefaultMutableTreeNode root) {
		// The schema query text comes from the properties file and takes no arguments. Each row's
		// first column becomes a RealSchema with a placeholder child.
		sql = Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealUserDialog.addRealSchema");
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				RealSchema realSchema = new RealSchema(currentConn.getRs().getString(1));
				root.add(realSchema);
				realSchema.add(new DefaultMutableTreeNode("请稍候..."));
			}

			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// Errors from these loaders are shown over the main frame rather than this dialog.
			// They run while the dialog is still being built and when nodes expand.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A non-zero connection state after the failure disconnects the captured node from the
			// main tree. With state 0, any schemas read before the error stay in the tree.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}
	
	/**
	 * 表
	 * 
	 * @param virtualTable
	 * @param schemaName
	 */
	private void addRealTable(DefaultMutableTreeNode virtualTable, String schemaName) {
		// The schema name goes through QuotaDatabaseObjectSin and is put into the {0} slot of the
		// property template by MessageFormat. Any literal single quote in the template must be
		// written twice, because MessageFormat treats a single quote as a quoting character.
		Object[] obj = { Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealUserDialog.addRealTable"));
		sql = mf.format(obj);
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Column 1 gives the table name. Column 2 equal to 1 makes encState true, and any
				// other value makes it false.
				RealTable realTable = new RealTable(currentConn.getRs()
						.getString(1), currentConn.getRs().getInt(2)==1);
				virtualTable.add(realTable);
				// The placeholder lets a table be expanded to show its column group. Sequences,
				// packages, procedures and triggers get no placeholder, so they stay leaves.
				realTable.add(new DefaultMutableTreeNode("请稍候...")); 
			}

			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}
	
	/**
	 * 视图
	 * @param virtualView
	 * @param schemaName
	 */
	private void addRealView(DefaultMutableTreeNode virtualView, String schemaName) {
		Object[] obj = { Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealUserDialog.addRealView"));
		sql = mf.format(obj);
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Views get a placeholder like tables, so expanding them adds a column group of
				// type 1.
				RealView realView = new RealView(currentConn.getRs()
						.getString(1));
				virtualView.add(realView);
				realView.add(new DefaultMutableTreeNode("请稍候...")); 
			}

			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}
	
	/**
	 * 序列
	 * @param virtualSequence
	 */
	private void addRealSequence(DefaultMutableTreeNode virtualSequence, String schemaName) {
		Object[] obj = { Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealUserDialog.addRealSequence"));
		sql = mf.format(obj);
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Each sequence becomes a leaf node, because no placeholder child is added.
				RealSequence realSequence = new RealSequence(currentConn.getRs()
						.getString(1));
				virtualSequence.add(realSequence);
			}

			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}

	/**
	 * 包
	 * 
	 * @param virtualPackage
	 */
	private void addRealPackage(DefaultMutableTreeNode virtualPackage, String schemaName) {
		Object[] obj = { Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealUserDialog.addRealPackage"));
		sql = mf.format(obj);
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Each package becomes a leaf node under the package group.
				RealPackage realPackage = new RealPackage(currentConn.getRs()
						.getString(1));
				virtualPackage.add(realPackage);
			}

			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

	}

	/**
	 * 存储过程/函数
	 * 
	 * @param virtualProcedure
	 */
	private void addRealProcedure(DefaultMutableTreeNode virtualProcedure, String schemaName) {
		// The procedure template takes the schema name twice, in slots {0} and {1}.
		Object[] obj = { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealUserDialog.addRealProcedure"));
		sql = mf.format(obj);
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// The type is 0 when the second result column is null and 1 otherwise. Both kinds
				// list the same PROCEDURE-type privileges when selected.
				RealProcedure realProcedure = new RealProcedure(currentConn
						.getRs().getString(1), currentConn.getRs().getString(2) == null ? 0 : 1);
				virtualProcedure.add(realProcedure);
			}

			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

	}

	/**
	 * 触发器
	 * 
	 * @param virtualTrigger
	 */
	private void addRealTrigger(DefaultMutableTreeNode virtualTrigger, String schemaName) {
		Object[] obj = { Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealUserDialog.addRealTrigger"));
		sql = mf.format(obj);
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Each trigger becomes a leaf node under the trigger group.
				RealTrigger realTrigger = new RealTrigger(currentConn.getRs()
						.getString(1));
				virtualTrigger.add(realTrigger);
			}

			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

	}
	
	/**
	 * 列——表
	 * @param virtualColumn
	 */
	private void addRealTable_Column(DefaultMutableTreeNode virtualColumn, String schemaName, String tableName) {
		// Slot {0} receives the schema and slot {1} the table, both passed through
		// QuotaDatabaseObjectSin.
		Object[] obj = { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName) };
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealUserDialog.addRealTable_Column"));
		sql = mf.format(obj);
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Each row's first column becomes a RealColumn leaf. Selecting it lists the
				// COLPopedom keys.
				RealColumn realColumn = new RealColumn(currentConn.getRs()
						.getString(1));
				virtualColumn.add(realColumn);
			}

			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}
	
	/**
	 * 列——视图
	 * @param virtualColumn
	 */
	private void addRealView_Column(DefaultMutableTreeNode virtualColumn, String schemaName, String viewName) {
		// Same as the table column loader, with the view name in slot {1}. It runs when a column
		// group of type 1 expands.
		Object[] obj = { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(viewName) };
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealUserDialog.addRealView_Column"));
		sql = mf.format(obj);
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				RealColumn realColumn = new RealColumn(currentConn.getRs()
						.getString(1));
				virtualColumn.add(realColumn);
			}

			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}
	
	/**
	 * Schema node. Expanding it adds the six object groups, and selecting it lists the schema
	 * privileges. Its text, passed through QuotaDatabaseObjectDub, is the object name stored for
	 * schema grants.
	 */
	public class RealSchema extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * @param userObject
		 */
		public RealSchema(String userObject) {
			super(userObject);
		}
	}
	
	/**
	 * Table group node. Expanding it loads the schema's tables with addRealTable, using its
	 * parent's text as the schema name.
	 */
	public class VirtualTable extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * @param userObject
		 */
		public VirtualTable(String userObject) {
			super(userObject);
		}
	}
	
	/**
	 * View group node, loaded by addRealView on expansion.
	 */
	public class VirtualView extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * @param userObject
		 */
		public VirtualView(String userObject) {
			super(userObject);
		}
	}

	/**
	 * Sequence group node, loaded by addRealSequence on expansion.
	 */
	public class VirtualSequence extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * @param userObject
		 */
		public VirtualSequence(String userObject) {
			super(userObject);
		}
	}
	
	/**
	 * Package group node, loaded by addRealPackage on expansion.
	 */
	public class VirtualPackage extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * @param userObject
		 */
		public VirtualPackage(String userObject) {
			super(userObject);
		}
	}

	/**
	 * Procedure group node, loaded by addRealProcedure on expansion.
	 */
	public class VirtualProcedure extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * @param userObject
		 */
		public VirtualProcedure(String userObject) {
			super(userObject);
		}
	}
	
	/**
	 * Trigger group node, loaded by addRealTrigger on expansion.
	 */
	public class VirtualTrigger extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * @param userObject
		 */
		public VirtualTrigger(String userObject) {
			super(userObject);
		}
	}

	/**
	 * Table node. Selecting it lists the TABLE-type privileges, and expanding it adds a type-0
	 * column group.
	 */
	public class RealTable extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;
		
		//加密状态
		private boolean encState;

		/**
		 * 
		 * @param userObject
		 */
		public RealTable(String userObject, boolean encState) {
			super(userObject);
			// Set from the table query's second column, true when that column equals 1.
			this.encState = encState;
		}
		
		public boolean getEncState() {
			return encState;
		}
	}
	
	/**
	 * View node. Selecting it lists the VIEW-type privileges, and expanding it adds a type-1
	 * column group.
	 */
	public class RealView extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * @param userObject
		 */
		public RealView(String userObject) {
			super(userObject);
		}
	}

	public class RealSequence extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * @param userObject
		 */
		public RealSequence(String userObject) {
			super(userObject);
		}
	}

	public class RealPackage extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * @param userObject
		 */
		public RealPackage(String userObject) {
			super(userObject);
		}
	}

	/**
	 * Procedure or function node. Its type is 0 or 1, chosen by whether the procedure query's
	 * second column is null.
	 */
	public class RealProcedure extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;
		
		private final int type;
		
		/**
		 * 
		 * @param userObject
		 */
		public RealProcedure(String userObject, int type) {
			super(userObject);
			this.type = type;
		}
		
		public int getType() {
			return type;
		}
	}
	
	public class RealTrigger extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * @param userObject
		 */
		public RealTrigger(String userObject) {
			super(userObject);
		}
	}
	
	/**
	 * Column group under a table or view. A type of 0 loads table columns, and any other value
	 * loads view columns.
	 */
	public class VirtualColumn extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		private final int type;
		
		/**
		 * 
		 * @param userObject
		 */
		public VirtualColumn(String userObject, int type) {
			super(userObject);
			this.type = type;
		}
		
		public int getType() {
			return type;
		}
	}
	
	/**
	 * Column leaf. Its written name joins the schema four levels up, the table or view two levels
	 * up and its own text, giving schema.table.column.
	 */
	public class RealColumn extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * @param userObject
		 */
		public RealColumn(String userObject) {
			super(userObject);
		}
	}

	/**
	 * This method initializes jScrollPane5	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane5() {
		if (jScrollPane5 == null) {
			jScrollPane5 = new JScrollPane();
			jScrollPane5.setViewportView(getJList2());
		}
		return jScrollPane5;
	}

	/**
	 * This method initializes jList2	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList2() {
		if (jList2 == null) {
			jList2 = new JList();
			jList2.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList2;
	}

	/**
	 * This method initializes jButton4	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton4() {
		if (jButton4 == null) {
			jButton4 = new JButton();
			jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("down_unselect")))));
			jButton4.setBorder(null);
			jButton4.setToolTipText("添加");
			jButtonStyle_2.setStyle(jButton4);
			jButton4.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("down_select")))));
				}

				public void mouseExited(java.awt.event.MouseEvent e) {
					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});
			jButton4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// With nothing selected in the tree there is no node to read a name from, so
					// the click does nothing.
					if (jTree.getSelectionPath() == null)
						return;
					DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) jTree
							.getSelectionPath().getLastPathComponent();
					// A selected value counts as a duplicate when a row already has the same key
					// and the same object name in column 2. The name is built the same way the
					// insert step builds it. A group node leaves the list empty, so nothing is
					// added.
					Object[] values = jList2.getSelectedValues();
					for (int i = 0; i < jTable2.getRowCount(); i++) {
						for (int j = 0; j < values.length; j++) {
							if (currentNode instanceof RealSchema) {
								if (jTable2.getValueAt(i, 0).toString().equals(values[j].toString())
										&& jTable2.getValueAt(i, 2).toString().equals(
												Application.QuotaDatabaseObjectDub(currentNode.toString()))) {
									values[j] = "";
									break;
								}
							} else if (currentNode instanceof RealColumn) {
								// For a column, the parents run column group, table or view,
								// group, schema. So the first name part comes from four levels up
								// and the middle part from two.
								if (jTable2.getValueAt(i, 0).toString().equals(values[j].toString())
										&& jTable2.getValueAt(i, 2).toString().equals(Application
												.QuotaDatabaseObjectDub(currentNode.getParent().getParent().getParent()
														.getParent().toString())
														+ "." + Application.QuotaDatabaseObjectDub(currentNode.getParent()
																.getParent().toString())
																+ "." + Application.QuotaDatabaseObjectDub(currentNode.toString()))) {
									values[j] = "";
									break;
								}
							} else if (jTable2.getValueAt(i, 0).toString().equals(values[j].toString())
									&& jTable2.getValueAt(i, 2).toString().equals(Application.QuotaDatabaseObjectDub(currentNode
											.getParent().getParent().toString())
											+ "." + Application.QuotaDatabaseObjectDub(currentNode.toString()))) {
								values[j] = "";
								break;
							}
						}
					}
					for (int i = 0; i < values.length; i++) {
						if (!values[i].toString().equals("")) {
							// Each remaining value becomes a row: key, type name of the node's
							// kind, written object name, and false. Example: key K on table EMP in
							// schema HR gives K, the TABLE type name, Dub(HR) + "." + Dub(EMP),
							// and false.
							if (currentNode instanceof RealSchema) {
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.SCHEMA.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if (currentNode instanceof RealTable) {
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.TABLE.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString()) + "."
										+ Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if (currentNode instanceof RealView) {
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.VIEW.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString()) + "."
										+ Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if (currentNode instanceof RealSequence) {
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.SEQUENCE.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString()) + "."
										+ Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if (currentNode instanceof RealPackage) {
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.PACKAGE.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString()) + "."
										+ Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if (currentNode instanceof RealProcedure) {
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.PROCEDURE.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString()) + "."
										+ Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							if (currentNode instanceof RealTrigger) {
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.TRIGGER.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString()) + "."
										+ Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
							// Column rows store three dotted parts. execute splits them at the
							// last dot into the column and the object it belongs to.
							if (currentNode instanceof RealColumn) {
								rowdata = new Vector<Object>();
								rowdata.add(values[i]);
								rowdata.add(Popedom.ObjectType.COLUMN.getTypeName());
								rowdata.add(Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().getParent().getParent().toString()) 
										+ "." + Application.QuotaDatabaseObjectDub(currentNode.getParent().getParent().toString()) 
										+ "." + Application.QuotaDatabaseObjectDub(currentNode.toString()));
								rowdata.add(false);
								yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
							}
						}
					}
				}
			});
		}
		return jButton4;
	}

	/**
	 * This method initializes jButton5	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton5() {
		if (jButton5 == null) {
			jButton5 = new JButton();
			jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("up_unselect")))));
			jButton5.setBorder(null);
			jButton5.setToolTipText("删除");
			jButtonStyle_2.setStyle(jButton5);
			jButton5.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("up_select")))));
				}

				public void mouseExited(java.awt.event.MouseEvent e) {
					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});
			jButton5.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Removes the selected object rows from the highest index down, so the lower
					// indices stay valid during removal.
					int[] rows = jTable2.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--)
						yxobjectTableModel.removeRow(rows[i]);
				}
			});
		}
		return jButton5;
	}

	/**
	 * This method initializes jScrollPane6	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane6() {
		if (jScrollPane6 == null) {
			jScrollPane6 = new JScrollPane();
			jScrollPane6.setViewportView(getJTable2());
			jScrollPaneStyle.setStyle(jScrollPane6);
		}
		return jScrollPane6;
	}

	/**
	 * This method initializes jTable2	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable2() {
		if (jTable2 == null) {
			jTable2 = new JTable();
			jTableStyle_3.setStyle(jTable2);
		}
		return jTable2;
	}

	/**
	 * This method initializes jPasswordField	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getJPasswordField() {
		if (jPasswordField == null) {
			jPasswordField = new JPasswordField();
			// Enter in the password field clicks OK, which runs the same checks as the button.
			jPasswordField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
				}
			});
		}
		return jPasswordField;
	}

	/**
	 * This method initializes jPasswordField1	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getJPasswordField1() {
		if (jPasswordField1 == null) {
			jPasswordField1 = new JPasswordField();
			// Enter in the confirmation field also clicks OK, so the dialog can be submitted from
			// any field on the base info tab.
			jPasswordField1.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
				}
			});
		}
		return jPasswordField1;
	}

}
