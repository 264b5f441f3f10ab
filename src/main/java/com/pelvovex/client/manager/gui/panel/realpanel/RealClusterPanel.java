/*
 * A read-only Swing panel that shows one database cluster: its name, schema, tablespace, comment,
 * and a column table. The constructor calls initialize, and the lazy getters build every component
 * at that point, so the fields that load writes to are always non-null. load runs three queries in
 * order on the given connection, each built by MessageFormat from a property template: first the
 * cluster id and comment, then the tablespace name for that id, then the id's columns. If the
 * cluster is missing, obj_exist becomes false and the tree selection moves to the parent node. On
 * a SQL error with a non-zero connection state, the node at ObjTreePath is disconnected.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

public class RealClusterPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();

	private JTabbedPane jTabbedPane = null;

	private JPanel panBaseInfo = null;
	private JLabel lblClusterName = null;
	private JTextField txtClusterName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JLabel lblTableSpace = null;
	private JTextField txtTableSpace = null;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane1 = null;
	private JTextPane jTextPane = null;

	/**
	 * rowdata, data and column are the working vectors that load builds and hands to
	 * CurrentTableModel; load replaces data and column on every call.
	 */
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;
	private String sql;
	/**
	 * Set from the first query in load and used as the only parameter of the tablespace and column
	 * queries.
	 */
	private int cluster_id;
	/**
	 * Reset to true at the start of each load and set to false only when the first query returns
	 * no row.
	 */
	private boolean obj_exist=true;

	/**
	 * Taken from the main tree's selection when the panel is constructed, not when load runs; the
	 * error handlers disconnect this path's last node, while refresh_parent reads the tree's
	 * current selection instead.
	 */
	private TreePath ObjTreePath=Application.getMainObjectTree().getSelectionPath();

	public RealClusterPanel() {
		super();
		initialize();
	}

	/**
	 * Fresh column and data vectors are made here, so a second load does not append rows to the
	 * first one's table.
	 */
	public void load(DBConnection currentConn, String schemaName, String clusterName) {
		this.obj_exist=true;
		this.txtClusterName.setText(clusterName);
		this.txtSchemaName.setText(schemaName);
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();

		// 动态sql，获取当前簇集的ID
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(clusterName) };
		MessageFormat messageFormat = new MessageFormat(
				Application.getProperties().getProperty("gui.panel.realpanel.RealClusterPanel.clusterID"));
		this.sql = messageFormat.format(parameters);

		try {
			currentConn.query(this.sql);
			// No row means the cluster does not exist: the panel flags it, informs the user, moves
			// the tree up a level and returns before the other two queries run.
			if (!currentConn.getRs().next()) {
				this.obj_exist=false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此簇集", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				refresh_parent();
				return;
			}
			// The first query's result is read as column 1 = cluster id and column 2 = comment
			// text.
			cluster_id = currentConn.getRs().getInt(1);
			this.jTextPane.setText(currentConn.getRs().getString(2));
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
		// 查询所属表空间的名字
		parameters = new String[] { Integer.toString(cluster_id) };
		messageFormat = new MessageFormat(
				Application.getProperties().getProperty("gui.panel.realpanel.RealClusterPanel.tablespaceName"));
		this.sql = messageFormat.format(parameters);
		try {
			currentConn.query(this.sql);
			// At most the first row is read; if there is none, the field shows the fixed
			// default-tablespace label.
			if (currentConn.getRs().next())
				this.txtTableSpace.setText(currentConn.getRs().getString(1));
			else
				this.txtTableSpace.setText("<默认表空间>");
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}

		// 加载属性信息表格
		parameters = new String[] { Integer.toString(cluster_id) };
		messageFormat = new MessageFormat(
				Application.getProperties().getProperty("gui.panel.realpanel.RealClusterPanel.clusterColumn"));
		this.sql = messageFormat.format(parameters);
		try {
			currentConn.query(this.sql);
			// Each result row becomes four cells: name (column 1), type (column 2), then precision
			// and scale derived from column 3 according to the type.
			while (currentConn.getRs().next()) {
				this.rowdata = new Vector<Object>();
				this.rowdata.add(currentConn.getRs().getString(1));
				this.rowdata.add(currentConn.getRs().getString(2));
				// For numeric, column 3 packs precision into the high 16 bits and scale into the
				// low 16; for example 655362 gives 655362 >> 16 = 10 and 655362 & 0xffff = 2, so
				// precision 10, scale 2. A value of -1 leaves both cells blank.
				if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")) {
					if (currentConn.getRs().getInt(3) == -1) {
						this.rowdata.add("");
						this.rowdata.add("");
					} else {
						this.rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
						this.rowdata.add(String.valueOf(currentConn.getRs().getInt(3) & 0x0000ffff));
					}
				} else if (currentConn.getRs().getString(2).equalsIgnoreCase("char")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("varchar")) {
					this.rowdata.add(currentConn.getRs().getInt(3) == -1 ? "" : String.valueOf(currentConn.getRs().getInt(3)));
					this.rowdata.add("");
				} else {
					this.rowdata.add("");
					this.rowdata.add("");
				}

				this.data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);

			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}

		// The headers are added in the same order as the cells; an early return above skips this,
		// and the table keeps its previous model.
		column.add("列名");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");

		// Setting a new model replaces whatever the table showed from an earlier load.
		currentTableModel = new CurrentTableModel(this.data, this.column);
		this.jTable.setModel(currentTableModel);
	}

	/**
	 * Selects the parent of the current tree selection, then collapses and expands that path, so
	 * the tree's expansion listeners fire for it again.
	 */
	private void refresh_parent(){
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}

	/*
	 * JTAble data model
	 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
	}

	/**
	 * The tabbed pane is the panel's only child; fill BOTH with weights of 1.0 makes it take all
	 * space inside a 5-pixel margin.
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.gridx = 0;
		this.setName("RealCluster");
		this.setSize(660, 540);
		this.setLayout(new GridBagLayout());
		this.add(getJTabbedPane(), gridBagConstraints);
		this.jPanelStyle_2.setStyle(this);
	}

	/**
	 * Callers can check this after load to tell whether the cluster was found.
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		// Like the other getters, it builds the component on the first call and returns the same
		// instance afterwards.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
			this.jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes panBaseInfo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanBaseInfo() {
		// Rows 0 to 3 put a label in column 0 and a field in column 1; row 4 holds the column
		// table across both columns. The table is the only cell with weighty 1.0, so it takes all
		// extra height.
		if (panBaseInfo == null) {
			GridBagConstraints gbcCommentScroll = new GridBagConstraints();
			gbcCommentScroll.fill = GridBagConstraints.BOTH;
			gbcCommentScroll.gridy = 3;
			gbcCommentScroll.weightx = 1.0;
			gbcCommentScroll.weighty = 0.0;
			gbcCommentScroll.insets = new Insets(8, 20, 0, 10);
			gbcCommentScroll.gridx = 1;
			GridBagConstraints gbcCommentLabel = new GridBagConstraints();
			gbcCommentLabel.gridx = 0;
			gbcCommentLabel.anchor = GridBagConstraints.NORTHWEST;
			gbcCommentLabel.insets = new Insets(8, 10, 0, 0);
			gbcCommentLabel.gridy = 3;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcTableSpaceField = new GridBagConstraints();
			gbcTableSpaceField.fill = GridBagConstraints.HORIZONTAL;
			gbcTableSpaceField.gridy = 2;
			gbcTableSpaceField.weightx = 1.0;
			gbcTableSpaceField.insets = new Insets(6, 20, 0, 10);
			gbcTableSpaceField.gridx = 1;
			GridBagConstraints gbcTableSpaceLabel = new GridBagConstraints();
			gbcTableSpaceLabel.gridx = 0;
			gbcTableSpaceLabel.insets = new Insets(6, 10, 0, 0);
			gbcTableSpaceLabel.gridy = 2;
			lblTableSpace = new JLabel();
			lblTableSpace.setText("所属表空间");
			lblTableSpace.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcTableScroll = new GridBagConstraints();
			gbcTableScroll.fill = GridBagConstraints.BOTH;
			gbcTableScroll.gridy = 4;
			gbcTableScroll.weightx = 1.0;
			gbcTableScroll.weighty = 1.0;
			gbcTableScroll.gridwidth = 2;
			gbcTableScroll.insets = new Insets(8, 9, 10, 9);
			gbcTableScroll.gridx = 0;
			GridBagConstraints gbcSchemaNameField = new GridBagConstraints();
			gbcSchemaNameField.fill = GridBagConstraints.HORIZONTAL;
			gbcSchemaNameField.gridy = 1;
			gbcSchemaNameField.weightx = 1.0;
			gbcSchemaNameField.insets = new Insets(6, 20, 0, 10);
			gbcSchemaNameField.gridx = 1;
			GridBagConstraints gbcSchemaNameLabel = new GridBagConstraints();
			gbcSchemaNameLabel.gridx = 0;
			gbcSchemaNameLabel.insets = new Insets(6, 10, 0, 0);
			gbcSchemaNameLabel.anchor = GridBagConstraints.WEST;
			gbcSchemaNameLabel.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcClusterNameField = new GridBagConstraints();
			gbcClusterNameField.fill = GridBagConstraints.HORIZONTAL;
			gbcClusterNameField.gridy = 0;
			gbcClusterNameField.weightx = 1.0;
			gbcClusterNameField.insets = new Insets(10, 20, 0, 10);
			gbcClusterNameField.gridx = 1;
			GridBagConstraints gbcClusterNameLabel = new GridBagConstraints();
			gbcClusterNameLabel.gridx = 0;
			gbcClusterNameLabel.anchor = GridBagConstraints.WEST;
			gbcClusterNameLabel.insets = new Insets(10, 10, 0, 0);
			gbcClusterNameLabel.gridy = 0;
			lblClusterName = new JLabel();
			lblClusterName.setText("簇集名");
			lblClusterName.setFont(new Font("Dialog", Font.PLAIN, 12));
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblClusterName, gbcClusterNameLabel);
			panBaseInfo.add(getTxtClusterName(), gbcClusterNameField);
			panBaseInfo.add(lblSchemaName, gbcSchemaNameLabel);
			panBaseInfo.add(getTxtSchemaName(), gbcSchemaNameField);
			panBaseInfo.add(getJScrollPane(), gbcTableScroll);
			panBaseInfo.add(lblTableSpace, gbcTableSpaceLabel);
			panBaseInfo.add(getTxtTableSpace(), gbcTableSpaceField);
			panBaseInfo.add(lblComment, gbcCommentLabel);
			panBaseInfo.add(getJScrollPane1(), gbcCommentScroll);
			this.jPanelStyle_2.setStyle(panBaseInfo);
		}
		return panBaseInfo;
	}

	/**
	 * This method initializes txtClusterName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtClusterName() {
		if (txtClusterName == null) {
			txtClusterName = new JTextField();
			// Read-only; load fills it through setText.
			txtClusterName.setEditable(false);
		}
		return txtClusterName;
	}

	/**
	 * This method initializes txtSchemaName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The table sits in a scroll pane so long column lists can scroll, and its header
			// appears in the viewport's column header.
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
		if (jTable == null) {
			jTable = new JTable();
			// The table starts with no model; load installs one.
			this.jTableStyle_5.setStyle(this.jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes txtTableSpace
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtTableSpace() {
		if (txtTableSpace == null) {
			txtTableSpace = new JTextField();
			txtTableSpace.setEditable(false);
		}
		return txtTableSpace;
	}

	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		// Width and height are pinned at 40 pixels. GridBagLayout ignores the maximum size, and
		// with fill BOTH and weightx 1.0 the comment box still widens, while its row stays near 40
		// pixels high because weighty is 0.
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextPane());
			jScrollPane1.setPreferredSize(new Dimension(40, 40));
			jScrollPane1.setMinimumSize(new Dimension(40, 40));
			jScrollPane1.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// Fixed grey background and no editing; load sets its text from the second column of
			// the cluster-id query.
			jTextPane.setBackground(new Color(238, 238, 238));
			jTextPane.setEditable(false);
		}
		return jTextPane;
	}
}
