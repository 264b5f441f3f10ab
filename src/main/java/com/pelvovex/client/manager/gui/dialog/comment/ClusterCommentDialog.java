/*
 * Shows a non-modal dialog, nearly as large as the screen, where the user reads and edits the
 * comment on one cluster of a schema. The constructor saves the path selected in the main object
 * tree and builds the layout. It then loads the stored comment with a query built from a property
 * template, and only then shows the dialog. Pressing OK runs a comment-on-cluster statement with
 * the edited text, refreshes the saved tree node and closes the dialog. Any SQL error is shown,
 * logged and echoed to the execution output, and the saved node is disconnected when the
 * connection state is nonzero.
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
 * 功能说明: 对簇进行备注的对话框 <br>
 */
public class ClusterCommentDialog extends BaseDialogAction {
	
	private static final long serialVersionUID = 1L;

	/**
	 * 面板
	 */
	private JPanel jContentPane = null;
	
	/**
	 * 文本框标题面板
	 */
	private JLabel lblComment = null;
	
	/**
	 * 输入文本框面板
	 */
	private JScrollPane jScrollPane = null;
	
	/**
	 * 输入文本框
	 */
	private JTextPane jTextPane = null;
	
	/**
	 * 确定按钮
	 */
	private JButton btnOk = null;
	
	/**
	 * 关闭按钮
	 */
	private JButton btnReset = null;
	
	/**
	 * 样式风格设置
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	/**
	 * 当前连接
	 */
	private DBConnection currentConn;
	
	/**
	 * 当前模式名
	 */
	private String schemaName;
	
	/**
	 * 当前簇名
	 */
	private String clusterName;
	
	/**
	 * 当前选中节点的路径
	 */
	private TreePath ObjTreePath;
	
	/**
	 * 构造sql语句
	 */
	private String sql;

	/**
	 * @param owner
	 */
	public ClusterCommentDialog(Frame owner, DBConnection currentConn,
			String schemaName, String clusterName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.clusterName = clusterName;
		// The path is saved once here because the dialog is non-modal. The user may select another
		// node in the main tree while it is open, yet the refresh and the disconnection still
		// target the cluster node that was selected when it opened.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	
	/**
	 * 功能说明: 对话框初始化 <br>
	 */
	private void initialize() {
		// Width is the screen width minus the left and right screen insets and the configured
		// border width. For example, a 1920-pixel screen with no insets and a 40-pixel border
		// gives 1880. Height is worked out the same way from the top and bottom insets.
		Insets InsideBorder= Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		this.setSize(Application.screenWidth-InsideBorder.left-InsideBorder.right-Application.getClientProp().getBorderWidth(),
				Application.screenHeight-InsideBorder.top-InsideBorder.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("备注 - 簇集 - " + schemaName + "." + clusterName);
		this.setModal(false);
		this.setResizable(false);
		// This must run before init(), because getJContentPane creates jTextPane lazily and init
		// writes the loaded comment into it.
		this.setContentPane(getJContentPane());
		init();
		// The dialog is shown only after init() has run, so the text pane already holds the stored
		// comment when it appears. It is also shown when the load failed.
		this.setVisible(true);
	}
	
	/**
	 * 功能说明: 文本框输入值初始化 <br>
	 */
	private void init() {
		// Both names pass through QuotaDatabaseObjectSin and fill placeholders {0} and {1} of the
		// query template, which is read from the application properties under this class's key.
		Object[] obj = {Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(clusterName)};
		MessageFormat MessageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.comment.ClusterCommentDialog"));
		sql = MessageFormat.format(obj);
		try {
			currentConn.query(sql);
			// Only the first column of the first row is read. If the query returns no row, the
			// text pane stays empty.
			if(currentConn.getRs().next()) {
				jTextPane.setText(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			// When getConnState returns a nonzero value, the node at the saved path is told to
			// disconnect. In both branches initialize goes on to show the dialog.
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}

	/**
	 * 功能说明: 面板 <br>
	 * @return 面板
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// In this grid the label sits in column 0, row 0, anchored to the top. The scroll pane
			// fills column 1, row 0 and takes all spare space through its 1.0 weights. Both
			// buttons share column 1, row 1, anchored east.
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints3.gridy = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			// The 95-pixel right inset, against 10 for the close button in the same cell, places
			// OK to the left of the close button instead of on top of it.
			gridBagConstraints2.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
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
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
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
	 * 功能说明: 文本框面板 <br>
	 * @return 文本框面板
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextPane());
		}
		return jScrollPane;
	}

	/**
	 * 功能说明: 文本框 <br>
	 * @return 文本框
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
		}
		return jTextPane;
	}

	/**
	 * 功能说明: 确定按钮 <br>
	 * @return 确定按钮
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The statement is built from the current text. Both names go through
					// QuotaDatabaseObjectDub and are joined with a dot, and the text pane contents
					// go through QuotaDatabaseObjectSin after "is". This overwrites sql, so the
					// error output shows this statement rather than the load query.
					sql = "comment on cluster " + Application.QuotaDatabaseObjectDub(schemaName)+"." + Application.QuotaDatabaseObjectDub(clusterName) + " is " + Application.QuotaDatabaseObjectSin(jTextPane.getText());
					try {
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						// 刷新簇节点
						refreshDB(ObjTreePath);
						// The dialog is disposed only after a successful execute. On an
						// SQLException it stays open with the edited text, so the user can retry
						// or close it.
						getCurrentDialog().dispose();
					} catch (SQLException e1) {
						JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
						Application.outputExecuteInfo(e1.getMessage(), sql);
						Logger.getRootLogger().error(e1.getMessage(),e1);
						// This is the same nonzero-state check as in init. The dialog stays open
						// in both branches.
						if(currentConn.getConnState()!=0){
							((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
							return;
						}
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * 功能说明: 关闭按钮 <br>
	 * @return 关闭按钮
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The dialog closes without running any statement, so unsaved edits are
					// discarded.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * 功能说明: 获取当前对话框 <br>
	 * @return 当前对话框
	 */
	private ClusterCommentDialog getCurrentDialog(){
		// The anonymous listeners need this method, because inside them this would denote the
		// listener and not the dialog.
		return this;
	}
	
	/**
	 * 功能说明: 刷新簇节点 <br>
	 * @param VDBPath 当前选中簇节点的路径
	 */
	private void refreshDB(TreePath VDBPath){
		// Nothing is refreshed when the path is not visible in the tree, for example when one of
		// its ancestors is collapsed.
		if(Application.getMainObjectTree().isVisible(VDBPath)){
			// Selecting the parent and then the node again makes the tree report a selection
			// change, even though the same node ends up selected. Setting the same path alone
			// would report no change.
			Application.getMainObjectTree().setSelectionPath(VDBPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(VDBPath);
			// Collapsing and then re-expanding the node makes the tree's collapse and expansion
			// listeners run for it once more.
			Application.getMainObjectTree().collapsePath(VDBPath);
			Application.getMainObjectTree().expandPath(VDBPath);
		}
	}

}
