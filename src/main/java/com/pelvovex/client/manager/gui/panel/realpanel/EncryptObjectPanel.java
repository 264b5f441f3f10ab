/*
 * Builds a panel that lists database, user or table objects that can be encrypted and lets the
 * user pick encryption machines (encryptors) and run the encryption statements. The constructor
 * lays out the widgets only; load must run first, since it fills the object rows for the chosen
 * navigation node type and the encryptor rows, and installs both table models. Ticking an
 * encryptor row copies its name into the dropdown used by the object table's encryptor column. The
 * OK button calls check and then starts an Executor thread. The Executor works on a copy of the
 * object rows, formats one statement per ticked row from property templates, and reports back on
 * the event thread. The schema combo listener reloads the object rows when the schema changes, and
 * it shares the sql and data fields with load.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alee.laf.table.renderers.WebTableCellRenderer;
import com.alee.utils.swing.WebDefaultCellEditor;
import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JComboBoxStyle_1;
import com.pelvovex.client.manager.style.JLabelStyle;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * Tab panel for one encryption session; object rows and the encryptor dropdown are rebuilt by each
 * call to load.
 */
public class EncryptObjectPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JPanel topPan;
	private JPanel midPan;
	private JPanel bottomPan;
	private JLabel lblLevel;
	private JTextField textFieldLevel;
	private JLabel lblObject;
	private JTextField textFieldObject;
	private JButton btnOK;
	private JButton btnCancel;
	private JTabbedPane tabbedPane;
	private JPanel encryptPan;
	/**
	 * Schema selector that is placed in the same grid cell as textFieldObject; load hides the text
	 * field and shows this combo only for a virtual schema node.
	 */
	private JComboBox comboBox;
	private JPanel encryptorPan;
	private JLabel lblEncryptor;
	private JButton btnAddEncryptor;
	private WebScrollPane scrollPaneEncryptor;
	private WebTable tableEncryptor;
	private JButton btnSelectAll;
	private JButton btnSelectInvert;
	private JButton btnRevoke;
	private WebScrollPane scrollPaneObject;
	private WebTable tabObject;
	/**
	 * Shared cell editor for column 3 of the object table; its items are the names of the
	 * encryptor rows the user has ticked.
	 */
	private WebComboBox comboEncryptor;
	/**
	 * One modal dialog is reused for both adding and renaming an encryptor; its title tells the 确定
	 * branch of HandleActionListener which of the two is in progress.
	 */
	private JDialog jdialogEditEncryptor;
	private JPanel jContentPanelEditEncryptor;
	private JButton btnEffectOk = null;
	private JButton btnEffectReset = null;
	private JScrollPane jscrollPaneEncryptorString = null;
	private JTextPane jtextPaneEncrytporString = null;
	/**
	 * One listener serves every button; it dispatches on the action command, which is the button
	 * text, so renaming a button label means changing the matching branch too.
	 */
	private HandleActionListener handleActionListener = new HandleActionListener();
	/** The handleComboxListener instance. */
	private HandleComboxListener handleComboxListener = new HandleComboxListener();
	private JLabel lblEncryptStatus;

	/**
	 * Each constant's value is used as the dialog title and is compared against that title again
	 * when the dialog's OK is pressed; the key is not read anywhere in the code shown.
	 */
	private enum EncrytorAction {
		Add("Add","添加加密机"),
		Edit("Edit","修改加密机");
		private EncrytorAction(String key,String value){
			this.key=key;
			this.value=value;
		}
		/** The key instance. */
		private String key;
		/** The value instance. */
		private String value;
		/**
		 * @return the key
		 */
		public String getKey() {
			return key;
		}
		/**
		 * @param key the key to set
		 */
		public void setKey(String key) {
			// Enum constants are singletons, so this setter changes the key for every user of the
			// constant in the JVM.
			this.key = key;
		}
		/**
		 * @return the value
		 */
		public String getValue() {
			return value;
		}
		/**
		 * @param value the value to set
		 */
		public void setValue(String value) {
			// Changing the value changes the dialog title as well; because both the title setter
			// and the title check read getValue, they stay in step.
			this.value = value;
		}
	}
	

	/**
	 * Style helpers applied to the widgets as each widget is created lazily below.
	 */
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();
	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JLabelStyle jLabelStype = new JLabelStyle();
	private JComboBoxStyle_1 jComboBoxStyle_1 = new JComboBoxStyle_1();

	/** The encryptorAction instance. */
	private EncrytorAction encryptorAction;
	/** The currentConn instance. */
	private DBConnection currentConn;
	/** The data instance. */
	private Vector<Vector<Object>> data;
	/** The encryptor instance. */
	public static Vector<Vector<Object>> encryptor; 
	/** The rowdata instance. */
	private Vector<Object> rowdata;
	/** The columnEncryptObject instance. */
	private Vector<Object> columnEncryptObject;
	/** The columnEncryptor instance. */
	private Vector<Object> columnEncryptor;
	/** The encryptObjectTableModel instance. */
	private EncryptObjectTableModel encryptObjectTableModel;
	/** The encryptorTableModel instance. */
	private EncryptorTableModel encryptorTableModel;
	/** The sql instance. */
	private String sql;
	/**
	 * 加载对象级别资源
	 * @param currentConn 数据库连接
	 * @param schemaName 模式名
	 * @param objectName 对象名
	 * @param nodeType 界面类型
	 */
	public void load(DBConnection currentConn,String schemaName,String objectName,Application.NodeType nodeType) {
		// Keeps the connection for the Executor and for the schema listener, both of which run
		// statements later through this same field.
		this.currentConn=currentConn;
		getComboEncryptor().removeAll();
		// Fresh vectors on each call, so rows from an earlier load are dropped; encryptor is
		// static, so the new vector replaces the one every instance reads through this field.
		data = new Vector<Vector<Object>>();
		encryptor = new Vector<Vector<Object>>();
		// Each case sets the level and object labels, runs one query, and appends rows with the
		// same six cells: ticked flag, level label, double-quoted object name, encryptor name
		// (starting as ""), encryption status as a Boolean, and cascade flag. check,
		// isCellEditable and the Executor all rely on this column order.
		switch (nodeType) {
		case VirtualUserNode:
			// 加密级别
			getTextFieldLevel().setText("用户");
			getTextFieldObject().setText("未指定");
			// Expects the user name in result column 1 and an integer status in column 2.
			sql = Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allUsers");
			try{
				currentConn.query(sql);
				while(currentConn.getRs().next()){
					rowdata = new Vector<Object>();
					rowdata.add(false);
					rowdata.add("用户");
					// Wraps the name in double quotes; for example a user u1 is stored as "u1"
					// with the quotes, and the Executor later passes this cell to the template as
					// it is.
					rowdata.add("\""+currentConn.getRs().getString(1).toString()+"\"");
					rowdata.add("");
					// Maps status 0 to false and any other value, for example 1, to true, so
					// getColumnClass reports Boolean for the status column.
					rowdata.add(currentConn.getRs().getInt(2)==0?false:true);
					rowdata.add(false);
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			}catch(SQLException e){
				Logger.getRootLogger().error(e.getMessage()+sql,e);
				Application.outputExecuteInfo(e.getMessage(),sql);
			}
			break;
		case VirtualTableNode:
			// 加密级别
			getTextFieldLevel().setText("表");
			getTextFieldObject().setText("未指定");	
			// The query is parameterized by objectName after quoting, even though the object field
			// shows the 未指定 placeholder text.
			Object [] parameters = {Application.QuotaDatabaseObjectSin(objectName)};
			MessageFormat 	messageFormat_2 = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allTables"));
			sql = messageFormat_2.format(parameters);
			try{
				currentConn.query(sql);
				while(currentConn.getRs().next()){
					rowdata =  new Vector<Object>();
					rowdata.add(false);
					rowdata.add("表");
					// Builds a schema-qualified name from result columns 1 and 2; schema s1 with
					// table t1 gives "s1"."t1".
					rowdata.add("\""+currentConn.getRs().getString(1)+"\""+".\""+currentConn.getRs().getString(2)+"\"");
					rowdata.add("");
					rowdata.add(currentConn.getRs().getInt(3)==0?false:true);
					rowdata.add(false);
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			}catch(SQLException e){
				Logger.getRootLogger().error(e.getMessage()+sql,e);
				Application.outputExecuteInfo(e.getMessage(),sql);
			}
		break;
		case VirtualSchemaNode:
			getTextFieldLevel().setText("表");
			// The combo shares the text field's grid cell, so hiding the text field leaves the
			// schema combo in that row.
			getTextFieldObject().setVisible(false);
			getComboBox().setVisible(true);
			getComboBox().removeAll();
			sql = Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allSchemas");				
				try{
					currentConn.query(sql);
					while(currentConn.getRs().next()){
						getComboBox().addItem(currentConn.getRs().getString(1));
					}
					currentConn.closeRsAndStmt();
					// Requires at least one schema row: on an empty combo, setSelectedIndex(0)
					// throws IllegalArgumentException, which is not an SQLException and so passes
					// out of load.
					getComboBox().setSelectedIndex(0);
				// The first schema's tables are loaded directly here; later selections are handled
				// by HandleComboxListener.
				Object [] parameterForName = {Application.QuotaDatabaseObjectSin(getComboBox().getSelectedItem())};
				MessageFormat 	messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allTables"));
				sql = messageFormat.format(parameterForName);
					currentConn.query(sql);
					while(currentConn.getRs().next()){
						rowdata = new Vector<Object>();
						rowdata.add(false);
						rowdata.add("表");
						rowdata.add("\""+currentConn.getRs().getString(1)+"\""+".\""+currentConn.getRs().getString(2)+"\"");
						rowdata.add("");
						rowdata.add(currentConn.getRs().getInt(3)==0?false:true);
						rowdata.add(false);
						data.add(rowdata);	
					}
					// The item listener is attached only after this first fill, so the addItem and
					// setSelectedIndex calls above do not trigger a second reload of the rows.
					currentConn.closeRsAndStmt();				
					//监听模式盒
					getComboBox().addItemListener(handleComboxListener);
				}catch(SQLException e){
					Logger.getRootLogger().error(e.getMessage()+sql,e);
					Application.outputExecuteInfo(e.getMessage(),sql);
				}			
			break;
		case RealDatabaseNode:
		// 加密级别
			getTextFieldLevel().setText("数据库");
			getTextFieldObject().setText(objectName);
			// Only result column 2 is read, as the status; the object cell comes from objectName,
			// so each result row produces one row for the same database name.
			sql = Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.database");
			try{
				currentConn.query(sql);
				while(currentConn.getRs().next()){
					rowdata = new Vector<Object>();
					rowdata.add(false);
					rowdata.add("数据库");
					rowdata.add("\""+objectName+"\"");
					rowdata.add("");
					// Same mapping as in the other cases: 0 gives false and any other integer
					// gives true.
					rowdata.add(currentConn.getRs().getInt(2)==0?false:true);
					rowdata.add(false);
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
				//模式盒监听器
				getComboBox().addItemListener(handleComboxListener);
			}catch(SQLException e){
				Logger.getRootLogger().error(e.getMessage()+sql,e);				
				Application.outputExecuteInfo(e.getMessage(),sql);
			}
			break;
		case RealUserNode:
			getTextFieldLevel().setText("用户");
			getTextFieldObject().setText(objectName);
			 // The user name is quoted by the application helper before it is put into the
			 // template's single placeholder.
			 Object [] objName = {Application.QuotaDatabaseObjectSin(objectName)};
			 MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.specUser"));
			sql = messageFormat.format(objName);
			try{
				currentConn.query(sql);
				while(currentConn.getRs().next()){
					rowdata = new Vector<Object>();
					rowdata.add(false);
					rowdata.add("用户");
					rowdata.add("\""+objectName+"\"");
					rowdata.add("");
					rowdata.add(currentConn.getRs().getInt(2)==0?false:true);
					rowdata.add(false);
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			}catch(SQLException e){
				Logger.getRootLogger().error(e.getMessage()+sql,e);
				Application.outputExecuteInfo(e.getMessage(),sql);
			}
			break;
		case RealtableNode:
			getTextFieldLevel().setText("表");
			getTextFieldObject().setText(objectName);
			// Placeholder 0 receives the quoted schema name and placeholder 1 the quoted table
			// name.
			Object [] objectNameWithSchemaName = {Application.QuotaDatabaseObjectSin(schemaName),Application.QuotaDatabaseObjectSin(objectName)};
			MessageFormat messageFormat_1 = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.specTable"));
			sql = messageFormat_1.format(objectNameWithSchemaName);
			try{
				currentConn.query(sql);
				while(currentConn.getRs().next()){
					rowdata = new Vector<Object>();
					rowdata.add(false);
					rowdata.add("表");
					// The object cell is built from the passed schema and table names rather than
					// from the result set; the status is read from result column 3.
					rowdata.add("\""+schemaName+"\""+".\""+objectName+"\"");
					rowdata.add("");
					rowdata.add(currentConn.getRs().getInt(3)==0?false:true);
					rowdata.add(false);
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			}catch(SQLException e){
				Logger.getRootLogger().error(e.getMessage()+sql,e);
				Application.outputExecuteInfo(e.getMessage(),sql);
			}
			break;
		case RealSchemaNode:
			getTextFieldLevel().setText("表");
			getTextFieldObject().setText("未指定");
			 // Same template as the virtual table case, but parameterized by the schema named by
			 // this node.
			 Object [] myParamet= {Application.QuotaDatabaseObjectSin(objectName)};
			 MessageFormat messageFormat_3 = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allTables"));
			 sql = messageFormat_3.format(myParamet);
			try{				
				currentConn.query(sql);
				while(currentConn.getRs().next()){
					rowdata = new Vector<Object>();
					rowdata.add(false);
					rowdata.add("表");
					// The schema part of the name comes from objectName and only the table part
					// from result column 2, whereas the virtual variants take the schema from
					// result column 1.
					rowdata.add("\""+objectName+"\""+".\""+currentConn.getRs().getString(2)+"\"");
					rowdata.add("");
					rowdata.add(currentConn.getRs().getInt(3)==0?false:true);
					rowdata.add(false);
					data.add(rowdata);
				}
				currentConn.closeRsAndStmt();
			}catch(SQLException e){
				Logger.getRootLogger().error(e.getMessage()+sql,e);
				Application.outputExecuteInfo(e.getMessage(),sql);
			}
			break;
		// Any other node type leaves the object rows empty, but the encryptor table below is still
		// loaded.
		default :
			break;
		}
		// 加密机表格
		columnEncryptor = new Vector<Object>();
		columnEncryptor.add("选择");
		columnEncryptor.add("加密机");
		columnEncryptor.add("可用性");
		sql = Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allEncryptors");
		try{
			currentConn.query(sql);
			while(currentConn.getRs().next()){
				rowdata = new Vector<Object>();
				rowdata.add(false);
				// The encryptor name is read from result column 2; the ticked and availability
				// flags both start as false.
				rowdata.add(currentConn.getRs().getString(2));
				rowdata.add(false);
				encryptor.add(rowdata);
			}
			currentConn.closeRsAndStmt();
		}catch(SQLException e){
			Logger.getRootLogger().error(e.getMessage()+sql,e);
			Application.outputExecuteInfo(e.getMessage(),sql);
		}
		// The model is built over the static encryptor vector, which is the same vector the
		// dialog's OK branch searches and appends to.
		encryptorTableModel = new EncryptorTableModel(encryptor, columnEncryptor);
		getTableEncryptor().setModel(encryptorTableModel);	
		
		// 加密对象
		columnEncryptObject = new Vector<Object>();
		columnEncryptObject.add("选择");
		columnEncryptObject.add("级别");
		columnEncryptObject.add("对象");
		columnEncryptObject.add("加密机");
		columnEncryptObject.add("加密状态");
		columnEncryptObject.add("级联");
		// The object table columns are fixed, and the other methods read them by index: 0 ticked,
		// 1 level, 2 object, 3 encryptor, 4 status, 5 cascade.
		encryptObjectTableModel = new EncryptObjectTableModel( data,columnEncryptObject);
		getTableObject().setModel(encryptObjectTableModel);
		
		// 设置下拉菜单
		getTableObject().getColumnModel().getColumn(3).setCellEditor(new WebDefaultCellEditor(getComboEncryptor()));
		// A plain renderer whose tooltip tells the user to click the cell to choose an encryptor.
		WebTableCellRenderer renderer = new WebTableCellRenderer();
		renderer.setToolTipText("点击选择加密机");
		getTableObject().getColumnModel().getColumn(3).setCellRenderer(renderer);
		// The schema combo reloads the rows through setDataVector; these columns stay, so column
		// 3 keeps its dropdown.
		getTableObject().setAutoCreateColumnsFromModel(false);
	}
	/**
	 * Builds only the layout, with three stacked regions: labels at the top, tabs in the middle
	 * and buttons at the bottom; the tables stay empty until load installs their models.
	 */
	public EncryptObjectPanel() {
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 0, 0, 0 };
		gridBagLayout.rowHeights = new int[] { 0, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0, 0.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		setLayout(gridBagLayout);
		GridBagConstraints gbc_topPan = new GridBagConstraints();
		gbc_topPan.gridwidth = 2;
		gbc_topPan.insets = new Insets(0, 0, 5, 0);
		gbc_topPan.fill = GridBagConstraints.HORIZONTAL;
		gbc_topPan.anchor = GridBagConstraints.NORTH;
		gbc_topPan.weightx = 1.0;
		gbc_topPan.gridx = 0;
		gbc_topPan.gridy = 0;
		add(getTopPan(), gbc_topPan);
		GridBagConstraints gbc_midPan = new GridBagConstraints();
		gbc_midPan.gridwidth = 2;
		// Only the middle region has vertical weight, so it takes all the extra height when the
		// tab is resized.
		gbc_midPan.fill = GridBagConstraints.BOTH;
		gbc_midPan.weightx = 1.0;
		gbc_midPan.weighty = 1.0;
		gbc_midPan.gridx = 0;
		gbc_midPan.gridy = 1;
		add(getMidPan(), gbc_midPan);
		GridBagConstraints gbc_bottomPan = new GridBagConstraints();
		gbc_bottomPan.fill = GridBagConstraints.HORIZONTAL;
		gbc_bottomPan.gridwidth = 2;
		gbc_bottomPan.gridx = 0;
		gbc_bottomPan.gridy = 2;
		add(getBottomPan(), gbc_bottomPan);

		// A size and a component name; when the panel sits inside a layout, the enclosing layout
		// can override this size.
		this.setSize(900, 600);
		this.setName("EncryptObjectPanel");	
		jPanelStyle_2.setStyle(this);
	}
	/**
	 * J pan top pan.
	 *
	 * @return the jPanel
	 */
	private JPanel getTopPan() {
		// Built lazily once. The object text field and the schema combo are both added at gridx 1,
		// gridy 1, so whichever one is visible fills that row.
		if (topPan == null) {
			topPan = new JPanel();
			GridBagLayout gbl_topPan = new GridBagLayout();
			// The first column holds the labels and is at least 30 pixels wide; the fields in
			// column 1 stretch through weightx.
			gbl_topPan.columnWidths = new int[] { 30, 0 };
			gbl_topPan.rowHeights = new int[] { 0, 0 };
			gbl_topPan.columnWeights = new double[] { 0.0 };
			gbl_topPan.rowWeights = new double[] { 0.0, 0.0 };
			topPan.setLayout(gbl_topPan);
			GridBagConstraints gbc_lblLevel = new GridBagConstraints();	
			gbc_lblLevel.anchor = GridBagConstraints.WEST;
			gbc_lblLevel.insets = new Insets(5, 10, 5, 5);
			gbc_lblLevel.gridx = 0;
			gbc_lblLevel.gridy = 0;
			topPan.add(getLblLevel(), gbc_lblLevel);
			GridBagConstraints gbc_textFieldLevel = new GridBagConstraints();
			gbc_textFieldLevel.fill = GridBagConstraints.HORIZONTAL;
			gbc_textFieldLevel.weightx = 1.0;
			gbc_textFieldLevel.anchor = GridBagConstraints.WEST;
			gbc_textFieldLevel.insets = new Insets(5, 0, 5, 10);
			gbc_textFieldLevel.gridx = 1;
			gbc_textFieldLevel.gridy = 0;
			topPan.add(getTextFieldLevel(), gbc_textFieldLevel);
			GridBagConstraints gbc_lblObject = new GridBagConstraints();
			gbc_lblObject.anchor = GridBagConstraints.WEST;
			gbc_lblObject.insets = new Insets(5, 10, 5, 5);
			gbc_lblObject.gridx = 0;
			gbc_lblObject.gridy = 1;
			topPan.add(getLblObject(), gbc_lblObject);
			GridBagConstraints gbc_textFieldObject = new GridBagConstraints();
			gbc_textFieldObject.fill = GridBagConstraints.HORIZONTAL;
			gbc_textFieldObject.weightx = 1.0;
			gbc_textFieldObject.anchor = GridBagConstraints.WEST;
			gbc_textFieldObject.insets = new Insets(5, 0, 5, 10);
			gbc_textFieldObject.gridx = 1;
			gbc_textFieldObject.gridy = 1;
			topPan.add(getTextFieldObject(), gbc_textFieldObject);
			GridBagConstraints gbc_comboxObject = new GridBagConstraints();
			gbc_comboxObject.fill = GridBagConstraints.HORIZONTAL;
			gbc_comboxObject.weightx = 1.0;
			gbc_comboxObject.anchor = GridBagConstraints.WEST;
			gbc_comboxObject.insets = new Insets(5, 0, 5, 10);
			gbc_comboxObject.gridx = 1;
			gbc_comboxObject.gridy = 1;
			topPan.add(getComboBox(), gbc_comboxObject);
			//审美
			jPanelStyle_2.setStyle(topPan);
		}
		return topPan;
	}

	/**
	 * J pan mid pan.
	 *
	 * @return the jPanel
	 */
	private JPanel getMidPan() {
		// Holds only the tabbed pane, which fills the panel with 10-pixel side insets.
		if (midPan == null) {
			midPan = new JPanel();
			GridBagLayout gbl_midPan = new GridBagLayout();
			gbl_midPan.columnWidths = new int[] { 0, 0, 0 };
			gbl_midPan.rowHeights = new int[] { 0, 0 };
			gbl_midPan.columnWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
			gbl_midPan.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
			midPan.setLayout(gbl_midPan);
			GridBagConstraints gbc_tabPan = new GridBagConstraints();
			gbc_tabPan.gridwidth = 2;
			gbc_tabPan.fill = GridBagConstraints.BOTH;
			gbc_tabPan.insets = new Insets(0, 10, 0, 10);
			gbc_tabPan.gridx = 0;
			gbc_tabPan.gridy = 0;
			gbc_tabPan.weightx=1.0;
			gbc_tabPan.weighty=1.0;
			midPan.add(getTabbedPane(), gbc_tabPan);			
			jPanelStyle_2.setStyle(midPan);
		}
		return midPan;
	}

	/**
	 * J pan bottom pan.
	 *
	 * @return the jPanel
	 */
	private JPanel getBottomPan() {
		// Holds the status label and the two action buttons in one row.
		if (bottomPan == null) {
			bottomPan = new JPanel();
			GridBagLayout gbl_bottomPan = new GridBagLayout();
			gbl_bottomPan.columnWidths = new int[] { 0, 0, 0, 0 };
			gbl_bottomPan.rowHeights = new int[] { 0, 0 };
			gbl_bottomPan.columnWeights = new double[] { 0.0, 0.0, 0.0,Double.MIN_VALUE };
			gbl_bottomPan.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
			bottomPan.setLayout(gbl_bottomPan);
			GridBagConstraints gbc_btnOK = new GridBagConstraints();
			gbc_btnOK.anchor = GridBagConstraints.EAST;
			gbc_btnOK.insets = new Insets(5, 0, 5, 10);
			gbc_btnOK.gridx = 1;
			gbc_btnOK.gridy = 0;
			bottomPan.add(getBtnOK(), gbc_btnOK);
			GridBagConstraints gbc_btnCancel = new GridBagConstraints();
			gbc_btnCancel.anchor = GridBagConstraints.EAST;
			gbc_btnCancel.insets = new Insets(5, 0, 5, 10);
			gbc_btnCancel.gridx = 2;
			gbc_btnCancel.gridy = 0;
			bottomPan.add(getBtnCancel(), gbc_btnCancel);
			jPanelStyle_2.setStyle(bottomPan);
			// With weightx 1.0, the status label in column 0 takes the spare width and pushes OK
			// and Close to the right edge.
			GridBagConstraints gbc_lblEncryptStatus = new GridBagConstraints();
			gbc_lblEncryptStatus.weightx = 1.0;
			gbc_lblEncryptStatus.anchor = GridBagConstraints.WEST;
			gbc_lblEncryptStatus.insets = new Insets(5, 10, 5, 10);
			gbc_lblEncryptStatus.gridx = 0;
			gbc_lblEncryptStatus.gridy = 0;
			bottomPan.add(getLblEncryptStatus(), gbc_lblEncryptStatus);
		}
		return bottomPan;
	}

	/**
	 * J label lbl level.
	 *
	 * @return the jLabel
	 */
	private JLabel getLblLevel() {
		if (lblLevel == null) {
			lblLevel = new JLabel("加密级别：");
			lblLevel.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblLevel;
	}

	/**
	 * J text field text field level.
	 *
	 * @return the jTextField
	 */
	private JTextField getTextFieldLevel() {
		if (textFieldLevel == null) {
			textFieldLevel = new JTextField();
			// Placeholder text; load overwrites it for every node type it handles, and it remains
			// only on the default branch.
			textFieldLevel.setText("库级");
			textFieldLevel.setEditable(false);
			textFieldLevel.setFont(new Font("Dialog", Font.PLAIN, 12));
			textFieldLevel.setColumns(70);
		}
		return textFieldLevel;
	}

	/**
	 * J label lbl object.
	 *
	 * @return the jLabel
	 */
	private JLabel getLblObject() {
		if (lblObject == null) {
			lblObject = new JLabel("加密对象：");
			lblObject.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblObject;
	}

	/**
	 * J text field text field object.
	 *
	 * @return the jTextField
	 */
	private JTextField getTextFieldObject() {
		if (textFieldObject == null) {
			textFieldObject = new JTextField();
			// Placeholder text; load replaces it except for a virtual schema node, where the field
			// is hidden, and on the default branch.
			textFieldObject.setText("SYSTEM");
			textFieldObject.setEditable(false);
			textFieldObject.setFont(new Font("Dialog", Font.PLAIN, 12));
			textFieldObject.setColumns(70);
		}
		return textFieldObject;
	}
	/**
	 * J label lbl lblEncryptStatus
	 * @return the getLblEncryptStatus
	 */
	private JLabel getLblEncryptStatus() {
		if (lblEncryptStatus == null) {
			// Initial prompt; the Executor replaces it while it runs and again when it finishes.
			lblEncryptStatus = new JLabel("请选择加密对象！");
			lblEncryptStatus.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lblEncryptStatus;
	}
	/**
	 * J button btn ok.
	 *
	 * @return the jButton
	 */
	private JButton getBtnOK() {
		if (btnOK == null) {
			// This label is also the action command matched by HandleActionListener, and it
			// differs from the dialog's own 确定 button.
			btnOK = new JButton("确定(O)");
			btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonStyle_2.setStyle(btnOK);
			btnOK.addActionListener(handleActionListener);
		}
		return btnOK;
	}

	/**
	 * J button btn cancel.
	 *
	 * @return the jButton
	 */
	private JButton getBtnCancel() {
		if (btnCancel == null) {
			// The 关闭(C) label closes the whole tab, whereas the dialog's 关闭 only disposes the
			// dialog; the two are told apart only by their text.
			btnCancel = new JButton("关闭(C)");
			btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonStyle_2.setStyle(btnCancel);
			btnCancel.addActionListener(handleActionListener);
		}
		return btnCancel;
	}
	/**
	 * J tabbed pane tabbed pane.
	 *
	 * @return the jTabbedPane
	 */
	private JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new JTabbedPane(JTabbedPane.TOP);
			tabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The encryptor tab comes first because the encryptor column in the object tab can
			// only offer encryptors that were ticked there.
			tabbedPane.addTab("加密机", null, getEncryptorPan(), null);
			tabbedPane.addTab("加密对象", null, getEncryptPan(), null);
			//设置风格
			jTabbedPaneStyle_2.setTabbedPaneStyle(tabbedPane);
		}
		return tabbedPane;
	}

	/**
	 * J pan enc pan.
	 *
	 * @return the jPanel
	 */
	private JPanel getEncryptPan() {
		// The select-all, invert and clear buttons sit in row 0 above the object table, which
		// spans all three columns in row 1.
		if (encryptPan == null) {
			encryptPan = new JPanel();
			GridBagLayout gbl_encryptPan = new GridBagLayout();
			gbl_encryptPan.columnWidths = new int[] { 0, 0, 0, 0 };
			gbl_encryptPan.rowHeights = new int[] { 0, 0, 0 };
			gbl_encryptPan.columnWeights = new double[] { 1.0, 0.0, 0.0, Double.MIN_VALUE };
			gbl_encryptPan.rowWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
			encryptPan.setLayout(gbl_encryptPan);
			GridBagConstraints gbc_btnSelectAll = new GridBagConstraints();
			gbc_btnSelectAll.insets = new Insets(10, 5, 5, 5);
			gbc_btnSelectAll.anchor = GridBagConstraints.EAST;
			gbc_btnSelectAll.gridx = 0;
			gbc_btnSelectAll.gridy = 0;
			encryptPan.add(getBtnSelectAll(), gbc_btnSelectAll);
			GridBagConstraints gbc_btnSelectInvert = new GridBagConstraints();
			gbc_btnSelectInvert.anchor = GridBagConstraints.EAST;
			gbc_btnSelectInvert.insets = new Insets(10, 5, 5, 5);
			gbc_btnSelectInvert.gridx = 1;
			gbc_btnSelectInvert.gridy = 0;
			encryptPan.add(getBtnSelectInvert(), gbc_btnSelectInvert);
			GridBagConstraints gbc_btnRevoke = new GridBagConstraints();
			gbc_btnRevoke.anchor = GridBagConstraints.EAST;
			gbc_btnRevoke.insets = new Insets(10, 5, 5, 0);
			gbc_btnRevoke.gridx = 2;
			gbc_btnRevoke.gridy = 0;
			encryptPan.add(getBtnRevoke(), gbc_btnRevoke);
			GridBagConstraints gbc_scrollPaneObject = new GridBagConstraints();
			gbc_scrollPaneObject.gridwidth = 3;
			gbc_scrollPaneObject.fill = GridBagConstraints.BOTH;
			gbc_scrollPaneObject.gridx = 0;
			gbc_scrollPaneObject.gridy = 1;
			encryptPan.add(getScrollPaneObject(), gbc_scrollPaneObject);
			//审美
			jPanelStyle_2.setStyle(encryptPan);
		}
		return encryptPan;
	}

	private JComboBox getComboBox() {
		if (comboBox == null) {
			comboBox = new JComboBox();
			comboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			jComboBoxStyle_1.setStyle(comboBox);
		}
		return comboBox;
	}

	/**
	 * J pan encryptor pan.
	 *
	 * @return the jPanel
	 */
	private JPanel getEncryptorPan() {
		// A hint label and the Add button sit above the encryptor table.
		if (encryptorPan == null) {
			encryptorPan = new JPanel();
			GridBagLayout gbl_encryptorPan = new GridBagLayout();
			gbl_encryptorPan.columnWidths = new int[] { 0, 0 };
			gbl_encryptorPan.rowHeights = new int[] { 0, 0 };
			gbl_encryptorPan.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
			gbl_encryptorPan.rowWeights = new double[] { 0.0, 1.0 };
			encryptorPan.setLayout(gbl_encryptorPan);
			GridBagConstraints gbc_lblEncryptor = new GridBagConstraints();
			gbc_lblEncryptor.insets = new Insets(10, 5, 5, 0);
			gbc_lblEncryptor.anchor = GridBagConstraints.NORTHWEST;
			gbc_lblEncryptor.gridx = 0;
			gbc_lblEncryptor.gridy = 0;
			encryptorPan.add(getLblEncryptor(), gbc_lblEncryptor);
			GridBagConstraints gbc_btnEncryptor = new GridBagConstraints();
			gbc_btnEncryptor.insets = new Insets(10, 0, 5, 0);
			gbc_btnEncryptor.anchor = GridBagConstraints.NORTHWEST;
			gbc_btnEncryptor.gridx = 1;
			gbc_btnEncryptor.gridy = 0;
			encryptorPan.add(getBtnAddEncryptor(), gbc_btnEncryptor);
			GridBagConstraints gbc_scrollPaneEncryptor = new GridBagConstraints();
			gbc_scrollPaneEncryptor.gridwidth = 2;
			gbc_scrollPaneEncryptor.fill = GridBagConstraints.BOTH;
			gbc_scrollPaneEncryptor.gridx = 0;
			gbc_scrollPaneEncryptor.gridy = 1;
			encryptorPan.add(getScrollPaneEncryptor(), gbc_scrollPaneEncryptor);
			//审美
			jPanelStyle_2.setStyle(encryptorPan);
		}
		return encryptorPan;
	}

	/**
	 * J label lbl encryptor.
	 *
	 * @return the jLabel
	 */
	private JLabel getLblEncryptor() {
		if (lblEncryptor == null) {
			// A static hint that asks the user to add an encryptor first.
			lblEncryptor = new JLabel("请先添加加密机");
			lblEncryptor.setFont(new Font("Dialog", Font.PLAIN, 12));
			jLabelStype.setStyle(lblEncryptor);
		}
		return lblEncryptor;
	}

	/**
	 * J button btn encryptor.
	 *
	 * @return the jButton
	 */
	private JButton getBtnAddEncryptor() {
		if (btnAddEncryptor == null) {
			btnAddEncryptor = new JButton("添加");
			btnAddEncryptor.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonStyle_2.setStyle(btnAddEncryptor);
			// Its 添加 label is the action command that opens the dialog in Add mode.
			btnAddEncryptor.addActionListener(handleActionListener);
		}
		return btnAddEncryptor;
	}

	/**
	 * J scroll pane scroll pane encryptor.
	 *
	 * @return the jScrollPane
	 */
	private WebScrollPane getScrollPaneEncryptor() {
		if (scrollPaneEncryptor == null) {
			scrollPaneEncryptor = new WebScrollPane(getTableEncryptor());
			//审美
			jScrollPaneStyle.setStyle(scrollPaneEncryptor);
		}
		return scrollPaneEncryptor;
	}

	/**
	 * J table encryptor table.
	 *
	 * @return the jTable
	 */
	private WebTable getTableEncryptor() {
		if (tableEncryptor == null) {
			tableEncryptor = new WebTable();
			tableEncryptor.setFont(new Font("Dialog", Font.PLAIN, 12));
			//审美
			jTableStyle_3.setStyle(tableEncryptor);
			// The column is read on mouse release from the table's current selection, which is the
			// clicked cell after a normal single click.
			tableEncryptor.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e){
					int currentColumn=tableEncryptor.getSelectedColumn();				
					//修改加密机
					if(currentColumn==1){	
						// The action is set before the dialog opens, because
						// getJDialogEditEncryptor reads it for the title; the text pane is filled
						// first because the modal dialog blocks until it is closed.
						encryptorAction = EncrytorAction.Edit;	
						getJTextPane().setText(getTableEncryptor().getValueAt(getTableEncryptor().getSelectedRow(), 1).toString());
						getJDialogEditEncryptor();
					}
					//动态添加去除下拉菜单中加密机
					if(currentColumn==0){
						boolean isExist=false;
						//添加
						if(Boolean.valueOf((tableEncryptor.getValueAt(tableEncryptor.getSelectedRow(), 0).toString()))){
							for(int i=0;i<getComboEncryptor().getModel().getSize();i++){
								if(getComboEncryptor().getModel().getElementAt(i).toString().equalsIgnoreCase(tableEncryptor.getValueAt(tableEncryptor.getSelectedRow(), 1).toString())){
									isExist =true;
									break;
								}				
							}
							if(!isExist){
								getComboEncryptor().addItem(tableEncryptor.getValueAt(tableEncryptor.getSelectedRow(), 1));
							}					
						}else{
							//去除		
							for(int i=0;i<getComboEncryptor().getModel().getSize();i++){					
								if(getComboEncryptor().getModel().getElementAt(i).toString().equalsIgnoreCase(tableEncryptor.getValueAt(tableEncryptor.getSelectedRow(), 1).toString())){
									getComboEncryptor().removeItemAt(i);
									getComboEncryptor().repaint();
								}				
							}
						}
						//刷新加密对象加密机列
						getTableObject().repaint();
					}
				}
			});
		}
		return tableEncryptor;
	}

	/**
	 * J button btn select all.
	 *
	 * @return the jButton
	 */
	private JButton getBtnSelectAll() {
		if (btnSelectAll == null) {
			btnSelectAll = new JButton("全选");
			btnSelectAll.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonStyle_2.setStyle(btnSelectAll);
			btnSelectAll.addActionListener(handleActionListener);
		}
		return btnSelectAll;
	}

	/**
	 * J button btn select invert.
	 *
	 * @return the jButton
	 */
	private JButton getBtnSelectInvert() {
		if (btnSelectInvert == null) {
			btnSelectInvert = new JButton("反选");
			btnSelectInvert.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonStyle_2.setStyle(btnSelectInvert);
			btnSelectInvert.addActionListener(handleActionListener);
		}
		return btnSelectInvert;
	}

	/**
	 * J button btn revoke.
	 *
	 * @return the jButton
	 */
	private JButton getBtnRevoke() {
		if (btnRevoke == null) {
			btnRevoke = new JButton("撤销");
			btnRevoke.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonStyle_2.setStyle(btnRevoke);
			btnRevoke.addActionListener(handleActionListener);
		}
		return btnRevoke;
	}

	/**
	 * J scroll pane scroll pane object.
	 *
	 * @return the jScrollPane
	 */
	private WebScrollPane getScrollPaneObject() { 		
		if (scrollPaneObject == null) {
			scrollPaneObject = new WebScrollPane(getTableObject());
			//审美
			jScrollPaneStyle.setStyle(scrollPaneObject);
			
		}
		return scrollPaneObject;
	}

	/**
	 * J table tab object.
	 *
	 * @return the jTable
	 */
	private WebTable getTableObject() {
		if (tabObject == null) {
			tabObject = new WebTable();
			tabObject.setFont(new Font("Dialog", Font.PLAIN, 12));
			//审美
			jTableStyle_3.setStyle(tabObject);
		}
		return tabObject;
	}
	
	/**
	 * The Class EncryptorTableModel.
	 */
	private class EncryptorTableModel extends EditableTableModel{
		
		/**
		 * Instantiates a new encryptor table model.
		 *
		 * @param data the data
		 * @param column the column
		 */
		public EncryptorTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		/** The Constant serialVersionUID. */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Checks if is cell editable.
		 *
		 * @param row the row
		 * @param column the column
		 * @return true, if is cell editable
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			// The name and availability columns are read-only; names change only through the
			// dialog, opened by clicking column 1.
			if (column == 1||column==2) {
				return false;
			} else {
				return true;
			}
		}
		
		/**
		 * Gets the column class.
		 *
		 * @param columnIndex the column index
		 * @return the column class
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// The class of the row-0 cell stands for the whole column, so Boolean columns render
			// as checkboxes; a null cell is reported as String. Each column has one cell type
			// because every row is built the same way.
			if(getValueAt(0, columnIndex)==null){
				return "<null>".getClass();
			}else{
				return super.getValueAt(0, columnIndex).getClass();
				}
			
		}
		
	}
	
	/**
	 * The Class EncryptObjectTableModel.
	 */
	private class EncryptObjectTableModel extends EditableTableModel{
		
		/**
		 * Instantiates a new encrypt object table model.
		 *
		 * @param data the data
		 * @param column the column
		 */
		public EncryptObjectTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		/** The Constant serialVersionUID. */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Checks if is cell editable.
		 *
		 * @param row the row
		 * @param column the column
		 * @return true, if is cell editable
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			// Columns 0 and 3 are always editable, and column 5 only when the level is not 表; for
			// example a 用户 row can toggle cascade and a 表 row cannot, which matches the Executor,
			// since the table template takes no cascade argument.
			if (column == 1||column==2||column==4||(column==5&&(getValueAt(row, 1).toString().equals("表")))) {
				return false;
			} else {
				return true;
			}
			
		}
		
		/**
		 * Gets the column class.
		 *
		 * @param columnIndex the column index
		 * @return the column class
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Same rule as the encryptor model: the class of the row-0 cell decides the column
			// class.
			if(getValueAt(0, columnIndex)==null){
				return "<null>".getClass();
			}else{
				return super.getValueAt(0, columnIndex).getClass();
				}
		}
	}

	/**
	 * Created without items; the encryptor-table mouse listener adds and removes items, and the
	 * object table uses it as the column 3 editor.
	 */
	private WebComboBox getComboEncryptor() {
		if (comboEncryptor == null) {
			comboEncryptor = new WebComboBox();		
		}
		return comboEncryptor;
	}
	
	/**
	 * The Class HandleActionListener.
	 */
	private class HandleActionListener implements ActionListener{
		
		/**
		 * Action performed.
		 *
		 * @param paramActionEvent the param action event
		 */
		@Override
		public void actionPerformed(ActionEvent paramActionEvent) {
			//全选，反选，撤销
			if (paramActionEvent.getActionCommand().equals("全选")) {
				// Ticks every object row; it does not check whether a row has an encryptor, which
				// check enforces later.
				for(int i=0;i<getTableObject().getRowCount();i++){
					getTableObject().setValueAt(true, i, 0);
				}
			}else if (paramActionEvent.getActionCommand().equals("反选")) {
				for( int i = 0 ;i < getTableObject().getRowCount() ; i++){
					// Reads the cell as text, so both a Boolean true and the string "true" count
					// as ticked, and any other value counts as unticked.
					if(Boolean.valueOf(getTableObject().getValueAt(i, 0).toString())){
						getTableObject().setValueAt(false,i,0);
					}else{
						getTableObject().setValueAt(true,i,0);
					}
				}
			}else if (paramActionEvent.getActionCommand().equals("撤销")) {
				// Only clears the ticks in the table; no statement is sent to the database.
				for(int i = 0;i < getTableObject().getRowCount(); i++){
					getTableObject().setValueAt(false, i, 0);
				}
			}else if (paramActionEvent.getActionCommand().equals("添加")) {
				// Sets Add mode before the dialog opens so that its title, and so the OK branch,
				// selects the add path.
				encryptorAction=EncrytorAction.Add;
				getJDialogEditEncryptor();
				getJTextPane().setText("");
				} else if (paramActionEvent.getActionCommand().equals("确定(O)")) {
					// check shows its own error message, so a failed validation just returns
					// without starting a thread.
					if(!check()){
						return;
					}
					// The thread is built here on the event thread, so its constructor copies the
					// rows as they stand at this moment.
					Executor encryptThread = new Executor();
					encryptThread.start();
			}else if (paramActionEvent.getActionCommand().equals("关闭(C)")) {
				// Closes this tab only when the selected main tab is an EncryptObjectPanel whose
				// index is within edit_tab_panel; it removes the same index from that list and
				// from the tabbed pane so the two stay aligned, then lowers the open-editor count.
				for (int i = 0;i < Application.edit_tab_panel.size();i++) {
					if (Application.getMainTabbedPane().getSelectedIndex() == i
							&& Application.getMainTabbedPane()
							.getSelectedComponent() instanceof EncryptObjectPanel) {
						Application.edit_tab_panel.remove(Application
								.getMainTabbedPane().getSelectedIndex());
						Application.getMainTabbedPane().remove(
								Application.getMainTabbedPane()
								.getSelectedIndex());
						Application.count_editWindow--;// 降低编辑窗口计数
						break;
					}					
				}
			}else if (paramActionEvent.getActionCommand().equals("确定")) {	
				// Whitespace-only input counts as empty; for example "  " trims to length 0 and is
				// rejected.
				if(getJTextPane().getText().trim().length()<1){
					//非空校验
					JOptionPane.showMessageDialog(getJDialogEditEncryptor(),"请输入非空的加密机对象！","错误",JOptionPane.ERROR_MESSAGE);
				}else{
					boolean isExist=false;					
					// The duplicate check ignores case and covers every encryptor, including the
					// one being edited, so renaming Enc1 to ENC1 is reported as an existing
					// encryptor.
					for (int i = 0; i < encryptor.size(); i++) {
						if(encryptor.get(i).get(1).toString().equalsIgnoreCase(getJTextPane().getText())){
							JOptionPane.showMessageDialog(getJDialogEditEncryptor(),"加密机已存在！","错误",JOptionPane.ERROR_MESSAGE);
							isExist=true;
							break;
						}
					}
					// The dialog title, set from encryptorAction when the dialog opened, tells an
					// edit apart from an add.
					if(getJDialogEditEncryptor().getTitle().equals(EncrytorAction.Edit.getValue())){						
					if(!isExist){
						for(int i=0;i<encryptor.size();i++){
							// Finds the vector row whose name equals the selected cell of the
							// encryptor table and renames it both in the vector and in the table
							// cell; the dropdown items are not changed here.
							if(encryptor.get(i).get(1).toString().equalsIgnoreCase(getTableEncryptor().getValueAt(getTableEncryptor().getSelectedRow(), getTableEncryptor().getSelectedColumn()).toString())){
								encryptor.get(i).setElementAt(getJTextPane().getText(), 1);
								getTableEncryptor().setValueAt(getJTextPane().getText(), getTableEncryptor().getSelectedRow(), 1);
								break;
							   }
						}
					}
					}else if(getJDialogEditEncryptor().getTitle().equals(EncrytorAction.Add.getValue())){
					if(!isExist){
						rowdata = new Vector<Object>();
						rowdata.add(false);
						rowdata.add(getJTextPane().getText());
						rowdata.add(false);
						// Appends the new row to the static vector and then resets the model's
						// data vector so the table shows the added row.
						encryptor.add(rowdata);
						((EncryptorTableModel)getTableEncryptor().getModel()).setDataVector(encryptor, columnEncryptor);
						getTableEncryptor().repaint();
					 }
					}
					// The dialog is disposed after both an add and an edit, including when the
					// name was reported as a duplicate.
					getJDialogEditEncryptor().dispose();
				}
			}else if (paramActionEvent.getActionCommand().equals("关闭")) {
				getJDialogEditEncryptor().dispose();
			}
	  }
  }

	/**
	 * 编辑加密机对话框.
	 *
	 * @return the JDialog
	 */
	private JDialog getJDialogEditEncryptor() {
		// The dialog is created once and reused; every call sets the title from encryptorAction
		// and makes the dialog visible, so encryptorAction must be set before the first call.
		if (jdialogEditEncryptor == null) {
			jdialogEditEncryptor = new JDialog();
			jdialogEditEncryptor.setTitle("加密机");
			jdialogEditEncryptor.setSize(new Dimension(460, 320));
			// Centers the dialog on the screen; for example, a 1920x1080 screen gives a location
			// of (730, 380).
			jdialogEditEncryptor.setLocation((Application.screenWidth - 460) / 2,(Application.screenHeight - 320) / 2);
			// Because the dialog is modal, setVisible(true) below does not return until the dialog
			// is hidden or disposed.
			jdialogEditEncryptor.setModal(true);
			jdialogEditEncryptor.setContentPane(getJContentPanelEditEncryptor());
		}
		jdialogEditEncryptor.setTitle(encryptorAction.getValue());
		jdialogEditEncryptor.setVisible(true);		
		return jdialogEditEncryptor;
	}

	/**
	 * J panel content panel edit encryptor.
	 *
	 * @return the content panel
	 */
	private JPanel getJContentPanelEditEncryptor() {
		if (jContentPanelEditEncryptor == null) {
			GridBagConstraints gbc_btnEffectReset = new GridBagConstraints();
			gbc_btnEffectReset.gridx = 0;
			gbc_btnEffectReset.anchor = GridBagConstraints.EAST;
			gbc_btnEffectReset.insets = new Insets(0, 0, 10, 10);
			gbc_btnEffectReset.gridy = 1;
			GridBagConstraints gbc_btnEffectOk = new GridBagConstraints();
			gbc_btnEffectOk.gridx = 0;
			// Both buttons share grid cell (0, 1), anchored east; the 95-pixel right inset moves
			// OK to the left of the Close button.
			gbc_btnEffectOk.insets = new Insets(0, 0, 10, 95);
			gbc_btnEffectOk.anchor = GridBagConstraints.EAST;
			gbc_btnEffectOk.gridy = 1;
			GridBagConstraints gbc_jscrollPaneEncryptorString = new GridBagConstraints();
			gbc_jscrollPaneEncryptorString.fill = GridBagConstraints.BOTH;
			gbc_jscrollPaneEncryptorString.gridy = 0;
			gbc_jscrollPaneEncryptorString.weightx = 1.0;
			gbc_jscrollPaneEncryptorString.weighty = 1.0;
			gbc_jscrollPaneEncryptorString.gridx = 0;
			gbc_jscrollPaneEncryptorString.insets = new Insets(10, 10, 10, 10);
			jContentPanelEditEncryptor = new JPanel();
			jContentPanelEditEncryptor.setLayout(new GridBagLayout());			
			jContentPanelEditEncryptor.add(getJScrollPane1EncryptorString(),gbc_jscrollPaneEncryptorString);
			jContentPanelEditEncryptor.add(getBtnEffectOk(), gbc_btnEffectOk);
			jContentPanelEditEncryptor.add(getBtnEffectReset(),gbc_btnEffectReset);
			//审美
			jPanelStyle_2.setStyle(jContentPanelEditEncryptor);
		}
		return jContentPanelEditEncryptor;
	}

	/**
	 * J scroll pane1 encryptor string.
	 *
	 * @return the jScrollPane
	 */
	private JScrollPane getJScrollPane1EncryptorString() {
		if (jscrollPaneEncryptorString == null) {
			jscrollPaneEncryptorString = new JScrollPane();
			// The text pane is the single input of the dialog; the 确定 branch reads the encryptor
			// name from it.
			jscrollPaneEncryptorString.setViewportView(getJTextPane());
			//审美
			jScrollPaneStyle.setStyle(jscrollPaneEncryptorString);
		}
		return jscrollPaneEncryptorString;
	}

	/**
	 * J text pane j text pane.
	 *
	 * @return the jTextPane
	 */
	private JTextPane getJTextPane() {
		if (jtextPaneEncrytporString == null) {
			jtextPaneEncrytporString = new JTextPane();
			// DialogInput is a logical monospaced font.
			jtextPaneEncrytporString.setFont(new Font( "DialogInput", Font.PLAIN, 14));
		}
		return jtextPaneEncrytporString;
	}

	/**
	 * J button button ok.
	 *
	 * @return the jButton
	 */
	private JButton getBtnEffectOk() {
		if (btnEffectOk == null) {
			btnEffectOk = new JButton();
			// Its 确定 text is the action command for the dialog's save branch in
			// HandleActionListener.
			btnEffectOk.setText("确定");
			btnEffectOk.setMnemonic(java.awt.event.KeyEvent.VK_O);
			btnEffectOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnEffectOk.addActionListener(handleActionListener);
		}
		return btnEffectOk;
	}

	/**
	 * J button btn effect reset.
	 *
	 * @return the jButton
	 */
	private JButton getBtnEffectReset() {
		if (btnEffectReset == null) {
			btnEffectReset = new JButton();
			btnEffectReset.setText("关闭");
			// Its 关闭 text makes HandleActionListener only dispose the dialog.
			btnEffectReset.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnEffectReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnEffectReset.addActionListener(handleActionListener);
		}
		return btnEffectReset;
	}
	/**
	 * 执行加密操作线程.
	 */
	private class Executor extends Thread{
		/** The object rows as they stand when OK is pressed. */
		private final DefaultTableModel rows = new DefaultTableModel(new Vector<Vector<Object>>(), columnEncryptObject);
		/**
		 * Copies the object rows. The Executor is created on the event thread when OK is pressed,
		 * so edits made while the statements run do not reach the copy.
		 */
		private Executor(){
			for(Object row : ((DefaultTableModel)getTableObject().getModel()).getDataVector()){
				rows.addRow(new Vector<Object>((Vector<?>)row));
			}
		}
		/**
		 * Runs the statements off the calling thread, from the copied rows; the panel, its
		 * dialogs and the main tabs are changed on the event thread. OK is disabled until the
		 * loop ends and is re-enabled on both outcomes. Dispatch uses the level text in column 1,
		 * which must match exactly the labels written by load.
		 */
		public void run(){
			boolean success;
			// Stays true only if every statement succeeds; any SQLException turns it false, but
			// the loop still goes on to the next row.
			success = true;
			// Local, as the schema listener also writes the sql field.
			String sql;
			// Queued to the event thread; the button is disabled and the status text changes once
			// that runnable runs.
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					getBtnOK().setEnabled(false);
					getLblEncryptStatus().setText("数据库正在执行加密操作，请稍候......");
				}
			});
			// 遍历加密对象，执行加密语句		
			for(int i=0;i<rows.getRowCount();i++){
				// Only ticked rows are run; a row whose level matches none of the three labels
				// below is skipped silently.
				if(Boolean.valueOf(rows.getValueAt(i, 0).toString())){
					if(rows.getValueAt(i,1).toString().equals("数据库")){
						 // Placeholder 0 is the quoted encryptor name, placeholder 1 is "cascade"
						 // when column 5 is ticked and "" otherwise, and placeholder 2 is "force".
						 Object [] parameters = {Application.QuotaDatabaseObjectSin(rows.getValueAt(i, 3)),(Boolean.valueOf(rows.getValueAt(i, 5).toString()))?"cascade":"","force"};
						 MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.encryptDatabase"));
						 sql = messageFormat.format(parameters);
						 try {
							currentConn.execute(sql);
							// The statement is closed after each row, so every row uses a new
							// statement on the shared connection.
							currentConn.closeRsAndStmt();
						} catch (SQLException e) {
							Logger.getRootLogger().error(e.getMessage()+sql,e);							
							Application.outputExecuteInfo(e.getMessage(), sql);							
							success = false;
						}						
					}else if(rows.getValueAt(i, 1).toString().equals("用户")){
						// Placeholder 0 is the already quoted user name from column 2, placeholder
						// 1 the quoted encryptor, placeholder 2 "cascade" or "", and placeholder 3
						// "force".
						Object [] parameters = {rows.getValueAt(i, 2).toString(),Application.QuotaDatabaseObjectSin(rows.getValueAt(i, 3)),(Boolean.valueOf(rows.getValueAt(i, 5).toString()))?"cascade":"","force"};
						MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.encryptUser"));
						sql = messageFormat.format(parameters);
						 try {
							currentConn.execute(sql);
							currentConn.closeRsAndStmt();
						} catch (SQLException e) {
							Logger.getRootLogger().error(e.getMessage()+sql,e);							
							Application.outputExecuteInfo(e.getMessage(), sql);
							success = false;
						}						
					}else if(rows.getValueAt(i, 1).toString().equals("表")){
						// Placeholder 0 is the quoted schema and table name from column 2,
						// placeholder 1 the quoted encryptor, and placeholder 2 "force"; table
						// rows take no cascade argument.
						Object [] parameters = {rows.getValueAt(i, 2).toString(),Application.QuotaDatabaseObjectSin(rows.getValueAt(i, 3)),"force"};
						MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.encryptTable"));
						sql = messageFormat.format(parameters);
						try {
							currentConn.execute(sql);
							currentConn.closeRsAndStmt();
						} catch (SQLException e) {
							Logger.getRootLogger().error(e.getMessage()+sql,e);
							Application.outputExecuteInfo(e.getMessage(), sql);
							success = false;
						}
					}
				}
			}
			// A final copy, so the anonymous Runnable can read the outcome.
			final boolean succeeded = success;
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					// Both outcomes re-enable OK; only success offers to close the tab, and it
					// closes only if the dialog returns OK_OPTION.
					if(succeeded){
						getLblEncryptStatus().setText("加密操作执行成功！");
						getBtnOK().setEnabled(true);
						int confirmIndex=JOptionPane.showConfirmDialog(Application.getMainFrame(),"加密操作执行成功！","信息",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
						if(confirmIndex==JOptionPane.OK_OPTION){
							// Same tab-closing steps as the 关闭(C) button: remove the matching
							// index from both the list and the tabbed pane, then lower the count.
							for(int i=0;i<Application.edit_tab_panel.size();i++){
								if(Application.getMainTabbedPane().getSelectedIndex()==i && Application.getMainTabbedPane().getSelectedComponent() instanceof EncryptObjectPanel){									
									Application.edit_tab_panel.remove(Application.getMainTabbedPane().getSelectedIndex());										
									Application.getMainTabbedPane().remove(Application.getMainTabbedPane().getSelectedIndex());
									Application.count_editWindow--;//降低编辑窗口计数
									break;
								}
							}
						}
					}else{
						// Failures have already been logged and sent to the execution output for
						// each statement, so this message only points the user there.
						getLblEncryptStatus().setText("加密完成(含失败对象)，详细信息请查看历史记录！");
						getBtnOK().setEnabled(true);
						JOptionPane.showMessageDialog(Application.getMainFrame(), "加密完成(含失败对象)，详细信息请查看历史记录！","信息",JOptionPane.INFORMATION_MESSAGE);									
					}
				}
			});
		}		
	}	
	/**
	 * 监听模式盒动作
	 *
	 */
	private class HandleComboxListener implements ItemListener{
		public void itemStateChanged(ItemEvent arg0) {
		// Replaces the data field; load's earlier vector stays with the model until setDataVector
		// below swaps it.
		data = new Vector<Vector<Object>>();
		 Object [] parameters = {Application.QuotaDatabaseObjectSin(getComboBox().getSelectedItem().toString())};
		 MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("panel.realpanel.EncryptObjectPanel.allTables"));
		 // Writes the shared sql field, which is why the Executor keeps its own local sql
		 // variable.
		 sql = messageFormat.format(parameters);
		try{
				currentConn.query(sql);
				while(currentConn.getRs().next()){
					rowdata = new Vector<Object>();
					rowdata =  new Vector<Object>();
					rowdata.add(false);
					rowdata.add("表");
					rowdata.add("\""+currentConn.getRs().getString(1)+"\""+".\""+currentConn.getRs().getString(2)+"\"");
					rowdata.add("");
					// Same status mapping as in load: 0 gives false and any other integer gives
					// true.
					rowdata.add(currentConn.getRs().getInt(3)==0?false:true);
					rowdata.add(false);
					data.add(rowdata);
			}
				// The rows are swapped in only after the whole result has been read; on an
				// SQLException the table keeps its previous rows.
				currentConn.closeRsAndStmt();
				((EncryptObjectTableModel)getTableObject().getModel()).setDataVector( data,columnEncryptObject);
			}catch(SQLException e){
					Logger.getRootLogger().error(e.getMessage(),e);
					Application.outputExecuteInfo(e.getMessage(),sql);
				}
			}
	}
	/**
	 * 加密校验
	 * @return 校验结果
	 */
	private boolean check(){
		// Returns true only if at least one row is ticked and every ticked row has an encryptor;
		// the first ticked row with "" in column 3 shows an error and stops the check.
		boolean isSelected = false;
		for(int i=0;i<getTableObject().getRowCount();i++){
			if(Boolean.valueOf(getTableObject().getValueAt(i, 0).toString())){
				// Column 3 starts as "" in load and is changed only by the dropdown editor, so ""
				// means no encryptor was chosen.
				if(getTableObject().getValueAt(i, 3).toString().equals("")){
					JOptionPane.showMessageDialog(Application.getMainFrame(), "请为对象加密选择加密机！","错误",JOptionPane.ERROR_MESSAGE);
					getTableObject().requestFocus();
					return false;
				}else{
					isSelected=true;
				}
			}					
		}
		// With no ticked rows, for example right after the 撤销 button, the user is asked to select
		// an object and no thread starts.
		if(!isSelected){
			JOptionPane.showMessageDialog(Application.getMainFrame(), "请选择需要加密的对象！","错误",JOptionPane.ERROR_MESSAGE);
			getTableObject().requestFocus();
			return false;
		}
		return true;
	}
}
