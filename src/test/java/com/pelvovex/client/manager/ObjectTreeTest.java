/*
 * Checks that objects made on the server, by SQL or through the create dialogs, appear in the
 * object tree under the nodes g+name, i+name, 数据库 and SYSTEM, and that their pop-up entries act on
 * them. connection finds the instance's DBConnection in the application's map, sql runs set-up
 * statements on it, and under builds the label path that path resolves; ObjectChangeTest reuses
 * all three. shownAndDropped carries the shared tail of the create tests: find the node, wait for
 * its information panel to name it, drop it and wait for the node to leave. Other tests cover the
 * filter dialog, closing a database, deleting from a folder's list and how procedure and function
 * parameters are parsed.
 */
package com.pelvovex.client.manager;

import static com.pelvovex.client.manager.AdministrationTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvovex.client.manager.gui.dialog.create.CreateRealClusterDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealDBLinkDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealSyncDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealTableSpaceDialog;
import com.pelvovex.client.manager.gui.dialog.filter.TableFilterDialog;
import com.pelvovex.client.manager.gui.panel.realpanel.RealFunctionPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealFunction_ParameterPanel;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** Objects created on the server show in the tree under database, schema and their folders. */
public class ObjectTreeTest extends GuiTestSupport {

	/**
	 * The first connection whose key contains i+name is taken; get throws if no such instance has
	 * logged in.
	 */
	static DBConnection connection(String name) {
		return Application.getConnections().entrySet().stream().filter(e -> e.getKey().contains("i" + name))
				.findFirst().get().getValue();
	}

	/** Runs a set-up statement on its own statement of the instance's connection, apart from the one the tree is using. */
	static void sql(String name, String sql) throws Exception {
		// Only the statement is closed by the try; the connection stays open for the tree to go on
		// using.
		try (java.sql.Statement st = connection(name).getConn().createStatement()) {
			st.execute(sql);
		}
	}

	/** The path of a node under database SYSTEM of the instance logged in as name. */
	static javax.swing.tree.TreePath under(String name, String... labels) throws Exception {
		// Four fixed labels head the path, then the given ones: under("X", "模式", "PUBLIC") gives
		// gX, iX, 数据库, SYSTEM, 模式, PUBLIC.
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
		// Each level is expanded before the next is resolved; resolving the column NAME waits
		// until the columns have loaded, so the counts after it read a filled folder.
		expand(under(name, "模式"));
		expand(under(name, "模式", "PUBLIC"));
		expand(under(name, "模式", "PUBLIC", "表"));
		expand(under(name, "模式", "PUBLIC", "表", name));
		expand(under(name, "模式", "PUBLIC", "表", name, "列"));
		under(name, "模式", "PUBLIC", "表", name, "列", "NAME");
		// Two columns, ID and NAME, and one key, the primary key on ID.
		assertEquals(2, node(under(name, "模式", "PUBLIC", "表", name, "列")).getChildCount());
		expand(under(name, "模式", "PUBLIC", "表", name, "键"));
		assertEquals(1, node(under(name, "模式", "PUBLIC", "表", name, "键")).getChildCount());
	}

	/** The object just created in folder shows with its information panel filled, and its pop-up entry 删除 drops it. */
	private static void shownAndDropped(TreePath folder, String object, Object inforPanel, String question) throws Exception {
		// Labels are rebuilt as in ObjectChangeTest.child: the root is dropped, counts are
		// stripped and the freed last slot takes the object, so [root, gX, iX, 数据库, SYSTEM, 表空间
		// (1)] becomes gX, iX, 数据库, SYSTEM, 表空间, object.
		String[] labels = new String[folder.getPathCount()];
		for (int i = 1; i < labels.length; i++)
			labels[i - 1] = folder.getPathComponent(i).toString().trim().replaceAll("\\s*\\(\\d+\\)$", "");
		labels[labels.length - 1] = object;
		TreePath p = path(labels);
		select(p);
		JTable info = field(inforPanel, "jTable");
		// Any column of row 0 may hold the name, so each is compared; the row-count test in the
		// loop condition keeps an empty table from being read and the wait goes on.
		waitFor(object + " in its information panel", () -> {
			for (int c = 0; info.getRowCount() > 0 && c < info.getColumnCount(); c++)
				if (object.equals(String.valueOf(info.getValueAt(0, c))))
					return object;
			return null;
		});
		// The drop goes through the same pop-up, and the dialog's question is checked against the
		// one each caller passes.
		popup(p, "删除");
		assertEquals(question, answer(JOptionPane.YES_OPTION));
		// Waiting ends only when no child of the folder has the object's trimmed label.
		waitFor(object + " gone", () -> {
			TreeNode f = node(p.getParentPath());
			for (int i = 0; i < f.getChildCount(); i++)
				if (f.getChildAt(i).toString().trim().equals(object))
					return null;
			return object;
		});
	}

