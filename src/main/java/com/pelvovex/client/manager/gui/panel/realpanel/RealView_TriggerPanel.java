/*
 * Shows an existing trigger on a view in an editor tab and rebuilds it with a CREATE statement
 * when the user confirms. The constructor builds the widget tree through lazy getters and records
 * the object-tree selection. load() reads the trigger through TriggerSyntaxParse, keeps only the
 * options tab for the trigger's language and fills it; for PLSQL triggers it also lists the view's
 * columns so update columns can be ticked. The OK button runs check() and then opens a modal
 * replace/force dialog, whose Yes button calls setExecueSql() and then execute(), which assembles
 * the statement from the widgets and runs it on the shared connection. Fields such as sql,
 * replaceForceSql and the button groups are shared across these calls, and the buttons use the
 * connection and names that load() stores.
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

public class RealView_TriggerPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	/**
	 * One style object, applied to this panel and to each JPanel the getters build, always after
	 * that panel's children have been added.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	//数据库连接
	private DBConnection currentConn;
	
	/**
	 * Names passed to load(). The view names are the trigger's target object, and all four are
	 * written into the generated SQL through Application.QuotaDatabaseObjectDub.
	 */
	private String view_SchemaName;
	private String viewName;
	private String trigger_SchemaName;
	private String triggerName;
	/**
	 * Tree selection captured when the panel is constructed. execute() refreshes the node at its
	 * end, and every SQL failure path disconnects through it, so it must keep pointing at the node
	 * this tab was opened from.
	 */
	private TreePath ObjTreePath;
	
	/**
	 * 基本信息
	 */
	private JLabel lblTriggerName = null;

	/**
	 * Read-only, like the other name and object fields; only load() writes their text.
	 */
	private JTextField txtTriggerName = null;

	private JLabel lblTrigger_SchemaName = null;

	private JTextField txtTrigger_SchemaName = null;
	
	private JLabel lblLanguage;
	
	/**
	 * Holds only radioPLSQL. load() clears the selection before testing the language, and the
	 * button is disabled, so its selected state is set only by load() and then chooses between the
	 * PLSQL and T-SQL paths in load(), check(), execute() and getCheckBoxForce().
	 */
	private ButtonGroup radioGroup = new ButtonGroup();
	private JRadioButton radioPLSQL;

	private JLabel lblComment = null;

	private JScrollPane jScrollPane = null;

	/**
	 * Comment display, filled from the parser in load(); grey and read-only, so it is never sent
	 * back in any statement.
	 */
	private JTextPane jTextPane1 = null;

	private JPanel jPanel1 = null;

	private JLabel lblTriggerObjectType = null;

	private JTextField txtTriggerObjectType = null;

	private JLabel lblTableName = null;

	private JTextField txtTableName = null;

	private JLabel lblTable_SchemaName = null;

	private JTextField txtTable_SchemaName = null;
	/**
	 * PL/SQL
	 */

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
	 * Column picker for update triggers: column 0 holds a Boolean check cell and column 1 the
	 * column name that execute() quotes into the "update of" list.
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
	 * Editable trigger body; execute() appends its text as is after the generated header.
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
	 * Recreated on every load() call, so the time radios, the row/statement radios and the T-SQL
	 * time radios are each mutually exclusive within their group.
	 */
	private ButtonGroup plsql_group_time;
	private ButtonGroup plsql_group_type;
	private ButtonGroup tsql_group_time;
	
	
	/**
	 * 为获取相关信息做准备
	 */
	private TriggerSyntaxParse triggerSyntaxParse;
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	/**
	 * Rows for the column table, each shaped as [Boolean ticked, name, type, precision, scale],
	 * rebuilt by load().
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private CurrentTableModel currentTableModel;
	/**
	 * Last statement text. The column query, the compile action and execute() all overwrite it,
	 * and their error paths pass it to Application.outputExecuteInfo with the message.
	 */
	private String sql;
	
	private JPanel jPanel = null;
	private JLabel jLabel = null;
	/**
	 * Kept in fields so the next load() can remove the listeners it added before attaching new
	 * ones.
	 */
	private FocusAdapter focusAdapter = null;
	private CaretListener caretListener = null;
	
	
	private HighLight highLight = null;
	
	
	/**
	 * T-SQL
	 */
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
	
	/**
	 * Replace与Force
	 */	
	private JPanel jContentPane = null;

	private JLabel jLabelPic = null;

	private JLabel jLabel1 = null;

	private JLabel jLabel2 = null;

	private JButton btnYes = null;

	private JButton btnNo = null;

	private JCheckBox checkBoxReplace = null;

	private JCheckBox checkBoxForce = null;

	/**
	 * Mirror the two dialog check boxes through their item listeners; the OK button resets both to
	 * false before each new dialog.
	 */
	private boolean replaceSelected = false;

	private boolean forceSelected = false;

	/**
	 * Text inserted right after "create " by execute(). setExecueSql() builds it with +=, so the
	 * OK button resets it to "" first; without the reset a second confirmation would append a
	 * second "or replace ".
	 */
	private String replaceForceSql = "";

	/**
	 * Set back to null by the OK button so that getReplaceForceJDialog() builds and shows a new
	 * dialog every time.
	 */
	private JDialog replaceForceDialog = null;
	
	/**
	 * Length of the generated header in sql, which is the offset where the trigger body begins;
	 * execute() sets it just before appending the body.
	 */
	private int flag;
	/**
	 * True until load() finds no trigger body; callers read it through getObj_exist().
	 */
	private boolean obj_exist = true;
	/**
	 * This is the default constructor
	 */
	public RealView_TriggerPanel() {
		super();
		// Captured before initialize() so the tree path refers to the node selected when the tab
		// is opened, not the one selected later.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// Builds every widget through the getters; load() writes to fields such as txtTriggerName
		// directly and relies on them existing.
		initialize();
	}
	
	/**
	 * 
	 * @param currentConn
	 * @param view_SchemaName
	 * @param viewName
	 * @param trigger_SchemaName
	 * @param triggerName
	 */
	public void load(DBConnection currentConn,String view_SchemaName,
			String viewName,String trigger_SchemaName,String triggerName) {
		// Reset first so a panel loaded again reports the result of this lookup, not the previous
		// one.
		obj_exist = true;
		this.currentConn = currentConn;
		this.view_SchemaName = view_SchemaName;
		this.viewName = viewName;
		this.trigger_SchemaName = trigger_SchemaName;
		this.triggerName = triggerName;
		
		// The name fields are filled before the existence test, so they show the requested names
		// even when the trigger is missing.
		txtTriggerName.setText(triggerName);
		txtTrigger_SchemaName.setText(trigger_SchemaName);
		
		
		/**
		 * 互斥
		 */
		plsql_group_time = new ButtonGroup();
		// New groups are made on each call; the timing radios are then disabled, so timing is
		// shown and sent back by execute() but cannot be changed here.
		plsql_group_time.add(radioBefore);
		plsql_group_time.add(radioAfter);
		plsql_group_time.add(radioInstead);
		radioBefore.setEnabled(false);
		radioAfter.setEnabled(false);
		radioInstead.setEnabled(false);
		
		// The row/statement pair stays enabled; switching it fires radioEachRow's item listener,
		// which toggles the alias and condition fields.
		plsql_group_type = new ButtonGroup();
		plsql_group_type.add(radioEachRow);
		plsql_group_type.add(radioStatement);
		
		// The T-SQL timing radios are grouped and disabled the same way as the PL/SQL ones.
		tsql_group_time = new ButtonGroup();
		tsql_group_time.add(radioTSQLFor);
		tsql_group_time.add(radioTSQLAfter);
		tsql_group_time.add(radioTSQLInstead);
		radioTSQLFor.setEnabled(false);
		radioTSQLAfter.setEnabled(false);
		radioTSQLInstead.setEnabled(false);
						
		// All later fields come from this parser, and radioEachRow's listener reads from it too,
		// so it must exist before the setSelected calls below fire that listener.
		triggerSyntaxParse = new TriggerSyntaxParse(
				currentConn,view_SchemaName,viewName,trigger_SchemaName, triggerName);
		/**
		 * 如果不存在此触发器，则不读取信息
		 */
		if(triggerSyntaxParse.getTriggerBody() == null){
			// When the parser finds no body, the user is told, the parent tree node is reselected,
			// obj_exist turns false, and the method returns before any tab, table or listener is
			// set up.
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"不存在此触发器","提示",JOptionPane.INFORMATION_MESSAGE);
			refresh_parent();
			obj_exist = false;
			return;
		}
		
		// Each language keeps only its own options tab. For PLSQL the T-SQL options tab is removed
		// and the PL/SQL one added
		// again, which keeps it at index 1 where check() expects the advanced options. addTab on a
		// component already in the pane moves it rather than adding a second copy.
		radioGroup.clearSelection();
		// Exact, case-sensitive comparison; any other language value leaves radioPLSQL unselected,
		// which routes this load and all later actions down the T-SQL branches.
		if(triggerSyntaxParse.getLanguage().equals("PLSQL")){
			radioPLSQL.setSelected(true);
			/**
			 * 删除T-SQL的高级选项
			 */
			jTabbedPane.remove(getTSQLPanAdvancedOption());
			/**
			 * 添加PL/SQL的高级选项
			 */
			jTabbedPane.addTab("高级选项", null, getPLSQLPanAdvancedOption(), null);
			
			// The object-type field gets a fixed label for a view, and the object name and schema
			// are the view names passed in.
			txtTriggerObjectType.setText("视图");
			txtTableName.setText(viewName);
			txtTable_SchemaName.setText(view_SchemaName);
			
		}
		
		jTextPane1.setText(triggerSyntaxParse.getComment());
		jTextPane.setText(triggerSyntaxParse.getTriggerBody());
		// Built only for its effect on the body pane; no reference to the KeyWordParse instance is
		// kept.
		new KeyWordParse(jTextPane);
		
		// Tests the radio rather than the string again, since the radio was selected only by the
		// PLSQL test just above.
		if (radioPLSQL.isSelected()) {
			
			/**
			 * 设置触发器的高级项
			 */
			switch(triggerSyntaxParse.getTriggerTime()){
			// Timing code from the parser: 0 is before, 1 after, 2 instead of; any other value
			// falls back to before.
			case(0):
				radioBefore.setSelected(true);
				break;
			case(1):
				radioAfter.setSelected(true);
				break;
			case(2):
				radioInstead.setSelected(true);
				break;
			default:
				radioBefore.setSelected(true);
				break;
			}
			
			// Each box is set both ways, so a panel loaded again does not keep ticks from the
			// previous trigger.
			if(triggerSyntaxParse.getTriggerEvent_Insert()){
				checkInsert.setSelected(true);
			}else{
				checkInsert.setSelected(false);
			}
			
			if(triggerSyntaxParse.getTriggerEvent_Delete()){
				checkDelete.setSelected(true);
			}else{
				checkDelete.setSelected(false);
			}
			
			if(triggerSyntaxParse.getTriggerEvent_Update()){
				checkUpdate.setSelected(true);
			}else{
				checkUpdate.setSelected(false);
			}
			
			// Type code: 0 is row level, 1 statement level, anything else row level. Selecting
			// radioEachRow here already fires its listener and fills the alias fields.
			switch(triggerSyntaxParse.getTriggerType()){
			case(0):
				radioEachRow.setSelected(true);
				break;
			case(1):
				radioStatement.setSelected(true);
				break;
			default:
				radioEachRow.setSelected(true);
				break;
			}
	        
	        /**
	         * 获取表中所有列信息
	         */
			column = new Vector<Object>();
			// New vectors on every load, so the new table model replaces the previous rows instead
			// of adding to them.
			data = new Vector<Vector<Object>>();
			
			// The object ID is passed as a String, so MessageFormat inserts the plain digits; an
			// Integer would be formatted with grouping, for example 12345 as "12,345", and break
			// the query.
			Object[] parameters = {Integer.toString(triggerSyntaxParse.getTriggerObjectID())};
	        MessageFormat messageFormat = new MessageFormat(
	    			Application.getProperties().getProperty("gui.panel.realpanel.RealView_TriggerPanel"));
	        // The query text is read from the application properties under this class's key, with
	        // {0} replaced by the object ID.
	        sql = messageFormat.format(parameters);
			
			try {
				currentConn.query(sql);
				while(currentConn.getRs().next()){
					// Each result row becomes an unticked check cell, the column name (result
					// column 1), the type name (result column 2), and two cells for precision and
					// scale derived from result column 3.
					rowdata = new Vector<Object>();
					rowdata.add(false);
					rowdata.add(currentConn.getRs().getString(1));
					rowdata.add(currentConn.getRs().getString(2));
					// For numeric, result column 3 packs precision in the high 16 bits and scale
					// in the low 16 bits, with -1 meaning neither is set. For example 655362 gives
					// 655362 >> 16 = 10 and 655362 & 0xFFFF = 2.
					if(currentConn.getRs().getString(2).equalsIgnoreCase("numeric")){
					    if(currentConn.getRs().getInt(3)==-1){
					    	rowdata.add("");
					    	rowdata.add("");
					    }else{
					        rowdata.add(String.valueOf(currentConn.getRs().getInt(3)>>16));
					        rowdata.add(String.valueOf((currentConn.getRs().getInt(3)&0xFFFF)));
					    }
					}else if(currentConn.getRs().getString(2).equalsIgnoreCase("char") ||
							currentConn.getRs().getString(2).equalsIgnoreCase("varchar")){
						// For char and varchar, result column 3 is the length and goes into the
						// precision cell (blank for -1); the scale cell stays blank.
						rowdata.add(currentConn.getRs().getInt(3)==-1?"":String.valueOf(currentConn.getRs().getInt(3)));
					    rowdata.add("");
					}else{
						// Every other type shows blank precision and scale.
						rowdata.add("");
						rowdata.add("");
					}
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			} catch (SQLException e) {
				// On a query failure the error is shown and logged with the query text, and a
				// non-zero connection state disconnects the tree node; the table is still built
				// from the rows read before the failure.
				JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),
						"错误",JOptionPane.ERROR_MESSAGE);
		        Application.outputExecuteInfo(e.getMessage(), sql);
		        if (currentConn.getConnState() != 0) {
		        	((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		        }
			}
			// Header names in the same order as the five cells added to each row.
			column.add("选择");
			column.add("列名");
			column.add("数据类型");
			column.add("精度");
			column.add("标度");
			// Through CurrentTableModel only the check column is editable, and it renders as a
			// check box because its cells hold Boolean values.
			currentTableModel = new CurrentTableModel(data,column);
			jTable.setModel(currentTableModel);
			
			/**
			 * 只有当类型是update时显示，不是时隐藏
			 */
			if(checkUpdate.isSelected()){
				jTable.setVisible(true);
			}else{
				jTable.setVisible(false);
			}
			
			/**
			 * 只有当是行级触发器时，才可对旧值别名，新值别名与触发条件修改，反之不能
			 */
			if(radioEachRow.isSelected()){
				// The same logic runs in radioEachRow's item listener; here it makes the fields
				// match the radio state even if selecting the radio fired no change event.
				txtOld.setEditable(true);
				txtNew.setEditable(true);
				txtTriggerCondition.setEditable(true);
				txtOld.setText(triggerSyntaxParse.getTriggerOldName());
				txtNew.setText(triggerSyntaxParse.getTriggerNewName());
				txtTriggerCondition.setText(triggerSyntaxParse.getTriggerCondition());
			}else{
				txtOld.setEditable(false);
				txtNew.setEditable(false);
				txtTriggerCondition.setEditable(false);
				txtOld.setText("");
				txtNew.setText("");
				txtTriggerCondition.setText("");
			}
			
			/**
			 * 当触发类型是update时需要选择修改的列
			 */
			String[] selectedColumns = triggerSyntaxParse.getTriggerEvent_Update_Columns().split(",");
			// Ticks the rows named in the parser's comma-separated update-column list. A quoted
			// entry is compared, ignoring case, with the row name wrapped in double quotes, and a
			// plain entry with the bare name; the first match ticks column 0 and ends the inner
			// loop. For example the list "\"Col A\", b" ticks the row Col A and the row b or B. An
			// empty list splits into one empty entry, which matches no non-empty name.
			for(int i=0; i<selectedColumns.length; i++){
				for(int j=0; j<jTable.getRowCount(); j++){
	    			if(selectedColumns[i].trim().indexOf("\"") != -1){
	    				if(selectedColumns[i].trim().equalsIgnoreCase("\""+jTable.getValueAt(j, 1).toString()+"\"")){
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
			
		}else{
			/**
			 * 设置触发器的高级项
			 */
			jTabbedPane.remove(getPLSQLPanAdvancedOption());
			// Mirrors the PLSQL tab swap: the T-SQL options panel ends up alone at index 1.
			jTabbedPane.addTab("高级选项", null, getTSQLPanAdvancedOption(), null);
			txtTSQLTriggerObjectType.setText("视图");
			txtTSQLTriggerObjectName.setText(viewName);
			txtTSQLTriggerObject_SchemaName.setText(view_SchemaName);
			// T-SQL timing code: 0 is the default FOR timing, 1 after, 2 instead of; any other
			// value falls back to FOR.
			switch(triggerSyntaxParse.getTriggerTime()){
			case(0):
				radioTSQLFor.setSelected(true);
				break;
			case(1):
				radioTSQLAfter.setSelected(true);
				break;
			case(2):
				radioTSQLInstead.setSelected(true);
				break;
			default:
				radioTSQLFor.setSelected(true);
				break;
			}
			
			// Event flags are copied both ways into the T-SQL boxes, as in the PLSQL branch.
			if(triggerSyntaxParse.getTriggerEvent_Insert()){
				checkTSQLInsert.setSelected(true);
			}else{
				checkTSQLInsert.setSelected(false);
			}
			
			if(triggerSyntaxParse.getTriggerEvent_Delete()){
				checkTSQLDelete.setSelected(true);
			}else{
				checkTSQLDelete.setSelected(false);
			}
			
			if(triggerSyntaxParse.getTriggerEvent_Update()){
				checkTSQLUpdate.setSelected(true);
			}else{
				checkTSQLUpdate.setSelected(false);
			}
		}
		// The caret label is reset because the body text was just replaced.
		jLabel.setText("行：0        列：0");		
		
		// Removing the old listeners first keeps exactly one of each attached across repeated
		// load() calls; on the first call the fields are null, which AWT's remove methods ignore.
		jTextPane.removeFocusListener(focusAdapter);
		jTextPane.removeCaretListener(caretListener);

		// 定义FocusAdapter类，焦点状态监听
		jTextPane.addFocusListener(focusAdapter = new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Losing focus resets the caret position shown to zero.
				jLabel.setText("行：0        列：0");
			}
		});
		
		// 定义CaretListener类，光标状态监听
		jTextPane.addCaretListener(caretListener = new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				// Every caret move recomputes the line and column shown under the body.
				int caretPos = jTextPane.getCaretPosition();
				caretToLC(caretPos);
			}
		});	
		
		/**
		 * 每次打开，都应该清除红线
		 */
		if(highLight!=null){
			// Removes any marks left from an earlier failed execution so a fresh load starts
			// unmarked.
			highLight.delHighLighter();
			highLight =null;
		}
	}
	
	
	/**
	 * Tells callers whether the last load() found the trigger; it is false only after the
	 * missing-trigger path.
	 */
	public boolean getObj_exist(){
		return obj_exist;
	}
	
	/**
	 * Works on the tree's current selection, not on ObjTreePath: it selects the parent of that
	 * selection, then collapses and expands it so the parent is shown expanded again.
	 */
	private void refresh_parent(){
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	private void caretToLC(int caretPos) {

		try {
			String text = jTextPane.getText(0, caretPos);
			char[] ch = text.toCharArray();
			int line = 1;
			// Starting at -1 makes a caret on the first line report column caretPos + 1, so column
			// numbering is 1-based there too.
			int col = -1;
			
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '\n') {
					line++;
					col = i;
				}
			}

			col = caretPos - col;
			
			jLabel.setText("行：" + line + "        " + "列：" + col);
		} catch (BadLocationException e1) {
			// getText throws only for a bad offset; the label then keeps its previous text and the
			// error goes to the root log4j logger.
			Logger.getRootLogger().error(this.getClass().getName(), e1);			
		}

	}
	
	/**
	 * 表数据显示风格
	 */
	private class CurrentTableModel extends UneditableTableModel{
		
		private static final long serialVersionUID = 1L;

		/**
		 * Passes the rows and header straight to UneditableTableModel.
		 */
		public CurrentTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
	
		}
		
		/**
		 * Overrides the read-only behaviour of the parent model for column 0 only, so users can
		 * tick columns but cannot edit names or types.
		 */
		public boolean isCellEditable(int row, int column) {

			if (column == 0) {	//第1列可编辑，以触发checkbox的选中
				return true;
			}

			return false;
		}

		/**
		 * Reports the class of row 0's value. Boolean in column 0 makes JTable use its check-box
		 * renderer and editor; a null cell reports String.
		 */
		public Class<?> getColumnClass(int columnIndex) {

			// 使JTABLE支持 Boolean类型数据
			if (getValueAt(0, columnIndex) == null) {
				return ("<null>").getClass();
			}
			return super.getValueAt(0, columnIndex).getClass();
		}

	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Layout: the tabbed pane fills row 0 and takes all weight, while Compile and OK share row
		// 1, column 0, both anchored east. The larger right inset (87 against 5) places Compile to
		// the left of OK in the same cell.
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		gridBagConstraints3.insets = new Insets(0, 0, 5, 5);
		gridBagConstraints3.gridx = 0;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.anchor = GridBagConstraints.EAST;
		gridBagConstraints2.insets = new Insets(0, 0, 5, 87);
		gridBagConstraints2.gridx = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.weighty = 1.0D;
		gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints1.gridx = 0;
		lblTrigger_SchemaName = new JLabel();
		lblTrigger_SchemaName.setText("所属模式");
		lblTrigger_SchemaName.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblTriggerName = new JLabel();
		lblTriggerName.setText("触发器名");
		lblTriggerName.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setName("RealView_Trigger");
		// Initial size only; the GridBagLayout stretches the tabbed pane with the panel.
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(getJTabbedPane(), gridBagConstraints1);
		this.add(getBtnCompile(), gridBagConstraints2);
		this.add(getBtnOk(), gridBagConstraints3);
		
		jPanelStyle_2.setStyle(this);
	}
	
	/**
	 * This method initializes txtTriggerName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTriggerName() {
		// Same lazy pattern as the other getters: the widget is created on the first call and the
		// same instance is returned afterwards, which is what the direct field use in load()
		// relies on.
		if (txtTriggerName == null) {
			txtTriggerName = new JTextField();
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
			txtTrigger_SchemaName.setEditable(false);
		}
		return txtTrigger_SchemaName;
	}

	/**
	 * This method initializes radioPLSQL	
	 * 	
	 * @return JRadioButton	
	 */
	private JRadioButton getRadioPLSQL() {
		if (radioPLSQL == null) {
			// Disabled and alone in radioGroup, so the language cannot be changed here; only
			// load() selects it.
			radioPLSQL = new JRadioButton("PLSQL");
			radioPLSQL.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioPLSQL);
			radioGroup.add(radioPLSQL);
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
		// Preferred and minimum size are fixed at 40 by 40. Its cell has weighty 0, so extra
		// height goes to the body panel's row, which has weighty 1.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextPane1());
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
			// The titled "trigger body" panel holds one scroll pane that fills it in both
			// directions.
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.fill = GridBagConstraints.BOTH;
			gridBagConstraints27.gridy = 0;
			gridBagConstraints27.weightx = 1.0;
			gridBagConstraints27.weighty = 1.0;
			gridBagConstraints27.gridx = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "触发体", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), new Color(51, 51, 51)));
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
			txtTriggerObjectType.setEditable(false);
		}
		return txtTriggerObjectType;
	}

	/**
	 * Read-only copy of the object type on the T-SQL tab, filled by load().
	 */
	private JTextField getTxtTSQLTriggerObjectType() {
		if (txtTSQLTriggerObjectType == null) {
			txtTSQLTriggerObjectType = new JTextField();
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
			txtTableName.setEditable(false);
		}
		return txtTableName;
	}
	
	private JTextField getTxtTSQLTriggerObjectName() {
		if (txtTSQLTriggerObjectName == null) {
			txtTSQLTriggerObjectName = new JTextField();
			txtTSQLTriggerObjectName.setEditable(false);
		}
		return txtTSQLTriggerObjectName;
	}
	
	private JTextField getTxtTSQLTriggerObject_SchemaName() {
		if (txtTSQLTriggerObject_SchemaName == null) {
			txtTSQLTriggerObject_SchemaName = new JTextField();
			txtTSQLTriggerObject_SchemaName.setEditable(false);
		}
		return txtTSQLTriggerObject_SchemaName;
	}

	/**
	 * This method initializes txtTable_SchemaName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTable_SchemaName() {
		if (txtTable_SchemaName == null) {
			txtTable_SchemaName = new JTextField();
			txtTable_SchemaName.setEditable(false);
		}
		return txtTable_SchemaName;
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
			// Shows the column table while update is ticked and hides it otherwise. The listener
			// also fires on setSelected calls from load(), so the table follows the loaded flags
			// as well.
			checkUpdate.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					if(checkUpdate.isSelected()){
						jTable.setVisible(true);
					}else{
						jTable.setVisible(false);
					}
				}
				
			});
		}
		return checkUpdate;
	}
	
	/**
	 * Labelled as the default timing; execute() writes " for " when it is selected.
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
	
	private JRadioButton getRadioTSQLAfter() {
		if (radioTSQLAfter == null) {
			radioTSQLAfter = new JRadioButton();
			radioTSQLAfter.setText("之后");
			radioTSQLAfter.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioTSQLAfter);
		}
		return radioTSQLAfter;
	}
	
	
	private JRadioButton getRadioTSQLInstead() {
		if (radioTSQLInstead == null) {
			radioTSQLInstead = new JRadioButton();
			radioTSQLInstead.setText("代替");
			radioTSQLInstead.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonStyle.setStyle(radioTSQLInstead);
		}
		return radioTSQLInstead;
	}
	
	private JCheckBox getCheckTSQLInsert() {
		if (checkTSQLInsert == null) {
			checkTSQLInsert = new JCheckBox();
			checkTSQLInsert.setText("插入");
			checkTSQLInsert.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkTSQLInsert);
		}
		return checkTSQLInsert;
	}
	
	private JCheckBox getCheckTSQLDelete() {
		if (checkTSQLDelete == null) {
			checkTSQLDelete = new JCheckBox();
			checkTSQLDelete.setText("删除");
			checkTSQLDelete.setFont(new Font("Dialog", Font.PLAIN, 12));
			jCheckBoxStyle.setStyle(checkTSQLDelete);
		}
		return checkTSQLDelete;
	}
	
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
			// The column table sits in a styled scroll pane with a preferred size of 100 by 120,
			// in the advanced tab's row that has vertical weight.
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
			// Starts with no data; load() sets a CurrentTableModel once the columns are read.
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
			// Turning row level on enables the alias and condition fields and refills them from
			// triggerSyntaxParse, not from earlier edits; turning it off clears and locks them.
			// Switching to statement and back therefore drops any typed aliases or condition.
			radioEachRow.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					if(radioEachRow.isSelected()){
						txtOld.setEditable(true);
						txtNew.setEditable(true);
						txtTriggerCondition.setEditable(true);
						txtOld.setText(triggerSyntaxParse.getTriggerOldName());
						txtNew.setText(triggerSyntaxParse.getTriggerNewName());
						txtTriggerCondition.setText(triggerSyntaxParse.getTriggerCondition());
					}else{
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
			/**
			 * 快捷方式 Enter：确定
			 */
			txtOld.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
						// doClick runs btnOk's listener, so Enter in this field goes through
						// check() and the confirmation dialog just as a mouse click does; the
						// new-alias and condition fields do the same.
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
			/**
			 * 快捷方式 Enter：确定
			 */
			txtNew.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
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
			/**
			 * 快捷方式 Enter：确定
			 */
			txtTriggerCondition.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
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
			// The view is the jPanel that wraps the text pane, not the text pane itself.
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
			jTextPane = new JTextPane();
			// DialogInput is Java's logical monospaced font, so the column count on the caret
			// label lines up with the characters shown.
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
			btnCompile.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnCompile.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnCompile.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					// Recompiles the trigger as stored in the database, for example "alter trigger
					// <schema>.<name> recompile" with both names passed through
					// QuotaDatabaseObjectDub; it does not use any widget values.
					sql = "alter trigger "+Application.QuotaDatabaseObjectDub(trigger_SchemaName)+
						"."+Application.QuotaDatabaseObjectDub(triggerName)+" recompile";
					try {
						// Success is logged and reported. On failure the message is shown, passed
						// to showHighLighter and logged with the statement, and a non-zero
						// connection state disconnects the node.
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						JOptionPane.showMessageDialog(Application.getMainFrame(),
								"执行成功！","信息",JOptionPane.INFORMATION_MESSAGE);
					} catch (SQLException e) {
						JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),
								"错误",JOptionPane.ERROR_MESSAGE);
						showHighLighter(e.getMessage());
				        Application.outputExecuteInfo(e.getMessage(), sql);
				        if (currentConn.getConnState() != 0) {
				        	((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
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
			btnOk.setMnemonic(java.awt.event.KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// After check() passes, the dialog state is reset and the dialog, its content
					// pane and both check boxes are nulled so getReplaceForceJDialog() builds them
					// anew. btnYes and btnNo are kept and moved into each new content pane; their
					// listeners read replaceForceDialog when clicked, so they close the current
					// dialog.
					if (check()) {
						// 消除操作痕迹，为一次操作
						replaceForceDialog = null;
						replaceForceSql = "";
						replaceSelected = false;
						forceSelected = false;
						jContentPane = null;
						checkBoxReplace = null;
						checkBoxForce = null;
						getReplaceForceJDialog();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * 执行前判断
	 * 
	 * @return
	 */
	private boolean check() {
		
		// The event check applies in both modes. Index 1 is the advanced options tab and
		// index 0 the basic information tab.
		if (!radioPLSQL.isSelected()&&
				!checkTSQLInsert.isSelected()&&
				!checkTSQLDelete.isSelected()&&
				!checkTSQLUpdate.isSelected()) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"请选择一种触发事件","警告" ,JOptionPane.WARNING_MESSAGE);
			// Index 1 holds the event boxes of whichever language stayed after load().
			jTabbedPane.setSelectedIndex(1);
			return false;
		}
		// For PLSQL at least one of the PL/SQL event boxes must be ticked. Each failed test warns,
		// switches to the tab holding the field, and returns false, so the OK button opens no
		// dialog.
		if (radioPLSQL.isSelected()&&
				!checkInsert.isSelected()&&
				!checkDelete.isSelected()&&
				!checkUpdate.isSelected()) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"请选择一种触发事件","警告" ,JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(1);
			return false;
		}

		// Row-level triggers need both aliases because execute() writes them into the referencing
		// clause; the condition may stay empty.
		if (radioEachRow.isSelected()&&txtOld.getText().equals("")) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"旧值别名不能为空","警告" ,JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(1);
			txtOld.requestFocusInWindow();
			return false;
		}
		
		if (radioEachRow.isSelected()&&txtNew.getText().equals("")) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"新值别名不能为空","警告" ,JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(1);
			txtNew.requestFocusInWindow();
			return false;
		}

		// Only a completely empty body is refused; whitespace-only text passes and is sent as the
		// body.
		if (jTextPane.getText().equals("")) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					"触发体不能为空","警告" ,JOptionPane.WARNING_MESSAGE);
			jTabbedPane.setSelectedIndex(0);
			jTextPane.requestFocusInWindow();
			return false;
		}

		return true;
	}

	/**
	 * 执行
	 * 
	 * @return
	 */
	private boolean execute() {
		// Builds the PLSQL statement in clause order. For example, with replace ticked, before
		// timing, insert and update on column C1, and row level with aliases N and O, it produces
		// "create or replace trigger <schema>.<trigger> before insert or update of "C1" on
		// <viewSchema>.<view> referencing new as N old as O for each row " followed by the body.
		if(radioPLSQL.isSelected()){
			//Create
			sql = "create ";
			
			//or replace / force 选项
			sql = sql + replaceForceSql;
			
			//触发器名
			sql = sql+"trigger "+Application.QuotaDatabaseObjectDub(trigger_SchemaName)+
				"."+Application.QuotaDatabaseObjectDub(triggerName);
			
			//触发时机
			if(radioBefore.isSelected()){
				// The timing radios are disabled, so this repeats the loaded timing; the final
				// else also covers the case where no timing radio is selected.
				sql = sql + " before ";
			}else if(radioAfter.isSelected()){
				sql = sql + " after ";
			}else{
				sql = sql + " instead of ";
			}
			
			//触发事件
			if(checkInsert.isSelected()){
				// Each chosen event is followed by " or "; update comes last and gets no
				// separator. When update is not ticked, the trailing " or " is cut, so insert and
				// delete give "insert or delete". check() guarantees that at least one event was
				// added.
				sql = sql + "insert";
				sql = sql + " or ";
			}
			
			if(checkDelete.isSelected()){
				sql = sql + "delete";
				sql = sql + " or ";
			}
			if(checkUpdate.isSelected()){
				sql = sql + "update";
				boolean isSelected = false;
				// The cells hold Boolean values, so Boolean.valueOf on their string form reads the
				// tick state.
				for(int i=0; i<jTable.getRowCount(); i++){
					if(Boolean.valueOf(jTable.getValueAt(i, 0).toString())){
						isSelected = true;
						break;
					}
				}
				
				if(isSelected){
					sql = sql + " of ";
					for(int i=0; i<jTable.getRowCount(); i++){
						if(Boolean.valueOf(jTable.getValueAt(i, 0).toString())){
							// Ticked column names go between double quotes exactly as they appear
							// in the table, not through QuotaDatabaseObjectDub; the trailing comma
							// is then cut, so columns C1 and C2 give "update of "C1","C2"". With
							// no ticked column only "update" is written.
							sql = sql + "\""+jTable.getValueAt(i, 1).toString()+"\"";
							sql = sql + ",";
						}
					}
					sql = sql.substring(0,sql.lastIndexOf(","));
				}

			}else{
				sql = sql.substring(0,sql.lastIndexOf(" or "));
			}
			sql = sql + " on ";
			
			//触发器对象
			sql = sql + Application.QuotaDatabaseObjectDub(view_SchemaName);
			sql = sql + ".";
			sql = sql + Application.QuotaDatabaseObjectDub(viewName);
			
			//触发器类型
			if(radioEachRow.isSelected()){
				// The alias texts are inserted as typed, with no quoting, and the when(...) clause
				// is added only when the condition field is not empty.
				sql = sql + " referencing new as ";
				sql = sql + txtNew.getText();
				sql = sql + " old as ";
				sql = sql + txtOld.getText();
				sql = sql + " for each row ";
				
				if(!txtTriggerCondition.getText().equals("")){
					sql = sql + "when";
					sql = sql + "(";
					sql = sql + txtTriggerCondition.getText();
					sql = sql + ")";
					sql = sql + " ";
				}
			}else{
				sql = sql + " for statement ";
			}
			// Marks where the body starts in the final text; everything before this offset is
			// generated from the widgets.
			flag = sql.length();
			//触发体
			sql = sql + jTextPane.getText();
			
		}else{
			//Create
			sql = "create ";
			
			//or replace / force 选项
			sql = sql + replaceForceSql;			
			
			//触发器名
			sql = sql+"trigger "+Application.QuotaDatabaseObjectDub(trigger_SchemaName)+
				"."+Application.QuotaDatabaseObjectDub(triggerName);
			
			//触发对象
			sql = sql + " on ";
			sql = sql + Application.QuotaDatabaseObjectDub(view_SchemaName);
			sql = sql + ".";
			sql = sql + Application.QuotaDatabaseObjectDub(viewName);
			
			if(radioTSQLFor.isSelected()){
				sql = sql + " for ";
			}else if(radioTSQLAfter.isSelected()){
				sql = sql + " after ";
			}else{
				sql = sql + " instead of ";
			}
			
			//触发事件
			if(checkTSQLInsert.isSelected()){
				// Events are joined with " , ", and update comes last without a separator. When
				// update is not ticked, the last " , " is cut, so insert alone gives "insert " and
				// insert plus delete gives "insert  , delete ".
				sql = sql + "insert ";
				sql = sql + " , ";
			}
			
			if(checkTSQLDelete.isSelected()){
				sql = sql + "delete ";
				sql = sql + " , ";
			}
			
			if(checkTSQLUpdate.isSelected()){
				sql = sql + "update ";
			}else{
				sql = sql.substring(0,sql.lastIndexOf(" , "));
			}
			
			flag = sql.length();
			//触发体
			sql = sql + jTextPane.getText();			
		}

		try {
			// On success the node at ObjTreePath is refreshed. On failure a general message is
			// shown, the driver message goes to showHighLighter and the log, a non-zero connection
			// state disconnects the node, and false keeps the tab open.
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			((BaseNode) ObjTreePath.getLastPathComponent()).refresh(ObjTreePath);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),"编辑此对象存在错误，详细信息请查看错误信息！","错误",JOptionPane.ERROR_MESSAGE);
			showHighLighter(e.getMessage());
			Application.outputExecuteInfo(e.getMessage(), sql);
			if (currentConn.getConnState() != 0) {
	        	((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
	        }
			return false;
		}

		return true;
	}
	
	private void showHighLighter(String message){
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
			// Tab order at construction: basic information at index 0, then the PLSQL and T-SQL
			// option panels; after load() only one options panel remains, at index 1.
			jTabbedPane.addTab("基本信息", null, getPanBaseInfo(), null);
			// Both options tabs are added at start, and load() removes the T-SQL one for PLSQL
			// triggers and the PLSQL one for T-SQL triggers.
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
		if (panBaseInfo == null) {
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.gridwidth = 2;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.insets = new Insets(0, 10, 5, 0);
			gridBagConstraints10.gridy = 5;
			// Caret label shared with load() and the caret listener, which write "line/column"
			// text into it.
			jLabel = new JLabel();
			jLabel.setText("行：0        列：0");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.gridwidth = 2;
			gridBagConstraints9.fill = GridBagConstraints.BOTH;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.weighty = 1.0;
			gridBagConstraints9.insets = new Insets(4, 8, 5, 8);
			gridBagConstraints9.gridy = 4;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 3;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.weighty = 0.0D;
			gridBagConstraints8.insets = new Insets(8, 20, 0, 10);
			gridBagConstraints8.gridx = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints7.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints7.gridy = 3;
			lblComment = new JLabel();
			lblComment.setText("备    注");
			lblComment.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(6, 120, 0, 0);
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(6, 16, 0, 0);
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 2;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(6, 10, 0, 5);
			gridBagConstraints4.gridy = 2;
			lblLanguage = new JLabel();
			lblLanguage.setText("语    言");
			lblLanguage.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.gridy = 0;
			// Rows: 0 trigger name, 1 schema, 2 language, 3 comment, 4 body (the only row with
			// vertical weight), 5 caret label spanning both columns.
			panBaseInfo = new JPanel();
			panBaseInfo.setLayout(new GridBagLayout());
			panBaseInfo.add(lblTriggerName, gridBagConstraints);
			panBaseInfo.add(getTxtTriggerName(), gridBagConstraints1);
			panBaseInfo.add(lblTrigger_SchemaName, gridBagConstraints2);
			panBaseInfo.add(getTxtTrigger_SchemaName(), gridBagConstraints3);
			panBaseInfo.add(lblLanguage, gridBagConstraints4);
			panBaseInfo.add(getRadioPLSQL(), gridBagConstraints5);
			panBaseInfo.add(lblComment, gridBagConstraints7);
			panBaseInfo.add(getJScrollPane(), gridBagConstraints8);
			panBaseInfo.add(getJPanel1(), gridBagConstraints9);
			panBaseInfo.add(jLabel, gridBagConstraints10);
			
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
			gridBagConstraints26.weightx = 1.0D;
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
			gridBagConstraints24.weightx = 1.0D;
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
			gridBagConstraints22.weightx = 1.0D;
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
			gridBagConstraints14.weightx = 1.0D;
			gridBagConstraints14.weighty = 1.0D;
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
			gridBagConstraints8.weightx = 1.0D;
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
			gridBagConstraints6.weightx = 1.0D;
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
			gridBagConstraints28.weightx = 1.0D;
			gridBagConstraints28.insets = new Insets(10, 20, 0, 10);
			gridBagConstraints28.gridx = 1;
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.gridx = 0;
			gridBagConstraints27.anchor = GridBagConstraints.WEST;
			gridBagConstraints27.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints27.gridy = 0;
			// Rows 0 to 2 show the target object, row 3 the timing radios, row 4 the event boxes,
			// row 5 the column table (the only row with vertical weight), row 6 the trigger type,
			// and rows 7 to 9 the aliases and condition. Radios and boxes that share a row sit in
			// column 1 and are spread out by left insets 16, 116 and 216; for example before,
			// after, instead for timing and insert, delete, update for events.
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
	
	private JPanel getTSQLPanAdvancedOption() {
		if (TSQLPanAdvancedOption == null) {			
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			// The 220-pixel bottom inset on the event row pads the grid, since no component here
			// has vertical weight, so the controls sit toward the top of the tab.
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
			gridBagConstraints6.weightx = 1.0D;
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
			gridBagConstraints4.weightx = 1.0D;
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
			gridBagConstraints2.weightx = 1.0D;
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
			
			// Rows 0 to 2 show the target object, row 3 the three timing radios, and row 4 the
			// three event boxes, spaced by the same 16/116/216 left insets as the PLSQL tab.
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
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.fill = GridBagConstraints.BOTH;
			// The text pane fills its cell in both directions, so it grows with the scroll pane's
			// viewport.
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
	 * This method initializes replaceForceDialog	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getReplaceForceJDialog() {
		if (replaceForceDialog == null) {
			replaceForceDialog = new JDialog(Application.getMainFrame());
			replaceForceDialog.setSize(340, 160);
			// A 340 by 160 dialog, centred by subtracting its size from the screen size stored in
			// Application and halving the result.
			replaceForceDialog.setLocation((Application.screenWidth - 340) / 2, (Application.screenHeight - 160) / 2);
			replaceForceDialog.setTitle("提示");
			replaceForceDialog.setResizable(false);
			replaceForceDialog.setModal(true);
			replaceForceDialog.setContentPane(getJContentPane());
			// The dialog is modal, so setVisible(true) blocks until Yes or No disposes it or the
			// window is closed; the OK listener returns only after the whole Yes path has run.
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
			gridBagConstraints8.weighty = 1.0D;
			gridBagConstraints8.gridy = 2;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints7.weighty = 1.0D;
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
			// The question icon spans rows 0 and 1 beside the two message lines; the check boxes
			// share row 2 and the Yes/No buttons share row 3, separated by left insets.
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.gridy = 0;
			jLabelPic = new JLabel();
			jLabelPic
					.setIcon(new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(
									Application
											.getResourcePath(Application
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
			btnYes.setMnemonic(java.awt.event.KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The prefix is built before execute() reads it; the dialog is disposed first
					// so that error messages from execute() appear over the main frame and not
					// behind the modal dialog.
					setExecueSql();
					replaceForceDialog.dispose();
					if (execute()) {
						JOptionPane.showMessageDialog(Application.getMainFrame(),
								"视图触发器修改成功", "提示",
								JOptionPane.INFORMATION_MESSAGE);
						/**
						 * 修改成功后关闭当前编辑窗口
						 */
						for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
							// Closes the selected main tab only when its index is below the size
							// of edit_tab_panel and it holds a RealView_TriggerPanel. The same
							// index is removed from both edit_tab_panel and the tabbed pane, which
							// keeps the two lists aligned.
							if(Application.getMainTabbedPane().getSelectedIndex() == i){
								// 已经选择
								if (Application.getMainTabbedPane()
										.getSelectedComponent() instanceof RealView_TriggerPanel) {
									// 并且是RealView_TriggerPanel
									// 则删除

									Application.edit_tab_panel.remove(Application.getMainTabbedPane()
											.getSelectedIndex());
									Application.getMainTabbedPane().remove(Application.getMainTabbedPane()
											.getSelectedIndex());

									/**
									 * 修改计数
									 */
									Application.count_editWindow--;

									break;
								}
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
			btnNo.setMnemonic(java.awt.event.KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes the dialog without running anything; the next OK click resets the
					// replace/force state anyway.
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
			checkBoxReplace
					.addItemListener(new java.awt.event.ItemListener() {
						public void itemStateChanged(
								java.awt.event.ItemEvent e) {
							// Copies the tick state into replaceSelected; setExecueSql() reads the
							// flag, not the check box.
							if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
								replaceSelected = true;
							} else {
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
			checkBoxForce
					.addItemListener(new java.awt.event.ItemListener() {
						public void itemStateChanged(
								java.awt.event.ItemEvent e) {
							if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
								forceSelected = true;
							} else {
								forceSelected = false;
							}
						}
					});
		}
		
		// Runs on every call, outside the null test, so a new dialog enables Force only when the
		// loaded trigger is PLSQL. For T-SQL it stays disabled and forceSelected stays false.
		if(radioPLSQL.isSelected()){
			checkBoxForce.setEnabled(true);
		}else{
			checkBoxForce.setEnabled(false);
		}
		
		return checkBoxForce;
	}

	/**
	 * 执行修改，选中”是(Y)“时调用
	 */
	private void setExecueSql() {
		// Appends to the prefix that OK reset to "". With both boxes ticked it becomes "or replace
		// force ", giving "create or replace force trigger ..." in execute().
		if (replaceSelected) {
			replaceForceSql += "or replace ";
		}
		
		if(forceSelected){
			replaceForceSql += "force ";
		}

	}
	
	/**
	 * Returns only the replace/force prefix, not the full statement held in sql.
	 */
	public String getExecuteSql(){
		return replaceForceSql;
	}
}
