/*
 * Shows the login accounts returned by a configured query as a read-only table with five columns:
 * name, validity start, validity end, a locked flag and an expired flag. The constructor runs
 * initialize, which stacks a header (icon plus title), a bordered panel and a stretching panel in
 * one grid column; the last two both use the one scroll pane that holds the table. load is called
 * after construction: it sets the title, runs the query through the given connection and replaces
 * the table model. If the query fails, it reports the error and, when the connection state is not
 * zero, disconnects the tree node that was selected when the panel was built.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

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

/**
 * 显示所有虚拟登录的基本属性。
 */
public class VirtualLoginManagePanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JTableStyle_1 jTableStyle = new JTableStyle_1();

	private JScrollPane jScrollPane = null;

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;

	private JLabel labelDatabaseObject = null;

	private JTable jTable = null;

	/**
	 * These hold the header names, the current row and all rows; load reassigns column and data on
	 * every call, so a reload never adds to the previous result.
	 */
	private Vector<Object> column;

	private Vector<Object> rowdata;

	private Vector<Vector<Object>> data;

	/**
	 * Set when the panel is constructed, so it keeps that moment's tree selection even if the user
	 * picks another node before load fails; its last component must be a BaseNode for the cast in
	 * load.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	private CurrentTableModel currentTableModel;

	/**
	 * Read-only model that reports a class for each column, so JTable picks matching default
	 * renderers, such as check boxes for the two Boolean flag columns.
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Uses the class of the value in row 0; with no rows, or a null in the first row, it
		 * reports String.class (the class of any string literal), so that column renders as text.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			// 无数据行时按字符串列处理
			if (getRowCount() == 0 || getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * 构造方法。
	 */
	public VirtualLoginManagePanel() {
		super();
		// Field initializers have already run, so the style objects exist; this call also creates
		// labelDatabaseObject and jTable, which load needs.
		initialize();
	}

	/**
	 * 初始化面板。
	 */
	private void initialize() {

		// Header goes in row 0, the bordered panel in row 1 with a 5 px bottom gap, and the basic
		// panel in row 2; only row 2 has non-zero weights, so it takes all extra space when the
		// panel grows.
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

		this.setName("VirtualLoginManageInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);

		this.setBorder(BorderFactory.createEtchedBorder());

		jPanelStyle_2.setStyle(this);
	}

	/**
	 * 初始化表信息面板标头面板。
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			// Both labels share cell (0,0); the title's 40 px left inset against the icon's 5 px
			// puts the text to the right of the icon instead of on top of it.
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
			// The icon file name is read under the key "database" and resolved through the
			// application's resource path.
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
	 * 初始化表信息面板分割线面板。
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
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
	 * 初始化表信息面板基本表信息面板。
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBasicInfor() {
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}

		return jPanelBasicInfor;
	}

	/**
	 * 初始化面板底层滚动面板。
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		// Created once; getJPanelLine and getJPanelBasicInfor both receive this same instance
		// wrapping the single table.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * 初始化面板基本表信息表。
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			// The table starts with an empty default model; load supplies the real one.
			jTable = new JTable();
			jTableStyle.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * 载入所有虚拟登录的基本信息。
	 * 用户名,有效期开始时间,有效期结束时间,是否锁定,是否过期
	 */
	public void load(DBConnection currentConn, String userName) {
		labelDatabaseObject.setText("登录管理");

		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		// The user name is passed through Application.QuotaDatabaseObjectSin and fills placeholder
		// {0} of the SQL template stored under this panel's property key. MessageFormat treats
		// single quotes in the template as quoting, so literal quotes there must be doubled.
		Object[] parameters = new String[] { Application
				.QuotaDatabaseObjectSin(userName)};
		MessageFormat messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"gui.panel.virtualPanel.VirtualLoginManagePanel"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Columns are read by position: 1 is the name, 2 and 3 are the validity times as text,
			// and 4 and 5 are boxed Booleans so getColumnClass sees Boolean.
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getObject(2).toString());
				rowdata.add(currentConn.getRs().getObject(3).toString());
				rowdata.add(Boolean.valueOf(currentConn.getRs().getBoolean(4)));
				rowdata.add(Boolean.valueOf(currentConn.getRs().getBoolean(5)));
				data.add(rowdata);
			}
			// The result set and statement are released only after every row has been read.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// The message goes to a dialog and to the execution log together with the SQL;
			// execution then continues, so the table still shows any rows read before the failure.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if(currentConn.getConnState()!=0)
			((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
		}

		// The header order must match the order in which values are added to each row above.
		column.add("用户名");
		column.add("有效期开始时间");
		column.add("有效期结束时间");
		column.add("是否锁定");
		column.add("是否过期");

		// Setting a new model makes the JTable rebuild its columns from these headers.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}

}
