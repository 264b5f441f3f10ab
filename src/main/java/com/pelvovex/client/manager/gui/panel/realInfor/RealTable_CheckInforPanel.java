/*
 * Shows one check constraint of a table as a single-row, read-only table under a header with an
 * icon and the constraint name. load runs two queries built from properties templates: the first
 * only confirms that the table exists, and the second reads the constraint's name, type,
 * expression and enabled flag. A missing table moves the main tree selection three levels up and a
 * missing constraint moves it one level up. Both cases set obj_exist to false for callers of
 * getObj_exist and leave the table model unchanged. CurrentTableModel takes each column's class
 * from the first row, so the enabled flag is typed as Boolean.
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
 * 表check约束面板
 * 
 */
public class RealTable_CheckInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JScrollPane jScrollPane = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTable jTable = null;
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();
	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;

	private String sql;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;
	private boolean obj_exist = true;
	/**
	 * Taken from the tree selection at construction, before the constructor body runs; both error
	 * paths in load disconnect this node rather than the later selection.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	public RealTable_CheckInforPanel() {
		super();
		initialize();
	}

	/**
	 * @name load
	 * @param schemaName 该表所在模式
	 * @param tableName 该表名
	 * @param constraintName 约束名
	 */
	public void load(DBConnection currentConn, String schemaName, String tableName, String constraintName) {
		// Each call starts by assuming the object exists and by discarding the previous rows and
		// headers.
		obj_exist = true;
		// 创建列名头
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		labelDatabaseObject.setText(constraintName);
		// The first template receives two arguments, the processed schema name and table name.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName) };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealTable_CheckInforPanel.tableId")); //$NON-NLS-1$
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the presence of a row matters here; no column of this result is read.
			if (!currentConn.getRs().next()) {
				// 不存在此表
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此表", "提示", JOptionPane.INFORMATION_MESSAGE);
				// 刷新父节点
				TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath().getParentPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// 出现错误
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// A non-zero connection state disconnects the node and stops. With state zero the
			// method continues to the constraint query despite the failure.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// The second template receives three arguments: schema, table and constraint name, each
		// processed by QuotaDatabaseObjectSin.
		parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName), Application.QuotaDatabaseObjectSin(constraintName) };
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealTable_CheckInforPanel.constraint")); //$NON-NLS-1$
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (!currentConn.getRs().next()) {
				// 不存在此值检查约束
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此值检查约束", "提示", JOptionPane.INFORMATION_MESSAGE);
				// Moves up only one level, unlike the three levels used when the table is missing.
				refresh_parent();
				return;
			}
			rowdata = new Vector<Object>();
			rowdata.add(currentConn.getRs().getString(1));
			rowdata.add(currentConn.getRs().getString(2));
			rowdata.add(currentConn.getRs().getString(3));
			// SQL NULL in the fourth column becomes false, so the cell always holds a Boolean.
			// Example: a row ("ck1", "c", "x > 0", NULL) is stored as [ck1, c, x > 0, false].
			rowdata.add(currentConn.getRs().getObject(4) == null ? false : currentConn.getRs().getBoolean(4));
			data.add(rowdata);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// Same rule as the first query: disconnect and stop on a non-zero state; otherwise
			// fall through and build the table with whatever rows exist.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// 创建列名头
		column.add("约束名");
		column.add("类型");
		column.add("表达式");
		column.add("是否启用");

		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}

	/**
	 * Overrides only getColumnClass; all other behaviour is inherited from UneditableTableModel.
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// The class of row 0's value in this column decides the column's type, which JTable
			// uses to choose a renderer; the Boolean enabled column is the case that needs it. A
			// null cell falls back to String. Because it reads row 0, it expects the model to hold
			// at least one row.
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return getValueAt(0, columnIndex).getClass();
			}
		}
	}

	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * Selects the parent of the current selection, then collapses and expands it; this is used
	 * when only the constraint is missing.
	 */
	private void refresh_parent() {
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {

		// Three stacked rows in column 0: header, bordered line panel with a 5-pixel bottom gap,
		// and info panel. Only row 2 carries weights, so it absorbs extra space.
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
		this.setName("RealTable_CheckInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPaneHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			// The icon and the name label share cell (0,0), separated only by their left insets of
			// 5 and 40 pixels.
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
			// A 1-pixel line border in RGB (29, 93, 156) frames the table area.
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
		// Building the scroll pane also builds the table through getJTable, so jTable exists
		// before load sets its model.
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
		if (jTable == null) {
			jTable = new JTable();
			// This panel styles its table with JTableStyle_2, where the tablespace panel uses
			// JTableStyle_1.
			jTableBackcolor_2.setStyle(jTable);
		}
		return jTable;
	}
}
