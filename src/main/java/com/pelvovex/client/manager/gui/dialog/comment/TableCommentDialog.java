/*
 * Opens a non-modal dialog where a table's existing comment is read into a text pane, edited, and
 * saved back. Construction stores the connection, schema, table name and the current tree
 * selection, builds the widgets through lazy getters, queries the stored comment and then shows
 * the window. Confirming runs a comment statement, refreshes the tree node captured at
 * construction and disposes the dialog. Any SQL error is shown, logged and echoed; the node
 * disconnects when getConnState is not 0.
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

/** 表备注窗口*/
public class TableCommentDialog extends BaseDialogAction{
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
    private String tableName;
    private TreePath ObjTreePath; //树形结构路径
    /**
     * Shared by init and the confirm handler so that the error echo shows the statement that
     * actually failed.
     */
    private String sql;
	
    public TableCommentDialog(Frame f, DBConnection currentConn, String tableSchema, String tableName, int TABLE) {
		super(f);
		this.currentConn = currentConn;
		this.schemaName = tableSchema;
		this.tableName = tableName;
		// Read at construction only; refresh and disconnection later target this path rather than
		// whatever is selected at that time.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	private void initialize() {
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());  //  @jve:decl-index=0:
		// Example: a 1080-pixel-high screen with a 40-pixel taskbar inset and a border height of
		// 20 yields a height of 1020.
		setSize(Application.screenWidth - insets.left - insets.right - Application.getClientProp().getBorderWidth(), 
				Application.screenHeight - insets.top - insets.bottom - Application.getClientProp().getBorderHeight());  //  @jve:decl-index=0:
        setLocationRelativeTo(null);
        setTitle("备注 - 表 - " + schemaName + "." + tableName);
        // setVisible does not block here, so the caller continues and other windows stay usable.
        setModal(false);
        setResizable(false);
        // The text pane is created while the content pane is built, so this has to precede init,
        // which writes into it.
        setContentPane(getJContentPane());
        init();
        setVisible(true);
    }

	/** 初始化表备注*/
	private void init() {
		// The two values replace {0} and {1} in the query template read from the properties under
		// this class's key.
		Object arg[] = new String[]{Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty("gui.dialog.comment.TableCommentDialog"));
		sql = mf.format(arg);
		
		try {
			currentConn.query(sql);
			// Only column 1 of the first row is read; if the query returns nothing the pane is
			// left blank.
			if(currentConn.getRs().next()) {
				jTextPane.setText(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// When the connection state is nonzero the captured node is told to disconnect;
			// otherwise the dialog simply stays open.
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
			// Confirm and close occupy the same cell (1,1), both anchored east; the 95-pixel right
			// inset on confirm keeps it clear of the close button's 10-pixel inset.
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
			// With both weights set, the scroll pane absorbs all extra space and the label column
			// keeps its natural width.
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
					// Schema and table names go through QuotaDatabaseObjectDub, the comment text
					// through QuotaDatabaseObjectSin, and the parts are joined into one statement.
					sql = "comment on table " + Application.QuotaDatabaseObjectDub(schemaName) + "." 
						+ Application.QuotaDatabaseObjectDub(tableName) + " is " 
						+ Application.QuotaDatabaseObjectSin(jTextPane.getText());
					
					// The tree refresh and dispose follow only a successful execute; a failure
					// leaves the dialog and its text in place.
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
					// Disposes without executing anything, so unsaved edits are dropped.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * The listeners are anonymous classes where this is the listener itself, so they call this
	 * method to dispose the dialog.
	 */
	private TableCommentDialog getCurrentDialog() {
		return this;
	}
}
