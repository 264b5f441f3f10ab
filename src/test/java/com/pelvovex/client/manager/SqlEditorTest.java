/*
 * Exercises editor tabs: editor opens one on SYSTEM through 新建查询, the script goes into its
 * jTextPane, and the 执行 action runs it. run waits for a ResultSet_Content_Panel that has rows,
 * while execute waits for 执行成功 in the message pane; tests read the result table, or count rows
 * from a separate driver connection to see what was committed. The last tests cover closing a tab
 * whose save is cancelled and undo turning 执行 off.
 */
package com.pelvovex.client.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.ResultSet_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Test;

/** SQL run in an editor tab on the stand-in, each result in its own result tab. */
public class SqlEditorTest extends GuiTestSupport {

	/** Logs in and opens an editor tab on SYSTEM. */
	private static Edit_Content_Panel editor(String name) throws Exception {
		// The SYSTEM node is selected so the new query tab opens on that database; the tab is
		// taken once it is the selected one.
		select(StartAndLoginTest.loggedIn(name));
		act("新建查询");
		return waitFor("editor tab", () -> Application.getMainTabbedPane().getSelectedComponent()
				instanceof Edit_Content_Panel ? (Edit_Content_Panel) Application.getMainTabbedPane().getSelectedComponent() : null);
	}

	/** Runs the script in the editor tab and waits for 执行成功 in its message pane. */
	private static void execute(Edit_Content_Panel editor, String script) throws Exception {
		onEdt(() -> {
			// The message pane is emptied first so a 执行成功 left from an earlier run cannot end the
			// wait early.
			editor.getMessagePane().setText("");
			editor.jTextPane.setText(script);
			return null;
		});
		act("执行");
		waitFor("执行成功", () -> editor.getMessagePane().getText().contains("执行成功") ? editor : null);
	}

	/** Logs in, opens an editor tab on SYSTEM, runs the script and returns the first result's panel. */
	static ResultSet_Content_Panel run(String name, String script) throws Exception {
		Edit_Content_Panel editor = editor(name);
		onEdt(() -> {
			editor.jTextPane.setText(script);
			return null;
		});
		act("执行");
		// A result panel with no rows does not count, so the wait lasts until the query's rows
		// have arrived.
		return waitFor("result table", () -> {
			ResultSet_Content_Panel r = find(editor, ResultSet_Content_Panel.class);
			return r == null || r.getJTable().getRowCount() == 0 ? null : r;
		});
	}

	@Test
	public void scriptRunsAndTheQueryRowsAreShown() throws Exception {
		String name = "q" + System.nanoTime();
		JTable rows = run(name, "create table T" + name + "(A int, B varchar(10));\n"
				+ "insert into T" + name + " values(1, 'x'), (2, 'y');\nselect B from T" + name + " order by A;").getJTable();
		assertEquals(2, rows.getRowCount());
		// B is read from the last column; rows come back ordered by A, so row 1 holds y.
		assertEquals("y", String.valueOf(rows.getValueAt(1, rows.getColumnCount() - 1)));
	}

	@Test
	public void pagingShowsEveryRowOnce() throws Exception {
		String name = "p" + System.nanoTime();
		// With a page size of 100 the script inserts 207 rows, so the first view must hold exactly
		// 100.
		int page = Application.getClientProp().getSize();
		ResultSet_Content_Panel result = run(name, "create table T" + name + "(A int);\n"
				+ "insert into T" + name + " select X from SYSTEM_RANGE(1, " + (2 * page + 7) + ");\nselect A from T" + name + " order by A;");
		assertEquals(page, result.getJTable().getRowCount());
		// Next page then last page are clicked; the assertions expect the table then to hold every
		// row, each value once.
		later(() -> {
			result.getBtnNextPage().doClick();
			result.getBtnLastPage().doClick();
		});
		JTable rows = waitFor("last page", () -> result.getJTable().getRowCount() > page ? result.getJTable() : null);
		java.util.Set<String> seen = new java.util.HashSet<>();
		for (int i = 0; i < rows.getRowCount(); i++)
			seen.add(String.valueOf(rows.getValueAt(i, rows.getColumnCount() - 1)));
		assertEquals(2 * page + 7, rows.getRowCount());
		assertEquals(2 * page + 7, seen.size());
	}

