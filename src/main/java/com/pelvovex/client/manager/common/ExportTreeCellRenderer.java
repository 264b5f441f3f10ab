/*
 * Draws the nodes of the export and backup-plan trees with icons chosen first by label and then by
 * runtime class. A node whose text is "/EXPORT" gets the folder icon. Database and schema nodes
 * from three screens share one icon each. Table nodes from the export dialog and the backup-plan
 * panel show the encrypted or decrypted icon according to their getEncState() flag. Every other
 * node gets the "jtree_export" icon.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.gui.dialog.backup.ExportDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealBackupPlanDialog;
import com.pelvovex.client.manager.gui.panel.realpanel.RealBackupPlanPanel;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 文件名称: ExportTreeCellRenderer.java
 * 摘    要: 树形目录的小图标
 * 内容说明: 
 */
public class ExportTreeCellRenderer extends DefaultTreeCellRenderer {

	/** 序列化值 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 根据节点类型设置图标，返回渲染器本身
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		
		// The superclass call sets the label text and the default icon first; the branches below
		// overwrite only the icon.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
		hasFocus);
		// The cast throws ClassCastException for any node value that is not a
		// DefaultMutableTreeNode.
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) value;
		
		// The label test comes before the type tests, so a node whose toString() is exactly
		// "/EXPORT" gets the folder icon whatever its class.
		if (currentNode.toString().equals("/EXPORT")) {
			this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
					getImage(Application.getResourcePath(Application.readIconValue("folder")))));
		} else if (currentNode instanceof ExportDialog.RealDataBaseNode 
				|| currentNode instanceof CreateRealBackupPlanDialog.RealDataBaseNode
				|| currentNode instanceof RealBackupPlanPanel.RealDataBaseNode) {
			this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
			getImage(Application.getResourcePath(Application.readIconValue("rdatabase")))));
		} else if (currentNode instanceof ExportDialog.RealSchemaNode
				|| currentNode instanceof CreateRealBackupPlanDialog.RealSchemaNode
				|| currentNode instanceof RealBackupPlanPanel.RealSchemaNode) {
			this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
			getImage(Application.getResourcePath(Application.readIconValue("rschema")))));
		} else if(currentNode instanceof ExportDialog.RealTableNode) {
			// For an export-dialog table node, getEncState() true selects "rtable_enc" and false
			// selects "rtable_dec".
			ExportDialog.RealTableNode RTNode = (ExportDialog.RealTableNode) currentNode;
			if(RTNode.getEncState()){
				this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
						getImage(Application.getResourcePath(Application.readIconValue("rtable_enc")))));
			} else {
				this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
						getImage(Application.getResourcePath(Application.readIconValue("rtable_dec")))));
			}
		} else if(currentNode instanceof RealBackupPlanPanel.RealTableNode) {
			// Backup-plan panel table nodes follow the same rule. CreateRealBackupPlanDialog has
			// no table-node branch here, so a table node of that class would reach the default
			// icon.
			RealBackupPlanPanel.RealTableNode RTNode = 
				(RealBackupPlanPanel.RealTableNode) currentNode;
			if(RTNode.getEncState()){
				this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
						getImage(Application.getResourcePath(Application.readIconValue("rtable_enc")))));
			} else {
				this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
						getImage(Application.getResourcePath(Application.readIconValue("rtable_dec")))));
			}
		} else {
			// Fallback for any node not matched above.
			this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
			getImage(Application.getResourcePath(Application.readIconValue("jtree_export")))));
		}
		
		// Applied on every render, so each row's non-selected background is the same light blue.
		setBackgroundNonSelectionColor(new Color(228, 238, 252));
		
		return this;
	}
}
