/*
 * Builds the two-entry context menu for a function's parameter node: refresh, then properties.
 * Each item wraps the action Application returns for its key. Each also gets a plain 12-point
 * Dialog font, an icon loaded from the path its icon key resolves to, and the shared
 * JMenuItemStyle. A last pass restyles separators.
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

//实时函数的根节点的参数的弹出菜单
public class RealFunction_ParameterPopupMenu extends BasePopupMenu{
    
	private static final long serialVersionUID = 1L;

	public RealFunction_ParameterPopupMenu(){
		    JMenuItem item = null;
		    JMenuItemStyle itemStyle=new JMenuItemStyle();
			//刷新
			item = new JMenuItem(Application.getAction("刷新"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			// The icon key is read into a value and the value becomes a resource path.
			// Toolkit.getImage takes that path as a file name, and ImageIcon wraps the image it
			// returns.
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
	
			

		        // This constructor adds no separator, so the loop can only match ones the
		        // superclass constructor added, since that runs before this body.
		        for (int i = 0; i < getComponentCount(); i++) {
		    	    String className = getComponent(i).getClass().getName();
		    	    if (className.equals("javax.swing.JSeparator")) {
		    		    JSeparator sep = (JSeparator) getComponent(i);
		    		    sep.setUI(new GradientSeparator());
		    	   }	
		       }
	}
}
