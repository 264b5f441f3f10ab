/*
 * Renames one database schema. The current name is shown in a text field, and after the user
 * confirms, an alter schema ... rename to statement runs on the given connection. The object
 * tree's selected path is captured at construction. That stored path is used to refresh the tree
 * after success, and to disconnect the selected node when the statement fails with a nonzero
 * connection state. Components are built lazily by getters and assembled in getJContentPane; the
 * text is filled in only after that assembly.
 */
package com.pelvovex.client.manager.gui.dialog.rename;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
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

/**
 * 重命名模式
 * 
 */
public class RenameRealSchemaDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private DBConnection currentConn;
	private String schemaName;
	/**
	 * Holds the tree selection taken at construction. Both refresh and disconnection act on this
	 * path even if the user selects something else while the dialog is open.
	 */
	private TreePath ObjTreePath;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	public RenameRealSchemaDialog(Frame owner, DBConnection currentConn,
			String schemaName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		// Read before the dialog shows, so it reflects the node the user acted on; if nothing is
		// selected, null is stored.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	private void initialize() {
		this.setSize(280, 110);
		// Centres the 280 by 110 window; on a 1920 by 1080 screen it lands at (820, 485).
		this.setLocation((Application.screenWidth - 280) / 2,
				(Application.screenHeight - 110) / 2);
		this.setTitle("重命名模式 - " + schemaName);
		// Non-modal, so the main window stays usable while this dialog is open.
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// Has to run after setContentPane(getJContentPane()), because that call creates
		// txtSchemaName; run earlier, the field would still be null.
		init();
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// Focus is requested once the window has opened, because requesting it before the
				// window is displayed may have no effect.
				txtSchemaName.requestFocus();
			}
		});
		setVisible(true);
	}

	private void init() {
		txtSchemaName.setText(schemaName);
	}

	private JPanel getJContentPane() {
		// Built only on the first call; later calls return the same panel.
		if (jContentPane == null) {
			GridBagConstraints okButtonConstraints = new GridBagConstraints();
			okButtonConstraints.gridx = 1;
			okButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
			// OK and Close share grid cell (1, 1), both anchored east. Only their right insets, 95
			// versus 10 pixels, keep OK to the left of Close.
			okButtonConstraints.insets = new java.awt.Insets(10, 0, 0, 95);
			okButtonConstraints.gridy = 1;
			GridBagConstraints resetButtonConstraints = new GridBagConstraints();
			resetButtonConstraints.gridx = 1;
			resetButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
			resetButtonConstraints.insets = new java.awt.Insets(10, 0, 0, 10);
			resetButtonConstraints.gridy = 1;
			GridBagConstraints textFieldConstraints = new GridBagConstraints();
			textFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			textFieldConstraints.gridy = 0;
			// weightx 1.0 gives the text field all extra horizontal space in its row.
			textFieldConstraints.weightx = 1.0;
			textFieldConstraints.insets = new java.awt.Insets(4, 20, 0, 10);
			textFieldConstraints.gridx = 1;
			GridBagConstraints labelConstraints = new GridBagConstraints();
			labelConstraints.gridx = 0;
			labelConstraints.insets = new java.awt.Insets(4, 10, 0, 0);
			labelConstraints.gridy = 0;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("模式名");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblSchemaName, labelConstraints);
			// The text field is built before btnOk exists. Its key listener reads btnOk only when
			// a key is pressed, and by then getBtnOk has set it.
			jContentPane.add(getTxtSchemaName(), textFieldConstraints);
			jContentPane.add(getBtnOk(), okButtonConstraints);
			jContentPane.add(getBtnReset(), resetButtonConstraints);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtSchemaName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter goes through the same confirm, check and execute path as a mouse
						// click on OK.
						btnOk.doClick();
					}
				}
			});
		}
		return txtSchemaName;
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
					// The confirmation comes before the empty-name check. Answering No leaves the
					// dialog open and unchanged.
					int confirm = JOptionPane.showConfirmDialog(
							getCurrentDialog(), "您确定要重命名此模式？", "提示",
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

	private boolean check() {
		// Only an exactly empty text is rejected. Spaces or the unchanged name pass on to execute,
		// and the database decides.
		if (txtSchemaName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "模式名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			// Returns focus to the field so the user can type a name straight away.
			txtSchemaName.requestFocusInWindow();
			return false;
		}
		return true;
	}

	private void execute() {
		String sql = null;
		// For example, old name SALES and new name SALES2 give "alter schema " +
		// QuotaDatabaseObjectDub("SALES") + " rename to " + QuotaDatabaseObjectDub("SALES2").
		sql = "alter schema " + Application.QuotaDatabaseObjectDub(schemaName)
				+ " rename to "
				+ Application.QuotaDatabaseObjectDub(txtSchemaName.getText());
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// The tree is refreshed and the dialog disposed only on success; after a failure the
			// dialog stays open for another try.
			refreshDB(ObjTreePath);
			getCurrentDialog().dispose();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// With a nonzero connection state, the last node of the stored path is cast to
			// BaseNode and disconnected. With state 0, only the error message and log entries
			// remain.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
	}

	private void refreshDB(TreePath VDBPath) {
		// Acts only when the stored path is visible. It then selects the parent, collapses it and
		// expands it again, leaving the parent selected and expanded.
		if (Application.getMainObjectTree().isVisible(VDBPath)) {
			Application.getMainObjectTree().setSelectionPath(
					VDBPath.getParentPath());
			Application.getMainObjectTree()
					.collapsePath(VDBPath.getParentPath());
			Application.getMainObjectTree()
					.expandPath(VDBPath.getParentPath());
		}
	}

	/**
	 * Returns this. The anonymous listeners call it because a bare this inside them would mean the
	 * listener, not the dialog.
	 */
	private RenameRealSchemaDialog getCurrentDialog() {
		return this;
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
					// Closes without running any statement.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
}
