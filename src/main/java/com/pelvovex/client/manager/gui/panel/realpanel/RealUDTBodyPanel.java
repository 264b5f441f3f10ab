/*
 * Swing panel that shows a user-defined database type, with its head read-only and its body
 * editable, and sends DDL over a DBConnection to recompile or recreate them. load fills the name,
 * schema, comment and code panes from UDTHeadSyntaxParse and UDTBodySyntaxParse, and the edit
 * button opens a non-modal dialog where the head can be edited the same way. Both OK buttons go
 * through one shared modal confirmation pane whose two check boxes build a prefix in
 * replaceForceSql, and isUDTBody tells its Yes button whether to run execute for the body or
 * _execute for the head. A failure is shown and echoed through Application.outputExecuteInfo, and
 * when the connection state is not zero it also calls disconnection on the tree node captured at
 * construction. load must run before any button is used, because the SQL and the dialog read the
 * connection and names that load stores.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.HighLight;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.common.UDTBodySyntaxParse;
import com.pelvovex.client.manager.common.UDTHeadSyntaxParse;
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

/**
 * Shown as a tab in the main tabbed pane; after a successful body change the Yes handler removes
 * the selected tab when that tab holds an instance of this class.
 */
public class RealUDTBodyPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by load and used for every parse and statement, and for the getConnState checks that
	 * decide whether to disconnect the tree node after a failure.
	 */
	private DBConnection currentConn;
	/**
	 * Schema and type name set by load; each is passed through Application.QuotaDatabaseObjectDub
	 * and joined as schema.name in every generated statement.
	 */
	private String schemaName;
	private String UDTName;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JLabel lblUDTName = null;

	private JTextField txtUDTName = null;

	private JLabel lblSchemaName = null;

	private JTextField txtSchemaName = null;

	private JLabel lblComment = null;

	private JScrollPane jScrollPane3 = null;

	/**
	 * Read-only comment of the type body, filled by load from UDTBodySyntaxParse.getComment.
	 */
	private JTextPane jTextPane3 = null;

	private JSplitPane jSplitPane = null;

	private SplitPaneDividerColor splitPaneDividerColor = new SplitPaneDividerColor();
	private JPanel jPanel = null;

	private JPanel jPanel1 = null;

	private JScrollPane jScrollPane = null;

	/**
	 * Read-only head code in the upper half of the split pane; load fills it, and the head can
	 * only be changed through jTextPane2 in the dialog.
	 */
	private JTextPane jTextPane = null;

	private JScrollPane jScrollPane1 = null;

	/**
	 * Editable body code; its whole text is appended after the qualified name in the create type
	 * body statement, and an empty text blocks the OK action.
	 */
	private JTextPane jTextPane1 = null;

	private JButton btnCompile = null;

	private JButton btnOk = null;

	/**
	 * Last statement built by the compile, execute or _execute path, kept in a field so the catch
	 * block can echo the same text it tried to run.
	 */
	private String sql;

	private JPanel jPanel2 = null;

	private JPanel jPanel3 = null;

	private JPanel jPanel4 = null;

	private JLabel jLabel = null;

	private JButton btnEdit = null;

	/**
	 * Head editing dialog, built once by getJDialog and reused; init_head reloads its content on
	 * every open.
	 */
	private JDialog jDialog = null;

	private JPanel jContentPane = null;

	private JLabel lblUDTName_Head = null;

	private JTextField txtUDTName_Head = null;

	private JLabel lblSchemaName_Head = null;

	private JTextField txtSchemaName_Head = null;

	private JLabel lblComment_Head = null;

	private JScrollPane jScrollPane4 = null;

	private JTextPane jTextPane4 = null;

	private JPanel jPanel5 = null;

	private JPanel jPanel6 = null;

	private JScrollPane jScrollPane2 = null;

	private JPanel jPanel7 = null;

	/**
	 * Editable head code in the dialog; _execute appends its text after the qualified name in the
	 * create type statement.
	 */
	private JTextPane jTextPane2 = null;

	private JLabel jLabel1 = null;

	private JButton btnOk_Head = null;

	private JButton btnReset_Head = null;

	/**
	 * Most recently attached focus and caret listeners; load and init_head both store into these
	 * same two fields and remove whatever they hold before attaching new ones.
	 */
	private FocusAdapter focusAdapter = null;

	private CaretListener caretListener = null;

	/**
	 * Highlighter for the body pane, and the next field for the head pane; when one is held, load
	 * or init_head removes its highlights and drops the reference.
	 */
	private HighLight highLight = null;

	private HighLight _highLight = null;

	/**
	 * Content of the replace/force confirmation dialog, created once and shared by the body and
	 * head confirmations, so both use the same check boxes and Yes/No buttons.
	 */
	private JPanel modifyPackageContentPane = null;

	private JLabel jLabelPic = null;

	private JLabel jLabel1_info = null;

	private JLabel jLabel2_info = null;

	private JButton btnYes = null;

	private JButton btnNo = null;

	private JCheckBox checkBoxReplace = null;

	private JCheckBox checkBoxForce = null;

	/**
	 * Mirrors the replace check box through its item listener (forceSelected does the same for the
	 * force box); setExecueSql reads both when Yes is pressed.
	 */
	private boolean replaceSelected = false;

	private boolean forceSelected = false;

	/**
	 * Prefix placed between create and type; each OK handler resets it to empty and setExecueSql
	 * extends it, so both boxes ticked gives or replace force with trailing spaces.
	 */
	private String replaceForceSql = "";

	/**
	 * Current confirmation dialog; each OK handler sets it to null so the getReplaceForce method
	 * builds and shows a new one.
	 */
	private JDialog replaceForceDialog = null;

	/**
	 * Chooses the Yes action: true runs execute for the body, false runs _execute for the head;
	 * set by whichever OK button opened the confirmation.
	 */
	private boolean isUDTBody = true;

	/**
	 * False after load or init_head found no code for the type; getJDialog then disposes the
	 * dialog and refreshes the parent node instead of showing it.
	 */
	private boolean obj_exist = true;

	/**
	 * Tree path selected when the panel is constructed; execute refreshes this node and failures
	 * call disconnection on it, even if the tree selection changes later.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	/**
	 * This method initializes
	 * 
	 */
	public RealUDTBodyPanel() {
		super();
		// initialize builds the whole component tree once; the panes stay empty until load is
		// called.
		initialize();
	}

	/**
	 * 加载窗口数据
	 * 
	 * @param currentConn
	 * @param schemaName
	 * @param UDTName
	 */
	public void load(DBConnection currentConn, String schemaName, String UDTName) {
		// Assume the type exists until one of the parses below returns null code.
		obj_exist = true;
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.UDTName = UDTName;

		txtUDTName.setText(UDTName);
		txtSchemaName.setText(schemaName);

		// The head is parsed first; a null code means the type is not found, so the user is told,
		// the parent node is reselected and reloaded, and the panes keep their previous text.
		UDTHeadSyntaxParse UDTHeadSyntaxParse = new UDTHeadSyntaxParse(currentConn, schemaName, UDTName);

		// 事先确认对象存不存在
		if (UDTHeadSyntaxParse.getCode() == null) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此自定义数据类型", "提示", JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
			obj_exist = false;
			return;
		}
		// The KeyWordParse instance is created only for its work on the pane and is not kept.
		jTextPane.setText(UDTHeadSyntaxParse.getCode());
		new KeyWordParse(jTextPane);

		// The body needs its own check: a type whose head parses but whose body parse returns null
		// code takes the same not-found path, after the head pane has already been filled.
		UDTBodySyntaxParse UDTBodySyntaxParse = new UDTBodySyntaxParse(currentConn, schemaName, UDTName);

		// 事先确认对象存不存在
		if (UDTBodySyntaxParse.getCode() == null) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此自定义数据类型", "提示", JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
			obj_exist = false;
			return;
		}

		// The comment shown under the name and schema comes from the body parse, not the head
		// parse.
		jTextPane3.setText(UDTBodySyntaxParse.getComment());
		jTextPane1.setText(UDTBodySyntaxParse.getCode());

		new KeyWordParse(jTextPane1);

		// The label starts at zero until the caret moves, matching what the focus listener below
		// sets.
		jLabel.setText("行：0        列：0");

		// 撤销上次绑定
		jTextPane1.removeFocusListener(focusAdapter);
		jTextPane1.removeCaretListener(caretListener);

		// The new listeners are stored back into the shared fields so the next load or init_head
		// can remove them; the caret listener turns every caret move into a line and column
		// update.
		jTextPane1.addFocusListener(focusAdapter = new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				jLabel.setText("行：0        列：0");
			}
		});

		jTextPane1.addCaretListener(caretListener = new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				int caretPos = jTextPane1.getCaretPosition();
				caretToLC(caretPos);
			}
		});
		// Drop any held body highlighter so a reload starts without old highlights.
		if (highLight != null) {
			highLight.delHighLighter();
			highLight = null;
		}
	}

	/**
	 * 根据光标位置显示行号和列号
	 * 
	 * @param caretPos
	 */
	private void caretToLC(int caretPos) {
		try {
			String text = jTextPane1.getText(0, caretPos);
			char ch[] = text.toCharArray();
			int line = 1;
			int col = -1;
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '\n') {
					line++;
					col = i;
				}
			}
			col = caretPos - col;
			jLabel.setText("行：" + line + "        列：" + col);
		} catch (BadLocationException e1) {
			// A caret position outside the document raises BadLocationException; it is logged and
			// the label keeps its previous text.
			Logger.getRootLogger().error(getClass().getName(), e1);
		}
	}

	/**
	 * Lets the caller learn whether the last load or init_head found the type; false means the
	 * not-found message was already shown.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Rows of the panel's GridBagLayout: 0 name, 1 schema, 2 comment, 3 split pane, 4 button
		// bar; labels sit in column 0 and fields in column 1, while rows 3 and 4 span both
		// columns.
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.gridwidth = 2;
		gridBagConstraints7.weighty = 0.0D;
		gridBagConstraints7.gridy = 4;
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		// Only the split pane row has weighty 1, so it takes all extra height when the panel
		// grows; the comment row stays at its 40-pixel preferred height.
		gridBagConstraints6.fill = GridBagConstraints.BOTH;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.weightx = 1.0D;
		gridBagConstraints6.weighty = 1.0D;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.insets = new Insets(6, 8, 5, 8);
		gridBagConstraints6.gridx = 0;
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.weightx = 1.0D;
		gridBagConstraints5.weighty = 0.0D;
		gridBagConstraints5.insets = new Insets(8, 20, 0, 10);
		gridBagConstraints5.gridx = 1;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints4.insets = new Insets(8, 10, 0, 0);
		gridBagConstraints4.gridy = 2;
		lblComment = new JLabel();
		lblComment.setText("备    注");
		lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.weightx = 1.0D;
		gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints3.gridx = 1;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints2.gridy = 1;
		lblSchemaName = new JLabel();
		lblSchemaName.setText("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
		gridBagConstraints1.gridx = 1;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridy = 0;
		lblUDTName = new JLabel();
		lblUDTName.setText("名    称");
		lblUDTName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealUDTBody");
		// Starting size is 600 by 500; the GridBag weights decide how the rows and columns grow
		// from there.
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(lblUDTName, gridBagConstraints);
		this.add(getTxtUDTName(), gridBagConstraints1);
		this.add(lblSchemaName, gridBagConstraints2);
		this.add(getTxtSchemaName(), gridBagConstraints3);
		this.add(lblComment, gridBagConstraints4);
		this.add(getJScrollPane3(), gridBagConstraints5);
		this.add(getJSplitPane(), gridBagConstraints6);
		this.add(getJPanel4(), gridBagConstraints7);

		jPanelStyle_2.setStyle(this);

	}

	/**
	 * This method initializes txtUDTName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtUDTName() {
		// Created on first call and read-only; load writes the type name into it, as it writes the
		// schema into txtSchemaName.
		if (txtUDTName == null) {
			txtUDTName = new JTextField();
			txtUDTName.setEditable(false);
		}
		return txtUDTName;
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
		// Preferred, minimum and maximum sizes of 40 by 40 fix the comment row's height; the width
		// still comes from fill BOTH with weightx 1 in its grid cell.
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getJTextPane3());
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
			jTextPane3.setEditable(false);
		}
		return jTextPane3;
	}

	/**
	 * This method initializes jSplitPane
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPane() {
		// Head pane above and body pane below, with the divider 120 pixels from the top and its
		// colour set through SplitPaneDividerColor.
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setDividerLocation(120);
			jSplitPane.setTopComponent(getJPanel());
			jSplitPane.setBottomComponent(getJPanel1());
			jSplitPane.setBorder(null);
			splitPaneDividerColor.setSplitPaneDividerColor(jSplitPane, new Color(228,238,252));
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.weighty = 1.0D;
			gridBagConstraints5.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "接口", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gridBagConstraints5);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.weighty = 1.0D;
			gridBagConstraints6.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "代码", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel1.add(getJScrollPane1(), gridBagConstraints6);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		// The text pane sits in jPanel2 rather than directly in the viewport; since JPanel is not
		// Scrollable, the viewport gives it its preferred size, so long lines widen the view and
		// scroll instead of wrapping.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJPanel2());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		// Non-editable with a tinted background, so the head can only be changed through the
		// dialog.
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setEditable(false);
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
			jTextPane.setBackground(new Color(228, 238, 252));
		}
		return jTextPane;
	}

	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		// Same wrapping arrangement as getJScrollPane, here around jPanel3 and the editable body
		// pane.
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJPanel3());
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
			jTextPane1.setFont(new Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane1;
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
					// Builds alter type schema.name recompile from the names stored by load; it
					// does not read the pane text, so unsaved edits in the body pane are not part
					// of it.
					sql = "alter type " + Application.QuotaDatabaseObjectDub(schemaName) + "."
							+ Application.QuotaDatabaseObjectDub(UDTName) + " recompile";

					// On success the statement is echoed to the output area and confirmed; on
					// SQLException the database message is shown, passed to showHighLighter,
					// echoed, and when getConnState is not zero the node in ObjTreePath is
					// disconnected.
					try {
						currentConn.execute(sql);

						Application.outputExecuteInfo("执行成功", sql);

						JOptionPane.showMessageDialog(Application.getMainFrame(), "执行成功！", "信息",
								JOptionPane.INFORMATION_MESSAGE);

					} catch (SQLException e) {

						JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
								JOptionPane.ERROR_MESSAGE);

						showHighLighter(e.getMessage());

						Application.outputExecuteInfo(e.getMessage(), sql);

						if (currentConn.getConnState() != 0)
							((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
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
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// check rejects an empty body; the resets make each confirmation start fresh,
					// with an empty prefix, no dialog and both flags false.
					if (check()) {
						isUDTBody = true;
						replaceForceSql = "";
						replaceForceDialog = null;
						replaceSelected = false;
						forceSelected = false;

						// The dialog is modal and shown inside this call, so control stays here
						// until Yes or No disposes it, and the Yes handler has already run the SQL
						// when this call returns.
						getReplaceForce_BodyJDialog();

						// Unticking afterwards leaves the shared boxes clear for the next
						// confirmation, body or head; their item listeners also set the flags back
						// to false.
						checkBoxReplace.setSelected(false);
						checkBoxForce.setSelected(false);

					}
				}

			});
		}
		return btnOk;
	}

	/**
	 * This method initializes jPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.weightx = 1.0D;
			gridBagConstraints7.weighty = 1.0D;
			gridBagConstraints7.gridx = 0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(getJTextPane(), gridBagConstraints7);
			jPanelStyle_2.setStyle(jPanel2);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jPanel3
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			// gridx and gridy are left at their defaults, which is enough for the single text pane
			// in this panel.
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.weighty = 1.0D;
			gridBagConstraints8.weightx = 1.0D;
			jPanel3 = new JPanel();
			jPanel3.setLayout(new GridBagLayout());
			jPanel3.add(getJTextPane1(), gridBagConstraints8);
			jPanelStyle_2.setStyle(jPanel3);
		}
		return jPanel3;
	}

	/**
	 * This method initializes jPanel4
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			// The label in column 0 has weightx 1 and takes the spare width, pushing column 1 to
			// the right. All three buttons share column 1, row 0 and are anchored east; their
			// right insets of 174, 92 and 10 place edit, compile and OK side by side from the
			// right edge instead of on top of each other.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 10, 6, 0);
			gridBagConstraints1.weightx = 1.0D;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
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
			jPanel4 = new JPanel();
			jPanel4.setLayout(new GridBagLayout());
			jPanel4.add(getJLabel(), gridBagConstraints1);
			jPanel4.add(getBtnEdit(), gridBagConstraints2);
			jPanel4.add(getBtnCompile(), gridBagConstraints3);
			jPanel4.add(getBtnOk(), gridBagConstraints4);

			jPanelStyle_2.setStyle(jPanel4);
		}
		return jPanel4;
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
	 * 提交检查
	 * 
	 * @return
	 */
	private boolean check() {
		// Only the exact empty string is refused; text made of spaces or newlines passes and
		// reaches the database.
		if (jTextPane1.getText().equals("")) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "代码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * 执行sql语句
	 */
	private boolean execute() {
		// The statement is create, then the replace/force prefix, then type body and the quoted
		// schema.name, then the pane text with no separator added, so any space between the name
		// and the body must come from the pane text. With both boxes ticked it begins create or
		// replace force type body.
		sql = "create ";
		sql += replaceForceSql;
		sql += "type body " + Application.QuotaDatabaseObjectDub(schemaName) + "."
				+ Application.QuotaDatabaseObjectDub(UDTName) + jTextPane1.getText();

		try {
			// Success echoes the statement and refreshes the node captured at construction; the
			// Yes handler then closes the tab.
			currentConn.execute(sql);

			Application.outputExecuteInfo("执行成功", sql);

			((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);

			return true;

		} catch (SQLException e) {

			// Failure shows a generic message, leaves the database detail to the output area, and
			// disconnects the node when the connection state is not zero; false tells the Yes
			// handler to keep the tab open.
			JOptionPane.showMessageDialog(Application.getMainFrame(), "编辑此对象存在错误，详细信息请查看错误信息！", "错误",
					JOptionPane.ERROR_MESSAGE);

			showHighLighter(e.getMessage());

			Application.outputExecuteInfo(e.getMessage(), sql);

			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			return false;
		}
	}

	/**
	 * 错误高亮显示，目前不做处理
	 * 
	 * @param message
	 */
	private void showHighLighter(String message) {
	}

	/**
	 * 刷新父节点
	 */
	private void refresh_parent() {
		// Needs a selected path in the main object tree; it is the parent of the current
		// selection, not of ObjTreePath, that is reselected, collapsed and expanded again.
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		// 选中父节点
		Application.getMainObjectTree().setSelectionPath(parentPath);
		// 刷新父节点
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	/**
	 * This method initializes btnEdit
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnEdit() {
		if (btnEdit == null) {
			btnEdit = new JButton();
			btnEdit.setText("查看/编辑自定义数据类型定义");
			btnEdit.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnEdit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Each click goes through getJDialog, which reloads the head from the database
					// before deciding whether to show the dialog.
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
		// Built once at 700 by 580 and centred with Application.screenWidth and screenHeight: on a
		// screen 1920 wide the left edge is (1920 - 700) / 2 = 610. It is non-modal, so the panel
		// stays usable while the dialog is open.
		if (jDialog == null) {
			jDialog = new JDialog();
			jDialog.setTitle("查看/编辑自定义数据类型定义");
			jDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rudt"))));
			jDialog.setSize(new Dimension(700, 580));
			jDialog.setLocation((Application.screenWidth - 700) / 2, (Application.screenHeight - 580) / 2);
			jDialog.setContentPane(getJContentPane());
			jDialog.setModal(false);
			jDialog.setResizable(false);
		}
		// init_head runs on every call, not only the first, so each open shows the head as
		// currently stored.
		init_head();
		// A non-zero connection state disconnects the captured node and leaves the dialog hidden;
		// otherwise a missing type disposes the dialog and refreshes the parent, and only a found
		// type makes it visible.
		if (currentConn.getConnState() != 0)
			((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		else{
			if(!obj_exist){
				jDialog.dispose();
				refresh_parent();
			}else
		jDialog.setVisible(true);
		}
		return jDialog;
	}

	/**
	 * 初始化head显示
	 */
	private void init_head() {
		// Mirrors load for the head alone, writing into the dialog's fields instead of the
		// panel's.
		obj_exist = true;

		txtUDTName_Head.setText(UDTName);
		txtSchemaName_Head.setText(schemaName);

		// The parse is built before the state check, so it always runs; when the state is -1 or -2
		// its result is ignored and the dialog fields keep whatever they held.
		UDTHeadSyntaxParse UDTHeadSyntaxParse = new UDTHeadSyntaxParse(currentConn, schemaName, UDTName);

		// 连接状态为-1或-2时不加载
		if (currentConn.getConnState() == -1
				|| currentConn.getConnState() == -2) {

			return;
		}
		// 事先确认对象存不存在
		else if (UDTHeadSyntaxParse.getCode() == null) {
			// The message is parented to jDialog, and obj_exist false makes getJDialog dispose the
			// dialog and refresh the parent.
			JOptionPane.showMessageDialog(jDialog, "不存在此自定义数据类型", "提示", JOptionPane.INFORMATION_MESSAGE);
			obj_exist = false;
			return;
		}

		// Head comment and code go into the dialog panes; the panel's read-only head pane was
		// filled by load and is not touched here.
		jTextPane4.setText(UDTHeadSyntaxParse.getComment());
		jTextPane2.setText(UDTHeadSyntaxParse.getCode());

		new KeyWordParse(jTextPane2);

		jLabel1.setText("行：0        列：0");

		// 撤销上次绑定
		jTextPane2.removeFocusListener(focusAdapter);
		jTextPane2.removeCaretListener(caretListener);

		// These assignments overwrite the shared listener fields that load set, so afterwards they
		// refer to the head pane's listeners.
		jTextPane2.addFocusListener(focusAdapter = new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				jLabel1.setText("行：0        列：0");
			}
		});

		jTextPane2.addCaretListener(caretListener = new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				int caretPos = jTextPane2.getCaretPosition();
				_caretToLC(caretPos);
			}
		});
		// Drop any held head highlighter so the dialog opens without old highlights.
		if (_highLight != null) {
			_highLight.delHighLighter();
			_highLight = null;
		}

		return;

	}

	/**
	 * 根据光标位置显示行号和列号
	 * 
	 * @param caretPos
	 */
	private void _caretToLC(int caretPos) {
		// Same counting as caretToLC, applied to jTextPane2 and reported in jLabel1.
		try {
			String text = jTextPane2.getText(0, caretPos);
			char ch[] = text.toCharArray();
			int line = 1;
			int col = -1;
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '\n') {
					line++;
					col = i;
				}
			}
			col = caretPos - col;
			jLabel1.setText("行：" + line + "        列：" + col);
		} catch (BadLocationException e1) {
			Logger.getRootLogger().error(getClass().getName(), e1);
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Same row plan as the main panel: 0 name, 1 schema, 2 comment, 3 code panel with all
			// the extra height, 4 button bar spanning both columns.
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 2;
			gridBagConstraints10.weightx = 1.0D;
			gridBagConstraints10.weighty = 0.0D;
			gridBagConstraints10.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints10.gridx = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints9.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints9.gridy = 2;
			lblComment_Head = new JLabel();
			lblComment_Head.setText("备    注");
			lblComment_Head.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.gridwidth = 2;
			gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints17.weightx = 0.0D;
			gridBagConstraints17.weighty = 0.0D;
			gridBagConstraints17.gridy = 4;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.gridwidth = 2;
			gridBagConstraints16.weightx = 1.0D;
			gridBagConstraints16.weighty = 1.0D;
			gridBagConstraints16.insets = new Insets(4, 8, 10, 8);
			gridBagConstraints16.gridy = 3;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints15.gridy = 1;
			gridBagConstraints15.weightx = 1.0D;
			gridBagConstraints15.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints15.gridx = 1;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints14.gridy = 1;
			lblSchemaName_Head = new JLabel();
			lblSchemaName_Head.setText("所属模式");
			lblSchemaName_Head.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints13.gridy = 0;
			gridBagConstraints13.weightx = 1.0D;
			gridBagConstraints13.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints13.gridx = 1;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridy = 0;
			lblUDTName_Head = new JLabel();
			lblUDTName_Head.setText("名    称");
			lblUDTName_Head.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblUDTName_Head, gridBagConstraints12);
			jContentPane.add(getTxtUDTName_Head(), gridBagConstraints13);
			jContentPane.add(lblSchemaName_Head, gridBagConstraints14);
			jContentPane.add(getTxtSchemaName_Head(), gridBagConstraints15);
			jContentPane.add(getJPanel5(), gridBagConstraints16);
			jContentPane.add(getJPanel6(), gridBagConstraints17);
			jContentPane.add(lblComment_Head, gridBagConstraints9);
			jContentPane.add(getJScrollPane4(), gridBagConstraints10);

			jPanelStyle_2.setStyle(jContentPane);

		}
		return jContentPane;
	}

	/**
	 * This method initializes txtUDTName_Head
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtUDTName_Head() {
		if (txtUDTName_Head == null) {
			txtUDTName_Head = new JTextField();
			txtUDTName_Head.setEditable(false);
		}
		return txtUDTName_Head;
	}

	/**
	 * This method initializes txtSchemaName_Head
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchemaName_Head() {
		if (txtSchemaName_Head == null) {
			txtSchemaName_Head = new JTextField();
			txtSchemaName_Head.setEditable(false);
		}
		return txtSchemaName_Head;
	}

	/**
	 * This method initializes jScrollPane4
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane4() {
		// The 40 by 40 size limits fix the dialog's comment row height, as in getJScrollPane3.
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJTextPane4());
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
	 * This method initializes jPanel5
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.gridy = 0;
			gridBagConstraints18.weightx = 1.0D;
			gridBagConstraints18.weighty = 1.0D;
			gridBagConstraints18.gridx = 0;
			jPanel5 = new JPanel();
			jPanel5.setLayout(new GridBagLayout());
			jPanel5.setBorder(BorderFactory.createTitledBorder(null, "代码", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel5.add(getJScrollPane2(), gridBagConstraints18);
			jPanelStyle_2.setStyle(jPanel5);
		}
		return jPanel5;
	}

	/**
	 * This method initializes jPanel6
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			// The label in column 0 has weightx 1 and pushes column 1 right; both buttons share
			// that cell, anchored east, with right insets of 95 for OK and 10 for Close so they
			// sit side by side.
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.gridy = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.insets = new Insets(0, 10, 6, 0);
			gridBagConstraints1.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("行：0        列：0");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel6 = new JPanel();
			jPanel6.setLayout(new GridBagLayout());
			jPanel6.add(jLabel1, gridBagConstraints1);
			jPanel6.add(getBtnOk_Head(), gridBagConstraints2);
			jPanel6.add(getBtnReset_Head(), gridBagConstraints3);

			jPanelStyle_2.setStyle(jPanel6);

		}
		return jPanel6;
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
	 * This method initializes jPanel7
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel7() {
		if (jPanel7 == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 0;
			gridBagConstraints19.weightx = 1.0D;
			gridBagConstraints19.weighty = 1.0D;
			gridBagConstraints19.gridx = 0;
			jPanel7 = new JPanel();
			jPanel7.setLayout(new GridBagLayout());
			jPanel7.add(getJTextPane2(), gridBagConstraints19);
			jPanelStyle_2.setStyle(jPanel7);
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
	 * This method initializes btnOk_Head
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk_Head() {
		if (btnOk_Head == null) {
			btnOk_Head = new JButton();
			btnOk_Head.setText("确定(O)");
			btnOk_Head.setMnemonic(KeyEvent.VK_O);
			btnOk_Head.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk_Head.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Same sequence as the body OK, but isUDTBody false routes the Yes button to
					// _execute, and the confirmation dialog is owned by the head dialog.
					if (_check()) {
						isUDTBody = false;
						replaceForceSql = "";
						replaceForceDialog = null;
						replaceSelected = false;
						forceSelected = false;

						getReplaceForce_HeadJDialog();

						checkBoxReplace.setSelected(false);
						checkBoxForce.setSelected(false);

					}

				}

			});
		}
		return btnOk_Head;
	}

	/**
	 * This method initializes btnReset_Head
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset_Head() {
		if (btnReset_Head == null) {
			btnReset_Head = new JButton();
			btnReset_Head.setText("关闭(C)");
			btnReset_Head.setMnemonic(KeyEvent.VK_C);
			btnReset_Head.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset_Head.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Goes through getJDialog, so init_head runs again before the dialog is
					// disposed.
					getJDialog().dispose();
				}
			});
		}
		return btnReset_Head;
	}

	/**
	 * 提交检查
	 * 
	 * @return
	 */
	private boolean _check() {
		// Empty head text is refused with a warning parented to the dialog, and focus is put back
		// on the head pane.
		if (jTextPane2.getText().equals("")) {
			JOptionPane.showMessageDialog(jDialog, "代码不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			jTextPane2.requestFocusInWindow();
			return false;
		}
		return true;
	}

	/**
	 * 执行sql语句
	 */
	private boolean _execute() {
		// Builds create, the prefix, type and the quoted schema.name, then the head text with no
		// separator added; with only replace ticked it begins create or replace type.
		sql = "create ";
		sql += replaceForceSql;
		sql += "type " + Application.QuotaDatabaseObjectDub(schemaName) + "."
				+ Application.QuotaDatabaseObjectDub(UDTName) + jTextPane2.getText();

		try {

			currentConn.execute(sql);

			Application.outputExecuteInfo("执行成功", sql);

			// Success closes the head dialog; the tree is not refreshed on this path, unlike
			// execute.
			jDialog.dispose();

			return true;

		} catch (SQLException e) {

			// Failure keeps the dialog open with its text so the head can be corrected and
			// submitted again.
			JOptionPane.showMessageDialog(jDialog, "编辑此对象存在错误，详细信息请查看错误信息！", "错误", JOptionPane.ERROR_MESSAGE);

			_showHighLighter(e.getMessage());

			Application.outputExecuteInfo(e.getMessage(), sql);

			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);

			return false;
		}

	}

	/**
	 * 修改类型头时的确认对话框
	 * 
	 * @return
	 */
	private JDialog getReplaceForce_HeadJDialog() {
		// Built only after the OK handler cleared the field; owned by jDialog, 340 by 160, centred
		// on screen, and modal, so setVisible(true) blocks until Yes or No disposes it.
		if (replaceForceDialog == null) {
			replaceForceDialog = new JDialog(jDialog);
			replaceForceDialog.setSize(340, 160);
			replaceForceDialog.setLocation((Application.screenWidth - 340) / 2,
					(Application.screenHeight - 160) / 2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			replaceForceDialog.setModal(true);
			// The shared pane is reused, so a confirmation for the head and one for the body show
			// the same check boxes and buttons.
			replaceForceDialog.setContentPane(getModifyPackageJContentPane());
			replaceForceDialog.setVisible(true);
		}

		return replaceForceDialog;
	}

	/**
	 * 修改类型体时的确认对话框
	 * 
	 * @return
	 */
	private JDialog getReplaceForce_BodyJDialog() {
		// Same as the head version but owned by the main frame, since the body is edited in the
		// panel itself.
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
	 * This method initializes modifyPackageJContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getModifyPackageJContentPane() {
		if (modifyPackageContentPane == null) {
			// The icon in column 0 spans rows 0 and 1 beside the two message lines; row 2 holds
			// the replace and force boxes at left insets 8 and 120, and row 3 the Yes and No
			// buttons at 40 and 107, all in column 1 anchored west.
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
			gridBagConstraints8.weighty = 1.0D;
			gridBagConstraints8.gridy = 2;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints7.weighty = 1.0D;
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints6.gridy = 1;
			jLabel2_info = new JLabel();
			jLabel2_info.setText("将会重新生成新的执行代码，原代码将丢失");
			jLabel2_info.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints5.gridy = 0;
			jLabel1_info = new JLabel();
			jLabel1_info.setText("您确定要修改此自定义数据类型？执行此操作，");
			jLabel1_info.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.gridy = 0;
			jLabelPic = new JLabel();
			jLabelPic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("object_ask")))));
			modifyPackageContentPane = new JPanel();
			modifyPackageContentPane.setLayout(new GridBagLayout());
			modifyPackageContentPane.add(jLabelPic, gridBagConstraints);
			modifyPackageContentPane.add(jLabel1_info, gridBagConstraints5);
			modifyPackageContentPane.add(jLabel2_info, gridBagConstraints6);
			modifyPackageContentPane.add(getCheckBoxReplace(), gridBagConstraints7);
			modifyPackageContentPane.add(getCheckBoxForce(), gridBagConstraints8);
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
			btnYes.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Order matters: the prefix is built from the flags first, the dialog is
					// disposed so its modal wait can end, then the chosen statement runs.
					setExecueSql();
					replaceForceDialog.dispose();

					// alter body
					if (isUDTBody) {
						// On success the tab is closed only if the selected index is below the
						// size of Application.edit_tab_panel and the selected tab holds an
						// instance of this class; with three entries and tab 1 selected, entry 1
						// is removed from both lists and count_editWindow drops by one.
						if (execute()) {
							JOptionPane.showMessageDialog(Application.getMainFrame(), "自定义类型体修改成功", "提示",
									JOptionPane.INFORMATION_MESSAGE);

							// 关闭当前窗口
							for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
								if (Application.getMainTabbedPane().getSelectedIndex() == i) {
									if (Application.getMainTabbedPane().getSelectedComponent() instanceof RealUDTBodyPanel) {
										Application.edit_tab_panel.remove(Application.getMainTabbedPane()
												.getSelectedIndex());
										Application.getMainTabbedPane().remove(
												Application.getMainTabbedPane().getSelectedIndex());
										Application.count_editWindow--;
									}
									break;
								}
							}
						}
					}
					// alter head
					else {
						// Head success only reports; _execute has already closed the head dialog.
						if (_execute()) {
							JOptionPane.showMessageDialog(Application.getMainFrame(), "自定义类型头修改成功", "提示",
									JOptionPane.INFORMATION_MESSAGE);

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
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Disposing ends the modal wait without touching replaceForceSql, so no
					// statement runs.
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
			// Keeps replaceSelected in step with the box, including when the OK handler unticks it
			// after the dialog closes.
			checkBoxReplace.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						replaceSelected = true;
					} else
						replaceSelected = false;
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
			// Keeps forceSelected in step with the box in the same way as the replace box.
			checkBoxForce.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						forceSelected = true;
					} else
						forceSelected = false;

				}
			});
		}
		return checkBoxForce;
	}

	/**
	 * 根据修改存在即替换，强制创建执行相应的语句
	 */
	private void setExecueSql() {
		// Appends to replaceForceSql rather than replacing it, relying on the OK handlers having
		// reset it to empty; with both flags true the result is or replace followed by force, each
		// ending in a space.
		if (replaceSelected)
			replaceForceSql += "or replace ";
		if (forceSelected)
			replaceForceSql += "force ";
	}

	/**
	 * Returns the prefix built by the last Yes, not the full statement held in sql.
	 */
	public String getExecuteSql() {
		return replaceForceSql;
	}

	/**
	 * 错误高亮显示，目前不做处理
	 * 
	 * @param message
	 */
	private void _showHighLighter(String message) {
	}
}
