/*
 * Shows one unique constraint of a table as a one-row grid with its name, type, covered columns
 * and an enabled flag. load first runs a configured SQL query to check that the owning table still
 * exists, then fetches the constraint with a second query. If either query returns no row, it sets
 * obj_exist to false, shows a notice and reselects and refreshes an ancestor node in the main
 * object tree instead of filling the grid. The constructor builds the header label, table and
 * scroll pane once through lazy getters, so load only swaps in a new model.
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
 * 唯一值约束
 */
public class RealTable_UniqueInforPanel extends BasePanelAction {
	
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

	/**
	 * Holds the last query text so the error handlers can pass it to outputExecuteInfo along with
	 * the message.
	 */
	private String sql;

	private Vector<Object> rowdata;//填充jtable中存放一行数据的vector
	private Vector<Vector<Object>> data;//用于填充jtable中数据的Vector
	private Vector<Object> column;//用于填充jtable中列名的Vector

	/**
	 * Replaced on each successful load; its column classes decide how JTable renders the cells.
	 */
	private CurrentTableModel currentTableModel;// 表格无法编辑
	/**
	 * Reset to true at the start of load and cleared only when a lookup returns no row; an
	 * SQLException leaves it true. Callers read it through getObj_exist.
	 */
	private boolean obj_exist = true;//判断所选数据库对象是否存在
	
	/**
	 * Field initializers run before the constructor body, so this holds the tree selection at the
	 * time the panel was created, not when load runs; the error handlers disconnect the node at
	 * its end.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();//点击数据库对象全路径

	public RealTable_UniqueInforPanel() {
		initialize();
	}
	
	/**
	 * The column and data vectors are replaced, not cleared, so the previous model keeps its own
	 * data until a new one is set.
	 */
	public void load(DBConnection currentConn, String schemaName,
			String tableName, String constraintName) {
		obj_exist = true;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		labelDatabaseObject.setText(constraintName);

		// MessageFormat puts the quoted schema into {0} and the quoted table name into {1} of the
		// template read from the properties.
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName) };
		
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealTable_UniqueInforPanel.tableId"));
		sql = messageFormat.format(parameters);
		
		try {
			currentConn.query(sql);
			// An empty result means the table is gone. The selection moves three levels up from
			// the current node and that branch is collapsed and expanded again. No model is set,
			// so the grid keeps what it showed before.
			if(!currentConn.getRs().next()){
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此表", "提示", JOptionPane.INFORMATION_MESSAGE);
				TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath().getParentPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application
					.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// With a nonzero connection state the node is disconnected and load stops; with state
			// 0 the code still goes on to the constraint query.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// The second template takes the quoted schema, table and constraint name as {0}, {1} and
		// {2}.
		parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName),
				Application.QuotaDatabaseObjectSin(constraintName) };
		
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealTable_UniqueInforPanel.unique"));
		sql = messageFormat.format(parameters);
		
		try {
			currentConn.query(sql);
			// No row means the constraint itself is gone; refresh_parent moves only one level up,
			// to the node directly above the current selection.
			if(!currentConn.getRs().next()){
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此唯一值约束", "提示", JOptionPane.INFORMATION_MESSAGE);
				refresh_parent();
				return;
			}
			// Only the first result row is read, and columns 1 to 3 are kept as strings.
			rowdata = new Vector<Object>();
			rowdata.add(currentConn.getRs().getString(1));
			rowdata.add(currentConn.getRs().getString(2));
			rowdata.add(currentConn.getRs().getString(3));
			// A SQL NULL in column 4 becomes false, so this cell holds a Boolean rather than null,
			// which getColumnClass then reports for that column.
			rowdata.add(currentConn.getRs().getObject(4) == null ? false : (currentConn.getRs().getBoolean(4)));
			data.add(rowdata);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application
					.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if(currentConn.getConnState() != 0){
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}

		// Headers are added even after an SQLException in the constraint query with connection
		// state 0; the four names follow the order of the row values.
		column.add("约束名");
		column.add("类型");
		column.add("作用列");
		column.add("是否启用");
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}
	
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		/**
		 * Each column's class is taken from the value in row 0, with a null cell falling back to
		 * String. With the row built above, the fourth column reports Boolean and the others
		 * String.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return getValueAt(0, columnIndex).getClass();
			}

		}
	}
	
	public boolean getObj_exist() {
		return obj_exist;
	}
	
	/**
	 * Selects the parent of the current selection, then collapses and expands it; used when the
	 * constraint is not found.
	 */
	private void refresh_parent(){
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	/**
	 * Stacks three panels in one column: the header at grid row 0, the line panel at row 1 with a
	 * 5 px gap below, and the table area at row 2. Only the table area has weights of 1.0, so it
	 * takes all extra width and height.
	 */
	private void initialize() {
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
		this.setName("RealTable_UniqueInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * The icon and the object name share cell (0,0); left insets of 5 and 40 px place the name 35
	 * px to the right of where the icon starts.
	 */
	private JPanel getJPanelHeader() {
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
			// The shared scroll pane is added here first, but a Swing component has only one
			// parent, so the later add in getJPanelBasicInfor moves it there; this panel is left
			// with only its blue line border.
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29,
					93, 156)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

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
			// Receives the scroll pane last, so the table is shown inside this panel at grid row
			// 2.
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * Created once and handed to both panel getters above; the JTable inside it is also created on
	 * the first call.
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableBackcolor_2.setStyle(jTable);
		}
		return jTable;
	}

}
