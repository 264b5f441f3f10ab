/*
 * Groups instance nodes under a named team node. On expansion, it reads every instance from the
 * XML store through RealInstanceXml and attaches only those whose team matches this node's name.
 * It has no database connection of its own, so the connection methods do nothing or return null.
 * Selecting it loads the instance panel, adjusts menus and updates the status bar.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualInstancePanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualInstancePopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.client.manager.system.RealInstanceXml;

import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

/** 虚拟实例节点。
 * VirtualInstanceNode.java
 */
public class VirtualInstanceNode extends BaseNode {
	private static final long serialVersionUID = 1L;
	private String serialNumber;
	private String name;

	/** 构造方法。
	 * @param node	节点名。
	 */
	public VirtualInstanceNode(Object node) {
		super(node);
	}

	/** 设置实例顺序号。
	 * @param serialNumber	实例顺序号。
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/** 获取实例顺序号。
	 * @return	实例顺序号。
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	/** 设置实例名。
	 * @param name	实例名。
	 */
	public void setName(String name) {
		this.name = name;
	}

	/** 获取实例名。
	 * @return	实例名。
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * A failed read returns null, and no children are added. Team and node name are compared after
	 * trimming and without regard to case, so " Team1" matches "team1".
	 */
	public void addSubNode(){
		Vector<RealInstanceNode> realInstanceVector=readRealInstance();
		if(realInstanceVector==null){
			return;
		}
		for(int i=0;i<realInstanceVector.size();i++){
			if(realInstanceVector.get(i).getInstanceTeam().trim().equalsIgnoreCase(getCurrentNode().getName().trim())){
				
				getCurrentNode().add(realInstanceVector.elementAt(i)) ;
			}
		}
	}
	
	public BasePopupMenu getPopupMenu() {
		return new VirtualInstancePopupMenu();
	}

	/**
	 * Clears existing children before re-reading, so each expansion reflects the XML store's
	 * current contents without duplicates.
	 */
	public void expand(){
		removeAllChildren();
		addSubNode();
	}

	public void selected(){
		VirtualInstancePanel virtualInstancePanel = Application.getMainFrame().getVirtualInstancePanel();
		virtualInstancePanel.load();
		Application.getMainFrame().showPanel(virtualInstancePanel.getName());
		setActionsState();
		showMainState();
	}
	
	/**
	 * Only rename, delete, new instance, refresh, exit, connect and disconnect stay visible.
	 * Connect, disconnect, export and import are all disabled here.
	 */
	public void setActionsState() {
		Vector<JMenuItem> allMenuItems = Application.getAllMenuItems();
		for(JMenuItem jMenuItem : allMenuItems) {
		if(jMenuItem.getText().equals("重命名") || jMenuItem.getText().equals("删除")
		 || jMenuItem.getText().equals("新建实例") || jMenuItem.getText().equals("刷新")
		 || jMenuItem.getText().equals("退出") || jMenuItem.getText().equals("建立连接")
		 || jMenuItem.getText().equals("断开连接")) {		
		jMenuItem.setVisible(true);
		} else {
		jMenuItem.setVisible(false);
		}
		}
		Application.getAction("建立连接").setEnabled(false);
		Application.getAction("断开连接").setEnabled(false);
		Application.getAction("导出").setEnabled(false);
		Application.getAction("导入").setEnabled(false);
		Application.getMainFrame().setSeparatorVisible(true,false,false,true,false,false);
	}
	
	private VirtualInstanceNode getCurrentNode(){
		return this;
	}
	
	/**
	 * Reports a DocumentException in a dialog and the root log4j logger, then returns null instead
	 * of throwing.
	 */
	private Vector<RealInstanceNode> readRealInstance(){
		Vector<RealInstanceNode> realInstanceVector=null;
		try {
			realInstanceVector = new RealInstanceXml().read();
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		return realInstanceVector;
	}
	
	/**
	 * Does nothing when the tree has no selection; otherwise it builds the same " - "-joined path
	 * text as the other node types.
	 */
	public void showMainState() {
		if(Application.getMainObjectTree().getSelectionPath() != null) {
			String selectPath = Application.getMainObjectTree().getSelectionPath().toString();
			selectPath = selectPath.substring(1, selectPath.length()-1);
			String[] node = selectPath.split(",");
			selectPath = "";
			for (int i = 0; i < node.length; i++) {
				 selectPath += node[i] + " - ";
			}
			selectPath = selectPath.substring(0,selectPath.lastIndexOf(" - "));
			Application.getMainState().setText(selectPath);
		}
	}

	/**
	 * Returns null because this node has no database connection; callers must handle null here and
	 * from getCurrentDBName.
	 */
	public DBConnection getCurrentConn() {
		return null;
	}

	public void connectToCurrentDB() {
	}

	public String getCurrentDBName() {
		return null;
	}

}
