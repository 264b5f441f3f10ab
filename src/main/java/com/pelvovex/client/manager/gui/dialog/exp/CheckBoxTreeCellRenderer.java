/*
 * Renders each row of a check-box tree as one container holding a check box and a label, reusing
 * the same two components for every row. getTreeCellRendererComponent fills them from the node:
 * the box from CheckBoxTreeNode.isSelected(), the text from the tree's convertValueToText, and an
 * icon chosen by testing the node against nested node classes of several dialogs and panels.
 * Layout is manual: doLayout places the box at the left edge and the label to its right, centering
 * the shorter one vertically, and getPreferredSize reports the combined size. setBackground is
 * overridden so one fixed light blue stays the background whatever colour callers pass.
 */
package com.pelvovex.client.manager.gui.dialog.exp;

import com.pelvovex.client.manager.gui.dialog.create.CreateRealRoleDialog;
import com.pelvovex.client.manager.gui.dialog.create.CreateRealUserDialog;
import com.pelvovex.client.manager.gui.dialog.imp.ImportTableDataDialog;
import com.pelvovex.client.manager.gui.panel.realpanel.RealRolePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealUserPanel;
import com.pelvovex.client.manager.system.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * 复选树节点显示
 */
public class CheckBoxTreeCellRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer {

	private static final long serialVersionUID = 1L;
	//选择按钮
	protected JCheckBox check;
	//名称
	protected CheckBoxTreeLabel label;
	//构造器
	public CheckBoxTreeCellRenderer() {
		// With a null layout manager the two children are placed only by the doLayout override,
		// never by a layout manager.
		setLayout(null);
		// Both children are added once here; every row repaints these same instances with new
		// values.
		add(check = new JCheckBox());
		add(label = new CheckBoxTreeLabel());
		// Same light blue as the label and the non-selection background, so the box does not stand
		// out against the row.
		check.setBackground(new Color(228, 238, 252));
		label.setForeground(UIManager.getColor("Tree.textForeground"));
	}
	//重写树节点
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// Label text is taken through the tree, so a tree that overrides convertValueToText
		// controls what each row shows.
		String stringValue = tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
		// value must be a DefaultMutableTreeNode here and a CheckBoxTreeNode two lines down; a
		// node that is not both causes a ClassCastException while painting.
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)value;
		setEnabled(tree.isEnabled());
		// The tick reflects the node's own stored flag, not the row selection, which is passed to
		// the label instead.
		check.setSelected(((CheckBoxTreeNode)value).isSelected());
		label.setFont(tree.getFont());
		label.setText(stringValue);
		label.setBackground(new Color(228, 238, 252));
		label.setSelected(selected);
		label.setFocus(hasFocus);
		
		// Schema nodes from all six holder classes share one icon, and this test runs first,
		// before any table test.
		if (currentNode instanceof CreateRealRoleDialog.RealSchema || currentNode instanceof RealRolePanel.RealSchema || 
			currentNode instanceof CreateRealUserDialog.RealSchema || currentNode instanceof RealUserPanel.RealSchema ||
			currentNode instanceof ExportTableDataDialog.RealSchema || currentNode instanceof ImportTableDataDialog.RealSchema) {
			label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							 Application.getResourcePath(Application.readIconValue("rschema"))))); // 库
		} else if (currentNode instanceof CreateRealRoleDialog.RealTable) {
			 CreateRealRoleDialog.RealTable RTNode = (CreateRealRoleDialog.RealTable) currentNode;
			 if(RTNode.getEncState()) {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc"))))); //表
			 }else {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec"))))); //表
			 }
		} else if (currentNode instanceof RealRolePanel.RealTable) {
			RealRolePanel.RealTable RTNode = (RealRolePanel.RealTable) currentNode;
			 if(RTNode.getEncState()) {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc"))))); //表
			 }else {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec"))))); //表
			 }
		} else if (currentNode instanceof CreateRealUserDialog.RealTable) {
			CreateRealUserDialog.RealTable RTNode = (CreateRealUserDialog.RealTable) currentNode;
			 if(RTNode.getEncState()) {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc"))))); //表
			 }else {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec"))))); //表
			 }
		} else if (currentNode instanceof RealUserPanel.RealTable) {
			RealUserPanel.RealTable RTNode = (RealUserPanel.RealTable) currentNode;
			 if(RTNode.getEncState()) {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc"))))); //表
			 }else {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec"))))); //表
			 }
		} else if (currentNode instanceof ExportTableDataDialog.RealTable) {
			ExportTableDataDialog.RealTable RTNode = (ExportTableDataDialog.RealTable) currentNode;
			 if(RTNode.getEncState()) {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc"))))); //表
			 }else {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec"))))); //表
			 }
		} else if (currentNode instanceof ImportTableDataDialog.RealTable) {
			ImportTableDataDialog.RealTable RTNode = (ImportTableDataDialog.RealTable) currentNode;
			 if(RTNode.getEncState()) {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_enc"))))); //表
			 }else {
				 label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rtable_dec"))))); //表
			 }
		} else if (currentNode instanceof CreateRealRoleDialog.RealView || currentNode instanceof RealRolePanel.RealView ||
				 currentNode instanceof CreateRealUserDialog.RealView || currentNode instanceof RealUserPanel.RealView) {
			label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rview"))))); // 视图
		} else if (currentNode instanceof CreateRealRoleDialog.RealSequence || currentNode instanceof RealRolePanel.RealSequence ||
				currentNode instanceof CreateRealUserDialog.RealSequence || currentNode instanceof RealUserPanel.RealSequence) {
			label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rsequence"))))); // 序列
		} else if (currentNode instanceof CreateRealRoleDialog.RealPackage || currentNode instanceof RealRolePanel.RealPackage || 
				currentNode instanceof CreateRealUserDialog.RealPackage || currentNode instanceof RealUserPanel.RealPackage) {
			label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rpackage"))))); // 包
		} else if (currentNode instanceof CreateRealRoleDialog.RealProcedure || currentNode instanceof RealRolePanel.RealProcedure ||
				currentNode instanceof CreateRealUserDialog.RealProcedure || currentNode instanceof RealUserPanel.RealProcedure) {
			// getType() of 0 chooses the procedure icon and any other value chooses the function
			// icon, e.g. a type of 1 shows "rfunction".
			if(currentNode instanceof CreateRealRoleDialog.RealProcedure) {
				CreateRealRoleDialog.RealProcedure rP = (CreateRealRoleDialog.RealProcedure)currentNode;	
				if(rP.getType() == 0) {
					label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rprocedure"))))); // 存储过程
				}else {
					label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rfunction"))))); //存储函数
				}
			}else if(currentNode instanceof RealRolePanel.RealProcedure) {
				RealRolePanel.RealProcedure rP = (RealRolePanel.RealProcedure)currentNode;	
				if(rP.getType() == 0) {
					label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rprocedure"))))); // 存储过程
				}else {
					label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rfunction"))))); //存储函数
				}
			}else if(currentNode instanceof CreateRealUserDialog.RealProcedure){
				CreateRealUserDialog.RealProcedure rP = (CreateRealUserDialog.RealProcedure)currentNode;	
				if(rP.getType() == 0) {
					label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rprocedure"))))); // 存储过程
				}else {
					label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rfunction"))))); //存储函数
				}
			}else {
				// Only RealUserPanel.RealProcedure reaches this cast, since the outer condition
				// admits four classes and the other three were tested above.
				RealUserPanel.RealProcedure rP = (RealUserPanel.RealProcedure)currentNode;	
				if(rP.getType() == 0) {
					label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rprocedure"))))); // 存储过程
				}else {
					label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
							Application.getResourcePath(Application.readIconValue("rfunction"))))); //存储函数
				}
			}
			
		} else if (currentNode instanceof CreateRealRoleDialog.RealTrigger || currentNode instanceof RealRolePanel.RealTrigger ||
				currentNode instanceof CreateRealUserDialog.RealTrigger || currentNode instanceof RealUserPanel.RealTrigger) {
			label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rtrigger"))))); // 触发器
		} else if (currentNode instanceof CreateRealRoleDialog.RealColumn || currentNode instanceof RealRolePanel.RealColumn ||
				currentNode instanceof CreateRealUserDialog.RealColumn || currentNode instanceof RealUserPanel.RealColumn) {
			label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("rcolumn"))))); // 字段
		} else {
			// Used for every node whose class matched none of the tests above.
			label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					Application.getResourcePath(Application.readIconValue("folder")))));
		}
		// Fixes the unselected row background to the same colour used for the box and label.
		setBackgroundNonSelectionColor(new Color(228, 238, 252));
		// DefaultTreeCellRenderer makes validate() a no-op, so the parts are laid out here for each row.
		doLayout();
		// Returns the shared renderer itself, so its children hold this row's values only until
		// the next call overwrites them.
		return this;
	}
	//获取显示合理尺寸
	public Dimension getPreferredSize() {
		// Width is the sum and height the larger of the two, e.g. a 21x21 box and an 80x16 label
		// give 101x21.
		Dimension dCheck = check.getPreferredSize();
		Dimension dLabel = label.getPreferredSize();
		return new Dimension(dCheck.width + dLabel.width,
				(dCheck.height < dLabel.height ? dLabel.height : dCheck.height));
	}
	//布局
	public void doLayout() {
		// With box height 21 and label height 16, yCheck stays 0 and yLabel = (21 - 16) / 2 = 2,
		// centering the label; equal heights put both at 0.
		Dimension dCheck = check.getPreferredSize();
		Dimension dLabel = label.getPreferredSize();
		int yCheck = 0;
		int yLabel = 0;
		if (dCheck.height < dLabel.height) {
			yCheck = (dLabel.height - dCheck.height) / 2;
		} else {
			yLabel = (dCheck.height - dLabel.height) / 2;
		}
		check.setLocation(0, yCheck);
		check.setBounds(0, yCheck, dCheck.width, dCheck.height);
		// The label starts right after the box's width, so text never overlaps the check box.
		label.setLocation(dCheck.width, yLabel);
		label.setBounds(dCheck.width, yLabel, dLabel.width, dLabel.height);
		// Reapplied on every layout so the label keeps the fixed row colour.
		label.setBackground(new Color(228, 238, 252));
	}
    //设置背景色（始终使用固定的树背景色）
	public void setBackground(Color color) {
		// The argument is ignored: every call, including those made internally by
		// DefaultTreeCellRenderer, sets the fixed colour (228, 238, 252).
		super.setBackground(new Color(228, 238, 252));
	}
}
