/*
 * Swing action that asks the user to confirm and then runs "drop encryptor" on the connection of
 * the instance node selected in the main object tree. The confirmation text warns that cancelling
 * the encryption key decrypts tables that are already encrypted. On success it writes the
 * statement to the execution output and refreshes that node. On an SQLException it shows and logs
 * the error, and it disconnects the node when the connection state is nonzero.
 */
package com.pelvovex.client.manager.action.encrypt;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class CancelEncryptorAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Selection captured at the start of actionPerformed; the same path is later passed to refresh
	 * or disconnection.
	 */
	private TreePath ObjTreePath;
	public CancelEncryptorAction(String name){
		super(name);
	}
	public CancelEncryptorAction(String name,int memkey,KeyStroke strokeKey,String icon ){
		super(name,memkey,strokeKey,icon);
	}
	public CancelEncryptorAction(String name,int memkey,KeyStroke strokeKey,String icon,boolean selectKey){
		super(name,memkey,strokeKey,icon,selectKey);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		this.ObjTreePath=Application.getMainObjectTree().getSelectionPath();
    	// The cast requires the selected node to be a RealInstanceNode; any other type throws
    	// ClassCastException before the dialog appears.
    	final RealInstanceNode RINode=(RealInstanceNode) ObjTreePath.getLastPathComponent();
    	final int confirm=JOptionPane.showConfirmDialog(Application.getMainFrame(), "[取消加密键]  会自动解除已加密的表。是否继续？", "提示", JOptionPane.YES_NO_OPTION);
		// Choosing No or closing the dialog runs nothing.
		if (confirm==JOptionPane.YES_OPTION){
			String sql="drop encryptor";
			try {
				RINode.getCurrentConn().execute(sql);
				Application.outputExecuteInfo("执行成功",sql);
				RINode.refresh(ObjTreePath);
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(Application.getMainFrame(), e1.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Application.outputExecuteInfo(e1.getMessage(),sql);
				Logger.getRootLogger().error(e1.getMessage(), e1);
				// The connection state is read only after the failure; a zero state leaves the
				// node as it is.
				if(RINode.getCurrentConn().getConnState()!=0){
					RINode.disconnection(ObjTreePath);
					return;
				}
			}
		}
	}

}
