/*
 * Appends the next page of buffered result rows to the active result set table. The page size
 * comes from Application.getClientProp().getSize(), and the panel's currentPage counter tracks how
 * many pages have been appended. That counter, the buffered data and the paging buttons are the
 * state this action shares with ResultSetLastPageAction.
 */
package com.pelvovex.client.manager.action.result;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.ResultSet_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

public class ResultSetNextPageAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public ResultSetNextPageAction(String name) {
		super(name);
	}

	public ResultSetNextPageAction(String name, int memkey,
			KeyStroke strokeKey, String icon) {
		super(name, memkey, strokeKey, icon);
	}

	public ResultSetNextPageAction(String name, int memkey,
			KeyStroke strokeKey, String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int selectedIndex = Application.getMainTabbedPane()
				.getSelectedIndex();
		Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
				.getMainTabbedPane().getComponentAt(selectedIndex);
		JTabbedPane jTabbedPane = edit_content_panel.getContent_TabbedPane();
		// Set when reading past the end of the data cuts the page short.
		boolean isLastPage = false;
		// 判断是否是结果集Tab目录
		if (jTabbedPane.getSelectedIndex() != 0) {
			ResultSet_Content_Panel resultSet_Content_Panel = (ResultSet_Content_Panel) jTabbedPane
					.getSelectedComponent();
			// 判断结果集是否查询界面默认显示的行数
			if (Application.getClientProp().getSize() < resultSet_Content_Panel.getData()
					.size()) {
				// 判断点击该次，是第几次更新数据
				int startpos = resultSet_Content_Panel.getCurrentPage()
						* Application.getClientProp().getSize();

				// 每次更新的数据条数为Application.getClientProp().getSize()
				for (int i = 0; i < Application.getClientProp()
						.getSize(); i++) {
					// The end of the data is detected by the exception: with 250 rows, size 100
					// and page 2, rows 200 to 249 are added and the read of index 250 ends the
					// loop.
					try {
						resultSet_Content_Panel.getCurrentTableModel()
								.addRow(
										(Vector) resultSet_Content_Panel.getData()
												.get(startpos + i));
					} catch (ArrayIndexOutOfBoundsException e1) {
						isLastPage = true;
						break;
					}
				}

				// A short page disables Next and leaves currentPage unchanged, while a full page
				// advances it; so with exactly 300 rows, the following click adds nothing and only
				// then disables the button.
				if (isLastPage) {
					resultSet_Content_Panel.getBtnNextPage()
							.setEnabled(false);
				} else {
					// 更新页次
					resultSet_Content_Panel.setCurrentPage(resultSet_Content_Panel
							.getCurrentPage() + 1);
				}
			} else {
				// 按翻页后以上次的数据为结束条件，省的重复的翻页
				for (int i = 0; i < resultSet_Content_Panel.getData().size(); i++) {
					resultSet_Content_Panel.getCurrentTableModel()
							.addRow((Vector) resultSet_Content_Panel.getData().get(i));
				}
				// Everything fits within one page, so the data is dropped and both paging
				// buttons are disabled.
				resultSet_Content_Panel.setData(null);

				resultSet_Content_Panel.getBtnNextPage()
						.setEnabled(false);
				resultSet_Content_Panel.getBtnLastPage().setEnabled(false);
			}
		}
	}

}
