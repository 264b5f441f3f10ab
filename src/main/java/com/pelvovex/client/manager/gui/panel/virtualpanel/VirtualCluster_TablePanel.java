/*
 * A Swing panel that lists the tables stored in one database cluster, with each table's name,
 * database, schema, owner, tablespace, creation time and encryption flag. The constructor builds
 * the layout once through lazy getters: a header with an icon and a title label, a bordered line
 * panel and a basic-info panel, each of which asks for the same scroll pane holding the JTable.
 * load must run after construction, because it writes to the title label and the table that
 * initialize creates. load first collects table ids with one configured query, then runs a second
 * configured query per id, and turns each result into a row of a read-only table model. A query
 * failure shows an error dialog and logs the message with its SQL. If the connection state is then
 * nonzero, the tree node selected at construction is disconnected.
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
import java.awt.Toolkit;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

/**
 * 簇表信息面板类，继承自 BasePanelAction
 */
public class VirtualCluster_TablePanel extends BasePanelAction
{

	private static final long serialVersionUID = 1L;
	private javax.swing.JScrollPane jScrollPane = null;
	private javax.swing.JTable jTable = null;
	private JTableStyle_2 jTableStyle_2 = new JTableStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private javax.swing.JPanel jPaneHeader = null;
	private javax.swing.JPanel jPanelLine = null;
	private javax.swing.JPanel jPanelBasicInfor = null;
	private javax.swing.JLabel labelImage = null;
	private javax.swing.JLabel labelDatabaseObject = null;

	private Vector<Object> column; // 当前显示表格控件的列信息
	private Vector<Object> rowdata; // 当前显示表格控件的指定列的数据
	private Vector<Vector<Object>> data; // 当前显示表格控件的全部单元格数据

	private CurrentTableModel currentTableModel; // 显示表格控件的数据模型
	/**
	 * Captured while field initializers run, after super() and before initialize, so it keeps the
	 * tree path selected when the panel was built even if the selection later changes. The error
	 * paths in load use it to disconnect that node.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	/**
	 * 构造方法，构造簇表信息面板实例。
	 */
	public VirtualCluster_TablePanel()
	{
		// Field initializers, including ObjTreePath, have already run at this point; initialize
		// then creates the labels and table that load depends on.
		super();
		initialize();
	}

