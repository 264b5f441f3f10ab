/*
 * Shows one schema's sequences as a read-only table, with a right-click menu that can drop the
 * chosen sequences or reload the list. load builds a query from a properties template plus a name
 * filter and a create-time filter, reads each result row into a five-column model and puts that
 * model on the table. A right-click on a cell records the selected row indices. The delete item
 * then drops one sequence per recorded row and reselects the object-tree node, while the refresh
 * item reruns load with the arguments kept from its last call. The widgets are built by lazy
 * getters, the first time initialize or a right-click asks for them.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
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

public class VirtualSequencePanel extends BasePanelAction
{

	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JMenuItemStyle jMenuItemStyle = new JMenuItemStyle();

	// 声明编辑区相关的组件
	private JPanel jPaneHeader = null; // 基本信息编辑界面的顶部区
	private JPanel jPanelLine = null; // 基本信息编辑界面的分割线
	private JPanel jPanelBasicInfor = null; // 基本信息编辑界面的列表区
	private JLabel labelImage = null; // 窗口图标
	private JLabel labelDatabaseObject = null; // 类型
	/**
	 * column and rowdata are replaced on each load; data holds one inner vector per result row, in
	 * the same order as the five headers.
	 */
	private Vector<Object> column, rowdata;
	private Vector<Vector<Object>> data;
	private UneditableTableModel uneditableTableModel;

	// 声明编辑组件
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;

	// 声明其它组件
	private int selectedRows[]; // 记录所选序列值
	/**
	 * These four fields keep the arguments of the last load call so that the refresh menu item can
	 * run it again.
	 */
	private DBConnection currentConn;
	private String DBName;
	private String schemaName;
	private String filter[][];
	/**
	 * This is evaluated when the panel is created, so it holds the tree path selected at that
	 * moment; both error paths disconnect the last node of this path.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath(); // 对象浏览器当前路径

	public VirtualSequencePanel()
	{
		super();
		// Must run here so that labelDatabaseObject and jTable exist before load writes to them.
		this.initialize();
	}

	/**
	 * filter needs at least two rows of at least three entries, where [i][1] is the operator and
	 * [i][2] the value. Row 0 filters on seq_name and row 1 on create_time, and a row is ignored
	 * when its operator or its value is empty.
	 */
	public void load(DBConnection currentConn, String DBName, String schemaName, String filter[][])
	{
		this.labelDatabaseObject.setText("序列值");
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.filter = filter;
		this.data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		// The schema name, passed through QuotaDatabaseObjectSin, fills placeholder {0} of the
		// template; the template must end where an " and" condition can follow.
		Object param[] = new String[] { Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualSequencePanel"));
		String sql = messageFormat.format(param);

		// "等于" adds an equality test against the quoted value, "包含" adds like '%value%', and any
		// other operator adds not like. Single quotes in the value are doubled before it goes into
		// the literal, so a'b becomes a''b.
		if (!filter[0][1].equals("") && !filter[0][2].equals(""))
		{
			if (filter[0][1].equals("等于"))
			{
				sql = sql + " and q.seq_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
			} else if (filter[0][1].equals("包含"))
			{
				sql = sql + " and q.seq_name like" + " '%" + filter[0][2].replace("'", "''") + "%'";
			} else
			{
				sql = sql + " and q.seq_name not like" + " '%" + filter[0][2].replace("'", "''") + "%'";
			}
		}
		// Each comparison operator maps to the matching SQL operator on create_time, with the
		// value passed through QuotaDatabaseObjectSin.
		if (!filter[1][1].equals("") && !filter[1][2].equals(""))
		{
			if (filter[1][1].equals("等于"))
			{
				sql = sql + " and q.create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("小于"))
			{
				sql = sql + " and q.create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("小于等于"))
			{
				sql = sql + " and q.create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("大于"))
			{
				sql = sql + " and q.create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("大于等于"))
			{
				sql = sql + " and q.create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			} else if (filter[1][1].equals("介于"))
			{
				// The value is split at its first comma, so "A,B" gives between quoted A and
				// quoted B. With no comma, indexOf returns -1, and substring(0, -1) throws
				// StringIndexOutOfBoundsException, which this method does not catch.
				sql = sql + " and q.create_time between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
						+ " and "
						+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			} else
			{
				sql = sql + " and q.create_time not between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
						+ " and "
						+ Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			}
		}
		// The ordering clause is appended last because every filter condition has to come before
		// order by.
		sql = sql + " order by q.seq_name asc";
		try
		{
			currentConn.query(sql);
			// Result column 1 is the name, 2 the owner and 3 the creation time (shown as text).
			// The database and schema names come from the arguments, not from the query.
			while (currentConn.getRs().next())
			{
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(DBName);
				rowdata.add(schemaName);
				rowdata.add(currentConn.getRs().getString(2));
				rowdata.add(currentConn.getRs().getObject(3).toString());
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0)
			{
				BaseNode baseNode = (BaseNode) ObjTreePath.getLastPathComponent();
				baseNode.disconnection(ObjTreePath);
			}
		}

		// The headers are added after the query so the model is built even when the query fails.
		// Because column is recreated at the top of load, a reload does not duplicate them.
		column.add("序列值名");
		column.add("所属数据库");
		column.add("所属模式");
		column.add("属主");
		column.add("创建时间");
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
	}

	/**
	 * Stacks three areas in one column: the header in row 0, the bordered area in row 1 and the
	 * table area in row 2.
	 */
	private void initialize()
	{
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		// Row 2 is the only row with weights, so it takes all the extra space when the panel is
		// resized.
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		// Leaves a 5-pixel gap below row 1.
		gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints1.gridx = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;

		this.setName("VirtualSequenceInfor");
		this.setSize(300, 200);

		this.setLayout(new GridBagLayout());
		this.add(this.getJPanelHeader(), gridBagConstraints);
		this.add(this.getJPanelLine(), gridBagConstraints1);
		this.add(this.getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());

		this.jPanelStyle_2.setStyle(this);
	}

	// 获取编辑区顶部信息面板
	private JPanel getJPanelHeader()
	{
		// The icon label and the text label share cell (0,0); the text label's 40-pixel left inset
		// places it to the right of the icon.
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

			this.labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("database")))));

			this.labelDatabaseObject = new JLabel();
			this.labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));

			this.jPaneHeader = new JPanel();
			this.jPaneHeader.setLayout(new GridBagLayout());
			this.jPaneHeader.add(this.labelImage, gridBagConstraints);
			this.jPaneHeader.add(this.labelDatabaseObject, gridBagConstraints1);

			this.jPanelStyle_2.setStyle(this.jPaneHeader);
		}
		return this.jPaneHeader;
	}

	// 获取编辑区分割线
	private JPanel getJPanelLine()
	{
		if (this.jPanelLine == null)
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;

			this.jPanelLine = new JPanel();
			this.jPanelLine.setLayout(new GridBagLayout());
			this.jPanelLine.add(this.getJScrollPane(), gridBagConstraints);
			// Wraps the scroll pane in a one-pixel line border in a fixed blue.
			this.jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));

			this.jPanelStyle_2.setStyle(this.jPanelLine);
		}
		return this.jPanelLine;
	}

	// 获取基本信息列表区域
	private JPanel getJPanelBasicInfor()
	{
		if (this.jPanelBasicInfor == null)
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			this.jPanelBasicInfor = new JPanel();
			this.jPanelBasicInfor.setLayout(new GridBagLayout());
			this.jPanelBasicInfor.add(this.getJScrollPane(), gridBagConstraints);

			this.jPanelStyle_2.setStyle(this.jPanelBasicInfor);
		}
		return this.jPanelBasicInfor;
	}

	private JScrollPane getJScrollPane()
	{
		// The scroll pane and the table are created once; later calls return the same instances.
		if (this.jScrollPane == null)
		{
			this.jScrollPane = new JScrollPane();
			this.jScrollPane.setViewportView(this.getJTable());
			this.jScrollPaneStyle.setStyle(this.jScrollPane);
		}
		return this.jScrollPane;
	}

	private JTable getJTable()
	{
		if (this.jTable == null)
		{

			this.jTable = new JTable();
			jTableStyle_1.setStyle(jTable);
			// Only a right-button release over a cell opens the menu, and it first records which
			// rows the menu will act on.
			this.jTable.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseReleased(MouseEvent e)
				{
					int currentRow;
					int currentColumn;
					Point currentPoint = new Point(e.getX(), e.getY());
					currentRow = jTable.rowAtPoint(currentPoint);
					currentColumn = jTable.columnAtPoint(currentPoint);
					// A release outside any cell does nothing and leaves the previous selectedRows
					// unchanged.
					if ((currentRow == -1) || (currentColumn == -1))
					{
						return;
					}
					if (e.getButton() == MouseEvent.BUTTON3)
					{
						// An existing multi-row selection is kept. Otherwise changeSelection(row,
						// col, false, false) replaces the selection with the clicked cell, so the
						// menu acts on the row under the pointer.
						if (jTable.getSelectedRowCount() > 1)
						{
							selectedRows = jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
						} else
						{
							jTable.changeSelection(currentRow, currentColumn, false, false);
							selectedRows = jTable.getSelectedRows(); // 获取所选序列值
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
						}
					}
				}
			});
		}
		return this.jTable;
	}

	private JPopupMenu getPopupMenuBasicInformation()
	{
		// Built on the first right-click with the delete item first and the refresh item second.
		if (this.popupMenuBasicInformation == null)
		{
			this.popupMenuBasicInformation = new JPopupMenu();
			this.popupMenuBasicInformation.add(this.getMenuItemBasicInformation_DeleteRow());
			this.popupMenuBasicInformation.add(this.getMenuItemBasicInformation_RefreshRow());
		}
		return this.popupMenuBasicInformation;
	}

	private JMenuItem getMenuItemBasicInformation_DeleteRow()
	{
		if (this.menuItemBasicInformation_DeleteRow == null)
		{
			this.menuItemBasicInformation_DeleteRow = new JMenuItem();
			this.menuItemBasicInformation_DeleteRow.setText("删除选中序列值");
			this.menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			this.menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("menu_delete")))));
			this.jMenuItemStyle.setStyle(this.menuItemBasicInformation_DeleteRow);

			this.menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// After dropping, the tree is reselected instead of calling load directly.
					deleteRealSequence(schemaName, selectedRows);
					refresh();
				}
			});
		}
		return this.menuItemBasicInformation_DeleteRow;
	}

	private JMenuItem getMenuItemBasicInformation_RefreshRow()
	{
		if (this.menuItemBasicInformation_RefreshRow == null)
		{
			this.menuItemBasicInformation_RefreshRow = new JMenuItem();
			this.menuItemBasicInformation_RefreshRow.setText("刷新");
			this.menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			this.menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("refresh")))));
			this.jMenuItemStyle.setStyle(this.menuItemBasicInformation_RefreshRow);

			this.menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Reruns the query with the stored connection, names and filter; it does not
					// touch the tree.
					load(currentConn, DBName, schemaName, filter);
				}
			});
		}
		return this.menuItemBasicInformation_RefreshRow;
	}

	/**
	 * Asks for confirmation once, then drops each selected sequence separately. The schema
	 * argument shadows the field, though both hold the same value when this is called from the
	 * menu.
	 */
	private void deleteRealSequence(String schemaName, int selectedRows[])
	{
		int errCount = 0;
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中序列值？", "提示", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION)
		{
			for (int i = 0; i < selectedRows.length; i++)
			{
				String sql = null;
				try
				{
					// The sequence name is read from column 0 at the recorded view row. The schema
					// and the name are each passed through QuotaDatabaseObjectDub and joined with
					// a dot.
					sql = "drop sequence " + Application.QuotaDatabaseObjectDub(schemaName) + "."
							+ Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString());
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e)
				{
					// A failure does not stop the loop. Each failure is counted and logged with
					// its statement, so for three rows with one failure the other two are still
					// dropped.
					errCount++;
					Application.outputExecuteInfo(e.getMessage(), sql);
					if (currentConn.getConnState() != 0)
					{
						BaseNode baseNode = (BaseNode) ObjTreePath.getLastPathComponent();
						baseNode.disconnection(ObjTreePath);
					}
				}
			}
		}
		// Shows one summary dialog after all rows are processed. If the confirmation is declined,
		// errCount stays 0 and nothing is shown.
		if (errCount != 0)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！", "提示", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Selecting the parent and then the same path again makes the main tree fire selection changes
	 * even though its selection ends where it started. The collapse and expand then re-open that
	 * node.
	 */
	private void refresh()
	{
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}

}
