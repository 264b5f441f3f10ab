/*
 * Exercises the client's table export, text and SQL import, DDL export, object backup and restore,
 * and editing in the table data window. Results are checked in files under a per-test temporary
 * folder, or by reading the table's rows back over the client's connection. withTable sets up a
 * fresh table T+name for each test, and rows renders it as "ID:NAME" lines for exact comparison.
 * choose answers whichever file chooser the previous button opened. The backup test borrows
 * AdministrationTest's popup, checkFirstRow, module and count helpers, and restores the backup
 * module switch in finally.
 */
package com.pelvovex.client.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvovex.client.manager.gui.dialog.exp.ExportTableDataDialog;
import com.pelvovex.client.manager.gui.dialog.exp.ExportUserObjectsDialog;
import com.pelvovex.client.manager.gui.dialog.imp.SqlImportDialog;
import com.pelvovex.client.manager.gui.dialog.imp.TextImportDialog;
import com.pelvovex.client.manager.gui.frame.EditRealTableFrame;
import com.pelvovex.client.manager.gui.panel.realpanel.RealBackupRestoreObjectPanel;
import com.pelvovex.client.manager.system.Application;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Table data and object DDL to and from files, and rows edited in the table data window. */
public class DataTransferTest extends GuiTestSupport {

	/**
	 * The rule gives each test its own fresh folder, so fixed names such as rows.txt or rows.csv
	 * can be reused from test to test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Logs in as name, creates table T+name with an int key ID and a NAME column holding the given rows, returns the database path. */
	private static TreePath withTable(String name, String rows) throws Exception {
		// loggedIn returns the database node's path; the table is created through that instance's
		// connection, in the session's schema.
		TreePath db = StartAndLoginTest.loggedIn(name);
		ObjectTreeTest.sql(name, "create table T" + name + "(ID int primary key, NAME varchar(20))");
		// An empty string skips the insert; otherwise rows is a VALUES list such as "(1, 'alpha'),
		// (2, 'beta')".
		if (!rows.isEmpty())
			ObjectTreeTest.sql(name, "insert into T" + name + " values" + rows);
		// Leaves the database node selected before any action is fired.
		select(db);
		return db;
	}

