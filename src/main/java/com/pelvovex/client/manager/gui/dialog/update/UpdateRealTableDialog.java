package com.pelvovex.client.manager.gui.dialog.update;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.SplitPaneDividerColor;
import com.pelvovex.client.manager.common.UneditableTableModel;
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
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

/**
 * Dialog for viewing and altering a table's structure.
 */
public class UpdateRealTableDialog extends BaseDialogAction {
	
	private static final long serialVersionUID = 1L;
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	private JSplitPaneStyle_2 jSplitPaneStyle_2 = new JSplitPaneStyle_2();
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private SplitPaneDividerColor splitPaneDividerColor = new SplitPaneDividerColor();//自定义拖动条风格
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	private JPanel jContentPane = null;

	private DBConnection currentConn;
	private String schemaName;//当前模式
	private String tableName;//当前表名

	private JLabel lblTableName = null;
	private JTextField txtTableName = null;//表名文本框
	private JLabel lblSchemaName = null;
	private JTextField txtSchemaName = null;//模式文本框
	private JLabel lblComment = null;
	private JScrollPane jScrollPane9 = null;
	private JTextPane jTextPane = null;//表备注

	private  JTabbedPane tabInformations = null;
	
	private JButton btnOk = null;//确定
	private JButton btnReset = null;//重置

	private JPanel panBaseInformation = null;
	private JSplitPane jSplitPane = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
 
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;//一行数据
	private Vector<Object> column;//列名
	
	/**
	 * The rows as first loaded. Kept separately from the editable row states that follow.
	 */
	private Vector<Vector<Object>> originalInfo;// 表基本信息的原始数据 
	private Vector<Vector<Object>> baseInfoAllRowState;// 基本信息
	private Vector<Object> baseInfoSingleRowState;
	
	/**
	 * The constraint rows as first loaded. Kept separately from constraintAllRowState, which holds
	 * the edited rows.
	 */
	private Vector<Vector<Object>> originalConstraint;//表约束的原始数据
	private Vector<Vector<Object>> constraintAllRowState;//表约束 
	private Vector<Object> constraintSingleRowState;
	
	private String sql; 
	
	private int tableId;
	 
	private BaseInformationTableModel baseInformationTableModel;
	private ColumnPropertyTableModel columnPropertyTableModel;
	private ConstraintTableModel constraintTableModel;
	private UniqueConstraintTableModel uniqueConstraintTableModel;
	private FKConstraintTableModel fkConstraintTableModel;
	
	private FirstPartitionTableModel firstPartitionTableModel;
	private SecondPartitionTableModel secondPartitionTableModel;
	private DependsTableModel dependsTableModel;
	
	private JComboBox comboDataType = null;//字段类型选择框
	private JButton btnBaseInfoCellRenderer = null;//基本信息表格中含btn的列
	private JPopupMenu popupMenuBasicInformation = null;
	private JMenuItem menuItemBasicInformation_InsertRow = null;
	private JMenuItem menuItemBasicInformation_DeleteRow = null;
	private JMenuItem menuItemBasicInformation_DisdeleteRow = null;
	private JPanel panConstraint = null;
	private JScrollPane jScrollPane2 = null;
	private JTable jTable2 = null;
	private JComboBox comboConstraint_Type = null;//约束类型选择框
	private JButton btnConstraintCellRenderer = null;//约束表格中含btn的列
	private JPopupMenu popupMenuConstraint = null;
	private JMenuItem menuItemConstraint_InsertRow = null;
	private JMenuItem menuItemConstraint_DeleteRow = null;
	private JDialog jDialogChoseColumn = null;
	private JPanel jContentPane1 = null;
	
	private JDialog jDialogForeignKeyReferences = null;
	private JPanel jContentPane2 = null;
	private JScrollPane jScrollPane3 = null;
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
	private JTextField txtPhysicalPropertyTablespace = null;
	private JCheckBox checkPhysicalProperty_Notmove = null;
	private JCheckBox checkPhysicalProperty_Move = null;
	private JLabel lblPhysicalPropertyNewTablespace = null;
	private JComboBox comboPhysicalPropertyNewTablespace = null;//新表空间名选择框
	private JComboBoxStyle_1 jComboBoxStyle_1 = new JComboBoxStyle_1();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JLabel lblPhysicalPropertyStepsize = null;
	private JTextField txtPhysicalPropertyStepsize = null;
	private JLabel jLabel = null;
	private JLabel lblPhysicalPropertyPctfree = null;
	private JTextField txtPhysicalPropertyPctfree = null;
	private JLabel jLabel1 = null;
	private ButtonGroup physicalPropertyGroup = new ButtonGroup();
	private JPanel panSubarea = null;
	private JLabel lblFirstPartitionType = null;
	private JRadioButton radioFirstPartitionNo = null;
	private JRadioButton radioFirstPartitionList = null;
	private JRadioButton radioFirstPartitionRange = null;
	private JRadioButton radioFirstPartitionHash = null;
	private JLabel lblFirstPartitionKey = null;
	private JTextField txtFirstPartitionKey = null;
	private JScrollPane jScrollPane5 = null;
	private JTable jTable4 = null;
	private JDialog jDialogSecondPartition = null;
	private JPanel jContentPane3 = null;
	private JLabel lblSecondPartitionKey = null;
	private JTextField txtSecondPartitionKey = null;
	private JScrollPane jScrollPane6 = null;
	private JTable jTable5 = null;
	private JButton btnClose = null;
	
