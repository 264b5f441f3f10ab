/*
 * Shows one check constraint of a table in a form and lets the user replace its expression. load
 * reads the table id and then the constraint's expression through two SQL templates taken from the
 * application properties. It fills the read-only name fields and the editable expression pane. If
 * the table or the constraint is not found, it sets obj_exist to false and moves the object tree
 * selection upward. The 修改 button runs check and then execute, which drops the constraint and adds
 * it again with the edited text. execute relies on currentConn, ObjTreePath and define, which only
 * load sets, so load must run before the button is used.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_ConstraintNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class RealTable_CheckPanel extends BasePanelAction
{
	private static final long serialVersionUID = 1L;
	private JLabel lblTableName = null;
	private JTextField txtTableName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JLabel lblConstraintName = null;
	private JTextField txtConstraintName = null;
	private JLabel lblConstraintType = null;
	private JTextField txtConstraintType = null;
	private JLabel lblExpression = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	/**
	 * sql holds whichever lookup query load ran last, so error output names the query that failed;
	 * sql_drop and sql_add are rebuilt on every execute from the current field and pane text.
	 */
	private String sql_drop, sql_add, sql;
	/** The check expression the server holds: the one loaded, then the last one applied. */
	private String define;
	private JButton btnOk = null;
	/**
	 * Filled by the first query in load and used as the first argument of the second query; if the
	 * first query fails without a disconnect, it keeps its earlier value (0 on a fresh panel).
	 */
	private int tableId;
	private boolean obj_exist = true;
	/**
	 * The selection captured at load time; the error paths call disconnection on its last node,
	 * even if the user has moved the selection since.
	 */
	private TreePath ObjTreePath;
	private DBConnection currentConn;
	/**
	 * Appended to both ALTER statements and to the search text that execute uses to restore the
	 * old expression; this class never reassigns it, so the statements end with a trailing space.
	 */
	private String cascade = "";

	public RealTable_CheckPanel()
	{
		initialize();
	}

	public void load(DBConnection currentConn, String schemaName, String tableName, String constraintName)
	{
		// Reset first so a panel reused for another constraint does not keep a false left by an
		// earlier failed load.
		obj_exist = true;
		txtTableName.setText(tableName);
		txtSchemaName.setText(schemaName);
		txtConstraintName.setText(constraintName);
		txtConstraintType.setText("值检查约束");
		this.currentConn = currentConn;
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// Schema and table names are passed through QuotaDatabaseObjectSin before they are
		// formatted into the template's {0} and {1} placeholders.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.panel.realpanel.RealTable_CheckPanel.tableId"));
		sql = messageFormat.format(parameters);
		try
		{
			currentConn.query(sql);
			if (!currentConn.getRs().next())
			{
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此表", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				// Uses the live selection rather than ObjTreePath and climbs three parents before
				// reselecting it; collapsing and then expanding that node redraws its children.
				TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath()
						.getParentPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
			// Only the first column of the first row is read; any further rows are ignored.
			tableId = currentConn.getRs().getInt(1);
			currentConn.closeRsAndStmt();
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// 判断登录状态
			if (currentConn.getConnState() != 0)
			{
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
		// Here only the constraint name is quoted; tableId is formatted with Integer.toString so
		// MessageFormat adds no digit grouping.
		parameters = new String[] { Integer.toString(tableId), Application.QuotaDatabaseObjectSin(constraintName) };
		messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.panel.realpanel.RealTable_CheckPanel.constraintDefine"));
		sql = messageFormat.format(parameters);
		try
		{
			currentConn.query(sql);
			if (currentConn.getRs().next())
			{
				// define is set only from this row, and execute uses it to put the old expression
				// back if an add fails.
				define = currentConn.getRs().getString(1);
				jTextPane.setText(define);
				new KeyWordParse(jTextPane);
				currentConn.closeRsAndStmt();
			}
			else
			{
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此值检查约束", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				// One level up, unlike the missing-table case, and without returning; nothing runs
				// after this branch in either case.
				TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
			}
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// 判断登录状态
			if (currentConn.getConnState() != 0)
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
		}
	}

	/**
	 * Becomes false after load if either lookup found no row; it is not changed when a query
	 * throws.
	 */
	public boolean getObj_exist()
	{
		return obj_exist;
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		// Constraints are built from the bottom row upward. Labels in rows 1 and 3 set no anchor,
		// so they sit centered in column 0, while the other labels are anchored west.
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 1;
		gridBagConstraints10.anchor = GridBagConstraints.EAST;
		gridBagConstraints10.insets = new Insets(0, 0, 10, 10);
		gridBagConstraints10.gridy = 5;
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.fill = GridBagConstraints.BOTH;
		gridBagConstraints9.gridy = 4;
		gridBagConstraints9.weightx = 1.0D;
		gridBagConstraints9.weighty = 1.0D;
		gridBagConstraints9.gridx = 1;
		gridBagConstraints9.insets = new Insets(6, 20, 10, 10);
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		gridBagConstraints8.insets = new Insets(0, 10, 0, 0);
		gridBagConstraints8.gridy = 4;
		lblExpression = new JLabel();
		lblExpression.setText("表达式");
		lblExpression.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.weightx = 1.0D;
		gridBagConstraints7.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints7.gridx = 1;
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints6.gridy = 3;
		lblConstraintType = new JLabel();
		lblConstraintType.setText("约束类型");
		lblConstraintType.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.weightx = 1.0D;
		gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints5.gridx = 1;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints4.gridy = 2;
		lblConstraintName = new JLabel();
		lblConstraintName.setText("约束名");
		lblConstraintName.setFont(new Font("Dialog", Font.PLAIN, 12));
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
		lblTableName = new JLabel();
		lblTableName.setText("表    名");
		lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealTable_Check");
		// A nominal starting size; GridBagLayout and the parent container decide the size actually
		// shown.
		this.setSize(300, 200);
		// Labels sit in column 0 and fields in column 1, over rows 0 to 4, with the 修改 button
		// under them in row 5. Only the expression row has a weighty, so it takes all extra height.
		this.setLayout(new GridBagLayout());
		this.add(lblTableName, gridBagConstraints);
		this.add(getTxtTableName(), gridBagConstraints1);
		this.add(lblSchemaName, gridBagConstraints2);
		this.add(getTxtSchemaName(), gridBagConstraints3);
		this.add(lblConstraintName, gridBagConstraints4);
		this.add(getTxtConstraintName(), gridBagConstraints5);
		this.add(lblConstraintType, gridBagConstraints6);
		this.add(getTxtConstraintType(), gridBagConstraints7);
		this.add(lblExpression, gridBagConstraints8);
		this.add(getJScrollPane(), gridBagConstraints9);
		this.add(getBtnOk(), gridBagConstraints10);
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes txtTableName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtTableName()
	{
		if (txtTableName == null)
		{
			txtTableName = new JTextField();
			// The name and type fields are read-only, so the pane is the only input execute reads
			// from the user.
			txtTableName.setEditable(false);
		}
		return txtTableName;
	}

	/**
	 * This method initializes txtSchemaName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchemaName()
	{
		if (txtSchemaName == null)
		{
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	/**
	 * This method initializes txtConstraintName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtConstraintName()
	{
		if (txtConstraintName == null)
		{
			txtConstraintName = new JTextField();
			txtConstraintName.setEditable(false);
		}
		return txtConstraintName;
	}

	/**
	 * This method initializes txtConstraintType
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtConstraintType()
	{
		if (txtConstraintType == null)
		{
			txtConstraintType = new JTextField();
			txtConstraintType.setEditable(false);
		}
		return txtConstraintType;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextPane());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane()
	{
		if (jTextPane == null)
		{
			jTextPane = new JTextPane();
			// A fixed gray background set here; the text stays editable, unlike the four fields.
			jTextPane.setBackground(new Color(238, 238, 238));
		}
		return jTextPane;
	}

	/**
	 * This method initializes btnOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk()
	{
		if (btnOk == null)
		{
			btnOk = new JButton("修改");
			btnOk.setMnemonic('O');
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// execute runs only when check accepts the text, so an empty expression never
					// reaches the database.
					if (check()) execute();
				}
			});
		}
		return btnOk;
	}

	private boolean check()
	{
		// Only an exactly empty string is refused; text made only of spaces passes and is sent to
		// the server.
		if (jTextPane.getText().equals(""))
		{
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "表达式不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			jTextPane.requestFocusInWindow();
			return false;
		}
		return true;
	}

	/**
	 * The panel itself serves as the parent of its message dialogs.
	 */
	private RealTable_CheckPanel getCurrentDialog()
	{
		return this;
	}

	private void execute()
	{
		// In sensitive mode schema, table and constraint names are all double-quoted; otherwise
		// only the constraint name in the ADD statement is quoted. For schema S, table T,
		// constraint C and expression a>0 in sensitive mode, sql_add is alter table "S"."T" add
		// constraint "C" check(a>0) followed by a space.
		if (Application.getClientProp().isSensitive())
		{
			sql_drop = "alter table \"" + txtSchemaName.getText() + "\".\"" + txtTableName.getText()
					+ "\" drop constraint \"" + txtConstraintName.getText() + "\" " + cascade;
			sql_add = "alter table \"" + txtSchemaName.getText() + "\".\"" + txtTableName.getText()
					+ "\" add constraint \"" + txtConstraintName.getText() + "\" check(" + jTextPane.getText()
					+ ") " + cascade;
		}
		else
		{
			sql_drop = "alter table " + txtSchemaName.getText() + "." + txtTableName.getText()
					+ " drop constraint " + txtConstraintName.getText() + " " + cascade;
			sql_add = "alter table " + txtSchemaName.getText() + "." + txtTableName.getText()
					+ " add constraint \"" + txtConstraintName.getText() + "\" check(" + jTextPane.getText()
					+ ") " + cascade;
		}
		try
		{
			// The constraint is dropped before it is added again. A failed drop jumps straight to
			// the outer catch, so the add is never tried.
			currentConn.execute(sql_drop);
			try
			{
				currentConn.execute(sql_add);
			}
			catch (SQLException e)
			{
				// A refused add (a wrong expression, or rows that break it) would leave the table
				// without its check, so the one the server held is added back before the error shows.
				currentConn.execute(sql_add.substring(0, sql_add.lastIndexOf(jTextPane.getText() + ") " + cascade))
						+ define + ") " + cascade);
				throw e;
			}
			// define is updated only after the add succeeds, so a later failed edit restores the
			// last expression the server accepted.
			define = jTextPane.getText();
			Application.outputExecuteInfo("执行成功", sql_drop + " " + sql_add);
			refresh();
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "值检查约束 修改成功", "提示",
					JOptionPane.INFORMATION_MESSAGE);
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			// The two statements are joined here without a separator, unlike the success message
			// above, which puts a space between them.
			Application.outputExecuteInfo(e.getMessage(), sql_drop + sql_add);
			Logger.getRootLogger().error(e.getMessage(), e);
			// 判断登录状态
			if (currentConn.getConnState() != 0)
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
		}
	}

	private void refresh()
	{
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Only runs when the selected node is a VirtualTable_ConstraintNode; for any other node
		// the tree is left as it is.
		if (!(currentPath.getLastPathComponent() instanceof VirtualTable_ConstraintNode)) return;

		// Selecting the parent and then the same path again makes the tree register a new
		// selection for that node. Collapsing and expanding it then reloads its children.
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
