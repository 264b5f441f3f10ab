/*
 * Builds the context menu for a job node: enable and disable, then modify object and delete, each
 * set off by separators, then remark and refresh. Items wrap actions looked up by key and share a
 * plain 12-point Dialog font and one JMenuItemStyle. Remark is the only item without an icon, and
 * only delete and refresh take accelerators. The closing loop restyles the separators.
 */
package com.pelvovex.client.manager.popupmenu.realmenu;

import com.pelvovex.client.manager.popupmenu.BasePopupMenu;
import com.pelvovex.client.manager.style.JMenuItemStyle;
import com.pelvovex.client.manager.system.Application;
import com.pelvovex.client.manager.ui.GradientSeparator;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

//实时作业节点弹出菜单
public class RealJobPopupMenu  extends BasePopupMenu{
    private static final long serialVersionUID = 1L;
	public RealJobPopupMenu() {
		    JMenuItem item = null;
		    JMenuItemStyle itemStyle=new JMenuItemStyle();
			//启用
			item = new JMenuItem(Application.getAction("启用"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Enable and disable use two different icon keys, "rjob_enable" and "rjob_unable",
			// each resolved through Application to an image path.
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rjob_enable")))));
			itemStyle.setStyle(item);
			add(item);
			
			
			//禁用
			item = new JMenuItem(Application.getAction("禁用"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rjob_unable")))));
			itemStyle.setStyle(item);
			add(item);
			
			add(new JSeparator());
			//修改对象
			item = new JMenuItem(Application.getAction("修改对象"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("object_modify")))));
			itemStyle.setStyle(item);
			add(item);
			
			add(new JSeparator());
			
			//删除
			item = new JMenuItem(Application.getAction("删除"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			// Delete shows the Delete key as its accelerator; refresh below shows F5.
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
			itemStyle.setStyle(item);
			add(item);
			
			add(new JSeparator());
			
			

			//备注
			item = new JMenuItem(Application.getAction("备注"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			itemStyle.setStyle(item);
			add(item);
			
			//刷新
			item = new JMenuItem(Application.getAction("刷新"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
			itemStyle.setStyle(item);
			add(item);
	
			

		        // If the superclass adds no components, the nine entries put separators at indices
		        // 2, 4 and 6. Each has the exact class name javax.swing.JSeparator, so each is
		        // cast and given its own new GradientSeparator.
		        for (int i = 0; i < getComponentCount(); i++) {
		    	    String className = getComponent(i).getClass().getName();
		    	    if (className.equals("javax.swing.JSeparator")) {
		    		    JSeparator sep = (JSeparator) getComponent(i);
		    		    sep.setUI(new GradientSeparator());
		    	   }	
		       }
	}
}
