/*
 * Shows the details of one trigger on a database view in a styled Swing table. The constructor
 * builds the layout once through lazy getters that create the header labels, scroll pane and
 * table. load then works in order on the given connection: it looks up the view, checks the
 * trigger through TriggerSyntaxParse, fetches the trigger's object id, and finally reads the
 * trigger rows into a new uneditable table model. When the view or trigger is missing, load stops
 * early, sets obj_exist to false and moves the tree selection upward, and getObj_exist reports
 * that flag to callers.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.TriggerSyntaxParse;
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
 * 视图触发器面板   
 */
public class RealView_TriggerInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();//滚动面板风格
	
	private JScrollPane jScrollPane = null;//数据返回滚动面板
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();//面板风格
	
	private JTable jTable = null;//表格
	
	private JTableStyle_2 jTableBackcolor_2 = new JTableStyle_2();//表格背景色
	
	private JPanel jPaneHeader = null;//Header面板
	
	private JPanel jPanelLine = null;//分割面板
	
	private JPanel jPanelBasicInfor = null;//显示结果面板
	
	private JLabel labelImage = null;//显示图标
	
	private JLabel labelDatabaseObject = null;//对象名
	
	/**
	 * Holds the last statement built, so each catch block reports the exact failed statement to
	 * outputExecuteInfo.
	 */
	private String sql;//语句
	
	private TriggerSyntaxParse triggerSyntaxParse;//触发器语法解析对象
	
	/**
	 * Replaced with a fresh vector for every result row, so rows already added to data are not
	 * shared.
	 */
	private Vector<Object> rowdata;//行值
	
	private Vector<Vector<Object>> data;//表值
	
	private Vector<Object> column;//列值
	
	/**
	 * Rebuilt on every load and installed on jTable.
	 */
	private CurrentTableModel currentTableModel;
	
	/**
	 * False only after a load found the view or trigger missing; SQL errors leave it unchanged.
	 */
	private boolean obj_exist = true;//判断视图触发器是否存在
	
    //获取当前所选节点的路径
    private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	/**   
	 *构造方法
	 */
	public RealView_TriggerInforPanel(){
		// Builds the whole component tree, so labelDatabaseObject and jTable exist before load
		// uses them.
		initialize();
	}
	
	/**   
	 *加载视图触发器信息 
	 *@param currentConn 连接
	 *@param view_SchemaName 模式名
	 *@param viewName 视图名
	 *@param trigger_SchemaName 触发器schema
	 *@param triggerName 触发器名
	 */
	public void load(DBConnection currentConn, 
			final String view_SchemaName,
			final String viewName,
			final String trigger_SchemaName,
			final String triggerName ){
		
		// Reset so a panel reused for another trigger does not keep false from an earlier call.
		obj_exist = true;
		
		column = new Vector<Object>();
		
		data = new Vector<Vector<Object>>();
		
		//设置对象名
		labelDatabaseObject.setText(triggerName);
		
		int obj_id = 0;//对象id
		
		//判断触发器所在的视图是否存在
		//首先得到视图id
		Object[] parameters = new String[]{
				Application.QuotaDatabaseObjectSin(view_SchemaName),
				Application.QuotaDatabaseObjectSin(viewName)
		};
		// The pattern comes from the application properties; MessageFormat fills argument 0 with
		// the schema and argument 1 with the view name, each passed through
		// Application.QuotaDatabaseObjectSin first.
		MessageFormat messageFormat = new MessageFormat(
				Application.getProperties().getProperty(
						"gui.panel.realInfor.RealView_TriggerInforPanel.viewId")
		);
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// An empty result means the view does not exist.
			if( !currentConn.getRs().next() ){
				obj_exist = false;
				JOptionPane.showMessageDialog(
						Application.getMainFrame(),
						"不存在此视图",
						"提示",
						JOptionPane.INFORMATION_MESSAGE
				);
				//视图不存在时刷新更上层的节点
				TreePath parentPath = Application.getMainObjectTree()
						.getSelectionPath()
						.getParentPath()
						.getParentPath()
						.getParentPath();
				// Three getParentPath calls move the selection three levels above the trigger
				// node; collapsing then expanding that node is the refresh step, the same one
				// refresh_parent applies one level up.
				Application.getMainObjectTree().setSelectionPath( parentPath );
				Application.getMainObjectTree().collapsePath(parentPath);
				Application.getMainObjectTree().expandPath(parentPath);
				return;
			}
			currentConn.closeRsAndStmt();			
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(
					Application.getMainFrame(), 
					e.getMessage(),
					"错误",
					JOptionPane.ERROR_MESSAGE
			);
			//************加入输出执行信息框中*********
			Application.outputExecuteInfo(
					e.getMessage(),
					sql
			);
			Logger.getRootLogger().error(e.getMessage(), e);
            // A non-zero connection state disconnects the node at ObjTreePath, which is the
            // selection captured when this panel was constructed, and load stops; with state zero
            // the error is only reported and the next step still runs.
            if( currentConn.getConnState() != 0 ){
            	((BaseNode)(ObjTreePath.getLastPathComponent()))
            			.disconnection(ObjTreePath);
            	return ;
            }
		}
		
		//触发器存在判断		
		triggerSyntaxParse = new TriggerSyntaxParse(
				currentConn, 
				view_SchemaName, 
				viewName, 
				trigger_SchemaName, 
				triggerName
		);
		// A null trigger body from the parser is taken as the trigger not existing; refresh_parent
		// then moves the selection only one level up, unlike the missing-view case.
		if( triggerSyntaxParse.getTriggerBody() == null ){
			JOptionPane.showMessageDialog(
					Application.getMainFrame(),
					"不存在此触发器",
					"提示",
					JOptionPane.INFORMATION_MESSAGE
			);
			refresh_parent();
			obj_exist = false;
			return ;
		}
		
		parameters = new String[]{
				Application.QuotaDatabaseObjectSin(view_SchemaName),
				Application.QuotaDatabaseObjectSin(viewName),
				Application.QuotaDatabaseObjectSin(triggerName)
		};
		messageFormat = new MessageFormat(
				Application.getProperties().getProperty(
						"gui.panel.realInfor.RealView_TriggerInforPanel.triggerObjId")
		);
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// If no row comes back, obj_id stays 0 and the next query still runs with "0".
			if( currentConn.getRs().next() ){
				obj_id = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();			
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(
					Application.getMainFrame(), 
					e.getMessage(),
					"错误",
					JOptionPane.ERROR_MESSAGE
			);
			//************加入输出执行信息框中*********
			Application.outputExecuteInfo(
					e.getMessage(),
					sql
			);
			Logger.getRootLogger().error(e.getMessage(), e);
            if( currentConn.getConnState() != 0 ){
            	((BaseNode)(ObjTreePath.getLastPathComponent()))
            			.disconnection(ObjTreePath);
            	return ;
            }
		}
		
		// Argument 0 is the numeric id as plain, unquoted text, and argument 1 is the trigger
		// name.
		parameters = new String[]{
				Integer.toString(obj_id),
				Application.QuotaDatabaseObjectSin(triggerName)
		};		
		messageFormat = new MessageFormat(
				Application.getProperties().getProperty(
						"gui.panel.realInfor.RealView_TriggerInforPanel.trigger")
		);
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Each result row becomes one table row with eleven values in the same order as the
			// headers added below; columns 4, 5 and 6 are codes turned into labels.
			while( currentConn.getRs().next() ){
				
				rowdata = new Vector<Object>();
				
				rowdata.add(currentConn.getRs().getString(1));//触发器名
				rowdata.add(currentConn.getRs().getString(2));//所属模式名
				rowdata.add(currentConn.getRs().getString(3));//属主
				// Timing code 1 is before, 2 is instead of and 4 is after; any other value shows
				// as unknown.
				switch( currentConn.getRs().getInt(4) ){
				case 1: rowdata.add("之前");break;					
				case 2: rowdata.add("代替");break;					
				case 4: rowdata.add("之后");break;	
				default:rowdata.add("未知");break;
				}
				
				int trig_event = currentConn.getRs().getInt(5);//触发事件，按位组合：1插入、2更新、4删除
				// Masking with 0x7 keeps the three event bits, so combinations map directly: 6 =
				// 2|4 gives update and delete, 9 & 7 = 1 gives insert, and 0 falls through to
				// unknown.
				switch( trig_event & 0x7 ){
				case 1:
					rowdata.add("插入");break;
				case 2:
					rowdata.add("更新");break;
				case 3:
					rowdata.add("插入、更新");break;
				case 4:
					rowdata.add("删除");break;
				case 5:
					rowdata.add("插入、删除");break;
				case 6:
					rowdata.add("更新、删除");break;
				case 7:
					rowdata.add("插入、更新、删除");break;
				default:rowdata.add("未知");break;					
				}
				
				// Code 1 is row level and 2 is statement level; anything else is unknown.
				switch( currentConn.getRs().getInt(6) ){
				case 1: rowdata.add("元组(行)级触发器");break;					
				case 2: rowdata.add("语句级触发器");break;					
				default:rowdata.add("未知");break;
				}
				// A null condition shows as an empty string rather than a blank null cell.
				rowdata.add(
						currentConn.getRs().getString(7) != null ?
								currentConn.getRs().getString(7) : ""
				);//触发条件				
				rowdata.add(
						currentConn.getRs().getString(8)
				);//语言
				// The stored flag is inverted for the invalid column, so true in the database
				// shows false here. The getObject null check matters because getBoolean returns
				// false for SQL NULL, which the inversion would otherwise turn into true.
				rowdata.add(
						currentConn.getRs().getObject(9) == null ?
								false : !currentConn.getRs().getBoolean(9)
				);//是否失效
				// The same null guard, without inversion.
				rowdata.add(
						currentConn.getRs().getObject(10) == null ?
								false : currentConn.getRs().getBoolean(10)
				);//是否启用
				rowdata.add(currentConn.getRs().getString(11));//创建时间
				
				data.add(rowdata);//添加到表值中
			}
			currentConn.closeRsAndStmt();			
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(
					Application.getMainFrame(), 
					e.getMessage(),
					"错误",
					JOptionPane.ERROR_MESSAGE
			);
			//************加入输出执行信息框中*********
			Application.outputExecuteInfo(
					e.getMessage(),
					sql
			);
			Logger.getRootLogger().error(e.getMessage(), e);
            // Unlike the two earlier handlers there is no return here, so the table is still built
            // from whatever rows were read before the error.
            if( currentConn.getConnState() != 0 ){
            	((BaseNode)(ObjTreePath.getLastPathComponent()))
            			.disconnection(ObjTreePath);
            }
		}
		
		//加入列表头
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
		
		// A new model replaces the table's previous one on every load.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
		// Every column gets the same preferred width of 119 pixels.
		for( int i = 0 ; i < column.size() ; i++ ){
			jTable.getTableHeader().getColumnModel()
					.getColumn(i)
					.setPreferredWidth(119);
		}		

	}
	
	/**
	 * Model over the loaded rows, built on UneditableTableModel. Column classes are taken from the
	 * first row, so JTable picks its renderer by type; for example, the two Boolean columns show
	 * as check boxes.
	 */
	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel( 
				Vector<Vector<Object>> data,
				Vector<Object> column
		){
			super(data,column);
		}
		
		@Override
		public Class<?> getColumnClass(int columnIndex) {//根据表中不同内容设置不同字段类型显示方式
			// A null in row 0 is reported as the String class.
			if( getValueAt(0,columnIndex) == null )
				return "<null>".getClass();
			return getValueAt(0,columnIndex).getClass();
		}		
	}
	
	/**   
	 * 获取对象是否已经不存在
	 *@return boolean 对象未存在：false；存在：true
	 */
	public boolean getObj_exist(){
		// True unless the last load found the view or trigger missing.
		return this.obj_exist;
	}
	
	/**   
	 * 重载父窗口以刷新数据
	 */
	private void refresh_parent(){
		// Moves the selection from the trigger node to its parent, then collapses and expands that
		// parent to refresh it.
		TreePath parentPath = Application.getMainObjectTree()
				.getSelectionPath()
				.getParentPath();
		Application.getMainObjectTree().setSelectionPath( parentPath );
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	private void initialize() {		

		// Stacks three rows in one column: the header at row 0, the line panel at row 1 with a 5
		// pixel gap below, and the basic-info panel at row 2. Row 2 is the only one with weights,
		// so it takes any extra space on resize.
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
		this.setName("RealView_TriggerInfor");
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
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelHeader() {
		// Created once. labelImage shows the database icon from the resource path, and
		// labelDatabaseObject later receives the trigger name from load.
		if (jPaneHeader == null) {
			// Both labels share grid cell 0,0; their left insets of 40 and 5 offset the name from
			// the icon.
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
			labelImage.setIcon(
					new ImageIcon(
							Toolkit.getDefaultToolkit().getImage(
									Application.getResourcePath(
					            			Application.readIconValue(
					            					"database")))));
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
		// Holds the scroll pane from getJScrollPane inside a blue line border.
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
		// Fills its single weighted cell with the scroll pane, so the table grows with this panel.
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
		// Created once, with the table as its viewport view.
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
		// Created empty and styled; load sets its model later.
		if (jTable == null) {
			jTable = new JTable();
			jTableBackcolor_2.setStyle(jTable);
		}
		return jTable;
	}

}
