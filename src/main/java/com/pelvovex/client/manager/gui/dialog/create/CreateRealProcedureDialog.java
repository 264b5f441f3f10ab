/*
 * Builds and runs a CREATE PROCEDURE statement against a DBConnection, then adds a COMMENT ON
 * PROCEDURE statement when creation succeeds. The constructor stores the connection and
 * preselected schema and captures the current object-tree selection. It then sizes the window,
 * builds every widget lazily through the getX methods, and fills the schema combo from a query
 * read from the application properties. The dialog is shown only if the connection state is not -1
 * or -2 afterwards. The OK button runs check and then execute, which joins the option checkboxes,
 * schema, name and code text into one statement. On any SQLException with a non-zero connection
 * state, the node at the captured tree path is disconnected.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPorFNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualProcedureNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Non-modal, so the main window and its object tree stay usable while the dialog is open; refresh
 * relies on reading that tree's live selection.
 */
public class CreateRealProcedureDialog extends BaseDialogAction {

	/**
	 * 新建实存过程对话框
	 */
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	/**
	 * Single connection shared by the schema query and both DDL statements; results are read
	 * through getRs after query, and getConnState decides whether an error disconnects the tree
	 * node.
	 */
	private DBConnection currentConn;

	/**
	 * Schema to preselect once the combo is loaded; on a non-editable JComboBox, a value that is
	 * not among the loaded items leaves the selection unchanged.
	 */
	private String schemaName;

	/**
	 * Tree selection captured at construction and used only on errors to disconnect its last node;
	 * refresh instead reads the selection at the time it runs.
	 */
	private TreePath ObjTreePath;
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();

	private JLabel lblProcedureName = null;

	private JTextField txtProcedureName = null;

	private JLabel lblSchemaName = null;

	private JComboBox comboSchemaName = null;

	private JLabel lblLanguage;
	
	/**
	 * Holds only the PLSQL button, and clicking a radio button cannot clear it, so the comment
	 * step in execute runs whenever creation succeeded.
	 */
	private ButtonGroup radioGroup = new ButtonGroup();

	private JRadioButton radioPLSQL;

	private JLabel lblComment = null;

	private JScrollPane jScrollPane1 = null;

	/**
	 * Comment text that becomes the single-quoted body of the COMMENT ON PROCEDURE statement.
	 */
	private JTextPane jTextPane1 = null;

	private JPanel jPanel = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	private JScrollPane jScrollPane = null;

	/**
	 * Procedure code appended after the generated "create ... procedure schema.name " header.
	 */
	private JTextPane jTextPane = null;

	/**
	 * Reused for the schema query, the create statement and the comment statement, so on an error
	 * it holds the statement that failed, which is what outputExecuteInfo prints.
	 */
	private String sql;

	/**
	 * Row/column status label, updated by caretToLC and reset when the code pane loses focus.
	 */
	private JLabel jLabel = null;

	private JPanel jPanel1 = null;

	private JPanel jPanel2 = null;

	private JCheckBox jCheckBox = null;

	private JCheckBox jCheckBoxForce = null;

	/**
	 * Length of the generated header, i.e. the offset in sql where the user's code begins; code
	 * offset i sits at sql offset flag + i.
	 */
	private int flag;

