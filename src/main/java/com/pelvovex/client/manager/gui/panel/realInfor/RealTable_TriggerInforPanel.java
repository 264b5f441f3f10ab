/*
 * Shows the details of one database trigger in a read-only, single-row Swing table, and checks
 * that the trigger and its table still exist. The constructor builds the layout once. `load` then
 * runs three SQL queries in order, each built from a properties template with `MessageFormat`. The
 * first checks the table, the second fetches the table id, and the third reads the trigger row by
 * that id and name. Numeric codes are turned into labels, and the row is bound to the table. When
 * an object is missing, `load` moves the object tree's selection upward and clears the flag that
 * callers read afterwards through `getObj_exist`.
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
 * The panel is laid out once at construction and can be refilled by calling `load` again; each
 * call builds fresh row and column vectors.
 */
public class RealTable_TriggerInforPanel extends BasePanelAction {
	
	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle        jScrollPaneStyle           = new JScrollPaneStyle           (); 
	/**
	 * Created lazily by `getJScrollPane`, which returns the same instance on every later call.
	 */
	private JScrollPane             jScrollPane                = null;
	private JPanelStyle_2           jPanelStyle_2              = new JPanelStyle_2              ();
	/**
	 * Created lazily by `getJTable`; `load` replaces its model on each successful run.
	 */
	private JTable                  jTable                     = null;
	private JTableStyle_2           jTableBackcolor_2          = new JTableStyle_2              ();
	private JPanel                  jPaneHeader                = null;
	private JPanel                  jPanelLine                 = null;
	private JPanel                  jPanelBasicInfor           = null;
	private JLabel                  labelImage                 = null;
	/**
	 * Holds the trigger name, which `load` sets before any query runs.
	 */
	private JLabel                  labelDatabaseObject        = null;
	
