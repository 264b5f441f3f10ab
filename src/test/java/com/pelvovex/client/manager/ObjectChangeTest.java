/*
 * Drives the manager's window through changes to schema objects and checks each result both in the
 * server's catalog and in the object tree. Every test logs in under a fresh name built from
 * System.nanoTime, so its instance, objects and tree nodes do not meet those of other tests.
 * Set-up goes through folder, which opens the path to a folder of schema PUBLIC, and child, which
 * extends a known path by one label and waits for that node; table and checkPanel build on both.
 * Each change follows one order: open the pop-up entry or action, fill the dialog or panel on the
 * event thread, confirm, consume the reply pane with message or answer, then query.
 */
package com.pelvovex.client.manager;

import static com.pelvovex.client.manager.AdministrationTest.count;
import static com.pelvovex.client.manager.AdministrationTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.pelvovex.client.manager.gui.dialog.comment.TableCommentDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealIndexDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealSequenceDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealTableDialog;
import com.pelvovex.client.manager.gui.dialog.rename.RenameRealTableDialog;
import com.pelvovex.client.manager.gui.dialog.update.UpdateRealTableDialog;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTablePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_CheckPanel;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** Objects created, altered, renamed, commented, dropped, disabled and enabled through their pop-up entries and dialogs. */
public class ObjectChangeTest extends GuiTestSupport {

	/** The expanded folder of schema PUBLIC with that label (表, 索引, 序列值 …) of the instance logged in as name. */
	private static TreePath folder(String name, String label) throws Exception {
		// The levels are opened top down, each before the deeper path is resolved, so a folder is
		// only looked for once its parent has been expanded.
		expand(ObjectTreeTest.under(name, "模式"));
		expand(ObjectTreeTest.under(name, "模式", "PUBLIC"));
		TreePath f = ObjectTreeTest.under(name, "模式", "PUBLIC", label);
		expand(f);
		return f;
	}


	/** Logs in as name, creates table T+name(ID int primary key) and returns its tree node. */
	private static TreePath table(String name) throws Exception {
		// The table is made by plain SQL on the instance's connection, not through a dialog, so
		// only the step under test goes through the GUI; child then waits for its node in the 表
		// folder.
		StartAndLoginTest.loggedIn(name);
		ObjectTreeTest.sql(name, "create table T" + name + "(ID int primary key)");
		return child(folder(name, "表"), "T" + name);
	}

	/** Waits for the child of p whose label starts with label. */
	private static TreePath child(TreePath p, String label) throws Exception {
		// The path is rebuilt as labels for path to look up: node 0, the tree root, is skipped, so
		// every label shifts down one slot and the last slot is free for the new child; for [root,
		// gX, iX, 数据库, SYSTEM, 模式, PUBLIC, 表 (2)] the labels become gX, iX, 数据库, SYSTEM, 模式,
		// PUBLIC, 表 and then label, the regex having stripped the trailing count " (2)".
		Object[] nodes = p.getPath();
		String[] labels = new String[nodes.length];
		for (int i = 1; i < nodes.length; i++)
			labels[i - 1] = nodes[i].toString().trim().replaceAll("\\s*\\(\\d+\\)$", "");
		labels[nodes.length - 1] = label;
		return path(labels);
	}

