/*
 * Opens a full-screen window onto one table and keeps two parallel views of the shown page. The
 * table model holds the display strings the user edits, while originalRows holds the fetched
 * values, with null standing for a row added in this window. Paging and refresh rebuild both from
 * scratch through loadPage, which also clears deletedRows, so unsaved edits never survive a page
 * change. save sends deletions first, then an update or insert for each row, all through
 * executeUpdate, finding each existing row by whereClause over its original values, and reloads
 * the page on success. Any SQLException goes to showError, which may disconnect the tree node
 * captured at construction.
 */
package com.pelvovex.client.manager.gui.frame;

import com.pelvovex.client.manager.common.EditableTableModel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.style.JPanelStyle_2;
import com.pelvovex.client.manager.style.JScrollPaneStyle;
import com.pelvovex.client.manager.style.JTableStyle_3;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 查看/编辑表数据界面：分页显示表中记录，可修改单元格、新增行、删除行，保存时逐行生成
 * UPDATE/INSERT/DELETE 语句（值均以参数传入）。行以其全部可比较列的原值定位；大对象列只读。
 * SQL NULL 显示为 &lt;null&gt;，输入 &lt;null&gt; 即存为 NULL。
 */
public class EditRealTableFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Display text for SQL null in both directions: loadPage writes it for null values, new rows
	 * start filled with it, and cellValue turns it back into null.
	 */
	private static final String NULL_TEXT = "<null>";
	/**
	 * Page size, used both as the LIMIT bind and in the page arithmetic; e.g. 4001 rows give 3
	 * pages, and page 3 uses offset 4000.
	 */
	private static final int LIMIT = 2000; // 每页显示记录条数

	private DBConnection currentConn;
	private String schemaName;
	private String tableName;
	/**
	 * Built once in the constructor and concatenated into every statement, while column names are
	 * quoted per statement through quoteColumn.
	 */
	private String table; // 带引号的 模式.表名
	private TreePath ObjTreePath;
	private JTable jTable = null;
	private JLabel lblPages = null;
	private JButton btnFirst, btnBack, btnNext, btnLast;
	private JPanelStyle_2 jPanelStyle_2 = new JPanelStyle_2();
	private JScrollPaneStyle jScrollPaneStyle = new JScrollPaneStyle();
	private JTableStyle_3 jTableStyle_3 = new JTableStyle_3();

	private Vector<String> columnNames; // 表列名
	/**
	 * Indexed from 0 and parallel to columnNames; isLob reads it, so it must be filled before any
	 * cell is checked.
	 */
	private Vector<Integer> columnTypes; // java.sql.Types
	/**
	 * Index i always matches model row i: adding a row appends null here and a row to the model,
	 * and deleting removes from both, so the two must always change together.
	 */
	private Vector<Vector<Object>> originalRows; // 当前页的原始数据，新增行为 null
	/**
	 * Original values of rows removed from the model since the last load; save deletes these first
	 * and loadPage clears the list.
	 */
	private Vector<Vector<Object>> deletedRows = new Vector<Vector<Object>>();
	private EditableTableModel tableModel;
	/**
	 * Both are 1-based; loadPage clamps currentPage into 1..totalPage, and totalPage is at least 1
	 * even for an empty table.
	 */
	private int currentPage = 1;
	private int totalPage = 1;
	/**
	 * Text of the last statement sent, kept so showError can report which statement failed.
	 */
	private String sql;

	public EditRealTableFrame(DBConnection currentConn, String schemaName, String tableName) {
		this.currentConn = currentConn;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.table = Application.QuotaDatabaseObjectDub(schemaName) + "." + Application.QuotaDatabaseObjectDub(tableName);
		// A later query failure disconnects the node selected when the window opened.
		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		// Must run after the fields are set, because loadPage reads table and currentConn.
		initialize();
	}

	private void initialize() {
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// Fills the screen minus the system insets and the border sizes taken from the client
		// properties.
		this.setSize(Application.screenWidth - screenInsets.left - screenInsets.right - Application.getClientProp().getBorderWidth(),
				Application.screenHeight - screenInsets.top - screenInsets.bottom - Application.getClientProp().getBorderHeight());
		this.setLocationRelativeTo(null);
		this.setTitle("查看/编辑表数据 - " + schemaName + "." + tableName);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec"))));
		this.setContentPane(getJContentPane());
		// 如果获取数据错误直接退出操作
		if (!loadPage(1) || currentConn.getConnState() == -1 || currentConn.getConnState() == -2) {
			// The window is disposed without ever being shown when the first load fails or the
			// connection state is -1 or -2.
			dispose();
		} else {
			this.setVisible(true);
		}
	}

	/**
	 * Reads the row count and the rows of the given page; unsaved edits of the shown page are
	 * dropped. Returns false when a query failed.
	 */
	private boolean loadPage(int page) {
		int total;
		try {
			// The count is read first so the requested page can be clamped before the row query;
			// its result and statement are closed right after reading.
			sql = "select count(*) from " + table;
			currentConn.query(sql);
			// An empty result counts as 0 rows.
			total = currentConn.getRs().next() ? currentConn.getRs().getInt(1) : 0;
			currentConn.closeRsAndStmt();
			// Ceiling division with a floor of 1: a total of 0 gives 1 page, 2000 gives 1, and
			// 2001 gives 2.
			totalPage = Math.max(1, (total + LIMIT - 1) / LIMIT);
			// Clamps out-of-range requests; e.g. asking for page 5 when there are 3 pages loads
			// page 3, and asking for page 0 loads page 1.
			currentPage = Math.min(Math.max(1, page), totalPage);

			// Page size and offset are bound as parameters; only the quoted table name is
			// concatenated.
			sql = "select * from " + table + " limit ? offset ?";
			Logger.getRootLogger().debug("执行SQL：" + sql);
			PreparedStatement pstmt = currentConn.getConn().prepareStatement(sql);
			try {
				pstmt.setInt(1, LIMIT);
				pstmt.setInt(2, (currentPage - 1) * LIMIT);
				ResultSet rs = pstmt.executeQuery();
				ResultSetMetaData rsmd = rs.getMetaData();
				// Names and types are rebuilt from each result's metadata, so the column list
				// always follows the latest query.
				columnNames = new Vector<String>();
				columnTypes = new Vector<Integer>();
				for (int i = 1; i <= rsmd.getColumnCount(); i++) {
					columnNames.add(rsmd.getColumnName(i));
					columnTypes.add(rsmd.getColumnType(i));
				}
				originalRows = new Vector<Vector<Object>>();
				Vector<Vector<Object>> data = new Vector<Vector<Object>>();
				while (rs.next()) {
					Vector<Object> original = new Vector<Object>();
					Vector<Object> shown = new Vector<Object>();
					for (int i = 1; i <= columnNames.size(); i++) {
						// Large-object and binary columns are never fetched: their original stays
						// null and the cell shows an empty string, which is why they are left out
						// of every WHERE, SET and INSERT list.
						Object value = isLob(i - 1) ? null : rs.getObject(i);
						original.add(value);
						// The model holds only strings, so save compares cells against the
						// toString of the original value.
						shown.add(isLob(i - 1) ? "" : (value == null ? NULL_TEXT : value.toString()));
					}
					originalRows.add(original);
					data.add(shown);
				}
				rs.close();
				// Locks the large-object columns against editing; isLob reads the columnTypes
				// vector just rebuilt above.
				tableModel = new EditableTableModel(data, new Vector<Object>(columnNames)) {
					private static final long serialVersionUID = 1L;

					@Override
					public boolean isCellEditable(int row, int column) {
						return !isLob(column);
					}
				};
				// Replacing the model drops any unsaved edits, and the column widths set below are
				// applied to the new columns.
				jTable.setModel(tableModel);
			} finally {
				pstmt.close();
			}
		} catch (SQLException e) {
			// Returns false after the error is shown; initialize uses this to dispose the window,
			// while the paging buttons ignore it.
			showError(e);
			return false;
		}
		// Pending deletions belong to the page just replaced, so they are cleared only after the
		// new page is in place.
		deletedRows.clear();
		// Auto-resize is turned off so every column keeps its 120-pixel width instead of being
		// squeezed into the window.
		jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int i = 0; i < jTable.getColumnCount(); i++) {
			jTable.getColumnModel().getColumn(i).setPreferredWidth(120);
		}
		lblPages.setText("第 " + currentPage + " / " + totalPage + " 页，每页 " + LIMIT + " 条记录，共 " + total + " 条记录");
		// Each paging button is enabled only when pressing it would change the page.
		btnFirst.setEnabled(currentPage > 1);
		btnBack.setEnabled(currentPage > 1);
		btnNext.setEnabled(currentPage < totalPage);
		btnLast.setEnabled(currentPage < totalPage);
		return true;
	}

	/** 大对象及二进制列不参与显示、编辑和行定位 */
	private boolean isLob(int column) {
		// Takes a 0-based column index and needs columnTypes already filled by loadPage.
		switch (columnTypes.get(column)) {
		case Types.BLOB:
		case Types.CLOB:
		case Types.NCLOB:
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			return true;
		default:
			return false;
		}
	}

	private Object cellValue(int row, int column) {
		// Maps null or the NULL_TEXT marker to SQL null; any other value is returned as the model
		// holds it, normally a String, and is bound as that object by setObject.
		Object value = tableModel.getValueAt(row, column);
		return (value == null || NULL_TEXT.equals(value.toString())) ? null : value;
	}

	private String quoteColumn(int column) {
		return Application.QuotaDatabaseObjectDub(columnNames.get(column));
	}

	/**
	 * Builds " where c1 = ? and c2 is null ..." over the comparable columns and returns the values
	 * to bind, in order.
	 */
	private String whereClause(Vector<Object> original, Vector<Object> params) {
		String where = "";
		for (int i = 0; i < columnNames.size(); i++) {
			if (isLob(i)) {
				continue;
			}
			where += (where.equals("") ? " where " : " and ") + quoteColumn(i);
			// A null original needs "is null", because "= ?" bound to null never matches; no
			// parameter is added in that case, which keeps the placeholders and params in step.
			// E.g. originals (1, null, 'a') for id, note, name give " where id = ? and note is
			// null and name = ?" with params [1, 'a'].
			if (original.get(i) == null) {
				where += " is null";
			} else {
				where += " = ?";
				// Values are appended to the caller's vector, so in an update they follow the SET
				// values in placeholder order.
				params.add(original.get(i));
			}
		}
		return where;
	}

	private void executeUpdate(String statement, Vector<Object> params) throws SQLException {
		// Stored before preparing so that showError can name the statement even if preparing
		// fails; exceptions propagate to save.
		sql = statement;
		Logger.getRootLogger().debug("执行SQL：" + sql);
		PreparedStatement pstmt = currentConn.getConn().prepareStatement(sql);
		try {
			for (int i = 0; i < params.size(); i++) {
				// Parameters are bound 1-based, in the same order as the vector.
				pstmt.setObject(i + 1, params.get(i));
			}
			pstmt.executeUpdate();
			Application.outputExecuteInfo("执行成功", sql);
		} finally {
			pstmt.close();
		}
	}

	/**
	 * Sends the deletions, the changed cells of existing rows and the new rows, then reloads the
	 * page. The first failure stops the save; statements already sent stay done.
	 */
	private void save() {
		if (jTable.isEditing()) {
			// Commits a cell that is still being typed into the model; otherwise the last edit
			// would be missing from the comparisons below.
			jTable.getCellEditor().stopCellEditing();
		}
		try {
			// Deletions go first, each located by all the original values of the removed row.
			for (Vector<Object> original : deletedRows) {
				Vector<Object> params = new Vector<Object>();
				executeUpdate("delete from " + table + whereClause(original, params), params);
			}
			// originalRows.get(row) depends on the model and originalRows having the same length.
			for (int row = 0; row < tableModel.getRowCount(); row++) {
				Vector<Object> original = originalRows.get(row);
				Vector<Object> params = new Vector<Object>();
				// A null original marks a row added in this window, so the row becomes an INSERT.
				if (original == null) {
					String cols = "", marks = "";
					for (int i = 0; i < columnNames.size(); i++) {
						// Only non-null, non-LOB cells are listed, so the database supplies values
						// for the rest; a new row left all <null> sends no statement.
						if (isLob(i) || cellValue(row, i) == null) {
							continue;
						}
						cols += (cols.equals("") ? "" : ", ") + quoteColumn(i);
						marks += (marks.equals("") ? "?" : ", ?");
						params.add(cellValue(row, i));
					}
					if (!cols.equals("")) {
						executeUpdate("insert into " + table + " (" + cols + ") values (" + marks + ")", params);
						// After a successful insert, the row's original is replaced by the values
						// just sent, so if a later statement fails and the user saves again, this
						// row is compared as an existing row instead of being inserted a second
						// time.
						Vector<Object> inserted = new Vector<Object>();
						for (int i = 0; i < columnNames.size(); i++) {
							inserted.add(isLob(i) ? null : cellValue(row, i));
						}
						originalRows.set(row, inserted);
					}
					continue;
				}
				String set = "";
				for (int i = 0; i < columnNames.size(); i++) {
					// Changes are found by comparing the original's display text with the cell;
					// e.g. an original 5 shows "5", and a cell now holding "6" adds "set col = ?"
					// with "6", while a cell edited and then restored sends nothing.
					Object shown = original.get(i) == null ? NULL_TEXT : original.get(i).toString();
					if (isLob(i) || shown.equals(tableModel.getValueAt(row, i))) {
						continue;
					}
					set += (set.equals("") ? " set " : ", ") + quoteColumn(i) + " = ?";
					params.add(cellValue(row, i));
				}
				// A row with no changed cell sends no statement.
				if (!set.equals("")) {
					// The SET values were added first, so whereClause appends its values after
					// them, matching the placeholder order.
					executeUpdate("update " + table + set + whereClause(original, params), params);
				}
			}
		} catch (SQLException e) {
			showError(e);
			// Returns without reloading, so the unsaved edits stay on screen for another attempt.
			return;
		}
		// A successful save reloads the same page, which rebuilds the originals, the new rows and
		// deletedRows from the database.
		loadPage(currentPage);
	}

	private void showError(SQLException e) {
		JOptionPane.showMessageDialog(this, e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
		Application.outputExecuteInfo(e.getMessage(), sql);
		Logger.getRootLogger().error(e.getMessage(), e);
		// A connection state other than 0 disconnects the tree node that was selected when the
		// window opened, not the node selected now.
		if (currentConn.getConnState() != 0) {
			((BaseNode) ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);
		}
	}

	/**
	 * Builds the table in the centre and the button bar at the bottom; this must run before
	 * loadPage, which writes into jTable, lblPages and the paging buttons.
	 */
	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel(new BorderLayout());
		jTable = new JTable();
		jTableStyle_3.setStyle(jTable);
		JScrollPane jScrollPane = new JScrollPane(jTable);
		jScrollPaneStyle.setStyle(jScrollPane);
		jContentPane.add(jScrollPane, BorderLayout.CENTER);

		JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Paging targets are computed from currentPage and totalPage at click time, and loadPage
		// clamps them into range.
		btnFirst = button("首页", 0, e -> loadPage(1));
		btnBack = button("上一页", 0, e -> loadPage(currentPage - 1));
		btnNext = button("下一页", 0, e -> loadPage(currentPage + 1));
		btnLast = button("末页", 0, e -> loadPage(totalPage));
		lblPages = new JLabel();
		lblPages.setFont(new Font("Dialog", Font.PLAIN, 12));
		jPanel.add(btnFirst);
		jPanel.add(btnBack);
		jPanel.add(btnNext);
		jPanel.add(btnLast);
		jPanel.add(lblPages);
		jPanel.add(button("新增行(A)", KeyEvent.VK_A, e -> {
			// A new row shows <null> in each editable cell and an empty string in each LOB cell,
			// like a fetched row.
			Vector<Object> row = new Vector<Object>();
			for (int i = 0; i < columnNames.size(); i++) {
				row.add(isLob(i) ? "" : NULL_TEXT);
			}
			originalRows.add(null);
			tableModel.addRow(row);
		}));
		jPanel.add(button("删除行(D)", KeyEvent.VK_D, e -> {
			if (jTable.isEditing()) {
				// Cancels any open edit so the editor does not write into a row that is being
				// removed.
				jTable.getCellEditor().cancelCellEditing();
			}
			int[] rows = jTable.getSelectedRows();
			// Walks the selection from the bottom, because getSelectedRows is ascending and
			// removing a higher index first keeps the lower indexes valid; e.g. for rows 2 and 5,
			// row 5 is removed before row 2.
			for (int i = rows.length - 1; i >= 0; i--) {
				// Only rows that came from the database are queued for DELETE; unsaved new rows
				// are simply dropped.
				if (originalRows.get(rows[i]) != null) {
					deletedRows.add(originalRows.get(rows[i]));
				}
				originalRows.remove(rows[i]);
				tableModel.removeRow(rows[i]);
			}
		}));
		jPanel.add(button("保存(S)", KeyEvent.VK_S, e -> save()));
		jPanel.add(button("刷新(R)", KeyEvent.VK_R, e -> loadPage(currentPage)));
		jPanel.add(button("关闭(C)", KeyEvent.VK_C, e -> dispose()));
		jPanelStyle_2.setStyle(jPanel);
		jContentPane.add(jPanel, BorderLayout.SOUTH);
		jPanelStyle_2.setStyle(jContentPane);
		return jContentPane;
	}

	private JButton button(String text, int mnemonic, ActionListener listener) {
		JButton button = new JButton(text);
		// A mnemonic of 0 means none; the paging buttons pass 0.
		if (mnemonic != 0) {
			button.setMnemonic(mnemonic);
		}
		button.setFont(new Font("Dialog", Font.PLAIN, 12));
		button.addActionListener(listener);
		return button;
	}
}
