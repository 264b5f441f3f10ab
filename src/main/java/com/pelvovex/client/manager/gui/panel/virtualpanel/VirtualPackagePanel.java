/*
 * Shows the packages of one schema in a read-only table, with a right-click menu that drops,
 * recompiles or reloads the selected packages. load fills the table by formatting a SQL template
 * from the application properties with the quoted schema name, running it, and turning each result
 * row into six table cells. The constructor builds the layout through lazy getters. The mouse
 * listener stores selectedRows and opens the popup, and each menu action then reads that array
 * together with the connection, database and schema kept by the last load, so load must run before
 * any menu item is used. SQL failures are reported in a dialog or in the execution log, and a
 * nonzero connection state disconnects the tree node captured at construction.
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

public class VirtualPackagePanel extends BasePanelAction
{
	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();

	private JMenuItemStyle jMenuItemStyle = new JMenuItemStyle();

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;

	private JLabel labelDatabaseObject = null;

	private Vector<Object> column;

	private Vector<Object> rowdata;

	private Vector<Vector<Object>> data;

	private CurrentTableModel currentTableModel;

	private JPopupMenu popupMenuBasicInformation = null;

	private JMenuItem menuItemBasicInformation_DeleteRow = null;

	private JMenuItem menuItemBasicInformation_CompileRow = null;

	private JMenuItem menuItemBasicInformation_RefreshRow = null;

	/**
	 * Snapshot of the table's selected row indices, taken on right-click just before the popup
	 * opens; the drop and compile actions loop over it.
	 */
	private int[] selectedRows;

	private DBConnection currentConn;

	private String DBName;

	private String schemaName;

	/**
	 * Holds the user's answer to the cascade prompt; it is written and read only inside
	 * deleteRealPackage.
	 */
	private int dependConfirm;

	/**
	 * Captured once when the panel is created, so the refresh and disconnect calls target this
	 * node even if the tree selection later moves elsewhere.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	public VirtualPackagePanel()
	{
		super();
		initialize();
	}

	/**
	 * Records the connection, database and schema so the menu actions can reuse them later, then
	 * rebuilds the whole table model from a fresh query.
	 */
	public void load(DBConnection currentConn, String DBName, String schemaName)
	{
		this.labelDatabaseObject.setText("包");
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.schemaName = schemaName;
		// New vectors on every call make a reload replace the old rows instead of appending to
		// them.
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();

		// The schema name is quoted by QuotaDatabaseObjectSin and passed as the only MessageFormat
		// argument to the template stored under this property key.
		Object[] parameters =
		{ Application.QuotaDatabaseObjectSin(schemaName) };
		MessageFormat messageFormat = new MessageFormat(
				Application.getProperties().getProperty(
						"gui.panel.virtualPanel.VirtualPackagePanel"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();

				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(DBName);
				rowdata.add(schemaName);
				rowdata.add(currentConn.getRs().getString(2));
				// getObject is checked first because getBoolean returns false for SQL NULL, and
				// that false would be inverted to true. A NULL shows as false; otherwise the value
				// is inverted, so a true in column 3 shows as false in the invalid column and a
				// false shows as true.
				rowdata.add(currentConn.getRs().getObject(3) == null ? false
						: !Boolean.valueOf(currentConn.getRs().getBoolean(3)));
				rowdata.add(currentConn.getRs().getString(4));

				data.add(rowdata);
			}

			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// Any nonzero connection state after a failure is treated as a lost connection, and
			// the node at ObjTreePath is disconnected.
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
		}

		// The headers are added after the query, so even when it fails the table still gets all
		// six columns plus any rows read before the error.
		column.add("包名");
		column.add("所属数据库");
		column.add("所属模式");
		column.add("属主");
		column.add("是否失效");
		column.add("创建时间");

		currentTableModel = new CurrentTableModel(data, column);

		jTable.setModel(currentTableModel);
	}

	private class CurrentTableModel extends UneditableTableModel
	{
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column)
		{
			super(data, column);
		}

		/**
		 * Reports the class of the value in row 0, so the Boolean invalid column renders with the
		 * Boolean renderer. A null in row 0 makes that column report String.
		 */
		public Class<?> getColumnClass(int columnIndex)
		{
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * Stacks three panels in one grid column: the header at row 0, the bordered line panel at row
	 * 1 with a 5-pixel bottom gap, and the table panel at row 2, which takes all the extra space
	 * through its weights.
	 */
	private void initialize()
	{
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
		this.setName("VirtualPackageInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * Both labels are placed in grid cell (0,0). The 40-pixel left inset on the text label moves
	 * it past the icon, which has only a 5-pixel inset. load fills in the text later.
	 */
	private JPanel getJPanelHeader()
	{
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
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application
							.getResourcePath(Application.readIconValue("database")))));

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
	 * Wraps the table's scroll pane in a grid that fills the whole panel, drawn with a blue line
	 * border.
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
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,
					93, 156)));

			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * Gives the table's scroll pane the full cell with weight 1 in both directions, so the table
	 * grows with the panel.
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
	 * Creates the table once and attaches the listener that drives the popup menu. Only a
	 * right-button release over a real cell opens it.
	 */
	private JTable getJTable()
	{
		if (jTable == null)
		{
			jTable = new JTable();
			jTableStyle_1.setStyle(jTable);

			jTable.addMouseListener(new MouseAdapter()
			{
				public void mouseReleased(MouseEvent e)
				{
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);

					// rowAtPoint and columnAtPoint return -1 outside the cells, so a release on
					// empty space below the rows does nothing.
					if (currentRow == -1 || currentColumn == -1)
						return;

					if (e.getButton() == MouseEvent.BUTTON3)
					{
						if (jTable.getSelectedRowCount() <= 1)
							jTable.changeSelection(currentRow, currentColumn,
									false, false); // 若选中多行则保留原选择，供删除、编译等使用

						// Copied now so that the menu actions work on these rows even if the
						// selection changes while the popup is open.
						selectedRows = jTable.getSelectedRows();
						getPopupMenuBasicInformation().show(e.getComponent(),
								e.getX(), e.getY());
					}
				}
			});
		}
		return jTable;
	}

	/**
	 * Builds the popup once, in a fixed order: drop, compile, refresh. Later right-clicks reuse
	 * the same menu instance.
	 */
	private JPopupMenu getPopupMenuBasicInformation()
	{
		if (popupMenuBasicInformation == null)
		{
			popupMenuBasicInformation = new JPopupMenu();
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_CompileRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_RefreshRow());
		}
		return popupMenuBasicInformation;
	}

	private JMenuItem getMenuItemBasicInformation_DeleteRow()
	{
		if (menuItemBasicInformation_DeleteRow == null)
		{
			menuItemBasicInformation_DeleteRow = new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除选中包");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog",
					Font.PLAIN, 12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit
					.getDefaultToolkit().getImage(
							Application.getResourcePath(Application
									.readIconValue("menu_delete")))));

			jMenuItemStyle.setStyle(menuItemBasicInformation_DeleteRow);

			menuItemBasicInformation_DeleteRow
					.addActionListener(new ActionListener()
					{
						public void actionPerformed(
								ActionEvent e)
						{
							// After dropping, the tree selection is re-fired so the object tree
							// and this panel pick up the removed packages.
							deleteRealPackage(schemaName, selectedRows);
							refresh();
						}
					});
		}
		return menuItemBasicInformation_DeleteRow;
	}

	private JMenuItem getMenuItemBasicInformation_CompileRow()
	{
		if (menuItemBasicInformation_CompileRow == null)
		{
			menuItemBasicInformation_CompileRow = new JMenuItem();
			menuItemBasicInformation_CompileRow.setText("编译");
			menuItemBasicInformation_CompileRow.setFont(new Font("Dialog",
					Font.PLAIN, 12));
			menuItemBasicInformation_CompileRow.setBackground(Color.white);

			jMenuItemStyle.setStyle(menuItemBasicInformation_CompileRow);

			menuItemBasicInformation_CompileRow
					.addActionListener(new ActionListener()
					{
						public void actionPerformed(
								ActionEvent e)
						{
							// Each selected row is recompiled on its own, using its schema cell
							// (column 2) and name cell (column 0), both double-quoted. A failure
							// shows a dialog and the loop moves on to the next row; each success
							// refreshes the tree node.
							for (int i = 0; i < selectedRows.length; i++)
							{
								String sql = null;
								try
								{
									sql = "alter package "
											+ Application
													.QuotaDatabaseObjectDub(jTable
															.getValueAt(
																	selectedRows[i],
																	2)
															.toString())
											+ "."
											+ Application
													.QuotaDatabaseObjectDub(jTable
															.getValueAt(
																	selectedRows[i],
																	0)
															.toString())
											+ " recompile";
									if (sql != null)
									{
										currentConn.execute(sql);
										Application.outputExecuteInfo("执行成功",
												sql);
									}
									((BaseNode) ObjTreePath
											.getLastPathComponent())
											.refresh(ObjTreePath);
								} catch (SQLException e1)
								{
									JOptionPane.showMessageDialog(Application
											.getMainFrame(), e1.getMessage(),
											"错误", JOptionPane.ERROR_MESSAGE);
									Application.outputExecuteInfo(
											e1.getMessage(), sql);
									if (currentConn.getConnState() != 0)
										((BaseNode) ObjTreePath
												.getLastPathComponent())
												.disconnection(ObjTreePath);
								}
							}
						}
					});
		}
		return menuItemBasicInformation_CompileRow;
	}

	private JMenuItem getMenuItemBasicInformation_RefreshRow()
	{
		if (menuItemBasicInformation_RefreshRow == null)
		{
			menuItemBasicInformation_RefreshRow = new JMenuItem();
			menuItemBasicInformation_RefreshRow.setText("刷新");
			menuItemBasicInformation_RefreshRow.setFont(new Font("Dialog",
					Font.PLAIN, 12));
			menuItemBasicInformation_RefreshRow.setBackground(Color.white);
			menuItemBasicInformation_RefreshRow.setIcon(new ImageIcon(Toolkit
					.getDefaultToolkit().getImage(
							Application.getResourcePath(Application
									.readIconValue("refresh")))));

			jMenuItemStyle.setStyle(menuItemBasicInformation_RefreshRow);

			menuItemBasicInformation_RefreshRow
					.addActionListener(new ActionListener()
					{
						public void actionPerformed(
								ActionEvent e)
						{
							// Re-runs the query with the values stored by the last load, which
							// rebuilds the model and clears the current selection.
							load(currentConn, DBName, schemaName);
						}
					});
		}
		return menuItemBasicInformation_RefreshRow;
	}

	/**
	 * Drops each selected package after one yes/no prompt. Error code 8001 is handled as a
	 * dependency conflict, and only the first one asks whether to force the drop. For example,
	 * with rows A, B and C where A hits 8001: answering yes retries A with cascade and leaves
	 * sqlCascade set, so B and C are also dropped with cascade; answering no logs A, and a later
	 * 8001 on B adds one to errCount without asking again.
	 */
	private void deleteRealPackage(String schemaName, int[] selectedRows)
	{
		int errCount = 0;
		String sqlCascade = "";
		boolean dependFlag = true;

		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要删除当前选中包？", "提示", JOptionPane.YES_NO_OPTION);
		if (confirm != JOptionPane.YES_OPTION)
			return;

		for (int i = 0; i < selectedRows.length; i++)
		{
			String sql = null;
			try
			{
				// The schema comes from the schemaName parameter, not from the row's schema cell,
				// and sqlCascade is empty until the user accepts a forced drop.
				sql = "drop package "
						+ Application.QuotaDatabaseObjectDub(schemaName)
						+ "."
						+ Application.QuotaDatabaseObjectDub(jTable
								.getValueAt(selectedRows[i], 0).toString())
						+ sqlCascade;
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
			} catch (SQLException e)
			{
				if (e.getErrorCode() == 8001)
				{
					if (dependFlag)
					{
						dependConfirm = JOptionPane
								.showConfirmDialog(
										Application.getMainFrame(),
										"删除的包上存在依赖关系，您确定要强制删除当前选中包？",
										"提示", JOptionPane.YES_NO_OPTION);
						if (dependConfirm == JOptionPane.YES_OPTION)
						{
							sqlCascade = " cascade";
							try
							{
								currentConn.execute(sql + sqlCascade);
								Application.outputExecuteInfo("执行成功", sql
										+ sqlCascade);
							} catch (SQLException e1)
							{
								// A failed cascade retry is only logged; it does not raise
								// errCount, so it alone does not trigger the closing error dialog.
								Application.outputExecuteInfo(e1.getMessage(),
										sql + sqlCascade);
							}
						} else
							Application.outputExecuteInfo(e.getMessage(), sql);

						// Cleared after the first dependency prompt whatever the answer, so later
						// 8001 errors are counted instead of prompting again.
						dependFlag = false;
					} else
					{
						errCount = errCount + 1;
						Application.outputExecuteInfo(e.getMessage(), sql);
					}
				} else
				{
					errCount = errCount + 1;
					Application.outputExecuteInfo(e.getMessage(), sql);
				}
				// Checked after every failed drop, including dependency cases, so a lost
				// connection disconnects the tree node while the loop continues.
				if (currentConn.getConnState() != 0)
					((BaseNode) ObjTreePath.getLastPathComponent())
							.disconnection(ObjTreePath);
			}
		}
		// The summary dialog appears only when at least one counted error occurred; the details
		// are in the execution log.
		if (errCount != 0)
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"删除过程中存在错误，请查看\"错误信息\"！", "提示",
					JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Selecting the parent and then the current path again produces two real selection changes,
	 * which a plain reselect of an already selected path would not. The collapse followed by
	 * expand then redraws the node's children.
	 */
	private void refresh()
	{
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();

		Application.getMainObjectTree().setSelectionPath(
				currentPath.getParentPath());
		Application.getMainObjectTree().setSelectionPath(currentPath);
		Application.getMainObjectTree().collapsePath(currentPath);
		Application.getMainObjectTree().expandPath(currentPath);
	}
}