	@Test
	public void filterOperatorStaysWhenItsCellIsClicked() throws Exception {
		String name = "W" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		expand(under(name, "模式"));
		expand(under(name, "模式", "PUBLIC"));
		popup(under(name, "模式", "PUBLIC", "表"), "筛选器");
		TableFilterDialog d = window(TableFilterDialog.class);
		JTable t = field(d, "jTable");
		// The operator 等于 is put in row 0's column 1, then a left press and release land in the
		// middle of cells (0,1) and (0,2); the assertion checks the clicks left the operator in
		// place.
		onEdt(() -> {
			t.setValueAt("等于", 0, 1);
			for (int column = 1; column <= 2; column++) {
				Rectangle r = t.getCellRect(0, column, true);
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
					t.dispatchEvent(new MouseEvent(t, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
							r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			}
			return null;
		});
		assertEquals("等于", onEdt(() -> t.getValueAt(0, 1)));
		// The filter dialog is never confirmed, so it is disposed here on the event thread.
		onEdt(() -> { d.dispose(); return null; });
	}

	@Test
	public void tableSpaceIsCreatedShownAndDropped() throws Exception {
		String name = "P" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		// This folder sits directly under SYSTEM, not under 模式.
		TreePath folder = under(name, "表空间");
		expand(folder);
		popup(folder, "新建表空间");
		CreateRealTableSpaceDialog d = window(CreateRealTableSpaceDialog.class);
		type(d, "txtTableSpaceName", name);
		JTable files = field(d, "jTable");
		JComboBox<?> type = field(d, "comboType");
		onEdt(() -> {
			// Row 0 of the file table gets the file name and its directory, and the type combo the
			// kind that is read back below.
			files.setValueAt("F" + name, 0, 0);
			files.setValueAt("/tmp", 0, 1);
			type.setSelectedItem("临时表空间");
			return null;
		});
		click(d, "btnOk");
		assertEquals("表空间 新建成功", message());
		select(under(name, "表空间", name));
		JTable info = field(frame.getRealTableSpaceInforPanel(), "jTable");
		// Row 0 of the panel is awaited until column 2 names the new table space, then its column
		// 4, the type, is returned and compared.
		assertEquals("临时表空间", waitFor("its type", () -> info.getRowCount() > 0 && name.equals(info.getValueAt(0, 2)) ? info.getValueAt(0, 4) : null));
		shownAndDropped(folder, name, frame.getRealTableSpaceInforPanel(), "您确定要删除此表空间？");
	}

	@Test
	public void dbLinkIsCreatedShownAndDropped() throws Exception {
		String name = "L" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		TreePath folder = under(name, "数据库间连接");
		expand(folder);
		popup(folder, "新建数据库间连接");
		CreateRealDBLinkDialog d = window(CreateRealDBLinkDialog.class);
		type(d, "txtDBLinkName", name);
		// The link points at the same local server the tests use, with the password typed twice to
		// match.
		type(d, "txtIP", "127.0.0.1");
		type(d, "txtPort", "5138");
		type(d, "txtDBName", "SYSTEM");
		type(d, "txtUser", "SYSDBA");
		type(d, "jPasswordField", "SYSDBA");
		type(d, "jPasswordFieldConfirmPwd", "SYSDBA");
		click(d, "btnOk");
		assertEquals("数据库间连接 新建成功", message());
		shownAndDropped(folder, name, frame.getRealDBLinkInforPanel(), "您确定要删除此数据库间连接？");
	}

	@Test
	public void syncIsCreatedShownAndDropped() throws Exception {
		String name = "Y" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		// A database link is made by SQL before the sync dialog opens, so only the sync goes
		// through the GUI.
		sql(name, "create database link \"L" + name + "\" connect to 'SYSTEM@127.0.0.1:5138' user SYSDBA identified by 'SYSDBA'");
		TreePath folder = under(name, "数据同步");
		expand(folder);
		popup(folder, "新建数据同步");
		CreateRealSyncDialog d = window(CreateRealSyncDialog.class);
		type(d, "txtSyncName", name);
		type(d, "txtLocalTables", "T1");
		type(d, "txtRemoteTables", "T1");
		type(d, "txtPeriod", "1");
		click(d, "btnOk");
		assertEquals("数据同步 新建成功", message());
		shownAndDropped(folder, name, frame.getRealSyncInforPanel(), "您确定要删除此数据同步？");
	}

	@Test
	public void clusterIsCreatedShownAndDropped() throws Exception {
		String name = "K" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		expand(under(name, "模式"));
		expand(under(name, "模式", "PUBLIC"));
		TreePath folder = under(name, "模式", "PUBLIC", "簇集");
		expand(folder);
		popup(folder, "新建簇集");
		CreateRealClusterDialog d = window(CreateRealClusterDialog.class);
		type(d, "txtClusterName", name);
		JTable columns = field(d, "jTable");
		onEdt(() -> {
			columns.setValueAt("ID", 0, 0);
			columns.setValueAt("INTEGER", 0, 1);
			return null;
		});
		click(d, "btnOk");
		assertEquals("簇集 新建成功", message());
		shownAndDropped(folder, name, frame.getRealClusterInforPanel(), "您确定要删除此簇集？");
	}

	@Test
	public void databaseIsClosedFromItsNode() throws Exception {
		String name = "Z" + System.nanoTime();
		// loggedIn returns the SYSTEM node; resolving 模式 beneath it waits until that node is open,
		// which the assertion then checks.
		TreePath system = StartAndLoginTest.loggedIn(name);
		under(name, "模式");
		assertTrue(onEdt(() -> Application.getMainObjectTree().isExpanded(system)));
		// After 关闭库 is confirmed the node must collapse; it is polled, as the close lands later.
		popup(system, "关闭库");
		assertEquals("您确定要关闭当前库？", answer(JOptionPane.YES_OPTION));
		waitFor("database collapsed", () -> Application.getMainObjectTree().isExpanded(system) ? null : name);
	}

	@Test
	public void tableSpaceIsDroppedFromTheFolderList() throws Exception {
		String name = "P" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		// The table space is made by SQL, and selecting its folder fills the folder's list panel,
		// where column 2 holds names.
		sql(name, "create tablespace \"" + name + "\" datafile '/tmp/F" + name + ".dbf'");
		select(under(name, "表空间"));
		JTable list = field(frame.getVirtualTableSpacePanel(), "jTable");
		int row = waitFor(name + " in the list", () -> {
			for (int r = 0; r < list.getRowCount(); r++)
				if (name.equals(list.getValueAt(r, 2)))
					return r;
			return null;
		});
		// The list's tab is brought forward by climbing parents to the component held directly by
		// the main tabbed pane, then a right-button release flagged as a pop-up trigger is sent at
		// the row's name cell.
		onEdt(() -> {
			Component tab = list;
			while (tab.getParent() != Application.getMainTabbedPane())
				tab = tab.getParent();
			Application.getMainTabbedPane().setSelectedComponent(tab);
			Rectangle r = list.getCellRect(row, 2, true);
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, 0, 0, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		JMenuItem delete = field(frame.getVirtualTableSpacePanel(), "menuItemBasicInformation_DeleteRow");
		// The menu item is clicked through later instead of directly, leaving this thread free to
		// answer the confirmation the click opens.
		later(delete::doClick);
		assertEquals("您确定要删除当前选中表空间？", answer(JOptionPane.YES_OPTION));
		waitFor(name + " gone", () -> {
			for (int r = 0; r < list.getRowCount(); r++)
				if (name.equals(list.getValueAt(r, 2)))
					return null;
			return name;
		});
	}

	@Test
	public void procedureParameterWithPrecisionOnlyIsShownBesideTheNext() throws Exception {
		String name = "R" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		// A has a precision but no scale; the test checks its label keeps NUMERIC(10) whole and B
		// still shows as a separate node.
		sql(name, "create procedure P" + name + "(A numeric(10), B int) as begin null; end");
		expand(under(name, "模式"));
		expand(under(name, "模式", "PUBLIC"));
		expand(under(name, "模式", "PUBLIC", "存储过程或函数"));
		expand(under(name, "模式", "PUBLIC", "存储过程或函数", "存储过程"));
		expand(under(name, "模式", "PUBLIC", "存储过程或函数", "存储过程", "P" + name));
		TreePath params = under(name, "模式", "PUBLIC", "存储过程或函数", "存储过程", "P" + name, "参数");
		expand(params);
		// The label B ( is matched as a start, waiting for the second parameter's node.
		under(name, "模式", "PUBLIC", "存储过程或函数", "存储过程", "P" + name, "参数", "B (");
		assertEquals(2, node(params).getChildCount());
		assertEquals("A ( IN参数 , NUMERIC(10) ) ", node(params).getChildAt(0).toString());
	}

	@Test
	public void functionIsCompiledFromItsPanel() throws Exception {
		String name = "F" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		sql(name, "create function F" + name + "(A int) return int as begin return A; end");
		expand(under(name, "模式"));
		expand(under(name, "模式", "PUBLIC"));
		expand(under(name, "模式", "PUBLIC", "存储过程或函数"));
		expand(under(name, "模式", "PUBLIC", "存储过程或函数", "存储函数"));
		select(under(name, "模式", "PUBLIC", "存储过程或函数", "存储函数", "F" + name));
		act("修改对象");
		// The panel is taken from the selected tab once that tab is a RealFunctionPanel.
		RealFunctionPanel panel = waitFor("function tab", () -> Application.getMainTabbedPane().getSelectedComponent()
				instanceof RealFunctionPanel ? (RealFunctionPanel) Application.getMainTabbedPane().getSelectedComponent() : null);
		click(panel, "btnCompile"); // sends alter procedure ... recompile, the server's form for a function too
		assertEquals("执行成功！", message());
	}

	@Test
	public void parameterWithPrecisionAndScaleIsCountedOnce() throws Exception {
		String name = "E" + System.nanoTime();
		StartAndLoginTest.loggedIn(name);
		// The comma inside decimal(10,2) must not be taken as a parameter separator; the procedure
		// and the function are both checked in the loop.
		sql(name, "create procedure P" + name + "(A decimal(10,2), B int) as begin null; end");
		sql(name, "create function F" + name + "(A decimal(10,2), B int) return int as begin return B; end");
		expand(under(name, "模式"));
		expand(under(name, "模式", "PUBLIC"));
		expand(under(name, "模式", "PUBLIC", "存储过程或函数"));
		for (String[] kind : new String[][] { { "存储过程", "P" + name }, { "存储函数", "F" + name } }) {
			expand(under(name, "模式", "PUBLIC", "存储过程或函数", kind[0]));
			expand(under(name, "模式", "PUBLIC", "存储过程或函数", kind[0], kind[1]));
			TreePath params = under(name, "模式", "PUBLIC", "存储过程或函数", kind[0], kind[1], "参数");
			// The folder's label counts two parameters, not three, with the two spaces the tree
			// prints before the count.
			assertEquals("参数  (2)", node(params).toString());
			expand(params);
			under(name, "模式", "PUBLIC", "存储过程或函数", kind[0], kind[1], "参数", "B (");
			assertEquals(2, node(params).getChildCount());
			JTable list = field(kind[0].equals("存储过程") ? frame.getVirtualProcedure_ParamPanel() : frame.getVirtualFunction_ParamPanel(), "jTable");
			// The second row of the list panel must be B with 1 in column 0, and exactly two rows
			// must be listed.
			assertEquals("1", waitFor("B in the parameter list", () -> list.getRowCount() > 1 && "B".equals(list.getValueAt(1, 1)) ? list.getValueAt(1, 0) : null));
			assertEquals(2, (int) onEdt(list::getRowCount));
		}
		// Opening B's own panel must show the same 1 in cell (0,1).
		select(under(name, "模式", "PUBLIC", "存储过程或函数", "存储函数", "F" + name, "参数", "B ("));
		act("修改对象");
		RealFunction_ParameterPanel panel = waitFor("parameter tab", () -> Application.getMainTabbedPane().getSelectedComponent()
				instanceof RealFunction_ParameterPanel ? (RealFunction_ParameterPanel) Application.getMainTabbedPane().getSelectedComponent() : null);
		JTable info = field(panel, "jTable");
		assertEquals("1", onEdt(() -> info.getValueAt(0, 1)));
	}
}