	/**
	 * 显示当前簇下各簇表的表名、所属数据库、模式、属主、表空间、创建时间及是否加密。
	 *
	 * @param currentConn
	 *            <code>DBConnection</code> 当前的数据库连接
	 * @param DBName
	 *            <code>String</code> 当前的数据库所属的数据库名
	 * @param schemaName
	 *            <code>String</code> 当前的数据库模式名
	 * @param clusterName
	 *            <code>String</code> 簇名
	 */
	public void load(DBConnection currentConn, String DBName,
			String schemaName, String clusterName)
	{
		labelDatabaseObject.setText("簇集表");
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		// All ids are read and the result set is closed before the per-id loop issues its own
		// queries on the same connection.
		Vector<Integer> table_id = new Vector<Integer>();
		// Both names pass through QuotaDatabaseObjectSin before filling placeholders {0} and {1}
		// of the pattern read from the properties.
		String parameters[] = new String[]
		{ Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(clusterName) };
		MessageFormat messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"gui.panel.virtualPanel.VirtualCluster_TablePanel.clusterTableId"));
		String sql = messageFormat.format(parameters);
		try
		{
			currentConn.query(sql);
			while (currentConn.getRs().next())
				table_id.add(currentConn.getRs().getInt(1));
			currentConn.closeRsAndStmt();
		} catch (SQLException e)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", 0);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A nonzero state after the failure disconnects the node and returns before any model
			// is set, so the table keeps its previous contents. With state 0, execution continues
			// with whatever ids were read before the exception, possibly none, and an empty table
			// is still built.
			if (currentConn.getConnState() != 0)
			{
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		// Issues one query per id: three ids give three queries and at most three rows, because an
		// id whose query returns nothing adds no row.
		for (int i = 0; i < table_id.size(); i++)
		{
			parameters = new String[]
			{ Integer.toString(table_id.get(i)) };
			messageFormat = new MessageFormat(
					Application
							.getProperties()
							.getProperty(
									"gui.panel.virtualPanel.VirtualCluster_TablePanel.tablespace"));
			sql = messageFormat.format(parameters);
			try
			{
				currentConn.query(sql);
				// Only the first result row is used for each id.
				if (currentConn.getRs().next())
				{
					// A fresh vector per row, so rows added to data never share storage through
					// the reused rowdata field.
					rowdata = new Vector<Object>();
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(DBName);
					rowdata.add(currentConn.getRs().getString(2));
					rowdata.add(currentConn.getRs().getString(3));
					// A null tablespace column is shown as the system-tablespace placeholder text;
					// the type column that follows is always the fixed data-tablespace text.
					rowdata
							.add(currentConn.getRs().getString(4) == null ? "<系统表空间>"
									: currentConn.getRs().getString(4));
					rowdata.add("数据表空间");
					rowdata.add(currentConn.getRs().getObject(5).toString());
					// Stored as a Boolean that is true only when column 6 equals 1. Because the
					// model reports column types from row 0, this column gets class Boolean and
					// JTable's default renderer draws it as a check box.
					rowdata.add(currentConn.getRs().getInt(6) == 1);
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e)
			{
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", 0);
				Application.outputExecuteInfo(e.getMessage(), sql);
				// Unlike the id query, a failure here does not return: the loop goes on to the
				// next id even after a disconnect, and the model is still set at the end.
				if (currentConn.getConnState() != 0)
				{
					((BaseNode) ObjTreePath.getLastPathComponent())
							.disconnection(ObjTreePath);
				}
			}
		}
		// 设置模型
		column.add("表名");
		column.add("所属数据库");
		column.add("所属模式");
		column.add("属主");
		column.add("所属表空间");
		column.add("表空间类型");
		column.add("创建时间");
		column.add("是否加密");
		// The eight headers must stay in the same order as the eight values added to each row
		// above.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}

	/**
	 * <code>CurrentTableModel</code>
	 * 为簇表信息表格的数据模型类，继承自<code>UneditableTableModel</code>，用于设置表格中指定列的数据类型。
	 */
	private class CurrentTableModel extends UneditableTableModel
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Column types come from the values in the first row: a null there reports String, and
		 * anything else reports that value's class for the whole column.
		 */
		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * 重写 TableModel 接口的 getColumnClass 方法，为每个单元格指定其相应的字段类型。
		 * 
		 * @return Class<?> 指定列的数据类型(Class类的对象)
		 */
		public Class<?> getColumnClass(int columnIndex) {
			// 解决有时getValueAt()方法得到的单元格为空的情况
			if (this.getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * 初始化簇表属性信息界面。
	 */
	private void initialize()
	{

		// Builds a one-column grid of three rows: header at row 0, line panel at row 1 with a
		// 5-pixel bottom gap, and basic-info panel at row 2. Only row 2 has weights, so it takes
		// all extra space.
		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 0);
		gridBagConstraints1.gridx = 0;
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;

		this.setName("VirtualCluster_TableInfor");
		this.setSize(300, 200);
		this.setLayout(new java.awt.GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		// The style is applied after the children are added, so it acts on the finished panel.
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * 获得簇表属性面板头部画板，引用簇面板图标。
	 *
	 * @return javax.swing.JPanel 簇表属性面板头部画板
	 */
	private javax.swing.JPanel getJPanelHeader()
	{
		// Created once on the first call; labelDatabaseObject exists only after this has run.
		if (jPaneHeader == null)
		{
			// The icon and the title label both sit in cell (0,0). The title's 40-pixel left inset
			// starts it to the right of the icon's 5-pixel inset.
			java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
			gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new java.awt.Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
			gridBagConstraints.gridx = 0;
			labelImage = new javax.swing.JLabel();
			labelImage.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
					20));
			// The icon file comes from the "database" icon value, resolved through the
			// application's resource path.
			labelImage.setIcon(new javax.swing.ImageIcon(java.awt.Toolkit
					.getDefaultToolkit().getImage(
							Application.getResourcePath(Application
									.readIconValue("database")))));
			labelDatabaseObject = new javax.swing.JLabel();
			labelDatabaseObject.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 20));
			jPaneHeader = new javax.swing.JPanel();
			jPaneHeader.setLayout(new java.awt.GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * 获得簇属性面板线段画板
	 *
	 * @return javax.swing.JPanel 簇属性面板线段画板
	 */
	private javax.swing.JPanel getJPanelLine()
	{
		if (jPanelLine == null)
		{
			java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelLine = new javax.swing.JPanel();
			jPanelLine.setLayout(new java.awt.GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			// The line border uses the RGB colour (29, 93, 156).
			jPanelLine.setBorder(javax.swing.BorderFactory
					.createLineBorder(new java.awt.Color(29, 93, 156)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * 获得簇属性基本信息画板
	 *
	 * @return javax.swing.JPanel 簇属性基本信息画板
	 */
	private javax.swing.JPanel getJPanelBasicInfor()
	{
		// Requests the same scroll pane instance as getJPanelLine. A Swing component has only one
		// parent, and initialize builds the line panel first, so adding the scroll pane here moves
		// it into this panel.
		if (jPanelBasicInfor == null)
		{
			java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new javax.swing.JPanel();
			jPanelBasicInfor.setLayout(new java.awt.GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * 获得簇表信息表格面板的滚动面板。
	 *
	 * @return javax.swing.JScrollPane 簇表信息表格面板的滚动面板
	 */
	private javax.swing.JScrollPane getJScrollPane()
	{
		// A single instance is shared by both panels; getJTable runs first, so the table exists
		// before it becomes the viewport view.
		if (jScrollPane == null)
		{
			jScrollPane = new javax.swing.JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * 获得簇表信息表格面板的表格。
	 *
	 * @return javax.swing.JTable 簇表信息表格面板的表格
	 */
	private javax.swing.JTable getJTable()
	{
		// The table starts with no columns until load installs its model with setModel.
		if (jTable == null)
		{
			jTable = new javax.swing.JTable();
			jTableStyle_2.setStyle(jTable);
		}
		return jTable;
	}

}
