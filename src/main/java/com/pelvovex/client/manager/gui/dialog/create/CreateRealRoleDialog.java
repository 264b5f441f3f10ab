/*
 * Builds a non-modal dialog that creates a database role and grants it privileges chosen on three
 * tabs: a role name, database-level privileges, and object-level privileges picked from a schema
 * tree. The tree is filled lazily: the schema query runs while the content pane is built, and
 * deeper levels are queried only when the user expands a node. Add and remove buttons move
 * privilege keys from candidate lists into two read-only tables. On OK, check validates the name,
 * then execute runs "create role" followed by one grant per table row, reports each statement,
 * refreshes the main object tree and closes. The shared sql field always holds the latest
 * statement, so every error handler can report it.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.Popedom;
import com.pelvovex.client.manager.common.PopedomTreeCellRenderer;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualRoleNode;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 新建角色对话框。
 */
public class CreateRealRoleDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();

	/**
	 * Connection used for every query and statement in the dialog. Its getConnState values -1 and
	 * -2 are treated as unusable, and any non-zero value after an SQLException leads to
	 * disconnecting the main tree node.
	 */
	private DBConnection currentConn = null;

	/**
	 * Selection path of the main object tree, captured when the dialog is built. Every
	 * SQLException handler casts its last component to BaseNode and calls disconnection on it when
	 * the connection state is non-zero.
	 */
	private TreePath ObjTreePath = null;
	
	private JTabbedPane jTabbedPane = null;

	private JPanel panBaseInfo = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	private JPanel panDataBase = null;

	private JPanel panObject = null;

	private JLabel lblRoleName = null;

	private JTextField txtRoleName = null;

	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();

	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	/**
	 * Latest SQL text built by any method. Catch blocks pass it to outputExecuteInfo, so it must
	 * be assigned before the statement runs in order to report the failing one.
	 */
	private String sql = null;

	/**
	 * Scratch vectors. init assigns fresh data and column vectors before creating each table
	 * model, so the two models do not share storage.
	 */
	private Vector<Vector<Object>> data = null;

	/**
	 * Rebuilt for every inserted row, because the table model keeps the vector it is given.
	 */
	private Vector<Object> rowdata = null;

	private Vector<Object> column = null;

	/**
	 * Candidate database-level privilege keys shown in jList1, filled once by init and not changed
	 * afterwards.
	 */
	private DefaultListModel dxdatabaseListModel = null;

	/**
	 * Model behind jTable1, holding the chosen database-level privilege keys in column 0. execute
	 * reads them back by key.
	 */
	private YXDataBaseTableModel yxdatabaseTableModel = null;

	/**
	 * Candidate object-level privilege keys for the selected tree node. A new model is built on
	 * every tree selection change.
	 */
	private DefaultListModel dxobjectListModel = null;

	/**
	 * Model behind jTable2. Its columns are privilege key, object type name and quoted object
	 * name, and execute chooses the form of each grant from the type name.
	 */
	private YXObjectTableModel yxobjectTableModel = null;

	private JLabel jLabel2 = null;

	private JScrollPane jScrollPane2 = null;

	private JList jList1 = null;

	private JButton jButton2 = null;

	private JButton jButton3 = null;

	private JLabel jLabel3 = null;

	private JScrollPane jScrollPane3 = null;

	private JTable jTable1 = null;

	private JScrollPane jScrollPane4 = null;

	private JTree jTree = null;

	private JScrollPane jScrollPane5 = null;

	private JList jList2 = null;

	private JButton jButton4 = null;

	private JButton jButton5 = null;

	private JScrollPane jScrollPane6 = null;

	private JTable jTable2 = null;
	
	private JLabel jLabel4 = null;

	private JLabel jLabel5 = null;

	private JLabel jLabel6 = null;
	
	private JTreeStyle jTreeStyle = new JTreeStyle();

	/**
	 * 创建一个新建角色对话框(非模态) 
	 *
	 * @param owner 父窗口 
	 * @param currentConn 当前连接
	 */	
	public CreateRealRoleDialog(Frame owner, DBConnection currentConn) {
		super(owner);

		this.currentConn = currentConn;

		// Read before initialize, which may disconnect through this path if the schema query fails
		// while the tree is being built.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();

		// Builds, checks and shows the dialog. Because the dialog is not modal, the constructor
		// returns while it is still open.
		initialize();
	}

	/**
	 * 初始化对话框。
	 */
	private void initialize() {
		this.setTitle("新建角色");

		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// Size is the screen size minus the screen insets minus the client border settings. For
		// example, a 1920-pixel width with no insets and a border width of 100 gives 1820.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);

		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rrole"))));
		this.setModal(false);
		this.setResizable(false);

		// Building the content pane also builds the object tree, which runs the schema query on
		// currentConn. The connection check below therefore sees the state left by that query.
		this.setContentPane(getJContentPane());

		// When the connection is unusable, the dialog is disposed without setting models or being
		// shown.
		if (currentConn.getConnState() == -1 ||
			currentConn.getConnState() == -2) {

			this.dispose();

		}
		else {

			// init must run after the content pane exists, because it installs models on jList1,
			// jTable1 and jTable2, which the pane's getters create.
			init();

			// Same test repeated after init. The dialog is shown only if the state is still
			// neither -1 nor -2.
			if (currentConn.getConnState() == -1 ||
				currentConn.getConnState() == -2) {

				this.dispose();

			}
			else {

				// Puts the caret in the role name field as soon as the window first opens.
				this.addWindowListener(new WindowAdapter() {
					public void windowOpened(WindowEvent e) {
						txtRoleName.requestFocus();
					}
				});

				this.setVisible(true);
			}
		}
	}

	/**
	 * 初始化成员变量。
	 */
	private void init() {
		// Fills the candidate list with the key of every DBPopedom constant, in the order values()
		// returns them.
		dxdatabaseListModel = new DefaultListModel();

		Popedom.DBPopedom[] dbpopedom = Popedom.DBPopedom.values();
		for (Popedom.DBPopedom dbItem : dbpopedom)
			dxdatabaseListModel.addElement(dbItem.getKey());

		jList1.setModel(dxdatabaseListModel);

		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();

		// A single column holding the privilege key. Rows added later by jButton2 carry the key in
		// position 0.
		column.add("权限名");

		yxdatabaseTableModel = new YXDataBaseTableModel(data, column);

		jTable1.setModel(yxdatabaseTableModel);

		// Fresh vectors for the object table, because the previous ones now belong to
		// yxdatabaseTableModel.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		
		// Column order matters: execute reads the key from column 0, the object type name from
		// column 1 and the object name from column 2.
		column.add("权限名");
		column.add("对象类型");
		column.add("对象名");

		yxobjectTableModel = new YXObjectTableModel(data, column);

		jTable2.setModel(yxobjectTableModel);
	}

	/**
	 * Read-only model for the database privilege table. Editing is disabled for every cell, and
	 * each column's class is taken from the value in row 0, falling back to String when that cell
	 * is null.
	 */
	private class YXDataBaseTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public YXDataBaseTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		public Class<?> getColumnClass(int columnIndex) {

			// The column class follows the first row only, so the renderer for a whole column is
			// chosen by row 0.
			if (getValueAt(0,columnIndex) == null)
				return "<null>".getClass();

			return getValueAt(0,columnIndex).getClass();
		}
	}

	/**
	 * Read-only model for the object privilege table. It uses the same rules as the database
	 * model: no cell is editable, and each column's class comes from row 0, or String when that
	 * cell is null.
	 */
	private class YXObjectTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public YXObjectTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		public Class<?> getColumnClass(int columnIndex) {

			if (getValueAt(0,columnIndex) == null)
				return "<null>".getClass();

			return getValueAt(0,columnIndex).getClass();
		}
	}
	
	/**
	 * 初始化主面板jContentPane
	 *
	 * @return JPanel
	 */	 
	private JPanel getJContentPane() {
		// Built once and cached. The tabbed pane takes row 0 with full weight, so it absorbs all
		// resizing.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints.gridy = 1;
			// OK shares grid cell (0,1) with Close. Both are anchored EAST, but OK has a right
			// inset of 95 against Close's 10, so OK sits to the left of Close instead of on top of
			// it.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints2.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints2);
			jContentPane.add(getBtnOk(), gridBagConstraints1);
			jContentPane.add(getBtnReset(), gridBagConstraints);

			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * 初始化选项卡窗格面板jTabbedPane
	 *
	 * @return JTabbedPane
	 */	 
	private JTabbedPane getJTabbedPane() {
		// Tab order matters: check selects index 0 to bring the user back to the role name.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
			jTabbedPane.addTab("库级权限", null, getPanDataBase(), null);
			jTabbedPane.addTab("对象级权限", null, getPanObject(), null);

			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
	}

	/**
	 * 初始化基本信息面板panBaseInfo
	 *
	 * @return JPanel
	 */	 
	private JPanel getPanBaseInfo() {
		// Label in column 0, text field in column 1. Weighty 1.0 with a NORTH anchor pins both to
		// the top of the tab.
		if (panBaseInfo == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.anchor = GridBagConstraints.NORTH;
			gridBagConstraints4.weighty = 1.0;
			gridBagConstraints4.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.anchor = GridBagConstraints.NORTH;
			gridBagConstraints3.insets = new Insets(11, 10, 0, 0);
			gridBagConstraints3.gridy = 0;
			lblRoleName = new JLabel();
			lblRoleName.setText("角色名");
			lblRoleName.setFont(new Font("Dialog", Font.PLAIN, 12));
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblRoleName, gridBagConstraints3);
			panBaseInfo.add(getTxtRoleName(), gridBagConstraints4);

			jPanelStyle_2.setStyle(panBaseInfo);
		}
		return panBaseInfo;
	}

	/**
	 * 初始化确定按钮btnOk
	 *
	 * @return JButton
	 */	 
	private JButton getBtnOk() {
		// Lazily created. Its action runs execute only when check accepts the input. The role name
		// field's Enter key reaches the same action through doClick.
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					if (check())
						execute();
				}
			});
		}
		return btnOk;
	}

	/**
	 * 数据有效性判断。
	 *
	 * @return boolean
	 */	 
	private boolean check() {
		// Only an exactly empty string is rejected; a name of spaces passes to execute. On
		// rejection the user sees a warning, is switched to the first tab and gets focus in the
		// name field.
		if (txtRoleName.getText().equals("")) {

			JOptionPane.showMessageDialog(getCurrentDialog(), "角色名不能为空", "警告", JOptionPane.WARNING_MESSAGE);

			jTabbedPane.setSelectedIndex(0);

			txtRoleName.requestFocusInWindow();

			return false;
		}

		return true;
	}

	/**
	 * 执行创建角色及授权的sql语句。
	 */
	private void execute() {
		// Set only after "create role" succeeds. The finally block uses this flag, together with
		// the connection state, to decide whether to refresh, close and report success.
		boolean createState = false;

		// The role name is quoted by QuotaDatabaseObjectDub here and in every grant, so all
		// statements name the same role.
		sql = "create role " + Application.QuotaDatabaseObjectDub(txtRoleName.getText());

		try {

			// The role is created before any grant, since the grants refer to it. An SQLException
			// here skips all grants and leaves createState false.
			currentConn.execute(sql);

			createState = true;

			Application.outputExecuteInfo("执行成功", sql);
			
			// For each row in the database table, scans DBPopedom for the constant whose key
			// equals the cell text and grants that constant's value. For example, a row holding
			// key K produces "grant V to <quoted role>", where V is K's value. A row with no
			// matching key issues nothing.
			Popedom.DBPopedom[] dbpopedom = Popedom.DBPopedom.values();
			for (int i = 0; i < jTable1.getRowCount(); i++) {
				for (int j = 0; j < dbpopedom.length; j++) {
					if (jTable1.getValueAt(i, 0).toString().equals(dbpopedom[j].getKey())) {
						
						sql = "grant " + dbpopedom[j].getValue() + " to " + Application.QuotaDatabaseObjectDub(txtRoleName.getText());
						
						currentConn.execute(sql);

						Application.outputExecuteInfo("执行成功", sql);
						
						// Stops at the first matching constant, so each row issues at most one
						// grant.
						break;
					}
				}
			}

			Popedom.SCHPopedom[] schpopedom = Popedom.SCHPopedom.values();
			Popedom.OBJPopedom[] objpopedom = Popedom.OBJPopedom.values();
			Popedom.COLPopedom[] colpopedom = Popedom.COLPopedom.values();
			
			// Each object row takes one of three forms, chosen by the type name in column 1:
			// schema, column, or any other object type. The first exception ends the loop, and the
			// remaining rows are not granted.
			for (int i = 0; i < jTable2.getRowCount(); i++) {
				// Schema rows use "grant <value> in schema <name>", where the name is column 2
				// exactly as stored, already wrapped in double quotes by jButton4.
				if (jTable2.getValueAt(i, 1).toString().equals(Popedom.ObjectType.SCHEMA.getTypeName())) {
					for (int j = 0; j < schpopedom.length; j++) {
						if (jTable2.getValueAt(i, 0).toString().equals(schpopedom[j].getKey())) {

							sql = "grant " + schpopedom[j].getValue() + " in schema " + jTable2.getValueAt(i, 2).toString() + " to " + Application.QuotaDatabaseObjectDub(txtRoleName.getText());

							currentConn.execute(sql);
							
							Application.outputExecuteInfo("执行成功", sql);

							break;
						}
					}
					// Skips the column and object branches for this row once the schema branch has
					// handled it.
					continue;
				}

				// Column rows hold "schema"."table"."column" in column 2, and COLPopedom supplies
				// the privilege value.
				if (jTable2.getValueAt(i, 1).toString().equals(Popedom.ObjectType.COLUMN.getTypeName())) {
					for (int j = 0; j < colpopedom.length; j++) {
						if (jTable2.getValueAt(i, 0).toString().equals(colpopedom[j].getKey())) {

							// Splits the stored name at its last dot. For "\"S\".\"T\".\"C\"", the
							// text after that dot is "\"C\"", which goes inside the parentheses,
							// and the part before it is "\"S\".\"T\"", which follows "on". The
							// result is grant P("C") on "S"."T" to the role.
							sql = "grant " + colpopedom[j].getValue() + "(" + jTable2.getValueAt(i, 2).toString().substring(jTable2.getValueAt(i, 2).toString().lastIndexOf(".") + 1, jTable2.getValueAt(i, 2).toString().length()) + ") on " + jTable2.getValueAt(i, 2).toString().substring(0, jTable2.getValueAt(i, 2).toString().lastIndexOf(".")) + " to " + Application.QuotaDatabaseObjectDub(txtRoleName.getText());

							currentConn.execute(sql);

							Application.outputExecuteInfo("执行成功", sql);

							break;
						}
					}
					continue;
				}
				
				// Tables, views, sequences, packages, procedures and triggers all use "grant
				// <value> on <name>". The value comes from the first OBJPopedom key that matches,
				// and the object type is not consulted.
				for (int j = 0; j < objpopedom.length; j++) {
					if (jTable2.getValueAt(i, 0).toString().equals(objpopedom[j].getKey())) {
	
						sql = "grant " + objpopedom[j].getValue() + " on " + jTable2.getValueAt(i, 2).toString() + " to " + Application.QuotaDatabaseObjectDub(txtRoleName.getText());

						currentConn.execute(sql);

						Application.outputExecuteInfo("执行成功", sql);

						break;
					}
				}
			}
		}
		catch(SQLException e) {
			// Reports the failed statement held in sql, then logs the exception with its stack
			// trace to the root logger.
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			Logger.getRootLogger().error(e.getMessage(), e);

			// A non-zero connection state after the error makes the main tree node captured at
			// construction disconnect.
			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
		finally {

			// Runs whether or not a grant failed. Once the role exists and the connection is
			// usable, the dialog refreshes the tree, closes and reports success, even if some
			// grants were not issued.
			if ((currentConn.getConnState() != -1 && currentConn.getConnState() != -2) && createState) {

				// Refresh runs before dispose, while the main tree's selection is still the one
				// the user acted on.
				refresh();

				this.getCurrentDialog().dispose();

				JOptionPane.showMessageDialog(this.getCurrentDialog(), "角色 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * 刷新树节点。
	 */
	private void refresh() {
		// Works on the main tree's current selection, not on ObjTreePath. Only when that selection
		// ends in a VirtualRoleNode does it select the parent and then the node again, and
		// collapse and expand it, so that selection and expansion events fire again for that node.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();

		if (currentPath.getLastPathComponent() instanceof VirtualRoleNode) {

			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}
	
	/**
	 * 初始化关闭按钮btnReset
	 *
	 * @return JButton
	 */	 
	private JButton getBtnReset() {
		// Close only disposes the dialog. Nothing entered is executed or kept.
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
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
	 * 初始化库级权限面板panDataBase
	 *
	 * @return JPanel
	 */	 
	private JPanel getPanDataBase() {
		if (panDataBase == null) {
			// Vertical stack in column 0: "待选" label in row 0, candidate list in row 1, add and
			// remove buttons in row 2, "已选" label in row 3 and the chosen table in row 4. Rows 1
			// and 4 share the extra height equally through weighty 1.0.
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 4;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridy = 3;
			jLabel3 = new JLabel();
			jLabel3.setText("已选");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Add and remove share cell (0,2). Opposite 40-pixel side insets push them apart, so
			// they sit side by side.
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(10, 0, 0, 40);
			gridBagConstraints5.gridy = 2;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setText("待选");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			panDataBase = new JPanel();
			panDataBase.setLayout(new GridBagLayout());
			panDataBase.add(jLabel2, gridBagConstraints9);
			panDataBase.add(getJScrollPane2(), gridBagConstraints1);
			panDataBase.add(getJButton2(), gridBagConstraints5);
			panDataBase.add(getJButton3(), gridBagConstraints6);
			panDataBase.add(jLabel3, gridBagConstraints7);
			panDataBase.add(getJScrollPane3(), gridBagConstraints8);

			jPanelStyle_2.setStyle(panDataBase);
		}
		return panDataBase;
	}

	/**
	 * 初始化对象级权限面板panObject
	 *
	 * @return JPanel
	 */	 
	private JPanel getPanObject() {
		if (panObject == null) {
			// Two-column grid: the object tree in column 0 with weightx 3.0 and the candidate list
			// in column 1 with weightx 2.0, so extra width is split 3:2. Buttons and the chosen
			// table span both columns with gridwidth 2.
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.gridy = 3;
			jLabel6 = new JLabel();
			jLabel6.setText("已选");
			jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints12.gridy = 0;
			jLabel5 = new JLabel();
			jLabel5.setText("待选");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.gridy = 0;
			jLabel4 = new JLabel();
			jLabel4.setText("对象");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 4;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.gridwidth = 2;
			gridBagConstraints10.gridx = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.CENTER;
			gridBagConstraints4.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.gridy = 2;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.CENTER;
			gridBagConstraints3.insets = new Insets(10, 0, 0, 40);
			gridBagConstraints3.gridwidth = 2;
			gridBagConstraints3.gridy = 2;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 2.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 3.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			panObject = new JPanel();
			panObject.setLayout(new GridBagLayout());
			panObject.add(getJScrollPane4(), gridBagConstraints);
			panObject.add(getJScrollPane5(), gridBagConstraints2);
			panObject.add(getJButton4(), gridBagConstraints3);
			panObject.add(getJButton5(), gridBagConstraints4);
			panObject.add(getJScrollPane6(), gridBagConstraints10);
			panObject.add(jLabel4, gridBagConstraints11);
			panObject.add(jLabel5, gridBagConstraints12);
			panObject.add(jLabel6, gridBagConstraints13);

			jPanelStyle_2.setStyle(panObject);
		}
		return panObject;
	}

	/**
	 * 获取该Dialog界面本身
	 *
	 * @return CreateRealRoleDialog
	 */
	private CreateRealRoleDialog getCurrentDialog() {
		// Lets anonymous listeners name the dialog, since inside them "this" refers to the
		// listener.
		return this;
	}

	/**
	 * 初始化角色名文本框txtRoleName
	 *
	 * @return JTextField
	 */	 
	private JTextField getTxtRoleName() {
		// Lazily created. Pressing Enter clicks OK, so validation and execution follow exactly the
		// button's path.
		if (txtRoleName == null) {
			txtRoleName = new JTextField();
			txtRoleName.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtRoleName;
	}

	/**
	 * 初始化待选面板jScrollPane2
	 *
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJList1());
		}
		return jScrollPane2;
	}

	/**
	 * 初始化待选JListjList1
	 *
	 * @return JList
	 */
	private JList getJList1() {
		if (jList1 == null) {
			jList1 = new JList();
			jList1.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList1;
	}

	/**
	 * 初始化添加按钮jButton2
	 *
	 * @return JButton
	 */	 
	private JButton getJButton2() {
		// Add button for database privileges. Its icon switches between the unselect and select
		// images as the mouse enters and leaves.
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
			jButton2.setBorder(null);
			jButton2.setToolTipText("添加");

			jButtonStyle_2.setStyle(jButton2);

			jButton2.addMouseListener(new MouseAdapter() {

				public void mouseEntered(MouseEvent e) {

					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_select")))));
				}

				public void mouseExited(MouseEvent e) {

					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});

			jButton2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The selected list values are copied into an array that the next loop may
					// overwrite.
					Object[] values = jList1.getSelectedValues();

					// Any selected key already present in the table is replaced with an empty
					// string, which the next loop skips. For example, if the table holds A and the
					// user selects A and B, only B is appended.
					for (int i = 0; i < jTable1.getRowCount(); i++) {
						for (int j = 0; j < values.length; j++) {

							if (jTable1.getValueAt(i, 0).toString().equals(values[j].toString())) {
								values[j] = "";
								break;
							}
						}
					}

					for (int i = 0; i < values.length; i++) {

						if (values[i].toString().equals(""))
							continue;

						// Each new row gets its own vector, with the key first, because the model
						// keeps the vector it receives.
						rowdata = new Vector<Object>();
						rowdata.add(values[i]);
						rowdata.add(false);

						// Inserting at getRowCount appends, so rows keep the order in which they
						// were added.
						yxdatabaseTableModel.insertRow(yxdatabaseTableModel.getRowCount(), rowdata);
					}
				}
			});
		}
		return jButton2;
	}

	/**
	 * 初始化删除按钮jButton3
	 *
	 * @return JButton
	 */	 
	private JButton getJButton3() {
		// Remove button for database privileges. Its icon swaps on mouse enter and exit in the
		// same way as the add button's.
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
			jButton3.setBorder(null);
			jButton3.setToolTipText("删除");

			jButtonStyle_2.setStyle(jButton3);

			jButton3.addMouseListener(new MouseAdapter() {

				public void mouseEntered(MouseEvent e) {

					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_select")))));
				}

				public void mouseExited(MouseEvent e) {

					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});

			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Selected rows come back in ascending order and are removed from last to
					// first, so earlier removals do not shift the indices still pending. For
					// selection {1, 3}, row 3 goes first, then row 1.
					int[] rows = jTable1.getSelectedRows();

					for (int i = rows.length - 1; i >= 0; i--)
						yxdatabaseTableModel.removeRow(rows[i]);
				}
			});
		}
		return jButton3;
	}

	/**
	 * 初始化已选面板jScrollPane3
	 *
	 * @return JScrollPane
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
	 * 初始化已选JTablejTable1
	 *
	 * @return JTable
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			jTable1 = new JTable();

			jTableStyle_3.setStyle(jTable1);
		}
		return jTable1;
	}

	/**
	 * 初始化对象面板jScrollPane4
	 *
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJTree());
		}
		return jScrollPane4;
	}

	/**
	 * 初始化对象树jTree
	 *
	 * @return JTree
	 */
	private JTree getJTree() {
		// Hidden root. addRealSchema gives each schema node a placeholder child so it shows an
		// expand handle, and expanding row 0 shows the schemas straight away.
		if (jTree == null) {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
			jTree = new JTree(root);
			addRealSchema(root);
			jTree.expandRow(0);
			jTree.setRootVisible(false);
			jTree.setShowsRootHandles(true);
			jTree.setCellRenderer(new PopedomTreeCellRenderer());

			jTreeStyle.setStyle(jTree);

			// Picks candidate privileges from the type of the selected node. A node of none of the
			// listed types, such as a folder or a placeholder, ends up with an empty list.
			jTree.addTreeSelectionListener(new TreeSelectionListener() {
				public void valueChanged(TreeSelectionEvent e) {
					// A fresh model on every selection, so keys from the previously selected node
					// never remain.
					dxobjectListModel = new DefaultListModel();

					DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)e.getPath().getLastPathComponent();

					if (currentNode instanceof RealSchema) {
						
						// Schemas offer every SCHPopedom key. Columns likewise offer every
						// COLPopedom key.
						Popedom.SCHPopedom[] schpopedom = Popedom.SCHPopedom.values();
						for (Popedom.SCHPopedom schItem : schpopedom)
							dxobjectListModel.addElement(schItem.getKey());
					}

					if (currentNode instanceof RealTable) {
						
						// Tables, views, sequences, packages, procedures and triggers each offer
						// only the OBJPopedom keys whose object type matches the node's kind.
						Popedom.OBJPopedom[] objpopedom = Popedom.OBJPopedom.values();
						for (Popedom.OBJPopedom objItem : objpopedom) {
							if (objItem.getObjectType() == Popedom.ObjectType.TABLE)
								dxobjectListModel.addElement(objItem.getKey());
						}
					}

					if (currentNode instanceof RealView) {
						
						Popedom.OBJPopedom[] objpopedom = Popedom.OBJPopedom.values();
						for (Popedom.OBJPopedom objItem : objpopedom) {
							if (objItem.getObjectType() == Popedom.ObjectType.VIEW)
								dxobjectListModel.addElement(objItem.getKey());
						}
					}

					if (currentNode instanceof RealSequence) {
						
						Popedom.OBJPopedom[] objpopedom = Popedom.OBJPopedom.values();
						for (Popedom.OBJPopedom objItem : objpopedom) {
							if (objItem.getObjectType() == Popedom.ObjectType.SEQUENCE)
								dxobjectListModel.addElement(objItem.getKey());
						}
					}

					if (currentNode instanceof RealPackage) {
						
						Popedom.OBJPopedom[] objpopedom = Popedom.OBJPopedom.values();
						for (Popedom.OBJPopedom objItem : objpopedom) {
							if (objItem.getObjectType() == Popedom.ObjectType.PACKAGE)
								dxobjectListModel.addElement(objItem.getKey());
						}
					}

					if (currentNode instanceof RealProcedure) {
						
						Popedom.OBJPopedom[] objpopedom = Popedom.OBJPopedom.values();
						for (Popedom.OBJPopedom objItem : objpopedom) {
							if (objItem.getObjectType() == Popedom.ObjectType.PROCEDURE)
								dxobjectListModel.addElement(objItem.getKey());
						}
					}

					if (currentNode instanceof RealTrigger) {
					
						Popedom.OBJPopedom[] objpopedom = Popedom.OBJPopedom.values();
						for (Popedom.OBJPopedom objItem : objpopedom) {
							if (objItem.getObjectType() == Popedom.ObjectType.TRIGGER)
								dxobjectListModel.addElement(objItem.getKey());
						}
					}

					if (currentNode instanceof RealColumn) {
												
						Popedom.COLPopedom[] colpopedom = Popedom.COLPopedom.values();
						for (Popedom.COLPopedom colItem : colpopedom)
							dxobjectListModel.addElement(colItem.getKey());
					}
					
					jList2.setModel(dxobjectListModel);
				}	
			});

			jTree.addTreeExpansionListener(new TreeExpansionListener() {
				public void treeExpanded(TreeExpansionEvent e) {
					// Lazy loading: every expansion first removes all children, including the
					// placeholder, and then queries again, so each expand reloads from the
					// database.
					DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)e.getPath().getLastPathComponent();

					currentNode.removeAllChildren();

					// A schema expands into six folder nodes. Each folder gets a placeholder child
					// so it can be expanded in turn.
					if (currentNode instanceof RealSchema) {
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
						// A folder's parent on the path is its schema, whose node text is the
						// schema name passed to the query.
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

					// A table or view expands into one "列" folder, typed 0 for a table and 1 for a
					// view, so the column query can be chosen later.
					if (currentNode instanceof RealTable) {
						VirtualColumn virtualColumn = new VirtualColumn("列", 0);

						currentNode.add(virtualColumn);

						virtualColumn.add(new DefaultMutableTreeNode("请稍候..."));
					}

					if (currentNode instanceof RealView) {
						VirtualColumn virtualColumn = new VirtualColumn("列", 1);
						
						currentNode.add(virtualColumn);

						virtualColumn.add(new DefaultMutableTreeNode("请稍候..."));
					}

					// The path here is root / schema / folder / table-or-view / column folder. The
					// parent gives the table or view name, and three levels up gives the schema.
					// For root/S/表/T/列, that yields T and S.
					if (currentNode instanceof VirtualColumn) {
						if (((VirtualColumn)currentNode).getType() == 0) {
							String schemaName = e.getPath().getParentPath().getParentPath().getParentPath().getLastPathComponent().toString();
							String tableName = e.getPath().getParentPath().getLastPathComponent().toString();

							addRealTable_Column(currentNode, schemaName, tableName);
						}
						else {
							String schemaName = e.getPath().getParentPath().getParentPath().getParentPath().getLastPathComponent().toString();
							String viewName = e.getPath().getParentPath().getLastPathComponent().toString();

							addRealView_Column(currentNode, schemaName, viewName);
						}
					}

					((DefaultTreeModel)jTree.getModel()).reload(currentNode);
				}

				// Nothing happens on collapse, because children are rebuilt on the next expansion
				// anyway.
				public void treeCollapsed(TreeExpansionEvent e) {

				}
			});
		}
		return jTree;
	}

	/**
	 * 向root节点中添加模式及子节点。
	 * 
	 * @param root 树根节点
	 */
	private void addRealSchema(DefaultMutableTreeNode root) {
		// The query text comes from the application properties. Each result row supplies a schema
		// name in column 1.
		sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealRoleDialog.addRealSchema");

		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				RealSchema realSchema = new RealSchema(currentConn.getRs().getString(1));

				root.add(realSchema);

				// Placeholder child so the schema shows an expand handle before its folders are
				// built.
				realSchema.add(new DefaultMutableTreeNode("请稍候..."));
			}

			// The result set and statement are closed only on this path. The catch block does not
			// reach it.
			currentConn.closeRsAndStmt();
		}
		catch(SQLException e) {
			// Errors while loading the tree are parented to the main frame, not to this dialog.
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			Logger.getRootLogger().error(e.getMessage(), e);

			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	/**
	 * 向virtualTable中添加表节点。
	 *
	 * @param virtualTable 虚拟表
	 * @param schemaName 模式名
	 */
	private void addRealTable(DefaultMutableTreeNode virtualTable, String schemaName) {
		// The schema name is quoted with QuotaDatabaseObjectSin and substituted for {0} in a
		// MessageFormat pattern read from properties. MessageFormat treats single quotes in the
		// pattern as quoting, so a literal one must be written twice there.
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealRoleDialog.addRealTable"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Column 2 equal to 1 sets the table's encState flag. Any other value leaves it
				// false.
				RealTable realTable = new RealTable(currentConn.getRs().getString(1), currentConn.getRs().getInt(2) == 1);

				virtualTable.add(realTable);

				// Placeholder so each table can be expanded into its column folder.
				realTable.add(new DefaultMutableTreeNode("请稍候..."));
			}

			currentConn.closeRsAndStmt();
		}
		catch(SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			Logger.getRootLogger().error(e.getMessage(), e);

			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	/**
	 * 向virtualView中添加视图节点。
	 *
	 * @param virtualView 虚拟视图
	 * @param schemaName 模式名
	 */
	private void addRealView(DefaultMutableTreeNode virtualView, String schemaName) {
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealRoleDialog.addRealView"));
		sql = messageFormat.format(parameters);
		
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Each view also gets a placeholder, because it expands into a column folder like
				// a table does.
				RealView realView = new RealView(currentConn.getRs().getString(1));

				virtualView.add(realView);

				realView.add(new DefaultMutableTreeNode("请稍候..."));
			}

			currentConn.closeRsAndStmt();
		}
		catch(SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			Logger.getRootLogger().error(e.getMessage(), e);

			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	/**
	 * 向virtualSequence中添加序列值节点。
	 *
	 * @param virtualSequence 虚拟序列值
	 * @param schemaName 模式名
	 */
	private void addRealSequence(DefaultMutableTreeNode virtualSequence, String schemaName) {
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealRoleDialog.addRealSequence"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Sequences get no placeholder child, so they are leaves and can only be selected.
				RealSequence realSequence = new RealSequence(currentConn.getRs().getString(1));

				virtualSequence.add(realSequence);
			}

			currentConn.closeRsAndStmt();
		}
		catch(SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			Logger.getRootLogger().error(e.getMessage(), e);

			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	/**
	 * 向virtualPackage中添加包节点。
	 *
	 * @param virtualPackage 虚拟包
	 * @param schemaName 模式名
	 */
	private void addRealPackage(DefaultMutableTreeNode virtualPackage, String schemaName) {
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealRoleDialog.addRealPackage"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Packages are leaves, like sequences.
				RealPackage realPackage = new RealPackage(currentConn.getRs().getString(1));

				virtualPackage.add(realPackage);
			}

			currentConn.closeRsAndStmt();
		}
		catch(SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			Logger.getRootLogger().error(e.getMessage(), e);

			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	/**
	 * 向virtualProcedure中添加存储过程/函数节点。
	 *
	 * @param virtualProcedure 虚拟存储过程/函数
	 * @param schemaName 模式名
	 */
	private void addRealProcedure(DefaultMutableTreeNode virtualProcedure, String schemaName) {
		// The pattern receives the quoted schema name twice, as {0} and {1}.
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealRoleDialog.addRealProcedure"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// A null in column 2 gives type 0, and anything else gives type 1.
				RealProcedure realProcedure = new RealProcedure(currentConn.getRs().getString(1), currentConn.getRs().getString(2) == null ? 0 : 1);

				virtualProcedure.add(realProcedure);
			}

			currentConn.closeRsAndStmt();
		}
		catch(SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			Logger.getRootLogger().error(e.getMessage(), e);

			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	/**
	 * 向virtualTrigger中添加触发器节点。
	 *
	 * @param virtualTrigger 虚拟触发器
	 * @param schemaName 模式名
	 */
	private void addRealTrigger(DefaultMutableTreeNode virtualTrigger, String schemaName) {
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealRoleDialog.addRealTrigger"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Triggers are leaves, like sequences and packages.
				RealTrigger realTrigger = new RealTrigger(currentConn.getRs().getString(1));

				virtualTrigger.add(realTrigger);
			}

			currentConn.closeRsAndStmt();
		}
		catch(SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			Logger.getRootLogger().error(e.getMessage(), e);

			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	/**
	 * 向virtualColumn中添加表字段节点。
	 *
	 * @param virtualColumn 虚拟列
	 * @param schemaName 模式名
	 * @param tableName 表名
	 */
	private void addRealTable_Column(DefaultMutableTreeNode virtualColumn, String schemaName, String tableName) {
		// The quoted schema goes to {0} and the quoted table to {1} of the pattern.
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealRoleDialog.addRealTable_Column"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				// Column nodes are leaves. Their text becomes the last part of the
				// "schema"."table"."column" name built by jButton4.
				RealColumn realColumn = new RealColumn(currentConn.getRs().getString(1));

				virtualColumn.add(realColumn);
			}

			currentConn.closeRsAndStmt();
		}
		catch(SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			Logger.getRootLogger().error(e.getMessage(), e);

			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	/**
	 * 向virtualColumn中添加视图字段节点。
	 *
	 * @param virtualColumn 虚拟列
	 * @param schemaName 模式名
	 * @param viewName 视图名
	 */
	private void addRealView_Column(DefaultMutableTreeNode virtualColumn, String schemaName, String viewName) {
		// Same shape as the table column query, using the view-column pattern with the view name
		// in {1}.
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(viewName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealRoleDialog.addRealView_Column"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				RealColumn realColumn = new RealColumn(currentConn.getRs().getString(1));

				virtualColumn.add(realColumn);
			}

			currentConn.closeRsAndStmt();
		}
		catch(SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			Logger.getRootLogger().error(e.getMessage(), e);

			if (currentConn.getConnState() != 0)
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	/**
	 * 实模式节点类。
	 */
	public class RealSchema extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * A schema node. Its text is the schema name, which the expansion listener, the selection
		 * listener and jButton4 read through toString.
		 */
		public RealSchema(String schemaName) {
			super(schemaName);
		}
	}

	/**
	 * 虚拟表节点类。
	 */
	public class VirtualTable extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * A folder grouping a schema's tables. Expanding it triggers addRealTable with the parent
		 * schema's name.
		 */
		public VirtualTable(String virtualTable) {
			super(virtualTable);
		}
	}

	/**
	 * 虚拟视图节点类。
	 */
	public class VirtualView extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * A folder grouping a schema's views. Its expansion calls addRealView.
		 */
		public VirtualView(String virtualView) {
			super(virtualView);
		}
	}

	/**
	 * 虚拟序列值节点类。
	 */
	public class VirtualSequence extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * A folder grouping a schema's sequences. Its expansion calls addRealSequence.
		 */
		public VirtualSequence(String virtualSequence) {
			super(virtualSequence);
		}
	}

	/**
	 * 虚拟包节点类。
	 */
	public class VirtualPackage extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * A folder grouping a schema's packages. Its expansion calls addRealPackage.
		 */
		public VirtualPackage(String virtualPackage) {
			super(virtualPackage);
		}
	}

	/**
	 * 虚拟存储过程/函数节点类。
	 */
	public class VirtualProcedure extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * A folder grouping a schema's procedures and functions. Its expansion calls
		 * addRealProcedure.
		 */
		public VirtualProcedure(String virtualProcedure) {
			super(virtualProcedure);
		}
	}

	/**
	 * 虚拟触发器节点类。
	 */
	public class VirtualTrigger extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * A folder grouping a schema's triggers. Its expansion calls addRealTrigger.
		 */
		public VirtualTrigger(String virtualTrigger) {
			super(virtualTrigger);
		}
	}

	/**
	 * 实表节点类。
	 */
	public class RealTable extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * Set from the table query's second column, where 1 gives true.
		 */
		private boolean encState = false;		// 加密状态

		public RealTable(String tableName, boolean encState) {
			super(tableName);
			this.encState = encState;
		}

		public boolean getEncState() {
			return encState;
		}
	}

	/**
	 * 实视图节点类。
	 */
	public class RealView  extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		public RealView(String viewName) {
			// A view node. It expands into a column folder of type 1 and offers the VIEW
			// privileges.
			super(viewName);
		}
	}

	/**
	 * 实序列值节点类。
	 */
	public class RealSequence  extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		public RealSequence(String sequenceName) {
			// A sequence leaf. Its text is the object name quoted into "schema"."name" by
			// jButton4.
			super(sequenceName);
		}
	}

	/**
	 * 实包节点类。
	 */
	public class RealPackage  extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		public RealPackage(String packageName) {
			// A package leaf. It offers the PACKAGE privileges when selected.
			super(packageName);
		}
	}

	/**
	 * 实存储过程/函数节点类。
	 */
	public class RealProcedure  extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * Comes from addRealProcedure: 0 when the query's second column is null, otherwise 1.
		 */
		private final int type;					// 存储过程或函数

		public RealProcedure(String procedureName, int type) {
			super(procedureName);
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	/**
	 * 实触发器节点类。
	 */
	public class RealTrigger  extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		public RealTrigger(String triggerName) {
			// A trigger leaf. It offers the TRIGGER privileges when selected.
			super(triggerName);
		}
	}

	/**
	 * 虚拟列节点类。
	 */
	public class VirtualColumn  extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * 0 makes expansion load table columns and any other value loads view columns. The
		 * expansion listener creates 0 under tables and 1 under views.
		 */
		private final int type;	// 表或视图

		public VirtualColumn(String columnName, int type) {
			super(columnName);
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	/**
	 * 实列节点类。
	 */
	public class RealColumn  extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		public RealColumn(String columnName) {
			// A column leaf. It offers every COLPopedom key, and its object name spans three
			// levels.
			super(columnName);
		}
	}

	/**
	 * 初始化待选面板jScrollPane5
	 *
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane5() {
		if (jScrollPane5 == null) {
			jScrollPane5 = new JScrollPane();
			jScrollPane5.setViewportView(getJList2());
		}
		return jScrollPane5;
	}

	/**
	 * 初始化待选JListjList2
	 *
	 * @return JList
	 */
	private JList getJList2() {
		// Its model is replaced on each tree selection by the selection listener.
		if (jList2 == null) {
			jList2 = new JList();
			jList2.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList2;
	}

	/**
	 * 初始化添加按钮jButton4
	 *
	 * @return JButton
	 */	 
	private JButton getJButton4() {
		// Add button for object privileges. Its icons swap on hover like jButton2's.
		if (jButton4 == null) {
			jButton4 = new JButton();
			jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
			jButton4.setBorder(null);
			jButton4.setToolTipText("添加");

			jButtonStyle_2.setStyle(jButton4);

			jButton4.addMouseListener(new MouseAdapter() {

				public void mouseEntered(MouseEvent e) {

					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_select")))));
				}

				public void mouseExited(MouseEvent e) {

					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});

			jButton4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// With no tree selection there is no object to attach the privileges to, so
					// nothing is added.
					if (jTree.getSelectionPath() == null)
						return;

					DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)jTree.getSelectionPath().getLastPathComponent();

					// Candidate values come from jList2, whose model was built for this same
					// selected node.
					Object[] values = jList2.getSelectedValues();

					// 已在已选表中的权限置空,避免重复添加
					for (int i = 0; i < jTable2.getRowCount(); i++) {
						for (int j = 0; j < values.length; j++) {

							// For a schema, the stored object name is just "\"S\"", so a row
							// matches only if both the key and that quoted name are equal.
							if (currentNode instanceof RealSchema) {
								if (jTable2.getValueAt(i, 0).toString().equals(values[j].toString()) && jTable2.getValueAt(i, 2).toString().equals("\"" + currentNode.toString() + "\"")) {
									values[j] = "";
									break;
								}
								continue;
							}

							// For a column, four getParent steps reach the schema and two reach
							// the table, giving "\"S\".\"T\".\"C\"", the same text the insertion
							// below stores.
							if (currentNode instanceof RealColumn) {
								if (jTable2.getValueAt(i, 0).toString().equals(values[j].toString()) && jTable2.getValueAt(i, 2).toString().equals("\"" + currentNode.getParent().getParent().getParent().getParent().toString() + "\".\"" + currentNode.getParent().getParent().toString() + "\".\"" + currentNode.toString() + "\"")) {
									values[j] = "";
									break;
								}
								continue;
							}

							// Other objects sit two levels below their schema (object, folder,
							// schema), giving "\"S\".\"O\"".
							if (jTable2.getValueAt(i, 0).toString().equals(values[j].toString()) && jTable2.getValueAt(i, 2).toString().equals("\"" + currentNode.getParent().getParent().toString() + "\".\"" + currentNode.toString() + "\"")) {
								values[j] = "";
								break;
							}
						}
					}

					// Each remaining key becomes one row. The type name in column 1 decides which
					// grant form execute uses for it.
					for (int i = 0; i < values.length; i++) {

						if (values[i].toString().equals(""))
							continue;

						// Schema rows store only the quoted schema name, which execute places
						// after "in schema".
						if (currentNode instanceof RealSchema) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							rowdata.add(Popedom.ObjectType.SCHEMA.getTypeName());
							rowdata.add("\"" + currentNode.toString() + "\"");
							rowdata.add(false);

							yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
						}

						// Tables, views, sequences, packages, procedures and triggers all store
						// "\"schema\".\"name\"", taken from two levels up and from the node
						// itself.
						if (currentNode instanceof RealTable) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							rowdata.add(Popedom.ObjectType.TABLE.getTypeName());
							rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\".\"" + currentNode.toString() + "\"");
							rowdata.add(false);

							yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
						}

						if (currentNode instanceof RealView) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							rowdata.add(Popedom.ObjectType.VIEW.getTypeName());
							rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\".\"" + currentNode.toString() + "\"");
							rowdata.add(false);

							yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
						}

						if (currentNode instanceof RealSequence) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							rowdata.add(Popedom.ObjectType.SEQUENCE.getTypeName());
							rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\".\"" + currentNode.toString() + "\"");
							rowdata.add(false);

							yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
						}

						if (currentNode instanceof RealPackage) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							rowdata.add(Popedom.ObjectType.PACKAGE.getTypeName());
							rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\".\"" + currentNode.toString() + "\"");
							rowdata.add(false);

							yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
						}

						if (currentNode instanceof RealProcedure) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							rowdata.add(Popedom.ObjectType.PROCEDURE.getTypeName());
							rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\".\"" + currentNode.toString() + "\"");
							rowdata.add(false);

							yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
						}

						if (currentNode instanceof RealTrigger) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							rowdata.add(Popedom.ObjectType.TRIGGER.getTypeName());
							rowdata.add("\"" + currentNode.getParent().getParent().toString() + "\".\"" + currentNode.toString() + "\"");
							rowdata.add(false);

							yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
						}

						// Column rows store three quoted parts. execute splits them at the last
						// dot into the object and the column.
						if (currentNode instanceof RealColumn) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							rowdata.add(Popedom.ObjectType.COLUMN.getTypeName());
							rowdata.add("\"" + currentNode.getParent().getParent().getParent().getParent().toString() + "\".\"" + currentNode.getParent().getParent().toString() + "\".\"" + currentNode.toString() + "\"");
							rowdata.add(false);

							yxobjectTableModel.insertRow(yxobjectTableModel.getRowCount(), rowdata);
						}
					}
				}
			});
		}
		return jButton4;
	}

	/**
	 * 初始化删除按钮jButton5
	 *
	 * @return JButton
	 */	 
	private JButton getJButton5() {
		// Remove button for object privileges. Its icons swap on hover like jButton3's.
		if (jButton5 == null) {
			jButton5 = new JButton();
			jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
			jButton5.setBorder(null);
			jButton5.setToolTipText("删除");

			jButtonStyle_2.setStyle(jButton5);

			jButton5.addMouseListener(new MouseAdapter() {

				public void mouseEntered(MouseEvent e) {

					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_select")))));
				}

				public void mouseExited(MouseEvent e) {

					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});

			jButton5.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Removes from last to first for the same reason as jButton3, so the pending
					// indices stay valid.
					int[] rows = jTable2.getSelectedRows();

					for (int i = rows.length - 1; i >= 0; i--)
						yxobjectTableModel.removeRow(rows[i]);
				}
			});
		}
		return jButton5;
	}

	/**
	 * 初始化已选面板jScrollPane6
	 *
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane6() {
		// Scroll pane for the chosen object privileges, styled like the database one.
		if (jScrollPane6 == null) {
			jScrollPane6 = new JScrollPane();
			jScrollPane6.setViewportView(getJTable2());
			
			jScrollPaneStyle.setStyle(jScrollPane6);
		}
		return jScrollPane6;
	}

	/**
	 * 初始化已选JTablejTable2
	 *
	 * @return JTable
	 */
	private JTable getJTable2() {
		// Its model is installed later by init, so it has none until the content pane exists and
		// init runs.
		if (jTable2 == null) {
			jTable2 = new JTable();

			jTableStyle_3.setStyle(jTable2);
		}
		return jTable2;
	}
}
