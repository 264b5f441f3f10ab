/*
 * Modal dialog that lists the backup files on the server in a tree and restores the database from
 * the file the user picks. Building the content pane builds the tree, which queries the shared
 * connection for the backup directory and adds one child per file under a fixed root. Selecting a
 * child copies its name into a read-only field. The OK button runs check, asks for confirmation,
 * then has execute send the restore statement, launch a local program whose path comes from the
 * resource location, and end the JVM. If either SQL call fails, the code walks up the main object
 * tree to the enclosing instance node and disconnects it when the connection state is -1.
 */
package com.pelvovex.client.manager.gui.dialog.backup;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.BackupTreeCellRenderer;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

public class RestoreDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();

	private JTabbedPane jTabbedPane = null;

	private JPanel jPanel = null;

	private JScrollPane jScrollPane = null;

	private JTree jTree = null;

	private JLabel lblBackupName = null;

	private JTextField txtBackupName = null;

	private JCheckBox jhkBackupEncryptor = null;

	private JPasswordField txtBackupEncryptor = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	/**
	 * One connection serves the listing query, the restore statement and the state checks; it is
	 * passed in and never replaced.
	 */
	private DBConnection currentConn;

	/**
	 * Root of the backup tree, created in getJTree just before showBakFile adds the file nodes to
	 * it.
	 */
	private DefaultMutableTreeNode root = null;
	
	private JTreeStyle jTreeStyle = new JTreeStyle();

	/**
	 * initialize runs at the end of construction. Because the dialog is modal, its
	 * setVisible(true) call blocks, so the constructor returns only once the dialog is closed or
	 * was disposed unshown.
	 */
	public RestoreDialog(Frame owner, DBConnection currentConn) {
		super(owner);
		this.currentConn = currentConn;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());
		int left = insets.left;
		int right = insets.right;
		int top = insets.top;
		int bottom = insets.bottom;
		// The dialog fills the usable screen less the configured border sizes. For example, a 1920
		// px wide screen with no side insets and a border width of 20 gives a width of 1900.
		this.setSize(Application.screenWidth - left - right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - top - bottom
						- Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("恢复");
		this.setModal(true);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("restore"))));
		this.setContentPane(getJContentPane());

		// The state is read only after getJContentPane, which has already queried the connection
		// while building the tree. A state of -1 at that point disposes the dialog without ever
		// showing it.
		if (currentConn.getConnState() == -1) {
			this.dispose();
		} else {
			this.setVisible(true);
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Grid layout: row 0 holds the tab pane across both columns and takes all spare space.
		// Rows 1 and 2 pair a label or checkbox in column 0 with a field in column 1. Both buttons
		// share the east-anchored cell at column 1, row 3; OK's right inset of 95 against Close's
		// 10 places it to the left of Close.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new java.awt.Insets(10, 0, 10, 10);
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.gridy = 3;
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.insets = new java.awt.Insets(10, 0, 10, 95);
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.gridy = 3;
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 2;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new java.awt.Insets(0, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
			gridBagConstraints1.gridy = 2;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 10);
			gridBagConstraints.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new java.awt.Insets(0, 10, 0, 0);
			gridBagConstraints10.gridy = 1;
			lblBackupName = new JLabel();
			lblBackupName.setText("备     份     名");
			lblBackupName.setPreferredSize(new java.awt.Dimension(73, 26));
			lblBackupName.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridy = 0;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints11.weighty = 1.0D;
			gridBagConstraints11.insets = new java.awt.Insets(5, 10, 10, 10);
			gridBagConstraints11.gridwidth = 2;
			gridBagConstraints11.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			
			jContentPane.add(this.getJTabbedPane(), gridBagConstraints11);
			jContentPane.add(lblBackupName, gridBagConstraints10);
			jContentPane.add(getTxtBackupName(), gridBagConstraints);
			jContentPane.add(getJhkBackupEncryptor(), gridBagConstraints1);
			jContentPane.add(getTxtBackupEncryptor(), gridBagConstraints2);
			jContentPane.add(getBtnOk(), gridBagConstraints3);
			jContentPane.add(getBtnReset(), gridBagConstraints4);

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
			jTabbedPane.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
					12));
			jTabbedPane.addTab("请选择要恢复的备份", null, getJPanel(), null);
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
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.weighty = 1.0D;
			gridBagConstraints5.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJScrollPane(), gridBagConstraints5);
		}
		return jPanel;
	}

	/**
	 * This method initializes jScrollPane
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
	 * This method initializes jTree
	 * 
	 * @return javax.swing.JTree
	 */
	private JTree getJTree() {
		if (jTree == null) {
			// The root must exist before showBakFile, which appends the file nodes to it.
			root = new DefaultMutableTreeNode("/BACKUP");
			jTree = new JTree(root);
			jTree.setShowsRootHandles(true);
			jTreeStyle.setStyle(jTree);
			jTree.setCellRenderer(new BackupTreeCellRenderer());

			showBakFile();
			// Row 0 is expanded after the children are added, so the listed files show at once.
			jTree.expandRow(0);
			jTree.getSelectionModel().setSelectionMode(
					TreeSelectionModel.SINGLE_TREE_SELECTION);
			jTree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
						public void valueChanged(
								javax.swing.event.TreeSelectionEvent e) {
							// A null path means the selection was cleared, so the name field is
							// left as it is.
							if (jTree.getSelectionPath() == null) {
								return;
							} else if (jTree.getSelectionPath()
									.getLastPathComponent().toString().equals(
											"/BACKUP")) {
								txtBackupName.setText("");
							} else {
								txtBackupName.setText(jTree.getSelectionPath()
										.getLastPathComponent().toString());
							}
						}
					});
		}
		return jTree;
	}

	/**
	 * Runs a directory listing on the connection and adds one leaf per result row. The path in
	 * column 1 is cut to the part after its last '/', so "/backup/b1" becomes "b1"; a value with
	 * no '/' is kept whole, because -1 + 1 = 0. On SQLException the error is shown and logged, and
	 * the tree keeps any nodes added before the failure.
	 */
	private void showBakFile() {
		String sql = "show dir '/backup'";
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				String fileName = currentConn.getRs().getString(1);
				fileName = fileName.substring(fileName.lastIndexOf("/") + 1,
						fileName.length());
				DefaultMutableTreeNode currentNode = new DefaultMutableTreeNode(
						fileName);
				root.add(currentNode);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);

			// Climbs the main object tree from its current selection, moving the TreePath up in
			// step with the node, until it reaches a RealInstanceNode. That instance is
			// disconnected only when the connection state is -1. The walk expects the selection to
			// lie under such a node.
			TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree()
					.getSelectionPath().getLastPathComponent();
			while (true) {
				if (currentNode instanceof RealInstanceNode) {
					if (currentConn.getConnState() == -1) {
						currentNode.disconnection(RIPath);
					}
					break;
				} else {
					RIPath = RIPath.getParentPath();
					currentNode = (BaseNode) currentNode.getParent();
				}
			}
		}
	}

	/**
	 * This method initializes txtBackupName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtBackupName() {
		// Not editable, so its text comes only from the tree selection listener.
		if (txtBackupName == null) {
			txtBackupName = new JTextField();
			txtBackupName.setEditable(false);
		}
		return txtBackupName;
	}

	/**
	 * This method initializes jhkBackupEncryptor
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJhkBackupEncryptor() {
		if (jhkBackupEncryptor == null) {
			jhkBackupEncryptor = new JCheckBox();
			jhkBackupEncryptor.setText("解密密钥");
			jhkBackupEncryptor.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jhkBackupEncryptor);
			jhkBackupEncryptor.setEnabled(false);
			jhkBackupEncryptor.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Checking the box shows the key field and unchecking hides it; either way any
					// typed key is cleared.
					if (jhkBackupEncryptor.isSelected()) {
						txtBackupEncryptor.setVisible(true);
					} else {
						txtBackupEncryptor.setVisible(false);
					}
					txtBackupEncryptor.setText("");
					getCurrentDialog().setVisible(true);
				}
			});
		}
		return jhkBackupEncryptor;
	}

	/**
	 * This method initializes txtBackupEncryptor
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getTxtBackupEncryptor() {
		if (txtBackupEncryptor == null) {
			txtBackupEncryptor = new JPasswordField();
			// Starts hidden and appears only while the decryption checkbox is selected.
			txtBackupEncryptor.setVisible(false);
			txtBackupEncryptor.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter in the key field goes through the same validation and confirmation as
					// clicking OK.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtBackupEncryptor;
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
			btnOk.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Nothing is restored unless check passes and the user answers YES. Any other
					// answer, including closing the prompt, leaves the dialog open.
					if (check()) {
						int next = JOptionPane.showConfirmDialog(
								getCurrentDialog(), "您确定要恢复此备份？数据库一旦恢复到备份\n时的状态，可能会导致现有数据丢失", "提示",
								JOptionPane.YES_NO_OPTION);
						if (next == JOptionPane.YES_OPTION) {
							execute();
						}
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * Returns false and moves focus to the offending field when no backup is selected, or when
	 * decryption is checked but the key is empty. Otherwise it returns true.
	 */
	private boolean check() {
		if (txtBackupName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "备份名不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			txtBackupName.requestFocusInWindow();
			return false;
		} else if (jhkBackupEncryptor.isSelected()) {
			if (new String(txtBackupEncryptor.getPassword()).equals("")) {
				JOptionPane.showMessageDialog(getCurrentDialog(), "解密密钥不能为空",
						"警告", JOptionPane.WARNING_MESSAGE);
				txtBackupEncryptor.requestFocusInWindow();
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Builds the restore statement from the selected file under '/backup/', adding an encryptor
	 * clause with the key quoted by Application.QuotaDatabaseObjectSin when decryption is checked.
	 * The program path is worked out before the statement runs, so a decoding failure stops things
	 * before any restore happens.
	 */
	private void execute() {
		String sql = "restore system from '/backup/" + txtBackupName.getText()
				+ "'";
		if (jhkBackupEncryptor.isSelected()) {
			sql = sql
					+ " encryptor is "
					+ Application.QuotaDatabaseObjectSin(new String(
							txtBackupEncryptor.getPassword()));
		}

		try {
			// The resource path is cut just before the last occurrence of a fixed directory name,
			// then rebuilt with that directory plus an executable name ending in
			// Application.strFileSuffix.
			String url = Application.getResourcePath(Application.strResource).toString();
			url = url.substring(0, url.lastIndexOf("XuguManager"));
			url = url + "XuguManager/XGManager" + Application.strFileSuffix;
			// Decoding turns %20 into spaces, and strReplace then encodes them again. For example,
			// "/C:/My%20Dir/" decodes to "/C:/My Dir/" and returns as "/C:/My%20Dir/".
			url = URLDecoder.decode(url, Application.strCharSet);
			url = strReplace(url);

			// Keeps the text after the last ':' (offset by Application.intInc) and puts
			// Application.strExec in front, forming the command for Runtime.exec.
			url = url.substring(url.lastIndexOf(":") + Application.intInc, url.length());
			url = Application.strExec + url;
			// The restore statement runs only here, after the path is built. An SQLException skips
			// the success output, the launch and the exit.
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);

			JOptionPane.showMessageDialog(getCurrentDialog(),
					"恢复操作已成功执行，数据库将立即重启", "提示",
					JOptionPane.INFORMATION_MESSAGE);
			
			// The launch follows the modal notice, so it waits until the user dismisses the
			// message. An IOException here comes after the restore has already run, and the JVM
			// keeps running.
			Runtime.getRuntime().exec(url);
			// Ends the whole application, not just this dialog, once the command has been started.
			System.exit(0);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);

			// Same climb as in showBakFile: it finds the enclosing instance node and disconnects
			// it if the connection state is -1.
			TreePath RIPath =Application.getMainObjectTree().getSelectionPath();
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			while (true) {
				if (currentNode instanceof RealInstanceNode) {
					if (currentConn.getConnState() == -1) {
						currentNode.disconnection(RIPath);
					}
					break;
				} else {
					RIPath = RIPath.getParentPath();
					currentNode = (BaseNode) currentNode.getParent();
				}
			}
		} catch ( UnsupportedEncodingException e) {
			// A decoding failure is reported and logged like an SQL error, but no disconnect walk
			// runs, since the connection has not been used yet.
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
		} catch (IOException e) {
			// Reports a failure to start the command after the restore has already succeeded.
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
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
			btnReset.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closing only disposes the dialog; no statement is sent.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Lets the anonymous listeners, where this is the listener itself, reach the dialog as the
	 * parent for message boxes.
	 */
	private RestoreDialog getCurrentDialog() {
		return this;
	}
	
	/**
	 * Rejoins the pieces of url split on single spaces, with "%20" between them. Each piece gets a
	 * trailing "%20", and the final one is then cut off: "a b" becomes "a%20b%20" and then
	 * "a%20b". Trailing spaces are lost because split drops trailing empty strings.
	 */
	private String strReplace(String url){
		String str = "";
		String[] array = url.split(" ");
		for(int i=0; i<array.length; i++){
			str += array[i];
			str += "%20";
		}
		str = str.substring(0, str.lastIndexOf("%20"));
		return str;
	}

}
