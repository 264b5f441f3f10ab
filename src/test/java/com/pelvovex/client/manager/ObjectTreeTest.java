package com.pelvovex.client.manager;

import static org.junit.Assert.assertEquals;

import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import org.junit.Test;

/** Objects created on the server show in the tree under database, schema and their folders. */
public class ObjectTreeTest extends GuiTestSupport {

	static DBConnection connection(String name) {
		return Application.getConnections().entrySet().stream().filter(e -> e.getKey().contains("i" + name))
				.findFirst().get().getValue();
	}

	/** Runs a set-up statement on its own statement of the instance's connection, apart from the one the tree is using. */
	static void sql(String name, String sql) throws Exception {
		try (java.sql.Statement st = connection(name).getConn().createStatement()) {
			st.execute(sql);
		}
	}

	/** The path of a node under database SYSTEM of the instance logged in as name. */
	static javax.swing.tree.TreePath under(String name, String... labels) throws Exception {
		String[] all = new String[4 + labels.length];
		System.arraycopy(new String[] { "g" + name, "i" + name, "数据库", "SYSTEM" }, 0, all, 0, 4);
		System.arraycopy(labels, 0, all, 4, labels.length);
		return path(all);
	}

	@Test
	public void tableShowsWithItsColumnsAndKey() throws Exception {
		String name = "T" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		sql(name, "create table " + name + "(ID int primary key, NAME varchar(20))");
		expand(under(name, "模式"));
		expand(under(name, "模式", "PUBLIC"));
		expand(under(name, "模式", "PUBLIC", "表"));
		expand(under(name, "模式", "PUBLIC", "表", name));
		expand(under(name, "模式", "PUBLIC", "表", name, "列"));
		under(name, "模式", "PUBLIC", "表", name, "列", "NAME");
		assertEquals(2, node(under(name, "模式", "PUBLIC", "表", name, "列")).getChildCount());
		expand(under(name, "模式", "PUBLIC", "表", name, "键"));
		assertEquals(1, node(under(name, "模式", "PUBLIC", "表", name, "键")).getChildCount());
	}
}
