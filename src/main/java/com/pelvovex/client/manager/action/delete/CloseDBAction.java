/*
 * Closes the user database open on the selected tree node after a yes/no confirmation.
 * actionPerformed records the selected path and node, and only a RealDataBaseNode reaches
 * CloseRealDataBaseNode. That method reads a database number with a query taken from the
 * application properties. Number 1 closes the database directly. Any other number closes it and
 * then runs a "use" statement for the database the connection first connected to. If an editor
 * tab's combo box names the closing database, the user is asked again, and on Yes those tabs lose
 * their connections and are removed. SQL errors are shown, logged and may disconnect the node.
 */
package com.pelvovex.client.manager.action.delete;

import com.pelvovex.client.manager.action.BaseAction;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealDataBaseNode;
import com.pelvovex.client.manager.panel.Edit_Content_Panel;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 功能:关闭当前数据库
 */

public class CloseDBAction extends BaseAction{

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the last statement text built or read here; each step overwrites it before use.
	 */
	private String sql;
	/**
	 * Kept from actionPerformed so the catch block can hand the same path to disconnection.
	 */
	private TreePath ObjTreePath;
	private BaseNode currentNode;

	// constructor
	public CloseDBAction(String name) {
		super(name);
	}

	// constructor
	public CloseDBAction(String name, int memkey, KeyStroke strokeKey,
			String icon) {
		super(name, memkey, strokeKey, icon);
	}

