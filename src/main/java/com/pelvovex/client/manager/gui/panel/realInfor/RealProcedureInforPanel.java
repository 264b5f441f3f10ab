/*
 * Builds a tab that shows the basic properties of one stored procedure as a table under a header
 * holding an icon and the procedure name. The constructor assembles the components once through
 * lazily created getters. load checks through ProcedureSyntaxParse that the procedure exists,
 * fills a SQL pattern from the application properties with the quoted schema and procedure names,
 * reads each result row into seven table values and installs a new model. If the procedure is
 * missing, load shows a notice, moves the main tree selection to the parent node and sets
 * obj_exist to false, which getObj_exist reports.
 */
package com.pelvovex.client.manager.gui.panel.realInfor;

import com.pelvovex.client.manager.action.BasePanelAction;
import com.pelvovex.client.manager.common.ProcedureSyntaxParse;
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
 * 此类是存储过程基本信息选项卡的显示处理类。
 */
public class RealProcedureInforPanel extends BasePanelAction {

	private static final long serialVersionUID = 1L;

	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();

	private JScrollPane jScrollPane = null;

	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	
	private JTable jTable = null;
	
	private JTableStyle_1 jTableStyle_1 = new JTableStyle_1();

	private JPanel jPaneHeader = null;

	private JPanel jPanelLine = null;

	private JPanel jPanelBasicInfor = null;

	private JLabel labelImage = null;

	private JLabel labelDatabaseObject = null;
	
	/**
	 * Header names; a new vector is made on each load and filled only after the query finishes.
	 */
	private Vector<Object> column;
	
	/**
	 * Holds the row being read; each result row gets its own new vector before it is added to
	 * data.
	 */
	private Vector<Object> rowdata;
	
	/**
	 * Replaced on each load, so the model never mixes rows from two loads.
	 */
	private Vector<Vector<Object>> data;

	private CurrentTableModel currentTableModel;

	/**
	 * Set to true at the start of every load; only a failed existence check sets it to false.
	 */
	private boolean obj_exist = true;

	/**
	 * Read from the tree selection once, at construction. The error path of load disconnects this
	 * node even if the selection has changed since then.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree()
			.getSelectionPath();

	/**
	 * load depends on initialize having run, since it uses labelDatabaseObject and jTable without
	 * calling their getters.
	 */
	public RealProcedureInforPanel() {

		initialize();

	}

	/**
	 * 表格模型，各列的类型取自第一行的值。
	 */

	private class CurrentTableModel extends UneditableTableModel {

		private static final long serialVersionUID = 1L;

		public CurrentTableModel(final Vector<Vector<Object>> data,
				final Vector<Object> column) {

			super(data, column);

		}

		@Override
		public Class<?> getColumnClass(final int columnIndex) {

			// Only row 0 decides the column class; for a null value String is used. The flag
			// column carries a Boolean, which gives it JTable's check box rendering.
			if (this.getValueAt(0, columnIndex) == null) {

				return "<null>".getClass();

			} else {

				return this.getValueAt(0, columnIndex).getClass();

			}

		}

	}

	/**
	 * 返回存储过程是否存在；载入时查询不到存储过程则为false。
	 */

	public boolean getObj_exist() {

		return this.obj_exist;

	}

	/**
	 * 刷新父节点。
	 */

	private void refresh_parent() {

		// Assumes a selected node with a parent. Selecting the parent, then collapsing and
		// expanding it, leaves that parent selected and expanded.
		final TreePath parentPath = Application.getMainObjectTree()
				.getSelectionPath().getParentPath();

		Application.getMainObjectTree().setSelectionPath(parentPath);

		Application.getMainObjectTree().collapsePath(parentPath);

		Application.getMainObjectTree().expandPath(parentPath);

	}

	/**
	 * 属性选项卡载入处理。
	 * 
	 * @param currentConn
	 *            数据库连接。
	 * @param schemaName
	 *            所属模式名。
	 * @param procedureName
	 *            存储过程名。
	 * 
	 */

