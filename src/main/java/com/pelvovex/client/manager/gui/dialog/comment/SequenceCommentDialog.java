/*
 * Opens a non-modal dialog that loads one sequence's current comment into an editable text pane
 * and writes the edited text back. The constructor stores the connection, the names and the tree
 * selection, then builds the widgets lazily, runs the lookup query and shows the window. The
 * confirm button runs a comment statement on the same connection, refreshes the captured tree node
 * and closes. On an SQL error the dialog stays open, and the node disconnects when getConnState is
 * not 0.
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

/** 序列备注窗口*/
public class SequenceCommentDialog extends BaseDialogAction{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;  //  @jve:decl-index=0:visual-constraint="10,6"
    private JLabel lblComment = null;
    private JScrollPane jScrollPane = null;
    private JTextPane jTextPane = null;
    private JButton btnOk = null;
    private JButton btnReset = null;
    private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
    
    private DBConnection currentConn;
    private String schemaName;
    private String sequenceName;
    private TreePath ObjTreePath; //树形结构路径
    /**
     * Holds whichever statement was built last, the lookup or the comment statement, so each error
     * handler reports the text that failed.
     */
    private String sql;
	
    public SequenceCommentDialog(Frame owner, DBConnection currentConn, String schemaName, String sequenceName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.sequenceName = sequenceName;
		// Captured once, so a later refresh or disconnection acts on the node selected when the
		// dialog opened, even if the selection changes meanwhile.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	private void initialize() {
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());  //  @jve:decl-index=0:
		// Fills the screen less its insets and the configured border, e.g. a 1920-pixel screen
		// with no side insets and a border width of 40 gives 1880.
		setSize(Application.screenWidth - insets.left - insets.right - Application.getClientProp().getBorderWidth(), 
				Application.screenHeight - insets.top - insets.bottom - Application.getClientProp().getBorderHeight());  //  @jve:decl-index=0:
        setLocationRelativeTo(null);
        setTitle("备注 - 序列值 - " + schemaName + "." + sequenceName);
        // Non-modal, so setVisible returns at once and the main window stays usable.
        setModal(false);
        setResizable(false);
        // Must run before init, because building the content pane creates the text pane that init
        // fills; swapping them leaves jTextPane null.
        setContentPane(getJContentPane());
        init();
        setVisible(true);
    }

	/** 初始化序列备注*/
	private void init() {
		// These fill the {0} and {1} placeholders of the query template stored in the properties
		// under this class's key.
		Object arg[] = new String[]{Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(sequenceName)};
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty("gui.dialog.comment.SequenceCommentDialog"));
		sql = mf.format(arg);
		
		try {
			currentConn.query(sql);
			// Only the first column of the first row is used; with no row the text pane stays
			// empty.
			if(currentConn.getRs().next()) {
				jTextPane.setText(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A nonzero connection state makes the selected node drop its connection; with state 0
			// only the error is shown and logged.
			if(currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new Insets(0, 0, 10, 10);
			// Both buttons share cell (1,1) anchored east; the confirm button's 95-pixel right
			// inset places it left of the close button, whose inset is 10.
			gridBagConstraints4.gridy = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints3.gridy = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			// The text area takes all spare width and height, so the label column stays as narrow
			// as the label.
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.NORTH;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.gridy = 0;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblComment, gridBagConstraints1);
			jContentPane.add(getJScrollPane(), gridBagConstraints2);
			jContentPane.add(getBtnOk(), gridBagConstraints3);
			jContentPane.add(getBtnReset(), gridBagConstraints4);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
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
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The names pass through QuotaDatabaseObjectDub and the typed text through
					// QuotaDatabaseObjectSin before being joined into one statement.
					sql = "comment on sequence " + Application.QuotaDatabaseObjectDub(schemaName) + "." 
						+ Application.QuotaDatabaseObjectDub(sequenceName) + " is " 
						+ Application.QuotaDatabaseObjectSin(jTextPane.getText());
					
					// Refresh and dispose run only if execute throws nothing; on failure the typed
					// text stays in the open dialog for another try.
					try {
						currentConn.execute(sql);
						//执行信息回显
						Application.outputExecuteInfo("执行成功", sql);
						//备注成功,更新目录树
						((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
						//销毁对话框
						getCurrentDialog().dispose();
					} catch (SQLException ex) {
						JOptionPane.showMessageDialog(Application.getMainFrame(), ex.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
						Application.outputExecuteInfo(ex.getMessage(), sql);
						Logger.getRootLogger().error(ex.getMessage(), ex);
						if(currentConn.getConnState() != 0) {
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
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes without running any statement, so edits are discarded.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * Inside the anonymous listeners, this means the listener, so they use this method to reach
	 * the dialog.
	 */
	private SequenceCommentDialog getCurrentDialog() {
		return this;
	}
}
