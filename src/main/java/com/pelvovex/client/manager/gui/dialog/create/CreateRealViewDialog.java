/*
 * Shows a non-modal dialog that builds and runs a create-view statement, then a comment-on-view
 * statement, on the given DBConnection. The constructor records the object tree's selected path
 * and builds the widgets through lazily created getters. It then fills the schema combo box from a
 * query read from application properties, and shows the dialog unless the connection state is -1
 * or -2. The OK button, or Enter in the name field, runs check then execute. init and execute
 * share the sql field for error reporting, and the query editor reports the caret's line and
 * column in a status label.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualViewNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class CreateRealViewDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JLabel lblViewName = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel panBaseInfo = null;
	private JTextField txtViewName = null;
	private JCheckBox jCheckBox = null;
	private JCheckBox jCheckBoxForce = null;
	private JLabel lblSchemaName = null;
	private JComboBox comboSchemaName = null;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane1 = null;
	private JTextPane jTextPane1 = null;
	private JPanel jPanel = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private DBConnection currentConn;
	private String schemaName;
	/**
	 * Holds the text of the most recent statement sent, so each catch block can pass it to
	 * outputExecuteInfo alongside the error message.
	 */
	private String sql;
	private JPanel jPanel1 = null;
	private JLabel jLabel = null;
	private int flag;
	/**
	 * Tree path selected when the dialog was constructed. Each SQL error handler casts its last
	 * component to BaseNode and disconnects it when the connection state is non-zero, even if the
	 * tree selection has changed since.
	 */
	private TreePath ObjTreePath;

	public CreateRealViewDialog(Frame owner, DBConnection currentConn,
			String schemaName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		// Captured before initialize runs, so a failing schema query inside init can already reach
		// the node to disconnect.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	private void initialize() {
		
		this.setTitle("新建视图");
		Insets screenInsets = Toolkit.getDefaultToolkit()
				.getScreenInsets(getGraphicsConfiguration());
		// The dialog fills the screen minus the screen insets and the border sizes from client
		// properties; setResizable(false) below keeps it at that size.
		this.setSize(Application.screenWidth - screenInsets.left
				- screenInsets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top
						- screenInsets.bottom
						- Application.getClientProp().getBorderHeight());

		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("new_rview"))));
		this.setModal(false);
		this.setResizable(false);
		// The content pane must be built before init, because building it creates comboSchemaName,
		// which init fills; calling init first would dereference a null combo box.
		this.setContentPane(getJContentPane());
		init();
		// States -1 and -2 dispose the dialog without ever showing it; otherwise it is shown here,
		// and since it is non-modal the constructor returns while the dialog stays open.
		if (currentConn.getConnState() != -1 && currentConn.getConnState() != -2) {
			this.addWindowListener(new WindowAdapter() {
				// Focus is requested once the window is actually open, because requesting it
				// before the window is displayable has no reliable effect in Swing.
				public void windowOpened(WindowEvent e) {
					txtViewName.requestFocus();
				}
			});
			this.setVisible(true);
		} else {
			this.dispose();
		}
	}

	private void init() {
		sql = Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealViewDialog.schema");
		try {
			currentConn.query(sql);
			// Each row's first column becomes one combo entry, in result order; the default combo
			// model selects the first entry added.
			while (currentConn.getRs().next()) {
				comboSchemaName.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e
					.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// On a query error with a non-zero connection state, the node is disconnected and the
			// method returns before preselecting the schema. With state 0 it falls through and
			// still tries to select schemaName.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// If schemaName is not among the loaded items, a non-editable JComboBox leaves its
		// selection unchanged, so the first schema returned by the query stays selected.
		comboSchemaName.setSelectedItem(schemaName);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(0, 10, 10, 0);
			gridBagConstraints4.gridy = 1;
			jLabel = new JLabel();
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints3.gridy = 1;
			// OK and Close share cell (1,1), both anchored east; the 95-pixel right inset pushes
			// OK left so it sits beside Close instead of on top of it.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			// The tabbed pane spans both columns and takes all spare space, leaving row 1 for the
			// status label and the buttons.
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
			// lblViewName must exist before getJTabbedPane is called below, because getPanBaseInfo
			// adds it to its panel.
			lblViewName = new JLabel();
			lblViewName.setText("视图名");
			lblViewName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints1);
			jContentPane.add(getBtnOk(), gridBagConstraints2);
			jContentPane.add(getBtnReset(), gridBagConstraints3);
			jContentPane.add(jLabel, gridBagConstraints4);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
		}
		return jTabbedPane;
	}

	private JPanel getPanBaseInfo() {
		if (panBaseInfo == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.weighty = 1.0;
			gridBagConstraints11.gridwidth = 2;
			gridBagConstraints11.insets = new Insets(4, 8, 10, 8);
			gridBagConstraints11.gridy = 3;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 2;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.weighty = 0.0;
			gridBagConstraints10.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints10.gridx = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints9.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints9.gridy = 2;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints4.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.insets = new Insets(10, 0, 0, 10);
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			// Both checkboxes share cell (1,0) with the name field, anchored east. The right
			// insets of 98 and 10 place the replace box left of the force box, and the field's
			// 190-pixel right inset leaves room for both.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 98);
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(10, 20, 0, 190);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 0;
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblViewName, gridBagConstraints);
			panBaseInfo.add(getTxtViewName(), gridBagConstraints1);
			panBaseInfo.add(getJCheckBox(), gridBagConstraints2);
			panBaseInfo.add(getJCheckBoxForce(), gridBagConstraints3);
			panBaseInfo.add(lblSchemaName, gridBagConstraints4);
			panBaseInfo.add(getComboSchemaName(), gridBagConstraints5);
			panBaseInfo.add(lblComment, gridBagConstraints9);
			panBaseInfo.add(getJScrollPane1(), gridBagConstraints10);
			// Row 3 holds the query editor panel across both columns and takes the remaining
			// vertical space; the comment row has weighty 0 so it stays short.
			panBaseInfo.add(getJPanel(), gridBagConstraints11);
			jPanelStyle_2.setStyle(panBaseInfo);
		}
		return panBaseInfo;
	}

	private JTextField getTxtViewName() {
		if (txtViewName == null) {
			txtViewName = new JTextField();
			txtViewName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter goes through btnOk.doClick, so it runs the same check-then-execute
					// path as clicking OK.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtViewName;
	}

	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setText("存在则替换");
			jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBox);
		}
		return jCheckBox;
	}

	private JCheckBox getJCheckBoxForce() {
		if (jCheckBoxForce == null) {
			jCheckBoxForce = new JCheckBox();
			jCheckBoxForce.setText("强制创建");
			jCheckBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBoxForce);
		}
		return jCheckBoxForce;
	}

	private JComboBox getComboSchemaName() {
		if (comboSchemaName == null) {
			comboSchemaName = new JComboBox();
			comboSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboSchemaName.setPreferredSize(new Dimension(50, 22));
			comboSchemaName.setBackground(Color.white);
		}
		return comboSchemaName;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextPane1());
			// With weighty 0 in its row, the comment pane keeps its preferred height of 40, while
			// horizontal fill still stretches its width.
			jScrollPane1.setPreferredSize(new Dimension(40, 40));
			jScrollPane1.setMinimumSize(new Dimension(40, 40));
			jScrollPane1.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane1;
	}

	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			jTextPane1.setEditable(true);
		}
		return jTextPane1;
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "查询文本",
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.DEFAULT_POSITION,
					new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gridBagConstraints5);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJPanel1());
		}
		return jScrollPane;
	}

	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
			// KeyWordParse receives the editor pane at construction; no reference to it is kept
			// here.
			new KeyWordParse(jTextPane);
			jTextPane.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					// Losing focus resets the status label to the same text it was created with.
					jLabel.setText("行：0        列：0");
				}
			});
			jTextPane.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent e) {
					// Fires on every caret move, including moves caused by typing, so the label
					// always shows the caret's current position.
					int caretPos = jTextPane.getCaretPosition();
					caretToLC(caretPos);
				}
			});
		}
		return jTextPane;
	}
	
	/**
	 * 光标定位到行和列
	 */
	private void caretToLC(int caretPos) {
		try {
			// Only the text before the caret is scanned, so line is 1 plus the number of newlines
			// before the caret, and col ends as the offset of the last such newline.
			String text = jTextPane.getText(0, caretPos);
			char[] ch = text.toCharArray();
			int line = 1;
			// Starting at -1 makes caretPos - col a 1-based column on the first line: caret 0 with
			// no newline shows column 1.
			int col = -1;
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '\n') {
					line++;
					col = i;
				}
			}
			// Example: text "ab\ncd" with the caret at 5 finds the newline at index 2, so line is
			// 2 and column is 5 - 2 = 3, the position just after "d".
			col = caretPos - col;
			jLabel.setText("行：" + line + "        列：" + col);
		} catch (BadLocationException e1) {
			// A BadLocationException is only logged; the label keeps its previous text.
			Logger.getRootLogger().error(this.getClass().getName(), e1);
		}
	}

	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// execute runs only when both required fields pass check.
					if (check()) {
						execute();
					}
				}
			});
		}
		return btnOk;
	}

	private boolean check() {
		// Only exactly empty text is rejected, so whitespace-only input passes; on a rejection,
		// focus moves to the offending field.
		if (txtViewName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "视图名不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			txtViewName.requestFocusInWindow();
			return false;
		}
		if (jTextPane.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "查询文本不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			jTextPane.requestFocusInWindow();
			return false;
		}
		return true;
	}

	private void execute() {
		boolean createSuccess = true;
		boolean commentSuccess = true;
		try {
			// Example: with both boxes checked, schema S, name V and query "select 1", the result
			// is "create or replace force view " plus the quoted S, ".", the quoted V, "  as
			// select 1". Names go through QuotaDatabaseObjectDub.
			sql = "create";
			if (jCheckBox.isSelected()) {
				sql += " or replace";
			}
			if (jCheckBoxForce.isSelected()) {
				sql += " force";
			}
			sql += (" view ");
			sql += (Application.QuotaDatabaseObjectDub(comboSchemaName
					.getSelectedItem().toString()));
			sql += (".");
			sql += (Application.QuotaDatabaseObjectDub(txtViewName.getText()));
			sql += (" ");
			flag = sql.length();
			sql += " as ";
			sql += jTextPane.getText();
			// The success message is shown as soon as the create statement executes, before the
			// comment statement runs.
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			JOptionPane.showMessageDialog(getCurrentDialog(), "视图 新建成功",
					"提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			createSuccess = false;
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A non-zero state disconnects the node and returns, skipping the comment and the
			// refresh. With state 0, control continues to the second block with createSuccess
			// false.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		try {
			// The comment statement is sent only after the view was created.
			if (!createSuccess)
				;
			else {
				// The comment statement is sent even when the comment text is empty. That text
				// goes through QuotaDatabaseObjectSin, while schema and view names go through
				// QuotaDatabaseObjectDub.
				sql = "comment on view "
						+ Application.QuotaDatabaseObjectDub(comboSchemaName
								.getSelectedItem().toString())
						+ "."
						+ Application.QuotaDatabaseObjectDub(txtViewName
								.getText())
						+ " is "
						+ Application
								.QuotaDatabaseObjectSin(jTextPane1.getText());
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
			}
		} catch (SQLException e) {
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
		// The tree is refreshed and the dialog closed only when both statements succeeded;
		// otherwise the dialog stays open with its input, so the user can edit and retry.
		if (createSuccess && commentSuccess) {
			refresh();
			getCurrentDialog().dispose();
		}
	}

	private void showHighLighter(String message) {
	}

	/**
	 * 刷新视图节点及该节点的所有子节点
	 */
	private void refresh() {
		// Uses the tree's selection at refresh time, not ObjTreePath, and does nothing unless the
		// selected node is a VirtualViewNode.
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualViewNode) {
			// Selecting the parent and then the same path again yields two selection changes,
			// although the final selection is unchanged; collapse followed by expand does the same
			// for the expansion state.
			Application.getMainObjectTree().setSelectionPath(
					currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Close disposes the dialog without executing any statement.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Lets the anonymous listeners refer to the dialog itself, since inside them this would be the
	 * listener object.
	 */
	private CreateRealViewDialog getCurrentDialog() {
		return this;
	}

	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJTextPane(), gridBagConstraints8);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

}
