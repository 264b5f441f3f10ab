/*
 * Shows a non-modal, screen-sized editor for the comment on one view in a schema. Construction
 * records the main object tree's selected path and builds the panel. It then loads the current
 * comment with the query from the gui.dialog.comment.ViewCommentDialog property and shows the
 * dialog. OK issues a comment on view statement with the edited text, refreshes the recorded node
 * and closes, while Close just disposes. SQL errors go to a message box, the execution output and
 * the root logger, and a connection state other than 0 makes the recorded node disconnect.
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

public class ViewCommentDialog extends BaseDialogAction {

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
	
	private String viewName;
	
	/**
	 * Set once, at construction, so refresh and disconnection always target the node that was
	 * selected when the dialog opened.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * Overwritten by each load or save, so the error output always shows the statement that just
	 * failed.
	 */
	private String sql;

	
	public ViewCommentDialog(Frame frame,DBConnection currentConn,String schemaName,String viewName) {
		
		super(frame);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.viewName = viewName;
		// Needed before initialize(), since the load in init() relies on it when an error occurs.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
		
	}
	
	private void initialize() {
		
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// Size is the screen size minus the screen insets and the configured border; for example a
		// 1080-high screen with a 40-pixel taskbar inset and a border height of 30 gives 1010.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right -Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("备注 - 视图 - " + schemaName+"."+viewName);
		this.setModal(false);
		this.setResizable(false);
		// Building the content pane creates jTextPane, which init() writes into, so this order
		// cannot be swapped.
		this.setContentPane(getJContentPane());
		init();
		// Visible only once loading is done; since it is not modal, the constructor returns right
		// away.
		this.setVisible(true);
		
	}
	
	private void init(){
		
		// The schema name and view name, each passed through QuotaDatabaseObjectSin, become {0}
		// and {1} of the property pattern.
		Object[] args = {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(viewName)
		};
		// Single quotes in the property pattern are MessageFormat quoting marks, so literal ones
		// must appear doubled there.
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.comment.ViewCommentDialog"));
		sql = messageFormat.format(args);
		try {
			currentConn.query(sql);
			// Reads only column 1 of the first row; an empty result leaves the pane blank.
			if (currentConn.getRs().next()) {
				jTextPane.setText(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {	
			// 执行sql文形成一些非预料的异常是不可避免的，所以要对他们进行捕获处理，
			// 但是如果这发生在对失去连接数据库进行操作的时候这些异常会一直产生于是 // 我们要及时的对他进行更新加以隔离。
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// After this error handling the dialog is still shown; a getConnState() value other
			// than 0 also disconnects the recorded node.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}

	private JPanel getJContentPane() {
		
		// Lazily built, so repeated calls reuse the same panel.
		if (jContentPane == null) {

			// 关闭按钮的位置和布局
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			// Close and OK sit in the same cell (1,1), anchored east; their right insets of 10 and
			// 95 pixels keep OK to the left of Close.
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints3.gridy = 1;

			// 确定按钮的位置和布局
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.gridy = 1;

			// 表述面板的布局
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			// Full weights on both axes give the comment area all the space the dialog has left
			// over.
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints1.gridx = 1;

			// 注释的标签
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
			
			jPanelStyle_2.setStyle(jContentPane );
		}
		return jContentPane;
	}

	private JScrollPane getJScrollPane() {
		
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// Creating the viewport view here is what brings jTextPane into existence before
			// init() runs.
			jScrollPane.setViewportView(getJTextPane());
		}
		return jScrollPane;
		
	}

	private JTextPane getJTextPane() {
		
		if (jTextPane == null) {
			jTextPane = new JTextPane();
		}
		return jTextPane;
		
	}

	private JButton getBtnOk() {
		
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Built from the text as it stands when OK is clicked; the names go through
					// QuotaDatabaseObjectDub and the comment through QuotaDatabaseObjectSin.
					sql = "comment on view " + Application.QuotaDatabaseObjectDub(schemaName)+ "." +
					    Application.QuotaDatabaseObjectDub(viewName) + " is " +
					    Application.QuotaDatabaseObjectSin(jTextPane.getText());
					try {
						currentConn.execute(sql);
						// Only after a successful execute is the node refreshed and the dialog
						// disposed; a failure leaves it open for another attempt.
						Application.outputExecuteInfo("执行成功", sql);
						((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
						getCurrentDialog().dispose();
					} catch (SQLException ex) {	
						// 执行sql文形成一些非预料的异常是不可避免的，所以要对他们进行捕获处理，
						// 但是如果这发生在对失去连接数据库进行操作的时候这些异常会一直产生于是 
						// 我们要及时的对他进行更新加以隔离。
						JOptionPane.showMessageDialog(Application.getMainFrame(),
								ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
						Application.outputExecuteInfo(ex.getMessage(), sql);
						Logger.getRootLogger().error(ex.getMessage(), ex);
						// Mirrors init(): the error is reported and logged, and a getConnState()
						// other than 0 disconnects the node.
						if (currentConn.getConnState() != 0) {
							((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
							return;
						}
					}
				}
			});
		}
		return btnOk;
		
	}

	private JButton getBtnReset() {
		
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Discards edits without contacting the database.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
		
	}
	
	/**
	 * Lets the anonymous listeners reach the dialog, since this inside them means the listener.
	 */
	private ViewCommentDialog getCurrentDialog(){
		
		return this;
		
	}

}
