/*
 * Shows every remaining row of the active result set in one step. actionPerformed reaches the
 * ResultSet_Content_Panel through the selected main tab, which must be an Edit_Content_Panel. It
 * appends rows from the panel's buffered data to the table model, then ends paging. It works on
 * the same panel state as ResultSetNextPageAction: the buffered data, the table model and the two
 * paging buttons.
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

public class ResultSetLastPageAction extends BaseAction {

    private static final long serialVersionUID = 1L;

    public ResultSetLastPageAction(String name) {
        super(name);
    }

    public ResultSetLastPageAction(String name, int memkey,
            KeyStroke strokeKey, String icon) {
        super(name, memkey, strokeKey, icon);
    }

    public ResultSetLastPageAction(String name, int memkey,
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
        // 判断是否是结果集Tab目录
        if (jTabbedPane.getSelectedIndex() != 0) {
            ResultSet_Content_Panel resultSet_Content_Panel = (ResultSet_Content_Panel) jTabbedPane
                    .getSelectedComponent();
            // 按翻页后以上次的数据为结束条件，省的重复的翻页
            for (int i = resultSet_Content_Panel.getCurrentTableModel().getRowCount() - Application.getClientProp().getSize(); i < resultSet_Content_Panel.getData().size(); i++) {
                resultSet_Content_Panel.getCurrentTableModel().addRow(
                        (Vector) resultSet_Content_Panel.getData().get(i));
            }
            // Data is null from here on, so both paging buttons are disabled.
            resultSet_Content_Panel.setData(null);// 翻页后清空数据集

            resultSet_Content_Panel.getBtnNextPage().setEnabled(false);
            resultSet_Content_Panel.getBtnLastPage().setEnabled(false);
        }
    }
}
