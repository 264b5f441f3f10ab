/*
 * Lists the triggers of one schema in a table and lets the user drop, recompile or reload them
 * from a right-click menu. load stores the connection, database name, schema name and filter,
 * builds a query from a properties template plus optional name and create-time conditions, turns
 * each result row into twelve display cells and installs a new table model. The menu actions reuse
 * those stored fields and the row indices captured when the menu opened, so load must run before
 * any menu item is used. When a statement fails it is logged, and if the connection state is
 * non-zero the tree node found at construction is disconnected.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

/**
 * The table widgets are built once in the constructor; each load call replaces the whole table
 * model rather than editing rows in place.
 */
public class VirtualTriggerPanel extends BasePanelAction
{
	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle(); // 滚动面板风格
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2(); //表格风格
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2(); // JPanel风格
	private JMenuItemStyle jMenuItemStyle = new JMenuItemStyle(); //JMenuItem风格

	private JPanel jPaneHeader = null; // 面板头
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;

	/**
	 * Column names, the row being filled, and all rows; load recreates column and data on each
	 * call, so a reload never appends to the previous results.
	 */
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private CurrentTableModel currentTableModel;

	private JPopupMenu popupMenuBasicInformation = null; // 基本信息表格-鼠标右键弹出菜单
	private JMenuItem menuItemBasicInformation_DeleteRow = null; // 基本信息-删除选中行
	private JMenuItem menuItemBasicInformation_CompileRow = null; // 基本信息-编译选中行
	private JMenuItem menuItemBasicInformation_RefreshRow = null; // 基本信息-刷新
	
	/**
	 * View row indices captured when the popup opens; delete and compile both read this array, so
	 * they act on the selection at right-click time, not at menu-click time.
	 */
	private int[] selectedRows ;
	
	private DBConnection currentConn; // 当前连接
	private String DBName; // 当前数据库
	private String schemaName; //所属模式
	/**
	 * Two filter rows: index 0 is the trigger name and index 1 the create time; in each row,
	 * element 1 is the operator text and element 2 the value.
	 */
	private String[][] filter; // 右键过滤条件

