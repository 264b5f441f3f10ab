/*
 * Shows catalog facts about a user-defined type body as one table row, in a panel headed by a
 * database icon and the type name. The constructor builds the component tree once through lazily
 * created getters, so load can then be called for any schema and type name. load first checks
 * through UDTHeadSyntaxParse and then UDTBodySyntaxParse that both parts exist. If either returns
 * a null code, it shows a dialog, moves the main tree selection up one level and clears obj_exist.
 * Otherwise it runs a SQL template from the application properties and puts the first result row
 * in a non-editable table model.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UDTBodySyntaxParse;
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

public class RealUDTBodyInforPanel extends BasePanelAction {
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
	 * column, data and rowData are replaced on each load call, so no rows from an earlier type
	 * carry over into the next table model.
	 */
	private Vector<Object> column;
	private Vector<Object> rowData;
	private Vector<Vector<Object>> data;
	private CurrentTableModel currentTableModel;
	
	/**
	 * Set back to true at the start of every load and set to false only when the head or body
	 * lookup finds no code; callers read it through getObj_exist.
	 */
	private boolean obj_exist = true;
	
	/**
	 * Captured once, from whatever tree node is selected when the panel is constructed; the SQL
	 * error path later disconnects through this path even if the selection has since moved.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	public RealUDTBodyInforPanel() {
		super();
		initialize();
	}
	
	/**
	 * Relies on the constructor having run initialize, because it writes into labelDatabaseObject
	 * and jTable, which are only created there.
	 */
	public void load(DBConnection currentConn,String schemaName,String UDTName){
		obj_exist = true;
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		// The name goes into the header before the existence checks, so it stays visible even when
		// load returns early.
		labelDatabaseObject.setText(UDTName);
		UDTHeadSyntaxParse UDTHeadSyntaxParse = new UDTHeadSyntaxParse(currentConn, schemaName,UDTName);
		// 判断自定义数据类型是否存在
		if(UDTHeadSyntaxParse.getCode() == null)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					                      "\u4e0d\u5b58\u5728\u6b64\u81ea\u5b9a\u4e49\u6570\u636e\u7c7b\u578b",
					                      "\u63d0\u793a", 1);
			// The dialog is modal, so the tree selection moves to the parent only after the user
			// closes it; the early return then leaves the table's previous model untouched.
			refresh_parent();
			obj_exist = false;
			return;
		}
		
		// Runs only after the head check has passed. A missing body takes the same dialog, refresh
		// and flag path as a missing head.
		UDTBodySyntaxParse UDTBodySyntaxParse = new UDTBodySyntaxParse(currentConn, schemaName,UDTName);
		// 判断自定义数据类型是否存在
		if(UDTBodySyntaxParse.getCode() == null)
		{
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					                      "\u4e0d\u5b58\u5728\u6b64\u81ea\u5b9a\u4e49\u6570\u636e\u7c7b\u578b",
					                      "\u63d0\u793a", 1);
			refresh_parent();
			obj_exist = false;
			return;
		}
		
		// Each name goes through Application.QuotaDatabaseObjectSin and fills placeholder {0}
		// (schema) or {1} (type) in the template stored under this class's property key.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName),
							                 Application.QuotaDatabaseObjectSin(UDTName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				                                        "gui.panel.realInfor.RealUDTBodyInforPanel"));
		String sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Uses if, not while, so at most the first result row is shown, whatever the query
			// returns.
			if (currentConn.getRs().next()){
				rowData = new Vector<Object>();
				rowData.add(currentConn.getRs().getString(1));
				rowData.add(schemaName);
				rowData.add(currentConn.getRs().getString(2));
				// Column 3 is shown inverted, with SQL NULL mapped to false: a stored true shows
				// as false, a stored false as true, and a NULL as false.
				rowData.add(currentConn.getRs().getObject(3) == null ? false
						: !currentConn.getRs().getBoolean(3));
				rowData.add(currentConn.getRs().getString(4));
				data.add(rowData);
			}
			// Reached only when every read succeeds; the catch below does not call it.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
                    				      e.getMessage(),
                    				      "\u9519\u8bef",
                    				      JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			// A nonzero connection state triggers a disconnect of the node captured in ObjTreePath
			// at construction, not of the current selection.
			if (currentConn.getConnState() != 0){
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// The five headers are added in the same order as the rowData values above. They are added
		// even after an SQL error, so the table is still rebuilt, possibly with no rows.
		column.add("\u6570\u636e\u7c7b\u578b\u4f53");
		column.add("\u6240\u5c5e\u6a21\u5f0f");
		column.add("\u5c5e\u4e3b");
		column.add("\u662f\u5426\u5931\u6548");
		column.add("\u521b\u5efa\u65f6\u95f4");

		// A fresh model is set on every successful existence check, which replaces any rows shown
		// from a previous load.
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
		 * Reports the runtime class of row 0's value, so the Boolean in column 3 gets JTable's
		 * default Boolean renderer. A null cell falls back to String.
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
	 * Meaningful only after load, since the field starts as true before any lookup.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	
	/**
	 * Reads the tree's current selection rather than ObjTreePath and needs a non-null selection.
	 * It selects the parent, then collapses and expands it.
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
		// Stacks header, line panel and basic-info panel in grid rows 0, 1 and 2; only row 2 has
		// weights, so it takes all extra space.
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
		this.setName("RealUDTBodyInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		// The getters build their children on first call, so the order of these adds is also the
		// order in which the shared scroll pane gets its parents.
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
		// The icon label fills cell 0 with weight 1.0, and the name label shares that same cell
		// with a 40-pixel left inset, so the text sits to the right of the icon.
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
		// Wraps the cached scroll pane inside a blue line border, with insets of 5 pixels below
		// it, as set in initialize.
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			// getJPanelBasicInfor adds this same scroll pane instance. A Swing component has one
			// parent at a time, so the later add in initialize moves it there.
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
		// Creates the one scroll pane instance that both panel getters share, with the table as
		// its view.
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
		// The table has no model set here; load installs one, so the table stays empty until load
		// succeeds.
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}
}
