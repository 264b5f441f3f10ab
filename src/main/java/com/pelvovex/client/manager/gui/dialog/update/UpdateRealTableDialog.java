/*
 * Shows an existing table's definition in a non-modal Swing dialog and turns the user's edits into
 * one block of ALTER statements. init() runs a chain of catalog queries, each a property template
 * filled by MessageFormat and keyed by the table id, to fill the column grid jTable, its detail
 * grid jTable1, the constraint grid jTable2 and the read-only physical, partition and cluster
 * tabs. The loaded rows are snapshotted into originalInfo and originalConstraint, with parallel
 * state vectors that the renderers, popup menus, check() and execute() all read by row index. The
 * OK button stops cell editing, runs avoidMiss(), check() and checkDepend(), and execute() then
 * builds a begin/end script from the differences, runs it, refreshes the object tree and closes
 * the dialog. Modal helper dialogs pick unique or foreign-key columns, list second-level
 * partitions and show dependent objects before a cascade is confirmed.
 */
package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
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
import java.awt.Rectangle;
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
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Dialog for viewing and altering a table's structure.
 * 修改表
 * 修改表对话框界面
 * <p>
 * Loads an existing table's definition into this dialog. Every query is a template from the
 * application properties filled in with MessageFormat.
 * <p>
 * Dialog action for altering an existing table. The column grid, the constraint grid and the
 * physical property controls sit on tabs 0, 1 and 2 of tabInformations, and check() walks them in
 * that order.
 * <p>
 * Dialog action for editing the columns of an existing table. Each row of jTable describes one
 * column; jTable1 shows the selected row's values, one per row in its column 1. Rows below
 * originalInfo.size() are existing columns; rows from that index on were added in this dialog.
 * <p>
 * Dialog around the basic-information table. Rows at indexes below originalInfo.size() are only
 * flagged as deleted; rows added after them are removed outright.
 * <p>
 * Table alteration dialog. It holds the constraint grid jTable2, a column picker used to fill
 * unique columns, a reference picker used to fill foreign key targets, and a physical property
 * panel. Components are created lazily on first request and cached.
 * <p>
 * Dialog for altering a table. It lays out the first-level partition settings, opens a read-only
 * second-level partition view for a row, and asks for confirmation when dependent objects exist.
 */
public class UpdateRealTableDialog extends BaseDialogAction {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Style helpers, one instance per dialog. Each is used only through the setStyle-type calls in
	 * the lazy component getters below, so replacing one changes the look of every component it
	 * was applied to.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	private JSplitPaneStyle_2 jSplitPaneStyle_2 = new JSplitPaneStyle_2();
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private SplitPaneDividerColor splitPaneDividerColor = new SplitPaneDividerColor();//自定义拖动条风格
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	/**
	 * Root panel built once by getJContentPane(). initialize() installs it before init() runs,
	 * which is what creates the tables, combos and text fields that init() fills.
	 */
	private JPanel jContentPane = null;

	/**
	 * Every catalog query, the dependency check and the final script go through this connection.
	 * Its getConnState() value decides whether the dialog disposes itself (-1 or -2) and whether
	 * an SQL error also disconnects the tree node (any non-zero value).
	 */
	private DBConnection currentConn; // 当前连接
	/**
	 * Kept unquoted. Query templates get it through QuotaDatabaseObjectSin, and generated DDL
	 * wraps it with QuotaDatabaseObjectDub at each use.
	 */
	private String schemaName;//当前模式
	/**
	 * Unquoted like schemaName. It also forms the generated primary key names in execute(),
	 * through the pk_ prefix.
	 */
	private String tableName;//当前表名

	private JLabel lblTableName = null;
	private JTextField txtTableName = null;//表名文本框
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;//模式文本框
	private JLabel lblComment = null;
	private JScrollPane jScrollPane9 = null;
	/**
	 * Read-only view of the table comment, taken from the second column of the id query in init().
	 * Nothing in this dialog writes it back to the database.
	 */
	private JTextPane jTextPane = null;//表备注

	/**
	 * Tab order is fixed by getTabInformations(): 0 columns, 1 constraints, 2 physical properties,
	 * 3 partitions, 4 cluster. check() and the change listener select tabs by these numbers, so
	 * reordering the addTab calls would send warnings to the wrong tab.
	 */
	private  JTabbedPane tabInformations = null;
	
	private JButton btnOk = null;//确定
	private JButton btnReset = null;//重置

	private JPanel panBaseInformation = null;
	private JSplitPane jSplitPane = null;
	private JScrollPane jScrollPane = null;
	/**
	 * Column grid. Its twelve model columns are 0 status button, 1 primary key, 2 name, 3 data
	 * type, 4 precision, 5 scale, 6 not null, 7 identity, 8 seed, 9 increment, 10 default, 11
	 * comment. Every listener, check() and execute() address cells by these indexes.
	 */
	private JTable jTable = null;
 
	/**
	 * Table data and columns for the table being loaded (返回的查询数据). They are replaced on
	 * every load, so nothing outside the load method should hold on to them.
	 */
	private Vector<Vector<Object>> data;
	/**
	 * Shared scratch row. Every builder assigns a fresh Vector before filling it, because the
	 * previous one is already owned by a model or a snapshot and reusing it would change that row
	 * too.
	 */
	private Vector<Object> rowdata;//一行数据
	/**
	 * Header vector, rebuilt the same way before each model is created. The models keep the Vector
	 * they are given, so it is never cleared in place.
	 */
	private Vector<Object> column;//列名
	
	/**
	 * The rows as first loaded. Kept separately from the editable row states that follow.
	 * Column rows as loaded. Their count separates existing columns from rows added in the dialog.
	 * Its size is the number of existing rows. Every "is this row existing" test compares a row index
	 * against it, so it must be kept in step with the leading rows of the model.
	 */
	private Vector<Vector<Object>> originalInfo;// 表基本信息的原始数据 
	/**
	 * Per-row state parallel to originalInfo: entry 1 is the drop flag and entry 2 is the
	 * comma-separated list of changed column indexes.
	 * Indexed by row, for existing rows only. Element 1 holds the pending-delete flag and element 2 is
	 * non-empty when the row was modified. It is read only after checking that the row index is below
	 * originalInfo.size().
	 * Element 1 of each row's state vector is the deleted flag, written by the delete and undo
	 * items below.
	 */
	private Vector<Vector<Object>> baseInfoAllRowState;// 基本信息所有行的状态
	/**
	 * Scratch for one entry of baseInfoAllRowState, built in init() as [row index, false, ""].
	 */
	private Vector<Object> baseInfoSingleRowState;
	
	/**
	 * The constraint rows as first loaded. Kept separately from constraintAllRowState, which holds
	 * the edited rows. Rows of jTable2 at or past this count are new.
	 */
	private Vector<Vector<Object>> originalConstraint;//表约束的原始数据
	/**
	 * Parallel to originalConstraint; entry 1 is the drop flag.
	 * Holds one state vector per row of jTable2, in the same order. Element 1 is the per-row flag
	 * that the undo-delete item resets to false.
	 */
	private Vector<Vector<Object>> constraintAllRowState;//表约束 
	/**
	 * Scratch for one entry of constraintAllRowState, built in init() as [row index, false].
	 */
	private Vector<Object> constraintSingleRowState;
	
	/**
	 * Shared by most queries and by execute(). The error handlers log whatever it holds at the
	 * moment of failure, so each step assigns it before running its query.
	 */
	private String sql; // sql语句
	
	/**
	 * Set from the first row of the id query in init(). If that query returns no row it stays 0,
	 * and every later catalog query in init() is keyed by that value.
	 */
	private int tableId; // 表的id
	 
	/**
	 * Model behind jTable. Row inserts and removes go through it, and the code keeps the loaded
	 * rows at the front so that indexes below originalInfo.size() stay aligned with the snapshot.
	 */
	private BaseInformationTableModel baseInformationTableModel;
	/**
	 * Model behind the detail grid jTable1. It holds twelve fixed rows whose column 1 the jTable
	 * listeners overwrite.
	 */
	private ColumnPropertyTableModel columnPropertyTableModel;
	/**
	 * Model behind jTable2. Loaded constraints come first, then new rows, with one blank row
	 * appended by init().
	 */
	private ConstraintTableModel constraintTableModel;
	/**
	 * Model for the column picker jTable3. It is rebuilt every time the picker opens, so the check
	 * marks always reflect the current column 3 of the selected constraint row.
	 */
	private UniqueConstraintTableModel uniqueConstraintTableModel;
	/**
	 * Model for the referenced-column grid jTable7. It is replaced whenever the schema or table
	 * selection in the foreign key dialog changes.
	 */
	private FKConstraintTableModel fkConstraintTableModel;
	
	/**
	 * Model for jTable4. Range and list tables get four columns (name, condition, tablespace,
	 * sub-partition text); hash tables get three (name, number, tablespace).
	 */
	private FirstPartitionTableModel firstPartitionTableModel;
	/**
	 * Model for jTable5, rebuilt each time the second-level partition dialog opens.
	 */
	private SecondPartitionTableModel secondPartitionTableModel;
	/**
	 * Model for jTable6, rebuilt each time the dependent object list opens.
	 */
	private DependsTableModel dependsTableModel;
	
	/**
	 * Cell editor for column 3 of jTable. init() adds its items after the editor is installed, and
	 * the list order is the drop-down order, starting with an empty entry.
	 */
	private JComboBox comboDataType = null;//字段类型选择框
	/**
	 * One button shared by every cell of column 0. The renderer changes it in place for each cell,
	 * so it must set both icon and tooltip on every call or a previous cell's icon would carry
	 * over.
	 */
	private JButton btnBaseInfoCellRenderer = null;//基本信息表格中含btn的列
	/**
	 * Built once. The mouse listener enables or disables its three items for the clicked row or
	 * selection before each show.
	 */
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_InsertRow = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_DisdeleteRow = null;
	private JPanel panConstraint = null;
	private JScrollPane jScrollPane2 = null;
	/**
	 * Constraint grid with columns 0 status button, 1 name, 2 type, 3 columns, 4 expression. Rows
	 * below originalConstraint.size() are loaded ones.
	 */
	private JTable jTable2 = null;
	/**
	 * Cell editor for column 2 of jTable2. Its labels are the strings ConstraintTableModel,
	 * check(), the listeners and execute() compare against.
	 */
	private JComboBox comboConstraint_Type = null;//约束类型选择框
	private JButton btnConstraintCellRenderer = null;//约束表格中含btn的列
	private JPopupMenu popupMenuConstraint = null;
	private JMenuItem menuItemConstraint_InsertRow = null;
	private JMenuItem menuItemConstraint_DeleteRow = null;
	/**
	 * Modal column picker, built once and reused. getJDialogChoseColumn() reloads its grid from
	 * the selected constraint row before every show.
	 */
	private JDialog jDialogChoseColumn = null;
	private JPanel jContentPane1 = null;
	
	/**
	 * Modal reference picker, built once. Its two combos and grid are refilled from the catalog on
	 * every open.
	 */
	private JDialog jDialogForeignKeyReferences = null;
	private JPanel jContentPane2 = null;
	private JScrollPane jScrollPane3 = null;
	/**
	 * Picker grid listing every named row of jTable with a selection flag in column 0.
	 */
	private JTable jTable3 = null;
	private JButton btnUniqueOk = null;
	private JButton btnUniqueReset = null;
	private JButton btnForeignKeyOk = null;
	private JButton btnForeignKeyReset = null;
	private JMenuItem menuItemConstraint_DisdeleteRow = null;
	private JPanel panPhysicalProperty = null;
	private JRadioButton radioPhysicalPropertyDefault = null;
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JRadioButton radioPhysicalPropertyDefine = null;
	private JLabel lblPhysicalPropertyTablespace = null;
	/**
	 * Shows the table's current tablespace name. init() makes it read-only.
	 */
	private JTextField txtPhysicalPropertyTablespace = null;
	private JCheckBox checkPhysicalProperty_Notmove = null;
	private JCheckBox checkPhysicalProperty_Move = null;
	private JLabel lblPhysicalPropertyNewTablespace = null;
	/**
	 * Filled by init() only when the table has a defined tablespace. It becomes visible only while
	 * the move box is checked, and check() rejects its empty first entry.
	 */
	private JComboBox comboPhysicalPropertyNewTablespace = null;//新表空间名选择框
	private JComboBoxStyle_1 jComboBoxStyle_1 = new JComboBoxStyle_1();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JLabel lblPhysicalPropertyStepsize = null;
	/**
	 * Read-only step size computed in init() and shown beside the (MB) label.
	 */
	private JTextField txtPhysicalPropertyStepsize = null;
	private JLabel jLabel = null;
	private JLabel lblPhysicalPropertyPctfree = null;
	/**
	 * Read-only value taken from result column 5 of the tablespace detail query.
	 */
	private JTextField txtPhysicalPropertyPctfree = null;
	private JLabel jLabel1 = null;
	/**
	 * init() adds the two move check boxes to this group only for tables with a defined
	 * tablespace, which makes them exclusive like radio buttons.
	 */
	private ButtonGroup physicalPropertyGroup = new ButtonGroup();
	private JPanel panSubarea = null;
	private JLabel lblFirstPartitionType = null;
	private JRadioButton radioFirstPartitionNo = null;
	private JRadioButton radioFirstPartitionList = null;
	private JRadioButton radioFirstPartitionRange = null;
	private JRadioButton radioFirstPartitionHash = null;
	private JLabel lblFirstPartitionKey = null;
	/**
	 * Read-only partition key text, filled only for range, list and hash tables.
	 */
	private JTextField txtFirstPartitionKey = null;
	private JScrollPane jScrollPane5 = null;
	/**
	 * First-level partition grid. Its mouse and key listeners open the second-level dialog for
	 * column 3.
	 */
	private JTable jTable4 = null;
	/**
	 * Modal, built once. Its content is reloaded from the selected jTable4 row on each open.
	 */
	private JDialog jDialogSecondPartition = null;
	private JPanel jContentPane3 = null;
	private JLabel lblSecondPartitionKey = null;
	private JTextField txtSecondPartitionKey = null;
	private JScrollPane jScrollPane6 = null;
	/**
	 * Second-level partition grid with name, number and tablespace columns.
	 */
	private JTable jTable5 = null;
	private JButton btnClose = null;
	
	/**
	 * Starts empty rather than null, so it can be compared or concatenated before any key is
	 * loaded. Stays empty when the table has no primary-key row.
	 * Name of the loaded primary key, used when dropping it.
	 */
	private String originalPrimaryKeyName = "";
	/**
	 * Comma-joined key columns after init() re-quotes them. execute() compares the current key
	 * list with it case-insensitively to decide whether to drop and add the key; an empty value
	 * means the table had none.
	 */
	private String originalPrimaryKeyColumns = "";
	/**
	 * Captured in the constructor from the main tree's selection. Error handlers disconnect
	 * through its last component, and refreshDB() re-expands it after a successful run.
	 */
	private TreePath ObjTreePath; // 选定树节点的路径
	private JDialog jDialogCheckDepend = null; // 检测依赖对象对话框
	private JPanel jContentPane4 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	private JButton btnYes = null;
	private JButton btnNo = null;
	private JButton btnShow = null;
	private JDialog jDialogShowDepends = null; // 依赖对象对话框
	private JPanel jContentPane5 = null;
	private JLabel jLabel6 = null;
	private JScrollPane jScrollPane7 = null;
	private JTable jTable6 = null;
	private JButton btnCloseDepends = null;
	/**
	 * Empty until a cascade is chosen, so it can be appended as is.
	 * Appended to most generated statements; empty unless set.
	 */
	private String cascade = "";// 级联删除标识
	private JScrollPane jScrollPane1 = null;
	/**
	 * Detail grid with twelve fixed property rows. The jTable listeners write the clicked row's
	 * values into column 1 by fixed row index.
	 */
	private JTable jTable1 = null;
	/**
	 *  外键约束设置 
	 */
	private JLabel jLabel7 = null;
	/**
	 * Tables of the schema selected in jComboBox1. Its listener rebuilds jTable7 from the chosen
	 * table's columns.
	 */
	private JComboBox jComboBox = null;
	private JLabel jLabel8 = null;
	/**
	 * Schema list of the foreign key dialog. Changing it refills jComboBox and rebuilds jTable7.
	 */
	private JComboBox jComboBox1 = null;
	private JScrollPane jScrollPane4 = null;
	/**
	 * Columns of the referenced table. A true flag in column 0 adds that column to the reference
	 * text that btnForeignKeyOk builds.
	 */
	private JTable jTable7 = null;
	/**
	 * Stored so the loaders can detach the listener before clearing and refilling the combos.
	 * Adding the first item to an empty combo selects it, and that would fire the listener and its
	 * queries.
	 */
	private ItemListener listener_jComboBox;		// 表名变更监听
	private ItemListener listener_jComboBox1;	// 模式名变更监听

	/**
	 * Collects drop not null statements that execute() defers, because they apply to columns whose
	 * primary key flag was just cleared. They are appended right after the old primary key is
	 * dropped.
	 */
	private Vector<String> constraint_null = new Vector<String>();
	
	// 定义为簇集
	private JPanel panCluster = null; // 定义为簇集面板
	/**
	 * Checked by init() when the cluster query returns a row. It is disabled, so the user cannot
	 * change it, but the tab listener reads it to keep the cluster tab exclusive.
	 */
	private JCheckBox jCheckBox = null;
	private JLabel lblClusterName = null;
	private JTextField txtClusterName = null;
	private JLabel lblSchema_Cluster = null;
	private JTextField txtSchema_Cluster = null;
	private JScrollPane jScrollPane8 = null;
	/**
	 * Pairs each table column with its cluster column. It is filled only for tables that belong to
	 * a cluster.
	 */
	private JTable jTable8 = null;
	private ClusterTableModel clusterTableModel;

