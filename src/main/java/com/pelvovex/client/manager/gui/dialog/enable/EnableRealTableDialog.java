/*
 * Non-modal dialog that lets the user pick constraints, primary/foreign keys and triggers of one
 * table and enable them. On construction it lays out three tabs, each with a list of candidates
 * above a table of chosen items. Then init runs three catalog queries, whose SQL comes from
 * property patterns filled with the schema and table, to fill the lists. Add and remove buttons
 * move names between a tab's list and its table, and the OK button runs check and then execute.
 * Execute issues one ALTER TABLE for all chosen constraints and keys, and one ALTER TRIGGER per
 * chosen trigger. Every database step shares currentConn and the sql field, and a failure with a
 * nonzero connection state disconnects the tree node that was selected when the dialog opened.
 */
package com.pelvovex.client.manager.gui.dialog.enable;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUserNode;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 启用表约束/触发器对话框
 * 
 */
public class EnableRealTableDialog extends BaseDialogAction
{

	private static final long serialVersionUID = 1L;

	/**
	 * Root panel, built once by getJContentPane and installed before init, so the lists and tables
	 * that init fills already exist.
	 */
	private JPanel jContentPane = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();

	/**
	 * Connection used for every query and statement; after each step its getConnState value
	 * decides whether the dialog carries on, disposes or disconnects the tree node.
	 */
	private DBConnection currentConn;

    private String schema; // 模式名称
	
	private String table; // 表名称

	/**
	 * Tree selection captured in the constructor. Error handlers cast its last component to
	 * BaseNode and disconnect it, so it stays the path from opening time even if the user selects
	 * elsewhere later.
	 */
	private TreePath ObjTreePath;

	private JTabbedPane jTabbedPane = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	private JPanel panConstraint = null;

	private JPanel panTrigger = null;

	private JPanel panKey = null;

	private JScrollPane jScrollPane = null;

	private JList jList = null;

	private JButton jButton = null;

	private JButton jButton1 = null;

	private JScrollPane jScrollPane1 = null;

	private JTable jTable = null;

	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();

	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	/**
	 * Text of the last query or statement built, shared by init and execute so that error handlers
	 * can report exactly which SQL failed.
	 */
	private String sql;

	/**
	 * Row storage for a table model; init assigns a fresh vector before building each of the three
	 * table models.
	 */
	private Vector<Vector<Object>> data;// 数据

	/**
	 * Scratch row for the add buttons; a new vector is created for every inserted row.
	 */
	private Vector<Object> rowdata;// 数据行

	/**
	 * Column header vector, rebuilt with a single caption before each table model is created.
	 */
	private Vector<Object> column;// 字段列

	/**
	 * Candidate constraint names read by the first query in init; the add button copies selected
	 * ones into yxConstraintTableModel.
	 */
	private DefaultListModel dxConstriantListModel;

	/**
	 * Chosen constraints, read back by execute through jTable, one name per row in column 0.
	 */
	private YXConstraintTableModel yxConstraintTableModel;

	/**
	 * Candidate trigger names read by the third query in init, shown in jList1.
	 */
	private DefaultListModel dxTriggerListModel;

	/**
	 * Chosen triggers; execute enables each with its own ALTER TRIGGER statement.
	 */
	private YXTriggerTableModel yxTriggerTableModel;

	private JLabel jLabel2 = null;

	private JScrollPane jScrollPane2 = null;

	private JList jList1 = null;

	private JButton jButton2 = null;

	private JButton jButton3 = null;

	private JLabel jLabel3 = null;

	private JScrollPane jScrollPane3 = null;

	private JTable jTable1 = null;

	/**
	 * Candidate key names read by the second query in init, shown in jList2.
	 */
	private DefaultListModel dxPFKeyListModel;

	/**
	 * Chosen keys, merged with the chosen constraints into the same ALTER TABLE statement.
	 */
	private YXPFKeyTableModel yxPFKeyTableModel;

	private JLabel jLabel4 = null;

	private JScrollPane jScrollPane4 = null;

	private JList jList2 = null;

	private JButton jButton4 = null;

	private JButton jButton5 = null;

	private JLabel jLabel5 = null;

	private JScrollPane jScrollPane5 = null;

	private JTable jTable2 = null;