	/**
	 * Read once when the panel is constructed, so it keeps pointing at the node selected then even
	 * if the tree selection later moves; the error paths disconnect through this path.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath(); // 当前选中树路径

	public VirtualTriggerPanel()
	{
		this.initialize();
	}

	/**
	 * 装载界面
	 */
	public void load(DBConnection currentConn, String DBName, String schemaName, String[][] filter)
	{
		labelDatabaseObject.setText("触发器");
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.filter = filter;

		// Fresh vectors on every call; the refresh menu item calls load again with the stored
		// arguments.
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();

		Object[] parameters = {
				Application.QuotaDatabaseObjectSin(schemaName)
		};
		// The template comes from the application properties under this panel's key and receives
		// the schema name, passed through QuotaDatabaseObjectSin, as argument 0; the optional
		// conditions below are appended after it as " and ..." clauses.
		MessageFormat messageFormat = new MessageFormat(
				Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualTriggerPanel"));
		String sql = messageFormat.format(parameters);

		// A name condition is added only when both the operator and the value are non-empty; a
		// blank in either leaves the query unfiltered by name.
		if ( (filter[0][1].equals("")) || (filter[0][2].equals("")) )
		{
			;
		}
		else
		{
			// Equal passes the value through QuotaDatabaseObjectSin, while contains and the
			// fallback build a LIKE pattern and double each single quote by hand, so O'Ne becomes
			// like '%O''Ne%'. Any operator text other than the first two lands in the not like
			// branch.
			if (filter[0][1].equals("等于"))
			{sql += " and t.trig_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);}
			else if (filter[0][1].equals("包含"))
			{sql += " and t.trig_name like '%" + filter[0][2].replace("'", "''") + "%'";}
			else
			{sql += " and t.trig_name not like '%" + filter[0][2].replace("'", "''") + "%'";} //不包含
		}

		if ( (filter[1][1].equals("")) || (filter[1][2].equals("")) )
		{
			;
		}
		else
		{
			// Create-time operators map to =, <, <=, > and >=; the between operator expects the
			// value as low,high and splits it at the first comma, so "x,y" yields between x and y,
			// each passed through QuotaDatabaseObjectSin. Any other operator text becomes not
			// between with the same split.
			if (filter[1][1].equals("等于"))
			{sql += " and t.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);}
			else if (filter[1][1].equals("小于"))
			{sql += " and t.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);}
			else if (filter[1][1].equals("小于等于"))
			{sql += " and t.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);}
			else if (filter[1][1].equals("大于"))
			{sql += " and t.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);}
			else if (filter[1][1].equals("大于等于"))
			{sql += " and t.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);}
			else if (filter[1][1].equals("介于"))
			{sql += " and t.create_time between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
					+ " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));} //介于
			else
			{sql += " and t.create_time not between " 
					+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
					+ " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));} //不介于
		}

		// Ordering is appended after every condition so it always ends the statement.
		sql += " order by t.trig_name asc";

		try
		{
			// 选取基本信息数据
			currentConn.query(sql);
			// currentConn keeps the result set produced by query; every getter below reads the
			// current row of that shared result set through getRs.
			while (currentConn.getRs().next())
			{
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1)); //触发器名
				rowdata.add(DBName); //所属数据库
				rowdata.add(schemaName); //所属模式
				rowdata.add(currentConn.getRs().getString(2)); //属主

				// Column 3 holds the timing code: 1, 2 and 4 map to before, instead of and after;
				// any other value, 3 included, shows as unknown.
				switch (currentConn.getRs().getInt(3)) //触发时机
				{
					case 1:
					{
						rowdata.add("之前");
						break;
					}
					case 2:
					{
						rowdata.add("代替");
						break;
					}
					case 4:
					{
						rowdata.add("之后");
						break;
					}
					default:
					{
						rowdata.add("未知");
						break;
					}
				}
				
				int trig_event = currentConn.getRs().getInt(4);
				// Masking with 0x7 keeps the low three bits, one per event: 1 insert, 2 update, 4
				// delete, combined by sum. For example 5 is 1 plus 4 and shows insert and delete,
				// and 13 also masks to 5, so higher bits never change the label. Only 0 after
				// masking falls to unknown.
				switch (trig_event & 0x7) //触发事件
				{
					case 1:
					{
						rowdata.add("插入");
						break;
					}
					case 2:
					{
						rowdata.add("更新");
						break;
					}
					case 3:
					{
						rowdata.add("插入、更新");
						break;
					}
					case 4:
					{
						rowdata.add("删除");
						break;
					}
					case 5:
					{
						rowdata.add("插入、删除");
						break;
					}
					case 6:
					{
						rowdata.add("更新、删除");
						break;
					}
					case 7:
					{
						rowdata.add("插入、更新、删除");
						break;
					}
					default:
					{
						rowdata.add("未知");
						break;
					}
				}

				// Code 1 shows as row level and 2 as statement level; any other code shows as
				// unknown.
				switch (currentConn.getRs().getInt(5)) //触发器类型：行级(元组级)-语句级
				{
					case 1:
					{
						rowdata.add("元组(行)级触发器");
						break;
					}
					case 2:
					{
						rowdata.add("语句级触发器");
						break;
					}
					default:
					{
						rowdata.add("未知");
						break;
					}
				}
				
				// A null condition becomes an empty string so the cell is never null; this matters
				// because getColumnClass takes each column's type from the first row.
				rowdata.add( (currentConn.getRs().getString(6)!=null)?(currentConn.getRs().getString(6)):("") ); //触发条件
				rowdata.add( currentConn.getRs().getString(7) ); //语言
				// The invalid column is the negation of column 8, so true there shows as false
				// here. SQL NULL is tested with getObject first because getBoolean would return
				// false for it and the negation would turn that into true.
				rowdata.add( (currentConn.getRs().getObject(8)==null)?(false):(!(currentConn.getRs().getBoolean(8))) ); //是否失效
				// Enabled is column 9 as it stands, with SQL NULL shown as false.
				rowdata.add( (currentConn.getRs().getObject(9)==null)?(false):(currentConn.getRs().getBoolean(9)) ); //是否启用
				rowdata.add( currentConn.getRs().getString(10) ); //创建时间
				data.add(rowdata); //赋值给表格数据行
			}
			currentConn.closeRsAndStmt();
		}
		catch (SQLException e)
		{
			// The error is shown and logged and execution continues, so the table below is still
			// built from whatever rows were read before the failure, possibly none.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);

			// 若连接状态异常，断开数据库结构树节点的连接
			if (currentConn.getConnState() != 0)
			{((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);}
		}

		// Header order must match the order cells are added to each row above; the twelve names
		// pair one to one with the twelve cells.
		column.add("触发器名"); 
		column.add("所属数据库");
		column.add("所属模式");
		column.add("属主"); 
		column.add("触发时机");
		column.add("触发事件");
		column.add("触发器类型");
		column.add("触发条件"); 
		column.add("语言"); 
		column.add("是否失效"); 
		column.add("是否启用");
		column.add("创建时间");

		// A new model per load; CurrentTableModel picks column classes from the first row.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel); // 加装表格数据列列名
		
		// Widths are set again on every load because setModel rebuilds the column model by
		// default.
		for (int i=0; i<column.size(); i++)
		{jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(119);} //设置表头单元格宽度
	}

	/** 定义当前表格 */
	private class CurrentTableModel extends UneditableTableModel
	{
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column)
		{super(data, column);}

		/**
		 * Each column's class is the class of its cell in row 0, so the Boolean cells in the
		 * invalid and enabled columns render as check boxes; a null first-row cell yields String
		 * instead.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex)
		{
			if (getValueAt(0, columnIndex) == null)
			{return "<null>".getClass();}
			else
			{return super.getValueAt(0, columnIndex).getClass();}
		}
	}

	/**
	 * 初始化面板
	 */
	private void initialize()
	{
		// Three stacked grid rows at gridy 0, 1 and 2 hold the header, a bordered panel and the
		// table panel; only the last has weights, so it takes all the extra space.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints1.gridx = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;

		this.setName("VirtualTriggerInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		// Order matters here: getJPanelLine adds the shared scroll pane first, then
		// getJPanelBasicInfor adds it again, and because a Swing component has one parent, the
		// second add moves it, so the table ends up in the bottom panel.
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());

		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPanelHeader
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelHeader()
	{
		// Built once; labelDatabaseObject starts without text and load sets it.
		if (jPaneHeader == null)
		{
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints.gridx = 0;
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			// The icon file is found by the "database" key through readIconValue and resolved with
			// getResourcePath.
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * This method initializes jPanelLine
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelLine()
	{
		if (jPanelLine == null)
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			// This is the same scroll pane instance that getJPanelBasicInfor adds.
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));

			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * This method initializes jPanelBasicInfor
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelBasicInfor()
	{
		if (jPanelBasicInfor == null)
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);

			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());

			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return JTable
	 */
	private JTable getJTable()
	{
		// Created once, so the mouse listener is attached only on first creation and never added
		// twice.
		if (jTable == null)
		{
			jTable = new JTable();
			jTableBackcolor_2.setStyle(jTable);

			// 表格事件监听鼠标消息
			jTable.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseReleased(MouseEvent e)
				{
					// Clicks outside any cell give -1 for row or column and are ignored, so the
					// menu never opens on empty space below the rows.
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);

					// 表格区域内才弹出右键菜单
					if (currentRow == -1 || currentColumn == -1)
					{return;}

					/** 基本信息表格右键菜单弹出 */
					if (e.getButton() == MouseEvent.BUTTON3)
					{
						// 改变表格行选中状态
						if (jTable.getSelectedRowCount() <= 1)
						{jTable.changeSelection(currentRow, currentColumn, false, false);}

						// With zero or one row selected, a right click first selects the clicked
						// row; with several selected, the selection is kept so the menu acts on
						// all of them. The snapshot is taken after that change.
						selectedRows = jTable.getSelectedRows();

						getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
					}
				}
			});
		}
		return jTable;
	}

	/**
	 * This method initializes popupMenuBasicInformation
	 * 
	 * @return JPopupMenu
	 */
	private JPopupMenu getPopupMenuBasicInformation()
	{
		// Built lazily on the first right click, with delete, compile and refresh in that order.
		if (popupMenuBasicInformation == null)
		{
			popupMenuBasicInformation = new JPopupMenu();
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_CompileRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}

	/**
	 * This method initializes menuItemBasicInformation_DeleteRow
	 * 
	 * @return JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow()
	{
		if (menuItemBasicInformation_DeleteRow == null)
		{
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中触发器");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));

			jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);

			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener()
			{
				// Delete runs first, then refresh reselects and re-expands the current tree node;
				// refresh runs even when the user answers no in the confirmation.
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// 删除实体触发器
					deleteRealTrigger(schemaName, selectedRows);
					
					// 刷新数据表格
					refresh();
				}
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}

	
	/**
	 * This method initializes menuItemBasicInformation_CompileRow
	 * 
	 * @return JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_CompileRow()
	{
		if (menuItemBasicInformation_CompileRow == null)
		{
			menuItemBasicInformation_CompileRow = new JMenuItem();
			menuItemBasicInformation_CompileRow.setText("编译");
			menuItemBasicInformation_CompileRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_CompileRow.setBackground(Color.white);

			jMenuItemStyle.setStyle(menuItemBasicInformation_CompileRow);

			menuItemBasicInformation_CompileRow.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Each selected row is recompiled in its own statement; a failure shows a
					// dialog and the loop moves on to the next row.
					for (int i = 0; i < selectedRows.length; i++)
					{
						String sql = null;
						
						try
						{
							// The schema is read from column 2 and the name from column 0 of the
							// row, each passed through QuotaDatabaseObjectDub and joined with a
							// dot.
							sql = "alter trigger " + Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 2).toString())
								 	+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString()) + " recompile";
							if (sql != null)
							{
								// On success the statement is logged and the node at ObjTreePath
								// is refreshed, once for each row.
								currentConn.execute(sql);
								Application.outputExecuteInfo("执行成功", sql);
							}
							//刷新数据库结构树
							((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
						}
						catch (SQLException e1)
						{
							JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e1.getMessage(), sql);
							
							if (currentConn.getConnState() != 0)
							{((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);}
						}
					}
				}
			});
		}
		return menuItemBasicInformation_CompileRow;
	}	
	
	/**
	 * This method initializes menuItemBasicInformation_RefreshRow
	 * 
	 * @return JMenuItem
	 */
	private JMenuItem getMenuItemBasicInformation_RefreshRow()
	{
		if (menuItemBasicInformation_RefreshRow == null)
		{
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));

			jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);

			// Reloads with the arguments saved by the last load, so the current filters stay in
			// effect.
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{load(currentConn, DBName, schemaName, filter);}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}

	
	/**
	 * 删除实体触发器 
	 */
	private void deleteRealTrigger(String schemaName, int[] selectedRows)
	{
		// errCount counts failed drops so one summary message appears at the end instead of one
		// per row.
		int confirm = 0, errCount = 0; // for循环删除过程中出现错误的次数

		// Nothing is dropped unless the user chooses yes; otherwise the loop is skipped and
		// errCount stays 0.
		confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中触发器？",
				"提示", JOptionPane.YES_NO_OPTION);

		// 确定删除选中行
		if (confirm == JOptionPane.YES_OPTION)
		{
			for (int i = 0; i < selectedRows.length; i++)
			{
				String sql = null;
				
				try
				{
					// Unlike compile, the schema here comes from the parameter, which the caller
					// passes as the stored schemaName; the trigger name is column 0 of each
					// selected row.
					sql = "drop trigger " + Application.QuotaDatabaseObjectDub(schemaName) + "."
							+ Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString());

					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				}
				catch (SQLException e)
				{
					// A failure is only logged and counted, and later rows are still attempted.
					errCount++;
					Application.outputExecuteInfo(e.getMessage(), sql);

					// 若连接状态异常，断开数据库结构树节点的连接
					if (currentConn.getConnState() != 0)
					{((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);}
				}
			}
		}

		if (errCount != 0)
		{JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示", JOptionPane.INFORMATION_MESSAGE);}
	}

	/**
	 * 刷新当前表格
	 */
	private void refresh()
	{
		// Selecting the parent and then the path again fires a fresh selection change for the
		// node, and collapsing then expanding it reloads its children; this works on the tree's
		// current selection, not on ObjTreePath.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}	
	
}
