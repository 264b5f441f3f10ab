/*
 * Builds a dialog that creates a trigger on a database view. It lists schemas for the trigger,
 * reads the view's id and columns, assembles a CREATE TRIGGER statement from the form and runs it,
 * then for PL/SQL adds a comment on the new trigger. The constructor calls initialize(), which
 * lays out components through the lazy get... methods and then runs init() to fill them from
 * queries on the shared DBConnection; init() needs those components to exist already. Pressing OK,
 * or Enter in several text fields, runs check() and then execute(), which keeps each statement in
 * the shared sql field so error output can show it. After an SQL failure with a nonzero connection
 * state, the node selected when the dialog opened is told to disconnect; after success the trigger
 * folder node is refreshed and the dialog disposes itself.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualView_TriggerNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Components are built by get... methods that create their component on the first call and return
 * the same instance afterwards. Layout code and init() can therefore call them in any order
 * without making duplicate widgets.
 */
public class CreateRealView_TriggerDialog extends BaseDialogAction {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Root panel, created on the first getJContentPane() call, which also builds the tabbed pane
	 * and both buttons.
	 */
	private JPanel jContentPane = null;
	/**
	 * One style object is reused for the content pane and every inner panel of the dialog.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	private JLabel lblTriggerName = null;				// 触发器名
	private JTextField txtTriggerName = null;
	
	private JLabel lblTriggerSchema = null;				// 所属模式
	private JComboBox comboTriggerSchema = null;

	private JLabel lblLanguage;	// 语言
	/**
	 * group_language holds only radioPLSQL, so once that button is selected the user cannot
	 * deselect it and the language stays PL/SQL.
	 */
	private ButtonGroup group_language = new ButtonGroup();
	private JRadioButton radioPLSQL;					//PL/SQL

	private JLabel lblComment = null;					// 备注
	private JScrollPane jScrollPane1 = null;
	private JTextPane jTextPane = null;

	/**
	 * init() groups these three timing buttons, selects radioInstead and disables all three, so
	 * the PL/SQL branch of execute() reaches its instead of clause.
	 */
	private JRadioButton radioBefore = null;				// 之前
	private JRadioButton radioAfter = null;				// 之后
	private JRadioButton radioInstead = null;			// 代替
	
	private JLabel lblTriggerObjectType = null;			// 对象类型
	private JTextField txtTriggerObjectType = null;		
	
	private JLabel lblTableName = null;					// 对象名称
	private JTextField txtTableName = null;
	
	private JLabel lblTableSchema = null;				// 所属模式
	private JTextField txtTableSchema = null;
	
	private JLabel lblTriggerTime = null;				// 触发时机

	private JLabel lblTriggerEvent = null;				// 触发事件
	private JCheckBox checkInsert = null;
	private JCheckBox checkDelete = null;
	private JCheckBox checkUpdate = null;
	/**
	 * Scroll pane and table that list the view's columns with a tick column; execute() reads the
	 * ticked rows to build the update of column list.
	 */
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	
	private JLabel lblTriggerType = null;				// 触发器类型
	private JRadioButton radioEachRow = null;
	private JRadioButton radioStatement = null;
	
	private JLabel lblOld = null;						// 旧值别名
	private JTextField txtOld = null;
	
	private JLabel lblNew = null;						// 新值别名
	private JTextField txtNew = null;
	
	private JLabel lblTriggerCondition = null;			// 触发条件
	
	/**
	 * Panel with the titled border around jScrollPane2, which scrolls jPanel, which holds the body
	 * editor jTextPane1.
	 */
	private JPanel jPanel1 = null;						// 触发体		
	
	private JButton btnOk = null;
	private JButton btnReset = null;
	
	private JScrollPane jScrollPane2 = null;
	private JTextPane jTextPane1 = null;
	/**
	 * Condition text that execute() puts inside when(...) for row-level triggers; it is editable
	 * only while radioEachRow is selected.
	 */
	private JTextField txtTriggerCondition = null;
	
	/**
	 * Connection used for every query and statement; results are read through getRs() and released
	 * with closeRsAndStmt() after each successful query.
	 */
	private DBConnection currentConn;
	
	/**
	 * schemaName and viewName name the target view. They fill the read-only object fields, feed
	 * the view id query, and schemaName preselects the trigger schema.
	 */
	private String schemaName;
	private String viewName;
	/**
	 * Tree path that was selected in the main object tree when the dialog was built. Its last
	 * component is cast to BaseNode and told to disconnect when a failed statement leaves the
	 * connection state nonzero.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * These groups are created in init() and not in the getters, so they can only be filled after
	 * getJContentPane() has built every radio button.
	 */
	private ButtonGroup plsql_group_time;
	private ButtonGroup plsql_group_level;
	private ButtonGroup tsql_group_time;
	
	/**
	 * Last statement built or run. init() and execute() share it, so each catch block can pass the
	 * failing text to outputExecuteInfo.
	 */
	private String sql;
	
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	/**
	 * Options tab for the non-PL/SQL branch of execute(). getJTabbedPane() adds it, and init() and
	 * radioPLSQL's listener remove it again.
	 */
	private JPanel TSQLPanAdvancedOption = null;
	
	private JLabel lblTSQLTriggerObjectType = null;		// 对象类型
	private JLabel lblTSQLTriggerObjectName = null;		// 对象名称
	private JLabel lblTSQLTriggerObject_SchemaName = null;			// 所属模式
	private JLabel lblTSQLTriggerTime = null;			// 触发时机
	private JLabel lblTSQLTriggerEvent = null;			// 触发事件
	
	private JTextField txtTSQLTriggerObjectType = null;
	private JTextField txtTSQLTriggerObjectName = null;
	private JTextField txtTSQLTriggerObject_SchemaName = null;
	
	private JRadioButton radioTSQLFor= null;				// 默认
	private JRadioButton radioTSQLAfter = null;			// 之后
	private JRadioButton radioTSQLInstead = null;			// 代替
	
	private JCheckBox checkTSQLInsert = null;
	private JCheckBox checkTSQLDelete = null;
	private JCheckBox checkTSQLUpdate = null;
	
	/**
	 * data holds one row vector per view column, built in init(); rowdata is the row being filled;
	 * column holds the five header titles.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	
	/**
	 * Id of the view, read in init(). It stays 0 when the id query returns no row and is then
	 * passed as text to the column query.
	 */
	private int viewId;
	
	/**
	 * Model behind jTable; CurrentTableModel decides which cells can be edited and what class each
	 * column reports.
	 */
	private CurrentTableModel currentTableModel;
	/**
	 * Tabs are base info first, then one options tab. check() picks tabs by index 0 and 1, so that
	 * order must hold.
	 */
	private JTabbedPane jTabbedPane = null;
	private JPanel panBaseInfo = null;
	private JPanel panAdvancedOption = null;
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	private JPanel jPanel = null;
	/**
	 * Status label that shows the body editor's caret as line and column. caretToLC() updates it,
	 * and losing focus resets it to zero.
	 */
	private JLabel jLabel = null;
	/**
	 * jCheckBox adds or replace and jCheckBoxForce adds force to the PL/SQL statement in
	 * execute().
	 */
	private JCheckBox jCheckBox = null;
	private JCheckBox jCheckBoxForce = null;
	/**
	 * Length of the statement text before the trigger body, recorded in execute() just before the
	 * body is appended.
	 */
	private int flag;
	
	
	/**
	 * Stores the connection and the target view and remembers the current tree selection for a
	 * later disconnection. It then builds, fills and shows the dialog in one step, so the caller
	 * gets a window that is already visible.
	 */
	public CreateRealView_TriggerDialog(Frame owner, DBConnection currentConn, String schemaName, String viewName) {
		super(owner);
		
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.viewName = viewName;
		
		// Read before initialize() runs, so it keeps the selection that opened the dialog even if
		// the user selects another node later.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		
		initialize();
	}

