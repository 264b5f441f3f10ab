/*
 * Holds one entry of the completion list: its display text and an icon, loaded once in the
 * constructor from the image at the resource path resolved for the given icon name.
 */
package com.pelvovex.client.manager.gui.dynamicmatch;

import com.pelvovex.client.manager.system.Application;

import java.awt.Toolkit;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * 激活动态匹配列表图标和名称
 *
 */
public class DynamicMatchJListIconAndData
{
	
	Icon icon;
	String text;
	
	public DynamicMatchJListIconAndData(String icon, String text)
	{
		this.icon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(Application.getResourcePath(icon)));
		this.text = text;
	}
	
	public Icon getIcon()
	{
		return this.icon;
	}
	
	public String getText()
	{
		return this.text;
	}
	
}
