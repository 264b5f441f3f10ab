/*
 * Builds a non-modal Swing dialog that adds a check constraint to an existing table over a
 * DBConnection, driven by SQL templates read from the application properties. Opening the dialog
 * looks up the table's numeric id, which the later dependency queries use. Pressing OK first
 * validates the input, then checks for dependent objects. If dependents exist, a nested modal
 * confirmation appears, which can open a further modal list of them; otherwise ALTER TABLE runs
 * directly. The shared fields tableId, cascade and sql carry state between these steps, and each
 * SQL failure is shown, logged, and, when the connection state is not 0, disconnects the tree node
 * that was selected when the dialog was opened.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_ConstraintNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 新建表值检查约束对话框
 */
public class CreateRealTable_CheckDialog extends BaseDialogAction {
	
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	/**
	 * Tree path selected when the dialog was constructed; every error handler casts its last
	 * component to BaseNode to disconnect it, so that node must be a BaseNode.
	 */
	private TreePath ObjTreePath;
	private JLabel lblTableName = null;
	private JTextField txtTableName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JLabel lblConstraintName = null;
	private JTextField txtConstraintName = null;
	private JLabel lblExpression = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	/**
	 * Either "" or "cascade"; set by checkDepend and appended verbatim to the end of the statement
	 * built in execute.
	 */
	private String cascade = "";
	/**
	 * Holds the most recent statement so error handlers can report exactly what failed; each query
	 * method overwrites it.
	 */
	private String sql;
	/**
	 * Filled by init from the first row of the lookup query; stays 0 if that query returns no row
	 * or fails, and is then passed as-is to the dependency queries.
	 */
	private int tableId;
	
	/**
	 * Confirmation dialog for tables with dependents; built on first use and reused on later OK
	 * presses.
	 */
	private JDialog jDialogCheckDepend = null;
	private JPanel jContentPane4 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	private JButton btnYes = null;
	private JButton btnNo = null;
	private JButton btnShow = null;
	
