/*
 * Root of the object tree, whose children are the instance nodes read through VirtualInstanceXml.
 * They are loaded at construction and loaded again on every expand after the children are cleared.
 * The root holds no connection, so getCurrentConn and getCurrentDBName return null and
 * connectToCurrentDB does nothing. Selecting it selects the first tree row, shows the root panel
 * and updates menus and status bar.
 */
package com.pelvovex.client.manager.node.virtualnode;

import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualRootPanel;
import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.popupmenu.virtualmenu.VirtualRootPopupMenu;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.system.DBConnection;
import com.pelvovex.client.manager.system.VirtualInstanceXml;

import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

public class VirtualRootNode extends BaseNode {
	private static final long serialVersionUID = 1L;

	public VirtualRootNode(Object object) {
		super(object);

		// Children are filled here so instance nodes appear before any expand.
		initialize();
	}

	@Override
	public void addSubNode() {
		Vector<VirtualInstanceNode> instanceTeamsVector = readInstanceTeams();

		for (int i = 0; i < instanceTeamsVector.size(); i++) {
			this.getCurrentNode().add(instanceTeamsVector.elementAt(i));
		}
	}

	public BasePopupMenu getPopupMenu() {
		return new VirtualRootPopupMenu();
	}

	public void expand() {
		removeAllChildren();
		addSubNode();
	}

	public void selected() {
		// Selects the first tree row before showMainState, which builds the status text from the
		// current selection path.
		Application.getMainObjectTree().setSelectionRow(0);

		VirtualRootPanel rootPanel = Application.getMainFrame()
				.getVirtualRootPanel();
		rootPanel.load();
		Application.getMainFrame().showPanel(rootPanel.getName());

		setActionsState();
		showMainState();
	}

	@Override
	public void setActionsState() {
		// Only 新建实例组, 刷新, 退出, 建立连接 and 断开连接 stay visible. Export and import are disabled here,
		// unlike on the database-level nodes.
		for (JMenuItem jMenuItem : Application.getAllMenuItems()) {
			if (jMenuItem.getText().equals("新建实例组")
					|| jMenuItem.getText().equals("刷新")
					|| jMenuItem.getText().equals("退出")
					|| jMenuItem.getText().equals("建立连接")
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
		Application.getMainFrame().setSeparatorVisible(true, false, false, false, false, false);
	}

	private void initialize() {
		Vector<VirtualInstanceNode> instanceTeamsVector = readInstanceTeams();

		for (int i = 0; i < instanceTeamsVector.size(); i++) {
			this.getCurrentNode().add(instanceTeamsVector.elementAt(i));
		}
	}

	private Vector<VirtualInstanceNode> readInstanceTeams() {
		// 读取失败时返回空向量
		Vector<VirtualInstanceNode> instanceTeamsVector = new Vector<VirtualInstanceNode>();
		// A read error leaves the root with no instance children instead of failing construction
		// or expand; the error is shown and logged to the root logger.
		try {
			instanceTeamsVector = (new VirtualInstanceXml()).read();
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(Application.getMainFrame(), e
					.getMessage(), "错误", JOptionPane.ERROR_MESSAGE);
			Logger.getRootLogger().error(e.getMessage(), e);
		}
		return instanceTeamsVector;
	}

	private VirtualRootNode getCurrentNode() {
		return this;
	}

	/**
	 * Cuts the brackets from the selection path text, splits it at commas and joins the parts with
	 * " - " for the status bar.
	 */
	public void showMainState() {
		String selectPath = Application.getMainObjectTree().getSelectionPath()
				.toString();
		selectPath = selectPath.substring(1, selectPath.length() - 1);
		String[] node = selectPath.split(",");
		selectPath = "";
		for (int i = 0; i < node.length; i++) {
			selectPath += node[i] + " - ";
		}
		selectPath = selectPath.substring(0, selectPath.lastIndexOf(" - "));
		Application.getMainState().setText(selectPath);
	}

	@Override
	public DBConnection getCurrentConn() {
		return null;
	}

	@Override
	public String getCurrentDBName() {
		return null;
	}

	@Override
	public void connectToCurrentDB() {
	}
}
