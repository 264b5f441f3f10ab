/*
 * Lists the synonyms of one schema in a read-only table and offers right-click delete and refresh.
 * load runs a query template read from the application properties, with optional name and
 * creation-time filters, and turns each result row into eight display columns. A second configured
 * query then relabels the procedure-or-function rows, and a fresh UneditableTableModel is
 * installed. A right-click stores the selected rows, which the delete item reads, and refresh
 * calls load again with the arguments kept from the last load. SQL errors are shown in a dialog
 * and logged, and when the connection state is non-zero the tree node captured at construction is
 * disconnected.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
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
 * 虚信息面板
 */
public class VirtualSynonymPanel extends BasePanelAction
{
	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_2 jTableStyle_2 = new JTableStyle_2();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;

	/**
	 * Table headers, the row being built and all rows; load replaces all of them on each call, so
	 * a refresh never mixes old and new rows.
	 */
	private Vector<Object> column;
	private Vector<Object> rowData;
	private Vector<Vector<Object>> data;
	private UneditableTableModel uneditableTableModel;

	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_RefreshRow = null;

	/**
	 * View row indices taken on the last right-click; deleteRealSynonym reads them later, so they
	 * stay valid only while the table has not been reloaded.
	 */
	private int[] selectedRows;                 //保存选中行的数组

	/**
	 * Set by load and reused by the refresh menu item, so load must run before any menu action.
	 */
	private DBConnection currentConn;         //当前连接
	private String DBName;                    //所属数据库名称
	private String schemaName;                //所属模式
	/**
	 * filter[0] applies to syno_name and filter[1] to create_time; in each row, index 1 holds the
	 * operator label and index 2 the value, and both must be non-null.
	 */
	private String[][] filter;

