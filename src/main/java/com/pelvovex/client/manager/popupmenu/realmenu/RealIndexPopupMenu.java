/*
 * Builds the context menu for an index node: rebuild index and delete, a separator, then refresh
 * and properties. Each item wraps the action Application returns for its key and gets a plain
 * 12-point Dialog font and the shared style. Every item except rebuild index also gets an icon,
 * and the final loop gives the separator a GradientSeparator UI.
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

//实时索引节点的弹出菜单
public class RealIndexPopupMenu extends BasePopupMenu{
    
	    private static final long serialVersionUID = 1L;

		public RealIndexPopupMenu() {
		    JMenuItem item = null;
		    JMenuItemStyle itemStyle=new JMenuItemStyle();
			//重建索引
			item = new JMenuItem(Application.getAction("重建索引"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			itemStyle.setStyle(item);
			add(item);
			
			//删除
			item = new JMenuItem(Application.getAction("删除"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("menu_delete")))));
			// Delete shows the Delete key as its accelerator; modifier 0 means no Shift, Ctrl or
			// Alt.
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
			
			//属性
			item = new JMenuItem(Application.getAction("属性"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			item.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(Application.readIconValue("base_infor")))));
			itemStyle.setStyle(item);
			add(item);
	
			

		        // If the superclass adds nothing, the components are rebuild, delete, separator,
		        // refresh, properties, so only index 2 matches. The loop must stay after the last
		        // add, or a separator added later would keep its default look.
		        for (int i = 0; i < getComponentCount(); i++) {
		    	    String className = getComponent(i).getClass().getName();
		    	    if (className.equals("javax.swing.JSeparator")) {
		    		    JSeparator sep = (JSeparator) getComponent(i);
		    		    sep.setUI(new GradientSeparator());
		    	   }	
		       }
	}
}
