/*
 * Runs whole-server jobs through the main window: exporting and importing a table, writing a log
 * file, shutting down an instance and running a query on a second database. tool finds an enabled
 * entry in the 工具 menu and clicks it. The dialog it opens is then filled and confirmed, and the
 * result is checked by message text and by a count on the server. One test uses its own server on
 * port 5139 so that shutting it down does not disturb the rest.
 */
package com.pelvovex.client.manager;

import static org.junit.Assert.assertEquals;

import com.pelvovex.client.manager.gui.dialog.backup.ExportDialog;
import com.pelvovex.client.manager.gui.dialog.backup.ImportDialog;
import com.pelvovex.client.manager.gui.dialog.other.LogDialog;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.ResultSet_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** Jobs on a whole server: export and import, a log file, shutting an instance down, a query on a second database. */
public class ServerActionsTest extends GuiTestSupport {

	/** Clicks the enabled entry of that text in the main frame's 工具 menu. */
	private static void tool(String entry) throws Exception {
		// Scans every menu whose text starts with 工具 for an enabled item with exactly that text.
		// Returning null keeps the wait going while the entry is missing or disabled, and the null
		// check skips slots that are not menus.
		JMenuItem item = waitFor("enabled 工具 entry " + entry, () -> {
			for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
				JMenu menu = frame.getJMenuBar().getMenu(i);
				if (menu != null && menu.getText().startsWith("工具"))
					for (Component c : menu.getMenuComponents())
						if (c instanceof JMenuItem && entry.equals(((JMenuItem) c).getText()) && c.isEnabled())
							return (JMenuItem) c;
			}
			return null;
		});
		later(item::doClick);
	}

	@Test
	public void tableExportedDroppedAndImportedHasItsRowsBack() throws Exception {
		String name = "X" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		select(AdministrationTest.table(name));
		// Two rows go in before the export, so the count after import has a known value of 2.
		ObjectTreeTest.sql(name, "insert into T" + name + " values(1), (2)");
		tool("导出");
		ExportDialog export = window(ExportDialog.class);
		type(export, "txtExportName", "f" + name);
		click(export, "radioTable");
		// The table is named with quotes as schema.table and followed by a semicolon.
		type(export, "txtTable", "\"PUBLIC\".\"T" + name + "\";");
		click(export, "btnOk");
		assertEquals("导出成功", message());
		// The table is dropped between export and import, so the rows can only come back through
		// the import.
		ObjectTreeTest.sql(name, "drop table T" + name);

		tool("导入");
		ImportDialog imp = window(ImportDialog.class);
		JTree files = field(imp, "jTree");
		onEdt(() -> {
			// Selects the root child labelled f + name + ".exp". If there is no such file, nothing
			// is selected.
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) files.getModel().getRoot();
			for (int i = 0; i < root.getChildCount(); i++)
				if (root.getChildAt(i).toString().equals("f" + name + ".exp"))
					files.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getChildAt(i)).getPath()));
			return null;
		});
		click(imp, "btnOk");
		answer(JOptionPane.YES_OPTION);
		assertEquals("导入成功", message());
		assertEquals(2, AdministrationTest.count(name, "SELECT COUNT(*) FROM T" + name));
	}

	@Test
	public void logFileIsCreatedWithTheTextTyped() throws Exception {
		// A fresh temporary directory ensures that server.ini does not exist before the dialog
		// writes it.
		File file = new File(Files.createTempDirectory("log").toFile(), "server.ini");
		tool("创建数据库日志文件");
		LogDialog d = window(LogDialog.class);
		type(d, "jEditorPane", "max_connections=10");
		type(d, "txtAim_FilePath_local", file.getPath());
		click(d, "btnCreate");
		assertEquals("创建完成！", message());
		// The file must hold exactly the typed text, read back as UTF-8.
		assertEquals("max_connections=10", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		later(d::dispose);
	}

	@Test
	public void shutDownInstanceIsDisconnectedAndComesBackAsANewServer() throws Exception {
		String name = "D" + System.nanoTime();
		// A server of its own (port 5139), so that shutting it down leaves the other tests' server alone.
		TreePath instance = StartAndLoginTest.newInstance("g" + name, "i" + name, "5139");
		StartAndLoginTest.login(instance, "SYSDBA", "SYSDBA");
		// Waiting for the 数据库 node shows that the login finished before the SQL runs.
		path("g" + name, "i" + name, "数据库");
		ObjectTreeTest.sql(name, "create table T" + name + "(ID int)");

		AdministrationTest.popup(instance, "关闭数据库");
		assertEquals("您确定要关闭此数据库？", answer(JOptionPane.YES_OPTION));
		// The instance counts as disconnected once no connection key contains "i" + name and the
		// action 建立连接 is enabled again. The lambda returns true, or null to keep waiting.
		waitFor("the instance disconnected", () -> Application.getConnections().keySet().stream()
				.noneMatch(k -> k.contains("i" + name)) && Application.getAction("建立连接").isEnabled() ? true : null);

		StartAndLoginTest.login(instance, "SYSDBA", "SYSDBA");
		path("g" + name, "i" + name, "数据库");
		// After logging in again, ALL_TABLES must show no table T + name.
		assertEquals(0, AdministrationTest.count(name, "SELECT COUNT(*) FROM ALL_TABLES WHERE TABLE_NAME = ?", "T" + name));
	}

	@Test
	public void newQueryOnASecondDatabaseSelectsFromItsSchema() throws Exception {
		String name = "Q" + System.nanoTime();
		// The second database and its schema, table and row are set up over JDBC, outside the
		// manager's own connections.
		try (java.sql.Connection admin = DriverManager.getConnection("jdbc:xugu://127.0.0.1:5138/SYSTEM", "SYSDBA", "SYSDBA")) {
			admin.createStatement().execute("create database D" + name);
		}
		try (java.sql.Connection db = DriverManager.getConnection("jdbc:xugu://127.0.0.1:5138/D" + name, "SYSDBA", "SYSDBA");
				Statement st = db.createStatement()) {
			st.execute("create schema S" + name);
			st.execute("create table S" + name + ".T(A int)");
			st.execute("insert into S" + name + ".T values(7)");
		}
		StartAndLoginTest.loggedIn(name);
		select(path("g" + name, "i" + name, "数据库", "D" + name));
		act("新建查询");
		Edit_Content_Panel editor = waitFor("editor tab", () -> Application.getMainTabbedPane().getSelectedComponent()
				instanceof Edit_Content_Panel ? (Edit_Content_Panel) Application.getMainTabbedPane().getSelectedComponent() : null);
		onEdt(() -> {
			editor.jTextPane.setText("select A from S" + name + ".T;");
			return null;
		});
		act("执行");
		JTable rows = waitFor("result rows", () -> {
			// The wait ends once the editor holds a result panel with at least one row.
			ResultSet_Content_Panel r = find(editor, ResultSet_Content_Panel.class);
			return r == null || r.getJTable().getRowCount() == 0 ? null : r.getJTable();
		});
		// The value is read from the last column and compared as a string, so it matches whether
		// it is held as a number or as text.
		assertEquals("7", String.valueOf(rows.getValueAt(0, rows.getColumnCount() - 1)));
	}
}
