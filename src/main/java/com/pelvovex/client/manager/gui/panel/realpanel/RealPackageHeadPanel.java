/*
 * Shows one database package's head definition in an editable tab and its body in a separate
 * dialog, and turns the user's edits into DDL sent over a DBConnection. load fills the head view
 * from a PackageHeadSyntaxParse; the edit button builds the body dialog, whose init_body derives a
 * read-only interface listing from the head code and loads the body code from a
 * PackageBodySyntaxParse. Both OK buttons open a modal confirmation dialog whose checkboxes set
 * replaceSelected and forceSelected, and its Yes button turns them into an option prefix and runs
 * execute for the head or _execute for the body, chosen by isPackageHead. The compile button
 * issues an ALTER ... RECOMPILE, and any SQL failure with a nonzero connection state disconnects
 * the tree node captured at construction.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.HighLight;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.PackageBodySyntaxParse;
import com.pelvovex.client.manager.common.PackageHeadSyntaxParse;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class RealPackageHeadPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JLabel lblPackageName = null;

	private JTextField txtPackageName = null;

	private JLabel lblSchemaName = null;

	private JTextField txtSchemaName = null;

	private JLabel lblComment = null;

	private JScrollPane jScrollPane3 = null;

	private JTextPane jTextPane3 = null;

	private JPanel jPanel = null;

	private JButton btnCompile = null;

	private JButton btnOk = null;

	private JScrollPane jScrollPane = null;

	private JTextPane jTextPane = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private SplitPaneDividerColor splitPaneDividerColor = new SplitPaneDividerColor();

	/**
	 * Connection supplied by load; used for every statement and parse, and its getConnState
	 * decides whether a failure disconnects the tree node.
	 */
	private DBConnection currentConn;

	private String schemaName;

	private String packageName;

	/**
	 * Tree selection captured in the constructor; every refresh and disconnection goes through its
	 * last component, which the code casts to BaseNode.
	 */
	private TreePath ObjTreePath;

	/**
	 * Last statement built by the compile button, execute or _execute; it is also what the output
	 * log receives on success or failure.
	 */
	private String sql;

	private PackageHeadSyntaxParse packageHeadSyntaxParse;

	private JPanel jPanel1 = null;

	private JPanel jPanel2 = null;

	private JLabel jLabel = null;

	private JButton btnEdit = null;

	private JDialog jDialog = null;

	private JPanel jContentPane = null;

	private JLabel lblPackageName_Body = null;

	private JTextField txtPackageName_Body = null;

	private JLabel lblSchemaName_Body = null;

	private JTextField txtSchemaName_Body = null;

	private JLabel lblComment_Body = null;

	private JScrollPane jScrollPane4 = null;

	private JTextPane jTextPane4 = null;

	private JSplitPane jSplitPane = null;

	private JPanel jPanel3 = null;

	private JLabel jLabel1 = null;

	private JButton btnOk_Body = null;

	private JButton btnReset_Body = null;

	private JPanel jPanel4 = null;

	private JPanel jPanel5 = null;

	private JScrollPane jScrollPane1 = null;

	private JScrollPane jScrollPane2 = null;

	private JPanel jPanel6 = null;

	private JTextPane jTextPane1 = null;

	private JPanel jPanel7 = null;

	private JTextPane jTextPane2 = null;

	/**
	 * Shared by the head pane and the body pane: load and init_body each overwrite it with the
	 * listener they just installed, so it holds only the most recently installed one.
	 */
	private FocusAdapter focusAdapter = null;

	/**
	 * Shared the same way as focusAdapter: it holds the caret listener last installed by either
	 * load or init_body.
	 */
	private CaretListener caretListener = null;

	private HighLight highLight = null;

	private HighLight _highLight = null;

	private JPanel modifyPackageContentPane = null;

	private JLabel jLabelPic = null;

	private JLabel jLabel1_info = null;

	private JLabel jLabel2_info = null;

	private JButton btnYes = null;

	private JButton btnNo = null;

	private JCheckBox checkBoxReplace = null;

	private JCheckBox checkBoxForce = null;

	/**
	 * Mirrors checkBoxReplace through its item listener; reset to false before each confirmation
	 * dialog opens.
	 */
	private boolean replaceSelected = false;

	private boolean forceSelected = false;

	/**
	 * Option words inserted between "create " and "package"; emptied before each confirmation
	 * dialog and filled by setExecueSql when Yes is pressed.
	 */
	private String replaceForceSql = "";

	/**
	 * Set to null before each confirmation so the getReplaceForce_*JDialog methods always build
	 * and show a new dialog.
	 */
	private JDialog replaceForceDialog = null;

	/**
	 * Chooses which statement the Yes button runs: true (set by the head OK button) runs execute,
	 * false (set by the body OK button) runs _execute.
	 */
	private boolean isPackageHead = true;

	/**
	 * Length of the statement prefix before the pasted pane text, so it is the offset in sql where
	 * the user's code begins.
	 */
	private int flag;// 用来记录代码行定位位置

	// 包不存在时为false
	private boolean obj_exist = true;

	/**
	 * The tree selection must already be the package node when the panel is built, since
	 * ObjTreePath is taken from it here and never updated.
	 */
	public RealPackageHeadPanel() {
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * Must be called after construction before the panel is useful; it is what fills the fields
	 * and installs the caret tracking.
	 */
	public void load(DBConnection currentConn, String schemaName,
			String packageName) {
		// Reset first so a previous "not found" result does not carry over into this load.
		this.obj_exist = true;
		// 包头页面
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.packageName = packageName;
		txtPackageName.setText(packageName);
		txtSchemaName.setText(schemaName);
		packageHeadSyntaxParse = new PackageHeadSyntaxParse(currentConn,
				schemaName, packageName);
		// A null code means the package head was not found; the panes keep their old text, the
		// tree is re-expanded at the parent, and the method returns before any listener is
		// touched.
		if (packageHeadSyntaxParse.getCode() == null) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此包",
					"提示", JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
			obj_exist = false;
			return;
		}
		jTextPane3.setText(packageHeadSyntaxParse.getComment());
		jTextPane.setText(packageHeadSyntaxParse.getCode());
		// Constructed on the freshly filled code pane; the instance itself is not kept.
		new KeyWordParse(jTextPane);
		jLabel.setText("行：0        列：0");

		// Removing the previously stored listeners before adding new ones keeps repeated loads
		// from stacking duplicate listeners on this pane.
		jTextPane.removeFocusListener(focusAdapter);
		jTextPane.removeCaretListener(caretListener);
		jTextPane.addFocusListener(focusAdapter = new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				jLabel.setText("行：0        列：0");
			}
		});
		jTextPane.addCaretListener(caretListener = new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				int pos = jTextPane.getCaretPosition();
				caretToLC(pos);
			}
		});
		// Any highlight left from an earlier run is cleared and dropped so it does not sit on the
		// newly loaded text.
		if (highLight != null) {
			highLight.delHighLighter();
			highLight = null;
		}
		// The body dialog can only be opened when the head parse reports that a body exists.
		btnEdit.setEnabled(packageHeadSyntaxParse.getHasBody());
	}

	private void caretToLC(int pos) {
		try {
			String text = jTextPane.getText(0, pos);
			char ch[] = text.toCharArray();
			int line = 1;
			int col = -1;
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '\n') {
					line++;
					col = i;
				}
			}
			col = pos - col;
			jLabel.setText("行：" + line + "        列：" + col);
		} catch (BadLocationException e1) {
			// An offset outside the document is only logged; the label keeps its previous text.
			Logger.getRootLogger().error(this.getClass().getName(), e1);
		}
	}

	/**
	 * False after load or init_body found no code for the package, true otherwise; the body
	 * dialog's check overwrites the value set by load.
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Lays out five rows: name (0), schema (1), comment (2), the code panel (3, the only row
		// with vertical weight, so it takes the spare height) and the button bar (4) spanning both
		// columns.
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.weighty = 0.0;
		gridBagConstraints8.gridwidth = 2;
		gridBagConstraints8.gridy = 4;
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.weighty = 1.0;
		gridBagConstraints7.gridwidth = 2;
		gridBagConstraints7.insets = new Insets(4, 8, 5, 8);
		gridBagConstraints7.gridy = 3;
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.fill = GridBagConstraints.BOTH;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.insets = new Insets(8, 20, 0, 10);
		gridBagConstraints6.gridx = 1;
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints5.insets = new Insets(8, 10, 0, 0);
		gridBagConstraints5.gridy = 2;
		lblComment = new JLabel();
		lblComment.setText("备    注");
		lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints4.gridx = 1;
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints3.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints2.gridx = 1;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.gridy = 0;
		lblPackageName = new JLabel();
		lblPackageName.setText("包    名");
		lblPackageName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealPackageHead");
		// Labels sit in column 0 with fixed left insets, while the read-only fields in column 1
		// take all horizontal weight.
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(lblPackageName, gridBagConstraints1);
		this.add(getTxtPackageName(), gridBagConstraints2);
		this.add(lblSchemaName, gridBagConstraints3);
		this.add(getTxtSchemaName(), gridBagConstraints4);
		this.add(lblComment, gridBagConstraints5);
		this.add(getJScrollPane3(), gridBagConstraints6);
		this.add(getJPanel(), gridBagConstraints7);
		this.add(getJPanel2(), gridBagConstraints8);
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes txtPackageName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtPackageName() {
		if (txtPackageName == null) {
			txtPackageName = new JTextField();
			txtPackageName.setEditable(false);
		}
		return txtPackageName;
	}

	/**
	 * This method initializes txtSchemaName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	/**
	 * This method initializes jScrollPane3
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getJTextPane3());
			// Preferred, minimum and maximum size are all fixed at 40x40, and the row has no
			// vertical weight, so the comment box stays short while the layout stretches it only
			// horizontally.
			jScrollPane3.setPreferredSize(new Dimension(40, 40));
			jScrollPane3.setMinimumSize(new Dimension(40, 40));
			jScrollPane3.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane3;
	}

	/**
	 * This method initializes jTextPane3
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane3() {
		if (jTextPane3 == null) {
			jTextPane3 = new JTextPane();
			jTextPane3.setBackground(new Color(238, 238, 238));
			// The comment is display-only; nothing in this panel writes it back to the database.
			jTextPane3.setEditable(false);
		}
		return jTextPane3;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			// The code pane sits inside a titled panel so the title frames the whole scrolling
			// area.
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "代码",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog",
							Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gridBagConstraints1);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes btnCompile
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnCompile() {
		if (btnCompile == null) {
			btnCompile = new JButton();
			btnCompile.setText("编译(C)");
			btnCompile.setMnemonic(KeyEvent.VK_C);
			btnCompile.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCompile.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					// Builds "alter package <schema>.<package> recompile", passing each name
					// through Application.QuotaDatabaseObjectDub; it does not use the pane text,
					// so unsaved edits are not compiled.
					sql = "alter package "
							+ Application
									.QuotaDatabaseObjectDub(RealPackageHeadPanel.this.schemaName)
							+ "."
							+ Application
									.QuotaDatabaseObjectDub(RealPackageHeadPanel.this.packageName)
							+ " recompile";
					try {
						Logger.getRootLogger().debug("重新编译包头SQL：" + sql);
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						JOptionPane.showMessageDialog(
								Application.getMainFrame(), "执行成功！", "消息",
								JOptionPane.INFORMATION_MESSAGE);
					} catch (SQLException e) {
						JOptionPane.showMessageDialog(
								Application.getMainFrame(), e.getMessage(),
								"错误", JOptionPane.ERROR_MESSAGE);
						// Shows the error text as a dialog and also passes it to the output log
						// together with the failing statement.
						showHighLighter(e.getMessage());
						Application.outputExecuteInfo(e.getMessage(), sql);
						// A nonzero connection state after the failure makes the captured tree
						// node disconnect itself.
						if (currentConn.getConnState() != 0) {
							((BaseNode) ObjTreePath.getLastPathComponent())
									.disconnection(ObjTreePath);
						}
					}
				}
			});
		}
		return btnCompile;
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
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Only non-empty code gets past check; empty text shows a warning and returns
					// focus to the pane.
					if (check()) {
						// Marks this as a head save, then clears all option state before the modal
						// dialog opens so earlier choices cannot leak into this statement.
						RealPackageHeadPanel.this.isPackageHead = true;
						replaceForceSql = "";
						replaceForceDialog = null;
						replaceSelected = false;
						forceSelected = false;
						// The dialog is modal, so this call blocks until Yes or No disposes it;
						// the lines after it run only once the statement has already been run or
						// abandoned.
						getReplaceForce_HeadJDialog();
						// Unchecking fires the item listeners, which set both flags back to false
						// for the next confirmation.
						checkBoxReplace.setSelected(false);
						checkBoxForce.setSelected(false);
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * Only the exact empty string is rejected; whitespace-only code passes to the database.
	 */
	private boolean check() {
		if (jTextPane.getText().equals("")) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "代码不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			jTextPane.requestFocusInWindow();
			return false;
		}
		return true;
	}

	/**
	 * Builds "create " + options + "package <schema>.<package> " + pane text. With both boxes
	 * ticked the options are "or replace force ", giving "create or replace force package S.P ..."
	 * where S and P are the names passed through QuotaDatabaseObjectDub.
	 */
	private boolean execute() {
		sql = "create ";
		sql += replaceForceSql;
		sql += "package "
				+ Application.QuotaDatabaseObjectDub(schemaName)
				+ "."
				+ Application.QuotaDatabaseObjectDub(packageName)
				+ " ";
		// Recorded before the pane text is appended, so flag equals the prefix length at that
		// moment.
		flag = sql.length();
		sql += jTextPane.getText();
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
			return true;
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"编辑此对象存在错误，详细信息请查看错误信息！", "错误",
					JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			// Same disconnect rule as the compile button: a nonzero state after a failure
			// disconnects the tree node.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
		return false;
	}

	private void showHighLighter(String msg) {
	}

	/**
	 * Works from the tree's current selection rather than ObjTreePath: it selects the parent, then
	 * collapses and re-expands it.
	 */
	private void refresh_parent() {
		TreePath path = Application.getMainObjectTree().getSelectionPath()
				.getParentPath();
		Application.getMainObjectTree().setSelectionPath(path);
		Application.getMainObjectTree().collapsePath(path);
		Application.getMainObjectTree().expandPath(path);
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The code pane sits inside jPanel1, and that panel, not the pane itself, is the
			// scroll viewport.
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
			// A monospaced dialog font keeps the column readout matching the visual columns.
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.weightx = 1.0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJTextPane(), gridBagConstraints2);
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
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 10, 6, 0);
			gridBagConstraints1.weightx = 1.0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			// All three buttons share column 1 and anchor EAST; only their right insets (174, 92,
			// 10) differ, which places them side by side within the same cell.
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.insets = new Insets(0, 0, 5, 174);
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.insets = new Insets(0, 0, 5, 92);
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.gridy = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.insets = new Insets(0, 0, 5, 10);
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.gridy = 0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(getJLabel(), gridBagConstraints1);
			jPanel2.add(getBtnEdit(), gridBagConstraints2);
			jPanel2.add(getBtnCompile(), gridBagConstraints3);
			jPanel2.add(getBtnOk(), gridBagConstraints4);
			jPanelStyle_2.setStyle(jPanel2);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jLabel;
	}

	/**
	 * This method initializes btnEdit
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnEdit() {
		if (btnEdit == null) {
			btnEdit = new JButton();
			// Enabled or disabled by load according to whether the package has a body.
			btnEdit.setText("查看/编辑包体");
			btnEdit.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnEdit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					getJDialog();
				}
			});
		}
		return btnEdit;
	}

	/**
	 * This method initializes jDialog
	 * 
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialog() {
		// The dialog and its content are built only once, but every call below reloads the body
		// data and re-checks the connection.
		if (jDialog == null) {
			jDialog = new JDialog(Application.getMainFrame());
			jDialog.setTitle("查看/编辑包体");
			jDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("rpackage"))));
			jDialog.setSize(new Dimension(700, 580));
			// Centers the 700x580 dialog using the screen size held by Application.
			jDialog.setLocation((Application.screenWidth - 700) / 2,
					(Application.screenHeight - 580) / 2);
			jDialog.setContentPane(getJContentPane());
			// Non-modal, so the head tab stays usable while the body dialog is open.
			jDialog.setModal(false);
			jDialog.setResizable(false);
		}
		// Reloads names, interface and body text each time, which also resets obj_exist.
		init_body();
		// A nonzero state after the reload makes the tree node disconnect itself instead of
		// showing the dialog.
		if (currentConn.getConnState() != 0) {
			((BaseNode) ObjTreePath.getLastPathComponent())
					.disconnection(ObjTreePath);
		} else {
			// If either the head or the body was not found, the dialog is disposed and the tree is
			// re-expanded at the parent instead of being shown.
			if (!obj_exist) {
				jDialog.dispose();
				refresh_parent();
			} else
				jDialog.setVisible(true);
		}
		return jDialog;
	}

	/**
	 * Refreshes the body dialog. It parses the head again to build the interface list, then parses
	 * the body, and returns early (leaving old text in place) when the connection state is -1 or
	 * -2 or when either parse has no code; in the latter case obj_exist becomes false.
	 */
	private void init_body() {
		// Set true up front so only a failed lookup in this call can make it false.
		obj_exist = true;
		txtPackageName_Body.setText(packageName);
		txtSchemaName_Body.setText(schemaName);

		// 接口
		String interfaces = "";
		PackageHeadSyntaxParse packageHeadSyntaxParse = new PackageHeadSyntaxParse(
				currentConn, schemaName, packageName);
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			return;
		}
		if (packageHeadSyntaxParse.getCode() == null) {
			JOptionPane.showMessageDialog(jDialog, "不存在此包", "提示",
					JOptionPane.INFORMATION_MESSAGE);
			obj_exist = false;
			return;
		}
		// Builds the interface list from the head code: the first two characters are dropped,
		// leading comments are removed, and then each statement up to and including its ';' is
		// copied on its own line until the rest starts with "end" in any case. For code "xx f1;\n
		// f2;\nend;" the result is "f1;\n" followed by "f2;\n".
		String s = packageHeadSyntaxParse.getCode();
		s = s.substring(2, s.length()).trim();
		s = this.removeRemark(s);
		// A do-while loop, so the first statement is always copied even if the text already starts
		// with "end".
		do {
			interfaces += s.substring(0, s.indexOf(";") + 1) + "\n";
			s = s.substring(s.indexOf(";") + 1, s.length()).trim();
			s = this.removeRemark(s);
		} while (!((s.charAt(0) == 'e' || s.charAt(0) == 'E')
				&& (s.charAt(1) == 'n' || s.charAt(1) == 'N') && (s.charAt(2) == 'd' || s
				.charAt(2) == 'D')));
		jTextPane1.setText(interfaces);
		// Constructed on the interface pane after its text is set; the instance is not kept.
		new KeyWordParse(jTextPane1);

		PackageBodySyntaxParse packageBodySyntaxParse = new PackageBodySyntaxParse(
				currentConn, schemaName, packageName);
		// Checked again because the body parse makes its own round trip and may change the
		// connection state.
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {
			return;
		}
		if (packageBodySyntaxParse.getCode() == null) {
			JOptionPane.showMessageDialog(jDialog, "不存在此包", "提示",
					JOptionPane.INFORMATION_MESSAGE);
			obj_exist = false;
			return;
		}
		jTextPane4.setText(packageBodySyntaxParse.getComment());
		jTextPane2.setText(packageBodySyntaxParse.getCode());
		new KeyWordParse(jTextPane2);
		jLabel1.setText("行：0        列：0");

		// Removes whatever listener pair is stored in the shared fields, then installs and stores
		// the body pane's own pair.
		jTextPane2.removeFocusListener(focusAdapter);
		jTextPane2.removeCaretListener(caretListener);
		jTextPane2.addFocusListener(focusAdapter = new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				jLabel1.setText("行：0        列：0");
			}
		});
		jTextPane2.addCaretListener(caretListener = new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				int pos = jTextPane2.getCaretPosition();
				_caretToLC(pos);
			}
		});
		// Clears and drops any body highlight from an earlier attempt.
		if (_highLight != null) {
			_highLight.delHighLighter();
			_highLight = null;
		}
	}

	private String removeRemark(String s) {
		while (true) {
			// 去掉文本中的注释行、注释段
			if (s.charAt(0) == '-' && s.charAt(1) == '-') {
				s = s.substring(s.indexOf("\n") + 1, s.length()).trim();
			} else if (s.charAt(0) == '/' && s.charAt(1) == '*') {
				s = s.substring(2, s.length());
				s = s.substring(s.indexOf("*/") + 2, s.length()).trim();
			} else {
				break;
			}
		}
		return s;
	}

	/**
	 * Same line/column arithmetic as caretToLC, applied to the body pane and written to the body
	 * dialog's label.
	 */
	private void _caretToLC(int pos) {
		try {
			String text = jTextPane2.getText(0, pos);
			char ch[] = text.toCharArray();
			int line = 1;
			int col = -1;
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '\n') {
					line++;
					col = i;
				}
			}
			col = pos - col;
			jLabel1.setText("行：" + line + "        列：" + col);
		} catch (BadLocationException e1) {
			Logger.getRootLogger().error(this.getClass().getName(), e1);
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Builds the dialog's layout in the same five-row arrangement as the head panel, with the
		// split pane (interface over code) in the stretching row 3.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridwidth = 2;
			gridBagConstraints8.weightx = 0.0D;
			gridBagConstraints8.weighty = 0.0D;
			gridBagConstraints8.gridy = 4;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 3;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.weighty = 1.0;
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.insets = new Insets(6, 8, 10, 8);
			gridBagConstraints7.gridx = 0;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.weighty = 0.0;
			gridBagConstraints6.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints5.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints5.gridy = 2;
			lblComment_Body = new JLabel();
			lblComment_Body.setText("备    注");
			lblComment_Body.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints3.gridy = 1;
			lblSchemaName_Body = new JLabel();
			lblSchemaName_Body.setText("所属模式");
			lblSchemaName_Body.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.gridy = 0;
			lblPackageName_Body = new JLabel();
			lblPackageName_Body.setText("包    名");
			lblPackageName_Body.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblPackageName_Body, gridBagConstraints1);
			jContentPane.add(getTxtPackageName_Body(), gridBagConstraints2);
			jContentPane.add(lblSchemaName_Body, gridBagConstraints3);
			jContentPane.add(getTxtSchemaName_Body(), gridBagConstraints4);
			jContentPane.add(lblComment_Body, gridBagConstraints5);
			jContentPane.add(getJScrollPane4(), gridBagConstraints6);
			jContentPane.add(getJSplitPane(), gridBagConstraints7);
			jContentPane.add(getJPanel3(), gridBagConstraints8);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtPackageName_Body
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtPackageName_Body() {
		if (txtPackageName_Body == null) {
			txtPackageName_Body = new JTextField();
			txtPackageName_Body.setEditable(false);
		}
		return txtPackageName_Body;
	}

	/**
	 * This method initializes txtSchemaName_Body
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchemaName_Body() {
		if (txtSchemaName_Body == null) {
			txtSchemaName_Body = new JTextField();
			txtSchemaName_Body.setEditable(false);
		}
		return txtSchemaName_Body;
	}

	/**
	 * This method initializes jScrollPane4
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJTextPane4());
			// Fixed 40x40 like the head comment box, so the body comment row does not grow
			// vertically.
			jScrollPane4.setPreferredSize(new Dimension(40, 40));
			jScrollPane4.setMinimumSize(new Dimension(40, 40));
			jScrollPane4.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane4;
	}

	/**
	 * This method initializes jTextPane4
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane4() {
		if (jTextPane4 == null) {
			jTextPane4 = new JTextPane();
			jTextPane4.setBackground(new Color(238, 238, 238));
			jTextPane4.setEditable(false);
		}
		return jTextPane4;
	}

	/**
	 * This method initializes jSplitPane
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setTopComponent(getJPanel4());
			jSplitPane.setBottomComponent(getJPanel5());
			// The top pane starts 120 pixels high, leaving most of the dialog height to the
			// editable body code.
			jSplitPane.setDividerLocation(120);
			jSplitPane.setBorder(null);
			splitPaneDividerColor.setSplitPaneDividerColor(jSplitPane,
					new Color(228, 238, 252));
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jPanel3
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.gridy = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			// Both buttons sit in column 1 anchored EAST and are separated only by their right
			// insets (95 and 10).
			gridBagConstraints2.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.insets = new Insets(0, 10, 11, 0);
			gridBagConstraints1.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("行：0        列：0");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel3 = new JPanel();
			jPanel3.setLayout(new GridBagLayout());
			jPanel3.add(jLabel1, gridBagConstraints1);
			jPanel3.add(getBtnOk_Body(), gridBagConstraints2);
			jPanel3.add(getBtnReset_Body(), gridBagConstraints3);
			jPanelStyle_2.setStyle(jPanel3);
		}
		return jPanel3;
	}

	/**
	 * This method initializes btnOk_Body
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk_Body() {
		if (btnOk_Body == null) {
			btnOk_Body = new JButton();
			btnOk_Body.setText("确定(O)");
			btnOk_Body.setMnemonic(KeyEvent.VK_O);
			btnOk_Body.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk_Body.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Same flow as the head OK button, but isPackageHead becomes false so Yes runs
					// _execute, and the confirmation dialog is owned by the body dialog.
					if (_check()) {
						RealPackageHeadPanel.this.isPackageHead = false;
						replaceForceSql = "";
						replaceForceDialog = null;
						replaceSelected = false;
						forceSelected = false;
						getReplaceForce_BodyJDialog();
						checkBoxReplace.setSelected(false);
						checkBoxForce.setSelected(false);
					}
				}
			});
		}
		return btnOk_Body;
	}

	/**
	 * This method initializes btnReset_Body
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset_Body() {
		if (btnReset_Body == null) {
			btnReset_Body = new JButton();
			btnReset_Body.setText("关闭(C)");
			btnReset_Body.setMnemonic(KeyEvent.VK_C);
			btnReset_Body.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset_Body.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Goes through getJDialog, so init_body runs again and the dialog may be
					// re-shown before dispose closes it.
					getJDialog().dispose();
				}
			});
		}
		return btnReset_Body;
	}

	/**
	 * Checks the body pane the same way check checks the head pane, with the warning parented to
	 * the body dialog.
	 */
	private boolean _check() {
		if (jTextPane2.getText().equals("")) {
			JOptionPane.showMessageDialog(jDialog, "代码不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			jTextPane2.requestFocusInWindow();
			return false;
		}
		return true;
	}

	/**
	 * Builds "create " + options + "package body <schema>.<package> " + body pane text; on success
	 * it closes the body dialog but does not refresh the tree node.
	 */
	private boolean _execute() {
		sql = "create ";
		sql += replaceForceSql;
		sql += "package body "
				+ Application.QuotaDatabaseObjectDub(schemaName)
				+ "."
				+ Application.QuotaDatabaseObjectDub(packageName)
				+ " ";
		// Prefix length before the body text is appended, kept in the same field as the head's.
		flag = sql.length();
		sql += jTextPane2.getText();
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// Only a successful statement closes the dialog; after a failure it stays open with
			// the user's text intact.
			jDialog.dispose();
			return true;
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(jDialog, "编辑此对象存在错误，详细信息请查看错误信息！", "错误",
					JOptionPane.ERROR_MESSAGE);
			_showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A nonzero state after the failure disconnects the captured tree node, as in execute.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
		return false;
	}

	private void _showHighLighter(String msg) {
	}

	/**
	 * This method initializes jPanel4
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 0;
			gridBagConstraints19.weightx = 1.0;
			gridBagConstraints19.weighty = 1.0;
			gridBagConstraints19.gridx = 0;
			jPanel4 = new JPanel();
			jPanel4.setLayout(new GridBagLayout());
			jPanel4.setBorder(BorderFactory.createTitledBorder(null, "接口",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog",
							Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel4.add(getJScrollPane1(), gridBagConstraints19);
			jPanelStyle_2.setStyle(jPanel4);
		}
		return jPanel4;
	}

	/**
	 * This method initializes jPanel5
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.fill = GridBagConstraints.BOTH;
			gridBagConstraints20.gridy = 0;
			gridBagConstraints20.weightx = 1.0;
			gridBagConstraints20.weighty = 1.0;
			gridBagConstraints20.gridx = 0;
			jPanel5 = new JPanel();
			jPanel5.setLayout(new GridBagLayout());
			jPanel5.setBorder(BorderFactory.createTitledBorder(null, "代码",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog",
							Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel5.add(getJScrollPane2(), gridBagConstraints20);
			jPanelStyle_2.setStyle(jPanel5);
		}
		return jPanel5;
	}

	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJPanel6());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jScrollPane2
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJPanel7());
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jPanel6
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.fill = GridBagConstraints.BOTH;
			gridBagConstraints21.gridy = 0;
			gridBagConstraints21.weightx = 1.0;
			gridBagConstraints21.weighty = 1.0;
			gridBagConstraints21.gridx = 0;
			jPanel6 = new JPanel();
			jPanel6.setLayout(new GridBagLayout());
			jPanel6.add(getJTextPane1(), gridBagConstraints21);
		}
		return jPanel6;
	}

	/**
	 * This method initializes jTextPane1
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			jTextPane1.setEditable(false);
			jTextPane1.setFont(new Font("DialogInput", Font.PLAIN, 14));
			// The read-only interface listing is tinted in the same color as the split divider.
			jTextPane1.setBackground(new Color(228, 238, 252));
		}
		return jTextPane1;
	}

	/**
	 * This method initializes jPanel7
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel7() {
		if (jPanel7 == null) {
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.BOTH;
			gridBagConstraints22.gridy = 0;
			gridBagConstraints22.weightx = 1.0;
			gridBagConstraints22.weighty = 1.0;
			gridBagConstraints22.gridx = 0;
			jPanel7 = new JPanel();
			jPanel7.setLayout(new GridBagLayout());
			jPanel7.add(getJTextPane2(), gridBagConstraints22);
		}
		return jPanel7;
	}

	/**
	 * This method initializes jTextPane2
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane2() {
		if (jTextPane2 == null) {
			jTextPane2 = new JTextPane();
			jTextPane2.setFont(new Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane2;
	}

	/**
	 * Builds a modal 340x160 confirmation owned by the main frame; because setVisible(true) is
	 * modal, this call returns only after Yes or No disposes the dialog.
	 */
	private JDialog getReplaceForce_HeadJDialog() {
		if (replaceForceDialog == null) {
			replaceForceDialog = new JDialog(Application.getMainFrame());
			replaceForceDialog.setSize(340, 160);
			replaceForceDialog.setLocation((Application.screenWidth - 340) / 2,
					(Application.screenHeight - 160) / 2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			replaceForceDialog.setModal(true);
			replaceForceDialog.setContentPane(getModifyPackageJContentPane());
			replaceForceDialog.setVisible(true);
		}
		return replaceForceDialog;
	}

	/**
	 * Same as the head variant but owned by the body dialog, so it is tied to the body dialog
	 * rather than the main frame.
	 */
	private JDialog getReplaceForce_BodyJDialog() {
		if (replaceForceDialog == null) {
			replaceForceDialog = new JDialog(jDialog);
			replaceForceDialog.setSize(340, 160);
			replaceForceDialog.setLocation((Application.screenWidth - 340) / 2,
					(Application.screenHeight - 160) / 2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			replaceForceDialog.setModal(true);
			// The same content pane instance is moved into every new confirmation dialog, so the
			// checkboxes and buttons are shared by head and body saves.
			replaceForceDialog.setContentPane(getModifyPackageJContentPane());
			replaceForceDialog.setVisible(true);
		}
		return replaceForceDialog;
	}

	/**
	 * Built once: an icon spanning the two message rows on the left, the message lines, the two
	 * option checkboxes on row 2 and the Yes/No buttons on row 3, with left insets placing each
	 * pair side by side.
	 */
	private JPanel getModifyPackageJContentPane() {
		if (modifyPackageContentPane == null) {
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.insets = new Insets(0, 107, 15, 0);
			gridBagConstraints10.gridy = 3;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(0, 40, 15, 0);
			gridBagConstraints9.gridy = 3;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(0, 120, 0, 0);
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridy = 2;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints7.weighty = 1.0;
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints6.gridy = 1;
			jLabel2_info = new JLabel();
			jLabel2_info.setText("生成新的执行代码，原代码将丢失");
			jLabel2_info.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints5.gridy = 0;
			jLabel1_info = new JLabel();
			jLabel1_info.setText("您确定要修改此包？执行此操作，将会重新");
			jLabel1_info.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.gridy = 0;
			jLabelPic = new JLabel();
			jLabelPic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("object_ask")))));
			modifyPackageContentPane = new JPanel();
			modifyPackageContentPane.setLayout(new GridBagLayout());
			modifyPackageContentPane.add(jLabelPic, gridBagConstraints);
			modifyPackageContentPane.add(jLabel1_info, gridBagConstraints5);
			modifyPackageContentPane.add(jLabel2_info, gridBagConstraints6);
			modifyPackageContentPane.add(getCheckBoxReplace(),
					gridBagConstraints7);
			modifyPackageContentPane
					.add(getCheckBoxForce(), gridBagConstraints8);
			modifyPackageContentPane.add(getBtnYes(), gridBagConstraints9);
			modifyPackageContentPane.add(getBtnNo(), gridBagConstraints10);
			jPanelStyle_2.setStyle(modifyPackageContentPane);
		}
		return modifyPackageContentPane;
	}

	/**
	 * This method initializes btnYes
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Option words are fixed before the dialog closes, from the flags the
					// checkboxes set while it was open.
					setExecueSql();
					replaceForceDialog.dispose();
					// On a successful head save, the loop closes the selected tab only if it is a
					// RealPackageHeadPanel: it removes the same index from
					// Application.edit_tab_panel and from the tabbed pane and lowers
					// count_editWindow. It relies on edit_tab_panel entries sharing the tabs'
					// indices, and stops after the first match.
					if (isPackageHead) {
						if (execute()) {
							JOptionPane.showMessageDialog(
									Application.getMainFrame(), "包头修改成功！",
									"提示", JOptionPane.INFORMATION_MESSAGE);
							for (int i = 0; i < Application.edit_tab_panel
									.size(); i++) {
								if (Application.getMainTabbedPane()
										.getSelectedIndex() == i
										&& (Application.getMainTabbedPane()
												.getSelectedComponent() instanceof RealPackageHeadPanel)) {
									Application.edit_tab_panel
											.remove(Application.getMainTabbedPane()
													.getSelectedIndex());
									Application.getMainTabbedPane()
											.remove(Application.getMainTabbedPane()
													.getSelectedIndex());
									Application.count_editWindow--;
									break;
								}
							}
						}
					} else {
						// A failed body save keeps the body dialog open, and _execute has already
						// reported the error.
						if (_execute()) {
							JOptionPane.showMessageDialog(
									Application.getMainFrame(), "包体修改成功！",
									"提示", JOptionPane.INFORMATION_MESSAGE);
						}
					}
				}
			});
		}
		return btnYes;
	}

	/**
	 * This method initializes btnNo
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closing without saving leaves replaceForceSql empty; the OK handler then
					// unchecks both boxes.
					replaceForceDialog.dispose();
				}
			});
		}
		return btnNo;
	}

	/**
	 * This method initializes checkBoxReplace
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheckBoxReplace() {
		if (checkBoxReplace == null) {
			checkBoxReplace = new JCheckBox();
			checkBoxReplace.setText("存在即替换");
			checkBoxReplace.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxReplace.setBackground(new Color(228, 238, 252));
			checkBoxReplace
					.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							// Keeps the flag in step with the box; the OK handlers'
							// setSelected(false) also passes through here.
							if (e.getStateChange() == ItemEvent.SELECTED) {
								replaceSelected = true;
							} else {
								replaceSelected = false;
							}
						}
					});
		}
		return checkBoxReplace;
	}

	/**
	 * This method initializes checkBoxForce
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheckBoxForce() {
		if (checkBoxForce == null) {
			checkBoxForce = new JCheckBox();
			checkBoxForce.setText("强制创建");
			checkBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxForce.setBackground(new Color(228, 238, 252));
			checkBoxForce.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						forceSelected = true;
					} else {
						forceSelected = false;
					}
				}
			});
		}
		return checkBoxForce;
	}

	/**
	 * Appends to whatever replaceForceSql holds, so it depends on the OK handler having emptied it
	 * first. Replace is always written before force: both ticked give "or replace force ".
	 */
	private void setExecueSql() {
		if (replaceSelected)
			replaceForceSql += "or replace ";
		if (forceSelected)
			replaceForceSql += "force ";
	}

	/**
	 * Returns the option prefix from the last confirmation, which is empty until Yes has been
	 * pressed with a box ticked.
	 */
	public String getExecuteSql() {
		return replaceForceSql;
	}

}
