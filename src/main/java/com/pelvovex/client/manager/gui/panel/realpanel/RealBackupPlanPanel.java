/*
 * Shows one existing backup plan of the current database connection and lets the user add or drop
 * its items, then applies the changes as one SQL block. After the constructor builds the widgets,
 * load must run: it lists directories for the move-path editor, reads the plan rows, fills the
 * read-only header fields, and turns each item row into a Vector stored in dataMap under its item
 * id and inserted as a table row. The popup menu actions change those Vectors' status cell or add
 * and remove entries, and itemChange enables the OK button only while some entry is marked ADD or
 * REMOVE. OK runs check, then execute, which writes drop and add calls for the changed rows, and
 * on success closes the tab. Two modal dialogs, built once and reused, fill the interval cell of a
 * backup row and the table list of an export row.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.alee.laf.table.WebTable;
import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.BasicJTableRowHeader;
import com.pelvovex.client.manager.common.ExportTreeCellRenderer;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealBackupPlanNode;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JListStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_7;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

/**
 * Must be filled by load before it is used, since the connection, the column layout, dataMap and
 * the backup-type combo items are all set there; the constructor only builds components.
 */
public class RealBackupPlanPanel extends BasePanelAction {
	
	private static final long serialVersionUID = 1L;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	private JTableStyle_7 jTableStyle_5 = new JTableStyle_7();
	
	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
	
	private JTreeStyle jTreeStyle = new JTreeStyle();
	
	private JListStyle jListStyle = new JListStyle();

	private JTabbedPane jTabbedPane = null;

	private JPanel jPanel = null;

	private JLabel lblBPName = null;

	private JTextField txtBPName = null;

	private JLabel lblBPType = null;

	private JRadioButton radioBak = null;

	private JRadioButton radioExp = null;

	private JLabel lblBPPath = null;

	private JTextField txtBPPath = null;

	private JLabel lblStartTime = null;

	private JTextField txtStartTime = null;

	private JLabel lblPeriod = null;

	private JTextField txtPeriod = null;

	private JPanel panBKItem = null;

	private JScrollPane jScrollPane = null;

	private WebTable jTable = null;
	
	/**
	 * Its items depend on the plan type read in load: BACKUP and BACKUP_INC for a backup plan,
	 * DATABASE and TABLE for an export plan. The same combo is the editor of column 2 and the
	 * source of the method given to new rows, and isCellEditable and check compare against its
	 * items by position 0 and 1.
	 */
	private JComboBox comboBackupType = null;

	private JButton btnOk = null;
	
	/**
	 * Built on first use and reused, so its number field keeps the last value typed between
	 * openings.
	 */
	private JDialog backupIncDeviationDialog = null;
	
	private JPanel jContentPane = null;
	
	private JTextField txtPeriod2 = null;
	
	private JDialog exportTableDialog = null;
	
	private JPanel jContentPane1 = null;
	
	private JScrollPane jScrollPane1 = null;
	
	private JTree jTree = null;
	
	private JButton btnAdd = null;
	
	private JButton btnDelete = null;
	
	private JScrollPane jScrollPane2 = null;
	
	private JList jList = null;
	
	private JButton btnExportSure = null;
	
	private JButton btnExportClose = null;
	
	private JPopupMenu jPopupMenu = null;
	
	private JMenuItem jMenuItem_InsertRow = null;
	
	private JMenuItem jMenuItem_DeleteRow = null;
	
	private JMenuItem jMenuItem_CancelRow = null;
	
	private JComboBox comboOption = null;
	
	/**
	 * Its first item is an empty entry, followed by the directory names load reads, so a move path
	 * can be left blank.
	 */
	private JComboBox comboMovePath = null;
	
	private JComboBoxStyle_1 jComboBoxStyle_1 = new JComboBoxStyle_1();
	
	private JLabel lblBackupPeriod_1 = null;
	
	private JLabel lblBackupPeriod_2 = null;
	
	private JLabel lblBackupPeriod_3 = null;
	
	private JComboBox comboPeriod2 = null;
	
	private JButton btnClose = null;
	
	private JButton btnSure = null;
	
	private JLabel lblExportObj_1 = null;
	
	private JLabel lblExportObj_2 = null;
	
	/**
	 * Every table found by addSubNode, each as "schema"."table" with both parts in double quotes;
	 * the add button copies from here into the selected list.
	 */
	private Vector<String> allTables = new Vector<String>();
	
	/**
	 * Backs the selected-tables list of the export dialog; it is refilled from the row's column 3
	 * before the dialog opens, and the dialog's OK button joins it back into that cell.
	 */
	private DefaultListModel yxListModel = new DefaultListModel();
	
	/**
	 * Set by load; every query and the final execute go through it.
	 */
	private DBConnection currentConn;
	
	private String DBName;
	
	private String BPName;
	
	/**
	 * Holds the last statement built or run, so the error paths can log its text along with the
	 * message.
	 */
	private String sql;
	
	/**
	 * Header names chosen by load for the plan type; there are nine either way.
	 */
	private Vector<Object> column;
	
	/**
	 * Scratch Vector reused by load and the insert action; after each use the same object lives on
	 * as both a table row and a dataMap value.
	 */
	private Vector<Object> rowdata;
	
	private CurrentTableModel currentTableModel;
	
	/**
	 * Captured from the main object tree's selection when the panel is created, not when an error
	 * occurs; the error handlers disconnect the node at the end of this path.
	 */
	@SuppressWarnings("unchecked")
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();
	
	/**
	 * Maps item id to row Vector, in the order rows were added. DefaultTableModel.insertRow keeps
	 * the given Vector as the row itself, so each value is the very row the table shows, and
	 * setting its status cell here also changes the table cell. Keys must match column 1 of the
	 * table, because isCellEditable, the menu actions and execute look rows up by that cell.
	 */
	private LinkedHashMap<Integer, Vector<Object>> dataMap;

	public RealBackupPlanPanel() {
		super();
		initialize();
	}
	
