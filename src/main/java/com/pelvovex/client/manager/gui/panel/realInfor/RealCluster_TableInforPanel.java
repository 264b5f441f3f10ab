/*
 * Shows the properties of one table in a detail panel: load runs a query built from a configurable
 * SQL template and fills a one-row, seven-column table with the result. initialize builds the
 * widgets once through lazy getters, so load only updates the header label and swaps in a new
 * table model. When the query finds no row, obj_exist turns false, a notice is shown and the
 * object tree selection moves up to the parent node; callers read that flag through getObj_exist.
 * On a SQL error with a non-zero connection state, the tree node that was selected when the panel
 * was built is disconnected.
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

public class RealCluster_TableInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_2 jTableStyle_2 = new JTableStyle_2();

	private JScrollPane jScrollPane = null;
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	private String sql;
	private JTable jTable = null;
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private CurrentTableModel currentTableModel;
	private boolean obj_exist = true;
	/**
	 * Captured once, when the panel is created, so the error path in load disconnects that node
	 * even if the tree selection has moved since.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	/**
	 * This is the default constructor
	 */
	public RealCluster_TableInforPanel() {
		super();
		initialize();
	}

	/**
	 * Each call starts from fresh vectors and resets obj_exist, so one instance can be reloaded
	 * for another table. The template takes the quoted schema name as {0} and the quoted table
	 * name as {1}. Only the first result row is read; on an empty result the method returns before
	 * setModel, so jTable keeps its previous model.
	 */
	public void load(DBConnection currentConn, String DBName, String schemaName, String tableName, boolean encState) {
		obj_exist = true;
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		labelDatabaseObject.setText(tableName);
		Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		MessageFormat messageFormat = new MessageFormat(
				Application.getProperties().getProperty("gui.panel.realInfor.RealCluster_TableInforPanel"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				rowdata.add(currentConn.getRs().getString(3));
				// A null tablespace in result column 4 is shown as a fixed system-tablespace label
				// instead of an empty cell.
				rowdata.add(currentConn.getRs().getString(4) == null ? "<系统表空间>" : currentConn.getRs().getString(4));
				// This display column has no result column of its own, so result columns 5 and 6
				// fill the values at indexes 5 and 6 of the row.
				rowdata.add("数据表空间");
				rowdata.add(currentConn.getRs().getObject(5).toString());
				// 1 gives true and any other value gives false, so CurrentTableModel reports
				// Boolean for this column.
				rowdata.add(currentConn.getRs().getInt(6) == 1 ? true : false);
				data.add(rowdata);
				currentConn.closeRsAndStmt();
			} else {
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此表", "提示", JOptionPane.INFORMATION_MESSAGE);
				this.refresh_parent();
				return;
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// With a non-zero connection state the node is disconnected and the method returns
			// without a new model; otherwise it falls through and the table gets the headers with
			// no rows, since data receives a row only after all seven values were read.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		column.add("表名");
		column.add("所属模式");
		column.add("属主");
		column.add("所属表空间");
		column.add("表空间类型");
		column.add("创建时间");
		column.add("是否加密");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}

	/**
	 * 表类型属性表格的表格模板
	 *
	 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/**
		 * The class comes from the value in row 0, so JTable chooses each column's renderer from
		 * the first row; for example, the Boolean encryption value is drawn by JTable's default
		 * Boolean renderer as a checkbox. A null cell makes the column report String.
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
	 * 判断当前这个数据库对象是否存在
	 * 
	 * @return
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * 刷新父结点
	 */
	private void refresh_parent() {
		// Collapsing and then expanding the parent path fires the tree's collapse and expansion
		// events again for that node.
		TreePath parent = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parent);
		Application.getMainObjectTree().collapsePath(parent);
		Application.getMainObjectTree().expandPath(parent);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Stacks three rows in column 0: header at row 0, the bordered line panel at row 1 with a
		// 5-pixel bottom gap, and the basic-info panel at row 2, which alone has weights of 1.0
		// and takes all spare space.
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
		this.setName("RealCluster_TableInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		// Both panels add the one shared scroll pane, and a Swing component has a single parent,
		// so it ends up in jPanelBasicInfor, the last to add it.
		this.add(getJPanelBasicInfor(), gridBagConstraints2);

		// 设置外观
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPaneHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		// Both labels share grid cell (0,0); the name label's 40-pixel left inset, against the
		// icon's 5, places it beside the icon.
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
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("database")))));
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
		// Built once and reused, so the jTable inside it is the same table whose model load
		// replaces.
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
			jTableStyle_2.setStyle(jTable);
		}
		return jTable;
	}
}
