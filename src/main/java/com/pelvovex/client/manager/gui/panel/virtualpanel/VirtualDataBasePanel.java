/*
 * Shows database details in a table: the name, the owner, the character set and the time zone.
 * Each row comes from a query built from a properties pattern for one database name. The
 * constructor captures the current tree path and builds the layout; load then fills the table and
 * can be called again, replacing the model each time. A SQL failure is shown and logged, and when
 * the connection state is not 0 the node at the captured path is disconnected. This panel has no
 * mouse or menu actions.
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

public class VirtualDataBasePanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	/**
	 * Captured in the constructor before initialize, so it holds the tree selection from the time
	 * the panel is built; only the error path in load uses it.
	 */
	private TreePath ObjTreePath;
	
	private JTableStyle_1 jTableStyle = new JTableStyle_1();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	private UneditableTableModel uneditableTableModel;

	public VirtualDataBasePanel() {
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * Rebuilds data and column on each call, so repeated loads never add to earlier rows.
	 */
	public void load(DBConnection currentConn, String dbName) {
		labelDatabaseObject.setText("数据库");
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		String sql = "";
		// double embedded single quotes so the name stays one string literal
		Object[] parameters = new String[] { "'" + (dbName == null ? null : dbName.replace("'", "''")) + "'" };
		// MessageFormat puts the quoted name in place of argument 0 of the pattern read from the
		// properties; the argument text is inserted as given and is not parsed as pattern syntax.
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty(
				"node.virtualnode.VirtualDataBaseNode"));
		sql = mf.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				// Columns are read by label, so the query must return DB_NAME, USER_ID, USER_NAME,
				// CHAR_SET and TIME_ZONE.
				rowdata.add(currentConn.getRs().getString("DB_NAME"));
				// A USER_ID of -1 puts a fixed placeholder in the owner column instead of
				// USER_NAME; any other id shows the name.
				if (currentConn.getRs().getInt("USER_ID")  == -1) {
					rowdata.add("<系统内建>");
				} else {
					rowdata.add(currentConn.getRs().getString("USER_NAME"));
				}
				rowdata.add(currentConn.getRs().getString("CHAR_SET"));
				rowdata.add(currentConn.getRs().getString("TIME_ZONE"));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e1) {
			// Rows read before the failure stay in data and still reach the table, and the headers
			// below are added either way.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e1.getMessage(), sql);
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// 列名
		column.add("数据库名");
		// Header order must match the four values added per row: name, owner, character set, time
		// zone.
		column.add("属主");
		column.add("字符集");
		column.add("时区");
		// setModel replaces any earlier model, and the table builds its columns from the new one.
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
	}
				
	/**
	 * Three rows in one column: the header, the line panel with a 5-pixel bottom gap, and the
	 * detail panel, which takes all spare space through its weights.
	 */
	private void initialize() {
		GridBagConstraints basicInforConstraints = new GridBagConstraints();
		basicInforConstraints.fill = GridBagConstraints.BOTH;
		basicInforConstraints.gridy = 2;
		basicInforConstraints.weightx = 1.0;
		basicInforConstraints.weighty = 1.0;
		basicInforConstraints.gridx = 0;
		GridBagConstraints lineConstraints = new GridBagConstraints();
		lineConstraints.fill = GridBagConstraints.BOTH;
		lineConstraints.gridy = 1;
		lineConstraints.insets = new Insets(0, 0, 5, 0);
		lineConstraints.gridx = 0;
		GridBagConstraints headerConstraints = new GridBagConstraints();
		headerConstraints.fill = GridBagConstraints.BOTH;
		headerConstraints.gridy = 0;
		headerConstraints.gridx = 0;
		this.setName("VirtualDabaBaseInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), headerConstraints);
		this.add(getJPanelLine(), lineConstraints);
		this.add(getJPanelBasicInfor(), basicInforConstraints);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * 组合构件：
	 * 
	 * 对象名
	 * 
	 * 
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelHeader() {
		// Built once. Icon and label share cell 0,0; the label's 40-pixel left inset, against the
		// icon's 5, offsets the text.
		if (jPaneHeader == null) {
			GridBagConstraints textConstraints = new GridBagConstraints();
			textConstraints.fill = GridBagConstraints.BOTH;
			textConstraints.insets = new Insets(10, 40, 0, 0);
			textConstraints.gridy = 0;
			textConstraints.gridx = 0;

			GridBagConstraints imageConstraints = new GridBagConstraints();
			imageConstraints.fill = GridBagConstraints.BOTH;
			imageConstraints.gridy = 0;
			imageConstraints.weightx = 1.0;
			imageConstraints.weighty = 1.0;
			imageConstraints.insets = new Insets(10, 5, 0, 0);
			imageConstraints.gridx = 0;

			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, imageConstraints);
			jPaneHeader.add(labelDatabaseObject, textConstraints);
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * 横线
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
			// gridBagConstraints_line
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.BOTH;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.gridx = 0;

			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), constraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * 详细信息
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelBasicInfor() {
		if (jPanelBasicInfor == null) {
			// gridBagConstraints_table
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.BOTH;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.gridx = 0;

			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), constraints);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	private JScrollPane getJScrollPane() {
		// Creating the scroll pane also creates the table, so jTable is non-null after initialize
		// and load can set its model.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		// Only styling is applied; this table gets no listeners.
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle.setStyle(jTable);
		}
		return jTable;
	}


}