	@Test
	public void statementsAfterUseRunInTheNewDatabase() throws Exception {
		String name = "u" + System.nanoTime();
		// After use, the create, insert and select run in database D+name, so 7 is read from the
		// table made there.
		JTable rows = run(name, "create database D" + name + ";\nuse D" + name + ";\ncreate table T" + name + "(A int);\n"
				+ "insert into T" + name + " values(7);\nselect A from T" + name + ";").getJTable();
		assertEquals("7", String.valueOf(rows.getValueAt(0, rows.getColumnCount() - 1)));
	}

	@Test
	public void rowsAreCommittedAfterUse() throws Exception {
		String name = "a" + System.nanoTime();
		Edit_Content_Panel editor = editor(name);
		execute(editor, "create database D" + name + ";\nuse D" + name);
		execute(editor, "create table T" + name + "(A int);\ninsert into T" + name + " values(1)");
		// A separate driver connection to D+name can only see the row if the editor's insert after
		// use was committed.
		try (Connection c = DriverManager.getConnection("jdbc:xugu://127.0.0.1:5138/D" + name, "SYSDBA", "SYSDBA");
				ResultSet rs = c.createStatement().executeQuery("select count(*) from T" + name)) {
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
	}

	@Test
	public void useKeepsTheTabsAutoCommitOff() throws Exception {
		String name = "c" + System.nanoTime();
		Edit_Content_Panel editor = editor(name);
		onEdt(() -> {
			// With the auto-commit box unticked, the insert made after use must stay invisible to
			// another connection, so it counts 0.
			editor.getContent_CheckBox_Commit().setSelected(false);
			return null;
		});
		execute(editor, "create database D" + name + ";\nuse D" + name + ";\ncreate table T" + name + "(A int);\ninsert into T" + name + " values(1)");
		try (Connection c = DriverManager.getConnection("jdbc:xugu://127.0.0.1:5138/D" + name, "SYSDBA", "SYSDBA");
				ResultSet rs = c.createStatement().executeQuery("select count(*) from T" + name)) {
			rs.next();
			assertEquals(0, rs.getInt(1));
		}
	}

	@Test
	public void closingATabWhoseSaveIsCancelledKeepsItsText() throws Exception {
		String name = "s" + System.nanoTime();
		Edit_Content_Panel editor = editor(name);
		onEdt(() -> {
			editor.jTextPane.setText("select 1");
			return null;
		});
		act("关闭");
		// Yes leads to a save dialog; the chooser is looked for in whatever window is active.
		answer(JOptionPane.YES_OPTION); // the untitled tab asks where to save
		JFileChooser chooser = waitFor("file chooser", () -> {
			Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
			return w == null ? null : find(w, JFileChooser.class);
		});
		onEdt(() -> {
			chooser.cancelSelection();
			return null;
		});
		// The tab must still be in the main tabbed pane with its text; had it been removed the
		// block returns null and the assertion fails.
		assertEquals("select 1", onEdt(() -> Application.getMainTabbedPane().indexOfComponent(editor) < 0 ? null : editor.jTextPane.getText()));
	}

	@Test
	public void undoingTheTypedTextTurnsExecuteOffAgain() throws Exception {
		Edit_Content_Panel editor = editor("z" + System.nanoTime());
		onEdt(() -> {
			editor.jTextPane.setText("select 1");
			// setText raises no key event, so a key release is sent for the editor to update 执行's
			// state; 撤销 then undoes the typed text and must turn 执行 off.
			editor.jTextPane.dispatchEvent(new KeyEvent(editor.jTextPane, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_1, '1'));
			return null;
		});
		assertTrue(onEdt(() -> Application.getAction("执行").isEnabled()));
		act("撤销");
		assertEquals("", onEdt(() -> editor.jTextPane.getText()));
		assertFalse(onEdt(() -> Application.getAction("执行").isEnabled()));
	}
}
