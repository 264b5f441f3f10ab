/*
 * Renames one table space. The current name is shown in a text field, and after the user confirms,
 * an alter tablespace ... rename to statement runs on the given connection. Components are built
 * lazily by getters, assembled in getJContentPane, and the name is filled in afterwards. After
 * success, refresh looks at the tree selection at that moment, not at construction, and re-expands
 * its parent only if the selected node is still this table space. The path captured at
 * construction is used only to disconnect its node when the statement fails with a nonzero
 * connection state.
 */
package com.pelvovex.client.manager.gui.dialog.rename;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealTableSpaceNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class RenameRealTableSpaceDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private DBConnection currentConn;
	private String tableSpaceName;
	/**
	 * Taken at construction and used only for disconnection after a failed statement; refresh
	 * reads the live selection instead.
	 */
	private TreePath ObjTreePath;
	private JLabel lblTableSpaceName = null;
	private JTextField txtTableSpaceName = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	public RenameRealTableSpaceDialog(Frame owner, DBConnection currentConn,
			String tableSpaceName) {
		super(owner);
		this.currentConn = currentConn;
		this.tableSpaceName = tableSpaceName;
		// Read before the dialog shows; if nothing is selected, null is stored here.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	private void initialize() {
		this.setSize(280, 110);
		// Centres the 280 by 110 window; on a 1920 by 1080 screen it lands at (820, 485).
		this.setLocation((Application.screenWidth - 280) / 2,
				(Application.screenHeight - 110) / 2);
		this.setTitle("重命名表空间 - " + tableSpaceName);
		// Non-modal: the constructor returns after setVisible, and the main window stays usable.
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// Has to follow setContentPane(getJContentPane()), which is where txtTableSpaceName is
		// created.
		init();
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// Focus is requested only after the window has opened and is displayed.
				txtTableSpaceName.requestFocus();
			}
		});
		setVisible(true);
	}

	private void init() {
		txtTableSpaceName.setText(tableSpaceName);
	}

	private JPanel getJContentPane() {
		// Built only on the first call; later calls return the same panel.
		if (jContentPane == null) {
			GridBagConstraints okButtonConstraints = new GridBagConstraints();
			okButtonConstraints.gridx = 1;
			// OK and Close share grid cell (1, 1), anchored east. The right inset of 95 pixels for
			// OK against 10 for Close keeps OK to Close's left.
			okButtonConstraints.insets = new java.awt.Insets(10, 0, 0, 95);
			okButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
			okButtonConstraints.gridy = 1;
			GridBagConstraints resetButtonConstraints = new GridBagConstraints();
			resetButtonConstraints.gridx = 1;
			resetButtonConstraints.insets = new java.awt.Insets(10, 0, 0, 10);
			resetButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
			resetButtonConstraints.gridy = 1;
			GridBagConstraints textFieldConstraints = new GridBagConstraints();
			textFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			textFieldConstraints.gridy = 0;
			// weightx 1.0 gives the text field all extra row width.
			textFieldConstraints.weightx = 1.0;
			textFieldConstraints.insets = new java.awt.Insets(4, 20, 0, 10);
			textFieldConstraints.gridx = 1;
			GridBagConstraints labelConstraints = new GridBagConstraints();
			labelConstraints.gridx = 0;
			labelConstraints.insets = new java.awt.Insets(4, 10, 0, 0);
			labelConstraints.gridy = 0;
			lblTableSpaceName = new JLabel();
			lblTableSpaceName.setText("表空间名");
			lblTableSpaceName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblTableSpaceName, labelConstraints);
			// The text field's key listener uses btnOk, which is created on the next line. This
			// works because the listener only runs on a key press after construction has finished.
			jContentPane.add(getTxtTableSpaceName(), textFieldConstraints);
			jContentPane.add(getBtnOk(), okButtonConstraints);
			jContentPane.add(getBtnReset(), resetButtonConstraints);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtTableSpaceName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtTableSpaceName() {
		if (txtTableSpaceName == null) {
			txtTableSpaceName = new JTextField();
			txtTableSpaceName.addKeyListener(new KeyAdapter() {

				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter follows the same confirm, check and execute path as clicking OK.
						btnOk.doClick();
					}
				}

			});
		}
		return txtTableSpaceName;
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
				@Override
				public void actionPerformed(ActionEvent e) {
					// The user confirms before the name is checked. Answering No leaves everything
					// unchanged.
					int confirm = JOptionPane.showConfirmDialog(
							getCurrentDialog(), "您确定要重命名此表空间？", "提示",
							JOptionPane.YES_NO_OPTION);
					if (confirm == JOptionPane.YES_OPTION) {
						if (check()) {
							execute();
						}
					}
				}
			});
		}
		return btnOk;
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
				@Override
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	private RenameRealTableSpaceDialog getCurrentDialog() {
		return this;
	}

	private boolean check() {
		// Rejects only an exactly empty text. Whitespace or an unchanged name is passed on to the
		// database.
		if (txtTableSpaceName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "表空间名不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			txtTableSpaceName.requestFocusInWindow();
			return false;
		}
		return true;
	}

	private void execute() {
		String sql = null;
		// For example, old name TS1 and new name TS2 give "alter tablespace " +
		// QuotaDatabaseObjectDub("TS1") + " rename to " + QuotaDatabaseObjectDub("TS2").
		sql = "alter tablespace "
				+ Application.QuotaDatabaseObjectDub(tableSpaceName)
				+ " rename to "
				+ Application.QuotaDatabaseObjectDub(txtTableSpaceName
						.getText());
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// Refresh happens before dispose, and both happen only on success; a failure keeps the
			// dialog open.
			refresh();
			getCurrentDialog().dispose();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// With a nonzero connection state, the node at the end of the path stored at
			// construction is cast to BaseNode and disconnected. With state 0, only the message
			// and log entries remain.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
	}

	private void refresh() {
		// Reads the selection at this moment, which may differ from the path stored at
		// construction.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Both conditions must hold: the node must be a RealTableSpaceNode, and its toString must
		// equal the old name. Selecting another node, or a node whose text already shows the new
		// name, skips the tree update.
		if ((currentPath.getLastPathComponent() instanceof RealTableSpaceNode)
				&& (currentPath.getLastPathComponent().toString()
						.equals(tableSpaceName))) {
			// Selects the parent, then collapses and expands it, leaving the parent selected and
			// expanded.
			Application.getMainObjectTree().setSelectionPath(
					currentPath.getParentPath());
			Application.getMainObjectTree()
					.collapsePath(currentPath.getParentPath());
			Application.getMainObjectTree()
					.expandPath(currentPath.getParentPath());
		}
	}
}
