/*
 * Builds one SQL editor tab. The constructor reads an optional script file into initText and loads
 * the property set chosen by the connection role into Application. It then adds the panel to the
 * main tabbed pane, lays out the widgets, and queries the server to fill the database list, the
 * connection label and the auto-commit box. The layout is a toolbar row, a vertical split with the
 * editor on top and message and result tabs below, and a status row. Editor listeners keep the
 * line:column label, the case-conversion action and the undo manager current. A typed '.' starts
 * the completion popup through sqlAnalytical and showDynamicMatchList; the popup state and
 * fontsize are static, so all editor panels share them.
 */
package com.pelvovex.client.manager.panel;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.KeyWordParse;
import com.pelvovex.client.manager.common.LineNumberHeaderView;
import com.pelvovex.client.manager.common.ResultTabbedPaneUI;
import com.pelvovex.client.manager.gui.dynamicmatch.GetDynamicMatchData;
import com.pelvovex.client.manager.gui.dynamicmatch.ShowDynamicMatchWindow;
import com.pelvovex.client.manager.style.JLabelStyle;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.style.JPanelStyle_5;
import com.pelvovex.client.manager.style.JPanelStyle_6;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JSplitPaneDividerStyle_1;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.client.manager.ui.GradientSeparator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.undo.UndoManager;

import org.apache.log4j.Logger;

/**
 * Most widgets are created by private get methods on their first call, which then return the same
 * instance. The public accessors return the fields directly, so they give null for a widget whose
 * getter has not run yet.
 */
