/*
 * Collects an encryption key twice through two password fields and, once both are non-empty and
 * equal, runs "create encryptor identified by" with the quoted key on the connection handed to the
 * constructor. The constructor records the main tree's selected path, builds the panel and shows
 * the dialog non-modally. Enter in either field clicks the OK button, which runs check() and then
 * execute() only when check() passes. On success the dialog shows a notice, logs the statement
 * with the key masked, refreshes the selected instance node and closes. On an SQLException it
 * shows and logs the error and may disconnect the recorded node.
 */
package com.pelvovex.client.manager.gui.dialog.encrypt;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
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
import javax.swing.tree.TreePath;

/**
 * 设置加密键对话框
 */
public class SetEncryptorDialog extends BaseDialogAction{
    
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JPasswordField jPasswordField = null;
	private JLabel jLabel1 = null;
	private JPasswordField jPasswordField1 = null;
	private JButton btnOk = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private DBConnection currentConn = null;
	/**
	 * Path recorded when the dialog opens; only the failure branch of execute() uses it, while
	 * refresh() reads the tree's selection afresh.
	 */
	private TreePath ObjTreePath = null;
	/**
	 * 构造器
	 */
	public SetEncryptorDialog(Frame frame, DBConnection currentConn) {
		super(frame);
		this.currentConn = currentConn;
		// Read before initialize() because initialize() ends with setVisible; later selection
		// changes in the main tree do not change which node a failed statement disconnects.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	/**
	 * 初始化
	 */
	private void initialize() {
		/* 设置显示大小 */
		Insets insets= Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());
        // Width is screen width minus the left and right screen insets minus the configured border
        // width, e.g. 1920 - 0 - 0 - 40 = 1880; height is derived the same way from the top and
        // bottom insets.
        this.setSize(Application.screenWidth - insets.left - insets.right - Application.getClientProp().getBorderWidth(), 
				Application.screenHeight - insets.top - insets.bottom - Application.getClientProp().getBorderHeight());
		// Called after setSize so that centering on the screen uses the final dialog size.
		setLocationRelativeTo(null);
		/* 设置标题 */
		this.setTitle("\u8bbe\u7f6e\u52a0\u5bc6\u952e");
		/* 设置不可随意改变大小 */
		setResizable(false);
		/* 设置不为模式对话框 */
		setModal(false);
		/* 设置显示组件 */
		this.setContentPane(getJContentPane());
		/* 添加窗口监听 */
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// Puts the caret in the key field once the window is first shown, so typing can
				// start without a click.
				jPasswordField.requestFocus();
			}
		});
		/* 设置可视 */
		this.setVisible(true);
	}
	/**
	 * 返回显示面板
	 * @return JPanel
	 */
	private JPanel getJContentPane() {
		// Built once and reused: row 0 holds the key label and field, row 1 the confirm label and
		// field, row 2 the OK button in column 1 anchored east.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new Insets(10, 0, 10, 10);
			gridBagConstraints4.gridy = 2;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 1;
			// weightx 1.0 gives the spare width to the field column, so the labels keep their
			// preferred width.
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints2.gridy = 1;
			jLabel1 = new JLabel();
			jLabel1.setText("\u786e\u8ba4\u5bc6\u94a5");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("\u5bc6    \u94a5");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabel, gridBagConstraints);
			jContentPane.add(getJPasswordField(), gridBagConstraints1);
			jContentPane.add(jLabel1, gridBagConstraints2);
			jContentPane.add(getJPasswordField1(), gridBagConstraints3);
			// Creates btnOk here, before the window is shown; the Enter handlers in both fields
			// call btnOk.doClick() directly and depend on it existing by then.
			jContentPane.add(getBtnOk(), gridBagConstraints4);

			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}
	/**
	 * 返回密码框
	 * @return JPasswordField
	 */
	private JPasswordField getJPasswordField() {
		if (jPasswordField == null) {
			jPasswordField = new JPasswordField();
			jPasswordField.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Routes Enter through the button, so validation and execution follow the
						// same path as a mouse click or the Alt+O mnemonic.
						btnOk.doClick();
					}
				}
			});
		}
		return jPasswordField;
	}
	/**
	 * 返回验证框
	 * @return JPasswordField
	 */
	private JPasswordField getJPasswordField1() {
		if (jPasswordField1 == null) {
			jPasswordField1 = new JPasswordField();
			jPasswordField1.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return jPasswordField1;
	}
	/**
	 * OK按钮
	 * @return JButton
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("\u786e\u5b9a(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// execute() runs only after check() returns true; a failed check leaves the
					// dialog open with its warning shown.
					if (check()) {
						execute();
					}
				}
			});
		}
		return btnOk;
	}
	/**
	 * 获取当前对话框
	 * @return SetEncryptorDialog
	 */
	private SetEncryptorDialog getCurrentDialog() {
		return this;
	}
	/**
	 * 验证数据
	 * @return boolean
	 */
	private boolean check() {
		/* 验证 密码不能为空 */
		if (new String(jPasswordField.getPassword()).equals("")) {
			// getPassword() yields a char array, so an empty field becomes "" here; the warning is
			// shown and focus returns to the key field.
			JOptionPane.showMessageDialog(getCurrentDialog(), "\u5bc6\u94a5\u4e0d\u80fd\u4e3a\u7a7a", "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
			jPasswordField.requestFocusInWindow();
			return false;
		}
		// Reached only when the key field is non-empty; a blank confirm field gets its own warning
		// and the focus.
		if (new String(jPasswordField1.getPassword()).equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "\u786e\u8ba4\u5bc6\u94a5\u4e0d\u80fd\u4e3a\u7a7a", "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
			jPasswordField1.requestFocusInWindow();
			return false;
		}
		/* 验证密码一致性 */
		else if (!new String(jPasswordField1.getPassword()).equals(new String(jPasswordField.getPassword()))) {
			// Reached when both fields have text but differ, e.g. "k1" and "k2"; the warning is
			// shown and focus is not moved.
			JOptionPane.showMessageDialog(getCurrentDialog(), "\u4e24\u6b21\u8f93\u5165\u5bc6\u94a5\u4e0d\u4e00\u81f4", "\u8b66\u544a", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
	/**
	 * 执行
	 */
	private void execute() {
		// Only the first field is used because check() has already required it to equal the
		// confirm field; the text passes through Application.QuotaDatabaseObjectSin before being
		// appended.
		String sql = "create encryptor identified by "
					   + Application.QuotaDatabaseObjectSin(new String(jPasswordField.getPassword()));
		try {
			currentConn.execute(sql);
			JOptionPane.showMessageDialog(getCurrentDialog(), "\u5df2   [\u8bbe\u7f6e\u52a0\u5bc6\u952e]   \u7684\u670d\u52a1\u5668\uff0c\u5728\u6bcf\u6b21\u670d\u52a1\u91cd\u542f\u540e\n\u7684\u9996\u6b21\u767b\u5f55\u65f6\uff0c\u9700\u8981\u901a\u8fc7\u5bc6\u94a5\u9a8c\u8bc1\u624d\u80fd\u767b\u5f55\u6570\u636e\n\u5e93\uff0c\u6b64\u540e\u7684\u7528\u6237\u5728\u767b\u5f55\u65f6\u4e0d\u518d\u9700\u8981\u5bc6\u94a5", "\u63d0\u793a", JOptionPane.INFORMATION_MESSAGE);
			// Logs a fixed masked statement rather than sql, so the typed key never reaches the
			// execution output.
			Application.outputExecuteInfo("\u6267\u884c\u6210\u529f", "create encryptor identified by '******'");
			// Runs before dispose() so the node is refreshed while the dialog still exists.
			refresh();
			getCurrentDialog().dispose();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), "create encryptor identified by '******'");
			// The dialog is not disposed on failure, so the user can correct the key and retry;
			// when getConnState() is not 0 the node recorded at construction is told to disconnect
			// along that path.
			if (currentConn.getConnState() != 0) {	
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}
	/**
	 * 刷新节点
	 */
	private void refresh() {
		// Uses the current selection, which can differ from ObjTreePath if the user clicked
		// elsewhere while the non-modal dialog was open.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if(currentPath.getLastPathComponent() instanceof RealInstanceNode) {
			// Selecting the parent and then the node again makes the selection really change,
			// which JTree does not do when the same path is set twice; the collapse and expand
			// that follow reload its children.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
    		Application.getMainObjectTree().collapsePath(currentPath);
     		Application.getMainObjectTree().expandPath(currentPath);
		}
	}
}
