/*
 * Drives the running client through tree pop-ups, registered actions, dialogs and edit tabs to
 * create users, roles, databases, backup plans and encrypted tables. It then checks each result
 * over JDBC at the server, or in what the GUI shows. Each test builds a unique name from
 * System.nanoTime and uses it, with letter prefixes, for the group, instance, user, role and table
 * names. The static helpers here are also called from DataTransferTest. Tests that turn on a
 * client module switch save its previous value and put it back in a finally block.
 */
package com.pelvovex.client.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvovex.client.manager.gui.dialog.create.CreateRealBackupPlanDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealDataBaseDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealInstanceDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealRoleDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealUserDialog;
import com.pelvovex.client.manager.gui.dialog.other.LoginDialog;
import com.pelvovex.client.manager.gui.panel.realpanel.EncryptObjectPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealLoginManagePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.Component;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** Users, roles, passwords, backup and encryption, each through its menu entry and dialog or panel. */
public class AdministrationTest extends GuiTestSupport {


	/** Fires the entry of the node's pop-up menu, as a right click and a click on the entry do. */
	static void popup(TreePath p, String entry) throws Exception {
		// Selecting the node first makes it the tree's current selection, as a right click would,
		// before its menu is read.
		select(p);
		// Only the direct children of the pop-up menu are scanned on the event thread, so an entry
		// nested inside a submenu is not matched.
		JMenuItem item = onEdt(() -> {
			for (Component c : ((BaseNode) p.getLastPathComponent()).getPopupMenu().getComponents())
				if (c instanceof JMenuItem && entry.equals(((JMenuItem) c).getText()))
					return (JMenuItem) c;
			// A null result makes the assertion below fail and name the missing entry.
			return null;
		});
		assertTrue("no pop-up entry " + entry, item != null);
		// The click is queued with later, not waited on, because the entry may open a modal dialog
		// that would block the test thread.
		later(item::doClick);
	}

	/** The edit tab of that type once it is the selected tab of the main frame. */
	static <T> T tab(Class<T> type) throws Exception {
		// Polls until the selected main tab is of that type. An already selected panel of the same
		// type satisfies it at once, which is why encryptionTab compares against the tab selected
		// before.
		return waitFor(type.getSimpleName(), () -> type.isInstance(Application.getMainTabbedPane().getSelectedComponent())
				? type.cast(Application.getMainTabbedPane().getSelectedComponent()) : null);
	}

	/** Opens 对象加密 on path and returns the encryption tab it opens, not one selected before. */
	static EncryptObjectPanel encryptionTab(TreePath path) throws Exception {
		// Remembers the selected tab so that an encryption tab left selected by an earlier step is
		// not taken for the new one.
		Component before = onEdt(() -> Application.getMainTabbedPane().getSelectedComponent());
		popup(path, "对象加密");
		return waitFor("encryption tab", () -> {
			Component c = Application.getMainTabbedPane().getSelectedComponent();
			return c instanceof EncryptObjectPanel && c != before ? (EncryptObjectPanel) c : null;
		});
	}

	/**
	 * Returns true when a fresh JDBC connection to database SYSTEM on the local server opens with
	 * these credentials, and closes it at once. Any SQLException counts as a refusal, whatever its
	 * cause.
	 */
	static boolean logsIn(String user, String password) {
		try {
			DriverManager.getConnection("jdbc:xugu://127.0.0.1:5138/SYSTEM", user, password).close();
			return true;
		} catch (SQLException e) {
			return false;
		}
	}

	/**
	 * Runs a one-column query on the client's connection for the test's instance and returns the
	 * int in its first row. Arguments bind to the placeholders in order from index 1, so ("x",
	 * "y") sets ?1 to x and ?2 to y.
	 */
	static int count(String name, String sql, Object... args) throws Exception {
		try (PreparedStatement ps = ObjectTreeTest.connection(name).getConn().prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ResultSet rs = ps.executeQuery();
			// The queries used are COUNT(*) without GROUP BY, which always yield exactly one row.
			rs.next();
			return rs.getInt(1);
		}
	}

	/** The table of a panel, with its first row checked. */
	static JTable checkFirstRow(Object panel, String tableField) throws Exception {
		// Column 0 is treated as the row's check box, and setting it to true on the event thread
		// stands in for the user ticking it.
		JTable t = field(panel, tableField);
		onEdt(() -> { t.setValueAt(true, 0, 0); return null; });
		return t;
	}