	/**
	 * Sets the window properties, builds the content, fills it through init(), and then disposes
	 * or shows the dialog depending on the connection state after init().
	 */
	private void initialize() {
		this.setTitle("新建触发器");
		this.setIconImage(
				Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rtrigger"))));
		// Size is the screen size minus the current screen's insets minus the client's configured
		// border sizes. For example, a 1920 by 1080 screen with a 40 pixel bottom inset and
		// borders of 20 and 30 gives 1900 by 1010.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());
		this.setSize(
				Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		// Non-modal, so the main window stays usable while the dialog is open.
		this.setModal(false);
		this.setResizable(false);
		// The content pane must exist before init(), which writes into the combo box, text fields
		// and table that the getters create.
		this.setContentPane(getJContentPane());
		
		// init() runs its queries before the state check below, so a failure in any of them is
		// already reflected in the state that check reads.
		init();
		
		// For states -1 and -2 the dialog is disposed without ever being shown. Otherwise it opens
		// with focus in the trigger name field.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			this.dispose();
		} else {
			// Focus is requested in windowOpened because a component can take focus only once its
			// window is showing.
			this.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					txtTriggerName.requestFocus();
				}
			});
			this.setVisible(true);
		}
	}
	
	/**
	 * Swaps in the PL/SQL options tab, then runs three queries in order: schemas for the combo
	 * box, the view id, and the view's columns, whose rows fill the column table. Each query text
	 * comes from the application properties. On SQLException the error is shown, sent to execution
	 * output and logged. If the connection state is nonzero, the node is disconnected and init()
	 * returns with the later steps undone; with state 0 it continues with whatever was loaded.
	 */
	private void init(){
		
		// addTab on a component already in a JTabbedPane removes its old tab first. After these
		// two calls the pane therefore holds base info at index 0 and the PL/SQL options at index
		// 1, which is the order check() relies on.
		jTabbedPane.remove(getTSQLPanAdvancedOption());
		jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);
		
		//初始化“触发器所属模式下拉列表”
		sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealView_TriggerDialog.schema");
		// Each row's first column becomes one combo entry, in the order the query returns them;
		// the first entry added becomes the selection.
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				comboTriggerSchema.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			
			// Only a nonzero state stops here. With state 0 the method goes on to preselect the
			// schema and load the view details.
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// On a non-editable JComboBox, an item that is not in the list leaves the selection
		// unchanged. A schema missing from the query result therefore keeps the first loaded entry
		// selected.
		comboTriggerSchema.setSelectedItem(schemaName);
		
		//高级选项页签
		//对象类型
		txtTriggerObjectType.setText("视图");
		//对象名称
		txtTableName.setText(viewName);
		//所属模式
		txtTableSchema.setText(schemaName);
		//触发时机
		plsql_group_time = new ButtonGroup();
		// Timing is fixed for this view dialog: instead of is selected and all three buttons are
		// disabled, so the user cannot change it.
		plsql_group_time.add(radioBefore);
		plsql_group_time.add(radioAfter);
		plsql_group_time.add(radioInstead);
		radioInstead.setSelected(true);
		radioBefore.setEnabled(false);
		radioAfter.setEnabled(false);
		radioInstead.setEnabled(false);
		//触发级别
		plsql_group_level =new ButtonGroup();
		// Statement level is the default. The old, new and condition fields stay read-only until
		// radioEachRow's listener makes them editable.
		plsql_group_level.add(radioEachRow);
		plsql_group_level.add(radioStatement);
		radioStatement.setSelected(true);
		txtOld.setEditable(false);
		txtNew.setEditable(false);
		txtTriggerCondition.setEditable(false);
		
		//高级选项页签2
		//对象类型
		txtTSQLTriggerObjectType.setText("视图");
		//对象名称
		txtTSQLTriggerObjectName.setText(viewName);
		//模式名
		txtTSQLTriggerObject_SchemaName.setText(schemaName);
		//触发时机
		tsql_group_time = new ButtonGroup();
		// The second options tab gets the same fixed instead-of timing and read-only target fields
		// as the PL/SQL tab.
		tsql_group_time.add(radioTSQLFor);
		tsql_group_time.add(radioTSQLAfter);
		tsql_group_time.add(radioTSQLInstead);
		radioTSQLInstead.setSelected(true);
		radioTSQLFor.setEnabled(false);
		radioTSQLAfter.setEnabled(false);
		radioTSQLInstead.setEnabled(false);	
		
		//视图ID
		
		String[] parameters = {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(viewName)
		};
		// Placeholders {0} and {1} in the viewId pattern receive the schema and view names after
		// QuotaDatabaseObjectSin has processed them.
		MessageFormat messageFormat =new MessageFormat(
				Application.getProperties().getProperty("gui.dialog.create.CreateRealView_TriggerDialog.viewId"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first row is read; any further rows are ignored.
			if (currentConn.getRs().next()) {
				viewId = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		//当前表结构
		column = new Vector<Object>();		//定义列
		// The column and data vectors are new on each init() call and are handed to the table
		// model below.
		data = new Vector<Vector<Object>>();	//定义存放数据
		// The id is passed as a String because MessageFormat would format an int with locale
		// grouping, turning 12345 into "12,345" inside the query.
		parameters = new String[] {
				Integer.toString(viewId)		// 视图ID
		};
		messageFormat =new MessageFormat(
				Application.getProperties().getProperty("gui.dialog.create.CreateRealView_TriggerDialog.viewColumnInfo"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Each result row has the column name, the type name and a packed size value in
			// positions 1 to 3. It becomes a table row of tick flag, name, type, precision and
			// scale.
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();		//定义一行数据
				
				// The first cell is Boolean false, so CurrentTableModel reports Boolean for column
				// 0 and the table draws it as an unticked checkbox.
				rowdata.add(false);
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				// Type names are compared without case. For numeric and the interval types that
				// end in second, the size value packs precision in its upper 16 bits and scale in
				// its lower 16.
				if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval minute to second")) {
					// A size of -1 is shown as blank precision and scale cells.
					if (currentConn.getRs().getInt(3) == -1) {
						rowdata.add("");			// 精度
						rowdata.add("");			// 标度
					} else {
						// Example: a size of 655362 gives 655362 >> 16 = 10 as precision and
						// 655362 & 0xFFFF = 2 as scale.
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) & 0xFFFF));
					}
				} else if (
						currentConn.getRs().getString(2).equalsIgnoreCase("interval year")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval month")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval hour")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval minute")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval year to month")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day to hour")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day to minute")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to minute")) {
					// Interval types without a seconds part keep only the upper 16 bits as
					// precision, so 327680 >> 16 gives 5, and scale stays blank.
					if (currentConn.getRs().getInt(3) == -1) {
						rowdata.add("");			// 精度
						rowdata.add("");			// 标度
					} else {
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
						rowdata.add("");			// 标度
					}
				} else if (
						currentConn.getRs().getString(2).equalsIgnoreCase("char")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("varchar")) {
					// For char and varchar the size value is used whole as precision, so 20 shows
					// as "20" and -1 shows as blank.
					rowdata.add(currentConn.getRs().getInt(3) == -1 ? "" :
						String.valueOf(currentConn.getRs().getInt(3)));			// 精度
					rowdata.add("");			// 标度
				} else {
					rowdata.add("");			// 精度
					rowdata.add("");			// 标度
				}
				
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		// Five headers that match the five values added to each row: tick, name, data type,
		// precision, scale.
		column.add("选择");
		column.add("列名");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		
		currentTableModel = new CurrentTableModel(data, column);		//定义一个基于前面定义好的表格的Model
		jTable.setModel(currentTableModel);
		// The table stays hidden until checkUpdate is ticked, because column choices are read only
		// for update events.
		jTable.setVisible(false);
	}
	
	/**
	 * 表格Model
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		/**
		 * Table model whose rows are the view's columns. Only the tick column can be edited, and
		 * each column's class is taken from the first row so the tick flag renders as a checkbox.
		 */
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		/**
		 * 设置表格单元格是否可编辑
		 * 
		 * @param      row    the row whose value is to be queried
		 * @param      column the column whose value is to be queried
		 * @return true: 单元格可编辑<p>false: 单元格不可编辑
		 */
		public boolean isCellEditable(int row, int column) {
			// Column 0 holds the Boolean tick flag and is the only editable column; names, types
			// and sizes are read-only.
			if (column == 0) {
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * 返回每列类型
		 * @param  columnIndex  the column being queried
		 * @return 每列类型
		 */
		public Class<?> getColumnClass(int columnIndex) {
			// The value in row 0 decides each column's class: Boolean for the tick column and
			// String for the text columns. A null row-0 value also yields String.class.
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();	
			}
		}
	}
	
	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		// Places the tabbed pane in row 0, stretched both ways, and the two buttons below it. It
		// also creates jLabel and the base-tab labels that getPanBaseInfo() adds later, so these
		// must be made before getJTabbedPane() runs.
		if (jContentPane == null) {
			
			/*
			 * GridBagConstraints: 一个GridBagConstraints的实例描述GridBagLayout里面一个组件的显示属性
			 */
			
			/* 行列显示标签 */
			jLabel = new JLabel();
			// Initial text before the caret is tracked; the same text is restored whenever the
			// body editor loses focus.
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			/* 定义 【关闭】 */
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			/* 指定组件占据第几行  */
			gridBagConstraints3.gridy = 1;
			/* 对齐方式为 东  */
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			/* 定义组件周围的空白  */
			gridBagConstraints3.insets = new Insets(10, 0, 10, 10);
			/* 指定组件占据第几列   */
			gridBagConstraints3.gridx = 0;
			
			/* 定义 【确定】 */
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			/* 指定组件占据第几行  */
			gridBagConstraints2.gridy = 1;
			/* 定义组件周围的空白  */
			gridBagConstraints2.insets = new Insets(10, 0, 10, 95);
			/* 对齐方式为 东  */
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			/* 指定组件占据第几列   */
			gridBagConstraints2.gridx = 0;
			
			/* 定义 【页签】 */
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			/* 指定当这个值大于0时，GridBagLayout将在进行完初始化布局之后看情况分配空间  */
			gridBagConstraints1.weightx = 1.0;
			/* 当不手动设置大小时 根据广度决定 */
			gridBagConstraints1.weighty = 1.0;
			/* 定义组件周围的空白  */
			gridBagConstraints1.insets = new Insets(10, 10, 0, 10);
			/* 指定horizontal或者vertical当组件小于display area时，如何组合显示区域 */
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			/* 指定组件占据第几列   */
			gridBagConstraints1.gridx = 0;
			/* 指定组件占据第几行  */
			gridBagConstraints1.gridy = 0;
			/* 指定组件横向占据多少列（即资源）  */
			gridBagConstraints1.gridwidth = 1;
			
			// These labels must exist before getJTabbedPane() below, because getPanBaseInfo() adds
			// them by field and does not create them.
			lblTriggerSchema = new JLabel();
			lblTriggerSchema.setText("所属模式");
			lblTriggerSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblTriggerName = new JLabel();
			lblTriggerName.setText("触发器名");
			lblTriggerName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints1);
			// OK and Close share grid cell (0,1), both anchored east. OK's right inset of 95
			// against Close's 10 pushes OK to the left of Close, so the two sit side by side.
			jContentPane.add(getBtnOk(), gridBagConstraints2);
			jContentPane.add(getBtnReset(), gridBagConstraints3);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtTriggerName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTriggerName() {
		// Enter here clicks OK, which runs the same check() and execute() path as the button.
		if (txtTriggerName == null) {
			txtTriggerName = new JTextField();
			txtTriggerName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { //点击回车执行操作
						btnOk.doClick();
					}
				}
			});
		}
		return txtTriggerName;
	}

	/**
	 * This method initializes comboTriggerSchema	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboTriggerSchema() {
		if (comboTriggerSchema == null) {
			comboTriggerSchema = new JComboBox();
			comboTriggerSchema.setBackground(Color.white);
			comboTriggerSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The preferred width is small; the horizontal fill set in getPanBaseInfo() stretches
			// the combo box to the column width.
			comboTriggerSchema.setPreferredSize(new Dimension(50, 22));
		}
		return comboTriggerSchema;
	}

	/**
	 * This method initializes radioPLSQL	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioPLSQL() {
		// The only language option. Selecting it at creation makes PL/SQL the branch taken in
		// check() and execute().
		if (radioPLSQL == null) {
			radioPLSQL = new JRadioButton("PLSQL");
			radioPLSQL.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioPLSQL);
			
			group_language.add(radioPLSQL);
			radioPLSQL.setSelected(true);
			
			// Fires on every click, even when the button is already selected. It restores the
			// PL/SQL tab and options, clears the comment and replaces the trigger body with the
			// BEGIN/END template, which discards any body text already typed.
			radioPLSQL.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
						// Same remove-then-add sequence as init(), which keeps the PL/SQL options
						// at tab index 1.
						jTabbedPane.remove(getTSQLPanAdvancedOption());
						jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);
						jCheckBox.setEnabled(true);
						jCheckBoxForce.setEnabled(true);
						
						jTextPane.setVisible(true);
						jTextPane.setText("");
						
						jTextPane1.setText("BEGIN\n\nEND;");
						jTextPane1.setFont(new Font("DialogInput", Font.PLAIN, 14));
						// A new KeyWordParse is attached to the body pane after its text is reset,
						// as getJTextPane1() does at creation.
						new KeyWordParse(jTextPane1);
						
				}
			});
		}
		return radioPLSQL;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextPane());
			// A fixed 40 pixel height with zero vertical weight in its grid cell keeps the comment
			// box short. Horizontal fill still stretches its width, and the body panel takes the
			// spare height.
			jScrollPane1.setPreferredSize(new Dimension(40, 40));
			jScrollPane1.setMinimumSize(new Dimension(40, 40));
			jScrollPane1.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		// Holds the trigger comment. execute() sends its text in a comment on trigger statement
		// after a PL/SQL create, even when the text is empty.
		if (jTextPane == null) {
			jTextPane = new JTextPane();
		}
		return jTextPane;
	}

	/**
	 * This method initializes radioBefore	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioBefore() {
		if (radioBefore == null) {
			// The timing buttons have no listeners; execute() reads their selection directly.
			radioBefore = new JRadioButton();
			radioBefore.setText("之前");
			radioBefore.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioBefore);
		}
		return radioBefore;
	}

	/**
	 * This method initializes radioAfter	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioAfter() {
		if (radioAfter == null) {
			radioAfter = new JRadioButton();
			radioAfter.setText("之后");
			radioAfter.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioAfter);
		}
		return radioAfter;
	}

	/**
	 * This method initializes radioInstead	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioInstead() {
		if (radioInstead == null) {
			radioInstead = new JRadioButton();
			radioInstead.setText("代替");
			radioInstead.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioInstead);
		}
		return radioInstead;
	}

	/**
	 * This method initializes txtTriggerObjectType	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTriggerObjectType() {
		if (txtTriggerObjectType == null) {
			txtTriggerObjectType = new JTextField();
			// Read-only. init() fills it with the object type, and the user cannot change the
			// object the trigger is created on.
			txtTriggerObjectType.setEditable(false);
		}
		return txtTriggerObjectType;
	}
	
	/**
	 * This method initializes txtTSQLTriggerObjectType	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTSQLTriggerObjectType() {
		if (txtTSQLTriggerObjectType == null) {
			txtTSQLTriggerObjectType = new JTextField();
			txtTSQLTriggerObjectType.setEditable(false);
		}
		return txtTSQLTriggerObjectType;
	}

	/**
	 * This method initializes txtTableName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTableName() {
		if (txtTableName == null) {
			txtTableName = new JTextField();
			// Filled with viewName by init(); execute() reads it as the object name in the on
			// clause.
			txtTableName.setEditable(false);
		}
		return txtTableName;
	}
	
	/**
	 * This method initializes txtTSQLTriggerObjectName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTSQLTriggerObjectName() {
		if (txtTSQLTriggerObjectName == null) {
			txtTSQLTriggerObjectName = new JTextField();
			txtTSQLTriggerObjectName.setEditable(false);
		}
		return txtTSQLTriggerObjectName;
	}

	/**
	 * This method initializes txtTableSchema	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTableSchema() {
		if (txtTableSchema == null) {
			txtTableSchema = new JTextField();
			// Filled with schemaName by init(); execute() reads it as the object's schema in the
			// on clause.
			txtTableSchema.setEditable(false);
		}
		return txtTableSchema;
	}
	
	/**
	 * This method initializes txtTSQLTriggerObject_SchemaName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTSQLTriggerObject_SchemaName() {
		if (txtTSQLTriggerObject_SchemaName == null) {
			txtTSQLTriggerObject_SchemaName = new JTextField();
			// Read by the non-PL/SQL branch of execute() for the on clause.
			txtTSQLTriggerObject_SchemaName.setEditable(false);
		}
		return txtTSQLTriggerObject_SchemaName;
	}

	/**
	 * This method initializes checkInsert	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckInsert() {
		if (checkInsert == null) {
			// The insert, delete and update boxes are read directly in check() and execute(); for
			// PL/SQL, check() requires at least one of them to be ticked.
			checkInsert = new JCheckBox();
			checkInsert.setText("插入");
			checkInsert.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkInsert);
		}
		return checkInsert;
	}

	/**
	 * This method initializes checkDelete	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckDelete() {
		if (checkDelete == null) {
			checkDelete = new JCheckBox();
			checkDelete.setText("删除");
			checkDelete.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkDelete);
		}
		return checkDelete;
	}

	/**
	 * This method initializes checkUpdate	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckUpdate() {
		if (checkUpdate == null) {
			checkUpdate = new JCheckBox();
			checkUpdate.setText("更新");
			checkUpdate.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkUpdate);
			
			// Keeps the column table's visibility in step with the update box. Hiding the table
			// does not clear ticked columns, but execute() reads them only while update is ticked.
			checkUpdate.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (checkUpdate.isSelected()) {
						jTable.setVisible(true);
					} else {
						jTable.setVisible(false);
					}
				}
			});
		}
		return checkUpdate;
	}
	

	private JRadioButton getRadioTSQLFor() {
		if (radioTSQLFor == null) {
			// Read only by the non-PL/SQL branch of execute(), which turns it into a for clause;
			// init() disables it along with the other two buttons.
			radioTSQLFor = new JRadioButton();
			radioTSQLFor.setText("默认");
			radioTSQLFor.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioTSQLFor);
		}
		return radioTSQLFor;
	}

	private JRadioButton getRadioTSQLAfter() {
		if (radioTSQLAfter == null) {
			radioTSQLAfter = new JRadioButton();
			radioTSQLAfter.setText("之后");
			radioTSQLAfter.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioTSQLAfter);
		}
		return radioTSQLAfter;
	}
	
	private JRadioButton getRadioTSQLInstead() {
		if (radioTSQLInstead == null) {
			radioTSQLInstead = new JRadioButton();
			radioTSQLInstead.setText("代替");
			radioTSQLInstead.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioTSQLInstead);
		}
		return radioTSQLInstead;
	}

	/**
	 * The second tab's event boxes have no listeners; execute() joins the ticked ones with commas.
	 */
	private JCheckBox getCheckTSQLInsert() {
		if (checkTSQLInsert == null) {
			checkTSQLInsert = new JCheckBox();
			checkTSQLInsert.setText("插入");
			checkTSQLInsert.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkTSQLInsert);
		}
		return checkTSQLInsert;
	}

	private JCheckBox getCheckTSQLDelete() {
		if (checkTSQLDelete == null) {
			checkTSQLDelete = new JCheckBox();
			checkTSQLDelete.setText("删除");
			checkTSQLDelete.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkTSQLDelete);
		}
		return checkTSQLDelete;
	}

	private JCheckBox getCheckTSQLUpdate() {
		if (checkTSQLUpdate == null) {
			checkTSQLUpdate = new JCheckBox();
			checkTSQLUpdate.setText("更新");
			checkTSQLUpdate.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkTSQLUpdate);
		}
		return checkTSQLUpdate;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// A preferred height of 120 gives the table its starting size. Its grid cell in the
			// PL/SQL tab has weight both ways, so it grows with the dialog.
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
			jScrollPane.setPreferredSize(new Dimension(100, 120));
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
			// Starts with no data; init() sets its model after loading the view's columns.
			jTableStyle_3.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes radioEachRow	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioEachRow() {
		if (radioEachRow == null) {
			radioEachRow = new JRadioButton();
			radioEachRow.setText("元组(行)级触发器");
			radioEachRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioEachRow);
			
			// Item events fire on both selection and deselection, including when selecting
			// radioStatement deselects this button through the group.
			radioEachRow.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (radioEachRow.isSelected()) {
						txtOld.setEditable(true);
						txtNew.setEditable(true);
						txtTriggerCondition.setEditable(true);
						
						// Row-level triggers start with OLD and NEW as aliases. check() rejects
						// either alias if it is empty while this button is selected.
						txtOld.setText("OLD");
						txtNew.setText("NEW");
						txtTriggerCondition.setText("");
					} else {
						// Leaving row level clears and locks all three fields, so execute() sees
						// empty values for statement-level triggers.
						txtOld.setEditable(false);
						txtNew.setEditable(false);
						txtTriggerCondition.setEditable(false);
						
						txtOld.setText("");
						txtNew.setText("");
						txtTriggerCondition.setText("");
					}
				}
			});
		}
		return radioEachRow;
	}

	/**
	 * This method initializes radioStatement	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioStatement() {
		if (radioStatement == null) {
			radioStatement = new JRadioButton();
			radioStatement.setText("语句级触发器");
			radioStatement.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioStatement);
		}
		return radioStatement;
	}

	/**
	 * This method initializes txtOld	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtOld() {
		if (txtOld == null) {
			txtOld = new JTextField();
			// Enter here submits the form, as in the trigger name field.
			txtOld.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { //点击回车执行操作
						btnOk.doClick();
					}
				}
			});
		}
		return txtOld;
	}

	/**
	 * This method initializes txtNew	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtNew() {
		if (txtNew == null) {
			txtNew = new JTextField();
			txtNew.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { //点击回车执行操作
						btnOk.doClick();
					}
				}
			});
		}
		return txtNew;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			// A single cell that fills both ways lets the scrolled body editor take the whole
			// titled panel.
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.fill = GridBagConstraints.BOTH;
			gridBagConstraints27.gridy = 0;
			gridBagConstraints27.weightx = 1.0;
			gridBagConstraints27.weighty = 1.0;
			gridBagConstraints27.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "触发体", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel1.add(getJScrollPane2(), gridBagConstraints27);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Validation comes first; execute() runs only when check() returns true.
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (check()) {
						execute();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * Checks the form in a fixed order and stops at the first problem: trigger name, at least one
	 * event for PL/SQL, the old and new aliases for row-level triggers, then the body. Each
	 * failure shows a warning and switches to the tab holding the field (0 for base info, 1 for
	 * options). Where the field is a text field, focus moves to it.
	 */
	private boolean check() {
		// Only the exact empty string fails; a name made of spaces passes and reaches execute().
		if (txtTriggerName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "触发器名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(0);
			txtTriggerName.requestFocusInWindow();
			return false;
		}
		// Applies only on the PL/SQL branch; without it execute() would build an event list with
		// nothing in it.
		if (radioPLSQL.isSelected() && !checkInsert.isSelected() && !checkDelete.isSelected()
				&& !checkUpdate.isSelected()) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "请选择一种触发事件", "警告",
					JOptionPane.WARNING_MESSAGE);
			// Index 1 is the PL/SQL options tab after init(). The event boxes are there, so no
			// single field gets focus.
			jTabbedPane.setSelectedIndex(1);
			return false;
		}
		// Matters only while row level is selected, because radioEachRow's listener clears both
		// aliases otherwise.
		if (radioEachRow.isSelected() && txtOld.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "旧值别名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(1);
			txtOld.requestFocusInWindow();
			return false;
		}
		if (radioEachRow.isSelected() && txtNew.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "新值别名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(1);
			txtNew.requestFocusInWindow();
			return false;
		}
		// The body starts as a BEGIN/END template, so this fails only if the user deletes all of
		// it. Whitespace alone passes.
		if (jTextPane1.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "触发体不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(0);
			jTextPane1.requestFocusInWindow();
			return false;
		}
		return true;
	}

	/**
	 * Runs up to two statements: the CREATE TRIGGER built from the form, then, for PL/SQL and only
	 * after a successful create, a comment on the new trigger. The dialog refreshes the tree and
	 * closes only when both succeed. Otherwise it stays open with the user's input, so the form
	 * can be corrected and submitted again.
	 */
	private void execute() {
		boolean createSuccess = true;
		boolean commentSuccess = true;
		try {
			// The branch is chosen by the language button; radioPLSQL is selected from creation
			// onward.
			if (radioPLSQL.isSelected()) {
				// Example with or replace ticked, insert and update ticked, columns A and B
				// ticked, and statement level: create or replace trigger S.T instead of insert or
				// update of "A","B" on S.V for statement BEGIN...END; with each name passed
				// through QuotaDatabaseObjectDub.
				sql = "create";
				
				if (jCheckBox.isSelected()) {
					sql = sql + " or replace";
				}
				// force follows or replace when both are ticked, giving create or replace force
				// trigger.
				if (jCheckBoxForce.isSelected()) {
					sql = sql + " force";
				}
				// The trigger schema comes from the combo box selection and the name from the text
				// field, each passed through QuotaDatabaseObjectDub.
				sql = sql + " trigger " + Application.QuotaDatabaseObjectDub(comboTriggerSchema.getSelectedItem().toString()) + "." + Application.QuotaDatabaseObjectDub(txtTriggerName.getText());
				// Each timing clause ends with a space, so the first event word follows it
				// directly.
				if (radioBefore.isSelected()) {
					sql = sql + " before ";
				} else if(radioAfter.isSelected()){
					sql = sql + " after ";
				} else {
					sql = sql + " instead of ";
				}
				// Each ticked event is followed by " or " as a separator. When update is not
				// ticked, the last separator is cut off further down.
				if (checkInsert.isSelected()) {
					sql = sql + "insert";
					sql = sql + " or ";
				}
				if (checkDelete.isSelected()) {
					sql = sql + "delete";
					sql = sql + " or ";
				}
				if (checkUpdate.isSelected()) {
					sql = sql + "update";
					// isSelected is the result of the scan below, not the state of the update
					// checkbox.
					boolean isSelected = false;
					// 判断是否至少勾选了一个
					for (int i = 0; i < jTable.getRowCount(); i++) {
						// The cell holds a Boolean; toString() and Boolean.valueOf turn it into a
						// true or false test.
						if (Boolean.valueOf(jTable.getValueAt(i, 0).toString())) {
							isSelected = true;
							break;
						}
					}
					if (isSelected) {
						sql = sql + " of ";
						for (int i = 0; i < jTable.getRowCount(); i++) {
							if (Boolean.valueOf(jTable.getValueAt(i, 0).toString())) {
								// Column names are wrapped in double quotes exactly as the table
								// shows them, each followed by a comma.
								sql = sql + "\"" + jTable.getValueAt(i, 1).toString() + "\"";
								sql = sql + ",";
							}
						}
						// Removes the comma after the last chosen column, so "A","B", becomes
						// "A","B".
						sql = sql.substring(0, sql.lastIndexOf(","));
					}
				} else {
					// Removes the trailing separator, so insert or delete or becomes insert or
					// delete.
					sql = sql.substring(0, sql.lastIndexOf(" or "));
				}
				// The target schema and name come from the read-only fields that init() filled,
				// not from a choice the user can edit.
				sql = sql + " on ";
				sql = sql + Application.QuotaDatabaseObjectDub(txtTableSchema.getText());
				sql = sql +  ".";
				sql = sql + Application.QuotaDatabaseObjectDub(txtTableName.getText());
				// The aliases are inserted exactly as typed, without quoting, with new listed
				// before old.
				if (radioEachRow.isSelected()) {
					sql = sql + " referencing new as ";
					sql = sql + txtNew.getText();
					sql = sql + " old as ";
					sql = sql + txtOld.getText();
					sql = sql + " for each row ";
					// A when clause is added only when a condition is given: x > 0 becomes when(x
					// > 0) followed by a space.
					if (!txtTriggerCondition.getText().equals("")) {
						sql = sql + "when";
						sql = sql + "(";
						sql = sql + txtTriggerCondition.getText();
						sql = sql + ")";
						sql = sql + " ";
					}
				} else {
					// Statement-level triggers get for statement in place of for each row.
					sql = sql +" for statement ";
				}
				// flag marks where the body starts in sql; a 60-character header gives 60.
				flag = sql.length();
				sql = sql + jTextPane1.getText();
				
			} else {
				
				// Builds the second form, with names wrapped directly in double quotes, on placed
				// before the timing, and events separated by " , ". With insert and delete ticked
				// it yields create trigger "S"."T" on "S"."V" instead of insert  , delete followed
				// by the body.
				sql = "create ";
				sql = sql + "trigger \"" + comboTriggerSchema.getSelectedItem().toString() + "\".\"" + txtTriggerName.getText() + "\"";
				sql = sql + " on ";
				sql = sql + "\"" + txtTSQLTriggerObject_SchemaName.getText() + "\"";
				sql = sql + ".";
				sql = sql + "\"" + txtTSQLTriggerObjectName.getText() + "\"";

				if (radioTSQLFor.isSelected()) {
					sql = sql + " for ";
				} else if (radioTSQLAfter.isSelected()) {
					sql = sql + " after ";
				} else {
					sql = sql + " instead of ";
				}
				if (checkTSQLInsert.isSelected()) {
					sql = sql + "insert ";
					sql = sql + " , ";
				}
				if (checkTSQLDelete.isSelected()) {
					sql = sql + "delete ";
					sql = sql + " , ";
				}
				// update is the last possible event, so it gets no separator. Without it, the
				// trailing " , " is cut off.
				if (checkTSQLUpdate.isSelected()) {
					sql = sql + "update ";
				}else {
					sql = sql.substring(0, sql.lastIndexOf(" , "));
				}
				// As in the PL/SQL branch, flag records the header length before the body is
				// appended.
				flag = sql.length();
				sql = sql + jTextPane1.getText();
			}

			// The whole statement, header plus body, is sent in a single execute call.
			currentConn.execute(sql);
			// Success is sent to the execution output together with the statement before the
			// message box appears.
			Application.outputExecuteInfo("执行成功", sql);
			JOptionPane.showMessageDialog(getCurrentDialog(), "触发器 新建成功", "提示",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			// The error box shows a general message; the database text goes to outputExecuteInfo
			// with the failed statement and to the root logger.
			createSuccess = false;
			JOptionPane.showMessageDialog(getCurrentDialog(), "编辑此对象存在错误，详细信息请查看错误信息！", "错误",
					JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			
			// A nonzero state after the failure disconnects the node captured at construction and
			// returns at once. The comment step and the dialog's own dispose are both skipped.
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// Only the PL/SQL branch sets a comment, and only after the trigger has been created.
		if (radioPLSQL.isSelected() && createSuccess) {
			try {
				// The comment text goes through QuotaDatabaseObjectSin, while the schema and
				// trigger names use QuotaDatabaseObjectDub.
				sql = "comment on trigger " + Application.QuotaDatabaseObjectDub(comboTriggerSchema.getSelectedItem().toString())
						+ "."
						+ Application.QuotaDatabaseObjectDub(txtTriggerName.getText())
						+ " is "
						+ Application.QuotaDatabaseObjectSin(jTextPane.getText());
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
			} catch (SQLException e) {
				// A failed comment leaves the created trigger in place. commentSuccess stays
				// false, so the dialog stays open.
				commentSuccess = false;
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				
				if (currentConn.getConnState() != 0) {
					((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
		}
		// Both flags start true, so a successful non-PL/SQL create also refreshes and closes the
		// dialog.
		if (createSuccess && commentSuccess) {
			refresh();
			getCurrentDialog().dispose();
		}
	}
	
	private void showHighLighter(String message) {
		
	}

	/**
	 * Acts only when the selected node is a VirtualView_TriggerNode. It selects the parent and
	 * then the node again, then collapses and expands it, so the tree fires selection and
	 * expansion events for that node once more. Any other selection is left unchanged.
	 */
	private void refresh() {
		// Uses the selection at this moment, not ObjTreePath, so it acts on whatever node is
		// selected after the statements ran.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualView_TriggerNode) {
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	/**
	 * This method initializes btnReset	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Close disposes the dialog without running any statement, and nothing entered is
			// kept.
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * Lets anonymous listeners pass the dialog as the parent of message boxes, since this inside a
	 * listener refers to the listener object.
	 */
	private CreateRealView_TriggerDialog getCurrentDialog() {
		return this;
	}

	/**
	 * This method initializes jScrollPane2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			// Scrolls jPanel, whose single cell holds the body editor, so long bodies scroll
			// inside the titled panel.
			jScrollPane2.setViewportView(getJPanel());
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jTextPane1	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			// Starts with a BEGIN/END template; check() treats only a fully empty body as missing.
			jTextPane1.setText("BEGIN\n\nEND;");
			jTextPane1.setFont(new Font("DialogInput", Font.PLAIN, 14));
			new KeyWordParse(jTextPane1);
			// Losing focus resets the position label to the text it starts with.
			jTextPane1.addFocusListener(new FocusAdapter() {//失去焦点时 行列数变为0
				public void focusLost(FocusEvent e) {
					jLabel.setText("行：0        列：0");
				}
			});
			// Every caret move, whether by typing, clicking or arrow keys, recomputes the line and
			// column shown in jLabel.
			jTextPane1.addCaretListener(new CaretListener() {
				@Override
				public void caretUpdate(CaretEvent e) {
					// 返回插入符（即输入提示符）的位置
					int caretPos = jTextPane1.getCaretPosition();
					caretToLC(caretPos);
				}
			});
		}
		return jTextPane1;
	}
	/**
	 * Turns a caret offset in jTextPane1 into a 1-based line and column by scanning the text
	 * before the caret. For example, with BEGIN, an empty line and END; and the caret after the E
	 * of END at offset 8, the newlines sit at 5 and 6, so the line is 3 and the column is 8 - 6 =
	 * 2.
	 */
	private void caretToLC(int caretPos){
		try {
			// Reads the document text through getText(offset, length), so its offsets match caret
			// positions.
			String text = jTextPane1.getText(0, caretPos);
			char[] ch = text.toCharArray();
			
			int line = 1;// 行数
			int col = -1;// 列数
			for(int i=0; i<ch.length; i++){
				if(ch[i] == '\n'){
					line++;
					// Keeps the offset of the latest newline, so the column is counted from the
					// start of the caret's own line.
					col=i;// 换行就代表新的一行 就应该把最新一行前面的字符清理掉
				}
			}
			
			col = caretPos - col;
			
			jLabel.setText("行：" + line + "        列：" + col);
			
		} catch (BadLocationException e1) {
			// An invalid offset is only logged, and the label keeps its previous text.
			Logger.getRootLogger().error(this.getClass().getName(), e1);
		}
	}

	/**
	 * This method initializes txtTriggerCondition	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTriggerCondition() {
		// Enter here submits the form, as in the other text fields.
		if (txtTriggerCondition == null) {
			txtTriggerCondition = new JTextField();
			txtTriggerCondition.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { //点击回车执行操作
						btnOk.doClick();
					}
				}
			});
		}
		return txtTriggerCondition;
	}
	
	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		// Adds three tabs, two of them with the same advanced-options title; init() removes the
		// non-PL/SQL one right after construction.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
			jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);
			jTabbedPane.addTab("高级选项", null, getTSQLPanAdvancedOption(), null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes panBaseInfo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanBaseInfo() {
		// Lays out the base tab in six grid rows: name with the replace and force boxes, schema,
		// language, comment, the body panel, and the caret label. Only the body panel's row has
		// vertical weight, so it takes all the spare height.
		if (panBaseInfo == null) {
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.insets = new Insets(0, 10, 5, 0);
			gridBagConstraints13.gridy = 5;
			// The caret label spans two columns at the bottom left.
			gridBagConstraints13.gridwidth = 2;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.gridx = 0;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.fill = GridBagConstraints.BOTH;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.weighty = 1.0D;
			gridBagConstraints12.gridwidth = 3;
			gridBagConstraints12.insets = new Insets(4, 8, 5, 8);
			gridBagConstraints12.gridy = 4;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridy = 3;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.weighty = 0.0D;
			gridBagConstraints11.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints10.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints10.gridy = 3;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(6, 120, 5, 0);
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.gridy = 2;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(6, 16, 5, 0);
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.gridy = 2;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(6, 10, 5, 5);
			gridBagConstraints7.gridy = 2;
			lblLanguage = new JLabel();
			lblLanguage.setText("语    言");
			lblLanguage.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.gridx = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			// Replace and force share the cell to the right of the name field, both anchored east.
			// Right insets of 98 and 10 place them side by side, and the name field's right inset
			// of 190 leaves room for them.
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.insets = new Insets(10, 20, 0, 98);
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 190);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.CENTER;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			// The labels are added by field, so lblTriggerName, lblTriggerSchema, lblLanguage,
			// lblComment and jLabel must already exist; the first two and jLabel come from
			// getJContentPane().
			panBaseInfo.add(lblTriggerName, gridBagConstraints1);
			panBaseInfo.add(getTxtTriggerName(), gridBagConstraints2);
			panBaseInfo.add(getJCheckBox(), gridBagConstraints3);
			panBaseInfo.add(getJCheckBoxForce(), gridBagConstraints4);
			panBaseInfo.add(lblTriggerSchema, gridBagConstraints5);
			panBaseInfo.add(getComboTriggerSchema(), gridBagConstraints6);
			panBaseInfo.add(lblLanguage, gridBagConstraints7);
			panBaseInfo.add(getRadioPLSQL(), gridBagConstraints8);
			panBaseInfo.add(lblComment, gridBagConstraints10);
			panBaseInfo.add(getJScrollPane1(), gridBagConstraints11);
			// The body panel spans three columns and stretches both ways.
			panBaseInfo.add(getJPanel1(), gridBagConstraints12);
			panBaseInfo.add(jLabel, gridBagConstraints13);
			jPanelStyle_2.setStyle(panBaseInfo);
		}
		return panBaseInfo;
	}

	/**
	 * This method initializes panAdvancedOption	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPLSQLPanAdvancedOption() {
		// Builds the PL/SQL options tab in ten grid rows: object type, object name, schema,
		// timing, events, column table, trigger level, old alias, new alias and condition. Only
		// the column table's row has vertical weight.
		if (panAdvancedOption == null) {
			
			lblTriggerCondition = new JLabel();
			lblTriggerCondition.setText("触发条件");
			lblTriggerCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblNew = new JLabel();
			lblNew.setText("新值别名");
			lblNew.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblOld = new JLabel();
			lblOld.setText("旧值别名");
			lblOld.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblTriggerType = new JLabel();
			lblTriggerType.setText("触发器类型");
			lblTriggerType.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblTriggerEvent = new JLabel();
			lblTriggerEvent.setText("触发事件");
			lblTriggerEvent.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblTriggerTime = new JLabel();
			lblTriggerTime.setText("触发时机");
			lblTriggerTime.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblTableSchema = new JLabel();
			lblTableSchema.setText("所属模式");
			lblTableSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblTableName = new JLabel();
			lblTableName.setText("对象名称");
			lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblTriggerObjectType = new JLabel();
			lblTriggerObjectType.setText("对象类型");
			lblTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints26.gridx = 1;
			gridBagConstraints26.gridy = 9;
			gridBagConstraints26.weightx = 1.0D;
			gridBagConstraints26.insets = new Insets(6, 20, 10, 10);
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.anchor = GridBagConstraints.WEST;
			gridBagConstraints25.gridx = 0;
			gridBagConstraints25.gridy = 9;
			gridBagConstraints25.insets = new Insets(6, 10, 10, 0);
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints24.gridx = 1;
			gridBagConstraints24.gridy = 8;
			gridBagConstraints24.weightx = 1.0D;
			gridBagConstraints24.insets = new Insets(6, 20, 0, 10);
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.anchor = GridBagConstraints.WEST;
			gridBagConstraints23.gridx = 0;
			gridBagConstraints23.gridy = 8;
			gridBagConstraints23.insets = new Insets(6, 10, 0, 0);
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.gridy = 7;
			gridBagConstraints22.weightx = 1.0D;
			gridBagConstraints22.insets = new Insets(2, 20, 0, 10);
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.gridy = 7;
			gridBagConstraints21.insets = new Insets(2, 10, 0, 0);
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.anchor = GridBagConstraints.WEST;
			gridBagConstraints20.gridx = 1;
			gridBagConstraints20.gridy = 6;
			gridBagConstraints20.insets = new Insets(2, 216, 0, 0);
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.gridx = 1;
			gridBagConstraints19.gridy = 6;
			gridBagConstraints19.insets = new Insets(2, 16, 0, 0);
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.insets = new Insets(4, 10, 0, 0);
			gridBagConstraints18.gridy = 6;
			gridBagConstraints18.gridx = 0;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.BOTH;
			gridBagConstraints17.gridx = 1;
			gridBagConstraints17.gridy = 5;
			gridBagConstraints17.weightx = 1.0D;
			gridBagConstraints17.weighty = 1.0D;
			gridBagConstraints17.insets = new Insets(0, 20, 0, 10);
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.gridy = 4;
			gridBagConstraints16.insets = new Insets(0, 216, 0, 0);
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.gridy = 4;
			gridBagConstraints15.insets = new Insets(0, 116, 0, 0);
			// Buttons in one row share a single grid cell and are spread across it by left insets
			// of 16, 116 and 216. Moving one of them means changing these numbers, not a column
			// index.
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.gridy = 4;
			gridBagConstraints14.insets = new Insets(0, 16, 0, 0);
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.gridy = 4;
			gridBagConstraints13.insets = new Insets(2, 10, 0, 0);
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.insets = new Insets(2, 216, 0, 0);
			gridBagConstraints12.gridy = 3;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.insets = new Insets(2, 116, 0, 0);
			gridBagConstraints11.gridy = 3;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.gridy = 3;
			gridBagConstraints10.insets = new Insets(2, 16, 0, 0);
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.gridy = 3;
			gridBagConstraints9.insets = new Insets(4, 10, 0, 0);
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.gridy = 2;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.insets = new Insets(6, 20, 0, 10);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints28.gridx = 1;
			gridBagConstraints28.gridy = 0;
			gridBagConstraints28.weightx = 1.0D;
			gridBagConstraints28.insets = new Insets(10, 20, 0, 10);
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.anchor = GridBagConstraints.WEST;
			gridBagConstraints27.gridx = 0;
			gridBagConstraints27.gridy = 0;
			gridBagConstraints27.insets = new Insets(10, 10, 0, 0);
			// The panel is stored in panAdvancedOption, the field that init() and radioPLSQL's
			// listener re-add as the options tab.
			panAdvancedOption = new JPanel();
			panAdvancedOption.setLayout(new GridBagLayout());
			panAdvancedOption.add(lblTriggerObjectType, gridBagConstraints27);
			panAdvancedOption.add(getTxtTriggerObjectType(), gridBagConstraints28);
			panAdvancedOption.add(lblTableName, gridBagConstraints4);
			panAdvancedOption.add(getTxtTableName(), gridBagConstraints5);
			panAdvancedOption.add(lblTableSchema, gridBagConstraints6);
			panAdvancedOption.add(getTxtTableSchema(), gridBagConstraints8);
			panAdvancedOption.add(lblTriggerTime, gridBagConstraints9);
			panAdvancedOption.add(getRadioBefore(), gridBagConstraints10);
			panAdvancedOption.add(getRadioAfter(), gridBagConstraints11);
			panAdvancedOption.add(getRadioInstead(), gridBagConstraints12);
			panAdvancedOption.add(lblTriggerEvent, gridBagConstraints13);
			panAdvancedOption.add(getCheckInsert(), gridBagConstraints14);
			panAdvancedOption.add(getCheckDelete(), gridBagConstraints15);
			panAdvancedOption.add(getCheckUpdate(), gridBagConstraints16);
			// The column table gets its own row under the event boxes and stays hidden until
			// update is ticked.
			panAdvancedOption.add(getJScrollPane(), gridBagConstraints17);
			panAdvancedOption.add(lblTriggerType, gridBagConstraints18);
			panAdvancedOption.add(getRadioEachRow(), gridBagConstraints19);
			panAdvancedOption.add(getRadioStatement(), gridBagConstraints20);
			panAdvancedOption.add(lblOld, gridBagConstraints21);
			panAdvancedOption.add(getTxtOld(), gridBagConstraints22);
			panAdvancedOption.add(lblNew, gridBagConstraints23);
			panAdvancedOption.add(getTxtNew(), gridBagConstraints24);
			panAdvancedOption.add(lblTriggerCondition, gridBagConstraints25);
			panAdvancedOption.add(getTxtTriggerCondition(), gridBagConstraints26);
			jPanelStyle_2.setStyle(panAdvancedOption);
		}
		return panAdvancedOption;
	}

	/**
	 * This method initializes TSQLPanAdvancedOption
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getTSQLPanAdvancedOption() {
		// Builds the second options tab in five rows: read-only object type, name and schema, the
		// timing buttons, and the event boxes.
		if (TSQLPanAdvancedOption == null) {
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			// No cell in this panel has vertical weight. The 320 pixel bottom inset on the event
			// row adds space below it, which lifts the centred grid toward the top.
			gridBagConstraints14.insets = new Insets(0,216, 320, 0);
			gridBagConstraints14.gridy = 4;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.insets = new Insets(0,116, 320, 0);
			gridBagConstraints13.gridy = 4;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.insets = new Insets(0,16, 320, 0);
			gridBagConstraints12.gridy = 4;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(2,10, 320, 0);
			gridBagConstraints11.gridy = 4;
			lblTSQLTriggerEvent = new JLabel();
			lblTSQLTriggerEvent.setText("触发事件");
			lblTSQLTriggerEvent.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.insets = new Insets(2,216, 0, 0);
			gridBagConstraints10.gridy = 3;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(2,116, 0, 0);
			gridBagConstraints9.gridy = 3;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(2,16, 0, 0);
			gridBagConstraints8.gridy = 3;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(4,10, 0, 0);
			gridBagConstraints7.gridy = 3;
			lblTSQLTriggerTime = new JLabel();
			lblTSQLTriggerTime.setText("触发时机");
			lblTSQLTriggerTime.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints5.gridy = 2;
			lblTSQLTriggerObject_SchemaName = new JLabel();
			lblTSQLTriggerObject_SchemaName.setText("所属模式");
			lblTSQLTriggerObject_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.gridy = 1;
			lblTSQLTriggerObjectName = new JLabel();
			lblTSQLTriggerObjectName.setText("对象名称");
			lblTSQLTriggerObjectName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			lblTSQLTriggerObjectType = new JLabel();
			lblTSQLTriggerObjectType.setText("对象类型");
			lblTSQLTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
			TSQLPanAdvancedOption = new JPanel();
			TSQLPanAdvancedOption.setLayout(new GridBagLayout());
			TSQLPanAdvancedOption.add(lblTSQLTriggerObjectType, gridBagConstraints1);
			TSQLPanAdvancedOption.add(getTxtTSQLTriggerObjectType(), gridBagConstraints2);
			TSQLPanAdvancedOption.add(lblTSQLTriggerObjectName, gridBagConstraints3);
			TSQLPanAdvancedOption.add(getTxtTSQLTriggerObjectName(), gridBagConstraints4);
			TSQLPanAdvancedOption.add(lblTSQLTriggerObject_SchemaName, gridBagConstraints5);
			TSQLPanAdvancedOption.add(getTxtTSQLTriggerObject_SchemaName(), gridBagConstraints6);
			TSQLPanAdvancedOption.add(lblTSQLTriggerTime, gridBagConstraints7);
			TSQLPanAdvancedOption.add(getRadioTSQLFor(), gridBagConstraints8);
			TSQLPanAdvancedOption.add(getRadioTSQLAfter(), gridBagConstraints9);
			TSQLPanAdvancedOption.add(getRadioTSQLInstead(), gridBagConstraints10);
			TSQLPanAdvancedOption.add(lblTSQLTriggerEvent, gridBagConstraints11);
			TSQLPanAdvancedOption.add(getCheckTSQLInsert(), gridBagConstraints12);
			TSQLPanAdvancedOption.add(getCheckTSQLDelete(), gridBagConstraints13);
			TSQLPanAdvancedOption.add(getCheckTSQLUpdate(), gridBagConstraints14);
			jPanelStyle_2.setStyle(TSQLPanAdvancedOption);
		}
		return TSQLPanAdvancedOption;
	}
	
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		// A single stretching cell lets the body editor fill the scroll viewport.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.fill = GridBagConstraints.BOTH;
			gridBagConstraints29.gridy = 0;
			gridBagConstraints29.weightx = 1.0;
			gridBagConstraints29.weighty = 1.0;
			gridBagConstraints29.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJTextPane1(), gridBagConstraints29);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes jCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBox() {
		// When ticked, execute() adds or replace after create in the PL/SQL statement;
		// radioPLSQL's listener enables it again.
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setText("存在则替换");
			jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBox);
		}
		return jCheckBox;
	}

	/**
	 * This method initializes jCheckBoxForce	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBoxForce() {
		// When ticked, execute() adds force after create, and after or replace if that box is also
		// ticked.
		if (jCheckBoxForce == null) {
			jCheckBoxForce = new JCheckBox();
			jCheckBoxForce.setText("强制创建");
			jCheckBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBoxForce);
		}
		return jCheckBoxForce;
	}

}
