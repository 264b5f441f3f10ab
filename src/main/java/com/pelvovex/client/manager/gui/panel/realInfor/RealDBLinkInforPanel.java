/*
 * Shows the details of one database link: load fills a one-row, five-column table from a query
 * built with a configurable SQL template and the quoted link name. initialize creates the widgets
 * once through lazy getters, and load only updates the header label and replaces the table model.
 * If the query returns no row, obj_exist becomes false, a notice is shown and the tree selection
 * moves to the parent node, which callers can check through getObj_exist. A SQL error with a
 * non-zero connection state disconnects the tree node that was selected when the panel was built.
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

public class RealDBLinkInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();

	private JScrollPane jScrollPane = null;
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	private JTable jTable = null;
	private String sql;
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private UneditableTableModel uneditableTableModel;
	private TreePath ObjTreePath;

	private boolean obj_exist = true;

	/**
	 * This is the default constructor
	 */
	public RealDBLinkInforPanel() {
		super();
		// Read before initialize, so the path held is the tree selection at the moment the panel
		// is created; the error path in load disconnects that node, even if the selection has
		// moved since.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * Each call rebuilds data and column and resets obj_exist, so one instance can be reused for
	 * another link. The template takes the quoted link name as its only parameter, {0}. Only the
	 * first result row is read; when there is none the method returns before setModel, so jTable
	 * keeps its previous model.
	 */
	public void load(DBConnection currentConn, String dblinkName) {
		obj_exist = true;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		labelDatabaseObject.setText(dblinkName);
		Object[] parameters = { Application.QuotaDatabaseObjectSin(dblinkName) };
		MessageFormat messageFormat = new MessageFormat(
				Application.getProperties().getProperty("gui.panel.realInfor.RealDBLinkInforPanel"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				rowdata.add(currentConn.getRs().getString(3));
				// The target database name from result column 4 is shown upper-cased.
				rowdata.add(currentConn.getRs().getString(4).toUpperCase());
				rowdata.add(currentConn.getRs().getString(5));
				data.add(rowdata);
				// The result set and statement are closed only on this branch, after all five
				// values are copied.
				currentConn.closeRsAndStmt();
			} else {
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此数据库间连接", "提示",
						JOptionPane.INFORMATION_MESSAGE);
				this.refresh_parent();
				return;
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// There is no return after disconnecting, so every SQL error reaches setModel below
			// with the headers and an empty data vector, since a row is added to data only after
			// all five values were read.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// Five headers, matching the five values per row in the same order.
		column.add("数据库间连接名");
		column.add("目标数据库IP地址");
		column.add("目标数据库端口号");
		column.add("目标数据库名");
		column.add("目标数据库用户");
		// The plain UneditableTableModel is used here, with no column-class override taken from
		// row 0.
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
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
		// Moves the selection to the parent of the current node; collapsing and then expanding
		// that path fires the tree's collapse and expansion events again for it.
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
		this.setName("RealDBLinkInfor");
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
			// Runs after the style is applied, so the scroll pane has no border whatever the style
			// set.
			jScrollPane.setBorder(null);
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
			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}
}
