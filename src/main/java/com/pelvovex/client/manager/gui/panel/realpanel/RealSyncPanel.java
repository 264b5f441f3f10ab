/*
 * Shows one data synchronization's details in read-only text fields: its mode, local tables,
 * remote tables, database link, period and next execution time. load builds the SQL from a
 * configurable MessageFormat template and the quoted sync name, then copies the five columns of
 * the first result row into the fields. When no row comes back it tells the user, moves the object
 * tree selection to the parent node and clears obj_exist, which callers read through getObj_exist.
 * The constructor must run initialize first, because load writes into fields that only initialize
 * creates. ObjTreePath is taken when the panel is built and is used after a SQL error to
 * disconnect that tree node.
 */
package com.pelvovex.client.manager.gui.panel.realpanel;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

/**
 * 同步监视界面，用于显示当前同步的信息
 */
public class RealSyncPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Applied to this panel at the very end of initialize, once every label and field has been
	 * added.
	 */
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JLabel lblSyncName = null;
	private JTextField txtSyncName = null;
	private JLabel lblSyncStyle = null;
	private JTextField txtSyncStyle = null;
	private JLabel lblLocalTables = null;
	private JTextField txtLocalTables = null;
	private JLabel lblRemoteTables = null;
	private JTextField txtRemoteTables = null;
	private JLabel lblDBLinksName = null;
	private JTextField txtDBLinksName = null;
	private JLabel lblPeriod = null;
	private JTextField txtPeriod = null;
	private JLabel lblExecuteTime = null;
	private JTextField txtExecuteTime = null;
	/**
	 * Holds the last SQL text built by load, so the error handler can log it next to the database
	 * message.
	 */
	private String sql;
	/**
	 * Result of the last load: only the empty-result branch sets it to false, so a SQL error still
	 * leaves it true.
	 */
	private boolean obj_exist = true;
	/**
	 * Read from the main object tree when the panel is constructed, not when load runs; on a SQL
	 * error its last component is cast to BaseNode and disconnected.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	/**
	 * This is the default constructor
	 */
	public RealSyncPanel() {
		super();
		// Creates the text fields that load writes into; if load ran before this, those fields
		// would still be null.
		initialize();
	}

	/**
	 * 函数说明：显示同步监视信息
	 * 
	 * @param obj_name
	 *            同步名称
	 */
	public void load(DBConnection currentConn, String obj_name) {
		// Reset on each call so that reusing the panel for another name does not keep a stale
		// false from an earlier missing sync.
		obj_exist = true;
		// The requested name is shown even if the lookup then finds nothing or fails.
		txtSyncName.setText(obj_name);
		// The quoted name is the only argument, so the template's {0} placeholder receives it when
		// format builds the SQL.
		Object[] o = { Application.QuotaDatabaseObjectSin(obj_name) };
		MessageFormat mf = new MessageFormat(Application.getProperties()
				.getProperty("gui.panel.realpanel.RealSyncPanel"));
		sql = mf.format(o);
		try {
			currentConn.query(sql);
			// Only the first row is read, and the column order is fixed: 1 mode, 2 local tables, 3
			// remote name, 4 period, 5 next execution time.
			if (currentConn.getRs().next()) {
				// Column 1 equal to poll in any letter case is shown as 拉式; every other value is
				// shown as 推式.
				txtSyncStyle.setText(currentConn.getRs().getString(1)
						.equalsIgnoreCase("poll") ? "拉式" : "推式");
				// A local-table value of * is shown as 所有表; any other value is copied as it is.
				txtLocalTables.setText(currentConn.getRs().getString(2)
						.equals("*") ? "所有表" : currentConn.getRs()
						.getString(2));
				String remote_name = currentConn.getRs().getString(3);
				// The remote value is split at its first @, for example T1@LINK gives table T1 and
				// link LINK, and T1@A@B gives T1 and A@B.
				if (remote_name.indexOf("@") != -1) {
					txtRemoteTables.setText(remote_name.substring(0,
							remote_name.indexOf("@")));
					txtDBLinksName.setText(remote_name.substring(
							remote_name.indexOf("@") + 1, remote_name.length()));
				} else {
					// With no @ in the value, the whole value is the link name and the remote
					// tables are shown as all tables.
					txtRemoteTables.setText("所有表");
					txtDBLinksName.setText(remote_name);
				}
				// Column 4 is read as an object and wrapped in text, so a value of 30 is shown as
				// 每隔30秒，同步一次.
				txtPeriod.setText("每隔"
						+ currentConn.getRs().getObject(4).toString() + "秒，同步一次");
				txtExecuteTime.setText(currentConn.getRs().getObject(5)
						.toString());
				// Closed only after all five columns are read, because every setText above reads
				// from this same result set.
				currentConn.closeRsAndStmt();
			} else {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						"不存在此数据同步", "提示", JOptionPane.INFORMATION_MESSAGE);
				// 若不存在此同步，更新结点树
				refresh_parent();
				// Cleared after the tree refresh so callers checking getObj_exist know the panel
				// holds no valid sync.
				obj_exist = false;
			}
		} catch (SQLException e) {
			// On a database error the message is shown to the user and also logged together with
			// the SQL that caused it.
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A nonzero connection state makes the node captured at construction disconnect itself
			// along its own tree path.
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
		}
	}

	/**
	 * Callers check this after load to decide whether the panel shows a sync that exists.
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * 函数说明：更新结点树
	 */
	private void refresh_parent() {
		// Takes the parent of the current selection, so it depends on a node being selected when
		// load finds no row.
		TreePath path = Application.getMainObjectTree().getSelectionPath()
				.getParentPath();
		Application.getMainObjectTree().setSelectionPath(path);
		// Collapsing and then expanding the same path makes the tree expand the parent again,
		// which fires its expansion events once more.
		Application.getMainObjectTree().collapsePath(path);
		Application.getMainObjectTree().expandPath(path);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Builds seven rows, 0 to 6: column 0 holds labels and column 1 holds fields that fill
		// horizontally with weight 1, so extra width goes to the fields.
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.gridy = 6;
		gridBagConstraints11.weightx = 1.0;
		// Fields get a 20 pixel left gap and a 10 pixel right gap; only row 0 has no 6 pixel top
		// gap.
		gridBagConstraints11.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints11.gridx = 1;
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		// Anchored WEST so the label sits at the left edge of its cell.
		gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints10.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints10.gridy = 6;
		lblExecuteTime = new JLabel();
		lblExecuteTime.setText("下次执行时间");
		lblExecuteTime.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.gridy = 5;
		gridBagConstraints9.weightx = 1.0;
		gridBagConstraints9.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints9.gridx = 1;
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints8.gridy = 5;
		lblPeriod = new JLabel();
		lblPeriod.setText("同步周期");
		lblPeriod.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.gridy = 4;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints7.gridx = 1;
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints6.gridy = 4;
		lblDBLinksName = new JLabel();
		lblDBLinksName.setText("数据库间连接名");
		lblDBLinksName.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.gridy = 3;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints5.gridx = 1;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints4.gridy = 3;
		lblRemoteTables = new JLabel();
		lblRemoteTables.setText("远程表");
		lblRemoteTables.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints3.gridx = 1;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints2.gridy = 2;
		lblLocalTables = new JLabel();
		lblLocalTables.setText("本地表");
		lblLocalTables.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints1.gridx = 1;
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints12.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints12.gridy = 1;
		lblSyncStyle = new JLabel();
		lblSyncStyle.setText("同步方式");
		lblSyncStyle.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 20, 0, 10);
		gridBagConstraints.gridx = 1;
		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.gridx = 0;
		gridBagConstraints_1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints_1.insets = new Insets(0, 10, 0, 0);
		gridBagConstraints_1.gridy = 0;
		lblSyncName = new JLabel();
		lblSyncName.setText("数据同步名");
		lblSyncName.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		// Named RealSync and sized 600 by 500 before the layout manager is set and the components
		// are added.
		this.setName("RealSync");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		// Components are added in label and field pairs row by row, and each getter creates its
		// field at this point.
		this.add(lblSyncName, gridBagConstraints_1);
		this.add(getTxtSyncName(), gridBagConstraints);
		this.add(lblSyncStyle, gridBagConstraints12);
		this.add(getTxtSyncStyle(), gridBagConstraints1);
		this.add(lblLocalTables, gridBagConstraints2);
		this.add(getTxtLocalTables(), gridBagConstraints3);
		this.add(lblRemoteTables, gridBagConstraints4);
		this.add(getTxtRemoteTables(), gridBagConstraints5);
		this.add(lblDBLinksName, gridBagConstraints6);
		this.add(getTxtDBLinksName(), gridBagConstraints7);
		this.add(lblPeriod, gridBagConstraints8);
		this.add(getTxtPeriod(), gridBagConstraints9);
		this.add(lblExecuteTime, gridBagConstraints10);
		this.add(getTxtExecuteTime(), gridBagConstraints11);
		// Style is applied once all fourteen components are in place.
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes txtSyncName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSyncName() {
		// Every field getter follows this pattern: the field is created once and made
		// non-editable, so the panel only displays values, and later calls return the same
		// instance.
		if (txtSyncName == null) {
			txtSyncName = new JTextField();
			txtSyncName.setEditable(false);
		}
		return txtSyncName;
	}

	/**
	 * This method initializes txtSyncStyle
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtSyncStyle() {
		if (txtSyncStyle == null) {
			txtSyncStyle = new JTextField();
			txtSyncStyle.setEditable(false);
		}
		return txtSyncStyle;
	}

	/**
	 * This method initializes txtLocalTables
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtLocalTables() {
		if (txtLocalTables == null) {
			txtLocalTables = new JTextField();
			txtLocalTables.setEditable(false);
		}
		return txtLocalTables;
	}

	/**
	 * This method initializes txtRemoteTables
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtRemoteTables() {
		// Filled by load with the text before @ in column 3, or with 所有表 when there is no @.
		if (txtRemoteTables == null) {
			txtRemoteTables = new JTextField();
			txtRemoteTables.setEditable(false);
		}
		return txtRemoteTables;
	}

	/**
	 * This method initializes txtDBLinksName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtDBLinksName() {
		// Filled by load with the text after the first @ in column 3, or with the whole value when
		// there is no @.
		if (txtDBLinksName == null) {
			txtDBLinksName = new JTextField();
			txtDBLinksName.setEditable(false);
		}
		return txtDBLinksName;
	}

	/**
	 * This method initializes txtPeriod
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtPeriod() {
		// Shows the period in seconds, taken from column 4 and wrapped in the sentence built by
		// load.
		if (txtPeriod == null) {
			txtPeriod = new JTextField();
			txtPeriod.setEditable(false);
		}
		return txtPeriod;
	}

	/**
	 * This method initializes txtExecuteTime
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtExecuteTime() {
		// Last row's field; load shows column 5 here exactly as that value's toString returns it.
		if (txtExecuteTime == null) {
			txtExecuteTime = new JTextField();
			txtExecuteTime.setEditable(false);
		}
		return txtExecuteTime;
	}
}
