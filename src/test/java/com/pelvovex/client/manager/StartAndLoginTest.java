/*
 * Builds the navigation-tree state that other tests start from, working only through menu entries
 * and dialogs: newInstance adds an instance group and an instance, login expands the instance and
 * fills in the dialog that this raises, and loggedIn chains both and expands down to SYSTEM, which
 * SqlEditorTest uses. Names carry a System.nanoTime suffix, so repeated runs against the same
 * server and saved instance list don't clash. The tests check the saved instance list, the schema
 * node after login, and that a refused login registers no connection.
 */
package com.pelvovex.client.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvovex.client.manager.gui.dialog.create.CreateRealInstanceDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateVirtualInstanceDialog;
import com.pelvovex.client.manager.gui.dialog.other.LoginDialog;
import com.pelvovex.client.manager.system.Application;

import javax.swing.JComboBox;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** The first steps of a new user: an instance group, an instance on the stand-in server, a login, the tree. */
public class StartAndLoginTest extends GuiTestSupport {

	/** Creates an instance group under 控制台 and in it an instance of 127.0.0.1:5138/SYSTEM through their menu entries. */
	static TreePath newInstance(String group, String instance) throws Exception {
		// Port 5138 is the one that SqlEditorTest's direct JDBC connections use, so rows written
		// through these instances can be checked there.
		return newInstance(group, instance, "5138");
	}

	/** The same on the stand-in server of that port. */
	static TreePath newInstance(String group, String instance, String port) throws Exception {
		select(path());
		act("新建实例组");
		// The strings passed to type and click are the dialog's field names, so renaming a field
		// in the dialog breaks these steps.
		CreateVirtualInstanceDialog g = window(CreateVirtualInstanceDialog.class);
		type(g, "txtName", group);
		click(g, "btnOk");
		assertTrue(message().contains("新建成功"));
		// The group node must exist, as confirmed by 新建成功, before it can be selected as the parent
		// for 新建实例.
		select(path(group));
		act("新建实例");
		CreateRealInstanceDialog i = window(CreateRealInstanceDialog.class);
		type(i, "txtInstanceName", instance);
		type(i, "txtServerName", "127.0.0.1");
		type(i, "txtPort", port);
		type(i, "txtDataBase", "SYSTEM");
		click(i, "btnOk");
		assertTrue(message().contains("新建成功"));
		return path(group, instance);
	}

	/** Expands the instance, which asks for a login, and answers the login dialog. */
	static LoginDialog login(TreePath instance, String user, String password) throws Exception {
		expand(instance);
		LoginDialog d = window(LoginDialog.class);
		type(d, "txtUser", user);
		type(d, "jPasswordField", password);
		JComboBox<?> role = field(d, "comboBox");
		// The role combo is set on the event thread; if SYSDBA were not one of its items, an
		// uneditable JComboBox would keep its current selection.
		onEdt(() -> { role.setSelectedItem("SYSDBA"); return null; });
		click(d, "btnOk");
		// The dialog is returned so that a caller can press btnReset after a refused login.
		return d;
	}

	/** Logs in as SYSDBA to a new instance and returns the path of its SYSTEM database, expanded. */
	static TreePath loggedIn(String name) throws Exception {
		TreePath instance = newInstance("g" + name, "i" + name);
		login(instance, "SYSDBA", "SYSDBA");
		// Expansion goes level by level: 数据库 first, then SYSTEM under it.
		expand(path("g" + name, "i" + name, "数据库"));
		TreePath system = path("g" + name, "i" + name, "数据库", "SYSTEM");
		expand(system);
		return system;
	}

	@Test
	public void instanceGroupAndInstanceAreSavedAndShown() throws Exception {
		String name = "s" + System.nanoTime();
		TreePath instance = newInstance("g" + name, "i" + name);
		// Compared after trim, so only whitespace around the node text is ignored.
		assertEquals("i" + name, node(instance).toString().trim());
		// A new RealInstanceXml reads the saved instance list again, so the instance must have
		// been persisted and not only added to the tree.
		assertTrue(new com.pelvovex.client.manager.system.RealInstanceXml().read().stream()
				.anyMatch(n -> n.getName().equals("i" + name)));
	}

	@Test
	public void loginShowsDatabasesAndSchemas() throws Exception {
		String name = "l" + System.nanoTime();
		TreePath system = loggedIn(name);
		TreePath schemas = path("g" + name, "i" + name, "数据库", "SYSTEM", "模式");
		expand(schemas);
		assertEquals("PUBLIC", node(path("g" + name, "i" + name, "数据库", "SYSTEM", "模式", "PUBLIC")).toString().trim());
		// A connection key is only required to contain the instance name.
		assertTrue(Application.getConnections().keySet().stream().anyMatch(k -> k.contains("i" + name)));
	}

	@Test
	public void wrongPasswordIsRefusedByTheServer() throws Exception {
		String name = "w" + System.nanoTime();
		TreePath instance = newInstance("g" + name, "i" + name);
		LoginDialog d = login(instance, "SYSDBA", "wrong");
		assertTrue(message().contains("Wrong user name or password"));
		click(d, "btnReset");
		// After a refused login and a reset, no connection key may mention the instance.
		assertTrue(Application.getConnections().keySet().stream().noneMatch(k -> k.contains("i" + name)));
	}
}