	/**
	 * Fields are assigned before initialize because init queries currentConn and preselects
	 * schemaName, and the selection path must be taken before the dialog exists.
	 */
	public CreateRealProcedureDialog(Frame owner, DBConnection currentConn,
			String schemaName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setTitle("新建存储过程");
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());
		// Fills the screen minus taskbar insets and the client's configured border width and
		// height.
		this.setSize(Application.screenWidth - insets.left - insets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - insets.top - insets.bottom
				- Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("new_rprocedure"))));
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// init runs before the state check, so a schema query failure that leaves the connection
		// at -1 or -2 disposes the dialog instead of showing it.
		init();
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			this.dispose();
		} else {
			// Focus is requested only after the window opens, because a component cannot take
			// focus before its window is displayable.
			this.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {// 监听在窗口打开事件，使焦点在txtProcedureName上
					txtProcedureName.requestFocus();
				}
			});
			this.setVisible(true);
		}
	}

	/**
	 * Each row's first column becomes a combo item. On SQLException the message is shown, logged
	 * and echoed. A non-zero connection state then disconnects the saved node and returns before
	 * preselection; with state 0 the method still preselects from whatever items were loaded.
	 */
	private void init() {

		sql = Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealProcedureDialog");
		try {
			currentConn.query(sql);
			// 装载模式名下拉框控件
			while (currentConn.getRs().next()) {
				comboSchemaName.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		// 装载选中对象所属的模式名
		comboSchemaName.setSelectedItem(schemaName);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Rows of the grid: 0 name field and both checkboxes, 1 schema, 2 language, 3 comment, 4
		// code panel, 5 status and buttons. Only the code panel has weighty 1, so it takes all
		// extra height. Both checkboxes share the name field's cell, held apart by right insets of
		// 98 and 10. The field's right inset of 190 leaves them room.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.gridwidth = 2;
			gridBagConstraints15.anchor = GridBagConstraints.CENTER;
			gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints15.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints15.gridy = 5;
			jLabel = new JLabel();
			// Same text that the focus listener restores, so the label reads 0/0 whenever the code
			// pane is not focused.
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.fill = GridBagConstraints.BOTH;
			gridBagConstraints14.weightx = 1.0;
			gridBagConstraints14.weighty = 1.0;
			gridBagConstraints14.gridwidth = 2;
			gridBagConstraints14.insets = new Insets(4, 8, 8, 8);
			gridBagConstraints14.gridy = 4;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.gridy = 3;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.weighty = 0.0;
			gridBagConstraints13.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints13.gridx = 1;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints12.insets = new Insets(8, 10, 0, 5);
			gridBagConstraints12.gridy = 3;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(6, 120, 0, 0);
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(6, 16, 0, 0);
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 2;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(6, 10, 0, 5);
			gridBagConstraints4.gridy = 2;
			lblLanguage = new JLabel();
			lblLanguage.setText("语    言");
			lblLanguage.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(6, 10, 0, 5);
			gridBagConstraints2.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridy = 0;
			gridBagConstraints10.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridy = 0;
			gridBagConstraints11.insets = new Insets(10, 20, 0, 98);
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(10, 20, 0, 190);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 5);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 0;
			lblProcedureName = new JLabel();
			lblProcedureName.setText("存储过程名");
			lblProcedureName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblProcedureName, gridBagConstraints);
			jContentPane.add(getTxtProcedureName(), gridBagConstraints1);
			jContentPane.add(getJCheckBox(), gridBagConstraints11);
			jContentPane.add(getJCheckBoxForce(), gridBagConstraints10);//force
			jContentPane.add(lblSchemaName, gridBagConstraints2);
			jContentPane.add(getComboSchemaName(), gridBagConstraints3);
			jContentPane.add(lblLanguage, gridBagConstraints4);
			jContentPane.add(getRadioPLSQL(), gridBagConstraints5);
			jContentPane.add(lblComment, gridBagConstraints12);
			jContentPane.add(getJScrollPane1(), gridBagConstraints13);
			jContentPane.add(getJPanel(), gridBagConstraints14);
			jContentPane.add(getJPanel2(), gridBagConstraints15);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtProcedureName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtProcedureName() {
		if (txtProcedureName == null) {
			txtProcedureName = new JTextField();
			// Enter goes through btnOk.doClick, so validation and execution follow exactly the
			// button path; btnOk exists by then because getJContentPane builds the whole tree
			// before the dialog is shown.
			txtProcedureName.addKeyListener(new KeyAdapter() {// 监听回车键按下事件，触发“确定”按钮动作

						public void keyPressed(KeyEvent e) {
							if (e.getKeyCode() == KeyEvent.VK_ENTER) {
								btnOk.doClick();
							}
						}
					});
		}
		return txtProcedureName;
	}

	/**
	 * This method initializes comboSchemaName
	 * 
	 * @return javax.swing.JComboBox
	 */
	@SuppressWarnings("unchecked")
	private JComboBox getComboSchemaName() {
		if (comboSchemaName == null) {
			comboSchemaName = new JComboBox();
			comboSchemaName.setBackground(Color.white);
			comboSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The small preferred width is irrelevant in practice because the combo's constraints
			// fill horizontally with weightx 1.
			comboSchemaName.setPreferredSize(new Dimension(50,22));
		}
		return comboSchemaName;
	}

	/**
	 * This method initializes radioPLSQL
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioPLSQL() {
		if (radioPLSQL == null) {
			radioPLSQL = new JRadioButton("PLSQL");
			radioPLSQL.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioPLSQL);
			radioGroup.add(radioPLSQL);
			radioPLSQL.setSelected(true);
			// Re-enables both option checkboxes and makes the comment pane editable and visible
			// each time PLSQL is chosen.
			radioPLSQL.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jCheckBox.setEnabled(true);
					jCheckBoxForce.setEnabled(true);
					jTextPane1.setEditable(true);
					jTextPane1.setVisible(true);

				}
			});
		}
		return radioPLSQL;
	}

	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextPane1());
			// With weighty 0 the comment row height comes from this 40-pixel preferred size, while
			// horizontal fill still stretches it to the dialog width.
			jScrollPane1.setPreferredSize(new Dimension(40, 40));
			jScrollPane1.setMinimumSize(new Dimension(40, 40));
			jScrollPane1.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTextPane1
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			jTextPane1.setEditable(true);
			jTextPane1.setVisible(true);
		}
		return jTextPane1;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.BOTH;
			gridBagConstraints22.gridy = 0;
			gridBagConstraints22.weightx = 1.0;
			gridBagConstraints22.weighty = 1.0;
			gridBagConstraints22.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "代码",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog",
							Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gridBagConstraints22);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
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
			// execute is reached only when check returns true, so empty input never produces SQL.
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (check()) {
						execute();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * Only an exactly empty string is rejected, so whitespace-only input passes; focus moves to
	 * the first offending field. The comment pane may be empty.
	 */
	private boolean check() {
		if (txtProcedureName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "存储过程名不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			txtProcedureName.requestFocusInWindow();
			return false;
		}
		if (jTextPane.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "代码不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			jTextPane.requestFocusInWindow();
			return false;
		}
		return true;
	}

	/**
	 * Returns early without disposing if either statement fails while the connection state is
	 * non-zero. With state 0 the dialog stays open after a failure so the user can edit and retry.
	 */
	private void execute() {
		boolean createSuccess = true;
		boolean commentSuccess = true;

		try {
			// With both boxes checked the header is "create or replace force procedure " + quoted
			// schema + "." + quoted name + " ".
			sql = "create";
			if (jCheckBox.isSelected()) {
				sql += " or replace";
			}
			if (jCheckBoxForce.isSelected()) {
				sql += " force";
			}
			sql += " procedure "
					+ Application.QuotaDatabaseObjectDub(comboSchemaName
							.getSelectedItem().toString()) + "."
					+ Application.QuotaDatabaseObjectDub(txtProcedureName.getText())
					+ " ";
			flag = sql.length();
			sql += jTextPane.getText();
			// The header and body go in as one statement; refresh and the success message run
			// before the comment step.
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			refresh();
			JOptionPane.showMessageDialog(getCurrentDialog(), "存储过程 新建成功",
					"提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			// Clearing createSuccess skips the comment step and the final dispose.
			createSuccess = false;
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		// 增加存储过程备注语句
		// 只在选择PLSQL语言时，且创建实存过程成功时才添加备注信息
		if (radioPLSQL.isSelected() && createSuccess) {
			try {
				sql = "comment on procedure "
						+ Application.QuotaDatabaseObjectDub(comboSchemaName
								.getSelectedItem().toString()) + "."
						+ Application.QuotaDatabaseObjectDub(txtProcedureName
								.getText()) + " is "
						+ Application.QuotaDatabaseObjectSin(jTextPane1.getText());
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
			} catch (SQLException e) {
				// The procedure already exists at this point, but the dialog stays open because
				// commentSuccess is false.
				commentSuccess = false;
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
						"错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent())
							.disconnection(ObjTreePath);
					return;
				}
			}
		}

		// Dispose happens only when both statements succeeded; refresh runs again so the tree
		// reflects the comment as well.
		if (createSuccess && commentSuccess) {
			refresh();
			this.getCurrentDialog().dispose();
		}
	}

	private void showHighLighter(String message) {

	}

	/**
	 * 刷新存储过程所在的MainObjectTree节点
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualPorFNode
				|| currentPath.getLastPathComponent() instanceof VirtualProcedureNode) {
			Application.getMainObjectTree().setSelectionPath(
					currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	/**
	 * This method initializes btnReset
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			// Closes without running any SQL, whatever has been typed.
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Lets anonymous listeners reach the dialog, since this inside them refers to the listener
	 * object.
	 */
	private CreateRealProcedureDialog getCurrentDialog() {
		return this;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJPanel1());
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
			// Starting template the user edits; it becomes everything after "schema.name " in the
			// create statement.
			jTextPane.setText("(\n\n)\nAS\nBEGIN\n\nEND;");
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
			new KeyWordParse(jTextPane);
			jTextPane.addFocusListener(new FocusAdapter() {// 文本域失去焦点时重置行列显示

						// Resets the label so a stale position is not shown while another field
						// has focus.
						public void focusLost(FocusEvent e) {
							jLabel.setText("行：0        列：0");
						}
					});
			jTextPane.addCaretListener(new CaretListener() {// Textpanel的光标事件

						// Fires on every caret move, including typing, so the label tracks the
						// insertion point continuously.
						public void caretUpdate(CaretEvent e) {
							int caretPos = jTextPane.getCaretPosition();
							caretToLC(caretPos);
						}

					});
		}
		return jTextPane;
	}

	/**
	 * 根据光标所在位置取得文本域中光标所在的行列数
	 * 
	 * @param caretPos
	 */
	private void caretToLC(int caretPos) {
		try {
			String text = jTextPane.getText(0, caretPos);// 取得位置0至光标所在位置的字符串
			char[] ch = text.toCharArray();
			int line = 1;
			// Starting at -1 makes columns 1-based on the first line too: caret 0 gives column 0 -
			// (-1) = 1.
			int col = -1;
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '\n') {
					line++;
					col = i;
				}
			}
			col = caretPos - col;
			jLabel.setText("行：" + line + "        " + "列：" + col);
		} catch (BadLocationException e1) {
			// A bad offset is only logged, leaving the label unchanged.
			Logger.getRootLogger().error(this.getClass().getName(), e1);
		}
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// The text pane sits in a fill-BOTH panel that becomes the scroll pane's view, so the pane
		// stretches to at least the visible area.
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.fill = GridBagConstraints.BOTH;
			gridBagConstraints23.gridy = 0;
			gridBagConstraints23.weightx = 1.0;
			gridBagConstraints23.weighty = 1.0;
			gridBagConstraints23.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJTextPane(), gridBagConstraints23);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		// The status label takes all spare width with weightx 1. OK and Close share grid column 1,
		// kept apart by right insets of 95 and 10.
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints21.gridy = 0;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 1;
			gridBagConstraints20.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints20.gridy = 0;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.gridy = 0;
			gridBagConstraints19.weightx = 1.0;
			gridBagConstraints19.insets = new Insets(0, 10, 11, 0);
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(jLabel, gridBagConstraints19);
			jPanel2.add(getBtnOk(), gridBagConstraints20);
			jPanel2.add(getBtnReset(), gridBagConstraints21);
			jPanelStyle_2.setStyle(jPanel2);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			// When selected, execute inserts " or replace" after "create".
			jCheckBox.setText("存在则替换");
			jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBox);
		}
		return jCheckBox;
	}

	/**
	 * This method initializes jCheckBoxForce
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxForce() {
		if (jCheckBoxForce == null) {
			jCheckBoxForce = new JCheckBox();
			// When selected, execute inserts " force" before " procedure", after any " or
			// replace".
			jCheckBoxForce.setText("强制创建");
			jCheckBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBoxForce);
		}
		return jCheckBoxForce;
	}
}
