/*
 * Dialog that runs a system backup to a file under /backup on the database server and shows the
 * files already there in a tree. Construction sizes the window and lazily builds the content pane,
 * whose tree fills itself by querying the server directory listing. The dialog is then shown
 * modally. Picking a tree entry copies its name into the name field; OK or Enter validates the
 * name and execute builds and runs the backup statement. When either statement fails, the code
 * walks up the main object tree from its selection to the enclosing RealInstanceNode and
 * disconnects it if the connection state is -1.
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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

/**
 * 
 * 备份
 * 
 * 虚谷数据库
 *
 */
public class BackupDialog extends BaseDialogAction {
	
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	/**
	 * Shared by showBakFile and execute; its state decides whether the dialog is shown and whether
	 * an error disconnects the instance node.
	 */
	private DBConnection currentConn;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JTreeStyle jTreeStyle = new JTreeStyle();
	private JLabel lblBackupName = null;
	private JTextField txtBackupName = null;
	private JCheckBox jCheckBox = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JScrollPane jScrollPane = null;
	private JTree jTree = null;
	/**
	 * Its label /BACKUP is also compared in the selection listener to tell the root from a file
	 * entry.
	 */
	private DefaultMutableTreeNode root = null;

	public BackupDialog(Frame owner,DBConnection currentConn) {
		super(owner);
		this.currentConn = currentConn;
		initialize();
	}

