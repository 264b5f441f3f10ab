/*
 * Builds a non-modal Swing dialog that gathers the parts of a CREATE TRIGGER statement, fills its
 * lists from catalog queries, and runs the assembled DDL over the supplied DBConnection. The
 * constructor first builds every component through the lazy getters. init() then loads the schema
 * and object-name lists and attaches the listeners last, so no listener fires during the first
 * fill. Pressing OK runs check() and then execute(), which joins a header from the widgets,
 * appends the body text, executes it, may add a comment, and refreshes the trigger node in the
 * main object tree. Every query shares the sql field. Each SQL failure is handled the same way:
 * show the message, echo it with the statement, log it and, if the connection state is not 0,
 * disconnect the tree node captured at construction.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTriggerNode;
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
 * 新建实触发器对话框
 */
public class CreateRealTriggerDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	/**
	 * Runs every catalog query and the final DDL. Its getConnState() value decides whether the
	 * dialog is shown at all, and whether an SQL error also disconnects the tree node.
	 */
	private DBConnection currentConn;
	/**
	 * Schema preselected in the trigger-schema combo and in both object-schema combos once they
	 * are filled. init() also uses it, through Application.QuotaDatabaseObjectSin, to build the
	 * first object-name query.
	 */
	private String schemaName;
	/**
	 * Main-tree selection taken when the dialog is created. Every SQL error handler casts its last
	 * component to BaseNode and calls disconnection on this path, so the selection must end in a
	 * BaseNode.
	 */
	private TreePath ObjTreePath;
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	/**
	 * Starts with three tabs. After init() it holds two: basic info at index 0 and the PLSQL
	 * advanced options at index 1. check() relies on exactly these indices when it jumps to the
	 * failing field.
	 */
	private JTabbedPane jTabbedPane = null;
	private JPanel panBaseInfo = null;
	
	/**
	 * Advanced-options panel for the PLSQL form: target object, timing, events, update-column
	 * picker, level, aliases and condition.
	 */
	private JPanel PLSQLPanAdvancedOption = null;
	
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	
	private JLabel lblTriggerName = null;
	private JTextField txtTriggerName = null;
	private JLabel lblTriggerSchema = null;
	private JComboBox comboTriggerSchema = null;
	private JLabel lblLanguage;
	private ButtonGroup group_language=new ButtonGroup();
	private JRadioButton radioPLSQL;
	private JLabel lblComment = null;
	private JScrollPane jScrollPane2 = null;
	private JTextPane jTextPane1 = null;
	private JPanel jPanel = null;
	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;
	private JLabel lblTriggerObjectType = null;
	private JComboBox comboTriggerObjectType = null;
	private JLabel lblTriggerObjectName = null;
	private JComboBox comboTriggerObjectName = null;
	private JLabel lblTriggerObjectSchema = null;
	private JComboBox comboTriggerObjectSchema = null;
	private JLabel lblTriggerTime = null;
	private JRadioButton radioBefore = null;
	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();
	private JRadioButton radioAfter = null;
	private JRadioButton radioInstead = null;
	private JLabel lblTriggerEvent = null;
	private JCheckBox checkInsert = null;
	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();
	private JCheckBox checkDelete = null;
	private JCheckBox checkUpdate = null;
	private JScrollPane jScrollPane1 = null;
	private JTable jTable = null;
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JLabel lblTriggerType = null;
	private JRadioButton radioEachRow = null;
	private JRadioButton radioStatement = null;
	private JLabel lblOld = null;
	private JTextField txtOld = null;
	private JLabel lblNew = null;
	private JTextField txtNew = null;
	private JLabel lblTriggerCondition = null;
	private JTextField txtTriggerCondition = null;
	/**
	 * Scratch text for the most recent statement. Each catalog query, each listener and execute()
	 * overwrite it before running, and the error handlers read it back so the output shows which
	 * statement failed.
	 */
	private String sql;
	/**
	 * Groups before, after and instead of, so exactly one timing is selected. init() starts it on
	 * before.
	 */
	private ButtonGroup plsql_group_time;
	/**
	 * Groups row level and statement level. init() starts it on statement level.
	 */
	private ButtonGroup plsql_group_level;
	
	/**
	 * Timing group for the TSQL form. init() starts it on the button labelled 默认, which execute()
	 * turns into " for ".
	 */
	private ButtonGroup tsql_group_time;
	/**
	 * Built and added as a tab by getJTabbedPane(), then removed again by init() and by the PLSQL
	 * button's action.
	 */
	private JPanel TSQLPanAdvancedOption=null;
	private JLabel lblTSQLTriggerObjectType=null;
	private JLabel lblTSQLTriggerObjectName=null;
	private JLabel lblTSQLTriggerObject_SchemaName=null;
	private JLabel lblTSQLTriggerTime=null;
	private JLabel lblTSQLTriggerEvent=null;
	private JComboBox comboTSQLTriggerObjectType=null;
	private JComboBox comboTSQLTriggerObjectName=null;
	private JComboBox comboTSQLTriggerObject_SchemaName=null;
	private JRadioButton radioTSQLFor=null;
	private JRadioButton radioTSQLAfter=null;
	private JRadioButton radioTSQLInstead=null;
	private JCheckBox checkTSQLInsert=null;
	private JCheckBox checkTSQLDelete=null;
	private JCheckBox checkTSQLUpdate=null;
	
	/**
	 * Rows of the column-picker table. checkUpdate's listener swaps in new vectors on each load
	 * rather than clearing these, so the previous model is never changed in place.
	 */
	private Vector<Vector<Object>> data;
	/**
	 * Row currently being built while reading the column-info result. It is added to data once all
	 * of its cells are filled.
	 */
	private Vector<Object> rowdata;
	/**
	 * Header names for the column-picker table. They must match, one for one, the cells each row
	 * receives.
	 */
	private Vector<Object> column;
	/**
	 * Model behind jTable. It is rebuilt whenever the column list is reloaded.
	 */
	private CurrentTableModel currentTableModel;
	/**
	 * Id of the chosen table or view. It is read from the first row of the id query and passed to
	 * the column-info query. If the id query returns no row, it keeps its earlier value, which is
	 * 0 before any lookup.
	 */
	private int triggerObjectId;
	private JPanel jPanel1 = null;
	/**
	 * Caret position readout under the body editor. caretToLC() writes it and losing focus resets
	 * it.
	 */
	private JLabel jLabel = null;
	/**
	 * The "replace if it exists" box. Only the PLSQL branch of execute() reads it, adding " or
	 * replace" after "create".
	 */
	private JCheckBox jCheckBox = null;
	private JCheckBox jCheckBoxForce=null;
	/**
	 * execute() sets this to the header length just before the body text is appended. It therefore
	 * equals the offset in sql where the body begins.
	 */
	private int flag;//标识创建触发器文本的长度

	public CreateRealTriggerDialog(Frame owner, DBConnection currentConn,
			String schemaName) {
		// The tree selection is read before initialize() because init() may already hit an SQL
		// error. Its handler then needs ObjTreePath to disconnect.
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setTitle("新建触发器");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("new_rtrigger"))));
		
		// The window fills the usable screen: screen size, minus the insets reported for this
		// graphics configuration, minus the client's configured border width and height. For
		// example, a 1920x1080 screen with a 40-pixel bottom inset and zero borders gives a
		// 1920x1040 dialog.
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		this
				.setSize(Application.screenWidth - screenInsets.left
						- screenInsets.right
						- Application.getClientProp().getBorderWidth(),
						Application.screenHeight - screenInsets.top
								- screenInsets.bottom
								- Application.getClientProp().getBorderHeight());
		// A null reference component centres the window on the screen.
		this.setLocationRelativeTo(null);
		// Non-modal, so setVisible(true) returns at once and the caller is not blocked while the
		// dialog is open.
		this.setModal(false);
		this.setResizable(false);
		// The content pane must be built before init(). init() dereferences the tabbed pane,
		// combos, radio buttons and table that the lazy getters create; calling it first would
		// meet null fields.
		this.setContentPane(getJContentPane());
		// 初始化
		 init();
		// When the connection state is -1 or -2 the dialog is disposed and never shown. For any
		// other state it is shown, with the name field focused on opening.
		if (currentConn.getConnState()==-1 || currentConn.getConnState()==-2) {
			this.dispose();
		}else{
			this.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					txtTriggerName.requestFocus();
				}
			});
			this.setVisible(true);
		}
	}

	private void init() {
		// Removes the TSQL panel and re-adds the PLSQL panel. JTabbedPane removes a component's
		// existing tab before inserting it again, so the PLSQL panel is not duplicated. The result
		// is two tabs, with the PLSQL options at index 1.
		jTabbedPane.remove(getTSQLPanAdvancedOption());
		jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);
			// The schema list comes from a configured query. The first column of each row goes
			// into all three schema combos, so they hold the same names in result order.
			sql = Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.schema");
			try {
				currentConn.query(sql);
					while(currentConn.getRs().next()){
					comboTriggerSchema.addItem(currentConn.getRs().getString(1));
					comboTriggerObjectSchema.addItem(currentConn.getRs().getString(1));
					comboTSQLTriggerObject_SchemaName.addItem(currentConn.getRs().getString(1));
				}
					currentConn.closeRsAndStmt();
			}catch (SQLException e) {
				// On failure, the combos keep whatever rows were read before the error. With
				// connection state 0 the method carries on to the name query; otherwise it
				// disconnects the tree node and returns before any listener is attached.
				JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(),sql);
				Logger.getRootLogger().error(e.getMessage(),e);
				if (currentConn.getConnState()!=0) {
					((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;	
				}
		}
			// If schemaName is not in the list, JComboBox leaves the current selection, the first
			// schema, in place. No item listener is attached yet, so these selections trigger no
			// reload.
			comboTriggerSchema.setSelectedItem(schemaName);
			comboTriggerObjectSchema.setSelectedItem(schemaName);
			comboTSQLTriggerObject_SchemaName.setSelectedItem(schemaName);
			// The name query is formatted from schemaName itself, not from a combo. The type combo
			// starts on its first entry (表, table), so the tableName template is used here.
			String[] parameters=new String[] {Application.QuotaDatabaseObjectSin(schemaName)};
			if (comboTriggerObjectType.getSelectedItem().equals("表")) {
				MessageFormat messageFormat =new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.tableName"));
				sql=messageFormat.format(parameters);
			}else if (comboTriggerObjectType.getSelectedItem().equals("视图")) {
				MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.viewName"));
				sql = messageFormat.format(parameters);
			}
			try {
				// Each name goes into both the PLSQL and TSQL name combos, so both forms start
				// with the same target list.
				currentConn.query(sql);
				while(currentConn.getRs().next()){
					comboTriggerObjectName.addItem(currentConn.getRs().getString(1));
					comboTSQLTriggerObjectName.addItem(currentConn.getRs().getString(1));
				}
				currentConn.closeRsAndStmt();
			}catch (SQLException e) {
				JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				Logger.getRootLogger().error(e.getMessage(),e);
				if (currentConn.getConnState()!=0) {
					((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
					return;
				}
			}
			
			plsql_group_time = new ButtonGroup();
			plsql_group_time.add(radioBefore);
			plsql_group_time.add(radioAfter);
			plsql_group_time.add(radioInstead);
			// Before is the initial timing for the PLSQL form.
			radioBefore.setSelected(true);

			plsql_group_level = new ButtonGroup();
			plsql_group_level.add(radioEachRow);
			plsql_group_level.add(radioStatement);
			// radioEachRow's listener reacts only to selection changes, and row level is never
			// selected here. The alias and condition fields are therefore made read-only by hand
			// to match statement level.
			radioStatement.setSelected(true);
			txtOld.setEditable(false);
			txtNew.setEditable(false);
			txtTriggerCondition.setEditable(false);
			

			tsql_group_time = new ButtonGroup();
			tsql_group_time.add(radioTSQLFor);
			tsql_group_time.add(radioTSQLAfter);
			tsql_group_time.add(radioTSQLInstead);
			// The TSQL form starts on the 默认 timing, which execute() writes as " for ".
			radioTSQLFor.setSelected(true);

			// 列选择表初始化
			column=new Vector<Object>();
			data=new Vector<Vector<Object>>();
			
			// Headers are selection flag, column name, data type, precision and scale. Tables also
			// get a default-value column, matching the extra cell checkUpdate's listener adds for
			// tables.
			column.add("选择");
			column.add("列名");
			column.add("数据类型");
			column.add("精度");
			column.add("标度");
			
			if (comboTriggerObjectType.getSelectedItem().equals("表")) {
				column.add("默认值");
			}
		
			
			// The picker starts empty. Rows appear only after update is ticked and the column
			// query runs.
			currentTableModel=new CurrentTableModel(data, column);
			jTable.setModel(currentTableModel);
			
			// When the object type changes, the name list is cleared and reloaded for the schema
			// currently in comboTriggerObjectSchema. JComboBox fires an item event for the
			// deselected entry and another for the newly selected one, so the reload runs once per
			// event.
			comboTriggerObjectType.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					/**
					 * 对象名称装载
					 */
					
					comboTriggerObjectName.removeAllItems();
					String[] parameters=new String[] {Application.QuotaDatabaseObjectSin(comboTriggerObjectSchema.getSelectedItem())};
					if (comboTriggerObjectType.getSelectedItem().equals("表")) {
						MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.tableName"));
						sql=messageFormat.format(parameters);
						
						radioBefore.setEnabled(true);
						radioAfter.setEnabled(true);
						radioInstead.setEnabled(true);
					}else if (comboTriggerObjectType.getSelectedItem().equals("视图")) {
						MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.viewName"));
						sql = messageFormat.format(parameters);
						
						// A view forces instead of and disables all three timing buttons.
						// Switching back to a table re-enables them but leaves instead of selected
						// until the user changes it.
						radioInstead.setSelected(true);
						radioBefore.setEnabled(false);
						radioAfter.setEnabled(false);
						radioInstead.setEnabled(false);
					
					}
					try {
					currentConn.query(sql);
					while(currentConn.getRs().next()){
						comboTriggerObjectName.addItem(currentConn.getRs().getString(1));
					}
					currentConn.closeRsAndStmt();	
				} catch (SQLException ee) {
					JOptionPane.showMessageDialog(getCurrentDialog(), ee
							.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(ee.getMessage(), sql);
					Logger.getRootLogger().error(ee.getMessage(),ee);
					if (currentConn.getConnState()!=0) {
						((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		});
			// TSQL mirror of the type listener. It reloads comboTSQLTriggerObjectName from the
			// TSQL schema combo and applies the same rule: a view forces instead of with the
			// timing buttons disabled.
			comboTSQLTriggerObjectType.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					String[] parameters=new String[] {Application.QuotaDatabaseObjectSin(comboTSQLTriggerObject_SchemaName.getSelectedItem())};
					comboTSQLTriggerObjectName.removeAllItems();
					
					if (comboTSQLTriggerObjectType.getSelectedItem().equals("表")) {
						MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.tableName"));
						sql=messageFormat.format(parameters);
						
						radioTSQLFor.setEnabled(true);
						radioTSQLAfter.setEnabled(true);
						radioTSQLInstead.setEnabled(true);
					}else if (comboTSQLTriggerObjectType.getSelectedItem().equals("视图")) {
						MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.viewName"));
						sql = messageFormat.format(parameters);
						
						radioTSQLInstead.setSelected(true);
						radioTSQLFor.setEnabled(false);
						radioTSQLAfter.setEnabled(false);
						radioTSQLInstead.setEnabled(false);
					}
					
					try {
						currentConn.query(sql);
						while (currentConn.getRs().next()) {
							comboTSQLTriggerObjectName.addItem(currentConn.getRs().getString(1));
						}
						currentConn.closeRsAndStmt();
					} catch (SQLException ee) {
						JOptionPane.showMessageDialog(getCurrentDialog(),
								ee.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
						
						Application.outputExecuteInfo(ee.getMessage(), sql);
						Logger.getRootLogger().error(ee.getMessage(), ee);
						
						if (currentConn.getConnState() != 0) {
							((BaseNode) ObjTreePath.getLastPathComponent())
									.disconnection(ObjTreePath);
							return;
						}
					}
				}
			});
			
			// A new target object unticks update. checkUpdate's listener then hides the column
			// table, so columns read for the previous object are not used in the update-of list.
			comboTriggerObjectName.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					checkUpdate.setSelected(false);
				}
			});
			// TSQL counterpart. It only clears the update box, because the TSQL form has no column
			// picker.
			comboTSQLTriggerObjectName.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					checkTSQLUpdate.setSelected(false);
				}
			});
			
			// A new object schema reloads the names of the current type in that schema. It then
			// unticks update so the column picker is hidden and must be reloaded for the new
			// target.
			comboTriggerObjectSchema.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e1) {
					String[] parameters=new String[] {Application.QuotaDatabaseObjectSin(comboTriggerObjectSchema.getSelectedItem())};
					/**
					 * 对象名称装载
					 */
					comboTriggerObjectName.removeAllItems();
					if (comboTriggerObjectType.getSelectedItem().equals("表")) {
						MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.tableName"));
						sql=messageFormat.format(parameters);
					}else if (comboTriggerObjectType.getSelectedItem().equals("视图")) {
						MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.viewName"));
						sql = messageFormat.format(parameters);
					}
					try {
						currentConn.query(sql);
						while(currentConn.getRs().next()){
							comboTriggerObjectName.addItem(currentConn.getRs().getString(1));
						}
						currentConn.closeRsAndStmt();
					} catch (SQLException e) {
						JOptionPane.showMessageDialog(getCurrentDialog(), e
								.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
						Application.outputExecuteInfo(e.getMessage(), sql);
						Logger.getRootLogger().error(e.getMessage(),e);
						if (currentConn.getConnState()!=0) {
							((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
						}
					}
					checkUpdate.setSelected(false);
				}
			});
			// TSQL mirror of the schema listener. It reloads the TSQL name combo and clears the
			// TSQL update box.
			comboTSQLTriggerObject_SchemaName.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e1) {
					String[] parameters=new String[] {Application.QuotaDatabaseObjectSin(comboTSQLTriggerObject_SchemaName.getSelectedItem())};
					comboTSQLTriggerObjectName.removeAllItems();
					if (comboTSQLTriggerObjectType.getSelectedItem().equals("表")) {
						
						MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.tableName"));
						sql=messageFormat.format(parameters);
					}else if (comboTSQLTriggerObjectType.getSelectedItem().equals("视图")) {
						
						MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.viewName"));
						sql = messageFormat.format(parameters);
					}
					try {
						currentConn.query(sql);
						while(currentConn.getRs().next()){
							comboTSQLTriggerObjectName.addItem(currentConn.getRs().getString(1));
						}
						currentConn.closeRsAndStmt();
					} catch (SQLException e) {
						JOptionPane.showMessageDialog(getCurrentDialog(), e
								.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
						Application.outputExecuteInfo(e.getMessage(), sql);
						Logger.getRootLogger().error(e.getMessage(),e);
						if (currentConn.getConnState()!=0) {
							((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
						}
					}
					checkTSQLUpdate.setSelected(false);
				}
			});

	}
	/**
	 * Model for the column picker. Only column 0, the Boolean selection flag, accepts edits, so
	 * the user can tick columns but cannot change their details.
	 */
	private class CurrentTableModel extends UneditableTableModel {
		private static final long serialVersionUID = 1L;
		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}
		public boolean isCellEditable(int row, int column) {
			if (column == 0)
				return true;
			return false;
		}
		/**
		 * Reports the class of row 0's value in each column. Column 0 therefore reports Boolean,
		 * and JTable draws and edits it as a checkbox. A null in row 0 is reported as String.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (getValueAt(0, columnIndex) == null)
				return "<null>".getClass();

			return super.getValueAt(0, columnIndex).getClass();
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// OK and close share cell (0,1), both anchored east. Close sits 10 pixels from the
			// right edge; OK's 95-pixel right inset puts it just to the left of close.
			GridBagConstraints gbcBtnReset = new GridBagConstraints();
			gbcBtnReset.gridx = 0;
			gbcBtnReset.anchor = GridBagConstraints.EAST;
			gbcBtnReset.insets = new Insets(0, 0, 10, 10);
			gbcBtnReset.gridy = 1;
			GridBagConstraints gbcBtnOk = new GridBagConstraints();
			gbcBtnOk.gridx = 0;
			gbcBtnOk.insets = new Insets(0, 0, 10, 95);
			gbcBtnOk.anchor = GridBagConstraints.EAST;
			gbcBtnOk.gridy = 1;
			// The tabbed pane is the only weighted cell, so it takes all space above the button
			// row.
			GridBagConstraints gbcTabbedPane = new GridBagConstraints();
			gbcTabbedPane.fill = GridBagConstraints.BOTH;
			gbcTabbedPane.gridy = 0;
			gbcTabbedPane.weightx = 1.0;
			gbcTabbedPane.weighty = 1.0;
			gbcTabbedPane.insets = new Insets(10, 10, 10, 10);
			gbcTabbedPane.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), gbcTabbedPane);
			jContentPane.add(getBtnOk(), gbcBtnOk);
			jContentPane.add(getBtnReset(), gbcBtnReset);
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
			jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
			jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);
			// Both advanced panels are added here, giving three tabs. init() trims this to two
			// before the dialog is shown.
			jTabbedPane.addTab("高级选项", null,getTSQLPanAdvancedOption(), null);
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
		if (panBaseInfo == null) {
			// Rows of the basic-info panel: 0 name and replace box, 1 schema, 2 language, 3
			// comment, 4 body panel, 5 caret readout.
			GridBagConstraints gbcJLabel = new GridBagConstraints();
			gbcJLabel.gridx = 0;
			gbcJLabel.gridwidth = 2;
			gbcJLabel.anchor = GridBagConstraints.WEST;
			gbcJLabel.insets = new Insets(0, 10, 5, 0);
			gbcJLabel.gridy = 5;
			jLabel = new JLabel();
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcJPanel = new GridBagConstraints();
			gbcJPanel.gridx = 0;
			gbcJPanel.fill = GridBagConstraints.BOTH;
			gbcJPanel.weightx = 1.0;
			gbcJPanel.weighty = 1.0;
			gbcJPanel.gridwidth = 2;
			gbcJPanel.insets = new Insets(4, 8, 5, 8);
			// The body panel is the only cell here with vertical weight, so it takes all spare
			// height.
			gbcJPanel.gridy = 4;
			GridBagConstraints gbcScrollPane2 = new GridBagConstraints();
			gbcScrollPane2.fill = GridBagConstraints.BOTH;
			gbcScrollPane2.gridy = 3;
			gbcScrollPane2.weightx = 1.0;
			// Zero vertical weight keeps the comment box at its fixed 40-pixel height.
			gbcScrollPane2.weighty = 0.0;
			gbcScrollPane2.insets = new Insets(8, 20, 0, 10);
			gbcScrollPane2.gridx = 1;
			GridBagConstraints gbcComment = new GridBagConstraints();
			gbcComment.gridx = 0;
			gbcComment.anchor = GridBagConstraints.NORTHWEST;
			gbcComment.insets = new Insets(8, 10, 0, 0);
			gbcComment.gridy = 3;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcCommentAlt = new GridBagConstraints();
			gbcCommentAlt.anchor = GridBagConstraints.WEST;
			gbcCommentAlt.insets = new Insets(6, 120, 5, 0);
			gbcCommentAlt.gridx = 1;
			gbcCommentAlt.gridy = 2;
			GridBagConstraints gbcRadioPLSQL = new GridBagConstraints();
			gbcRadioPLSQL.anchor = GridBagConstraints.WEST;
			gbcRadioPLSQL.insets = new Insets(6, 16, 5, 0);
			gbcRadioPLSQL.gridx = 1;
			gbcRadioPLSQL.gridy = 2;
			GridBagConstraints gbcLanguage = new GridBagConstraints();
			gbcLanguage.gridx = 0;
			gbcLanguage.anchor = GridBagConstraints.WEST;
			gbcLanguage.insets = new Insets(6, 10, 5, 5);
			gbcLanguage.gridy = 2;
			lblLanguage = new JLabel();
			lblLanguage.setText("语    言");
			lblLanguage.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcComboSchema = new GridBagConstraints();
			gbcComboSchema.fill = GridBagConstraints.HORIZONTAL;
			gbcComboSchema.gridy = 1;
			gbcComboSchema.weightx = 1.0;
			gbcComboSchema.insets = new Insets(6, 20, 0, 10);
			gbcComboSchema.gridx = 1;
			GridBagConstraints gbcSchemaLabel = new GridBagConstraints();
			gbcSchemaLabel.gridx = 0;
			gbcSchemaLabel.insets = new Insets(6, 10, 0, 0);
			gbcSchemaLabel.gridy = 1;
			lblTriggerSchema = new JLabel();
			lblTriggerSchema.setText("所属模式");
			lblTriggerSchema.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gbcNameAlt = new GridBagConstraints();
			gbcNameAlt.gridy = 0;
			gbcNameAlt.insets = new Insets(10, 20, 0, 10);
			gbcNameAlt.gridx = 1;
			gbcNameAlt.anchor = GridBagConstraints.EAST;
		
			
			// The replace box shares the name field's cell. The field's 190-pixel right inset
			// leaves room, and the box's 98-pixel inset places it in that gap.
			GridBagConstraints gbcCheckBox = new GridBagConstraints();
			gbcCheckBox.gridy = 0;
			gbcCheckBox.insets = new Insets(10, 20, 0, 98);
			gbcCheckBox.gridx = 1;
			gbcCheckBox.anchor = GridBagConstraints.EAST;

			
			GridBagConstraints gbcTxtName = new GridBagConstraints();
			gbcTxtName.fill = GridBagConstraints.HORIZONTAL;
			gbcTxtName.gridy = 0;
			gbcTxtName.weightx = 1.0;
			gbcTxtName.insets = new Insets(10, 20, 0, 190);
			gbcTxtName.gridx = 1;
			GridBagConstraints gbcNameLabel = new GridBagConstraints();
			gbcNameLabel.gridx = 0;
			gbcNameLabel.insets = new Insets(10, 10, 0, 0);
			gbcNameLabel.gridy = 0;
			lblTriggerName = new JLabel();
			lblTriggerName.setText("触发器名");
			lblTriggerName.setFont(new Font("Dialog", Font.PLAIN, 12));
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblTriggerName, gbcNameLabel);
			panBaseInfo.add(getTxtTriggerName(), gbcTxtName);
			panBaseInfo.add(getJCheckBox(), gbcCheckBox);
			panBaseInfo.add(lblTriggerSchema, gbcSchemaLabel);
			panBaseInfo.add(getComboTriggerSchema(), gbcComboSchema);
			panBaseInfo.add(lblLanguage, gbcLanguage);
			panBaseInfo.add(getRadioPLSQL(), gbcRadioPLSQL);
			panBaseInfo.add(lblComment, gbcComment);
			panBaseInfo.add(getJScrollPane2(), gbcScrollPane2);
			panBaseInfo.add(getJPanel(), gbcJPanel);
			panBaseInfo.add(jLabel, gbcJLabel);
			jPanelStyle_2.setStyle(panBaseInfo);
		}
		return panBaseInfo;
	}
	
	/**
	 * This method initializes PLSQLPanAdvancedOption	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPLSQLPanAdvancedOption() {
		if (PLSQLPanAdvancedOption == null) {
			// Rows of the PLSQL options panel: 0 object type, 1 name, 2 schema, 3 timing, 4
			// events, 5 column table, 6 level, 7 old alias, 8 new alias, 9 condition. Only the
			// table row has vertical weight, so it absorbs spare height.
			GridBagConstraints gbcTxtTriggerCondition = new GridBagConstraints();
			gbcTxtTriggerCondition.fill = GridBagConstraints.HORIZONTAL;
			gbcTxtTriggerCondition.gridy = 9;
			gbcTxtTriggerCondition.weightx = 1.0;
			gbcTxtTriggerCondition.insets = new Insets(6, 20, 10, 10);
			gbcTxtTriggerCondition.gridx = 1;
			GridBagConstraints gbcLblTriggerCondition = new GridBagConstraints();
			gbcLblTriggerCondition.gridx = 0;
			gbcLblTriggerCondition.anchor = GridBagConstraints.WEST;
			gbcLblTriggerCondition.insets = new Insets(6, 10, 10, 0);
			gbcLblTriggerCondition.gridy = 9;
			lblTriggerCondition = new JLabel();
			lblTriggerCondition.setText("触发条件");
			lblTriggerCondition.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcTxtNew = new GridBagConstraints();
			gbcTxtNew.fill = GridBagConstraints.HORIZONTAL;
			gbcTxtNew.gridy = 8;
			gbcTxtNew.weightx = 1.0;
			gbcTxtNew.insets = new Insets(6, 20, 0, 10);
			gbcTxtNew.gridx = 1;
			GridBagConstraints gbcLblNew = new GridBagConstraints();
			gbcLblNew.gridx = 0;
			gbcLblNew.anchor = GridBagConstraints.WEST;
			gbcLblNew.insets = new Insets(6, 10, 0, 0);
			gbcLblNew.gridy = 8;
			lblNew = new JLabel();
			lblNew.setText("新值别名");
			lblNew.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcTxtOld = new GridBagConstraints();
			gbcTxtOld.fill = GridBagConstraints.HORIZONTAL;
			gbcTxtOld.gridy = 7;
			gbcTxtOld.weightx = 1.0;
			gbcTxtOld.insets = new Insets(2, 20, 0, 10);
			gbcTxtOld.gridx = 1;
			GridBagConstraints gbcLblOld = new GridBagConstraints();
			gbcLblOld.gridx = 0;
			gbcLblOld.anchor = GridBagConstraints.WEST;
			gbcLblOld.insets = new Insets(2, 10, 0, 0);
			gbcLblOld.gridy = 7;
			lblOld = new JLabel();
			lblOld.setText("旧值别名");
			lblOld.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcRadioStatement = new GridBagConstraints();
			gbcRadioStatement.gridx = 1;
			gbcRadioStatement.anchor = GridBagConstraints.WEST;
			gbcRadioStatement.insets = new Insets(2, 216, 0, 0);
			gbcRadioStatement.gridy = 6;
			GridBagConstraints gbcRadioEachRow = new GridBagConstraints();
			gbcRadioEachRow.gridx = 1;
			gbcRadioEachRow.anchor = GridBagConstraints.WEST;
			gbcRadioEachRow.insets = new Insets(2, 16, 0, 0);
			gbcRadioEachRow.gridy = 6;
			GridBagConstraints gbcLblTriggerType = new GridBagConstraints();
			gbcLblTriggerType.gridx = 0;
			gbcLblTriggerType.insets = new Insets(4, 10, 0, 0);
			gbcLblTriggerType.gridy = 6;
			lblTriggerType = new JLabel();
			lblTriggerType.setText("触发器类型");
			lblTriggerType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcScrollJTable = new GridBagConstraints();
			gbcScrollJTable.fill = GridBagConstraints.BOTH;
			gbcScrollJTable.gridy = 5;
			gbcScrollJTable.weightx = 1.0;
			gbcScrollJTable.weighty = 1.0;
			gbcScrollJTable.gridx = 1;
			gbcScrollJTable.insets = new Insets(0, 20, 0, 10);
			GridBagConstraints gbcCheckUpdate = new GridBagConstraints();
			gbcCheckUpdate.gridx = 1;
			// Buttons and boxes in one row share a cell and are spaced by left insets of 16, 116
			// and 216 pixels, each anchored west.
			gbcCheckUpdate.insets = new Insets(0, 216, 0, 0);
			gbcCheckUpdate.anchor = GridBagConstraints.WEST;
			gbcCheckUpdate.gridy = 4;
			GridBagConstraints gbcCheckDelete = new GridBagConstraints();
			gbcCheckDelete.gridx = 1;
			gbcCheckDelete.anchor = GridBagConstraints.WEST;
			gbcCheckDelete.insets = new Insets(0, 116, 0, 0);
			gbcCheckDelete.gridy = 4;
			GridBagConstraints gbcCheckInsert = new GridBagConstraints();
			gbcCheckInsert.gridx = 1;
			gbcCheckInsert.anchor = GridBagConstraints.WEST;
			gbcCheckInsert.insets = new Insets(0, 16, 0, 0);
			gbcCheckInsert.gridy = 4;
			GridBagConstraints gbcLblTriggerEvent = new GridBagConstraints();
			gbcLblTriggerEvent.gridx = 0;
			gbcLblTriggerEvent.anchor = GridBagConstraints.WEST;
			gbcLblTriggerEvent.insets = new Insets(2, 10, 0, 0);
			gbcLblTriggerEvent.gridy = 4;
			lblTriggerEvent = new JLabel();
			lblTriggerEvent.setText("触发事件");
			lblTriggerEvent.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcRadioInstead = new GridBagConstraints();
			gbcRadioInstead.gridx = 1;
			gbcRadioInstead.anchor = GridBagConstraints.WEST;
			gbcRadioInstead.insets = new Insets(2, 216, 0, 0);
			gbcRadioInstead.gridy = 3;
			GridBagConstraints gbcRadioAfter = new GridBagConstraints();
			gbcRadioAfter.gridx = 1;
			gbcRadioAfter.anchor = GridBagConstraints.WEST;
			gbcRadioAfter.insets = new Insets(2, 116, 0, 0);
			gbcRadioAfter.gridy = 3;
			GridBagConstraints gbcRadioBefore = new GridBagConstraints();
			gbcRadioBefore.gridx = 1;
			gbcRadioBefore.anchor = GridBagConstraints.WEST;
			gbcRadioBefore.insets = new Insets(2, 16, 0, 0);
			gbcRadioBefore.gridy = 3;
			GridBagConstraints gbcLblTriggerTime = new GridBagConstraints();
			gbcLblTriggerTime.gridx = 0;
			gbcLblTriggerTime.anchor = GridBagConstraints.WEST;
			gbcLblTriggerTime.insets = new Insets(4, 10, 0, 0);
			gbcLblTriggerTime.gridy = 3;
			lblTriggerTime = new JLabel();
			lblTriggerTime.setText("触发时机");
			lblTriggerTime.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcComboTriggerObjectSchema = new GridBagConstraints();
			gbcComboTriggerObjectSchema.fill = GridBagConstraints.HORIZONTAL;
			gbcComboTriggerObjectSchema.gridy = 2;
			gbcComboTriggerObjectSchema.weightx = 1.0;
			gbcComboTriggerObjectSchema.insets = new Insets(6, 20, 0, 10);
			gbcComboTriggerObjectSchema.gridx = 1;
			GridBagConstraints gbcLblTriggerObjectSchema = new GridBagConstraints();
			gbcLblTriggerObjectSchema.gridx = 0;
			gbcLblTriggerObjectSchema.insets = new Insets(6, 10, 0, 0);
			gbcLblTriggerObjectSchema.anchor = GridBagConstraints.WEST;
			gbcLblTriggerObjectSchema.gridy = 2;
			lblTriggerObjectSchema = new JLabel();
			lblTriggerObjectSchema.setText("所属模式");
			lblTriggerObjectSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcComboTriggerObjectName = new GridBagConstraints();
			gbcComboTriggerObjectName.fill = GridBagConstraints.HORIZONTAL;
			gbcComboTriggerObjectName.gridy = 1;
			gbcComboTriggerObjectName.weightx = 1.0;
			gbcComboTriggerObjectName.insets = new Insets(6, 20, 0, 10);
			gbcComboTriggerObjectName.gridx = 1;
			GridBagConstraints gbcLblTriggerObjectName = new GridBagConstraints();
			gbcLblTriggerObjectName.gridx = 0;
			gbcLblTriggerObjectName.anchor = GridBagConstraints.WEST;
			gbcLblTriggerObjectName.insets = new Insets(6, 10, 0, 0);
			gbcLblTriggerObjectName.gridy = 1;
			lblTriggerObjectName = new JLabel();
			lblTriggerObjectName.setText("对象名称");
			lblTriggerObjectName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcComboTriggerObjectType = new GridBagConstraints();
			gbcComboTriggerObjectType.fill = GridBagConstraints.HORIZONTAL;
			gbcComboTriggerObjectType.gridy = 0;
			gbcComboTriggerObjectType.weightx = 1.0;
			gbcComboTriggerObjectType.insets = new Insets(10, 20, 0, 10);
			gbcComboTriggerObjectType.gridx = 1;
			GridBagConstraints gbcLblTriggerObjectType = new GridBagConstraints();
			gbcLblTriggerObjectType.gridx = 0;
			gbcLblTriggerObjectType.anchor = GridBagConstraints.WEST;
			gbcLblTriggerObjectType.insets = new Insets(10, 10, 0, 0);
			gbcLblTriggerObjectType.gridy = 0;
			lblTriggerObjectType = new JLabel();
			lblTriggerObjectType.setText("对象类型");
			lblTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
			PLSQLPanAdvancedOption = new JPanel();
			PLSQLPanAdvancedOption.setLayout(new GridBagLayout());
			PLSQLPanAdvancedOption.add(lblTriggerObjectType, gbcLblTriggerObjectType);
			PLSQLPanAdvancedOption.add(getComboTriggerObjectType(), gbcComboTriggerObjectType);
			PLSQLPanAdvancedOption.add(lblTriggerObjectName, gbcLblTriggerObjectName);
			PLSQLPanAdvancedOption.add(getComboTriggerObjectName(), gbcComboTriggerObjectName);
			PLSQLPanAdvancedOption.add(lblTriggerObjectSchema, gbcLblTriggerObjectSchema);
			PLSQLPanAdvancedOption.add(getComboTriggerObjectSchema(), gbcComboTriggerObjectSchema);
			PLSQLPanAdvancedOption.add(lblTriggerTime, gbcLblTriggerTime);
			PLSQLPanAdvancedOption.add(getRadioBefore(), gbcRadioBefore);
			PLSQLPanAdvancedOption.add(getRadioAfter(), gbcRadioAfter);
			PLSQLPanAdvancedOption.add(getRadioInstead(), gbcRadioInstead);
			PLSQLPanAdvancedOption.add(lblTriggerEvent, gbcLblTriggerEvent);
			PLSQLPanAdvancedOption.add(getCheckInsert(), gbcCheckInsert);
			PLSQLPanAdvancedOption.add(getCheckDelete(), gbcCheckDelete);
			PLSQLPanAdvancedOption.add(getCheckUpdate(), gbcCheckUpdate);
			PLSQLPanAdvancedOption.add(getJScrollPane1(), gbcScrollJTable);
			PLSQLPanAdvancedOption.add(lblTriggerType, gbcLblTriggerType);
			PLSQLPanAdvancedOption.add(getRadioEachRow(), gbcRadioEachRow);
			PLSQLPanAdvancedOption.add(getRadioStatement(), gbcRadioStatement);
			PLSQLPanAdvancedOption.add(lblOld, gbcLblOld);
			PLSQLPanAdvancedOption.add(getTxtOld(), gbcTxtOld);
			PLSQLPanAdvancedOption.add(lblNew, gbcLblNew);
			PLSQLPanAdvancedOption.add(getTxtNew(), gbcTxtNew);
			PLSQLPanAdvancedOption.add(lblTriggerCondition, gbcLblTriggerCondition);
			PLSQLPanAdvancedOption.add(getTxtTriggerCondition(), gbcTxtTriggerCondition);
			jPanelStyle_2.setStyle(PLSQLPanAdvancedOption);
		}
		return PLSQLPanAdvancedOption;
	}
	
	/**
	 * This method initializes TSQLPanAdvancedOption	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getTSQLPanAdvancedOption() {
		if (TSQLPanAdvancedOption == null) {
			GridBagConstraints gbcTSQLCheckUpdate = new GridBagConstraints();
			gbcTSQLCheckUpdate.gridx = 1;
			gbcTSQLCheckUpdate.anchor = GridBagConstraints.WEST;
			// No cell in this panel has vertical weight. The 320-pixel bottom inset on the event
			// row pads the area below the last row so the controls sit near the top.
			gbcTSQLCheckUpdate.insets = new Insets(0, 216, 320, 0);
			gbcTSQLCheckUpdate.gridy = 4;
			GridBagConstraints gbcTSQLCheckDelete = new GridBagConstraints();
			gbcTSQLCheckDelete.gridx = 1;
			gbcTSQLCheckDelete.anchor = GridBagConstraints.WEST;
			gbcTSQLCheckDelete.insets = new Insets(0, 116, 320, 0);
			gbcTSQLCheckDelete.gridy = 4;
			GridBagConstraints gbcTSQLCheckInsert = new GridBagConstraints();
			gbcTSQLCheckInsert.gridx = 1;
			gbcTSQLCheckInsert.anchor = GridBagConstraints.WEST;
			gbcTSQLCheckInsert.insets = new Insets(0, 16, 320, 0);
			gbcTSQLCheckInsert.gridy = 4;
			GridBagConstraints gbcTSQLLblEvent = new GridBagConstraints();
			gbcTSQLLblEvent.gridx = 0;
			gbcTSQLLblEvent.anchor = GridBagConstraints.WEST;
			gbcTSQLLblEvent.insets = new Insets(2, 10, 320, 0);
			gbcTSQLLblEvent.gridy = 4;
			lblTSQLTriggerEvent = new JLabel();
			lblTSQLTriggerEvent.setText("触发事件");
			lblTSQLTriggerEvent.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcTSQLRadioInstead = new GridBagConstraints();
			gbcTSQLRadioInstead.gridx = 1;
			gbcTSQLRadioInstead.anchor = GridBagConstraints.WEST;
			gbcTSQLRadioInstead.insets = new Insets(2, 216, 0, 0);
			gbcTSQLRadioInstead.gridy = 3;
			GridBagConstraints gbcTSQLRadioAfter = new GridBagConstraints();
			gbcTSQLRadioAfter.gridx = 1;
			gbcTSQLRadioAfter.anchor = GridBagConstraints.WEST;
			gbcTSQLRadioAfter.insets = new Insets(2, 116, 0, 0);
			gbcTSQLRadioAfter.gridy = 3;
			GridBagConstraints gbcTSQLRadioFor = new GridBagConstraints();
			gbcTSQLRadioFor.gridx = 1;
			gbcTSQLRadioFor.anchor = GridBagConstraints.WEST;
			gbcTSQLRadioFor.insets = new Insets(2, 16, 0, 0);
			gbcTSQLRadioFor.gridy = 3;
			GridBagConstraints gbcTSQLLblTime = new GridBagConstraints();
			gbcTSQLLblTime.gridx = 0;
			gbcTSQLLblTime.anchor = GridBagConstraints.WEST;
			gbcTSQLLblTime.insets = new Insets(4, 10, 0, 0);
			gbcTSQLLblTime.gridy = 3;
			lblTSQLTriggerTime = new JLabel();
			lblTSQLTriggerTime.setText("触发时机");
			lblTSQLTriggerTime.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcTSQLComboSchema = new GridBagConstraints();
			gbcTSQLComboSchema.fill = GridBagConstraints.HORIZONTAL;
			gbcTSQLComboSchema.gridy = 2;
			gbcTSQLComboSchema.weightx = 1.0;
			gbcTSQLComboSchema.insets = new Insets(6, 20, 0, 10);
			gbcTSQLComboSchema.gridx = 1;
			GridBagConstraints gbcTSQLLblSchema = new GridBagConstraints();
			gbcTSQLLblSchema.gridx = 0;
			gbcTSQLLblSchema.anchor = GridBagConstraints.WEST;
			gbcTSQLLblSchema.insets = new Insets(6, 10, 0, 0);
			gbcTSQLLblSchema.gridy = 2;
			lblTSQLTriggerObject_SchemaName = new JLabel();
			lblTSQLTriggerObject_SchemaName.setText("所属模式");
			lblTSQLTriggerObject_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcTSQLComboName = new GridBagConstraints();
			gbcTSQLComboName.fill = GridBagConstraints.HORIZONTAL;
			gbcTSQLComboName.gridy = 1;
			gbcTSQLComboName.weightx = 1.0;
			gbcTSQLComboName.insets = new Insets(6, 20, 0, 10);
			gbcTSQLComboName.gridx = 1;
			GridBagConstraints gbcTSQLLblName = new GridBagConstraints();
			gbcTSQLLblName.gridx = 0;
			gbcTSQLLblName.insets = new Insets(6, 10, 0, 0);
			gbcTSQLLblName.anchor = GridBagConstraints.WEST;
			gbcTSQLLblName.gridy = 1;
			lblTSQLTriggerObjectName = new JLabel();
			lblTSQLTriggerObjectName.setText("对象名称");
			lblTSQLTriggerObjectName.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gbcTSQLComboType = new GridBagConstraints();
			gbcTSQLComboType.fill = GridBagConstraints.HORIZONTAL;
			gbcTSQLComboType.gridy = 0;
			gbcTSQLComboType.weightx = 1.0;
			gbcTSQLComboType.insets = new Insets(10, 20, 0, 10);
			gbcTSQLComboType.gridx = 1;
			GridBagConstraints gbcTSQLLblType = new GridBagConstraints();
			gbcTSQLLblType.gridx = 0;
			gbcTSQLLblType.insets = new Insets(10, 10, 0, 0);
			gbcTSQLLblType.anchor = GridBagConstraints.WEST;
			gbcTSQLLblType.gridy = 0;
			lblTSQLTriggerObjectType = new JLabel();
			lblTSQLTriggerObjectType.setText("对象类型");
			lblTSQLTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
			TSQLPanAdvancedOption = new JPanel();
			TSQLPanAdvancedOption.setLayout(new GridBagLayout());
			TSQLPanAdvancedOption.add(lblTSQLTriggerObjectType, gbcTSQLLblType);
			TSQLPanAdvancedOption.add(getcomboTSQLTriggerObjectType(), gbcTSQLComboType);
			TSQLPanAdvancedOption.add(lblTSQLTriggerObjectName, gbcTSQLLblName);
			TSQLPanAdvancedOption.add(getcomboTSQLTriggerObjectName(), gbcTSQLComboName);
			TSQLPanAdvancedOption.add(lblTSQLTriggerObject_SchemaName, gbcTSQLLblSchema);
			TSQLPanAdvancedOption.add(getComboTSQLTriggerObject_SchemaName(), gbcTSQLComboSchema);
			TSQLPanAdvancedOption.add(lblTSQLTriggerTime, gbcTSQLLblTime);
			TSQLPanAdvancedOption.add(getRadioTSQLFor(), gbcTSQLRadioFor);
			TSQLPanAdvancedOption.add(getRadioTSQLAfter(), gbcTSQLRadioAfter);
			TSQLPanAdvancedOption.add(getRadioTSQLInstead(), gbcTSQLRadioInstead);
			TSQLPanAdvancedOption.add(lblTSQLTriggerEvent, gbcTSQLLblEvent);
			TSQLPanAdvancedOption.add(getCheckTSQLInsert(), gbcTSQLCheckInsert);
			TSQLPanAdvancedOption.add(getCheckTSQLDelete(), gbcTSQLCheckDelete);
			TSQLPanAdvancedOption.add(getCheckTSQLUpdate(), gbcTSQLCheckUpdate);
			jPanelStyle_2.setStyle(TSQLPanAdvancedOption);
		}
		return TSQLPanAdvancedOption;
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
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// execute() runs only when every test in check() passes.
					if (check())
						execute();
				}
			});
		}
		return btnOk;
	}
	/**
	 * Checks in a fixed order and stops at the first problem. It shows a warning, switches to the
	 * tab holding the field (0 for basic info, 1 for options) and, for text fields, focuses that
	 * field.
	 */
	private boolean check(){
		if (txtTriggerName.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "触发器名不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(0);
			txtTriggerName.requestFocusInWindow();
			return false;
		}
		// At least one event must be ticked for the PLSQL form. execute() depends on this, because
		// it cuts the trailing " or " separator and needs one to exist.
		if (radioPLSQL.isSelected()) {
			if (!checkInsert.isSelected() && !checkDelete.isSelected()&& !checkUpdate.isSelected()) {
				JOptionPane.showMessageDialog(getCurrentDialog(), "请选择一种触发事件",
						"警告", JOptionPane.WARNING_MESSAGE);
				jTabbedPane.setSelectedIndex(1);
				return false;
			}
		}
		// The name combo is empty when the chosen schema has no table or view of the chosen type.
		// Its selection is then null.
		if (comboTriggerObjectName.getSelectedItem()==null) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "表名不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(1);
			return false;
		}
		// Aliases are needed only at row level, where execute() writes them into the referencing
		// clause. The condition may stay empty.
		if (radioEachRow.isSelected()) {
			if (txtOld.getText().equals("")) {
				JOptionPane.showMessageDialog(getCurrentDialog(), "旧值别名不能为空",
						"警告", JOptionPane.WARNING_MESSAGE);
				jTabbedPane.setSelectedIndex(1);
				txtOld.requestFocusInWindow();
				
				return false;
			}
			if (txtNew.getText().equals("")) {
				JOptionPane.showMessageDialog(getCurrentDialog(), "新值别名不能为空",
						"警告", JOptionPane.WARNING_MESSAGE);
				jTabbedPane.setSelectedIndex(1);
				txtNew.requestFocusInWindow();
				return false;
			}
		}
		// Only an exactly empty body is rejected. Whitespace, or the BEGIN/END template left
		// unchanged, passes.
		if (jTextPane.getText().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "触发体不能为空", "警告",
					JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(0);
			jTextPane.requestFocusInWindow();
			return false;
		}
		return true;
	}
	private void execute(){
		// success1 tracks the CREATE statement and success2 the comment statement. The dialog
		// closes only if both stay true.
		boolean success1=true,success2=true;
		try {
			if (radioPLSQL.isSelected()) {
				sql = "create";
				if (jCheckBox.isSelected()) {
					sql+=" or replace";
				}
				// Both the schema and the trigger name pass through
				// Application.QuotaDatabaseObjectDub. The name is taken exactly as typed.
				sql += " trigger "
				+ Application.QuotaDatabaseObjectDub(comboTriggerSchema.getSelectedItem().toString())
				+ "."
				+ Application.QuotaDatabaseObjectDub(txtTriggerName.getText());

				// Any timing other than before or after becomes " instead of ", which is also what
				// a view target forces.
				if (radioBefore.isSelected()) {
					sql += " before ";
				} else if (radioAfter.isSelected()) {
					sql += " after ";
				} else {
					sql += " instead of ";
				}
				// Each ticked event is followed by " or ". The last separator is removed further
				// down unless update closes the list.
				if (checkInsert.isSelected()) {
					sql += "insert";
					sql += " or ";
				}
				if (checkDelete.isSelected()) {
					sql += "delete";
					sql += " or ";
				}
				if (checkUpdate.isSelected()) {
					sql += "update";
					boolean isSelected=false;
						// First pass: does any row have its selection flag set? Only then is an "
						// of " column list written.
						for (int i = 0; i < jTable.getRowCount(); i++) {
							if (Boolean.valueOf(jTable.getValueAt(i,0).toString())) {
							isSelected=true;
							break;
							}
						}
						if (isSelected) {
							sql+=" of ";
							// Second pass: writes each ticked column name through
							// Application.QuotaDatabaseObjectDub, each followed by a comma. The
							// last comma is cut off afterwards. For ticked columns A and B the
							// clause becomes "update of A,B", with A and B in the quoted form.
							for (int i = 0; i < jTable.getRowCount(); i++) {
								if (Boolean.valueOf(jTable.getValueAt(i,0).toString())) {
									sql+=Application.QuotaDatabaseObjectDub(jTable.getValueAt(i, 1).toString());
									sql+=",";
								}
							}
							sql=sql.substring(0,sql.lastIndexOf(","));
						}
						
				} else {
					// Cuts from the last " or ". Example: "create or replace trigger s.t before
					// insert or delete or " becomes "...before insert or delete". lastIndexOf
					// picks the separator after the events, not the one in "or replace", because
					// the events come later in the text.
					sql = sql.substring(0, sql.lastIndexOf(" or "));
				}
				sql += " on ";
				sql += Application.QuotaDatabaseObjectDub(comboTriggerObjectSchema.getSelectedItem());
				sql += ".";
				sql += Application.QuotaDatabaseObjectDub(comboTriggerObjectName.getSelectedItem());	
				// The aliases are inserted as typed, without QuotaDatabaseObjectDub. A non-empty
				// condition is wrapped as when(...) before the body.
				if (radioEachRow.isSelected()) {
					sql += " referencing new as ";
					sql += txtNew.getText();
					sql += " old as ";
					sql += txtOld.getText();
					sql += " for each row ";
					if (!txtTriggerCondition.getText().equals("")) {
						sql += "when";
						sql += "(";
						sql += txtTriggerCondition.getText();
						sql += ")";
						sql += " ";
					}
				} else {
					sql += " for statement ";
				}
				// Header ends here. flag keeps its length before the body text is appended
				// unchanged.
				flag=sql.length();
				sql += jTextPane.getText();
				
			} else {
				// The TSQL form puts the target before the timing: create trigger s.t on os.o,
				// then for, after or instead of, then the events.
				sql = "create ";
				sql += "trigger "
					+ Application.QuotaDatabaseObjectDub(comboTriggerSchema
						.getSelectedItem().toString())
					+ "."
					+ Application.QuotaDatabaseObjectDub(txtTriggerName
						.getText());

				sql += " on ";
				sql += Application.QuotaDatabaseObjectDub(comboTSQLTriggerObject_SchemaName.getSelectedItem().toString());
				sql += ".";
				sql += Application.QuotaDatabaseObjectDub(comboTSQLTriggerObjectName.getSelectedItem().toString());
				if (radioTSQLFor.isSelected()) {
					sql += " for ";
				} else if (radioTSQLAfter.isSelected()) {
					sql += " after ";
				} else {
					sql += " instead of ";
				}
				// Each event is followed by " , ". Without update the last one is cut. For
				// example, "for insert  , delete  , " becomes "for insert  , delete ".
				if (checkTSQLInsert.isSelected()) {
					sql += "insert ";
					sql += " , ";
				}
				if (checkTSQLDelete.isSelected()) {
					sql += "delete ";
					sql += " , ";
				}
				if (checkTSQLUpdate.isSelected()) {
					sql += "update ";
					
				} else {
					sql = sql.substring(0, sql.lastIndexOf(" , "));
				}
				flag=sql.length();
				sql += jTextPane.getText();
			}
			// The whole statement, header plus body, is sent in one execute call. The success
			// notice appears only if it does not throw.
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功",sql);
			JOptionPane.showMessageDialog(getCurrentDialog(), "触发器 新建成功",
							"提示", JOptionPane.INFORMATION_MESSAGE);
			
		} catch (SQLException e) {
			// With connection state 0, execution falls through with success1 false. The comment
			// and refresh are skipped, and the dialog stays open so the user can edit and retry.
			success1=false;
			JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			// 高亮显示
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState()!=0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
				.disconnection(ObjTreePath);
				return;
			}
		}
		// The comment is added only for the PLSQL form and only after the trigger was created. The
		// comment text goes through Application.QuotaDatabaseObjectSin and is sent even when
		// empty.
		if(radioPLSQL.isSelected() && success1){
			/**
			 * 修改注释
			 */
			try {
				sql = "comment on trigger "
						+ Application.QuotaDatabaseObjectDub(comboTriggerSchema.getSelectedItem().toString())
						+ "." + Application.QuotaDatabaseObjectDub(txtTriggerName.getText())
						+ " is " + Application.QuotaDatabaseObjectSin(jTextPane1.getText());
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功",sql);
			} catch (SQLException e) {
				// The trigger already exists at this point. A failure here only keeps the dialog
				// open; it does not undo the CREATE.
				success2=false;
				JOptionPane.showMessageDialog(getCurrentDialog(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(),sql);
				Logger.getRootLogger().error(e.getMessage(),e);
				if (currentConn.getConnState()!=0) {
					((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
				}
			}
		}
		// Both statements succeeded: refresh the tree, then close.
		if (success1 && success2) {
			refresh();
			this.getCurrentDialog().dispose();
		}
	}
	
	private void showHighLighter(String message) {
	}

	
	/**
	 * Reads the tree selection again rather than using ObjTreePath. It acts only when the selected
	 * node is a VirtualTriggerNode.
	 */
	private void refresh(){
		TreePath currentPath=Application.getMainObjectTree().getSelectionPath();
			if (currentPath.getLastPathComponent() instanceof VirtualTriggerNode) {
				// Selects the parent and then the node again, then collapses and expands it. This
				// fires fresh selection and expansion events for that trigger node.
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
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes the dialog without running any statement.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}
	
	/**
	 * Returns this dialog for the anonymous listeners, where this would mean the listener object.
	 */
	private CreateRealTriggerDialog getCurrentDialog() {
		return this;
	}

	/**
	 * This method initializes txtTriggerName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTriggerName() {
		if (txtTriggerName == null) {
			txtTriggerName = new JTextField();
			txtTriggerName.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter in the name field clicks OK, which runs the same validation as a mouse
					// click.
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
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
		if (radioPLSQL == null) {
			// It is the only button in group_language and is selected at creation. Nothing in the
			// dialog deselects it, so execute() and check() take the PLSQL paths.
			radioPLSQL = new JRadioButton("PLSQL");
			radioPLSQL.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioPLSQL);
			group_language.add(radioPLSQL);
			radioPLSQL.setSelected(true);
			// A JRadioButton fires its action on every click, even when it is already selected.
			// Each click therefore restores the PLSQL options tab, clears the comment and resets
			// the body to the BEGIN/END template, discarding typed text.
			radioPLSQL.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jTabbedPane.remove(getTSQLPanAdvancedOption());
					jTabbedPane.addTab("高级选项",null,getPLSQLPanAdvancedOption(),null);
					jCheckBox.setEnabled(true);
					jTextPane1.setVisible(true);	
					jTextPane1.setText("");
					jTextPane.setText("BEGIN\n\nEND;");
					jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
					new KeyWordParse(jTextPane);
				}
			});
		}
		return radioPLSQL;
	}

	/**
	 * This method initializes jScrollPane2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJTextPane1());
			// Preferred, minimum and maximum sizes are all 40x40, so the comment box keeps its
			// height while its cell fills horizontally.
			jScrollPane2.setPreferredSize(new Dimension(40, 40));
			jScrollPane2.setMinimumSize(new Dimension(40, 40));
			jScrollPane2.setMaximumSize(new Dimension(40, 40));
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
		}
		return jTextPane1;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gbcJScrollPane = new GridBagConstraints();
			gbcJScrollPane.fill = GridBagConstraints.BOTH;
			gbcJScrollPane.gridy = 0;
			gbcJScrollPane.weightx = 1.0;
			gbcJScrollPane.weighty = 1.0;
			gbcJScrollPane.gridx = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "触发体", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel.add(getJScrollPane(), gbcJScrollPane);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJPanel1());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// The body starts as a BEGIN/END template in a monospaced font. A KeyWordParse is
			// created over the pane and not stored.
			jTextPane.setText("BEGIN\n\nEND;");
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
			new KeyWordParse(jTextPane);
			jTextPane.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					jLabel.setText("行：0        列：0");
				}
			});
			// Every caret move recomputes the one-based line and column shown in the readout.
			jTextPane.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent e) {
					int caretPos=jTextPane.getCaretPosition();
					caretToLC(caretPos);
				}
			});
		}
		return jTextPane;
	}

	private void caretToLC(int caretPos) {
		try {
			String text=jTextPane.getText(0, caretPos);
			char[] ch=text.toCharArray();
			int line=1;
			int col=-1;
			for (int i = 0; i < ch.length; i++) {
				if (ch[i]=='\n') {
					line++;
					col=i;
				}
			}
			col=caretPos-col;
			jLabel.setText("行："+line+"        列："+col);
		} catch (BadLocationException e1) {
			// A bad offset is only logged, and the readout keeps its previous text.
			Logger.getRootLogger().error(getClass().getName(), e1);
			}

	}

	/**
	 * This method initializes comboTriggerObjectType	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboTriggerObjectType() {
		if (comboTriggerObjectType == null) {
			comboTriggerObjectType = new JComboBox();
			comboTriggerObjectType.setBackground(Color.white);
			comboTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboTriggerObjectType.setPreferredSize(new Dimension(50, 22));
			// The first item added is selected, so the form starts on 表 (table), matching the
			// query and headers init() chooses.
			comboTriggerObjectType.addItem("表");
			comboTriggerObjectType.addItem("视图");
		}
		return comboTriggerObjectType;
	}

	private JComboBox getcomboTSQLTriggerObjectType() {
		if (comboTSQLTriggerObjectType == null) {
			comboTSQLTriggerObjectType = new JComboBox();
			comboTSQLTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboTSQLTriggerObjectType.setPreferredSize(new Dimension(50, 22));
			// Preferred, minimum and maximum sizes are fixed at 50x22, so GridBagLayout keeps the
			// TSQL combos one row high.
			comboTSQLTriggerObjectType.setMinimumSize(new Dimension(50, 22));
			comboTSQLTriggerObjectType.setMaximumSize(new Dimension(50, 22));
			comboTSQLTriggerObjectType.setBackground(Color.white);
			comboTSQLTriggerObjectType.addItem("表");
			comboTSQLTriggerObjectType.addItem("视图");
		}
		return comboTSQLTriggerObjectType;
	}
	
	
	/**
	 * This method initializes comboTriggerObjectName	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboTriggerObjectName() {
		if (comboTriggerObjectName == null) {
			comboTriggerObjectName = new JComboBox();
			comboTriggerObjectName.setBackground(Color.white);
			comboTriggerObjectName.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboTriggerObjectName.setPreferredSize(new Dimension(50, 22));
		}
		return comboTriggerObjectName;
	}
	
	private JComboBox getcomboTSQLTriggerObjectName() {
		if (comboTSQLTriggerObjectName == null) {
			comboTSQLTriggerObjectName = new JComboBox();
			comboTSQLTriggerObjectName.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboTSQLTriggerObjectName.setPreferredSize(new Dimension(50, 22));
			comboTSQLTriggerObjectName.setMinimumSize(new Dimension(50, 22));
			comboTSQLTriggerObjectName.setMaximumSize(new Dimension(50, 22));
			comboTSQLTriggerObjectName.setBackground(Color.white);
		}
		return comboTSQLTriggerObjectName;
	}

	/**
	 * This method initializes comboTriggerObjectSchema	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getComboTriggerObjectSchema() {
		if (comboTriggerObjectSchema == null) {
			comboTriggerObjectSchema = new JComboBox();
			comboTriggerObjectSchema.setBackground(Color.white);
			comboTriggerObjectSchema.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboTriggerObjectSchema.setPreferredSize(new Dimension(50, 22));
		}
		return comboTriggerObjectSchema;
	}

	private JComboBox getComboTSQLTriggerObject_SchemaName() {
		if (comboTSQLTriggerObject_SchemaName == null) {
			comboTSQLTriggerObject_SchemaName = new JComboBox();
			comboTSQLTriggerObject_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			comboTSQLTriggerObject_SchemaName.setPreferredSize(new Dimension(50, 22));
			comboTSQLTriggerObject_SchemaName.setMinimumSize(new Dimension(50, 22));
			comboTSQLTriggerObject_SchemaName.setMaximumSize(new Dimension(50, 22));
			comboTSQLTriggerObject_SchemaName.setBackground(Color.white);
		}
		return comboTSQLTriggerObject_SchemaName;
	}
	
	/**
	 * This method initializes radioBefore	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioBefore() {
		if (radioBefore == null) {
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
	 * This method initializes checkInsert	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckInsert() {
		if (checkInsert == null) {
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
			checkUpdate.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e1) {
					// Loads columns only when update is ticked and a target name exists. Otherwise
					// the table is hidden. The box fires this listener on both ticking and
					// unticking.
					if(checkUpdate.isSelected()&&comboTriggerObjectName.getSelectedItem() != null){
						/**
						 * 首先找到指定表的id
						 */
						String[] parameters=new String[]{Application.QuotaDatabaseObjectSin(comboTriggerObjectSchema.getSelectedItem()),Application.QuotaDatabaseObjectSin(comboTriggerObjectName.getSelectedItem())};
						if (comboTriggerObjectType.getSelectedItem().equals("表")) {
							MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.tableId"));
							sql=messageFormat.format(parameters);
						} else if (comboTriggerObjectType.getSelectedItem().equals("视图")) {
							MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.viewId"));
							sql = messageFormat.format(parameters);
						}
						try {
							currentConn.query(sql);
							// Only the first row's id is read.
							if (currentConn.getRs().next()) {
								triggerObjectId=currentConn.getRs().getInt(1);
							}
							currentConn.closeRsAndStmt();
						} catch (SQLException e) {
							JOptionPane.showMessageDialog(getCurrentDialog(), e
									.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e.getMessage(),sql);
							Logger.getRootLogger().error(e.getMessage(), e);
							if (currentConn.getConnState()!=0) {
								((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
							return;
							}
						}
						
						column=new Vector<Object>();
						data=new Vector<Vector<Object>>();
						
						// The id goes in as a string, so MessageFormat inserts its plain digits.
						// An int argument would be formatted with locale grouping, for example
						// 1234 as "1,234".
						parameters=new String[]{Integer.toString(triggerObjectId)};
						if (comboTriggerObjectType.getSelectedItem().equals("表")) {
							MessageFormat messageFormat=new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.tableColumnInfo"));
							sql=messageFormat.format(parameters);
						} else if (comboTriggerObjectType.getSelectedItem().equals("视图")) {
								MessageFormat messageFormat =new MessageFormat(Application.getProperties().getProperty("gui.dialog.create.CreateRealTriggerDialog.viewColumnInfo"));
								sql=messageFormat.format(parameters);
						}
						try {
							currentConn.query(sql);
							while (currentConn.getRs().next()) {
								rowdata = new Vector<Object>();
								// 是否被选中 列名 列数据类型 列精度 列标度 默认值
								rowdata.add(false);
								rowdata.add(currentConn.getRs().getString(1));
								// When the fourth result column is true, the type is shown as
								// VARCHAR instead of the name in the second column.
								if (currentConn.getRs().getBoolean(4)) {
									rowdata.add("VARCHAR");
								} else {
									rowdata.add(currentConn.getRs().getString(2));
								}
								// For numeric and the interval types that include seconds, a
								// third-column value of -1 shows blank precision and scale.
								// Otherwise the upper 16 bits give precision and the lower 16 bits
								// give scale. For example, 655362 (0x000A0002) shows precision 10
								// and scale 2.
								if (currentConn.getRs().getString(2).equalsIgnoreCase("numeric") || currentConn.getRs().getString(2).equalsIgnoreCase("interval second")
									|| currentConn.getRs().getString(2)	.equalsIgnoreCase("interval day to second") || currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to second")
									|| currentConn.getRs().getString(2).equalsIgnoreCase("interval minute to second")) {
										if (currentConn.getRs().getInt(3) == -1) {
											rowdata.add("");
											rowdata.add("");
										} else {
											rowdata.add(String.valueOf(currentConn.getRs().getInt(3) >> 16));
											rowdata.add(String.valueOf(currentConn.getRs().getInt(3)& 0x0000ffff));
										}
								} else if (currentConn.getRs().getString(2).equalsIgnoreCase("interval year") || currentConn.getRs().getString(2).equalsIgnoreCase("interval month")
									|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day") || currentConn.getRs().getString(2).equalsIgnoreCase("interval hour")
									|| currentConn.getRs().getString(2).equalsIgnoreCase("interval minute") || currentConn.getRs().getString(2).equalsIgnoreCase("interval year to month")
									|| currentConn.getRs().getString(2).equalsIgnoreCase("interval day to hour") || currentConn.getRs().getString(2).equalsIgnoreCase("interval day to minute")
									|| currentConn.getRs().getString(2).equalsIgnoreCase("interval hour to minute")) {
										if (currentConn.getRs().getInt(3) == -1) {
											rowdata.add("");
											rowdata.add("");
										} else {
											rowdata.add(String.valueOf(currentConn.getRs().getInt(3)>> 16));
											rowdata.add("");
										}
								} else if (currentConn.getRs().getString(2).equalsIgnoreCase("char") || currentConn.getRs().getBoolean(4)) {
									rowdata.add(currentConn.getRs().getInt(3) == -1 ? "" : String.valueOf(currentConn.getRs().getInt(3)));
									rowdata.add("");
								} else {
									rowdata.add("");
									rowdata.add("");
								}
								if (comboTriggerObjectType.getSelectedItem().equals("表")) {
									// A null default shows as an empty string. Views get no cell
									// here, matching their five headers.
									rowdata.add(currentConn.getRs().getString(5) == null ? "" : currentConn.getRs().getString(5));
								}
								data.add(rowdata);
							}
							currentConn.closeRsAndStmt();
						} catch (SQLException e) {
							JOptionPane.showMessageDialog(getCurrentDialog(), e
									.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
							Application.outputExecuteInfo(e.getMessage(), sql);
							Logger.getRootLogger().error(e.getMessage(),e);
							// With connection state 0 the handler falls through. The table is then
							// built from the rows read before the error.
							if (currentConn.getConnState() != 0) {
								((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
								return;
							}
						}
						
						column.add("选择");
						column.add("列名");
						column.add("数据类型");
						column.add("精度");
						column.add("标度");
						if (comboTriggerObjectType.getSelectedItem().equals("表")) {
							column.add("默认值");
						}
						// A new model replaces the old one, and the table is made visible to show
						// the loaded columns.
						currentTableModel=new CurrentTableModel(data, column);
						jTable.setModel(currentTableModel);
						jTable.setVisible(true);
					}else{
						jTable.setVisible(false);
					}
				}
			});
		}
		return checkUpdate;
	}

	//TSQL触发器触发时机
	private JRadioButton getRadioTSQLFor() {
		if (radioTSQLFor == null) {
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
	
	/**
	 * This method initializes radioTSQLInstead	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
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
	 * This method initializes checkTSQLInsert	
	 * 	
	 * @return javax.swing.JCheckBox	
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

	/**
	 * This method initializes checkTSQLDelete	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckTSQLDelete() {
		if (checkTSQLDelete == null) {
			checkTSQLDelete = new JCheckBox();
			checkTSQLDelete.setText("删除");
			checkTSQLDelete.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkTSQLDelete);
		}
		return checkTSQLDelete;
	}

	/**
	 * This method initializes checkTSQLUpdate	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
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
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane1);
			jScrollPane1.setPreferredSize(new Dimension(100, 120));
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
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
			// Selecting row level makes the aliases and condition editable, filled with OLD, NEW
			// and an empty condition. Choosing statement level deselects this button through the
			// group, which clears the three fields and locks them again.
			radioEachRow.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (radioEachRow.isSelected()) {
						txtOld.setEditable(true);
						txtNew.setEditable(true);
						txtTriggerCondition.setEditable(true);
						txtOld.setText("OLD");
						txtNew.setText("NEW");
						txtTriggerCondition.setText("");
					} else {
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
			txtOld.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter in the old-alias field clicks OK.
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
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
					// Enter in the new-alias field clicks OK.
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
				}
			});
		}
		return txtNew;
	}

	/**
	 * This method initializes txtTriggerCondition	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTriggerCondition() {
		if (txtTriggerCondition == null) {
			txtTriggerCondition = new JTextField();
			txtTriggerCondition.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter in the condition field clicks OK.
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						btnOk.doClick();
				}
			});
		}
		return txtTriggerCondition;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gbcJTextPane = new GridBagConstraints();
			gbcJTextPane.fill = GridBagConstraints.BOTH;
			gbcJTextPane.gridy = 0;
			gbcJTextPane.weightx = 1.0;
			gbcJTextPane.weighty = 1.0;
			gbcJTextPane.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			// The body pane fills this panel, and the panel sits inside the scroll pane, so long
			// bodies scroll rather than stretch the dialog.
			jPanel1.add(getJTextPane(), gbcJTextPane);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			// Ticked, this makes the PLSQL form emit "create or replace".
			jCheckBox.setText("存在则替换");
			jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(jCheckBox);
		}
		return jCheckBox;
	}


}