	/** Sets a client module switch through the program's own settings API (the test copy of config/xg_app.xml). */
	static void module(String key, boolean on) {
		// The value is stored as "true" or "false". Any key other than BackupModule gets the
		// encryption label, so the label fits only the two keys these tests pass.
		Application.setConfigValue(key, String.valueOf(on), key.equals("BackupModule") ? "客户端工具-支持备份功能" : "客户端工具-支持加密功能");
	}

	/** A table T<name> in PUBLIC and its tree node. */
	static TreePath table(String name) throws Exception {
		// The table is created through the client's own connection, so it lands in that session's
		// schema, which the tree path below expects to be PUBLIC.
		ObjectTreeTest.sql(name, "create table T" + name + "(ID int)");
		// Levels are expanded top-down so that each lookup below searches under a parent that has
		// already been expanded.
		expand(ObjectTreeTest.under(name, "模式"));
		expand(ObjectTreeTest.under(name, "模式", "PUBLIC"));
		expand(ObjectTreeTest.under(name, "模式", "PUBLIC", "表"));
		return ObjectTreeTest.under(name, "模式", "PUBLIC", "表", "T" + name);
	}

	@Test
	public void newUserWithRoleLogsInAndHoldsTheRole() throws Exception {
		// The same unique string names the user; with prefixes it also names the role, group and
		// instance.
		String name = "U" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		// The role is created over SQL first, so that the dialog can offer it in its role list.
		ObjectTreeTest.sql(name, "create role R" + name);
		TreePath users = ObjectTreeTest.under(name, "用户");
		select(users);
		act("新建用户");
		CreateRealUserDialog d = window(CreateRealUserDialog.class);
		type(d, "txtUserName", name);
		type(d, "jPasswordField", "pw1");
		type(d, "jPasswordField1", "pw1");
		JList<?> roles = field(d, "jList");
		// Selects the role without scrolling the list; the assertion that follows confirms the
		// role was in the list and got selected.
		onEdt(() -> { roles.setSelectedValue("R" + name, false); return null; });
		assertEquals("R" + name, onEdt(roles::getSelectedValue));
		// jButton is pressed while the role is still selected, and only then OK; the membership
		// check below depends on this step.
		click(d, "jButton");
		click(d, "btnOk");
		// message waits for the box, returns its text and closes it, so no modal dialog is left
		// open for the next steps.
		assertEquals("用户 新建成功", message());
		assertTrue(logsIn(name, "pw1"));
		// Exactly one DBA_ROLE_MEMBERS row must link the new role to the new user.
		assertEquals(1, count(name, "SELECT COUNT(*) FROM DBA_ROLE_MEMBERS WHERE ROLE_NAME = ? AND USER_NAME = ?", "R" + name, name));
		expand(users);
		// The lookup is itself the check: the user's node must appear once the users node is
		// expanded again.
		ObjectTreeTest.under(name, "用户", name);
	}

	@Test
	public void passwordChangedInLoginManagementLogsInAndTheOldIsRefused() throws Exception {
		String name = "P" + System.nanoTime();
		try (java.sql.Connection admin = DriverManager.getConnection("jdbc:xugu://127.0.0.1:5138/SYSTEM", "SYSDBA", "SYSDBA")) {
			// The user is created directly by SYSDBA, so the GUI is used only to log in as that
			// user and change the password.
			admin.createStatement().execute("create user " + name + " identified by 'old'");
		}
		// Builds group g+name and instance i+name; expanding the instance opens the login dialog.
		TreePath instance = StartAndLoginTest.newInstance("g" + name, "i" + name);
		expand(instance);
		LoginDialog d = window(LoginDialog.class);
		type(d, "txtUser", name);
		type(d, "jPasswordField", "old");
		JComboBox<?> role = field(d, "comboBox");
		onEdt(() -> { role.setSelectedItem("NORMAL"); return null; });
		click(d, "btnOk");
		select(path("g" + name, "i" + name, "登录管理"));
		act("修改对象");
		RealLoginManagePanel panel = tab(RealLoginManagePanel.class);
		type(panel, "pwdOld", "old");
		type(panel, "pwdNew", "new");
		type(panel, "pwdSure", "new");
		click(panel, "btnOk");
		// The panel asks for confirmation before it changes the password; YES lets it go ahead.
		answer(JOptionPane.YES_OPTION);
		assertEquals("密码修改成功，请重新登陆系统！", message());
		assertTrue(logsIn(name, "new"));
		// A fresh connection must now refuse the old password.
		assertFalse(logsIn(name, "old"));
		// The change must also log the instance out. The lambda returns null while any connection
		// key still contains i+name, which keeps waitFor polling.
		waitFor("the instance logged out", () -> Application.getConnections().keySet().stream()
				.noneMatch(k -> k.contains("i" + name)) ? true : null);
	}

