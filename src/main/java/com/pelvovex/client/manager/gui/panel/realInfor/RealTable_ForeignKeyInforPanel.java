/*
 * Shows one foreign key of a table in a read-only table, below a header that holds an icon and the
 * key's name. load runs SQL templates read from the application properties, filled by
 * MessageFormat with quoted schema, table and key names. The queries run in this order: a table
 * existence check, a foreign key count that sizes the referenced-table id array, the key's own
 * row, then one lookup per referenced id to fill in the schema-qualified table name. When the
 * table or the key is missing, obj_exist becomes false and the object tree selection moves up to
 * an ancestor. SQL failures are shown, logged and echoed to the execution output, and a nonzero
 * connection state disconnects the tree node captured at construction.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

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

import org.apache.log4j.Logger;

/**
 * 功能：显示外键信息
 */
public class RealTable_ForeignKeyInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JScrollPane jScrollPane = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTable jTable = null;
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	
	private String sql;
	private Vector<Object> rowdata;		//表存放一行数据
	private Vector<Vector<Object>> data;	//表数据
	private Vector<Object> column;	//表头数据
	private CurrentTableModel currentTableModel;
	
	private boolean obj_exist = true;	//当前对象是否存在
	/**
	 * Captured once when the panel is constructed, so error handling disconnects the node that was
	 * selected then, even if the selection has changed by the time load runs.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	/**
	 * The layout is built here; the table stays empty until load sets a model.
	 */
	public RealTable_ForeignKeyInforPanel() {
		initialize();
	}
	
	/**
	 * 载入数据
	 * @param currentConn
	 * @param schemaName
	 * @param tableName
	 * @param foreignKeyName
	 */
	public void load(DBConnection currentConn, String schemaName, String tableName, String foreignKeyName) {
		// State is reset on each call so the panel can be reloaded; data and column are replaced,
		// not appended to.
		obj_exist = true;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();

		labelDatabaseObject.setText(foreignKeyName);
		int[] ref_table_id = null;
		int i = 0;
		// hasPrimaryKey stays false throughout load, so the name lookup below writes into row i
		// rather than row i + 1.
		boolean hasPrimaryKey = false;

		//判断表是否存在
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.panel.realInfor.RealTable_ForeignKeyInforPanel.tableId"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only whether a row comes back matters; no value of it is read.
			if (!currentConn.getRs().next()) {
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此表", "提示", JOptionPane.INFORMATION_MESSAGE);
				
				// Three getParentPath steps move the selection three tree levels above the foreign
				// key node; collapsing then expanding that node redraws its children.
				TreePath parentPath = Application
						.getMainObjectTree().getSelectionPath()
						.getParentPath().getParentPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// With a zero connection state the method carries on to the next query after the
			// error; otherwise the selected node is disconnected and loading stops.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		
		//引用表个数
		parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		messageFormat = new MessageFormat(Application
				.getProperties()
				.getProperty(
						"gui.panel.realInfor.RealTable_ForeignKeyInforPanel.existForeignKey"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// The first column holds the count; if no row returns, ref_table_id stays null and the
			// referenced-table loop below is skipped.
			if (currentConn.getRs().next()) 
				ref_table_id = new int[currentConn.getRs().getInt(1)];
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		
		//查询外键信息
		parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName),
				Application.QuotaDatabaseObjectSin(foreignKeyName)};
		messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.panel.realInfor.RealTable_ForeignKeyInforPanel.foreignKey"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first result row is read, so data holds at most one row and i ends at 1.
			if (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				//对define字段进行处理，取得作用列
				String define = currentConn.getRs().getString(3);
				// The define text is split by parentheses. For a value like (a,b) REFERENCES
				// t(x,y), this takes the text from index 1 up to the first ')', giving a,b, and
				// the later substring takes from after the last '(' to one before the end, giving
				// x,y.
				rowdata.add(define.substring(1, define.indexOf(")")));
				ref_table_id[i] = currentConn.getRs().getInt(4);	//存入外键所引用表的id，以便查找引用表
				// Placeholder for the referenced table, swapped for the looked-up name in the loop
				// below.
				rowdata.add("");
				rowdata.add(define.substring(
						define.lastIndexOf("(") + 1, define.length() - 1));
				// A SQL NULL in column 5 becomes false; otherwise the column's boolean value is
				// stored, which makes this the table's Boolean column.
				rowdata.add(currentConn.getRs().getObject(5) == null 
												? false : currentConn.getRs().getBoolean(5));
				data.add(rowdata);
				i++;
			}
			else{
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此外键", "提示", JOptionPane.INFORMATION_MESSAGE);
				
				// A missing key moves the selection only one level up, unlike the three levels in
				// the missing-table case above.
				refresh_parent();
				return;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}
		
		//查找各个外键所引用的表
		if(ref_table_id != null){
			// One lookup runs per slot of ref_table_id, whose length is the count from the second
			// query; each id becomes the sole template argument.
			for (i = 0; i < ref_table_id.length; i++) {
				parameters = new String[] { Integer.toString(ref_table_id[i])};
				messageFormat = new MessageFormat(Application.getProperties()
								.getProperty("gui.panel.realInfor.RealTable_ForeignKeyInforPanel.tableName"));
				sql = messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					if (currentConn.getRs().next()) {
						if(hasPrimaryKey){
							data.get(i + 1).remove(3);
							data
									.get(i + 1)
									.insertElementAt(
											"\""+currentConn.getRs().getString(1)+"\"" + "." +
											"\""+currentConn.getRs().getString(2)+"\"", 3);
						}else{
							// Index 3 is removed and the new value inserted at the same index so
							// the other five cells keep their positions; for schema S and table T
							// the cell becomes "S"."T" with the double quotes included.
							data.get(i).remove(3);
							data
									.get(i)
									.insertElementAt(
											"\""+currentConn.getRs().getString(1)+"\"" + "."
											+ "\""+currentConn.getRs().getString(2)+"\"", 3);
						}						
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(Application.getMainFrame(),
							e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		}
		// Six headers matching the six cells in each row: key name, type, key columns, referenced
		// table, referenced columns and enabled flag.
		column.add("键名");
		column.add("类型");
		column.add("作用列");
		column.add("引用表");
		column.add("引用列");
		column.add("是否启用");
		// A new model is set on every load that reaches this point; if load returns early, the
		// previous model stays on the table.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}
	
	//设置单元格不可编辑
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		//返回某一列的Java类型
		public Class<?> getColumnClass(int columnIndex) {
			// Row 0 decides each column's class, and a null cell there falls back to String; the
			// model must hold at least one row when the table asks.
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			}
			return getValueAt(0, columnIndex).getClass();
		}
	}
	
	/**
	 * False after a load that found the table or the key missing; reset to true at the start of
	 * each load.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	
	/**
	 * Selects the parent of the current tree selection, then collapses and expands it so its
	 * children are redrawn.
	 */
	private void refresh_parent(){
		TreePath parentPath = Application.getMainObjectTree()
								.getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(
				parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Three stacked rows: the header at row 0, the line panel at row 1 with a 5-pixel bottom
		// gap, and the basic-info panel at row 2, which alone has weights and so takes all extra
		// space.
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
		this.setName("RealTable_ForeignKeyInfor");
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
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			// Both labels share cell 0,0; the name label's 40-pixel left inset, against the icon's
			// 5, places the name to the right of the icon.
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
					.getImage(Application
							.getResourcePath(Application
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
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,
					93, 156)));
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
			// The same scroll pane was added to jPanelLine first; since a Swing component can have
			// only one parent, this add moves it here, so the table shows in this row and the line
			// panel keeps only its border.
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
		// Created once and shared by both panels that ask for it.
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
			// The style object is applied once, when the table is created.
			jTableBackcolor_2.setStyle(jTable);
		}
		return jTable;
	}

}
