/*
 * Renames one table through a small non-modal dialog that starts with the table's current name and
 * runs an ALTER TABLE ... RENAME TO statement on the given connection once the user confirms.
 * Before renaming, checkDepend looks up the schema and table ids and asks whether dependent
 * objects exist. If they do, a modal prompt offers a cascading rename, a cancel, or a third dialog
 * that lists the dependents in a read-only table. checkDepend stores schemaId and tableId in
 * fields, and loadDependsInformations reads them from there. The tree path selected at
 * construction is later used to refresh its parent, or to disconnect its node when a statement
 * fails and the connection state is nonzero.
 */
package com.pelvovex.client.manager.gui.dialog.rename;

import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_5;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class RenameRealTableDialog extends BaseDialogAction {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	private JLabel lblTableName = null;
	private JTextField txtTableName = null;
	private JButton btnOk = null;
	private JButton btnReset = null;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_5 jTableStyle_5 = new JTableStyle_5();
	private JDialog jDialogCheckDepend = null;
	private JPanel jContentPane1 = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JButton btnYes = null;
	private JButton btnNo = null;
	private JButton btnShow = null;
	private JDialog jDialogShowDepends = null;
	private JPanel jContentPane2 = null;
	/**
	 * Rows and headers for the dependents table; loadDependsInformations replaces both vectors on
	 * each call.
	 */
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private DependsTableModel dependsTableModel;
	/**
	 * Captured once in the constructor, so later changes to the tree selection do not change which
	 * node is refreshed or disconnected.
	 */
	private TreePath ObjTreePath;
	private JLabel jLabel4 = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JButton btnClose = null;
	/**
	 * Both ids stay 0 until checkDepend finds a row; they are passed as strings into the later
	 * dependency queries.
	 */
	private int schemaId = 0;
	private int tableId = 0;

	public RenameRealTableDialog(Frame owner, DBConnection currentConn, String schemaName, String tableName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		// The rename acts on the node that is selected when the dialog opens, so this path must be
		// read before anything else changes the selection.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();

	}

	private void initialize() {
		this.setSize(280, 110);
		// Centres the 280x110 window; with a screen width of 1920 the left edge is (1920 - 280) /
		// 2 = 820.
		this.setLocation((Application.screenWidth - 280) / 2, (Application.screenHeight - 110) / 2);
		this.setTitle("重命名表 - " + schemaName + "." + tableName);
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// init must run after getJContentPane, because txtTableName is only created inside it and
		// init would otherwise hit a null field.
		init();
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			// Focus is requested on windowOpened because a component can only take focus once its
			// window is showing.
			public void windowOpened(java.awt.event.WindowEvent e) {
				txtTableName.requestFocus();
			}
		});
		this.setVisible(true);
	}

	private void init() {
		txtTableName.setText(tableName);
	}

	/**
	 * Table model for the dependents list; isCellEditable returns false for every cell, so the
	 * list is read-only whatever the parent model allows.
	 */
	private class DependsTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public DependsTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	/**
	 * Builds the pane once: the label sits at (0,0) and the text field at (1,0), stretching with
	 * weightx 1. Both buttons share cell (1,1), anchored east. The right inset of 95 on the OK
	 * button and 10 on the close button places them side by side within that one cell.
	 */
	private JPanel getJContentPane() {
		if (this.jContentPane == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(10, 0, 0, 95);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.insets = new Insets(10, 0, 0, 10);
			gridBagConstraints6.gridy = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.insets = new Insets(4, 20, 0, 10);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(4, 10, 0, 0);
			gridBagConstraints4.gridy = 0;
			lblTableName = new JLabel();
			lblTableName.setText("表名");
			lblTableName.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(lblTableName, gridBagConstraints4);
			jContentPane.add(getTxtTableName(), gridBagConstraints5);
			jContentPane.add(getBtnOk(), gridBagConstraints1);
			jContentPane.add(getBtnReset(), gridBagConstraints6);
			jPanelStyle_2.setStyle(jContentPane);
		}
		return this.jContentPane;

	}

	private JTextField getTxtTableName() {
		if (txtTableName == null) {
			txtTableName = new JTextField();
			txtTableName.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter runs the same confirm and check path as clicking OK; btnOk is created
					// right after this field in getJContentPane, so it exists before any key can
					// be pressed.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btnOk.doClick();
					}
				}
			});
		}
		return txtTableName;
	}

	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("确定(O)");
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Order of steps: confirm, then check() for an empty name, then checkDepend().
					// When dependents exist, the rename is left to the prompt's Yes button with
					// cascade. Otherwise the connection state decides between closing the dialog
					// and running execute().
					int confirm = JOptionPane.showConfirmDialog(getCurrentDialog(), "您确定要重命名此表？", "提示", JOptionPane.YES_NO_OPTION);
					if (confirm == JOptionPane.YES_OPTION) {
						if (check()) {
							if (checkDepend()) {
								getJDialogCheckDepend();
							} else {
								// checkDepend also returns false after a failed query, so this
								// state test is what keeps execute from running when the state is
								// -1 or -2; in that case the dialog is simply closed.
								if (currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
									getCurrentDialog().dispose();
								} else {
									execute();
								}

							}
						}
					}
				}
			});
		}
		return btnOk;
	}

	private RenameRealTableDialog getCurrentDialog() {
		return this;
	}

	private boolean check() {
		// Only an exactly empty string is rejected; a name made of spaces passes and goes to the
		// database as it is.
		if (txtTableName.getText().equals("")) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), "表名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtTableName.requestFocusInWindow();
			return false;
		}
		return true;
	}

	/**
	 * Quotes the schema, the old name and the new name with QuotaDatabaseObjectDub. On success it
	 * logs the statement, refreshes the tree and closes the dialog. On an SQLException the dialog
	 * stays open so the name can be edited and tried again, and the selected node is disconnected
	 * when the connection state is nonzero.
	 */
	private void execute() {
		String sql = "alter table " + Application.QuotaDatabaseObjectDub(schemaName) + "." + Application.QuotaDatabaseObjectDub(tableName) + " rename to " + Application.QuotaDatabaseObjectDub(txtTableName.getText());
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			refreshDB(ObjTreePath);
			getCurrentDialog().dispose();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
	}

	/**
	 * Does nothing when the path is not visible in the tree; otherwise it selects the parent node
	 * and collapses then re-expands it.
	 */
	private void refreshDB(TreePath VDBPath) {
		if (Application.getMainObjectTree().isVisible(VDBPath)) {
			Application.getMainObjectTree().setSelectionPath(VDBPath.getParentPath());
			Application.getMainObjectTree().collapsePath(VDBPath.getParentPath());
			Application.getMainObjectTree().expandPath(VDBPath.getParentPath());
		}
	}

	/**
	 * Built once and reused. Because it is modal, setVisible(true) blocks the caller until the
	 * prompt is dismissed.
	 */
	private JDialog getJDialogCheckDepend() {
		if (jDialogCheckDepend == null) {
			jDialogCheckDepend = new JDialog(this);
			jDialogCheckDepend.setSize(new Dimension(340, 160));
			jDialogCheckDepend.setLocation((Application.screenWidth - 340) / 2, (Application.screenHeight - 160) / 2);
			jDialogCheckDepend.setTitle("提示");
			jDialogCheckDepend.setResizable(false);
			jDialogCheckDepend.setModal(true);
			jDialogCheckDepend.setContentPane(getJContentPane1());
		}
		jDialogCheckDepend.setVisible(true);
		return jDialogCheckDepend;
	}

	/**
	 * Lays out the prompt: the icon spans rows 0 and 1 in column 0, and the three message lines
	 * fill column 1. The Yes, No and Show buttons share row 3 of column 1 and are separated only
	 * by left insets of 8, 73 and 140.
	 */
	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 1;
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.insets = new Insets(0, 140, 15, 0);
			gridBagConstraints19.gridy = 3;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 1;
			gridBagConstraints18.anchor = GridBagConstraints.WEST;
			gridBagConstraints18.insets = new Insets(0, 73, 15, 0);
			gridBagConstraints18.gridy = 3;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 1;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.insets = new Insets(0, 8, 15, 0);
			gridBagConstraints17.gridy = 3;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints16.weighty = 1.0;
			gridBagConstraints16.gridy = 2;
			jLabel3 = new JLabel();
			jLabel3.setText("是否继续？");
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints15.gridy = 1;
			jLabel2 = new JLabel();
			jLabel2.setText("会导致其依赖对象被删除");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.insets = new Insets(10, 8, 0, 0);
			gridBagConstraints14.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("此表上存在其它依赖对象，若强制执行操作，可能");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints.gridy = 0;
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_ask")))));
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new GridBagLayout());
			jContentPane1.add(jLabel, gridBagConstraints);
			jContentPane1.add(jLabel1, gridBagConstraints14);
			jContentPane1.add(jLabel2, gridBagConstraints15);
			jContentPane1.add(jLabel3, gridBagConstraints16);
			jContentPane1.add(getBtnYes(), gridBagConstraints17);
			jContentPane1.add(getBtnNo(), gridBagConstraints18);
			jContentPane1.add(getBtnShow(), gridBagConstraints19);
			jPanelStyle_2.setStyle(jContentPane1);
		}
		return jContentPane1;
	}

	/**
	 * Runs two queries built from property templates with MessageFormat. The first fills schemaId
	 * and tableId from the single-quoted names. The second, keyed by those ids, reports true as
	 * soon as it returns any row. Returns false when no row exists or a query throws; after a
	 * throw it shows the error and may disconnect the node.
	 */
	private boolean checkDepend() {
		String sql = "";
		try {
			Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName), Application.QuotaDatabaseObjectSin(tableName) };
			// Names are quoted with QuotaDatabaseObjectSin here, because they are placed as
			// literal values inside the lookup query rather than used as identifiers.
			MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTableDialog.checkDepend_id"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			// When no row matches, the ids keep their earlier values, which are 0 on the first
			// call.
			if (currentConn.getRs().next()) {
				schemaId = currentConn.getRs().getInt(1);
				tableId = currentConn.getRs().getInt(2);
			}
			currentConn.closeRsAndStmt();
			// Ids are converted with Integer.toString first, so MessageFormat inserts them as
			// plain text instead of formatting them as numbers; formatted as a number, 12345 could
			// appear as 12,345 in many locales.
			parameters = new String[] { Integer.toString(schemaId), Integer.toString(tableId) };
			messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTableDialog.checkDepend_exist"));
			sql = messageFormat.format(parameters);
			currentConn.query(sql);
			// The loop body returns on the first row, so it never runs more than once.
			while (currentConn.getRs().next()) {
				return true;
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}
		return false;
	}

	private JButton getBtnYes() {
		if (btnYes == null) {
			btnYes = new JButton();
			btnYes.setText("是(Y)");
			btnYes.setMnemonic(KeyEvent.VK_Y);
			btnYes.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnYes.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e1) {
					// Builds the same statement as execute() with " cascade" appended. On success
					// it disposes the rename dialog, and Window.dispose also disposes the prompt,
					// which that dialog owns.
					String sql = "alter table " + Application.QuotaDatabaseObjectDub(schemaName) + "." + Application.QuotaDatabaseObjectDub(tableName) + " rename to " + Application.QuotaDatabaseObjectDub(txtTableName.getText()) + " cascade";
					try {
						currentConn.execute(sql);
						Application.outputExecuteInfo("执行成功", sql);
						refreshDB(ObjTreePath);
						getCurrentDialog().dispose();
					} catch (SQLException e) {
						JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
						Application.outputExecuteInfo(e.getMessage(), sql);
						Logger.getRootLogger().error(e.getMessage(), e);
						if (currentConn.getConnState() != 0) {
							((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						}
					}
				}
			});
		}
		return btnYes;
	}

	private JButton getBtnNo() {
		if (btnNo == null) {
			btnNo = new JButton();
			btnNo.setText("否(N)");
			btnNo.setMnemonic(KeyEvent.VK_N);
			btnNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnNo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes only the prompt, leaving the rename dialog open with the typed name.
					jDialogCheckDepend.dispose();
				}
			});
		}
		return btnNo;
	}

	private JButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new JButton();
			btnShow.setText("显示依赖对象");
			btnShow.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnShow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getJDialogShowDepends();
				}
			});
		}
		return btnShow;
	}

	/**
	 * The dialog is built once, but its dependents are reloaded on every call so the list reflects
	 * the database at that moment. getJContentPane2 creates jTable, and loadDependsInformations
	 * needs it to exist before it sets the model.
	 */
	private JDialog getJDialogShowDepends() {
		if (jDialogShowDepends == null) {
			jDialogShowDepends = new JDialog(this.getJDialogCheckDepend());
			jDialogShowDepends.setSize(new Dimension(497, 330));
			jDialogShowDepends.setLocation((Application.screenWidth - 497) / 2, (Application.screenHeight - 330) / 2);
			jDialogShowDepends.setTitle("表 " + schemaName + "." + tableName + " 上的依赖对象");
			jDialogShowDepends.setResizable(false);
			jDialogShowDepends.setModal(true);
			jDialogShowDepends.setContentPane(getJContentPane2());
		}
		loadDependsInformations();
		jDialogShowDepends.setVisible(true);
		return jDialogShowDepends;
	}

	/**
	 * First queries the dependents of the table by schemaId and tableId, collecting two ids and a
	 * type code for each. It then runs one detail query per dependent, chosen by that code, and
	 * keeps only the first row's three string columns. On a failure while the connection state is
	 * nonzero it returns early, leaving the table's previous model in place.
	 */
	private void loadDependsInformations() {
		String sql = "";
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		Vector<Vector<Integer>> allDependObjects = new Vector<Vector<Integer>>();
		// The same two ids found by checkDepend select the dependents; the lookup is not repeated
		// here.
		Object[] parameters = { Integer.toString(schemaId), Integer.toString(tableId) };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTableDialog.dependObject"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				Vector<Integer> singleDependObjects = new Vector<Integer>();
				singleDependObjects.add(currentConn.getRs().getInt(1));
				singleDependObjects.add(currentConn.getRs().getInt(2));
				singleDependObjects.add(currentConn.getRs().getInt(3));
				allDependObjects.add(singleDependObjects);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			if (currentConn.getConnState() != 0) {
				((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
				return;
			}
		}
		// each depend object row holds two ids and the object type code
		for (int i = 0; i < allDependObjects.size(); i++) {
			// Reset for each dependent so that a type code matching no case leaves sql empty, and
			// the check below then skips that dependent.
			sql = "";
			parameters = new String[] { Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1)) };
			switch (allDependObjects.get(i).get(2)) {
			case 5:
				messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTableDialog.dependTable"));
				sql = messageFormat.format(parameters);
				break;
			case 7:
				// This template takes the two ids twice, as four parameters: ids 3 and 41 become
				// "3", "41", "3", "41".
				parameters = new String[] { Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1)), Integer.toString(allDependObjects.get(i).get(0)), Integer.toString(allDependObjects.get(i).get(1)) };
				messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTableDialog.dependPFInfo"));
				sql = messageFormat.format(parameters);
				break;
			case 9:
				messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTableDialog.dependView"));
				sql = messageFormat.format(parameters);
				break;
			case 11:
				messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTableDialog.dependTrigger"));
				sql = messageFormat.format(parameters);
				break;
			case 18:
				messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.dialog.rename.RenameRealTableDialog.dependPackage"));
				sql = messageFormat.format(parameters);
				break;
			}
			// A failing detail query shows its error, and if the connection state is still 0 the
			// loop moves on to the next dependent, so the list can come out partial.
			if (!sql.equals("")) {
				try {
					currentConn.query(sql);
					if (currentConn.getRs().next()) {
						rowdata = new Vector<Object>();
						rowdata.add(currentConn.getRs().getString(1));
						rowdata.add(currentConn.getRs().getString(2));
						rowdata.add(currentConn.getRs().getString(3));
						data.add(rowdata);
					}
					currentConn.closeRsAndStmt();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(this.getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e.getMessage(), sql);
					Logger.getRootLogger().error(e.getMessage(), e);
					if (currentConn.getConnState() != 0) {
						((BaseNode) this.ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
						return;
					}
				}
			}
		}
		// Header order must match the three values added to each row above: schema, object name,
		// object type.
		column.add("所属模式");
		column.add("对象名");
		column.add("对象类型");
		dependsTableModel = new DependsTableModel(data, column);
		// A new model replaces the previous one each time, so rows from an earlier showing never
		// accumulate.
		jTable.setModel(dependsTableModel);
	}

	/**
	 * Lays out the list dialog: the message at row 0, the scroll pane at row 1 filling both
	 * directions with weight 1 so it takes all spare space, and the close button at row 2 anchored
	 * east.
	 */
	private JPanel getJContentPane2() {
		if (jContentPane2 == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(0, 0, 10, 15);
			gridBagConstraints11.gridy = 2;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 1;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new Insets(10, 15, 10, 15);
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.insets = new Insets(10, 15, 0, 0);
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.gridy = 0;
			jLabel4 = new JLabel();
			jLabel4.setText("此表上存在以下依赖对象，对此表的强制性操作，可能会导致某些依赖关系失效");
			jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
			jContentPane2 = new JPanel();
			jContentPane2.setLayout(new GridBagLayout());
			jContentPane2.add(jLabel4, gridBagConstraints9);
			jContentPane2.add(getJScrollPane(), gridBagConstraints10);
			jContentPane2.add(getBtnClose(), gridBagConstraints11);
			jPanelStyle_2.setStyle(jContentPane2);
		}
		return jContentPane2;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_5.setStyle(jTable);
		}
		return jTable;
	}

	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("关闭(C)");
			btnClose.setMnemonic(KeyEvent.VK_C);
			btnClose.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnClose.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Disposes only the list dialog, returning control to the prompt that owns it.
					jDialogShowDepends.dispose();
				}
			});
		}
		return btnClose;
	}

	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setText("关闭(C)");
			btnReset.setMnemonic(KeyEvent.VK_C);
			btnReset.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes the rename dialog without running any statement.
					getCurrentDialog().dispose();
				}
			});
		}
		return btnReset;
	}

}