	/**
	 * Unlike the read-only models below, this one does not override isCellEditable and keeps
	 * whatever the base class allows.
	 */
	private class ColumnPropertyTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public ColumnPropertyTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
	}

	
	
	/**
	 * Model of the unique and foreign key column picker jTable3. Only column 0, the selection
	 * flag, can be edited.
	 */
	private class UniqueConstraintTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;
		
		public UniqueConstraintTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Each column's class comes from row 0, so column 0's Boolean flags get JTable's check
			// box renderer and editor, while a null cell falls back to String.
			if(this.getValueAt(0, columnIndex)==null){
				return "<null>".getClass();
			}else{
				return super.getValueAt(0, columnIndex).getClass();
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			if(column == 0){
				return true;
			}else{
				return false;
			}
		}

	}
	
	
	/**
	 * Same rules as the picker model above, applied to the referenced-column grid jTable7 of the
	 * foreign key dialog.
	 */
	private class FKConstraintTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;
		
		public FKConstraintTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Row 0 decides each column's class here too, which makes the Boolean selection column
			// render as check boxes.
			if(this.getValueAt(0, columnIndex)==null){
				return "<null>".getClass();
			}else{
				return super.getValueAt(0, columnIndex).getClass();
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			if(column == 0){
				return true;
			}else{
				return false;
			}
		}

	}
	
	
	/**
	 * Read-only view of the first-level partitions. Cells are never edited; the listeners only
	 * read column 3.
	 */
	private class FirstPartitionTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;
	
		public FirstPartitionTableModel(Vector<Vector<Object>> data,
			Vector<Object> column) {
			super(data, column);
		}
		
		public boolean isCellEditable(int row, int column) {
			return false;//返回false，单元格不可编辑
		}
	}

	/**
	 * Read-only view of the sub-partitions decoded from one jTable4 cell.
	 */
	private class SecondPartitionTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public SecondPartitionTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * 依赖对象的表格模型类
	 * 
	 */
	private class DependsTableModel extends UneditableTableModel {

		/**
		 * 序列化版本ID
		 */
		private static final long serialVersionUID = 1L;

		public DependsTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/*
		 * 设置不允许编辑
		 */
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * Read-only pairs of table column and cluster column for jTable8.
	 */
	private class ClusterTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;

		public ClusterTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public boolean isCellEditable(int rowIndex, int vColIndex) {
			return false;
		}
	}

	/**
	 * Paints column 0 of jTable as a status icon. As a side effect it also stores each painted
	 * loaded row's changed-column list in element 2 of baseInfoAllRowState, which execute() later
	 * reads.
	 */
	private class BaseInfoCellRenderer implements TableCellRenderer {

		private JButton button = null;

		private BaseInfoCellRenderer(JButton button) {
			this.button = button;
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Rows at or past the snapshot size are new. A row with every cell from 1 to 11 empty
			// or false, such as the trailing blank row, gets no icon; any content gets the insert
			// icon.
			if (row >= originalInfo.size()) {
				if (!Boolean.valueOf(jTable.getValueAt(row, 1).toString())
						&& jTable.getValueAt(row, 2).toString().equals("")
						&& jTable.getValueAt(row, 3).toString().equals("")
						&& jTable.getValueAt(row, 4).toString().equals("")
						&& jTable.getValueAt(row, 5).toString().equals("")
						&& !Boolean.valueOf(jTable.getValueAt(row, 6)
								.toString())
						&& !Boolean.valueOf(jTable.getValueAt(row, 7)
								.toString())
						&& jTable.getValueAt(row, 8).toString().equals("")
						&& jTable.getValueAt(row, 9).toString().equals("")
						&& jTable.getValueAt(row, 10).toString().equals("")
						&& jTable.getValueAt(row, 11).toString().equals("")) {
					button.setIcon(null);
					button.setToolTipText(null);
				} else {
					// The icon is loaded through Toolkit on every paint of such a cell; its file
					// comes from the icon key mapped by Application.
					button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("table_baseinfo_insert")))));
					button.setToolTipText("新增");
				}
			} else if (Boolean.valueOf(baseInfoAllRowState.get(row).get(1)
					.toString())) {
				// Loaded rows flagged for deletion show the delete icon. The comparison below is
				// skipped for them, so their element 2 keeps its last value, and execute() ignores
				// it because the drop branch runs first.
				button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
						.getImage(
								Application.getResourcePath(Application
										.readIconValue("table_baseinfo_delete")))));
				button.setToolTipText("等待删除");
			} else {
				// Builds a comma list of the columns 1 to 11 whose text differs from the snapshot.
				// Example: renaming a loaded column and giving it a default yields "2,10,", and
				// the cut below leaves "2,10".
				String columnNum = "";
				for (int i = 1; i <= jTable.getColumnCount() - 1; i++) {
					if (!jTable.getValueAt(row, i).toString().equals(
							originalInfo.get(row).get(i).toString())) {
						columnNum += i;
						columnNum += ",";
					}

				}
				// A non-empty list means at least one column changed, so the update icon is shown
				// and the list is stored.
				if (!columnNum.equals("")) {
					columnNum = columnNum.substring(0, columnNum
							.lastIndexOf(","));
					button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("table_baseinfo_update")))));
					button.setToolTipText("修改");

					// Element 2 is replaced by removing it and inserting at index 2, which keeps
					// the three-entry shape [index, deleted flag, list] that other code reads by
					// position.
					baseInfoAllRowState.get(row).remove(2);
					baseInfoAllRowState.get(row).insertElementAt(columnNum, 2);
				} else {
					// A row that matches its snapshot again gets no icon and an empty list, which
					// execute() treats as unchanged.
					button.setIcon(null);
					button.setToolTipText(null);
					baseInfoAllRowState.get(row).remove(2);
					baseInfoAllRowState.get(row).insertElementAt(columnNum, 2);
				}
			}
			return button;
		}
	}

	/**
	 * Status icon for column 0 of jTable2. Loaded constraints cannot be edited, so it only
	 * distinguishes new, pending-delete and unchanged rows.
	 */
	private class ConstraintCellRenderer implements TableCellRenderer {

		private JButton button = null;

		private ConstraintCellRenderer(JButton button) {
			this.button = button;
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// New rows show the insert icon as soon as any of columns 1 to 4 holds text; the blank
			// trailing row shows nothing.
			if (row >= originalConstraint.size()) {
				if (jTable2.getValueAt(row, 1).toString().equals("")
						&& jTable2.getValueAt(row, 2).toString().equals("")
						&& jTable2.getValueAt(row, 3).toString().equals("")
						&& jTable2.getValueAt(row, 4).toString().equals("")) {
					button.setIcon(null);
					button.setToolTipText(null);
				} else {
					button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(
									Application.getResourcePath(Application
											.readIconValue("table_baseinfo_insert")))));
					button.setToolTipText("新增");
				}
			} else if (Boolean.valueOf(constraintAllRowState.get(row).get(1)
					.toString())) {
				// Loaded constraints flagged through the delete item show the delete icon until
				// the undo item clears the flag.
				button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
						.getImage(
								Application.getResourcePath(Application
										.readIconValue("table_baseinfo_delete")))));
				button.setToolTipText("等待删除");
			} else {
				button.setIcon(null);
				button.setToolTipText(null);
			}
			return button;
		}
	}

	/**
	 * Editable model behind jTable. Cell types come from row 0, which always exists once init()
	 * appends its blank row, so columns 1, 6 and 7 hold Booleans and render as check boxes.
	 */
	private class BaseInformationTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public BaseInformationTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}

		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}

		public boolean isCellEditable(int row, int column) {
			// Rows flagged for deletion are fully read-only. The size test guards new rows, which
			// have no state entry.
			if (row < baseInfoAllRowState.size()) {
				if (Boolean.valueOf(baseInfoAllRowState.get(row).get(1)
						.toString())) {
					return false;
				}
			}

			// A row whose column 11 text parses as true is fully read-only as well.
			if (Boolean.valueOf(jTable.getValueAt(row, 11).toString())) {
				return false;
			}
			// Editability follows the type text in column 3, compared case-insensitively. NUMERIC
			// and the second-precision interval types allow precision and scale but lock seed and
			// increment; columns 0 and 11 are locked in every branch.
			if (jTable.getValueAt(row, 3).toString()
					.equalsIgnoreCase("numeric")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval second")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval day to second")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval hour to second")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval minute to second")) {
				if (column == 0 || column == 8 || column == 9 || column == 11) {
					return false;
				}
			} else if (jTable.getValueAt(row, 3).toString().equalsIgnoreCase(
					"char")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("varchar")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval year")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval month")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval day")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval hour")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval minute")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval year to month")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval day to hour")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval day to minute")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("interval hour to minute")) {
				// CHAR, VARCHAR and the other interval types allow precision (4) but lock scale
				// (5), seed and increment.
				if (column == 0 || column == 5 || column == 8 || column == 9
						|| column == 11) {
					return false;
				}
			} else if (jTable.getValueAt(row, 3).toString().equalsIgnoreCase(
					"integer")
					|| jTable.getValueAt(row, 3).toString()
							.equalsIgnoreCase("bigint")) {
				// INTEGER and BIGINT lock precision and scale. Seed and increment open only while
				// the identity box in column 7 is checked.
				if (column == 0 || column == 4 || column == 5 || column == 11) {
					return false;
				}
				if (!Boolean.valueOf(jTable.getValueAt(row, 7).toString())) {
					if (column == 0 || column == 8 || column == 9
							|| column == 11) {
						return false;
					}
				}
			} else {
				// Any other type, including the empty type of a new row, locks precision, scale,
				// seed and increment, which keeps those cells empty for types that take no
				// arguments.
				if (column == 0 || column == 4 || column == 5 || column == 8
						|| column == 9 || column == 11) {
					return false;
				}

			}
			return true;
		}

	}

	/**
	 * Editable model behind jTable2. Only rows added in this dialog can change; loaded rows can
	 * only be flagged for deletion through the menu.
	 */
	private class ConstraintTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public ConstraintTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);

		}

		public boolean isCellEditable(int row, int column) {
			// Loaded constraints are read-only, so their cells always match originalConstraint and
			// need no change tracking.
			if (row < originalConstraint.size()) {
				return false;
			}
			if (column == 0) {
				return false;
			}
			// The type labels are the ones offered by the type combo. A check constraint locks the
			// columns cell, a unique constraint locks the expression cell, and a row with no type
			// locks both.
			if (jTable2.getValueAt(row, 2).toString().equals("值检查约束")) {
				if (column == 3) {
					return false;
				}
			}
			if (jTable2.getValueAt(row, 2).toString().equals("唯一值约束")) {
				if (column == 4) {
					return false;
				}
			}
			if (jTable2.getValueAt(row, 2).toString().equals("")) {
				if (column == 3 || column == 4) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Stores the connection and names, then runs the whole build, load and show sequence. The
	 * constructor returns only after initialize() has shown or disposed the dialog.
	 */
	public UpdateRealTableDialog(Frame owner, DBConnection currentConn, String schemaName, String tableName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		
		// Captured before any query runs, because the error handlers in init() and execute()
		// disconnect or refresh through this path.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		
		initialize();
	}
	
	/**
	 * Sets the title, icon and fixed size, builds the components, loads the table with init(), and
	 * shows the dialog only when the connection survived loading.
	 */
	private void initialize() {
		this.setTitle("查看/修改表结构");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("table_update"))));

		// 有效屏幕尺寸 单位：像素
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());
		// Fills the usable screen: full screen size minus the task bar insets and the client's
		// configured border allowances. The dialog cannot be resized afterwards.
		this.setSize(Application.screenWidth - screenInsets.left
				- screenInsets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top
						- screenInsets.bottom
						- Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);// 屏幕中央显示
		// Non-modal, so the main window stays usable while the dialog is open.
		this.setModal(false);
		this.setResizable(false);// 窗口大小不可调整
		// Must come before init(). The getters called while building the content pane create
		// jTable, jTable2, the combos and the text fields that init() fills.
		this.setContentPane(getJContentPane());

		init();
		// A failed query in init() may have changed the connection state. States -1 and -2 dispose
		// the dialog instead of showing a half-loaded one.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			this.dispose();
		} else {
			setVisible(true);
		}
	}
	
	/**
	 * Loads every tab in a fixed order: id and comment, columns, primary key, identity settings,
	 * column snapshot, check and unique constraints, foreign keys, tablespace, partitions,
	 * cluster. Later steps depend on tableId and on the grid rows from earlier ones.
	 */
	private void init() {
		// Fresh vectors, because the model built below takes ownership of data and column.
		column = new Vector<>();
		data = new Vector<>();
		txtTableName.setText(tableName);
		txtSchemaName.setText(schemaName);
		// Both names go through QuotaDatabaseObjectSin before formatting, so the template receives
		// them in its string form.
		Object[] parameters = new String[]{Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(tableName)};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.initId"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first row is read. Column 1 is the table id and column 2 the comment text.
			if (currentConn.getRs().next()) {
				tableId = currentConn.getRs().getInt(1);
				jTextPane.setText(currentConn.getRs().getString(2));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// Every query step in this file handles errors the same way: show the message, log it
			// with the SQL, and if the connection state is non-zero disconnect the tree node and
			// stop loading. With state 0 the method goes on to the next step.
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// The column query is keyed by the id found above, and its rows become the rows of jTable
		// in result order.
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.basicInfo"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// Each result row becomes a twelve-cell grid row: empty status, false primary key
				// (set later from the key query), name, type, precision, scale, not null,
				// identity, empty seed and increment, default and comment.
				rowdata = new Vector<>();
				rowdata.add("");
				rowdata.add(Boolean.valueOf(false));
				rowdata.add(currentConn.getRs().getString(1));
				// When result column 8 is true the type cell shows VARCHAR whatever column 2
				// holds, and the length branch below treats that row like CHAR.
				if (currentConn.getRs().getBoolean(8)) {
					rowdata.add("VARCHAR");
				} else {
					rowdata.add(currentConn.getRs().getString(2));
				}
				// precision is kept in the high 16 bits, scale in the low 16 bits
				if (!currentConn.getRs().getString(2).equalsIgnoreCase("numeric")
						&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval second")
						&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval day to second")
						&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to second")
						&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval minute to second")) {
					if (!currentConn.getRs().getString(2).equalsIgnoreCase("interval year")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval month")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval day")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval hour")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval minute")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval year to month")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval day to hour")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval day to minute")
							&& !currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to minute")) {
						// Types other than NUMERIC and the interval types: CHAR and rows flagged
						// by column 8 show the raw length from column 3, with -1 shown as empty;
						// every other type shows neither precision nor scale.
						if (!currentConn.getRs().getString(2).equalsIgnoreCase("char")
								&& !currentConn.getRs().getBoolean(8)) {
							rowdata.add("");
							rowdata.add("");
						} else {
							rowdata.add(currentConn.getRs().getInt(3) == -1 ? ""
									: String.valueOf(currentConn.getRs().getInt(3)));
							rowdata.add("");
						}
					} else if (currentConn.getRs().getInt(3) == -1) {
						rowdata.add("");
						rowdata.add("");
					} else {
						// Interval types without seconds keep only the high half as precision.
						// Example: a packed value of 655362 gives 655362 >> 16 = 10, and scale
						// stays empty; -1 means no value was given.
						rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
						rowdata.add("");
					}
				} else if (currentConn.getRs().getInt(3) == -1) {
					rowdata.add("");
					rowdata.add("");
				} else {
					// NUMERIC and the second-precision intervals split the packed value in two.
					// Example: 655362 gives precision 655362 >> 16 = 10 and scale 655362 & 0xffff
					// = 2.
					rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
					rowdata.add(String.valueOf(currentConn.getRs().getInt(3) & 0xffff));
				}
				// When result column 5 is true both the not-null and identity cells become true.
				// Otherwise not-null comes from column 4 and identity starts false.
				if (currentConn.getRs().getBoolean(5)) {
					rowdata.add(Boolean.valueOf(true));
					rowdata.add(Boolean.valueOf(true));
				} else {
					rowdata.add(Boolean.valueOf(currentConn.getRs().getBoolean(4)));
					rowdata.add(Boolean.valueOf(false));
				}
				// Seed and increment start empty here; the identity step below fills them for
				// identity columns.
				rowdata.add("");
				rowdata.add("");
				// Null default and comment text become empty strings, because every later
				// comparison calls toString() on the cells.
				rowdata.add(currentConn.getRs().getString(6) == null ? "" : currentConn.getRs().getString(6));
				rowdata.add(currentConn.getRs().getString(7) == null ? "" : currentConn.getRs().getString(7));
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// Twelve header labels in the same order as the cells built above.
		column.add("");
		column.add("\u4e3b\u952e");
		column.add("\u5217\u540d");
		column.add("\u6570\u636e\u7c7b\u578b");
		column.add("\u7cbe\u5ea6");
		column.add("\u6807\u5ea6");
		column.add("\u4e0d\u5141\u8bb8\u4e3a\u7a7a");
		column.add("\u81ea\u589e");
		column.add("\u79cd\u5b50");
		column.add("\u589e\u91cf");
		column.add("\u9ed8\u8ba4\u503c");
		column.add("\u5907\u6ce8");
		// The model is built only after all rows are collected, and the status renderer is bound
		// to column 0 right after the model is set.
		baseInformationTableModel = new BaseInformationTableModel(data, column);
		// Auto-resize is off, so the preferred widths below take effect as set.
		jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jTable.setModel(baseInformationTableModel);
		jTable.getColumnModel().getColumn(0).setCellRenderer(new BaseInfoCellRenderer(getBtnBaseInfoCellRenderer()));
		// Fixed preferred widths; they hold because auto-resize was switched off before the model
		// was set.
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
		// The status column stays narrow and cannot be dragged wider.
		jTable.getTableHeader().getColumnModel().getColumn(0).setResizable(false);
		// The type combo becomes the column 3 editor here, and the items are added after it is
		// installed; the first, empty entry lets a new row stay untyped.
		jTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(getComboDataType()));
		comboDataType.addItem("");
		comboDataType.addItem("VARCHAR");
		comboDataType.addItem("BOOLEAN");
		comboDataType.addItem("TINYINT");
		comboDataType.addItem("SMALLINT");
		comboDataType.addItem("INTEGER");
		comboDataType.addItem("BIGINT");
		comboDataType.addItem("NUMERIC");
		comboDataType.addItem("FLOAT");
		comboDataType.addItem("DOUBLE");
		comboDataType.addItem("DATE");
		comboDataType.addItem("TIME");
		comboDataType.addItem("TIMESTAMP");
		comboDataType.addItem("TIME WITH TIME ZONE");
		comboDataType.addItem("DATETIME");
		comboDataType.addItem("DATETIME WITH TIME ZONE");
		comboDataType.addItem("INTERVAL YEAR");
		comboDataType.addItem("INTERVAL YEAR TO MONTH");
		comboDataType.addItem("INTERVAL MONTH");
		comboDataType.addItem("INTERVAL DAY");
		comboDataType.addItem("INTERVAL DAY TO HOUR");
		comboDataType.addItem("INTERVAL HOUR");
		comboDataType.addItem("INTERVAL DAY TO MINUTE");
		comboDataType.addItem("INTERVAL HOUR TO MINUTE");
		comboDataType.addItem("INTERVAL MINUTE");
		comboDataType.addItem("INTERVAL DAY TO SECOND");
		comboDataType.addItem("INTERVAL HOUR TO SECOND");
		comboDataType.addItem("INTERVAL MINUTE TO SECOND");
		comboDataType.addItem("INTERVAL SECOND");
		comboDataType.addItem("ROWVERSION");
		comboDataType.addItem("GUID");
		comboDataType.addItem("CHAR");
		comboDataType.addItem("CLOB");
		comboDataType.addItem("BINARY");
		comboDataType.addItem("BLOB");
		comboDataType.addItem("ROWID");
		// Second grid, for jTable1: twelve property-name rows with an empty value column. The
		// listeners write by fixed row index (0 name, 1 key, 2 not null, 3 type, 4 precision, 5
		// scale, 6 identity, 7 seed, 8 increment, 9 default, 10 state, 11 comment), so this row
		// order must match theirs.
		data = new Vector<>();
		column = new Vector<>();
		rowdata = new Vector<>();
		rowdata.add("\u5217\u540d");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u4e3b\u952e");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u4e0d\u5141\u8bb8\u4e3a\u7a7a");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u6570\u636e\u7c7b\u578b");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u7cbe\u5ea6");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u6807\u5ea6");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u81ea\u589e");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u79cd\u5b50");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u589e\u91cf");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u9ed8\u8ba4\u503c");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u72b6\u6001");
		rowdata.add("");
		data.add(rowdata);
		rowdata = new Vector<>();
		rowdata.add("\u5907\u6ce8");
		rowdata.add("");
		data.add(rowdata);
		column.add("\u5c5e\u6027\u540d");
		column.add("\u5c5e\u6027\u503c");
		// The detail model keeps this data vector; the fields are reassigned before the next step
		// so this grid is not touched again.
		columnPropertyTableModel = new ColumnPropertyTableModel(data, column);
		jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jTable1.setModel(columnPropertyTableModel);
		jTable1.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(100);
		jTable1.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(100);
		// Primary key step. primaryKeys stays null when the table has no key row, which skips the
		// marking loop below.
		String[] primaryKeys = null;
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.primaryKey"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Only the first row is read: result column 1 is the key's name, used later to drop
			// it, and column 2 its comma-joined columns.
			if (currentConn.getRs().next()) {
				originalPrimaryKeyName = currentConn.getRs().getString(1);
				originalPrimaryKeyColumns = currentConn.getRs().getString(2);
				// 键列按当前的大小写敏感设置重新打引号，与下面的比较及修改时拼出的键列一致
				primaryKeys = originalPrimaryKeyColumns.split(",");
				for (int j = 0; j < primaryKeys.length; j++)
					primaryKeys[j] = Application.QuotaDatabaseObjectDub(primaryKeys[j].trim());
				originalPrimaryKeyColumns = String.join(",", primaryKeys);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// Marks column 1 for each grid row whose quoted name equals one of the re-quoted key
		// columns, so both sides are compared in the same quoted form.
		if (primaryKeys != null) {
			for (int i = 0; i < jTable.getRowCount(); i++) {
				for (int j = 0; j < primaryKeys.length; j++) {
					// The break stops at the first match per row.
					if (Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString()).equals(primaryKeys[j])) {
						// Written through the table, so this value is already present when the
						// snapshot below copies the row and does not count as an edit.
						jTable.setValueAt(true, i, 1);
						break;
					}
				}
			}
		}
		// Identity step. Rows returned here update seed and increment in place.
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.identity"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				// The first result column is used directly as the grid row index, so it must match
				// the row order of the column query. Seed goes to column 8 and increment to column
				// 9.
				jTable.setValueAt(currentConn.getRs().getString(2), currentConn.getRs().getInt(1), 8);
				jTable.setValueAt(currentConn.getRs().getString(3), currentConn.getRs().getInt(1), 9);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// snapshot of the loaded columns, used later to detect changes
		originalInfo = new Vector<>();
		// The snapshot is taken only after the key and identity steps, so their cell writes count
		// as original values. Each state entry starts as [row index, false, ""].
		baseInfoAllRowState = new Vector<>();
		for (int i = 0; i < jTable.getRowCount(); i++) {
			rowdata = new Vector<>();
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
			baseInfoSingleRowState = new Vector<>();
			baseInfoSingleRowState.add(Integer.valueOf(i));
			baseInfoSingleRowState.add(Boolean.valueOf(false));
			baseInfoSingleRowState.add("");
			baseInfoAllRowState.add(baseInfoSingleRowState);
		}
		// A blank row is appended after the loaded ones. Its index equals originalInfo.size(), so
		// every check treats it as new, and clicking its name cell makes the listeners append the
		// next blank row.
		rowdata = new Vector<>();
		rowdata.add("");
		rowdata.add(Boolean.valueOf(false));
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add(Boolean.valueOf(false));
		rowdata.add(Boolean.valueOf(false));
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		baseInformationTableModel.insertRow(jTable.getRowCount(), rowdata);
		// Constraint step. Fresh vectors again, because the column grid model still owns the
		// previous ones.
		data = new Vector<>();
		column = new Vector<>();
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.constraint"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<>();
				rowdata.add("");
				rowdata.add(currentConn.getRs().getString(1));
				// Type code c gives a row with empty columns and the definition in the expression
				// cell; code u puts the definition in the columns cell. The type labels written
				// here are CheckValue and CheckUnique.
				if (currentConn.getRs().getString(2).equalsIgnoreCase("c")) {
					rowdata.add("CheckValue");
					rowdata.add("");
					rowdata.add(currentConn.getRs().getString(3));
				}
				if (currentConn.getRs().getString(2).equalsIgnoreCase("u")) {
					rowdata.add("CheckUnique");
					rowdata.add(currentConn.getRs().getString(3));
					rowdata.add("");
				}
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// Foreign key step. Its rows join the same data vector after the check and unique rows.
		String define = "";
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.forignKey"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				rowdata = new Vector<>();
				rowdata.add("");
				rowdata.add(currentConn.getRs().getString(1));
				rowdata.add("\u5916\u952e\u7ea6\u675f");
				define = currentConn.getRs().getString(2);
				// The columns cell gets the text between the first "(" and the first ")" of the
				// definition. Example: for FOREIGN KEY (C1) REFERENCES T2(C2) it gets C1, and
				// define then becomes "(C2)".
				rowdata.add(define.substring(define.indexOf("(") + 1, define.indexOf(")")));
				define = define.substring(define.lastIndexOf("("), define.length());
				// The expression cell joins the quoted schema and table from result columns 3 and
				// 4 with the definition's tail, giving the form quoted schema.quoted table(C2),
				// the same shape btnForeignKeyOk builds and loadForeignKeyReferencesInformation
				// parses.
				rowdata.add(Application.QuotaDatabaseObjectDub(currentConn.getRs().getString(3)) + "."
						+ Application.QuotaDatabaseObjectDub(currentConn.getRs().getString(4)) + define);
				data.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		column.add("");
		column.add("\u7ea6\u675f\u540d");
		column.add("\u7ea6\u675f\u7c7b\u578b");
		column.add("\u4f5c\u7528\u5217");
		column.add("\u8868\u8fbe\u5f0f");
		// The constraint model is created after both queries so check, unique and foreign key rows
		// share one grid.
		constraintTableModel = new ConstraintTableModel(data, column);
		jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jTable2.setModel(constraintTableModel);
		jTable2.getColumnModel().getColumn(0)
				.setCellRenderer(new ConstraintCellRenderer(getBtnConstraintCellRenderer()));
		jTable2.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
		jTable2.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(149);
		jTable2.getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(150);
		jTable2.getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(150);
		jTable2.getTableHeader().getColumnModel().getColumn(4).setPreferredWidth(150);
		jTable2.getTableHeader().getColumnModel().getColumn(0).setResizable(false);
		// The type combo becomes the editor for column 2, and its items are added right after.
		jTable2.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(getComboConstraint_Type()));
		comboConstraint_Type.addItem("");
		comboConstraint_Type.addItem("\u503c\u68c0\u67e5\u7ea6\u675f");
		comboConstraint_Type.addItem("\u552f\u4e00\u503c\u7ea6\u675f");
		comboConstraint_Type.addItem("\u5916\u952e\u7ea6\u675f");
		// Constraint snapshot, with one state entry [row index, false] per loaded row; delete and
		// undo flip entry 1.
		originalConstraint = new Vector<>();
		constraintAllRowState = new Vector<>();
		for (int i = 0; i < jTable2.getRowCount(); i++) {
			rowdata = new Vector<>();
			rowdata.add(jTable2.getValueAt(i, 0));
			rowdata.add(jTable2.getValueAt(i, 1));
			rowdata.add(jTable2.getValueAt(i, 2));
			rowdata.add(jTable2.getValueAt(i, 3));
			rowdata.add(jTable2.getValueAt(i, 4));
			originalConstraint.add(rowdata);
			constraintSingleRowState = new Vector<>();
			constraintSingleRowState.add(Integer.valueOf(i));
			constraintSingleRowState.add(Boolean.valueOf(false));
			constraintAllRowState.add(constraintSingleRowState);
		}
		// Blank trailing row; its index equals originalConstraint.size(), so it is editable and
		// treated as new.
		rowdata = new Vector<>();
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		constraintTableModel.insertRow(jTable2.getRowCount(), rowdata);
		// Physical property step. The radios and text fields are locked first; the tab only
		// displays values, apart from the move choice.
		boolean isDefine = false;
		radioPhysicalPropertyDefault.setEnabled(false);
		radioPhysicalPropertyDefine.setEnabled(false);
		txtPhysicalPropertyTablespace.setEditable(false);
		txtPhysicalPropertyStepsize.setEditable(false);
		txtPhysicalPropertyPctfree.setEditable(false);
		// The new tablespace picker stays hidden until the move box is checked.
		lblPhysicalPropertyNewTablespace.setVisible(false);
		comboPhysicalPropertyNewTablespace.setVisible(false);
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.tablespaceId"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// Any row from the tablespace query means the table has a defined tablespace.
			if (currentConn.getRs().next()) {
				isDefine = true;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// Defined tablespace: the define radio is selected, the labels are enabled, and not moving
		// is preselected.
		if (isDefine) {
			radioPhysicalPropertyDefine.setSelected(true);
			lblPhysicalPropertyTablespace.setEnabled(true);
			checkPhysicalProperty_Notmove.setEnabled(true);
			checkPhysicalProperty_Move.setEnabled(true);
			lblPhysicalPropertyStepsize.setEnabled(true);
			jLabel.setEnabled(true);
			lblPhysicalPropertyPctfree.setEnabled(true);
			jLabel1.setEnabled(true);
			checkPhysicalProperty_Notmove.setSelected(true);
			// Grouping happens only in this branch, so the two check boxes exclude each other only
			// when they are enabled.
			physicalPropertyGroup.add(checkPhysicalProperty_Notmove);
			physicalPropertyGroup.add(checkPhysicalProperty_Move);
			parameters = new String[]{Integer.toString(tableId)};
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("gui.dialog.update.UpdateRealTableDialog.userDefineInfo"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				if (currentConn.getRs().next()) {
					txtPhysicalPropertyTablespace.setText(currentConn.getRs().getString(1));
					// Step size is column 2 times (column 3 / 1024) times column 4, divided by
					// 1024, all in integer arithmetic. Example: 16, 8192 and 32 give 16 * 8 * 32 /
					// 1024 = 4.
					txtPhysicalPropertyStepsize.setText(String.valueOf(currentConn.getRs().getInt(2)
							* (currentConn.getRs().getInt(3) / 1024) * currentConn.getRs().getInt(4) / 1024));
					txtPhysicalPropertyPctfree.setText(String.valueOf(currentConn.getRs().getInt(5)));
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			// The empty first entry is the default selection, which check() rejects when the move
			// box is checked.
			comboPhysicalPropertyNewTablespace.addItem("");
			sql = Application.getProperties().getProperty("gui.dialog.update.UpdateRealTableDialog.tablespaceName");
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					comboPhysicalPropertyNewTablespace.addItem(currentConn.getRs().getString(1));
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
		} else {
			// No defined tablespace: the default radio is selected and the move controls stay
			// disabled.
			radioPhysicalPropertyDefault.setSelected(true);
			lblPhysicalPropertyTablespace.setEnabled(false);
			checkPhysicalProperty_Notmove.setEnabled(false);
			checkPhysicalProperty_Move.setEnabled(false);
			lblPhysicalPropertyStepsize.setEnabled(false);
			jLabel.setEnabled(false);
			lblPhysicalPropertyPctfree.setEnabled(false);
			jLabel1.setEnabled(false);
		}
		// Partition step. firstPartitionType stays 0 when the query returns no row, which skips
		// both partition grids below.
		int firstPartitionType = 0;
		lblFirstPartitionType.setEnabled(false);
		radioFirstPartitionNo.setEnabled(false);
		radioFirstPartitionList.setEnabled(false);
		radioFirstPartitionRange.setEnabled(false);
		radioFirstPartitionHash.setEnabled(false);
		lblFirstPartitionKey.setEnabled(false);
		txtFirstPartitionKey.setEditable(false);
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.partition"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				// bits 4-7 hold the partition type: 1 range, 2 list, 3 hash
				firstPartitionType = (currentConn.getRs().getInt(1) & 0xf0) >> 4;
				// Example: a value of 0x21 masks to 0x20 and shifts to 2, selecting list
				// partitioning. Types 1 to 3 also enable the labels and show the key from result
				// column 2; any other value selects the none radio.
				if (firstPartitionType == 1) {
					lblFirstPartitionType.setEnabled(true);
					radioFirstPartitionRange.setSelected(true);
					lblFirstPartitionKey.setEnabled(true);
					txtFirstPartitionKey.setText(currentConn.getRs().getString(2));
				} else if (firstPartitionType == 2) {
					lblFirstPartitionType.setEnabled(true);
					radioFirstPartitionList.setSelected(true);
					lblFirstPartitionKey.setEnabled(true);
					txtFirstPartitionKey.setText(currentConn.getRs().getString(2));
				} else if (firstPartitionType == 3) {
					lblFirstPartitionType.setEnabled(true);
					radioFirstPartitionHash.setSelected(true);
					lblFirstPartitionKey.setEnabled(true);
					txtFirstPartitionKey.setText(currentConn.getRs().getString(2));
				} else {
					radioFirstPartitionNo.setSelected(true);
				}
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// Range and list tables list their partitions with name and condition. The tablespace and
		// sub-partition cells start empty and are filled per partition below.
		if (firstPartitionType == 1 || firstPartitionType == 2) {
			Vector<Integer> firstpartition_space_id = new Vector<>();
			column = new Vector<>();
			data = new Vector<>();
			parameters = new String[]{Integer.toString(tableId)};
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("gui.dialog.update.UpdateRealTableDialog.partitionInfo"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					rowdata = new Vector<>();
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(currentConn.getRs().getString(2) == null ? "" : currentConn.getRs().getString(2));
					rowdata.add("");
					rowdata.add("");
					data.add(rowdata);
					// Space ids are kept parallel to the grid rows, so index i in this vector
					// describes row i of jTable4.
					firstpartition_space_id.add(Integer.valueOf(currentConn.getRs().getInt(3)));
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			column.add("\u5206\u533a\u540d");
			column.add("\u5206\u533a\u6761\u4ef6");
			column.add("\u8868\u7a7a\u95f4");
			column.add("\u4e8c\u7ea7\u5206\u533a");
			firstPartitionTableModel = new FirstPartitionTableModel(data, column);
			jTable4.setModel(firstPartitionTableModel);
			// space id 1: nothing to show, 0: has sub-partitions, otherwise an assigned tablespace
			for (int i = 0; i < firstpartition_space_id.size(); i++) {
				// Id 1 leaves both cells of the row empty.
				if (firstpartition_space_id.get(i).intValue() != 1) {
					if (firstpartition_space_id.get(i).intValue() == 0) {
						String secondPartition = "";
						// The partition's position i is passed as the second parameter, so the
						// catalog must number partitions in the same order as the grid rows.
						parameters = new String[]{Integer.toString(tableId), Integer.toString(i)};
						messageFormat = new MessageFormat(Application.getProperties()
								.getProperty("gui.dialog.update.UpdateRealTableDialog.subpartition_key"));
						sql = messageFormat.format(parameters);
						try {
							currentConn.query(sql);
							if (currentConn.getRs().next()) {
								secondPartition = currentConn.getRs().getString(1);
							}
							currentConn.closeRsAndStmt();
						} catch (SQLException e) {
							JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e.getMessage(), sql);
							Logger.getRootLogger().error(e.getMessage(), e);
							if (currentConn.getConnState() != 0) {
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
								return;
							}
						}
						// Builds the text read by loadSecondPartitionInformation(): the key, then
						// one name,number[,tablespace] group per sub-partition, each ended by ";".
						// Example: "k;p1,1;p2,2,ts1;".
						secondPartition = secondPartition + ";";
						parameters = new String[]{Integer.toString(i), Integer.toString(i)};
						messageFormat = new MessageFormat(Application.getProperties()
								.getProperty("gui.dialog.update.UpdateRealTableDialog.subpartitionInfo"));
						sql = messageFormat.format(parameters);
						try {
							currentConn.query(sql);
							while (currentConn.getRs().next()) {
								secondPartition = secondPartition + currentConn.getRs().getString(1);
								secondPartition = secondPartition + ",";
								secondPartition = secondPartition + currentConn.getRs().getInt(2);
								// The tablespace part is appended only when non-empty, so entries
								// can have two or three fields; the loader pads two-field entries.
								if (!currentConn.getRs().getString(3).equals("")) {
									secondPartition = secondPartition + ",";
									secondPartition = secondPartition + currentConn.getRs().getString(3);
								}
								secondPartition = secondPartition + ";";
							}
							currentConn.closeRsAndStmt();
						} catch (SQLException e) {
							JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e.getMessage(), sql);
							Logger.getRootLogger().error(e.getMessage(), e);
							if (currentConn.getConnState() != 0) {
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
								return;
							}
						}
						// Stored in column 3, where the jTable4 listeners find it when that cell
						// is clicked.
						jTable4.setValueAt(secondPartition, i, 3);
					} else {
						// Any other id names an assigned tablespace; its name goes into column 2.
						parameters = new String[]{Integer.toString(firstpartition_space_id.get(i).intValue())};
						messageFormat = new MessageFormat(Application.getProperties()
								.getProperty("gui.dialog.update.UpdateRealTableDialog.appointTablespace"));
						sql = messageFormat.format(parameters);
						try {
							currentConn.query(sql);
							if (currentConn.getRs().next()) {
								jTable4.setValueAt(currentConn.getRs().getString(1), i, 2);
							}
							currentConn.closeRsAndStmt();
						} catch (SQLException e) {
							JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e.getMessage(), sql);
							Logger.getRootLogger().error(e.getMessage(), e);
							if (currentConn.getConnState() != 0) {
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
								return;
							}
						}
					}
				}
			}
		}
		// Hash tables get a three-column grid of name, number and tablespace, and the template
		// receives tableId twice.
		if (firstPartitionType == 3) {
			column = new Vector<>();
			data = new Vector<>();
			parameters = new String[]{Integer.toString(tableId), Integer.toString(tableId)};
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("gui.dialog.update.UpdateRealTableDialog.appointPartitionInfo"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					rowdata = new Vector<>();
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(currentConn.getRs().getString(2));
					rowdata.add(currentConn.getRs().getString(3));
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			column.add("\u5206\u533a\u540d");
			column.add("\u5206\u533a\u53f7");
			column.add("\u8868\u7a7a\u95f4");
			firstPartitionTableModel = new FirstPartitionTableModel(data, column);
			jTable4.setModel(firstPartitionTableModel);
		}
		// Cluster step. All cluster controls are read-only; they only show membership.
		jCheckBox.setEnabled(false);
		txtClusterName.setEditable(false);
		txtSchema_Cluster.setEditable(false);
		String[] keys = null;
		int cluster_id = 0;
		parameters = new String[]{Integer.toString(tableId)};
		messageFormat = new MessageFormat(Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.cluster"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				jCheckBox.setSelected(true);
				txtClusterName.setText(currentConn.getRs().getString(1));
				txtSchema_Cluster.setText(currentConn.getRs().getString(2));
				// Result column 3 holds the key list, split on commas, and column 4 the cluster id
				// used by the next query.
				keys = currentConn.getRs().getString(3).split(",");
				cluster_id = currentConn.getRs().getInt(4);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// Each result row i of the cluster column query is paired with keys[i], so both lists must
		// be in the same order.
		if (jCheckBox.isSelected()) {
			lblClusterName.setEnabled(true);
			lblSchema_Cluster.setEnabled(true);
			int rowCount = 0;
			column = new Vector<>();
			data = new Vector<>();
			parameters = new String[]{Integer.toString(cluster_id)};
			messageFormat = new MessageFormat(Application.getProperties()
					.getProperty("gui.dialog.update.UpdateRealTableDialog.clusterColumn"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					rowdata = new Vector<>();
					// Keeps the text between the first and last double quote of the key. Example:
					// " \"ID\"" gives ID.
					rowdata.add(keys[rowCount]
							.substring(keys[rowCount].indexOf("\"") + 1, keys[rowCount].lastIndexOf("\"")));
					rowdata.add(currentConn.getRs().getString(1));
					data.add(rowdata);
					rowCount++;
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			column.add("\u8868\u5217");
			column.add("\u7c07\u5217");
			clusterTableModel = new ClusterTableModel(data, column);
			jTable8.setModel(clusterTableModel);
		} else {
			lblClusterName.setEnabled(false);
			lblSchema_Cluster.setEnabled(false);
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Five rows: table name, schema and comment in rows 0 to 2, the tabs in row 3 (the only
		// row with vertical weight, so it takes the spare height), and the buttons in row 4.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.insets = new Insets(10, 0, 10, 20);
			gridBagConstraints22.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.gridy = 4;
			// OK and Close share cell (1, 4) anchored east; the larger right inset (105 against
			// 20) places OK to the left of Close.
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.insets = new Insets(10, 0, 10, 105);
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.gridy = 4;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 3;
			gridBagConstraints19.weightx = 1.0D;
			gridBagConstraints19.weighty = 1.0D;
			gridBagConstraints19.gridwidth = 3;
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.insets = new Insets(10, 20, 0, 20);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.weighty = 0.0D;
			gridBagConstraints6.insets = new Insets(8, 20, 0, 20);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints5.insets = new Insets(8, 20, 0, 0);
			gridBagConstraints5.gridy = 2;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(6, 20, 0, 20);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 0);
			gridBagConstraints3.gridy = 1;
			lblSchemaName = new JLabel();
			lblSchemaName.setText("所属模式");
			lblSchemaName.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(15, 20, 0, 20);
			gridBagConstraints2.anchor = GridBagConstraints.CENTER;
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(15, 20, 0, 0);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			lblTableName = new JLabel();
			lblTableName.setText("表    名");
			lblTableName.setFont(new java.awt.Font("Dialog",
					java.awt.Font.PLAIN, 12));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblTableName, gridBagConstraints1);
			jContentPane.add(getTxtTableName(), gridBagConstraints2);
			jContentPane.add(lblSchemaName, gridBagConstraints3);
			jContentPane.add(getTxtSchemaName(), gridBagConstraints4);
			jContentPane.add(lblComment, gridBagConstraints5);
			jContentPane.add(getJScrollPane9(), gridBagConstraints6);
			jContentPane.add(getTabInformations(), gridBagConstraints19);
			jContentPane.add(getBtnOk(), gridBagConstraints21);
			jContentPane.add(getBtnReset(), gridBagConstraints22);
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
	 * This method initializes jScrollPane9
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane9() {
		if (jScrollPane9 == null) {
			jScrollPane9 = new JScrollPane();
			jScrollPane9.setViewportView(getJTextPane());
			// Equal preferred, minimum and maximum sizes keep the comment box at a fixed height
			// while the tabs take the rest.
			jScrollPane9.setPreferredSize(new java.awt.Dimension(40, 40));
			jScrollPane9.setMinimumSize(new java.awt.Dimension(40, 40));
			jScrollPane9.setMaximumSize(new java.awt.Dimension(40, 40));
		}
		return jScrollPane9;
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// The gray background matches the read-only state; the comment is only displayed here.
			jTextPane.setBackground(new java.awt.Color(238, 238, 238));
			jTextPane.setEditable(false);
		}
		return jTextPane;
	}

	private JTabbedPane getTabInformations() {
		if (tabInformations == null) {
			// The addTab order fixes the tab indexes that check() and the change listener use.
			tabInformations = new JTabbedPane();
			tabInformations.setFont(new Font("Dialog", Font.PLAIN, 12));
			tabInformations.addTab("基本信息", null, getPanBaseInformation(), null);
			tabInformations.addTab("约束", null, getPanConstraint(), null);
			tabInformations.addTab("物理特性", null, getPanPhysicalProperty(), null);
			tabInformations.addTab("分区", null, getPanSubarea(), null);
			tabInformations.addTab("簇集", null, getPanCluster(), null);
			
			jTabbedPaneStyle_2.setTabbedPaneStyle(tabInformations);
			
			// Runs on every tab switch. Example: with the define radio selected, choosing tab 3 or
			// 4 jumps back to tab 2 and shows the warning; the same applies to a chosen partition
			// type (back to 3) and to cluster membership (back to 4).
			tabInformations.addChangeListener(new ChangeListener(){  
                @Override
                public void stateChanged(ChangeEvent e) {            	  
                		//结束表格编辑
                		stopTableEditing();
						// 物理特性、分区、簇集只能指定其一，切换到冲突的标签页时切回并提示
						if(radioPhysicalPropertyDefine.isSelected() && (tabInformations.getSelectedIndex() == 3 || tabInformations.getSelectedIndex() == 4)) {
							tabInformations.setSelectedIndex(2);
							JOptionPane.showMessageDialog(getCurrentDialog(), "物理特性、分区、簇集不能同时指定", "警告", JOptionPane.WARNING_MESSAGE);
							return;
						}else
						if(!radioFirstPartitionNo.isSelected() && (tabInformations.getSelectedIndex() == 2 || tabInformations.getSelectedIndex() == 4)) {
							tabInformations.setSelectedIndex(3);
							JOptionPane.showMessageDialog(getCurrentDialog(), "物理特性、分区、簇集不能同时指定", "警告", JOptionPane.WARNING_MESSAGE);
							return;
						}else
						if(jCheckBox.isSelected() && (tabInformations.getSelectedIndex() == 2 || tabInformations.getSelectedIndex() == 3)) {
							tabInformations.setSelectedIndex(4);
							JOptionPane.showMessageDialog(getCurrentDialog(), "物理特性、分区、簇集不能同时指定", "警告", JOptionPane.WARNING_MESSAGE);
							return;
						}
                    }
                });
		}
		return tabInformations;
	}
	
	// 停止表格编辑
	private void stopTableEditing() {
		// Commits any open cell edit into its model, so later getValueAt reads see the typed text.
		// Tables that are not editing are skipped, and an editor that rejects its value stays
		// open.
		if(jTable.isEditing()) {
			jTable.getCellEditor().stopCellEditing();
		}
		if(jTable2.isEditing()) {
			jTable2.getCellEditor().stopCellEditing();
		}
		if(jTable4.isEditing()) {
			jTable4.getCellEditor().stopCellEditing();
		}
		if(jTable8.isEditing()) {
			jTable8.getCellEditor().stopCellEditing();
		}
	}
	
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The confirmation comes first; answering no leaves every grid untouched.
					int n = JOptionPane.showConfirmDialog(getCurrentDialog(), "您确定要修改此表？", "提示",
							JOptionPane.YES_NO_OPTION);
					if (n == JOptionPane.YES_OPTION) {	
						//结束表格编辑
						stopTableEditing();
						//防漏执行
						avoidMiss();
						// The order matters: editing stops before avoidMiss() so the last typed
						// value counts, check() stops at the first invalid cell, and checkDepend()
						// sets cascade before any statement is built.
						if (check()) {	
							//是否有依赖对象
							if (checkDepend()) {
								// Dependents found: the modal prompt takes over, and its Yes
								// button runs execute().
								getJDialogCheckDepend();
							} else {
								// The state is read again because a failed dependency query may
								// have disconnected the node.
								if (currentConn.getConnState() == -1
										|| currentConn.getConnState() == -2) {
									getCurrentDialog().dispose();
									return;
								}
								execute();
							}
						}
						
					}

				}
			});
		}
		return btnOk;
	}
	
	// 是否有依赖对象
	private boolean checkDepend() {
		// The template receives the quoted schema name and the table id. Any returned row means
		// dependents exist.
		Object[] params = new String[] {Application.QuotaDatabaseObjectSin(schemaName), Integer.toString(tableId)};
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty("gui.dialog.update.UpdateRealTableDialog.checkDepend"));
		sql = mf.format(params);
		try {
			currentConn.query(sql);
			if(currentConn.getRs().next()) {
				// The leading space lets execute() append the flag directly after each statement.
				cascade = " cascade";
				return true;
			}else {
				currentConn.closeRsAndStmt();
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(),sql);
			Logger.getRootLogger().error(e.getMessage(),e);
			if(currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		// Reached on an empty result or an SQL error, so statements carry no cascade suffix in
		// those cases.
		cascade = "";
		return false;
	}
	
	
	
	// 防止用户行没选上
	private void avoidMiss() {
		//baseInfoAllRowState顺序相关行
		for(int i = 0; i < originalInfo.size(); i++) {
			// Rebuilds element 2 for every loaded row from the grid, instead of relying on the
			// renderer, which writes it only for rows it paints. When nothing differs, the row's
			// element 2 is left as it was.
			String str = "";
			// Columns 1 through getColumnCount()-1 are compared, so only the first column never
			// marks a row as changed.
			for(int j = 1; j <= jTable.getColumnCount() - 1; j++) {
				if(!jTable.getValueAt(i, j).toString().equals(originalInfo.get(i).get(j).toString())) {
					str += j;
					str += ",";
				}
			}
			// The trailing comma is cut and the list stored by the same remove-and-insert pattern
			// the renderer uses, keeping the entry at three elements.
			if(!str.equals("")) {
				str = str.substring(0, str.lastIndexOf(","));
				baseInfoAllRowState.get(i).remove(2);
				baseInfoAllRowState.get(i).insertElementAt(str, 2);
			}
		}
	}

    /**
     * Validates the column table, the constraint table and the physical property settings.
     * On the first problem found, shows a warning, selects the offending cell and returns false.
     */
    private boolean check() {
        // First pass, the column grid, row by row. A row with an empty name must be blank in
        // columns 1 to 10, which lets the trailing blank row through.
        for (int i = 0; i < jTable.getRowCount(); i++) {
            if (jTable.getValueAt(i, 2).toString().equals("")) {
                if (
                        Boolean.valueOf(jTable.getValueAt(i, 1).toString()) ||
                                !jTable.getValueAt(i, 3).toString().equals("") ||
                                !jTable.getValueAt(i, 4).toString().equals("") ||
                                !jTable.getValueAt(i, 5).toString().equals("") ||
                                Boolean.valueOf(jTable.getValueAt(i, 6).toString()) ||
                                Boolean.valueOf(jTable.getValueAt(i, 7).toString()) ||
                                !jTable.getValueAt(i, 8).toString().equals("") ||
                                !jTable.getValueAt(i, 9).toString().equals("") ||
                                !jTable.getValueAt(i, 10).toString().equals("")
                ) {
                    tabInformations.setSelectedIndex(0);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "列名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(i, 2, false, false);
                    jTable.editCellAt(i, 2);
                    return false;
                }
            } else {
                // A named row needs a type; the warning opens the type cell for editing.
                if (jTable.getValueAt(i, 3).toString().equals("")) {
                    tabInformations.setSelectedIndex(0);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "数据类型不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable.changeSelection(i, 3, false, false);
                    jTable.editCellAt(i, 3);
                    return false;
                } else {
                    // NUMERIC precision must be a positive integer without a leading zero: "10"
                    // passes, while "0" and "07" fail.
                    if (jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")) {
                        if (!jTable.getValueAt(i, 4).toString().equals("")) {
                            if (!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 4, false, false);
                                jTable.editCellAt(i, 4);
                                return false;
                            }
                        }
                        // NUMERIC scale may be exactly "0"; other values follow the same
                        // no-leading-zero rule as precision.
                        if (!jTable.getValueAt(i, 5).toString().equals("")) {
                            if (!jTable.getValueAt(i, 5).toString().equals("0")) {
                                if (!jTable.getValueAt(i, 5).toString().matches("[1-9](\\d)*")) {
                                    tabInformations.setSelectedIndex(0);
                                    JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                    jTable.changeSelection(i, 5, false, false);
                                    jTable.editCellAt(i, 5);
                                    return false;
                                }
                            }
                        }
                        // The per-row state vector is indexed by the same row number as the grid,
                        // but holds entries only for the loaded rows; added rows always get the
                        // rule. When its column 1 is true, the rule that precision and scale must
                        // be given together is skipped.
                        if (i >= baseInfoAllRowState.size() || !Boolean.valueOf(baseInfoAllRowState.get(i).get(1).toString())) {
                            if (!jTable.getValueAt(i, 4).toString().equals("") && jTable.getValueAt(i, 5).toString().equals("")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "NUMERIC 类型的精度和标度必须同时指定", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 5, false, false);
                                jTable.editCellAt(i, 5);
                                return false;
                            } else if (jTable.getValueAt(i, 4).toString().equals("") && !jTable.getValueAt(i, 5).toString().equals("")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "NUMERIC 类型的精度和标度必须同时指定", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 4, false, false);
                                jTable.editCellAt(i, 4);
                                return false;
                            }
                        }
                    }
                    // Second-precision intervals accept any digit string for both fields,
                    // including "0" and "007".
                    if(
                            jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval second") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")
                    ) {
                        if (!jTable.getValueAt(i, 4).toString().equals("")) {
                            if(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 4, false, false);
                                jTable.editCellAt(i, 4);
                                return false;
                            }
                        }
                        if (!jTable.getValueAt(i, 5).toString().equals("")) {
                            if(!jTable.getValueAt(i, 5).toString().matches("[0-9](\\d)*")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 5, false, false);
                                jTable.editCellAt(i, 5);
                                return false;
                            }
                        }
                    }
                    // Intervals without seconds check only precision, because their scale cell is
                    // locked.
                    if (
                            jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval month") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year to month") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to hour") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to minute") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to minute")
                    ) {
                        if (!jTable.getValueAt(i, 4).toString().equals("")) {
                            if(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 4, false, false);
                                jTable.editCellAt(i, 4);
                                return false;
                            }
                        }
                    }
                    // CHAR and VARCHAR reject a scale. The cell is cleared before returning false,
                    // so pressing OK again passes this test.
                    if (
                            jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")
                    ) {
                        if (!jTable.getValueAt(i, 5).toString().equals("")) {
                            tabInformations.setSelectedIndex(0);
                            JOptionPane.showMessageDialog(getCurrentDialog(), jTable.getValueAt(i, 3).toString().toUpperCase() + " 类型不能指定标度", "警告", JOptionPane.WARNING_MESSAGE);
                            jTable.setValueAt("", i, 5);
                            jTable.changeSelection(i, 2, false, false);
                            return false;
                        }
                        // matches("") is true only for empty text, so an empty precision is
                        // allowed and anything else must be a positive integer.
                        if (!jTable.getValueAt(i, 4).toString().matches("")) {
                            if (!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 4, false, false);
                                jTable.editCellAt(i, 4);
                                return false;
                            }
                        }
                    }
                    // Types without arguments reject both precision and scale; the interval test
                    // uses contains on the lower-cased type, which covers every interval form.
                    if (!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric") && !jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char") && !jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar") && !jTable.getValueAt(i, 3).toString().toLowerCase().contains("interval")) {
                        if (!jTable.getValueAt(i, 4).toString().equals("") || !jTable.getValueAt(i, 5).toString().equals("")) {
                            tabInformations.setSelectedIndex(0);
                            JOptionPane.showMessageDialog(getCurrentDialog(), jTable.getValueAt(i, 3).toString().toUpperCase() + " 类型不能指定精度和标度", "警告", JOptionPane.WARNING_MESSAGE);
                            jTable.setValueAt("", i, 4);
                            jTable.setValueAt("", i, 5);
                            jTable.changeSelection(i, 2, false, false);
                            return false;
                        }
                    }
                    // A primary key column must be not null. The box is checked for the user, but
                    // this run still stops.
                    if (Boolean.valueOf(jTable.getValueAt(i, 1).toString()) && !Boolean.valueOf(jTable.getValueAt(i, 6).toString())) {
                        tabInformations.setSelectedIndex(0);
                        JOptionPane.showMessageDialog(getCurrentDialog(), "主键不允许为空", "警告", JOptionPane.WARNING_MESSAGE);
                        jTable.setValueAt(true, i, 6);
                        jTable.changeSelection(i, 2, false, false);
                        return false;
                    }

                    // For INTEGER and BIGINT identity columns, seed and increment must be integers
                    // with an optional minus sign: "-5" passes, while "+5" and "" fail.
                    if (
                            jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer") ||
                                    jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")
                    ) {
                        if (Boolean.valueOf(jTable.getValueAt(i, 7).toString())) {
                            if (!jTable.getValueAt(i, 8).toString().matches("[-]{0,1}(\\d)+")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "种子格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 8, false, false);
                                jTable.editCellAt(i, 8);
                                return false;
                            }
                            if (!jTable.getValueAt(i, 9).toString().matches("[-]{0,1}(\\d)+")) {
                                tabInformations.setSelectedIndex(0);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "增量格式错误", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable.changeSelection(i, 9, false, false);
                                jTable.editCellAt(i, 9);
                                return false;
                            }
                        } else if (!jTable.getValueAt(i, 8).toString().equals("") || !jTable.getValueAt(i, 9).toString().equals("")) {
                            tabInformations.setSelectedIndex(0);
                            JOptionPane.showMessageDialog(getCurrentDialog(), "非自增列不能指定种子和增量", "警告", JOptionPane.WARNING_MESSAGE);
                            jTable.setValueAt("", i, 8);
                            jTable.setValueAt("", i, 9);
                            jTable.changeSelection(i, 7, false, false);
                            return false;
                        }
                    } else if (Boolean.valueOf(jTable.getValueAt(i, 7).toString()) || !jTable.getValueAt(i, 8).toString().equals("") || !jTable.getValueAt(i, 9).toString().equals("")) {
                        // Any other type with identity, seed or increment set is rejected, and
                        // those three cells are reset before returning.
                        tabInformations.setSelectedIndex(0);
                        JOptionPane.showMessageDialog(getCurrentDialog(), "只有 INTEGER 或 BIGINT 类型允许自增", "警告", JOptionPane.WARNING_MESSAGE);
                        jTable.setValueAt(false, i, 7);
                        jTable.setValueAt("", i, 8);
                        jTable.setValueAt("", i, 9);
                        jTable.changeSelection(i, 3, false, false);
                        return false;
                    }
                    // An identity column may not have a default; the default cell is cleared and
                    // opened for editing.
                    if (
                            Boolean.valueOf(jTable.getValueAt(i, 7).toString()) &&
                                    !jTable.getValueAt(i, 10).toString().equals("")
                    ) {
                        tabInformations.setSelectedIndex(0);
                        JOptionPane.showMessageDialog(getCurrentDialog(), "自增长列不能再设定默认值", "警告", JOptionPane.WARNING_MESSAGE);
                        jTable.setValueAt("", i, 10);
                        jTable.changeSelection(i, 10, false, false);
                        jTable.editCellAt(i, 10);
                        return false;
                    }
                }
            }
        }

        // Second pass, the constraint grid. A row without a name must be blank in columns 2 to 4,
        // which again lets the trailing row through.
        for (int i = 0; i < jTable2.getRowCount(); i++) {
            if (jTable2.getValueAt(i, 1).toString().equals("")) {
                if (
                        !jTable2.getValueAt(i, 2).toString().equals("") ||
                                !jTable2.getValueAt(i, 3).toString().equals("") ||
                                !jTable2.getValueAt(i, 4).toString().equals("")
                ) {
                    tabInformations.setSelectedIndex(1);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "约束名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable2.changeSelection(i, 1, false, false);
                    jTable2.editCellAt(i, 1);
                    return false;
                }
            } else {
                if (jTable2.getValueAt(i, 2).toString().equals("")) {
                    tabInformations.setSelectedIndex(1);
                    JOptionPane.showMessageDialog(getCurrentDialog(), "约束类型不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                    jTable2.changeSelection(i, 2, false, false);
                    jTable2.editCellAt(i, 2);
                    return false;
                } else {
                    // The switch matches only the three type labels offered by the type combo; any
                    // other type text passes without further checks.
                    switch (jTable2.getValueAt(i, 2).toString()) {
                        case "值检查约束":
                            // A check constraint takes no column list but needs an expression; a
                            // stray column list is cleared before returning.
                            if (!jTable2.getValueAt(i, 3).toString().equals("")) {
                                tabInformations.setSelectedIndex(1);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "值检查约束不用指定作用列", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable2.setValueAt("", i, 3);
                                jTable2.changeSelection(i, 1, false, false);
                                return false;
                            } else {
                                if (jTable2.getValueAt(i, 4).toString().equals("")) {
                                    tabInformations.setSelectedIndex(1);
                                    JOptionPane.showMessageDialog(getCurrentDialog(), "值检查约束的表达式不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                                    jTable2.changeSelection(i, 4, false, false);
                                    jTable2.editCellAt(i, 4);
                                    return false;
                                }
                            }
                            break;
                        case "唯一值约束":
                            // A unique constraint needs a column list and no expression. The
                            // columns cell is filled through the picker, so it is selected but not
                            // opened for editing.
                            if (jTable2.getValueAt(i, 3).toString().equals("")) {
                                tabInformations.setSelectedIndex(1);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "唯一值约束的作用列不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable2.changeSelection(i, 3, false, false);
                                return false;
                            } else {
                                if (!jTable2.getValueAt(i, 4).toString().equals("")) {
                                    tabInformations.setSelectedIndex(1);
                                    JOptionPane.showMessageDialog(getCurrentDialog(), "唯一值约束不能指定表达式", "警告", JOptionPane.WARNING_MESSAGE);
                                    jTable2.setValueAt("", i, 4);
                                    jTable2.changeSelection(i, 1, false, false);
                                    return false;
                                }
                            }
                            break;
                        case "外键约束":
                            // A foreign key needs both the column list and the reference text,
                            // both of which come from the picker dialogs.
                            if (jTable2.getValueAt(i, 3).toString().equals("")) {
                                tabInformations.setSelectedIndex(1);
                                JOptionPane.showMessageDialog(getCurrentDialog(), "外键约束的作用列不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                                jTable2.changeSelection(i, 3, false, false);
                                return false;
                            } else {
                                if (jTable2.getValueAt(i, 4).toString().equals("")) {
                                    tabInformations.setSelectedIndex(1);
                                    JOptionPane.showMessageDialog(getCurrentDialog(), "外键约束的表达式不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                                    jTable2.changeSelection(i, 4, false, false);
                                    return false;
                                }
                            }
                            break;
                    }
                }
            }
        }


        // Third check: moving the table needs a target; the empty first combo entry counts as
        // none.
        if (checkPhysicalProperty_Move.isSelected()) {
            if (comboPhysicalPropertyNewTablespace.getSelectedItem().toString().equals("")) {
                tabInformations.setSelectedIndex(2);
                JOptionPane.showMessageDialog(getCurrentDialog(), "将要迁移的新表空间不能为空", "警告", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }

        return true;
    }

	/*执行*/
	private void execute(){
		try{
			// All statements are gathered into one begin/end block, and nothing runs until
			// currentConn.execute() at the end. An SQL error therefore leaves the dialog open with
			// its edits.
			this.sql="begin\n";
			//修改已有列
			for(int i=0;i<originalInfo.size();i++){
				// Loaded rows flagged for deletion produce only a drop column and skip their
				// change list.
				if(Boolean.valueOf(baseInfoAllRowState.get(i).get(1).toString())){
					sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" drop column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+this.cascade;
					sql+=";\n";
				}else{
					if(!baseInfoAllRowState.get(i).get(2).toString().equals("")){
						// The list holds ascending column indexes, for example "2,3,6", each
						// handled by the branches below.
						String[] columnNum=baseInfoAllRowState.get(i).get(2).toString().split(",");
						boolean isDataTypeUpdate=false;
						for(int j=0;j<columnNum.length;j++){
							if(Integer.parseInt(columnNum[j])==2){
								// The rename uses the snapshot name as the old name and the grid
								// name as the new one. Index 2 sorts before the others, so later
								// statements for the row, which use the grid name, run after the
								// rename.
								sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" rename column "+Application.QuotaDatabaseObjectDub(originalInfo.get(i).get(2).toString())+" to "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+this.cascade;
								sql+=";\n";
							}
							// A change to type, precision, scale, identity, seed or increment
							// yields one alter column statement per row; isDataTypeUpdate skips
							// the other indexes of this group. Example: "3,4,5" produces a single
							// statement.
							if(Integer.parseInt(columnNum[j])==3||
								Integer.parseInt(columnNum[j])==4||
								Integer.parseInt(columnNum[j])==5||
								Integer.parseInt(columnNum[j])==7||
								Integer.parseInt(columnNum[j])==8||
									Integer.parseInt(columnNum[j])==9){
								if(isDataTypeUpdate){continue;}
								// NUMERIC and interval second get both arguments or none. Example:
								// precision 10 and scale 2 give NUMERIC(10,2), while a missing
								// scale drops both.
								if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval second")){
									if(jTable.getValueAt(i, 4).toString().equals("")||jTable.getValueAt(i, 5).toString().equals("")){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+this.cascade;}
									else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+"("+jTable.getValueAt(i, 4).toString()+","+jTable.getValueAt(i, 5).toString()+")"+this.cascade;}
								}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval month")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour")||
										jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute")){
									// CHAR, VARCHAR and the simple intervals take precision only,
									// for example VARCHAR(50).
									if(jTable.getValueAt(i, 4).toString().equals("")){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+this.cascade;}
									else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+"("+jTable.getValueAt(i, 4).toString()+")"+this.cascade;}
								}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second")){
									if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;}
									else{
										// Example: precision 3 with an empty scale builds
										// "interval day(3) to second"; each missing part omits its
										// parentheses.
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval day"+(jTable.getValueAt(i, 4).toString().equals("")?"":"("+jTable.getValueAt(i, 4).toString()+")")+" to second"+(jTable.getValueAt(i, 5).toString().equals("")?"":"("+jTable.getValueAt(i, 5).toString()+")")+cascade;}
								}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second")){
									if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;}
									else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval hour"+(jTable.getValueAt(i, 4).toString().equals("")?"":"("+jTable.getValueAt(i, 4).toString()+")")+" to second"+(jTable.getValueAt(i, 5).toString().equals("")?"":"("+jTable.getValueAt(i, 5).toString()+")")+cascade;}
								}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")){
									if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;}
									else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval minute"+(jTable.getValueAt(i, 4).toString().equals("")?"":"("+jTable.getValueAt(i, 4).toString()+")")+" to second"+(jTable.getValueAt(i, 5).toString().equals("")?"":"("+jTable.getValueAt(i, 5).toString()+")")+cascade;}
								}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")||jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")){
									// For INTEGER and BIGINT with identity the arguments come from
									// the seed and increment cells, for example INTEGER
									// identity(1,1).
									if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+" identity("+jTable.getValueAt(i, 8).toString()+","+jTable.getValueAt(i, 9).toString()+")"+cascade;
									}else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;
									}
								}else{
									sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;
								}
								sql+=";\n";
								isDataTypeUpdate=true;
							}
							// A not-null change sets or drops the constraint according to column
							// 6's current value.
							if(Integer.parseInt(columnNum[j])==6){
								if(Boolean.valueOf(jTable.getValueAt(i, 6).toString())){
									sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" set not null"+cascade;
									sql+=";\n";
								}else{
									// When identity (index 7) was also changed and is now off on
									// an INTEGER or BIGINT column, the plain type statement is
									// emitted here, j moves past index 7, and the type group is
									// marked done.
									if((j+1)<columnNum.length){
										if(Integer.parseInt(columnNum[j+1])==7){
											if(!Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")||jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint"))){
												sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+cascade;
												sql+=";\n";
												j=j+1;
												isDataTypeUpdate=true;
											}
										}
									}
									// Index 1, the primary key flag, can only be first in the
									// ascending list. If it changed and is now off, the drop not
									// null waits in constraint_null until the old key is dropped;
									// otherwise it is appended directly.
									if(Integer.parseInt(columnNum[0])==1){
										if(!Boolean.valueOf(jTable.getValueAt(i, 1).toString())){
											String _sql="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" drop not null"+cascade;
											_sql+=";\n";
											this.constraint_null.add(_sql);
										}
										else{
											sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" drop not null"+cascade;
											sql+=";\n";
										}
									}else{
										sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" drop not null"+cascade;
										sql+=";\n";
									}
								}
							}
							// The default text is inserted as typed, without quoting, so string
							// defaults must include their own quotes; an empty cell drops the
							// default.
							if(Integer.parseInt(columnNum[j])==10){
								if(jTable.getValueAt(i, 10).toString().equals("")){
									sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" drop default"+cascade;
								}else{
									sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" alter column "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" set default "+jTable.getValueAt(i, 10).toString()+cascade;
								}
								sql+=";\n";
							}
							if(Integer.parseInt(columnNum[j])==11){
								// The comment text is wrapped by QuotaDatabaseObjectSin; the
								// column is addressed by its current grid name.
								sql+="comment on column " +Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+"."+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" is "+Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 11));
								sql+=";\n";
							}
						}
					}
				}
			}
			//添加新增列
			for(int i=originalInfo.size();i<jTable.getRowCount();i++){
				// New rows with an empty name, such as the trailing blank, are skipped. The type
				// clause follows the same rules as the alter branch above.
				if(!jTable.getValueAt(i, 2).toString().equals("")){
					if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval second")){
						if(jTable.getValueAt(i, 4).toString().equals("")||jTable.getValueAt(i, 5).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString();}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+"("+jTable.getValueAt(i, 4).toString()+","+jTable.getValueAt(i, 5).toString()+")";}
					}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval year")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval month")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour")||
							jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute")){
						if(jTable.getValueAt(i, 4).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString();}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+"("+jTable.getValueAt(i, 4).toString()+")";}
					}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second")){
						if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString();}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval day"+(jTable.getValueAt(i, 4).toString().equals("")?"":"("+jTable.getValueAt(i, 4).toString()+")")+" to second"+(jTable.getValueAt(i, 5).toString().equals("")?"":"("+jTable.getValueAt(i, 5).toString()+")");}
					}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second")){
						if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString();}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval hour"+(jTable.getValueAt(i, 4).toString().equals("")?"":"("+jTable.getValueAt(i, 4).toString()+")")+" to second"+(jTable.getValueAt(i, 5).toString().equals("")?"":"("+jTable.getValueAt(i, 5).toString()+")");}
					}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")){
						if(jTable.getValueAt(i, 4).toString().equals("")&&jTable.getValueAt(i, 5).toString().equals("")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString();}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" interval minute"+(jTable.getValueAt(i, 4).toString().equals("")?"":"("+jTable.getValueAt(i, 4).toString()+")")+" to second"+(jTable.getValueAt(i, 5).toString().equals("")?"":"("+jTable.getValueAt(i, 5).toString()+")");}
					}else if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("integer")||jTable.getValueAt(i, 3).toString().equalsIgnoreCase("bigint")){
						if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString()+" identity("+jTable.getValueAt(i, 8).toString()+","+jTable.getValueAt(i, 9).toString()+")";
						}else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString();
						}
					}else{
						sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add "+Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString())+" "+jTable.getValueAt(i, 3).toString();}
					// Not null, default, comment and cascade are appended inline to the add
					// statement, in that order.
					if(Boolean.valueOf(jTable.getValueAt(i, 6).toString())){
						sql+=" not null";
					}
					if(!jTable.getValueAt(i, 10).toString().equals("")){
						sql+=" default "+jTable.getValueAt(i, 10).toString();
					}
					if(!jTable.getValueAt(i, 11).toString().equals("")){
						sql+=" comment "+Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 11));
					}
					sql+=cascade;
					sql+=";\n";
				}
			}
			//修改主键
			String currentPrimaryKeyColumns="";
			// Collects the quoted names of checked key rows in grid order, skipping loaded rows
			// flagged for deletion. Example: rows id and code give quoted id,quoted code after the
			// last comma is cut.
			for(int i=0;i<jTable.getRowCount();i++){
				if(Boolean.valueOf(jTable.getValueAt(i, 1).toString())){
					if(i>=originalInfo.size()){
						currentPrimaryKeyColumns+=Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString());
						currentPrimaryKeyColumns+=",";}
					if(i<originalInfo.size()){
						if(!Boolean.valueOf(baseInfoAllRowState.get(i).get(1).toString())){
							currentPrimaryKeyColumns+=Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2).toString());
							currentPrimaryKeyColumns+=",";
						}
					}
				}
			}
			if(!currentPrimaryKeyColumns.equals("")){
				currentPrimaryKeyColumns=currentPrimaryKeyColumns.substring(0, currentPrimaryKeyColumns.lastIndexOf(","));
			}
			// The comparison is case-insensitive against the re-quoted original list; key
			// statements are built only when the lists differ.
			if(!currentPrimaryKeyColumns.equalsIgnoreCase(this.originalPrimaryKeyColumns)){
				// No original key: only an add is needed.
				if(this.originalPrimaryKeyColumns.equals("")){
					// A comma means several columns, which take the plain pk_ name; a single
					// column gets its name appended, as the existing comment shows.
					if(currentPrimaryKeyColumns.indexOf(",")!=-1){
						sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub("pk_"+this.tableName)+" primary key("+currentPrimaryKeyColumns+")"+cascade;}
					else{
						// A single-column key is named pk_<table>_<column>, e.g. id on table orders
						// gives pk_orders_id. Several columns give just pk_<table>.
						sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub("pk_"+this.tableName+"_"+Application.removeDatabaseObjectQuota(currentPrimaryKeyColumns))+" primary key("+currentPrimaryKeyColumns+")"+cascade;}
					sql+=";\n";
				}else{
					// An existing key is dropped by its loaded name first. The deferred drop not
					// null statements follow, then a new key if any column is still checked.
					sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" drop constraint "+Application.QuotaDatabaseObjectDub(this.originalPrimaryKeyName)+cascade+";";
					
					for(int i=0;i<constraint_null.size();i++){
						sql+=constraint_null.get(i);
					}
					
					if(!currentPrimaryKeyColumns.equals("")){
						if(currentPrimaryKeyColumns.indexOf(",")!=-1){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub("pk_"+this.tableName)+" primary key("+currentPrimaryKeyColumns+")"+cascade;}
						else{
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub("pk_"+this.tableName+"_"+Application.removeDatabaseObjectQuota(currentPrimaryKeyColumns))+" primary key("+currentPrimaryKeyColumns+")"+cascade;}
						sql+=";\n";
					}
				}
			}
			
			//删除和添加约束
			for(int i=0;i<jTable2.getRowCount();i++){
				// Loaded constraints can only be dropped, by name, when flagged; new named rows
				// add a check, unique or foreign key constraint built from their cells as written.
				if(i<originalConstraint.size()){
					if(Boolean.valueOf(constraintAllRowState.get(i).get(1).toString())){
						sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" drop constraint "+Application.QuotaDatabaseObjectDub(jTable2.getValueAt(i, 1).toString())+cascade+";";
					}
				}else{
					if(!jTable2.getValueAt(i, 1).toString().equals("")){
						if(jTable2.getValueAt(i, 2).toString().equals("值检查约束")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub(jTable2.getValueAt(i, 1).toString())+" check("+jTable2.getValueAt(i, 4).toString()+")"+cascade;
							sql+=";\n";
						}
						if(jTable2.getValueAt(i, 2).toString().equals("唯一值约束")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub(jTable2.getValueAt(i, 1).toString())+" unique("+jTable2.getValueAt(i, 3).toString()+")"+cascade;
							sql+=";\n";
						}
						if(jTable2.getValueAt(i, 2).toString().equals("外键约束")){
							sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" add constraint "+Application.QuotaDatabaseObjectDub(jTable2.getValueAt(i, 1).toString())+" foreign key("+jTable2.getValueAt(i, 3).toString()+") references "+jTable2.getValueAt(i, 4).toString()+cascade;
							sql+=";\n";
						}
					}
				}
			}
			
			//修改物理属性
			if(checkPhysicalProperty_Move.isSelected()){
				// The move uses the chosen tablespace name wrapped by QuotaDatabaseObjectDub.
				sql+="alter table "+Application.QuotaDatabaseObjectDub(this.schemaName)+"."+Application.QuotaDatabaseObjectDub(this.tableName)+" move to tablespace "+Application.QuotaDatabaseObjectDub(this.comboPhysicalPropertyNewTablespace.getSelectedItem().toString());
				sql+=";\n";
			}
			
			// The commit is part of the block, so it runs only if every earlier statement in the
			// block succeeded.
			sql+="commit;\n";
			sql+="end;";
			
			// After a successful run the script is logged, the tree node refreshed, and the dialog
			// closed.
			this.currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			refreshDB(this.ObjTreePath);
			this.getCurrentDialog().dispose();
		}
		catch(SQLException e){
			// On failure the dialog stays open; a non-zero connection state also disconnects the
			// tree node.
			JOptionPane.showMessageDialog(this.getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if(currentConn.getConnState()!=0){
				((BaseNode)this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
	}
	/*刷新左侧树结构*/
	private void refreshDB(TreePath VDBPath){
		// Only a visible path is touched. Selecting the parent and then the node, then collapsing
		// and expanding it, fires the tree's selection and expansion events for that node again.
		if(Application.getMainObjectTree().isVisible(VDBPath)){
			Application.getMainObjectTree().setSelectionPath(VDBPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(VDBPath);
			Application.getMainObjectTree().collapsePath(VDBPath);
			Application.getMainObjectTree().expandPath(VDBPath);
		}
	}
	
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Closes without running anything; pending edits are discarded with the
					// dialog.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	private JPanel getPanBaseInformation() {
		if (panBaseInformation == null) {
			// A single cell with full weight, so the split pane fills the whole tab.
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
	 * This method initializes jSplitPane	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setTopComponent(getJScrollPane());
			jSplitPane.setBottomComponent(getJScrollPane1());
			// The grid sits above and the detail grid below, with the divider starting 204 pixels
			// from the top.
			jSplitPane.setDividerLocation(204);
			jSplitPaneStyle_2.setStyle(jSplitPane);
			splitPaneDividerColor.setSplitPaneDividerColor(jSplitPane, new Color(228, 238, 252));
		}
		return jSplitPane;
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

private JTable getJTable()
{
	if (jTable == null) {
	    jTable = new JTable();
	    // Listeners are attached only when the table is first created, so each is registered once.
	    jTableStyle_3.setStyle(jTable);
	    // Mouse: append an empty row, update the popup menu, validate all rows and refresh the detail table
	    jTable.addMouseListener(new MouseAdapter()
	    {
		public void mouseReleased(MouseEvent e)
		{
		    // Row and column come from the click point, not from the selection, so a right-click
		    // acts on the cell under the pointer.
		    Point currentPoint = new Point(e.getX(), e.getY());
		    int currentRow = jTable.rowAtPoint(currentPoint);
		    int currentColumn = jTable.columnAtPoint(currentPoint);
		    if (currentRow == -1 || currentColumn == -1) {
			return;
		    }

		    // Clicking the name cell of the last row appends another blank row below it, so a
		    // blank row always follows the one being filled; the selection returns to the clicked
		    // cell.
		    if (currentRow == jTable.getRowCount() - 1
			    && currentColumn == 2) {
			rowdata = new Vector<Object>();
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
			baseInformationTableModel.insertRow(currentRow + 1, rowdata);
			jTable.changeSelection(currentRow, currentColumn, false,
				false);
		    }
		    // A right-click with several rows selected disables insert. Delete is enabled only
		    // when no selected row is flagged or has column 11 text reading true.
		    if (e.getButton() == MouseEvent.BUTTON3) {
			if (jTable.getSelectedRowCount() > 1) {
			    getMenuItemBasicInformation_InsertRow().setEnabled(false);
			    int[] selectedRows = jTable.getSelectedRows();
			    boolean isDeleteEnabled = true;
			    boolean isDisdeleteEnabled = true;
			    for (int i = 0; i < selectedRows.length; i++) {
				if (Boolean.valueOf(jTable.getValueAt(selectedRows[i], 11).toString())||((selectedRows[i] < originalInfo.size()) && Boolean.valueOf(baseInfoAllRowState.get(selectedRows[i]).get(1).toString()))) {
				    isDeleteEnabled = false;
				    break;
				}
			    }
			    if (isDeleteEnabled) {
				getMenuItemBasicInformation_DeleteRow().setEnabled(true);
			    } else {
				getMenuItemBasicInformation_DeleteRow().setEnabled(false);
			    }
			    // Undo is enabled only when every selected row is a loaded row flagged for
			    // deletion; one new or unflagged row disables it.
			    for (int i = 0; i < selectedRows.length; i++) {
			    	if (Boolean.valueOf(jTable.getValueAt(selectedRows[i], 11).toString())||
			    			((selectedRows[i] >= originalInfo.size())||(selectedRows[i] < originalInfo.size()) && !Boolean.valueOf(baseInfoAllRowState.get(selectedRows[i]).get(1).toString()))) {
				    isDisdeleteEnabled = false;
				    break;
			    }
			}
			if(!isDisdeleteEnabled){
				getMenuItemBasicInformation_DisdeleteRow()
					.setEnabled(false);
			}else{
				getMenuItemBasicInformation_DisdeleteRow()
					.setEnabled(true);
			}
			getPopupMenuBasicInformation().show(
				e.getComponent(), e.getX(), e.getY());
			}else{
			    // A single right-click first commits any open edit. Insert is offered only on new
			    // rows, so loaded rows never shift away from their snapshot indexes.
			    if(jTable.isEditing()){
			    	jTable.getCellEditor().stopCellEditing();
			    }
			    if (currentRow < originalInfo.size()) {
					getMenuItemBasicInformation_InsertRow().setEnabled(false);
					}else{
					    getMenuItemBasicInformation_InsertRow().setEnabled(true);
					}
				// Delete is offered unless the row is already flagged or its column 11 text reads
				// true.
				if (!Boolean.valueOf(jTable.getValueAt(currentRow, 11).toString()) && !((currentRow < originalInfo.size()) && Boolean.valueOf(baseInfoAllRowState.get(currentRow).get(1).toString()))) {
				    getMenuItemBasicInformation_DeleteRow().setEnabled(true);
				} else {
				    getMenuItemBasicInformation_DeleteRow().setEnabled(false);
				}
				// Undo is offered only for loaded rows that are flagged, because the last
				// condition requires an index below originalInfo.size().
				if(!Boolean.valueOf(jTable.getValueAt(currentRow, 11).toString())&& ((currentRow >= originalInfo.size()) || Boolean.valueOf(baseInfoAllRowState.get(currentRow).get(1).toString())) && currentRow < originalInfo.size()){ 
			    	getMenuItemBasicInformation_DisdeleteRow().setEnabled(true);
			    }else {
			    getMenuItemBasicInformation_DisdeleteRow().setEnabled(false);
			    } 
	
			    jTable.changeSelection(currentRow, currentColumn,
				    false, false);
				getPopupMenuBasicInformation().show(
					e.getComponent(), e.getX(), e.getY());		
			}	
		    }
		   
		    // Checking the key box also checks not null, since check() rejects a nullable key.
		    if(Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())&&currentColumn ==1){
		    	jTable.setValueAt(true, currentRow, 6);
		    }
		    
		    // Checking identity fills seed and increment with 1 and checks not null.
		    if(Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())&&currentColumn ==7){
		    	jTable.setValueAt("1", currentRow, 8);
		    	jTable.setValueAt("1", currentRow, 9);
		    	jTable.setValueAt(true, currentRow, 6);
		    }
		    
		    // Unchecking identity on a non-key row clears seed, increment and not null together.
		    if(!Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())&&currentColumn ==7&&!Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())){
		    	jTable.setValueAt("", currentRow, 8);
		    	jTable.setValueAt("", currentRow, 9);
		    	jTable.setValueAt(false, currentRow, 6);
		    }
		    
		    // One flag per warning kind, so a single event shows each message at most once while
		    // every row is still corrected.
		    boolean notnull_warning_message_show = false;
		    boolean identity_warning_message_show = false;
		    boolean precision_warning_message_show = false;
		    boolean staff_warning_message_show = false;
		    boolean init_warning_message_show = false;
		    boolean step_warning_message_show = false;
		    boolean default_warning_message_show = false;
		    
		    // Normalises every row on each click: it forces not null for key and identity rows,
		    // clears arguments the type cannot take, and flags malformed numbers.
		    for (int i = 0; i < jTable.getRowCount(); i++) {
		    	if((!Boolean.valueOf(jTable.getValueAt(i, 6).toString()))&&(Boolean.valueOf(jTable.getValueAt(i, 1).toString()))){
		    		if(!notnull_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "主键不允许为空", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 2,false, false);
		    			notnull_warning_message_show = true;
		    		}
		    		jTable.setValueAt(true, i, 6);
		    	}
		    	
		    	if((!Boolean.valueOf(jTable.getValueAt(i, 6).toString()))&&(Boolean.valueOf(jTable.getValueAt(i, 7).toString()))){
		    		if(!notnull_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "自增不允许为空", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 2,false, false);
		    			notnull_warning_message_show = true;
		    		}
		    		jTable.setValueAt(true, i, 6);
		    	}
		    	
		    	// Types other than NUMERIC, CHAR, VARCHAR and the intervals lose any precision and
		    	// scale.
		    	if(!(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")||
		    	jTable.getValueAt(i, 3).toString().toLowerCase().contains("interval"))){
		    		jTable.setValueAt("", i, 4);
		    		jTable.setValueAt("", i, 5);
		    	}
		    	
		    	// Malformed NUMERIC arguments are not cleared; the cell is selected and opened so
		    	// the user can correct it.
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")){
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*"))){
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    		if((!jTable.getValueAt(i, 5).toString().matches(""))&&(!jTable.getValueAt(i, 5).toString().matches("0"))&&(!jTable.getValueAt(i, 5).toString().matches("[1-9](\\d)*"))){	
		    			if(!staff_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		staff_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 5,false, false);
				    	jTable.editCellAt(i,5);
				    }
		    	}
		    	
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")){
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*"))){
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    		if((!jTable.getValueAt(i, 5).toString().matches(""))&&(!jTable.getValueAt(i, 5).toString().matches("[0-9](\\d)*"))){
		    			if(!staff_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		staff_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 5,false, false);
				    	jTable.editCellAt(i,5);
				    }
		    	}
		    	
		    	// CHAR and VARCHAR silently lose their scale, then precision is checked.
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")){
		    		jTable.setValueAt("", i, 5);
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*"))){  			
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    	}
		    	
		    	// Interval types without seconds silently lose their scale as well.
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
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*"))){  			
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    	}
		    	
		    	// A non-integer type with identity, seed or increment set is reset and warned
		    	// about.
		    	if(!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("INTEGER")&&!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("BIGINT")&&(Boolean.valueOf(jTable.getValueAt(i, 7).toString())||!(jTable.getValueAt(i, 8).toString().equals(""))||
		    			!(jTable.getValueAt(i, 9).toString().equals("")))){
		    		if(!identity_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "只有 INTEGER 或 BIGINT 类型允许自增", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 3,false, false);
		    			identity_warning_message_show = true;
		    		}
		    		jTable.setValueAt(false, i, 7);
		    		jTable.setValueAt("", i, 8);
		    		jTable.setValueAt("", i, 9);
		    	}
		    	// INTEGER and BIGINT without identity keep seed and increment empty.
		    	if((jTable.getValueAt(i, 3).toString().equalsIgnoreCase("INTEGER")||jTable.getValueAt(i, 3).toString().equalsIgnoreCase("BIGINT"))&&(!Boolean.valueOf(jTable.getValueAt(i, 7).toString()))){
		    		jTable.setValueAt("", i, 8);
		    		jTable.setValueAt("", i, 9);
		    	}
		    	
		    	// Identity with both arguments empty gets 1 and 1, the same values the identity
		    	// click sets.
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&(jTable.getValueAt(i, 8).toString().equals(""))&&(jTable.getValueAt(i, 9).toString().equals(""))){
		    		jTable.setValueAt("1", i, 8);
		    		jTable.setValueAt("1", i, 9);
	    		}

		    	// Seed and increment accept an optional minus sign followed by digits; anything
		    	// else is selected for editing.
		    	if((Boolean.valueOf(jTable.getValueAt(i, 7).toString())&& (!jTable.getValueAt(i, 8).toString().matches("[-]{0,1}(\\d)+")))){
		    		if(!init_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "种子格式错误", "警告", JOptionPane.WARNING_MESSAGE);
		    			init_warning_message_show = true;
		    		}
		    		jTable.changeSelection(i, 8,false, false);	    
		    		jTable.editCellAt(i,8);   		
	    		}
		    	
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&(!jTable.getValueAt(i, 9).toString().matches("[-]{0,1}(\\d)+"))){
		    		if(!step_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "增量格式错误", "警告", JOptionPane.WARNING_MESSAGE);
		    			step_warning_message_show = true;
		    		}
		    		jTable.changeSelection(i, 9,false, false);	    
		    		jTable.editCellAt(i,9);   		
	    		}
		    	
		    	// An identity column's default is cleared and the cell opened for editing.
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&& (!jTable.getValueAt(i, 10).toString().equals(""))){
		    		if(!default_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "自增长列不能再设定默认值", "警告", JOptionPane.WARNING_MESSAGE);
		    			default_warning_message_show = true;
		    		}
		    		jTable.setValueAt("", i, 10);	 
		    		jTable.changeSelection(i, 10,false, false);	    
		    		jTable.editCellAt(i,10);   		
	    		}
		    }
		    
		    // With a single selected row, the selection moves to a neighbouring row and back so
		    // the clicked row repaints with its new status icon.
		    if((jTable.getSelectedRowCount()==1)&& (currentRow == 0)){
		    	jTable.changeSelection(currentRow + 1,
					    currentColumn,false,false);
				jTable.changeSelection(currentRow, currentColumn,
						    false, false);
				
			}
			if((jTable.getSelectedRowCount()==1)&&(currentRow != 0)){
				jTable.changeSelection(currentRow - 1,
					    currentColumn,false,false);
				jTable.changeSelection(currentRow, currentColumn,
						    false, false);

			}
		    // If a cell editor is open, the selection follows the editing cell.
		    if(jTable.isEditing()){
		    	 jTable.changeSelection(jTable.getEditingRow(),jTable.getEditingColumn(),false,false);
		    }
		    if(currentRow == -1 || currentColumn == -1 ){
	    		return;
	    	}
		    // A completely blank row clears all twelve detail values.
		    if ((!Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString()))
			    && jTable.getValueAt(currentRow, 2).toString()
				    .equals("")
			    && jTable.getValueAt(currentRow, 3).toString()
				    .equals("")
			    && jTable.getValueAt(currentRow, 4).toString()
				    .equals("")
			    && jTable.getValueAt(currentRow, 5).toString()
				    .equals("")
			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString()))
			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString()))
			    && jTable.getValueAt(currentRow, 8).toString()
				    .equals("")
			    && jTable.getValueAt(currentRow, 9).toString()
				    .equals("")&&jTable.getValueAt(currentRow, 10).toString().equals("")&&jTable.getValueAt(currentRow, 11).toString().equals("")) {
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
			} else {
				// Detail rows 0 to 5, 7 to 9 and 11 copy the grid cells, with Booleans shown as
				// yes or no labels.
				jTable1.setValueAt(jTable.getValueAt(currentRow, 2).toString(), 0, 1);
				jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())?"是":"否"), 1, 1);
				jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString())?"是":"否"), 2, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 3).toString(), 3, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 4).toString(), 4, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 5).toString(), 5, 1);
				// The identity row shows yes or no only for INTEGER and BIGINT (any case); other
				// types leave it empty.
				if(jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("INTEGER") || jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("BIGINT")){
					jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())?"是":"否"), 6, 1);
				}else{
					jTable1.setValueAt("",6,1);
				}
				jTable1.setValueAt(jTable.getValueAt(currentRow, 8).toString(), 7, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 9).toString(), 8, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 10).toString(), 9, 1);
				jTable1.setValueAt(jTable.getValueAt(currentRow, 11).toString(), 11, 1);


				// Row 10 shows the state. Loaded rows use the delete flag, then the changed-column
				// list in element 2; new rows show the new label unless they are blank.
				if (currentRow < originalInfo.size()) {
				 if (Boolean.valueOf(baseInfoAllRowState.get(currentRow).get(1).toString())) {
	 				jTable1.setValueAt("等待删除", 10, 1);
	 			     } else if (!baseInfoAllRowState.get(currentRow).get(2).toString().equals("")) {

	 					jTable1.setValueAt("修改", 10, 1);
	 			     }else{

	 				    jTable1.setValueAt("保持", 10, 1);
	 			     }
	     		}else if (!(Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString()))
	 			    && jTable.getValueAt(currentRow, 2).toString()
	 				    .equals("")
	 			    && jTable.getValueAt(currentRow, 3).toString()
	 				    .equals("")
	 			    && jTable.getValueAt(currentRow, 4).toString()
	 				    .equals("")
	 			    && jTable.getValueAt(currentRow, 5).toString()
	 				    .equals("")
	 			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString()))
	 			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString()))
	 			    && jTable.getValueAt(currentRow, 8).toString()
	 				    .equals("")
	 			    && jTable.getValueAt(currentRow, 9).toString()
	 				    .equals("")&&jTable.getValueAt(currentRow, 10).toString().equals("")&&jTable.getValueAt(currentRow, 11).toString().equals("")){                                         				
	 				    jTable1.setValueAt("保持", 10, 1);
	 				}else{
	     				jTable1.setValueAt("新增", 10, 1); 	
	     			} 
		}
		}
	    });
	    // Keyboard: append an empty row, validate all rows and refresh the detail table
	    jTable.addKeyListener(new KeyAdapter(){
			// Same work as the mouse handler but driven by the keyboard, using the selected cell
			// instead of a pointer position, and with no popup handling.
			public void keyReleased(KeyEvent e){	
				int currentRow = jTable.getSelectedRow();
				int currentColumn = jTable.getSelectedColumn();
				if(currentRow == -1 || currentColumn == -1){
					return;
				}
				// Reaching the name cell of the last row by keyboard appends a blank row, as a
				// click does.
				if(currentRow == jTable.getRowCount() - 1 && currentColumn == 2){
					rowdata = new Vector<Object>();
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
					
					jTable.changeSelection(currentRow, currentColumn,false, false);
				}
					// The same one-message-per-kind flags as the mouse handler.
					boolean notnull__warning_message_show = false;
		    boolean identity_warning_message_show = false;
		    boolean precision_warning_message_show = false;
		    boolean staff_warning_message_show = false;
		    boolean init_warning_message_show = false;
		    boolean step_warning_message_show = false;
		    boolean default_warning_message_show = false;
		    
		    // The same whole-grid normalisation as the mouse handler, with one difference noted
		    // below.
		    for (int i = 0; i < jTable.getRowCount(); i++) {
		    	if((!Boolean.valueOf(jTable.getValueAt(i, 6).toString()))&&(Boolean.valueOf(jTable.getValueAt(i, 1).toString()))){
		    		if(!notnull__warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "主键不允许为空", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 2,false, false);
		    			notnull__warning_message_show = true;
		    		}
		    		jTable.setValueAt(true, i, 6);
		    	}
		    	
		    	if((!Boolean.valueOf(jTable.getValueAt(i, 6).toString()))&&(Boolean.valueOf(jTable.getValueAt(i, 7).toString()))){
		    		if(!notnull__warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "自增不允许为空", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 2,false, false);
		    			notnull__warning_message_show = true;
		    		}
		    		jTable.setValueAt(true, i, 6);
		    	}
		    	
		    	if(!(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")||
		    	jTable.getValueAt(i, 3).toString().toLowerCase().contains("interval"))){
		    		jTable.setValueAt("", i, 4);
		    		jTable.setValueAt("", i, 5);
		    	}
		    	
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("numeric")){
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*"))){
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    		if((!jTable.getValueAt(i, 5).toString().matches(""))&&(!jTable.getValueAt(i, 5).toString().matches("0"))&&(!jTable.getValueAt(i, 5).toString().matches("[1-9](\\d)*"))){	
		    			if(!staff_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		staff_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 5,false, false);
				    	jTable.editCellAt(i,5);
				    }
		    	}
		    	
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval day to second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval hour to second")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("interval minute to second")){
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*"))){
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    		if((!jTable.getValueAt(i, 5).toString().matches(""))&&(!jTable.getValueAt(i, 5).toString().matches("[0-9](\\d)*"))){
		    			if(!staff_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		staff_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 5,false, false);
				    	jTable.editCellAt(i,5);
				    }
		    	}
		    	
		    	if(jTable.getValueAt(i, 3).toString().equalsIgnoreCase("char")||
		    	jTable.getValueAt(i, 3).toString().equalsIgnoreCase("varchar")){
		    		jTable.setValueAt("", i, 5);
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[1-9](\\d)*"))){  			
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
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
		    		if((!jTable.getValueAt(i, 4).toString().matches(""))&&(!jTable.getValueAt(i, 4).toString().matches("[0-9](\\d)*"))){  			
		    			if(!precision_warning_message_show){
				    		JOptionPane.showMessageDialog(getCurrentDialog(), "精度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				    		precision_warning_message_show = true;
		    			}
				    	jTable.changeSelection(i, 4,false, false);
				    	jTable.editCellAt(i,4);
				    }
		    	}
		    	
		    	// Here only a set identity box on a non-integer type triggers the reset; stray
		    	// seed or increment text alone does not, unlike the mouse handler.
		    	if(!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("INTEGER")&&!jTable.getValueAt(i, 3).toString().equalsIgnoreCase("BIGINT")&&(Boolean.valueOf(jTable.getValueAt(i, 7).toString()))){
		    		if(!identity_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "只有 INTEGER 或 BIGINT 类型允许自增", "警告", JOptionPane.WARNING_MESSAGE);
		    			jTable.changeSelection(i, 3,false, false);
		    			identity_warning_message_show = true;
		    		}
		    		jTable.setValueAt(false, i, 7);
		    		jTable.setValueAt("", i, 8);
		    		jTable.setValueAt("", i, 9);
		    	}
		    	
		    	if((jTable.getValueAt(i, 3).toString().equalsIgnoreCase("INTEGER")||jTable.getValueAt(i, 3).toString().equalsIgnoreCase("BIGINT"))&&(!Boolean.valueOf(jTable.getValueAt(i, 7).toString()))){
		    		jTable.setValueAt("", i, 8);
		    		jTable.setValueAt("", i, 9);
		    	}
		    	
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&(jTable.getValueAt(i, 8).toString().equals(""))&&(jTable.getValueAt(i, 9).toString().equals(""))){
		    		jTable.setValueAt("1", i, 8);
		    		jTable.setValueAt("1", i, 9);
	    		}

		    	if((Boolean.valueOf(jTable.getValueAt(i, 7).toString())&& (!jTable.getValueAt(i, 8).toString().matches("[-]{0,1}(\\d)+")))){
		    		if(!init_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "种子格式错误", "警告", JOptionPane.WARNING_MESSAGE);
		    			init_warning_message_show = true;
		    		}
		    		jTable.changeSelection(i, 8,false, false);	    
		    		jTable.editCellAt(i,8);   		
	    		}
		    	
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&&(!jTable.getValueAt(i, 9).toString().matches("[-]{0,1}(\\d)+"))){
		    		if(!step_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "增量格式错误", "警告", JOptionPane.WARNING_MESSAGE);
		    			step_warning_message_show = true;
		    		}
		    		jTable.changeSelection(i, 9,false, false);	    
		    		jTable.editCellAt(i,9);   		
	    		}
		    	
		    	if(Boolean.valueOf(jTable.getValueAt(i, 7).toString())&& (!jTable.getValueAt(i, 10).toString().equals(""))){
		    		if(!default_warning_message_show){
		    			JOptionPane.showMessageDialog(getCurrentDialog(), "自增长列不能再设定默认值", "警告", JOptionPane.WARNING_MESSAGE);
		    			default_warning_message_show = true;
		    		}
		    		jTable.setValueAt("", i, 10);	 
		    		jTable.changeSelection(i, 10,false, false);	    
		    		jTable.editCellAt(i,10);   		
	    		}
		    }
		    // The same neighbour-and-back reselection as the mouse handler, so the row repaints.
		    if((jTable.getSelectedRowCount()==1)&& (currentRow == 0)){
		    	jTable.changeSelection(currentRow + 1,
					    currentColumn,false,false);
				jTable.changeSelection(currentRow, currentColumn,
						    false, false);
			}
			if((jTable.getSelectedRowCount()==1)&&(currentRow != 0)){
				
				jTable.changeSelection(currentRow - 1,
					    currentColumn,false,false);
				jTable.changeSelection(currentRow, currentColumn,
						    false, false);

			}
		    if(jTable.isEditing()){
		    	 jTable.changeSelection(jTable.getEditingRow(),jTable.getEditingColumn(),false,false);

		    }
			// The detail grid is refreshed with the same rules as the mouse handler, including the
			// state row.
			if ((!Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString()))
				    && jTable.getValueAt(currentRow, 2).toString()
					    .equals("")
				    && jTable.getValueAt(currentRow, 3).toString()
					    .equals("")
				    && jTable.getValueAt(currentRow, 4).toString()
					    .equals("")
				    && jTable.getValueAt(currentRow, 5).toString()
					    .equals("")
				    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString()))
				    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString()))
				    && jTable.getValueAt(currentRow, 8).toString()
					    .equals("")
				    && jTable.getValueAt(currentRow, 9).toString()
					    .equals("")
				    && jTable.getValueAt(currentRow, 10).toString().equals("")
				    && jTable.getValueAt(currentRow, 11).toString().equals("")) {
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
				} else {
					jTable1.setValueAt(jTable.getValueAt(currentRow, 2).toString(), 0, 1);
					jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString())?"是":"否"), 1, 1);
					jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString())?"是":"否"), 2, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 3).toString(), 3, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 4).toString(), 4, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 5).toString(), 5, 1);

					if(jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("INTEGER") || jTable1.getValueAt(3, 1).toString().equalsIgnoreCase("BIGINT")){
						jTable1.setValueAt((Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString())?"是":"否"), 6, 1);
					}else{
						jTable1.setValueAt("",6,1);
					}
					jTable1.setValueAt(jTable.getValueAt(currentRow, 8).toString(), 7, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 9).toString(), 8, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 10).toString(), 9, 1);
					jTable1.setValueAt(jTable.getValueAt(currentRow, 11).toString(), 11, 1);


				if (currentRow < originalInfo.size()) {
					 if (Boolean.valueOf(baseInfoAllRowState.get(currentRow).get(1).toString())) {
		 				jTable1.setValueAt("等待删除", 10, 1);
		 			     } else if (!baseInfoAllRowState.get(currentRow).get(2).toString().equals("")) {

		 					jTable1.setValueAt("修改", 10, 1);
		 			     }else{

		 				    jTable1.setValueAt("保持", 10, 1);
		 			     }  			
				} else if (!(Boolean.valueOf(jTable.getValueAt(currentRow, 1).toString()))
		 			    && jTable.getValueAt(currentRow, 2).toString()
		 				    .equals("")
		 			    && jTable.getValueAt(currentRow, 3).toString()
		 				    .equals("")
		 			    && jTable.getValueAt(currentRow, 4).toString()
		 				    .equals("")
		 			    && jTable.getValueAt(currentRow, 5).toString()
		 				    .equals("")
		 			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 6).toString()))
		 			    && (!Boolean.valueOf(jTable.getValueAt(currentRow, 7).toString()))
		 			    && jTable.getValueAt(currentRow, 8).toString()
		 				    .equals("")
		 			    && jTable.getValueAt(currentRow, 9).toString()
		 				    .equals("")&&jTable.getValueAt(currentRow, 10).toString().equals("")&&jTable.getValueAt(currentRow, 11).toString().equals("")){                                  				
		 				    jTable1.setValueAt("保持", 10, 1);
		 				}else{
		     				jTable1.setValueAt("新增", 10, 1); 	
		     			} 
			}
			}
    });
    
	}