	/**
	 * Counts tables of schema PUBLIC with exactly that name, so the result is 1 while it exists
	 * and 0 once it is dropped or renamed.
	 */
	private static int tables(String name, String table) throws Exception {
		return count(name, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_NAME = ?", table);
	}

	@Test
	public void tableWithKeyIsCreatedAndShown() throws Exception {
		// The letter prefix tells the tests' names apart and starts the name with a letter; the
		// digits make each run's instance and objects new.
		String name = "C" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		TreePath tables = folder(name, "表");
		popup(tables, "新建表");
		CreateRealTableDialog d = window(CreateRealTableDialog.class);
		type(d, "txtTableName", "T" + name);
		JTable columns = field(d, "jTable");
		// Cells are set on the event thread, and onEdt takes a value-returning block, hence the
		// return null. Row 0 gets the flag in column 0, then name and type; the PRIMARY KEY count
		// below is what shows the flag became a key.
		onEdt(() -> {
			columns.setValueAt(true, 0, 0);
			columns.setValueAt("ID", 0, 1);
			columns.setValueAt("INTEGER", 0, 2);
			return null;
		});
		press(d.getContentPane(), "确定(O)");
		assertEquals("表 新建成功", message());
		assertEquals(1, count(name, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE TABLE_SCHEMA = 'PUBLIC' "
				+ "AND TABLE_NAME = ? AND CONSTRAINT_TYPE = 'PRIMARY KEY'", "T" + name));
		// The wait for the node is itself the check that the tree shows the new table.
		child(tables, "T" + name);
	}

	@Test
	public void indexIsCreatedOnTheChosenColumn() throws Exception {
		String name = "I" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		ObjectTreeTest.sql(name, "create table T" + name + "(ID int, NAME varchar(20))");
		popup(folder(name, "索引"), "新建索引");
		CreateRealIndexDialog d = window(CreateRealIndexDialog.class);
		type(d, "txtIndexName", "X" + name);
		JComboBox<?> tableBox = field(d, "comboTableName");
		JTable columns = field(d, "jTable");
		// Choosing the table fills the column list in table order, ID then NAME; a synthetic press
		// two pixels inside cell (1,0) then marks the second row, and the assertion expects NAME
		// in the index.
		onEdt(() -> {
			tableBox.setSelectedItem("T" + name);
			Rectangle r = columns.getCellRect(1, 0, true);
			columns.dispatchEvent(new MouseEvent(columns, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, false));
			return null;
		});
		click(d, "btnOk");
		assertEquals("索引 新建成功", message());
		assertEquals(1, count(name, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.INDEX_COLUMNS WHERE TABLE_NAME = ? AND INDEX_NAME = ? "
				+ "AND COLUMN_NAME = 'NAME'", "T" + name, "X" + name));
	}

	@Test
	public void sequenceIsCreated() throws Exception {
		String name = "S" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		popup(folder(name, "序列值"), "新建序列值");
		CreateRealSequenceDialog d = window(CreateRealSequenceDialog.class);
		type(d, "txtSequenceName", "Q" + name);
		click(d, "btnOk");
		assertEquals("序列值 新建成功", message());
		assertEquals(1, count(name, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_NAME = ?", "Q" + name));
	}

	@Test
	public void columnIsAddedThroughTheTableStructure() throws Exception {
		String name = "A" + System.nanoTime();
		// table creates T+name with a primary key, which the final assertion checks is still there
		// after the alter.
		popup(table(name), "查看/修改表结构");
		RealTablePanel panel = AdministrationTest.tab(RealTablePanel.class);
		click(panel, "btnUpdate");
		UpdateRealTableDialog d = window(UpdateRealTableDialog.class);
		JTable columns = field(d, "jTable");
		onEdt(() -> {
			// The new column is typed into the table's last row; in this dialog name, type and
			// length sit in columns 2 to 4.
			int last = columns.getRowCount() - 1;
			columns.setValueAt("NAME", last, 2);
			columns.setValueAt("VARCHAR", last, 3);
			columns.setValueAt("20", last, 4);
			return null;
		});
		click(d, "btnOk");
		// answer picks Yes and returns the question's text; the change lands after that, so the
		// column count is polled rather than read once.
		assertEquals("您确定要修改此表？", answer(JOptionPane.YES_OPTION));
		waitFor("column NAME", () -> count(name, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = ? "
				+ "AND COLUMN_NAME = 'NAME'", "T" + name) == 1 ? name : null);
		assertEquals(1, count(name, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE TABLE_NAME = ? "
				+ "AND CONSTRAINT_TYPE = 'PRIMARY KEY'", "T" + name));
	}

	@Test
	public void renamedTableHasOnlyItsNewName() throws Exception {
		String name = "R" + System.nanoTime();
		TreePath t = table(name);
		popup(t, "重命名");
		RenameRealTableDialog d = window(RenameRealTableDialog.class);
		type(d, "txtTableName", "N" + name);
		click(d, "btnOk");
		assertEquals("您确定要重命名此表？", answer(JOptionPane.YES_OPTION));
		// Once the new name exists the old one must be gone, and the node must appear under the
		// same 表 folder, t's parent.
		waitFor("renamed table", () -> tables(name, "N" + name) == 1 ? name : null);
		assertEquals(0, tables(name, "T" + name));
		child(t.getParentPath(), "N" + name);
	}

	@Test
	public void tableCommentIsStored() throws Exception {
		String name = "M" + System.nanoTime();
		popup(table(name), "备注");
		TableCommentDialog d = window(TableCommentDialog.class);
		type(d, "jTextPane", "note " + name);
		click(d, "btnOk");
		// The comment is read back from ALL_TABLES.COMMENTS and polled, since no reply pane is
		// awaited after OK.
		waitFor("comment", () -> count(name, "SELECT COUNT(*) FROM ALL_TABLES WHERE TABLE_NAME = ? AND COMMENTS = ?",
				"T" + name, "note " + name) == 1 ? name : null);
	}

	@Test
	public void droppedTableIsGoneFromDatabaseAndTree() throws Exception {
		String name = "D" + System.nanoTime();
		TreePath t = table(name);
		popup(t, "删除");
		assertEquals("您确定要删除此表？", answer(JOptionPane.YES_OPTION));
		waitFor("dropped table", () -> tables(name, "T" + name) == 0 ? name : null);
		// Returns null, meaning keep waiting, while any child of the 表 folder still bears the
		// table's trimmed label.
		waitFor("table node gone", () -> {
			TreeNode tables = node(t.getParentPath());
			for (int i = 0; i < tables.getChildCount(); i++)
				if (tables.getChildAt(i).toString().trim().equals("T" + name))
					return null;
			return name;
		});
	}

	@Test
	public void triggerIsDisabledAndEnabled() throws Exception {
		String name = "G" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		ObjectTreeTest.sql(name, "create table T" + name + "(ID int)");
		// The trigger's body does nothing; only its enable state is checked.
		ObjectTreeTest.sql(name, "create trigger TR" + name + " before insert on T" + name
				+ " for each row begin null; end;");
		TreePath t = child(folder(name, "表"), "T" + name);
		expand(t);
		TreePath triggers = child(t, "触发器");
		expand(triggers);
		// ENABLE is matched against a boolean parameter, false after 禁用 and true after 启用.
		String enabled = "SELECT COUNT(*) FROM ALL_TRIGGERS WHERE TRIG_NAME = ? AND ENABLE = ?";
		popup(child(triggers, "TR" + name), "禁用");
		assertEquals("您确定要禁用当前触发器？", answer(JOptionPane.YES_OPTION));
		assertEquals("当前触发器禁用成功！", message());
		assertEquals(1, count(name, enabled, "TR" + name, false));
		popup(child(triggers, "TR" + name), "启用");
		// The second confirmation is answered without checking its text.
		answer(JOptionPane.YES_OPTION);
		assertEquals("当前触发器启用成功！", message());
		assertEquals(1, count(name, enabled, "TR" + name, true));
	}

	/** The 是否启用 cell of the panel that selecting the check constraint's node under the table t shows. */
	private static Object constraintShown(TreePath t, String constraint) throws Exception {
		select(t);
		select(child(child(t, "约束"), constraint));
		JTable shown = field(frame.getRealTable_CheckInforPanel(), "jTable");
		return onEdt(() -> shown.getValueAt(0, 3));
	}

	@Test
	public void constraintIsDisabledAndEnabled() throws Exception {
		String name = "K" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		ObjectTreeTest.sql(name, "create table T" + name + "(ID int, constraint C" + name + " check (ID > 0))");
		TreePath t = child(folder(name, "表"), "T" + name);
		expand(t);
		expand(child(t, "约束"));
		popup(child(child(t, "约束"), "C" + name), "禁用");
		assertEquals("您确定要禁用当前约束？", answer(JOptionPane.YES_OPTION));
		assertEquals("当前约束禁用成功！", message());
		// The cell holds a Boolean, so the boxed false and true are compared as objects.
		assertEquals(false, constraintShown(t, "C" + name));
		ObjectTreeTest.sql(name, "insert into T" + name + " values(-1)"); // a disabled check lets the row in
		popup(child(child(t, "约束"), "C" + name), "启用");
		answer(JOptionPane.YES_OPTION);
		assertEquals("当前约束启用成功！", message());
		assertEquals(true, constraintShown(t, "C" + name));
		// With the check on again, -2 breaks ID > 0 and the insert must fail.
		assertThrows(java.sql.SQLException.class, () -> ObjectTreeTest.sql(name, "insert into T" + name + " values(-2)"));
	}

	@Test
	public void disableAllOnATableTurnsItsConstraintsOff() throws Exception {
		String name = "L" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		ObjectTreeTest.sql(name, "create table T" + name + "(ID int, constraint C" + name + " check (ID > 0))");
		TreePath t = child(folder(name, "表"), "T" + name);
		// The table is only selected, not expanded, and 全部禁用 then acts on that selection.
		select(t);
		act("全部禁用"); // in the table's 启用/禁用 submenu
		answer(JOptionPane.YES_OPTION);
		assertEquals("禁用当前表的所有DML操作、约束和触发器成功！", message());
		// This insert of -1 is the check itself: it throws, failing the test, unless the check
		// constraint was turned off.
		ObjectTreeTest.sql(name, "insert into T" + name + " values(-1)");
	}

	/** Logs in as name, creates table T+name with check C+name (ID > 0) and opens the check's panel through 修改对象. */
	private static RealTable_CheckPanel checkPanel(String name) throws Exception {
		StartAndLoginTest.loggedIn(name);
		ObjectTreeTest.sql(name, "create table T" + name + "(ID int, constraint C" + name + " check (ID > 0))");
		TreePath t = child(folder(name, "表"), "T" + name);
		expand(t);
		expand(child(t, "约束"));
		select(child(child(t, "约束"), "C" + name));
		// With the check's node selected, 修改对象 opens its editing panel as a tab, which
		// AdministrationTest.tab then returns.
		act("修改对象");
		return AdministrationTest.tab(RealTable_CheckPanel.class);
	}

	@Test
	public void checkExpressionIsChangedFromItsPanel() throws Exception {
		String name = "H" + System.nanoTime();
		RealTable_CheckPanel panel = checkPanel(name);
		// Raising the bound to 5 makes the insert of 3 below, allowed by the old check, fail.
		type(panel, "jTextPane", "ID > 5");
		press(panel, "修改");
		assertEquals("值检查约束 修改成功", message());
		assertThrows(java.sql.SQLException.class, () -> ObjectTreeTest.sql(name, "insert into T" + name + " values(3)"));
	}

	@Test
	public void checkTheRowsBreakIsRefusedAndTheOldStays() throws Exception {
		String name = "J" + System.nanoTime();
		RealTable_CheckPanel panel = checkPanel(name);
		// Row 3 passes the old check ID > 0 but not ID > 5, so it is inserted before the change is
		// tried.
		ObjectTreeTest.sql(name, "insert into T" + name + " values(3)");
		type(panel, "jTextPane", "ID > 5");
		press(panel, "修改");
		message(); // the server refuses the new check, as row 3 breaks it
		// -1 still breaks ID > 0, which shows the old check stayed after the refusal.
		assertThrows(java.sql.SQLException.class, () -> ObjectTreeTest.sql(name, "insert into T" + name + " values(-1)"));
	}
}