public class Edit_Content_Panel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Public and static, so every editor panel reads and writes this one value.
	 */
	public static int fontsize = 14;
	
	/**
	 * 当前数据库连接
	 */
	private DBConnection currentConn;
	
	/**
	 * SQL文件的路径
	 */
	private String path;

	/**
	 * SQL文件读取数据内容
	 */
	private StringBuffer initText;

	/**
	 * 初始数据库
	 */
	private String initDB;
	
	/**
	 * 当前连接数据库
	 */
	private String currentDB;
	
	/**
	 * 登录类型
	 */
	private int logintype;

	/**
	 * 文档是否发生了修改，和UndoManager的使用有关
	 */
	private boolean documentTextChange = false;

	private JPanel panTools = null;
	private JPanel panStatus = null;
	
	private JButton btnRun = null;
	private JButton btnSelectedRun = null;
	private JButton btnShowRunPlan = null;
	private JButton btnExecute = null;
	private JButton btnCommit = null;
	private JButton btnRollback = null;
	private JButton btnCharacterConversion = null;
	
	private JSplitPane jSplitPane = null;
	
	/**
	 * Style helpers are created with the panel and applied to each container or label once it has
	 * been built.
	 */
	private JPanelStyle_5 jPanelStyle_5 = new JPanelStyle_5();
	private JPanelStyle_6 jPanelStyle_6 = new JPanelStyle_6();
	private JLabelStyle jLabelStyle = new JLabelStyle();
	private JSplitPaneDividerStyle_1 jSplitPaneDividerStyle_1 = new JSplitPaneDividerStyle_1();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	
	public JComboBox jComboBox = null;
	public JScrollPane jScrollPane = null;
	public JTextPane jTextPane = null;
	
	private JTabbedPane jTabbedPane = null;
	private JPanel panMessageTab = null;
	private JPanel panMessageContent = null;
	private JLabel jLabel2 = null;
	private JPanel jPanel = null;
	private JScrollPane jScrollPane1 = null;
	public JTextPane jTextPane1 = null;
	private JPanel jPanelPageControl = null;
	
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JCheckBox jCheckBox = null;
	private JLabel jLabel5 = null;
	
	private JLabel lblStatus1 = null;
	private JLabel lblStatus2 = null;
	private JLabel lblStatus3 = null;
	private JLabel lblStatus4 = null;
	private JLabel lblStatus5 = null;
	private JLabel lblStatus6 = null;
	private JLabel lblStatus7 = null;
	private JLabel lblStatus8 = null;
	private JLabel lblStatus9 = null;
	private JLabel lblStatus10 = null;
	
	private JLabel jLabelVertical = null;
	
	private JButton btnEdit = null;
	private JButton btnChange = null;
	private JButton btnDelete = null;
	private JButton btnSave = null;
	private JButton btnNextPage = null;
	private JButton btnLastPage = null;
	
	/**
	 * 当前编辑内容是否正在运行
	 */
	private boolean isRunning = false;
	
	/**
	 * Its limit is set in init from the client undo size, and only the editor's undoable-edit
	 * listener adds edits to it.
	 */
	public UndoManager undoManager = new UndoManager();
	
	/**
	 * 文本区域的右键菜单
	 */
	private JPopupMenu jPopupMenu = null;
	
	private JPanel panTop = null;
	/**
	 * Holds the read-only message pane and is the view of jScrollPane1.
	 */
	private JPanel jPanel2 = null;
	
	/**
	 * 消息区域的右键菜单
	 */
	private JPopupMenu jPopupMenu1 = null;
	
	//非编辑区的查询结果JPanel
	private Vector<JPanel> result_Tab_Panel = new Vector<JPanel>();
	
	/**
	 * 当前所在的行与列
	 */
	private int currentLine;
	/**
	 * Changed only through setCurrentCol; caretToLC writes the status label and leaves this field
	 * alone.
	 */
	private int currentCol;
	
	//用于动态匹配操作
	private int pointPos;
	/**
	 * Caret offset seen by the previous caret event; a caret that moves left of it closes the
	 * completion list.
	 */
	private int previousPos;
	/**
	 * Editor text with each \r\n collapsed to \r, saved when a dot is typed.
	 * openOrCloseDynamicMatch checks that the character before pointPos in this copy is still the
	 * dot. sqlAnalytical works on its own local copy of the same name.
	 */
	private String textString;
	/**
	 * Static, so one data source and one popup window serve every editor panel;
	 * showDynamicMatchList replaces both on each call.
	 */
	public static GetDynamicMatchData getDynamicMatchData;
	public static ShowDynamicMatchWindow dynamicMatchWindow = null;
	/**
	 * Up, Down and Enter act on the list, and the caret listener reopens it, only while this is
	 * set. Escape and the close checks clear it.
	 */
	public static boolean dynamicMatchWindow_flag = false;

	/**
	 * Created by getJScrollPane even when line numbers are off, so it is non-null once the panel
	 * has been built.
	 */
	public LineNumberHeaderView lineNumberHeader;
	/**
	 * Becomes true only at the end of a successful init. Until then the database combo listener
	 * ignores the item events that addItem and setSelectedItem fire. If init fails with an
	 * SQLException it stays false, and later database switches in the combo never rewrite the tab
	 * text.
	 */
	private boolean initFinish = false;
	/**
	 * Read and written through setCanCommit, getCanCommit and the rollback pair; ticking
	 * auto-commit clears both.
	 */
	private boolean commit = false;
	private boolean rollback = false;
	private JComboBox comboBox;
	private JLabel label;
	
	/**
	 * The connection's getRole() must not be null, since it is compared with equals. A path that
	 * is null or at most one character long opens an empty editor.
	 */
	public Edit_Content_Panel(DBConnection currentConn, String path, String initDB, String currentDB, int logintype) {
		//path为打开文件的路径
		this.currentConn = currentConn;
		this.path = path;
		this.initDB = initDB;
		this.currentDB = currentDB;
		this.logintype = logintype;
		this.initText = new StringBuffer();
		
		if(path != null && path.length() > 1){
			try {
				File file = new File(path);
				FileReader in = null;
				in = new FileReader(file);
				// Reads in chunks; each pass appends only the len characters actually read, so a
				// file longer than one buffer still ends up whole in initText.
				char[] data = new char[262114];
				int len = 0;
				while ((len = in.read(data)) != -1){
					initText.append(data, 0, len);
				}
				in.close();
			} catch (FileNotFoundException e) {
				// A failed read is only logged. The panel still opens with whatever text was read
				// before the failure, which is empty if the file could not be opened.
				Logger.getRootLogger().error("打开SQL执行文件时发生FileNotFoundException异常！", e);
			} catch (IOException e) {
				Logger.getRootLogger().error("打开SQL执行文件时发生IOException异常！", e);
			}	
		}
		
		InputStream inputStream;
		Properties properties = null;
		try {
			// Picks one of three resource files by role: "DBA", "SYSDBA", or the normal set for
			// any other role. The loaded properties go to Application.setProperties, and init
			// reads its SQL text back through Application.getProperties.
			if(currentConn.getRole().equals("DBA")) {
				inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propDBAPath);
				properties = new Properties();
				properties.load(inputStream);
				
			} else if(currentConn.getRole().equals("SYSDBA")) {
				inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propSYSPath);
				properties = new Properties();
				properties.load(inputStream);
				
			} else {
				inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(Application.propNormalPath);
				properties = new Properties();
				properties.load(inputStream);
			}
			
			Application.setProperties(properties);
		} catch (IOException ioex) {
			// When loading throws an IOException, Application.setProperties is skipped and only a
			// log entry is written.
			Logger.getRootLogger().error("初始读取角色配置文件异常！" + ioex);
		}

		// The panel joins the main tabbed pane before its children exist; initialize then fills it
		// in place.
		Application.getMainTabbedPane().add(this);
		this.initialize();//界面初始化
		// Must follow initialize, because init writes into jComboBox, lblStatus7 and jCheckBox,
		// which the layout getters create.
		this.init();//数据库下拉框、状态栏与自动提交状态初始化
	}
	
	/**
	 * 初始化数据库下拉框、状态栏与自动提交状态
	 */
	private void init(){
		int current_db_id = 0;
		undoManager.setLimit(Application.getClientProp().getUndosize());
		
		try {
			// MessageFormat puts the database name, wrapped in double quotes, into the
			// change_database template. With initDB SALES the argument is "SALES", quotes
			// included. The panel query further down gets the name in single quotes instead.
			Object[] parameters = new String[] { "\"" + initDB + "\"" };
			MessageFormat formemam = new MessageFormat(Application.getProperties().getProperty("change_database"));
			String sql = formemam.format(parameters);
			
			// Switches the session to initDB first, so the queries that follow run against it.
			this.currentConn.execute(sql);
			sql = Application.getProperties().getProperty("current_databaseNo");
			this.currentConn.query(sql);
			// Only the first row counts. With no row, current_db_id stays 0, which takes the
			// branch that lists just the current database name.
			if(this.currentConn.getRs().next()) {
				current_db_id = this.currentConn.getRs().getInt(1);
			}
			// Each result set and statement is closed before the next query runs on the same
			// connection.
			this.currentConn.closeRsAndStmt();
			
			parameters = new String[]{ "'" + initDB + "'" };
			// Database number 1 lists every name the panel.Edit_Content_Panel query returns; any
			// other number lists only the current database name.
			if(current_db_id == 1) {
				sql = Application.getProperties().getProperty("panel.Edit_Content_Panel");
				formemam = new MessageFormat(sql);
				sql = formemam.format(parameters);
				this.currentConn.query(sql);
				// Each addItem fires item events on the combo, but initFinish is still false, so
				// its listener skips them. The first item added becomes the selection.
				while (this.currentConn.getRs().next()) {
					this.jComboBox.addItem(this.currentConn.getRs().getString(1));
				}
				this.currentConn.closeRsAndStmt();
			} else {
				sql = Application.getProperties().getProperty("current_databaseName");
				this.currentConn.query(sql);
				if (this.currentConn.getRs().next()) {
					this.jComboBox.addItem(this.currentConn.getRs().getString(1));
				}
				this.currentConn.closeRsAndStmt();
			}
			
			// The combo is not editable, so a currentDB that is not in the list leaves the first
			// added item selected.
			this.jComboBox.setSelectedItem(this.currentDB);
			// The status text takes the form host:port/user@database, built from the connection's
			// current settings.
			this.lblStatus7.setText(this.currentConn.getCurrentConnectIP() + ":" + this.currentConn.getCurrentConnectPort() + "/" + this.currentConn.getCurrentConnectUser() + "@" + this.currentConn.getCurrentConnectDB());
			
			sql = Application.getProperties().getProperty("auto_commit");
			this.currentConn.query(sql);
			// The box follows the first column of the last row. setSelected fires the box's
			// listener only on a real change. A true value therefore also calls
			// setAutoCommit(true) and clears the commit and rollback flags, while false fires no
			// event on the unticked box.
			while (this.currentConn.getRs().next()) {
				if(this.currentConn.getRs().getBoolean(1))
					this.jCheckBox.setSelected(true);
				else
					this.jCheckBox.setSelected(false);
			}
			this.currentConn.closeRsAndStmt();
			
			initFinish = true;
		} catch (SQLException e) {
			// The error ends init early: the later steps are skipped and the panel stays in the
			// tab pane.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * 界面初始化
	 */
	private void initialize(){
		// Three rows in one column. The toolbar at row 0 fills across but takes no spare height.
		// The split at row 1 has weighty 1.0 and takes all spare height. The status bar at row 2
		// fills across.
		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.fill = GridBagConstraints.BOTH;
		gridBagConstraints_1.gridy = 2;
		gridBagConstraints_1.weightx = 1.0;
		gridBagConstraints_1.gridx = 0;
		
		GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
		gridBagConstraints_2.fill = GridBagConstraints.BOTH;
		gridBagConstraints_2.gridy = 1;
		gridBagConstraints_2.weightx = 1.0;
		gridBagConstraints_2.weighty = 1.0;
		gridBagConstraints_2.gridx = 0;
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridy = 0;
		this.setSize(600, 600);
		this.setLayout(new GridBagLayout());
		this.add(getPanTools(), gridBagConstraints);
		this.add(getJSplitPane(), gridBagConstraints_2);
		this.add(getPanStatus(), gridBagConstraints_1);
	}

	/**
	 * 编辑上面的图标控制面板
	 * @return
	 */
	private JPanel getPanTools(){
		// Lays the toolbar out as one GridBag row by gridx: btnRun 0, btnShowRunPlan 3, separator
		// 7, btnExecute 8, btnCommit 9, btnRollback 10, case conversion 11, empty label 12,
		// database icon 13, database combo 14, separator 15, separator 17, auto-commit box 18.
		// Column 18 has weightx 1.0 and a WEST anchor, so the spare width sits to the right of the
		// box.
		if(panTools == null) {
			jLabel4 = new JLabel();
			jLabel4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical2")))));
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.gridx = 18;
			gridBagConstraints25.weightx = 1.0;
			gridBagConstraints25.anchor = GridBagConstraints.WEST;
			gridBagConstraints25.insets = new Insets(0, 4, 0, 0);
			gridBagConstraints25.gridy = 0;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridy = 0;
			gridBagConstraints19.weightx = 0.0D;
			gridBagConstraints19.anchor = GridBagConstraints.CENTER;
			gridBagConstraints19.insets = new Insets(0, 8, 0, 5);
			gridBagConstraints19.gridx = 17;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 14;
			gridBagConstraints11.weightx = 0.0D;
			gridBagConstraints11.ipadx = 30;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(0, 3, 0, 5);
			gridBagConstraints11.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical2")))));
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridy = 0;
			gridBagConstraints20.weightx = 0.0D;
			gridBagConstraints20.insets = new Insets(0, 8, 0, 5);
			gridBagConstraints20.anchor = GridBagConstraints.CENTER;
			gridBagConstraints20.gridx = 13;
			jLabel1 = new JLabel();
			jLabel1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rdatabase")))));
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 11;
			gridBagConstraints12.weightx = 0.0D;
			gridBagConstraints12.anchor = GridBagConstraints.CENTER;
			gridBagConstraints12.insets = new Insets(0, 3, 0, 5);
			gridBagConstraints12.gridy = 0;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 10;
			gridBagConstraints10.weightx = 0.0D;
			gridBagConstraints10.anchor = GridBagConstraints.CENTER;
			gridBagConstraints10.insets = new Insets(0, 3, 0, 5);
			gridBagConstraints10.gridy = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 9;
			gridBagConstraints9.insets = new Insets(0, 3, 0, 5);
			gridBagConstraints9.gridy = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 8;
			gridBagConstraints5.weightx = 0.0D;
			gridBagConstraints5.anchor = GridBagConstraints.CENTER;
			gridBagConstraints5.insets = new Insets(0, 3, 0, 5);
			gridBagConstraints5.gridy = 0;
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical2")))));
			GridBagConstraints jLabelConstraints = new GridBagConstraints();
			jLabelConstraints.gridx = 7;
			jLabelConstraints.weightx = 0.0D;
			jLabelConstraints.anchor = GridBagConstraints.CENTER;
			jLabelConstraints.insets = new Insets(0, 3, 0, 5);
			jLabelConstraints.gridy = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 3;
			gridBagConstraints4.insets = new Insets(0, 3, 0, 5);
			gridBagConstraints4.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints3.gridy = 0;
			
			panTools = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			gridBagLayout.rowWeights = new double[]{0.0D};
			gridBagLayout.columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -4, 0, -71, 0};
			gridBagLayout.columnWeights = new double[]{0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D};
			panTools.setLayout(gridBagLayout);
			panTools.add(getBtnRun(), gridBagConstraints3);
			panTools.add(getBtnShowRunPlan(), gridBagConstraints4);
			panTools.add(jLabel, jLabelConstraints);
			panTools.add(getBtnExecute(), gridBagConstraints5);
			panTools.add(getBtnCommit(), gridBagConstraints9);
			panTools.add(getBtnRollback(), gridBagConstraints10);
			panTools.add(getBtnCharacterConversion(), gridBagConstraints12);
			GridBagConstraints gridBagConstraints12_1 = new GridBagConstraints();
			gridBagConstraints12_1.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints12_1.gridx = 12;
			gridBagConstraints12_1.gridy = 0;
			panTools.add(getLabel(), gridBagConstraints12_1);
			panTools.add(jLabel1, gridBagConstraints20);
			panTools.add(getJComboBox(), gridBagConstraints11);
			GridBagConstraints gridBagConstraints12_2 = new GridBagConstraints();
			gridBagConstraints12_2.gridx = 15;
			gridBagConstraints12_2.weightx = 0.0D;
			gridBagConstraints12_2.anchor = GridBagConstraints.EAST;
			gridBagConstraints12_2.insets = new Insets(0, 3, 0, 5);
			gridBagConstraints12_2.gridy = 0;
			jLabel5 = new JLabel();
			jLabel5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical2")))));
			panTools.add(jLabel5, gridBagConstraints12_2);
			GridBagConstraints gridBagConstraints12_3 = new GridBagConstraints();
			gridBagConstraints12_3.ipadx = 30;
			gridBagConstraints12_3.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints12_3.gridx = 16;
			gridBagConstraints12_3.gridy = 0;
			panTools.add(getComboBox_1(), gridBagConstraints12_3);
			GridBagConstraints gridBagConstraints12_4 = new GridBagConstraints();
			gridBagConstraints11.gridx = 14;
			gridBagConstraints11.weightx = 0.0D;
			gridBagConstraints11.ipadx = 30;
			gridBagConstraints11.anchor = GridBagConstraints.CENTER;
			gridBagConstraints11.insets = new Insets(0, 3, 0, 5);
			gridBagConstraints11.gridy = 0;
			panTools.add(getComboBox_1(), gridBagConstraints12_4);
			GridBagConstraints gridBagConstraints12_5 = new GridBagConstraints();
			gridBagConstraints12_5.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints12_5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12_5.gridx = 17;
			gridBagConstraints12_5.gridy = 0;
			panTools.add(getComboBox_1(), gridBagConstraints12_4);
			panTools.add(jLabel3, gridBagConstraints19);
			panTools.add(getJCheckBox(), gridBagConstraints25);
			
			// The style is applied after all children are in place.
			jPanelStyle_6.setStyle(panTools);
		}

		return panTools;
	}
	
	/**
	 * 编辑下面的数据状态面板
	 * @return
	 */
	private JPanel getPanStatus() {
		// Status row by gridx: execution icon 0, empty label 3, separator 7, line:column text 8,
		// separator 9, icon 10, connection text 11, separator 12, find icon 13, message text 14.
		// Only the message label at 14 has weightx 1.0, so it takes the spare width.
		if(panStatus == null) {
			GridBagConstraints gridBagConstraints110 = new GridBagConstraints();
			gridBagConstraints110.gridy = 0;
			gridBagConstraints110.weightx = 1.0D;
			gridBagConstraints110.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints110.anchor = GridBagConstraints.WEST;
			gridBagConstraints110.gridx = 14;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridy = 0;
			gridBagConstraints12.weightx = 0.0D;
			gridBagConstraints12.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridx = 13;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 12;
			gridBagConstraints11.weightx = 0.0D;
			gridBagConstraints11.anchor = GridBagConstraints.CENTER;
			gridBagConstraints11.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints11.gridy = 0;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 11;
			gridBagConstraints10.weightx = 0.0D;
			gridBagConstraints10.anchor = GridBagConstraints.CENTER;
			gridBagConstraints10.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints10.gridy = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 10;
			gridBagConstraints9.weightx = 0.0D;
			gridBagConstraints9.anchor = GridBagConstraints.CENTER;
			gridBagConstraints9.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints9.gridy = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 9;
			gridBagConstraints7.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints7.gridy = 0;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 8;
			gridBagConstraints6.weightx = 0.0D;
			gridBagConstraints6.anchor = GridBagConstraints.CENTER;
			gridBagConstraints6.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints6.gridy = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 7;
			gridBagConstraints5.weightx = 0.0D;
			gridBagConstraints5.anchor = GridBagConstraints.CENTER;
			gridBagConstraints5.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints5.gridy = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 3;
			gridBagConstraints4.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints4.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints3.gridy = 0;
			
			lblStatus1 = new JLabel();
			// setLblExecute sets its icon on lblStatus1, so this call has to come after that label
			// is created; placed earlier, it would throw a NullPointerException.
			setLblExecute(Application.readIconValue("panstatus"));
			lblStatus2 = new JLabel();
			lblStatus3 = new JLabel();
			lblStatus3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical2")))));
			lblStatus4 = new JLabel();
			lblStatus5 = new JLabel();
			lblStatus5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical2")))));
			lblStatus6 = new JLabel();
			lblStatus6.setIcon( new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("root")))));
			lblStatus7 = new JLabel();
			lblStatus8 = new JLabel();
			lblStatus8.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical2")))));
			lblStatus9 = new JLabel();
			lblStatus9.setIcon( new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_find")))));
			lblStatus10 = new JLabel();
			
			jLabelStyle.setStyle(lblStatus4);
			jLabelStyle.setStyle(lblStatus7);
			jLabelStyle.setStyle(lblStatus10);
			
			// Fixed preferred widths of 300 px and 400 px keep the length of the connection and
			// message texts from changing the row layout.
			lblStatus7.setPreferredSize(new Dimension(300 ,12));
			lblStatus10.setPreferredSize(new Dimension(400, 12));
			
			panStatus = new JPanel();
			panStatus.setLayout(new GridBagLayout());
			// The starting text matches the "line   :   col" format that caretToLC writes.
			lblStatus4.setText("1   :   1");
			panStatus.add(lblStatus1, gridBagConstraints3);
			panStatus.add(lblStatus2, gridBagConstraints4);
			panStatus.add(lblStatus3, gridBagConstraints5);
			panStatus.add(lblStatus4, gridBagConstraints6);
			panStatus.add(lblStatus5, gridBagConstraints7);
			panStatus.add(lblStatus6, gridBagConstraints9);
			panStatus.add(lblStatus7, gridBagConstraints10);
			panStatus.add(lblStatus8, gridBagConstraints11);
			panStatus.add(lblStatus9, gridBagConstraints12);
			panStatus.add(lblStatus10, gridBagConstraints110);
			
			jPanelStyle_6.setStyle(panStatus);
		}
		
		return panStatus;
	}

	/**
	 * 执行按钮
	 * @return
	 */
	private JButton getBtnRun() {
		if(btnRun == null) {
			btnRun = new JButton();
			btnRun.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {	      
				}
			});			
			// setAction copies the action's properties onto the button. The icon, empty text,
			// border and tooltip are set after it, so the action cannot overwrite them.
			btnRun.setAction(Application.getAction("执行"));
			btnRun.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_run_unselect")))));
			btnRun.setText(null);
			btnRun.setBorder(null);
			btnRun.setBackground(null);
			btnRun.setToolTipText("执行");
			
			// F8 is bound on the button for the whole focused window; in the editor the key
			// listener calls doClick on F8 and consumes the key instead.
			btnRun.registerKeyboardAction(Application.getAction("执行"), KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
			
			// Hovering shows the highlighted icon only while the button is enabled. On exit, and
			// for a disabled button, the plain icon is shown. The other toolbar buttons repeat
			// this with their own icon keys.
			btnRun.addMouseListener(new java.awt.event.MouseAdapter() {   
				public void mouseEntered(java.awt.event.MouseEvent e) {
					if(btnRun.isEnabled())
						btnRun.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_run_select")))));
					else
						btnRun.setIcon( new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_run_unselect")))));
				}
				
				public void mouseExited(java.awt.event.MouseEvent e) {
					if(btnRun.isEnabled())
						btnRun.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_run_unselect")))));
					else
						btnRun.setIcon( new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_run_unselect")))));
				}
			});	   
		}
		
		return btnRun;
	}

	private JButton getBtnSelectedRun() {
		if(btnSelectedRun == null) {
			btnSelectedRun = new JButton();
			btnSelectedRun.setAction(Application.getAction("执行选中内容"));
			btnSelectedRun.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_select_run_unselect")))));
			btnSelectedRun.setText(null);
			btnSelectedRun.setBorder(null);
			btnSelectedRun.setBackground(null);
			btnSelectedRun.setToolTipText("执行选中内容");
			
			// WHEN_IN_FOCUSED_WINDOW lets F9 reach the action while any component in the window
			// has focus, not only this button.
			btnSelectedRun.registerKeyboardAction(Application.getAction("执行选中内容"), KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
			
			btnSelectedRun.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					if(btnSelectedRun.isEnabled())
						btnSelectedRun.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_select_run_select")))));
					else
						btnSelectedRun.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_select_run_unselect")))));
				}
				
				public void mouseExited(java.awt.event.MouseEvent e) {
					if(btnSelectedRun.isEnabled())
						btnSelectedRun.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_select_run_unselect")))));
					else
						btnSelectedRun.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_select_run_unselect")))));
				}
			});
		}
		
		return btnSelectedRun;
	}
	
	/**
	 * 显示查询计划按钮
	 * @return
	 */
	private JButton getBtnShowRunPlan() {
		if(btnShowRunPlan == null) {
			btnShowRunPlan = new JButton();
			btnShowRunPlan.setAction(Application.getAction("显示查询计划"));
			btnShowRunPlan.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_runplan_unselect")))));
			btnShowRunPlan.setText(null);
			btnShowRunPlan.setBorder(null);
			btnShowRunPlan.setBackground(null);
			btnShowRunPlan.setToolTipText("显示查询计划");
			
			// Same window-wide scope; inside the editor, the key listener handles F9 itself and
			// consumes it.
			btnShowRunPlan.registerKeyboardAction(Application.getAction("显示查询计划"), KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
			
			btnShowRunPlan.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					if(btnShowRunPlan.isEnabled())
						btnShowRunPlan.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_runplan_select")))));
					else
						btnShowRunPlan.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_runplan_unselect")))));
				}
				
				public void mouseExited(java.awt.event.MouseEvent e) {
					if(btnShowRunPlan.isEnabled())
						btnShowRunPlan.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_runplan_unselect")))));
					else
						btnShowRunPlan.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_runplan_unselect")))));
				}
			});
		}
		return btnShowRunPlan;
	}
	
	/**
	 * 正在执行，终止操作的按钮
	 * @return 
	 */
	private JButton getBtnExecute() {
		if(btnExecute == null) {
			btnExecute = new JButton();
			btnExecute.setAction(Application.getAction("正在执行..."));
			btnExecute.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("execute_unselect")))));
			btnExecute.setText(null);
			btnExecute.setBorder(null);
			btnExecute.setBackground(null);
			btnExecute.setToolTipText("正在执行...");
			
			// Ctrl+End is registered with window-wide scope, like the run keys.
			btnExecute.registerKeyboardAction(Application.getAction("正在执行..."), KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
			
			btnExecute.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					if(btnExecute.isEnabled())
						btnExecute.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("execute_select")))));
					else
						btnExecute.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("execute_unselect")))));
				}
				
				public void mouseExited(java.awt.event.MouseEvent e) {
					if(btnExecute.isEnabled())
						btnExecute.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("execute_unselect")))));
					else
						btnExecute.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("execute_unselect")))));
				}
			});
		}
		return btnExecute;
	}
	
	/**
	 * 提交数据操作的按钮
	 * @return
	 */
	private JButton getBtnCommit() {
		if(btnCommit == null) {
			btnCommit = new JButton();
			// Unlike the run buttons, commit and rollback get no keyboard binding in this panel.
			btnCommit.setAction(Application.getAction("提交"));
			btnCommit.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("commit_unselect")))));
			btnCommit.setText(null);
			btnCommit.setBorder(null);
			btnCommit.setBackground(null);
			btnCommit.setToolTipText("提交");
			
			btnCommit.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					if(btnCommit.isEnabled())
						btnCommit.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("commit_select")))));
					else
						btnCommit.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("commit_unselect")))));
				}
				
				public void mouseExited(java.awt.event.MouseEvent e) {
					if(btnCommit.isEnabled())
						btnCommit.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("commit_unselect")))));
					else
						btnCommit.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("commit_unselect")))));
				}
			});
		}
		return btnCommit;
	}
	
	/**
	 * 回滚数据操作的按钮
	 * @return
	 */
	private JButton getBtnRollback() {
		if(btnRollback == null) {
			btnRollback = new JButton();
			btnRollback.setAction(Application.getAction("回滚"));
			btnRollback.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rollback_unselect")))));
			btnRollback.setText(null);
			btnRollback.setBorder(null);
			btnRollback.setBackground(null);
			btnRollback.setToolTipText("回滚");
			
			btnRollback.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseEntered(java.awt.event.MouseEvent e) {
					if(btnRollback.isEnabled())
						btnRollback.setIcon( new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rollback_select")))));
					else
						btnRollback.setIcon( new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rollback_unselect")))));
				}
				
				public void mouseExited(java.awt.event.MouseEvent e) {
					if(btnRollback.isEnabled())
						btnRollback.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rollback_unselect")))));
					else
						btnRollback.setIcon( new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rollback_unselect")))));
				}
			});
		}
		return btnRollback;
	}
	
	/**
	 * 修改字符大小写的按钮
	 * @return
	 */
	private JButton getBtnCharacterConversion() {
		if(this.btnCharacterConversion == null) {
			this.btnCharacterConversion = new JButton();
			this.btnCharacterConversion.setAction(Application.getAction("大小写转换"));
			this.btnCharacterConversion.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("font_unselect")))));
			this.btnCharacterConversion.setText(null);
			this.btnCharacterConversion.setBorder(null);
			this.btnCharacterConversion.setBackground(null);
			this.btnCharacterConversion.setToolTipText("大小写转换");
			
			// Shift+A reaches the action only while the action is enabled. The editor's caret
			// listener enables it just while text is selected, and a disabled action leaves the
			// key stroke unconsumed.
			this.btnCharacterConversion.registerKeyboardAction(Application.getAction("大小写转换"), KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.SHIFT_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);

			this.btnCharacterConversion.addMouseListener(new java.awt.event.MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					if(btnCharacterConversion.isEnabled())
						btnCharacterConversion.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("font_select")))));
					else
						btnCharacterConversion.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("font_unselect")))));
				}
				
				@Override
				public void mouseExited(MouseEvent e) {
					if(btnCharacterConversion.isEnabled())
						btnCharacterConversion.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("font_unselect")))));
					else
						btnCharacterConversion.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("font_unselect")))));
				}
			});
		}

		return this.btnCharacterConversion;
	}

	/**
	 * SQL文本拆分窗口
	 * @return
	 */
	private JSplitPane getJSplitPane() {
		// The editor scroll pane goes on top and the message and result tabs below.
		// setJSplitPaneDivderDefault runs last because it reads the jSplitPane field assigned just
		// above.
		if(jSplitPane == null){
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setTopComponent(getJScrollPane());
			jSplitPane.setBottomComponent(getJPanel());
			jSplitPaneDividerStyle_1.setJSplitPaneDividerStyle(jSplitPane , new Color(29, 93, 156));
			this.setJSplitPaneDivderDefault();
		}
		
		return jSplitPane;
	}

	/**
	 * 数据库的下拉选择框
	 * @return
	 */
	private JComboBox getJComboBox() {
		if(this.jComboBox == null) {
			this.jComboBox = new JComboBox();
			
			this.jComboBox.setPreferredSize(new Dimension(100, 20));
			this.jComboBox.setBackground(Color.white);
			this.jComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
					
			// Swing fires a DESELECTED and a SELECTED event for each change, so the body runs
			// twice per switch. Both runs read the same selected item and write the same text.
			this.jComboBox.addItemListener(new ItemListener() {
				
				public void itemStateChanged(ItemEvent event) {
					// Rewrites the third " - " field of the tooltip and editing string of the Edit
					// tab panel at the selected main-tab index, which need not be this panel.
					// Example: tooltip "a - b - OLD - c" with NEW chosen splits into four parts,
					// and part 2 becomes NEW. The join gives "a - b - NEW - c - "; the tooltip
					// drops the last " - ", while setEditing receives it. Both strings need at
					// least three fields.
					if(initFinish && jComboBox.getItemCount() > 0) {
						String currentToolTipText = Application.edit_tab_panel.get(Application.getMainTabbedPane().getSelectedIndex()).jLabel.getToolTipText();
						String currentEditing = Application.edit_tab_panel.get(Application.getMainTabbedPane().getSelectedIndex()).getEditing();
						
						String[] splitToolTipText = currentToolTipText.split(" - ");
						String[] splitEditing = currentEditing.split(" - ");
						splitToolTipText[2] = jComboBox.getSelectedItem().toString();
						splitEditing[2] = jComboBox.getSelectedItem().toString();
						
						String replaceToolTipText = "";
						String replaceEditing = "";
						
						for(int i = 0; i < splitToolTipText.length; i++) {
							replaceToolTipText += splitToolTipText[i] + " - ";
						}
						
						for(int i = 0; i < splitEditing.length; i++) {
							replaceEditing += splitEditing[i] + " - ";
						}
						
						Application.edit_tab_panel.get(Application.getMainTabbedPane().getSelectedIndex()).setEditing(replaceEditing);
						Application.edit_tab_panel.get(Application.getMainTabbedPane().getSelectedIndex()).jLabel.setToolTipText(replaceToolTipText.substring(0, replaceToolTipText.lastIndexOf(" - ")));
					}
				}
			});
		}
		
		return this.jComboBox;
	}

	/**
	 * SQL文本拆分窗口上面的滚动条和编辑面板
	 * @return
	 */
	private JScrollPane getJScrollPane() {
		if(this.jScrollPane == null) {
			this.jScrollPane = new JScrollPane();
			JScrollBar jScrollBar = this.jScrollPane.getVerticalScrollBar();
			// Unit and block scrolling both move 30 px.
			jScrollBar.setUnitIncrement(30);
			jScrollBar.setBlockIncrement(30);
			this.jScrollPane.setViewportView(getPanTop());
			
			if (lineNumberHeader == null) {
				lineNumberHeader = new LineNumberHeaderView();
			}
			// The line-number header is attached only when show_linenumber is set at the time the
			// pane is created.
			if(Application.getClientProp().isShow_linenumber()){
				this.jScrollPane.setRowHeaderView(lineNumberHeader);
			}else{
				this.jScrollPane.setRowHeaderView(null);
			}
			
			jScrollPaneStyle.setStyle(jScrollPane);//设置滚动面板样式
		}

		return this.jScrollPane;
	}

	/**
	 * SQL编辑面板
	 * @return
	 */
	private JTextPane getJTextPane() {
		if(this.jTextPane == null) {
			this.jTextPane = new JTextPane();
			// The loaded file is inserted before any document or undo listener is attached. It is
			// therefore neither flagged as an edit nor recorded in undoManager, and undo cannot
			// remove it.
			this.jTextPane.replaceSelection(this.initText.toString());
			
			// Highlighting is attached once the loaded text is already in the document.
			new KeyWordParse(this.jTextPane, Application.getClientProp().isHighter_keyword());
			
			this.jTextPane.setDragEnabled(true);
			
			this.jTextPane.addCaretListener(new CaretListener() {
				
				public void caretUpdate(CaretEvent e) {
					// On each caret move the listener updates the line:column label and enables
					// case conversion only while there is a selection. It reopens the completion
					// list while that list is active, then checks the close conditions.
					int caretPos = jTextPane.getCaretPosition();
					caretToLC(caretPos);
					
					if(jTextPane.getSelectedText() != null)
						Application.getAction("大小写转换").setEnabled(true);
					else
						Application.getAction("大小写转换").setEnabled(false);
					
					//光标移动时自动打开下拉列表
					if(dynamicMatchWindow_flag){
						openOrCloseDynamicMatch(caretPos);
					}
					
					//光标移动时自动关闭下拉列表
					if(caretPos <= 1 || jTextPane.getText().charAt(caretPos - 1) == ' ' || (jTextPane.getText().charAt(caretPos - 1) == ';') || (jTextPane.getText().charAt(caretPos - 1) == '"') || caretPos < pointPos || caretPos < previousPos || currentLine != getCurrentLine() || jTextPane.getText().substring(pointPos, caretPos).indexOf(" ") != -1){
						if(dynamicMatchWindow != null){
							dynamicMatchWindow_flag = false;
							dynamicMatchWindow.dispose();
						}
					}
					// Stored after the checks, so the next event compares against this move.
					previousPos = caretPos;
				}
			});
			
			this.jTextPane.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					//自定义快捷键:F8：执行；F9：显示查询计划
					// The key is consumed so that the F8/F9 bindings of the buttons and the menu do
					// not run the statement a second time once a quick run has ended.
					if(e.getKeyCode() == KeyEvent.VK_F8) {
						btnRun.doClick();
						e.consume();
					}
					if(e.getKeyCode() == KeyEvent.VK_F9){
						btnShowRunPlan.doClick();
						e.consume();
					}
					
					//使用键盘控制下拉列表
					if(Application.getClientProp().isDynamicMatch()){
						if(e.getKeyCode() == KeyEvent.VK_UP && dynamicMatchWindow_flag){
							// Up at the first entry wraps to the last, and Down at the last wraps
							// to the first; with 5 entries, Up on index 0 selects 4. Consuming the
							// key also keeps the editor caret from moving.
							if(dynamicMatchWindow.jList.getSelectedIndex() != 0){
			    				dynamicMatchWindow.jList.setSelectedIndex(dynamicMatchWindow.jList.getSelectedIndex() - 1);
			    				dynamicMatchWindow.jList.ensureIndexIsVisible(dynamicMatchWindow.jList.getSelectedIndex());//保持下拉列表可见区域在所选项可见
							}else{
								dynamicMatchWindow.jList.setSelectedIndex(dynamicMatchWindow.listData.getSize() - 1);
								dynamicMatchWindow.jList.ensureIndexIsVisible(dynamicMatchWindow.listData.getSize() - 1);
			    			}
							e.consume();
						}
						if(e.getKeyCode() == KeyEvent.VK_DOWN && dynamicMatchWindow_flag){
							if(dynamicMatchWindow.jList.getSelectedIndex() != (dynamicMatchWindow.listData.getSize() - 1)){
			    				dynamicMatchWindow.jList.setSelectedIndex(dynamicMatchWindow.jList.getSelectedIndex() + 1);
			    				dynamicMatchWindow.jList.ensureIndexIsVisible(dynamicMatchWindow.jList.getSelectedIndex());//保持下拉列表可见区域在所选项可见
			    			}else{
								dynamicMatchWindow.jList.setSelectedIndex(0);
								dynamicMatchWindow.jList.ensureIndexIsVisible(0);
			    			}
							e.consume();
						}
					}
					
					//使用键盘控制下拉列表
					if(e.getKeyCode() == KeyEvent.VK_ENTER && dynamicMatchWindow_flag){
						// If replaceString throws BadLocationException, the exception is logged
						// and the key is not consumed, so Enter also reaches the editor.
						try {
							if(Application.getClientProp().isDynamicMatch()){
								dynamicMatchWindow.replaceString();
								// Enter picks the entry; it must not also break the line.
								e.consume();
							}
						} catch (BadLocationException ex) {
							Logger.getRootLogger().error("动态匹配选取结果置入异常！" + ex);
						}
					}
					
					//使用键盘控制下拉列表
					if(e.getKeyCode() == KeyEvent.VK_ESCAPE && dynamicMatchWindow != null){
						// Escape closes any existing window even if the flag was already false,
						// and the key itself is not consumed.
						dynamicMatchWindow_flag = false;
						dynamicMatchWindow.dispose();
					}
				}
				
				public void keyReleased(KeyEvent e) {
					BaseAction.updateEditTabState();
					
					//敲入字符'.'触发动态匹配
					if(e.getKeyCode() == KeyEvent.VK_PERIOD && jTextPane.getCaretPosition() > 0){
						// getText can return \r\n line ends, while caret offsets count one
						// position per line break. Collapsing \r\n to \r keeps string indexes in
						// step with the caret.
						textString = jTextPane.getText().replace("\r\n", "\r");

						char texts = textString.charAt(jTextPane.getCaretPosition() - 1);
						// The key release alone does not prove that a dot was inserted, so the
						// character just before the caret is checked.
						if(texts == '.'){
							// pointPos is the offset just after the dot: typing "t." at the start
							// of the document gives 2.
							pointPos = jTextPane.getCaretPosition();
							dynamicMatchWindow_flag = true;
							currentLine = getCurrentLine();
							
							// The dot position, flag and line are recorded even with dynamic
							// matching off; only building the list depends on that setting.
							if(Application.getClientProp().isDynamicMatch()){
								// Called at the dot offset, so sqlAnalytical sees the dot right
								// before it and returns an empty prefix.
								showDynamicMatchList(sqlAnalytical(pointPos));
							}
						}
					}
				}
			});
			
			this.jTextPane.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseReleased(java.awt.event.MouseEvent e) {
					BaseAction.updateEditTabState();
					
					// A right-button release opens the menu at the release point.
					if(e.getButton() == MouseEvent.BUTTON3) {
						int x = e.getX();
						int y = e.getY();
						// getJPopupMenu builds the menu on its first call and reuses it
						// afterwards.
						getJPopupMenu().show(jTextPane, x, y);
					}
				}
			});
			
			this.jTextPane.getDocument().addDocumentListener(new DocumentListener() {
				
				// Attribute-only changes, where styling changes but no text does, arrive here.
				// Clearing the flag keeps them out of the UndoManager, so undo steps only over
				// text edits.
				public void changedUpdate(DocumentEvent e) {
					documentTextChange = false;
				}
				
				public void insertUpdate(DocumentEvent e) {
					documentTextChange = true;
				}
				
				public void removeUpdate(DocumentEvent e) {
					documentTextChange = true;
				}
			});
			
			this.jTextPane.getDocument().addUndoableEditListener(new UndoableEditListener() {
				
				public void undoableEditHappened(UndoableEditEvent e) {
					// Takes one edit per text change. The flag set by insertUpdate or removeUpdate
					// is cleared here, so another edit is added only after another text change
					// sets it again.
					if(documentTextChange) {
						undoManager.addEdit(e.getEdit());
						documentTextChange = false;
					}
				}
			});
		}
			
		return this.jTextPane;
	}
	
	public boolean haveDocumentChange() {
		// This is true while the text differs from initText, the text as loaded or last saved.
		// Undoing back to that text makes it false again.
		if(!this.jTextPane.getText().equals(this.initText.toString())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 编辑区域光标所在的行和列的显示
	 * @param caretPos
	 */
	private void caretToLC(int caretPos) {
		try {
			// getText(offset, length) reads document content, where each line break is a single
			// '\n', so counting '\n' gives the line directly.
			String text = this.jTextPane.getText(0, caretPos);
		    char[] ch = text.toCharArray();
		    
		    int line = 1;
		    int col = -1;
		    
		    for(int i = 0; i < ch.length; i ++) {
		    	if(ch[i] == '\n') {
		    		line ++;
		    		col = i;
		    	}
		    }
		    
		    col = caretPos - col;
		    this.lblStatus4.setText(String.valueOf(line) + "   :   " + String.valueOf(col));
		} catch (BadLocationException ex) {
			Logger.getRootLogger().error("编辑面板获取光标位置异常！" + ex);
		}
	}
	
	/**
	 * 编辑区域下面非编辑区域的JTabbedPane
	 * @return
	 */
	private JTabbedPane getJTabbedPane() {
		if(this.jTabbedPane == null) {
			this.jTabbedPane = new JTabbedPane();
			this.jTabbedPane.add(getPanMessageContent());
			// The message tab uses a custom tab component. panMessageTab goes into
			// result_Tab_Panel at index 0 so that vector indexes match tab indexes, and every
			// later result tab must be appended in the same order.
			this.jTabbedPane.setTabComponentAt(0, getPanMessageTab());
			//在非编辑区域的Tab中加入第一个Tab值：“消息”
			this.result_Tab_Panel.add(this.panMessageTab);
			
			this.jTabbedPane.setUI(new ResultTabbedPaneUI());
			this.jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT); 
			
			this.jTabbedPane.addChangeListener(new ChangeListener() {
				
				public void stateChanged(ChangeEvent e) {
					// On each tab switch, only the selected tab shows an icon. The message tab
					// shows its message icon. A result tab shows the result-set icon for type 0 or
					// the plan icon otherwise, plus the highlighted close icon. Every other tab
					// loses its label icon and shows the plain close icon.
					int selectedIndex = jTabbedPane.getSelectedIndex();
					
					for(int i = 0; i < jTabbedPane.getTabCount(); i++){
						//如果是消息Tab面板
						if(i == 0){
							if(i == selectedIndex) {
								jLabel2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("message")))));
							}
							else{
								jLabel2.setIcon(null);
							}
						}
						//如果是ResultTab面板
						else {
							try {				
								if(i == selectedIndex){
									//查询结果图标与执行计划图标的变化
									if(((ResultSet_Tab_Panel) result_Tab_Panel.get(i)).getType() == 0) {
										((ResultSet_Tab_Panel) result_Tab_Panel.get(i)).getResultSet_Tab_Panel_Label().setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("result_set")))));
									}
									else {
										((ResultSet_Tab_Panel) result_Tab_Panel.get(i)).getResultSet_Tab_Panel_Label().setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("plan")))));
									}
									((ResultSet_Tab_Panel) result_Tab_Panel.get(i)).getResultSet_Tab_Panel_Button().setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("select_exit")))));
							
								}else{
									((ResultSet_Tab_Panel) result_Tab_Panel.get(i)).getResultSet_Tab_Panel_Label().setIcon(null);
									((ResultSet_Tab_Panel) result_Tab_Panel.get(i)).getResultSet_Tab_Panel_Button().setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("exit_unselect")))));
								}
							}catch(ClassCastException ex){
								// A vector entry that is not a ResultSet_Tab_Panel is logged, and
								// the loop goes on with the next tab.
								Logger.getRootLogger().error("强制类型转换异常！"+ex);
							}
						}
					}
				}
			});
		}

		return this.jTabbedPane;
	}

	/**
	 * 消息Tab面板的Label标签
	 * @return
	 */
	private JPanel getPanMessageTab() {
		if(this.panMessageTab == null) {
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints21.gridy = 0;
			this.jLabel2 = new JLabel();
			this.jLabel2.setText("消息");
			this.jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jLabel2.setForeground(Color.white);
			this.jLabel2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("message")))));
			
			this.panMessageTab = new JPanel();
			this.panMessageTab.setLayout(new GridBagLayout());
			// Transparent, so the tab's own background shows behind the white label.
			this.panMessageTab.setSize(new Dimension(127 , 31));
			this.panMessageTab.setOpaque(false);
			this.panMessageTab.add(this.jLabel2, gridBagConstraints21);
		}
		
		return this.panMessageTab;
	}

	/**
	 * 消息Tab面板
	 * @return
	 */
	private JPanel getPanMessageContent() {
		if(this.panMessageContent == null) {
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.fill = GridBagConstraints.BOTH;
			gridBagConstraints24.gridy = 0;
			gridBagConstraints24.weightx = 1.0;
			gridBagConstraints24.weighty = 1.0;
			gridBagConstraints24.gridx = 0;
			
			this.panMessageContent = new JPanel();
			this.panMessageContent.setLayout(new GridBagLayout());
			this.panMessageContent.add(getJScrollPane1(), gridBagConstraints24);
			
		}
		
		return this.panMessageContent;
	}

	/**
	 * 查询结果集和查询计划输出区域
	 * @return
	 */
	private JPanel getJPanel() {
		if(this.jPanel == null) {
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 0;
			gridBagConstraints23.fill = GridBagConstraints.BOTH;
			gridBagConstraints23.weightx = 1.0;
			gridBagConstraints23.weighty = 1.0;
			gridBagConstraints23.gridy = 1;
			
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 0;
			gridBagConstraints22.fill = GridBagConstraints.NONE;
			gridBagConstraints22.anchor = GridBagConstraints.NORTHEAST;
			gridBagConstraints22.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints22.gridy = 0;
			
			this.jPanel = new JPanel();
			this.jPanel.setLayout(new GridBagLayout());
			// Only the tab pane is added, and it fills the whole panel in both directions.
			this.jPanel.add(getJTabbedPane(), gridBagConstraints23);
			
			jPanelStyle_5.setStyle(jPanel);
		}
		
		return this.jPanel;
	}
	
	/**
	 * 消息面板的滚动条
	 * @return
	 */
	private JScrollPane getJScrollPane1() {
		if(this.jScrollPane1 == null) {
			this.jScrollPane1 = new JScrollPane();
			// The message pane sits in a panel that forms the viewport's view, rather than
			// directly in the scroll pane.
			this.jScrollPane1.setViewportView(getJPanel2());
		}
		
		return this.jScrollPane1;
	}
	
	private JTextPane getJTextPane1() {
		if(this.jTextPane1 == null) {
			this.jTextPane1 = new JTextPane();
			this.jTextPane1.setFont(new Font("DialogInput", Font.PLAIN, 13));
			// Read-only output; text reaches it through getMessagePane or the public jTextPane1
			// field.
			this.jTextPane1.setEditable(false);
			
			this.jTextPane1.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseReleased(java.awt.event.MouseEvent e) {
					// A right-button release opens the message menu, whose one item clears this
					// pane.
					if(e.getButton() == MouseEvent.BUTTON3) {
						int x = e.getX();
						int y = e.getY();
						getJPopupMenu1().show(jTextPane1, x, y);
					}
				}
			});
		}
		
		return this.jTextPane1;
	}
	
	/**
	 * 翻页控制面板
	 * @return
	 */
	private JPanel getJPanelPageControl() {
		// Places the page buttons in one row at gridx 0, 3, 7 and 8, a separator at 9, and buttons
		// at 10 and 11. Column 11 has weightx 1.0 and takes the spare width.
		if(this.jPanelPageControl == null) {
			GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
			gridBagConstraints45.gridx = 11;
			gridBagConstraints45.weightx = 1.0D;
			gridBagConstraints45.anchor = GridBagConstraints.CENTER;
			gridBagConstraints45.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints45.gridy = 0;
			GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
			gridBagConstraints44.gridx = 10;
			gridBagConstraints44.weightx = 0.0D;
			gridBagConstraints44.anchor = GridBagConstraints.CENTER;
			gridBagConstraints44.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints44.gridy = 0;
			GridBagConstraints gridBagConstraints41_1 = new GridBagConstraints();
			gridBagConstraints41_1.gridx = 9;
			gridBagConstraints41_1.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints41_1.gridy = 0;
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			gridBagConstraints41.gridx = 8;
			gridBagConstraints41.weightx = 0.0D;
			gridBagConstraints41.anchor = GridBagConstraints.CENTER;
			gridBagConstraints41.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints41.gridy = 0;
			this.jLabelVertical = new JLabel();
			this.jLabelVertical.setIcon( new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("vertical2")))));
			GridBagConstraints gridBagConstraints21_1 = new GridBagConstraints();
			gridBagConstraints21_1.gridx = 7;
			gridBagConstraints21_1.weightx = 0.0D;
			gridBagConstraints21_1.anchor = GridBagConstraints.CENTER;
			gridBagConstraints21_1.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints21_1.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 3;
			gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
			gridBagConstraints1.gridy = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints.gridy = 0;
			
			this.jPanelPageControl = new JPanel();
			this.jPanelPageControl.setLayout(new GridBagLayout());
			this.jPanelPageControl.add(getBtnEdit(), gridBagConstraints);
			this.jPanelPageControl.add(getBtnChange(), gridBagConstraints1);
			this.jPanelPageControl.add(getBtnDelete(), gridBagConstraints21_1);
			this.jPanelPageControl.add(getBtnSave(), gridBagConstraints41);
			this.jPanelPageControl.add(this.jLabelVertical, gridBagConstraints41_1);
			this.jPanelPageControl.add(getBtnNextPage(), gridBagConstraints44);
			this.jPanelPageControl.add(getBtnLastPage(), gridBagConstraints45);
			
			jPanelStyle_6.setStyle(this.jPanelPageControl);
		}
		
		return this.jPanelPageControl;
	}
	
	private JButton getBtnEdit() {
		if(this.btnEdit == null) {
			this.btnEdit = new JButton();
			this.btnEdit.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_run_unselect")))));
			this.btnEdit.setText(null);
			this.btnEdit.setBorder(null);
			this.btnEdit.setBackground(null);
		}
		
		return this.btnEdit;
	}
	
	private JButton getBtnChange() {
		if(this.btnChange == null) {
			this.btnChange = new JButton();
			this.btnChange.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_run_unselect")))));
			this.btnChange.setText(null);
			this.btnChange.setBorder(null);
			this.btnChange.setBackground(null);
		}
		
		return this.btnChange;
	}
	
	private JButton getBtnDelete() {
		if(this.btnDelete == null) {
			this.btnDelete = new JButton();
			this.btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_run_unselect")))));
			this.btnDelete.setText(null);
			this.btnDelete.setBorder(null);
			this.btnDelete.setBackground(null);
		}
		
		return this.btnDelete;
	}
	
	private JButton getBtnSave() {
		if(this.btnSave == null) {
			this.btnSave = new JButton();
			this.btnSave.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_run_unselect")))));
			this.btnSave.setText(null);
			this.btnSave.setBorder(null);
			this.btnSave.setBackground(null);
		}
		
		return this.btnSave;
	}
	
	private JButton getBtnNextPage() {
		if(this.btnNextPage == null) {
			this.btnNextPage = new JButton();
			this.btnNextPage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_run_unselect")))));
			this.btnNextPage.setText(null);
			this.btnNextPage.setBorder(null);
			this.btnNextPage.setBackground(null);
		}
		
		return this.btnNextPage;
	}
	
	private JButton getBtnLastPage() {
		if(this.btnLastPage == null) {
			this.btnLastPage = new JButton();
			this.btnLastPage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_run_unselect")))));
			this.btnLastPage.setText(null);
			this.btnLastPage.setBorder(null);
			this.btnLastPage.setBackground(null);
		}
		
		return this.btnLastPage;
	}
	
	/**
	 * 自动提交打勾框
	 * @return
	 */
	private JCheckBox getJCheckBox() {
		if(this.jCheckBox == null) {
			this.jCheckBox = new JCheckBox();
			this.jCheckBox.setText("自动提交");
			this.jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jCheckBox.setBackground(null);
			
			this.jCheckBox.addItemListener(new ItemListener() {
				
				public void itemStateChanged(ItemEvent event) {
					// Ticking the box clears the commit and rollback flags; unticking leaves them
					// as they are.
					if(jCheckBox.isSelected()){
						//如果为自动提交,那么提交按钮与回滚按钮不可用
						setCanCommit(false);
						setCanRollback(false);
					}
					
					// The connection follows the box. A failure is only logged, and the box keeps
					// its new state.
					try {
						if(jCheckBox.isSelected())
							currentConn.setAutoCommit(true);
						else
							currentConn.setAutoCommit(false);
					} catch (SQLException err) {
						Logger.getRootLogger().error(err.getMessage(), err);
					}
				}
			});
		}
		
		return this.jCheckBox;
	}

	/**
	 * Returns the editor that the constructor built through initialize.
	 */
	public JTextPane getContent_TextPane() {
		return this.jTextPane;
	}

	public UndoManager getUndoManager() {
		return this.undoManager;
	}

	/**
	 * Returns the live buffer, not a copy; haveDocumentChange compares the editor text against it.
	 */
	public StringBuffer getInitText() {
		return this.initText;
	}

	/**
	 * Replaces the baseline for haveDocumentChange. Passing the current editor text makes that
	 * method return false until the next edit.
	 */
	public void setInitText(String initText) {
		this.initText = new StringBuffer(initText);
	}

	public String getPath() {
		return this.path;
	}

	/**
	 * Only the field changes; no file is read.
	 */
	public void setPath(String path) {
		this.path = path;
	}
	
	public boolean isRunning() {
		return this.isRunning;
	}
	
	/**
	 * Only stored; nothing in this panel reacts to it.
	 */
	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	/**
	 * Swaps the connection used by the check box, the completion data and later callers. init is
	 * not rerun, so the database list and the connection label keep their old values.
	 */
	public void setCurrentConn(DBConnection currentConn) {
		this.currentConn = currentConn;
	}

	public DBConnection getCurrentConn() {
		return this.currentConn;
	}

	public JTabbedPane getContent_TabbedPane() {
		return this.jTabbedPane;
	}

	public int getLogintype() {
		return logintype;
	}

	public void setLogintype(int logintype) {
		this.logintype = logintype;
	}
	
	private JPopupMenu getJPopupMenu() {
		if(jPopupMenu == null) {
			// Built once and reused. Each item wraps a shared application action, so its enabled
			// state follows that action.
			jPopupMenu = new JPopupMenu();
			JMenuItem item = null;
			JMenuItemStyle itemStyle = new JMenuItemStyle();
			
			item = new JMenuItem(Application.getAction("剪切"));
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_cut_unselect")))));
			itemStyle.setStyle(item);
			jPopupMenu.add(item);

			item = new JMenuItem(Application.getAction("复制"));
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_copy_unselect")))));
			itemStyle.setStyle(item);
			jPopupMenu.add(item);
			
			item = new JMenuItem(Application.getAction("粘贴"));
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("panstatus_unselect")))));
			itemStyle.setStyle(item);
			jPopupMenu.add(item);
			
			item = new JMenuItem(Application.getAction("移除"));
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete_unselect")))));
			itemStyle.setStyle(item);
			jPopupMenu.add(item);
			
			// A plain JSeparator is added rather than using addSeparator. The JPopupMenu.Separator
			// that addSeparator creates would fail the exact class-name check below and keep the
			// default look.
			jPopupMenu.add(new JSeparator());
			
			item = new JMenuItem(Application.getAction("全选"));
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			itemStyle.setStyle(item);
			jPopupMenu.add(item);
			
			jPopupMenu.add(new JSeparator());
			
			item = new JMenuItem(Application.getAction("查找/替换..."));
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_find")))));
			itemStyle.setStyle(item);
			jPopupMenu.add(item);
			item = new JMenuItem(Application.getAction("定位到..."));
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			itemStyle.setStyle(item);
			jPopupMenu.add(item);
			
			//更改所有JSeparator的UI
			for(int i = 0; i < jPopupMenu.getComponentCount(); i++) {
				String className = jPopupMenu.getComponent(i).getClass().getName();
				if(className.equals("javax.swing.JSeparator")) {
					JSeparator sep = (JSeparator) jPopupMenu.getComponent(i);
					sep.setUI(new GradientSeparator());
				}
			}
		}
		
		return this.jPopupMenu;
	}

	private JPanel getPanTop() {
		if (panTop == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			// The viewport holds this panel, and the BOTH fill makes the editor cover at least the
			// visible area.
			panTop = new JPanel();
			panTop.setLayout(new GridBagLayout());
			panTop.add(getJTextPane(), gridBagConstraints);
		}
		return panTop;
	}
	
	private JPanel getJPanel2() {
		if(jPanel2 == null) { 
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.weightx = 1.0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(getJTextPane1(), gridBagConstraints);
		}
		return jPanel2;
	}
	
	private JPopupMenu getJPopupMenu1() {
		if(jPopupMenu1 == null) {
			jPopupMenu1 = new JPopupMenu();
			JMenuItem item = null;
			JMenuItemStyle itemStyle = new JMenuItemStyle();
			
			item = new JMenuItem("清空消息");
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("message_clear")))));
			itemStyle.setStyle(item);
			jPopupMenu1.add(item);
			item.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Clears only the message text; result tabs are left as they are.
					jTextPane1.setText("");
				}
			});			
		}
				
		return jPopupMenu1;
	}

	/**
	 * Returns the live vector; each entry must line up with the tab of the same index for the
	 * tab-change listener.
	 */
	public Vector<JPanel> getResult_Tab_Panel() {
		return this.result_Tab_Panel;
	}
	
	/**
	 * Same object as the public jTextPane1 field.
	 */
	public JTextPane getMessagePane() {
		return this.jTextPane1;
	}
	
	public JButton getButton_Run() {
		return this.btnRun;
	}
	
	public JButton getButton_SelectedRun() {
		return this.btnSelectedRun;
	}
	
	public JButton getButton_ShowRunPlan() {
		return this.btnShowRunPlan;
	}
	
	public JButton getButton_Execute() {
		return this.btnExecute;
	}

	public JComboBox getContent_ComboBox_Database() {
		return this.jComboBox;
	}

	public JCheckBox getContent_CheckBox_Commit() {
		return this.jCheckBox;
	}
	
	public String getCurrentLineString(int row){
		// Rows are 1-based over '\n' splits, and an out-of-range row gives null. Example: in
		// "a\nb", row 2 returns "b" and row 3 null. split drops trailing empty strings, so in
		// "a\n" row 2 is null too.
		String [] lines = jTextPane.getText().split("\n");
		if(row >=1 && row <= lines.length)
			return lines[row-1];
		else
			return null;
	}
	
	public int getCurrentLine(){
		// Returns the stored line, which keyReleased sets when a dot is typed; it is not computed
		// from the caret.
		return currentLine;
	}

	public int getCurrentCol() {
		return currentCol;
	}

	public void setCurrentLine(int currentLine) {
		this.currentLine = currentLine;
	}

	public void setCurrentCol(int currentCol) {
		this.currentCol = currentCol;
	}
	
	/**
	 * The parameter is a Boolean unboxed into a primitive field, so null throws
	 * NullPointerException; the same holds for setCanRollback.
	 */
	public void setCanCommit(Boolean commit){
		this.commit = commit;
	}
	
	public Boolean getCanCommit(){
		return this.commit;
	}
	
	public void setCanRollback(Boolean rollback){
		this.rollback = rollback;
	}
	
	public Boolean getCanRollback(){
		return this.rollback;
	}
	
	//--- 设置编辑中状态栏的执行信息
	public void setLblMessage(String message) {
		// lblStatus10 has a fixed 400 px preferred width, so a message longer than that is cut off
		// when shown.
		this.lblStatus10.setText(message);	
	}
	
	public String getLblMessage() {
		return this.lblStatus10.getText();
	}
	
	//--- 设置编辑中状态栏的执行状况图标
	public void setLblExecute(String picPath) {
		// picPath goes through Application.getResourcePath. getPanStatus calls this right after
		// creating lblStatus1.
		this.lblStatus1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(picPath))));	
	}
	
	/**
	 * 初始化拆分面板
	 */
	public void setJSplitPaneDivderDefault() {
		// A divider at screenHeight lies past the bottom of any split shorter than the screen, so
		// the result area gets no height, and size 0 hides the handle as well.
		jSplitPane.setDividerLocation(Application.screenHeight);
		jSplitPane.setDividerSize(0);	//隐藏拆分分割线
	}
	
	/**
	 * 显示拆分面板
	 */
	public void setJSplitPaneDivderView() {
		// With screenHeight 1080 the divider sits 580 px from the top, and a 4 px handle appears.
		// The result area gets the split height minus that.
		jSplitPane.setDividerLocation(Application.screenHeight - 500);
		jSplitPane.setDividerSize(4);
	}
	
	/**
	 * 光标移动时自动打开动态匹配下拉列表
	 * @param caretPos
	 */
	private void openOrCloseDynamicMatch(int caretPos) {
		//条件：(1)caretPos > pointPos;(2)currentLine == getCurrentLine();(3)textString.charAt(pointPos-1) == '.';
		if (dynamicMatchWindow_flag && (caretPos > pointPos) && (currentLine == getCurrentLine()) && (textString.charAt(pointPos - 1) == '.') && Application.getClientProp().isDynamicMatch()) {
			// Reopens the list while the user types after the dot. This requires the caret past
			// pointPos, the same line, the saved text still holding '.' before pointPos, and
			// matching enabled. Example: after "s." with pointPos 2, typing "t" moves the caret to
			// 3, and sqlAnalytical(3) yields {"S", "T"}.
			showDynamicMatchList(sqlAnalytical(caretPos));
		}
	}
	
	/**
	 * 依靠动态匹配输入的数据弹出下拉列表
	 * @param editObject editObject[0]为模式名，editObject[1]为匹配前缀
	 */
	public void showDynamicMatchList(String[] editObject) {
		// Each call discards the previous window and data and builds new ones from the selected
		// database, editObject[0] as the schema, and the saved pointPos. The database combo must
		// have a selection.
		if(dynamicMatchWindow != null){
			dynamicMatchWindow.dispose();
		}
		dynamicMatchWindow_flag = true;
		getDynamicMatchData = new GetDynamicMatchData(currentConn, jComboBox.getSelectedItem().toString(), editObject[0]);
		dynamicMatchWindow = new ShowDynamicMatchWindow(Application.getMainFrame(), jTextPane, pointPos, getDynamicMatchData, editObject);
		
		//根据屏幕剩余空间确定下拉列表的显示位置，共4种情况
		//通过SwingUtilities.convertPoint(jTextPane, jTextPaneLocation, Application.getMainFrame())转成主窗口坐标
		Rectangle position = null;
		try {
			// modelToView gives the caret rectangle in editor coordinates; a BadLocationException
			// is only logged.
			position = jTextPane.modelToView(jTextPane.getCaretPosition());
		} catch (BadLocationException e) {
			Logger.getRootLogger().error("获取当前光标坐标位置时发生IOException异常！", e);
		}
		// p is jTextPane.getLocation() converted from editor to main-frame coordinates, and its
		// sums with the caret offset are checked against the screen size. Example: p.x 10, caret x
		// 900, a window 300 wide and screenWidth 1024 give 1210, which is too wide, so the window
		// goes left of the caret at x 910 - 300 = 610.
		Point p = SwingUtilities.convertPoint(jTextPane, jTextPane.getLocation(), Application.getMainFrame());
		if((p.x + position.x + dynamicMatchWindow.getSize().width) <= Application.screenWidth){
			//右侧空间足够
			if((p.y + position.y + dynamicMatchWindow.getSize().height) <= Application.screenHeight){
				//下方空间足够：显示在光标右下
				dynamicMatchWindow.setLocation(jTextPane.getLocationOnScreen().x + position.x, jTextPane.getLocationOnScreen().y + position.y + 20);
			}else{
				//下方空间不足：显示在光标上方
				dynamicMatchWindow.setLocation(p.x + position.x, (p.y - dynamicMatchWindow.getSize().height) + position.y);
			}
		}else{
			//右侧空间不足：显示在光标左侧
			if((p.y + position.y + dynamicMatchWindow.getSize().height) <= Application.screenHeight){
				//下方空间足够：显示在光标左下
				dynamicMatchWindow.setLocation(p.x + position.x - dynamicMatchWindow.getSize().width, (p.y + 20) + position.y);
			}else{
				//下方空间不足：显示在光标左上
				dynamicMatchWindow.setLocation(p.x + position.x - dynamicMatchWindow.getSize().width, (p.y - dynamicMatchWindow.getSize().height) + position.y);
			}
		}

		//当匹配结果为0时，连弹出的“下拉列表”也要终止
		if(dynamicMatchWindow != null && dynamicMatchWindow.listData.getSize() == 0){
			// An empty match list closes the new window again and clears the flag.
			dynamicMatchWindow_flag = false;
			dynamicMatchWindow.dispose();
		}
		// Focus returns to the editor so that typing goes on there.
		jTextPane.requestFocus();
	}

	/**
	 * 编辑栏写入的SQL的分析
	 * @param caretPos 当前光标点的位置
	 */
	public String[] sqlAnalytical(int caretPos) {			
		// Works on a local copy cut at the editor's caret, not at caretPos. caretPos must lie
		// between 1 and that caret position, because charAt(caretPos - 1) is read.
		String textString = jTextPane.getText().replace("\r\n", "\r");
		textString = textString.substring(0, jTextPane.getCaretPosition());
		
		//动态分析当前敲入的内容，'.'之前为模式名
		if(textString.charAt(caretPos - 1) == '.'){
			//解析模式名
			String schema = "";
			// With a dot just before the caret, the name runs up to the last dot. It starts after
			// the last space, or after the last \r when that comes later. Example: "select * from
			// rr." has its last space at 13 and the dot at 16, giving "rr" and the result {"RR",
			// ""}.
			if(textString.lastIndexOf(" ") > textString.lastIndexOf("\r")){
				schema = textString.substring(textString.lastIndexOf(" ") + 1, textString.lastIndexOf("."));
				//分词：解决情况："select * from rr.ttt  t.xx.aa ;"
				String[] tests = textString.split(" ");
				// Walks the space-split tokens; any token exactly equal to the extracted name
				// makes the token before it the name.
				int num = 0;
				for (String token : tests) {
					if(token.equals(schema)){
						schema = tests[num - 1];
					}
					num++;
				}
			}else{
				//第一种情况："aa.aa");第二种情况："select rr.xxx from"
				schema = textString.substring(textString.lastIndexOf("\r") + 1, textString.lastIndexOf("."));
			}
			
			// A comma after the last space wins. In "select a,b." the space is at 6, the comma at
			// 8 and the dot at 10, so the name "a,b" found above becomes "b".
			if(textString.lastIndexOf(",") > textString.lastIndexOf(" ")){
				//情况类似于："select rr.xxx  , table.xxx"
				schema = textString.substring(textString.lastIndexOf(",") + 1, textString.lastIndexOf("."));
			}
			return new String[]{schema.toUpperCase(), ""};
		}
		//其他中间态情况
		else{
			//解析最后一个词，获取模式名与匹配前缀
			String middleString = "";//最后一个词
			// Otherwise the last word, taken after the last space or \r, splits at its last dot
			// into name and prefix: "from rr.ab" gives {"RR", "AB"}, and "from ab" gives {"",
			// "AB"}.
			if(textString.lastIndexOf(" ") > textString.lastIndexOf("\r")){
				middleString = textString.substring(textString.lastIndexOf(" ") + 1, textString.length());
			}else{
				middleString = textString.substring(textString.lastIndexOf("\r") + 1, textString.length());
			}
			String schema = "";
			String likeString = "";
			if(middleString.indexOf(".") != -1){
				// lastIndexOf keeps earlier dots in the name, so "a.b.c" gives the name "A.B" and
				// the prefix "C".
				schema = middleString.substring(0, middleString.lastIndexOf("."));
				likeString = middleString.substring(middleString.lastIndexOf(".") + 1, middleString.length());
			}else{
				likeString = middleString;
			}
			return new String[]{schema.toUpperCase(), likeString.toUpperCase()};
		}
	}

	private JLabel getLabel() {
		// An empty label that holds column 12 of the toolbar.
		if(this.label == null) {
			this.label = new JLabel();
		}
		
		return this.label;
	}
	
	private JComboBox getComboBox_1() {
		// The size list is rebuilt on each call but used only when the combo is first created.
		String[] fontSizes = { "14", "16", "18", "20", "22", "24", "26", "28", "30", "32", "34", "36", "38" , "40", "42", "44", "46", "48", "50", "52", "72" };
		if(this.comboBox == null) {
			this.comboBox = new JComboBox(fontSizes);
			this.comboBox.setPreferredSize(new Dimension(60, 20));
			this.comboBox.setBackground(Color.white);
			this.comboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			this.comboBox.addItemListener(new ItemListener() {
				
				public void itemStateChanged(ItemEvent event) {
					// Only SELECTED events count, so the DESELECTED event for the old size does
					// nothing. Example: picking "20" sets the editor font to DialogInput plain 20.
					// The first item, "14", is selected at creation without firing this listener.
					if (event.getStateChange() == ItemEvent.SELECTED) {
						fontsize = Integer.parseInt((String) comboBox.getSelectedItem());
						// The new KeyWordParse is created while fontsize holds the chosen size.
						new KeyWordParse(jTextPane);
						Font font = new Font("DialogInput", Font.PLAIN, fontsize);
						jTextPane.setFont(font);
						// fontsize goes back to 14 as soon as the new KeyWordParse and font are in
						// place, so outside this listener it reads 14.
						fontsize = 14;
					}
				}
			});
		}
		
		return this.comboBox;
	}
	
}
