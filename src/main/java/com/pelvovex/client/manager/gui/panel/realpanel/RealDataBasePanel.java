/*
 * Lists database information in a single read-only table inside a scroll pane. initialize places
 * the scroll pane, and building it creates the table, so load and unload can replace the table
 * model directly. load runs the query stored under "show_dbinfo" in the application properties and
 * turns each result row into a table row. unload swaps in an empty model that has only headers. On
 * a query error it reports the failure and, if the connection state is nonzero, disconnects the
 * node that was selected when the panel was created.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

/**
 * <p>
 * Title: RealDataBasePanel
 * </p>
 * <p>
 * Description: 以列表的方式显示数据库信息
 * </p>
 * 
 */

public class RealDataBasePanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JTableStyle_1 jTableBackcolor = new JTableStyle_1();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	/**
	 * Reassigned to a new Vector for each result row, so the rows stored in data never share
	 * storage.
	 */
	private Vector<Object> rowdata;

	private Vector<Vector<Object>> data;

	private Vector<Object> column;

	/**
	 * Read during construction, so it is the tree selection at that moment; load uses it only to
	 * disconnect after an error.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	private UneditableTableModel uneditableTableModel;
	
	/**
	 * This is the default constructor
	 */
	public RealDataBasePanel() {
		super();
		initialize();
	}

	public void load(DBConnection currentConn) {
		// Fresh vectors on each call drop the previous contents. Result columns 1, 3, 4 and 5 fill
		// the four headers in order, and column 2 is not shown.
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();

		String sql = Application.getProperties().getProperty("show_dbinfo");

		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(3));
				rowdata.add(currentConn.getRs().getString(4));
				rowdata.add(currentConn.getRs().getString(5));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}

		column.add("数据库名");
		column.add("属主");
		column.add("字符集");
		column.add("时区");

		// The model is set after the try block, so rows read before an SQLException are still
		// displayed under the headers.
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
	}

	public void unload() {		
		// Shows an empty table that has five column headers.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		
		column.add("数据库名");
		column.add("属主");
		column.add("字符集");
		column.add("时区");
		column.add("创建时间");
		
		this.getJTable().setModel(new UneditableTableModel(data,column));
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// A single cell with BOTH fill and weights of 1.0 makes the scroll pane take up the whole
		// panel.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridx = 0;
		this.setName("RealDataBase");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJScrollPane(), gridBagConstraints);

	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {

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
		// The table is created once; getJScrollPane calls this during initialize, so load can use
		// jTable directly.
		if (jTable == null) {
			jTable = new JTable();
			
			jTableBackcolor.setStyle(jTable);
		}
		return jTable;
	}

}
