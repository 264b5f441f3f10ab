/*
 * Opens a dialog showing the data at the row and column positions recorded on the active result
 * panel. actionPerformed reaches that panel through the selected main tab and its selected inner
 * tab. It then constructs the dialog and calls load with the connection from the
 * Edit_Content_Panel, plus the metadata, table, bigdata and positions held by the
 * ResultSet_Content_Panel.
 */
package com.pelvovex.client.manager.action.result;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.viewresult.ResultSetViewColumnDataDialog;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.panel.ResultSet_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

public class ResultSetViewColumnDataAction extends BaseAction {

    private static final long serialVersionUID = 1L;

    public ResultSetViewColumnDataAction(String name) {
        super(name);
    }

    public ResultSetViewColumnDataAction(String name, int memkey,
            KeyStroke strokeKey, String icon) {
        super(name, memkey, strokeKey, icon);
    }

    public ResultSetViewColumnDataAction(String name, int memkey,
            KeyStroke strokeKey, String icon, boolean selectKey) {
        super(name, memkey, strokeKey, icon, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int selectedIndex = Application.getMainTabbedPane().getSelectedIndex();
        Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
                .getMainTabbedPane().getComponentAt(selectedIndex);

        // Unlike the paging actions, this does not check for inner tab index 0, so the selected
        // inner tab must already be a ResultSet_Content_Panel.
        ResultSet_Content_Panel result_content_panel = (ResultSet_Content_Panel) edit_content_panel.getContent_TabbedPane().getSelectedComponent();
        
        ResultSetViewColumnDataDialog resultSetViewColumnDataDialog = new ResultSetViewColumnDataDialog(
                Application.getMainFrame());
        // load runs after construction, so the dialog gets its data only once it exists; the
        // connection comes from the outer editor panel and everything else from the result panel.
        resultSetViewColumnDataDialog.load(edit_content_panel.getCurrentConn(),result_content_panel.getMetaData(),
            result_content_panel.getJTable() , result_content_panel.getBigdata(),
            result_content_panel.getRowPos(), result_content_panel.getColPos());
    }
}