	/**
	 * @param owner
	 *            The parent frame of this dialog
	 * @param currentConn
	 *            The current database connection
	 * @param schema
	 *            The schema the table belongs to
	 * @param table
	 *            The table name
	 */
	public EnableRealTableDialog(Frame owner, DBConnection currentConn,
			String schema, String table)
	{
		super(owner);
		this.currentConn = currentConn;
		this.schema = schema;
		this.table = table;
		// The selection is read before initialize because initialize may run init, whose error
		// path needs ObjTreePath.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize()
	{
		// Builds the window, queries the candidates and shows the dialog. If the connection state
		// reports closed, either before or after init, the dialog is disposed and never shown.
		this.setTitle("启用表约束/触发器");
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());
		// Size is the screen less the taskbar insets and the border sizes from the client
		// properties. Example: a 1920x1080 screen with a 40-pixel bottom inset and borders of 20
		// and 30 gives 1900 by 1010.
		this.setSize(Application.screenWidth - screenInsets.left
				- screenInsets.right
				- Application.getClientProp().getBorderWidth(),
				(Application.screenHeight - screenInsets.top
						- screenInsets.bottom) - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);// 让对话框在屏幕中央
		this.setIconImage(
        		Toolkit.getDefaultToolkit().getImage(
        				Application.getResourcePath(
        						Application.readIconValue("rtable_dec")))); // 子窗体图标
		this.setModal(false); // 设置非模态
		this.setResizable(false); // 不可变大小
		// Must run before init, since the lazy getters reached from getJContentPane create jList,
		// jTable and the other components that init gives models to; init would otherwise hit null
		// fields.
		this.setContentPane(getJContentPane());
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2)// 检测连接是否关闭
		{
			this.dispose();
			return;
		}
		init(); // 初始化
		// The state is read again after init, whose error path may disconnect; if it now reports
		// closed, the dialog is disposed instead of shown.
		if (currentConn.getConnState() != -1 && currentConn.getConnState() != -2)// 检测连接是否关闭
		{
			this.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e)
				{
					jList.requestFocus(); // 子窗体获得焦点
				}
			});
			// Only this path shows the dialog; the return keeps the dispose below from running.
			this.setVisible(true);
			return;
		}
		this.dispose();
	}

	/**
	 * 启用初始化
	 */
	private void init()
	{
		// 约束
		Object[] ary = null;
		// Runs the constraint, key and trigger queries in that order. Each pattern from the
		// application properties is a MessageFormat that receives the quoted schema as {0} and the
		// quoted table as {1}.
		dxConstriantListModel = new DefaultListModel();
		ary = new String[] {
				Application.QuotaDatabaseObjectSin(schema),
				Application.QuotaDatabaseObjectSin(table) };
		MessageFormat mf = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"gui.dialog.enable.EnableRealTableDialog.constraint"));
		sql = mf.format(ary);
		try
		{
			currentConn.query(sql); // 执行查询语句
			// Only the first result column is read, and each row becomes one list entry; an empty
			// result leaves the list empty.
			while (currentConn.getRs().next())
			{
				dxConstriantListModel.addElement(currentConn.getRs().getString(
						1));
			}
			currentConn.closeRsAndStmt(); // 关闭结果集和语句
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A nonzero state after the error disconnects the node selected at opening and stops
			// init, so this list and those after it are not given the models built here. With
			// state 0 the error is only reported, and init goes on with whatever rows were read.
			if (currentConn.getConnState() != 0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// The chosen-items table starts empty with one column captioned for this tab; rows enter
		// it only through the add button.
		jList.setModel(dxConstriantListModel); // 设置ListModel
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		column.add("约束");
		yxConstraintTableModel = new YXConstraintTableModel(data, column);
		jTable.setModel(yxConstraintTableModel);
		// 主外键
		dxPFKeyListModel = new DefaultListModel();
		ary = new String[] {
				Application.QuotaDatabaseObjectSin(schema),
				Application.QuotaDatabaseObjectSin(table) };
		mf = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"gui.dialog.enable.EnableRealTableDialog.pfkey"));
		sql = mf.format(ary);
		try
		{
			currentConn.query(sql); // 执行查询语句
			while (currentConn.getRs().next())
			{
				dxPFKeyListModel.addElement(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt(); // 关闭结果集和语句
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// Key candidates fill jList2 and chosen keys go to jTable2, which sit on the second tab
		// added in getJTabbedPane.
		jList2.setModel(dxPFKeyListModel); // 设置ListModel
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		column.add("主外键");
		yxPFKeyTableModel = new YXPFKeyTableModel(data, column);
		jTable2.setModel(yxPFKeyTableModel);
		// 触发器
		dxTriggerListModel = new DefaultListModel();
		ary = new String[] {
				Application.QuotaDatabaseObjectSin(schema),
				Application.QuotaDatabaseObjectSin(table) };
		mf = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"gui.dialog.enable.EnableRealTableDialog.trigger"));
		sql = mf.format(ary);
		try
		{
			currentConn.query(sql); // 执行查询语句
			while (currentConn.getRs().next())
			{
				dxTriggerListModel.addElement(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt(); // 关闭结果集和语句
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// Trigger candidates use jList1 and jTable1, which getPanTrigger places on the third tab;
		// the numbered names do not follow tab order.
		jList1.setModel(dxTriggerListModel); // 设置ListModel
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		column.add("触发器");
		yxTriggerTableModel = new YXTriggerTableModel(data, column);
		jTable1.setModel(yxTriggerTableModel);
	}

	/**
	 * 约束表格模型
	 * 
	 */
	private class YXConstraintTableModel extends UneditableTableModel
	{

		private static final long serialVersionUID = 1L;

		public YXConstraintTableModel(Vector<Vector<Object>> data,
				Vector<Object> column)
		{
			super(data, column);
		}

		/**
		 * Returns false for any cell, so names in the chosen table change only through the add and
		 * remove buttons.
		 */
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	}

	/**
	 * 主外键表格模型
	 * 
	 */
	private class YXPFKeyTableModel extends UneditableTableModel
	{

		private static final long serialVersionUID = 1L;

		public YXPFKeyTableModel(Vector<Vector<Object>> data,
				Vector<Object> column)
		{
			super(data, column);
		}

		/**
		 * Same read-only rule as the constraint model: key rows change only through the buttons.
		 */
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	}

	/**
	 * 触发器表格模型
	 * 
	 */
	private class YXTriggerTableModel extends EditableTableModel
	{
		private static final long serialVersionUID = 1L;

		public YXTriggerTableModel(Vector<Vector<Object>> data,
				Vector<Object> column)
		{
			super(data, column);
		}

		public boolean isCellEditable(int row, int column)
		{
			// Column 0, the trigger name, is locked; any other column is editable.
			if (column == 0)
			{
				return false;
			}
			else
			{
				return true;
			}
		}

		public Class<?> getColumnClass(int columnIndex)
		{
			// The column class comes from the value in row 0. A null there reports String;
			// otherwise that value's class is reported, so JTable picks its renderer and editor by
			// type, for example a check box for a Boolean.
			if (this.getValueAt(0, columnIndex) == null)
			{
				return ("<null>").getClass();
			}
			return super.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			// Builds the pane once. The tabbed pane fills row 0 with 10-pixel margins and takes
			// all extra space, and both buttons share the cell at row 1 anchored east.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			// A right inset of 95 keeps OK clear of the close button, which shares this
			// east-anchored cell with an inset of 10, so OK shows to its left.
			gridBagConstraints1.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getBtnOk(), gridBagConstraints1);
			jContentPane.add(getBtnReset(), gridBagConstraints2);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane()
	{
		if (jTabbedPane == null)
		{
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Tabs are added in the order constraints, keys, triggers, so index 0, which check
			// selects on a warning, is the constraint tab.
			jTabbedPane.addTab("约束", null, getPanConstraint(), null);
			jTabbedPane.addTab("主外键", null, getPanKey(), null);
			jTabbedPane.addTab("触发器", null, getPanTrigger(), null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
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
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// When every chosen table is empty, OK only shows check's warning; otherwise
					// execute runs all statements.
					if (check())
					{
						execute();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * 检测数据是可以执行
	 */
	private boolean check()
	{
		// Warns only when all three chosen tables are empty; one row in any tab is enough to
		// proceed.
		if (jTable.getRowCount() < 1 && jTable1.getRowCount() < 1
				&& jTable2.getRowCount() < 1)
		{
			JOptionPane.showMessageDialog(getCurrentDialog(), "未选择启用项！",
					"警告", JOptionPane.WARNING_MESSAGE);
			// Switches back to the first tab so the user sees where to start choosing.
			jTabbedPane.setSelectedIndex(0);
			return false;
		}
		return true;
	}

	/**
	 * 执行
	 *
	 */
	private void execute()
	{
		// Set once any statement succeeds. The finally block refreshes the tree and closes the
		// dialog only when this is true and the connection is not in a closed state.
		boolean createState = false;
		try
		{
			// Constraints and keys are enabled together by one statement. Each chosen name is
			// wrapped in double quotes and followed by a comma, so with A and B the text ends in
			// enable constraint  "A","B", before the last comma is cut.
			sql = "alter table "
					+ Application.QuotaDatabaseObjectDub(schema)
					+ "."
					+ Application.QuotaDatabaseObjectDub(table)
					+ " enable constraint  ";
			for (int i = 0; i < jTable.getRowCount(); i++)
			{
				sql += "\""
						+ jTable.getValueAt(i, 0).toString()
						+ "\"";
				sql += ",";
			}
			for (int i = 0; i < jTable2.getRowCount(); i++)
			{
				sql += "\""
						+ jTable2.getValueAt(i, 0).toString()
						+ "\"";
				sql += ",";
			}
			// The fixed prefix ends in a space, so text that still ends in a space means nothing
			// was chosen and the ALTER TABLE is skipped. Otherwise the trailing comma is cut at
			// its last index and the statement runs.
			if (!sql.endsWith(" "))
			{
				if (sql.contains(","))
				{
					sql = sql.substring(0, sql.lastIndexOf(","));
				}
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
				createState = true;
			}
			// Triggers are enabled one statement each, named by schema and trigger name rather
			// than by table. A failure stops the loop, after the ALTER TABLE and any earlier
			// triggers have already run.
			for (int i = 0; i < jTable1.getRowCount(); i++)
			{
				sql = "alter trigger "
						+ Application.QuotaDatabaseObjectDub(schema)
						+ "."
						+ Application.QuotaDatabaseObjectDub(jTable1.getValueAt(
								i, 0).toString()) + " enable";
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
				createState = true;
			}
		}
		catch (SQLException e)
		{
			// Same reporting as in init: message box, execute output with the failing SQL, and the
			// log. A nonzero state then disconnects the node captured at opening.
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		finally
		{
			// This block also runs after the catch's return. If a later statement fails after
			// others have succeeded, the dialog still refreshes and closes when the connection is
			// not closed. Dispose runs before the success message, which is then shown with the
			// disposed dialog as its parent.
			if (currentConn.getConnState() != -1
					&& currentConn.getConnState() != -2
					&& createState)
			{
				refresh(); // 刷新树节点
				getCurrentDialog().dispose();
				JOptionPane.showMessageDialog(getCurrentDialog(), "启用成功！",
						"提示", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * 刷新树节点
	 *
	 */
	private void refresh()
	{
		// Uses the tree selection at this moment, not ObjTreePath, and acts only when its last
		// node is a VirtualUserNode; any other selection leaves the tree as it is.
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath(); // 当前选中的节点路径
		if (currentPath.getLastPathComponent() instanceof VirtualUserNode)
		{
			// Selecting the parent and then the path again produces a selection change even though
			// the path was already selected.
			Application.getMainObjectTree().setSelectionPath(
					currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			// 先关闭然后再打开才能刷新
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	/**
	 * This method initializes btnReset
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnReset()
	{
		if (btnReset == null)
		{
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Close only disposes the dialog; nothing chosen is applied.
			btnReset.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					getCurrentDialog().dispose();// 关闭当前的对话框
				}
			});
		}
		return btnReset;
	}

	/**
	 * This method initializes panConstraint
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanConstraint()
	{
		if (panConstraint == null)
		{
			// Stacks five rows in one column: a label at row 0, the candidate list at row 1, the
			// add and remove buttons at row 2, a label at row 3 and the chosen table at row 4.
			// List and table both have weight 1, so they split extra height equally.
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.gridy = 3;
			jLabel1 = new JLabel();
			jLabel1.setText("已选");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("待选");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 4;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 2;
			// Both buttons share row 2. A left inset of 40 here and a right inset of 40 for the
			// add button push them apart, with add on the left and remove on the right.
			gridBagConstraints7.insets = new Insets(10, 40, 0, 0);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(10, 0, 0, 40);
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			panConstraint = new JPanel();
			panConstraint.setLayout(new GridBagLayout());
			panConstraint.add(getJScrollPane(), gridBagConstraints5);
			panConstraint.add(getJButton(), gridBagConstraints6);
			panConstraint.add(getJButton1(), gridBagConstraints7);
			panConstraint.add(getJScrollPane1(), gridBagConstraints8);
			panConstraint.add(jLabel, gridBagConstraints9);
			panConstraint.add(jLabel1, gridBagConstraints10);
			jPanelStyle_2.setStyle(panConstraint);
		}
		return panConstraint;
	}

	/**
	 * This method initializes panTrigger
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanTrigger()
	{
		if (panTrigger == null)
		{
			// Same five-row layout as the constraint tab, for the trigger list jList1 and table
			// jTable1, with the constraints declared in a different order.
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.gridy = 4;
			gridBagConstraints16.weightx = 1.0;
			gridBagConstraints16.weighty = 1.0;
			gridBagConstraints16.gridx = 0;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.gridy = 3;
			jLabel3 = new JLabel();
			jLabel3.setText("已选");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints14.gridy = 2;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.insets = new Insets(10, 0, 0, 40);
			gridBagConstraints13.gridy = 2;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.fill = GridBagConstraints.BOTH;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.weighty = 1.0;
			gridBagConstraints12.gridx = 0;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setText("待选");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			panTrigger = new JPanel();
			panTrigger.setLayout(new GridBagLayout());
			panTrigger.add(jLabel2, gridBagConstraints11);
			panTrigger.add(getJScrollPane2(), gridBagConstraints12);
			panTrigger.add(getJButton2(), gridBagConstraints13);
			panTrigger.add(getJButton3(), gridBagConstraints14);
			panTrigger.add(jLabel3, gridBagConstraints15);
			panTrigger.add(getJScrollPane3(), gridBagConstraints16);
			jPanelStyle_2.setStyle(panTrigger);
		}
		return panTrigger;
	}

	/**
	 * This method initializes panKey
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanKey()
	{
		if (panKey == null)
		{
			// Same five-row layout as the constraint tab, here for the key list jList2 and table
			// jTable2.
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.gridy = 3;
			jLabel5 = new JLabel();
			jLabel5.setText("已选");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.gridy = 0;
			jLabel4 = new JLabel();
			jLabel4.setText("待选");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 4;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 2;
			gridBagConstraints7.insets = new Insets(10, 40, 0, 0);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(10, 0, 0, 40);
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			panKey = new JPanel();
			panKey.setLayout(new GridBagLayout());
			panKey.add(getJScrollPane4(), gridBagConstraints5);
			panKey.add(getJButton4(), gridBagConstraints6);
			panKey.add(getJButton5(), gridBagConstraints7);
			panKey.add(getJScrollPane5(), gridBagConstraints8);
			panKey.add(jLabel4, gridBagConstraints9);
			panKey.add(jLabel5, gridBagConstraints10);
			jPanelStyle_2.setStyle(panKey);
		}
		return panKey;
	}

	/**
	 * 获取窗体的当前对象
	 * 
	 * @return EnableRealTableDialog
	 */
	private EnableRealTableDialog getCurrentDialog()
	{
		// Lets anonymous listeners, where this means the listener, pass the dialog as a message
		// parent.
		return this;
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
			jScrollPane.setViewportView(getJList());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jList
	 * 
	 * @return javax.swing.JList
	 */
	private JList getJList()
	{
		if (jList == null)
		{
			// Keeps JList's default selection mode, so several names can be selected and added in
			// one click.
			jList = new JList();
			jList.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton()
	{
		if (jButton == null)
		{
			jButton = new JButton();
			jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("down_unselect")))));
			jButton.setBorder(null);
			jButton.setToolTipText("添加");
			jButtonStyle_2.setStyle(jButton);
			// Swaps between the selected and unselected down-arrow icons while the pointer is over
			// the button.
			jButton.addMouseListener(new MouseAdapter()
			{
				public void mouseEntered(MouseEvent e)
				{
					jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("down_select")))));
				}

				public void mouseExited(MouseEvent e)
				{
					jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("down_unselect")))));
				}
			});
			jButton.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					// Each selected name already in the chosen table raises a warning and is
					// blanked, and the break stops at the first match for that row. The second
					// loop then appends every name not blanked. Example: with PK_A in the table,
					// selecting PK_A and FK_B gives one warning and appends only FK_B.
					Object[] values = jList.getSelectedValues();
					for (int i = 0; i < jTable.getRowCount(); i++)
					{
						for (int j = 0; j < values.length; j++)
						{
							if (jTable.getValueAt(i, 0).toString().equals(
									values[j].toString()))
							{
								JOptionPane.showMessageDialog(
										getCurrentDialog(), "已选择约束 \""
												+ values[j].toString() + "\"",
										"警告", JOptionPane.WARNING_MESSAGE);
								values[j] = "";
								break;
							}
						}
					}
					for (int i = 0; i < values.length; i++)
					{
						if (!values[i].toString().equals(""))
						{
							// A new one-cell row holding the name is appended at the end of the
							// model.
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							yxConstraintTableModel.insertRow(
									yxConstraintTableModel.getRowCount(),
									rowdata);
						}
					}

				}
			});
		}
		return jButton;
	}

	/**
	 * This method initializes jButton1
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1()
	{
		if (jButton1 == null)
		{
			jButton1 = new JButton();
			jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("up_unselect")))));
			jButton1.setBorder(null);
			jButton1.setToolTipText("删除");
			jButtonStyle_2.setStyle(jButton1);
			jButton1.addMouseListener(new MouseAdapter()
			{
				public void mouseEntered(MouseEvent e)
				{
					jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("up_select")))));
				}

				public void mouseExited(MouseEvent e)
				{
					jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("up_unselect")))));
				}
			});
			jButton1.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					// Rows are removed from the highest selected index down, because
					// getSelectedRows lists them in ascending order. With rows 1 and 3 selected,
					// removing 1 first would shift old row 3 to 2 and delete the wrong row.
					int[] rows = jTable.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--)
					{
						yxConstraintTableModel.removeRow(rows[i]);
					}

				}
			});
		}
		return jButton1;
	}

	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1()
	{
		if (jScrollPane1 == null)
		{
			jScrollPane1 = new JScrollPane();
			// The chosen tables, unlike the candidate lists, also get jScrollPaneStyle.
			jScrollPane1.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable()
	{
		if (jTable == null)
		{
			jTable = new JTable();
			// All three chosen tables share the same jTableStyle_3 styling.
			jTableStyle_3.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes jScrollPane2
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane2()
	{
		if (jScrollPane2 == null)
		{
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJList1());
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jList1
	 * 
	 * @return javax.swing.JList
	 */
	private JList getJList1()
	{
		if (jList1 == null)
		{
			jList1 = new JList();
			jList1.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList1;
	}

	/**
	 * This method initializes jButton2
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton2()
	{
		if (jButton2 == null)
		{
			jButton2 = new JButton();
			jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("down_unselect")))));
			jButton2.setBorder(null);
			jButton2.setToolTipText("添加");
			jButtonStyle_2.setStyle(jButton2);
			jButton2.addMouseListener(new MouseAdapter()
			{
				public void mouseEntered(MouseEvent e)
				{
					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("down_select")))));
				}

				public void mouseExited(MouseEvent e)
				{
					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("down_unselect")))));
				}
			});
			jButton2.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					// Same duplicate check as the constraint add button, run against the trigger
					// table.
					Object[] values = jList1.getSelectedValues();
					for (int i = 0; i < jTable1.getRowCount(); i++)
					{
						for (int j = 0; j < values.length; j++)
						{
							if (jTable1.getValueAt(i, 0).toString().equals(
									values[j].toString()))
							{
								JOptionPane.showMessageDialog(
										getCurrentDialog(), "已选择触发器 \""
												+ values[j].toString() + "\"",
										"警告", JOptionPane.WARNING_MESSAGE);
								values[j] = "";
								break;
							}
						}
					}
					for (int i = 0; i < values.length; i++)
					{
						if (!values[i].toString().equals(""))
						{
							// Trigger rows are built as the name followed by false.
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							rowdata.add(false);
							yxTriggerTableModel.insertRow(
									yxTriggerTableModel.getRowCount(), rowdata);
						}
					}

				}
			});
		}
		return jButton2;
	}

	/**
	 * This method initializes jButton3
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3()
	{
		if (jButton3 == null)
		{
			jButton3 = new JButton();
			jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("up_unselect")))));
			jButton3.setBorder(null);
			jButton3.setToolTipText("删除");
			jButtonStyle_2.setStyle(jButton3);
			jButton3.addMouseListener(new MouseAdapter()
			{
				public void mouseEntered(MouseEvent e)
				{
					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("up_select")))));
				}

				public void mouseExited(MouseEvent e)
				{
					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("up_unselect")))));
				}
			});
			jButton3.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					// Same descending removal as the constraint remove button, so the indices stay
					// valid.
					int[] rows = jTable1.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--)
					{
						yxTriggerTableModel.removeRow(rows[i]);
					}

				}
			});
		}
		return jButton3;
	}

	/**
	 * This method initializes jScrollPane3
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane3()
	{
		if (jScrollPane3 == null)
		{
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getJTable1());
			jScrollPaneStyle.setStyle(jScrollPane3);
		}
		return jScrollPane3;
	}

	/**
	 * This method initializes jTable1
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable1()
	{
		if (jTable1 == null)
		{
			jTable1 = new JTable();
			jTableStyle_3.setStyle(jTable1);
		}
		return jTable1;
	}

	/**
	 * This method initializes jScrollPane4
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane4()
	{
		if (jScrollPane4 == null)
		{
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJList2());
		}
		return jScrollPane4;
	}

	/**
	 * This method initializes jList2
	 * 
	 * @return javax.swing.JList
	 */
	private JList getJList2()
	{
		if (jList2 == null)
		{
			jList2 = new JList();
			jList2.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList2;
	}

	/**
	 * This method initializes jButton4
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton4()
	{
		if (jButton4 == null)
		{
			jButton4 = new JButton();
			jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("down_unselect")))));
			jButton4.setBorder(null);
			jButton4.setToolTipText("添加");
			jButtonStyle_2.setStyle(jButton4);
			jButton4.addMouseListener(new MouseAdapter()
			{
				public void mouseEntered(MouseEvent e)
				{
					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("down_select")))));
				}

				public void mouseExited(MouseEvent e)
				{
					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("down_unselect")))));
				}
			});
			jButton4.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					// Same duplicate check and append as the constraint add button, run against
					// the key table.
					Object[] values = jList2.getSelectedValues();
					for (int i = 0; i < jTable2.getRowCount(); i++)
					{
						for (int j = 0; j < values.length; j++)
						{
							if (jTable2.getValueAt(i, 0).toString().equals(
									values[j].toString()))
							{
								JOptionPane.showMessageDialog(
										getCurrentDialog(), "已选择键\""
												+ values[j].toString() + "\"",
										"警告", JOptionPane.WARNING_MESSAGE);
								values[j] = "";
								break;
							}
						}
					}
					for (int i = 0; i < values.length; i++)
					{
						if (!values[i].toString().equals(""))
						{
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							yxPFKeyTableModel.insertRow(
									yxPFKeyTableModel.getRowCount(), rowdata);
						}
					}
				}
			});
		}
		return jButton4;
	}

	/**
	 * This method initializes jButton5
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton5()
	{
		if (jButton5 == null)
		{
			jButton5 = new JButton();
			jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("up_unselect")))));
			jButton5.setBorder(null);
			jButton5.setToolTipText("删除");
			jButtonStyle_2.setStyle(jButton5);
			jButton5.addMouseListener(new MouseAdapter()
			{
				public void mouseEntered(MouseEvent e)
				{
					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("up_select")))));
				}

				public void mouseExited(MouseEvent e)
				{
					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("up_unselect")))));
				}
			});
			jButton5.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					// Same descending removal as the constraint remove button, for key rows.
					int[] rows = jTable2.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--)
					{
						yxPFKeyTableModel.removeRow(rows[i]);
					}

				}
			});
		}
		return jButton5;
	}

	/**
	 * This method initializes jScrollPane5
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane5()
	{
		if (jScrollPane5 == null)
		{
			jScrollPane5 = new JScrollPane();
			jScrollPane5.setViewportView(getJTable2());
			jScrollPaneStyle.setStyle(jScrollPane5);
		}
		return jScrollPane5;
	}

	/**
	 * This method initializes jTable2
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable2()
	{
		if (jTable2 == null)
		{
			jTable2 = new JTable();
			jTableStyle_3.setStyle(jTable2);
		}
		return jTable2;
	}

}
