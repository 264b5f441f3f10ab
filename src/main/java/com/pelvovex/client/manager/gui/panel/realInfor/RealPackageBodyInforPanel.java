/*
 * Shows the bodies of one package as a read-only table of name, schema, owner, invalid flag and
 * creation time, below a header with a database icon and the object name. The constructor lays out
 * the components once through lazy getters. Each load call first checks through
 * PackageHeadSyntaxParse that the package exists, then runs a configured query and installs a new
 * CurrentTableModel on the same JTable. A missing package clears obj_exist, moves the object tree
 * selection to the parent node and returns without touching the table.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.PackageHeadSyntaxParse;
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

public class RealPackageBodyInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneStyle=new JScrollPaneStyle();
	private JScrollPane jScrollPane = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JTable jTable = null;

	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null; 
	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;


	private Vector<Object> column;
	private Vector<Object> rowdata;
	/**
	 * Rebuilt on every load; each inner vector holds one body row in header order.
	 */
	private Vector<Vector<Object>> data;

	private CurrentTableModel currentTableModel;
	/**
	 * Set back to true at the start of every load and cleared only when the package parse finds no
	 * code.
	 */
	private boolean obj_exist=true;
	
	//获得当前所被选中的数据库对象的TreePath
	private TreePath ObjTreePath =Application.getMainObjectTree().getSelectionPath();
	

	/**
	 * This is the default constructor
	 */
	public RealPackageBodyInforPanel() {
		super();
		initialize();
	}

	/**
	 * Checks the package first, then lists every row the query returns. A SQLException is shown,
	 * echoed and logged, and the node held in ObjTreePath is disconnected when getConnState() is
	 * not 0. After that the table is still rebuilt from the rows read so far.
	 */
	public void load(DBConnection currentConn,
			String databaseObjectSchemaName, String databaseObjectName) {
		obj_exist=true;
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		this.labelDatabaseObject.setText(databaseObjectName);

		// Existence is decided by this parse returning code, not by the query below. An existing
		// package whose query returns no rows simply gets an empty table.
		PackageHeadSyntaxParse packageHeadSyntaxParse = new PackageHeadSyntaxParse(currentConn,databaseObjectSchemaName,databaseObjectName);

		if (packageHeadSyntaxParse.getCode() == null) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"不存在此包", "提示", JOptionPane.INFORMATION_MESSAGE);
			// The method returns before a new model is built, so the previous table contents stay
			// installed.
			this.refresh_parent();
			obj_exist=false;
			return;
		}

		// The schema and the name, each quoted, fill {0} and {1} of the template.
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(databaseObjectSchemaName),
				Application.QuotaDatabaseObjectSin(databaseObjectName)};
		// The template comes from the application properties under this class's key; as a
		// MessageFormat pattern, a literal single quote in it must be doubled.
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
		"gui.panel.realInfor.RealPackageBodyInforPanel"));
		// Declared outside the try so that the catch block can echo the failing statement.
		String sql = messageFormat.format(parameters);

		try {
			// Unlike the job panel, this reads every result row, not only the first.
			currentConn.query(sql);
			
			while (currentConn.getRs().next()) {
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						// The schema shown comes from the argument, not from the result, so every
						// row carries the schema that was asked for.
						rowdata.add(databaseObjectSchemaName);
						rowdata.add(currentConn.getRs().getString(2));
						// Column 3 is inverted for the invalid header: a true from the query is
						// shown as false, and false as true. A SQL NULL is caught first and shown
						// as false rather than true.
						rowdata.add(currentConn.getRs().getObject(3)==null?false:!currentConn.getRs().getBoolean(3));
						rowdata.add(currentConn.getRs().getString(4));
						data.add(rowdata);
			}
			
			// Reached only when every row was read; a SQLException skips this close.
			currentConn.closeRsAndStmt();
			
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		
		// Five headers, in the same order as the five values added to each row.
		column.add("包体名");
		column.add("所属模式");
		column.add("属主");
		column.add("是否失效");
		column.add("创建时间");

		currentTableModel = new CurrentTableModel(data, column);

		// Setting a new model makes the JTable rebuild its columns from these headers.
		jTable.setModel(currentTableModel);

	}

	/**
	 * Read-only model whose column classes follow the values in row 0, so the inverted flag column
	 * is given a check box and the others are shown as text.
	 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}
		
		// 列类型取自第一行的值，为空时按字符串处理
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if(this.getValueAt(0, columnIndex)==null){
				return "<null>".getClass();
			}
			return this.getValueAt(0, columnIndex).getClass();
		}
	}
	
	/**
	 * Lets the caller check after load whether the package was found.
	 */
	public boolean getObj_exist(){
		return this.obj_exist;
	}
	
	
	/**
	 * 刷新父节点，以便在数据库对象不存在时，进行刷新反映
	 */
	private void refresh_parent() {
			// Uses the tree's current selection, not ObjTreePath. It selects the parent, then
			// collapses and expands it so that the parent's children are shown again.
			TreePath parentPath = Application.getMainObjectTree()
					.getSelectionPath().getParentPath();
			Application.getMainObjectTree().setSelectionPath(parentPath);
			Application.getMainObjectTree().collapsePath(parentPath);
			Application.getMainObjectTree().expandPath(parentPath);
	}


	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// GridBagConstraints
		GridBagConstraints gridBagConstraints_J = null;
		// Row 2 holds the table panel and is the only row with weights, so it takes all extra
		// space.
		gridBagConstraints_J = new GridBagConstraints();
		gridBagConstraints_J.fill = GridBagConstraints.BOTH;
		gridBagConstraints_J.gridy = 2;
		gridBagConstraints_J.weightx = 1.0D;
		gridBagConstraints_J.weighty = 1.0D;
		gridBagConstraints_J.gridx = 0;

		GridBagConstraints gridBagConstraints_I = null;
		gridBagConstraints_I = new GridBagConstraints();
		gridBagConstraints_I.fill = GridBagConstraints.BOTH;
		gridBagConstraints_I.gridy = 1;
		gridBagConstraints_I.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints_I.gridx = 0;

		GridBagConstraints gridBagConstraints_H = null;
		gridBagConstraints_H = new GridBagConstraints();
		gridBagConstraints_H.fill = GridBagConstraints.BOTH;
		gridBagConstraints_H.gridy = 0;
		gridBagConstraints_H.gridx = 0;

		this.setName("RealPackageBodyInfor");
		this.setSize(300, 200);
		this
				.setLayout(new GridBagLayout());
		// Children are placed top to bottom by gridy: header, line panel, basic-info panel.
		this.add(getJPanelHeader(), gridBagConstraints_H);
		this.add(getJPanelLine(), gridBagConstraints_I);
		// The same scroll pane was already added to jPanelLine; because a component has one
		// parent, this add moves it into this panel.
		this.add(getJPanelBasicInfor(), gridBagConstraints_J);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPaneHeader
	 * javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		// Both labels share cell (0,0); the name label's 40-pixel left inset moves its text past
		// the icon, which has a 5-pixel inset.
		if (jPaneHeader == null) {
			GridBagConstraints gridBagConstraints_LQ = null; // labelDatabaseObject
			gridBagConstraints_LQ = new GridBagConstraints();
			gridBagConstraints_LQ.fill = GridBagConstraints.BOTH;
			gridBagConstraints_LQ.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints_LQ.gridy = 0;
			gridBagConstraints_LQ.gridx = 0;

			GridBagConstraints gridBagConstraints_LO = null; // labelImage
			gridBagConstraints_LO = new GridBagConstraints();
			gridBagConstraints_LO.fill = GridBagConstraints.BOTH;
			gridBagConstraints_LO.gridy = 0;
			gridBagConstraints_LO.weightx = 1.0D;
			gridBagConstraints_LO.weighty = 1.0D;
			gridBagConstraints_LO.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints_LO.gridx = 0;

			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("database")))));

			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));

			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints_LO);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints_LQ);
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * This method initializes jPanelLine
	 * javax.swing.JPanel
	 */
	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints_P = null; // jScrollPane
			gridBagConstraints_P = new GridBagConstraints();
			gridBagConstraints_P.fill = GridBagConstraints.BOTH;
			gridBagConstraints_P.gridy = 0;
			gridBagConstraints_P.weightx = 1.0D;
			gridBagConstraints_P.weighty = 1.0D;
			gridBagConstraints_P.gridx = 0;

			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(this.getJScrollPane(), gridBagConstraints_P);
			// Draws a thin blue line border around this panel.
			jPanelLine.setBorder(BorderFactory
					.createLineBorder(new Color(29, 93, 156)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * This method initializes jPanelBasicInfor
	 * javax.swing.JPanel
	 */
	private JPanel getJPanelBasicInfor() {
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints_Q = null; // jScrollPane
			gridBagConstraints_Q = new GridBagConstraints();
			gridBagConstraints_Q.fill = GridBagConstraints.BOTH;
			gridBagConstraints_Q.gridy = 0;
			gridBagConstraints_Q.weightx = 1.0D;
			gridBagConstraints_Q.weighty = 1.0D;
			gridBagConstraints_Q.gridx = 0;

			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(this.getJScrollPane(),
					gridBagConstraints_Q);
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
		// Created once around the table from getJTable. Unlike the job panel, this one keeps
		// whatever border the style sets.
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
		// Created with no model of its own; load installs one on every call that reaches the end.
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}

}
