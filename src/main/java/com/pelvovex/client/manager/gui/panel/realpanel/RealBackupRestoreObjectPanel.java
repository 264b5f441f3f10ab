/*
 * Builds a Swing tab that backs up, incrementally backs up or restores a database or selected
 * tables over an existing connection. load fills an object table, a directory list and a file list
 * from SQL templates read from application properties. Item listeners rerun those queries when the
 * schema or directory selection changes. The OK button validates the form with check, asks for
 * confirmation and starts an Executor thread, which formats and runs statements for the database
 * level or for each checked table row. The thread toggles isFinished, which the close button reads
 * before removing the tab.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.radiobutton.WebRadioButton;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alee.laf.text.WebTextField;
import com.alee.utils.swing.UnselectableButtonGroup;
import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * 备份恢复模块，对象面板实现类
 */
public class RealBackupRestoreObjectPanel extends BasePanelAction {
	private static final long serialVersionUID = 1L;
	//顶部面板
	private JPanel topPan;
	//中部面板
	private JPanel midPan;
	//底部面板
	private JPanel bottomPan;
	//备份恢复级别标签
	private JLabel lblLevel;
	//备份恢复级别文本框
	private JTextField textFieldLevel;
	//备份/恢复对象标签
	private JLabel lblObject;
	//备份恢复对象文本框
	private JTextField textFieldObject;
	//确定按钮
	private JButton btnOK;
	//关闭按钮
	private JButton btnCancel;
	//管理面板
	private JTabbedPane tabbedPane;
	//备份/恢复对象选择面板
	private JPanel backupPan;
	//模式选择列表框
	private WebComboBox comboBoxSchema;
	//全选按钮
	private WebButton btnSelectAll;
	//反选按钮
	private WebButton btnSelectInvert;
	//撤销按钮
	private WebButton btnRevoke;
	//备份对象滚动面板
	private WebScrollPane scrollPaneObject;
	//备份/恢复对象表格
	private WebTable tabObject;
	//事件处理监听对象
	private HandleActionListener handleActionListener = new HandleActionListener();
	//事件处理监听对象
	private HandleActionObjectComboxListener handleActionObjectComboxListener = new HandleActionObjectComboxListener();
	//事件处理监听对象
	private HandleFileNameComboxListener handleFileNameComboxListener = new HandleFileNameComboxListener();
	//状态改变监听对象
	private HandleChangeListener handleChangeListener = new HandleChangeListener();
	//操作状态标签
	private JLabel lblActionStatus;
	//备份恢复类型标签
	private JLabel lblActionType;
	//备份按钮（系统库的数据库级备份时显示）
	private WebRadioButton rdbtnBackup;
	//备份按钮（其他情况下显示）
	private WebRadioButton rdbtnBackup1;
	//恢复按钮
	private WebRadioButton rdbtnRestore;
	//目录列表框
	private WebComboBox comboBoxFileDirectory;
	//文件名称文本框
	private WebTextField textFieldFileName;
	//文件名称列表框
	private WebComboBox comboBoxFileName;
	//在线方式复选框
	private JCheckBox chkONLine;
	//增量备份按钮 
	private WebRadioButton rdbtnIncreBackup;
	//按钮选择器
	private ButtonGroup btnGroup=new ButtonGroup();
	//管理面板样式
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	//按钮样式
	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
	//表格样式
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	//滚动面板样式
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	//面板样式
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	//复选框样式
	private JCheckBoxStyle jcheckBoxStyle=new JCheckBoxStyle();
	//当前数据库连接
	private DBConnection currentConn;
	//备份/恢复对象表格数据
	private Vector<Vector<Object>> data;
	//备份目录
	public static Vector<Vector<Object>> directories;
	//行数据
	private Vector<Object> rowdata;
	//备份/恢复对象表格列名
	private Vector<Object> columnBackupObject;
	//备份/恢复对象表格默认数据模型
	private ActionObjectTableModel operateObjectTableModel;
	//执行SQL语句
	private String sql;
	//操作完成？ true 执行完成 false 没有执行完成
	private boolean isFinished=true;	
	/**
	 * 加载面板数据
	 * @param currentConn 当前数据库连接
	 * @param schemaName 选中对象所在的模式名称
	 * @param objectName 选中对象名称
	 * @param nodeType 选中对象所属节点类型
	 */ 
	public void load(DBConnection currentConn,String schemaName,String objectName,Application.NodeType nodeType){
		// load must run before any listener or Executor fires, because every query in this class
		// goes through this connection field.
		this.currentConn=currentConn;
		//初始化备份目录列表框
		getComboBoxFileDirectory().removeAllItems();
		// Both combos start hidden. Only the VirtualSchemaNode case below reveals the schema
		// combo, and HandleChangeListener reveals the file combo when restore or incremental
		// backup is chosen.
		getComboBoxSchema().setVisible(false);
		getComboBoxFileName().setVisible(false);
		// All four radios share one ButtonGroup, so picking one clears the others. rdbtnBackup1
		// was created already selected, so after these adds it is the group's selection.
		btnGroup.add(getRdbtnBackup());
		btnGroup.add(getRdbtnBackup1());
		btnGroup.add(getRdbtnIncreBackup());
		btnGroup.add(getRdbtnRestore());
		//初始化备份/恢复对象表格
		data=new Vector<Vector<Object>>();
		directories=new Vector<Vector<Object>>();
		// Only a database node on a connection whose current database is SYSTEM (compared
		// case-insensitively) gets the rdbtnBackup and incremental radios; every other node uses
		// rdbtnBackup1. Both backup radios sit in the same layout cell, so exactly one of them is
		// shown.
		if(currentConn.getCurrentConnectDB().equalsIgnoreCase("SYSTEM") && nodeType==Application.NodeType.RealDatabaseNode)
		{
			getRdbtnIncreBackup().setVisible(true);
			// rdbtnBackup1 stays selected while hidden, so until the user clicks another radio,
			// check and Executor treat this case as a plain backup.
			getRdbtnBackup1().setVisible(false);
			getRdbtnBackup().setVisible(true);			
			// The online checkbox starts hidden in both branches; HandleChangeListener shows it
			// once rdbtnBackup or the incremental radio is selected.
			getChkONLine().setVisible(false);
		}
		else
		{
			getRdbtnBackup1().setVisible(true);
			getRdbtnBackup().setVisible(false);
			getRdbtnIncreBackup().setVisible(false);
			getChkONLine().setVisible(false);
		}
		// Each node type sets the level text and fills data with rows of Boolean false, a level
		// string and a double-quoted object name. Executor later compares the level text with
		// "数据库" to choose database-level statements.
		switch(nodeType){
			//选择数据库节点时
			case RealDatabaseNode:
				getTextFieldLevel().setText("数据库");
				getTextFieldObject().setText(objectName);
				// The result columns of this template are not read. Each returned row adds one row
				// naming the selected database, so the table gets as many rows as the query
				// returns.
				sql=Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.database");
				try {
					currentConn.query(sql);
					while(currentConn.getRs().next()){
						rowdata=new Vector<Object>();
						rowdata.add(false);
						rowdata.add("数据库");
						// Quoting example: objectName mydb becomes "mydb" in column 2, and the
						// restore path of Executor passes that text unchanged into its template.
						rowdata.add("\"" + objectName + "\"");
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					Logger.getRootLogger().error(e.getMessage()+sql,e);
					Application.outputExecuteInfo(e.getMessage(), sql);
				}
				break;
			//选择模式节点时
			case RealSchemaNode:
				getTextFieldLevel().setText("表");
				getTextFieldObject().setText("未指定");
				// The selected node's name, passed through QuotaDatabaseObjectSin, fills {0} of
				// the allTables template.
				Object[] parameters ={Application.QuotaDatabaseObjectSin(objectName)};
				MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allTables"));
				sql=messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					while(currentConn.getRs().next()){
						rowdata=new Vector<Object>();
						rowdata.add(false);
						rowdata.add("表");
						// Rows pair the node's name with column 2 of each result row; for example,
						// s1 and a result value t1 give "s1"."t1". Column 1 of the result is not
						// used here, unlike in the virtual cases.
						rowdata.add("\"" + objectName + "\".\"" + currentConn.getRs().getString(2) +"\"");
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					Logger.getRootLogger().error(e.getMessage()+sql,e);
					Application.outputExecuteInfo(e.getMessage(), sql);
				}
				break;
			//选择真实表节点时
			case RealtableNode:
				getTextFieldLevel().setText("表");
				// The text field shows schema.table without quotes, while the table row holds the
				// quoted form "schema"."table" that goes into statements.
				getTextFieldObject().setText(schemaName+"."+objectName+"");
				// The two names fill {0} and {1} of the specTable template. As in the database
				// case, only the number of result rows matters, since every row repeats the same
				// schema and table.
				Object[] param1={Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(objectName)};
				MessageFormat messageFormat1=new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.specTable"));
				sql=messageFormat1.format(param1);
				try {
					currentConn.query(sql);
					while(currentConn.getRs().next()){
						rowdata=new Vector<Object>();
						rowdata.add(false);
						rowdata.add("表");
						rowdata.add("\"" + schemaName + "\".\"" + objectName + "\"");
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					Logger.getRootLogger().error(e.getMessage()+sql,e);
					Application.outputExecuteInfo(e.getMessage(), sql);
				}
				break;
			//选择虚拟模式节点时
			case VirtualSchemaNode:
				getTextFieldLevel().setText("表");
				// The object text field and the schema combo occupy the same layout cell, so one
				// is hidden for the other to show.
				getTextFieldObject().setVisible(false);
				getComboBoxSchema().setVisible(true);
				getComboBoxSchema().removeAllItems();
				sql=Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allSchemas");
				try {
					currentConn.query(sql);
					while(currentConn.getRs().next()){
						// Column 1 of each schema query row becomes a combo entry.
						getComboBoxSchema().addItem(currentConn.getRs().getString(1));
					}
					currentConn.closeRsAndStmt();
					// This programmatic selection happens before the item listener is attached, so
					// it triggers nothing; the tables for the first schema are queried directly
					// below instead.
					getComboBoxSchema().setSelectedIndex(0);
					Object[] params={Application.QuotaDatabaseObjectSin(getComboBoxSchema().getSelectedItem())};
					MessageFormat messageFormat2=new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allTables"));
					sql=messageFormat2.format(params);
					currentConn.query(sql);
					while(currentConn.getRs().next()){
						rowdata=new Vector<Object>();
						rowdata.add(false);
						rowdata.add("表");
						// Here both parts come from the result row: column 1 as the schema and
						// column 2 as the table, each quoted and joined with a dot.
						rowdata.add("\"" + currentConn.getRs().getString(1) + "\".\"" + currentConn.getRs().getString(2) +"\"");
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
					Application.outputExecuteInfo("执行成功", sql);
					// Attached only after the initial fill, so from here on each schema the user
					// picks replaces the table rows through HandleActionObjectComboxListener.
					getComboBoxSchema().addItemListener(handleActionObjectComboxListener);
				} catch (SQLException e) {
					Logger.getRootLogger().error(e.getMessage()+sql,e);
					Application.outputExecuteInfo(e.getMessage(), sql);
				}
				break;
			//选择虚拟表节点时
			case VirtualTableNode:
				getTextFieldLevel().setText("表");
				getTextFieldObject().setText("未指定");
				// The virtual table node passes its own name into the allTables template and
				// builds rows from result columns 1 and 2, so the table lists every row the
				// template returns.
				Object[] value={Application.QuotaDatabaseObjectSin(objectName)};
				MessageFormat messageFormat3 = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allTables"));
				sql=messageFormat3.format(value);
				try {
					currentConn.query(sql);
					while(currentConn.getRs().next()){
						rowdata=new Vector<Object>();
						rowdata.add(false);
						rowdata.add("表");
						rowdata.add("\"" + currentConn.getRs().getString(1) + "\".\"" + currentConn.getRs().getString(2) +"\"");
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e) {
					Logger.getRootLogger().error(e.getMessage()+sql,e);
					Application.outputExecuteInfo(e.getMessage(), sql);
				}
				break;
			// Any other node type leaves data empty, so the table gets its column headers but no
			// rows.
			default:
				break;
			}
			//备份路径
			Object[] params={"'/BACKUP'"};
			MessageFormat messageFormat3=new MessageFormat(Application.getProperties().getProperty("show_systemdir"));
			sql=messageFormat3.format(params);
			try {
				currentConn.query(sql);
				// /BACKUP is added after the query runs but before its rows are read, so it always
				// leads the list ahead of any listed directory.
				getComboBoxFileDirectory().addItem("/BACKUP");
				while(currentConn.getRs().next())
				{
					// Only rows whose column 3 is true go into the directory combo, by their
					// column 1 value; the other rows are skipped here.
					if(currentConn.getRs().getBoolean(3))
						getComboBoxFileDirectory().addItem(currentConn.getRs().getString(1));
				}
				currentConn.closeRsAndStmt();
				Application.outputExecuteInfo("执行成功", sql);
				// Selecting index 0 makes /BACKUP the directory for the file query below. The
				// directory listener is attached only at the end of load, so this selection fires
				// nothing.
				getComboBoxFileDirectory().setSelectedIndex(0);
			} catch (SQLException e) {
				Logger.getRootLogger().error(e.getMessage()+sql,e);
				Application.outputExecuteInfo(e.getMessage(), sql);
			}
			
			//查询当前目录下所有的备份文件
			params=new String[]{Application.QuotaDatabaseObjectSin(getComboBoxFileDirectory().getSelectedItem())};
			messageFormat3=new MessageFormat(Application.getProperties().getProperty("show_systemdir"));
			sql=messageFormat3.format(params);
			try {
				currentConn.query(sql);
				while(currentConn.getRs().next())
				{
					if(currentConn.getRs().getBoolean(3)==false)
					getComboBoxFileName().addItem(currentConn.getRs().getString(1));
				}
				currentConn.closeRsAndStmt();
				Application.outputExecuteInfo("执行成功", sql);
				// The guard skips selection when no such rows exist. check then rejects restore
				// and incremental backup, because the combo's selected item is null.
				if(getComboBoxFileName().getItemCount()>0)
					getComboBoxFileName().setSelectedIndex(0);
			} catch (SQLException e) {
				Logger.getRootLogger().error(e.getMessage()+sql,e);
				Application.outputExecuteInfo(e.getMessage(), sql);
			}
			
			// Column 0 holds the checkbox Booleans, column 1 the level and column 2 the quoted
			// object. check and Executor read these columns by index.
			columnBackupObject=new Vector<Object>();
			columnBackupObject.add("选择");
			columnBackupObject.add("级别");
			columnBackupObject.add("对象");
			// A fresh model wraps data and the header vector. Later schema changes swap rows into
			// this same model with setDataVector.
			operateObjectTableModel=new ActionObjectTableModel(data,columnBackupObject);
			getTableObject().setModel(operateObjectTableModel);
			// Attached last, so the initial population above does not trigger
			// HandleFileNameComboxListener.
			getComboBoxFileDirectory().addItemListener(handleFileNameComboxListener);
	}
	/**
	 * 备份恢复模块，对象面板实现
	 */
	public RealBackupRestoreObjectPanel() {
		// The panel stacks three rows: the top form, the middle tabbed pane and the bottom
		// buttons. Only the middle row's constraints carry weighty 1.0, so it absorbs extra height
		// when the tab is resized.
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{0, 0, 0};
		gridBagLayout.rowHeights = new int[]{0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		
		GridBagConstraints gbc_topPan = new GridBagConstraints();
		gbc_topPan.gridwidth = 2;
		gbc_topPan.insets = new Insets(0, 0, 5, 0);
		gbc_topPan.fill = GridBagConstraints.HORIZONTAL;
		gbc_topPan.anchor = GridBagConstraints.NORTH;
		gbc_topPan.weightx = 1.0;
		gbc_topPan.gridx = 0;
		gbc_topPan.gridy = 0;
		// The top panel must be built first. getTopPan creates rdbtnBackup and rdbtnRestore, and
		// getBackupPan, reached through getMidPan, later reads those fields directly for
		// UnselectableButtonGroup.
		add(getTopPan(), gbc_topPan);
		
		GridBagConstraints gbc_midPan = new GridBagConstraints();
		gbc_midPan.gridwidth = 2;
		gbc_midPan.fill = GridBagConstraints.BOTH;
		gbc_midPan.weightx = 1.0;
		gbc_midPan.weighty = 1.0;
		gbc_midPan.gridx = 0;
		gbc_midPan.gridy = 1;
		add(getMidPan(), gbc_midPan);
		
		GridBagConstraints gbc_bottomPan = new GridBagConstraints();
		gbc_bottomPan.fill = GridBagConstraints.HORIZONTAL;
		gbc_bottomPan.gridwidth = 2;
		gbc_bottomPan.gridx = 0;
		gbc_bottomPan.gridy = 2;
		add(getBottomPan(), gbc_bottomPan);
		
		setSize(900,600);
		//编辑面板命名
		this.setName("BackupObjectPanel");
		//设置面板样式
		jPanelStyle_2.setStyle(this);	
	}
	/**
	 * 获取顶部面板实例
	 * @return JPanel 顶部面板实例
	 */	
	private JPanel getTopPan() {
		// Every getter here follows the same lazy pattern: it builds the component on the first
		// call and returns the cached instance afterwards, so each component is created once
		// however often load or the listeners ask for it.
		if (topPan == null) {
			topPan = new JPanel();
			GridBagLayout gbl_topPan = new GridBagLayout();
			// Column 0 holds the labels with a 30-pixel minimum width, and column 2 takes all
			// extra width. Each field spans columns 1 and 2.
			gbl_topPan.columnWidths = new int[]{30, 0, 0};
			gbl_topPan.rowHeights = new int[]{0, 0, 0};
			gbl_topPan.columnWeights = new double[]{0.0, 0.0, 1.0};
			gbl_topPan.rowWeights = new double[]{0.0, 0.0, 0.0};
			topPan.setLayout(gbl_topPan);
			
			GridBagConstraints gbc_lblLevel = new GridBagConstraints();
			gbc_lblLevel.anchor = GridBagConstraints.WEST;
			gbc_lblLevel.insets = new Insets(5, 10, 5, 5);
			gbc_lblLevel.gridx = 0;
			gbc_lblLevel.gridy = 0;
			topPan.add(getLblLevel(), gbc_lblLevel);
			
			GridBagConstraints gbc_textFieldLevel = new GridBagConstraints();
			gbc_textFieldLevel.fill = GridBagConstraints.HORIZONTAL;
			gbc_textFieldLevel.gridwidth = 2;
			gbc_textFieldLevel.weightx = 1.0;
			gbc_textFieldLevel.insets = new Insets(5, 0, 5, 10);
			gbc_textFieldLevel.gridx = 1;
			gbc_textFieldLevel.gridy = 0;
			topPan.add(getTextFieldLevel(), gbc_textFieldLevel);
			
			GridBagConstraints gbc_lblObject = new GridBagConstraints();
			gbc_lblObject.anchor = GridBagConstraints.WEST;
			gbc_lblObject.insets = new Insets(5, 10, 5, 5);
			gbc_lblObject.gridx = 0;
			gbc_lblObject.gridy = 1;
			topPan.add(getLblObject(), gbc_lblObject);

			GridBagConstraints gbc_textFieldObject = new GridBagConstraints();
			gbc_textFieldObject.fill = GridBagConstraints.HORIZONTAL;
			gbc_textFieldObject.gridwidth = 2;
			gbc_textFieldObject.weightx = 1.0;
			gbc_textFieldObject.insets = new Insets(5, 0, 5, 10);
			gbc_textFieldObject.gridx = 1;
			gbc_textFieldObject.gridy = 1;
			topPan.add(getTextFieldObject(), gbc_textFieldObject);
			
			GridBagConstraints gbc_comboxObject = new GridBagConstraints();
			gbc_comboxObject.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboxObject.gridwidth = 2;
			gbc_comboxObject.weightx = 1.0;
			gbc_comboxObject.insets = new Insets(5, 0, 5, 10);
			gbc_comboxObject.gridx = 1;
			gbc_comboxObject.gridy = 1;
			// The schema combo shares cell (1,1) with the object text field; load hides one of
			// them so they never overlap on screen.
			topPan.add(getComboBoxSchema(), gbc_comboxObject);
			
			jPanelStyle_2.setStyle(topPan);
			
			GridBagConstraints gbc_lblActionType = new GridBagConstraints();
			gbc_lblActionType.anchor = GridBagConstraints.WEST;
			gbc_lblActionType.insets = new Insets(5, 10, 0, 5);
			gbc_lblActionType.gridx = 0;
			gbc_lblActionType.gridy = 2;
			topPan.add(getLblActionType(), gbc_lblActionType);
			
			// All the radios sit in cell (1,2). Left insets of 0, 50 and 125 pixels offset them
			// side by side within that one cell. The two backup radios use identical constraints
			// because load shows only one of them.
			GridBagConstraints gbc_rdbtnBackup = new GridBagConstraints();
			gbc_rdbtnBackup.anchor = GridBagConstraints.WEST;
			gbc_rdbtnBackup.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnBackup.gridx = 1;
			gbc_rdbtnBackup.gridy = 2;
			topPan.add(getRdbtnBackup(), gbc_rdbtnBackup);
			
			GridBagConstraints gbc_rdbtnBackup1 = new GridBagConstraints();
			gbc_rdbtnBackup1.anchor = GridBagConstraints.WEST;
			gbc_rdbtnBackup1.insets = new Insets(5, 0, 0, 5);
			gbc_rdbtnBackup1.gridx =1;
			gbc_rdbtnBackup1.gridy = 2;
			topPan.add(getRdbtnBackup1(), gbc_rdbtnBackup1);
			
			GridBagConstraints gbc_rdbtnIncreBackup = new GridBagConstraints();
			gbc_rdbtnIncreBackup.anchor = GridBagConstraints.WEST;
			gbc_rdbtnIncreBackup.insets = new Insets(5, 50, 0, 5);
			gbc_rdbtnIncreBackup.gridx =1;
			gbc_rdbtnIncreBackup.gridy = 2;
			topPan.add(getRdbtnIncreBackup(), gbc_rdbtnIncreBackup);
			
			GridBagConstraints gbc_rdbtnRestore = new GridBagConstraints();
			gbc_rdbtnRestore.fill=GridBagConstraints.HORIZONTAL;
			gbc_rdbtnRestore.weightx=1.0;
			gbc_rdbtnRestore.insets = new Insets(5, 125, 0, 10);
			gbc_rdbtnRestore.gridx = 1;
			gbc_rdbtnRestore.gridy = 2;
			topPan.add(getRdbtnRestore(), gbc_rdbtnRestore);
			
			GridBagConstraints gbc_chkONLine = new GridBagConstraints();
			gbc_chkONLine.anchor=GridBagConstraints.EAST;			
			gbc_chkONLine.gridx = 2;
			gbc_chkONLine.gridy = 2;
			// The online checkbox is alone in column 2 and anchored east, so it hugs the right
			// edge of the form.
			topPan.add(getChkONLine(), gbc_chkONLine);
			
		}
		return topPan;
	}
	/**
	 * 获取中部面板实例
	 * @return JPanel 中部面板实例
	 */	
	private JPanel getMidPan() {
		if (midPan == null) {
			midPan = new JPanel();
			GridBagLayout gbl_midPan = new GridBagLayout();
			gbl_midPan.columnWidths = new int[]{0, 0, 0};
			gbl_midPan.rowHeights = new int[]{0, 0};
			gbl_midPan.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
			gbl_midPan.rowWeights = new double[]{0.0, Double.MIN_VALUE};
			midPan.setLayout(gbl_midPan);
			
			GridBagConstraints gbc_tabPan = new GridBagConstraints();
			gbc_tabPan.gridwidth = 2;
			gbc_tabPan.fill = GridBagConstraints.BOTH;
			gbc_tabPan.insets = new Insets(0, 10, 0, 10);
			gbc_tabPan.gridx = 0;
			gbc_tabPan.gridy = 0;
			gbc_tabPan.weightx = 1.0;
			gbc_tabPan.weighty = 1.0;
			midPan.add(getTabbedPane(), gbc_tabPan);
			
			jPanelStyle_2.setStyle(midPan);	
		}
		return midPan;
	}
	/**
	 * 获取底部面板实例
	 * @return JPanel 底部面板实例
	 */
	private JPanel getBottomPan() {
		if (bottomPan == null) {
			bottomPan = new JPanel();
			GridBagLayout gbl_bottomPan = new GridBagLayout();
			gbl_bottomPan.columnWidths = new int[]{0, 0, 0, 0};
			gbl_bottomPan.rowHeights = new int[]{0, 0};
			gbl_bottomPan.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
			gbl_bottomPan.rowWeights = new double[]{0.0, Double.MIN_VALUE};
			bottomPan.setLayout(gbl_bottomPan);
			
			GridBagConstraints gbc_btnOK = new GridBagConstraints();
			gbc_btnOK.anchor = GridBagConstraints.EAST;
			gbc_btnOK.insets = new Insets(5, 0, 5, 10);
			gbc_btnOK.gridx = 1;
			gbc_btnOK.gridy = 0;
			bottomPan.add(getBtnOK(), gbc_btnOK);
			
			GridBagConstraints gbc_btnCancel = new GridBagConstraints();
			gbc_btnCancel.anchor = GridBagConstraints.EAST;
			gbc_btnCancel.insets = new Insets(5, 0, 5, 10);
			gbc_btnCancel.gridx = 2;
			gbc_btnCancel.gridy = 0;
			bottomPan.add(getBtnCancel(), gbc_btnCancel);
			
			jPanelStyle_2.setStyle(bottomPan);
			
			// The status label takes column 0 with weightx 1.0, so it absorbs the leftover width
			// and pushes OK and close to the right.
			GridBagConstraints gbc_lblEncryptStatus = new GridBagConstraints();
			gbc_lblEncryptStatus.weightx = 1.0;
			gbc_lblEncryptStatus.anchor = GridBagConstraints.WEST;
			gbc_lblEncryptStatus.insets = new Insets(5, 10, 5, 10);
			gbc_lblEncryptStatus.gridx = 0;
			gbc_lblEncryptStatus.gridy = 0;
			bottomPan.add(getLblActionStatus(), gbc_lblEncryptStatus);
		}
		return bottomPan;
	}
	/**
	 * 获取备份恢复级别标签实例
	 * @return JLabel备份恢复级别标签实例
	 */
	private JLabel getLblLevel() {
		if (lblLevel == null) {
			lblLevel = new JLabel("备份恢复级别：");
			lblLevel.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblLevel;
	}
	/**
	 * 获取备份恢复级别文本框实例
	 * @return JTextField 备份恢复级别文本框实例
	 */
	private JTextField getTextFieldLevel() {
		if (textFieldLevel == null) {
			textFieldLevel = new JTextField();
			// load replaces this placeholder. The value matters because Executor treats the level
			// "数据库" as the signal to run database-level statements.
			textFieldLevel.setText("库级");
			textFieldLevel.setEditable(false);
			textFieldLevel.setFont(new Font("Dialog", Font.PLAIN, 12));
			textFieldLevel.setColumns(70);
		}
		return textFieldLevel;
	}
	/**
	 * 获取备份/恢复对象标签实例
	 * @return JLabel 备份/恢复对象标签实例
	 */
	private JLabel getLblObject() {
		if (lblObject == null) {
			lblObject = new JLabel("备份/恢复对象：");
			lblObject.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblObject;
	}
	/**
	 * 获取备份恢复对象文本框实例
	 * @return JTextField 备份恢复对象文本框实例
	 */
	private JTextField getTextFieldObject() {
		if (textFieldObject == null) {
			textFieldObject = new JTextField();
			textFieldObject.setEditable(false);
			textFieldObject.setFont(new Font("Dialog", Font.PLAIN, 12));
			textFieldObject.setColumns(70);
		}
		return textFieldObject;
	}
	/**
	 * 获取操作状态标签实例
	 * @return JLabel 操作状态标签实例
	 */
	private JLabel getLblActionStatus() {
		if (lblActionStatus == null) {
			// Executor rewrites this label when each operation starts and when it ends, to report
			// progress and the outcome.
			lblActionStatus = new JLabel("请选择备份/恢复对象！");
			lblActionStatus.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblActionStatus;
	}
	/**
	 * 获取确定按钮实例
	 * @return JButton: 确定按钮实例
	 */
	private JButton getBtnOK() {
		if (btnOK == null) {
			// No action command is set, so Swing reports the button text as the command.
			// HandleActionListener dispatches on "确定(O)" and "关闭(C)", so changing a label changes
			// which branch, if any, the click reaches.
			btnOK = new JButton("确定(O)");
			btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonStyle_2.setStyle(btnOK);
			btnOK.addActionListener(handleActionListener);
		}
		return btnOK;
	}
	/**
	 * 获取关闭按钮实例
	 * @return JButton: 关闭按钮实例
	 */
	private JButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new JButton("关闭(C)");
			btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonStyle_2.setStyle(btnCancel);
			btnCancel.addActionListener(handleActionListener);
		}
		return btnCancel;
	}
	/**
	 * 获取管理面板实例
	 * @return JTabbedPane:管理面板实例
	 */
	private JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new JTabbedPane(JTabbedPane.TOP);
			tabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The single tab holds the object-selection panel built by getBackupPan.
			tabbedPane.addTab("备份/恢复对象", null, getBackupPan(), null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(tabbedPane);
		}
		return tabbedPane;
	}
	/**
	 * 获取备份/恢复对象选择面板实例
	 * @return JPanel: 备份/恢复对象选择面板实例
	 */
	private JPanel getBackupPan() {
		if (backupPan == null) {
			backupPan = new JPanel();
			GridBagLayout gbl_backupPan = new GridBagLayout();
			// Column 0 (at least 100 pixels) holds the directory combo, and column 1 takes the
			// extra width for the file widgets. Columns 2 to 4 hold the selection buttons. Row 1
			// has weight 1.0, so the object table fills the remaining height.
			gbl_backupPan.columnWidths = new int[]{100, 0, 0, 0, 0, 0};
			gbl_backupPan.rowHeights = new int[]{0, 0, 0};
			gbl_backupPan.columnWeights = new double[]{0.0, 1.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
			gbl_backupPan.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
			backupPan.setLayout(gbl_backupPan);
			
			GridBagConstraints gbc_textFieldFileName = new GridBagConstraints();
			gbc_textFieldFileName.insets = new Insets(10, 0, 5, 5);
			gbc_textFieldFileName.fill = GridBagConstraints.HORIZONTAL;
			gbc_textFieldFileName.gridx = 1;
			gbc_textFieldFileName.gridy = 0;
			backupPan.add(getTextFieldFileName(), gbc_textFieldFileName);
			
			GridBagConstraints gbc_comboBoxFileName = new GridBagConstraints();
			gbc_comboBoxFileName.insets = new Insets(10, 0, 5, 5);
			gbc_comboBoxFileName.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboBoxFileName.gridx = 1;
			gbc_comboBoxFileName.gridy = 0;
			// This combo shares the cell with the file-name text field. HandleChangeListener shows
			// the text field for a new backup and this combo for picking an existing file.
			backupPan.add(getComboBoxFileName(), gbc_comboBoxFileName);

			GridBagConstraints gbc_btnSelectAll = new GridBagConstraints();
			gbc_btnSelectAll.insets=new Insets(10,5,5,5);
			gbc_btnSelectAll.anchor=GridBagConstraints.EAST;	
			gbc_btnSelectAll.gridx=2;
			gbc_btnSelectAll.gridy=0;
			backupPan.add(getBtnSelectAll(), gbc_btnSelectAll);

			GridBagConstraints gbc_btnSelectInvert = new GridBagConstraints();
			gbc_btnSelectInvert.anchor=GridBagConstraints.EAST;
			gbc_btnSelectInvert.insets=new Insets(10,5,5,5);
			gbc_btnSelectInvert.gridx=3;
			gbc_btnSelectInvert.gridy=0;
			backupPan.add(getBtnSelectInvert(), gbc_btnSelectInvert);
			
			GridBagConstraints gbc_btnFileDirectory = new GridBagConstraints();
			gbc_btnFileDirectory.fill=GridBagConstraints.HORIZONTAL;
			gbc_btnFileDirectory.insets=new Insets(10,0,5,5);
			gbc_btnFileDirectory.gridx=0;
			gbc_btnFileDirectory.gridy=0;
			backupPan.add(getComboBoxFileDirectory(), gbc_btnFileDirectory);

			GridBagConstraints gbc_btnRevoke = new GridBagConstraints();
			gbc_btnRevoke.anchor=GridBagConstraints.EAST;
			gbc_btnRevoke.insets=new Insets(10,5,5,0);
			gbc_btnRevoke.gridx=4;
			gbc_btnRevoke.gridy=0;
			backupPan.add(getBtnRevoke(), gbc_btnRevoke);
			
			GridBagConstraints gbc_scrollPaneObject = new GridBagConstraints();
			gbc_scrollPaneObject.gridwidth=5;
			gbc_scrollPaneObject.fill = GridBagConstraints.BOTH;
			gbc_scrollPaneObject.gridx=0;
			gbc_scrollPaneObject.gridy=1;
			backupPan.add(this.getScrollPaneObject(), gbc_scrollPaneObject);
			
			jPanelStyle_2.setStyle(backupPan);			
		
			// These are read as fields rather than through their getters, so they must already
			// exist; the constructor ensures this by building the top panel before the middle one.
			UnselectableButtonGroup.group(new AbstractButton[]{rdbtnBackup,rdbtnRestore});
		}
		return backupPan;
	}
	/**
	 * 获取模式下拉列表实例
	 * @return JComboBox 模式下拉列表实例
	 */
	private JComboBox getComboBoxSchema() {
		if (comboBoxSchema == null) {
			comboBoxSchema = new WebComboBox();
			comboBoxSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboBoxSchema.setToolTipText("选择对象所属模式");
			comboBoxSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboBoxSchema;
	}
	
	/**
	 * 获取备份恢复类型标签实例
	 * @return JLabel 备份恢复类型标签实例
	 */
	private JLabel getLblActionType() {
		if (lblActionType == null) {
			lblActionType = new JLabel("备份/恢复类型：");
			lblActionType.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblActionType;
	}
	/**
	 * 获取备份按钮实例
	 * @return WebRadioButton 备份按钮实例
	 */
	private WebRadioButton getRdbtnBackup() {
		if (rdbtnBackup == null) {
			// This radio is shown only for a SYSTEM database node; when it is selected,
			// HandleChangeListener shows the file-name field and the online checkbox.
			rdbtnBackup = new WebRadioButton("备份");
			rdbtnBackup.setFont(new Font("Dialog", Font.PLAIN, 12));
			rdbtnBackup.addChangeListener(handleChangeListener);
		}
		return rdbtnBackup;
	}
	/**
	 * 获取备份按钮实例
	 * @return WebRadioButton 备份按钮实例
	 */
	private WebRadioButton getRdbtnBackup1() {
		if (rdbtnBackup1 == null) {
			rdbtnBackup1 = new WebRadioButton("备份");
			rdbtnBackup1.setFont(new Font("Dialog", Font.PLAIN, 12));
			// It is selected before the change listener is added, so no change event fires for
			// this default. Once load adds it to the group, it becomes the group's initial
			// selection.
			rdbtnBackup1.setSelected(true);
			rdbtnBackup1.addChangeListener(handleChangeListener);		
		}
		return rdbtnBackup1;
	}
	/**
	 * 获取恢复按钮实例
	 * @return WebRadioButton 恢复按钮实例
	 */
	private WebRadioButton getRdbtnRestore() {
		if (rdbtnRestore == null) {
			rdbtnRestore = new WebRadioButton("恢复");
			rdbtnRestore.setFont(new Font("Dialog", Font.PLAIN, 12));
			rdbtnRestore.addChangeListener(handleChangeListener);
		}
		return rdbtnRestore;
	}
	/**
	 * 获取备份在线方式复选框
	 * @return JCheckBox: 备份在线方式复选框
	 */
	private JCheckBox getChkONLine() {
		if (chkONLine == null) {
			// Its state feeds only the database-level backup statement, as "online" or "offline".
			chkONLine = new JCheckBox("在线方式");
			chkONLine.setFont(new Font("Dialog", Font.PLAIN, 12));
			jcheckBoxStyle.setStyle(chkONLine);
		}
		return chkONLine;
	}
	/**
	 * 获取增量备份按钮实例
	 * @return WebRadioButton 增量备份按钮实例
	 */
	private WebRadioButton getRdbtnIncreBackup() {
		if (rdbtnIncreBackup == null) {
			// Selecting it switches the file widget to the combo, because Executor passes the
			// selected existing file name to the backupIncreSystem template.
			rdbtnIncreBackup = new WebRadioButton("增量备份");
			rdbtnIncreBackup.setFont(new Font("Dialog", Font.PLAIN, 12));
			rdbtnIncreBackup.addChangeListener(handleChangeListener);
		}
		return rdbtnIncreBackup;
	}
	/**
	 * 获取备份目录列表框实例
	 * @return WebComboBox 备份目录列表框实例
	 */
	private WebComboBox getComboBoxFileDirectory() {
		if (comboBoxFileDirectory == null) {
			comboBoxFileDirectory = new WebComboBox();
			comboBoxFileDirectory.setToolTipText("选择备份文件存放目录");
			comboBoxFileDirectory.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboBoxFileDirectory;
	}
	/**
	 * 获取备份文件名称文本框实例
	 * @return WebTextField 备份文件名称文本框实例
	 */
	private WebTextField getTextFieldFileName() {
		if (textFieldFileName == null) {
			textFieldFileName = new WebTextField();		
			textFieldFileName.setFont(new Font("Dialog", Font.PLAIN, 12));
			textFieldFileName.setToolTipText("输入备份文件名称");
			textFieldFileName.setColumns(100);		
			// The prompt is shown while the field is empty. When a backup runs, the entered name
			// is joined to the selected directory with "/".
			textFieldFileName.setInputPrompt("Enter Backup File Name...");
			textFieldFileName.setInputPromptFont(textFieldFileName.getFont().deriveFont(Font.ITALIC));
		}
		return textFieldFileName;
	}
	/**
	 * 获取全选按钮实例
	 * @return WebButton: 全选按钮实例
	 */
	private WebButton getBtnSelectAll() {
		if (btnSelectAll == null) {
			btnSelectAll= new WebButton("全选");
			btnSelectAll.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonStyle_2.setStyle(btnSelectAll);
			btnSelectAll.addActionListener(handleActionListener);
		}
		return btnSelectAll;
	}
	/**
	 * 获取反选按钮实例
	 * @return WebButton:反选按钮实例
	 */
	private WebButton getBtnSelectInvert() {
		if (btnSelectInvert == null) {
			btnSelectInvert= new WebButton("反选");
			btnSelectInvert.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonStyle_2.setStyle(btnSelectInvert);
			btnSelectInvert.addActionListener(handleActionListener);
		}
		return btnSelectInvert;
	}
	/**
	 * 获取撤销按钮实例
	 * @return WebButton: 撤销按钮实例
	 */
	private WebButton getBtnRevoke() {
		if (btnRevoke == null) {
			btnRevoke= new WebButton("撤销");
			btnRevoke.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonStyle_2.setStyle(btnRevoke);
			btnRevoke.addActionListener(handleActionListener);
		}
		return btnRevoke;
	}
	/**
	 * 获取备份/恢复对象滚动面板实例
	 * @return WebScrollPane: 备份/恢复对象滚动面板实例
	 */
	private WebScrollPane getScrollPaneObject() {
		if (scrollPaneObject == null) {
			// The scroll pane wraps the table from getTableObject, so the table exists once the
			// constructor finishes, before load assigns its model.
			scrollPaneObject = new WebScrollPane(this.getTableObject());
			jScrollPaneStyle.setStyle(scrollPaneObject);
		}
		return scrollPaneObject;
	}
	/**
	 * 获取备份/恢复对象表格实例
	 * @return WebTable:备份/恢复对象表格实例
	 */
	private WebTable getTableObject() {
		if (tabObject == null) {
			tabObject = new WebTable();
			tabObject.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTableStyle_3.setStyle(tabObject);
		}
		return tabObject;
	}
	/**
	 * Table model for the object list; load creates it, and the schema listener refills it through
	 * setDataVector.
	 */
	private class ActionObjectTableModel extends EditableTableModel{
		private static final long serialVersionUID = 1L;	
		/**
		 * 构造方法
		 */
		public ActionObjectTableModel(Vector<Vector<Object>> data, Vector<Object> column){
			super(data,column);
		}
		/**
		 * 重写EditableTableModel中isCellEditable方法，修改默认可编辑单元格范围（只允许第0列可编辑）
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
                
                // With the three columns used here, only column 0 is editable, so the user can
                // tick checkboxes while the level and object names stay fixed. Any column index
                // past 2 would also return true.
                if (column != 1 && column != 2)
                        return true;
                return false;
        }
		//按第一行数据确定列类型，使选择列显示为复选框
		@Override
		public Class<?> getColumnClass(int columnIndex) {  
            // The column class is taken from row 0. Column 0 holds Boolean values, so JTable
            // renders it as a checkbox, and columns 1 and 2 report String. A null in row 0 falls
            // back to String.
            if (getValueAt(0,columnIndex) == null) {  
                return "<null>".getClass();  
            } else {  
                return super.getValueAt(0,columnIndex).getClass();  
            }  
        }
	}
	/**
	 * 获取备份恢复文件名称列表框
	 * @return WebComboBox： 文件名称列表框
	 */
	private WebComboBox getComboBoxFileName() {
		if (comboBoxFileName == null) {
			comboBoxFileName= new WebComboBox();
			comboBoxFileName.setToolTipText("选择恢复备份文件");
			comboBoxFileName.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboBoxFileName;
	}

	/*
	 ***********************************************对本类中包含的组件响应相关事件分别处理******************************************************
	 */
	/**
	 * 事件处理监听内部类
	 */
	private class HandleActionListener implements ActionListener{
		/**
		 * Dispatches on the action command, which for these buttons is their visible text. The
		 * select-all, invert and revoke branches change only column 0 of every row.
		 */
		public void actionPerformed(ActionEvent event) {
		if(event.getActionCommand().equals("全选")){
			//根据备份/恢复对象行数循环修改表格状态
			for(int i=0;i<getTableObject().getRowCount();i++){
				getTableObject().setValueAt(true, i, 0);
			}
		}
		//用户点击反选按钮时
		else if(event.getActionCommand().equals("反选")){
			//根据备份/恢复对象行数循环修改表格状态
			for(int i=0;i<getTableObject().getRowCount();i++){
				// The cell value is turned into text and parsed, so Boolean true gives "true" and
				// flips to false; anything else, including "false", flips to true.
				if(Boolean.valueOf(getTableObject().getValueAt(i, 0).toString())){
					getTableObject().setValueAt(false, i, 0);
				}else{
					getTableObject().setValueAt(true, i, 0);
				}
			}
		}
		//用户点击撤销按钮时
		else if(event.getActionCommand().equals("撤销")){
			//根据备份/恢复对象行数循环修改表格状态
			for(int i=0;i<getTableObject().getRowCount();i++){
				getTableObject().setValueAt(false, i, 0);
			}
		}
		//用户选择确定操作
		else if(event.getActionCommand().equals("确定(O)")){
			// Both branches run the same check; only the confirmation text differs. The text
			// depends on whether either backup radio is selected, so incremental backup and
			// restore both get the restore wording.
			int result=0;
			if(getRdbtnBackup().isSelected() || getRdbtnBackup1().isSelected()){
				//判断是否有表单未填或者未选择情况
				if(!check())
					return;
				result=JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要备份当前选中内容？", "提示", JOptionPane.YES_NO_OPTION);
			}
			else{
				//判断是否有表单未填或者未选择情况
				if(!check())
					return;
				result=JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要恢复当前选中内容？", "提示", JOptionPane.YES_NO_OPTION);
			}
			
			//如果用户选择确定按钮
			if(result == JOptionPane.YES_OPTION) {
				// The statements run on a separate thread, so this handler returns at once;
				// Executor disables OK itself as soon as it starts.
				Executor encryptThread =new Executor();
				encryptThread.start();
			}
		}
		//用户点击关闭按钮时
		else if(event.getActionCommand().equals("关闭(C)")){
			//判断关闭窗口时备份/恢复操作是否执行完成
			if(isFinished){
				// Scans indices until it reaches the main tabbed pane's selected index. Only if
				// that tab holds a panel of this class does it remove that index from both
				// Application.edit_tab_panel and the tabbed pane and decrement count_editWindow;
				// removing the same index from both keeps them in step.
				for(int i=0;i<Application.edit_tab_panel.size();i++){
					if(Application.getMainTabbedPane().getSelectedIndex()==i&&Application.getMainTabbedPane().getSelectedComponent() instanceof RealBackupRestoreObjectPanel){
						Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
						Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
						Application.count_editWindow-=1;		
						break;
					}
				}
			}else{
				int  result=0;
				// The warning wording follows the radio selection at close time.
				if(getRdbtnBackup().isSelected() || getRdbtnBackup1().isSelected())
					result=JOptionPane.showConfirmDialog(Application.getMainFrame(), "数据备份操作正在执行，关闭窗口后将继续在后台执行！", "信息", JOptionPane.OK_CANCEL_OPTION,JOptionPane.INFORMATION_MESSAGE);
				else
					result=JOptionPane.showConfirmDialog(Application.getMainFrame(), "数据恢复操作正在执行，关闭窗口后将继续在后台执行！", "信息", JOptionPane.OK_CANCEL_OPTION,JOptionPane.INFORMATION_MESSAGE);
					
				//如果用户选择确定按钮
				if(result == JOptionPane.OK_OPTION) {
					for(int i=0;i<Application.edit_tab_panel.size();i++){
						if(Application.getMainTabbedPane().getSelectedIndex()==i&&Application.getMainTabbedPane().getSelectedComponent() instanceof RealBackupRestoreObjectPanel){
							Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
							Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
							Application.count_editWindow-=1;		
							break;
						}
					}
				}
			}
		}
	}
	}
	/**
	 * 模式列表框选择变化监听内部类
	 */
	private class HandleActionObjectComboxListener implements ItemListener{
		public void itemStateChanged(ItemEvent event) {
			// A selection change fires DESELECTED for the old item and SELECTED for the new one.
			// Filtering on SELECTED runs the query once per change.
			if(event.getStateChange()==ItemEvent.SELECTED){
				// A new vector replaces the old rows, so checkbox ticks made under the previous
				// schema are dropped.
				data=new Vector<Vector<Object>>();
				//更改表格对象
				Object[] parameters ={Application.QuotaDatabaseObjectSin(getComboBoxSchema().getSelectedItem())};
				MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allTables"));
				sql=messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					while(currentConn.getRs().next()){
						rowdata=new Vector<Object>();
						rowdata=new Vector<Object>();
						rowdata.add(false);
						rowdata.add("表");
						// Rows are built as in load's virtual schema case: result column 1 as the
						// schema and column 2 as the table, quoted and joined with a dot.
						rowdata.add("\"" + currentConn.getRs().getString(1) + "\".\"" + currentConn.getRs().getString(2) +"\"");
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
					// After logging, the model's rows are replaced in place with the same header
					// vector, so the table keeps its ActionObjectTableModel and its checkbox
					// column.
					Application.outputExecuteInfo("执行成功", sql);
					((ActionObjectTableModel)getTableObject().getModel()).setDataVector(data,columnBackupObject);
				} catch (SQLException e) {
					Logger.getRootLogger().error(e.getMessage(),e);
					Application.outputExecuteInfo(e.getMessage(), sql);
				}
			}
		}
	}
	/**
	 * 备份目录列表框选择变化监听内部类
	 */
	private class HandleFileNameComboxListener implements ItemListener{
		public void itemStateChanged(ItemEvent event) {
			// As with the schema combo, only the SELECTED event triggers a reload of the file
			// list.
			if(event.getStateChange()==ItemEvent.SELECTED){
				//更改文件列表框列表
				getComboBoxFileName().removeAllItems();
				// Unlike the file query in load, this loop adds every row of the listing without
				// the column 3 filter.
				Object[] parameters ={Application.QuotaDatabaseObjectSin(getComboBoxFileDirectory().getSelectedItem().toString())};
				MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("show_systemdir"));
				sql=messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					while(currentConn.getRs().next()){
						getComboBoxFileName().addItem(currentConn.getRs().getString(1));
						}
					currentConn.closeRsAndStmt();
					Application.outputExecuteInfo("执行成功", sql);
				} catch (SQLException e1) {
					Logger.getRootLogger().error(e1.getMessage(),e1);
					Application.outputExecuteInfo(e1.getMessage(), sql);
				}
			}
		}
	}
	
	//判断是否有表单未填或者未选择情况
	private boolean check(){
		boolean isSelected=false;
		// Incremental backup shares the file-list check with restore; the row selection below is
		// enforced for every type.
		if(getRdbtnBackup().isSelected())
		{
			// A name of only spaces counts as empty because it is trimmed first; for example, "  "
			// gives length 0, and focus returns to the field.
			if(getTextFieldFileName().getText().trim().length()<1){
				JOptionPane.showMessageDialog(Application.getMainFrame(), "请输入备份文件名称！","错误",JOptionPane.ERROR_MESSAGE);
				getTextFieldFileName().requestFocus();
				return false;
			}
		}
		else if(getRdbtnBackup1().isSelected())
		{
			if(getTextFieldFileName().getText().trim().length()<1){
				JOptionPane.showMessageDialog(Application.getMainFrame(), "请输入备份文件名称！","错误",JOptionPane.ERROR_MESSAGE);
				getTextFieldFileName().requestFocus();
				return false;
			}
		}
		else if(getRdbtnRestore().isSelected() || getRdbtnIncreBackup().isSelected()){
			// The null test covers an empty file list, because the combo's selected item is null
			// when it has no items.
			if(getComboBoxFileName().getSelectedItem()==null || getComboBoxFileName().getSelectedItem().toString().length()<1){
				JOptionPane.showMessageDialog(Application.getMainFrame(), "请选择待用备份文件！","错误",JOptionPane.ERROR_MESSAGE);
				getComboBoxFileName().requestFocus();
				return false;
			}
		}
		//根据备份/恢复对象表格判断用户是否选择待备份/恢复对象
		for(int i=0;i<getTableObject().getRowCount();i++){
			// A single checked row is enough to pass; the loop simply keeps scanning after finding
			// one.
			if(Boolean.valueOf(getTableObject().getValueAt(i, 0).toString())){
				isSelected=true;		
			}
		}
		if(!isSelected){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "请选择需要操作的对象！","错误",JOptionPane.ERROR_MESSAGE);
			getTableObject().requestFocus();
			return false;
		}
		return true;
	}
	/**
	 * 状态改变监听内部类
	 */
	private class HandleChangeListener implements ChangeListener{
		@Override
		public void stateChanged(ChangeEvent e) {
			// This listener fires on every model change of any of the four radios, including the
			// deselection of the previous one. It recomputes visibility from the current selection
			// each time, so the outcome depends only on which radio is selected, not on event
			// order.
			if(getRdbtnBackup().isSelected())
			{
				getTextFieldFileName().setVisible(true);
				getComboBoxFileName().setVisible(false);
				getChkONLine().setVisible(true);
			}else if(getRdbtnIncreBackup().isSelected()){
				getTextFieldFileName().setVisible(false);
				getComboBoxFileName().setVisible(true);
				getChkONLine().setVisible(true);
			}else if(getRdbtnBackup1().isSelected()){
				getTextFieldFileName().setVisible(true);
				getComboBoxFileName().setVisible(false);
				getChkONLine().setVisible(false);
			}else{
				// This branch covers restore and also the case where no radio is selected.
				getTextFieldFileName().setVisible(false);
				getComboBoxFileName().setVisible(true);
				getChkONLine().setVisible(false);
			}
		}
	}
	/**
	 * 备份/恢复执行线程
	 */
	private class Executor extends Thread{
		/**
		 * The thread reads the radios, fields and table as it goes rather than capturing them
		 * first. success starts true and is cleared by any failed statement.
		 */
		public void run() {
			boolean success=true;
			// isFinished is set before any statement runs and reset only at the end of run, after
			// the result dialog is dismissed, so the close button sees a running operation during
			// that whole span.
			isFinished=false;
			getBtnOK().setEnabled(false);
			if(getRdbtnBackup().isSelected() || getRdbtnBackup1().isSelected())
			{
				getLblActionStatus().setText("数据库正在执行备份操作，请稍候......");
				if(getTextFieldLevel().getText().equals("数据库")){
					// Path example: directory /BACKUP and file name db1 give /BACKUP/db1, quoted
					// by QuotaDatabaseObjectSin as {0}; {1} is "online" or "offline" from the
					// checkbox.
					Object[]  params={Application.QuotaDatabaseObjectSin(getComboBoxFileDirectory().getSelectedItem().toString()+"/"+getTextFieldFileName().getText()),(getChkONLine().isSelected()?"online":"offline")};
					MessageFormat messageFormat=null;
					// The SYSTEM database uses the backupSystem template and any other database
					// uses backupDatabase; both receive the same two arguments.
					if(currentConn.getCurrentConnectDB().equalsIgnoreCase("SYSTEM"))
						messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.backupSystem")); 
					else
						messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.backupDatabase"));
					sql=messageFormat.format(params);
					try {
						currentConn.query(sql);
					} catch (SQLException e) {
						Logger.getRootLogger().error(e.getMessage()+sql,e);
						Application.outputExecuteInfo(e.getMessage(), sql);
						// A failure marks the run unsuccessful but does not stop it; the table
						// rows below are still processed.
						success=false;
					}
				}
				for(int i=0;i<getTableObject().getRowCount();i++){
					Object[]  parameters=null;
					MessageFormat messageFormat=null;
					// Only rows that are checked and have the level "表" produce table statements.
					// For a database node, whose rows carry "数据库", this loop therefore runs
					// nothing.
					if(Boolean.valueOf(getTableObject().getValueAt(i, 0).toString()) && (getTableObject().getValueAt(i, 1).toString()).equals("表")){
						// {0} is the quoted "schema"."table" text from column 2 as stored, with no
						// further quoting; {1} is the same directory/file path as in the database
						// backup.
						parameters = new String[]{getTableObject().getValueAt(i, 2).toString(),Application.QuotaDatabaseObjectSin(getComboBoxFileDirectory().getSelectedItem().toString()+"/"+getTextFieldFileName().getText())};
						messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.backupTableAppend"));
						sql=messageFormat.format(parameters);
						try {
							currentConn.query(sql);
							Application.outputExecuteInfo("执行成功", sql);
						} catch (SQLException e) {
							Logger.getRootLogger().error(e.getMessage()+sql,e);
							Application.outputExecuteInfo(e.getMessage(), sql);
							success=false;
						}
					}
				}
			}//增量备份
			else if(getRdbtnIncreBackup().isSelected())
			{	
				getLblActionStatus().setText("数据库正在执行增量备份操作，请稍候......");
				// Incremental backup runs only at database level and has no per-table loop. Its
				// single argument is the selected file name without the directory prefix.
				if(getTextFieldLevel().getText().equals("数据库")){
					Object[]  params={Application.QuotaDatabaseObjectSin(getComboBoxFileName().getSelectedItem().toString())};
					MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.backupIncreSystem"));
					sql=messageFormat.format(params);
					try {
						currentConn.query(sql);
						Application.outputExecuteInfo("执行成功", sql);
					} catch (SQLException e) {
						Logger.getRootLogger().error(e.getMessage()+sql,e);
						Application.outputExecuteInfo(e.getMessage(), sql);
						success=false;
					}
				}
			}
			else
			{
				getLblActionStatus().setText("数据库正在执行恢复操作，请稍候......");
				if(getTextFieldLevel().getText().equals("数据库")){
					// The database name is taken from column 2 of row 0, already double-quoted by
					// load, whether or not that row is checked. The backup file is the selected
					// combo item, again without the directory.
					Object[]  parameters ={getTableObject().getValueAt(0, 2).toString(),Application.QuotaDatabaseObjectSin(getComboBoxFileName().getSelectedItem())};
					MessageFormat messageFormat =null;
					if(currentConn.getCurrentConnectDB().equalsIgnoreCase("SYSTEM"))
						messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.restoreSystem"));
					else
						messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.restoreDatabase"));
					sql=messageFormat.format(parameters);
					try {
						currentConn.query(sql);
						Application.outputExecuteInfo("执行成功", sql);
					} catch (SQLException e) {
						Logger.getRootLogger().error(e.getMessage()+sql,e);
						Application.outputExecuteInfo(e.getMessage(), sql);
						success=false;
					}
				}
				for(int i=0;i<getTableObject().getRowCount();i++){
					Object[]  parameters=null;
					MessageFormat messageFormat=null;
					// Same filter as for backup: only checked rows with level "表" are restored,
					// each from the one selected file using the restoreTable template.
					if(Boolean.valueOf(getTableObject().getValueAt(i, 0).toString()) && (getTableObject().getValueAt(i, 1).toString()).equals("表")){
						parameters = new String[]{getTableObject().getValueAt(i, 2).toString(),Application.QuotaDatabaseObjectSin(getComboBoxFileName().getSelectedItem())};
						messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.restoreTable"));
						sql=messageFormat.format(parameters);
						try {
							currentConn.query(sql);
							Application.outputExecuteInfo("执行成功", sql);
						} catch (SQLException e) {
							Logger.getRootLogger().error(e.getMessage()+sql,e);
							Application.outputExecuteInfo(e.getMessage(), sql);
							success=false;
						}
					}
				}
			}
			// Only OK closes the tab; closing the dialog from the window frame does not.
			if(success){
				// showConfirmDialog with DEFAULT_OPTION shows a single OK button. It returns
				// OK_OPTION when the user clicks OK and CLOSED_OPTION when the dialog is closed.
				int  result=0;
				if(getRdbtnBackup().isSelected() || getRdbtnBackup1().isSelected())
				{
					getLblActionStatus().setText("数据备份成功！");
					result=JOptionPane.showConfirmDialog(Application.getMainFrame(), "数据备份操作执行成功！", "信息", JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
				}
				else
				{
					getLblActionStatus().setText("数据恢复成功！");
					result=JOptionPane.showConfirmDialog(Application.getMainFrame(), "数据恢复操作执行成功！", "信息", JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
				}
				// OK is re-enabled before the close decision, so a panel that stays open can start
				// another operation.
				getBtnOK().setEnabled(true);
				//如果用户选择确定按钮，则关闭窗口
				if(result == JOptionPane.OK_OPTION) {
					for(int i=0;i<Application.edit_tab_panel.size();i++){
						if(Application.getMainTabbedPane().getSelectedIndex()==i&&Application.getMainTabbedPane().getSelectedComponent() instanceof RealBackupRestoreObjectPanel){
							Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
							Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
							Application.count_editWindow-=1;		
							break;
						}
					}
				}
			}else{
				// Any failed statement leads here; the label and dialog refer the user to the
				// execution history, and the tab stays open.
				if(getRdbtnBackup().isSelected() || getRdbtnBackup1().isSelected())
				{
					getLblActionStatus().setText("数据备份完成(含失败对象)，详细信息请查看历史记录！");
					JOptionPane.showMessageDialog(Application.getMainFrame(), "数据备份完成(含失败对象)，详细信息请查看历史记录！", "信息", JOptionPane.INFORMATION_MESSAGE);
				}
				else
				{
					getLblActionStatus().setText("数据恢复完成(含失败对象)，详细信息请查看历史记录！");
					JOptionPane.showMessageDialog(Application.getMainFrame(), "数据恢复完成(含失败对象)，详细信息请查看历史记录！", "信息", JOptionPane.INFORMATION_MESSAGE);
				}
				getBtnOK().setEnabled(true);
				
			}
			// Reached on both outcomes, so the close button stops warning once this run and its
			// dialog are finished.
			isFinished=true;
		}
	}
}
