/*
 * Shows a one-row summary of a database sequence in a styled read-only table. The constructor
 * builds the layout once through lazy getters, so load can rely on the title label and jTable
 * already existing. load fills a SQL template from the application properties with the quoted
 * schema and sequence names, runs it on the given connection, and turns the first result row into
 * a four-column model. If no row comes back, it clears obj_exist, which callers read through
 * getObj_exist, and moves the tree selection to the parent node.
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
 * 实际值:概要信息
 */
public class RealSequenceInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();
	/**
	 * Created once by getJTable; every load call gives it a fresh model, so the previous
	 * sequence's row is replaced rather than added to.
	 */
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	
	private JPanel jPaneHeader = null;
	private JPanel jPanelLine = null;
	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;
	private JLabel labelDatabaseObject = null;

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
	
	public RealSequenceInforPanel() {
		super();
		initialize();
	}

	//加载序列概要
	public void load(DBConnection currentConn, String schemaName, String sequenceName) {
		// Resetting the flag and both vectors here lets one panel be loaded again. The title is
		// set before the query, so it shows the requested name even when no row is found.
		obj_exist = true;
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		this.labelDatabaseObject.setText(sequenceName);
		// Index 0 fills {0} and index 1 fills {1} in the property template, each passed through
		// QuotaDatabaseObjectSin first.
		Object[] parameters = new String[] {
				Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(sequenceName)};
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.panel.realInfor.RealSequenceInforPanel"));
		sql = messageFormat.format(parameters);
		try {
			currentConn.query(sql);
			//对象不存在
			if(!currentConn.getRs().next()) {
				// Only the first result row is ever read. Returning here skips the model update,
				// so the table keeps whatever model it had before.
				obj_exist = false;
				JOptionPane.showMessageDialog(Application.getMainFrame(),"不存在此序列值","提示",JOptionPane.INFORMATION_MESSAGE);
				// Runs only after the user closes the notice, because showMessageDialog blocks
				// until the dialog is dismissed.
				this.refresh_parent();
				return ;
			}
			this.rowdata = new Vector<Object>();
			// The table columns are filled in this order: result column 1 as the name, the
			// schemaName argument (not a result column) as the schema, result column 2 as the
			// owner, and result column 3 as the creation time.
			this.rowdata.add(currentConn.getRs().getString(1));
			this.rowdata.add(schemaName);
			this.rowdata.add(currentConn.getRs().getString(2));
			// The third result column must be non-null, because toString is called on it directly.
			this.rowdata.add(currentConn.getRs().getObject(3).toString());
			this.data.add(rowdata);
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), this.sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// When getConnState is nonzero, the node to disconnect is the one captured in
			// ObjTreePath when the panel was built, not the current selection.
			if (currentConn.getConnState() != 0)
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
		}
		// Reached after success and after a caught SQLException, so the table always gets these
		// four headers. After an exception, data holds only rows added before it was thrown.
		this.column.add("序列值名");
		this.column.add("所属模式");
		this.column.add("属主");
		this.column.add("创建时间");
		this.uneditableTableModel = new UneditableTableModel(this.data,
				this.column);
		this.jTable.setModel(uneditableTableModel);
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
		// Row 2 is the only row with nonzero weights, so it takes all spare space while the header
		// and line rows keep their preferred heights.
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		// Leaves a 5-pixel gap below the bordered row.
		gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints1.gridx = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		this.setName("RealSequenceInfor");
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
			// Both labels sit in cell (0,0). This 40-pixel left inset is what moves the name text
			// clear of the icon, which has only a 5-pixel inset.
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
	 * Lazily created and shared: getJPanelLine and getJPanelBasicInfor both ask for this one
	 * instance, so only one table exists.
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
			jTableStyle_1.setStyle(jTable);
		}
		return jTable;
	}
}