	/**
	 * Fills the panel for plan BPName on currentConn. The first row of the plan query gives the
	 * plan type, path, start time and period, and each row with a non-null column 14 becomes an
	 * item. A failed query shows the error, and if getConnState is non-zero it disconnects the
	 * node at ObjTreePath.
	 */
	@SuppressWarnings("unchecked")
	public void load(DBConnection currentConn, String BPName) {
		int cnt;
		boolean obj_exist;
		// A fresh map on each call, so the map keeps no items from an earlier load.
		dataMap = new LinkedHashMap<Integer, Vector<Object>>();
		obj_exist = false;
		this.currentConn = currentConn;
		DBName = currentConn.getCurrentConnectDB();
		this.BPName = BPName;
		cnt = 0;
		txtBPName.setText(BPName);
		// Stays disabled until itemChange sees an ADD or REMOVE entry.
		btnOk.setEnabled(false);
		getComboMovePath().addItem("");
		// Lists the directories under the root; column 1 of each result row becomes a move-path
		// choice.
		sql = "show dir '/'";
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				getComboMovePath().addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
			Application.outputExecuteInfo("执行成功", sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);						
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		// The plan query text comes from the properties file and receives the plan name, quoted by
		// QuotaDatabaseObjectSin, as its {0} argument.
		Object[] parameters = {Application.QuotaDatabaseObjectSin(BPName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealBackupPlanPanel.basicInfor"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				++cnt;
				obj_exist = true;
				// Only the first row sets the plan-level fields and picks the columns and combo
				// items; later rows only add items. A row whose column 14 is null still marks the
				// plan as found but adds no item.
				if (cnt == 1) {
					// Column 1 equal to "bak", ignoring case, picks the backup layout; any other
					// value picks the export layout, where column 3 is the backup object and
					// column 4 the file name.
					if (currentConn.getRs().getString(1).equalsIgnoreCase("bak")) {
						radioBak.setSelected(true);
						column = new Vector<Object>();
						column.add("状态");
						column.add("备份项ID");
						column.add("备份方式");					
						column.add("文件名");
						column.add("执行周期");
						column.add("保留份数");
						column.add("多余文件的处理方式");
						column.add("移动路径");
						column.add("下一次执行时间");
						getComboBackupType().addItem("BACKUP");
						getComboBackupType().addItem("BACKUP_INC");					
					} else {
						radioExp.setSelected(true);
						column = new Vector<Object>();
						column.add("状态");
						column.add("备份项ID");
						column.add("备份方式");
						column.add("备份对象");
						column.add("文件名");
						column.add("保留份数");
						column.add("多余文件的处理方式");
						column.add("移动路径");
						column.add("下一次执行时间");
						getComboBackupType().addItem("DATABASE");
						getComboBackupType().addItem("TABLE");
						// Export only: picking DATABASE puts the quoted database name into the
						// object cell of the selected row, and picking TABLE empties it so the
						// table dialog can fill it.
						getComboBackupType().addItemListener(new ItemListener() {
							
							@Override
							public void itemStateChanged(ItemEvent e) {	
								if (comboBackupType.getSelectedItem().equals("DATABASE")) {
									getJTable().setValueAt(Application.QuotaDatabaseObjectDub(DBName), getJTable().getSelectedRow(), 3);
								} else if (comboBackupType.getSelectedItem().equals("TABLE")) {
									getJTable().setValueAt("", getJTable().getSelectedRow(), 3);
								}
							}
						});
					}
					// Result columns 2, 3 and 4 give the plan path, first start time and period;
					// ConversionCycle turns the period into a readable every-N-units sentence, so
					// "0 2:0" reads as every 2 hours.
					txtBPPath.setText(currentConn.getRs().getString(2));
					txtStartTime.setText(currentConn.getRs().getObject(3).toString());
					txtPeriod.setText(ConversionCycle(currentConn.getRs().getObject(4).toString()));
				}
				// Maps a backup item to the nine backup columns. Result columns 6, 9, 7, 10, 11,
				// 12 and 13 fill method, file name, period, count, handling, move path and next
				// time, column 14 fills the hidden id, and the status starts as RETAIN.
				if (currentConn.getRs().getString(1).equalsIgnoreCase("bak") && currentConn.getRs().getString(14) != null) {
					rowdata = new Vector<Object>();
					rowdata.add(Application.BackupItemAction.RETAIN);
					rowdata.add(currentConn.getRs().getInt(14));
					rowdata.add(currentConn.getRs().getString(6));
					rowdata.add(currentConn.getRs().getString(9));
					// An empty item period shows as an empty cell instead of going through
					// ConversionCycle.
					if (currentConn.getRs().getString(7) == null) {
						rowdata.add("");
					} else {
						rowdata.add(ConversionCycle(currentConn.getRs().getObject(7).toString()));
					}
					// A null or "0" retained count shows as an empty cell, and check and execute
					// skip the file-rule parts for an empty count.
					rowdata.add((currentConn.getRs().getString(10) == null || currentConn.getRs().getString(10).equals("0"))?"":currentConn.getRs().getString(10));
					rowdata.add(currentConn.getRs().getString(11));
					rowdata.add(currentConn.getRs().getString(12));
					rowdata.add(currentConn.getRs().getObject(13));
					// An id seen twice replaces the earlier Vector but keeps its first position in
					// the map.
					dataMap.put(currentConn.getRs().getInt(14), rowdata);
				}
				// Same mapping for export items, except that result column 8 fills the object cell
				// and there is no period column.
				if (currentConn.getRs().getString(1).equalsIgnoreCase("exp") && currentConn.getRs().getString(14) != null) {
					rowdata = new Vector<Object>();
					rowdata.add(Application.BackupItemAction.RETAIN);
					rowdata.add(currentConn.getRs().getInt(14));
					rowdata.add(currentConn.getRs().getString(6));
					rowdata.add(currentConn.getRs().getString(8));
					rowdata.add(currentConn.getRs().getString(9));
					rowdata.add((currentConn.getRs().getString(10) == null || currentConn.getRs().getString(10).equals("0"))?"":currentConn.getRs().getString(10));
					rowdata.add(currentConn.getRs().getString(11));
					rowdata.add(currentConn.getRs().getString(12));
					rowdata.add(currentConn.getRs().getObject(13));
					dataMap.put(currentConn.getRs().getInt(14), rowdata);
				}
			}
			// The model is built with no rows, and the loop below appends them in map order. Until
			// that loop ends the map has more entries than the table, so isCellEditable keeps
			// returning false.
			currentTableModel = new CurrentTableModel(null, column);
			jTable.setModel(currentTableModel);
			Iterator<Map.Entry<Integer, Vector<Object>>> iterator = dataMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Vector<Object>> entry = iterator.next();
				// Passing the current row count as the index appends the row at the end.
				currentTableModel.insertRow(jTable.getRowCount(), entry.getValue());
				Logger.getRootLogger().debug("BackupPlan Items:" + entry.getKey() + ":" + entry.getValue());
			}
			// With no plan row at all, the user is told, the tree selection moves up to the parent
			// node, and load stops here.
			if (!obj_exist) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此备份计划", "提示", JOptionPane.INFORMATION_MESSAGE);
				refresh_parent();
				return;
			}
			currentConn.closeRsAndStmt();
			// Columns 0 (status) and 1 (id) are squeezed to zero width, so they stay in the model
			// for lookups without being seen. Every column gets the striped renderer.
			for (int i = 0; i < currentTableModel.getColumnCount(); ++i) {
				if (i == 0 || i == 1) {
					jTable.getColumnModel().getColumn(i).setMinWidth(0);
					jTable.getColumnModel().getColumn(i).setMaxWidth(0);
					jTable.getColumnModel().getColumn(i).setWidth(0);
					jTable.getColumnModel().getColumn(i).setPreferredWidth(0);
				}
				jTable.getColumnModel().getColumn(i).setCellRenderer(new ColorCellRenderer());
			}
			// Columns 2, 6 and 7 are edited through the method, handling and move-path combos; the
			// other cells use the default editor picked from getColumnClass.
			getJTable().getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(getComboBackupType()));
			getJTable().getColumnModel().getColumn(6).setCellEditor(new DefaultCellEditor(getComboOption()));
			getJTable().getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(getComboMovePath()));
			jTable.setSelectionBackground(new Color(140,177,218));
			jScrollPane.setRowHeaderView(new BasicJTableRowHeader(getJTable(), 20));
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);						
			Application.outputExecuteInfo(e.getMessage(), sql);	
			// The node is disconnected only for a non-zero connection state; otherwise the panel
			// stays as far as it was filled.
			if (currentConn.getConnState() != 0) {
				BaseNode dbNode = (BaseNode)ObjTreePath.getLastPathComponent();			
				dbNode.disconnection(ObjTreePath);
				return;				
			} 
		}
	}
	
	/**
	 * Public and created once, then shared: load adds its items, column 2 edits with it, and the
	 * insert action reads its selection.
	 */
	public JComboBox getComboBackupType() {
		if(comboBackupType == null){
			comboBackupType = new JComboBox();
			comboBackupType.setBackground(Color.white);
			comboBackupType.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			comboBackupType.setEditable(false);
		}
		return comboBackupType;
	}
	
	/**
	 * Item 0 is DELETE and item 1 is MOVE; isCellEditable and check refer to them by these
	 * positions.
	 */
	private JComboBox getComboOption() {
		if(comboOption == null){
			comboOption = new JComboBox();
			comboOption.setBackground(Color.white);
			comboOption.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			comboOption.addItem("DELETE");
			comboOption.addItem("MOVE");
		}
		return comboOption;
	}
	
	/**
	 * Styled through JComboBoxStyle_1; load adds its items.
	 */
	private JComboBox getComboMovePath() {
		if(comboMovePath == null){
			comboMovePath = new JComboBox();
			comboMovePath.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			jComboBoxStyle_1.setStyle(comboMovePath);
		}
		return comboMovePath;
	}
	
	/**
	 * Table model whose editability follows each row's status in dataMap and the plan type.
	 */
	private class CurrentTableModel extends DefaultTableModel {

		private static final long serialVersionUID = 1L;
		
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		/**
		 * Rules apply in order. Nothing is editable while dataMap and the table differ in size,
		 * column 8 is never editable, rows not marked ADD are locked, and in ADD rows some cells
		 * lock by the chosen method and handling. Example, backup plan: an ADD row with BACKUP_INC
		 * locks columns 3, 5, 6 and 7, leaving column 2 and the period in column 4 among the
		 * visible ones; BACKUP with DELETE locks only column 7.
		 */
		public boolean isCellEditable(int row, int column) {
			if (dataMap != null && dataMap.size() == getJTable().getRowCount()) {
				if (column == 8) return false;
				// The id in column 1 looks up the row's Vector, and != compares its status object
				// with ADD by identity.
				if (dataMap.get(jTable.getValueAt(row, 1)).get(0) != Application.BackupItemAction.ADD) {
					return false;
				} else if (radioBak.isSelected()) {
					// Backup plan: method item 1 (BACKUP_INC) locks file name, count, handling and
					// move path, and handling equal to option item 0 (DELETE) locks the move path.
					if ((jTable.getValueAt(row, 2).toString().equals(getComboBackupType().getItemAt(1)) && (column == 3 || column == 5 || column == 6 || column == 7)) || (jTable.getValueAt(row, 6).toString().equals(getComboOption().getItemAt(0).toString()) && column == 7)) {
						return false;
					} else {
						return true;
					}
				} else {
					// Export plan: method item 0 (DATABASE) locks the object cell, which the combo
					// listener fills; DELETE handling locks the move path.
					if ((jTable.getValueAt(row, 2).toString().equals(getComboBackupType().getItemAt(0).toString()) && column == 3) || (jTable.getValueAt(row, 6).toString().equals(getComboOption().getItemAt(0).toString()) && column == 7)) {
						return false;
					} else {
						return true;
					}
				}
			} else {
				return false;
			}
		}
		
		/**
		 * The column class is the class of row 0's value, with a null value taken as String, and
		 * JTable uses it to pick default editors and renderers.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return getValueAt(0, columnIndex).getClass();
			}
		}
	}
	
	/**
	 * Stripes rows white and pale cream.
	 */
	private class ColorCellRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// Calling setBackground on a DefaultTableCellRenderer records the unselected colour,
			// which the super call then applies, so selected cells still take the table's
			// selection colour.
			if (row % 2 == 0) {
				setBackground(Color.white);
			} else {
				setBackground(new Color(254, 247, 228));
			}
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
	
	/**
	 * Turns a "days hours:minutes" interval text into a readable sentence in one unit: minutes
	 * whenever minutes are non-zero, else hours when hours are non-zero, else days. For example,
	 * "0 1:30" gives 90 minutes (0*1440 + 1*60 + 30), "1 6:0" gives 30 hours, "2 0:0" gives 2
	 * days, and "0 0:0", null or empty give an empty string.
	 */
	private String ConversionCycle(String period) {
		int day, hour, minute;		
		String ret = "";
		if (period == null || period.length() == 0) {
			return ret;
		} else {
			// The day count is the text before the first space, the hours sit between that space
			// and the colon, and the minutes follow the colon.
			day = Integer.parseInt(period.substring(0, period.indexOf(" ")));
			hour = Integer.parseInt(period.substring(period.indexOf(" ") + 1, period.indexOf(":")));
			minute = Integer.parseInt(period.substring(period.indexOf(":") + 1, period.length()));
			if (day == 0 && hour == 0 && minute == 0) {
				ret = "";
			} else if (minute != 0) {
				minute = day * 24 * 60 + hour * 60 + minute;
				ret = "每隔" + minute + "分钟，运行一次";
			} else if (hour != 0) {
				hour = day * 24 + hour;
				ret = "每隔" + hour + "小时，运行一次";
			} else {
				ret = "每隔" + day + "天，运行一次";
			}
			return ret;
		}
	}
	
	/**
	 * Moves the main tree selection to the parent of the current node, then collapses and
	 * re-expands that parent; load calls it when the plan is not found.
	 */
	private void refresh_parent() {
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}

	/**
	 * Two grid rows: the tab pane fills row 0, and the OK button sits at the right of row 1.
	 */
	private void initialize() {
		GridBagConstraints btnOkConstraints = new GridBagConstraints();
		btnOkConstraints.gridx = 0;
		btnOkConstraints.anchor = GridBagConstraints.EAST;
		btnOkConstraints.insets = new Insets(0, 0, 10, 10);
		btnOkConstraints.gridy = 1;
		GridBagConstraints tabbedPaneConstraints = new GridBagConstraints();
		tabbedPaneConstraints.fill = GridBagConstraints.BOTH;
		tabbedPaneConstraints.gridy = 0;
		tabbedPaneConstraints.weightx = 1.0;
		tabbedPaneConstraints.weighty = 1.0;
		tabbedPaneConstraints.insets = new Insets(10, 10, 10, 10);
		tabbedPaneConstraints.gridx = 0;
		this.setName("RealBackupPlan");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(getJTabbedPane(), tabbedPaneConstraints);
		this.add(getBtnOk(), btnOkConstraints);
		jPanelStyle_2.setStyle(this);
	}

	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getJPanel(), null);
		}
		return jTabbedPane;
	}

	/**
	 * Grid rows 0 to 4 each pair a label in column 0 with a read-only field in column 1 (name,
	 * type radios, path, start time, period). Row 5 holds the items panel across both columns and
	 * takes the spare space.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints panBKItemConstraints = new GridBagConstraints();
			panBKItemConstraints.gridx = 0;
			panBKItemConstraints.gridwidth = 2;
			panBKItemConstraints.insets = new Insets(4, 8, 0, 8);
			panBKItemConstraints.fill = GridBagConstraints.BOTH;
			panBKItemConstraints.weightx = 1.0;
			panBKItemConstraints.weighty = 1.0;
			panBKItemConstraints.gridy = 5;
			GridBagConstraints txtPeriodConstraints = new GridBagConstraints();
			txtPeriodConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtPeriodConstraints.gridy = 4;
			txtPeriodConstraints.weightx = 1.0;
			txtPeriodConstraints.insets = new Insets(6, 20, 0, 10);
			txtPeriodConstraints.gridx = 1;
			GridBagConstraints lblPeriodConstraints = new GridBagConstraints();
			lblPeriodConstraints.gridx = 0;
			lblPeriodConstraints.anchor = GridBagConstraints.WEST;
			lblPeriodConstraints.insets = new Insets(6, 10, 0, 0);
			lblPeriodConstraints.gridy = 4;
			lblPeriod = new JLabel();
			lblPeriod.setText("自动运行周期");
			lblPeriod.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints txtStartTimeConstraints = new GridBagConstraints();
			txtStartTimeConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtStartTimeConstraints.gridy = 3;
			txtStartTimeConstraints.weightx = 1.0;
			txtStartTimeConstraints.insets = new Insets(6, 20, 0, 10);
			txtStartTimeConstraints.gridx = 1;
			GridBagConstraints lblStartTimeConstraints = new GridBagConstraints();
			lblStartTimeConstraints.gridx = 0;
			lblStartTimeConstraints.anchor = GridBagConstraints.WEST;
			lblStartTimeConstraints.insets = new Insets(6, 10, 0, 0);
			lblStartTimeConstraints.gridy = 3;
			lblStartTime = new JLabel();
			lblStartTime.setText("初次启动时间");
			lblStartTime.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints txtBPPathConstraints = new GridBagConstraints();
			txtBPPathConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtBPPathConstraints.gridy = 2;
			txtBPPathConstraints.weightx = 1.0;
			txtBPPathConstraints.insets = new Insets(6, 20, 0, 10);
			txtBPPathConstraints.gridx = 1;
			GridBagConstraints lblBPPathConstraints = new GridBagConstraints();
			lblBPPathConstraints.gridx = 0;
			lblBPPathConstraints.anchor = GridBagConstraints.WEST;
			lblBPPathConstraints.insets = new Insets(6, 10, 0, 0);
			lblBPPathConstraints.gridy = 2;
			lblBPPath = new JLabel();
			lblBPPath.setText("备份路径");
			lblBPPath.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			// Both radio buttons share grid cell (1, 1); left insets of 16 and 130 place them side
			// by side within it.
			GridBagConstraints radioExpConstraints = new GridBagConstraints();
			radioExpConstraints.gridx = 1;
			radioExpConstraints.anchor = GridBagConstraints.WEST;
			radioExpConstraints.insets = new Insets(6, 130, 0, 0);
			radioExpConstraints.gridy = 1;
			GridBagConstraints radioBakConstraints = new GridBagConstraints();
			radioBakConstraints.gridx = 1;
			radioBakConstraints.anchor = GridBagConstraints.WEST;
			radioBakConstraints.insets = new Insets(6, 16, 0, 0);
			radioBakConstraints.gridy = 1;
			GridBagConstraints lblBPTypeConstraints = new GridBagConstraints();
			lblBPTypeConstraints.gridx = 0;
			lblBPTypeConstraints.anchor = GridBagConstraints.WEST;
			lblBPTypeConstraints.insets = new Insets(6, 10, 0, 0);
			lblBPTypeConstraints.gridy = 1;
			lblBPType = new JLabel();
			lblBPType.setText("备份类型");
			lblBPType.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints txtBPNameConstraints = new GridBagConstraints();
			txtBPNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			txtBPNameConstraints.gridy = 0;
			txtBPNameConstraints.weightx = 1.0;
			txtBPNameConstraints.insets = new Insets(10, 20, 0, 10);
			txtBPNameConstraints.gridx = 1;
			GridBagConstraints lblBPNameConstraints = new GridBagConstraints();
			lblBPNameConstraints.gridx = 0;
			lblBPNameConstraints.anchor = GridBagConstraints.WEST;
			lblBPNameConstraints.insets = new Insets(10, 10, 0, 0);
			lblBPNameConstraints.gridy = 0;
			lblBPName = new JLabel();
			lblBPName.setText("备份计划名");
			lblBPName.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(lblBPName, lblBPNameConstraints);
			jPanel.add(getTxtBPName(), txtBPNameConstraints);
			jPanel.add(lblBPType, lblBPTypeConstraints);
			jPanel.add(getRadioBak(), radioBakConstraints);
			jPanel.add(getRadioExp(), radioExpConstraints);
			jPanel.add(lblBPPath, lblBPPathConstraints);
			jPanel.add(getTxtBPPath(), txtBPPathConstraints);
			jPanel.add(lblStartTime, lblStartTimeConstraints);
			jPanel.add(getTxtStartTime(), txtStartTimeConstraints);
			jPanel.add(lblPeriod, lblPeriodConstraints);
			jPanel.add(getTxtPeriod(), txtPeriodConstraints);
			jPanel.add(getPanBKItem(), panBKItemConstraints);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}
	
	private JTextField getTxtBPName() {
		if (txtBPName == null) {
			txtBPName = new JTextField();
			txtBPName.setEditable(false);
		}
		return txtBPName;
	}

	/**
	 * Disabled, so it only shows the type that load selects.
	 */
	private JRadioButton getRadioBak() {
		if (radioBak == null) {
			radioBak = new JRadioButton();
			radioBak.setText("备份");
			radioBak.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			radioBak.setEnabled(false);
			jRadioButtonStyle.setStyle(radioBak);
		}
		return radioBak;
	}

	private JRadioButton getRadioExp() {
		if (radioExp == null) {
			radioExp = new JRadioButton();
			radioExp.setText("导出");
			radioExp.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			radioExp.setEnabled(false);
			jRadioButtonStyle.setStyle(radioExp);
		}
		return radioExp;
	}

	private JTextField getTxtBPPath() {
		if (txtBPPath == null) {
			txtBPPath = new JTextField();
			txtBPPath.setEditable(false);
		}
		return txtBPPath;
	}

	private JTextField getTxtStartTime() {
		if (txtStartTime == null) {
			txtStartTime = new JTextField();
			txtStartTime.setEditable(false);
		}
		return txtStartTime;
	}

	private JTextField getTxtPeriod() {
		if (txtPeriod == null) {
			txtPeriod = new JTextField();
			txtPeriod.setEditable(false);
		}
		return txtPeriod;
	}

	/**
	 * Titled border around the scroll pane that holds the items table.
	 */
	private JPanel getPanBKItem() {
		if (panBKItem == null) {
			GridBagConstraints scrollPaneConstraints = new GridBagConstraints();
			scrollPaneConstraints.fill = GridBagConstraints.BOTH;
			scrollPaneConstraints.gridy = 0;
			scrollPaneConstraints.weightx = 1.0;
			scrollPaneConstraints.weighty = 1.0;
			scrollPaneConstraints.gridx = 0;
			panBKItem = new JPanel();
			panBKItem.setLayout(new GridBagLayout());
			panBKItem.setBorder(BorderFactory.createTitledBorder(null, "备份项", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			panBKItem.add(getJScrollPane(), scrollPaneConstraints);
			jPanelStyle_2.setStyle(panBKItem);
		}
		return panBKItem;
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
	 * Created once with three listeners: a header right-click for an empty table, a mouse listener
	 * that opens the dialogs and the popup, and a key listener that opens the dialogs.
	 */
	private WebTable getJTable() {
		if (jTable == null) {
			jTable = new WebTable();
			jTableStyle_5.setStyle(jTable);
			// Reacts only to a right-button release while the table has no rows, and offers insert
			// alone.
			jTable.getTableHeader().addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					if (e.getButton() == MouseEvent.BUTTON3 && jTable.getRowCount() == 0) {
						stopTableEditing();
						getJMenuItem_InsertRow().setEnabled(true);
						getJMenuItem_DeleteRow().setEnabled(false);
						getJMenuItem_CancleRow().setEnabled(false);
						// Selects cell (0, 0) before the menu shows, since the insert action
						// returns at once when no row or column is selected.
						jTable.changeSelection(0, 0, false, false);
						getJPopupMenu().show(e.getComponent(), e.getX(), e.getY());
					}
				}
			});
			jTable.addMouseListener(new MouseAdapter() {
				
				private int currentRow;
				
				private int currentColumn;

				// A press on an ADD row opens the editor dialog for the clicked cell: the interval
				// dialog for column 4 of a backup plan, or the table chooser for column 3 of a
				// TABLE row in an export plan.
				public void mousePressed(MouseEvent e) {
					currentRow = jTable.getSelectedRow();
					currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					} else {
						if (radioBak.isSelected() && currentColumn == 4 && jTable.getValueAt(currentRow, 0).toString().equals(Application.BackupItemAction.ADD.getAction())) {
							// The dialog is modal, so this call returns only after the dialog
							// closes, by which time its OK button has written the cell.
							getBackupIncDeviationDialog();
						}
						if (radioExp.isSelected() && currentColumn == 3 && jTable.getValueAt(currentRow, 2).toString().equals("TABLE") && jTable.getValueAt(currentRow, 0).toString().equals(Application.BackupItemAction.ADD.getAction())) {
							// The chooser list is refilled from the cell, split on commas, so it
							// opens with the tables already chosen; an empty cell gives an empty
							// list.
							yxListModel.removeAllElements();
							if (!jTable.getValueAt(currentRow, 3).toString().equals("")) {
								Object[] yxTables = jTable.getValueAt(currentRow, 3).toString().split(",");
								for (int i = 0; i < yxTables.length; i++) {
									yxListModel.addElement(yxTables[i]);
								}
							}
							getExportTableDialog();
						}
					}
				}

				// On a right click inside the rows, enables menu items by the row's status: ADD
				// allows delete and cancel, RETAIN allows delete only, and REMOVE allows cancel
				// only.
				@SuppressWarnings("unchecked")
				public void mouseReleased(MouseEvent e) {
					currentRow = jTable.getSelectedRow();
					currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					} else {
						if (e.getButton() == MouseEvent.BUTTON3 && currentRow < jTable.getRowCount()) {
							if (jTable.getValueAt(currentRow, 0).toString().equals(Application.BackupItemAction.ADD.getAction())) {
								getJMenuItem_DeleteRow().setEnabled(true);
								getJMenuItem_CancleRow().setEnabled(true);
							} else if (jTable.getValueAt(currentRow, 0).toString().equals(Application.BackupItemAction.RETAIN.getAction())) {
								getJMenuItem_DeleteRow().setEnabled(true);
								getJMenuItem_CancleRow().setEnabled(false);
							} else if (jTable.getValueAt(currentRow, 0).toString().equals(Application.BackupItemAction.REMOVE.getAction())) {
								getJMenuItem_DeleteRow().setEnabled(false);
								getJMenuItem_CancleRow().setEnabled(true);					
							}	
							// Insert is offered in a backup plan only while it has fewer than two
							// rows, and in an export plan only when the clicked cell is not an
							// empty string. For example, a backup plan with one item allows
							// insert, and one with two items does not.
							if ((radioBak.isSelected() && jTable.getRowCount() < 2) || (radioExp.isSelected() && !jTable.getValueAt(currentRow, currentColumn).equals(""))) {
								// Ends any open cell edit so its value is stored before a new row
								// is added.
								stopTableEditing();
								getJMenuItem_InsertRow().setEnabled(true);
								jTable.changeSelection(currentRow, currentColumn, false, false);
								getJPopupMenu().show(e.getComponent(), e.getX(), e.getY());
							} else {
								getJMenuItem_InsertRow().setEnabled(false);
								getJPopupMenu().show(e.getComponent(), e.getX(), e.getY());
							}
						}
					}
				}
			});
			jTable.addKeyListener(new KeyAdapter() {
				
				private int currentRow;
				
				private int currentColumn;
						
				// Any key press on these cells opens the same dialogs; for an export plan, column
				// 3 of any ADD row opens the chooser, whatever its method.
				public void keyPressed(KeyEvent e) {
					currentRow = jTable.getSelectedRow();
					currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					} else {
						if (radioBak.isSelected() && currentColumn == 4 && jTable.getValueAt(currentRow, 0).toString().equals(Application.BackupItemAction.ADD.getAction())) {
							getBackupIncDeviationDialog();
						}
						if (radioExp.isSelected() & currentColumn == 3 && jTable.getValueAt(currentRow, 0).toString().equals(Application.BackupItemAction.ADD.getAction())) {
							yxListModel.removeAllElements();
							if (!jTable.getValueAt(currentRow, 3).toString().equals("")) {
								String[] yxTables = jTable.getValueAt(currentRow, 3).toString().split(",");
								for (int i = 0;i < yxTables.length;i++) {
									yxListModel.addElement(yxTables[i]);
								}
							}
							getExportTableDialog();
						}
					}
				}
			});
		}
		return jTable;
	}
	
	/**
	 * Runs check, then execute, and closes this tab only after both succeed.
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic('O');
			btnOk.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (check()) {
						if (execute()) {
							// Finds the selected tab and removes it from edit_tab_panel and from
							// the main tabbed pane at the same index, so the list position has to
							// match the tab index; count_editWindow then goes down by one.
							for (int i = 0;i < Application.edit_tab_panel.size();i++) {
								if (Application.getMainTabbedPane().getSelectedIndex() == i && Application.getMainTabbedPane().getSelectedComponent() instanceof RealBackupPlanPanel) {
									// The list entry is removed first, while getSelectedIndex
									// still names this tab; removing the tab first would change
									// the selected index.
									Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());
									Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
									--Application.count_editWindow;
									break;
								}
							}
						}
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * Commits the open cell editor so getValueAt sees the typed value; does nothing when no cell
	 * is being edited.
	 */
	private void stopTableEditing() {
		if (jTable.isEditing()) {
			jTable.getCellEditor().stopCellEditing();
		}
	}
	
	/**
	 * Returns one more than the largest key, so ids start at 1 for an empty map, and keys {3, 7}
	 * give 8. Ids of REMOVE rows stay in the map and are not reused, while a deleted ADD row's id
	 * leaves the map and can come back.
	 */
	private int nextItemId() {
		int maxId = 0;
		for (Integer key : dataMap.keySet()) {
			if (key > maxId) maxId = key;
		}
		return maxId + 1;
	}
	
	/**
	 * Holds insert, delete and cancel, in that order; the listeners set which of them are enabled
	 * before each show.
	 */
	private JPopupMenu getJPopupMenu() {
		if (jPopupMenu == null) {
			jPopupMenu = new JPopupMenu();
			jPopupMenu.add(getJMenuItem_InsertRow());
			jPopupMenu.add(getJMenuItem_DeleteRow());
			jPopupMenu.add(getJMenuItem_CancleRow());
		}
		return jPopupMenu;
	}
	
	private JMenuItem getJMenuItem_InsertRow() {
		if (jMenuItem_InsertRow == null) {
			jMenuItem_InsertRow = new JMenuItem();
			jMenuItem_InsertRow.setText("新增动作项");
			jMenuItem_InsertRow.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			jMenuItem_InsertRow.setBackground(Color.white);
			jMenuItem_InsertRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_insert_unselect")))));
			jMenuItem_InsertRow.addActionListener(new ActionListener() {
				
				private int currentRow;
				
				private int currentColumn;
				
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					currentRow = jTable.getSelectedRow();
					currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					} else {
						rowdata = new Vector<Object>();
						rowdata.add(Application.BackupItemAction.ADD);
						// The new id is one above the largest key in the map, read before the put
						// below, so the id cell and the map key hold the same number. The nine cells match the
						// nine columns. In a backup row the fourth cell is the empty file name.
						int newId = nextItemId();
						rowdata.add(newId);
						// The method is whatever the shared combo holds now: item 0 right after
						// load, unless an edit has changed it.
						rowdata.add(getComboBackupType().getSelectedItem());
						// A DATABASE row gets the quoted database name as its object, matching
						// what the combo listener writes.
						if (getComboBackupType().getSelectedItem().equals("DATABASE")) {
							rowdata.add(Application.QuotaDatabaseObjectDub(DBName));
						} else {
							rowdata.add("");
						}
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						currentTableModel.insertRow(jTable.getRowCount(), rowdata);
						dataMap.put(newId, rowdata);
						// Puts the selection back on the cell the user was on.
						jTable.changeSelection(currentRow, currentColumn, false, false);
						// Enables OK, since the map now has an ADD entry.
						itemChange();
					}
				}
			});			
		}
		return jMenuItem_InsertRow;
	}
	
	private JMenuItem getJMenuItem_DeleteRow() {
		if (jMenuItem_DeleteRow == null) {
			jMenuItem_DeleteRow = new JMenuItem();
			jMenuItem_DeleteRow.setText("删除当前动作项");
			jMenuItem_DeleteRow.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			jMenuItem_DeleteRow.setBackground(Color.white);
			jMenuItem_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_delete_unselect")))));
			jMenuItem_DeleteRow.addActionListener(new ActionListener() {
				
				private int currentRow;
				
				private int currentColumn;
														
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					currentRow = jTable.getSelectedRow();
					currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					} else {
						// A new row is dropped from both the map and the model, as if never added.
						// A loaded row only changes its status to REMOVE through the shared
						// Vector, so it stays visible and execute sends drop_item for it. A REMOVE
						// row is left as it is.
						if (jTable.getValueAt(currentRow, 0).toString().equals(Application.BackupItemAction.ADD.getAction())) {
							dataMap.remove(jTable.getValueAt(currentRow, 1));
							currentTableModel.removeRow(currentRow);
						} else if (jTable.getValueAt(currentRow, 0).toString().equals(Application.BackupItemAction.RETAIN.getAction())) {
							dataMap.get(jTable.getValueAt(currentRow, 1)).set(0, Application.BackupItemAction.REMOVE);
						}
						jTable.changeSelection(currentRow, currentColumn, false, false);
						itemChange();
					}
				}
			});			
		}
		return jMenuItem_DeleteRow;
	}
	
	private JMenuItem getJMenuItem_CancleRow() {
		if (jMenuItem_CancelRow == null) {
			jMenuItem_CancelRow = new JMenuItem();
			jMenuItem_CancelRow.setText("取消动作项变更");
			jMenuItem_CancelRow.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			jMenuItem_CancelRow.setBackground(Color.white);
			jMenuItem_CancelRow.addActionListener(new ActionListener() {
				
				private int currentRow;
				
				private int currentColumn;
																
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					currentRow = jTable.getSelectedRow();
					currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					} else {
						// A new row is removed outright, the same as delete; a REMOVE row goes
						// back to RETAIN; a RETAIN row is unchanged.
						if (jTable.getValueAt(currentRow, 0).toString().equals(Application.BackupItemAction.ADD.getAction())) {
							dataMap.remove(jTable.getValueAt(currentRow, 1));
							currentTableModel.removeRow(currentRow);
						} else if (jTable.getValueAt(currentRow, 0).toString().equals(Application.BackupItemAction.REMOVE.getAction())) {
							dataMap.get(jTable.getValueAt(currentRow, 1)).set(0, Application.BackupItemAction.RETAIN);
						}
						jTable.changeSelection(currentRow, currentColumn, false, false);
						itemChange();
					}
				}
			});			
		}
		return jMenuItem_CancelRow;
	}
	
	/**
	 * Checks every row, whatever its status, and stops at the first problem, selecting the
	 * offending cell and showing a warning; it returns true only when no row fails.
	 */
	private boolean check() {
		if (radioBak.isSelected()) {
			for (int i = 0;i < jTable.getRowCount();i++) {
				// Backup plan: a BACKUP row needs a file name and a BACKUP_INC row needs a period;
				// a non-empty count needs a handling, and a count with MOVE needs a move path. For
				// example, count "3" with MOVE and an empty path selects column 7.
				if (jTable.getValueAt(i, 2).toString().equals(getComboBackupType().getItemAt(0)) && jTable.getValueAt(i, 3).toString().equals("")) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), "文件名不能为空", "警告", JOptionPane.WARNING_MESSAGE);					
					jTable.changeSelection(i, 3, false, false);
					return false;
				} else if (jTable.getValueAt(i, 2).toString().equals(getComboBackupType().getItemAt(1)) && jTable.getValueAt(i, 4).toString().equals("")) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), "增量备份必须指定执行周期", "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 4, false, false);
					return false;
				} else if (!jTable.getValueAt(i, 5).toString().equals("") && jTable.getValueAt(i, 6).toString().equals("")) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), "多余文件的处理方式不能为空", "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 6, false, false);
					return false;
				} else if (!jTable.getValueAt(i, 5).toString().equals("") && jTable.getValueAt(i, 6).toString().equals(getComboOption().getItemAt(1)) && jTable.getValueAt(i, 7).toString().equals("")) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), "移动路径不能为空", "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 7, false, false);
					return false;
				}
			}
		} else {
			// Export plan: the object and the file name are required, followed by the same count,
			// handling and path rules as above.
			for (int i = 0;i < jTable.getRowCount();i++) {
				if (jTable.getValueAt(i,3).toString().equals("")) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), "备份对象不能为空", "警告", JOptionPane.WARNING_MESSAGE);					
					jTable.changeSelection(i, 3, false, false);
					return false;
				} else if (jTable.getValueAt(i, 4).toString().equals("")) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), "文件名不能为空", "警告", JOptionPane.WARNING_MESSAGE);					
					jTable.changeSelection(i, 4, false, false);
					return false;
				} else if (!jTable.getValueAt(i, 5).toString().equals("") && jTable.getValueAt(i, 6).toString().equals("")) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), "多余文件的处理方式不能为空", "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 6, false, false);
					return false;
				} else if (!jTable.getValueAt(i, 5).toString().equals("") && jTable.getValueAt(i, 6).toString().equals(getComboOption().getItemAt(1)) && jTable.getValueAt(i, 7).toString().equals("")) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), "移动路径不能为空", "警告", JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 7, false, false);
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * OK is enabled exactly when some map entry's status is ADD or REMOVE, compared by identity; a
	 * map holding only RETAIN entries disables it.
	 */
	private void itemChange() {
		boolean changed = false;
		Iterator<Map.Entry<Integer, Vector<Object>>> iterator = dataMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, Vector<Object>> entry = iterator.next();
			if (entry.getValue().get(0) == Application.BackupItemAction.ADD || entry.getValue().get(0) == Application.BackupItemAction.REMOVE) {
				changed = true;		
			}
		}
		if (changed) getBtnOk().setEnabled(true); else getBtnOk().setEnabled(false);
	}
	
	/**
	 * Builds one block, runs it with currentConn.execute and returns true, or shows the error and
	 * returns false. REMOVE rows become drop_item calls, ADD rows become add calls, and RETAIN
	 * rows add nothing. A second pass adds add_file_item calls for new rows with a count, after
	 * all the item calls. Example: with id 3 marked REMOVE and a new BACKUP row "daily" keeping 5
	 * copies with DELETE, the block holds drop_item(plan, 3), add_backup_item(plan, quoted
	 * daily.bak, INTERVAL '0 0:0'), and add_file_item(plan, quoted daily.bak, 5, quoted DELETE,
	 * null).
	 */
	private boolean execute() {
		boolean ret;
		ret = true;
		try {
			// The statements are wrapped in begin and end with an explicit begin and commit
			// transaction, so the whole change is sent as one transaction in a single execute
			// call.
			sql = "begin\n";
			sql += "begin transaction;\n";
			for (int i = 0;i < jTable.getRowCount();i++) {
				// The row's status comes from dataMap by the id in column 1.
				if (dataMap.get(jTable.getValueAt(i, 1)).get(0) == Application.BackupItemAction.REMOVE) {
					sql += "dbms_backup.drop_item";
					sql += "(";
					sql += Application.QuotaDatabaseObjectSin(BPName);
					sql += ",";
					sql += jTable.getValueAt(i, 1).toString();
					sql += ")";
					sql += ";\n";
				} else if (radioBak.isSelected() && dataMap.get(jTable.getValueAt(i, 1)).get(0) != Application.BackupItemAction.RETAIN) {
					// The method is compared ignoring case: "backup" gives a full backup item, and
					// anything else gives an incremental one.
					if (jTable.getValueAt(i, 2).toString().equalsIgnoreCase("backup")) {
						sql += "dbms_backup.add_backup_item";
						sql += "(";
						sql += Application.QuotaDatabaseObjectSin(BPName);
						sql += ",";
						// A name that contains ".bak" anywhere, in any case, is kept as it is;
						// otherwise ".bak" is appended, so "daily" becomes "daily.bak" and
						// "Daily.BAK" stays.
						if (jTable.getValueAt(i, 3).toString().toLowerCase().indexOf(".bak") != -1) {
							sql += Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 3));
						} else {
							sql += Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 3).toString()+".bak");
						}
						sql += ",";
						// add_backup_item always gets a fixed zero interval here.
						sql += "INTERVAL '0 0:0' DAY TO MINUTE";
						sql += ")";
						sql += ";\n";
					} else {
						sql += "dbms_backup.add_backup_inc_item";
						sql += "(";
						sql += Application.QuotaDatabaseObjectSin(BPName);
						sql += ",";
						// The fixed '0 0:1' interval comes before the row's period. Column 4
						// already holds that period as an INTERVAL literal built by
						// parseExecutePeriod, so it is added without quoting.
						sql += "INTERVAL '0 0:1' DAY TO MINUTE";
						sql += ",";
						sql += jTable.getValueAt(i, 4).toString();
						sql += ")";
						sql += ";\n";	
					}
				} else if (radioExp.isSelected() && dataMap.get(jTable.getValueAt(i, 1)).get(0) != Application.BackupItemAction.RETAIN) {
					if (jTable.getValueAt(i, 2).toString().equalsIgnoreCase("database")) {
						sql += "dbms_backup.add_export_item";
						sql += "(";
						// The plan name here comes from the name field, which load set to BPName.
						sql += Application.QuotaDatabaseObjectSin(txtBPName.getText());
						sql += ",";
						// A database export names the connected database and the object type
						// 'database'; the file name gets ".exp" unless it already contains it.
						sql += Application.QuotaDatabaseObjectSin(currentConn.getCurrentConnectDB());
						sql += ",";
						sql += Application.QuotaDatabaseObjectSin("database");
						sql += ",";
						if (jTable.getValueAt(i, 4).toString().toLowerCase().indexOf(".exp") != -1) {
							sql += Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 4).toString());
						} else {
							sql += Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 4).toString()+".exp");
						}
						sql += ",";
						sql += "INTERVAL '0 0:0' DAY TO MINUTE";
						sql += ")";
						sql += ";\n";						
					} else {
						// A TABLE row produces one add_export_item call per comma-separated table,
						// all with the same file name, so "a"."t1","a"."t2" gives two calls.
						String[] yxTables = jTable.getValueAt(i, 3).toString().split(",");
						for (int j = 0;j < yxTables.length;j++) {
							sql += "dbms_backup.add_export_item";
							sql += "(";
							sql += Application.QuotaDatabaseObjectSin(BPName);
							sql += ",";
							sql += Application.QuotaDatabaseObjectSin(yxTables[j]);
							sql += ",";
							sql += Application.QuotaDatabaseObjectSin("table");
							sql += ",";
							if (jTable.getValueAt(i, 4).toString().toLowerCase().indexOf(".exp") != -1) {
								sql += Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 4));
							} else {
								sql += Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 4).toString()+".exp");
							}
							sql += ",";
							sql += "INTERVAL '0 0:0' DAY TO MINUTE";
							sql += ")";
							sql += ";\n";							
						}
					}
				}
			}
			// Second pass: only new rows with a non-empty count get a file rule, and REMOVE and
			// RETAIN rows are skipped.
			for (int i = 0;i < jTable.getRowCount();i++) {
				if (dataMap.get(jTable.getValueAt(i, 1)).get(0) != Application.BackupItemAction.REMOVE && !jTable.getValueAt(i, 5).toString().equals("")  && dataMap.get(jTable.getValueAt(i, 1)).get(0) != Application.BackupItemAction.RETAIN) {
					sql += "dbms_backup.add_file_item";
					sql += "(";
					sql += Application.QuotaDatabaseObjectSin(BPName);
					sql += ",";
					// Uses the same file name, under the same extension rule, as the row's add
					// call above: column 3 plus .bak for backups, column 4 plus .exp for exports.
					if (radioBak.isSelected()) {
						if (jTable.getValueAt(i, 3).toString().toLowerCase().indexOf(".bak") != -1) {
							sql += Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 3));
						} else {
							sql += Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 3).toString()+".bak");
						}						
					} else {
						if (jTable.getValueAt(i, 4).toString().toLowerCase().indexOf(".exp") != -1) {
							sql += Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 4).toString());
						} else {
							sql += Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 4).toString()+".exp");
						}						
					}
					sql += ",";
					// The count is added as typed, without quoting.
					sql += jTable.getValueAt(i, 5).toString();
					sql += ",";
					sql += Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 6).toString());
					sql += ",";
					// A missing or empty move path becomes SQL null.
					sql += (jTable.getValueAt(i, 7) == null || jTable.getValueAt(i, 7).toString().equals("") ? "null" : Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 7).toString()));
					sql += ")";
					sql += ";\n";
				}
			}
			sql += "commit transaction;\n";
			sql += "end;";
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			JOptionPane.showMessageDialog(Application.getMainFrame(), "备份计划修改成功", "提示", JOptionPane.INFORMATION_MESSAGE);				
			// Runs only after a successful execute.
			refresh();
		} catch (SQLException e) {
			ret = false;
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);												
			Application.outputExecuteInfo(e.getMessage(), sql);
			// As in load, a non-zero connection state disconnects the node captured in
			// ObjTreePath.
			if (currentConn.getConnState() != 0) {
				BaseNode dbNode = (BaseNode)ObjTreePath.getLastPathComponent();					
				dbNode.disconnection(ObjTreePath);
			} 	
		}
		return ret;
	}
	
	/**
	 * Acts only if the current tree node is still a RealBackupPlanNode named BPName: it selects
	 * the parent, selects the node again, then collapses and expands it.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof RealBackupPlanNode && currentPath.getLastPathComponent().toString().equals(BPName)) {
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);		
		}
	}

	/**
	 * Creates the interval dialog on the first call, centred on the screen using
	 * Application.screenWidth and screenHeight, then shows it; since the dialog is modal,
	 * setVisible returns only after it is disposed.
	 */
	private JDialog getBackupIncDeviationDialog() {
		if (backupIncDeviationDialog == null) {
			backupIncDeviationDialog = new JDialog();
			backupIncDeviationDialog.setTitle("执行周期");
			backupIncDeviationDialog.setSize(new Dimension(330, 121));
			backupIncDeviationDialog.setLocation((Application.screenWidth - 330) / 2, (Application.screenHeight - 121) / 2);
			backupIncDeviationDialog.setModal(true);
			backupIncDeviationDialog.setResizable(false);
			backupIncDeviationDialog.setContentPane(getJContentPane());
		}
		backupIncDeviationDialog.setVisible(true);
		return backupIncDeviationDialog;
	}

	/**
	 * Row 0 holds the title label, the "every" label, the number field, the unit combo and a
	 * trailing label in grid columns 0 to 4. Row 1 puts both buttons in column 0 spanning all five
	 * columns, right-aligned, with right insets of 75 and 10 keeping them apart.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			lblBackupPeriod_3 = new JLabel();
			lblBackupPeriod_3.setText("运行一次");
			lblBackupPeriod_3.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints btnCloseConstraints = new GridBagConstraints();
			btnCloseConstraints.gridx = 0;
			btnCloseConstraints.gridwidth = 5;
			btnCloseConstraints.anchor = GridBagConstraints.EAST;
			btnCloseConstraints.insets = new Insets(15, 0, 0, 10);
			btnCloseConstraints.gridy = 1;
			GridBagConstraints btnSureConstraints = new GridBagConstraints();
			btnSureConstraints.gridx = 0;
			btnSureConstraints.gridwidth = 5;
			btnSureConstraints.anchor = GridBagConstraints.EAST;
			btnSureConstraints.insets = new Insets(15, 0, 0, 75);
			btnSureConstraints.gridy = 1;
			GridBagConstraints lblBackupPeriod3Constraints = new GridBagConstraints();
			lblBackupPeriod3Constraints.gridx = 4;
			lblBackupPeriod3Constraints.insets = new Insets(0, 5, 0, 10);
			lblBackupPeriod3Constraints.gridy = 0;
			GridBagConstraints comboPeriod2Constraints = new GridBagConstraints();
			comboPeriod2Constraints.fill = GridBagConstraints.HORIZONTAL;
			comboPeriod2Constraints.gridy = 0;
			comboPeriod2Constraints.weightx = 1.0;
			comboPeriod2Constraints.insets = new Insets(0, 5, 0, 0);
			comboPeriod2Constraints.gridx = 3;
			GridBagConstraints txtPeriod2Constraints = new GridBagConstraints();
			txtPeriod2Constraints.fill = GridBagConstraints.HORIZONTAL;
			txtPeriod2Constraints.gridy = 0;
			txtPeriod2Constraints.weightx = 1.0;
			txtPeriod2Constraints.insets = new Insets(0, 5, 0, 0);
			txtPeriod2Constraints.gridx = 2;
			GridBagConstraints lblBackupPeriod2Constraints = new GridBagConstraints();
			lblBackupPeriod2Constraints.gridx = 1;
			lblBackupPeriod2Constraints.insets = new Insets(0, 20, 0, 0);
			lblBackupPeriod2Constraints.gridy = 0;
			lblBackupPeriod_2 = new JLabel();
			lblBackupPeriod_2.setText("每隔");
			lblBackupPeriod_2.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints lblBackupPeriod1Constraints = new GridBagConstraints();
			lblBackupPeriod1Constraints.gridx = 0;
			lblBackupPeriod1Constraints.insets = new Insets(0, 10, 0, 0);
			lblBackupPeriod1Constraints.gridy = 0;
			lblBackupPeriod_1 = new JLabel();
			lblBackupPeriod_1.setText("执行周期");
			lblBackupPeriod_1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblBackupPeriod_1, lblBackupPeriod1Constraints);
			jContentPane.add(lblBackupPeriod_2, lblBackupPeriod2Constraints);
			jContentPane.add(getTxtPeriod2(), txtPeriod2Constraints);
			jContentPane.add(getComboPeriod2(), comboPeriod2Constraints);
			jContentPane.add(lblBackupPeriod_3, lblBackupPeriod3Constraints);
			jContentPane.add(getBtnSure(), btnSureConstraints);
			jContentPane.add(getBtnClose(), btnCloseConstraints);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}
	
	/**
	 * Offers day, hour and minute units; parseExecutePeriod compares the selected text with these
	 * same strings.
	 */
	private JComboBox getComboPeriod2() {
		if(comboPeriod2 == null){
			comboPeriod2 = new JComboBox();
			comboPeriod2.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			comboPeriod2.setMinimumSize(new Dimension(40, 22));
			comboPeriod2.setPreferredSize(new Dimension(40, 22));
			comboPeriod2.setBackground(Color.white);
			comboPeriod2.addItem("天");
			comboPeriod2.addItem("小时");
			comboPeriod2.addItem("分钟");
		}
		return comboPeriod2;
	}
	
	/**
	 * Closes the interval dialog without changing the cell.
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭");
			btnClose.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			btnClose.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					backupIncDeviationDialog.dispose();
				}
			});
		}
		return btnClose;
	}
	
	/**
	 * Writes into the cell selected when the button is pressed, which is the period cell that
	 * opened the dialog.
	 */
	private JButton getBtnSure() {
		if (btnSure == null) {
			btnSure = new JButton();
			btnSure.setText("确定");
			btnSure.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			btnSure.addActionListener(new java.awt.event.ActionListener() {
				
				private int currentRow;
				
				private int currentColumn;
												
				public void actionPerformed(java.awt.event.ActionEvent e) {
					currentRow = jTable.getSelectedRow();
					currentColumn = jTable.getSelectedColumn();
					// An empty field clears the cell; otherwise the number and unit become an
					// INTERVAL literal.
					if (txtPeriod2.getText().equals("")) {
						getJTable().setValueAt("", currentRow, currentColumn);
					} else {
						// The field text is parsed as an int and passed, with the unit text, to
						// parseExecutePeriod.
						getJTable().setValueAt(parseExecutePeriod(Integer.parseInt(txtPeriod2.getText()), comboPeriod2.getSelectedItem().toString()), currentRow, currentColumn);
					}
					getBackupIncDeviationDialog().dispose();
				}
			});
		}
		return btnSure;
	}
	
	private JTextField getTxtPeriod2() {
		if (txtPeriod2 == null) {
			txtPeriod2 = new JTextField();
		}
		return txtPeriod2;
	}
	
	/**
	 * Joins the selected list with commas, with no trailing comma, into column 3 of the selected
	 * row: ["a","b"] gives "a,b", and an empty list gives "". The mouse handler and execute split
	 * the cell on the same comma.
	 */
	private JButton getBtnExportSure() {
		if (btnExportSure == null) {
			btnExportSure = new JButton();
			btnExportSure.setText("确定(O)");
			btnExportSure.setMnemonic('O');
			btnExportSure.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			btnExportSure.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String yxTables = "";
					for (int i = 0;i < yxListModel.size();i++) {
						yxTables += yxListModel.get(i).toString();
						if (i == yxListModel.size() - 1) continue;
						yxTables += ",";
					}
					getJTable().setValueAt(yxTables, getJTable().getSelectedRow(), 3);
					getExportTableDialog().dispose();
				}
			});
		}
		return btnExportSure;
	}
	
	/**
	 * Works like the interval dialog: created once at 600 by 360, centred, modal, and shown on
	 * every call. The first call also builds the tree by querying the database.
	 */
	private JDialog getExportTableDialog() {
		if (exportTableDialog == null) {
			exportTableDialog = new JDialog();
			exportTableDialog.setTitle("选择表");
			exportTableDialog.setSize(new Dimension(600, 360));
			exportTableDialog.setLocation((Application.screenWidth - 600) / 2, (Application.screenHeight - 360) / 2);
			exportTableDialog.setModal(true);
			exportTableDialog.setResizable(false);
			exportTableDialog.setContentPane(getJContentPane1());
		}
		exportTableDialog.setVisible(true);
		return exportTableDialog;
	}
	
	/**
	 * Three grid columns: the tree with weight 2.5 on the left, the add and remove buttons in the
	 * middle, and the selected list on the right. Labels sit in row 0, and the OK and close
	 * buttons sit in row 2 under the list.
	 */
	private JPanel getJContentPane1() {
		if(jContentPane1 == null){
			GridBagConstraints btnExportCloseConstraints = new GridBagConstraints();
			btnExportCloseConstraints.gridx = 2;
			btnExportCloseConstraints.anchor = GridBagConstraints.EAST;
			btnExportCloseConstraints.insets = new Insets(0, 0, 10, 10);
			btnExportCloseConstraints.gridy = 2;
			GridBagConstraints btnExportSureConstraints = new GridBagConstraints();
			btnExportSureConstraints.gridx = 2;
			btnExportSureConstraints.anchor = GridBagConstraints.EAST;
			btnExportSureConstraints.insets = new Insets(0, 0, 10, 95);
			btnExportSureConstraints.gridy = 2;
			GridBagConstraints jScrollPane2Constraints = new GridBagConstraints();
			jScrollPane2Constraints.fill = GridBagConstraints.BOTH;
			jScrollPane2Constraints.gridy = 1;
			jScrollPane2Constraints.weightx = 1.0;
			jScrollPane2Constraints.weighty = 1.0;
			jScrollPane2Constraints.insets = new Insets(0, 0, 10, 10);
			jScrollPane2Constraints.gridx = 2;
			GridBagConstraints lblExportObj2Constraints = new GridBagConstraints();
			lblExportObj2Constraints.gridx = 2;
			lblExportObj2Constraints.anchor = GridBagConstraints.WEST;
			lblExportObj2Constraints.insets = new Insets(10, 0, 0, 0);
			lblExportObj2Constraints.gridy = 0;
			lblExportObj_2 = new JLabel();
			lblExportObj_2.setText("已选");
			lblExportObj_2.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints btnDeleteConstraints = new GridBagConstraints();
			btnDeleteConstraints.gridx = 1;
			btnDeleteConstraints.insets = new Insets(25, 20, 0, 20);
			btnDeleteConstraints.gridy = 1;
			GridBagConstraints btnAddConstraints = new GridBagConstraints();
			btnAddConstraints.gridx = 1;
			btnAddConstraints.insets = new Insets(0, 20, 30, 20);
			btnAddConstraints.gridy = 1;
			GridBagConstraints jScrollPane1Constraints = new GridBagConstraints();
			jScrollPane1Constraints.fill = GridBagConstraints.BOTH;
			jScrollPane1Constraints.gridy = 1;
			jScrollPane1Constraints.weightx = 2.5;
			jScrollPane1Constraints.weighty = 1.0;
			jScrollPane1Constraints.insets = new Insets(0, 10, 10, 0);
			jScrollPane1Constraints.gridx = 0;
			GridBagConstraints lblExportObj1Constraints = new GridBagConstraints();
			lblExportObj1Constraints.gridx = 0;
			lblExportObj1Constraints.anchor = GridBagConstraints.WEST;
			lblExportObj1Constraints.insets = new Insets(10, 10, 0, 0);
			lblExportObj1Constraints.gridy = 0;
			lblExportObj_1 = new JLabel();
			lblExportObj_1.setText("待选");
			lblExportObj_1.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(lblExportObj_1, lblExportObj1Constraints);
			jContentPane1.add(getJScrollPane1(), jScrollPane1Constraints);
			jContentPane1.add(getBtnAdd(), btnAddConstraints);
			jContentPane1.add(getBtnDelete(), btnDeleteConstraints);
			jContentPane1.add(lblExportObj_2, lblExportObj2Constraints);
			jContentPane1.add(getJScrollPane2(), jScrollPane2Constraints);
			jContentPane1.add(getBtnExportSure(), btnExportSureConstraints);
			jContentPane1.add(getBtnExportClose(), btnExportCloseConstraints);
			jPanelStyle_2.setStyle(jContentPane1);
		}
		return jContentPane1;
	}
	
	private JScrollPane getJScrollPane1() {
		if(jScrollPane1 == null){
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTree());
		}
		return jScrollPane1;
	}
	
	/**
	 * Built on first use, so the database, schema and table nodes reflect the moment the dialog
	 * first opened. Row 0 starts selected and expanded, and only one node can be selected at a
	 * time.
	 */
	private JTree getJTree() {
		if(jTree == null){
			addRealDataBaseNode();
			jTree.setShowsRootHandles(true);
			jTree.setSelectionRow(0);
			jTree.expandRow(0);
			jTree.setCellRenderer(new ExportTreeCellRenderer());
			jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			jTreeStyle.setStyle(jTree);
		}
		return jTree;
	}
	
	/**
	 * Takes the root node from the first row of the show_dbinfo query in the properties; with no
	 * rows, the tree gets a null root. It sets jTree, which getJTree then configures.
	 */
	private void addRealDataBaseNode() {
		RealDataBaseNode realDataBaseNode = null;
		String sql = Application.getProperties().getProperty("show_dbinfo");
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) realDataBaseNode = new RealDataBaseNode(currentConn.getRs().getString(1));
			currentConn.closeRsAndStmt();
			jTree = new JTree(realDataBaseNode);
			addSubNode(realDataBaseNode);
			Application.outputExecuteInfo("执行成功", sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);						
			Application.outputExecuteInfo(e.getMessage(), sql);							
			if (currentConn.getConnState() != 0) {
				BaseNode dbNode = (BaseNode)ObjTreePath.getLastPathComponent();				
				dbNode.disconnection(ObjTreePath);
				return;				
			} 
		}
	}
	
	/**
	 * Converts a number and a unit into an INTERVAL literal of days, hours and minutes, carrying
	 * over so hours stay under 24 and minutes under 60. For example, 3 days gives '3 0:0', 50
	 * hours gives '2 2:0', 135 minutes gives '0 2:15', and 1450 minutes gives '1 0:10'. Days are
	 * not carried, and any unit other than day or hour is treated as minutes.
	 */
	private String parseExecutePeriod(int value, String period) {
		String ret;
		if (period.equals("天")) {
			ret = "INTERVAL " + Application.QuotaDatabaseObjectSin(value+" 0:0") + " DAY TO MINUTE";
		} else if (period.equals("小时")) {
			if (value >= 0 && value < 24) {
				ret = "INTERVAL " + Application.QuotaDatabaseObjectSin("0 " + value + ":0") + " DAY TO MINUTE";
			} else {
				int hour, day;
				hour = value;
				// For example, 50 hours gives day = 2 and hour = 2.
				day = hour / 24;
				hour = hour % 24;
				ret = "INTERVAL " + Application.QuotaDatabaseObjectSin(day+" "+hour+":0") + " DAY TO MINUTE";
			}
		} else {
			if (value >= 0 && value < 60) {
				ret = "INTERVAL " + Application.QuotaDatabaseObjectSin("0 0:" + value) + " DAY TO MINUTE";
			} else if (value >= 60 && value < 1440) {
				int minute, hour;
				minute = value;
				hour = minute / 60;
				minute = minute % 60;
				ret = "INTERVAL " + Application.QuotaDatabaseObjectSin("0 "+hour+":"+minute) + " DAY TO MINUTE";
			} else {
				// For 1500 minutes: day = 1, and the remainder 60 is not below 60, so hour = 1 and
				// minute = 0, giving '1 1:0'.
				int minute, hour, day;
				minute = value;
				day = minute / 1440;
				minute = minute % 1440;
				if (minute >= 0 && minute < 60) {
					ret = "INTERVAL " + Application.QuotaDatabaseObjectSin(day+" 0:"+minute) + " DAY TO MINUTE";
				} else {
					hour = minute / 60;
					minute = minute % 60;
					ret = "INTERVAL " + Application.QuotaDatabaseObjectSin(day+" "+hour+":"+minute) + " DAY TO MINUTE";
				}
			}
		}
		return ret;
	}
	
	/**
	 * Reads schema and table rows from the gui.panel.realpanel.RealBackupPlanPanel.addSubNode
	 * query: column 1 is the schema, column 2 the table or null, and column 3 equal to 1 sets the
	 * node's encState. Each schema name gets one node, matched ignoring case, and each table is
	 * also recorded in allTables.
	 */
	private void addSubNode(RealDataBaseNode realDataBaseNode) {
		Vector<String> schemas = new Vector<String>();
		RealSchemaNode realSchemaNode = null;
		String sql = Application.getProperties().getProperty("gui.panel.realpanel.RealBackupPlanPanel.addSubNode");
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// A linear search over the schema names seen so far, ignoring case.
				boolean exist_schema = false;
				for (int i = 0;i < schemas.size();i++) {
					if (schemas.get(i).equalsIgnoreCase(currentConn.getRs().getString(1))) {
						exist_schema = true;
						break;
					}
				}
				if (!exist_schema) {
					realSchemaNode = new RealSchemaNode(currentConn.getRs().getString(1));
					realDataBaseNode.add(realSchemaNode);
					schemas.add(realSchemaNode.toString());
				}
				// A table is added under the schema node created last, so the rows of one schema
				// need to arrive together; a null table name adds no table entry for that row.
				if (currentConn.getRs().getString(2) != null) {
					realSchemaNode.add(new RealTableNode(currentConn.getRs().getString(2), currentConn.getRs().getInt(3) == 1));
					// Stored as "schema"."table" with both names in double quotes, the same form
					// the table chooser puts in its list.
					allTables.add("\"" + currentConn.getRs().getString(1) + "\"." + "\"" + currentConn.getRs().getString(2) + "\"");
				}
			}
			currentConn.closeRsAndStmt();
			Application.outputExecuteInfo("执行成功", sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);						
			Application.outputExecuteInfo(e.getMessage(), sql);							
			if (currentConn.getConnState() != 0) {
				BaseNode dbNode = (BaseNode)ObjTreePath.getLastPathComponent();				
				dbNode.disconnection(ObjTreePath);
				return;				
			} 
		}
	}
	
	/**
	 * Tree node for the database root; its constructor is private, so only this panel creates
	 * these nodes.
	 */
	public class RealDataBaseNode extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		private RealDataBaseNode(String node) {
			super(node);
		}
	}

	public class RealSchemaNode extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		private RealSchemaNode(String node) {
			super(node);
		}
	}
	
	/**
	 * Tree node for a table, keeping the encState flag read from the query.
	 */
	public class RealTableNode extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;
		
		private boolean encState;

		private RealTableNode(String node, boolean encState) {
			super(node);
			this.encState = encState;
		}
		
		public boolean getEncState() {
			return encState;
		}
	}
	
	/**
	 * Icon-only button that swaps its icon on hover.
	 */
	private JButton getBtnAdd() {
		if (btnAdd == null) {
			btnAdd = new JButton();
			btnAdd.setText(null);
			btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_add_unselect")))));
			btnAdd.setBorder(null);
			btnAdd.setToolTipText("添加");
			jButtonStyle_2.setStyle(btnAdd);
			btnAdd.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_add_select")))));
				}
				public void mouseExited(MouseEvent e){
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_add_unselect")))));
				}
			});
			btnAdd.addActionListener(new ActionListener(){
				//表名加双引号，表示大小写敏感
				public void actionPerformed(ActionEvent e) {
					// Single selection mode means at most one path here.
					TreePath[] selectedPath = jTree.getSelectionPaths();
					// The list is cleared first, so after an add it holds only what the current
					// selection brings, not earlier picks.
					yxListModel.removeAllElements();
					for (int i = 0;i < selectedPath.length;i++) {
						DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) selectedPath[i].getLastPathComponent();
						// Database node: adds every table in allTables, skipping names already
						// listed, ignoring case.
						if (currentNode instanceof RealDataBaseNode) {
							for (int j = 0;j < allTables.size();j++) {
								boolean isExist = false;
								for (int k = 0;k < yxListModel.size();k++) {
									if ((yxListModel.get(k).toString()).equalsIgnoreCase(allTables.get(j))) {
										isExist = true;
										break;
									}
								}
								if (!isExist) yxListModel.addElement(allTables.get(j));
							}
							break;
						} else if (currentNode instanceof RealSchemaNode) {
							for (int j = 0;j < allTables.size();j++) {
								// The part before the first dot, for example "s" with its quotes
								// from "s"."t", is compared with the quoted schema name, ignoring
								// case.
								if (allTables.get(j).substring(0, allTables.get(j).indexOf(".")).equalsIgnoreCase("\"" + currentNode.toString() + "\"")) {
									boolean isExist = false;
									for (int k = 0;k < yxListModel.size();k++) {
										if ((yxListModel.get(k).toString()).equalsIgnoreCase(allTables.get(j))) {
											isExist = true;
											break;
										}
									}
									if (!isExist) yxListModel.addElement(allTables.get(j));
								}
							}
						} else {
							// Table node: its parent schema name and its own name are quoted and
							// joined like the allTables entries, then added unless already
							// present.
							boolean isExist = false;
							for (int j = 0;j < yxListModel.size();j++) {
								if ((yxListModel.get(j).toString()).equalsIgnoreCase("\"" + currentNode.getParent().toString() + "\"." + "\"" + currentNode.toString() + "\"")) {
									isExist = true;
									break;
								}
							}
							if (!isExist) yxListModel.addElement("\"" + currentNode.getParent().toString() + "\"." + "\"" + currentNode.toString() + "\"");
						}							
					}	
				}
			});
		}
		return btnAdd;
	}
	
	private JButton getBtnDelete() {
		if (btnDelete == null) {
			btnDelete = new JButton();
			btnDelete.setText(null);
			btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_unselect")))));
			btnDelete.setBorder(null);
			btnDelete.setToolTipText("删除");
			jButtonStyle_2.setStyle(btnDelete);
			btnDelete.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_select")))));
				}
				public void mouseExited(MouseEvent e){
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_unselect")))));
				}
			});
			btnDelete.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Removes each value selected in the right-hand list from the model.
					Object[] yxTables = jList.getSelectedValues();
					for (int i = 0;i < yxTables.length;i++) {
						yxListModel.removeElement(yxTables[i]);
					}					
				}
			});
		}
		return btnDelete;
	}
	
	private JScrollPane getJScrollPane2() {
		if(jScrollPane2 == null){
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJList());
		}
		return jScrollPane2;
	}
	
	/**
	 * Shows yxListModel, so changes to the model appear at once.
	 */
	private JList getJList() {
		if(jList == null){
			jList = new JList();
			jList.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
			jList.setModel(yxListModel);
			jListStyle.setStyle(jList);
		}
		return jList;
	}
	
	/**
	 * Closes without writing, leaving the cell as it was.
	 */
	private JButton getBtnExportClose() {
		if (btnExportClose == null) {
			btnExportClose = new JButton();
			btnExportClose.setText("关闭(C)");
			btnExportClose.setMnemonic('C');
			btnExportClose.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
			btnExportClose.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					getExportTableDialog().dispose();
				}
			});
		}
		return btnExportClose;
	}
}
