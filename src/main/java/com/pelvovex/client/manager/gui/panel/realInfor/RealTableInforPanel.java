/*
 * Shows live information about one table: after checking that the table exists, it lists named
 * entries with a type in a read-only table, under a header showing an icon and the table name. The
 * constructor builds the layout once. Each load runs two queries from configured patterns, an
 * existence check and a collection query, then replaces the table model. Type codes P, F, U and C
 * are shown as PrimaryKey, ForeignKey, CheckUnique and CheckValue. When the table is missing, the
 * user is told, the tree selection moves to the parent node and getObj_exist returns false.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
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

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: RealTableInfor
 * </p>
 * 
 */
public class RealTableInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	// 表的背景颜色
	private JTableStyle_1 jTableBackcolor = new JTableStyle_1();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	// 标题面板
	private JPanel jPaneHeader = null;

	// 分隔线面板
	private JPanel jPanelLine = null;

	// 基本信息面板
	private JPanel jPanelBasicInfor = null;

	// 带图标的标签
	private JLabel labelImage = null;

	/**
	 * Header text; load sets it to the requested table name before checking that the table exists.
	 */
	private JLabel labelDatabaseObject = null;

	private Vector<Vector<Object>> data;

	private Vector<Object> rowdata;

	/**
	 * Rebuilt on each load, together with data, so repeated loads start from empty vectors.
	 */
	private Vector<Object> column;// 列的标题

	private CurrentTableModel currentTableModel;

	/**
	 * Starts true, so getObj_exist returns true before any load. Each load resets it to true, and
	 * only an empty existence result sets it false.
	 */
	private boolean obj_exist = true;

	/**
	 * Captured at construction, so it names the node selected then; used to disconnect that node
	 * when a query fails while the connection state is not 0.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();// 选择节点路径

	/**
	 * Reports each column's class from the value in row 0, so JTable picks its renderer by type. A
	 * null in row 0 reports String. load fills every cell with a String or null, so in practice
	 * every column reports String.
	 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		// 获取元素的类型，以便设置其渲染器
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * This is the default constructor
	 */
	public RealTableInforPanel() {
		super();
		// initialize creates labelDatabaseObject and jTable, which load writes to, so it has to
		// run first.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Same three-row layout as the header: header in row 0, line panel in row 1 with a 5-pixel
		// bottom gap, info panel in row 2. Row 2 takes all extra space because only it has
		// weights.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 1.0D;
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
		this.setName("RealTableInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * Holds the last SQL text so each error handler can pass it to outputExecuteInfo together with
	 * the message.
	 */
	private String sql;

	/**
	 * 加载表实时信息
	 * 
	 * @param currentConn
	 *            当前连接
	 * @param schemaName
	 *            模式名称
	 * @param tableName
	 *            表名称
	 */
	public void load(DBConnection currentConn, String schemaName,
			String tableName) {
		obj_exist = true;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		labelDatabaseObject.setText(tableName);
		// 先判断该表是否存在 如果不存在 则提示返回
		String[] arguments = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		// The existence pattern gets {0} schema and {1} table, each passed through
		// QuotaDatabaseObjectSin. Only whether a first row exists is used.
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.panel.realInfor.RealTableInforPanel.tableId"));
		sql = messageFormat.format(arguments);
		try {
			currentConn.query(sql);
			// Not found: the selection moves to the parent of the current tree selection, which is
			// collapsed and re-expanded. The return comes before the model is set, so the table
			// keeps any earlier rows.
			if (!currentConn.getRs().next()) {
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"不存在此表", "提示", JOptionPane.INFORMATION_MESSAGE);
				TreePath parentPath = Application.getMainObjectTree()
						.getSelectionPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
			currentConn.closeRsAndStmt();

		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// When the connection state is not 0, the node saved at construction is disconnected
			// and loading stops. Otherwise the method goes on to the collection query.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		// 收集表的信息，用于添加到vector中
		arguments = new String[] { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName),
				Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName),
				Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName),
				Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName) };
		// The collection pattern gets eight arguments: schema and table repeated four times. So
		// {0}, {2}, {4} and {6} are the schema and {1}, {3}, {5} and {7} are the table.
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.panel.realInfor.RealTableInforPanel.collectObjectInfor"));
		sql = messageFormat.format(arguments);
		try {
			currentConn.query(sql);
			// Each result row becomes four cells: schema and table taken from the parameters
			// rather than the result, the type label from column 1, then the name from column 2.
			// Example: ("F", "K1") gives [schema, table, ForeignKey, K1], and an unlisted code
			// such as "Z" is shown as is.
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(schemaName);
				rowdata.add(tableName);
				if (currentConn.getRs().getString(1).equals("P"))
					rowdata.add("PrimaryKey");
				else if (currentConn.getRs().getString(1).equals("F"))
					rowdata.add("ForeignKey");
				else if (currentConn.getRs().getString(1).equals("U"))
					rowdata.add("CheckUnique");
				else if (currentConn.getRs().getString(1).equals("C"))
					rowdata.add("CheckValue");
				else
					rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// This path does not return, so the model is still built with the rows read before the
			// error.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}

		// 设置列标题
		column.add("所属模式");
		// Four headers matching the four cells added per row.
		column.add("所属表");
		column.add("类型");
		column.add("名称");

		currentTableModel = new CurrentTableModel(data, column);
		// The model is replaced on every load; column widths are left at the JTable defaults.
		jTable.setModel(currentTableModel);
	}

	/**
	 * Result of the last existence check, or true if load has not run.
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * This method initializes jPaneHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			// Both labels sit in cell (0,0). The 40-pixel left inset moves the name text past the
			// icon, and the weighted icon label takes the spare space.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints.gridx = 0;
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(Application
									.readIconValue("database")))));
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
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1D;
			gridBagConstraints.weighty = 1D;
			gridBagConstraints.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			// A Swing component has only one parent. getJPanelBasicInfor runs after this in
			// initialize and adds the same scroll pane, which moves it there and leaves this panel
			// with only its line border.
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(0x1D,
					0x5D, 0x9C)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * This method initializes jPanelBasicInfor
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBasicInfor() {
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1D;
			gridBagConstraints.weighty = 1D;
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
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		// Created once and shared by both panels; it wraps the table that load fills.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		// Created once and styled with the JTableStyle_1 helper; each load installs a new
		// CurrentTableModel.
		if (jTable == null) {
			jTable = new JTable();
			jTableBackcolor.setStyle(jTable);
		}
		return jTable;
	}
}