	@Test
	public void userGrantedRoleDbaLogsInWithRoleDba() throws Exception {
		String name = "A" + System.nanoTime();
		try (java.sql.Connection admin = DriverManager.getConnection("jdbc:xugu://127.0.0.1:5138/SYSTEM", "SYSDBA", "SYSDBA")) {
			admin.createStatement().execute("create user " + name + " identified by 'pw'");
			// Role DBA is granted, and SYSDBA then creates a table the user does not own; reading
			// that table is how the test observes the role.
			admin.createStatement().execute("grant role DBA to " + name);
			admin.createStatement().execute("create table T" + name + "(ID int)");
		}
		TreePath instance = StartAndLoginTest.newInstance("g" + name, "i" + name);
		expand(instance);
		LoginDialog d = window(LoginDialog.class);
		type(d, "txtUser", name);
		type(d, "jPasswordField", "pw");
		JComboBox<?> role = field(d, "comboBox");
		onEdt(() -> { role.setSelectedItem("DBA"); return null; });
		click(d, "btnOk");
		// If no connection for the instance exists after OK, the login was refused. The message
		// box text becomes the failure reason, and btnReset is clicked first on the still-open
		// dialog.
		if (!onEdt(() -> Application.getConnections().keySet().stream().anyMatch(k -> k.contains("i" + name)))) {
			String refused = message();
			click(d, "btnReset");
			fail(refused);
		}
		expand(path("g" + name, "i" + name, "数据库"));
		expand(ObjectTreeTest.under(name));
		expand(ObjectTreeTest.under(name, "用户"));
		// The SYSDBA node must be listed under 用户 for this login.
		ObjectTreeTest.under(name, "用户", "SYSDBA");
		// Reading SYSDBA's empty table through the client's session must succeed while the role is
		// held.
		assertEquals(0, count(name, "SELECT COUNT(*) FROM T" + name));
		try (java.sql.Connection admin = DriverManager.getConnection("jdbc:xugu://127.0.0.1:5138/SYSTEM", "SYSDBA", "SYSDBA")) {
			// The revoke runs over a separate SYSDBA connection while the client's session stays
			// open.
			admin.createStatement().execute("revoke role \"DBA\" from \"" + name + "\"");
		}
		// The same open session must now be refused with "Not enough rights", so the revoke has to
		// take effect on an existing connection.
		try {
			count(name, "SELECT COUNT(*) FROM T" + name);
			fail("SYSDBA's table still read after revoke");
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Not enough rights"));
		}
	}

	@Test
	public void newDatabaseShowsItsCharacterSetAndTimeZone() throws Exception {
		String name = "N" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		select(path("g" + name, "i" + name, "数据库"));
		act("新建数据库");
		CreateRealDataBaseDialog d = window(CreateRealDataBaseDialog.class);
		type(d, "txtDBName", "D" + name);
		JComboBox<?> charset = field(d, "comboCharset");
		// Only the character set is chosen in the dialog; the time zone is left as the dialog sets
		// it.
		onEdt(() -> { charset.setSelectedItem("GBK"); return null; });
		click(d, "btnOk");
		assertEquals("数据库 新建成功", message());
		select(path("g" + name, "i" + name, "数据库", "D" + name));
		JTable shown = field(frame.getRealDataBaseInforPanel(), "jTable");
		// Row 0, columns 2 and 3 of the info panel must read GBK and GMT+08:00, joined by one
		// space.
		assertEquals("GBK GMT+08:00", onEdt(() -> shown.getValueAt(0, 2) + " " + shown.getValueAt(0, 3)));
	}

