/*
 * Handles presses and releases on the main object tree, and uses a selection listener to tell a
 * click that changed the selection from a click on the node already selected. A single left click
 * on the selected node calls selected() again, and a right-button release selects the node under
 * the pointer and shows that node's popup menu.
 */
package com.pelvovex.client.manager.listener;

import com.pelvovex.client.manager.node.BaseNode;
import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.system.Application;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * 对象树鼠标监听：左键单击已选中的结点时重新显示其属性面板（选中其它结点时由选择监听显示），
 * 右键选中鼠标下的结点并弹出该结点的右键菜单。双击展开/折叠由JTree自身完成，展开时结点加载子结点。
 */
public class MainObjectTreeMouseListener extends MouseAdapter {

	// 本次按下鼠标前后选择是否已改变（JTree先于本监听处理按下并改变选择）
	private boolean selectionChanged = false;

	public MainObjectTreeMouseListener() {
		// Registers on the tree returned by Application, so this listener must be attached to that
		// same tree.
		Application.getMainObjectTree().addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				selectionChanged = true;
			}
		});
	}

	@Override
	public void mousePressed(MouseEvent e) {
		JTree tree = (JTree) e.getComponent();
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		// Only a single left click on the row that was already selected acts; e.g. clicking a
		// different node sets selectionChanged during the press and is skipped.
		if (path != null && e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 1
				&& !selectionChanged && path.equals(tree.getSelectionPath())) {
			((BaseNode) path.getLastPathComponent()).selected();
		}
		// Cleared on every press so the flag covers only the next press.
		selectionChanged = false;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// 与工作区一致，右键在松开时弹出菜单
		if (e.getButton() != MouseEvent.BUTTON3) {
			return;
		}
		JTree tree = (JTree) e.getComponent();
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path == null) {
			return;
		}
		// 菜单项的动作作用于选中结点，先选中鼠标下的结点
		tree.setSelectionPath(path);
		// Cleared because setSelectionPath may have fired the listener, which would otherwise
		// block the next left click on this node.
		selectionChanged = false;
		BasePopupMenu popupMenu = ((BaseNode) path.getLastPathComponent()).getPopupMenu();
		popupMenu.show(tree, e.getX(), e.getY());
	}
}
