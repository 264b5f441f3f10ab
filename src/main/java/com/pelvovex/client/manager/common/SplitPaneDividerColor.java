/*
 * Gives a split pane a BasicSplitPaneUI whose divider has no border and paints the given colour
 * over its whole area before the base divider paints on top. The pane's own border is saved before
 * the UI swap and put back afterwards.
 */
package com.pelvovex.client.manager.common;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * 文件名称: SplitPaneDividerColor.java
 * 摘    要: 自定义拖动条风格，拖动条以指定颜色填充，不绘制边框
 */
public class SplitPaneDividerColor {

	/**
	 * 给拆分面板换上以color填充的拖动条；位置、大小和方向仍由拆分面板保存
	 */
	public void setSplitPaneDividerColor(JSplitPane jSplitPane, final Color color) {
		// 换UI时会装回外观的边框，先记下调用者设的边框
		Border border = jSplitPane.getBorder();
		jSplitPane.setUI(new BasicSplitPaneUI() {
			@Override
			public BasicSplitPaneDivider createDefaultDivider() {
				BasicSplitPaneDivider divider = new BasicSplitPaneDivider(this) {
					private static final long serialVersionUID = 1L;

					@Override
					public void paint(Graphics g) {
						g.setColor(color);
						g.fillRect(0, 0, getWidth(), getHeight());
						// 画出单击展开的按钮（如有）
						super.paint(g);
					}
				};
				// With no divider border, the colour runs right to the divider's edges.
				divider.setBorder(null);
				return divider;
			}
		});
		jSplitPane.setBorder(border);
	}
}
