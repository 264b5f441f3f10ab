/*
 * Contract for object tree nodes: building children, popup menu, expand and select hooks, action
 * state, and current database access.
 */
package com.pelvovex.client.manager.interfaces;

import com.pelvovex.client.manager.popupmenu.BasePopupMenu;

public interface ObjectTreeNode {
	void addSubNode();
	BasePopupMenu getPopupMenu();
	void expand();
	void selected();
	void setActionsState();
	void showMainState();
	String getCurrentDBName();
	void connectToCurrentDB();
}