	// constructor
	public CloseDBAction(String name, int memkey, KeyStroke strokeKey,
			String icon, boolean selectKey) {
		super(name, memkey, strokeKey, icon, selectKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		currentNode = (BaseNode) ObjTreePath.getLastPathComponent();
		if (currentNode instanceof RealDataBaseNode) {
			CloseRealDataBaseNode();
		}
	}

	/**
	 * 功能:关闭当前数据库
	 */
	private void CloseRealDataBaseNode() {
		// Any answer other than Yes, including closing the dialog, leaves the database open and
		// does nothing.
		int confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
				"您确定要关闭当前库？", "提示", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			RealDataBaseNode RDBNode = (RealDataBaseNode) Application
					.getMainObjectTree().getSelectionPath()
					.getLastPathComponent();
			
			// Stays 0 if the query returns no rows, which sends the flow into the non-1 branch
			// below.
			int current_db_id=0;
			
			try {

				// 查询当前数据库编号
				sql = Application.getProperties().getProperty(
						"current_databaseNo");
				
				RDBNode.getCurrentConn().query(sql);
				
				// Keeps only the last row's first column; rows 3 then 5 leave current_db_id at 5.
				while (RDBNode.getCurrentConn().getRs().next()) {
					current_db_id = RDBNode.getCurrentConn().getRs().getInt(1);
				}
				//当前数据库编号为1时，直接关闭当前库
				if (current_db_id == 1) {
					// 关闭当前库
					RDBNode.closeCurrentUserDB();
				}else{
					//如果有编辑窗口依赖当前用户数据库，询问用户是否关闭
					if(checkCurrentDBIsOpen(RDBNode.getCurrentDBName())){
						
						// Answering No here leaves both the database and the dependent editor tabs
						// open.
						int open_confirm = JOptionPane.showConfirmDialog(Application.getMainFrame(),
								"存在依赖当前库的连接，是否关闭？", "提示", JOptionPane.YES_NO_OPTION);
						if (open_confirm == JOptionPane.YES_OPTION) {//用户选择了关闭依赖当前库的连接
							
							// 切换回连接时的数据库
							sql = "use " + RDBNode.getCurrentConn().getCurrentConnectDB();
							
							// 关闭当前库
							RDBNode.closeCurrentUserDB();
							
							// The use text was read from the connection before the close, and it
							// runs only after closeCurrentUserDB.
							RDBNode.getCurrentConn().execute(sql);
							
							//关闭所有依赖当前用户数据库的编辑窗口的连接
							closeDependDB(RDBNode.getCurrentDBName());
							
						}
						
					}else{//没有编辑窗口依赖于当前用户数据库
						
						// 切换回连接时的数据库
						sql = "use " + RDBNode.getCurrentConn().getCurrentConnectDB();
						
						// 关闭当前库
						RDBNode.closeCurrentUserDB();
						
						// Same order as the dependent branch: build the use text, close, then
						// execute it.
						RDBNode.getCurrentConn().execute(sql);
						
					}
					
				}

			} catch (SQLException e) {
				JOptionPane.showMessageDialog(Application.getMainFrame(),
						e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
				Logger.getRootLogger().error(e.getMessage(), e);
				// 如果发生SQL异常，也需要判断此时连接是否已经关闭，如果关闭，清理节点数据
				if (RDBNode.getCurrentConn().getConnState() != 0) {
					RDBNode.disconnection(ObjTreePath);
				}
			}
		}
	}
	
	/*
	 * 功能：检查将要关闭的用户数据库是否有关联的编辑窗口	
	 */
	private boolean checkCurrentDBIsOpen(String openDB){
		
		// Walks indices up to the size of edit_tab_panel and reads the tabbed pane at the same
		// index, so both are expected to stay aligned.
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof Edit_Content_Panel) {
				Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
				.getMainTabbedPane().getComponentAt(i);
				// The match ignores case, so "Sales" and "SALES" both count as depending on the
				// database.
				if(edit_content_panel.jComboBox.getSelectedItem().toString().equalsIgnoreCase(openDB)){
					return true;
				}
			}
		}
		return false;
	}
	/*
	 * 功能：关闭依赖当前用户数据库的编辑窗口	
	 */
	private void closeDependDB(String openDB){
		
		// The index is reset after each removal, so the scan restarts until no matching tab is
		// left.
		for (int i = 0; i < Application.edit_tab_panel.size(); i++) {
			
			// Selects the tab before any save prompt, so the user sees the editor the prompt
			// names.
			Application.getMainTabbedPane().setSelectedIndex(i);
			
			if (Application.getMainTabbedPane().getComponentAt(i) instanceof Edit_Content_Panel) {
				
				Edit_Content_Panel edit_content_panel = (Edit_Content_Panel) Application
				.getMainTabbedPane().getComponentAt(i);
				
				if(edit_content_panel.jComboBox.getSelectedItem().toString().equalsIgnoreCase(openDB)){
					if (edit_content_panel.haveDocumentChange()) {
						//编辑窗口内容发生变化，提示保存
						int confirm = JOptionPane.showConfirmDialog(Application
								.getMainFrame(), "是否保存对 "
								+ Application.edit_tab_panel.get(i)
										.getTab_Label().getText() + " 的修改？",
								"提示", JOptionPane.YES_NO_CANCEL_OPTION);
						// Yes saves through SaveTransSQL; if the document still shows changes
						// afterwards, the whole scan stops.
						if (confirm == JOptionPane.YES_OPTION) {
							SaveTransSQL(i);
							if (edit_content_panel.haveDocumentChange()) {
								return;
							}
						} else if (confirm != JOptionPane.NO_OPTION) {
							return;
						}
					}
					
					//关闭当前关闭的编辑窗口的连接
					try {
						// A failure here is only logged; the tab is still removed.
						edit_content_panel.getCurrentConn().closeConn();
					} catch (SQLException e1) {
						Logger.getRootLogger()
							.error("关闭库时，关闭连接异常！" + e1);
					}
					// Removes the entry from the list and the pane at the same index to keep the
					// two aligned.
					Application.edit_tab_panel.remove(i);
					
					Application.getMainTabbedPane().remove(i);
					
					Application.count_editWindow--;

					// 从头重新扫描，循环自增后为0
					i=-1;

				}
			}
		}
		
	}
}
