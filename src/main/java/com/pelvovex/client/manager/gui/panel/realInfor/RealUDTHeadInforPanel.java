/*
 * Shows catalog rows about a user-defined type head in a single-table panel topped by a database
 * icon and the type name. The constructor builds all components through lazily created getters;
 * load then fills the table for a schema and type name. load checks only UDTHeadSyntaxParse for
 * existence. On a null code it shows a dialog, moves the main tree selection to the parent and
 * clears obj_exist. Otherwise it formats a SQL template from the application properties, reads
 * every result row into a non-editable model and reports SQL errors through a dialog, the
 * execution output and the root logger.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UDTHeadSyntaxParse;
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

public class RealUDTHeadInforPanel extends BasePanelAction {
	private static final long serialVersionUID = 1L;
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTable jTable = null;
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JScrollPane jScrollPane = null;
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	
	/**
	 * Each load replaces column and data, so a new model never carries rows from the previous
	 * type; rowData only holds the row being built.
	 */
	private Vector<Object> column;
	private Vector<Object> rowData;
	private Vector<Vector<Object>> data;
	private CurrentTableModel currentTableModel;
	
	/**
	 * Reset to true at the start of each load and set to false only when the head code lookup
	 * returns null.
	 */
	private boolean obj_exist = true;
	
	/**
	 * Taken from the main tree's selection at construction time and used only to disconnect the
	 * node when a query fails.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	public RealUDTHeadInforPanel() {
		super();
		initialize();
	}
	
	/**
	 * Needs the components made by initialize, which the constructor always runs first, since it
	 * sets labelDatabaseObject and jTable.
	 */
	public void load(DBConnection currentConn,String schemaName,String UDTName){
		obj_exist = true;
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		// The header shows the requested name before the existence check, so even a missing type's
		// name is visible.
		labelDatabaseObject.setText(UDTName);
		
		UDTHeadSyntaxParse UDTHeadSyntaxParse = new UDTHeadSyntaxParse(currentConn, schemaName,UDTName);
		// 判断自定义数据类型是否存在
		if(UDTHeadSyntaxParse.getCode() == null)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					                      "\u4e0d\u5b58\u5728\u6b64\u81ea\u5b9a\u4e49\u6570\u636e\u7c7b\u578b",
					                      "\u63d0\u793a", 1);
			// Runs after the modal dialog is closed. The early return leaves whatever model the
			// table had before.
			refresh_parent();
			obj_exist = false;
			return;
		}
		
		
		// The quoted schema and type names fill placeholders {0} and {1} of the template read from
		// this class's property key.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
											 Application.QuotaDatabaseObjectSin(UDTName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				                                        "gui.panel.realInfor.RealUDTHeadInforPanel"));
		String sql = messageFormat.format(parameters);		
		try {
			currentConn.query(sql);
			// Unlike the body panel, this loop adds one table row per result row, so several rows
			// can be shown.
			while (currentConn.getRs().next()){
				rowData = new Vector<Object>();
				rowData.add(currentConn.getRs().getString(1));
				rowData.add(schemaName);
				rowData.add(currentConn.getRs().getString(2));
				// The value read from column 3 is negated and SQL NULL becomes false: true shows
				// as false, false as true, and NULL as false.
				rowData.add(currentConn.getRs().getObject(3) == null ? false
						: !currentConn.getRs().getBoolean(3));
				rowData.add(currentConn.getRs().getString(4));
				data.add(rowData);
			}
			// Called only when all rows are read without an exception.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
                    				      e.getMessage(),
                    				      "\u9519\u8bef",
                    				      JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			// A nonzero connection state disconnects the tree node recorded in ObjTreePath when
			// the panel was built.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}		
		}
		// The headers match the rowData order above and are added even after an SQL error, so the
		// model shows whatever rows were read before the failure.
		column.add("\u6570\u636e\u7c7b\u578b\u5934");
		column.add("\u6240\u5c5e\u6a21\u5f0f");
		column.add("\u5c5e\u4e3b");
		column.add("\u662f\u5426\u5931\u6548");
		column.add("\u521b\u5efa\u65f6\u95f4");

		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);


	}
	
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Bases each column's class on row 0, so column 3 renders with JTable's Boolean renderer;
		 * a null value is treated as String.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return getValueAt(0, columnIndex).getClass();
			}
		}
	}
	
	/**
	 * Reports the result of the most recent load; before any load it is true.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	
	/**
	 * Uses the current selection, not ObjTreePath, and assumes one exists. Selecting, collapsing
	 * and re-expanding the parent leaves the tree focused on the type's parent node.
	 */
	private void refresh_parent()
	{
		TreePath parent;
		parent = Application.getMainObjectTree().getSelectionPath().getParentPath();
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
		// The three child panels take grid rows 0 to 2 in column 0, and only row 2 has weights to
		// absorb resizing.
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
		this.setName("RealUDTHeadInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		// Adding the line panel and then the basic-info panel runs both getters, and both use the
		// same cached scroll pane instance.
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		
		//设置边框、背景色、前景色等
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);

	}
	
	/**
	 * This method initializes jPaneHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		// Both labels share cell 0. The name label's 40-pixel left inset places its text past the
		// icon, which keeps a 5-pixel left inset.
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
					.getImage(Application.getResourcePath(Application
									.readIconValue("database")))));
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
		// Draws a blue line border around the shared scroll pane.
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			// getJPanelBasicInfor later adds this same scroll pane; a Swing component has only one
			// parent, so that later add moves it.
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
		// Builds the single scroll pane the two panel getters share, showing the table.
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
		// The table starts without a data model; each load installs a new one.
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}

}
