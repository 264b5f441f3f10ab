/*
 * Opens a non-modal window that shows and edits the comment of one tablespace. The constructor
 * stores the connection and name, captures the object tree's current selection path, then builds
 * the panel, loads the existing comment into the text pane and shows the window, in that order.
 * Loading formats a query template from the application properties with the name and reads column
 * 1 of the first row. OK builds a comment statement from the edited text, runs it, refreshes the
 * captured tree node and disposes the window. A SQLException in either step is shown, written to
 * the execute output and logged, and a nonzero connection state disconnects the captured node.
 */
package com.pelvovex.client.manager.gui.dialog.comment;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 
 * 表空间备注
 * 
 * 
 */
public class TableSpaceCommentDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private DBConnection currentConn;
	private String tableSpaceName;
	/**
	 * The selection path captured when the dialog opens. OK and both error branches refresh or
	 * disconnect this node even if the tree selection moves while the window is open, and its last
	 * component is cast to BaseNode.
	 */
	private TreePath ObjTreePath;
	/**
	 * Holds the last statement built: first the load query from init, then the comment statement
	 * from OK. Each catch block therefore reports the statement that was just run.
	 */
	private String sql;

	public TableSpaceCommentDialog(Frame owner, DBConnection currentConn,
			String tableSpaceName) {
		super(owner);
		this.currentConn = currentConn;
		this.tableSpaceName = tableSpaceName;
		// Taken before initialize because init's error branch may already need the path.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Screen insets are subtracted so the window fits the usable area. For example, a
		// 1920-pixel screen with no side insets and a border width of 100 gives a width of 1820.
		Insets i = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		setSize(Application.screenWidth - i.left - i.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - i.top - i.bottom
						- Application.getClientProp().getBorderHeight());
		setLocationRelativeTo(null);
		setTitle("备注 - 表空间 - " + tableSpaceName);
		setModal(false);
		setResizable(false);
		// The content pane must exist before init runs, because init writes into jTextPane, which
		// is created only through getJContentPane, getJScrollPane and getJTextPane.
		setContentPane(getJContentPane());
		init();
		// Because setModal(false) is set above, this call returns at once and the constructor
		// finishes while the window stays open.
		setVisible(true);
	}

	/**
	 * 设置窗口信息.
	 */
	private void init() {
		// The single argument is index 0 for the template's placeholders. It is the value returned
		// by QuotaDatabaseObjectSin for the tablespace name.
		Object args[] = new String[1];
		args[0] = Application.QuotaDatabaseObjectSin(tableSpaceName);
		MessageFormat mf = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.comment.TableSpaceCommentDialog"));
		sql = mf.format(args);
		try {
			currentConn.query(sql);
			// Only the first column of the first row is used. With no row, the text pane stays
			// empty.
			if (currentConn.getRs().next()) {
				jTextPane.setText(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// Checked only after the error is reported. When getConnState() is nonzero, the
			// captured node's disconnection is called with the same path.
			if (currentConn.getConnState() != 0) {
				((BaseNode) (ObjTreePath.getLastPathComponent()))
						.disconnection(ObjTreePath);
				return;
			}
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once and cached. The label sits at column 0, row 0, anchored north. The scroll
		// pane at column 1, row 0 takes all spare space through weights of 1.0 and fill BOTH. Both
		// buttons share column 1, row 1, anchored east; the OK button's right inset of 95 keeps it
		// left of the Close button, whose right inset is 10.
		if (jContentPane == null) {
			java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints3.gridy = 1;
			java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.gridy = 1;
			java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.NORTH;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.gridy = 0;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
					12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblComment, gridBagConstraints);
			jContentPane.add(getJScrollPane(), gridBagConstraints1);
			jContentPane.add(getBtnOk(), gridBagConstraints2);
			jContentPane.add(getBtnReset(), gridBagConstraints3);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The text pane wrapped here is the same instance that init fills and that OK reads.
			jScrollPane.setViewportView(getJTextPane());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
		}
		return jTextPane;
	}

	/**
	 * This method initializes btnOK
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic('O');
			btnOk.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Rebuilt from the current text on every click and stored in sql so the catch
					// block can report it.
					sql = "comment on tablespace " + "\"" + tableSpaceName
							+ "\"" + " is "
							+ Application.QuotaDatabaseObjectSin(jTextPane.getText());
					try {
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						((BaseNode) (ObjTreePath.getLastPathComponent()))
								.refresh(ObjTreePath);
						getCurrentDialog().dispose();
					} catch (SQLException e1) {
						JOptionPane.showMessageDialog(Application
								.getMainFrame(), e1.getMessage(), "错误",
								JOptionPane.ERROR_MESSAGE);
						Application.outputExecuteInfo(e1.getMessage(), sql);
						Logger.getRootLogger().error(e1.getMessage(), e1);
						if (currentConn.getConnState() != 0) {
							((BaseNode) (ObjTreePath.getLastPathComponent()))
									.disconnection(ObjTreePath);
							return;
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
			btnReset.setMnemonic('C');
			btnReset.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Close discards any edits without running a statement.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * 获得 CurrentDialog.
	 */
	private TableSpaceCommentDialog getCurrentDialog() {
		// Lets the anonymous listeners reach the dialog, since this inside them refers to the
		// listener object.
		return this;
	}

}
