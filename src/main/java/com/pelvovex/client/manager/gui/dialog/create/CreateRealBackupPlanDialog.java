/*
 * Collects a new backup or export plan in a non-modal dialog and submits it to the database as one
 * block of dbms_backup calls. The constructor builds the widgets through lazy getters. init then
 * reads the selected database node from the main object tree to choose the mode, fills the path
 * combo from a query, and installs one of two table models. Mouse and key listeners on the item
 * table open two modal sub-dialogs, one for the execution period and one for choosing tables, and
 * they re-normalise every row after each edit. Pressing OK commits any open cell edit, validates
 * with check, and then execute builds and runs the SQL through the shared DBConnection and
 * refreshes the object tree.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.alee.laf.text.WebTextField;
import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.DateChooser;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.ExportTreeCellRenderer;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualBackupPlanNode;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JCheckBoxStyle;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JListStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JRadioButtonStyle;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

/**
 * The class is used as a window throughout: it sets its title, size, icon and modality, adds a
 * window listener, parents its message boxes, and disposes itself, all through members inherited
 * from BaseDialogAction.
 */
public class CreateRealBackupPlanDialog extends BaseDialogAction{

	private static final long serialVersionUID = 1L;
	/**
	 * Style helpers, each created once per dialog and applied in the lazy getters; one helper
	 * instance styles several components, for example jPanelStyle_2 styles four panels.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JComboBoxStyle_1 jComboBoxStyle_1 = new JComboBoxStyle_1();
	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
	private JTreeStyle jTreeStyle = new JTreeStyle();
	private JListStyle jListStyle = new JListStyle();
	
	private JPanel jContentPane = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JLabel lblBPName = null;
	private JTextField txtBPName = null;
	private JLabel lblBPType = null;
	private JRadioButton radioBak = null;
	private JRadioButton radioExp = null;
	private JLabel lblBPPath = null;
	private JComboBox comboBPPath = null;
	private JLabel lblStartTime = null;
	private WebTextField txtStartTime = null;

	private JLabel lblPeriod = null;
	private JLabel jLabel = null;
	private JTextField txtPeriod = null;
	private JComboBox comboPeriod = null;
	private JLabel jLabel1 = null;
	private JPanel panBKItem = null;
	private JCheckBox checkEnable = null;

	/**
	 * Runs every query made here and the final plan statement. Its connection state decides
	 * whether the dialog opens at all, and whether a failed statement disconnects the node
	 * selected in the main tree.
	 */
	private DBConnection currentConn;

	/**
	 * The database name passed in. It is auto-filled into DATABASE export rows, compared against
	 * TABLE rows, and sent as the object name of a database export item.
	 */
	private String DBName;
	/**
	 * Holds the last statement text built or queried, so each catch block can hand the failing
	 * text to Application.outputExecuteInfo.
	 */
	private String sql;

	private ButtonGroup group;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JComboBox comboOption = null;
	private JComboBox comboObjType = null;
	private JComboBox comboMovePath = null;
	/**
	 * Scratch vectors reused by init, the radio listener and the row insert/delete handlers. Each
	 * use replaces rowdata with a fresh Vector before it goes into a model, so rows never share
	 * one vector.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	/**
	 * Only the model matching the current mode is installed on jTable. The insert, delete and
	 * append-row code always calls expTableModel, and that code is reached only while radioExp is
	 * selected.
	 */
	private BakTableModel bakTableModel;
	private ExpTableModel expTableModel;
	private JPopupMenu jPopupMenu = null;
	private JMenuItem jMenuItem_InsertRow = null;
	private JMenuItem jMenuItem_DeleteRow = null;

	private JDialog jDialog = null;
	private JPanel jContentPane1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JButton btnClose = null;
	private JButton btnSure = null;
	private JDialog jDialog1 = null;
	private JPanel jContentPane2 = null;
	private JLabel jLabel6 = null;
	private JScrollPane jScrollPane1 = null;
	private JButton btnAdd = null;
	private JButton btnDelete = null;
	private JLabel jLabel7 = null;
	private JScrollPane jScrollPane2 = null;
	private JList jList = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	private JTree jTree = null;
	/**
	 * Receives every "schema"."table" pair that addSubNode reads, in the same double-quoted form
	 * that btnAdd builds.
	 */
	private Vector<String> allTables = new Vector<String>();
	/**
	 * Backs jList in the table chooser. _load2 fills it from the table cell, btnAdd and btnDelete
	 * edit it, and jButton writes it back to the cell.
	 */
	private DefaultListModel yxListModel = new DefaultListModel();
	private JTextField txtPeriod2 = null;
	private JComboBox comboPeriod2 = null;
	private JLabel jLabel4 = null;
	
