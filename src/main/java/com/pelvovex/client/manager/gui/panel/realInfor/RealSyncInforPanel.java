/*
 * Shows a one-row summary of a data synchronization in a styled read-only table. The constructor
 * builds the layout once through lazy getters, so load can rely on the title label and jTable
 * already existing. load fills a one-placeholder SQL template from the application properties with
 * the quoted sync name and runs it on the given connection. It then turns the first result row
 * into seven display values: name, mode, local table, remote table, link name, period and next run
 * time. It then sets the column widths. If no row comes back, it clears obj_exist, which callers
 * read through getObj_exist, and moves the tree selection to the parent node.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.UneditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_2;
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
 * 实际值:概要信息
 */
public class RealSyncInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPane jScrollPane = null;
	
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;
	/**
	 * Created once by getJTable with JTableStyle_2; load replaces its model on each call.
	 */
	private JTable jTable = null;

	private JTableStyle_2 jTableStyle_2 = new JTableStyle_2();
	
	// 执行SQL语句
	private String sql;
	// 表头向量
	private Vector<Object> column;
	// 行记录向量
	private Vector<Object> rowdata;
	// 数据
	private Vector<Vector<Object>> data;
	// 生成不可编辑的table模型
	private UneditableTableModel uneditableTableModel;
	//对象是否存在
	private boolean obj_exist = true;
	//获取当前选中项
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();
	
	public RealSyncInforPanel() {
		super();
		initialize();
	}

	// 加载数据同步概要
	public void load(DBConnection currentConn, String syncName) {
		// Resetting the flag and both vectors lets one panel be loaded again. The title shows the
		// requested name even when no row is found.
		obj_exist = true;
		column = new Vector<Object>();
		data = new Vector<Vector<Object>>();
		this.labelDatabaseObject.setText(syncName);
		// The quoted name fills {0} in the property template.
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(syncName)};
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.panel.realInfor.RealSyncInforPanel"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			//对象不存在
			if(!currentConn.getRs().next()) {
				// Only the first result row is ever read. Returning here also skips the model and
				// width setup below.
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),"不存在此数据同步","提示",JOptionPane.INFORMATION_MESSAGE);
				this.refresh_parent();
				return ;
			}

			rowdata = new Vector<Object>();
			rowdata.add(currentConn.getRs().getString(1));
			// A case-insensitive "poll" is shown as 拉式, and any other value is shown as 推式. The
			// second column must be non-null, since equalsIgnoreCase is called on it.
			rowdata.add(currentConn.getRs().getString(2).equalsIgnoreCase("poll")?"拉式":"推式");
			// "*" becomes 所有表; any other local table name is shown exactly as returned.
			rowdata.add(currentConn.getRs().getString(3).equals("*")?"所有表":currentConn.getRs().getString(3));
			// 远程表@数据库间连接名
			String remote_name=currentConn.getRs().getString(4);
			// Splits at the first '@': "orders@link1" gives remote table "orders" and link
			// "link1", and "a@b@c" gives "a" and "b@c". Without an '@', the remote table is shown
			// as 所有表 and the whole value as the link name, so "link1" gives (所有表, link1).
			if(remote_name.indexOf("@")!=-1){
				rowdata.add(remote_name.substring(0, remote_name.indexOf("@")));
				rowdata.add(remote_name.substring(remote_name.indexOf("@")+1, remote_name.length()));
			}else{
				rowdata.add("所有表");
				rowdata.add(remote_name);
			}
			// The period is result column 5 with a seconds suffix, so 60 becomes "60 秒". Columns 5
			// and 6 must be non-null, because toString is called on them.
			rowdata.add(currentConn.getRs().getObject(5).toString()+" 秒");
			rowdata.add(currentConn.getRs().getObject(6).toString());
			data.add(rowdata);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// When getConnState is nonzero, the node that was selected when the panel was built is
			// disconnected, not the current selection.
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
		}
		// Reached after success and after a caught SQLException, so the seven headers are always
		// set. Seven values are added on success, so the headers line up with them.
		column.add("数据同步名");
		column.add("同步方式");
		column.add("本地表");
		column.add("远程表");
		column.add("数据库间连接名");
		column.add("同步周期");
		column.add("下次执行时间");
		uneditableTableModel = new UneditableTableModel(data, column);
		this.jTable.setModel(this.uneditableTableModel);
		// The loop follows column.size(): with seven columns, the first six get a preferred width
		// of 124 and the last one 122, 866 pixels in total.
		for (int i = 0; i < column.size(); i++) {
			if (i == column.size() - 1) {
                jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(122);
            } else {
                jTable.getTableHeader().getColumnModel().getColumn(i).setPreferredWidth(124);
            }
		}
	}
	
	public boolean getObj_exist(){
		return this.obj_exist;
	}
	
	// 刷新父节点
	private void refresh_parent(){
		// Requires a current selection in the main tree. Collapsing before expanding makes the
		// parent expand again even if it was already open.
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath().getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}
	
	private void initialize() {
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		// Only row 2 has weights, so the shared scroll area takes all extra height.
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
		this.setName("RealSyncInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(this.getJPanelHeader(), gridBagConstraints);
		this.add(this.getJPanelLine(), gridBagConstraints1);
		this.add(this.getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			// Both labels share cell (0,0); this 40-pixel left inset keeps the name text to the
			// right of the icon.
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
					.getImage(Application.getResourcePath(Application
							.readIconValue("database")))));
			labelDatabaseObject = new JLabel();
			labelDatabaseObject.setFont(new Font("Dialog", Font.PLAIN, 20));
			jPaneHeader = new JPanel();
			jPaneHeader.setLayout(new GridBagLayout());
			jPaneHeader.add(labelImage, gridBagConstraints);
			jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);
			jPanelStyle_2.setStyle(jPaneHeader);
		}
		return jPaneHeader;
	}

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
			jPanelLine.add(this.getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(29, 93,156)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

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
			jPanelBasicInfor.add(this.getJScrollPane(), gridBagConstraints);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * One lazily built instance is requested by both panel getters, so a single table backs the
	 * view.
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(this.getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}
	
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_2.setStyle(jTable);
		}
		return jTable;
	}
}
