/*
 * Shows the definition of one table in a panel. load records the connection, the names and the
 * currently selected tree path, then reload runs two queries whose SQL text comes from application
 * properties filled in with MessageFormat. The first query returns the table id and comment, and
 * the second returns the column rows for that id, which are decoded into an eight-column
 * UneditableTableModel. Refresh repeats reload with the same names, and Modify opens
 * UpdateRealTableDialog. On any SQLException, showError reports the statement held in sql and may
 * disconnect the node recorded by load.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.common.GBC;
import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.gui.dialog.update.UpdateRealTableDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * @description 表结构查看窗口：显示表名、所属模式、备注及各列定义，"修改"按钮打开表结构修改对话框，"刷新"重新读取
 */
public class RealTablePanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JLabel lblTableName = null; //表名标签
	private JTextField txtTableName = null; //表名输入框
	private JLabel lblSchemaName = null; //模式标签
	private JTextField txtSchemaName = null; //模式输入框
	private JLabel lblComment = null; //备注标签
	private JScrollPane jScrollPane1 = null;
	private JTextPane jTextPane1 = null; //表备注
	private JScrollPane jScrollPane = null;
	private JTable jTable = null; //列定义
	private JButton btnUpdate = null; //修改表结构
	private JButton btnRefresh = null; //刷新
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	/**
	 * Text of the last statement built, so showError can report which one failed.
	 */
	private String sql;
	/**
	 * Captured on each load; the SQL error handlers disconnect this node even if the selection
	 * has moved since.
	 */
	private TreePath ObjTreePath; //加载时所选对象的树路径

	public RealTablePanel() {
		// Builds the controls only; reload uses the fields that load sets, so load must be called
		// before Refresh can work.
		initialize();
	}

	/**
	 * 加载表的备注与列定义
	 */
	public void load(DBConnection currentConn, String schemaName, String tableName) {
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		reload();
	}

	/**
	 * 重新读取当前表的备注与列定义
	 */
	private void reload() {
		// The name fields are filled before any query so they are shown even when the table is
		// missing or a query fails.
		txtTableName.setText(tableName);
		txtSchemaName.setText(schemaName);

		// Row 1 is the table id and row 2 its comment; the columns are then read by that id.
		int tableId;
		// Both names go through QuotaDatabaseObjectSin and fill the property template as {0} for
		// the schema and {1} for the table.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		sql = new MessageFormat(Application.getProperties().getProperty(
				"gui.panel.realpanel.RealTablePanel.tableId")).format(parameters);
		try {
			currentConn.query(sql);
			// No row means the table was not found: the result is closed, a notice is shown, and
			// the column table keeps its previous contents.
			if (!currentConn.getRs().next()) {
				currentConn.closeRsAndStmt();
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此表", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			tableId = currentConn.getRs().getInt(1);
			jTextPane1.setText(currentConn.getRs().getString(2));
			// Closed before the second query, which reuses the same connection object.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			showError(e);
			return;
		}

		Vector<Vector<Object>> data = new Vector<Vector<Object>>();
		// The id is passed as a string so MessageFormat adds no grouping separators; e.g. 12345
		// stays "12345" instead of becoming "12,345".
		sql = new MessageFormat(Application.getProperties().getProperty(
				"gui.panel.realpanel.RealTablePanel.columnInfo")).format(new String[] { Integer.toString(tableId) });
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// Result columns: 1 name, 2 type, 3 packed precision/scale, 4 not null, 5 identity,
				// 6 default, 7 comment, 8 varying.
				Vector<Object> rowdata = new Vector<Object>();
				// When column 8 is true the type shown is VARCHAR, whatever column 2 holds.
				String type = currentConn.getRs().getBoolean(8) ? "VARCHAR" : currentConn.getRs().getString(2);
				// -1 means neither precision nor scale applies, so both cells stay empty.
				int scale = currentConn.getRs().getInt(3);
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(type);
				if (scale == -1) {
					rowdata.add("");
					rowdata.add("");
				} else if (type.equalsIgnoreCase("numeric") || type.toLowerCase().contains("to second")
						|| type.equalsIgnoreCase("interval second")) {
					// 高16位为精度，低16位为标度
					rowdata.add(String.valueOf(scale >> 16));
					// E.g. a packed value of 655362, which is 10 << 16 | 2, shows precision 10 and
					// scale 2.
					rowdata.add(String.valueOf(scale & 0xFFFF));
				} else if (type.toLowerCase().startsWith("interval")) {
					// Other interval types show only the high half, as precision.
					rowdata.add(String.valueOf(scale >> 16));
					rowdata.add("");
				} else if (type.equalsIgnoreCase("char") || type.equalsIgnoreCase("varchar")) {
					// For char and varchar the whole value is shown as precision, without
					// shifting.
					rowdata.add(String.valueOf(scale));
					rowdata.add("");
				} else {
					rowdata.add("");
					rowdata.add("");
				}
				rowdata.add(currentConn.getRs().getBoolean(4));
				rowdata.add(currentConn.getRs().getBoolean(5));
				// A null default or comment is shown as an empty string.
				rowdata.add(currentConn.getRs().getString(6) == null ? "" : currentConn.getRs().getString(6));
				rowdata.add(currentConn.getRs().getString(7) == null ? "" : currentConn.getRs().getString(7));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			showError(e);
			return;
		}
		// The header order must match the order in which values are added to each row above.
		Vector<Object> column = new Vector<Object>();
		column.add("列名");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		column.add("不允许为空");
		column.add("自增");
		column.add("默认值");
		column.add("备注");
		// The model is replaced only after both queries succeed, so a failure leaves the previous
		// column list on screen.
		jTable.setModel(new UneditableTableModel(data, column));
	}

	private void showError(SQLException e) {
		JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
		// The dialog is parented to the main frame and the failed statement text is logged along
		// with the message.
		Application.outputExecuteInfo(e.getMessage(), sql);
		Logger.getRootLogger().error(e.getMessage(), e);
		//若有与服务器断开的信息，则将节点map中与该节点信息移除
		if (currentConn.getConnState() != 0) {
			((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	private void initialize() {
		// Rows: 0 table name, 1 schema, 2 comment, 3 column table, 4 buttons. Only row 3 grows.
		lblTableName = new JLabel("表    名");
		lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblSchemaName = new JLabel("所属模式");
		lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblComment = new JLabel("备    注");
		lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealTable");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(lblTableName, new GBC(0, 0).setAnchor(GBC.WEST).setInsets(10, 10, 0, 0));
		this.add(getTxtTableName(), new GBC(1, 0).setAnchor(GBC.WEST).setFill(GBC.HORIZONTAL).setWeight(1, 0).setInsets(10, 20, 0, 10));
		this.add(lblSchemaName, new GBC(0, 1).setAnchor(GBC.WEST).setInsets(6, 10, 0, 0));
		this.add(getTxtSchemaName(), new GBC(1, 1).setAnchor(GBC.WEST).setFill(GBC.HORIZONTAL).setWeight(1, 0).setInsets(6, 20, 0, 10));
		// Anchored north-west so the label lines up with the top of the multi-line comment box.
		GridBagConstraints gbcComment = new GBC(0, 2).setAnchor(GBC.NORTHWEST).setInsets(8, 10, 0, 0);
		this.add(lblComment, gbcComment);
		this.add(getJScrollPane1(), new GBC(1, 2).setAnchor(GBC.WEST).setFill(GBC.HORIZONTAL).setWeight(1, 0).setInsets(8, 20, 0, 10));
		GridBagConstraints gbcTable = new GBC(0, 3).setAnchor(GBC.WEST).setFill(GBC.BOTH).setWeight(1, 1).setInsets(8, 8, 5, 8);
		// Spans both grid columns, so the column table uses the full width.
		gbcTable.gridwidth = 2;
		this.add(getJScrollPane(), gbcTable);
		// Both buttons share the cell, anchored east and separated by their right insets.
		GridBagConstraints gbcUpdate = new GBC(1, 4).setAnchor(GBC.EAST).setInsets(0, 0, 5, 92);
		this.add(getBtnUpdate(), gbcUpdate);
		GridBagConstraints gbcRefresh = new GBC(1, 4).setAnchor(GBC.EAST).setInsets(0, 0, 5, 10);
		this.add(getBtnRefresh(), gbcRefresh);
		jPanelStyle_2.setStyle(this);
	}


	private JTextField getTxtTableName() {
		if (txtTableName == null) {
			txtTableName = new JTextField();
			// Created once and read-only; reload fills it on each load.
			txtTableName.setEditable(false);
		}
		return txtTableName;
	}

	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jTextPane1 = new JTextPane();
			// Read-only pane with a fixed background colour; reload sets its text from the first
			// query.
			jTextPane1.setBackground(new Color(238, 238, 238));
			jTextPane1.setEditable(false);
			jScrollPane1 = new JScrollPane(jTextPane1);
			// The comment row keeps a fixed height of 40 pixels.
			jScrollPane1.setPreferredSize(new Dimension(40, 40));
			jScrollPane1.setMinimumSize(new Dimension(40, 40));
		}
		return jScrollPane1;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			// jTable is created here, so this getter must run before reload sets a model;
			// initialize calls it.
			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
			jScrollPane = new JScrollPane(jTable);
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	private JButton getBtnUpdate() {
		if (btnUpdate == null) {
			btnUpdate = new JButton();
			btnUpdate.setText("修改(M)");
			btnUpdate.setMnemonic(KeyEvent.VK_M);
			btnUpdate.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnUpdate.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// 打开表结构修改对话框
					new UpdateRealTableDialog(Application.getMainFrame(), currentConn, schemaName, tableName);
				}
			});
		}
		return btnUpdate;
	}

	private JButton getBtnRefresh() {
		if (btnRefresh == null) {
			btnRefresh = new JButton();
			btnRefresh.setText("刷新(R)");
			btnRefresh.setMnemonic(KeyEvent.VK_R);
			btnRefresh.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnRefresh.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Re-reads with the names from the last load; ObjTreePath is not captured
					// again.
					reload();
				}
			});
		}
		return btnRefresh;
	}
}
