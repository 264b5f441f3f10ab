/*
 * Shows a database role's ID and name in a one-row table. load fills a SQL template from the
 * properties with the quoted role name, runs it through DBConnection and reads only the first
 * result row. When there is no row it shows a notice, re-selects the parent tree node and sets
 * obj_exist to false. ObjTreePath is taken from the tree selection when the panel is created;
 * after an SQLException it is used to disconnect that node if the connection state is nonzero. The
 * constructor must run before load.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_1;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 对象实例信息表面板
 */
public class RealRoleInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();

	private JScrollPane jScrollPane = null;
	private JTable jTable = null;

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;

	private String sql;
	private Vector<Object> column;
	private Vector<Object> rowdata;
	private Vector<Vector<Object>> data;

	private UneditableTableModel uneditableTableModel;

	// 对象是否存在
	private boolean obj_exist = true;

	// 获取当前节点路径
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	/**
	 * 构造 实例表面板
	 */
	public RealRoleInforPanel() {
		// Builds all components first; load writes into labelDatabaseObject and jTable.
		initialize();
	}

	/**
	 * 
	 * @param currentConn
	 *            数据库连接
	 * @param roleName
	 *            角色名
	 */
	public void load(DBConnection currentConn, String roleName) {
		// 初始化obj_exist为true
		obj_exist = true;

		// 初始化容器
		column = new Vector<Object>();
		// Every load starts from empty containers, so after an SQLException the table shows only
		// column titles, not the previous row.
		data = new Vector<Vector<Object>>();

		// 设置标题
		labelDatabaseObject.setText(roleName);

		// 获取指定角色信息 sql
		Object[] parameters = new String[] { Application.QuotaDatabaseObjectSin(roleName) };
		// The role name, after Application.QuotaDatabaseObjectSin, becomes argument {0} of the
		// template read under key gui.panel.realInfor.RealRoleInforPanel.
		MessageFormat messageFormat = new MessageFormat(
				Application.getProperties().getProperty("gui.panel.realInfor.RealRoleInforPanel"));
		sql = messageFormat.format(parameters);

		try {
			// 执行 sql 语句
			currentConn.query(sql);

			// Only the first row is read; an empty result means the role no longer exists.
			if (!currentConn.getRs().next()) {

				// 设置对象已不存在
				obj_exist = false;

				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此角色", "提示",
						JOptionPane.INFORMATION_MESSAGE);

				// 刷新父节点
				refresh_parent();

				// Returning here skips the column titles and setModel, so the table keeps its
				// previous model.
				return;
			}

			rowdata = new Vector<Object>();
			// Result column 1 is read as the integer role ID and column 2 as the role name.
			rowdata.add(currentConn.getRs().getInt(1));
			rowdata.add(currentConn.getRs().getString(2));

			data.add(rowdata);

			// 关闭结果集和语句
			currentConn.closeRsAndStmt();

		} catch (SQLException e) {
			// The error is shown, passed with the SQL to Application.outputExecuteInfo and logged.
			// Then the node captured in ObjTreePath is disconnected when getConnState() is
			// nonzero.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);

			// output sql statements
			Application.outputExecuteInfo(e.getMessage(), sql);

			// set error log
			Logger.getRootLogger().error(e.getMessage(), e);

			// 断开
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			}
		}

		// 设置表字段标题
		column.add("角色ID");
		// The titles are added after the try, so they appear after a success and after an
		// SQLException alike.
		column.add("角色名");

		// 数据内容显示
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
	}

	/**
	 * 功能：获取obj_exist
	 * 
	 * @return obj_exist 对象是否存在
	 */
	public boolean getObj_exist() {
		return obj_exist;
	}

	/**
	 * 刷新当前父节点
	 */
	private void refresh_parent() {
		// Needs a current tree selection. Re-selecting the parent, then collapsing and expanding
		// it, moves the tree off the missing role's node.
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}

	/**
	 * 初始化对象实例信息表面板
	 * 
	 */
	private void initialize() {
		// Three stacked areas: the header at row 0, the line area at row 1 with a 5-pixel bottom
		// gap, and the basic-information area at row 2, which takes all extra space.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints1.gridx = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		this.setName("RealRoleInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);

		this.setBorder(BorderFactory.createEtchedBorder());

		jPanelStyle_2.setStyle(this);
	}

	/**
	 * 初始化页眉区域
	 * 
	 * @return JPanel
	 *//*-------------------------------------不允许更改---------------------------------------*/
	private JPanel getJPanelHeader() {
		// Built once, during initialize, which creates labelDatabaseObject before load sets its
		// text.
		if (jPaneHeader == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints.gridx = 0;

			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(Application.getResourcePath(Application.readIconValue("database")))));

			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));

			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());

			// Both labels share cell (0,0); the 40-pixel left inset on the name label keeps its
			// text clear of the icon.
			jPaneHeader.add(labelImage, gridBagConstraints);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);

			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

	/**
	 * 初始化线型区域
	 * 
	 * @return JPanel
	 */
	/*-------------------------------------不允许更改---------------------------------------*/
	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93, 156)));

			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * 初始化基本信息区域
	 * 
	 * @return JPanel
	 */
	/*-------------------------------------不允许更改---------------------------------------*/
	private JPanel getJPanelBasicInfor() {
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			// This is the same scroll pane already added to jPanelLine. Swing's add moves a
			// component from its previous parent, so the table is shown in this area.
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);

			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * 初始化 JScrollPane
	 * 
	 * @return JScrollPane
	 *//*-------------------------------------不允许更改---------------------------------------*/
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The table is created here, on the first panel getter call during initialize.
			jScrollPane.setViewportView(getJTable());

			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * 初始化 JTable
	 * 
	 * @return JTable
	 *//*-------------------------------------不允许更改---------------------------------------*/
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();

			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}
}
