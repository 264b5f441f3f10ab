/*
 * Draws each node of the encryption and decryption trees with an icon chosen by the node's runtime
 * class. Schema and database nodes from the four dialogs share one icon each. A table node gets
 * the "rtable_enc" icon when it comes from one of the two decrypt dialogs, and every other node
 * gets "rtable_dec". The renderer returns itself, so one component instance paints every row in
 * turn.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.gui.dialog.encrypt.Decrypt_RealDataBaseDialog;
import com.pelvovex.client.manager.gui.dialog.encrypt.Decrypt_VirtualTableDialog;
import com.pelvovex.client.manager.gui.dialog.encrypt.Encrypt_RealDataBaseDialog;
import com.pelvovex.client.manager.gui.dialog.encrypt.Encrypt_VirtualTableDialog;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 文件名称: EncryptTreeCellRenderer.java
 * 摘    要: 该类的主要功能是设置 树形目录的小图标，继承javax.swing.tree.DefaultTreeCellRenderer类
 * 内容说明: 
 */
public class EncryptTreeCellRenderer extends DefaultTreeCellRenderer {

	/** 序列化值 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 根据节点类型设置图标，返回渲染器本身
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		
		// The superclass call must run first: it sets the label text, the selection colours and a
		// default icon, which the branches below then replace.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
				hasFocus);
		// Every node value is assumed to be a DefaultMutableTreeNode; any other value type makes
		// this cast throw ClassCastException.
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) value;
			
		if (currentNode instanceof Encrypt_RealDataBaseDialog.RealDataBaseNode/* RealDatabase */
				|| currentNode instanceof Decrypt_RealDataBaseDialog.RealDataBaseNode/* RealDatabase */) {
			// A new ImageIcon is built on every render call, with its path looked up by key
			// through Application.
			this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
			getImage(Application.getResourcePath(Application.readIconValue("rdatabase")))));
		} else if (currentNode instanceof Encrypt_RealDataBaseDialog.RealSchemaNode
				|| currentNode instanceof Decrypt_RealDataBaseDialog.RealSchemaNode
				|| currentNode instanceof Encrypt_VirtualTableDialog.RealSchemaNode
				|| currentNode instanceof Decrypt_VirtualTableDialog.RealSchemaNode) { //schema node
			this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
			getImage(Application.getResourcePath(Application.readIconValue("rschema")))));
		} else if(currentNode instanceof Decrypt_RealDataBaseDialog.RealTableNode 
				|| currentNode instanceof Decrypt_VirtualTableDialog.RealTableNode) {
			// Only table nodes from the two decrypt dialogs reach this branch, so they show the
			// encrypted-table icon.
			this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
			getImage(Application.getResourcePath(Application.readIconValue("rtable_enc")))));
		} else { // table node
			// Every remaining node, including table nodes from the encrypt dialogs and any root or
			// plain node, falls through to the decrypted-table icon.
			this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().
			getImage(Application.getResourcePath(Application.readIconValue("rtable_dec")))));
		}
		
		// The non-selected background is set again on each call, so every row uses the same light
		// blue.
		setBackgroundNonSelectionColor(new Color(228, 238, 252));
		
		return this;
	}
}
