/*
 * The component is meant to be placed beside a JTable, for example as a scroll pane's row header.
 * It takes its font from the table header and its height from the table, and paints a number for
 * each row visible in the clip. Listeners on the table model, and on the table's model property,
 * revalidate and repaint it, so the numbers keep up with added or removed rows and with a replaced
 * model.
 */
package com.pelvovex.client.manager.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * 文件名称: BasicJTableRowHeader.java
 * 摘    要: 表格的行头，在滚动面板的行头处逐行显示从1开始的行号
 * 内容说明: 行高跟随表格，表格增删行或换数据模型时随之重排
 */
public class BasicJTableRowHeader extends JComponent {

	/** 序列化值 */
	private static final long serialVersionUID = 1L;

	/**
	 * The table is read on every paint to find row positions; width is the fixed header width in
	 * pixels.
	 */
	private JTable table;
	private int width;

	/**
	 * @param table 显示行号的表格
	 * @param width 行头宽度
	 */
	public BasicJTableRowHeader(JTable table, int width) {
		this.table = table;
		this.width = width;
		setBackground(new Color(228, 238, 252));
		setFont(table.getTableHeader().getFont());
		// The listener is kept in a final local so that the same instance can be moved from the
		// old model to the new one when the model changes.
		final TableModelListener modelListener = new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				revalidate();
				repaint();
			}
		};
		table.getModel().addTableModelListener(modelListener);
		table.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Without this swap the header would keep listening to the replaced model and miss
				// row changes in the new one.
				if ("model".equals(evt.getPropertyName())) {
					((TableModel) evt.getOldValue()).removeTableModelListener(modelListener);
					((TableModel) evt.getNewValue()).addTableModelListener(modelListener);
				}
				// Any property change, not only a model change, triggers a relayout and repaint.
				revalidate();
				repaint();
			}
		});
	}

	@Override
	public Dimension getPreferredSize() {
		// Matching the table's preferred height lets the header scroll in step with the table
		// rows.
		return new Dimension(width, table.getPreferredSize().height);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Rectangle clip = g.getClipBounds();
		g.setColor(getBackground());
		g.fillRect(clip.x, clip.y, clip.width, clip.height);
		FontMetrics fm = g.getFontMetrics(getFont());
		// rowAtPoint returns -1 for a point outside every row. For example, with 5 rows of height
		// 16 and a clip from 0 to 200, first is 0, last is -1 and is set to 4, so rows 0 to 4 are
		// painted.
		int first = table.rowAtPoint(new Point(0, clip.y));
		int last = table.rowAtPoint(new Point(0, clip.y + clip.height));
		if (first < 0) {
			first = 0;
		}
		// For an empty table, last becomes -1, first becomes 0, and the loop paints nothing.
		if (last < 0) {
			last = table.getRowCount() - 1;
		}
		for (int row = first; row <= last; row++) {
			Rectangle cell = table.getCellRect(row, 0, true);
			String text = String.valueOf(row + 1);
			g.setColor(Color.black);
			// The number is centred in the header; for example, width 40 and a text width of 14
			// put it at x 13. The baseline is centred between the row's top and bottom.
			g.drawString(text, (width - fm.stringWidth(text)) / 2,
					cell.y + (cell.height + fm.getAscent() - fm.getDescent()) / 2);
			g.setColor(Color.gray);
			// A grey line is drawn on the last pixel row of each cell as a row separator.
			g.drawLine(0, cell.y + cell.height - 1, width, cell.y + cell.height - 1);
		}
		// A grey right border is drawn across the whole clip height, whether or not rows fill it.
		g.drawLine(width - 1, clip.y, width - 1, clip.y + clip.height);
	}
}
