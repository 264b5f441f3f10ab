/*
 * Opens a non-modal window for viewing and changing the comment on one trigger, identified by
 * schema and trigger name. Construction stores the connection and names and remembers the selected
 * tree path. It then lays out the label, text pane and two buttons before init fills the text from
 * a query template read from the application properties. Pressing OK turns the edited text into a
 * comment statement on schema.trigger, executes it, refreshes the remembered node and closes the
 * window. Errors from loading or saving are shown in a dialog, echoed to the execute output and
 * logged, and a nonzero connection state makes the remembered node disconnect.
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
 * 触发器添加注释
 * 
 * 
 */
public class TriggerCommentDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private DBConnection currentConn;
	private String schemaName;
	private String triggerName;
	/**
	 * The path selected when the window opened. Later refresh and disconnection calls target this
	 * node rather than whatever is selected at that time, and its last component is cast to
	 * BaseNode.
	 */
	private TreePath ObjTreePath;
	/**
	 * Shared between init and the OK listener; each overwrites it before running, so error
	 * reporting shows the statement that failed.
	 */
	private String sql;

	public TriggerCommentDialog(Frame owner, DBConnection currentConn,
			String schemaName, String triggerName, int flag) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.triggerName = triggerName;
		// Read before initialize, since init's catch branch can already use the path.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		Insets i = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		// Example: with a 1080-pixel screen height, a 40-pixel bottom inset and a border height of
		// 60, the height becomes 980.
		setSize(Application.screenWidth - i.left - i.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - i.top - i.bottom
						- Application.getClientProp().getBorderHeight());
		setLocationRelativeTo(null);
		// With schema S and trigger T, the title reads 备注 - 触发器 - S.T.
		setTitle("备注" + " - " + "触发器" + " - " + schemaName + "." + triggerName);
		setModal(false);
		setResizable(false); // 设置窗口大小固定
		// Must come before init, which writes the loaded comment into the jTextPane created while
		// building this panel.
		setContentPane(getJContentPane());
		init();
		setVisible(true);
	}

	/**
	 * 设置窗口信息.
	 */
	private void init() {
		// Index 0 carries the schema and index 1 the trigger, each passed through
		// QuotaDatabaseObjectSin, for the template's placeholders.
		Object args[] = new String[2];
		args[0] = Application.QuotaDatabaseObjectSin(schemaName);
		args[1] = Application.QuotaDatabaseObjectSin(triggerName);
		MessageFormat mf = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.comment.TriggerCommentDialog"));
		sql = mf.format(args);
		try {
			currentConn.query(sql);
			// Only column 1 of the first row is read. If the query returns no row, the text pane
			// keeps its empty content.
			if (currentConn.getRs().next()) {
				jTextPane.setText(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// After reporting, a nonzero getConnState() makes the remembered node disconnect using
			// the remembered path.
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
		// Created on the first call only. The label occupies column 0, row 0, anchored north. The
		// scroll pane fills column 1, row 0 and absorbs every extra pixel through weights of 1.0.
		// Both buttons sit in column 1, row 1, anchored east; the 95-pixel right inset pushes OK
		// to the left of Close, which keeps a 10-pixel margin.
		if (jContentPane == null) {
			java.awt.GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints22.gridy = 1;
			java.awt.GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints21.gridy = 1;
			java.awt.GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.fill = GridBagConstraints.BOTH;
			gridBagConstraints20.gridy = 0;
			gridBagConstraints20.weightx = 1.0;
			gridBagConstraints20.weighty = 1.0;
			gridBagConstraints20.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints20.gridx = 1;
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
			jContentPane.add(getJScrollPane(), gridBagConstraints20);
			jContentPane.add(getBtnOk(), gridBagConstraints21);
			jContentPane.add(getBtnReset(), gridBagConstraints22);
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
			// This scroll pane wraps the one text pane that init fills and the OK listener reads.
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
					// Both names go through QuotaDatabaseObjectDub while the comment text goes
					// through QuotaDatabaseObjectSin. The statement is rebuilt from the current
					// text on each click.
					sql = "comment on trigger " + Application.QuotaDatabaseObjectDub(schemaName) 
					                                             + "." + Application.QuotaDatabaseObjectDub(triggerName) 
					                                             + " is " + Application.QuotaDatabaseObjectSin(jTextPane.getText());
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
					// Closes without saving; nothing is executed and any edits are lost.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * 获得 CurrentDialog.
	 */
	private TriggerCommentDialog getCurrentDialog() {
		// Gives the anonymous listeners a handle on the dialog, because this inside them is the
		// listener.
		return this;
	}

}