	/** The table's rows as "ID:NAME" lines in key order. */
	private static String rows(String name) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (Statement st = ObjectTreeTest.connection(name).getConn().createStatement();
				ResultSet rs = st.executeQuery("select ID, NAME from T" + name + " order by ID")) {
			// For rows (1, 'alpha') and (2, 'beta') this builds "1:alpha\n2:beta\n"; a null NAME
			// would print as "null".
			while (rs.next())
				sb.append(rs.getInt(1)).append(':').append(rs.getString(2)).append('\n');
		}
		return sb.toString();
	}

	/** Picks f in the file chooser a button opened, under the filter whose description holds filter, as Save/Open does. */
	private static void choose(File f, String filter) throws Exception {
		// Searches every showing dialog for a JFileChooser nested at any depth; find runs once to
		// test and once to return the chooser.
		JFileChooser ch = waitFor("file chooser", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JFileChooser.class) != null)
					return find((JDialog) w, JFileChooser.class);
			return null;
		});
		onEdt(() -> {
			// Every filter whose description contains the text is set in turn, so the last match
			// wins. With no match the current filter stays.
			for (FileFilter ff : ch.getChoosableFileFilters())
				if (ff.getDescription().contains(filter))
					ch.setFileFilter(ff);
			// approveSelection acts like the chooser's Save or Open button, with f as the chosen
			// file.
			ch.setSelectedFile(f);
			ch.approveSelection();
			return null;
		});
	}



	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** Opens the text import dialog, picks the file and the table T+name in schema PUBLIC. */
	private TextImportDialog textImport(String name, String content) throws Exception {
		// newFile creates an empty file, whose content is then written in UTF-8.
		File in = tmp.newFile("rows.txt");
		Files.write(in.toPath(), content.getBytes(StandardCharsets.UTF_8));
		act("Import Table Data...");
		TextImportDialog d = window(TextImportDialog.class);
		click(d, "btnOpen");
		choose(in, "txt");
		JComboBox<?> owner = field(d, "comboBoxOwner");
		JComboBox<?> table = field(d, "comboBoxTable");
		// Waits until the owner combo's model lists PUBLIC, which also requires that model to be a
		// DefaultComboBoxModel.
		waitFor("schemas", () -> ((javax.swing.DefaultComboBoxModel<?>) owner.getModel()).getIndexOf("PUBLIC") >= 0 ? owner : null);
		// Owner and table are set in one event-thread task, owner first.
		onEdt(() -> { owner.setSelectedItem("PUBLIC"); table.setSelectedItem("T" + name); return null; });
		return d;
	}

	/** Writes script to a file and opens Import SQL Table Data on it. */
	private SqlImportDialog sqlImport(String script) throws Exception {
		File in = tmp.newFile("rows.sql");
		Files.write(in.toPath(), script.getBytes(StandardCharsets.UTF_8));
		act("Import SQL Table Data...");
		SqlImportDialog d = window(SqlImportDialog.class);
		click(d, "btnOpen");
		choose(in, "sql");
		// Polls until the dialog's file field is non-null, meaning the chosen file has reached the
		// dialog.
		waitFor("file", () -> field(d, "file"));
		return d;
	}

	/** Makes table T+name with two rows and opens Export Table Data on it, its file chosen under the filter. */
	private static ExportTableDataDialog exportDialog(String name, File out, String filter) throws Exception {
		withTable(name, "(1, 'alpha'), (2, 'beta')");
		act("Export Table Data...");
		ExportTableDataDialog d = window(ExportTableDataDialog.class);
		JTree tree = field(d, "jTree");
		// Scans the export tree for PUBLIC and then T+name, and selects that node; if either is
		// missing, nothing is selected.
		onEdt(() -> {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			for (int i = 0; i < root.getChildCount(); i++)
				if (root.getChildAt(i).toString().equals("PUBLIC"))
					for (int j = 0; j < root.getChildAt(i).getChildCount(); j++)
						if (root.getChildAt(i).getChildAt(j).toString().equals("T" + name))
							tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getChildAt(i).getChildAt(j)).getPath()));
			return null;
		});
		click(d, "btnSelectAll");
		click(d, "btnAim_FilePath");
		choose(out, filter);
		// Waits until the target path field is filled, so Finish has a path to write to.
		waitFor("path", () -> ((javax.swing.JTextField) field(d, "txtAim_FilePath")).getText().isEmpty() ? null : d);
		return d;
	}

	@Test
	public void tableRowsAreExportedToCsv() throws Exception {
		String name = "E" + System.nanoTime();
		File out = new File(tmp.getRoot(), "rows.csv");
		ExportTableDataDialog d = exportDialog(name, out, "CSV");
		click(d, "btnFinish");
		assertEquals("导出完成！", message());
		String csv = read(out);
		assertTrue(csv, csv.contains("1,alpha") && csv.contains("2,beta"));
		// Waits for btnFinish to be enabled again, so that the export run has ended before the
		// dialog is cancelled.
		waitFor("export end", () -> ((AbstractButton) field(d, "btnFinish")).isEnabled() ? d : null);
		click(d, "btnCancel");
	}

	@Test
	public void txtExportWithTheNewlineSeparatorPutsEachRowOnItsOwnLine() throws Exception {
		String name = "L" + System.nanoTime();
		File out = new File(tmp.getRoot(), "rows.txt");
		ExportTableDataDialog d = exportDialog(name, out, "txt");
		JComboBox<?> lines = field(d, "comBoxLineSplit");
		// The combo entry's text contains a literal backslash followed by n, hence the doubled
		// backslash in the Java string.
		onEdt(() -> { lines.setSelectedItem("换行：\\n"); return null; });
		click(d, "btnFinish");
		assertEquals("导出完成！", message());
		String txt = read(out);
		// "alpha\n2" shows that row 1 ends with a real newline directly before row 2's ID.
		assertTrue(txt, txt.contains("alpha\n2"));
		waitFor("export end", () -> ((AbstractButton) field(d, "btnFinish")).isEnabled() ? d : null);
		click(d, "btnCancel");
	}

	@Test
	public void textFileRowsLandInTheTable() throws Exception {
		String name = "I" + System.nanoTime();
		withTable(name, "");
		// A header line plus two rows; the message must count 2 imports, so the header is not
		// counted as a row.
		TextImportDialog d = textImport(name, "ID,NAME\n1,alpha\n2,beta\n");
		click(d, "btnImport");
		assertEquals("数据导入完成！导入成功：2条，失败：0条", message());
		assertEquals("1:alpha\n2:beta\n", rows(name));
		click(d, "btnCancel");
	}

	@Test
	public void commentLinesAreSkippedAsInThePreview() throws Exception {
		String name = "C" + System.nanoTime();
		withTable(name, "");
		// The line "#2,beta" is skipped without counting as a failure, which leaves 2 successes
		// and rows 1 and 3.
		TextImportDialog d = textImport(name, "ID,NAME\n1,alpha\n#2,beta\n3,gamma\n");
		click(d, "btnImport");
		assertEquals("数据导入完成！导入成功：2条，失败：0条", message());
		assertEquals("1:alpha\n3:gamma\n", rows(name));
		click(d, "btnCancel");
	}

	@Test
	public void rowBreakingTheKeyIsCountedAsFailedAndTheOthersLand() throws Exception {
		String name = "K" + System.nanoTime();
		withTable(name, "");
		// The second row with ID 1 breaks the primary key; a confirm box appears and is answered
		// YES. The result must be 2 imported and 1 failed, with the first alpha row kept.
		TextImportDialog d = textImport(name, "ID,NAME\n1,alpha\n1,again\n2,beta\n");
		click(d, "btnImport");
		answer(JOptionPane.YES_OPTION);
		assertEquals("数据导入完成！导入成功：2条，失败：1条", message());
		assertEquals("1:alpha\n2:beta\n", rows(name));
		click(d, "btnCancel");
	}

	@Test
	public void tableDdlIsExported() throws Exception {
		String name = "D" + System.nanoTime();
		withTable(name, "");
		act("Export User Objects...");
		ExportUserObjectsDialog d = window(ExportUserObjectsDialog.class);
		JComboBox<?> schema = field(d, "comBoxSchema");
		JTable objects = field(d, "jTable");
		// Picks PUBLIC, then for the row whose column 4 reads T+name it selects the row, ticks
		// column 0 and sends a mouse release at (5, 5) with click count 1, as a user's click
		// would.
		onEdt(() -> {
			schema.setSelectedItem("PUBLIC");
			for (int i = 0; i < objects.getRowCount(); i++)
				if (objects.getValueAt(i, 4).equals("T" + name)) {
					objects.changeSelection(i, 0, false, false);
					objects.setValueAt(true, i, 0);
					objects.dispatchEvent(new MouseEvent(objects, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
				}
			return null;
		});
		click(d, "btnAim_FilePath");
		File out = new File(tmp.getRoot(), "ddl.sql");
		choose(out, "sql");
		waitFor("path", () -> ((javax.swing.JTextField) field(d, "txtAim_FilePath")).getText().isEmpty() ? null : d);
		click(d, "btnFinish");
		assertEquals("导出完成！", message());
		// Upper-cased so the check does not depend on the letter case of the written DDL.
		String ddl = read(out).toUpperCase();
		assertTrue(ddl, ddl.contains("CREATE TABLE") && ddl.contains("T" + name) && ddl.contains("NAME"));
		click(d, "btnCancel");
	}

	@Test
	public void userObjectsListNoneOfTheServersOwnTables() throws Exception {
		String name = "C" + System.nanoTime();
		withTable(name, "");
		act("Export User Objects...");
		ExportUserObjectsDialog d = window(ExportUserObjectsDialog.class);
		JComboBox<?> schema = field(d, "comBoxSchema");
		JTable objects = field(d, "jTable");
		List<String> names = onEdt(() -> {
			schema.setSelectedItem("PUBLIC");
			List<String> l = new ArrayList<>();
			for (int i = 0; i < objects.getRowCount(); i++)
				l.add(String.valueOf(objects.getValueAt(i, 4)));
			return l;
		});
		// Only the names listed under PUBLIC are checked: the new table must be there, and neither
		// STUB_DDL nor ALL_TABLES may be.
		assertTrue(names.toString(), names.contains("T" + name) && !names.contains("STUB_DDL") && !names.contains("ALL_TABLES"));
		click(d, "btnCancel");
	}

	/** Opens 对象备份/恢复 on the node and returns its tab, a new one besides any before. */
	private static RealBackupRestoreObjectPanel backupPanel(TreePath node) throws Exception {
		// Remembers the selected tab so a backup tab opened earlier is not returned again.
		Component before = onEdt(() -> Application.getMainTabbedPane().getSelectedComponent());
		AdministrationTest.popup(node, "对象备份/恢复");
		return waitFor("backup tab", () -> {
			Component c = Application.getMainTabbedPane().getSelectedComponent();
			return c instanceof RealBackupRestoreObjectPanel && c != before ? (RealBackupRestoreObjectPanel) c : null;
		});
	}

	@Test
	public void droppedTableComesBackFromItsBackup() throws Exception {
		// file names the backup; the restore later finds it in the file list as /BACKUP/ followed
		// by that name.
		String name = "R" + System.nanoTime(), file = "f" + name;
		boolean was = Application.getClientProp().isBackupModule();
		AdministrationTest.module("BackupModule", true);
		try {
			TreePath db = withTable(name, "(1, 'alpha'), (2, 'beta')");
			expand(ObjectTreeTest.under(name, "模式"));
			expand(ObjectTreeTest.under(name, "模式", "PUBLIC"));
			expand(ObjectTreeTest.under(name, "模式", "PUBLIC", "表"));
			// Opened on the table node, so the table is expected as row 0 of the object list.
			RealBackupRestoreObjectPanel backup = backupPanel(ObjectTreeTest.under(name, "模式", "PUBLIC", "表", "T" + name));
			type(backup, "textFieldFileName", file);
			AdministrationTest.checkFirstRow(backup, "tabObject");
			click(backup, "btnOK");
			// The first box asks for confirmation; the second reports the result, and its text is
			// checked as OK closes it.
			answer(JOptionPane.YES_OPTION);
			assertEquals("数据备份操作执行成功！", answer(JOptionPane.OK_OPTION));
			ObjectTreeTest.sql(name, "drop table T" + name);
			// Restored from the database node after the drop; the rows must come back exactly.
			restore(db, file);
			assertEquals("1:alpha\n2:beta\n", rows(name));
			// restored again over the table, a view on it stays and reads the rows
			ObjectTreeTest.sql(name, "create view V" + name + " as select * from T" + name);
			// A second restore over the existing table must leave the view working, reading both
			// rows.
			restore(db, file);
			assertEquals(2, AdministrationTest.count(name, "select count(*) from V" + name));
		} finally {
			AdministrationTest.module("BackupModule", was);
		}
	}

	/** Restores the first object of backup file from the database's 对象备份/恢复 tab. */
	private static void restore(TreePath db, String file) throws Exception {
		// Each call opens a new tab on the database node, distinguished from the one selected
		// before.
		RealBackupRestoreObjectPanel restore = backupPanel(db);
		AbstractButton restoreType = field(restore, "rdbtnRestore");
		JComboBox<?> files = field(restore, "comboBoxFileName");
		onEdt(() -> {
			// Restore mode is switched on before the backup file is picked in the same task.
			restoreType.setSelected(true);
			files.setSelectedItem("/BACKUP/" + file);
			return null;
		});
		// Checks row 0 only, so the backed-up table must be the first listed object.
		AdministrationTest.checkFirstRow(restore, "tabObject");
		click(restore, "btnOK");
		answer(JOptionPane.YES_OPTION);
		assertEquals("数据恢复操作执行成功！", answer(JOptionPane.OK_OPTION));
	}

	@Test
	public void sqlFileInsertsLand() throws Exception {
		String name = "S" + System.nanoTime();
		withTable(name, "");
		// Two statements, each ending with ";\n".
		SqlImportDialog d = sqlImport("insert into T" + name + " values(1, 'alpha');\ninsert into T" + name
				+ " values(2, 'beta');\n");
		click(d, "btnImport");
		assertEquals("数据导入完成！导入成功：2条，失败：0条", message());
		assertEquals("1:alpha\n2:beta\n", rows(name));
		click(d, "btnCancel");
	}

	/** Opens the table data window of T+name and types value into the cell of the row with ID 2. */
	private static EditRealTableFrame editRowTwo(String name, int column, String value) throws Exception {
		withTable(name, "(1, 'alpha'), (2, 'beta')");
		expand(ObjectTreeTest.under(name, "模式"));
		expand(ObjectTreeTest.under(name, "模式", "PUBLIC"));
		expand(ObjectTreeTest.under(name, "模式", "PUBLIC", "表"));
		select(ObjectTreeTest.under(name, "模式", "PUBLIC", "表", "T" + name));
		act("查看/编辑表数据");
		EditRealTableFrame f = window(EditRealTableFrame.class);
		JTable data = field(f, "jTable");
		onEdt(() -> {
			for (int i = 0; i < data.getRowCount(); i++)
				if ("2".equals(data.getValueAt(i, 0)))
					data.setValueAt(value, i, column);
			return null;
		});
		// The 保存(S) button is found by its text and clicked through later, since the save may open
		// a modal error box.
		later(button(f.getContentPane(), "保存(S)")::doClick);
		return f;
	}

	@Test
	public void changedCellIsSavedToTheRow() throws Exception {
		String name = "U" + System.nanoTime();
		EditRealTableFrame f = editRowTwo(name, 1, "omega");
		// Polls the table itself until row 2 reads omega, since no message box is awaited on this
		// path.
		waitFor("saved row", () -> rows(name).equals("1:alpha\n2:omega\n") ? name : null);
		later(f::dispose);
	}

	@Test
	public void saveBreakingTheKeyShowsTheServerErrorAndLeavesTheRows() throws Exception {
		String name = "V" + System.nanoTime();
		// Setting column 0 to "1" gives row 2 the key of row 1, so the save must fail.
		EditRealTableFrame f = editRowTwo(name, 0, "1");
		String error = message();
		// The server's error text must mention PRIMARY KEY, and both rows must be unchanged.
		assertTrue(error, error.toUpperCase().contains("PRIMARY KEY"));
		assertEquals("1:alpha\n2:beta\n", rows(name));
		later(f::dispose);
	}

	@Test
	public void sqlFileStatementsEndAtAPlainSemicolonAndKeepTheirLineBreaks() throws Exception {
		String name = "Q" + System.nanoTime();
		withTable(name, "");
		// Three statements: the update renames row 1 to omega, and the last insert is broken
		// across a line break between the table name and values. All three must count as
		// successes.
		SqlImportDialog d = sqlImport("insert into T" + name + " values(1, 'alpha');\nupdate T" + name
				+ " set NAME = 'omega' where ID = 1;\ninsert into T" + name + "\nvalues(2, 'beta');\n");
		click(d, "btnImport");
		assertEquals("数据导入完成！导入成功：3条，失败：0条", message());
		assertEquals("1:omega\n2:beta\n", rows(name));
		click(d, "btnCancel");
	}
}
