/*
 * Collects a package name, a schema and a code body, then runs a create package statement and a
 * comment on package statement against the given connection. The constructor records the object
 * tree's current selection. initialize then sizes the window, builds the components through lazy
 * getters, and calls init to fill the schema list from a query read from the application
 * properties. The window is shown only if the connection state is neither -1 nor -2 after that.
 * The OK button, and Enter in the name field, run check and then execute, which refreshes the
 * package node and closes the dialog on success.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageHeadNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 新建包头对话框
 */
public class CreateRealPackageHeadDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	/**
	 * Runs the schema query and both statements; after any SQL failure its state decides whether
	 * the tree node is disconnected.
	 */
	private DBConnection currentConn;

	/**
	 * Preselected in the schema list once init has loaded it. A non-editable JComboBox ignores an
	 * item it does not hold, so the first loaded schema stays selected.
	 */
	private String schemaName;

	/**
	 * Selection at construction time. The error handlers cast its last component to BaseNode to
	 * disconnect it, while refresh reads the live selection instead.
	 */
	private TreePath ObjTreePath;

	private JLabel lblPackageName = null;

	private JTextField txtPackageName = null;

	/**
	 * When ticked, execute adds "or replace" to the statement.
	 */
	private JCheckBox jCheckBox = null;

	/**
	 * When ticked, execute adds "force" after any "or replace".
	 */
	private JCheckBox jCheckBoxForce = null;

	private JLabel lblSchemaName = null;

	private JComboBox comboSchemaName = null;

	private JLabel lblComment = null;

	private JScrollPane jScrollPane1 = null;

	/**
	 * Remark text, used as the value of the comment on package statement.
	 */
	private JTextPane jTextPane1 = null;

	private JPanel jPanel = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();

	private JButton btnOk = null;

	private JButton btnReset = null;

	private JScrollPane jScrollPane = null;

	/**
	 * Package code body, appended after the generated header in execute.
	 */
	private JTextPane jTextPane = null;

	/**
	 * Shared by init and execute and reassigned before each statement, so the error handlers
	 * always log the statement that failed.
	 */
	private String sql;

	private JPanel jPanel1 = null;

	private JPanel jPanel2 = null;

	/**
	 * Shows the caret line and column of the code pane, reset to 0/0 when that pane loses focus.
	 */
	private JLabel jLabel = null;

	/**
	 * Set in execute to the header length, which is the offset where the code body starts inside
	 * sql.
	 */
	private int flag;
	/**
	 * This method initializes
	 * 新建包头窗口
	 */
	public CreateRealPackageHeadDialog(Frame owner, DBConnection currentConn, String schemaName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		// Taken before initialize because init's error path already needs this path to disconnect
		// the node.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {
		this.setTitle("新建包头");
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// Fills the screen minus the taskbar insets and the border sizes from the client
		// properties, so the size follows the monitor rather than fixed numbers.
		setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rpackage"))));
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		this.init();
		// After a failed schema query init may leave the connection in one of these states. The
		// dialog is then disposed without ever being made visible.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			this.dispose();
		} else {
			// Focus is requested on open, so it lands in the name field once the window actually
			// exists.
			this.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					txtPackageName.requestFocus();
				}
			});
			this.setVisible(true);
		}
	}

	/**
	 * 初始化模式名下拉列表
	 */
	private void init() {
		// Each row's first column becomes one item in the schema list, in the order the query
		// returns them.
		sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealPackageHeadDialog");
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				comboSchemaName.addItem(currentConn.getRs().getString(1));
			}
			// Reached only when every row was read. An exception skips it and goes to the handler.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A zero state means the connection survived, so the code goes on to preselect the
			// schema. Any other state disconnects the recorded node and returns without
			// preselecting.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		comboSchemaName.setSelectedItem(schemaName);
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Rows of the grid: 0 name field and both check boxes, 1 schema, 2 remark, 3 code
			// panel, 4 status and button bar spanning both columns.
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.weighty = 0.0;
			gridBagConstraints9.weightx = 0.0;
			gridBagConstraints9.gridwidth = 2;
			gridBagConstraints9.gridy = 4;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints11.weighty = 1.0D;
			gridBagConstraints11.gridwidth = 2;
			gridBagConstraints11.insets = new Insets(4, 8, 10, 8);
			gridBagConstraints11.gridy = 3;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 2;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.weighty = 0.0D;
			gridBagConstraints8.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints8.gridx = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints7.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints7.gridy = 2;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints5.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			// This box and the force box share cell (1,0), anchored east. The right insets of 98
			// and 10 place them side by side, and the name field's right inset of 190 leaves room
			// for both.
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.insets = new Insets(10, 20, 0, 98);
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.insets = new Insets(10, 20, 0, 190);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			lblPackageName = new JLabel();
			lblPackageName.setText("包    名");
			lblPackageName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblPackageName, gridBagConstraints1);
			jContentPane.add(getTxtPackageName(), gridBagConstraints3);
			jContentPane.add(getJCheckBox(), gridBagConstraints4);
			jContentPane.add(getJCheckBoxForce(), gridBagConstraints2);
			jContentPane.add(lblSchemaName, gridBagConstraints5);
			jContentPane.add(getComboSchemaName(), gridBagConstraints6);
			jContentPane.add(lblComment, gridBagConstraints7);
			jContentPane.add(getJScrollPane1(), gridBagConstraints8);
			// Row 3 is the only row with vertical weight, so the code panel takes all extra
			// height. The remark pane has weighty 0 and keeps its 40-pixel height.
			jContentPane.add(getJPanel(), gridBagConstraints11);
			jContentPane.add(getJPanel2(), gridBagConstraints9);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtPackageName
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtPackageName() {
		if (txtPackageName == null) {
			txtPackageName = new JTextField();
			// Enter goes through btnOk.doClick, so it runs the same check and execute path as a
			// click. btnOk is read at key time, after getJPanel2 has created it.
			txtPackageName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtPackageName;
	}

	/**
	 * This method initializes jCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setText("存在则替换");
			jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBox);
		}
		return jCheckBox;
	}

	/**
	 * This method initializes jCheckBoxForce
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxForce() {
		if (jCheckBoxForce == null) {
			jCheckBoxForce = new JCheckBox();
			jCheckBoxForce.setText("强制创建");
			jCheckBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBoxForce);
		}
		return jCheckBoxForce;
	}

	/**
	 * This method initializes comboSchemaName
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getComboSchemaName() {
		if (comboSchemaName == null) {
			comboSchemaName = new JComboBox();
			comboSchemaName.setBackground(Color.white);
			comboSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The small preferred width is overridden by the horizontal fill and weightx of its
			// cell.
			comboSchemaName.setPreferredSize(new Dimension(50, 22));
		}
		return comboSchemaName;
	}

	/**
	 * This method initializes jScrollPane1
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextPane1());
			// Preferred, minimum and maximum sizes are all 40x40, so the remark area stays at one
			// fixed height while the fill stretches it across the width.
			jScrollPane1.setPreferredSize(new Dimension(40, 40));
			jScrollPane1.setMinimumSize(new Dimension(40, 40));
			jScrollPane1.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTextPane1
	 *
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
		}
		return jTextPane1;
	}

	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 0;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "代码",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog",
							Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gridBagConstraints10);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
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
			// execute runs only when check passes, so no statement is sent with an empty name or
			// body.
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					//判断输入合法性
					if (check()) {
						//开始执行sql语句
						execute();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * 判断用户输入合法性
	 *
	 * @return 输入是否合法
	 */
	private boolean check() {
		// Only exactly empty text is refused; a name of spaces passes. The code pane starts with a
		// template, so the second test fails only if the user clears it.
		if (txtPackageName.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "包名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtPackageName.requestFocusInWindow();
			return false;
		} else if (jTextPane.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "代码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTextPane.requestFocusInWindow();
			return false;
		}
		return true;
	}

	/**
	 * 执行sql语句
	 */
	private void execute() {
		try {
			// Example: both boxes ticked, schema S, name P gives "create or replace force package
			// " + quoted S + "." + quoted P + " " followed by the body text.
			sql = "create";
			if (jCheckBox.isSelected()) {
				sql += " or replace";
			}
			if (jCheckBoxForce.isSelected()) {
				sql += " force";
			}
			sql += " package " + Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString())
					+ "."+ Application.QuotaDatabaseObjectDub(txtPackageName.getText()) + " ";
			// Measured before the body is appended, so it equals the header length. For "create
			// package S.P " that is 19 characters, before any quoting that QuotaDatabaseObjectDub
			// adds.
			flag = sql.length();
			sql += jTextPane.getText();
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// Runs even for an empty remark. If this statement fails, the package was already
			// created, the error path reports the comment statement, and the dialog stays open.
			sql = "comment on package " + Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString()) + "."
					+ Application.QuotaDatabaseObjectDub(txtPackageName.getText())
					+ " is " + Application.QuotaDatabaseObjectSin(jTextPane1.getText());
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// Refresh happens before dispose while the tree selection is still the one the user
			// started from.
			refresh();
			this.getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "包头 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			// sql holds whichever statement was running when the failure happened.
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// As in init, a nonzero state disconnects the recorded tree node. A zero state leaves
			// the dialog open so the input can be edited.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}

	private void showHighLighter(String message) {
	}

	/**
	 * 刷新包结点
	 */
	private void refresh() {
		// Acts only when a package or package-head node is selected. Any other selection leaves
		// the tree unchanged.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualPackageNode || currentPath.getLastPathComponent() instanceof VirtualPackageHeadNode) {
			// Selecting the parent and then the path again raises a selection change. Collapsing
			// and expanding then makes the tree rebuild the node's children.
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
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes without running anything; text already typed is discarded.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Lets the anonymous listeners reach the dialog, where this would mean the listener itself.
	 */
	private CreateRealPackageHeadDialog getCurrentDialog() {
		return this;
	}

	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJPanel1());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane
	 *
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		if (jTextPane==null){
			jTextPane = new JTextPane();
			// Starts with the body template. execute only prepends the create header, so the user
			// writes everything after the name.
			jTextPane.setText("AS\n\nEND;");
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
			// Constructed only for its effect on the pane; the object is not kept.
			new KeyWordParse(jTextPane);
			jTextPane.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					jLabel.setText("行：0        列：0");
				}
			});
			jTextPane.addCaretListener(new CaretListener() {
				@Override
				public void caretUpdate(CaretEvent e) {
					// Called on every caret move, including those made by typing, so the label
					// follows edits too.
					int caretPos = jTextPane.getCaretPosition();
					caretToLC(caretPos);
				}
			});
		}
		return jTextPane;
	}

	private void caretToLC(int caretPos){
		try {
			String text = jTextPane.getText(0,caretPos);
			char[] ch =  text.toCharArray();
			int line=1;
			// Starting at -1 makes the first line work out too: caret 0 with no newline gives
			// column 0-(-1)=1.
			int col=-1;
			for (int i=0;i<ch.length;i++){
				if (ch[i] =='\n'){
					line ++;
					col=i;
				}
			}
			col = caretPos - col;
			jLabel.setText("行："+line+"        列："+col);
		} catch (BadLocationException e1) {
			Logger.getRootLogger().error(this.getClass().getName(),e1);
		}
	}

	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			// The text pane sits in a GridBagLayout panel that fills the scroll pane's viewport,
			// so the panel, not the pane, is what scrolls.
			jPanel1.add(getJTextPane(), gridBagConstraints);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.anchor = GridBagConstraints.EAST;
			// OK and close share cell (1,0), anchored east. The right insets of 95 and 10 put OK
			// to the left of close.
			gridBagConstraints13.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints13.gridy = 0;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			gridBagConstraints12.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints12.gridy = 0;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			// The label's horizontal weight takes all the spare width, pushing both buttons to the
			// right edge.
			gridBagConstraints14.weightx = 1.0D;
			gridBagConstraints14.insets = new Insets(0, 10, 11, 0);
			gridBagConstraints14.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(jLabel, gridBagConstraints14);
			jPanel2.add(getBtnOk(), gridBagConstraints13);
			jPanel2.add(getBtnReset(), gridBagConstraints12);
			jPanelStyle_2.setStyle(jPanel2);
		}
		return jPanel2;
	}
}
