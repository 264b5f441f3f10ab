package com.pelvovex.client.manager.gui.dialog.exp;

import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.common.PopedomTreeCellRenderer;
import com.pelvovex.client.manager.style.JPanelStyle_1;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JTreeStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;

/**
 * Dialog for choosing a table, and in single-table mode its columns, to export. The schema tree
 * drives the column table shown beside it.
 */
public class ExportTableDataDialog extends DatabaseObjectAction implements
		ActionListener {

	private JPanel jContentPane = null;
	private JPanelStyle_1 jPanelStyle_1 = new JPanelStyle_1();
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JTreeStyle jTreeStyle = new JTreeStyle();
	private JPanel panTop = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;

	private JPanel panMiddle = null;

	private JTable jTable = null;

	private JPanel panBottom = null;
	private JLabel jLabel5 = null;

	private JButton btnFinish = null;
	private JTextField txtAim_FilePath = null;
	private JButton btnAim_FilePath = null;

	private JLabel jLabel7 = null;

	private JScrollPane jScrollPane1 = null;

	private JTree jTree = null;

	private String schemaName;

	private String tableName;
	private DBConnection currentConn;
	private Vector<Vector<Object>> data;
	private Vector<Object> rowdata;
	private Vector<Object> column;
	private CheckBoxTreeNode root;
	private TableColumnSelectModel tableColumnInforTableModel;
	
	public Object[] parameters = null;
	// 定义一个messageFormat，以便处理带参数的消息
	public MessageFormat messageFormat = null;

	/**
	 * Marks tree nodes that stand for schemas. The instanceof checks in init and on expansion load
	 * tables only under these nodes.
	 */
	public class RealSchema extends CheckBoxTreeNode {

		private static final long serialVersionUID = 1L;

		public RealSchema(String schemaName) {
			super(schemaName);
		}
	}

	/**
	 * 除选择列外所有的单元格都不能编辑，并且设置各列的数据类型
	 */
	private class TableColumnSelectModel extends EditableTableModel {

		private static final long serialVersionUID = 1L;

		public TableColumnSelectModel(Vector<Vector<Object>> data,
				Vector<Object> column) {
			super(data, column);
		}

		/**
		 * Column 1 holds the Boolean "选择" flag when single-table export is selected.
		 */
		public boolean isCellEditable(int row, int column) {
			// 只有第1列(选择列)可以编辑,其余都不能编辑
			if (column != 1) {
				return false;
			}
			return true;
		}

		/**
		 * 用来获取列的数据类型
		 */
		@SuppressWarnings("rawtypes")
		public Class getColumnClass(int columnIndex) {
			// The column class is taken from row 0, so the Boolean false put in column 1 makes
			// JTable draw and edit a checkbox there. A null in row 0 gives String.
			if (getValueAt(0, columnIndex) == null) {
				return "<null>".getClass();
			}
			return super.getValueAt(0, columnIndex).getClass();
		}
	}	

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	public void init() {
		
		root = new CheckBoxTreeNode("root");
		jTree = new JTree(root);
		addRealSchema(root);
		CheckBoxTreeNode currentNode = (CheckBoxTreeNode) jTree.getModel()
				.getRoot();
		// Requires at least one schema under root, because the first child is fetched before the
		// loop starts.
		Enumeration e = currentNode.children();
		CheckBoxTreeNode node = (CheckBoxTreeNode) e.nextElement();
		for (int i = 0; i <= (root.getChildCount() - 1); i++) {
			if (node instanceof RealSchema) {
				schemaName = node.toString();
				
				// 把该模式下的表加入到这个节点中
				addRealTable(node, schemaName,node.isSelected());
			}
			// Advance only while more children remain, so nextElement is never called past the
			// last schema.
			if (i < root.getChildCount() - 1) {
				node.children();
				node = (CheckBoxTreeNode) e.nextElement();
			}
		}

		((DefaultTreeModel) jTree.getModel()).reload(currentNode);
		// Rows are expanded from last to first, so each expansion leaves the row numbers of the
		// schemas still to expand unchanged. With 3 schemas this expands rows 3, 2, 1, since the
		// root is still row 0 here.
		for (int i = 0; i < root.getChildCount(); i++) {
			jTree.expandRow(root.getChildCount() - i);
		}
		jTree.setRootVisible(false);
		jTree.setShowsRootHandles(true);
		jTreeStyle.setStyle(jTree);
		jScrollPane1.setViewportView(jTree);
		
		jTree.addMouseListener(new CheckBoxTreeNodeSelectionListener());
		
		//选择导出多表数据时设置复选框树.
		if(this.getRdbtnExpOne().isSelected())
		{
			jTree.setCellRenderer(new PopedomTreeCellRenderer());//设置图标样式(无复选框)
		}else{
			jTree.setCellRenderer(new CheckBoxTreeCellRenderer());//设置复选框树
		}
		
		// 添加展开事件
		jTree.addTreeExpansionListener(new TreeExpansionListener() {

			public void treeCollapsed(TreeExpansionEvent e) {
			}

			// Children are dropped and re-queried on every expansion. Each table node takes its
			// checked state from the schema node at that moment.
			public void treeExpanded(TreeExpansionEvent e) {
				
				CheckBoxTreeNode currentNode = (CheckBoxTreeNode) e.getPath()
						.getLastPathComponent();
				currentNode.removeAllChildren();
				if (currentNode instanceof RealSchema) {
					// This overwrites the shared schemaName field, which the selection listener
					// also sets.
					schemaName = e.getPath().getLastPathComponent().toString();

					addRealTable(currentNode, schemaName, currentNode.isSelected());
				}
				((DefaultTreeModel) jTree.getModel()).reload(currentNode);

			}

		});
		
		jTree
		.addTreeSelectionListener(new TreeSelectionListener() {

			// The selected node's parent is taken as the schema and the node itself as the table.
			// This assumes a table leaf two levels below the hidden root.
			public void valueChanged(
					TreeSelectionEvent e) {
				schemaName = e.getPath().getParentPath()
						.getLastPathComponent().toString();
				tableName = e.getPath().getLastPathComponent()
						.toString();
				// 生成列名
				column = new Vector<Object>();
				// 定义行数据
				data = new Vector<Vector<Object>>();
				ResultSet rsm = null;
				// These locals shadow the public fields of the same names, which stay untouched.
				// The names are quoted before being placed into the SQL.
				Object[] parameters = new String[] {
						Application.QuotaDatabaseObjectSin(schemaName),
						Application.QuotaDatabaseObjectSin(tableName) };
				MessageFormat messageFormat = new MessageFormat(Application
						.getProperties().getProperty(
								"ExportUserObjectsDataDialog.collectTableColumnInfo"));// 收集列相关信息
				String sql = messageFormat.format(parameters);
				int seq = 0; // 序号
				// This second query is read in step with the first one. rsm is advanced once per
				// row of currentConn's result, so both must return the same columns in COL_NO
				// order. Its column 2 is type_name and column 6 is TIMESTAMP_T.
				String sql_str = "select col_name,type_name,\"VARYING\",NOT_NULL,IS_SERIAL,TIMESTAMP_T,DEF_VAL,COMMENTS,SCALE,COL_NO FROM ALL_COLUMNS A  WHERE table_id=(select table_id from ALL_tables where "
						+ "table_name =" +
								parameters[1]
								+ " and schema_id = (select schema_id from all_schemas where schema_name = "+
								parameters[0]+ ")) " +
								"ORDER BY COL_NO";
				Statement sta = null;
				// If the statement cannot be created, rsm stays null.
				try {
					sta = currentConn.getConn().createStatement();
					rsm = sta.executeQuery(sql_str);
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
				try {
					currentConn.query(sql);// 执行SQL查询
					while (currentConn.getRs().next()) {
						rsm.next();
						rowdata = new Vector<Object>();

						seq++;
						rowdata.add(seq);

						// The extra false value at index 1 lines up with the "选择" header added
						// below. Without it, rows would be one cell short of the header.
						if (getRdbtnExpOne().isSelected()) {
							rowdata.add(false);
						}

						rowdata.add(currentConn.getRs().getString(1));

						// Type shown in the table: CHAR with the varying flag becomes VARCHAR.
						// DATETIME with TIMESTAMP_T 'i' becomes TIMESTAMP, and with 'u' becomes
						// TIMESTAMP AUTO UPDATE. Every other type is shown as the first query's
						// type name.
						if (currentConn.getRs().getString(2).equals(
								"CHAR")
								&& currentConn.getRs().getBoolean(3) == true) {
							rowdata.add("VARCHAR");
						} else if (rsm.getString(2).equalsIgnoreCase(
								"DATETIME")
								&& rsm.getString(6).equalsIgnoreCase(
										"i"))
							rowdata.add("TIMESTAMP");
						else if (rsm.getString(2).equalsIgnoreCase(
								"DATETIME")
								&& rsm.getString(6).equalsIgnoreCase(
										"u"))
							rowdata.add("TIMESTAMP AUTO UPDATE");

						else
							rowdata.add(currentConn.getRs()
									.getString(2));

						data.add(rowdata);
						
					}
					// Headers are built after the rows and must match their width: 4 cells in
					// single-table mode, 3 otherwise.
					column.add("序号");
					if (getRdbtnExpOne().isSelected()) {
						column.add("选择");
						column.add("列名");
						column.add("数据类型");
						tableColumnInforTableModel = new TableColumnSelectModel(
								data, column); // 生成模型
						jTable.setModel(tableColumnInforTableModel);
						jTable.setName(getCurrentSchema() + "."
								+ getCurrentTableName());
						// 设置各列的宽度,尽量按照目前数据表的显示来定
						jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
						jTable.getTableHeader().getColumnModel().getColumn(
								0).setPreferredWidth(40);
						jTable.getTableHeader().getColumnModel().getColumn(
								1).setPreferredWidth(60);
						jTable.getTableHeader().getColumnModel().getColumn(
								2).setPreferredWidth(160);
						// The fixed widths 40 + 60 + 160 = 260, plus 3 more, are subtracted so the
						// last column fills the view. For a viewport 600 wide it gets 337.
						jTable.getTableHeader().getColumnModel().getColumn(
								3).setPreferredWidth(
								(getJScrollPane2().getWidth() - 263));//设置最后一列为其自适应宽度
					}
					else{
						column.add("列名");
						column.add("数据类型");
						tableColumnInforTableModel = new TableColumnSelectModel(
								data, column); // 生成模型
						jTable.setModel(tableColumnInforTableModel);
						jTable.setName(getCurrentSchema() + "."
								+ getCurrentTableName());
						// 设置各列的宽度,尽量按照目前数据表的显示来定
						jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
						jTable.getTableHeader().getColumnModel().getColumn(
								0).setPreferredWidth(40);
						jTable.getTableHeader().getColumnModel().getColumn(
								1).setPreferredWidth(160);
						jTable.getTableHeader().getColumnModel().getColumn(
								2).setPreferredWidth(
								(getJScrollPane2().getWidth() - 263));//设置最后一列为其自适应宽度
					}

				} catch (SQLException se) {
					JOptionPane.showMessageDialog(Application
							.getMainFrame(), se.getMessage(), "错误",
							JOptionPane.ERROR_MESSAGE);
					Logger.getRootLogger().error(se.getMessage(), se);
				}
			}

		});
	}	

	/**
	 * 查询所有模式,并且把它们放到根节点下
	 */
	private void addRealSchema(CheckBoxTreeNode root) {
		// The query text comes from the properties file. Its first result column is used as the
		// schema name.
		String sql = Application.getProperties().getProperty(
				"gui.panel.realpanel.RealUserPanel.addRealSchema");
		try {
			currentConn.query(sql);
			while (currentConn.getRs().next()) {
				RealSchema realSchema = new RealSchema(currentConn.getRs()
						.getString(1));
				root.add(realSchema);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application
					.getMainFrame(), e.getMessage(), "错误",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Three stacked rows: the banner and the bottom bar keep their height, and only the middle
		// row (weighty 1) absorbs extra vertical space.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.gridy = 2;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.weighty = 1.0D;
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.gridy = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getPanTop(), gridBagConstraints);
			jContentPane.add(getPanMiddle(), gridBagConstraints1);
			jContentPane.add(getPanButtom(), gridBagConstraints2);
		}
		return jContentPane;
	}

	/**
	 * This method initializes panTop
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanTop() {
		// The banner pieces all share cell (0,0) and are placed by anchor and insets. Their add
		// order decides which draws on top.
		if (panTop == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("divider_top")))));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new Insets(0, 0, 0, 15);
			gridBagConstraints4.gridy = 0;
			jLabel3 = new JLabel();
			jLabel3.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("log_right")))));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(20, 80, 0, 0);
			gridBagConstraints3.gridy = 0;
			jLabel2 = new JLabel();
			jLabel2.setText("请选择需要导出的表对象");
			jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			jLabel2.setForeground(Color.white);
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 78, 20, 0);
			gridBagConstraints2.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("选择导出对象");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 18));
			jLabel1.setForeground(Color.white);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 15, 0, 0);
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.gridy = 0;
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("log_left")))));

			panTop = new JPanel();
			panTop.setLayout(new GridBagLayout());
			panTop.add(jLabel, gridBagConstraints1);
			panTop.add(jLabel1, gridBagConstraints2);
			panTop.add(jLabel2, gridBagConstraints3);
			panTop.add(jLabel3, gridBagConstraints4);

			jPanelStyle_1.setStyle(panTop);
		}
		return panTop;
	}

	/**
	 * This method initializes panMiddle
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanMiddle() {
		if (panMiddle == null) {

			// Weights 4 to 1 give the object area four fifths of the extra height and the settings
			// area one fifth.
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.weightx = 1.0D;
			gridBagConstraints13.weighty = 1.0D;
			gridBagConstraints13.gridy = 1;
			
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.fill = GridBagConstraints.BOTH;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.weighty = 4.0D;
			gridBagConstraints12.gridy = 0;
			
			panMiddle = new JPanel();
			panMiddle.setLayout(new GridBagLayout());
			
			panMiddle.add(getPanObject(), gridBagConstraints12);
			panMiddle.add(getPanSet(), gridBagConstraints13);
			
			jPanelStyle_2.setStyle(panMiddle);
		}
		return panMiddle;
	}

	/**
	 * This method initializes panBottom
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanButtom() {
		if (panBottom == null) {

			// The buttons all share cell (0,1) and sit side by side only through right insets of
			// 15, 92 and 170. Changing a button width can make them overlap.
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(10, 0, 10, 15);
			gridBagConstraints11.gridy = 1;

			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			gridBagConstraints10.insets = new Insets(10, 0, 10, 92);
			gridBagConstraints10.gridy = 1;

			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(10, 0, 10, 170);
			gridBagConstraints9.gridy = 1;
			

			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridy = 1;

			gridBagConstraints8.insets = new Insets(10, 115, 10, 0);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 0;
			
			// The progress bar uses the same cell and left inset 115 as the path field, so both
			// occupy the same spot.
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

			gridBagConstraints12.gridy = 1;

			gridBagConstraints12.insets = new Insets(10, 115, 10, 0);
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridx = 0;

			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.insets = new Insets(10, 115, 10, 0);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 0;

			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(10, 10, 10, 0);
			gridBagConstraints7.gridy = 1;
			jLabel7 = new JLabel();
			jLabel7.setText("请选择导出路径：");
			jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0D;
			jLabel5 = new JLabel();
			jLabel5.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("divider_bottom")))));

			panBottom = new JPanel();
			panBottom.setLayout(new GridBagLayout());
			panBottom.add(jLabel5, gridBagConstraints6);
			panBottom.add(jLabel7, gridBagConstraints7);
			panBottom.add(getTxtAim_FilePath(), gridBagConstraints8);
			panBottom.add(getBtnAim_FilePath(), gridBagConstraints9);
			panBottom.add(getProgressBar(), gridBagConstraints12);
			panBottom.add(getBtnExport(), gridBagConstraints10);
			panBottom.add(getBtnCancel(), gridBagConstraints11);

			jPanelStyle_2.setStyle(panBottom);
		}
		return panBottom;
	}

	/**
	 * This method initializes txtAim_FilePath
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtAim_FilePath() {
		if (txtAim_FilePath == null) {
			txtAim_FilePath = new JTextField();
			txtAim_FilePath.setBackground(Color.white);
			// The later colour wins over the white set just above.
			txtAim_FilePath.setBackground(new Color(228, 238, 252));
			txtAim_FilePath.setPreferredSize(new Dimension(382, 22));
			txtAim_FilePath.setMinimumSize(new Dimension(382, 22));
			txtAim_FilePath.setMaximumSize(new Dimension(382, 22));
			// The path cannot be typed. It is filled only through the "选择" button, which this
			// class handles as its ActionListener.
			txtAim_FilePath.setEditable(false);
			txtAim_FilePath.setBorder(null);
		}
		return txtAim_FilePath;
	}

	/**
	 * This method initializes btnAim_FilePath
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnAim_FilePath() {
		if (btnAim_FilePath == null) {
			btnAim_FilePath = new JButton();
			btnAim_FilePath.setText("选择");
			btnAim_FilePath.setFont(new Font("Dialog", Font.PLAIN, 12));
			btnAim_FilePath.setPreferredSize(new Dimension(58, 22));
			btnAim_FilePath.setMinimumSize(new Dimension(58, 22));
			btnAim_FilePath.setMaximumSize(new Dimension(58, 22));

			btnAim_FilePath.addActionListener(this);
		}
		return btnAim_FilePath;
	}

	/**
	 * This method initializes btnFinish
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnExport() {
		if (btnFinish == null) {
			btnFinish = new JButton();
			btnFinish.setText("导出(E)");
			// VK_E matches the "(E)" in the button label.
			btnFinish.setMnemonic(KeyEvent.VK_E); // 设置快捷键
			btnFinish.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Export clicks go to this class's actionPerformed, the same method that handles the
			// path button.
			btnFinish.addActionListener(this);
		}
		return btnFinish;
	}
	
}
