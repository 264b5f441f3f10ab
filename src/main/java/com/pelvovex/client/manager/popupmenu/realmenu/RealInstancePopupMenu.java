/*
 * Builds the context menu for an instance node in three groups: connection handling, editing, and
 * refresh. Each entry wraps the action Application looks up by its key and uses a plain 12-point
 * Dialog font and the shared JMenuItemStyle. Five of the six entries carry an icon from an icon
 * key, and only delete and refresh have accelerators. Once every component is in place, separators
 * get a GradientSeparator UI.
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

//实时实例节点的弹出菜单
public class RealInstancePopupMenu extends BasePopupMenu{
    
	private static final long serialVersionUID = 1L;
	/**
	 * Groups: connect, disconnect and shut down, then modify instance and delete, then refresh.
	 * Two plain separators divide them.
	 */
	public RealInstancePopupMenu(){
		    JMenuItem item = null;
		    JMenuItemStyle itemStyle=new JMenuItemStyle();
			//建立连接
			item = new JMenuItem(Application.getAction("建立连接"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("connect_menu")))));
			itemStyle.setStyle(item);
			add(item);
			
			//断开连接
			item = new JMenuItem(Application.getAction("断开连接"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_disconnection")))));
			itemStyle.setStyle(item);
			add(item);
			
			//关闭数据库
			item = new JMenuItem(Application.getAction("关闭数据库"));
			// Close database gets no icon, unlike the two connection items before it.
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			itemStyle.setStyle(item);
			add(item);
			
			add(new JSeparator());
			//修改实例
			item = new JMenuItem(Application.getAction("修改实例"));
			// Here the icon is set before the font, the reverse of the other items; both still
			// come before setStyle.
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("rinstance_update")))));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			itemStyle.setStyle(item);
			add(item);
			
			
			//删除
			item = new JMenuItem(Application.getAction("删除"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			// Delete shows the Delete key with no modifiers as its accelerator.
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
			itemStyle.setStyle(item);
			add(item);
			add(new JSeparator());
			//刷新
			item = new JMenuItem(Application.getAction("刷新"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("refresh")))));
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
			itemStyle.setStyle(item);
			add(item);
	
			
		        // If the superclass adds nothing, the eight components hold separators at indices
		        // 3 and 6, and the exact class-name test matches both. A separator added after
		        // this loop would keep its default look.
		        for (int i = 0; i < getComponentCount(); i++) {
		    	    String className = getComponent(i).getClass().getName();
		    	    if (className.equals("javax.swing.JSeparator")) {
		    		    JSeparator sep = (JSeparator) getComponent(i);
		    		    sep.setUI(new GradientSeparator());
		    	   }	
		       }
	}
}
