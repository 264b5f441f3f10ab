/*
 * Shows a non-modal Swing dialog that builds and runs a CREATE PACKAGE BODY statement against the
 * connection passed in, then sets the package comment. The constructor records the selected
 * object-tree path, and initialize() sizes the window and builds the layout through lazy getters
 * before init() fills the schema and package combo boxes from queries and registers their
 * listeners. Picking a package parses its head through PackageHeadSyntaxParse and shows its
 * declarations in a read-only pane above the editable code pane. The OK button runs check() and
 * then execute(), which shares the sql field with the error logging so the failing statement is
 * the one reported.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.PackageHeadSyntaxParse;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageBodyNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualPackageNode;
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

public class CreateRealPackageBodyDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private DBConnection currentConn;
	private String schemaName;
	/**
	 * Captured once at construction and used only in the SQL error paths, where its last component
	 * is cast to BaseNode and asked to disconnect; a null selection at construction would make
	 * those paths fail.
	 */
	private TreePath ObjTreePath;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JLabel lblPackageName = null;
	private JComboBox comboPackageName = null;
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
	private String sql;
	private JPanel jPanel2 = null;
	private JPanel jPanel3 = null;
	private JCheckBox jCheckBox = null;
	private JCheckBox jCheckBoxForce = null;
	private JPanel jPanel4 = null;
	private JLabel jLabel = null;
	/**
	 * Length of the generated "create ... package body schema.package " prefix in sql, i.e. the
	 * offset where the user's code starts inside the executed statement.
	 */
	private int flag;

	public CreateRealPackageBodyDialog(Frame frame, DBConnection currentConn,
			String schemaName) {
		super(frame);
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
		this.setTitle("新建包体");
		// The window fills the usable screen: screen size minus taskbar insets minus the
		// configured border, e.g. width 1920 with insets 0 and border 40 gives 1880.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application.getClientProp().getBorderWidth(),
				   Application.screenHeight-screenInsets.top-screenInsets.bottom-Application.getClientProp().getBorderHeight());
		setLocationRelativeTo(null);		
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rpackage"))));
		this.setModal(false);
		this.setResizable(false);
		// The content pane must be built before init(), because init() dereferences
		// comboPackageName, comboSchemaName and the text panes that only the lazy getters called
		// from getJContentPane() create.
		this.setContentPane(getJContentPane());
		init();
		// The connection state is read after init() has run its queries; for -1 or -2 the dialog
		// is disposed without ever being shown.
		if (currentConn.getConnState() != -1 && currentConn.getConnState() != -2) {
			setVisible(true);
		} else {
			dispose();
		}
	}

	private void init() {
		// An empty first entry means no real package is preselected; the package listener treats
		// "" as "nothing chosen" and check() rejects it.
		comboPackageName.addItem("");
		//初始化包名
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(
				schemaName) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.dialog.create.CreateRealPackageBodyDialog.packageName"));
		// MessageFormat puts the quoted schema name into the {0} slot of the query template read
		// from the properties, and the first column of each result row becomes a combo entry.
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				comboPackageName.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// When the failure also left the connection in a non-zero state, the tree node is
			// disconnected and the rest of init() is skipped, so the schema list stays empty and
			// no listeners are attached; with state 0 it carries on to the schema query.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		//初始化模式
		sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealPackageBodyDialog.schema");
		try {
			currentConn.query(sql);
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
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// The current schema is selected before the listener is added, so this initial selection
		// does not trigger the package reload below.
		comboSchemaName.setSelectedItem(schemaName);
		// itemStateChanged is called for both the deselected and the newly selected item, so the
		// package list is rebuilt on each of those events.
		comboSchemaName.addItemListener(new ItemListener(){
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Clearing and re-adding "" changes the package selection, which drives the
				// package listener through its null/empty branch and clears the interface and
				// comment panes.
				comboPackageName.removeAllItems();
				comboPackageName.addItem("");
				Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(
						comboSchemaName.getSelectedItem()) };
				MessageFormat messageFormat = new MessageFormat(Application
						.getProperties().getProperty(
								"gui.dialog.create.CreateRealPackageBodyDialog.comboxPackageName"));
				// This uses a different template key from the one in init(), with the newly
				// selected schema quoted into it.
				sql = messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						comboPackageName.addItem(currentConn.getRs().getString(1));
					}
					currentConn.closeRsAndStmt();
					// The comment pane is cleared only when the reload succeeded; on error the old
					// comment text stays.
					jTextPane2.setText("");
				} catch (SQLException e1) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e1.getMessage(),
							"错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e1.getMessage(), sql);
					Logger.getRootLogger().error(e1.getMessage(), e1);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		});
		comboPackageName.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				// Null is reached while removeAllItems() empties the model during a schema change,
				// so it is handled the same as the empty entry.
				if(comboPackageName.getSelectedItem()==null||comboPackageName.getSelectedItem().toString().equals(""))
				{
					jTextPane.setText("");
					jTextPane2.setText("");
				}
				else
				{
			         String interfaces = "";
			         PackageHeadSyntaxParse packageHeadSyntaxParse = new PackageHeadSyntaxParse(currentConn, comboSchemaName.getSelectedItem().toString(),  comboPackageName.getSelectedItem().toString());
			         //去头
			         String code = packageHeadSyntaxParse.getCode();
			         // The parsed head text loses its first two characters, is trimmed and has
			         // leading comments removed, so the loop below starts at the first statement
			         // of the package head.
			         code = code.substring(2, code.length());
			         code = code.trim();
			         code = removeRemark(code);
			         // Each pass appends the text up to and including the next ';' plus a newline,
			         // then trims and strips leading comments from the rest; it stops once the
			         // remainder starts with "end" in any letter case. Example: "procedure p;
			         // function f return number; end x;" yields "procedure p;\nfunction f return
			         // number;\n". Being a do-while, at least one piece is always taken, and the
			         // loop relies on a ';' appearing before the closing end.
			         do{
			        	 interfaces += code.substring(0, code.indexOf(";")+1)+"\n";
			        	 code = code.substring(code.indexOf(";")+1, code.length());
			        	 code = code.trim();
			        	 code = removeRemark(code);
			         }while((code.charAt(0)!='e' && code.charAt(0)!='E')||(code.charAt(1)!='n' && code.charAt(1)!='N')||(code.charAt(2)!='d' && code.charAt(2)!='D'));
			         jTextPane.setText(interfaces);
			         // The comment shown comes from the same parse as the declarations, so it
			         // replaces whatever the user typed in the comment pane.
			         jTextPane2.setText(packageHeadSyntaxParse.getComment());
			         // KeyWordParse is applied after setText so it works on the freshly loaded
			         // declarations.
			         new KeyWordParse(jTextPane);
				}
			}
		});
	}
	
	private String removeRemark(String code)
	{
		while(true)
		{
			if(code.charAt(0)=='-'&&code.charAt(1)=='-')
			{
				// A "--" comment is dropped through its newline; the text after it is trimmed so
				// the next check sees its first real character.
				code = code.substring(code.indexOf("\n")+1, code.length());
				code = code.trim();
			}
			else if(code.charAt(0)=='/'&&code.charAt(1)=='*')
			{
				code = code.substring(2, code.length());
				code = code.substring(code.indexOf("*/")+2, code.length());
				code = code.trim();
			}
			else
			{
				break;
			}
		}
		return code;
	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Row 4 holds the status/button bar spanning both columns; it takes no extra height.
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridwidth = 2;
			gridBagConstraints9.weighty = 0.0D;
			gridBagConstraints9.gridy = 4;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			// Row 3 is the split pane with interface and code; it is the only row with weighty 1,
			// so it absorbs all extra vertical space.
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 3;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridwidth = 2;
			gridBagConstraints8.insets = new Insets(6, 8, 10, 8);
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			// The comment box fills its cell, but its row has weighty 0, so its height stays at
			// the scroll pane's preferred 40 pixels while the width stretches.
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 2;
			gridBagConstraints7.weightx = 1.0;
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
			gridBagConstraints3.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			// Both check boxes share column 1 of row 0 with the package combo, anchored east; the
			// right insets of 10 and 98 place "force" at the edge and "replace" to its left.
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 98);
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			// The 190-pixel right inset keeps the stretched package combo clear of the two check
			// boxes that sit in the same cell.
			gridBagConstraints1.insets = new Insets(10, 20, 0, 190);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 0;
			lblPackageName = new JLabel();
			lblPackageName.setText("包    名");
			lblPackageName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblPackageName, gridBagConstraints);
			jContentPane.add(getComboPackageName(), gridBagConstraints1);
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
	/**
	 * This method initializes comboPackageName
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getComboPackageName() {
		if (comboPackageName == null) {
			comboPackageName = new JComboBox();
			comboPackageName.setBackground(Color.white);
			comboPackageName.setFont(new Font("Dialog", Font.PLAIN, 12));
			// A small preferred width of 50 lets the combo's width come from the HORIZONTAL fill
			// and weightx of its cell instead of from its content.
			comboPackageName.setPreferredSize(new Dimension(50, 22));
		}
		return comboPackageName;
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
			comboSchemaName.setPreferredSize(new Dimension(50, 22));
		}
		return comboSchemaName;
	}
	/**
	 * This method initializes jScrollPane2
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJTextPane2());
			// Preferred, minimum and maximum are all 40x40, so the comment pane's size is set by
			// the layout cell rather than by the text it holds.
			jScrollPane2.setPreferredSize(new Dimension(40, 40));
			jScrollPane2.setMinimumSize(new Dimension(40, 40));
			jScrollPane2.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane2;
	}
	/**
	 * This method initializes jTextPane2
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane2() {
		if (jTextPane2 == null) {
			jTextPane2 = new JTextPane();
		}
		return jTextPane2;
	}
	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.weighty = 1.0;
			gridBagConstraints4.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			// Titled "接口" (interface), this panel holds the read-only declarations loaded from the
			// chosen package head.
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "接口",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog",
							Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gridBagConstraints4);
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
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			// Titled "代码" (code), this panel holds the editable body text that execute() appends
			// to the generated CREATE prefix.
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "代码",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog",
							Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel1.add(getJScrollPane1(), gridBagConstraints5);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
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
				@Override
				public void actionPerformed(ActionEvent e) {
					// execute() runs only when check() passes, so nothing is sent to the database
					// while the package name or code is empty.
					if(check())
						execute();
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * Returns false after warning the user when the selected package is the empty entry or the
	 * code pane is empty; text made only of blanks passes. The code pane starts with a template,
	 * so the second test fails only after the user has cleared it.
	 */
	private boolean check()
	{
		if(comboPackageName.getSelectedItem().equals(""))
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "包名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if(jTextPane1.getText().equals(""))
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "代码不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
	
	private void execute() 
	{
		try {
			// The statement is built as "create", then " or replace" and " force" depending on the
			// check boxes, then " package body " and the quoted schema and package joined by ".";
			// e.g. with both boxes ticked it starts "create or replace force package body ".
			sql = "create";
			if (jCheckBox.isSelected()) {
				sql += " or replace";
			}
			if (jCheckBoxForce.isSelected()) {
				sql += " force"; 
			}
			sql += " package body " + Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString())
				+ "." + Application.QuotaDatabaseObjectDub(comboPackageName.getSelectedItem().toString()) + " ";
			flag = sql.length();
			// The code pane text is appended unchanged after the generated prefix, so it must
			// start with the clause the database expects at that point, such as the template's
			// "AS".
			sql += jTextPane1.getText();
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// The comment statement runs after the body was created, even when the comment pane is
			// empty; if it fails, the body already exists and only the error path runs. sql now
			// holds this statement, so an error log shows the comment statement.
			sql = "comment on package "+Application.QuotaDatabaseObjectDub(comboSchemaName.getSelectedItem().toString())+
				   "." + Application.QuotaDatabaseObjectDub(comboPackageName.getSelectedItem().toString())+" is "+
				   Application.QuotaDatabaseObjectSin(jTextPane2.getText());
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			// refresh() runs before the dialog is disposed, and the success message is then shown
			// with the disposed dialog as its parent.
			refresh();
			getCurrentDialog().dispose(); 
			JOptionPane.showMessageDialog(getCurrentDialog(),
					"包体 新建成功","提示",JOptionPane.INFORMATION_MESSAGE);
		}
		catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			// sql still holds whichever statement failed, so the execution log pairs the error
			// with the exact text that was sent.
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}

	private void showHighLighter(String message)
	{
	}
	/**
	 * Works on the tree's current selection, not on ObjTreePath, and acts only when that node is a
	 * VirtualPackageNode or VirtualPackageBodyNode.
	 */
	private void refresh()
	{
	      TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
	      if(currentPath.getLastPathComponent() instanceof VirtualPackageNode || currentPath.getLastPathComponent() instanceof VirtualPackageBodyNode)
	      {
	    	  // Selecting the parent and then the node again makes the tree fire selection events
	    	  // for the node, and collapsing then expanding it fires the expansion events again.
	    	  Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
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
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Closes the dialog without running any SQL; text typed so far is discarded
					// with the dialog.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	/**
	 * This method returns the current dialog.
	 * 
	 * @return CreateRealPackageBodyDialog
	 */
	private CreateRealPackageBodyDialog getCurrentDialog() {
		return this;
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
			// The interface pane gets the top 130 pixels; the code pane below gets the rest of the
			// split.
			jSplitPane.setDividerLocation(130);
			jSplitPane.setBottomComponent(getJPanel1());
			jSplitPane.setTopComponent(getJPanel());
			jSplitPane.setBorder(null);
			splitPaneDividerColor.setSplitPaneDividerColor(jSplitPane,new Color(228, 238, 252));
		}
		return jSplitPane;
	}
	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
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
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// Read-only because it only mirrors the declarations of the chosen package head; its
			// background matches the split pane divider color.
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
			// Preset to a minimal body so the user fills in code between "AS" and "END;", and so
			// check()'s empty-code test passes until the pane is cleared.
			jTextPane1.setText("AS\n\nEND;");
			jTextPane1.setFont(new Font("DialogInput", Font.PLAIN, 14));
			new KeyWordParse(jTextPane1);
			// 失去焦点时重置行列显示
			jTextPane1.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					// Resets the status label to the same text getJLabel() starts with.
					jLabel.setText("行：0        列：0");
				}
			});
			jTextPane1.addCaretListener(new CaretListener() {				 //创建了插入符监听
			
				@Override
				public void caretUpdate(CaretEvent e) {
					int caretPos = jTextPane1.getCaretPosition();
					// Every caret move recomputes the line and column from the caret offset.
					caretToLC(caretPos);
				}
				
			});
		}
		return jTextPane1;
	}
	
	// 根据光标位置计算并显示行号和列号
	private void caretToLC(int caretPos) {
		String text;
		try {
			text = jTextPane1.getText(0, caretPos);
			char ch[] = text.toCharArray();
			int line = 1;
			int col  = -1;
			
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '\n') {
					line++;
					col = i;
				}
			}
			
			// The column is the distance from the last newline, which counts from 1 because that
			// newline's own index is subtracted.
			col = caretPos - col;
			jLabel.setText("行："+line+"        列："+col);
		} catch (BadLocationException e1) {
			Logger.getRootLogger().error(getClass().getName(), e1);
		}
	}
	
	/**
	 * This method initializes jPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridx = 0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(getJTextPane(), gridBagConstraints8);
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
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.BOTH;
			gridBagConstraints9.gridy = 0;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.weighty = 1.0;
			gridBagConstraints9.gridx = 0;
			jPanel3 = new JPanel();
			jPanel3.setLayout(new GridBagLayout());
			jPanel3.add(getJTextPane1(), gridBagConstraints9);
			jPanelStyle_2.setStyle(jPanel3);
		}
		return jPanel3;
	}
	/**
	 * This method initializes jCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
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
			jCheckBoxForce.setText("强制创建");
			jCheckBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBoxForce);
		}
		return jCheckBoxForce;
	}
	/**
	 * This method initializes jPanel4
	 * 
	 * @return javax.swing.JPanel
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
			// OK and Close share column 1 anchored east; OK's 95-pixel right inset puts it to the
			// left of Close, while the status label in column 0 takes the spare width.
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
	
	/**
	 * This method initializes jLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			// Same initial text as the focus-lost reset, with line and column shown as 0 until the
			// caret moves in the code pane.
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jLabel;
	}
}