	/**
	 * Taken from the main tree selection when the panel is created, not when an error occurs;
	 * error handlers disconnect this node even if the selection has moved since.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	public VirtualSynonymPanel()
	{
		// Builds the empty layout only; the header text and the table contents appear once load is
		// called.
		initialize();
	}

	/**
	 * 加载数据
	 *
	 * @param currentConn    当前的连接
	 * @param DBName         所属数据库名称
	 * @param schemaName     所属模式名称
	 * @param filter         过滤条件
	 */
	public void load(DBConnection currentConn,String DBName,String schemaName,String[][] filter)
	{
		// The header label is filled here rather than in getJPanelHeader, so it stays empty until
		// the first load.
		labelDatabaseObject.setText("同义词");
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		this.filter = filter;

		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();

		// The template gets the name condition at placeholders {0} and {2} and the quoted schema
		// at {1}; with no name filter both conditions are empty strings.
		String wheresql = "";
		Object[] parameters = new String[] { wheresql, Application.QuotaDatabaseObjectSin(schemaName), wheresql };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualSynonymPanel.synonymInfo"));
		String sql = messageFormat.format(parameters);
		// The name filter applies only when both the operator and the value are non-empty; any
		// operator other than equals or contains falls through to the not-like branch.
		if (!filter[0][1].equals("") && !filter[0][2].equals(""))
		{
			if (filter[0][1].equals("等于"))
			{
				wheresql = " and syno_name=" + Application.QuotaDatabaseObjectSin(filter[0][2]);
				parameters = new String[] { wheresql, Application.QuotaDatabaseObjectSin(schemaName), wheresql };
				sql = messageFormat.format(parameters);
			} else if (filter[0][1].equals("包含"))
			{
				// Single quotes in the value are doubled before it goes inside the like pattern; a
				// value of ab'c becomes '%ab''c%'.
				wheresql = " and syno_name like '%" + filter[0][2].replace("'", "''") + "%'";
				parameters = new String[] { wheresql, Application.QuotaDatabaseObjectSin(schemaName), wheresql };
				sql = messageFormat.format(parameters);
			} else
			{
				wheresql = " and syno_name not like '%" + filter[0][2].replace("'", "''") + "%'";
				parameters = new String[] { wheresql, Application.QuotaDatabaseObjectSin(schemaName), wheresql };
				sql = messageFormat.format(parameters);
			}
		}

		// For the between and not-between operators, the value is split at its first comma, so
		// "x,y" becomes the bounds x and y, each passed through QuotaDatabaseObjectSin; a value
		// without a comma makes substring(0, -1) throw.
		if (!filter[1][1].equals("") && !filter[1][2].equals(""))
		{
			// The time conditions are appended after formatting, so they follow whatever text the
			// template ends with, and the order by clause comes last.
			if (filter[1][1].equals("等于"))
				sql += " and create_time=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("小于"))
				sql += " and create_time<" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("小于等于"))
				sql += " and create_time<=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("大于"))
				sql += " and create_time>" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("大于等于"))
				sql += " and create_time>=" + Application.QuotaDatabaseObjectSin(filter[1][2]);
			else if (filter[1][1].equals("介于"))
				sql += " and create_time between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
						+ " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
			else
				sql += " and create_time not between " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(0, filter[1][2].indexOf(",")))
						+ " and " + Application.QuotaDatabaseObjectSin(filter[1][2].substring(filter[1][2].indexOf(",") + 1, filter[1][2].length()));
		}

		sql += " order by syno_name asc";

		try
		{
			// Result columns map to table positions as 1 to 0, 2 to 2, 3 to 3, 4 to 4 and 5 to 5,
			// then 9 to 6 and 6 to 7; position 1 is always the DBName argument.
			currentConn.query(sql);
			while (currentConn.getRs().next())
			{
				rowData = new Vector<Object>();
				rowData.add(currentConn.getRs().getString(1));
				rowData.add(DBName);
				rowData.add(currentConn.getRs().getString(2));
				rowData.add(currentConn.getRs().getString(3));
				// The scope column holds the literal strings Public or Private, and
				// deleteRealSynonym compares against Public to choose the drop statement.
				rowData.add(currentConn.getRs().getBoolean(4) ? "Public" : "Private");


				// Numeric type codes are turned into display labels; any code not listed becomes
				// the unknown label, and the later relabel step matches on these label strings.
				switch (currentConn.getRs().getInt(5))
				{
				case 9:
					rowData.add("视图");
					break;
				case 7:
					rowData.add("存储过程或函数");
					break;
				case 8:
					rowData.add("序列值");
					break;
				case 5:
					rowData.add("表");
					break;
				case 18:
					rowData.add("包");
					break;
				default:
					rowData.add("未知");
					break;
				}

				rowData.add(currentConn.getRs().getString(9));
				rowData.add(currentConn.getRs().getString(6));

				data.add(rowData);
			}

			// Result set and statement are closed only on success; on an exception this call is
			// skipped.
			currentConn.closeRsAndStmt();
		} catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// With a zero connection state the method goes on and still installs whatever rows
			// were read before the error; otherwise it disconnects the node and returns without
			// touching the table.
			if(currentConn.getConnState()!=0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		sql = Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualSynonymPanel.profName");
		try
		{
			currentConn.query(sql);
			while (currentConn.getRs().next())
			{
				// Every result row of the second query is checked against every table row, so the
				// work grows with the product of the two row counts.
				for (int i = 0; i < data.size(); i++)
				{
					// A row matches when its label is procedure-or-function and its positions 6
					// and 7 equal result columns 1 and 2, ignoring case; null positions never
					// match.
					if ("存储过程或函数".equals(data.get(i).get(5)) && data.get(i).get(6) != null && data.get(i).get(6).toString().equalsIgnoreCase(currentConn.getRs().getString(1))
							&& data.get(i).get(7) != null && data.get(i).get(7).toString().equalsIgnoreCase(currentConn.getRs().getString(2)))
					{
						// Replaces the type label at position 5 in place, keeping the row at eight
						// entries; once replaced, the label no longer matches the check above for
						// later result rows.
						data.get(i).removeElementAt(5);
						data.get(i).insertElementAt(currentConn.getRs().getString(3), 5);
					}
				}

			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState()!=0)
			{				
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}

		// Header order must match the order in which rowData entries are added above.
		column.add("同义词名");
		column.add("所属数据库");
		column.add("所属模式");
		column.add("属主");
		column.add("作用域");
		column.add("对象类型");
		column.add("对象所属模式");
		column.add("对象名");

		// A new model replaces the old one, so the table drops any previous selection.
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);

		// Every column gets the same preferred width of 119.
		for (int i = 0; i < column.size(); i++)
		{
			jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(119);
		}
	}

	private void initialize()
	{
		// Three stacked rows: the header at gridy 0, the line panel at gridy 1 with a 5-pixel
		// bottom gap, and the info panel at gridy 2, which takes all extra space through its
		// weights of 1.0.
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

		this.setName("VirtualSynonymInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());

		// The style is applied after the children are added.
		jPanelStyle_2.setStyle(this);
	}

	private JPanel getJPanelHeader()
	{
		if (jPaneHeader == null)
		{
			// The icon and the text label share cell 0,0; the label's 40-pixel left inset against
			// the icon's 5 moves the text to the right of the icon.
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

	private JPanel getJPanelLine()
	{
		if (jPanelLine == null)
		{
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			// getJScrollPane returns the same cached instance that getJPanelBasicInfor also adds.
			jPanelLine.add(getJScrollPane(), gridBagConstraints2);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * 基本信息
	 *
	 * @return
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
	 * scrollPane
	 *
	 * @return
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());

			jScrollPaneStyle.setStyle(jScrollPane);

			// The listener is attached when the scroll pane is first created, so it is registered
			// only once per panel.
			jTable.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseReleased(MouseEvent e)
				{
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					// Releases outside any cell are ignored, so no menu appears over empty space
					// below the rows.
					if (currentRow == -1 || currentColumn == -1)
						return;

					if (e.getButton() == MouseEvent.BUTTON3)
					{
						// With several rows selected, the selection is kept so the delete acts on
						// all of them.
						if (jTable.getSelectedRowCount() > 1)
						{
							selectedRows = jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
						} else
						{
							// Otherwise the clicked cell becomes the only selection before the
							// menu opens, so a right-click on an unselected row targets that row.
							jTable.changeSelection(currentRow, currentColumn, false, false);
							selectedRows = jTable.getSelectedRows();
							getPopupMenuBasicInformation().show(e.getComponent(), e.getX(), e.getY());
						}
					}
				}
			});
		}
		return jScrollPane;
	}

	/**
	 * table
	 *
	 * @return
	 */
	private JTable getJTable()
	{
		if (jTable == null)
		{
			jTable = new JTable();
			jTableStyle_2.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * 基本信息菜单
	 *
	 * @return
	 */
	private JPopupMenu getPopupMenuBasicInformation()
	{
		// The menu and its items are built once and then reused for every right-click.
		if (popupMenuBasicInformation == null)
		{
			popupMenuBasicInformation = new JPopupMenu();
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}

	/**
	 * 基本信息删除当前行
	 *
	 * @return
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow()
	{
		if (menuItemBasicInformation_DeleteRow == null)
		{
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中同义词");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Refresh runs even when the user declines the confirmation, since
					// deleteRealSynonym returns normally in that case.
					deleteRealSynonym(schemaName, selectedRows);
					refresh();
				}
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}

	/**
	 * 基本信息刷新
	 *
	 * @return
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
			menuItemBasicInformation_RefreshRow.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Reruns the query with the connection, names and filter saved by the last
					// load.
					load(currentConn, DBName, schemaName, filter);
				}
			});
		}
		return menuItemBasicInformation_RefreshRow;
	}


	/**
	 * 删除选中的同义词
	 *
	 * @param selectedRows
	 */
	private void deleteRealSynonym(String schemaName, int[] selectedRows)
	{
		String sql = null;
		int confirm = 0;
		int errCount=0;
		
		// Nothing is dropped unless the answer is yes; no, or closing the dialog, leaves errCount
		// at 0, so no summary appears.
		confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要删除当前选中同义词？", "提示", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION)
		{
			for (int i = 0; i < selectedRows.length; i++)
			{
				 // Reset per row so a failure logs the statement of that row, or null if building
				 // it threw.
				 sql = null;
				try
				{							
					// Reads view indices through the JTable; this is consistent with how
					// selectedRows was captured, provided the model has not been replaced since.
					if (jTable.getValueAt(selectedRows[i], 4).toString().equals("Public"))
					{							
						sql = "drop public synonym " + Application.QuotaDatabaseObjectDub(schemaName) + "."
								+ Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString());	
					} else
					{							
						sql = "drop synonym " + Application.QuotaDatabaseObjectDub(schemaName) + "."
								+ Application.QuotaDatabaseObjectDub(jTable.getValueAt(selectedRows[i], 0).toString());		
					}
					// Each row runs its own statement, so a failure on one row does not stop the
					// others.
					currentConn.execute(sql);
					Application.outputExecuteInfo("执行成功",sql);
					
				} catch (SQLException e)
				{
					// Errors are counted and logged per row, and one summary dialog is shown after
					// the loop instead of one per failure.
					errCount++;
					Application.outputExecuteInfo(e.getMessage(),sql);
					if(currentConn.getConnState()!=0)
					{
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					}
				}
			}
		}
		if(errCount!=0)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(), "删除过程中存在错误，请查看\"错误信息\"！" , "提示", JOptionPane.INFORMATION_MESSAGE);	
		}
	}

	/**
	 * 刷新单个结点
	 *
	 */

	private void refresh()
	{
		// A node must be selected in the main tree; a null path makes getParentPath throw.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		// Selecting the parent first and then the node makes the selection actually change, so
		// selection listeners fire even though the node ends up selected again.
		Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		// Collapsing and then expanding the node makes the tree show its children again.
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
