/*
 * Builds and shows a non-modal Swing dialog that collects a sequence's name, schema, comment,
 * start value, step, minimum, maximum and cycle flag, then runs a CREATE SEQUENCE statement on the
 * given connection. The constructor lays out the widgets through lazily created getters. It then
 * calls init, which fills the schema combo from a query read from the application properties and
 * writes default values. The OK button runs check and then execute, which assembles the SQL from
 * the widget contents, executes it and refreshes the selected sequence node in the main object
 * tree. On a SQL error with a connection state other than 0, the tree node captured at
 * construction is disconnected.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualSequenceNode;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigInteger;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Most widget fields stay null until their getter first runs. Each getter creates its component
 * once and returns the same instance afterwards, so layout code must go through the getters rather
 * than the fields.
 */
public class CreateRealSequenceDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JLabel lblSequenceName = null;

	private JTextField txtSequenceName = null;

	private JLabel lblSchemaName = null;

	private JComboBox comboSchemaName = null;

	private JLabel lblComment = null;

	private JScrollPane jScrollPane = null;

	private JTextPane jTextPane = null;

	private JPanel jPanel = null;

	private JLabel lblInitValue = null;

	private JTextField txtInitValue = null;

	private JLabel lblStepValue = null;

	private JTextField txtStepValue = null;

	private JLabel lblMinValue = null;

	private JTextField txtMinValue = null;

	private JLabel lblMaxValue = null;

	private JTextField txtMaxValue = null;

	private JLabel lblCycle = null;

	private JComboBox comboCycle = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	/**
	 * Serves both to list schemas in init and to run the generated statement in execute; its state
	 * also decides whether the dialog is shown at all.
	 */
	private DBConnection currentConn;

	private String schemaName;

	/**
	 * Selection path of the main object tree taken at construction; both error handlers disconnect
	 * the node at its end, even if the user has selected something else since.
	 */
	private TreePath ObjTreePath;

	/**
	 * Holds whichever statement ran last, the schema query or the generated CREATE SEQUENCE, so
	 * error output reports the text that failed.
	 */
	private String sql;

	/**
	 * This method initializes
	 */
	public CreateRealSequenceDialog(Frame owner, DBConnection currentConn,
			String schemaName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		// Captured before initialize because init's error path may already need it to disconnect
		// the node.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setTitle("新建序列值");
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());
		// Fills the screen's usable area, less the screen insets and the border sizes taken from
		// the client properties.
		this.setSize(Application.screenWidth - screenInsets.left
				- screenInsets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top
						- screenInsets.bottom
						- Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("new_rsequence"))));
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// init runs before the state check below, so the schema query is attempted even when the
		// dialog then gets disposed without being shown.
		init(); // 初始化
		// States -1 and -2 dispose the dialog instead of showing it; every other state shows it.
		if (currentConn.getConnState() != -1 && currentConn.getConnState() != -2) {
			// Focus is requested only once the window has opened, because a component that is not
			// yet displayed cannot take focus.
			this.addWindowListener(new WindowAdapter() {
				@Override
				public void windowOpened(WindowEvent e) {
					txtSequenceName.requestFocus();
				}
			});
			this.setVisible(true);
		} else {
			this.dispose();
		}
	}

	// 初始化
	private void init() {
		// The schema-listing query is read from the properties under this dialog's key; the first
		// column of each row becomes one combo item.
		sql = Application
				.getProperties()
				.getProperty(
						"gui.dialog.create.CreateRealSequenceDialog");
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				comboSchemaName.addItem(currentConn.getRs().getString(1));
			}
			// Releases the result set and statement before the dialog goes on to use the same
			// connection.
			currentConn.closeRsAndStmt();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(
					getCurrentDialog(), ex.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			// With state 0 the error is only reported and the defaults below are still written.
			// Any other state disconnects the node and returns, leaving the numeric fields and the
			// cycle combo empty.
			if (currentConn.getConnState() != 0) {
				// 断开连接
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// For a non-editable JComboBox, a name that is not among the queried items leaves the
		// selection unchanged, which is the first item added, or nothing if the query returned no
		// rows.
		comboSchemaName.setSelectedItem(schemaName);
		// 初始化值的默认值
		txtInitValue.setText("1");
		txtStepValue.setText("1");
		txtMinValue.setText("1");
		// 9223372036854775807 is 2^63-1, the largest value check accepts for a minimum or maximum,
		// so the default range runs from 1 to the top of the signed 64-bit range.
		txtMaxValue.setText("9223372036854775807");
		// 初始化循环
		comboCycle.addItem("是");
		comboCycle.addItem("否");
		comboCycle.setSelectedItem("否");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Content rows: 0 holds the name, 1 the schema, 2 the comment, 3 the parameter panel
		// spanning three columns and taking all extra height, and 4 the two buttons.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 1;
			gridBagConstraints23.anchor = GridBagConstraints.EAST;
			gridBagConstraints23.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints23.gridy = 4;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.insets = new Insets(0, 0, 10, 95);
			// Both buttons share cell (1, 4) and are anchored east. The 95-pixel right inset here,
			// against 10 for the close button, places OK to the left of Close instead of on top of
			// it.
			gridBagConstraints22.gridy = 4;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 0;
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.weightx = 1.0D;
			gridBagConstraints18.weighty = 1.0D;
			gridBagConstraints18.gridwidth = 3;
			gridBagConstraints18.insets = new Insets(4, 8, 10, 8);
			gridBagConstraints18.gridy = 3;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.BOTH;
			gridBagConstraints17.gridy = 2;
			gridBagConstraints17.weightx = 1.0D;
			gridBagConstraints17.weighty = 0.0D;
			gridBagConstraints17.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints17.gridx = 1;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints15.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints15.gridy = 2;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints14.gridy = 1;
			gridBagConstraints14.weightx = 1.0D;
			gridBagConstraints14.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints14.gridx = 1;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints13.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.gridy = 0;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints12.gridx = 1;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints11.gridy = 0;
			lblSequenceName = new JLabel();
			lblSequenceName.setText("序列值名");
			lblSequenceName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblSequenceName, gridBagConstraints11);
			jContentPane.add(getTxtSequenceName(), gridBagConstraints12);
			jContentPane.add(lblSchemaName, gridBagConstraints13);
			jContentPane.add(getComboSchemaName(), gridBagConstraints14);
			jContentPane.add(lblComment, gridBagConstraints15);
			// The comment pane has weightx 1 and weighty 0, so it widens with the dialog while its
			// row keeps the height given by preferred sizes.
			jContentPane.add(getJScrollPane(), gridBagConstraints17);
			jContentPane.add(getJPanel(), gridBagConstraints18);
			jContentPane.add(getBtnOk(), gridBagConstraints22);
			jContentPane.add(getBtnReset(), gridBagConstraints23);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtSequenceName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSequenceName() {
		if (txtSequenceName == null) {
			txtSequenceName = new JTextField();
			// The listener calls btnOk, which getJContentPane creates after this field; this works
			// because key events arrive only after construction has finished.
			txtSequenceName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtSequenceName;
	}

	/**
	 * This method initializes comboSchemaName
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getComboSchemaName() {
		if (comboSchemaName == null) {
			comboSchemaName = new JComboBox();
			comboSchemaName.setBackground(Color.white);
			comboSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The small preferred width matters little, because the HORIZONTAL fill with weightx 1
			// stretches the combo to its column.
			comboSchemaName.setPreferredSize(new Dimension(50, 22));
		}
		return comboSchemaName;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextPane());
			// The fixed 40-by-40 sizes keep the comment pane from taking height from its content;
			// its width still follows the fill of its grid cell.
			jScrollPane.setPreferredSize(new Dimension(40, 40));
			jScrollPane.setMinimumSize(new Dimension(40, 40));
			jScrollPane.setMaximumSize(new Dimension(40, 40));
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
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.gridx = 1;
			gridBagConstraints25.anchor = GridBagConstraints.NORTH;
			// Only the last row (cycle) has weighty 1 and NORTH anchoring, so spare panel height
			// collects below it and the five rows stay packed at the top.
			gridBagConstraints25.weighty = 1.0;
			gridBagConstraints25.insets = new Insets(6, 20, 10, 10);
			gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints25.gridy = 4;
			gridBagConstraints25.weightx = 1.0;
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.weighty = 1.0;
			gridBagConstraints24.anchor = GridBagConstraints.NORTH;
			gridBagConstraints24.gridx = 0;
			gridBagConstraints24.insets = new Insets(6, 10, 10, 0);
			gridBagConstraints24.gridy = 4;
			lblCycle = new JLabel();
			lblCycle.setText("是否循环");
			lblCycle.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints21.gridy = 3;
			gridBagConstraints21.weightx = 1.0D;
			gridBagConstraints21.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints21.gridx = 1;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints20.anchor = GridBagConstraints.WEST;
			gridBagConstraints20.gridy = 3;
			lblMaxValue = new JLabel();
			lblMaxValue.setText("最大值");
			lblMaxValue.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints16.gridy = 2;
			gridBagConstraints16.weightx = 1.0D;
			gridBagConstraints16.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints16.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.gridy = 2;
			lblMinValue = new JLabel();
			lblMinValue.setText("最小值");
			lblMinValue.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridy = 1;
			gridBagConstraints9.weightx = 1.0D;
			gridBagConstraints9.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints9.gridx = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridy = 1;
			lblStepValue = new JLabel();
			lblStepValue.setText("步    长");
			lblStepValue.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.insets = new Insets(0, 20, 0, 10);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.gridy = 0;
			lblInitValue = new JLabel();
			lblInitValue.setText("初始值");
			lblInitValue.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "参数",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION,
					new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(lblInitValue, gridBagConstraints5);
			jPanel.add(getTxtInitValue(), gridBagConstraints6);
			jPanel.add(lblStepValue, gridBagConstraints8);
			jPanel.add(getTxtStepValue(), gridBagConstraints9);
			jPanel.add(lblMinValue, gridBagConstraints10);
			jPanel.add(getTxtMinValue(), gridBagConstraints16);
			jPanel.add(lblMaxValue, gridBagConstraints20);
			jPanel.add(getTxtMaxValue(), gridBagConstraints21);
			jPanel.add(lblCycle, gridBagConstraints24);
			jPanel.add(getComboCycle(), gridBagConstraints25);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes txtInitValue
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtInitValue() {
		if (txtInitValue == null) {
			txtInitValue = new JTextField();
			// IntegerDocument filters every insertion, whether typed or pasted, down to digits and
			// a minus at offset 0; the same filter is set on all four numeric fields.
			txtInitValue.setDocument(new IntegerDocument()); // 限制输入框输入内容
			txtInitValue.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter in any text field presses OK, so validation and execution follow
						// the same path as a mouse click.
						btnOk.doClick();
					}
				}
			});
		}
		return txtInitValue;
	}

	/**
	 * This method initializes txtStepValue
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtStepValue() {
		if (txtStepValue == null) {
			txtStepValue = new JTextField();
			txtStepValue.setDocument(new IntegerDocument()); // 限制输入框输入内容
			txtStepValue.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtStepValue;
	}

	/**
	 * This method initializes txtMinValue
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtMinValue() {
		if (txtMinValue == null) {
			txtMinValue = new JTextField();
			txtMinValue.setDocument(new IntegerDocument()); // 限制输入框输入内容
			txtMinValue.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtMinValue;
	}

	/**
	 * This method initializes txtMaxValue
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtMaxValue() {
		if (txtMaxValue == null) {
			txtMaxValue = new JTextField();
			txtMaxValue.setDocument(new IntegerDocument()); // 限制输入框输入内容
			txtMaxValue.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtMaxValue;
	}

	/**
	 * This method initializes comboCycle
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getComboCycle() {
		if (comboCycle == null) {
			comboCycle = new JComboBox();
			comboCycle.setBackground(Color.white);
			comboCycle.setPreferredSize(new Dimension(50, 22));
			comboCycle.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboCycle;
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
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// execute runs only when every check passes; a failed check leaves the dialog
					// open with focus on the offending field.
					if (check()) {
						execute();
					}
				}

			});
		}
		return btnOk;
	}

	/**
	 * Validates in a fixed order and stops at the first failure, showing a warning and moving
	 * focus to that field. Name, start, step, minimum and maximum must each be non-empty, and then
	 * minimum and maximum must fit the signed 64-bit range. Start value and step are checked only
	 * for emptiness.
	 */
	private boolean check() {
		// 序列值名检查
		if (txtSequenceName.getText().equals("")) {
			JOptionPane.showMessageDialog(
					getCurrentDialog(), "序列值名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			txtSequenceName.requestFocusInWindow();
			return false;
		}
		// 初始值检查
		if (txtInitValue.getText().equals("")) {
			JOptionPane.showMessageDialog(
					getCurrentDialog(), "初始值不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			txtInitValue.requestFocusInWindow();
			return false;
		}
		// 步长检查
		if (txtStepValue.getText().equals("")) {
			JOptionPane.showMessageDialog(
					getCurrentDialog(), "步长不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			txtStepValue.requestFocusInWindow();
			return false;
		}
		// 最小值检查
		if (txtMinValue.getText().equals("")) {
			JOptionPane.showMessageDialog(
					getCurrentDialog(), "最小值不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			txtMinValue.requestFocusInWindow();
			return false;
		}
		// 最大值检查
		if (txtMaxValue.getText().equals("")) {
			JOptionPane.showMessageDialog(
					getCurrentDialog(), "最大值不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			txtMaxValue.requestFocusInWindow();
			return false;
		}
		// 最小值介于-2(63次方)至2(63次方)-1之间
		if (new BigInteger(txtMinValue.getText())
				.compareTo(new BigInteger("9223372036854775807")) == 1
				|| new BigInteger(txtMinValue.getText())
						.compareTo(new BigInteger("-9223372036854775808")) == -1) {
			// BigInteger.compareTo returns -1, 0 or 1, so the test rejects values above 2^63-1 or
			// below -2^63. For example, "9223372036854775808" compares as 1 and is refused, while
			// "9223372036854775807" compares as 0 and passes.
			JOptionPane.showMessageDialog(
					getCurrentDialog(),
					"最小值必须介于-2(63次方)至2(63次方)-1之间", "警告",
					JOptionPane.WARNING_MESSAGE);
			txtMinValue.requestFocusInWindow();
			return false;
		}
		// 最大值介于-2(63次方)至2(63次方)-1之间
		if (new BigInteger(txtMaxValue.getText())
				.compareTo(new BigInteger("9223372036854775807")) == 1
				|| new BigInteger(txtMaxValue.getText())
						.compareTo(new BigInteger("-9223372036854775808")) == -1) {
			JOptionPane.showMessageDialog(
					getCurrentDialog(),
					"最大值必须介于-2(63次方)至2(63次方)-1之间", "警告",
					JOptionPane.WARNING_MESSAGE);
			txtMaxValue.requestFocusInWindow();
			return false;
		}
		return true;
	}

	/**
	 * Builds the statement by concatenating widget contents, runs it, and on success refreshes the
	 * tree, closes the dialog and confirms. On failure the dialog stays open for correction unless
	 * the connection state leads to a disconnect.
	 */
	private void execute() {
		// 生成sql
		sql = "create sequence ";
		// Schema and sequence names each go through QuotaDatabaseObjectDub before being joined
		// with a dot.
		sql += Application
				.QuotaDatabaseObjectDub(comboSchemaName
						.getSelectedItem().toString());
		sql += ".";
		sql += Application
				.QuotaDatabaseObjectDub(txtSequenceName.getText());
		// Example: min 1, max 100, start 1, step 1 and cycle "否" give "... minvalue 1 maxvalue 100
		// start with 1 increment by 1 no cycle comment ", followed by the processed comment text.
		sql += " minvalue ";
		// Numeric values are appended exactly as typed, since IntegerDocument has already
		// restricted them to digits and a leading minus.
		sql += txtMinValue.getText(); // 最小值
		sql += " maxvalue ";
		sql += txtMaxValue.getText(); // 最大值
		sql += " start with ";
		sql += txtInitValue.getText(); // 初始值
		sql += " increment by ";
		sql += txtStepValue.getText(); // 步长
		// Any selection other than the exact text "是" produces no cycle.
		if (comboCycle.getSelectedItem().toString().equals("是")) {
			sql += " cycle";
		} else {
			sql += " no cycle";
		}
		// The comment clause is always appended, even when the pane is empty; its text goes
		// through QuotaDatabaseObjectSin rather than the name helper.
		sql += " comment "
				+ Application
						.QuotaDatabaseObjectSin(jTextPane.getText());

		try {
			// refresh reads the tree selection at this moment, so it must run before dispose. The
			// confirmation is shown after disposal, with the disposed dialog as its parent.
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// 刷新结点
			refresh();
			// 关闭窗口
			this.getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(getCurrentDialog(), "序列值 新建成功",
					"提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(
					getCurrentDialog(), ex.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(ex.getMessage(), sql);
			Logger.getRootLogger().error(ex.getMessage(), ex);
			// Same rule as in init: state 0 keeps the dialog open after the error, and any other
			// state disconnects the node from the path captured at construction.
			if (currentConn.getConnState() != 0) {
				// 断开连接
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
	}

	// 刷新结点
	private void refresh() {
		// 选中的树结点路径
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		// 刷新节点
		if (currentPath.getLastPathComponent() instanceof VirtualSequenceNode) {
			// Only a selected VirtualSequenceNode is refreshed. Selecting the parent and then the
			// node again fires two selection changes, and collapsing then expanding fires the
			// tree's expansion events, so listeners on the main tree see the node anew. Any other
			// selection leaves the tree untouched.
			Application.getMainObjectTree().setSelectionPath(
					currentPath.getParentPath());
			Application.getMainObjectTree()
					.setSelectionPath(currentPath);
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
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Despite the field name this is the close button; it only disposes the dialog and
			// sends no SQL.
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					CreateRealSequenceDialog.this.getCurrentDialog()
							.dispose();
				}
			});
		}
		return btnReset;
	}

	// 获得当前对话框
	private CreateRealSequenceDialog getCurrentDialog() {
		// Returns the dialog itself, used as the parent of message boxes and as the target of
		// dispose, including from listener classes where this would be the listener.
		return this;
	}

	// 限制输入框只能输入数字和开头的'-'
	private class IntegerDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		/**
		 * Inserts character by character. A '-' is accepted only while the insertion offset is 0,
		 * a digit is accepted at any offset, and the first other character ends the insertion,
		 * keeping whatever the same string has already inserted. For example, pasting "12a3" into
		 * an empty field stores "12".
		 */
		public void insertString(int offs, String str, AttributeSet a)
				throws BadLocationException {
			for (int i = 0; i < str.length(); i++) {
				if (offs == 0 && str.charAt(i) == '-') {
					super.insertString(offs, "-", a);
					// offs advances after each accepted character so the next one lands after it.
					// As a result, pasting "-5" at 0 stores both characters, while in "5-" the '-'
					// arrives at offset 1 and stops the insertion.
					offs++;
				} else if (str.charAt(i) == '0' || str.charAt(i) == '1'
						|| str.charAt(i) == '2' || str.charAt(i) == '3'
						|| str.charAt(i) == '4' || str.charAt(i) == '5'
						|| str.charAt(i) == '6' || str.charAt(i) == '7'
						|| str.charAt(i) == '8' || str.charAt(i) == '9') {
					super.insertString(offs, String.valueOf(str.charAt(i)), a);
					offs++;
				} else {
					// Returning here drops the rejected character and everything after it in the
					// same string.
					return;
				}
			}
		}
	}
}
