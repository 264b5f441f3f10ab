/*
 * Shows a dialog that lists a schema's tables, global temporary tables, views, sequences,
 * synonyms, procedures, functions, triggers and packages in a checkbox table, and writes DDL for
 * the checked rows into a .sql file. The constructors open a separate connection, build the top,
 * middle and bottom panels, and then call init. init fills the schema combo, runs the first load,
 * and only then attaches the schema and type combo listeners, which call load again. The Export
 * button runs check_export to prepare the target file and then starts a Builder worker. The worker
 * passes each checked row to the inherited CollectDatabaseObject and writes the entries of
 * getTaskObject to the file. Cancel either closes the dialog and its connection, or asks whether
 * to set the worker's interrupt flag.
 */
package com.pelvovex.client.manager.gui.dialog.exp;

import com.pelvovex.client.manager.XuguSQLSyntax.DDL_INDEX_CREATE;
import com.pelvovex.client.manager.action.implement.BaseObjectActionInterface.DatabaseObjectType;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JPanelStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_7;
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
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * @apiNote：导出用户对象类
 */
public class ExportUserObjectsDialog extends DatabaseObjectAction implements
		ActionListener{

	private static final long serialVersionUID = 1L;

	/**
	 * Style helpers applied once in the lazy getters: jPanelStyle_1 to the top banner,
	 * jPanelStyle_2 to the middle and bottom panels, jTableStyle_7 to the table and jCheckBoxStyle
	 * to the three option boxes.
	 */
	private JPanelStyle_1 jPanelStyle_1 = new JPanelStyle_1();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_7 jTableStyle_7 = new JTableStyle_7();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	
	private JPanel panTop = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	
	private JPanel panMiddle = null;
	private JButton btnSelect = null;
	private JButton btnDisselect = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JCheckBox chkBoxTablePartition = null;
	private JCheckBox chkBoxTableConstraint = null;
	private JCheckBox chkBoxTableIndex = null;
	
	private JPanel panBottom = null;
	private JLabel jLabel5 = null;
	private JButton btnFinish = null;
	private JButton btnCancel = null;
	private JLabel jLabel6 = null;
	private JComboBox comBoxSchema = null;
	private JComboBox comBoxObj = null;
	/**
	 * True until init finishes the first load. While it is true, load calls load2 to fill the type
	 * combo, so the type list is built exactly once per init.
	 */
	private Boolean isFirstInit=true;
	
	private JTextField txtAim_FilePath = null;
	private JButton btnAim_FilePath = null;
	private JFileChooser jFileChooser_Aim = null;
	private JLabel jLabel7 = null;
	private JLabel jLabel8 = null;
	
	/**
	 * Holds the last export's progress bar. Its maximum of 382 is only a start value;
	 * actionPerformed resets it to the table's row count before each export.
	 */
	private JProgressBar progressBar = null;
	/**
	 * Worker of the most recent export, or null before the first one. Cancel checks it to decide
	 * between closing the dialog and asking to interrupt.
	 */
	private Builder build = null;

	/**
	 * Connection owned by this dialog. The constructors build it from the caller's URL and role,
	 * and Cancel closes it when the dialog is disposed.
	 */
	private DBConnection currentConn;
	private String schemaName;
	
	/**
	 * Type name preselected by load2 on the first load; the type listener overwrites it with the
	 * user's choice.
	 */
	private String objType;
	
	/**
	 * Every row of the selected schema from the latest load, before type filtering. Each row has
	 * five cells: checked flag, running number as a string, DatabaseObjectType, schema name and
	 * object name.
	 */
	private Vector<Vector<Object>> data;
	/**
	 * Scratch row; load assigns a fresh Vector to it for every result row before adding it to
	 * data.
	 */
	private Vector<Object> rowdata;
	private Vector<Object> column;
	/**
	 * Object tree selection captured at construction. init uses it to disconnect that tree node
	 * when the schema query fails and the connection state is not 0.
	 */
	private TreePath ObjTreePath;
	/**
	 * Model of the rows currently shown. Builder reads the checked flag, type, schema and name
	 * from it by column index 0, 2, 3 and 4.
	 */
	private Object_TableModel object_TableModel;

	
	public DBConnection getCurrentConn() {
		return currentConn;
	}

	public void setCurrentConn(DBConnection currentConn) {
		this.currentConn = currentConn;
	}
	
	/**
	 * Argument array for the MessageFormat templates; load rebuilds it before each template query.
	 */
	public Object[] parameters = null;
	
	public MessageFormat messageFormat = null;
	
	/**
	 * Export target, set by check_export and opened by Builder with append off, so each export
	 * replaces the file's content.
	 */
	private File file = null;
	
	/**
	 * This method initializes
	 * 
	 */
	public ExportUserObjectsDialog(Frame owner,DBConnection currentConn,String schemaName) {
		super(owner);
		try {
			// A new DBConnection is opened from the caller's URL and role, so the queries here and
			// the closeConn on Cancel act on this dialog's own connection. If this throws, the
			// error is only logged and initialize never runs, so the dialog is never shown.
			this.currentConn = new DBConnection(currentConn.getUrl(),currentConn.getRole());
			this.schemaName = schemaName;
			// The selection path is taken before initialize because init needs it if the schema
			// query fails.
			ObjTreePath=Application.getMainObjectTree().getSelectionPath();
			this.initialize();
		} catch (ClassNotFoundException e) {
			Logger.getRootLogger().error(e.getMessage());
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage());
		}
	}

	/**
	 * Same as the first constructor, but objType makes load2 preselect that type on the first
	 * load, so the table opens filtered to it.
	 */
	public ExportUserObjectsDialog(Frame owner, DBConnection currentConn, String schemaName, String objType) {
		super(owner);
		try {
			this.currentConn = new DBConnection(currentConn.getUrl(), currentConn.getRole());
			this.schemaName = schemaName;
			this.objType = objType;
			ObjTreePath = Application.getMainObjectTree().getSelectionPath();
			this.initialize();
		} catch (ClassNotFoundException e) {
			Logger.getRootLogger().error(e.getMessage());
		} catch (SQLException e) {
			Logger.getRootLogger().error(e.getMessage());
		}
	}

	/**
	 * Builds nothing: no connection, no panels, and initialize is not called.
	 */
	public ExportUserObjectsDialog() {
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize(){
		// The content pane is one GridBagLayout column: the banner in row 0 fills across, the
		// middle panel in row 1 gets all the extra height through weighty 1, and the bottom panel
		// sits in row 2.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.gridy = 1;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridy = 0;
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// Size is the screen minus the taskbar insets and the configured border. For example, a
		// 1920x1080 screen with a 40 px bottom inset and borders of 20 and 40 gives 1900x1000.
		this.setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application.getClientProp().getBorderWidth(),
				Application.screenHeight-screenInsets.top-screenInsets.bottom-Application.getClientProp().getBorderHeight());
		// 设置对话框居中显示
		this.setLocationRelativeTo(null);
		this.setTitle("Export User Objects...");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export"))));
		this.setResizable(false);
		
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.gridy = 2;
		this.getContentPane().setLayout(new GridBagLayout());
		this.getContentPane().add(getPanTop(), gridBagConstraints);
		this.getContentPane().add(getPanMiddle(), gridBagConstraints1);
		this.getContentPane().add(getPanBottom(), gridBagConstraints2);
		// init runs before the dialog is shown, so a failed schema query can stop here. Connection
		// states -1 and -2 leave the dialog built but hidden.
		init();
		if(currentConn.getConnState()==-1||currentConn.getConnState()==-2){
			return;
		}
		this.setVisible(true);
	}
	
	public void init(){
		// Lists the schemas of the database the connection is currently using; the first column is
		// each schema's name.
		String sql = "select schema_name from all_schemas where db_id=current_db_id";
		try {
			currentConn.query(sql);
			// Both combos are emptied before refilling. Their listeners are not attached yet on
			// this path, so the item events from removeAllItems and addItem do not trigger load.
			getJcomboxSchema().removeAllItems();
			getJcomboxObjType().removeAllItems();
			while (currentConn.getRs().next()) {
				getJcomboxSchema().addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// On failure the message is shown. If the connection state is not 0, the tree node is
			// disconnected and init returns before load runs and before any listener is attached.
			// If the state is 0, it goes on with whatever schemas were added.
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(),
					"错误", JOptionPane.ERROR_MESSAGE);
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// For a non-editable JComboBox, a name that is not in the list leaves the current
		// selection, which is the first schema added, so load then lists that schema.
		getJcomboxSchema().setSelectedItem(schemaName);
		load();
		// Cleared after the first load so that later loads keep the type list and do not append
		// its entries again.
		isFirstInit=false;
		// The listeners are attached only after the first load, so the selection events fired
		// above by addItem and setSelectedItem do not start extra loads.
		comBoxSchema.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(final ItemEvent arg0) {
				if (comBoxSchema.getSelectedItem() != null) {
					/**
					 * @注释：切换模式后需要重新加载才能刷新jTable中的数据
					 */
					load();
					/**
					 * 刷新完jTable数据后判断是否有选中的行，若有则设置 ‘导出’ 按钮可用，否则不可用
					 */
					for(int i=0;i<jTable.getRowCount();i++){
						if(Boolean.valueOf(jTable.getValueAt(i, 0).toString())){
							getBtnExport().setEnabled(true);
							return;
						}
						getBtnExport().setEnabled(false);
					}
				}
			}
		});
		comBoxObj.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(final ItemEvent arg0) {
				if (comBoxObj.getSelectedItem() != null) {
					/**
					 * @注释：切换对象类型后需要重新加载才能刷新jTable中的数据
					 */
					objType = comBoxObj.getSelectedItem().toString();
					load();
				}
			}
		});
	}
	
	public void load(){
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// data and column are rebuilt on every call, and the new model replaces the old one, so
		// all check marks are lost on reload.
		data = new Vector<Vector<Object>>();
		Vector<Vector<Object>> data2 = new Vector<Vector<Object>>();
		column= new Vector<Object>();
		// Numbers rows across all categories in query order. For example, 3 tables and then 2
		// views give 1 to 3 and then 4 to 5.
		int count = 1;
		String sql="";
		// 加载表信息
		try {
			DatabaseMetaData dbmd = currentConn.getConn().getMetaData();
			
			// JDBC getTables with the current database as catalog, the selected schema as schema
			// pattern, a null name pattern for all names, and the listed type names. Result
			// columns 2, 3 and 4 are the schema, name and type.
			ResultSet rs = dbmd.getTables(currentConn.getCurrentConnectDB(), getJcomboxSchema().getSelectedItem()
				.toString(), null, new String[] {"TABLE","GLOBAL TEMPORARY" });
	
			while(rs.next()){
				rowdata= new Vector<Object>();
				rowdata.add(false);
				rowdata.add(String
						.valueOf(count));
				// The type column decides between GlobalTempTable and Table for the third cell.
				rowdata.add(rs.getString(4).equalsIgnoreCase("GLOBAL TEMPORARY")?DatabaseObjectType.GlobalTempTable:DatabaseObjectType.Table);
				rowdata.add(rs.getString(2));
				// 表名全为小写时加上双引号，否则原样保留
				if(rs.getString(3).equals(rs.getString(3).toLowerCase())){
					rowdata.add("\""+rs.getString(3)+"\"");
				}else{
					rowdata.add(rs.getString(3));
				}				
				data.add(rowdata);
				count++;
			}
			rs.close();
		} catch (SQLException e1) {
			// Each category has its own try block, so a failed query is only logged and the other
			// categories still load.
			Logger.getRootLogger().error("导出用户对象功能加载表信息时发生SQLException异常！", e1);
		}
		// 加载视图信息
		try {
			DatabaseMetaData dbmd = currentConn.getConn().getMetaData();

			// Views use the same metadata call with the type name VIEW; the DDL text itself is
			// fetched later by CollectDatabaseObject.
			ResultSet rs = dbmd.getTables(currentConn.getCurrentConnectDB(), getJcomboxSchema()
					.getSelectedItem().toString(), null, new String[] { "VIEW" });

			while (rs.next()) {
				rowdata = new Vector<Object>();
				rowdata.add(false);
				rowdata.add(String.valueOf(count));
				rowdata.add(DatabaseObjectType.View);
				rowdata.add(rs.getString(2));
				rowdata.add(rs.getString(3));
				data.add(rowdata);
				count++;
			}
			rs.close();
		} catch (SQLException e1) {
			Logger.getRootLogger().error("导出用户对象功能加载视图信息时发生SQLException异常！",e1);
		}
		// 加载序列值信息
		try {
			// Sequences come from a SQL template in the application properties. The only argument,
			// the schema quoted by QuotaDatabaseObjectSin, fills the template, and result columns
			// 1 and 2 become the schema and name cells.
			parameters = new String[] { Application.QuotaDatabaseObjectSin(getJcomboxSchema().getSelectedItem()) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty(
					"ExportUserObjectsDialog.sequenceObject"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(false);
				rowdata.add(String.valueOf(count));
				rowdata.add(DatabaseObjectType.Sequence);
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				data.add(rowdata);
				count++;
			}
			// Releases the connection's shared result set and statement before the next query
			// reuses them.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			Logger.getRootLogger().error("导出用户对象功能加载序列值信息时发生SQLException异常！",e);
		}
		// 加载同义词信息
		try {
			DatabaseMetaData dbmd = currentConn.getConn().getMetaData();

			// Synonyms, procedures and functions are listed through getTables with these type
			// names, so they appear only when the driver returns rows for those names.
			ResultSet rs = dbmd.getTables(currentConn.getCurrentConnectDB(), getJcomboxSchema()
					.getSelectedItem().toString(), null, new String[] { "SYNONYM" });

			while (rs.next()) {
				rowdata = new Vector<Object>();
				rowdata.add(false);
				rowdata.add(String.valueOf(count));
				rowdata.add(DatabaseObjectType.Synonym);
				rowdata.add(rs.getString(2));
				rowdata.add(rs.getString(3));
				data.add(rowdata);
				count++;
			}
			rs.close();
		} catch (SQLException e1) {
			Logger.getRootLogger().error("导出用户对象功能加载同义词信息时发生SQLException异常！",e1);
		}
		// 加载存储过程信息
		try {
			DatabaseMetaData dbmd = currentConn.getConn().getMetaData();

			// Same pattern as synonyms, with the type name PROCEDURE.
			ResultSet rs = dbmd.getTables(currentConn.getCurrentConnectDB(), getJcomboxSchema()
					.getSelectedItem().toString(), null, new String[] { "PROCEDURE" });

			while (rs.next()) {
				rowdata = new Vector<Object>();
				rowdata.add(false);
				rowdata.add(String.valueOf(count));
				rowdata.add(DatabaseObjectType.Procedure);
				rowdata.add(rs.getString(2));
				rowdata.add(rs.getString(3));
				data.add(rowdata);
				count++;
			}
			rs.close();
		} catch (SQLException e1) {
			Logger.getRootLogger().error("导出用户对象功能加载存储过程信息时发生SQLException异常！",e1);
		}
		// 加载存储函数信息
		try {
			DatabaseMetaData dbmd = currentConn.getConn().getMetaData();

			// Same pattern as synonyms, with the type name FUNCTION.
			ResultSet rs = dbmd.getTables(currentConn.getCurrentConnectDB(), getJcomboxSchema()
					.getSelectedItem().toString(), null, new String[] { "FUNCTION" });

			while (rs.next()) {
				rowdata = new Vector<Object>();
				rowdata.add(false);
				rowdata.add(String.valueOf(count));
				rowdata.add(DatabaseObjectType.Function);
				rowdata.add(rs.getString(2));
				rowdata.add(rs.getString(3));
				data.add(rowdata);
				count++;
			}
			rs.close();
		} catch (SQLException e1) {
			Logger.getRootLogger().error("导出用户对象功能加载存储函数信息时发生SQLException异常！",e1);
		}
		// 加载触发器信息
		try {
			// Triggers use their own property template, with the quoted schema as the only
			// argument, like sequences.
			parameters = new String[] { Application.QuotaDatabaseObjectSin(getJcomboxSchema().getSelectedItem()) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty(
					"ExportUserObjectsDialog.triggerObject"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(false);
				rowdata.add(String.valueOf(count));
				rowdata.add(DatabaseObjectType.Trigger);
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				data.add(rowdata);
				count++;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			Logger.getRootLogger().error("导出用户对象功能加载触发器信息时发生SQLException异常！",e);
		}
		// 加载包信息
		try {
			// Packages use their own property template in the same way; a failure here is logged
			// and leaves the earlier categories in data.
			parameters = new String[] { Application.QuotaDatabaseObjectSin(getJcomboxSchema().getSelectedItem()) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty(
					"ExportUserObjectsDialog.packageObject"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<Object>();
				rowdata.add(false);
				rowdata.add(String.valueOf(count));
				rowdata.add(DatabaseObjectType.Package);
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				data.add(rowdata);
				count++;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			Logger.getRootLogger().error("导出用户对象功能加载包信息时发生SQLException异常！",e);
		}
		// The type list is filled only on the first load. Later loads keep that list, so a type
		// that exists only in another schema is not offered.
		if(isFirstInit) {
			load2(data);
		}
		// An empty entry means no filter. Otherwise only rows whose type's getObjectName equals
		// the selection are kept. For example, choosing the view name keeps rows 4 and 5 of a
		// 3-table, 2-view schema, and their numbers stay 4 and 5.
		String selectedObjType = getJcomboxObjType().getSelectedItem().toString();
		// Here the model shares the data vector itself rather than a copy.
		if ("".equals(selectedObjType)){
			data2 = data;
		}else{
			for(Vector<Object> row : data){
				DatabaseObjectType databaseObjectType = (DatabaseObjectType)row.get(2);
				if(selectedObjType.equals(databaseObjectType.getObjectName())){
					data2.add(row);
				}
			}
		}
		// getColumn below looks columns up by these header names, so a renamed header must be
		// renamed there too.
		column.add("选择");
		column.add("序号");
		column.add("类型");
		column.add("模式");
		column.add("对象");
		// Row 0 holds a Boolean in column 0, so getColumnClass reports Boolean and the JTable
		// draws that column as checkboxes.
		object_TableModel=new Object_TableModel(data2, column);
		jTable.setModel(object_TableModel);
		// With auto resize off, the widths below are kept as given and the table scrolls
		// horizontally when they exceed the view.
		jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(50);
		jTable.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(50);
		jTable.getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(70);
		jTable.getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(150);
		// The last column gets the rest of the screen width. For example, a 1920 px screen with no
		// insets and a border width of 20 gives 1920 - 20 - 360 = 1540.
		jTable.getTableHeader().getColumnModel().getColumn(4).setPreferredWidth(Application.screenWidth-screenInsets.left-screenInsets.right-Application.borderWidth-360);
		
		// One centered renderer is shared by the number, type and schema columns; the name and
		// checkbox columns keep their defaults.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();  
		renderer.setHorizontalAlignment(SwingConstants.CENTER);  
		jTable.getColumn("序号").setCellRenderer(renderer);  
		jTable.getColumn("类型").setCellRenderer(renderer);
		jTable.getColumn("模式").setCellRenderer(renderer);
	}

	/**
	 * 加载对象类型列表
	 */
	public void load2(Vector<Vector<Object>> data){
		// list gathers one type name per row, and list2 is what goes into the combo.
		List<String> list = new ArrayList<String>();
		List<String> list2 = new ArrayList<String>();
		for(Vector<Object> row : data){
			DatabaseObjectType databaseObjectType = (DatabaseObjectType)row.get(2);
			list.add(databaseObjectType.getObjectName());
		}
		// distinct keeps the first-seen order. Rows Table, Table, View therefore give the entries
		// "", then the table type name, then the view type name.
		List<String> distinctElements = list.stream().distinct().collect(Collectors.toList());
		list2.add("");
		list2.addAll(distinctElements);
		// Items are appended without clearing; the combo is empty here only because init cleared
		// it before the first load.
		for(String item : list2){
			getJcomboxObjType().addItem(item);
		}
		// A type name that is not in the list leaves the empty entry selected, which shows every
		// row.
		getJcomboxObjType().setSelectedItem(objType == null ? "" : objType);
	}
	
	/**
	 * This method initializes panTop	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanTop() {
		// Every label sits in cell (0,0) and is placed only by anchor and insets: the left logo on
		// the west edge, the title 78 px in and raised, the subtitle 80 px in and lowered, and the
		// right logo on the east edge.
		if (panTop == null) {			
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.insets = new Insets(0, 15, 0, 15);
			jLabel4 = new JLabel();
			jLabel4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("divider_top")))));

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new Insets(0, 0, 0, 15);
			gridBagConstraints4.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("log_right")))));
			
		
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(20, 80, 0, 0);
			gridBagConstraints3.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setText("请选择需要导出的用户对象");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			jLabel2.setForeground(Color.white);

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 78, 20, 0);
			gridBagConstraints2.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("选择导出对象");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 18));
			jLabel1.setForeground(Color.white);

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(0, 15, 0, 0);
			gridBagConstraints1.gridy = 0;
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("log_left")))));

			// Built once and cached; later calls return the same panel.
			panTop = new JPanel();
			panTop.setLayout(new GridBagLayout());
			panTop.add(jLabel, gridBagConstraints1);
			panTop.add(jLabel1, gridBagConstraints2);
			panTop.add(jLabel2, gridBagConstraints3);
			panTop.add(jLabel3, gridBagConstraints4);
			jPanelStyle_1.setStyle(panTop);
		}
		return panTop;
	}

	/**
	 * This method initializes panMiddle	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanMiddle() {
		// Row 0 shares cell (0,0). The buttons are anchored west at 15 and 97 px. The schema
		// label, schema combo, type label and type combo are anchored east at right insets 340,
		// 230, 120 and 15 px. Row 1 holds the table, which takes all extra space, and row 2 holds
		// the three checkboxes at left insets 15, 100 and 180.
		if (panMiddle == null) {
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			gridBagConstraints10.insets = new Insets(12, 0, 0, 15);
			gridBagConstraints10.gridy = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(12, 0, 0, 120);
			gridBagConstraints9.gridy = 0;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.insets = new Insets(3,180,3,15);
			gridBagConstraints6.gridx = 0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridy = 2;
			gridBagConstraints8.insets = new Insets(3, 100, 3, 15);
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridy = 2;
			gridBagConstraints7.insets = new Insets(3, 15, 3, 15);
			gridBagConstraints7.gridx = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.insets = new Insets(2, 15, 0, 15);
			gridBagConstraints5.gridx = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new Insets(12, 0, 0, 230);
			gridBagConstraints4.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(12, 0, 0, 340);
			gridBagConstraints3.gridy = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();			
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.insets = new Insets(12, 97, 0, 0);
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.gridx = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;			
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(12, 15, 0, 0);
			gridBagConstraints1.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setText("请选择模式:");
			jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));

			jLabel8 = new JLabel();
			jLabel8.setText("请选择对象类型:");
			jLabel8.setFont(new Font("Dialog", Font.PLAIN, 12));

			// Components must be added after their constraints are set, because GridBagLayout
			// copies the constraints when add is called.
			panMiddle = new JPanel();
			panMiddle.setLayout(new GridBagLayout());
			panMiddle.add(getBtnSelect(), gridBagConstraints1);
			panMiddle.add(getBtnDisselect(), gridBagConstraints2);
			panMiddle.add(jLabel6, gridBagConstraints3);
			panMiddle.add(getJcomboxSchema(), gridBagConstraints4);
			panMiddle.add(jLabel8, gridBagConstraints9);
			panMiddle.add(getJcomboxObjType(), gridBagConstraints10);
			panMiddle.add(getJScrollPane(), gridBagConstraints5);
			panMiddle.add(chkBoxTablePartition(), gridBagConstraints7);
			panMiddle.add(chkBoxTableConstraint(), gridBagConstraints8);
			panMiddle.add(chkBoxTableIndex(), gridBagConstraints6);
			jPanelStyle_2.setStyle(panMiddle);
		}
		return panMiddle;
	}

	/**
	 * This method initializes btnSelect	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnSelect() {
		if (btnSelect == null) {
			btnSelect = new JButton();
			btnSelect.setText("全选");
			btnSelect.setIcon(new ImageIcon(Application.getResourcePath(Application.readIconValue("select"))));
			btnSelect.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnSelect.setPreferredSize(new Dimension(78, 22));
			btnSelect.setMinimumSize(new Dimension(78, 22));
			btnSelect.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(final java.awt.event.ActionEvent e) {
					// Only the rows in the current, possibly type-filtered model are checked. Rows
					// hidden by the type filter are not in object_TableModel, so Builder never
					// sees them.
					for (int i = 0; i < jTable.getRowCount(); i++) {
						jTable.setValueAt(true, i, 0);
					}
					// Export is enabled even when the table has no rows.
					getBtnExport().setEnabled(true);
					jTable.repaint();
				}
			});
		}
		return btnSelect;
	}

	/**
	 * This method initializes btnDisselect	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnDisselect() {
		if (btnDisselect == null) {
			btnDisselect = new JButton();
			btnDisselect.setText("撤消");
			btnDisselect.setIcon(new ImageIcon(Application.getResourcePath(Application.readIconValue("unselect"))));
			btnDisselect.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnDisselect.setPreferredSize(new Dimension(78, 22));
			btnDisselect.setMinimumSize(new Dimension(78, 22));
			btnDisselect.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(final java.awt.event.ActionEvent e) {
					// Clears the flag of every shown row. Disabling Export here makes Cancel take
					// its branch that checks whether a worker is running.
					for (int i = 0; i < jTable.getRowCount(); i++) {
						jTable.setValueAt(false, i, 0);
					}
					getBtnExport().setEnabled(false);
					jTable.repaint();
				}
			});
		}
		return btnDisselect;
	}
	
	/**
	 * The schema and type combos are created lazily by their getters, because getPanMiddle, init
	 * and the listeners all reach them through these calls.
	 */
	private JComboBox getJcomboxSchema() {
		if (comBoxSchema == null) {
			comBoxSchema = new JComboBox();
			comBoxSchema.setBackground(Color.white);
			comBoxSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			comBoxSchema.setPreferredSize(new Dimension(100, 22));
			comBoxSchema.setMinimumSize(new Dimension(100, 22));
		}
		return comBoxSchema;
	}
	
	private JComboBox getJcomboxObjType() {
		if (comBoxObj == null) {
			comBoxObj = new JComboBox();
			comBoxObj.setBackground(Color.white);
			comBoxObj.setFont(new Font("Dialog", Font.PLAIN, 12));
			comBoxObj.setPreferredSize(new Dimension(100, 22));
			comBoxObj.setMinimumSize(new Dimension(100, 22));
		}
		return comBoxObj;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The table is created through getJTable here, so jTable exists before init and load
			// use the field directly.
			jScrollPane.setViewportView(getJTable());
			jScrollPane.getViewport().setBackground(new Color(228,238,252));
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
			// Single selection means mouseReleased deals with exactly one selected cell.
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTableStyle_7.setStyle(jTable);
			jTable.addMouseListener(new java.awt.event.MouseAdapter() {   
			    public void mouseReleased(java.awt.event.MouseEvent e) { 
			    	// After a click on a checkbox cell, the code below moves the selection away
			    	// and back, which forces JTable to repaint the changed cell.
			    	int currentRow = jTable.getSelectedRow();
				    int currentColumn = jTable.getSelectedColumn();	  
				    //当表中的数据只有一条时直接重新绘制
				    if(jTable.getRowCount()==1){
				    	jTable.repaint();
				    }else{
				    	//若当前所在行为第一行则强制移动
				    	if(currentRow==0){
				    		jTable.changeSelection(currentRow+1, currentColumn+1, false, false);
						    jTable.changeSelection(currentRow, currentColumn, false, false);
				    	}else{
				    		jTable.changeSelection(currentRow-1, currentColumn-1, false, false);
						    jTable.changeSelection(currentRow, currentColumn, false, false);
				    	}
				    }  
				    /**
				     * @注释：判断是否有选中的行，若有则设置 ‘导出’ 按钮可用，否则设置为不可用
				     */
					for(int i=0;i<jTable.getRowCount();i++){
						if(Boolean.valueOf(jTable.getValueAt(i, 0).toString())){
							getBtnExport().setEnabled(true);
							break;
						}else{
							getBtnExport().setEnabled(false);
						}
					}
			    }  
			});	
		}
		return jTable;
	}

	/**
	 * This method initializes chkBoxTablePartition	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox chkBoxTablePartition() {
		if (chkBoxTablePartition == null) {
			chkBoxTablePartition = new JCheckBox("表分区");
			chkBoxTablePartition.setFont(new Font("Dialog",Font.PLAIN,12));
			// All three options start selected. Builder reads them at write time, so toggling one
			// during an export affects the tables not yet written.
			chkBoxTablePartition.setSelected(true);
			jCheckBoxStyle.setStyle(chkBoxTablePartition);
		}
		return chkBoxTablePartition;
	}

	/**
	 * This method initializes chkBoxTableConstraint	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox chkBoxTableConstraint() {
		if (chkBoxTableConstraint == null) {
			chkBoxTableConstraint = new JCheckBox("表约束");
			chkBoxTableConstraint.setFont(new Font("Dialog",Font.PLAIN,12));
			chkBoxTableConstraint.setSelected(true);
			jCheckBoxStyle.setStyle(chkBoxTableConstraint);
		}
		return chkBoxTableConstraint;
	}

	/**
	 * This method initializes chkBoxTableIndex	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox chkBoxTableIndex() {
		if (chkBoxTableIndex == null) {
			chkBoxTableIndex = new JCheckBox("表索引");
			chkBoxTableIndex.setFont(new Font("Dialog",Font.PLAIN,12));
			chkBoxTableIndex.setSelected(true);
			jCheckBoxStyle.setStyle(chkBoxTableIndex);
		}
		return chkBoxTableIndex;
	}

	/**
	 * This method initializes panBottom	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanBottom() {
		// Row 0 holds the divider image. Row 1 holds the label, and the path field and progress
		// bar share the same west position at 115 px, with only one of them visible at a time. The
		// Choose, Export and Cancel buttons are anchored east at 170, 92 and 15 px.
		if (panBottom == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(10, 0, 10, 15);
			gridBagConstraints11.gridy = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			gridBagConstraints10.insets = new Insets(10, 0, 10, 92);
			gridBagConstraints10.gridy = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(10, 0, 10, 170);
			gridBagConstraints9.gridy = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();			
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.insets = new Insets(10, 115, 10, 0);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.insets = new Insets(10, 115, 10, 0);
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(10, 15, 10, 0);			
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.gridy = 1;
			jLabel7 = new JLabel();
			jLabel7.setText("请选择导出路径：");
			jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.weightx = 1.0;
			jLabel5 = new JLabel();
			jLabel5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("divider_bottom")))));

			// The panel is cached in panBottom, so actionPerformed and Builder.done can toggle its
			// components without rebuilding it.
			panBottom = new JPanel();
			panBottom.setLayout(new GridBagLayout());
			panBottom.add(jLabel5, gridBagConstraints6);
			panBottom.add(jLabel7, gridBagConstraints7);
			panBottom.add(getTxtAim_FilePath(), gridBagConstraints8);
			panBottom.add(getBtnAim_FilePath(), gridBagConstraints9);
			panBottom.add(getProgressBar(), gridBagConstraints12);
			panBottom.add(getBtnExport(), gridBagConstraints10);
			panBottom.add(getBtnCancel(), gridBagConstraints11);

			jPanelStyle_2.setStyle(panBottom);
		}
		return panBottom;
	}

	private JTextField getTxtAim_FilePath() {
		if (txtAim_FilePath == null) {
			txtAim_FilePath = new JTextField();
			txtAim_FilePath.setBackground(Color.white);
			// Not editable, so a path can only come from the file chooser. The second
			// setBackground call is the one that takes effect.
			txtAim_FilePath.setEditable(false);
			txtAim_FilePath.setBackground(new Color(228,238,252));
			txtAim_FilePath.setPreferredSize(new Dimension(382,22));
			txtAim_FilePath.setMinimumSize(new Dimension(382,22));
			txtAim_FilePath.setMaximumSize(new Dimension(382,22));
			txtAim_FilePath.setBorder(null);
		}
		return txtAim_FilePath;
	}

	private JButton getBtnAim_FilePath() {
		if (btnAim_FilePath == null) {
			btnAim_FilePath = new JButton();
			btnAim_FilePath.setText("选择");
			btnAim_FilePath.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnAim_FilePath.setPreferredSize(new Dimension(58,22));
			btnAim_FilePath.setMinimumSize(new Dimension(58,22));
			btnAim_FilePath.setMaximumSize(new Dimension(58,22));
			btnAim_FilePath.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(final java.awt.event.ActionEvent e) {
					// An open dialog is used to pick the target. Approving copies the full path
					// into the field; cancelling leaves the old text.
					int returnVal = getJFileChooser_Aim().showOpenDialog(Application.getMainFrame());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						txtAim_FilePath.setText(getJFileChooser_Aim().getSelectedFile().getPath());
					}
				}
			});
		}
		return btnAim_FilePath;
	}

	private JFileChooser getJFileChooser_Aim() {
		if (jFileChooser_Aim == null) {
			jFileChooser_Aim = new JFileChooser();
			// The filter only narrows what is listed. A name typed without .sql is given the
			// extension later by check_export.
			FileNameExtensionFilter filter = new FileNameExtensionFilter(
					"文本文件 (*.sql)", "sql");
			jFileChooser_Aim.setFileFilter(filter);
		}
		return jFileChooser_Aim;
	}

	/**
	 * This method initializes btnFinish	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnExport() {
		if (btnFinish == null) {
			btnFinish = new JButton();
			btnFinish.setText("导出(E)");
			btnFinish.setMnemonic(KeyEvent.VK_E);
			btnFinish.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Export starts disabled and becomes enabled through Select All, a click that leaves a
			// row checked, or Builder.done.
			btnFinish.setEnabled(false);
			// The dialog itself handles the click. actionPerformed tells the buttons apart by
			// their action command, which defaults to the button text, so this text and the string
			// compared there must match.
			btnFinish.addActionListener(this);
		}
		return btnFinish;
	}

	/**
	 * This method initializes btnCancel	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new JButton();
			btnCancel.setText("取消(C)");
			btnCancel.setMnemonic(KeyEvent.VK_C);
			btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCancel.addActionListener(this);
		}
		return btnCancel;
	}
	
	private JProgressBar getProgressBar() {
		if (progressBar == null) {
			// Shown with a percentage string during an export in place of the path field, and
			// hidden otherwise.
			progressBar = new JProgressBar(SwingConstants.HORIZONTAL);
			progressBar.setStringPainted(true);
			progressBar.setMinimum(0);
			// The minimum and maximum sizes match the path field's 382x22, so the two can swap
			// places without the layout moving.
			progressBar.setMaximum(382);
			progressBar.setMinimumSize(new Dimension(382,22));
			progressBar.setMaximumSize(new Dimension(382,22));
			progressBar.setVisible(false);
		}
		return progressBar;
	}

	/**
	 * @注释：jTable的Model（其中的checkbox控件可以交互）
	 */
	private class Object_TableModel extends DefaultTableModel {
		private static final long serialVersionUID = 1L;

		private Object_TableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// The class comes from row 0's value, so column 0 is Boolean and becomes a checkbox. A
			// null cell reports String.
			if(getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			}
            return super.getValueAt(0, columnIndex).getClass();
        }

		/**
		 * Only the checkbox column can be edited; the number, type, schema and name cells are
		 * read-only.
		 */
		public boolean isCellEditable(int row, int column) {
			if(column==0){
				return true;
			}else{
				return false;
			}
		}
	}
	
	/**
	 * 获取当前对话框对象
	 * @return ExportUserObjectsDialog
	 */
	private ExportUserObjectsDialog getCurrentDialog(){
		// Lets code in the anonymous listeners and in Builder refer to the dialog, since this
		// means the listener or worker there.
		return this;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {		
		// If Export is enabled, no worker is running, because actionPerformed disables it for the
		// length of an export and done enables it again. In that case the dialog closes and its
		// connection is closed.
		if (e.getActionCommand().equals("取消(C)")) {
			// Trace: with nothing checked, Export is disabled, so control goes to the else branch.
			// There build is null or done, and the dialog closes the same way.
			if(getBtnExport().isEnabled()){
				this.dispose();
				try {
					if(currentConn.getConn()!=null){
						currentConn.closeConn();
					}
				} catch (SQLException e1) {
					Logger.getRootLogger().error("关闭导出表结构窗口连接异常："+e1.getMessage());
				}
			}else{
				// A running worker is not stopped by closing the dialog, so the user is asked
				// first.
				if (build == null || build.isDone()) {
					this.dispose();
					try {
						if(currentConn.getConn()!=null){
							currentConn.closeConn();
						}
					} catch (SQLException e1) {
						Logger.getRootLogger().error("关闭导出表结构窗口连接异常："+e1.getMessage());					
					}
				} else {
					int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),"正在执行导出操作，是否终止？", "提示", JOptionPane.YES_NO_OPTION);
					if (confirm == JOptionPane.YES_OPTION) {
						// The worker checks this flag only between rows of the collection loop.
						// The rows already collected are still written to the file.
						build.setInterrupt(true);
					}
				}
			}
		}
		if (e.getActionCommand().equals("导出(E)")) {
			// check_export sets file and creates it on disk; a false result leaves the dialog
			// unchanged.
			if (check_export()) {
				// A new worker is needed for each export, because a SwingWorker runs only once.
				build = new Builder();
				build.setInterrupt(false);
				// The maximum is the number of shown rows, checked or not, because the loop's
				// index runs over all of them.
				progressBar.setMaximum(object_TableModel.getRowCount());
				getBtnExport().setEnabled(false);
				getTxtAim_FilePath().setVisible(false);
				getBtnAim_FilePath().setVisible(false);
				getProgressBar().setVisible(true);
				jLabel7.setText("当前导出进度：");
				jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
				// Runs doInBackground on a worker thread; done later runs on the event thread.
				build.execute();
			}
		}
	}
	
	
	public class Builder extends SwingWorker<Void, Void> {
		/**
		 * Set by Cancel and read by the collection loop through build. The inherited getInterrupt
		 * is a second condition that can also end that loop.
		 */
		private boolean interrupt = false;	
		public boolean isInterrupt() {
			return interrupt;
		}
		public void setInterrupt(boolean interrupt) {
			this.interrupt = interrupt;
		}
		@Override
		protected Void doInBackground() throws Exception {
			// Called before any CollectDatabaseObject call. After the loop, getTaskObject supplies
			// the results that are written out.
			initSearchTaskObject();
			// The loop stops at the end of the model or as soon as either interrupt check is true.
			for(int i=0;i<object_TableModel.getRowCount()&&(!build.isInterrupt())&&(!getInterrupt());i++){
				getProgressBar().setValue(i);
				// A checked row passes schema and name as a two-element array, together with its
				// type, to CollectDatabaseObject on this dialog's own connection.
				if(Boolean.valueOf(object_TableModel.getValueAt(i, 0).toString())){
					String[] object = {object_TableModel.getValueAt(i, 3).toString(),object_TableModel.getValueAt(i, 4).toString()};
					DatabaseObjectType databaseObjectType = (DatabaseObjectType) object_TableModel.getValueAt(i, 2);
					object_TableModel.getValueAt(i, 2);
		    		CollectDatabaseObject(currentConn, object, databaseObjectType);
				}
			}
			// With nothing collected, the method only logs and returns. done still runs, and
			// because no exception escaped it shows the completion message.
			if (getTaskObject() == null) {
				Logger.getRootLogger().error("未收集到导出对象信息，请确认导出对象是否存在！");
				return null;
			}
			// Each entry's value is a Vector read by position: slot 0 is the type, and slots 2 and
			// 4 to 8 are passed to the assemblers. The file follows the order in which this set
			// iterates.
			Set<Map.Entry<String, Vector<Object>>> taskHashMap =  getTaskObject().entrySet();
			try {
				// The file is opened with append off and encoded in the connection's character
				// set. Lines end in CRLF.
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(file, false), currentConn.getConnectionCharSet()));
				for (Map.Entry<String, Vector<Object>> task : taskHashMap) {
					// Each case writes one object's DDL and ends with a blank line, so objects
					// stay separated in the file.
					switch ((DatabaseObjectType) task.getValue().get(0)) {
						case Table:
						case GlobalTempTable:
							// Writes the table statement, passing the partition checkbox. Identity
							// statements follow from slot 7, then constraints from slot 5, then
							// indexes from slot 8.
							writer.write(AssembleXuGuTable(task.getValue().get(2),(DatabaseObjectType) task.getValue().get(0),task.getValue().get(4), task.getValue().get(6), chkBoxTablePartition().isSelected()));
							writer.write("\r\n");
							// 添加ID键
							Vector<Vector<Object>> identityVec = (Vector<Vector<Object>>) task.getValue().get(7);
							for (Vector<Object> identity : identityVec) {
								writer.write(AssembleTableIdentity(task.getValue().get(2), identity));
								writer.write("\r\n");
							}
							// 供区分add constraint的集合
							Vector<Vector<Object>> tableConstraintVector;
							// 添加主键
							tableConstraintVector = (chkBoxTableConstraint.isSelected()) ? (Vector<Vector<Object>>) task.getValue().get(5): new Vector<Vector<Object>>();
							for (Vector<Object> constraint : tableConstraintVector) {
								switch (Integer.parseInt(constraint.get(11).toString())) {
									case 0:
										writer.write(AssembleTableConstraint(task.getValue().get(2),constraint,DatabaseObjectType.PrimaryKey));
										writer.write("\r\n");
										break;
								}
							}
							// 添加外键、唯一键及检查约束
							tableConstraintVector = (chkBoxTableConstraint.isSelected()) ? (Vector<Vector<Object>>) task.getValue().get(5): new Vector<Vector<Object>>();
							for (Vector<Object> constraint : tableConstraintVector) {
								switch (Integer.parseInt(constraint.get(11).toString())) {
									case 1:
										writer.write(AssembleTableConstraint(task.getValue().get(2),constraint,DatabaseObjectType.ForeignKey));
										writer.write("\r\n");
										break;
									case 2:
										writer.write(AssembleTableConstraint(task.getValue().get(2),constraint,DatabaseObjectType.UniqueConstraint));
										writer.write("\r\n");
										break;
									case 3:
										writer.write(AssembleTableConstraint(task.getValue().get(2),constraint,DatabaseObjectType.CheckConstraint));
										writer.write("\r\n");
										break;
								}
							}
							// 生成表索引
							Vector<DDL_INDEX_CREATE> indexs = (chkBoxTableIndex.isSelected()) ? (Vector<DDL_INDEX_CREATE>) task.getValue().get(8): new Vector<DDL_INDEX_CREATE>();
							for (DDL_INDEX_CREATE index : indexs) {
								writer.write(index.getSQL());
								writer.write("\r\n");
							}
							writer.write("\r\n");
							break;
						case View:
							// For views, slot 4 holds rows whose third element is the view's
							// statement. A semicolon is appended here because that text is written
							// without one.
							Vector<Vector<Object>> views=(Vector<Vector<Object>>)task.getValue().get(4);
							for(Vector<Object> view :views){
								writer.write(view.get(2).toString());
								writer.write(";");
								writer.write("\r\n");
								writer.write("\r\n");
							}
							break;
						case Sequence:
							// Each sequence row goes to AssembleSequence together with slot 2.
							Vector<Vector<Object>> sequences = (Vector<Vector<Object>>) task.getValue().get(4);
							for (Vector<Object> sequence : sequences) {
								writer.write(AssembleSequence(task.getValue().get(2),sequence));
								writer.write("\r\n");
								writer.write("\r\n");
							}
							break;
						case Package:
						case Procedure:
						case Function:
						case Trigger:
						case Synonym:
							// For these five types, slot 4 is already complete text and is written
							// as it is.
							writer.write(task.getValue().get(4).toString());
							writer.write("\r\n");
							writer.write("\r\n");
							break;
					}
				}
				// Flushing and closing happen only on the success path.
				writer.flush();
				writer.close();		
			} catch (IOException e) {
				// I/O and SQL errors are shown and logged here, so doInBackground still returns
				// normally. done then also shows the completion message.
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "导出日志", JOptionPane.ERROR_MESSAGE);
				Logger.getRootLogger().error(e.getMessage(),e);
			} catch(SQLException e){
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "导出日志", JOptionPane.ERROR_MESSAGE);
				Logger.getRootLogger().error(e.getMessage(),e);
			}
			return null;
		}
		
		protected void done() {
			// Restores the path field, Choose button and label that actionPerformed swapped out,
			// whether the export finished, failed or was interrupted.
			getBtnExport().setEnabled(true);
			getTxtAim_FilePath().setVisible(true);
			getBtnAim_FilePath().setVisible(true);
			getProgressBar().setVisible(false);
			jLabel7.setText("请选择导出路径：");
			jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
			getCurrentDialog().repaint();
			// get rethrows any exception that escaped doInBackground, wrapped in
			// ExecutionException. Its cause is shown and logged instead of the completion message.
			try {
				get();
			} catch (InterruptedException | ExecutionException e) {
				Throwable cause = e.getCause() != null ? e.getCause() : e;
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						cause.getMessage(), "导出日志", JOptionPane.ERROR_MESSAGE);
				Logger.getRootLogger().error(cause.getMessage(), cause);
				return;
			}
			JOptionPane.showMessageDialog(Application.getMainFrame(), "导出完成！", "信息",JOptionPane.INFORMATION_MESSAGE);
		}
	}
	 
	/**
	 * Returns true once file points to a file that exists and is ready to write. It returns false
	 * when the path is empty, the user declines to overwrite, or the file cannot be created.
	 */
	protected boolean check_export() {
		if (!getTxtAim_FilePath().getText().equals("")&& getTxtAim_FilePath().getText() != null) {
			if (!getTxtAim_FilePath().getText().equals("")) {
				String path = getTxtAim_FilePath().getText();
				// The extension is added only when ".sql" appears nowhere in the path: out becomes
				// out.sql, while dump.sql.bak stays unchanged.
				if (path.indexOf(".sql") == -1) {
					path += ".sql";
				}
				file = new File(path);
				// An existing file needs confirmation. No, or closing the prompt, cancels the
				// export.
				if (file.exists()) {
					int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
							"此文件已存在，要覆盖吗？", "提示",JOptionPane.YES_NO_OPTION);
					if (confirm == JOptionPane.NO_OPTION || confirm == JOptionPane.CLOSED_OPTION) {
						return false;
					} else {
						// The old file is deleted and recreated empty before Builder opens it for
						// writing.
						try {
							file.delete();
							file.createNewFile();
							return true;
						} catch (IOException e) {
							JOptionPane.showMessageDialog(Application.getMainFrame(),
									e.getMessage(), "导出日志", JOptionPane.ERROR_MESSAGE);
							Logger.getRootLogger().error("覆盖原有文件时产生异常！", e);
							return false;
						}
					}
				} else {
					// A new file is created now, so a bad directory or missing permission shows up
					// before the worker starts.
					try {
						file.createNewFile();
					} catch (IOException e) {
						JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),
								"导出日志", JOptionPane.ERROR_MESSAGE);
						Logger.getRootLogger().error("新生成文件时产生异常！", e);
						return false;
					}
				}
			}
		} else {
			// An empty path field warns the user and moves focus to the field.
			JOptionPane.showMessageDialog(Application.getMainFrame(), "请选择导出文件路径！", "警告", JOptionPane.WARNING_MESSAGE);
			txtAim_FilePath.requestFocus();
			return false;
		}
		return true;
	}

}
