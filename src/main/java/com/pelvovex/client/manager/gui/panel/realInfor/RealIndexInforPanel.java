/*
 * Shows one index's properties as a single-row, read-only table under a header of icon and index
 * name. The constructor lays out a header, a bordered panel and a body panel, and lazy getters
 * create each child once. load fills a query template from the application properties with the
 * index id and reads the first result row into eight cells, mapping the numeric type code to a
 * label. It then installs a new table model. When no row comes back, load records that the object
 * is gone, tells the user and moves the tree selection to the parent instead of building a model.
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
 * 物理索引信息面板
 */
public class RealIndexInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JScrollPane jScrollPane = null;

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;

	private JLabel labelDatabaseObject = null;

	private JTable jTable = null;

	/**
	 * Kept in a field so the error path can report the statement that failed.
	 */
	private String sql;

	private Vector<Object> column;

	private Vector<Object> rowdata;

	private Vector<Vector<Object>> data;

	private CurrentTableModel currentTableModel;

	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();

	/**
	 * Set to false by load when the query finds no index, and read through getObj_exist.
	 */
	private boolean obj_exist = true;

	/**
	 * Field initializers run before the constructor body, so this holds the selection at the time
	 * the panel object is created; later selection changes don't alter it, and load's error path
	 * disconnects the node at this path.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	/**
	 * Default Construction Function
	 */
	public RealIndexInforPanel() {
		super();
		initialize();
	}

	/**
	 * 为当前物理索引信息面板添加数据
	 * 
	 * @param currentConn
	 * @param indexId
	 *            oid
	 */
	public void load(DBConnection currentConn, int indexId) {

		// Reset on each call, so a panel reused for another index starts out as existing.
		this.obj_exist = true;

		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();

		// The id is passed as a string so MessageFormat inserts its digits unchanged; an int such
		// as 12345 would be formatted with locale grouping, e.g. 12,345, inside the query text.
		Object[] parameters = { Integer.toString(indexId) };
		MessageFormat messageFormat = new MessageFormat(
				Application
						.getProperties()
						.getProperty(
								"gui.panel.realInfor.RealIndexInforPanel"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first row is read; any further rows are ignored.
			if (!currentConn.getRs().next()) {
				this.obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"不存在此索引", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				// Returning here skips the header and model steps below, so the table keeps
				// whatever model it had before.
				refresh_parent();
				return;
			}
			// Column 1, the index name, also becomes the header label text.
			labelDatabaseObject.setText(currentConn.getRs().getString(1));
			rowdata = new Vector<Object>();
			rowdata.add(currentConn.getRs().getString(1));
			rowdata.add(currentConn.getRs().getString(2));
			// Type codes 0 to 3 map to fixed labels; any other code, e.g. 7, is shown as unknown.
			switch (currentConn.getRs().getInt(3)) {
			case 0:
				rowdata.add("B树索引");
				break;
			case 1:
				rowdata.add("R树索引");
				break;
			case 2:
				rowdata.add("全文索引");
				break;
			case 3:
				rowdata.add("位图索引");
				break;
			default:
				rowdata.add("未知");
				break;
			}
			rowdata.add(currentConn.getRs().getString(4));
			rowdata.add(currentConn.getRs().getString(5));
			// Columns 6 and 7 are stored as Boolean objects, so getColumnClass reports Boolean for
			// those cells.
			rowdata.add(currentConn.getRs().getBoolean(6));
			rowdata.add(currentConn.getRs().getBoolean(7));
			rowdata.add(currentConn.getRs().getObject(8).toString());
			data.add(rowdata);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			// The error is shown in a dialog, written to the execution output together with the
			// failing SQL, and logged with its stack trace.
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// 捕获SQLException，连接未关闭的异常处理
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}

		// 初始化表头
		column.add("索引名");
		column.add("作用于表");
		column.add("索引类型");
		column.add("字段数");
		column.add("索引键");
		column.add("主键");
		column.add("唯一值");
		column.add("创建时间");

		// The header order must match the order in which rowdata was filled: name, table, type,
		// field count, key, primary, unique, creation time.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}
	
	//设置单元格不可编辑
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}
		/**
		 * Each column's class comes from the value in row 0, so the Boolean cells get JTable's
		 * default Boolean renderer, a check box; a null value falls back to String.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return getValueAt(0, columnIndex).getClass();
			}
		}
	}

	/**
	 * This Method is used to attain the state of this object if exists or not
	 * 
	 * @return boolean
	 */
	public boolean getObj_exist() {
		return this.obj_exist;
	}

	/**
	 * This Method is used to refresh the parent
	 */
	private void refresh_parent() {
		// Works from the tree's current selection, not ObjTreePath, and selects that node's
		// parent. Collapsing and then expanding the parent path leaves it expanded.
		TreePath parentPath = Application.getMainObjectTree()
				.getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {

		// One column of three rows: the header at row 0, the line panel at row 1 with a 5 px
		// bottom gap, and the body at row 2, whose weights of 1.0 give it all the extra space.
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

		this.setName("RealIndexInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());

		this.jPanelStyle_2.setStyle(this);

	}

	/**
	 * This method initializes jPaneHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		// Both labels go into the same cell (0,0). The 40 px left inset on the name label places
		// its text past the icon, which sits at a 5 px inset.
		if (jPaneHeader == null) {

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
			// The icon file is found by turning the "database" icon key into a resource path.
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

			this.jPanelStyle_2.setStyle(this.jPaneHeader);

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
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;

			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,
					93, 156)));

			this.jPanelStyle_2.setStyle(this.jPanelLine);

		}
		return jPanelLine;
	}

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

			this.jPanelStyle_2.setStyle(this.jPanelBasicInfor);

		}
		return jPanelBasicInfor;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		// Built once around the table from getJTable, so later setModel calls in load show up
		// without rebuilding the scroll pane.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());

			this.jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		// Created and styled once; load only replaces its model.
		if (jTable == null) {
			jTable = new JTable();

			this.jTableBackcolor_2.setStyle(jTable);
		}
		return jTable;
	}
}
