package com.pelvovex.client.manager;

import static org.junit.Assert.assertEquals;

import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.ResultSet_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import javax.swing.JTable;

import org.junit.Test;

/** SQL run in an editor tab on the stand-in, each result in its own result tab. */
public class SqlEditorTest extends GuiTestSupport {

	@Test
	public void scriptRunsAndTheQueryRowsAreShown() throws Exception {
		String name = "q" + System.nanoTime();
		select(StartAndLoginTest.loggedIn(name));
		act("新建查询");
		Edit_Content_Panel editor = waitFor("editor tab", () -> Application.getMainTabbedPane().getSelectedComponent()
				instanceof Edit_Content_Panel ? (Edit_Content_Panel) Application.getMainTabbedPane().getSelectedComponent() : null);
		onEdt(() -> {
			editor.jTextPane.setText("create table T" + name + "(A int, B varchar(10));\n"
					+ "insert into T" + name + " values(1, 'x'), (2, 'y');\nselect B from T" + name + " order by A;");
			return null;
		});
		act("执行");
		JTable rows = waitFor("result table", () -> {
			ResultSet_Content_Panel r = find(editor, ResultSet_Content_Panel.class);
			return r == null || r.getJTable().getRowCount() == 0 ? null : r.getJTable();
		});
		assertEquals(2, rows.getRowCount());
		assertEquals("y", String.valueOf(rows.getValueAt(1, rows.getColumnCount() - 1)));
	}
}
