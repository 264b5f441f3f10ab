/*
 * Shows live details of one database synonym in a single read-only table, under a header that
 * holds an icon and the synonym name. The constructor builds the layout once. Each load call runs
 * a lookup query built from a configured pattern and turns each result row into seven display
 * cells. It then runs a second configured query that can replace the procedure-or-function label
 * with that query's third-column text. If the lookup finds nothing, the user is told and the tree
 * selection moves to the parent node; getObj_exist reports the outcome.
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
 * <p>Title: RealSynonymInfor</p>
 *
 */
public class RealSynonymInforPanel extends BasePanelAction
{
	private static final long serialVersionUID = 1L;
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();

	private JTable jTable = null;

	private JTableStyle_2 jTableStyle_2 = new JTableStyle_2();

	private JScrollPane jScrollPane = null;

	private JPanel jPaneHeader = null;

	// 分隔线面板
	private JPanel jPanelLine = null;

	// 基本信息面板
	private JPanel jPanelBasicInfor = null;

	// 带图标的标签
	private JLabel labelImage = null;

	/**
	 * Header text; load sets it to the requested synonym name before any query runs, so it shows
	 * that name even when the synonym is not found.
	 */
	private JLabel labelDatabaseObject = null;
	// 要执行的SQL语句
	private String sql;

	/**
	 * Header cells for the table model, rebuilt on every load so repeated loads do not pile up
	 * headers.
	 */
	private Vector<Object> column;

	private Vector<Object> rowData;

	/**
	 * All rows shown by the table; it backs the model built at the end of load.
	 */
	private Vector<Vector<Object>> data;

	private UneditableTableModel uneditableTableModel;

	/**
	 * Set to false at the start of each load and to true as soon as the lookup returns a row;
	 * starts false, so it also reads false before any load.
	 */
	private boolean obj_exist = false;

	/**
	 * Captured when the panel is constructed, so it names the node that was selected then, not at
	 * load time; load calls disconnection on that node when a query fails while the connection
	 * state is not 0.
	 */
	private TreePath ObjTreePath = Application.getMainObjectTree().getSelectionPath();

	/**
	 * This is the default constructor
	 */
	public RealSynonymInforPanel() {
		super();
		// initialize must run before load, because load writes to labelDatabaseObject and jTable,
		// which are created there.
		initialize();
	}

