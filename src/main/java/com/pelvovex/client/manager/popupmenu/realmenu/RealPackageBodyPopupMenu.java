/*
 * Builds the context menu for a package body: modify object, delete, compile with view
 * dependencies, then remark with refresh, with separators between the four groups. Each item wraps
 * the action Application returns for its key and gets a plain 12-point Dialog font and the shared
 * style. Only modify object, delete and refresh get icons. A final loop gives the separators a
 * GradientSeparator UI.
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

//实时包体的弹出菜单
public class RealPackageBodyPopupMenu extends BasePopupMenu{
    
	private static final long serialVersionUID = 1L;

	public RealPackageBodyPopupMenu() {
		    JMenuItem item = null;
		    JMenuItemStyle itemStyle=new JMenuItemStyle();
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
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
			itemStyle.setStyle(item);
			add(item);
			add(new JSeparator());
			//编译
			item = new JMenuItem(Application.getAction("编译"));
			// Compile and view dependencies share one group and carry neither an icon nor an
			// accelerator.
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			itemStyle.setStyle(item);
			add(item);
			//查看依赖关系
			item = new JMenuItem(Application.getAction("查看依赖关系"));
			item.setFont(new Font("Dialog", Font.PLAIN, 12));
			itemStyle.setStyle(item);
			add(item);
			add(new JSeparator());
			// Remark is built like compile, with only the font and the style.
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
	
			

		        // If the superclass adds no components, separators sit at indices 1, 3 and 6 of
		        // nine. Only exact JSeparator instances match the name test, so the cast cannot
		        // fail.
		        for (int i = 0; i < getComponentCount(); i++) {
		    	    String className = getComponent(i).getClass().getName();
		    	    if (className.equals("javax.swing.JSeparator")) {
		    		    JSeparator sep = (JSeparator) getComponent(i);
		    		    sep.setUI(new GradientSeparator());
		    	   }	
		       }
	}
}
