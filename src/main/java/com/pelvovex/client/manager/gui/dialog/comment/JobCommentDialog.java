/*
 * Shows a non-modal dialog for viewing and changing the comment on a scheduled job. The
 * constructor stores the connection and job name and records the object-tree path selected at that
 * moment. initialize then sizes and builds the window, calls init to fill the text pane from a
 * property-defined query, and shows it. OK runs a "comment on job" statement built from the edited
 * text, refreshes the recorded node and closes. Any SQLException is shown, echoed and logged, and
 * the node is disconnected when the connection state is not 0.
 */
package com.pelvovex.client.manager.gui.dialog.comment;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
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
import java.awt.event.KeyEvent;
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
 * 修改定时作业备注
 */
public class JobCommentDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JLabel lblComment = null;

	private JScrollPane jScrollPane = null;

	private JTextPane jTextPane = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private DBConnection currentConn;//当前连接

	private String jobName;//作业名

	/**
	 * Taken once at construction, so the OK handler refreshes the node that was selected when the
	 * dialog opened, not whatever is selected when OK is pressed.
	 */
	private TreePath ObjTreePath;//数据库对象树节点对象

	/**
	 * Written by init for the lookup query and by the OK handler for the update, so error output
	 * always shows the statement that just failed.
	 */
	private String sql;//待执行SQL

	/**
	 * This is the constructor
	 */
	public JobCommentDialog(Frame owner, DBConnection currentConn, String jobName) {
		super(owner);
		this.currentConn = currentConn;
		this.jobName = jobName;
		// Assigned before initialize because a failure inside init disconnects through this path.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// 获得屏幕工具箱的insets
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());

		// 设定窗口大小为当前显示模式中最大允许大小,即屏幕大小
		setSize(Application.screenWidth - screenInsets.left - screenInsets.right -
				Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom -
						Application.getClientProp().getBorderHeight());

		// 设定窗体居中显示
		setLocationRelativeTo(null);

		setTitle("备注 - 定时作业 - " + jobName);
		// Non-modal: the caller gets control back after setVisible while the dialog stays open.
		setModal(false);
		setResizable(false);
		// Building the content pane creates jTextPane lazily; init below writes into it, so these
		// two calls cannot be swapped.
		this.setContentPane(getJContentPane());
		init();
		setVisible(true);
	}

	/**
	 * 初始化信息
	 */
	private void init() {
		// QuotaDatabaseObjectSin is applied to the job name, and the result fills placeholder {0}.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(jobName) };
		// Template key gui.dialog.comment.JobCommentDialog; a literal single quote in that
		// template must be doubled, because MessageFormat treats a single quote as its quoting
		// character.
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.comment.JobCommentDialog"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first column of the first row is used; if no row comes back, the text pane
			// is left blank.
			if (currentConn.getRs().next()) {
				jTextPane.setText(currentConn.getRs().getString(1));
			}
			// Frees the connection's current result set and statement once the comment has been
			// copied.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// Disconnection happens only when getConnState() is not 0; otherwise the failure is
			// just reported and logged.
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Lazily built once; repeated calls return the same panel.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			// Close goes in row 1, column 1, at the east edge with a 10-pixel right margin.
			gridBagConstraints9.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints9.gridy = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.EAST;
			// OK uses the same cell and anchor but a 95-pixel right margin, which places it 85
			// pixels left of Close's edge so the two buttons sit side by side.
			gridBagConstraints8.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints8.gridy = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			// With both weights at 1.0 and BOTH fill, the scroll pane grows with the window and
			// takes all leftover space.
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.weighty = 1.0;
			gridBagConstraints7.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints7.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			// NORTH keeps the label level with the top of the text area instead of centred beside
			// it.
			gridBagConstraints.anchor = GridBagConstraints.NORTH;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.gridy = 0;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblComment, gridBagConstraints);
			jContentPane.add(getJScrollPane(), gridBagConstraints7);
			jContentPane.add(getBtnOk(), gridBagConstraints8);
			jContentPane.add(getBtnReset(), gridBagConstraints9);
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
			// Calling getJTextPane here is what creates jTextPane, so it exists once
			// getJContentPane has run.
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
				public void actionPerformed(ActionEvent arg0) {
					// The job name is inserted between double quotes without changes, and the
					// comment text goes through QuotaDatabaseObjectSin; for job backup this gives
					// comment on job "backup" is followed by that helper's result.
					sql = new StringBuilder("comment on job \"").append(jobName).append("\" is ").append(Application.QuotaDatabaseObjectSin(jTextPane.getText())).toString();
					try {
						// On an exception the three success steps are skipped, so the dialog stays
						// open with the typed text.
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						((BaseNode)ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
						getCurrentDialog().dispose();
					} catch (SQLException e) {
						JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
								"错误",
								JOptionPane.ERROR_MESSAGE);
						Application.outputExecuteInfo(e.getMessage(), sql);
						Logger.getRootLogger().error(e.getMessage(), e);
						// The failure branch matches init's: message, execution output, root log,
						// and disconnection when the state is not 0.
						if (currentConn.getConnState() != 0) {
							((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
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
				public void actionPerformed(ActionEvent arg0) {
					// Closes the dialog without executing anything.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * 获取当前窗口对象
	 * 
	 * @return JobCommentDialog
	 */
	private JobCommentDialog getCurrentDialog() {
		// In the anonymous listener classes, this means the listener, so they call this method to
		// get the dialog itself.
		return this;
	}
}
