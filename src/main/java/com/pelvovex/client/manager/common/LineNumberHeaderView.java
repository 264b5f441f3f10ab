/*
 * Paints line numbers beside a text component in a JScrollPane and is meant to be set as the
 * pane's row header. When added to the hierarchy it takes the scroll pane's view, picks the first
 * JTextComponent inside it depth first, and listens to that component's document and size. Any
 * change schedules a revalidate and repaint. The width comes from the digit count of the line
 * total and the height from the view. Painting asks the text component where each visible line
 * starts, so the numbers follow the real layout.
 */
package com.pelvovex.client.manager.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * 文件名称: LineNumberHeaderView.java
 * 摘    要: SQL编辑器的行号栏，作为滚动面板的行头逐行显示从1开始的行号
 * 内容说明: 所显示的文本框是滚动面板视图中的第一个文本组件，在放进滚动面板的行头时找到；
 * 行号的位置取自文本框对每行行首的实际排版，字号变化时仍与各行对齐
 */
public class LineNumberHeaderView extends JComponent {

	/** 序列化值 */
	private static final long serialVersionUID = 1L;
	/** 行号左右的留白 */
	private static final int MARGIN = 5;

	/** 显示行号的文本框 */
	private JTextComponent textComponent;
	/** 滚动面板的视图，行号按它的坐标绘制 */
	private Component view;

	/**
	 * Any edit can change the line count, and with it the width, or shift the line positions.
	 */
	private DocumentListener documentListener = new DocumentListener() {
		public void insertUpdate(DocumentEvent e) {
			update();
		}

		public void removeUpdate(DocumentEvent e) {
			update();
		}

		public void changedUpdate(DocumentEvent e) {
			update();
		}
	};

	/**
	 * A resize, for example after a font change, moves line starts without any document event.
	 */
	private ComponentAdapter componentListener = new ComponentAdapter() {
		public void componentResized(ComponentEvent e) {
			update();
		}
	};

	public LineNumberHeaderView() {
		setFont(new Font("DialogInput", Font.PLAIN, 12));
		setForeground(Color.gray);
		setBackground(new Color(228, 238, 252));
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Stays null until the header sits inside a scroll pane. In that case nothing is wired up
		// and only the background is painted.
		JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
		if (scrollPane == null) {
			return;
		}
		view = scrollPane.getViewport().getView();
		JTextComponent found = findTextComponent(view);
		// Adding the header again under the same view finds the same component and skips
		// re-registering, so listeners are never added twice. A different component gets the
		// listeners moved over to it.
		if (found != textComponent) {
			if (textComponent != null) {
				textComponent.getDocument().removeDocumentListener(documentListener);
				textComponent.removeComponentListener(componentListener);
			}
			textComponent = found;
			if (textComponent != null) {
				textComponent.getDocument().addDocumentListener(documentListener);
				textComponent.addComponentListener(componentListener);
			}
		}
		update();
	}

	/**
	 * Depth-first search: returns the component itself if it is a text component, otherwise the
	 * first match among its children in order.
	 */
	private JTextComponent findTextComponent(Component component) {
		if (component instanceof JTextComponent) {
			return (JTextComponent) component;
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				JTextComponent found = findTextComponent(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * 文本排版完成后再重算宽度、重绘行号
	 */
	private void update() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				revalidate();
				repaint();
			}
		});
	}

	@Override
	public Dimension getPreferredSize() {
		if (textComponent == null || view == null) {
			return new Dimension(0, 0);
		}
		int lines = textComponent.getDocument().getDefaultRootElement().getElementCount();
		// At least two digits, so the width is the same for 1 and 99 lines. For example, 1234
		// lines give four widths of '0' plus 10 pixels of margin.
		int digits = Math.max(String.valueOf(lines).length(), 2);
		int width = getFontMetrics(getFont()).charWidth('0') * digits + MARGIN * 2;
		// Height follows the view so the header is as tall as the content it labels.
		return new Dimension(width, view.getPreferredSize().height);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Rectangle clip = g.getClipBounds();
		g.setColor(getBackground());
		// The background is filled before the null check, so an unattached header still clears its
		// area.
		g.fillRect(clip.x, clip.y, clip.width, clip.height);
		if (textComponent == null || view == null) {
			return;
		}
		g.setFont(getFont());
		g.setColor(getForeground());
		FontMetrics fm = g.getFontMetrics();
		Element root = textComponent.getDocument().getDefaultRootElement();
		// 只画裁剪区内的行
		Point top = SwingUtilities.convertPoint(view, 0, clip.y, textComponent);
		Point bottom = SwingUtilities.convertPoint(view, 0, clip.y + clip.height, textComponent);
		// getElementIndex gives the line that holds an offset, so partly visible first and last
		// lines are included.
		int firstLine = root.getElementIndex(textComponent.viewToModel2D(top));
		int lastLine = root.getElementIndex(textComponent.viewToModel2D(bottom));
		try {
			for (int line = firstLine; line <= lastLine; line++) {
				Rectangle2D shape = textComponent.modelToView2D(root.getElement(line).getStartOffset());
				// 文本框尚未排版
				if (shape == null) {
					return;
				}
				Rectangle r = SwingUtilities.convertRectangle(textComponent, shape.getBounds(), view);
				String text = String.valueOf(line + 1);
				// Centres the baseline in the line's box. For example, a box at y 100 of height 16
				// with ascent 12 and descent 3 gives 100 + (16 + 12 - 3) / 2 = 112.
				int y = r.y + (r.height + fm.getAscent() - fm.getDescent()) / 2;
				// Right-aligned to the margin, so numbers of different lengths line up on their
				// last digit.
				g.drawString(text, getWidth() - MARGIN - fm.stringWidth(text), y);
			}
		} catch (BadLocationException e) {
			Logger.getRootLogger().error(e.getMessage(), e);
		}
	}
}
