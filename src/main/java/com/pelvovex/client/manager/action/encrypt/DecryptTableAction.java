/*
 * Decrypts encryption for the node selected in the main object tree. A database node or a virtual
 * table node opens its matching decrypt dialog, passing the node's connection and database or
 * schema. Any other node is treated as a real table. After confirmation it is decrypted directly
 * with a "decrypt table" statement. On success the node's encrypted flag is cleared, the statement
 * is logged and the node is refreshed. An SQLException is shown and logged, and it disconnects the
 * node when the connection state is nonzero.
 */
package com.pelvovex.client.manager.action.encrypt;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.encrypt.Decrypt_RealDataBaseDialog;
import com.pelvovex.client.manager.gui.dialog.encrypt.Decrypt_VirtualTableDialog;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealDataBaseNode;
import com.pelvovex.client.manager.node.realnode.RealTableNode;
import com.pelvovex.client.manager.node.virtualnode.VirtualTableNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class DecryptTableAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Path of the selection when the action fired, reused for the table node's refresh or
	 * disconnection.
	 */
	private TreePath ObjTreePath;
	private BaseNode currentNode;
	public DecryptTableAction(String name){
		super(name);
	}
	public DecryptTableAction(String name,int memkey,KeyStroke strokeKey,String icon ){
		super(name,memkey,strokeKey,icon);
	}
	public DecryptTableAction(String name,int memkey,KeyStroke strokeKey,String icon,boolean selectKey){
		super(name,memkey,strokeKey,icon,selectKey);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		this.ObjTreePath=Application.getMainObjectTree().getSelectionPath();
		currentNode=(BaseNode)Application.getMainObjectTree().getSelectionPath().getLastPathComponent();
		if (currentNode instanceof RealDataBaseNode){
			final RealDataBaseNode RDBNode=(RealDataBaseNode) currentNode;
			new Decrypt_RealDataBaseDialog(Application.getMainFrame(), RDBNode.getCurrentConn(), RDBNode.getCurrentDB());
		}else if(currentNode instanceof VirtualTableNode){
			final VirtualTableNode VTNode=(VirtualTableNode) currentNode;
			new Decrypt_VirtualTableDialog(Application.getMainFrame(), VTNode.getCurrentConn(), VTNode.getCurrentSchema());
		}else{
			// Only the direct table path asks for confirmation here; the two dialog branches open
			// without it.
			final int confirm=JOptionPane.showConfirmDialog(Application.getMainFrame(), "您确定要解密此表？", "提示", JOptionPane.YES_NO_OPTION);
			if (confirm==JOptionPane.YES_OPTION){
				// The cast assumes that any node that is neither a database nor a virtual table
				// node is a RealTableNode.
				final RealTableNode RTNode=(RealTableNode) currentNode;
				// Schema and table are each wrapped in double quotes, e.g. schema public and table
				// orders give: decrypt table "public"."orders".
				final String sql="decrypt table \""+RTNode.getCurrentSchema()+"\".\""+RTNode.getCurrentTable()+"\"";
				try {
					RTNode.getCurrentConn().execute(sql);
					// The flag is cleared only after execute returns, so a failed statement leaves
					// the node's state unchanged.
					RTNode.setEncState(false);
					Application.outputExecuteInfo("执行成功",sql);
					RTNode.refresh(ObjTreePath);
				} catch (SQLException e1) {
					JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
					Application.outputExecuteInfo(e1.getMessage(),sql);
					Logger.getRootLogger().error(e1.getMessage(), e1);
					// A nonzero connection state after the error disconnects the node at the
					// stored path.
					if(RTNode.getCurrentConn().getConnState()!=0){
						RTNode.disconnection(ObjTreePath);
						return;
					}
				}
			}
		}
	}
}
