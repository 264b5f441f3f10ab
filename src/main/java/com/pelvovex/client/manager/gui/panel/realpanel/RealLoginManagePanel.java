/*
 * A Swing panel for changing the login password of the user on the current database connection.
 * The constructor records the object tree's selection path and builds the form, and load binds the
 * connection and user name, so load has to run before the OK button is used. Pressing OK asks for
 * confirmation, validates the fields in check, then runs execute. A successful change clears the
 * fields, shows a masked statement, and disconnects the matching instance connection through the
 * stored tree path. The panel then closes its own editor tab.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.oemconfig.OemConfig;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.cloudjdbc.Connection;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * The panel is its own listener, so the OK button's clicks arrive in actionPerformed.
 */
public class RealLoginManagePanel extends BasePanelAction implements ActionListener{
	
	private static final long serialVersionUID = 1L;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	private JLabel lblName = null;
	private JTextField txtName = null;
	private JButton btnOk = null;
	
	/**
	 * Set by load; getOldPassword and execute both read it, so it is null until load runs.
	 */
	private DBConnection currentConn;
	
	private String userName;//用户名
	
	/**
	 * Captured once in the constructor, so selection changes made while the panel is open do not
	 * change which node is disconnected.
	 */
	private TreePath ObjTreePath;//当前选中的节点
	/**
	 * Holds the statement from the last execute; the log and the output pane get a copy with the
	 * password replaced by asterisks.
	 */
	private String sql;  //执行的SQL语句
	
	
	private JLabel lblOldPassword = null;
	private JPasswordField pwdOld = null;
	private JLabel lblNewPassword = null;
	private JPasswordField pwdNew = null;
	private JLabel lblSurePassword = null;
	private JPasswordField pwdSure = null;
	/**
	 * This is the default constructor
	 */
	public RealLoginManagePanel() {
		super();
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	/**
	 * 加载对象
	 * @param conn 当前连接
	 * @param userName 用户名
	 */
	public void load(DBConnection conn , String userName){
		currentConn = conn;
		this.userName = userName;
		// The name field is read-only, so this is the only place its text is set.
		txtName.setText(userName);
		// Clears leftover password text so a reloaded panel starts empty.
		setNull();
	}
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// OK button sits in column 0, row 1, right-aligned under the tab pane.
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		gridBagConstraints3.insets = new Insets(0, 0, 5, 5);
		gridBagConstraints3.gridy = 1;
		// The tab pane takes row 0 with both weights at 1, so it absorbs all spare space when the
		// panel is resized.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		

		this.setName("LoginManage");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(getJTabbedPane(), gridBagConstraints);
		this.add(getBtnOk(), gridBagConstraints3);
		jPanelStyle_2.setStyle(this);

	}
	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getJPanel(), null);
		}
		return jTabbedPane;
	}
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			// Builds a two-column grid: labels in column 0 and fields in column 1 with weightx 1,
			// so the fields stretch. Rows 0 to 3 hold name, old, new and confirm.
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints24.gridy = 3;
			gridBagConstraints24.weightx = 1.0D;
			gridBagConstraints24.insets = new Insets(6, 20, 0, 9);
			// Only the last row has weighty 1, and with the NORTHWEST anchor this pushes all four
			// rows to the top of the tab.
			gridBagConstraints24.weighty = 1.0D;
			gridBagConstraints24.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints24.gridx = 1;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 0;
			gridBagConstraints23.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints23.insets = new Insets(7, 10, 0, 0);
			gridBagConstraints23.weighty = 1.0D;
			gridBagConstraints23.gridy = 3;
			lblSurePassword = new JLabel();
			lblSurePassword.setText("确认密码");
			lblSurePassword.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints22.gridy = 2;
			gridBagConstraints22.weightx = 1.0D;
			gridBagConstraints22.insets = new Insets(6, 20, 0, 9);
			gridBagConstraints22.gridx = 1;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.gridy = 2;
			lblNewPassword = new JLabel();
			lblNewPassword.setText("新密码");
			lblNewPassword.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints20.gridy = 1;
			gridBagConstraints20.weightx = 1.0D;
			gridBagConstraints20.insets = new Insets(6, 20, 0, 9);
			gridBagConstraints20.gridx = 1;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.gridy = 1;
			lblOldPassword = new JLabel();
			lblOldPassword.setText("旧密码");
			lblOldPassword.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.anchor = GridBagConstraints.CENTER;
			gridBagConstraints1.weighty = 0.0D;
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 0;
			lblName = new JLabel();
			lblName.setText("用户名");
			lblName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(lblName, gridBagConstraints);
			jPanel.add(getTxtName(), gridBagConstraints1);
			jPanel.add(lblOldPassword, gridBagConstraints19);
			jPanel.add(getPwdOld(), gridBagConstraints20);
			jPanel.add(lblNewPassword, gridBagConstraints21);
			jPanel.add(getPwdNew(), gridBagConstraints22);
			jPanel.add(lblSurePassword, gridBagConstraints23);
			jPanel.add(getPwdSure(), gridBagConstraints24);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}
	/**
	 * This method initializes txtName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtName() {
		if (txtName == null) {
			txtName = new JTextField();
			txtName.setEditable(false);
		}
		return txtName;
	}
	/**
	 * This method initializes pwdOld	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getPwdOld() {
		if (pwdOld == null) {
			pwdOld = new JPasswordField();
		}
		return pwdOld;
	}
	/**
	 * This method initializes pwdNew	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getPwdNew() {
		if (pwdNew == null) {
			pwdNew = new JPasswordField();
		}
		return pwdNew;
	}
	/**
	 * This method initializes pwdSure	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getPwdSure() {
		if (pwdSure == null) {
			pwdSure = new JPasswordField();
		}
		return pwdSure;
	}
	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Routes clicks to this panel's actionPerformed; the lazy check keeps the listener
			// from being added twice.
			btnOk.addActionListener(this);
		}
		return btnOk;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		int choose = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要修改密码？", "提示", JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes, including closing the dialog, leaves everything unchanged.
		if(choose == JOptionPane.YES_OPTION){
			// Short-circuits: execute runs only when check passes, and the tab closes only when
			// execute returns true.
			if(check()){
				if(execute()){
					// Closes the tab only when the selected main tab is this kind of panel and its
					// index is below the size of edit_tab_panel. For example, with 3 entries and
					// tab 1 selected, the loop matches at i = 1.
					for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
						if(Application.getMainTabbedPane().getSelectedIndex() == i && Application.getMainTabbedPane().getSelectedComponent() instanceof RealLoginManagePanel){
							// Removes from edit_tab_panel before removing the tab, because
							// removing the tab changes the selected index that both calls use.
							Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
							Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
							Application.count_editWindow--;
							return;
						}
					}
				}
			}
		}
	}
	
	/**
	 * 获得旧密码
	 */
	private String getOldPassword(){
		// Returns null when getPwd throws, and null never equals the typed text, so check then
		// reports the old password as incorrect.
		String oldPassword = null;
		try {
			oldPassword = currentConn.getPwd();
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		return oldPassword;
	}
	/**
	 * 检查密码的合法性
	 */
	private boolean check(){
		//旧密码为空
		if(new String(pwdOld.getPassword()).equals("")){
			// Each failed check shows a warning and returns false. The order is: old empty, old
			// wrong, new empty, confirm empty, mismatch.
			JOptionPane.showMessageDialog(Application.getMainFrame(), "旧密码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			pwdOld.requestFocusInWindow();
			return false;
		}
		
		//旧密码不正确
		if(!new String(pwdOld.getPassword()).equals(getOldPassword())){
			// Compares the typed old password with the password held by the current connection.
			JOptionPane.showMessageDialog(Application.getMainFrame(), "旧密码不正确", "警告", JOptionPane.WARNING_MESSAGE);
			pwdOld.requestFocusInWindow();
			return false;
		}
		//新密码为空
		if(new String(pwdNew.getPassword()).equals("")){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "新密码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			pwdNew.requestFocusInWindow();
			return false;
		}
		//确认密码为空
		if(new String(pwdSure.getPassword()).equals("")){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "确认密码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			pwdSure.requestFocusInWindow();
			return false;
		}
		//两次输入密码不一致
		if(!new String(pwdSure.getPassword()).equals(new String(pwdNew.getPassword()))){
			// The mismatch case, unlike the others, leaves focus where it is.
			JOptionPane.showMessageDialog(Application.getMainFrame(), "两次输入密码不一致", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
	
	/**
	 * 执行SQL语句的方法
	 */
	private boolean execute(){
		//执行SQL
		sql = "alter user \"" + userName + "\" identified by " + Application.QuotaDatabaseObjectSin(new String(pwdNew.getPassword()));
		try {
			// Runs the statement on the connection's underlying JDBC connection; any SQLException
			// goes to the catch block below.
			Statement stmt = currentConn.getConn().createStatement();
			stmt.execute(sql);
			stmt.close();
			//清空数据
			setNull();
			//显示成功的SQL语句执行信息
			Logger.getRootLogger().debug("修改密码操作执行成功: " + "alter user \"" + userName + "\" identified by '******'");
			// The output pane and the debug log both show asterisks instead of the new password.
			Application.outputExecuteInfo("执行成功", "alter user \"" + userName + "\" identified by '******'");
			JOptionPane.showMessageDialog(Application.getMainFrame(), "密码修改成功，请重新登陆系统！", "提示", JOptionPane.INFORMATION_MESSAGE);
			//断开连接
			disconnection(ObjTreePath);
			return true;
		} catch (SQLException e1) {
			// 弹出错误提示对话框
			JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			// On failure, the driver's message is written to the output pane with the masked
			// statement.
			Application.outputExecuteInfo(e1.getMessage(), "alter user \"" + userName + "\" identified by '******'");
			// When the connection state is anything other than 0, the selected tree node
			// disconnects itself.
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
			return false;
		}
	}
	/**
	 * 清空密码记录
	 */
	private void setNull(){
		// Called by load and after a successful change, so no password text stays in the fields.
		pwdOld.setText("");
		pwdNew.setText("");
		pwdSure.setText("");
	}
	/**
	 * 修改密码成功后，将此实例连接断开
	 * @param TPath 选中节点
	 */
	private void disconnection(TreePath TPath) {
		// Ends up as the last key examined; it is used for removal only when a match produced a
		// connection.
		String key = null;  //定义关键字
		// Path component 2 is the instance node and component 1 is its parent; RIPath is the path
		// of just the first two components.
		if (TPath.getPathCount() > 1 && TPath.getPathComponent(2) instanceof RealInstanceNode) {
			RealInstanceNode RINode = (RealInstanceNode)TPath.getPathComponent(2);
			TreePath RIPath = new TreePath(new Object[] {TPath.getPath()[0],TPath.getPath()[1]});
			Connection xgConnection = null;
			// Scans the application's connection map for the key belonging to this instance.
			Iterator<?> iterator = Application.getConnections().keySet().iterator();
			//查找该实例对应的连接
			while (iterator.hasNext()) {
				key = iterator.next().toString();
				// Connection keys are split on "jdbc:xugu://" as LoginDialog joins them. The text
				// before the first one must match the instance's parent name, and the text between
				// the first one and the last but one must match the instance name. Both are trimmed
				// and compared case-insensitively.
				if ((key.substring(0, key.indexOf("jdbc:xugu://")).trim().equalsIgnoreCase(RINode.getParent().toString().trim())) && (key.substring(key.indexOf("jdbc:xugu://") + OemConfig.URL_LENGTH, key.lastIndexOf("jdbc:xugu://") - OemConfig.URL_LENGTH).trim().equalsIgnoreCase(RINode.getName().trim()))) {
					try {
						// If getConn throws, xgConnection stays null and the block below skips the
						// disconnect.
						xgConnection = (Connection)Application.getConnections().get(key).getConn();
					} catch (SQLException e) {
						JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage() , "错误", JOptionPane.ERROR_MESSAGE);
						Logger.getRootLogger().error(e.getMessage());
					}
					// Stops at the first matching key, whether or not the connection was obtained.
					break;
				}
			}
			//断开连接
			if (xgConnection != null && xgConnection.getConnState() == 0) {
				// Selects and collapses the parent node so the instance's children are hidden.
				Application.getMainObjectTree().setSelectionPath(RIPath);
				Application.getMainObjectTree().collapsePath(RIPath);
				// Drops the map entry before closing, so no other lookup finds the closed
				// connection.
				Application.getConnections().remove(key);
				//更改列表的信息
				Application.getMainFrame().getRealInstancePanel().load(RINode);
				//禁用，启用工具栏上的相关按钮
				Application.getAction("建立连接").setEnabled(true);
				// Together with the line above, this leaves only the connect action enabled.
				Application.getAction("断开连接").setEnabled(false);
				if (xgConnection != null) {
					try {
						// A close failure is only logged, because the entry is already removed.
						xgConnection.close();
					} catch (SQLException e) {
						Logger.getRootLogger().error(e.getMessage(), e);
					}
				}
			}
		}
	}
}
