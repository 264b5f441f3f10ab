/*
 * Represents one index as a leaf in the object tree. Selecting it switches the connection to the
 * owning database and loads the index information panel by index number. When the index still
 * exists, it shows that panel, sets the visible menu items and enabled actions, and writes the
 * selection path to the status bar. The schema, table and index name are not stored; they are
 * queried from the server on demand.
 */
package com.pelvovex.client.manager.node.realnode;

import com.pelvovex.client.manager.gui.panel.realInfor.RealIndexInforPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.realmenu.RealIndexPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
* "索引"节点
*/
public class RealIndexNode extends BaseNode{
	
	private static final long serialVersionUID = 1L;
	
	/**当前节点的数据库连接*/
	private DBConnection currentConn;
	
	/**当前节点所属的数据库*/
	private String DBName;
	
	/**当前索引的类型*/
	private int indexType;
	
	/**当前索引的索引号*/
	private int indexId;
	
	/**索引是否有效*/
	private boolean valid;
	
	/**ObjTreePath当前结点所在的路径*/
	private TreePath ObjTreePath;
	
	public RealIndexNode(Object userObj, DBConnection currentConn,
			String DBName, int indexType, int indexId, boolean valid) {
		super(userObj);
		this.currentConn = currentConn;
		this.DBName = DBName;
		this.indexType = indexType;
		this.indexId = indexId;
		this.valid = valid;
		// Captured from the selection at construction, so this is the path that was selected then.
		// connectToCurrentDB disconnects the node at this path when switching database fails.
		this.ObjTreePath = Application.getMainObjectTree().getSelectionPath();
		this.setAllowsChildren(false);//索引不允许有子节点
	}

	@Override
	public void addSubNode() {}

	@Override
	public BasePopupMenu getPopupMenu() {
		return new RealIndexPopupMenu();
	}

	@Override
	public void expand() {}

	@Override
	public void selected() {
		//连接到当前节点所属数据库
		this.connectToCurrentDB();
		
		if (currentConn.getConnState()==-1 || currentConn.getConnState()==-2) {//连接断开
			return;
		}
		
		RealIndexInforPanel realIndexInforPanel = Application.getMainFrame().getRealIndexInforPanel();
		
		realIndexInforPanel.load(currentConn, indexId);
		// The panel, menus and status bar change only when load found the index; otherwise the
		// panel already on screen stays.
		if(realIndexInforPanel.getObj_exist()) {
			Application.getMainFrame().showPanel(realIndexInforPanel.getName());
			
			this.setActionsState();
			this.showMainState();
		}
	}

	@Override
	public void setActionsState() {
		Vector<JMenuItem> allMenuItem = Application.getAllMenuItems();
		for (JMenuItem jMenuItem : allMenuItem) {
			if((jMenuItem.getText().equals("重建索引")) || (jMenuItem.getText().equals("删除")) || //此处决定当前菜单中的哪些选项可见
					(jMenuItem.getText().equals("刷新")) || (jMenuItem.getText().equals("属性")) ||
					(jMenuItem.getText().equals("退出")) || (jMenuItem.getText().equals("建立连接")) ||
					(jMenuItem.getText().equals("断开连接")))
				jMenuItem.setVisible(true);
			else jMenuItem.setVisible(false);
		}
		
		Application.getAction("建立连接").setEnabled(false);//决定"建立连接"、"断开连接"是否可用
		Application.getAction("断开连接").setEnabled(false);
		
		Application.getAction("导出").setEnabled(true);
		Application.getAction("导入").setEnabled(true);
		Application.getMainFrame().setSeparatorVisible(false, false, false, true, false, false);
	}

	@Override
	public void connectToCurrentDB() {
		Object[] arguments = {	"\""+DBName+"\""};
		String sql = new MessageFormat(Application.getProperties().getProperty("change_database")).format(arguments);
		
		try {
			currentConn.execute(sql);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
			// Any state other than 0 counts as a broken connection and is handed to the node at
			// the captured path.
			if (currentConn.getConnState() != 0) {
				((BaseNode)ObjTreePath.getLastPathComponent()).disconnection(ObjTreePath);//连接失败了就把对应节点也删掉  
			}
		}
	}

	@Override
	public void showMainState() {
		String path = Application.getMainObjectTree().getSelectionPath().toString();
		// TreePath.toString gives "[Root, Inst, Idx]". Dropping the brackets and splitting on
		// commas gives "Root", " Inst" and " Idx". The loop joins them, and cutting the last
		// separator yields "Root -  Inst -  Idx".
		path = path.substring(1,path.length()-1);
		String[] allPath = path.split(",");
		
		path = "";
		for (int i = 0; i < allPath.length; i++) {
			path += allPath[i]+" - ";
		}
		path = path.substring(0, path.lastIndexOf(" - "));
		
		Application.getMainState().setText(path);
	}
	
	public int getIndexType() {
		return indexType;
	}

	@Override
	public DBConnection getCurrentConn() {
		return currentConn;
	}
	
	/**返回当前索引的索引号*/
	public int getCurrentIndexId() {
		return indexId;
	}
	
	public String  getCurrentIndex() {
		// Stays null when the query returns no row or fails; otherwise it holds the first three
		// columns of the first row joined by dots.
		String currentIndex = null;
		// The id is passed as a string so MessageFormat inserts it as is instead of applying
		// locale grouping, e.g. 12345 rather than 12,345.
		Object[] arguments = {	Integer.toString(indexId)};
		MessageFormat mf = new MessageFormat(Application.getProperties().getProperty("node.realnode.RealIndexNode"));
		String sql = mf.format(arguments);// 格式化语句，获取当前索引的模式、表和索引名
		try {
			currentConn.query(sql);
			if (currentConn.getRs().next()) {
				currentIndex = currentConn.getRs().getString(1)+"."+currentConn.getRs().getString(2)+"."+currentConn.getRs().getString(3);
			}
			currentConn.closeRsAndStmt();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(),e.getMessage(),"错误",JOptionPane.ERROR_MESSAGE);
			Application.outputExecuteInfo(e.getMessage(), sql);
		}
		
		return currentIndex;
	}
	
	@Override
	public String getCurrentDBName() {
		return DBName;
	}
	
	/**返回当前索引的有效性*/
	public boolean isValid() {
		return valid;
	}

	public String getCurrentIndexName() {
		// Each of these three getters runs the query in getCurrentIndex again. For "S.T.I" they
		// return "I", "S" and "T" by cutting at the first and last dot.
		return this.getCurrentIndex().substring(this.getCurrentIndex().lastIndexOf(".")+1);
	}
	
	public String getCurrentIndexSchema() {
		return this.getCurrentIndex().substring(0,this.getCurrentIndex().indexOf("."));
	}
	
	public String getCurrentIndexTable() {
		return this.getCurrentIndex().substring(this.getCurrentIndex().indexOf(".")+1, this.getCurrentIndex().lastIndexOf("."));
	}
}