	private void initialize() {
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// The dialog fills the screen minus taskbar insets and the configured border sizes.
		this.setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application.getClientProp().getBorderWidth(), Application.screenHeight-screenInsets.top-screenInsets.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("备份");
		// Being modal, setVisible below blocks until the dialog is disposed.
		this.setModal(true);
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("buckup"))));
		// Building the content pane runs the directory query, so the state check that follows sees
		// the connection after that query.
		this.setContentPane(getJContentPane());
		if (this.currentConn.getConnState() == -1) {
			dispose();
			return;
		}
		// Focus goes to the name field once the window opens so typing lands there directly.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				txtBackupName.requestFocus();
			}
		});
		this.setVisible(true);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Grid: row 0 holds label, name field and incremental checkbox; row 1 the tabbed pane
			// across all three columns; row 2 the OK and close buttons anchored right.
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 2;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints5.gridy = 2;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new Insets(0, 0, 10, 2);
			gridBagConstraints4.gridy = 2;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 1;
			// Both weights are 1 so the tabbed pane takes all extra space when the dialog grows.
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.gridwidth = 3;
			gridBagConstraints3.insets = new Insets(4, 10, 10, 10);
			gridBagConstraints3.gridx = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 2;
			gridBagConstraints2.insets = new Insets(10, 10, 0, 10);
			gridBagConstraints2.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			// Horizontal weight 1 lets the name field stretch across the free width of row 0.
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(10, 20, 0, 0);
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.gridy = 0;
			lblBackupName = new JLabel();
			lblBackupName.setText("备份名");
			lblBackupName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblBackupName, gridBagConstraints);
			jContentPane.add(getTxtBackupName(), gridBagConstraints1);
			jContentPane.add(getJCheckBox(), gridBagConstraints2);
			jContentPane.add(getJTabbedPane(), gridBagConstraints3);
			jContentPane.add(getBtnOk(), gridBagConstraints4);
			jContentPane.add(getBtnReset(), gridBagConstraints5);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtBackupName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtBackupName() {
		if (txtBackupName == null) {
			txtBackupName = new JTextField();
			// Enter goes through btnOk.doClick so it takes the same check-then-execute path; btnOk
			// exists by then because the whole pane is built before any key event arrives.
			txtBackupName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtBackupName;
	}

	/**
	 * This method initializes jCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setText("增量备份");
			jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBox);
		}
		return jCheckBox;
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
			jTabbedPane.addTab("已有备份", null, getJPanel(), null);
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
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJScrollPane(), gridBagConstraints6);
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
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// execute runs only when check passes.
					if (check()) {
						execute();
					}
				}
			});
		}
		return btnOk;
	}
	
	private boolean check() {
		// Only an exactly empty name is rejected; a name of spaces passes.
		if (txtBackupName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(),"备份名不能为空","警告",JOptionPane.WARNING_MESSAGE);
			txtBackupName.requestFocusInWindow();
			return false;
		}
		return true;
	}
	
	private void execute() {
		// The lowercased copy is used only for the .bak test, so NAME.BAK counts; the SQL gets the
		// escaped text in its typed case.
		String backupName = txtBackupName.getText().toLowerCase();
		// 单引号需转义，避免破坏 SQL 字符串
		String escapedName = txtBackupName.getText().replace("'", "''");
		String sql = "backup system";
		// With the checkbox ticked the statement becomes an incremental append backup.
		if (this.jCheckBox.isSelected()) {
			sql	+= " increment append";
		}
		sql += " to ";
		sql += "'";
		sql += "/backup/";
		// The test matches .bak anywhere in the name, so a.bak.old gets no suffix; e.g. daily
		// gives backup system to '/backup/daily.bak', and o'k ticked gives backup system increment
		// append to '/backup/o''k.bak'.
		if (backupName.indexOf(".bak") != -1) {
			sql += escapedName;
		}
		else {
			sql += escapedName+".bak";
		}
		sql += "'";
		try {
			this.currentConn.execute(sql);
			Application.outputExecuteInfo("\u6267\u884c\u6210\u529f", sql);
			// The dialog is disposed before the success message, so the message is shown after the
			// dialog closes.
			this.getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(getCurrentDialog(),"备份成功","提示",JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
    		Application.outputExecuteInfo(e.getMessage(), sql);
    		Logger.getRootLogger().error(e.getMessage(),e);
			// Walks up the main object tree from its current selection; the loop stops only on
			// reaching a RealInstanceNode.
			TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			while (true) {
				if (currentNode instanceof RealInstanceNode) {
					if (this.currentConn.getConnState() == -1) {
						currentNode.disconnection(RIPath);
					}
					return;
				}
				// Path and node move up together so RIPath always ends at currentNode when
				// disconnection is called.
				RIPath = RIPath.getParentPath();
				currentNode = (BaseNode) currentNode.getParent();
			}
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
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * Gives the anonymous listeners a reference to the dialog, where this would mean the listener.
	 */
	private BackupDialog getCurrentDialog() {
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
			root = new DefaultMutableTreeNode("/BACKUP");
			jTree = new JTree(root);
			this.jTree.setShowsRootHandles(true);
			jTreeStyle.setStyle(jTree);
			jTree.setCellRenderer(new BackupTreeCellRenderer());
			// Files are added before expandRow(0) so the root opens already showing them.
			showBakFile();
			jTree.expandRow(0);
			// Single selection keeps the name field tied to at most one entry.
			jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			jTree.addTreeSelectionListener(new TreeSelectionListener() {
				public void valueChanged(TreeSelectionEvent e) {
					// A cleared selection fires this listener with no path, which is ignored.
					if (jTree.getSelectionPath() == null) {
						return;
					}
					// Choosing the root empties the name; choosing a file copies its name, which
					// already ends in .bak, so execute adds no second suffix.
					if (jTree.getSelectionPath().getLastPathComponent().toString().equals("/BACKUP")) {
						txtBackupName.setText("");
					}
					else {
						txtBackupName.setText(jTree.getSelectionPath().getLastPathComponent().toString());
					}
				}
			});
		}
		return jTree;
	}
	
	private void showBakFile() {
		String sql = "show dir '/backup'";
		try {
			this.currentConn.query(sql);
			while (this.currentConn.getRs().next()) {
				String fileName = this.currentConn.getRs().getString(1);
				// Keeps only the part after the last slash, e.g. /backup/daily.bak becomes
				// daily.bak; with no slash lastIndexOf gives -1 and the whole name is kept.
				fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
				DefaultMutableTreeNode currentNode = new DefaultMutableTreeNode(fileName);
				root.add(currentNode);
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
    		Application.outputExecuteInfo(e.getMessage(), sql);
    		Logger.getRootLogger().error(e.getMessage(),e);
			// Same recovery walk as in execute: find the instance node above the selection and
			// disconnect it if the connection state is -1.
			TreePath RIPath = Application.getMainObjectTree().getSelectionPath();
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
			while (true) {
				if (currentNode instanceof RealInstanceNode) {
					if (this.currentConn.getConnState() == -1) {
						currentNode.disconnection(RIPath);
					}
					return;
				}
				RIPath = RIPath.getParentPath();
				currentNode = (BaseNode) currentNode.getParent();
			}
		}
	}

}
