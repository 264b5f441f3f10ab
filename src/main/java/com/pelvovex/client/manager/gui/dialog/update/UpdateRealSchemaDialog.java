/*
 * Shows a non-modal dialog for editing an existing schema: the name is fixed, the owner is picked
 * from a combo box and the comment is edited in a text pane. Construction captures the tree
 * selection, builds the panel (which fills the combo box from the configured user query), then
 * runs two configured queries to preselect the current owner and load the current comment before
 * showing the window. The Update button, or Enter in the name field, runs check and then execute,
 * which sends an alter schema statement and then a comment statement, refreshes the selected tree
 * node and closes. SQL failures are shown, logged, and, when the connection state is nonzero, the
 * node at the captured path is disconnected.
 */
package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSchemaNode;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Description: 编辑模式对话框类
 * 
 */
public class UpdateRealSchemaDialog extends BaseDialogAction implements
		ActionListener {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	/**
	 * Shared connection: results are read through getRs after each query, and closeRsAndStmt
	 * releases them.
	 */
	private DBConnection currentConn;

	/**
	 * Error handlers cast the last component of this captured path to BaseNode to disconnect it.
	 */
	private TreePath ObjTreePath;

	private JLabel lblName = null;

	private JTextField txtName = null;

	private JButton btnOk = null;

	private JButton btnReset = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JComboBoxStyle_1 jComboBoxStyle_1 = new JComboBoxStyle_1();

	private JLabel jLabel = null;

	private JComboBox jComboBox = null;

	private JLabel lblComment = null;

	private JScrollPane jScrollPane = null;

	private JTextPane jTextPane = null;

	private String schemaName;

	/**
	 * Description: 构造函数
	 */
	public UpdateRealSchemaDialog(String schema,
			DBConnection currentConn) {
		super(schema);
		this.schemaName = schema;
		this.currentConn = currentConn;
		// Must be set before initialize, because addUsers runs while the panel is built and its
		// error path uses this path.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * Description: 窗口初始化
	 * 
	 */
	private void initialize() {
		this.setTitle("编辑模式");
		// 获得屏幕边距
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		// 窗口尺寸
		this.setSize(
				Application.screenWidth - screenInsets.left
						- screenInsets.right
						- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top
						- screenInsets.bottom
						- Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("menu_new_rschema"))));
		this.setModal(false);
		this.setResizable(false);
		// Builds all components; txtName, jComboBox and jTextPane are null until this call, so the
		// steps below depend on it.
		this.setContentPane(getJContentPane());

		txtName.setText(schemaName);
		txtName.setEditable(false);
		// The single value fills placeholder {0} in both configured query templates below.
		Object[] parameters = {Application.QuotaDatabaseObjectSin(schemaName)};

		String sql = null;
		String ownerSql = null;

		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.dialog.comment.SchemaCommentDialog"));
		sql = messageFormat.format(parameters);

		messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.dialog.create.UpdateRealSchemaDialog"));
		ownerSql = messageFormat.format(parameters);
		// Only the first column of the first row is used; a value not among the combo items leaves
		// the blank owner selected, and failures here are only logged.
		try {
			currentConn.query(ownerSql);
			if (currentConn.getRs().next()) {
				jComboBox.setSelectedItem(currentConn.getRs().getString(1));
			}
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		// The comment query's first column of the first row becomes the editable comment text; an
		// empty result leaves the pane empty.
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				jTextPane.setText(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// With a nonzero state the node is disconnected and the method returns before
			// setVisible, so the dialog is never shown.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				txtName.requestFocus();
			}
		});
		this.setVisible(true);
	}

	/**
	 * Replaces only the connection, name and name field; the owner selection and comment are not
	 * reloaded.
	 */
	public void load(DBConnection currentConn, String schemaName) {
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		txtName.setText(schemaName);

	}

	/**
	 * Description: This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; rows are name (0), owner (1), comment (2, the only row taking extra height)
		// and buttons (3).
		if (jContentPane == null) {

			GridBagConstraints btnResetConstraints = new GridBagConstraints();
			btnResetConstraints.gridx = 1;
			btnResetConstraints.insets = new Insets(10, 0, 10, 10);
			btnResetConstraints.anchor = GridBagConstraints.EAST;
			btnResetConstraints.weighty = 0.0;
			btnResetConstraints.gridy = 3;
			GridBagConstraints btnOkConstraints = new GridBagConstraints();
			btnOkConstraints.gridx = 1;
			// Both buttons share column 1 of row 3 anchored east; the 95-pixel right inset places
			// Update to the left of Close.
			btnOkConstraints.insets = new Insets(10, 0, 10, 95);
			btnOkConstraints.anchor = GridBagConstraints.EAST;
			btnOkConstraints.weighty = 0.0;
			btnOkConstraints.gridy = 3;

			GridBagConstraints jScrollPaneConstraints = new GridBagConstraints();
			jScrollPaneConstraints.fill = GridBagConstraints.BOTH;
			jScrollPaneConstraints.gridy = 2;
			jScrollPaneConstraints.weightx = 1.0;
			jScrollPaneConstraints.weighty = 1.0;
			jScrollPaneConstraints.insets = new Insets(8, 20, 0, 10);
			jScrollPaneConstraints.gridx = 1;
			GridBagConstraints lblCommentConstraints = new GridBagConstraints();
			lblCommentConstraints.gridx = 0;
			lblCommentConstraints.anchor = GridBagConstraints.NORTHWEST;
			lblCommentConstraints.insets = new Insets(6, 10, 0, 0);
			lblCommentConstraints.gridy = 2;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints jComboBoxConstraints = new GridBagConstraints();
			jComboBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
			jComboBoxConstraints.gridy = 1;
			jComboBoxConstraints.weightx = 1.0;
			jComboBoxConstraints.insets = new Insets(6, 20, 0, 10);
			jComboBoxConstraints.gridx = 1;
			GridBagConstraints jLabelConstraints = new GridBagConstraints();
			jLabelConstraints.gridx = 0;
			jLabelConstraints.anchor = GridBagConstraints.WEST;
			jLabelConstraints.insets = new Insets(6, 10, 0, 0);
			jLabelConstraints.gridy = 1;
			jLabel = new JLabel();
			jLabel.setText("模式拥有者");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints txtNameConstraints = new GridBagConstraints();
			txtNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtNameConstraints.gridy = 0;
			txtNameConstraints.weightx = 1.0;
			txtNameConstraints.insets = new Insets(10, 20, 0, 10);
			txtNameConstraints.gridx = 1;
			GridBagConstraints lblNameConstraints = new GridBagConstraints();
			lblNameConstraints.gridx = 0;
			lblNameConstraints.insets = new Insets(10, 10, 0, 0);
			lblNameConstraints.anchor = GridBagConstraints.WEST;
			lblNameConstraints.gridy = 0;
			lblName = new JLabel();
			lblName.setText("模式名");
			lblName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblName, lblNameConstraints);
			jContentPane.add(getTxtName(), txtNameConstraints);
			jContentPane.add(jLabel, jLabelConstraints);
			jContentPane.add(getJComboBox(), jComboBoxConstraints);
			jContentPane.add(lblComment, lblCommentConstraints);
			jContentPane.add(getJScrollPane(), jScrollPaneConstraints);
			jContentPane.add(getBtnOk(), btnOkConstraints);
			jContentPane.add(getBtnReset(), btnResetConstraints);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * Lets the anonymous listeners refer to the dialog, since this inside them means the listener.
	 */
	private UpdateRealSchemaDialog getCurrentDialog() {
		return this;
	}

	/**
	 * Description: This method initializes txtName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtName() {
		if (txtName == null) {
			txtName = new JTextField();
			txtName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter routes through the Update button, so it runs the same
					// check-then-execute path as a click.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtName;
	}

	/**
	 * Description: This method initializes btnOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("更新(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(this);
		}
		return btnOk;
	}

	/**
	 * Description: This method initializes btnReset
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
				public void actionPerformed(ActionEvent event) {
					// Closes without sending any statement.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Description: This method initializes jComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox() {
		if (jComboBox == null) {
			jComboBox = new JComboBox();
			jComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			jComboBoxStyle_1.setStyle(jComboBox);
			// Fills the combo box while the panel is being built, so this user query runs before
			// the owner and comment queries in initialize.
			addUsers();
		}
		return jComboBox;
	}

	/**
	 * Description: This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextPane());
		}
		return jScrollPane;
	}

	/**
	 * Description: This method initializes jTextPane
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
	 * Description: 添加用户
	 */
	private void addUsers() {
		// The blank first item means no owner change; execute omits the owner clause when it is
		// selected.
		jComboBox.addItem("");
		String sql = Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealSchemaDialog");
		try {
			currentConn.query(sql);
			// Each row's first column becomes one selectable owner, in result order.
			while (currentConn.getRs().next()) {
				jComboBox.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * Description: 检查对话框参数
	 */
	private boolean check() {
		// The name field is filled from the constructor argument and is not editable, so this
		// fails only when that name was empty.
		if (txtName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "模式名不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			txtName.requestFocusInWindow();
			return false;
		}

		return true;
	}

	/**
	 * Description: 执行SQL
	 */
	private void execute() {
		String sql = null;
		try {
			// 标识符中的双引号需转义
			sql = "alter schema " + "\""
					+ txtName.getText().replace("\"", "\"\"") + "\"";
			// Example: schema s with owner bob gives alter schema "s" owner to "bob"; with the
			// blank owner it gives alter schema "s";.
			if (!jComboBox.getSelectedItem().toString().equals("")) {
				sql = sql + " owner to "
						+ "\"" + jComboBox.getSelectedItem().toString().replace("\"", "\"\"")
						+ "\"";
			}
			sql = sql + ";";
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);

			// The sql variable is reused, so if this second statement fails the catch reports it
			// rather than the alter already sent.
			sql = "comment on schema ";
			// Like the alter statement, the comment target keeps the name's original case.
			sql = sql + "\"" + txtName.getText().replace("\"", "\"\"") + "\"";
			sql = sql + " is ";

			// The comment text is passed through Application.QuotaDatabaseObjectSin; an empty pane
			// still sends a comment statement.
			sql = sql + Application.QuotaDatabaseObjectSin(jTextPane.getText());

			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);

			// Refresh uses the tree's current selection, so it runs before the dialog is disposed
			// and the success message is shown.
			this.refresh();
			getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(getCurrentDialog(), "模式 更改成功", "提示",
					JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// The dialog stays open after a failure, so the user can retry or close it.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * Description: 刷新模式节点
	 */
	private void refresh() {
		// Reads the live selection rather than the captured path, and acts only when a
		// VirtualSchemaNode is selected.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualSchemaNode) {
			// Selecting the parent and then the node forces a selection change, and the collapse
			// and expand make the node reload its children.
			Application.getMainObjectTree().setSelectionPath(
					currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	/**
	 * Registered only on the Update button; an empty name stops here and nothing is executed.
	 */
	public void actionPerformed(ActionEvent e) {
		if (check()) {
			execute();
		}
	}

}
