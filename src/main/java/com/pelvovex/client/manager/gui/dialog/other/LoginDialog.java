/*
 * Shows a modal login form for one database instance node, checks the entered user and password,
 * then opens a DBConnection and registers it with Application. The form prefills the user and role
 * from the node, and the OK path first saves them back to the instance XML before connecting.
 * Connecting loads a properties file chosen by the connection's role, reads the server's date
 * format through one of its queries, and applies a per-role gate before storing the connection and
 * reloading the instance panel. Callers read getLogin() once the constructor returns, since the
 * constructor only returns after the modal dialog closes.
 */
package com.pelvovex.client.manager.gui.dialog.other;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.client.manager.system.RealInstanceXml;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

//登录对话框
public class LoginDialog extends BaseDialogAction implements ActionListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Built once by getJContentPane(). Each lazy getter in this class checks its field for null,
	 * so repeated calls return the same component.
	 */
	private JPanel jContentPane = null;;
	
	/**
	 * The instance being logged into. It supplies the prefilled user and role, the URL parts and
	 * the group name. On success it receives the typed user name and is passed to the instance
	 * panel to reload.
	 */
	private RealInstanceNode currentNode = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JButton btnOk = null;
	private JPanel panelLogin = null;
	private JLabel lblUser = null;
	private JTextField txtUser = null;
	private JLabel lblPassword = null;
	private JPanel panelConnect = null;
	private JLabel lblDriver = null;
	private JLabel lblUrl = null;
	private JPasswordField jPasswordField = null;
	
	//连接登录状态，在连接被创建时设置为true
	private boolean login = false;
	
	/**
	 * One shared styler, applied to the content pane and to each of the three nested panels.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	private JComboBoxStyle_1 jComboBoxStyle = new JComboBoxStyle_1();
	
	
	//构造方法
	public LoginDialog(Frame owner, RealInstanceNode realInstanceNode) {
		super(owner);
		this.currentNode = realInstanceNode;
		this.initialize();
	}
	
	//初始化
	private void initialize() {
		// Centres the fixed-size dialog on screen. For example, a 1920-pixel-wide screen gives x =
		// (1920 - 350) / 2 = 785.
		int width = 350;
		int height = 385;
		int x = (Application.screenWidth - width) / 2;
		int y = (Application.screenHeight - height) / 2;
		this.setSize(width, height);
		this.setLocation(x, y);
		this.setTitle("连接到 " + this.currentNode.getName());
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_connect_unselect"))));
		// Because the dialog is modal, setVisible(true) at the end of initialize() blocks the
		// constructor until dispose() is called. That is why getLogin() can be read right after
		// construction.
		this.setModal(true);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		//打开窗口的时候
		this.addWindowListener(new WindowAdapter() {
		
			//窗口打开
			public void windowOpened(java.awt.event.WindowEvent e) {
				//用户名为空时聚焦用户名，否则聚焦密码
				if(txtUser.getText().equals("")) {
					txtUser.requestFocus();
				}else {
					jPasswordField.requestFocus();
				}
			}

		});
		// Must come last: every component and listener has to be in place before the modal call
		// blocks.
		this.setVisible(true);
	}
	
	//获取内容面板
	private JPanel getJContentPane() {
		if (this.jContentPane == null) {
			// The OK and Close buttons both occupy cell (0,1) anchored EAST. A right inset of 95
			// pushes OK left of Close, which has a right inset of only 10, so the two do not
			// overlap.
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
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			this.jContentPane = new JPanel();
			this.jContentPane.setLayout(new GridBagLayout());
			// The tabbed pane takes row 0 with weights 1.0, so it absorbs all spare space and the
			// buttons keep their preferred size.
			this.jContentPane.add(getJTabbedPane(), gridBagConstraints);
			this.jContentPane.add(getBtnOk(), gridBagConstraints1);
			this.jContentPane.add(getBtnReset(), gridBagConstraints2);
			jPanelStyle_2.setStyle(this.jContentPane);
		}
		return this.jContentPane;
	}

	//获取带有标签页的面板
	private JTabbedPane getJTabbedPane() {
		if (this.jTabbedPane == null) {
			this.jTabbedPane = new JTabbedPane();
			this.jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			// A single tab; it holds the login panel above the read-only connection panel.
			this.jTabbedPane.addTab("基本信息", null, getJPanel(), null);	
		}
		return this.jTabbedPane;
	}
	
	//获取面板
	private JPanel getJPanel() {
		if (this.jPanel == null) {
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.insets = new Insets(20, 10, 5, 10);
			gridBagConstraints7.weightx = 0.0D;
			gridBagConstraints7.gridy = 1;

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(0, 10, 0, 10);
			gridBagConstraints2.anchor = GridBagConstraints.CENTER;
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			this.jPanel = new JPanel();
			this.jPanel.setLayout(new GridBagLayout());
			// The login panel fills row 0 and grows horizontally. The connection panel sits in row
			// 1 with a 20-pixel top gap.
			this.jPanel.add(getPanelLogin(), gridBagConstraints2);
			this.jPanel.add(getPanelConnect(), gridBagConstraints7);
			jPanelStyle_2.setStyle(this.jPanel);
		}
		return this.jPanel;
	}
	
	//获取确定按钮
	private JButton getBtnOk() {
		if (this.btnOk == null) {
			this.btnOk = new JButton();
			this.btnOk.setText("确定(O)");
			this.btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.btnOk.setMnemonic(KeyEvent.VK_O);
			// Two routes lead to a login from this button. A click or a mnemonic runs BtnOkAction,
			// which also saves the user and role to XML. Releasing Enter while the button has
			// focus runs check() and connect() directly, without that save.
			this.btnOk.addActionListener(new BtnOkAction());
			this.btnOk.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent key) {
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						if(check()) {
							connect();
						}
					}
				}
			});
		}
		return this.btnOk;
	}
	
	//获取登录面板
	private JPanel getPanelLogin() {
		if (this.panelLogin == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(6, 20, 5, 10);
			gridBagConstraints6.gridx = 1;
			
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(6, 10, 5, 5);
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.gridy = 1;
			this.lblPassword = new JLabel();
			this.lblPassword.setText("密  码");
			// All three left-column labels share a 48x18 preferred size, so the text fields line
			// up in column 1.
			this.lblPassword.setPreferredSize(new Dimension(48, 18));
			this.lblPassword.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(10, 20, 5, 10);
			gridBagConstraints4.gridwidth = 1;
			gridBagConstraints4.gridx = 1;
			
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(10, 10, 5, 5);
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.gridy = 0;
			
			this.lblUser = new JLabel();
			this.lblUser.setText("用户名");
			this.lblUser.setPreferredSize(new Dimension(48, 18));
			this.lblUser.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			this.panelLogin = new JPanel();
			GridBagLayout gbl_panelLogin = new GridBagLayout();
			// Only column 1 (the inputs) receives extra width; column 0 keeps the label width.
			gbl_panelLogin.columnWeights = new double[]{0.0, 1.0};
			this.panelLogin.setLayout(gbl_panelLogin);
			this.panelLogin.setBorder(BorderFactory.createTitledBorder(null, "登录信息",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog",
							Font.PLAIN, 12), new Color(51, 51, 51)));
			this.panelLogin.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.panelLogin.add(lblUser, gridBagConstraints3);
			this.panelLogin.add(getTxtUser(), gridBagConstraints4);
			this.panelLogin.add(lblPassword, gridBagConstraints5);
			this.panelLogin.add(getJPasswordField(), gridBagConstraints6);

			// Row 2 is left empty, so the role row at gridy 3 falls directly under the password
			// row in the grid.
			GridBagConstraints gbc_lblRole = new GridBagConstraints();
			gbc_lblRole.insets = new Insets(6, 10, 5, 5);
			gbc_lblRole.anchor = GridBagConstraints.EAST;
			gbc_lblRole.gridx = 0;
			gbc_lblRole.gridy = 3;
			GridBagConstraints gbc_comboBox = new GridBagConstraints();
			gbc_comboBox.insets = new Insets(6, 20, 5, 10);
			gbc_comboBox.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBox.gridx = 1;
			gbc_comboBox.gridy = 3;
			panelLogin.add(getLblRole(), gbc_lblRole);
			panelLogin.add(getComboBox(), gbc_comboBox);

			jPanelStyle_2.setStyle(this.panelLogin);
		}
		return this.panelLogin;
	}
	
	//获取用户名文本框
	private JTextField getTxtUser() {
		if (this.txtUser == null) {
			this.txtUser = new JTextField();
			// Prefills the user name from the node. The windowOpened handler then focuses the
			// password field whenever this text is non-empty.
			this.txtUser.setText(this.currentNode.getUser());
			//添加回车键的事件监听器
			this.txtUser.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Routes Enter through the OK button's action listener, so pressing Enter
						// here behaves exactly like clicking OK, XML save included.
						btnOk.doClick();
					}
				}
			});
		}
		return this.txtUser;
	}
	
	//获取连接面板
	private JPanel getPanelConnect() {
		if (this.panelConnect == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(10, 10, 15, 0);
			gridBagConstraints9.gridy = 1;
			// Display only. The URL actually used for connecting is assembled separately in
			// connect().
			this.lblUrl = new JLabel();
			this.lblUrl.setText("URL：jdbc:xugu://"
							+ this.currentNode.getServer() + ":"
							+ this.currentNode.getPort() + "/"
							+ this.currentNode.getDatabase());
			this.lblUrl.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.gridy = 0;
			this.lblDriver = new JLabel();
			this.lblDriver
					.setText("JDBC驱动程序：com.pelvovex.cloudjdbc.Driver");
			this.lblDriver.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.panelConnect = new JPanel();
			this.panelConnect.setLayout(new GridBagLayout());
			this.panelConnect.setBorder(BorderFactory.createTitledBorder(
					null, "连接信息",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog",
							Font.PLAIN, 12), new Color(51, 51, 51)));
			this.panelConnect.add(lblDriver, gridBagConstraints8);
			this.panelConnect.add(lblUrl, gridBagConstraints9);

			jPanelStyle_2.setStyle(this.panelConnect);
		}
		return this.panelConnect;
	}
	
	//获取密码框
	private JPasswordField getJPasswordField() {
		if (this.jPasswordField == null) {
			this.jPasswordField = new JPasswordField();
			//添加回车键的监听器
			this.jPasswordField.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Same Enter handling as the user field, so either field submits the form.
						btnOk.doClick();
					}
				}
			});
		}
		return this.jPasswordField;
	}
	
	/**
	 * Same validate-then-connect sequence as the Enter handler on the OK button.
	 */
	public void actionPerformed(ActionEvent e) {
		boolean b = this.check();
		if (b) {
			this.connect();
		}
	}
	
	//检查输入
	private boolean check() {
		if (this.txtUser.getText().equals("")) {
			JOptionPane.showMessageDialog(getDialog(), "用户名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			this.txtUser.requestFocusInWindow();
			return false;
		}
		// getPassword() returns a char array, so it is turned into a String before the empty
		// comparison.
		String password = new String(this.jPasswordField.getPassword());
		if (password.equals("")) {
			JOptionPane.showMessageDialog(getDialog(), "密码不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			this.jPasswordField.requestFocusInWindow();
			return false;
		}
		return true;
	}
	
	//连接
	private void connect() {
		StringBuilder key = new StringBuilder();
		key.append(this.currentNode.getInstanceTeam().trim());
		key.append("jdbc:xugu://").append(this.currentNode.getName().trim());
		key.append("jdbc:xugu://");
		key.append("jdbc:xugu://").append(this.currentNode.getServer().trim());
		key.append(":").append(this.currentNode.getPort().trim());
		key.append("/").append(this.currentNode.getDatabase().trim());
		key.append("?user=").append(txtUser.getText());
		key.append("&password=").append(new String(jPasswordField.getPassword()));
		// The DBConnection is built from the URL tail and the role chosen in the combo box. A
		// ClassNotFoundException or SQLException raised anywhere below is shown in an error box
		// and logged, and the dialog stays open.
		try {
			// 尝试创建数据库连接
			//由于构造方法要抛出异常，必须进行强制捕获
			DBConnection currentConn = new DBConnection(key.substring(key .lastIndexOf("jdbc:xugu://"), key.length()), comboBox.getSelectedItem().toString());	
			
			//获取当前jdbc版本并打印
			Logger.getRootLogger().debug("当前JDBC版本："
							+ currentConn.getConn().getMetaData().getDriverName()
							+ currentConn.getConn().getMetaData().getDriverVersion());
			// The properties file is selected from currentConn.getRole(), while the later
			// permission gate uses the combo box selection.
			Properties properties;
			// Stays 0 unless the DBA query returns a row, and 0 never passes the DBA gate.
			int role_id = 0;
			try{
				//通过登录的角色获取对应的配置文件
				if(currentConn.getRole().equals("DBA")){
					//通过类加载的方式读取配置文件
					InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream(Application.propDBAPath);
					properties = new Properties();
					properties.load(inputStream);
				}else if(currentConn.getRole().equals("SYSDBA")){
					//通过类加载的方式读取配置文件
					InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propSYSPath);
					properties = new Properties();
					properties.load(inputStream);
				}else{
					//通过类加载的方式读取配置文件
					InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propNormalPath);
					properties = new Properties();
					properties.load(inputStream);
				}
				// Replaces the application-wide properties. Every later getProperty call in this
				// method reads SQL text from the set loaded here.
				Application.setProperties(properties);
			}catch (IOException e) {
				Logger.getRootLogger().error("创建连接时发生异常！", e);
			}finally{
				//获取当前时间格式
				String sql = Application.getProperties().getProperty("show_timefmt");
				// Runs in finally, so the date-format query runs even when loading the properties
				// file threw an IOException, which is only logged.
				currentConn.query(sql);
				if(currentConn.getRs().next()){//有结果集则赋值
					Application.setDb_dateformat(currentConn.getRs().getString(1));
				}else{//结果集为空使用默认格式
					// Used when the date-format query returns no row.
					Application.setDb_dateformat("YYYY-MM-DD HH24:MI:SS");
				}
				// Closes this result set and statement before the connection is reused for the
				// role query.
				currentConn.closeRsAndStmt();
			}
			
			//通过SQL判断是否为DBA用户
			if(comboBox.getSelectedItem().toString().equals("DBA")){
				//获取当前登录用户的权限类别
				String sql = Application.getProperties().getProperty("current_user_role_type");
				currentConn.query(sql);
				if(currentConn.getRs().next()){//有结果集则赋值
					// Only the third column of the first row is read. Further rows are ignored.
					role_id=currentConn.getRs().getInt(3);
				}
				currentConn.closeRsAndStmt();
				
				//用户权限提示信息
				if(role_id!=8388607){
					// Login is refused unless role_id equals exactly 8388607. The connection is
					// not stored and the dialog stays open for another attempt.
					JOptionPane.showMessageDialog(this.getCurrentDialog(),
							"登录失败，登录用户不具备DBA权限！",
							"信息",
							JOptionPane.INFORMATION_MESSAGE);
				}else{//为DBA用户则允许登录
					//以<KEY, VALUE>的形式放入Map中
					Application.getConnections().put(key.toString(), currentConn);
					// The typed user name replaces the node's user before the instance panel
					// reloads from that node.
					this.currentNode.setUser(this.txtUser.getText());
					Application.getMainFrame().getRealInstancePanel().load(this.currentNode);
					
					// The three success branches (DBA, SYSDBA and any other role) each store the
					// connection, set the user, reload the panel, set this flag and close the
					// dialog. Any change to that sequence has to be made in all three.
					this.setLogin(true);
					this.getDialog().dispose();
				}
				
			}else if(comboBox.getSelectedItem().toString().equals("SYSDBA")){
				// SYSDBA passes only when the database is SYSTEM and the user is SYSDBA. Both
				// comparisons are trimmed and case-insensitive, so "system" and " sysdba " also
				// pass.
				if (currentNode.getDatabase().trim().equalsIgnoreCase("SYSTEM") 
					&& txtUser.getText().trim().equalsIgnoreCase("SYSDBA")) {
					//以<KEY, VALUE>的形式放入Map中
					Application.getConnections().put(key.toString(), currentConn);
					currentNode.setUser(txtUser.getText());
					Application.getMainFrame().getRealInstancePanel()
							.load(currentNode);
					setLogin(true);
					getDialog().dispose();
				} else {
					// Unlike the DBA refusal, this message is parented to the main frame rather
					// than to this dialog.
					JOptionPane.showMessageDialog(Application.getMainFrame(),
							"登录失败，SYSDBA角色仅针对系统库超级管理员用户开放！", "信息",
							JOptionPane.INFORMATION_MESSAGE);
				}
			}else{
					//以<KEY, VALUE>的形式放入Map中
					Application.getConnections().put(key.toString(), currentConn);
					// Any role other than DBA or SYSDBA is accepted with no additional query.
					this.currentNode.setUser(this.txtUser.getText());
					Application.getMainFrame().getRealInstancePanel().load(this.currentNode);
					
					this.setLogin(true);
					this.getDialog().dispose();
			}
		} catch (ClassNotFoundException e) {
			// Only the exception message reaches the user; the full stack trace goes to the log.
			JOptionPane.showMessageDialog(this.getDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
	}
	
	//获取当前对话框
	private LoginDialog getDialog() {
		// Returns this dialog, giving a reference that inner classes and option panes can use.
		return this;
	}

	//获取连接状态
	public boolean getLogin() {
		// Becomes true only on a successful connect. A dialog closed with Close, or after a failed
		// attempt, leaves it false.
		return login;
	}

	//设置连接状态
	public void setLogin(boolean login) {
		this.login = login;
	}
	
	/**
	 * Lets the inner listener classes reach the outer dialog without writing LoginDialog.this.
	 */
	private LoginDialog getCurrentDialog() {
		return this;
	}

	private JButton btnReset = null;
	private JLabel lblRole;
	/**
	 * Holds the role the user chooses. connect() reads it both to create the connection and to
	 * pick the permission gate, and BtnOkAction saves it to the node.
	 */
	private JComboBox comboBox;
	/**
	 * Despite the field name, this button only closes the dialog, through a click, the mnemonic or
	 * Enter on release. login is not changed.
	 */
	private JButton getBtnReset() {
		if (this.btnReset == null) {
			this.btnReset = new JButton();
			this.btnReset.setText("关闭(C)");
			this.btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.btnReset.setMnemonic(KeyEvent.VK_C);
			this.btnReset.addActionListener(new BtnResetAction());
			this.btnReset.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent key) {
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						getCurrentDialog().dispose();
					}
				}
			});
		}
		return this.btnReset;
	}
	
	//“关闭”的监听器
	//关闭窗口时
	private class BtnResetAction implements ActionListener {

		/**
		 * Disposing ends the modal wait in initialize(), so the constructor returns to its caller.
		 */
		public void actionPerformed(ActionEvent e) {
			getCurrentDialog().dispose();
		}
		
	}
	//“确定”按钮的监听器
	private class BtnOkAction implements ActionListener{
		
		/**
		 * Saves the user and role into the node's XML record before connecting, so they persist
		 * even if the login then fails.
		 */
		public void actionPerformed(ActionEvent event) {
			boolean b = check();
			if (b) {
				try {
					currentNode.setUser(txtUser.getText());
					//保存用户名和角色到实例节点信息
					currentNode.setRole(comboBox.getSelectedItem().toString());
					RealInstanceXml xml = new RealInstanceXml();
					// The node's group name is passed along with the node to locate the record to
					// update.
					xml.update(currentNode, currentNode.getInstanceTeam());
				} catch (DocumentException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e
							.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Logger.getRootLogger().error(e.getMessage(), e);
				} catch (IOException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e
							.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Logger.getRootLogger().error(e.getMessage(), e);
				}
				// Runs even when the XML save failed: both exceptions are caught above, reported
				// and logged, and execution continues.
				connect();
			}
		}
		
	}
	private JLabel getLblRole() {
		if (lblRole == null) {
			// The constructor text is immediately replaced by the setText call below.
			lblRole = new JLabel("\u89D2    \u8272");
			lblRole.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblRole.setText("角  色");
			lblRole.setPreferredSize(new Dimension(48, 18));
		}
		return lblRole;
	}
	private JComboBox getComboBox() {
		if (comboBox == null) {
			comboBox = new JComboBox();
			// Fixed list of three roles; connect() checks for "DBA" and "SYSDBA" explicitly and
			// treats anything else as the default branch.
			comboBox.setModel(new DefaultComboBoxModel(new String[] {"DBA", "SYSDBA", "NORMAL"}));
			// On a non-editable combo box, a role that is null or not in the list is ignored, so
			// the first entry, "DBA", stays selected.
			comboBox.setSelectedItem(currentNode.getRole());
			// The preferred width of 4 is nominal; the HORIZONTAL fill in the login panel
			// stretches the box to the column width.
			comboBox.setPreferredSize(new Dimension(4, 22));
			comboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			jComboBoxStyle.setStyle(comboBox);
		}
		return comboBox;
	}
}
