/*
 * Shows the properties of one database link in five read-only text fields: the link name plus IP
 * address, port, database name and user read from the database. The constructor calls initialize,
 * which lays out label/field pairs and creates every field through the lazy getters, so load can
 * fill them straight away. load builds a query from a properties template, copies the first result
 * row into the fields and records in obj_exist whether the link was found, which callers read
 * through getObj_exist. When nothing is found it moves the main object tree's selection to the
 * parent node; when the query fails it reports the error and may disconnect the node selected when
 * the panel was built.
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
 * <p>
 * Title: RealDBLinkPanel
 * </p>
 * <p>
 * Description: 显示数据库间连接属性类
 * </p>
 * 
 */

public class RealDBLinkPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JLabel lblDBLinkName = null;

	private JTextField txtDBLinkName = null;

	private JLabel lblIP = null;
	
	private JTextField txtIP = null;

	private JLabel lblPort = null;

	private JTextField txtPort = null;

	private JLabel lblDBName = null;

	private JTextField txtDBName = null;

	private JLabel lblUser = null;

	private JTextField txtUser = null;

	/**
	 * Holds the query text built by load, so the SQLException handler can pass it to
	 * Application.outputExecuteInfo along with the error message.
	 */
	private String sql;

	// 判断数据库间连接对象是否存在
	private boolean obj_exist = true;
	
	/**
	 * Field initializers run before the constructor body, so this is the tree selection at the
	 * moment the panel is created, not at the later load call; load uses it only to find the node
	 * to disconnect.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	/**
	 * This is the default constructor
	 */
	public RealDBLinkPanel() {
		super();
		// initialize creates every text field through the lazy getters, which is why load can call
		// setText on the fields without null checks.
		initialize();
	}
	
	public void load(DBConnection currentConn,String dblinkName) {
		// Reset at the start so getObj_exist reflects only this call and not an earlier one.
		obj_exist = true;

		txtDBLinkName.setText(dblinkName);

		// The link name passes through Application.QuotaDatabaseObjectSin and becomes argument {0}
		// of the query template read from the application properties; MessageFormat treats single
		// quotes in that template as escapes.
		Object[] parameters = { Application.QuotaDatabaseObjectSin(dblinkName) };
		MessageFormat messageFormat = new MessageFormat(Application.getProperties().getProperty("gui.panel.realpanel.RealDBLinkPanel"));
		sql = messageFormat.format(parameters);

		try {
			currentConn.query(sql);

			// Only the first row is read; result columns 1 to 4 go to IP, port, database name and
			// user in that order, so the template's select list must keep this order.
			if (currentConn.getRs().next()) {
				txtIP.setText(currentConn.getRs().getString(1));
				txtPort.setText(currentConn.getRs().getString(2));
				txtDBName.setText(currentConn.getRs().getString(3));
				txtUser.setText(currentConn.getRs().getString(4));
				currentConn.closeRsAndStmt();
			} else {
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此数据库间连接", "提示", JOptionPane.INFORMATION_MESSAGE);
				// With no matching row the panel has nothing to show, so the tree selection moves
				// to the parent node and obj_exist becomes false for callers to check.
				refresh_parent();
				obj_exist = false;
				return;
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// A nonzero connection state after the failure makes the node from ObjTreePath
			// disconnect itself; obj_exist stays true on this error path.
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			return;
		}
	}

	/**
	 * True before any load and after a query error; false only when the last load found no
	 * matching link.
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}
	
	/**
	 * Unlike ObjTreePath, this reads the selection at call time, then selects its parent and
	 * collapses and re-expands the parent path so it is shown open with the parent selected.
	 */
	private void refresh_parent() {
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {

		// The grid has five rows, 0 to 4, with a label in column 0 and its field in column 1;
		// fields fill horizontally with weightx 1.0 so they take all extra width, and rows 1 to 4
		// get a 6-pixel top inset that row 0 does not.
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.gridy = 4;
		gridBagConstraints9.weightx = 1.0;
		gridBagConstraints9.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints9.gridx = 1;

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		gridBagConstraints8.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints8.gridy = 4;
		lblUser = new JLabel();
		lblUser.setText("目标数据库用户");
		lblUser.setFont(new Font("Dialog", Font.PLAIN, 12));

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints7.gridx = 1;

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints6.gridy = 3;
		lblDBName = new JLabel();
		lblDBName.setText("目标数据库名");
		lblDBName.setFont(new Font("Dialog", Font.PLAIN, 12));

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints5.gridx = 1;

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints4.gridy = 2;
		lblPort = new JLabel();
		lblPort.setText("目标数据库端口号");
		lblPort.setFont(new Font("Dialog", Font.PLAIN, 12));

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new Insets(6, 20, 0, 10);
		gridBagConstraints3.gridx = 1;

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.insets = new Insets(6, 10, 0, 0);
		gridBagConstraints2.gridy = 1;
		lblIP = new JLabel();
		lblIP.setText("目标数据库IP地址");
		lblIP.setFont(new Font("Dialog", Font.PLAIN, 12));

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(0, 20, 0, 10);
		gridBagConstraints1.gridx = 1;

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		gridBagConstraints.gridy = 0;
		lblDBLinkName = new JLabel();
		lblDBLinkName.setText("数据库间连接名");
		lblDBLinkName.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Children are added row by row in grid order, and the style is applied last, after every
		// component is in place.
		this.setName("RealDBLink");
		this.setSize(600, 500);
		this.setLayout(new GridBagLayout());
		this.add(lblDBLinkName, gridBagConstraints);
		this.add(getTxtDBLinkName(), gridBagConstraints1);
		this.add(lblIP, gridBagConstraints2);
		this.add(getTxtIP(), gridBagConstraints3);
		this.add(lblPort, gridBagConstraints4);
		this.add(getTxtPort(), gridBagConstraints5);
		this.add(lblDBName, gridBagConstraints6);
		this.add(getTxtDBName(), gridBagConstraints7);
		this.add(lblUser, gridBagConstraints8);
		this.add(getTxtUser(), gridBagConstraints9);

		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes txtDBLinkName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtDBLinkName() {
		// Each field is created once and set read-only, because the panel only displays values and
		// the user cannot change them.
		if (txtDBLinkName == null) {
			txtDBLinkName = new JTextField();
			txtDBLinkName.setEditable(false);
		}
		return txtDBLinkName;
	}

	/**
	 * This method initializes txtIP
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtIP() {
		if (txtIP == null) {
			txtIP = new JTextField();
			txtIP.setEditable(false);
		}
		return txtIP;
	}

	/**
	 * This method initializes txtPort
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtPort() {
		if (txtPort == null) {
			txtPort = new JTextField();
			txtPort.setEditable(false);
		}
		return txtPort;
	}

	/**
	 * This method initializes txtDBName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtDBName() {
		if (txtDBName == null) {
			txtDBName = new JTextField();
			txtDBName.setEditable(false);
		}
		return txtDBName;
	}

	/**
	 * This method initializes txtUser
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtUser() {
		if (txtUser == null) {
			txtUser = new JTextField();
			txtUser.setEditable(false);
		}
		return txtUser;
	}

}
