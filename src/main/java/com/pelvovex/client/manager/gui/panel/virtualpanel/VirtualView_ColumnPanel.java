/*
 * Shows the columns of one virtual view in a read-only Swing table. The constructor builds a
 * header with an icon and a text label, a bordered panel and a table inside a scroll pane. load
 * then runs a query built from a configured template, turns each result row into six cells and
 * installs a fresh model on the table. The header text and the table's column names are set only
 * by load, so the panel shows an empty table until load is called. On a query error the user sees
 * a dialog, the error is logged with the SQL, and a tree node may be disconnected.
 */
package com.pelvovex.client.manager.gui.panel.virtualpanel;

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

/**
 * 虚拟视图列信息的展示界面
 */
public class VirtualView_ColumnPanel extends BasePanelAction{
	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;
	private String sql;
	/**
	 * Read once, when the panel is constructed, from the main object tree's selection. load uses
	 * it on error to pick the node to disconnect, so a later change of selection does not change
	 * which node that is.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	/**
	 * This is the default constructor
	 */
	public VirtualView_ColumnPanel() {
		super();
		initialize();
	}
	/**
	 * This method load the jPanel.
	 * @param currentConn:the current connection
	 * @param schemaName:the schema name
	 * @param viewName:the virtual view name
	 */
	public void load(DBConnection currentConn,String schemaName,String viewName){
		labelDatabaseObject.setText("\u5217");
		// Fresh column and data vectors on each call mean that repeated loads replace the table
		// contents rather than append to them.
		column= new Vector<Object>();
		data=new Vector<Vector<Object>>();
		// Both names are quoted by Application.QuotaDatabaseObjectSin and fill {0} and {1} of the
		// configured template, schema first.
		Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(viewName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.virtualPanel.VirtualView_ColumnPanel"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Each result row must supply at least five columns. Columns 1 to 3 and 5 are copied
			// as strings, and column 4 is an int decoded below according to the type name in
			// column 3.
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				rowdata.add(currentConn.getRs().getString(3));
				// precision is packed into the high 16 bits, scale into the low 16 bits
				if (currentConn.getRs().getString(3).equalsIgnoreCase("numeric")
						|| currentConn.getRs().getString(3).equalsIgnoreCase("interval second")
						|| currentConn.getRs().getString(3).equalsIgnoreCase("interval day to second")
						|| currentConn.getRs().getString(3).equalsIgnoreCase("interval hour to second")
						|| currentConn.getRs().getString(3).equalsIgnoreCase("interval minute to second")) {
					// A value of -1 leaves both the precision and scale cells empty. Otherwise,
					// for example, 655362 gives 655362 >> 16 = 10 as precision and 655362 & 0xFFFF
					// = 2 as scale.
					if (currentConn.getRs().getInt(4) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						rowdata.add(String.valueOf(currentConn.getRs().getInt(4) >> 16));
						rowdata.add(String.valueOf(currentConn.getRs().getInt(4) & 0xFFFF));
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
					// Interval types without a seconds part keep only the high 16 bits as
					// precision. For example, 196608 >> 16 = 3, and the scale cell stays empty.
					if (currentConn.getRs().getInt(4) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						rowdata.add(String.valueOf(currentConn.getRs().getInt(4) >> 16));
						rowdata.add("");
					}
					
				} else if (currentConn.getRs().getString(3).equalsIgnoreCase("char")|| currentConn.getRs().getString(3).equalsIgnoreCase("varchar")) {
					if (currentConn.getRs().getInt(4) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						// For char and varchar, column 4 is shown whole and unshifted as the
						// precision, so 20 stays 20.
						rowdata.add(String.valueOf(currentConn.getRs().getInt(4)));
						rowdata.add("");
					}
				} else {
					// Any other type name gets two empty cells, so every row still has six cells
					// to match the six headers.
					rowdata.add("");
					rowdata.add("");
				}	
				rowdata.add(currentConn.getRs().getString(5));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// Rows read before the failure stay in data, and the code after the catch still builds
			// the model, so the table can show a partial list.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
					"\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			// The node held in ObjTreePath is disconnected only when getConnState() returns a
			// nonzero value.
			if (currentConn.getConnState()!=0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
		// Six headers in the same order as the cells of each row: the three copied values, the two
		// derived values, then column 5.
		column.add("\u5e8f\u5217\u53f7");
		column.add("\u5217\u540d");
		column.add("\u6570\u636e\u7c7b\u578b");
		column.add("\u7cbe\u5ea6");
		column.add("\u6807\u5ea6");
		column.add("\u5907\u6ce8");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}
	
	/**
	 * Adds nothing beyond its constructor, so editing behaviour comes entirely from
	 * UneditableTableModel.
	 */
	private class CurrentTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Three stacked rows in column 0. The header sits at row 0 and the line panel at row 1
		// with a 5-pixel bottom gap. The table panel sits at row 2 and is the only one with
		// weights, so it takes the extra space.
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
		this.setName("VirtualView_ColumnInfor");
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
	 * @return JPanel
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			// Both labels share cell (0,0). Their left insets of 5 for the icon and 40 for the
			// text place the text to the right of the icon.
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = GridBagConstraints.BOTH;
			gridBagConstraints15.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints15.gridy = 0;
			gridBagConstraints15.gridx = 0;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.fill = GridBagConstraints.BOTH;
			gridBagConstraints14.gridy = 0;
			gridBagConstraints14.weightx = 1.0;
			gridBagConstraints14.weighty = 1.0;
			gridBagConstraints14.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints14.gridx = 0;
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			// The image path comes from the "database" icon entry, resolved to a file through
			// Application.getResourcePath.
			labelImage.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints14);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints15);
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
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints3);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,93,156)));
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
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			// A Swing component has only one parent. Adding the shared scroll pane here moves it
			// out of jPanelLine, which the constructor filled first.
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints3);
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
		// Created lazily once and shared by both panel getters, so the same table instance is
		// shown wherever the scroll pane ends up.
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
			// Created with no data; load later installs a model holding the rows and headers.
			jTable = new JTable();
			jTableBackcolor_2.setStyle(jTable);
		}
		return jTable;
	}
}
