/*
 * Shows details of one stored function in a header-plus-table panel, laid out the same way as the
 * other realInfor panels. load first checks through FunctionSyntaxParse that the function exists.
 * If it does not, load shows a notice, reselects and re-expands the parent tree node, and marks
 * the object as missing for getObj_exist. Otherwise it formats a query from an application
 * property, reads each result row into seven cells and installs a model whose column classes
 * follow the first row's values. When the query fails, load reports the error and may disconnect
 * the tree node that was selected when the panel was built.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.FunctionSyntaxParse;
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

public class RealFunctionInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JScrollPane jScrollPane = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;

	private JLabel labelDatabaseObject = null;

	private JTable jTable = null;

	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();

	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;

	/**
	 * Replaced on each successful or failed query, so column classes are worked out again for
	 * every function loaded.
	 */
	private CurrentTableModel currentTableModel;

	/**
	 * Stays true unless the last load found no function code; callers read it through
	 * getObj_exist.
	 */
	private boolean obj_exist = true;

	/*
	 * 树节点路径
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	/**
	 * This is the default constructor
	 */
	public RealFunctionInforPanel() {
		// After super() returns, the field initializers run before initialize, so ObjTreePath
		// holds the tree selection from the moment of construction, not from the time load is
		// called.
		super();
		initialize();
	}

	/**
	 * 表格数据载入和解析
	 */
	public void load(DBConnection currentConn, String schemaName,
			String functionName) {
		// Reset first so a missing function found by an earlier load does not affect this one.
		obj_exist = true;
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		// 显示名称
		labelDatabaseObject.setText(functionName);
		// 存储函数解析
		FunctionSyntaxParse functionSyntaxParse = new FunctionSyntaxParse(
				currentConn, schemaName, functionName);
		// A null code means the function was not found. Returning here leaves the table showing
		// the previous model, while the header already shows the requested name.
		if (functionSyntaxParse.getCode() == null) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"不存在此存储函数", "提示", JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
			obj_exist = false;
			return;
		}
		// Each name is quoted by QuotaDatabaseObjectSin and fills {0} (schema) and {1} (function)
		// in the property pattern below.
		Object[] p = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(functionName) };
		// The SQL text comes from this property key, so changing the query means editing the
		// properties, not this class.
		MessageFormat mf = new MessageFormat(Application.getProperties()
				.getProperty(
						"gui.panel.realInfor.RealFunctionInforPanel"));
		String sql = mf.format(p);
		try {
			currentConn.query(sql);

			// Each result row becomes seven cells in heading order. The schema cell comes from the
			// argument, not from the result set.
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));// 名称
				rowdata.add(currentConn.getRs().getString(2));// 类型
				rowdata.add(schemaName);// 所属模式
				rowdata.add(currentConn.getRs().getString(3));// 属主
				// After the language cell, the invalid flag is the inverse of result column 5. A
				// null value gives false, true gives false and false gives true. It is stored as a
				// Boolean, so CurrentTableModel reports Boolean.class for that column.
				rowdata.add(currentConn.getRs().getString(4));// 语言
				// 是否失效
				rowdata
						.add(currentConn.getRs().getObject(5) == null ? false
								: !currentConn.getRs().getBoolean(5));
				rowdata.add(currentConn.getRs().getString(6));// 创建时间
				data.add(rowdata);
			}

			// This line is reached only when no SQLException was thrown.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A non-zero connection state makes the node captured in ObjTreePath disconnect, even
			// if the user has since selected something else in the tree.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
		// Headings and the model are set even after an SQL error, so the table shows any rows read
		// before the failure, or none.
		column.add("名称");
		column.add("类型");
		column.add("所属模式");
		column.add("属主");
		column.add("语言");
		column.add("是否失效");
		column.add("创建时间");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}

	/**
	 * A read-only model that reports each column's type from the value in that column's first row,
	 * so the JTable picks a renderer that fits the type.
	 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> columnNames) {
			super(data, columnNames);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// A null in row 0 is reported as String, so that column uses the text renderer.
			if (this.getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			}
			return this.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * Lets the caller check after load whether the function still exists.
	 */
	public boolean getObj_exist() {
		return this.obj_exist;
	}

	/**
	 * Moves the selection to the parent of the current selection, then collapses and expands that
	 * path again so the tree fires fresh expansion events for it.
	 */
	private void refresh_parent() {
		TreePath tp = Application.getMainObjectTree().getSelectionPath()
				.getParentPath();
		Application.getMainObjectTree().setSelectionPath(tp);// 置于选中状态
		Application.getMainObjectTree().collapsePath(tp);// 折叠
		Application.getMainObjectTree().expandPath(tp); // 展开
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Row 2 (the table area) takes all the extra space, row 1 keeps its preferred size with a
		// 5-pixel bottom gap, and row 0 holds the header.
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.fill = GridBagConstraints.BOTH;
		gridBagConstraints8.gridy = 2;
		gridBagConstraints8.weightx = 1.0;
		gridBagConstraints8.weighty = 1.0;
		gridBagConstraints8.gridx = 0;
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.gridy = 1;
		gridBagConstraints7.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints7.gridx = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;

		this.setName("RealFunctionInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints7);
		this.add(getJPanelBasicInfor(), gridBagConstraints8);
		this.setBorder(BorderFactory.createEtchedBorder());

		/*
		 * 设置公共的样式
		 */
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * 获得面板头部的色板
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			// Name label and icon share cell (0,0); the 40-pixel left inset puts the name to the
			// right of the icon.
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.gridx = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints3.gridx = 0;
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			// The same "database" icon key is used here as in the database panel.
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(
							Application.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));

			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints3);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints4);
			/*
			 * 设置样式
			 */
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * 获取面板中间带边框的线
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			// The blue line border is set on the wrapper panel, while getJScrollPane removes the
			// scroll pane's own border.
			jPanelLine
					.setBorder(BorderFactory
							.createLineBorder(new Color(29, 93, 156)));

			/*
			 * 设置样式
			 */
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * 创建BasicPanel
	 */
	private JPanel getJPanelBasicInfor() {
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			/*
			 * 设置样式
			 */
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * 创建ScrollPane
	 */
	private JScrollPane getJScrollPane() {
		// Created once, together with the table it wraps; both the line panel and the basic-info
		// panel receive this same instance.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();

			jScrollPane.setViewportView(getJTable());

			jScrollPaneStyle.setStyle(jScrollPane);

			// This runs after the shared style, so it overrides any border that style set.
			jScrollPane.setBorder(null);
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		// Created once; load only replaces its model afterwards.
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}

}
