/*
 * Builds and runs the dialog that adds a primary key to an existing database table. It looks up
 * the table's numeric id, lists the table's columns in a grid, lets the user pick key columns in
 * order by clicking or pressing space in the first column, and then issues one ALTER TABLE ... ADD
 * CONSTRAINT ... PRIMARY KEY statement over the shared DBConnection. Lookup queries come from
 * message templates in the application properties, filled through MessageFormat. Before the
 * statement runs, a dependency query decides whether a confirmation dialog appears and whether
 * "cascade" is appended. From that confirmation dialog a nested dialog can list the dependent
 * objects.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTable_KeyNode;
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
 * 实表新建主键
 */
public class CreateRealTable_PrimaryKeyDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JLabel lblTableName = null;

	private JTextField txtTableName = null;

	private JLabel lblSchemaName = null;

	private JTextField txtSchemaName = null;

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	private JButton btnOk = null;

	private JButton btnReset = null;
	
	private DBConnection currentConn;
	
	private String schemaName;
	
	private String tableName;
	
	/**
	 * Tree path selected when the dialog is constructed. Every later node update, refresh and
	 * disconnection goes through this saved path rather than the tree's current selection.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * Number of columns currently chosen for the key, which is also the highest order number shown
	 * in column 0. The toggle handlers keep the numbers 1..maxSeq contiguous, and execute() walks
	 * exactly that range.
	 */
	private int maxSeq;
	
	/**
	 * Order number of the row most recently cleared by a toggle, used to decide which rows shift
	 * down. It is reset to 0 when a row is added.
	 */
	private int currentSeq;
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	/**
	 * Row and header vectors for whichever table model is being built. init() fills them for the
	 * column grid, and loadDependsInformations() replaces them with new vectors for the dependency
	 * list.
	 */
	private Vector<Vector<Object>> data;

	private Vector<Object> rowdata;

	private Vector<Object> column;

	private JLabel lblPrimaryKeyName = null;

	private JTextField txtPrimaryKeyName = null;
	
	private CurrentTableModel currentTableModel;
	
	/**
	 * Suffix appended to the ALTER TABLE statement. checkDepend() sets it to "cascade" when
	 * dependents exist and back to the empty string otherwise, so it is recomputed on every OK
	 * press before execute() runs.
	 */
	private String cascade = "";
	
	/**
	 * Internal id of the target table, read by init(). It stays 0 if the lookup returns no row,
	 * and it is passed into the column, dependency and dependency-detail queries.
	 */
	private int tableId;
	
	/**
	 * Last SQL text built. All query methods share it, so each error handler can log the exact
	 * statement that failed.
	 */
	private String sql;
	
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

	private JLabel lblKeyType = null;

	private JTextField txtKeyType = null;

	public CreateRealTable_PrimaryKeyDialog(Frame owner,
			DBConnection currentConn, String schemaName, String tableName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		// The path is captured before initialize() because the error handlers inside init()
		// already need it to disconnect the node.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setTitle("新建主键");
		this.setModal(false);
		this.setResizable(false);
		// The dialog fills the screen minus the taskbar insets and a configured border margin,
		// then centres itself.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		setSize(Application.screenWidth - screenInsets.left
				- screenInsets.right - Application.getClientProp().getBorderWidth(), Application.screenHeight
				- screenInsets.top - screenInsets.bottom
				- Application.getClientProp().getBorderHeight());
		setLocationRelativeTo(null);
		setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("new_rtable_primarykey"))));
		this.setContentPane(getJContentPane());
		init();
		// init() has already run its queries by this point. States -1 and -2 are treated as a lost
		// connection, so the dialog is disposed without ever being shown.
		if(currentConn.getConnState() == -1 || currentConn.getConnState() == -2){
			this.dispose();
		}
		else{
			// Focus is requested from windowOpened so that it takes effect once the window is
			// showing.
			this.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					txtPrimaryKeyName.requestFocus();
				}
			});
			// The dialog is non-modal, so this call returns at once and all further work happens
			// in listeners.
			this.setVisible(true);
		}
	}
	
	/**
	 * 初始化主键列信息
	 */
	private void init() {
		// Fills the read-only fields, then runs two queries in order. The first is the table-id
		// lookup with schema and table quoted by QuotaDatabaseObjectSin. Its result feeds the
		// second, the column query, whose rows become the grid.
		txtTableName.setText(tableName);
		txtSchemaName.setText(schemaName);
		txtKeyType.setText("主键");
		
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		
		
		Object[] parameters = new String[]{
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.create.CreateRealTable_PrimaryKeyDialog.tableId"));
		sql = messageFormat.format(parameters);	
		try {
			currentConn.query(sql);
			// If no row comes back, tableId keeps its previous value (0 on first use), and that
			// value is still passed to the column query.
			if (currentConn.getRs().next()) {
				tableId = currentConn.getRs().getInt(1);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// On a SQL error with the connection still in state 0, the method carries on. Any
			// other state disconnects the tree node and returns before the grid model is set.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.create.CreateRealTable_PrimaryKeyDialog.columnInfo"));
		sql = messageFormat.format(parameters);	
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// Each row has six cells matching the headers set below: empty order number, name,
				// type, precision, scale and default value.
				rowdata = new Vector<Object>();
				rowdata.add(""); // 主键序
				rowdata.add(currentConn.getRs().getString(1)); // 列名
				// When result column 5 is true, the displayed type is replaced by VARCHAR. Further
				// down, the same flag makes result column 3 show as a single number.
				if (currentConn.getRs().getBoolean(5)) {
					rowdata.add("VARCHAR");
				} else {
					rowdata.add(currentConn.getRs().getString(2));
				}
				
				// For numeric and for interval types ending in seconds, result column 3 packs two
				// numbers: the high 16 bits give precision and the low 16 bits give scale, with -1
				// leaving both blank. Example: 655362 is 0x000A0002, shown as precision "10" and
				// scale "2".
				if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to second")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval minute to second")
					){
					if(currentConn.getRs().getInt(3) == -1){
						rowdata.add("");
						rowdata.add("");
					}
					else{
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) & 0xffff));
					}
					
				} else if (currentConn.getRs().getString(2).equalsIgnoreCase("interval year")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval month")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval hour")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval minute")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval year to month")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day to hour")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day to minute")
						|| currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to minute")) {
					// For these interval types only the high half of result column 3 is shown, as
					// precision, and scale stays blank. Example: 393216 is 0x00060000, shown as
					// precision "6".
					if(currentConn.getRs().getInt(3) == -1){
						rowdata.add("");
						rowdata.add("");
					}
					else{
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
						rowdata.add("");
					}
				}
				else if (currentConn.getRs().getString(2).equalsIgnoreCase("char") || currentConn.getRs().getBoolean(5)) {
					// For char, and for rows flagged by result column 5, the whole value of result
					// column 3 is shown as precision unless it is -1.
					rowdata.add(currentConn.getRs().getInt(3) == -1 ? "" : String.valueOf(currentConn.getRs().getInt(3)));
					rowdata.add("");				
				}
				else{
					// All other types show neither precision nor scale.
					rowdata.add("");
					rowdata.add("");										
				}
				
				// A null default becomes an empty string rather than a null cell.
				rowdata.add(currentConn.getRs().getString(4) == null ? "" : currentConn.getRs().getString(4)); // 默认值
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		column.add("主键序"); // 主键序
		column.add("列名"); // 列名
		column.add("数据类型"); // 数据类型
		column.add("精度"); // 精度
		column.add("标度"); // 标度
		column.add("默认值");
		
		// The model is also built when the column query failed in state 0; in that case the grid
		// holds only the rows read before the error.
		currentTableModel = new CurrentTableModel(data, column);
		jTable.setModel(currentTableModel);
	}
	
	/**
	 * 当前表仅主键序列可编辑的表格模型
	 * 
	 */
	private class CurrentTableModel extends UneditableTableModel{

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}
		
		/**
		 * Only column 0, the key order number, reports itself as editable.
		 */
		public boolean isCellEditable(int row, int column) {
			if (column == 0)
				return true;
			else
				return false;
		}
		public Class<?> getColumnClass(int columnIndex) {
			// Each column's class is taken from the value in row 0, with String used when that
			// cell is null.
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();
			else
				return super.getValueAt(0, columnIndex).getClass();
		}
	}
	
	/**
	 * 依赖对象表不允许编辑单元格处理类
	 * 
	 */
	private class DependsTableModel extends UneditableTableModel{

		private static final long serialVersionUID = 1L;

		public DependsTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		public boolean isCellEditable(int row, int column) {
			// Every cell of the dependency list is read-only.
			return false;
		}
	}
	
	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		// Lays out a GridBagLayout. Rows 0 to 3 hold label and field pairs for table name, schema,
		// key name and key type. Row 4 holds the column grid, which spans three columns and takes
		// all extra space, and row 5 holds the two buttons.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints17.gridy = 3;
			gridBagConstraints17.weightx = 1.0;
			gridBagConstraints17.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints17.gridx = 1;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints16.gridy = 3;
			lblKeyType = new JLabel();
			lblKeyType.setText("键类型");
			lblKeyType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridy = 2;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints7.gridx = 1;
			GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
			gridBagConstraints61.gridx = 0;
			gridBagConstraints61.anchor = GridBagConstraints.WEST;
			gridBagConstraints61.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints61.gridy = 2;
			lblPrimaryKeyName = new JLabel();
			lblPrimaryKeyName.setText("主键名");
			lblPrimaryKeyName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.gridy = 5;
			// Both buttons share grid cell (1,5), anchored east. The right inset of 95 on OK
			// places it to the left of the close button instead of on top of it.
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.gridy = 5;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 4;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.weighty = 1.0;
			gridBagConstraints4.gridwidth = 3;
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(10, 10, 10, 10);
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints2.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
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
			jContentPane.add(getJScrollPane(), gridBagConstraints4);
			jContentPane.add(getBtnOk(), gridBagConstraints5);
			jContentPane.add(getBtnReset(), gridBagConstraints6);
			jContentPane.add(lblPrimaryKeyName, gridBagConstraints61);
			jContentPane.add(getTxtPrimaryKeyName(), gridBagConstraints7);
			jContentPane.add(lblKeyType, gridBagConstraints16);
			jContentPane.add(getTxtKeyType(), gridBagConstraints17);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes txtTableName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTableName() {
		if (txtTableName == null) {
			txtTableName = new JTextField();
			// Display-only field whose text is set by init().
			txtTableName.setEditable(false);
		}
		return txtTableName;
	}

	/**
	 * This method initializes txtSchemaName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtSchemaName() {
		if (txtSchemaName == null) {
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
		}
		return txtSchemaName;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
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
			jTable.setEnabled(false);
			jTableStyle_3.setStyle(jTable);
			// Pressing on column 0 toggles that row in the key order. A numbered row is cleared,
			// maxSeq drops by one and every larger number shifts down one, while an empty row gets
			// maxSeq + 1. Example: with A=1, B=2, C=3, pressing B leaves A=1, C=2 and maxSeq 2;
			// pressing B again gives B=3.
			jTable.addMouseListener(new MouseAdapter(){
				public void mousePressed(MouseEvent e){
					Point currentPoint = new Point(e.getX(), e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					// A press outside any cell yields -1 and is ignored.
					if (currentRow == -1 || currentColumn == -1)
						return;
					if (currentColumn == 0) {
						if (!jTable.getValueAt(currentRow, 0).toString().equals("")){
							currentSeq = Integer.parseInt(jTable.getValueAt(currentRow, 0).toString());
							--maxSeq;
							jTable.setValueAt("", currentRow, 0);
							// Renumbering after a removal keeps the order numbers at 1..maxSeq
							// with no gaps, which execute() relies on when it searches for each
							// number.
							for (int row = 0; row < jTable.getRowCount(); ++row) {
								if (!jTable.getValueAt(row, 0).toString().equals("") 
										&& Integer.parseInt(jTable.getValueAt(row, 0).toString()) > currentSeq) {
									jTable.setValueAt(String.valueOf(Integer.parseInt(jTable.getValueAt(row, 0).toString()) - 1), row, 0);
								}
							}
						} else {
							currentSeq = 0;
							++maxSeq;
							jTable.setValueAt(String.valueOf(maxSeq), currentRow, 0);
			
						}
					}
				}
			});
			
			jTable.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// The target comes from the table's current selection rather than from a
					// point, so the toggle acts on the selected cell.
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1)
						return;
					// The space bar toggles the selected row the same way a mouse press on
					// column 0 does, so the two handlers must be kept in step.
					if (currentColumn == 0 && e.getKeyCode() == KeyEvent.VK_SPACE){
						if (!jTable.getValueAt(currentRow, 0).toString().equals("")){
							currentSeq = Integer.parseInt(jTable.getValueAt(currentRow, 0).toString());
							--maxSeq;
							jTable.setValueAt("", currentRow, 0);
							for (int row = 0; row < jTable.getRowCount(); ++row) {
								if (!jTable.getValueAt(row, 0).toString().equals("") 
										&& Integer.parseInt(jTable.getValueAt(row, 0).toString()) > currentSeq) {
									jTable.setValueAt(String.valueOf(Integer.parseInt(jTable.getValueAt(row, 0).toString()) - 1), row, 0);
								}
							}
						} else {
							currentSeq = 0;
							++maxSeq;
							jTable.setValueAt(String.valueOf(maxSeq), currentRow, 0);
			
						}
					}
				}
			});
		}
		return jTable;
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
			btnOk.addActionListener(new ActionListener(){
				/* (non-Javadoc)
				 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent e) {
					// OK runs validation and then the dependency query. With dependents, the modal
					// confirmation dialog takes over and its Yes button calls execute(). Otherwise
					// the connection state is checked first, because checkDepend() may have lost
					// the connection.
					if(check()){
						if(checkDepend())
							getJDialogCheckDepend();
						else{
							if(currentConn.getConnState() == -1
									|| currentConn.getConnState() == -2){
								getCurrentDialog().dispose();
							}
							else
								execute();
						}
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * 新建前提条件检测
	 * @return 检测通过返回true, 否则返回false
	 */
	private boolean check(){
		// Rejects an empty key name, returning focus to that field, and rejects a grid with no
		// numbered row. A name of only spaces passes.
		boolean isSelected = false;
		if(txtPrimaryKeyName.getText().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "主键名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtPrimaryKeyName.requestFocusInWindow();
			return false;
		}
		for(int i = 0; i < jTable.getRowCount(); ++i){
			if(!jTable.getValueAt(i, 0).toString().equals("")){
				isSelected = true;
				break;
			}
		}
		if(!isSelected){
			JOptionPane.showMessageDialog(getCurrentDialog(), "请先选择需要设置主键的列", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
	
	/**
	 * 执行新建主键的SQL语句
	 */
	private void execute(){
		// Builds the column list in key order: for each number 1..maxSeq it finds the row holding
		// that number and appends its name quoted by QuotaDatabaseObjectDub. Example: with C=1 and
		// A=2 the list is C then A, joined by commas.
		String columns = "";
		for(int i = 1; i <= maxSeq; ++i)
			for(int j = 0; j < jTable.getRowCount(); ++j)
				if(!jTable.getValueAt(j, 0).toString().equals("") && Integer.parseInt(jTable.getValueAt(j, 0).toString()) == i){
					columns += Application.QuotaDatabaseObjectDub(jTable.getValueAt(j, 1).toString());
					columns += ",";
					break;
				}
		// Drops the trailing comma. check() has already required at least one numbered row.
		columns = columns.substring(0, columns.lastIndexOf(","));
		// The statement ends with the cascade suffix left by checkDepend(), which is empty when no
		// dependents were found.
		sql = "alter table " + Application.QuotaDatabaseObjectDub(schemaName) 
				+ "." + Application.QuotaDatabaseObjectDub(tableName) 
				+ " add constraint " + Application.QuotaDatabaseObjectDub(txtPrimaryKeyName.getText())
				+ " primary key(" + columns + ") " + cascade;
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			
			// 修改虚拟结点属性
			// The node comes from the path captured at construction, so a later change of the
			// tree selection does not affect which node is updated.
			VirtualTable_KeyNode VT_KNode = (VirtualTable_KeyNode)ObjTreePath.getLastPathComponent();
			VT_KNode.setExistPK(true);
			
			// The tree refresh runs before dispose, and the success message is then shown with the
			// disposed dialog as its parent.
			refresh();			
			getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(getCurrentDialog(), "主键 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			// On failure the dialog stays open, so the name or columns can be changed and OK
			// pressed again, unless the connection state is no longer 0.
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
	}
	
	/**
	 * 刷新
	 */
	private void refresh(){
		TreePath currentPath = ObjTreePath;
		// Acts only when the saved node is a VirtualTable_KeyNode. Selecting the parent first and
		// then the node again makes the selection actually change, and collapsing and then
		// expanding re-opens the node's children.
		if (currentPath.getLastPathComponent() instanceof VirtualTable_KeyNode) {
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
			btnReset.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Closing discards the dialog without running any SQL.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * 获取本窗口
	 * 
	 * @return 本窗口
	 */
	private CreateRealTable_PrimaryKeyDialog getCurrentDialog() {
		// Inside the anonymous listeners, "this" would be the listener itself, so they call this
		// method to get the dialog as a parent.
		return this;
	}

	/**
	 * This method initializes txtPrimaryKeyName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtPrimaryKeyName() {
		if (txtPrimaryKeyName == null) {
			txtPrimaryKeyName = new JTextField();
			txtPrimaryKeyName.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// Enter in the name field acts like pressing OK, including its validation and
					// dependency check.
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
				}
			});
		}
		return txtPrimaryKeyName;
	}
	
	/**
	 * 检测是否有依赖本表的对象
	 * @return 存在依赖对象则返回true, 否则返回false
	 */
	private boolean checkDepend(){
		// Runs the dependency template with the schema and tableId. Any row means dependents
		// exist, so cascade is set and true is returned. With no row, or after a SQL error,
		// cascade is cleared and false is returned, and the OK handler then checks the connection
		// state.
		Object[] parameters = new String[]{
				Application.QuotaDatabaseObjectSin(schemaName),
				Integer.toString(tableId)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.create.CreateRealTable_PrimaryKeyDialog.checkDepend"));
		sql = messageFormat.format(parameters);	
		try{
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				cascade = "cascade";
				return true;
			}
			currentConn.closeRsAndStmt();
		}catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		cascade = "";
		return false;
	}

	/**
	 * This method initializes jDialogCheckDepend	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialogCheckDepend() {
		// Built once and reused. Because it is modal, setVisible(true) blocks until Yes, No or the
		// window close dismisses it, and it is centred from its fixed 340 by 160 size.
		if (jDialogCheckDepend == null) {
			jDialogCheckDepend = new JDialog(this);
			jDialogCheckDepend.setSize(new Dimension(340, 160));
			jDialogCheckDepend.setLocation((Application.screenWidth - 340) / 2, (Application.screenHeight - 160) / 2);
			jDialogCheckDepend.setTitle("提示");
			jDialogCheckDepend.setResizable(false);
			jDialogCheckDepend.setModal(true);
			jDialogCheckDepend.setContentPane(getJContentPane4());
		}
		jDialogCheckDepend.setVisible(true);
		return jDialogCheckDepend;
	}

	/**
	 * This method initializes jContentPane4	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane4() {
		if (jContentPane4 == null) {
			// Yes, No and Show share grid cell (1,3), anchored west, and left insets of 8, 73 and
			// 140 spread them apart.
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
			jLabel2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_ask")))));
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
	 * This method initializes btnYes	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// The confirmation closes first, then execute() runs with cascade already set
					// to "cascade" by checkDepend().
					jDialogCheckDepend.dispose();
					execute();
				}
			});
		}
		return btnYes;
	}

	/**
	 * This method initializes btnNo	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// No closes only the confirmation. The main dialog stays open with its
					// selections kept.
					jDialogCheckDepend.dispose();
				}
			});
		}
		return btnNo;
	}

	/**
	 * This method initializes btnShow	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Opens the list of dependents on top of the confirmation dialog.
					getJDialogShowDepends();
				}
			});
		}
		return btnShow;
	}

	/**
	 * This method initializes jDialogShowDepends	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialogShowDepends() {
		if (jDialogShowDepends == null) {
			// The owner is the confirmation dialog, obtained through getJDialogCheckDepend().
			jDialogShowDepends = new JDialog(getJDialogCheckDepend());
			jDialogShowDepends.setSize(new Dimension(497, 330));
			jDialogShowDepends.setLocation((Application.screenWidth - 497) / 2, (Application.screenHeight - 330) / 2);
			jDialogShowDepends.setTitle("表 " + schemaName + "." + tableName + " 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			jDialogShowDepends.setModal(true);
			jDialogShowDepends.setContentPane(getJContentPane5());
		}
		// Dependents are queried again each time the list opens, so it reflects the database at
		// that moment.
		loadDependsInformations();
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}

	/**
	 * This method initializes jContentPane5	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane5() {
		if (jContentPane5 == null) {
			GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
			gridBagConstraints37.gridx = 0;
			gridBagConstraints37.anchor = GridBagConstraints.EAST;
			gridBagConstraints37.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints37.gridy = 2;
			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			gridBagConstraints36.fill = GridBagConstraints.BOTH;
			gridBagConstraints36.gridy = 1;
			gridBagConstraints36.weightx = 1.0D;
			gridBagConstraints36.weighty = 1.0D;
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
	 * 加载依赖信息
	 */
	private void loadDependsInformations() {
		// The first query returns one triple of integers per dependent. The first two values fill
		// a detail template, and the third picks which template is used.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>();
		Object[] parameters = new String[]{
				Application.QuotaDatabaseObjectSin(schemaName),
				Integer.toString(tableId)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.create.CreateRealTable_PrimaryKeyDialog.loadDependsInformations"));
		sql = messageFormat.format(parameters);	
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				Vector<Integer> singleDependObjects = new Vector<Integer>();
				singleDependObjects.add(currentConn.getRs().getInt(1));
				singleDependObjects.add(currentConn.getRs().getInt(2));
				singleDependObjects.add(currentConn.getRs().getInt(3));
				allDependObjects.add(singleDependObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		for(int i = 0; i < allDependObjects.size(); ++i){
			sql = "";
			parameters = new String[]{
					Integer.toString(allDependObjects.get(i).get(0)),
					Integer.toString(allDependObjects.get(i).get(1))};
			// Codes 5, 9, 11 and 18 fill two placeholders, and code 7 fills four by repeating the
			// pair. Any other code leaves sql empty, and that entry is skipped.
			switch(allDependObjects.get(i).get(2)){
				case 5:
					messageFormat = new MessageFormat(Application.getProperties()
							.getProperty("gui.dialog.create.CreateRealTable_PrimaryKeyDialog.dependTable"));
					sql = messageFormat.format(parameters);
					break;
				case 7:
					parameters = new String[]{
							Integer.toString(allDependObjects.get(i).get(0)),
							Integer.toString(allDependObjects.get(i).get(1)),
							Integer.toString(allDependObjects.get(i).get(0)),
							Integer.toString(allDependObjects.get(i).get(1))};
					messageFormat = new MessageFormat(Application.getProperties()
							.getProperty("gui.dialog.create.CreateRealTable_PrimaryKeyDialog.dependPFInfo"));
					sql = messageFormat.format(parameters);
					break;
				case 9:
					messageFormat = new MessageFormat(Application.getProperties()
							.getProperty("gui.dialog.create.CreateRealTable_PrimaryKeyDialog.dependView"));
					sql = messageFormat.format(parameters);
					break;
				case 11:
					messageFormat = new MessageFormat(Application.getProperties()
							.getProperty("gui.dialog.create.CreateRealTable_PrimaryKeyDialog.dependTrigger"));
					sql = messageFormat.format(parameters);
					break;
				case 18:
					messageFormat = new MessageFormat(Application.getProperties()
							.getProperty("gui.dialog.create.CreateRealTable_PrimaryKeyDialog.dependPackage"));
					sql = messageFormat.format(parameters);
					break;
			}
			if(!sql.equals("")){
				try {
					currentConn.query(sql);
					// Only the first row of each detail query is used, giving schema, object name
					// and object type, in the order of the headers below.
					if(currentConn.getRs().next()){
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					// On a detail query error in state 0, the loop moves on to the next dependent.
					// Otherwise it returns before the list model is set.
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}				
				}
			}
		}
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		dependsTableModel = new DependsTableModel(data, column);
		// A new model replaces the previous one each time the list is loaded.
		jTable6.setModel(dependsTableModel);
	}

	/**
	 * This method initializes jScrollPane7	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane7() {
		if (jScrollPane7 == null) {
			jScrollPane7 = new JScrollPane();
			jScrollPane7.setViewportView(getJTable6());
			jScrollPaneStyle.setStyle(jScrollPane7);
		}
		return jScrollPane7;
	}

	/**
	 * This method initializes jTable6	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable6() {
		if (jTable6 == null) {
			jTable6 = new JTable();
			jTableStyle_5.setStyle(jTable6);
		}
		return jTable6;
	}

	/**
	 * This method initializes btnCloseDepends	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCloseDepends() {
		if (btnCloseDepends == null) {
			btnCloseDepends = new JButton();
			btnCloseDepends.setText("关闭(C)");
			btnCloseDepends.setMnemonic(KeyEvent.VK_C);
			btnCloseDepends.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCloseDepends.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Closing returns to the confirmation dialog, which is still open beneath.
					jDialogShowDepends.dispose();
				}
			});
		}
		return btnCloseDepends;
	}

	/**
	 * This method initializes txtKeyType	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtKeyType() {
		if (txtKeyType == null) {
			txtKeyType = new JTextField();
			// Read-only field; init() sets it to the fixed key-type label.
			txtKeyType.setEditable(false);
		}
		return txtKeyType;
	}
}