return jTable;
}

    private JComboBox getComboDataType() {
        if (comboDataType == null) {
            // Only look and font are set here; init() adds the type entries once the combo is the
            // column editor.
            comboDataType = new JComboBox();
            comboDataType.setBackground(Color.white);
            comboDataType.setFont(new Font("Dialog", Font.PLAIN, 12));
        }
        return comboDataType;
    }

    private JButton getBtnBaseInfoCellRenderer() {
        if (btnBaseInfoCellRenderer == null) {
            // The background matches the split pane divider colour.
            btnBaseInfoCellRenderer = new JButton();
            btnBaseInfoCellRenderer.setBackground(new Color(228, 238, 252));

        }
        return btnBaseInfoCellRenderer;
    }
    /**
     * 取得当前窗口的引用
     *
     * @return 当前窗口的引用
     */
    private UpdateRealTableDialog getCurrentDialog() {
        // Lets anonymous listener classes pass the dialog as a parent, because inside them this
        // refers to the listener object.
        return this;
    }

    /**
     * 此方法生成基本信息表的右键弹出菜单
     *
     * @return 基本信息表的弹出菜单
     */
    private JPopupMenu getPopupMenuBasicInformation() {
        // The three items are added once; their enabled state is set by the grid listener before
        // each show.
        if (popupMenuBasicInformation == null) {
            popupMenuBasicInformation = new JPopupMenu();
            popupMenuBasicInformation.add(getMenuItemBasicInformation_InsertRow());
            popupMenuBasicInformation.add(getMenuItemBasicInformation_DeleteRow());
            popupMenuBasicInformation.add(getMenuItemBasicInformation_DisdeleteRow());
        }
        return popupMenuBasicInformation;
    }

    /**
     * 此方法生成基本信息表右键弹出菜单中执行插入一行的项
     *
     * @return 该项用于在所选行前插入一个空行
     */
    private JMenuItem getMenuItemBasicInformation_InsertRow() {
        if (menuItemBasicInformation_InsertRow == null) {
            menuItemBasicInformation_InsertRow = new JMenuItem();
            menuItemBasicInformation_InsertRow.setText("在此行前插入一行");
            menuItemBasicInformation_InsertRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_InsertRow.setBackground(Color.white);
            menuItemBasicInformation_InsertRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_insert_unselect")))));
            menuItemBasicInformation_InsertRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Inserts a blank twelve-cell row at the selected index, which pushes the
                    // selected row down. The item is enabled only on new rows, so loaded rows keep
                    // their indexes.
                    int currentRow = jTable.getSelectedRow();
                    int currentColumn = jTable.getSelectedColumn();
                    rowdata = new Vector<Object>();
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
     * 此方法生成基本信息表右键弹出菜单中执行删除行的项
     *
     * @return 该项用于删除所选行，原有行只标记为删除状态
     */
    private JMenuItem getMenuItemBasicInformation_DeleteRow() {
        if (menuItemBasicInformation_DeleteRow == null) {
            menuItemBasicInformation_DeleteRow = new JMenuItem();
            menuItemBasicInformation_DeleteRow.setText("删除当前行");
            menuItemBasicInformation_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_DeleteRow.setBackground(Color.white);
            menuItemBasicInformation_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_delete_unselect")))));
            menuItemBasicInformation_DeleteRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Selected rows are handled from the highest index down, so removing one new
                    // row does not shift the indexes of lower rows still to be handled.
                    int currentRows[] = jTable.getSelectedRows();
                    int currentColumn = jTable.getSelectedColumn();
                    boolean isDeleteFirstOriginalRow = false;
                    int firstOriginalRow = 0;
                    for (int i = currentRows.length - 1; i >= 0; i--) {
                        // A new row is removed outright. Example: with 3 loaded rows and 2 new
                        // rows the grid has 5 rows, which is at least 3 + 2, so the row is simply
                        // removed.
                        if (currentRows[i] >= originalInfo.size()) {//若所选行索引大于等于原始个数，则不设置删除状态
                            if (jTable.getRowCount() >= originalInfo.size() + 2) {//新增行不少于2行时直接删除
                                baseInformationTableModel.removeRow(currentRows[i]);//删除所选行
                                jTable.changeSelection(currentRows[i], currentColumn, false, false);
                            } else {
                                // With only one new row left (the grid is shorter than loaded +
                                // 2), the removed row is replaced by a blank one, so the grid
                                // always ends in an editable blank row.
                                baseInformationTableModel.removeRow(currentRows[i]);//删除所选行
                                rowdata = new Vector<Object>();//插入空行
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
                        } else {
                            // A loaded row is only flagged. The flag is replaced in place at index
                            // 1, and execute() turns it into a drop column.
                            baseInfoAllRowState.get(currentRows[i]).remove(1);//删除原有状态
                            baseInfoAllRowState.get(currentRows[i]).insertElementAt(true, 1);//更新为删除状态
                            // Because rows go from the highest index down, the first loaded row
                            // met is the highest selected one, and that row gets the repaint nudge
                            // each time.
                            if (!isDeleteFirstOriginalRow) {
                                firstOriginalRow = currentRows[i];
                                isDeleteFirstOriginalRow = true;
                            }
                            if (firstOriginalRow == 0) {
                                jTable.changeSelection(firstOriginalRow + 1, currentColumn, false, false);
                                jTable.changeSelection(firstOriginalRow, currentColumn, false, false);
                            } else {
                                jTable.changeSelection(firstOriginalRow - 1, currentColumn, false, false);
                                jTable.changeSelection(firstOriginalRow, currentColumn, false, false);
                            }
                        }

                    }
                }
            });
        }
        return menuItemBasicInformation_DeleteRow;
    }


    /**
     * 此方法生成基本信息表右键弹出菜单中执行撤销删除的项
     *
     * @return 该项用于撤销所选行的删除状态
     */
    private JMenuItem getMenuItemBasicInformation_DisdeleteRow() {
        if (menuItemBasicInformation_DisdeleteRow == null) {
            menuItemBasicInformation_DisdeleteRow = new JMenuItem();
            menuItemBasicInformation_DisdeleteRow.setText("撤销删除");
            menuItemBasicInformation_DisdeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemBasicInformation_DisdeleteRow.setBackground(Color.white);
            menuItemBasicInformation_DisdeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_undelete_unselect")))));
            menuItemBasicInformation_DisdeleteRow.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Clears the delete flag of each selected row. The item is enabled only when
                    // every selected row is a flagged loaded row, so each index has a state entry.
                    int currentRows[] = jTable.getSelectedRows();
                    int currentColumn = jTable.getSelectedColumn();
                    for (int i = 0; i < currentRows.length; i++) {
                        baseInfoAllRowState.get(currentRows[i]).remove(1);//删除原有状态
                        baseInfoAllRowState.get(currentRows[i]).insertElementAt(false, 1);//更新为未删除状态
                    }
                    // The last selected row gets the neighbour-and-back reselection so it repaints
                    // without the delete icon.
                    if (currentRows[currentRows.length - 1] == 0) {
                        jTable.changeSelection(currentRows[currentRows.length - 1] + 1, currentColumn, false, false);
                        jTable.changeSelection(currentRows[currentRows.length - 1], currentColumn, false, false);
                    } else {
                        jTable.changeSelection(currentRows[currentRows.length - 1] - 1, currentColumn, false, false);
                        jTable.changeSelection(currentRows[currentRows.length - 1], currentColumn, false, false);
                    }
                }
            });
        }
        return menuItemBasicInformation_DisdeleteRow;
    }

    /**
     * 约束面板，其中放置承载表格的滚动面板
     *
     * @return 约束面板
     */
    private JPanel getPanConstraint() {
        if (panConstraint == null) {
            // A single cell with full weight, so the constraint grid fills the tab.
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridy = 0;
            constraints.weightx = 1.0d;
            constraints.weighty = 1.0d;
            constraints.gridx = 0;
            panConstraint = new JPanel();
            panConstraint.setLayout(new GridBagLayout());
            panConstraint.add(getJScrollPane2(), constraints);
        }
        return panConstraint;
    }

    /**
     * 承载getJTable2()所返回表格的滚动面板
     *
     * @return 滚动面板
     */
    private JScrollPane getJScrollPane2() {
        if (jScrollPane2 == null) {
            jScrollPane2 = new JScrollPane();
            jScrollPane2.setViewportView(getJTable2());
            jScrollPaneStyle.setStyle(jScrollPane2);
        }
        return jScrollPane2;
    }

    private JTable getJTable2()
    {
    	if (jTable2 == null)
    	{
    		// Listeners are registered once, when the table is first created.
    		jTable2 = new JTable();
    		jTableStyle_3.setStyle(jTable2);

    		jTable2.addMouseListener(new MouseAdapter()
    		{
    			public void mousePressed(MouseEvent e)
    			{
    				// The handler reads the current selection rather than the pointer position.
    				int currentRow = jTable2.getSelectedRow();
    				int currentColumn = jTable2.getSelectedColumn();
    				//用户还未选中任何单元格
    				if (currentRow == -1 || currentColumn == -1)
    				{
    					return;
    				}
    				//新增的行按约束类型清空不适用的列
    				for (int i = originalConstraint.size();i < jTable2.getRowCount();i++)
    				{
    					if (jTable2.getValueAt(i,2).toString().equals("值检查约束"))
    					{
    						jTable2.setValueAt("",i,3);
    					}

    					if (jTable2.getValueAt(i,2).toString().equals("唯一值约束"))
    					{
    						jTable2.setValueAt("",i,4);
    					}

    					if (jTable2.getValueAt(i,2).toString().equals(""))
    					{
    						jTable2.setValueAt("",i,3);
    						jTable2.setValueAt("",i,4);
    					}
    				}
    				// The column picker opens for the columns cell of a new unique or foreign key
    				// row. The dialog is modal, so this call returns only after it closes.
    				if ((jTable2.getValueAt(currentRow,2).toString().equals("唯一值约束") || 
    						jTable2.getValueAt(currentRow,2).toString().equals("外键约束")) &&
    				    currentColumn == 3 && currentRow >= originalConstraint.size())
    				{
    					getJDialogChoseColumn();
    				}
    				// The reference picker opens for the expression cell of a new foreign key row.
    				if (jTable2.getValueAt(currentRow,2).toString().equals("外键约束") &&
    					currentColumn == 4 && currentRow >= originalConstraint.size())
    				{
    					getJDialogForeignKeyReferences();
    				}
    			}

    			public void mouseReleased(MouseEvent e)
    			{
    				Point currentPoint = new Point(e.getX(),e.getY());
    				int currentRow = jTable2.rowAtPoint(currentPoint);
    				int currentColumn = jTable2.columnAtPoint(currentPoint);

    				//用户还未选中任何单元格
    				if (currentRow == -1 || currentColumn  == -1)
    				{
    					return;
    				}

    				//在最后一行时自动追加一个空行
    				if (currentRow == jTable2.getRowCount()-1 && currentColumn == 1)
    				{
    					// Clicking the name cell of the last row appends another blank constraint
    					// row, mirroring the column grid.
    					rowdata = new Vector<Object>();
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					constraintTableModel.insertRow(currentRow+1,rowdata);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}
    				// The right-click menu follows the same rules as the column grid, except that
    				// no column 11 test applies here.
    				if (e.getButton() == MouseEvent.BUTTON3)
    				{
    					if (jTable2.getSelectedRowCount() > 1)
    					{
    						int[] selectedRows = jTable2.getSelectedRows();
    						boolean isDeleteEnabled = true;
    						boolean isDisdeleteEnabled = true;

    						getMenuItemConstraint_InsertRow().setEnabled(false);
    						for (int i = 0;i < selectedRows.length;i++)
    						{
    							// Delete is disabled when any selected row is a loaded constraint
    							// already flagged.
    							if (selectedRows[i] < originalConstraint.size() && 
    							    Boolean.valueOf(constraintAllRowState.get(selectedRows[i]).get(1).toString()).booleanValue())
    							{
    								isDeleteEnabled = false;
    								break;
    							}
    						}
    						if (!isDeleteEnabled)
    						{
    							getMenuItemConstraint_DeleteRow().setEnabled(false);
    						}
    						else
    						{
    							getMenuItemConstraint_DeleteRow().setEnabled(true);
    						}
    						for (int i = 0;i < selectedRows.length;i++)
    						{
    							// Undo needs every selected row to be a flagged loaded constraint.
    							if ((selectedRows[i] < originalConstraint.size() && 
    							     !Boolean.valueOf(constraintAllRowState.get(selectedRows[i]).get(1).toString()).booleanValue()) ||
    								selectedRows[i] >= originalConstraint.size())
    							{
    								isDisdeleteEnabled = false;
    								break;
    							}
    						}
    						if (!isDisdeleteEnabled)
    						{
    							getMenuItemConstraint_DisdeleteRow().setEnabled(false);
    						}
    						else
    						{
    							getMenuItemConstraint_DisdeleteRow().setEnabled(true);
    						}

    						getPopupMenuConstraint().show(e.getComponent(),e.getX(),e.getY());
    					}
    					else
    					{
    						if (jTable2.isEditing())
    						{
    							jTable2.getCellEditor().stopCellEditing();
    						}

    						// A single right-click offers insert only on new rows, keeping loaded
    						// indexes fixed.
    						if (currentRow < originalConstraint.size())
    						{
    							getMenuItemConstraint_InsertRow().setEnabled(false);
    						}
    						else
    						{
    							getMenuItemConstraint_InsertRow().setEnabled(true);
    						}

    						if (currentRow < originalConstraint.size() && 
    						    Boolean.valueOf(constraintAllRowState.get(currentRow).get(1).toString()).booleanValue())
    						{
    							getMenuItemConstraint_DeleteRow().setEnabled(false);
    						}
    						else
    						{
    							getMenuItemConstraint_DeleteRow().setEnabled(true);
    						}
    						if ((currentRow < originalConstraint.size() && 
    							 !Boolean.valueOf(constraintAllRowState.get(currentRow).get(1).toString()).booleanValue()) ||
    							currentRow >= originalConstraint.size())
    					    {
    						    getMenuItemConstraint_DisdeleteRow().setEnabled(false);
    					    }
    						else
    					    {
    						    getMenuItemConstraint_DisdeleteRow().setEnabled(true);
    					    }
    						jTable2.changeSelection(currentRow,currentColumn,false,false);
    						getPopupMenuConstraint().show(e.getComponent(),e.getX(),e.getY());
    					}
    				}

    				//重新选中当前单元格以刷新显示
    				if (jTable2.getSelectedRowCount() == 1 && currentRow == 0)
    				{
    					// The neighbour-and-back reselection repaints the row's status icon.
    					jTable2.changeSelection(currentRow+1,currentColumn,false,false);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}
    				if (jTable2.getSelectedRowCount() == 1 && currentRow != 0)
    				{
    					jTable2.changeSelection(currentRow-1,currentColumn,false,false);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}

    				if (jTable2.isEditing())
    				{
    					jTable2.changeSelection(jTable2.getEditingRow(),jTable2.getEditingColumn(),false,false);
    				}
    			}
    		});

    		jTable2.addKeyListener(new KeyAdapter()
    		{
    			// The keyboard counterpart of mousePressed: it clears inapplicable cells of new
    			// rows and opens the pickers for the selected cell.
    			public void keyPressed(KeyEvent e)
    			{
    				int currentRow = jTable2.getSelectedRow();
    				int currentColumn = jTable2.getSelectedColumn();

    				//用户还未选中任何单元格
    				if (currentRow == -1 || currentColumn  == -1)
    				{
    					return;
    				}
    				//新增的行按约束类型清空不适用的列
    				for (int i = originalConstraint.size();i < jTable2.getRowCount();i++)
    				{
    					if (jTable2.getValueAt(i,2).toString().equals("值检查约束"))
    					{
    						jTable2.setValueAt("",i,3);
    					}
    					if (jTable2.getValueAt(i,2).toString().equals("唯一值约束"))
    					{
    						jTable2.setValueAt("",i,4);
    					}
    					if (jTable2.getValueAt(i,2).toString().equals(""))
    					{
    						jTable2.setValueAt("",i,3);
    						jTable2.setValueAt("",i,4);
    					}
    				}
    				if ((jTable2.getValueAt(currentRow,2).toString().equals("唯一值约束") || 
    						jTable2.getValueAt(currentRow,2).toString().equals("外键约束")) &&
    				    currentColumn == 3 && currentRow >= originalConstraint.size())
    				{
    					getJDialogChoseColumn();
    				}
    				if (jTable2.getValueAt(currentRow,2).toString().equals("外键约束") &&
    					currentColumn == 4 && currentRow >= originalConstraint.size())
    				{
    					getJDialogForeignKeyReferences();
    				}
    			}

    			// The keyboard counterpart of mouseReleased: it appends a blank row from the last
    			// name cell and repaints the row.
    			public void keyReleased(KeyEvent e)
    			{
    				int currentRow = jTable2.getSelectedRow();
    				int currentColumn = jTable2.getSelectedColumn();

    				//用户还未选中任何单元格
    				if (currentRow == -1 || currentColumn  == -1)
    				{
    					return;
    				}

    				//在最后一行时自动追加一个空行
    				if (currentRow == jTable2.getRowCount()-1 && currentColumn == 1)
    				{
    					rowdata = new Vector<Object>();
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					rowdata.add("");
    					constraintTableModel.insertRow(currentRow+1,rowdata);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}

    				//重新选中当前单元格以刷新显示
    				if (jTable2.getSelectedRowCount() == 1 && currentRow == 0)
    				{
    					jTable2.changeSelection(currentRow+1,currentColumn,false,false);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}
    				if (jTable2.getSelectedRowCount() == 1 && currentRow != 0)
    				{
    					jTable2.changeSelection(currentRow-1,currentColumn,false,false);
    					jTable2.changeSelection(currentRow,currentColumn,false,false);
    				}

    				if (jTable2.isEditing())
    				{
    					jTable2.changeSelection(jTable2.getEditingRow(),jTable2.getEditingColumn(),false,false);
    				}
    			}
    		});
    	}
    	return jTable2;
    }
    
    private JComboBox getComboConstraint_Type()
	{
		if (comboConstraint_Type == null)
		{
			// Look only; init() adds the type labels after installing this combo as the column 2
			// editor.
			comboConstraint_Type = new JComboBox();
			comboConstraint_Type.setBackground(Color.white);
			comboConstraint_Type.setFont(new Font("Dialog",Font.PLAIN,12));
		}
		return comboConstraint_Type;
	}
    
    private JButton getBtnConstraintCellRenderer()
	{
		if (btnConstraintCellRenderer == null)
		{
			btnConstraintCellRenderer = new JButton();
			btnConstraintCellRenderer.setBackground(new Color(228,238,252));
		}
		return btnConstraintCellRenderer;
	}

    private JPopupMenu getPopupMenuConstraint()
	{
		if (popupMenuConstraint == null)
		{
			// Built once with its three items; the grid listener sets their enabled state.
			popupMenuConstraint = new JPopupMenu();
			popupMenuConstraint.add(getMenuItemConstraint_InsertRow());
			popupMenuConstraint.add(getMenuItemConstraint_DeleteRow());
			popupMenuConstraint.add(getMenuItemConstraint_DisdeleteRow());
		}
		return popupMenuConstraint;
	}
    
    private JMenuItem getMenuItemConstraint_InsertRow()
	{
		if (menuItemConstraint_InsertRow == null)
		{
			menuItemConstraint_InsertRow = new JMenuItem();
			menuItemConstraint_InsertRow.setText("在此行前插入一行");
			menuItemConstraint_InsertRow.setFont(new Font("Dialog",Font.PLAIN,12));
			menuItemConstraint_InsertRow.setBackground(Color.white);
			menuItemConstraint_InsertRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_insert_unselect")))));
			menuItemConstraint_InsertRow.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Inserts a blank five-cell row at the selected index; the item is enabled
					// only on new rows.
					int currentRow = jTable2.getSelectedRow();
					int currentColumn = jTable2.getSelectedColumn();
					
					rowdata = new Vector<Object>();
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					constraintTableModel.insertRow(currentRow,rowdata);
					jTable2.changeSelection(currentRow,currentColumn,false,false);
				}
			});
		}
		return menuItemConstraint_InsertRow;
	}
    
    private JMenuItem getMenuItemConstraint_DeleteRow()
	{
		if (menuItemConstraint_DeleteRow == null)
		{
			menuItemConstraint_DeleteRow = new JMenuItem();
			menuItemConstraint_DeleteRow.setText("删除当前行");
			menuItemConstraint_DeleteRow.setFont(new Font("Dialog",Font.PLAIN,12));
			menuItemConstraint_DeleteRow.setBackground(Color.white);
			menuItemConstraint_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_delete_unselect")))));
			menuItemConstraint_DeleteRow.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Handles the selection from the highest index down, as the column grid's
					// delete does, so removals do not shift lower indexes.
					int[] currentRows = jTable2.getSelectedRows();
					int currentColumn = jTable2.getSelectedColumn();
					
					boolean isDeleteFirstOriginalRow = false;
					int firstOriginalRow = 0;
					for (int i = currentRows.length-1;i >= 0;i--)
					{
						// Example: with 2 loaded constraints and 1 new row the grid has 3 rows,
						// fewer than 2 + 2, so the row is replaced by a blank one.
						if (currentRows[i] >= originalConstraint.size())
						{
							//新增的行直接删除,至少保留一个空行
							if(jTable2.getRowCount() >= originalConstraint.size()+2)
							{
								constraintTableModel.removeRow(currentRows[i]);
								jTable2.changeSelection(currentRows[i],currentColumn,false,false);
							}
							else
							{
								constraintTableModel.removeRow(currentRows[i]);
								rowdata = new Vector<Object>();
								rowdata.add("");
								rowdata.add("");
								rowdata.add("");
								rowdata.add("");
								rowdata.add("");
								constraintTableModel.insertRow(currentRows[i],rowdata);
								jTable2.changeSelection(currentRows[i],currentColumn,false,false);
							}
						}
						else
						{
							//原有的约束只标记为删除
							constraintAllRowState.get(currentRows[i]).remove(1);
							// A loaded constraint is only flagged; execute() turns the flag into a
							// drop constraint.
							constraintAllRowState.get(currentRows[i]).insertElementAt(true,1);
							if (!isDeleteFirstOriginalRow)
							{
								firstOriginalRow = currentRows[i];
								isDeleteFirstOriginalRow = true;
							}
							
							if (firstOriginalRow == 0)
							{
								jTable2.changeSelection(firstOriginalRow+1,currentColumn,false,false);
								jTable2.changeSelection(firstOriginalRow,currentColumn,false,false);
							}
							else
							{
								jTable2.changeSelection(firstOriginalRow-1,currentColumn,false,false);
								jTable2.changeSelection(firstOriginalRow,currentColumn,false,false);
							}							
						}
					}
				}
			});
		}
		
		return menuItemConstraint_DeleteRow;
	}

    private JDialog getJDialogChoseColumn()
	{
		// Built once, centred for a 460 by 320 window, modal.
		if (jDialogChoseColumn == null)
		{
			jDialogChoseColumn = new JDialog(this);
			jDialogChoseColumn.setSize(new Dimension(460,320));
			jDialogChoseColumn.setLocation((Application.screenWidth-460)/2,(Application.screenHeight-320)/2);
			jDialogChoseColumn.setModal(true);
			jDialogChoseColumn.setContentPane(getJContentPane1());
		}
		// The grid is reloaded from the selected constraint row before every show.
		loadColumnInformationDialog();
		// setVisible blocks until the OK or Close handler disposes the dialog, because it is
		// modal.
		jDialogChoseColumn.setVisible(true);
		return jDialogChoseColumn;
	}

	/**
	 * 在更改表消息栏选择唯一值行或者软包含->约束->新建消息框选择唯一约束(不在唯一值约束中)
	 */
	private void loadColumnInformationDialog() {
		// The title and icon follow the selected row's type: the unique label, or the foreign key
		// label for anything else.
		if (jTable2.getValueAt(jTable2.getSelectedRow(), 2).toString().equals("唯一值约束")) {
			jDialogChoseColumn.setTitle("唯一值约束");
			jDialogChoseColumn.setIconImage(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("runique"))));
		} else {
			jDialogChoseColumn.setTitle("外键约束");
			jDialogChoseColumn.setIconImage(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rforignkey"))));
		}
		int currentRow = jTable2.getSelectedRow();
		// The current column list decides which rows start checked. Example: "\"a\",\"b\"" splits
		// into two quoted names, each compared case-insensitively with the quoted grid name.
		String[] columns = jTable2.getValueAt(currentRow, 3).toString().split(",");
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		// Candidates are every named row of jTable, including new rows and rows flagged for
		// deletion.
		for (int i = 0; i < jTable.getRowCount(); i++) {
			if (!jTable.getValueAt(i, 2).toString().equals("")) {
				boolean isExist = false;
				rowdata = new Vector<Object>();
				if (columns != null) {
					for (int j = 0; j < columns.length; j++) {
						if (columns[j].equalsIgnoreCase(Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 2)
								.toString()))) {
							isExist = true;
							break;
						}
					}
					if (isExist) {
						rowdata.add(true);
					} else {
						rowdata.add(false);
					}
				} else {
					rowdata.add(false);
				}
				// Besides the flag, each row shows name, type, precision, scale and default copied
				// from the column grid.
				rowdata.add(jTable.getValueAt(i, 2).toString());
				rowdata.add(jTable.getValueAt(i, 3).toString());
				rowdata.add(jTable.getValueAt(i, 4).toString());
				rowdata.add(jTable.getValueAt(i, 5).toString());
				rowdata.add(jTable.getValueAt(i, 10).toString());
				data.add(rowdata);
			}
		}
		if (jTable2.getValueAt(jTable2.getSelectedRow(), 2).toString().equals("唯一值约束")) {
			column.add("唯一值");
		} else {
			column.add("外键");
		}
		column.add("列名");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		column.add("默认值");
		// A new model each time, so flags from a previous opening never carry over.
		uniqueConstraintTableModel = new UniqueConstraintTableModel(data, column);
		// 设置数据模型
		jTable3.setModel(uniqueConstraintTableModel);
	}

	/**
	 * This method initializes jContentPane1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			// OK and Close share cell (0, 1), anchored east; the right insets of 95 and 10 place
			// them side by side.
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			gridBagConstraints12.insets = new Insets(10, 0, 10, 10);
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 1;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(10, 0, 10, 95);
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.insets = new Insets(10, 10, 0, 10);
			gridBagConstraints10.gridy = 0;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.gridx = 0;
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(getJScrollPane3(), gridBagConstraints10);
			jContentPane1.add(getBtnUniqueOk(), gridBagConstraints11);
			jContentPane1.add(getBtnUniqueReset(), gridBagConstraints12);
			jPanelStyle_2.setStyle(jContentPane1);
		}
		return jContentPane1;
	}

	/**
	 * This method initializes jDialogForeignKeyReferences
	 * 
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialogForeignKeyReferences() {
		// Built once, modal, 460 by 350, centred.
		if (jDialogForeignKeyReferences == null) {
			jDialogForeignKeyReferences = new JDialog(this);
			jDialogForeignKeyReferences.setSize(new Dimension(460, 350));
			jDialogForeignKeyReferences.setLocation((Application.screenWidth - 460) / 2, (Application.screenHeight - 350) / 2);
			jDialogForeignKeyReferences.setModal(true);
			jDialogForeignKeyReferences.setTitle("外键引用");
			jDialogForeignKeyReferences.setIconImage(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rforignkey"))));

			jDialogForeignKeyReferences.setContentPane(getJContentPane2());
		}
		// Combos and grid are refilled before every show.
		loadForeignKeyReferencesInformation();
		jDialogForeignKeyReferences.setVisible(true);
		return jDialogForeignKeyReferences;
	}

	/**
	 * 在更改表消息栏选择外键行或者软包含->约束->新建消息框选择外键约束(不在外键约束中)
	 */
	private void loadForeignKeyReferencesInformation() {
		// Local column and data vectors hide the fields of the same name, so this loader never
		// touches the other grids' vectors.
		int currentRow = jTable2.getSelectedRow();
		// 得到tableName(refSchema.refTable(refColumns))
		String ref = jTable2.getValueAt(currentRow, 4).toString();
		int table_id = 0;
		Vector<Object> column = new Vector<Object>();
		Vector<Vector<Object>> data = new Vector<Vector<Object>>();
		// Both listeners are detached first, so clearing and refilling the combos runs no queries.
		if (listener_jComboBox != null) {
			jComboBox.removeItemListener(listener_jComboBox);
		}
		if (listener_jComboBox1 != null) {
			jComboBox1.removeItemListener(listener_jComboBox1);
		}
		jComboBox.removeAllItems();
		jComboBox1.removeAllItems();

		// 设置JComboBox
		String sql = com.pelvovex.client.manager.system.Application.getProperties().getProperty(
				"gui.dialog.update.UpdateRealTableDialog.schema");
		// The schema list fills jComboBox1, and its first added item becomes the selection used
		// for the table query below.
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				jComboBox1.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0)
			{
				( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
				return;
			}
		}
		// Table names of the selected schema fill jComboBox, whose first item becomes its
		// selection in the same way.
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(jComboBox1.getSelectedItem()) };
		MessageFormat messageFormat = new MessageFormat(com.pelvovex.client.manager.system.Application.getProperties()
				.getProperty("gui.dialog.update.UpdateRealTableDialog.tableName"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				jComboBox.addItem(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0)
			{
				( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
				return;
			}
		}

		// No reference yet: the grid lists the first table's columns with nothing checked. With no
		// tables, it stays empty.
		if (ref.equals("")) {
			if (jComboBox.getSelectedItem() != null) {
				// 得到table_id
				parameters = new String[] { Application.QuotaDatabaseObjectSin(jComboBox1.getSelectedItem()),
						Application.QuotaDatabaseObjectSin(jComboBox.getSelectedItem()) };
				messageFormat = new MessageFormat(com.pelvovex.client.manager.system.Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.tableId"));
				sql = messageFormat.format(parameters);
				try {
					currentConn.query(sql);
					if (currentConn.getRs().next())
						table_id = currentConn.getRs().getInt(1);
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0)
					{
						( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
						return;
					}
				}
				parameters = new String[] { Integer.toString(table_id) };
				messageFormat = new MessageFormat(com.pelvovex.client.manager.system.Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.tableColumn"));
				sql = messageFormat.format(parameters);
				// 设置Table
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						Vector<Object> rowdata = new Vector<Object>();
						rowdata.add(false);
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						// Decoding here handles NUMERIC and CHAR/VARCHAR only; the listeners below
						// also decode the interval types.
						if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
								rowdata.add(String.valueOf(currentConn.getRs().getInt(3) & 0x0000FFFF));
							}
						} else if (currentConn.getRs().getString(2).equalsIgnoreCase("char")
								|| currentConn.getRs().getString(2).equalsIgnoreCase("varchar")) {
							rowdata.add(currentConn.getRs().getInt(3) == -1 ? "" : String.valueOf(currentConn.getRs().getInt(
									3)));
							rowdata.add("");
						} else {
							rowdata.add("");
							rowdata.add("");
						}
						rowdata.add(currentConn.getRs().getString(4) == null ? "" : currentConn.getRs().getString(4));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0)
					{
						( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
						return;
					}
				}
			}
			column.add("选择");
			column.add("列名");
			column.add("数据类型");
			column.add("精度");
			column.add("标度");
			column.add("默认值");
			fkConstraintTableModel = new FKConstraintTableModel(data, column);
			// 设置数据模型
			jTable7.setModel(fkConstraintTableModel);
			// Listeners are attached only after the combos are filled, so later user changes
			// rebuild the grid.
			addItemListener_JComboBox();
			addItemListener_JComboBox1();
		} else {
			// With an existing reference the listeners are attached before the selection is
			// restored, so setSelectedItem may fire them and rebuild the grid; the query below
			// then rebuilds it again with the referenced columns checked.
			addItemListener_JComboBox();
			addItemListener_JComboBox1();
			// Parses the form quoted schema.quoted table(columns), assuming one quote character on
			// each side of every name. Example: "S"."T"("B") gives schema S and table T.
			jComboBox1.setSelectedItem(ref.substring(1, ref.indexOf(".") - 1));
			jComboBox.setSelectedItem(ref.substring(ref.indexOf(".") + 2, ref.indexOf("(") - 1));
			// Keeps the text inside the outer parentheses, for example "B" with its quotes, and
			// splits it into names.
			ref = ref.substring(ref.indexOf("(") + 1, ref.lastIndexOf(")"));
			String[] refColumns = ref.split(",");

			// 得到table_id
			parameters = new String[] { Application.QuotaDatabaseObjectSin(jComboBox1.getSelectedItem()),
					Application.QuotaDatabaseObjectSin(jComboBox.getSelectedItem()) };
			messageFormat = new MessageFormat(com.pelvovex.client.manager.system.Application.getProperties().getProperty(
					"gui.dialog.update.UpdateRealTableDialog.tableId"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				if (currentConn.getRs().next())
					table_id = currentConn.getRs().getInt(1);
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0)
				{
					( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
					return;
				}
			}
			// 设置Table
			parameters = new String[] { Integer.toString(table_id) };
			messageFormat = new MessageFormat(com.pelvovex.client.manager.system.Application.getProperties().getProperty(
					"gui.dialog.update.UpdateRealTableDialog.tableColumn"));
			sql = messageFormat.format(parameters);
			try {
				currentConn.query(sql);
				while (currentConn.getRs().next()) {
					boolean isSelected = false;
					Vector<Object> rowdata = new Vector<Object>();
					for (int i = 0; i < refColumns.length; i++) {
						// Each catalog column name is wrapped in double quotes before the
						// case-insensitive comparison, matching the parsed reference names.
						if (refColumns[i].equalsIgnoreCase("\"" + currentConn.getRs().getString(1) + "\"")) {
							isSelected = true;
							break;
						}
					}
					rowdata.add(isSelected);
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(currentConn.getRs().getString(2));
					if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric")) {
						if (currentConn.getRs().getInt(3) == -1) {
							rowdata.add("");
							rowdata.add("");
						} else {
							rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
							rowdata.add(String.valueOf(currentConn.getRs().getInt(3) & 0x0000FFFF));
						}
					} else if (currentConn.getRs().getString(2).equalsIgnoreCase("char")
							|| currentConn.getRs().getString(2).equalsIgnoreCase("varchar")) {
						rowdata.add(currentConn.getRs().getInt(3) == -1 ? "" : String.valueOf(currentConn.getRs().getInt(3)));
						rowdata.add("");
					} else {
						rowdata.add("");
						rowdata.add("");
					}
					rowdata.add(currentConn.getRs().getString(4) == null ? "" : currentConn.getRs().getString(4));
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(), e);
				if (currentConn.getConnState() != 0)
				{
					( (BaseNode) ObjTreePath.getLastPathComponent() ).disconnection(ObjTreePath);
					return;
				}
			}
			column.add("选择");
			column.add("列名");
			column.add("数据类型");
			column.add("精度");
			column.add("标度");
			column.add("默认值");
			fkConstraintTableModel = new FKConstraintTableModel(data, column);
			// 设置数据模型
			jTable7.setModel(fkConstraintTableModel);
		}
	}

	/**
	 * 表名变更监听 包含下列功能： 1、改变表名， 则更新外键约束中表字段信息
	 */
	private void addItemListener_JComboBox() {
		// Rebuilds jTable7 for the newly selected table. The listener does not filter on the event
		// type, so one change runs it for both the deselected and the selected item.
		jComboBox.addItemListener(listener_jComboBox = new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				int table_id = 0;
				Vector<Object> column = new Vector<Object>();
				Vector<Vector<Object>> data = new Vector<Vector<Object>>();
				Object[] parameters;
				// 取得表id
				parameters = new String[] {
						Application.QuotaDatabaseObjectSin(jComboBox1
								.getSelectedItem()),
						Application.QuotaDatabaseObjectSin(jComboBox
								.getSelectedItem()) };
				MessageFormat mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.update.UpdateRealTableDialog.tableId"));
				// A local sql hides the field, so the error log shows this query.
				String sql = mf.format(parameters);
				try {
					currentConn.query(sql);
					// With no matching table, table_id stays 0 and the column query runs with 0.
					if (currentConn.getRs().next()) {
						table_id = currentConn.getRs().getInt(1);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
				// 取得表字段信息
				parameters = new String[] { Integer.toString(table_id) };
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.tableColumn"));
				sql = mf.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						Vector<Object> rowdata = new Vector<Object>();
						rowdata.add(false);
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						// NUMERIC and the second-precision intervals show both halves of the
						// packed value; the other intervals show only the high half.
						if (currentConn.getRs().getString(2).equalsIgnoreCase(
								"numeric")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval minute to second")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata
										.add(String.valueOf(currentConn.getRs()
												.getInt(3) >> 16));
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) & 0xFFFF));
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("interval year")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval day")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval year to month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to minute")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata
										.add(String.valueOf(currentConn.getRs()
												.getInt(3) >> 16));
								rowdata.add("");
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("char")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("varchar")) {
							// CHAR and VARCHAR show the raw length, with -1 shown as empty.
							rowdata
									.add(currentConn.getRs().getInt(3) == -1 ? ""
											: String.valueOf(currentConn
													.getRs().getInt(3)));
							rowdata.add("");
						} else {
							rowdata.add("");
							rowdata.add("");
						}
						rowdata
								.add(currentConn.getRs().getString(4) != null ? currentConn
										.getRs().getString(4)
										: "");
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
				column.add("选择");
				column.add("列名");
				column.add("数据类型");
				column.add("精度");
				column.add("标度");
				column.add("默认值");
				// The new model replaces the grid's contents, dropping any earlier check marks.
				fkConstraintTableModel = new FKConstraintTableModel(data, column);
				jTable7.setModel(fkConstraintTableModel);
			}
		});
	}

	/**
	 * 模式名变更监听 功能：变更模式名--->更新表名
	 */
	private void addItemListener_JComboBox1() {
		// A schema change refills the table list and rebuilds the grid for the table that ends up
		// selected.
		jComboBox1.addItemListener(listener_jComboBox1 = new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				// The table listener is detached while the table combo is cleared and refilled, so
				// the refill does not trigger it.
				if (listener_jComboBox != null){
					jComboBox.removeItemListener(listener_jComboBox);
				}
				jComboBox.removeAllItems();
				int table_id = 0;
				Vector<Object> column = new Vector<Object>();
				Vector<Vector<Object>> data = new Vector<Vector<Object>>();
				Object[] parameters;
				MessageFormat mf;
				// 更新表名下拉列表
				parameters = new String[] { Application
						.QuotaDatabaseObjectSin(jComboBox1.getSelectedItem()) };
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.tableName"));
				// The first table added becomes the selection, and its columns fill the grid
				// below.
				String sql = mf.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						jComboBox.addItem(currentConn.getRs().getString(1));
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
				// 取得表id
				parameters = new String[] { Application
						.QuotaDatabaseObjectSin(jComboBox1.getSelectedItem()),
						Application.QuotaDatabaseObjectSin(jComboBox
								.getSelectedItem()) };
				// The schema and the new first table are looked up together to find the table id.
				mf = new MessageFormat(Application.getProperties()
						.getProperty(
								"gui.dialog.update.UpdateRealTableDialog.tableId"));
				sql = mf.format(parameters);
				try {
					currentConn.query(sql);
					if (currentConn.getRs().next()) {
						table_id = currentConn.getRs().getInt(1);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
				// 取得表字段信息
				parameters = new String[] { Integer.toString(table_id) };
				mf = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.tableColumn"));
				sql = mf.format(parameters);
				try {
					currentConn.query(sql);
					while (currentConn.getRs().next()) {
						Vector<Object> rowdata = new Vector<Object>();
						rowdata.add(false);
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						if (currentConn.getRs().getString(2).equalsIgnoreCase(
								"numeric")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to second")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval minute to second")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata
										.add(String.valueOf(currentConn.getRs()
												.getInt(3) >> 16));
								rowdata.add(String.valueOf(currentConn.getRs()
										.getInt(3) & 0xFFFF));
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("interval year")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval day")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("interval minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval year to month")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to hour")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval day to minute")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase(
												"interval hour to minute")) {
							if (currentConn.getRs().getInt(3) == -1) {
								rowdata.add("");
								rowdata.add("");
							} else {
								rowdata
										.add(String.valueOf(currentConn.getRs()
												.getInt(3) >> 16));
								rowdata.add("");
							}
						} else if (currentConn.getRs().getString(2)
								.equalsIgnoreCase("char")
								|| currentConn.getRs().getString(2)
										.equalsIgnoreCase("varchar")) {
							rowdata
									.add(currentConn.getRs().getInt(3) == -1 ? ""
											: String.valueOf(currentConn
													.getRs().getInt(3)));
							rowdata.add("");
						} else {
							rowdata.add("");
							rowdata.add("");
						}
						rowdata
								.add(currentConn.getRs().getString(4) != null ? currentConn
										.getRs().getString(4)
										: "");
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) ObjTreePath.getLastPathComponent())
								.disconnection(ObjTreePath);
						return;
					}
				}
				column.add("选择");
				column.add("列名");
				column.add("数据类型");
				column.add("精度");
				column.add("标度");
				column.add("默认值");
				// The table listener is added again only after the grid is rebuilt.
				fkConstraintTableModel = new FKConstraintTableModel(data, column);
				jTable7.setModel(fkConstraintTableModel);
				// 重新添加表名变更事件
				addItemListener_JComboBox();
			}

		});
	}

	/**
	 * This method initializes jContentPane2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane2() {
		if (jContentPane2 == null) {
			// Rows: table combo (0), schema combo (1), column grid (2, full weight), buttons (3).
			GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
			gridBagConstraints49.fill = GridBagConstraints.BOTH;
			gridBagConstraints49.gridy = 2;
			gridBagConstraints49.weightx = 1.0;
			gridBagConstraints49.weighty = 1.0;
			gridBagConstraints49.gridx = 0;
			gridBagConstraints49.gridwidth = 2;
			gridBagConstraints49.insets = new Insets(10, 10, 0, 10);
			GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
			gridBagConstraints71.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints71.gridy = 1;
			gridBagConstraints71.weightx = 1.0D;
			gridBagConstraints71.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints71.gridx = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints6.gridy = 1;
			jLabel8 = new JLabel();
			jLabel8.setText("所属模式");
			jLabel8.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 0;
			gridBagConstraints31.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints31.gridy = 0;
			jLabel7 = new JLabel();
			jLabel7.setText("表    名");
			jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
			gridBagConstraints48.anchor = GridBagConstraints.EAST;
			gridBagConstraints48.gridy = 3;
			gridBagConstraints48.gridx = 1;
			gridBagConstraints48.insets = new Insets(10, 0, 10, 10);
			GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
			gridBagConstraints38.anchor = GridBagConstraints.EAST;
			gridBagConstraints38.gridy = 3;
			gridBagConstraints38.gridx = 1;
			gridBagConstraints38.insets = new Insets(10, 0, 10, 95);
			jContentPane2 = new JPanel();
			jContentPane2.setLayout(new GridBagLayout());
			// Both buttons sit in cell (1, 3) anchored east; the insets separate them.
			jContentPane2.add(getBtnForeignKeyOk(), gridBagConstraints38);
			jContentPane2.add(getBtnForeignKeyReset(), gridBagConstraints48);
			jContentPane2.add(jLabel7, gridBagConstraints31);
			jContentPane2.add(getJComboBox(), gridBagConstraints2);
			jContentPane2.add(jLabel8, gridBagConstraints6);
			jContentPane2.add(getJComboBox1(), gridBagConstraints71);
			jContentPane2.add(getJScrollPane4(), gridBagConstraints49);
			jPanelStyle_2.setStyle(jContentPane2);
		}
		return jContentPane2;
	}

    /**
     * This method initializes jScrollPane3	
     * 	
     * @return javax.swing.JScrollPane	
     */
    private JScrollPane getJScrollPane3() 
    {
        if (jScrollPane3 == null) 
        {
            // Scroll pane for the picker grid jTable3.
            jScrollPane3 = new JScrollPane();
            jScrollPane3.setViewportView(getJTable3());
            jScrollPaneStyle.setStyle(jScrollPane3);
        }
        return jScrollPane3;
    }

    /**
     * This method initializes jTable3	
     * 	
     * @return javax.swing.JTable	
     */
    private JTable getJTable3() 
    {
        if (jTable3 == null) 
        {
            // Style only; the model is set by loadColumnInformationDialog().
            jTable3 = new JTable();
            jTableStyle_3.setStyle(jTable3);
        }
        return jTable3;
    }

    /**
     * This method initializes btnUniqueOk	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getBtnUniqueOk() 
    {
        if (btnUniqueOk == null) 
        {
            btnUniqueOk = new JButton();
            btnUniqueOk.setText("确定(O)");
            btnUniqueOk.setMnemonic(KeyEvent.VK_O);
            btnUniqueOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnUniqueOk.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	
                    // Writes into column 3 of the constraint row that was selected when the picker
                    // opened.
                    int currentRow = jTable2.getSelectedRow();
                    String unique = "";
                    // Builds a comma list of the quoted names of checked rows in grid order.
                    // Example: checking a and b gives quoted a,quoted b.
                    for(int i = 0;i<jTable3.getRowCount();i++)
                    {
                    	if(Boolean.valueOf(jTable3.getValueAt(i, 0).toString()))
                    	{
                    		unique += Application.QuotaDatabaseObjectDub(jTable3.getValueAt(i, 1).toString());
                    		unique += ",";
                    	}
                    }
                    // With nothing checked the list stays empty, and the guard skips the cut.
                    if(unique.lastIndexOf(",") != -1)
                    {
                    	unique = unique.substring(0, unique.lastIndexOf(","));
                    }
                    // An empty list clears the cell, which check() then reports as a missing
                    // column list.
                    jTable2.setValueAt(unique, currentRow, 3);
                    jDialogChoseColumn.dispose();
                    
                }
            });
        }
        return btnUniqueOk;
    }

    /**
     * This method initializes btnUniqueReset	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getBtnUniqueReset() 
    {
        if (btnUniqueReset == null) 
        {
            btnUniqueReset = new JButton();
            btnUniqueReset.setText("关闭(C)");
            btnUniqueReset.setMnemonic(KeyEvent.VK_C);
            btnUniqueReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnUniqueReset.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	// Closes without changing the constraint row.
                	jDialogChoseColumn.dispose();
                    
                }
            });
        }
        return btnUniqueReset;
    }
    
    /**
     * This method initializes btnForeignKeyOk	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getBtnForeignKeyOk() 
    {
        if (btnForeignKeyOk == null) 
        {
            btnForeignKeyOk = new JButton();
            btnForeignKeyOk.setText("确定(O)");
            btnForeignKeyOk.setMnemonic(KeyEvent.VK_O);
            btnForeignKeyOk.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnForeignKeyOk.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	// checkForeignKey() guarantees a chosen table and at least one checked column,
                	// so the text always contains a comma for the cut below.
                	if(checkForeignKey())
                	{
	                	int currentRow = jTable2.getSelectedRow();
	                	// Builds quoted schema.quoted table(, the same shape init() writes and
	                	// loadForeignKeyReferencesInformation() parses.
	                	String ref = Application.QuotaDatabaseObjectDub(jComboBox1.getSelectedItem().toString()) +"." + Application.QuotaDatabaseObjectDub(jComboBox.getSelectedItem().toString()) + "(";
	                	for(int i = 0;i<jTable7.getRowCount();i++)
	                	{
	                		if(Boolean.valueOf(jTable7.getValueAt(i, 0).toString()))
	                		{
	                			ref += Application.QuotaDatabaseObjectDub(jTable7.getValueAt(i, 1).toString());
	                			ref += ",";
	                		}
	                	}
	                	// Cuts the trailing comma of the last column and closes the parenthesis.
	                	ref = ref.substring(0, ref.lastIndexOf(","));
	                	ref += ")";
	                	jTable2.setValueAt(ref, currentRow, 4);
	                	jDialogForeignKeyReferences.dispose();
                	}
                }
            });
        }
        return btnForeignKeyOk;
    }
    
    private boolean checkForeignKey()
    {
    	// Validates the reference dialog before the OK button builds its text; the warnings are
    	// parented to that dialog.
    	boolean isSelected = false;
    	// A null selection means the schema has no tables.
    	if(jComboBox.getSelectedItem() == null)
    	{
    		JOptionPane.showMessageDialog(jDialogForeignKeyReferences, "表名不能为空", "警告",JOptionPane.WARNING_MESSAGE);
    		return false;
    	}
    	// The loop does not stop early; any checked row counts.
    	for(int i = 0; i < jTable7.getRowCount(); i++)
    	{
    		if(Boolean.valueOf(jTable7.getValueAt(i, 0).toString()))
    		{
    			isSelected = true;
    		}
    	}
    	if(!isSelected)
    	{
    		JOptionPane.showMessageDialog(jDialogForeignKeyReferences, "请先选择外键需要引用的列", "警告",JOptionPane.WARNING_MESSAGE);
    		return false;
    	}
    	return true;
    }
    /**
     * This method initializes btnForeignKeyReset	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getBtnForeignKeyReset() 
    {
        if (btnForeignKeyReset == null) 
        {
            btnForeignKeyReset = new JButton();
            btnForeignKeyReset.setText("关闭(C)");
            btnForeignKeyReset.setMnemonic(KeyEvent.VK_C);
            btnForeignKeyReset.setFont(new Font("Dialog", Font.PLAIN, 12));
            btnForeignKeyReset.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	// Closes without changing the constraint row.
                	jDialogForeignKeyReferences.dispose();
                    
                }
            });
        }
        return btnForeignKeyReset;
    }
    /**
     * This method initializes menuItemConstraint_DisdeleteRow
     * 	
     * @return javax.swing.JMenuItem	
     */
    private JMenuItem getMenuItemConstraint_DisdeleteRow() 
    {
        if (menuItemConstraint_DisdeleteRow == null) 
        {
            menuItemConstraint_DisdeleteRow = new JMenuItem();
            menuItemConstraint_DisdeleteRow.setText("撤销删除");
            menuItemConstraint_DisdeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
            menuItemConstraint_DisdeleteRow.setBackground(Color.white);
            menuItemConstraint_DisdeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_undelete_unselect")))));
            menuItemConstraint_DisdeleteRow.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	// Clears the flag of every selected row. The item is enabled only when each
                	// selected row is a flagged loaded constraint.
                	int[] currentRows = jTable2.getSelectedRows();
                	int currentColumn = jTable2.getSelectedColumn();
                	for(int i = 0;i<currentRows.length;i++)
                	{
                		constraintAllRowState.get(currentRows[i]).remove(1);
                		constraintAllRowState.get(currentRows[i]).insertElementAt(false, 1);
                	}
                	// Move the selection away and back so the row is repainted with its new state
                	if(currentRows[currentRows.length-1] == 0)
                	{
                		jTable2.changeSelection(currentRows[currentRows.length-1]+1, currentColumn, false, false);
                		jTable2.changeSelection(currentRows[currentRows.length-1], currentColumn, false, false);
                	}
                	else
                	{
	                	jTable2.changeSelection(currentRows[currentRows.length-1]-1, currentColumn, false, false);
	                	jTable2.changeSelection(currentRows[currentRows.length-1], currentColumn, false, false);
                	}
                }
            });
        }
        return menuItemConstraint_DisdeleteRow;
    }

	/**
	 * This method initializes panPhysicalProperty	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanPhysicalProperty() 
	{
		if (panPhysicalProperty == null) 
		{
			// The panel uses absolute bounds, so each label and field carries its own rectangle.
			jLabel1 = new JLabel();
			jLabel1.setBounds(new Rectangle(277, 95, 11, 18));
			jLabel1.setText("%");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblPhysicalPropertyPctfree = new JLabel();
			lblPhysicalPropertyPctfree.setBounds(new Rectangle(174, 95, 48, 18));
			lblPhysicalPropertyPctfree.setText("空度因子");
			lblPhysicalPropertyPctfree.setFont(new Font("Dialog", Font.PLAIN, 12));
			jLabel = new JLabel();
			jLabel.setBounds(new Rectangle(134, 95, 26, 18));
			jLabel.setText("(MB)");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblPhysicalPropertyStepsize = new JLabel();
			lblPhysicalPropertyStepsize.setBounds(new Rectangle(55, 95, 24, 18));
			lblPhysicalPropertyStepsize.setText("步长");
			lblPhysicalPropertyStepsize.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblPhysicalPropertyNewTablespace = new JLabel();
			lblPhysicalPropertyNewTablespace.setBounds(new Rectangle(345, 64, 48, 18));
			lblPhysicalPropertyNewTablespace.setText("新表空间");
			lblPhysicalPropertyNewTablespace.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblPhysicalPropertyTablespace = new JLabel();
			lblPhysicalPropertyTablespace.setBounds(new Rectangle(43, 64, 36, 18));
			lblPhysicalPropertyTablespace.setText("表空间");
			lblPhysicalPropertyTablespace.setFont(new Font("Dialog", Font.PLAIN, 12));
			panPhysicalProperty = new JPanel();
			// A null layout: the setBounds rectangles fix every position.
			panPhysicalProperty.setLayout(null);
			panPhysicalProperty.add(getRadioPhysicalPropertyDefault(), null);
			panPhysicalProperty.add(getRadioPhysicalPropertyDefine(), null);
			panPhysicalProperty.add(lblPhysicalPropertyTablespace, null);
			panPhysicalProperty.add(getTxtPhysicalPropertyTablespace(), null);
			panPhysicalProperty.add(getCheckPhysicalProperty_Notmove(), null);
			panPhysicalProperty.add(getCheckPhysicalProperty_Move(), null);
			panPhysicalProperty.add(lblPhysicalPropertyNewTablespace, null);
			panPhysicalProperty.add(getComboPhysicalPropertyNewTablespace(), null);
			panPhysicalProperty.add(lblPhysicalPropertyStepsize, null);
			panPhysicalProperty.add(getTxtPhysicalPropertyStepsize(), null);
			panPhysicalProperty.add(jLabel, null);
			panPhysicalProperty.add(lblPhysicalPropertyPctfree, null);
			panPhysicalProperty.add(getTxtPhysicalPropertyPctfree(), null);
			panPhysicalProperty.add(jLabel1, null);
			
			jPanelStyle_2.setStyle(panPhysicalProperty);
		}
		return panPhysicalProperty;
	}

	/**
	 * This method initializes radioPhysicalPropertyDefault	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioPhysicalPropertyDefault() 
	{
		if (radioPhysicalPropertyDefault == null) 
		{
			// Disabled by init(); it only reflects that no tablespace is defined.
			radioPhysicalPropertyDefault = new JRadioButton();
			radioPhysicalPropertyDefault.setText("默    认");
			radioPhysicalPropertyDefault.setFont(new Font("Dialog", Font.PLAIN, 12));
			radioPhysicalPropertyDefault.setBounds(new Rectangle(10, 10, 65, 21));
			jRadioButtonStyle.setStyle(radioPhysicalPropertyDefault);
		}
		return radioPhysicalPropertyDefault;
	}

	/**
	 * This method initializes radioPhysicalPropertyDefine	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioPhysicalPropertyDefine() 
	{
		if (radioPhysicalPropertyDefine == null) 
		{
			// Disabled by init(); it is selected when the table has a defined tablespace, which
			// also makes the tab listener keep that tab exclusive.
			radioPhysicalPropertyDefine = new JRadioButton();
			radioPhysicalPropertyDefine.setText("自定义");
			radioPhysicalPropertyDefine.setFont(new Font("Dialog", Font.PLAIN, 12));
			radioPhysicalPropertyDefine.setBounds(new Rectangle(10, 35, 61, 21));
			jRadioButtonStyle.setStyle(radioPhysicalPropertyDefine);
		}
		return radioPhysicalPropertyDefine;
	}

	/**
	 * This method initializes txtPhysicalPropertyTablespace	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtPhysicalPropertyTablespace() 
	{
		if (txtPhysicalPropertyTablespace == null) 
		{
			// Read-only after init().
			txtPhysicalPropertyTablespace = new JTextField();
			txtPhysicalPropertyTablespace.setBounds(new Rectangle(83, 63, 131, 22));
		}
		

		return txtPhysicalPropertyTablespace;
	}

	/**
	 * This method initializes checkPhysicalProperty_Notmove	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckPhysicalProperty_Notmove() 
	{
		if (checkPhysicalProperty_Notmove == null) 
		{
			// Preselected by init() for tables with a defined tablespace.
			checkPhysicalProperty_Notmove = new JCheckBox();
			checkPhysicalProperty_Notmove.setBounds(new Rectangle(222, 63, 61, 21));
			checkPhysicalProperty_Notmove.setText("不迁移");
			checkPhysicalProperty_Notmove.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkPhysicalProperty_Notmove);
		}
		return checkPhysicalProperty_Notmove;
	}

	/**
	 * This method initializes checkPhysicalProperty_Move	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckPhysicalProperty_Move() 
	{
		if (checkPhysicalProperty_Move == null) 
		{
			checkPhysicalProperty_Move = new JCheckBox();
			checkPhysicalProperty_Move.setBounds(new Rectangle(287, 63, 49, 21));
			checkPhysicalProperty_Move.setText("迁移");
			checkPhysicalProperty_Move.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkPhysicalProperty_Move);
			// Shows the new tablespace label and combo only while moving is chosen. Because of the
			// button group, checking not-move unchecks this box and hides them again.
			checkPhysicalProperty_Move.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e) 
				{
					if(checkPhysicalProperty_Move.isSelected())
					{
						lblPhysicalPropertyNewTablespace.setVisible(true);
						comboPhysicalPropertyNewTablespace.setVisible(true);
					}
					else
					{
						lblPhysicalPropertyNewTablespace.setVisible(false);
						comboPhysicalPropertyNewTablespace.setVisible(false);
					}
				}
				
			});
		}
		

		return checkPhysicalProperty_Move;
	}

	/**
	 * This method initializes comboPhysicalPropertyNewTablespace	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboPhysicalPropertyNewTablespace() 
	{
		if (comboPhysicalPropertyNewTablespace == null) 
		{
			// Positioned to the right of the move boxes, hidden until moving is chosen.
			comboPhysicalPropertyNewTablespace = new JComboBox();
			comboPhysicalPropertyNewTablespace.setBounds(new Rectangle(397, 62, 133, 22));
			comboPhysicalPropertyNewTablespace.setFont(new Font("Dialog", Font.PLAIN, 12));
			jComboBoxStyle_1.setStyle(comboPhysicalPropertyNewTablespace);
		}
		return comboPhysicalPropertyNewTablespace;
	}

	/**
	 * This method initializes txtPhysicalPropertyStepsize	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtPhysicalPropertyStepsize() 
	{
		if (txtPhysicalPropertyStepsize == null) 
		{
			// Read-only after init().
			txtPhysicalPropertyStepsize = new JTextField();
			txtPhysicalPropertyStepsize.setBounds(new Rectangle(83, 94, 50, 22));
		}
		return txtPhysicalPropertyStepsize;
	}

	/**
	 * This method initializes txtPhysicalPropertyPctfree	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtPhysicalPropertyPctfree() 
	{
		if (txtPhysicalPropertyPctfree == null) 
		{
			// Read-only after init().
			txtPhysicalPropertyPctfree = new JTextField();
			txtPhysicalPropertyPctfree.setBounds(new Rectangle(226, 94, 50, 22));
		}
		return txtPhysicalPropertyPctfree;
	}

	/**
	 * 第一分区情况面板
	 * 
	 * @return JPanel
	 */
	private JPanel getPanSubarea() {
		if (panSubarea == null) {

			// Row 0 holds the type label and four radios, row 1 the key field across four cells,
			// and row 2 the partition grid with full weight.
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 2;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.gridwidth = 5;
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new Insets(6, 15, 10, 15);
			GridBagConstraints gridBagConstraints75 = new GridBagConstraints();
			gridBagConstraints75.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints75.gridy = 1;
			gridBagConstraints75.weightx = 1.0;
			gridBagConstraints75.gridwidth = 4;
			gridBagConstraints75.insets = new Insets(0, 20, 0, 15);
			gridBagConstraints75.gridx = 1;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.insets = new Insets(0, 15, 0, 0);
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.gridy = 1;
			lblFirstPartitionKey = new JLabel();
			lblFirstPartitionKey.setText("一级分区键");
			lblFirstPartitionKey.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 4;
			gridBagConstraints23.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints23.anchor = GridBagConstraints.WEST;
			gridBagConstraints23.gridy = 0;
			GridBagConstraints gridBagConstraints65 = new GridBagConstraints();
			gridBagConstraints65.gridx = 3;
			gridBagConstraints65.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints65.gridy = 0;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 2;
			gridBagConstraints15.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints15.gridy = 0;
			GridBagConstraints gridBagConstraints15x = new GridBagConstraints();
			gridBagConstraints15x.gridx = 1;
			gridBagConstraints15x.insets = new Insets(5, 20, 0, 0);
			gridBagConstraints15x.gridy = 0;
			GridBagConstraints gridBagConstraints105 = new GridBagConstraints();
			gridBagConstraints105.gridx = 0;
			gridBagConstraints105.insets = new Insets(5, 15, 0, 0);
			gridBagConstraints105.gridy = 0;
			lblFirstPartitionType = new JLabel();
			lblFirstPartitionType.setText("一级分区方式");
			lblFirstPartitionType.setFont(new Font("Dialog", Font.PLAIN, 12));
			panSubarea = new JPanel();
			panSubarea.setLayout(new GridBagLayout());
			panSubarea.add(lblFirstPartitionType, gridBagConstraints105);
			panSubarea.add(getRadioFirstPartitionNo(), gridBagConstraints15x);
			panSubarea.add(getRadioFirstPartitionList(), gridBagConstraints15);
			panSubarea.add(getRadioFirstPartitionRange(), gridBagConstraints65);
			panSubarea.add(getRadioFirstPartitionHash(), gridBagConstraints23);
			panSubarea.add(lblFirstPartitionKey, gridBagConstraints17);
			panSubarea.add(getTxtFirstPartitionKey(), gridBagConstraints75);
			panSubarea.add(getJScrollPane5(), gridBagConstraints10);

			jPanelStyle_2.setStyle(panSubarea);
		}
		return panSubarea;
	}

	/**
	 * 无分区按钮
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getRadioFirstPartitionNo() {
		if (radioFirstPartitionNo == null) {
			// These radios are disabled by init(); they only show the loaded partition type.
			radioFirstPartitionNo = new JRadioButton();
			radioFirstPartitionNo.setText("无");
			radioFirstPartitionNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioFirstPartitionNo);
		}
		return radioFirstPartitionNo;
	}

	/**
	 * 列表分区按钮
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getRadioFirstPartitionList() {
		if (radioFirstPartitionList == null) {
			radioFirstPartitionList = new JRadioButton();
			radioFirstPartitionList.setText("列表分区");
			radioFirstPartitionList.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioFirstPartitionList);
		}
		return radioFirstPartitionList;
	}

	/**
	 * 范围分区按钮
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getRadioFirstPartitionRange() {
		if (radioFirstPartitionRange == null) {
			radioFirstPartitionRange = new JRadioButton();
			radioFirstPartitionRange.setText("范围分区");
			radioFirstPartitionRange
					.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioFirstPartitionRange);
		}
		return radioFirstPartitionRange;
	}

	/**
	 * 哈希分区按钮
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getRadioFirstPartitionHash() {
		if (radioFirstPartitionHash == null) {
			radioFirstPartitionHash = new JRadioButton();
			radioFirstPartitionHash.setText("哈希分区");
			radioFirstPartitionHash.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioFirstPartitionHash);
		}
		return radioFirstPartitionHash;
	}

	/**
	 * 一级分区键文本框
	 * 
	 * @return JTextField
	 */
	private JTextField getTxtFirstPartitionKey() {
		if (txtFirstPartitionKey == null) {
			// Made read-only by init().
			txtFirstPartitionKey = new JTextField();
		}
		return txtFirstPartitionKey;
	}

	/**
	 * 富滚动面板组件
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane5() {
		if (jScrollPane5 == null) {
			// Scroll pane for jTable4.
			jScrollPane5 = new JScrollPane();
			jScrollPaneStyle.setStyle(jScrollPane5);
			jScrollPane5.setViewportView(getJTable4());
		}
		return jScrollPane5;
	}

	/**
	 * 表组件
	 * 
	 * @return JTable
	 */
	private JTable getJTable4() {
		if (jTable4 == null) {
			jTable4 = new JTable();
			jTableStyle_3.setStyle(jTable4);
			// Only column 3 opens the dialog. With list partitioning the last row is excluded;
			// with range partitioning every row qualifies.
			jTable4.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					int currentRow = jTable4.getSelectedRow();
					int currentColumn = jTable4.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					// Hash grids have only three columns, so column 3 never exists for them.
					if (radioFirstPartitionList.isSelected()
							&& currentColumn == 3
							&& currentRow != jTable4.getRowCount() - 1) {
						getJDialogSecondPartition();
					}
					if (radioFirstPartitionRange.isSelected()
							&& currentColumn == 3) {
						getJDialogSecondPartition();
					}
				}
			});
			// The keyboard counterpart of the mouse handler, with the same row and column rules.
			jTable4.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					int currentRow = jTable4.getSelectedRow();
					int currentColumn = jTable4.getSelectedColumn();
					if (currentRow == -1 || currentColumn == -1) {
						return;
					}
					if (radioFirstPartitionList.isSelected()
							&& currentColumn == 3
							&& currentRow != jTable4.getRowCount() - 1) {
						getJDialogSecondPartition();
					}
					if (radioFirstPartitionRange.isSelected()
							&& currentColumn == 3) {
						getJDialogSecondPartition();
					}
				}
			});
		}
		return jTable4;
	}

	/**
	 * 二级分区对话框
	 * 
	 * @return JDialog
	 */
	private JDialog getJDialogSecondPartition() {
		// Built once, modal, fixed at 460 by 320.
		if (jDialogSecondPartition == null) {
			jDialogSecondPartition = new JDialog(this);
			jDialogSecondPartition.setSize(new Dimension(460, 320));
			jDialogSecondPartition.setLocation(
					(Application.screenWidth - 460) / 2,
					(Application.screenHeight - 320) / 2);
			jDialogSecondPartition.setTitle("二级分区");
			jDialogSecondPartition.setModal(true);
			jDialogSecondPartition.setResizable(false);
			jDialogSecondPartition.setContentPane(getJContentPane3());
		}
		// The grid is rebuilt from the selected row's text before every show.
		loadSecondPartitionInformation();
		jDialogSecondPartition.setVisible(true);
		return jDialogSecondPartition;
	}

	/**
	 * 装载二级分区信息
	 */
	private void loadSecondPartitionInformation() {
		// Decodes the text that init() stored in column 3 of the selected row.
		int currentRow = jTable4.getSelectedRow();
		String[] allInformations = jTable4.getValueAt(currentRow, 3).toString()
				.split(";");
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		if (allInformations != null) {
			// The part before the first ";" is the key. An empty cell splits to one empty part, so
			// the key is blank and the grid empty.
			txtSecondPartitionKey.setText(allInformations[0]);
			// Each later part is one sub-partition. Example: "k;p1,1;p2,2,ts1;" gives rows [p1, 1,
			// ""] and [p2, 2, ts1], since split drops the trailing empty part.
			for (int i = 1; i < allInformations.length; i++) {
				String[] rowInformations = allInformations[i].split(",");
				rowdata = new Vector<Object>();
				for (int j = 0; j < rowInformations.length; j++) {
					rowdata.add(rowInformations[j]);
				}
				// Two-field entries get an empty tablespace, so every row has three cells.
				if (rowInformations.length == 2) {
					rowdata.add("");
				}
				data.add(rowdata);
			}
		}
		column.add("分区名");
		column.add("分区号");
		column.add("表空间");
		// A new model each time, built from the shared data and column fields.
		secondPartitionTableModel = new SecondPartitionTableModel(data, column);
		jTable5.setModel(secondPartitionTableModel);
	}

	/**
	 * 二级分区面板
	 * 
	 * @return JPanel
	 */
	private JPanel getJContentPane3() {
		if (jContentPane3 == null) {
			// Key row on top, grid in the middle with full weight, Close button bottom right.
			GridBagConstraints gridBagConstraints77 = new GridBagConstraints();
			gridBagConstraints77.gridx = 1;
			gridBagConstraints77.anchor = GridBagConstraints.EAST;
			gridBagConstraints77.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints77.gridy = 2;
			GridBagConstraints gridBagConstraints78 = new GridBagConstraints();
			gridBagConstraints78.fill = GridBagConstraints.BOTH;
			gridBagConstraints78.gridy = 1;
			gridBagConstraints78.weightx = 1.0;
			gridBagConstraints78.weighty = 1.0;
			gridBagConstraints78.gridx = 0;
			gridBagConstraints78.gridwidth = 2;
			gridBagConstraints78.insets = new Insets(10, 10, 10, 10);
			GridBagConstraints gridBagConstraints79 = new GridBagConstraints();
			gridBagConstraints79.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints79.gridy = 0;
			gridBagConstraints79.weightx = 1.0;
			gridBagConstraints79.insets = new Insets(10, 15, 0, 10);
			gridBagConstraints79.gridx = 1;
			GridBagConstraints gridBagConstraints80 = new GridBagConstraints();
			gridBagConstraints80.gridx = 0;
			gridBagConstraints80.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints80.gridy = 0;
			lblSecondPartitionKey = new JLabel();
			lblSecondPartitionKey.setText("二级分区键");
			lblSecondPartitionKey.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane3 = new JPanel();
			jContentPane3.setLayout(new GridBagLayout());
			jContentPane3.add(lblSecondPartitionKey, gridBagConstraints80);
			jContentPane3.add(getTxtSecondPartitionKey(), gridBagConstraints79);
			jContentPane3.add(getJScrollPane6(), gridBagConstraints78);
			jContentPane3.add(getBtnClose(), gridBagConstraints77);

			jPanelStyle_2.setStyle(jContentPane3);
		}
		return jContentPane3;
	}

	/**
	 * 二级分区键文本框
	 * 
	 * @return JTextField
	 */
	private JTextField getTxtSecondPartitionKey() {
		if (txtSecondPartitionKey == null) {
			txtSecondPartitionKey = new JTextField();
			// Read-only with a white background; the key is only shown.
			txtSecondPartitionKey.setEditable(false);
			txtSecondPartitionKey.setBackground(Color.white);
		}
		return txtSecondPartitionKey;
	}

	/**
	 * 富滚动面板组件
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane6() {
		if (jScrollPane6 == null) {
			jScrollPane6 = new JScrollPane();
			jScrollPane6.setViewportView(getJTable5());
			jScrollPaneStyle.setStyle(jScrollPane6);
		}
		return jScrollPane6;
	}

	/**
	 * 表组件
	 * 
	 * @return JTable
	 */
	private JTable getJTable5() {
		if (jTable5 == null) {
			jTable5 = new JTable();
			jTableStyle_3.setStyle(jTable5);
		}
		return jTable5;
	}

	/**
	 * 关闭按钮
	 * 
	 * @return JButton
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			btnClose.setMnemonic(KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only hides this view; nothing is written back.
					jDialogSecondPartition.dispose();
				}
			});
		}
		return btnClose;
	}

	/**
	 * 检查依赖对话框
	 * 
	 * @return JDialog
	 */
	private JDialog getJDialogCheckDepend() {
		// Built once, modal, 340 by 160. setVisible blocks until one of its buttons disposes it.
		if (jDialogCheckDepend == null) {
			jDialogCheckDepend = new JDialog(this);
			jDialogCheckDepend.setSize(new Dimension(340, 160));
			jDialogCheckDepend.setLocation(
					(Application.screenWidth - 340) / 2,
					(Application.screenHeight - 160) / 2);
			jDialogCheckDepend.setTitle("提示");
			jDialogCheckDepend.setResizable(false);
			jDialogCheckDepend.setModal(true);
			jDialogCheckDepend.setContentPane(getJContentPane4());
		}
		jDialogCheckDepend.setVisible(true);
		return jDialogCheckDepend;
	}

	/**
	 * 检查依赖面板
	 * 
	 * @return JPanel
	 */
	private JPanel getJContentPane4() {
		if (jContentPane4 == null) {
			// Three buttons share cell (1, 3), anchored west; left insets of 8, 73 and 140 place
			// Yes, No and Show side by side.
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 1;
			gridBagConstraints19.gridy = 3;
			gridBagConstraints19.weighty = 0.0D;
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.insets = new Insets(0, 140, 15, 0);
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 1;
			gridBagConstraints18.gridy = 3;
			gridBagConstraints18.anchor = GridBagConstraints.WEST;
			gridBagConstraints18.insets = new Insets(0, 73, 15, 0);
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.gridy = 3;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(0, 8, 15, 0);
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints14.weighty = 1.0D;
			gridBagConstraints14.gridy = 2;
			jLabel5 = new JLabel();
			jLabel5.setText("是否继续？");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints13.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setText("会导致其依赖对象被删除");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints12.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setText("此表上存在其它依赖对象，若强制执行操作，可能");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.CENTER;
			gridBagConstraints11.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints11.gridheight = 2;
			gridBagConstraints11.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("object_ask")))));
			jContentPane4 = new JPanel();
			jContentPane4.setLayout(new GridBagLayout());
			jContentPane4.add(jLabel2, gridBagConstraints11);
			jContentPane4.add(jLabel3, gridBagConstraints12);
			jContentPane4.add(jLabel4, gridBagConstraints13);
			jContentPane4.add(jLabel5, gridBagConstraints14);
			jContentPane4.add(getBtnYes(), gridBagConstraints16);
			jContentPane4.add(getBtnNo(), gridBagConstraints18);
			jContentPane4.add(getBtnShow(), gridBagConstraints19);

			jPanelStyle_2.setStyle(jContentPane4);
		}
		return jContentPane4;
	}

	/**
	 * 是按钮
	 * 
	 * @return JButton
	 */
	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new ActionListener() {
				// Closes the prompt first, then runs execute() with cascade already set by
				// checkDepend().
				public void actionPerformed(ActionEvent e) {
					jDialogCheckDepend.dispose();
					execute();
				}
			});
		}
		return btnYes;
	}

	/**
	 * 否按钮
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes the prompt without running anything; the main dialog stays open with
					// its edits.
					jDialogCheckDepend.dispose();
				}
			});
		}
		return btnNo;
	}

	/**
	 * 显示依赖对象按钮
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Opens the modal list of dependents on top of the prompt.
					getJDialogShowDepends();
				}
			});
		}
		return btnShow;
	}

	/**
	 * 获得依赖对象对话框
	 * 
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialogShowDepends() {
		if (jDialogShowDepends == null) {
			// Owned by the confirmation dialog, so it stacks above it.
			jDialogShowDepends = new JDialog(getJDialogCheckDepend());
			jDialogShowDepends.setSize(new Dimension(497, 330));
			jDialogShowDepends.setLocation((Application.screenWidth-497)/2, (Application.screenHeight-330)/2);
			// The title names the table by its unquoted schema and table names.
			jDialogShowDepends.setTitle("表 " + schemaName + "." + this.tableName + " 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			jDialogShowDepends.setModal(true);
			jDialogShowDepends.setContentPane(getJContentPane5());
		}
		// The list is reloaded on every opening.
		loadDependsInformations();
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}

	/**
	 * 得到依赖信息
	 */
	private void loadDependsInformations() {

		// Two phases: first collect the dependents' ids and type codes, then look up each one's
		// display row with a template chosen by type.
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();

		Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>(); // 保存所有依赖对象
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(schemaName), Integer.toString(tableId) };
		// 获得表的所有依赖信息
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty(
				"gui.dialog.update.UpdateRealTableDialog.dependObject")); // 获得格式
		this.sql = messageFormat.format(parameters); // 获得解析好的sql语句
		try {
			currentConn.query(this.sql); // 执行sql语句，显示依赖信息结果集
			while (currentConn.getRs().next()) {
				Vector<Integer> singleDependObjects = new Vector<Integer>(); // 单个依赖对象
				// Each dependent is stored as two ids and a type code; the ids fill the detail
				// templates below.
				singleDependObjects.add(currentConn.getRs().getInt(1));
				singleDependObjects.add(currentConn.getRs().getInt(2));
				singleDependObjects.add(currentConn.getRs().getInt(3)); // 依赖对象类型
				allDependObjects.add(singleDependObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql); // 显示异常信息
			Logger.getRootLogger().error(e.getMessage(), e);
			if(currentConn.getConnState() != 0) {
				// 断开连接
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}

		// 获得每个依赖对象的详细信息
		for (int i = 0; i < allDependObjects.size(); i++) {
			// sql is reset so that a type code without a case leaves it empty and that dependent
			// is skipped.
			this.sql = "";
			parameters = new String[] { Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1)) };
			// 按依赖对象类型选择查询语句
			switch (allDependObjects.get(i).get(2)) {
			// 表
			case 5:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.dependTable"));
				this.sql = messageFormat.format(parameters);
				break;
			// 程序
			case 7:
				// Type 7's template takes the id pair twice, so the array is rebuilt with four
				// entries.
				parameters = new String[] { Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1)),
						Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1)) };
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.dependPFInfo"));
				this.sql = messageFormat.format(parameters);
				break;
			// 触发器
			case 11:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.dependTrigger"));
				this.sql = messageFormat.format(parameters);
				break;
			// 视图
			case 9:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.dependView"));
				this.sql = messageFormat.format(parameters);
				break;
			// 包
			case 18:
				messageFormat = new MessageFormat(Application.getProperties().getProperty(
						"gui.dialog.update.UpdateRealTableDialog.dependPackage"));
				this.sql = messageFormat.format(parameters);
				break;
			}
			if (!this.sql.equals("")) {
				try {
					currentConn.query(this.sql); // 执行sql语句，显示依赖对象的信息结果集
					// Only the first row is used: schema, object name and object type for the
					// three grid columns.
					if (currentConn.getRs().next()) {
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						// 把它add到data中
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), this.sql); // 显示异常信息
					Logger.getRootLogger().error(e.getMessage(), e);
					if(currentConn.getConnState() != 0) {
						// 断开连接
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		}
		// 开始设计列名
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		// 把依赖信息放到dependsTableModel中
		dependsTableModel = new DependsTableModel(data, column);
		// The depends model is read-only and is replaced on each load.
		jTable6.setModel(dependsTableModel);
	}

	/**
	 * 获得内容面板
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane5() {
		if (jContentPane5 == null) {
			// Message on top, grid with full weight in the middle, Close at the bottom right.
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
	 * 获得滚动面板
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
	 * 获得表格
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable6() {
		if (jTable6 == null) {
			jTable6 = new JTable();
			// Styled with the table style also used by the detail grid, unlike the editable grids.
			jTableStyle_5.setStyle(jTable6);
		}
		return jTable6;
	}

	/**
	 * 关闭依赖按钮
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnCloseDepends() {
		if (btnCloseDepends == null) {
			btnCloseDepends = new JButton();
			btnCloseDepends.setText("关闭(C)");
			btnCloseDepends.setMnemonic(KeyEvent.VK_C);
			btnCloseDepends.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCloseDepends.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes the list and returns to the confirmation prompt.
					jDialogShowDepends.dispose();
				}
			});
		}
		return btnCloseDepends;
	}

	/**
	 * 获得滚动面板
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			// Scroll pane for the detail grid below the column grid.
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable1());
			this.jScrollPaneStyle.setStyle(jScrollPane1);
		}
		return jScrollPane1;
	}

	/**
	 * 获得表格
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			jTable1 = new JTable();
			// Same table style as the dependents grid; the model is set by init().
			this.jTableStyle_5.setStyle(jTable1);
		}
		return jTable1;
	}

	/**
	 * 获得组合框
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox() {
		if (jComboBox == null) {
			// Filled by loadForeignKeyReferencesInformation() and by the schema listener.
			jComboBox = new JComboBox<String>();
			jComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jComboBoxStyle_1.setStyle(jComboBox);
		}
		return jComboBox;
	}

	/**
	 * 获得组合框
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox1() {
		if (jComboBox1 == null) {
			// Filled from the schema query when the reference dialog opens.
			jComboBox1 = new JComboBox<String>();
			jComboBox1.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jComboBoxStyle_1.setStyle(jComboBox1);
		}
		return jComboBox1;
	}

	/**
	 * 获得滚动面板
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			// Scroll pane for the referenced-column grid.
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJTable7());
			jScrollPaneStyle.setStyle(jScrollPane4);
		}
		return jScrollPane4;
	}

	/**
	 * 获得表格
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable7() {
		if (jTable7 == null) {
			// Style only; each loader sets a new model.
			jTable7 = new JTable();
			jTableStyle_3.setStyle(jTable7);
		}
		return jTable7;
	}

	/**
	 * 获得定义为簇集的面板
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanCluster() {
		if (panCluster == null) {
			// Check box on row 0, cluster name and schema on rows 1 and 2, and the column grid on
			// row 3 with full weight.
			GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
			gridBagConstraints46.fill = GridBagConstraints.BOTH;
			gridBagConstraints46.gridy = 3;
			gridBagConstraints46.weightx = 1.0;
			gridBagConstraints46.weighty = 1.0;
			gridBagConstraints46.gridwidth = 2;
			gridBagConstraints46.insets = new Insets(8, 9, 10, 9);
			gridBagConstraints46.gridx = 0;
			GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
			gridBagConstraints45.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints45.gridy = 2;
			gridBagConstraints45.weightx = 1.0;
			gridBagConstraints45.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints45.gridx = 1;
			GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
			gridBagConstraints44.gridx = 0;
			gridBagConstraints44.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints44.gridy = 2;
			lblSchema_Cluster = new JLabel();
			lblSchema_Cluster.setText("所属模式");
			lblSchema_Cluster.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
			gridBagConstraints43.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints43.gridy = 1;
			gridBagConstraints43.weightx = 1.0;
			gridBagConstraints43.insets = new Insets(4, 20, 0, 10);
			gridBagConstraints43.gridx = 1;
			GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
			gridBagConstraints42.gridx = 0;
			gridBagConstraints42.anchor = GridBagConstraints.WEST;
			gridBagConstraints42.insets = new Insets(4, 10, 0, 0);
			gridBagConstraints42.gridy = 1;
			lblClusterName = new JLabel();
			lblClusterName.setText("簇集名");
			lblClusterName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			gridBagConstraints41.gridx = 0;
			gridBagConstraints41.gridwidth = 2;
			gridBagConstraints41.anchor = GridBagConstraints.WEST;
			gridBagConstraints41.insets = new Insets(4, 6, 0, 0);
			gridBagConstraints41.gridy = 0;
			panCluster = new JPanel();
			panCluster.setLayout(new GridBagLayout());
			panCluster.add(getJCheckBox(), gridBagConstraints41);
			panCluster.add(lblClusterName, gridBagConstraints42);
			panCluster.add(getTxtClusterName(), gridBagConstraints43);
			panCluster.add(lblSchema_Cluster, gridBagConstraints44);
			panCluster.add(getTxtSchema_Cluster(), gridBagConstraints45);
			panCluster.add(getJScrollPane8(), gridBagConstraints46);
			jPanelStyle_2.setStyle(panCluster);
		}
		return panCluster;
	}

	/**
	 * 获得选择框
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			// Disabled by init(); its selection only reflects the cluster query.
			jCheckBox = new JCheckBox();
			jCheckBox.setText("将表定义为簇集的一部分");
			jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jCheckBoxStyle.setStyle(jCheckBox);
		}
		return jCheckBox;
	}

	/**
	 * 获得簇集名文本框
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtClusterName() {
		if (txtClusterName == null) {
			// Made read-only by init() and filled with the cluster name.
			txtClusterName = new JTextField();
		}
		return txtClusterName;
	}

	/**
	 * 获得所属模式文本框
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSchema_Cluster() {
		if (txtSchema_Cluster == null) {
			// Made read-only by init() and filled with the cluster's schema.
			txtSchema_Cluster = new JTextField();
		}
		return txtSchema_Cluster;
	}

	/**
	 * 获得滚动面板
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane8() {
		if (jScrollPane8 == null) {
			// Scroll pane for the cluster column grid.
			jScrollPane8 = new JScrollPane();
			jScrollPane8.setViewportView(getJTable8());
			jScrollPaneStyle.setStyle(jScrollPane8);
		}
		return jScrollPane8;
	}

	/**
	 * 获得表格
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable8() {
		if (jTable8 == null) {
			// Style only; init() sets the model when the table belongs to a cluster.
			jTable8 = new JTable();
			this.jTableStyle_3.setStyle(jTable8);
		}
		return jTable8;
	}
}
