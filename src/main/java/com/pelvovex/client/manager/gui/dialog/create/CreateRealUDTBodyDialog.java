/*
 * A non-modal Swing dialog that builds and runs a CREATE TYPE BODY statement for a user-defined
 * type picked from the database. The constructor records the current object-tree selection, builds
 * the widgets through lazy getters, and then init() fills the schema and type combos from queries
 * whose SQL text is read from application properties. Picking a type loads its head code and
 * comment through UDTHeadSyntaxParse into a read-only pane, while the user writes the body in an
 * editable pane that reports the caret's line and column. The OK button runs check() and then
 * execute(), which sends a create statement and a comment statement over the shared connection,
 * refreshes the object tree and closes the dialog. The single sql field is reused by every query
 * and statement, so error reports show whichever SQL ran last.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.common.UDTHeadSyntaxParse;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTBodyNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUDTNode;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Widgets are created lazily by their getters on the first call; getJContentPane() pulls in the
 * whole tree, so init() can rely on every combo and pane already existing.
 */
public class CreateRealUDTBodyDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private DBConnection currentConn;
	private String schemaName;
	/**
	 * The selection is captured once at construction, and every SQL error handler disconnects the
	 * node at the end of this path; refresh() reads the live selection instead.
	 */
	private TreePath ObjTreePath;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JLabel lblUDTName = null;
	private JComboBox comboUDTName = null;
	private JLabel lblSchemaName = null;
	private JComboBox comboSchemaName = null;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane2 = null;
	private JTextPane jTextPane2 = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JSplitPane jSplitPane = null;
	private SplitPaneDividerColor splitPaneDividerColor = new SplitPaneDividerColor();
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private JScrollPane jScrollPane1 = null;
	private JTextPane jTextPane1 = null;
	/**
	 * This one buffer holds the type-list query, the schema query, the create statement and the
	 * comment statement in turn, and each error handler passes its current value to
	 * outputExecuteInfo.
	 */
	private String sql;
	private JPanel jPanel2 = null;
	private JPanel jPanel3 = null;
	private JCheckBox jCheckBox = null;
	private JCheckBox jCheckBoxForce = null;
	private JPanel jPanel4 = null;
	private JLabel jLabel = null;

	/**
	 * The fields are assigned before initialize() because init() queries through currentConn with
	 * schemaName, and its error handlers need ObjTreePath to be set already.
	 */
	public CreateRealUDTBodyDialog(Frame owner, DBConnection currentConn, String schemaName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	private void initialize() {
		this.setTitle("新建数据类型体");
		// The width is the screen width minus the left and right insets minus the configured
		// border width; for example, 1920 - 0 - 0 - 20 gives 1900. The height is worked out the
		// same way.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rudt"))));
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// init() runs before the state test, so any disconnect triggered by a failed query there
		// is seen here. A connection state of -1 or -2 disposes the dialog instead of showing it.
		init();
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			this.dispose();
		} else {
			this.setVisible(true);
		}

	}

	private void init() {
		// A blank first entry lets the dialog open with no type chosen; check() rejects that blank
		// value, and the type listener clears both panes when it is selected.
		comboUDTName.addItem("");
		// The schema name passes through Application.QuotaDatabaseObjectSin and fills the {0}
		// placeholder of the property pattern, so the type list is limited to the dialog's
		// starting schema.
		Object[] parameters = { Application.QuotaDatabaseObjectSin(this.schemaName) };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.create.CreateRealUDTBodyDialog.typeName"));
		sql = messageFormat.format(parameters);
		try {
			this.currentConn.query(sql);
			// Only the first column of each result row is used, and it becomes one combo item.
			while (this.currentConn.getRs().next()) {
				comboUDTName.addItem(this.currentConn.getRs().getString(1));
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A state of 0 lets init() continue to the schema query. Any other state disconnects
			// the tree node and returns early, which also skips registering both item listeners.
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// The schema list query takes no parameters, so it lists every schema the property's SQL
		// returns.
		sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealUDTBodyDialog.schema");
		try {
			this.currentConn.query(sql);
			while (this.currentConn.getRs().next()) {
				comboSchemaName.addItem(this.currentConn.getRs().getString(1));
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// The starting schema is selected before the listener below is attached, so this
		// programmatic selection does not reload the type list that was just filled.
		comboSchemaName.setSelectedItem(this.schemaName);
		// Swing fires itemStateChanged for the deselected item and again for the selected one, so
		// one schema switch runs this rebuild on each event.
		comboSchemaName.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Emptying the list and then adding the blank entry, which becomes the selection,
				// fires the type listener's blank branch, and that clears the head and comment
				// panes.
				comboUDTName.removeAllItems();
				comboUDTName.addItem("");
				Object[] parameters = { Application.QuotaDatabaseObjectSin(comboSchemaName.getSelectedItem()) };
				MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.create.CreateRealUDTBodyDialog.typeName"));
				// The listener writes to the shared sql field, so an error report later in this
				// dialog may show this query.
				sql = messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						comboUDTName.addItem(currentConn.getRs().getString(1));
					}
					currentConn.closeRsAndStmt();
					// The comment pane is cleared only after the whole list has loaded; on an
					// error the list stays partly filled.
					jTextPane2.setText("");
				} catch (SQLException e1) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e1.getMessage(), sql);
					Logger.getRootLogger().error(e1.getMessage(), e1);
					// This follows the same rule as in init(): any nonzero state after an error
					// disconnects the node captured at construction.
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		});
		comboUDTName.addItemListener(new ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent e) {
				// A null check comes first because the selection is null while the list is empty
				// during removeAllItems().
				if (comboUDTName.getSelectedItem() != null && !comboUDTName.getSelectedItem().toString().equals("")) {
					// 语法解析器
					Object selectedSchema = comboSchemaName.getSelectedItem();
					// If no schema is selected, the schema passed at construction is used, so the
					// parser always gets a non-null schema name.
					UDTHeadSyntaxParse UDTHeadSyntaxParse1 = new UDTHeadSyntaxParse(currentConn,
							selectedSchema != null ? selectedSchema.toString() : schemaName,
							comboUDTName.getSelectedItem().toString());
					jTextPane.setText(UDTHeadSyntaxParse1.getCode());
					jTextPane2.setText(UDTHeadSyntaxParse1.getComment());
					// Keyword handling is attached after the text is set, so it sees the newly
					// loaded head code.
					new KeyWordParse(jTextPane);
				} else {
					jTextPane.setText("");
					jTextPane2.setText("");
				}
			};
		});
	}

	/**
	 * The grid has five rows: row 0 holds the name label, the type combo and both checkboxes; row
	 * 1 the schema; row 2 the comment; row 3 the split pane, the only row with weighty 1, so it
	 * takes all extra height; row 4 the status and button bar.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridwidth = 2;
			gridBagConstraints9.weighty = 0.0D;
			gridBagConstraints9.gridy = 4;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 3;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.weighty = 1.0D;
			gridBagConstraints8.gridwidth = 2;
			gridBagConstraints8.insets = new Insets(6, 8, 10, 8);
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 2;
			gridBagConstraints7.weightx = 1.0D;
			gridBagConstraints7.weighty = 0.0D;
			gridBagConstraints7.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints7.gridx = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints6.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints6.gridy = 2;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0D;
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
			gridBagConstraints3.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			// Both checkboxes share the combo's cell in column 1 and are anchored east. The right
			// inset of 10 puts the force box at the far edge.
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridy = 0;
			// A right inset of 98 places the replace box just left of the force box.
			gridBagConstraints2.insets = new Insets(10, 20, 0, 98);
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0D;
			// The combo's right inset of 190 leaves a strip of the shared cell free for the two
			// checkboxes that are anchored east.
			gridBagConstraints1.insets = new Insets(10, 20, 0, 190);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 0;
			lblUDTName = new JLabel();
			lblUDTName.setText("名    称");
			lblUDTName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblUDTName, gridBagConstraints);
			jContentPane.add(getComboUDTName(), gridBagConstraints1);
			jContentPane.add(getJCheckBox(), gridBagConstraints2);
			jContentPane.add(getJCheckBoxForce(), gridBagConstraints3);
			jContentPane.add(lblSchemaName, gridBagConstraints4);
			jContentPane.add(getComboSchemaName(), gridBagConstraints5);
			jContentPane.add(lblComment, gridBagConstraints6);
			jContentPane.add(getJScrollPane2(), gridBagConstraints7);
			jContentPane.add(getJSplitPane(), gridBagConstraints8);
			jContentPane.add(getJPanel4(), gridBagConstraints9);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	private JComboBox getComboUDTName() {
		if (comboUDTName == null) {
			comboUDTName = new JComboBox();
			comboUDTName.setBackground(Color.white);
			comboUDTName.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboUDTName.setPreferredSize(new Dimension(50, 22));
		}
		return comboUDTName;
	}

	private JComboBox getComboSchemaName() {
		if (comboSchemaName == null) {
			comboSchemaName = new JComboBox();
			comboSchemaName.setBackground(Color.white);
			comboSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboSchemaName.setPreferredSize(new Dimension(50, 22));
		}
		return comboSchemaName;
	}

	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJTextPane2());
			// Preferred, minimum and maximum are all 40 by 40. With fill BOTH, weightx 1 and
			// weighty 0 in the grid, the comment box stretches in width but keeps a fixed height.
			jScrollPane2.setPreferredSize(new java.awt.Dimension(40, 40));
			jScrollPane2.setMinimumSize(new java.awt.Dimension(40, 40));
			jScrollPane2.setMaximumSize(new java.awt.Dimension(40, 40));
		}
		return jScrollPane2;
	}

	private JTextPane getJTextPane2() {
		if (jTextPane2 == null) {
			jTextPane2 = new JTextPane();
		}
		return jTextPane2;
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.weighty = 1.0D;
			gridBagConstraints4.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			// The top half of the split pane shows the selected type's head, titled in the
			// dialog's own language.
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "接口", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12),
					new java.awt.Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gridBagConstraints4);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.weighty = 1.0D;
			gridBagConstraints5.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			// The bottom half holds the editable body code.
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "代码", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12),
					new java.awt.Color(51, 51, 51)));
			jPanel1.add(getJScrollPane1(), gridBagConstraints5);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// execute() runs only when check() passes, so no SQL is sent while the type is
					// blank or the code is empty.
					if (check()) {
						execute();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * Both tests use exact equality with the empty string, so code made only of whitespace passes.
	 * The code pane starts with a skeleton, so it is empty only if the user erases all of it.
	 */
	private boolean check() {
		if (comboUDTName.getSelectedItem().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "数据类型名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (jTextPane1.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "代码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * The statement is built in a fixed order: "create", then optional " or replace", then
	 * optional " force", then " type body ", then the schema and type names passed through
	 * QuotaDatabaseObjectDub and joined by a dot, then the body text. With both boxes ticked, it
	 * reads "create or replace force type body <schema>.<type> <code>".
	 */
	private void execute() {
		try {
			sql = "create";
			if (jCheckBox.isSelected()) {
				sql += " or replace";
			}
			if (jCheckBoxForce.isSelected()) {
				sql += " force";
			}
			sql += " type body "
					+ Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString())
					+ "."
					+ Application.QuotaDatabaseObjectDub(comboUDTName.getSelectedItem().toString())
					+ " ";
			sql += jTextPane1.getText();
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// The comment statement runs only after the create statement succeeds. If the comment
			// fails, the body has already been created, but the dialog stays open and shows the
			// error.
			sql = "comment on object "
					+ Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString())
					+ "."
					+ Application.QuotaDatabaseObjectDub(comboUDTName.getSelectedItem().toString())
					+ " is "
					+ Application.QuotaDatabaseObjectSin(jTextPane2.getText());
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// The tree refresh and dispose happen only after both statements succeed.
			refresh();
			this.getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "数据类型体 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}

	private void showHighLighter(String message) {
	}

	/**
	 * Uses the live selection, not ObjTreePath, and acts only when that node is a VirtualUDTNode
	 * or VirtualUDTBodyNode. Selecting the parent and then the node again makes a real selection
	 * change, and the collapse followed by expand raises fresh expansion events for that node.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualUDTNode
				|| currentPath.getLastPathComponent() instanceof VirtualUDTBodyNode) {
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	/**
	 * Despite the field name, this button closes the dialog without running anything.
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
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
	 * Returns the dialog itself so that anonymous listeners, where "this" means the listener, can
	 * use it as the parent for message boxes and for dispose().
	 */
	private CreateRealUDTBodyDialog getCurrentDialog() {
		return this;
	}

	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			// The divider starts 130 pixels from the top, giving the head pane a short strip and
			// the body editor the rest.
			jSplitPane.setDividerLocation(130);
			jSplitPane.setBottomComponent(getJPanel1());
			jSplitPane.setTopComponent(getJPanel());
			jSplitPane.setBorder(null);
			splitPaneDividerColor.setSplitPaneDividerColor(jSplitPane, new Color(228, 238, 252));
		}
		return jSplitPane;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The text pane sits inside a GridBag panel with fill BOTH, and that panel is the
			// viewport view, so the pane fills the visible area.
			jScrollPane.setViewportView(getJPanel2());
		}
		return jScrollPane;
	}

	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// The head pane is read-only, because its text comes from the selected type, and its
			// background matches the split divider colour.
			jTextPane.setEditable(false);
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
			jTextPane.setBackground(new Color(228, 238, 252));
		}
		return jTextPane;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJPanel3());
		}
		return jScrollPane1;
	}

	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			jTextPane1.setFont(new Font("DialogInput", Font.PLAIN, 14));
			// The body editor starts with the skeleton "AS", a blank line and "END;", and keyword
			// handling is attached after that text is set.
			jTextPane1.setText("AS\n\nEND;");
			new KeyWordParse(jTextPane1);
			jTextPane1.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					// Losing focus resets the position label to the same zero text that
					// getJLabel() starts with.
					jLabel.setText("行：0        列：0");
				};
			});
			jTextPane1.addCaretListener(new CaretListener() {
				@Override
				public void caretUpdate(CaretEvent e) {
					// Each caret move recomputes the line and column from the document text before
					// the caret.
					int caretPos = jTextPane1.getCaretPosition();
					caretToLC(caretPos);
				}
			});
		}
		return jTextPane1;
	}

	private void caretToLC(int caretPos) {
		try {
			String text = jTextPane1.getText(0, caretPos);
			char[] ch = text.toCharArray();
			int line = 1;
			int col = -1;
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '\n') {
					line += 1;
					col = i;
				}
			}
			col = caretPos - col;
			jLabel.setText("行：" + line + "        列：" + col);
		} catch (BadLocationException e1) {
			Logger.getRootLogger().error(this.getClass().getName(), e1);
		}
	}

	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.weighty = 1.0D;
			gridBagConstraints8.gridx = 0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(getJTextPane(), gridBagConstraints8);
			jPanelStyle_2.setStyle(jPanel2);
		}
		return jPanel2;
	}

	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.BOTH;
			gridBagConstraints9.gridy = 0;
			gridBagConstraints9.weightx = 1.0D;
			gridBagConstraints9.weighty = 1.0D;
			gridBagConstraints9.gridx = 0;
			jPanel3 = new JPanel();
			jPanel3.setLayout(new GridBagLayout());
			jPanel3.add(getJTextPane1(), gridBagConstraints9);
			jPanelStyle_2.setStyle(jPanel3);
		}
		return jPanel3;
	}

	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			// Ticking this box adds " or replace" to the create statement.
			jCheckBox.setText("存在则替换");
			jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBox);
		}
		return jCheckBox;
	}

	private JCheckBox getJCheckBoxForce() {
		if (jCheckBoxForce == null) {
			jCheckBoxForce = new JCheckBox();
			// Ticking this box adds " force" to the create statement.
			jCheckBoxForce.setText("强制创建");
			jCheckBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBoxForce);
		}
		return jCheckBoxForce;
	}

	/**
	 * The position label sits in column 0 with weightx 1, so it takes the spare width. OK and
	 * Close share column 1 and are anchored east, and OK's right inset of 95 keeps it to the left
	 * of Close.
	 */
	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.EAST;
			gridBagConstraints8.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints8.gridy = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.EAST;
			gridBagConstraints7.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints7.gridy = 0;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.insets = new Insets(0, 10, 11, 0);
			gridBagConstraints6.gridy = 0;
			jPanel4 = new JPanel();
			jPanel4.setLayout(new GridBagLayout());
			jPanel4.add(getJLabel(), gridBagConstraints6);
			jPanel4.add(getBtnOk(), gridBagConstraints7);
			jPanel4.add(getBtnReset(), gridBagConstraints8);
			jPanelStyle_2.setStyle(jPanel4);
		}
		return jPanel4;
	}

	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jLabel;
	}

}
