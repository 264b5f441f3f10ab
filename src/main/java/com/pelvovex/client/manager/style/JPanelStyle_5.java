package com.pelvovex.client.manager.style;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class JPanelStyle_5 {

    public void setStyle(JPanel jPanel) {
        jPanel.setBackground(new Color(29, 93, 156));
        jPanel.setBorder(new CurrentLineBorder(new Color(18, 62, 111), 1));
    }

    /**
     * LineBorder's getBorderInsets still reports a thickness of 1 on each side, so layouts reserve
     * no room for the line drawn at y + 24.
     */
    private class CurrentLineBorder extends LineBorder {
        private static final long serialVersionUID = 1L;

        private CurrentLineBorder(Color color, int thickness) {
            super(color, thickness);
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

            g.setColor(Color.white);
            // 顶上面的线
            g.drawLine(x + 7, y, x + width - 8, y);
            // For a 300-pixel-wide border at the origin, the arc box spans x 280 to 300 and y -1
            // to 19. Angles 0 to 90 give its upper-right quarter.
            g.drawArc(x + width - 20, y - 1, 20, 20, 0, 90);

            // 右边线
            g.drawLine(x + width - 1, y + 5, x + width - 1, y + height);
            // 左面边线
            g.drawArc(x - 1, y - 1, 20, 20, 180, -90);
            // The left side starts at y + 5, below the upper-left quarter arc drawn in the box at
            // (-1, -1).
            g.drawLine(x, y + 5, x, y + height);
            // 下面边线
            g.drawLine(x, height - 1, x + width, height - 1);

            // 顶部第二条线
            g.drawLine(x, y + 24, x + width, y + 24);
        }
    }
}