	private JDialog jDialogShowDepends = null;
	private JPanel jContentPane5 = null;
	private JLabel jLabel6 = null;
	/**
	 * Replaced with a new model on every load, so the table never shows rows from an earlier load.
	 */
	private DependsTableModel dependsTableModel;
	private JTable jTable6 = null;
	private JScrollPane jScrollPane7 = null;
	private JButton btnCloseDepends = null;
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	/**
	 * Rows for the dependents table, rebuilt by loadDependsInformations; each row holds three
	 * strings matching the three column headers.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JLabel lblConstraintType = null;
	private JTextField txtConstraintType = null;
	
	
	/**
	 * 创建对话框
	 */
	public CreateRealTable_CheckDialog(Frame owner, DBConnection currentConn, String schemaName, String tableName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		// Captured once here rather than at error time, so a later change of tree selection does
		// not change which node gets disconnected.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setTitle("新建值检查约束");
		this.setModal(false);
		this.setResizable(false);
		// The window fills the screen minus the taskbar insets and a configured border, e.g. a
		// 1920 screen width with no side insets and a border width of 100 gives a width of 1820.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		this.setSize(Application.screenWidth-screenInsets.left-screenInsets.right-
				Application.getClientProp().getBorderWidth(), 
				Application.screenHeight-screenInsets.top-screenInsets.bottom-
				Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(
				Application.readIconValue("new_rcheck"))));
		this.setContentPane(getJContentPane());
		// Must run after getJContentPane, because it writes into the text fields that method
		// creates.
		init();
		// The state is read after init, so a state set during the table-id lookup is seen here;
		// states -1 and -2 dispose the dialog without ever showing it.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			dispose();
		} else {
			this.addWindowListener(
					new java.awt.event.WindowAdapter() {
						// Puts the caret in the constraint name field, the first editable field,
						// once the window is actually on screen.
						public void windowOpened(java.awt.event.WindowEvent e) {
							txtConstraintName.requestFocus();
						}
					}
			);
			// The dialog is not modal, so this returns at once and the constructor finishes while
			// the dialog stays open.
			this.setVisible(true);
		}
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		txtTableName.setText(tableName);
		txtSchemaName.setText(schemaName);
		txtConstraintType.setText("值检查约束");
		// Schema and table are quoted with QuotaDatabaseObjectSin and substituted for {0} and {1}
		// of the template; in a MessageFormat pattern a literal single quote must be written as
		// two.
		Object[] parameters = new String[] {Application.QuotaDatabaseObjectSin(schemaName), 
				Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealTable_CheckDialog.init"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);
			// Only the first column of the first row is read; if the query returns nothing,
			// tableId keeps its previous value.
			if (currentConn.getRs().next()) {
				tableId = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A non-zero state after the failure makes the originally selected tree node
			// disconnect itself.
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	
	/**
	 * Table model for the dependents list; isCellEditable returns false for every cell, so the
	 * rows are display-only.
	 */
	private class DependsTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		public DependsTableModel(Vector<Vector<Object>> data,Vector<Object> column){
			super(data,column);
		}
		
		public boolean isCellEditable(int row, int column){
			return false;
		}
		
	}
	
	/**
	 * This method initializes jContentPane
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Lays out a two-column grid: labels in column 0 and fields in column 1 for rows 0 to 4,
		// with the type row placed at gridy 3 even though it is added last. The expression pane in
		// row 4 is the only cell with weighty 1, so it takes all spare height. OK and Close share
		// the cell at column 1, row 5, both anchored east; OK's right inset of 95 pushes it left
		// of Close so they sit side by side.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridy = 3;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints11.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints101 = new GridBagConstraints();
			gridBagConstraints101.gridx = 0;
			gridBagConstraints101.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints101.gridy = 3;
			lblConstraintType = new JLabel();
			lblConstraintType.setText("约束类型");
			lblConstraintType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			gridBagConstraints10.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints10.gridy = 5;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.gridy = 5;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 4;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.weighty = 1.0D;
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.insets = new Insets(6, 20, 10, 10);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridy = 4;
			lblExpression = new JLabel();
			lblExpression.setText("表达式");
			lblExpression.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.gridy = 2;
			lblConstraintName = new JLabel();
			lblConstraintName.setText("约束名");
			lblConstraintName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints2.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 0;
			lblTableName = new JLabel();
			lblTableName.setText("表    名");
			lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblTableName, gridBagConstraints);
			jContentPane.add(getTxtTableName(), gridBagConstraints1);
			jContentPane.add(lblSchemaName, gridBagConstraints2);
			jContentPane.add(getTxtSchemaName(), gridBagConstraints3);
			jContentPane.add(lblConstraintName, gridBagConstraints4);
			jContentPane.add(getTxtConstraintName(), gridBagConstraints5);
			jContentPane.add(lblExpression, gridBagConstraints6);
			jContentPane.add(getJScrollPane(), gridBagConstraints8);
			jContentPane.add(getBtnOk(), gridBagConstraints9);
			jContentPane.add(getBtnReset(), gridBagConstraints10);
			jContentPane.add(lblConstraintType, gridBagConstraints101);
			jContentPane.add(getTxtConstraintType(), gridBagConstraints11);
			// Style is applied after all children are added.
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtTableName	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTableName() {
		if (txtTableName == null) {
			txtTableName = new JTextField();
			// Read-only; init fills it with the table name passed to the constructor.
			txtTableName.setEditable(false);
		}
		return txtTableName;
	}

	/**
	 * This method initializes txtSchemaName	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	/**
	 * This method initializes txtConstraintName	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtConstraintName() {
		if (txtConstraintName == null) {
			txtConstraintName = new JTextField();
			// Enter in this field goes through the same validation and dependency path as clicking
			// OK. btnOk is created later in getJContentPane, but it already exists by the time a
			// key can be pressed.
			txtConstraintName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtConstraintName;
	}

	/**
	 * This method initializes jScrollPane	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextPane());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// Attaches a KeyWordParse to the expression pane; the instance is not stored in a
			// field.
			new KeyWordParse(jTextPane);
		}
		return jTextPane;
	}

	/**
	 * 【确定】按钮
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The order matters: validation runs before any query, and the dependency
					// check runs before execute so that cascade is set. With dependents, the modal
					// confirmation blocks here and its Yes button calls execute. Without
					// dependents, states -1 and -2 close the dialog instead of running SQL.
					if (check()) {
						if (checkDepend()) {
							getJDialogCheckDepend();
						} else {
							if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
								getCurrentDialog().dispose();
							} else {
								execute();
							}
						}
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * 验证输入数据是否合法
	 */
	private boolean check() {
		// Only an exactly empty string is rejected, so a name or expression made only of spaces
		// passes and reaches the database.
		if (txtConstraintName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "约束名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtConstraintName.requestFocusInWindow();
			return false;
		} else if (jTextPane.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "表达式不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTextPane.requestFocusInWindow();
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 执行SQL语句
	 */
	private void execute() {
		// Example: schema S, table T, name C1, expression a>0 and empty cascade build alter table
		// S.T add constraint C1 check(a>0) plus a trailing space, with each name passed through
		// QuotaDatabaseObjectDub. The expression text is inserted exactly as typed.
		sql = "alter table " + Application.QuotaDatabaseObjectDub(schemaName) + "."
			+ Application.QuotaDatabaseObjectDub(tableName) + " add constraint " + 
			Application.QuotaDatabaseObjectDub(txtConstraintName.getText()) + 
			" check(" + jTextPane.getText() + ") " + cascade;
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// The tree is refreshed before the dialog closes; the success message is then parented
			// to the disposed dialog. On failure the dialog stays open so the input can be
			// corrected.
			refresh();
			getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(getCurrentDialog(), "值检查约束 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	
	/**
	 * 刷新树
	 */
	private void refresh() {
		// Uses the current tree selection, not ObjTreePath, and acts only when a constraint folder
		// node is selected. Selecting the parent and then the path again changes the selection
		// twice, so selection listeners fire again. Collapsing and expanding reloads the node's
		// children.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualTable_ConstraintNode ) {
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	/**
	 * This method initializes btnReset	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnReset() {
		// Despite the field name, this is the Close button: it disposes the dialog without running
		// any SQL.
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
	 * 获得当前对话框
	 */
	private CreateRealTable_CheckDialog getCurrentDialog() {
		// Lets the anonymous listeners reach the dialog, since inside them this refers to the
		// listener object.
		return this;
	}
	
	/**
	 * 是否存在依赖对象
	 */
	private boolean checkDepend() {
		// Relies on tableId from init. Integer.toString passes the id as a string, so
		// MessageFormat does not apply locale number formatting such as inserting grouping
		// separators.
		Object[] parameters = new String[] {Application.QuotaDatabaseObjectSin(schemaName), 
				Integer.toString(tableId)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealTable_CheckDialog.checkDepend"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);
			// Any returned row counts as a dependent; cascade is set before returning true so
			// execute will append it.
			if (currentConn.getRs().next()) {
				cascade = "cascade";
				return true;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// Reached when there are no rows or after an SQL error. Both cases clear cascade and
		// return false, so OK then goes on to the state check and execute.
		cascade = "";
		return false;
	}

	/**
	 * This method initializes jDialogCheckDepend	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialogCheckDepend() {
		// Built once at a fixed 340 by 160 size and centred by hand, e.g. on a 1920 by 1080 screen
		// it is placed at 790, 460. Because it is modal, setVisible blocks until Yes, No or the
		// window close dismisses it.
		if (jDialogCheckDepend == null) {
			jDialogCheckDepend = new JDialog(this);
			jDialogCheckDepend.setSize(new Dimension(340, 160));
			jDialogCheckDepend.setLocation((Application.screenWidth-340)/2, (Application.screenHeight-160)/2);
			jDialogCheckDepend.setTitle("提示");
			jDialogCheckDepend.setResizable(false);
			jDialogCheckDepend.setModal(true);
			jDialogCheckDepend.setContentPane(getJContentPane4());
		}
		jDialogCheckDepend.setVisible(true);
		return jDialogCheckDepend;
	}

	/**
	 * This method initializes jContentPane4	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane4() {
		// The icon spans rows 0 and 1 in column 0, and the three message lines sit in column 1.
		// The last line has weighty 1 and absorbs spare height. All three buttons share column 1,
		// row 3, anchored west, and left insets of 8, 73 and 140 spread them across the row.
		if (jContentPane4 == null) {
			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			gridBagConstraints34.gridx = 1;
			gridBagConstraints34.gridy = 3;
			gridBagConstraints34.weighty = 0.0D;
			gridBagConstraints34.anchor = GridBagConstraints.WEST;
			gridBagConstraints34.insets = new Insets(0, 140, 15, 0);
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.gridx = 1;
			gridBagConstraints33.gridy = 3;
			gridBagConstraints33.anchor = GridBagConstraints.WEST;
			gridBagConstraints33.insets = new Insets(0, 73, 15, 0);
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.gridx = 1;
			gridBagConstraints32.gridy = 3;
			gridBagConstraints32.anchor = GridBagConstraints.WEST;
			gridBagConstraints32.insets = new Insets(0, 8, 15, 0);
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 1;
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints31.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints31.weighty = 1.0D;
			gridBagConstraints31.gridy = 2;
			jLabel5 = new JLabel();
			jLabel5.setText("是否继续？");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.gridx = 1;
			gridBagConstraints30.anchor = GridBagConstraints.WEST;
			gridBagConstraints30.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints30.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setText("会导致其依赖对象被删除");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 1;
			gridBagConstraints29.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints29.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setText("此表上存在其它依赖对象，若强制执行操作，可能");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.gridx = 0;
			gridBagConstraints28.anchor = GridBagConstraints.CENTER;
			gridBagConstraints28.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints28.gridheight = 2;
			gridBagConstraints28.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("object_ask")))));
			jContentPane4 = new JPanel();
			jContentPane4.setLayout(new GridBagLayout());
			jContentPane4.add(jLabel2, gridBagConstraints28);
			jContentPane4.add(jLabel3, gridBagConstraints29);
			jContentPane4.add(jLabel4, gridBagConstraints30);
			jContentPane4.add(jLabel5, gridBagConstraints31);
			jContentPane4.add(getBtnYes(), gridBagConstraints32);
			jContentPane4.add(getBtnNo(), gridBagConstraints33);
			jContentPane4.add(getBtnShow(), gridBagConstraints34);
			jPanelStyle_2.setStyle(jContentPane4);
		}
		return jContentPane4;
	}

	/**
	 * This method initializes btnYes	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The confirmation is closed first, then the constraint is added with cascade
					// still set to "cascade" by checkDepend.
					jDialogCheckDepend.dispose();
					execute();
				}
			});
		}
		return btnYes;
	}

	/**
	 * This method initializes btnNo	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes the confirmation without running SQL and leaves the main dialog open.
					// cascade stays set, but the next OK press recomputes it through checkDepend.
					jDialogCheckDepend.dispose();
				}
			});
		}
		return btnNo;
	}

	/**
	 * This method initializes btnShow	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Opens the dependents list on top of the confirmation, which stays open
					// underneath.
					getJDialogShowDepends();
				}
			});
		}
		return btnShow;
	}
	
	/**
	 * This method initializes jDialogShowDepends	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialogShowDepends() {
		// The window is built once, but its rows are reloaded on every open. The load must come
		// before setVisible, because the modal call blocks. Building the content pane first also
		// creates jTable6, which the load writes into.
		if (jDialogShowDepends == null) {
			jDialogShowDepends = new JDialog(getJDialogCheckDepend());
			jDialogShowDepends.setSize(new Dimension(497, 330));
			jDialogShowDepends.setLocation((Application.screenWidth-497)/2, (Application.screenHeight-330)/2);
			jDialogShowDepends.setTitle("表 " + schemaName + "." + tableName + " 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			jDialogShowDepends.setModal(true);
			jDialogShowDepends.setContentPane(getJContentPane5());
		}
		loadDependsInformations();
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}

	/**
	 * This method initializes jContentPane5	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane5() {
		// The message label sits on top, the table below it takes all spare space in both
		// directions, and the Close button is anchored east on the bottom row.
		if (jContentPane5 == null) {
			GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
			gridBagConstraints37.gridx = 0;
			gridBagConstraints37.anchor = GridBagConstraints.EAST;
			gridBagConstraints37.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints37.gridy = 2;
			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			gridBagConstraints36.fill = GridBagConstraints.BOTH;
			gridBagConstraints36.gridy = 1;
			gridBagConstraints36.weightx = 1.0D;
			gridBagConstraints36.weighty = 1.0D;
			gridBagConstraints36.gridx = 0;
			gridBagConstraints36.insets = new Insets(10, 15, 10, 15);
			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			gridBagConstraints35.gridx = 0;
			gridBagConstraints35.anchor = GridBagConstraints.WEST;
			gridBagConstraints35.insets = new Insets(10, 15, 0, 0);
			gridBagConstraints35.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setText("此表上存在以下依赖对象，对此表的强制性操作，可能会导致某些依赖关系失效");
			jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane5 = new JPanel();
			jContentPane5.setLayout(new GridBagLayout());
			jContentPane5.add(jLabel6, gridBagConstraints35);
			jContentPane5.add(getJScrollPane7(), gridBagConstraints36);
			jContentPane5.add(getBtnCloseDepends(), gridBagConstraints37);
			jPanelStyle_2.setStyle(jContentPane5);
		}
		return jContentPane5;
	}
	
	/**
	 * 加载依赖对象信息
	 */
	private void loadDependsInformations() {
		// Fresh vectors are created on each call, so reopening the list does not duplicate rows.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>();
		Object[] parameters = new String[] {Application.QuotaDatabaseObjectSin(schemaName), 
				Integer.toString(tableId)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealTable_CheckDialog.loadDependsInformations"));
		sql = messageFormat.format(parameters);
		
		try {
			currentConn.query(sql);
			// Each row yields three integers: the first two become query parameters, and the third
			// selects which detail template is used.
			while (currentConn.getRs().next()) {
				Vector<Integer> singleDependObjects = new Vector<Integer>();
				singleDependObjects.add(currentConn.getRs().getInt(1));
				singleDependObjects.add(currentConn.getRs().getInt(2));
				singleDependObjects.add(currentConn.getRs().getInt(3));
				allDependObjects.add(singleDependObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// With a non-zero state the node is disconnected and the method returns without
			// touching the table. With state 0 it continues with whatever rows were read, possibly
			// none, and ends by setting an empty model.
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		//根据对象类型进行遍历
		for (int i=0; i<allDependObjects.size(); i++) {
			// Reset so that a type code not listed in the switch leaves sql empty and its detail
			// query is skipped, instead of re-running the previous statement.
			sql = "";
			// Code 5 selects the dependTable template, 9 dependView, 11 dependTrigger and 18
			// dependPackage, each with two parameters. Code 7 uses dependPFInfo with the pair
			// repeated, e.g. the row 12, 34, 7 gives the parameters 12, 34, 12, 34 for {0} to {3}.
			parameters = new String[] {Integer.toString(allDependObjects.get(i).get(0)), 
					Integer.toString(allDependObjects.get(i).get(1))}; 
			switch (allDependObjects.get(i).get(2)) {
			case 5:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.create.CreateRealTable_CheckDialog.dependTable"));
				sql = messageFormat.format(parameters);
				break;
			case 7:
				parameters = new String[] {Integer.toString(allDependObjects.get(i).get(0)), 
						Integer.toString(allDependObjects.get(i).get(1)),
						Integer.toString(allDependObjects.get(i).get(0)), 
						Integer.toString(allDependObjects.get(i).get(1))}; 
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.create.CreateRealTable_CheckDialog.dependPFInfo"));
				sql = messageFormat.format(parameters);
				break;
			case 9:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.create.CreateRealTable_CheckDialog.dependView"));
				sql = messageFormat.format(parameters);
				break;
			case 11:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.create.CreateRealTable_CheckDialog.dependTrigger"));
				sql = messageFormat.format(parameters);
				break;
			case 18:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.create.CreateRealTable_CheckDialog.dependPackage"));
				sql = messageFormat.format(parameters);
				break;
			}
			// Only the first row of each detail query is used; its three string columns fill the
			// schema, object name and object type columns.
			if (!sql.equals("")) {
				try {
					currentConn.query(sql);
					if (currentConn.getRs().next()) {
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					// A non-zero state stops the whole load and leaves the table model unchanged.
					// With state 0 the failed dependent is skipped and the loop continues.
					if (currentConn.getConnState() != 0) {
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		}
		// The headers are added after the loop, and a new model replaces the old one on every
		// call.
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		dependsTableModel = new DependsTableModel(data, column);
		// jTable6 must already exist here; getJDialogShowDepends guarantees this by building the
		// content pane before calling this method.
		jTable6.setModel(dependsTableModel);
	}

	/**
	 * This method initializes jScrollPane7	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane7() {
		// Wraps the dependents table so long lists scroll within the fixed-size window.
		if (jScrollPane7 == null) {
			jScrollPane7 = new JScrollPane();
			jScrollPane7.setViewportView(getJTable6());
			jScrollPaneStyle.setStyle(jScrollPane7);
		}
		return jScrollPane7;
	}

	/**
	 * This method initializes btnCloseDepends	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCloseDepends() {
		if (btnCloseDepends == null) {
			btnCloseDepends = new JButton();
			btnCloseDepends.setText("关闭(C)");
			btnCloseDepends.setMnemonic(KeyEvent.VK_C);
			btnCloseDepends.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCloseDepends.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes only the dependents list; the confirmation dialog beneath it remains
					// open for Yes or No.
					jDialogShowDepends.dispose();
				}
			});
		}
		return btnCloseDepends;
	}

	/**
	 * This method initializes jTable6	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable6() {
		// Created once and styled; its model is replaced on each load rather than at creation.
		if (jTable6 == null) {
			jTable6 = new JTable();
			jTableStyle_5.setStyle(jTable6);
		}
		return jTable6;
	}

	/**
	 * This method initializes txtConstraintType	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtConstraintType() {
		if (txtConstraintType == null) {
			txtConstraintType = new JTextField();
			// Read-only; init fills it with the constraint type text.
			txtConstraintType.setEditable(false);
		}
		return txtConstraintType;
	}
 }