	@Test
	public void newRoleHoldsTheObjectPrivilegeGranted() throws Exception {
		String name = "R" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		ObjectTreeTest.sql(name, "create table T" + name + "(ID int)");
		select(ObjectTreeTest.under(name, "角色"));
		act("新建角色");
		CreateRealRoleDialog d = window(CreateRealRoleDialog.class);
		type(d, "txtRoleName", name);
		JTree objects = field(d, "jTree");
		// Walks the dialog's object tree through PUBLIC, 表 and T+name, expanding each level before
		// reading its children. If a label is not found, p stays at the parent and that parent is
		// what gets selected.
		onEdt(() -> {
			TreePath p = new TreePath(objects.getModel().getRoot());
			for (String label : new String[] { "PUBLIC", "表", "T" + name }) {
				objects.expandPath(p);
				TreeNode n = (TreeNode) p.getLastPathComponent();
				for (Enumeration<? extends TreeNode> e = n.children(); e.hasMoreElements();) {
					TreeNode c = e.nextElement();
					if (c.toString().equals(label))
						p = p.pathByAddingChild(c);
				}
			}
			objects.setSelectionPath(p);
			JList<?> privileges = field(d, "jList2");
			// The 查询 privilege is selected for the chosen table.
			privileges.setSelectedValue("查询", false);
			return null;
		});
		click(d, "jButton4");
		JTable granted = field(d, "jTable2");
		// waitFor either returns 1 or fails, so the assertion documents the expected single
		// granted row.
		assertEquals(1, (int) waitFor("granted row", () -> granted.getRowCount() == 1 ? 1 : null));
		click(d, "btnOk");
		assertEquals("角色 新建成功", message());
		// Checks for an object-level ('O') DBA_ACLS row on PUBLIC.T+name for the role whose
		// AUTHORITY has the bit of value 8 set.
		assertEquals(1, count(name, "SELECT COUNT(*) FROM DBA_ACLS WHERE GRANTEE_NAME = ? AND OBJ_LEVEL = 'O' AND SCHEMA_NAME = 'PUBLIC' "
				+ "AND OBJ_NAME = ? AND BITAND(AUTHORITY, 8) = 8", name, "T" + name));
		expand(ObjectTreeTest.under(name, "角色"));
		ObjectTreeTest.under(name, "角色", name);
	}

	@Test
	public void encryptedTableShowsEncryptedInThePanel() throws Exception {
		String name = "E" + System.nanoTime();
		// The current switch is saved so the finally block can restore it even when an assertion
		// fails.
		boolean was = Application.getClientProp().isSecurityModule();
		module("SecurityModule", true);
		try {
			StartAndLoginTest.loggedIn(name);
			TreePath t = table(name);
			popup(t, "对象加密");
			// tab() accepts any selected encryption panel; the second look below uses
			// encryptionTab so that the same panel is not read twice.
			EncryptObjectPanel panel = tab(EncryptObjectPanel.class);
			JTable objects = checkFirstRow(panel, "tabObject");
			// Column 4 holds the encrypted flag, which must be false before encrypting.
			assertEquals(false, onEdt(() -> objects.getValueAt(0, 4)));
			// Column 3 gets the encryptor value K+name.
			onEdt(() -> { objects.setValueAt("K" + name, 0, 3); return null; });
			click(panel, "btnOK");
			// answer returns the box text while confirming with OK, so the success message is
			// checked and the box is closed in one step.
			assertEquals("加密操作执行成功！", answer(JOptionPane.OK_OPTION));

			// A freshly opened tab reloads the table's state, so column 4 must now read true.
			EncryptObjectPanel again = encryptionTab(t);
			JTable shown = field(again, "tabObject");
			assertEquals(true, onEdt(() -> shown.getValueAt(0, 4)));
		} finally {
			module("SecurityModule", was);
		}
	}

	@Test
	public void rowsCheckedWhenOkIsPressedAreEncryptedWhateverIsEditedWhileItRuns() throws Exception {
		String name = "C" + System.nanoTime();
		boolean was = Application.getClientProp().isSecurityModule();
		module("SecurityModule", true);
		try {
			StartAndLoginTest.loggedIn(name);
			ObjectTreeTest.sql(name, "create schema S" + name);
			ObjectTreeTest.sql(name, "create table S" + name + ".A" + name + "(ID int)");
			ObjectTreeTest.sql(name, "create table S" + name + ".B" + name + "(ID int)");
			expand(ObjectTreeTest.under(name, "模式"));
			expand(ObjectTreeTest.under(name, "模式", "S" + name));
			// Opened on the new schema's 表 node, whose rows 0 and 1 are expected to be tables A
			// and B.
			EncryptObjectPanel panel = encryptionTab(ObjectTreeTest.under(name, "模式", "S" + name, "表"));
			JTable objects = field(panel, "tabObject");
			JButton ok = field(panel, "btnOK");
			// Ticking, pressing OK and then unchecking row 1 all run in one event-thread task, so
			// the uncheck happens before any event OK queues. doClick(0) skips the default 68 ms
			// pressed pause.
			onEdt(() -> {
				for (int i = 0; i < 2; i++) {
					objects.setValueAt(true, i, 0);
					objects.setValueAt("K" + name, i, 3);
				}
				ok.doClick(0);
				// the user unchecks a row while the statements run
				objects.setValueAt(false, 1, 0);
				return null;
			});
			assertEquals("加密操作执行成功！", answer(JOptionPane.OK_OPTION));
			// Both tables must be encrypted in ALL_TABLES: rows are taken as they were checked at
			// the moment OK was pressed.
			assertEquals(2, count(name, "SELECT COUNT(*) FROM ALL_TABLES WHERE SCHEMA_NAME = ? AND ENCRYPTED", "S" + name));
		} finally {
			module("SecurityModule", was);
		}
	}

