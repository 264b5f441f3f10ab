/*
 * Picks the icon for each node of the privilege tree by the node's concrete class. Nodes come from
 * six dialog and panel families. For tables, the node's encryption state chooses between two
 * icons. For procedures, a type code chooses between a procedure and a function icon. Icons are
 * looked up by key through Application and loaded on every paint.
 */
package com.pelvovex.client.manager.common;

import com.pelvovex.client.manager.gui.dialog.create.CreateRealRoleDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealUserDialog;
import com.pelvovex.client.manager.gui.dialog.exp.ExportTableDataDialog;
import com.pelvovex.client.manager.gui.dialog.imp.ImportTableDataDialog;
import com.pelvovex.client.manager.gui.panel.realpanel.RealRolePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUserPanel;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 权限树树渲染器
 * 
 */
public class PopedomTreeCellRenderer extends DefaultTreeCellRenderer{
	private static final long serialVersionUID = 1L;

	public PopedomTreeCellRenderer(){
		
	}
	
	/**
	 * Swing calls this once per visible cell and reuses the single returned component. Every
	 * branch sets an icon, and the final else falls back to the folder icon, so no icon from an
	 * earlier cell is carried over.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value,boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The superclass sets the text, selection colours and a default icon first; the branches
		// below then replace only the icon.
		super.getTreeCellRendererComponent(tree, value, sel,expanded,leaf,row,hasFocus);
		// Every value passed in must be a DefaultMutableTreeNode, or this cast throws
		// ClassCastException.
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)value;
		// Schema nodes from all six families share one icon.
		if((currentNode instanceof CreateRealRoleDialog.RealSchema) || (currentNode instanceof com.pelvovex.client.manager.gui.panel.realpanel.RealRolePanel.RealSchema) 
				|| (currentNode instanceof com.pelvovex.client.manager.gui.dialog.create.CreateRealUserDialog.RealSchema) 
				|| (currentNode instanceof com.pelvovex.client.manager.gui.panel.realpanel.RealUserPanel.RealSchema)
				|| (currentNode instanceof com.pelvovex.client.manager.gui.dialog.exp.ExportTableDataDialog.RealSchema)
				|| (currentNode instanceof com.pelvovex.client.manager.gui.dialog.imp.ImportTableDataDialog.RealSchema))	//架构
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rschema")))));
		else if(currentNode instanceof CreateRealRoleDialog.RealTable){
			// Each of the six table node classes is handled the same way: getEncState true gives
			// the rtable_enc icon, and false gives rtable_dec.
			CreateRealRoleDialog.RealTable RTNode = (CreateRealRoleDialog.RealTable)currentNode;
			if(RTNode.getEncState()){	
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc")))));
			}
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec")))));
		}
		else if(currentNode instanceof RealRolePanel.RealTable){
			RealRolePanel.RealTable RTNode = (RealRolePanel.RealTable)currentNode;
			if(RTNode.getEncState()){	
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc")))));
			}
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec")))));
		}
		else if(currentNode instanceof CreateRealUserDialog.RealTable){
			CreateRealUserDialog.RealTable RTNode = (CreateRealUserDialog.RealTable)currentNode;
			if(RTNode.getEncState()){	
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc")))));
			}
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec")))));
		}else if(currentNode instanceof RealUserPanel.RealTable){
			RealUserPanel.RealTable RTNode = (RealUserPanel.RealTable)currentNode;
			if(RTNode.getEncState()){	
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc")))));
			}
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec")))));
		}else if(currentNode instanceof ExportTableDataDialog.RealTable){
			// The export dialog's tables follow the same encrypted and plain icon choice.
			ExportTableDataDialog.RealTable RTNode = (ExportTableDataDialog.RealTable)currentNode;
			if(RTNode.getEncState()){	
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc")))));
			}
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec")))));
		}else if(currentNode instanceof ImportTableDataDialog.RealTable){
			// The export and import families are tested only for schemas and tables here. The
			// view, sequence, package, procedure, trigger and column branches below check only the
			// four role and user families, so any other export or import node gets the folder
			// icon.
			ImportTableDataDialog.RealTable RTNode = (ImportTableDataDialog.RealTable)currentNode;
			if(RTNode.getEncState()){	
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc")))));
			}
			else
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec")))));
		}
		
		else if(currentNode instanceof CreateRealRoleDialog.RealView || currentNode instanceof RealRolePanel.RealView || currentNode instanceof CreateRealUserDialog.RealView || currentNode instanceof RealUserPanel.RealView)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rview")))));
		else if(currentNode instanceof CreateRealRoleDialog.RealSequence || currentNode instanceof RealRolePanel.RealSequence || currentNode instanceof CreateRealUserDialog.RealSequence || currentNode instanceof RealUserPanel.RealSequence)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rsequence")))));
		else if(currentNode instanceof CreateRealRoleDialog.RealPackage || currentNode instanceof RealRolePanel.RealPackage || currentNode instanceof CreateRealUserDialog.RealPackage || currentNode instanceof RealUserPanel.RealPackage)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rpackage")))));
		else if(currentNode instanceof CreateRealRoleDialog.RealProcedure || currentNode instanceof RealRolePanel.RealProcedure || currentNode instanceof CreateRealUserDialog.RealProcedure || currentNode instanceof RealUserPanel.RealProcedure){		
			// The four procedure classes each expose getType. A value of 0 selects the rprocedure
			// icon, and any other value selects rfunction.
			if(currentNode instanceof CreateRealRoleDialog.RealProcedure){
				CreateRealRoleDialog.RealProcedure realProcedure = (CreateRealRoleDialog.RealProcedure)currentNode;
				if (realProcedure.getType() == 0)
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rprocedure")))));
				else
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rfunction")))));
			}
			else if(currentNode instanceof RealRolePanel.RealProcedure){
				RealRolePanel.RealProcedure realProcedure = (RealRolePanel.RealProcedure)currentNode;
				if (realProcedure.getType() == 0)
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rprocedure")))));
				else
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rfunction")))));
			}
			else if(currentNode instanceof CreateRealUserDialog.RealProcedure){
				CreateRealUserDialog.RealProcedure realProcedure = (CreateRealUserDialog.RealProcedure)currentNode;
				if (realProcedure.getType() == 0)
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rprocedure")))));
				else
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rfunction")))));
			}
			else{
				// The enclosing condition admits only four classes, and three are tested above, so
				// this cast can only see a RealUserPanel.RealProcedure.
				RealUserPanel.RealProcedure realProcedure = (RealUserPanel.RealProcedure)currentNode;
				if (realProcedure.getType() == 0)
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rprocedure")))));
				else
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rfunction")))));
			}
		}else if(currentNode instanceof CreateRealRoleDialog.RealTrigger || currentNode instanceof RealRolePanel.RealTrigger || currentNode instanceof CreateRealUserDialog.RealTrigger || currentNode instanceof RealUserPanel.RealTrigger)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtrigger")))));	
		else if(currentNode instanceof CreateRealRoleDialog.RealColumn || currentNode instanceof RealRolePanel.RealColumn || currentNode instanceof CreateRealUserDialog.RealColumn || currentNode instanceof RealUserPanel.RealColumn)
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rcolumn")))));
		else
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("folder")))));	//文件夹
		// Set again on every call, so cells that are not selected always paint over this fixed
		// light-blue background.
		setBackgroundNonSelectionColor(new Color(228,238,252));
		// The same renderer instance is returned for every cell.
		return this;
	}
}
