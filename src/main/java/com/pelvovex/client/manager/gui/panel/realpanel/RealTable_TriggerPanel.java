/*
 * Edits an existing table trigger by showing its definition in a form and re-creating it from the
 * edited values. load takes the connection and the schema, table and trigger names, reads the
 * trigger through TriggerSyntaxParse, and fills the basic tab plus either the PLSQL or the T-SQL
 * advanced tab. For PLSQL triggers, the target object's columns are loaded into a checkbox table
 * that feeds the UPDATE OF list. The OK button runs check() and then opens a modal dialog; its Yes
 * button calls setExecueSql and then execute(), which builds a CREATE TRIGGER statement from the
 * form, runs it, refreshes the tree node and closes the editor tab. The compile button issues
 * ALTER TRIGGER ... RECOMPILE instead, and load must run before either button because it sets the
 * connection, names and parsed trigger they read.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.HighLight;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.TriggerSyntaxParse;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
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
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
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
 * 修改触发器
 */
public class RealTable_TriggerPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared style helper applied to this panel, the body wrapper panels, both advanced-option
	 * panels and the replace/force dialog content.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	/**
	 * 本面板连接的数据库连接
	 */
	private DBConnection currentConn;
	/**
	 * Table schema and table name set by load; execute puts them after ON as the trigger's target,
	 * and load shows them read-only on the advanced tabs.
	 */
	private String table_SchemaName;
	private String tableName;
	/**
	 * Trigger schema and trigger name set by load; both the CREATE statement in execute and the
	 * RECOMPILE statement of the compile button name the trigger from this pair.
	 */
	private String trigger_SchemaName;
	private String triggerName;
	
	/**
	 * Selection path of the main object tree taken when the panel is constructed, not when load
	 * runs. After a successful create, execute refreshes the node at this path. A failing
	 * statement disconnects that node when the connection state is nonzero.
	 */
	private TreePath ObjTreePath;
	
	//基本信息
	private JLabel lblTriggerName = null;
	
	private JTextField txtTriggerName = null;
	
	private JLabel lblTrigger_SchemaName = null;
	
	private JTextField txtTrigger_SchemaName = null;
	
	private JLabel lblLanguage;
	
	/**
	 * Holds only radioPLSQL. load clears it before looking at the language, so radioPLSQL stays
	 * unselected for any language other than "PLSQL", and that unselected state is what sends
	 * load, check, execute and the force checkbox down their T-SQL branches.
	 */
	private ButtonGroup radioGroup = new ButtonGroup();
	
	private JRadioButton radioPLSQL;
	
	private JLabel lblComment = null;
	
	private JScrollPane jScrollPane = null;
	
	/**
	 * Read-only pane that shows the trigger's comment as returned by TriggerSyntaxParse.
	 */
	private JTextPane jTextPane1 = null;
	
	private JPanel jPanel1 = null;
	
	//高级选项
	private JLabel lblTriggerObjectType = null;

	private JTextField txtTriggerObjectType = null;

	private JLabel lblTableName = null;

	private JTextField txtTableName = null;

	private JLabel lblTable_SchemaName = null;

	private JTextField txtTable_SchemaName = null;

	private JLabel lblTriggerTime = null;

	private JRadioButton radioBefore = null;

	private JRadioButton radioAfter = null;

	private JRadioButton radioInstead = null;

	private JLabel lblTriggerEvent = null;

	private JCheckBox checkInsert = null;

	private JCheckBox checkDelete = null;

	private JCheckBox checkUpdate = null;

	private JScrollPane jScrollPane2 = null;

	/**
	 * Column table for the PLSQL UPDATE OF list. Column 0 is the only editable cell, and execute
	 * reads the checked rows from it. The table is visible only while checkUpdate is selected.
	 */
	private JTable jTable = null;
	
	private JLabel lblTriggerType = null;

	private JRadioButton radioEachRow = null;

	private JRadioButton radioStatement = null;

	private JLabel lblOld = null;

	private JTextField txtOld = null;

	private JLabel lblNew = null;

	private JTextField txtNew = null;

	private JLabel lblTriggerCondition = null;

	private JTextField txtTriggerCondition = null;

	private JScrollPane jScrollPane3 = null;

	/**
	 * Editable trigger body. execute appends its text verbatim after the generated header, so the
	 * text must start where the header leaves off.
	 */
	private JTextPane jTextPane = null;

	private JButton btnCompile = null;
	
	private JButton btnOk = null;
	
	private JTabbedPane jTabbedPane = null;

	private JPanel panBaseInfo = null;

	private JPanel panAdvancedOption = null;

	
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();

	private JRadioButtonStyle jRadioButtonStyle = new JRadioButtonStyle();

	private JCheckBoxStyle jCheckBoxStyle = new JCheckBoxStyle();

	/**
	 * Button groups for the PLSQL timing, the PLSQL trigger type and the T-SQL timing radios. load
	 * builds fresh groups on every call before it selects any radio, so each set stays mutually
	 * exclusive.
	 */
	private ButtonGroup plsql_group_time;

	private ButtonGroup plsql_group_type;

	private ButtonGroup tsql_group_time;

	/**
	 * Parsed definition of the trigger being edited, replaced on every load. It is read by load
	 * and later by the radioEachRow listener, which copies the old and new aliases and the
	 * condition back into the fields.
	 */
	private TriggerSyntaxParse triggerSyntaxParse;

	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	/**
	 * Rows for jTable, filled by load. Each row holds, in order: a Boolean select flag, the column
	 * name, the type name, the precision, the scale and the default value. The select flag starts
	 * as false.
	 */
	private Vector<Vector<Object>> data;

	private Vector<Object> rowdata;

	private Vector<Object> column;

	private CurrentTableModel currentTableModel;

	/**
	 * Last statement built here: the column query in load, the RECOMPILE statement or the CREATE
	 * statement. Error paths pass it to Application.outputExecuteInfo with the message.
	 */
	private String sql;

	private JPanel jPanel = null;

	private JLabel jLabel = null;

	/**
	 * Listeners kept in fields so the next load can detach the previous ones before attaching new
	 * ones; otherwise each reload would add another focus and caret listener to the body pane.
	 */
	private FocusAdapter focusAdapter = null;

	private CaretListener caretListener = null;

	private HighLight highLight = null;

	// T-SQL 独有
	private JPanel TSQLPanAdvancedOption = null;

	private JLabel lblTSQLTriggerObjectType = null;

	private JLabel lblTSQLTriggerObjectName = null;

	private JLabel lblTSQLTriggerObject_SchemaName = null;

	private JLabel lblTSQLTriggerTime = null;

	private JLabel lblTSQLTriggerEvent = null;

	private JTextField txtTSQLTriggerObjectType = null;

	private JTextField txtTSQLTriggerObjectName = null;

	private JTextField txtTSQLTriggerObject_SchemaName = null;

	private JRadioButton radioTSQLFor = null;

	private JRadioButton radioTSQLAfter = null;

	private JRadioButton radioTSQLInstead = null;

	private JCheckBox checkTSQLInsert = null;

	private JCheckBox checkTSQLDelete = null;

	private JCheckBox checkTSQLUpdate = null;

	// "是否替换或强制创建"对话框
	private JPanel jContentPane = null;

	private JLabel jLabelPic = null;

	private JLabel jLabel1 = null;

	private JLabel jLabel2 = null;

	private JButton btnYes = null;

	private JButton btnNo = null;

	private JCheckBox checkBoxReplace = null;

	private JCheckBox checkBoxForce = null;

	/**
	 * Mirrors the dialog's "replace" checkbox. The OK button resets it to false before each
	 * dialog, and setExecueSql reads it.
	 */
	private boolean replaceSelected = false; // 存在即替换，默认为false

	private boolean forceSelected = false; // 强制创建，默认为false

	/**
	 * Prefix inserted right after "create " by execute. The OK button resets it to "" and
	 * setExecueSql appends to it, so Yes yields "", "or replace ", "force " or "or replace force
	 * ".
	 */
	private String replaceForceSql = "";

	/**
	 * Recreated for every OK click, because the OK handler nulls this field before calling
	 * getReplaceForceJDialog.
	 */
	private JDialog replaceForceDialog = null;

	/**
	 * Length of the generated header, set just before the body text is appended. It is therefore
	 * the offset in sql at which the body begins.
	 */
	private int flag;

	// 在refresh此面板时，先判断要修改的对象是否存在，此参数表示对象是否存在，true时表示存在，false时表示不存在
	private boolean obj_exist = true;

	/**
	 * Captures the tree selection before building the widgets, so the panel must be constructed
	 * while the trigger's node is selected. initialize creates every component that load later
	 * fills.
	 */
	public RealTable_TriggerPanel() {
		super();
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}
	
	/**
	 * Fills the panel for one trigger and may be called again on the same instance. Callers should
	 * check getObj_exist afterwards: when the trigger cannot be found, the method returns early
	 * and leaves the advanced tabs, the column table and the body as they were.
	 */
	public void load(DBConnection currentConn, String table_SchemaName,
			String tableName, String trigger_SchemaName, String triggerName) {

		// Reset first so a reused panel does not keep a false result from an earlier load.
		obj_exist = true;
		// 打开面板，给面板的变量赋值

		this.currentConn = currentConn;
		this.table_SchemaName = table_SchemaName;
		this.tableName = tableName;
		this.trigger_SchemaName = trigger_SchemaName;
		this.triggerName = triggerName;

		txtTriggerName.setText(triggerName);
		txtTrigger_SchemaName.setText(trigger_SchemaName);

		// The groups are rebuilt before any radio is selected below, so only one timing and one
		// type radio end up selected.
		plsql_group_time = new ButtonGroup();
		plsql_group_time.add(radioBefore);
		plsql_group_time.add(radioAfter);
		plsql_group_time.add(radioInstead);
		plsql_group_type = new ButtonGroup();
		plsql_group_type.add(radioEachRow);
		plsql_group_type.add(radioStatement);

		// T-SQL独有
		tsql_group_time = new ButtonGroup();
		tsql_group_time.add(radioTSQLFor);
		tsql_group_time.add(radioTSQLAfter);
		tsql_group_time.add(radioTSQLInstead);

		// Reads the trigger's definition on the given connection. All language, timing, event,
		// alias, condition and body values below come from this object.
		triggerSyntaxParse = new TriggerSyntaxParse(currentConn,
				table_SchemaName, tableName, trigger_SchemaName, triggerName);

		// A null body is taken to mean the trigger no longer exists. The user is told, the parent
		// tree node is reselected and reloaded, and the method stops before any tab or field is
		// filled.
		if (triggerSyntaxParse.getTriggerBody() == null) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"不存在此触发器", "提示", JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
			obj_exist = false;
			return;
		}

		// Language detection: only the exact string "PLSQL" selects radioPLSQL. Anything else
		// leaves it unselected, which later takes the T-SQL branch.
		radioGroup.clearSelection();
		if (triggerSyntaxParse.getLanguage().equals("PLSQL")) {
			radioPLSQL.setSelected(true);
			// Removes the T-SQL tab and re-adds the PLSQL panel. JTabbedPane.addTab first removes
			// a component that is already present, so the PLSQL panel ends at index 1, the index
			// check() switches to.
			jTabbedPane.remove(getTSQLPanAdvancedOption());
			jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);

			txtTriggerObjectType.setText("表");
			txtTableName.setText(tableName);
			txtTable_SchemaName.setText(table_SchemaName);

		}

		jTextPane1.setText(triggerSyntaxParse.getComment());

		// The body text is set before KeyWordParse is attached to the pane, and the instance is
		// not kept.
		jTextPane.setText(triggerSyntaxParse.getTriggerBody());
		new KeyWordParse(jTextPane);

		if (radioPLSQL.isSelected()) {

			// Timing code from the parser: 0 selects before, 1 after, 2 instead of. Any other code
			// falls back to before, so the PLSQL timing group always has a selection.
			switch (triggerSyntaxParse.getTriggerTime()) {
			case 0:
				radioBefore.setSelected(true);
				break;
			case 1:
				radioAfter.setSelected(true);
				break;
			case 2:
				radioInstead.setSelected(true);
				break;
			default:
				radioBefore.setSelected(true);
				break;
			}

			// 设置触发事件
			if (triggerSyntaxParse.getTriggerEvent_Insert()) {
				checkInsert.setSelected(true);
			} else {
				checkInsert.setSelected(false);
			}
			
			// Each event checkbox is set both ways, so states left by an earlier load are
			// overwritten and do not leak into this trigger.
			if (triggerSyntaxParse.getTriggerEvent_Delete()) {
				checkDelete.setSelected(true);
			} else {
				checkDelete.setSelected(false);
			}
			
			if (triggerSyntaxParse.getTriggerEvent_Update()) {
				checkUpdate.setSelected(true);
			} else {
				checkUpdate.setSelected(false);
			}
			
			// 设置触发类型
			switch (triggerSyntaxParse.getTriggerType()) {
			// Type code 0 selects row level and 1 statement level; any other code falls back to
			// row level.
			case 0:
				radioEachRow.setSelected(true);
				break;
			case 1:
				radioStatement.setSelected(true);
				break;
			default:
				radioEachRow.setSelected(true);
				break;
			}

			//设置列信息表信息
			column = new Vector<Object>();
			// New vectors on each load, so the model built below never shares rows with an earlier
			// trigger's table.
			data = new Vector<Vector<Object>>();

			// The trigger object's id is passed as a String rather than an Integer. MessageFormat
			// would otherwise format the number with locale grouping, so an id of 12345 could
			// become "12,345" inside the query template.
			Object[] parameters = new String[] { Integer
					.toString(triggerSyntaxParse.getTriggerObjectID()) };

			// The column query text comes from the application properties under this key, and its
			// {0} placeholder receives the object id.
			MessageFormat messageFormat = new MessageFormat(Application
					.getProperties().getProperty(
							"gui.panel.realpanel.RealTable_TriggerPanel"));

			sql = messageFormat.format(parameters);

			try {
				// 查询触发对象的列信息
				currentConn.query(sql);

				// Result columns read here: 1 is the column name, 2 the type name, 3 a packed size
				// value and 4 the default. Each result row becomes one table row.
				while (currentConn.getRs().next()) {
					rowdata = new Vector<Object>();
					rowdata.add(false);
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(currentConn.getRs().getString(2));
					// For numeric columns, column 3 packs precision into the high 16 bits and
					// scale into the low 16. For example, 655362 = 10 * 65536 + 2 gives precision
					// 10 and scale 2. A value of -1 leaves both cells empty.
					if (currentConn.getRs().getString(2)
							.equalsIgnoreCase("numeric")) {
						// 表示精度和标度
						if (currentConn.getRs().getInt(3) == -1) {
							rowdata.add("");
							rowdata.add("");
						} else {
							rowdata.add(String.valueOf(currentConn.getRs()
									.getInt(3) >> 16));
							rowdata.add(String.valueOf(currentConn.getRs()
									.getInt(3) & 0x0000FFFF));
						}
					} else if (currentConn.getRs().getString(2)
							.equalsIgnoreCase("char")
							|| currentConn.getRs().getString(2)
									.equalsIgnoreCase("varchar")) {
						// 表示长度
						rowdata.add(currentConn.getRs().getInt(3) == -1 ? ""
								: String.valueOf(currentConn.getRs().getInt(3)));
						// For char and varchar, the packed value is the length and goes in the
						// precision cell, -1 giving an empty string; the scale cell stays empty.
						rowdata.add("");
					} else {
						// Other types show neither precision nor scale. Every row still gets six
						// cells so the columns stay aligned with the header.
						rowdata.add("");
						rowdata.add("");
					}
					// 默认值
					rowdata.add(currentConn.getRs().getString(4) == null ? ""
							: currentConn.getRs().getString(4));
					// A null default is stored as "" so the table never holds null in this column.
					data.add(rowdata);
				}

				//关闭load数据集
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				// On a query failure, the error is shown and logged with the query text. The node
				// at ObjTreePath is disconnected when the connection state is nonzero, and the
				// table is still built from whatever rows were read.
				JOptionPane.showMessageDialog(Application.getMainFrame(), e
						.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e.getMessage(), sql);
				if (currentConn.getConnState() != 0) {
					((BaseNode) ObjTreePath.getLastPathComponent())
							.disconnection(ObjTreePath);
				}
			}

			// Header order must match the order in which the cells were added to each row above.
			column.add("选择");
			column.add("列名");
			column.add("数据类型");
			column.add("精度");
			column.add("标度");
			column.add("默认值");

			// The first cell of every row is a Boolean, so the model reports Boolean for column 0
			// and JTable draws it as a checkbox.
			currentTableModel = new CurrentTableModel(data, column);
			jTable.setModel(currentTableModel);

			// Set directly because setSelected above fires no item event when the state did not
			// change, so checkUpdate's listener alone could leave the table visible from an
			// earlier trigger.
			if (checkUpdate.isSelected()) {
				jTable.setVisible(true);
			} else {
				jTable.setVisible(false);
			}

			// Same reasoning as the table visibility: row-level triggers get editable alias and
			// condition fields filled from the parser, while statement-level triggers get locked,
			// empty fields.
			if (radioEachRow.isSelected()) {
				txtOld.setEditable(true);
				txtNew.setEditable(true);
				txtTriggerCondition.setEditable(true);

				txtOld.setText(triggerSyntaxParse.getTriggerOldName());
				txtNew.setText(triggerSyntaxParse.getTriggerNewName());
				txtTriggerCondition.setText(triggerSyntaxParse
						.getTriggerCondition());
			} else {
				txtOld.setEditable(false);
				txtNew.setEditable(false);
				txtTriggerCondition.setEditable(false);

				txtOld.setText("");
				txtNew.setText("");
				txtTriggerCondition.setText("");
			}

			// Marks the columns named in the UPDATE OF clause. Each comma-separated name is
			// trimmed. A quoted name such as "Col1" (with quotes) matches only a row whose name,
			// wrapped in double quotes, is equal ignoring case. An unquoted name compares
			// directly, ignoring case. The inner loop stops at the first matching row.
			String[] selectedColumns = triggerSyntaxParse.getTriggerEvent_Update_Columns().split(",");
			// 根据UPDATE 后的 OF 子句设置选定的列
			for(int i=0;i<selectedColumns.length;i++)	{
				for(int j=0;j<jTable.getRowCount();j++){
					if(selectedColumns[i].trim().indexOf("\"")!=-1){
						if(selectedColumns[i].trim().equalsIgnoreCase("\""+jTable.getValueAt(j, 1).toString()+"\""))
						{
							jTable.setValueAt(true, j, 0);
							break;
						}
					}else{
						if(selectedColumns[i].trim().equalsIgnoreCase(jTable.getValueAt(j, 1).toString())){
							jTable.setValueAt(true, j, 0);
							break;
						}
					}
				}
			}
			
		}  else { //T-SQL
			// T-SQL branch, taken whenever radioPLSQL was left unselected. The PLSQL tab is
			// removed and the T-SQL panel is moved to the advanced slot, then filled with the
			// table type, name and schema.
			jTabbedPane.remove(getPLSQLPanAdvancedOption());
			jTabbedPane.addTab("高级选项", null, getTSQLPanAdvancedOption(), null);
			txtTSQLTriggerObjectType.setText("表");
			txtTSQLTriggerObjectName.setText(tableName);
			txtTSQLTriggerObject_SchemaName.setText(table_SchemaName);

			// T-SQL timing codes: 0 selects the default ("for") radio, 1 after and 2 instead of.
			// Unknown codes fall back to the default radio.
			switch (triggerSyntaxParse.getTriggerTime()) {
			case 0:
				radioTSQLFor.setSelected(true);
				break;
			case 1:
				radioTSQLAfter.setSelected(true);
				break;
			case 2:
				radioTSQLInstead.setSelected(true);
				break;
			default:
				radioTSQLFor.setSelected(true);
				break;
			}

			// 设置触发事件
			if (triggerSyntaxParse.getTriggerEvent_Insert()) {
				checkTSQLInsert.setSelected(true);
			} else {
				checkTSQLInsert.setSelected(false);
			}
			
			if (triggerSyntaxParse.getTriggerEvent_Delete()) {
				checkTSQLDelete.setSelected(true);
			} else {
				checkTSQLDelete.setSelected(false);
			}
			
			if (triggerSyntaxParse.getTriggerEvent_Update()) {
				checkTSQLUpdate.setSelected(true);
			} else {
				checkTSQLUpdate.setSelected(false);
			}

		}

		// The position readout is reset because the caret listener is re-attached only after the
		// text was replaced.
		jLabel.setText("行：0        列：0");

		// Detaching the stored listeners first keeps exactly one focus listener and one caret
		// listener on the body pane, however often load runs. On the first call both fields are
		// null, which AWT ignores.
		jTextPane.removeFocusListener(focusAdapter);
		jTextPane.removeCaretListener(caretListener);
		jTextPane.addFocusListener(focusAdapter = new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				jLabel.setText("行：0        列：0");
			}
		});

		// Every caret move recomputes the line and column shown in jLabel; losing focus resets the
		// readout to 0 and 0.
		jTextPane.addCaretListener(caretListener = new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				int caretPos = jTextPane.getCaretPosition();
				caretToLC(caretPos);
			}
		});

		// Drops any highlighter left from an earlier statement, so a fresh load starts without
		// marks.
		if (highLight != null) {
			highLight.delHighLighter();
			highLight = null;
		}

	}
	
	// 返回刷新对象是否存在
	public boolean getObj_exist() {
		return obj_exist;
	}

	// 对象不存在时，刷新父节点
	private void refresh_parent() {
		// Uses the tree's current selection rather than ObjTreePath. Selecting the parent, then
		// collapsing and expanding it, makes the tree show its children again without the missing
		// trigger.
		TreePath parentPath = Application.getMainObjectTree()
				.getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);

	}
	
	//根据光标位置显示行列
	private void caretToLC(int caretPos) {
		try {
			String text = jTextPane.getText(0, caretPos);
			char ch[] = text.toCharArray();
			int line = 1;
			int col = -1;
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '\n') {
					line++;
					col = i;
				}
			}
			col = caretPos - col;
			jLabel.setText("行：" + line + "        列：" + col);
		} catch (BadLocationException e1) {
			// A bad caret offset is only logged; the label keeps its previous text.
			Logger.getRootLogger().error(getClass().getName(), e1);
		}
	}
	
	// 重写表模型
	private class CurrentTableModel extends UneditableTableModel {
		/**
		 * 当前表格模型
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * 构造方法
		 * 
		 * @param data
		 * @param column
		 */
		public CurrentTableModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * 只有选择列允许编辑
		 * 
		 */
		public boolean isCellEditable(int row, int column) {
			// Column 0 holds the select checkbox; every other column is read-only.
			if (column == 0) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * 按首行的值类型确定列类型
		 * 
		 */
		public Class<?> getColumnClass(int columnIndex) {
			// The column class is taken from the first row's value, which makes column 0 report
			// Boolean and render as a checkbox. A null first value is reported as String.
			if (this.getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			} else {
				return super.getValueAt(0, columnIndex).getClass();
			}
		}
	}
	
	/**
	 * Top-level layout: the tab pane fills row 0, and the compile and OK buttons share the
	 * east-anchored cell of row 1.
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		gridBagConstraints3.insets = new Insets(0, 0, 5, 5);
		gridBagConstraints3.gridx = 0;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.anchor = GridBagConstraints.EAST;
		// Both buttons sit in the same grid cell. The 87-pixel right inset pushes compile to the
		// left of OK, which uses a 5-pixel inset, so the two do not overlap.
		gridBagConstraints2.insets = new Insets(0, 0, 5, 87);
		gridBagConstraints2.gridx = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints1.gridx = 0;
		lblTrigger_SchemaName = new JLabel();
		lblTrigger_SchemaName.setText("所属模式");
		lblTrigger_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblTriggerName = new JLabel();
		lblTriggerName.setText("触发器名");
		lblTriggerName.setFont(new Font("Dialog", Font.PLAIN, 12));
		setName("RealTable_Trigger");
		setSize(600, 500);
		setLayout(new GridBagLayout());
		add(getJTabbedPane(), gridBagConstraints1);
		add(getBtnCompile(), gridBagConstraints2);
		add(getBtnOk(), gridBagConstraints3);
		jPanelStyle_2.setStyle(this);
	}
	
	
	/**
	 * This method initializes txtTriggerName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTriggerName() {
		// Like the other get* methods here, this builds its component on the first call and
		// returns the same instance afterwards. Fields are thus created once by initialize and
		// reused by every load.
		if (txtTriggerName == null) {
			txtTriggerName = new JTextField();
			// 设置不可编辑
			txtTriggerName.setEditable(false);
		}
		return txtTriggerName;
	}

	/**
	 * This method initializes txtTrigger_SchemaName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTrigger_SchemaName() {
		if (txtTrigger_SchemaName == null) {
			txtTrigger_SchemaName = new JTextField();
			// 设置不可编辑
			txtTrigger_SchemaName.setEditable(false);
		}
		return txtTrigger_SchemaName;
	}

	/**
	 * This method initializes radioPLSQL	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioPLSQL() {
		if (radioPLSQL == null) {
			// Display only: it is disabled and alone in radioGroup, so only load's language check
			// can change its state.
			radioPLSQL = new JRadioButton("PLSQL");
			radioPLSQL.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			jRadioButtonStyle.setStyle(radioPLSQL);
			
			radioGroup.add(radioPLSQL);
			
			//设置为不可编辑
			radioPLSQL.setEnabled(false);
			
		}
		return radioPLSQL;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextPane1());
			// Preferred, minimum and maximum sizes are all fixed at 40 by 40, so the comment area
			// keeps a small fixed height while the body panel below takes the spare vertical
			// space.
			jScrollPane.setPreferredSize(new Dimension(40, 40));
			jScrollPane.setMinimumSize(new Dimension(40, 40));
			jScrollPane.setMaximumSize(new Dimension(40, 40));
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane1	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			
			// Read-only comment pane with a gray background to set it apart from the editable
			// body.
			jTextPane1.setBackground(new Color(238, 238, 238));
			
			jTextPane1.setEditable(false);
			
		}
		return jTextPane1;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.fill = GridBagConstraints.BOTH;
			gridBagConstraints27.gridy = 0;
			gridBagConstraints27.weightx = 1.0;
			gridBagConstraints27.weighty = 1.0;
			gridBagConstraints27.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			// Titled border around the body editor, using the same 12-point Dialog font as the
			// labels.
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "触发体", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
			jPanel1.add(getJScrollPane3(), gridBagConstraints27);
			jPanelStyle_2.setStyle(jPanel1);
		}
		return jPanel1;
	}

	/**
	 * This method initializes txtTriggerObjectType	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTriggerObjectType() {
		if (txtTriggerObjectType == null) {
			txtTriggerObjectType = new JTextField();
			
			//设置不可编辑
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
			
			//设置不可编辑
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
			
			//设置不可编辑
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
			
			//设置不可编辑
			txtTSQLTriggerObjectName.setEditable(false);
			
		}
		return txtTSQLTriggerObjectName;
	}

	/**
	 * This method initializes txtTable_SchemaName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTable_SchemaName() {
		if (txtTable_SchemaName == null) {
			txtTable_SchemaName = new JTextField();
			
			//设置不可编辑
			txtTable_SchemaName.setEditable(false);
			
		}
		return txtTable_SchemaName;
	}

	/**
	 * This method initializes txtTSQLTriggerObject_SchemaName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTSQLTriggerObject_SchemaName() {
		if (txtTSQLTriggerObject_SchemaName == null) {
			txtTSQLTriggerObject_SchemaName = new JTextField();
			
			//设置为不可编辑
			txtTSQLTriggerObject_SchemaName.setEditable(false);
			
		}
		return txtTSQLTriggerObject_SchemaName;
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
			
			checkUpdate.addItemListener(new ItemListener()	{
				public void itemStateChanged(ItemEvent e)	{
					// Shows the column table only while UPDATE is ticked. Hiding it does not clear
					// the ticks, and execute reads them only when checkUpdate is selected.
					if (checkUpdate.isSelected()) {
						// 选中“更新”，显示jTable
						jTable.setVisible(true);
					} else {
						jTable.setVisible(false);
					}
				}
			});
			
		}
		return checkUpdate;
	}

	/**
	 * This method initializes radioTSQLFor	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadioTSQLFor() {
		if (radioTSQLFor == null) {
			radioTSQLFor = new JRadioButton();
			radioTSQLFor.setText("默认");
			radioTSQLFor.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			jRadioButtonStyle.setStyle(radioTSQLFor);
			
		}
		return radioTSQLFor;
	}

	/**
	 * This method initializes radioTSQLAfter	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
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
	 * This method initializes jScrollPane2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			// The column table sits in a scroll pane with a preferred height of 120 pixels; the
			// PLSQL panel gives that cell the extra vertical space.
			jScrollPane2.setViewportView(getJTable());
			
			jScrollPaneStyle.setStyle(jScrollPane2);
			
			jScrollPane2.setPreferredSize(new Dimension(100, 120));
		}
		return jScrollPane2;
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
			
			radioEachRow.addItemListener(new ItemListener()	{
				public void itemStateChanged(ItemEvent e)	{
					// Switching to row level reloads the aliases and condition from the parsed
					// trigger, discarding any edits. Switching away locks and empties them, so
					// execute emits no REFERENCING or WHEN clause.
					if (radioEachRow.isSelected()) {
						txtOld.setEditable(true);
						txtNew.setEditable(true);
						txtTriggerCondition.setEditable(true);

						txtOld.setText(triggerSyntaxParse.getTriggerOldName());
						txtNew.setText(triggerSyntaxParse.getTriggerNewName());
						txtTriggerCondition.setText(triggerSyntaxParse.getTriggerCondition());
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
			
			//侦听回车事件
			txtOld.addKeyListener(new KeyAdapter() {
				// Enter in this field clicks OK, so validation and the replace/force dialog run
				// exactly as for a mouse click. The alias and condition fields share this
				// behaviour.
				public void keyPressed(KeyEvent e) {
					// 在本面板按回车键时，默认选择确定按钮的动作
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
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
			
			//侦听回车事件
			txtNew.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// 在本面板按回车键时，默认选择确定按钮的动作
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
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
			
			//侦听回车事件
			txtTriggerCondition.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// 在本面板按回车键时，默认选择确定按钮的动作
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
			
		}
		return txtTriggerCondition;
	}

	/**
	 * This method initializes jScrollPane3	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getJPanel());
		}
		return jScrollPane3;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			// The monospaced DialogInput font keeps the line and column readout in step with what
			// the user sees.
			jTextPane = new JTextPane();
			//设置字体
			jTextPane.setFont(new Font("DialogInput", Font.PLAIN, 14));
		}
		return jTextPane;
	}
	
	/**
	 * This method initializes btnCompile	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCompile() {
		if (btnCompile == null) {
			btnCompile = new JButton();
			btnCompile.setText("编译(C)");
			//设置快捷键
			btnCompile.setMnemonic(KeyEvent.VK_C);
			btnCompile.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			btnCompile.addActionListener(new ActionListener()	{
				// Builds "alter trigger <schema>.<name> recompile", with each name passed through
				// Application.QuotaDatabaseObjectDub. The statement only recompiles the stored
				// trigger and ignores any edits in the form.
				public void actionPerformed(ActionEvent event) {
					// 拼接语句
					sql = "alter trigger "	
							+ Application.QuotaDatabaseObjectDub(trigger_SchemaName)
							+ "." + Application.QuotaDatabaseObjectDub(triggerName)
							+ " recompile";

					try {
						// Success is logged and confirmed. A SQLException shows the message, logs
						// it with the statement, and disconnects the node at ObjTreePath when the
						// connection state is nonzero.
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						JOptionPane.showMessageDialog(Application
								.getMainFrame(), "执行成功！", "信息",
								JOptionPane.INFORMATION_MESSAGE);
					} catch (SQLException e) {
						JOptionPane.showMessageDialog(Application
								.getMainFrame(), e.getMessage(), "错误",
								JOptionPane.ERROR_MESSAGE);
						
						showHighLighter(e.getMessage());
						
						Application.outputExecuteInfo(e.getMessage(), sql);

						if (currentConn.getConnState() != 0) {
							((BaseNode) ObjTreePath.getLastPathComponent())
									.disconnection(ObjTreePath);
						}
					}
				}
			});
		}
		return btnCompile;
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
			//设置快捷键
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			btnOk.addActionListener(new ActionListener()	{
				public void actionPerformed(ActionEvent e) {
					// The dialog is built only after validation passes. The reset fields force a
					// new dialog, content pane and checkboxes, and clear the replace/force choices
					// from the last attempt. The Yes and No buttons are reused, and their
					// listeners reach the new dialog through the field.
					if (check()) {
						// 对每次新弹出的对话框界面进行一些“保存”动作的复位
						// 弹出对话框
						replaceForceDialog = null;
						replaceForceSql = "";
						replaceSelected = false;
						forceSelected = false;
						jContentPane = null;
						checkBoxReplace = null;
						checkBoxForce = null;
						// The dialog is modal, so this call returns only after Yes or No disposes
						// it.
						getReplaceForceJDialog();
					}
				}
			});
		}
		return btnOk;
	}
	
	/**
	 * 检查是否合法
	 * 
	 * @return
	 */
	private boolean check() {
		// Validation runs in order, and the first failure shows a warning, switches to the
		// relevant tab and returns false. For PLSQL, at least one event must be ticked; execute
		// relies on this when it strips the trailing " or ".
		if (radioPLSQL.isSelected()
				&& (!checkInsert.isSelected()
						&& !checkDelete.isSelected() && !checkUpdate
						.isSelected())) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "请选择一种触发事件",
					"警告", JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(1);
			return false;
		}
		// Row-level triggers need both aliases because execute writes them into the REFERENCING
		// clause. An empty condition is allowed and simply omits WHEN.
		if (radioEachRow.isSelected() && (txtOld.getText().equals(""))) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "旧值别名不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(1);
			txtOld.requestFocusInWindow();
			return false;
		}
		if (radioEachRow.isSelected() && (txtNew.getText().equals(""))) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "新值别名不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(1);
			txtNew.requestFocusInWindow();
			return false;
		}
		// Only a completely empty body is rejected; a body of whitespace passes.
		if (jTextPane.getText().equals("")) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), "触发体不能为空",
					"警告", JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(0);
			jTextPane.requestFocusInWindow();
			return false;
		}
		return true;
	}
		
	/**
	 * 执行
	 * 
	 */
	private boolean execute() {
		// Builds one CREATE statement from the form, runs it and refreshes the tree node. It
		// returns true on success and false after reporting a SQLException. replaceForceSql must
		// already hold the dialog's choice.
		try {
			if (radioPLSQL.isSelected()) {
				// PLSQL example: before, insert and update with column A ticked, row level, new
				// alias N, old alias O and no condition give "create trigger S.T before insert or
				// update of \"A\" on S2.TB referencing new as N old as O for each row " followed
				// by the body. The names pass through QuotaDatabaseObjectDub.
				sql = "create ";
				// 如果存在即替换或强制创建的选择框被选中，则将选择内容添加在sql语句中
				sql = sql + replaceForceSql;

				sql = sql + "trigger "
						+ Application.QuotaDatabaseObjectDub(trigger_SchemaName)
						+ "." + Application.QuotaDatabaseObjectDub(triggerName);

				if (radioBefore.isSelected()) {
					sql = sql + " before ";
				} else if (radioAfter.isSelected()) {
					sql = sql + " after ";
				} else {
					sql = sql + " instead of ";
				}

				// Each selected event is followed by " or ", so events are joined in the fixed
				// order insert, delete, update. The update branch or the strip below removes the
				// last trailing separator.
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
					// 判断更新下边的jTable是否有选中的数据
					boolean isSelected = false;
					// First pass only checks whether any column is ticked; with none ticked, the
					// clause stays a bare "update" with no OF list.
					for (int i = 0; i < jTable.getRowCount(); i++)	{
						if (Boolean.valueOf(jTable.getValueAt(i, 0).toString())) {
							isSelected = true;
							break;
						}
					}
					if (isSelected) {
						sql = sql + " of ";
						for (int i = 0; i < jTable.getRowCount(); i++) {
							if (Boolean.valueOf(jTable.getValueAt(i, 0)
									.toString())) {
								sql = sql + "\""
										+ jTable.getValueAt(i, 1).toString()
										+ "\"";
								sql = sql + ",";
							}
						}
						// Every quoted name is followed by a comma, so cutting at the last comma
						// turns "of \"A\",\"B\"," into "of \"A\",\"B\"".
						sql = sql.substring(0, sql.lastIndexOf(","));
					}
				} else {
					// Without update, the text ends in " or ". Cutting at its last occurrence
					// turns "insert or delete or " into "insert or delete". check() ensures at
					// least one event, so the separator exists.
					sql = sql.substring(0, sql.lastIndexOf(" or "));
				}

				sql = sql + " on ";
				sql = sql + Application.QuotaDatabaseObjectDub(table_SchemaName);
				sql = sql + ".";
				sql = sql + Application.QuotaDatabaseObjectDub(tableName);

				// Alias text is inserted unquoted, exactly as typed, and the new alias comes
				// before the old one.
				if (radioEachRow.isSelected()) {
					sql = sql + " referencing new as ";
					sql = sql + txtNew.getText();
					sql = sql + " old as ";
					sql = sql + txtOld.getText();
					sql = sql + " for each row ";
					// A non-empty condition is wrapped in parentheses after "when". The trailing
					// space separates it from the body.
					if (!txtTriggerCondition.getText().equals(""))	{
						sql = sql + "when";
						//拼上括号
						sql = sql + "(";
						sql = sql + txtTriggerCondition.getText();
						sql = sql + ")";
						sql = sql + " ";
					}
				} else {
					sql = sql + " for statement ";
				}

				// Records where the body begins within the statement, before the body text is
				// appended.
				flag = sql.length();
				sql = sql + jTextPane.getText();
			} else {
				// T-SQL example with a table target, after timing and insert plus delete ticked:
				// "create trigger S.T on S2.TB after insert  , delete " followed by the body. The
				// ON clause comes before the timing here, unlike the PLSQL form.
				sql = "create ";

				//如果存在即替换或强制创建的选择框被选中，则将选择内容添加在sql语句中
				sql = sql + replaceForceSql;
				sql = sql + "trigger "
						+ Application.QuotaDatabaseObjectDub(trigger_SchemaName)
						+ "." + Application.QuotaDatabaseObjectDub(triggerName);
				sql = sql + " on ";
				sql = sql + Application.QuotaDatabaseObjectDub(table_SchemaName);
				sql = sql + ".";
				sql = sql + Application.QuotaDatabaseObjectDub(tableName);

				if (radioTSQLFor.isSelected()) {
					sql = sql + " for ";
				} else if (radioTSQLAfter.isSelected()) {
					sql = sql + " after ";
				} else {
					sql = sql + " instead of ";
				}

				// Each T-SQL event adds its keyword, a space and " , "; update adds no separator.
				if (checkTSQLInsert.isSelected()) {
					sql = sql + "insert ";
					sql = sql + " , ";
				}
				
				if (checkTSQLDelete.isSelected()) {
					sql = sql + "delete ";
					sql = sql + " , ";
				}
				
				// Without update, the last " , " is cut off, so "insert  , delete  , " becomes
				// "insert  , delete ". With no event ticked, nothing is cut.
				if (checkTSQLUpdate.isSelected()) {
					sql = sql + "update ";
				}else if (sql.lastIndexOf(" , ") != -1) {
					sql = sql.substring(0, sql.lastIndexOf(" , "));
				}

				// Same offset bookkeeping as in the PLSQL branch.
				flag = sql.length();
				sql = sql + jTextPane.getText();
			}

			// 执行修改语句
			currentConn.execute(sql);
			// Reached only when execute threw no SQLException. The node at ObjTreePath is then
			// refreshed so the tree reflects the re-created trigger.
			Application.outputExecuteInfo("执行成功", sql);
			
			// 刷新当前节点
			((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
			
			return true;
		} catch (SQLException e) {
			// On failure, the generic error dialog appears and the database message goes to the
			// execution log along with the full statement.
			JOptionPane.showMessageDialog(Application.getMainFrame(),
			"编辑此对象存在错误，详细信息请查看错误信息！", "错误", JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			
			Application.outputExecuteInfo(e.getMessage(), sql);

			// A nonzero connection state after the failure disconnects the node captured at
			// construction time.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
			return false;
		}
	}
	
	private void showHighLighter(String message) {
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
			// Both advanced-option tabs share the same title. load removes the T-SQL one for PLSQL
			// triggers and the PLSQL one for T-SQL triggers.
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
		// Basic tab rows: 0 trigger name, 1 schema, 2 language, 3 comment, 4 body panel (takes all
		// extra space), 5 caret readout.
		if (panBaseInfo == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridwidth = 2;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(0, 10, 5, 0);
			gridBagConstraints11.gridy = 5;
			jLabel = new JLabel();
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.gridwidth = 2;
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.insets = new Insets(4, 8, 5, 8);
			gridBagConstraints10.gridy = 4;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.BOTH;
			gridBagConstraints9.gridy = 3;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.weighty = 0.0;
			gridBagConstraints9.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints9.gridx = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints8.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints8.gridy = 3;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(6, 120, 5, 0);
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(6, 16, 5, 0);
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(6, 10, 5, 5);
			gridBagConstraints5.gridy = 2;
			lblLanguage = new JLabel();
			lblLanguage.setText("语    言");
			lblLanguage.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints3.gridy = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints1.gridy = 0;
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblTriggerName, gridBagConstraints1);
			panBaseInfo.add(getTxtTriggerName(), gridBagConstraints2);
			panBaseInfo.add(lblTrigger_SchemaName, gridBagConstraints3);
			panBaseInfo.add(getTxtTrigger_SchemaName(), gridBagConstraints4);
			panBaseInfo.add(lblLanguage, gridBagConstraints5);
			panBaseInfo.add(getRadioPLSQL(), gridBagConstraints6);
			panBaseInfo.add(lblComment, gridBagConstraints8);
			panBaseInfo.add(getJScrollPane(), gridBagConstraints9);
			panBaseInfo.add(getJPanel1(), gridBagConstraints10);
			panBaseInfo.add(jLabel, gridBagConstraints11);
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
		// PLSQL advanced tab rows: 0 to 2 object type, name and schema; 3 timing; 4 events; 5
		// column table (takes extra space); 6 trigger type; 7 and 8 old and new aliases; 9
		// condition.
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
			lblTable_SchemaName = new JLabel();
			lblTable_SchemaName.setText("所属模式");
			lblTable_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblTableName = new JLabel();
			lblTableName.setText("对象名称");
			lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblTriggerObjectType = new JLabel();
			lblTriggerObjectType.setText("对象类型");
			lblTriggerObjectType.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints26.gridy = 9;
			gridBagConstraints26.weightx = 1.0;
			gridBagConstraints26.insets = new Insets(6, 20, 10, 10);
			gridBagConstraints26.gridx = 1;
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.gridx = 0;
			gridBagConstraints25.anchor = GridBagConstraints.WEST;
			gridBagConstraints25.insets = new Insets(6, 10, 10, 0);
			gridBagConstraints25.gridy = 9;
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints24.gridy = 8;
			gridBagConstraints24.weightx = 1.0;
			gridBagConstraints24.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints24.gridx = 1;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 0;
			gridBagConstraints23.anchor = GridBagConstraints.WEST;
			gridBagConstraints23.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints23.gridy = 8;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints22.gridy = 7;
			gridBagConstraints22.weightx = 1.0;
			gridBagConstraints22.insets = new Insets(2, 20, 0, 10);
			gridBagConstraints22.gridx = 1;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.insets = new Insets(2, 10, 0, 0);
			gridBagConstraints21.gridy = 7;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 1;
			gridBagConstraints20.anchor = GridBagConstraints.WEST;
			// Radios and checkboxes sharing a row are placed in one cell and spread by left insets
			// of 16, 116 and 216 pixels. Changing one inset can make neighbours overlap.
			gridBagConstraints20.insets = new Insets(2, 216, 0, 0);
			gridBagConstraints20.gridy = 6;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 1;
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.insets = new Insets(2, 16, 0, 0);
			gridBagConstraints19.gridy = 6;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 0;
			gridBagConstraints18.insets = new Insets(4, 10, 0, 0);
			gridBagConstraints18.gridy = 6;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.fill = GridBagConstraints.BOTH;
			gridBagConstraints14.gridy = 5;
			gridBagConstraints14.weightx = 1.0;
			gridBagConstraints14.weighty = 1.0;
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.insets = new Insets(0, 20, 0, 10);
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.gridy = 4;
			gridBagConstraints17.insets = new Insets(0, 216, 0, 0);
			gridBagConstraints17.gridx = 1;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.gridy = 4;
			gridBagConstraints16.insets = new Insets(0, 16, 0, 0);
			gridBagConstraints16.gridx = 1;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.gridy = 4;
			gridBagConstraints15.insets = new Insets(0, 116, 0, 0);
			gridBagConstraints15.gridx = 1;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.insets = new Insets(2, 10, 0, 0);
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.gridy = 4;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridy = 3;
			gridBagConstraints12.insets = new Insets(2, 116, 0, 0);
			gridBagConstraints12.gridx = 1;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.gridy = 3;
			gridBagConstraints11.insets = new Insets(2, 216, 0, 0);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.gridy = 3;
			gridBagConstraints10.insets = new Insets(2, 16, 0, 0);
			gridBagConstraints10.gridx = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(4, 10, 0, 0);
			gridBagConstraints9.gridy = 3;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.gridy = 2;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints8.gridx = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints5.gridy = 1;
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints28.gridy = 0;
			gridBagConstraints28.weightx = 1.0;
			gridBagConstraints28.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints28.gridx = 1;
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.gridx = 0;
			gridBagConstraints27.anchor = GridBagConstraints.WEST;
			gridBagConstraints27.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints27.gridy = 0;
			panAdvancedOption = new JPanel();
			panAdvancedOption.setLayout(new GridBagLayout());
			panAdvancedOption.add(lblTriggerObjectType, gridBagConstraints27);
			panAdvancedOption.add(getTxtTriggerObjectType(), gridBagConstraints28);
			panAdvancedOption.add(lblTableName, gridBagConstraints5);
			panAdvancedOption.add(getTxtTableName(), gridBagConstraints6);
			panAdvancedOption.add(lblTable_SchemaName, gridBagConstraints7);
			panAdvancedOption.add(getTxtTable_SchemaName(), gridBagConstraints8);
			panAdvancedOption.add(lblTriggerTime, gridBagConstraints9);
			panAdvancedOption.add(getRadioBefore(), gridBagConstraints10);
			panAdvancedOption.add(getRadioInstead(), gridBagConstraints11);
			panAdvancedOption.add(getRadioAfter(), gridBagConstraints12);
			panAdvancedOption.add(lblTriggerEvent, gridBagConstraints13);
			panAdvancedOption.add(getCheckDelete(), gridBagConstraints15);
			panAdvancedOption.add(getCheckInsert(), gridBagConstraints16);
			panAdvancedOption.add(getCheckUpdate(), gridBagConstraints17);
			panAdvancedOption.add(getJScrollPane2(), gridBagConstraints14);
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
		// T-SQL advanced tab: rows 0 to 2 hold object type, name and schema, row 3 the timing
		// radios and row 4 the events. The 220-pixel bottom inset on row 4 pushes the content to
		// the top of the tab.
		if (TSQLPanAdvancedOption == null) {
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(0, 216, 220, 0);
			gridBagConstraints14.gridy = 4;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.insets = new Insets(0, 116, 220, 0);
			gridBagConstraints13.gridy = 4;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.insets = new Insets(0, 16, 220, 0);
			gridBagConstraints12.gridy = 4;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(2, 10, 220, 0);
			gridBagConstraints11.gridy = 4;
			lblTSQLTriggerEvent = new JLabel();
			lblTSQLTriggerEvent.setText("触发事件");
			lblTSQLTriggerEvent.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.insets = new Insets(2, 216, 0, 0);
			gridBagConstraints10.gridy = 3;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(2, 116, 0, 0);
			gridBagConstraints9.gridy = 3;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(2, 16, 0, 0);
			gridBagConstraints8.gridy = 3;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(4, 10, 0, 0);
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
		// Wraps the body editor in a filling panel before it goes into the scroll pane.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.fill = GridBagConstraints.BOTH;
			gridBagConstraints28.weighty = 1.0;
			gridBagConstraints28.weightx = 1.0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJTextPane(), gridBagConstraints28);
			jPanelStyle_2.setStyle(jPanel);
		}
		return jPanel;
	}

	/**
	 * This method initializes "存在即替换 / 强制创建"对话框窗口	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getReplaceForceJDialog() {
		// Built only when the field is null, which the OK handler ensures on every click. It is
		// centred with Application.screenWidth and screenHeight for its fixed 340 by 160 size.
		if (replaceForceDialog == null) {
			// 弹出对话框
			replaceForceDialog = new JDialog(Application.getMainFrame());
			replaceForceDialog.setSize(340, 160);
			replaceForceDialog.setLocation((Application.screenWidth - 340) / 2, (Application.screenHeight - 160) / 2); // 显示位置
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			// Modal, so setVisible(true) below blocks until Yes or No disposes the dialog.
			replaceForceDialog.setModal(true);
			replaceForceDialog.setContentPane(getJContentPane());
			replaceForceDialog.setVisible(true);
		}
		return replaceForceDialog;
	}
	
	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		// Dialog layout: the icon spans rows 0 and 1 on the left; the two message labels sit at
		// rows 0 and 1, the checkboxes at row 2 and the Yes/No buttons at row 3.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.insets = new Insets(0, 107, 15, 0);
			gridBagConstraints10.gridy = 3;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(0, 40, 15, 0);
			gridBagConstraints9.gridy = 3;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(0, 120, 0, 0);
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridy = 2;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints7.weighty = 1.0;
			gridBagConstraints7.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints6.gridy = 1;
			jLabel2 = new JLabel();
			jLabel2.setText("生成新的执行代码，原代码将丢失");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints5.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("您确定要修改此触发器？执行此操作，将会重新");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.gridy = 0;
			jLabelPic = new JLabel();
			// The icon file is looked up through Application.readIconValue under "object_ask" and
			// resolved with getResourcePath.
			jLabelPic.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application
							.readIconValue("object_ask")))));
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabelPic, gridBagConstraints);
			jContentPane.add(jLabel1, gridBagConstraints5);
			jContentPane.add(jLabel2, gridBagConstraints6);
			jContentPane.add(getCheckBoxReplace(), gridBagConstraints7);
			jContentPane.add(getCheckBoxForce(), gridBagConstraints8);
			jContentPane.add(getBtnYes(), gridBagConstraints9);
			jContentPane.add(getBtnNo(), gridBagConstraints10);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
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
			//设置快捷键
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			btnYes.addActionListener(new ActionListener()	{
				public void actionPerformed(ActionEvent e) {
					// setExecueSql must run before execute so the replace/force prefix is in
					// place. The dialog is disposed first so error messages from execute are not
					// hidden behind it.
					setExecueSql();
					replaceForceDialog.dispose();
					if (execute()) {
						JOptionPane.showMessageDialog(Application.getMainFrame(),
								"表触发器修改成功", "提示", JOptionPane.INFORMATION_MESSAGE);
						// On success, the currently selected main tab is closed if it holds a
						// trigger panel of this class. Only indexes below the size of
						// Application.edit_tab_panel are checked. The entry is removed from both
						// the list and the tab pane, and count_editWindow is decremented once.
						for (int i = 0; i < (Application.edit_tab_panel.size()); i++) {
							if (Application.getMainTabbedPane().getSelectedIndex() == i
									&& Application.getMainTabbedPane()
											.getSelectedComponent() instanceof RealTable_TriggerPanel) {
								Application.edit_tab_panel
										.remove(Application.getMainTabbedPane()
												.getSelectedIndex());
								Application.getMainTabbedPane().remove(
										Application.getMainTabbedPane()
												.getSelectedIndex());

								Application.count_editWindow--;
								break;
							}
						}
					}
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
			//设置快捷键
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			btnNo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closing with No leaves the form untouched; replaceForceSql stays empty until
					// the next OK resets it anyway.
					replaceForceDialog.dispose();
				}
			});
		}
		return btnNo;
	}
	
	/**
	 * This method initializes checkBoxReplace	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxReplace() {
		if (checkBoxReplace == null) {
			checkBoxReplace = new JCheckBox();
			checkBoxReplace.setText("存在即替换");
			checkBoxReplace.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxReplace.setBackground(new Color(228, 238, 252));
			// The checkbox state is copied into replaceSelected on every change, because
			// setExecueSql reads the flag rather than the checkbox.
			checkBoxReplace.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						// 选中时
						replaceSelected = true;
					} else {
						// 不选中时
						replaceSelected = false;
					}
				}
			});
		}
		return checkBoxReplace;
	}
	
	/**
	 * This method initializes checkBoxForce	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxForce() {
		if (checkBoxForce == null) {
			checkBoxForce = new JCheckBox();
			checkBoxForce.setText("强制创建");
			checkBoxForce.setFont(new Font("Dialog", Font.PLAIN, 12));
			checkBoxForce.setBackground(new Color(228, 238, 252));
			checkBoxForce.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						// 选中时
						forceSelected = true;
					} else {
						// 不选中时
						forceSelected = false;
					}
				}
			});
		}
		
		// Runs on every call, not only on creation, so the force option follows the loaded
		// language: it is enabled only for PLSQL.
		if (radioPLSQL.isSelected()) {
			checkBoxForce.setEnabled(true);
		} else {
			//只要不是PLSQL语言的情况都要灰化这个复选框
			checkBoxForce.setEnabled(false);
		}
		
		return checkBoxForce;
	}

	/**
	 * 设置执行语句
	 * 
	 */
	private void setExecueSql() {
		// 如果存在即替换复选框被选中，默认添加“or replace”
		if (replaceSelected) {
			// Appends in a fixed order, so with both boxes ticked execute produces "create or
			// replace force trigger ...". The prefix is cleared only by the OK handler, so calling
			// this twice without a new OK click would repeat the words.
			replaceForceSql = replaceForceSql + "or replace ";
		}

		// 如果强制创建复选框被选中，默认添加“force”
		if (forceSelected) {
			replaceForceSql = replaceForceSql + "force ";
		}
	}
	
	/**
	 * 返回“存在即替换 / 强制创建”子句
	 * 
	 * @return
	 */
	public String getExecuteSql() {
		// Returns the prefix as last built; it is empty until Yes has run setExecueSql with a box
		// ticked.
		return replaceForceSql;
	}
	
}
