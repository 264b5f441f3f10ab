/*
 * Shows one scheduled job's properties as a one-row, read-only table below a header that holds a
 * database icon and the object name. The constructor builds the component tree once through lazy
 * getters. load can then be called again and again: each call runs a configured query, rebuilds
 * the header and row vectors, and installs a new CurrentTableModel on the same JTable. When the
 * job is not found, load clears obj_exist, moves the object tree selection to the parent node and
 * returns, and callers read the outcome through getObj_exist.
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

public class RealJobInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle=new JScrollPaneStyle();

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;

	private String sql;
	/**
	 * column and data get new vectors on every load, so each new model shares no rows or headers
	 * with the one it replaces.
	 */
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;

	private CurrentTableModel currentTableModel;
	/**
	 * Set back to true at the start of every load and cleared only when the query returns no row;
	 * a SQLException leaves it true.
	 */
	private boolean obj_exist=true;
	
	//获得当前所被选中的数据库对象的TreePath
	private TreePath ObjTreePath =Application.getMainObjectTree().getSelectionPath();
	

	/**
	 * This is the default constructor
	 */
	public RealJobInforPanel() {
		super();
		initialize();
	}

	/**
	 * Looks the job up by name and fills the table from the first result row only, even if the
	 * query returns more. On a SQLException the message is shown, echoed to the execute-info
	 * output and logged, and when getConnState() is not 0 the node held in ObjTreePath is
	 * disconnected. The table is still rebuilt after that, with no row if the failure came before
	 * data.add.
	 */
	public void load(DBConnection currentConn, String databaseObjectName) {
		obj_exist=true;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		this.labelDatabaseObject.setText(databaseObjectName);

		// The same quoted name is passed twice, as {0} and {1}, so the configured template can use
		// it in two places.
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(databaseObjectName),
				Application.QuotaDatabaseObjectSin(databaseObjectName)};
		// The pattern is read from the application properties under this class's key. Because it
		// is a MessageFormat pattern, a literal single quote in the SQL must be written as two; a
		// lone one starts a quoted section.
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
		"gui.panel.realInfor.RealJobInforPanel"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql,1);
			// An empty result means the job is gone: the flag is cleared and the tree is refreshed
			// before returning, so the model and headers from the previous load stay on screen.
			if(currentConn.getRs().next()==false){
				obj_exist=false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此定时作业", "提示", JOptionPane.INFORMATION_MESSAGE);
				this.refresh_parent();
				return;
			}
			rowdata = new Vector<Object>();
			
			rowdata.add(currentConn.getRs().getString(1));
			rowdata.add(currentConn.getRs().getString(2));
			rowdata.add(currentConn.getRs().getString(3));
			// Column 4 is kept as its string form, or as null for SQL NULL, so getColumnClass sees
			// a String or falls back to String.
			rowdata.add(currentConn.getRs().getObject(4)==null?null:currentConn.getRs().getObject(4).toString());
			rowdata.add(currentConn.getRs().getString(5));
			// Columns 6 and 7 are read as Boolean; under JDBC a SQL NULL reads as false.
			rowdata.add(currentConn.getRs().getBoolean(6));
			rowdata.add(currentConn.getRs().getBoolean(7));
			// Column 8 is checked for null first and shown as false in that case. With Boolean
			// values here, JTable uses its check-box renderer for the last three columns.
			rowdata.add(currentConn.getRs().getObject(8)==null?false:currentConn.getRs().getBoolean(8));

			data.add(rowdata);

			// Reached only on success; a SQLException skips this close.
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
		
		// The headers must follow the order in which values were added to rowdata above: eight
		// headers for eight values.
		column.add("定时作业名");
		column.add("作业类型");
		column.add("作业动作");
		column.add("最后一次执行时间");
		column.add("属主");
		column.add("是否活跃状态");
		column.add("是否自动删除");
		column.add("是否启用");

		currentTableModel = new CurrentTableModel(data, column);

		// Setting a new model makes the JTable rebuild its columns from the new headers.
		jTable.setModel(currentTableModel);

	}

	/**
	 * Read-only model whose column classes follow the actual values in row 0. JTable then picks
	 * its renderer by type, for example Boolean for the three flag columns and String for the
	 * rest.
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
	 * Lets the caller check after load whether the job was found.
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
		// width and height; rows 0 and 1 keep their preferred height.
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
		// Leaves a 5-pixel gap below row 1.
		gridBagConstraints_I.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints_I.gridx = 0;

		GridBagConstraints gridBagConstraints_H = null;
		gridBagConstraints_H = new GridBagConstraints();
		gridBagConstraints_H.fill = GridBagConstraints.BOTH;
		gridBagConstraints_H.gridy = 0;
		gridBagConstraints_H.gridx = 0;

		this.setName("RealJobInfor");
		this.setSize(300, 200);
		this
				.setLayout(new GridBagLayout());
		// Children are placed top to bottom by gridy: header, line panel, basic-info panel.
		this.add(getJPanelHeader(), gridBagConstraints_H);
		this.add(getJPanelLine(), gridBagConstraints_I);
		// getJScrollPane returns the same scroll pane that jPanelLine already holds. A Swing
		// component has only one parent, so this add moves the scroll pane out of jPanelLine and
		// into this panel.
		this.add(getJPanelBasicInfor(), gridBagConstraints_J);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPaneHeader
	 * javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		// Both labels share cell (0,0). The name label has a 40-pixel left inset against the
		// icon's 5 pixels, which places the text to the right of the icon.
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
			// The icon file is found through the application's icon mapping under the key
			// "database" and then resolved to a resource path.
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
		// Created once, wrapping the table from getJTable; the scroll pane style is applied after
		// the view is set.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
			// Cleared after the style is applied, so this null replaces any border the style set.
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
		// Created with no model of its own; load installs one.
		if (jTable == null) {
			jTable = new JTable();		
			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}



}
