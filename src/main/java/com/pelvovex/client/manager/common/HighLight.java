/*
 * Paints a full-width background band over one line of a JTextPane to mark an error, given a line
 * and column counted from 1. The constructor turns the line and column into a text offset, then
 * registers a zero-length highlight whose painter draws the band each time the pane repaints.
 * Pressing any key except the four arrow keys, or calling delHighLighter, sets the cancel flag.
 * The band is then painted white instead of being removed, and the flag is never cleared.
 */
package com.pelvovex.client.manager.common;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * 文件名称: HighLight.java
 * 摘 要: 高亮显示类，用以设定高亮行，进行行高亮的挂载，设置方式等
 * 内容说明: 
 * 行、列从1开始计数
 */
public class HighLight {

	/** 标记 */
	private String        highlight = "highlight";
	/** 高亮显示错误行 */
	private Color         err 		= new Color(255, 218, 218);
	/** 取消高亮时的颜色 */	
	private Color         del 		= new Color(255, 255, 255);
	/** 面板文本 */
	private JTextPane     jTextPane;
	/** 要显示的行 */
	private int	  		  line;
	/** 要显示的列 */
	private int	  		  col;
	/** 指定行列对应的光标位置 */
	private int	  		  position;
	/** 是否移除行高亮 */
	private boolean       cancel = false;
	
	/**
	 * 这个类的构造器
	 * 
	 * @param jTextPane: 指定要处理的文本面板
	 * @param line：要显示的行
	 * @param col：要显示的列
	 */
	public HighLight(JTextPane jTextPane, int line, int col) {
		// The pane, line and column must be assigned before lcToCaret runs, because it reads all
		// three.
		this.jTextPane = jTextPane;
		this.line = line;
		this.col = col;
		this.position = lcToCaret();
		init();
	}

	/**
	 * 挂载高亮绘制器，并在非方向键按下时取消行高亮
	 */
	private void init() {
		try {
			// A zero-length range at offset 0 serves only to get the painter called on each
			// repaint; the painter ignores the offsets and works out the row itself. The returned
			// tag is stored on the pane under the "highlight" key.
			Object obj = jTextPane.getHighlighter().addHighlight(0, 0, painter);
			jTextPane.putClientProperty(highlight, obj);
			jTextPane.repaint();
			// 监听键盘事件，移除行高亮显示
			jTextPane.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// The arrow keys keep the highlight; any other key clears it. This listener is
					// never removed.
					if (e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_RIGHT
							&& e.getKeyCode() != KeyEvent.VK_UP && e.getKeyCode() != KeyEvent.VK_DOWN) {
						// The cancel flag makes only the first qualifying key press trigger a
						// repaint.
						if (!cancel) {
							cancel = true;
							jTextPane.repaint();
						}
					}
				}
			});
		} catch (BadLocationException e) {
			Logger.getRootLogger().error("初始化高亮显示时发生异常！", e);
		}
	}

	/**
	 * Field initialisers run before the constructor body, so this painter already exists when
	 * init() registers it.
	 */
	private Highlighter.HighlightPainter painter =
	/**
	 * 定义高亮显示样式
	 */
	new Highlighter.HighlightPainter() {
		/** 重绘，填充指定行的整行背景 */
		@Override
		public void paint(Graphics g, int startOffset, int endOffset, Shape bounds, JTextComponent c) {
			try {
				if (line != 1) {
					final Rectangle r = c.modelToView(lcToCaret());
					// When cancelled, the row is filled with white (255,255,255) rather than the
					// highlight being removed.
					g.setColor(cancel ? del : err);
					g.fillRect(0, r.y, c.getWidth(), r.height);
				} else {
					final Rectangle r = c.modelToView(0);
					g.setColor(cancel ? del : err);
					g.fillRect(0, r.y, c.getWidth(), r.height);
				}
			} catch (BadLocationException e) {
				Logger.getRootLogger().error("重绘高亮显示时发生异常！", e);
			}
		}
	};

	/**
	 * 将指定的行列换算成光标
	 */
	private int lcToCaret() {
		String text = jTextPane.getText();
		char[] ch = text.toCharArray();

		int caret = 0;
		boolean cycCol = false;
		int j = 0;
		for (int i = 0; i < ch.length; i++) {
			if (!cycCol && ch[i] == '\n') {
				caret++;
				if (caret == line-1) {
					caret = i;
					cycCol = true;
					continue;
				}
			}
			// Each character after that newline adds 1 to caret. In the example, index 3 makes j=1
			// and caret=3, the offset of 'c', which is returned. If the column runs past the end
			// of the line, the count carries on into the following lines.
			if (cycCol) {
				j++;
				caret++;
				if (j == col) {
					return caret;
				}
			}
		}
		return caret;
	}

	/**
	 * Leaves the highlight registered and only switches it to white painting, with the same effect
	 * as a non-arrow key press.
	 */
	public void delHighLighter() {
		this.cancel = true;
		jTextPane.repaint();
	}
	
	/**
	 * Returns the offset computed once at construction; later text edits do not update it.
	 */
	public int getPosition() {
		return position;
	}
}
