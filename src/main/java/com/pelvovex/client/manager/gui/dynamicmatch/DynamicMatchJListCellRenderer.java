/*
 * Lets DefaultListCellRenderer apply the list's colours, font and selection look, then replaces
 * the icon and text for DynamicMatchJListIconAndData items. Any other value keeps the default
 * rendering of its string form.
 */
package com.pelvovex.client.manager.gui.dynamicmatch;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * 激活动态匹配列表的单元格渲染器：每一项显示DynamicMatchJListIconAndData的图标和名称
 *
 */
public class DynamicMatchJListCellRenderer extends DefaultListCellRenderer
{

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof DynamicMatchJListIconAndData)
		{
			DynamicMatchJListIconAndData item = (DynamicMatchJListIconAndData) value;
			setIcon(item.getIcon());
			setText(item.getText());
		}
		return this;
	}
}
