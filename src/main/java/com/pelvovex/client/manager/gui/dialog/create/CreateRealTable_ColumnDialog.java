/*
 * Adds new columns to an existing table. The dialog loads the table's current columns into an
 * editable grid, lets the user fill in new rows below them, and turns those rows into ALTER TABLE
 * statements that run as one script. The constructor builds the Swing components through lazy
 * getters. init() then queries the table id, comment, columns, primary key and identity settings,
 * snapshots the loaded rows into originalInfo and appends one blank row. Rows below
 * originalInfo.size() are existing columns and stay read-only, and every rule and statement
 * applies only to rows from that index on. The OK button chains check(), checkDepend() and
 * execute(), and execute() refreshes the object tree and closes the dialog.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_ColumnNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JSplitPaneStyle_2;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * A non-modal window whose fields are shared by init(), the grid listeners and execute(). data,
 * rowdata and column are scratch vectors that get new objects at each stage, and sql always holds
 * the last statement built so that error handlers can report it.
 */
public class CreateRealTable_ColumnDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	private JPanelStyle_2 jPanelStyle_2=new JPanelStyle_2();

	private JTabbedPaneStyle_2 jTabbedPaneStyle_2=new JTabbedPaneStyle_2();
	
	private JSplitPaneStyle_2 jSplitPaneStyle_2=new JSplitPaneStyle_2();

	private JTableStyle_5 jTableStyle_5=new JTableStyle_5();

	private SplitPaneDividerColor splitPaneDividerColor=new SplitPaneDividerColor();

	private JTableStyle_3 jTableStyle_3=new JTableStyle_3();

	private JScrollPaneStyle jScrollPaneStyle=new JScrollPaneStyle();

	private JPanel jContentPane = null;
	
	/**
	 * Connection used for every query and for the final script. Its getConnState() value decides
	 * whether the dialog is shown, executed or disposed. States -1 and -2 are treated alike
	 * throughout this class, and any non-zero state after an SQLException leads to disconnection
	 * of the captured tree node.
	 */
	private DBConnection currentConn;

	private String schemaName;

	private String tableName;
	
	/**
	 * Tree selection captured at construction. The error handlers cast its last component to
	 * BaseNode and call disconnection on it, so it must point at a BaseNode when the dialog is
	 * opened.
	 */
	private TreePath ObjTreePath;
	
	private JLabel lblTableName = null;

	private JTextField txtTableName = null;

	private JLabel lblSchemaName = null;

	private JTextField txtSchemaName = null;

	private JLabel lblComment = null;

	private JScrollPane jScrollPane2 = null;

	/**
	 * Read-only pane that init() fills with the table comment from its first query.
	 */
	private JTextPane jTextPane = null;

	private JTabbedPane tabInformations = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	private JPanel panBaseInformation = null;

	private JSplitPane jSplitPane = null;

	private JScrollPane jScrollPane = null;

	/**
	 * Main grid of twelve columns: 0 row marker, 1 primary key, 2 name, 3 data type, 4 precision,
	 * 5 scale, 6 not null, 7 identity, 8 seed, 9 increment, 10 default, 11 comment. Every method
	 * here addresses cells by these fixed indexes.
	 */
	private JTable jTable = null;

	/**
	 * Row list handed to whichever table model is being built. init() and
	 * loadDependsInformations() assign a fresh vector before each use, so a model built earlier
	 * keeps its own list.
	 */
	private Vector<Vector<Object>> data;

	/**
	 * Scratch row reused by init, the listeners and the menu handlers. Each use starts with a new
	 * vector before the row goes into a model.
	 */
	private Vector<Object> rowdata;

	/**
	 * Header list for the model being built; it is renewed in the same way as data.
	 */
	private Vector<Object> column;

	/**
	 * Snapshot of the rows loaded from the database, taken at the end of init() after key and
	 * identity values are set. Only its size is ever read: it is the index of the first new row.
	 * The renderer, the editability rules, check(), execute(), the menus and the status text all
	 * compare row indexes against it.
	 */
	private Vector<Vector<Object>> originalInfo;

	/**
	 * Last SQL text built. It is kept in a field so that each catch block can pass the failing
	 * statement to outputExecuteInfo.
	 */
	private String sql;

	/**
	 * Table id read by the first query in init(). It is the only parameter of the column, key and
	 * identity queries, and it is used with the schema by the dependency queries. It stays 0 if
	 * that first query returns no row.
	 */
	private int tableId;

	private BaseInformationTableModel baseInformationTableModel;

	private ColumnPropertyTableModel columnPropertyTableModel;
	
	/**
	 * Editor for the data type column. init() fills it after attaching it to the column, which
	 * works because DefaultCellEditor keeps this same combo instance.
	 */
	private JComboBox comboDataType = null;

	/**
	 * Single button that BaseInfoCellRenderer returns as the component for every cell of column 0.
	 */
	private JButton btnBaseInfoCellRenderer = null;

	private JPopupMenu popupMenuBasicInformation = null;

	private JMenuItem menuItemBasicInformation_InsertRow = null;

	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	
	private JScrollPane jScrollPane1 = null;

	private JTable jTable1 = null;
	
	/**
	 * Either empty or "cascade". checkDepend() sets it on every OK press, and execute() appends it
	 * to each statement it builds.
	 */
	private String cascade="";

	private JDialog jDialogCheckDepend = null;

	private JPanel jContentPane4 = null;

	private JLabel jLabel2 = null;

	private JLabel jLabel3 = null;

	private JLabel jLabel4 = null;

	private JLabel jLabel5 = null;

	private JButton btnYes = null;

	private JButton btnNo = null;

	private JButton btnShow = null;

	private JDialog jDialogShowDepends = null;

	private JPanel jContentPane5 = null;

	private JLabel jLabel6 = null;
	
	/**
	 * Model for the dependency list, rebuilt each time that list is opened.
	 */
	private DependsTableModel dependsTableModel;

	private JTable jTable6 = null;

	private JScrollPane jScrollPane7 = null;

	private JButton btnCloseDepends = null;
	
	/**
	 * Stores the connection and names, then captures the tree selection before initialize() so
	 * that later failures can disconnect that node. initialize() both builds and shows the window,
	 * so the dialog is already visible or already disposed when the constructor returns.
	 */
	public CreateRealTable_ColumnDialog(Frame owner,DBConnection currentConn,String schemaName,String tableName){
		super(owner);
		this.currentConn=currentConn;
		this.schemaName=schemaName;
		this.tableName=tableName;
		this.ObjTreePath=Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	
	/**
	 * Sets up the window and loads data. The window is shown only if the connection state is
	 * neither -1 nor -2 once loading is done.
	 */
	private void initialize(){
		this.setTitle("新建列");
		// The icon path comes from an icon key read through Application.readIconValue and resolved
		// by getResourcePath.
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_new_rtable_column"))));
		Insets screenInsets=Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// Size is the screen size minus the desktop insets and minus the configured client border
		// width and height. For example, a 1920x1080 screen with insets of 0 on the left and right
		// and 40 at the bottom, and borders of 20 and 30, gives 1900 by 1010.
		this.setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application.getClientProp().getBorderWidth(),
				     Application.screenHeight-screenInsets.top-screenInsets.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		// Because the dialog is non-modal, setVisible returns at once and the owner frame stays
		// usable while the dialog is open.
		this.setModal(false);
		this.setResizable(false);
		// The content pane must be built before init(). init() writes into txtTableName,
		// txtSchemaName, jTextPane, jTable and jTable1, which exist only after the lazy getters
		// run here.
		this.setContentPane(getJContentPane());
		init();
		// init() may have changed the connection state through a failed query. With state -1 or -2
		// the window is disposed without ever being shown.
		if(currentConn.getConnState()!=-1&&currentConn.getConnState()!=-2){
			this.setVisible(true);
		}
		else{
			this.dispose();
		}
	}
	
	/**
	 * Loads in a fixed order: id and comment, column rows, the data type list, the empty property
	 * table, primary keys, identity settings, then the originalInfo snapshot and one trailing
	 * blank row. Each query step catches SQLException, reports it, and returns early only when the
	 * connection state is non-zero. With state 0 the remaining steps still run on whatever was
	 * loaded.
	 */
	private void init(){
		column=new Vector<Object>();
		data=new Vector<Vector<Object>>();
		txtTableName.setText(tableName);
		txtSchemaName.setText(schemaName);
		// Schema and table names are quoted with QuotaDatabaseObjectSin and substituted into the
		// {0} and {1} slots of the pattern read from the properties.
		Object[] parameters=new String[]{Application.QuotaDatabaseObjectSin(schemaName),
				                         Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat messageFormat=new MessageFormat(Application.getProperties().
				                       getProperty("gui.dialog.create.CreateRealTable_ColumnDialog.init"));
		sql=messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			// Only the first row is used: result column 1 is the table id and column 2 the comment
			// shown in jTextPane. With no row, tableId keeps its default of 0.
			if(currentConn.getRs().next()){
				tableId=currentConn.getRs().getInt(1);
				jTextPane.setText(currentConn.getRs().getString(2));
			}
			currentConn.closeRsAndStmt();
		}
		catch(SQLException e){
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			// Disconnection uses the tree path captured in the constructor. The early return skips
			// every later step and leaves the grid unpopulated.
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		// Every later query in init() takes only the table id.
		parameters=new String[]{Integer.toString(tableId)};
		messageFormat=new MessageFormat(Application.getProperties().
                getProperty("gui.dialog.create.CreateRealTable_ColumnDialog.basicInfo"));
        sql=messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			// Each result row becomes one grid row in the twelve-column order. The key cell starts
			// as false and is set later, seed and increment start blank, and null defaults and
			// comments become empty strings.
			while(currentConn.getRs().next()){
				rowdata=new Vector<Object>();
				rowdata.add("");
				rowdata.add(false);
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add(currentConn.getRs().getString(2));
				// Result column 3 packs precision and scale into one int: the high 16 bits are
				// precision, the low 16 bits are scale, and -1 means neither is set. Both parts
				// are shown for NUMERIC and for types containing the listed TO SECOND names; the
				// contains test also matches INTERVAL SECOND. For example, 655362 gives 655362>>16
				// = 10 and 655362&0xFFFF = 2, so precision 10 and scale 2.
				if(currentConn.getRs().getString(2).equalsIgnoreCase("numeric")||
				   currentConn.getRs().getString(2).toLowerCase().contains("interval second")||
				   currentConn.getRs().getString(2).toLowerCase().contains("interval day to second")||
				   currentConn.getRs().getString(2).toLowerCase().contains("interval hour to second")||
				   currentConn.getRs().getString(2).toLowerCase().contains("interval minute to second")){
					if(currentConn.getRs().getInt(3)==-1){
	                	rowdata.add("");
	                	rowdata.add("");
	                }
	                else{
	                	rowdata.add(String.valueOf(currentConn.getRs().getInt(3)>>16));
	                	rowdata.add(String.valueOf(currentConn.getRs().getInt(3)&0xFFFF));
	                }
	            }
	            else if(currentConn.getRs().getString(2).equalsIgnoreCase("interval year")||
	            		currentConn.getRs().getString(2).equalsIgnoreCase("interval month")||
	            		currentConn.getRs().getString(2).equalsIgnoreCase("interval day")||
	            		currentConn.getRs().getString(2).equalsIgnoreCase("interval hour")||
	            		currentConn.getRs().getString(2).equalsIgnoreCase("interval minute")||
	            		currentConn.getRs().getString(2).equalsIgnoreCase("interval year to month")||
	            		currentConn.getRs().getString(2).equalsIgnoreCase("interval day to hour")||
	            		currentConn.getRs().getString(2).equalsIgnoreCase("interval day to minute")||
	            		currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to minute")){
	            	if(currentConn.getRs().getInt(3)==-1){
	                	rowdata.add("");
	                	rowdata.add("");
	                }
	                else{
	                	rowdata.add(String.valueOf(currentConn.getRs().getInt(3)>>16));
	                	rowdata.add("");
	                }
	            }
				else if(currentConn.getRs().getString(2).equalsIgnoreCase("char")||
	            		currentConn.getRs().getString(2).equalsIgnoreCase("varchar")){
					rowdata.add(currentConn.getRs().getInt(3)==-1?"":String.valueOf(currentConn.getRs().getInt(3)));
					rowdata.add("");
	            }
	            else{
	            	rowdata.add("");
	            	rowdata.add("");
	            }
				// Result columns 4 and 5 are read as booleans for not null and identity. Seed and
				// increment stay blank until the identity query fills them.
				rowdata.add(currentConn.getRs().getBoolean(4));
				rowdata.add(currentConn.getRs().getBoolean(5));
				rowdata.add("");
				rowdata.add("");
				rowdata.add(currentConn.getRs().getString(6)==null?"":currentConn.getRs().getString(6));
				rowdata.add(currentConn.getRs().getString(7)==null?"":currentConn.getRs().getString(7));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		}
		catch(SQLException e){
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// The header order must match the cell order built above and the fixed indexes used by all
		// listeners.
		column.add("");
		column.add("主键");
		column.add("列名");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		column.add("不允许为空");
		column.add("自增");
		column.add("种子");
		column.add("增量");
		column.add("默认值");
		column.add("备注");
		
		// BaseInformationTableModel keeps loaded rows read-only and applies per-type editability
		// to new rows.
		baseInformationTableModel=new BaseInformationTableModel(data,column);
		jTable.setModel(baseInformationTableModel);

		// Column 0 is drawn by BaseInfoCellRenderer, which shows an insert icon only on new rows
		// holding some value.
		jTable.getColumnModel().getColumn(0).setCellRenderer(new BaseInfoCellRenderer(getBtnBaseInfoCellRenderer()));
		jTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
		jTable.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(60);
		jTable.getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(4).setPreferredWidth(70);
		jTable.getTableHeader().getColumnModel().getColumn(5).setPreferredWidth(70);
		jTable.getTableHeader().getColumnModel().getColumn(6).setPreferredWidth(100);
		jTable.getTableHeader().getColumnModel().getColumn(7).setPreferredWidth(60);
		jTable.getTableHeader().getColumnModel().getColumn(8).setPreferredWidth(80);
		jTable.getTableHeader().getColumnModel().getColumn(9).setPreferredWidth(80);
		jTable.getTableHeader().getColumnModel().getColumn(10).setPreferredWidth(120);
		jTable.getTableHeader().getColumnModel().getColumn(11).setPreferredWidth(120);
		// Only the narrow marker column is locked; the other columns can be resized.
		jTable.getTableHeader().getColumnModel().getColumn(0).setResizable(false);


        // Data type cells are edited through the shared combo box, so a type is picked from the
        // list built next.
        jTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(getComboDataType()));		
		
		// The blank first item lets the user clear a type. VARCHAR is added before the query
		// results, so it is offered even if the query returns nothing.
		comboDataType.addItem("");
		sql=Application.getProperties().getProperty("show_datatypes");
		try{
			currentConn.query(sql);
			comboDataType.addItem("VARCHAR");
			while(currentConn.getRs().next()){
				// Names equal, ignoring case, to null, GEOMETRY, POINT, BOX, POLYLINE or POLYGON
				// are left out. All other returned names are added in result order.
				if(!currentConn.getRs().getString(1).equalsIgnoreCase("null")&&
				   !currentConn.getRs().getString(1).equalsIgnoreCase("GEOMETRY")&&
				   !currentConn.getRs().getString(1).equalsIgnoreCase("POINT")&&
				   !currentConn.getRs().getString(1).equalsIgnoreCase("BOX")&&
				   !currentConn.getRs().getString(1).equalsIgnoreCase("POLYLINE")&&
				   !currentConn.getRs().getString(1).equalsIgnoreCase("POLYGON")){
					comboDataType.addItem(currentConn.getRs().getString(1));
				}
			}
			currentConn.closeRsAndStmt();
		}
		catch(SQLException e){
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		// Fresh vectors leave the main grid's model untouched while the property table's fixed
		// rows are built.
		data=new Vector<Vector<Object>>();
		column=new Vector<Object>();
		
		// Twelve label rows in a fixed order, and the listeners write to column 1 by row index: 0
		// name, 1 primary key, 2 not null, 3 type, 4 precision, 5 scale, 6 identity, 7 seed, 8
		// increment, 9 default, 10 status, 11 comment. This order differs from the main grid's
		// column order.
		rowdata=new Vector<Object>();
		rowdata.add("列名");
		rowdata.add("");
		data.add(rowdata);
		
		rowdata=new Vector<Object>();
		rowdata.add("主键");
		rowdata.add("");
		data.add(rowdata);
		
		rowdata=new Vector<Object>();
		rowdata.add("不允许为空");
		rowdata.add("");
		data.add(rowdata);
		
		rowdata=new Vector<Object>();
		rowdata.add("数据类型");
		rowdata.add("");
		data.add(rowdata);
		
		rowdata=new Vector<Object>();
		rowdata.add("精度");
		rowdata.add("");
		data.add(rowdata);
		
		rowdata=new Vector<Object>();
		rowdata.add("标度");
		rowdata.add("");
		data.add(rowdata);
		
		rowdata=new Vector<Object>();
		rowdata.add("自增");
		rowdata.add("");
		data.add(rowdata);
		
		rowdata=new Vector<Object>();
		rowdata.add("种子");
		rowdata.add("");
		data.add(rowdata);
		
		rowdata=new Vector<Object>();
		rowdata.add("增量");
		rowdata.add("");
		data.add(rowdata);
		
		rowdata=new Vector<Object>();
		rowdata.add("默认值");
		rowdata.add("");
		data.add(rowdata);
		
		rowdata=new Vector<Object>();
		rowdata.add("状态");
		rowdata.add("");
		data.add(rowdata);
		
		rowdata=new Vector<Object>();
		rowdata.add("备注");
		rowdata.add("");
		data.add(rowdata);

		column.add("属性名");
		column.add("属性值");
		
		// ColumnPropertyTableModel adds nothing to UneditableTableModel.
		columnPropertyTableModel=new ColumnPropertyTableModel(data,column);
		jTable1.setModel(columnPropertyTableModel);

		jTable1.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(100);
		jTable1.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(100);		
		
		// Stays null when the primary key query returns no row, which skips the marking loop
		// below.
		String[] primaryKeys=null;
		parameters=new String[]{Integer.toString(tableId)};
		messageFormat=new MessageFormat(Application.getProperties().
	              getProperty("gui.dialog.create.CreateRealTable_ColumnDialog.primaryKey"));
	    sql=messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				// Result column 1 holds one comma-separated list of key columns. For example,
				// "ID","CODE", with its double quotes, splits into two names that are compared
				// after the quotes are removed.
				primaryKeys=currentConn.getRs().getString(1).split(",");
			}
			currentConn.closeRsAndStmt();
		}
		catch(SQLException e){
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(),sql);
            Logger.getRootLogger().error(e.getMessage(),e);
            if(currentConn.getConnState()!=0){
                ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
		// Each grid row whose name equals a key name, ignoring case and double quotes, gets its
		// primary key cell set. The inner break stops at the first match for that row.
		if(primaryKeys!=null){
			for(int i=0;i<jTable.getRowCount();i++){
				for(int j=0;j<primaryKeys.length;j++){
					if(jTable.getValueAt(i, 2).toString().
							equalsIgnoreCase(primaryKeys[j].replace("\"", ""))){
						jTable.setValueAt(true, i, 1);
						break;
					}
				}
			}
		}
		
		// Identity settings are applied before the snapshot, so originalInfo holds them too.
		parameters=new String[]{Integer.toString(tableId)};
		messageFormat=new MessageFormat(Application.getProperties().
	              getProperty("gui.dialog.create.CreateRealTable_ColumnDialog.identity"));
	    sql=messageFormat.format(parameters);
		try{
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				// Result column 1 is used directly as the zero-based grid row index. The identity
				// query must therefore number rows in the same order as the column query; columns
				// 2 and 3 become seed and increment.
				jTable.setValueAt(currentConn.getRs().getString(2),currentConn.getRs().getInt(1),8);
				jTable.setValueAt(currentConn.getRs().getString(3),currentConn.getRs().getInt(1),9);
			}
			currentConn.closeRsAndStmt();
		}
		catch(SQLException e){
            JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(),sql);
            Logger.getRootLogger().error(e.getMessage(),e);
            if(currentConn.getConnState()!=0){
                ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }	
		
		// The snapshot copies all twelve cells of each loaded row, but elsewhere only its size is
		// read, as the index of the first new row.
		originalInfo=new Vector<Vector<Object>>();
		for(int i=0;i<jTable.getRowCount();i++){
			rowdata=new Vector<Object>();
			rowdata.add(jTable.getValueAt(i, 0));
			rowdata.add(jTable.getValueAt(i, 1));
			rowdata.add(jTable.getValueAt(i, 2));
			rowdata.add(jTable.getValueAt(i, 3));
			rowdata.add(jTable.getValueAt(i, 4));
			rowdata.add(jTable.getValueAt(i, 5));
			rowdata.add(jTable.getValueAt(i, 6));
			rowdata.add(jTable.getValueAt(i, 7));
			rowdata.add(jTable.getValueAt(i, 8));
			rowdata.add(jTable.getValueAt(i, 9));
			rowdata.add(jTable.getValueAt(i, 10));
			rowdata.add(jTable.getValueAt(i, 11));
			originalInfo.add(rowdata);
		}
		
        // One blank row is appended so the user always has a row to type into. Its cells use the
        // same types as loaded rows, with booleans in 1, 6 and 7. If the table had no columns,
        // this row is row 0 and decides getColumnClass.
        rowdata=new Vector<Object>();
        rowdata.add("");
        rowdata.add(false);
        rowdata.add("");
        rowdata.add("");
        rowdata.add("");
        rowdata.add("");
        rowdata.add(false);
        rowdata.add(false);
        rowdata.add("");
        rowdata.add("");
        rowdata.add("");
        rowdata.add("");
        baseInformationTableModel.insertRow(jTable.getRowCount(), rowdata);
	}
	
	/**
	 * Renders column 0 with one shared button. Loaded rows and blank new rows get no icon. A new
	 * row with any non-empty cell gets the insert icon and the 新增 tooltip, marking it as pending.
	 */
	private class BaseInfoCellRenderer implements TableCellRenderer{

		private JButton button=null;
		
		private BaseInfoCellRenderer(JButton button){
			this.button=button;
		}
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				 boolean isSelected, boolean hasFocus, int row, int column) {
			// A row counts as blank when cells 1, 6 and 7 are false and the eight text cells are
			// empty, the same test the listeners use for the status text.
			if(row>=originalInfo.size()){
				if(!Boolean.valueOf(jTable.getValueAt(row, 1).toString())&&
				   jTable.getValueAt(row, 2).toString().equals("")&&
				   jTable.getValueAt(row, 3).toString().equals("")&&
				   jTable.getValueAt(row, 4).toString().equals("")&&
				   jTable.getValueAt(row, 5).toString().equals("")&&
				   !Boolean.valueOf(jTable.getValueAt(row, 6).toString())&&
				   !Boolean.valueOf(jTable.getValueAt(row, 7).toString())&&
				   jTable.getValueAt(row, 8).toString().equals("")&&
				   jTable.getValueAt(row, 9).toString().equals("")&&
				   jTable.getValueAt(row, 10).toString().equals("")&&
				   jTable.getValueAt(row, 11).toString().equals("")){
					button.setIcon(null);
					button.setToolTipText(null);
				}
				else{
					button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
	                   Application.getResourcePath(Application.readIconValue("table_baseinfo_insert")))));
					button.setToolTipText("新增");
				}
			}
			else{
				button.setIcon(null);
				button.setToolTipText(null);
			}
			return button;
		}
		
	}
	
	/**
	 * Model for the main grid. It decides editability row by row from originalInfo and the type
	 * chosen in column 3.
	 */
	private class BaseInformationTableModel extends EditableTableModel{
		
		private static final long serialVersionUID = 1L;


		public BaseInformationTableModel(Vector<Vector<Object>> data,Vector<Object> column) {
			super(data,column);
		}

		/**
		 * Returns the class of row 0's value, so Swing uses checkbox renderers and editors for the
		 * Boolean columns 1, 6 and 7. A null value falls back to String. After init() row 0
		 * exists, and the delete menu keeps at least one new row.
		 */
		public Class<?> getColumnClass(int columnIndex){
	        if(getValueAt(0,columnIndex)==null){
	            return "<null>".getClass();
	        }
	        else{
	            return super.getValueAt(0,columnIndex).getClass();
	        }
	    }
		
		/**
		 * Loaded rows are never editable, and column 0 is never editable on new rows. Type column
		 * 3 decides the rest. NUMERIC and the TO SECOND interval types block seed and increment.
		 * CHAR, VARCHAR and the other interval types also block scale. INTEGER and BIGINT block
		 * precision and scale, and also seed and increment while identity is unchecked. Any other
		 * type, including none, blocks precision, scale, seed and increment. Identity stays
		 * editable for every type, and the listeners undo it for non-integer types.
		 */
		public boolean isCellEditable(int row,int column){
			if(row<originalInfo.size()){
				return false;
			}
			else{
				if(jTable.getValueAt(row,3).toString().equalsIgnoreCase("numeric")||
				   jTable.getValueAt(row,3).toString().toLowerCase().contains("interval second")||
				   jTable.getValueAt(row,3).toString().toLowerCase().contains("interval day to second")||
				   jTable.getValueAt(row,3).toString().toLowerCase().contains("interval hour to second")||
				   jTable.getValueAt(row,3).toString().toLowerCase().contains("interval minute to second")){
					if(column==0||column==8||column==9){
						return false;
					}
				}
				else if(jTable.getValueAt(row,3).toString().equalsIgnoreCase("char")||
						jTable.getValueAt(row,3).toString().equalsIgnoreCase("varchar")||
						jTable.getValueAt(row,3).toString().equalsIgnoreCase("interval year")||
						jTable.getValueAt(row,3).toString().equalsIgnoreCase("interval month")||
						jTable.getValueAt(row,3).toString().equalsIgnoreCase("interval day")||
						jTable.getValueAt(row,3).toString().equalsIgnoreCase("interval hour")||
						jTable.getValueAt(row,3).toString().equalsIgnoreCase("interval minute")||
						jTable.getValueAt(row,3).toString().equalsIgnoreCase("interval year to month")||
						jTable.getValueAt(row,3).toString().equalsIgnoreCase("interval day to hour")||
						jTable.getValueAt(row,3).toString().equalsIgnoreCase("interval day to minute")||
						jTable.getValueAt(row,3).toString().equalsIgnoreCase("interval hour to minute")){
					if(column==0||column==5||column==8||column==9){
						return false;
					}
				}
				else if(jTable.getValueAt(row,3).toString().equalsIgnoreCase("integer")||
						jTable.getValueAt(row,3).toString().equalsIgnoreCase("bigint")){
					if(column==0||column==4||column==5){
						return false;
					}
					else if(!Boolean.valueOf(jTable.getValueAt(row,7).toString())){
						if(column==0||column==8||column==9){
							return false;
						}
					}
				}
				else{
					if(column==0||column==4||column==5||column==8||column==9){
						return false;
					}
				}
			}
			return true;
		}

	}
	
	/**
	 * Property table model; it adds nothing to UneditableTableModel.
	 */
	private class ColumnPropertyTableModel extends UneditableTableModel{

		private static final long serialVersionUID = 1L;

		public ColumnPropertyTableModel(Vector<Vector<Object>> data,Vector<Object> column) {
			super(data,column);
		}

	}
	
	/**
	 * Model for the dependency list; isCellEditable returns false for every cell, whatever the
	 * parent class allows.
	 */
	private class DependsTableModel extends UneditableTableModel{

		private static final long serialVersionUID = 1L;

		public DependsTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
		
	}
	
	/**
	 * Lays the main window out on a GridBagLayout. Table name, schema and the comment pane sit in
	 * rows 0 to 2 with labels in column 0. The tabbed grids sit in row 3, spanning three columns
	 * and taking all extra space, and both buttons sit in row 4.
	 */
	private JPanel getJContentPane(){
		if(jContentPane==null){
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.insets = new Insets(10, 0, 10, 20);
			gridBagConstraints8.anchor = GridBagConstraints.EAST;
			gridBagConstraints8.gridy = 4;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			// OK and Close share cell (1,4), anchored east. The right insets of 105 and 20 place
			// OK to the left of Close instead of on top of it.
			gridBagConstraints7.insets = new Insets(10, 0, 10, 105);
			gridBagConstraints7.anchor = GridBagConstraints.EAST;
			gridBagConstraints7.gridy = 4;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 3;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.gridwidth = 3;
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(10, 20, 0, 20);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 0.0;
			gridBagConstraints5.insets = new Insets(8, 20, 0, 20);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints4.insets = new Insets(8, 20, 0, 0);
			gridBagConstraints4.gridy = 2;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 20);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints2.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(15, 20, 0, 20);
			gridBagConstraints1.anchor = GridBagConstraints.CENTER;
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(15, 20, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 0;
			lblTableName = new JLabel();
			lblTableName.setText("表    名");
			lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblTableName, gridBagConstraints);
			jContentPane.add(getTxtTableName(), gridBagConstraints1);
			jContentPane.add(lblSchemaName, gridBagConstraints2);
			jContentPane.add(getTxtSchemaName(), gridBagConstraints3);
			jContentPane.add(lblComment, gridBagConstraints4);
			jContentPane.add(getJScrollPane2(), gridBagConstraints5);
			jContentPane.add(getTabInformations(), gridBagConstraints6);
			jContentPane.add(getBtnOk(), gridBagConstraints7);
			jContentPane.add(getBtnReset(), gridBagConstraints8);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * The table and schema fields are display-only; init() fills them from the constructor
	 * arguments.
	 */
	private JTextField getTxtTableName(){
		if(txtTableName==null){
			txtTableName=new JTextField();
			txtTableName.setEditable(false);
		}
		return txtTableName;
	}

	private JTextField getTxtSchemaName(){
		if(txtSchemaName==null){
			txtSchemaName=new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	/**
	 * The comment pane stays 40 pixels high. Its constraints have weighty 0, so it never grows
	 * vertically, while fill BOTH with weightx 1 still stretches it horizontally.
	 */
	private JScrollPane getJScrollPane2(){
		if(jScrollPane2==null){
			jScrollPane2=new JScrollPane();
			jScrollPane2.setViewportView(getJTextPane());
			jScrollPane2.setPreferredSize(new Dimension(40,40));
			jScrollPane2.setMinimumSize(new Dimension(40,40));
			jScrollPane2.setMaximumSize(new Dimension(40,40));
		}
		return jScrollPane2;
	}

	private JTextPane getJTextPane(){
		if(jTextPane==null){
			jTextPane=new JTextPane();
			jTextPane.setBackground(new Color(238,238,238));
			jTextPane.setEditable(false);
		}
		return jTextPane;
	}

	/**
	 * Only one tab exists; it holds the split pane with both grids.
	 */
	private JTabbedPane getTabInformations(){
		if(tabInformations==null){
			tabInformations=new JTabbedPane();
			tabInformations.setFont(new Font("Dialog", Font.PLAIN, 12));
			tabInformations.addTab("基本信息",null,getPanBaseInformation(),null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(tabInformations);
		}
		return tabInformations;
	}
	
	/**
	 * Commits a cell that is still being edited, so check() and execute() read the typed value.
	 * Without it the model would still hold the value from before the edit.
	 */
	private void stopTableEditing(){
		if(jTable.isEditing()){
			jTable.getCellEditor().stopCellEditing();
		}
	}

	/**
	 * OK commits the edit, validates, then looks for dependent objects. If dependents exist, the
	 * modal confirmation decides whether execute() runs with cascade. Otherwise the dialog closes
	 * if the connection state is -1 or -2, and execute() runs with an empty cascade if not.
	 */
	private JButton getBtnOk(){
		if(btnOk==null){
			btnOk=new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e){
					stopTableEditing();
					if(check()){
						if(checkDepend()){
							getJDialogCheckDepend();
						}
						else{
							if(currentConn.getConnState()==-1||
							   currentConn.getConnState()==-2){
								getCurrentDialog().dispose();
							}
							else{
								execute();
							}
						}
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * Validates only new rows, from originalInfo.size() on, and stops at the first problem. It
	 * shows a warning, moves the selection to the offending cell and returns false, so the user
	 * corrects the row and presses OK again. Some rules correct the value themselves before
	 * returning. An entirely blank row passes, and execute() skips it.
	 */
	private boolean check(){
		for(int i=originalInfo.size();i<jTable.getRowCount();i++){
			// A name is required as soon as any other cell except the comment holds a value.
			if(jTable.getValueAt(i, 2).toString().equals("")&&
			  (Boolean.valueOf(jTable.getValueAt(i, 1).toString())||
			   !jTable.getValueAt(i, 3).toString().equals("")||
			   !jTable.getValueAt(i, 4).toString().equals("")||
			   !jTable.getValueAt(i, 5).toString().equals("")||
			   Boolean.valueOf(jTable.getValueAt(i, 6).toString())||
			   Boolean.valueOf(jTable.getValueAt(i, 7).toString())||
			   !jTable.getValueAt(i, 8).toString().equals("")||
			   !jTable.getValueAt(i, 9).toString().equals("")||
			   !jTable.getValueAt(i, 10).toString().equals(""))){
				JOptionPane.showMessageDialog(getCurrentDialog(), "列名不能为空","警告",JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(i, 2, false, false);
				jTable.editCellAt(i, 2);
				return false;
			}
			if(!jTable.getValueAt(i, 2).toString().equals("")&&
			   jTable.getValueAt(i, 3).toString().equals("")){
				JOptionPane.showMessageDialog(getCurrentDialog(), "数据类型不能为空","警告",JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(i, 3, false, false);
				jTable.editCellAt(i, 3);
				return false;
			}
			// NUMERIC precision must be a positive integer without a leading zero: 10 passes,
			// while 0 and 07 fail. Scale may also be exactly 0. Precision and scale must be given
			// together or both left blank.
			if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")){
				if(!jTable.getValueAt(i, 4).toString().equals("")&&
				   !jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误","警告",JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 4, false, false);
					jTable.editCellAt(i, 4);
					return false;
				}
				if(!jTable.getValueAt(i, 5).toString().equals("")&&
				   !jTable.getValueAt(i, 5).toString().equals("0")&&
				   !jTable.getValueAt(i, 5).toString().matches("[1-9](\\d)*")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误","警告",JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 5, false, false);
					jTable.editCellAt(i, 5);
					return false;
				}
				if(!jTable.getValueAt(i, 4).toString().equals("")&&
				    jTable.getValueAt(i, 5).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "NUMERIC 类型的精度和标度必须同时指定","警告",JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 5, false, false);
					jTable.editCellAt(i, 5);
					return false;
				}
				if(jTable.getValueAt(i, 4).toString().equals("")&&
				   !jTable.getValueAt(i, 5).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "NUMERIC 类型的精度和标度必须同时指定","警告",JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 4, false, false);
					jTable.editCellAt(i, 4);
					return false;
				}
			}
			// Any type containing "interval" accepts 0 and leading zeros in precision and scale,
			// because the pattern starts with [0-9].
			if(jTable.getValueAt(i, 3).toString().toLowerCase().contains("interval")){
				if(!jTable.getValueAt(i, 4).toString().equals("")&&
						   !jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*")){
						JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误","警告",JOptionPane.WARNING_MESSAGE);
						jTable.changeSelection(i, 4, false, false);
						jTable.editCellAt(i, 4);
						return false;
				}
				if(!jTable.getValueAt(i, 5).toString().equals("")&&
						   !jTable.getValueAt(i, 5).toString().matches("[0-9](\\d)*")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误","警告",JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 5, false, false);
					jTable.editCellAt(i, 5);
					return false;
				}
			}
			// CHAR and VARCHAR take a length only. A scale is cleared and reported, and a length
			// must be a positive integer with no leading zero.
			if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
					jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")){
				if(!jTable.getValueAt(i, 5).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), 
							jTable.getValueAt(i, 3).toString().toUpperCase()+" 类型不能指定标度","警告",JOptionPane.WARNING_MESSAGE);
					jTable.setValueAt("", i, 5);
					jTable.changeSelection(i, 2, false, false);
					return false;
				}
				if(!jTable.getValueAt(i, 4).toString().matches("")&&
				   !jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误","警告",JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 4, false, false);
					jTable.editCellAt(i, 4);
					return false;
				}
			}
			// Every other type, including a blank one, may not carry precision or scale; both are
			// cleared along with the warning.
			if(!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")&&
			   !jTable.getValueAt(i, 3).toString().toLowerCase().contains("interval")&&
			   !jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")&&
			   !jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")&&
			  (!jTable.getValueAt(i, 4).toString().equals("")||
			   !jTable.getValueAt(i, 5).toString().equals(""))){
				JOptionPane.showMessageDialog(getCurrentDialog(), 
						jTable.getValueAt(i, 3).toString().toUpperCase()+" 类型不能指定精度和标度","警告",JOptionPane.WARNING_MESSAGE);
				jTable.setValueAt("", i, 4);
				jTable.setValueAt("", i, 5);
				jTable.changeSelection(i, 2, false, false);
				return false;
			}
			// A primary key row must be NOT NULL. The rule sets that cell itself and still returns
			// false, so the user sees the change.
			if(Boolean.valueOf(jTable.getValueAt(i, 1).toString())&&
			   !Boolean.valueOf(jTable.getValueAt(i, 6).toString())){
				JOptionPane.showMessageDialog(getCurrentDialog(), "主键不允许为空","警告",JOptionPane.WARNING_MESSAGE);
				jTable.setValueAt(true, i, 6);
				jTable.changeSelection(i, 2, false, false);
				return false;
			}
			// Identity, seed or increment on a type other than INTEGER or BIGINT is cleared and
			// reported.
			if(!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")&&
			   !jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")&&
			  (Boolean.valueOf(jTable.getValueAt(i, 7).toString())||
			   !jTable.getValueAt(i, 8).toString().equals("")||
			   !jTable.getValueAt(i, 9).toString().equals(""))){
				JOptionPane.showMessageDialog(getCurrentDialog(), "只有 INTEGER 或 BIGINT 类型允许自增","警告",JOptionPane.WARNING_MESSAGE);
				jTable.setValueAt(false, i, 7);
				jTable.setValueAt("", i, 8);
				jTable.setValueAt("", i, 9);
				jTable.changeSelection(i, 3, false, false);
				return false;
			}
			// With identity, seed and increment must be whole numbers with an optional minus sign:
			// -5, 0 and 12 pass, while an empty value and +1 fail. Without identity, both must be
			// empty and are cleared if not.
			if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")||
			   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")){
				if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
					if(!jTable.getValueAt(i, 8).toString().matches("[-]{0,1}(\\d)+")){
						JOptionPane.showMessageDialog(getCurrentDialog(), "种子格式错误","警告",JOptionPane.WARNING_MESSAGE);
						jTable.changeSelection(i, 8, false, false);
						jTable.editCellAt(i, 8);
						return false;
					}
					if(!jTable.getValueAt(i, 9).toString().matches("[-]{0,1}(\\d)+")){
						JOptionPane.showMessageDialog(getCurrentDialog(), "增量格式错误","警告",JOptionPane.WARNING_MESSAGE);
						jTable.changeSelection(i, 9, false, false);
						jTable.editCellAt(i, 9);
						return false;
					}
				}
				else{
					if(!jTable.getValueAt(i, 8).toString().equals("")||
					   !jTable.getValueAt(i, 9).toString().equals("")){
						JOptionPane.showMessageDialog(getCurrentDialog(), "非自增列不能指定种子和增量","警告",JOptionPane.WARNING_MESSAGE);
						jTable.setValueAt("", i, 8);
						jTable.setValueAt("", i, 9);
						jTable.changeSelection(i, 7, false, false);
						return false;
					}
				}
			}
			// An identity column may not have a default, so the default is cleared.
			if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&
			  !jTable.getValueAt(i, 10).toString().equals("")){
				JOptionPane.showMessageDialog(getCurrentDialog(), "自增长列不能再设定默认值","警告",JOptionPane.WARNING_MESSAGE);
				jTable.setValueAt("", i, 10);
				jTable.changeSelection(i, 10, false, false);
				jTable.editCellAt(i, 10);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Builds one script: an ALTER TABLE ... ADD statement for each named new row in grid order,
	 * then one primary key constraint over every new row marked as key, then a commit. It sends
	 * the script in a single currentConn.execute call. Loaded rows are never included, even when
	 * marked as key. The finally block refreshes the tree and closes the dialog whenever the state
	 * is not -1 or -2, including after an error reported in the catch block.
	 */
	private void execute(){
		try{
			String primaryKeyColumn="";
			sql="";
			for(int i=0;i<jTable.getRowCount();i++){
				// Rows below originalInfo.size() are existing columns. Unnamed new rows, such as
				// the trailing blank row, are skipped.
				if(i>=originalInfo.size()&&!jTable.getValueAt(i, 2).toString().equals("")){
					// NUMERIC and INTERVAL SECOND take precision and scale as one pair, for
					// example NUMERIC(10,2). With either blank, the bare type is used.
					if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")||
					   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval second")){
						if(jTable.getValueAt(i, 4).toString().equals("")||
						   jTable.getValueAt(i, 5).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
							     Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
							     jTable.getValueAt(i, 3).toString();
						}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
								 Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
								 jTable.getValueAt(i, 3).toString()+"("+
								 jTable.getValueAt(i, 4).toString()+","+
								 jTable.getValueAt(i, 5).toString()+")";
						}
					}
					else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second")||
					   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second")||
					   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")){
						// The bare type is used only when both cells are blank; one filled part is
						// enough for the rebuilt form below.
						if(jTable.getValueAt(i, 4).toString().equals("")&&
						   jTable.getValueAt(i, 5).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
							     Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
							     jTable.getValueAt(i, 3).toString();
						}
						else{
							// The type text is cut before " to second" and rebuilt with both
							// parts. For example, INTERVAL DAY TO SECOND with 2 and 6 becomes
							// INTERVAL DAY(2) to second(6); a blank part gets no parentheses.
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
								 Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
								 jTable.getValueAt(i, 3).toString().substring(0, jTable.getValueAt(i, 3).toString().toLowerCase().indexOf(" to second"))+(jTable.getValueAt(i, 4).toString().equals("")?"":"("+jTable.getValueAt(i, 4).toString()+")")+" to second"+(jTable.getValueAt(i, 5).toString().equals("")?"":"("+jTable.getValueAt(i, 5).toString()+")");
						}
					}
					else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year to month")){
						// These paired interval types, here and in the three branches after it,
						// give a precision only to the leading field, for example interval year(3)
						// to month. The type text is written out in lower case instead of being
						// copied.
						if(jTable.getValueAt(i, 4).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
							     Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
							     jTable.getValueAt(i, 3).toString();
						}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
								 Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
								 "interval year("+jTable.getValueAt(i, 4).toString()+") to month";
						}
					}
					else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to hour")){
						if(jTable.getValueAt(i, 4).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
							     Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
							     jTable.getValueAt(i, 3).toString();
						}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
								 Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
								 "interval day("+jTable.getValueAt(i, 4).toString()+") to hour";
						}
					}
					else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to minute")){
						if(jTable.getValueAt(i, 4).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
							     Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
							     jTable.getValueAt(i, 3).toString();
						}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
								 Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
								 "interval day("+jTable.getValueAt(i, 4).toString()+") to minute";
						}
					}
					else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to minute")){
						if(jTable.getValueAt(i, 4).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
							     Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
							     jTable.getValueAt(i, 3).toString();
						}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
								 Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
								 "interval hour("+jTable.getValueAt(i, 4).toString()+") to minute";
						}
					}
					else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval month")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute")){
						// Single-length types add the precision cell in parentheses when it is
						// given; for example, type VARCHAR with 50 gives VARCHAR(50).
						if(jTable.getValueAt(i, 4).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
							     Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
							     jTable.getValueAt(i, 3).toString();
						}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
								 Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
								 jTable.getValueAt(i, 3).toString()+"("+jTable.getValueAt(i, 4).toString()+")";
						}
					}
					else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")){
						// Identity is written as identity(seed,increment), for example BIGINT
						// identity(1,1). check() has already required both values to be whole
						// numbers.
						if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
							     Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
							     jTable.getValueAt(i, 3).toString()+" identity"+
							     "("+jTable.getValueAt(i, 8).toString()+","+jTable.getValueAt(i, 9).toString()+")";
						}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
							     Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
							     jTable.getValueAt(i, 3).toString();
						}

					}
					else{
						sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add "+
						     Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+
						     jTable.getValueAt(i, 3).toString();
					}
					// Modifiers follow the type in a fixed order: not null, then the default
					// copied as typed without quoting, then the comment quoted with
					// QuotaDatabaseObjectSin, then the cascade word, which may be empty.
					if(Boolean.valueOf(jTable.getValueAt(i, 6).toString())){
						sql+=" not null";
					}
					if(!jTable.getValueAt(i, 10).toString().equals("")){
						sql+=" default "+jTable.getValueAt(i, 10).toString();
					}
					if(!jTable.getValueAt(i, 11).toString().equals("")){
						sql+=" comment "+Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 11).toString());
					}
					sql+=" "+cascade;
					// Statements are separated by a semicolon and newline inside the single
					// script.
					sql+=";\n";
					// Key columns are collected with a trailing comma each, for example A,B, for
					// the constraint below.
					if(Boolean.valueOf(jTable.getValueAt(i, 1).toString())){
						primaryKeyColumn+=Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString());
						primaryKeyColumn+=",";
					}
				}
			}
			// The last comma is cut off, so A,B, becomes A,B. The constraint is named pk_ followed
			// by the table name and is added only when some new row is a key.
			if(!primaryKeyColumn.equals("")){
				sql+="alter table "+Application.QuotaDatabaseObjectDub(schemaName)+"."+Application.QuotaDatabaseObjectDub(tableName)+" add constraint "+
					 Application.QuotaDatabaseObjectDub("pk_"+tableName)+" primary key("+
					 primaryKeyColumn.substring(0, primaryKeyColumn.lastIndexOf(","))+")"+cascade+";\n";
			}
			sql+="commit transaction;\n";
			currentConn.execute(sql);
			// Success is logged with the full script text.
			Application.outputExecuteInfo("执行成功",sql);
		}
		catch(SQLException e){
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			if(currentConn.getConnState()!=0){
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		finally{
			// Runs after both success and failure. A state of -1 or -2 leaves the dialog open.
			if(currentConn.getConnState()!=-1&&
			   currentConn.getConnState()!=-2){
				refresh();
				getCurrentDialog().dispose();
			}
		}
	}
	
	/**
	 * Reads the live tree selection, not ObjTreePath. For a column node it selects the parent and
	 * then the node again, then collapses and expands it, which fires fresh selection and
	 * expansion events; any other node is left alone.
	 */
	private void refresh(){
		TreePath currentPath=Application.getMainObjectTree().getSelectionPath();
		if(currentPath.getLastPathComponent() instanceof VirtualTable_ColumnNode){
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}
	
	/**
	 * Closes the dialog without running anything.
	 */
	private JButton getBtnReset(){
		if(btnReset==null){
			btnReset=new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e){
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Holds the split pane, stretched over the whole tab by fill BOTH and weights of 1.
	 */
	private JPanel getPanBaseInformation(){
		if(panBaseInformation==null){
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.weighty = 1.0;
			gridBagConstraints7.gridx = 0;
			panBaseInformation = new JPanel();
			panBaseInformation.setLayout(new GridBagLayout());
			panBaseInformation.add(getJSplitPane(), gridBagConstraints7);
			jPanelStyle_2.setStyle(panBaseInformation);
		}
		return panBaseInformation;
	}

	/**
	 * The top pane holds the main grid and the bottom pane holds the property table for the
	 * current row. The divider starts 204 pixels from the top.
	 */
	private JSplitPane getJSplitPane(){
		if(jSplitPane==null){
			jSplitPane=new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setTopComponent(getJScrollPane());
			jSplitPane.setBottomComponent(getJScrollPane1());
			jSplitPane.setDividerLocation(204);
			jSplitPaneStyle_2.setStyle(jSplitPane);
			splitPaneDividerColor.setSplitPaneDividerColor(jSplitPane,new Color(228,238,252));
		}
		return jSplitPane;
	}
	
	private JScrollPane getJScrollPane(){
		if(jScrollPane==null){
			jScrollPane=new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}
	
	/**
	 * Builds the main grid once and attaches a mouse listener and a key listener. After each
	 * release, both run the same normalisation pass over every row and then update the property
	 * table for the current row. Only the mouse listener handles the popup and the defaults for
	 * key and identity clicks.
	 */
	private JTable getJTable(){
		if(jTable==null){
			jTable=new JTable();
			jTableStyle_3.setStyle(jTable);
			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e){
					// Row and column come from the pointer position. A release outside any cell
					// gives -1 and skips everything.
					Point currentPoint=new Point(e.getX(),e.getY());
					int currentRow=jTable.rowAtPoint(currentPoint);
					int currentColumn=jTable.columnAtPoint(currentPoint);
					if(currentRow!=-1&&currentColumn!=-1){
						// Clicking the name cell of the last row appends a blank row after it, so
						// there is always an empty row below the one being typed into. The
						// selection is then put back on the clicked cell.
						if(currentRow==jTable.getRowCount()-1&&currentColumn==2){
							rowdata=new Vector<Object>();
					        rowdata.add("");
					        rowdata.add(false);
					        rowdata.add("");
					        rowdata.add("");
					        rowdata.add("");
					        rowdata.add("");
					        rowdata.add(false);
					        rowdata.add(false);
					        rowdata.add("");
					        rowdata.add("");
					        rowdata.add("");
					        rowdata.add("");
					        baseInformationTableModel.insertRow(currentRow+1, rowdata);
					        jTable.changeSelection(currentRow, currentColumn, false, false);
						}
						// A right click (BUTTON3) opens the insert/delete popup. With several rows
						// selected, insert is disabled, and delete is enabled only if none of them
						// is a loaded column. With one row, both items are enabled only for new
						// rows.
						if(e.getButton()==MouseEvent.BUTTON3){
							if(jTable.getSelectedRowCount()>1){
								getMenuItemBasicInformation_InsertRow().setEnabled(false);
								int[] selectedRows=jTable.getSelectedRows();
								boolean isDeleteEnabled=true;
								for(int i=0;i<selectedRows.length;i++){
									if(selectedRows[i]<originalInfo.size()){
										isDeleteEnabled=false;
										break;
									}
								}
								if(!isDeleteEnabled){
									getMenuItemBasicInformation_DeleteRow().setEnabled(false);
								}
								else{
									getMenuItemBasicInformation_DeleteRow().setEnabled(true);
								}
								getPopupMenuBasicInformation().show(e.getComponent(),e.getX(),e.getY());
							}
							else{
								// An edit in progress is committed before the popup appears.
								stopTableEditing();
								if(currentRow<originalInfo.size()){
									getMenuItemBasicInformation_InsertRow().setEnabled(false);
								}
								else{
					        		getMenuItemBasicInformation_InsertRow().setEnabled(true);
					        	}
								if(currentRow<originalInfo.size()){
									getMenuItemBasicInformation_DeleteRow().setEnabled(false);
								}
								else{
									getMenuItemBasicInformation_DeleteRow().setEnabled(true);
								}
								jTable.changeSelection(currentRow, currentColumn, false, false);
								getPopupMenuBasicInformation().show(e.getComponent(), e.getX(),e.getY());
							}
						}
				        // Checking the primary key box also checks not null, matching the rule
				        // check() enforces.
				        if(Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())&&
				           currentColumn==1){
				        	jTable.setValueAt(true, currentRow, 6);
				        }
				        // Checking identity fills seed and increment with 1, so a new identity
				        // column defaults to identity(1,1).
				        if(Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())&&
						   currentColumn==7){
							jTable.setValueAt("1", currentRow, 8);
							jTable.setValueAt("1", currentRow, 9);
						}
				        // Each flag limits its warning to one message per pass, however many rows
				        // break the same rule. The offending cell is still selected and opened for
				        // editing for every such row.
				        boolean identity_warning_message_show=false;
				        boolean precision_warning_message_show=false;
				        boolean staff_warning_message_show=false;
				        boolean init_warning_message_show=false;
				        boolean step_warning_message_show=false;
				        boolean default_warning_message_show=false;
				        // The pass visits every row, loaded rows included.
				        for(int i=0;i<jTable.getRowCount();i++){
							// Types other than NUMERIC, CHAR, VARCHAR and any interval lose their
							// precision and scale, which also clears leftover values after the
							// type is changed.
							if(!jTable.getValueAt(i,3).toString().equalsIgnoreCase("numeric")&&
							   !jTable.getValueAt(i,3).toString().toLowerCase().contains("interval")&&
							   !jTable.getValueAt(i,3).toString().equalsIgnoreCase("char")&&
							   !jTable.getValueAt(i,3).toString().equalsIgnoreCase("varchar")){
								jTable.setValueAt("", i, 4);
								jTable.setValueAt("", i, 5);
							}
				        	// NUMERIC uses the same patterns as check(): precision is [1-9]
				        	// followed by digits, and scale is blank, 0 or the same positive form.
				        	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")){
								if(!jTable.getValueAt(i,4).toString().matches("")&&     
										!jTable.getValueAt(i,4).toString().matches("[1-9](\\d)*")){
									if(!precision_warning_message_show){
										JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误","警告",JOptionPane.WARNING_MESSAGE);
										precision_warning_message_show=true;
									}
									jTable.changeSelection(i, 4, false, false);
									jTable.editCellAt(i, 4);
								}
								if(!jTable.getValueAt(i,5).toString().matches("")&&     
								   !jTable.getValueAt(i,5).toString().matches("0")&&
								   !jTable.getValueAt(i,5).toString().matches("[1-9](\\d)*")){
									if(!staff_warning_message_show){
										JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误","警告",JOptionPane.WARNING_MESSAGE);
										staff_warning_message_show=true;
									}
									jTable.changeSelection(i, 5, false, false);
									jTable.editCellAt(i, 5);
								}
							}
				        	// For the TO SECOND interval types, precision and scale accept any
				        	// digit string, leading zeros included.
				        	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second")||
				               jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second")||
				               jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")){
				        			if(!jTable.getValueAt(i,4).toString().matches("")){
				        				if(!jTable.getValueAt(i,4).toString().matches("[0-9](\\d)*")){
				        					if(!precision_warning_message_show){
				        						JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误","警告",JOptionPane.WARNING_MESSAGE);
											    precision_warning_message_show=true;
				        					}
											jTable.changeSelection(i, 4, false, false);
											jTable.editCellAt(i, 4);
				        				}
				        			}
				        			if(!jTable.getValueAt(i,5).toString().matches("")){
				        				if(!jTable.getValueAt(i,5).toString().matches("0")){
				        					if(!jTable.getValueAt(i,5).toString().matches("[0-9](\\d)*")){
				        						if(!staff_warning_message_show){
				        							JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误","警告",JOptionPane.WARNING_MESSAGE);
												    staff_warning_message_show=true;
				        						}
												jTable.changeSelection(i, 5, false, false);
												jTable.editCellAt(i, 5);
				        					}
				        				}
				        			}
				            }
				        	// CHAR and VARCHAR always lose their scale and accept only a positive
				        	// length.
				        	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
							   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")){
				        		jTable.setValueAt("", i, 5);
				        		if(!jTable.getValueAt(i,4).toString().matches("")){
									if(!jTable.getValueAt(i,4).toString().matches("[1-9](\\d)*")){
										if(!precision_warning_message_show){
											JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误","警告",JOptionPane.WARNING_MESSAGE);
											precision_warning_message_show=true;
										}
										jTable.changeSelection(i, 4, false, false);
									    jTable.editCellAt(i, 4);
									}
					        	}
				        	}	
				        	// Interval types with a single precision lose their scale and accept
				        	// any digit string as precision.
				        	if(jTable.getValueAt(i,3).toString().equalsIgnoreCase("interval year")||
	                		jTable.getValueAt(i,3).toString().equalsIgnoreCase("interval month")||
	                		jTable.getValueAt(i,3).toString().equalsIgnoreCase("interval day")||
	                		jTable.getValueAt(i,3).toString().equalsIgnoreCase("interval hour")||
	                		jTable.getValueAt(i,3).toString().equalsIgnoreCase("interval minute")||
	                		jTable.getValueAt(i,3).toString().equalsIgnoreCase("interval year to month")||
	                		jTable.getValueAt(i,3).toString().equalsIgnoreCase("interval day to hour")||
	                		jTable.getValueAt(i,3).toString().equalsIgnoreCase("interval day to minute")||
	                		jTable.getValueAt(i,3).toString().equalsIgnoreCase("interval hour to minute")){
				        		jTable.setValueAt("", i, 5);
				        		if(!jTable.getValueAt(i,4).toString().matches("")){
				        			if(!jTable.getValueAt(i,4).toString().matches("[0-9](\\d)*")){
				        				if(!precision_warning_message_show){
				        					JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误","警告",JOptionPane.WARNING_MESSAGE);
				        					precision_warning_message_show=true;
				        				}
				        				jTable.changeSelection(i, 4, false, false);
						                jTable.editCellAt(i, 4);
				        			}
				        		}
				        	}
				            // Identity, seed or increment on a non-integer type is cleared. The
				            // selection moves to the type cell only with the first such warning.
				            if(!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")&&
							   !jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")&&
							  (Boolean.valueOf(jTable.getValueAt(i, 7).toString())||
							   !jTable.getValueAt(i, 8).toString().equals("")||
							   !jTable.getValueAt(i, 9).toString().equals(""))){
				            	if(!identity_warning_message_show){
				            		JOptionPane.showMessageDialog(getCurrentDialog(), "只有 INTEGER 或 BIGINT 类型允许自增","警告",JOptionPane.WARNING_MESSAGE);
									jTable.changeSelection(i, 3, false, false);
									identity_warning_message_show=true;
				            	}
								jTable.setValueAt(false, i, 7);
								jTable.setValueAt("", i, 8);
								jTable.setValueAt("", i, 9);
							}
				            // Without identity, INTEGER and BIGINT rows lose seed and increment.
				            // With identity and both cells blank, the next step sets them to 1.
				            if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")||
				        	   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")){
				            	if(!Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
				            		jTable.setValueAt("", i, 8);
				            		jTable.setValueAt("", i, 9);
				            	}
				            }
				            if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&
				               jTable.getValueAt(i, 8).toString().equals("")&&
				               jTable.getValueAt(i, 9).toString().equals("")){
				            	jTable.setValueAt("1", i, 8);
				            	jTable.setValueAt("1", i, 9);
				            }
				            // Seed and increment must match an optional minus sign followed by
				            // digits, as in check().
				            if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
								if(!jTable.getValueAt(i, 8).toString().matches("[-]{0,1}(\\d)+")){
									if(!init_warning_message_show){
										JOptionPane.showMessageDialog(getCurrentDialog(), "种子格式错误","警告",JOptionPane.WARNING_MESSAGE);
										init_warning_message_show=true;
									}
									jTable.changeSelection(i, 8, false, false);
									jTable.editCellAt(i, 8);
								}
							}
							if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
								if(!jTable.getValueAt(i, 9).toString().matches("[-]{0,1}(\\d)+")){
									if(!step_warning_message_show){
										JOptionPane.showMessageDialog(getCurrentDialog(), "增量格式错误","警告",JOptionPane.WARNING_MESSAGE);
										step_warning_message_show=true;
									}
									jTable.changeSelection(i, 9, false, false);
									jTable.editCellAt(i, 9);
								}
							}
							// An identity row loses its default, with one warning per pass.
							if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&
							  !jTable.getValueAt(i, 10).toString().equals("")){
								if(!default_warning_message_show){
									JOptionPane.showMessageDialog(getCurrentDialog(), "自增长列不能再设定默认值","警告",JOptionPane.WARNING_MESSAGE);
									default_warning_message_show=true;
								}
								jTable.setValueAt("", i, 10);
								jTable.changeSelection(i, 10, false, false);
								jTable.editCellAt(i, 10);
								
							}
				        }
				        // With one row selected, the selection moves to a neighbouring row and
				        // back to the clicked cell, firing two selection changes that end where
				        // the user clicked. Row 0 uses the row below; other rows use the row
				        // above.
				        if(jTable.getSelectedRowCount()==1&&
		  				   currentRow==0){
		  				   jTable.changeSelection(currentRow+1, currentColumn, false, false);
		  				   jTable.changeSelection(currentRow, currentColumn, false, false);
				        }
		  				if(jTable.getSelectedRowCount()==1&&
			  			   currentRow!=0){
					        jTable.changeSelection(currentRow-1, currentColumn, false, false);
				  		    jTable.changeSelection(currentRow, currentColumn, false, false);
			  			}
		  				// If a cell editor is still open, for example one started by the pass
		  				// above, the selection follows that cell.
		  				if(jTable.isEditing()){
				  			jTable.changeSelection(jTable.getEditingRow(), jTable.getEditingColumn(), false, false);
		  				}
		  				// The property table mirrors the current row. A blank row clears all
		  				// twelve values. Otherwise each cell is copied, with booleans shown as 是
		  				// or 否, and row 10 reads 保持 for loaded rows and 新增 for new rows.
		  				if(currentRow!=-1&&currentColumn!=-1){
					  		if(!Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())&&
							   jTable.getValueAt(currentRow, 2).toString().equals("")&&
							   jTable.getValueAt(currentRow, 3).toString().equals("")&&
							   jTable.getValueAt(currentRow, 4).toString().equals("")&&
							   jTable.getValueAt(currentRow, 5).toString().equals("")&&
							   !Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString())&&
							   !Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())&&
							   jTable.getValueAt(currentRow, 8).toString().equals("")&&
							   jTable.getValueAt(currentRow, 9).toString().equals("")&&
							   jTable.getValueAt(currentRow, 10).toString().equals("")&&
							   jTable.getValueAt(currentRow, 11).toString().equals("")){
								jTable1.setValueAt("", 0, 1);
								jTable1.setValueAt("", 1, 1);
								jTable1.setValueAt("", 2, 1);
								jTable1.setValueAt("", 3, 1);
								jTable1.setValueAt("", 4, 1);
								jTable1.setValueAt("", 5, 1);
								jTable1.setValueAt("", 6, 1);
								jTable1.setValueAt("", 7, 1);
								jTable1.setValueAt("", 8, 1);
								jTable1.setValueAt("", 9, 1);
								jTable1.setValueAt("", 10, 1);
								jTable1.setValueAt("", 11, 1);
							}
							else{
								jTable1.setValueAt(jTable.getValueAt(currentRow, 2).toString(), 0, 1);
								jTable1.setValueAt(Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())?"是":"否", 1, 1);
								jTable1.setValueAt(Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString())?"是":"否", 2, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 3).toString(), 3, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 4).toString(), 4, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 5).toString(), 5, 1);
								// The identity value is shown only for INTEGER and BIGINT, judged
								// from the type just copied into property row 3.
								if(jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("integer")||
								   jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("bigint")){
									jTable1.setValueAt(Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())?"是":"否", 6, 1);
								}
								else{
									jTable1.setValueAt("", 6, 1);
								}
								jTable1.setValueAt(jTable.getValueAt(currentRow, 8).toString(), 7, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 9).toString(), 8, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 10).toString(), 9, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 11).toString(), 11, 1);
								if(currentRow<originalInfo.size()){
									jTable1.setValueAt("保持", 10, 1);
								}
								else{
									if(!Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())&&
									   jTable.getValueAt(currentRow, 2).toString().equals("")&&
									   jTable.getValueAt(currentRow, 3).toString().equals("")&&
									   jTable.getValueAt(currentRow, 4).toString().equals("")&&
									   jTable.getValueAt(currentRow, 5).toString().equals("")&&
									   !Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString())&&
									   !Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())&&
									   jTable.getValueAt(currentRow, 8).toString().equals("")&&
									   jTable.getValueAt(currentRow, 9).toString().equals("")&&
									   jTable.getValueAt(currentRow, 10).toString().equals("")&&
									   jTable.getValueAt(currentRow, 11).toString().equals("")){
										jTable1.setValueAt("保持", 10, 1);
									}
									else{
										jTable1.setValueAt("新增", 10, 1);
									}
								}
							}   			   
		  				}
					}
				}
			});
			// Does the same as the mouse handler but on the selected cell, with no popup and no
			// key or identity click defaults. Releasing a key in the name cell of the last row
			// also appends a blank row.
			jTable.addKeyListener(new KeyAdapter(){
				@Override
				public void keyReleased(KeyEvent e){
					// Uses the selection rather than a pointer position; -1 when nothing is
					// selected skips everything.
					int currentRow=jTable.getSelectedRow();
					int currentColumn=jTable.getSelectedColumn();
					if(currentRow!=-1&&currentColumn!=-1){
						if(currentRow==jTable.getRowCount()-1&&currentColumn==2){
							rowdata=new Vector<Object>();
					        rowdata.add("");
					        rowdata.add(false);
					        rowdata.add("");
					        rowdata.add("");
					        rowdata.add("");
					        rowdata.add("");
					        rowdata.add(false);
					        rowdata.add(false);
					        rowdata.add("");
					        rowdata.add("");
					        rowdata.add("");
					        rowdata.add("");
					        baseInformationTableModel.insertRow(currentRow+1, rowdata);
					        jTable.changeSelection(currentRow, currentColumn, false, false);
						}
						boolean identity_warning_message_show=false;
				        boolean precision_warning_message_show=false;
				        boolean staff_warning_message_show=false;
				        boolean init_warning_message_show=false;
				        boolean step_warning_message_show=false;
				        boolean default_warning_message_show=false;
				        for(int i=0;i<jTable.getRowCount();i++){
							if(!jTable.getValueAt(i,3).toString().equalsIgnoreCase("numeric")&&
							   !jTable.getValueAt(i,3).toString().toLowerCase().contains("interval")&&
							   !jTable.getValueAt(i,3).toString().equalsIgnoreCase("char")&&
							   !jTable.getValueAt(i,3).toString().equalsIgnoreCase("varchar")){
								jTable.setValueAt("", i, 4);
								jTable.setValueAt("", i, 5);
							}
				        	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")){
								if(!jTable.getValueAt(i,4).toString().matches("")&&     
										!jTable.getValueAt(i,4).toString().matches("[1-9](\\d)*")){
									if(!precision_warning_message_show){
										JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误","警告",JOptionPane.WARNING_MESSAGE);
										precision_warning_message_show=true;
									}
									jTable.changeSelection(i, 4, false, false);
									jTable.editCellAt(i, 4);
								}
								if(!jTable.getValueAt(i,5).toString().matches("")&&     
								   !jTable.getValueAt(i,5).toString().matches("0")&&
								   !jTable.getValueAt(i,5).toString().matches("[1-9](\\d)*")){
									if(!staff_warning_message_show){
										JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误","警告",JOptionPane.WARNING_MESSAGE);
										staff_warning_message_show=true;
									}
									jTable.changeSelection(i, 5, false, false);
									jTable.editCellAt(i, 5);
								}
							}
				        	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second")||
				               jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second")||
				               jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")){
				        			if(!jTable.getValueAt(i,4).toString().matches("")){
				        				if(!jTable.getValueAt(i,4).toString().matches("[0-9](\\d)*")){
				        					if(!precision_warning_message_show){
				        						JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误","警告",JOptionPane.WARNING_MESSAGE);
											    precision_warning_message_show=true;
				        					}
											jTable.changeSelection(i, 4, false, false);
											jTable.editCellAt(i, 4);
				        				}
				        			}
				        			if(!jTable.getValueAt(i,5).toString().matches("")){
				        				if(!jTable.getValueAt(i,5).toString().matches("0")){
				        					if(!jTable.getValueAt(i,5).toString().matches("[0-9](\\d)*")){
				        						if(!staff_warning_message_show){
				        							JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误","警告",JOptionPane.WARNING_MESSAGE);
												    staff_warning_message_show=true;
				        						}
												jTable.changeSelection(i, 5, false, false);
												jTable.editCellAt(i, 5);
				        					}
				        				}
				        			}
				            }
				        	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
							   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")||
							   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year")||
	                		   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval month")||
	                		   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day")||
	                		   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour")||
	                		   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute")||
	                		   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year to month")||
	                		   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to hour")||
	                		   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to minute")||
	                		   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to minute")){
				        		jTable.setValueAt("", i, 5);
				        		if(!jTable.getValueAt(i,4).toString().matches("")){
				        			if(!jTable.getValueAt(i,4).toString().matches("[1-9](\\d)*")){
				        				if(!precision_warning_message_show){
				        					JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误","警告",JOptionPane.WARNING_MESSAGE);
				        					precision_warning_message_show=true;
				        				}
				        				jTable.changeSelection(i, 4, false, false);
						                jTable.editCellAt(i, 4);
				        			}
				        		}
				        	}
				        	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year")||
		                	   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval month")||
		                	   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day")||
		                	   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour")||
		                	   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute")||
		                	   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year to month")||
		                	   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to hour")||
		                	   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to minute")||
		                	   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to minute")){
				        		jTable.setValueAt("", i, 5);
				        		if(!jTable.getValueAt(i,4).toString().matches("")){
				        			if(!jTable.getValueAt(i,4).toString().matches("[0-9](\\d)*")){
				        				if(!precision_warning_message_show){
				        					JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误","警告",JOptionPane.WARNING_MESSAGE);
				        					precision_warning_message_show=true;
				        				}
				        				jTable.changeSelection(i, 4, false, false);
						                jTable.editCellAt(i, 4);
				        			}
				        		}
				        	}
				            // In this key pass, only a checked identity box on a non-integer type
				            // triggers the reset; the mouse pass also reacts to a seed or
				            // increment on its own.
				            if(!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")&&
							   !jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")&&
							   Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
				            	if(!identity_warning_message_show){
				            		JOptionPane.showMessageDialog(getCurrentDialog(), "只有 INTEGER 或 BIGINT 类型允许自增","警告",JOptionPane.WARNING_MESSAGE);
									jTable.changeSelection(i, 3, false, false);
									identity_warning_message_show=true;
				            	}
								jTable.setValueAt(false, i, 7);
								jTable.setValueAt("", i, 8);
								jTable.setValueAt("", i, 9);
							}
				            if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")||
				        	   jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")){
				            	if(!Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
				            		jTable.setValueAt("", i, 8);
				            		jTable.setValueAt("", i, 9);
				            	}
				            }
				            // A checked identity with blank seed and increment gets 1 and 1 here,
				            // so the key path ends with the same default as an identity click.
				            if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&
				               jTable.getValueAt(i, 8).toString().equals("")&&
				               jTable.getValueAt(i, 9).toString().equals("")){
				            	jTable.setValueAt("1", i, 8);
				            	jTable.setValueAt("1", i, 9);
				            }
				         
				            if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
								if(!jTable.getValueAt(i, 8).toString().matches("[-]{0,1}(\\d)+")){
									if(!init_warning_message_show){
										JOptionPane.showMessageDialog(getCurrentDialog(), "种子格式错误","警告",JOptionPane.WARNING_MESSAGE);
										init_warning_message_show=true;
									}
									jTable.changeSelection(i, 8, false, false);
									jTable.editCellAt(i, 8);
								}
							}
							if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
								if(!jTable.getValueAt(i, 9).toString().matches("[-]{0,1}(\\d)+")){
									if(!step_warning_message_show){
										JOptionPane.showMessageDialog(getCurrentDialog(), "增量格式错误","警告",JOptionPane.WARNING_MESSAGE);
										step_warning_message_show=true;
									}
									jTable.changeSelection(i, 9, false, false);
									jTable.editCellAt(i, 9);
								}
							}
							if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&
							  !jTable.getValueAt(i, 10).toString().equals("")){
								if(!default_warning_message_show){
									JOptionPane.showMessageDialog(getCurrentDialog(), "自增长列不能再设定默认值","警告",JOptionPane.WARNING_MESSAGE);
									default_warning_message_show=true;
								}
								jTable.setValueAt("", i, 10);
								jTable.changeSelection(i, 10, false, false);
								jTable.editCellAt(i, 10);
							}
				        }
				        // Same selection bounce as in the mouse handler, ending on the selected
				        // cell.
				        if(jTable.getSelectedRowCount()==1&&
		  				   currentRow==0){
		  				   jTable.changeSelection(currentRow+1, currentColumn, false, false);
		  				   jTable.changeSelection(currentRow, currentColumn, false, false);
				        }
		  				if(jTable.getSelectedRowCount()==1&&
			  			   currentRow!=0){
					        jTable.changeSelection(currentRow-1, currentColumn, false, false);
				  		    jTable.changeSelection(currentRow, currentColumn, false, false);
			  			}
		  				if(jTable.isEditing()){
				  			jTable.changeSelection(jTable.getEditingRow(), jTable.getEditingColumn(), false, false);
		  				}
		  				if(currentRow!=-1&&currentColumn!=-1){
					  		if(!Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())&&
							   jTable.getValueAt(currentRow, 2).toString().equals("")&&
							   jTable.getValueAt(currentRow, 3).toString().equals("")&&
							   jTable.getValueAt(currentRow, 4).toString().equals("")&&
							   jTable.getValueAt(currentRow, 5).toString().equals("")&&
							   !Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString())&&
							   !Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())&&
							   jTable.getValueAt(currentRow, 8).toString().equals("")&&
							   jTable.getValueAt(currentRow, 9).toString().equals("")&&
							   jTable.getValueAt(currentRow, 10).toString().equals("")&&
							   jTable.getValueAt(currentRow, 11).toString().equals("")){
								jTable1.setValueAt("", 0, 1);
								jTable1.setValueAt("", 1, 1);
								jTable1.setValueAt("", 2, 1);
								jTable1.setValueAt("", 3, 1);
								jTable1.setValueAt("", 4, 1);
								jTable1.setValueAt("", 5, 1);
								jTable1.setValueAt("", 6, 1);
								jTable1.setValueAt("", 7, 1);
								jTable1.setValueAt("", 8, 1);
								jTable1.setValueAt("", 9, 1);
								jTable1.setValueAt("", 10, 1);
								jTable1.setValueAt("", 11, 1);
							}
							else{
								jTable1.setValueAt(jTable.getValueAt(currentRow, 2).toString(), 0, 1);
								jTable1.setValueAt(Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())?"是":"否", 1, 1);
								jTable1.setValueAt(Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString())?"是":"否", 2, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 3).toString(), 3, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 4).toString(), 4, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 5).toString(), 5, 1);
								if(jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("integer")||
								   jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("bigint")){
									jTable1.setValueAt(Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())?"是":"否", 6, 1);
								}
								else{
									jTable1.setValueAt("", 6, 1);
								}
								jTable1.setValueAt(jTable.getValueAt(currentRow, 8).toString(), 7, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 9).toString(), 8, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 10).toString(), 9, 1);
								jTable1.setValueAt(jTable.getValueAt(currentRow, 11).toString(), 11, 1);
								if(currentRow<originalInfo.size()){
									jTable1.setValueAt("保持", 10, 1);
								}
								else{
									if(!Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())&&
									   jTable.getValueAt(currentRow, 2).toString().equals("")&&
									   jTable.getValueAt(currentRow, 3).toString().equals("")&&
									   jTable.getValueAt(currentRow, 4).toString().equals("")&&
									   jTable.getValueAt(currentRow, 5).toString().equals("")&&
									   !Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString())&&
									   !Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())&&
									   jTable.getValueAt(currentRow, 8).toString().equals("")&&
									   jTable.getValueAt(currentRow, 9).toString().equals("")&&
									   jTable.getValueAt(currentRow, 10).toString().equals("")&&
									   jTable.getValueAt(currentRow, 11).toString().equals("")){
										jTable1.setValueAt("保持", 10, 1);
									}
									else{
										jTable1.setValueAt("新增", 10, 1);
									}
								}
							}   			   
		  				}
					}
				}
			});
		}
		return jTable;
	}
	
	/**
	 * Combo used as the type editor; init() adds its items.
	 */
	private JComboBox getComboDataType(){
		if(comboDataType==null){
			comboDataType=new JComboBox();
			comboDataType.setBackground(Color.white);
			comboDataType.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return comboDataType;
	}
	
	/**
	 * Its background uses the same colour that getJSplitPane gives the divider.
	 */
	private JButton getBtnBaseInfoCellRenderer(){
		if(btnBaseInfoCellRenderer==null){
			btnBaseInfoCellRenderer = new JButton();
			btnBaseInfoCellRenderer.setBackground(new Color(228,238,252));
		}
		return btnBaseInfoCellRenderer;
	}
	
	/**
	 * Returns the dialog itself. Anonymous listeners call it because this inside them refers to
	 * the listener.
	 */
	private CreateRealTable_ColumnDialog getCurrentDialog(){
		return this;
	}
	
	private JPopupMenu getPopupMenuBasicInformation(){
		if(popupMenuBasicInformation==null){
			popupMenuBasicInformation=new JPopupMenu();
			popupMenuBasicInformation.add(getMenuItemBasicInformation_InsertRow());
			popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
		}
		return popupMenuBasicInformation;
	}
	
	/**
	 * Inserts a blank row at the selected row and pushes that row down, so the new row appears
	 * before it. The item is enabled only when that row is a new row, so loaded columns stay a
	 * contiguous block at the top.
	 */
	private JMenuItem getMenuItemBasicInformation_InsertRow(){
		if(menuItemBasicInformation_InsertRow==null){
			menuItemBasicInformation_InsertRow=new JMenuItem();
			menuItemBasicInformation_InsertRow.setText("在此行前插入一行");
			menuItemBasicInformation_InsertRow.setFont(new Font("Dialog",Font.PLAIN,12));
			menuItemBasicInformation_InsertRow.setBackground(Color.white);
			menuItemBasicInformation_InsertRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				                       Application.getResourcePath(Application.readIconValue("toolbar_insert_unselect")))));
			menuItemBasicInformation_InsertRow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e){
					int currentRow=jTable.getSelectedRow();
					int currentColumn=jTable.getSelectedColumn();
					rowdata=new Vector<Object>();
			        rowdata.add("");
			        rowdata.add(false);
			        rowdata.add("");
			        rowdata.add("");
			        rowdata.add("");
			        rowdata.add("");
			        rowdata.add(false);
			        rowdata.add(false);
			        rowdata.add("");
			        rowdata.add("");
			        rowdata.add("");
			        rowdata.add("");
					baseInformationTableModel.insertRow(currentRow, rowdata);
					jTable.changeSelection(currentRow, currentColumn, false, false);
				}
			});
		}
		return menuItemBasicInformation_InsertRow;
	}
	
	/**
	 * Removes the selected new rows from the highest index down, so earlier indexes stay valid
	 * after each removal; loaded rows in the selection are ignored. When fewer than two new rows
	 * exist, the row is replaced by a blank one, so at least one new row always remains. For
	 * example, with 3 loaded columns and 4 rows, deleting row 3 finds 4 < 5 and leaves a blank row
	 * 3.
	 */
	private JMenuItem getMenuItemBasicInformation_DeleteRow(){
		if(menuItemBasicInformation_DeleteRow==null){
			menuItemBasicInformation_DeleteRow=new JMenuItem();
			menuItemBasicInformation_DeleteRow.setText("删除当前行");
			menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog",Font.PLAIN,12));
			menuItemBasicInformation_DeleteRow.setBackground(Color.white);
			menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                                   Application.getResourcePath(Application.readIconValue("toolbar_delete_unselect")))));
			menuItemBasicInformation_DeleteRow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e){
					int[] currentRows=jTable.getSelectedRows();
					int currentColumn=jTable.getSelectedColumn();
					for(int i=currentRows.length-1;i>=0;i--){
						if(currentRows[i]>=originalInfo.size()){
							if(jTable.getRowCount()>=originalInfo.size()+2){
								baseInformationTableModel.removeRow(currentRows[i]);
								jTable.changeSelection(currentRows[i], currentColumn, false, false);
							}
							else{
								baseInformationTableModel.removeRow(currentRows[i]);
								rowdata=new Vector<Object>();
						        rowdata.add("");
						        rowdata.add(false);
						        rowdata.add("");
						        rowdata.add("");
						        rowdata.add("");
						        rowdata.add("");
						        rowdata.add(false);
						        rowdata.add(false);
						        rowdata.add("");
						        rowdata.add("");
						        rowdata.add("");
						        rowdata.add("");
								baseInformationTableModel.insertRow(currentRows[i], rowdata);
								jTable.changeSelection(currentRows[i], currentColumn, false, false);
							}
						}
					}
				}
			});
		}
		return menuItemBasicInformation_DeleteRow;
	}

	private JScrollPane getJScrollPane1(){
		if(jScrollPane1==null){
			jScrollPane1=new JScrollPane();
			jScrollPane1.setViewportView(getJTable1());
			jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}
	
	/**
	 * Property table whose rows and values come from init() and the grid listeners.
	 */
	private JTable getJTable1(){
		if(jTable1==null){
			jTable1=new JTable();
		    jTableStyle_5.setStyle(jTable1);
		}
		return jTable1;
	}
	
	/**
	 * Runs the dependency query for the schema and table id. Any returned row sets cascade to
	 * "cascade" and returns true, which makes OK ask for confirmation. No row, or an SQLException,
	 * leaves cascade empty and returns false.
	 */
	private boolean checkDepend(){
		Object[] parameters=new String[]{Application.QuotaDatabaseObjectSin(schemaName),Integer.toString(tableId)};
        MessageFormat messageFormat=new MessageFormat(Application.getProperties().
                    getProperty("gui.dialog.create.CreateRealTable_ColumnDialog.checkDepend"));
        sql=messageFormat.format(parameters);
        try{
            currentConn.query(sql);
            if(currentConn.getRs().next()){
                cascade="cascade";
                return true;
            }
            currentConn.closeRsAndStmt();
        }
        catch(SQLException e){
            JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(),sql);
            Logger.getRootLogger().error(e.getMessage(),e);
            if(currentConn.getConnState()!=0){
                ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
            }
        }
        cascade="";
        return false;
	}

	/**
	 * Creates the confirmation once and shows it on each call. Because it is modal, setVisible
	 * blocks until Yes, No or the window close ends it.
	 */
	private JDialog getJDialogCheckDepend(){
		if(jDialogCheckDepend==null){
			jDialogCheckDepend = new JDialog(this);
			jDialogCheckDepend.setSize(new Dimension(340,160));
			// Centred by hand on the full screen size, at (width-340)/2 and (height-160)/2, for
			// example 790 and 460 on 1920x1080.
			jDialogCheckDepend.setLocation((Application.screenWidth-340)/2,(Application.screenHeight-160)/2);
			jDialogCheckDepend.setTitle("提示");
			jDialogCheckDepend.setResizable(false);
			jDialogCheckDepend.setModal(true);
			jDialogCheckDepend.setContentPane(getJContentPane4());
		}
		jDialogCheckDepend.setVisible(true);
		return jDialogCheckDepend;
	}

	/**
	 * The three buttons share cell (1,3), anchored west, and are spread along the row by left
	 * insets of 8, 73 and 140 pixels.
	 */
	private JPanel getJContentPane4(){
		if(jContentPane4==null){
			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			gridBagConstraints34.gridx = 1;
			gridBagConstraints34.gridy = 3;
			gridBagConstraints34.weighty = 0.0D;
			gridBagConstraints34.anchor = GridBagConstraints.WEST;
			gridBagConstraints34.insets = new Insets(0, 140, 15, 0);
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.gridx = 1;
			gridBagConstraints33.gridy = 3;
			gridBagConstraints33.anchor = GridBagConstraints.WEST;
			gridBagConstraints33.insets = new Insets(0, 73, 15, 0);
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.gridx = 1;
			gridBagConstraints32.gridy = 3;
			gridBagConstraints32.anchor = GridBagConstraints.WEST;
			gridBagConstraints32.insets = new Insets(0, 8, 15, 0);
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 1;
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints31.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints31.weighty = 1.0D;
			gridBagConstraints31.gridy = 2;
			jLabel5 = new JLabel();
			jLabel5.setText("是否继续？");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.gridx = 1;
			gridBagConstraints30.anchor = GridBagConstraints.WEST;
			gridBagConstraints30.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints30.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setText("会导致其依赖对象被删除");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 1;
			gridBagConstraints29.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints29.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setText("此表上存在其它依赖对象，若强制执行操作，可能");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.gridx = 0;
			gridBagConstraints28.anchor = GridBagConstraints.CENTER;
			gridBagConstraints28.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints28.gridheight = 2;
			gridBagConstraints28.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("object_ask")))));
			jContentPane4 = new JPanel();
			jContentPane4.setLayout(new GridBagLayout());
			jContentPane4.add(jLabel2, gridBagConstraints28);
			jContentPane4.add(jLabel3, gridBagConstraints29);
			jContentPane4.add(jLabel4, gridBagConstraints30);
			jContentPane4.add(jLabel5, gridBagConstraints31);
			jContentPane4.add(getBtnYes(), gridBagConstraints32);
			jContentPane4.add(getBtnNo(), gridBagConstraints33);
			jContentPane4.add(getBtnShow(), gridBagConstraints34);
			jPanelStyle_2.setStyle(jContentPane4);
		}
		return jContentPane4;
	}

	/**
	 * Closes the confirmation and runs execute() with the cascade word set by checkDepend().
	 */
	private JButton getBtnYes(){
		if(btnYes==null){
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e){
					jDialogCheckDepend.dispose();
					execute();
				}
			});
		}
		return btnYes;
	}

	/**
	 * Closes the confirmation only; the main dialog stays open with its rows.
	 */
	private JButton getBtnNo(){
		if(btnNo==null){
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e){
					jDialogCheckDepend.dispose();
				}
			});
		}
		return btnNo;
	}
	
	/**
	 * Opens the dependency list on top of the confirmation.
	 */
	private JButton getBtnShow(){
		if(btnShow==null){
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e){
					getJDialogShowDepends();
				}
			});
		}
		return btnShow;
	}

	/**
	 * Built once with the confirmation as owner. The list is reloaded on every call before the
	 * modal window is shown, so it reflects the database at that moment.
	 */
	private JDialog getJDialogShowDepends(){
		if(jDialogShowDepends==null){
			jDialogShowDepends = new JDialog(getJDialogCheckDepend());
			jDialogShowDepends.setSize(new Dimension(497,330));
			// Centred in the same way as the confirmation, from its 497 by 330 size.
			jDialogShowDepends.setLocation((Application.screenWidth-497)/2,(Application.screenHeight-330)/2);
			jDialogShowDepends.setTitle("表 "+schemaName+"."+tableName+" 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			jDialogShowDepends.setModal(true);
			jDialogShowDepends.setContentPane(getJContentPane5());
		}
		loadDependsInformations();
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}

	/**
	 * The label goes at the top, the list fills the middle, and the close button sits at the
	 * bottom right.
	 */
	private JPanel getJContentPane5(){
		if(jContentPane5==null){
			GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
			gridBagConstraints37.gridx = 0;
			gridBagConstraints37.anchor = GridBagConstraints.EAST;
			gridBagConstraints37.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints37.gridy = 2;
			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			gridBagConstraints36.fill = GridBagConstraints.BOTH;
			gridBagConstraints36.gridy = 1;
			gridBagConstraints36.weightx = 1.0;
			gridBagConstraints36.weighty = 1.0;
			gridBagConstraints36.gridx = 0;
			gridBagConstraints36.insets = new Insets(10, 15, 10, 15);
			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			gridBagConstraints35.gridx = 0;
			gridBagConstraints35.anchor = GridBagConstraints.WEST;
			gridBagConstraints35.insets = new Insets(10, 15, 0, 0);
			gridBagConstraints35.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setText("此表上存在以下依赖对象，对此表的强制性操作，可能会导致某些依赖关系失效");
			jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane5 = new JPanel();
			jContentPane5.setLayout(new GridBagLayout());
			jContentPane5.add(jLabel6, gridBagConstraints35);
			jContentPane5.add(getJScrollPane7(), gridBagConstraints36);
			jContentPane5.add(getBtnCloseDepends(), gridBagConstraints37);
			jPanelStyle_2.setStyle(jContentPane5);
		}
		return jContentPane5;
	}
	
	/**
	 * Loads in two steps. The first query returns two ids and a type code for each dependent
	 * object. Each of those rows then selects a detail query by its code, and the first row of
	 * each detail result becomes one list row of schema, name and type. Codes without a case build
	 * no query and add no row.
	 */
	private void loadDependsInformations(){
		column=new Vector<Object>();
		data=new Vector<Vector<Object>>();
		// Each inner vector holds the two ids and the type code, in result column order.
		Vector<Vector<Integer>> allDependObjects=new Vector<Vector<Integer>>();
		Object[] parameters=new String[]{Application.QuotaDatabaseObjectSin(schemaName),Integer.toString(tableId)};
        MessageFormat messageFormat=new MessageFormat(Application.getProperties().
                    getProperty("gui.dialog.create.CreateRealTable_ColumnDialog.loadDependsInformations"));
        sql=messageFormat.format(parameters);
        try{
        	currentConn.query(sql);
        	while(currentConn.getRs().next()){
        		Vector<Integer> singleDependObjects=new Vector<Integer>();
        		singleDependObjects.add(currentConn.getRs().getInt(1));
        		singleDependObjects.add(currentConn.getRs().getInt(2));
        		singleDependObjects.add(currentConn.getRs().getInt(3));
        		allDependObjects.add(singleDependObjects);
        	}
        	currentConn.closeRsAndStmt();
        }
        catch(SQLException e){
            JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
            Application.outputExecuteInfo(e.getMessage(),sql);
            Logger.getRootLogger().error(e.getMessage(),e);
            if(currentConn.getConnState()!=0){
                ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                return;
            }
        }
        for(int i=0;i<allDependObjects.size();i++){
        	// Reset so that a code with no matching case leaves sql empty and its detail query is
        	// skipped.
        	sql="";
        	parameters=new String[]{Integer.toString(allDependObjects.get(i).get(0)),
        		                    Integer.toString(allDependObjects.get(i).get(1))};
        	// object type codes: 5 table, 7 procedure/function, 9 view, 11 trigger, 18 package
        	switch(allDependObjects.get(i).get(2)){
        	case 5: 
        		messageFormat=new MessageFormat(Application.getProperties().
                            getProperty("gui.dialog.create.CreateRealTable_ColumnDialog.dependTable"));
        	    sql=messageFormat.format(parameters);
        	    break;
        	case 9: 
        		messageFormat=new MessageFormat(Application.getProperties().
                            getProperty("gui.dialog.create.CreateRealTable_ColumnDialog.dependView"));
        	    sql=messageFormat.format(parameters);
        	    break;
        	case 18:
        		messageFormat=new MessageFormat(Application.getProperties().
                            getProperty("gui.dialog.create.CreateRealTable_ColumnDialog.dependPackage"));
        	    sql=messageFormat.format(parameters);
        	    break;
        	case 11:
        		messageFormat=new MessageFormat(Application.getProperties().
                            getProperty("gui.dialog.create.CreateRealTable_ColumnDialog.dependTrigger"));
        	    sql=messageFormat.format(parameters);
        	    break;
        	case 7:
        		// This pattern takes both ids twice, filling slots {0} to {3}.
        		parameters=new String[]{
        			Integer.toString(allDependObjects.get(i).get(0)),
    		        Integer.toString(allDependObjects.get(i).get(1)),
    		        Integer.toString(allDependObjects.get(i).get(0)),
    		        Integer.toString(allDependObjects.get(i).get(1))
        		};
        		messageFormat=new MessageFormat(Application.getProperties().
                            getProperty("gui.dialog.create.CreateRealTable_ColumnDialog.dependPFInfo"));
        	    sql=messageFormat.format(parameters);
        	    break;
        	default:
        		break;
        	}
        	if(!sql.equals("")){
        		try{
        			currentConn.query(sql);
        			// Only the first detail row is shown for each dependent object.
        			if(currentConn.getRs().next()){
        				rowdata=new Vector<Object>();
        				rowdata.add(currentConn.getRs().getString(1));
        				rowdata.add(currentConn.getRs().getString(2));
        				rowdata.add(currentConn.getRs().getString(3));
        				data.add(rowdata);
        			}
        			currentConn.closeRsAndStmt();
        		}
        		catch(SQLException e){
        			JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
                    Application.outputExecuteInfo(e.getMessage(),sql);
                    Logger.getRootLogger().error(e.getMessage(),e);
                    if(currentConn.getConnState()!=0){
                        ((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
                        return;
                    }
        		}
        		
        	}	
        }
        // Headers are added after the loop, and the three values in each row line up with them.
        column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");

		// A new model replaces the old one on each load, so reopening the list does not add to
		// earlier results.
		dependsTableModel=new DependsTableModel(data,column);
		jTable6.setModel(dependsTableModel);
	}

	private JScrollPane getJScrollPane7(){
		if(jScrollPane7==null){
			jScrollPane7 = new JScrollPane();
			jScrollPane7.setViewportView(getJTable6());
			jScrollPaneStyle.setStyle(jScrollPane7);
		}
		return jScrollPane7;
	}

	/**
	 * Closes only the dependency list and returns to the confirmation.
	 */
	private JButton getBtnCloseDepends(){
		if(btnCloseDepends==null){
			btnCloseDepends = new JButton();
			btnCloseDepends.setText("关闭(C)");
			btnCloseDepends.setMnemonic(KeyEvent.VK_C);
			btnCloseDepends.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCloseDepends.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e){
					jDialogShowDepends.dispose();
				}
			});
		}
		return btnCloseDepends;
	}
	
	/**
	 * Read-only list filled by loadDependsInformations().
	 */
	private JTable getJTable6(){
		if(jTable6==null){
			jTable6=new JTable();
			jTableStyle_5.setStyle(jTable6);
		}
		return jTable6;
	}
	
}