	/**查询对象的sql语句*/
	private String sql;
	/**该行数据*/
	private Vector<Object> rowdata;
	/**所有数据数据*/
	private Vector<Vector<Object>> data;
	/**所有数据列*/
	private Vector<Object> column;
	/**表格容器*/
	private CurrentTableModel currentTableModel;
	/**对象是否存在*/
	private boolean obj_exist=true;
	/**树当前所选路径*/
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	/**构造表格容器的内嵌类*/
	private class CurrentTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column){
			super(data,column);
		}
		
		/**
		 * Takes each column's type from the value in row 0. The boxed Boolean values `load` adds
		 * therefore get JTable's checkbox rendering, and the other columns render as text.
		 */
		public Class<?> getColumnClass(int columnIndex){
			if(getValueAt(0, columnIndex)==null){
				// A null in row 0 falls back to `String` as the column class.
				return "<null>".getClass();
			}
			return getValueAt(0, columnIndex).getClass();
		}

	}
	
	
	/**
	 * This is the default constructor
	 */
	public RealTable_TriggerInforPanel() {
		super();
		// `initialize` must run before `load`, because `load` writes to `labelDatabaseObject` and
		// `jTable`, which are created here.
		initialize();
	}
	
	/**
	 * 加载触发器信息，并判断对象是否存在
	 */
	public void load(DBConnection currentConn, String table_SchemaName,
			String tableName, String trigger_SchemaName, String triggerName) {
		//start 第一步声明对象存在
		obj_exist=true;

		// New vectors on each call keep rows and headers from piling up across repeated loads.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		
		labelDatabaseObject.setText(triggerName);
		// Stays 0 if the id query returns no row or fails while the connection state is 0.
		int obj_id = 0;
		
		//start 第二步检查表是否存在
		Object parameters[] = new String[] {Application.QuotaDatabaseObjectSin(table_SchemaName), Application.QuotaDatabaseObjectSin(tableName)};
		// Both names pass through `Application.QuotaDatabaseObjectSin` before they are placed into
		// the template taken from the application properties.
		java.text.MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealTable_TriggerInforPanel.tableId"));
		sql = messageFormat.format(parameters);
		try{
			
			currentConn.query(sql);
			// An empty result means the table is gone. The flag is cleared, the user is told, and
			// the tree is moved up.
			if(!currentConn.getRs().next()){
				//表不存在
				obj_exist=false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),"不存在此表","提示",JOptionPane.INFORMATION_MESSAGE);
				// Climbs three levels above the selected node, while `refresh_parent` climbs only
				// one, because a missing table invalidates a higher part of the tree.
				TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath().getParentPath().getParentPath();
				Application.getMainObjectTree().setSelectionPath(parentPath);
				// Collapsing and then expanding the same path makes the tree show that node's
				// children again.
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				// Returns before the model is rebuilt, so the table keeps whatever it showed
				// before.
				return;
			}
			currentConn.closeRsAndStmt();
		}catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql); //在消息管理器中显示错误信息
			Logger.getRootLogger().error(e.getMessage(),e);	//记录错误信息
			// Only a nonzero connection state makes the selected node disconnect and ends the
			// load. At state 0 the error is reported and the next step still runs.
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		//end 
		
		//检查该触发器所属表，并获取其表ID
		parameters = new String[] {Application.QuotaDatabaseObjectSin(table_SchemaName), Application.QuotaDatabaseObjectSin(tableName)};
		// Uses the same schema and table parameters as the existence check, but a different
		// template whose first column is read as the table id.
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealTable_TriggerInforPanel.triggerObjId"));
		sql = messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				obj_id = currentConn.getRs().getInt(1);
			}
			
			currentConn.closeRsAndStmt();
		}catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql); //在消息管理器中显示错误信息
			Logger.getRootLogger().error(e.getMessage(),e);	//记录错误信息
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		//start 第三步检查触发器是否存在
		parameters = new String[] {Integer.toString(obj_id), Application.QuotaDatabaseObjectSin(triggerName)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realInfor.RealTable_TriggerInforPanel.trigger"));
		sql = messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			// No row for this id and name means the trigger is missing; only the parent of the
			// selected node is refreshed.
			if(!currentConn.getRs().next()){
				//不存在该对象
				JOptionPane.showMessageDialog(Application.getMainFrame(),"不存在此触发器","提示",JOptionPane.INFORMATION_MESSAGE);
				refresh_parent();
				
				obj_exist=false;
				return;
			}else{
				//start 存在则完成
				rowdata=new Vector<Object>();
				
				rowdata.add(currentConn.getRs().getString(1)); //触发器名
				rowdata.add(currentConn.getRs().getString(2)); //所属模式
				rowdata.add(currentConn.getRs().getString(3)); //属主
				
				// Column 4 is a timing code: 1 means before, 2 means instead of, and 4 means
				// after. Any other value shows as unknown.
				switch(currentConn.getRs().getInt(4)){
				case 1 :
					rowdata.add("之前");
					break;
				case 2:  
					rowdata.add("代替");
					break;
				case 4:
					rowdata.add("之后");
					break;
				default :
					rowdata.add("未知");
				} //触发时机
				
				int trig_event = currentConn.getRs().getInt(5);
				// The low three bits are flags: insert is 1, update is 2, and delete is 4, and
				// higher bits are ignored. For example, 13 & 7 = 5 gives insert and delete. A
				// masked value of 0 shows as unknown.
				switch(trig_event & 7){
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
				default :
					rowdata.add("未知");
				}//触发事件
				
				// Column 6 is the level: 1 is row-level and 2 is statement-level. Anything else
				// shows as unknown.
				switch(currentConn.getRs().getInt(6)){
				case 1:
					rowdata.add("元组(行)级触发器");
					break;
				case 2:
					rowdata.add("语句级触发器");
					break;
				default:
					rowdata.add("未知");
				}//触发器类型
				
				// A null condition is shown as an empty string rather than null.
				rowdata.add((currentConn.getRs().getString(7)!=null) ? currentConn.getRs().getString(7):""); //触发条件
				
				rowdata.add(currentConn.getRs().getString(8)); //语言
				
				// The invalid column is the negation of result column 9, so true in the database
				// displays as false. A SQL NULL displays as false.
				rowdata.add((currentConn.getRs().getObject(9)==null) ? false : !currentConn.getRs().getBoolean(9)); //是否失效
				rowdata.add((currentConn.getRs().getObject(10)==null) ? false : currentConn.getRs().getBoolean(10)); //是否启用
				
				rowdata.add(currentConn.getRs().getString(11)); //创建时间
	
				// The table always holds at most this one row, which `getColumnClass` relies on as
				// row 0.
				data.add(rowdata);
				
				currentConn.closeRsAndStmt();
			}		
		}catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql); //在消息管理器中显示错误信息
			Logger.getRootLogger().error(e.getMessage(),e);	//记录错误信息
			if(currentConn.getConnState() != 0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		//end
		
		//start 设置表头
		column.add("触发器名");
		column.add("所属模式");
		column.add("属主");
		column.add("触发时机");
		column.add("触发事件");
		column.add("触发器类型");
		column.add("触发条件");
		column.add("语言");
		column.add("是否失效");
		column.add("是否启用");
		column.add("创建时间");
		//end			
			
		//start 绑定数据
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		//end
		
		//start 设置显示列宽
		for(int i=0;i<column.size();i++){
			jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(119);
		}
		//end
	}
	
	/**
	 * 判断对象是否存在方法
	 * @return obj_exist
	 */
	public boolean getObj_exist(){
		// Meaningful only after `load`. It starts as true and becomes false only when the table or
		// trigger was found missing.
		return obj_exist;
	}
	
	/**
	 * 判断对象是否存在时，进行选中并刷新父节点操作
	 */
	private void refresh_parent(){
		// Reads the tree's current selection, so it assumes a node is still selected when the
		// trigger is not found.
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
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
		// Stacks three rows in one column: the header at y=0, the line panel at y=1, and the info
		// panel at y=2. Only the info panel has weights, so it takes all extra space.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		// Leaves 5 pixels between the line panel and the info panel below it.
		gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints1.gridx = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		this.setName("RealTable_TriggerInfor");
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
			// Both labels share cell (0,0). The name's 40-pixel left inset places its text past
			// the icon, which has a 5-pixel inset.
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
			// The icon path comes from the application's icon lookup for the key "database".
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
			// A one-pixel line border in RGB (29, 93, 156).
			jPanelLine.setBorder(BorderFactory.createLineBorder(new java.awt.Color(29, 93, 156)));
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
			// `getJScrollPane` returns the same scroll pane that `getJPanelLine` also adds.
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
		// The table is placed in the viewport only on first creation. Later calls reuse the pane
		// unchanged.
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
			// Styling is applied once, when the table is created; models set later by `load` do
			// not repeat it.
			jTableBackcolor_2.setStyle(jTable);
		}
		return jTable;
	}

}
