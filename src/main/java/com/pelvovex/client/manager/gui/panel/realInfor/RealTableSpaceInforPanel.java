/*
 * Shows one tablespace's details as a single-row, read-only table under a header that holds an
 * icon and the tablespace name. The constructor builds the widget tree once through lazy getters,
 * and load then fills the table. load formats a query from a properties template, reads the first
 * result row and installs a new UneditableTableModel. When the query returns no row, load records
 * that in obj_exist, tells the user and moves the main object tree's selection up to the parent
 * node; callers read the outcome through getObj_exist. On an SQL error it reports and logs the
 * failure and may disconnect the tree node that was selected when the panel was built.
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

/**
 * 表空间信息面板
 *
 */
public class RealTableSpaceInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	// 定义控件
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	/**
	 * Created during construction through getJScrollPane, and load replaces its model on each
	 * call, so load depends on the constructor having run.
	 */
	private JTable jTable = null;
	private JTableStyle_1 jTableStyle_1 =  new JTableStyle_1();
	private JScrollPane jScrollPane = null;

	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;

	private String sql ;
	private Vector<Object> column ;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private UneditableTableModel uneditableTableModel;
	/**
	 * Reset to true at the start of each load and set false only when the query finds no row, so a
	 * failed query leaves it true.
	 */
	private boolean obj_exist = true;
	/**
	 * Taken from the tree selection when the panel is created, because field initializers run
	 * before the constructor body; the error path in load disconnects this node, not whatever is
	 * selected later.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	public RealTableSpaceInforPanel() {
		super();
		initialize();
	}

	/**
	 * @name load
	 * @param DBName 所属数据库
	 * @param tableSpaceName 表空间名
	 */
	public void load(DBConnection currentConn, String DBName,String tableSpaceName) {
		obj_exist = true;
		// 创建列名头
		column = new Vector<Object>();
		// Fresh vectors on every call, so a repeated load never appends to the previous result.
		data = new Vector<Vector<Object>>();
		labelDatabaseObject.setText(tableSpaceName);
		// The template's single argument is the tablespace name after
		// Application.QuotaDatabaseObjectSin has processed it.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(tableSpaceName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealTableSpaceInforPanel"));
		sql = messageFormat.format(parameters);
		// 查询表空间信息
		try {
			currentConn.query(sql);
			// Only the first row is used; a query that returns several rows still shows just one.
			if (!currentConn.getRs().next()) {
				// 表空间不存在
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此表空间", "提示", JOptionPane.INFORMATION_MESSAGE);
				// refresh_parent moves the selection one level up, and the early return skips the
				// model update below, so the table keeps whatever it showed before this call.
				refresh_parent();
				return;
			}
			rowdata = new Vector<Object>();
			// Example: for database "db1", a result row of (5, "ts1", 2, "X") becomes [db1, 5,
			// ts1, 2, X], the same order as the five headers added below.
			rowdata.add(DBName);// 所在数据库
			rowdata.add(currentConn.getRs().getInt(1));// 表空间ID
			rowdata.add(currentConn.getRs().getString(2));// 表空间名
			rowdata.add(currentConn.getRs().getInt(3));// 文件个数
			rowdata.add(currentConn.getRs().getString(4));// 表空间类型
			data.add(rowdata);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// 出现错误
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// With a non-zero connection state, the node captured in ObjTreePath is disconnected.
			// In either case execution falls through, so the table is rebuilt with the headers and
			// any row completed before the exception, usually none.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// 创建列名头
		column.add("所属数据库");
		// The header order must stay aligned with the order of values added to rowdata above.
		column.add("表空间ID");
		column.add("表空间名");
		column.add("文件个数");
		column.add("表空间类型");
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
	}
	
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * Selects the parent of the current selection, then collapses and expands it so that level is
	 * re-expanded in the tree; it expects a current selection to exist.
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

		// Three stacked rows in column 0: the header at row 0, the bordered line panel at row 1
		// with a 5-pixel bottom gap, and the info panel at row 2. Only row 2 carries weights, so
		// it takes all extra space when the panel grows.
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
		this.setName("RealTableSpaceInfor");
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
			// Both labels share cell (0,0). The name label differs only by its 40-pixel left inset
			// against the icon's 5 pixels, and only the icon carries weights.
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
			// The image path comes from Application's "database" icon entry, resolved to a
			// resource path.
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
		// Creating the scroll pane also creates the table through getJTable, which is how jTable
		// becomes non-null before any call to load.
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
			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}
}
