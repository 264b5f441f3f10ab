/*
 * Guards expansion of the main object tree. Before any expand or collapse, it selects the affected
 * path. Expanding a RealInstanceNode needs a matching open connection or a successful LoginDialog;
 * otherwise ExpandVetoException cancels the expansion. currentRINode carries the node from
 * treeWillExpand into isConnect.
 */
package com.pelvovex.client.manager.listener;

import com.pelvovex.client.manager.gui.dialog.other.LoginDialog;
import com.pelvovex.client.manager.node.realnode.RealInstanceNode;
import com.pelvovex.client.manager.oemconfig.OemConfig;
import com.pelvovex.client.manager.system.Application;

import java.util.Iterator;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

public class MainObjectTreeWillExpandListener implements TreeWillExpandListener {

	private RealInstanceNode currentRINode;

	@Override
	public void treeWillCollapse(TreeExpansionEvent event)
			throws ExpandVetoException {
		Application.getMainObjectTree().setSelectionPath(event.getPath());
	}

	@Override
	public void treeWillExpand(TreeExpansionEvent event)
			throws ExpandVetoException {
		Application.getMainObjectTree().setSelectionPath(event.getPath());
		if (event.getPath().getLastPathComponent() instanceof RealInstanceNode) {
			currentRINode = (RealInstanceNode) event.getPath()
					.getLastPathComponent();
			if (!isConnect()) {
				LoginDialog loginDialog = new LoginDialog(
						Application.getMainFrame(), currentRINode);
				// A false getLogin result vetoes the expansion, so the instance stays collapsed.
				if (!loginDialog.getLogin()) {
					throw new ExpandVetoException(event);
				}
			}
		}
	}

	private boolean isConnect() {
		Iterator<?> iterator = Application.getConnections().keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			String currentServerName = key.substring(0,
					key.indexOf("jdbc:xugu://"));
			if (currentServerName.trim().equalsIgnoreCase(
					currentRINode.getInstanceTeam().trim())
					&& key.substring(key.indexOf("jdbc:xugu://") + OemConfig.URL_LENGTH,
							key.lastIndexOf("jdbc:xugu://") - OemConfig.URL_LENGTH).trim()
							.equalsIgnoreCase(currentRINode.getName().trim())) {
				// On a match, the node's user is set from the key text between the first "=" and
				// the first "&"; for example, "...=admin&..." gives "admin".
				currentRINode.setUser(key.substring(key.indexOf("=") + 1,
						key.indexOf("&")));
				return true;
			}
		}
		return false;
	}

}
