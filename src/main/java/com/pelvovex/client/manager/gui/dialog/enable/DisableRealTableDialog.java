/*
 * Dialog that lets the user pick constraints, primary/foreign keys and triggers of one table and
 * disable them. The constructor builds the three-tab layout lazily, then runs three catalog
 * queries whose SQL comes from property templates, and fills each tab's candidate list with the
 * first column of every result row. Each tab's add and remove buttons move names between its
 * candidate list and its selected-items table. OK requires at least one selected row in any tab,
 * then sends one ALTER TABLE ... DISABLE CONSTRAINT for constraints and keys together, followed by
 * one ALTER TRIGGER ... DISABLE per trigger. An SQLException is shown, logged and echoed with the
 * statement held in the shared sql field; when the connection state is no longer 0, the tree node
 * from construction time is also disconnected.
 */
package com.pelvovex.client.manager.gui.dialog.enable;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualUserNode;
import com.pelvovex.client.manager.style.JButtonStyle_2;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTabbedPaneStyle_2;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/** 
 * 禁用实表约束
 */
public class DisableRealTableDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	private JTabbedPaneStyle_2 jTabbedPaneStyle_2 = new JTabbedPaneStyle_2();

	/**
	 * Connection used for the three catalog queries and for the ALTER statements; its state codes
	 * decide whether the dialog opens, closes or reports success.
	 */
	private DBConnection currentConn;
	
	private String schema;
	
	private String table;
	
	/**
	 * Tree selection captured when the dialog is built, before the user can change it; every
	 * SQLException handler casts its last component to BaseNode to disconnect it.
	 */
	private TreePath ObjTreePath;
	
	private JTabbedPane jTabbedPane = null;

	private JButton btnOk = null;

	private JButton btnReset = null;

	private JPanel panConstraint = null;

	private JPanel panTrigger = null;
	
	private JPanel panKey = null;
	
	private JScrollPane jScrollPane = null;

	private JButton jButton = null;

	private JButton jButton1 = null;

	private JScrollPane jScrollPane1 = null;

	/**
	 * The widgets pair up per tab: jList/jTable serve the constraint tab, jList2/jTable2 the key
	 * tab, and jList1/jTable1 the trigger tab.
	 */
	private JList jList = null;

	private JTable jTable = null;
	
	private JList jList1 = null;

	private JTable jTable1 = null;

	private JList jList2 = null;

	private JTable jTable2 = null;
	
	private JButtonStyle_2 jButtonStyle_2 = new JButtonStyle_2();
	
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	private JLabel jLabel = null;
	
	private JLabel jLabel1 = null;
	
	/**
	 * Holds whatever statement was built most recently, so each catch block reports the exact text
	 * that failed.
	 */
	private String sql;
	
	/**
	 * data and column are rebuilt three times in init, once per table model, so each model gets
	 * its own vectors and none shares rows with another.
	 */
	private Vector<Vector<Object>> data;
	
	/**
	 * Scratch row for the add buttons; a fresh Vector is created for every inserted row, because
	 * insertRow keeps the vector it is given.
	 */
	private Vector<Object> rowdata;
	
	private Vector<Object> column;
	
	private DefaultListModel dxConstriantListModel;
	
	/**
	 * Model of the selected-constraints table; execute reads column 0 of each of its rows into the
	 * ALTER TABLE statement.
	 */
	private YXConstraintTableModel yxConstraintTableModel;
	
	private DefaultListModel dxPFKeyListModel;

	private DefaultListModel dxTriggerListModel;
	
	/**
	 * Model of the selected-triggers table; execute sends one ALTER TRIGGER for each of its rows.
	 */
	private YXTriggerTableModel yxTriggerTableModel;
	
	private JLabel jLabel2 = null;

	private JScrollPane jScrollPane2 = null;

	private JButton jButton2 = null;

	private JButton jButton3 = null;

	private JLabel jLabel3 = null;

	private JScrollPane jScrollPane3 = null;
	
	/**
	 * Model of the selected-keys table; its names are appended to the same ALTER TABLE statement
	 * as the constraints.
	 */
	private YXPFKeyTableModel yxPFKeyTableModel;
	
	private JLabel jLabel4 = null;

	private JScrollPane jScrollPane4 = null;

	private JButton jButton4 = null;

	private JButton jButton5 = null;

	private JLabel jLabel5 = null;

	private JScrollPane jScrollPane5 = null;
	
	/**
	 * Fields are assigned before initialize runs, because init needs the connection, schema and
	 * table to build its queries.
	 */
	public DisableRealTableDialog(Frame owner, DBConnection currentConn, String schema, String table) {
		super(owner);
		this.currentConn = currentConn;
		this.schema = schema;
		this.table = table;
		// Read from the main tree's current selection, so the dialog expects that selection to be
		// the node the dialog was opened for.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Builds the window, loads the candidates and shows the dialog only when the connection is
		// usable both before and after loading.
		this.setTitle("禁用表约束/触发器");
		Insets inset = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());  
		// Fills the screen minus the taskbar insets and a configurable border; for example a
		// 1920-pixel width with no side insets and a border width of 20 gives 1900.
		this.setSize(Application.screenWidth - inset.left - inset.right - Application.getClientProp().getBorderWidth(), Application.screenHeight - inset.top - inset.bottom - Application.getClientProp().getBorderHeight());
	    this.setLocationRelativeTo(null);
	    this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec"))));
	    this.setModal(false);
	    this.setResizable(false);
	    // The content pane must be built before init, because getJContentPane creates jList,
	    // jTable and the other widgets that init assigns models to.
	    this.setContentPane(getJContentPane());
	    // States -1 and -2 both mean the dialog is discarded without being shown; any other state
	    // goes on to load data.
	    if (this.currentConn.getConnState() ==  -1 || this.currentConn.getConnState() ==  -2) {
	    	this.dispose();
	    } else {
	    	init();
	    	// Checked again because a failed query in init can change the connection state, in
	    	// which case the dialog is disposed instead of shown.
	    	if (this.currentConn.getConnState() ==  -1 || this.currentConn.getConnState() ==  -2) {
		    	this.dispose();
		    } else {
			    // Once the window opens, focus goes to the constraint candidate list, which sits
			    // on the first tab.
			    this.addWindowListener(new WindowAdapter() {
					public void windowOpened(WindowEvent we) {
						jList.requestFocus();
					}
			    });
			    this.setVisible(true);
		    }
	    }
	}
	
	/**
	 * Runs the same query, fill and bind sequence three times (constraints, keys, triggers), each
	 * time installing an empty selection model on the matching table.
	 */
	private void init() {
		this.dxConstriantListModel = new DefaultListModel();
		// The schema and table, passed through QuotaDatabaseObjectSin, become MessageFormat
		// arguments 0 and 1 for the template read from the properties.
		String[] arguments = new String[]{
				Application.QuotaDatabaseObjectSin(this.schema),
				Application.QuotaDatabaseObjectSin(this.table)
		};
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.enable.DisableRealTableDialog.constraint"));
		this.sql = messageFormat.format(arguments);
		try {
			this.currentConn.query(this.sql);
			// Each result row adds its first column as one list entry, so the template's first
			// select column must be the object name.
			while (currentConn.getRs().next()) {
				this.dxConstriantListModel.addElement(this.currentConn.getRs().getString(1));
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// If the connection state stays 0, the error is only reported and loading continues
			// with the list left empty or partial; any other state disconnects the tree node and
			// stops loading.
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
		// The list model is bound only after the query, so a failed non-fatal query still leaves
		// the list bound to whatever rows arrived.
		jList.setModel(this.dxConstriantListModel);
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();
		this.column.add("约束");
		// One-column model headed "约束"; rows are added later by the add button of the constraint
		// tab.
		this.yxConstraintTableModel = new YXConstraintTableModel(data, column);
		jTable.setModel(yxConstraintTableModel);
		
		this.dxPFKeyListModel = new DefaultListModel();
		arguments = new String[]{
			Application.QuotaDatabaseObjectSin(this.schema),
			Application.QuotaDatabaseObjectSin(this.table)
		};
		// Same pattern as the constraint query, but with the key template; its results feed jList2
		// on the second tab.
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.enable.DisableRealTableDialog.pfkey"));
		this.sql = messageFormat.format(arguments);
		try {
			this.currentConn.query(this.sql);
			while (currentConn.getRs().next()) {
				this.dxPFKeyListModel.addElement(this.currentConn.getRs().getString(1));
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
		jList2.setModel(this.dxPFKeyListModel);
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();
		this.column.add("主外键");
		this.yxPFKeyTableModel = new YXPFKeyTableModel(data, column);
		jTable2.setModel(yxPFKeyTableModel);
		
		this.dxTriggerListModel = new DefaultListModel();
		arguments = new String[]{
			Application.QuotaDatabaseObjectSin(this.schema),
			Application.QuotaDatabaseObjectSin(this.table)
		};
		// Same pattern with the trigger template; its results feed jList1 on the third tab.
		messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.enable.DisableRealTableDialog.trigger"));
		this.sql = messageFormat.format(arguments);
		try {
			this.currentConn.query(this.sql);
			while (currentConn.getRs().next()) {
				this.dxTriggerListModel.addElement(this.currentConn.getRs().getString(1));
			}
			this.currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		}
		jList1.setModel(this.dxTriggerListModel);
		this.column = new Vector<Object>();
		this.data = new Vector<Vector<Object>>();
		this.column.add("触发器");
		this.yxTriggerTableModel = new YXTriggerTableModel(data, column);
		jTable1.setModel(yxTriggerTableModel);
	}
	
	/**
	 * Selected-constraints model whose cells can never be edited, so the table only shows names
	 * for execute to read.
	 */
	private class YXConstraintTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public YXConstraintTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
		
	}
	
	/**
	 * Selected-keys model; like the constraint model, it rejects editing of every cell.
	 */
	private class YXPFKeyTableModel extends UneditableTableModel {
		
		private static final long serialVersionUID = 1L;
		
		public YXPFKeyTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
		
	}
	
	/**
	 * Selected-triggers model; column 0 (the trigger name) is read-only, while every later column
	 * accepts edits.
	 */
	private class YXTriggerTableModel extends EditableTableModel {
		
		private static final long serialVersionUID = 1L;
		
		public YXTriggerTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}
		
		@Override
		public boolean isCellEditable(int row, int column) {
			if (column == 0) {
				return false;
			}
			return true;
		}
		
		/**
		 * The column type is taken from the value in row 0, so JTable picks its renderer and
		 * editor by the stored type (a Boolean gets a check box).
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// A null in row 0 is reported as String, using the class of a string literal.
			if (this.getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			}
			return super.getValueAt(0, columnIndex).getClass();
		}
		
	}
	
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Grid layout: the tabbed pane fills row 0 and takes all extra space; both buttons share
		// row 1, anchored east.
		if (jContentPane == null) {
			GridBagConstraints constraints3 = new GridBagConstraints();
			constraints3.gridx = 0;
			constraints3.anchor = GridBagConstraints.EAST;
			constraints3.insets = new Insets(0, 0, 10, 10);
			constraints3.gridy = 1;
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.anchor = GridBagConstraints.EAST;
			// The right inset of 95 pushes OK left of Close, which sits only 10 pixels from the
			// edge in the same cell.
			constraints.insets = new Insets(0, 0, 10, 95);
			constraints.gridy = 1;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.fill = GridBagConstraints.BOTH;
			constraints1.gridy = 0;
			constraints1.weightx = 1.0;
			constraints1.weighty = 1.0;
			constraints1.insets = new Insets(10, 10, 10, 10);
			constraints1.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), constraints1);
			jContentPane.add(getBtnOk(), constraints);
			jContentPane.add(getBtnReset(), constraints3);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	/**
	 * This method initializes JTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Tab order matters: index 0 is the constraint tab, which check selects when nothing
			// has been chosen.
			jTabbedPane.addTab("约束", null, getPanConstraint(), null);
			jTabbedPane.addTab("主外键", null, getPanKey(), null);
			jTabbedPane.addTab("触发器", null, getPanTrigger(), null);
			jTabbedPaneStyle_2.setTabbedPaneStyle(jTabbedPane);
		}
		return jTabbedPane;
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
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// execute only runs when check finds at least one selected row.
					if (check()) {
						execute();
					}
				}
			});
		}
		return btnOk;
	}

	/**
	 * Returns false only when all three selected-items tables are empty; it then warns and
	 * switches to the first tab.
	 */
	private boolean check() {
		if (this.jTable.getRowCount() < 1 && this.jTable1.getRowCount() < 1 && this.jTable2.getRowCount() < 1) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "未选择禁用项！", "警告", JOptionPane.WARNING_MESSAGE);
			this.jTabbedPane.setSelectedIndex(0);
			return false;
		}
		return true;
	}
	
	/**
	 * Builds and sends the statements, then, in the finally block, refreshes the tree and closes
	 * the dialog if at least one statement succeeded.
	 */
	private void execute() {
		boolean createState = false;
		try {
			// Base text ends with "constraint" and two spaces; names are appended to it, each in
			// double quotes and followed by a comma.
			this.sql = "alter table " + Application.QuotaDatabaseObjectDub(this.schema) + "." + Application.QuotaDatabaseObjectDub(this.table) + " disable constraint  ";
			for (int i = 0; i < this.jTable.getRowCount(); i++) {
				this.sql += "\"" + this.jTable.getValueAt(i, 0).toString() + "\"";
				this.sql += ",";
			}
			// Keys are appended to the same list as constraints, so both are disabled by a single
			// statement.
			for (int i = 0; i < this.jTable2.getRowCount(); i++) {
				this.sql += "\"" + this.jTable2.getValueAt(i, 0).toString() + "\"";
				this.sql += ",";
			}
			// With no names appended, the text still ends in a space and the ALTER TABLE is
			// skipped. Otherwise the trailing comma is cut off: ...constraint  "C1","FK1", becomes
			// ...constraint  "C1","FK1".
			if (!this.sql.endsWith(" ")) {
				if (this.sql.contains(",")) {
					this.sql = this.sql.substring(0, this.sql.lastIndexOf(","));
				}
				this.currentConn.execute(this.sql);
				Application.outputExecuteInfo("执行成功", this.sql);
				createState = true;
			}
			// Each trigger row produces its own statement, schema-qualified, with the name from
			// column 0 passed through QuotaDatabaseObjectDub.
			for (int i = 0; i < this.jTable1.getRowCount(); i++) {
				this.sql = "alter trigger " + Application.QuotaDatabaseObjectDub(this.schema) + "." + Application.QuotaDatabaseObjectDub(this.jTable1.getValueAt(i, 0).toString()) + " disable";
				this.currentConn.execute(this.sql);
				Application.outputExecuteInfo("执行成功", this.sql);
				// createState stays true from any earlier successful statement even when a later
				// one throws, so the finally block still refreshes and closes the dialog.
				createState = true;
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// The return is followed by the finally block, as in any Java try; the states -1 and
			// -2 there keep a disconnected dialog from refreshing.
			if (this.currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(this.ObjTreePath);
				return;
			}
		} finally {
			// Success handling runs only when the connection is not in state -1 or -2 and at least
			// one statement ran.
			if (this.currentConn.getConnState() != -1 && this.currentConn.getConnState() != -2) {
				if (createState) {
					this.refresh();
					// The dialog is disposed before the success message, and the message still
					// uses it as its parent component.
					this.getCurrentDialog().dispose();
					JOptionPane.showMessageDialog(this.getCurrentDialog(), "禁用成功！", "提示", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
	}
	
	/**
	 * Re-selects and re-expands the current tree node so the tree's selection and expansion
	 * handlers fire again for it; only VirtualUserNode selections are touched.
	 */
	private void refresh() {
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualUserNode) {
			// Selecting the parent first makes the next call a real selection change, not a repeat
			// of the same path.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath()) ;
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
			btnReset.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Close only disposes the dialog; no statement is sent and the selections are
					// discarded.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

	/**
	 * This method initializes panConstraint	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanConstraint() {
		// Layout of each tab: row 0 label "待选", row 1 candidate list (grows), row 2 add and remove
		// buttons, row 3 label "已选", row 4 selected table (grows).
		if (panConstraint == null) {
			GridBagConstraints constraints5 = new GridBagConstraints();
			constraints5.gridx = 0;
			constraints5.anchor = GridBagConstraints.WEST;
			constraints5.gridy = 3;
			jLabel1 = new JLabel();
			jLabel1.setText("已选");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints constraints4 = new GridBagConstraints();
			constraints4.gridx = 0;
			constraints4.anchor = GridBagConstraints.WEST;
			constraints4.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("待选");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.fill = GridBagConstraints.BOTH;
			constraints2.gridy = 4;
			constraints2.weightx = 1.0;
			constraints2.weighty = 1.0;
			constraints2.gridx = 0;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 0;
			constraints1.gridy = 2;
			// Both buttons share grid cell (0,2); the opposite 40-pixel side insets set them side
			// by side, with add on the left and remove on the right.
			constraints1.insets = new Insets(10, 40, 0, 0);
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.insets = new Insets(10, 0, 0, 40);
			constraints.gridy = 2;
			GridBagConstraints constraints11 = new GridBagConstraints();
			constraints11.fill = GridBagConstraints.BOTH;
			constraints11.gridy = 1;
			constraints11.weightx = 1.0;
			constraints11.weighty = 1.0;
			constraints11.gridx = 0;
			panConstraint = new JPanel();
			panConstraint.setLayout(new GridBagLayout());
			panConstraint.add(getJScrollPane(), constraints11);
			panConstraint.add(getJButton(), constraints);
			panConstraint.add(getJButton1(), constraints1);
			panConstraint.add(getJScrollPane1(), constraints2);
			panConstraint.add(jLabel, constraints4);
			panConstraint.add(jLabel1, constraints5);
			jPanelStyle_2.setStyle(panConstraint);
		}
		return panConstraint;
	}

	/**
	 * This method initializes panTrigger	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanTrigger() {
		if (panTrigger == null) {
			// Same five-row layout as the constraint tab, built around jList1 and jTable1.
			GridBagConstraints constraints9 = new GridBagConstraints();
			constraints9.fill = GridBagConstraints.BOTH;
			constraints9.gridy = 4;
			constraints9.weightx = 1.0;
			constraints9.weighty = 1.0;
			constraints9.gridx = 0;
			GridBagConstraints constraints8 = new GridBagConstraints();
			constraints8.gridx = 0;
			constraints8.anchor = GridBagConstraints.WEST;
			constraints8.gridy = 3;
			jLabel3 = new JLabel();
			jLabel3.setText("已选");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints constraints7 = new GridBagConstraints();
			constraints7.gridx = 0;
			constraints7.insets = new Insets(10, 40, 0, 0);
			constraints7.gridy = 2;
			GridBagConstraints constraints6 = new GridBagConstraints();
			constraints6.gridx = 0;
			constraints6.insets = new Insets(10, 0, 0, 40);
			constraints6.gridy = 2;
			GridBagConstraints constraints10 = new GridBagConstraints();
			constraints10.fill = GridBagConstraints.BOTH;
			constraints10.gridy = 1;
			constraints10.weightx = 1.0;
			constraints10.weighty = 1.0;
			constraints10.gridx = 0;
			GridBagConstraints constraints41 = new GridBagConstraints();
			constraints41.gridx = 0;
			constraints41.anchor = GridBagConstraints.WEST;
			constraints41.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setText("待选");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			panTrigger = new JPanel();
			panTrigger.setLayout(new GridBagLayout());
			panTrigger.add(jLabel2, constraints41);
			panTrigger.add(getJScrollPane2(), constraints10);
			panTrigger.add(getJButton2(), constraints6);
			panTrigger.add(getJButton3(), constraints7);
			panTrigger.add(jLabel3, constraints8);
			panTrigger.add(getJScrollPane3(), constraints9);
			jPanelStyle_2.setStyle(panTrigger);
		}
		return panTrigger;
	}
	
	/**
	 * This method initializes panKey	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanKey() {
		if (panKey == null) {
			// Same five-row layout as the constraint tab, built around jList2 and jTable2.
			GridBagConstraints constraints19 = new GridBagConstraints();
			constraints19.gridx = 0;
			constraints19.anchor = GridBagConstraints.WEST;
			constraints19.gridy = 3;
			jLabel5 = new JLabel();
			jLabel5.setText("已选");
			jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints constraints18 = new GridBagConstraints();
			constraints18.gridx = 0;
			constraints18.anchor = GridBagConstraints.WEST;
			constraints18.gridy = 0;
			jLabel4 = new JLabel();
			jLabel4.setText("待选");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints constraints13 = new GridBagConstraints();
			constraints13.fill = GridBagConstraints.BOTH;
			constraints13.gridy = 4;
			constraints13.weightx = 1.0;
			constraints13.weighty = 1.0;
			constraints13.gridx = 0;
			GridBagConstraints constraints12 = new GridBagConstraints();
			constraints12.gridx = 0;
			constraints12.gridy = 2;
			constraints12.insets = new Insets(10, 40, 0, 0);
			GridBagConstraints constraints17 = new GridBagConstraints();
			constraints17.gridx = 0;
			constraints17.insets = new Insets(10, 0, 0, 40);
			constraints17.gridy = 2;
			GridBagConstraints constraints16 = new GridBagConstraints();
			constraints16.fill = GridBagConstraints.BOTH;
			constraints16.gridy = 1;
			constraints16.weightx = 1.0;
			constraints16.weighty = 1.0;
			constraints16.gridx = 0;
			panKey = new JPanel();
			panKey.setLayout(new GridBagLayout());
			panKey.add(getJScrollPane4(), constraints16);
			panKey.add(getJButton4(), constraints17);
			panKey.add(getJButton5(), constraints12);
			panKey.add(getJScrollPane5(), constraints13);
			panKey.add(jLabel4, constraints18);
			panKey.add(jLabel5, constraints19);
			jPanelStyle_2.setStyle(panKey);
		}
		return panKey;
	}
	
	/**
	 * Gives anonymous listeners a reference to the dialog, where plain "this" would mean the
	 * listener itself.
	 */
	private DisableRealTableDialog getCurrentDialog() {
		return this;
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJList());
		}
		return jScrollPane;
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
			jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
			jButton.setBorder(null);
			jButton.setToolTipText("添加");
			this.jButtonStyle_2.setStyle(jButton);
			// Swaps between the selected and unselected down-arrow icons while the pointer is over
			// the button.
			jButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_select")))));
				}
				@Override
				public void mouseExited(MouseEvent e) {
					jButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});
			jButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Before anything is inserted, every selected candidate is checked against
					// every row already in the table; a match shows a warning and is blanked to ""
					// so the second loop skips it.
					Object[] values = jList.getSelectedValues();
					for (int i = 0; i < jTable.getRowCount(); i++) {
						for (int j = 0; j < values.length; j++) {
							if (jTable.getValueAt(i, 0).toString().equals(values[j].toString())) {
								JOptionPane.showMessageDialog(getCurrentDialog(), "已选择约束 \"" + values[j].toString() + "\"", "警告", JOptionPane.WARNING_MESSAGE);
								values[j] = "";
								// Stops at the first matching value for this row and moves on to
								// the next table row.
								break;
							}
						}
					}
					for (int i = 0; i < values.length; i++) {
						if (!values[i].toString().equals("")) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							// Each new name is appended at the end of the table, in the order the
							// list returned the selection.
							yxConstraintTableModel.insertRow(yxConstraintTableModel.getRowCount(), rowdata);
						}
					}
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
			jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
			jButton1.setBorder(null);
			jButton1.setToolTipText("删除");
			this.jButtonStyle_2.setStyle(jButton1);
			jButton1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_select")))));
				}
				@Override
				public void mouseExited(MouseEvent e) {
					jButton1.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});
			jButton1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Rows are removed from the highest index down. For selected rows [1, 3],
					// removing 1 first would shift row 3 to index 2, so removeRow(3) would hit the
					// wrong row or fail.
					int[] rows = jTable.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--) {
						yxConstraintTableModel.removeRow(rows[i]);
					}
				}
			});
		}
		return jButton1;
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
			this.jScrollPaneStyle.setStyle(jScrollPane1);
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
			this.jTableStyle_3.setStyle(jTable);
		}
		return jTable;
	}

	/**
	 * This method initializes jScrollPane2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJList1());
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jList1	
	 * 	
	 * @return javax.swing.JList	
	 */
	@SuppressWarnings("unchecked")
	private JList getJList1() {
		if (jList1 == null) {
			jList1 = new JList();
			jList1.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList1;
	}

	/**
	 * This method initializes jButton2	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
			jButton2.setBorder(null);
			jButton2.setToolTipText("添加");
			this.jButtonStyle_2.setStyle(jButton2);
			jButton2.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_select")))));
				}
				@Override
				public void mouseExited(MouseEvent e) {
					jButton2.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});
			jButton2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Same duplicate check as the constraint tab, run against the trigger table.
					Object[] values = jList1.getSelectedValues();
					for (int i = 0; i < jTable1.getRowCount(); i++) {
						for (int j = 0; j < values.length; j++) {
							if (jTable1.getValueAt(i, 0).toString().equals(values[j].toString())) {
								JOptionPane.showMessageDialog(getCurrentDialog(), "已选择触发器 \"" + values[j].toString() + "\"", "警告", JOptionPane.WARNING_MESSAGE);
								values[j] = "";
								break;
							}
						}
					}
					for (int i = 0; i < values.length; i++) {
						if (!values[i].toString().equals("")) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							// Each trigger row carries the name and a Boolean false after it.
							rowdata.add(false);
							yxTriggerTableModel.insertRow(yxTriggerTableModel.getRowCount(), rowdata);
						}
					}
				}
			});
		}
		return jButton2;
	}

	/**
	 * This method initializes jButton3	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
			jButton3.setBorder(null);
			jButton3.setToolTipText("删除");
			this.jButtonStyle_2.setStyle(jButton3);
			jButton3.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_select")))));
				}
				@Override
				public void mouseExited(MouseEvent e) {
					jButton3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});
			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Removes selected trigger rows from the highest index down, for the same
					// reason as in the constraint tab.
					int[] rows = jTable1.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--) {
						yxTriggerTableModel.removeRow(rows[i]);
					}
				}
			});
		}
		return jButton3;
	}

	/**
	 * This method initializes jScrollPane3	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getJTable1());
			this.jScrollPaneStyle.setStyle(jScrollPane3);
		}
		return jScrollPane3;
	}

	/**
	 * This method initializes jTable1	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			jTable1 = new JTable();
			this.jTableStyle_3.setStyle(jTable1);
		}
		return jTable1;
	}
	
	/**
	 * This method initializes jScrollPane4	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getJList2());
		}
		return jScrollPane4;
	}

	/**
	 * This method initializes jList2	
	 * 	
	 * @return javax.swing.JList	
	 */
	@SuppressWarnings("unchecked")
	private JList getJList2() {
		if (jList2 == null) {
			jList2 = new JList();
			jList2.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jList2;
	}

	/**
	 * This method initializes jButton4	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton4() {
		if (jButton4 == null) {
			jButton4 = new JButton();
			jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
			jButton4.setBorder(null);
			jButton4.setToolTipText("添加");
			this.jButtonStyle_2.setStyle(jButton4);
			jButton4.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_select")))));
				}
				@Override
				public void mouseExited(MouseEvent e) {
					jButton4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("down_unselect")))));
				}
			});
			jButton4.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Same duplicate check as the constraint tab, run against the key table.
					Object[] values = jList2.getSelectedValues();
					for (int i = 0; i < jTable2.getRowCount(); i++) {
						for (int j = 0; j < values.length; j++) {
							if (jTable2.getValueAt(i, 0).toString().equals(values[j].toString())) {
								JOptionPane.showMessageDialog(getCurrentDialog(), "已选择键 \"" + values[j].toString() + "\"", "警告", JOptionPane.WARNING_MESSAGE);
								values[j] = "";
								break;
							}
						}
					}
					for (int i = 0; i < values.length; i++) {
						if (!values[i].toString().equals("")) {
							rowdata = new Vector<Object>();
							rowdata.add(values[i]);
							// Like trigger rows, each key row carries the name followed by a
							// Boolean false; execute reads only column 0.
							rowdata.add(false);
							yxPFKeyTableModel.insertRow(yxPFKeyTableModel.getRowCount(), rowdata);
						}
					}
				}
			});
		}
		return jButton4;
	}

	/**
	 * This method initializes jButton5	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton5() {
		if (jButton5 == null) {
			jButton5 = new JButton();
			jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
			jButton5.setBorder(null);
			jButton5.setToolTipText("删除");
			this.jButtonStyle_2.setStyle(jButton5);
			jButton5.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_select")))));
				}
				@Override
				public void mouseExited(MouseEvent e) {
					jButton5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("up_unselect")))));
				}
			});
			jButton5.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Removes selected key rows from the highest index down, so earlier removals
					// do not shift the indexes still to be removed.
					int[] rows = jTable2.getSelectedRows();
					for (int i = rows.length - 1; i >= 0; i--) {
						yxPFKeyTableModel.removeRow(rows[i]);
					}
				}
			});
		}
		return jButton5;
	}

	/**
	 * This method initializes jScrollPane5	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane5() {
		if (jScrollPane5 == null) {
			jScrollPane5 = new JScrollPane();
			jScrollPane5.setViewportView(getJTable2());
			this.jScrollPaneStyle.setStyle(jScrollPane5);
		}
		return jScrollPane5;
	}

	/**
	 * This method initializes jTable2	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable2() {
		if (jTable2 == null) {
			jTable2 = new JTable();
			this.jTableStyle_3.setStyle(jTable2);
		}
		return jTable2;
	}

}  //  @jve:decl-index=0:visual-constraint="10,10"
