/*
 * Shows a non-modal Swing dialog that builds and runs an ALTER TABLE ... ADD CONSTRAINT ... UNIQUE
 * statement for one table over a DBConnection. init() looks up the table id with a query template
 * from the application properties, then lists the table's columns in a grid. The user numbers rows
 * in the grid's first column by clicking or pressing space. On OK, check() validates the input and
 * checkDepend() looks for dependent objects. If any exist, it sets a cascade suffix and shows a
 * confirmation dialog, which can open a second dialog listing those objects. execute() then joins
 * the numbered columns in order, runs the statement and refreshes the object tree; sql, data,
 * rowdata and column are scratch state shared by all these queries.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_ConstraintNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 新建唯一值约束对话框
 */
public class CreateRealTable_UniqueDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	/**
	 * Connection used for every query and for the final ALTER TABLE; its getConnState value
	 * decides whether the dialog is shown at all and whether a failed query disconnects the tree
	 * node.
	 */
	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	/**
	 * Tree selection captured at construction; every error handler disconnects the node at its
	 * end, so a later change of selection in the tree does not change which node gets
	 * disconnected.
	 */
	private TreePath ObjTreePath;
	private JLabel lblTableName = null;
	private JTextField txtTableName = null;
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;
	private JLabel lblConstraintName = null;
	private JTextField txtConstraintName = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	/**
	 * Rows and headers for whichever table model is being built: init fills them for the column
	 * list, and loadDependsInformations replaces them with fresh vectors for the dependency list.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	/**
	 * Suffix appended to the ALTER TABLE statement; checkDepend sets it to cascade when a
	 * dependency row exists and to an empty string otherwise.
	 */
	private String cascade = "";
	/**
	 * Id read by init's first query; it stays 0 if that query returns no row, and it feeds the
	 * column, dependency-check and dependency-list queries.
	 */
	private int tableId;
	/**
	 * Highest order number handed out in column 0; it equals the number of rows that currently
	 * hold a number, and execute loops from 1 up to this value.
	 */
	private int maxSeq;
	/**
	 * Order number just cleared, used to shift every higher number down by one; reset to 0
	 * whenever a number is assigned instead.
	 */
	private int currentSeq;
	/**
	 * Last statement built; each error handler passes it to Application.outputExecuteInfo together
	 * with the error message.
	 */
	private String sql;
	private CurrentTableModel currentTableModel;
	/**
	 * The confirmation and dependency-list dialogs are built lazily and cached in these fields, so
	 * each is created once per main dialog and reused.
	 */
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
	private DependsTableModel dependsTableModel;
	private JTable jTable6 = null;
	private JScrollPane jScrollPane7 = null;
	private JButton btnCloseDepends = null;
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JLabel lblConstraintType = null;
	private JTextField txtConstraintType = null;

	/**
	 * Constructing the object is enough to open it: initialize queries the database and then
	 * either shows the dialog or disposes it.
	 */
	public CreateRealTable_UniqueDialog(Frame owner,DBConnection currentConn,String schemaName,String tableName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		// Read before initialize runs, because every SQL error handler casts the last component of
		// this path to BaseNode in order to disconnect it.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		this.initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setTitle("新建唯一值约束");
		this.setModal(false);
		this.setResizable(false);
		// Sizes the dialog to the full screen minus the screen insets for this graphics
		// configuration and minus the client's configured border width and height.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
					 Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_runique"))));
		// The content pane must exist before init, which writes into the text fields and the table
		// that getJContentPane creates.
		this.setContentPane(this.getJContentPane());
		// init runs before the state check, so the column queries are issued even when the dialog
		// is then disposed.
		this.init();
		// Connection states -1 and -2 dispose the dialog without showing it; any other state adds
		// the focus listener and makes the dialog visible.
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2){
			this.dispose();
		}else{
			this.addWindowListener(new WindowAdapter(){		/**窗口打开*/
				// Puts the caret in the constraint name once the window opens, since that is the
				// only field the user must type into.
				public void windowOpened(WindowEvent e){
					txtConstraintName.requestFocus();		/**设置光标定位*/
				}
			});			
			this.setVisible(true);
		}
	}
	
	/**
	 * 初始化界面内容
	 */
	private void init() {
		this.txtTableName.setText(tableName);
		this.txtSchemaName.setText(schemaName);
		this.txtConstraintType.setText("唯一值约束");
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();
		// Schema and table names pass through Application.QuotaDatabaseObjectSin and fill
		// arguments {0} and {1} of the tableId template.
		Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(this.schemaName),Application.QuotaDatabaseObjectSin(this.tableName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_UniqueDialog.tableId"));
		this.sql = messageFormat.format(parameters);
		try {
			this.currentConn.query(this.sql);
			// Only the first row is read; when there is no row, tableId keeps its default of 0.
			if(this.currentConn.getRs().next()){
				this.tableId = this.currentConn.getRs().getInt(1);
			}
			this.currentConn.closeRsAndStmt();
		}catch (SQLException e){
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// After a failure, a nonzero connection state disconnects the captured node and leaves
			// init early, so the table never gets headers or a model; with state 0 the method
			// carries on.
			if(this.currentConn.getConnState() != 0){
				((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
		// The id found above is the only argument of the column-info template.
		parameters = new String[]{Integer.toString(this.tableId)};
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_UniqueDialog.columnInfo"));
		this.sql = messageFormat.format(parameters);
		try {
			this.currentConn.query(this.sql);
			// Each result row becomes one grid row of six strings: an empty order cell, the name
			// from column 1, the type, the precision, the scale and the default from column 4.
			while(this.currentConn.getRs().next()){
				this.rowdata = new Vector<Object>();
				this.rowdata.add("");
				this.rowdata.add(this.currentConn.getRs().getString(1));
				// When result column 5 is true the type cell shows VARCHAR instead of the type
				// name, but the branches below still test the raw name from column 2.
				if(this.currentConn.getRs().getBoolean(5)){
					this.rowdata.add("VARCHAR");
				}else{
					this.rowdata.add(this.currentConn.getRs().getString(2));				
				}
				// For these types column 3 packs two values: the high 16 bits go to the precision
				// cell and the low 16 bits to the scale cell. For example, 655362 is 10 << 16 plus
				// 2, which gives precision 10 and scale 2. A value of -1 leaves both cells blank.
				if(this.currentConn.getRs().getString(2).equalsIgnoreCase("numeric") ||
				   this.currentConn.getRs().getString(2).equalsIgnoreCase("interval second") || 
				   this.currentConn.getRs().getString(2).equalsIgnoreCase("interval day to second") || 
				   this.currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to second") || 
				   this.currentConn.getRs().getString(2).equalsIgnoreCase("interval minute to second")){
					if(this.currentConn.getRs().getInt(3) == -1){
						this.rowdata.add("");
						this.rowdata.add("");
					}else{
						this.rowdata.add(String.valueOf(this.currentConn.getRs().getInt(3) >> 16));
						this.rowdata.add(String.valueOf(this.currentConn.getRs().getInt(3) & 0x0000ffff));
					}
				}else if(this.currentConn.getRs().getString(2).equalsIgnoreCase("interval year") || 
						 this.currentConn.getRs().getString(2).equalsIgnoreCase("interval month") || 
						 this.currentConn.getRs().getString(2).equalsIgnoreCase("interval day") || 
						 this.currentConn.getRs().getString(2).equalsIgnoreCase("interval hour") || 
						 this.currentConn.getRs().getString(2).equalsIgnoreCase("interval minute") || 
						 this.currentConn.getRs().getString(2).equalsIgnoreCase("interval year to month") || 
						 this.currentConn.getRs().getString(2).equalsIgnoreCase("interval day to hour") || 
						 this.currentConn.getRs().getString(2).equalsIgnoreCase("interval day to minute") || 
						 this.currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to minute")){
					if(this.currentConn.getRs().getInt(3) == -1){
						this.rowdata.add("");
						this.rowdata.add("");
					}else{
						this.rowdata.add(String.valueOf(this.currentConn.getRs().getInt(3) >> 16));
						this.rowdata.add("");
					}
				}else if(this.currentConn.getRs().getString(2).equalsIgnoreCase("char") || 
						 this.currentConn.getRs().getBoolean(5)){
					this.rowdata.add(this.currentConn.getRs().getInt(3) == -1 ? "" : String.valueOf(this.currentConn.getRs().getInt(3)));
					this.rowdata.add("");
				}else{
					this.rowdata.add("");
					this.rowdata.add("");
				}
				// A null default becomes an empty string, so every cell the grid reads holds a
				// non-null String.
				this.rowdata.add((this.currentConn.getRs().getString(4) == null ? "" : this.currentConn.getRs().getString(4)));
				this.data.add(this.rowdata);
			}
			this.currentConn.closeRsAndStmt();
		}catch (SQLException e){
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// Rows read before this failure stay in data, but returning here leaves them
			// unattached to the grid.
			if(this.currentConn.getConnState() != 0){
				((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}	
		this.column.add("唯一值序");
		this.column.add("列名");
		this.column.add("数据类型");
		this.column.add("精度");
		this.column.add("标度");
		this.column.add("默认值");
		// The model is set only after both queries have run; its column 0 is where the grid's
		// listeners write the order numbers.
		this.currentTableModel = new CurrentTableModel(data,column);		
		this.jTable.setModel(this.currentTableModel);
	}
	
	/**
	 * 新建唯一值约束--查看当前表中的列信息的表格模式
	 * @param data 列信息[唯一值序,列名,数据类型,精度,标度,默认值]
	 * @param column 列头
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,Vector<Object> column) {
			super(data,column);
		}

		/**
		 * Only column 0, the order cell, reports itself as editable; every other column is
		 * read-only.
		 */
		public boolean isCellEditable(int row,int column) {
			if(column == 0){
				return true;
			}
			return false;
		}
		
		/**
		 * Column class comes from the value in row 0, so with the String cells that init builds,
		 * each column renders as String; a null in row 0 also falls back to String.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if(this.getValueAt(0, columnIndex) == null){
				return "<null>".getClass();
			}
			return super.getValueAt(0,columnIndex).getClass();
		}
		
	}

	/**
	 * 新建唯一值约束--查看依赖对象信息的表格模式
	 * @param data 依赖对象信息[所属模式,依赖对象名,依赖对象类型]
	 * @param column 列头
	 */
	private class DependsTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public DependsTableModel(Vector<Vector<Object>> data,Vector<Object> column) {
			super(data,column);
		}

		/**
		 * Every cell is read-only; the dependency list is for display only.
		 */
		public boolean isCellEditable(int row,int column) {
			return false;
		}
		
	}

	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		// Builds the panel once and caches it. Rows 0 to 3 hold label/field pairs for table,
		// schema, constraint name and constraint type. Row 4 holds the column grid across three
		// columns, with both weights at 1 so it takes the spare space. Both buttons sit in row 5,
		// column 1, anchored east with right insets of 95 and 10 so they appear side by side.
		if (this.jContentPane == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.gridy = 3;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints8.gridx = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints7.gridy = 3;
			lblConstraintType = new JLabel();
			lblConstraintType.setText("约束类型");
			lblConstraintType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.gridy = 5;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints4.gridy = 5;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 4;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.weighty = 1.0D;
			gridBagConstraints3.gridwidth = 3;
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(10, 10, 10, 10);
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 2;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 2;
			lblConstraintName = new JLabel();
			lblConstraintName.setText("约束名");
			lblConstraintName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints12.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints10.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints.gridx = 1;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.gridy = 0;
			lblTableName = new JLabel();
			lblTableName.setText("表    名");
			lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jContentPane = new JPanel();
			this.jContentPane.setLayout(new GridBagLayout());
			this.jContentPane.add(lblTableName, gridBagConstraints11);
			this.jContentPane.add(getTxtTableName(), gridBagConstraints);
			this.jContentPane.add(lblSchemaName, gridBagConstraints10);
			this.jContentPane.add(getTxtSchemaName(), gridBagConstraints12);
			this.jContentPane.add(lblConstraintName, gridBagConstraints1);
			this.jContentPane.add(getTxtConstraintName(), gridBagConstraints2);
			this.jContentPane.add(getJScrollPane(), gridBagConstraints3);
			this.jContentPane.add(getBtnOk(), gridBagConstraints4);
			this.jContentPane.add(getBtnReset(), gridBagConstraints5);
			this.jContentPane.add(lblConstraintType, gridBagConstraints7);
			this.jContentPane.add(getTxtConstraintType(), gridBagConstraints8);
			this.jPanelStyle_2.setStyle(this.jContentPane);
		}
		return this.jContentPane;
	}

	/**
	 * This method initializes txtTableName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTableName() {
		if (this.txtTableName == null) {
			this.txtTableName = new JTextField();
			// Read-only; init fills it from the constructor argument.
			this.txtTableName.setEditable(false);
		}
		return this.txtTableName;
	}

	/**
	 * This method initializes txtSchemaName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtSchemaName() {
		if (this.txtSchemaName == null) {
			this.txtSchemaName = new JTextField();
			this.txtSchemaName.setEditable(false);
		}
		return this.txtSchemaName;
	}

	/**
	 * This method initializes txtConstraintName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtConstraintName() {
		if (this.txtConstraintName == null) {
			this.txtConstraintName = new JTextField();
			this.txtConstraintName.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					// Pressing Enter in the constraint name acts like pressing OK, so it runs the
					// same validation, dependency check and execution.
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						btnOk.doClick();	
					}
				}			
			});
		}
		return this.txtConstraintName;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (this.jScrollPane == null) {
			this.jScrollPane = new JScrollPane();
			this.jScrollPane.setViewportView(this.getJTable());
			this.jScrollPaneStyle.setStyle(this.jScrollPane);
		}
		return this.jScrollPane;
	}

	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable() {
		// Builds the column grid once; its mouse and key listeners both maintain the order numbers
		// in column 0.
		if (this.jTable == null) {
			this.jTable = new JTable();
			this.jTable.setEnabled(false);
			this.jTableStyle_3.setStyle(this.jTable);
			this.jTable.addMouseListener(new MouseAdapter(){
				public void mousePressed(MouseEvent e){
					Point currentPoint = new Point(e.getX(),e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					// A press outside any cell does nothing.
					if(currentRow == -1 || currentColumn == -1){
						return;
					}
					if(currentColumn == 0){
						// Clicking a numbered cell clears it and moves every higher number down by
						// one, keeping the numbers 1 to maxSeq without gaps. For example, rows
						// numbered 1, 2, 3 become blank, 1, 2 after the first is clicked, and
						// maxSeq drops from 3 to 2.
						if(!jTable.getValueAt(currentRow, 0).toString().equals("")){
							currentSeq = Integer.parseInt(jTable.getValueAt(currentRow, 0).toString());
							maxSeq--;
							jTable.setValueAt("", currentRow, 0);
							for(int i = 0; i < jTable.getRowCount(); i++){
								if(!jTable.getValueAt(i, 0).toString().equals("")){
									if(Integer.parseInt(jTable.getValueAt(i, 0).toString()) > currentSeq){
										jTable.setValueAt(String.valueOf(Integer.parseInt(jTable.getValueAt(i, 0).toString()) - 1), i, 0);
									}
								}
							}			
						}else{
							// Clicking a blank cell gives it maxSeq + 1, so the column order
							// follows the order of clicks.
							currentSeq = 0;
							maxSeq++;
							jTable.setValueAt(String.valueOf(maxSeq), currentRow, 0);	
						}						
					}
				}				
			});
			this.jTable.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					if(currentRow == -1 || currentColumn == -1){
						return;
					}
					if(currentColumn == 0){
						// Space on a selected cell in column 0 applies the same toggle as a mouse
						// press.
						if(e.getKeyCode() == KeyEvent.VK_SPACE){
							if(!jTable.getValueAt(currentRow, 0).toString().equals("")){
								currentSeq = Integer.parseInt(jTable.getValueAt(currentRow, 0).toString());
								maxSeq--;
								jTable.setValueAt("", currentRow, 0);
								for(int i = 0; i < jTable.getRowCount(); i++){
									if(!jTable.getValueAt(i, 0).toString().equals("")){
										if(Integer.parseInt(jTable.getValueAt(i, 0).toString()) > currentSeq){
											jTable.setValueAt(String.valueOf(Integer.parseInt(jTable.getValueAt(i, 0).toString()) - 1), i, 0);
										}
									}
								}			
							}else{
								currentSeq = 0;
								maxSeq++;
								jTable.setValueAt(String.valueOf(maxSeq), currentRow, 0);	
							}							
						}
					}
				}
			});
		}
		return this.jTable;
	}

	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk() {
		if (this.btnOk == null) {
			this.btnOk = new JButton();
			this.btnOk.setText("确定(O)");
			this.btnOk.setMnemonic(KeyEvent.VK_O);
			this.btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Runs check first. If dependent objects exist, only the confirmation dialog is shown,
			// and execution waits for its Yes button. Otherwise the connection state is checked
			// and execute runs at once.
			this.btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(check()){
						if(checkDepend()){
							getJDialogCheckDepend();
						}else{
							// States -1 and -2 close the dialog instead of running the statement.
							if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2){
								getCurrentDialog().dispose();
							}else{
								execute();
							}
						}
					}										
				}			
			});
		}
		return this.btnOk;
	}

	/**
	 * 检查数据合法性
	 * @return true:合法;false:非法
	 */
	private boolean check() {
		boolean isSelected = false;
		// An empty name is rejected before the grid is inspected; a name made only of spaces is
		// not empty and passes.
		if(this.txtConstraintName.getText().equals("")){
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "约束名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			this.txtConstraintName.requestFocusInWindow();
			return false;
		}
		// At least one non-blank order cell is required, which also ensures that execute has a
		// trailing comma to cut off.
		for(int i = 0; i < this.jTable.getRowCount(); i++){
			if(!this.jTable.getValueAt(i, 0).toString().equals("")){
				isSelected = true;
				break;
			}
		}
		if(!isSelected){
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "请先选择需要设置唯一值的列", "警告", JOptionPane.WARNING_MESSAGE);
			return false;			
		}
		return true;
	}

	/**
	 * 新建唯一值约束
	 */
	private void execute() {
		String columns = "";
		// For each order number from 1 to maxSeq, finds the row holding it and appends that row's
		// column name, passed through QuotaDatabaseObjectDub, followed by a comma. This puts
		// columns in the order they were numbered, not in table order.
		for(int i = 1; i <= this.maxSeq; i++){
			for(int j = 0; j < this.jTable.getRowCount(); j++){
				if(!this.jTable.getValueAt(j, 0).toString().equals("") && Integer.parseInt(this.jTable.getValueAt(j, 0).toString()) == i){
					columns += Application.QuotaDatabaseObjectDub(this.jTable.getValueAt(j, 1).toString());
					columns += ",";
					break;
				}
			}
		}
		// Drops the final comma; if column B was numbered 1 and column A numbered 2, the list
		// becomes B,A with each name in the form QuotaDatabaseObjectDub returned.
		columns = columns.substring(0,columns.lastIndexOf(","));	
		// cascade holds whatever the latest checkDepend call left, either cascade or an empty
		// string.
		this.sql = "alter table " + Application.QuotaDatabaseObjectDub(this.schemaName) + "." + Application.QuotaDatabaseObjectDub(this.tableName) + " add constraint " + Application.QuotaDatabaseObjectDub(this.txtConstraintName.getText()) + " unique(" + columns + ") " + this.cascade;
		try {
			this.currentConn.execute(this.sql);
			Application.outputExecuteInfo("执行成功", this.sql);
			// The refresh runs before the dialog is disposed and before the success message; a
			// failure skips all three, so the dialog stays open for another attempt.
			this.refresh();
			this.getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "唯一值约束 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
		}catch (SQLException e){	
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if(this.currentConn.getConnState() != 0){
				((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}		
	}

	/**
	 * 刷新所有相关结点
	 */
	private void refresh() {
		// Uses the tree's current selection, not the path captured at construction. Only when a
		// VirtualTable_ConstraintNode is selected does it select the parent, re-select the node
		// and collapse then expand it. This makes the tree fire selection and expansion events for
		// that node again.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if(currentPath.getLastPathComponent() instanceof VirtualTable_ConstraintNode){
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
		if (this.btnReset == null) {
			this.btnReset = new JButton();
			this.btnReset.setText("关闭(C)");
			this.btnReset.setMnemonic(KeyEvent.VK_C);
			this.btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			// This button is labelled 关闭, and its action only disposes the dialog without running
			// anything.
			this.btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}				
			});
		}
		return this.btnReset;
	}

	/**
	 * 获取当前对话框
	 */
	private CreateRealTable_UniqueDialog getCurrentDialog() {
		// Returns this, for use inside anonymous listeners, where this would refer to the
		// listener.
		return this;
	}

	/**
	 * 检查表上是否存在依赖对象
	 * @return true:存在;false:不存在
	 */
	private boolean checkDepend() {
		// Fills the checkDepend template with the schema name and the table id; any returned row
		// counts as a dependency.
		Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(this.schemaName),Integer.toString(this.tableId)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_UniqueDialog.checkDepend"));
		this.sql = messageFormat.format(parameters);
		try {
			this.currentConn.query(this.sql);
			// Returns true on the first row and sets cascade so that execute appends it.
			if(this.currentConn.getRs().next()){
				this.cascade = "cascade";
				return true;
			}	
			this.currentConn.closeRsAndStmt();
		}catch (SQLException e){
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if(this.currentConn.getConnState() != 0){
				((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
			}
		}
		// Reached when there are no rows or after an SQL error; cascade is cleared in both cases,
		// so an error counts as no dependency.
		this.cascade = "";
		return false;
	}

	/**
	 * This method initializes jDialogCheckDepend	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialogCheckDepend() {
		// Built once at 340 by 160, placed using the screen size. Because it is modal, setVisible
		// below blocks until Yes, No or closing the window ends it.
		if (this.jDialogCheckDepend == null) {
			this.jDialogCheckDepend = new JDialog(this);
			this.jDialogCheckDepend.setSize(new Dimension(340, 160));
			this.jDialogCheckDepend.setLocation((Application.screenWidth - 340) / 2,(Application.screenHeight - 160) / 2);
			this.jDialogCheckDepend.setTitle("提示");
			this.jDialogCheckDepend.setResizable(false);
			this.jDialogCheckDepend.setModal(true);
			this.jDialogCheckDepend.setContentPane(this.getJContentPane4());
		}
		// The dialog is shown on every call, including when getJDialogShowDepends calls this
		// method only to obtain an owner.
		this.jDialogCheckDepend.setVisible(true);
		return this.jDialogCheckDepend;
	}

	/**
	 * This method initializes jContentPane4	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane4() {
		// The icon in column 0 spans two rows, and three message labels stack in column 1. All
		// three buttons share grid cell (1,3) and are spread apart only by left insets of 8, 73
		// and 140.
		if (this.jContentPane4 == null) {
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 1;
			gridBagConstraints24.gridy = 3;
			gridBagConstraints24.weighty = 0.0D;
			gridBagConstraints24.anchor = GridBagConstraints.WEST;
			gridBagConstraints24.insets = new Insets(0, 140, 15, 0);
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 1;
			gridBagConstraints23.gridy = 3;
			gridBagConstraints23.anchor = GridBagConstraints.WEST;
			gridBagConstraints23.insets = new Insets(0, 73, 15, 0);
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.gridy = 3;
			gridBagConstraints22.anchor = GridBagConstraints.WEST;
			gridBagConstraints22.insets = new Insets(0, 8, 15, 0);
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints21.weighty = 1.0D;
			gridBagConstraints21.gridy = 2;
			jLabel5 = new JLabel();
			jLabel5.setText("是否继续？");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 1;
			gridBagConstraints20.anchor = GridBagConstraints.WEST;
			gridBagConstraints20.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints20.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setText("会导致其依赖对象被删除");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints15.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setText("此表上存在其它依赖对象，若强制执行操作，可能");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.CENTER;
			gridBagConstraints7.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints7.gridheight = 2;
			gridBagConstraints7.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_ask")))));
			this.jContentPane4 = new JPanel();
			this.jContentPane4.setLayout(new GridBagLayout());
			this.jContentPane4.add(jLabel2, gridBagConstraints7);
			this.jContentPane4.add(jLabel3, gridBagConstraints15);
			this.jContentPane4.add(jLabel4, gridBagConstraints20);
			this.jContentPane4.add(jLabel5, gridBagConstraints21);
			this.jContentPane4.add(getBtnYes(), gridBagConstraints22);
			this.jContentPane4.add(getBtnNo(), gridBagConstraints23);
			this.jContentPane4.add(getBtnShow(), gridBagConstraints24);
			this.jPanelStyle_2.setStyle(this.jContentPane4);
		}
		return this.jContentPane4;
	}

	/**
	 * This method initializes btnYes	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnYes() {
		if (this.btnYes == null) {
			this.btnYes = new JButton();
			this.btnYes.setText("是(Y)");
			this.btnYes.setMnemonic(KeyEvent.VK_Y);
			this.btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.btnYes.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes the confirmation, then runs execute with the cascade suffix that
					// checkDepend set.
					jDialogCheckDepend.dispose();
					execute();
				}				
			});
		}
		return this.btnYes;
	}

	/**
	 * This method initializes btnNo	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnNo() {
		if (this.btnNo == null) {
			this.btnNo = new JButton();
			this.btnNo.setText("否(N)");
			this.btnNo.setMnemonic(KeyEvent.VK_N);
			this.btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.btnNo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// No leaves the main dialog open and runs nothing; cascade stays set until the
					// next checkDepend call resets it.
					jDialogCheckDepend.dispose();
				}				
			});
		}
		return this.btnNo;
	}

	/**
	 * This method initializes btnShow	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnShow() {
		if (this.btnShow == null) {
			this.btnShow = new JButton();
			this.btnShow.setText("显示依赖对象");
			this.btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.btnShow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getJDialogShowDepends();
				}				
			});
		}
		return this.btnShow;
	}

	/**
	 * This method initializes jDialogShowDepends	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialogShowDepends() {
		// Built once as a modal 497 by 330 child of the confirmation dialog; the list contents are
		// reloaded on every call before it is shown.
		if (this.jDialogShowDepends == null) {
			this.jDialogShowDepends = new JDialog(this.getJDialogCheckDepend());
			this.jDialogShowDepends.setSize(new Dimension(497, 330));
			this.jDialogShowDepends.setLocation((Application.screenWidth - 497) / 2,(Application.screenHeight - 330) / 2);
			this.jDialogShowDepends.setTitle("表 " + this.schemaName + "." + this.tableName + " 上的依赖对象");
			this.jDialogShowDepends.setResizable(false);
			this.jDialogShowDepends.setModal(true);
			this.jDialogShowDepends.setContentPane(this.getJContentPane5());
		}
		this.loadDependsInformations();
		this.jDialogShowDepends.setVisible(true);
		return this.jDialogShowDepends;
	}

	/**
	 * This method initializes jContentPane5	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane5() {
		// The message goes on row 0, the scrolling list on row 1 taking all the spare space, and
		// the close button on row 2, anchored east.
		if (this.jContentPane5 == null) {
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 0;
			gridBagConstraints29.anchor = GridBagConstraints.EAST;
			gridBagConstraints29.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints29.gridy = 2;
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.fill = GridBagConstraints.BOTH;
			gridBagConstraints28.gridy = 1;
			gridBagConstraints28.weightx = 1.0D;
			gridBagConstraints28.weighty = 1.0D;
			gridBagConstraints28.gridx = 0;
			gridBagConstraints28.insets = new Insets(10, 15, 10, 15);
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.gridx = 0;
			gridBagConstraints27.anchor = GridBagConstraints.WEST;
			gridBagConstraints27.insets = new Insets(10, 15, 0, 0);
			gridBagConstraints27.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setText("此表上存在以下依赖对象，对此表的强制性操作，可能会导致某些依赖关系失效");
			jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jContentPane5 = new JPanel();
			this.jContentPane5.setLayout(new GridBagLayout());
			this.jContentPane5.add(jLabel6, gridBagConstraints27);
			this.jContentPane5.add(getJScrollPane7(), gridBagConstraints28);
			this.jContentPane5.add(getBtnCloseDepends(), gridBagConstraints29);
			this.jPanelStyle_2.setStyle(this.jContentPane5);
		}
		return this.jContentPane5;
	}
	
	/**
	 * 加载依赖对象信息
	 */
	private void loadDependsInformations() {
		// Replaces data and column with fresh vectors so the list is rebuilt from scratch each
		// time it opens.
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();
		// Each entry holds three ints from one result row; the third selects which detail query is
		// run for it.
		Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>();
		
		Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(this.schemaName),Integer.toString(this.tableId)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_UniqueDialog.loadDependsInformations"));
		this.sql = messageFormat.format(parameters);
		try {
			this.currentConn.query(this.sql);
			while(this.currentConn.getRs().next()){
				Vector<Integer> singleDependObjects = new Vector<Integer>();		/**依赖对象信息,第三项为对象类型*/
				singleDependObjects.add(this.currentConn.getRs().getInt(1));
				singleDependObjects.add(this.currentConn.getRs().getInt(2));
				singleDependObjects.add(this.currentConn.getRs().getInt(3));
				allDependObjects.add(singleDependObjects);
			}
			this.currentConn.closeRsAndStmt();
		}catch (SQLException e){
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// On a failure with a nonzero state it disconnects and returns before the model is
			// set, so the list keeps whatever model it already had.
			if(this.currentConn.getConnState() != 0){
				((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
		
		// Runs one detail query per dependency. The first two ints fill {0} and {1} of a template
		// chosen by type code 5, 7, 9, 11 or 18. Code 7's template gets the same pair twice, as
		// {0} to {3}. Any other code leaves sql empty, and that entry is skipped.
		for(int i = 0; i < allDependObjects.size(); i++){
			this.sql = "";
			parameters = new String[]{Integer.toString(allDependObjects.get(i).get(0)),Integer.toString(allDependObjects.get(i).get(1))};
			switch(allDependObjects.get(i).get(2)){
				case  5 : 
					messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_UniqueDialog.dependTable"));
					this.sql = messageFormat.format(parameters);
					break;
				case  7 : 
					parameters = new String[]{Integer.toString(allDependObjects.get(i).get(0)),Integer.toString(allDependObjects.get(i).get(1)),
											  Integer.toString(allDependObjects.get(i).get(0)),Integer.toString(allDependObjects.get(i).get(1))};
					messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_UniqueDialog.dependPFInfo"));
					this.sql = messageFormat.format(parameters);
					break;
				case  9 : 
					messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_UniqueDialog.dependView"));
					this.sql = messageFormat.format(parameters);
					break;
				case 11 : 
					messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_UniqueDialog.dependTrigger"));
					this.sql = messageFormat.format(parameters);
					break;
				case 18 : 
					messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTable_UniqueDialog.dependPackage"));
					this.sql = messageFormat.format(parameters);
					break;
			}
			if(!this.sql.equals("")){
				try {
					this.currentConn.query(this.sql);
					// Only the first row of each detail query is kept, as schema, object name and
					// object type.
					if(this.currentConn.getRs().next()){
						this.rowdata = new Vector<Object>();
						this.rowdata.add(this.currentConn.getRs().getString(1));
						this.rowdata.add(this.currentConn.getRs().getString(2));
						this.rowdata.add(this.currentConn.getRs().getString(3));
						this.data.add(this.rowdata);
					}
					this.currentConn.closeRsAndStmt();
				}catch (SQLException e){
					JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), this.sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					// With state 0 the loop moves on to the next dependency after a failure;
					// otherwise it stops, and the model is not replaced.
					if(this.currentConn.getConnState() != 0){
						((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
						return;
					}
				}
			}
		}
		
		this.column.add("所属模式");
		this.column.add("对象名");
		this.column.add("对象类型");
		// The model is set after all detail queries, and its rows keep the order of the dependency
		// query.
		this.dependsTableModel = new DependsTableModel(data,column);		
		this.jTable6.setModel(this.dependsTableModel);
	}

	/**
	 * This method initializes jScrollPane7	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane7() {
		if (this.jScrollPane7 == null) {
			this.jScrollPane7 = new JScrollPane();
			this.jScrollPane7.setViewportView(this.getJTable6());
			this.jScrollPaneStyle.setStyle(this.jScrollPane7);
		}
		return this.jScrollPane7;
	}

	/**
	 * This method initializes jTable6	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable6() {
		if (this.jTable6 == null) {
			this.jTable6 = new JTable();
			// Its model is supplied each time by loadDependsInformations; this method only creates
			// and styles the empty grid.
			this.jTableStyle_5.setStyle(this.jTable6);
		}
		return this.jTable6;
	}

	/**
	 * This method initializes btnCloseDepends	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCloseDepends() {
		if (this.btnCloseDepends == null) {
			this.btnCloseDepends = new JButton();
			this.btnCloseDepends.setText("关闭(C)");
			this.btnCloseDepends.setMnemonic(KeyEvent.VK_C);
			this.btnCloseDepends.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.btnCloseDepends.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes only the list, returning to the confirmation dialog that is still
					// open beneath it.
					jDialogShowDepends.dispose();
				}
			});
		}
		return this.btnCloseDepends;
	}

	/**
	 * This method initializes txtConstraintType	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtConstraintType() {
		if (this.txtConstraintType == null) {
			this.txtConstraintType = new JTextField();
			// Read-only; init sets it to the fixed constraint-type text.
			this.txtConstraintType.setEditable(false);
		}
		return this.txtConstraintType;
	}

}
