/*
 * Shows a non-modal, screen-sized editor for the comment on one view in a schema. The constructor
 * records the path selected in the main object tree and lays out the panel. It then fills the text
 * pane by running the query held in the gui.dialog.comment.TypeCommentDialog property, and finally
 * shows itself. OK writes the edited text back with a comment statement and refreshes the recorded
 * node, while Close only disposes. Each SQL failure is shown to the user and written to the
 * execution output and the root logger, and a connection state other than 0 makes the node
 * disconnect.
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

public class TypeCommentDialog extends BaseDialogAction {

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
	
	private String typeName;
	
	/**
	 * Captured once, in the constructor, so later refreshes and disconnections act on the node
	 * that was selected when the dialog opened, even if the user selects another node meanwhile.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * Holds the last statement built, either the load in init() or the save in the OK handler, so
	 * error output reports the statement that actually failed.
	 */
	private String sql;


	public TypeCommentDialog(Frame frame,DBConnection currentConn,String schemaName,String typeName) {
		
		super(frame);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.typeName = typeName;
		// Must be set before initialize(), because init() uses it in its error path.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
		
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// Fills the usable screen less the configured border; for example a 1920-wide screen with
		// no side insets and a border width of 40 gives a width of 1880.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right -Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("备注 - 自定义数据类型 - " + schemaName+"."+typeName);
		this.setModal(false);
		this.setResizable(false);
		// The content pane must be built before init(), because building it is what creates
		// jTextPane; calling init() first would leave the text pane null.
		this.setContentPane(getJContentPane());
		init();
		// The dialog is shown only after the text is loaded; because it is non-modal, this call
		// returns and the constructor finishes while the dialog stays open.
		this.setVisible(true);
		
	}
	
	/**
	 * Loads the current comment of the type into the text pane.
	 */
	private void init(){
		
		// These fill {0} and {1} in the property pattern: the schema name and the type name, each
		// passed through QuotaDatabaseObjectSin.
		Object[] args = {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(typeName)
		};
		// MessageFormat treats a single quote in the pattern as a quoting mark, so any literal
		// quote in the property text has to be doubled.
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.comment.TypeCommentDialog"));
		sql = messageFormat.format(args);
		try {
			currentConn.query(sql);
			// Only the first column of the first row is shown; if there is no row, the text pane
			// keeps its empty text.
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
			// The dialog still opens after an error here; when getConnState() returns anything
			// other than 0, the selected node is also told to disconnect.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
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
		
		// Built only once; later calls return the same panel.
		if (jContentPane == null) {

			// 关闭按钮的位置和布局
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			// Both buttons share grid cell (1,1) and are anchored east; Close keeps a 10-pixel
			// right gap, and OK's 95-pixel gap places it to the left of Close.
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints3.gridy = 1;

			// 确定按钮的位置和布局
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints2.gridy = 1;

			// 表述面板的布局
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			// These are the only constraints with weights, so the scroll pane takes all the extra
			// width and height of the dialog.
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

	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The text pane is created here through getJTextPane(), which is how init() finds it
			// non-null.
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
				public void actionPerformed(ActionEvent e) {
					// The text is read at click time; the schema and type names go through
					// QuotaDatabaseObjectDub and the comment text through QuotaDatabaseObjectSin.
					sql = "comment on object " + Application.QuotaDatabaseObjectDub(schemaName)+ "." +
					    Application.QuotaDatabaseObjectDub(typeName) + " is " + 
					    Application.QuotaDatabaseObjectSin(jTextPane.getText());
					try {
						currentConn.execute(sql);
						// On success the node recorded at construction is refreshed and the dialog
						// closes; on failure the dialog stays open with the edited text so the
						// user can try again.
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
						// Same handling as in init(): report, log, and disconnect the node when
						// getConnState() is not 0.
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
					// Closes without running any statement, so unsaved edits are dropped.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * Inside the anonymous listeners, this refers to the listener, so they call this method to
	 * reach the dialog.
	 */
	private TypeCommentDialog getCurrentDialog(){
		
		return this;
		
	}

}
