/*
 * Shows the properties of one trigger as a single row of ten columns, turning the numeric codes
 * the query returns into readable labels for timing, event and trigger kind. load runs one
 * configured SQL query with the quoted schema and trigger name. If no row comes back, it sets
 * obj_exist to false, shows a notice and refreshes the parent node in the main object tree.
 * Otherwise it decodes the row, replaces the model and gives every column the same preferred
 * width. The constructor builds the header, scroll pane and table once through lazy getters, and
 * load only swaps the model.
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
 * 触发器状态
 */
public class RealTriggerInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTable jTable = null;
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();
	private JScrollPane jScrollPane = null;
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;
	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	
	private Vector<Object> column;
    private Vector<Object> rowdata;
    private Vector<Vector<Object>> data;//用于填充jtable中数据的Vector
    
    private CurrentTableModel currentTableModel;// 表格无法编辑
    /**
     * Cleared only when the trigger is not found; an SQLException leaves it true.
     */
    private boolean obj_exist = true;//判断所选数据库对象是否存在
    
    /**
     * Field initializers run before the constructor body, so this names the node selected when the
     * panel was created; the error handler disconnects that node.
     */
    private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();//点击数据库对象全路径

	public RealTriggerInforPanel() {
		initialize();
	}
	
	/**
	 * Requires a constructed panel, since it writes to labelDatabaseObject and jTable; data and
	 * column are new vectors on every call, so an earlier model keeps its own.
	 */
	public void load(DBConnection currentConn, String trigger_SchemaName,
			String triggerName) {
		obj_exist = true;
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		labelDatabaseObject.setText(triggerName);
		// MessageFormat puts the quoted schema into {0} and the quoted trigger name into {1} of
		// the template read from the properties.
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(trigger_SchemaName),
				Application.QuotaDatabaseObjectSin(triggerName) };

		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealTriggerInforPanel"));
		String sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);
			// No row means the trigger is gone. The tree is refreshed first, then obj_exist is
			// cleared, and no model is set, so the grid keeps what it showed before.
			if (!currentConn.getRs().next()) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此触发器", "提示", JOptionPane.INFORMATION_MESSAGE);
				refresh_parent();
				obj_exist = false;
				return;
			}
			
			rowdata = new Vector<Object>();
			rowdata.add(currentConn.getRs().getString(1));//触发器名
			rowdata.add(currentConn.getRs().getString(2));//属主
			// Timing codes map as 1 before, 2 instead of and 4 after; any other value, including
			// 0, shows as unknown.
			switch (currentConn.getRs().getInt(3)) {//触发时机
			case 1:
				rowdata.add("之前");
				break;
			case 2:
				rowdata.add("代替");
				break;
			case 4:
				rowdata.add("之后");
				break;
			default:
				rowdata.add("未知");
			}
			int trig_event = currentConn.getRs().getInt(4);//触发事件
			// Masking with 7 keeps the low three bits, which act as flags (1 insert, 2 update, 4
			// delete), and each sum has its own label. For example, 13 & 7 = 5 = 1 + 4 gives
			// insert and delete, while 8 & 7 = 0 lands in the unknown case.
			switch (trig_event & 7) {
			case 1:
				rowdata.add("插入");
				break;
			case 2:
				rowdata.add("更新");
				break;
			case 3:
				rowdata.add("插入、更新");
				break;
			case 4:
				rowdata.add("删除");
				break;
			case 5:
				rowdata.add("插入、删除");
				break;
			case 6:
				rowdata.add("更新、删除");
				break;
			case 7:
				rowdata.add("插入、更新、删除");
				break;
			default:
				rowdata.add("未知");
			}
			// Kind 1 is a row-level trigger and 2 a statement-level one; other values show as
			// unknown.
			switch (currentConn.getRs().getInt(5)) {//触发器类型
			case 1:
				rowdata.add("元组(行)级触发器");
				break;
			case 2:
				rowdata.add("语句级触发器");
				break;
			default:
				rowdata.add("未知");
			}
			// A SQL NULL condition becomes an empty string, so this cell is never null.
			rowdata.add(currentConn.getRs().getString(6) != null ? 
					currentConn.getRs().getString(6) : "");//触发条件
			// Columns 7 to 10 follow: the language as text, then two Booleans from columns 8 and
			// 9, and the creation time as text. Column 8 is inverted, so true in the result gives
			// false in the cell, and NULL in either Boolean column gives false.
			rowdata.add(currentConn.getRs().getString(7));//语言        
            //是否失效
            rowdata.add(currentConn.getRs().getObject(8) == null ? false : !(currentConn.getRs().getBoolean(8)));
            //是否启用
            rowdata.add(currentConn.getRs().getObject(9) == null ? false : (currentConn.getRs().getBoolean(9)));
            rowdata.add(currentConn.getRs().getString(10));//创建时间

            data.add(rowdata);
            currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application
					.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// With a nonzero connection state the node is disconnected. In every case the code
			// then goes on to set headers and a model, which has no row if the failure came before
			// data.add.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// Ten headers, in the same order as the values added to rowdata above.
		column.add("触发器名");
		column.add("属主");
		column.add("触发时机");
		column.add("触发事件");
		column.add("触发器类型");
		column.add("触发条件");
		column.add("语言");
		column.add("是否失效");
		column.add("是否启用");
		column.add("创建时间");
		currentTableModel = new CurrentTableModel(data, column);
        jTable.setModel(currentTableModel);
        // Widths are set after setModel because JTable by default rebuilds its columns from a new
        // model, which would drop widths set earlier; each of the ten columns asks for 119 px.
        for(int i = 0; i < column.size(); i++){
            jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(119);
        }
	}
	
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		/**
		 * Each column's class is read from row 0, with null falling back to String; with the row
		 * built above, the two status columns report Boolean and the rest String.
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
	 * Selects the node directly above the current selection, then collapses and expands it; used
	 * when the trigger is not found.
	 */
	private void refresh_parent(){
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	/**
	 * Stacks three panels in one column: the header at grid row 0, the line panel at row 1 with a
	 * 5 px gap below, and the table area at row 2. The table area is the only one with weights, so
	 * it takes the extra height and width.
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
		this.setName("RealTriggerInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * The icon and the trigger name share cell (0,0); left insets of 5 and 40 px keep the name
	 * clear of the icon.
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
			// The scroll pane added here is moved away when getJPanelBasicInfor adds it again,
			// since a Swing component has only one parent; this panel ends up as a bordered strip
			// alone.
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
			// Gets the scroll pane last, so the table appears here at grid row 2.
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * Built once and styled a single time here; later loads only replace its model.
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableBackcolor_2.setStyle(jTable);
		}
		return jTable;
	}

}
