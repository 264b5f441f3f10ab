/*
 * A non-modal Swing dialog collects a link name, a target host, port, database name, user and a
 * password typed twice, validates them, and runs a "create database link" statement on the
 * connection it was given. The constructor records the object tree's current selection, builds the
 * form lazily through the getter methods and shows the window at once. Pressing OK, or Enter in
 * any of the seven input fields, runs check and then execute. On success the database-link node in
 * the tree is reloaded and the dialog closes; on an SQL error the message is shown and logged, and
 * the dialog stays open.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualDBLinkNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class CreateRealDBLinkDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	/**
	 * Connection that runs the statement; after a failure its state decides whether the captured
	 * tree node is disconnected.
	 */
	private DBConnection currentConn;

	/**
	 * Selection path captured at construction, used only on failure; refresh instead reads
	 * whatever is selected when it runs.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * Styling helper, applied to the content pane only after every child has been added.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	// 控件
	private JLabel lblDBLinkName = null;
	/**
	 * First input field; it receives focus when the window opens.
	 */
	private JTextField txtDBLinkName = null;

	private JLabel lblIP = null;
	private JTextField txtIP = null;

	private JLabel lblPort = null;
	private JTextField txtPort = null;

	private JLabel lblDBName = null;
	private JTextField txtDBName = null;

	private JLabel lblUser = null;
	private JTextField txtUser = null;

	private JLabel lblPwd = null;
	/**
	 * Entered password; check compares its characters with the confirmation field before execute
	 * reads it.
	 */
	private JPasswordField jPasswordField = null;

	private JLabel lblConfirmPwd = null;
	private JPasswordField jPasswordFieldConfirmPwd = null;

	private JButton btnOk = null;
	private JButton btnReset = null;
	
	/**
	 * This keeps the last executed statement.
	 */
	private String sql;

	/**
	 * Constructing the dialog also displays it, because initialize ends with setVisible(true);
	 * callers need no separate show call.
	 */
	public CreateRealDBLinkDialog(Frame owner, DBConnection currentConn) {
		super(owner);
		this.currentConn = currentConn;
		// The selection is read before the dialog is built and shown, so it reflects the tree as
		// it was when the dialog was opened.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	// 初始化
	private void initialize() {
		// The size is the screen size minus the taskbar insets and the configured border
		// allowance. For example, a 1920-pixel width with no side insets and a border width of 20
		// gives 1900. setLocationRelativeTo(null) then centres the window on the screen.
		this.setTitle("新建数据库间连接");
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		// Being non-modal, setVisible at the end returns immediately, so the constructor finishes
		// while the dialog stays open.
		this.setModal(false);
		this.setResizable(false);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rdblink"))));
		this.setContentPane(getJContentPane());
		// txtDBLinkName already exists here because getJContentPane ran on the line before.
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) { // 窗口打开事件
				txtDBLinkName.requestFocus();
			}
		});
		// Shown last, so all components and listeners exist before the window can be interacted
		// with.
		this.setVisible(true);
	}

	/**
	 * Built once and cached. Labels occupy column 0 and input fields column 1; the fields take
	 * weightx 1.0 and fill horizontally, so they absorb any extra width.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			lblConfirmPwd = new JLabel();
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			lblPwd = new JLabel();
			lblUser = new JLabel();
			lblDBName = new JLabel();
			lblPort = new JLabel();
			lblIP = new JLabel();
			lblDBLinkName = new JLabel();

			lblDBLinkName.setText("数据库间连接名");
			lblDBLinkName.setFont(new Font("Dialog", Font.PLAIN, 12));

			lblIP.setText("目标数据库IP地址");
			lblIP.setFont(new Font("Dialog", Font.PLAIN, 12));

			lblPort.setText("目标数据库端口号");
			lblPort.setFont(new Font("Dialog", Font.PLAIN, 12));

			lblDBName.setText("目标数据库名");
			lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));

			lblUser.setText("目标数据库用户");
			lblUser.setFont(new Font("Dialog", Font.PLAIN, 12));

			lblPwd.setText("目标数据库密码");
			lblPwd.setFont(new Font("Dialog", Font.PLAIN, 12));

			lblConfirmPwd.setText("确认数据库密码");
			lblConfirmPwd.setFont(new Font("Dialog", Font.PLAIN, 12));

			// Rows 0 to 6 each pair a label with its field. Row 0 has a 10-pixel top inset and
			// later rows 6. Fields keep a 20-pixel gap from their label and 10 pixels from the
			// right edge.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints4.gridy = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridy = 2;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints7.gridx = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridy = 3;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridy = 3;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints9.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.gridy = 4;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridy = 4;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridy = 5;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints13.gridy = 5;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints13.gridx = 1;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints14.gridy = 6;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints15.gridy = 6;
			gridBagConstraints15.weightx = 1.0;
			gridBagConstraints15.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints15.gridx = 1;
			// Both buttons share cell (1,7) anchored EAST. OK's 95-pixel right inset places it to
			// the left of Close, whose inset is 10, so they sit side by side instead of
			// overlapping. weighty 1.0 gives this row all the leftover height, keeping the fields
			// packed at the top.
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.weighty = 1.0;
			gridBagConstraints16.anchor = GridBagConstraints.EAST;
			gridBagConstraints16.insets = new Insets(0, 0, 0, 95);
			gridBagConstraints16.gridy = 7;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 1;
			gridBagConstraints17.anchor = GridBagConstraints.EAST;
			gridBagConstraints17.weighty = 1.0;
			gridBagConstraints17.insets = new Insets(0, 0, 0, 10);
			gridBagConstraints17.gridy = 7;
			// The field getters create their components as they are added here. Their Enter
			// handlers read btnOk only when a key is pressed, and by then getBtnOk has already run
			// further down.
			jContentPane.add(lblDBLinkName, gridBagConstraints);
			jContentPane.add(getTxtDBLinkName(), gridBagConstraints3);
			jContentPane.add(lblIP, gridBagConstraints4);
			jContentPane.add(getTxtIP(), gridBagConstraints5);
			jContentPane.add(lblPort, gridBagConstraints6);
			jContentPane.add(getTxtPort(), gridBagConstraints7);
			jContentPane.add(lblDBName, gridBagConstraints8);
			jContentPane.add(getTxtDBName(), gridBagConstraints9);
			jContentPane.add(lblUser, gridBagConstraints10);
			jContentPane.add(getTxtUser(), gridBagConstraints11);
			jContentPane.add(lblPwd, gridBagConstraints12);
			jContentPane.add(getJPasswordField(), gridBagConstraints13);
			jContentPane.add(lblConfirmPwd, gridBagConstraints14);
			jContentPane.add(getJPasswordFieldConfirmPwd(), gridBagConstraints15);
			jContentPane.add(getBtnOk(), gridBagConstraints16);
			jContentPane.add(getBtnReset(), gridBagConstraints17);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	private JTextField getTxtDBLinkName() {
		if (txtDBLinkName == null) {
			txtDBLinkName = new JTextField();
			txtDBLinkName.addKeyListener(new KeyAdapter() { // 绑定回车事件
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { // 如果按下的是回车键，则执行btnOk的事件
						// doClick sends Enter through OK's action listener, so validation runs
						// exactly as for a mouse click.
						btnOk.doClick();
					}
				}
			});
		}
		return txtDBLinkName;
	}

	private JTextField getTxtIP() {
		if (txtIP == null) {
			txtIP = new JTextField();
			txtIP.addKeyListener(new KeyAdapter() { // 绑定回车事件
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { // 如果按下的是回车键，则执行btnOk的事件
						// Same Enter binding as the other fields, so the statement can be
						// submitted from the IP field too.
						btnOk.doClick();
					}
				}
			});
		}
		return txtIP;
	}

	private JTextField getTxtPort() {
		if (txtPort == null) {
			txtPort = new JTextField();
			txtPort.addKeyListener(new KeyAdapter() { // 绑定回车事件
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { // 如果按下的是回车键，则执行btnOk的事件
						// The port text is not checked to be numeric; it goes into the target
						// string as typed.
						btnOk.doClick();
					}
				}
			});
		}
		return txtPort;
	}

	private JTextField getTxtDBName() {
		if (txtDBName == null) {
			txtDBName = new JTextField();
			txtDBName.addKeyListener(new KeyAdapter() { // 绑定回车事件
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { // 如果按下的是回车键，则执行btnOk的事件
						btnOk.doClick();
					}
				}
			});
		}
		return txtDBName;
	}

	private JTextField getTxtUser() {
		if (txtUser == null) {
			txtUser = new JTextField();
			txtUser.addKeyListener(new KeyAdapter() { // 绑定回车事件
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { // 如果按下的是回车键，则执行btnOk的事件
						btnOk.doClick();
					}
				}
			});
		}
		return txtUser;
	}

	/**
	 * Password fields return a char array from getPassword, which check and execute turn into a
	 * String each time they need it.
	 */
	private JPasswordField getJPasswordField() {
		if (jPasswordField == null) {
			jPasswordField = new JPasswordField();
			jPasswordField.addKeyListener(new KeyAdapter() { // 绑定回车事件
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { // 如果按下的是回车键，则执行btnOk的事件
						btnOk.doClick();
					}
				}
			});
		}
		return jPasswordField;
	}

	private JPasswordField getJPasswordFieldConfirmPwd() {
		if (jPasswordFieldConfirmPwd == null) {
			jPasswordFieldConfirmPwd = new JPasswordField();
			jPasswordFieldConfirmPwd.addKeyListener(new KeyAdapter() { // 绑定回车事件
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { // 如果按下的是回车键，则执行btnOk的事件
						btnOk.doClick();
					}
				}
			});
		}
		return jPasswordFieldConfirmPwd;
	}

	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			// Alt+O activates the button through its mnemonic.
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() { // 确定按钮动作

				public void actionPerformed(ActionEvent e) {
					// execute runs only when every check passes, so it can assume no field is
					// empty and both passwords match.
					if (check()) {
						execute();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * Fields are tested in form order, and the first failure shows a warning, moves focus to that
	 * field and returns false. Only an exact empty string counts as missing, so a port of a single
	 * space passes.
	 */
	private boolean check() {

		if (txtDBLinkName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "数据库间连接名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtDBLinkName.requestFocusInWindow();
			return false;
		}

		if (txtIP.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "目标数据库IP地址不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtIP.requestFocusInWindow();
			return false;
		}

		if (txtPort.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "目标数据库端口号不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtPort.requestFocusInWindow();
			return false;
		}

		if (txtDBName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "目标数据库名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtDBName.requestFocusInWindow();
			return false;
		}

		if (txtUser.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "目标数据库用户名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtUser.requestFocusInWindow();
			return false;
		}

		if (new String(jPasswordField.getPassword()).equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "目标数据库密码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jPasswordField.requestFocusInWindow();
			return false;
		}

		if (new String(jPasswordFieldConfirmPwd.getPassword()).equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "确认数据库密码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jPasswordFieldConfirmPwd.requestFocusInWindow();
			return false;
		}

		// Reached only when both passwords are non-empty; "abc" against "abd" fails here and focus
		// goes to the confirmation field.
		if (!new String(jPasswordField.getPassword()).equals(new String(jPasswordFieldConfirmPwd.getPassword()))) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "两次输入的密码不一致，请重新输入", "警告", JOptionPane.WARNING_MESSAGE);
			jPasswordFieldConfirmPwd.requestFocusInWindow();
			return false;
		}
		return true;
	}
	
	private void execute(){
		// 转义引号，避免输入内容破坏语句
		String linkName = txtDBLinkName.getText().replace("\"", "\"\"");
		String target = (txtDBName.getText() + "@" + txtIP.getText() + ":" + txtPort.getText()).replace("'", "''");
		String userName = userIdentifier(txtUser.getText());
		sql = "create database link \"" + linkName + "\" connect to " + "'" + target + "'" + " user " + userName
				+ " identified by " + "'" + new String(jPasswordField.getPassword()).replace("'", "''") + "'";
		try {
			// On success the output panel gets a rebuilt statement with the password masked. The
			// tree is then refreshed and the dialog disposed before the confirmation message
			// appears.
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功",
					"create database link \"" + linkName + "\" connect to " + "'" + target + "'" + " user " + userName
							+ " identified by '******'");
			refresh();
			this.getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "数据库间连接 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			// On failure the dialog stays open so the input can be corrected. The output panel
			// again receives the masked statement, and the full exception goes to the root logger.
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),
					"create database link \"" + linkName + "\" connect to " + "'" + target + "'" + " user " + userName
							+ " identified by '******'");
			Logger.getRootLogger().error(e.getMessage(), e);
			// When getConnState returns anything other than 0, the node at the path captured in
			// the constructor is disconnected. The cast requires that node to be a BaseNode.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	
	// 普通标识符原样使用，其他名称加双引号并转义其中的双引号
	private static String userIdentifier(String name) {
		// A name that starts with a letter or underscore and continues with letters, digits,
		// underscore, $ or # passes through unchanged, so SYSDBA stays SYSDBA. Any other name is
		// wrapped in double quotes with inner quotes doubled, so my user becomes "my user" and a"b
		// becomes "a""b".
		if (name.matches("[\\p{L}_][\\p{L}\\p{N}_$#]*")) {
			return name;
		}
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// The reload happens only if the selected node is a VirtualDBLinkNode. Selecting the
		// parent and then the path again forces a fresh selection change, and collapsing then
		// expanding reloads the node's children, so the new link appears.
		if (currentPath.getLastPathComponent() instanceof VirtualDBLinkNode) {
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Closing disposes the dialog without touching the connection or the tree.
			btnReset.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Returns this dialog, so the anonymous listeners can reach it; inside them, plain this would
	 * refer to the listener instead.
	 */
	private CreateRealDBLinkDialog getCurrentDialog() {
		return this;
	}

}
