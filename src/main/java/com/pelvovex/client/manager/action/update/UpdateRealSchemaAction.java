/*
 * Opens the update dialog for the real schema selected in the object tree. actionPerformed takes
 * the last component of the selection path, treats it as a RealSchemaNode, and passes that node's
 * schema and connection to UpdateRealSchemaDialog.
 */
package com.pelvovex.client.manager.action.update;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.update.UpdateRealSchemaDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealSchemaNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

public class UpdateRealSchemaAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    private TreePath ObjTreePath;

    public UpdateRealSchemaAction(String label) {
        super(label);
    }

    public UpdateRealSchemaAction(String label, int mnemonic, KeyStroke accelerator, String url) {
        super(label, mnemonic, accelerator, url);
    }

    public UpdateRealSchemaAction(String label, int mnemonic, KeyStroke accelerator, String url, boolean selectKey) {
        super(label, mnemonic, accelerator, url, selectKey);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // This requires a current selection whose last component is a BaseNode; the later cast
        // also requires it to be a RealSchemaNode, or a ClassCastException is thrown.
        BaseNode currentNode = (BaseNode)Application.getMainObjectTree()
            .getSelectionPath()
            .getLastPathComponent();
        ObjTreePath= Application.getMainObjectTree().getSelectionPath();
        RealSchemaNode RSNode = (RealSchemaNode) currentNode;
        // No owner frame is passed; the dialog gets only the schema and connection that the node
        // holds.
        new UpdateRealSchemaDialog(RSNode.getCurrentSchema(), RSNode.getCurrentConn());
    }
}