	/**
	 * Starts empty rather than null, so it can be compared or concatenated before any key is
	 * loaded.
	 */
	private String originalPrimaryKeyName = "";
	private String originalPrimaryKeyColumns = "";
	private TreePath ObjTreePath;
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
	private JScrollPane jScrollPane7 = null;
	private JTable jTable6 = null;
	private JButton btnCloseDepends = null;
	/**
	 * Empty until a cascade is chosen, so it can be appended as is.
	 */
	private String cascade = "";// 级联删除标识
	private JScrollPane jScrollPane1 = null;
	private JTable jTable1 = null;
	private JLabel jLabel7 = null;
	private JComboBox jComboBox = null;
	private JLabel jLabel8 = null;
	private JComboBox jComboBox1 = null;
	private JScrollPane jScrollPane4 = null;
	private JTable jTable7 = null;
	private ItemListener listener_jComboBox;
	private ItemListener listener_jComboBox1;

	private Vector<String> constraint_null = new Vector<String>();
	
	private JPanel panCluster = null;
	private JCheckBox jCheckBox = null;
	private JLabel lblClusterName = null;
	private JTextField txtClusterName = null;
	private JLabel lblSchema_Cluster = null;
	private JTextField txtSchema_Cluster = null;
	private JScrollPane jScrollPane8 = null;
	private JTable jTable8 = null;
	private ClusterTableModel clusterTableModel;


	private class ColumnPropertyTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;
		
		public ColumnPropertyTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		} 
	}
	
	
	
	private class UniqueConstraintTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;
		
		public UniqueConstraintTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * The column class comes from row 0 only, so every row must hold the same type as row 0 in
		 * each column. JTable picks its renderer and editor by this class, so a Boolean in row 0
		 * of a column makes the whole column show as check boxes. A null in row 0 makes the column
		 * report String.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if(this.getValueAt(0, columnIndex)==null){
				return "<null>".getClass();
			}else{
				return super.getValueAt(0, columnIndex).getClass();
			}
		}

		/**
		 * Only column 0 can be edited. All other columns show fetched values and stay read-only.
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			if(column == 0){
				return true;
			}else{
				return false;
			}
		}

	}
	
	
	private class FKConstraintTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;
		
		public FKConstraintTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Same rule as the unique-constraint model: the type in row 0 decides each column's class,
		 * and a null there falls back to String.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if(this.getValueAt(0, columnIndex)==null){
				return "<null>".getClass();
			}else{
				return super.getValueAt(0, columnIndex).getClass();
			}
		}

		/**
		 * Only column 0 accepts edits.
		 */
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
	 * Partition rows are for display only. Every cell refuses edits whatever its row or column.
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
	
	
	private class SecondPartitionTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;
		
		public SecondPartitionTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}
			
		public boolean isCellEditable(int row, int column) {
			return false;//返回false，单元格不可编辑
		}
	}
	
	private class DependsTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;

		public DependsTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		public boolean isCellEditable(int row, int column) {
			return false;//返回false，单元格不可编辑
		}
	}
	

	private class ClusterTableModel extends UneditableTableModel{
		private static final long serialVersionUID = 1L;

		public ClusterTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		public boolean isCellEditable(int row, int column) {
			return false;//返回false，单元格不可编辑
		}
	}
	
	public UpdateRealTableDialog(Frame owner, DBConnection currentConn, String schemaName, String tableName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		
		// The tree selection is captured before the dialog is built, so this path stays the one
		// that was selected when the dialog opened, even if the user later selects something else
		// in the tree.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		
		initialize();
	}
	
	/**
	 * Builds and sizes the window, fills it through init(), and then either shows it or disposes
	 * it depending on the connection state.
	 */
	private void initialize() {
		this.setTitle("查看/修改表结构");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application
						.readIconValue("table_update"))));

		// 有效屏幕尺寸 单位：像素
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				this.getGraphicsConfiguration());
		// The size is the screen less the taskbar insets and the configured border. For example, a
		// 1920 by 1080 screen with a 40 pixel bottom inset and a border of 16 by 16 gives 1904 by
		// 1024.
		this.setSize(Application.screenWidth - screenInsets.left
				- screenInsets.right
				- Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top
						- screenInsets.bottom
						- Application.getClientProp().getBorderHeight());
		// This must follow setSize, because centring uses the current size. Centring before sizing
		// would place the window off centre.
		this.setLocationRelativeTo(null);// 屏幕中央显示
		// The dialog is not modal, so the main window can still be used while it is open.
		this.setModal(false);
		this.setResizable(false);// 窗口大小不可调整
		// The content pane is set before init(), so init() works on components that already exist.
		this.setContentPane(getJContentPane());

		init();
		// The state is read only after init() has run. A state of -1 or -2 at this point disposes
		// the dialog without ever showing it. Any other value makes it visible.
		if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			this.dispose();
		} else {
			setVisible(true);
		}
	}
	
	 
}
