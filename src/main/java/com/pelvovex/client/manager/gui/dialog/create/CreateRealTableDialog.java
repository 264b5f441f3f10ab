/*
 * Builds and runs a CREATE TABLE for one schema from a form: a table name, a read-only schema
 * field, a comment pane and an editable grid with one row per column. The constructor lays out the
 * form, loads the type list over the connection and shows the dialog only if the connection state
 * is neither -1 nor -2. OK commits any cell still being edited; check then validates the named
 * rows, and execute builds and runs the CREATE TABLE followed by the comment statements. Each
 * statement is reported through Application.outputExecuteInfo, and errors go through showError,
 * which can disconnect the tree node captured at construction.
 */
package com.pelvovex.client.manager.gui.dialog.create;

import com.pelvovex.client.manager.common.GBC;
import com.pelvovex.client.manager.action.BaseDialogAction;
import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTableNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Dialog that creates a table in the given schema: a name, a comment and a grid of column
 * definitions. OK sends one CREATE TABLE with the ticked primary key columns, then the table and
 * column comments.
 */
public class CreateRealTableDialog extends BaseDialogAction {

	private static final long serialVersionUID = 1L;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();
	private JPanel jContentPane = null;
	private JTextField txtTableName = null;//表名
	private JTextField txtSchemaName = null;//模式
	private JTextPane jTextPane = null;//表备注
	private JTable jTable = null;//列定义
	private JComboBox comboDataType = null;//数据类型
	private BaseInformationTableModel baseInformationTableModel;
	private DBConnection currentConn;
	private String schemaName;
	private String sql;
	private TreePath ObjTreePath;

	public CreateRealTableDialog(Frame owner, DBConnection currentConn, String schemaName) {
		super(owner);
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		// On connection errors the node of this path is disconnected, even if the selection moves.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		initialize();
	}

