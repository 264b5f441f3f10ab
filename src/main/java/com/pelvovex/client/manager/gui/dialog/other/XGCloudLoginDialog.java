/*
 * Builds a fixed-size login form for a database connection, placing every control at absolute
 * pixel positions. The class is itself the only ActionListener and ItemListener it registers. The
 * constructor calls initialize, which creates and places each control, wires the listeners and
 * shows the dialog last. Button clicks reach actionPerformed, which branches on the command string
 * set on each button. Selection changes in the three combo boxes reach itemStateChanged.
 */
package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.action.BaseDialogAction;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Every button and combo box registers this same object, so all events land in the two handler
 * methods at the end of the class. They are told apart there by command string or by event state.
 */
public class XGCloudLoginDialog extends BaseDialogAction implements
		ActionListener, ItemListener {
	private static final long serialVersionUID = -6681709696094246125L;
	/**
	 * Only the four text inputs are kept as fields. Labels, combo boxes and buttons exist only as
	 * locals in initialize and are reached afterwards only through the events they fire.
	 */
	private JTextField txtFieldUserName;
	private JTextField textFieldIP;
	private JTextField textFieldPort;
	private JPasswordField passwordFieldPwd;

	public XGCloudLoginDialog(Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * Initialize the contents of the dialog.
	 */
	public void initialize() {
		setTitle("SQL Developer");
		// The window sits at (100, 100) and is 450 by 308 pixels. The input column ends at x 424
		// (226 + 198), which fits inside this width.
		setBounds(100, 100, 450, 308);
		setUndecorated(false);
		getContentPane().setLayout(new java.awt.BorderLayout());

		JPanel LoginInforPane = new JPanel();
		getContentPane().add(LoginInforPane, BorderLayout.CENTER);
		// With a null layout, every child needs its own setBounds call; a child added without one
		// keeps zero size and does not show.
		LoginInforPane.setLayout(null);

		/*
		 * 左上角: 登录公用界面
		 */
		JLabel lblLoginPage = new JLabel("");
		// This empty label reserves the left column from x 10 to 152, so the form's labels start
		// at x 162.
		lblLoginPage.setBounds(10, 9, 142, 213);
		LoginInforPane.add(lblLoginPage);

		/*
		 * 1、连接名：
		 */
		JLabel lblConnectName = new JLabel("连接名：");
		lblConnectName.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblConnectName.setBounds(162, 12, 54, 15);
		LoginInforPane.add(lblConnectName);

		JComboBox comboxConnectName = new JComboBox();
		comboxConnectName.setFont(new Font("Dialog", Font.PLAIN, 12));
		comboxConnectName.setModel(new DefaultComboBoxModel(new String[] { "虚谷云", "虚谷客户端" }));
		comboxConnectName.setSelectedIndex(0);
		// Editable, so the user may type a connection name that is not one of the two listed
		// entries.
		comboxConnectName.setEditable(true);
		comboxConnectName.addItemListener(this);
		comboxConnectName.setBounds(226, 9, 198, 21);
		LoginInforPane.add(comboxConnectName);

		/*
		 * 2、用户名：
		 */
		JLabel lblUserName = new JLabel("用户名：");
		lblUserName.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblUserName.setBounds(162, 39, 54, 15);
		LoginInforPane.add(lblUserName);

		txtFieldUserName = new JTextField();
		// The user name field starts filled with a default text that the user can overwrite.
		txtFieldUserName.setText("XXLM");
		txtFieldUserName.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtFieldUserName.setBounds(226, 35, 198, 21);
		LoginInforPane.add(txtFieldUserName);
		txtFieldUserName.setColumns(10);

		/*
		 * 3、口令：
		 */
		JLabel lblPwd = new JLabel("口    令：");
		lblPwd.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblPwd.setBounds(162, 64, 54, 15);
		LoginInforPane.add(lblPwd);

		passwordFieldPwd = new JPasswordField();
		passwordFieldPwd.setToolTipText("");
		passwordFieldPwd.setFont(new Font("Dialog", Font.PLAIN, 12));
		passwordFieldPwd.setBounds(226, 61, 198, 21);
		LoginInforPane.add(passwordFieldPwd);

		/*
		 * 4、角色：
		 */
		JLabel lblRole = new JLabel("角    色：");
		lblRole.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblRole.setBounds(162, 90, 54, 15);
		LoginInforPane.add(lblRole);

		JComboBox comboxSelectRole = new JComboBox();
		comboxSelectRole.setFont(new Font("Dialog", Font.PLAIN, 12));
		comboxSelectRole.setModel(new DefaultComboBoxModel(new String[] { "DBA",
				"SYSDBA", "NORMAL" }));
		// Index 2 picks the third entry, NORMAL, as the preselected role.
		comboxSelectRole.setSelectedIndex(2);
		comboxSelectRole.setBounds(226, 87, 198, 21);
		comboxSelectRole.addItemListener(this);
		LoginInforPane.add(comboxSelectRole);

		/*
		 * 5、主机名：
		 */
		JLabel lblIP = new JLabel("主机名：");
		lblIP.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The jump from y 90 to y 152 leaves an empty band between the role row and the host row.
		lblIP.setBounds(162, 152, 54, 15);
		LoginInforPane.add(lblIP);

		textFieldIP = new JTextField();
		textFieldIP.setText("127.0.0.1");
		textFieldIP.setFont(new Font("Dialog", Font.PLAIN, 12));
		textFieldIP.setBounds(226, 149, 198, 21);
		LoginInforPane.add(textFieldIP);
		textFieldIP.setColumns(10);

		/*
		 * 6、端口号：
		 */
		JLabel lblPort = new JLabel("端    口：");
		lblPort.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblPort.setBounds(162, 178, 54, 15);
		LoginInforPane.add(lblPort);

		textFieldPort = new JTextField();
		// The port is kept as plain text in a text field; nothing in this class parses it as a
		// number.
		textFieldPort.setText("5138");
		textFieldPort.setFont(new Font("Dialog", Font.PLAIN, 12));
		textFieldPort.setColumns(10);
		textFieldPort.setBounds(226, 175, 198, 21);
		LoginInforPane.add(textFieldPort);

		/*
		 * 7、服务名：
		 */
		JLabel lblServerName = new JLabel("服务名：");
		lblServerName.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblServerName.setBounds(162, 203, 54, 15);
		LoginInforPane.add(lblServerName);

		JComboBox comboxServerName = new JComboBox();
		comboxServerName.setFont(new Font("Dialog", Font.PLAIN, 12));
		comboxServerName.setModel(new DefaultComboBoxModel(
				new String[] { "JWXXLM" }));
		comboxServerName.setSelectedIndex(0);
		comboxServerName.setEditable(true);
		comboxServerName.setBounds(226, 201, 198, 21);
		comboxServerName.addItemListener(this);
		LoginInforPane.add(comboxServerName);

		/*
		 * 测试、连接和取消按钮
		 */
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		JButton btnTestButton = new JButton("测试(T)");
		btnTestButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		// This command string must match the literal compared in actionPerformed; if the two
		// differ, the click does nothing.
		btnTestButton.setActionCommand("TEST"); // 设置行为监听事件
		btnTestButton.addActionListener(this);
		buttonPane.add(btnTestButton);

		JButton okButton = new JButton("连接(O)");
		okButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		okButton.setActionCommand("OK");// 设置行为监听事件
		okButton.addActionListener(this);
		buttonPane.add(okButton);
		// Making OK the root pane's default button lets Enter trigger it from fields that do not
		// consume the key.
		getRootPane().setDefaultButton(okButton);

		JButton cancelButton = new JButton("取消");
		cancelButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		cancelButton.setActionCommand("Cancel");// 设置行为监听事件
		cancelButton.addActionListener(this);
		buttonPane.add(cancelButton);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Shown only after every component is added, so the dialog first appears complete.
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent action) {
		// The three checks are independent ifs and any other command falls through silently. Test
		// and Connect both end the whole JVM through System.exit(0), while Cancel disposes only
		// this dialog.
		if (action.getActionCommand().equals("TEST")) {
			System.exit(0);
		}
		if (action.getActionCommand().equals("OK")) {
			System.exit(0);
		}
		if (action.getActionCommand().equals("Cancel")) {
			dispose();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent item) {
		// A selection change in a combo box fires a DESELECTED event for the old item and a
		// SELECTED event for the new one. Only the SELECTED event prints the source combo box to
		// standard output.
		if (item.getStateChange() == ItemEvent.SELECTED) {
			System.out.println(item.getSource());
		}
	}
}