	@Test
	public void encryptorDropdownStaysAfterAnotherSchemaIsChosen() throws Exception {
		String name = "D" + System.nanoTime();
		boolean was = Application.getClientProp().isSecurityModule();
		module("SecurityModule", true);
		try {
			StartAndLoginTest.loggedIn(name);
			ObjectTreeTest.sql(name, "create schema S" + name);
			ObjectTreeTest.sql(name, "create table S" + name + ".T" + name + "(ID int)");
			// Opened from the 模式 node; the schema combo is then switched to S+name.
			EncryptObjectPanel panel = encryptionTab(ObjectTreeTest.under(name, "模式"));
			JComboBox<?> schemas = field(panel, "comboBox");
			onEdt(() -> { schemas.setSelectedItem("S" + name); return null; });
			JTable objects = field(panel, "tabObject");
			// Starting an edit on column 3 must succeed and give a JComboBox editor, so the
			// encryptor dropdown must survive the schema change.
			assertTrue(onEdt(() -> objects.editCellAt(0, 3) && objects.getEditorComponent() instanceof JComboBox));
		} finally {
			module("SecurityModule", was);
		}
	}

	@Test
	public void exportPlanOfASecondDatabaseMovesSurplusFilesToAChosenPath() throws Exception {
		String name = "B" + System.nanoTime();
		boolean was = Application.getClientProp().isBackupModule();
		module("BackupModule", true);
		try {
			StartAndLoginTest.loggedIn(name);
			// A second database is created so the new instance j+name can point at a database
			// other than SYSTEM.
			ObjectTreeTest.sql(name, "create database D" + name);
			select(path("g" + name));
			act("新建实例");
			CreateRealInstanceDialog i = window(CreateRealInstanceDialog.class);
			type(i, "txtInstanceName", "j" + name);
			type(i, "txtServerName", "127.0.0.1");
			type(i, "txtPort", "5138");
			type(i, "txtDataBase", "D" + name);
			click(i, "btnOk");
			// Only the substring is checked, so the exact wording before it is not pinned.
			assertTrue(message().contains("新建成功"));
			expand(path("g" + name, "j" + name));
			LoginDialog login = window(LoginDialog.class);
			type(login, "txtUser", "SYSDBA");
			type(login, "jPasswordField", "SYSDBA");
			JComboBox<?> role = field(login, "comboBox");
			onEdt(() -> { role.setSelectedItem("DBA"); return null; }); // SYSDBA is for database SYSTEM only
			click(login, "btnOk");
			expand(path("g" + name, "j" + name, "数据库"));
			expand(path("g" + name, "j" + name, "数据库", "D" + name));
			select(path("g" + name, "j" + name, "数据库", "D" + name, "备份计划"));
			act("新建备份计划"); // an instance on another database than SYSTEM, so the plan is an export
			CreateRealBackupPlanDialog d = window(CreateRealBackupPlanDialog.class);
			type(d, "txtBPName", name);
			type(d, "txtStartTime", "2030-01-01 00:00:00");
			type(d, "txtPeriod", "1");
			JTable items = field(d, "jTable");
			// Fills row 0 with DATABASE, D+name, file f+name, 2 and MOVE, then opens column 5's
			// combo editor. A non-editable JComboBox ignores setSelectedItem for an item it does
			// not list, so reading back /DATA proves it is one of the offered paths.
			assertEquals("/DATA", onEdt(() -> {
				items.setValueAt("DATABASE", 0, 0);
				items.setValueAt("D" + name, 0, 1);
				items.setValueAt("f" + name, 0, 2);
				items.setValueAt("2", 0, 3);
				items.setValueAt("MOVE", 0, 4);
				items.editCellAt(0, 5);
				JComboBox<?> paths = (JComboBox<?>) items.getEditorComponent();
				paths.setSelectedItem("/DATA");
				return paths.getSelectedItem();
			}));
			click(d, "btnOk");
			assertEquals("备份计划 新建成功", message());
		} finally {
			module("BackupModule", was);
		}
	}
}