	/**
	 * 加载同义词实时信息
	 * 
	 * @param currentConn
	 *            当前连接
	 * @param schemaName
	 *            模式名称
	 * @param synonymName
	 *            同义词名称
	 */
	public void load(DBConnection currentConn, String schemaName,
			String synonymName, String syn_sche_name) {
		labelDatabaseObject.setText(synonymName);
		int syn_sche_id;
		// 先判断该同义词是否存在 如果不存在 则提示返回
		syn_sche_id = 0;
		obj_exist = false;
		data = new Vector<Vector<Object>>();
		column = new Vector<Object>();
		String[] arguments;

		// An empty syn_sche_name gives the first argument 0 and any other value gives -2.
		// syn_sche_name must not be null, since equals is called on it.
		if (syn_sche_name.equals(""))
			syn_sche_id = 0;
		else
			syn_sche_id = -2;
		// Pattern slots are {0} the id, {1} and {3} the synonym name and {2} syn_sche_name. Each
		// name passes through QuotaDatabaseObjectSin before it is substituted.
		arguments = new String[] { String.valueOf(syn_sche_id),
				Application.QuotaDatabaseObjectSin(synonymName),
				Application.QuotaDatabaseObjectSin(syn_sche_name),
				Application.QuotaDatabaseObjectSin(synonymName) };
		MessageFormat messageFormat = new MessageFormat(Application
				.getProperties().getProperty(
						"gui.panel.realInfor.RealSynonymInforPanel.synonymInfo"));
		// sql keeps the final text so the error handler can report it together with the message.
		sql = messageFormat.format(arguments);
		try {
			currentConn.query(sql);

			// Each result row becomes seven cells in order: columns 1 to 3 as text, column 4 as
			// Public or Private, the column 5 code as a type label, then columns 6 and 7, which
			// the second query matches against.
			while (currentConn.getRs().next()) {
				obj_exist = true;
				rowData = new Vector<Object>();
				rowData.add(currentConn.getRs().getString(1));
				rowData.add(currentConn.getRs().getString(2));
				rowData.add(currentConn.getRs().getString(3));
				rowData.add(currentConn.getRs().getBoolean(4) ? "Public"
						: "Private");
				// Codes 5, 7, 8, 9 and 18 map to fixed labels, and any other code gets the unknown
				// label. Only the code 7 label is looked at again later.
				switch (currentConn.getRs().getInt(5)) {
				case 5:
					rowData.add("表");
					break;
				case 7:
					rowData.add("存储过程或函数");
					break;
				case 8:
					rowData.add("序列值");
					break;
				case 9:
					rowData.add("视图");
					break;
				case 18:
					rowData.add("包");
					break;
				default:
					rowData.add("未知");
					break;
				}
				rowData.add(currentConn.getRs().getString(6));
				rowData.add(currentConn.getRs().getString(7));
				data.add(rowData);
			}
			// With no rows the method returns here, before the headers and model are set, so the
			// table keeps the model from any earlier load.
			if (!obj_exist) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), "不存在此同义词",
						"提示", JOptionPane.INFORMATION_MESSAGE);
				refresh_parent();
				return;
			} else {
				currentConn.closeRsAndStmt();
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// When the connection state is not 0, the node saved at construction is disconnected
			// and loading stops. With state 0, the method goes on to the second query and shows
			// the rows read before the error.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
				return;
			}
		}

		// This query has no arguments. For every row it returns, each data row whose cell 4 is the
		// procedure-or-function label and whose cells 5 and 6 equal result columns 1 and 2,
		// ignoring case, gets cell 4 replaced.
		sql = Application
				.getProperties()
				.getProperty(
						"gui.panel.realInfor.RealSynonymInforPanel.ProcFuncInfo");
		try {
			currentConn.query(sql);

			while (currentConn.getRs().next()) {
				for (int i = 0; i < data.size(); i++) {
					if (data.get(i).get(4).toString().equals("存储过程或函数")) {
						if (data
								.get(i)
								.get(5)
								.toString()
								.equalsIgnoreCase(
										currentConn.getRs().getString(1))
								&& data
										.get(i)
										.get(6)
										.toString()
										.equalsIgnoreCase(
												currentConn.getRs()
														.getString(2))) {
							// Example: the row [s, sch, own, Public, label, HR, CALC] and the
							// result (hr, calc, X) give cell 4 = X. After this the cell no longer
							// equals the label, so later result rows cannot overwrite it.
							data.get(i).removeElementAt(4);
							data.get(i).insertElementAt(
									currentConn.getRs().getString(3), 4);
						}
					}
				}
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),
					e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			Logger.getRootLogger().error(e.getMessage(), e);
			// This failure path does not return, so the rows are still shown, keeping their
			// unreplaced labels.
			if (currentConn.getConnState() != 0) {
				((BaseNode) ObjTreePath.getLastPathComponent())
						.disconnection(ObjTreePath);
			}
		}
		// Seven headers, one per cell added for each row above.
		column.add("同义词名");
		column.add("所属模式");
		column.add("属主");
		column.add("作用域");
		column.add("对象类型");
		column.add("对象所属模式");
		column.add("对象名");
		uneditableTableModel = new UneditableTableModel(data, column);
		jTable.setModel(uneditableTableModel);
		// Every column, all seven, gets a preferred width of 119.
		for (int i = 0; i < column.size(); i++) {
			jTable.getTableHeader().getColumnModel().getColumn(i)
					.setPreferredWidth(119);
		}
	}

	public boolean getObj_exist() {

		return obj_exist;
	}

	/**
	 * Works from the tree's current selection, not from ObjTreePath. It selects the parent of that
	 * node, then collapses and re-expands the parent.
	 */
	private void refresh_parent() {
		TreePath parentPath = Application.getMainObjectTree().getSelectionPath()
				.getParentPath();
		Application.getMainObjectTree().setSelectionPath(parentPath);
		Application.getMainObjectTree().collapsePath(parentPath);
		Application.getMainObjectTree().expandPath(parentPath);
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Lays out three rows in one column: the header in row 0, the bordered line panel in row 1
		// with a 5-pixel bottom gap, and the info panel in row 2. Row 2 is the only one with
		// weights, so it takes all extra space.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 1.0D;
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
		this.setName("RealSynonymInfor");
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());
		this.add(getJPanelHeader(), gridBagConstraints);
		this.add(getJPanelLine(), gridBagConstraints1);
		this.add(getJPanelBasicInfor(), gridBagConstraints2);
		this.setBorder(BorderFactory.createEtchedBorder());
		jPanelStyle_2.setStyle(this);
	}

	/**
	 * This method initializes jPaneHeader
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHeader() {
		if (jPaneHeader == null) {
			// Both labels are placed in cell (0,0). The name label's 40-pixel left inset offsets
			// its text past the icon, and the icon label carries the weights.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10, 40, 0, 0);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints.gridx = 0;
			labelImage = new JLabel();
			labelImage.setFont(new Font("Dialog", Font.PLAIN, 20));
			labelImage.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(
							Application.getResourcePath(Application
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

	/**
	 * This method initializes jPanelLine
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLine() {
		if (jPanelLine == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1D;
			gridBagConstraints.weighty = 1D;
			gridBagConstraints.gridx = 0;
			jPanelLine = new JPanel();
			jPanelLine.setLayout(new GridBagLayout());
			// A Swing component has only one parent. getJPanelBasicInfor runs after this in
			// initialize and adds the same scroll pane, which moves it there and leaves this panel
			// showing only its line border.
			jPanelLine.add(getJScrollPane(), gridBagConstraints);
			jPanelLine.setBorder(BorderFactory.createLineBorder(new Color(0x1D,
					0x5D, 0x9C)));
			jPanelStyle_2.setStyle(jPanelLine);
		}
		return jPanelLine;
	}

	/**
	 * This method initializes jPanelBasicInfor
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBasicInfor() {
		if (jPanelBasicInfor == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1D;
			gridBagConstraints.weighty = 1D;
			gridBagConstraints.gridx = 0;
			jPanelBasicInfor = new JPanel();
			jPanelBasicInfor.setLayout(new GridBagLayout());
			jPanelBasicInfor.add(getJScrollPane(), gridBagConstraints);
			jPanelStyle_2.setStyle(jPanelBasicInfor);
		}
		return jPanelBasicInfor;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		// Created once and shared by both panels above; the table inside it is the one load fills.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPaneStyle.setStyle(jScrollPane);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		// The table itself is created once; load replaces only its model.
		if (jTable == null) {
			jTable = new JTable();
			jTableStyle_2.setStyle(jTable);
		}
		return jTable;
	}
}