	/**
	 * currentConn and DBName must be stored before initialize, because init queries through the
	 * connection. The dialog is shown from inside this constructor unless the connection state
	 * rules it out.
	 */
	public CreateRealBackupPlanDialog(Frame owner,DBConnection currentConn,String DBName) {
		super(owner);
		this.currentConn = currentConn;
		this.DBName = DBName;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Sets the window properties, builds the content, fills it in init, and then either
		// disposes or shows the dialog. The order matters because init uses components created by
		// getJContentPane.
		this.setTitle("新建备份计划");
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// The size is the full screen minus the taskbar insets and minus the border allowances
		// from the client properties. For example, a 1920x1080 screen with a 40 px bottom inset
		// and 10/10 allowances gives 1910x1030.
		this.setSize(Application.screenWidth-screenInsets.left-screenInsets.right-Application.getClientProp().getBorderWidth(),Application.screenHeight-screenInsets.top-screenInsets.bottom-Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rbackup_plan"))));
		// Being non-modal, setVisible returns at once, so the constructor returns while the dialog
		// stays open.
		this.setModal(false);
		this.setContentPane(getJContentPane());
		init();
		// When getConnState reports -1 or -2, the built dialog is disposed without ever being
		// shown.
		if(currentConn.getConnState()==-1||currentConn.getConnState()==-2){
			this.dispose();
		}
		else{
			// Focus can only be requested once the window is actually open, so it is deferred to
			// windowOpened.
			this.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					txtBPName.requestFocus();
				}
			});
			this.setVisible(true);
		}
	}

	/**
	 * Decides the mode, loads the backup paths and the move paths, installs the matching table
	 * model with its combo editors, and registers the listener that rebuilds the model whenever
	 * the backup radio changes state.
	 */
	private void init() {
		group = new ButtonGroup();
		group.add(radioBak);
		group.add(radioExp);
		
		// This cast assumes that the parent of the node selected in the main object tree is a
		// realnode.RealDataBaseNode, which is a different class from the inner RealDataBaseNode
		// below. Any other parent throws ClassCastException here.
		com.pelvovex.client.manager.node.realnode.RealDataBaseNode RDBNode = (com.pelvovex.client.manager.node.realnode.RealDataBaseNode) Application.getMainObjectTree()
				.getSelectionPath().getParentPath().getLastPathComponent();
		
		// For a node whose getIsSystemDB is true, both modes are offered and backup starts
		// selected. Otherwise export is forced and the backup radio is disabled, so the mode
		// cannot be switched.
		if(RDBNode.getIsSystemDB()){
			radioBak.setSelected(true);
			radioBak.setEnabled(true);
		}
		else{
			radioExp.setSelected(true);
			radioBak.setEnabled(false);
		}
		
		// MessageFormat substitutes the quoted literal '/BACKUP' into the query pattern read from
		// the show_systemdir property.
		Object[] parameters = { "'/BACKUP'" };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty("show_systemdir"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			// "/BACKUP" is always the first entry, ahead of any query row. After it, each result
			// row whose third column is true adds the text of its first column.
			getComboBPPath().addItem("/BACKUP");
			while (currentConn.getRs().next()) {
				if(currentConn.getRs().getBoolean(3)){
					getComboBPPath().addItem(currentConn.getRs().getString(1));
				}
			}
			// Runs only when the loop finishes. When a SQLException is thrown, control jumps to
			// the catch and this close is skipped.
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree()
					.getSelectionPath().getLastPathComponent();
			if (currentConn.getConnState() != 0) {
				currentNode.disconnection(Application.getMainObjectTree()
						.getSelectionPath());
			}
		}
		
		// The move-path list is the same in both modes, so it is filled once here.
		getComboMovePath().addItem("/ARCH");
		getComboMovePath().addItem("/CATA");
		getComboMovePath().addItem("/DATA");
		getComboMovePath().addItem("/REDO");
		getComboMovePath().addItem("/TEMP");
		getComboMovePath().addItem("/UNDO");
		getComboMovePath().addItem("/XMODI");
		
		// Backup mode uses two fixed rows, "主备份" (main backup) and "增量备份" (incremental), over six
		// columns: method, file name, execution period, copies to keep, handling of surplus files,
		// and move path. All cells start as empty strings, so getColumnClass reports String.
		if(radioBak.isSelected()){
			column = new Vector<Object>();
			data = new Vector<Vector<Object>>();
			rowdata = new Vector<Object>();
			rowdata.add("主备份");
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			data.add(rowdata);
			rowdata = new Vector<Object>();
			rowdata.add("增量备份");
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			data.add(rowdata);
			column.add("备份方式");
			column.add("文件名");
			column.add("执行周期");
			column.add("保留份数");
			column.add("多余文件的处理方式");
			column.add("移动路径");
			bakTableModel = new BakTableModel(data,column);
			jTable.setModel(bakTableModel);
			
			// Columns 4 and 5 pick from lists.
			jTable.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(getComboOption()));
			jTable.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(getComboMovePath()));
		}
		else{
			// Export mode starts with one blank row. Its columns are object type, object name,
			// file name, copies to keep, handling, and move path; compared with backup mode, the
			// period column is replaced by object type and name.
			column = new Vector<Object>();
			data = new Vector<Vector<Object>>();
			rowdata = new Vector<Object>();
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			rowdata.add("");
			data.add(rowdata);
			column.add("对象类型");
			column.add("对象名");
			column.add("文件名");
			column.add("保留份数");
			column.add("多余文件的处理方式");
			column.add("移动路径");
			expTableModel = new ExpTableModel(data,column);
			jTable.setModel(expTableModel);
			
			// Object type is picked from "", DATABASE or TABLE. Both modes share the same combo
			// instances, and only the DefaultCellEditor wrappers are new.
			jTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(getComboObjType()));
			jTable.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(getComboOption()));
			jTable.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(getComboMovePath()));
		}
		
		// An ItemListener fires on both selection and deselection of radioBak, so every switch
		// between the two radios rebuilds the table from scratch and discards any rows already
		// entered.
		radioBak.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(radioBak.isSelected()){
					column = new Vector<Object>();
					data = new Vector<Vector<Object>>();
					rowdata = new Vector<Object>();
					rowdata.add("主备份");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					data.add(rowdata);
					rowdata = new Vector<Object>();
					rowdata.add("增量备份");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					data.add(rowdata);
					column.add("备份方式");
					column.add("文件名");
					column.add("执行周期");
					column.add("保留份数");
					column.add("多余文件的处理方式");
					column.add("移动路径");
					bakTableModel = new BakTableModel(data,column);
					jTable.setModel(bakTableModel);

					jTable.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(getComboOption()));
					jTable.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(getComboMovePath()));
				}
				else{
					column = new Vector<Object>();
					data = new Vector<Vector<Object>>();
					rowdata = new Vector<Object>();
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					data.add(rowdata);
					column.add("对象类型");
					column.add("对象名");
					column.add("文件名");
					column.add("保留份数");
					column.add("多余文件的处理方式");
					column.add("移动路径");
					expTableModel = new ExpTableModel(data,column);
					jTable.setModel(expTableModel);

					jTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(getComboObjType()));
					jTable.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(getComboOption()));
					jTable.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(getComboMovePath()));
				}
				
			}
		});
		
	}
	
	/**
	 * Table model for backup mode. Its editability rules mirror the normalisation done in the
	 * table's release listeners.
	 */
	private class BakTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public BakTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/**
		 * The class comes from the value in row 0 of the column, so the model needs at least one
		 * row. A null value maps to String through the class of a literal. The seeded values are
		 * all strings, so every column reports String.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			}
			return super.getValueAt(0, columnIndex).getClass();
		}

		/**
		 * The checks run in order and the first match refuses the edit. The values are read
		 * through jTable, so they reflect what the view currently shows for that row.
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			// 设为不可编辑
			if (column == 0) {
				return false;
			}
			// Incremental rows never carry copies, handling or path. The release listeners also
			// blank these cells, so execute never emits add_file_item for such a row.
			if (jTable.getValueAt(row, 0).toString().equals("增量备份")&&(column==3||column==4||column==5)) {
				return false;
			}
			// The period is never typed in place. mousePressed and keyPressed open the period
			// dialog for the incremental row, and btnSure writes the result into the cell.
			if (column==2) {
				return false;
			}
			// Handling and path need a copy count first. For example, with column 3 empty,
			// clicking column 4 does not start an edit.
			if (jTable.getValueAt(row, 3).toString().equals("")&&(column==4||column==5)) {
				return false;
			}
			// The move path is editable only after MOVE has been chosen in column 4. DELETE or an
			// empty value locks it.
			if (!jTable.getValueAt(row, 4).toString().equals("MOVE")&&column==5) {
				return false;
			}
			return true;
		}

	}
	
	/**
	 * Table model for export mode. Unlike backup mode it lets rows be added and removed through
	 * the popup menu and by clicking the type column of the last row.
	 */
	private class ExpTableModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public ExpTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Same rule as BakTableModel: the class is taken from row 0, so the delete handler always
		 * leaves at least one row.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			}
			return super.getValueAt(0, columnIndex).getClass();
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// 设为不可编辑
			if (column == 1) {
				return false;
			}
			if (jTable.getValueAt(row, 3).toString().equals("")&&(column==4||column==5)) {
				return false;
			}
			if (!jTable.getValueAt(row, 4).toString().equals("MOVE")&&column==5) {
				return false;
			}
			return true;
		}

	}
	
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The tabbed pane takes all spare space in row 0. OK and Close share the cell in row 1,
		// both anchored east; their right insets of 95 and 10 place OK to the left of Close.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gridBagConstraints);
			jContentPane.add(getBtnOk(), gridBagConstraints1);
			jContentPane.add(getBtnReset(), gridBagConstraints2);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTabbedPane.addTab("基本信息", null, getJPanel(), null);//"基本信息"
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		// A two-column grid. Labels sit in column 0, rows 0 to 4. The period row packs four
		// components into cell (1,4) and separates them with left insets of 20, 48, 136 and 241.
		// Row 5, the item table, takes all extra height, and row 6 holds the enable checkbox.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 0;
			gridBagConstraints18.gridwidth = 2;
			gridBagConstraints18.anchor = GridBagConstraints.WEST;
			gridBagConstraints18.insets = new Insets(0, 6, 4, 5);
			gridBagConstraints18.gridy = 6;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.fill = GridBagConstraints.BOTH;
			gridBagConstraints17.weightx = 1.0;
			gridBagConstraints17.weighty = 1.0;
			gridBagConstraints17.gridwidth = 3;
			gridBagConstraints17.insets = new Insets(4, 8, 5, 8);
			gridBagConstraints17.gridy = 5;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(6, 241, 5, 5);
			gridBagConstraints16.gridy = 4;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.insets = new Insets(6, 136, 5, 5);
			gridBagConstraints15.gridy = 4;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.ipadx = 80;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(6, 48, 5, 5);
			gridBagConstraints14.gridy = 4;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.insets = new Insets(6, 20, 5, 5);
			gridBagConstraints13.gridy = 4;
			jLabel = new JLabel();
			jLabel.setText("每隔");//"每隔"
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.insets = new Insets(6, 10, 5, 5);
			gridBagConstraints12.gridy = 4;
			lblPeriod = new JLabel();
			lblPeriod.setText("自动运行周期");//"自动运行周期"
			lblPeriod.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridwidth = 2;
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridy = 3;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.insets = new Insets(6, 20, 5, 10);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.insets = new Insets(6, 10, 5, 5);
			gridBagConstraints10.gridy = 3;
			lblStartTime = new JLabel();
			lblStartTime.setText("初次启动时间");//"初次启动时间"
			lblStartTime.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridwidth = 2;
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridy = 2;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.insets = new Insets(6, 20, 5, 10);
			gridBagConstraints9.gridx = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(6, 10, 5, 5);
			gridBagConstraints8.gridy = 2;
			lblBPPath = new JLabel();
			lblBPPath.setText("备份路径");//"备份路径"
			lblBPPath.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(6, 130, 5, 5);
			gridBagConstraints7.gridy = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridwidth = 2;
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(6, 16, 5, 5);
			gridBagConstraints6.gridy = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(6, 10, 5, 5);
			gridBagConstraints5.gridy = 1;
			lblBPType = new JLabel();
			lblBPType.setText("备份类型");//"备份类型"
			lblBPType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(10, 20, 5, 10);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(10, 10, 5, 5);
			gridBagConstraints3.gridy = 0;
			lblBPName = new JLabel();
			lblBPName.setText("备份计划名");//"备份计划名"
			lblBPName.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(lblBPName, gridBagConstraints3);
			jPanel.add(getTxtBPName(), gridBagConstraints4);
			jPanel.add(lblBPType, gridBagConstraints5);
			jPanel.add(getRadioBak(), gridBagConstraints6);
			jPanel.add(getRadioExp(), gridBagConstraints7);
			jPanel.add(lblBPPath, gridBagConstraints8);
			jPanel.add(getComboBPPath(), gridBagConstraints9);
			jPanel.add(lblStartTime, gridBagConstraints10);
			jPanel.add(getTxtStartTime(), gridBagConstraints11);
			jPanel.add(lblPeriod, gridBagConstraints12);
			jPanel.add(jLabel, gridBagConstraints13);
			jPanel.add(getTxtPeriod(), gridBagConstraints14);
			jPanel.add(getComboPeriod(), gridBagConstraints15);
			jPanel.add(getJLabel1(), gridBagConstraints16);
			jPanel.add(getPanBKItem(), gridBagConstraints17);
			jPanel.add(getCheckEnable(), gridBagConstraints18);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes btnOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");//"确定(O)"
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// A cell still being edited has not reached the model yet. Stopping the edit
					// first makes check and execute see the value just typed.
					stopTableEditing();
					if (check()) {
						execute();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * Warns and returns false at the first problem, moving focus or the table selection to it. It
	 * checks the name, path, start time and period first, then every row under the rules of the
	 * current mode. Fully empty rows pass.
	 */
	private boolean check() {
		if(txtBPName.getText().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "备份计划名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			txtBPName.requestFocusInWindow();
			return false;
		}
		if(comboBPPath.getSelectedItem().toString().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "备份路径不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if(txtStartTime.getText().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "初次启动时间不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			txtStartTime.requestFocusInWindow();
			return false;
		}
		if(txtPeriod.getText().equals("")){
			JOptionPane.showMessageDialog(getCurrentDialog(), "自动运行周期不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			txtPeriod.requestFocusInWindow();
			return false;
		}
		// Backup mode. The else-if chain and the two later ifs behave as one ordered sequence,
		// because each branch returns.
		if(radioBak.isSelected()){
			for(int i=0;i<jTable.getRowCount();i++){
				// A row with no file name but some other cell filled is rejected. A row that is
				// entirely empty is allowed, and execute skips it. For example, an incremental row
				// with only a period set stops here.
				if(jTable.getValueAt(i, 1).toString().equals("")&&(!jTable.getValueAt(i, 2).toString().equals("")||!jTable.getValueAt(i, 3).toString().equals("")||!jTable.getValueAt(i, 4).toString().equals("")||!jTable.getValueAt(i, 5).toString().equals(""))){
					JOptionPane.showMessageDialog(getCurrentDialog(), "文件名不能为空", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 1, false, false);
					jTable.editCellAt(i, 1);
					return false;
				}
				else if(jTable.getValueAt(i, 0).toString().equals("增量备份")&&!jTable.getValueAt(i, 1).toString().equals("")&&jTable.getValueAt(i, 2).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "增量备份必须指定执行周期", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 2, false, false);
					return false;
				}
				else if(!jTable.getValueAt(i, 3).toString().equals("")&&jTable.getValueAt(i, 4).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "多余文件的处理方式不能为空", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 4, false, false);
					return false;
				}
				else if(jTable.getValueAt(i, 4).toString().equals("MOVE")&&jTable.getValueAt(i, 5).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "移动路径不能为空", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 5, false, false);
					return false;
				}
				// The reverse of the count rule: handling or a path without a count is rejected,
				// and editing moves into the count cell.
				if(jTable.getValueAt(i, 3).toString().equals("")&&(!jTable.getValueAt(i, 4).toString().equals("")||!jTable.getValueAt(i, 5).toString().equals(""))){
					JOptionPane.showMessageDialog(getCurrentDialog(), "保留份数不能为空", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 3, false, false);
					jTable.editCellAt(i, 3);
					return false;
				}
				// DELETE plus a path: the path is cleared but false is still returned, so the user
				// sees the cleaned row and presses OK again.
				if(jTable.getValueAt(i, 4).toString().equals("DELETE")&&!jTable.getValueAt(i, 5).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "DELETE处理方式不用指定移动路径", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 5, false, false);
					jTable.setValueAt("", i, 5);
					return false;
				}
			}
		}
		else{
			// Export mode applies the same count, handling and path rules, preceded by checks on
			// the type and name columns.
			for(int i=0;i<jTable.getRowCount();i++){
				// An untyped row with anything else filled is rejected. Fully empty rows,
				// including the trailing blank row, pass.
				if(jTable.getValueAt(i, 0).toString().equals("")&&(!jTable.getValueAt(i, 1).toString().equals("")||!jTable.getValueAt(i, 2).toString().equals("")||!jTable.getValueAt(i, 3).toString().equals("")||!jTable.getValueAt(i, 4).toString().equals("")||!jTable.getValueAt(i, 5).toString().equals(""))){
					JOptionPane.showMessageDialog(getCurrentDialog(), "对象类型不能为空", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 0, false, false);
					return false;
				}
				else if((jTable.getValueAt(i, 0).toString().equals("DATABASE")||jTable.getValueAt(i, 0).toString().equals("TABLE"))&&jTable.getValueAt(i, 1).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "对象名不能为空", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 1, false, false);
					return false;
				}
				else if(jTable.getValueAt(i, 0).toString().equals("DATABASE")&&!jTable.getValueAt(i, 1).toString().equals(DBName)){
					JOptionPane.showMessageDialog(getCurrentDialog(), "对象类型与对象名不匹配", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 1, false, false);
					return false;
				}
				else if(jTable.getValueAt(i, 0).toString().equals("TABLE")&&jTable.getValueAt(i, 1).toString().equals(DBName)){
					JOptionPane.showMessageDialog(getCurrentDialog(), "对象类型与对象名不匹配", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 1, false, false);
					return false;
				}
				else if(!jTable.getValueAt(i, 0).toString().equals("")&&jTable.getValueAt(i, 2).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "文件名不能为空", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 2, false, false);
					jTable.editCellAt(i, 2);
					return false;
				}
				else if(!jTable.getValueAt(i, 3).toString().equals("")&&jTable.getValueAt(i, 4).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "多余文件的处理方式不能为空", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 4, false, false);
					return false;
				}
				else if(jTable.getValueAt(i, 4).toString().equals("MOVE")&&jTable.getValueAt(i, 5).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "移动路径不能为空", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 5, false, false);
					return false;
				}
				if(jTable.getValueAt(i, 3).toString().equals("")&&(!jTable.getValueAt(i, 4).toString().equals("")||!jTable.getValueAt(i, 5).toString().equals(""))){
					JOptionPane.showMessageDialog(getCurrentDialog(), "保留份数不能为空", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 3, false, false);
					jTable.editCellAt(i, 3);
					return false;
				}
				if(jTable.getValueAt(i, 4).toString().equals("DELETE")&&!jTable.getValueAt(i, 5).toString().equals("")){
					JOptionPane.showMessageDialog(getCurrentDialog(), "DELETE处理方式不用指定移动路径", "警告",
							JOptionPane.WARNING_MESSAGE);
					jTable.changeSelection(i, 5, false, false);
					jTable.setValueAt("", i, 5);
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Builds one begin…end block, with begin transaction first and commit transaction last, that
	 * creates the plan, adds its items, adds the file-retention items, and optionally enables the
	 * plan, then runs it with a single currentConn.execute call.
	 */
	private void execute() {
		try {
			sql="begin\n";
			sql+="begin transaction;\n";
			sql+="dbms_backup.create_plan";
			sql+="(";
			// Every call repeats the plan name from txtBPName as its first argument, which ties
			// each item to the plan created here.
			sql+=Application.QuotaDatabaseObjectSin(txtBPName.getText());
			sql+=",";
			if(radioBak.isSelected()){
				sql+=Application.QuotaDatabaseObjectSin("BAK");
			}
			else{
				sql+=Application.QuotaDatabaseObjectSin("EXP");
			}
			sql+=",";
			sql+=Application.QuotaDatabaseObjectSin(comboBPPath.getSelectedItem());
			sql+=",";
			sql+=Application.QuotaDatabaseObjectSin(txtStartTime.getText());
			sql+=",";
			// The period comes from the digits in txtPeriod, which NumberDocument restricts and
			// check requires, plus the unit combo. For example, 36 with 小时 gives INTERVAL with the
			// text "1 12:0" DAY TO MINUTE.
			sql+=parseExecutePeriod(Integer.parseInt(txtPeriod.getText()),comboPeriod.getSelectedItem().toString());
			sql+=")";
			sql+=";\n";
			// First pass: item calls for each row whose column 1 is non-empty. That column is the
			// file name in backup mode and the object name in export mode.
			for(int i=0;i<jTable.getRowCount();i++){
				if(!jTable.getValueAt(i, 1).toString().equals("")){
					if(radioBak.isSelected()){
						if(jTable.getValueAt(i, 0).toString().equals("主备份")){
							sql+="dbms_backup.add_backup_item";
							sql+="(";
							sql+=Application.QuotaDatabaseObjectSin(txtBPName.getText());
							sql+=",";
							// The suffix test is case-insensitive and matches anywhere in the
							// name. "full" becomes "full.BAK", while "Full.bak" is passed
							// unchanged.
							if(jTable.getValueAt(i, 1).toString().toUpperCase().indexOf(".BAK")!=-1){
								sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 1));
							}
							else{
								sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 1).toString()+".BAK");
							}
							sql+=",";
							sql+="INTERVAL '0 0:0' DAY TO MINUTE";
							sql+=")";
							sql+=";\n";
						}
						else{
							// Any backup row other than the main one is the incremental row. Its
							// column 2 already holds a whole INTERVAL expression from
							// parseExecutePeriod, so it is appended without being wrapped.
							sql+="dbms_backup.add_backup_inc_item";
							sql+="(";
							sql+=Application.QuotaDatabaseObjectSin(txtBPName.getText());
							sql+=",";
							sql+="INTERVAL '0 0:1' DAY TO MINUTE";
							sql+=",";
							sql+=jTable.getValueAt(i, 2).toString();
							sql+=")";
							sql+=";\n";
						}
					}
					else{
						// A database export always uses DBName as the object, with object type
						// "database". Its file name gets ".EXP" appended unless it already
						// contains it, ignoring case.
						if(jTable.getValueAt(i, 0).toString().equals("DATABASE")){
							sql+="dbms_backup.Add_Export_Item";
							sql+="(";
							sql+=Application.QuotaDatabaseObjectSin(txtBPName.getText());
							sql+=",";
							sql+=Application.QuotaDatabaseObjectSin(DBName);
							sql+=",";
							sql+=Application.QuotaDatabaseObjectSin("database");
							sql+=",";
							if(jTable.getValueAt(i, 2).toString().toUpperCase().indexOf(".EXP")!=-1){
								sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2).toString());
							}
							else{
								sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2).toString()+".EXP");
							}
							sql+=",";
							sql+="INTERVAL '0 0:0' DAY TO MINUTE";
							sql+=")";
							sql+=";\n";
						}
						else{
							// Any other export row is a table row. Its name cell is split on ";"
							// and one Add_Export_Item is emitted per piece, all pieces writing to
							// the same file name.
							String[] yxTables = jTable.getValueAt(i, 1).toString().split(";");
							for(int j=0;j<yxTables.length;j++){
								sql+="dbms_backup.Add_Export_Item";
								sql+="(";
								sql+=Application.QuotaDatabaseObjectSin(txtBPName.getText());
								sql+=",";
								sql+=Application.QuotaDatabaseObjectSin(yxTables[j]);
								sql+=",";
								sql+=Application.QuotaDatabaseObjectSin("table");
								sql+=",";
								if(jTable.getValueAt(i, 2).toString().toUpperCase().indexOf(".EXP")!=-1){
									sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2));
								}
								else{
									sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2).toString()+".EXP");
								}
								sql+=",";
								sql+="INTERVAL '0 0:0' DAY TO MINUTE";
								sql+=")";
								sql+=";\n";
							}
						}
					}
				}
			}
			// Second pass: every row with a copy count gets add_file_item. It names the same file
			// as the first pass, derived from column 1 in backup mode and column 2 in export mode,
			// with the same suffix rule.
			for(int i=0;i<jTable.getRowCount();i++){
				if(radioBak.isSelected()){
					if(!jTable.getValueAt(i, 3).toString().equals("")){
						sql+="dbms_backup.add_file_item";
						sql+="(";
						sql+=Application.QuotaDatabaseObjectSin(txtBPName.getText());
						sql+=",";
						if(jTable.getValueAt(i, 1).toString().toUpperCase().indexOf(".BAK")!=-1){
							sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 1));
						}
						else{
							sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 1).toString()+".BAK");
						}
						sql+=",";
						// The count is inserted exactly as typed in the cell.
						sql+=jTable.getValueAt(i, 3).toString();
						sql+=",";
						// Only DELETE sends a NULL path. Any other handling value is sent as
						// 'MOVE' with column 5 as the path, and check has already refused a count
						// without a handling choice.
						if(jTable.getValueAt(i, 4).toString().equals("DELETE")){
							sql+="'DELETE'";
							sql+=",";
							sql+="NULL";
						}
						else{
							sql+="'MOVE'";
							sql+=",";
							sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 5).toString());
						}
						sql+=")";
						sql+=";\n";
					}
				}
				else{
					if(!jTable.getValueAt(i, 3).toString().equals("")){
						sql+="dbms_backup.add_file_item";
						sql+="(";
						sql+=Application.QuotaDatabaseObjectSin(txtBPName.getText());
						sql+=",";
						if(jTable.getValueAt(i, 2).toString().toUpperCase().indexOf(".EXP")!=-1){
							sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2).toString());
						}
						else{
							sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 2).toString()+".EXP");
						}
						sql+=",";
						sql+=jTable.getValueAt(i, 3).toString();
						sql+=",";
						if(jTable.getValueAt(i, 4).toString().equals("DELETE")){
							sql+="'DELETE'";
							sql+=",";
							sql+="NULL";
						}
						else{
							sql+="'MOVE'";
							sql+=",";
							sql+=Application.QuotaDatabaseObjectSin(jTable.getValueAt(i, 5).toString());
						}
						sql+=")";
						sql+=";\n";
					}
				}
			}
			// Enable_Plan is emitted last, after all items, and only when the checkbox is ticked.
			if(checkEnable.isSelected()){
				sql+="dbms_backup.Enable_Plan";
				sql+="(";
				sql+=Application.QuotaDatabaseObjectSin(txtBPName.getText());
				sql+=",";
				sql+="true";
				sql+=")";
				sql+=";\n";
			}
			sql+="commit transaction;\n";
			sql+="end;";
			// On success the statement is logged and the tree is refreshed before the dialog is
			// disposed. The confirmation is then parented on the already-disposed dialog. On
			// failure the dialog stays open with its values.
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			refresh();
			getCurrentDialog().dispose();
			JOptionPane.showMessageDialog(getCurrentDialog(), "备份计划 新建成功", "提示",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree()
					.getSelectionPath().getLastPathComponent();
			if (currentConn.getConnState() != 0) {
				currentNode.disconnection(Application.getMainObjectTree()
						.getSelectionPath());
			}
		}
	}

	/**
	 * Acts only when the main tree's selected node is a VirtualBackupPlanNode. Selecting the
	 * parent and then the node again, and collapsing before expanding, makes the tree fire fresh
	 * selection and expansion events for that node.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree()
				.getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualBackupPlanNode) {
			Application.getMainObjectTree().setSelectionPath(
					currentPath.getParentPath());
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
			btnReset.setText("关闭(C)");//"关闭(C)"
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes without validating or running anything.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Inside the anonymous listeners, this refers to the listener. This accessor gives them the
	 * dialog itself as the parent for message boxes.
	 */
	private CreateRealBackupPlanDialog getCurrentDialog(){
    	return this;
    }
	
	/**
	 * This method initializes txtBPName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtBPName() {
		if (txtBPName == null) {
			txtBPName = new JTextField();
		}
		return txtBPName;
	}

	/**
	 * This method initializes radioBak	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioBak() {
		if (radioBak == null) {
			radioBak = new JRadioButton();
			radioBak.setText("备份");//"备份"
			radioBak.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioBak);
		}
		return radioBak;
	}

	/**
	 * This method initializes radioExp	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioExp() {
		if (radioExp == null) {
			radioExp = new JRadioButton();
			radioExp.setText("导出");//"导出"
			radioExp.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioExp);
		}
		return radioExp;
	}

	/**
	 * This method initializes comboBPPath	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboBPPath() {
		if (comboBPPath == null) {
			comboBPPath = new JComboBox();
			comboBPPath.setFont(new Font("Dialog", Font.PLAIN, 12));
			jComboBoxStyle_1.setStyle(comboBPPath);
		}
		return comboBPPath;
	}

	/**
	 * This method initializes txtStartTime	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private WebTextField getTxtStartTime() {
		if (txtStartTime == null) {
			txtStartTime = new WebTextField();
			// The prompt and the DateChooser use the same "yyyy-MM-dd HH:mm:ss" pattern. The text
			// itself is sent to create_plan as typed, and check only requires it to be non-empty.
			txtStartTime.setInputPrompt("Enter Date(Format: yyyy-MM-dd HH:mm:ss)...");
			txtStartTime.setInputPromptPosition(SwingConstants.LEFT);
			DateChooser.getInstance("yyyy-MM-dd HH:mm:ss").register(txtStartTime);
		}
		return txtStartTime;
	}

	/**
	 * This method initializes txtPeriod	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtPeriod() {
		if (txtPeriod == null) {
			txtPeriod = new JTextField();
			// Restricting the document means only integer text reaches Integer.parseInt in
			// execute.
			txtPeriod.setDocument(new NumberDocument());
		}
		return txtPeriod;
	}

	/**
	 * Filters each inserted chunk: text that Integer.parseInt rejects is dropped, and so is a
	 * chunk equal to zero at offset 0. For example, typing "a" or a leading "0" is ignored, "10"
	 * typed key by key is accepted because the 0 lands at offset 1, and pasting "007" at the start
	 * is accepted because it parses to 7.
	 */
	private class NumberDocument extends PlainDocument {

		private static final long serialVersionUID = 1L;

		@Override
		public void insertString(int offs, String str, AttributeSet attrs)
				throws BadLocationException {
			try {
				Integer.parseInt(str);
				if (offs == 0 && Integer.parseInt(str) == 0) {
					return;
				}
			} catch (Exception ex) {
				return;
			}
			super.insertString(offs, str, attrs);
		}

	}

	/**
	 * This method initializes comboPeriod	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboPeriod() {
		// The three unit strings must match exactly what parseExecutePeriod and
		// Execute_Period_load compare against. Any value other than 天 or 小时 is treated as minutes.
		if (comboPeriod == null) {
			comboPeriod = new JComboBox();
			comboPeriod.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboPeriod.setMinimumSize(new Dimension(100, 22));
			comboPeriod.setPreferredSize(new Dimension(100, 22));
			comboPeriod.setBackground(Color.white);
			comboPeriod.addItem("天");//"天"
			comboPeriod.addItem("小时");//"小时"
			comboPeriod.addItem("分钟");//"分钟"
			comboPeriod.setSelectedItem("天");//"天"
		}
		return comboPeriod;
	}

	/**
	 * This method initializes jLabel1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setText("运行一次 (间隔为分钟时需大于等于10)");//"运行一次 (间隔为分钟时需大于等于10)"
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jLabel1;
	}

	/**
	 * This method initializes panBKItem	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanBKItem() {
		// Wraps the item table in a titled border. The scroll pane fills the panel, so the table
		// grows with the dialog.
		if (panBKItem == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 0;
			gridBagConstraints19.weightx = 1.0;
			gridBagConstraints19.weighty = 1.0;
			gridBagConstraints19.gridx = 0;
			panBKItem = new JPanel();
			panBKItem.setLayout(new GridBagLayout());
			panBKItem.setBorder(BorderFactory.createTitledBorder(null, "备份项",//"备份项"
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog",
							Font.PLAIN, 12), new Color(51, 51, 51)));
			panBKItem.add(getJScrollPane(), gridBagConstraints19);
			jPanelStyle_2.setStyle(panBKItem);
		}
		return panBKItem;
	}

	/**
	 * This method initializes checkEnable	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckEnable() {
		if (checkEnable == null) {
			checkEnable = new JCheckBox();
			checkEnable.setText("启用此备份计划");//"启用此备份计划"
			checkEnable.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkEnable);
		}
		return checkEnable;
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
		// Builds the item table and its two listeners. Press events open the sub-dialogs; release
		// events append rows, show the popup, and re-normalise every row.
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
			jTable.addMouseListener(new MouseAdapter(){
				public void mousePressed(MouseEvent e){
					// Press handling reads the table's current selection rather than the click
					// point.
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1||currentColumn==-1) {
						return;
					}
					if(radioBak.isSelected()){
						// The period cell of the incremental row opens the modal period dialog.
						// getJDialog returns only after that dialog closes.
						if(currentColumn==2&&jTable.getValueAt(currentRow, 0).toString().equals("增量备份")){
							getJDialog();
						}
					}
					if(radioExp.isSelected()){
						// A TABLE row's name cell opens the modal table chooser. A leftover DBName
						// is cleared first. The list filled here from a "," split is cleared and
						// refilled by _load2 from a ";" split before the chooser appears.
						if(jTable.getValueAt(currentRow, 0).toString().equals("TABLE")&&currentColumn==1){
							if(jTable.getValueAt(currentRow, 1).toString().equals(DBName)){
								jTable.setValueAt("", currentRow, 1);
							}
							yxListModel.removeAllElements();
							if(!jTable.getValueAt(currentRow, 1).toString().equals("")){
								Object[] yxTables = jTable.getValueAt(currentRow, 1).toString().split(",");
								for(int i=0;i<yxTables.length;i++){
									yxListModel.addElement(yxTables[i]);
								}
							}
							getJDialog1();
						}
					}
				}
				public void mouseReleased(MouseEvent e){
					// Release handling uses the row and column under the pointer, so a click
					// outside any cell (-1) does nothing.
					Point currentPoint = new Point(e.getX(),e.getY());
					int currentRow = jTable.rowAtPoint(currentPoint);
					int currentColumn = jTable.columnAtPoint(currentPoint);
					if (currentRow == -1||currentColumn==-1) {
						return;
					}
					else if(currentRow==jTable.getRowCount()-1&&currentColumn==0&&radioExp.isSelected()){
						rowdata = new Vector<Object>();
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						expTableModel.insertRow(currentRow+1, rowdata);
						jTable.changeSelection(currentRow, currentColumn, false, false);
					}
					
					// The right-click popup exists only in export mode. Insert is disabled when
					// several rows are selected, because its handler works on one row, while
					// delete removes every selected row.
					if(e.getButton()==MouseEvent.BUTTON3&&radioExp.isSelected()){
						if(jTable.getSelectedRowCount()>1){
							getJMenuItem_InsertRow().setEnabled(false);
			        		getJPopupMenu().show(e.getComponent(), e.getX(),e.getY());
						}
						else{
							// For a single row, any open edit is committed and the clicked cell is
							// selected, so the menu acts on the row under the pointer.
							stopTableEditing();
							getJMenuItem_InsertRow().setEnabled(true);
							jTable.changeSelection(currentRow, currentColumn, false, false);
			        		getJPopupMenu().show(e.getComponent(), e.getX(),e.getY());
						}
					}
					
					// Re-applies the editability rules to the stored values after each release.
					// Clearing a count blanks handling and path, and a handling value other than
					// MOVE blanks the path. In export mode, a DATABASE row's name becomes DBName,
					// an empty type blanks the name, and a TABLE row still holding DBName is
					// blanked.
					for(int i=0;i<jTable.getRowCount();i++){
						if(radioBak.isSelected()){
							if(jTable.getValueAt(i, 0).toString().equals("增量备份")){
								jTable.setValueAt("", i, 3);
								jTable.setValueAt("", i, 4);
								jTable.setValueAt("", i, 5);
							}
							if(jTable.getValueAt(i, 3).toString().equals("")){
								jTable.setValueAt("", i, 4);
								jTable.setValueAt("", i, 5);
							}
							if(!jTable.getValueAt(i, 4).toString().equals("MOVE")){
								jTable.setValueAt("", i, 5);
							}
						}
						else{
							if(jTable.getValueAt(i, 0).toString().equals("")){
								jTable.setValueAt("", i, 1);
							}
							else if(jTable.getValueAt(i, 0).toString().equals("DATABASE")){
								jTable.setValueAt(DBName, i, 1);
							}
							else if(jTable.getValueAt(i, 1).toString().equals(DBName)){
								jTable.setValueAt("", i, 1);
							}
							if(jTable.getValueAt(i, 3).toString().equals("")){
								jTable.setValueAt("", i, 4);
								jTable.setValueAt("", i, 5);
							}
							if(!jTable.getValueAt(i, 4).toString().equals("MOVE")){
								jTable.setValueAt("", i, 5);
							}
						}
					}
				}
			});
			// Keyboard events repeat the mouse logic. keyPressed opens the same dialogs for the
			// selected cell, and keyReleased appends rows and normalises, but shows no popup.
			jTable.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1||currentColumn==-1) {
						return;
					}
					if(radioBak.isSelected()){
						if(currentColumn==2&&jTable.getValueAt(currentRow, 0).toString().equals("增量备份")){
							getJDialog();
						}
					}
					if(radioExp.isSelected()){
						if(jTable.getValueAt(currentRow, 0).toString().equals("TABLE")&&currentColumn==1){
							if(jTable.getValueAt(currentRow, 1).toString().equals(DBName)){
								jTable.setValueAt("", currentRow, 1);
							}
							yxListModel.removeAllElements();
							if(!jTable.getValueAt(currentRow, 1).toString().equals("")){
								Object[] yxTables = jTable.getValueAt(currentRow, 1).toString().split(",");
								for(int i=0;i<yxTables.length;i++){
									yxListModel.addElement(yxTables[i]);
								}
							}
							getJDialog1();
						}
					}
				}
				public void keyReleased(KeyEvent e){
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					if (currentRow == -1||currentColumn==-1) {
						return;
					}
					else if(currentRow==jTable.getRowCount()-1&&currentColumn==0&&radioExp.isSelected()){
						rowdata = new Vector<Object>();
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						rowdata.add("");
						expTableModel.insertRow(currentRow+1, rowdata);
						jTable.changeSelection(currentRow, currentColumn, false, false);
					}
					for(int i=0;i<jTable.getRowCount();i++){
						if(radioBak.isSelected()){
							if(jTable.getValueAt(i, 0).toString().equals("增量备份")){
								jTable.setValueAt("", i, 3);
								jTable.setValueAt("", i, 4);
								jTable.setValueAt("", i, 5);
							}
							if(jTable.getValueAt(i, 3).toString().equals("")){
								jTable.setValueAt("", i, 4);
								jTable.setValueAt("", i, 5);
							}
							if(!jTable.getValueAt(i, 4).toString().equals("MOVE")){
								jTable.setValueAt("", i, 5);
							}
						}
						else{
							if(jTable.getValueAt(i, 0).toString().equals("")){
								jTable.setValueAt("", i, 1);
							}
							else if(jTable.getValueAt(i, 0).toString().equals("DATABASE")){
								jTable.setValueAt(DBName, i, 1);
							}
							else if(jTable.getValueAt(i, 1).toString().equals(DBName)){
								jTable.setValueAt("", i, 1);
							}
							if(jTable.getValueAt(i, 3).toString().equals("")){
								jTable.setValueAt("", i, 4);
								jTable.setValueAt("", i, 5);
							}
							if(!jTable.getValueAt(i, 4).toString().equals("MOVE")){
								jTable.setValueAt("", i, 5);
							}
						} 
					}
				}
			});
		}
		return jTable;
	}

	/**
	 * Commits the cell being edited into the model. getCellEditor is non-null only while isEditing
	 * is true, hence the guard.
	 */
	private void stopTableEditing(){
    	if(jTable.isEditing()){
    		jTable.getCellEditor().stopCellEditing();
    	}
    }

	/**
	 * This method initializes comboOption	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboOption() {
		// The empty first item lets a user clear the handling choice. One combo instance serves as
		// the editor for column 4 in both models.
		if (comboOption == null) {
			comboOption = new JComboBox();
			comboOption.setBackground(Color.white);
			comboOption.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboOption.addItem("");
			comboOption.addItem("DELETE");
			comboOption.addItem("MOVE");
		}
		return comboOption;
	}

	/**
	 * This method initializes comboObjType	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboObjType() {
		if (comboObjType == null) {
			comboObjType = new JComboBox();
			comboObjType.setBackground(Color.white);
			comboObjType.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboObjType.addItem("");
			comboObjType.addItem("DATABASE");
			comboObjType.addItem("TABLE");
		}
		return comboObjType;
	}

	/**
	 * This method initializes comboMovePath	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboMovePath() {
		// Starts empty. init adds the fixed path list once, and every column-5 editor wraps this
		// same combo.
		if (comboMovePath == null) {
			comboMovePath = new JComboBox();
			comboMovePath.setFont(new Font("Dialog", Font.PLAIN, 12));
			jComboBoxStyle_1.setStyle(comboMovePath);
		}
		return comboMovePath;
	}

	/**
	 * This method initializes jPopupMenu	
	 * 	
	 * @return javax.swing.JPopupMenu	
	 */
	private JPopupMenu getJPopupMenu() {
		if (jPopupMenu == null) {
			jPopupMenu = new JPopupMenu();
			jPopupMenu.add(getJMenuItem_InsertRow());
			jPopupMenu.add(getJMenuItem_DeleteRow());
		}
		return jPopupMenu;
	}

	/**
	 * This method initializes jMenuItem_InsertRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItem_InsertRow() {
		// Shown only for a single-row selection.
		if (jMenuItem_InsertRow == null) {
			jMenuItem_InsertRow = new JMenuItem();
			jMenuItem_InsertRow.setText("在此行前插入一行");//"在此行前插入一行"
			jMenuItem_InsertRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem_InsertRow.setBackground(Color.white);
			jMenuItem_InsertRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_insert_unselect")))));
			jMenuItem_InsertRow.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Inserts a blank row at the selected index, pushing the current row down, so
					// the new row appears before it. The selection stays at that index, which is
					// now the new row.
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					rowdata = new Vector<Object>();
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					rowdata.add("");
					expTableModel.insertRow(currentRow, rowdata);
					jTable.changeSelection(currentRow, currentColumn, false, false);
				}
			});
		}
		return jMenuItem_InsertRow;
	}

	/**
	 * This method initializes jMenuItem_DeleteRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItem_DeleteRow() {
		// Removes every selected row but never leaves the table empty, because getColumnClass
		// reads row 0.
		if (jMenuItem_DeleteRow == null) {
			jMenuItem_DeleteRow = new JMenuItem();
			jMenuItem_DeleteRow.setText("删除当前行");//"删除当前行"
			jMenuItem_DeleteRow.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem_DeleteRow.setBackground(Color.white);
			jMenuItem_DeleteRow.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("toolbar_delete_unselect")))));
			jMenuItem_DeleteRow.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					int[] currentRows = jTable.getSelectedRows();
                    int currentColumn = jTable.getSelectedColumn();
                    // Deleting from the highest index down keeps the lower indices valid. For
                    // example, with rows {1,3} selected, 3 is removed and then 1.
                    for(int i=currentRows.length-1;i>=0;i--){
                    	if(jTable.getRowCount()>=2){
                        	expTableModel.removeRow(currentRows[i]);
                        	jTable.changeSelection(currentRows[i], currentColumn, false, false);
                        }
                        else{
                        	// When only one row is left, it is removed and a blank row is put back
                        	// at the same index.
                        	expTableModel.removeRow(currentRows[i]);
                        	rowdata = new Vector<Object>();
                        	rowdata.add("");
                        	rowdata.add("");
                        	rowdata.add("");
                        	rowdata.add("");
                        	rowdata.add("");
                        	rowdata.add("");
                        	expTableModel.insertRow(currentRows[i], rowdata);
                        	jTable.changeSelection(currentRows[i], currentColumn, false, false);
                        }
                    }
				}
			});
		}
		return jMenuItem_DeleteRow;
	}

	/**
	 * This method initializes jDialog	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialog() {
		// The period dialog is created once and reused. Each call reloads its fields from the
		// selected cell and shows it modally, so this method returns only after the dialog closes.
		// It is centred on the application's screen size, not on its owner.
		if (jDialog == null) {
			jDialog = new JDialog(this);
			jDialog.setTitle("执行周期 (间隔为分钟时需大于等于10)");//"执行周期 (间隔为分钟时需大于等于10)"
			jDialog.setSize(new Dimension(330, 121));
			jDialog.setLocation((Application.screenWidth-330)/2,(Application.screenHeight-121)/2);
			jDialog.setModal(true);
			jDialog.setResizable(false);
			jDialog.setContentPane(getJContentPane1());
		}
		Execute_Period_load();
		jDialog.setVisible(true);
		return jDialog;
	}

	/**
	 * Turns the selected cell's INTERVAL text back into a number and a unit. It takes the text
	 * between the first and last single quote, splits it into day, hour and minute, and picks the
	 * smallest non-zero unit. For example, '0 1:30' gives 90 minutes, '1 6:0' gives 30 hours, and
	 * '2 0:0' gives 2 days.
	 */
	private void Execute_Period_load() {
		int currentRow = jTable.getSelectedRow();
		int currentColumn = jTable.getSelectedColumn();
		// An empty cell resets the fields, with days as the default unit.
		if(jTable.getValueAt(currentRow, currentColumn).toString().equals("")){
			txtPeriod2.setText("");
			comboPeriod2.setSelectedItem("天");//"天"
		}
		else{
			String txtPeriod = jTable.getValueAt(currentRow, currentColumn).toString();
			txtPeriod = txtPeriod.substring(txtPeriod.indexOf("'")+1,txtPeriod.lastIndexOf("'"));
			int day = Integer.parseInt(txtPeriod.substring(0, txtPeriod.indexOf(" ")));
			int hour = Integer.parseInt(txtPeriod.substring(txtPeriod.indexOf(" ")+1, txtPeriod.indexOf(":")));
			int minute = Integer.parseInt(txtPeriod.substring(txtPeriod.indexOf(":")+1, txtPeriod.length()));
			// Reverses parseExecutePeriod: 1500 minutes is written as "1 1:0" and read back here
			// as 25 hours, the same length of time in a different unit.
			if(minute!=0){
				minute = day*24*60+hour*60+minute;
				txtPeriod2.setText(String.valueOf(minute));
				comboPeriod2.setSelectedItem("分钟");//"分钟"
			}
			else if(hour!=0){
				hour = day*24+hour;
				txtPeriod2.setText(String.valueOf(hour));
				comboPeriod2.setSelectedItem("小时");//"小时"
			}
			else{
				txtPeriod2.setText(String.valueOf(day));
				comboPeriod2.setSelectedItem("天");//"天"
			}
		}
	}

	/**
	 * This method initializes jContentPane1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane1() {
		// Row 0 holds the label, "每隔", the number field, the unit combo and the suffix label. Row
		// 1 spans all five columns and places OK left of Close, using right insets of 75 and 10.
		if (jContentPane1 == null) {
			jLabel4 = new JLabel();
			jLabel4.setText("运行一次");//"运行一次"
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.gridx = 0;
			gridBagConstraints26.gridwidth = 5;
			gridBagConstraints26.anchor = GridBagConstraints.EAST;
			gridBagConstraints26.insets = new Insets(15, 0, 0, 10);
			gridBagConstraints26.gridy = 1;
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.gridx = 0;
			gridBagConstraints25.gridwidth = 5;
			gridBagConstraints25.anchor = GridBagConstraints.EAST;
			gridBagConstraints25.insets = new Insets(15, 0, 0, 75);
			gridBagConstraints25.gridy = 1;
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 4;
			gridBagConstraints24.insets = new Insets(0, 5, 0, 10);
			gridBagConstraints24.gridy = 0;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints23.gridy = 0;
			gridBagConstraints23.weightx = 1.0;
			gridBagConstraints23.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints23.gridx = 3;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints22.gridy = 0;
			gridBagConstraints22.weightx = 1.0;
			gridBagConstraints22.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints22.gridx = 2;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.insets = new Insets(0, 20, 0, 0);
			gridBagConstraints21.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setText("每隔");//"每隔"
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints20.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setText("执行周期");//"执行周期"
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(jLabel2, gridBagConstraints20);
			jContentPane1.add(jLabel3, gridBagConstraints21);
			jContentPane1.add(getTxtPeriod2(), gridBagConstraints22);
			jContentPane1.add(getComboPeriod2(), gridBagConstraints23);
			jContentPane1.add(jLabel4, gridBagConstraints24);
			jContentPane1.add(getBtnSure(), gridBagConstraints25);
			jContentPane1.add(getBtnClose(), gridBagConstraints26);
			jPanelStyle_2.setStyle(jContentPane1);
		}
		return jContentPane1;
	}
	/**
	 * This method initializes txtPeriod2	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtPeriod2() {
		if (txtPeriod2 == null) {
			txtPeriod2 = new JTextField();
			txtPeriod2.setDocument(new NumberDocument());
		}
		return txtPeriod2;
	}

	/**
	 * This method initializes comboPeriod2	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboPeriod2() {
		if (comboPeriod2 == null) {
			comboPeriod2 = new JComboBox();
			comboPeriod2.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboPeriod2.setMinimumSize(new Dimension(40, 22));
			// Shares NumberDocument with the main period field, so btnSure's parseInt receives
			// only integer text or an empty string.
			comboPeriod2.setPreferredSize(new Dimension(40, 22));
			comboPeriod2.setBackground(Color.white);
			comboPeriod2.addItem("天");//"天"
			comboPeriod2.addItem("小时");//"小时"
			comboPeriod2.addItem("分钟");//"分钟"
		}
		return comboPeriod2;
	}

	/**
	 * This method initializes btnClose	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭");//"关闭"
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jDialog.dispose();
				}
			});
		}
		return btnClose;
	}

	/**
	 * This method initializes btnSure	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnSure() {
		// Writes the chosen period into the cell that opened the dialog.
		if (btnSure == null) {
			btnSure = new JButton();
			btnSure.setText("确定");//"确定"
			btnSure.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnSure.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int currentRow = jTable.getSelectedRow();
					int currentColumn = jTable.getSelectedColumn();
					// An empty number clears the period. Otherwise the cell gets the whole
					// INTERVAL expression; for example, 90 分钟 becomes INTERVAL with the text "0
					// 1:30" DAY TO MINUTE.
					if(txtPeriod2.getText().equals("")){
						jTable.setValueAt("", currentRow, currentColumn);
					}
					else{
						jTable.setValueAt(parseExecutePeriod(Integer.parseInt(txtPeriod2.getText()),comboPeriod2.getSelectedItem().toString()), currentRow, currentColumn);
					}
					jDialog.dispose();
				}
			});
		}
		return btnSure;
	}

	/**
	 * This method initializes jDialog1	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getJDialog1() {
		// The table chooser is created once and reused. Each call reloads the chosen list from the
		// selected row through _load2, then blocks while the dialog is shown modally.
		if (jDialog1 == null) {
			jDialog1 = new JDialog(this);
			jDialog1.setTitle("选择表");//"选择表"
			jDialog1.setSize(new Dimension(600, 360));
			jDialog1.setLocation((Application.screenWidth-600)/2,(Application.screenHeight-360)/2);
			jDialog1.setModal(true);
			jDialog1.setResizable(false);
			jDialog1.setContentPane(getJContentPane2());
		}
		_load2();
		jDialog1.setVisible(true);
		return jDialog1;
	}

	/**
	 * Rebuilds the chosen list from column 1 of the selected row, split on ";", which is the same
	 * separator execute splits on.
	 */
	private void _load2() {
		yxListModel.clear();
		if(!jTable.getValueAt(jTable.getSelectedRow(), 1).toString().equals("")){
			String[] yxTables = jTable.getValueAt(jTable.getSelectedRow(), 1).toString().split(";");
			for(int i=0;i<yxTables.length;i++){
				yxListModel.addElement(yxTables[i]);
			}
		}
		
	}
	
	/**
	 * This method initializes jContentPane2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane2() {
		// The tree (weight 2.5) and the chosen list (weight 1.0) share the width. The add and
		// remove buttons sit between them in one cell, offset vertically by their insets, and OK
		// and Close share the bottom-right cell.
		if (jContentPane2 == null) {
			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			gridBagConstraints36.gridx = 2;
			gridBagConstraints36.anchor = GridBagConstraints.EAST;
			gridBagConstraints36.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints36.gridy = 2;
			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			gridBagConstraints35.gridx = 2;
			gridBagConstraints35.anchor = GridBagConstraints.EAST;
			gridBagConstraints35.insets = new Insets(0, 0, 10, 95);
			gridBagConstraints35.gridy = 2;
			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			gridBagConstraints34.fill = GridBagConstraints.BOTH;
			gridBagConstraints34.gridy = 1;
			gridBagConstraints34.weightx = 1.0;
			gridBagConstraints34.weighty = 1.0;
			gridBagConstraints34.insets = new Insets(0, 0, 10, 10);
			gridBagConstraints34.gridx = 2;
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.gridx = 2;
			gridBagConstraints33.anchor = GridBagConstraints.WEST;
			gridBagConstraints33.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints33.gridy = 0;
			jLabel7 = new JLabel();
			jLabel7.setText("已选");//"已选"
			jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.gridx = 1;
			gridBagConstraints32.insets = new Insets(25, 20, 0, 20);
			gridBagConstraints32.gridy = 1;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 1;
			gridBagConstraints31.insets = new Insets(0, 20, 30, 20);
			gridBagConstraints31.gridy = 1;
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.fill = GridBagConstraints.BOTH;
			gridBagConstraints30.gridy = 1;
			gridBagConstraints30.weightx = 2.5;
			gridBagConstraints30.weighty = 1.0;
			gridBagConstraints30.insets = new Insets(0, 10, 10, 0);
			gridBagConstraints30.gridx = 0;
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 0;
			gridBagConstraints29.anchor = GridBagConstraints.WEST;
			gridBagConstraints29.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints29.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setText("待选");//"待选"
			jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane2 = new JPanel();
			jContentPane2.setLayout(new GridBagLayout());
			jContentPane2.add(jLabel6, gridBagConstraints29);
			jContentPane2.add(getJScrollPane1(), gridBagConstraints30);
			jContentPane2.add(getBtnAdd(), gridBagConstraints31);
			jContentPane2.add(getBtnDelete(), gridBagConstraints32);
			jContentPane2.add(jLabel7, gridBagConstraints33);
			jContentPane2.add(getJScrollPane2(), gridBagConstraints34);
			jContentPane2.add(getJButton(), gridBagConstraints35);
			jContentPane2.add(getJButton1(), gridBagConstraints36);
			jPanelStyle_2.setStyle(jContentPane2);
		}
		return jContentPane2;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTree());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes btnAdd	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnAdd() {
		if (btnAdd == null) {
			btnAdd = new JButton();
			btnAdd.setText(null);
			btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application
							.readIconValue("export_add_unselect")))));
			btnAdd.setBorder(null);
			btnAdd.setToolTipText("添加");//"添加"
			jButtonStyle_2.setStyle(btnAdd);
			btnAdd.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(Application
									.getResourcePath(Application
											.readIconValue("export_add_select")))));
				}

				public void mouseExited(MouseEvent e) {
					btnAdd.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(Application
									.getResourcePath(Application
											.readIconValue("export_add_unselect")))));
				}
			});
			// The chosen list is emptied first, so after a press it holds only the current tree
			// selection. The tree uses single selection, so that is at most one path.
			btnAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					TreePath[] selectedPath = jTree.getSelectionPaths();
					yxListModel.removeAllElements();
					for (int i = 0; i < selectedPath.length; i++) {
						DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) selectedPath[i]
								.getLastPathComponent();
						// Database and schema nodes are skipped, so only table nodes are added.
						// Each is added as "schema"."table" built from its parent's name.
						if (!(currentNode instanceof RealDataBaseNode)&&!(currentNode instanceof RealSchemaNode)) {
							boolean isExist = false;
							for (int j = 0; j < yxListModel.size(); j++) {
								// The duplicate test ignores case, so "S"."T" and "s"."t" count as
								// the same entry.
								if (yxListModel.get(j).toString().equalsIgnoreCase("\""+currentNode.getParent().toString()+"\".\""+currentNode.toString()+"\"")) {
									isExist = true;
									break;
								}
							}
							if (isExist) {
								continue;
							} else {
								yxListModel.addElement("\""+currentNode.getParent().toString()+"\".\""+currentNode.toString()+"\"");
							}
						}
					}
				}
			});
		}
		return btnAdd;
	}

	/**
	 * This method initializes btnDelete	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnDelete() {
		if (btnDelete == null) {
			btnDelete = new JButton();
			btnDelete.setText(null);
			btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("export_delete_unselect")))));
			btnDelete.setBorder(null);
			btnDelete.setToolTipText("删除");//"删除"
			jButtonStyle_2.setStyle(btnDelete);
			btnDelete.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(Application
									.getResourcePath(Application
											.readIconValue("export_delete_select")))));
				}

				public void mouseExited(MouseEvent e) {
					btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(Application
									.getResourcePath(Application
											.readIconValue("export_delete_unselect")))));
				}
			});
			btnDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Removes every highlighted entry by value from the shared list model.
					Object[] yxTables = jList.getSelectedValues();
					for (int i = 0; i < yxTables.length; i++) {
						yxListModel.removeElement(yxTables[i]);
					}
				}
			});
		}
		return btnDelete;
	}

	/**
	 * This method initializes jScrollPane2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJList());
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jList	
	 * 	
	 * @return javax.swing.JList	
	 */
	@SuppressWarnings("unchecked")
	private JList getJList() {
		if (jList == null) {
			jList = new JList();
			jList.setFont(new Font("Dialog", Font.PLAIN, 12));
			jList.setModel(yxListModel);
			jListStyle.setStyle(jList);
		}
		return jList;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setText("确定(O)");//"确定(O)"
			jButton.setMnemonic(KeyEvent.VK_O);
			jButton.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Joins the list entries in order, with nothing between them, and stores the result in
			// the name column of the selected row. For a single entry "S"."T", the cell becomes
			// exactly that text.
			jButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String yxTables="";
					for(int i=0;i<yxListModel.size();i++){
						yxTables+=yxListModel.get(i).toString();
					}
					jTable.setValueAt(yxTables, jTable.getSelectedRow(), 1);
					jDialog1.dispose();
				}
			});
		}
		return jButton;
	}

	/**
	 * This method initializes jButton1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setText("关闭(C)");//"关闭(C)"
			jButton1.setMnemonic(KeyEvent.VK_C);
			jButton1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButton1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jDialog1.dispose();
				}
			});
		}
		return jButton1;
	}

	/**
	 * This method initializes jTree	
	 * 	
	 * @return javax.swing.JTree	
	 */
	private JTree getJTree() {
		// addRealDataBaseNode assigns jTree itself. The root, row 0, is then selected and
		// expanded, so its schemas show at once.
		if (jTree == null) {
			addRealDataBaseNode();
			jTree.setShowsRootHandles(true);
			jTree.setSelectionRow(0);
			jTree.expandRow(0);
			jTreeStyle.setStyle(jTree);
			jTree.setCellRenderer(new ExportTreeCellRenderer());
			jTree.getSelectionModel().setSelectionMode(
					TreeSelectionModel.SINGLE_TREE_SELECTION);
		}
		return jTree;
	}

	/**
	 * 新建树的根节点
	 */
	private void addRealDataBaseNode() {
		// The root is named from the first column of the first row of the show_dbinfo query. With
		// no row the root stays null, and the tree is still created.
		RealDataBaseNode realDataBaseNode = null;
		String sql = Application.getProperties().getProperty("show_dbinfo");
		try {
			currentConn.query(sql);
			if(currentConn.getRs().next()){
				realDataBaseNode = new RealDataBaseNode(currentConn.getRs().getString(1));
			}
			currentConn.closeRsAndStmt();
			jTree = new JTree(realDataBaseNode);
			addSubNode(realDataBaseNode);
		} catch (SQLException e) {
			JOptionPane
					.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree()
					.getSelectionPath().getLastPathComponent();
			if (currentConn.getConnState() != 0) {
				currentNode.disconnection(Application.getMainObjectTree()
						.getSelectionPath());
			}
		}
	}

	// 树结构添加根结点的子结点
	private void addSubNode(RealDataBaseNode realDataBaseNode) {
		Vector<String> schemas = new Vector<String>();
		RealSchemaNode realSchemaNode = null;
		String sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealBackupPlanDialog");
		try {
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				boolean exist_schema = false;
				for(int i=0;i<schemas.size();i++){
					// Schema names are compared ignoring case, so a schema is added once even if
					// rows repeat it in a different case.
					if(schemas.get(i).equalsIgnoreCase(currentConn.getRs().getString(1))){
						exist_schema=true;
						break;
					}
				}
				if(!exist_schema){
					realSchemaNode = new RealSchemaNode(currentConn.getRs().getString(1));
					realDataBaseNode.add(realSchemaNode);
					schemas.add(realSchemaNode.toString());
				}
				// A row with a null second column adds only its schema. Otherwise a table node is
				// added and its quoted "schema"."table" name is recorded in allTables.
				if(currentConn.getRs().getString(2)!=null){
					realSchemaNode.add(new RealTableNode(currentConn.getRs().getString(2)));
					allTables.add("\""+currentConn.getRs().getString(1)+"\".\""+currentConn.getRs().getString(2)+"\"");
				}
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane
					.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			BaseNode currentNode = (BaseNode) Application.getMainObjectTree()
					.getSelectionPath().getLastPathComponent();
			if (currentConn.getConnState() != 0) {
				currentNode.disconnection(Application.getMainObjectTree()
						.getSelectionPath());
			}
		}

	}
	
	/**
	 * Marker node types for the chooser tree. btnAdd tells the levels apart with instanceof. The
	 * constructors are private, so only this dialog creates them.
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
	
	public class RealTableNode extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		private RealTableNode(String node) {
			super(node);
		}
		
	}

	/**
	 * Turns a number and a unit into INTERVAL with the text "d h:m" DAY TO MINUTE, carrying
	 * overflow into the larger fields. Days pass through unchanged, for example 3 gives "3 0:0".
	 * Hours of 24 or more are split, for example 30 gives "1 6:0".
	 */
	private String parseExecutePeriod(int value,String period){
		String ret = "";
		if(period.equals("天")){//"天"
			ret+="INTERVAL ";
			ret+=Application.QuotaDatabaseObjectSin(value+" 0:0");
			ret+=" DAY TO MINUTE";
		}
		else if(period.equals("小时")){//"小时"
			if(value>=0&&value<24){
				ret+="INTERVAL ";
				ret+=Application.QuotaDatabaseObjectSin("0 "+value+":0");
				ret+=" DAY TO MINUTE";
			}
			else{
				int hour = value;
				int day = hour/24;
				hour %= 24;
				ret+="INTERVAL ";
				ret+=Application.QuotaDatabaseObjectSin(day+" "+hour+":0");
				ret+=" DAY TO MINUTE";
			}
		}
		else{
			// Minutes: below 60 only the minute field is used, for example 45 gives "0 0:45". From
			// 60 to 1439 the value is split into hours and minutes, for example 90 gives "0 1:30".
			if(value>=0&&value<60){
				ret+="INTERVAL ";
				ret+=Application.QuotaDatabaseObjectSin("0 0:"+value);
				ret+=" DAY TO MINUTE";
			}
			else if(value>=60&&value<1440){
				int minute = value;
				int hour = minute/60;
				minute %= 60;
				ret+="INTERVAL ";
				ret+=Application.QuotaDatabaseObjectSin("0 "+hour+":"+minute);
				ret+=" DAY TO MINUTE";
			}
			else{
				// 1440 or more: whole days come first, then the remainder is split. For example,
				// 1450 gives "1 0:10" and 1500 gives "1 1:0".
				int minute = value;
				int day = minute/1440;
				minute %= 1440;
				if(minute>=0&&minute<60){
					ret+="INTERVAL ";
					ret+=Application.QuotaDatabaseObjectSin(day+" 0:"+minute);
					ret+=" DAY TO MINUTE";
				}
				else{
					int hour = minute/60;
					minute %= 60;
					ret+="INTERVAL ";
					ret+=Application.QuotaDatabaseObjectSin(day+" "+hour+":"+minute);
					ret+=" DAY TO MINUTE";
				}
			}
		}
		return ret;
    }
}