	public void load(final DBConnection currentConn, final String schemaName, final String procedureName) {

		this.obj_exist = true;
		
		this.data = new Vector<Vector<Object>>();

		this.column = new Vector<Object>();
		
		// Set before the existence check, so a missing procedure still shows its requested name.
		this.labelDatabaseObject.setText(procedureName);
		
        // Unlike the package head panel, the parser is kept only as a local; its getCode result is
        // the existence test.
        ProcedureSyntaxParse procedureSyntaxParse = new ProcedureSyntaxParse(currentConn, schemaName, procedureName);
		
		// On a missing procedure no SQL runs and the table keeps its previous model.
		if(procedureSyntaxParse.getCode() == null){
			
			JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此存储过程", "提示", JOptionPane.INFORMATION_MESSAGE);
			
			this.refresh_parent();
			
			this.obj_exist = false;
			
			return;
			
		}

		// Quoted schema and procedure names become arguments 0 and 1 of the pattern under the
		// property key gui.panel.realInfor.RealProcedureInforPanel.
		final Object[] parameters = { Application.QuotaDatabaseObjectSin(schemaName),
				Application.QuotaDatabaseObjectSin(procedureName) };

		final MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.panel.realInfor.RealProcedureInforPanel"));

		final String sql = messageFormat.format(parameters);

		try {

			currentConn.query(sql);

			while (currentConn.getRs().next()) {

				this.rowdata = new Vector<Object>();
				
				// Result columns 1 to 6 fill table columns 0, 1, 3, 4, 5 and 6 in that order;
				// table column 2 is the schemaName argument.
				this.rowdata.add(currentConn.getRs().getString(1));  // 名称
				
				this.rowdata.add(currentConn.getRs().getString(2)); // 类型
				
				this.rowdata.add(schemaName); // 所属模式
				
				this.rowdata.add(currentConn.getRs().getString(3)); // 属主
				
				this.rowdata.add(currentConn.getRs().getString(4)); // 语言
				
				// Null becomes false; any other value is the negated boolean, so false in result
				// column 5 is displayed as true.
				this.rowdata.add(currentConn.getRs().getObject(5)==null?false:!currentConn.getRs().getBoolean(5)); // 是否失效
				
				this.rowdata.add(currentConn.getRs().getString(6)); // 创建时间
				
                this.data.add(this.rowdata); 

			}

			currentConn.closeRsAndStmt();

		} catch (SQLException e) {

			// Shown to the user, written with the failing SQL to the execute output and logged.
			// Rows already read remain in data and still reach the model.
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);

			Application.outputExecuteInfo(e.getMessage(), sql);

			Logger.getRootLogger().error(e.getMessage(), e);

			// Disconnection of the node held in ObjTreePath happens only when the connection state
			// is nonzero.
			if (currentConn.getConnState() != 0)

				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);

		}

		// Seven names, in the same order as the seven values added to each row; changing one order
		// without the other misplaces the values.
		this.column.add("名称");

		this.column.add("类型");

		this.column.add("所属模式");
		
		this.column.add("属主");
		
		this.column.add("语言");

		this.column.add("是否失效");

		this.column.add("创建时间");

		// Built after every passed existence check, including when the query failed or returned no
		// rows.
		this.currentTableModel = new CurrentTableModel(data, column);

		jTable.setModel(this.currentTableModel);

	}

	/**
	 * Places the header, the bordered line panel and the basic information panel at rows 0, 1 and
	 * 2 of one column. Row 2 alone has weights and takes the extra space, and row 1 has a 5-pixel
	 * bottom inset.
	 */
	private void initialize() {

		final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

		gridBagConstraints2.fill = GridBagConstraints.BOTH;

		gridBagConstraints2.gridy = 2;

		gridBagConstraints2.weightx = 1.0;

		gridBagConstraints2.weighty = 1.0;

		gridBagConstraints2.gridx = 0;

		final GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

		gridBagConstraints1.fill = GridBagConstraints.BOTH;

		gridBagConstraints1.gridy = 1;

		gridBagConstraints1.insets = new Insets(0, 0, 5, 0);

		gridBagConstraints1.gridx = 0;

		final GridBagConstraints gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.fill = GridBagConstraints.BOTH;

		gridBagConstraints.gridy = 0;

		gridBagConstraints.gridx = 0;

		this.setName("RealProcedureInfor");

		this.setSize(300, 200);

		this.setLayout(new GridBagLayout());

		this.add(getJPanelHeader(), gridBagConstraints);

		this.add(getJPanelLine(), gridBagConstraints1);

		this.add(getJPanelBasicInfor(), gridBagConstraints2);

		this.setBorder(BorderFactory.createEtchedBorder());

		jPanelStyle_2.setStyle(this);

	}

	/**
	 * Created once. Icon and name labels sit in the same cell 0,0; the icon label holds the
	 * weights and a 5-pixel left inset, and the name label has a 40-pixel left inset.
	 */
	private JPanel getJPanelHeader() {

		if (this.jPaneHeader == null) {

			final GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

			gridBagConstraints1.fill = GridBagConstraints.BOTH;

			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);

			gridBagConstraints1.gridy = 0;

			gridBagConstraints1.gridx = 0;

			final GridBagConstraints gridBagConstraints = new GridBagConstraints();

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

			this.jPaneHeader = new JPanel();

			this.jPaneHeader.setLayout(new GridBagLayout());

			this.jPaneHeader.add(labelImage, gridBagConstraints);

			this.jPaneHeader.add(labelDatabaseObject, gridBagConstraints1);

			jPanelStyle_2.setStyle(this.jPaneHeader);

		}

		return this.jPaneHeader;

	}

	/**
	 * First call builds the panel around the shared scroll pane with a one-pixel line border of
	 * RGB 29, 93, 156; later calls return it unchanged.
	 */
	private JPanel getJPanelLine() {

		if (this.jPanelLine == null) {

			final GridBagConstraints gridBagConstraints = new GridBagConstraints();

			gridBagConstraints.fill = GridBagConstraints.BOTH;

			gridBagConstraints.gridy = 0;

			gridBagConstraints.weightx = 1.0;

			gridBagConstraints.weighty = 1.0;

			gridBagConstraints.gridx = 0;

			this.jPanelLine = new JPanel();

			this.jPanelLine.setLayout(new GridBagLayout());

			this.jPanelLine.add(this.getJScrollPane(), gridBagConstraints);

			this.jPanelLine.setBorder(BorderFactory
					.createLineBorder(new Color(29, 93, 156)));
			
			jPanelStyle_2.setStyle(this.jPanelLine);

		}

		return this.jPanelLine;

	}

	/**
	 * Adds the same scroll pane instance that getJScrollPane returns to the line panel.
	 */
	private JPanel getJPanelBasicInfor() {

		if (this.jPanelBasicInfor == null) {

			final GridBagConstraints gridBagConstraints = new GridBagConstraints();

			gridBagConstraints.fill = GridBagConstraints.BOTH;

			gridBagConstraints.gridy = 0;

			gridBagConstraints.weightx = 1.0;

			gridBagConstraints.weighty = 1.0;

			gridBagConstraints.gridx = 0;

			this.jPanelBasicInfor = new JPanel();

			this.jPanelBasicInfor.setLayout(new GridBagLayout());

			this.jPanelBasicInfor.add(this.getJScrollPane(),
					gridBagConstraints);

			jPanelStyle_2.setStyle(this.jPanelBasicInfor);

		}

		return this.jPanelBasicInfor;

	}

	/**
	 * Made on the first call with getJTable's table as its viewport view and then styled.
	 */
	private JScrollPane getJScrollPane() {

		if (this.jScrollPane == null) {

			this.jScrollPane = new JScrollPane();

			this.jScrollPane.setViewportView(this.getJTable());

			this.jScrollPaneStyle.setStyle(this.jScrollPane);

		}

		return this.jScrollPane;

	}

	/**
	 * Created with JTable's default empty model, which load later replaces.
	 */
	private JTable getJTable() {

		if (this.jTable == null) {

			this.jTable = new JTable();

			this.jTableStyle_1.setStyle(this.jTable);

		}

		return this.jTable;

	}

}
