/*
 * Encrypts the node selected in the main object tree. A database node or a virtual table node
 * opens its encrypt dialog, passing the node's connection and database or schema. Any other node
 * is cast to RealTableNode and encrypted at once with an "encrypt table" statement, with no
 * confirmation step. On success the node's encrypted flag is set, a message box and the execution
 * output report it, and the node is refreshed. An SQLException is shown and logged, and it
 * disconnects the node when the connection state is nonzero.
 */
package com.pelvovex.client.manager.action.encrypt;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.gui.dialog.encrypt.Encrypt_RealDataBaseDialog;
import com.pelvovex.client.manager.gui.dialog.encrypt.Encrypt_VirtualTableDialog;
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

//对库级加密或对表进行加密
public class EncryptTableAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Selection when the action fired, reused for the table node's refresh or disconnection.
	 */
	private TreePath ObjTreePath;
	private BaseNode currentNode;
	public EncryptTableAction(String name){
		super(name);
	}
	public EncryptTableAction(String name,int memkey,KeyStroke strokeKey,String icon ){
		super(name,memkey,strokeKey,icon);
	}
	public EncryptTableAction(String name,int memkey,KeyStroke strokeKey,String icon,boolean selectKey){
		super(name,memkey,strokeKey,icon,selectKey);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		this.ObjTreePath=Application.getMainObjectTree().getSelectionPath();
		currentNode=(BaseNode)ObjTreePath.getLastPathComponent();
		if (currentNode instanceof RealDataBaseNode){
			final RealDataBaseNode RDBNode=(RealDataBaseNode) currentNode;
			new Encrypt_RealDataBaseDialog(Application.getMainFrame(), RDBNode.getCurrentConn(), RDBNode.getCurrentDB());
		}else if(currentNode instanceof VirtualTableNode){
			final VirtualTableNode VTNode=(VirtualTableNode) currentNode;
			new Encrypt_VirtualTableDialog(Application.getMainFrame(), VTNode.getCurrentConn(), VTNode.getCurrentSchema());
		}else{
			// The cast requires every remaining node type to be a RealTableNode.
			final RealTableNode RTNode=(RealTableNode) currentNode;
			// For schema public and table orders this builds: encrypt table "public"."orders".
			final String sql="encrypt table \""+RTNode.getCurrentSchema()+"\".\""+RTNode.getCurrentTable()+"\"";
			try {
				RTNode.getCurrentConn().execute(sql);
				// Set only after execute returns without error, so a failed statement leaves the
				// flag unchanged.
				RTNode.setEncState(true);
				JOptionPane.showMessageDialog(Application.getMainFrame(), "表加密成功", "提示", JOptionPane.INFORMATION_MESSAGE);
				Application.outputExecuteInfo("执行成功",sql);
				RTNode.refresh(ObjTreePath);
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e1.getMessage(),sql);
				Logger.getRootLogger().error(e1.getMessage(), e1);
				// Checked after the failure has been reported; a nonzero state disconnects the
				// node at the stored path.
				if(RTNode.getCurrentConn().getConnState()!=0){
					RTNode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}
}