	private void initialize() {
		this.setTitle("新建表");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				Application.getResourcePath(Application.readIconValue("menu_new_rtable"))));
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// Sizes the dialog to the screen minus its insets and the configured border width and
		// height.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setModal(false);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		init();
		// init has already run, so this check sees the connection state as it stands after the
		// type query.
		if (currentConn.getConnState() != -1 && currentConn.getConnState() != -2) {
			this.setVisible(true);
		} else {
			this.dispose();
		}
	}

	/**
	 * Fills the type list from the server and starts the grid with one blank row.
	 */
	private void init() {
		txtSchemaName.setText(schemaName);
		// The empty first item lets a type cell start blank; check rejects any named row left that
		// way.
		comboDataType.addItem("");
		sql = Application.getProperties().getProperty("show_datatypes");
		try {
			currentConn.query(sql);
			// VARCHAR is added only after the query succeeds, ahead of the server's rows. Rows
			// whose first column reads "null" in any letter case are skipped.
			comboDataType.addItem("VARCHAR");
			while (currentConn.getRs().next()) {
				if (!currentConn.getRs().getString(1).equalsIgnoreCase("null")) {
					comboDataType.addItem(currentConn.getRs().getString(1));
				}
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			// After a disconnection the grid model is not set up; the state check in initialize
			// then decides whether the dialog appears.
			if (showError(e)) {
				return;
			}
		}
		// Row layout: 0 primary key, 1 name, 2 type, 3 precision, 4 scale, 5 not null, 6 default,
		// 7 comment.
		Vector<Object> column = new Vector<Object>();
		column.add("主键");
		column.add("列名");
		column.add("数据类型");
		column.add("精度");
		column.add("标度");
		column.add("不允许为空");
		column.add("默认值");
		column.add("备注");
		baseInformationTableModel = new BaseInformationTableModel(new Vector<Vector<Object>>(), column);
		jTable.setModel(baseInformationTableModel);
		// Column 2 edits through the one shared type combo box, so every row picks from the same
		// list.
		jTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(comboDataType));
		addRow();
	}

	/**
	 * Shows and logs the error; returns true when the node was disconnected.
	 */
	private boolean showError(SQLException e) {
		JOptionPane.showMessageDialog(getCurrentDialog(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
		Application.outputExecuteInfo(e.getMessage(), sql);
		Logger.getRootLogger().error(e.getMessage(), e);
		// Any state other than 0 is handled as a lost connection.
		if (currentConn.getConnState() != 0) {
			((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
			return true;
		}
		return false;
	}

	private void addRow() {
		Vector<Object> rowdata = new Vector<Object>();
		// Eight cells in grid column order; the two booleans back the check-box columns that
		// getColumnClass reports.
		rowdata.add(false);
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add("");
		rowdata.add(false);
		rowdata.add("");
		rowdata.add("");
		baseInformationTableModel.addRow(rowdata);
	}

	private class BaseInformationTableModel extends EditableTableModel {
		private static final long serialVersionUID = 1L;

		public BaseInformationTableModel(Vector<Vector<Object>> data, Vector<Object> column) {
			super(data, column);
		}

		/**
		 * The primary key and not-null columns render as check boxes.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			return (columnIndex == 0 || columnIndex == 5) ? Boolean.class : String.class;
		}
	}

	private String cell(int row, int col) {
		// Trimmed text of a cell, or "" when the cell is null. Boolean cells come back as "true"
		// or "false", which execute reads with Boolean.valueOf.
		return jTable.getValueAt(row, col) == null ? "" : jTable.getValueAt(row, col).toString().trim();
	}

	/**
	 * Checks the name and every row that has a column name; rows without a name are skipped.
	 */
	private boolean check() {
		if (txtTableName.getText().trim().equals("")) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "表名不能为空", "警告", JOptionPane.WARNING_MESSAGE);
			txtTableName.requestFocusInWindow();
			return false;
		}
		boolean hasColumn = false;
		for (int i = 0; i < jTable.getRowCount(); i++) {
			// A row with a blank name counts as unused, so a spare empty row added by addRow never
			// blocks OK.
			if (cell(i, 1).equals("")) {
				continue;
			}
			hasColumn = true;
			if (cell(i, 2).equals("")) {
				JOptionPane.showMessageDialog(getCurrentDialog(), "数据类型不能为空", "警告", JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(i, 2, false, false);
				return false;
			}
			// Precision and scale must be digits or empty, and a scale needs a precision. For
			// example, "10" with "2" passes, "" with "" passes, "" with "2" fails, and "1.5"
			// fails.
			if (!cell(i, 3).matches("(\\d)*") || !cell(i, 4).matches("(\\d)*")
					|| (cell(i, 3).equals("") && !cell(i, 4).equals(""))) {
				JOptionPane.showMessageDialog(getCurrentDialog(), "精度或标度格式错误", "警告", JOptionPane.WARNING_MESSAGE);
				jTable.changeSelection(i, 3, false, false);
				return false;
			}
		}
		if (!hasColumn) {
			JOptionPane.showMessageDialog(getCurrentDialog(), "至少需要定义一列", "警告", JOptionPane.WARNING_MESSAGE);
			jTable.changeSelection(0, 1, false, false);
			return false;
		}
		return true;
	}

	/**
	 * Runs CREATE TABLE, then COMMENT ON TABLE and COMMENT ON COLUMN for each non-empty comment.
	 * On success the table folder is refreshed and the dialog closes.
	 */
	private void execute() {
		String table = Application.QuotaDatabaseObjectDub(schemaName) + "."
				+ Application.QuotaDatabaseObjectDub(txtTableName.getText().trim());
		Vector<String> comments = new Vector<String>();
		String primaryKey = "";
		sql = "create table " + table + " (";
		// Empty before the first named column and ", " after it, so skipped rows never leave a
		// stray comma.
		String separator = "";
		for (int i = 0; i < jTable.getRowCount(); i++) {
			if (cell(i, 1).equals("")) {
				continue;
			}
			String columnName = Application.QuotaDatabaseObjectDub(cell(i, 1));
			// The type goes in exactly as chosen or typed, without quoting.
			sql += separator + columnName + " " + cell(i, 2);
			separator = ", ";
			// 精度与标度，如 NUMERIC(10,2)、VARCHAR(50)
			if (!cell(i, 3).equals("")) {
				sql += "(" + cell(i, 3) + (cell(i, 4).equals("") ? "" : "," + cell(i, 4)) + ")";
			}
			if (!cell(i, 6).equals("")) {
				sql += " default " + cell(i, 6);
			}
			// A primary key column is always declared not null, whether or not its not-null box is
			// ticked.
			if (Boolean.valueOf(cell(i, 0)) || Boolean.valueOf(cell(i, 5))) {
				sql += " not null";
			}
			if (Boolean.valueOf(cell(i, 0))) {
				// Key columns are joined in grid order; ticked rows id and code give primary
				// key(id,code) with their quoted names.
				primaryKey += (primaryKey.equals("") ? "" : ",") + columnName;
			}
			if (!cell(i, 7).equals("")) {
				comments.add("comment on column " + table + "." + columnName + " is "
						+ Application.QuotaDatabaseObjectSin(cell(i, 7)));
			}
		}
		if (!primaryKey.equals("")) {
			// The key constraint follows the last column, for example create table
			// <schema>.<table> (id INT not null, name VARCHAR(50), primary key(id)).
			sql += ", primary key(" + primaryKey + ")";
		}
		sql += ")";
		// The table comment text is not trimmed. It is inserted at index 0 so it runs before every
		// column comment.
		if (!jTextPane.getText().equals("")) {
			comments.add(0, "comment on table " + table + " is " + Application.QuotaDatabaseObjectSin(jTextPane.getText()));
		}
		// Statements run one at a time. If a comment fails, the table already exists and the
		// remaining comments are not run.
		try {
			currentConn.execute(sql);
			Application.outputExecuteInfo("执行成功", sql);
			for (String comment : comments) {
				// sql is updated before each call so that showError reports the statement that
				// failed.
				sql = comment;
				currentConn.execute(sql);
				Application.outputExecuteInfo("执行成功", sql);
			}
		} catch (SQLException e) {
			showError(e);
			return;
		}
		JOptionPane.showMessageDialog(getCurrentDialog(), "表 新建成功", "提示", JOptionPane.INFORMATION_MESSAGE);
		refresh();
		getCurrentDialog().dispose();
	}

	/**
	 * 刷新表节点及其所有子节点
	 */
	private void refresh() {
		// Works from the tree selection at the time creation ends. The folder is reloaded only if
		// that selection is a VirtualTableNode.
		TreePath currentPath = Application.getMainObjectTree().getSelectionPath();
		if (currentPath.getLastPathComponent() instanceof VirtualTableNode) {
			// Selecting the parent and then the folder again, then collapsing and expanding it,
			// makes the tree fire its selection and expansion events anew.
			Application.getMainObjectTree().setSelectionPath(currentPath.getParentPath());
			Application.getMainObjectTree().setSelectionPath(currentPath);
			Application.getMainObjectTree().collapsePath(currentPath);
			Application.getMainObjectTree().expandPath(currentPath);
		}
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(label("表    名"), new GBC(0, 0).setAnchor(GBC.WEST).setInsets(15, 20, 0, 0));
			txtTableName = new JTextField();
			jContentPane.add(txtTableName, new GBC(1, 0).setAnchor(GBC.WEST).setFill(GBC.HORIZONTAL).setWeight(1, 0).setInsets(15, 20, 0, 20));
			jContentPane.add(label("所属模式"), new GBC(0, 1).setAnchor(GBC.WEST).setInsets(6, 20, 0, 0));
			txtSchemaName = new JTextField();
			txtSchemaName.setEditable(false);
			jContentPane.add(txtSchemaName, new GBC(1, 1).setAnchor(GBC.WEST).setFill(GBC.HORIZONTAL).setWeight(1, 0).setInsets(6, 20, 0, 20));
			// Anchored north-west so the label lines up with the top of the taller comment box.
			GridBagConstraints gbcComment = new GBC(0, 2).setAnchor(GBC.NORTHWEST).setInsets(8, 20, 0, 0);
			jContentPane.add(label("备    注"), gbcComment);
			jTextPane = new JTextPane();
			JScrollPane jScrollPane2 = new JScrollPane(jTextPane);
			// The 40-pixel minimum keeps the comment box from collapsing when space is short.
			jScrollPane2.setPreferredSize(new Dimension(40, 40));
			jScrollPane2.setMinimumSize(new Dimension(40, 40));
			jContentPane.add(jScrollPane2, new GBC(1, 2).setAnchor(GBC.WEST).setFill(GBC.HORIZONTAL).setWeight(1, 0).setInsets(8, 20, 0, 20));

			jTable = new JTable();
			jTableStyle_3.setStyle(jTable);
			comboDataType = new JComboBox<String>();
			comboDataType.setBackground(Color.white);
			comboDataType.setFont(new Font("Dialog", Font.PLAIN, 12));
			JScrollPane jScrollPane = new JScrollPane(jTable);
			jScrollPaneStyle.setStyle(jScrollPane);
			GridBagConstraints gbcTable = new GBC(0, 3).setAnchor(GBC.WEST).setFill(GBC.BOTH).setWeight(1, 1).setInsets(10, 20, 10, 20);
			// The grid spans both columns and takes all extra height through weighty 1.
			gbcTable.gridwidth = 2;
			jContentPane.add(jScrollPane, gbcTable);

			// The four buttons share one cell, anchored east and spaced by their right insets.
			jContentPane.add(button("新增列(A)", KeyEvent.VK_A, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addRow();
				}
			}), buttonGbc(265));
			jContentPane.add(button("删除列(D)", KeyEvent.VK_D, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Ends any edit first so the editor is not left on a row that is being
					// removed.
					stopTableEditing();
					// Does nothing when no row is selected.
					if (jTable.getSelectedRow() != -1) {
						baseInformationTableModel.removeRow(jTable.getSelectedRow());
					}
				}
			}), buttonGbc(180));
			jContentPane.add(button("确定(O)", KeyEvent.VK_O, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The cell being typed in reaches the model before check() reads it.
					stopTableEditing();
					if (check()) {
						execute();
					}
				}
			}), buttonGbc(95));
			jContentPane.add(button("关闭(C)", KeyEvent.VK_C, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getCurrentDialog().dispose();
				}
			}), buttonGbc(10));
			jPanelStyle_2.setStyle(jContentPane);
		}
		return jContentPane;
	}

	private void stopTableEditing() {
		if (jTable.isEditing()) {
			// Pushes the editor's current value into the model.
			jTable.getCellEditor().stopCellEditing();
		}
	}

	private JLabel label(String text) {
		JLabel label = new JLabel(text);
		label.setFont(new Font("Dialog", Font.PLAIN, 12));
		return label;
	}

	private JButton button(String text, int mnemonic, ActionListener listener) {
		JButton button = new JButton(text);
		button.setMnemonic(mnemonic);
		button.setFont(new Font("Dialog", Font.PLAIN, 12));
		button.addActionListener(listener);
		return button;
	}

	private GridBagConstraints buttonGbc(int right) {
		// All four buttons sit in cell (1, 4), anchored east. Their right insets of 10, 95, 180
		// and 265 step by 85 pixels, placing Close, OK, Delete and Add from right to left.
		return new GBC(1, 4).setAnchor(GBC.EAST).setInsets(0, 0, 10, right);
	}


	private CreateRealTableDialog getCurrentDialog() {
		// Returns this for use inside anonymous listeners, where a bare this would mean the
		// listener.
		return this;
	}
}
