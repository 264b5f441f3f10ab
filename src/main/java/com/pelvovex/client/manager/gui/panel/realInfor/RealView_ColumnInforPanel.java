/*
 * Shows one column of a database view as a single-row, read-only table under a header label. The
 * constructor builds the Swing layout through lazy getters that share one scroll pane and table.
 * load then runs two SQL queries read from application properties: the first checks that the view
 * exists, and the second reads the column's details. Each result is turned into table rows. If
 * either object is missing, obj_exist is cleared and the object tree selection moves to an
 * ancestor node. A failed query on a connection whose state is not 0 disconnects the node captured
 * when the panel was created.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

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

import org.apache.log4j.Logger;

/**
 * 视图列的信息面板
 * 
 */
public class RealView_ColumnInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JScrollPane jScrollPane = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	/**
	 * Created once by getJTable and kept; each load call gives it a new model and keeps the table
	 * itself.
	 */
	private JTable jTable = null;
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;

	/**
	 * Holds the last formatted query, so the error handlers can print the exact statement that
	 * failed.
	 */
	private String sql;
	/**
	 * rowdata, data and column are recreated on every load call, so rows from an earlier call
	 * never carry over.
	 */
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;

	/**
	 * Cleared when either query returns no row; callers read it through getObj_exist after load.
	 */
	private boolean obj_exist = true;

	// 当前选中的树节点
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	/**
	 * Building the components here ensures labelDatabaseObject and jTable exist before load writes
	 * to them.
	 */
	public RealView_ColumnInforPanel() {

		initialize();

	}

	public void load(final DBConnection currentConn, final String schemaName, final String viewName,
			final String columnName) {

		// Reset first because the same panel can be loaded again after an earlier call found
		// nothing.
		this.obj_exist = true;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		labelDatabaseObject.setText(columnName);

		// Schema and view names are quoted by the application before they fill the {0} and {1}
		// slots of the property pattern.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(viewName) };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.panel.realInfor.RealView_ColumnInforPanel.viewId"));

		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only whether a row exists matters here; no value is read from this result.
			if (!currentConn.getRs().next()) {
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此视图", "提示", JOptionPane.INFORMATION_MESSAGE);
				// 刷新父目录
				TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath().getParentPath()
						.getParentPath();
				// The node three levels above the selection is selected, collapsed and expanded so
				// its children are reloaded without the missing view.
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// With state 0 the method keeps going to the column query; any other state disconnects
			// the saved tree node and stops.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// Same quoting as above, with the column name added as a third pattern argument.
		parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(viewName), Application.QuotaDatabaseObjectSin(columnName) };
		messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.panel.realInfor.RealView_ColumnInforPanel.column"));

		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// A missing column moves the selection up only one level, through refresh_parent.
			if (!currentConn.getRs().next()) {
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此列", "提示", JOptionPane.INFORMATION_MESSAGE);
				refresh_parent();

				return;
			}
			// The row's six cells follow the header order built below: result columns 1, 2 and 3,
			// then precision, scale, and result column 5.
			rowdata = new Vector<Object>();
			rowdata.add(currentConn.getRs().getString(1));
			rowdata.add(currentConn.getRs().getString(2));
			rowdata.add(currentConn.getRs().getString(3));
			// For these types, column 4 packs precision in the high 16 bits and scale in the low
			// 16. For example, 655362 is 10 << 16 | 2, which gives precision "10" and scale "2".
			if (currentConn.getRs().getString(3).equalsIgnoreCase("numeric")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval second")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval day to second")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval hour to second")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval minute to second")) {
				// A value of -1 in column 4 leaves both precision and scale blank.
				if (currentConn.getRs().getInt(4) == -1) {
					rowdata.add("");
					rowdata.add("");
				} else {
					rowdata.add(String.valueOf(currentConn.getRs().getInt(4) >> 16));
					rowdata.add(String.valueOf(currentConn.getRs().getInt(4) & 0xffff));
				}
			} else if (currentConn.getRs().getString(3).equalsIgnoreCase("interval year")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval month")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval day")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval hour")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval minute")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval year to month")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval day to hour")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval day to minute")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("interval hour to minute")) {
				// Interval types without a seconds part only use the high 16 bits as precision;
				// scale is always blank.
				if (currentConn.getRs().getInt(4) == -1) {
					rowdata.add("");
					rowdata.add("");
				} else {
					rowdata.add(String.valueOf(currentConn.getRs().getInt(4) >> 16));
					rowdata.add("");
				}
			} else if (currentConn.getRs().getString(3).equalsIgnoreCase("char")
					|| currentConn.getRs().getString(3).equalsIgnoreCase("varchar")) {
				// For char and varchar, column 4 is shown unchanged as the precision cell, so 20
				// becomes "20", and scale stays blank.
				if (currentConn.getRs().getInt(4) == -1) {
					rowdata.add("");
					rowdata.add("");
				} else {
					rowdata.add(String.valueOf(currentConn.getRs().getInt(4)));
					rowdata.add("");
				}
			} else {
				// Any other type gets blank precision and scale, but still fills both cells to
				// keep the row six wide.
				rowdata.add("");
				rowdata.add("");
			}
			rowdata.add(currentConn.getRs().getString(5));

			// Only the first result row is read, so the table holds at most one row.
			data.add(rowdata);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// No return on this path, so the headers and a possibly empty table model are still
			// set below.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	
		// Six headers, in the same order the cells were added to rowdata.
		column.add("序列号");
		column.add("列名");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		column.add("备注");

		// 显示表格数据
		currentTableModel = new CurrentTableModel(data, column);
		// Replacing the whole model drops whatever an earlier load displayed.
		jTable.setModel(currentTableModel);
	}

	/**
	 * Adds nothing to UneditableTableModel; it only passes the row and header vectors through.
	 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {

			super(data, column);
		}

	}

	/**
	 * Meaningful only after load; before the first call it returns the initial true.
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * Moves one level up from the current selection, then collapses and expands that node to
	 * reload its children.
	 */
	private void refresh_parent() {
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();

		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath); // 刷新父目录
		Application.getMainObjectTree().expandPath(parentPath);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Lays the panel out as three stacked cells in column 0: header, bordered line panel, and
		// basic info panel. Only the last has weights, so it takes the spare space.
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
		// This name, together with the fixed default size, identifies and sizes the panel before
		// any data is loaded.
		this.setName("RealView_ColumnInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);

	}

	/**
	 * This method initializes jPanelHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		// Built once. The icon label sits at inset 5 and the object name label at inset 40, so the
		// name appears to the right of the icon in the same grid cell.
		if (jPaneHeader == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10,40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints.gridx = 0;
			// The icon comes from the resource path that the application maps to the "database"
			// icon key.
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("database")))));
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
		// Wraps the shared scroll pane in a thin colored line border.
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
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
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
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			// getJScrollPane returns the single cached scroll pane, the same instance given to
			// getJPanelLine; initialize calls that getter first and this one afterwards.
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
		// Lazily created with the table as its viewport view, so both getJPanelLine and
		// getJPanelBasicInfor get this one instance.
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
		// The table starts with no model; load sets one each time it runs.
		if (jTable == null) {
			jTable = new JTable();
			jTableBackcolor_2.setStyle(jTable);
		}
		return jTable;
	}
}
